/*
 * Schedules agents one event at a time: each event carries a single agent, which computes and then
 * commits, and the returned event reschedules that same agent after its own delay.
 */
package talnoNix.simulation.scheduling;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import talnoNix.modeleco.CAgent;

public class ModulecoDiscreteEventActivator extends ModulecoActivator
{
	public ModulecoDiscreteEventActivator(String role, int activationOrder) 
	{
		super(role, activationOrder);
	}

	public SimEvent execute(double rdt, SimEvent ev)
	{
		CAgent a = (CAgent) ev.getContent();
	
		a.compute();
		a.commit();
		
		return new SimEvent(this,rdt+a.nextEventDeltaTime(),a);
	}

	/**Returns the first events of all the agents.*/
	synchronized public List initializeEvents(double startTime)
	{
		List initEvents = new ArrayList();
	
		Iterator i = getAgentsIterator();
		CAgent a;

		while (i.hasNext())
		{
			a = (CAgent) i.next();
			// Each agent's first event falls at startTime plus that agent's own delay; for
			// example, a start of 0 and a delay of 2.5 give 2.5.
			initEvents.add(new SimEvent(this, startTime+a.nextEventDeltaTime(), a));
		}
		
		return initEvents;
	}
}
