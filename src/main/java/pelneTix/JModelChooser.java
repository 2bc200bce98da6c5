/*
 * Lists the models whose parameters files sit in the models folder under the working directory and
 * lets the user pick one in a combo dialog. showModelChooser returns APPROVE_OPTION or
 * CANCEL_OPTION, and getSelectedModel then gives the choice.
 */
package pelneTix;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Asks which model to open, among those whose parameters file lies in models/.
 */
public class JModelChooser {

	public static final int APPROVE_OPTION = 0;
	public static final int CANCEL_OPTION = 1;

	Component parent;
	String defaultModel;
	String selectedModel;

	public JModelChooser(Component parent, String defaultModel) {
		this.parent = parent;
		this.defaultModel = defaultModel;
	}

	public int showModelChooser() {
		List models = new ArrayList();
		// list() returns null when the folder is missing; the loop test turns that into an empty
		// list, and so into the warning below.
		String[] files = new File("models").list();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].endsWith(".parameters")) {
				// Strips the suffix, so "prey.parameters" becomes "prey".
				models.add(files[i].substring(0, files[i].length() - ".parameters".length()));
			}
		}
		Collections.sort(models);
		if (models.isEmpty()) {
			JOptionPane.showMessageDialog(parent, "No model found in " + new File("models").getAbsolutePath(),
					"Warning", JOptionPane.WARNING_MESSAGE);
			return CANCEL_OPTION;
		}
		// Pre-selects defaultModel; cancelling or closing the dialog yields null, which is
		// reported as CANCEL_OPTION.
		selectedModel = (String) JOptionPane.showInputDialog(parent, "Model :", "Open model",
				JOptionPane.QUESTION_MESSAGE, null, models.toArray(), defaultModel);
		return selectedModel == null ? CANCEL_OPTION : APPROVE_OPTION;
	}

	public String getSelectedModel() {
		return selectedModel;
	}
}
