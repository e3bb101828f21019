//  framework: a group of controls that follow each other's changes by hand (same value, difference, assimilation or percent)
package LiveShowControlObjects;

import java.awt.Color;
import java.util.ArrayList;

public class ControlGroup
{
	public static final int CHANGETYPE_SAME = 0;
	public static final int CHANGETYPE_DIFFERENCE = 1;
	public static final int CHANGETYPE_ASSIMILATE = 2;
	public static final int CHANGETYPE_PERCENT = 3;

	public static final Color CHANGECOLOR_VALUE_SAME = new Color(0, 200, 0);
	public static final Color CHANGECOLOR_VALUE_DIFFERENCE = new Color(230, 200, 0);
	public static final Color CHANGECOLOR_VALUE_ASSIMILATE = new Color(220, 60, 220);
	public static final Color CHANGECOLOR_VALUE_PERCENT = new Color(0, 170, 230);

	private final int m_Category;
	private int m_ChangeType;
	private final ArrayList<ControlObject> m_ControlObjects = new ArrayList<>();

	//  ##########################################################################
	/**
	*  creates a group whose members take the same values
	*  @param  p_Category category of the group
	*/
	public ControlGroup(int p_Category)
	{
		this(p_Category, CHANGETYPE_SAME);
	}

	//  ##########################################################################
	/**
	*  creates a group
	*  @param  p_Category category of the group
	*  @param  p_ChangeType how members follow (CHANGETYPE_...)
	*/
	public ControlGroup(int p_Category, int p_ChangeType)
	{
		m_Category = p_Category;
		m_ChangeType = p_ChangeType;
	}

	//  ##########################################################################
	/**
	*  @return int category of the group
	*/
	public int getCategory()
	{
		return m_Category;
	}

	//  ##########################################################################
	/**
	*  @param  p_ChangeType how members follow (CHANGETYPE_...)
	*/
	public void setChangeType(int p_ChangeType)
	{
		m_ChangeType = p_ChangeType;
	}

	//  ##########################################################################
	/**
	*  @return Color the color members are framed with
	*/
	public Color getChangeColor()
	{
		switch (m_ChangeType)
		{
			case CHANGETYPE_DIFFERENCE:
				return CHANGECOLOR_VALUE_DIFFERENCE;
			case CHANGETYPE_ASSIMILATE:
				return CHANGECOLOR_VALUE_ASSIMILATE;
			case CHANGETYPE_PERCENT:
				return CHANGECOLOR_VALUE_PERCENT;
			default:
				return CHANGECOLOR_VALUE_SAME;
		}
	}

	//  ##########################################################################
	/**
	*  @param  p_ControlObject a control
	*  @return boolean true if it is a member
	*/
	public boolean contains(ControlObject p_ControlObject)
	{
		return m_ControlObjects.contains(p_ControlObject);
	}

	//  ##########################################################################
	/**
	*  adds a member
	*  @param  p_ControlObject the control
	*/
	public void addControlObject(ControlObject p_ControlObject)
	{
		if (p_ControlObject != null && !m_ControlObjects.contains(p_ControlObject))
		{
			m_ControlObjects.add(p_ControlObject);
			p_ControlObject.setControlGroup(this, true);
		}
	}

	//  ##########################################################################
	/**
	*  removes a member
	*  @param  p_ControlObject the control
	*/
	public void removeControlObject(ControlObject p_ControlObject)
	{
		if (m_ControlObjects.remove(p_ControlObject))
		{
			p_ControlObject.setControlGroup(this, false);
		}
	}

	//  ##########################################################################
	/**
	*  removes every member
	*/
	public void clearControlObjects()
	{
		for (int intControl = m_ControlObjects.size() - 1; intControl >= 0; intControl--)
		{
			removeControlObject(m_ControlObjects.get(intControl));
		}
	}

