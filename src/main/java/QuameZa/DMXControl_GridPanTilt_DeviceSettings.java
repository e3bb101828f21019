package QuameZa;

import JalviDex.DMXDevice;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControls.JControlGrid;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
*  Device settings of the pan/tilt grid: the stage is a virtual area of AREACOUNT_X x AREACOUNT_Y stage areas.
*  The user teaches the pan/tilt angles of the grid points (the corners of the stage areas); inside a stage area
*  the angles follow bilinearly from its four corners. A virtual point is a position on the stage in area units
*  (0 .. AREACOUNT_X, 0 .. AREACOUNT_Y), so that paths between virtual points run straight over the stage.
*/
public class DMXControl_GridPanTilt_DeviceSettings extends DMXControlComponent.DeviceSettingsPanel
{
	public final static int SOFTWAREVERSION = 1;
	private final static int AREACOUNT_X = 3;
	private final static int AREACOUNT_Y = 3;
	private final static int POINTCOUNT_X = AREACOUNT_X + 1;
	//  maximum value of the virtual control grid in both directions
	private final static double VIRTUAL_MAXIMUM = 65535.0;
	//  tolerance of the area coordinates (0 .. 1)
	private final static double EPSILON = 1.0E-9;
	//  offsets of the corners 0 .. 3 of a stage area: bottom left, bottom right, top right, top left
	private final static int[] s_CornerOffsetX = {0, 1, 1, 0};
	private final static int[] s_CornerOffsetY = {0, 0, 1, 1};

	@LiveLanguageString
	public static String STAGEAREA = "Stage area";
	@LiveLanguageString
	public static String ENABLED = "enabled";
	@LiveLanguageString
	public static String CORNER_BOTTOMLEFT = "Bottom left";
	@LiveLanguageString
	public static String CORNER_BOTTOMRIGHT = "Bottom right";
	@LiveLanguageString
	public static String CORNER_TOPRIGHT = "Top right";
	@LiveLanguageString
	public static String CORNER_TOPLEFT = "Top left";
	@LiveLanguageString
	public static String CORNER_TOOLTIP = "Set this corner to the actual pan/tilt of the device";
	@LiveLanguageString
	public static String STATE_COMPLETE = "calibrated";
	@LiveLanguageString
	public static String STATE_INCOMPLETE = "not all corners set";
	@LiveLanguageString
	public static String STATE_FAILURE = "corners do not form a convex area";

	//  taught pan/tilt angles of the grid points, null where not set
	private Point2D[] m_GridAngles;
	private Point2D[] m_GridAngles_Old;
	private StageArea[] m_StageAreas;
	private boolean[] m_Enabled_Old;

	private JComboBox<String> jComboBox_StageArea;
	private JCheckBox jCheckBox_Enabled;
	private JButton[] jButtons_Corner;
	private JLabel jLabel_State;

	//  ##########################################################################
	/**
	*  create the settings of a device's pan/tilt grid
	*  @param  p_DMXDevice the device
	*  @param  p_DMXControlComponent the pan/tilt grid of the device
	*/
	public DMXControl_GridPanTilt_DeviceSettings(DMXDevice p_DMXDevice, DMXControlComponent p_DMXControlComponent)
	{
		super(p_DMXDevice, p_DMXControlComponent);
		m_GridAngles = new Point2D[POINTCOUNT_X * (AREACOUNT_Y + 1)];
		m_GridAngles_Old = new Point2D[m_GridAngles.length];
		m_StageAreas = createStageAreas(m_GridAngles);
		m_Enabled_Old = new boolean[m_StageAreas.length];
		this.initComponents();
		LiveLanguage.addLanguageListener(this, null);
		this.setDMXDevice(p_DMXDevice);
	}

	//  ##########################################################################
	/**
	*  create the combo box of the stage areas, the enabled box, a button for each corner and the state label
	*/
	private void initComponents()
	{
		GridBagConstraints o_GridBagConstraints;

		this.setLayout(new GridBagLayout());
		jComboBox_StageArea = new JComboBox<String>();
		for (int intArea = 0; intArea < m_StageAreas.length; intArea++)
		{
			jComboBox_StageArea.addItem(STAGEAREA + " " + (intArea % AREACOUNT_X + 1) + "/" + (intArea / AREACOUNT_X + 1));
		}
		jComboBox_StageArea.addActionListener(p_ActionEvent -> this.refresh());
		o_GridBagConstraints = new GridBagConstraints();
		o_GridBagConstraints.gridwidth = 2;
		o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.add(jComboBox_StageArea, o_GridBagConstraints);

		jCheckBox_Enabled = new JCheckBox(ENABLED);
		jCheckBox_Enabled.addActionListener(p_ActionEvent ->
		{
			this.getSelectedStageArea().m_Enabled = jCheckBox_Enabled.isSelected();
			this.refresh();
		});
		o_GridBagConstraints.gridy = 1;
		this.add(jCheckBox_Enabled, o_GridBagConstraints);

		jButtons_Corner = new JButton[4];
		for (int intCorner = 0; intCorner < 4; intCorner++)
		{
			final int intCornerFinal = intCorner;
			jButtons_Corner[intCorner] = new JButton();
			jButtons_Corner[intCorner].setToolTipText(CORNER_TOOLTIP);
			jButtons_Corner[intCorner].addActionListener(p_ActionEvent -> this.teachCorner(intCornerFinal));
			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = s_CornerOffsetX[intCorner];
			o_GridBagConstraints.gridy = 3 - s_CornerOffsetY[intCorner];
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			o_GridBagConstraints.weightx = 1.0;
			o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
			this.add(jButtons_Corner[intCorner], o_GridBagConstraints);
		}

		jLabel_State = new JLabel();
		o_GridBagConstraints = new GridBagConstraints();
		o_GridBagConstraints.gridy = 4;
		o_GridBagConstraints.gridwidth = 2;
		o_GridBagConstraints.weighty = 1.0;
		o_GridBagConstraints.anchor = GridBagConstraints.NORTH;
		this.add(jLabel_State, o_GridBagConstraints);
	}

