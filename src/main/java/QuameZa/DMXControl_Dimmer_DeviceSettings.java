/*
 * Edits a dimmer's correction curve. The curve is a CorrectionModel whose points are normalised to
 * 0..1, drawn by a JControlCorrection widget, while three integer text fields show the selected
 * point's input and output and a grid spacing in absolute units, scaled by getValueMaximumLinked.
 * The constructor shares one model between the widget and the control type, then listens to the
 * model and the widget. Model events refresh the selected point, send its input level to the
 * device through writeValue, and set m_Changed. setDMXDevice snapshots the curve so cancel can
 * restore it. writeExternal and readExternal persist a length-prefixed block holding a version, an
 * equals-default flag and the curve.
 */
package QuameZa;

import JalviDex.DMXDevice;

import FileToolPackage.FileSelection;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.JTextFieldBytePanel;

import LiveShowControlObjects.ControlObject;

import LiveShowControls.CorrectionModel;
import LiveShowControls.JControlCorrection;

import StartPackage.LiveShowDMXSystem;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Settings panel for one dimmer control. It registers itself as its own ComponentListener, whose
 * four callbacks are empty, and as PropertyChangeListener on the curve model, the curve widget and
 * the input and output fields, with propertyChange routing each event by its source.
 */
public class DMXControl_Dimmer_DeviceSettings extends DMXControlComponent.DeviceSettingsPanel implements ComponentListener, PropertyChangeListener {
    /**
     * Written as the first int of every serialised block; readExternal reads it and then discards
     * it.
     */
    public final static int                     SOFTWAREVERSION               = 1;            

    /**
     * Appended by the save handler, which also cuts any typed name at its first dot before adding
     * it.
     */
    public final static String                  DIMMERCURVE_FILESUFFIX        = ".cur";
    /**
     * These texts are non-final so they can be reassigned at runtime; the load and save texts
     * become the titles of the file dialogs.
     */
    @LiveLanguageString
    public static      String                  DIMMERCURVE_LOAD              = "Load dimmer curve";
    @LiveLanguageString
    public static      String                 DIMMERCURVE_SAVE              = "Save dimmer curve";
    @LiveLanguageString
    public static      String                  DIMMERCURVE_NAME              = "Dimmer curve";
    /**
     * Built once when the class loads from the name and suffix. The load handler rebuilds it
     * before every open dialog, but the save handler uses whatever it currently holds.
     */
    public static       FileNameExtensionFilter     s_FileNameExtensionFilter     = FileSelection.createFileNameExtensionFilter(DIMMERCURVE_NAME + " (" + DIMMERCURVE_FILESUFFIX + ")", new String[] {DIMMERCURVE_FILESUFFIX});




    /**
     * Last point the model reported as selected. When it is null, the move and remove buttons are
     * disabled, and setInputValue, setOutputValue and writeValue return without doing anything.
     */
    private Point2D.Double             m_SelectedCorrectionPoint;         
    /**
     * Copy of the curve taken in setDMXDevice; cancel copies it back into the widget's model,
     * undoing every edit made since the device was set.
     */
    private CorrectionModel            m_CorrectionModel_Old;             
    /**
     * Cached result of checkEqualsDefault. writeExternal stores it, and a stored true makes
     * readExternal re-apply the device-type default.
     */
    private boolean                    m_IsEqualsDefault;
    /**
     * Set to true by point add, remove and move events. setDMXDevice, save, cancel and
     * readExternal clear it.
     */
    private boolean                    m_Changed;
    /**
     * Last file picked in either dialog. The save dialog starts here, and while it is null the
     * save dialog starts in the curve directory instead.
     */
    private File                       m_File;

    private JButton jButton_AddPoint;
    private JButton jButton_LoadCurve;
    private JButton jButton_MovePointX;
    private JButton jButton_MovePointY;
    private JButton jButton_RemovePoint;
    private JButton jButton_ResetLinear;
    private JButton jButton_SaveCurve;
    private JButton jButton_SetPoints;
    private JButton jButton_SetToDefault;
    private JControlCorrection jControlCorrection1;
    private JTextFieldBytePanel jTextFieldBytePanel_Input;
    private JTextFieldBytePanel jTextFieldBytePanel_InputDistance;
    private JTextFieldBytePanel jTextFieldBytePanel_Output;



    
    
    
    
    
    
    
    /**
     * Calls the setup steps in a fixed order: initMembers resets the state, initComponents creates
     * the widgets, and initComponentsFurther configures them, registers the listeners and creates
     * the snapshot model. The model linking below needs jControlCorrection1, so it can only run
     * after initComponents.
     */
    public DMXControl_Dimmer_DeviceSettings(DMXDevice p_DMXDevice, DMXControlComponent p_DMXControlComponent) {
        super(p_DMXDevice, p_DMXControlComponent);
    
        
        
        this.initMembers();

        
        
        this.initComponents();
        this.initComponentsFurther();                    

        // Links the curve with the control type. If the type has no model yet, the widget's
        // freshly created model is given to the type; otherwise the type's model is handed to the
        // widget, so an existing curve shows up in the editor.
        if(p_DMXControlComponent.getDMXControlType().getCorrectionModel() == null) {
            p_DMXControlComponent.getDMXControlType().setCorrectionModel(this.jControlCorrection1.getCorrectionModel());
        }
        else {
            this.jControlCorrection1.setCorrectionModel(p_DMXControlComponent.getDMXControlType().getCorrectionModel());
        }
        // Attached after the swap, so it hooks the model the widget ends up holding; close removes
        // it from that same getCorrectionModel().
        this.jControlCorrection1.getCorrectionModel().addPropertyChangeListener(this);
        // Brings the buttons and fields in line with any point that is already selected in the
        // adopted model; with none selected, the move and remove buttons start out disabled.
        this.refreshSelectedPoint(this.jControlCorrection1.getCorrectionModel().getSelectedCorrectionPoint()); 


        // Paired with removeLanguageListener in close.
        LiveLanguage.addLanguageListener(this, null);
    }

    

    























