package talnoNix.modeleco;

/**
 * Agent of a world, known by its id, with its neighbourhoods (mediums).
 */
public class EAgent extends CAgent {

	public int agentID;
	protected EWorld world;
	/**
	 * A single medium is created with each agent, so every agent has index 0.
	 */
	Medium[] mediums = { new Medium() };

	public void activate() {
		// Activators of the role agent run this agent.
		requestRole("moduleco", "engine", "agent", null);
	}

	public int getAgentID() {
		return agentID;
	}

	public EWorld getWorld() {
		return world;
	}

	/** Index 0 holds the role "neighbour". */
	public Medium[] getMediums() {
		return mediums;
	}

	public String toString() {
		return "Agent " + agentID;
	}
}
