package pelneTix.utils;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

/**
 * One row per parameter of a bean: its public, non-static, non-final fields of primitive or
 * String type. Values are read live; a value typed as text is converted to the field's type.
 */
public class BeanTableModel extends AbstractTableModel {

	Object bean;
	List fields;

	private String[] columnNames = { "Parameter", "Value" };

	public BeanTableModel(Object bean) {
		this.bean = bean;
		fields = getParameterFields(bean);
	}

	/**
	 * getFields lists public fields, inherited ones included. For example, the majority World
	 * lists its public int length and the doubles density and share, but not the array
	 * outputGraphics.
	 */
	public static List getParameterFields(Object bean) {
		List parameters = new ArrayList();
		Field[] all = bean.getClass().getFields();
		for (int i = 0; i < all.length; i++) {
			int modifiers = all[i].getModifiers();
			Class type = all[i].getType();
			if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
					&& (type.isPrimitive() || type == String.class)) {
				parameters.add(all[i]);
			}
		}
		return parameters;
	}

	/** Converts the text to the field's type, then sets it; a text that does not convert throws. */
	public static void setField(Object bean, Field field, String text) throws IllegalAccessException {
		field.set(bean, convert(field.getType(), text));
	}

	public static Object convert(Class type, String text) {
		PropertyEditor editor = PropertyEditorManager.findEditor(type);
		editor.setAsText(text);
		return editor.getValue();
	}

	public Field getField(int row) {
		return (Field) fields.get(row);
	}

	public int getRowCount() {
		return fields.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Object getValueAt(int row, int column) {
		// A field that cannot be read shows an empty cell rather than failing the table.
		try {
			return column == 0 ? getField(row).getName() : getField(row).get(bean);
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	/**
	 * Only the value column is editable; names are fixed.
	 */
	public boolean isCellEditable(int row, int column) {
		return column == 1;
	}

	public void setValueAt(Object value, int row, int column) {
		try {
			setField(bean, getField(row), value.toString());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "\"" + value + "\" is not a valid value for " + getField(row).getName()
					+ " (" + getField(row).getType().getName() + ")", "Warning", JOptionPane.WARNING_MESSAGE);
		}
		// Fired in both cases, so the cell redraws from the field and shows the old value after a
		// failure.
		fireTableCellUpdated(row, column);
	}
}
