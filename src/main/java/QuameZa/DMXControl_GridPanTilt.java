/*
 * Provides a Swing pan/tilt control for DMX devices with two views that share one screen cell: a
 * normal grid whose X and Y run from 0 to 65535, and a virtual grid whose areas match stage areas
 * set up in a pan/tilt device settings panel. When the normal grid moves, the meters follow its
 * "value" property, the display cache is updated, and the Virtualizer is queued to work out where
 * that position falls on the virtual grid. Dragging the virtual grid works the other way through
 * setValuesVirtual: the virtual point is turned into angles for each linked device, fitted into
 * that device's stage area, and written to the device component's normal grid. The
 * m_ChangeSourceVirtual flag makes the display skip the one refresh that such a write would cause.
 * Delayed mouse adapters on both grids add this control to, or remove it from, the active control
 * groups.
 */
package QuameZa;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;

import ElreBex.DMXFadeDescription;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlGroup;
import LiveShowControlObjects.ControlObject;
import LiveShowControlObjects.ValueSelectionInterface;

import LiveShowControls.JControlGrid;

import StartPackage.LiveShowDMXSystem;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;

//-------------------------------------------------------------------------------------------------
public class DMXControl_GridPanTilt extends DMXControlComponent implements ValueSelectionInterface {
    // ------------------------------------------------------------------------

    @LiveLanguageString
    public static String CONTROLNAME = "PanTilt";
    @LiveLanguageString
    public static String CONTROLDESCRIPTION = "Used to control movements";
    @LiveLanguageString
    public static String DIMENSIONNAME_0_PAN = "Pan";
    /**
     * Index of the pan dimension on both grids; initComponentsFurther names the grid dimension at
     * this index with DIMENSIONNAME_0_PAN, so index and name constants are used as a pair.
     */
    public static int DIMENSIONINDEX_PAN = 0; // this MUST be in the same order than dimension names
    @LiveLanguageString
    public static String DIMENSIONNAME_1_TILT = "Tilt";
    public static int DIMENSIONINDEX_TILT = 1; // this MUST be in the same order than dimension names
    @LiveLanguageString
    public static String METERDESCRIPTION = " Values Hardware";
    /**
     * Both meters are registered under this single control index in initComponentsFurther, as
     * dimensions 0 and 1 of it.
     */
    public static final int CONTROLINDEX_PANTILT = 0;
    // ------------------------------------------------------------------------

    public static DMXControlComponent.DMXControlType s_DMXControlType = new DMXControlComponent.DMXControlType(DMXControl_GridPanTilt.class.getName(),
            CONTROLNAME,
            CONTROLDESCRIPTION);

    // default fading description for this Control Component
    private static DMXFadeDescription.DMXControlTypeFadeDescription s_DMXControlTypeFadeDescription = null;

    // ------------------------------------------------------------------------

    private DMXControlDisplayLabel m_DMXControlDisplayLabel_Copy;
    /**
     * The one settings panel this control holds. getDMXDeviceSettingsPanel creates it lazily,
     * setDMXDeviceSettingsPanel replaces it, and close closes it.
     */
    private DMXControl_GridPanTilt_DeviceSettings m_DMXControl_GridPanTilt_DeviceSettings;
    /**
     * Created at the end of initComponentsFurther and null before that, which is why close and the
     * manual-change listener methods check it before use.
     */
    private Virtualizer m_Virtualizer;
    /**
     * Result holders passed as the first argument to the DeviceSettings conversions in
     * setValuesVirtual: this one for angles, m_Point2D_Virtual for the area-relative virtual
     * coordinates.
     */
    private Point2D m_Point2D_Values;
    private Point2D m_Point2D_Virtual;

    /**
     * Posted by refreshDisplay_ControlValueChanged so that the Virtualizer re-derives the virtual
     * grid position on the event queue, not inside the change notification.
     */
    private Runnable m_RunnableRefreshDisplay;
    private double m_LastValue_X;
    private double m_LastValue_Y;

    /**
     * Pan and tilt dimensions of the normal grid, in that order, handed to the value selection
     * popup and to every display label surface call.
     */
    private ArrayList<ControlObject.ControlDimension> m_ControlDimensions;
    /**
     * Whole-number pan and tilt last put on the display label; refreshDisplay_ControlValueChanged
     * compares against it to skip moves that do not change the integer value.
     */
    private ArrayList<Double> m_DisplayValues;
    /**
     * Scratch list used only by refreshDisplay_Foreign, so drawing values of another device or
     * scene never overwrites m_DisplayValues.
     */
    private ArrayList<Double> m_DisplayValuesTemp;

    private MouseAdapter_Delayed m_MouseAdapter_Delayed;
    private MouseAdapter_Delayed m_MouseAdapter_Delayed_Virtual;

    /**
     * Set to true by setValuesVirtual just before it fires a manual change, and cleared by the
     * next refreshDisplay_ControlValueChanged call on this instance, which then does nothing else.
     */
    private boolean m_ChangeSourceVirtual;

    /**
     * Inside the anonymous mouse adapters 'this' means the adapter, so they use this field to pass
     * the control itself on.
     */
    private DMXControl_GridPanTilt m_SelfReference;

    // ------------------------------------------------------------------------

    public DMXControl_GridPanTilt() {
        // Passes a null control type, which skips the constructor step that copies inversion state
        // into the meters and mirror buttons, so both mirror buttons start unselected.
        this(null);
    }

    // ------------------------------------------------------------------------

    public DMXControl_GridPanTilt(DMXControlComponent.DMXControlType p_DMXControlType) {
        super(p_DMXControlType);

        // initMembers must run before the refresh call below, which reads m_DisplayValues, and
        // initComponentsFurther needs the widgets that initComponents creates.
        initMembers();
        initComponents();
        initComponentsFurther();

        setEditable(false);

        // Seeds m_DisplayValues from the normal grid's starting position. If the grid already
        // reads (0, 0), the same as the initial cache, the call returns without queueing anything.
        refreshDisplay_ControlValueChanged(this, jControlGrid_PanTilt, null, "");

        initDMXControlComponentFinal();

        // The fade description is static, so only the first instance builds it and sets its
        // defaults; every later instance shares that same object.
        if (s_DMXControlTypeFadeDescription == null) {
            // create default description
            s_DMXControlTypeFadeDescription = new DMXFadeDescription.DMXControlTypeFadeDescription(null, s_DMXControlType);
            setDefaultDMXFadeDescriptionMembers();
        }

        // initialize invert status of the meters and mirror buttons according to the control type given in the parameter
        if (p_DMXControlType != null) {
            // The inversion flags of dimensions 0 and 1 of the given type drive the meters. The
            // radio buttons are then set from the meters, and because a selection change fires
            // their change listeners, mirrorPan and mirrorTilt write the same flags back to the
            // type and to the virtual grid.
            jControlMeter_GridX.setInverted(p_DMXControlType.getControlType(0).getControlDimensionType(0).getInverted());
            jControlMeter_GridY.setInverted(p_DMXControlType.getControlType(0).getControlDimensionType(1).getInverted());
            jRadioButton_MirrorTilt.setSelected(jControlMeter_GridY.getInverted());
            jRadioButton_MirrorPan.setSelected(jControlMeter_GridX.getInverted());
        }

        // The normal value panels get no control dimension as the second argument, while the
        // virtual panels below are bound to the virtual grid's pan and tilt dimensions.
        dMXControlValuesPanel_Pan.setControlDimensionType(getControlType(0).getControlDimensionType(0), null);
        dMXControlValuesPanel_Pan.setName(getControlType(0).getControlDimensionType(0).getName());
        dMXControlValuesPanel_Tilt.setControlDimensionType(getControlType(0).getControlDimensionType(1), null);
        dMXControlValuesPanel_Tilt.setName(getControlType(0).getControlDimensionType(1).getName());

        dMXControlValuesPanel_VirtualPan.setControlDimensionType(getControlType(0).getControlDimensionType(0), jControlGrid_PanTilt_Virtual.getControlDimension(0));
        dMXControlValuesPanel_VirtualPan.setName(getControlType(0).getControlDimensionType(0).getName());
        dMXControlValuesPanel_VirtualTilt.setControlDimensionType(getControlType(0).getControlDimensionType(1), jControlGrid_PanTilt_Virtual.getControlDimension(1));
        dMXControlValuesPanel_VirtualTilt.setName(getControlType(0).getControlDimensionType(1).getName());

        // check language
        LiveLanguage.addLanguageListener(this, null);
        eventLabelList();

        refreshToolTipText_PartDMXControl();
    }

    // ------------------------------------------------------------------------

    private void initMembers() {
        m_SelfReference = this;
        m_ChangeSourceVirtual = false;

        // Runs only m_Virtualizer.adjustValuesVirtual; it is built here, but it is first posted
        // after initComponentsFurther has created the Virtualizer.
        m_RunnableRefreshDisplay = new Runnable() {

            public void run() {
                m_Virtualizer.adjustValuesVirtual();
            }
        };

        m_Point2D_Values = new Point2D.Double();
        m_Point2D_Virtual = new Point2D.Double();

        // get DMX Control Description for this Control
        m_DMXControlType.setDMXControlDescription(DMXControlDescription.getDMXControlDescription("pantilt"));

        // Index 0 holds pan and index 1 holds tilt; both start at 0, so the first refresh compares
        // the grid against (0, 0).
        m_DisplayValues = new ArrayList(2);
        m_DisplayValues.add((double) 0);
        m_DisplayValues.add((double) 0);

        m_DisplayValuesTemp = new ArrayList(2);
        m_DisplayValuesTemp.add((double) 0);
        m_DisplayValuesTemp.add((double) 0);
    } // end of initMembers

