/*
 * Charts any number of CountMemoryProbe instances, one series per probe. Each probe is stored
 * under a name. vectorNames fixes the order of the names and so each series index, and mapProbes
 * and mapColors are looked up through that name, so a rename must rewrite both keys. observeAgents
 * steps every probe and refills values, and recalculate asks every probe to recalculate. Adding a
 * probe steps it once and appends its latest value.
 */
package talnoNix.utils.graphicalWatcher.watchers;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import madkit.kernel.ReferenceableAgent;

import talnoNix.utils.graphicalWatcher.probes.CountMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.MemoryProbe;

public class CountWatcher extends AbstractChartWatcher implements ReferenceableAgent {

	  /**
	   * Maps each series name to its probe; getLastValue and getFiltre reach a probe by index
	   * through vectorNames.
	   */
	  Map mapProbes;
	  Map mapColors;
	  Map mapAfficher;
	  Vector vectorNames;
	  Vector values;
	  /**
	   * Incremented on each add and decremented on each remove, rather than recomputed from
	   * vectorNames.
	   */
	  int numberOfSeries = 0;
	  int noNameProbe = 0;


	  public CountWatcher() {
	   // Structures
	   mapProbes = new HashMap();
	   mapColors = new HashMap();
	   mapAfficher = new HashMap();
	   vectorNames = new Vector();
	   values = new Vector();
	  }

	  public void activate() {
		requestRole("moduleco", "WatcherGroup", "WatcherRole",null);
	   }

	  public void observeAgents() {
	   values = new Vector();
	   // Values come in HashMap iteration order, which need not match the order of vectorNames.
	   Iterator it = mapProbes.values().iterator();
	   while (it.hasNext()) {
	    CountMemoryProbe p =(CountMemoryProbe)it.next();
	    p.step();
	    values.add(p.getLastValue());
	   }
	  }

	  public String getSerieName(int i) {
	   return (String)vectorNames.get(i);
	  }

	  public void addMemoryProbe(CountMemoryProbe p, String name) {
	   // A null name becomes DefaultName followed by the counter, for example DefaultName 0. This
	   // counter is shared with the unnamed overload.
	   if (name ==null) {
	    name = "DefaultName "+noNameProbe++;
	   }
	   addProbe(p);
	   // Reusing a name replaces the earlier probe in the maps but still adds a second entry to
	   // vectorNames.
	   mapProbes.put(name, p);
	   mapColors.put(name, new Color(125,22,240));
	   vectorNames.add(name);
	   numberOfSeries++;
	   p.step();
	   values.add(p.getLastValue());
	  }

	  public Boolean getAfficher(int i){
		  return (Boolean)mapAfficher.get(vectorNames.get(i));
	  }
	  
	  public void setAfficher(int i, Boolean state){
		  mapAfficher.put(vectorNames.get(i), state);
	  }
	  
	  public void addMemoryProbe(CountMemoryProbe p) {
	   addMemoryProbe(p, "probe"+noNameProbe++);
	  }

	  public void removeMemoryProbe(CountMemoryProbe probe) {
	  System.out.println("Try Removing probes : ");       
	  if(mapProbes.containsValue(probe)){
	      System.out.println("Removing probes : ");
	      String n="";
	      Iterator iterator = mapProbes.keySet().iterator();
	      Object key=null;
	   //Recherche de la cle.
	     while (iterator.hasNext()) {
	         key=iterator.next();
	         if(mapProbes.get(key).equals(probe)){
	             break;
	         }
	     }
	      // containsValue was true, so the loop stopped on a key whose probe equals the argument;
	      // if several names hold that probe, the first one in iteration order is removed.
	      mapProbes.remove(key);        
	      n=(String)key;        
	      for (int i=0;i<vectorNames.size();i++){
	          if(vectorNames.get(i).equals(n)){
	              // Drops the cached value at the same index as the removed name.
	              values.remove(i);
	          }        
	      }        
	      // Removes the first occurrence of the name, compared by equals.
	      vectorNames.remove(n);
	      numberOfSeries--;
	  }
	 }
	   
	  @Override
	  public double getLastValue(int i) {     
	   return ((MemoryProbe)mapProbes.get(vectorNames.get(i))).getLastValue();
	  }

	  @Override
	  public int getNumberOfSeries() {
	   return numberOfSeries;
	  }

	  public void setSerieName(int i, String newName) {
	   String oldName = (String)vectorNames.get(i);
	   MemoryProbe m = (MemoryProbe)mapProbes.get(oldName);
	   mapProbes.remove(oldName);
	   mapProbes.put(newName, m);
	   Color color = (Color)mapColors.get(oldName);
	   mapColors.remove(oldName);
	   mapColors.put(newName, color);
	   vectorNames.remove(i);
	   vectorNames.add(i, newName);
	  }

	  public void setColor(int i, Color c) {
	   String serieName = (String)vectorNames.get(i);
	   mapColors.put(serieName, c);
	   System.out.println("setting color to "+c);
	  }

	  @Override
	  public Color getColor(int i) {
	   String serieName = (String)vectorNames.get(i);
	   return (Color) mapColors.get(serieName);
	  }

	    public void afficher() {
	        for (int i = 0; i < vectorNames.size(); i++) {
	            System.out.println("		" + i + " : " + vectorNames.get(i));
	        }
	    }

	    public Object getFiltre(int i) {
	       return ((CountMemoryProbe)mapProbes.get(vectorNames.get(i))).getFilter();
	      }

		public void recalculate() {
			Iterator it = mapProbes.values().iterator();
			   while (it.hasNext()) {
			    CountMemoryProbe p =(CountMemoryProbe)it.next();
			    p.recalculate();
			   }
			
		}

}
