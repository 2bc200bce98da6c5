/*
 * Builds one JFreeChart over one of three datasets, chosen by typeOfChart, and refills it from the
 * watchers each time updateImage is called. updateImage walks every watcher's series in order and
 * gives each a running index across all watchers. A line chart appends a point (simulation time,
 * last value) to the series at that index. A bar or pie chart overwrites the value stored under
 * the series name. A static counter shared by all charts numbers their titles.
 */
package pelneTix.graphicBuilder;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import talnoNix.simulation.scheduling.ModulecoScheduler;
import talnoNix.utils.graphicalWatcher.watchers.AbstractChartWatcher;

import pelneTix.CentralControl;
import pelneTix.grapheco.AbstractCAgentRepresentation;

/**
 * Chart of the series of its watchers, fed at each world step: a line chart of each value against
 * the time, or a bar or pie chart of the last values.
 */
public class JDynamicChart extends AbstractCAgentRepresentation {

	/**
	 * The constructor indexes this array with typeOfChart to build the title, so typeOfChart must
	 * be 0, 1 or 2.
	 */
	static final String[] TYPES = { "Line chart", "Bar chart", "Pie chart" };
	/**
	 * Counts charts across all instances; it is never reset.
	 */
	static int numberOfCharts = 0;

	int typeOfChart;
	List watchers;
	XYSeriesCollection xyDataset = new XYSeriesCollection();
	DefaultCategoryDataset categoryDataset = new DefaultCategoryDataset();
	DefaultPieDataset pieDataset = new DefaultPieDataset();
	JFreeChart chart;

	public JDynamicChart(int typeOfChart, List watchers) {
		this.typeOfChart = typeOfChart;
		this.watchers = watchers;
		// The pre-increment makes the first chart of a run number 1, for example "Bar chart 1".
		name = TYPES[typeOfChart] + " " + ++numberOfCharts;
		setDefaultPosition(RIGHT_POSITION);
		if (typeOfChart == CentralControl.LINE_CHART) {
			chart = ChartFactory.createXYLineChart(name, "Time", "Value", xyDataset, PlotOrientation.VERTICAL, true, true, false);
		} else if (typeOfChart == CentralControl.BAR_CHART) {
			chart = ChartFactory.createBarChart(name, "", "Value", categoryDataset, PlotOrientation.VERTICAL, true, true, false);
		} else {
			// Any type other than line or bar falls through to a pie chart.
			chart = ChartFactory.createPieChart(name, pieDataset, true, true, false);
		}
		setLayout(new BorderLayout());
		add(new ChartPanel(chart), BorderLayout.CENTER);
	}

	public void updateImage() {
		// Running series index across watchers: watcher A with 2 series and watcher B with 1
		// series give indexes 0, 1 and 2. This relies on the watcher list and each watcher's
		// series count keeping the same order between calls.
		int serie = 0;
		for (Iterator it = watchers.iterator(); it.hasNext();) {
			AbstractChartWatcher watcher = (AbstractChartWatcher) it.next();
			for (int i = 0; i < watcher.getNumberOfSeries(); i++, serie++) {
				String serieName = watcher.getSerieName(i);
				if (typeOfChart == CentralControl.LINE_CHART) {
					// The XY series is created on the first update that reaches this index, named
					// after the watcher's series.
					if (xyDataset.getSeriesCount() <= serie) {
						xyDataset.addSeries(new XYSeries(serieName));
					}
					// Each call adds one point whose x is the current simulation time, so the line
					// grows by one point per update.
					xyDataset.getSeries(serie).add(ModulecoScheduler.getGVT(), watcher.getLastValue(i));
					chart.getXYPlot().getRenderer().setSeriesPaint(serie, watcher.getColor(i));
				} else if (typeOfChart == CentralControl.BAR_CHART) {
					// Bar values sit under one empty column key, and each series name is a row, so
					// a repeated name shares and overwrites one bar.
					categoryDataset.setValue(watcher.getLastValue(i), serieName, "");
					// The bar's row index is looked up by name, because the dataset orders rows by
					// name rather than by the running index.
					chart.getCategoryPlot().getRenderer().setSeriesPaint(categoryDataset.getRowIndex(serieName), watcher.getColor(i));
				} else {
					// Pie sections are keyed by series name, so a later series with the same name
					// replaces the earlier value.
					pieDataset.setValue(serieName, watcher.getLastValue(i));
					((PiePlot) chart.getPlot()).setSectionPaint(serieName, watcher.getColor(i));
				}
			}
		}
	}
}
