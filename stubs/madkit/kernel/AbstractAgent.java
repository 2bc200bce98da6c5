/*
 * Stand-in for the MadKit 4 agent kernel, which no registry serves: a small working replacement
 * written from this project's callers. One organization holds the whole JVM's agents:
 * community -> group -> role -> agents, in insertion order.
 */
package madkit.kernel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AbstractAgent {

	/** community -> group -> role -> List of agents */
	static final Map organization = new LinkedHashMap();

	private String name = getClass().getSimpleName();

	public void activate() {
	}

	public String getName() {
		return name;
	}

	public void createGroup(boolean distributed, String community, String group, String description, Object groupIdentifier) {
		synchronized (organization) {
			Map groups = (Map) organization.get(community);
			if (groups == null) {
				groups = new LinkedHashMap();
				organization.put(community, groups);
			}
			if (!groups.containsKey(group))
				groups.put(group, new LinkedHashMap());
		}
	}

	/** Does nothing when the group was not created; an agent holds a role once. */
	public void requestRole(String community, String group, String role, Object memberCard) {
		synchronized (organization) {
			Map roles = roles(community, group);
			if (roles == null)
				return;
			List agents = (List) roles.get(role);
			if (agents == null) {
				agents = new ArrayList();
				roles.put(role, agents);
			}
			if (!agents.contains(this))
				agents.add(this);
		}
	}

	public void launchAgent(AbstractAgent agent, String name, boolean gui) {
		agent.name = name;
		agent.activate();
	}

	public void killAgent(AbstractAgent agent) {
		synchronized (organization) {
			for (Iterator c = organization.values().iterator(); c.hasNext();)
				for (Iterator g = ((Map) c.next()).values().iterator(); g.hasNext();)
					for (Iterator r = ((Map) g.next()).values().iterator(); r.hasNext();)
						((List) r.next()).remove(agent);
		}
	}

	public String[] getAvailableCommunities() {
		synchronized (organization) {
			return (String[]) organization.keySet().toArray(new String[0]);
		}
	}

	public String[] getExistingGroups(String community) {
		synchronized (organization) {
			Map groups = (Map) organization.get(community);
			return groups == null ? new String[0] : (String[]) groups.keySet().toArray(new String[0]);
		}
	}

	public String[] getExistingRoles(String community, String group) {
		synchronized (organization) {
			Map roles = roles(community, group);
			return roles == null ? new String[0] : (String[]) roles.keySet().toArray(new String[0]);
		}
	}

	/** A copy of the agents holding that role now; none for an unknown or null name. */
	static List agentsOf(String community, String group, String role) {
		synchronized (organization) {
			Map roles = roles(community, group);
			List agents = roles == null ? null : (List) roles.get(role);
			return agents == null ? new ArrayList() : new ArrayList(agents);
		}
	}

	private static Map roles(String community, String group) {
		Map groups = (Map) organization.get(community);
		return groups == null ? null : (Map) groups.get(group);
	}
}
