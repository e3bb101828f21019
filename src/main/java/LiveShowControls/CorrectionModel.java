//  framework: dimmer curve: points from input to output value (both normed 0..1), linearly joined
package LiveShowControls;

import java.awt.geom.Point2D;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Points are kept sorted by input, the first at input 0 and the last at input 1. The editing
 * methods keep this order, and getNormedValue and createCorrectionPointNormed rely on it.
 */
public class CorrectionModel
{
	private static final int SOFTWAREVERSION = 1;

	private final PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);
	private final ArrayList<Point2D.Double> m_CorrectionPoints = new ArrayList<>();
	private Point2D.Double m_SelectedCorrectionPoint;
	private String m_ID = UUID.randomUUID().toString();

	//  ##########################################################################
	/**
	*  creates a linear curve
	*/
	public CorrectionModel()
	{
		resetToLinear();
	}

	//  ##########################################################################
	/**
	*  @return String the ID of the curve
	*/
	public String getID()
	{
		return m_ID;
	}

	//  ##########################################################################
	/**
	*  adds a listener for correctionmodelPointAdded, -Removed, -Moved and -Selected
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
	*  @return int count of points, the first (input 0) and last (input 1) included
	*/
	public int getCorrectionPointCount()
	{
		return m_CorrectionPoints.size();
	}

	//  ##########################################################################
	/**
	*  @param  p_Index index of the point
	*  @return Point2D.Double the point (x input, y output)
	*/
	public Point2D.Double getCorrectionPoint(int p_Index)
	{
		return m_CorrectionPoints.get(p_Index);
	}

	//  ##########################################################################
	/**
	*  @param  p_CorrectionPoint a point
	*  @return int its index, -1 if not in the curve
	*/
	public int getIndexOf(Point2D.Double p_CorrectionPoint)
	{
		for (int intPoint = 0; intPoint < m_CorrectionPoints.size(); intPoint++)
		{
			// Compares identity. Points may share coordinates after moves, so only the very object
			// counts.
			if (m_CorrectionPoints.get(intPoint) == p_CorrectionPoint)
			{
				return intPoint;
			}
		}
		return -1;
	}

	//  ##########################################################################
	/**
	*  @return Point2D.Double the selected point, null if none
	*/
	public Point2D.Double getSelectedCorrectionPoint()
	{
		return m_SelectedCorrectionPoint;
	}

	//  ##########################################################################
	/**
	*  selects a point, fires correctionmodelPointSelected
	*  @param  p_CorrectionPoint the point, or null
	*/
	public void setSelectedCorrectionPoint(Point2D.Double p_CorrectionPoint)
	{
		m_SelectedCorrectionPoint = p_CorrectionPoint;
		// The old value is null, so PropertyChangeSupport fires even when the same point or null
		// is set again.
		m_PropertyChangeSupport.firePropertyChange("correctionmodelPointSelected", null, p_CorrectionPoint);
	}

	//  ##########################################################################
	/**
	*  sets the curve back to the two points of a straight line
	*/
	public void resetToLinear()
	{
		m_CorrectionPoints.clear();
		m_CorrectionPoints.add(new Point2D.Double(0.0, 0.0));
		m_CorrectionPoints.add(new Point2D.Double(1.0, 1.0));
		setSelectedCorrectionPoint(null);
	}

	//  ##########################################################################
	/**
	*  @param  p_InputNormed input value, 0..1
	*  @return double the output value of the curve, 0..1
	*/
	public double getNormedValue(double p_InputNormed)
	{
		double doubleInput = Math.max(0.0, Math.min(1.0, p_InputNormed));
		for (int intPoint = 1; intPoint < m_CorrectionPoints.size(); intPoint++)
		{
			Point2D.Double o_Left = m_CorrectionPoints.get(intPoint - 1);
			Point2D.Double o_Right = m_CorrectionPoints.get(intPoint);
			if (doubleInput <= o_Right.x)
			{
				// Uses the first segment whose right end is at or beyond the input. Equal inputs
				// give a vertical step, and the right output is returned. Example: points (0,0),
				// (0.5,0.8), (1,1), input 0.25: 0 + 0.8 * 0.25 / 0.5 = 0.4.
				return o_Right.x == o_Left.x ? o_Right.y : o_Left.y + (o_Right.y - o_Left.y) * (doubleInput - o_Left.x) / (o_Right.x - o_Left.x);
			}
		}
		// Reached only with fewer than two points or a last point left of the input. An empty list
		// throws here.
		return m_CorrectionPoints.get(m_CorrectionPoints.size() - 1).y;
	}

	//  ##########################################################################
	/**
	*  adds a point on the curve at an input value (inside 0..1, not where a point is), fires correctionmodelPointAdded
	*  @param  p_InputNormed the input value
	*/
	public void createCorrectionPointNormed(double p_InputNormed)
	{
		if (p_InputNormed <= 0.0 || p_InputNormed >= 1.0)
		{
			return;
		}
		int intIndex = 0;
		// Stops on the last point at the latest, because that point lies at input 1 and the input
		// is below 1.
		while (m_CorrectionPoints.get(intIndex).x < p_InputNormed)
		{
			intIndex++;
		}
		if (m_CorrectionPoints.get(intIndex).x == p_InputNormed)
		{
			return;
		}
		// The output is taken from the curve, so adding the point leaves the shape unchanged.
		Point2D.Double o_CorrectionPoint = new Point2D.Double(p_InputNormed, getNormedValue(p_InputNormed));
		m_CorrectionPoints.add(intIndex, o_CorrectionPoint);
		m_PropertyChangeSupport.firePropertyChange("correctionmodelPointAdded", null, o_CorrectionPoint);
	}

	//  ##########################################################################
	/**
	*  removes an inner point, fires correctionmodelPointRemoved
	*  @param  p_CorrectionPoint the point
	*/
	public void removeCorrectionPoint(Point2D.Double p_CorrectionPoint)
	{
		int intIndex = getIndexOf(p_CorrectionPoint);
		// An index of 0 or less covers both "not found" and the first point.
		if (intIndex <= 0 || intIndex >= m_CorrectionPoints.size() - 1)
		{
			return;
		}
		Point2D.Double o_CorrectionPoint = m_CorrectionPoints.remove(intIndex);
		// The selection is cleared, and its event fired, before the removal event.
		if (o_CorrectionPoint == m_SelectedCorrectionPoint)
		{
			setSelectedCorrectionPoint(null);
		}
		m_PropertyChangeSupport.firePropertyChange("correctionmodelPointRemoved", o_CorrectionPoint, null);
	}

	//  ##########################################################################
	/**
	*  moves a point, its input kept between its neighbours (first and last keep theirs), fires correctionmodelPointMoved
	*  @param  p_CorrectionPoint the point
	*  @param  p_InputNormed new input value
	*  @param  p_OutputNormed new output value
	*/
	public void moveCorrectionPoint(Point2D.Double p_CorrectionPoint, double p_InputNormed, double p_OutputNormed)
	{
		int intIndex = getIndexOf(p_CorrectionPoint);
		if (intIndex < 0)
		{
			return;
		}
		double doubleInput = p_CorrectionPoint.x;
		if (intIndex > 0 && intIndex < m_CorrectionPoints.size() - 1)
		{
			// The input may equal a neighbour's, which makes a vertical step that getNormedValue
			// handles.
			doubleInput = Math.max(m_CorrectionPoints.get(intIndex - 1).x, Math.min(m_CorrectionPoints.get(intIndex + 1).x, p_InputNormed));
		}
		// The point is changed in place; the same object stays in the list and is passed in the
		// event.
		p_CorrectionPoint.setLocation(doubleInput, Math.max(0.0, Math.min(1.0, p_OutputNormed)));
		m_PropertyChangeSupport.firePropertyChange("correctionmodelPointMoved", null, p_CorrectionPoint);
	}

	//  ##########################################################################
	/**
	*  copies the points into another curve
	*  @param  p_CorrectionModel the other curve
	*/
	public void copyTo(CorrectionModel p_CorrectionModel)
	{
		p_CorrectionModel.m_CorrectionPoints.clear();
		for (Point2D.Double o_CorrectionPoint : m_CorrectionPoints)
		{
			// Clones keep the two curves from sharing points. The ID is not copied, and no add
			// events fire.
			p_CorrectionModel.m_CorrectionPoints.add((Point2D.Double)o_CorrectionPoint.clone());
		}
		p_CorrectionModel.setSelectedCorrectionPoint(null);
	}

	//  ##########################################################################
	/**
	*  @param  p_Object another object
	*  @return boolean true if it is a curve with the same points
	*/
	@Override
	public boolean equals(Object p_Object)
	{
		// ID and selection are ignored; points are compared by coordinates, in order.
		return p_Object instanceof CorrectionModel && ((CorrectionModel)p_Object).m_CorrectionPoints.equals(m_CorrectionPoints);
	}

	//  ##########################################################################
	/**
	*  @return int hash of the points
	*/
	@Override
	public int hashCode()
	{
		return m_CorrectionPoints.hashCode();
	}

	//  ##########################################################################
	/**
	*  @return long bytes the curve takes when written
	*/
	public long getDiskSpaceEstimated()
	{
		// 4 bytes for the version, 2 per ID character, 4 for the count and 16 per point (two
		// doubles). Example: a 36-character ID with two points gives 4 + 72 + 4 + 32 = 112.
		return 4 + 2 * m_ID.length() + 4 + 16 * m_CorrectionPoints.size();
	}

	//  ##########################################################################
	/**
	*  writes ID and points
	*  @param  p_Out the stream
	*/
	public void writeExternal(ObjectOutput p_Out) throws IOException
	{
		p_Out.writeInt(SOFTWAREVERSION);
		p_Out.writeUTF(m_ID);
		p_Out.writeInt(m_CorrectionPoints.size());
		for (Point2D.Double o_CorrectionPoint : m_CorrectionPoints)
		{
			p_Out.writeDouble(o_CorrectionPoint.x);
			p_Out.writeDouble(o_CorrectionPoint.y);
		}
	}

	//  ##########################################################################
	/**
	*  replaces ID and points by those read
	*  @param  p_In the stream
	*/
	public void readExternal(ObjectInput p_In) throws IOException
	{
		// The version is read only to move past it; its value is not checked.
		p_In.readInt();
		m_ID = p_In.readUTF();
		m_CorrectionPoints.clear();
		int intCount = p_In.readInt();
		for (int intPoint = 0; intPoint < intCount; intPoint++)
		{
			// Java evaluates arguments left to right, so x is read before y, in the order
			// writeExternal writes them.
			m_CorrectionPoints.add(new Point2D.Double(p_In.readDouble(), p_In.readDouble()));
		}
		setSelectedCorrectionPoint(null);
	}

	//  ##########################################################################
	/**
	*  saves a curve to a file
	*  @param  p_CorrectionModel the curve
	*  @param  p_File the file
	*  @return boolean true if saved
	*/
	public static boolean save(CorrectionModel p_CorrectionModel, File p_File)
	{
		try (ObjectOutputStream o_Out = new ObjectOutputStream(new FileOutputStream(p_File)))
		{
			p_CorrectionModel.writeExternal(o_Out);
			return true;
		}
		catch (IOException error)
		{
			return false;
		}
	}

	//  ##########################################################################
	/**
	*  loads a curve from a file
	*  @param  p_File the file
	*  @return CorrectionModel the curve, null if it could not be read
	*/
	public static CorrectionModel load(File p_File)
	{
		// ObjectInputStream first reads a stream header, so only files written through
		// ObjectOutputStream, as save does, can be read.
		try (ObjectInputStream o_In = new ObjectInputStream(new FileInputStream(p_File)))
		{
			// The random ID set by the constructor is replaced by the one read.
			CorrectionModel o_CorrectionModel = new CorrectionModel();
			o_CorrectionModel.readExternal(o_In);
			return o_CorrectionModel;
		}
		catch (IOException error)
		{
			return null;
		}
	}
}
