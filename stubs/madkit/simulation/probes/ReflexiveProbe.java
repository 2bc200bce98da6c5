/* Stand-in for the MadKit 4 kernel (see madkit.kernel.AbstractAgent): reads a public field of a role's agents. */
package madkit.simulation.probes;

import madkit.kernel.Probe;

public class ReflexiveProbe extends Probe {

	private final String property;

	public ReflexiveProbe(String community, String group, String role, String property) {
		super(community, group, role);
		this.property = property;
	}

	public Object getObject(Object agent) {
		try {
			return agent.getClass().getField(property).get(agent);
		} catch (Exception e) {
			throw new IllegalArgumentException("no readable field " + property + " in " + agent, e);
		}
	}

	public double getDouble(Object agent) {
		return ((Number) getObject(agent)).doubleValue();
	}
}
