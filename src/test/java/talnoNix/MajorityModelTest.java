/*
 * Runs one step of the majority model on its 20 by 20 torus of 400 voters and recomputes each
 * voter's new opinion from the opinions saved before the step. A voter takes 1 when more than 4 of
 * its 8 neighbours hold 1, takes 0 when fewer than 4 do, and keeps its own opinion on a tie. After
 * end, the test walks every group and role of community moduleco to check that the launcher is the
 * only agent left in them.
 */
package talnoNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import madkit.kernel.Probe;

import org.junit.After;
import org.junit.Test;

import talnoNix.models.majority.Voter;
import talnoNix.models.majority.World;
import talnoNix.simulation.scheduling.ModulecoScheduler;

import pelneTix.Program;

public class MajorityModelTest {

	Program program = Program.start("majority");

	@After
	public void close() {
		program.close();
	}

	@Test
	public void launchStepAndEnd() throws Exception {
		World world = (World) program.launcher.getEWorld();
		assertEquals(400, world.agentSet.size());
		// the scheduler read the role "agent" of models/majority.parameters (late commit: see below)
		assertEquals("[agent, environment]", program.launcher.getSimulationControl().getEventList().toString());
		// agent 0 of the 20 x 20 torus: its 8 neighbours wrap around the edges
		List ids = new ArrayList();
		for (Object neighbour : ((Voter) world.agentSet.get(0)).getMediums()[0].getAgentsForRole("neighbour")) {
			ids.add(((Voter) neighbour).agentID);
		}
		// With ids laid out row by row (id = row * 20 + column), agent 0 has its upper row at 380
		// to 399 and its left column at 19 and 39. The list runs up-left, up, up-right, left,
		// right, down-left, down, down-right.
		assertEquals(List.of(399, 380, 381, 19, 1, 39, 20, 21), ids);

		int[] before = new int[400];
		for (int i = 0; i < 400; i++) {
			before[i] = ((Voter) world.agentSet.get(i)).opinion;
		}
		// late commit: every voter decides on the opinions before the step
		program.centralControl.simulationMstep();
		assertEquals(1.0, ModulecoScheduler.getGVT(), 0);
		int ones = 0;
		for (int i = 0; i < 400; i++) {
			Voter voter = (Voter) world.agentSet.get(i);
			int neighboursOne = 0;
			for (Object neighbour : voter.getMediums()[0].getAgentsForRole("neighbour")) {
				neighboursOne += before[((Voter) neighbour).agentID];
			}
			// For example, 5 neighbours holding 1 give 1, 3 give 0, and exactly 4 keep the voter's
			// opinion from before the step.
			int expected = neighboursOne > 4 ? 1 : neighboursOne < 4 ? 0 : before[i];
			assertEquals("voter " + i, expected, voter.opinion);
			ones += voter.opinion;
		}
		// share is the fraction of voters holding 1 after the step.
		assertEquals(ones / 400.0, world.share, 1e-9);

		program.launcher.end();
		for (String group : program.launcher.getExistingGroups("moduleco")) {
			for (String role : program.launcher.getExistingRoles("moduleco", group)) {
				for (Object agent : new Probe("moduleco", group, role).getCurrentAgentsList()) {
					assertTrue(role, agent == program.launcher);
				}
			}
		}
	}
}
