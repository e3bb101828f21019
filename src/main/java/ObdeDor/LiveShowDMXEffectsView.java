/*
 * Provides a Swing panel for managing the shared list of DMX effects. It combines a
 * single-selection table backed by DMXEffect's shared table model, a toolbar to add, remove, copy,
 * filter stage devices and highlight matching timeline objects, a preview area, and a
 * DMXEffect_Panel editor on the right of a split pane. Apart from its initial null, the current
 * effect is assigned only in setSelectedDMXEffect. That method is reached from table selection
 * (valueChanged), the toolbar handlers and the effect's own closing event (propertyChange), and it
 * keeps the editor, the preview jingle, the divider, the buttons and the property-change
 * subscription in step. The preview jingle also takes its scene from the combo box and its
 * duration from the slider, and is driven by a PlayControlPanel.
 */
package ObdeDor;

import JalviDex.DMXDeviceFilter;

import NorneVia.LiveShowDMXStageView;

import MiveTor.DMXScene;

import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowPlayPackage.PlayControlPanel;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import StartPackage.LiveShowDMXSystem;

import SwingFramePackage.JOptionDialog;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionListener;

/**
 * Listens both to its own table's selection model and to the currently selected effect, so user
 * clicks and an effect reporting that it is closing both end in setSelectedDMXEffect.
 */
public class LiveShowDMXEffectsView  extends javax.swing.JPanel implements ListSelectionListener, PropertyChangeListener
{
	/**
	 * Current effect, or null when nothing is selected; whenever it is non-null this view is
	 * registered as its property-change listener, and setSelectedDMXEffect moves that registration
	 * together with the field.
	 */
	private DMXEffect											m_SelectedDMXEffect			;
	
    /**
     * Shown by the remove handler only when the effect is still referenced by objects; the
     * annotated strings are public static and non-final, so their text can be reassigned at
     * runtime.
     */
    @LiveLanguageString
    public static String										DELETE_SELECTEDDMXEFFECT = "<html>The effect is used either in timeline or in jingles.<br>Deleting will remove the effect from all objects!<br>Do you really want to delete the selected effect?</html>";
    @LiveLanguageString
    public static String										DELETE_SELECTEDDMXEFFECT_TITLE = "Delete selected DMXEffect";

    /**
     * Preview player: created in initComponentsFurther, then given the effect by
     * setSelectedDMXEffect, the scene by the combo box listener and the duration by the slider
     * handler.
     */
    DMXEffect_Jingle m_DMXEffect_Jingle;
    /**
     * Play controls built on the jingle's synchronizer and play, placed beside the scene combo
     * box.
     */
    PlayControlPanel m_PlayControlPanel;

    /**
     * Order matters: the widgets exist only after initComponents, initComponentsFurther then swaps
     * in the real models and creates the jingle, and only after that can
     * setSelectedDMXEffect(null) hide the editor, collapse the divider and disable the
     * selection-dependent buttons.
     */
    public LiveShowDMXEffectsView() {
        this.initMembers();
        this.initComponents();
        this.initComponentsFurther();
        this.setSelectedDMXEffect(null);

        LiveLanguage.addLanguageListener(this, null);
    }

    private void initMembers() {
        this.m_SelectedDMXEffect = null;
    }

