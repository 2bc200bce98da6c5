/*
 * Records the mean of the watched property over the role's agents each step, leaving unreadable
 * agents out of both sum and count.
 */
package talnoNix.utils.graphicalWatcher.probes;

import java.util.Iterator;

public class AverageMemoryProbe extends AbstractMemoryProbe {

	public AverageMemoryProbe(String community, String group, String role, String property) {
		super(community, group, role, property);
	}

	public Double calculate() {
		double result = 0;
		int nbAgents = 0;
		Iterator it = getAgentsIterator();
		while (it.hasNext()) {
			try {
				result += getDouble(it.next());
				nbAgents++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With no readable agents this is 0.0/0, so NaN is stored.
		return new Double(result / nbAgents);
	}

	public double[] getValues() {
		return new double[0];
	}
}
