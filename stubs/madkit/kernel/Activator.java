/* Stand-in for the MadKit 4 kernel (see AbstractAgent): a probe that acts on its agents. */
package madkit.kernel;

public class Activator extends Probe {

	public Activator(String community, String group, String role) {
		super(community, group, role);
	}

	public void execute() {
	}
}