    /**
     * Second setup pass over the widgets initComponents created: it replaces the builder
     * placeholders with the shared effect and scene models, darkens the split pane, builds the
     * preview jingle with its play controls and attaches the popup menus.
     */
    private void initComponentsFurther() {
        this.jScrollPane_DMXEffects.getViewport().setBackground(Color.BLACK);

        // The view never inserts or removes rows itself; it relies on this shared model to reflect
        // effects added through DMXEffect.addDMXEffect or closed.
        this.jTable_DMXEffects.setModel(DMXEffect.getDMXEffectTableModel());
        DMXEffect.getDMXEffectTableModel().finishJTable(this.jTable_DMXEffects);
        // Every selection change in this table arrives in valueChanged.
        this.jTable_DMXEffects.getSelectionModel().addListSelectionListener(this);
        this.jTable_DMXEffects.setRowHeight(24);

        // The divider is one of the split pane's child components, so it is found by type and
        // painted black without a border; under a look and feel whose divider is not a
        // BasicSplitPaneDivider the loop changes nothing.
        for(int intCopmponent = 0 ; intCopmponent < this.jSplitPane1.getComponentCount() ; intCopmponent++) {
            java.awt.Component o_Component = this.jSplitPane1.getComponent(intCopmponent);
            if (o_Component instanceof javax.swing.plaf.basic.BasicSplitPaneDivider) {
                javax.swing.plaf.basic.BasicSplitPaneDivider o_BasicSplitPaneDivider = (javax.swing.plaf.basic.BasicSplitPaneDivider)o_Component;
                o_BasicSplitPaneDivider.setBackground(Color.BLACK);
                o_BasicSplitPaneDivider.setBorder(null);
            }
        }

        // The jingle must exist before the slider's bounds change: changing the minimum notifies
        // the change listener added in initComponents, whose handler calls setDuration on the
        // jingle.
        this.m_DMXEffect_Jingle = new DMXEffect_Jingle();
        this.jSlider_EffectDuration.setMinimum(100);
        this.jSlider_EffectDuration.setMaximum(10000);
        // The value is set after the maximum is raised to 10000, so 4000 lies inside the 100–10000
        // range instead of being clamped to the previous smaller maximum, and the change reaches
        // the jingle through the slider handler.
        this.jSlider_EffectDuration.setValue(4000);
        
        // The combo shows DMXScene objects through a wrapper of the scene list model and its
        // renderer, replacing the "Item" placeholders set in initComponents.
        this.jComboBox_DMXScene.setModel(DMXScene.getDMXSceneListModel().createListModelWrapper());
        this.jComboBox_DMXScene.setRenderer(DMXScene.getDMXSceneListRenderer());
        this.jComboBox_DMXScene.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent e) {
                // A selection change fires for both the deselected and the selected item; each
                // call reads the combo's current item, so the jingle ends up with the new scene,
                // and an empty selection is passed on as null.
                DMXScene o_DMXScene = (DMXScene)LiveShowDMXEffectsView.this.jComboBox_DMXScene.getSelectedItem();
                LiveShowDMXEffectsView.this.m_DMXEffect_Jingle.setDMXScene(o_DMXScene);
            }
        });

        // The panel runs the jingle's synchronizer and play, so its controls preview whatever
        // effect, scene and duration the jingle holds at that moment.
        this.m_PlayControlPanel = new PlayControlPanel(this.m_DMXEffect_Jingle.getPlaySynchronizer(), 0, true, true, true, true, false, false, false, false, false, false);
        this.m_PlayControlPanel.addPlay(this.m_DMXEffect_Jingle.getPlay());
        java.awt.GridBagConstraints o_GridBagConstraints = new java.awt.GridBagConstraints();
        // Column 1 of row 0 in jPanel_Play, to the right of the combo box at column 0; the slider
        // in row 1 spans both columns.
        o_GridBagConstraints.gridx = 1;
        o_GridBagConstraints.gridy = 0;
        o_GridBagConstraints.insets = new java.awt.Insets(3,3,3,3);
        this.jPanel_Play.add(this.m_PlayControlPanel, o_GridBagConstraints);
        
        // Each list, table, toolbar button, combo and slider gets the popup returned by
        // PopUpToolTip.getSelfReference() as its context menu; the play control panel is not given
        // one.
        this.jScrollPane_DMXEffects.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jTable_DMXEffects.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_AddDMXEffect.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_RemoveDMXEffect.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_CopyEffect.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_FilterDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jButton_ShowInTimeline.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jComboBox_DMXScene.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        this.jSlider_EffectDuration.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * Builder layout: the panel holds the resize label and the split pane. The left side of the
     * split pane stacks the toolbar (row 0), the effect table (row 1) and the preview area (row
     * 2), and the right side holds the DMXEffect_Panel editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
        jSplitPane1 = new javax.swing.JSplitPane();
        jPanel_DMXEffects = new javax.swing.JPanel();
        jScrollPane_DMXEffects = new javax.swing.JScrollPane();
        jTable_DMXEffects = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jButton_AddDMXEffect = new javax.swing.JButton();
        jButton_RemoveDMXEffect = new javax.swing.JButton();
        jButton_CopyEffect = new javax.swing.JButton();
        jButton_FilterDevices = new javax.swing.JButton();
        jButton_ShowInTimeline = new javax.swing.JButton();
        jPanel_Play = new javax.swing.JPanel();
        jComboBox_DMXScene = new javax.swing.JComboBox<String>();
        jSlider_EffectDuration = new javax.swing.JSlider();
        dMXEffect_Panel = new DMXEffect_Panel();

        setLayout(new java.awt.GridBagLayout());

        jLabel_ResizeFrame1.setText("jLabel_ResizeFrame1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        add(jLabel_ResizeFrame1, gridBagConstraints);

        jSplitPane1.setBorder(null);
        jSplitPane1.setDividerSize(16);
        jSplitPane1.setMinimumSize(new java.awt.Dimension(392, 400));
        jSplitPane1.setPreferredSize(new java.awt.Dimension(485, 500));

        jPanel_DMXEffects.setMinimumSize(new java.awt.Dimension(100, 100));
        jPanel_DMXEffects.setPreferredSize(new java.awt.Dimension(100, 100));
        jPanel_DMXEffects.setLayout(new java.awt.GridBagLayout());

        jScrollPane_DMXEffects.setMinimumSize(new java.awt.Dimension(150, 23));
        jScrollPane_DMXEffects.setPreferredSize(new java.awt.Dimension(250, 402));

        jTable_DMXEffects.setFont(new java.awt.Font("Tahoma", 0, 14));
        // Placeholder 4x4 model, replaced by the shared DMXEffect table model in
        // initComponentsFurther.
        jTable_DMXEffects.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // At most one row can be selected, matching the single current effect the view tracks.
        jTable_DMXEffects.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane_DMXEffects.setViewportView(jTable_DMXEffects);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_DMXEffects.add(jScrollPane_DMXEffects, gridBagConstraints);

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        jButton_AddDMXEffect.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_AddDMXEffect.setToolTipText("Add DMXEffect");
        jButton_AddDMXEffect.setContentAreaFilled(false);
        jButton_AddDMXEffect.setFocusable(false);
        jButton_AddDMXEffect.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_AddDMXEffect.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_AddDMXEffect.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_AddDMXEffect.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_AddDMXEffect.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_AddDMXEffect.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_AddDMXEffect.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_AddDMXEffect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddDMXEffectActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_AddDMXEffect);

        jButton_RemoveDMXEffect.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemoveDMXEffect.setToolTipText("Remove DMXEffect");
        jButton_RemoveDMXEffect.setContentAreaFilled(false);
        jButton_RemoveDMXEffect.setFocusable(false);
        jButton_RemoveDMXEffect.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RemoveDMXEffect.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_RemoveDMXEffect.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_RemoveDMXEffect.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_RemoveDMXEffect.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_RemoveDMXEffect.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemoveDMXEffect.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RemoveDMXEffect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RemoveDMXEffectActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_RemoveDMXEffect);

        jButton_CopyEffect.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Copy.png"))); // NOI18N
        jButton_CopyEffect.setToolTipText("Copy DMXEffect");
        jButton_CopyEffect.setContentAreaFilled(false);
        jButton_CopyEffect.setFocusable(false);
        jButton_CopyEffect.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_CopyEffect.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_CopyEffect.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_CopyEffect.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_CopyEffect.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_CopyEffect.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_CopyEffect.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_CopyEffect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_CopyEffectActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_CopyEffect);

        jButton_FilterDevices.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Device_Filter.png"))); // NOI18N
        jButton_FilterDevices.setToolTipText("Show devices used in this lightscene");
        jButton_FilterDevices.setContentAreaFilled(false);
        jButton_FilterDevices.setFocusable(false);
        jButton_FilterDevices.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_FilterDevices.setIconTextGap(0);
        jButton_FilterDevices.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_FilterDevices.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_FilterDevices.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_FilterDevices.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_FilterDevices.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_FilterDevices.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_FilterDevices.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_FilterDevicesActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_FilterDevices);

        jButton_ShowInTimeline.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Timeline_Selection.png"))); // NOI18N
        jButton_ShowInTimeline.setToolTipText("Selects all objects in timeline using this scene.");
        jButton_ShowInTimeline.setContentAreaFilled(false);
        jButton_ShowInTimeline.setFocusable(false);
        jButton_ShowInTimeline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_ShowInTimeline.setIconTextGap(0);
        jButton_ShowInTimeline.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_ShowInTimeline.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_ShowInTimeline.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_ShowInTimeline.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_ShowInTimeline.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_ShowInTimeline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_ShowInTimeline.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ShowInTimelineActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_ShowInTimeline);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_DMXEffects.add(jToolBar1, gridBagConstraints);

        jPanel_Play.setLayout(new java.awt.GridBagLayout());

        // Placeholder strings, replaced by the DMXScene list model in initComponentsFurther.
        jComboBox_DMXScene.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Play.add(jComboBox_DMXScene, gridBagConstraints);

        // Superseded by initComponentsFurther, which sets the final range of 100–10000 and the
        // value 4000.
        jSlider_EffectDuration.setMinimum(200);
        jSlider_EffectDuration.setToolTipText("Speed");
        jSlider_EffectDuration.setValue(4000);
        // The listener is added after the setMinimum and setValue calls above, so they do not
        // reach the handler; the bound changes in initComponentsFurther do.
        jSlider_EffectDuration.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider_EffectDurationStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Play.add(jSlider_EffectDuration, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_DMXEffects.add(jPanel_Play, gridBagConstraints);

        // Left side holds the list and preview, right side the editor, which setSelectedDMXEffect
        // hides and shows.
        jSplitPane1.setLeftComponent(jPanel_DMXEffects);
        jSplitPane1.setRightComponent(dMXEffect_Panel);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jSplitPane1, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Creates a blank effect, registers it in the shared list and makes it current, which also
     * selects and scrolls to its row.
     */
    private void jButton_AddDMXEffectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_AddDMXEffectActionPerformed
        DMXEffect o_DMXEffect = new DMXEffect();
        DMXEffect.addDMXEffect(o_DMXEffect);
        this.setSelectedDMXEffect(o_DMXEffect);
    }//GEN-LAST:event_jButton_AddDMXEffectActionPerformed

    /**
     * Deletes the current effect, after confirmation if it is in use, then moves the selection to
     * the effect that now occupies the removed row, or clears the selection if none is left.
     */
    private void jButton_RemoveDMXEffectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RemoveDMXEffectActionPerformed
        DMXEffect o_DMXEffect = this.m_SelectedDMXEffect;
        if (o_DMXEffect == null) {
            return;
        }
        boolean boolInUse = false;
        // The prompt appears only when objects still reference the effect; an unused effect is
        // removed without asking, and any answer other than Yes cancels.
        if (o_DMXEffect.getLiveShowDMXObjectCount() > 0) {
            int intOptionAnswer = JOptionDialog.showConfirmDialog(null, DELETE_SELECTEDDMXEFFECT, DELETE_SELECTEDDMXEFFECT_TITLE, JOptionPane.YES_NO_OPTION, Integer.valueOf(1));
            if (intOptionAnswer != JOptionPane.YES_OPTION) {
                return;
            }
        }
        // The index is read before close(), so it holds the removed effect's row and can then
        // select the neighbour that takes that row.
        int intIndex = DMXEffect.getDMXEffectTableModel().indexOf(o_DMXEffect);
        o_DMXEffect.close();
        // If the removed effect was the last row, the index now points past the end: for row 4 of
        // 5 leaving 4 effects, 4 becomes 3; removing the only effect leaves a count of 0 and gives
        // -1.
        if (intIndex >= DMXEffect.getDMXEffectCount()) {
            intIndex = DMXEffect.getDMXEffectCount() - 1;
        }
        // No effects remain, so both the table selection and the current effect are cleared.
        if (intIndex < 0) {
            DMXEffect.getDMXEffectTableModel().clearSelection(this.jTable_DMXEffects);
            this.setSelectedDMXEffect(null);
            return;
        }
        o_DMXEffect = DMXEffect.getDMXEffect(intIndex);
        // Only the table row is selected here; the current effect follows through valueChanged
        // when the table reports the new selection.
        DMXEffect.getDMXEffectTableModel().setSelectedElement(this.jTable_DMXEffects, o_DMXEffect);
    }//GEN-LAST:event_jButton_RemoveDMXEffectActionPerformed

    /**
     * Duplicates the current effect, registers the copy and makes it current, so the editor
     * switches to the copy rather than the original.
     */
    private void jButton_CopyEffectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_CopyEffectActionPerformed
        DMXEffect o_DMXEffect = this.m_SelectedDMXEffect;
        if (o_DMXEffect == null) {
            return;
        }
        DMXEffect o_NewDMXEffect = o_DMXEffect.clone(null);
        DMXEffect.addDMXEffect(o_NewDMXEffect);
        this.setSelectedDMXEffect(o_NewDMXEffect);
    }//GEN-LAST:event_jButton_CopyEffectActionPerformed

    /**
     * Builds a device filter from the current effect, applies it to the stage view held by
     * LiveShowDMXSystem and brings that view to the front; does nothing without a current effect.
     */
    private void jButton_FilterDevicesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_FilterDevicesActionPerformed
        if (this.m_SelectedDMXEffect == null) {
            return;
        }
        DMXDeviceFilter o_DMXDeviceFilter = DMXDeviceFilter.getDMXDeviceFilter(this.m_SelectedDMXEffect);
        LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
        o_LiveShowDMXStageView.filterDMXDevices(o_DMXDeviceFilter);
        LiveShowDMXStageView.toFront();
    }//GEN-LAST:event_jButton_FilterDevicesActionPerformed

    /**
     * Replaces the timeline's selection with every object that uses the current effect, and brings
     * the timeline forward only if at least one matched.
     */
    private void jButton_ShowInTimelineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ShowInTimelineActionPerformed
        if (this.m_SelectedDMXEffect == null) {
            return;
        }
        LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
        if (o_LiveShowDMXVIP == null) return;
        o_LiveShowDMXVIP.clearSelectedObjects(true);
        for(int intObject = 0 ; intObject < o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount() ; intObject++) {
            LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowDMXVIP.getLiveShowObjectInterface(intObject);
            // Scene bridges carry no effect; every other object must be a LiveShowDMXObject, or
            // the cast below throws ClassCastException.
            if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge) {
                continue;
            }
            LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)o_LiveShowObjectInterface;
            // Reference comparison: only objects holding this exact instance match, not a copy
            // made with the copy button.
            if (this.m_SelectedDMXEffect == o_LiveShowDMXObject.getDMXEffect()) {
                o_LiveShowDMXVIP.addSelectedObject(o_LiveShowObjectInterface);
            }
        }
        // With no matches the cleared selection is left as is and the window is not raised.
        if (o_LiveShowDMXVIP.getSelectedObjectsCount() > 0) {
            o_LiveShowDMXVIP.toFront();
        }
    }//GEN-LAST:event_jButton_ShowInTimelineActionPerformed

    /**
     * There is no getValueIsAdjusting check, so every intermediate value while dragging is passed
     * straight to the jingle as its duration.
     */
    private void jSlider_EffectDurationStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider_EffectDurationStateChanged
        int intDuration = this.jSlider_EffectDuration.getValue();
        this.m_DMXEffect_Jingle.setDuration(intDuration);
    }//GEN-LAST:event_jSlider_EffectDurationStateChanged

    /**
     * Gives callers the resize label that initComponents adds to this panel.
     */
    public JLabel_ResizeFrame getLabel_ResizeFrame() {
        return this.jLabel_ResizeFrame1;
    }

    public void setEditModeOn(boolean p_EditMode) {

    }

    /**
     * Maps the table selection to an effect: intermediate adjusting events and multi-row
     * selections are ignored, and a selected row is converted from view to model order before the
     * lookup.
     */
    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        DMXEffect o_DMXEffect = null;
        if (this.jTable_DMXEffects.getSelectedRowCount() > 1) {
            return;
        }
        int intSelectedRow = this.jTable_DMXEffects.getSelectedRow();
        // A row index from a sorted or filtered view differs from the model index, so it is
        // converted first; any failure in conversion or lookup is logged and clears the current
        // effect.
        if (intSelectedRow >= 0) {
            try {
                intSelectedRow = this.jTable_DMXEffects.convertRowIndexToModel(intSelectedRow);
                o_DMXEffect = DMXEffect.getDMXEffect(intSelectedRow);
            } catch(Exception error) {
                System.out.println("LiveSHowDMXEffectsView valueChanged" + error.getMessage());
                o_DMXEffect = null;
            }
        } else {
            // An empty table selection keeps the current effect instead of clearing it.
            o_DMXEffect = this.m_SelectedDMXEffect;
        }
        this.setSelectedDMXEffect(o_DMXEffect);
    }

    /**
     * Single point that switches the current effect: it moves the property-change subscription,
     * syncs the table row, editor panel, jingle and buttons, and collapses or reopens the split
     * pane after the pending events.
     */
    public void setSelectedDMXEffect(DMXEffect p_DMXEffect) {
        // Unsubscribing first ensures that only the effect becoming current can trigger
        // propertyChange on this view.
        if (this.m_SelectedDMXEffect != null) {
            this.m_SelectedDMXEffect.removePropertyChangeListener(this);
        }

        if (p_DMXEffect == null) {
            DMXEffect.getDMXEffectTableModel().clearSelection(this.jTable_DMXEffects);
            this.dMXEffect_Panel.setDMXEffect(null);
            this.dMXEffect_Panel.setVisible(false);
            this.m_DMXEffect_Jingle.setDMXEffect(p_DMXEffect);
            // Deferred so that it runs after the pending events; it moves the divider to pixel 1
            // while the editor is hidden.
            EventQueueHandler.invokeLater(new Runnable(){
                public void run() {
                    LiveShowDMXEffectsView.this.jSplitPane1.setDividerLocation(1);
                }
            });

        } else {
            // Selects and scrolls to the effect's row so the table matches a selection made from
            // code, for example by add or copy.
            DMXEffect.getDMXEffectTableModel().setSelectedElement(this.jTable_DMXEffects, p_DMXEffect);
            DMXEffect.getDMXEffectTableModel().scrollToSelection(this.jTable_DMXEffects);
            this.dMXEffect_Panel.setVisible(true);
            EventQueueHandler.invokeLater(new Runnable(){
                public void run() {
                    // Reopen the editor panel if the divider is collapsed to either edge
                    if (   (LiveShowDMXEffectsView.this.jSplitPane1.getDividerLocation() < LiveShowDMXEffectsView.this.jSplitPane1.getDividerSize() + 10)
                        || (LiveShowDMXEffectsView.this.jSplitPane1.getDividerLocation() >= LiveShowDMXEffectsView.this.jSplitPane1.getWidth() - LiveShowDMXEffectsView.this.jSplitPane1.getDividerSize() - 10)
                    ) {
                        // With divider size 16 and a width of 800, a location below 26 or at or
                        // above 774 counts as collapsed; 0.30 then gives (800 - 16) * 0.30 = 235
                        // pixels, about 30% of the width for the list.
                        LiveShowDMXEffectsView.this.jSplitPane1.setDividerLocation(0.30d);
                    }
                }
            });
        }
        
        // Field, subscription, editor and jingle are updated together, so the invariant on
        // m_SelectedDMXEffect holds again before the buttons are refreshed.
        this.m_SelectedDMXEffect = p_DMXEffect;
        if (p_DMXEffect != null) {
            p_DMXEffect.addPropertyChangeListener(this);
        }
        this.dMXEffect_Panel.setDMXEffect(this.m_SelectedDMXEffect);
        this.m_DMXEffect_Jingle.setDMXEffect(this.m_SelectedDMXEffect);
        
        // Runs last because it reads the table's selected row, which the branches above have just
        // set or cleared.
        this.refreshButtons();
        
        return;
    }

    public DMXEffect getSelectedDMXEffect() {
        return this.m_SelectedDMXEffect;
    }

    /**
     * Enables the remove, copy, filter and show-in-timeline buttons from the table's selected row
     * rather than from the current effect; the add button is never disabled here.
     */
    private void refreshButtons() {
        int intSelectedRow = this.jTable_DMXEffects.getSelectedRow();
        if (intSelectedRow < 0) {
            this.jButton_RemoveDMXEffect.setEnabled(false);
            this.jButton_CopyEffect.setEnabled(false);
            this.jButton_FilterDevices.setEnabled(false);
            this.jButton_ShowInTimeline.setEnabled(false);
        } else {
            this.jButton_RemoveDMXEffect.setEnabled(true);
            this.jButton_CopyEffect.setEnabled(true);
            this.jButton_FilterDevices.setEnabled(true);
            this.jButton_ShowInTimeline.setEnabled(true);
        }
    }

    /**
     * Clears the current effect when it fires "dmxeffectClosing"; events with other names, other
     * sources, or from an effect that is no longer current are ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() instanceof DMXEffect) {
            DMXEffect o_DMXEffect = (DMXEffect)evt.getSource();
            if (   ("dmxeffectClosing".equals(evt.getPropertyName()))
                && (o_DMXEffect == this.m_SelectedDMXEffect)
            ) {
                this.setSelectedDMXEffect(null);
            }
        }
    }

    /**
     * Widgets created in initComponents and configured further in initComponentsFurther.
     */
    private DMXEffect_Panel dMXEffect_Panel;
    private javax.swing.JButton jButton_AddDMXEffect;
    private javax.swing.JButton jButton_CopyEffect;
    private javax.swing.JButton jButton_FilterDevices;
    private javax.swing.JButton jButton_RemoveDMXEffect;
    private javax.swing.JButton jButton_ShowInTimeline;
    private javax.swing.JComboBox<String> jComboBox_DMXScene;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private javax.swing.JPanel jPanel_DMXEffects;
    private javax.swing.JPanel jPanel_Play;
    private javax.swing.JScrollPane jScrollPane_DMXEffects;
    private javax.swing.JSlider jSlider_EffectDuration;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JTable jTable_DMXEffects;
    private javax.swing.JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables

}
