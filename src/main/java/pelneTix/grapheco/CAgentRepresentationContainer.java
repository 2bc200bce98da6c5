/*
 * Groups representations so they can be driven as one. updateImage and setCAgent are passed on to
 * each member in the order it was added, and iterator exposes the members to callers such as the
 * main panel. Subclasses supply the file chooser.
 */
package pelneTix.grapheco;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFileChooser;

import talnoNix.modeleco.CAgent;

/**
 * A representation made of other representations: updating it updates each of them.
 */
public abstract class CAgentRepresentationContainer implements CAgentRepresentation {

	List listRepresentations = new ArrayList();

	public abstract JFileChooser getJFileChooser();

	public void addCAgentRepresentation(CAgentRepresentation agentRepresentation) {
		listRepresentations.add(agentRepresentation);
	}

	public Iterator iterator() {
		return listRepresentations.iterator();
	}

	public void clearAllAgentRepresentation() {
		listRepresentations.clear();
	}

	public void updateImage() {
		for (Iterator i = iterator(); i.hasNext();) {
			((CAgentRepresentation) i.next()).updateImage();
		}
	}

	public void setCAgent(CAgent cAgent) {
		for (Iterator i = iterator(); i.hasNext();) {
			((CAgentRepresentation) i.next()).setCAgent(cAgent);
		}
	}

	public String getName() {
		return "Container";
	}
}