    /**
     * The curve counts as the default until checkEqualsDefault proves otherwise; there is no
     * selection, no change and no remembered file yet.
     */
    private void initMembers()
    {







        m_IsEqualsDefault = true;
        m_SelectedCorrectionPoint = null;
        m_Changed = false;
        m_File = null;
    }




    /**
     * GridBag layout. Row 0 holds the curve widget across all three columns and takes all the
     * extra space (weight 1.0 both ways). Row 1 holds move-Y and the output field, row 2 move-X
     * and the input field, and row 3 remove, add and reset-to-linear, each with horizontal weight
     * 0.25. Row 4 holds set-points and the distance field, row 6 set-to-default across the full
     * width, and row 8 load at column 0 and save at column 2.
     */
    private void initComponents()
    {

        this.jTextFieldBytePanel_Input = new JTextFieldBytePanel();
        this.jTextFieldBytePanel_Output = new JTextFieldBytePanel();
        this.jControlCorrection1 = new JControlCorrection();
        this.jButton_RemovePoint = new JButton();
        this.jButton_SetToDefault = new JButton();
        this.jButton_SetPoints = new JButton();
        this.jTextFieldBytePanel_InputDistance = new JTextFieldBytePanel();
        this.jButton_ResetLinear = new JButton();
        this.jButton_SaveCurve = new JButton();
        this.jButton_LoadCurve = new JButton();
        this.jButton_AddPoint = new JButton();
        this.jButton_MovePointX = new JButton();
        this.jButton_MovePointY = new JButton();

        this.setLayout(new GridBagLayout());

        // Each component gets a new constraints object, so settings such as gridwidth or insets
        // never carry over to the next component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.add(this.jTextFieldBytePanel_Input, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.add(this.jTextFieldBytePanel_Output, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.add(this.jControlCorrection1, gridBagConstraints);
        this.jButton_RemovePoint.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); 
        this.jButton_RemovePoint.setToolTipText("delete the selected point");
        this.jButton_RemovePoint.setContentAreaFilled(false);
        this.jButton_RemovePoint.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.jButton_RemovePoint.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        this.jButton_RemovePoint.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RemovePointActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.25;
        this.add(this.jButton_RemovePoint, gridBagConstraints);
        this.jButton_SetToDefault.setText("Set to default");
        this.jButton_SetToDefault.setToolTipText("Set the default curve as defined in device type");
        this.jButton_SetToDefault.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SetToDefaultActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        this.add(this.jButton_SetToDefault, gridBagConstraints);
        this.jButton_SetPoints.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Object_AddMultiple.png"))); 
        this.jButton_SetPoints.setToolTipText("set points every :");
        this.jButton_SetPoints.setContentAreaFilled(false);
        this.jButton_SetPoints.setIconTextGap(0);
        this.jButton_SetPoints.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.jButton_SetPoints.setName(""); 
        this.jButton_SetPoints.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        this.jButton_SetPoints.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SetPointsActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        this.add(this.jButton_SetPoints, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        this.add(this.jTextFieldBytePanel_InputDistance, gridBagConstraints);

        this.jButton_ResetLinear.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Object_SetLinear.png"))); 
        this.jButton_ResetLinear.setToolTipText("reset to linear curve");
        this.jButton_ResetLinear.setContentAreaFilled(false);
        this.jButton_ResetLinear.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.jButton_ResetLinear.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        this.jButton_ResetLinear.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ResetLinearActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.25;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        this.add(this.jButton_ResetLinear, gridBagConstraints);
        this.jButton_SaveCurve.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/File_Save.png"))); 
        this.jButton_SaveCurve.setToolTipText("save curve to file");
        this.jButton_SaveCurve.setContentAreaFilled(false);
        this.jButton_SaveCurve.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.jButton_SaveCurve.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        this.jButton_SaveCurve.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SaveCurveActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        this.add(this.jButton_SaveCurve, gridBagConstraints);
        this.jButton_LoadCurve.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/File_Load.png"))); 
        this.jButton_LoadCurve.setToolTipText("load curve from file");
        this.jButton_LoadCurve.setContentAreaFilled(false);
        this.jButton_LoadCurve.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.jButton_LoadCurve.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        this.jButton_LoadCurve.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_LoadCurveActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        this.add(this.jButton_LoadCurve, gridBagConstraints);
        this.jButton_AddPoint.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png")));
        this.jButton_AddPoint.setToolTipText("add a point at input-position");
        this.jButton_AddPoint.setContentAreaFilled(false);
        this.jButton_AddPoint.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.jButton_AddPoint.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        this.jButton_AddPoint.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddPointActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.25;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        this.add(this.jButton_AddPoint, gridBagConstraints);

        this.jButton_MovePointX.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Arrow_Right.png"))); 
        this.jButton_MovePointX.setToolTipText("Moves the selected point to input-position");
        this.jButton_MovePointX.setContentAreaFilled(false);
        this.jButton_MovePointX.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.jButton_MovePointX.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        this.jButton_MovePointX.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_MovePointXActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.25;
        this.add(this.jButton_MovePointX, gridBagConstraints);

        this.jButton_MovePointY.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Arrow_Up.png"))); 
        this.jButton_MovePointY.setToolTipText("Moves the selected point to output-position");
        this.jButton_MovePointY.setContentAreaFilled(false);
        this.jButton_MovePointY.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.jButton_MovePointY.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        this.jButton_MovePointY.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_MovePointYActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.25;
        this.add(this.jButton_MovePointY, gridBagConstraints);
    }




















