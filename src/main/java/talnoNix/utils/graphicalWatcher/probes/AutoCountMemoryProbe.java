/*
 * Counts how many agents hold each distinct value of the watched property, one series per value.
 * calculate zeroes the known counts, then increments or creates a count per agent. A first-seen
 * value is appended to vectorValues, which fixes its series index: red seen before blue gives red
 * 0, blue 1.
 */
package talnoNix.utils.graphicalWatcher.probes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class AutoCountMemoryProbe extends AbstractMemoryProbe {
	Map hashMapValues;
	Vector vectorValues;

	public AutoCountMemoryProbe(String community, String group, String role, String property) {
		super(community, group, role, property);
		hashMapValues = new HashMap();
		vectorValues = new Vector();
	}

	public double getLastValue(int serieNumber) {
		return ((Integer) hashMapValues.get(vectorValues.get(serieNumber))).doubleValue();
	}

	public int getNbSeries() {
		return hashMapValues.size();
	}

	public String getSerieName(int serieNumber) {
		if (vectorValues != null) {
			return String.valueOf(vectorValues.get(serieNumber));
		} else {
			return "no name available";
		}
	}

	public double[] getValues() {
		double[] temp = new double[hashMapValues.size()];
		Object[] val = hashMapValues.values().toArray();
		for (int i = 0; i < temp.length; i++) {
			temp[i] = ((Integer) val[i]).doubleValue();
		}
		return temp;
	}

	public Double calculate() {
		Iterator it = hashMapValues.keySet().iterator();
		while (it.hasNext()) {
			Object o = it.next();
			// Known values are zeroed rather than removed, so a series whose agents vanish reports
			// 0 and indices stay stable.
			hashMapValues.put(o, new Integer(0));
		}
		it = getAgentsIterator();
		while (it.hasNext()) {
			Object propertyValue = getObject(it.next());
			if (hashMapValues.containsKey(propertyValue)) {
				Integer value = ((Integer) hashMapValues.get(propertyValue));
				hashMapValues.put(propertyValue, new Integer(value.intValue() + 1));
			} else {
				hashMapValues.put(propertyValue, new Integer(1));
				vectorValues.add(propertyValue);
			}

		}
		// step stores this -1; the real counts are read through getLastValue(int) and getValues.
		return new Double(-1);
	}
}
