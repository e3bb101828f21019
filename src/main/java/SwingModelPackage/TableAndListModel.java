//  framework: table and list model of the DMX lists, with its list models, renderers and cell editors
package SwingModelPackage;

import SwingTextPackage.DocumentFilter_Integer;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashMap;
import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableRowSorter;

public abstract class TableAndListModel<T> extends AbstractTableModel
{
	private static final Comparator<Object> s_StringComparator_Normal = (o_Object1, o_Object2) -> String.valueOf(o_Object1).compareToIgnoreCase(String.valueOf(o_Object2));
	private static final Comparator<Object> s_StringComparator_Integer = (o_Object1, o_Object2) ->
	{
		int intCompare = Integer.compare(toInt(o_Object1), toInt(o_Object2));
		return intCompare != 0 ? intCompare : s_StringComparator_Normal.compare(o_Object1, o_Object2);
	};

	protected final ArrayList<T>	m_Elements = new ArrayList<T>();
	protected final boolean			m_AllowNull;

	//  ##########################################################################
	/**
	*  creates an empty model
	*  @param  p_AllowNull whether null may be added as an element
	*/
	public TableAndListModel(boolean p_AllowNull)
	{
		m_AllowNull = p_AllowNull;
	}

	//  ##########################################################################
	/**
	*  the value of an element shown in a column
	*  @param  p_Element the element of the row
	*  @param  p_Column the model column
	*  @return Object the value of the cell
	*/
	public abstract Object getValue(T p_Element, int p_Column);

	//  ##########################################################################
	/**
	*  sets the value an editor delivered for a column of an element
	*  @param  p_Element the element of the row
	*  @param  p_Value the edited value
	*  @param  p_Column the model column
	*/
	public abstract void setValue(T p_Element, Object p_Value, int p_Column);

	//  ##########################################################################
	/**
	*  the row count of the table: one row per element
	*  @return int the number of elements
	*/
	@Override
	public int getRowCount()
	{
		return m_Elements.size();
	}

	//  ##########################################################################
	/**
	*  the value of a cell, taken from the element of the row
	*  @param  p_Row the model row
	*  @param  p_Column the model column
	*  @return Object the value
	*/
	@Override
	public Object getValueAt(int p_Row, int p_Column)
	{
		return getValue(get(p_Row), p_Column);
	}

	//  ##########################################################################
	/**
	*  hands an edited cell value to the element of the row
	*  @param  p_Value the edited value
	*  @param  p_Row the model row
	*  @param  p_Column the model column
	*/
	@Override
	public void setValueAt(Object p_Value, int p_Row, int p_Column)
	{
		setValue(get(p_Row), p_Value, p_Column);
	}

	//  ##########################################################################
	/**
	*  the number of elements
	*  @return int the number of elements
	*/
	public int size()
	{
		return m_Elements.size();
	}

	//  ##########################################################################
	/**
	*  the element at an index
	*  @param  p_Index the model row
	*  @return T the element
	*/
	public T get(int p_Index)
	{
		return m_Elements.get(p_Index);
	}

	//  ##########################################################################
	/**
	*  the element at an index, as a list model names it
	*  @param  p_Index the model row
	*  @return T the element
	*/
	public T getElementAt(int p_Index)
	{
		return get(p_Index);
	}

	//  ##########################################################################
	/**
	*  the index of an element
	*  @param  p_Element the element
	*  @return int the model row, -1 if not contained
	*/
	public int indexOf(T p_Element)
	{
		return m_Elements.indexOf(p_Element);
	}

	//  ##########################################################################
	/**
	*  the model row of an element
	*  @param  p_Element the element
	*  @return int the model row, -1 if not contained
	*/
	public int getRowOf(T p_Element)
	{
		return indexOf(p_Element);
	}

	//  ##########################################################################
	/**
	*  appends an element that is not yet contained
	*  @param  p_Element the element
	*  @return boolean true if added
	*/
	public boolean add(T p_Element)
	{
		int intRow;
		synchronized (m_Elements)
		{
			if ((p_Element == null && !m_AllowNull) || m_Elements.contains(p_Element))
			{
				return false;
			}
			m_Elements.add(p_Element);
			intRow = m_Elements.size() - 1;
		}
		fireTableRowsInserted(intRow, intRow);
		return true;
	}

	//  ##########################################################################
	/**
	*  inserts an element that is not yet contained at a row
	*  @param  p_Row the model row
	*  @param  p_Element the element
	*  @return boolean true if added
	*/
	public boolean add(int p_Row, T p_Element)
	{
		synchronized (m_Elements)
		{
			if ((p_Element == null && !m_AllowNull) || m_Elements.contains(p_Element))
			{
				return false;
			}
			m_Elements.add(p_Row, p_Element);
		}
		fireTableRowsInserted(p_Row, p_Row);
		return true;
	}

	//  ##########################################################################
	/**
	*  whether an element is contained
	*  @param  p_Element the element
	*  @return boolean true if contained
	*/
	public boolean contains(T p_Element)
	{
		return m_Elements.contains(p_Element);
	}

	//  ##########################################################################
	/**
	*  removes an element
	*  @param  p_Element the element
	*  @return boolean true if it was contained
	*/
	public boolean remove(T p_Element)
	{
		int intRow;
		synchronized (m_Elements)
		{
			intRow = m_Elements.indexOf(p_Element);
			if (intRow < 0)
			{
				return false;
			}
			m_Elements.remove(intRow);
		}
		fireTableRowsDeleted(intRow, intRow);
		return true;
	}

	//  ##########################################################################
	/**
	*  removes all elements
	*/
	public void clear()
	{
		int intCount;
		synchronized (m_Elements)
		{
			intCount = m_Elements.size();
			m_Elements.clear();
		}
		if (intCount > 0)
		{
			fireTableRowsDeleted(0, intCount - 1);
		}
	}

	//  ##########################################################################
	/**
	*  tells the tables that the row of an element changed
	*  @param  p_Element the changed element
	*/
	public void changedElement(T p_Element)
	{
		int intRow = indexOf(p_Element);
		if (intRow >= 0)
		{
			fireTableRowsUpdated(intRow, intRow);
		}
	}

