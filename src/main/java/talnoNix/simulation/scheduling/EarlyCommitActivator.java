package talnoNix.simulation.scheduling;

import java.util.Iterator;

import talnoNix.modeleco.CAgent;

/**
 * Activator whose behavior is the following : each agent in turn is called for
 * local action and immediately commits the action results.
 */
public class EarlyCommitActivator extends ModulecoActivator
{
	public EarlyCommitActivator(String role, int activationOrder)
	{
		super(role, activationOrder);
	}

	public double intervalStep = 1;

	public SimEvent execute(double rdt, SimEvent ev)
	{
		Iterator i = getAgentsIterator();
		CAgent ca;

		while (i.hasNext())
		{

			ca = (CAgent) i.next();
			ca.compute();
			// Committing right after compute means later agents in this pass already see this
			// agent's new state.
			ca.commit();
		}
		// The activator reschedules itself one intervalStep later, so it keeps firing as long as
		// the scheduler runs.
		return new SimEvent(this, rdt+intervalStep);
	}
}
