//  framework: base of the visible controls (faders, switches, grids, meters): a component holding value dimensions, member of control groups
package LiveShowControlObjects;

import LiveShowControlModels.ControlBlockModel;
import LiveShowControlModels.ControlFunctionModel;
import LiveShowControlModels.ControlLabelModel;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.Statement;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;

public abstract class ControlObject extends JComponent implements PropertyChangeListener
{
	// sources of value changes, passed on to the control groups
	public static final int CHANGESOURCE_PROGRAM = 0;
	public static final int CHANGESOURCE_MOUSE = 1;

	// dimensions are shown by their name
	private static final DefaultListCellRenderer s_ControlDimensionCellRenderer = new DefaultListCellRenderer();

	private final ArrayList<ControlDimension> m_ControlDimensions = new ArrayList<>();
	private final ArrayList<ControlGroup> m_ControlGroups = new ArrayList<>();
	private boolean m_ControlMaster;
	private boolean m_InvertedSecondary;
	private boolean m_MousePressed;
	private boolean m_VisibleOnScreen = true;
	private boolean m_GroupsChanged;

	//  ##########################################################################
	/**
	*  creates a control with its dimensions
	*  @param  p_DimensionCount count of dimensions
	*/
	protected ControlObject(int p_DimensionCount)
	{
		for (int intDimension = 0; intDimension < p_DimensionCount; intDimension++)
		{
			ControlDimension o_ControlDimension = new ControlDimension(this);
			o_ControlDimension.addPropertyChangeListener(this);
			m_ControlDimensions.add(o_ControlDimension);
		}
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
	}

	//  ##########################################################################
	/**
	*  repaints the control when one of its dimensions changed
	*  @param  p_PropertyChangeEvent the event of the dimension
	*/
	@Override
	public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
	{
		if (m_VisibleOnScreen)
		{
			repaint();
		}
	}

	//  ##########################################################################
	/**
	*  @param  p_Index index of the dimension
	*  @return ControlDimension the dimension, null if the control has none at this index
	*/
	public ControlDimension getControlDimension(int p_Index)
	{
		return p_Index >= 0 && p_Index < m_ControlDimensions.size() ? m_ControlDimensions.get(p_Index) : null;
	}

	//  ##########################################################################
	/**
	*  @return ControlDimension the first dimension
	*/
	public ControlDimension getControlDimension()
	{
		return m_ControlDimensions.get(0);
	}

	//  ##########################################################################
	/**
	*  @return int count of dimensions
	*/
	public int getControlDimensionCount()
	{
		return m_ControlDimensions.size();
	}

	//  ##########################################################################
	/**
	*  @param  p_ControlDimension a dimension
	*  @return int its index, -1 if not of this control
	*/
	public int indexOf(ControlDimension p_ControlDimension)
	{
		return m_ControlDimensions.indexOf(p_ControlDimension);
	}

	//  ##########################################################################
	/**
	*  @return ControlDimensionListModel the dimensions as a combo box model
	*/
	public ControlDimensionListModel getControlDimensionListModel()
	{
		ControlDimensionListModel o_ControlDimensionListModel = new ControlDimensionListModel();
		for (ControlDimension o_ControlDimension : m_ControlDimensions)
		{
			o_ControlDimensionListModel.addElement(o_ControlDimension);
		}
		return o_ControlDimensionListModel;
	}

	//  ##########################################################################
	/**
	*  @return ListCellRenderer renderer showing dimension names
	*/
	public ListCellRenderer<Object> getControlDimensionCellRenderer()
	{
		return s_ControlDimensionCellRenderer;
	}

	//  ##########################################################################
	/**
	*  @return ControlLabelModel labels of the first dimension
	*/
	public ControlLabelModel getControlLabelModel()
	{
		return getControlDimension().getControlLabelModel();
	}

	//  ##########################################################################
	/**
	*  @return double value of the first dimension
	*/
	public double getValue()
	{
		return getControlDimension().getValue();
	}

	//  ##########################################################################
	/**
	*  sets the value of the first dimension (without control groups)
	*  @param  p_Value the value
	*/
	public void setValue(double p_Value)
	{
		getControlDimension().setValue(p_Value);
	}

	//  ##########################################################################
	/**
	*  @return double maximum of the first dimension
	*/
	public double getValueMaximum()
	{
		return getControlDimension().getValueMaximum();
	}

	//  ##########################################################################
	/**
	*  sets the maximum of the first dimension
	*  @param  p_ValueMaximum the maximum
	*/
	public void setValueMaximum(double p_ValueMaximum)
	{
		getControlDimension().setValueMaximum(p_ValueMaximum);
	}

