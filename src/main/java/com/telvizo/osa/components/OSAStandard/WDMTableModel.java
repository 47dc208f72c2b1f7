/*
 * Serves a fixed, read-only table to a JTable from caller-supplied column titles and a row-major
 * Object array.
 */
package com.telvizo.osa.components.OSAStandard;

import javax.swing.table.AbstractTableModel;

public class WDMTableModel extends AbstractTableModel
{
	String[] columnTitles;
	Object[][] dataEntries;
	int rowCount;

	public WDMTableModel(String[] columns, Object[][] entries)
	{
		columnTitles = columns;
		dataEntries = entries;
	}
	
	public int getRowCount()
	{
		return dataEntries.length;
	}
	
	public int getColumnCount()
	{
		return columnTitles.length;
	}

	public Object getValueAt(int row, int col)
	{
		return dataEntries[row][col];
	}

	/**
	 * Uses the class of row 0's value, so at least one row with a non-null value in col is needed.
	 */
	public Class getColumnClass(int col)
	{
		return dataEntries[0][col].getClass();
	}

	public String getColumnName(int col)
	{
		return columnTitles[col];
	}

	/**
	 * Writes straight into the caller's array and fires no change event.
	 */
	public void setValueAt(Object obj, int row, int col)
	{
		dataEntries[row][col] = obj;
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;
	}
	
}
