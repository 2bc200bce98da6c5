/*
 * Edits a filter table's operator cell with a combo box whose choices depend on the bean field
 * named in column 1 of the edited row; ordering operators are offered only when that field's
 * current value is Comparable.
 */
package pelneTix.graphicBuilder;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class OperatorEditor extends AbstractCellEditor implements TableCellEditor
{
	JComboBox jComboBox;

	public OperatorEditor()
	{
		super();
		jComboBox = new JComboBox();
	}
	

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column)
	{
		jComboBox = new JComboBox();
		jComboBox.addItem("==");
		jComboBox.addItem("<>");
		
		FilterTableModel ftm = (FilterTableModel)table.getModel();
		Object bean = ftm.getBean();
		String fieldName = (String)ftm.getValueAt(row, 1);
		Object fieldValue;
		try
		{
			// Only public fields are found; a failed lookup or a null value leaves just "==" and
			// "<>" in the box.
			fieldValue = bean.getClass().getField(fieldName).get(bean);
			if (fieldValue instanceof Comparable)
			{
				jComboBox.addItem("<");
				jComboBox.addItem("<=");
				jComboBox.addItem(">");
				jComboBox.addItem(">=");
			}
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}

		return jComboBox;
	}

	public Object getCellEditorValue()
	{
		// Copies the selected operator string.
		return new String( (String) jComboBox.getSelectedItem());
	}

}