    /**
     * Does nothing when no point is selected. refreshSelectedPoint keeps this button disabled for
     * the first and last points, so only interior points are offered for removal.
     */
    private void jButton_RemovePointActionPerformed(ActionEvent evt) 
    {
        Point2D.Double      o_SelectedPoint;



        o_SelectedPoint = this.jControlCorrection1.getCorrectionModel().getSelectedCorrectionPoint();

                    
        if(o_SelectedPoint != null) {
            this.jControlCorrection1.getCorrectionModel().removeCorrectionPoint(o_SelectedPoint);
        }
    }




    /**
     * Rebuilds the interior points on an even grid of the distance field's value, in absolute
     * units. Example with maximum 255 and distance 64: the grid values are 64, 128 and 192, normed
     * to about 0.251, 0.502 and 0.753. A point is created at each of them, interior points lying
     * exactly on one of those x values are kept, and all other interior points are removed.
     */
    private void jButton_SetPointsActionPerformed(ActionEvent evt) 
    {
        CorrectionModel     o_CorrectionModel;
        double              d_Value_Maximum;
        double              d_Value;
        double              d_Distance_X;
        ArrayList           o_PointsToRemove;
        Point2D.Double      o_Point;
        int                 i_Point;
        double              d_Value_Normed;



        o_CorrectionModel = this.jControlCorrection1.getCorrectionModel();
        if(o_CorrectionModel == null) {
            return;
        }

        // A zero maximum would make the normalisation divide by zero, so the method stops.
        d_Value_Maximum = this.getValueMaximumLinked();
        if(d_Value_Maximum == 0.0) {
            return;
        }

        // A zero distance would make the grid loop below never advance. A distance at or above the
        // maximum would give no grid value, so the method stops in both cases.
        d_Distance_X = this.jTextFieldBytePanel_InputDistance.getValue();
        if(d_Distance_X == 0.0) {
            return;
        }
        if(d_Distance_X >= d_Value_Maximum) {
            return;
        }

        
        // inner points (all but first and last) are removed afterwards unless they lie on the new grid
        o_PointsToRemove = new ArrayList();

        // Starts at 1 and stops before count-1, so the two endpoint points are never queued and
        // the curve keeps its ends.
        for(i_Point = 1; i_Point < o_CorrectionModel.getCorrectionPointCount() - 1; i_Point++) {
            o_Point = o_CorrectionModel.getCorrectionPoint(i_Point);
            o_PointsToRemove.add(o_Point);
        }

        // The first grid value is one distance step, and values equal to the maximum are excluded.
        for(d_Value = d_Distance_X; d_Value < d_Value_Maximum; d_Value += d_Distance_X) {
            d_Value_Normed = d_Value / d_Value_Maximum;
            // Compares the x values with exact double equality, so a point is spared only if its x
            // matches the normed grid value bit for bit. Walking backwards keeps the remaining
            // indices valid while entries are removed.
            for(i_Point = o_PointsToRemove.size() - 1; i_Point >= 0; i_Point--) {
                o_Point = (Point2D.Double)o_PointsToRemove.get(i_Point);
                if(d_Value_Normed == o_Point.getX()) {
                    o_PointsToRemove.remove(i_Point);
                }
            }
            if(d_Value == 0.0) {
                continue;
            }
            // Skips grid positions at 0 and 1, because those are the endpoint positions.
            if(d_Value_Normed == 1.0) {
                continue;
            }
            o_CorrectionModel.createCorrectionPointNormed(d_Value_Normed);
        }

        // Removal runs after all grid points are created and walks backwards, removing each queued
        // point from the model and from the list.
        for(i_Point = o_PointsToRemove.size() - 1; i_Point >= 0; i_Point--) {
            o_Point = (Point2D.Double)o_PointsToRemove.get(i_Point);
            o_CorrectionModel.removeCorrectionPoint(o_Point);
            o_PointsToRemove.remove(i_Point);
        }
    }




    /**
     * Delegates to setToDefault and ignores its boolean result.
     */
    private void jButton_SetToDefaultActionPerformed(ActionEvent evt) 
    {
		setToDefault();
    }




    /**
     * Delegates to setLinearCurve, which also refreshes the selection display.
     */
    private void jButton_ResetLinearActionPerformed(ActionEvent evt)
    {
		setLinearCurve();
    }




    /**
     * Saves the current curve to a file the user picks, creating the curve directory first if it
     * is missing. If mkdir throws, the method returns; a false return from mkdir is not checked.
     */
    private void jButton_SaveCurveActionPerformed(ActionEvent evt) 
    {
        File                        o_DimmerCurveDirectory;
        String                      str_FileName;
        int                         i_Index;
        File                        o_File;
        CorrectionModel             o_CorrectionModel;




        o_DimmerCurveDirectory = new File(LiveShowDMXSystem.getPathDimmerCurves());
        if(!o_DimmerCurveDirectory.exists()) {
            try {
                o_DimmerCurveDirectory.mkdir();
            }
            catch(Exception e) {
                return;
            }
        }

        // Before the first save or load, the dialog opens in the curve directory; afterwards it
        // opens at the last chosen file.
        if(m_File == null) {
            m_File = o_DimmerCurveDirectory;
        }

        o_File = FileSelection.showSave(this, DIMMERCURVE_SAVE, m_File, s_FileNameExtensionFilter, false, false);
        if(o_File == null) {
            return;
        }
        // m_File is updated before the name check below, so even an aborted save changes the
        // starting point of the next dialog.
        m_File = o_File;

        // Normalises the extension by cutting at the first dot. For example, "warm.curve.txt"
        // becomes "warm.cur", "warm" becomes "warm.cur", and a name such as ".x" becomes just
        // ".cur". The file is then placed in the chosen file's parent folder.
        str_FileName = m_File.getName();
        if(str_FileName.length() <= 0) {
            return;
        }
        
        i_Index = str_FileName.indexOf(".");
        if(i_Index < 0) {
            str_FileName += DIMMERCURVE_FILESUFFIX;
        }
        else {
            str_FileName = str_FileName.substring(0, i_Index);
            str_FileName += DIMMERCURVE_FILESUFFIX;
        }
        m_File = new File(m_File.getParentFile(), str_FileName);

        o_CorrectionModel = this.jControlCorrection1.getCorrectionModel();
        CorrectionModel.save(o_CorrectionModel, m_File);
    }




