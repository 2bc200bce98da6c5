/*
 * Shows the current agent's fields in an editable table docked at the bottom. setCAgent swaps in a
 * table model over the new agent, and updateImage repaints each step so values the model changes
 * appear.
 */
package pelneTix;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import talnoNix.modeleco.CAgent;

import pelneTix.grapheco.AbstractCAgentRepresentation;
import pelneTix.utils.BeanTableModel;

/**
 * View docked at the bottom: the parameters of the world, editable while it runs.
 */
public class JConfigModelParameterQuick extends AbstractCAgentRepresentation {

	JTable jTable = new JTable();

	public JConfigModelParameterQuick() {
		setLayout(new BorderLayout());
		setDefaultPosition(BOTTOM_POSITION);
		name = "Model Parameters";
		add(new JScrollPane(jTable), BorderLayout.CENTER);
	}

	public void setCAgent(CAgent cAgent) {
		super.setCAgent(cAgent);
		jTable.setModel(new BeanTableModel(cAgent));
	}

	public void updateImage() {
		jTable.repaint();
	}
}