	//  ##########################################################################
	/**
	*  the list of the elements itself
	*  @return ArrayList the elements
	*/
	public ArrayList<T> getElementArrayList()
	{
		return m_Elements;
	}

	//  ##########################################################################
	/**
	*  a copy of the elements, safe to iterate while the model changes
	*  @return ArrayList the copy
	*/
	public ArrayList<T> getElementArrayList_Safe()
	{
		synchronized (m_Elements)
		{
			return new ArrayList<T>(m_Elements);
		}
	}

	//  ##########################################################################
	/**
	*  sets this model, the sorter and the filter on a table
	*  @param  p_JTable the table
	*  @param  p_TableRowSorter the sorter, may be null
	*  @param  p_RowFilter the filter of the sorter, may be null
	*/
	public void finishJTable(JTable p_JTable, TableRowSorter p_TableRowSorter, RowFilter p_RowFilter)
	{
		if (p_JTable.getModel() != this)
		{
			p_JTable.setModel(this);
		}
		if (p_TableRowSorter != null)
		{
			if (p_RowFilter != null)
			{
				p_TableRowSorter.setRowFilter(p_RowFilter);
			}
			p_JTable.setRowSorter(p_TableRowSorter);
		}
	}

	//  ##########################################################################
	/**
	*  selects only the row of an element, in one change (a selection listener that selects the same element again changes nothing)
	*  @param  p_JTable the table showing this model
	*  @param  p_Element the element
	*/
	public void setSelectedElement(JTable p_JTable, T p_Element)
	{
		int intRow = getViewRow(p_JTable, p_Element);
		if (intRow < 0)
		{
			p_JTable.clearSelection();
			return;
		}
		p_JTable.setRowSelectionInterval(intRow, intRow);
	}

	//  ##########################################################################
	/**
	*  adds the row of an element to the selection
	*  @param  p_JTable the table showing this model
	*  @param  p_Element the element
	*/
	public void addSelectedElement(JTable p_JTable, T p_Element)
	{
		int intRow = getViewRow(p_JTable, p_Element);
		if (intRow >= 0)
		{
			p_JTable.addRowSelectionInterval(intRow, intRow);
		}
	}

	//  ##########################################################################
	/**
	*  removes the row of an element from the selection
	*  @param  p_JTable the table showing this model
	*  @param  p_Element the element
	*/
	public void removeSelectedElement(JTable p_JTable, T p_Element)
	{
		int intRow = getViewRow(p_JTable, p_Element);
		if (intRow >= 0)
		{
			p_JTable.removeRowSelectionInterval(intRow, intRow);
		}
	}

	//  ##########################################################################
	/**
	*  clears the selection of a table
	*  @param  p_JTable the table showing this model
	*/
	public void clearSelection(JTable p_JTable)
	{
		p_JTable.clearSelection();
	}

	//  ##########################################################################
	/**
	*  scrolls a table to its first selected row
	*  @param  p_JTable the table showing this model
	*/
	public void scrollToSelection(JTable p_JTable)
	{
		int intRow = p_JTable.getSelectedRow();
		if (intRow >= 0)
		{
			p_JTable.scrollRectToVisible(p_JTable.getCellRect(intRow, 0, true));
		}
	}

	//  ##########################################################################
	/**
	*  the view row of an element in a table
	*  @param  p_JTable the table showing this model
	*  @param  p_Element the element
	*  @return int the view row, -1 if not shown
	*/
	private int getViewRow(JTable p_JTable, T p_Element)
	{
		int intRow = indexOf(p_Element);
		return intRow < 0 ? -1 : p_JTable.convertRowIndexToView(intRow);
	}

	//  ##########################################################################
	/**
	*  comparator of cell values by their text, ignoring case
	*  @return Comparator the comparator
	*/
	public static Comparator<Object> getStringComparator_Normal()
	{
		return s_StringComparator_Normal;
	}

	//  ##########################################################################
	/**
	*  comparator of cell values by the number in their text (no number sorts first)
	*  @return Comparator the comparator
	*/
	public static Comparator<Object> getStringComparator_Integer()
	{
		return s_StringComparator_Integer;
	}

	//  ##########################################################################
	/**
	*  the number in the text of a value
	*  @param  p_Object the value
	*  @return int the number, Integer.MIN_VALUE if the text is no number
	*/
	private static int toInt(Object p_Object)
	{
		Integer o_Integer = DocumentFilter_Integer.getValue(String.valueOf(p_Object));
		return o_Integer == null ? Integer.MIN_VALUE : o_Integer;
	}

	//  ##########################################################################
	/**
	*  the text of an object: the result of a getter, else of its getName(), else toString()
	*  @param  p_Object the object
	*  @param  p_Method the getter, null for getName()
	*  @return String the text, "" for null
	*/
	static String getObjectText(Object p_Object, Method p_Method)
	{
		if (p_Object == null)
		{
			return "";
		}
		try
		{
			return String.valueOf((p_Method != null ? p_Method : p_Object.getClass().getMethod("getName")).invoke(p_Object));
		}
		catch (ReflectiveOperationException o_Exception)
		{
			return p_Object.toString();
		}
	}

	//  ##########################################################################
	/**
	*  receives the mouse events a TableBehavior keeps from the table
	*/
	public interface TableBehaviorListener
	{
		//  ##########################################################################
		/**
		*  a mouse event on an excluded column
		*  @param  p_MouseEvent the event
		*  @param  p_JTable the table
		*  @param  p_RowModel the model row
		*  @param  p_ColumnModel the model column
		*  @param  p_Value the value of the cell
		*/
		public void excludedMouseEvent(MouseEvent p_MouseEvent, JTable p_JTable, int p_RowModel, int p_ColumnModel, Object p_Value);
	}

	//  ##########################################################################
	/**
	*  puts itself between a table and its mouse listeners: clicks on excluded columns
	*  go to a TableBehaviorListener (and to the table only if wanted)
	*/
	public static class TableBehavior extends MouseAdapter
	{
		protected final JTable						m_JTable;
		protected final TableBehaviorListener		m_TableBehaviorListener;
		protected final HashMap<Integer, Boolean>	m_ExcludedColumns = new HashMap<Integer, Boolean>();
		protected MouseListener						m_MouseListener_Table;