	//  ##########################################################################
	/**
	*  ends a change made by hand: fires valueChangedManually here and in the group members that followed
	*/
	public void setValueManuallyIsReady()
	{
		firePropertyChange("valueChangedManually", false, true);
		if (m_GroupsChanged)
		{
			m_GroupsChanged = false;
			for (ControlGroup o_ControlGroup : m_ControlGroups)
			{
				o_ControlGroup.setValuesManuallyIsReady(this);
			}
		}
	}

	//  ##########################################################################
	/**
	*  passes a value change of a dimension to the other members of the control groups
	*  @param  p_ControlDimension the changed dimension
	*  @param  p_OldValue its value before
	*  @param  p_ValueDiff the change asked for
	*  @param  p_ChangeSource source of the change
	*/
	void changeGroups(ControlDimension p_ControlDimension, double p_OldValue, double p_ValueDiff, int p_ChangeSource)
	{
		for (ControlGroup o_ControlGroup : m_ControlGroups)
		{
			o_ControlGroup.changeValues(this, indexOf(p_ControlDimension), p_OldValue, p_ControlDimension.getValue(), p_ValueDiff, p_ChangeSource);
			m_GroupsChanged = true;
		}
	}

	//  ##########################################################################
	/**
	*  follows a value read back from the devices; a master does not (its value is a factor)
	*  @param  p_ControlDimension the dimension
	*  @param  p_Value the value
	*  @param  p_ChangedManually true if the value was changed by hand elsewhere
	*/
	public void adjustToValue(ControlDimension p_ControlDimension, long p_Value, boolean p_ChangedManually)
	{
		if (m_ControlMaster)
		{
			return;
		}
		p_ControlDimension.adjustToValue(p_Value, p_ChangedManually);
	}

	//  ##########################################################################
	/**
	*  @return boolean true if the control is a master (its values are factors for others)
	*/
	public boolean getControlMaster()
	{
		return m_ControlMaster;
	}

	//  ##########################################################################
	/**
	*  makes the control a master and fires controlMaster
	*  @param  p_ControlMaster true for a master
	*/
	public void setControlMaster(boolean p_ControlMaster)
	{
		boolean boolOld = m_ControlMaster;
		m_ControlMaster = p_ControlMaster;
		firePropertyChange("controlMaster", boolOld, p_ControlMaster);
		repaint();
	}

	//  ##########################################################################
	/**
	*  @return boolean true if the value bar is drawn from the maximum
	*/
	public boolean getInvertedSecondary()
	{
		return m_InvertedSecondary;
	}

	//  ##########################################################################
	/**
	*  sets whether the value bar is drawn from the maximum
	*  @param  p_InvertedSecondary true to draw from the maximum
	*/
	public void setInvertedSecondary(boolean p_InvertedSecondary)
	{
		m_InvertedSecondary = p_InvertedSecondary;
		repaint();
	}

	//  ##########################################################################
	/**
	*  tells listeners which dimension is worked on, fires adjusterActiveDimension
	*  @param  p_ControlDimension the dimension
	*/
	public void setActiveDimension(ControlDimension p_ControlDimension)
	{
		firePropertyChange("adjusterActiveDimension", null, p_ControlDimension);
	}

	//  ##########################################################################
	/**
	*  @return boolean true while a mouse button is pressed on the control or its value fields
	*/
	public boolean getMousePressed()
	{
		return m_MousePressed;
	}

	//  ##########################################################################
	/**
	*  sets the mouse state (also set from value fields of the control)
	*  @param  p_MousePressed true while pressed
	*/
	public void setMousePressed(boolean p_MousePressed)
	{
		m_MousePressed = p_MousePressed;
	}

	//  ##########################################################################
	/**
	*  sets whether the control is on screen; hidden controls skip repaints on value changes
	*  @param  p_VisibleOnScreen true if on screen
	*/
	public void setVisibleOnScreen(boolean p_VisibleOnScreen)
	{
		m_VisibleOnScreen = p_VisibleOnScreen;
		if (p_VisibleOnScreen)
		{
			repaint();
		}
	}

	//  ##########################################################################
	/**
	*  @param  p_Index index of the group
	*  @return ControlGroup a group the control is member of
	*/
	public ControlGroup getControlGroup(int p_Index)
	{
		return m_ControlGroups.get(p_Index);
	}

	//  ##########################################################################
	/**
	*  @return int count of groups the control is member of
	*/
	public int getControlGroupCount()
	{
		return m_ControlGroups.size();
	}