    /**
     * Loads a curve file and copies it into the widget's existing model rather than replacing that
     * model. The listener from the constructor and the link to the control type therefore stay on
     * the edited object. The open dialog always starts in the curve directory, not at m_File.
     */
    private void jButton_LoadCurveActionPerformed(ActionEvent evt) 
    {
        File                o_DimmerCurveDirectory;
        File                o_File;
        CorrectionModel     o_CorrectionModel;




        o_DimmerCurveDirectory = new File(LiveShowDMXSystem.getPathDimmerCurves());
        if(!o_DimmerCurveDirectory.exists()) {
            try {
                o_DimmerCurveDirectory.mkdir();
            }
            catch(Exception e) {
                return;
            }
        }

        // Rebuilt on every load so the filter description uses the current value of
        // DIMMERCURVE_NAME.
        s_FileNameExtensionFilter = FileSelection.createFileNameExtensionFilter(DIMMERCURVE_NAME + " (" + DIMMERCURVE_FILESUFFIX + ")", new String[] {DIMMERCURVE_FILESUFFIX});
        o_File = FileSelection.showOpen(this, DIMMERCURVE_LOAD,  o_DimmerCurveDirectory, s_FileNameExtensionFilter, true, false);
        if(o_File == null) {
            return;
        }
        m_File = o_File;

        // When load returns null, the current curve is left untouched.
        o_CorrectionModel = CorrectionModel.load(m_File);
        if(o_CorrectionModel != null) {
            o_CorrectionModel.copyTo(this.jControlCorrection1.getCorrectionModel());
        }
    }













    /**
     * Adds a point at the input field's position, normalised by the linked maximum. For example,
     * input 128 with maximum 255 gives 0.502. Unlike setInputValue, the position is not clamped to
     * the maximum here.
     */
    private void jButton_AddPointActionPerformed(ActionEvent evt)
    {
        CorrectionModel     o_CorrectionModel;
        double              d_Value_Maximum;
        double              d_Value_X;
        double              d_Value_X_Normed;




        o_CorrectionModel = this.jControlCorrection1.getCorrectionModel();
        if(o_CorrectionModel == null) {
            return;
        }

        d_Value_Maximum = this.getValueMaximumLinked();
        if(d_Value_Maximum == 0.0) {
            return;
        }

        d_Value_X = this.jTextFieldBytePanel_Input.getValue();
        d_Value_X_Normed = d_Value_X / d_Value_Maximum;

        o_CorrectionModel.createCorrectionPointNormed(d_Value_X_Normed);
    }




    /**
     * Moves the selected point horizontally to the input field's value, keeping its y.
     */
    private void jButton_MovePointXActionPerformed(ActionEvent evt)
    {
        this.setInputValue(this.jTextFieldBytePanel_Input.getValue());
    }




    /**
     * Moves the selected point vertically to the output field's value, keeping its x.
     */
    private void jButton_MovePointYActionPerformed(ActionEvent evt)
    {
        this.setOutputValue(this.jTextFieldBytePanel_Output.getValue());
    }

















    /**
     * Sets all three text fields to integer-only with range 0..65535 and starts them at 0. It also
     * registers the property listeners, creates the snapshot model and gives every button the
     * shared PopUpToolTip menu. close undoes each registration and each popup assignment.
     */
    private void initComponentsFurther() 
    {







        this.jTextFieldBytePanel_Input.setValueSourceObject(null);
        this.jTextFieldBytePanel_Input.setLabelString(null);
        this.jTextFieldBytePanel_Input.setOnlyIntegerValues(true);
        this.jTextFieldBytePanel_Input.setValueRange(0.0, 65535.0);
        this.jTextFieldBytePanel_Input.setVisible(true);

        this.jTextFieldBytePanel_Input.setValue(0.0);


        this.jTextFieldBytePanel_Output.setValueSourceObject(null);
        this.jTextFieldBytePanel_Output.setLabelString(null);
        this.jTextFieldBytePanel_Output.setOnlyIntegerValues(true);
        this.jTextFieldBytePanel_Output.setValueRange(0.0, 65535.0);
        this.jTextFieldBytePanel_Output.setVisible(true);

        this.jTextFieldBytePanel_Output.setValue(0.0);

        this.jTextFieldBytePanel_InputDistance.setValueSourceObject(null);
        this.jTextFieldBytePanel_InputDistance.setLabelString(null);
        this.jTextFieldBytePanel_InputDistance.setOnlyIntegerValues(true);
        this.jTextFieldBytePanel_InputDistance.setValueRange(0.0, 65535.0);
        this.jTextFieldBytePanel_InputDistance.setVisible(true);

        this.jTextFieldBytePanel_InputDistance.setValue(0.0);

        this.addComponentListener(this);
       
        // Must exist before setDMXDevice runs, because that method copies the live curve into this
        // model.
        m_CorrectionModel_Old = new CorrectionModel();
        
        
        // Only the input and output fields are listened to; the distance field is read only when
        // set-points is pressed.
        this.jTextFieldBytePanel_Input.addPropertyChangeListener(this);
        this.jTextFieldBytePanel_Output.addPropertyChangeListener(this);

        this.jControlCorrection1.addPropertyChangeListener(this);
        
        this.jButton_MovePointX.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_MovePointY.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_AddPoint.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_RemovePoint.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_ResetLinear.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_SetPoints.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_SetToDefault.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_LoadCurve.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_SaveCurve.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }




