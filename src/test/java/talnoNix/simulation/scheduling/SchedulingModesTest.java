/*
 * Checks the three ways an activator runs the agents of a role: early commit, late commit and
 * discrete events. It also checks that the scheduler orders its activators and keeps its event
 * list sorted by date. Each Relay chain has three agents: each copies the value of the one before
 * it, and the first adds one to its own. The value that reaches the end of a chain therefore shows
 * whether each agent committed before the next computed, or all computed first.
 */
package talnoNix.simulation.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import talnoNix.modeleco.CAgent;

public class SchedulingModesTest {

	/** Takes the value of the agent before it, or its own value plus one for the first. */
	public static class Relay extends CAgent {
		Relay previous;
		public int value;
		int next;
		double delta = 1;
		int runs;

		Relay(String role, Relay previous) {
			this.previous = previous;
			createGroup(false, "moduleco", "engine", "engine", null);
			requestRole("moduleco", "engine", role, null);
		}

		public void compute() {
			// compute only stores the next value and commit makes it visible. What the next relay
			// in the chain reads depends on whether a commit came in between.
			next = previous == null ? value + 1 : previous.value;
			runs++;
		}

		public void commit() {
			value = next;
		}

		public double nextEventDeltaTime() {
			return delta;
		}
	}

	static Relay[] chain(String role) {
		Relay first = new Relay(role, null), second = new Relay(role, first);
		return new Relay[] { first, second, new Relay(role, second) };
	}

	@Test
	public void earlyLateAndDiscreteEventModes() {
		Relay[] early = chain("early");
		new EarlyCommitActivator("early", 1).execute(0, null);
		// In early commit each relay commits before the next one computes, so the first relay's 1
		// travels to the third within a single execute.
		assertEquals(1, early[2].value);

		Relay[] late = chain("late");
		SimEvent next = new LateCommitActivator("late", 1).execute(0, null);
		// In late commit all three compute from the old zeros before any commits, so only the
		// first relay changes. The returned event is due one time unit later.
		assertEquals(0, late[2].value);
		assertEquals(1, late[0].value);
		assertEquals(1.0, next.getOccurrenceDate(), 0);

		Relay[] events = chain("events");
		events[1].delta = 2;
		events[2].delta = 3;
		ModulecoScheduler.GVT = 0;
		ModulecoScheduler scheduler = new ModulecoScheduler();
		scheduler.addModulecoActivator(new ModulecoDiscreteEventActivator("events", 1));
		// Runs every event dated up to 6. The delta of each relay is the interval between its
		// runs, so the counts 6, 3 and 2 equal 6 divided by the deltas 1, 2 and 3.
		while (((SimEvent) scheduler.eventList.get(0)).getOccurrenceDate() <= 6) {
			scheduler.executeNextEvent();
		}
		assertEquals(6, events[0].runs);
		assertEquals(3, events[1].runs);
		assertEquals(2, events[2].runs);
	}

	@Test
	public void createActivatorByTypeAndSortedEvents() {
		ModulecoScheduler scheduler = new ModulecoScheduler();
		scheduler.createActivator("a", ModulecoScheduler.EARLY_COMMIT_MODE, 2);
		scheduler.createActivator("b", ModulecoScheduler.LATE_COMMIT_MODE, 1);
		scheduler.createActivator("c", "", 3);
		Object[] activators = scheduler.agentsActivators.toArray();
		// Activators come out ordered by the number passed last, not by the order they were
		// created. The empty mode string here gives a discrete event activator.
		assertTrue(activators[0] instanceof LateCommitActivator);
		assertTrue(activators[1] instanceof EarlyCommitActivator);
		assertTrue(activators[2] instanceof ModulecoDiscreteEventActivator);

		scheduler.eventList.clear();
		SimEvent first = new SimEvent(null, 1), second = new SimEvent(null, 1);
		scheduler.addEvent(new SimEvent(null, 3));
		scheduler.addEvent(first);
		scheduler.addEvent(new SimEvent(null, 2));
		scheduler.addEvent(second);
		scheduler.addEvent(new SimEvent(null, 0.5));
		double[] dates = new double[5];
		for (int i = 0; i < 5; i++) {
			dates[i] = ((SimEvent) scheduler.eventList.get(i)).getOccurrenceDate();
		}
		// addEvent places each event by date, whatever the order of the calls.
		assertEquals("[0.5, 1.0, 1.0, 2.0, 3.0]", java.util.Arrays.toString(dates));
		// an event equal in date goes after the one already there
		assertEquals(first, scheduler.eventList.get(1));
		assertEquals(second, scheduler.eventList.get(2));
	}
}