	//  ##########################################################################
	/**
	*  notes the membership in a group
	*  @param  p_ControlGroup the group
	*  @param  p_Member true if added, false if removed
	*/
	void setControlGroup(ControlGroup p_ControlGroup, boolean p_Member)
	{
		m_ControlGroups.remove(p_ControlGroup);
		if (p_Member)
		{
			m_ControlGroups.add(p_ControlGroup);
		}
		repaint();
	}

	//  ##########################################################################
	/**
	*  draws a frame in the color of the change type of the first group
	*  @param  p_Graphics the graphics
	*/
	protected void paintGroupBorder(Graphics p_Graphics)
	{
		if (!m_ControlGroups.isEmpty())
		{
			p_Graphics.setColor(m_ControlGroups.get(0).getChangeColor());
			p_Graphics.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
			p_Graphics.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
		}
	}

	//  ##########################################################################
	/**
	*  hook: the mouse was pressed on the control or its adjuster
	*  @param  p_Point the point in the control
	*  @param  p_OnAdjuster true if on the adjuster
	*/
	protected void adjusterPressed(Point p_Point, boolean p_OnAdjuster)
	{
	}

	//  ##########################################################################
	/**
	*  hook: the mouse was dragged after a press on the control
	*  @param  p_Point the point in the control
	*/
	protected void adjusterDragged(Point p_Point)
	{
	}

	//  ##########################################################################
	/**
	*  @return Rectangle where the adjuster is drawn and can be grabbed, empty if the control has none
	*/
	protected Rectangle getAdjusterBounds()
	{
		return new Rectangle();
	}

	//  ##########################################################################
	/**
	*  hook: draws the adjuster
	*  @param  p_Graphics the graphics
	*/
	protected void paintAdjuster(Graphics p_Graphics)
	{
	}

	//  ##########################################################################
	/**
	*  handles press, drag and release of the mouse on the control or its adjuster
	*  @param  p_MouseEvent the event
	*  @param  p_OnAdjuster true if it happened on the adjuster
	*/
	void handleMouse(MouseEvent p_MouseEvent, boolean p_OnAdjuster)
	{
		switch (p_MouseEvent.getID())
		{
			case MouseEvent.MOUSE_PRESSED:
				m_MousePressed = true;
				adjusterPressed(p_MouseEvent.getPoint(), p_OnAdjuster);
				break;
			case MouseEvent.MOUSE_DRAGGED:
				adjusterDragged(p_MouseEvent.getPoint());
				break;
			case MouseEvent.MOUSE_RELEASED:
				m_MousePressed = false;
				break;
			default:
				break;
		}
	}

	//  ##########################################################################
	/**
	*  handles the mouse on the control before its listeners get the event
	*  @param  p_MouseEvent the event
	*/
	@Override
	protected void processMouseEvent(MouseEvent p_MouseEvent)
	{
		handleMouse(p_MouseEvent, false);
		super.processMouseEvent(p_MouseEvent);
	}

	//  ##########################################################################
	/**
	*  handles dragging on the control
	*  @param  p_MouseEvent the event
	*/
	@Override
	protected void processMouseMotionEvent(MouseEvent p_MouseEvent)
	{
		handleMouse(p_MouseEvent, false);
		super.processMouseMotionEvent(p_MouseEvent);
	}

	//  ##########################################################################
	/**
	*  moves the first dimension of a control with adjuster by its wheel step per wheel notch
	*  @param  p_MouseWheelEvent the event
	*/
	@Override
	protected void processMouseWheelEvent(MouseWheelEvent p_MouseWheelEvent)
	{
		if (!getAdjusterBounds().isEmpty())
		{
			ControlDimension o_ControlDimension = getControlDimension();
			double doubleValueDiff = -p_MouseWheelEvent.getWheelRotation() * o_ControlDimension.getMouseWheelStep();
			o_ControlDimension.setValue(o_ControlDimension.getValue() + doubleValueDiff, doubleValueDiff, CHANGESOURCE_MOUSE);
			setValueManuallyIsReady();
		}
		super.processMouseWheelEvent(p_MouseWheelEvent);
	}

	//  ##########################################################################
	/**
	*  the grip of a control: covers the control, takes the mouse only where the adjuster is drawn,
	*  and passes its mouse events (with itself as source) to the listeners of the control
	*/
	protected static class Adjuster extends JComponent
	{
		//  ##########################################################################
		/**
		*  creates the adjuster
		*/
		protected Adjuster()
		{
			enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
		}

