/*
 * Runs the world as a discrete event. Each event carries an EWorld, whose commitAll runs before
 * the watcher and interface activators passed to the constructor are executed. The world is then
 * rescheduled after its own delay.
 */
package talnoNix.simulation.scheduling;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import madkit.kernel.Activator;

import talnoNix.modeleco.CAgent;
import talnoNix.modeleco.EWorld;

public class WorldActivator extends ModulecoDiscreteEventActivator
{
	Activator observersActivator;
	Activator guiActivator;
	public WorldActivator(String role, int activationOrder,Activator observersActivator,Activator guiActivator) 
	{
		super(role, activationOrder);
		this.observersActivator=observersActivator;
		this.guiActivator=guiActivator;
	}

	public SimEvent execute(double rdt, SimEvent ev)
	{
		EWorld a = (EWorld) ev.getContent();
	
		a.commitAll();

		// Observers run after commitAll, so they see the committed state, and they run before the
		// GUI update.
		observersActivator.execute();
		guiActivator.execute();
		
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
			// Items from getAgentsIterator are cast to CAgent here, while execute casts the event
			// content to EWorld.
			initEvents.add(new SimEvent(this, startTime+a.nextEventDeltaTime(), a));
		}
		return initEvents;
	}

}
