/*
 * Charts any number of AbstractMemoryProbe instances, one series each. A series index picks a name
 * from vectorNames, and that name keys the probe in mapProbes and its color in mapColors, so a
 * rename rewrites both keys while keeping the position. observeAgents steps every probe and
 * refills values. Adding a probe steps it once and appends its latest value.
 */
package talnoNix.utils.graphicalWatcher.watchers;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import madkit.kernel.ReferenceableAgent;

import talnoNix.utils.graphicalWatcher.probes.AbstractMemoryProbe;

public class NormalWatcher extends AbstractChartWatcher implements ReferenceableAgent {

	Map mapProbes;

	// Color
	Map mapColors;
	Vector vectorNames;
	Vector values;
	/**
	 * Incremented on each add and decremented on each remove, not recomputed from vectorNames.
	 */
	int numberOfSeries = 0;
	int noNameProbe = 0;

	public NormalWatcher() {

		mapProbes = new HashMap();
		// Color
		mapColors = new HashMap();
		vectorNames = new Vector();
		values = new Vector();
	}

	public void activate() {
		requestRole("moduleco", "WatcherGroup", "WatcherRole", null);
	}

	public void observeAgents() {
		values = new Vector();
		// Values come in HashMap iteration order, which need not match the order of vectorNames.
		Iterator it = mapProbes.values().iterator();
		while (it.hasNext()) {
			AbstractMemoryProbe p = (AbstractMemoryProbe) it.next();
			p.step();
			values.add(p.getLastValue());
		}
	}

	public String getSerieName(int i) {
		return (String) vectorNames.get(i);
	}

	public void addMemoryProbe(AbstractMemoryProbe p, String name) {
		addProbe(p);
		// A name already in use replaces the earlier probe in the maps but adds a second entry to
		// vectorNames.
		mapProbes.put(name, p);
		mapColors.put(name, new Color(125, 22, 240));
		vectorNames.add(name);
		numberOfSeries++;
		p.step();
		values.add(p.getLastValue());
	}

	// addMemoryProbe generique
	public void addMemoryProbe(AbstractMemoryProbe p) {
		// Unnamed probes become probe0, probe1 and so on.
		addMemoryProbe(p, "probe" + noNameProbe++);

	}

	public void removeMemoryProbe(AbstractMemoryProbe probe) {
		System.out.println("Try Removing probes : ");
		if (mapProbes.containsValue(probe)) {
			System.out.println("Removing probes : ");
			String n = "";
			Iterator iterator = mapProbes.keySet().iterator();
			Object key = null;
			// Recherche de la cle.
			while (iterator.hasNext()) {
				key = iterator.next();
				if (mapProbes.get(key).equals(probe)) {
					break;
				}
			}
			// containsValue held, so key is the first name in iteration order whose probe equals
			// the argument.
			mapProbes.remove(key);
			n = (String) key;
			for (int i = 0; i < vectorNames.size(); i++) {
				if (vectorNames.get(i).equals(n)) {
					// Drops the stored value at the same index as the removed name.
					values.remove(i);
				}
			}
			vectorNames.remove(n);
			numberOfSeries--;
		}
	}

	@Override
	public double getLastValue(int i) {

		// Looks up the probe by the i-th name, so i follows the order of vectorNames.
		return ((AbstractMemoryProbe) mapProbes.get(vectorNames.get(i))).getLastValue();
	}

	@Override
	public int getNumberOfSeries() {

		return numberOfSeries;
	}

	// Renommer un probe
	public void setSerieName(int i, String newName) {
		// Gestion des names, on recupere l'ancien mais on le remplace
		String oldName = (String) vectorNames.get(i);
		AbstractMemoryProbe m = (AbstractMemoryProbe) mapProbes.get(oldName);
		mapProbes.remove(oldName);
		mapProbes.put(newName, m);
		Color color = (Color) mapColors.get(oldName);
		mapColors.remove(oldName);
		mapColors.put(newName, color);
		vectorNames.remove(i);
		vectorNames.add(i, newName);
	}

	public void setColor(int i, Color c) {

		String serieName = (String) vectorNames.get(i);
		mapColors.put(serieName, c);

	}

	@Override
	public Color getColor(int i) {

		String serieName = (String) vectorNames.get(i);
		return (Color) mapColors.get(serieName);

	}

	public void afficher() {
		System.out.println("---------------------------");
		System.out.println("LineChartWatcher :");
		System.out.println("	vectorNames : ");
		for (int i = 0; i < vectorNames.size(); i++) {
			System.out.println("		" + i + " : " + vectorNames.get(i));
		}
		System.out.println("	mapProbes : ");
		Iterator it = mapProbes.keySet().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			System.out.println("		" + key + " : " + mapProbes.get(key));

		}
	}

}
