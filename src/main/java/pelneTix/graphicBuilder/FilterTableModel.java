package pelneTix.graphicBuilder;

import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import talnoNix.utils.graphicalWatcher.probes.Filter;

import pelneTix.utils.BeanTableModel;

/**
 * One row per constraint of the filter: logical operator, property, operator, value. The bean is
 * an agent of the filtered role: a value typed as text takes the type of its field.
 */
public class FilterTableModel extends AbstractTableModel {

	/** The symbols of OperatorEditor, at the index of their Filter code. */
	static final String[] OPERATORS = { "==", "<", "<=", ">", ">=", "<>" };

	Filter filter;
	Object bean;

	private String[] columnNames = { "Logical operator", "Property", "Operator", "Value" };

	public FilterTableModel(Filter filter, Object bean) {
		this.filter = filter;
		this.bean = bean;
	}

	public Object getBean() {
		return bean;
	}

	public int getRowCount() {
		// There is one row per constraint of the filter.
		return filter.getNbFiltres();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Object getValueAt(int row, int column) {
		switch (column) {
		case 0:
			return filter.getLogicalOperator(row);
		case 1:
			return filter.getProperty(row);
		case 2:
			// The op code is used as an index, so a code outside 0 to 5 throws
			// ArrayIndexOutOfBoundsException.
			return OPERATORS[filter.getOp(row)];
		default:
			return filter.getValue(row);
		}
	}

	public boolean isCellEditable(int row, int column) {
		// Every cell is editable. The operator column goes through OperatorEditor, set by
		// JCreateDynamicChart.
		return true;
	}

	public void setValueAt(Object value, int row, int column) {
		if (column == 0) {
			filter.setLogicalOperator(row, value.toString());
		} else if (column == 1) {
			filter.setProperty(row, value.toString());
		} else if (column == 2) {
			// A symbol not in OPERATORS gives -1, and that is stored as the op.
			filter.setOp(row, Arrays.asList(OPERATORS).indexOf(value));
		} else {
			try {
				// getField finds only public fields of the bean's class. A missing field or text
				// that cannot convert ends in the warning, and the old value stays.
				filter.setValue(row, BeanTableModel.convert(bean.getClass().getField(filter.getProperty(row)).getType(), value.toString()));
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "\"" + value + "\" is not a valid value for " + filter.getProperty(row),
						"Warning", JOptionPane.WARNING_MESSAGE);
			}
		}
		// This fires after every edit, the failed one too, so the row redraws with what the filter
		// holds.
		fireTableRowsUpdated(row, row);
	}
}
