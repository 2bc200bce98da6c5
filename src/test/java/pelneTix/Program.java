package pelneTix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import talnoNix.simulation.ModulecoLauncher;

/**
 * The program as Moduleco.main joins it, for the tests, and ways to drive its dialogs.
 */
public class Program {

	public ModulecoLauncher launcher = new ModulecoLauncher();
	public CentralControl centralControl = new CentralControl(launcher);
	/**
	 * Built in this order because each piece takes the one before it.
	 */
	public JFrameModuleco frame = new JFrameModuleco(centralControl);

	public Program() {
		// The control learns of the frame only once both exist.
		centralControl.setModulecoBean(frame);
		frame.setVisible(true);
	}

	public static Program start(String model) {
		Program program = new Program();
		program.centralControl.loadDefaultModel(model);
		return program;
	}

	/** The representation of that name, among the views of the running model. */
	public Object view(String name) {
		for (java.util.Iterator i = centralControl.getAgentRepresentationContainer().iterator(); i.hasNext();) {
			pelneTix.grapheco.CAgentRepresentation view = (pelneTix.grapheco.CAgentRepresentation) i.next();
			if (name.equals(view.getName())) {
				return view;
			}
		}
		// Null when no view has that name.
		return null;
	}

	/** The row of the table whose first column holds that name. */
	public static int row(javax.swing.JTable table, String name) {
		for (int row = 0; row < table.getRowCount(); row++) {
			if (name.equals(table.getValueAt(row, 0))) {
				return row;
			}
		}
		// -1 when no row holds the name.
		return -1;
	}

	/**
	 * Ends the simulation, takes the launcher out of the organisation and disposes every window,
	 * including dialogs a failed test left open.
	 */
	public void close() {
		launcher.end();
		launcher.killAgent(launcher);
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	public static void onSwing(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	/** Runs the action later on the Swing thread and returns the dialog it opens. */
	public static JDialog dialogOf(Runnable action) throws Exception {
		// Windows already showing, so a dialog that was open before is not taken for the new one.
		java.util.List before = new java.util.ArrayList();
		for (Window window : Window.getWindows()) {
			if (window.isShowing()) {
				before.add(window);
			}
		}
		// invokeLater rather than invokeAndWait, because a modal dialog would block the Swing
		// thread until it closes.
		SwingUtilities.invokeLater(action);
		// Waits at most 100 × 50 ms, that is 5 seconds.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && !before.contains(window)) {
					return (JDialog) window;
				}
			}
		}
		throw new AssertionError("no dialog opened");
	}

	/** The message of the option pane of the dialog, which it then closes. */
	public static String messageOf(JDialog dialog) throws Exception {
		String message = find(dialog, JOptionPane.class).getMessage().toString();
		onSwing(() -> dialog.dispose());
		return message;
	}

	/**
	 * Depth first, in component order; the container itself is not checked, and null is returned
	 * when nothing matches.
	 */
	public static <T extends Component> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static AbstractButton button(Container container, String text) {
		for (Component component : container.getComponents()) {
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
				return (AbstractButton) component;
			}
			if (component instanceof Container) {
				AbstractButton found = button((Container) component, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the button of the toolbar or dialog on the Swing thread. */
	public static void click(Container container, String text) throws Exception {
		// A missing button throws NullPointerException, which invokeAndWait rethrows wrapped in an
		// InvocationTargetException.
		onSwing(() -> button(container, text).doClick());
	}
}
