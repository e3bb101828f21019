//  framework: vertical fader; the user drags its adjuster or clicks the track, labels and blocks of its dimension are drawn beside the track
package LiveShowControls;

import LiveShowControlModels.ControlBlockModel;
import LiveShowControlModels.ControlLabelModel;
import LiveShowControlObjects.ControlObject;
import LiveShowControlObjects.ValueSelectionInterface;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.Border;

public class JControlSlider extends ControlObject implements ValueSelectionInterface
{
	private static final Color COLOR_TRACK = new Color(40, 40, 40);
	private static final Color COLOR_VALUE = new Color(90, 160, 230);
	private static final Color COLOR_VALUE_MASTER = new Color(230, 150, 40);

	private final SliderAdjuster m_SliderAdjuster;
	private Insets m_TrackInsets = new Insets(0, 0, 0, 0);
	private Border m_LabelsBorder;
	private Border m_BlocksBorder;
	private int m_AdjusterLength = 20;
	private double m_SnapDistance;
	private double m_SnapDistanceTransformed;
	private int m_GrabOffset;

	//  ##########################################################################
	/**
	*  creates a fader with one dimension
	*/
	public JControlSlider()
	{
		super(1);
		m_SliderAdjuster = createSliderAdjuster();
		add(m_SliderAdjuster);
	}

	//  ##########################################################################
	/**
	*  @return SliderAdjuster the adjuster of this kind of fader
	*/
	protected SliderAdjuster createSliderAdjuster()
	{
		return new SliderAdjuster();
	}

	//  ##########################################################################
	/**
	*  lets the adjuster cover the fader
	*/
	@Override
	public void doLayout()
	{
		m_SliderAdjuster.setBounds(0, 0, getWidth(), getHeight());
	}

