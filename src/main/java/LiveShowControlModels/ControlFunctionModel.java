//  framework: functions of a control dimension: the value a dimension takes when a device function (lamp on, color red, ...) is called
package LiveShowControlModels;

import SwingModelPackage.TableAndListModel;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.DefaultListModel;
import javax.swing.Icon;

public class ControlFunctionModel
{
	private static final int SOFTWAREVERSION = 1;

	final DefaultListModel<ControlFunctionDescription> m_ControlFunctionDescriptions = new DefaultListModel<>();
	private double m_ValueMinimum;
	private double m_ValueMaximum;
	private boolean m_OnlyIntegerValues;

	//  ##########################################################################
	/**
	*  creates an empty function model
	*  @param  p_ValueMinimum smallest function value
	*  @param  p_ValueMaximum largest function value
	*/
	public ControlFunctionModel(double p_ValueMinimum, double p_ValueMaximum)
	{
		setValueRange(p_ValueMinimum, p_ValueMaximum);
	}

	//  ##########################################################################
	/**
	*  sets the range function values are limited to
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
	*  sets whether function values are rounded to whole numbers
	*  @param  p_OnlyIntegerValues true for whole numbers
	*/
	public void setOnlyIntegerValues(boolean p_OnlyIntegerValues)
	{
		m_OnlyIntegerValues = p_OnlyIntegerValues;
	}

	//  ##########################################################################
	/**
	*  adds a function, limiting its value to the range; replaces one of the same type
	*  @param  p_ControlFunctionDescription the function
	*/
	public void addControlFunctionDescription(ControlFunctionDescription p_ControlFunctionDescription)
	{
		ControlFunctionDescription o_Old = getControlFunctionDescription(p_ControlFunctionDescription.m_ControlFunctionType.getID());
		if (o_Old != null)
		{
			m_ControlFunctionDescriptions.removeElement(o_Old);
		}
		p_ControlFunctionDescription.m_Value = ControlLabelModel.validate(p_ControlFunctionDescription.m_Value, m_ValueMinimum, m_ValueMaximum, m_OnlyIntegerValues);
		m_ControlFunctionDescriptions.addElement(p_ControlFunctionDescription);
	}

	//  ##########################################################################
	/**
	*  removes every function
	*/
	public void clearControlFunctionDescriptions()
	{
		m_ControlFunctionDescriptions.clear();
	}

	//  ##########################################################################
	/**
	*  @return int count of functions
	*/
	public int getControlFunctionDescriptionSize()
	{
		return m_ControlFunctionDescriptions.size();
	}

	//  ##########################################################################
	/**
	*  @param  p_FunctionTypeID ID of a function type
	*  @return ControlFunctionDescription the function of that type, null if none
	*/
	public ControlFunctionDescription getControlFunctionDescription(String p_FunctionTypeID)
	{
		for (int intFunction = 0; intFunction < m_ControlFunctionDescriptions.size(); intFunction++)
		{
			if (m_ControlFunctionDescriptions.get(intFunction).m_ControlFunctionType.getID().equals(p_FunctionTypeID))
			{
				return m_ControlFunctionDescriptions.get(intFunction);
			}
		}
		return null;
	}