		//  ##########################################################################
		/**
		*  @return ControlObject the control of the adjuster
		*/
		private ControlObject getControlObject()
		{
			return (ControlObject)getParent();
		}

		//  ##########################################################################
		/**
		*  @param  p_X x in the control
		*  @param  p_Y y in the control
		*  @return boolean true where the adjuster is drawn
		*/
		@Override
		public boolean contains(int p_X, int p_Y)
		{
			return getParent() instanceof ControlObject && getControlObject().getAdjusterBounds().contains(p_X, p_Y);
		}

		//  ##########################################################################
		/**
		*  draws the adjuster through its control
		*  @param  p_Graphics the graphics
		*/
		@Override
		protected void paintComponent(Graphics p_Graphics)
		{
			getControlObject().paintAdjuster(p_Graphics);
		}

		//  ##########################################################################
		/**
		*  handles the mouse and passes the event to the listeners of the control
		*  @param  p_MouseEvent the event
		*/
		@Override
		protected void processMouseEvent(MouseEvent p_MouseEvent)
		{
			getControlObject().handleMouse(p_MouseEvent, true);
			for (MouseListener o_MouseListener : getControlObject().getMouseListeners())
			{
				switch (p_MouseEvent.getID())
				{
					case MouseEvent.MOUSE_PRESSED:
						o_MouseListener.mousePressed(p_MouseEvent);
						break;
					case MouseEvent.MOUSE_RELEASED:
						o_MouseListener.mouseReleased(p_MouseEvent);
						break;
					case MouseEvent.MOUSE_CLICKED:
						o_MouseListener.mouseClicked(p_MouseEvent);
						break;
					case MouseEvent.MOUSE_ENTERED:
						o_MouseListener.mouseEntered(p_MouseEvent);
						break;
					default:
						o_MouseListener.mouseExited(p_MouseEvent);
						break;
				}
			}
			super.processMouseEvent(p_MouseEvent);
		}

		//  ##########################################################################
		/**
		*  handles dragging of the adjuster
		*  @param  p_MouseEvent the event
		*/
		@Override
		protected void processMouseMotionEvent(MouseEvent p_MouseEvent)
		{
			getControlObject().handleMouse(p_MouseEvent, true);
			super.processMouseMotionEvent(p_MouseEvent);
		}
	}

	//  ##########################################################################
	/**
	*  the dimensions of a control as a combo box model
	*/
	public static class ControlDimensionListModel extends DefaultComboBoxModel<ControlDimension>
	{
		//  ##########################################################################
		/**
		*  @return int count of dimensions
		*/
		public int size()
		{
			return getSize();
		}
	}

	//  ##########################################################################
	/**
	*  one value of a control with its range, labels, blocks, functions and display items;
	*  fires value (valueFactor for a master), valueAdjustedManually, valueInputExternal, controlDimensionName, controlLabels
	*/
	public static class ControlDimension implements PropertyChangeListener
	{
		private final ControlObject m_ControlObject;
		private final PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);
		private final ArrayList<ControlDisplayItem> m_ControlDisplayItems = new ArrayList<>();
		private ControlLabelModel m_ControlLabelModel;
		private ControlBlockModel m_ControlBlockModel;
		private ControlFunctionModel m_ControlFunctionModel;
		private ControlDimension m_PartnerControlDimension;
		private double m_Value;
		private double m_ValueMinimum;
		private double m_ValueMaximum = 255.0;
		private long m_ValueInputExternal;
		private String m_DimensionName = "";
		private boolean m_Inverted;
		private int m_MouseWheelStep = 1;

		//  ##########################################################################
		/**
		*  creates a dimension from 0 to 255 with empty models
		*  @param  p_ControlObject its control
		*/
		ControlDimension(ControlObject p_ControlObject)
		{
			m_ControlObject = p_ControlObject;
			setControlLabelModel(new ControlLabelModel("", m_ValueMinimum, m_ValueMaximum));
			setControlBlockModel(new ControlBlockModel(m_ValueMinimum, m_ValueMaximum));
			m_ControlFunctionModel = new ControlFunctionModel(m_ValueMinimum, m_ValueMaximum);
		}

		//  ##########################################################################
		/**
		*  @return ControlObject the control of the dimension
		*/
		public ControlObject getControlObject()
		{
			return m_ControlObject;
		}

		//  ##########################################################################
		/**
		*  adds a listener to the dimension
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
		*  fires controlLabels when the labels or blocks changed
		*  @param  p_PropertyChangeEvent event of the label or block model
		*/
		@Override
		public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
		{
			m_PropertyChangeSupport.firePropertyChange("controlLabels", null, p_PropertyChangeEvent.getSource());
		}