		//  ##########################################################################
		/**
		*  takes over the mouse listeners of a table
		*  @param  p_JTable the table
		*  @param  p_TableBehaviorListener receives the events of excluded columns
		*/
		public TableBehavior(JTable p_JTable, TableBehaviorListener p_TableBehaviorListener)
		{
			m_JTable = p_JTable;
			m_TableBehaviorListener = p_TableBehaviorListener;
			for (MouseListener o_MouseListener : p_JTable.getMouseListeners())
			{
				m_MouseListener_Table = AWTEventMulticaster.add(m_MouseListener_Table, o_MouseListener);
				p_JTable.removeMouseListener(o_MouseListener);
			}
			p_JTable.addMouseListener(this);
		}

		//  ##########################################################################
		/**
		*  excludes a column from the mouse handling of the table
		*  @param  p_ColumnModel the model column
		*  @param  p_PassToTable whether the table still gets the events (e.g. selects the row)
		*/
		public void addMouseExcludedColumn(int p_ColumnModel, boolean p_PassToTable)
		{
			m_ExcludedColumns.put(p_ColumnModel, p_PassToTable);
		}

		//  ##########################################################################
		/**
		*  hands an event on an excluded column to the listener
		*  @param  p_MouseEvent the event
		*  @return boolean whether the table gets the event too
		*/
		protected boolean pass(MouseEvent p_MouseEvent)
		{
			int intRow = m_JTable.rowAtPoint(p_MouseEvent.getPoint());
			int intColumn = m_JTable.columnAtPoint(p_MouseEvent.getPoint());
			if (intRow < 0 || intColumn < 0)
			{
				return m_MouseListener_Table != null;
			}
			intColumn = m_JTable.convertColumnIndexToModel(intColumn);
			Boolean o_PassToTable = m_ExcludedColumns.get(intColumn);
			if (o_PassToTable == null)
			{
				return m_MouseListener_Table != null;
			}
			intRow = m_JTable.convertRowIndexToModel(intRow);
			m_TableBehaviorListener.excludedMouseEvent(p_MouseEvent, m_JTable, intRow, intColumn, m_JTable.getModel().getValueAt(intRow, intColumn));
			return o_PassToTable && m_MouseListener_Table != null;
		}

		//  ##########################################################################
		/**
		*  mouse pressed, see pass
		*  @param  p_MouseEvent the event
		*/
		@Override
		public void mousePressed(MouseEvent p_MouseEvent)
		{
			if (pass(p_MouseEvent))
			{
				m_MouseListener_Table.mousePressed(p_MouseEvent);
			}
		}

		//  ##########################################################################
		/**
		*  mouse released, see pass
		*  @param  p_MouseEvent the event
		*/
		@Override
		public void mouseReleased(MouseEvent p_MouseEvent)
		{
			if (pass(p_MouseEvent))
			{
				m_MouseListener_Table.mouseReleased(p_MouseEvent);
			}
		}

		//  ##########################################################################
		/**
		*  mouse clicked, see pass
		*  @param  p_MouseEvent the event
		*/
		@Override
		public void mouseClicked(MouseEvent p_MouseEvent)
		{
			if (pass(p_MouseEvent))
			{
				m_MouseListener_Table.mouseClicked(p_MouseEvent);
			}
		}

		//  ##########################################################################
		/**
		*  mouse entered: always to the table
		*  @param  p_MouseEvent the event
		*/
		@Override
		public void mouseEntered(MouseEvent p_MouseEvent)
		{
			if (m_MouseListener_Table != null)
			{
				m_MouseListener_Table.mouseEntered(p_MouseEvent);
			}
		}

		//  ##########################################################################
		/**
		*  mouse exited: always to the table
		*  @param  p_MouseEvent the event
		*/
		@Override
		public void mouseExited(MouseEvent p_MouseEvent)
		{
			if (m_MouseListener_Table != null)
			{
				m_MouseListener_Table.mouseExited(p_MouseEvent);
			}
		}
	}

	//  ##########################################################################
	/**
	*  list model that can tell its listeners about a whole new content
	*/
	public abstract static class ListModelBase<T> extends AbstractListModel<T> implements ComboBoxModel<T>
	{
		protected int m_SizeAnnounced;
		protected Object m_SelectedItem;

		//  ##########################################################################
		/**
		*  the number of elements
		*  @return int the number
		*/
		public abstract int size();

		//  ##########################################################################
		/**
		*  an element
		*  @param  p_Index the index
		*  @return T the element
		*/
		public abstract T get(int p_Index);

		//  ##########################################################################
		/**
		*  the number of shown elements
		*  @return int the number
		*/
		@Override
		public int getSize()
		{
			return size();
		}

		//  ##########################################################################
		/**
		*  a shown element
		*  @param  p_Index the index
		*  @return T the element
		*/
		@Override
		public T getElementAt(int p_Index)
		{
			return get(p_Index);
		}

		//  ##########################################################################
		/**
		*  selects an item
		*  @param  p_Item the item
		*/
		@Override
		public void setSelectedItem(Object p_Item)
		{
			if (m_SelectedItem != p_Item)
			{
				m_SelectedItem = p_Item;
				fireContentsChanged(this, -1, -1);
			}
		}

		//  ##########################################################################
		/**
		*  the selected item
		*  @return Object the item
		*/
		@Override
		public Object getSelectedItem()
		{
			return m_SelectedItem;
		}


		//  ##########################################################################
		/**
		*  tells the listeners that all elements may have changed: changed over the
		*  size they knew and the new size, added or removed beyond it
		*/
		protected void fireRefresh()
		{
			int intSizeOld = m_SizeAnnounced;
			int intSize = getSize();
			m_SizeAnnounced = intSize;
			if (Math.min(intSizeOld, intSize) > 0)
			{
				fireContentsChanged(this, 0, Math.min(intSizeOld, intSize) - 1);
			}
			if (intSize > intSizeOld)
			{
				fireIntervalAdded(this, intSizeOld, intSize - 1);
			}
			else if (intSize < intSizeOld)
			{
				fireIntervalRemoved(this, intSize, intSizeOld - 1);
			}
		}
	}

