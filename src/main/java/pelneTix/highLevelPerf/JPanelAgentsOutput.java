package pelneTix.highLevelPerf;

import javax.swing.JPanel;

/**
 * Empty panel that fills the left side of the inner split in JPanelMiddle.
 */
public class JPanelAgentsOutput extends JPanel
{
	public JPanelAgentsOutput()
	{
		super();
	}

}
