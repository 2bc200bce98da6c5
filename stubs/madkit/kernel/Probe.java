/* Stand-in for the MadKit 4 kernel (see AbstractAgent): looks at the agents holding one role. */
package madkit.kernel;

import java.util.Iterator;
import java.util.List;

public class Probe {

	private final String community, group, role;

	public Probe(String community, String group, String role) {
		this.community = community;
		this.group = group;
		this.role = role;
	}

	public List getCurrentAgentsList() {
		return AbstractAgent.agentsOf(community, group, role);
	}

	public Iterator getAgentsIterator() {
		return getCurrentAgentsList().iterator();
	}

	public String getRole() {
		return role;
	}
}
