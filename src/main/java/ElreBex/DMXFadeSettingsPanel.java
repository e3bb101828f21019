package ElreBex;

import DMX512.DMXUniverse;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import QuameZa.DMXControlComponent;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;

import LiveShowPlayPackage.Playable;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * This panel handles the fading between the current DMX value and the new target DMX value, for one Live Show Object.
 * Supported live show objects: LiveShowDMXObject and LiveShowDMXSceneBridge.
 */
public class DMXFadeSettingsPanel extends LiveShowObjectInterface.EffectPanel
        implements DMXDevice.TreeSelectionListener_DMXControlType_Device,
        LiveShowObjectListener,
        PropertyChangeListener
{
    /**A property change event will be fired when a parameter has changed or was imported.*/
    public static final String PROP_PARAMSCHANGED = "paramsChanged";

    /**Tree model for the first tree: display and selection of DMXcontrols and devices.*/
    private DMXDevice.TreeModel_Devices m_TreeModel_Device_DMXControlTypes;

    /**Cell renderer for the first tree: display and selection of DMXcontrols and devices.*/
    private TreeCellRenderer_FadeDescription m_CellRenderer_Device_DMXControlTypes;

    /**Selection model for the first tree: display and selection of DMXcontrols and devices.*/
    private DMXDevice.TreeSelectionModel_DMXControl_Device m_SelectionModel_Device_DMXControlTypes;

    /**Tree model for the second tree: display and selection of DMXcontrols and devices.*/
    private DMXDevice.TreeModel_Devices m_TreeModel_DMXControlType_Devices;

    /**Cell renderer for the second tree: display and selection of DMXcontrols and devices.*/
    private TreeCellRenderer_FadeDescription m_CellRenderer_DMXControlType_Devices;

    /**Selection model for the second tree: display and selection of DMXcontrols and devices.*/
    private DMXDevice.TreeSelectionModel_DMXControl_Device m_SelectionModel_DMXControlType_Devices;

    /**The LiveShowObject to fade (LiveShowDMXObject or LiveShowDMXSceneBridge).*/
    private LiveShowObjectInterface m_LiveShowObjectInterface;

    /**The optional playable of the live show object.*/
    private Playable m_Playable;

    /**The fade description to edit. It belongs to the LiveShowDMXObject or the LiveShowDMXSceneBridge.*/
    private DMXFadeDescription m_DMXFadeDescription;

    /**The working copy of the fade description. Its changes can be applied or canceled.*/
    private DMXFadeDescription m_DMXFadeDescriptionNew;

    /**Stores the actual picked DMXfaderunit for absolute DMX or Percentage DMX
     to be used then by the DMXFadeDescriptionPanel (after changing of fader units).
     This value will never be changed in the setLiveShowObject function.*/
    private int m_SelectedUnit;

    /**A string builder for the tooltips of the tree nodes.*/
    private StringBuilder m_StringBuilderToolTip;

    /**A runnable to repaint the GUI.*/
    private Runnable m_Runnable_Repaint;

    /** Creates new form DMXFadeSettingsPanel */
    public DMXFadeSettingsPanel() {
        // The order of these three calls is required. initComponentsFurther installs the models
        // created in initMembers into the trees created by initComponents, so a different order
        // would install null models.
        initMembers();
        initComponents();
        initComponentsFurther();
        //Registration at the Language class to set the language of all labels.
        LiveLanguage.addLanguageListener(this, null);
    }

    private void initMembers() {
        m_StringBuilderToolTip = new StringBuilder();

        m_TreeModel_Device_DMXControlTypes = DMXDevice.getTreeModel_Device_ControlTypess();
        m_CellRenderer_Device_DMXControlTypes = new TreeCellRenderer_FadeDescription(this, DMXDevice.getCellRenderer_Device_ControlType());
        m_SelectionModel_Device_DMXControlTypes = new DMXDevice.TreeSelectionModel_DMXControl_Device(m_TreeModel_Device_DMXControlTypes);
        // Only the first selection model notifies this panel. Code that needs the current
        // selection therefore reads m_SelectionModel_Device_DMXControlTypes.
        m_SelectionModel_Device_DMXControlTypes.addTreeSelectionListener(this);

        m_TreeModel_DMXControlType_Devices = DMXDevice.getTreeModel_ControlTypes_Devices();
        m_CellRenderer_DMXControlType_Devices = new TreeCellRenderer_FadeDescription(this, DMXDevice.getCellRenderer_Device_ControlType());
        // The second selection model does not register this panel as a listener. Its changes reach
        // eventSelectionChanged only through the link to the first model below.
        m_SelectionModel_DMXControlType_Devices = new DMXDevice.TreeSelectionModel_DMXControl_Device(m_TreeModel_DMXControlType_Devices);

        //Link the two trees with their selection models together.
        m_SelectionModel_Device_DMXControlTypes.addTreeSelectionListener(m_SelectionModel_DMXControlType_Devices);
        // The two selection models listen to each other. A selection made in either tree is
        // therefore passed to the other tree, even though only the first model reports to this
        // panel.
        m_SelectionModel_DMXControlType_Devices.addTreeSelectionListener(m_SelectionModel_Device_DMXControlTypes);

        m_LiveShowObjectInterface = null;
        m_Playable = null;
        // The unit starts at 0. Only setSelectedUnit changes it, and it accepts just 0 and 1.
        m_SelectedUnit = 0;
    }

    /** This method is called from within the constructor to
     * initialize the NetBeans components.
     * Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jSplitPane1 = new JSplitPane();
        dMXFadeDescriptionPanel1 = new DMXFadeDescriptionPanel();
        jTabbedPane1 = new JTabbedPane();
        jScrollPane1 = new JScrollPane();
        jTree_Device_DMXControlTypes = new JTree();
        jScrollPane2 = new JScrollPane();
        jTree_DMXControlType_Devices = new JTree();
        jPanel1 = new JPanel();
        jButton_SetToDefault = new JButton();
        jButton_ExpandAll = new JButton();
        jButton_SelectAll = new JButton();
        jButton_DeselectAll = new JButton();
        jButton_SelectInvert = new JButton();
        jButton_SelectOnlyChanged = new JButton();
        jSeparator1 = new JSeparator();
        jButton_CollapseAll = new JButton();
        jButton_ExpandSelected = new JButton();

        setMinimumSize(new Dimension(500, 283));
        setPreferredSize(new Dimension(750, 400));
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                formComponentShown(evt);
            }
        });
        setLayout(new GridBagLayout());

        jSplitPane1.setDividerLocation(100);
        jSplitPane1.setDividerSize(10);
        jSplitPane1.setContinuousLayout(true);
        jSplitPane1.setRightComponent(dMXFadeDescriptionPanel1);

        jTabbedPane1.setMinimumSize(new Dimension(150, 51));
        jTabbedPane1.setPreferredSize(new Dimension(150, 350));

        jScrollPane1.setMinimumSize(new Dimension(150, 23));
        jScrollPane1.setPreferredSize(new Dimension(150, 322));

        jTree_Device_DMXControlTypes.setShowsRootHandles(true);
        jScrollPane1.setViewportView(jTree_Device_DMXControlTypes);

        // Both tabs get "tab1" here. initComponentsFurther replaces the titles with empty text and
        // sets an icon and a black background for each tab.
        jTabbedPane1.addTab("tab1", jScrollPane1);

        jScrollPane2.setMinimumSize(new Dimension(150, 23));
        jScrollPane2.setPreferredSize(new Dimension(150, 322));

        jTree_DMXControlType_Devices.setShowsRootHandles(true);
        jScrollPane2.setViewportView(jTree_DMXControlType_Devices);

        jTabbedPane1.addTab("tab1", jScrollPane2);

        jSplitPane1.setLeftComponent(jTabbedPane1);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jSplitPane1, gridBagConstraints);

        jPanel1.setLayout(new GridBagLayout());

        jButton_SetToDefault.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Slider_DeviceDefaultValues.png"))); // NOI18N
        jButton_SetToDefault.setToolTipText("Set to default");
        jButton_SetToDefault.setContentAreaFilled(false);
        jButton_SetToDefault.setIconTextGap(0);
        jButton_SetToDefault.setMargin(new Insets(0, 0, 0, 0));
        jButton_SetToDefault.setMaximumSize(new Dimension(64, 32));
        jButton_SetToDefault.setMinimumSize(new Dimension(64, 32));
        jButton_SetToDefault.setPreferredSize(new Dimension(64, 32));
        jButton_SetToDefault.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
        jButton_SetToDefault.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_SetToDefaultActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // This is the only cell in the row with horizontal weight, so all extra width goes to
        // column 8. The other buttons stay packed from column 0.
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jButton_SetToDefault, gridBagConstraints);

        jButton_ExpandAll.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/List_ExpandAll.png"))); // NOI18N
        jButton_ExpandAll.setToolTipText("expand all");
        jButton_ExpandAll.setContentAreaFilled(false);
        jButton_ExpandAll.setIconTextGap(0);
        jButton_ExpandAll.setMargin(new Insets(0, 0, 0, 0));
        jButton_ExpandAll.setMaximumSize(new Dimension(32, 32));
        jButton_ExpandAll.setMinimumSize(new Dimension(32, 32));
        jButton_ExpandAll.setPreferredSize(new Dimension(32, 32));
        jButton_ExpandAll.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_ExpandAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_ExpandAllActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jButton_ExpandAll, gridBagConstraints);

        jButton_SelectAll.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/List_SelectAll.png"))); // NOI18N
        jButton_SelectAll.setToolTipText("select all");
        jButton_SelectAll.setContentAreaFilled(false);
        jButton_SelectAll.setIconTextGap(0);
        jButton_SelectAll.setMargin(new Insets(0, 0, 0, 0));
        jButton_SelectAll.setMaximumSize(new Dimension(32, 32));
        jButton_SelectAll.setMinimumSize(new Dimension(32, 32));
        jButton_SelectAll.setPreferredSize(new Dimension(32, 32));
        jButton_SelectAll.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_SelectAllActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jButton_SelectAll, gridBagConstraints);

        jButton_DeselectAll.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/List_SelectNone.png"))); // NOI18N
        jButton_DeselectAll.setToolTipText("deselect all");
        jButton_DeselectAll.setContentAreaFilled(false);
        jButton_DeselectAll.setIconTextGap(0);
        jButton_DeselectAll.setMargin(new Insets(0, 0, 0, 0));
        jButton_DeselectAll.setMaximumSize(new Dimension(32, 32));
        jButton_DeselectAll.setMinimumSize(new Dimension(32, 32));
        jButton_DeselectAll.setPreferredSize(new Dimension(32, 32));
        jButton_DeselectAll.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_DeselectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_DeselectAllActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jButton_DeselectAll, gridBagConstraints);

        jButton_SelectInvert.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/List_SelectInvert.png"))); // NOI18N
        jButton_SelectInvert.setToolTipText("invert selection");
        jButton_SelectInvert.setContentAreaFilled(false);
        jButton_SelectInvert.setIconTextGap(0);
        jButton_SelectInvert.setMargin(new Insets(0, 0, 0, 0));
        jButton_SelectInvert.setMaximumSize(new Dimension(32, 32));
        jButton_SelectInvert.setMinimumSize(new Dimension(32, 32));
        jButton_SelectInvert.setPreferredSize(new Dimension(32, 32));
        jButton_SelectInvert.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SelectInvert.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_SelectInvertActionPerformed(evt);
            }
        });
        // Default constraints place the component just right of the one added before it. Since
        // jButton_DeselectAll sits in column 5, this lands in column 6. Moving this add statement
        // changes the button's position.
        jPanel1.add(jButton_SelectInvert, new GridBagConstraints());

        jButton_SelectOnlyChanged.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/List_SelectChanged.png"))); // NOI18N
        jButton_SelectOnlyChanged.setToolTipText("select only changed");
        jButton_SelectOnlyChanged.setContentAreaFilled(false);
        jButton_SelectOnlyChanged.setIconTextGap(0);
        jButton_SelectOnlyChanged.setMargin(new Insets(0, 0, 0, 0));
        jButton_SelectOnlyChanged.setMaximumSize(new Dimension(32, 32));
        jButton_SelectOnlyChanged.setMinimumSize(new Dimension(32, 32));
        jButton_SelectOnlyChanged.setPreferredSize(new Dimension(32, 32));
        jButton_SelectOnlyChanged.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SelectOnlyChanged.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_SelectOnlyChangedActionPerformed(evt);
            }
        });
        // Also placed relative to the previous add, which puts it in column 7. The separator and
        // the remaining buttons that follow use explicit columns 3, 2 and 1.
        jPanel1.add(jButton_SelectOnlyChanged, new GridBagConstraints());

        jSeparator1.setOrientation(SwingConstants.VERTICAL);
        jSeparator1.setMinimumSize(new Dimension(5, 32));
        jSeparator1.setPreferredSize(new Dimension(5, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jSeparator1, gridBagConstraints);

        jButton_CollapseAll.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/List_CollapseAll.png"))); // NOI18N
        jButton_CollapseAll.setToolTipText("collapse all");
        jButton_CollapseAll.setContentAreaFilled(false);
        jButton_CollapseAll.setIconTextGap(0);
        jButton_CollapseAll.setMargin(new Insets(0, 0, 0, 0));
        jButton_CollapseAll.setMaximumSize(new Dimension(32, 32));
        jButton_CollapseAll.setMinimumSize(new Dimension(32, 32));
        jButton_CollapseAll.setPreferredSize(new Dimension(32, 32));
        jButton_CollapseAll.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_CollapseAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_CollapseAllActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jButton_CollapseAll, gridBagConstraints);

        jButton_ExpandSelected.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/List_ExpandSelected.png"))); // NOI18N
        jButton_ExpandSelected.setToolTipText("expand selected");
        jButton_ExpandSelected.setContentAreaFilled(false);
        jButton_ExpandSelected.setIconTextGap(0);
        jButton_ExpandSelected.setMargin(new Insets(0, 0, 0, 0));
        jButton_ExpandSelected.setMaximumSize(new Dimension(32, 32));
        jButton_ExpandSelected.setMinimumSize(new Dimension(32, 32));
        jButton_ExpandSelected.setPreferredSize(new Dimension(32, 32));
        jButton_ExpandSelected.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_ExpandSelected.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_ExpandSelectedActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jButton_ExpandSelected, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * This function will be called after the initComponents was called.
     * It is used to set unchangable values to the components.
     */
    private void initComponentsFurther() {
        //Set the texts of the JTabbedPane.
        jTabbedPane1.setTitleAt(0, "");
        jTabbedPane1.setBackgroundAt(0, Color.BLACK);
        jTabbedPane1.setIconAt(0, new ImageIcon(getClass().getResource("/IconsPackage/DMX_16.png")));
        jTabbedPane1.setTitleAt(1, "");
        jTabbedPane1.setBackgroundAt(1, Color.BLACK);
        jTabbedPane1.setIconAt(1, new ImageIcon(getClass().getResource("/IconsPackage/Slider_Small.png")));

        //Defines a new listener which listens for mouse moves over the trees.
        MouseMotionListener o_MouseMotionListener_Device_DMXControlTypes
                = new MouseMotionListener()
        {
            // The last row is cached so the tooltip is only rebuilt when the mouse moves onto
            // another row. Leaving the tree does not reset it.
            private int m_OldRow = -1;

            @Override
            public void mouseDragged(MouseEvent e)
            {
            }

            @Override
            public void mouseMoved(MouseEvent e)
            {
                //Get the row (entry) of the list (JTree).
                int intRow = jTree_Device_DMXControlTypes.getRowForLocation(e.getX(), e.getY());
                //If no row / selection. Return.
                if (intRow < 0)
                {
                    return;
                }
                //Mouse is on the same entry, no change.
                if (m_OldRow == intRow)
                {
                    return;
                }
                //Mouse is on a new entry, change.
                //The new row must be stored to prevent from calling it twice.
                m_OldRow = intRow;
                //Get the tree path of the row.
                TreePath o_TreePath = jTree_Device_DMXControlTypes.getPathForRow(intRow);
                //If this object is null. No selection and so no info.
                if (o_TreePath == null)
                {
                    return;
                }
                //Get the tree node of the row.
                DMXDevice.TreeNode_ControlType_Device o_DMXDeviceTreeNode_DMXControl = (DMXDevice.TreeNode_ControlType_Device)o_TreePath.getLastPathComponent();
                //For DMXControlTypes of a device.
                if (o_DMXDeviceTreeNode_DMXControl.getSourceObject() instanceof DMXDevice.TreeSource_DMXControlType_Device)
                {
                    DMXDevice.TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (DMXDevice.TreeSource_DMXControlType_Device)o_DMXDeviceTreeNode_DMXControl.getSourceObject();
                    DMXDevice o_DMXDevice = o_TreeSource_DMXControlTypeDevice.getDMXDevice();
                    //Set the information to the tooltip.
                    //Delete the String-Builder of the toolTip.
                    m_StringBuilderToolTip.delete(0, m_StringBuilderToolTip.length());
                    //Write into the tooltip.
                    m_StringBuilderToolTip.append("<html>");
                    m_StringBuilderToolTip.append(o_TreeSource_DMXControlTypeDevice.getDMXControlType().getName());
                    m_StringBuilderToolTip.append(" - ");
                    m_StringBuilderToolTip.append(o_DMXDevice.getName());
                    m_StringBuilderToolTip.append("<br>");
                    for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++) {
                        DMXDevice.InternalSector o_InternalSector = o_DMXDevice.getInternalSector(intSector);
                        m_StringBuilderToolTip.append(DMXDeviceType.SECTORNAME);
                        m_StringBuilderToolTip.append(": ");
                        // Sectors are shown counting from 1. Example: a device with two sectors,
                        // where only the first has a universe, gets "1" with the universe name and
                        // "2" with "---".
                        m_StringBuilderToolTip.append(intSector + 1);
                        DMXUniverse o_DMXUniverse = o_InternalSector.getDMXUniverse();
                        if (o_DMXUniverse != null) {
                            m_StringBuilderToolTip.append(" ");
                            m_StringBuilderToolTip.append(o_DMXUniverse.getName());
                        } else {
                            m_StringBuilderToolTip.append(" ---");
                        }
                        m_StringBuilderToolTip.append("<br>");
                    }
                    m_StringBuilderToolTip.append("</html>");
                    //Set the tooltip.
                    jTree_Device_DMXControlTypes.setToolTipText(m_StringBuilderToolTip.toString());
                }
                //For root DMXControlTypes.
                else if (o_DMXDeviceTreeNode_DMXControl.getSourceObject() instanceof DMXDevice.TreeSource_DMXControlType)
                {
                    DMXDevice.TreeSource_DMXControlType o_TreeSource_DMXControlType = (DMXDevice.TreeSource_DMXControlType)o_DMXDeviceTreeNode_DMXControl.getSourceObject();
                    //Set the information to the tooltip.
                    //Delete the String-Builder of the toolTip.
                    m_StringBuilderToolTip.delete(0, m_StringBuilderToolTip.length());
                    //Write into the tooltip.
                    m_StringBuilderToolTip.append("<html>");
                    m_StringBuilderToolTip.append(o_TreeSource_DMXControlType.getDMXControlDescriptionName());
                    m_StringBuilderToolTip.append("</html>");
                    //Set the tooltip.
                    jTree_Device_DMXControlTypes.setToolTipText(m_StringBuilderToolTip.toString());
                }
                //For DMXDevices.
                else if (o_DMXDeviceTreeNode_DMXControl.getSourceObject() instanceof DMXDevice.TreeSource_DMXDevice)
                {
                    DMXDevice o_DMXDevice = ((DMXDevice.TreeSource_DMXDevice)o_DMXDeviceTreeNode_DMXControl.getSourceObject()).getDMXDevice();
                    //Set the information to the tooltip.
                    //Delete the String-Builder of the toolTip.
                    m_StringBuilderToolTip.delete(0, m_StringBuilderToolTip.length());
                    //Write into the tooltip.
                    m_StringBuilderToolTip.append("<html>");
                    m_StringBuilderToolTip.append(o_DMXDevice.getName());
                    m_StringBuilderToolTip.append(" ");
                    for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++) {
                        DMXDevice.InternalSector o_InternalSector = o_DMXDevice.getInternalSector(intSector);
                        m_StringBuilderToolTip.append(DMXDeviceType.SECTORNAME);
                        m_StringBuilderToolTip.append(": ");
                        m_StringBuilderToolTip.append(intSector + 1);
                        DMXUniverse o_DMXUniverse = o_InternalSector.getDMXUniverse();
                        if (o_DMXUniverse != null) {
                            m_StringBuilderToolTip.append(" ");
                            m_StringBuilderToolTip.append(o_DMXUniverse.getName());
                        } else {
                            m_StringBuilderToolTip.append(" ---");
                        }
                        m_StringBuilderToolTip.append("<br>");
                    }
                    m_StringBuilderToolTip.append("</html>");
                    //Set the tooltip.
                    jTree_Device_DMXControlTypes.setToolTipText(m_StringBuilderToolTip.toString());
                }
                else
                {
                  // Any other node kind clears the tooltip, so the text of the previous row is not
                  // shown.
                  jTree_Device_DMXControlTypes.setToolTipText(null);
                }
            }
        };

        jTree_Device_DMXControlTypes.setModel(m_TreeModel_Device_DMXControlTypes);
        jTree_Device_DMXControlTypes.setCellRenderer(m_CellRenderer_Device_DMXControlTypes);
        jTree_Device_DMXControlTypes.setSelectionModel(m_SelectionModel_Device_DMXControlTypes);
        //Expand at start the Roots of DMXControlTypes.
        jTree_Device_DMXControlTypes.expandPath(m_TreeModel_Device_DMXControlTypes.getTreePathToRoot((DMXDevice.TreeNode_ControlType_Device)m_TreeModel_Device_DMXControlTypes.getRoot()));
        jTree_Device_DMXControlTypes.addMouseMotionListener(o_MouseMotionListener_Device_DMXControlTypes);
        jTree_Device_DMXControlTypes.addMouseListener(new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent e)
            {
                JTree_Device_DMXControlTypesMouseClicked_Delayed(e);
            }
        });

        //Defines a new listener which listens for mouse moves over the trees.
        MouseMotionListener o_MouseMotionListener_DMXControlType_Devices
                = new MouseMotionListener()
        {
            private int m_OldRow = -1;

            @Override
            public void mouseDragged(MouseEvent e)
            {
            }

            @Override
            public void mouseMoved(MouseEvent e)
            {
                //Get the row (entry) of the list (JTree).
                int intRow = jTree_DMXControlType_Devices.getRowForLocation(e.getX(), e.getY());
                //If no row / selection. Return.
                if (intRow < 0)
                {
                    return;
                }
                //Mouse is on the same entry, no change.
                if (m_OldRow == intRow)
                {
                    return;
                }
                //Mouse is on a new entry, change.
                //The new row must be stored to prevent from calling it twice.
                m_OldRow = intRow;
                //Get the tree path of the row.
                TreePath o_TreePath = jTree_DMXControlType_Devices.getPathForRow(intRow);
                //If this object is null. No selection and so no info.
                if (o_TreePath == null)
                {
                    return;
                }
                //Get the tree node of the row.
                DMXDevice.TreeNode_ControlType_Device o_DMXDeviceTreeNode_DMXControl = (DMXDevice.TreeNode_ControlType_Device)o_TreePath.getLastPathComponent();
                //For DMXControls.
                if (o_DMXDeviceTreeNode_DMXControl.getSourceObject() instanceof DMXDevice.TreeSource_DMXControlType_Device)
                {
                    DMXDevice.TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (DMXDevice.TreeSource_DMXControlType_Device)o_DMXDeviceTreeNode_DMXControl.getSourceObject();
                    DMXDevice o_DMXDevice = o_TreeSource_DMXControlTypeDevice.getDMXDevice();
                    //Set the information to the tooltip.
                    //Delete the String-Builder of the toolTip.
                    m_StringBuilderToolTip.delete(0, m_StringBuilderToolTip.length());
                    //Write into the tooltip.
                    m_StringBuilderToolTip.append("<html>");
                    m_StringBuilderToolTip.append(o_TreeSource_DMXControlTypeDevice.getDMXControlType().getName());
                    m_StringBuilderToolTip.append(" - ");
                    m_StringBuilderToolTip.append(o_DMXDevice.getName());
                    m_StringBuilderToolTip.append("<br>");
                    for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++) {
                        DMXDevice.InternalSector o_InternalSector = o_DMXDevice.getInternalSector(intSector);
                        // Null sectors are left out of the tooltip, but numbering still follows
                        // the sector index. A gap in the numbers can therefore appear.
                        if (o_InternalSector != null) {
                            m_StringBuilderToolTip.append(DMXDeviceType.SECTORNAME);
                            m_StringBuilderToolTip.append(": ");
                            m_StringBuilderToolTip.append(intSector + 1);
                            DMXUniverse o_DMXUniverse = o_InternalSector.getDMXUniverse();
                            if (o_DMXUniverse != null) {
                                m_StringBuilderToolTip.append(" ");
                                m_StringBuilderToolTip.append(o_DMXUniverse.getName());
                            } else {
                                m_StringBuilderToolTip.append(" ---");
                            }
                            m_StringBuilderToolTip.append("<br>");
                        }
                    }
                    m_StringBuilderToolTip.append("</html>");
                    //Set the tooltip.
                    jTree_DMXControlType_Devices.setToolTipText(m_StringBuilderToolTip.toString());
                }
                //For root DMXControlTypes.
                else if (o_DMXDeviceTreeNode_DMXControl.getSourceObject() instanceof DMXDevice.TreeSource_DMXControlType)
                {
                    DMXDevice.TreeSource_DMXControlType o_TreeSource_DMXControlType = (DMXDevice.TreeSource_DMXControlType)o_DMXDeviceTreeNode_DMXControl.getSourceObject();
                    //Set the information to the tooltip.
                    //Delete the String-Builder of the toolTip.
                    m_StringBuilderToolTip.delete(0, m_StringBuilderToolTip.length());
                    //Write into the tooltip.
                    m_StringBuilderToolTip.append("<html>");
                    m_StringBuilderToolTip.append(o_TreeSource_DMXControlType.getDMXControlDescriptionName());
                    m_StringBuilderToolTip.append("</html>");
                    //Set the tooltip.
                    jTree_DMXControlType_Devices.setToolTipText(m_StringBuilderToolTip.toString());
                }
                //For DMXDevices.
                else if (o_DMXDeviceTreeNode_DMXControl.getSourceObject() instanceof DMXDevice.TreeSource_DMXDevice)
                {
                    DMXDevice o_DMXDevice = ((DMXDevice.TreeSource_DMXDevice)o_DMXDeviceTreeNode_DMXControl.getSourceObject()).getDMXDevice();
                    //Set the information to the tooltip.
                    //Delete the String-Builder of the toolTip.
                    m_StringBuilderToolTip.delete(0, m_StringBuilderToolTip.length());
                    //Write into the tooltip.
                    m_StringBuilderToolTip.append("<html>");
                    m_StringBuilderToolTip.append(o_DMXDevice.getName());
                    m_StringBuilderToolTip.append(" ");
                    for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++) {
                        DMXDevice.InternalSector o_InternalSector = o_DMXDevice.getInternalSector(intSector);
                        if (o_InternalSector != null) {
                            m_StringBuilderToolTip.append(DMXDeviceType.SECTORNAME);
                            m_StringBuilderToolTip.append(": ");
                            m_StringBuilderToolTip.append(intSector + 1);
                            DMXUniverse o_DMXUniverse = o_InternalSector.getDMXUniverse();
                            if (o_DMXUniverse != null) {
                                m_StringBuilderToolTip.append(" ");
                                m_StringBuilderToolTip.append(o_DMXUniverse.getName());
                            } else {
                                m_StringBuilderToolTip.append(" ---");
                            }
                            m_StringBuilderToolTip.append("<br>");
                        }
                    }
                    m_StringBuilderToolTip.append("</html>");
                    //Set the tooltip.
                    jTree_DMXControlType_Devices.setToolTipText(m_StringBuilderToolTip.toString());
                }
                else
                {
                  jTree_DMXControlType_Devices.setToolTipText(null);
                }
            }
        };

        jTree_DMXControlType_Devices.setModel(m_TreeModel_DMXControlType_Devices);
        jTree_DMXControlType_Devices.setCellRenderer(m_CellRenderer_DMXControlType_Devices);
        jTree_DMXControlType_Devices.setSelectionModel(m_SelectionModel_DMXControlType_Devices);
        //Expand at start the Roots of DMXControlTypes.
        jTree_DMXControlType_Devices.expandPath(m_TreeModel_DMXControlType_Devices.getTreePathToRoot((DMXDevice.TreeNode_ControlType_Device)m_TreeModel_DMXControlType_Devices.getRoot()));
        jTree_DMXControlType_Devices.addMouseMotionListener(o_MouseMotionListener_DMXControlType_Devices);
        jTree_DMXControlType_Devices.addMouseListener(new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent e)
            {
                JTree_DMXControlType_DevicesMouseClicked_Delayed(e);
            }
        });
        // Only PROP_PARAMSCHANGED from the inner panel is listened to. Those events drive the
        // default flags and are forwarded to the outside.
        dMXFadeDescriptionPanel1.addPropertyChangeListener(PROP_PARAMSCHANGED, this);

        //Set the split pane location.
        jSplitPane1.setDividerLocation(0.5d);
        //Set the divider to black color.
        for(int intCopmponent = 0; intCopmponent < jSplitPane1.getComponentCount(); intCopmponent++)
        {
            Component o_Component = jSplitPane1.getComponent(intCopmponent);
            if(o_Component instanceof BasicSplitPaneDivider)
            {
                BasicSplitPaneDivider o_BasicSplitPaneDivider = (BasicSplitPaneDivider)o_Component;
                o_BasicSplitPaneDivider.setBackground(Color.BLACK);
                o_BasicSplitPaneDivider.setBorder(null);
            }
        }

        //Creates the object for repainting the GUI.
        m_Runnable_Repaint = new Runnable()
        {
            @Override
            public void run() {
                repaint();
            }
        };

        //Set the shared popup tooltip on the buttons.
        jButton_ExpandAll.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ExpandSelected.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CollapseAll.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DeselectAll.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SelectAll.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SelectInvert.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SelectOnlyChanged.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SetToDefault.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * Expands the root of the trees.
     */
    public void expandTreesRoot() {
        jTree_DMXControlType_Devices.expandPath(m_TreeModel_DMXControlType_Devices.getTreePathToRoot((DMXDevice.TreeNode_ControlType_Device) m_TreeModel_DMXControlType_Devices.getRoot()));
        jTree_Device_DMXControlTypes.expandPath(m_TreeModel_Device_DMXControlTypes.getTreePathToRoot((DMXDevice.TreeNode_ControlType_Device)m_TreeModel_Device_DMXControlTypes.getRoot()));
    }

    /**Event for mouse click on the first tree.*/
    private void JTree_Device_DMXControlTypesMouseClicked_Delayed(MouseEvent evt)
    {
        //Handle single clicks only.
        if (evt.getClickCount() == 1)
        {
            if(m_SelectionModel_Device_DMXControlTypes == null)
            {
                return;
            }

            //Get the row (row of the list (JTree)) of the mouse.
            int intRow = jTree_Device_DMXControlTypes.getRowForLocation(evt.getX(), evt.getY());
            //If no row / selection. Return.
            if(intRow < 0)
            {
                return;
            }

            //Get the tree path of the row.
            TreePath o_TreePath = jTree_Device_DMXControlTypes.getPathForRow(intRow);
            //If this object is null. No selection and so no info.
            if(o_TreePath == null)
            {
                return;
            }

            //Event it to the selection model.
            m_SelectionModel_Device_DMXControlTypes.eventMouse(o_TreePath, evt);
            // The repaint is queued so it runs after the selection model has finished processing
            // the click.
            EventQueueHandler.invokeLater(m_Runnable_Repaint);
        }
    }

    /**Event for mouse click on the second tree.*/
    private void JTree_DMXControlType_DevicesMouseClicked_Delayed(MouseEvent evt)
    {
        //Handle single clicks only.
        if (evt.getClickCount() == 1)
        {
            if(m_SelectionModel_DMXControlType_Devices == null)
            {
                return;
            }

            //Get the row (row of the list (JTree)) of the mouse.
            int intRow = jTree_DMXControlType_Devices.getRowForLocation(evt.getX(), evt.getY());
            //If no row / selection. Return.
            if(intRow < 0)
            {
                return;
            }

            //Get the tree path of the row.
            TreePath o_TreePath = jTree_DMXControlType_Devices.getPathForRow(intRow);
            //If this object is null. No selection and so no info.
            if(o_TreePath == null)
            {
                return;
            }

            //Event it to the selection model.
            m_SelectionModel_DMXControlType_Devices.eventMouse(o_TreePath, evt);
            EventQueueHandler.invokeLater(m_Runnable_Repaint);
        }
    }

