/*
 * Runs a modal dialog in which the user builds chart series one at a time. Cascading combos narrow
 * a community, group and role, and the role's first agent supplies the properties. Add series
 * turns the chosen statistic into a memory probe placed on one of up to three watchers. The normal
 * watcher's series also appear in a table whose first column is editable and whose colour column
 * opens a colour chooser. OK passes the watchers created to a new JDynamicChart, added as a view
 * through CentralControl, and Cancel just disposes of the dialog.
 */
package pelneTix.graphicBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import madkit.kernel.Probe;

import talnoNix.utils.graphicalWatcher.GraphicalWatcher;
import talnoNix.utils.graphicalWatcher.probes.AbstractMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.AutoCountMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.CountMemoryProbe;
import talnoNix.utils.graphicalWatcher.probes.Filter;
import talnoNix.utils.graphicalWatcher.watchers.AutoCountWatcher;
import talnoNix.utils.graphicalWatcher.watchers.CountWatcher;
import talnoNix.utils.graphicalWatcher.watchers.NormalWatcher;

import pelneTix.CentralControl;

/**
 * Builds a dynamic chart: each series is a statistic of a property of the agents of a role.
 * Average to Var go on a NormalWatcher, Count (through a filter) on a CountWatcher, AutoCount on
 * an AutoCountWatcher, each watcher made when its first series is added.
 */
public class JCreateDynamicChart extends JDialog {

	/**
	 * In addSeries, the first six names also form probe class names by reflection; Count and
	 * AutoCount have their own branches.
	 */
	static final String[] STATISTICS = { "Average", "Min", "Max", "Sum", "Std", "Var", "Count", "AutoCount" };

	CentralControl centralControl;
	int typeOfChart;
	GraphicalWatcher graphicalWatcher;
	/**
	 * Each watcher is put here once, when its field below is first set, so the list holds at most
	 * three entries, in creation order.
	 */
	List watchers = new ArrayList();
	NormalWatcher normalWatcher;
	CountWatcher countWatcher;
	AutoCountWatcher autoCountWatcher;

	JComboBox jComboBoxCommunities;
	JComboBox jComboBoxGroups = new JComboBox();
	JComboBox jComboBoxRoles = new JComboBox();
	JComboBox jComboBoxProperties = new JComboBox();
	JComboBox jComboBoxStatistics = new JComboBox(STATISTICS);
	JButton jButtonAdd = new JButton("Add series");
	JTable jTableSeries;
	JButton jButtonOk = new JButton("OK");
	JButton jButtonCancel = new JButton("Cancel");

