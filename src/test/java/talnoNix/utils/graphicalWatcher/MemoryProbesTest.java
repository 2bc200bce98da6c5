/*
 * Checks the statistics that probes compute over a field of the agents holding a role, the
 * per-value counts of an auto count probe, and the constraints of a count probe's filter. A probe
 * is built from community, group and role; all but the count probe also take the name of the field
 * to read. calculate returns the figure, step records it as the last value, and recalculate
 * replaces that last value.
 */
package talnoNix.utils.graphicalWatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import talnoNix.utils.graphicalWatcher.probes.AutoCountMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.AverageMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.CountMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.Filter;
import talnoNix.utils.graphicalWatcher.probes.MaxMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.MinMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.StdMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.SumMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.VarMemoryProbe;

public class MemoryProbesTest {

	@Test
	public void statisticsOfAField() {
		Samples.of("stats", 1, 3);
		// For 1 and 3 the mean is 2, min 1, max 3 and sum 4. The variance divides by the number of
		// values: ((1-2)^2 + (3-2)^2) / 2 = 1, so the standard deviation is 1 too.
		assertEquals(2.0, new AverageMemoryProbe("samples", "g", "stats", "value").calculate(), 0);
		assertEquals(1.0, new MinMemoryProbe("samples", "g", "stats", "value").calculate(), 0);
		assertEquals(3.0, new MaxMemoryProbe("samples", "g", "stats", "value").calculate(), 0);
		assertEquals(4.0, new SumMemoryProbe("samples", "g", "stats", "value").calculate(), 0);
		assertEquals(1.0, new StdMemoryProbe("samples", "g", "stats", "value").calculate(), 0);
		assertEquals(1.0, new VarMemoryProbe("samples", "g", "stats", "value").calculate(), 0);
		// an agent whose field cannot be read is skipped
		new Samples() {
			{
				// No createGroup here: Samples.of already made group "g", so the role is granted.
				requestRole("samples", "g", "stats", null);
			}
		};
		// No agent in the role has a field named "missing", so every one is skipped and the
		// average of nothing is NaN.
		AverageMemoryProbe average = new AverageMemoryProbe("samples", "g", "stats", "missing");
		average.step();
		assertTrue(Double.isNaN(average.getLastValue()));
	}

	@Test
	public void autoCountKeepsASeriesWhoseValueDisappears() {
		Samples[] samples = Samples.of("auto", 1, 2, 1);
		AutoCountMemoryProbe probe = new AutoCountMemoryProbe("samples", "g", "auto", "value");
		probe.step();
		assertEquals(2, probe.getNbSeries());
		// Series 0 is value 1 and series 1 is value 2; the values 1, 2, 1 count two and one.
		assertEquals("1", probe.getSerieName(0));
		assertEquals(2.0, probe.getLastValue(0), 0);
		assertEquals(1.0, probe.getLastValue(1), 0);
		samples[1].value = 1;
		probe.step();
		assertEquals(2, probe.getNbSeries());
		assertEquals(3.0, probe.getLastValue(0), 0);
		// Once sample 1 turns to 1, the series for 2 stays with a count of 0, so each series index
		// keeps its value from one step to the next.
		assertEquals(0.0, probe.getLastValue(1), 0);
	}

	@Test
	public void countThroughAFilter() {
		Samples[] samples = Samples.of("count", 1, 2, 3, 4);
		CountMemoryProbe probe = new CountMemoryProbe("samples", "g", "count");
		Filter filter = probe.getFilter();
		filter.addConstraints("value", 2, Filter.SUP_OR_EQUAL, null);
		probe.step();
		assertEquals(3.0, probe.getLastValue(), 0);
		// setOp changes the operator in place, and calculate recounts without recording: < 2
		// matches only 1, and != 2 matches three values.
		filter.setOp(0, Filter.INF);
		assertEquals(1.0, probe.calculate(), 0);
		filter.setOp(0, Filter.DIFF);
		assertEquals(3.0, probe.calculate(), 0);
		filter.setOp(0, Filter.EQUAL);
		// recalculate replaces the last value with the new filter's count
		probe.recalculate();
		assertEquals(1.0, probe.getLastValue(), 0);
		// getValue(0) reads the first recorded value, which recalculate replaced as well.
		assertEquals(1.0, probe.getValue(0), 0);

		// left to right: (value == 2 or value > 3) and value < 4, true only for 2
		filter.addConstraints("value", 3, Filter.SUP, Filter.OR);
		filter.addConstraints("value", 4, Filter.INF, Filter.AND);
		assertTrue(filter.isValide(samples[1]));
		assertFalse(filter.isValide(samples[3]));
		// AND_NOT negates the constraint it joins, giving (value == 2 or value > 3) and not value
		// < 4, which 4 satisfies.
		filter.setLogicalOperator(2, Filter.AND_NOT);
		assertTrue(filter.isValide(samples[3]));

		try {
			filter.addConstraints("value", 1, 6, Filter.AND);
			fail("operator 6 accepted");
		} catch (IllegalArgumentException e) {
			// Operator 6 is rejected and the filter keeps its three constraints.
			assertEquals(3, filter.getNbFiltres());
		}
		try {
			// Only the first constraint may have no logical operator.
			filter.addConstraints("value", 1, Filter.EQUAL, null);
			fail("a second null logical operator accepted");
		} catch (IllegalArgumentException e) {
		}
	}
}