		//  ##########################################################################
		/**
		*  @return String the name of the dimension
		*/
		@Override
		public String toString()
		{
			return m_DimensionName;
		}

		//  ##########################################################################
		/**
		*  @return double the value
		*/
		public double getValue()
		{
			return m_Value;
		}

		//  ##########################################################################
		/**
		*  @return int the value without decimals
		*/
		public int getValueInt()
		{
			return (int)m_Value;
		}

		//  ##########################################################################
		/**
		*  @return double smallest value
		*/
		public double getValueMinimum()
		{
			return m_ValueMinimum;
		}

		//  ##########################################################################
		/**
		*  @return double largest value
		*/
		public double getValueMaximum()
		{
			return m_ValueMaximum;
		}

		//  ##########################################################################
		/**
		*  sets the smallest value, limiting the value and the values of the models
		*  @param  p_ValueMinimum the minimum
		*/
		public void setValueMinimum(double p_ValueMinimum)
		{
			m_ValueMinimum = p_ValueMinimum;
			setValueRange();
		}

		//  ##########################################################################
		/**
		*  sets the largest value, limiting the value and the values of the models
		*  @param  p_ValueMaximum the maximum
		*/
		public void setValueMaximum(double p_ValueMaximum)
		{
			m_ValueMaximum = p_ValueMaximum;
			setValueRange();
		}

		//  ##########################################################################
		/**
		*  passes the range to the models and limits the value to it
		*/
		private void setValueRange()
		{
			m_ControlLabelModel.setValueRange(m_ValueMinimum, m_ValueMaximum);
			m_ControlBlockModel.setValueRange(m_ValueMinimum, m_ValueMaximum);
			m_ControlFunctionModel.setValueRange(m_ValueMinimum, m_ValueMaximum);
			setValueWithoutGroups(m_Value, 0.0, CHANGESOURCE_PROGRAM);
			m_ControlObject.repaint();
		}

		//  ##########################################################################
		/**
		*  @param  p_Value a value
		*  @return double the value limited to the range
		*/
		private double validate(double p_Value)
		{
			return Math.max(m_ValueMinimum, Math.min(m_ValueMaximum, p_Value));
		}

		//  ##########################################################################
		/**
		*  @param  p_Value a value
		*  @return double its place in the range, 0 to 1
		*/
		public double getNormed(double p_Value)
		{
			return m_ValueMaximum == m_ValueMinimum ? 0.0 : (p_Value - m_ValueMinimum) / (m_ValueMaximum - m_ValueMinimum);
		}

		//  ##########################################################################
		/**
		*  sets the value; control groups do not follow
		*  @param  p_Value the value
		*/
		public void setValue(double p_Value)
		{
			setValueWithoutGroups(p_Value, p_Value - m_Value, CHANGESOURCE_PROGRAM);
		}

		//  ##########################################################################
		/**
		*  sets the value; the members of the control groups follow
		*  @param  p_Value the value
		*  @param  p_ChangeSource source of the change
		*/
		public void setValue(double p_Value, int p_ChangeSource)
		{
			setValue(p_Value, p_Value - m_Value, p_ChangeSource);
		}

		//  ##########################################################################
		/**
		*  sets the value; the members of the control groups follow
		*  @param  p_Value the value
		*  @param  p_ValueDiff the change asked for (groups keeping differences add it)
		*  @param  p_ChangeSource source of the change
		*/
		public void setValue(double p_Value, double p_ValueDiff, int p_ChangeSource)
		{
			double doubleOldValue = m_Value;
			setValueWithoutGroups(p_Value, p_ValueDiff, p_ChangeSource);
			m_ControlObject.changeGroups(this, doubleOldValue, p_ValueDiff, p_ChangeSource);
		}

		//  ##########################################################################
		/**
		*  sets the value in percent of the range; the members of the control groups follow
		*  @param  p_ValuePercent the value in percent
		*  @param  p_ChangeSource source of the change
		*/
		public void setValuePercent(int p_ValuePercent, int p_ChangeSource)
		{
			setValue(m_ValueMinimum + (m_ValueMaximum - m_ValueMinimum) * p_ValuePercent / 100.0, p_ChangeSource);
		}

