/*
 * Lets the user pick, from the world's parameter fields, the ones to record and a CSV file, then
 * passes them to the StatRecorder. The field list is built once at construction and the Browse
 * button fills the path field. showJConfigRecorder shows the panel in a confirm dialog and calls
 * setRecorder only when a file and at least one field are given.
 */
package pelneTix.dataRecorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import talnoNix.modeleco.EWorld;
import talnoNix.utils.dataRecorder.StatRecorder;

import pelneTix.utils.BeanTableModel;
import pelneTix.utils.SimpleFileFilter;

/**
 * Chooses the numeric fields of the world to record and the .csv file to record them in.
 */
public class JConfigRecorder extends JPanel {

	StatRecorder statRecorder;
	EWorld world;
	JList jListFields;
	JTextField jTextFieldFile = new JTextField(25);
	JButton jButtonBrowse = new JButton("Browse...");

	public JConfigRecorder(StatRecorder statRecorder, EWorld world) {
		this.statRecorder = statRecorder;
		this.world = world;
		List fields = new ArrayList();
		for (Iterator i = BeanTableModel.getParameterFields(world).iterator(); i.hasNext();) {
			Field field = (Field) i.next();
			// Boolean, char and String fields are left out, so a field of any other type, such as
			// int or double, is listed.
			if (field.getType() != boolean.class && field.getType() != char.class && field.getType() != String.class) {
				fields.add(field.getName());
			}
		}
		jListFields = new JList(fields.toArray());
		setLayout(new BorderLayout());
		add(new JScrollPane(jListFields), BorderLayout.CENTER);
		JPanel jPanelFile = new JPanel();
		jPanelFile.add(jTextFieldFile);
		jPanelFile.add(jButtonBrowse);
		add(jPanelFile, BorderLayout.SOUTH);
		jButtonBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Starts in the working directory and shows only .csv files.
				JFileChooser fc = new JFileChooser(".");
				fc.setFileFilter(new SimpleFileFilter("Fichiers CSV", ".csv"));
				if (fc.showSaveDialog(JConfigRecorder.this) == JFileChooser.APPROVE_OPTION) {
					String path = fc.getSelectedFile().getAbsolutePath();
					// Adds the extension when it is missing: "/data/run" becomes "/data/run.csv",
					// while "/data/run.csv" is kept as it is.
					jTextFieldFile.setText(path.endsWith(".csv") ? path : path + ".csv");
				}
			}
		});
	}

	/** OK sets the recorder; without a file or a field it warns instead. */
	public void showJConfigRecorder(Component owner) {
		if (JOptionPane.showConfirmDialog(owner, this, "Recorder", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		// Field names come back in list order, whatever order they were clicked in.
		List selected = jListFields.getSelectedValuesList();
		if (jTextFieldFile.getText().trim().length() == 0 || selected.isEmpty()) {
			JOptionPane.showMessageDialog(owner, "Please choose a file and at least one field to record.", "Warning",
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		try {
			// The trimmed path is used, so spaces typed around it are dropped; any failure of
			// setRecorder is only printed.
			statRecorder.setRecorder(world, (String[]) selected.toArray(new String[0]), new File(jTextFieldFile.getText().trim()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
