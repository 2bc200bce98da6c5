package talnoNix.simulation;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.Iterator;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import madkit.kernel.Agent;
import madkit.kernel.Probe;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import talnoNix.Moduleco;
import talnoNix.modeleco.EWorld;
import talnoNix.simulation.scheduling.ModulecoScheduler;
import talnoNix.utils.dataRecorder.StatRecorder;
import talnoNix.utils.graphicalWatcher.GraphicalWatcher;

import pelneTix.CentralControl;
import pelneTix.utils.BeanTableModel;

/**
 * Creates and launches a model's world with its watchers and scheduler, and tells the interface
 * of each world step (it plays the role worldListener).
 */
public class ModulecoLauncher extends Agent {

	CentralControl centralControl;
	EWorld world;
	GraphicalWatcher graphicalWatcher;
	StatRecorder statRecorder;
	ModulecoScheduler scheduler;
	JTextArea outputGUI = new JTextArea();

	public ModulecoLauncher() {
		// What the program prints still reaches the console, and shows in outputGUI too.
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				// A single byte goes through the array version, so both paths reach the console
				// and outputGUI.
				write(new byte[] { (byte) b }, 0, 1);
			}

			public void write(byte[] b, int off, int len) {
				console.write(b, off, len);
				outputGUI.append(new String(b, off, len));
			}
		}, true));
	}

	public void setCentralControl(CentralControl centralControl) {
		this.centralControl = centralControl;
	}

	// Instancie le monde du modele et un nouvel enregistreur
	public void create(String model) {
		// Set first, so the parameters file refers to this model even if instantiation fails.
		Moduleco.setCurrentModelName(model);
		try {
			// "majority" gives talnoNix.models.majority.World. On failure the trace is printed and
			// world keeps its earlier value.
			world = (EWorld) Moduleco.getClass("talnoNix.models." + model + ".World").newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each create starts with a new recorder.
		statRecorder = new StatRecorder();
	}

	/** The scheduler comes last, since it schedules the agents present. */
	public void launch() {
		// The group is created before any role in it is requested.
		createGroup(false, "moduleco", "engine", "engine", null);
		requestRole("moduleco", "engine", "worldListener", null);
		launchAgent(world, "World", false);
		graphicalWatcher = new GraphicalWatcher();
		launchAgent(graphicalWatcher, "GraphicalWatcher", false);
		launchAgent(statRecorder, "StatRecorder", false);
		scheduler = new ModulecoScheduler();
		launchAgent(scheduler, "ModulecoScheduler", false);
	}

	/** Terminates the scheduler and kills every agent of the community moduleco but this one. */
	public void end() {
		// Null if launch never ran.
		if (scheduler != null) {
			scheduler.terminate();
		}
		String[] groups = getExistingGroups("moduleco");
		for (int g = 0; g < groups.length; g++) {
			String[] roles = getExistingRoles("moduleco", groups[g]);
			for (int r = 0; r < roles.length; r++) {
				for (Iterator i = new Probe("moduleco", groups[g], roles[r]).getAgentsIterator(); i.hasNext();) {
					Agent agent = (Agent) i.next();
					// This agent is kept, so it can create and launch again.
					if (agent != this) {
						killAgent(agent);
					}
				}
			}
		}
	}

	/** Called at each world step: draws the views and the iteration on the Swing thread. */
	public void updateImage() {
		Runnable update = new Runnable() {
			public void run() {
				centralControl.updateImage();
				centralControl.updateIter((int) ModulecoScheduler.getGVT());
			}
		};
		try {
			// invokeAndWait cannot be called from the event dispatch thread. Elsewhere it blocks
			// the step until the views have been drawn.
			if (SwingUtilities.isEventDispatchThread()) {
				update.run();
			} else {
				SwingUtilities.invokeAndWait(update);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Writes each parameter of the world as <parameter name="..." value="..."/>. */
	public void writeModelParameters(File file) {
		try {
			// The encoding matches the XML declaration written next.
			PrintWriter out = new PrintWriter(file, "UTF-8");
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			out.println("<parameters>");
			for (Iterator i = BeanTableModel.getParameterFields(world).iterator(); i.hasNext();) {
				Field field = (Field) i.next();
				// Primitives are boxed and written with toString: length 20 gives value="20".
				out.println("  <parameter name=\"" + field.getName() + "\" value=\"" + field.get(world) + "\"/>");
			}
			out.println("</parameters>");
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Sets every field of the world named by a parameter element of the file. */
	public void readModelParameters(File file) {
		try {
			// The first failure, whether an unknown name or a value that does not convert, stops
			// the loop. Parameters read before it stay set.
			NodeList nl = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("parameter");
			for (int i = 0; i < nl.getLength(); i++) {
				Element parameter = (Element) nl.item(i);
				BeanTableModel.setField(world, world.getClass().getField(parameter.getAttribute("name")), parameter.getAttribute("value"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public EWorld getEWorld() {
		return world;
	}

	public GraphicalWatcher getGraphicalWatcher() {
		return graphicalWatcher;
	}

	public ModulecoScheduler getSimulationControl() {
		return scheduler;
	}

	public StatRecorder getRecorder() {
		return statRecorder;
	}

	public StatRecorder getStatRecorder() {
		return statRecorder;
	}

	public JTextArea getOutputGUI() {
		return outputGUI;
	}
}
