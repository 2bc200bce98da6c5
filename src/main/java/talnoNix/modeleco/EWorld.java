package talnoNix.modeleco;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The environment of a model: creates its agents and commits them at each world step.
 */
public abstract class EWorld extends CAgent {

	/** The agents, in creation order. */
	public ArrayList agentSet = new ArrayList();

	public void activate() {
		requestRole("moduleco", "engine", "environment", null);
		// createAgents must run before the loop, which launches what it put in agentSet.
		createAgents();
		for (Iterator i = agentSet.iterator(); i.hasNext();) {
			EAgent agent = (EAgent) i.next();
			// Set before launching, so the agent has its world from activation on.
			agent.world = this;
			launchAgent(agent, agent.toString(), false);
		}
	}

	/** Fills agentSet. */
	protected abstract void createAgents();

	public void commitAll() {
		// Agents commit in creation order.
		for (Iterator i = agentSet.iterator(); i.hasNext();) {
			((CAgent) i.next()).commit();
		}
	}

	public String getPackageName() {
		return getClass().getPackage().getName();
	}
}