    /**
     * Stores the selection and converts the normed point back to absolute units for the two
     * fields. For example, x 0.5 and y 0.8 with maximum 255 show as input 127.5 and output 204.
     * The remove button is enabled only when the point's index is strictly between the first and
     * the last; an index of -1 (point not found) also disables it.
     */
    public void refreshSelectedPoint(Point2D.Double p_CorrectionPoint)
    {
        double          d_Value_Maximum;
        int             i_Index;

        


        // Read before the null check, so a zero maximum simply shows both fields as 0.
        d_Value_Maximum = this.getValueMaximumLinked();
        
        m_SelectedCorrectionPoint = p_CorrectionPoint;




        if(m_SelectedCorrectionPoint == null) {
            this.jButton_RemovePoint.setEnabled(false);
            this.jButton_MovePointX.setEnabled(false);
            this.jButton_MovePointY.setEnabled(false);
        }
        else {
            this.jButton_MovePointX.setEnabled(true);
            this.jButton_MovePointY.setEnabled(true);

            this.jTextFieldBytePanel_Input.setValue(p_CorrectionPoint.getX() * d_Value_Maximum);
            this.jTextFieldBytePanel_Output.setValue(p_CorrectionPoint.getY() * d_Value_Maximum);

            i_Index = this.jControlCorrection1.getCorrectionModel().getIndexOf(p_CorrectionPoint);
            if(i_Index > 0 && i_Index < this.jControlCorrection1.getCorrectionModel().getCorrectionPointCount() - 1) {
                this.jButton_RemovePoint.setEnabled(true);
            }
            else {
                this.jButton_RemovePoint.setEnabled(false);
            }
        }
    }




    /**
     * Moves the selected point's x to an absolute input value while keeping its y. Values above
     * the maximum are clamped: 300 with maximum 255 becomes 1.0. Values below zero are not clamped
     * here, and the text fields' own range starts at 0.
     */
    public void setInputValue(double p_Value)
    {
        CorrectionModel     o_CorrectionModel;
        double              d_Value_Maximum;
        double              d_Value;
        double              d_Value_Normed;



        if(m_SelectedCorrectionPoint == null) {
            return;
        }

        o_CorrectionModel = this.jControlCorrection1.getCorrectionModel();
        if(o_CorrectionModel == null) {
            return;
        }

        d_Value_Maximum = this.getValueMaximumLinked();
        if(d_Value_Maximum == 0.0) {
            return;
        }
        

        d_Value = p_Value;

        if(d_Value > d_Value_Maximum) {
            d_Value = d_Value_Maximum;
        }

        d_Value_Normed = d_Value / d_Value_Maximum;
        o_CorrectionModel.moveCorrectionPoint(m_SelectedCorrectionPoint, d_Value_Normed, m_SelectedCorrectionPoint.getY());        
    }




    /**
     * Same as setInputValue, but for y: the value is clamped to the maximum, normalised, and x is
     * kept.
     */
    public void setOutputValue(double p_Value)
    {
        CorrectionModel     o_CorrectionModel;
        double              d_Value_Maximum;
        double              d_Value;
        double              d_Value_Normed;



        if(m_SelectedCorrectionPoint == null) {
            return;
        }

        o_CorrectionModel = this.jControlCorrection1.getCorrectionModel();
        if(o_CorrectionModel == null) {
            return;
        }

        d_Value_Maximum = this.getValueMaximumLinked();
        if(d_Value_Maximum == 0.0) {
            return;
        }

        d_Value = p_Value;

        if(d_Value > d_Value_Maximum) {
            d_Value = d_Value_Maximum;
        }

        d_Value_Normed = d_Value / d_Value_Maximum;
        o_CorrectionModel.moveCorrectionPoint(m_SelectedCorrectionPoint, m_SelectedCorrectionPoint.getX(), d_Value_Normed);
    }




    /**
     * Sends the selected point's input position to the device, so the fixture shows the level
     * being edited. For example, x 0.25 with maximum 255 writes 63.75 to the first dimension of
     * the first control object. The method returns early in edit mode, without a device or
     * selection, or when any link in that chain is null.
     */
    public void writeValue()
    {
        ControlObject                           o_ControlObject;
        ControlObject.ControlDimension          o_ControlDimension;
        CorrectionModel                         o_CorrectionModel;
        double                                  d_Value;
        double                                  d_Value_Maximum;



        if(m_DMXControlComponent == null) {
            return;
        }

        if(m_DMXDevice == null) {
            return;
        }

        if(m_DMXDevice.getEditMode()) {
            return;
        }
        
        if(m_SelectedCorrectionPoint == null) {
            return;
        }

        o_CorrectionModel = this.jControlCorrection1.getCorrectionModel();
        if(o_CorrectionModel == null) {
            return;
        }

        o_ControlObject = m_DMXControlComponent.getControlObject(0);
        if(o_ControlObject == null) {
            return;
        }

        o_ControlDimension = o_ControlObject.getControlDimension(0);
        if(o_ControlDimension == null) {
            return;
        }

        d_Value_Maximum = this.getValueMaximumLinked();
        if(d_Value_Maximum == 0.0) {
            return;
        }
        
        o_CorrectionModel.getNormedValue(m_SelectedCorrectionPoint.getX());
        
        d_Value = m_SelectedCorrectionPoint.getX() * d_Value_Maximum;
        o_ControlDimension.setValue(d_Value);
        
        // Marks the manual value as ready before the universe is sent, so the send that follows
        // includes it.
        o_ControlObject.setValueManuallyIsReady();
        
        
        m_DMXDevice.sendValuesDMXUniverse(true);
    }





