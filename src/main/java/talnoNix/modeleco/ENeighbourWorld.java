package talnoNix.modeleco;

/**
 * length * length agents on a torus, row by row, each with its 8 surrounding agents as
 * "neighbour" in medium 0.
 */
public abstract class ENeighbourWorld extends EWorld {

	public int length = 20;

	protected abstract EAgent newAgent();

	protected void createAgents() {
		// Every agent exists before any link is made, since links point at agents by their
		// position. agentID equals that position.
		for (int i = 0; i < length * length; i++) {
			EAgent agent = newAgent();
			agent.agentID = i;
			agentSet.add(agent);
		}
		for (int i = 0; i < length * length; i++) {
			int row = i / length, column = i % length;
			for (int dr = -1; dr <= 1; dr++) {
				for (int dc = -1; dc <= 1; dc++) {
					if (dr != 0 || dc != 0) {
						// Adding length keeps the left side non-negative so the row wraps: row 0
						// with dr -1 and length 20 gives 19. Below length 3, links repeat or point
						// back to the agent itself.
						int r = (row + dr + length) % length, c = (column + dc + length) % length;
						((EAgent) agentSet.get(i)).mediums[0].addAgent("neighbour", (EAgent) agentSet.get(r * length + c));
					}
				}
			}
		}
	}
}
