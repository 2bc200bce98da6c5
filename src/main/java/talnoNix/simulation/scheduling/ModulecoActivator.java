package talnoNix.simulation.scheduling;

import madkit.kernel.Activator;

/**
 * Activator of a role of the engine group, run by the ModulecoScheduler through SimEvents.
 * Activators are ordered by activation order, then by role.
 */
public abstract class ModulecoActivator extends Activator implements Comparable
{
	int activationOrder;

	public ModulecoActivator(String role, int activationOrder)
	{
		super("moduleco", "engine", role);
		this.activationOrder = activationOrder;
	}

	/** Runs the event at date rdt and returns the next one, or null. */
	public abstract SimEvent execute(double rdt, SimEvent ev);

	public int compareTo(Object o)
	{
		ModulecoActivator other = (ModulecoActivator) o;
		// Lower activation order runs first. Equal orders fall back to role name, so (1, "agent")
		// comes before (1, "environment"), and two activators compare equal only with the same
		// order and role.
		if (activationOrder != other.activationOrder)
			return Integer.compare(activationOrder, other.activationOrder);
		return getRole().compareTo(other.getRole());
	}
}