	//  ##########################################################################
	/**
	*  lets the other members follow a changed dimension
	*  @param  p_Source the changed control
	*  @param  p_DimensionIndex index of the changed dimension
	*  @param  p_OldValue its value before
	*  @param  p_NewValue its value now
	*  @param  p_ValueDiff the change asked for
	*  @param  p_ChangeSource source of the change
	*/
	void changeValues(ControlObject p_Source, int p_DimensionIndex, double p_OldValue, double p_NewValue, double p_ValueDiff, int p_ChangeSource)
	{
		ControlObject.ControlDimension o_Source = p_Source.getControlDimension(p_DimensionIndex);
		double doubleOldNormed = o_Source.getNormed(p_OldValue);
		double doubleNewNormed = o_Source.getNormed(p_NewValue);
		for (ControlObject o_ControlObject : m_ControlObjects)
		{
			if (o_ControlObject == p_Source || p_DimensionIndex >= o_ControlObject.getControlDimensionCount())
			{
				continue;
			}
			ControlObject.ControlDimension o_Member = o_ControlObject.getControlDimension(p_DimensionIndex);
			double doubleMemberNormed = o_Member.getNormed(o_Member.getValue());
			double doubleNormed;
			switch (m_ChangeType)
			{
				case CHANGETYPE_DIFFERENCE:
					doubleNormed = doubleMemberNormed + o_Source.getNormed(o_Source.getValueMinimum() + p_ValueDiff);
					break;
				case CHANGETYPE_ASSIMILATE:
					// every member reaches the end the source moves to together with the source
					if (doubleNewNormed >= doubleOldNormed)
					{
						doubleNormed = doubleOldNormed >= 1.0 ? 1.0 : doubleMemberNormed + (1.0 - doubleMemberNormed) * (doubleNewNormed - doubleOldNormed) / (1.0 - doubleOldNormed);
					}
					else
					{
						doubleNormed = doubleMemberNormed * doubleNewNormed / doubleOldNormed;
					}
					break;
				case CHANGETYPE_PERCENT:
					doubleNormed = doubleOldNormed <= 0.0 ? doubleNewNormed : doubleMemberNormed * doubleNewNormed / doubleOldNormed;
					break;
				default:
					doubleNormed = doubleNewNormed;
					break;
			}
			double doubleValue = o_Member.getValueMinimum() + doubleNormed * (o_Member.getValueMaximum() - o_Member.getValueMinimum());
			o_Member.setValueWithoutGroups(doubleValue, doubleValue - o_Member.getValue(), p_ChangeSource);
		}
	}

	//  ##########################################################################
	/**
	*  ends a change by hand in the other members (fires their valueChangedManually)
	*  @param  p_Source the control changed by hand
	*/
	void setValuesManuallyIsReady(ControlObject p_Source)
	{
		for (ControlObject o_ControlObject : m_ControlObjects)
		{
			if (o_ControlObject != p_Source)
			{
				o_ControlObject.firePropertyChange("valueChangedManually", false, true);
			}
		}
	}

	//  ##########################################################################
	/**
	*  the groups of a control component, one per control
	*/
	public static class ControlGroupSet
	{
		private final ArrayList<ControlGroup> m_ControlGroups = new ArrayList<>();
		private Object m_MembershipObject;

		//  ##########################################################################
		/**
		*  @param  p_MembershipObject the object the groups belong to
		*/
		public void setMembershipObject(Object p_MembershipObject)
		{
			m_MembershipObject = p_MembershipObject;
		}

		//  ##########################################################################
		/**
		*  adds a group
		*  @param  p_ControlGroup the group
		*/
		public void addControlGroup(ControlGroup p_ControlGroup)
		{
			m_ControlGroups.add(p_ControlGroup);
		}

		//  ##########################################################################
		/**
		*  @param  p_Index index of the group
		*  @return ControlGroup the group
		*/
		public ControlGroup getControlGroup(int p_Index)
		{
			return m_ControlGroups.get(p_Index);
		}

		//  ##########################################################################
		/**
		*  @return int count of groups
		*/
		public int getControlGroupCount()
		{
			return m_ControlGroups.size();
		}

		//  ##########################################################################
		/**
		*  removes the members of every group
		*/
		public void clearControlGroups()
		{
			for (ControlGroup o_ControlGroup : m_ControlGroups)
			{
				o_ControlGroup.clearControlObjects();
			}
		}

		//  ##########################################################################
		/**
		*  empties and drops every group
		*/
		public void close()
		{
			clearControlGroups();
			m_ControlGroups.clear();
			m_MembershipObject = null;
		}
	}
}
