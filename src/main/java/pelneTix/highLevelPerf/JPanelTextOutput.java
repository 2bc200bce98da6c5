package pelneTix.highLevelPerf;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Bottom half of the vertical split in JPanelMiddle: the text views, as tabs.
 */
public class JPanelTextOutput extends JPanel
{
	JTabbedPane tabbedPane = new JTabbedPane();

	public JPanelTextOutput()
	{
		super();
		setLayout(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);
	}

}