    /**
     * Returns the absolute scale for the normed curve values: 0 without a control component, the
     * linked maximum of the first dimension of the first control type when both exist, and
     * otherwise 65535. Every caller that divides treats 0 as a reason to stop.
     */
    public double getValueMaximumLinked()
    {
        double                                          d_Value_Maximum;
        DMXControlComponent.ControlType                 o_ControlType;
        DMXControlComponent.ControlDimensionType        o_ControlDimensionType;






        if(m_DMXControlComponent == null) {
            d_Value_Maximum = 0.0;
        }
        else {
            d_Value_Maximum = 65535.0;

            o_ControlType = m_DMXControlComponent.getControlType(0);
            if(o_ControlType != null) {
                o_ControlDimensionType = o_ControlType.getControlDimensionType(0);
                if(o_ControlDimensionType != null) {
                    d_Value_Maximum = o_ControlDimensionType.getValueMaximum_Linked();
                }
            }
        }

        return d_Value_Maximum;
    }




    /**
     * Enables the buttons and text fields only when a device is set. The move buttons are not
     * touched here, because refreshSelectedPoint manages them. A device whose ID is "TEST" hides
     * the set-to-default button.
     */
    public void refresh()
    {



        if(m_DMXDevice == null) {
            this.jButton_SetToDefault.setEnabled(false);
            this.jButton_SetPoints.setEnabled(false);
            this.jButton_RemovePoint.setEnabled(false);
            this.jTextFieldBytePanel_Input.setEnabled(false);
            this.jTextFieldBytePanel_Output.setEnabled(false);
            this.jTextFieldBytePanel_InputDistance.setEnabled(false);
        }
        else {
            this.jButton_SetPoints.setEnabled(true);
            this.jButton_RemovePoint.setEnabled(true);
            this.jButton_SetToDefault.setEnabled(true);

            this.jTextFieldBytePanel_Input.setEnabled(true);
            this.jTextFieldBytePanel_Output.setEnabled(true);
            this.jTextFieldBytePanel_InputDistance.setEnabled(true);
            
            if("TEST".equals(m_DMXDevice.getID())) {
                this.jButton_SetToDefault.setVisible(false);
            }
            else {
                this.jButton_SetToDefault.setVisible(true);
            }
        }
    }




    /**
     * Detaches everything the constructor and initComponentsFurther registered: the popups, the
     * language, component and property listeners, and the model listener. setDMXDevice(null) then
     * takes one more snapshot and disables the controls through refresh.
     */
    @Override
    public void close()
    {
        CorrectionModel                         o_CorrectionModel;



        this.jButton_MovePointX.setComponentPopupMenu(null);
        this.jButton_MovePointY.setComponentPopupMenu(null);
        this.jButton_AddPoint.setComponentPopupMenu(null);
        this.jButton_RemovePoint.setComponentPopupMenu(null);
        this.jButton_ResetLinear.setComponentPopupMenu(null);
        this.jButton_SetPoints.setComponentPopupMenu(null);
        this.jButton_SetToDefault.setComponentPopupMenu(null);
        this.jButton_LoadCurve.setComponentPopupMenu(null);
        this.jButton_SaveCurve.setComponentPopupMenu(null);

        LiveLanguage.removeLanguageListener(this);
        
        this.removeComponentListener(this);
        
        this.jTextFieldBytePanel_Input.removePropertyChangeListener(this);
        this.jTextFieldBytePanel_Output.removePropertyChangeListener(this);

        this.jControlCorrection1.removePropertyChangeListener(this);

        o_CorrectionModel = this.jControlCorrection1.getCorrectionModel();
        if(o_CorrectionModel != null) {
            o_CorrectionModel.removePropertyChangeListener(this);
        }

        this.setDMXDevice(null);

        LiveLanguage.removeLanguageListener(this);                                          
                
    }




