/*
 * Opens a 500 by 500 window showing a JFreeChart pie of three fixed values, built and made visible
 * in the constructor, so main only needs to create the frame.
 */
package test;

import javax.swing.JFrame;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.general.DefaultPieDataset;

public class TestJFreeChart extends JFrame {

	private ChartPanel panel;
	
	public TestJFreeChart () {
		initComponents();
	}
	
	private void initComponents () {
		JFreeChart graph;
		DefaultPieDataset data;

		data = new DefaultPieDataset ();
		data.setValue ("JavaWorld", new Integer (75));
		data.setValue ("Other", new Integer (25));
		data.setValue ("Machin", new Integer (125));
		
		// Slices are shares of 225: JavaWorld 75 is a third, Other 25 about 11%, Machin 125 about
		// 56%.
		graph = ChartFactory.createPieChart ("Sample Pie Chart",
									data,
									true,
									true,
									true);
		
		setSize (500, 500);
		panel = new ChartPanel (graph);
		getContentPane ().add (panel);
		setVisible (true);
	}
	
	public static void main (String [] args) {
		new TestJFreeChart ();
	}
	
}
