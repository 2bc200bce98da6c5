package talnoNix.utils.graphicalWatcher;

import madkit.kernel.Agent;

/** Agents with a public value, each test in a role of its own of community "samples". */
public class Samples extends Agent {

	public int value;

	/**
	 * One agent per value, in the given order, all in the given role.
	 */
	public static Samples[] of(String role, int... values) {
		Samples[] samples = new Samples[values.length];
		for (int i = 0; i < values.length; i++) {
			samples[i] = new Samples();
			samples[i].value = values[i];
			// Each call creates the group; any repeat leaves the existing group as it is.
			samples[i].createGroup(false, "samples", "g", "g", null);
			samples[i].requestRole("samples", "g", role, null);
		}
		return samples;
	}
}
