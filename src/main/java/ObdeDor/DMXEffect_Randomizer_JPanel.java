/*
 * Builds a Swing panel where the user sets a "From" and a "To" value for the steps currently
 * selected in a DMX effect function panel, then fills each of those steps with random values
 * between the two. When the function panel reports a new step selection, refresh builds two
 * control components from the first selected step's control type, loads the stored randomizer
 * values into them and converts them to normed values. Manual changes on either control recompute
 * the normed values and write the raw values back to the function panel. The Randomize button
 * either draws each dimension uniformly between the normed bounds and scales it by each device's
 * own maximum, or, for a pan/tilt grid shown in its virtual view, draws a random point inside the
 * box spanned by the start and end positions on the device's stage areas. The value lists, the
 * normed lists and the random source are fields shared by these methods.
 */
package ObdeDor;

import JalviDex.DMXDevice;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControl_GridPanTilt;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowControlObjects.ControlObject;

import LiveShowControls.JControlGrid;

import java.awt.GridBagConstraints;
import java.awt.geom.Point2D;
import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * Implements four listener interfaces so one object hears manual control changes, virtual grid
 * changes, step selection changes and view toggles from the components it creates and from the
 * function panel it is attached to.
 */
public class DMXEffect_Randomizer_JPanel extends javax.swing.JPanel implements
        DMXControlComponent.ManuallyChangeListener,
        DMXControl_GridPanTilt.VirtualManuallyChangeListener,
        DMXEffect_FunctionPanel.StepSelectionListener,
        DMXControl_GridPanTilt.ToggleViewListener
{
    /**
     * Control that shows the "From" value; refresh replaces it whenever the first selected step's
     * control description ID differs from this component's own.
     */
    private DMXControlComponent              m_DMXControlComponent_Start;                      // Reference
    /**
     * Raw start values read from the start control, one entry per control dimension in
     * control-object order; the list object is replaced by what getValuesForDMXEffect returns.
     */
    private ArrayList<Double>                m_Values_Start;
    /**
     * Start values divided by each dimension's maximum; refresh sizes this list to the dimension
     * count, and fillStepPanel uses its size to decide how many dimensions get a random value.
     */
    private ArrayList<Double>                m_NormedValues_Start;
    /**
     * Control that shows the "To" value; it is created, replaced and shown under the same rules as
     * the start control.
     */
    private DMXControlComponent              m_DMXControlComponent_End;                        // Reference
    /**
     * Raw end values in the same flat dimension order as the start values.
     */
    private ArrayList<Double>                m_Values_End;
    /**
     * End values divided by each dimension's maximum; paired index by index with the normed start
     * values when random values are drawn.
     */
    private ArrayList<Double>                m_NormedValues_End;
    /**
     * Function panel whose selected steps are read and filled; this panel is registered as its
     * step selection listener while the reference is held.
     */
    private DMXEffect_FunctionPanel          m_DMXEffect_FunctionPanel;                        // Reference
    /**
     * Source of the random factors in [0, 1); fillStepPanels_Selected creates a new instance on
     * every Randomize press.
     */
    private SecureRandom                     m_Random;
    private javax.swing.JButton jButton_RandomizeSteps;
    private javax.swing.JLabel jLabel_Remark;
    private javax.swing.JLabel jLabel_ValueEnd;
    private javax.swing.JLabel jLabel_ValueStart;
    private javax.swing.JPanel jPanel_Buttons;
    private javax.swing.JPanel jPanel_ValueEnd;
    private javax.swing.JPanel jPanel_ValueStart;
    
    /**
     * Creates an unattached panel; until setDMXEffect_FunctionPanel is called, no controls are
     * built and the button does nothing.
     */
    public DMXEffect_Randomizer_JPanel()
    {
        // Members are set first so the value lists exist before any listener can call into refresh
        // or the change handlers.
        initMembers();
        initComponents();
        // Runs after initComponents because it configures the button created there.
        initComponentsFurther();
        LiveLanguage.addLanguageListener(this, null);
    }

    private void initMembers()
    {
        m_DMXControlComponent_Start  = null;
        m_DMXControlComponent_End    = null;
        m_DMXEffect_FunctionPanel    = null;
        m_Values_Start               = new ArrayList<>();
        m_Values_End                 = new ArrayList<>();
        m_NormedValues_Start          = new ArrayList<>();
        m_NormedValues_End            = new ArrayList<>();
        m_Random                     = new SecureRandom();
    }
    
    /**
     * Lays the panel out on a GridBagLayout: the remark spans both columns of row 1, the start and
     * end panels sit in columns 0 and 1 of that same row, and the button panel spans row 2. The
     * remark shares its cells with the value panels, so refresh shows either the remark or the
     * labels and controls inside those panels.
     */
    private void initComponents()
    {
        
        jLabel_Remark = new javax.swing.JLabel();
        jPanel_ValueStart = new javax.swing.JPanel();
        jLabel_ValueStart = new javax.swing.JLabel();
        jPanel_ValueEnd = new javax.swing.JPanel();
        jLabel_ValueEnd = new javax.swing.JLabel();
        jPanel_Buttons = new javax.swing.JPanel();
        jButton_RandomizeSteps = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());


        jLabel_Remark.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Default remark text shown while nothing is selected; the NOI18N marker keeps the string
        // out of generated translation bundles.
        jLabel_Remark.setText("Please select steps in the dmx effect"); // NOI18N
        jLabel_Remark.setToolTipText("");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jLabel_Remark, gridBagConstraints);

        // Row 0 of this inner panel holds the "From" label; row 1 stays free for the start control
        // that refresh inserts.
        jPanel_ValueStart.setLayout(new java.awt.GridBagLayout());

        jLabel_ValueStart.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_ValueStart.setText("From");
        jLabel_ValueStart.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_ValueStart.add(jLabel_ValueStart, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Three-pixel insets on every side keep the two value panels apart from each other and
        // from the panel edges.
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_ValueStart, gridBagConstraints);

        // Same structure as the start panel: the "To" label in row 0, the end control added later
        // in row 1.
        jPanel_ValueEnd.setLayout(new java.awt.GridBagLayout());

        jLabel_ValueEnd.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_ValueEnd.setText("To");
        jLabel_ValueEnd.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_ValueEnd.add(jLabel_ValueEnd, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_ValueEnd, gridBagConstraints);

        // The button panel uses default constraints, so the single button stays at its preferred
        // size and is centred in the row.
        jPanel_Buttons.setLayout(new java.awt.GridBagLayout());

        jButton_RandomizeSteps.setText("Randomize"); // NOI18N
        jButton_RandomizeSteps.setToolTipText("");
        // Forwards button clicks to the handler so the randomizing logic lives in a named method.
        jButton_RandomizeSteps.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RandomizeStepsActionPerformed(evt);
            }
        });
        jPanel_Buttons.add(jButton_RandomizeSteps, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_Buttons, gridBagConstraints);
    }

    private void initComponentsFurther()
    {
        // Attaches the shared popup tooltip menu returned by PopUpToolTip.getSelfReference to the
        // Randomize button.
        jButton_RandomizeSteps.setComponentPopupMenu(SwingToolTipPackage.PopUpToolTip.getSelfReference());
    }
    
    /**
     * Button handler: every press fills all currently selected steps with new random values.
     */
    private void jButton_RandomizeStepsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_RandomizeStepsActionPerformed
    {//GEN-HEADEREND:event_jButton_RandomizeStepsActionPerformed
        fillStepPanels_Selected();
    }//GEN-LAST:event_jButton_RandomizeStepsActionPerformed


    /**
     * Attaches the panel to a function panel, or detaches it when given null. Passing the instance
     * already held returns at once without a refresh; otherwise the listener registration moves
     * from the old panel to the new one before the controls are rebuilt.
     */
    public void setDMXEffect_FunctionPanel(DMXEffect_FunctionPanel p_DMXEffect_FunctionPanel)
    {
        if(m_DMXEffect_FunctionPanel == p_DMXEffect_FunctionPanel) return;

        // The old panel is unsubscribed before the reference is overwritten, because afterwards
        // there is no way left to reach it.
        if(m_DMXEffect_FunctionPanel != null) m_DMXEffect_FunctionPanel.removeStepSelectionListener(this);
        m_DMXEffect_FunctionPanel = p_DMXEffect_FunctionPanel;

        if(m_DMXEffect_FunctionPanel != null) m_DMXEffect_FunctionPanel.addStepSelectionListener(this);

        // Rebuilds the view for the new panel; with null it falls into the no-selection branch of
        // refresh and shows the remark.
        refresh();
    }

    /**
     * Synchronises the whole view with the function panel's current selection: it hides everything
     * and shows the remark when there is nothing to work on, otherwise it makes sure both controls
     * match the first selected step's control type, loads the stored randomizer values into them
     * and recomputes the normed values.
     */
    private void refresh()
    {
        // Reads the field once into a local so the checks and the calls below all use the same
        // panel reference.
        DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = m_DMXEffect_FunctionPanel;

        // With no panel or an empty selection, the button is disabled and both labels and existing
        // controls are hidden so that only the remark remains visible.
        if(o_DMXEffect_FunctionPanel == null || o_DMXEffect_FunctionPanel.getSelectedStepPanelCount() <= 0)
        {
            jButton_RandomizeSteps.setEnabled(false);

            jLabel_ValueStart.setVisible(false);
            if(m_DMXControlComponent_Start != null) m_DMXControlComponent_Start.setVisible(false);

            jLabel_ValueEnd.setVisible(false);
            if(m_DMXControlComponent_End != null) m_DMXControlComponent_End.setVisible(false);

            jLabel_Remark.setVisible(true);

            return;
        }

        jLabel_Remark.setVisible(false);

        DMXEffect_FunctionRowPanel.StepPanel o_StepPanel;

        // Get info from first step panel
        jLabel_ValueStart.setVisible(true);
        jLabel_ValueEnd.setVisible(true);

        // Only the first selected step decides the control type, and with it the dimension count,
        // for both the start and the end control.
        o_StepPanel = o_DMXEffect_FunctionPanel.getSelectedStepPanel(0);
        // A null first step ends the refresh after the labels were made visible, leaving the
        // button in whatever enabled state it had before.
        if(o_StepPanel == null) return;

        DMXControlComponent.DMXControlType o_DMXControlType = o_StepPanel.getDMXControlType();

        // Total dimension count is the sum over all control types; for example, two control types
        // with 2 and 1 dimensions give 3 value slots.
        int intDimensionCount = 0;

        for(int intControl = 0; intControl < o_DMXControlType.getControlTypeCount(); intControl++)
        {
            DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControl);
            if(o_ControlType != null) intDimensionCount += o_ControlType.getControlDimensionTypeCount();
        }

        // The lists are reset to zeros only when the dimension count changes, so values from a
        // selection with the same shape stay in place until the next normalisation overwrites
        // them.
        if(m_NormedValues_Start.size() != intDimensionCount)
        {
            m_NormedValues_Start.clear();
            m_Values_Start.clear();
            for(int intValue = 0; intValue < intDimensionCount; intValue++)
            {
                m_NormedValues_Start.add(0.0);
                m_Values_Start.add(0.0);
            }
        }

        // The end lists are checked separately, so each side is resized on its own.
        if(m_NormedValues_End.size() != intDimensionCount)
        {
            m_NormedValues_End.clear();
            m_Values_End.clear();
            for(int intValue = 0; intValue < intDimensionCount; intValue++)
            {
                m_NormedValues_End.add(0.0);
                m_Values_End.add(0.0);
            }
        }

        // Start value -------------------------------------------------------------------------------------------

        // Delivering of remark and start value as a DMXControlComponent -----------------------------------------
        if(    m_DMXControlComponent_Start == null
            || m_DMXControlComponent_Start.getDMXControlType().getDMXControlDescription().getID().equals
               (o_DMXControlType.getDMXControlDescription().getID()) == false
           )
        {
            // The outgoing component gets every listener removed that was added below, so a stale
            // component can no longer send events into this panel once it has been taken out of
            // the layout.
            if(m_DMXControlComponent_Start != null)
            {
                if(m_DMXControlComponent_Start instanceof DMXControl_GridPanTilt)
                {
                    DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) m_DMXControlComponent_Start;
                    o_DMXControl_GridPanTilt.removeVirtualManuallyChangeListener(this);
                    o_DMXControl_GridPanTilt.removeToggleViewListener(this);
                } // if
                m_DMXControlComponent_Start.removeManuallyChangeListener(this);

                m_DMXControlComponent_Start.setVisible(false);
                jPanel_ValueStart.remove(m_DMXControlComponent_Start);
            } // if

            // Builds a fresh control from a link-free copy of the step's control type, so the
            // step's own type object is not handed to the preview control; settings are disabled
            // on it.
            m_DMXControlComponent_Start = DMXControlComponent.loadDMXControlComponent(o_DMXControlType.copyWithoutLinks());
            m_DMXControlComponent_Start.setEnableSettings(false);

            m_DMXControlComponent_Start.addManuallyChangeListener(this);

            // Places the control in row 1 under the "From" label; a pan/tilt grid stretches both
            // ways to give the grid room, other controls stretch only vertically.
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 1;
            if(m_DMXControlComponent_Start instanceof DMXControl_GridPanTilt)
                o_GridBagConstraints.fill = GridBagConstraints.BOTH;
            else
                o_GridBagConstraints.fill = GridBagConstraints.VERTICAL;
            o_GridBagConstraints.weightx = 1;
            o_GridBagConstraints.weighty = 1;
            jPanel_ValueStart.add(m_DMXControlComponent_Start, o_GridBagConstraints);

            // Pan/tilt grids also report virtual grid edits and view toggles, so this panel
            // subscribes to those in addition to the plain manual change event.
            if(m_DMXControlComponent_Start instanceof DMXControl_GridPanTilt)
            {
                DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) m_DMXControlComponent_Start;
                o_DMXControl_GridPanTilt.addVirtualManuallyChangeListener(this);
                o_DMXControl_GridPanTilt.addToggleViewListener(this);
            } // if
        } // if

        // Made visible even when reused, because the no-selection branch above may have hidden it.
        m_DMXControlComponent_Start.setVisible(true);

        // Chooses which stored values to load: in the virtual grid view the virtual coordinates go
        // through checkPanTilt_VirtualGridAreas first, otherwise the plain randomizer values are
        // set directly.
        if(m_DMXControlComponent_Start instanceof DMXControl_GridPanTilt)
        {
            DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) m_DMXControlComponent_Start;

            if(o_DMXControl_GridPanTilt.isVirtual_PanTilt_Visible())
            {
                checkPanTilt_VirtualGridAreas
                (
                    o_DMXControl_GridPanTilt,   m_DMXEffect_FunctionPanel.getRandomizerVirtualValues_Start()
                );
            } // if
            else
                o_DMXControl_GridPanTilt.setValuesByDMXEffect(m_DMXEffect_FunctionPanel.getRandomizerValues_Start());
        } // if
        else
            m_DMXControlComponent_Start.setValuesByDMXEffect(m_DMXEffect_FunctionPanel.getRandomizerValues_Start());



        // End value ---------------------------------------------------------------------------------------------

        // Delivering of remark and end value as a DMXControlComponent -------------------------------------------
        if(    m_DMXControlComponent_End == null
            || m_DMXControlComponent_End.getDMXControlType().getDMXControlDescription().getID().equals
               (o_DMXControlType.getDMXControlDescription().getID()) == false
           )
        {
            // Same replacement rule as for the start control: all listeners are removed and the
            // component is taken out of the end panel before a new one is created.
            if(m_DMXControlComponent_End != null)
            {
                if(m_DMXControlComponent_End instanceof DMXControl_GridPanTilt)
                {
                    DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) m_DMXControlComponent_End;
                    o_DMXControl_GridPanTilt.removeVirtualManuallyChangeListener(this);
                    o_DMXControl_GridPanTilt.removeToggleViewListener(this);
                } // if

                m_DMXControlComponent_End.removeManuallyChangeListener(this);

                m_DMXControlComponent_End.setVisible(false);
                jPanel_ValueEnd.remove(m_DMXControlComponent_End);
            } // if

            // The end control is built from its own link-free copy, independent of the start
            // control's copy.
            m_DMXControlComponent_End = DMXControlComponent.loadDMXControlComponent(o_DMXControlType.copyWithoutLinks());
            m_DMXControlComponent_End.setEnableSettings(false);

            m_DMXControlComponent_End.addManuallyChangeListener(this);

            // Same placement as the start control, but inside the end panel under the "To" label.
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 1;
            if(m_DMXControlComponent_End instanceof DMXControl_GridPanTilt)
                o_GridBagConstraints.fill = GridBagConstraints.BOTH;
            else
                o_GridBagConstraints.fill = GridBagConstraints.VERTICAL;
            o_GridBagConstraints.weightx = 1;
            o_GridBagConstraints.weighty = 1;
            jPanel_ValueEnd.add(m_DMXControlComponent_End, o_GridBagConstraints);

            // Registers the pan/tilt specific listeners that the removal branch above expects to
            // find on a grid component.
            if(m_DMXControlComponent_End instanceof DMXControl_GridPanTilt)
            {
                DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) m_DMXControlComponent_End;
                o_DMXControl_GridPanTilt.addVirtualManuallyChangeListener(this);
                o_DMXControl_GridPanTilt.addToggleViewListener(this);
            } // if
        } // if

        // Shown again in case the no-selection branch hid it earlier.
        m_DMXControlComponent_End.setVisible(true);

        // Loads the end values by the same rule as the start values: virtual coordinates through
        // the area check, plain values directly.
        if(m_DMXControlComponent_End instanceof DMXControl_GridPanTilt)
        {
            DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) m_DMXControlComponent_End;

            if(o_DMXControl_GridPanTilt.isVirtual_PanTilt_Visible())
            {
                checkPanTilt_VirtualGridAreas
                (
                    o_DMXControl_GridPanTilt,   m_DMXEffect_FunctionPanel.getRandomizerVirtualValues_End()
                );
            } // if
            else
                o_DMXControl_GridPanTilt.setValuesByDMXEffect(m_DMXEffect_FunctionPanel.getRandomizerValues_End());
        } // if
        else
            m_DMXControlComponent_End.setValuesByDMXEffect(m_DMXEffect_FunctionPanel.getRandomizerValues_End());

        // Normed values are computed only after both controls hold their loaded values, so both
        // lists describe what is on screen.
        calculateStartEnd_NormedValues();

        // The button is enabled only after a successful rebuild of both controls.
        jButton_RandomizeSteps.setEnabled(true);
    }

    /**
     * Prepares stored virtual pan/tilt coordinates for display. Each grid area of the given
     * control is marked complete unless, for some selected step's device, the area with the same
     * sort ID is a disabled stage area. Disabled areas are also dropped from the list of areas
     * containing the point, and when no area containing the point remains, the grid may move the
     * point into an area. The resulting coordinates are then set on the control.
     */
    private void checkPanTilt_VirtualGridAreas
    (
        DMXControl_GridPanTilt p_DMXControl_GridPanTilt,
        ArrayList<Double>    p_VirtualValues
    )
    {
        if(p_DMXControl_GridPanTilt == null)
            return;

        ArrayList<JControlGrid.GridArea> o_GridAreas = null;

        DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = m_DMXEffect_FunctionPanel;
        if(o_DMXEffect_FunctionPanel == null)
            return;

        // Only a two-element list is treated as an (x, y) point; any other size skips the
        // intersection lookup and leaves o_GridAreas null.
        if(    p_VirtualValues != null
            && p_VirtualValues.size() == 2)
        {
            o_GridAreas = p_DMXControl_GridPanTilt.getJControlGridVirtual().getGridAreasWithIntersection(
                                                                               p_VirtualValues.get(0), p_VirtualValues.get(1));
        } // if

        // Every area of this control's virtual grid is checked against every selected step's
        // device.
        for(int intGridArea = 0; intGridArea < p_DMXControl_GridPanTilt.getJControlGridVirtual().getGridAreaCount(); intGridArea++)
        {
            JControlGrid.GridArea o_GridArea = null;

            o_GridArea = p_DMXControl_GridPanTilt.getJControlGridVirtual().getGridArea(intGridArea);
            if(o_GridArea != null)
            {
                // Starts as complete; a single selected device with a disabled matching stage area
                // is enough to clear the flag.
                o_GridArea.setComplete(true);

                for(int intStep = 0;
                        intStep < o_DMXEffect_FunctionPanel.getSelectedStepPanelCount();
                        intStep++)
                {
                    DMXEffect_FunctionRowPanel.StepPanel o_StepPanel = o_DMXEffect_FunctionPanel.getSelectedStepPanel(intStep);
                    if(o_StepPanel != null)
                    {
                        DMXDevice o_DMXDevice = o_StepPanel.getDMXDevice();
                        if(o_DMXDevice != null)
                        {
                            DMXControlComponent o_DeviceDMXControlComponent = null;
                            // Each device is asked for its first control component with the effect
                            // function's description ID, the same lookup the fill methods use.
                            o_DeviceDMXControlComponent = o_DMXDevice.getDMXControlComponentByDescriptionFirst
                                                          (
                                                            m_DMXEffect_FunctionPanel.getDMXEffect_Function().getDMXControlDescriptionID()
                                                          );
                            // A device without such a component ends the whole method, so the
                            // virtual values are not applied to the control in that case.
                            if(o_DeviceDMXControlComponent == null)
                                return;

                            // The device's component is taken to be a pan/tilt grid, matching the
                            // grid type being checked.
                            DMXControl_GridPanTilt o_DeviceDMXControl_GridPanTilt = (DMXControl_GridPanTilt) o_DeviceDMXControlComponent;
                            JControlGrid.GridArea o_DeviceGridArea = null;

                            // Areas are matched across grids by sort ID rather than by list index,
                            // so the device's grid and this control's grid can list their areas in
                            // different orders.
                            o_DeviceGridArea = o_DeviceDMXControl_GridPanTilt.getJControlGridVirtual().getGridAreaBySortID(o_GridArea.getSortID());
                            DMXControl_GridPanTilt_DeviceSettings.StageArea o_StageArea
                               = (DMXControl_GridPanTilt_DeviceSettings.StageArea) o_DeviceGridArea.getAreaObject();
                            if(    o_StageArea != null
                                && o_StageArea.getEnabled() == false)
                            {
                                o_GridArea.setComplete(false);

                                // Removing the area from the intersection list means a point lying
                                // only in disabled areas ends up with an empty list below.
                                if(o_GridAreas != null) o_GridAreas.remove(o_GridArea);
                            } // if
                        } // if
                    } // if
                } // for
            } // if
        } // for

        // When the point lies in no remaining area, checkValuesInAreas may return a replacement
        // point; the list is updated in place, so the caller's list holds the new coordinates
        // afterwards.
        if(    (    o_GridAreas == null
                 || o_GridAreas.size() <= 0                              )
            && p_VirtualValues != null
            && p_VirtualValues.size() == 2)
        {
            Point2D o_Point2D = null;
            o_Point2D = p_DMXControl_GridPanTilt.getJControlGridVirtual().checkValuesInAreas(
                                                                  p_VirtualValues.get(0), p_VirtualValues.get(1));
            if(o_Point2D != null)
            {
                p_VirtualValues.set(0, o_Point2D.getX());
                p_VirtualValues.set(1, o_Point2D.getY());
            } // if
        } // if

        // Applies the possibly adjusted coordinates to the control in every case that reaches this
        // line, including when no adjustment was made.
        p_DMXControl_GridPanTilt.setVirtualValuesByDMXEffect(p_VirtualValues);
    }

    /**
     * Keeps both pan/tilt controls in the same view: toggling one sets the other to the same grid
     * visibility, then refresh reloads values suited to the new view.
     */
    @Override
    public void eventToggleView(DMXControl_GridPanTilt p_DMXControl_GridPanTilt, boolean p_VirtualGridVisible)
    {
        if(p_DMXControl_GridPanTilt == m_DMXControlComponent_Start)
        {
            ((DMXControl_GridPanTilt) m_DMXControlComponent_End).setVirtual_PanTilt_Visible(p_VirtualGridVisible);
        } // if
        else
        {
            ((DMXControl_GridPanTilt) m_DMXControlComponent_Start).setVirtual_PanTilt_Visible(p_VirtualGridVisible);
        } // else

        // Refresh is needed because the choice between virtual and plain randomizer values depends
        // on the view just switched.
        refresh();
    }
    
    /**
     * Reads the current values from both controls and divides each by its dimension's maximum.
     * Values are walked in control-object then dimension order with one flat index; for example, a
     * value of 127.5 with a maximum of 255 gives 0.5. A maximum of zero or less gives 0 instead of
     * a division, and writing stops once the value list is exhausted.
     */
    private void calculateStartEnd_NormedValues()
    {
        DMXControlComponent o_DMXControlComponent = null;

        o_DMXControlComponent = m_DMXControlComponent_Start;
        if(o_DMXControlComponent != null)
        {
            if(o_DMXControlComponent instanceof DMXControl_GridPanTilt)
            {
                DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) o_DMXControlComponent;

                // In the virtual grid view the virtual coordinates are read instead of the plain
                // values; the existing list is passed in and the returned list replaces the field.
                if(o_DMXControl_GridPanTilt.isVirtual_PanTilt_Visible()) m_Values_Start = o_DMXControl_GridPanTilt.getVirtualValuesForDMXEffect(m_Values_Start);
                else m_Values_Start = o_DMXControlComponent.getValuesForDMXEffect(m_Values_Start);
            } // if
            else m_Values_Start = o_DMXControlComponent.getValuesForDMXEffect(m_Values_Start);

            // Calculate normed values --------------------------------------------------------------------------------
            ControlObject o_ControlObject = null;

            // Flat index across all control objects, so the second object's first dimension
            // follows right after the first object's last dimension.
            int intValue = 0;
            for(int intControl = 0; intControl < o_DMXControlComponent.getControlObjectCount(); intControl++)
            {
                o_ControlObject = o_DMXControlComponent.getControlObject(intControl);
                if(o_ControlObject != null)
                {
                    for(int intDimaension = 0; intDimaension < o_ControlObject.getControlDimensionCount(); intDimaension++)
                    {
                        // Dimensions beyond the number of read values are skipped without
                        // advancing the index.
                        if(intValue < m_Values_Start.size())
                        {
                            double doubleDimensionMaxValue = o_DMXControlComponent.getValueMaximum(intControl, intDimaension);

                            double doubleValueNormed;
                            // Guards against division by zero or a negative maximum; such
                            // dimensions always norm to 0.
                            if (doubleDimensionMaxValue <= 0)
                            {
                                doubleValueNormed = 0;
                            }
                            else
                            {
                                doubleValueNormed = m_Values_Start.get(intValue) / doubleDimensionMaxValue;
                            } // else

                            // Overwrites in place; the normed list was sized to the dimension
                            // count by refresh.
                            m_NormedValues_Start.set(intValue, doubleValueNormed);
                            intValue++;
                        } // if
                    } // for
                } // if
            } // for
        } // if

        // The end side uses the same steps as the start side, but on the end control and the end
        // lists.
        o_DMXControlComponent = m_DMXControlComponent_End;
        if(o_DMXControlComponent != null)
        {
            if(o_DMXControlComponent instanceof DMXControl_GridPanTilt)
            {
                DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) o_DMXControlComponent;

                // Same view-dependent choice as for the start control: virtual coordinates in the
                // grid view, plain values otherwise.
                if(o_DMXControl_GridPanTilt.isVirtual_PanTilt_Visible()) m_Values_End = o_DMXControl_GridPanTilt.getVirtualValuesForDMXEffect(m_Values_End);
                else m_Values_End = o_DMXControlComponent.getValuesForDMXEffect(m_Values_End);
            } // if
            else m_Values_End = o_DMXControlComponent.getValuesForDMXEffect(m_Values_End);

            // Calculate normed values --------------------------------------------------------------------------------
            ControlObject o_ControlObject = null;

            // Restarts the flat index at 0 for the end control's own dimension sequence.
            int intValue = 0;
            for(int intControl = 0; intControl < o_DMXControlComponent.getControlObjectCount(); intControl++)
            {
                o_ControlObject = o_DMXControlComponent.getControlObject(intControl);
                if(o_ControlObject != null)
                {
                    for(int intDimaension = 0; intDimaension < o_ControlObject.getControlDimensionCount(); intDimaension++)
                    {
                        if(intValue < m_Values_End.size())
                        {
                            double doubleDimensionMaxValue = o_DMXControlComponent.getValueMaximum(intControl, intDimaension);

                            double doubleValueNormed;
                            if (doubleDimensionMaxValue <= 0)
                            {
                                doubleValueNormed = 0;
                            }
                            else
                            {
                                // For example, an end value of 64 with a maximum of 128 is stored
                                // as 0.5.
                                doubleValueNormed = m_Values_End.get(intValue) / doubleDimensionMaxValue;
                            } // else

                            m_NormedValues_End.set(intValue, doubleValueNormed);
                            intValue++;
                        } // if
                    } // for
                } // if
            } // for

        } // if
    }

    /* This overwritten function is a DMXControlComponent.ManuallyChangeListener. This event
     * happens on changing of a fader or wheel or something like that which controls a value.
     */   
    @Override
    public void eventManuallyChanged(DMXControlComponent p_DMXControlComponent)
    {
        // Both normed lists are recomputed whichever side changed, then only the changed side's
        // raw values are stored in the function panel, under the virtual or the plain setter
        // depending on the current view.
        if(p_DMXControlComponent == m_DMXControlComponent_Start)
        {
            calculateStartEnd_NormedValues();

            if(m_DMXEffect_FunctionPanel != null)
            {
                if(m_DMXControlComponent_Start instanceof DMXControl_GridPanTilt)
                {
                    DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) m_DMXControlComponent_Start;

                    if(o_DMXControl_GridPanTilt.isVirtual_PanTilt_Visible()) m_DMXEffect_FunctionPanel.setRandomizerVirtualValues_Start(m_Values_Start);
                    else m_DMXEffect_FunctionPanel.setRandomizerValues_Start(m_Values_Start);
                } // if
                else m_DMXEffect_FunctionPanel.setRandomizerValues_Start(m_Values_Start);
            } // if
        } // if
        else if(p_DMXControlComponent == m_DMXControlComponent_End)
        {
            // End change: same recomputation, then the end values are stored under the setter that
            // matches the end control's view.
            calculateStartEnd_NormedValues();

            if(m_DMXEffect_FunctionPanel != null)
            {
                if(m_DMXControlComponent_End instanceof DMXControl_GridPanTilt)
                {
                    DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) m_DMXControlComponent_End;

                    if(o_DMXControl_GridPanTilt.isVirtual_PanTilt_Visible()) m_DMXEffect_FunctionPanel.setRandomizerVirtualValues_End(m_Values_End);
                    else m_DMXEffect_FunctionPanel.setRandomizerValues_End(m_Values_End);
                } // if
                else m_DMXEffect_FunctionPanel.setRandomizerValues_End(m_Values_End);
            } // if
        } // else
    }

    /* This function is a DMXControl_GridPanTilt.VirtualManuallyChangeListener for the GridPanTilt component.
     * This event happens on changing of a fader or wheel or something like that which controls a value.
     */
    @Override
    public void eventVirtualManuallyChanged(DMXControlComponent p_DMXControlComponent)
    {
        // Events from anything that is not a pan/tilt grid are ignored, because the handling below
        // depends on the grid's view state.
        if(p_DMXControlComponent == null) return;
        if(p_DMXControlComponent instanceof DMXControl_GridPanTilt == false) return;
        DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) p_DMXControlComponent;

        // Same write-back as for a plain manual change, but the view check uses the component that
        // sent the event.
        if(p_DMXControlComponent == m_DMXControlComponent_Start)
        {
            calculateStartEnd_NormedValues();

            if(o_DMXControl_GridPanTilt.isVirtual_PanTilt_Visible())
                m_DMXEffect_FunctionPanel.setRandomizerVirtualValues_Start(m_Values_Start);
            else
                m_DMXEffect_FunctionPanel.setRandomizerValues_Start(m_Values_Start);
        } // if
        else if(p_DMXControlComponent == m_DMXControlComponent_End)
        {
            // End grid change: recompute the normed values and store the end values under the
            // setter matching that grid's view.
            calculateStartEnd_NormedValues();

            if(o_DMXControl_GridPanTilt.isVirtual_PanTilt_Visible())
                m_DMXEffect_FunctionPanel.setRandomizerVirtualValues_End(m_Values_End);
            else
                m_DMXEffect_FunctionPanel.setRandomizerValues_End(m_Values_End);
        } // if
    }

    /**
     * Randomize entry point: a fresh random source is created, then the 2D pan/tilt path is used
     * when both controls show the virtual grid, otherwise each selected step is filled dimension
     * by dimension.
     */
    private void fillStepPanels_Selected()
    {
        DMXEffect_FunctionRowPanel.StepPanel o_StepPanel;

        DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = m_DMXEffect_FunctionPanel;
        if(o_DMXEffect_FunctionPanel == null) return;

        m_Random = new SecureRandom();

        // The casts run only after the description ID is "pantilt" and the first view check
        // passes, because the conditions are evaluated left to right and stop at the first false
        // one.
        if(    m_DMXControlComponent_Start.getDMXControlDescriptionID().equals("pantilt")
            && ((DMXControl_GridPanTilt) m_DMXControlComponent_Start).isVirtual_PanTilt_Visible()
            && ((DMXControl_GridPanTilt) m_DMXControlComponent_End).isVirtual_PanTilt_Visible())
        {
            fillStepPanels_PanTilt();
        } // if
        else
        {
            // Each selected step is filled independently with its own random draws; null entries
            // are skipped.
            for(int intStepPanel = 0;
                    intStepPanel < o_DMXEffect_FunctionPanel.getSelectedStepPanelCount();
                    intStepPanel++)
            {
                o_StepPanel = o_DMXEffect_FunctionPanel.getSelectedStepPanel(intStepPanel);
                if(o_StepPanel != null)
                {
                    fillStepPanel
                    (
                        o_StepPanel
                    );
                } // if
            } // for
        } // else
    }

    /**
     * Fills one step with one random value per dimension of its device's matching control. Each
     * value is drawn uniformly between the lower and higher normed bound and then scaled by that
     * device's own maximum, so devices with different ranges get proportional results. Example:
     * bounds 0.6 and 0.2 are ordered to 0.2..0.6, a random factor of 0.5 gives 0.4, and a maximum
     * of 255 gives 102.0.
     */
    private void fillStepPanel
    (
        DMXEffect_FunctionRowPanel.StepPanel p_StepPanel
    )
    {
        if(p_StepPanel == null) return;
        ArrayList<Double>    o_Values               = new ArrayList<>();
        DMXControlComponent                 o_DMXControlComponent  = null;
        double                              doubleMaxValue;
        double                              doubleValueResult;
        double                              doubleNormedValue_Start;
        double                              doubleNormedValue_End;

        // Steps without a device, or whose device lacks a component with the effect's description
        // ID, are left unchanged.
        DMXDevice o_DMXDevice = p_StepPanel.getDMXDevice();
        if(o_DMXDevice == null) return;
        o_DMXControlComponent = o_DMXDevice.getDMXControlComponentByDescriptionFirst
        (
            m_DMXEffect_FunctionPanel.getDMXEffect_Function().getDMXControlDescriptionID()
        );
        if(o_DMXControlComponent == null) return;

        // Calculate random values between the normed start and end values ----------------------------------------
        ControlObject o_ControlObject = null;

        // Flat dimension index matching the order used when the normed lists were filled.
        int intValue = 0;
        for(int intControl = 0; intControl < o_DMXControlComponent.getControlObjectCount(); intControl++)
        {
            o_ControlObject = o_DMXControlComponent.getControlObject(intControl);
            // A null control object ends the method before setValues, so the step keeps its old
            // values.
            if(o_ControlObject == null)return;

            for(int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++)
            {
                // Dimensions beyond the normed list's size get no value, so o_Values can be
                // shorter than the device's total dimension count.
                if(intValue < m_NormedValues_Start.size())
                {
                    doubleMaxValue = o_DMXControlComponent.getValueMaximum(intControl, intDimension);

                    // Bounds are ordered so that start is the lower one; when both are equal the
                    // result is that same value whatever the random factor is.
                    if(    m_NormedValues_Start.get(intValue) < m_NormedValues_End.get(intValue))
                    {
                        doubleNormedValue_Start = m_NormedValues_Start.get(intValue);
                        doubleNormedValue_End   = m_NormedValues_End.get(intValue);
                    } // if
                    else
                    {
                        doubleNormedValue_Start = m_NormedValues_End.get(intValue);
                        doubleNormedValue_End   = m_NormedValues_Start.get(intValue);
                    } // else

                    // nextDouble lies in [0, 1), so the result lies in [lower, higher) in normed
                    // units.
                    doubleValueResult = doubleNormedValue_Start + (doubleNormedValue_End - doubleNormedValue_Start) * m_Random.nextDouble();
                    doubleValueResult *= doubleMaxValue;

                    o_Values.add(doubleValueResult);
                    intValue++;
                } // if
            }
        }

        // The whole list is handed to the step at once, after all dimensions were processed.
        p_StepPanel.setValues(o_Values);
    }

    /*
    .                                                  o_GridAreas_Start
    .                              +-----------------+  +-----------------+
    .                              |                 |  |  ================
    .                              |                 |  |  ================ 2
    .                              +-----------------+  +-----------------+
    .  o_GridAreas_End
    .  +-----------------+
    .  +-----------------+ 4
    .  ======             |
    .  ======             |
    .  +-----------------+
    .
    .  A random point must be found inside the rectangle created by arrays.
    .  Array o_GridAreas_Start or o_GridAreas_End can be multiple areas. Every
    .  Area must be touched by the link. In the example here the following areas
    .  must be touched:
    .  o_GridAreas_Start: 2
    .  o_GridAreas_End:   4
    .  But it could be:
    .  o_GridAreas_Start: 1,3,5 for example or
    .  o_GridAreas_End:   2,3
    .
    .  If the board is smilar (not different sizes) or only one board than the array
    .  o_GridAreas_Start or o_GridAreas_End will only have each one element.
    .
    .  Besides the board must be ceckt whether the touched stageArea is enabled
    .  at all.
    */
    private void fillStepPanels_PanTilt()
    {
        // Takes each control's current virtual grid position, finds the grid areas containing it
        // and passes both sets with the points to fillStepPanel_PanTilt for every selected step.
        // Nothing is filled unless both points lie in at least one area.
        DMXControl_GridPanTilt                o_DMXControl_GridPanTilt;

        Point2D                               o_Point2D_Coordinates_Start = null;
        ArrayList<JControlGrid.GridArea>      o_GridAreas_Start     = null;
        Point2D                               o_Point2D_Coordinates_End   = null;
        ArrayList<JControlGrid.GridArea>      o_GridAreas_End       = null;

        DMXEffect_FunctionRowPanel.StepPanel  o_StepPanel;

        DMXEffect_FunctionPanel               o_DMXEffect_FunctionPanel = m_DMXEffect_FunctionPanel;

        if(o_DMXEffect_FunctionPanel == null) return;
        // Returns unless the start control has the "pantilt" description ID, which also guards the
        // casts that follow.
        if(m_DMXControlComponent_Start.getDMXControlDescriptionID().equals("pantilt") == false)
            return;

        o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) m_DMXControlComponent_Start;
        // The point and its areas are read only in the virtual grid view; otherwise they stay null
        // and the emptiness check below returns.
        if(o_DMXControl_GridPanTilt.isVirtual_PanTilt_Visible())
        {
            o_Point2D_Coordinates_Start = new Point2D.Double
            (
                o_DMXControl_GridPanTilt.getVirtualControlGrid().getValue_X(),
                o_DMXControl_GridPanTilt.getVirtualControlGrid().getValue_Y()
            );

            o_GridAreas_Start = o_DMXControl_GridPanTilt.getJControlGridVirtual().getGridAreasWithIntersection
                                (
                                    o_Point2D_Coordinates_Start.getX(),
                                    o_Point2D_Coordinates_Start.getY()
                                );
        } // if

        // The end control is cast the same way; it has the same control type as the start control,
        // since both come from the first selected step.
        o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) m_DMXControlComponent_End;
        if(o_DMXControl_GridPanTilt.isVirtual_PanTilt_Visible())
        {
            o_Point2D_Coordinates_End = new Point2D.Double
            (
                o_DMXControl_GridPanTilt.getVirtualControlGrid().getValue_X(),
                o_DMXControl_GridPanTilt.getVirtualControlGrid().getValue_Y()
            );

            o_GridAreas_End = o_DMXControl_GridPanTilt.getJControlGridVirtual().getGridAreasWithIntersection
                              (
                                  o_Point2D_Coordinates_End.getX(),
                                  o_Point2D_Coordinates_End.getY()
                              );
        } // if

        // Both points must lie inside at least one grid area, otherwise no step is changed.
        if(    o_GridAreas_Start == null
            || o_GridAreas_Start.size() <= 0
            || o_GridAreas_End == null
            || o_GridAreas_End.size() <= 0
          )
            return;

        for
        (
            int intStepPanel = 0;
            intStepPanel < o_DMXEffect_FunctionPanel.getSelectedStepPanelCount();
            intStepPanel++
        )
        {
            o_StepPanel = o_DMXEffect_FunctionPanel.getSelectedStepPanel(intStepPanel);
            // Null step entries are skipped so the remaining steps are still filled.
            if(o_StepPanel == null) continue;

            fillStepPanel_PanTilt
            (
                o_StepPanel,
                o_GridAreas_Start, o_Point2D_Coordinates_Start,
                o_GridAreas_End, o_Point2D_Coordinates_End
            );
        } // for
    }
    
    /**
     * Draws a random pan/tilt target for one step. For each start and end area, the device's area
     * with the same sort ID is used when it is an enabled stage area: the coordinate is converted
     * into that area's virtual values and shifted by the area's position, widening a bounding box.
     * A uniform point inside the box is then mapped back to the device's linked stage area,
     * converted to angles and stored as the step's two values.
     */
    public void fillStepPanel_PanTilt
    (
        DMXEffect_FunctionRowPanel.StepPanel p_StepPanel,
        ArrayList<JControlGrid.GridArea>     p_GridAreas_Start,
         Point2D                              p_Point2D_Coordinates_Start,
         ArrayList<JControlGrid.GridArea>     p_GridAreas_End,
         Point2D                              p_Point2D_Coordinates_End
    )
    {
        Point2D                               o_Point2D_GridArea    = null;
        DMXControl_GridPanTilt                o_DMXControl_GridPanTilt;
        DMXControl_GridPanTilt_DeviceSettings.StageArea o_StageArea;

        Point2D                               o_RandomVirtualPoint  = null;

        // The sentinels make the first found point set both the minimum and the maximum on each
        // axis.
        double                                doubleMin_X           = Double.MAX_VALUE;
        double                                doubleMax_X           = -Double.MAX_VALUE;
        double                                doubleMin_Y           = Double.MAX_VALUE;
        double                                doubleMax_Y           = -Double.MAX_VALUE;

        boolean                               boolStartFound        = false;
        boolean                               boolEndFound          = false;

        Point2D                               o_AnglesVirtualPoint  = null;
        ArrayList<Double>                     o_Values;

        DMXDevice o_DMXDevice = p_StepPanel.getDMXDevice();
        if(o_DMXDevice == null) return;
        DMXControlComponent o_DMXControlComponent = null;
        o_DMXControlComponent = o_DMXDevice.getDMXControlComponentByDescriptionFirst
                (
                     m_DMXEffect_FunctionPanel.getDMXEffect_Function().getDMXControlDescriptionID()
                );
        if(o_DMXControlComponent == null) return;

        // The device's component is taken to be a pan/tilt grid, as required by the grid-area
        // lookups below.
        o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) o_DMXControlComponent;

        if(    p_GridAreas_Start == null
            || p_GridAreas_Start.size() <= 0
            || p_GridAreas_End == null
            || p_GridAreas_End.size() <= 0
          )
            return;

        for
        (
            int intGridArea = 0;
            intGridArea < p_GridAreas_Start.size();
            intGridArea++
        )
        {
            JControlGrid.GridArea o_GridArea = p_GridAreas_Start.get(intGridArea);

            // Swaps the control's area for the device's area with the same sort ID, so the
            // device's own stage area settings apply.
            o_GridArea = o_DMXControl_GridPanTilt.getJControlGridVirtual().getGridAreaBySortID
                         (
                             o_GridArea.getSortID()
                         );
            o_StageArea = (DMXControl_GridPanTilt_DeviceSettings.StageArea) o_GridArea.getAreaObject();
            if(o_StageArea != null && o_StageArea.getEnabled())
            {
                // Converts the start coordinate into the stage area's virtual values; a null
                // result means the area adds nothing to the box.
                o_Point2D_GridArea = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualValuesFromCoordinate
                (
                    o_Point2D_GridArea, o_StageArea,
                    p_Point2D_Coordinates_Start.getX(), p_Point2D_Coordinates_Start.getY(), false
                );
                if(o_Point2D_GridArea != null)
                {
                    boolStartFound = true;
                    // Adding the area's position moves the point into coordinates shared by all
                    // areas, so points from different areas can be compared in one box.
                    o_Point2D_GridArea.setLocation
                    (
                        o_Point2D_GridArea.getX() + o_StageArea.getPosX(),
                        o_Point2D_GridArea.getY() + o_StageArea.getPosY()
                    );
                    // Example: start points (10, 20) and end points (50, 5) give a box from x 10
                    // to 50 and y 5 to 20.
                    if(o_Point2D_GridArea.getX() > doubleMax_X) doubleMax_X = o_Point2D_GridArea.getX();
                    if(o_Point2D_GridArea.getX() < doubleMin_X) doubleMin_X = o_Point2D_GridArea.getX();
                    if(o_Point2D_GridArea.getY() > doubleMax_Y) doubleMax_Y = o_Point2D_GridArea.getY();
                    if(o_Point2D_GridArea.getY() < doubleMin_Y) doubleMin_Y = o_Point2D_GridArea.getY();
                } // if
            } // if
        } // for
        
        for
        (
            int intGridArea = 0;
            intGridArea < p_GridAreas_End.size();
            intGridArea++
        )
        {
            JControlGrid.GridArea o_GridArea = p_GridAreas_End.get(intGridArea);

            // End areas are resolved to the device's areas by sort ID in the same way as the start
            // areas.
            o_GridArea = o_DMXControl_GridPanTilt.getJControlGridVirtual().getGridAreaBySortID
                         (
                             o_GridArea.getSortID()
                         );
            o_StageArea = (DMXControl_GridPanTilt_DeviceSettings.StageArea) o_GridArea.getAreaObject();
            if(o_StageArea != null && o_StageArea.getEnabled())
            {
                // End coordinates are converted with the same call as the start coordinates, so
                // both sides use one coordinate system.
                o_Point2D_GridArea = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualValuesFromCoordinate
                (
                    o_Point2D_GridArea, o_StageArea,
                    p_Point2D_Coordinates_End.getX(), p_Point2D_Coordinates_End.getY(), false
                );
                if(o_Point2D_GridArea != null)
                {
                    // The end side counts as found only when at least one enabled end area
                    // produced a point.
                    boolEndFound = true;
                    o_Point2D_GridArea.setLocation
                    (
                        o_Point2D_GridArea.getX() + o_StageArea.getPosX(),
                        o_Point2D_GridArea.getY() + o_StageArea.getPosY()
                    );
                    if(o_Point2D_GridArea.getX() > doubleMax_X) doubleMax_X = o_Point2D_GridArea.getX();
                    if(o_Point2D_GridArea.getX() < doubleMin_X) doubleMin_X = o_Point2D_GridArea.getX();
                    if(o_Point2D_GridArea.getY() > doubleMax_Y) doubleMax_Y = o_Point2D_GridArea.getY();
                    if(o_Point2D_GridArea.getY() < doubleMin_Y) doubleMin_Y = o_Point2D_GridArea.getY();
                } // if
            } // if
        } // for
        
    	// Without at least one point from each side the box would not span from start to end, so
    	// the step is left unchanged.
    	if
        (
                boolStartFound == false
            ||  boolEndFound   == false
        ) return;
    	
        // Each axis is drawn independently; with the box above and factors 0.25 and 0.5 the point
        // is (20, 12.5).
        o_RandomVirtualPoint = new Point2D.Double
        (
            doubleMin_X + (doubleMax_X - doubleMin_X) * m_Random.nextDouble(),
            doubleMin_Y + (doubleMax_Y - doubleMin_Y) * m_Random.nextDouble()
        );

        // The int casts truncate toward zero, so (20.7, 12.5) looks up the area at (20, 12).
        o_StageArea = o_DMXControl_GridPanTilt.getStageArea_Linked_ByPos
                      (
                          o_DMXDevice,
                          (int) o_RandomVirtualPoint.getX(), (int) o_RandomVirtualPoint.getY()
                      );
   	
        // A point that falls into no linked stage area leaves the step unchanged.
        if(o_StageArea == null) return;

        // Subtracting the area's position undoes the shift added above and gives coordinates
        // relative to the found area.
        o_RandomVirtualPoint.setLocation
        (
            o_RandomVirtualPoint.getX() - o_StageArea.getPosX(),
            o_RandomVirtualPoint.getY() - o_StageArea.getPosY()
        );

        // Converts the area-relative point into angles for this device; a null result leaves the
        // step unchanged.
        o_AnglesVirtualPoint = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtual
                               (
                                   null,
                                   o_DMXDevice, o_StageArea, o_RandomVirtualPoint.getX(), o_RandomVirtualPoint.getY(), 0.0
                               );
        if(o_AnglesVirtualPoint == null)
            return;
        
        // The angle point's x and y become the step's two values, in that order.
        o_Values = new ArrayList<>(2);
        o_Values.add(o_AnglesVirtualPoint.getX());
        o_Values.add(o_AnglesVirtualPoint.getY());
        p_StepPanel.setValues(o_Values);

    }

    /**
     * Called by the function panel when its step selection changes. setDMXEffect_FunctionPanel
     * refreshes only when the panel reference changes, so the explicit refresh covers a new
     * selection on the same panel.
     */
    @Override
    public void eventStepSelectionChanged
    (
        DMXEffect_FunctionPanel p_DMXEffect_FunctionPanel
    )
    {
        setDMXEffect_FunctionPanel(p_DMXEffect_FunctionPanel);
        refresh();
    }
}