		//  ##########################################################################
		/**
		*  sets the value and fires value, or valueFactor if the control is a master; groups do not follow
		*  @param  p_Value the value
		*  @param  p_ValueDiff the change asked for
		*  @param  p_ChangeSource source of the change
		*/
		public void setValueWithoutGroups(double p_Value, double p_ValueDiff, int p_ChangeSource)
		{
			double doubleValue = validate(p_Value);
			if (doubleValue == m_Value)
			{
				return;
			}
			double doubleOldValue = m_Value;
			m_Value = doubleValue;
			if (m_ControlObject.getControlMaster())
			{
				m_PropertyChangeSupport.firePropertyChange("valueFactor", getNormed(doubleOldValue), getNormed(doubleValue));
			}
			else
			{
				m_PropertyChangeSupport.firePropertyChange("value", doubleOldValue, doubleValue);
			}
		}

		//  ##########################################################################
		/**
		*  sets the value without telling anyone
		*  @param  p_Value the value
		*/
		public void setValueWithoutFirePropertyChange(double p_Value)
		{
			m_Value = validate(p_Value);
			m_ControlObject.repaint();
		}

		//  ##########################################################################
		/**
		*  follows a value read back from the devices; fires valueAdjustedManually, which the listeners show and keep without mixing it anew
		*  @param  p_Value the value
		*  @param  p_ChangedManually true if changed by hand elsewhere (the event is the same)
		*/
		public void adjustToValue(double p_Value, boolean p_ChangedManually)
		{
			double doubleValue = validate(p_Value);
			if (doubleValue == m_Value)
			{
				return;
			}
			double doubleOldValue = m_Value;
			m_Value = doubleValue;
			m_PropertyChangeSupport.firePropertyChange("valueAdjustedManually", doubleOldValue, doubleValue);
		}

		//  ##########################################################################
		/**
		*  @return long value arriving from the DMX input for this dimension
		*/
		public long getValue_InputExternal()
		{
			return m_ValueInputExternal;
		}

		//  ##########################################################################
		/**
		*  sets the value arriving from the DMX input, fires valueInputExternal
		*  @param  p_ValueInputExternal the input value
		*/
		public void setValue_InputExternal(long p_ValueInputExternal)
		{
			long longOld = m_ValueInputExternal;
			m_ValueInputExternal = p_ValueInputExternal;
			m_PropertyChangeSupport.firePropertyChange("valueInputExternal", longOld, p_ValueInputExternal);
		}

		//  ##########################################################################
		/**
		*  @return String the name
		*/
		public String getDimensionName()
		{
			return m_DimensionName;
		}

		//  ##########################################################################
		/**
		*  sets the name, fires controlDimensionName
		*  @param  p_DimensionName the name
		*/
		public void setDimensionName(String p_DimensionName)
		{
			String stringOld = m_DimensionName;
			m_DimensionName = p_DimensionName;
			m_PropertyChangeSupport.firePropertyChange("controlDimensionName", stringOld, p_DimensionName);
		}

		//  ##########################################################################
		/**
		*  @return boolean true if the dimension is shown from the maximum to the minimum
		*/
		public boolean getInverted()
		{
			return m_Inverted;
		}

		//  ##########################################################################
		/**
		*  sets whether the dimension is shown from the maximum to the minimum
		*  @param  p_Inverted true to invert
		*/
		public void setInverted(boolean p_Inverted)
		{
			boolean boolOld = m_Inverted;
			m_Inverted = p_Inverted;
			m_PropertyChangeSupport.firePropertyChange("inverted", boolOld, p_Inverted);
		}

		//  ##########################################################################
		/**
		*  @return int change per mouse wheel notch
		*/
		public int getMouseWheelStep()
		{
			return m_MouseWheelStep;
		}

		//  ##########################################################################
		/**
		*  @param  p_MouseWheelStep change per mouse wheel notch
		*/
		public void setMouseWheelStep(int p_MouseWheelStep)
		{
			m_MouseWheelStep = p_MouseWheelStep;
		}

		//  ##########################################################################
		/**
		*  @return ControlDimension the dimension worked together with this one, null if none
		*/
		public ControlDimension getPartnerControlDimension()
		{
			return m_PartnerControlDimension;
		}

		//  ##########################################################################
		/**
		*  @param  p_PartnerControlDimension the dimension worked together with this one
		*/
		public void setPartnerControlDimension(ControlDimension p_PartnerControlDimension)
		{
			m_PartnerControlDimension = p_PartnerControlDimension;
		}

		//  ##########################################################################
		/**
		*  @return ControlLabelModel the labels
		*/
		public ControlLabelModel getControlLabelModel()
		{
			return m_ControlLabelModel;
		}