	//  ##########################################################################
	/**
	*  list and combo box model of elements, optionally sorted by a getter and filtered by name;
	*  its selected item is shared by all combo boxes using it directly
	*/
	public static class ListModel<T> extends ListModelBase<T>
	{
		protected final ArrayList<T>	m_Elements = new ArrayList<T>();
		protected final ArrayList<T>	m_Elements_FilteredNot = new ArrayList<T>();
		protected final boolean			m_AllowNull;
		protected final boolean			m_EventQueue;
		protected Method				m_NameMethod;
		protected Method				m_SortMethod;
		protected boolean				m_SortIgnoreCase;
		protected String				m_Filter;

		//  ##########################################################################
		/**
		*  creates an empty list
		*  @param  p_AllowNull whether null may be added as an element (e.g. "none" in combo boxes)
		*/
		public ListModel(boolean p_AllowNull)
		{
			this(p_AllowNull, false);
		}

		//  ##########################################################################
		/**
		*  creates an empty list
		*  @param  p_AllowNull whether null may be added as an element (e.g. "none" in combo boxes)
		*  @param  p_EventQueue whether changes made outside the event dispatch thread are announced in it
		*/
		public ListModel(boolean p_AllowNull, boolean p_EventQueue)
		{
			m_AllowNull = p_AllowNull;
			m_EventQueue = p_EventQueue;
		}

		//  ##########################################################################
		/**
		*  sets the getter giving the name of an element (for filterByName, findByName)
		*  @param  p_Class the class of the elements
		*  @param  p_MethodName the name of the public getter without parameters
		*/
		public void setGetNameMethod(Class<?> p_Class, String p_MethodName)
		{
			m_NameMethod = getMethod(p_Class, p_MethodName);
		}

		//  ##########################################################################
		/**
		*  keeps the list sorted by the text of a getter
		*  @param  p_Class the class of the elements
		*  @param  p_MethodName the name of the public getter without parameters
		*  @param  p_IgnoreCase whether the sorting ignores case
		*/
		public void setGetSortStringMethod(Class<?> p_Class, String p_MethodName, boolean p_IgnoreCase)
		{
			m_SortMethod = getMethod(p_Class, p_MethodName);
			m_SortIgnoreCase = p_IgnoreCase;
		}

		//  ##########################################################################
		/**
		*  a public getter of a class
		*  @param  p_Class the class
		*  @param  p_MethodName the name of the getter
		*  @return Method the getter
		*/
		private static Method getMethod(Class<?> p_Class, String p_MethodName)
		{
			try
			{
				return p_Class.getMethod(p_MethodName);
			}
			catch (NoSuchMethodException o_Exception)
			{
				throw new IllegalArgumentException(o_Exception);
			}
		}

		//  ##########################################################################
		/**
		*  the name of an element
		*  @param  p_Element the element
		*  @return String the name, "" for null
		*/
		private String getName(Object p_Element)
		{
			return getObjectText(p_Element, m_NameMethod);
		}

		//  ##########################################################################
		/**
		*  the order of two elements by their sort text, null first
		*  @param  p_Element1 the first element
		*  @param  p_Element2 the second element
		*  @return int negative, 0 or positive
		*/
		protected int compare(T p_Element1, T p_Element2)
		{
			if (p_Element1 == null || p_Element2 == null)
			{
				return (p_Element1 == null ? 0 : 1) - (p_Element2 == null ? 0 : 1);
			}
			String stringSort1 = getObjectText(p_Element1, m_SortMethod);
			String stringSort2 = getObjectText(p_Element2, m_SortMethod);
			return m_SortIgnoreCase ? stringSort1.compareToIgnoreCase(stringSort2) : stringSort1.compareTo(stringSort2);
		}

		//  ##########################################################################
		/**
		*  the index where an element goes: sorted, else at the end
		*  @param  p_Element the element
		*  @return int the index
		*/
		private int getInsertIndex(T p_Element)
		{
			int intIndex = m_Elements.size();
			while (m_SortMethod != null && intIndex > 0 && compare(p_Element, m_Elements.get(intIndex - 1)) < 0)
			{
				intIndex--;
			}
			return intIndex;
		}

		//  ##########################################################################
		/**
		*  whether an element passes a name filter (null always does)
		*  @param  p_Element the element
		*  @param  p_Filter the lower case filter text, null for none
		*  @return boolean true if shown
		*/
		private boolean isShown(T p_Element, String p_Filter)
		{
			return p_Filter == null || p_Element == null || getName(p_Element).toLowerCase().contains(p_Filter);
		}

		//  ##########################################################################
		/**
		*  announces a change to the listeners; outside the event dispatch thread, if wanted,
		*  as a refresh in it
		*  @param  p_Type ListDataEvent.INTERVAL_ADDED, INTERVAL_REMOVED or CONTENTS_CHANGED
		*  @param  p_Index the index, -1 for a refresh of all
		*/
		protected void fire(int p_Type, int p_Index)
		{
			if (m_EventQueue && !SwingUtilities.isEventDispatchThread())
			{
				SwingUtilities.invokeLater(this::fireRefresh);
				return;
			}
			if (p_Index < 0)
			{
				fireRefresh();
			}
			else if (p_Type == ListDataEvent.INTERVAL_ADDED)
			{
				fireIntervalAdded(this, p_Index, p_Index);
			}
			else if (p_Type == ListDataEvent.INTERVAL_REMOVED)
			{
				fireIntervalRemoved(this, p_Index, p_Index);
			}
			else
			{
				fireContentsChanged(this, p_Index, p_Index);
			}
			m_SizeAnnounced = size();
		}

