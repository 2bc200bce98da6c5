package pelneTix.grapheco;

import javax.swing.Icon;
import javax.swing.JPanel;

import talnoNix.modeleco.CAgent;

import pelneTix.CentralControl;

/**
 * A representation drawn in a panel. Views of the agents go left (the default), charts right,
 * text views at the bottom.
 */
public abstract class AbstractCAgentRepresentation extends JPanel implements CAgentRepresentation {

	public static final String LEFT_POSITION = "left";
	public static final String RIGHT_POSITION = "right";
	public static final String BOTTOM_POSITION = "bottom";

	/**
	 * The default name is the simple class name. Subclasses set their own in their constructor.
	 */
	protected String name = getClass().getSimpleName();
	protected CentralControl centralControl;
	protected CAgent cAgent;
	/**
	 * The position stays left unless a subclass calls setDefaultPosition.
	 */
	String defaultPosition = LEFT_POSITION;

	public void setCentralControl(CentralControl centralControl) {
		this.centralControl = centralControl;
	}

	public void setCAgent(CAgent cAgent) {
		this.cAgent = cAgent;
	}

	public String getName() {
		return name;
	}

	public Icon getIcon() {
		// null means no icon.
		return null;
	}

	public String getDefaultPosition() {
		return defaultPosition;
	}

	public void setDefaultPosition(String defaultPosition) {
		this.defaultPosition = defaultPosition;
	}
}