	//  ##########################################################################
	/**
	*  create the stage areas of the virtual area, row by row
	*  @param  p_GridAngles the angles of the grid points the areas use, null for areas without angles
	*  @return StageArea[] the areas, indexed by their sort ID
	*/
	private static StageArea[] createStageAreas(Point2D[] p_GridAngles)
	{
		StageArea[] o_StageAreas = new StageArea[AREACOUNT_X * AREACOUNT_Y];

		for (int intArea = 0; intArea < o_StageAreas.length; intArea++)
		{
			o_StageAreas[intArea] = new StageArea(intArea, p_GridAngles);
		}
		return o_StageAreas;
	}

	//  ##########################################################################
	/**
	*  create the grid areas of a virtual control grid, one for each stage area
	*  @param  p_JControlGrid the virtual control grid
	*/
	public static void createVirtualAreas(JControlGrid p_JControlGrid)
	{
		StageArea[] o_StageAreas = createStageAreas(null);
		double doubleWidth = VIRTUAL_MAXIMUM / AREACOUNT_X;
		double doubleHeight = VIRTUAL_MAXIMUM / AREACOUNT_Y;

		for (StageArea o_StageArea : o_StageAreas)
		{
			p_JControlGrid.addGridArea(o_StageArea.getSortID(), o_StageArea.getPosX() * doubleWidth, o_StageArea.getPosY() * doubleHeight, doubleWidth, doubleHeight, o_StageArea);
		}
	}

	//  ##########################################################################
	/**
	*  the stage area selected in the combo box
	*  @return StageArea the area
	*/
	private StageArea getSelectedStageArea()
	{
		return m_StageAreas[Math.max(jComboBox_StageArea.getSelectedIndex(), 0)];
	}

	//  ##########################################################################
	/**
	*  set a corner of the selected stage area (and so of its neighbours) to the actual pan/tilt of the device
	*  @param  p_Corner the corner 0 .. 3
	*/
	private void teachCorner(int p_Corner)
	{
		StageArea o_StageArea = this.getSelectedStageArea();

		if (!(m_DMXControlComponent instanceof DMXControl_GridPanTilt))
		{
			return;
		}
		JControlGrid o_JControlGrid = ((DMXControl_GridPanTilt) m_DMXControlComponent).getJControlGrid();
		m_GridAngles[o_StageArea.getGridIndex(p_Corner)] = new Point2D.Double(o_JControlGrid.getValue_X(), o_JControlGrid.getValue_Y());
		this.refresh();
	}

	//  ##########################################################################
	/**
	*  show the selected stage area and hand the areas with their state to the virtual grid of the device's control
	*/
	private void refresh()
	{
		StageArea o_StageArea = this.getSelectedStageArea();
		String[] o_CornerNames = {CORNER_BOTTOMLEFT, CORNER_BOTTOMRIGHT, CORNER_TOPRIGHT, CORNER_TOPLEFT};

		jCheckBox_Enabled.setSelected(o_StageArea.getEnabled());
		for (int intCorner = 0; intCorner < 4; intCorner++)
		{
			Point2D o_Point2D = o_StageArea.getCorner(intCorner);
			jButtons_Corner[intCorner].setText(o_CornerNames[intCorner] + (o_Point2D == null ? "" : String.format(" (%.0f / %.0f)", o_Point2D.getX(), o_Point2D.getY())));
			jButtons_Corner[intCorner].setEnabled(m_DMXDevice != null);
		}
		jLabel_State.setText(!o_StageArea.getComplete() ? STATE_INCOMPLETE : (o_StageArea.getFailure() ? STATE_FAILURE : STATE_COMPLETE));

		if (m_DMXControlComponent instanceof DMXControl_GridPanTilt)
		{
			JControlGrid o_JControlGrid = ((DMXControl_GridPanTilt) m_DMXControlComponent).getJControlGridVirtual();
			for (StageArea o_StageAreaVirtual : m_StageAreas)
			{
				JControlGrid.GridArea o_GridArea = o_JControlGrid.getGridAreaBySortID(o_StageAreaVirtual.getSortID());
				if (o_GridArea != null)
				{
					o_GridArea.setAreaObject(o_StageAreaVirtual);
					o_GridArea.setComplete(o_StageAreaVirtual.getComplete() && !o_StageAreaVirtual.getFailure() && o_StageAreaVirtual.getEnabled());
				}
			}
		}
	}

	//  ##########################################################################
	/**
	*  the stage area with this sort ID
	*  @param  p_SortID the sort ID (row * AREACOUNT_X + column)
	*  @return StageArea the area, null if there is none
	*/
	public StageArea getStageArea(int p_SortID)
	{
		if (p_SortID < 0 || p_SortID >= m_StageAreas.length)
		{
			return null;
		}
		return m_StageAreas[p_SortID];
	}

	//  ##########################################################################
	/**
	*  the stage area at this position of the virtual area
	*  @param  p_PosX the column
	*  @param  p_PosY the row
	*  @return StageArea the area, null if the position is outside
	*/
	public StageArea getStageArea(int p_PosX, int p_PosY)
	{
		if (p_PosX < 0 || p_PosX >= AREACOUNT_X || p_PosY < 0 || p_PosY >= AREACOUNT_Y)
		{
			return null;
		}
		return m_StageAreas[p_PosY * AREACOUNT_X + p_PosX];
	}

