package talnoNix.utils.graphicalWatcher.probes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import madkit.kernel.Probe;

/**
 * Counts the agents that pass the filter at each step. Being a plain Probe, it must be stepped by
 * its owner.
 */
public class CountMemoryProbe extends Probe implements MemoryProbe {
	Map hashMapValues;// cle: valeurs de la propriete ; valeur: nb d'agents
	Vector vectorValues;
	Vector values;
	Filter filter;
	/**
	 * pas actuel de la simulation
	 */
	int pas;

	public CountMemoryProbe(String community, String group, String role) {
		super(community, group, role);
		pas = 0;
		hashMapValues = new HashMap();
		vectorValues = new Vector();
		values = new Vector();
		filter = new Filter();
	}

	public Double calculate() {
		int nbAgents = 0;
		Iterator it = getAgentsIterator();
		while (it.hasNext()) {
			Object agent = it.next();
			if (filter.isValide(agent)) {
				nbAgents++;
			}
		}
		return new Double(nbAgents);

	}

	public void step() {
		values.add(calculate());
		pas++;
	}

	public double getValue(int i) {
		return ((Double) values.get(i)).doubleValue();
	}

	public double getLastValue() {
		return ((Double) values.lastElement()).doubleValue();
	}

	/**
	 * Relance le calcul de la valeur au pas de temps de la simulation. Peut
	 * etre utilise pour memoriser une nouvelle valeur filtre apres une
	 * modification du filtre.
	 */
	public void recalculate() {
		// Needs at least one earlier step. The last stored value is dropped and recomputed with
		// the current filter, so the history keeps its length.
		values.remove(--pas);
		step();
	}

	public double[] getValues() {
		return null;
	}

	public Filter getFilter() {
		return filter;
	}

}