private void jButton_SetToDefaultActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_SetToDefaultActionPerformed
{//GEN-HEADEREND:event_jButton_SetToDefaultActionPerformed
    setToDefault();
}//GEN-LAST:event_jButton_SetToDefaultActionPerformed

    /**
     * Expands all rows of the selected tree.
     */
    public void expandAll() {
        JTree o_JTree;
        // Tab 0 shows the device to control types tree and tab 1 the control type to devices tree.
        // All the tree buttons act on the tab currently shown.
        if (jTabbedPane1.getSelectedIndex() == 0) {
            o_JTree = jTree_Device_DMXControlTypes;
        } else {
            o_JTree = jTree_DMXControlType_Devices;
        }
        // getRowCount() is read again on every pass, and expanding a row adds its children below
        // it. The loop therefore reaches the new rows as well and opens the whole tree in one
        // pass. Example: 3 rows where row 1 has 4 children grow to 7 rows, and the loop continues
        // up to row 6.
        for (int intRow = 0; intRow < o_JTree.getRowCount(); intRow++) {
            o_JTree.expandRow(intRow);
        }
    }

    /**
     * Expands the nodes of the selected tree which contain controls with not default values.
     */
    public void expandOnlyChanged() {
        JTree o_JTree;
        DMXDevice.TreeModel_Devices o_TreeModel;
        DMXDevice.TreeSelectionModel_DMXControl_Device o_TreeSelectionModel_DMXControl_Device;
        if (jTabbedPane1.getSelectedIndex() == 0) {
            o_JTree = jTree_Device_DMXControlTypes;
            o_TreeModel = m_TreeModel_Device_DMXControlTypes;
            o_TreeSelectionModel_DMXControl_Device = m_SelectionModel_Device_DMXControlTypes;
        } else {
            o_JTree = jTree_DMXControlType_Devices;
            o_TreeModel = m_TreeModel_DMXControlType_Devices;
            o_TreeSelectionModel_DMXControl_Device = m_SelectionModel_DMXControlType_Devices;
        }
        //Collapse first, then expand only the changed nodes.
        collapseAll();
        DMXDevice.TreeNode_ControlType_Device o_TreeNode_ControlType_Device = (DMXDevice.TreeNode_ControlType_Device) o_TreeModel.getRoot();
        ArrayList<DMXDevice.TreeNode_ControlType_Device> o_Children = o_TreeNode_ControlType_Device.getChildren();
        for (int intChild = 0; intChild < o_Children.size(); intChild++) {
            o_TreeNode_ControlType_Device = o_Children.get(intChild);
            if (o_TreeNode_ControlType_Device != null) {
                DMXDevice.TreeSource o_TreeSource = o_TreeNode_ControlType_Device.getSourceObject();
                if (o_TreeSource != null) {
                    //No default values? Expand.
                    if (o_TreeSource.getIsFadeDefault() == false) {
                        TreePath o_TreePath = o_TreeModel.getTreePathToRoot(o_TreeNode_ControlType_Device);
                        o_JTree.expandPath(o_TreePath);
                    }
                }
            }
        }
    }

    /**
     * Expands the parents showing the selected controls.
     */
    public void expandOnlySelected() {
        JTree o_JTree;
        DMXDevice.TreeSelectionModel_DMXControl_Device o_JTreeSelectionModel;
        if (jTabbedPane1.getSelectedIndex() == 0) {
            o_JTree = jTree_Device_DMXControlTypes;
            o_JTreeSelectionModel = m_SelectionModel_Device_DMXControlTypes;
        } else {
            o_JTree = jTree_DMXControlType_Devices;
            o_JTreeSelectionModel = m_SelectionModel_DMXControlType_Devices;
        }
        //Collapse first, then expand only the parents of the selected nodes.
        collapseAll();
        ArrayList<TreePath> o_SelectedPaths = o_JTreeSelectionModel.getSelection();
        //Expand the parent paths.
        for (int intPath = 0; intPath < o_SelectedPaths.size(); intPath++) {
            TreePath o_TreePath = o_SelectedPaths.get(intPath);
            if (o_TreePath != null) {
                // The parent is expanded, not the path itself, so the selected node becomes
                // visible without its own children opening.
                o_TreePath = o_TreePath.getParentPath();
                o_JTree.expandPath(o_TreePath);
            }
        }
    }

    /**
     * Collapses all rows of the selected tree.
     */
    public void collapseAll() {
        JTree o_JTree;
        if (jTabbedPane1.getSelectedIndex() == 0) {
            o_JTree = jTree_Device_DMXControlTypes;
        } else {
            o_JTree = jTree_DMXControlType_Devices;
        }
        // The loop runs from the last row down to row 1. Collapsing then never shifts the rows
        // still to be visited, and row 0 stays expanded so the first level remains visible.
        // Example: with 10 rows it collapses rows 9 through 1.
        for (int intRow = o_JTree.getRowCount() - 1; intRow >= 1; intRow--) {
            o_JTree.collapseRow(intRow);
        }
    }

    /**
     * Selects all enabled controls and devices.
     * Should be called in the right (swing) event thread.
     */
    public void selectAll() {
                DMXDevice.TreeModel_Devices o_TreeModel;
                JTree o_JTree;
                DMXDevice.TreeSelectionModel_DMXControl_Device o_TreeSelectionModel;
                if (jTabbedPane1.getSelectedIndex() == 0) {
                    o_TreeModel = m_TreeModel_Device_DMXControlTypes;
                    o_JTree = jTree_Device_DMXControlTypes;
                    o_TreeSelectionModel = m_SelectionModel_Device_DMXControlTypes;
                } else {
                    o_TreeModel = m_TreeModel_DMXControlType_Devices;
                    o_JTree = jTree_DMXControlType_Devices;
                    o_TreeSelectionModel = m_SelectionModel_DMXControlType_Devices;
                }
                DMXDevice.TreeNode_ControlType_Device o_TreeNode_ControlType_Device = (DMXDevice.TreeNode_ControlType_Device) o_TreeModel.getRoot();
                // An empty tree ends the method without changing the selection.
                if (o_TreeNode_ControlType_Device == null) {
                    return;
                }
                ArrayList<DMXDevice.TreeNode_ControlType_Device> o_Children = o_TreeNode_ControlType_Device.getChildren();
                if (o_Children == null) {
                    return;
                }
                // Only first-level children of the root are added to the selection.
                for (int intNode = 0; intNode < o_Children.size(); intNode++) {
                    o_TreeNode_ControlType_Device = o_Children.get(intNode);
                    TreePath o_TreePath = o_TreeModel.getTreePathToRoot(o_TreeNode_ControlType_Device);
                    o_TreeSelectionModel.addSelection(o_TreePath);
                }
                //Report calls from outside the event dispatch thread.
                if (!SwingUtilities.isEventDispatchThread()) {
                    System.out.println(this.getClass().getName() + "select All");
                }
        o_JTree.repaint();
    }

    /**
     * All selections of enabled controls and devices will be removed.
     */
    public void deselectAll() {
        // Only the first tree's model is cleared here. The second tree is linked to this model in
        // initMembers.
        m_SelectionModel_Device_DMXControlTypes.clearSelection();
    }

    /**
     * Searches for non default values.
     * The tree nodes will be updated according to whether this control is at its default value or not.
     * @return Returns true if not default value detected, otherwise false.
     */
    public boolean findNotDefaults() {
        if (m_TreeModel_Device_DMXControlTypes == null) {
            return false;
        }
        // Without a working copy there is nothing to compare. The flags then keep their previous
        // values and the method reports no changes.
        if (m_DMXFadeDescriptionNew == null) {
            return false;
        }
        boolean boolHasNotDefaults = false;
        DMXDevice.TreeNode_ControlType_Device o_RootNode = (DMXDevice.TreeNode_ControlType_Device) m_TreeModel_Device_DMXControlTypes.getRoot();
        if (o_RootNode == null) {
            return false;
        }
        // Pass for the first tree. Each tree has its own node objects with their own default
        // flags, so both trees are walked separately with the same rule.
        ArrayList<DMXDevice.TreeNode_ControlType_Device<?>> o_RootDMXDeviceTreeNode_DMXControls = o_RootNode.getChildren();
        for (int intRootChild = 0; intRootChild < o_RootDMXDeviceTreeNode_DMXControls.size(); intRootChild++) {
            DMXDevice.TreeNode_ControlType_Device<?> o_TreeNode_ControlType_Device = o_RootDMXDeviceTreeNode_DMXControls.get(intRootChild);
            if (o_TreeNode_ControlType_Device != null) {
                if (findNotDefaultsDMXControlTypeDevices(m_TreeModel_Device_DMXControlTypes, o_TreeNode_ControlType_Device)) {
                    //Default status must only changed if necessary, because the tree is fireing its nodes then.
                    if (o_TreeNode_ControlType_Device.getSourceObject().getIsFadeDefault() == true) {
                        o_TreeNode_ControlType_Device.getSourceObject().setIsFadeDefault(false);
                        m_TreeModel_Device_DMXControlTypes.fireTreeNodeChanged(o_TreeNode_ControlType_Device);
                    }
                    boolHasNotDefaults = true;
                } else {
                    //Default status must only changed if necessary, because the tree is fireing its nodes then.
                    if (o_TreeNode_ControlType_Device.getSourceObject().getIsFadeDefault() == false) {
                        o_TreeNode_ControlType_Device.getSourceObject().setIsFadeDefault(true);

                        m_TreeModel_Device_DMXControlTypes.fireTreeNodeChanged(o_TreeNode_ControlType_Device);

                    }
                }
            }
        }

        // Pass for the second tree. The result is true if a non-default value was found in either
        // tree.
        o_RootNode = (DMXDevice.TreeNode_ControlType_Device) m_TreeModel_DMXControlType_Devices.getRoot();
        if (o_RootNode == null) {
            return false;
        }
        o_RootDMXDeviceTreeNode_DMXControls = o_RootNode.getChildren();
        for (int intRootChild = 0; intRootChild < o_RootDMXDeviceTreeNode_DMXControls.size(); intRootChild++) {
            DMXDevice.TreeNode_ControlType_Device<?> o_TreeNode_ControlType_Device = o_RootDMXDeviceTreeNode_DMXControls.get(intRootChild);
            if (o_TreeNode_ControlType_Device != null) {
                if (findNotDefaultsDMXControlTypeDevices(m_TreeModel_DMXControlType_Devices, o_TreeNode_ControlType_Device)) {
                    //Default status must only changed if necessary, because the tree is fireing its nodes then.
                    if (o_TreeNode_ControlType_Device.getSourceObject().getIsFadeDefault() == true) {
                        o_TreeNode_ControlType_Device.getSourceObject().setIsFadeDefault(false);
                        m_TreeModel_DMXControlType_Devices.fireTreeNodeChanged(o_TreeNode_ControlType_Device);
                    }
                    boolHasNotDefaults = true;
                } else {
                    //Default status must only changed if necessary, because the tree is fireing its nodes then.
                    if (o_TreeNode_ControlType_Device.getSourceObject().getIsFadeDefault() == false) {
                        o_TreeNode_ControlType_Device.getSourceObject().setIsFadeDefault(true);
                        m_TreeModel_DMXControlType_Devices.fireTreeNodeChanged(o_TreeNode_ControlType_Device);
                    }
                }
            }
        }
        return boolHasNotDefaults;
    }

    /**
     * Search for non default values among the children of p_DMXControlTypeClassNode.
     * @param p_DMXControlTypeClassNode The parent node whose children are checked.
     * @return Returns true if a not default value was detected, otherwise false.
     */
    private boolean findNotDefaultsDMXControlTypeDevices(DMXDevice.TreeModel_Devices p_TreeModel_Devices, DMXDevice.TreeNode_ControlType_Device<?> p_DMXControlTypeClassNode) {
        if (p_TreeModel_Devices == null) {
            return false;
        }
        if (p_DMXControlTypeClassNode == null) {
            return false;
        }
        DMXFadeDescription o_DMXFadeDescriptionNew = m_DMXFadeDescriptionNew;
        if (o_DMXFadeDescriptionNew == null) {
            return false;
        }
        boolean boolHasNotDefaultsDMXControlTypeFadeDescriptions = false;
        ArrayList<DMXDevice.TreeNode_ControlType_Device<?>> o_DMXDeviceTreeNode_DMXControlTypeDevices = p_DMXControlTypeClassNode.getChildren();
        for (int intDMXControlTypeChild = 0; intDMXControlTypeChild < o_DMXDeviceTreeNode_DMXControlTypeDevices.size(); intDMXControlTypeChild++) {
            // This unchecked cast is not verified at run time until getSourceObject is assigned
            // below. Every child of a first-level node must carry a
            // TreeSource_DMXControlType_Device, or a ClassCastException follows.
            DMXDevice.TreeNode_ControlType_Device<DMXDevice.TreeSource_DMXControlType_Device> o_TreeSource_DMXControlTypeDevice_Node = (DMXDevice.TreeNode_ControlType_Device<DMXDevice.TreeSource_DMXControlType_Device>) o_DMXDeviceTreeNode_DMXControlTypeDevices.get(intDMXControlTypeChild);
            if (o_TreeSource_DMXControlTypeDevice_Node != null) {
                DMXDevice.TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = o_TreeSource_DMXControlTypeDevice_Node.getSourceObject();
                if (o_TreeSource_DMXControlTypeDevice != null) {
                    DMXDevice o_DMXDevice = o_TreeSource_DMXControlTypeDevice.getDMXDevice();
                    if (o_DMXDevice != null) {
                        DMXControlComponent.DMXControlType o_DMXControlType = o_TreeSource_DMXControlTypeDevice.getDMXControlType();
                        if (o_DMXControlType != null) {
                            // The entry is looked up in the working copy by device ID and control
                            // type ID. Unsaved edits are therefore what gets compared against the
                            // default.
                            DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescriptionNew = o_DMXFadeDescriptionNew.getDMXControlTypeFadeDescription(o_DMXDevice.getID(), o_DMXControlType.getID());
                            DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescriptionDefault = o_DMXDevice.getDMXDeviceType().getDefaultDMXControlTypeFadeDescription(o_DMXControlType);
                            // If either the default or the working entry is missing, the flag of
                            // this node is left as it is and the node does not count as changed.
                            if (o_DMXControlTypeFadeDescriptionDefault != null) {
                                if (o_DMXControlTypeFadeDescriptionNew != null) {
                                    // The comparison relies on
                                    // DMXControlTypeFadeDescription.equals, not on identity,
                                    // because the default and the working entry are separate
                                    // objects.
                                    if (o_DMXControlTypeFadeDescriptionDefault.equals(o_DMXControlTypeFadeDescriptionNew)) {
                                        // The flag is only written when it actually changes. Each
                                        // fireTreeNodeChanged makes the tree update that node.
                                        if (o_TreeSource_DMXControlTypeDevice.getIsFadeDefault() != true) {
                                            //Default value of this control.
                                            o_TreeSource_DMXControlTypeDevice.setIsFadeDefault(true);
                                            //Fire and repaint.
                                            p_TreeModel_Devices.fireTreeNodeChanged(o_TreeSource_DMXControlTypeDevice_Node);
                                        }
                                    } else {
                                        if (o_TreeSource_DMXControlTypeDevice.getIsFadeDefault() != false) {
                                            //No-Default value of this control.
                                            o_TreeSource_DMXControlTypeDevice.setIsFadeDefault(false);
                                            //Fire and repaint.
                                            p_TreeModel_Devices.fireTreeNodeChanged(o_TreeSource_DMXControlTypeDevice_Node);
                                        }
                                        // One differing child is enough to mark the parent
                                        // non-default in findNotDefaults. The loop still continues
                                        // so that every child gets its own flag updated.
                                        boolHasNotDefaultsDMXControlTypeFadeDescriptions = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return boolHasNotDefaultsDMXControlTypeFadeDescriptions;
    }

    /**
     * Select only changed (not on default value) controls of the second tree.
     */
    public void selectOnlyChanged() {
        // Clearing first makes the result exactly the changed controls, not the changed controls
        // added to an earlier selection.
        deselectAll();
        //Select the changed controls in the second tree; the linked selection models pass the selection to the first tree.
        DMXDevice.TreeModel_Devices o_TreeModel = m_TreeModel_DMXControlType_Devices;
        DMXDevice.TreeSelectionModel_DMXControl_Device o_TreeSelectionModel_DMXControl_Device = m_SelectionModel_DMXControlType_Devices;
        DMXDevice.TreeNode_ControlType_Device o_TreeNode_ControlType_Device = (DMXDevice.TreeNode_ControlType_Device) o_TreeModel.getRoot();
        ArrayList<DMXDevice.TreeNode_ControlType_Device> o_Children = o_TreeNode_ControlType_Device.getChildren();
        for (int intChild = 0; intChild < o_Children.size(); intChild++) {
            o_TreeNode_ControlType_Device = o_Children.get(intChild);
            if (o_TreeNode_ControlType_Device != null) {
                for (int intSubChild = 0; intSubChild < o_TreeNode_ControlType_Device.getChildCount(); intSubChild++) {
                    DMXDevice.TreeNode_ControlType_Device o_TreeNode_Device = o_TreeNode_ControlType_Device.getChildAt(intSubChild);
                    DMXDevice.TreeSource o_TreeSource = o_TreeNode_Device.getSourceObject();
                    if (o_TreeSource != null) {
                        //No default values? Select.
                        if (o_TreeSource.getIsFadeDefault() == false) {
                            // This selection relies on the default flags set by the last run of
                            // findNotDefaults. If values change without that call, the result is
                            // out of date.
                            TreePath o_TreePath = o_TreeModel.getTreePathToRoot(o_TreeNode_Device);
                            o_TreeSelectionModel_DMXControl_Device.addSelection(o_TreePath);
                        }
                    }
                }
            }
        }
    }

    /**
     * Invert the selection of the controls of the first tree.
     */
    public void invertSelection() {
                ArrayList<TreePath> o_TreePaths = m_SelectionModel_Device_DMXControlTypes.getSelection();
                if (o_TreePaths == null) {
                    return;
                }
                // The snapshot is taken because add and remove below change the model's selection
                // while the loop still needs the original state. Null entries are dropped.
                ArrayList<TreePath> o_SelectedTreePaths = new ArrayList<TreePath>(o_TreePaths.size());
                //Copy the selected paths, because the selection changes while inverting.
                for (int intPath = 0; intPath < o_TreePaths.size(); intPath++) {
                    TreePath o_TreePath = o_TreePaths.get(intPath);
                    if (o_TreePath != null) {
                        o_SelectedTreePaths.add(o_TreePath);
                    }
                }
                DMXDevice.TreeNode_ControlType_Device o_RootNode = (DMXDevice.TreeNode_ControlType_Device) m_TreeModel_Device_DMXControlTypes.getRoot();
                if (o_RootNode == null) {
                    return;
                }
                ArrayList<DMXDevice.TreeNode_ControlType_Device<DMXDevice.TreeSource_DMXControlType>> o_RootDMXDeviceTreeNode_DMXControls = o_RootNode.getChildren();
                for (int intRootChild = 0; intRootChild < o_RootDMXDeviceTreeNode_DMXControls.size(); intRootChild++) {
                    DMXDevice.TreeNode_ControlType_Device<DMXDevice.TreeSource_DMXControlType> o_DMXControlTypeClassNode = o_RootDMXDeviceTreeNode_DMXControls.get(intRootChild);
                    if (o_DMXControlTypeClassNode != null) {
                        ArrayList<DMXDevice.TreeNode_ControlType_Device<?>> o_DMXDeviceTreeNode_DMXControlTypeDevices = o_DMXControlTypeClassNode.getChildren();
                        if (o_DMXDeviceTreeNode_DMXControlTypeDevices != null) {
                            // Only second-level nodes, meaning control types of a device, are
                            // toggled. First-level nodes keep their selection state.
                            for (int intDMXControlTypeChild = 0; intDMXControlTypeChild < o_DMXDeviceTreeNode_DMXControlTypeDevices.size(); intDMXControlTypeChild++) {
                                DMXDevice.TreeNode_ControlType_Device<DMXDevice.TreeSource_DMXControlType_Device> o_TreeSource_DMXControlTypeDevice_Node = (DMXDevice.TreeNode_ControlType_Device<DMXDevice.TreeSource_DMXControlType_Device>) o_DMXDeviceTreeNode_DMXControlTypeDevices.get(intDMXControlTypeChild);
                                TreePath o_TreePath = m_TreeModel_Device_DMXControlTypes.getTreePathToRoot(o_TreeSource_DMXControlTypeDevice_Node);
                                // contains compares with TreePath.equals. getTreePathToRoot builds
                                // a new path, so this only matches when the paths have equal
                                // elements; identical objects are not needed.
                                if (o_SelectedTreePaths.contains(o_TreePath)) {
                                    m_SelectionModel_Device_DMXControlTypes.removeSelection(o_TreePath);
                                } else {
                                    m_SelectionModel_Device_DMXControlTypes.addSelection(o_TreePath);
                                }
                            }
                        }
                    }
                }
    }

private void jButton_ExpandAllActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_ExpandAllActionPerformed
{//GEN-HEADEREND:event_jButton_ExpandAllActionPerformed
    expandAll();
}//GEN-LAST:event_jButton_ExpandAllActionPerformed

private void jButton_SelectAllActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_SelectAllActionPerformed
{//GEN-HEADEREND:event_jButton_SelectAllActionPerformed
    selectAll();
}//GEN-LAST:event_jButton_SelectAllActionPerformed

private void jButton_DeselectAllActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_DeselectAllActionPerformed
{//GEN-HEADEREND:event_jButton_DeselectAllActionPerformed
    deselectAll();
}//GEN-LAST:event_jButton_DeselectAllActionPerformed

private void jButton_SelectOnlyChangedActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_SelectOnlyChangedActionPerformed
{//GEN-HEADEREND:event_jButton_SelectOnlyChangedActionPerformed
    selectOnlyChanged();
}//GEN-LAST:event_jButton_SelectOnlyChangedActionPerformed

private void jButton_SelectInvertActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_SelectInvertActionPerformed
{//GEN-HEADEREND:event_jButton_SelectInvertActionPerformed
    invertSelection();
}//GEN-LAST:event_jButton_SelectInvertActionPerformed

private void jButton_CollapseAllActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_CollapseAllActionPerformed
{//GEN-HEADEREND:event_jButton_CollapseAllActionPerformed
    collapseAll();
}//GEN-LAST:event_jButton_CollapseAllActionPerformed

private void jButton_ExpandSelectedActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_ExpandSelectedActionPerformed
{//GEN-HEADEREND:event_jButton_ExpandSelectedActionPerformed
    expandOnlySelected();
}//GEN-LAST:event_jButton_ExpandSelectedActionPerformed

private void formComponentShown(ComponentEvent evt)//GEN-FIRST:event_formComponentShown
{//GEN-HEADEREND:event_formComponentShown
    // The roots are expanded again every time the panel is shown, so the first level is always
    // visible.
    expandTreesRoot();
}//GEN-LAST:event_formComponentShown

    /**
     * Set the divider location of the split pane.
     * @param p_ProportionalLocation = between 0 and 1
     */
    public void setDividerLocation(double p_ProportionalLocation)
    {
        jSplitPane1.setDividerLocation(p_ProportionalLocation);
    }

    /**
     * Get the selection model for the selected controls of the tree.
     * @return 
     */
    public DMXDevice.TreeSelectionModel_DMXControl_Device getSelectionModel()
    {
        // This returns the first tree's model, which is the one that reports selection changes to
        // this panel.
        return m_SelectionModel_Device_DMXControlTypes;
    }

    /**
     * Set to null for clearing the view after closing the live show object.
     * @param p_LiveShowObjectInterface
     */
    public void setLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface, Playable p_Playable)
    {
        //Remove the object from the listener.
        if (m_LiveShowObjectInterface != null)
        {
            // The previous object is detached before anything else. Its later events, such as
            // eventObjectClosed, would otherwise clear the view of the newly set object.
            m_LiveShowObjectInterface.removeLiveShowObjectListener(this);
        }
        //Null or not supported class.
        if (p_LiveShowObjectInterface instanceof LiveShowDMXObject == false
            && p_LiveShowObjectInterface instanceof LiveShowDMXSceneBridge == false)
        {
            //Clear the variable.
            m_LiveShowObjectInterface = null;
            m_Playable = null;
            //Clear the list of DMX control values.
            dMXFadeDescriptionPanel1.clearDMXControlTypeFadeDescriptions();

            //Close the variable.
            if(m_DMXFadeDescriptionNew != null)
            {
                // The working copy is closed with false and dropped. Edits that were never saved
                // through save() are discarded.
                m_DMXFadeDescriptionNew.close(false);
                m_DMXFadeDescriptionNew = null;
                m_DMXFadeDescription = null;
            }
            return;
        }

        LiveShowDMXObject o_LiveShowDMXObject = null;
        LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = null;
        //Variable for playable.
        m_LiveShowObjectInterface = p_LiveShowObjectInterface;
        m_Playable = p_Playable;

        if (p_LiveShowObjectInterface instanceof LiveShowDMXObject)
        {
            o_LiveShowDMXObject = (LiveShowDMXObject) p_LiveShowObjectInterface;
            setDMXFadeDescription(o_LiveShowDMXObject.getDMXFadeDescription());
            // The listener is attached after the fade description is in place. This way a close
            // event can always clear a fully set up view.
            m_LiveShowObjectInterface.addLiveShowObjectListener(this);
        }
        else
        {
            o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge) p_LiveShowObjectInterface;
            setDMXFadeDescription(o_LiveShowDMXSceneBridge.getDMXFadeDescription());
            m_LiveShowObjectInterface.addLiveShowObjectListener(this);
        }

        // The inner panel must receive the object before findNotDefaults runs, because
        // findNotDefaults works on the new working copy and updates the tree flags for it.
        dMXFadeDescriptionPanel1.setLiveShowObject(m_LiveShowObjectInterface);
        //Find DMX controls not at their default values. Should be at end of this function.
        findNotDefaults();
        // The old and new values must differ, because a boolean property change is only delivered
        // when they do. With true and false here, listeners are always told that the parameters
        // were reloaded.
        firePropertyChange(PROP_PARAMSCHANGED, true, false);
    }

    /**
     * Refreshes the panel after the fade description was copied into, without changing the settings in this panel.
     */
    public void refreshAfterCopy()
    {
        dMXFadeDescriptionPanel1.refresh();
        //Find DMX controls not at their default values. Should be at end.
        findNotDefaults();
        jTree_Device_DMXControlTypes.repaint();
        jTree_DMXControlType_Devices.repaint();
        // The old and new values must differ for the event to be delivered. The order is the
        // reverse of the one in setLiveShowObject, but any two different values would do.
        firePropertyChange(PROP_PARAMSCHANGED, false, true);
    }

    /**
     * Set the actual fade description for editing.
     * Set to null for clearing the view.
     * @param p_DMXFadeDescription
     */
    private void setDMXFadeDescription(DMXFadeDescription p_DMXFadeDescription)
    {
        if(m_DMXFadeDescriptionNew != null)
        {
            // The previous working copy is closed before it is replaced, so only one working copy
            // exists at any time.
            m_DMXFadeDescriptionNew.close(false);
            m_DMXFadeDescriptionNew = null;
        }
        //Forget the old fade description and take only the new one.
        m_DMXFadeDescription = p_DMXFadeDescription;
        //Edit a copy of the fade description.
        if (m_DMXFadeDescription != null)
        {
            // Edits go to this copy only. The fade description owned by the live show object
            // changes only when save() copies the values back.
            m_DMXFadeDescriptionNew = new DMXFadeDescription(true);
            m_DMXFadeDescription.copyTo(m_DMXFadeDescriptionNew);
        }
        dMXFadeDescriptionPanel1.clearDMXControlTypeFadeDescriptions();

        // The current tree selection outlives the switch to another object. Its entries are looked
        // up again in the new working copy so the panel shows the same controls for the new
        // object.
        ArrayList<TreePath> o_SelectedPaths = m_SelectionModel_Device_DMXControlTypes.getSelection();
        if (o_SelectedPaths == null)
        {
            return;
        }
        //Set the previous selected DMX controls for setting their properties in the template.
        for(int intPath = 0; intPath < o_SelectedPaths.size(); intPath++)
        {
            TreePath o_TreePath = o_SelectedPaths.get(intPath);

            DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = getDMXControlTypeFadeDescription(o_TreePath);
            // Paths without a device-specific control type give null here and are skipped in
            // addDMXControlTypeFadeDescription.
            addDMXControlTypeFadeDescription(o_DMXControlTypeFadeDescription);
        }
    }

    /**
     * Get the DMX control fade description of the node of the tree node.
     * @param p_TreePath
     * @return
     */
    private DMXFadeDescription.DMXControlTypeFadeDescription getDMXControlTypeFadeDescription(TreePath p_TreePath)
    {
        if (p_TreePath == null)
        {
            return null;
        }
        if (m_DMXFadeDescriptionNew == null)
        {
            return null;
        }

        DMXDevice.TreeNode_ControlType_Device o_TreeNode = (DMXDevice.TreeNode_ControlType_Device)p_TreePath.getLastPathComponent();
        if (o_TreeNode == null)
        {
            return null;
        }

        // Only nodes of a control type under a device have a fade entry. Root control types and
        // device nodes return null and are ignored by the callers.
        if (o_TreeNode.getSourceObject() instanceof DMXDevice.TreeSource_DMXControlType_Device == false)
        {
            //No specific device DMX control.
            return null;
        }
        //Variables for the new and template DMX control.
        DMXDevice.TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (DMXDevice.TreeSource_DMXControlType_Device)o_TreeNode.getSourceObject();
        DMXControlComponent.DMXControlType o_DMXControlType = o_TreeSource_DMXControlTypeDevice.getDMXControlType();
        DMXDevice o_DMXDevice = o_TreeSource_DMXControlTypeDevice.getDMXDevice();
        //Get the fade description of this device control type from the working copy.
        DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXFadeDescriptionNew.getDMXControlTypeFadeDescription(o_DMXDevice.getID(), o_DMXControlType.getID());
        return o_DMXControlTypeFadeDescription;
    }

    /**
     * Add a DMX control fade description to the panel.
     * @param p_DMXControlTypeFadeDescription
     */
    private void addDMXControlTypeFadeDescription(DMXFadeDescription.DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription)
    {
        if (p_DMXControlTypeFadeDescription == null)
        {
            return;
        }
        dMXFadeDescriptionPanel1.addDMXControlTypeFadeDescription(p_DMXControlTypeFadeDescription);
    }

    /**
     * Remove a DMX control fade description from the panel and the list.
     * @param p_DMXControlTypeFadeDescription
     */
    private void removeDMXControlTypeFadeDescription(DMXFadeDescription.DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription)
    {
        if (p_DMXControlTypeFadeDescription == null)
        {
            return;
        }
        dMXFadeDescriptionPanel1.removeDMXControlTypeFadeDescription(p_DMXControlTypeFadeDescription);
    }

    /**
     * Get the edited fade description containing the settings of the DMX control types.
     * @return 
     */
    public DMXFadeDescription getDMXFadeDescriptionNew()
    {
        // This returns the working copy. Until save() runs, it holds edits that are not yet in the
        // live show object.
        return m_DMXFadeDescriptionNew;
    }

    /**
     * Sets the actual picked DMXfaderunit for absolute DMX or Percentage DMX
     * to be used then by the DMXFadeDescriptionPanel (after changing of fader units).
     * This value will never be changed in the setLiveShowObject function.
     * Only the values 0 and 1 are accepted.
     * @param p_SelectedUnit
     */
    public void setSelectedUnit(int p_SelectedUnit)
    {
        // Only 0 and 1 are accepted. Any other value, for example 2, is ignored silently and the
        // previous unit stays.
        if(p_SelectedUnit != 1
           && p_SelectedUnit != 0)
        {
            return;
        }
        m_SelectedUnit = p_SelectedUnit;
    }

    /**
     * Get the picked fader unit.
     * @return
     */
    public int getSelectedUnit()
    {
        return m_SelectedUnit;
    }

    /**
     * Get true if some values are changed or new added or removed.
     * @return
     */
    public boolean getChanged()
    {
        // Whether anything changed is decided by the inner panel, which holds the selected control
        // entries.
        return dMXFadeDescriptionPanel1.getChanged();
    }

    /**Save or apply the settings of the panel and all subpanels.*/
    public void save()
    {
        if(m_DMXFadeDescriptionNew == null || m_DMXFadeDescription == null)
        {
            return;
        }
        //Save the values.
        m_DMXFadeDescriptionNew.copyTo(m_DMXFadeDescription);
        if (m_LiveShowObjectInterface instanceof LiveShowDMXObject)
        {
            ((LiveShowDMXObject) m_LiveShowObjectInterface).checkEqualsFadeSettingsToDefault();
        }
        else if (m_LiveShowObjectInterface instanceof LiveShowDMXSceneBridge)
        {
            //Check for equal values.
            ((LiveShowDMXSceneBridge) m_LiveShowObjectInterface).checkEqualsFadeSettingsToDefault();
        }
    }

    /**Cancel the settings of the panel and all subpanels.*/
    public void cancel()
    {
        if(m_DMXFadeDescriptionNew == null || m_DMXFadeDescription == null)
        {
            return;
        }

        //Restore the values.
        m_DMXFadeDescription.copyTo(m_DMXFadeDescriptionNew);
        dMXFadeDescriptionPanel1.refresh();
    }

	//  ##########################################################################
	/**
	*  title of the panel in the object settings dialog
	*  @param  void
	*  @return String the title
	*/
	@Override
	public String getHeader()
	{
		return "Fades";
	}

	//  ##########################################################################
	/**
	*  the object whose fades are shown, played by its timeline
	*  @param  p_LiveShowObjectInterface the object
	*  @return void
	*/
	@Override
	public void setLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// A null object gives a null playable. Passing null clears the view in the same way as an
		// unsupported object does.
		setLiveShowObject(p_LiveShowObjectInterface, (p_LiveShowObjectInterface == null) ? null : p_LiveShowObjectInterface.getLiveShowVIP());
	}

	//  ##########################################################################
	/**
	*  the container the panel is shown in: not needed
	*  @param  p_EffectPanelContainer the container
	*  @return void
	*/
	@Override
	public void setEffectPanelContainer(LiveShowObjectInterface.EffectPanelContainer p_EffectPanelContainer)
	{
	}

    /**Set to default the selected values.*/
    public void setToDefault()
    {
        if (dMXFadeDescriptionPanel1 == null)
        {
            return;
        }
        //Set all selected channels to default values.
        dMXFadeDescriptionPanel1.setToDefault();
    }

    @Override
    public void eventSelectionChanged(ArrayList<TreePath> p_SelectedPaths, boolean p_Added)
    {
        m_SelectionModel_Device_DMXControlTypes.getSelection();
        //Walk the changed paths backwards.
        for(int intPath = p_SelectedPaths.size() - 1; intPath >= 0; intPath--)
        {
            TreePath o_TreePath = p_SelectedPaths.get(intPath);
            DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = getDMXControlTypeFadeDescription(o_TreePath);
            if (o_DMXControlTypeFadeDescription == null)
            {
                continue;
            }
            // p_Added applies to every path in this batch. Paths without a device-specific fade
            // entry are skipped.
            if (p_Added)
            {
                addDMXControlTypeFadeDescription(o_DMXControlTypeFadeDescription);
            }
            else
            {
                removeDMXControlTypeFadeDescription(o_DMXControlTypeFadeDescription);
            }
        }
    }

    public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_SoundObjectDescription){
    }
    
    public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume){
    }
    
    public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription){
    }
    
    public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface){
        // Passing null detaches this panel from the closed object, closes the working copy and
        // clears the inner panel.
        setLiveShowObject(null, null);
    }
    
    public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added){
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Only the inner panel's parameter event is handled. The flags are recomputed first so
        // that the forwarded event and the repaint reflect the new values.
        if (evt.getSource() == dMXFadeDescriptionPanel1)
        {
            if(PROP_PARAMSCHANGED.equals(evt.getPropertyName()))
            {
                //Find DMX controls not at their default values. Should be at end.
                findNotDefaults();
                //Fire the changed event to a outside panel.
                firePropertyChange(PROP_PARAMSCHANGED, false, true);
                //Repaint the trees.
                jTree_Device_DMXControlTypes.repaint();
                if(!SwingUtilities.isEventDispatchThread())
                {
                    System.out.println(this.getClass().getName()+"propertychange");
                }
                jTree_DMXControlType_Devices.repaint();
            }
        }
    }



    /**Renderer for the trees of this panel.
     Marks nodes with not default fade settings by a border.*/
    public static class TreeCellRenderer_FadeDescription
            extends JPanel
            implements TreeCellRenderer
    {
        /**Wrapped renderer for the trees.*/
        private DMXDevice.TreeCellRenderer_Device_ControlTypes m_CellRenderer_DMXControl1;
        /**Back reference to the panel.*/
        private DMXFadeSettingsPanel m_DMXFadeSettingsPanel;
        /**Orange border for not default values.*/
        private Border m_BorderNotDefault;

        /**
         * Constructor for the renderer.
         * @param p_CellRenderer_DMXControl The renderer of the tree which is wrapped.
         */
        public TreeCellRenderer_FadeDescription(DMXFadeSettingsPanel p_DMXFadeSettingsPanel, DMXDevice.TreeCellRenderer_Device_ControlTypes p_CellRenderer_DMXControl)
        {
            m_CellRenderer_DMXControl1 = p_CellRenderer_DMXControl;
            m_DMXFadeSettingsPanel = p_DMXFadeSettingsPanel;

            initComponents();
        }

        private void initComponents()
        {
            // This border is created once and shared by every row this renderer paints.
            m_BorderNotDefault = new LineBorder(new Color(255, 128, 0), 2);
        }

        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
        {
            // The wrapped renderer hands back a component that is reused for every row, so its
            // border is reset here first. Without this reset, an orange border from a non-default
            // row would stay on the rows painted after it. The casts below assume that component
            // is a JPanel.
            Component o_Component = m_CellRenderer_DMXControl1.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            ((JPanel)o_Component).setBorder(null);
            //Return if no access to find out if the current value is not a default.
            if(m_DMXFadeSettingsPanel == null)
            {
                return o_Component;
            }
            if (value instanceof DMXDevice.TreeNode_ControlType_Device)
            {
                DMXDevice.TreeNode_ControlType_Device o_DMXDeviceTreeNode_DMXControl = (DMXDevice.TreeNode_ControlType_Device)value;
                DMXDevice.TreeSource o_SourceObject = o_DMXDeviceTreeNode_DMXControl.getSourceObject();
                if (o_SourceObject == null)
                {
                    return o_Component;
                }
                // An orange 2 pixel border marks nodes whose fade is not at its default. The flag
                // is kept current by findNotDefaults.
                if(o_SourceObject.getIsFadeDefault() == false)
                {
                    ((JPanel)o_Component).setBorder(m_BorderNotDefault);
                }
                else
                {
                    ((JPanel)o_Component).setBorder(null);
                }
                return o_Component;
            }
            return o_Component;
        }
    }


// Variables declaration - do not modify//GEN-BEGIN:variables
    private DMXFadeDescriptionPanel dMXFadeDescriptionPanel1;
    private JButton jButton_CollapseAll;
    private JButton jButton_DeselectAll;
    private JButton jButton_ExpandAll;
    private JButton jButton_ExpandSelected;
    private JButton jButton_SelectAll;
    private JButton jButton_SelectInvert;
    private JButton jButton_SelectOnlyChanged;
    private JButton jButton_SetToDefault;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JSplitPane jSplitPane1;
    private JTabbedPane jTabbedPane1;
    private JTree jTree_DMXControlType_Devices;
    private JTree jTree_Device_DMXControlTypes;
    // End of variables declaration//GEN-END:variables

}
