/*
 * A Swing side panel that adds, imports, removes and reorders DMX control components on whichever
 * QuameZaPanel is currently attached. Its list shows control types from a model supplied through
 * setModel, and the toolbar buttons act on the attached panel through that panel's own methods.
 * setQuameZaPanel attaches a panel and registers this object as its listener. From then on, the
 * panel's selection, add and remove events call refreshButtons, which keeps each button enabled
 * only when its action can apply. Import loads a device type file, recreates each of its controls
 * under a fresh ID, and in a second pass rewires label-list conditions from the file's IDs to the
 * new ones.
 */
package QuameZa;

import PrivoVik.LiveShowDMXDeviceEditor;

import JalviDex.DMXDeviceType;

import NorneVia.LiveShowQuameZaMainView;

import QuameZa.DMXControlComponent.ControlDimensionType;
import QuameZa.DMXControlComponent.ControlType;
import QuameZa.DMXControlComponent.DMXControlType;
import QuameZa.DMXControlComponent.DMXControlTypeCellRenderer;
import QuameZa.DMXControlComponent.DMXControlTypeListModel;

import FileToolPackage.FileSelection;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowControlModels.ControlLabelModel;

import StartPackage.LiveShowDMXSystem;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Listens to the attached QuameZaPanel so that the enabled state of the buttons follows that
 * panel's selection and component count.
 */
public class QuameZaPanelControl extends JPanel implements QuameZaPanel.QuameZaPanelListener {

    /**
     * Null means no panel is attached: refreshButtons then disables all five buttons and every
     * handler returns at once. After construction it changes only through setQuameZaPanel.
     */
    private QuameZaPanel   m_SelectedQuameZaPanel;    //The selected QuameZaPanel

    /**
     * The order matters: initComponentsFurther calls setQuameZaPanel, which calls refreshButtons
     * on the buttons, so initComponents must have created them first or the calls would hit null
     * fields.
     */
    public QuameZaPanelControl() {
        this.initMembers();
        this.initComponents();
        this.initComponentsFurther();
        LiveLanguage.addLanguageListener(this, null);
    }

    private void initMembers() {
        m_SelectedQuameZaPanel = null;
    }

