/*
 * Supplies the tree-view pieces nested in DMXDevice: three TreeSource subclasses that record what
 * a tree node stands for (a control type, a device, or a control type paired with a device), and a
 * Swing cell renderer that draws TreeNode_ControlType_Device rows. The renderer reads the node's
 * source object and picks a layout by its class: checkbox, control name, device image, device name
 * and sector list are each shown or hidden. A null source gives a plain "Fade" row. One renderer
 * panel is reused for every row, so each call resets colors, visibility and text from the node it
 * is handed.
 */
package JalviDex;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;

import ToolsGraphics.JCheckBox_MultiSelection;
import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * The nested static classes below hold no reference to an enclosing DMXDevice instance. A tree
 * node carries one of the TreeSource subclasses, and the renderer tells them apart with
 * instanceof.
 */
public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface
{
    /**
     * Tree payload for a bare control type. It keeps only the description's ID and name, not the
     * control type itself.
     */
    public static class  TreeSource_DMXControlType extends TreeSource
    {
        private String	m_DMXControlDescriptionID;
        private String	m_DMXControlDescriptionName;

        /**
         * Reads the description twice and stores its ID and name once. Later getter calls return
         * these captured strings rather than asking the description again. A null control type or
         * null description throws NullPointerException here.
         */
        public TreeSource_DMXControlType(DMXControlComponent.DMXControlType p_DMXControlType)
        {
            m_DMXControlDescriptionID	=	p_DMXControlType.getDMXControlDescription().getID();
            m_DMXControlDescriptionName	=	p_DMXControlType.getDMXControlDescription().getName();
        }

        public String getDMXControlDescriptionID()
        {
            return m_DMXControlDescriptionID;
        }

        public String getDMXControlDescriptionName()
        {
            return m_DMXControlDescriptionName;
        }
    }

    /**
     * Tree payload for a single device. It keeps the device reference and its ID, read at
     * construction.
     */
    public static class TreeSource_DMXDevice extends TreeSource
    {
        private DMXDevice	m_DMXDevice;
        private String	m_DMXDeviceID;


        public TreeSource_DMXDevice(DMXDevice p_DMXDevice)
        {
            m_DMXDevice		=	p_DMXDevice;
            // The ID is captured here once, while the name getter below reads the device every
            // time it is called.
            m_DMXDeviceID	=	p_DMXDevice.getID();
        }

        public DMXDevice getDMXDevice()
        {
            return m_DMXDevice;
        }

        /**
         * Reads the name live from the device, so a renamed device shows its new name on the next
         * repaint.
         */
        public String getDMXDeviceName()
        {
            return m_DMXDevice.getName();
        }
    }

    /**
     * Tree payload pairing a control type with a device. Both are held as references, so the
     * renderer reads their current names and sector links on each paint.
     */
    public static class TreeSource_DMXControlType_Device extends TreeSource
    {
        private DMXControlComponent.DMXControlType	m_DMXControlType;
        private DMXDevice		m_DMXDevice;

        public TreeSource_DMXControlType_Device(DMXControlComponent.DMXControlType p_DMXControlType, DMXDevice p_DMXDevice)
        {
            m_DMXControlType				=	p_DMXControlType;
            m_DMXDevice						=	p_DMXDevice;
        }

        public DMXControlComponent.DMXControlType getDMXControlType()
        {
            return m_DMXControlType;
        }


        public DMXDevice getDMXDevice()
        {
            return m_DMXDevice;
        }
    }

    /**
     * Renders each TreeNode_ControlType_Device as one row laid out left to right: checkbox,
     * control name, device icon, device name, sector list.
     */
    public static class TreeCellRenderer_Device_ControlTypes extends JPanel implements TreeCellRenderer
    {
        /**
         * Public, static and not final. It is read only while a renderer builds its components, so
         * changing it affects renderers created afterwards, not existing ones.
         */
        public static int 				LABELNAME_WIDTH	=	80;
        private JCheckBox_MultiSelection 	jCheckBox_Selection;
        private JLabelBackground			jLabelIcon;
        private JLabel						jLabelControlName;
        private JLabel						jLabelDeviceName;
        private JLabel						jLabelSectorName;
        /**
         * Scratch list used to drop duplicate sector indexes while one row's sector text is built.
         * It is cleared at the start of each use.
         */
        private ArrayList<Integer>			m_SectorList;

        public TreeCellRenderer_Device_ControlTypes()
        {
            initMembers();
            initComponents();
        }

        private void initMembers()
        {
            m_SectorList	=	new ArrayList<Integer>();
        }

        private void initComponents()
        {
            setLayout(new GridBagLayout());
            // A non-opaque panel lets the tree's own background show through between the child
            // components.
            setOpaque(false);

            // With the default width of 80 this gives 48 + 3 * 80 = 288 pixels wide and 26 high.
            setPreferredSize(new Dimension(48+3*LABELNAME_WIDTH, 26));

            jCheckBox_Selection		=	new JCheckBox_MultiSelection();
            // This constraints object is reused for the control name label, so that label inherits
            // gridy 0 and then gets its own weight, fill and 1-pixel insets.
            GridBagConstraints			o_GridBagConstraints	= new GridBagConstraints();
            o_GridBagConstraints.gridx	=	0;
            o_GridBagConstraints.gridy	=	0;
            add(jCheckBox_Selection, o_GridBagConstraints);


            jLabelControlName	=	new JLabel();
            // Name labels get 10 pixels less than LABELNAME_WIDTH (70 by default); the sector
            // label below gets the full width.
            jLabelControlName.setMinimumSize(new Dimension(LABELNAME_WIDTH-10, 25));
            jLabelControlName.setPreferredSize(new Dimension(LABELNAME_WIDTH-10, 25));
            o_GridBagConstraints.gridx	=	1;
            o_GridBagConstraints.gridy	=	0;
            o_GridBagConstraints.weightx 				= 1;
            o_GridBagConstraints.weighty 				= 1;
            o_GridBagConstraints.fill 					= GridBagConstraints.BOTH;
            o_GridBagConstraints.insets 				= new Insets(1,1,1,1);
            add(jLabelControlName,o_GridBagConstraints);
            jLabelControlName.setVisible(true);

            jLabelIcon		=	new JLabelBackground();
            jLabelIcon.setBackgroundStyle(3);
            jLabelIcon.setBackgroundOpaque(true);
            jLabelIcon.setMinimumSize(new Dimension(24, 24));
            jLabelIcon.setPreferredSize(new Dimension(24, 24));
            // A fresh constraints object resets weight, fill and insets, so the icon stays at its
            // 24x24 size. The device and sector labels then reuse this object with weight 1 and
            // fill BOTH but zero insets.
            o_GridBagConstraints	= new GridBagConstraints();
            o_GridBagConstraints.gridx	=	2;
            o_GridBagConstraints.gridy	=	0;
            o_GridBagConstraints.fill	=	GridBagConstraints.NONE;
            add(jLabelIcon,o_GridBagConstraints);
            jLabelIcon.setVisible(true);

            jLabelDeviceName	=	new JLabel();
            jLabelDeviceName.setMinimumSize(new Dimension(LABELNAME_WIDTH-10, 25));
            jLabelDeviceName.setPreferredSize(new Dimension(LABELNAME_WIDTH-10, 25));
            o_GridBagConstraints.gridx					=	3;
            o_GridBagConstraints.gridy					=	0;
            o_GridBagConstraints.weightx 				= 1;
            o_GridBagConstraints.weighty 				= 1;
            o_GridBagConstraints.fill 					= GridBagConstraints.BOTH;
            add(jLabelDeviceName,o_GridBagConstraints);
            jLabelDeviceName.setVisible(true);

            jLabelSectorName	=	new JLabel();
            jLabelSectorName.setMinimumSize(new Dimension(LABELNAME_WIDTH, 25));
            jLabelSectorName.setPreferredSize(new Dimension(LABELNAME_WIDTH, 25));
            o_GridBagConstraints.gridx					=	4;
            o_GridBagConstraints.gridy					=	0;
            o_GridBagConstraints.weightx 				= 1;
            o_GridBagConstraints.weighty 				= 1;
            o_GridBagConstraints.fill 					= GridBagConstraints.BOTH;
            add(jLabelSectorName,o_GridBagConstraints);
            jLabelSectorName.setVisible(true);

            setVisible(true);
        }


        /**
         * Colors are chosen first and applied to every label and the icon. The source object's
         * class then decides which widgets are visible and what they show. The same panel is
         * returned on every path.
         */
        @SuppressWarnings("rawtypes")
        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,boolean leaf, int row, boolean hasFocus)
        {
            // Any other node class gets the panel back untouched, so it still shows whatever the
            // previous call set.
            if (value instanceof TreeNode_ControlType_Device)
            {
                TreeNode_ControlType_Device	o_DMXDeviceTreeNode_DMXControl	=	(TreeNode_ControlType_Device)value;
                Object 	o_SourceObject						=	o_DMXDeviceTreeNode_DMXControl.getSourceObject();


                Color	o_Background	= tree.getBackground();
                // Unselected rows use the look-and-feel's tree text color on the tree's own
                // background.
                Color	o_Foreground	= (Color) UIManager.getColor("Tree.textForeground");
                Color 	o_ForegroundSelected = (Color)UIManager.getColor("Tree.foreground");

                // Selected rows take different UIManager colors depending on whether the tree
                // currently has keyboard focus. Without focus, the inactive selection colors
                // apply.
                if ( selected )
                {
                    if ( tree.hasFocus() )
                    {
                        o_Foreground	=	(Color)UIManager.getColor("Tree.selectionForeground");
                        o_Background	=	(Color)UIManager.getColor("Tree.selectionBackground");
                    }
                    else
                    {
                        o_Foreground	=	(Color)UIManager.getColor("Tree.selectionInactiveForeground");
                        o_Background	=	(Color)UIManager.getColor("Tree.selectionInactiveBackground");
                    }
                }

                jLabelIcon.setForeground(o_Foreground);
                jLabelIcon.setBackground(o_Background);

                jLabelControlName.setForeground(o_Foreground);
                jLabelControlName.setBackground(o_Background);

                jLabelSectorName.setForeground(o_Foreground);
                jLabelSectorName.setBackground(o_Background);

                jLabelDeviceName.setForeground(o_Foreground);
                jLabelDeviceName.setBackground(o_Background);

                // A node with no source object is shown as a label-only row reading "Fade". The
                // checkbox, icon, device name and sector label are all hidden.
                if (o_SourceObject == null)
                {
                    jCheckBox_Selection.setVisible(false);
                    jLabelControlName.setVisible(true);
                    jLabelIcon.setVisible(false);
                    jLabelDeviceName.setVisible(false);
                    jLabelSectorName.setVisible(false);

                    jLabelControlName.setText("Fade");
                    jLabelIcon.setBackgroundImage(null);
                    jLabelIcon.setVisible(false);
                    jLabelDeviceName.setText("");
                    jLabelSectorName.setText("");

                    jLabelIcon.setIcon(null);
                }
                else
                {
                    // Device row: checkbox, icon and device name are shown. The sector label is
                    // visible but left empty, and the control name is hidden. A source of any
                    // other class only gets the colors updated here, keeping the previous row's
                    // visibility and text.
                    if (o_SourceObject instanceof TreeSource_DMXDevice)
                    {
                        TreeSource_DMXDevice	o_TreeSource_DMXDevice	=	(TreeSource_DMXDevice)o_SourceObject;
                        DMXDevice				o_DMXDevice					=	o_TreeSource_DMXDevice.getDMXDevice();

                        jCheckBox_Selection.setVisible(true);
                        jLabelControlName.setVisible(false);
                        jLabelIcon.setVisible(true);
                        jLabelDeviceName.setVisible(true);
                        jLabelSectorName.setVisible(true);

                        jLabelIcon.setBackgroundImage(o_DMXDevice.getDeviceImage());
                        // The checkbox reflects the node's own selection flag, not the JTree row
                        // selection passed in as selected.
                        jCheckBox_Selection.setSelection(o_DMXDeviceTreeNode_DMXControl.getSelectionFlag());
                        jLabelControlName.setText("");
                        jLabelDeviceName.setText(o_TreeSource_DMXDevice.getDMXDeviceName());
                        jLabelSectorName.setText("");
                    }
                    else if (o_SourceObject instanceof TreeSource_DMXControlType)
                    {
                        // Control-type row: only the checkbox and the description name are shown.
                        // The icon image is cleared as well, so a stale device picture cannot
                        // reappear.
                        jCheckBox_Selection.setVisible(true);
                        jLabelControlName.setVisible(true);
                        jLabelIcon.setVisible(false);
                        jLabelDeviceName.setVisible(false);
                        jLabelSectorName.setVisible(false);

                        jLabelIcon.setBackgroundImage(null);
                        jCheckBox_Selection.setSelection(o_DMXDeviceTreeNode_DMXControl.getSelectionFlag());
                        TreeSource_DMXControlType	o_TreeSource_DMXControlType	=	(TreeSource_DMXControlType)o_SourceObject;
                        jLabelControlName.setText(o_TreeSource_DMXControlType.getDMXControlDescriptionName());
                        jLabelDeviceName.setText("");
                        jLabelSectorName.setText("");
                    }
                    else if (o_SourceObject instanceof TreeSource_DMXControlType_Device)
                    {
                        TreeSource_DMXControlType_Device	o_TreeSource_DMXControlTypeDevice	=	(TreeSource_DMXControlType_Device)o_SourceObject;
                        DMXControlComponent.DMXControlType 	o_DMXControlType							=	o_TreeSource_DMXControlTypeDevice.getDMXControlType();
                        DMXDevice 							o_DMXDevice									=	o_TreeSource_DMXControlTypeDevice.getDMXDevice();


                        // Combined row: all five widgets are visible. The icon shows the device
                        // image, and the labels show the control type name and the device name.
                        jCheckBox_Selection.setVisible(true);
                        jLabelControlName.setVisible(true);
                        jLabelIcon.setVisible(true);
                        jLabelDeviceName.setVisible(true);
                        jLabelSectorName.setVisible(true);

                        jCheckBox_Selection.setSelection(o_DMXDeviceTreeNode_DMXControl.getSelectionFlag());

                        jLabelIcon.setBackgroundImage(o_DMXDevice.getDeviceImage());
                        jLabelIcon.setVisible(true);
                        jLabelControlName.setText(o_DMXControlType.getName());
                        jLabelDeviceName.setText(o_DMXDevice.getName());


                        // The list is a field shared by every call, so it must be emptied before
                        // each row or earlier rows' sectors would suppress this row's numbers.
                        m_SectorList.clear();
                        StringBuilder stringSectors	=	new StringBuilder();
                        stringSectors.append(DMXDeviceType.SECTORNAME);
                        ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks	=	o_DMXControlType.getDeviceControlLinks();
                        // Null links are skipped, and each sector index is appended once, shown
                        // 1-based. For example, links with sector indexes 0, 2, 0 and one null
                        // link give m_SectorList [0, 2] and text SECTORNAME + " 1 3".
                        for (int intLink = 0; intLink < o_DeviceControlLinks.size(); intLink++)
                        {
                            DMXControlComponent.DeviceControlLink	o_DeviceControlLink	=	o_DeviceControlLinks.get(intLink);
                            if (o_DeviceControlLink != null)
                            {
                                int intSectorIndex =	o_DeviceControlLink.getDMXDeviceSectorIndex();
                                // The int is boxed for the contains check, which scans the whole
                                // list. The cost grows with the square of the number of distinct
                                // sectors, which is fine for short link lists.
                                if (m_SectorList.contains(intSectorIndex) == false)
                                {
                                    m_SectorList.add(intSectorIndex);
                                    stringSectors.append(" ").append(intSectorIndex+1);
                                }
                            }
                        }
                        // If no non-null link exists, the label shows SECTORNAME alone.
                        jLabelSectorName.setText(stringSectors.toString());
                    }
                }
                return this;
            }
            else
                return this;
        }


    }

}