		//  ##########################################################################
		/**
		*  replaces the labels
		*  @param  p_ControlLabelModel the labels
		*/
		public void setControlLabelModel(ControlLabelModel p_ControlLabelModel)
		{
			if (m_ControlLabelModel != null)
			{
				m_ControlLabelModel.removePropertyChangeListener(this);
			}
			m_ControlLabelModel = p_ControlLabelModel;
			if (p_ControlLabelModel != null)
			{
				p_ControlLabelModel.addPropertyChangeListener(this);
			}
			m_PropertyChangeSupport.firePropertyChange("controlLabels", null, p_ControlLabelModel);
		}

		//  ##########################################################################
		/**
		*  @return ControlBlockModel the blocks
		*/
		public ControlBlockModel getControlBlockModel()
		{
			return m_ControlBlockModel;
		}

		//  ##########################################################################
		/**
		*  replaces the blocks
		*  @param  p_ControlBlockModel the blocks
		*/
		public void setControlBlockModel(ControlBlockModel p_ControlBlockModel)
		{
			if (m_ControlBlockModel != null)
			{
				m_ControlBlockModel.removePropertyChangeListener(this);
			}
			m_ControlBlockModel = p_ControlBlockModel;
			if (p_ControlBlockModel != null)
			{
				p_ControlBlockModel.addPropertyChangeListener(this);
			}
			m_PropertyChangeSupport.firePropertyChange("controlLabels", null, p_ControlBlockModel);
		}

		//  ##########################################################################
		/**
		*  @return ControlFunctionModel the functions
		*/
		public ControlFunctionModel getControlFunctionModel()
		{
			return m_ControlFunctionModel;
		}

		//  ##########################################################################
		/**
		*  @param  p_ControlFunctionModel the functions
		*/
		public void setControlFunctionModel(ControlFunctionModel p_ControlFunctionModel)
		{
			m_ControlFunctionModel = p_ControlFunctionModel;
		}

		//  ##########################################################################
		/**
		*  @return ControlLabels the labels of the selected label list
		*/
		public ControlLabels getControlLabels()
		{
			return new ControlLabels(m_ControlLabelModel == null ? null : m_ControlLabelModel.getSelectedControlLabelList());
		}

		//  ##########################################################################
		/**
		*  @param  p_Value a value
		*  @return ControlLabel the label of the selected list holding the value, null if none
		*/
		public ControlLabels.ControlLabel findLabel(double p_Value)
		{
			for (ControlLabels.ControlLabel o_ControlLabel : getControlLabels().m_ControlLabels)
			{
				ControlLabelModel.ControlLabelDescription o_Description = o_ControlLabel.getControlLabelDescription();
				if (p_Value >= o_Description.getValueStart() && p_Value <= o_Description.getValueEnd())
				{
					return o_ControlLabel;
				}
			}
			return null;
		}

		//  ##########################################################################
		/**
		*  creates a display item showing a number property of a source object
		*  @param  p_SourceObject object with addPropertyChangeListener(String, PropertyChangeListener)
		*  @param  p_PropertyName the property shown
		*  @return ControlDisplayItem the item
		*/
		public ControlDisplayItem createControlDisplayItem(Object p_SourceObject, String p_PropertyName)
		{
			ControlDisplayItem o_ControlDisplayItem = new ControlDisplayItem(this, p_SourceObject, p_PropertyName);
			m_ControlDisplayItems.add(o_ControlDisplayItem);
			m_ControlObject.repaint();
			return o_ControlDisplayItem;
		}

		//  ##########################################################################
		/**
		*  @param  p_Index index of the item
		*  @return ControlDisplayItem the item
		*/
		public ControlDisplayItem getControlDisplayItem(int p_Index)
		{
			return m_ControlDisplayItems.get(p_Index);
		}

		//  ##########################################################################
		/**
		*  @return int count of display items
		*/
		public int getControlDisplayItemsCount()
		{
			return m_ControlDisplayItems.size();
		}

