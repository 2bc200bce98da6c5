package pelneTix.highLevelPerf;

import javax.swing.JPanel;

/**
 * Empty panel placed in the bottom half of the vertical split in JPanelMiddle.
 */
public class JPanelTextOutput extends JPanel
{

	public JPanelTextOutput()
	{
		super();
	}

}
