//  framework: labels of a control dimension: lists of value labels, one of them selected, switched by conditions on other controls
package LiveShowControlModels;

import LiveShowControlObjects.ControlObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

public class ControlLabelModel extends AbstractListModel<ControlLabelModel.ControlLabelList> implements ComboBoxModel<ControlLabelModel.ControlLabelList>
{
	private static final int SOFTWAREVERSION = 1;

	// lists and conditions are shown by their toString()
	private static final DefaultListCellRenderer s_TextCellRenderer = new DefaultListCellRenderer();

	private final PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);
	private final ArrayList<ControlLabelList> m_ControlLabelLists = new ArrayList<>();
	private ControlLabelList m_SelectedControlLabelList;
	private final String m_Name;
	private double m_ValueMinimum;
	private double m_ValueMaximum;
	private boolean m_OnlyIntegerValues;

	//  ##########################################################################
	/**
	*  creates a label model with one empty label list
	*  @param  p_Name name of the model, the description of its first list
	*  @param  p_ValueMinimum smallest label value
	*  @param  p_ValueMaximum largest label value
	*/
	public ControlLabelModel(String p_Name, double p_ValueMinimum, double p_ValueMaximum)
	{
		m_Name = p_Name == null ? "" : p_Name;
		setValueRange(p_ValueMinimum, p_ValueMaximum);
		addControlLabelList(new ControlLabelList(this));
	}

	//  ##########################################################################
	/**
	*  formats a value without decimals when it is whole
	*  @param  p_Value the value
	*  @return String the text
	*/
	static String format(double p_Value)
	{
		return p_Value == Math.rint(p_Value) ? String.valueOf((long)p_Value) : String.valueOf(p_Value);
	}

	//  ##########################################################################
	/**
	*  limits a value to a range and rounds it if only whole numbers are allowed (shared by the models and JTextFieldBytePanel)
	*  @param  p_Value the value
	*  @param  p_ValueMinimum smallest value
	*  @param  p_ValueMaximum largest value
	*  @param  p_OnlyIntegerValues true to round to a whole number
	*  @return double the valid value
	*/
	static double validate(double p_Value, double p_ValueMinimum, double p_ValueMaximum, boolean p_OnlyIntegerValues)
	{
		double doubleValue = Math.max(p_ValueMinimum, Math.min(p_ValueMaximum, p_Value));
		return p_OnlyIntegerValues ? Math.rint(doubleValue) : doubleValue;
	}

	//  ##########################################################################
	/**
	*  sets the range label values are limited to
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
	*  sets whether label values are rounded to whole numbers
	*  @param  p_OnlyIntegerValues true for whole numbers
	*/
	public void setOnlyIntegerValues(boolean p_OnlyIntegerValues)
	{
		m_OnlyIntegerValues = p_OnlyIntegerValues;
	}

	//  ##########################################################################
	/**
	*  limits a value to the range and rounds it if only whole numbers are allowed
	*  @param  p_Value the value
	*  @return double the valid value
	*/
	double validate(double p_Value)
	{
		return validate(p_Value, m_ValueMinimum, m_ValueMaximum, m_OnlyIntegerValues);
	}

	//  ##########################################################################
	/**
	*  adds a listener for listAdded, listRemoved, listSelected and labelsChanged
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
	*  tells the listeners that labels of a list changed
	*/
	void fireLabelsChanged()
	{
		m_PropertyChangeSupport.firePropertyChange("labelsChanged", null, null);
	}

	//  ##########################################################################
	/**
	*  adds a label list; the first list becomes the selected one
	*  @param  p_ControlLabelList the list
	*/
	public void addControlLabelList(ControlLabelList p_ControlLabelList)
	{
		m_ControlLabelLists.add(p_ControlLabelList);
		int intIndex = m_ControlLabelLists.size() - 1;
		fireIntervalAdded(this, intIndex, intIndex);
		m_PropertyChangeSupport.firePropertyChange("listAdded", null, p_ControlLabelList);
		if (m_SelectedControlLabelList == null)
		{
			setSelectedControlLabelList(p_ControlLabelList);
		}
	}

	//  ##########################################################################
	/**
	*  removes a label list and its conditions; the first list is selected if it was selected
	*  @param  p_ControlLabelList the list
	*/
	public void removeControlLabelList(ControlLabelList p_ControlLabelList)
	{
		int intIndex = m_ControlLabelLists.indexOf(p_ControlLabelList);
		if (intIndex < 0)
		{
			return;
		}
		p_ControlLabelList.unlinkConditions();
		m_ControlLabelLists.remove(intIndex);
		fireIntervalRemoved(this, intIndex, intIndex);
		m_PropertyChangeSupport.firePropertyChange("listRemoved", p_ControlLabelList, null);
		if (p_ControlLabelList == m_SelectedControlLabelList)
		{
			setSelectedControlLabelList(m_ControlLabelLists.isEmpty() ? null : m_ControlLabelLists.get(0));
		}
	}

	//  ##########################################################################
	/**
	*  removes every label list
	*/
	public void clearControlLabelLists()
	{
		int intSize = m_ControlLabelLists.size();
		for (ControlLabelList o_ControlLabelList : m_ControlLabelLists)
		{
			o_ControlLabelList.unlinkConditions();
		}
		m_ControlLabelLists.clear();
		m_SelectedControlLabelList = null;
		if (intSize > 0)
		{
			fireIntervalRemoved(this, 0, intSize - 1);
		}
		m_PropertyChangeSupport.firePropertyChange("listRemoved", null, null);
	}

	//  ##########################################################################
	/**
	*  @param  p_Index index of the list
	*  @return ControlLabelList the list
	*/
	public ControlLabelList getControlLabelList(int p_Index)
	{
		return m_ControlLabelLists.get(p_Index);
	}

	//  ##########################################################################
	/**
	*  @return int count of label lists
	*/
	public int getControlLabelListSize()
	{
		return m_ControlLabelLists.size();
	}

	//  ##########################################################################
	/**
	*  @return ControlLabelList the selected list, null if there is none
	*/
	public ControlLabelList getSelectedControlLabelList()
	{
		return m_SelectedControlLabelList;
	}

	//  ##########################################################################
	/**
	*  @return int index of the selected list, -1 if there is none
	*/
	public int getSelectedControlLabelListIndex()
	{
		return m_ControlLabelLists.indexOf(m_SelectedControlLabelList);
	}

	//  ##########################################################################
	/**
	*  selects a label list and fires listSelected
	*  @param  p_ControlLabelList the list
	*/
	public void setSelectedControlLabelList(ControlLabelList p_ControlLabelList)
	{
		if (p_ControlLabelList == m_SelectedControlLabelList)
		{
			return;
		}
		ControlLabelList o_OldControlLabelList = m_SelectedControlLabelList;
		m_SelectedControlLabelList = p_ControlLabelList;
		fireContentsChanged(this, -1, -1);
		m_PropertyChangeSupport.firePropertyChange("listSelected", o_OldControlLabelList, p_ControlLabelList);
	}

	//  ##########################################################################
	/**
	*  @return int count of lists (list model)
	*/
	@Override
	public int getSize()
	{
		return m_ControlLabelLists.size();
	}

	//  ##########################################################################
	/**
	*  @param  p_Index index of the list
	*  @return ControlLabelList the list (list model)
	*/
	@Override
	public ControlLabelList getElementAt(int p_Index)
	{
		return m_ControlLabelLists.get(p_Index);
	}

	//  ##########################################################################
	/**
	*  selects a list from a combo box; a model with lists always keeps one selected
	*  @param  p_Item the list
	*/
	@Override
	public void setSelectedItem(Object p_Item)
	{
		if (p_Item != null || m_ControlLabelLists.isEmpty())
		{
			setSelectedControlLabelList((ControlLabelList)p_Item);
		}
	}

	//  ##########################################################################
	/**
	*  @return Object the selected list (combo box model)
	*/
	@Override
	public Object getSelectedItem()
	{
		return m_SelectedControlLabelList;
	}

	//  ##########################################################################
	/**
	*  @return ControlLabelList the selected list, a new one if the model has none
	*/
	private ControlLabelList getListForDescriptions()
	{
		if (m_SelectedControlLabelList == null)
		{
			addControlLabelList(new ControlLabelList(this));
		}
		return m_SelectedControlLabelList;
	}

	//  ##########################################################################
	/**
	*  removes every label of the selected list
	*/
	public void clearControlLabelDescriptions()
	{
		ControlLabelList o_ControlLabelList = getListForDescriptions();
		int intSize = o_ControlLabelList.m_ControlLabelDescriptions.size();
		o_ControlLabelList.m_ControlLabelDescriptions.clear();
		if (intSize > 0)
		{
			o_ControlLabelList.fireRemoved(0, intSize - 1);
		}
		fireLabelsChanged();
	}

	//  ##########################################################################
	/**
	*  adds a label without image and color to the selected list
	*  @param  p_ValueStart first value of the label
	*  @param  p_ValueEnd last value of the label
	*  @param  p_ValueDefault value set when the label is chosen
	*  @param  p_Text text of the label
	*/
	public void createControlLabelDescription(double p_ValueStart, double p_ValueEnd, double p_ValueDefault, String p_Text)
	{
		createControlLabelDescription(p_ValueStart, p_ValueEnd, p_ValueDefault, p_Text, null, null);
	}

	//  ##########################################################################
	/**
	*  adds a label to the selected list
	*  @param  p_ValueStart first value of the label
	*  @param  p_ValueEnd last value of the label
	*  @param  p_ValueDefault value set when the label is chosen
	*  @param  p_Text text of the label
	*  @param  p_Image image shown for the label, or null
	*  @param  p_Color color of the label, or null
	*/
	public void createControlLabelDescription(double p_ValueStart, double p_ValueEnd, double p_ValueDefault, String p_Text, Image p_Image, Color p_Color)
	{
		getListForDescriptions().addControlLabelDescription(new ControlLabelDescription(validate(p_ValueStart), validate(p_ValueEnd), validate(p_ValueDefault), p_Text, p_Image, p_Color));
	}

	//  ##########################################################################
	/**
	*  shows a popup menu at a screen position to select the label list
	*  @param  p_XOnScreen x on screen
	*  @param  p_YOnScreen y on screen
	*/
	public void showControlLabelListSelection(int p_XOnScreen, int p_YOnScreen)
	{
		JPopupMenu o_JPopupMenu = new JPopupMenu(m_Name);
		for (ControlLabelList o_ControlLabelList : m_ControlLabelLists)
		{
			JCheckBoxMenuItem o_JMenuItem = new JCheckBoxMenuItem(o_ControlLabelList.toString(), o_ControlLabelList == m_SelectedControlLabelList);
			o_JMenuItem.addActionListener(e -> setSelectedControlLabelList(o_ControlLabelList));
			o_JPopupMenu.add(o_JMenuItem);
		}
		o_JPopupMenu.setLocation(p_XOnScreen, p_YOnScreen);
		o_JPopupMenu.setVisible(true);
	}

	//  ##########################################################################
	/**
	*  @return ListCellRenderer renderer of the label lists
	*/
	public ListCellRenderer<Object> getControlLabelListCellRenderer()
	{
		return s_TextCellRenderer;
	}

	//  ##########################################################################
	/**
	*  @return ListCellRenderer renderer of the label list conditions
	*/
	public static ListCellRenderer<Object> getLabelListConditionCellRenderer()
	{
		return s_TextCellRenderer;
	}

	//  ##########################################################################
	/**
	*  compares the value ranges of all labels with another model
	*  @param  p_ControlLabelModel the other model
	*  @return boolean true if lists and label ranges are the same
	*/
	public boolean isSameStructure(ControlLabelModel p_ControlLabelModel)
	{
		return isSame(p_ControlLabelModel, false);
	}

	//  ##########################################################################
	/**
	*  compares all labels with another model
	*  @param  p_ControlLabelModel the other model
	*  @return boolean true if lists, label ranges and texts are the same
	*/
	public boolean isSameAs(ControlLabelModel p_ControlLabelModel)
	{
		return isSame(p_ControlLabelModel, true);
	}

	//  ##########################################################################
	/**
	*  compares the lists with those of another model
	*  @param  p_ControlLabelModel the other model
	*  @param  p_WithTexts true to compare texts too
	*  @return boolean true if the same
	*/
	private boolean isSame(ControlLabelModel p_ControlLabelModel, boolean p_WithTexts)
	{
		if (p_ControlLabelModel == null || p_ControlLabelModel.m_ControlLabelLists.size() != m_ControlLabelLists.size())
		{
			return false;
		}
		for (int intList = 0; intList < m_ControlLabelLists.size(); intList++)
		{
			ArrayList<ControlLabelDescription> o_Labels = m_ControlLabelLists.get(intList).m_ControlLabelDescriptions;
			ArrayList<ControlLabelDescription> o_OtherLabels = p_ControlLabelModel.m_ControlLabelLists.get(intList).m_ControlLabelDescriptions;
			if (o_Labels.size() != o_OtherLabels.size())
			{
				return false;
			}
			for (int intLabel = 0; intLabel < o_Labels.size(); intLabel++)
			{
				ControlLabelDescription o_Label = o_Labels.get(intLabel);
				ControlLabelDescription o_OtherLabel = o_OtherLabels.get(intLabel);
				if (o_Label.m_ValueStart != o_OtherLabel.m_ValueStart || o_Label.m_ValueEnd != o_OtherLabel.m_ValueEnd
					|| (p_WithTexts && !String.valueOf(o_Label.m_Text).equals(String.valueOf(o_OtherLabel.m_Text))))
				{
					return false;
				}
			}
		}
		return true;
	}

	//  ##########################################################################
	/**
	*  @return ControlLabelModel a copy of lists, labels and conditions (conditions unlinked)
	*/
	public ControlLabelModel getCopy()
	{
		ControlLabelModel o_ControlLabelModel = new ControlLabelModel(m_Name, m_ValueMinimum, m_ValueMaximum);
		o_ControlLabelModel.m_OnlyIntegerValues = m_OnlyIntegerValues;
		ModelStreams.fromBytes(ModelStreams.toBytes(this::writeExternal), o_ControlLabelModel::readExternal);
		return o_ControlLabelModel;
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
	*  writes lists, labels, conditions and the selection
	*  @param  p_Out the stream
	*/
	public void writeExternal(ObjectOutput p_Out) throws IOException
	{
		p_Out.writeInt(SOFTWAREVERSION);
		p_Out.writeInt(m_ControlLabelLists.size());
		for (ControlLabelList o_ControlLabelList : m_ControlLabelLists)
		{
			o_ControlLabelList.writeExternal(p_Out);
		}
		p_Out.writeInt(getSelectedControlLabelListIndex());
	}

	//  ##########################################################################
	/**
	*  replaces the lists by those read from a stream
	*  @param  p_In the stream
	*/
	public void readExternal(ObjectInput p_In) throws IOException
	{
		p_In.readInt();
		clearControlLabelLists();
		int intListCount = p_In.readInt();
		for (int intList = 0; intList < intListCount; intList++)
		{
			ControlLabelList o_ControlLabelList = new ControlLabelList(this);
			o_ControlLabelList.readExternal(p_In);
			addControlLabelList(o_ControlLabelList);
		}
		int intSelected = p_In.readInt();
		if (intSelected >= 0 && intSelected < intListCount)
		{
			setSelectedControlLabelList(m_ControlLabelLists.get(intSelected));
		}
	}

	//  ##########################################################################
	/**
	*  a list of labels, sorted by their start value, valid under its conditions
	*/
	public static class ControlLabelList extends AbstractListModel<ControlLabelDescription>
	{
		private final ControlLabelModel m_ControlLabelModel;
		final ArrayList<ControlLabelDescription> m_ControlLabelDescriptions = new ArrayList<>();
		private final DefaultListModel<LabelListCondition> m_LabelListConditions = new DefaultListModel<>();
		private String m_ListDescription;

		//  ##########################################################################
		/**
		*  creates an empty list named like its model
		*  @param  p_ControlLabelModel the model the list is for
		*/
		public ControlLabelList(ControlLabelModel p_ControlLabelModel)
		{
			m_ControlLabelModel = p_ControlLabelModel;
			m_ListDescription = p_ControlLabelModel.m_Name;
		}

		//  ##########################################################################
		/**
		*  @return String the description of the list
		*/
		public String getListDescription()
		{
			return m_ListDescription;
		}

		//  ##########################################################################
		/**
		*  sets the description of the list
		*  @param  p_ListDescription the description
		*/
		public void setListDescription(String p_ListDescription)
		{
			m_ListDescription = p_ListDescription;
			int intIndex = m_ControlLabelModel.m_ControlLabelLists.indexOf(this);
			if (intIndex >= 0)
			{
				m_ControlLabelModel.fireContentsChanged(m_ControlLabelModel, intIndex, intIndex);
			}
		}

		//  ##########################################################################
		/**
		*  @return String number and description of the list
		*/
		@Override
		public String toString()
		{
			return (m_ControlLabelModel.m_ControlLabelLists.indexOf(this) + 1) + ": " + m_ListDescription;
		}

		//  ##########################################################################
		/**
		*  @return int count of labels
		*/
		@Override
		public int getSize()
		{
			return m_ControlLabelDescriptions.size();
		}

		//  ##########################################################################
		/**
		*  @param  p_Index index of the label
		*  @return ControlLabelDescription the label
		*/
		@Override
		public ControlLabelDescription getElementAt(int p_Index)
		{
			return m_ControlLabelDescriptions.get(p_Index);
		}

		//  ##########################################################################
		/**
		*  tells list views that labels were removed
		*  @param  p_Start first index
		*  @param  p_End last index
		*/
		void fireRemoved(int p_Start, int p_End)
		{
			fireIntervalRemoved(this, p_Start, p_End);
		}

		//  ##########################################################################
		/**
		*  inserts a label by its start value
		*  @param  p_ControlLabelDescription the label
		*/
		void addControlLabelDescription(ControlLabelDescription p_ControlLabelDescription)
		{
			int intIndex = 0;
			while (intIndex < m_ControlLabelDescriptions.size() && m_ControlLabelDescriptions.get(intIndex).m_ValueStart <= p_ControlLabelDescription.m_ValueStart)
			{
				intIndex++;
			}
			m_ControlLabelDescriptions.add(intIndex, p_ControlLabelDescription);
			fireIntervalAdded(this, intIndex, intIndex);
			m_ControlLabelModel.fireLabelsChanged();
		}

		//  ##########################################################################
		/**
		*  removes a label
		*  @param  p_ControlLabelDescription the label
		*/
		void removeControlLabelDescription(ControlLabelDescription p_ControlLabelDescription)
		{
			int intIndex = m_ControlLabelDescriptions.indexOf(p_ControlLabelDescription);
			if (intIndex >= 0)
			{
				m_ControlLabelDescriptions.remove(intIndex);
				fireIntervalRemoved(this, intIndex, intIndex);
				m_ControlLabelModel.fireLabelsChanged();
			}
		}

		//  ##########################################################################
		/**
		*  @param  p_Value a value
		*  @return ControlLabelDescription the label whose range holds the value, null if none
		*/
		public ControlLabelDescription getControlLabelDescriptionFromValue(Double p_Value)
		{
			for (ControlLabelDescription o_ControlLabelDescription : m_ControlLabelDescriptions)
			{
				if (p_Value >= o_ControlLabelDescription.m_ValueStart && p_Value <= o_ControlLabelDescription.m_ValueEnd)
				{
					return o_ControlLabelDescription;
				}
			}
			return null;
		}

		//  ##########################################################################
		/**
		*  @param  p_ControlLabelDescription a label
		*  @return int its index, -1 if not in the list
		*/
		public int getIndexOf(ControlLabelDescription p_ControlLabelDescription)
		{
			return m_ControlLabelDescriptions.indexOf(p_ControlLabelDescription);
		}

		//  ##########################################################################
		/**
		*  @return ListModel the conditions of the list
		*/
		public ListModel<LabelListCondition> getLabelListConditions()
		{
			return m_LabelListConditions;
		}

		//  ##########################################################################
		/**
		*  @param  p_Index index of the condition
		*  @return LabelListCondition the condition
		*/
		public LabelListCondition getLabelListCondition(int p_Index)
		{
			return m_LabelListConditions.get(p_Index);
		}

		//  ##########################################################################
		/**
		*  @return int count of conditions
		*/
		public int getLabelListConditionSize()
		{
			return m_LabelListConditions.size();
		}

		//  ##########################################################################
		/**
		*  adds a condition: the list is selected while the remote dimension is within a value range
		*  @param  p_ControlDimension the remote dimension to link, or null
		*  @param  p_RemoteID ID of the remote control
		*  @param  p_RemoteControlIndex control index in the remote control
		*  @param  p_RemoteDimensionIndex dimension index in the remote control
		*  @param  p_RemoteValueStart first value of the range
		*  @param  p_RemoteValueEnd last value of the range
		*  @return LabelListCondition the new condition
		*/
		public LabelListCondition createLabelListCondition(ControlObject.ControlDimension p_ControlDimension, String p_RemoteID, int p_RemoteControlIndex, int p_RemoteDimensionIndex, double p_RemoteValueStart, double p_RemoteValueEnd)
		{
			LabelListCondition o_LabelListCondition = new LabelListCondition(this, p_RemoteID, p_RemoteControlIndex, p_RemoteDimensionIndex, p_RemoteValueStart, p_RemoteValueEnd);
			m_LabelListConditions.addElement(o_LabelListCondition);
			o_LabelListCondition.link(p_ControlDimension);
			return o_LabelListCondition;
		}

		//  ##########################################################################
		/**
		*  unlinks and removes a condition
		*  @param  p_LabelListCondition the condition
		*/
		public void removeLabelListCondition(LabelListCondition p_LabelListCondition)
		{
			p_LabelListCondition.unlink();
			m_LabelListConditions.removeElement(p_LabelListCondition);
		}

		//  ##########################################################################
		/**
		*  unlinks every condition from its remote dimension
		*/
		void unlinkConditions()
		{
			for (int intCondition = 0; intCondition < m_LabelListConditions.size(); intCondition++)
			{
				m_LabelListConditions.get(intCondition).unlink();
			}
		}

		//  ##########################################################################
		/**
		*  writes description, labels and conditions
		*  @param  p_Out the stream
		*/
		void writeExternal(ObjectOutput p_Out) throws IOException
		{
			p_Out.writeUTF(m_ListDescription);
			p_Out.writeInt(m_ControlLabelDescriptions.size());
			for (ControlLabelDescription o_Label : m_ControlLabelDescriptions)
			{
				p_Out.writeDouble(o_Label.m_ValueStart);
				p_Out.writeDouble(o_Label.m_ValueEnd);
				p_Out.writeDouble(o_Label.m_ValueDefault);
				p_Out.writeUTF(o_Label.m_Text == null ? "" : o_Label.m_Text);
				p_Out.writeBoolean(o_Label.m_Color != null);
				if (o_Label.m_Color != null)
				{
					p_Out.writeInt(o_Label.m_Color.getRGB());
				}
			}
			p_Out.writeInt(m_LabelListConditions.size());
			for (int intCondition = 0; intCondition < m_LabelListConditions.size(); intCondition++)
			{
				LabelListCondition o_Condition = m_LabelListConditions.get(intCondition);
				p_Out.writeUTF(o_Condition.m_RemoteID == null ? "" : o_Condition.m_RemoteID);
				p_Out.writeInt(o_Condition.m_RemoteControlIndex);
				p_Out.writeInt(o_Condition.m_RemoteDimensionIndex);
				p_Out.writeDouble(o_Condition.m_RemoteValueStart);
				p_Out.writeDouble(o_Condition.m_RemoteValueEnd);
			}
		}

		//  ##########################################################################
		/**
		*  reads description, labels and conditions (unlinked)
		*  @param  p_In the stream
		*/
		void readExternal(ObjectInput p_In) throws IOException
		{
			m_ListDescription = p_In.readUTF();
			int intLabelCount = p_In.readInt();
			for (int intLabel = 0; intLabel < intLabelCount; intLabel++)
			{
				double doubleStart = p_In.readDouble();
				double doubleEnd = p_In.readDouble();
				double doubleDefault = p_In.readDouble();
				String stringText = p_In.readUTF();
				Color o_Color = p_In.readBoolean() ? new Color(p_In.readInt(), true) : null;
				m_ControlLabelDescriptions.add(new ControlLabelDescription(doubleStart, doubleEnd, doubleDefault, stringText, null, o_Color));
			}
			int intConditionCount = p_In.readInt();
			for (int intCondition = 0; intCondition < intConditionCount; intCondition++)
			{
				m_LabelListConditions.addElement(new LabelListCondition(this, p_In.readUTF(), p_In.readInt(), p_In.readInt(), p_In.readDouble(), p_In.readDouble()));
			}
		}
	}

	//  ##########################################################################
	/**
	*  a label: a text, color and image for a range of values
	*/
	public static class ControlLabelDescription
	{
		private final double m_ValueStart;
		private final double m_ValueEnd;
		private final double m_ValueDefault;
		private final String m_Text;
		private final Image m_LabelImage;
		private final Color m_Color;

		//  ##########################################################################
		/**
		*  creates a label
		*  @param  p_ValueStart first value
		*  @param  p_ValueEnd last value
		*  @param  p_ValueDefault value set when the label is chosen
		*  @param  p_Text the text
		*  @param  p_LabelImage the image, or null
		*  @param  p_Color the color, or null
		*/
		public ControlLabelDescription(double p_ValueStart, double p_ValueEnd, double p_ValueDefault, String p_Text, Image p_LabelImage, Color p_Color)
		{
			m_ValueStart = p_ValueStart;
			m_ValueEnd = Math.max(p_ValueStart, p_ValueEnd);
			m_ValueDefault = p_ValueDefault;
			m_Text = p_Text;
			m_LabelImage = p_LabelImage;
			m_Color = p_Color;
		}

		//  ##########################################################################
		/**
		*  @return double first value of the label
		*/
		public double getValueStart()
		{
			return m_ValueStart;
		}

		//  ##########################################################################
		/**
		*  @return double last value of the label
		*/
		public double getValueEnd()
		{
			return m_ValueEnd;
		}

		//  ##########################################################################
		/**
		*  @return double value set when the label is chosen
		*/
		public double getValueDefault()
		{
			return m_ValueDefault;
		}

		//  ##########################################################################
		/**
		*  @return String text of the label
		*/
		public String getText()
		{
			return m_Text;
		}

		//  ##########################################################################
		/**
		*  @return Color color of the label, null if none
		*/
		public Color getColor()
		{
			return m_Color;
		}

		//  ##########################################################################
		/**
		*  @return Image image shown large for the label, null if none
		*/
		public Image getLabelImageBig()
		{
			return m_LabelImage;
		}

		//  ##########################################################################
		/**
		*  @return String text and value range
		*/
		@Override
		public String toString()
		{
			return m_Text + "  (" + format(m_ValueStart) + (m_ValueEnd == m_ValueStart ? "" : " - " + format(m_ValueEnd)) + ")";
		}
	}

	//  ##########################################################################
	/**
	*  renders a label with its text, range and a bar in its color
	*/
	public static class ControlLabelDescriptionCellRenderer extends DefaultListCellRenderer
	{
		//  ##########################################################################
		/**
		*  @param  p_JList the list
		*  @param  p_Value the label
		*  @param  p_Index its index
		*  @param  p_Selected true if selected
		*  @param  p_Focus true if focused
		*  @return Component the rendered label
		*/
		@Override
		public Component getListCellRendererComponent(JList<?> p_JList, Object p_Value, int p_Index, boolean p_Selected, boolean p_Focus)
		{
			super.getListCellRendererComponent(p_JList, p_Value, p_Index, p_Selected, p_Focus);
			Color o_Color = p_Value instanceof ControlLabelDescription ? ((ControlLabelDescription)p_Value).m_Color : null;
			setBorder(BorderFactory.createMatteBorder(0, 12, 0, 0, o_Color == null ? getBackground() : o_Color));
			return this;
		}
	}

	//  ##########################################################################
	/**
	*  condition of a label list: the list gets selected while a remote dimension is within a value range
	*/
	public static class LabelListCondition implements PropertyChangeListener
	{
		private final ControlLabelList m_ControlLabelList;
		private final PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);
		private String m_RemoteID;
		private int m_RemoteControlIndex;
		private int m_RemoteDimensionIndex;
		private double m_RemoteValueStart;
		private double m_RemoteValueEnd;
		private ControlObject.ControlDimension m_RemoteControlDimension;

		//  ##########################################################################
		/**
		*  creates an unlinked condition
		*  @param  p_ControlLabelList list selected by the condition
		*  @param  p_RemoteID ID of the remote control
		*  @param  p_RemoteControlIndex control index in the remote control
		*  @param  p_RemoteDimensionIndex dimension index in the remote control
		*  @param  p_RemoteValueStart first value of the range
		*  @param  p_RemoteValueEnd last value of the range
		*/
		LabelListCondition(ControlLabelList p_ControlLabelList, String p_RemoteID, int p_RemoteControlIndex, int p_RemoteDimensionIndex, double p_RemoteValueStart, double p_RemoteValueEnd)
		{
			m_ControlLabelList = p_ControlLabelList;
			m_RemoteID = p_RemoteID;
			m_RemoteControlIndex = p_RemoteControlIndex;
			m_RemoteDimensionIndex = p_RemoteDimensionIndex;
			m_RemoteValueStart = p_RemoteValueStart;
			m_RemoteValueEnd = p_RemoteValueEnd;
		}

		//  ##########################################################################
		/**
		*  adds a listener to changes of the condition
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
		*  @return String ID of the remote control
		*/
		public String getRemoteID()
		{
			return m_RemoteID;
		}

		//  ##########################################################################
		/**
		*  @param  p_RemoteID ID of the remote control
		*/
		public void setRemoteID(String p_RemoteID)
		{
			String stringOld = m_RemoteID;
			m_RemoteID = p_RemoteID;
			m_PropertyChangeSupport.firePropertyChange("remoteID", stringOld, p_RemoteID);
		}

		//  ##########################################################################
		/**
		*  @return int control index in the remote control
		*/
		public int getRemoteControlIndex()
		{
			return m_RemoteControlIndex;
		}

		//  ##########################################################################
		/**
		*  @param  p_RemoteControlIndex control index in the remote control
		*/
		public void setRemoteControlIndex(int p_RemoteControlIndex)
		{
			int intOld = m_RemoteControlIndex;
			m_RemoteControlIndex = p_RemoteControlIndex;
			m_PropertyChangeSupport.firePropertyChange("remoteControlIndex", intOld, p_RemoteControlIndex);
		}

		//  ##########################################################################
		/**
		*  @return int dimension index in the remote control
		*/
		public int getRemoteDimensionIndex()
		{
			return m_RemoteDimensionIndex;
		}

		//  ##########################################################################
		/**
		*  @param  p_RemoteDimensionIndex dimension index in the remote control
		*/
		public void setRemoteDimensionIndex(int p_RemoteDimensionIndex)
		{
			int intOld = m_RemoteDimensionIndex;
			m_RemoteDimensionIndex = p_RemoteDimensionIndex;
			m_PropertyChangeSupport.firePropertyChange("remoteDimensionIndex", intOld, p_RemoteDimensionIndex);
		}

		//  ##########################################################################
		/**
		*  @return double first value of the range
		*/
		public double getRemoteValueStart()
		{
			return m_RemoteValueStart;
		}

		//  ##########################################################################
		/**
		*  @param  p_RemoteValueStart first value of the range
		*/
		public void setRemoteValueStart(double p_RemoteValueStart)
		{
			double doubleOld = m_RemoteValueStart;
			m_RemoteValueStart = p_RemoteValueStart;
			m_PropertyChangeSupport.firePropertyChange("remoteValueStart", doubleOld, p_RemoteValueStart);
			check();
		}

		//  ##########################################################################
		/**
		*  @return double last value of the range
		*/
		public double getRemoteValueEnd()
		{
			return m_RemoteValueEnd;
		}

		//  ##########################################################################
		/**
		*  @param  p_RemoteValueEnd last value of the range
		*/
		public void setRemoteValueEnd(double p_RemoteValueEnd)
		{
			double doubleOld = m_RemoteValueEnd;
			m_RemoteValueEnd = p_RemoteValueEnd;
			m_PropertyChangeSupport.firePropertyChange("remoteValueEnd", doubleOld, p_RemoteValueEnd);
			check();
		}

		//  ##########################################################################
		/**
		*  @return ControlDimension the linked remote dimension, null if unlinked
		*/
		public ControlObject.ControlDimension getRemoteControlDimension()
		{
			return m_RemoteControlDimension;
		}

		//  ##########################################################################
		/**
		*  follows the values of a remote dimension
		*  @param  p_ControlDimension the dimension, or null to unlink
		*/
		public void link(ControlObject.ControlDimension p_ControlDimension)
		{
			unlink();
			m_RemoteControlDimension = p_ControlDimension;
			if (p_ControlDimension != null)
			{
				p_ControlDimension.addPropertyChangeListener(this);
				check();
			}
		}

		//  ##########################################################################
		/**
		*  stops following the remote dimension
		*/
		public void unlink()
		{
			if (m_RemoteControlDimension != null)
			{
				m_RemoteControlDimension.removePropertyChangeListener(this);
			}
			m_RemoteControlDimension = null;
		}

		//  ##########################################################################
		/**
		*  selects the list when the remote value is within the range
		*/
		private void check()
		{
			ControlObject.ControlDimension o_ControlDimension = m_RemoteControlDimension;
			if (o_ControlDimension != null && o_ControlDimension.getValue() >= m_RemoteValueStart && o_ControlDimension.getValue() <= m_RemoteValueEnd)
			{
				m_ControlLabelList.m_ControlLabelModel.setSelectedControlLabelList(m_ControlLabelList);
			}
		}

		//  ##########################################################################
		/**
		*  checks the range when the remote value changed
		*  @param  p_PropertyChangeEvent the event of the remote dimension
		*/
		@Override
		public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
		{
			if ("value".equals(p_PropertyChangeEvent.getPropertyName()) || "valueAdjustedManually".equals(p_PropertyChangeEvent.getPropertyName()))
			{
				check();
			}
		}

		//  ##########################################################################
		/**
		*  @return String remote control, indexes and range
		*/
		@Override
		public String toString()
		{
			return m_RemoteID + " [" + m_RemoteControlIndex + "/" + m_RemoteDimensionIndex + "]: " + format(m_RemoteValueStart) + " - " + format(m_RemoteValueEnd);
		}
	}
}
