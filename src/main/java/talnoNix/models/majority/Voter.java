package talnoNix.models.majority;

import java.util.Iterator;

import talnoNix.modeleco.EAgent;

/**
 * Takes the opinion of the majority of its neighbours; a tie keeps its own.
 */
public class Voter extends EAgent {

	public int opinion;
	int newOpinion;

	public void compute() {
		int ones = 0, neighbours = 0;
		// Reads the neighbours' committed opinion, so the result does not depend on the order in
		// which agents compute.
		for (Iterator i = getMediums()[0].getAgentsForRole("neighbour").iterator(); i.hasNext();) {
			ones += ((Voter) i.next()).opinion;
			neighbours++;
		}
		// Doubling avoids fractions. With 8 neighbours, 5 ones gives 10 > 8, so 1; 4 ones is a
		// tie. With no neighbours, 0 against 0 is a tie too.
		if (2 * ones > neighbours) {
			newOpinion = 1;
		} else if (2 * ones < neighbours) {
			newOpinion = 0;
		} else {
			newOpinion = opinion;
		}
	}

	public void commit() {
		opinion = newOpinion;
	}
}
