/*
 * Records the population variance of the watched property each step: a first pass averages
 * readable values, a second sums squared deviations from that mean.
 */
package talnoNix.utils.graphicalWatcher.probes;

import java.util.Iterator;

public class VarMemoryProbe extends AbstractMemoryProbe {
	public VarMemoryProbe(String community, String group, String role, String property) {
		super(community, group, role, property);
	}

	public Double calculate() {
		double moyenne = 0.0;
		int nbAgents = 0;
		Iterator it = getAgentsIterator();
		while (it.hasNext()) {
			try {
				moyenne += getDouble(it.next());
				nbAgents++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		moyenne /= nbAgents;

		double var = 0.0;
		it = getAgentsIterator();
		while (it.hasNext()) {
			try {
				double ecart = getDouble(it.next()) - moyenne;
				var += ecart * ecart;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Divides by the count, so values 1 and 3 give mean 2 and variance (1+1)/2 = 1.
		var /= nbAgents;
		return new Double(var);
	}

	public double[] getValues() {
		return new double[0];
	}
}
