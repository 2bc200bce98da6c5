/*
 * Stand-in for the MadKit 4 kernel (see AbstractAgent): a scheduler holding activators, with the
 * run control of a simulation (start, progress, stop, terminate).
 */
package madkit.kernel;

import java.util.ArrayList;
import java.util.List;

public class SynchroScheduler extends Agent {

	/** Pause between two steps of a run, so the views can repaint. */
	static final long PAUSE = 20;

	private final List activators = new ArrayList();
	private volatile boolean running, terminated;

	public void addActivator(Activator activator) {
		activators.add(activator);
	}

	public void step() {
		for (int i = 0; i < activators.size(); i++)
			((Activator) activators.get(i)).execute();
	}

	/** Steps again and again in a thread of its own until stop() or terminate(). */
	public synchronized void start() {
		if (running || terminated)
			return;
		running = true;
		new Thread(getName()) {
			public void run() {
				while (running && !terminated) {
					step();
					try {
						Thread.sleep(PAUSE);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
	}

	/** One step, unless a run is going on or the simulation is terminated. */
	public void progress() {
		if (!running && !terminated)
			step();
	}

	public void stop() {
		running = false;
	}

	public void terminate() {
		terminated = true;
		running = false;
	}
}
