/*
 * Records the sum of the watched property over the role's agents each step; unreadable values are
 * skipped, and no agents gives 0.0.
 */
package talnoNix.utils.graphicalWatcher.probes;

import java.util.Iterator;

public class SumMemoryProbe extends AbstractMemoryProbe {
	public SumMemoryProbe(String community, String group, String role, String property) {
		super(community, group, role, property);
	}

	public Double calculate() {
		double result = 0.0;
		Iterator it = getAgentsIterator();
		while (it.hasNext()) {
			try {
				result += getDouble(it.next());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new Double(result);
	}

	public double[] getValues() {
		return new double[0];
	}
}
