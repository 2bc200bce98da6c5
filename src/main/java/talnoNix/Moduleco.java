package talnoNix;

import java.io.File;

import madkit.boot.Madkit;

import talnoNix.simulation.ModulecoLauncher;

import pelneTix.CentralControl;
import pelneTix.JFrameModuleco;

/**
 * Starts the program: the launcher, the central control and the main window. With an argument,
 * that model is launched at once with its default parameters.
 */
public class Moduleco {

	static String currentModelName = "";

	public static void main(String[] args) {
		ModulecoLauncher modulecoLauncher = new ModulecoLauncher();
		CentralControl centralControl = new CentralControl(modulecoLauncher);
		JFrameModuleco frame = new JFrameModuleco(centralControl);
		// The launcher must exist first, because the central control is built on it. The frame is
		// handed over before it is shown.
		centralControl.setModulecoBean(frame);
		frame.setVisible(true);
		if (args.length > 0) {
			// The model loads only once the window is visible.
			centralControl.loadDefaultModel(args[0]);
		}
	}

	public static String getCurrentModelName() {
		return currentModelName;
	}

	public static void setCurrentModelName(String modelName) {
		currentModelName = modelName;
	}

	public static Class getClass(String className) throws ClassNotFoundException {
		// Loads and initialises the class through MadKit's class loader, so classes MadKit can see
		// are found.
		return Class.forName(className, true, Madkit.getClassLoader());
	}

	/** The file models/<model>.parameters of the current model. */
	public static File getParametersFile() {
		// Relative to the working directory: model "majority" gives models/majority.parameters.
		return new File("models", currentModelName + ".parameters");
	}
}