	//  ##########################################################################
	/**
	*  the usable stage area (complete, convex) that holds a virtual point; on a border the neighbour areas are tried too
	*  @param  p_X the virtual x in area units
	*  @param  p_Y the virtual y in area units
	*  @return StageArea the area, null if there is none
	*/
	private StageArea getStageAreaVirtual(double p_X, double p_Y)
	{
		int intPosX = (int) Math.floor(p_X);
		int intPosY = (int) Math.floor(p_Y);

		for (int intX = intPosX; intX >= intPosX - 1; intX--)
		{
			for (int intY = intPosY; intY >= intPosY - 1; intY--)
			{
				StageArea o_StageArea = this.getStageArea(intX, intY);
				if (o_StageArea != null && o_StageArea.getComplete() && !o_StageArea.getFailure()
					&& p_X <= intX + 1 + EPSILON && p_Y <= intY + 1 + EPSILON)
				{
					return o_StageArea;
				}
			}
		}
		return null;
	}

	//  ##########################################################################
	/**
	*  the pan/tilt grid settings of a device
	*  @param  p_DMXDevice the device
	*  @return DMXControl_GridPanTilt_DeviceSettings the settings, null if the device has none
	*/
	private static DMXControl_GridPanTilt_DeviceSettings getDeviceSettings(DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null)
		{
			return null;
		}
		return (DMXControl_GridPanTilt_DeviceSettings) p_DMXDevice.getDeviceSettingsPanel(DMXControl_GridPanTilt_DeviceSettings.class);
	}

	//  ##########################################################################
	/**
	*  find the usable stage area of a device whose corner angles enclose these angles
	*  @param  p_DMXDevice the device
	*  @param  p_AngleX the pan
	*  @param  p_AngleY the tilt
	*  @param  p_BorderExcluded true: angles on the border of an area are outside
	*  @return StageArea the first area found, null if there is none
	*/
	public static StageArea findStageArea(DMXDevice p_DMXDevice, double p_AngleX, double p_AngleY, boolean p_BorderExcluded)
	{
		DMXControl_GridPanTilt_DeviceSettings o_DeviceSettings = getDeviceSettings(p_DMXDevice);

		if (o_DeviceSettings == null)
		{
			return null;
		}
		for (StageArea o_StageArea : o_DeviceSettings.m_StageAreas)
		{
			if (o_StageArea.isInside(p_AngleX, p_AngleY, p_BorderExcluded))
			{
				return o_StageArea;
			}
		}
		return null;
	}

	//  ##########################################################################
	/**
	*  the area coordinates (0 .. 1) of angles inside a stage area (inverse bilinear mapping)
	*  @param  p_Point2D_Result filled and returned, a new point if null
	*  @param  p_DMXDevice the device
	*  @param  p_StageArea the area
	*  @param  p_AngleX the pan
	*  @param  p_AngleY the tilt
	*  @param  p_BorderExcluded true: angles on the border are outside
	*  @return Point2D the area coordinates, null if the angles are outside or the area is not usable
	*/
	public static Point2D calculateVirtualValuesFromAnglesBilinear(Point2D p_Point2D_Result, DMXDevice p_DMXDevice, StageArea p_StageArea, double p_AngleX, double p_AngleY, boolean p_BorderExcluded)
	{
		if (p_StageArea == null || !p_StageArea.getComplete() || p_StageArea.getFailure())
		{
			return null;
		}
		Point2D o_Point2D = p_StageArea.calculateAreaValues(p_Point2D_Result, p_AngleX, p_AngleY);
		return (o_Point2D != null && isInsideArea(o_Point2D.getX(), o_Point2D.getY(), p_BorderExcluded)) ? o_Point2D : null;
	}

	//  ##########################################################################
	/**
	*  the coordinates on the virtual control grid of area coordinates inside a grid area
	*  @param  p_Point2D_Result filled and returned, a new point if null
	*  @param  p_DMXDevice the device
	*  @param  p_GridArea the grid area (its area object is the stage area)
	*  @param  p_AreaX the area x (0 .. 1)
	*  @param  p_AreaY the area y (0 .. 1)
	*  @param  p_Depth depth of the stage plane (the mapping is planar)
	*  @return Point2D the grid coordinates, null without grid area
	*/
	public static Point2D calculateCoordinatesFromVirtual(Point2D p_Point2D_Result, DMXDevice p_DMXDevice, JControlGrid.GridArea p_GridArea, double p_AreaX, double p_AreaY, double p_Depth)
	{
		if (p_GridArea == null || !(p_GridArea.getAreaObject() instanceof StageArea))
		{
			return null;
		}
		StageArea o_StageArea = (StageArea) p_GridArea.getAreaObject();
		return setPoint(p_Point2D_Result, (o_StageArea.getPosX() + p_AreaX) * VIRTUAL_MAXIMUM / AREACOUNT_X, (o_StageArea.getPosY() + p_AreaY) * VIRTUAL_MAXIMUM / AREACOUNT_Y);
	}

	//  ##########################################################################
	/**
	*  the area coordinates (0 .. 1) of coordinates of the virtual control grid inside a stage area
	*  @param  p_Point2D_Result filled and returned, a new point if null
	*  @param  p_StageArea the area
	*  @param  p_CoordinateX the grid x
	*  @param  p_CoordinateY the grid y
	*  @param  p_BorderExcluded true: coordinates on the border are outside
	*  @return Point2D the area coordinates, null if outside the area
	*/
	public static Point2D calculateVirtualValuesFromCoordinate(Point2D p_Point2D_Result, StageArea p_StageArea, double p_CoordinateX, double p_CoordinateY, boolean p_BorderExcluded)
	{
		if (p_StageArea == null)
		{
			return null;
		}
		double doubleX = p_CoordinateX * AREACOUNT_X / VIRTUAL_MAXIMUM - p_StageArea.getPosX();
		double doubleY = p_CoordinateY * AREACOUNT_Y / VIRTUAL_MAXIMUM - p_StageArea.getPosY();
		if (!isInsideArea(doubleX, doubleY, p_BorderExcluded))
		{
			return null;
		}
		return setPoint(p_Point2D_Result, Math.min(Math.max(doubleX, 0.0), 1.0), Math.min(Math.max(doubleY, 0.0), 1.0));
	}

	//  ##########################################################################
	/**
	*  the pan/tilt angles of area coordinates inside a stage area (bilinear mapping of its corner angles)
	*  @param  p_Point2D_Result filled and returned, a new point if null
	*  @param  p_DMXDevice the device
	*  @param  p_StageArea the area of the device
	*  @param  p_AreaX the area x (0 .. 1)
	*  @param  p_AreaY the area y (0 .. 1)
	*  @param  p_Depth depth of the stage plane (the mapping is planar)
	*  @return Point2D the angles, null if the area is not usable
	*/
	public static Point2D calculateAnglesFromVirtual(Point2D p_Point2D_Result, DMXDevice p_DMXDevice, StageArea p_StageArea, double p_AreaX, double p_AreaY, double p_Depth)
	{
		if (p_StageArea == null || !p_StageArea.getComplete() || p_StageArea.getFailure())
		{
			return null;
		}
		return p_StageArea.calculateAngles(p_Point2D_Result, p_AreaX, p_AreaY);
	}

	//  ##########################################################################
	/**
	*  the virtual point of pan/tilt angles of a device
	*  @param  p_VirtualPoint filled and returned, a new point if null
	*  @param  p_DMXDevice the device
	*  @param  p_AngleX the pan
	*  @param  p_AngleY the tilt
	*  @param  p_BorderExcluded true: angles on the border of an area are outside
	*  @return VirtualPoint the point, null if no calibrated area of the device holds the angles
	*/
	public static VirtualPoint calculateVirtualPointFromAnglesBilinear(VirtualPoint p_VirtualPoint, DMXDevice p_DMXDevice, double p_AngleX, double p_AngleY, boolean p_BorderExcluded)
	{
		StageArea o_StageArea = findStageArea(p_DMXDevice, p_AngleX, p_AngleY, p_BorderExcluded);
		Point2D o_Point2D = calculateVirtualValuesFromAnglesBilinear(null, p_DMXDevice, o_StageArea, p_AngleX, p_AngleY, p_BorderExcluded);

		if (o_Point2D == null)
		{
			return null;
		}
		if (p_VirtualPoint == null)
		{
			p_VirtualPoint = new VirtualPoint();
		}
		p_VirtualPoint.m_X = o_StageArea.getPosX() + o_Point2D.getX();
		p_VirtualPoint.m_Y = o_StageArea.getPosY() + o_Point2D.getY();
		return p_VirtualPoint;
	}

	//  ##########################################################################
	/**
	*  the pan/tilt angles of a device for a virtual point
	*  @param  p_Point2D_Result filled and returned, a new point if null
	*  @param  p_DMXDevice the device
	*  @param  p_VirtualPoint the point
	*  @return Point2D the angles, null if the device has no calibrated area there
	*/
	public static Point2D calculateAnglesFromVirtualPoint(Point2D p_Point2D_Result, DMXDevice p_DMXDevice, VirtualPoint p_VirtualPoint)
	{
		DMXControl_GridPanTilt_DeviceSettings o_DeviceSettings = getDeviceSettings(p_DMXDevice);

		if (o_DeviceSettings == null || p_VirtualPoint == null)
		{
			return null;
		}
		StageArea o_StageArea = o_DeviceSettings.getStageAreaVirtual(p_VirtualPoint.m_X, p_VirtualPoint.m_Y);
		if (o_StageArea == null)
		{
			return null;
		}
		return o_StageArea.calculateAngles(p_Point2D_Result, p_VirtualPoint.m_X - o_StageArea.getPosX(), p_VirtualPoint.m_Y - o_StageArea.getPosY());
	}

	//  ##########################################################################
	/**
	*  whether area coordinates lie in 0 .. 1
	*  @param  p_X the area x
	*  @param  p_Y the area y
	*  @param  p_BorderExcluded true: 0 and 1 are outside
	*  @return boolean inside
	*/
	private static boolean isInsideArea(double p_X, double p_Y, boolean p_BorderExcluded)
	{
		double doubleTolerance = p_BorderExcluded ? -EPSILON : EPSILON;

		return p_X >= -doubleTolerance && p_X <= 1.0 + doubleTolerance && p_Y >= -doubleTolerance && p_Y <= 1.0 + doubleTolerance;
	}

	//  ##########################################################################
	/**
	*  set a point, creating it if needed
	*  @param  p_Point2D the point or null
	*  @param  p_X x
	*  @param  p_Y y
	*  @return Point2D the point
	*/
	private static Point2D setPoint(Point2D p_Point2D, double p_X, double p_Y)
	{
		if (p_Point2D == null)
		{
			p_Point2D = new Point2D.Double();
		}
		p_Point2D.setLocation(p_X, p_Y);
		return p_Point2D;
	}

	//  ##########################################################################
	/**
	*  2D cross product
	*  @param  p_X1 x of the first vector
	*  @param  p_Y1 y of the first vector
	*  @param  p_X2 x of the second vector
	*  @param  p_Y2 y of the second vector
	*  @return double the cross product
	*/
	private static double cross(double p_X1, double p_Y1, double p_X2, double p_Y2)
	{
		return p_X1 * p_Y2 - p_Y1 * p_X2;
	}

	//  ##########################################################################
	/**
	*  set the device; keeps the settings as they are now for cancel
	*  @param  p_DMXDevice the device
	*/
	@Override
	public void setDMXDevice(DMXDevice p_DMXDevice)
	{
		m_DMXDevice = p_DMXDevice;
		this.save();
		this.refresh();
	}

	//  ##########################################################################
	/**
	*  release the references
	*/
	@Override
	public void close()
	{
		LiveLanguage.removeLanguageListener(this);
		m_DMXDevice = null;
	}

	//  ##########################################################################
	/**
	*  whether the settings are the default ones: no corner taught, all areas enabled
	*  @return boolean default
	*/
	@Override
	public boolean getIsEqualDefault()
	{
		for (Point2D o_Point2D : m_GridAngles)
		{
			if (o_Point2D != null)
			{
				return false;
			}
		}
		for (StageArea o_StageArea : m_StageAreas)
		{
			if (!o_StageArea.getEnabled())
			{
				return false;
			}
		}
		return true;
	}

	//  ##########################################################################
	/**
	*  the settings need no link to further controls
	*  @param  p_DMXControlComponent the control
	*/
	@Override
	public void addDMXControlComponent(DMXControlComponent p_DMXControlComponent)
	{
	}

	//  ##########################################################################
	/**
	*  the settings need no link to further controls
	*  @param  p_DMXControlComponent the control
	*/
	@Override
	public void removeDMXControlComponent(DMXControlComponent p_DMXControlComponent)
	{
	}

	//  ##########################################################################
	/**
	*  accept the settings: keep them as they are now for a later cancel
	*/
	@Override
	public void save()
	{
		System.arraycopy(m_GridAngles, 0, m_GridAngles_Old, 0, m_GridAngles.length);
		for (int intArea = 0; intArea < m_StageAreas.length; intArea++)
		{
			m_Enabled_Old[intArea] = m_StageAreas[intArea].m_Enabled;
		}
	}

	//  ##########################################################################
	/**
	*  drop the changes since the last save
	*/
	@Override
	public void cancel()
	{
		System.arraycopy(m_GridAngles_Old, 0, m_GridAngles, 0, m_GridAngles.length);
		for (int intArea = 0; intArea < m_StageAreas.length; intArea++)
		{
			m_StageAreas[intArea].m_Enabled = m_Enabled_Old[intArea];
		}
		this.refresh();
	}

	//  ##########################################################################
	/**
	*  nothing of the device settings concerns the stage areas
	*/
	@Override
	public void setDMXDeviceSettings()
	{
	}

	//  ##########################################################################
	/**
	*  the stage areas do not depend on the device values
	*  @param  p_InterfaceChanged unused
	*  @param  p_AddressesAndCountChanged unused
	*/
	@Override
	public void validateValuesDevice(boolean p_InterfaceChanged, boolean p_AddressesAndCountChanged)
	{
	}

	//  ##########################################################################
	/**
	*  the stage areas do not depend on the interface values
	*  @param  p_InterfaceOfDeviceChanged unused
	*/
	@Override
	public void validateReverseValuesInterface(boolean p_InterfaceOfDeviceChanged)
	{
	}

	//  ##########################################################################
	/**
	*  write the grid point angles and the enabled areas, preceded by their byte count
	*  @param  p_ObjectOutput the stream
	*/
	@Override
	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
	{
		ByteArrayOutputStream o_ByteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream o_DataOutputStream = new DataOutputStream(o_ByteArrayOutputStream);

		o_DataOutputStream.writeInt(SOFTWAREVERSION);
		o_DataOutputStream.writeInt(m_GridAngles.length);
		for (Point2D o_Point2D : m_GridAngles)
		{
			o_DataOutputStream.writeBoolean(o_Point2D != null);
			if (o_Point2D != null)
			{
				o_DataOutputStream.writeDouble(o_Point2D.getX());
				o_DataOutputStream.writeDouble(o_Point2D.getY());
			}
		}
		o_DataOutputStream.writeInt(m_StageAreas.length);
		for (StageArea o_StageArea : m_StageAreas)
		{
			o_DataOutputStream.writeBoolean(o_StageArea.m_Enabled);
		}
		o_DataOutputStream.flush();
		p_ObjectOutput.writeInt(o_ByteArrayOutputStream.size());
		p_ObjectOutput.write(o_ByteArrayOutputStream.toByteArray());
	}

	//  ##########################################################################
	/**
	*  read what writeExternal wrote
	*  @param  p_ObjectInput the stream
	*/
	@Override
	public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
	{
		byte[] o_Bytes = new byte[p_ObjectInput.readInt()];
		p_ObjectInput.readFully(o_Bytes);
		DataInputStream o_DataInputStream = new DataInputStream(new ByteArrayInputStream(o_Bytes));

		o_DataInputStream.readInt();
		int intPointCount = o_DataInputStream.readInt();
		for (int intPoint = 0; intPoint < intPointCount; intPoint++)
		{
			Point2D o_Point2D = o_DataInputStream.readBoolean() ? new Point2D.Double(o_DataInputStream.readDouble(), o_DataInputStream.readDouble()) : null;
			if (intPoint < m_GridAngles.length)
			{
				m_GridAngles[intPoint] = o_Point2D;
			}
		}
		int intAreaCount = o_DataInputStream.readInt();
		for (int intArea = 0; intArea < intAreaCount; intArea++)
		{
			boolean boolEnabled = o_DataInputStream.readBoolean();
			if (intArea < m_StageAreas.length)
			{
				m_StageAreas[intArea].m_Enabled = boolEnabled;
			}
		}
		this.save();
		this.refresh();
	}

	//  ##########################################################################
	/**
	*  the bytes writeExternal writes at most
	*  @return long the byte count
	*/
	@Override
	public long getDiskSpaceEstimated()
	{
		return 4 + 4 + 4 + m_GridAngles.length * 17 + 4 + m_StageAreas.length;
	}

	//##########################################################################################
	/**
	*  A rectangle of the virtual stage and the pan/tilt angles at its corners (grid points shared with its neighbours).
	*/
	public static class StageArea
	{
		private int m_SortID;
		private boolean m_Enabled;
		private Point2D[] m_GridAngles;

		//  ##########################################################################
		/**
		*  create a stage area
		*  @param  p_SortID the sort ID (row * AREACOUNT_X + column)
		*  @param  p_GridAngles the angles of the grid points, null for an area without angles
		*/
		public StageArea(int p_SortID, Point2D[] p_GridAngles)
		{
			m_SortID = p_SortID;
			m_GridAngles = p_GridAngles;
			m_Enabled = true;
		}

		//  ##########################################################################
		/**
		*  the sort ID, which is also the ID of the grid area on the virtual control grid
		*  @return int the sort ID
		*/
		public int getSortID()
		{
			return m_SortID;
		}

		//  ##########################################################################
		/**
		*  the column on the virtual area
		*  @return int the column
		*/
		public int getPosX()
		{
			return m_SortID % AREACOUNT_X;
		}

		//  ##########################################################################
		/**
		*  the row on the virtual area
		*  @return int the row
		*/
		public int getPosY()
		{
			return m_SortID / AREACOUNT_X;
		}

		//  ##########################################################################
		/**
		*  whether the area may be a target of pan/tilt movements
		*  @return boolean enabled
		*/
		public boolean getEnabled()
		{
			return m_Enabled;
		}

		//  ##########################################################################
		/**
		*  the index of a corner in the grid points
		*  @param  p_Corner the corner 0 .. 3
		*  @return int the index
		*/
		private int getGridIndex(int p_Corner)
		{
			return (this.getPosY() + s_CornerOffsetY[p_Corner]) * POINTCOUNT_X + this.getPosX() + s_CornerOffsetX[p_Corner];
		}

		//  ##########################################################################
		/**
		*  the taught angles of a corner
		*  @param  p_Corner the corner 0 .. 3 (bottom left, bottom right, top right, top left)
		*  @return Point2D the angles, null if not taught
		*/
		public Point2D getCorner(int p_Corner)
		{
			return m_GridAngles == null ? null : m_GridAngles[this.getGridIndex(p_Corner % 4)];
		}

		//  ##########################################################################
		/**
		*  whether all four corners are taught
		*  @return boolean complete
		*/
		public boolean getComplete()
		{
			for (int intCorner = 0; intCorner < 4; intCorner++)
			{
				if (this.getCorner(intCorner) == null)
				{
					return false;
				}
			}
			return true;
		}

		//  ##########################################################################
		/**
		*  whether the taught corners fail to form a convex quadrangle (no reliable mapping)
		*  @return boolean failure
		*/
		public boolean getFailure()
		{
			int intPositive = 0;

			if (!this.getComplete())
			{
				return false;
			}
			for (int intCorner = 0; intCorner < 4; intCorner++)
			{
				Point2D o_P0 = this.getCorner(intCorner);
				Point2D o_P1 = this.getCorner(intCorner + 1);
				Point2D o_P2 = this.getCorner(intCorner + 2);
				double doubleCross = cross(o_P1.getX() - o_P0.getX(), o_P1.getY() - o_P0.getY(), o_P2.getX() - o_P1.getX(), o_P2.getY() - o_P1.getY());
				if (doubleCross == 0.0)
				{
					return true;
				}
				intPositive += doubleCross > 0.0 ? 1 : 0;
			}
			return intPositive != 0 && intPositive != 4;
		}

		//  ##########################################################################
		/**
		*  the angles at area coordinates (bilinear mapping of the corner angles)
		*  @param  p_Point2D_Result filled and returned, a new point if null
		*  @param  p_AreaX the area x (0 .. 1)
		*  @param  p_AreaY the area y (0 .. 1)
		*  @return Point2D the angles
		*/
		private Point2D calculateAngles(Point2D p_Point2D_Result, double p_AreaX, double p_AreaY)
		{
			double doubleX = 0.0;
			double doubleY = 0.0;

			for (int intCorner = 0; intCorner < 4; intCorner++)
			{
				double doubleWeight = (s_CornerOffsetX[intCorner] == 1 ? p_AreaX : 1.0 - p_AreaX) * (s_CornerOffsetY[intCorner] == 1 ? p_AreaY : 1.0 - p_AreaY);
				doubleX += doubleWeight * this.getCorner(intCorner).getX();
				doubleY += doubleWeight * this.getCorner(intCorner).getY();
			}
			return setPoint(p_Point2D_Result, doubleX, doubleY);
		}

		//  ##########################################################################
		/**
		*  the area coordinates of angles (inverse bilinear mapping); outside the area they are extrapolated
		*  @param  p_Point2D_Result filled and returned, a new point if null
		*  @param  p_AngleX the pan
		*  @param  p_AngleY the tilt
		*  @return Point2D the area coordinates, null if there is no solution
		*/
		private Point2D calculateAreaValues(Point2D p_Point2D_Result, double p_AngleX, double p_AngleY)
		{
			Point2D o_P0 = this.getCorner(0);
			Point2D o_P1 = this.getCorner(1);
			Point2D o_P2 = this.getCorner(2);
			Point2D o_P3 = this.getCorner(3);
			//  angles = P0 + u * B + v * C + u * v * D
			double doubleBX = o_P1.getX() - o_P0.getX();
			double doubleBY = o_P1.getY() - o_P0.getY();
			double doubleCX = o_P3.getX() - o_P0.getX();
			double doubleCY = o_P3.getY() - o_P0.getY();
			double doubleDX = o_P0.getX() - o_P1.getX() + o_P2.getX() - o_P3.getX();
			double doubleDY = o_P0.getY() - o_P1.getY() + o_P2.getY() - o_P3.getY();
			double doubleQX = p_AngleX - o_P0.getX();
			double doubleQY = p_AngleY - o_P0.getY();
			//  k2 * u^2 + k1 * u + k0 = 0
			double doubleK2 = cross(doubleBX, doubleBY, doubleDX, doubleDY);
			double doubleK1 = cross(doubleBX, doubleBY, doubleCX, doubleCY) - cross(doubleQX, doubleQY, doubleDX, doubleDY);
			double doubleK0 = -cross(doubleQX, doubleQY, doubleCX, doubleCY);
			double doubleU;

			if (Math.abs(doubleK2) <= 1.0E-9 * Math.abs(doubleK1))
			{
				doubleU = -doubleK0 / doubleK1;
			}
			else
			{
				double doubleDiscriminant = doubleK1 * doubleK1 - 4.0 * doubleK2 * doubleK0;
				if (doubleDiscriminant < 0.0)
				{
					return null;
				}
				double doubleU1 = (-doubleK1 + Math.sqrt(doubleDiscriminant)) / (2.0 * doubleK2);
				double doubleU2 = (-doubleK1 - Math.sqrt(doubleDiscriminant)) / (2.0 * doubleK2);
				doubleU = Math.abs(doubleU1 - 0.5) <= Math.abs(doubleU2 - 0.5) ? doubleU1 : doubleU2;
			}
			double doubleEX = doubleCX + doubleU * doubleDX;
			double doubleEY = doubleCY + doubleU * doubleDY;
			double doubleV = Math.abs(doubleEX) > Math.abs(doubleEY) ? (doubleQX - doubleU * doubleBX) / doubleEX : (doubleQY - doubleU * doubleBY) / doubleEY;
			if (Double.isNaN(doubleU) || Double.isInfinite(doubleU) || Double.isNaN(doubleV) || Double.isInfinite(doubleV))
			{
				return null;
			}
			return setPoint(p_Point2D_Result, doubleU, doubleV);
		}

		//  ##########################################################################
		/**
		*  whether angles lie inside the quadrangle of the corner angles of a usable area
		*  @param  p_AngleX the pan
		*  @param  p_AngleY the tilt
		*  @param  p_BorderExcluded true: angles on the border are outside
		*  @return boolean inside
		*/
		public boolean isInside(double p_AngleX, double p_AngleY, boolean p_BorderExcluded)
		{
			return calculateVirtualValuesFromAnglesBilinear(null, null, this, p_AngleX, p_AngleY, p_BorderExcluded) != null;
		}

		//  ##########################################################################
		/**
		*  the point where the line from the area's centre to the angles leaves the area; the angles themselves if inside
		*  @param  p_Point2D_Result filled and returned, a new point if null
		*  @param  p_AngleX the pan
		*  @param  p_AngleY the tilt
		*  @return Point2D the angles on the border
		*/
		public Point2D calculateIntersectionDirected(Point2D p_Point2D_Result, double p_AngleX, double p_AngleY)
		{
			if (this.getComplete())
			{
				Point2D o_Center = this.calculateAngles(null, 0.5, 0.5);
				double doubleDX = p_AngleX - o_Center.getX();
				double doubleDY = p_AngleY - o_Center.getY();
				for (int intCorner = 0; intCorner < 4; intCorner++)
				{
					Point2D o_A = this.getCorner(intCorner);
					double doubleEX = this.getCorner(intCorner + 1).getX() - o_A.getX();
					double doubleEY = this.getCorner(intCorner + 1).getY() - o_A.getY();
					double doubleDenominator = cross(doubleDX, doubleDY, doubleEX, doubleEY);
					if (doubleDenominator == 0.0)
					{
						continue;
					}
					double doubleT = cross(o_A.getX() - o_Center.getX(), o_A.getY() - o_Center.getY(), doubleEX, doubleEY) / doubleDenominator;
					double doubleS = cross(o_A.getX() - o_Center.getX(), o_A.getY() - o_Center.getY(), doubleDX, doubleDY) / doubleDenominator;
					if (doubleT >= 0.0 && doubleT <= 1.0 && doubleS >= 0.0 && doubleS <= 1.0)
					{
						return setPoint(p_Point2D_Result, o_Center.getX() + doubleT * doubleDX, o_Center.getY() + doubleT * doubleDY);
					}
				}
			}
			return setPoint(p_Point2D_Result, p_AngleX, p_AngleY);
		}
	}

	//##########################################################################################
	/**
	*  A pan/tilt position on the virtual stage, in area units (0 .. AREACOUNT_X, 0 .. AREACOUNT_Y).
	*/
	public static class VirtualPoint implements Externalizable
	{
		public final static int SOFTWAREVERSION = 1;
		private double m_X;
		private double m_Y;

		//  ##########################################################################
		/**
		*  create a point at the origin (also used when reading)
		*/
		public VirtualPoint()
		{
		}

		//  ##########################################################################
		/**
		*  the position as a new point
		*  @return Point2D the position
		*/
		public Point2D getVirtualPoint2D()
		{
			return new Point2D.Double(m_X, m_Y);
		}

		//  ##########################################################################
		/**
		*  copy this point into another
		*  @param  p_VirtualPoint the destination
		*/
		public void clone(VirtualPoint p_VirtualPoint)
		{
			p_VirtualPoint.m_X = m_X;
			p_VirtualPoint.m_Y = m_Y;
		}

		//  ##########################################################################
		/**
		*  write the point
		*  @param  p_ObjectOutput the stream
		*/
		@Override
		public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
		{
			p_ObjectOutput.writeInt(SOFTWAREVERSION);
			p_ObjectOutput.writeDouble(m_X);
			p_ObjectOutput.writeDouble(m_Y);
		}

		//  ##########################################################################
		/**
		*  read the point
		*  @param  p_ObjectInput the stream
		*/
		@Override
		public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
		{
			p_ObjectInput.readInt();
			m_X = p_ObjectInput.readDouble();
			m_Y = p_ObjectInput.readDouble();
		}
	}

	//##########################################################################################
	/**
	*  The path of a device over the virtual stage while playing: the points read from scenes, effects and
	*  jingles with their fade progress; their weighted mean is the calculated point, whose angles are played.
	*/
	public static class VirtualPoint_Path_DMXDevice
	{
		private DMXDevice m_DMXDevice;
		private final ArrayList<VirtualPoint> m_VirtualPoints_Read = new ArrayList<VirtualPoint>();
		private final ArrayList<Double> m_FadeProgresses_Read = new ArrayList<Double>();
		private VirtualPoint m_VirtualPoint_Calculated;
		private VirtualPoint m_VirtualPoint_Calculated_Temp;
		private int m_CalculationCount;

		//  ##########################################################################
		/**
		*  create the path of a device
		*  @param  p_DMXDevice the device
		*/
		public VirtualPoint_Path_DMXDevice(DMXDevice p_DMXDevice)
		{
			m_DMXDevice = p_DMXDevice;
		}

		//  ##########################################################################
		/**
		*  release the points and the device
		*/
		public synchronized void close()
		{
			this.clearVirtualPoints_Read();
			m_DMXDevice = null;
		}

		//  ##########################################################################
		/**
		*  add a read point
		*  @param  p_VirtualPoint the point (null is ignored)
		*  @param  p_FadeProgress its weight
		*  @param  p_Index where to insert it, -1 at the end
		*/
		public synchronized void addVirtualPoint_Read(VirtualPoint p_VirtualPoint, double p_FadeProgress, int p_Index)
		{
			if (p_VirtualPoint == null)
			{
				return;
			}
			if (p_Index < 0 || p_Index > m_VirtualPoints_Read.size())
			{
				p_Index = m_VirtualPoints_Read.size();
			}
			m_VirtualPoints_Read.add(p_Index, p_VirtualPoint);
			m_FadeProgresses_Read.add(p_Index, p_FadeProgress);
		}

		//  ##########################################################################
		/**
		*  remove a read point
		*  @param  p_VirtualPoint the point
		*/
		public synchronized void removeVirtualPoint_Read(VirtualPoint p_VirtualPoint)
		{
			int intIndex = m_VirtualPoints_Read.indexOf(p_VirtualPoint);

			if (intIndex >= 0)
			{
				m_VirtualPoints_Read.remove(intIndex);
				m_FadeProgresses_Read.remove(intIndex);
			}
		}

		//  ##########################################################################
		/**
		*  remove all read points
		*/
		public synchronized void clearVirtualPoints_Read()
		{
			m_VirtualPoints_Read.clear();
			m_FadeProgresses_Read.clear();
		}

		//  ##########################################################################
		/**
		*  the number of read points
		*  @return int the count
		*/
		public synchronized int getVirtualPoint_ReadCount()
		{
			return m_VirtualPoints_Read.size();
		}

		//  ##########################################################################
		/**
		*  set the weight of a read point
		*  @param  p_Index the point's index
		*  @param  p_FadeProgress the weight
		*/
		public synchronized void setFadeProgress_Read(int p_Index, double p_FadeProgress)
		{
			if (p_Index >= 0 && p_Index < m_FadeProgresses_Read.size())
			{
				m_FadeProgresses_Read.set(p_Index, p_FadeProgress);
			}
		}

		//  ##########################################################################
		/**
		*  the point of the last calculation
		*  @return VirtualPoint the point, null before the first calculation
		*/
		public VirtualPoint getVirtualPoint_Calculated()
		{
			return m_VirtualPoint_Calculated;
		}

		//  ##########################################################################
		/**
		*  the calculated point kept as start of the next mix
		*  @return VirtualPoint the point or null
		*/
		public VirtualPoint getVirtualPoint_Calculated_Temp()
		{
			return m_VirtualPoint_Calculated_Temp;
		}

		//  ##########################################################################
		/**
		*  keep a calculated point as start of the next mix
		*  @param  p_VirtualPoint the point
		*/
		public void setVirtualPoint_Calculated_Temp(VirtualPoint p_VirtualPoint)
		{
			m_VirtualPoint_Calculated_Temp = p_VirtualPoint;
		}

		//  ##########################################################################
		/**
		*  forget the kept start point
		*/
		public void clearVirtualPoint_Calculated_Temp()
		{
			m_VirtualPoint_Calculated_Temp = null;
		}

		//  ##########################################################################
		/**
		*  the number of calculations since the last reset
		*  @return int the count
		*/
		public int getCalculationCount()
		{
			return m_CalculationCount;
		}

		//  ##########################################################################
		/**
		*  set the number of calculations
		*  @param  p_CalculationCount the count
		*/
		public void setCalculationCount(int p_CalculationCount)
		{
			m_CalculationCount = p_CalculationCount;
		}

		//  ##########################################################################
		/**
		*  calculate the weighted mean of the read points (the plain mean if all weights are 0) and its angles
		*  @param  p_Point2D_Angles filled with the angles and returned, a new point if null
		*  @return Point2D the angles, null without read points or where the device has no calibrated area
		*/
		public Point2D calculate_VirtualPointPath(Point2D p_Point2D_Angles)
		{
			VirtualPoint o_VirtualPoint = new VirtualPoint();

			synchronized (this)
			{
				int intCount = m_VirtualPoints_Read.size();
				double doubleWeights = 0.0;
				double doubleX = 0.0;
				double doubleY = 0.0;
				if (intCount == 0)
				{
					return null;
				}
				for (int intPoint = 0; intPoint < intCount; intPoint++)
				{
					double doubleWeight = m_FadeProgresses_Read.get(intPoint);
					doubleWeights += doubleWeight;
					doubleX += doubleWeight * m_VirtualPoints_Read.get(intPoint).m_X;
					doubleY += doubleWeight * m_VirtualPoints_Read.get(intPoint).m_Y;
					o_VirtualPoint.m_X += m_VirtualPoints_Read.get(intPoint).m_X / intCount;
					o_VirtualPoint.m_Y += m_VirtualPoints_Read.get(intPoint).m_Y / intCount;
				}
				if (doubleWeights > 0.0)
				{
					o_VirtualPoint.m_X = doubleX / doubleWeights;
					o_VirtualPoint.m_Y = doubleY / doubleWeights;
				}
				m_CalculationCount++;
				m_VirtualPoint_Calculated = o_VirtualPoint;
			}
			return calculateAnglesFromVirtualPoint(p_Point2D_Angles, m_DMXDevice, o_VirtualPoint);
		}
	}
}