    /**
     * Writes everything into a private buffer first, so the outer stream receives a byte count
     * followed by the block. readExternal relies on that count to read exactly this block. Inside
     * the block, the order is the version int, the equals-default flag and the model.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException 
    {
        ByteArrayOutputStream               o_ByteArrayOutputStream;
        ObjectOutputStream                  o_ObjectOutputStream;




        o_ByteArrayOutputStream = new ByteArrayOutputStream();
        o_ByteArrayOutputStream.reset();
        
        o_ObjectOutputStream = new ObjectOutputStream(o_ByteArrayOutputStream);

        o_ObjectOutputStream.writeInt(SOFTWAREVERSION);
        


    
        // Recomputes the flag just before writing, so the stored value matches the current curve.
        this.checkEqualsDefault();
        o_ObjectOutputStream.writeBoolean(m_IsEqualsDefault);

        this.jControlCorrection1.getCorrectionModel().writeExternal(o_ObjectOutputStream);                

        // Flushing pushes the ObjectOutputStream's internal buffer into the byte array, so the
        // size written next covers every byte.
        o_ObjectOutputStream.flush();
        o_ByteArrayOutputStream.flush();

        out.writeInt(o_ByteArrayOutputStream.size());   
        out.write(o_ByteArrayOutputStream.toByteArray());

        o_ObjectOutputStream.close();
        o_ByteArrayOutputStream.close();
    }




    /**
     * Reads the byte count, then loops because read may return fewer bytes than requested. If the
     * end of the stream comes first, the loop stops and the rest of the array stays zero. The
     * block is then parsed in the same order writeExternal wrote it.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
    {
        byte[]                               o_ByteArray;
        int                                  i_ByteCount; 
        ByteArrayInputStream                 o_ByteArrayInputStream;
        ObjectInputStream                    o_ObjectInputStream;
        int                                  i_Bytes_Readen;
        int                                  i_Bytes_ActuallyReaden;



        o_ObjectInputStream = null;
        i_ByteCount = in.readInt();
        o_ByteArray = new byte[i_ByteCount];
        i_Bytes_Readen = 0;

        
        while(i_Bytes_Readen < i_ByteCount) {
            i_Bytes_ActuallyReaden = in.read(o_ByteArray, i_Bytes_Readen, i_ByteCount - i_Bytes_Readen);
            if(i_Bytes_ActuallyReaden < 0) {
                break;
            }
            i_Bytes_Readen += i_Bytes_ActuallyReaden;
        }

        o_ByteArrayInputStream = new ByteArrayInputStream(o_ByteArray);

        try {
            o_ObjectInputStream = new ObjectInputStream(o_ByteArrayInputStream);



            // The version is read only to move past it.
            o_ObjectInputStream.readInt();      



            m_IsEqualsDefault = o_ObjectInputStream.readBoolean();

            this.jControlCorrection1.getCorrectionModel().readExternal(o_ObjectInputStream);                

            // A curve saved while it equalled the default is replaced by the device type's current
            // default, so it follows later changes to that default.
            if(m_IsEqualsDefault == true) {
                this.setToDefault();
            }
        }
        catch(Exception e) {
        }

        // Cleared even when parsing failed, because exceptions from the inner stream are caught
        // above.
        m_Changed = false;
    }
    




    /**
     * Counts 4 bytes for the version int and 1 byte for the flag, plus the model's own estimate.
     */
    @Override
    public long getDiskSpaceEstimated()
    {
        long                            l_Bytes_Count;



        l_Bytes_Count = 0;

        l_Bytes_Count += 4;                                                                         
        l_Bytes_Count += 1;                                                                         
        
        l_Bytes_Count += this.jControlCorrection1.getCorrectionModel().getDiskSpaceEstimated();

        return l_Bytes_Count;
    }
    




    /**
     * Sets the flag to true only when a device, its device type, that type's control with the same
     * ID and that control's default model all exist, and the widget's model equals the default;
     * otherwise the flag is false. The result is also cached in m_IsEqualsDefault.
     */
    public boolean checkEqualsDefault()
    {
        DMXControlComponent.DMXControlType      o_DMXControlType_DeviceType;
        CorrectionModel                         o_CorrectionModel_Default;



    
        m_IsEqualsDefault = false;

        if(m_DMXDevice != null) {
            if(m_DMXDevice.getDMXDeviceType() != null) {
                o_DMXControlType_DeviceType = m_DMXDevice.getDMXDeviceType().getDMXControlType(m_DMXControlComponent.getDMXControlType().getID());
                if(o_DMXControlType_DeviceType != null) {
                    o_CorrectionModel_Default = o_DMXControlType_DeviceType.getCorrectionModel();
                    if(o_CorrectionModel_Default != null) {
                        if(this.jControlCorrection1.getCorrectionModel().equals(o_CorrectionModel_Default)) {
                            m_IsEqualsDefault = true;
                        }
                    }
                }
            }
        }


        return m_IsEqualsDefault;
    }




    /**
     * Returns the cached flag without recomputing it; setDMXDevice, save and writeExternal refresh
     * it through checkEqualsDefault.
     */
    @Override
    public boolean getIsEqualDefault()
    {
        return m_IsEqualsDefault;
    }
    
    
    
    
    /**
     * Refreshes the selection after the reset, because the reset may change or clear the selected
     * point.
     */
    public void setLinearCurve() {		
		this.jControlCorrection1.getCorrectionModel().resetToLinear();
		this.refreshSelectedPoint(this.jControlCorrection1.getCorrectionModel().getSelectedCorrectionPoint());
	}







    /**
     * Returns true only when a distinct default model from the device type was copied into the
     * editor. If the default is the same object as the editor's model, which the constructor's
     * sharing can cause, nothing is copied and false is returned. If the control type has no
     * default model, the curve is reset to linear and false is returned.
     */
    public boolean setToDefault() {
        DMXControlComponent.DMXControlType      o_DMXControlType_DeviceType;
        CorrectionModel                         o_CorrectionModel_Default;
        boolean                                 b_SetToDefault;



        b_SetToDefault = false;
        if(m_DMXDevice != null) {
            if(m_DMXDevice.getDMXDeviceType() != null) {
                o_DMXControlType_DeviceType = m_DMXDevice.getDMXDeviceType().getDMXControlType(m_DMXControlComponent.getDMXControlType().getID());
                if(o_DMXControlType_DeviceType != null) {
                    o_CorrectionModel_Default = o_DMXControlType_DeviceType.getCorrectionModel();
                    if(o_CorrectionModel_Default != null) {
                        if(o_CorrectionModel_Default != this.jControlCorrection1.getCorrectionModel()) {
                            o_CorrectionModel_Default.copyTo(this.jControlCorrection1.getCorrectionModel());
                            b_SetToDefault = true;                                  
                            m_IsEqualsDefault = true;
                        }
                    }
                    else {
                        this.jControlCorrection1.getCorrectionModel().resetToLinear();
                    }
                }
            }
        }

		this.refreshSelectedPoint(this.jControlCorrection1.getCorrectionModel().getSelectedCorrectionPoint());


        return b_SetToDefault;
    }

    




