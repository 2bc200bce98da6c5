/*
 * Shows every field of one agent in an editable table that can be opened in its own dialog. The
 * dialog title is the agent's toString, and updateImage repaints so the table re-reads the values
 * after each step.
 */
package pelneTix.cAgentEditor;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import talnoNix.modeleco.EAgent;

import pelneTix.grapheco.AbstractCAgentRepresentation;
import pelneTix.utils.BeanTableModel;

/**
 * The fields of an agent, editable, refreshed at each world step.
 */
public class JAgentEditor extends AbstractCAgentRepresentation {

	EAgent agent;
	BeanTableModel beanTableModel;

	public JAgentEditor(EAgent agent) {
		this.agent = agent;
		name = agent.toString();
		setLayout(new BorderLayout());
		beanTableModel = new BeanTableModel(agent);
		add(new JScrollPane(new JTable(beanTableModel)), BorderLayout.CENTER);
	}

	/** Opens this editor in a non-modal dialog. */
	public void showAgentEditor(Component owner) {
		// Non-modal, so this returns at once and the dialog stays open while the model runs.
		JDialog dialog = new JDialog(JOptionPane.getFrameForComponent(owner), name, false);
		dialog.getContentPane().add(this);
		dialog.setSize(300, 200);
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
	}

	public void updateImage() {
		repaint();
	}
}
