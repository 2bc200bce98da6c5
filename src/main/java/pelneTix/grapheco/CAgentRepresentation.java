package pelneTix.grapheco;

import javax.swing.Icon;

import talnoNix.modeleco.CAgent;

import pelneTix.CentralControl;

/**
 * A view of an agent (usually the world), placed in the middle panel by its default position.
 */
public interface CAgentRepresentation {

	public void setCentralControl(CentralControl centralControl);

	/**
	 * The agent to draw.
	 */
	public void setCAgent(CAgent cAgent);

	public String getName();

	public Icon getIcon();

	/** Draws the agent's current state; called at each world step. */
	public void updateImage();

	/**
	 * AbstractCAgentRepresentation defines left, right and bottom as the values of this.
	 */
	public String getDefaultPosition();

	public void setDefaultPosition(String defaultPosition);
}