	//  ##########################################################################
	/**
	*  @return ControlFunctionModel a copy of all functions
	*/
	public ControlFunctionModel getCopy()
	{
		ControlFunctionModel o_ControlFunctionModel = new ControlFunctionModel(m_ValueMinimum, m_ValueMaximum);
		o_ControlFunctionModel.m_OnlyIntegerValues = m_OnlyIntegerValues;
		for (int intFunction = 0; intFunction < m_ControlFunctionDescriptions.size(); intFunction++)
		{
			ControlFunctionDescription o_Function = m_ControlFunctionDescriptions.get(intFunction);
			o_ControlFunctionModel.addControlFunctionDescription(new ControlFunctionDescription(o_Function.m_ControlFunctionType, o_Function.m_Value));
		}
		return o_ControlFunctionModel;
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
	*  writes the functions as type ID and value
	*  @param  p_Out the stream
	*/
	public void writeExternal(ObjectOutput p_Out) throws IOException
	{
		p_Out.writeInt(SOFTWAREVERSION);
		p_Out.writeInt(m_ControlFunctionDescriptions.size());
		for (int intFunction = 0; intFunction < m_ControlFunctionDescriptions.size(); intFunction++)
		{
			p_Out.writeUTF(m_ControlFunctionDescriptions.get(intFunction).m_ControlFunctionType.getID());
			p_Out.writeDouble(m_ControlFunctionDescriptions.get(intFunction).m_Value);
		}
	}

	//  ##########################################################################
	/**
	*  replaces the functions by those read; types are found by their ID
	*  @param  p_In the stream
	*/
	public void readExternal(ObjectInput p_In) throws IOException
	{
		p_In.readInt();
		m_ControlFunctionDescriptions.clear();
		int intCount = p_In.readInt();
		for (int intFunction = 0; intFunction < intCount; intFunction++)
		{
			addControlFunctionDescription(new ControlFunctionDescription(ControlFunctionType.getControlFunctionType(p_In.readUTF()), p_In.readDouble()));
		}
	}

	//  ##########################################################################
	/**
	*  a function of a dimension: a function type and the value it sets
	*/
	public static class ControlFunctionDescription
	{
		private final ControlFunctionType m_ControlFunctionType;
		private double m_Value;

		//  ##########################################################################
		/**
		*  creates a function
		*  @param  p_ControlFunctionType the function type
		*  @param  p_Value the value it sets
		*/
		public ControlFunctionDescription(ControlFunctionType p_ControlFunctionType, double p_Value)
		{
			m_ControlFunctionType = p_ControlFunctionType;
			m_Value = p_Value;
		}

		//  ##########################################################################
		/**
		*  @return ControlFunctionType the function type
		*/
		public ControlFunctionType getControlFunctionType()
		{
			return m_ControlFunctionType;
		}

		//  ##########################################################################
		/**
		*  @return double the value the function sets
		*/
		public double getValue()
		{
			return m_Value;
		}

		//  ##########################################################################
		/**
		*  @return String function name and value
		*/
		@Override
		public String toString()
		{
			return m_ControlFunctionType + ": " + ControlLabelModel.format(m_Value);
		}
	}

	//  ##########################################################################
	/**
	*  a function type a device can be called with; named types are listed for the function buttons
	*/
	public static class ControlFunctionType
	{
		private static final TableAndListModel.ListModel<ControlFunctionType> s_ControlFunctionTypeList = new TableAndListModel.ListModel<>(false);

		private final String m_ID;
		private final String m_FunctionName;
		private final Icon m_LabelIconBig;

		//  ##########################################################################
		/**
		*  creates an unlisted function type (a built-in function without button)
		*  @param  p_ID the ID
		*/
		public ControlFunctionType(String p_ID)
		{
			m_ID = p_ID;
			m_FunctionName = p_ID;
			m_LabelIconBig = null;
		}

		//  ##########################################################################
		/**
		*  creates a function type and adds it to the list of function types
		*  @param  p_ID the ID
		*  @param  p_FunctionName the name shown
		*  @param  p_LabelIconBig the icon of its button
		*/
		public ControlFunctionType(String p_ID, String p_FunctionName, Icon p_LabelIconBig)
		{
			m_ID = p_ID;
			m_FunctionName = p_FunctionName;
			m_LabelIconBig = p_LabelIconBig;
			s_ControlFunctionTypeList.add(this);
		}

		//  ##########################################################################
		/**
		*  @return ListModel the listed function types
		*/
		public static TableAndListModel.ListModel<ControlFunctionType> getControlFunctionTypeList()
		{
			return s_ControlFunctionTypeList;
		}

		//  ##########################################################################
		/**
		*  @param  p_ID an ID
		*  @return ControlFunctionType the listed type with this ID, an unlisted one if there is none
		*/
		static ControlFunctionType getControlFunctionType(String p_ID)
		{
			for (int intType = 0; intType < s_ControlFunctionTypeList.size(); intType++)
			{
				if (s_ControlFunctionTypeList.get(intType).m_ID.equals(p_ID))
				{
					return s_ControlFunctionTypeList.get(intType);
				}
			}
			return new ControlFunctionType(p_ID);
		}

		//  ##########################################################################
		/**
		*  @return String the ID
		*/
		public String getID()
		{
			return m_ID;
		}

		//  ##########################################################################
		/**
		*  @return String the name shown
		*/
		public String getFunctionName()
		{
			return m_FunctionName;
		}

		//  ##########################################################################
		/**
		*  @return Icon the icon of its button, null for unlisted types
		*/
		public Icon getLabelIconBig()
		{
			return m_LabelIconBig;
		}

		//  ##########################################################################
		/**
		*  @return String the name shown
		*/
		@Override
		public String toString()
		{
			return m_FunctionName;
		}
	}
}
