/*
 * Lays out the main work area as nested split panes, agents on the left and graphics on the right
 * above a text area, and routes each agent representation into the tabbed pane of the area named
 * by its default position. showView, resetPerspective and displayDockingHierarchy walk the three
 * areas through getTabbedPane, in the order of POSITIONS.
 */
package pelneTix.highLevelPerf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import pelneTix.CentralControl;
import pelneTix.grapheco.AbstractCAgentRepresentation;
import pelneTix.grapheco.CAgentRepresentation;

/**
 * Vertical split: the top holds a horizontal split (agents left, graphics right), and the bottom
 * holds the text output. Each view goes as a tab into the area of its default position.
 */
public class JPanelMiddle extends JPanel implements PropertyChangeListener
{
	JSplitPane jSplitPane1, jSplitPane2;
	JPanelGraphicOutputs jPanelGraphicsOutput;
	JPanelAgentsOutput jPanelAgentsOutput;
	JPanelTextOutput jPanelTextOutput;
	CentralControl centralControl;
	/**
	 * Order matches the area labels in displayDockingHierarchy: left, right, bottom.
	 */
	static final String[] POSITIONS = { AbstractCAgentRepresentation.LEFT_POSITION,
			AbstractCAgentRepresentation.RIGHT_POSITION, AbstractCAgentRepresentation.BOTTOM_POSITION };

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
		// 570 and 500 pixels are the starting divider positions that resetPerspective restores.
		jSplitPane1.setDividerLocation(570);
		jSplitPane1.setOneTouchExpandable(true);
		add(jSplitPane1);

		jSplitPane2 = new JSplitPane();
		jSplitPane2.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		jSplitPane2.setDividerLocation(500);
		jSplitPane2.setOneTouchExpandable(true);
		// Every property change of the inner split, divider moves included, reaches
		// propertyChange.
		jSplitPane2.addPropertyChangeListener(this);

		// The inner split fills the top of the outer one; the text panel takes the bottom.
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
		// Only prints the property name and new value; nothing is laid out again.
		System.out.println(evt.getPropertyName());
		System.out.println(String.valueOf(evt.getNewValue()));
	}

	public void addAgentRepresentation(CAgentRepresentation agentRepresentation)
	{
		// The representation must itself be a Component, since the tab shows it directly.
		getTabbedPane(agentRepresentation.getDefaultPosition()).addTab(agentRepresentation.getName(),
				agentRepresentation.getIcon(), (Component) agentRepresentation);
	}

	JTabbedPane getTabbedPane(String position)
	{
		if (AbstractCAgentRepresentation.RIGHT_POSITION.equals(position))
			return jPanelGraphicsOutput.tabbedPane;
		if (AbstractCAgentRepresentation.BOTTOM_POSITION.equals(position))
			return jPanelTextOutput.tabbedPane;
		// Any other value, LEFT_POSITION, unknown strings or null, falls back to the agents area.
		return jPanelAgentsOutput.tabbedPane;
	}

	/** Selects the tab of that view, in whichever area holds it. */
	public void showView(String viewName)
	{
		for (int i = 0; i < POSITIONS.length; i++)
		{
			JTabbedPane tabbedPane = getTabbedPane(POSITIONS[i]);
			// indexOfTab gives the first tab with that title, or -1; a title present in several
			// areas gets selected in each.
			int index = tabbedPane.indexOfTab(viewName);
			if (index >= 0)
				tabbedPane.setSelectedIndex(index);
		}
	}

	/** Puts the dividers back where build() placed them. */
	public void resetPerspective()
	{
		jSplitPane1.setDividerLocation(570);
		jSplitPane2.setDividerLocation(500);
	}

	/** Shows which views each area holds. */
	public void displayDockingHierarchy()
	{
		String[] areas = { "Agents (left)", "Graphics (right)", "Text (bottom)" };
		StringBuffer hierarchy = new StringBuffer();
		for (int i = 0; i < POSITIONS.length; i++)
		{
			hierarchy.append(areas[i]).append(" :\n");
			JTabbedPane tabbedPane = getTabbedPane(POSITIONS[i]);
			for (int j = 0; j < tabbedPane.getTabCount(); j++)
				hierarchy.append("    ").append(tabbedPane.getTitleAt(j)).append("\n");
		}
		// The listing goes to standard output and then into an information dialog over this panel,
		// e.g. "Agents (left) :" followed by one indented title per tab.
		System.out.println(hierarchy);
		JOptionPane.showMessageDialog(this, hierarchy.toString(), "Docking Hierarchy", JOptionPane.INFORMATION_MESSAGE);
	}
}
