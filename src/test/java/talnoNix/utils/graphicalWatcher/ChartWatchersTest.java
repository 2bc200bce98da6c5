/*
 * Checks the watchers that turn memory probes over Samples agents into chart series; each test
 * uses a role of its own, so their agents do not mix. A normal watcher keeps one series per probe
 * added. For a line chart watcher, adding an auto count probe replaces its series with one per
 * distinct field value, and a plain probe added after it becomes the only series. The count
 * watchers track either a filtered count or one series per value, with a name and colour that can
 * be set for each series.
 */
package talnoNix.utils.graphicalWatcher;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

import talnoNix.utils.graphicalWatcher.probes.AutoCountMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.CountMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.Filter;
import talnoNix.utils.graphicalWatcher.probes.MaxMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.SumMemoryProbe;
import talnoNix.utils.graphicalWatcher.watchers.AutoCountWatcher;
import talnoNix.utils.graphicalWatcher.watchers.CopyOfLineChartWatcher;
import talnoNix.utils.graphicalWatcher.watchers.CountWatcher;
import talnoNix.utils.graphicalWatcher.watchers.LineChartWatcher;
import talnoNix.utils.graphicalWatcher.watchers.NormalWatcher;

public class ChartWatchersTest {

	@Test
	public void normalWatcherSeries() {
		// Values 2 and 5 give a sum of 7 and a max of 5.
		Samples[] samples = Samples.of("normal", 2, 5);
		NormalWatcher watcher = new NormalWatcher();
		SumMemoryProbe sum = new SumMemoryProbe("samples", "g", "normal", "value");
		watcher.addMemoryProbe(sum, "sum");
		watcher.addMemoryProbe(new MaxMemoryProbe("samples", "g", "normal", "value"), "max");
		assertEquals(2, watcher.getNumberOfSeries());
		assertEquals(7.0, watcher.getLastValue(0), 0);
		assertEquals(5.0, watcher.getLastValue(1), 0);
		// This is the colour the second series gets when none has been set.
		assertEquals(new Color(125, 22, 240), watcher.getColor(1));
		samples[0].value = 10;
		// observeAgents records a new value for each series. Changing sample 0 to 10 raises the
		// sum to 15 and the max to 10.
		watcher.observeAgents();
		assertEquals(15.0, watcher.getLastValue(0), 0);
		watcher.setColor(0, Color.red);
		watcher.setSerieName(0, "total");
		assertEquals("total", watcher.getSerieName(0));
		assertEquals(Color.red, watcher.getColor(0));
		// Renaming and recolouring a series leave its recorded values unchanged.
		assertEquals(15.0, watcher.getLastValue(0), 0);
		// Removing the first probe shifts the max series to index 0, with its name and values.
		watcher.removeMemoryProbe(sum);
		assertEquals(1, watcher.getNumberOfSeries());
		assertEquals("max", watcher.getSerieName(0));
		assertEquals(10.0, watcher.getLastValue(0), 0);
	}

	@Test
	public void lineChartWatcherCountMode() {
		Samples.of("line", 0, 1, 1);
		LineChartWatcher watcher = new LineChartWatcher();
		watcher.addMemoryProbe(new SumMemoryProbe("samples", "g", "line", "value"), "sum");
		assertEquals(1, watcher.getNumberOfSeries());
		AutoCountMemoryProbe count = new AutoCountMemoryProbe("samples", "g", "line", "value");
		watcher.addMemoryProbe(count, "opinion");
		// count mode: one series per value of the field, named after the probe
		assertEquals(2, watcher.getNumberOfSeries());
		// Values 0, 1, 1 give one series per value, named after the probe followed by the value.
		// Series 1 counts the two ones, and the sum series is gone.
		assertEquals("opinion1", watcher.getSerieName(1));
		assertEquals(2.0, watcher.getLastValue(1), 0);
		watcher.removeMemoryProbe(count);
		// Removing the count probe leaves no series at all, since the sum series was already
		// replaced.
		assertEquals(0, watcher.getNumberOfSeries());
		// a plain probe after a count probe is the only series
		watcher.addMemoryProbe(count, "opinion");
		watcher.addMemoryProbe(new SumMemoryProbe("samples", "g", "line", "value"), "sum");
		assertEquals(1, watcher.getNumberOfSeries());
	}

