/*
 * Acts as a MadKit watcher agent that, on activation, creates and joins the moduleco WatcherGroup.
 * It then serves as a hub: it registers probes, exposes the kernel's community, group and role
 * listings, and launches chart and count watcher agents. Memory probes given to addMemoryProbe are
 * registered, sampled once at once, and listed. observeAgents samples every registered
 * AbstractMemoryProbe again, so each call appends one value per probe. activate must run before
 * addMemoryProbe, since activate creates the list.
 */
package talnoNix.utils.graphicalWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import madkit.kernel.Probe;
import madkit.kernel.ReferenceableAgent;
import madkit.kernel.Watcher;
import madkit.simulation.probes.ReflexiveProbe;

import talnoNix.utils.graphicalWatcher.probes.AbstractMemoryProbe;
import talnoNix.utils.graphicalWatcher.watchers.AutoCountWatcher;
import talnoNix.utils.graphicalWatcher.watchers.CountWatcher;
import talnoNix.utils.graphicalWatcher.watchers.LineChartWatcher;
import talnoNix.utils.graphicalWatcher.watchers.NormalWatcher;

public class GraphicalWatcher extends Watcher implements ReferenceableAgent {
	/**
	 * Memory probes in the order they were added; null until activate runs.
	 */
	List listMemoryProbe;
	Map mapMemoryProbe;
	List listChartWatcher;

	@Override
	public void activate() {
		createGroup(false, "moduleco", "WatcherGroup",
				"WatcherGroup", null);
		requestRole("moduleco", "WatcherGroup", "WatcherRole", null);
		listMemoryProbe = new ArrayList();
		listChartWatcher = new ArrayList();
	}

	public void addMemoryProbe(AbstractMemoryProbe memoryProbe) {
		addProbe(memoryProbe);
		// Sampling at registration gives the probe a first value, so getLastValue works before the
		// first observeAgents call.
		memoryProbe.step();
		listMemoryProbe.add(memoryProbe);
	}
	
	public void validate( String community, String group, String role, String property )
	{
		new ReflexiveProbe( community, group, role, property );
	}

	// Fonction qui rafraichit tous les agents utilisatrices du component
	// watcher
	public void observeAgents() {
		try {
			// Plain probes, such as those from createProbe, fail the instanceof test and are not
			// sampled; only memory probes keep a history.
			Probe[] ps = getProbes();
			for (int j = 0; j < ps.length; j++)
				if (ps[j] instanceof AbstractMemoryProbe)
					((AbstractMemoryProbe) ps[j]).step();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Probe createProbe(String community, String group, String role) {
		Probe p = new Probe(community,group, role);
		addProbe(p);
		return p;
	}

	public String[] getCommunities() {
		return getAvailableCommunities();
	}
	
	public String[] getGroups( String community )
	{
		return getExistingGroups( community );
	}
	
	public String[] getRoles( String community, String group )
	{
		return getExistingRoles( community, group );
	}
	
	public LineChartWatcher createLineChartWatcher()
	{
		LineChartWatcher lcw = new LineChartWatcher();
		// Each create method launches its watcher with the name "Watcher", then returns it so the
		// caller can configure it.
		launchAgent( lcw, "Watcher", false );
		return lcw;
	}
	
	public NormalWatcher createNormalWatcher()
	{
		NormalWatcher w = new NormalWatcher();
		launchAgent( w, "Watcher", false );
		return w;
	}
	
	public CountWatcher createCountWatcher()
	{
		CountWatcher cw = new CountWatcher();
		launchAgent( cw, "Watcher", false );
		return cw;
	}
	
	public AutoCountWatcher createAutoCountWatcher()
	{
		AutoCountWatcher acw = new AutoCountWatcher();
		launchAgent( acw, "Watcher", false );
		return acw;
	}
}
