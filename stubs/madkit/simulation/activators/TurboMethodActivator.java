/* Stand-in for the MadKit 4 kernel (see madkit.kernel.AbstractAgent): calls a method on a role's agents. */
package madkit.simulation.activators;

import java.util.Iterator;

import madkit.kernel.Activator;

public class TurboMethodActivator extends Activator {

	private final String method;

	public TurboMethodActivator(String method, String community, String group, String role) {
		super(community, group, role);
		this.method = method;
	}

	/** Calls the public no-argument method on every agent of the role; a failure is printed. */
	public void execute() {
		for (Iterator i = getAgentsIterator(); i.hasNext();) {
			Object agent = i.next();
			try {
				agent.getClass().getMethod(method).invoke(agent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
