/*
 * Builds a Swing panel for managing DMX hardware interfaces, DMX universes and power sources side
 * by side: a tree of hardware and its plugins, a universe list with name and remark editors, and a
 * power source list with numeric fields. Choosing something in the tree or the universe list
 * stores it in the m_*Selected fields and updates the other view. The plug buttons then connect
 * the selected plugin to the selected universe as input or output. Edits are written into the
 * selected model object on Enter or on focus loss. Property changes from the shared hardware tree
 * model, hardware, universes and the selected power source trigger repaints or refill the fields.
 */
package NorneVia;

import DMX512.DMXUniverse;

import JalviDex.DMXDeviceFilter;

import RalvaVex.DMXHardware;
import RalvaVex.DMXHardwareInterface;
import RalvaVex.DMXHardwarePluginInterface;
import RalvaVex.DMXHardwareType;
import RalvaVex.DMXPowerSource;

import FileToolPackage.FileSelection;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import OS.OSChecker;

import StartPackage.LiveShowDMXSystem;

import SwingFramePackage.JOptionDialog;

import SwingModelPackage.TableAndListModel;

import SwingTextPackage.DocumentFilter_Integer;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.TreePath;

/**
 * PropertyChangeListener is implemented so that one propertyChange method handles events from
 * every kind of object the panel subscribes to; it tells them apart by the type of the event
 * source.
 */
public class LiveShowDMXHardwareSettings extends JPanel implements PropertyChangeListener{

    /**
     * Notice texts for jLabel_BugRemark, one per operating-system group. The constructor copies
     * one of them into the label once, so assigning a new value to these fields later does not
     * change the label already shown.
     */
    @LiveLanguageString
    static public String BUG_RXTX_WINDOWS = "<html><center><b></b></center></html>";

    @LiveLanguageString
    static public String BUG_RXTX_LINUX = "<html><center><b></b></center></html>";

    @LiveLanguageString
    static public String BUG_RXTX_MAC = "<html><center><b></b></center></html>";

    /**
     * Parts of the delete-universe confirmation. showOptionPane_WarningFileDuplication_SameContent
     * reads these static fields each time it runs, so whatever values they hold at that moment
     * appear in the dialog.
     */
    @LiveLanguageString
    static public String DELETE_DMXUNIVERSE_TITLE = "Delete DMXUniverse";

    @LiveLanguageString
    static public String DELETE_DMXUNIVERSE_REASON = "Devices are assigned to the DMX universe.";

    @LiveLanguageString
    static public String DELETE_DMXUNIVERSE_REMARK= "The assigned devices will lose the address settings.";

    @LiveLanguageString
    static public String DELETE_DMXUNIVERSE_QUESTION= "Do you really want to delete the DMX universe?";

    /**
     * The same shared tree model that jTreeHardware displays, both taken from
     * DMXHardware.getTreeModel(). It is kept here to reach the root whenever the tree must be
     * re-expanded.
     */
    private DMXHardware.DMXHardwareTreeModel m_DMXHardwareTreeModel;
    /**
     * Hardware shown in the info panel and used by the configure and remove buttons. It is null
     * when the tree selection is empty or is not a hardware or plugin node.
     */
    private DMXHardware m_DMXHardwareSelected;
    /**
     * Plugin chosen in the tree. Together with m_DMXUniverseSelected it decides which plug button
     * is visible and what the plug buttons connect or disconnect.
     */
    private DMXHardwarePluginInterface m_DMXHardwarePluginSelected;
    /**
     * Universe selected in the list. When it is null the name and remark editors and the remove
     * button are disabled.
     */
    private DMXUniverse m_DMXUniverseSelected;
    /**
     * Power source whose values fill the lower fields. The panel is registered as a property
     * listener on whatever object this field holds, and setSelectedDMXPowerSource swaps that
     * registration.
     */
    private DMXPowerSource m_DMXPowerSourceSelected;
    /**
     * Wrapper around the shared power source list model. It serves as the model of
     * jList_DMXPowerSources, and its size decides whether the remove button may be used.
     */
    private TableAndListModel.ListModelWrapper<DMXPowerSource> m_ListModelWrapper;

    
    /**
     * The order of these calls matters. initMembers must fill the two model fields before
     * initComponentsFurther expands the tree root and installs the power source model, and
     * initComponents must create every component before initComponentsFurther configures them.
     */
    public LiveShowDMXHardwareSettings() {
        initMembers();
        initComponents();
        initComponentsFurther();
        LiveLanguage.addLanguageListener(this, null);
        // OS flags: Windows variants, Linux, Mac
        switch (OSChecker.getOSFlag()){
            // Flags 0 to 3, 5 and 6 get the Windows text, 100 gets the Linux text and 1000 gets
            // the Mac text. Any other flag matches no case, so the label keeps the empty text it
            // was created with.
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                jLabel_BugRemark.setText(BUG_RXTX_WINDOWS);
                break;
            case 100:
                jLabel_BugRemark.setText(BUG_RXTX_LINUX);
                break;
            case 1000:
                jLabel_BugRemark.setText(BUG_RXTX_MAC);
                break;
        }        
    }

    /**
     * Both models are shared static objects obtained from their classes; the panel keeps
     * references to them rather than creating data of its own.
     */
    private void initMembers(){
        m_DMXHardwareTreeModel = DMXHardware.getTreeModel();
        m_ListModelWrapper = DMXPowerSource.getListModel().createListModelWrapper();
    }
    
