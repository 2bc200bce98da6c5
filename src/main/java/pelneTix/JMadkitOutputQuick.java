/*
 * Docks, at the bottom, a scrolling view of a text area the caller supplies; the per-step
 * updateImage does nothing here.
 */
package pelneTix;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import pelneTix.grapheco.AbstractCAgentRepresentation;

/**
 * View docked at the bottom: what the program prints.
 */
public class JMadkitOutputQuick extends AbstractCAgentRepresentation {

	public JMadkitOutputQuick(JTextArea outputGUI) {
		setLayout(new BorderLayout());
		setDefaultPosition(BOTTOM_POSITION);
		name = "MadKit Output";
		add(new JScrollPane(outputGUI), BorderLayout.CENTER);
	}

	public void updateImage() {
	}
}
