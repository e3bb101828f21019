//  framework: pan/tilt grid: the user drags a cross (the adjuster) over a field of two dimensions; areas of the stage can be laid on the field
package LiveShowControls;

import LiveShowControlModels.ControlLabelModel;
import LiveShowControlObjects.ControlObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.border.Border;

public class JControlGrid extends ControlObject
{
	private static final int DIMENSION_X = 0;
	private static final int DIMENSION_Y = 1;

	private final GridAdjuster m_GridAdjuster = new GridAdjuster();
	private final ArrayList<GridArea> m_GridAreas = new ArrayList<>();
	private Insets m_TrackInsets = new Insets(0, 0, 0, 0);
	private Border m_LabelsBorder_X;
	private Border m_LabelsBorder_Y;
	private boolean m_LabelsMirrored_X;
	private boolean m_TrackGridVisible = true;
	private int m_AdjusterLength = 12;
	private int m_AdjusterAxisXLength = 12;
	private int m_AdjusterAxisYLength = 12;
	private int m_SnapDistance_X;
	private int m_SnapDistance_Y;
	private double m_MouseMoveFactor = 1.0;
	private Point m_LastPoint;
	private double m_RawValue_X;
	private double m_RawValue_Y;

	//  ##########################################################################
	/**
	*  creates a grid with an x and a y dimension working together
	*/
	public JControlGrid()
	{
		// Two control dimensions, indexed by DIMENSION_X and DIMENSION_Y, are each set as the
		// partner of the other.
		super(2);
		getControlDimension(DIMENSION_X).setPartnerControlDimension(getControlDimension(DIMENSION_Y));
		getControlDimension(DIMENSION_Y).setPartnerControlDimension(getControlDimension(DIMENSION_X));
		add(m_GridAdjuster);
	}

	//  ##########################################################################
	/**
	*  lets the adjuster cover the grid
	*/
	@Override
	public void doLayout()
	{
		// The adjuster spans the whole grid, not just the cross.
		m_GridAdjuster.setBounds(0, 0, getWidth(), getHeight());
	}

	//  ##########################################################################
	/**
	*  @return double the x value
	*/
	public double getValue_X()
	{
		return getControlDimension(DIMENSION_X).getValue();
	}

	//  ##########################################################################
	/**
	*  @return double the y value
	*/
	public double getValue_Y()
	{
		return getControlDimension(DIMENSION_Y).getValue();
	}

	//  ##########################################################################
	/**
	*  @param  p_Value the x value
	*/
	public void setValue_X(double p_Value)
	{
		getControlDimension(DIMENSION_X).setValue(p_Value);
	}

	//  ##########################################################################
	/**
	*  @param  p_Value the y value
	*/
	public void setValue_Y(double p_Value)
	{
		getControlDimension(DIMENSION_Y).setValue(p_Value);
	}

	//  ##########################################################################
	/**
	*  @param  p_ValueMaximum the largest x value
	*/
	public void setValue_XMaximum(double p_ValueMaximum)
	{
		getControlDimension(DIMENSION_X).setValueMaximum(p_ValueMaximum);
	}

	//  ##########################################################################
	/**
	*  @param  p_ValueMaximum the largest y value
	*/
	public void setValue_YMaximum(double p_ValueMaximum)
	{
		getControlDimension(DIMENSION_Y).setValueMaximum(p_ValueMaximum);
	}

	//  ##########################################################################
	/**
	*  sets both values; the members of the control groups follow
	*  @param  p_Value_X the x value
	*  @param  p_ValueDiff_X the x change asked for
	*  @param  p_Value_Y the y value
	*  @param  p_ValueDiff_Y the y change asked for
	*  @param  p_ChangeSource source of the change
	*/
	public void setValues(double p_Value_X, double p_ValueDiff_X, double p_Value_Y, double p_ValueDiff_Y, int p_ChangeSource)
	{
		getControlDimension(DIMENSION_X).setValue(p_Value_X, p_ValueDiff_X, p_ChangeSource);
		getControlDimension(DIMENSION_Y).setValue(p_Value_Y, p_ValueDiff_Y, p_ChangeSource);
	}