		//  ##########################################################################
		/**
		*  adds an element that is not yet contained, at its sorted place
		*  @param  p_Element the element
		*  @return boolean true if added
		*/
		public boolean add(T p_Element)
		{
			int intIndex;
			synchronized (m_Elements)
			{
				if ((p_Element == null && !m_AllowNull) || contains(p_Element))
				{
					return false;
				}
				if (!isShown(p_Element, m_Filter))
				{
					m_Elements_FilteredNot.add(p_Element);
					return true;
				}
				intIndex = getInsertIndex(p_Element);
				m_Elements.add(intIndex, p_Element);
			}
			fire(ListDataEvent.INTERVAL_ADDED, intIndex);
			return true;
		}

		//  ##########################################################################
		/**
		*  inserts an element that is not yet contained at an index
		*  @param  p_Index the index
		*  @param  p_Element the element
		*  @return boolean true if added
		*/
		public boolean add(int p_Index, T p_Element)
		{
			synchronized (m_Elements)
			{
				if ((p_Element == null && !m_AllowNull) || contains(p_Element))
				{
					return false;
				}
				m_Elements.add(p_Index, p_Element);
			}
			fire(ListDataEvent.INTERVAL_ADDED, p_Index);
			return true;
		}

		//  ##########################################################################
		/**
		*  adds an element, see add
		*  @param  p_Element the element
		*/
		public void addElement(T p_Element)
		{
			add(p_Element);
		}

		//  ##########################################################################
		/**
		*  removes an element, shown or filtered out
		*  @param  p_Element the element
		*  @return boolean true if it was contained
		*/
		public boolean remove(T p_Element)
		{
			int intIndex;
			synchronized (m_Elements)
			{
				if (m_SelectedItem == p_Element)
				{
					m_SelectedItem = null;
				}
				intIndex = m_Elements.indexOf(p_Element);
				if (intIndex < 0)
				{
					return m_Elements_FilteredNot.remove(p_Element);
				}
				m_Elements.remove(intIndex);
			}
			fire(ListDataEvent.INTERVAL_REMOVED, intIndex);
			return true;
		}

		//  ##########################################################################
		/**
		*  removes all elements, shown or filtered out
		*/
		public void clear()
		{
			synchronized (m_Elements)
			{
				m_Elements.clear();
				m_Elements_FilteredNot.clear();
				m_SelectedItem = null;
			}
			fire(ListDataEvent.INTERVAL_REMOVED, -1);
		}

		//  ##########################################################################
		/**
		*  tells the lists that an element changed, moving it to its sorted place
		*  @param  p_Element the element
		*/
		public void changedElement(T p_Element)
		{
			int intIndex;
			synchronized (m_Elements)
			{
				intIndex = m_Elements.indexOf(p_Element);
				if (intIndex < 0)
				{
					return;
				}
				if (m_SortMethod != null)
				{
					m_Elements.remove(intIndex);
					m_Elements.add(getInsertIndex(p_Element), p_Element);
				}
			}
			fire(ListDataEvent.CONTENTS_CHANGED, m_SortMethod != null ? -1 : intIndex);
		}

		//  ##########################################################################
		/**
		*  shows only the elements whose name contains a text; the leading element of the sorted list (e.g. the filter "All")
		*  and null elements stay, as in the unfiltered list
		*  @param  p_Filter the text, empty or null shows all
		*/
		public void filterByName(String p_Filter)
		{
			synchronized (m_Elements)
			{
				m_Filter = (p_Filter == null || p_Filter.isEmpty()) ? null : p_Filter.toLowerCase();
				ArrayList<T> o_Elements = new ArrayList<T>(m_Elements);
				o_Elements.addAll(m_Elements_FilteredNot);
				if (m_SortMethod != null)
				{
					o_Elements.sort(this::compare);
				}
				m_Elements.clear();
				m_Elements_FilteredNot.clear();
				for (T o_Element : o_Elements)
				{
					(o_Element == o_Elements.get(0) || isShown(o_Element, m_Filter) ? m_Elements : m_Elements_FilteredNot).add(o_Element);
				}
			}
			fire(ListDataEvent.CONTENTS_CHANGED, -1);
		}

		//  ##########################################################################
		/**
		*  the first shown element whose name starts with a text, else contains it
		*  @param  p_Name the text
		*  @return T the element, null if none
		*/
		public T findByName(String p_Name)
		{
			return findByName(getElementArrayList_Safe(), p_Name);
		}

		//  ##########################################################################
		/**
		*  the first element of a list whose name starts with a text, else contains it
		*  @param  p_Elements the elements
		*  @param  p_Name the text
		*  @return T the element, null if none
		*/
		protected T findByName(ArrayList<T> p_Elements, String p_Name)
		{
			String stringName = p_Name.toLowerCase();
			for (int intPass = 0; intPass < 2; intPass++)
			{
				for (T o_Element : p_Elements)
				{
					String stringElement = getName(o_Element).toLowerCase();
					if (o_Element != null && (intPass == 0 ? stringElement.startsWith(stringName) : stringElement.contains(stringName)))
					{
						return o_Element;
					}
				}
			}
			return null;
		}

		//  ##########################################################################
		/**
		*  whether an element is contained, shown or filtered out
		*  @param  p_Element the element
		*  @return boolean true if contained
		*/
		public boolean contains(T p_Element)
		{
			return m_Elements.contains(p_Element) || m_Elements_FilteredNot.contains(p_Element);
		}

		//  ##########################################################################
		/**
		*  the number of shown elements
		*  @return int the number
		*/
		public int size()
		{
			return m_Elements.size();
		}

		//  ##########################################################################
		/**
		*  a shown element
		*  @param  p_Index the index
		*  @return T the element
		*/
		public T get(int p_Index)
		{
			return m_Elements.get(p_Index);
		}

		//  ##########################################################################
		/**
		*  the index of a shown element
		*  @param  p_Element the element
		*  @return int the index, -1 if not shown
		*/
		public int indexOf(T p_Element)
		{
			return m_Elements.indexOf(p_Element);
		}

		//  ##########################################################################
		/**
		*  the number of elements the name filter hides
		*  @return int the number
		*/
		public int size_FilteredNot()
		{
			return m_Elements_FilteredNot.size();
		}

