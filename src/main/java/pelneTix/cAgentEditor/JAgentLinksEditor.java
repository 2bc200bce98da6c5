/*
 * Edits the links of one agent through the first entry of its mediums array. The list shows the
 * agents in role "neighbour" there, Remove and Add change that role, and each change refreshes the
 * list from the medium.
 */
package pelneTix.cAgentEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import talnoNix.modeleco.EAgent;

/**
 * The neighbours of an agent (role "neighbour" of its medium 0): Remove takes the selected one
 * away, Add links another agent of the world.
 */
public class JAgentLinksEditor extends JPanel {

	EAgent agent;
	JList jListNeighbours = new JList();
	JComboBox jComboBoxAgents;
	JButton jButtonRemove = new JButton("Remove");
	JButton jButtonAdd = new JButton("Add");

	public JAgentLinksEditor(EAgent agent) {
		this.agent = agent;
		setLayout(new BorderLayout());
		// The agent choices are taken once from the world's agent set, so agents made later do not
		// appear.
		jComboBoxAgents = new JComboBox(agent.getWorld().agentSet.toArray());
		updateList();
		add(new JScrollPane(jListNeighbours), BorderLayout.CENTER);
		JPanel jPanelButtons = new JPanel(new GridLayout(3, 1));
		jPanelButtons.add(jButtonRemove);
		jPanelButtons.add(jComboBoxAgents);
		jPanelButtons.add(jButtonAdd);
		add(jPanelButtons, BorderLayout.EAST);
		jButtonRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				EAgent neighbour = (EAgent) jListNeighbours.getSelectedValue();
				// With nothing selected the medium is left unchanged.
				if (neighbour == null) {
					JOptionPane.showMessageDialog(JAgentLinksEditor.this, "No neighbour selected! Please select one in the list.",
							"Warning", JOptionPane.WARNING_MESSAGE);
				} else {
					JAgentLinksEditor.this.agent.getMediums()[0].removeAgent("neighbour", neighbour);
					updateList();
				}
			}
		});
		jButtonAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The agent chosen in the combo is added as it is; the list then shows what the
				// medium holds.
				JAgentLinksEditor.this.agent.getMediums()[0].addAgent("neighbour", (EAgent) jComboBoxAgents.getSelectedItem());
				updateList();
			}
		});
	}

	void updateList() {
		jListNeighbours.setListData(agent.getMediums()[0].getAgentsForRole("neighbour").toArray());
	}

	/** Opens the editor in a modal dialog. */
	public void showAgentLinksEditor(Component owner) {
		// Modal: this returns when the dialog is closed, with every change already applied.
		JOptionPane.showMessageDialog(owner, this, "Links of " + agent, JOptionPane.PLAIN_MESSAGE);
	}
}
