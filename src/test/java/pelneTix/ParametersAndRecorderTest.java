/*
 * Drives the running majority model through its dialogs to check two things: model parameters
 * survive a write, a reload and a read, and the data recorder writes the share at each step. Each
 * test starts a fresh Program with the majority model and closes it afterwards, so the windows and
 * agents of one test do not reach the next. choose answers the file chooser that an action opens.
 * recorder fills the recorder dialog before a test clicks or inspects it.
 */
package pelneTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelneTix.Program.click;
import static pelneTix.Program.dialogOf;
import static pelneTix.Program.find;
import static pelneTix.Program.messageOf;
import static pelneTix.Program.onSwing;
import static pelneTix.Program.row;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import talnoNix.models.majority.World;

import pelneTix.dataRecorder.JConfigRecorder;

public class ParametersAndRecorderTest {

	Program program = Program.start("majority");

	@After
	public void close() {
		program.close();
	}

	/**
	 * Waits for the dialog that the action opens, then selects the file and approves it on the
	 * Swing thread. The empty task queued afterwards returns only once the Swing thread has run
	 * what the approval queued before it, so the test reads results that are already written.
	 */
	void choose(Runnable action, File file) throws Exception {
		JFileChooser chooser = find(dialogOf(action), JFileChooser.class);
		onSwing(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		onSwing(() -> { });
	}

	@Test
	public void writeReloadAndReadParameters() throws Exception {
		File file = File.createTempFile("majority", ".parameters");
		World world = (World) program.launcher.getEWorld();
		world.length = 7;
		world.density = 0.25;
		choose(() -> program.centralControl.writeModelParameters(), file);
		click(program.frame.getJPanelMain(), "Reload");
		// Reload replaces the world, so the variable is read again. The asserted 20 shows that the
		// reloaded model did not keep the 7 set before the write.
		world = (World) program.launcher.getEWorld();
		assertEquals(20, world.length);
		choose(() -> program.centralControl.readModelParameter(), file);
		assertEquals(7, world.length);
		assertEquals(0.25, world.density, 0);
		javax.swing.JTable table = program.frame.getJPanelMain().jPanelParameters.jTable;
		// The parameters table shows the value that was read: column 0 holds the name and column 1
		// its value.
		assertEquals(7, table.getValueAt(row(table, "length"), 1));
		file.delete();
	}

	/** The recorder dialog, with share and the file chosen. */
	JDialog recorder(String fileName) throws Exception {
		JDialog dialog = dialogOf(() -> Program.button(program.frame, "Recorder").doClick());
		JConfigRecorder config = find(dialog, JConfigRecorder.class);
		onSwing(() -> {
			find(config, JList.class).setSelectedValue("share", false);
			find(config, JTextField.class).setText(fileName);
		});
		return dialog;
	}

	@Test
	public void recordTheShareAtEachStep() throws Exception {
		File file = File.createTempFile("share", ".csv");
		click(recorder(file.getPath()), "OK");
		World world = (World) program.launcher.getEWorld();
		List<String> expected = new ArrayList<String>(List.of("time;share"));
		for (int step = 1; step <= 3; step++) {
			click(program.frame.getJPanelMain(), "Step");
			// Each line below the header is the step time as a double, a semicolon, then the share
			// after that step, for example "1.0;0.4".
			expected.add((double) step + ";" + world.share);
		}
		assertEquals(expected, Files.readAllLines(file.toPath()));
		file.delete();
	}

	@Test
	public void recorderWarnsWithoutAFile() throws Exception {
		// An empty file name makes OK open a warning dialog instead of starting the recorder.
		JDialog dialog = recorder("");
		assertTrue(messageOf(dialogOf(() -> Program.button(dialog, "OK").doClick())).startsWith("Please choose a file"));
	}
}