		//  ##########################################################################
		/**
		*  an element the name filter hides
		*  @param  p_Index the index
		*  @return T the element
		*/
		public T get_FilteredNot(int p_Index)
		{
			return m_Elements_FilteredNot.get(p_Index);
		}

		//  ##########################################################################
		/**
		*  a copy of the shown elements, safe to iterate while the list changes
		*  @return ArrayList the copy
		*/
		public ArrayList<T> getElementArrayList_Safe()
		{
			synchronized (m_Elements)
			{
				return new ArrayList<T>(m_Elements);
			}
		}

		//  ##########################################################################
		/**
		*  a new combo box view of this list with its own selection and name filter
		*  @return ListModelWrapper the view (raw: combo boxes of any item type take it); close it when no longer used
		*/
		public ListModelWrapper createListModelWrapper()
		{
			return new ListModelWrapper<T>(this);
		}
	}

	//  ##########################################################################
	/**
	*  combo box and list view of a ListModel with its own selection and name filter
	*/
	public static class ListModelWrapper<T> extends ListModelBase<T> implements ListDataListener
	{
		protected final ListModel<T>	m_ListModel;
		protected ArrayList<T>			m_Elements = new ArrayList<T>();
		protected String				m_Filter;

		//  ##########################################################################
		/**
		*  creates the view and follows the changes of the list
		*  @param  p_ListModel the list
		*/
		public ListModelWrapper(ListModel<T> p_ListModel)
		{
			m_ListModel = p_ListModel;
			refresh();
			p_ListModel.addListDataListener(this);
		}

		//  ##########################################################################
		/**
		*  stops following the list
		*/
		public void close()
		{
			m_ListModel.removeListDataListener(this);
		}

		//  ##########################################################################
		/**
		*  the list this view shows
		*  @return ListModel the list
		*/
		public ListModel<T> getListModel()
		{
			return m_ListModel;
		}

		//  ##########################################################################
		/**
		*  takes the shown elements of the list that pass the filter of this view
		*/
		protected void refresh()
		{
			ArrayList<T> o_Elements = new ArrayList<T>();
			for (T o_Element : m_ListModel.getElementArrayList_Safe())
			{
				if (m_ListModel.isShown(o_Element, m_Filter))
				{
					o_Elements.add(o_Element);
				}
			}
			m_Elements = o_Elements;
			fireRefresh();
		}

		//  ##########################################################################
		/**
		*  shows only the elements whose name contains a text
		*  @param  p_Filter the text, empty or null shows all
		*/
		public void filterByName(String p_Filter)
		{
			m_Filter = (p_Filter == null || p_Filter.isEmpty()) ? null : p_Filter.toLowerCase();
			refresh();
		}

		//  ##########################################################################
		/**
		*  the first shown element whose name starts with a text, else contains it
		*  @param  p_Name the text
		*  @return T the element, null if none
		*/
		public T findByName(String p_Name)
		{
			return m_ListModel.findByName(m_Elements, p_Name);
		}

		//  ##########################################################################
		/**
		*  the number of shown elements
		*  @return int the number
		*/
		public int size()
		{
			return m_Elements.size();
		}

		//  ##########################################################################
		/**
		*  a shown element
		*  @param  p_Index the index
		*  @return T the element
		*/
		public T get(int p_Index)
		{
			return m_Elements.get(p_Index);
		}

		//  ##########################################################################
		/**
		*  the list got elements
		*  @param  p_ListDataEvent the event
		*/
		@Override
		public void intervalAdded(ListDataEvent p_ListDataEvent)
		{
			refresh();
		}

		//  ##########################################################################
		/**
		*  the list lost elements
		*  @param  p_ListDataEvent the event
		*/
		@Override
		public void intervalRemoved(ListDataEvent p_ListDataEvent)
		{
			refresh();
		}

		//  ##########################################################################
		/**
		*  the list changed (its own selection change is of no concern here)
		*  @param  p_ListDataEvent the event
		*/
		@Override
		public void contentsChanged(ListDataEvent p_ListDataEvent)
		{
			if (p_ListDataEvent.getIndex0() >= 0)
			{
				refresh();
			}
		}
	}

	//  ##########################################################################
	/**
	*  list renderer showing getName() and getIcon() of an element, and a label of its own for null
	*/
	public static class ListRenderer extends DefaultListCellRenderer
	{
		protected Icon		m_NullIcon;
		protected Icon		m_NullIconSelected;
		protected String	m_NullText = " ";
		protected String	m_NullToolTipText;
		protected int		m_NullHorizontalAlignment = SwingConstants.LEADING;
		protected Color		m_NullForeground;
		protected Color		m_NullBackground;

		//  ##########################################################################
		/**
		*  sets how null is shown
		*  @param  p_Icon the icon
		*  @param  p_IconSelected the icon when selected
		*  @param  p_Text the text
		*  @param  p_ToolTipText the tooltip, may be null
		*  @param  p_HorizontalAlignment the SwingConstants alignment
		*  @param  p_Foreground the text colour, null for the list's
		*  @param  p_Background the background colour, null for the list's
		*/
		public void setNullLabel(Icon p_Icon, Icon p_IconSelected, String p_Text, String p_ToolTipText, int p_HorizontalAlignment, Color p_Foreground, Color p_Background)
		{
			m_NullIcon = p_Icon;
			m_NullIconSelected = p_IconSelected;
			m_NullText = p_Text;
			m_NullToolTipText = p_ToolTipText;
			m_NullHorizontalAlignment = p_HorizontalAlignment;
			m_NullForeground = p_Foreground;
			m_NullBackground = p_Background;
		}

