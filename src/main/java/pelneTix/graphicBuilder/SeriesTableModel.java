/*
 * Presents the series of a NormalWatcher as an editable two-column table, name then color, reading
 * and writing every cell straight through to the watcher so the model keeps no copy of its own.
 */
package pelneTix.graphicBuilder;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import talnoNix.utils.graphicalWatcher.watchers.NormalWatcher;

public class SeriesTableModel
	extends AbstractTableModel
{

	Map mapSeries;
	NormalWatcher normalWatcher;

	private Object[] objects;

	private String[] columnNames =
	{
		"Nom de la S\ufffdrie",
		"Couleur"
	};

	public SeriesTableModel(NormalWatcher normalWatcher)
	{
		objects = new Object[0];
		this.normalWatcher = normalWatcher;
		mapSeries = new HashMap();
	}

	/**
	 * Tells listeners to re-read everything, including the row count taken from the watcher.
	 */
	public void updateSeries()
	{
		fireTableDataChanged();
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return normalWatcher.getNumberOfSeries();
	}

	public String getColumnName(int column)
	{
		return columnNames[column];
	}

	public Object getValueAt(int row, int column)
	{
		if (column == 0)
		{
			return normalWatcher.getSerieName(row);
		}
		else if (column == 1)
		{
			return normalWatcher.getColor(row);
		}
		return null;
	}

	public Class getColumnClass(int column)
	{
		// Takes the class from row 0's value, e.g. Color for column 1, so the table can choose a
		// renderer and editor by that class.
		return getValueAt(0, column).getClass();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return true;
	}

	public void setValueAt(Object value, int row, int column)
	{
		if (column == 0)
		{
			normalWatcher.setSerieName(row, value.toString());
			System.out.println(
				"new Serie name for row "
					+ row
					+ " : "
					+ normalWatcher.getSerieName(row));
		}
		else if (column == 1)
		{
			// Column 1 edits must deliver a Color, or the cast fails.
			normalWatcher.setColor(row, (Color) value);
		}
		fireTableCellUpdated(row, column);
		fireTableDataChanged();
	}
}
