/*
 * Charts memory probes in one of two modes. In normal mode each AbstractMemoryProbe is one series,
 * named and colored through vectorNames and the two maps. Adding an AutoCountMemoryProbe switches
 * to count mode and clears every earlier probe, so that probe is the only entry and all its series
 * are read from it by index. Adding a normal probe while in count mode clears the count probe
 * first, so the two kinds never coexist. observeAgents steps whatever probes are held and rebuilds
 * values.
 */
package talnoNix.utils.graphicalWatcher.watchers;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import madkit.kernel.ReferenceableAgent;

import talnoNix.utils.graphicalWatcher.probes.AbstractMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.AutoCountMemoryProbe;

public class LineChartWatcher extends AbstractChartWatcher implements ReferenceableAgent {

  Map mapProbes;

  // Color
  Map mapColors;

  Vector vectorNames;
  Vector values;

  int numberOfSeries = 0;
  /**
   * True while the only probe held is an AutoCountMemoryProbe; getSerieName, getLastValue,
   * getNumberOfSeries and getColor then read entry 0.
   */
  boolean countMode = false;
  int noNameProbe = 0;

  public LineChartWatcher() {

   // Probes
   mapProbes = new HashMap();
   // Color
   mapColors = new HashMap();
   vectorNames = new Vector();
  }

  public void activate() {

   requestRole("moduleco", "WatcherGroup", "WatcherRole", null);

  }

  public void observeAgents() {
   values = new Vector();
   if (countMode) {
    AutoCountMemoryProbe countProbe = (AutoCountMemoryProbe) mapProbes.get(vectorNames.get(0));
    countProbe.step();
    int nbSeries = countProbe.getNbSeries();
    for (int i = 0; i < nbSeries; i++) {
     values.add(countProbe.getLastValue(i));
    }
   } else {
    Iterator it = mapProbes.values().iterator();
    while (it.hasNext()) {
     AbstractMemoryProbe p = (AbstractMemoryProbe) it.next();
     p.step();
     values.add(p.getLastValue());
    }
   }
  }

  public String getSerieName(int i) {
   // Cas ou le vecteur ne fonctionne pas
   if (countMode) {
    // Series names are the count probe's name plus the index: probe0 gives probe00, probe01 and so
    // on.
    return (String) vectorNames.get(0) + i;
   } else {
    return (String) vectorNames.get(i);
   }

  }

  public void addMemoryProbe(AbstractMemoryProbe p, String name) {
   addProbe(p);
   if (p instanceof AutoCountMemoryProbe) {
    countMode = true;
    vectorNames.clear();
    mapProbes.clear();
    mapColors.clear();
    vectorNames.add(name);
    mapProbes.put(name, p);
    mapColors.put(name, new Color(24, 85, 96));
    // numberOfSeries is set to 1 here, but in count mode getNumberOfSeries reads the series count
    // from the probe itself.
    numberOfSeries = 1;
   } else {
    if (countMode) {
     vectorNames.clear();
     mapColors.clear();
     mapProbes.clear();
     // Resetting to 0 before the increment below leaves exactly one series, the new probe.
     numberOfSeries = 0;
     countMode = false;
    }
    mapProbes.put(name, p);
    mapColors.put(name, new Color(125, 22, 240));
    vectorNames.add(name);
    numberOfSeries++;
   }
   p.step();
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
    mapProbes.remove(key);
    n = (String) key;

    vectorNames.remove(n);
    // In count mode the removed probe was the only one, so the count resets to 0 and normal mode
    // resumes.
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
    // In count mode i selects a series inside the single count probe rather than a probe.
    double value = ((AutoCountMemoryProbe) mapProbes.get(vectorNames.get(0))).getLastValue(i);
    System.out.println("	Result : " + value);
    return value;
   } else {
    return ((AbstractMemoryProbe) mapProbes.get(vectorNames.get(i))).getLastValue();
   }
  }

  @Override
  public int getNumberOfSeries() {
   if (countMode) {
    // The count is read live from the probe, so it follows whatever the probe reports at the
    // moment.
    return ((AutoCountMemoryProbe) mapProbes.get(vectorNames.get(0))).getNbSeries();
   } else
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
   // Removing and then inserting at i keeps the position: renaming index 1 of [a, b, c] to x gives
   // [a, x, c].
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
   // All count-mode series share the one color stored under the count probe's name.
   if (countMode) {
    // Cas ou le vecteur ne fonctionne pas
    String serieName = (String) vectorNames.get(0);
    return (Color) mapColors.get(serieName);

   } else {

    String serieName = (String) vectorNames.get(i);
    return (Color) mapColors.get(serieName);
   }

  }

  /**
   * Prints the names in order, then each name with its probe.
   */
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