	//  ##########################################################################
	/**
	*  @param  p_TrackInsets space between the border and the track (labels are drawn there)
	*/
	public void setTrackInsets(Insets p_TrackInsets)
	{
		m_TrackInsets = p_TrackInsets;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_LabelsBorder border drawn around the labels
	*/
	public void setLabelsBorder(Border p_LabelsBorder)
	{
		m_LabelsBorder = p_LabelsBorder;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_BlocksBorder border drawn around the blocks
	*/
	public void setBlocksBorder(Border p_BlocksBorder)
	{
		m_BlocksBorder = p_BlocksBorder;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_AdjusterLength length of the adjuster in pixels
	*/
	public void setAdjusterLength(int p_AdjusterLength)
	{
		m_AdjusterLength = p_AdjusterLength;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_SnapDistance distance in values within which the adjuster snaps to a label
	*/
	public void setSnapDistance(double p_SnapDistance)
	{
		m_SnapDistance = p_SnapDistance;
	}

	//  ##########################################################################
	/**
	*  @param  p_SnapDistanceTransformed distance in pixels within which the adjuster snaps to a label
	*/
	public void setSnapDistanceTransformed(double p_SnapDistanceTransformed)
	{
		m_SnapDistanceTransformed = p_SnapDistanceTransformed;
	}

	//  ##########################################################################
	/**
	*  @return Rectangle the track the values run along
	*/
	protected Rectangle getTrack()
	{
		Insets o_Insets = getInsets();
		int intTop = o_Insets.top + m_TrackInsets.top + m_AdjusterLength / 2;
		int intLeft = o_Insets.left + m_TrackInsets.left;
		return new Rectangle(intLeft, intTop, Math.max(1, getWidth() - intLeft - o_Insets.right - m_TrackInsets.right), Math.max(1, getHeight() - intTop - o_Insets.bottom - m_TrackInsets.bottom - m_AdjusterLength / 2));
	}

	//  ##########################################################################
	/**
	*  @param  p_Value a value
	*  @return int its y position on the track
	*/
	protected int positionOf(double p_Value)
	{
		ControlDimension o_ControlDimension = getControlDimension();
		double doubleNormed = Math.max(0.0, Math.min(1.0, o_ControlDimension.getNormed(p_Value)));
		if (o_ControlDimension.getInverted())
		{
			doubleNormed = 1.0 - doubleNormed;
		}
		Rectangle o_Track = getTrack();
		return o_Track.y + (int)Math.round((1.0 - doubleNormed) * o_Track.height);
	}

	//  ##########################################################################
	/**
	*  @param  p_Y a y position
	*  @return double the value at this position of the track
	*/
	protected double valueAt(int p_Y)
	{
		ControlDimension o_ControlDimension = getControlDimension();
		Rectangle o_Track = getTrack();
		double doubleNormed = Math.max(0.0, Math.min(1.0, 1.0 - (double)(p_Y - o_Track.y) / o_Track.height));
		if (o_ControlDimension.getInverted())
		{
			doubleNormed = 1.0 - doubleNormed;
		}
		return o_ControlDimension.getValueMinimum() + doubleNormed * (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
	}

	//  ##########################################################################
	/**
	*  snaps a value to the default value of a near label
	*  @param  p_Value the value
	*  @return double the snapped value
	*/
	protected double snap(double p_Value)
	{
		ControlLabels o_ControlLabels = getControlDimension().getControlLabels();
		for (int intLabel = 0; intLabel < o_ControlLabels.getControlLabelCount(); intLabel++)
		{
			double doubleDefault = o_ControlLabels.getControlLabel(intLabel).getControlLabelDescription().getValueDefault();
			if (Math.abs(p_Value - doubleDefault) <= m_SnapDistance || Math.abs(positionOf(p_Value) - positionOf(doubleDefault)) <= m_SnapDistanceTransformed)
			{
				return doubleDefault;
			}
		}
		return p_Value;
	}

	//  ##########################################################################
	/**
	*  @return Rectangle where the adjuster is drawn
	*/
	@Override
	protected Rectangle getAdjusterBounds()
	{
		Insets o_Insets = getInsets();
		return new Rectangle(o_Insets.left, positionOf(getValue()) - m_AdjusterLength / 2, getWidth() - o_Insets.left - o_Insets.right, m_AdjusterLength);
	}

	//  ##########################################################################
	/**
	*  a press on the track moves the adjuster there; on the adjuster it is grabbed where pressed
	*  @param  p_Point the point
	*  @param  p_OnAdjuster true if on the adjuster
	*/
	@Override
	protected void adjusterPressed(Point p_Point, boolean p_OnAdjuster)
	{
		setActiveDimension(getControlDimension());
		m_GrabOffset = p_OnAdjuster ? p_Point.y - positionOf(getValue()) : 0;
		if (!p_OnAdjuster)
		{
			adjusterDragged(p_Point);
		}
	}

	//  ##########################################################################
	/**
	*  sets the value at the dragged position, snapped to labels; control groups follow
	*  @param  p_Point the point
	*/
	@Override
	protected void adjusterDragged(Point p_Point)
	{
		ControlDimension o_ControlDimension = getControlDimension();
		double doubleValue = snap(valueAt(p_Point.y - m_GrabOffset));
		o_ControlDimension.setValue(doubleValue, doubleValue - o_ControlDimension.getValue(), CHANGESOURCE_MOUSE);
		setValueManuallyIsReady();
	}

	//  ##########################################################################
	/**
	*  draws track, blocks, value bar, labels, the DMX input mark and the group frame
	*  @param  p_Graphics the graphics
	*/
	@Override
	protected void paintComponent(Graphics p_Graphics)
	{
		ControlDimension o_ControlDimension = getControlDimension();
		Rectangle o_Track = getTrack();
		if (isOpaque())
		{
			p_Graphics.setColor(getBackground());
			p_Graphics.fillRect(0, 0, getWidth(), getHeight());
		}
		p_Graphics.setColor(COLOR_TRACK);
		p_Graphics.fillRect(o_Track.x, o_Track.y, o_Track.width, o_Track.height);
		ControlBlockModel.ControlBlockList o_ControlBlockList = o_ControlDimension.getControlBlockModel() == null ? null : o_ControlDimension.getControlBlockModel().getSelectedControlBlockList();
		for (int intBlock = 0; o_ControlBlockList != null && intBlock < o_ControlBlockList.getControlBlockCount(); intBlock++)
		{
			int intY1 = positionOf(o_ControlBlockList.getControlBlock(intBlock).getValueStart());
			int intY2 = positionOf(o_ControlBlockList.getControlBlock(intBlock).getValueEnd());
			if (m_BlocksBorder != null)
			{
				m_BlocksBorder.paintBorder(this, p_Graphics, o_Track.x, Math.min(intY1, intY2), o_Track.width, Math.abs(intY2 - intY1) + 1);
			}
		}
		int intValue = positionOf(getValue());
		int intBase = positionOf(getInvertedSecondary() ? o_ControlDimension.getValueMaximum() : o_ControlDimension.getValueMinimum());
		p_Graphics.setColor(getControlMaster() ? COLOR_VALUE_MASTER : COLOR_VALUE);
		p_Graphics.fillRect(o_Track.x + 1, Math.min(intValue, intBase), Math.max(1, o_Track.width - 2), Math.abs(intBase - intValue));
		ControlLabels o_ControlLabels = o_ControlDimension.getControlLabels();
		for (int intLabel = 0; intLabel < o_ControlLabels.getControlLabelCount(); intLabel++)
		{
			ControlLabelModel.ControlLabelDescription o_Label = o_ControlLabels.getControlLabel(intLabel).getControlLabelDescription();
			int intY = positionOf(o_Label.getValueDefault());
			p_Graphics.setColor(o_Label.getColor() == null ? Color.GRAY : o_Label.getColor());
			p_Graphics.fillRect(1, intY - 3, o_Track.x - 2, 7);
			p_Graphics.fillRect(o_Track.x + o_Track.width + 1, intY - 3, getWidth() - o_Track.x - o_Track.width - 2, 7);
			if (m_LabelsBorder != null)
			{
				m_LabelsBorder.paintBorder(this, p_Graphics, 0, intY - 4, o_Track.x, 9);
				m_LabelsBorder.paintBorder(this, p_Graphics, o_Track.x + o_Track.width, intY - 4, getWidth() - o_Track.x - o_Track.width, 9);
			}
		}
		if (o_ControlDimension.getValue_InputExternal() > 0)
		{
			int intY = positionOf(o_ControlDimension.getValue_InputExternal());
			p_Graphics.setColor(Color.ORANGE);
			p_Graphics.fillPolygon(new int[] {getWidth() - 1, getWidth() - 7, getWidth() - 1}, new int[] {intY - 4, intY, intY + 4}, 3);
		}
		paintGroupBorder(p_Graphics);
	}

	//  ##########################################################################
	/**
	*  draws the adjuster as a fader cap with a center line
	*  @param  p_Graphics the graphics
	*/
	@Override
	protected void paintAdjuster(Graphics p_Graphics)
	{
		Rectangle o_Bounds = getAdjusterBounds();
		p_Graphics.setColor(getMousePressed() ? Color.WHITE : Color.LIGHT_GRAY);
		p_Graphics.fill3DRect(o_Bounds.x, o_Bounds.y, o_Bounds.width, o_Bounds.height, true);
		p_Graphics.setColor(Color.BLACK);
		p_Graphics.drawLine(o_Bounds.x + 2, o_Bounds.y + o_Bounds.height / 2, o_Bounds.x + o_Bounds.width - 3, o_Bounds.y + o_Bounds.height / 2);
	}

	//  ##########################################################################
	/**
	*  shows a popup menu of the labels of a dimension; the chosen label's value is given to the provider
	*  @param  p_ValueSelectionInterface the provider of the values
	*  @param  p_ControlDimensions the dimensions, the first one's labels are shown
	*  @param  p_XOnScreen x on screen
	*  @param  p_YOnScreen y on screen
	*/
	public void showValueSelection(ValueSelectionInterface p_ValueSelectionInterface, ArrayList<ControlDimension> p_ControlDimensions, int p_XOnScreen, int p_YOnScreen)
	{
		JPopupMenu o_JPopupMenu = new JPopupMenu();
		ControlLabels o_ControlLabels = p_ControlDimensions.get(0).getControlLabels();
		for (int intLabel = 0; intLabel < o_ControlLabels.getControlLabelCount(); intLabel++)
		{
			ControlLabelModel.ControlLabelDescription o_Label = o_ControlLabels.getControlLabel(intLabel).getControlLabelDescription();
			JMenuItem o_JMenuItem = new JMenuItem(o_Label.getText());
			o_JMenuItem.addActionListener(e ->
			{
				ArrayList<Double> o_Values = new ArrayList<>();
				for (ControlDimension o_ControlDimension : p_ControlDimensions)
				{
					o_Values.add(o_ControlDimension.getValue());
				}
				o_Values.set(0, o_Label.getValueDefault());
				p_ValueSelectionInterface.setValuesSelected(o_Values, p_ControlDimensions);
			});
			o_JPopupMenu.add(o_JMenuItem);
		}
		o_JPopupMenu.setLocation(p_XOnScreen, p_YOnScreen);
		o_JPopupMenu.setVisible(true);
	}

	//  ##########################################################################
	/**
	*  @return ArrayList the values of the dimensions
	*/
	@Override
	public ArrayList<Double> getValues()
	{
		ArrayList<Double> o_Values = new ArrayList<>();
		for (int intDimension = 0; intDimension < getControlDimensionCount(); intDimension++)
		{
			o_Values.add(getControlDimension(intDimension).getValue());
		}
		return o_Values;
	}

	//  ##########################################################################
	/**
	*  sets selected values as if set by hand; control groups follow
	*  @param  p_Values the values
	*  @param  p_ControlDimensions the dimensions
	*/
	@Override
	public void setValuesSelected(ArrayList<Double> p_Values, ArrayList<ControlDimension> p_ControlDimensions)
	{
		for (int intDimension = 0; intDimension < p_ControlDimensions.size(); intDimension++)
		{
			p_ControlDimensions.get(intDimension).setValue(p_Values.get(intDimension), CHANGESOURCE_MOUSE);
		}
		setValueManuallyIsReady();
	}

	//  ##########################################################################
	/**
	*  @param  p_ControlDimension a dimension
	*  @return ControlLabelList its selected label list
	*/
	@Override
	public ControlLabelModel.ControlLabelList getControlLabelListSelected(ControlDimension p_ControlDimension)
	{
		return p_ControlDimension.getControlLabelModel().getSelectedControlLabelList();
	}

	//  ##########################################################################
	/**
	*  the grip of the fader
	*/
	public static class SliderAdjuster extends ControlObject.Adjuster
	{
	}
}