	//  ##########################################################################
	/**
	*  @return ControlLabelModel labels of the x dimension
	*/
	public ControlLabelModel getControlLabelModel_X()
	{
		return getControlDimension(DIMENSION_X).getControlLabelModel();
	}

	//  ##########################################################################
	/**
	*  @return ControlLabelModel labels of the y dimension
	*/
	public ControlLabelModel getControlLabelModel_Y()
	{
		return getControlDimension(DIMENSION_Y).getControlLabelModel();
	}

	//  ##########################################################################
	/**
	*  @param  p_TrackInsets space between the border and the field (labels are drawn there)
	*/
	public void setTrackInsets(Insets p_TrackInsets)
	{
		m_TrackInsets = p_TrackInsets;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_Border border drawn around the x labels
	*/
	public void setLabelsBorder_X(Border p_Border)
	{
		m_LabelsBorder_X = p_Border;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_Border border drawn around the y labels
	*/
	public void setLabelsBorder_Y(Border p_Border)
	{
		m_LabelsBorder_Y = p_Border;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_LabelsMirrored_X true to draw the x labels below the field instead of above
	*/
	public void setLabelsMirrored_X(boolean p_LabelsMirrored_X)
	{
		m_LabelsMirrored_X = p_LabelsMirrored_X;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_TrackGridVisible true to draw grid lines at the labels
	*/
	public void setTrackGridVisible(boolean p_TrackGridVisible)
	{
		m_TrackGridVisible = p_TrackGridVisible;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_AdjusterLength diameter of the adjuster circle
	*/
	public void setAdjusterLength(int p_AdjusterLength)
	{
		m_AdjusterLength = p_AdjusterLength;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_AdjusterAxisXLength length of the horizontal line of the cross
	*/
	public void setAdjusterAxisXLength(int p_AdjusterAxisXLength)
	{
		m_AdjusterAxisXLength = p_AdjusterAxisXLength;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_AdjusterAxisYLength length of the vertical line of the cross
	*/
	public void setAdjusterAxisYLength(int p_AdjusterAxisYLength)
	{
		m_AdjusterAxisYLength = p_AdjusterAxisYLength;
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_SnapDistance_X distance in x values within which the cross snaps to a label
	*/
	public void setSnapDistance_X(int p_SnapDistance_X)
	{
		m_SnapDistance_X = p_SnapDistance_X;
	}

	//  ##########################################################################
	/**
	*  @param  p_SnapDistance_Y distance in y values within which the cross snaps to a label
	*/
	public void setSnapDistance_Y(int p_SnapDistance_Y)
	{
		m_SnapDistance_Y = p_SnapDistance_Y;
	}

	//  ##########################################################################
	/**
	*  @return double factor of value change to mouse movement (below 1 for fine moves)
	*/
	public double getMouseMoveFactor()
	{
		return m_MouseMoveFactor;
	}

	//  ##########################################################################
	/**
	*  @param  p_MouseMoveFactor factor of value change to mouse movement
	*/
	public void setMouseMoveFactor(double p_MouseMoveFactor)
	{
		m_MouseMoveFactor = p_MouseMoveFactor;
	}

	//  ##########################################################################
	/**
	*  adds a complete area (e.g. of the stage) to the field
	*  @param  p_SortID ID of the area
	*  @param  p_Value_X smallest x value of the area
	*  @param  p_Value_Y smallest y value of the area
	*  @param  p_Width width in x values
	*  @param  p_Height height in y values
	*  @param  p_AreaObject the object the area stands for
	*/
	public void addGridArea(int p_SortID, double p_Value_X, double p_Value_Y, double p_Width, double p_Height, Object p_AreaObject)
	{
		m_GridAreas.add(new GridArea(p_SortID, new Rectangle2D.Double(p_Value_X, p_Value_Y, p_Width, p_Height), p_AreaObject));
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_Index index of the area
	*  @return GridArea the area
	*/
	public GridArea getGridArea(int p_Index)
	{
		return m_GridAreas.get(p_Index);
	}

	//  ##########################################################################
	/**
	*  @return int count of areas
	*/
	public int getGridAreaCount()
	{
		return m_GridAreas.size();
	}

	//  ##########################################################################
	/**
	*  @param  p_SortID sort ID of an area
	*  @return GridArea the area with this ID, null if none
	*/
	public GridArea getGridAreaBySortID(int p_SortID)
	{
		for (GridArea o_GridArea : m_GridAreas)
		{
			// With duplicate sort IDs the first added area is returned. addGridArea does not check
			// for duplicates.
			if (o_GridArea.m_SortID == p_SortID)
			{
				return o_GridArea;
			}
		}
		return null;
	}

	//  ##########################################################################
	/**
	*  @param  p_Value_X x value
	*  @param  p_Value_Y y value
	*  @return ArrayList the complete areas holding the point
	*/
	public ArrayList<GridArea> getGridAreas(double p_Value_X, double p_Value_Y)
	{
		ArrayList<GridArea> o_GridAreas = getGridAreasWithIntersection(p_Value_X, p_Value_Y);
		// The list is freshly built, so removing the incomplete areas does not touch m_GridAreas.
		o_GridAreas.removeIf(o_GridArea -> !o_GridArea.m_Complete);
		return o_GridAreas;
	}

	//  ##########################################################################
	/**
	*  @param  p_Value_X x value
	*  @param  p_Value_Y y value
	*  @return ArrayList every area the point lies in or on
	*/
	public ArrayList<GridArea> getGridAreasWithIntersection(double p_Value_X, double p_Value_Y)
	{
		ArrayList<GridArea> o_GridAreas = new ArrayList<>();
		for (GridArea o_GridArea : m_GridAreas)
		{
			Rectangle2D o_Area = o_GridArea.m_Area;
			// Borders count as inside, so a point on the edge of an area lies in it.
			if (p_Value_X >= o_Area.getMinX() && p_Value_X <= o_Area.getMaxX() && p_Value_Y >= o_Area.getMinY() && p_Value_Y <= o_Area.getMaxY())
			{
				o_GridAreas.add(o_GridArea);
			}
		}
		return o_GridAreas;
	}

	//  ##########################################################################
	/**
	*  @return ArrayList the complete areas holding the cross
	*/
	public ArrayList<GridArea> getGridAreas_AdjusterInside()
	{
		return getGridAreas(getValue_X(), getValue_Y());
	}

	//  ##########################################################################
	/**
	*  @param  p_Value_X x value
	*  @param  p_Value_Y y value
	*  @return Point2D the nearest point of a complete area, null if the point is in one or there is none
	*/
	public Point2D checkValuesInAreas(double p_Value_X, double p_Value_Y)
	{
		Point2D o_Nearest = null;
		for (GridArea o_GridArea : m_GridAreas)
		{
			if (o_GridArea.m_Complete)
			{
				Rectangle2D o_Area = o_GridArea.m_Area;
				// Limiting the point to the area gives the nearest point of that area. If nothing
				// changes, the point lies inside or on the border, and the search stops with null.
				Point2D o_Point = new Point2D.Double(Math.max(o_Area.getMinX(), Math.min(o_Area.getMaxX(), p_Value_X)), Math.max(o_Area.getMinY(), Math.min(o_Area.getMaxY(), p_Value_Y)));
				if (o_Point.getX() == p_Value_X && o_Point.getY() == p_Value_Y)
				{
					return null;
				}
				// Distances are measured in values. Example: area 0..10 by 0..10, point (13, 4)
				// gives (10, 4) at distance 3. Areas that are not complete are skipped, so with no
				// complete area the result is null.
				if (o_Nearest == null || o_Point.distance(p_Value_X, p_Value_Y) < o_Nearest.distance(p_Value_X, p_Value_Y))
				{
					o_Nearest = o_Point;
				}
			}
		}
		return o_Nearest;
	}

	//  ##########################################################################
	/**
	*  @return Rectangle the field the values run over
	*/
	private Rectangle getTrack()
	{
		Insets o_Insets = getInsets();
		int intX = o_Insets.left + m_TrackInsets.left;
		int intY = o_Insets.top + m_TrackInsets.top;
		// Width and height are at least 1, so valuePerPixel never divides by zero, even when the
		// insets cover the whole component.
		return new Rectangle(intX, intY, Math.max(1, getWidth() - intX - o_Insets.right - m_TrackInsets.right), Math.max(1, getHeight() - intY - o_Insets.bottom - m_TrackInsets.bottom));
	}

	//  ##########################################################################
	/**
	*  @param  p_Dimension DIMENSION_X or DIMENSION_Y
	*  @param  p_Value a value
	*  @return int its pixel position on the field (y grows upwards in values)
	*/
	private int positionOf(int p_Dimension, double p_Value)
	{
		ControlDimension o_ControlDimension = getControlDimension(p_Dimension);
		// Values outside the range are drawn at the edge of the field.
		double doubleNormed = Math.max(0.0, Math.min(1.0, o_ControlDimension.getNormed(p_Value)));
		// Screen y grows downwards, so x is flipped only when inverted, while y is flipped only
		// when not inverted, which puts larger y values higher. Example: track y 10, height 100,
		// normed 0.25, not inverted: 1 - 0.25 = 0.75, so pixel 10 + 75 = 85.
		doubleNormed = o_ControlDimension.getInverted() == (p_Dimension == DIMENSION_X) ? 1.0 - doubleNormed : doubleNormed;
		Rectangle o_Track = getTrack();
		return p_Dimension == DIMENSION_X ? o_Track.x + (int)Math.round(doubleNormed * o_Track.width) : o_Track.y + (int)Math.round(doubleNormed * o_Track.height);
	}

	//  ##########################################################################
	/**
	*  @param  p_Dimension DIMENSION_X or DIMENSION_Y
	*  @return double the value change of one pixel, times the mouse move factor
	*/
	private double valuePerPixel(int p_Dimension)
	{
		ControlDimension o_ControlDimension = getControlDimension(p_Dimension);
		Rectangle o_Track = getTrack();
		// The sign follows the same flip rule as positionOf, so dragging the mouse moves the cross
		// with it. Example: range 0..255, track width 510, factor 1: x changes by 0.5 per pixel; a
		// y that is not inverted changes by -0.5 per pixel, so dragging down lowers it.
		double doubleSign = o_ControlDimension.getInverted() == (p_Dimension == DIMENSION_X) ? -1.0 : 1.0;
		return doubleSign * m_MouseMoveFactor * (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) / (p_Dimension == DIMENSION_X ? o_Track.width : o_Track.height);
	}

	//  ##########################################################################
	/**
	*  @param  p_Dimension DIMENSION_X or DIMENSION_Y
	*  @param  p_Value a value
	*  @param  p_SnapDistance the snap distance
	*  @return double the value limited and snapped to a near label
	*/
	private double snap(int p_Dimension, double p_Value, int p_SnapDistance)
	{
		ControlDimension o_ControlDimension = getControlDimension(p_Dimension);
		// The value is limited to the range before snapping, so a label value outside the range
		// can still be returned.
		double doubleValue = Math.max(o_ControlDimension.getValueMinimum(), Math.min(o_ControlDimension.getValueMaximum(), p_Value));
		ControlLabels o_ControlLabels = o_ControlDimension.getControlLabels();
		// The first label within the distance wins, not the nearest one. The distance is in
		// values, not pixels, and 0 snaps only on an exact label value.
		for (int intLabel = 0; intLabel < o_ControlLabels.getControlLabelCount(); intLabel++)
		{
			double doubleDefault = o_ControlLabels.getControlLabel(intLabel).getControlLabelDescription().getValueDefault();
			if (Math.abs(doubleValue - doubleDefault) <= p_SnapDistance)
			{
				return doubleDefault;
			}
		}
		return doubleValue;
	}

	//  ##########################################################################
	/**
	*  @return Rectangle the circle of the cross
	*/
	@Override
	protected Rectangle getAdjusterBounds()
	{
		// The circle is centred on the pixel of the current values. Example: length 12 puts its
		// corner 6 pixels left and above.
		return new Rectangle(positionOf(DIMENSION_X, getValue_X()) - m_AdjusterLength / 2, positionOf(DIMENSION_Y, getValue_Y()) - m_AdjusterLength / 2, m_AdjusterLength, m_AdjusterLength);
	}

	//  ##########################################################################
	/**
	*  a press on the field moves the cross there; on the cross it is grabbed
	*  @param  p_Point the point
	*  @param  p_OnAdjuster true if on the cross
	*/
	@Override
	protected void adjusterPressed(Point p_Point, boolean p_OnAdjuster)
	{
		m_LastPoint = p_Point;
		// Raw values start from the current values and then collect unsnapped and unlimited
		// changes. If the snapped value were fed back, a drag near a label would stay caught on
		// it. Because the raw values are not limited, after dragging past an edge the cross only
		// comes back once the mouse has returned that far.
		m_RawValue_X = getValue_X();
		m_RawValue_Y = getValue_Y();
		if (!p_OnAdjuster)
		{
			Rectangle o_Adjuster = getAdjusterBounds();
			// The jump to the pressed point divides out the mouse move factor, so the cross lands
			// under the mouse even when the factor is below 1.
			m_RawValue_X += (p_Point.x - o_Adjuster.getCenterX()) * valuePerPixel(DIMENSION_X) / m_MouseMoveFactor;
			m_RawValue_Y += (p_Point.y - o_Adjuster.getCenterY()) * valuePerPixel(DIMENSION_Y) / m_MouseMoveFactor;
			applyRawValues();
		}
	}

	//  ##########################################################################
	/**
	*  moves the values by the mouse movement times the mouse move factor
	*  @param  p_Point the point
	*/
	@Override
	protected void adjusterDragged(Point p_Point)
	{
		// Relies on adjusterPressed having set m_LastPoint first.
		m_RawValue_X += (p_Point.x - m_LastPoint.x) * valuePerPixel(DIMENSION_X);
		m_RawValue_Y += (p_Point.y - m_LastPoint.y) * valuePerPixel(DIMENSION_Y);
		m_LastPoint = p_Point;
		applyRawValues();
	}

	//  ##########################################################################
	/**
	*  sets the mouse driven values, snapped to labels, as a change by hand; control groups follow
	*/
	private void applyRawValues()
	{
		double doubleValue_X = snap(DIMENSION_X, m_RawValue_X, m_SnapDistance_X);
		double doubleValue_Y = snap(DIMENSION_Y, m_RawValue_Y, m_SnapDistance_Y);
		// Each difference is taken before setValues, because getValue_X and getValue_Y return the
		// new values afterwards.
		setValues(doubleValue_X, doubleValue_X - getValue_X(), doubleValue_Y, doubleValue_Y - getValue_Y(), CHANGESOURCE_MOUSE);
		setValueManuallyIsReady();
	}

	//  ##########################################################################
	/**
	*  draws field, grid lines, labels, areas and the group frame
	*  @param  p_Graphics the graphics
	*/
	@Override
	protected void paintComponent(Graphics p_Graphics)
	{
		Rectangle o_Track = getTrack();
		p_Graphics.setColor(Color.BLACK);
		p_Graphics.fillRect(o_Track.x, o_Track.y, o_Track.width, o_Track.height);
		for (GridArea o_GridArea : m_GridAreas)
		{
			// Areas are drawn before grid lines and labels, so the lines stay visible on top.
			int intX1 = positionOf(DIMENSION_X, o_GridArea.m_Area.getMinX());
			int intX2 = positionOf(DIMENSION_X, o_GridArea.m_Area.getMaxX());
			int intY1 = positionOf(DIMENSION_Y, o_GridArea.m_Area.getMinY());
			int intY2 = positionOf(DIMENSION_Y, o_GridArea.m_Area.getMaxY());
			p_Graphics.setColor(o_GridArea.m_Complete ? new Color(0, 120, 0) : new Color(120, 0, 0));
			// min and abs are needed because the y flip makes the smallest y value the larger
			// pixel.
			p_Graphics.fillRect(Math.min(intX1, intX2), Math.min(intY1, intY2), Math.abs(intX2 - intX1), Math.abs(intY2 - intY1));
		}
		for (int intDimension = DIMENSION_X; intDimension <= DIMENSION_Y; intDimension++)
		{
			ControlLabels o_ControlLabels = getControlDimension(intDimension).getControlLabels();
			Border o_Border = intDimension == DIMENSION_X ? m_LabelsBorder_X : m_LabelsBorder_Y;
			for (int intLabel = 0; intLabel < o_ControlLabels.getControlLabelCount(); intLabel++)
			{
				ControlLabelModel.ControlLabelDescription o_Label = o_ControlLabels.getControlLabel(intLabel).getControlLabelDescription();
				int intPosition = positionOf(intDimension, o_Label.getValueDefault());
				int intTextWidth = p_Graphics.getFontMetrics().stringWidth(o_Label.getText());
				// x labels sit 16 pixels above the field, or 2 below it when mirrored. y labels
				// sit left of the field, held at pixel 0 or more. Each box is 14 high with the
				// text baseline at 11.
				Rectangle o_Box = intDimension == DIMENSION_X
					? new Rectangle(intPosition - intTextWidth / 2 - 2, m_LabelsMirrored_X ? o_Track.y + o_Track.height + 2 : o_Track.y - 16, intTextWidth + 4, 14)
					: new Rectangle(Math.max(0, o_Track.x - intTextWidth - 6), intPosition - 7, intTextWidth + 4, 14);
				p_Graphics.setColor(Color.DARK_GRAY);
				if (m_TrackGridVisible)
				{
					if (intDimension == DIMENSION_X)
					{
						p_Graphics.drawLine(intPosition, o_Track.y, intPosition, o_Track.y + o_Track.height);
					}
					else
					{
						p_Graphics.drawLine(o_Track.x, intPosition, o_Track.x + o_Track.width, intPosition);
					}
				}
				p_Graphics.setColor(getForeground());
				p_Graphics.drawString(o_Label.getText(), o_Box.x + 2, o_Box.y + 11);
				if (o_Border != null)
				{
					o_Border.paintBorder(this, p_Graphics, o_Box.x, o_Box.y, o_Box.width, o_Box.height);
				}
			}
		}
		// Drawn last, so the group frame lies over everything else.
		paintGroupBorder(p_Graphics);
	}

	//  ##########################################################################
	/**
	*  draws the cross: a circle with an x and a y line
	*  @param  p_Graphics the graphics
	*/
	@Override
	protected void paintAdjuster(Graphics p_Graphics)
	{
		Rectangle o_Bounds = getAdjusterBounds();
		int intX = (int)o_Bounds.getCenterX();
		int intY = (int)o_Bounds.getCenterY();
		p_Graphics.setColor(getMousePressed() ? Color.WHITE : Color.YELLOW);
		// Width and height minus 1 keep the circle inside the bounds.
		p_Graphics.drawOval(o_Bounds.x, o_Bounds.y, o_Bounds.width - 1, o_Bounds.height - 1);
		p_Graphics.drawLine(intX - m_AdjusterAxisXLength / 2, intY, intX + m_AdjusterAxisXLength / 2, intY);
		p_Graphics.drawLine(intX, intY - m_AdjusterAxisYLength / 2, intX, intY + m_AdjusterAxisYLength / 2);
	}

	//  ##########################################################################
	/**
	*  the cross of the grid
	*/
	public static class GridAdjuster extends ControlObject.Adjuster
	{
	}

	//  ##########################################################################
	/**
	*  an area of the field (in values), e.g. a stage area; complete if every device can reach it
	*/
	public static class GridArea
	{
		private final int m_SortID;
		private final Rectangle2D m_Area;
		private Object m_AreaObject;
		/**
		 * Areas start complete; only setComplete changes this. getGridAreas and checkValuesInAreas
		 * take only complete areas into account.
		 */
		private boolean m_Complete = true;

		//  ##########################################################################
		/**
		*  creates a complete area
		*  @param  p_SortID ID of the area
		*  @param  p_Area the area in values
		*  @param  p_AreaObject the object the area stands for
		*/
		GridArea(int p_SortID, Rectangle2D p_Area, Object p_AreaObject)
		{
			m_SortID = p_SortID;
			m_Area = p_Area;
			m_AreaObject = p_AreaObject;
		}

		//  ##########################################################################
		/**
		*  @return int ID of the area
		*/
		public int getSortID()
		{
			return m_SortID;
		}

		//  ##########################################################################
		/**
		*  @return Object the object the area stands for
		*/
		public Object getAreaObject()
		{
			return m_AreaObject;
		}

		//  ##########################################################################
		/**
		*  @param  p_AreaObject the object the area stands for
		*/
		public void setAreaObject(Object p_AreaObject)
		{
			m_AreaObject = p_AreaObject;
		}

		//  ##########################################################################
		/**
		*  @param  p_Complete true if every device can reach the area
		*/
		public void setComplete(boolean p_Complete)
		{
			m_Complete = p_Complete;
		}
	}
}
