/*
 * Dialog for choosing a DMX device type from a tree and adding one or more devices of that type to
 * the stage view. Selecting a tree node goes through setSelectedDMXDeviceType into refreshGUI,
 * which fills the detail labels, sums the channel counts of all sectors, sizes the embedded
 * address-setting panel to the type's sectors and asks it for free start addresses. Apply builds
 * the requested number of devices, addresses each one through that panel, and moves each sector's
 * start address on by its channel count so the next device follows. It then selects only the new
 * devices on the stage view and hides the dialog. A static reference to the last constructed
 * instance lets other code hide the dialog or detach its tooltip popups. Changes made in the
 * address panel come back through propertyChange.
 */
package NorneVia;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import ElreBex.LiveShowDMXObjectDescription;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import SwingTextPackage.DocumentFilter_Integer;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Registered in the constructor as a property listener on its own address-setting panel, and
 * propertyChange ignores events whose source is not a LiveShowDMXAddressSetting.
 */
public class LiveShowDMXDeviceTypeSelection extends javax.swing.JDialog implements PropertyChangeListener {

    /**
     * Unit word placed after the summed channel count, giving text such as "12 Channels"; it is a
     * non-final static, so its value can be replaced while running, and refreshGUI reads it each
     * time.
     */
    @LiveLanguageString
    public static String CHANNELS = "Channels";

    
    /**
     * Holds the most recently constructed dialog; the constructor assigns it, so building a second
     * instance replaces it, and it stays null until the first one is built.
     */
    @SuppressWarnings("LeakingThisInConstructor")
    public static LiveShowDMXDeviceTypeSelection s_SelfReference;

    /**
     * Returns the shared instance, or null if no dialog has been constructed yet.
     */
    public static LiveShowDMXDeviceTypeSelection getSelfreference() {
        return s_SelfReference;
    }

    
    /**
     * Only hides the shared dialog, without disposing it, and does nothing when no instance
     * exists.
     */
    public static void closeProject() {
        if (s_SelfReference!=null) {
            s_SelfReference.setVisible(false);
        }
    }
    
    
    /**
     * Hides the dialog first, then removes the shared popup tooltip menu from the six components
     * that received it in initComponentsFurther; the tree and the name field never had it set.
     */
    public static void close() {
        if (s_SelfReference!=null) {
            closeProject();
            s_SelfReference.jLabel_DeviceCount.setComponentPopupMenu(null);
            s_SelfReference.jTextField_DeviceCount.setComponentPopupMenu(null);
            s_SelfReference.jButton_CountPlus.setComponentPopupMenu(null);
            s_SelfReference.jButton_CountMinus.setComponentPopupMenu(null);
            s_SelfReference.jButton_Apply.setComponentPopupMenu(null);
            s_SelfReference.jButton_Cancel.setComponentPopupMenu(null);
        }
    }
    
    
    /* Members */
    private DMXDeviceType m_SelectedDeviceType;

    
    /** Creates new form DMXDeviceTypeSelection */
    public LiveShowDMXDeviceTypeSelection(boolean modal) {
        // A null owner frame leaves the dialog without a parent window; the modal flag decides
        // whether setVisible(true) blocks the caller.
        super((Frame) null, modal);
        // The static reference is set before any component exists, so getSelfreference returns
        // this instance even while the rest of the construction is still running.
        s_SelfReference = this;
        
        // Order matters: initComponents creates every widget, initComponentsFurther configures
        // them, and initMembers installs the tree model and sizes the dialog; running the later
        // steps first would use fields that are still null.
        initComponents();
        initComponentsFurther();
        initMembers();
        
        // Listeners are added only after the components exist, because the address panel is
        // created in initComponents.
        liveShowDMXAddressSetting1.addPropertyChangeListener(this);
        LiveLanguage.addLanguageListener(this, null);
    }
    

