//  framework: editor of a dimmer curve: points are selected and dragged, a click beside them reports the grid position
package LiveShowControls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

public class JControlCorrection extends JComponent implements PropertyChangeListener
{
	private static final int BORDER = 6;

	private CorrectionModel m_CorrectionModel;
	private Point2D.Double m_DraggedPoint;

	//  ##########################################################################
	/**
	*  creates the editor with a linear curve
	*/
	public JControlCorrection()
	{
		setCorrectionModel(new CorrectionModel());
		MouseAdapter o_MouseAdapter = new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent p_MouseEvent)
			{
				pressed(p_MouseEvent.getPoint());
			}

			@Override
			public void mouseDragged(MouseEvent p_MouseEvent)
			{
				if (m_DraggedPoint != null)
				{
					Point2D.Double o_Normed = toNormed(p_MouseEvent.getPoint());
					m_CorrectionModel.moveCorrectionPoint(m_DraggedPoint, o_Normed.x, o_Normed.y);
				}
			}

			@Override
			public void mouseReleased(MouseEvent p_MouseEvent)
			{
				m_DraggedPoint = null;
			}
		};
		addMouseListener(o_MouseAdapter);
		addMouseMotionListener(o_MouseAdapter);
	}

	//  ##########################################################################
	/**
	*  @return CorrectionModel the curve edited
	*/
	public CorrectionModel getCorrectionModel()
	{
		return m_CorrectionModel;
	}

	//  ##########################################################################
	/**
	*  sets the curve edited
	*  @param  p_CorrectionModel the curve
	*/
	public void setCorrectionModel(CorrectionModel p_CorrectionModel)
	{
		if (m_CorrectionModel != null)
		{
			m_CorrectionModel.removePropertyChangeListener(this);
		}
		m_CorrectionModel = p_CorrectionModel;
		m_CorrectionModel.addPropertyChangeListener(this);
		repaint();
	}

	//  ##########################################################################
	/**
	*  repaints when the curve changed
	*  @param  p_PropertyChangeEvent event of the curve
	*/
	@Override
	public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
	{
		repaint();
	}

	//  ##########################################################################
	/**
	*  @param  p_Point a normed point
	*  @return Point its pixel position
	*/
	private Point toPixel(Point2D p_Point)
	{
		return new Point(BORDER + (int)Math.round(p_Point.getX() * (getWidth() - 2 * BORDER)), getHeight() - BORDER - (int)Math.round(p_Point.getY() * (getHeight() - 2 * BORDER)));
	}

	//  ##########################################################################
	/**
	*  @param  p_Point a pixel position
	*  @return Point2D.Double the normed point, limited to 0..1
	*/
	private Point2D.Double toNormed(Point p_Point)
	{
		return new Point2D.Double(Math.max(0.0, Math.min(1.0, (p_Point.x - BORDER) / (double)(getWidth() - 2 * BORDER))), Math.max(0.0, Math.min(1.0, (getHeight() - BORDER - p_Point.y) / (double)(getHeight() - 2 * BORDER))));
	}

	//  ##########################################################################
	/**
	*  selects and grabs the point under the mouse, or fires jcontrolcorrectionGridClicked with the normed position
	*  @param  p_Point the mouse position
	*/
	private void pressed(Point p_Point)
	{
		for (int intPoint = 0; intPoint < m_CorrectionModel.getCorrectionPointCount(); intPoint++)
		{
			Point2D.Double o_CorrectionPoint = m_CorrectionModel.getCorrectionPoint(intPoint);
			if (toPixel(o_CorrectionPoint).distance(p_Point) <= BORDER)
			{
				m_DraggedPoint = o_CorrectionPoint;
				m_CorrectionModel.setSelectedCorrectionPoint(o_CorrectionPoint);
				return;
			}
		}
		firePropertyChange("jcontrolcorrectionGridClicked", null, toNormed(p_Point));
	}

	//  ##########################################################################
	/**
	*  draws the grid, the straight line, the curve and its points
	*  @param  p_Graphics the graphics
	*/
	@Override
	protected void paintComponent(Graphics p_Graphics)
	{
		p_Graphics.setColor(Color.BLACK);
		p_Graphics.fillRect(0, 0, getWidth(), getHeight());
		p_Graphics.setColor(Color.DARK_GRAY);
		for (int intLine = 0; intLine <= 10; intLine++)
		{
			Point o_Point = toPixel(new Point2D.Double(intLine / 10.0, intLine / 10.0));
			p_Graphics.drawLine(o_Point.x, BORDER, o_Point.x, getHeight() - BORDER);
			p_Graphics.drawLine(BORDER, o_Point.y, getWidth() - BORDER, o_Point.y);
		}
		Point o_Start = toPixel(new Point2D.Double(0.0, 0.0));
		Point o_End = toPixel(new Point2D.Double(1.0, 1.0));
		p_Graphics.setColor(Color.GRAY);
		p_Graphics.drawLine(o_Start.x, o_Start.y, o_End.x, o_End.y);
		Point o_Last = null;
		for (int intPoint = 0; intPoint < m_CorrectionModel.getCorrectionPointCount(); intPoint++)
		{
			Point2D.Double o_CorrectionPoint = m_CorrectionModel.getCorrectionPoint(intPoint);
			Point o_Point = toPixel(o_CorrectionPoint);
			p_Graphics.setColor(Color.GREEN);
			if (o_Last != null)
			{
				p_Graphics.drawLine(o_Last.x, o_Last.y, o_Point.x, o_Point.y);
			}
			p_Graphics.setColor(o_CorrectionPoint == m_CorrectionModel.getSelectedCorrectionPoint() ? Color.WHITE : Color.GREEN);
			p_Graphics.fillRect(o_Point.x - 3, o_Point.y - 3, 7, 7);
			o_Last = o_Point;
		}
	}
}