    /**
     * Creates every component, wires each Swing event to the matching handler below and lays
     * everything out with GridBagLayout. In the outer grid, column 0 holds the hardware buttons
     * and info panel, column 1 the tree, column 2 the plug panel, column 3 the universe list and
     * column 4 the universe buttons and editor. Row 8 holds the notice label and row 9 the power
     * source section, both spanning all five columns.
     */
    private void initComponents() {

        buttonGroup_InputMode = new javax.swing.ButtonGroup();
        jLabel_ResizeFrame1 = new ToolsGraphics.JLabel_ResizeFrame();
        jScrollPaneTreeHardware = new javax.swing.JScrollPane();
        jTreeHardware = new javax.swing.JTree();
        jButton_RemoveHardware = new javax.swing.JButton();
        jPanel_HardwareConfig = new javax.swing.JPanel();
        jLabel_HardwareIcon = new javax.swing.JLabel();
        jLabel_Manufactureer = new javax.swing.JLabel();
        jScrollPane_ListUniverses = new javax.swing.JScrollPane();
        jList_Universes = new javax.swing.JList<DMXUniverse>();
        jButton_AddUniverse = new javax.swing.JButton();
        jButton_RemoveUniverse = new javax.swing.JButton();
        jLabel_HardwareInterfaces = new javax.swing.JLabel();
        jLabel_DMXUniverses = new javax.swing.JLabel();
        jPanel_UniverseConfig = new javax.swing.JPanel();
        jTextField_UniverseName = new javax.swing.JTextField();
        jScrollPane_DMXUniverseDescription = new javax.swing.JScrollPane();
        jTextPane_DMXUniverseDescription = new javax.swing.JTextPane();
        jLabel_UniverseName = new javax.swing.JLabel();
        jLabel_UniverseDescription = new javax.swing.JLabel();
        jPanel_Plug = new javax.swing.JPanel();
        jButton_PlugInUniverse = new javax.swing.JButton();
        jButton_PlugOffUniverse = new javax.swing.JButton();
        jButton_AddHardware = new javax.swing.JButton();
        jLabel_BugRemark = new javax.swing.JLabel();
        jButton_ImportUniverses = new javax.swing.JButton();
        jPanel_PowerSource = new javax.swing.JPanel();
        jLabel_PowerSourceHeader = new javax.swing.JLabel();
        jScrollPane_LIstPowerSource = new javax.swing.JScrollPane();
        jList_DMXPowerSources = new javax.swing.JList<DMXPowerSource>();
        jPanel_PowerSourceSettings = new javax.swing.JPanel();
        jLabel_PowerSourceName = new javax.swing.JLabel();
        jTextField_PowerSourceName = new javax.swing.JTextField();
        jLabel_PowerSourceRemark = new javax.swing.JLabel();
        jTextField_PowerSourceRemark = new javax.swing.JTextField();
        jLabel_PowerSourceFuse = new javax.swing.JLabel();
        jTextField_PowerSourceFuse = new javax.swing.JTextField();
        jLabel_PowerSourceVoltage = new javax.swing.JLabel();
        jTextField_PowerSourceVoltage = new javax.swing.JTextField();
        jLabel_PowerSourceWattage = new javax.swing.JLabel();
        jTextField_PowerSourceWattage = new javax.swing.JTextField();
        jTextField_PowerSourceAdditionalWattage = new javax.swing.JTextField();
        jLabel_PowerSourceAdditionalWattage = new javax.swing.JLabel();
        jPanel_PowerSourceButtons = new javax.swing.JPanel();
        jButton_AddPowerSource = new javax.swing.JButton();
        jButton_RemovePowerSource = new javax.swing.JButton();
        jButton_ImportDMXPowerSources = new javax.swing.JButton();
        jButton_FilterDevices_DMXPowerSource = new javax.swing.JButton();
        jButton_FilterDevices_DMXUniverse = new javax.swing.JButton();
        jButton_ConfugurateHardware = new javax.swing.JButton();
        jButton_DMXInputSettings = new javax.swing.JButton();

        // The minimum size is 600 by 600 and the preferred size is 600 by 700, so the layout has
        // 100 pixels of height to give up before components fall back to their minimum sizes.
        setForeground(new java.awt.Color(255, 255, 255));
        setMinimumSize(new java.awt.Dimension(600, 600));
        setPreferredSize(new java.awt.Dimension(600, 700));
        setLayout(new java.awt.GridBagLayout());

        jLabel_ResizeFrame1.setToolTipText("");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        add(jLabel_ResizeFrame1, gridBagConstraints);

        jScrollPaneTreeHardware.setMinimumSize(new java.awt.Dimension(100, 100));
        jScrollPaneTreeHardware.setPreferredSize(new java.awt.Dimension(100, 100));

        // With the root hidden and handles shown, the top-level hardware nodes appear as roots.
        // This is why initComponentsFurther expands the hidden root explicitly.
        jTreeHardware.setRootVisible(false);
        jTreeHardware.setRowHeight(25);
        jTreeHardware.setShowsRootHandles(true);
        // Clicks and selection changes go to separate handlers. Clicking a node that is already
        // selected fires no selection event, so the click handler is what re-applies the plugin
        // selection.
        jTreeHardware.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTreeHardwareMouseClicked(evt);
            }
        });
        jTreeHardware.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                jTreeHardwareValueChanged(evt);
            }
        });
        jScrollPaneTreeHardware.setViewportView(jTreeHardware);

        // The tree spans rows 1 to 7 and shares extra width with the universe list in column 3,
        // since both have a horizontal weight of 0.5.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jScrollPaneTreeHardware, gridBagConstraints);

        // The icon buttons paint no content area, so the pressed icon is the only visual feedback
        // when one is clicked.
        jButton_RemoveHardware.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemoveHardware.setToolTipText("Remove Hardware");
        jButton_RemoveHardware.setContentAreaFilled(false);
        jButton_RemoveHardware.setMaximumSize(new java.awt.Dimension(125, 23));
        jButton_RemoveHardware.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_RemoveHardware.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_RemoveHardware.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemoveHardware.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RemoveHardwareActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_RemoveHardware, gridBagConstraints);

        // In the info panel, the manufacturer logo sits in row 1 above the interface icon in row
        // 2. setSelectedDMXHardware fills both icons and switches the panel background.
        jPanel_HardwareConfig.setMinimumSize(new java.awt.Dimension(120, 50));
        jPanel_HardwareConfig.setPreferredSize(new java.awt.Dimension(120, 50));
        jPanel_HardwareConfig.setLayout(new java.awt.GridBagLayout());

        jLabel_HardwareIcon.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_HardwareConfig.add(jLabel_HardwareIcon, gridBagConstraints);

        jLabel_Manufactureer.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_HardwareConfig.add(jLabel_Manufactureer, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 6, 3, 3);
        add(jPanel_HardwareConfig, gridBagConstraints);

        jScrollPane_ListUniverses.setMinimumSize(new java.awt.Dimension(100, 23));
        jScrollPane_ListUniverses.setPreferredSize(new java.awt.Dimension(100, 130));

        // This five-item string model is replaced in initComponentsFurther by
        // DMXUniverse.getListModel() before the panel is used.
        jList_Universes.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Single selection keeps m_DMXUniverseSelected unambiguous; the selection handler reads
        // getSelectedValue, which returns one item.
        jList_Universes.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jList_Universes.setToolTipText("DMXUniverse");
        // As with the tree, the click handler re-applies the current selection, so the editors and
        // plug buttons refresh even when the selection itself did not change.
        jList_Universes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jList_UniversesMouseClicked(evt);
            }
        });
        jList_Universes.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList_UniversesValueChanged(evt);
            }
        });
        jScrollPane_ListUniverses.setViewportView(jList_Universes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jScrollPane_ListUniverses, gridBagConstraints);

        // The three universe buttons stack in column 4: add in row 1, import in row 2 and remove
        // in row 3.
        jButton_AddUniverse.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_AddUniverse.setToolTipText("Add Universe");
        jButton_AddUniverse.setActionCommand("Add DMXUniverse");
        jButton_AddUniverse.setContentAreaFilled(false);
        jButton_AddUniverse.setMaximumSize(new java.awt.Dimension(125, 23));
        jButton_AddUniverse.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_AddUniverse.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_AddUniverse.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_AddUniverse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddUniverseActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_AddUniverse, gridBagConstraints);

        jButton_RemoveUniverse.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemoveUniverse.setToolTipText("Remove Universe");
        jButton_RemoveUniverse.setActionCommand("Remove DMXUniverse");
        jButton_RemoveUniverse.setContentAreaFilled(false);
        jButton_RemoveUniverse.setMaximumSize(new java.awt.Dimension(125, 23));
        jButton_RemoveUniverse.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_RemoveUniverse.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_RemoveUniverse.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemoveUniverse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RemoveUniverseActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_RemoveUniverse, gridBagConstraints);

        // No gridx or gridy is set, so GridBagLayout places this header by relative positioning.
        // Like the universe header in column 3, it spans two columns.
        jLabel_HardwareInterfaces.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_HardwareInterfaces.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DMX_USBPlug.png"))); // NOI18N
        jLabel_HardwareInterfaces.setText("Hardware-Interfaces");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_HardwareInterfaces, gridBagConstraints);

        jLabel_DMXUniverses.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_DMXUniverses.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DMX_XLRPlug.png"))); // NOI18N
        jLabel_DMXUniverses.setText("DMXUniverses");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_DMXUniverses, gridBagConstraints);

        // The universe editor has its own grid: name label in row 0, name field in row 1, remark
        // label in row 2 and the remark pane in row 3. The remark pane takes all extra height.
        jPanel_UniverseConfig.setMinimumSize(new java.awt.Dimension(120, 50));
        jPanel_UniverseConfig.setPreferredSize(new java.awt.Dimension(120, 50));
        jPanel_UniverseConfig.setLayout(new java.awt.GridBagLayout());

        // Both the focus-lost handler and the Enter handler call setUniverseName, so the typed
        // name is committed whichever way the user leaves the field.
        jTextField_UniverseName.setMinimumSize(new java.awt.Dimension(100, 20));
        jTextField_UniverseName.setPreferredSize(new java.awt.Dimension(100, 20));
        jTextField_UniverseName.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_UniverseNameFocusLost(evt);
            }
        });
        jTextField_UniverseName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_UniverseNameKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel_UniverseConfig.add(jTextField_UniverseName, gridBagConstraints);

        // Multi-line remark editor. setUniverseRemark stores its text as HTML, and
        // setSelectedUniverse converts the stored HTML back to plain lines when a universe is
        // shown.
        jTextPane_DMXUniverseDescription.setMinimumSize(new java.awt.Dimension(100, 20));
        jTextPane_DMXUniverseDescription.setPreferredSize(new java.awt.Dimension(100, 20));
        jTextPane_DMXUniverseDescription.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextPane_DMXUniverseDescriptionFocusLost(evt);
            }
        });
        jTextPane_DMXUniverseDescription.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextPane_DMXUniverseDescriptionKeyPressed(evt);
            }
        });
        jScrollPane_DMXUniverseDescription.setViewportView(jTextPane_DMXUniverseDescription);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_UniverseConfig.add(jScrollPane_DMXUniverseDescription, gridBagConstraints);

        jLabel_UniverseName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_UniverseName.setText("Universe Name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel_UniverseConfig.add(jLabel_UniverseName, gridBagConstraints);

        jLabel_UniverseDescription.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_UniverseDescription.setText("Universe Remark");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        jPanel_UniverseConfig.add(jLabel_UniverseDescription, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 6);
        add(jPanel_UniverseConfig, gridBagConstraints);

        // Holds the plug-in and plug-off buttons. refreshPlugButtons keeps at most one of them
        // visible at a time.
        jPanel_Plug.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        jPanel_Plug.setMinimumSize(new java.awt.Dimension(64, 100));
        jPanel_Plug.setPreferredSize(new java.awt.Dimension(64, 100));
        jPanel_Plug.setLayout(new java.awt.GridBagLayout());

        // The Plug In button shows the unplugged picture and the Plug Off button the plugged one,
        // so the visible icon reflects the current state and a click switches it.
        jButton_PlugInUniverse.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DMX_PluggedOff.png"))); // NOI18N
        jButton_PlugInUniverse.setToolTipText("Plug In");
        jButton_PlugInUniverse.setContentAreaFilled(false);
        jButton_PlugInUniverse.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        jButton_PlugInUniverse.setMinimumSize(new java.awt.Dimension(64, 100));
        jButton_PlugInUniverse.setPreferredSize(new java.awt.Dimension(64, 100));
        jButton_PlugInUniverse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_PlugInUniverseActionPerformed(evt);
            }
        });
        // Both plug buttons occupy cell (0,0) of the plug panel. Because only one is ever visible,
        // they appear to swap in place.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Plug.add(jButton_PlugInUniverse, gridBagConstraints);

        jButton_PlugOffUniverse.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DMX_PluggedIn.png"))); // NOI18N
        jButton_PlugOffUniverse.setToolTipText("Plug Off");
        jButton_PlugOffUniverse.setContentAreaFilled(false);
        jButton_PlugOffUniverse.setMinimumSize(new java.awt.Dimension(64, 100));
        jButton_PlugOffUniverse.setPreferredSize(new java.awt.Dimension(120, 64));
        jButton_PlugOffUniverse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_PlugOffUniverseActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Plug.add(jButton_PlugOffUniverse, gridBagConstraints);

        // The plug panel spans rows 0 to 5 between the tree and the universe list and stretches
        // only vertically.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_Plug, gridBagConstraints);

        // The hardware buttons stack in column 0: add in row 1, remove in row 2 and configure in
        // row 3.
        jButton_AddHardware.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_AddHardware.setToolTipText("Remove Hardware");
        jButton_AddHardware.setContentAreaFilled(false);
        jButton_AddHardware.setMaximumSize(new java.awt.Dimension(125, 23));
        jButton_AddHardware.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_AddHardware.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_AddHardware.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_AddHardware.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddHardwareActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_AddHardware, gridBagConstraints);

        // The notice text is drawn in amber, centred, with 60 pixels of height reserved, across
        // all five columns of row 8.
        jLabel_BugRemark.setForeground(new java.awt.Color(255, 204, 0));
        jLabel_BugRemark.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_BugRemark.setToolTipText("");
        jLabel_BugRemark.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        jLabel_BugRemark.setMinimumSize(new java.awt.Dimension(50, 60));
        jLabel_BugRemark.setPreferredSize(new java.awt.Dimension(50, 60));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_BugRemark, gridBagConstraints);

        jButton_ImportUniverses.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Import.png"))); // NOI18N
        jButton_ImportUniverses.setToolTipText("Import Universes");
        jButton_ImportUniverses.setActionCommand("Remove DMXUniverse");
        jButton_ImportUniverses.setContentAreaFilled(false);
        jButton_ImportUniverses.setMaximumSize(new java.awt.Dimension(125, 23));
        jButton_ImportUniverses.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_ImportUniverses.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_ImportUniverses.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_ImportUniverses.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ImportUniversesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_ImportUniverses, gridBagConstraints);

        // The power source section has its own grid: the header in row 0, and below it the list in
        // column 0, the settings in column 1 and a button column in column 2.
        jPanel_PowerSource.setMinimumSize(new java.awt.Dimension(328, 160));
        jPanel_PowerSource.setPreferredSize(new java.awt.Dimension(100, 160));
        jPanel_PowerSource.setLayout(new java.awt.GridBagLayout());

        jLabel_PowerSourceHeader.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_PowerSourceHeader.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/PowerSource.png"))); // NOI18N
        jLabel_PowerSourceHeader.setText("Power Sources");
        jLabel_PowerSourceHeader.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSource.add(jLabel_PowerSourceHeader, gridBagConstraints);

        jScrollPane_LIstPowerSource.setMinimumSize(new java.awt.Dimension(100, 23));
        jScrollPane_LIstPowerSource.setPreferredSize(new java.awt.Dimension(100, 130));

        // This five-item string model is replaced by m_ListModelWrapper in initComponentsFurther.
        jList_DMXPowerSources.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jList_DMXPowerSources.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jList_DMXPowerSources.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jList_DMXPowerSourcesMouseClicked(evt);
            }
        });
        jList_DMXPowerSources.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList_DMXPowerSourcesValueChanged(evt);
            }
        });
        jScrollPane_LIstPowerSource.setViewportView(jList_DMXPowerSources);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSource.add(jScrollPane_LIstPowerSource, gridBagConstraints);

        // The settings grid places the name and remark fields across three columns in rows 1 and
        // 3. The voltage, fuse and wattage labels sit in row 4, with their fields below in row 5
        // at columns 0, 1 and 2. The additional wattage label and field share row 6.
        jPanel_PowerSourceSettings.setMinimumSize(new java.awt.Dimension(300, 10));
        jPanel_PowerSourceSettings.setPreferredSize(new java.awt.Dimension(300, 10));
        jPanel_PowerSourceSettings.setLayout(new java.awt.GridBagLayout());

        jLabel_PowerSourceName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_PowerSourceName.setText("Power Source Name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceSettings.add(jLabel_PowerSourceName, gridBagConstraints);

        // The name and remark fields follow the universe pattern: both Enter and focus loss commit
        // the text.
        jTextField_PowerSourceName.setMinimumSize(new java.awt.Dimension(100, 20));
        jTextField_PowerSourceName.setPreferredSize(new java.awt.Dimension(100, 20));
        jTextField_PowerSourceName.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_PowerSourceNameFocusLost(evt);
            }
        });
        jTextField_PowerSourceName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_PowerSourceNameKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceSettings.add(jTextField_PowerSourceName, gridBagConstraints);

        jLabel_PowerSourceRemark.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_PowerSourceRemark.setText("Power Source Remark");
        jLabel_PowerSourceRemark.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceSettings.add(jLabel_PowerSourceRemark, gridBagConstraints);

        jTextField_PowerSourceRemark.setMinimumSize(new java.awt.Dimension(100, 20));
        jTextField_PowerSourceRemark.setPreferredSize(new java.awt.Dimension(100, 20));
        jTextField_PowerSourceRemark.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_PowerSourceRemarkFocusLost(evt);
            }
        });
        jTextField_PowerSourceRemark.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_PowerSourceRemarkKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceSettings.add(jTextField_PowerSourceRemark, gridBagConstraints);

        jLabel_PowerSourceFuse.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_PowerSourceFuse.setText("Fuse (A)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceSettings.add(jLabel_PowerSourceFuse, gridBagConstraints);

        // Each numeric field commits on focus loss and on Enter. The handlers parse the text as an
        // integer and write the stored value back into the field when parsing fails.
        jTextField_PowerSourceFuse.setMinimumSize(new java.awt.Dimension(50, 20));
        jTextField_PowerSourceFuse.setPreferredSize(new java.awt.Dimension(50, 20));
        jTextField_PowerSourceFuse.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_PowerSourceFuseFocusLost(evt);
            }
        });
        jTextField_PowerSourceFuse.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_PowerSourceFuseKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceSettings.add(jTextField_PowerSourceFuse, gridBagConstraints);

        jLabel_PowerSourceVoltage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_PowerSourceVoltage.setText("Voltage (V)");
        jLabel_PowerSourceVoltage.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceSettings.add(jLabel_PowerSourceVoltage, gridBagConstraints);

        jTextField_PowerSourceVoltage.setMinimumSize(new java.awt.Dimension(50, 20));
        jTextField_PowerSourceVoltage.setPreferredSize(new java.awt.Dimension(50, 20));
        jTextField_PowerSourceVoltage.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_PowerSourceVoltageFocusLost(evt);
            }
        });
        jTextField_PowerSourceVoltage.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_PowerSourceVoltageKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceSettings.add(jTextField_PowerSourceVoltage, gridBagConstraints);

        jLabel_PowerSourceWattage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_PowerSourceWattage.setText("Wattage (W)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceSettings.add(jLabel_PowerSourceWattage, gridBagConstraints);

        jTextField_PowerSourceWattage.setMinimumSize(new java.awt.Dimension(50, 20));
        jTextField_PowerSourceWattage.setPreferredSize(new java.awt.Dimension(50, 20));
        jTextField_PowerSourceWattage.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_PowerSourceWattageFocusLost(evt);
            }
        });
        jTextField_PowerSourceWattage.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_PowerSourceWattageKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceSettings.add(jTextField_PowerSourceWattage, gridBagConstraints);

        jTextField_PowerSourceAdditionalWattage.setMinimumSize(new java.awt.Dimension(50, 20));
        jTextField_PowerSourceAdditionalWattage.setPreferredSize(new java.awt.Dimension(50, 20));
        jTextField_PowerSourceAdditionalWattage.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_PowerSourceAdditionalWattageFocusLost(evt);
            }
        });
        jTextField_PowerSourceAdditionalWattage.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_PowerSourceAdditionalWattageKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceSettings.add(jTextField_PowerSourceAdditionalWattage, gridBagConstraints);

        jLabel_PowerSourceAdditionalWattage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_PowerSourceAdditionalWattage.setText("Additional Wattage (W)");
        jLabel_PowerSourceAdditionalWattage.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceSettings.add(jLabel_PowerSourceAdditionalWattage, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        jPanel_PowerSource.add(jPanel_PowerSourceSettings, gridBagConstraints);

        // Button column of the power source section: add in row 0, import in row 1, remove in row
        // 2 and filter in row 3.
        jPanel_PowerSourceButtons.setLayout(new java.awt.GridBagLayout());

        jButton_AddPowerSource.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_AddPowerSource.setToolTipText("Add power source");
        jButton_AddPowerSource.setActionCommand("Add DMXUniverse");
        jButton_AddPowerSource.setContentAreaFilled(false);
        jButton_AddPowerSource.setMaximumSize(new java.awt.Dimension(125, 23));
        jButton_AddPowerSource.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_AddPowerSource.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_AddPowerSource.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_AddPowerSource.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddPowerSourceActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceButtons.add(jButton_AddPowerSource, gridBagConstraints);

        jButton_RemovePowerSource.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemovePowerSource.setToolTipText("Remove power source");
        jButton_RemovePowerSource.setActionCommand("Remove DMXUniverse");
        jButton_RemovePowerSource.setContentAreaFilled(false);
        jButton_RemovePowerSource.setMaximumSize(new java.awt.Dimension(125, 23));
        jButton_RemovePowerSource.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_RemovePowerSource.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_RemovePowerSource.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemovePowerSource.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RemovePowerSourceActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceButtons.add(jButton_RemovePowerSource, gridBagConstraints);

        jButton_ImportDMXPowerSources.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Import.png"))); // NOI18N
        jButton_ImportDMXPowerSources.setToolTipText("Import power sources");
        jButton_ImportDMXPowerSources.setActionCommand("Remove DMXUniverse");
        jButton_ImportDMXPowerSources.setContentAreaFilled(false);
        jButton_ImportDMXPowerSources.setMaximumSize(new java.awt.Dimension(125, 23));
        jButton_ImportDMXPowerSources.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_ImportDMXPowerSources.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_ImportDMXPowerSources.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_ImportDMXPowerSources.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ImportDMXPowerSourcesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_PowerSourceButtons.add(jButton_ImportDMXPowerSources, gridBagConstraints);

        // The button is not focusable, so clicking it does not take focus away from a text field
        // and does not fire that field's focus-lost commit.
        jButton_FilterDevices_DMXPowerSource.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Device_Filter.png"))); // NOI18N
        jButton_FilterDevices_DMXPowerSource.setToolTipText("Show devices plugged in the selected power source");
        jButton_FilterDevices_DMXPowerSource.setContentAreaFilled(false);
        jButton_FilterDevices_DMXPowerSource.setFocusable(false);
        jButton_FilterDevices_DMXPowerSource.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_FilterDevices_DMXPowerSource.setIconTextGap(0);
        jButton_FilterDevices_DMXPowerSource.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_FilterDevices_DMXPowerSource.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_FilterDevices_DMXPowerSource.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_FilterDevices_DMXPowerSource.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_FilterDevices_DMXPowerSource.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_FilterDevices_DMXPowerSource.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_FilterDevices_DMXPowerSource.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_FilterDevices_DMXPowerSourceActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        jPanel_PowerSourceButtons.add(jButton_FilterDevices_DMXPowerSource, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        jPanel_PowerSource.add(jPanel_PowerSourceButtons, gridBagConstraints);

        // The power source section sits in row 9 with a vertical weight of 0.8, so it grows with
        // the panel and shares extra height with the rows holding the tree and the lists.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.8;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_PowerSource, gridBagConstraints);
        jPanel_PowerSource.getAccessibleContext().setAccessibleName("");

        // This button sits in column 4, row 5. It stays enabled whether or not a universe is
        // selected, because the handler has a filter for each case.
        jButton_FilterDevices_DMXUniverse.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Device_Filter.png"))); // NOI18N
        jButton_FilterDevices_DMXUniverse.setToolTipText("Show devices connected to the selected iniverse");
        jButton_FilterDevices_DMXUniverse.setContentAreaFilled(false);
        jButton_FilterDevices_DMXUniverse.setFocusable(false);
        jButton_FilterDevices_DMXUniverse.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_FilterDevices_DMXUniverse.setIconTextGap(0);
        jButton_FilterDevices_DMXUniverse.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_FilterDevices_DMXUniverse.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_FilterDevices_DMXUniverse.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_FilterDevices_DMXUniverse.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_FilterDevices_DMXUniverse.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_FilterDevices_DMXUniverse.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_FilterDevices_DMXUniverse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_FilterDevices_DMXUniverseActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        add(jButton_FilterDevices_DMXUniverse, gridBagConstraints);

        // Usable only while hardware is selected; setSelectedDMXHardware enables and disables it.
        jButton_ConfugurateHardware.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit.png"))); // NOI18N
        jButton_ConfugurateHardware.setToolTipText("Configurate Hardware");
        jButton_ConfugurateHardware.setContentAreaFilled(false);
        jButton_ConfugurateHardware.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_ConfugurateHardware.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_ConfugurateHardware.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_ConfugurateHardware.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ConfugurateHardwareActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_ConfugurateHardware, gridBagConstraints);

        // Opens the input settings window and passes it the selected universe. It sits in column
        // 4, row 4, and like the filter buttons it does not take focus.
        jButton_DMXInputSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_DMXInputSettings.png"))); // NOI18N
        jButton_DMXInputSettings.setToolTipText("Show devices connected to the selected iniverse");
        jButton_DMXInputSettings.setContentAreaFilled(false);
        jButton_DMXInputSettings.setFocusable(false);
        jButton_DMXInputSettings.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_DMXInputSettings.setIconTextGap(0);
        jButton_DMXInputSettings.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_DMXInputSettings.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_DMXInputSettings.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_DMXInputSettings.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_DMXInputSettings.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_DMXInputSettings.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_DMXInputSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_DMXInputSettingsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_DMXInputSettings, gridBagConstraints);
    }

    /**
     * Finishes setup that needs the shared models. It replaces the list models from
     * initComponents, sets the renderers and subscribes to the hardware tree model. It also clears
     * every selection so the enabled states start out consistent, attaches the shared popup menu
     * and installs integer filters on the four power source number fields.
     */
    private void initComponentsFurther(){
        // The viewport background shows wherever the view does not cover it, so the area below the
        // last tree or list entry stays black.
        jScrollPaneTreeHardware.getViewport().setBackground(Color.BLACK);
        jScrollPane_DMXUniverseDescription.getViewport().setBackground(Color.BLACK);
        jScrollPane_ListUniverses.getViewport().setBackground(Color.BLACK);
        jScrollPane_LIstPowerSource.getViewport().setBackground(Color.BLACK);
        jPanel_Plug.setVisible(true);
        
        jTreeHardware.setModel(DMXHardware.getTreeModel());
        jTreeHardware.setCellRenderer(DMXHardware.getTreeCellRenderer());
        jTreeHardware.setVisible(true);
        // This subscription is what lets propertyChange react when hardware is added to or removed
        // from the tree model.
        DMXHardware.getTreeModel().addPropertyChangeListener(this);
        jScrollPaneTreeHardware.setVisible(true);
        // Calling the setters with null, instead of assigning the fields, also runs their side
        // effects: the configure button is disabled, both icons are cleared and both plug buttons
        // are hidden.
        setSelectedDMXHardware(null);
        setSelectedDMXHardwarePlugin(null);
        // The root is hidden, so without this expansion no hardware node would be visible and the
        // user could not expand anything.
        jTreeHardware.expandPath(new TreePath(m_DMXHardwareTreeModel.getRoot()));

        // The universe list shows the shared universe list model directly, so universes added or
        // removed through that model appear here.
        jList_Universes.setModel(DMXUniverse.getListModel());
        DMXUniverse.DMXUniverseCellRenderer o_ListCellRenderer = new DMXUniverse.DMXUniverseCellRenderer();
        o_ListCellRenderer.setShowNULL(false);
        jList_Universes.setCellRenderer(o_ListCellRenderer);
        jList_Universes.setToolTipText("");
        // Every mouse move sets the tooltip back to "DMXUniverse", so any other text placed there
        // is replaced on the next move.
        jList_Universes.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                jList_Universes.setToolTipText("DMXUniverse");
            }
        });
        // setSelectedUniverse(null) empties and disables the universe editors and the remove
        // button until a universe is chosen.
        setSelectedUniverse(null);
        jLabel_BugRemark.setVisible(true);
        
        jList_DMXPowerSources.setModel(m_ListModelWrapper);
        DMXPowerSource.DMXPowerSourceRenderer o_DMXPowerSourceRenderer = new DMXPowerSource.DMXPowerSourceRenderer();
        o_DMXPowerSourceRenderer.setShowNULL(false);
        jList_DMXPowerSources.setCellRenderer(o_DMXPowerSourceRenderer);
        // The power source fields start empty and disabled, showing the default voltage, the
        // default fuse and their product as the wattage.
        setSelectedDMXPowerSource(null);

        // One shared popup instance from PopUpToolTip is attached to many components; close()
        // resets it to null on the components it lists.
        jButton_AddPowerSource.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddHardware.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddUniverse.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DMXInputSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ConfugurateHardware.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_FilterDevices_DMXPowerSource.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_FilterDevices_DMXUniverse.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ImportDMXPowerSources.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ImportUniverses.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PlugInUniverse.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PlugOffUniverse.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemovePowerSource.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveHardware.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveUniverse.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jLabel_PowerSourceAdditionalWattage.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_PowerSourceAdditionalWattage.setComponentPopupMenu(PopUpToolTip.getSelfReference());

        // Each of the four number fields gets its own filter built for that field, with negative
        // numbers disallowed; the same local variable is reused for each filter.
        DocumentFilter_Integer o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_PowerSourceVoltage);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
        o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_PowerSourceFuse);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
        o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_PowerSourceWattage);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
        o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_PowerSourceAdditionalWattage);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
    }
    
    /**
     * Detaches what the panel attached to outside objects: the language listener, the shared popup
     * menu on the listed components and the resize label's container link.
     */
    public void close(){
        LiveLanguage.removeLanguageListener(this);
        jButton_AddPowerSource.setComponentPopupMenu(null);
        jButton_AddHardware.setComponentPopupMenu(null);
        jButton_AddUniverse.setComponentPopupMenu(null);
        jButton_ConfugurateHardware.setComponentPopupMenu(null);
        jButton_FilterDevices_DMXPowerSource.setComponentPopupMenu(null);
        jButton_FilterDevices_DMXUniverse.setComponentPopupMenu(null);
        jButton_ImportDMXPowerSources.setComponentPopupMenu(null);
        jButton_ImportUniverses.setComponentPopupMenu(null);
        jButton_PlugInUniverse.setComponentPopupMenu(null);
        jButton_PlugOffUniverse.setComponentPopupMenu(null);
        jButton_RemovePowerSource.setComponentPopupMenu(null);
        jButton_RemoveHardware.setComponentPopupMenu(null);
        jButton_RemoveUniverse.setComponentPopupMenu(null);
        jLabel_PowerSourceAdditionalWattage.setComponentPopupMenu(null);
        jTextField_PowerSourceAdditionalWattage.setComponentPopupMenu(null);
        // The null check lets close() complete even when the resize label was never created.
        if(jLabel_ResizeFrame1 != null){
            jLabel_ResizeFrame1.setContainer(null);
        }
        LiveLanguage.removeLanguageListener(this);
    }
    
    /**
     * Returns the resize label, the same object whose container close() clears.
     */
    public ToolsGraphics.JLabel_ResizeFrame getLabel_ResizeFrame(){
        return jLabel_ResizeFrame1;
    }
    

    /**
     * Removal is delegated to removeDMXHardware, which returns early when no hardware is selected.
     */
    private void jButton_RemoveHardwareActionPerformed(java.awt.event.ActionEvent evt) {                                      
        removeDMXHardware();
        if(m_DMXHardwareSelected == null){
            return;
        }
    }                                     

    /**
     * Turns the new lead selection into the selected hardware and plugin. With no path, both are
     * cleared. A hardware node selects that hardware without a plugin. A plugin node selects the
     * plugin and looks up the hardware that owns it, so the info panel shows the plugin's
     * hardware.
     */
    private void jTreeHardwareValueChanged(javax.swing.event.TreeSelectionEvent evt) {                                           
        TreePath o_TreePath = evt.getNewLeadSelectionPath();
        if(o_TreePath == null){
            setSelectedDMXHardware(null);
            setSelectedDMXHardwarePlugin(null);
            return;
        }
        // Every node in this tree is cast to DMXHardwareTreeNode, and the type of its source
        // object decides which case applies.
        Object o_SourceObject = ((DMXHardware.DMXHardwareTreeNode) o_TreePath.getLastPathComponent()).getSourceObject();
        if(o_SourceObject instanceof DMXHardware){
            DMXHardware o_DMXHardware = (DMXHardware) o_SourceObject;
            setSelectedDMXHardware(o_DMXHardware);
            setSelectedDMXHardwarePlugin(null);
        }else if(o_SourceObject instanceof DMXHardwarePluginInterface){
            DMXHardwarePluginInterface o_DMXHardwarePluginInterface = (DMXHardwarePluginInterface) o_SourceObject;
            DMXHardware o_DMXHardware = DMXHardware.getDMXHardware(o_DMXHardwarePluginInterface);
            setSelectedDMXHardware(o_DMXHardware);
            setSelectedDMXHardwarePlugin(o_DMXHardwarePluginInterface);
        }
    }                                          

    /**
     * Without a selection there is no interface to configure, so nothing happens. The button is
     * also disabled in that state.
     */
    private void jButton_ConfugurateHardwareActionPerformed(java.awt.event.ActionEvent evt) {                                             
        if(m_DMXHardwareSelected == null){
            return;
        }
        DMXHardwareInterface o_DMXHardwareInterface = m_DMXHardwareSelected.getDMXHardwareInterface();
        o_DMXHardwareInterface.showConfigurationDialog(null);
    }                                            

    /**
     * A new universe, built with a null argument, is handed to LiveShowDMXSystem.addDMXUniverse
     * rather than added to any list here.
     */
    private void jButton_AddUniverseActionPerformed(java.awt.event.ActionEvent evt) {                                            
        LiveShowDMXSystem.addDMXUniverse(new DMXUniverse(null));
    }                                           

    /**
     * Deleting needs a selected universe. When devices are assigned to it, the user must also
     * confirm; only then is the universe passed to LiveShowDMXSystem.removeDMXUniverse.
     */
    private void jButton_RemoveUniverseActionPerformed(java.awt.event.ActionEvent evt) {                                               
        if(m_DMXUniverseSelected == null){
            return;
        }
        // Check if there are some devices
        if(checkDMXUniverseContainsDevices(m_DMXUniverseSelected) == false){
            return;
        }
        LiveShowDMXSystem.removeDMXUniverse(m_DMXUniverseSelected);
    }                                              

    /**
     * Returns true when deletion may go ahead. A universe with no devices needs no question, and
     * one with devices goes ahead unless the answer is NO_OPTION. Any other answer counts as
     * consent, and a null universe returns false.
     */
    private boolean checkDMXUniverseContainsDevices(DMXUniverse p_DMXUniverse){
        if(p_DMXUniverse == null){
            return false;
        }
        if(p_DMXUniverse.getDMXDeviceCount() > 0){
            int intAnswer = showOptionPane_WarningFileDuplication_SameContent(p_DMXUniverse);
            if(intAnswer == JOptionPane.NO_OPTION){
                return false;
            }else{
                return true;
            }
        }
        return true;
    }
    
    /**
     * Builds an HTML message from the reason, remark and question strings, separated by line
     * breaks. It shows the message in a yes/no confirm dialog titled with the universe's name and
     * returns the chosen option. The method is static and uses no panel state.
     */
    static public int showOptionPane_WarningFileDuplication_SameContent(DMXUniverse p_DMXUniverse){
        JLabel o_LabelMessage = new JLabel();
        o_LabelMessage.setText("<html>" + DELETE_DMXUNIVERSE_REASON +"<br>" + DELETE_DMXUNIVERSE_REMARK +"<br><br>" + DELETE_DMXUNIVERSE_QUESTION +"<br></html>");
        int answer = JOptionDialog.showConfirmDialog(
            null, 
            o_LabelMessage,
            DELETE_DMXUNIVERSE_TITLE + " " + p_DMXUniverse.getName(),
            JOptionPane.YES_NO_OPTION, 
            2, 
            1);
        return answer;
    }
    
    /**
     * Connects the selected plugin to the selected universe in the slot that matches the plugin's
     * type. Before taking one slot, the plugin is removed from the other slot of the same universe
     * if it sits there, so this method never leaves one plugin as both input and output of one
     * universe. For example, an output plugin currently plugged in as the universe's input is
     * first removed from input and then set as output. Any type other than 0 or 1 changes nothing.
     */
    private void jButton_PlugInUniverseActionPerformed(java.awt.event.ActionEvent evt) {                                             
        if(m_DMXHardwarePluginSelected == null){
            return;
        }
        if(m_DMXUniverseSelected == null){
            return;
        }
        // Plugin type 0 = output, 1 = input
        if(m_DMXHardwarePluginSelected.getDMXPluginType() == 0){
            if(m_DMXUniverseSelected.getDMXHardwarePlugin_Input() == m_DMXHardwarePluginSelected){
                m_DMXUniverseSelected.pluginDMXHardware_Input(null);
            }
            m_DMXUniverseSelected.pluginDMXHardware_Output(m_DMXHardwarePluginSelected);
        }else if(m_DMXHardwarePluginSelected.getDMXPluginType() == 1){
            if(m_DMXUniverseSelected.getDMXHardwarePlugin_Output() == m_DMXHardwarePluginSelected){
                m_DMXUniverseSelected.pluginDMXHardware_Output(null);
            }
            m_DMXUniverseSelected.pluginDMXHardware_Input(m_DMXHardwarePluginSelected);
        }
    }                                            

    /**
     * The selected value is null when the list selection is cleared; setSelectedUniverse handles
     * that case.
     */
    private void jList_UniversesValueChanged(javax.swing.event.ListSelectionEvent evt) {                                             
        setSelectedUniverse(jList_Universes.getSelectedValue());
    }                                            

    /**
     * Disconnects the selected plugin from whichever slot of the selected universe holds it,
     * checking output first. If the plugin is in neither slot, nothing changes.
     */
    private void jButton_PlugOffUniverseActionPerformed(java.awt.event.ActionEvent evt) {                                                
        if(m_DMXUniverseSelected == null){
            return;
        }
        if(m_DMXHardwarePluginSelected == null){
            return;
        }
        if(m_DMXUniverseSelected.getDMXHardwarePlugin_Output() == m_DMXHardwarePluginSelected){
            m_DMXUniverseSelected.pluginDMXHardware_Output(null);
        }else if(m_DMXUniverseSelected.getDMXHardwarePlugin_Input() == m_DMXHardwarePluginSelected){
            m_DMXUniverseSelected.pluginDMXHardware_Input(null);
        }
    }                                               

    /**
     * Re-applies the current plugin, so the universe list jumps back to the universe it is plugged
     * into even when the tree selection did not change.
     */
    private void jTreeHardwareMouseClicked(java.awt.event.MouseEvent evt) {                                           
        setSelectedDMXHardwarePlugin(m_DMXHardwarePluginSelected);
    }                                          

    /**
     * Re-applies the current universe, so the editor fields are reloaded from the model and the
     * plug buttons refreshed.
     */
    private void jList_UniversesMouseClicked(java.awt.event.MouseEvent evt) {                                             
        setSelectedUniverse(m_DMXUniverseSelected);
    }                                            

    /**
     * Focus loss commits the typed name. setUniverseName ignores it when no universe is selected
     * or the text is empty.
     */
    private void jTextField_UniverseNameFocusLost(java.awt.event.FocusEvent evt) {                                                  
        setUniverseName(jTextField_UniverseName.getText());
    }                                                 

    /**
     * Focus loss commits the whole remark text, which setUniverseRemark converts to HTML.
     */
    private void jTextPane_DMXUniverseDescriptionFocusLost(java.awt.event.FocusEvent evt) {                                                           
        setUniverseRemark(jTextPane_DMXUniverseDescription.getText());
    }                                                          

    private void jButton_AddHardwareActionPerformed(java.awt.event.ActionEvent evt) {                                            
        addDMXHardware();
    }                                           

    /**
     * Lets the user pick a .lsu file, starting in the folder last used for universe imports.
     * Cancelling returns null and nothing happens. Otherwise the file's folder is remembered for
     * the next import before the universes are loaded from its absolute path.
     */
    private void jButton_ImportUniversesActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        FileNameExtensionFilter o_FileNameExtensionFilter = FileSelection.createFileNameExtensionFilter("DMXUniverse Import (.lsu)", new String[]{".lsu"});
        File o_SelectedFile = FileSelection.showOpen(this, "Import " + DMXUniverse.DEFAULT_UNIVERSENAME, DMXUniverse.s_FileLastDMXUniverse, o_FileNameExtensionFilter, true, false);
        if(o_SelectedFile == null){
            return;
        }
        DMXUniverse.s_FileLastDMXUniverse = o_SelectedFile.getParentFile();
        DMXUniverse.loadDMXUniverses(o_SelectedFile.getAbsolutePath(), false, null);
    }                                                

    /**
     * Enter commits the name without leaving the field; other keys are ignored here.
     */
    private void jTextField_UniverseNameKeyPressed(java.awt.event.KeyEvent evt) {                                                   
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            setUniverseName(jTextField_UniverseName.getText());
        }
    }                                                  

    /**
     * The key listener runs before the text pane handles the key, so the remark stored on Enter is
     * the text as it was before this line break is inserted.
     */
    private void jTextPane_DMXUniverseDescriptionKeyPressed(java.awt.event.KeyEvent evt) {                                                            
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            setUniverseRemark(jTextPane_DMXUniverseDescription.getText());
        }
    }                                                           

    /**
     * The new source is added to the shared list and then selected in the list. When the list
     * contains it, that selection runs jList_DMXPowerSourcesValueChanged and
     * setSelectedDMXPowerSource, which subscribe to the source and fill the fields.
     */
    private void jButton_AddPowerSourceActionPerformed(java.awt.event.ActionEvent evt) {                                               
        DMXPowerSource o_DMXPowerSource = new DMXPowerSource();
        DMXPowerSource.addDMXPowerSource(o_DMXPowerSource);
        jList_DMXPowerSources.setSelectedValue(o_DMXPowerSource, true);
    }                                              

    /**
     * Because the source being removed is the selected one, removeDMXPowerSource both unsubscribes
     * from it and closes it. The following setSelectedDMXPowerSource(null) call refills the fields
     * with the default values.
     */
    private void jButton_RemovePowerSourceActionPerformed(java.awt.event.ActionEvent evt) {                                                  
        if(m_DMXPowerSourceSelected == null){
            return;
        }
        removeDMXPowerSource(m_DMXPowerSourceSelected);
        setSelectedDMXPowerSource(null);
    }                                                 

    /**
     * Re-applies the current power source, so the fields are refilled from the model even when the
     * selection did not change.
     */
    private void jList_DMXPowerSourcesMouseClicked(java.awt.event.MouseEvent evt) {                                                   
        setSelectedDMXPowerSource(m_DMXPowerSourceSelected);
    }                                                  

    /**
     * A cleared selection passes null, which empties the fields and disables them.
     */
    private void jList_DMXPowerSourcesValueChanged(javax.swing.event.ListSelectionEvent evt) {                                                   
        setSelectedDMXPowerSource(jList_DMXPowerSources.getSelectedValue());
    }                                                  

    /**
     * This works like the universe name editor: setDMXPowerSourceName ignores an empty name.
     */
    private void jTextField_PowerSourceNameFocusLost(java.awt.event.FocusEvent evt) {                                                     
        setDMXPowerSourceName(jTextField_PowerSourceName.getText());
    }                                                    

    private void jTextField_PowerSourceNameKeyPressed(java.awt.event.KeyEvent evt) {                                                      
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            setDMXPowerSourceName(jTextField_PowerSourceName.getText());
        }
    }                                                     

    /**
     * Commits the fuse value, treating an empty field as "0". Text that Integer.valueOf cannot
     * parse throws, for example 3000000000, which is beyond the int range. The catch then writes
     * the stored fuse back into the field so the field and the model agree. Any exception thrown
     * by setFuse is handled the same way.
     */
    private void jTextField_PowerSourceFuseFocusLost(java.awt.event.FocusEvent evt) {                                                     
        if(m_DMXPowerSourceSelected == null){
            return;
        }
        String stringValue = jTextField_PowerSourceFuse.getText();
        if(stringValue.length() <= 0){
            stringValue = "0";
        }
        try{
            m_DMXPowerSourceSelected.setFuse(Integer.valueOf(stringValue));
        }catch(Exception e){
            jTextField_PowerSourceFuse.setText(String.valueOf(m_DMXPowerSourceSelected.getFuse()));
        }
    }                                                    

    /**
     * Runs the same commit as on focus loss, but only for Enter and only while a source is
     * selected.
     */
    private void jTextField_PowerSourceFuseKeyPressed(java.awt.event.KeyEvent evt) {                                                      
        if(m_DMXPowerSourceSelected == null){
            return;
        }
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            String stringValue = jTextField_PowerSourceFuse.getText();
            if(stringValue.length() <= 0){
                stringValue = "0";
            }
            try{
                m_DMXPowerSourceSelected.setFuse(Integer.valueOf(stringValue));
            }catch(Exception e){
                jTextField_PowerSourceFuse.setText(String.valueOf(m_DMXPowerSourceSelected.getFuse()));
            }
        }
    }                                                     

    /**
     * Applies the fuse pattern to the voltage: an empty field becomes 0, and unparsable text
     * brings back the stored voltage.
     */
    private void jTextField_PowerSourceVoltageFocusLost(java.awt.event.FocusEvent evt) {                                                        
        if(m_DMXPowerSourceSelected == null){
            return;
        }
        String stringValue = jTextField_PowerSourceVoltage.getText();
        if(stringValue.length() <= 0){
            stringValue = "0";
        }
        try{
            m_DMXPowerSourceSelected.setVoltage(Integer.valueOf(stringValue));
        }catch(Exception e){
            jTextField_PowerSourceVoltage.setText(String.valueOf(m_DMXPowerSourceSelected.getVoltage()));
        }
    }                                                       

    /**
     * Enter variant of the voltage commit, again only while a source is selected.
     */
    private void jTextField_PowerSourceVoltageKeyPressed(java.awt.event.KeyEvent evt) {                                                         
        if(m_DMXPowerSourceSelected == null){
            return;
        }
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            String stringValue = jTextField_PowerSourceVoltage.getText();
            if(stringValue.length() <= 0){
                stringValue = "0";
            }
            try{
                m_DMXPowerSourceSelected.setVoltage(Integer.valueOf(stringValue));
            }catch(Exception e){
                jTextField_PowerSourceVoltage.setText(String.valueOf(m_DMXPowerSourceSelected.getVoltage()));
            }
        }
    }                                                        

    /**
     * Applies the same pattern to the wattage. The value is stored as typed and is not computed
     * from voltage and fuse here.
     */
    private void jTextField_PowerSourceWattageFocusLost(java.awt.event.FocusEvent evt) {                                                        
        if(m_DMXPowerSourceSelected == null){
            return;
        }
        String stringValue = jTextField_PowerSourceWattage.getText();
        if(stringValue.length() <= 0){
            stringValue = "0";
        }
        try{
            m_DMXPowerSourceSelected.setWattage(Integer.valueOf(stringValue));
        }catch(Exception e){
            jTextField_PowerSourceWattage.setText(String.valueOf(m_DMXPowerSourceSelected.getWattage()));
        }
    }                                                       

    /**
     * Enter variant of the wattage commit.
     */
    private void jTextField_PowerSourceWattageKeyPressed(java.awt.event.KeyEvent evt) {                                                         
        if(m_DMXPowerSourceSelected == null){
            return;
        }
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            String stringValue = jTextField_PowerSourceWattage.getText();
            if(stringValue.length() <= 0){
                stringValue = "0";
            }
            try{
                m_DMXPowerSourceSelected.setWattage(Integer.valueOf(stringValue));
            }catch(Exception e){
                jTextField_PowerSourceWattage.setText(String.valueOf(m_DMXPowerSourceSelected.getWattage()));
            }
        }
    }                                                        

    /**
     * Commits the remark. setDMXPowerSourceRemark returns early when no source is selected and
     * ignores empty text.
     */
    private void jTextField_PowerSourceRemarkFocusLost(java.awt.event.FocusEvent evt) {                                                       
        setDMXPowerSourceRemark(jTextField_PowerSourceRemark.getText());
    }                                                      

    /**
     * Enter commits the remark without leaving the field.
     */
    private void jTextField_PowerSourceRemarkKeyPressed(java.awt.event.KeyEvent evt) {                                                        
        if(m_DMXPowerSourceSelected == null){
            return;
        }
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            setDMXPowerSourceRemark(jTextField_PowerSourceRemark.getText());
        }
    }                                                       

    /**
     * Mirrors the universe import. The filter and the dialog title use the power source name and
     * file suffix constants, and the chosen folder is remembered in
     * DMXPowerSource.s_FileLastPowerSource. Cancelling leaves everything unchanged.
     */
    private void jButton_ImportDMXPowerSourcesActionPerformed(java.awt.event.ActionEvent evt) {                                                              
        FileNameExtensionFilter o_FileNameExtensionFilter = FileSelection.createFileNameExtensionFilter(DMXPowerSource.s_DMXPowerSourceName +" ("+ DMXPowerSource.FILESUFFIX +")", new String[]{DMXPowerSource.FILESUFFIX});
        File o_SelectedFile = FileSelection.showOpen(this, "Import " + DMXPowerSource.s_DMXPowerSourceName, DMXPowerSource.s_FileLastPowerSource, o_FileNameExtensionFilter, true, false);
        if(o_SelectedFile == null){
            return;
        }
        DMXPowerSource.s_FileLastPowerSource = o_SelectedFile.getParentFile();
        DMXPowerSource.importDMXPowerSources(o_SelectedFile.getAbsolutePath(), false);
    }                                                             

    /**
     * Chooses a device filter for the stage view. With no universe selected, it uses the static
     * filter for devices without a universe; otherwise it uses a filter for the selected universe.
     * The stage view applies the filter and is brought to the front.
     */
    private void jButton_FilterDevices_DMXUniverseActionPerformed(java.awt.event.ActionEvent evt) {                                                                  
        DMXDeviceFilter o_DMXDeviceFilter;
        if(m_DMXUniverseSelected == null){
            o_DMXDeviceFilter = DMXDeviceFilter.s_DMXDeviceFilterNoDMXUniverse;
        }else{
            o_DMXDeviceFilter = DMXDeviceFilter.getDMXDeviceFilter(m_DMXUniverseSelected);
        }
        LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
        o_LiveShowDMXStageView.filterDMXDevices(o_DMXDeviceFilter);
        LiveShowDMXStageView.toFront();
    }                                                                 

    /**
     * Works like the universe filter but is keyed on the selected power source. When nothing is
     * selected, it uses the static filter for devices without a power source.
     */
    private void jButton_FilterDevices_DMXPowerSourceActionPerformed(java.awt.event.ActionEvent evt) {                                                                     
        DMXDeviceFilter o_DMXDeviceFilter;
        if(m_DMXPowerSourceSelected == null){
            o_DMXDeviceFilter = DMXDeviceFilter.s_DMXDeviceFilterNoDMXPowerSource;
        }else{
            o_DMXDeviceFilter = DMXDeviceFilter.getDMXDeviceFilter(m_DMXPowerSourceSelected);
        }
        LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
        o_LiveShowDMXStageView.filterDMXDevices(o_DMXDeviceFilter);
        LiveShowDMXStageView.toFront();
    }                                                                    

    /**
     * Applies the same parse-or-restore pattern to the additional wattage: an empty field becomes
     * 0, and a failed parse brings back the stored value.
     */
    private void jTextField_PowerSourceAdditionalWattageFocusLost(java.awt.event.FocusEvent evt) {                                                                  
        if(m_DMXPowerSourceSelected == null){
            return;
        }
        String stringValue = jTextField_PowerSourceAdditionalWattage.getText();
        if(stringValue.length() <= 0){
            stringValue = "0";
        }
        try{
            m_DMXPowerSourceSelected.setAdditionalWattage(Integer.valueOf(stringValue));
        }catch(Exception e){
            jTextField_PowerSourceAdditionalWattage.setText(String.valueOf(m_DMXPowerSourceSelected.getAdditionalWattage()));
        }
    }                                                                 

    /**
     * Enter variant of the additional wattage commit.
     */
    private void jTextField_PowerSourceAdditionalWattageKeyPressed(java.awt.event.KeyEvent evt) {                                                                   
        if(m_DMXPowerSourceSelected == null){
            return;
        }
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            String stringValue = jTextField_PowerSourceAdditionalWattage.getText();
            if(stringValue.length() <= 0){
                stringValue = "0";
            }
            try{
                m_DMXPowerSourceSelected.setAdditionalWattage(Integer.valueOf(stringValue));
            }catch(Exception e){
                jTextField_PowerSourceAdditionalWattage.setText(String.valueOf(m_DMXPowerSourceSelected.getAdditionalWattage()));
            }
        }
    }                                                                  

    /**
     * The return value of the first call is unused, and that call runs before showFrame. The same
     * getter then supplies the settings object that receives the selected universe, which may be
     * null.
     */
    private void jButton_DMXInputSettingsActionPerformed(java.awt.event.ActionEvent evt) {                                                         
        LiveShowDMXSystem.getLiveShowDMXInputSettings();
        LiveShowDMXInputSettings.showFrame();
        LiveShowDMXSystem.getLiveShowDMXInputSettings().setSelectedInputDMXUniverse(m_DMXUniverseSelected);
    }                                                        

    /**
     * An empty name is ignored, so this editor never stores a blank name. The field keeps showing
     * the empty text until the universe is selected again.
     */
    private void setUniverseName(String p_UniverseName){
        if(m_DMXUniverseSelected == null){
            return;
        }
        if(p_UniverseName.length() > 0){
            m_DMXUniverseSelected.setName(p_UniverseName);
        }
    }

    /**
     * Stores the remark as HTML with line breaks turned into br tags. For example, "a\nb" becomes
     * "<html>a<br>b</html>". Unlike the name, an empty remark is stored too, as "<html></html>".
     */
    private void setUniverseRemark(String p_UniversRemark){
        if(m_DMXUniverseSelected == null){
            return;
        }
        String stringText = p_UniversRemark;
        stringText = stringText.replace("\n", "<br>");
        m_DMXUniverseSelected.setRemark("<html>" + stringText + "</html>");
    }
    
    /**
     * Empty names are ignored and the stored name is kept.
     */
    private void setDMXPowerSourceName(String p_Name){
        if(m_DMXPowerSourceSelected == null){
            return;
        }
        if(p_Name.length() > 0){
            m_DMXPowerSourceSelected.setName(p_Name);
        }
    }

    /**
     * Empty text is ignored, leaving the stored remark unchanged.
     */
    private void setDMXPowerSourceRemark(String p_Remark){
        if(m_DMXPowerSourceSelected == null){
            return;
        }
        if(p_Remark.length() > 0){
            m_DMXPowerSourceSelected.setRemark(p_Remark);
        }
    }
    
    /**
     * Records the hardware and updates the info panel. With null, the configure button is
     * disabled, both icons are cleared and the background turns black. Otherwise the type's
     * interface icon and logo are shown on white. The plugin selection is not touched; callers set
     * it separately.
     */
    public void setSelectedDMXHardware(DMXHardware p_DMXHardware){
        m_DMXHardwareSelected = p_DMXHardware;
        if(m_DMXHardwareSelected == null){
            jButton_ConfugurateHardware.setEnabled(false);
            jLabel_HardwareIcon.setIcon(null);
            jLabel_Manufactureer.setIcon(null);
            jPanel_HardwareConfig.setBackground(Color.BLACK);
        }else{
            jButton_ConfugurateHardware.setEnabled(true);
            jLabel_HardwareIcon.setIcon(m_DMXHardwareSelected.getDMXHardwareType().getIconInterface());
            jLabel_Manufactureer.setIcon(m_DMXHardwareSelected.getDMXHardwareType().getIconLogo());
            jPanel_HardwareConfig.setBackground(Color.WHITE);
        }
    }

    /**
     * Records the plugin. When it is non-null, the universe it is plugged into is selected in the
     * list, which runs the list's selection handler and so updates m_DMXUniverseSelected. The plug
     * buttons are refreshed in either case.
     */
    public void setSelectedDMXHardwarePlugin(DMXHardwarePluginInterface p_DMXHardwarePlugin){
        m_DMXHardwarePluginSelected = p_DMXHardwarePlugin;
        if(m_DMXHardwarePluginSelected != null){
            jList_Universes.setSelectedValue(m_DMXHardwarePluginSelected.getDMXPluggedInUniverse(), true);
        }
        refreshPlugButtons();
    }

    /**
     * Records the universe and syncs the editors. For a universe, the tree selection jumps to its
     * output plugin, or to its input plugin when there is no output, which updates the hardware
     * selection through the tree handler. The name and remark are then loaded and the editors
     * enabled. For null, the editors are emptied and disabled. The filter button stays enabled
     * either way, and the plug buttons are refreshed last.
     */
    public void setSelectedUniverse(DMXUniverse p_DMXUniverse){
        m_DMXUniverseSelected = p_DMXUniverse;
        if(m_DMXUniverseSelected == null){
            jTextField_UniverseName.setText("");
            jTextPane_DMXUniverseDescription.setText("");
            jTextField_UniverseName.setEnabled(false);
            jTextPane_DMXUniverseDescription.setEnabled(false);
            jButton_RemoveUniverse.setEnabled(false);
            jButton_FilterDevices_DMXUniverse.setEnabled(true);
        }else{
            if(m_DMXUniverseSelected.getDMXHardwarePlugin_Output() != null){
                jTreeHardware.setSelectionPath(DMXHardware.getTreeModel().getTreePathToRoot(m_DMXUniverseSelected.getDMXHardwarePlugin_Output()));
            }else if(m_DMXUniverseSelected.getDMXHardwarePlugin_Input() != null){
                jTreeHardware.setSelectionPath(DMXHardware.getTreeModel().getTreePathToRoot(m_DMXUniverseSelected.getDMXHardwarePlugin_Input()));
            }
            jTextField_UniverseName.setText(m_DMXUniverseSelected.getName());
            // Turns the stored HTML back into plain lines: each br tag becomes a line break, then
            // the lazy regex removes every remaining tag. For example, "<html>a<br>b</html>"
            // becomes "<html>a\nb</html>" and then "a\nb". Text the user typed that looks like a
            // tag is removed the same way.
            String stringText = m_DMXUniverseSelected.getRemark();
            stringText = stringText.replace("<br>","\n");
            stringText = stringText.replaceAll("\\<.*?>","");
            jTextPane_DMXUniverseDescription.setText(stringText);
            jTextField_UniverseName.setEnabled(true);
            jTextPane_DMXUniverseDescription.setEnabled(true);
            jButton_RemoveUniverse.setEnabled(true);
            jButton_FilterDevices_DMXUniverse.setEnabled(true);
        }
        refreshPlugButtons();
    }

    /**
     * The property listener is swapped only when the selection really changes, so selecting the
     * same source again neither unsubscribes it nor subscribes it twice. The fields are refilled
     * on every call, which is what the click handler relies on to reload them.
     */
    public void setSelectedDMXPowerSource(DMXPowerSource p_DMXPowerSource){
        if(m_DMXPowerSourceSelected != p_DMXPowerSource){
            if(m_DMXPowerSourceSelected != null){
                m_DMXPowerSourceSelected.removePropertyChangeListener(this);
            }
            m_DMXPowerSourceSelected = p_DMXPowerSource;
            if(m_DMXPowerSourceSelected != null){
                m_DMXPowerSourceSelected.addPropertyChangeListener(this);
            }
        }
        if(m_DMXPowerSourceSelected == null){
            jTextField_PowerSourceName.setText("");
            jTextField_PowerSourceRemark.setText("");
            jTextField_PowerSourceVoltage.setText(String.valueOf(DMXPowerSource.DEFAULT_VOLTAGE));
            jTextField_PowerSourceFuse.setText(String.valueOf(DMXPowerSource.DEFAULT_FUSE));
            // With no selection, the wattage shown is the product of the default voltage and the
            // default fuse.
            jTextField_PowerSourceWattage.setText(String.valueOf(DMXPowerSource.DEFAULT_VOLTAGE * DMXPowerSource.DEFAULT_FUSE));
            jTextField_PowerSourceAdditionalWattage.setText("0");
            jTextField_PowerSourceName.setEnabled(false);
            jTextField_PowerSourceRemark.setEnabled(false);
            jTextField_PowerSourceVoltage.setEnabled(false);
            jTextField_PowerSourceFuse.setEnabled(false);
            jTextField_PowerSourceWattage.setEnabled(false);
            jTextField_PowerSourceAdditionalWattage.setEnabled(false);
            jButton_RemovePowerSource.setEnabled(false);
            jButton_FilterDevices_DMXPowerSource.setEnabled(true);
        }else{
            jTextField_PowerSourceName.setText(m_DMXPowerSourceSelected.getName());
            jTextField_PowerSourceRemark.setText(m_DMXPowerSourceSelected.getRemark());
            jTextField_PowerSourceVoltage.setText(String.valueOf(m_DMXPowerSourceSelected.getVoltage()));
            jTextField_PowerSourceFuse.setText(String.valueOf(m_DMXPowerSourceSelected.getFuse()));
            jTextField_PowerSourceWattage.setText(String.valueOf(m_DMXPowerSourceSelected.getWattage()));
            jTextField_PowerSourceAdditionalWattage.setText(String.valueOf(m_DMXPowerSourceSelected.getAdditionalWattage()));
            jTextField_PowerSourceName.setEnabled(true);
            jTextField_PowerSourceRemark.setEnabled(true);
            jTextField_PowerSourceVoltage.setEnabled(true);
            jTextField_PowerSourceFuse.setEnabled(true);
            jTextField_PowerSourceWattage.setEnabled(true);
            jTextField_PowerSourceAdditionalWattage.setEnabled(true);
            // The remove button is disabled while the list holds one source or none, so the last
            // power source cannot be removed from this panel.
            if(m_ListModelWrapper.getSize() <= 1){
                jButton_RemovePowerSource.setEnabled(false);
            }else{
                jButton_RemovePowerSource.setEnabled(true);
            }
            jButton_FilterDevices_DMXPowerSource.setEnabled(true);
        }
    }

    /**
     * Shows Plug Off when the selected plugin is plugged into the selected universe, and Plug In
     * when it is plugged in elsewhere or nowhere. Neither button shows when the plugin or the
     * universe is missing. For example, with plugin P plugged into universe U and U selected, Plug
     * Off shows; selecting universe V instead shows Plug In.
     */
    private void refreshPlugButtons(){
        if((m_DMXHardwarePluginSelected != null) && (m_DMXUniverseSelected != null) ){
            if(m_DMXHardwarePluginSelected.getDMXPluggedInUniverse() == m_DMXUniverseSelected){
                jButton_PlugOffUniverse.setVisible(true);
                jButton_PlugInUniverse.setVisible(false);
            }else{
                jButton_PlugOffUniverse.setVisible(false);
                jButton_PlugInUniverse.setVisible(true);
            }
        }else{
            jButton_PlugOffUniverse.setVisible(false);
            jButton_PlugInUniverse.setVisible(false);
        }
    }

    /**
     * Shows the hardware type selection window and reads the confirmed type as soon as setVisible
     * returns; it returns false when no type was confirmed. With a type, a new hardware object is
     * created, its node is expanded in the tree and its plugin at index 0 is selected. When that
     * plugin has no path, the hardware node itself is selected instead.
     */
    public boolean addDMXHardware(){
        LiveShowDMXHardwareSelection o_LiveShowDMXHardwareSelection = LiveShowDMXHardwareSelection.getSelfReference();
        o_LiveShowDMXHardwareSelection.setVisible(true);
        DMXHardwareType o_DMXHardwareType = o_LiveShowDMXHardwareSelection.getConfirmedDMXHardwareType();
        if(o_DMXHardwareType == null){
            return false;
        }
        DMXHardware o_DMXHardware = new DMXHardware(o_DMXHardwareType);
        if(o_DMXHardware == null){
            return false;
        }
        DMXHardwareInterface o_DMXHardwareInterface= m_DMXHardwareSelected.getDMXHardwareInterface();
        o_DMXHardwareInterface.showConfigurationDialog(null);
        // The tree's model is cast back to the hardware tree model to look up paths. A null path
        // for the hardware skips both the expansion and the selection.
        DMXHardware.DMXHardwareTreeModel o_DMXHardwareTreeModel = (DMXHardware.DMXHardwareTreeModel) jTreeHardware.getModel();
        if(o_DMXHardwareTreeModel != null){
            TreePath o_TreePathHardware = o_DMXHardwareTreeModel.getTreePathToRoot(o_DMXHardware);
            if(o_TreePathHardware != null){
                jTreeHardware.expandPath(o_TreePathHardware);
                DMXHardwarePluginInterface o_DMXHardwarePluginInterface = o_DMXHardwareTreeModel.getDMXHardwarePluginInterface(o_DMXHardware, 0);
                TreePath o_TreePathPlugin = o_DMXHardwareTreeModel.getTreePathToRoot(o_DMXHardwarePluginInterface);
                if(o_TreePathPlugin != null){
                    jTreeHardware.setSelectionPath(o_TreePathPlugin);
                }else{
                    jTreeHardware.setSelectionPath(o_TreePathHardware);
                }
            }
        }
        return true;
    }
    
    /**
     * Unsubscribes from the selected hardware before removing it through
     * DMXHardware.removeDMXHardware, then clears the hardware selection and the info panel.
     */
    public void removeDMXHardware(){
        if(m_DMXHardwareSelected == null){
            return;
        }
        m_DMXHardwareSelected.removePropertyChangeListener(this);
        DMXHardware.removeDMXHardware(m_DMXHardwareSelected);
        setSelectedDMXHardware(null);
    }

    /**
     * Subscribes to the universe so its plug changes reach propertyChange, then selects it in the
     * list, which runs the list's selection handler. Null is ignored.
     */
    public void addDMXUniverse(DMXUniverse p_DMXUniverse){
        if(p_DMXUniverse == null){
            return;
        }
        p_DMXUniverse.addPropertyChangeListener(this);
        jList_Universes.setSelectedValue(p_DMXUniverse, true);
    }
    
    /**
     * Unsubscribes from the universe and, if it is the selected one, clears the selection so the
     * editors no longer refer to it. Null is ignored.
     */
    public void removeDMXUniverse(DMXUniverse p_DMXUniverse){
        if(p_DMXUniverse == null){
            return;
        }
        p_DMXUniverse.removePropertyChangeListener(this);
        if(m_DMXUniverseSelected == p_DMXUniverse){
            setSelectedUniverse(null);
        }
    }

    /**
     * Subscribes to the power source and selects it in the list, which refills the fields through
     * the selection handler. Null is ignored.
     */
    public void addDMXPowerSource(DMXPowerSource p_DMXPowerSource){
        if(p_DMXPowerSource == null){
            return;
        }
        p_DMXPowerSource.addPropertyChangeListener(this);
        jList_DMXPowerSources.setSelectedValue(p_DMXPowerSource, true);
    }
    
    /**
     * Always unsubscribes from the source. The source is also closed and the selection cleared
     * only when it is the selected one; any other source is just unsubscribed.
     */
    public void removeDMXPowerSource(DMXPowerSource p_DMXPowerSource){
        if(p_DMXPowerSource == null){
            return;
        }
        p_DMXPowerSource.removePropertyChangeListener(this);
        if(m_DMXPowerSourceSelected == p_DMXPowerSource){
            p_DMXPowerSource.close();
            setSelectedDMXPowerSource(null);
        }
    }

    /**
     * Dispatches on the type of the event source. Each branch checks its own property names, and
     * events with other names change nothing.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // A "universeHardwarePluggedIn" change, from a universe or from hardware, alters what both
        // views draw and which plug button applies. Both views are therefore repainted and the
        // buttons recomputed.
        if(evt.getSource() instanceof DMXUniverse){
            if(evt.getPropertyName().equals("universeHardwarePluggedIn")){
                jList_Universes.repaint();
                jTreeHardware.repaint();
                refreshPlugButtons();
            }
        }else if(evt.getSource() instanceof DMXHardware){
            if(evt.getPropertyName().equals("universeHardwarePluggedIn")){
                jTreeHardware.repaint();
                jList_Universes.repaint();
                refreshPlugButtons();
            }
        }else if(evt.getSource() instanceof DMXHardware.DMXHardwareTreeModel){
            if("dmxhardwaretreemodelHardwareAdded".equals(evt.getPropertyName())){
                DMXHardware o_DMXHardware = (DMXHardware) evt.getNewValue();
                jTreeHardware.expandPath(new TreePath(m_DMXHardwareTreeModel.getRoot()));
                TreePath o_SelectionPath = DMXHardware.getTreeModel().getTreePathToRoot(o_DMXHardware);
                jTreeHardware.expandPath(o_SelectionPath);
                jTreeHardware.setSelectionPath(o_SelectionPath);
                o_DMXHardware.addPropertyChangeListener(this);
            }else if("dmxhardwaretreemodelHardwareRemoved".equals(evt.getPropertyName())){
                DMXHardware o_DMXHardware = (DMXHardware) evt.getOldValue();
                jTreeHardware.expandPath(new TreePath(m_DMXHardwareTreeModel.getRoot()));
                o_DMXHardware.removePropertyChangeListener(this);
            }
        }else if(evt.getSource() instanceof DMXPowerSource){
            DMXPowerSource o_DMXPowerSource = (DMXPowerSource) evt.getSource();
            if(o_DMXPowerSource != null){
                jTextField_PowerSourceName.setText(o_DMXPowerSource.getName());
                jTextField_PowerSourceRemark.setText(o_DMXPowerSource.getRemark());
                jTextField_PowerSourceVoltage.setText(String.valueOf(o_DMXPowerSource.getVoltage()));
                jTextField_PowerSourceFuse.setText(String.valueOf(o_DMXPowerSource.getFuse()));
                jTextField_PowerSourceWattage.setText(String.valueOf(o_DMXPowerSource.getWattage()));
                jTextField_PowerSourceAdditionalWattage.setText(String.valueOf(o_DMXPowerSource.getAdditionalWattage()));
            }else{
                jTextField_PowerSourceName.setText("");
                jTextField_PowerSourceRemark.setText("");
                jTextField_PowerSourceVoltage.setText(String.valueOf(DMXPowerSource.DEFAULT_VOLTAGE));
                jTextField_PowerSourceFuse.setText(String.valueOf(DMXPowerSource.DEFAULT_FUSE));
                jTextField_PowerSourceWattage.setText(String.valueOf(DMXPowerSource.DEFAULT_VOLTAGE * DMXPowerSource.DEFAULT_FUSE));
                jTextField_PowerSourceAdditionalWattage.setText("0");
            }
        }
    }

    /**
     * These are the Swing components created in initComponents; the constructor initialises them
     * before any handler can run.
     */
    private javax.swing.ButtonGroup buttonGroup_InputMode;
    private javax.swing.JButton jButton_AddHardware;
    private javax.swing.JButton jButton_AddPowerSource;
    private javax.swing.JButton jButton_AddUniverse;
    private javax.swing.JButton jButton_ConfugurateHardware;
    private javax.swing.JButton jButton_DMXInputSettings;
    private javax.swing.JButton jButton_FilterDevices_DMXPowerSource;
    private javax.swing.JButton jButton_FilterDevices_DMXUniverse;
    private javax.swing.JButton jButton_ImportDMXPowerSources;
    private javax.swing.JButton jButton_ImportUniverses;
    private javax.swing.JButton jButton_PlugInUniverse;
    private javax.swing.JButton jButton_PlugOffUniverse;
    private javax.swing.JButton jButton_RemoveHardware;
    private javax.swing.JButton jButton_RemovePowerSource;
    private javax.swing.JButton jButton_RemoveUniverse;
    private javax.swing.JLabel jLabel_BugRemark;
    private javax.swing.JLabel jLabel_DMXUniverses;
    private javax.swing.JLabel jLabel_HardwareIcon;
    private javax.swing.JLabel jLabel_HardwareInterfaces;
    private javax.swing.JLabel jLabel_Manufactureer;
    private javax.swing.JLabel jLabel_PowerSourceAdditionalWattage;
    private javax.swing.JLabel jLabel_PowerSourceFuse;
    private javax.swing.JLabel jLabel_PowerSourceHeader;
    private javax.swing.JLabel jLabel_PowerSourceName;
    private javax.swing.JLabel jLabel_PowerSourceRemark;
    private javax.swing.JLabel jLabel_PowerSourceVoltage;
    private javax.swing.JLabel jLabel_PowerSourceWattage;
    private ToolsGraphics.JLabel_ResizeFrame jLabel_ResizeFrame1;
    private javax.swing.JLabel jLabel_UniverseDescription;
    private javax.swing.JLabel jLabel_UniverseName;
    private javax.swing.JList<DMXPowerSource> jList_DMXPowerSources;
    private javax.swing.JList<DMXUniverse> jList_Universes;
    private javax.swing.JPanel jPanel_HardwareConfig;
    private javax.swing.JPanel jPanel_Plug;
    private javax.swing.JPanel jPanel_PowerSource;
    private javax.swing.JPanel jPanel_PowerSourceButtons;
    private javax.swing.JPanel jPanel_PowerSourceSettings;
    private javax.swing.JPanel jPanel_UniverseConfig;
    private javax.swing.JScrollPane jScrollPaneTreeHardware;
    private javax.swing.JScrollPane jScrollPane_DMXUniverseDescription;
    private javax.swing.JScrollPane jScrollPane_LIstPowerSource;
    private javax.swing.JScrollPane jScrollPane_ListUniverses;
    private javax.swing.JTextField jTextField_PowerSourceAdditionalWattage;
    private javax.swing.JTextField jTextField_PowerSourceFuse;
    private javax.swing.JTextField jTextField_PowerSourceName;
    private javax.swing.JTextField jTextField_PowerSourceRemark;
    private javax.swing.JTextField jTextField_PowerSourceVoltage;
    private javax.swing.JTextField jTextField_PowerSourceWattage;
    private javax.swing.JTextField jTextField_UniverseName;
    private javax.swing.JTextPane jTextPane_DMXUniverseDescription;
    private javax.swing.JTree jTreeHardware;
    // End of variables declaration                   
    
}
