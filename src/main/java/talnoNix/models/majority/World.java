package talnoNix.models.majority;

import java.util.Iterator;
import java.util.Random;

import talnoNix.modeleco.EAgent;
import talnoNix.modeleco.ENeighbourWorld;

/**
 * Majority vote on a torus: each voter takes the opinion of most of its 8 neighbours.
 */
public class World extends ENeighbourWorld {

	/** Initial share of opinion 1. */
	public double density = 0.5;
	/** Current share of opinion 1. */
	public double share;
	public String[] outputGraphics = { "GridView" };

	Random random = new Random();

	protected EAgent newAgent() {
		Voter voter = new Voter();
		// Each voter is drawn independently: with density 0.5, about 200 of 400 voters start at 1.
		voter.opinion = random.nextDouble() < density ? 1 : 0;
		// Keeps the opinion if commit runs before any compute.
		voter.newOpinion = voter.opinion;
		return voter;
	}

	public void commitAll() {
		// The share is counted after every voter has committed. With no agents, 0.0 / 0 gives NaN.
		super.commitAll();
		int ones = 0;
		for (Iterator i = agentSet.iterator(); i.hasNext();) {
			ones += ((Voter) i.next()).opinion;
		}
		share = (double) ones / agentSet.size();
	}
}
