package pelneTix.highLevelPerf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import pelneTix.CentralControl;

/**
 * Vertical split: the top holds a horizontal split (agents left, graphics right), and the bottom
 * holds the text output.
 */
public class JPanelMiddle extends JPanel implements PropertyChangeListener
{
	JSplitPane jSplitPane1, jSplitPane2;
	JPanelGraphicOutputs jPanelGraphicsOutput;
	JPanelAgentsOutput jPanelAgentsOutput;
	JPanelTextOutput jPanelTextOutput;
	CentralControl centralControl;

	public JPanelMiddle(CentralControl centralControl)
	{
		super();
		this.centralControl = centralControl;
		setBackground(Color.white);
		setLayout(new BorderLayout());
		build();
	}

	private void build()
	{
		jSplitPane1 = new JSplitPane();
		jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// Divider positions are in pixels: 570 from the top here, 500 from the left below.
		jSplitPane1.setDividerLocation(570);
		jSplitPane1.setOneTouchExpandable(true);
		add(jSplitPane1);

		jSplitPane2 = new JSplitPane();
		jSplitPane2.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		jSplitPane2.setDividerLocation(500);
		jSplitPane2.setOneTouchExpandable(true);
		// Every property change of the inner split is printed, including each divider move.
		jSplitPane2.addPropertyChangeListener(this);

		jSplitPane1.add(jSplitPane2, JSplitPane.TOP);

		jPanelGraphicsOutput = new JPanelGraphicOutputs(centralControl);
		jPanelAgentsOutput = new JPanelAgentsOutput();
		jPanelTextOutput = new JPanelTextOutput();

		jSplitPane1.add(jPanelTextOutput, JSplitPane.BOTTOM);
		jSplitPane2.add(jPanelAgentsOutput, JSplitPane.LEFT);
		jSplitPane2.add(jPanelGraphicsOutput, JSplitPane.RIGHT);
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		String s = evt.getPropertyName();
		Object o = evt.getNewValue();
		System.out.println(s);
		System.out.println(String.valueOf(o));
	}

}