	public JCreateDynamicChart(CentralControl centralControl, int typeOfChart, Component owner) {
		// Modal, so showCreateDynamicChart blocks until OK or Cancel disposes of the dialog.
		super(JOptionPane.getFrameForComponent(owner), "New chart", true);
		this.centralControl = centralControl;
		this.typeOfChart = typeOfChart;
		graphicalWatcher = centralControl.modulecoLauncher.getGraphicalWatcher();
		jComboBoxCommunities = new JComboBox(graphicalWatcher.getCommunities());

		jComboBoxCommunities.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Changing the community empties and refills the groups. Adding to the empty combo
				// selects its first group, which fires the group listener, and so on down to the
				// properties.
				jComboBoxGroups.removeAllItems();
				String[] groups = graphicalWatcher.getGroups((String) jComboBoxCommunities.getSelectedItem());
				for (int i = 0; i < groups.length; i++) {
					jComboBoxGroups.addItem(groups[i]);
				}
			}
		});
		jComboBoxGroups.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jComboBoxRoles.removeAllItems();
				String[] roles = graphicalWatcher.getRoles((String) jComboBoxCommunities.getSelectedItem(),
						(String) jComboBoxGroups.getSelectedItem());
				for (int i = 0; i < roles.length; i++) {
					jComboBoxRoles.addItem(roles[i]);
				}
			}
		});
		// The properties are the public fields of the role's agents.
		jComboBoxRoles.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jComboBoxProperties.removeAllItems();
				Object agent = getFirstAgent();
				// With no agent in the role the property combo stays empty, which addSeries then
				// reports.
				Field[] fields = agent == null ? new Field[0] : agent.getClass().getFields();
				for (int i = 0; i < fields.length; i++) {
					// Static fields are skipped, keeping only values held per agent.
					if (!Modifier.isStatic(fields[i].getModifiers())) {
						jComboBoxProperties.addItem(fields[i].getName());
					}
				}
			}
		});
		jButtonAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addSeries();
			}
		});
		jButtonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				validateChart();
			}
		});
		jButtonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		// The colour column opens a colour chooser instead of an editor.
		jTableSeries = new JTable() {
			public boolean isCellEditable(int row, int column) {
				// Only the first column is edited in place.
				return column == 0;
			}
		};
		jTableSeries.setDefaultRenderer(Color.class, new DefaultTableCellRenderer() {
			// Colour cells show as a filled background with no text.
			protected void setValue(Object value) {
				setBackground((Color) value);
			}
		});
		jTableSeries.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = jTableSeries.rowAtPoint(e.getPoint());
				// A click in the colour column on an existing row opens the chooser with that
				// series' current colour; a cancelled chooser returns null and changes nothing.
				if (row >= 0 && jTableSeries.columnAtPoint(e.getPoint()) == 1) {
					Color color = JColorChooser.showDialog(jTableSeries, "Couleur", normalWatcher.getColor(row));
					if (color != null) {
						// JTable.setValueAt writes straight to the model even though this column
						// is not editable.
						jTableSeries.setValueAt(color, row, 1);
					}
				}
			}
		});

		// Two rows of six cells: five label and combo pairs, then an empty label and the Add
		// button.
		JPanel jPanelChoice = new JPanel(new GridLayout(2, 6, 5, 5));
		jPanelChoice.add(new JLabel("Community :"));
		jPanelChoice.add(jComboBoxCommunities);
		jPanelChoice.add(new JLabel("Group :"));
		jPanelChoice.add(jComboBoxGroups);
		jPanelChoice.add(new JLabel("Role :"));
		jPanelChoice.add(jComboBoxRoles);
		jPanelChoice.add(new JLabel("Property :"));
		jPanelChoice.add(jComboBoxProperties);
		jPanelChoice.add(new JLabel("Statistic :"));
		jPanelChoice.add(jComboBoxStatistics);
		jPanelChoice.add(new JLabel());
		jPanelChoice.add(jButtonAdd);
		JPanel jPanelButtons = new JPanel();
		jPanelButtons.add(jButtonOk);
		jPanelButtons.add(jButtonCancel);
		getContentPane().add(jPanelChoice, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(jTableSeries), BorderLayout.CENTER);
		getContentPane().add(jPanelButtons, BorderLayout.SOUTH);
		// Selecting the first community runs the listener chain at opening; setSelectedIndex fires
		// the action even when that item is already selected.
		if (jComboBoxCommunities.getItemCount() > 0) {
			jComboBoxCommunities.setSelectedIndex(0);
		}
		pack();
		setLocationRelativeTo(owner);
	}

	public void showCreateDynamicChart() {
		setVisible(true);
	}

	/**
	 * Asks a fresh Probe on the current community, group and role for its agents and returns the
	 * first, or null when there is none. Its class gives the property list and the value types for
	 * filters.
	 */
	Object getFirstAgent() {
		List agents = new Probe((String) jComboBoxCommunities.getSelectedItem(), (String) jComboBoxGroups.getSelectedItem(),
				(String) jComboBoxRoles.getSelectedItem()).getCurrentAgentsList();
		return agents.isEmpty() ? null : agents.get(0);
	}

	void addSeries() {
		String community = (String) jComboBoxCommunities.getSelectedItem();
		String group = (String) jComboBoxGroups.getSelectedItem();
		String role = (String) jComboBoxRoles.getSelectedItem();
		String property = (String) jComboBoxProperties.getSelectedItem();
		String statistic = (String) jComboBoxStatistics.getSelectedItem();
		if (property == null) {
			JOptionPane.showMessageDialog(this, "No property to observe for this role.", "Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// For example, Average of a property named energy gives the series name "Average energy".
		String serieName = statistic + " " + property;
		if ("Count".equals(statistic)) {
			CountMemoryProbe probe = new CountMemoryProbe(community, group, role);
			Object bean = getFirstAgent();
			try {
				// Seeds the filter with one constraint: the property equal to the first agent's
				// current value, with null as the logical operator. Any failure here is only
				// printed.
				probe.getFilter().addConstraints(property, bean.getClass().getField(property).get(bean), Filter.EQUAL, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cancelling the filter dialog drops this series and creates no watcher.
			if (!editFilter(probe.getFilter(), bean)) {
				return;
			}
			if (countWatcher == null) {
				countWatcher = graphicalWatcher.createCountWatcher();
				watchers.add(countWatcher);
			}
			countWatcher.addMemoryProbe(probe, serieName);
		} else if ("AutoCount".equals(statistic)) {
			if (autoCountWatcher == null) {
				autoCountWatcher = graphicalWatcher.createAutoCountWatcher();
				watchers.add(autoCountWatcher);
			}
			// AutoCount series get no name here and do not appear in the series table.
			autoCountWatcher.addMemoryProbe(new AutoCountMemoryProbe(community, group, role, property));
		} else {
			AbstractMemoryProbe probe;
			try {
				// The class name comes from the statistic, so Average gives
				// talnoNix.utils.graphicalWatcher.probes.AverageMemoryProbe, built with community,
				// group, role and property. If it cannot be made, the series is skipped.
				probe = (AbstractMemoryProbe) Class.forName("talnoNix.utils.graphicalWatcher.probes." + statistic + "MemoryProbe")
						.getConstructor(String.class, String.class, String.class, String.class)
						.newInstance(community, group, role, property);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			if (normalWatcher == null) {
				normalWatcher = graphicalWatcher.createNormalWatcher();
				watchers.add(normalWatcher);
				// The series table is bound to the normal watcher once, when that watcher is first
				// made; later series go into the same model.
				jTableSeries.setModel(new SeriesTableModel(normalWatcher));
			}
			normalWatcher.addMemoryProbe(probe, serieName);
			((SeriesTableModel) jTableSeries.getModel()).updateSeries();
		}
	}

	/** The filter's constraints in a table; Add constraint adds one on the chosen property. */
	boolean editFilter(final Filter filter, final Object bean) {
		// The table edits the filter in place, so its rows change the probe even if the dialog is
		// cancelled. The bean gives the types that typed values are converted to.
		final FilterTableModel filterTableModel = new FilterTableModel(filter, bean);
		final JTable jTableFilter = new JTable(filterTableModel);
		// Column 2 takes its operator symbols through OperatorEditor.
		jTableFilter.getColumnModel().getColumn(2).setCellEditor(new OperatorEditor());
		JButton jButtonAddConstraint = new JButton("Add constraint");
		jButtonAddConstraint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new row copies the property and value of the first constraint, joined with
				// AND, ready to be edited.
				filter.addConstraints(filter.getProperty(0), filter.getValue(0), Filter.EQUAL, Filter.AND);
				filterTableModel.fireTableDataChanged();
			}
		});
		JPanel jPanelFilter = new JPanel(new BorderLayout());
		jPanelFilter.add(new JScrollPane(jTableFilter), BorderLayout.CENTER);
		jPanelFilter.add(jButtonAddConstraint, BorderLayout.SOUTH);
		int answer = JOptionPane.showConfirmDialog(this, jPanelFilter, "Filter", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		// Commits a value still being typed when the dialog closes.
		if (jTableFilter.isEditing()) {
			jTableFilter.getCellEditor().stopCellEditing();
		}
		filter.afficher();
		return answer == JOptionPane.OK_OPTION;
	}

	/** OK with no series warns; else the chart is added to the views. */
	void validateChart() {
		// A watcher exists only once a series has been added, so an empty list means there are no
		// series.
		if (watchers.isEmpty()) {
			JOptionPane.showMessageDialog(this, "No series! Please add a series to the chart.", "Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Closes this dialog before the chart is added among the views.
		dispose();
		centralControl.addDynamicAgentRepresentation(new JDynamicChart(typeOfChart, watchers));
	}
}