    /**
     * Fills the input and output fields from a clicked grid position without moving any point; the
     * move or add buttons then apply those values. Each coordinate is scaled and clamped to
     * 0..maximum, so y 0.8 with maximum 255 shows 204, and y 1.2 shows 255.
     */
    public void gridClicked(Point2D.Double p_Point) {
        double              d_Value;
        double              d_Value_Maximum;

        
        
        
        if(p_Point == null) {
            return;
        }
        
        d_Value_Maximum = this.getValueMaximumLinked();
        
        d_Value = p_Point.getX();
        if(d_Value != Double.NaN) {
            d_Value *= d_Value_Maximum;
            if(d_Value > d_Value_Maximum) {
                d_Value = d_Value_Maximum;
            }
            if(d_Value < 0.0) {
                d_Value = 0.0;
            }
            this.jTextFieldBytePanel_Input.setValue(d_Value);
        }

        
        d_Value = p_Point.getY();
        if(d_Value != Double.NaN) {
            d_Value *= d_Value_Maximum;
            if(d_Value > d_Value_Maximum) {
                d_Value = d_Value_Maximum;
            }
            if(d_Value < 0.0) {
                d_Value = 0.0;
            }
            this.jTextFieldBytePanel_Output.setValue(d_Value);
        }
    }




    /**
     * Returns null only if called before initComponents has created the widget.
     */
    public CorrectionModel getCorrectionModel() 
    {
        if(jControlCorrection1 != null) {
            return jControlCorrection1.getCorrectionModel();
        }

        return null;
    }




    /**
     * Starts a new editing session: it snapshots the curve for cancel, clears the change flag,
     * recomputes the default flag and enables or disables the controls.
     */
    @Override
    public void setDMXDevice(DMXDevice p_DMXDevice)
    {
        CorrectionModel                         o_CorrectionModel;

        m_DMXDevice = p_DMXDevice;

        o_CorrectionModel = this.jControlCorrection1.getCorrectionModel();
        o_CorrectionModel.copyTo(m_CorrectionModel_Old);

        m_Changed = false;
        
        this.checkEqualsDefault();
        
        this.refresh();
    }

    
    
    
    @Override
    public void addDMXControlComponent(DMXControlComponent p_DMXControlComponent) {
        
    }

    
    
    
    @Override
    public void removeDMXControlComponent(DMXControlComponent p_DMXControlComponent) {
        
    }

    
    
    
    /**
     * Edits go straight into the live model, so saving only clears the change flag and re-checks
     * the default.
     */
    @Override
    public void save() {
        m_Changed = false;
        
        this.checkEqualsDefault();
    }

    
    
    
    /**
     * Copies the snapshot from the last setDMXDevice back into the live model; the widget keeps
     * its model object.
     */
    @Override
    public void cancel() {
        m_CorrectionModel_Old.copyTo(this.jControlCorrection1.getCorrectionModel());
        
        m_Changed = false;
    }

    
    
    
    @Override
    public void setDMXDeviceSettings() {
        
    }

    
    
    
    @Override
    public void validateValuesDevice(boolean p_IsScene, boolean p_EditMode) {
        
    }

    
    
    
    @Override
    public void validateReverseValuesInterface(boolean p_EditMode) {
        
    }




    
    
    
    
    
    
    
    
    
    /**
     * Routes events by their source. Model add and remove events only mark the curve as changed.
     * Select and move events update the selection display and send the level to the device, and a
     * move also marks the curve as changed. Value changes in the input and output fields are
     * ignored. A grid click on the widget fills the fields through gridClicked.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        Point2D.Double                          o_CorrectionPoint;

        
        
        
        if(evt.getSource() instanceof CorrectionModel) {
            if("correctionmodelPointAdded".equals(evt.getPropertyName())) {
                m_Changed = true;
                return;
            }
            
            if("correctionmodelPointRemoved".equals(evt.getPropertyName())) {
                m_Changed = true;
                return;
            }

            if("correctionmodelPointSelected".equals(evt.getPropertyName())) {
                // The event's new value is the point itself, and it may be null when the selection
                // is cleared.
                o_CorrectionPoint = (Point2D.Double)evt.getNewValue();
                this.refreshSelectedPoint(o_CorrectionPoint);
                this.writeValue();
                return;
            }

            if("correctionmodelPointMoved".equals(evt.getPropertyName())) {
                o_CorrectionPoint = (Point2D.Double)evt.getNewValue();
                this.refreshSelectedPoint(o_CorrectionPoint);
                this.writeValue();
                m_Changed = true;
                return;
            }
        }



        
        if(evt.getSource() == this.jTextFieldBytePanel_Input) {
            if("valueChanged".equals(evt.getPropertyName())) {
            }
            return;
        }        
        
        if(evt.getSource() == this.jTextFieldBytePanel_Output) {
            if("valueChanged".equals(evt.getPropertyName())) {
            }
            return;
        }




        if(evt.getSource() == this.jControlCorrection1) {
            if("jcontrolcorrectionGridClicked".equals(evt.getPropertyName())) {
                this.gridClicked((Point2D.Double)evt.getNewValue());
            }
            return;
        }
    }

    
    @Override
    public void componentResized(ComponentEvent e) {
        
    }

    
    
    
    @Override
    public void componentMoved(ComponentEvent e) {
        
    }

    
    
    
    @Override
    public void componentShown(ComponentEvent e) {
        
    }

    
    
    
    @Override
    public void componentHidden(ComponentEvent e) {
        
    }
}
