/*
 * Builds the main window content: a tool bar whose buttons forward to CentralControl, and a centre
 * area. The centre holds either a JPanelParameters for a model's parameters before launch or a
 * JPanelMiddle with the running model's views. loadJPanelParameters and loadJPanelMiddle swap one
 * for the other. The control buttons stay disabled until setControlButtonEnable(true) is called,
 * and the iteration label is set from outside through updateIter.
 */
package pelneTix;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import talnoNix.simulation.scheduling.SchedulerPanel;

import pelneTix.grapheco.CAgentRepresentation;
import pelneTix.highLevelPerf.JPanelMiddle;

/**
 * The tool bar above, and in the middle either the parameters of the model to launch or the views
 * of the running model.
 */
public class JPanelMain extends JPanel implements ActionListener {

	CentralControl centralControl;
	JToolBar jToolBar = new JToolBar();
	JLabel jLabelIter = new JLabel();
	/** The buttons that need a launched model: Start to Launch agent. */
	JButton[] controlButtons;
	public JPanelParameters jPanelParameters;
	public JPanelMiddle jPanelMiddle;

	public JPanelMain(CentralControl centralControl) {
		this.centralControl = centralControl;
		setLayout(new BorderLayout());
		// barre d'outil
		addButton("Open model");
		addButton("Read parameters");
		addButton("Write parameters");
		addButton("Recorder");
		jToolBar.addSeparator();
		String[] controls = { "Start", "Step", "Stop", "Terminate", "Reload", "Line chart", "Bar chart",
				"Pie chart", "Scheduling", "Neighbourhood", "Launch agent" };
		// The array holds the eleven controls so they can be switched together; the four buttons
		// added before the separator are not in it and stay enabled.
		controlButtons = new JButton[controls.length];
		for (int i = 0; i < controls.length; i++) {
			controlButtons[i] = addButton(controls[i]);
		}
		jToolBar.addSeparator();
		jToolBar.add(jLabelIter);
		// Shows "Iteration : 0" before any model runs.
		updateIter(0);
		setControlButtonEnable(false);
		add(jToolBar, BorderLayout.NORTH);
		jPanelMiddle = new JPanelMiddle(centralControl);
		add(jPanelMiddle, BorderLayout.CENTER);
	}

	/**
	 * Every button shares this panel as listener, and its action command defaults to its text,
	 * which actionPerformed matches. Renaming a button therefore means renaming its string there
	 * too.
	 */
	private JButton addButton(String text) {
		JButton button = new JButton(text);
		button.addActionListener(this);
		jToolBar.add(button);
		return button;
	}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if ("Open model".equals(command)) {
			centralControl.openJFileChooserForModele();
		} else if ("Read parameters".equals(command)) {
			centralControl.readModelParameter();
		} else if ("Write parameters".equals(command)) {
			centralControl.writeModelParameters();
		} else if ("Recorder".equals(command)) {
			centralControl.showJConfigRecorder();
		} else if ("Start".equals(command)) {
			centralControl.simulationStart();
		} else if ("Step".equals(command)) {
			centralControl.simulationMstep();
		} else if ("Stop".equals(command)) {
			centralControl.simulationStop();
		} else if ("Terminate".equals(command)) {
			centralControl.simulationTerminate();
		} else if ("Reload".equals(command)) {
			centralControl.reload();
		} else if ("Line chart".equals(command)) {
			centralControl.createChart(CentralControl.LINE_CHART);
		} else if ("Bar chart".equals(command)) {
			centralControl.createChart(CentralControl.BAR_CHART);
		} else if ("Pie chart".equals(command)) {
			centralControl.createChart(CentralControl.PIE_CHART);
		} else if ("Scheduling".equals(command)) {
			// Shows a SchedulerPanel for the launcher's simulation control inside a modal message
			// dialog.
			JOptionPane.showMessageDialog(this, new SchedulerPanel(centralControl.modulecoLauncher.getSimulationControl()),
					"Scheduling", JOptionPane.PLAIN_MESSAGE);
		} else if ("Neighbourhood".equals(command)) {
			centralControl.displayNeighbourhood();
		} else if ("Launch agent".equals(command)) {
			String className = JOptionPane.showInputDialog(this, "Class of the agent to launch :");
			// A cancelled input gives null and launches nothing.
			if (className != null) {
				centralControl.launchMadkitAgent(className);
			}
		}
	}

	/**
	 * Acts only on the controls from Start to Launch agent.
	 */
	public void setControlButtonEnable(boolean enable) {
		for (int i = 0; i < controlButtons.length; i++) {
			controlButtons[i].setEnabled(enable);
		}
	}

	public void updateIter(int iter) {
		jLabelIter.setText("Iteration : " + iter);
	}

	public void loadJPanelParameters(Object bean) {
		// Puts a fresh parameters table over bean in the centre in place of whatever was there.
		// revalidate and repaint make the swap show on a panel that is already visible.
		removeJPanelParameters();
		remove(jPanelMiddle);
		jPanelParameters = new JPanelParameters(centralControl, bean);
		add(jPanelParameters, BorderLayout.CENTER);
		revalidate();
		repaint();
	}

	public void removeJPanelParameters() {
		// Removing a component that is not a child does nothing, so this is harmless when the
		// table is already gone; the field keeps its old reference.
		if (jPanelParameters != null) {
			remove(jPanelParameters);
		}
	}

	/** A new middle panel, holding every representation of the container. */
	public void loadJPanelMiddle() {
		// The old middle panel is discarded. Views are re-added from the container so the new
		// panel matches its current content, in iteration order.
		removeJPanelParameters();
		remove(jPanelMiddle);
		jPanelMiddle = new JPanelMiddle(centralControl);
		for (Iterator i = centralControl.getAgentRepresentationContainer().iterator(); i.hasNext();) {
			addAgentRepresentation((CAgentRepresentation) i.next());
		}
		add(jPanelMiddle, BorderLayout.CENTER);
		revalidate();
		repaint();
	}

	public void addAgentRepresentation(CAgentRepresentation agentRepresentation) {
		// Goes to whichever middle panel is current at the time of the call.
		jPanelMiddle.addAgentRepresentation(agentRepresentation);
	}

	public void showView(String viewName) {
		jPanelMiddle.showView(viewName);
	}

	public void resetPerspective() {
		jPanelMiddle.resetPerspective();
	}
}
