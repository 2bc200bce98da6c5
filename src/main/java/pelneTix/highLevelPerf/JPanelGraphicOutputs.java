/*
 * Builds the right-hand graphics area: a tabbed pane seeded with four placeholder text tabs, each
 * with an icon loaded through the Madkit class loader, which JPanelMiddle later reaches directly
 * to add further view tabs.
 */
package pelneTix.highLevelPerf;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import madkit.boot.Madkit;

import pelneTix.CentralControl;

/**
 * Right side of the inner split in JPanelMiddle: a tabbed pane of four text tabs with image icons,
 * followed by the charts.
 */
public class JPanelGraphicOutputs extends JPanel 
{
	CentralControl centralControl;
	ArrayList listGraphicsOutput;
	JTabbedPane tabbedPane;

	public JPanelGraphicOutputs(CentralControl centralControl)
	{
		super();
		this.centralControl= centralControl;
		listGraphicsOutput= new ArrayList();

		setLayout(new BorderLayout());
		buildTempJTabbedPane();
	}
	
	/**
	 * Each call makes a new tabbed pane and puts it in the center of the border layout;
	 * JPanelMiddle reads the field, so it sees the latest one.
	 */
	public void buildTempJTabbedPane()
	{
		tabbedPane = new JTabbedPane();
		ImageIcon icon = createImageIcon("histo.gif");
		ImageIcon icon2 = createImageIcon("courbe.gif");
		ImageIcon icon3 = createImageIcon("camenbert.gif");

		JComponent panel1 = makeTextPanel("Panel #1");
		tabbedPane.addTab("Tab 1", icon, panel1,
		                  "Does nothing");
		// Mnemonic indexes follow add order, so each is set right after its tab exists; key 1
		// selects tab 0.
		tabbedPane.setMnemonicAt(0, KeyEvent.VK_1);

		JComponent panel2 = makeTextPanel("Panel #2");
		tabbedPane.addTab("Tab 2", icon2, panel2,
		                  "Does twice as much nothing");
		tabbedPane.setMnemonicAt(1, KeyEvent.VK_2);

		JComponent panel3 = makeTextPanel("Panel #3");
		tabbedPane.addTab("Tab 3", icon3, panel3,
		                  "Still does nothing");
		tabbedPane.setMnemonicAt(2, KeyEvent.VK_3);

		ImageIcon icon2b = createImageIcon("courbe.gif");

		JComponent panel4 = makeTextPanel(
		                            "Panel #4 (has a preferred size of 410 x 50).");
		// Only this tab asks for a preferred size, 410 by 50 pixels.
		panel4.setPreferredSize(new Dimension(410, 50));
		tabbedPane.addTab("Tab 4", icon2b, panel4,
		                  "Does nothing at all");
		tabbedPane.setMnemonicAt(3, KeyEvent.VK_4);

		add(tabbedPane,BorderLayout.CENTER);
	}

	protected JComponent makeTextPanel(String text)
	{
		JPanel panel = new JPanel(false);
		JLabel filler = new JLabel(text);
		filler.setHorizontalAlignment(JLabel.CENTER);
		// A 1x1 grid stretches the label over the whole panel, so its centered text sits in the
		// middle of the tab.
		panel.setLayout(new GridLayout(1, 1));
		panel.add(filler);
		return panel;
	}

	protected static ImageIcon createImageIcon(String path)
	{
		// Icons are read as resources under images/JPanelGraphicOutputs/, e.g. "histo.gif"
		// resolves to images/JPanelGraphicOutputs/histo.gif.
		return new ImageIcon(Madkit.getClassLoader().getResource("images/JPanelGraphicOutputs/"+path ));	
	}
	




}
