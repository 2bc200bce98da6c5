/*
 * Base for probes that keep one aggregate per sample: step appends what the subclass's calculate
 * returns, and getValue and getLastValue read that history back by index.
 */
package talnoNix.utils.graphicalWatcher.probes;

import java.util.Vector;

import madkit.simulation.probes.ReflexiveProbe;

public abstract class AbstractMemoryProbe extends ReflexiveProbe {
	Vector values;

	public AbstractMemoryProbe(String community, String group, String role, String property) {
		super(community, group, role, property);
		System.out.println("Building a Memory Probe...");
		values = new Vector();

	}

	public void step() {
		values.add(calculate());
	}

	public abstract Double calculate();

	public abstract double[] getValues();

	public double getValue(int i) {
		return ((Double) values.get(i)).doubleValue();
	}

	public double getLastValue() {
		return ((Double) values.lastElement()).doubleValue();
	}
}
