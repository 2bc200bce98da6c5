/* Stand-in for the MadKit 4 kernel (see AbstractAgent): an agent that owns probes. */
package madkit.kernel;

import java.util.ArrayList;
import java.util.List;

public class Watcher extends Agent {

	private final List probes = new ArrayList();

	public void addProbe(Probe probe) {
		probes.add(probe);
	}

	public Probe[] getProbes() {
		return (Probe[]) probes.toArray(new Probe[0]);
	}
}
