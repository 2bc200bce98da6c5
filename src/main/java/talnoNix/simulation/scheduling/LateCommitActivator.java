package talnoNix.simulation.scheduling;

import java.util.Iterator;

import talnoNix.modeleco.CAgent;

/**
 * Activator whose behavior is the following :
 * all the agent are called for local action then all the agents commit the
 * action results.
 */
public class LateCommitActivator extends ModulecoActivator 
{
	public LateCommitActivator(String role, int activationOrder) {
		super(role, activationOrder);
	}

	public double intervalStep=1;

	public SimEvent execute(double rdt, SimEvent ev)
	{
		Iterator i = getAgentsIterator();

		while (i.hasNext())
			((CAgent) i.next()).compute();

		// All computes finish before any commit, so every agent in a pass reads the same pre-step
		// state.
		i = getAgentsIterator();
		while (i.hasNext())
		((CAgent) i.next()).commit();

		// Reschedules this activator intervalStep after the current date.
		return new SimEvent(this,rdt+intervalStep);
	}

}
