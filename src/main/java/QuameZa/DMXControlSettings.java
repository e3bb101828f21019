/*
 * Edits one DMX control component in a Swing panel hosted by a window, with tabs for channel
 * assignment through a device tree, for the control's label, block and function models, and, when
 * a device type is supplied, for fade behaviour and a dimmer curve. Checkbox and type changes go
 * straight into the component and its control type. Snapshots taken when the panel is built (the
 * two flag values and the original fade description) let Cancel, or closing the window without
 * Save or Cancel, put them back. Save calls save on each sub-panel and copies the working fade
 * description over the original. The constructor must assign the component and tree model before
 * initComponentsFurther runs. close() must be called to unregister the listeners this panel adds.
 */
package QuameZa;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import ElreBex.DMXFadeDescription;
import ElreBex.DMXFadeDescriptionPanel;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.JControlSettings_BlockModel;
import LiveShowControlModels.JControlSettings_Dimension;
import LiveShowControlModels.JControlSettings_FunctionModel;
import LiveShowControlModels.JControlSettings_LabelModel;

import LiveShowControlObjects.ControlObject;

import StartPackage.LiveShowDMXSystem;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

/**
 * Acts as listener for two jobs: window events decide whether a close must revert edits, and
 * property changes come from both the control type and the dimension panel, which propertyChange
 * tells apart by event source.
 */
