/*
 * Keeps, for one agent, lists of linked agents keyed by role name; a list is stored only once an
 * agent is added to it.
 */
package talnoNix.modeleco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Agents linked to an agent, by role.
 */
public class Medium {

	Map mapRoles = new HashMap();

	public ArrayList getAgentsForRole(String role) {
		ArrayList agents = (ArrayList) mapRoles.get(role);
		// An unknown role yields a new empty list that is not stored, so removing from it changes
		// nothing.
		return agents == null ? new ArrayList() : agents;
	}

	public void addAgent(String role, EAgent agent) {
		ArrayList agents = getAgentsForRole(role);
		agents.add(agent);
		// The put is needed because the list may be that fresh unstored one.
		mapRoles.put(role, agents);
	}

	public void removeAgent(String role, EAgent agent) {
		getAgentsForRole(role).remove(agent);
	}
}
