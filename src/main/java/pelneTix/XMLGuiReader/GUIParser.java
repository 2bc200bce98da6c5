/*
 * Parses an XML resource, loaded through the MadKit class loader, into a DOM once at construction,
 * and builds Swing menu parts from it on demand. getJMenu gives the top-level menus, and
 * getJMenuItem gives the contents of one of them for the caller to add to the matching menu.
 */
package pelneTix.XMLGuiReader;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.xml.parsers.DocumentBuilderFactory;

import madkit.boot.Madkit;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the menus of the window from an XML resource: each top <menu text> holds <item text
 * command>, <menu text> (a sub-menu) and <separator/> elements.
 */
public class GUIParser {

	Document document;

	public GUIParser(String resource) {
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(Madkit.getClassLoader().getResourceAsStream(resource));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The top menus, empty. */
	public List getJMenu() {
		List menus = new ArrayList();
		NodeList nl = document.getDocumentElement().getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			// Only direct children of the root count; whitespace text nodes and other elements are
			// skipped.
			if ("menu".equals(nl.item(i).getNodeName())) {
				menus.add(new JMenu(((Element) nl.item(i)).getAttribute("text")));
			}
		}
		return menus;
	}

	/** The components of the top menu named menuText. */
	public List getJMenuItem(String menuText) {
		List items = new ArrayList();
		NodeList menus = document.getDocumentElement().getChildNodes();
		for (int i = 0; i < menus.getLength(); i++) {
			Node menu = menus.item(i);
			// Every top menu with this text contributes its children, in document order.
			if (!"menu".equals(menu.getNodeName()) || !menuText.equals(((Element) menu).getAttribute("text"))) {
				continue;
			}
			NodeList nl = menu.getChildNodes();
			for (int j = 0; j < nl.getLength(); j++) {
				String kind = nl.item(j).getNodeName();
				if ("separator".equals(kind)) {
					items.add(new JSeparator());
				} else if ("menu".equals(kind)) {
					// A sub-menu comes back empty because its own children are not read here.
					items.add(new JMenu(((Element) nl.item(j)).getAttribute("text")));
				} else if ("item".equals(kind)) {
					JMenuItem item = new JMenuItem(((Element) nl.item(j)).getAttribute("text"));
					// The command attribute becomes the action command a listener can dispatch on.
					item.setActionCommand(((Element) nl.item(j)).getAttribute("command"));
					items.add(item);
				}
			}
		}
		return items;
	}
}
