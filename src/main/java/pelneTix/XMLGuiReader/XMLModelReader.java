package pelneTix.XMLGuiReader;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import talnoNix.Moduleco;

/**
 * The parameters file of the current model: the description of each parameter.
 */
public class XMLModelReader {

	static Map mapDescriptions = new HashMap();

	/** Reads the parameters file of the current model. */
	public static void buildXMLModelReader() {
		// The map is replaced before reading, so no description of a previous model stays, even
		// when this read fails.
		mapDescriptions = new HashMap();
		try {
			NodeList nl = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(Moduleco.getParametersFile()).getElementsByTagName("parameter");
			for (int i = 0; i < nl.getLength(); i++) {
				Element parameter = (Element) nl.item(i);
				// When a name appears twice, the last description wins.
				mapDescriptions.put(parameter.getAttribute("name"), parameter.getAttribute("description"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The description of the parameter, or null. */
	public static String getDescription(String parameterName) {
		// The map is static, so this reads the parameters file last built, whatever the caller.
		return (String) mapDescriptions.get(parameterName);
	}
}