		//  ##########################################################################
		/**
		*  renders an element or null
		*  @param  p_JList the list
		*  @param  p_Value the element
		*  @param  p_Index the index
		*  @param  p_IsSelected whether selected
		*  @param  p_CellHasFocus whether focused
		*  @return Component this label
		*/
		@Override
		public Component getListCellRendererComponent(JList p_JList, Object p_Value, int p_Index, boolean p_IsSelected, boolean p_CellHasFocus)
		{
			super.getListCellRendererComponent(p_JList, p_Value == null ? m_NullText : getObjectText(p_Value, null), p_Index, p_IsSelected, p_CellHasFocus);
			if (p_Value == null)
			{
				setIcon(p_IsSelected ? m_NullIconSelected : m_NullIcon);
				setHorizontalAlignment(m_NullHorizontalAlignment);
				setToolTipText(m_NullToolTipText);
				if (m_NullForeground != null)
				{
					setForeground(m_NullForeground);
				}
				if (m_NullBackground != null)
				{
					setBackground(m_NullBackground);
				}
				return this;
			}
			setHorizontalAlignment(SwingConstants.LEADING);
			setToolTipText(null);
			try
			{
				Object o_Icon = p_Value.getClass().getMethod("getIcon").invoke(p_Value);
				setIcon(o_Icon instanceof Icon ? (Icon) o_Icon : null);
			}
			catch (ReflectiveOperationException o_Exception)
			{
				setIcon(null);
			}
			return this;
		}
	}

	//  ##########################################################################
	/**
	*  label renderer and cell editor of a column with tooltips:
	*  automatic mode 0 = the text set by setToolTipText, 1 = the cell text,
	*  2 = the cell text when it does not fit the column
	*/
	public abstract static class TableCellEditorRenderer extends DefaultTableCellRenderer implements TableCellEditor
	{
		protected int		m_ToolTipText_Automatic;
		protected String	m_ToolTipText;
		protected boolean	m_ToolTipAtEmptyCell;
		protected boolean	m_ToolTipAtFilledCell = true;
		protected int		m_ClickCountToStart = 2;

		//  ##########################################################################
		/**
		*  the component editing a cell
		*  @param  p_Value the value of the cell
		*  @return Component the editor component
		*/
		protected abstract Component getEditorComponent(Object p_Value);

		//  ##########################################################################
		/**
		*  sets where the tooltip comes from
		*  @param  p_Mode 0 fixed text, 1 cell text, 2 cell text when cut off
		*/
		public void setToolTipText_Automatic(int p_Mode)
		{
			m_ToolTipText_Automatic = p_Mode;
		}

		//  ##########################################################################
		/**
		*  sets at which cells the tooltip shows
		*  @param  p_AtEmptyCell at cells without text
		*  @param  p_AtFilledCell at cells with text
		*/
		public void setToolTipTextAt(boolean p_AtEmptyCell, boolean p_AtFilledCell)
		{
			m_ToolTipAtEmptyCell = p_AtEmptyCell;
			m_ToolTipAtFilledCell = p_AtFilledCell;
		}

		//  ##########################################################################
		/**
		*  sets the fixed tooltip (automatic mode 0)
		*  @param  p_ToolTipText the text
		*/
		@Override
		public void setToolTipText(String p_ToolTipText)
		{
			m_ToolTipText = p_ToolTipText;
			super.setToolTipText(p_ToolTipText);
		}

		//  ##########################################################################
		/**
		*  sets how many clicks start the editing
		*  @param  p_ClickCount the clicks
		*/
		public void setClickCountToStart(int p_ClickCount)
		{
			m_ClickCountToStart = p_ClickCount;
		}

		//  ##########################################################################
		/**
		*  renders a cell as label with its tooltip
		*  @param  p_JTable the table
		*  @param  p_Value the value
		*  @param  p_IsSelected whether selected
		*  @param  p_HasFocus whether focused
		*  @param  p_Row the view row
		*  @param  p_Column the view column
		*  @return Component this label
		*/
		@Override
		public Component getTableCellRendererComponent(JTable p_JTable, Object p_Value, boolean p_IsSelected, boolean p_HasFocus, int p_Row, int p_Column)
		{
			super.getTableCellRendererComponent(p_JTable, p_Value, p_IsSelected, p_HasFocus, p_Row, p_Column);
			setCellToolTip(this, p_JTable, getText(), p_Column);
			return this;
		}

		//  ##########################################################################
		/**
		*  sets the tooltip of a rendered cell
		*  @param  p_JComponent the rendering component
		*  @param  p_JTable the table
		*  @param  p_Text the text of the cell
		*  @param  p_Column the view column
		*/
		protected void setCellToolTip(JComponent p_JComponent, JTable p_JTable, String p_Text, int p_Column)
		{
			String stringToolTip = m_ToolTipText_Automatic == 0 ? m_ToolTipText : p_Text;
			if (m_ToolTipText_Automatic == 2 && p_JComponent.getPreferredSize().width <= p_JTable.getColumnModel().getColumn(p_Column).getWidth())
			{
				stringToolTip = null;
			}
			if ((p_Text == null || p_Text.isEmpty()) ? !m_ToolTipAtEmptyCell : !m_ToolTipAtFilledCell)
			{
				stringToolTip = null;
			}
			if (p_JComponent == this)
			{
				super.setToolTipText(stringToolTip);
			}
			else
			{
				p_JComponent.setToolTipText(stringToolTip);
			}
		}

		//  ##########################################################################
		/**
		*  the editor component for a cell
		*  @param  p_JTable the table
		*  @param  p_Value the value
		*  @param  p_IsSelected whether selected
		*  @param  p_Row the view row
		*  @param  p_Column the view column
		*  @return Component the editor component
		*/
		@Override
		public Component getTableCellEditorComponent(JTable p_JTable, Object p_Value, boolean p_IsSelected, int p_Row, int p_Column)
		{
			Component o_Component = getEditorComponent(p_Value);
			o_Component.setFont(p_JTable.getFont());
			return o_Component;
		}

		//  ##########################################################################
		/**
		*  whether an event starts the editing: mouse events need the click count
		*  @param  p_EventObject the event
		*  @return boolean true if editing starts
		*/
		@Override
		public boolean isCellEditable(EventObject p_EventObject)
		{
			return !(p_EventObject instanceof MouseEvent) || ((MouseEvent) p_EventObject).getClickCount() >= m_ClickCountToStart;
		}

		//  ##########################################################################
		/**
		*  whether the edited cell gets selected
		*  @param  p_EventObject the event
		*  @return boolean always true
		*/
		@Override
		public boolean shouldSelectCell(EventObject p_EventObject)
		{
			return true;
		}