    // ----------------------------------------------------------------------------

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jPanel_Control = new javax.swing.JPanel();
        jControlMeter_GridY = new LiveShowControls.JControlMeter();
        jControlGrid_PanTilt = new LiveShowControls.JControlGrid();
        jControlMeter_GridX = new LiveShowControls.JControlMeter();
        jControlGrid_PanTilt_Virtual = new LiveShowControls.JControlGrid();
        jButton_Settings = new javax.swing.JButton();
        jLabel_Name = new javax.swing.JLabel();
        jPanel_SettingsRight = new javax.swing.JPanel();
        jRadioButton_MirrorTilt = new javax.swing.JRadioButton();
        jLabel_MirrorTilt = new javax.swing.JLabel();
        jPanel_SettingsBottom = new javax.swing.JPanel();
        jLabel_MirrorTilt1 = new javax.swing.JLabel();
        jRadioButton_MirrorPan = new javax.swing.JRadioButton();
        jButton_ToggleView = new javax.swing.JButton();
        jPanel_Values = new javax.swing.JPanel();
        dMXControlValuesPanel_Pan = new QuameZa.DMXControlValuesPanel();
        dMXControlValuesPanel_Tilt = new QuameZa.DMXControlValuesPanel();
        dMXControlDisplayLabel1 = new DMXControlDisplayLabel();
        jPanel_VirtualValues = new javax.swing.JPanel();
        dMXControlValuesPanel_VirtualPan = new QuameZa.DMXControlValuesPanel();
        dMXControlValuesPanel_VirtualTilt = new QuameZa.DMXControlValuesPanel();
        jTextField_MouseMoveFactor = new Text.JTextFieldNumber();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        setFocusable(false);
        setMinimumSize(new java.awt.Dimension(180, 100));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(180, 100));
        setLayout(new java.awt.GridBagLayout());

        jPanel_Control.setMinimumSize(new java.awt.Dimension(10, 20));
        jPanel_Control.setOpaque(false);
        // A zero preferred size leaves the panel's size to the weights it is given when added
        // below, so it takes whatever room the other rows leave.
        jPanel_Control.setPreferredSize(new java.awt.Dimension(0, 0));
        jPanel_Control.setLayout(new java.awt.GridBagLayout());

        jControlMeter_GridY.setLabelsVisible(false);
        jControlMeter_GridY.setMaximumSize(new java.awt.Dimension(10, Integer.MAX_VALUE));
        // The bar insets of 3 at the top and 25 at the bottom match the grid's track insets, so
        // the tilt bar runs beside the grid track and not beside the label strip.
        jControlMeter_GridY.setMeterBarInsets(new java.awt.Insets(3, 0, 25, 0));
        jControlMeter_GridY.setMeterBarWidth(3);
        jControlMeter_GridY.setMinimumSize(new java.awt.Dimension(10, 170));
        jControlMeter_GridY.setPreferredSize(new java.awt.Dimension(10, 100));
        jControlMeter_GridY.setTicksVisible(false);
        // 65535 is also the maximum of both grids, so meters and grids share the same 16-bit value
        // scale.
        jControlMeter_GridY.setValueMaximum(65535.0);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel_Control.add(jControlMeter_GridY, gridBagConstraints);

        jControlGrid_PanTilt.setAdjusterAxisXLength(18);
        jControlGrid_PanTilt.setAdjusterAxisYLength(18);
        jControlGrid_PanTilt.setAdjusterLength(25);
        jControlGrid_PanTilt.setLabelsBorder_X(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
        jControlGrid_PanTilt.setLabelsBorder_Y(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
        jControlGrid_PanTilt.setLabelsMirrored_X(true);
        jControlGrid_PanTilt.setMinimumSize(new java.awt.Dimension(100, 100));
        jControlGrid_PanTilt.setPreferredSize(new java.awt.Dimension(100, 100));
        jControlGrid_PanTilt.setTrackGridVisible(false);
        // Insets of 25 on the left and bottom leave room for the axis labels; the meter bar insets
        // above and below use the same numbers so the bars line up with the track.
        jControlGrid_PanTilt.setTrackInsets(new java.awt.Insets(3, 25, 25, 3));
        jControlGrid_PanTilt.setValue_XMaximum(65535.0);
        jControlGrid_PanTilt.setValue_YMaximum(65535.0);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_Control.add(jControlGrid_PanTilt, gridBagConstraints);

        jControlMeter_GridX.setLabelsVisible(false);
        jControlMeter_GridX.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 10));
        // A left inset of 25 and a right inset of 3 match the grid's track insets, so the pan bar
        // lines up under the track.
        jControlMeter_GridX.setMeterBarInsets(new java.awt.Insets(0, 25, 0, 3));
        jControlMeter_GridX.setMeterBarWidth(3);
        jControlMeter_GridX.setMinimumSize(new java.awt.Dimension(100, 10));
        jControlMeter_GridX.setOrientation(0);
        jControlMeter_GridX.setPreferredSize(new java.awt.Dimension(100, 10));
        jControlMeter_GridX.setTicksVisible(false);
        jControlMeter_GridX.setValueMaximum(65535.0);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        jPanel_Control.add(jControlMeter_GridX, gridBagConstraints);

        // The virtual grid gets smaller adjuster axes and keeps its default label borders and
        // adjuster length, unlike the normal grid.
        jControlGrid_PanTilt_Virtual.setAdjusterAxisXLength(16);
        jControlGrid_PanTilt_Virtual.setAdjusterAxisYLength(16);
        jControlGrid_PanTilt_Virtual.setLabelsMirrored_X(true);
        jControlGrid_PanTilt_Virtual.setMinimumSize(new java.awt.Dimension(100, 100));
        jControlGrid_PanTilt_Virtual.setPreferredSize(new java.awt.Dimension(100, 100));
        jControlGrid_PanTilt_Virtual.setTrackGridVisible(false);
        jControlGrid_PanTilt_Virtual.setTrackInsets(new java.awt.Insets(3, 25, 25, 3));
        jControlGrid_PanTilt_Virtual.setValue_XMaximum(65535.0);
        jControlGrid_PanTilt_Virtual.setValue_YMaximum(65535.0);

        // The virtual grid goes into the same cell as the normal grid; only one of them is visible
        // at a time, switched by the toggle button or by setVirtual_PanTilt_Visible.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_Control.add(jControlGrid_PanTilt_Virtual, gridBagConstraints);

        // Rows of the control from top to bottom: name label (0), display label and toggle button
        // (1), value panels (2), grid panel with the mirror-tilt column (3), mirror-pan strip with
        // the factor field (4), settings button (5).
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_Control, gridBagConstraints);

        jButton_Settings.setText("...");
        jButton_Settings.setMaximumSize(new java.awt.Dimension(45, 16));
        jButton_Settings.setMinimumSize(new java.awt.Dimension(45, 16));
        jButton_Settings.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_Settings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SettingsActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_Settings, gridBagConstraints);

        jLabel_Name.setBackground(new java.awt.Color(0, 0, 50));
        jLabel_Name.setForeground(new java.awt.Color(200, 200, 200));
        jLabel_Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Name.setText("jLabel1");
        jLabel_Name.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabel_Name, gridBagConstraints);

        jPanel_SettingsRight.setMinimumSize(new java.awt.Dimension(16, 36));
        jPanel_SettingsRight.setOpaque(false);
        jPanel_SettingsRight.setPreferredSize(new java.awt.Dimension(16, 36));
        jPanel_SettingsRight.setLayout(new java.awt.GridBagLayout());

        jRadioButton_MirrorTilt.setToolTipText("mirror Tilt");
        jRadioButton_MirrorTilt.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jRadioButton_MirrorTilt.setMaximumSize(new java.awt.Dimension(16, 16));
        jRadioButton_MirrorTilt.setMinimumSize(new java.awt.Dimension(16, 16));
        jRadioButton_MirrorTilt.setOpaque(false);
        jRadioButton_MirrorTilt.setPreferredSize(new java.awt.Dimension(16, 16));
        // A button's change listener also fires for pressed and rollover changes, not only
        // selection, so mirrorTilt can run with an unchanged value and just writes the same flag
        // again.
        jRadioButton_MirrorTilt.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jRadioButton_MirrorTiltStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        jPanel_SettingsRight.add(jRadioButton_MirrorTilt, gridBagConstraints);

        jLabel_MirrorTilt.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Arrow_Down_16.png"))); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        jPanel_SettingsRight.add(jLabel_MirrorTilt, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        // Column 1 beside the grid panel holds the tilt mirror button under its down arrow icon,
        // stretched to the grid's height.
        add(jPanel_SettingsRight, gridBagConstraints);

        jPanel_SettingsBottom.setMinimumSize(new java.awt.Dimension(36, 16));
        jPanel_SettingsBottom.setOpaque(false);
        jPanel_SettingsBottom.setPreferredSize(new java.awt.Dimension(36, 16));
        jPanel_SettingsBottom.setLayout(new java.awt.GridBagLayout());

        jLabel_MirrorTilt1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Arrow_Left_16.png"))); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel_SettingsBottom.add(jLabel_MirrorTilt1, gridBagConstraints);

        jRadioButton_MirrorPan.setToolTipText("mirror Pan");
        jRadioButton_MirrorPan.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jRadioButton_MirrorPan.setMaximumSize(new java.awt.Dimension(16, 16));
        jRadioButton_MirrorPan.setMinimumSize(new java.awt.Dimension(16, 16));
        jRadioButton_MirrorPan.setOpaque(false);
        jRadioButton_MirrorPan.setPreferredSize(new java.awt.Dimension(16, 16));
        // Same listener behaviour as the tilt button: any model change calls mirrorPan with the
        // current selection.
        jRadioButton_MirrorPan.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jRadioButton_MirrorPanStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel_SettingsBottom.add(jRadioButton_MirrorPan, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_SettingsBottom, gridBagConstraints);

        jButton_ToggleView.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DMX_ToggleGrid.png")));
        jButton_ToggleView.setToolTipText("Toggle View");
        jButton_ToggleView.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_ToggleView.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_ToggleView.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_ToggleView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ToggleViewActionPerformed(evt);
            }
        });

        // The toggle button shares row 1 with the display label, anchored to the east edge of
        // column 0.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        add(jButton_ToggleView, gridBagConstraints);

        jPanel_Values.setMinimumSize(new java.awt.Dimension(0, 0));
        jPanel_Values.setOpaque(false);
        jPanel_Values.setPreferredSize(new java.awt.Dimension(0, 15));
        jPanel_Values.setLayout(new java.awt.GridBagLayout());

        dMXControlValuesPanel_Pan.setMinimumSize(new java.awt.Dimension(50, 15));

        // Pan goes to column 1 and tilt, below, to column 0, so tilt reads to the left of pan;
        // each takes half of any extra width.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        jPanel_Values.add(dMXControlValuesPanel_Pan, gridBagConstraints);

        dMXControlValuesPanel_Tilt.setPreferredSize(new java.awt.Dimension(50, 15));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        jPanel_Values.add(dMXControlValuesPanel_Tilt, gridBagConstraints);

        // Both value rows use row 2 of the control and are shown in turn together with their
        // grids.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jPanel_Values, gridBagConstraints);

        dMXControlDisplayLabel1.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.gray));
        dMXControlDisplayLabel1.setMinimumSize(new java.awt.Dimension(34, 34));
        dMXControlDisplayLabel1.setPreferredSize(new java.awt.Dimension(34, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        add(dMXControlDisplayLabel1, gridBagConstraints);

        jPanel_VirtualValues.setMinimumSize(new java.awt.Dimension(0, 0));
        jPanel_VirtualValues.setOpaque(false);
        jPanel_VirtualValues.setPreferredSize(new java.awt.Dimension(0, 15));
        jPanel_VirtualValues.setLayout(new java.awt.GridBagLayout());

        dMXControlValuesPanel_VirtualPan.setMinimumSize(new java.awt.Dimension(50, 15));

        // Same column order as the normal value row: virtual pan in column 1, virtual tilt in
        // column 0.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        jPanel_VirtualValues.add(dMXControlValuesPanel_VirtualPan, gridBagConstraints);

        dMXControlValuesPanel_VirtualTilt.setPreferredSize(new java.awt.Dimension(50, 15));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        jPanel_VirtualValues.add(dMXControlValuesPanel_VirtualTilt, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jPanel_VirtualValues, gridBagConstraints);

        jTextField_MouseMoveFactor.setBorder(null);
        jTextField_MouseMoveFactor.setForeground(new java.awt.Color(153, 255, 255));
        jTextField_MouseMoveFactor.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jTextField_MouseMoveFactor.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // The field accepts values from 0 to 1. Its initial 0.1 is replaced in
        // initComponentsFurther by the normal grid's own mouse-move factor.
        jTextField_MouseMoveFactor.setMaxValue(1.0);
        jTextField_MouseMoveFactor.setMinValue(0.0);
        jTextField_MouseMoveFactor.setOpaque(false);
        jTextField_MouseMoveFactor.setPreferredSize(new java.awt.Dimension(16, 16));
        jTextField_MouseMoveFactor.setValue(0.1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        add(jTextField_MouseMoveFactor, gridBagConstraints);
    } // end of initComponents

    // ------------------------------------------------------------------------

    private void initComponentsFurther() {
        createMouseAdapter_Delayed();
        createMouseAdapter_Delayed_Virtual();

        // init display label
        dMXControlDisplayLabel1.setDMXControlComponent(this);
        dMXControlDisplayLabel1.setBackgroundStyle(2);
        // A click on the display label opens the value selection at the click's screen position,
        // passing the control through m_SelfReference.
        dMXControlDisplayLabel1.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                showValueSelection(m_SelfReference, evt.getXOnScreen(), evt.getYOnScreen());
            }
        });
        dMXControlDisplayLabel1.addMouseListener_List(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
            }
        });

        // Labels mark the quarter points of the 16-bit range: 16384 (65536 / 4) reads 25, 32768
        // reads 50, 49152 reads 75, and the top value 65535 alone reads 100.
        ControlLabelModel o_ControlLabelModel = jControlGrid_PanTilt.getControlLabelModel_Y();
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.createControlLabelDescription((double) 0, (double) 0, (double) 0, "0", null, null);
        o_ControlLabelModel.createControlLabelDescription((double) 16384, (double) (32768 - 1), (double) 16384, "25", null, null);
        o_ControlLabelModel.createControlLabelDescription((double) 32768, (double) (49152 - 1), (double) 32768, "50", null, null);
        o_ControlLabelModel.createControlLabelDescription((double) 49152, (double) (65536 - 2), (double) 49152, "75", null, null);
        o_ControlLabelModel.createControlLabelDescription((double) 65535, (double) 65535, (double) 65535, "100", null, null);

        // The pan axis gets the same quarter-point labels as the tilt axis.
        o_ControlLabelModel = jControlGrid_PanTilt.getControlLabelModel_X();
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.createControlLabelDescription((double) 0, (double) 0, (double) 0, "0", null, null);
        o_ControlLabelModel.createControlLabelDescription((double) 16384, (double) (32768 - 1), (double) 16384, "25", null, null);
        o_ControlLabelModel.createControlLabelDescription((double) 32768, (double) (49152 - 1), (double) 32768, "50", null, null);
        o_ControlLabelModel.createControlLabelDescription((double) 49152, (double) (65536 - 2), (double) 49152, "75", null, null);
        o_ControlLabelModel.createControlLabelDescription((double) 65535, (double) 65535, (double) 65535, "100", null, null);

        // The dimension indices come from DIMENSIONINDEX_PAN and DIMENSIONINDEX_TILT, so the
        // grid's dimension 0 is pan and dimension 1 is tilt everywhere else in this class.
        jControlGrid_PanTilt.getControlDimension(DIMENSIONINDEX_PAN).setDimensionName(DIMENSIONNAME_0_PAN);
        jControlGrid_PanTilt.getControlDimension(DIMENSIONINDEX_TILT).setDimensionName(DIMENSIONNAME_1_TILT);
        jControlGrid_PanTilt.setName(m_DMXControlType.getName());
        // Registers the normal grid as control object 0; the Virtualizer later reads it back
        // through getControlObject(0).
        setControlObject(jControlGrid_PanTilt, 0);
        // The normal view shows first; the virtual grid and its value row start hidden.
        jControlGrid_PanTilt_Virtual.setVisible(false);
        jPanel_VirtualValues.setVisible(false);

        setControlMeter(jControlMeter_GridX, CONTROLINDEX_PANTILT, 0);
        setControlMeter(jControlMeter_GridY, CONTROLINDEX_PANTILT, 1);

        // Each meter follows the normal grid's "value" property for its own dimension, which is
        // how moving the grid moves the meter bars.
        jControlMeter_GridX.addDimensionPropertyChangeListener("value", jControlGrid_PanTilt.getControlDimension(DIMENSIONINDEX_PAN), DIMENSIONINDEX_PAN);
        jControlMeter_GridX.setName(METERDESCRIPTION);
        jControlMeter_GridY.addDimensionPropertyChangeListener("value", jControlGrid_PanTilt.getControlDimension(DIMENSIONINDEX_TILT), DIMENSIONINDEX_TILT);
        jControlMeter_GridY.setName(METERDESCRIPTION);

        // init virtual control grid
        DMXControl_GridPanTilt_DeviceSettings.createVirtualAreas(getJControlGridVirtual());

        // Built after the virtual areas exist, because adjustValuesVirtual looks up virtual grid
        // areas by sort ID.
        m_Virtualizer = new Virtualizer(this, jControlGrid_PanTilt_Virtual);

        // The field is seeded before this control is added as its listener, so the seed value is
        // not sent back to the grids through propertyChange.
        jTextField_MouseMoveFactor.setValue(jControlGrid_PanTilt.getMouseMoveFactor());
        jTextField_MouseMoveFactor.addPropertyChangeListener(this);
        jTextField_MouseMoveFactor.setResolution(1);

        jControlGrid_PanTilt.setSnapDistance_X(1);
        jControlGrid_PanTilt.setSnapDistance_Y(1);
        jControlGrid_PanTilt_Virtual.setSnapDistance_X(1);
        jControlGrid_PanTilt_Virtual.setSnapDistance_Y(1);

        m_ControlDimensions = new ArrayList(2);
        m_ControlDimensions.add(jControlGrid_PanTilt.getControlDimension(0));
        m_ControlDimensions.add(jControlGrid_PanTilt.getControlDimension(1));

        // Here and below, one shared PopUpToolTip instance serves as the popup menu; close
        // detaches it again.
        jButton_Settings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ToggleView.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        jButton_ToggleView.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        dMXControlDisplayLabel1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        // Clicks on either grid reach the control-group logic only through these delayed adapters,
        // one per grid.
        jControlGrid_PanTilt.addMouseListener(m_MouseAdapter_Delayed);
        jControlGrid_PanTilt_Virtual.addMouseListener(m_MouseAdapter_Delayed_Virtual);
        jTextField_MouseMoveFactor.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    } // end of initComponentsFurther

    // ------------------------------------------------------------------------

    public void close() {
        // Detaches the shared popup menu first, then closes the four value panels, the Virtualizer
        // and any settings panel, and only then the superclass and the language listener.
        jTextField_MouseMoveFactor.setComponentPopupMenu(null);
        jButton_Settings.setComponentPopupMenu(null);
        jButton_ToggleView.setComponentPopupMenu(null);
        dMXControlValuesPanel_Pan.close();
        dMXControlValuesPanel_Tilt.close();
        dMXControlValuesPanel_VirtualPan.close();
        dMXControlValuesPanel_VirtualTilt.close();

        if (m_Virtualizer != null)
            m_Virtualizer.close();

        if (m_DMXControl_GridPanTilt_DeviceSettings != null)
            m_DMXControl_GridPanTilt_DeviceSettings.close();

        super.close();

        // check language
        LiveLanguage.removeLanguageListener(this);
    }

    // ------------------------------------------------------------------------

    private void createMouseAdapter_Delayed() {
        // Handles a delayed click on the normal grid. With no active control group nothing
        // happens, not even forwarding. A single click is only forwarded. A double click first
        // refreshes the virtual position; with Shift or Ctrl it empties both active groups,
        // otherwise it adds or removes this control in both groups, decided by whether the normal
        // group already holds the normal grid. Three or more clicks empty both groups.
        m_MouseAdapter_Delayed = new MouseAdapter_Delayed() {

            public void mouseClicked_Delayed(MouseEvent evt) {
                ControlGroup o_ControlGroup = LiveShowDMXSystem.getControlGroupActive();
                ControlGroup o_ControlGroupVirtual = LiveShowDMXSystem.getControlGroupVirtualActive();

                if (o_ControlGroup == null) {
                    return;
                }

                if (evt.getClickCount() != 1) {
                    if (evt.getClickCount() == 2) {
                        m_Virtualizer.adjustValuesVirtual();

                        if (evt.isShiftDown() || evt.isControlDown()) {
                            o_ControlGroup.clearControlObjects();
                            if (o_ControlGroupVirtual != null)
                                o_ControlGroupVirtual.clearControlObjects();
                        } else {
                            if (!o_ControlGroup.contains(jControlGrid_PanTilt)) {
                                addToControlGroup(o_ControlGroup, o_ControlGroupVirtual);
                            } else {
                                removeFromControlGroup(o_ControlGroup, o_ControlGroupVirtual);
                            }
                        }
                    } else {
                        o_ControlGroup.clearControlObjects();

                        if (o_ControlGroupVirtual != null)
                            o_ControlGroupVirtual.clearControlObjects();
                    }
                }

                // Every handled click is passed on to this control's own mouse listeners, whatever
                // its count.
                fireMouseListenerEvent(m_SelfReference, evt);
            } // end of void mouseClicked_Delayed(MouseEvent evt)
        };
    }

    // ------------------------------------------------------------------------

    private void createMouseAdapter_Delayed_Virtual() {
        // Follows the same rules as the normal grid's adapter, except that a plain double click
        // toggles each group on its own: the normal group by whether it holds the normal grid, the
        // virtual group by whether it holds the virtual grid, so the two memberships can differ
        // afterwards.
        m_MouseAdapter_Delayed_Virtual = new MouseAdapter_Delayed() {

            public void mouseClicked_Delayed(MouseEvent evt) {
                ControlGroup o_ControlGroup = LiveShowDMXSystem.getControlGroupActive();
                ControlGroup o_ControlGroupVirtual = LiveShowDMXSystem.getControlGroupVirtualActive();

                if (o_ControlGroup == null) {
                    return;
                }

                if (evt.getClickCount() != 1) {
                    if (evt.getClickCount() == 2) {
                        m_Virtualizer.adjustValuesVirtual();

                        if (evt.isShiftDown() || evt.isControlDown()) {
                            o_ControlGroup.clearControlObjects();
                            if (o_ControlGroupVirtual != null)
                                o_ControlGroupVirtual.clearControlObjects();
                        } else {
                            if (o_ControlGroup.contains(jControlGrid_PanTilt)) {
                                o_ControlGroup.removeControlObject(jControlGrid_PanTilt);
                            } else {
                                o_ControlGroup.addControlObject(jControlGrid_PanTilt);
                            }

                            if (o_ControlGroupVirtual != null) {
                                if (o_ControlGroupVirtual.contains(jControlGrid_PanTilt_Virtual)) {
                                    o_ControlGroupVirtual.removeControlObject(jControlGrid_PanTilt_Virtual);
                                } else {
                                    o_ControlGroupVirtual.addControlObject(jControlGrid_PanTilt_Virtual);
                                }
                            }
                        }
                    } else {
                        o_ControlGroup.clearControlObjects();

                        if (o_ControlGroupVirtual != null)
                            o_ControlGroupVirtual.clearControlObjects();
                    }
                }

                fireMouseListenerEvent(m_SelfReference, evt);
            } // end of void mouseClicked_Delayed(MouseEvent evt)
        };
    }

    // ------------------------------------------------------------------------

    public void fireMouseListenerEvent(JComponent p_JComponent, MouseEvent p_MouseEvent) {
        // Copies the event, keeping its component, type, time, modifiers, positions, click count,
        // popup flag and button. It then calls the matching handler on each mouse listener
        // registered on this component. Delayed adapters are called through their _Delayed
        // methods, plain listeners through the standard ones, and event types other than the five
        // listed are not passed on.
        MouseEvent o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(p_MouseEvent.getComponent(),
                p_MouseEvent.getID(),
                p_MouseEvent.getWhen(),
                p_MouseEvent.getModifiers(),
                p_MouseEvent.getX(),
                p_MouseEvent.getY(),
                p_MouseEvent.getXOnScreen(),
                p_MouseEvent.getYOnScreen(),
                p_MouseEvent.getClickCount(),
                p_MouseEvent.isPopupTrigger(),
                p_MouseEvent.getButton());

        int intMouseEvent = p_MouseEvent.getID();

        for (int intListener = 0; intListener < getMouseListeners().length; intListener++) {
            MouseListener o_MouseListener = getMouseListeners()[intListener];

            if (o_MouseListener != null) {
                if (o_MouseListener instanceof MouseAdapter_Delayed) {
                    MouseAdapter_Delayed o_MouseAdapter_Delayed = (MouseAdapter_Delayed) o_MouseListener;

                    switch (intMouseEvent) {
                        case MouseEvent.MOUSE_CLICKED:
                            o_MouseAdapter_Delayed.mouseClicked_Delayed(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_PRESSED:
                            o_MouseAdapter_Delayed.mousePressed_Delayed(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_RELEASED:
                            o_MouseAdapter_Delayed.mouseReleased_Delayed(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_ENTERED:
                            o_MouseAdapter_Delayed.mouseEntered_Delayed(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_EXITED:
                            o_MouseAdapter_Delayed.mouseExited_Delayed(o_MouseEvent);
                            break;
                    }
                } else {
                    switch (intMouseEvent) {
                        case MouseEvent.MOUSE_CLICKED:
                            o_MouseListener.mouseClicked(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_PRESSED:
                            o_MouseListener.mousePressed(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_RELEASED:
                            o_MouseListener.mouseReleased(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_ENTERED:
                            o_MouseListener.mouseEntered(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_EXITED:
                            o_MouseListener.mouseExited(o_MouseEvent);
                            break;
                    }
                }
            }
        }
    } // end of public void fireMouseListenerEvent

    // ------------------------------------------------------------------------

    public String getName() {
        return super.getName();
    }

    // ------------------------------------------------------------------------

    public String getRemark() {
        return super.getRemark();
    }

    // ----------------------------------------------------------------------------

    public DMXControlDisplayLabel getDisplayLabel() {
        return dMXControlDisplayLabel1;
    }

    // ----------------------------------------------------------------------------

    public DMXControlDisplayLabel getDisplayLabelCopy() {

        // Created on the first request and kept from then on. It shows this control with the
        // normal display border and has its own click handler that opens the value selection.
        if (m_DMXControlDisplayLabel_Copy == null) {
            // create a copy of the display label to show it only
            m_DMXControlDisplayLabel_Copy = new DMXControlDisplayLabel();
            m_DMXControlDisplayLabel_Copy.setDMXControlComponent(this);
            m_DMXControlDisplayLabel_Copy.setBackgroundStyle(2);
            m_DMXControlDisplayLabel_Copy.setBorder(DMXControlComponent.s_DisplayLabelBorderNormal);
            m_DMXControlDisplayLabel_Copy.addMouseListener(new MouseAdapter() {

                public void mouseClicked(MouseEvent evt) {
                    showValueSelection(m_SelfReference, evt.getXOnScreen(), evt.getYOnScreen());
                }
            });

            // Recomputes the cached display values from the normal grid; when they already match,
            // the call returns early.
            refreshDisplay_ControlValueChanged(this, jControlGrid_PanTilt, null, "");
        }

        return m_DMXControlDisplayLabel_Copy;
    }

    // ----------------------------------------------------------------------------

    public void setVisible(boolean p_IsVisible) {
        // Repaints the display label after each visibility change; refreshDisplay paints only
        // while m_IsVisible is set.
        super.setVisible(p_IsVisible);
        refreshDisplay();
    }

    // ------------------------------------------------------------------------

    public void showValueSelection(ValueSelectionInterface p_ValueSelectionInterface, int p_XOnScreen, int p_YOnScreen) {

        // Master controls get no value selection popup.
        if (!isMaster()) {
            DMXValueSelection.show(this, p_ValueSelectionInterface, m_ControlDimensions, p_XOnScreen, p_YOnScreen);
        }
    }

    // ------------------------------------------------------------------------

    public void setValuesSelected(ArrayList<Double> p_Values, ArrayList<ControlObject.ControlDimension> p_ControlDimensions) {
    }

    public ArrayList<Double> getValues() {
        return null;
    }

    public ControlLabelModel.ControlLabelList getControlLabelListSelected(ControlObject.ControlDimension p_ControlDimension) {
        return null;
    }

    // ------------------------------------------------------------------------

    public JLabel getNameLabel() {
        return jLabel_Name;
    }

    // ----------------------------------------------------------------------------

    public void setEnableSettings(boolean p_Enabled) {
        super.setEnableSettings(p_Enabled);

        // Showing or hiding the settings button is the only thing added to the superclass
        // behaviour.
        if (p_Enabled) {
            jButton_Settings.setVisible(true);
        } else {
            jButton_Settings.setVisible(false);
        }
    }

    public boolean getEnableSettings() {
        return super.getEnableSettings();
    }

    // ----------------------------------------------------------------------------

    private void jButton_SettingsActionPerformed(java.awt.event.ActionEvent evt) {
        showSettings();
    }

    // ----------------------------------------------------------------------------

    private void jRadioButton_MirrorTiltStateChanged(javax.swing.event.ChangeEvent evt) {
        mirrorTilt(jRadioButton_MirrorTilt.isSelected());
    }

    // ----------------------------------------------------------------------------

    private void jRadioButton_MirrorPanStateChanged(javax.swing.event.ChangeEvent evt) {
        mirrorPan(jRadioButton_MirrorPan.isSelected());
    }

    // ----------------------------------------------------------------------------

    private ArrayList<ToggleViewListener> m_ToggleViewListeners = new ArrayList<ToggleViewListener>();
    /**
     * Lock that guards m_ToggleViewListeners; notification runs on a copy taken while holding it.
     */
    private final Object m_SyncToggleViewListener = new Object();

    // Variables declaration
    private QuameZa.DMXControlDisplayLabel dMXControlDisplayLabel1;
    private QuameZa.DMXControlValuesPanel dMXControlValuesPanel_Pan;
    private QuameZa.DMXControlValuesPanel dMXControlValuesPanel_Tilt;
    private QuameZa.DMXControlValuesPanel dMXControlValuesPanel_VirtualPan;
    private QuameZa.DMXControlValuesPanel dMXControlValuesPanel_VirtualTilt;
    private javax.swing.JButton jButton_Settings;
    private javax.swing.JButton jButton_ToggleView;
    private LiveShowControls.JControlGrid jControlGrid_PanTilt;
    private LiveShowControls.JControlGrid jControlGrid_PanTilt_Virtual;
    private LiveShowControls.JControlMeter jControlMeter_GridX;
    private LiveShowControls.JControlMeter jControlMeter_GridY;
    private javax.swing.JLabel jLabel_MirrorTilt;
    private javax.swing.JLabel jLabel_MirrorTilt1;
    private javax.swing.JLabel jLabel_Name;
    private javax.swing.JPanel jPanel_Control;
    private javax.swing.JPanel jPanel_SettingsBottom;
    private javax.swing.JPanel jPanel_SettingsRight;
    private javax.swing.JPanel jPanel_Values;
    private javax.swing.JPanel jPanel_VirtualValues;
    private javax.swing.JRadioButton jRadioButton_MirrorPan;
    private javax.swing.JRadioButton jRadioButton_MirrorTilt;
    private Text.JTextFieldNumber jTextField_MouseMoveFactor;

    // End of variables declaration
// ----------------------------------------------------------------------------

    public void addToggleViewListener(ToggleViewListener p_ToggleViewListener) {
        // Null listeners and duplicate registrations are ignored.
        if (p_ToggleViewListener == null)
            return;

        synchronized (m_SyncToggleViewListener) {
            if (m_ToggleViewListeners.contains(p_ToggleViewListener))
                return;

            m_ToggleViewListeners.add(p_ToggleViewListener);
        }
    }

    public void removeToggleViewListener(ToggleViewListener p_ToggleViewListener) {
        if (p_ToggleViewListener == null)
            return;

        synchronized (m_SyncToggleViewListener) {
            m_ToggleViewListeners.remove(p_ToggleViewListener);
        }
    }

    private void jButton_ToggleViewActionPerformed(java.awt.event.ActionEvent evt) {
        
        // Swaps the visible grid and value row, then tells the toggle listeners which view is now
        // shown.
        if ( jControlGrid_PanTilt_Virtual.isVisible() ) {
            jControlGrid_PanTilt_Virtual.setVisible(false);
            jPanel_VirtualValues.setVisible(false);
            jControlGrid_PanTilt.setVisible(true);
            jPanel_Values.setVisible(true);
        } else {
            jControlGrid_PanTilt_Virtual.setVisible(true);
            jPanel_VirtualValues.setVisible(true);
            jControlGrid_PanTilt.setVisible(false);
            jPanel_Values.setVisible(false);
            // Switching to the virtual view first moves the virtual grid to match the normal
            // grid's current values.
            m_Virtualizer.adjustValuesVirtual();
        }

        ArrayList<ToggleViewListener> o_ToggleViewListeners;
        // The list is copied under the lock and the listeners are called outside it, so a listener
        // can add or remove listeners during the notification without changing the list being
        // walked.
        synchronized (m_SyncToggleViewListener) {
            if (m_ToggleViewListeners.size() == 0)
                return;

            o_ToggleViewListeners = new ArrayList<ToggleViewListener>(m_ToggleViewListeners.size());
            o_ToggleViewListeners.addAll(m_ToggleViewListeners);
        }

        for (int intListener = 0; intListener < o_ToggleViewListeners.size(); intListener++) {
            ToggleViewListener o_ToggleViewListener = o_ToggleViewListeners.get(intListener);

            // The flag passed is true when the virtual view is now showing.
            o_ToggleViewListener.eventToggleView(DMXControl_GridPanTilt.this, jPanel_VirtualValues.isVisible());
        }
    }

    // ----------------------------------------------------------------------------

    public void setVirtual_PanTilt_Visible(boolean p_VirtualIsVisible) {
        // Unlike the toggle button, this neither refreshes the virtual position nor notifies
        // toggle listeners.
        jControlGrid_PanTilt_Virtual.setVisible(p_VirtualIsVisible);
        jPanel_VirtualValues.setVisible(p_VirtualIsVisible);
        jControlGrid_PanTilt.setVisible(!p_VirtualIsVisible);
        jPanel_Values.setVisible(!p_VirtualIsVisible);
    }

    // ------------------------------------------------------------------------

    public boolean isVirtual_PanTilt_Visible() {
        return jControlGrid_PanTilt_Virtual.isVisible();
    }

    // ----------------------------------------------------------------------------

    public void changedDMXControlLinks() {
    }

    // ----------------------------------------------------------------------------

    public void showToggleView(boolean p_Show) {
        if (!p_Show) {
            jButton_ToggleView.setVisible(false);
        } else {
            jButton_ToggleView.setVisible(true);
        }
    }

    // ----------------------------------------------------------------------------

    public void addToControlGroup(ControlGroup p_ControlGroup_Normal, ControlGroup p_ControlGroup_Virtual) {
        // Refreshes the virtual position before joining, so the virtual grid already shows the
        // current spot when it becomes part of the group. The normal group must not be null; the
        // virtual group may be.
        m_Virtualizer.adjustValuesVirtual();
        p_ControlGroup_Normal.addControlObject(jControlGrid_PanTilt);
        if (p_ControlGroup_Virtual != null) {
            p_ControlGroup_Virtual.addControlObject(jControlGrid_PanTilt_Virtual);
        }
    }

    // ------------------------------------------------------------------------

    public void removeFromControlGroup(ControlGroup p_ControlGroup_Normal, ControlGroup p_ControlGroup_Virtual) {
        // The virtual position is refreshed here too, and a null virtual group leaves only the
        // normal group changed.
        m_Virtualizer.adjustValuesVirtual();
        p_ControlGroup_Normal.removeControlObject(jControlGrid_PanTilt);
        if (p_ControlGroup_Virtual != null) {
            p_ControlGroup_Virtual.removeControlObject(jControlGrid_PanTilt_Virtual);
        }
    }

    // ------------------------------------------------------------------------

    public JControlGrid getVirtualControlGrid() {
        return jControlGrid_PanTilt_Virtual;
    }

    // ------------------------------------------------------------------------
    
    public Virtualizer getVirtualizer() {
            return m_Virtualizer;
    }

    // ----------------------------------------------------------------------------

    public double getDeepth() {
        // Depth is always 0; setValuesVirtual passes it as the last argument of
        // calculateAnglesFromVirtual.
        return (double) 0;
    }

    // ----------------------------------------------------------------------------

    public DeviceSettingsPanel getDeviceSettingsPanel_Linked(DMXDevice p_DMXDevice) {

        // Returns null for a null device or when no map of linked panels exists; otherwise the
        // panel mapped to the device, which may itself be null.
        if (p_DMXDevice == null) {
            return null;
        }

        if (m_LinkedDeviceSettingsPanels == null) {
            return null;
        }

        return m_LinkedDeviceSettingsPanels.get(p_DMXDevice);
    }

    // ----------------------------------------------------------------------------

    public DMXControl_GridPanTilt_DeviceSettings.StageArea getStageArea_Linked_ByPos(DMXDevice p_DMXDevice, int p_PosX, int p_PosY) {

        // Expects the linked panel to be a pan/tilt settings panel, since it is cast to that type
        // before asking for the stage area at the position.
        DeviceSettingsPanel o_DeviceSettingsPanel = getDeviceSettingsPanel_Linked(p_DMXDevice);

        if (o_DeviceSettingsPanel == null) {
            return null;
        }

        return ((DMXControl_GridPanTilt_DeviceSettings) o_DeviceSettingsPanel).getStageArea(p_PosX, p_PosY);
    }

    // ----------------------------------------------------------------------------

    public void setValuesVirtual(JControlGrid p_JControlGrid_Virtual, ArrayList<JControlGrid.GridArea> p_GridAreas_Virtual) {

        // Pushes the virtual grid's position out to every linked device. For each linked settings
        // panel it walks the given grid areas and finds the device's stage area with the same sort
        // ID, skipping any area that is not complete, has failed or is disabled. It then turns the
        // virtual point into area-relative coordinates, then into angles for that device, fits
        // them into the stage area and writes them to the device component's normal grid.
        if (p_JControlGrid_Virtual == null) {
            return;
        }

        if (p_GridAreas_Virtual == null) {
            return;
        }

        double doubleX_Virtual = p_JControlGrid_Virtual.getValue_X();
        double doubleY_Virtual = p_JControlGrid_Virtual.getValue_Y();

        // An empty list means the adjuster lies in no area, so the areas containing the current
        // point are used instead.
        if (p_GridAreas_Virtual.size() <= 0) {
            p_GridAreas_Virtual = getJControlGridVirtual().getGridAreas(doubleX_Virtual, doubleY_Virtual);
        }

        Iterator<DMXDevice> o_Iterator = m_LinkedDeviceSettingsPanels.keySet().iterator();

        while (o_Iterator.hasNext()) {
            DMXDevice o_DMXDevice = o_Iterator.next();

            DeviceSettingsPanel o_DeviceSettingsPanel = m_LinkedDeviceSettingsPanels.get(o_DMXDevice);

            if (o_DeviceSettingsPanel == null) {
                continue;
            }

            // Each linked panel belongs to its own pan/tilt component, and that component's normal
            // grid receives the result; it need not be this control.
            DMXControl_GridPanTilt o_DMXControlComponent = (DMXControl_GridPanTilt) o_DeviceSettingsPanel.getDMXControlComponent();

            for (int intGridArea = 0; intGridArea < p_GridAreas_Virtual.size(); intGridArea++) {
                JControlGrid.GridArea o_GridArea_Virtual = p_GridAreas_Virtual.get(intGridArea);

                // The virtual grid area and the device's stage area are paired by sort ID.
                DMXControl_GridPanTilt_DeviceSettings.StageArea o_StageArea = ((DMXControl_GridPanTilt_DeviceSettings) o_DeviceSettingsPanel).getStageArea(o_GridArea_Virtual.getSortID());

                if (o_StageArea == null) {
                    continue;
                }

                if (!o_StageArea.getComplete()) {
                    continue;
                }

                if (o_StageArea.getFailure()) {
                    continue;
                }

                if (o_StageArea.getEnabled()) {
                    // The area-relative coordinates come from the StageArea held by the virtual
                    // grid area, while the angles below use the device's own stage area with the
                    // same sort ID.
                    Point2D o_Point2D_Virtual = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualValuesFromCoordinate(m_Point2D_Virtual,
                            (DMXControl_GridPanTilt_DeviceSettings.StageArea) o_GridArea_Virtual.getAreaObject(),
                            doubleX_Virtual,
                            doubleY_Virtual,
                            false);

                    // A null result returns from the whole method, so devices not yet reached in
                    // the loop keep their current values.
                    if (o_Point2D_Virtual == null) {
                        return;
                    }

                    // convert to real value
                    Point2D o_Point2D_Angles = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtual(m_Point2D_Values,
                            o_DMXDevice,
                            o_StageArea,
                            o_Point2D_Virtual.getX(),
                            o_Point2D_Virtual.getY(),
                            getDeepth());

                    if (o_Point2D_Angles != null) {
                        // limit to stage area
                        Point2D o_Point2D_AnglesCorrected = correctValuesFittingStageArea(o_Point2D_Angles,
                                o_StageArea,
                                o_Point2D_Virtual.getX(),
                                o_Point2D_Virtual.getY());

                        o_DMXControlComponent.getJControlGrid().setValues(o_Point2D_AnglesCorrected.getX(),
                                (double) 0,
                                o_Point2D_AnglesCorrected.getY(),
                                (double) 0,
                                32);
                        // The flag is set on this control before the event fires, so this
                        // control's next refreshDisplay_ControlValueChanged call is skipped.
                        // Firing valueChangedManually lets listeners of that grid treat the write
                        // like a user change.
                        m_ChangeSourceVirtual = true;
                        o_DMXControlComponent.getJControlGrid().firePropertyChange("valueChangedManually", false, true);
                        // Only the first area that yields angles is used for each device; the loop
                        // then moves on to the next device.
                        break;
                    }
                }
            }
        }
    }

    // ----------------------------------------------------------------------------

    public ArrayList<Double> getVirtualValuesForDMXEffect(ArrayList<Double> p_Values) {

        // values are those of the virtual controls

        ControlObject o_ControlObject = jControlGrid_PanTilt_Virtual;

        // The virtual grid is the source of the values; if it is missing, the result is null.
        if (o_ControlObject == null) {
            return null;
        }

        int intDimensionCount = o_ControlObject.getControlDimensionCount();

        int intSize = intDimensionCount;

        // A null list is built with one -1 per dimension and then filled. A list of any other size
        // makes the method return null without touching the list.
        if (p_Values == null) {
            // create new values
            p_Values = new ArrayList<Double>(intSize);
            for (int intValue = 0; intValue < intSize; intValue++) {
                p_Values.add((double) -1);
            }
        }

        if (p_Values.size() != intSize) {
            return null;
        }

        // Index 0 receives the virtual X (pan) value and index 1 the virtual Y (tilt) value.
        p_Values.set(0, jControlGrid_PanTilt_Virtual.getValue_X());
        p_Values.set(1, jControlGrid_PanTilt_Virtual.getValue_Y());

        return p_Values;
    }

    // ----------------------------------------------------------------------------

    public boolean setVirtualValuesByDMXEffect(ArrayList<Double> p_Values) {

        // values are those of the virtual controls

        if (p_Values == null) {
            return false;
        }

        ControlObject o_ControlObject = jControlGrid_PanTilt_Virtual;

        if (o_ControlObject == null) {
            return false;
        }

        int intDimensionCount = o_ControlObject.getControlDimensionCount();

        int intSize = intDimensionCount;

        if (p_Values == null) {
            // create new values
            p_Values = new ArrayList<Double>(intSize);
            for (int intValue = 0; intValue < intSize; intValue++) {
                p_Values.add((double) 0);
            }
        }

        // A list whose size differs from the virtual grid's dimension count is rejected with
        // false, and nothing is set.
        if (p_Values.size() != intSize) {
            return false;
        }

        // X is set before Y, each through its own call on the virtual grid.
        jControlGrid_PanTilt_Virtual.setValue_X(p_Values.get(0).doubleValue());
        jControlGrid_PanTilt_Virtual.setValue_Y(p_Values.get(1).doubleValue());

        return true;
    }

    // ----------------------------------------------------------------------------

    private Point2D getRealValues(Point2D p_PointResult, Point2D p_Point2D_Angles) {

        // A null result holder gets a new point, and null angles count as (0, 0). The input is
        // read completely before the result is written, so the same object can serve as both
        // arguments, as correctValuesFittingStageArea uses it.
        if (p_PointResult == null) {
            p_PointResult = new Point2D.Double();
        }

        if (p_Point2D_Angles == null) {
            p_Point2D_Angles = new Point2D.Double();
        }

        double doubleRealValueX;
        double doubleRealValueY;

        // Dimension 0's linked byte-resolution flag decides the rounding for both axes.
        int intByteLinkedFlag = getDMXControlType().getControlType(0).getControlDimensionType(0).getByteResolution_Linked();

        if (intByteLinkedFlag == 2) // round to multiples of 256
        {
            // Rounds to the nearest multiple of 256. X = 1000 gives 1000 / 256 + 0.5 = 4.41, cut
            // to 4, so 1024; X = 900 gives 4.02, also 1024; X = 860 gives 3.86, so 768.
            doubleRealValueX = (long) (p_Point2D_Angles.getX() / 256d + 0.5) * 256;
            doubleRealValueY = (long) (p_Point2D_Angles.getY() / 256d + 0.5) * 256;
        } else if (intByteLinkedFlag == 3) // round to whole values
        {
            // Rounds half up to a whole value: 1000.5 becomes 1001 and 1000.4 becomes 1000.
            doubleRealValueX = (long) (p_Point2D_Angles.getX() + 0.5);
            doubleRealValueY = (long) (p_Point2D_Angles.getY() + 0.5);
        } else {
            // Any other flag leaves both values unrounded.
            doubleRealValueX = p_Point2D_Angles.getX();
            doubleRealValueY = p_Point2D_Angles.getY();
        }

        p_PointResult.setLocation(doubleRealValueX, doubleRealValueY);

        return p_PointResult;
    }

    // ----------------------------------------------------------------------------

    private int correctionValue() {
        // The step used to nudge a point back into the stage area. It is 256 when the flag is 2
        // and 1 otherwise, matching the rounding in getRealValues so that a nudged value stays on
        // the same grid of values.
        int intCorrectionValue = 1;

        int intByteLinkedFlag = getDMXControlType().getControlType(0).getControlDimensionType(0).getByteResolution_Linked();

        if (intByteLinkedFlag == 3) // steps of 1
        {
            intCorrectionValue = 1;
        } else if (intByteLinkedFlag == 2) // steps of 256
        {
            intCorrectionValue = 256;
        }

        return intCorrectionValue;
    }

    // ----------------------------------------------------------------------------

    public Point2D correctValuesFittingStageArea(Point2D p_Point2D_Angles, DMXControl_GridPanTilt_DeviceSettings.StageArea p_StageArea, double p_VirtualX, double p_VirtualY) {
        // Turns angles into rounded values that lie inside the stage area. If the rounded point is
        // already inside, it is returned at once and the caller's point is left as it was.
        // Otherwise the point is moved to the area's edge with calculateIntersectionDirected and
        // rounded again. If it is still outside, single-step nudges are tried by edge, each
        // starting from that rounded edge point and not from the last attempt.
        Point2D o_Point2D_AnglesNew = null;
        int intCorrectionValue = correctionValue();    // final correction of values depending on ByteResolution of the linked device

        boolean boolStageAreaFound = false;

        double doubleNearNull;
        double doubleNearOne;

        // Edge thresholds for the virtual coordinates: 256-steps use 0.01 and 0.9, finer
        // resolutions use 0.000001 and 0.999999. With 256-steps, a virtual point (0.005, 0.95)
        // fails the two same-direction corner tries. It then tries X + 256, then Y − 256, and
        // finally X + 256 with Y − 256.
        if (intCorrectionValue == 256) {
            doubleNearNull = 0.01d;
            doubleNearOne = 0.9d;
        } else {
            doubleNearNull = 0.000001d;
            doubleNearOne = 0.999999d;
        }

        o_Point2D_AnglesNew = getRealValues(o_Point2D_AnglesNew, p_Point2D_Angles);
        double doubleRealValueX = o_Point2D_AnglesNew.getX();
        double doubleRealValueY = o_Point2D_AnglesNew.getY();
        boolStageAreaFound = p_StageArea.isInside(doubleRealValueX, doubleRealValueY, false);

        if (boolStageAreaFound) {
            return o_Point2D_AnglesNew;
        }

        if (!boolStageAreaFound) {
            // The edge point is written into the freshly rounded point object and then rounded
            // again in place.
            o_Point2D_AnglesNew = p_StageArea.calculateIntersectionDirected(o_Point2D_AnglesNew,
                    doubleRealValueX,
                    doubleRealValueY);
            // fit to byte resolution
            o_Point2D_AnglesNew = getRealValues(o_Point2D_AnglesNew, o_Point2D_AnglesNew);
            doubleRealValueX = o_Point2D_AnglesNew.getX();
            doubleRealValueY = o_Point2D_AnglesNew.getY();
            // check if we are inside
            boolStageAreaFound = p_StageArea.isInside(doubleRealValueX, doubleRealValueY, false);
        }

        // Same-direction corners come first: both virtual coordinates at the low edge move both
        // values up one step, and both at the high edge move both down one step.
        if (!boolStageAreaFound) {
            // we are outside, try to get a position inside

            if ((p_VirtualX < doubleNearNull) && (p_VirtualY < doubleNearNull)) {
                // increase X, Y
                o_Point2D_AnglesNew.setLocation(doubleRealValueX + intCorrectionValue, doubleRealValueY + intCorrectionValue);
                boolStageAreaFound = p_StageArea.isInside(o_Point2D_AnglesNew.getX(), o_Point2D_AnglesNew.getY(), false);
            } else if ((p_VirtualX > doubleNearOne) && (p_VirtualY > doubleNearOne)) {
                // reduce X, Y
                o_Point2D_AnglesNew.setLocation(doubleRealValueX - intCorrectionValue, doubleRealValueY - intCorrectionValue);
                boolStageAreaFound = p_StageArea.isInside(o_Point2D_AnglesNew.getX(), o_Point2D_AnglesNew.getY(), false);
            }
        }

        // Single-axis tries follow in a fixed order: raise X, raise Y, lower X, lower Y. Each runs
        // only when that virtual coordinate is at the matching edge and no earlier try has landed
        // inside.
        if (!boolStageAreaFound) {
            // we are outside, try to get a position inside
            if (p_VirtualX < doubleNearNull) {
                // increase X
                o_Point2D_AnglesNew.setLocation(doubleRealValueX + intCorrectionValue, doubleRealValueY);
                boolStageAreaFound = p_StageArea.isInside(o_Point2D_AnglesNew.getX(), o_Point2D_AnglesNew.getY(), false);
            }
        }

        if (!boolStageAreaFound) {
            // we are outside, try to get a position inside
            if (p_VirtualY < doubleNearNull) {
                // increase Y
                o_Point2D_AnglesNew.setLocation(doubleRealValueX, doubleRealValueY + intCorrectionValue);
                boolStageAreaFound = p_StageArea.isInside(o_Point2D_AnglesNew.getX(), o_Point2D_AnglesNew.getY(), false);
            }
        }

        if (!boolStageAreaFound) {
            // we are outside, try to get a position inside
            if (p_VirtualX > doubleNearOne) {
                // reduce X
                o_Point2D_AnglesNew.setLocation(doubleRealValueX - intCorrectionValue, doubleRealValueY);
                boolStageAreaFound = p_StageArea.isInside(o_Point2D_AnglesNew.getX(), o_Point2D_AnglesNew.getY(), false);
            }
        }

        if (!boolStageAreaFound) {
            // we are outside, try to get a position inside
            if (p_VirtualY > doubleNearOne) {
                // reduce Y
                o_Point2D_AnglesNew.setLocation(doubleRealValueX, doubleRealValueY - intCorrectionValue);
                boolStageAreaFound = p_StageArea.isInside(o_Point2D_AnglesNew.getX(), o_Point2D_AnglesNew.getY(), false);
            }
        }

        // Mixed corners come last, where one coordinate sits at the low edge and the other at the
        // high edge.
        if (!boolStageAreaFound) {
            // we are outside, try to get a position inside
            if (p_VirtualX < doubleNearNull && p_VirtualY > doubleNearOne) {
                // increase X and reduce Y
                o_Point2D_AnglesNew.setLocation(doubleRealValueX + intCorrectionValue, doubleRealValueY - intCorrectionValue);
                boolStageAreaFound = p_StageArea.isInside(o_Point2D_AnglesNew.getX(), o_Point2D_AnglesNew.getY(), false);
            }
        }

        if (!boolStageAreaFound) {
            // we are outside, try to get a position inside
            if (p_VirtualX > doubleNearOne && p_VirtualY < doubleNearNull) {
                // reduce X and increase Y
                o_Point2D_AnglesNew.setLocation(doubleRealValueX - intCorrectionValue, doubleRealValueY + intCorrectionValue);
                boolStageAreaFound = p_StageArea.isInside(o_Point2D_AnglesNew.getX(), o_Point2D_AnglesNew.getY(), false);
            }
        }

        // The caller's point is overwritten only when a try lands inside; otherwise the last try
        // is still returned, possibly outside the area.
        if (boolStageAreaFound) {
            p_Point2D_Angles.setLocation(o_Point2D_AnglesNew);
        }

        return o_Point2D_AnglesNew;
    }

    // ----------------------------------------------------------------------------

    public void mirrorPan(boolean p_Inverted) {
        // Sets pan inversion on the control type, on the virtual grid's pan dimension and on the X
        // meter, then syncs the radio button; the normal grid's dimension is not touched here.
        getControlType(0).getControlDimensionType(0).setInverted(p_Inverted);
        jControlGrid_PanTilt_Virtual.getControlDimension(0).setInverted(p_Inverted);
        jControlMeter_GridX.getControlDimension().setInverted(p_Inverted);
        jRadioButton_MirrorPan.setSelected(p_Inverted);
    }

    public void mirrorTilt(boolean p_Inverted) {
        // Same as mirrorPan for tilt, using dimension 1 and the Y meter.
        getControlType(0).getControlDimensionType(1).setInverted(p_Inverted);
        jControlGrid_PanTilt_Virtual.getControlDimension(1).setInverted(p_Inverted);
        jControlMeter_GridY.getControlDimension().setInverted(p_Inverted);
        jRadioButton_MirrorTilt.setSelected(p_Inverted);
    }

    // ----------------------------------------------------------------------------

    public boolean getIsOn() {
        boolean boolIsOn = false;
        // Reports on when either axis is above 0, so only the exact (0, 0) position counts as off.
        if ((jControlGrid_PanTilt.getValue_X() > 0) || (jControlGrid_PanTilt.getValue_Y() > 0)) {
            boolIsOn = true;
        }

        return boolIsOn;
    }

    // ------------------------------------------------------------------------

    public void validateValuesDevice(boolean p_IsScene, boolean p_EditMode) {
    }

    // ------------------------------------------------------------------------

    public boolean refreshDisplay() {
        // Draws from the cached m_DisplayValues, not from the live grid values, and returns true
        // in every case.
        if (m_IsVisible) {
            dMXControlDisplayLabel1.setSurface(null, null, Color.BLACK, null, m_ControlDimensions, m_DisplayValues, getIsOn());
        }

        return true;
    }

    // ------------------------------------------------------------------------

    public void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, DMXDevice p_DMXDevice, DMXScene p_DMXScene) {
        boolean boolIsOn = false;
        // Reads the scene's values for control 0, dimensions 0 and 1, of the given device, cuts
        // each to a whole number, and draws them without a label list through the four-argument
        // overload.
        m_DisplayValuesTemp.set(0, (double) (int) p_DMXScene.getValue(p_DMXDevice, m_DMXControlType, 0, 0));
        m_DisplayValuesTemp.set(1, (double) (int) p_DMXScene.getValue(p_DMXDevice, m_DMXControlType, 0, 1));

        refreshDisplay_Foreign(p_DMXControlDisplayLabel, null, m_DisplayValuesTemp, 0);
    }

    // ------------------------------------------------------------------------

    public void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values) {
        refreshDisplay_Foreign(p_DMXControlDisplayLabel, p_ControlLabelList, p_Values, 0);
    }

    // ------------------------------------------------------------------------

    public void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values, int p_ChangedIndex) {
        boolean boolIsOn = false;
        // Values are cut to whole numbers in the shared scratch list, for example 1000.9 becomes
        // 1000.0, and the label shows on when either value is above 0.
        m_DisplayValuesTemp.set(0, (double) p_Values.get(0).intValue());
        m_DisplayValuesTemp.set(1, (double) p_Values.get(1).intValue());

        if (m_DisplayValuesTemp.get(0) > 0.0d) {
            boolIsOn = true;
        }

        if (m_DisplayValuesTemp.get(1) > 0.0d) {
            boolIsOn = true;
        }

        p_DMXControlDisplayLabel.setSurface(p_ControlLabelList, null, Color.BLACK, null, m_ControlDimensions, m_DisplayValuesTemp, boolIsOn);
    }

    // ----------------------------------------------------------------------------

    public void refreshDisplay_HardwareValueChanged() {
    }

    // ----------------------------------------------------------------------------

    public final void refreshDisplay_ControlValueChanged(DMXControlComponent p_DMXControlComponent, ControlObject p_ControlObject,
            ControlObject.ControlDimension p_ControlDimension, String p_PropertyChangeCause) {
        // Calls without a control object are ignored.
        if (p_ControlObject == null) {
            return;
        }

        // Exactly one call is skipped per flag set by setValuesVirtual, and the flag is cleared
        // here.
        if (m_ChangeSourceVirtual) { // this is to prevent updating the display leading to a manual change event
            m_ChangeSourceVirtual = false;
            return;
        }

        // Compares whole-number grid values with the cache: a move from 1000.2 to 1000.8 keeps
        // both at 1000, returns early and queues nothing.
        if ((m_DisplayValues.get(0) == (int) jControlGrid_PanTilt.getValue_X())
                && (m_DisplayValues.get(1) == (int) jControlGrid_PanTilt.getValue_Y())) {
            return;
        }

        m_DisplayValues.set(0, (double) (int) jControlGrid_PanTilt.getValue_X());
        m_DisplayValues.set(1, (double) (int) jControlGrid_PanTilt.getValue_Y());

        // Records the changed control object in the superclass field before the virtual refresh is
        // queued.
        m_ControlObjectValueChanged = p_ControlObject;

        // The Virtualizer update runs later on the event queue, not inside this notification.
        EventQueueHandler.invokeLater(m_RunnableRefreshDisplay);
    }

    // ----------------------------------------------------------------------------

    public void changedParentHeight(int p_ParentHeight) {
        // Width is the parent height minus the heights of the display label, X meter, settings
        // button and name label; height is the parent height minus 50. With the preferred sizes
        // from initComponents (34, 10 and 16) and a parent of 300, width is 240 minus the name
        // label's height and height is 250.
        Dimension o_Dimension = jLabel_Name.getPreferredSize();
        int intLabelNameHeight = o_Dimension.height;

        o_Dimension = dMXControlDisplayLabel1.getPreferredSize();
        int intLabelHeight = o_Dimension.height;

        o_Dimension = jControlMeter_GridX.getPreferredSize();
        int intMeterHeight = o_Dimension.height;

        o_Dimension = jButton_Settings.getPreferredSize();
        int intSettingsHeight = o_Dimension.height;

        Dimension o_NewDimension = new Dimension((p_ParentHeight - intLabelHeight - intMeterHeight - intSettingsHeight - intLabelNameHeight), (p_ParentHeight - 50));

        setPreferredSize(o_NewDimension);
        setSize(o_NewDimension);

        // Revalidates so the layout picks up the new preferred size.
        revalidate();
    }

    // ----------------------------------------------------------------------------

    public DMXFadeDescription.DMXControlTypeFadeDescription getDefaultDMXFadeDescription() {
        return s_DMXControlTypeFadeDescription;
    }

    // ----------------------------------------------------------------------------

    public void setDefaultDMXFadeDescriptionMembers() {
        // Enables the shared description and gives fade entries 0 and 1 the same arguments, 0, 0,
        // 0 and 1.
        s_DMXControlTypeFadeDescription.setDisabled(false);
        s_DMXControlTypeFadeDescription.setFade(0, 0, (float) 0, (float) 1);
        s_DMXControlTypeFadeDescription.setFade(1, 0, 0f, 1f);
    }

    // ----------------------------------------------------------------------------

    public JControlGrid getJControlGrid() {
        return jControlGrid_PanTilt;
    }

    // ----------------------------------------------------------------------------

    public JControlGrid getJControlGridVirtual() {
        return jControlGrid_PanTilt_Virtual;
    }

    // ----------------------------------------------------------------------------

    public void createAutomaticFunctions() {
    }

    // ----------------------------------------------------------------------------

    public void setDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, DeviceSettingsPanel p_DeviceSettingsPanel) {

        // A non-null panel of another type is ignored, and the current panel stays. Otherwise the
        // current panel is closed before being replaced; a null argument just clears it, and a new
        // panel is told which control and device it belongs to.
        if ((p_DeviceSettingsPanel != null) && !(p_DeviceSettingsPanel instanceof DMXControl_GridPanTilt_DeviceSettings)) {
            return;
        }

        if (m_DMXControl_GridPanTilt_DeviceSettings != null) {
            m_DMXControl_GridPanTilt_DeviceSettings.close();
        }

        if (p_DeviceSettingsPanel == null) {
            m_DMXControl_GridPanTilt_DeviceSettings = null;
        } else {
            m_DMXControl_GridPanTilt_DeviceSettings = (DMXControl_GridPanTilt_DeviceSettings) p_DeviceSettingsPanel;
            m_DMXControl_GridPanTilt_DeviceSettings.setDMXControlComponent(this);
            m_DMXControl_GridPanTilt_DeviceSettings.setDMXDevice(p_DMXDevice);
        }
    }

    // ----------------------------------------------------------------------------

    public DMXControlComponent.DeviceSettingsPanel getDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, boolean p_Create) {
        // Holds one panel for all devices. With p_Create false it returns only the existing panel
        // or null; with p_Create true it creates the panel if needed and points it at the given
        // device.
        if (m_DMXControl_GridPanTilt_DeviceSettings == null) {
            if (p_Create) {
                m_DMXControl_GridPanTilt_DeviceSettings = new DMXControl_GridPanTilt_DeviceSettings(p_DMXDevice, this);
            } else {
                return null;
            }
        }

        if (p_Create) {
            m_DMXControl_GridPanTilt_DeviceSettings.setDMXDevice(p_DMXDevice);
        }

        return m_DMXControl_GridPanTilt_DeviceSettings;
    }

    // ----------------------------------------------------------------------------

    public void eventLabelList() {
    }

    // ----------------------------------------------------------------------------

    public void eventDMXControlSpecialSettings(DMXControlSpecialSettings p_DMXControlSpecialSettings) {
    }

    // ----------------------------------------------------------------------------

    public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent) {
        // The superclass handles the event first. Afterwards only "value" changes from the
        // mouse-move-factor field are acted on, copying the new factor to both grids.
        super.propertyChange(p_PropertyChangeEvent);

        if (p_PropertyChangeEvent.getSource().equals(jTextField_MouseMoveFactor)) {
            Object o_Object = jTextField_MouseMoveFactor;

            if ("value".equals(p_PropertyChangeEvent.getPropertyName())) {
                jControlGrid_PanTilt.setMouseMoveFactor(jTextField_MouseMoveFactor.getValue());
                jControlGrid_PanTilt_Virtual.setMouseMoveFactor(jTextField_MouseMoveFactor.getValue());
            }
        }
    }

    // ----------------------------------------------------------------------------

    public void addVirtualManuallyChangeListener(VirtualManuallyChangeListener p_ManuallyChangeListener) {
        // The Virtualizer keeps these listeners, so calls made before it exists have no effect.
        if (m_Virtualizer != null) {
            m_Virtualizer.addVirtualManuallyChangeListener(p_ManuallyChangeListener);
        }
    }

    // ----------------------------------------------------------------------------

    public void removeVirtualManuallyChangeListener(VirtualManuallyChangeListener p_ManuallyChangeListener) {
        if (m_Virtualizer != null) {
            m_Virtualizer.removeVirtualManuallyChangeListener(p_ManuallyChangeListener);
        }
    }

    // ----------------------------------------------------------------------------

    public static interface ToggleViewListener {

        // ----------------------------------------------------------------------------

        public abstract void eventToggleView(DMXControl_GridPanTilt p_DMXControl_GridPanTilt, boolean p_IsVisible);
    }

    // ----------------------------------------------------------------------------

    /**
     * Virtualizes the control; handles synchronization of real and virtual values.
     */
    public static class Virtualizer implements PropertyChangeListener {

        private DMXControl_GridPanTilt m_DMXControl_GridPanTilt;
        /**
         * The owner's normal grid, read at construction. The Virtualizer listens to it and to the
         * virtual grid.
         */
        private JControlGrid m_JControlGrid;

        private JControlGrid m_JControlGrid_Virtual;
        /**
         * Result holders for the two conversions in adjustValuesVirtual: angles to virtual values,
         * then virtual values to grid coordinates.
         */
        private Point2D m_Point2D_Virtual;
        private Point2D m_Point2D_Real;
        /**
         * The normal-grid position the virtual grid was last adjusted for; a call with the same
         * position is skipped.
         */
        private Point2D m_LastValues_ToAdjust;
        private ArrayList<VirtualManuallyChangeListener> m_VirtualManuallyChangeListeners;
        private final Object m_SyncVirtualListeners = new Object();

        // --------------------------------------------------------------------

        public Virtualizer(DMXControl_GridPanTilt p_DMXControl_GridPanTilt, JControlGrid p_JControlGrid_Virtual) {
            // initMembers runs first so the listener list exists before either grid can deliver an
            // event to propertyChange.
            initMembers();
            m_JControlGrid_Virtual = p_JControlGrid_Virtual;
            m_DMXControl_GridPanTilt = p_DMXControl_GridPanTilt;
            m_JControlGrid = p_DMXControl_GridPanTilt.getJControlGrid();

            m_JControlGrid.addPropertyChangeListener(this);
            m_JControlGrid_Virtual.addPropertyChangeListener(this);
        }

        // --------------------------------------------------------------------

        private void initMembers() {
            m_Point2D_Virtual = new Point2D.Double();
            m_Point2D_Real = new Point2D.Double();
            // (-1, -1) lets the first adjustment run unless the normal grid reads exactly (-1,
            // -1).
            m_LastValues_ToAdjust = new Point2D.Double(-1, -1);
            m_VirtualManuallyChangeListeners = new ArrayList();
        }

        // --------------------------------------------------------------------

        public void close() {
            if (m_JControlGrid_Virtual != null) {
                m_JControlGrid_Virtual.removePropertyChangeListener(this);
            }
        }

        // --------------------------------------------------------------------

        public void adjustValuesVirtual() {
            // Moves the virtual grid to where the normal grid's pan and tilt fall on the stage. It
            // acts only with exactly one linked device, and does nothing while the mouse is
            // pressed on the virtual grid, so a drag there is not overwritten. It finds the
            // device's stage area that holds the angles, converts them bilinearly to virtual
            // values, maps those into the virtual grid area with the same sort ID, and sets the
            // result on the virtual grid.
            DMXControl_GridPanTilt_DeviceSettings o_DMXControl_GridPanTilt_DeviceSettings = null;
            DMXDevice o_DMXDevice = null;

            if (m_DMXControl_GridPanTilt.getLinkedDMXDeviceCount() == 1) {
                o_DMXControl_GridPanTilt_DeviceSettings = (DMXControl_GridPanTilt_DeviceSettings) m_DMXControl_GridPanTilt.getDeviceSettingsPanel(0);
            }

            if (o_DMXControl_GridPanTilt_DeviceSettings == null) {
                return;
            }

            o_DMXDevice = o_DMXControl_GridPanTilt_DeviceSettings.getDMXDevice();

            if (m_JControlGrid_Virtual.getMousePressed()) {
                return;
            }

            // Reads control object 0, the normal grid registered in initComponentsFurther.
            JControlGrid o_JControlGrid = (JControlGrid) m_DMXControl_GridPanTilt.getControlObject(0);
            double doubleX = o_JControlGrid.getValue_X();
            double doubleY = o_JControlGrid.getValue_Y();

            if ((m_LastValues_ToAdjust.getX() == doubleX) && (m_LastValues_ToAdjust.getY() == doubleY)) {
                return;
            }

            // The position is stored before the conversions, so a conversion that returns null is
            // not retried until the normal grid's values change.
            m_LastValues_ToAdjust.setLocation(doubleX, doubleY);

            DMXControl_GridPanTilt_DeviceSettings.StageArea o_StageArea = DMXControl_GridPanTilt_DeviceSettings.findStageArea(o_DMXDevice, doubleX, doubleY, false);

            Point2D o_Point2D = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualValuesFromAnglesBilinear(m_Point2D_Virtual,
                    o_DMXDevice,
                    o_StageArea,
                    doubleX,
                    doubleY,
                    false);

            if (o_Point2D == null) {
                return;
            }

            // The stage area and the virtual grid area are paired by sort ID.
            JControlGrid.GridArea o_GridArea_Virtual = m_JControlGrid_Virtual.getGridAreaBySortID(o_StageArea.getSortID());

            o_Point2D = DMXControl_GridPanTilt_DeviceSettings.calculateCoordinatesFromVirtual(m_Point2D_Real,
                    o_DMXDevice,
                    o_GridArea_Virtual,
                    o_Point2D.getX(),
                    o_Point2D.getY(),
                    (double) 0);

            if (o_Point2D == null) {
                return;
            }

            m_JControlGrid_Virtual.setValues(o_Point2D.getX(),
                    (double) 0,
                    o_Point2D.getY(),
                    (double) 0,
                    32);
        }

        // --------------------------------------------------------------------

        public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent) {

            // Only valueChangedManually from the virtual grid is acted on; events from the normal
            // grid, which the constructor also subscribes to, pass through without effect.
            if (p_PropertyChangeEvent.getSource() == m_JControlGrid_Virtual) {
                JControlGrid o_JControlGrid = (JControlGrid) p_PropertyChangeEvent.getSource();

                if ("valueChangedManually".equals(p_PropertyChangeEvent.getPropertyName())) {

                    ArrayList<JControlGrid.GridArea> o_GridAreas_AdjusterInside = o_JControlGrid.getGridAreas_AdjusterInside();

                    // Passes the areas under the adjuster; setValuesVirtual falls back to the
                    // areas at the point when this list is empty.
                    m_DMXControl_GridPanTilt.setValuesVirtual(o_JControlGrid, o_GridAreas_AdjusterInside);
                    // Double.MIN_VALUE is the smallest positive double, so the next
                    // adjustValuesVirtual call recomputes unless the normal grid sits at exactly
                    // that value.
                    m_LastValues_ToAdjust.setLocation(Double.MIN_VALUE, Double.MIN_VALUE);
                    // Listeners are told about the manual change only after the values have been
                    // pushed to the linked devices.
                    eventVirtualControlObjectManuallyChanged();
                }
            }
        }

        // --------------------------------------------------------------------

        public void addVirtualManuallyChangeListener(VirtualManuallyChangeListener p_ManuallyChangeListener) {
            // Null listeners and duplicate registrations are ignored.
            if (p_ManuallyChangeListener == null) {
                return;
            }

            synchronized (m_SyncVirtualListeners) {
                if (m_VirtualManuallyChangeListeners.contains(p_ManuallyChangeListener)) {
                    return;
                }

                m_VirtualManuallyChangeListeners.add(p_ManuallyChangeListener);
            }
        }

        // --------------------------------------------------------------------

        public void removeVirtualManuallyChangeListener(VirtualManuallyChangeListener p_ManuallyChangeListener) {
            if (p_ManuallyChangeListener == null) {
                return;
            }

            synchronized (m_SyncVirtualListeners) {
                m_VirtualManuallyChangeListeners.remove(p_ManuallyChangeListener);
            }
        }

        // --------------------------------------------------------------------

        private void eventVirtualControlObjectManuallyChanged() {
            ArrayList<VirtualManuallyChangeListener> o_VirtualManuallyChangeListeners;

            // The list is copied under the lock and the listeners are called outside it, so a
            // listener may register or unregister during the notification.
            synchronized (m_SyncVirtualListeners) {
                if (m_VirtualManuallyChangeListeners.size() <= 0) {
                    return;
                }

                o_VirtualManuallyChangeListeners = new ArrayList<VirtualManuallyChangeListener>(m_VirtualManuallyChangeListeners.size());
                o_VirtualManuallyChangeListeners.addAll(m_VirtualManuallyChangeListeners);
            }

            for (int intListener = 0; intListener < o_VirtualManuallyChangeListeners.size(); intListener++) {
                VirtualManuallyChangeListener o_ManuallyChangeListener = o_VirtualManuallyChangeListeners.get(intListener);

                // Null entries in the copy are skipped.
                if (o_ManuallyChangeListener != null) {
                    o_ManuallyChangeListener.eventVirtualManuallyChanged(m_DMXControl_GridPanTilt);
                }
            }
        }
    } // end of class Virtualizer

    // ------------------------------------------------------------------------

    public static interface VirtualManuallyChangeListener {

        // ----------------------------------------------------------------------------

        public abstract void eventVirtualManuallyChanged(DMXControlComponent p_DMXControlComponent);
    }

}
// -------------------------------------------------------------------------------------------------
