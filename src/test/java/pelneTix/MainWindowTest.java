/*
 * Drives the main window of the majority model through Program and checks menus, parameter
 * editing, stepping, views, the agent editors, agent launching and scheduling. Each test assigns
 * program before anything else, and close() shuts it down after every test. Several expected
 * numbers follow from the default torus side of 20, which gives 400 voters.
 */
package pelneTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static pelneTix.Program.button;
import static pelneTix.Program.click;
import static pelneTix.Program.dialogOf;
import static pelneTix.Program.find;
import static pelneTix.Program.messageOf;
import static pelneTix.Program.onSwing;
import static pelneTix.Program.row;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import madkit.kernel.Probe;

import org.junit.After;
import org.junit.Test;

import talnoNix.modeleco.EWorld;
import talnoNix.models.majority.GridView;
import talnoNix.models.majority.Voter;
import talnoNix.simulation.scheduling.SchedulerPanel;

import pelneTix.cAgentEditor.JAgentLinksEditor;
import pelneTix.highLevelPerf.JPanelMiddle;

public class MainWindowTest {

	/**
	 * Assigned first by every test, because close() calls it unconditionally.
	 */
	Program program;

	@After
	public void close() {
		program.close();
	}

	static List<String> texts(JMenu menu) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < menu.getItemCount(); i++) {
			texts.add(menu.getItem(i).getText());
		}
		return texts;
	}

	@Test
	public void startsWithTheModelOfItsArgument() {
		program = Program.start("majority");
		JMenu window = program.frame.getJMenuBar().getMenu(0);
		assertEquals("Show View", window.getItem(0).getText());
		// The order of the Show View items is checked, not just their presence.
		assertEquals(List.of("GridView", "Model Parameters", "MadKit Output", "Agents Editor"), texts(program.frame.jMenuShowView));
		assertTrue(button(program.frame, "Start").isEnabled());
		assertTrue(((Component) program.view("GridView")).isShowing());
	}

	@Test
	public void openModelEditParametersAndValidate() throws Exception {
		program = new Program();
		assertFalse(button(program.frame, "Step").isEnabled());
		JDialog chooser = dialogOf(() -> program.centralControl.openJFileChooserForModele());
		assertEquals("majority", find(chooser, JComboBox.class).getItemAt(0));
		click(chooser, "OK");
		onSwing(() -> { });
		assertEquals("Moduleco - majority", program.frame.getTitle());
		JPanelParameters parameters = program.frame.getJPanelMain().jPanelParameters;
		JTable table = parameters.jTable;
		int length = row(table, "length");
		// The mouse moves to x = 5, two pixels below the top of the length row's name cell, so the
		// tooltip of that row is read.
		MouseEvent over = new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, 5, table.getCellRect(length, 0, false).y + 2, 0, false);
		assertEquals("Side of the torus: length * length voters", table.getToolTipText(over));
		// "ten" does not convert to an int, so a warning dialog appears and the value stays at its
		// default of 20.
		assertTrue(messageOf(dialogOf(() -> table.setValueAt("ten", length, 1))).contains("not a valid value"));
		assertEquals(20, table.getValueAt(length, 1));
		onSwing(() -> table.setValueAt("10", length, 1));
		click(parameters, "Validate");
		// A length of 10 gives 10 * 10 = 100 agents.
		assertEquals(100, program.launcher.getEWorld().agentSet.size());
		assertEquals(List.of("GridView", "Model Parameters", "MadKit Output", "Agents Editor"), texts(program.frame.jMenuShowView));
		assertTrue(button(program.frame, "Start").isEnabled());
	}

	@Test
	public void stepStartStopTerminateAndReload() throws Exception {
		program = Program.start("majority");
		JPanelMain main = program.frame.getJPanelMain();
		click(main, "Step");
		assertEquals("Iteration : 1", main.jLabelIter.getText());
		click(main, "Start");
		// Polls every 50 ms, at most 100 times, until the label reaches iteration 5.
		for (int i = 0; i < 100 && Integer.parseInt(main.jLabelIter.getText().substring("Iteration : ".length())) < 5; i++) {
			Thread.sleep(50);
		}
		click(main, "Stop");
		Thread.sleep(200);
		String stopped = main.jLabelIter.getText();
		Thread.sleep(300);
		// The label must not move during the 300 ms after the first read, which proves Stop halted
		// the stepping.
		assertEquals(stopped, main.jLabelIter.getText());
		click(main, "Terminate");
		click(main, "Step");
		// After Terminate, Step must no longer advance the iteration.
		assertEquals(stopped, main.jLabelIter.getText());

		EWorld world = program.launcher.getEWorld();
		click(main, "Reload");
		assertEquals("Iteration : 0", main.jLabelIter.getText());
		assertFalse(button(main, "Step").isEnabled());
		assertTrue(main.jPanelParameters.isShowing());
		assertNotSame(world, program.launcher.getEWorld());
		// Reload must leave no agent in role agent, while a new world replaces the old one.
		assertEquals(0, new Probe("moduleco", "engine", "agent").getCurrentAgentsList().size());
	}

	@Test
	public void showViewResetPerspectiveAndDockingHierarchy() throws Exception {
		program = Program.start("majority");
		JMenu window = program.frame.getJMenuBar().getMenu(0);
		Component output = (Component) program.view("MadKit Output");
		assertFalse(output.isShowing());
		click(program.frame.jMenuShowView.getPopupMenu(), "MadKit Output");
		assertTrue(output.isShowing());

		JPanelMiddle middle = program.frame.getJPanelMain().jPanelMiddle;
		JSplitPane split = find(middle, JSplitPane.class);
		onSwing(() -> { });
		int placed = split.getDividerLocation();
		onSwing(() -> split.setDividerLocation(100));
		click(window.getPopupMenu(), "Reset Perspective");
		onSwing(() -> { });
		assertEquals(placed, split.getDividerLocation());
		String hierarchy = messageOf(dialogOf(() -> button(window.getPopupMenu(), "Docking Hierarchy").doClick()));
		assertTrue(hierarchy, hierarchy.matches("(?s)Agents \\(left\\) :\\n    GridView\\n.*Tab 4\\n.*Model Parameters\\n.*Agents Editor\\n"));
	}

	@Test
	public void agentsEditorListsARoleAndEditsAnAgent() throws Exception {
		program = Program.start("majority");
		JAgentEditorQuick quick = (JAgentEditorQuick) program.view("Agents Editor");
		onSwing(() -> {
			quick.jComboBoxCommunities.setSelectedItem("moduleco");
			quick.jComboBoxGroups.setSelectedItem("engine");
			quick.jComboBoxRoles.setSelectedItem("agent");
		});
		// 400 agents are expected, the 20 * 20 voters of the default world.
		assertEquals(400, quick.jListAgent.getModel().getSize());
		assertTrue(messageOf(dialogOf(() -> quick.jButtonEdit.doClick())).startsWith("No agent selected"));
		onSwing(() -> quick.jListAgent.setSelectedIndex(3));
		JDialog editor = dialogOf(() -> quick.jButtonEdit.doClick());
		// The title follows EAgent.toString, which is "Agent " followed by agentID.
		assertEquals("Agent 3", editor.getTitle());
		JTable fields = find(editor, JTable.class);
		assertEquals(3, fields.getValueAt(row(fields, "agentID"), 1));
	}

	@Test
	public void gridClicksEditAnAgentAndItsLinks() throws Exception {
		program = Program.start("majority");
		GridView grid = (GridView) program.view("GridView");
		onSwing(() -> { });
		// This computes the same cell side as GridView.cellSize for length 20.
		int cell = Math.min(grid.getWidth(), grid.getHeight()) / 20;
		Voter voter = (Voter) program.launcher.getEWorld().agentSet.get(1);
		// The click at x = cell + 1 and y = 1 falls in row 0, column 1, which is index 1 and
		// therefore agent 1.
		JDialog editor = dialogOf(() -> grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, cell + 1, 1, 1, false, MouseEvent.BUTTON1)));
		assertEquals("Agent 1", editor.getTitle());
		JTable fields = find(editor, JTable.class);
		int opinion = row(fields, "opinion");
		// 1 - opinion flips the opinion between 0 and 1.
		onSwing(() -> fields.setValueAt("" + (1 - voter.opinion), opinion, 1));
		assertEquals(voter.opinion, fields.getValueAt(opinion, 1));
		assertTrue(program.view("Agent 1") != null);
		onSwing(() -> editor.dispose());

		JDialog links = dialogOf(() -> grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_DOWN_MASK, cell + 1, 1, 1, false, MouseEvent.BUTTON3)));
		JAgentLinksEditor linksEditor = find(links, JAgentLinksEditor.class);
		JList neighbours = find(linksEditor, JList.class);
		// Each voter on the torus has 8 surrounding neighbours.
		assertEquals(8, neighbours.getModel().getSize());
		assertTrue(messageOf(dialogOf(() -> button(linksEditor, "Remove").doClick())).startsWith("No neighbour selected"));
		onSwing(() -> neighbours.setSelectedIndex(0));
		click(linksEditor, "Remove");
		// Removing one of the 8 neighbours leaves 7.
		assertEquals(7, voter.getMediums()[0].getAgentsForRole("neighbour").size());
		onSwing(() -> find(linksEditor, JComboBox.class).setSelectedIndex(380));
		click(linksEditor, "Add");
		// The added agent is appended at index 7, after the 7 that remain.
		assertEquals(program.launcher.getEWorld().agentSet.get(380), neighbours.getModel().getElementAt(7));
		click(links, "OK");
	}

	@Test
	public void neighbourhoodLaunchAgentSchedulingAndBottomViews() throws Exception {
		program = Program.start("majority");
		JPanelMain main = program.frame.getJPanelMain();
		click(main, "Neighbourhood");
		// Agent 0 sits at row 0, column 0 of the 20-wide torus, so its neighbours wrap around: row
		// 19 gives 399, 380 and 381; row 0 gives 19 and 1; row 1 gives 39, 20 and 21.
		assertTrue(program.launcher.getOutputGUI().getText().contains("\n0\n\t399\n\t380\n\t381\n\t19\n\t1\n\t39\n\t20\n\t21\n1\n"));

		JDialog launch = dialogOf(() -> button(main, "Launch agent").doClick());
		onSwing(() -> find(launch, JTextField.class).setText(Voter.class.getName()));
		click(launch, "OK");
		onSwing(() -> { });
		// The one extra voter launched brings the count from 400 to 401.
		assertEquals(401, new Probe("moduleco", "engine", "agent").getCurrentAgentsList().size());
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.err is captured to read the printed exception, and the finally block restores it
		// so later output is not lost.
		System.setErr(new PrintStream(printed, true));
		try {
			program.centralControl.launchMadkitAgent("talnoNix.NoSuchAgent");
		} finally {
			System.setErr(err);
		}
		assertTrue(printed.toString().startsWith("java.lang.ClassNotFoundException: talnoNix.NoSuchAgent"));

		JDialog scheduling = dialogOf(() -> button(main, "Scheduling").doClick());
		JList activators = find(find(scheduling, SchedulerPanel.class), JList.class);
		onSwing(() -> activators.setSelectedIndex(0));
		click(scheduling, "DOWN");
		// Moving the first activator down puts environment first, so the initial order was agent,
		// then environment; the UP step restores it.
		assertEquals("environment", activators.getModel().getElementAt(0));
		onSwing(() -> activators.setSelectedIndex(1));
		click(scheduling, "UP");
		assertEquals("agent", activators.getModel().getElementAt(0));
		click(scheduling, "OK");

		JTable parameters = ((JConfigModelParameterQuick) program.view("Model Parameters")).jTable;
		onSwing(() -> parameters.setValueAt("0.8", row(parameters, "density"), 1));
		// Editing a cell of the Model Parameters view sets the world's density field directly.
		assertEquals(0.8, ((talnoNix.models.majority.World) program.launcher.getEWorld()).density, 0);
		System.out.println("printed by the program");
		// The launcher's constructor replaced System.out, so printed text also appears in its
		// output area.
		assertTrue(program.launcher.getOutputGUI().getText().contains("printed by the program\n"));
	}
}