    /**
     * Installs the shared tree model and renderer supplied by DMXDeviceType and uses single
     * selection, so the selection handler only ever deals with one lead path.
     */
    private void initMembers() {
        jTree_DeviceTypes.setModel(DMXDeviceType.getTreeModel());
        jTree_DeviceTypes.setCellRenderer(DMXDeviceType.getTreeCellRenderer());
        
        TreeSelectionModel o_TreeSelectionModel = new DefaultTreeSelectionModel();
        o_TreeSelectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        jTree_DeviceTypes.setSelectionModel(o_TreeSelectionModel);        

        // Replaces the 550x500 preferred size set in initComponents; pack then lays the dialog out
        // at 650x600.
        setPreferredSize(new Dimension(650, 600));
        pack();
    }
    

    /**
     * Runs after the generated layout and sets what the form editor does not: background, resize
     * grip, tooltip popups, icon label state, the integer filter on the count field and the window
     * icon.
     */
    private void initComponentsFurther() {
        getContentPane().setBackground(Color.BLACK);
        
        // Resize-Frame
        jLabel_ResizeFrame1.setContainer(this);
        
        // Popup tooltip menu
        jLabel_DeviceCount.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        // The same shared popup instance is attached to each component, and close() detaches it
        // from exactly these six.
        jTextField_DeviceCount.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CountPlus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CountMinus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Apply.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Cancel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        
        // Icon area starts with no background style and not opaque; refreshGUI switches to style 3
        // and opaque once a device type is chosen.
        jLabel_Icon.setBackgroundStyle(0);
        jLabel_Icon.setBackgroundOpaque(false);
                   
        // An integer document filter is bound to the count field with negative numbers disallowed;
        // the handlers that parse the field still fall back to 1 on text that cannot be parsed.
        DocumentFilter_Integer o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_DeviceCount);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
    
        // Default of one device.
        jTextField_DeviceCount.setText("1");
        