	@Test
	public void copyOfLineChartWatcherModes() {
		Samples.of("copy", 0, 1, 1);
		CopyOfLineChartWatcher watcher = new CopyOfLineChartWatcher();
		watcher.addNormalProbe(new SumMemoryProbe("samples", "g", "copy", "value"), "sum");
		AutoCountMemoryProbe count = new AutoCountMemoryProbe("samples", "g", "copy", "value");
		watcher.addCountProbe(count);
		assertEquals(2, watcher.getNumberOfSeries());
		// getValue(1, 0) is the first recorded value of series 1: two samples hold 1. This watcher
		// names the count series "probe01" for index 1 rather than using the probe's name.
		assertEquals("probe01", watcher.getSerieName(1));
		assertEquals(2.0, watcher.getValue(1, 0), 0);
		watcher.removeMemoryProbe(count);
		assertEquals(0, watcher.getNumberOfSeries());
		// Observing with no series must still work.
		watcher.observeAgents();
		watcher.addCountProbe(count);
		watcher.addNormalProbe(new MaxMemoryProbe("samples", "g", "copy", "value"), "max");
		assertEquals(1, watcher.getNumberOfSeries());
		assertEquals("max", watcher.getSerieName(0));
		// The max of 0, 1, 1 is 1.
		assertEquals(1.0, watcher.getLastValue(0), 0);
	}

	@Test
	public void countAndAutoCountWatchers() {
		Samples[] samples = Samples.of("counts", 1, 2, 2);
		CountMemoryProbe probe = new CountMemoryProbe("samples", "g", "counts");
		// Counts the samples whose value equals 2: two of 1, 2, 2 at first, then three once sample
		// 0 becomes 2.
		probe.getFilter().addConstraints("value", 2, Filter.EQUAL, null);
		CountWatcher countWatcher = new CountWatcher();
		countWatcher.addMemoryProbe(probe, "twos");
		assertEquals(2.0, countWatcher.getLastValue(0), 0);
		samples[0].value = 2;
		countWatcher.observeAgents();
		assertEquals(3.0, countWatcher.getLastValue(0), 0);
		countWatcher.setSerieName(0, "twos now");
		assertEquals(3.0, countWatcher.getLastValue(0), 0);
		countWatcher.removeMemoryProbe(probe);
		assertEquals(0, countWatcher.getNumberOfSeries());

		AutoCountWatcher autoCountWatcher = new AutoCountWatcher();
		AutoCountMemoryProbe autoCount = new AutoCountMemoryProbe("samples", "g", "counts", "value");
		autoCountWatcher.addMemoryProbe(autoCount);
		assertEquals(1, autoCountWatcher.getNumberOfSeries());
		// The auto count names its series by value. After sample 0 changed, every sample holds 2,
		// giving one series with a count of 3.
		assertEquals("2", autoCountWatcher.getSerieName(0));
		assertEquals(3.0, autoCountWatcher.getLastValue(0), 0);
		autoCountWatcher.setColor(0, Color.blue);
		autoCountWatcher.setSerieName(0, "value 2");
		assertEquals(Color.blue, autoCountWatcher.getColor(0));
		// A series is shown by default.
		assertEquals(Boolean.TRUE, autoCountWatcher.getAfficher(0));
		autoCountWatcher.removeMemoryProbe(autoCount);
		// Observing after removal must not bring the series back.
		autoCountWatcher.observeAgents();
		assertEquals(0, autoCountWatcher.getNumberOfSeries());
	}
}
