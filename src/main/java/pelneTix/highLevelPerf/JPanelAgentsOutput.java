package pelneTix.highLevelPerf;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Left side of the inner split in JPanelMiddle: the views of the agents, as tabs.
 */
public class JPanelAgentsOutput extends JPanel
{
	JTabbedPane tabbedPane = new JTabbedPane();

	public JPanelAgentsOutput()
	{
		super();
		setLayout(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);
	}

}