        // Replaces the null icon set in initComponents; the cast requires DMXDeviceType.s_Icon to
        // be an ImageIcon, otherwise a ClassCastException is thrown during construction.
        setIconImage(((ImageIcon)DMXDeviceType.s_Icon).getImage());
    }
    
    
    /**
     * The root is hidden by setRootVisible(false), so expanding its path shows the first level of
     * nodes; it returns early when no model is installed, and the cast requires the model set in
     * initMembers.
     */
    public void expandDeviceTypesRoot() {
        DMXDeviceType.DMXDeviceTypeTreeModel o_TreeModel = (DMXDeviceType.DMXDeviceTypeTreeModel)
                                jTree_DeviceTypes.getModel();
        if (o_TreeModel==null) {
            return;
        }
        DMXDeviceType.DMXDeviceTypeTreeNode o_Root = (DMXDeviceType.DMXDeviceTypeTreeNode)
                                o_TreeModel.getRoot();
        jTree_DeviceTypes.expandPath(o_TreeModel.getTreePathToRoot(o_Root));
    }
    
    
    /**
     * Returns the type last chosen in the tree, or null while nothing is selected or the selected
     * node's source object is not a DMXDeviceType.
     */
    public DMXDeviceType getSelectedDMXDeviceType() {
        return m_SelectedDeviceType;
    }


    /**
     * Every selection change passes through here, so the detail labels, Apply button and address
     * panel are rebuilt from the same value each time.
     */
    private void setSelectedDMXDeviceType(DMXDeviceType p_DMXDeviceType) {
        m_SelectedDeviceType = p_DMXDeviceType;
        refreshGUI();
    }


    /**
     * Rebuilds the whole right-hand panel from m_SelectedDeviceType: with a type it shows details
     * and computes addresses, with null it clears the panel and resets the count and the address
     * panel.
     */
    private void refreshGUI() {
        
        // Total over all sectors; for example a type with sectors of 6 and 4 channels shows "10
        // Channels".
        int intChannelCountAll = 0;
        
        if (m_SelectedDeviceType!=null) {
            jLabel_DeviceManufactureer.setText(m_SelectedDeviceType.getManufactureerName());
            jLabel_DeviceType.setText(m_SelectedDeviceType.getTypeName());
            jLabel_DeviceDescription.setText(m_SelectedDeviceType.getRemark());
            
            // Adds up each sector's channel count for sector indexes from 0 to
            // getDMXDeviceSectorCount()-1.
            for (int intSector=0; intSector<m_SelectedDeviceType.getDMXDeviceSectorCount(); intSector++) {
                DMXDeviceType.DMXDeviceSector o_DMXDeviceSector =
                                m_SelectedDeviceType.getDMXDeviceSector(intSector);
                intChannelCountAll = intChannelCountAll + o_DMXDeviceSector.getChannelCount();
            }
            jLabel_DeviceChannelCount.setText(String.valueOf(intChannelCountAll)
                + " " + CHANNELS);
            
            // Shows the device image with background style 3 and makes the icon area opaque,
            // reversing the setup from initComponentsFurther.
            jLabel_Icon.setBackgroundImage(m_SelectedDeviceType.getDeviceImage());
            jLabel_Icon.setBackgroundStyle(3);
            jLabel_Icon.setBackgroundOpaque(true);
            
            // Apply is enabled only while a device type is selected; the null branch disables it
            // again.
            jButton_Apply.setEnabled(true);
            
            // The address panel gets one entry per device sector with the first one selected, then
            // free start addresses are computed for every sector using the current device count.
            liveShowDMXAddressSetting1.setDMXDeviceSectorCount(m_SelectedDeviceType.getDMXDeviceSectorCount());
            liveShowDMXAddressSetting1.setSelectedDMXAddressSector(0);
            findNextFreeStartAddressAllSectors();
        }
        else {
            // Clears the manufacturer icon as well as the texts, although the set branch never
            // assigns an icon.
            jLabel_DeviceManufactureer.setIcon(null);
            jLabel_DeviceManufactureer.setText("");
            jLabel_DeviceType.setText("");
            jLabel_DeviceDescription.setText("");
            jLabel_DeviceChannelCount.setText("");

            // Restores the same empty icon state that initComponentsFurther sets up.
            jLabel_Icon.setBackgroundStyle(0);
            jLabel_Icon.setBackgroundOpaque(false);
            jLabel_Icon.setBackgroundImage(null);
            
            // Without a type there is nothing to add, so Apply stays disabled.
            jButton_Apply.setEnabled(false);
            
            // Reset DMXDeviceCount
            jTextField_DeviceCount.setText("1");
            
            // Reset DMXDeviceSector
            liveShowDMXAddressSetting1.setDMXDeviceSectorCount(1);
            // The address panel goes back to a single sector with index 0 selected.
            liveShowDMXAddressSetting1.setSelectedDMXAddressSector(0);
        }
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jLabel_ResizeFrame1 = new ToolsGraphics.JLabel_ResizeFrame();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTree_DeviceTypes = new javax.swing.JTree();
        jLabel_DeviceTypeSelect = new javax.swing.JLabel();
        jButton_Apply = new javax.swing.JButton();
        jButton_Cancel = new javax.swing.JButton();
        jLabel_DeviceManufactureer = new javax.swing.JLabel();
        jLabel_DeviceType = new javax.swing.JLabel();
        liveShowDMXAddressSetting1 = new NorneVia.LiveShowDMXAddressSetting();
        jLabel_DeviceDescription = new javax.swing.JLabel();
        jLabel_DeviceName = new javax.swing.JLabel();
        jTextField_DeviceName = new javax.swing.JTextField();
        jLabel_DeviceChannelCount = new javax.swing.JLabel();
        jLabel_Icon = new ToolsGraphics.JLabelBackground();
        jLabel_DeviceCount = new javax.swing.JLabel();
        jTextField_DeviceCount = new javax.swing.JTextField();
        jButton_CountPlus = new javax.swing.JButton();
        jButton_CountMinus = new javax.swing.JButton();

        // Title and always-on-top setting; the null icon here is replaced in
        // initComponentsFurther.
        setTitle("Add DMXDevice");
        setAlwaysOnTop(true);
        setIconImage(null);
        // These sizes are set by the form editor; initMembers later changes the preferred size to
        // 650x600.
        setMinimumSize(new java.awt.Dimension(550, 400));
        setPreferredSize(new java.awt.Dimension(550, 500));
        // componentShown fires each time the dialog becomes visible, which resets the count and
        // refreshes the panel.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });
        // Both the first opening and every later activation move keyboard focus to the device
        // tree.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.gray));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabel_ResizeFrame1.setToolTipText("");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // The resize grip sits in the bottom-right cell, column 6 row 9, anchored to the
        // south-east corner.
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        jPanel1.add(jLabel_ResizeFrame1, gridBagConstraints);

        jScrollPane1.setMaximumSize(null);
        jScrollPane1.setMinimumSize(null);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(150, 500));

        // With the root hidden and root handles shown, the top-level children appear as separate
        // expandable entries, each row 26 pixels high.
        jTree_DeviceTypes.setRootVisible(false);
        jTree_DeviceTypes.setRowHeight(26);
        jTree_DeviceTypes.setShowsRootHandles(true);
        // Every selection change in the tree, including clearing it, is routed to
        // jTree_DeviceTypesValueChanged.
        jTree_DeviceTypes.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                jTree_DeviceTypesValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jTree_DeviceTypes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // The tree spans columns 4 to 6 and rows 1 to 9 and, with both weights at 1.0, takes the
        // extra space when the dialog is resized.
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jScrollPane1, gridBagConstraints);

        jLabel_DeviceTypeSelect.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel_DeviceTypeSelect.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_DeviceTypeSelect.setText("Select DMXDeviceType");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jLabel_DeviceTypeSelect, gridBagConstraints);

        jButton_Apply.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_Apply.setContentAreaFilled(false);
        // Apply starts disabled and is enabled only by refreshGUI once a device type is selected.
        jButton_Apply.setEnabled(false);
        jButton_Apply.setIconTextGap(0);
        jButton_Apply.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_Apply.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_Apply.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_Apply.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_Apply.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Apply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ApplyActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Apply and Cancel share the bottom row 9, at columns 0 and 3.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jButton_Apply, gridBagConstraints);

        jButton_Cancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Cancel.png"))); // NOI18N
        jButton_Cancel.setContentAreaFilled(false);
        jButton_Cancel.setIconTextGap(0);
        jButton_Cancel.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_Cancel.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_Cancel.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_Cancel.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_Cancel.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_CancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jButton_Cancel, gridBagConstraints);

        jLabel_DeviceManufactureer.setBackground(new java.awt.Color(255, 255, 255));
        jLabel_DeviceManufactureer.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel_DeviceManufactureer.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_DeviceManufactureer.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel_DeviceManufactureer.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        // The left column stacks the details by row: manufacturer 1, type 2, description 3,
        // channel count 4, icon 5, name 6, count 7 and address panel 8.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jLabel_DeviceManufactureer, gridBagConstraints);

        jLabel_DeviceType.setBackground(new java.awt.Color(255, 255, 255));
        jLabel_DeviceType.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel_DeviceType.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_DeviceType.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel_DeviceType.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jLabel_DeviceType, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(liveShowDMXAddressSetting1, gridBagConstraints);

        jLabel_DeviceDescription.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_DeviceDescription.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(jLabel_DeviceDescription, gridBagConstraints);

        jLabel_DeviceName.setBackground(new java.awt.Color(0, 0, 0));
        jLabel_DeviceName.setText("Device Name:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jLabel_DeviceName, gridBagConstraints);

        jTextField_DeviceName.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField_DeviceName.setToolTipText("");
        jTextField_DeviceName.setMinimumSize(new java.awt.Dimension(6, 24));
        jTextField_DeviceName.setPreferredSize(new java.awt.Dimension(6, 24));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jTextField_DeviceName, gridBagConstraints);

        jLabel_DeviceChannelCount.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_DeviceChannelCount.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel_DeviceChannelCount.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(jLabel_DeviceChannelCount, gridBagConstraints);

        jLabel_Icon.setToolTipText("");
        jLabel_Icon.setMaximumSize(new java.awt.Dimension(150, 150));
        jLabel_Icon.setMinimumSize(new java.awt.Dimension(150, 150));
        jLabel_Icon.setOpaque(true);
        jLabel_Icon.setPreferredSize(new java.awt.Dimension(150, 150));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        jPanel1.add(jLabel_Icon, gridBagConstraints);

        jLabel_DeviceCount.setText("Device Count:");
        jLabel_DeviceCount.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jLabel_DeviceCount, gridBagConstraints);

        jTextField_DeviceCount.setFont(new java.awt.Font("Tahoma", 1, 14));
        jTextField_DeviceCount.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField_DeviceCount.setMinimumSize(new java.awt.Dimension(50, 24));
        jTextField_DeviceCount.setPreferredSize(new java.awt.Dimension(50, 24));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jTextField_DeviceCount, gridBagConstraints);

        jButton_CountPlus.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DIP_Up.png"))); // NOI18N
        jButton_CountPlus.setToolTipText("Zoom Plus");
        jButton_CountPlus.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_CountPlus.setMaximumSize(new java.awt.Dimension(24, 24));
        jButton_CountPlus.setMinimumSize(new java.awt.Dimension(24, 24));
        jButton_CountPlus.setPreferredSize(new java.awt.Dimension(24, 24));
        jButton_CountPlus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_CountPlusActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 10, 3, 3);
        jPanel1.add(jButton_CountPlus, gridBagConstraints);

        jButton_CountMinus.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DIP_Down.png"))); // NOI18N
        jButton_CountMinus.setToolTipText("Zoom Minus");
        jButton_CountMinus.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_CountMinus.setMaximumSize(new java.awt.Dimension(24, 24));
        jButton_CountMinus.setMinimumSize(new java.awt.Dimension(24, 24));
        jButton_CountMinus.setPreferredSize(new java.awt.Dimension(24, 24));
        jButton_CountMinus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_CountMinusActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 10, 3, 3);
        jPanel1.add(jButton_CountMinus, gridBagConstraints);

        // The bordered panel is the only child of the content pane and fills it in both
        // directions.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    
    /**
     * Maps the tree's lead selection to a device type, or to null, and passes it on to
     * setSelectedDMXDeviceType.
     */
    private void jTree_DeviceTypesValueChanged(javax.swing.event.TreeSelectionEvent evt) {//GEN-FIRST:event_jTree_DeviceTypesValueChanged
        // The lead path is null when the selection is cleared, which resets the panel.
        TreePath o_TreePath = evt.getNewLeadSelectionPath();
        if (o_TreePath==null) {
            setSelectedDMXDeviceType(null);
            return;
        }
        // The cast requires every tree node to be a DMXDeviceTypeTreeNode; when the node's source
        // object is not a DMXDeviceType, the selection is cleared and Apply is disabled.
        Object o_SourceObject =
            ((DMXDeviceType.DMXDeviceTypeTreeNode)o_TreePath.getLastPathComponent()).getSourceObject();
        if (o_SourceObject instanceof DMXDeviceType) {
            setSelectedDMXDeviceType((DMXDeviceType)o_SourceObject);
        }
        else {
            setSelectedDMXDeviceType(null);
        }
    }//GEN-LAST:event_jTree_DeviceTypesValueChanged

    
    /**
     * Creates the requested number of devices of the selected type, addresses and places each one
     * on the stage view, then selects only those devices and hides the dialog.
     */
    private void jButton_ApplyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ApplyActionPerformed
        if (m_SelectedDeviceType==null) {
            return;
        }
        
        ArrayList<DMXDevice> o_NewDMXDevices = new ArrayList<DMXDevice>();
        // Count parsing: text that cannot be parsed becomes 1 and the field keeps its text; a
        // value of 0 or less becomes 1 and the field is also reset to "1".
        int intDeviceCount = 0;
        try {
            intDeviceCount = Integer.valueOf(jTextField_DeviceCount.getText());
        }
        catch (Exception e) {
            intDeviceCount = 1;
        }
        if (intDeviceCount<=0) {
            intDeviceCount = 1;
            jTextField_DeviceCount.setText("1");
        }

        StringBuilder o_StringBuilder = new StringBuilder();
        
        // Clear Pool
        LiveShowDMXObjectDescription.poolClear();
        
        // Add DMXDevice
        for (int intDevice=0; intDevice<intDeviceCount; intDevice++) {
            // Every device in one batch gets the same name, taken from the name field.
            DMXDevice o_DMXDevice = new DMXDevice(jTextField_DeviceName.getText());
            o_NewDMXDevices.add(o_DMXDevice);
            // The type is set before the address panel writes the address, so the device already
            // has its sectors when it is addressed.
            o_DMXDevice.setDMXDeviceType(m_SelectedDeviceType);

            // Set Address
            liveShowDMXAddressSetting1.setDMXDeviceToDMXAddress(o_DMXDevice);
            // The loop index is passed to the stage view along with each device, so devices in one
            // batch reach it with indexes 0, 1, 2 and so on.
            LiveShowDMXSystem.getLiveShowDMXStageView().addDMXDevice(o_DMXDevice, intDevice);
            // Validity is checked again against the addresses as they stand after this device was
            // added.
            liveShowDMXAddressSetting1.checkAddressValid(m_SelectedDeviceType);
            
            // Moves each sector's start address past the device just placed; for example, a
            // 6-channel sector starting at 1 gives three devices addresses 1, 7 and 13 and leaves
            // the panel at 19.
            for (int intSector=0; intSector<m_SelectedDeviceType.getDMXDeviceSectorCount(); intSector++) {
                DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = m_SelectedDeviceType.getDMXDeviceSector(intSector);
                if (o_DMXDeviceSector!=null) {
                    liveShowDMXAddressSetting1.setDMXStartAddressVisible(intSector,
                                liveShowDMXAddressSetting1.getDMXStartAddressVisible(intSector)
                                    + o_DMXDeviceSector.getChannelCount());
                }
            }
        }

        // Select just the new DMXDevices
        LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
        // The previous stage selection is cleared first, so afterwards only this batch is
        // selected.
        o_LiveShowDMXStageView.clearSelectedDMXDevices();
        for (int intDevice=0; intDevice<o_NewDMXDevices.size(); intDevice++) {
            DMXDevice o_DMXDevice = o_NewDMXDevices.get(intDevice);
            // Devices are added to the selection in the order they were created.
            LiveShowDMXSystem.getLiveShowDMXStageView().addSelectedDMXDevice(o_DMXDevice);
        }
        
        // Close Dialog
        setVisible(false);
    }//GEN-LAST:event_jButton_ApplyActionPerformed

    
    /**
     * Gives each sector a start address where the whole batch fits: the block asked for is the
     * sector's channel count times the device count, so 6 channels and 4 devices need 24 channels.
     * Text in the count field that cannot be parsed counts as 1; a value of 0 is not corrected
     * here and asks for a block of zero channels.
     */
    public void findNextFreeStartAddressAllSectors() {
        if (m_SelectedDeviceType==null) {
            return;
        }
        int intDMXDeviceCount;
        try {
            intDMXDeviceCount = Integer.valueOf(jTextField_DeviceCount.getText());
        }
        catch (Exception e) {
            intDMXDeviceCount = 1;
        }
        
        for (int intSector=0; intSector<m_SelectedDeviceType.getDMXDeviceSectorCount(); intSector++) {
            DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = m_SelectedDeviceType.getDMXDeviceSector(intSector);
            if (o_DMXDeviceSector!=null) {
                int intValidAddress =
                    findNextFreeStartAddress(intSector, 
                            o_DMXDeviceSector.getChannelCount() * intDMXDeviceCount);
        
                // Null sectors are skipped and keep whatever start address they had.
                liveShowDMXAddressSetting1.setDMXStartAddressInternal(intSector, intValidAddress);
            }
        }
        
        // Validity is checked once, after every sector has its new start address.
        liveShowDMXAddressSetting1.checkAddressValid(m_SelectedDeviceType);
    }
    
    
    /**
     * Returns 0 when no type is selected or when the sector index is outside 0 to sectorCount-1;
     * otherwise it returns what the address panel finds for that sector and block size.
     */
    public int findNextFreeStartAddress(int p_SectorIndex, int p_ChannelCount) {
        if (m_SelectedDeviceType==null) {
            return 0;
        }
        if (p_SectorIndex<0) {
            return 0;
        }
        if (p_SectorIndex>=m_SelectedDeviceType.getDMXDeviceSectorCount()) {
            return 0;
        }
        
        // Returns a free address in the given sector
        int intValidAddress =
                liveShowDMXAddressSetting1.findNextFreeStartAddress(p_SectorIndex, p_ChannelCount);
        return intValidAddress;
    }
    
    
    /**
     * Cancel only hides the dialog; the selected type and the name stay until the dialog is shown
     * again, when componentShown resets the count and refreshes the panel.
     */
    private void jButton_CancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_CancelActionPerformed
        setVisible(false);
    }//GEN-LAST:event_jButton_CancelActionPerformed

    
    /**
     * Runs every time the dialog becomes visible: it expands the tree's first level, resets the
     * count to 1 and runs refreshGUI, which computes free start addresses again for the type that
     * is still selected.
     */
    private void formComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
        expandDeviceTypesRoot();
        
        // Reset DMXDevice count
        jTextField_DeviceCount.setText("1");
        
        // GUI
        refreshGUI();        
    }//GEN-LAST:event_formComponentShown

    
    /**
     * Adds one to the count with no upper limit; text that cannot be parsed counts as 1 and
     * becomes 2. Start addresses are not computed again here.
     */
    private void jButton_CountPlusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_CountPlusActionPerformed
        int intDMXDeviceCount;
        try {
            intDMXDeviceCount = Integer.valueOf(jTextField_DeviceCount.getText());
        }
        catch (Exception e) {
            intDMXDeviceCount = 1;
        }
        
        intDMXDeviceCount++;
        
        jTextField_DeviceCount.setText(String.valueOf(intDMXDeviceCount));
    }//GEN-LAST:event_jButton_CountPlusActionPerformed

    
    /**
     * Subtracts one but never goes below 1: "1" gives 0, which is clamped back to 1, and text that
     * cannot be parsed also ends as 1.
     */
    private void jButton_CountMinusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_CountMinusActionPerformed
        int intDMXDeviceCount;
        try {
            intDMXDeviceCount = Integer.valueOf(jTextField_DeviceCount.getText());
        }
        catch (Exception e) {
            intDMXDeviceCount = 1;
        }
        
        intDMXDeviceCount--;
        if (intDMXDeviceCount<1) {
            intDMXDeviceCount = 1;
        }
        
        jTextField_DeviceCount.setText(String.valueOf(intDMXDeviceCount));
    }//GEN-LAST:event_jButton_CountMinusActionPerformed

    
    /**
     * Focus goes to the tree on opening so the keyboard works on the device list right away.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        jTree_DeviceTypes.requestFocusInWindow();
    }//GEN-LAST:event_formWindowOpened

    
    /**
     * Repeated on every activation, so focus returns to the tree when the dialog comes back to the
     * front.
     */
    private void formWindowActivated(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowActivated
        jTree_DeviceTypes.requestFocusInWindow();
    }//GEN-LAST:event_formWindowActivated

    /**
     * Reacts to three property names from the address panel: a new sector index or universe looks
     * for a free start address and sets it, while an address change only checks validity.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only events from an address-setting panel are handled; others are ignored.
        if (evt.getSource() instanceof LiveShowDMXAddressSetting) {
            // After switching sectors, a free start address is looked up through the type-based
            // overload and written back before validity is checked.
            if (LiveShowDMXAddressSetting.PROPERTY_DMXDEVICESECTORINDEX.equals(evt.getPropertyName())) {
                // Find a free address in new Sector
                int intValidAddress =
                        liveShowDMXAddressSetting1.findNextFreeStartAddress(m_SelectedDeviceType);
                        
                // Set it as start address
                liveShowDMXAddressSetting1.setDMXStartAddressInternal(intValidAddress);
                liveShowDMXAddressSetting1.checkAddressValid(m_SelectedDeviceType);
            }
            
            // A separate if, not an else: it is checked even after the sector-index branch ran,
            // and a universe change also looks for a free start address.
            if (LiveShowDMXAddressSetting.PROPERTY_DMXUNIVERSE.equals(evt.getPropertyName())) {
                // Find a free address anywhere                
                int intValidAddress =
                        liveShowDMXAddressSetting1.findNextFreeStartAddress(m_SelectedDeviceType);

                liveShowDMXAddressSetting1.setDMXStartAddressInternal(intValidAddress);
                liveShowDMXAddressSetting1.checkAddressValid(m_SelectedDeviceType);
            }
            else
            if (LiveShowDMXAddressSetting.PROPERTY_DMXADDRESS.equals(evt.getPropertyName())) {
                // A manual address change keeps the user's value and only updates the validity
                // state.
                liveShowDMXAddressSetting1.checkAddressValid(m_SelectedDeviceType);
            }
        }
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton_Apply;
    private javax.swing.JButton jButton_Cancel;
    private javax.swing.JButton jButton_CountMinus;
    private javax.swing.JButton jButton_CountPlus;
    private javax.swing.JLabel jLabel_DeviceChannelCount;
    private javax.swing.JLabel jLabel_DeviceCount;
    private javax.swing.JLabel jLabel_DeviceDescription;
    private javax.swing.JLabel jLabel_DeviceManufactureer;
    private javax.swing.JLabel jLabel_DeviceName;
    private javax.swing.JLabel jLabel_DeviceType;
    private javax.swing.JLabel jLabel_DeviceTypeSelect;
    private ToolsGraphics.JLabelBackground jLabel_Icon;
    private ToolsGraphics.JLabel_ResizeFrame jLabel_ResizeFrame1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Parsed by Apply, by the plus and minus buttons and by findNextFreeStartAddressAllSectors;
     * each treats text that cannot be parsed as a count of 1.
     */
    private javax.swing.JTextField jTextField_DeviceCount;
    private javax.swing.JTextField jTextField_DeviceName;
    /**
     * Single-selection tree whose model and renderer come from DMXDeviceType; its selection drives
     * m_SelectedDeviceType.
     */
    private javax.swing.JTree jTree_DeviceTypes;
    /**
     * Embedded address panel that holds the per-sector start addresses; it is the only event
     * source propertyChange acts on.
     */
    private NorneVia.LiveShowDMXAddressSetting liveShowDMXAddressSetting1;
    // End of variables declaration//GEN-END:variables

}