public class DMXControlSettings
        extends JPanel
        implements WindowListener, PropertyChangeListener
{
    /**
     * The four tab titles are public statics marked for the live language system, so their text
     * can be swapped at runtime; they are read when tabs are titled or added in
     * initComponentsFurther, so a later change does not retitle tabs already shown.
     */
    @LiveLanguageString
    static public String TAB_0_CHANNELS   = "Channel-Settings";
    @LiveLanguageString
    static public String TAB_1_CONTROL    = "Control-Settings";
    @LiveLanguageString
    static public String TAB_2_BEHAVIOUR  = "Behaviour-Settings";
    @LiveLanguageString
    static public String TAB_3_DIMMERCURVE = "DimmerCurve";

    /**
     * The component under edit; the constructor dereferences it at once, so it must not be null,
     * and most handlers write into it or its control type directly.
     */
    private DMXControlComponent m_DMXControlComponent;
    /**
     * Optional extra panel supplied by the component; when non-null it is placed in grid row 3,
     * below the type selector.
     */
    private DMXControlSpecialSettings m_DMXControlSpecialSettings;
    /**
     * Set when the dimension panel reports a new control object, and read when it later reports a
     * dimension; until it is set, dimension events are ignored.
     */
    private DMXControlComponent.ControlType m_SelectedControlType;
    /**
     * Passed with the chosen byte index to the tree selection model whenever the byte combo fires;
     * it stays null until a dimension event resolves it.
     */
    private DMXControlComponent.ControlDimensionType m_SelectedControlDimensionType;

    /**
     * Backs the select-control combo; it is bound to the component's control type before it is
     * installed as the combo's model.
     */
    private DMXControlComponent.ControlTypeListModel  m_ControlTypeListModel;

    /**
     * Holds a panel only for dimmer and free-dimmer components when a device type is given;
     * otherwise it stays null and save and cancel skip it.
     */
    private DMXControlComponent.DeviceSettingsPanel m_Dimmer_DeviceSettingsPanel;

    /**
     * Either the model passed to the constructor or, when that was null, the shared model from
     * DMXDevice; the tree and its selection model both use this same instance.
     */
    private DMXDevice.TreeModel_Device_Channels m_DMXDeviceTreeModel_Channel;
    /**
     * May be null; in that case the function model is hidden and neither the behaviour tab nor the
     * dimmer-curve tab is built.
     */
    private DMXDeviceType             m_DMXDeviceType;
    /**
     * Host window; it must be non-null when the constructor runs, since this panel adds itself as
     * its window listener, and Save and Cancel hide it.
     */
    private Window m_Window;

    /**
     * These two flags record whether Save or Cancel was pressed, so windowClosing reverts only
     * when neither was; both are cleared on open and on closing.
     */
    private boolean                   m_HasBeenSaved;
    private boolean                   m_HasBeenCancelled;
    /**
     * Built in initComponentsFurther over the same tree model as the tree, it owns the channel
     * assignment and is told to save or cancel with the rest.
     */
    private DMXDevice.DMXDeviceTreeSelectionModel_Channel m_DMXDeviceTreeSelectionModel;

    /**
     * Original fade settings for this control type, looked up by type ID in the device type's
     * default fade description; null when no device type is given or none matches.
     */
    private DMXFadeDescription.DMXControlTypeFadeDescription m_DMXControlTypeFadeDescription;
    /**
     * Working copy shown in the fade panel; it is only ever assigned while the original is
     * non-null, so a non-null working copy implies a non-null original. Save copies it over the
     * original and Cancel copies the original back over it.
     */
    private DMXFadeDescription.DMXControlTypeFadeDescription m_DMXControlTypeFadeDescriptionNew;
    private DMXFadeDescriptionPanel m_DMXFadeDescriptionPanel;

    /**
     * Snapshots of the two checkbox flags taken at build time and refreshed by Save; cancel writes
     * them back into the component.
     */
    private boolean m_IsDimmerSubstituteOld;
    private boolean m_IsDisabledInFunctionsOld;

    /** Creates new form DMXControlSettings */
    public DMXControlSettings(Window p_Window,
                              DMXControlComponent p_DMXControlComponent,
                              DMXDevice.TreeModel_Device_Channels p_DMXDeviceTreeModel_Channel,
                              DMXDeviceType p_DMXDeviceType)
    {
        // Order matters: initMembers and initComponents must create state and widgets before the
        // fields below are set, and initComponentsFurther needs both the component and the tree
        // model in place.
        initMembers();
        initComponents();
        m_DMXControlComponent = p_DMXControlComponent;
        m_DMXControlSpecialSettings = p_DMXControlComponent.getDMXControlSpecialSettings();
        m_Window = p_Window;
        m_Window.addWindowListener(this);

        // A null tree model argument falls back to the shared channel tree model from DMXDevice.
        if (p_DMXDeviceTreeModel_Channel == null)
        {
            m_DMXDeviceTreeModel_Channel = DMXDevice.getTreeModel_Device_Channels();
        }
        else
        {
            m_DMXDeviceTreeModel_Channel = p_DMXDeviceTreeModel_Channel;
        }
        m_DMXDeviceType = p_DMXDeviceType;

        // Registered here and removed again in close(), so close() must run before the panel is
        // dropped.
        LiveLanguage.addLanguageListener(this, null);

        initComponentsFurther();
    }

    /**
     * Resets the selection state and flags to their defaults and creates the control-type list
     * model before any widget exists.
     */
    private void initMembers()
    {
        m_DMXDeviceTreeSelectionModel = null;
        m_SelectedControlType = null;
        m_SelectedControlDimensionType = null;
        m_ControlTypeListModel = new DMXControlComponent.ControlTypeListModel();
        m_HasBeenCancelled = false;
        m_HasBeenSaved = false;
    }

    /**
     * Creates every widget and lays out the fixed grid; the placeholder combo items, the tab
     * titles "tab1" and "tab2" and the label text set here are all replaced in
     * initComponentsFurther.
     */
    private void initComponents()
    {
        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
        jTabbedPane_Settings = new JTabbedPane();
        jPanel_Cannels = new JPanel();
        jScrollPane_Devices = new JScrollPane();
        jTree_Devices = new JTree();
        jLabel_SelectByte = new JLabel();
        jComboBox_SelectByte = new JComboBox();
        jPanel_Control = new JPanel();
        jControlSettings_LabelModel1 = new JControlSettings_LabelModel();
        jControlSettings_BlockModel1 = new JControlSettings_BlockModel();
        jControlSettings_FunctionModel1 = new JControlSettings_FunctionModel();
        dMXControlSettings_List1 = new DMXControlSettings_List();
        jSeparator1 = new JSeparator();
        jButton_Save = new JButton();
        jButton_Cancel = new JButton();
        jLabel_SelectControl = new JLabel();
        jComboBox_SelectControl = new JComboBox();
        jLabel_DMXControlName = new JLabel();
        jTextField_DMXControlName = new JTextField();
        jControlSettings_Dimension1 = new JControlSettings_Dimension();
        jLabel_DMXControlDescriptionHeader = new JLabel();
        jComboBox_DMXControlDescription = new JComboBox();
        jLabel_DMXControlDescription = new JLabel();
        jCheckBox_DimmerSubstitute = new JCheckBox();
        jCheckBox_DisableFunctions = new JCheckBox();

        // Top-level grid rows: 0 name, 1 the two checkboxes, 2 type, 3 the optional special
        // settings, 5 control selector, 6 dimension panel, 7 tabs, 8 buttons and resize frame.
        setMinimumSize(new Dimension(400, 800));
        setPreferredSize(new Dimension(800, 800));
        setLayout(new GridBagLayout());

        jLabel_ResizeFrame1.setToolTipText("");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        add(jLabel_ResizeFrame1, gridBagConstraints);

        jTabbedPane_Settings.setOpaque(true);

        jPanel_Cannels.setLayout(new GridBagLayout());

        jScrollPane_Devices.setPreferredSize(new Dimension(300, 322));

        jTree_Devices.setRootVisible(false);
        jTree_Devices.setShowsRootHandles(true);
        jScrollPane_Devices.setViewportView(jTree_Devices);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Cannels.add(jScrollPane_Devices, gridBagConstraints);

        jLabel_SelectByte.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel_SelectByte.setText("Select High/Low Byte");
        jLabel_SelectByte.setMaximumSize(new Dimension(250, 14));
        jLabel_SelectByte.setMinimumSize(new Dimension(100, 14));
        jLabel_SelectByte.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Cannels.add(jLabel_SelectByte, gridBagConstraints);

        // Placeholder model, replaced by the high/low byte entries in initComponentsFurther.
        jComboBox_SelectByte.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBox_SelectByte.setMinimumSize(new Dimension(56, 24));
        jComboBox_SelectByte.setPreferredSize(new Dimension(56, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Cannels.add(jComboBox_SelectByte, gridBagConstraints);

        // The title "tab1" is overwritten through setTitleAt(0, ...) with TAB_0_CHANNELS.
        jTabbedPane_Settings.addTab("tab1", jPanel_Cannels);

        jPanel_Control.setPreferredSize(new Dimension(471, 600));
        jPanel_Control.setLayout(new GridBagLayout());

        jControlSettings_LabelModel1.setMinimumSize(new Dimension(290, 220));
        jControlSettings_LabelModel1.setPreferredSize(new Dimension(303, 300));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 6, 3, 3);
        jPanel_Control.add(jControlSettings_LabelModel1, gridBagConstraints);

        jControlSettings_BlockModel1.setMinimumSize(new Dimension(285, 220));
        jControlSettings_BlockModel1.setPreferredSize(new Dimension(200, 280));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 6, 3, 3);
        jPanel_Control.add(jControlSettings_BlockModel1, gridBagConstraints);

        jControlSettings_FunctionModel1.setMinimumSize(new Dimension(285, 160));
        jControlSettings_FunctionModel1.setName("");
        jControlSettings_FunctionModel1.setPreferredSize(new Dimension(200, 300));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(3, 6, 3, 3);
        jPanel_Control.add(jControlSettings_FunctionModel1, gridBagConstraints);

        dMXControlSettings_List1.setMinimumSize(new Dimension(200, 360));
        dMXControlSettings_List1.setName("");
        dMXControlSettings_List1.setPreferredSize(new Dimension(220, 360));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 6);
        jPanel_Control.add(dMXControlSettings_List1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        jPanel_Control.add(jSeparator1, gridBagConstraints);

        // The title "tab2" is overwritten through setTitleAt(1, ...) with TAB_1_CONTROL.
        jTabbedPane_Settings.addTab("tab2", jPanel_Control);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jTabbedPane_Settings, gridBagConstraints);

        jButton_Save.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_OK.png"))); // NOI18N
        jButton_Save.setContentAreaFilled(false);
        jButton_Save.setMargin(new Insets(0, 0, 0, 0));
        jButton_Save.setMaximumSize(new Dimension(32, 32));
        jButton_Save.setMinimumSize(new Dimension(32, 32));
        jButton_Save.setPreferredSize(new Dimension(32, 32));
        jButton_Save.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        // Save and Cancel each delegate to their own handler; both handlers hide the window
        // themselves after doing their work.
        jButton_Save.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButton_SaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_Save, gridBagConstraints);

        jButton_Cancel.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Cancel.png"))); // NOI18N
        jButton_Cancel.setContentAreaFilled(false);
        jButton_Cancel.setMargin(new Insets(0, 0, 0, 0));
        jButton_Cancel.setMaximumSize(new Dimension(32, 32));
        jButton_Cancel.setMinimumSize(new Dimension(32, 32));
        jButton_Cancel.setPreferredSize(new Dimension(32, 32));
        jButton_Cancel.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Cancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButton_CancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_Cancel, gridBagConstraints);

        jLabel_SelectControl.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel_SelectControl.setText("Select Control");
        jLabel_SelectControl.setMaximumSize(new Dimension(32767, 32767));
        jLabel_SelectControl.setMinimumSize(new Dimension(150, 18));
        jLabel_SelectControl.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_SelectControl, gridBagConstraints);

        // Placeholder model, replaced by the control-type list model in initComponentsFurther.
        jComboBox_SelectControl.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBox_SelectControl.setMinimumSize(new Dimension(50, 24));
        jComboBox_SelectControl.setPreferredSize(new Dimension(50, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jComboBox_SelectControl, gridBagConstraints);

        jLabel_DMXControlName.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel_DMXControlName.setText("DMXControlName");
        jLabel_DMXControlName.setMaximumSize(new Dimension(32767, 32767));
        jLabel_DMXControlName.setMinimumSize(new Dimension(100, 18));
        jLabel_DMXControlName.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_DMXControlName, gridBagConstraints);

        jTextField_DMXControlName.setMinimumSize(new Dimension(6, 24));
        jTextField_DMXControlName.setPreferredSize(new Dimension(6, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jTextField_DMXControlName, gridBagConstraints);

        jControlSettings_Dimension1.setPreferredSize(new Dimension(200, 120));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jControlSettings_Dimension1, gridBagConstraints);

        jLabel_DMXControlDescriptionHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel_DMXControlDescriptionHeader.setText("Type");
        jLabel_DMXControlDescriptionHeader.setToolTipText("");
        jLabel_DMXControlDescriptionHeader.setMaximumSize(new Dimension(32767, 32767));
        jLabel_DMXControlDescriptionHeader.setMinimumSize(new Dimension(100, 18));
        jLabel_DMXControlDescriptionHeader.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_DMXControlDescriptionHeader, gridBagConstraints);

        // The type combo and the type label below share grid cell (2, 2); initComponentsFurther
        // shows only one of them, depending on whether the description is fixed.
        jComboBox_DMXControlDescription.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBox_DMXControlDescription.setMinimumSize(new Dimension(56, 24));
        jComboBox_DMXControlDescription.setPreferredSize(new Dimension(56, 24));
        // Only the item listener does work; the action listener added next leads to an empty
        // handler.
        jComboBox_DMXControlDescription.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                jComboBox_DMXControlDescriptionItemStateChanged(evt);
            }
        });
        jComboBox_DMXControlDescription.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jComboBox_DMXControlDescriptionActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jComboBox_DMXControlDescription, gridBagConstraints);

        // Read-only display of the type name, shown in place of the combo when the description is
        // fixed.
        jLabel_DMXControlDescription.setFont(new Font("Tahoma", 1, 11));
        jLabel_DMXControlDescription.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_DMXControlDescription.setText("jLabel1");
        jLabel_DMXControlDescription.setMinimumSize(new Dimension(41, 24));
        jLabel_DMXControlDescription.setOpaque(true);
        jLabel_DMXControlDescription.setPreferredSize(new Dimension(41, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_DMXControlDescription, gridBagConstraints);

        jCheckBox_DimmerSubstitute.setText("Use as alternative Dimmer");
        jCheckBox_DimmerSubstitute.setMaximumSize(new Dimension(2147483647, 2147483647));
        jCheckBox_DimmerSubstitute.setMinimumSize(new Dimension(200, 28));
        jCheckBox_DimmerSubstitute.setPreferredSize(new Dimension(200, 28));
        // Clicking writes the new value into the component at once; it is not held back until
        // Save.
        jCheckBox_DimmerSubstitute.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jCheckBox_DimmerSubstituteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jCheckBox_DimmerSubstitute, gridBagConstraints);

        jCheckBox_DisableFunctions.setText("Disable in Functions");
        jCheckBox_DisableFunctions.setToolTipText("<html>This will deactivate the Control for functions like:<br>+ mute solo<br>+ writing DMXScenes direct from DMXSceneView<br>+ setting the default or 0 values in mixers");
        jCheckBox_DisableFunctions.setMaximumSize(new Dimension(2147483647, 2147483647));
        jCheckBox_DisableFunctions.setMinimumSize(new Dimension(200, 28));
        jCheckBox_DisableFunctions.setPreferredSize(new Dimension(200, 28));
        // Like the dimmer checkbox, this writes into the component immediately, and cancel
        // restores the snapshot taken at build time.
        jCheckBox_DisableFunctions.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jCheckBox_DisableFunctionsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jCheckBox_DisableFunctions, gridBagConstraints);
    }

    /**
     * Connects the widgets to the component, control type, tree model and device type; it runs
     * last in the constructor because it reads all of them.
     */
    private void initComponentsFurther()
    {
        // Subscribes to the control type for the three property names handled in propertyChange;
        // close() removes this listener.
        m_DMXControlComponent.getDMXControlType().addPropertyChangeListener(this);
        {
            DMXControlDescription o_DMXControlDescription = m_DMXControlComponent.getDMXControlType().getDMXControlDescription();
            jLabel_DMXControlDescription.setText(o_DMXControlDescription.getName());
            // A fixed description is shown as a read-only label; otherwise the combo lists every
            // known description and preselects the current one, and if that changes the combo's
            // selection it fires the item listener, which writes the same description back.
            if (o_DMXControlDescription.getFixed())
            {
                jComboBox_DMXControlDescription.setVisible(false);
                jLabel_DMXControlDescription.setVisible(true);
            }
            else
            {
                jLabel_DMXControlDescription.setVisible(false);
                jComboBox_DMXControlDescription.setModel(new DMXControlDescription.DMXControlDescriptionsWrapper(DMXControlDescription.s_DMXControlDescriptions));
                jComboBox_DMXControlDescription.setRenderer(DMXControlDescription.getRenderer());
                jComboBox_DMXControlDescription.setVisible(true);
                jComboBox_DMXControlDescription.setSelectedItem(o_DMXControlDescription);
            }
        }

        // The special settings panel takes row 3 across three columns, between the type selector
        // and the control selector.
        if (m_DMXControlSpecialSettings != null)
        {
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 1;
            o_GridBagConstraints.gridy = 3;
            o_GridBagConstraints.gridwidth = 3;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 1.0;
            add(m_DMXControlSpecialSettings, o_GridBagConstraints);
        }

        // Only the first two tabs are retitled here; the behaviour and dimmer-curve tabs get their
        // titles when they are added further down.
        jTabbedPane_Settings.setTitleAt(0, TAB_0_CHANNELS);
        jTabbedPane_Settings.setTitleAt(1, TAB_1_CONTROL);

        jTextField_DMXControlName.setText(m_DMXControlComponent.getName());
        // A control whose description ID is "dimmer" always starts checked, and its snapshot is
        // true without reading the component; any other type starts from the component's own flag.
        if ("dimmer".equals(m_DMXControlComponent.getDMXControlType().getDMXControlDescription().getID() ))
        {
            jCheckBox_DimmerSubstitute.setSelected(true);
            m_IsDimmerSubstituteOld = true;
        }
        else
        {
            m_IsDimmerSubstituteOld = m_DMXControlComponent.getIsDimmerSubstitute();
            jCheckBox_DimmerSubstitute.setSelected(m_IsDimmerSubstituteOld);
        }
        // The enabled state comes from the control type's rule, and visibility is a separate flag
        // set on the next line.
        refreshJCheckBoxDimmerSubstituteEnabled();
        jCheckBox_DimmerSubstitute.setVisible(m_DMXControlComponent.getDMXControlType().getDimmerSubstituteVisible());
        m_IsDisabledInFunctionsOld = m_DMXControlComponent.getDMXControlType().getIsDisabledInFunctions();
        jCheckBox_DisableFunctions.setSelected(m_IsDisabledInFunctionsOld);
        jCheckBox_DisableFunctions.setVisible(m_DMXControlComponent.getDMXControlType().getDisabledInFunctionsVisible());

        m_ControlTypeListModel.setDMXControlType(m_DMXControlComponent.getDMXControlType());
        jComboBox_SelectControl.setModel(m_ControlTypeListModel);
        jComboBox_SelectControl.setRenderer(m_ControlTypeListModel.getControlTypeCellRenderer());
        
        // With 0 or 1 control objects there is nothing to choose, so the selector and the
        // dimension panel's control name are hidden; with 2 or more, for example 3, all three are
        // shown.
        int intControlCount = m_DMXControlComponent.getControlObjectCount();
        switch (intControlCount)
        {
            case 0:
                jLabel_SelectControl.setVisible(false);
                jComboBox_SelectControl.setVisible(false);
                jControlSettings_Dimension1.setControlNameVisible(false);
                break;
            case 1:
                jLabel_SelectControl.setVisible(false);
                jComboBox_SelectControl.setVisible(false);
                jControlSettings_Dimension1.setControlNameVisible(false);
                break;
            default:
                jLabel_SelectControl.setVisible(true);
                jComboBox_SelectControl.setVisible(true);
                jControlSettings_Dimension1.setControlNameVisible(true);
                break;
        }

        // The combo index is used directly as the component's control object index; an index of -1
        // (no selection) or a null object is ignored. The listener is added after setModel, so
        // installing the model does not trigger it; the call to setSelectedIndex(0) further down
        // does.
        jComboBox_SelectControl.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                int intSelectionIndex = jComboBox_SelectControl.getSelectedIndex();
                if (intSelectionIndex < 0) return;
                ControlObject o_ControlObject = m_DMXControlComponent.getControlObject(intSelectionIndex);
                if (o_ControlObject == null) return;
                jControlSettings_Dimension1.setControlObject(o_ControlObject);
            }
        });

        // The selection model is built before the tree gets it, and it shares the tree's model
        // instance so paths from the tree resolve against the same nodes.
        m_DMXDeviceTreeSelectionModel = new DMXDevice.DMXDeviceTreeSelectionModel_Channel(m_DMXDeviceTreeModel_Channel);

        jTree_Devices.setModel(m_DMXDeviceTreeModel_Channel);
        jTree_Devices.setCellRenderer(DMXDevice.getCellRenderer_Device_Channels());
        jTree_Devices.setSelectionModel(m_DMXDeviceTreeSelectionModel);
        // After every expansion the selection model is asked to refresh its selection; collapses
        // need no action.
        jTree_Devices.addTreeExpansionListener(new TreeExpansionListener() {

            public void treeExpanded(TreeExpansionEvent event)
            {
                m_DMXDeviceTreeSelectionModel.refreshSelection();
            }

            public void treeCollapsed(TreeExpansionEvent event){};
        }
        );

        // Clicks reach jTree_DevicesMouseClicked through the delayed adapter's
        // mouseClicked_Delayed hook, not through a plain mouseClicked.
        MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
        {
            public void mouseClicked_Delayed(MouseEvent e)
            {
                jTree_DevicesMouseClicked(e);
            }
        };
        jTree_Devices.addMouseListener(o_MouseAdapter_Delayed);

        // Only the device whose ID is "TEST" is opened: each of its direct, non-null child nodes
        // is expanded, so their channels are visible. Every other device keeps its default
        // collapsed state.
        for (int intDMXDevice = 0; intDMXDevice < m_DMXDeviceTreeModel_Channel.getDMXDeviceCount(); intDMXDevice++)
        {
            DMXDevice o_DMXDevice = m_DMXDeviceTreeModel_Channel.getDMXDevice(intDMXDevice);
            if ( (o_DMXDevice != null) &&
                 ("TEST".equals(o_DMXDevice.getID())) )
            {
                DMXDevice.TreeNode_Device_Channel o_TreeNode_Device_Channel = m_DMXDeviceTreeModel_Channel.getTreeNodeDMXDevice(o_DMXDevice);
                if (o_TreeNode_Device_Channel != null)
                {
                    for (int intChild = 0; intChild < o_TreeNode_Device_Channel.getChildCount(); intChild++)
                    {
                        DMXDevice.TreeNode_Device_Channel o_TreeNode_Device_Channel_Child = o_TreeNode_Device_Channel.getChildAt(intChild);
                        if (o_TreeNode_Device_Channel_Child == null) continue;
                        jTree_Devices.expandPath(m_DMXDeviceTreeModel_Channel.getTreePathToRoot(o_TreeNode_Device_Channel_Child));
                    }
                }
            }
        }

        // Index 0 is the high byte and index 1 the low byte; the index, not the item, is what the
        // byte listener passes on.
        DefaultComboBoxModel o_ComboBoxModel = new DefaultComboBoxModel();
        o_ComboBoxModel.addElement(LiveShowDMXSystem.BYTE_0_HIGHBYTE);
        o_ComboBoxModel.addElement(LiveShowDMXSystem.BYTE_1_LOWHBYTE);
        jComboBox_SelectByte.setModel(o_ComboBoxModel);

        // The current tree selection is cleared before the dimension type and byte go to the
        // selection model, so nothing chosen for the old byte stays selected. The dimension type
        // may still be null if no dimension event has arrived yet.
        jComboBox_SelectByte.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                int intSelectedByte = jComboBox_SelectByte.getSelectedIndex();
                m_DMXDeviceTreeSelectionModel.clearSelection();
                m_DMXDeviceTreeSelectionModel.setControlDimensionType(m_SelectedControlDimensionType, intSelectedByte);
            }
        });


        // The dimension panel is the shared hub: this panel listens to it, and the label, block,
        // function and list panels are all bound to the same instance, so choosing a control
        // object or dimension there drives them together.
        jControlSettings_Dimension1.addPropertyChangeListener(this);
        jControlSettings_LabelModel1.setControlSetting_Dimension(jControlSettings_Dimension1);
        dMXControlSettings_List1.setControl_SettingDMXComponent(m_DMXControlComponent, jControlSettings_Dimension1);
        jControlSettings_BlockModel1.setControlSetting_Dimension(jControlSettings_Dimension1);
        jControlSettings_FunctionModel1.setControlSetting_Dimension(jControlSettings_Dimension1);

        // The function model is shown only when a device type was supplied.
        if (m_DMXDeviceType != null)
        {
            jControlSettings_FunctionModel1.setVisible(true);
        }
        else
        {
            jControlSettings_FunctionModel1.setVisible(false);
        }

        // The behaviour tab, and for dimmers the dimmer-curve tab, are built only when a device
        // type is present.
        if (m_DMXDeviceType != null)
        {
            DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription =  m_DMXDeviceType.getDefaultDMXDeviceFadeDescription();
            // May yield null when the device's fade description has no entry for this control type
            // ID; the working copy then stays null and null is what the fade panel receives.
            m_DMXControlTypeFadeDescription = o_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(m_DMXControlComponent.getDMXControlType().getID());
            if (m_DMXControlTypeFadeDescription != null)
            {
                // The working-copy field is still null at this point, so copyTo receives null and
                // whatever it returns becomes the working copy.
                m_DMXControlTypeFadeDescriptionNew = m_DMXControlTypeFadeDescription.copyTo(m_DMXControlTypeFadeDescriptionNew);
            }
            m_DMXFadeDescriptionPanel = new DMXFadeDescriptionPanel();
            m_DMXFadeDescriptionPanel.setLiveShowObject(null);
            m_DMXFadeDescriptionPanel.addDMXControlTypeFadeDescription(m_DMXControlTypeFadeDescriptionNew);

            JPanel jPanel_Behaviour = new JPanel();
            // The panel holding the fade editor has a black background and one cell that fills all
            // space.
            jPanel_Behaviour.setBackground(new Color(0,0,0));
            jPanel_Behaviour.setLayout(new GridBagLayout());
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
            o_GridBagConstraints.fill = GridBagConstraints.BOTH;
            o_GridBagConstraints.weightx = 1.0;
            o_GridBagConstraints.weighty = 1.0;
            jPanel_Behaviour.add(m_DMXFadeDescriptionPanel, o_GridBagConstraints);

            jTabbedPane_Settings.addTab(TAB_2_BEHAVIOUR, jPanel_Behaviour);

            // The dimmer-curve tab exists only for DMXControl_Dimmer and DMXControl_FreeDimmer
            // components; its panel is requested for the device with ID "TEST", and the tab is
            // added only if a panel comes back.
            if ((m_DMXControlComponent instanceof DMXControl_Dimmer) || (m_DMXControlComponent instanceof DMXControl_FreeDimmer))
            {
                m_Dimmer_DeviceSettingsPanel = m_DMXControlComponent.getDMXDeviceSettingsPanel(DMXDevice.getDMXDevice("TEST"), true);
                if (m_Dimmer_DeviceSettingsPanel != null)
                {
                    jTabbedPane_Settings.addTab(TAB_3_DIMMERCURVE, m_Dimmer_DeviceSettingsPanel);
                }
            }
            else
            {
                m_Dimmer_DeviceSettingsPanel = null;
            }
        }

        // Selecting index 0 fires the select-control listener, which loads the first control
        // object into the dimension panel and so, through propertyChange, sets the selected
        // control type. JComboBox throws IllegalArgumentException for an index at or past its
        // size, so the list model must hold at least one entry here.
        jComboBox_SelectControl.setSelectedIndex(0);

        // All four controls share the single PopUpToolTip instance as their popup menu; close()
        // detaches it from each.
        jButton_Cancel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Save.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jCheckBox_DimmerSubstitute.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jCheckBox_DisableFunctions.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * Enabled checkboxes get white text and disabled ones light gray; with no component there is
     * nothing to decide, so it returns without change.
     */
    private void refreshJCheckBoxDimmerSubstituteEnabled()
    {
        if (m_DMXControlComponent == null) return;
        if (m_DMXControlComponent.getDMXControlType().getDimmerSubstituteEnabled())
        {
            jCheckBox_DimmerSubstitute.setEnabled(true);
            jCheckBox_DimmerSubstitute.setForeground(Color.WHITE);
        }
        else
        {
            jCheckBox_DimmerSubstitute.setEnabled(false);
            jCheckBox_DimmerSubstitute.setForeground(Color.LIGHT_GRAY);
        }
    }

    /**
     * Undoes what the constructor and initComponentsFurther registered: language listener, shared
     * popups, resize container, the dimension panel's listener and bindings, the control-type
     * listener and the fade panel.
     */
    public void close()
    {
        LiveLanguage.removeLanguageListener(this);

        jButton_Cancel.setComponentPopupMenu(null);
        jButton_Save.setComponentPopupMenu(null);
        jCheckBox_DimmerSubstitute.setComponentPopupMenu(null);
        jCheckBox_DisableFunctions.setComponentPopupMenu(null);
        if (jLabel_ResizeFrame1 != null) jLabel_ResizeFrame1.setContainer(null);

        // Every sub-panel bound to the dimension panel is unbound before the dimension panel drops
        // its control object, so none of them reacts to that last change.
        if (jControlSettings_Dimension1 != null)
        {
            jControlSettings_Dimension1.removePropertyChangeListener(this);
            jControlSettings_LabelModel1.setControlSetting_Dimension(null);
            jControlSettings_BlockModel1.setControlSetting_Dimension(null);
            jControlSettings_FunctionModel1.setControlSetting_Dimension(null);
            dMXControlSettings_List1.setControlLabelModel(null, null);
            jControlSettings_Dimension1.setControlObject(null);
        }
        m_DMXControlComponent.getDMXControlType().removePropertyChangeListener(this);
        if (m_DMXFadeDescriptionPanel != null) m_DMXFadeDescriptionPanel.close();
        LiveLanguage.removeLanguageListener(this);
    }

    /**
     * Exposes the resize label; close() later clears its container with setContainer(null).
     */
    public JLabel_ResizeFrame getLabel_ResizeFrame()
    {
        return jLabel_ResizeFrame1;
    }

    /**
     * Reverts first and then hides the window; m_HasBeenCancelled stays true, so windowClosing
     * does not revert a second time.
     */
    private void jButton_CancelActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jButton_CancelActionPerformed
        cancel();
        if (m_Window != null) m_Window.setVisible(false);
    }//GEN-LAST:event_jButton_CancelActionPerformed

    /**
     * Rolls each piece back to its last saved state: sub-panels, channel selection, fade settings
     * and the component's disabled defaults, the name field, and both flags. It ends by refreshing
     * the component's type with the arguments (false, true).
     */
    private void cancel()
    {

        // Set first, so that a windowClosing arriving later skips the revert.
        m_HasBeenCancelled = true;

        if (m_Dimmer_DeviceSettingsPanel != null)
        {
            m_Dimmer_DeviceSettingsPanel.cancel();
        }
        jControlSettings_Dimension1.cancel();
        jControlSettings_LabelModel1.cancel();
        jControlSettings_BlockModel1.cancel();

        m_DMXDeviceTreeSelectionModel.cancel();
        // Both copies are needed: the original is written back over the working copy, and the
        // component's disabled defaults are taken from the original as well.
        if ( (m_DMXControlTypeFadeDescriptionNew != null) && (m_DMXControlTypeFadeDescription != null) )
        {
            m_DMXControlTypeFadeDescription.copyTo(m_DMXControlTypeFadeDescriptionNew);
            if (m_DMXControlComponent != null)
            {
                m_DMXControlComponent.setDisabledByDefault(m_DMXControlTypeFadeDescription.getDisabled());
                m_DMXControlComponent.setDisabledAdjustmentByDefault(m_DMXControlTypeFadeDescription.getDisabledAdjustment());
            }
        }
        // Refreshes the fade panel so it shows the reverted working copy.
        if (m_DMXFadeDescriptionPanel != null) m_DMXFadeDescriptionPanel.refresh();

        // The name is written into the component only on Save, so the component still holds the
        // last saved name and the field simply reloads it.
        jTextField_DMXControlName.setText(m_DMXControlComponent.getName());

        // Each flag is written back to the component first and then read back into its checkbox,
        // so the checkbox shows what the component actually holds.
        m_DMXControlComponent.setIsDimmerSubstitute(m_IsDimmerSubstituteOld);
        jCheckBox_DimmerSubstitute.setSelected(m_DMXControlComponent.getIsDimmerSubstitute());

        m_DMXControlComponent.setIsDisabledInFunctions(m_IsDisabledInFunctionsOld);
        jCheckBox_DisableFunctions.setSelected(m_DMXControlComponent.getIsDisabledInFunctions());

        m_DMXControlComponent.refreshDMXControl_Component_Type(false, true);
    }

    /**
     * Commits the edits: name, dimmer curve, dimension, label and block models, channel selection
     * and fade settings. It then moves the flag snapshots forward and hides the window.
     */
    private void jButton_SaveActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jButton_SaveActionPerformed
        m_HasBeenSaved = true;

        if (m_DMXControlComponent != null)
        {
            m_DMXControlComponent.setName(jTextField_DMXControlName.getText());
        }
        if (m_Dimmer_DeviceSettingsPanel != null)
        {
            m_Dimmer_DeviceSettingsPanel.save();
        }
        jControlSettings_Dimension1.save();
        jControlSettings_LabelModel1.save();
        jControlSettings_BlockModel1.save();

        m_DMXDeviceTreeSelectionModel.save();
        // A non-null working copy implies the original is non-null, since the working copy is only
        // assigned when the original exists, so the original can be used here without its own
        // check.
        if ( (m_DMXControlTypeFadeDescriptionNew != null)  )
        {
            m_DMXControlTypeFadeDescriptionNew.copyTo(m_DMXControlTypeFadeDescription);
            if (m_DMXControlComponent != null)
            {
                m_DMXControlComponent.setDisabledByDefault(m_DMXControlTypeFadeDescription.getDisabled());
                m_DMXControlComponent.setDisabledAdjustmentByDefault(m_DMXControlTypeFadeDescription.getDisabledAdjustment());
            }
        }

        // Moving the snapshots forward means a later cancel reverts to this saved state, not to
        // the state the panel was built with.
        m_IsDimmerSubstituteOld = m_DMXControlComponent.getIsDimmerSubstitute();
        m_IsDisabledInFunctionsOld = m_DMXControlComponent.getIsDisabledInFunctions();

        // Refreshes the component's type with (true, false), the opposite pair to the one cancel
        // uses.
        m_DMXControlComponent.refreshDMXControl_Component_Type(true, false);
        if (m_Window != null) m_Window.setVisible(false);
    }//GEN-LAST:event_jButton_SaveActionPerformed

    /**
     * A change of selection fires one DESELECTED and one SELECTED event; only the SELECTED one
     * carries the new description, which is written straight into the control type.
     */
    private void jComboBox_DMXControlDescriptionItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBox_DMXControlDescriptionItemStateChanged
        if (evt.getStateChange() == ItemEvent.SELECTED)
        {
            DMXControlDescription o_DMXControlDescription = (DMXControlDescription) evt.getItem();
            m_DMXControlComponent.getDMXControlType().setDMXControlDescription(o_DMXControlDescription);
        }
}//GEN-LAST:event_jComboBox_DMXControlDescriptionItemStateChanged

    /**
     * Writes the checkbox into the component, then reads it back, so if the component keeps a
     * different value the checkbox shows that value.
     */
    private void jCheckBox_DimmerSubstituteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox_DimmerSubstituteActionPerformed
        m_DMXControlComponent.setIsDimmerSubstitute(jCheckBox_DimmerSubstitute.isSelected());
        jCheckBox_DimmerSubstitute.setSelected(m_DMXControlComponent.getIsDimmerSubstitute());
    }//GEN-LAST:event_jCheckBox_DimmerSubstituteActionPerformed

    /**
     * Same write-then-read-back pattern as the dimmer checkbox, for the disable-in-functions flag.
     */
    private void jCheckBox_DisableFunctionsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox_DisableFunctionsActionPerformed
        m_DMXControlComponent.setIsDisabledInFunctions(jCheckBox_DisableFunctions.isSelected());
        jCheckBox_DisableFunctions.setSelected(m_DMXControlComponent.getIsDisabledInFunctions());
    }//GEN-LAST:event_jCheckBox_DisableFunctionsActionPerformed

    private void jComboBox_DMXControlDescriptionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBox_DMXControlDescriptionActionPerformed
    }//GEN-LAST:event_jComboBox_DMXControlDescriptionActionPerformed

    /**
     * Clicks outside any row give a null path and are ignored; only channel-type and device nodes
     * are handled, and multi-clicks are dropped, so each single click passes the path and the
     * event to the selection model.
     */
    private void jTree_DevicesMouseClicked(MouseEvent evt)
    {
        TreePath o_TreePath = jTree_Devices.getPathForLocation(evt.getX(), evt.getY());

        if (o_TreePath == null) return;

        Object o_PathComponent = o_TreePath.getLastPathComponent();

        if (o_PathComponent instanceof DMXDevice.TreeNode_Device_Channel)
        {
            DMXDevice.TreeNode_Device_Channel o_TreeNode = (DMXDevice.TreeNode_Device_Channel) o_PathComponent;
            if (o_TreeNode.getSourceObject() instanceof DMXDeviceType.DMXDeviceChannelType)
            {
                if (evt.getClickCount() > 1) return;
                m_DMXDeviceTreeSelectionModel.eventMouse(o_TreePath, evt);
            }
            else if (o_TreeNode.getSourceObject() instanceof DMXDevice)
            {
                if (evt.getClickCount() > 1) return;
                m_DMXDeviceTreeSelectionModel.eventMouse(o_TreePath, evt);
            }
        }
    }

    /**
     * Events from the control type keep the checkboxes in step with it. Events from the dimension
     * panel track the chosen control object and dimension and set up the byte selector.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // The three property names are matched exactly; any other property from the control type
        // is ignored.
        if (evt.getSource() instanceof DMXControlComponent.DMXControlType)
        {
            DMXControlComponent.DMXControlType o_DMXControlType = (DMXControlComponent.DMXControlType) evt.getSource();

            if ("dmxcontroltypeDimmerSubstitute".equals(evt.getPropertyName()))
            {
                jCheckBox_DimmerSubstitute.setSelected(o_DMXControlType.getIsDimmerSubstitute());
            }
            else if ("dmxcontroltypeDimmerSubstituteEnabled".equals(evt.getPropertyName()))
            {
               refreshJCheckBoxDimmerSubstituteEnabled();
            }
            else if ("dmxcontroltypeDisabledInFunctions".equals(evt.getPropertyName()))
            {
                jCheckBox_DisableFunctions.setSelected(o_DMXControlType.getIsDisabledInFunctions());
            }
        }
        else if (evt.getSource() instanceof JControlSettings_Dimension)
        {
            // The object event and the dimension event are separate ifs, but their names differ,
            // so at most one of them runs for a given event.
            if ("jcontrolsettings_dimension_Object".equals(evt.getPropertyName()))
            {
                ControlObject o_ControlObject = (ControlObject) evt.getNewValue();
                if (o_ControlObject == null) return;

                m_SelectedControlType = m_DMXControlComponent.getControlType(o_ControlObject);
            }
            if ("jcontrolsettings_dimension_Dimension".equals(evt.getPropertyName()))
            {
                // A dimension event is ignored until an object event has resolved the control
                // type, and also when the dimension or its type resolves to null.
                if (m_SelectedControlType == null) return;

                ControlObject.ControlDimension o_ControlDimension = (ControlObject.ControlDimension) evt.getNewValue();
                if (o_ControlDimension == null) return;
                m_SelectedControlDimensionType = m_SelectedControlType.getControlDimensionType(o_ControlDimension);
                if (m_SelectedControlDimensionType == null) return;
                // A byte resolution below 2 disables the byte combo. With 2, for example, both
                // high and low byte can be picked.
                if (m_SelectedControlDimensionType.getByteResolution() < 2)
                {
                    jComboBox_SelectByte.setEnabled(false);
                }
                else
                {
                    jComboBox_SelectByte.setEnabled(true);
                }
                // JComboBox fires its action event on every setSelectedIndex, even when disabled,
                // so this always runs the byte listener: the tree selection is cleared and the new
                // dimension type goes to the selection model with byte 0.
                jComboBox_SelectByte.setSelectedIndex(0);
            }
        }
    }

    /**
     * Each opening starts with both flags clear, so the outcome of an earlier open does not carry
     * over.
     */
    public void windowOpened  (WindowEvent e)
    {
        m_HasBeenCancelled = false;
        m_HasBeenSaved = false;
    }

    /**
     * Closing the window without Save or Cancel counts as a cancel; the flags are then cleared for
     * the next time the window is shown.
     */
    public void windowClosing(WindowEvent e){
        if ( (!m_HasBeenSaved)  && (!m_HasBeenCancelled) ) cancel();
        m_HasBeenCancelled = false;
        m_HasBeenSaved = false;
    }

    /**
     * The remaining window events need no action.
     */
    public void windowClosed  (WindowEvent e){};
    public void windowIconified(WindowEvent e){};
    public void windowDeiconified(WindowEvent e){} ;
    public void windowActivated(WindowEvent e){};
    public void windowDeactivated(WindowEvent e){};


    // Variables declaration - do not modify
    private DMXControlSettings_List dMXControlSettings_List1;
    private JButton jButton_Cancel;
    private JButton jButton_Save;
    private JCheckBox jCheckBox_DimmerSubstitute;
    private JCheckBox jCheckBox_DisableFunctions;
    /**
     * Shows every known description when the description is not fixed; its selection writes
     * through to the control type.
     */
    private JComboBox jComboBox_DMXControlDescription;
    /**
     * Picks high or low byte for a dimension with byte resolution of 2 or more; it is disabled for
     * single-byte dimensions.
     */
    private JComboBox jComboBox_SelectByte;
    private JComboBox jComboBox_SelectControl;
    private JControlSettings_BlockModel jControlSettings_BlockModel1;
    /**
     * Central dimension editor; its property events drive propertyChange, and the other sub-panels
     * are bound to it.
     */
    private JControlSettings_Dimension jControlSettings_Dimension1;
    private JControlSettings_FunctionModel jControlSettings_FunctionModel1;
    private JControlSettings_LabelModel jControlSettings_LabelModel1;
    private JLabel jLabel_DMXControlDescription;
    private JLabel jLabel_DMXControlDescriptionHeader;
    private JLabel jLabel_DMXControlName;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private JLabel jLabel_SelectByte;
    private JLabel jLabel_SelectControl;
    private JPanel jPanel_Cannels;
    private JPanel jPanel_Control;
    private JScrollPane jScrollPane_Devices;
    private JSeparator jSeparator1;
    private JTabbedPane jTabbedPane_Settings;
    private JTextField jTextField_DMXControlName;
    /**
     * Channel tree over the shared tree model, with the custom selection model and delayed click
     * handling added in initComponentsFurther.
     */
    private JTree jTree_Devices;
    // End of variables declaration//GEN-END:variables

}
