package talnoNix.modeleco;

import madkit.kernel.Agent;

/**
 * Agent called by the activators: compute() works out its next state, commit() applies it.
 */
public class CAgent extends Agent {

	/**
	 * Agents compute from the current state first, and only then commit. That way no agent reads a
	 * state another agent has already changed in the same step.
	 */
	public void compute() {
	}

	public void commit() {
	}

	/** Delay before this agent's next event in the discrete event mode. */
	public double nextEventDeltaTime() {
		// By default an agent acts once per time unit.
		return 1.0;
	}
}
