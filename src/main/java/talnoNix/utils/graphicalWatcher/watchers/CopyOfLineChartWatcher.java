package talnoNix.utils.graphicalWatcher.watchers;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import madkit.kernel.ReferenceableAgent;

import talnoNix.utils.graphicalWatcher.probes.AbstractMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.AutoCountMemoryProbe;

/**
 * Two modes: in count mode one AutoCountMemoryProbe at index 0 supplies every series; otherwise
 * each probe is one series, in insertion order.
 */
public class CopyOfLineChartWatcher extends AbstractChartWatcher implements ReferenceableAgent {

	List listProbes;
	Vector vectorProbes;
	Map mapProbes;
	// Color
	Map mapColors;
	int numberOfSeries = 0;
	Vector vectorNames;
	Vector values;
	boolean countMode = false;
	int noNameProbe = 0;

	public CopyOfLineChartWatcher() {

		listProbes = new ArrayList();
		vectorProbes = new Vector();
		// Probes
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
		if (countMode) {

			// In count mode, vectorProbes must hold the count probe at index 0.
			AutoCountMemoryProbe countProbe = (AutoCountMemoryProbe) vectorProbes.get(0);
			countProbe.step();
			int nbSeries = countProbe.getNbSeries();
			for (int i = 0; i < nbSeries; i++) {
				values.add(countProbe.getLastValue(i));
			}
		} else {
			// Values are read after step(), so they come from the current tick.
			for (AbstractMemoryProbe p : (List<AbstractMemoryProbe>) listProbes) {
				p.step();
				values.add(p.getLastValue());			
			}
		}
	}

	@Override
	public String getSerieName(int i) {
		// In count mode every series is named after the count probe, e.g. "probe0" gives "probe00".
		if (countMode) {
			return (String) vectorNames.get(0) + i;
		}
		return (String) vectorNames.get(i);
	}

	public void addMemoryProbe(AbstractMemoryProbe p, String name) {
		addProbe(p);
		listProbes.add(p);
		vectorProbes.add(p);
		mapProbes.put(name, p);
		/// Gestion des couleurs des probes
		mapColors.put(name, new Color(125, 22, 240));
		vectorNames.add(name);
		p.step();
	}

	// addMemoryProbe generique
	public void addMemoryProbe(AbstractMemoryProbe p) {
		addMemoryProbe(p, "probe" + noNameProbe++);

	}

	/**
	 * Earlier probes are dropped, so the count probe is the only one and its name the only entry.
	 */
	public void addCountProbe(AutoCountMemoryProbe countProbe) {
		countMode = true;
		listProbes.clear();
		vectorProbes.clear();
		mapProbes.clear();
		vectorNames.clear();
		mapColors.clear();
		addMemoryProbe(countProbe);
		// Series count comes from the probe's first step, which addMemoryProbe triggers.
		numberOfSeries = countProbe.getNbSeries();
	}

	public void addNormalProbe(AbstractMemoryProbe p, String name) {
		// Switching back from count mode discards the count probe and its series, so only the new
		// probe is stepped.
		if (countMode) {
			listProbes.clear();
			vectorProbes.clear();
			mapProbes.clear();
			vectorNames.clear();
			mapColors.clear();
			numberOfSeries = 0;
			countMode = false;
		}
		addMemoryProbe(p, name);
		numberOfSeries++;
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
			mapProbes.remove(key);
			n = (String) key;
			listProbes.remove(probe);
			vectorProbes.remove(probe);
			// Removes by name, not index, so the matching color entry stays in mapColors.
			vectorNames.remove(n);
			// Removing the count probe leaves no series, since it was the only probe.
			if (countMode) {
				countMode = false;
				numberOfSeries = 0;
			} else {
				numberOfSeries--;
			}
		}
	}

	@Override
	public double getLastValue(int i) {
		if (countMode) {
			double value = ((AutoCountMemoryProbe) vectorProbes.get(0)).getLastValue(i);
			System.out.println("	Result : " + value);
			return value;
		} else {
			return ((AbstractMemoryProbe) vectorProbes.get(i)).getLastValue();
		}
	}

	public double getValue(int i, int j) {
		if (countMode) {
			// In count mode i is the series, read at the last step, and j is ignored; otherwise j
			// picks the probe and i is passed to getValue.
			return ((AutoCountMemoryProbe) vectorProbes.get(0)).getLastValue(i);
		} else {
			return ((AbstractMemoryProbe) vectorProbes.get(j)).getValue(i);
		}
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
		/// Gestion des couleurs des probes
		Color color = (Color) mapColors.get(oldName);
		mapColors.remove(oldName);
		mapColors.put(newName, color);
		vectorNames.remove(i);
		vectorNames.add(i, newName);
	}

	public void setColor(int i, Color c) {

		String serieName = (String) vectorNames.get(i);
		mapColors.put(serieName, c);
		System.out.println("setting color to " + c);
	}

	@Override
	public Color getColor(int i) {
		// Every count-mode series shares the color stored under the count probe's name.
		String serieName = (String) vectorNames.get(countMode ? 0 : i);
		Color color = (Color) mapColors.get(serieName);
		System.out.println("getting color to " + color);

		return color;
	}

}