		//  ##########################################################################
		/**
		*  ends the editing, the table takes the value
		*  @return boolean always true
		*/
		@Override
		public boolean stopCellEditing()
		{
			for (CellEditorListener o_CellEditorListener : listenerList.getListeners(CellEditorListener.class))
			{
				o_CellEditorListener.editingStopped(new ChangeEvent(this));
			}
			return true;
		}

		//  ##########################################################################
		/**
		*  cancels the editing
		*/
		@Override
		public void cancelCellEditing()
		{
			for (CellEditorListener o_CellEditorListener : listenerList.getListeners(CellEditorListener.class))
			{
				o_CellEditorListener.editingCanceled(new ChangeEvent(this));
			}
		}

		//  ##########################################################################
		/**
		*  adds a listener of the editing
		*  @param  p_CellEditorListener the listener
		*/
		@Override
		public void addCellEditorListener(CellEditorListener p_CellEditorListener)
		{
			listenerList.add(CellEditorListener.class, p_CellEditorListener);
		}

		//  ##########################################################################
		/**
		*  removes a listener of the editing
		*  @param  p_CellEditorListener the listener
		*/
		@Override
		public void removeCellEditorListener(CellEditorListener p_CellEditorListener)
		{
			listenerList.remove(CellEditorListener.class, p_CellEditorListener);
		}
	}

	//  ##########################################################################
	/**
	*  renderer and text field editor of a text column; the edited value is a String
	*/
	public static class TableCellEditorRenderer_String extends TableCellEditorRenderer
	{
		protected final JTextField m_JTextField = new JTextField();

		//  ##########################################################################
		/**
		*  creates it; Enter ends the editing
		*/
		public TableCellEditorRenderer_String()
		{
			m_JTextField.addActionListener(o_ActionEvent -> stopCellEditing());
		}

		//  ##########################################################################
		/**
		*  the text field with the text of the cell
		*  @param  p_Value the value
		*  @return Component the text field
		*/
		@Override
		protected Component getEditorComponent(Object p_Value)
		{
			m_JTextField.setText(p_Value == null ? "" : p_Value.toString());
			return m_JTextField;
		}

		//  ##########################################################################
		/**
		*  the edited text
		*  @return Object the String
		*/
		@Override
		public Object getCellEditorValue()
		{
			return m_JTextField.getText();
		}
	}

	//  ##########################################################################
	/**
	*  renderer and editor of a number column; the editor takes digits only, the value is a String
	*/
	public static class TableCellEditorRenderer_Integer extends TableCellEditorRenderer_String
	{
		protected final DocumentFilter_Integer m_DocumentFilter_Integer = new DocumentFilter_Integer(m_JTextField);

		//  ##########################################################################
		/**
		*  sets whether the editor takes a minus
		*  @param  p_AllowNegativeNumbers true to allow negative numbers
		*/
		public void setAllowNegativeNumbers(boolean p_AllowNegativeNumbers)
		{
			m_DocumentFilter_Integer.setAllowNegativeNumbers(p_AllowNegativeNumbers);
		}
	}

	//  ##########################################################################
	/**
	*  renderer and combo box editor of a column of objects; the value is the chosen object
	*/
	public static class TableCellEditorRenderer_ComboBox<E> extends TableCellEditorRenderer
	{
		protected final JComboBox<E>	m_JComboBox = new JComboBox<E>();
		protected final JList<E>		m_JList = new JList<E>();
		protected ListCellRenderer		m_ListCellRenderer;

		//  ##########################################################################
		/**
		*  creates it; choosing an item ends the editing
		*/
		public TableCellEditorRenderer_ComboBox()
		{
			m_JComboBox.addActionListener(o_ActionEvent ->
			{
				if (m_JComboBox.isPopupVisible())
				{
					stopCellEditing();
				}
			});
		}

		//  ##########################################################################
		/**
		*  sets the items of the editor
		*  @param  p_ComboBoxModel the items
		*/
		public void setComboBoxModel(ComboBoxModel<E> p_ComboBoxModel)
		{
			m_JComboBox.setModel(p_ComboBoxModel);
		}

		//  ##########################################################################
		/**
		*  sets the renderer of the items, in the editor and in the cells
		*  @param  p_ListCellRenderer the renderer
		*/
		public void setListCellRenderer(ListCellRenderer p_ListCellRenderer)
		{
			m_ListCellRenderer = p_ListCellRenderer;
			m_JComboBox.setRenderer(p_ListCellRenderer);
		}

		//  ##########################################################################
		/**
		*  renders a cell with the item renderer if set
		*  @param  p_JTable the table
		*  @param  p_Value the value
		*  @param  p_IsSelected whether selected
		*  @param  p_HasFocus whether focused
		*  @param  p_Row the view row
		*  @param  p_Column the view column
		*  @return Component the rendering component
		*/
		@Override
		public Component getTableCellRendererComponent(JTable p_JTable, Object p_Value, boolean p_IsSelected, boolean p_HasFocus, int p_Row, int p_Column)
		{
			if (m_ListCellRenderer == null)
			{
				return super.getTableCellRendererComponent(p_JTable, p_Value, p_IsSelected, p_HasFocus, p_Row, p_Column);
			}
			m_JList.setFont(p_JTable.getFont());
			Component o_Component = m_ListCellRenderer.getListCellRendererComponent(m_JList, p_Value, p_Row, p_IsSelected, p_HasFocus);
			if (o_Component instanceof JComponent)
			{
				setCellToolTip((JComponent) o_Component, p_JTable, getObjectText(p_Value, null), p_Column);
			}
			return o_Component;
		}

		//  ##########################################################################
		/**
		*  the combo box with the value of the cell chosen
		*  @param  p_Value the value
		*  @return Component the combo box
		*/
		@Override
		protected Component getEditorComponent(Object p_Value)
		{
			m_JComboBox.setSelectedItem(p_Value);
			return m_JComboBox;
		}

		//  ##########################################################################
		/**
		*  the chosen item
		*  @return Object the item
		*/
		@Override
		public Object getCellEditorValue()
		{
			return m_JComboBox.getSelectedItem();
		}
	}
}