    /**
     * Builds three grid rows in column 0: the type list in a scroll pane at row 0, the
     * add/import/remove toolbar at row 1 and the move-left/right toolbar at row 2.
     */
    @SuppressWarnings({"rawtypes"})
    private void initComponents() {
        jScrollPane2 = new JScrollPane();
        jList_DMXControlType = new JList<>();
        jToolBar_Fader = new JToolBar();
        jButton_AddDMXControl = new JButton();
        jButton_ImportDMXControls = new JButton();
        jButton_RemoveDMXControl = new JButton();
        jToolBar_FaderMove = new JToolBar();
        jButton_MoveLeftDMXControl = new JButton();
        jButton_MoveRightDMXControl = new JButton();

        setLayout(new GridBagLayout());

        jScrollPane2.setBorder(null);

        // The list shows these five strings until setModel installs a DMXControlTypeListModel. The
        // add handler casts the selected value to DMXControlType, so setModel has to run before
        // that button is used.
        jList_DMXControlType.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            @Override
            public int getSize() {
                return strings.length;
            }
            @Override
            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        // The add handler reads only getSelectedValue, so one control type is added per click.
        jList_DMXControlType.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(jList_DMXControlType);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // With weighty 1.0 only on this row, the list takes all extra vertical space and the two
        // toolbars keep their preferred height.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jScrollPane2, gridBagConstraints);

        jToolBar_Fader.setBorder(null);
        jToolBar_Fader.setFloatable(false);
        jToolBar_Fader.setRollover(true);

        // Each icon is read from the classpath. getResource returns null for a missing resource
        // and the ImageIcon constructor then fails, so every named image must be packaged for the
        // panel to be built.
        jButton_AddDMXControl.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_AddDMXControl.setContentAreaFilled(false);
        jButton_AddDMXControl.setFocusable(false);
        jButton_AddDMXControl.setHorizontalTextPosition(SwingConstants.CENTER);
        // Negative margins together with the fixed 32 by 32 sizes keep each icon button square and
        // tight against its neighbours in the toolbar.
        jButton_AddDMXControl.setMargin(new java.awt.Insets(-1, -1, -1, -1));
        jButton_AddDMXControl.setMaximumSize(new Dimension(32, 32));
        jButton_AddDMXControl.setMinimumSize(new Dimension(32, 32));
        jButton_AddDMXControl.setPreferredSize(new Dimension(32, 32));
        jButton_AddDMXControl.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_AddDMXControl.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Each button's listener only forwards the event to a private handler further down, and
        // the same pattern holds for all five buttons.
        jButton_AddDMXControl.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_AddDMXControlActionPerformed(evt);
            }
        });
        jToolBar_Fader.add(jButton_AddDMXControl);

        jButton_ImportDMXControls.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Import.png"))); // NOI18N
        jButton_ImportDMXControls.setContentAreaFilled(false);
        jButton_ImportDMXControls.setFocusable(false);
        jButton_ImportDMXControls.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_ImportDMXControls.setMargin(new java.awt.Insets(-1, -1, -1, -1));
        jButton_ImportDMXControls.setMaximumSize(new Dimension(32, 32));
        jButton_ImportDMXControls.setMinimumSize(new Dimension(32, 32));
        jButton_ImportDMXControls.setPreferredSize(new Dimension(32, 32));
        jButton_ImportDMXControls.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_ImportDMXControls.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_ImportDMXControls.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_ImportDMXControlsActionPerformed(evt);
            }
        });
        jToolBar_Fader.add(jButton_ImportDMXControls);

        jButton_RemoveDMXControl.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemoveDMXControl.setContentAreaFilled(false);
        jButton_RemoveDMXControl.setFocusable(false);
        jButton_RemoveDMXControl.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_RemoveDMXControl.setMargin(new java.awt.Insets(-1, -1, -1, -1));
        jButton_RemoveDMXControl.setMaximumSize(new Dimension(32, 32));
        jButton_RemoveDMXControl.setMinimumSize(new Dimension(32, 32));
        jButton_RemoveDMXControl.setPreferredSize(new Dimension(32, 32));
        jButton_RemoveDMXControl.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemoveDMXControl.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_RemoveDMXControl.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_RemoveDMXControlActionPerformed(evt);
            }
        });
        jToolBar_Fader.add(jButton_RemoveDMXControl);

        // A fresh constraints object is created so the toolbar does not inherit the list's BOTH
        // fill, weighty and insets.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // weightx 1.0 with horizontal fill stretches the toolbar across the full panel width.
        gridBagConstraints.weightx = 1.0;
        add(jToolBar_Fader, gridBagConstraints);

        jToolBar_FaderMove.setBorder(null);
        jToolBar_FaderMove.setFloatable(false);
        jToolBar_FaderMove.setRollover(true);

        jButton_MoveLeftDMXControl.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Arrow_Left.png"))); // NOI18N
        jButton_MoveLeftDMXControl.setContentAreaFilled(false);
        jButton_MoveLeftDMXControl.setFocusable(false);
        jButton_MoveLeftDMXControl.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_MoveLeftDMXControl.setMargin(new java.awt.Insets(-1, -1, -1, -1));
        jButton_MoveLeftDMXControl.setMaximumSize(new Dimension(32, 32));
        jButton_MoveLeftDMXControl.setMinimumSize(new Dimension(32, 32));
        jButton_MoveLeftDMXControl.setPreferredSize(new Dimension(32, 32));
        jButton_MoveLeftDMXControl.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_MoveLeftDMXControl.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_MoveLeftDMXControl.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_MoveLeftDMXControlActionPerformed(evt);
            }
        });
        jToolBar_FaderMove.add(jButton_MoveLeftDMXControl);

        // Unlike the other four buttons, this one sets only a preferred size.
        jButton_MoveRightDMXControl.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Arrow_Right.png"))); // NOI18N
        jButton_MoveRightDMXControl.setContentAreaFilled(false);
        jButton_MoveRightDMXControl.setFocusable(false);
        jButton_MoveRightDMXControl.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_MoveRightDMXControl.setMargin(new java.awt.Insets(-1, -1, -1, -1));
        jButton_MoveRightDMXControl.setPreferredSize(new Dimension(32, 32));
        jButton_MoveRightDMXControl.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_MoveRightDMXControl.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_MoveRightDMXControl.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_MoveRightDMXControlActionPerformed(evt);
            }
        });
        jToolBar_FaderMove.add(jButton_MoveRightDMXControl);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jToolBar_FaderMove, gridBagConstraints);
    }

    /**
     * Because the field is still null here, setQuameZaPanel takes its early branch and just runs
     * refreshButtons, so all five buttons start disabled. Every button then gets the same shared
     * PopUpToolTip instance as its component popup menu.
     */
    private void initComponentsFurther() {
        this.setQuameZaPanel(m_SelectedQuameZaPanel);
        jButton_AddDMXControl.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ImportDMXControls.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MoveLeftDMXControl.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MoveRightDMXControl.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveDMXControl.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * Replaces the model and installs a DMXControlTypeCellRenderer in the same step, so the cells
     * are drawn by the renderer meant for the new entries.
     */
    public void setModel(DMXControlTypeListModel p_DMXControlTypeListModel) {
        jList_DMXControlType.setModel(p_DMXControlTypeListModel);
        jList_DMXControlType.setCellRenderer(new DMXControlTypeCellRenderer());
    }

    /**
     * Adds one control of the selected type to the attached panel. It does nothing when no panel
     * is attached or no list entry is selected.
     */
    private void jButton_AddDMXControlActionPerformed(ActionEvent evt) {
        boolean m_boolIsDMXEditor;
        boolean m_boolIsMainMixerPanel;

        m_boolIsDMXEditor = false;
        m_boolIsMainMixerPanel = false;

        if(m_SelectedQuameZaPanel == null) return;
        DMXControlType o_DMXControlType = (DMXControlType) jList_DMXControlType.getSelectedValue();
        if(o_DMXControlType == null) return;

        // In a panel named with the device editor's default name, a second dimmer is refused. Both
        // checks compare class names as strings, so a type counts as a dimmer only when its class
        // name equals DMXControl_Dimmer's.
        if(LiveShowDMXDeviceEditor.DEVICE_DEFAULTNAME.equals(m_SelectedQuameZaPanel.getName())) {
            m_boolIsDMXEditor = true;
            if(o_DMXControlType.getClassName().equals(DMXControl_Dimmer.class.getName())
            && m_SelectedQuameZaPanel.containsDMXControlComponent(DMXControl_Dimmer.class.getName())) {       //A default device should only have one dimmer
                m_SelectedQuameZaPanel.showDialog_OnlyOneDimmer();
                return;
            }
        } else
        if(LiveShowQuameZaMainView.MAINDMXMIXERPANELNAME.equals(m_SelectedQuameZaPanel.getName())) {
            m_boolIsMainMixerPanel = true;
        }
        // A new DMXControlType is built from the class name, name and remark, so the panel
        // receives its own instance and never the entry held by the list model.
        o_DMXControlType = new DMXControlType(o_DMXControlType.getClassName(), o_DMXControlType.getName(), o_DMXControlType.getRemark());
        m_SelectedQuameZaPanel.clearSelectedControlComponents();
        // The owner is set before loadDMXControlComponent so the component is created already tied
        // to the panel's owner.
        o_DMXControlType.setMixerPanelOwner(m_SelectedQuameZaPanel.getOwner());
        m_SelectedQuameZaPanel.loadDMXControlComponent(o_DMXControlType);
    }

    /**
     * Imports every control type of a chosen device type file into the attached panel. It returns
     * without change when there is no panel, no file is chosen, the load returns null, or the file
     * holds no control types.
     */
    private void jButton_ImportDMXControlsActionPerformed(ActionEvent evt) {
        boolean                     m_boolIsDMXEditor;
        boolean                     m_boolIsMainMixerPanel;
        DMXDeviceType                   o_DMXDeviceType;
        DMXControlType                  o_DMXControlType;
        DMXControlType                  o_DMXControlType_WithoutLinks;
        DMXControlComponent             o_DMXControlComponent;
        FileNameExtensionFilter         o_FileNameExtensionFilter;
        File                            o_SelectedFile;
        ArrayList<DMXControlComponent>  o_DMXControlComponents_WithoutLinks;
        ArrayList<String>               oldIDs;
        int                             intDMXControlType;

        m_boolIsDMXEditor = false;
        m_boolIsMainMixerPanel = false;

        if(m_SelectedQuameZaPanel == null) return;

        // Limits the open dialog to files with the .dvd extension, and the dialog starts in the
        // device types directory.
        o_FileNameExtensionFilter = FileSelection.createFileNameExtensionFilter(
                                    DMXDeviceType.DEVICETYPE_NAME + " (" + ".dvd" + ")", 
                                    new String[]{".dvd"});
        o_SelectedFile = FileSelection.showOpen(this, 
                                                DMXDeviceType.DEVICETYPE_IMPORT, 
                                                new File(LiveShowDMXSystem.getPathDeviceTypes()), 
                                                o_FileNameExtensionFilter, true, false);
        if(o_SelectedFile == null) return;

        // Only the chosen file's name is passed to DMXDeviceType.load, not its full path.
        o_DMXDeviceType = DMXDeviceType.load(o_SelectedFile.getName());
        if(o_DMXDeviceType == null) return;

        if(o_DMXDeviceType.getDMXControlTypeCount() <= 0) return;

        m_SelectedQuameZaPanel.clearSelectedControlComponents();

        if(LiveShowDMXDeviceEditor.DEVICE_DEFAULTNAME.equals(m_SelectedQuameZaPanel.getName())) {
            m_boolIsDMXEditor = true;
        } else 
        if(LiveShowQuameZaMainView.MAINDMXMIXERPANELNAME.equals(m_SelectedQuameZaPanel.getName())) {
            m_boolIsMainMixerPanel = true;
        }

        // oldIDs and the component list stay parallel. Index i in oldIDs is the file ID of the
        // control that became component i, and a control whose load returns null goes into neither
        // list, so the indices stay aligned.
        oldIDs = new ArrayList<>();
        o_DMXControlComponents_WithoutLinks = new ArrayList<>();
        for(intDMXControlType = 0; intDMXControlType < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++) {
            o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);

            // Each control is copied without its links and given a new ID from LiveGUID instead of
            // the one stored in the file; the old ID is kept only in oldIDs.
            o_DMXControlType_WithoutLinks = o_DMXControlType.copyWithoutLinks();

            o_DMXControlType_WithoutLinks.setID(LiveGUID.getUID());
            o_DMXControlType_WithoutLinks.setMixerPanelOwner(m_SelectedQuameZaPanel.getOwner());
            o_DMXControlComponent = m_SelectedQuameZaPanel.loadDMXControlComponent(o_DMXControlType_WithoutLinks);
            if(o_DMXControlComponent != null) {
                oldIDs.add(o_DMXControlType.getID());
                o_DMXControlComponents_WithoutLinks.add(o_DMXControlComponent);
            }
        }

        // Links are resolved in a second pass, once all controls are loaded, because a condition
        // may refer to a control that comes later in the file. Example: file controls A with ID
        // "a" and B with ID "b", where B has a condition pointing to "a". After pass one, oldIDs
        // is ["a","b"], so indexOf("a") gives 0 and the condition is pointed at the new ID of
        // component 0.
        for(intDMXControlType = 0; intDMXControlType < o_DMXControlComponents_WithoutLinks.size(); intDMXControlType++) {
            o_DMXControlComponent = o_DMXControlComponents_WithoutLinks.get(intDMXControlType);

            // The walk goes through every dimension's label model of each loaded component, down
            // to each label-list condition.
            o_DMXControlType = o_DMXControlComponent.getDMXControlType();
            for(int intControlType = 0; intControlType < o_DMXControlType.getControlTypeCount(); intControlType++) {
                ControlType o_ControlType = o_DMXControlType.getControlType(intControlType);
                for(int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++) {
                    ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimension);
                    ControlLabelModel m_ControlLabelModel = o_ControlDimensionType.getControlLabelModel();
                    for(int intLabelList = 0; intLabelList < m_ControlLabelModel.getControlLabelListSize(); intLabelList++) {
                        ControlLabelModel.ControlLabelList o_ControlLabelList = m_ControlLabelModel.getControlLabelList(intLabelList);
                        for (int intCondition = 0; intCondition < o_ControlLabelList.getLabelListConditionSize(); intCondition++) {
                            ControlLabelModel.LabelListCondition o_LabelListCondition = o_ControlLabelList.getLabelListCondition(intCondition);

                            // A remote ID that matches none of the imported controls gives -1.
                            // That condition is unlinked and its remote ID cleared, so an imported
                            // control keeps no link to anything outside the imported set.
                            int intIndex = oldIDs.indexOf(o_LabelListCondition.getRemoteID());
                            if(intIndex < 0) {
                                o_DMXControlComponent.unlinkLabelListCondition(o_LabelListCondition);
                                o_LabelListCondition.setRemoteID("");
                            } else {
                                DMXControlComponent o_RemoteDMXControlComponent = o_DMXControlComponents_WithoutLinks.get(intIndex);
                                DMXControlType o_RemoteDMXControlType = o_RemoteDMXControlComponent.m_DMXControlType;
                                o_LabelListCondition.setRemoteID(o_RemoteDMXControlType.getID());
                                // Linking happens only after the remote ID has been rewritten, so
                                // the component links to the new ID of the imported control.
                                o_DMXControlComponent.linkLabelListCondition(o_LabelListCondition);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes every selected component. The selection is walked from the last index down, so if
     * removeControlComponent also drops the component from the selection, the indices not yet
     * visited still point at the same components.
     */
    private void jButton_RemoveDMXControlActionPerformed(ActionEvent evt) {
        int                 intComponent;
        int                 intSelectedCount;
        DMXControlComponent m_DMXControlComponent;

        if(m_SelectedQuameZaPanel == null) return;

        intSelectedCount = m_SelectedQuameZaPanel.getSelectedControlComponentCount();
        for (intComponent = intSelectedCount - 1; intComponent >= 0; intComponent--) {
            m_DMXControlComponent = m_SelectedQuameZaPanel.getSelectedControlComponent(intComponent);
            m_DMXControlComponent.getDMXControlType();
            m_SelectedQuameZaPanel.removeControlComponent(m_DMXControlComponent, false);
        }
    }

    /**
     * Moves each selected component one step left, walking the selection from first to last. When
     * the selection is ordered by position, with components 2 and 3 selected, component 2 moves to
     * 1 before 3 moves to 2, so the pair keeps its order.
     */
    private void jButton_MoveLeftDMXControlActionPerformed(ActionEvent evt) {
        int                 intSelectedCount;
        int                 intComponent;
        DMXControlComponent m_DMXControlComponent;

        if(m_SelectedQuameZaPanel == null) return;

        intSelectedCount = m_SelectedQuameZaPanel.getSelectedControlComponentCount();
        for(intComponent = 0; intComponent < intSelectedCount; intComponent++) {
            m_DMXControlComponent = m_SelectedQuameZaPanel.getSelectedControlComponent(intComponent);
            m_SelectedQuameZaPanel.moveleftDMXControlComponent(m_DMXControlComponent);
        }
    }

    /**
     * Moves each selected component one step right, walking the selection from last to first. This
     * mirrors the left move: with components 2 and 3 selected, 3 moves to 4 before 2 moves to 3.
     */
    private void jButton_MoveRightDMXControlActionPerformed(ActionEvent evt) {
        int                 intSelectedCount;
        int                 intComponent;
        DMXControlComponent m_DMXControlComponent;

        if(m_SelectedQuameZaPanel == null) return;

        intSelectedCount = m_SelectedQuameZaPanel.getSelectedControlComponentCount();
        for(intComponent = intSelectedCount - 1; intComponent >= 0; intComponent--) {
            m_DMXControlComponent = m_SelectedQuameZaPanel.getSelectedControlComponent(intComponent);
            m_SelectedQuameZaPanel.moverightDMXControlComponent(m_DMXControlComponent);
        }
    }

    /**
     * If the same panel is passed again, only the buttons are refreshed, so this listener is not
     * registered with that panel a second time.
     */
    public void setQuameZaPanel(QuameZaPanel p_QuameZaPanel) {
        if(m_SelectedQuameZaPanel == p_QuameZaPanel) {
            refreshButtons();
            return;
        }
        // The listener is removed from the old panel before the switch, so that panel's later
        // events no longer refresh these buttons.
        if(m_SelectedQuameZaPanel != null) {
            m_SelectedQuameZaPanel.removeSelectionListener(this);
        }
        m_SelectedQuameZaPanel = p_QuameZaPanel;
        if(m_SelectedQuameZaPanel != null) {
            m_SelectedQuameZaPanel.addSelectionListener(this);
        }
        refreshButtons();
    }

    /**
     * Disables all five buttons first, then enables them by rule. Add and import need an attached
     * panel, remove also needs at least one selected component, and the moves also need more than
     * one component in total. Example: with one component that is selected, remove is enabled but
     * both moves stay off.
     */
    private void refreshButtons() {
        jButton_AddDMXControl.setEnabled(false);
        jButton_ImportDMXControls.setEnabled(false);
        jButton_RemoveDMXControl.setEnabled(false);
        jButton_MoveLeftDMXControl.setEnabled(false);
        jButton_MoveRightDMXControl.setEnabled(false);
        if(m_SelectedQuameZaPanel == null) return;

        jButton_AddDMXControl.setEnabled(true);
        jButton_ImportDMXControls.setEnabled(true);
        
        if(m_SelectedQuameZaPanel.getSelectedControlComponentCount() > 0) {
            jButton_RemoveDMXControl.setEnabled(true);
            if(m_SelectedQuameZaPanel.getDMXControlComponentCount() > 1) {
                jButton_MoveLeftDMXControl.setEnabled(true);
                jButton_MoveRightDMXControl.setEnabled(true);
            }
        }
    }
    
    /**
     * Only the close of the attached panel detaches it. setQuameZaPanel(null) then removes this
     * listener from that panel and disables every button.
     */
    @Override
    public void eventQuameZaPanelClose(QuameZaPanel p_DMXMixerpanel) {
        // the view may already have handed over another panel
        if(p_DMXMixerpanel != m_SelectedQuameZaPanel) return;
        this.setQuameZaPanel(null);
    }    
    
    /**
     * A selection change can alter the selected count that remove and the moves depend on, so the
     * button state is recomputed.
     */
    @Override
    public void eventQuameZaPanelSelected(QuameZaPanel p_QuameZaPanel) {
        refreshButtons();
    }

    /**
     * Adding a component changes the total count, which can make the move buttons available.
     */
    @Override
    public void eventQuameZaPanelDMXControlAdded(QuameZaPanel p_DMXMixerpanel, DMXControlComponent p_DMXControlComponent) {
        refreshButtons();
    }

    /**
     * Removing a component can drop the selected or total count below what remove and the moves
     * require.
     */
    @Override
    public void eventQuameZaPanelDMXControlRemoved(QuameZaPanel p_QuameZaPanel, DMXControlComponent p_DMXControlComponent) {
        refreshButtons();
    }

    @Override
    public void eventQuameZaPanelDMXControlMoved(QuameZaPanel p_QuameZaPanel, DMXControlComponent p_DMXControlComponent, int p_NewPosition) {
        //Nothing to do
    }

    // Variables declaration - do not modify                     
    private JButton jButton_AddDMXControl;
    private JButton jButton_ImportDMXControls;
    private JButton jButton_MoveLeftDMXControl;
    private JButton jButton_MoveRightDMXControl;
    private JButton jButton_RemoveDMXControl;
    @SuppressWarnings({"rawtypes"})
    private javax.swing.JList jList_DMXControlType;
    private JScrollPane jScrollPane2;
    private JToolBar jToolBar_Fader;
    private JToolBar jToolBar_FaderMove;
    // End of variables declaration                   
}
