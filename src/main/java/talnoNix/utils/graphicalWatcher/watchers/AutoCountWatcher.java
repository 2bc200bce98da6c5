/*
 * Watches one AutoCountMemoryProbe, which itself yields several series, and exposes those series
 * to a chart by index. Adding a probe registers it with the watcher, steps it once and copies its
 * series names into vectorNames. Per-series display flags and colors sit in maps keyed by those
 * names, so a rename must move both map entries. Each observeAgents call steps the current probe,
 * and values are read straight from it, so the series count is zero once the probe is removed.
 */
package talnoNix.utils.graphicalWatcher.watchers;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import madkit.kernel.ReferenceableAgent;

import talnoNix.utils.graphicalWatcher.probes.AbstractMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.AutoCountMemoryProbe;

//Ne permet de surveiller qu'une seule probe à la fois...
public class AutoCountWatcher extends AbstractChartWatcher implements ReferenceableAgent {

	// Color
	Map mapColors;
	/**
	 * Holds the show/hide flag per series name; getAfficher and setAfficher first turn the index
	 * into a name through vectorNames.
	 */
	Map mapAfficher;
	Vector vectorNames;
	Vector values;
	int numberOfSeries = 0;
	int noNameProbe = 0;
	// ===========
	// Probes
	AutoCountMemoryProbe countMemoryProbe;

	public AutoCountWatcher() {
		// Structures
		mapColors = new HashMap();
		mapAfficher = new HashMap();
		vectorNames = new Vector();
		values = new Vector();
	}

	public void activate() {
		requestRole("moduleco", "WatcherGroup", "WatcherRole", null);
	}

	public void observeAgents() {
		values = new Vector();
		// Nothing is stepped before a probe is added or after it is removed.
		if (countMemoryProbe != null) {
			countMemoryProbe.step();
		}
	}

	@Override
	public String getSerieName(int i) {
		return (String) vectorNames.get(i);
	}

	public void addMemoryProbe(AutoCountMemoryProbe probe, String name) {
		if (probe != null) {
			countMemoryProbe = probe;
			addProbe(countMemoryProbe);
			countMemoryProbe.step();
			// Name, vector des noms
			for (int i = 0; i < countMemoryProbe.getNbSeries(); i++) {
				System.out.println("[AutoCountWatcher] serie name : " + i + " , " + countMemoryProbe.getSerieName(i));
				// Names are inserted at index i rather than appended, so names from a later probe
				// go in front of any already present: [a, b] followed by a probe with c and d
				// gives [c, d, a, b].
				vectorNames.add(i, countMemoryProbe.getSerieName(i));
				// Map des observables/data types qui sont affichables/hiddable
				mapAfficher.put(vectorNames.get(i), new Boolean(true));
				// Map des affichables/couleurs
				mapColors.put(vectorNames.get(i), new Color(47, 250, 23));
			}
		}
	}

	public Boolean getAfficher(int i) {
		return (Boolean) mapAfficher.get(vectorNames.get(i));
	}

	public void setAfficher(int i, Boolean state) {
		mapAfficher.put(vectorNames.get(i), state);
	}

	// addMemoryProbe generique
	public void addMemoryProbe(AutoCountMemoryProbe probe) {
		// Unnamed probes get probe0, probe1 and so on from the counter.
		addMemoryProbe(probe, "probe" + noNameProbe++);

	}

	public void removeMemoryProbe(AbstractMemoryProbe probe) {
		// Only the reference is dropped; names, flags and colors stay, and getNumberOfSeries then
		// reports 0.
		if (countMemoryProbe.equals(probe)) {
			countMemoryProbe = null;
		}
	}

	@Override
	public double getLastValue(int i) {

		return countMemoryProbe.getLastValue(i);
	}

	@Override
	public int getNumberOfSeries() {
		if (countMemoryProbe != null) {
			return countMemoryProbe.getNbSeries();
		} else {
			return 0;
		}
	}

	// Renommer un probe
	public void setSerieName(int i, String newName) {
		String oldName = (String) vectorNames.get(i);
		System.out.println("oldName : " + oldName);
		// On gère le nom des series dans le "graphicalWatcher" , pas dans la
		// probe
		vectorNames.remove(i);
		// Removing and then inserting at the same index keeps the position: renaming index 1 of
		// [a, b, c] to x gives [a, x, c].
		vectorNames.add(i, newName);
		// The flag and the color are moved to the new key, so the series keeps both.
		mapAfficher.put(newName, mapAfficher.remove(oldName));
		// Gestion des couleurs des probes
		Object color = mapColors.get(oldName);
		mapColors.put(newName, color);
		mapColors.remove(oldName);
	}

	public void setColor(int i, Color c) {

		String serieName = (String) vectorNames.get(i);
		mapColors.put(serieName, c);
		System.out.println("setting color to " + c);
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

	}

}
