/*
 * Builds dynamic charts of the voters' opinions through the chart creation dialog and checks their
 * data against a direct count of the voters after each step. newChart selects community, group,
 * role, property and statistic on the Swing thread. A test then adds series, validates the chart
 * and finds the resulting view by its name, which ends with the chart's running number. ones sums
 * the opinions of all agents and is the reference for averages and counts. The last test opens no
 * chart and checks the warning that validation gives with no series.
 */
package pelneTix.graphicBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelneTix.Program.click;
import static pelneTix.Program.dialogOf;
import static pelneTix.Program.find;
import static pelneTix.Program.messageOf;
import static pelneTix.Program.onSwing;

import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import talnoNix.models.majority.Voter;
import talnoNix.models.majority.World;
import talnoNix.utils.graphicalWatcher.probes.CountMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.Filter;

import pelneTix.CentralControl;
import pelneTix.Program;

public class DynamicChartTest {

	Program program = Program.start("majority");
	World world = (World) program.launcher.getEWorld();

	@After
	public void close() {
		program.close();
	}

	/**
	 * The dialog is built on the test thread, but every combo box selection runs on the Swing
	 * thread, in one task.
	 */
	JCreateDynamicChart newChart(int typeOfChart, String statistic) throws Exception {
		JCreateDynamicChart creator = new JCreateDynamicChart(program.centralControl, typeOfChart, program.frame);
		onSwing(() -> {
			creator.jComboBoxCommunities.setSelectedItem("moduleco");
			creator.jComboBoxGroups.setSelectedItem("engine");
			creator.jComboBoxRoles.setSelectedItem("agent");
			creator.jComboBoxProperties.setSelectedItem("opinion");
			creator.jComboBoxStatistics.setSelectedItem(statistic);
		});
		return creator;
	}

	/**
	 * Summing the opinions counts the voters holding 1 when each opinion is 0 or 1, which the two
	 * categories of the bar chart bear out.
	 */
	int ones() {
		int ones = 0;
		for (Iterator i = world.agentSet.iterator(); i.hasNext();) {
			ones += ((Voter) i.next()).opinion;
		}
		return ones;
	}

	@Test
	public void lineChartOfTheAverageAndACount() throws Exception {
		JCreateDynamicChart creator = newChart(CentralControl.LINE_CHART, "Average");
		onSwing(() -> creator.addSeries());
		onSwing(() -> creator.jComboBoxStatistics.setSelectedItem("Count"));
		// Adding a Count series opens a filter dialog. Column 3 of its first row is the value the
		// constraint compares against. Setting it to "1" makes the series count the voters with
		// opinion 1, as the later asserts show.
		JDialog filter = dialogOf(() -> creator.addSeries());
		onSwing(() -> find(filter, JTable.class).setValueAt("1", 0, 3));
		click(filter, "OK");
		onSwing(() -> creator.validateChart());
		// numberOfCharts is the number of the chart just validated, so this is the name its view
		// was registered under.
		JDynamicChart chart = (JDynamicChart) program.view("Line chart " + JDynamicChart.numberOfCharts);
		assertTrue(chart.isShowing());
		for (int step = 1; step <= 3; step++) {
			program.centralControl.simulationMstep();
			// Each step adds one point whose x is the step number. With 400 voters the average is
			// ones / 400; for example, 160 ones give 0.4.
			assertEquals(step, chart.xyDataset.getSeries(0).getItemCount());
			assertEquals(step, chart.xyDataset.getSeries(1).getX(step - 1).intValue());
			assertEquals(ones() / 400.0, chart.xyDataset.getSeries(0).getY(step - 1).doubleValue(), 1e-9);
			assertEquals(ones(), chart.xyDataset.getSeries(1).getY(step - 1).intValue());
		}
		assertEquals("Average opinion", chart.xyDataset.getSeries(0).getKey());
	}

	@Test
	public void barAndPieChartsOfAnAutoCount() throws Exception {
		JCreateDynamicChart bar = newChart(CentralControl.BAR_CHART, "AutoCount");
		onSwing(() -> bar.addSeries());
		onSwing(() -> bar.validateChart());
		JCreateDynamicChart pie = newChart(CentralControl.PIE_CHART, "AutoCount");
		onSwing(() -> pie.addSeries());
		onSwing(() -> pie.validateChart());
		program.centralControl.simulationMstep();
		// Two charts were validated in turn, so the bar chart has the number just before the pie
		// chart's.
		JDynamicChart barChart = (JDynamicChart) program.view("Bar chart " + (JDynamicChart.numberOfCharts - 1));
		JDynamicChart pieChart = (JDynamicChart) program.view("Pie chart " + JDynamicChart.numberOfCharts);
		assertEquals(2, barChart.categoryDataset.getRowCount());
		// AutoCount makes one row per opinion value, keyed by the value as text, with an empty
		// column key. The counts for "1" and "0" add up to all 400 voters.
		assertEquals(ones(), barChart.categoryDataset.getValue("1", "").intValue());
		assertEquals(400 - ones(), barChart.categoryDataset.getValue("0", "").intValue());
		assertEquals(2, pieChart.pieDataset.getItemCount());
		assertEquals(ones(), pieChart.pieDataset.getValue("1").intValue());
	}

	@Test
	public void filterTableSetsTheOperatorCodeAndTypedValue() throws Exception {
		CountMemoryProbe probe = new CountMemoryProbe("moduleco", "engine", "agent");
		// Counts the agents whose opinion equals 0. The first constraint takes a null logical
		// operator, since there is nothing before it to join.
		probe.getFilter().addConstraints("opinion", 0, Filter.EQUAL, null);
		probe.step();
		assertEquals(400 - ones(), probe.getLastValue(), 0);
		JTable table = new JTable(new FilterTableModel(probe.getFilter(), world.agentSet.get(0)));
		// The operator editor is put on column 2 by hand. Choosing ">=" in it must store the
		// SUP_OR_EQUAL code in the filter. Setting "1" in column 3 must store Integer 1, not the
		// string, because the table model is given a voter to take field types from.
		table.getColumnModel().getColumn(2).setCellEditor(new OperatorEditor());
		onSwing(() -> {
			table.editCellAt(0, 2);
			((JComboBox) table.getEditorComponent()).setSelectedItem(">=");
			table.getCellEditor().stopCellEditing();
			table.setValueAt("1", 0, 3);
		});
		assertEquals(Filter.SUP_OR_EQUAL, probe.getFilter().getOp(0));
		assertEquals(Integer.valueOf(1), probe.getFilter().getValue(0));
		// recalculate recounts with the edited filter, so the last value becomes the number of
		// voters with opinion at least 1.
		probe.recalculate();
		assertEquals(ones(), probe.getLastValue(), 0);
	}

	@Test
	public void okWithoutSeriesWarns() throws Exception {
		JCreateDynamicChart creator = newChart(CentralControl.PIE_CHART, "Average");
		// The first item of the first menu lists the views. Its size must stay the same when
		// validation fails, so no view is added.
		JMenu showView = (JMenu) program.frame.getJMenuBar().getMenu(0).getItem(0);
		int views = showView.getItemCount();
		assertTrue(messageOf(dialogOf(() -> creator.validateChart())).startsWith("No series"));
		assertEquals(views, showView.getItemCount());
	}
}