		//  ##########################################################################
		/**
		*  removes a display item, which stops following its source
		*  @param  p_ControlDisplayItem the item
		*/
		public void removeControlDisplayItem(ControlDisplayItem p_ControlDisplayItem)
		{
			if (m_ControlDisplayItems.remove(p_ControlDisplayItem))
			{
				p_ControlDisplayItem.listen("removePropertyChangeListener");
				m_ControlObject.repaint();
			}
		}
	}

	//  ##########################################################################
	/**
	*  the labels of the selected list of a dimension
	*/
	public static class ControlLabels
	{
		private final ArrayList<ControlLabel> m_ControlLabels = new ArrayList<>();

		//  ##########################################################################
		/**
		*  collects the labels of a list
		*  @param  p_ControlLabelList the list, or null
		*/
		ControlLabels(ControlLabelModel.ControlLabelList p_ControlLabelList)
		{
			for (int intLabel = 0; p_ControlLabelList != null && intLabel < p_ControlLabelList.getSize(); intLabel++)
			{
				m_ControlLabels.add(new ControlLabel(p_ControlLabelList.getElementAt(intLabel)));
			}
		}

		//  ##########################################################################
		/**
		*  @return int count of labels
		*/
		public int getControlLabelCount()
		{
			return m_ControlLabels.size();
		}

		//  ##########################################################################
		/**
		*  @param  p_Index index of the label
		*  @return ControlLabel the label
		*/
		public ControlLabel getControlLabel(int p_Index)
		{
			return m_ControlLabels.get(p_Index);
		}

		//  ##########################################################################
		/**
		*  a label on a control
		*/
		public static class ControlLabel
		{
			private final ControlLabelModel.ControlLabelDescription m_ControlLabelDescription;

			//  ##########################################################################
			/**
			*  @param  p_ControlLabelDescription the description of the label
			*/
			ControlLabel(ControlLabelModel.ControlLabelDescription p_ControlLabelDescription)
			{
				m_ControlLabelDescription = p_ControlLabelDescription;
			}

			//  ##########################################################################
			/**
			*  @return ControlLabelDescription text, range, color and image of the label
			*/
			public ControlLabelModel.ControlLabelDescription getControlLabelDescription()
			{
				return m_ControlLabelDescription;
			}
		}
	}

	//  ##########################################################################
	/**
	*  a value shown in a dimension (e.g. a meter), taken from a number property of a source object
	*/
	public static class ControlDisplayItem implements PropertyChangeListener
	{
		private final ControlDimension m_ControlDimension;
		private final Object m_SourceObject;
		private final String m_PropertyName;
		private double m_Value;
		private String m_Name = "";
		private String m_ToolTipText = "";

		//  ##########################################################################
		/**
		*  creates the item and follows the property of the source
		*  @param  p_ControlDimension the dimension showing the item
		*  @param  p_SourceObject the source
		*  @param  p_PropertyName the property
		*/
		ControlDisplayItem(ControlDimension p_ControlDimension, Object p_SourceObject, String p_PropertyName)
		{
			m_ControlDimension = p_ControlDimension;
			m_SourceObject = p_SourceObject;
			m_PropertyName = p_PropertyName;
			listen("addPropertyChangeListener");
		}

		//  ##########################################################################
		/**
		*  calls add- or removePropertyChangeListener(property, this) on the source
		*  @param  p_MethodName the method
		*/
		void listen(String p_MethodName)
		{
			try
			{
				new Statement(m_SourceObject, p_MethodName, new Object[] {m_PropertyName, this}).execute();
			}
			catch (Exception error)
			{
				throw new IllegalArgumentException("no " + p_MethodName + "(String, PropertyChangeListener) in " + m_SourceObject, error);
			}
		}

		//  ##########################################################################
		/**
		*  takes the new value of the source property
		*  @param  p_PropertyChangeEvent event of the source
		*/
		@Override
		public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
		{
			m_Value = ((Number)p_PropertyChangeEvent.getNewValue()).doubleValue();
			m_ControlDimension.m_ControlObject.repaint();
		}

		//  ##########################################################################
		/**
		*  @return ControlDimension the dimension showing the item
		*/
		public ControlDimension getControlDimension()
		{
			return m_ControlDimension;
		}

		//  ##########################################################################
		/**
		*  @return Object the source of the value
		*/
		public Object getSourceObject()
		{
			return m_SourceObject;
		}

		//  ##########################################################################
		/**
		*  @return double the last value of the source
		*/
		public double getValue()
		{
			return m_Value;
		}

		//  ##########################################################################
		/**
		*  @return String the name of the item
		*/
		public String getName()
		{
			return m_Name;
		}

		//  ##########################################################################
		/**
		*  @param  p_Name the name of the item
		*/
		public void setName(String p_Name)
		{
			m_Name = p_Name;
		}

		//  ##########################################################################
		/**
		*  @return String the tool tip of the item
		*/
		public String getToolTipText()
		{
			return m_ToolTipText;
		}

		//  ##########################################################################
		/**
		*  @param  p_ToolTipText the tool tip of the item
		*/
		public void setToolTipText(String p_ToolTipText)
		{
			m_ToolTipText = p_ToolTipText;
		}
	}
}
