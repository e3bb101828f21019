//  framework: blocks of a control dimension: lists of value ranges drawn on the track, one list selected (parallel to the label lists)
package LiveShowControlModels;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.DefaultListModel;

public class ControlBlockModel
{
	private static final int SOFTWAREVERSION = 1;

	private final PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);
	private final ArrayList<ControlBlockList> m_ControlBlockLists = new ArrayList<>();
	private ControlBlockList m_SelectedControlBlockList;
	private double m_ValueMinimum;
	private double m_ValueMaximum;
	private boolean m_OnlyIntegerValues;

	//  ##########################################################################
	/**
	*  creates a block model with one empty block list
	*  @param  p_ValueMinimum smallest block value
	*  @param  p_ValueMaximum largest block value
	*/
	public ControlBlockModel(double p_ValueMinimum, double p_ValueMaximum)
	{
		setValueRange(p_ValueMinimum, p_ValueMaximum);
		addControlBlockList(new ControlBlockList(this));
	}

	//  ##########################################################################
	/**
	*  sets the range block values are limited to
	*  @param  p_ValueMinimum smallest value
	*  @param  p_ValueMaximum largest value
	*/
	public void setValueRange(double p_ValueMinimum, double p_ValueMaximum)
	{
		m_ValueMinimum = p_ValueMinimum;
		m_ValueMaximum = p_ValueMaximum;
	}

	//  ##########################################################################
	/**
	*  sets whether block values are rounded to whole numbers
	*  @param  p_OnlyIntegerValues true for whole numbers
	*/
	public void setOnlyIntegerValues(boolean p_OnlyIntegerValues)
	{
		m_OnlyIntegerValues = p_OnlyIntegerValues;
	}

	//  ##########################################################################
	/**
	*  @return boolean true if block values are whole numbers
	*/
	public boolean getOnlyIntegerValues()
	{
		return m_OnlyIntegerValues;
	}

	//  ##########################################################################
	/**
	*  limits a value to the range and rounds it if only whole numbers are allowed
	*  @param  p_Value the value
	*  @return double the valid value
	*/
	double validate(double p_Value)
	{
		return ControlLabelModel.validate(p_Value, m_ValueMinimum, m_ValueMaximum, m_OnlyIntegerValues);
	}

	//  ##########################################################################
	/**
	*  adds a listener for listAdded, listRemoved, listSelected and blocksChanged
	*  @param  p_PropertyChangeListener the listener
	*/
	public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	{
		m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
	}

	//  ##########################################################################
	/**
	*  removes a listener
	*  @param  p_PropertyChangeListener the listener
	*/
	public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	{
		m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
	}

	//  ##########################################################################
	/**
	*  tells the listeners that blocks of a list changed
	*/
	void fireBlocksChanged()
	{
		m_PropertyChangeSupport.firePropertyChange("blocksChanged", null, null);
	}

	//  ##########################################################################
	/**
	*  adds a block list; the first list becomes the selected one
	*  @param  p_ControlBlockList the list
	*/
	public void addControlBlockList(ControlBlockList p_ControlBlockList)
	{
		m_ControlBlockLists.add(p_ControlBlockList);
		m_PropertyChangeSupport.firePropertyChange("listAdded", null, p_ControlBlockList);
		if (m_SelectedControlBlockList == null)
		{
			setSelectedBlockList(p_ControlBlockList);
		}
	}

	//  ##########################################################################
	/**
	*  removes a block list; the first list is selected if it was selected
	*  @param  p_ControlBlockList the list
	*/
	public void removeControlBlockList(ControlBlockList p_ControlBlockList)
	{
		if (!m_ControlBlockLists.remove(p_ControlBlockList))
		{
			return;
		}
		m_PropertyChangeSupport.firePropertyChange("listRemoved", p_ControlBlockList, null);
		if (p_ControlBlockList == m_SelectedControlBlockList)
		{
			setSelectedBlockList(getControlBlockList(0));
		}
	}

	//  ##########################################################################
	/**
	*  removes every block list
	*/
	public void clearControlBlockLists()
	{
		m_ControlBlockLists.clear();
		setSelectedBlockList(null);
	}

	//  ##########################################################################
	/**
	*  @param  p_Index index of the list
	*  @return ControlBlockList the list, null if the index is out of range
	*/
	public ControlBlockList getControlBlockList(int p_Index)
	{
		return p_Index >= 0 && p_Index < m_ControlBlockLists.size() ? m_ControlBlockLists.get(p_Index) : null;
	}

	//  ##########################################################################
	/**
	*  @return ControlBlockList the selected list, null if none
	*/
	public ControlBlockList getSelectedControlBlockList()
	{
		return m_SelectedControlBlockList;
	}

	//  ##########################################################################
	/**
	*  selects the block list at an index (as the label list of the same index)
	*  @param  p_Index index of the list
	*/
	public void setSelectedBlockList(int p_Index)
	{
		setSelectedBlockList(getControlBlockList(p_Index));
	}

	//  ##########################################################################
	/**
	*  selects a block list and fires listSelected
	*  @param  p_ControlBlockList the list
	*/
	public void setSelectedBlockList(ControlBlockList p_ControlBlockList)
	{
		ControlBlockList o_OldControlBlockList = m_SelectedControlBlockList;
		m_SelectedControlBlockList = p_ControlBlockList;
		m_PropertyChangeSupport.firePropertyChange("listSelected", o_OldControlBlockList, p_ControlBlockList);
	}

	//  ##########################################################################
	/**
	*  @return ControlBlockModel a copy of all lists and blocks
	*/
	public ControlBlockModel getCopy()
	{
		ControlBlockModel o_ControlBlockModel = new ControlBlockModel(m_ValueMinimum, m_ValueMaximum);
		o_ControlBlockModel.m_OnlyIntegerValues = m_OnlyIntegerValues;
		ModelStreams.fromBytes(ModelStreams.toBytes(this::writeExternal), o_ControlBlockModel::readExternal);
		return o_ControlBlockModel;
	}

	//  ##########################################################################
	/**
	*  @return long bytes the model takes when written
	*/
	public long getDiskSpaceEstimated()
	{
		return ModelStreams.toBytes(this::writeExternal).length;
	}

	//  ##########################################################################
	/**
	*  writes lists, blocks and the selection
	*  @param  p_Out the stream
	*/
	public void writeExternal(ObjectOutput p_Out) throws IOException
	{
		p_Out.writeInt(SOFTWAREVERSION);
		p_Out.writeInt(m_ControlBlockLists.size());
		for (ControlBlockList o_ControlBlockList : m_ControlBlockLists)
		{
			p_Out.writeUTF(o_ControlBlockList.m_ListDescription);
			p_Out.writeInt(o_ControlBlockList.m_ControlBlocks.size());
			for (int intBlock = 0; intBlock < o_ControlBlockList.m_ControlBlocks.size(); intBlock++)
			{
				p_Out.writeDouble(o_ControlBlockList.m_ControlBlocks.get(intBlock).m_ValueStart);
				p_Out.writeDouble(o_ControlBlockList.m_ControlBlocks.get(intBlock).m_ValueEnd);
			}
		}
		p_Out.writeInt(m_ControlBlockLists.indexOf(m_SelectedControlBlockList));
	}

	//  ##########################################################################
	/**
	*  replaces the lists by those read from a stream
	*  @param  p_In the stream
	*/
	public void readExternal(ObjectInput p_In) throws IOException
	{
		p_In.readInt();
		m_ControlBlockLists.clear();
		int intListCount = p_In.readInt();
		for (int intList = 0; intList < intListCount; intList++)
		{
			ControlBlockList o_ControlBlockList = new ControlBlockList(this);
			o_ControlBlockList.m_ListDescription = p_In.readUTF();
			int intBlockCount = p_In.readInt();
			for (int intBlock = 0; intBlock < intBlockCount; intBlock++)
			{
				o_ControlBlockList.m_ControlBlocks.addElement(new ControlBlock(p_In.readDouble(), p_In.readDouble()));
			}
			m_ControlBlockLists.add(o_ControlBlockList);
		}
		setSelectedBlockList(p_In.readInt());
	}

	//  ##########################################################################
	/**
	*  a list of blocks
	*/
	public static class ControlBlockList
	{
		private final ControlBlockModel m_ControlBlockModel;
		final DefaultListModel<ControlBlock> m_ControlBlocks = new DefaultListModel<>();
		private String m_ListDescription = "";

		//  ##########################################################################
		/**
		*  creates an empty block list
		*  @param  p_ControlBlockModel the model the list is for
		*/
		public ControlBlockList(ControlBlockModel p_ControlBlockModel)
		{
			m_ControlBlockModel = p_ControlBlockModel;
		}

		//  ##########################################################################
		/**
		*  sets the description of the list
		*  @param  p_ListDescription the description
		*/
		public void setListDescription(String p_ListDescription)
		{
			m_ListDescription = p_ListDescription;
		}

		//  ##########################################################################
		/**
		*  @return int count of blocks
		*/
		public int getControlBlockCount()
		{
			return m_ControlBlocks.size();
		}

		//  ##########################################################################
		/**
		*  @param  p_Index index of the block
		*  @return ControlBlock the block
		*/
		public ControlBlock getControlBlock(int p_Index)
		{
			return m_ControlBlocks.get(p_Index);
		}

		//  ##########################################################################
		/**
		*  adds a block with valid values
		*  @param  p_ValueStart first value
		*  @param  p_ValueEnd last value
		*/
		void addControlBlock(double p_ValueStart, double p_ValueEnd)
		{
			m_ControlBlocks.addElement(new ControlBlock(m_ControlBlockModel.validate(p_ValueStart), m_ControlBlockModel.validate(p_ValueEnd)));
			m_ControlBlockModel.fireBlocksChanged();
		}

		//  ##########################################################################
		/**
		*  removes a block
		*  @param  p_ControlBlock the block
		*/
		void removeControlBlock(ControlBlock p_ControlBlock)
		{
			m_ControlBlocks.removeElement(p_ControlBlock);
			m_ControlBlockModel.fireBlocksChanged();
		}
	}

	//  ##########################################################################
	/**
	*  a block: a range of values
	*/
	public static class ControlBlock
	{
		private final double m_ValueStart;
		private final double m_ValueEnd;

		//  ##########################################################################
		/**
		*  creates a block
		*  @param  p_ValueStart first value
		*  @param  p_ValueEnd last value
		*/
		ControlBlock(double p_ValueStart, double p_ValueEnd)
		{
			m_ValueStart = Math.min(p_ValueStart, p_ValueEnd);
			m_ValueEnd = Math.max(p_ValueStart, p_ValueEnd);
		}

		//  ##########################################################################
		/**
		*  @return double first value
		*/
		public double getValueStart()
		{
			return m_ValueStart;
		}

		//  ##########################################################################
		/**
		*  @return double last value
		*/
		public double getValueEnd()
		{
			return m_ValueEnd;
		}

		//  ##########################################################################
		/**
		*  @return String the value range
		*/
		@Override
		public String toString()
		{
			return ControlLabelModel.format(m_ValueStart) + " - " + ControlLabelModel.format(m_ValueEnd);
		}
	}
}
