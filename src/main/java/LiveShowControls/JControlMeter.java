//  framework: meter showing the values read back from the devices (one bar per display item) and the value of the control it follows
package LiveShowControls;

import LiveShowControlObjects.ControlObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.SwingConstants;

public class JControlMeter extends ControlObject
{
	private int m_Orientation = SwingConstants.VERTICAL;
	private Insets m_MeterBarInsets = new Insets(0, 0, 0, 0);
	private int m_MeterBarWidth = 3;
	private boolean m_LabelsVisible = true;
	private boolean m_TicksVisible = true;
	private final ArrayList<Double> m_FollowedValues = new ArrayList<>();

	//  ##########################################################################
	/**
	*  creates a vertical meter with one dimension
	*/
	public JControlMeter()
	{
		super(1);
		setToolTipText("");
	}

	//  ##########################################################################
	/**
	*  @param  p_Orientation SwingConstants.HORIZONTAL (0) or VERTICAL (1)
	*/
	public void setOrientation(int p_Orientation)
	{
		m_Orientation = p_Orientation;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_MeterBarInsets space around the bars
	*/
	public void setMeterBarInsets(Insets p_MeterBarInsets)
	{
		m_MeterBarInsets = p_MeterBarInsets;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_MeterBarWidth width of a bar in pixels
	*/
	public void setMeterBarWidth(int p_MeterBarWidth)
	{
		m_MeterBarWidth = p_MeterBarWidth;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_LabelsVisible true to draw the labels of the dimension
	*/
	public void setLabelsVisible(boolean p_LabelsVisible)
	{
		m_LabelsVisible = p_LabelsVisible;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_TicksVisible true to draw ticks at every quarter
	*/
	public void setTicksVisible(boolean p_TicksVisible)
	{
		m_TicksVisible = p_TicksVisible;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @return boolean true if the meter runs from the maximum to the minimum
	*/
	public boolean getInverted()
	{
		return getControlDimension().getInverted();
	}

	//  ##########################################################################
	/**
	*  @param  p_Inverted true to run from the maximum to the minimum
	*/
	public void setInverted(boolean p_Inverted)
	{
		getControlDimension().setInverted(p_Inverted);
	}

	//  ##########################################################################
	/**
	*  adds a bar showing a number property of a source object
	*  @param  p_SourceObject the source
	*  @param  p_PropertyName the property
	*  @return ControlDisplayItem the bar
	*/
	public ControlDisplayItem createControlDisplayItem(Object p_SourceObject, String p_PropertyName)
	{
		return getControlDimension().createControlDisplayItem(p_SourceObject, p_PropertyName);
	}

	//  ##########################################################################
	/**
	*  @param  p_Index index of the bar
	*  @return ControlDisplayItem the bar
	*/
	public ControlDisplayItem getControlDisplayItem(int p_Index)
	{
		return getControlDimension().getControlDisplayItem(p_Index);
	}

	//  ##########################################################################
	/**
	*  removes a bar
	*  @param  p_ControlDisplayItem the bar
	*/
	public void removeControlDisplayItem(ControlDisplayItem p_ControlDisplayItem)
	{
		getControlDimension().removeControlDisplayItem(p_ControlDisplayItem);
	}

	//  ##########################################################################
	/**
	*  removes every bar
	*/
	public void clearControlDisplayItems()
	{
		for (int intItem = getControlDimension().getControlDisplayItemsCount() - 1; intItem >= 0; intItem--)
		{
			removeControlDisplayItem(getControlDisplayItem(intItem));
		}
	}

	//  ##########################################################################
	/**
	*  marks the value of another dimension on the meter while a property of it changes
	*  @param  p_PropertyName the property followed
	*  @param  p_ControlDimension the dimension followed
	*  @param  p_Index the place of the mark
	*/
	public void addDimensionPropertyChangeListener(String p_PropertyName, ControlDimension p_ControlDimension, int p_Index)
	{
		while (m_FollowedValues.size() <= p_Index)
		{
			m_FollowedValues.add(null);
		}
		m_FollowedValues.set(p_Index, p_ControlDimension.getValue());
		p_ControlDimension.addPropertyChangeListener(e ->
		{
			if (p_PropertyName.equals(e.getPropertyName()))
			{
				m_FollowedValues.set(p_Index, ((Number)e.getNewValue()).doubleValue());
				repaint();
			}
		});
	}

	//  ##########################################################################
	/**
	*  @return Rectangle the area of the bars
	*/
	private Rectangle getBarArea()
	{
		Insets o_Insets = getInsets();
		int intX = o_Insets.left + m_MeterBarInsets.left;
		int intY = o_Insets.top + m_MeterBarInsets.top;
		return new Rectangle(intX, intY, Math.max(1, getWidth() - intX - o_Insets.right - m_MeterBarInsets.right), Math.max(1, getHeight() - intY - o_Insets.bottom - m_MeterBarInsets.bottom));
	}

	//  ##########################################################################
	/**
	*  @param  p_Value a value
	*  @return int its length along the meter in pixels
	*/
	private int lengthOf(double p_Value)
	{
		double doubleNormed = Math.max(0.0, Math.min(1.0, getControlDimension().getNormed(p_Value)));
		Rectangle o_Area = getBarArea();
		return (int)Math.round(doubleNormed * (m_Orientation == SwingConstants.VERTICAL ? o_Area.height : o_Area.width));
	}

	//  ##########################################################################
	/**
	*  @param  p_Length a length along the meter
	*  @return int the position where a bar of this length ends (bars grow from the maximum side if inverted)
	*/
	private int endOf(int p_Length)
	{
		Rectangle o_Area = getBarArea();
		if (m_Orientation == SwingConstants.VERTICAL)
		{
			return getInverted() ? o_Area.y + p_Length : o_Area.y + o_Area.height - p_Length;
		}
		return getInverted() ? o_Area.x + o_Area.width - p_Length : o_Area.x + p_Length;
	}

	//  ##########################################################################
	/**
	*  @param  p_Index index of the bar
	*  @param  p_Length length of the bar
	*  @return Rectangle the bar
	*/
	private Rectangle getBar(int p_Index, int p_Length)
	{
		Rectangle o_Area = getBarArea();
		int intOffset = p_Index * (m_MeterBarWidth + 1);
		int intStart = Math.min(endOf(0), endOf(p_Length));
		if (m_Orientation == SwingConstants.VERTICAL)
		{
			return new Rectangle(o_Area.x + intOffset, intStart, m_MeterBarWidth, p_Length);
		}
		return new Rectangle(intStart, o_Area.y + intOffset, p_Length, m_MeterBarWidth);
	}

	//  ##########################################################################
	/**
	*  draws a line across the bars
	*  @param  p_Graphics the graphics
	*  @param  p_Across the area of all bars
	*  @param  p_Length where the line is, as a length along the meter
	*  @param  p_Overhang pixels the line reaches beyond the bars
	*/
	private void drawAcross(Graphics p_Graphics, Rectangle p_Across, int p_Length, int p_Overhang)
	{
		int intEnd = endOf(p_Length);
		if (m_Orientation == SwingConstants.VERTICAL)
		{
			p_Graphics.drawLine(p_Across.x - p_Overhang, intEnd, p_Across.x + p_Across.width - 1 + p_Overhang, intEnd);
		}
		else
		{
			p_Graphics.drawLine(intEnd, p_Across.y - p_Overhang, intEnd, p_Across.y + p_Across.height - 1 + p_Overhang);
		}
	}

	//  ##########################################################################
	/**
	*  draws ticks, labels, the bars of the display items and the marks of the followed values
	*  @param  p_Graphics the graphics
	*/
	@Override
	protected void paintComponent(Graphics p_Graphics)
	{
		ControlDimension o_ControlDimension = getControlDimension();
		int intFull = lengthOf(o_ControlDimension.getValueMaximum());
		Rectangle o_Across = getBar(0, intFull).union(getBar(Math.max(0, o_ControlDimension.getControlDisplayItemsCount() - 1), intFull));
		p_Graphics.setColor(Color.GRAY);
		for (int intTick = 0; m_TicksVisible && intTick <= 4; intTick++)
		{
			drawAcross(p_Graphics, o_Across, intFull * intTick / 4, 2);
		}
		ControlLabels o_ControlLabels = o_ControlDimension.getControlLabels();
		p_Graphics.setColor(getForeground());
		for (int intLabel = 0; m_LabelsVisible && intLabel < o_ControlLabels.getControlLabelCount(); intLabel++)
		{
			int intEnd = endOf(lengthOf(o_ControlLabels.getControlLabel(intLabel).getControlLabelDescription().getValueDefault()));
			boolean boolVertical = m_Orientation == SwingConstants.VERTICAL;
			p_Graphics.drawString(o_ControlLabels.getControlLabel(intLabel).getControlLabelDescription().getText(), boolVertical ? o_Across.x + o_Across.width + 2 : intEnd, boolVertical ? intEnd + 4 : o_Across.y + o_Across.height + 10);
		}
		p_Graphics.setColor(Color.DARK_GRAY);
		p_Graphics.fillRect(o_Across.x, o_Across.y, o_Across.width, o_Across.height);
		p_Graphics.setColor(Color.GREEN);
		for (int intItem = 0; intItem < o_ControlDimension.getControlDisplayItemsCount(); intItem++)
		{
			Rectangle o_Bar = getBar(intItem, lengthOf(o_ControlDimension.getControlDisplayItem(intItem).getValue()));
			p_Graphics.fillRect(o_Bar.x, o_Bar.y, o_Bar.width, o_Bar.height);
		}
		p_Graphics.setColor(Color.ORANGE);
		for (Double o_Value : m_FollowedValues)
		{
			if (o_Value != null)
			{
				drawAcross(p_Graphics, o_Across, lengthOf(o_Value), 0);
			}
		}
	}

	//  ##########################################################################
	/**
	*  @param  p_MouseEvent position of the mouse
	*  @return String name, tool tip and value of the bar under the mouse
	*/
	@Override
	public String getToolTipText(MouseEvent p_MouseEvent)
	{
		ControlDimension o_ControlDimension = getControlDimension();
		for (int intItem = 0; intItem < o_ControlDimension.getControlDisplayItemsCount(); intItem++)
		{
			ControlDisplayItem o_Item = o_ControlDimension.getControlDisplayItem(intItem);
			Rectangle o_Bar = getBar(intItem, lengthOf(o_ControlDimension.getValueMaximum()));
			o_Bar.grow(1, 1);
			if (o_Bar.contains(p_MouseEvent.getPoint()))
			{
				return o_Item.getName() + " " + o_Item.getToolTipText() + ": " + (long)o_Item.getValue();
			}
		}
		return getName();
	}
}
