/*
 * Shows and edits the values that one device holds in one scene. The outer panel carries the
 * device icon and name, the scene name, and the save, cancel, copy and timeline buttons. Beside
 * them is a scrolled row of ValuesPanel columns, one per control component of the device.
 * setSelected stores the scene and device, listens to both, and calls refresh, which assigns each
 * column a control and reloads its values from the scene. Each column keeps a working list of
 * values and an unsaved-changes flag, and that flag drives the save and cancel buttons. Copy mode
 * is shared outer state: it is broadcast to registered SelectionSourceInterface listeners, and
 * copyFrom passes the work to DMXScene.copyFrom, which calls back through the
 * DMXSceneCopyInterface methods.
 */
package NorneVia;

import JalviDex.DMXDevice;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlDescription;
import QuameZa.DMXControlDisplayLabel;
import QuameZa.DMXControl_GridPanTilt;

import MiveTor.DMXScene;
import MiveTor.DMXSceneCopyInterface;

import ElreBex.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.ControlLabelModel;
import LiveShowControlModels.JTextFieldBytePanel;

import LiveShowControlObjects.ControlObject;
import LiveShowControlObjects.ValueSelectionInterface;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import StartPackage.LiveShowDMXSystem;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Panel for editing the values of one device within one scene.
 */
public class DMXTrackingSceneEditPanel extends JPanel implements DMXSceneCopyInterface, PropertyChangeListener
{
    /**
     * These three icons go into a ValuesPanel's copy-status label for copy flags 1, 2 and 3 in
     * that order; flag 0 hides the label instead (see setCopyFlag).
     */
    public static final Icon s_IconCopyOk = new ImageIcon(DMXTrackingSceneEditPanel.class.getResource("/IconsPackage/Edit_OK.png"));
    public static final Icon s_IconCopyUncertain = new ImageIcon(DMXTrackingSceneEditPanel.class.getResource("/IconsPackage/Question.png"));
    public static final Icon s_IconCopyFailure = new ImageIcon(DMXTrackingSceneEditPanel.class.getResource("/IconsPackage/Failure_16.png"));

    /**
     * Listener that is told whenever copy mode changes; setCopyModeOn calls every registered
     * instance with the destination control, which is null when the whole device is the
     * destination, and with the new on/off state.
     */
    public static interface SelectionSourceInterface
    {
        public void setCopyModeOn(DMXControlComponent p_DMXControlComponent_Dest, boolean p_CopyModeOn);
    }

    /**
     * Tooltip for each ValuesPanel copy button; setDMXControlComponent applies it when a control
     * is assigned and sets the tooltip to null when the panel is emptied.
     */
    @LiveLanguageString
    static private String s_CopyButtonToolTip = "Copy values from another scene/device";

    /**
     * One column for one control component of the selected device: a clickable display label, the
     * control name, a copy button with a status icon, and one labelled byte field per control
     * dimension. m_Values is the working copy the user edits and is written to the scene only by
     * save. m_ValuesChanged reports unsaved edits back to the owning panel. m_SyncObject guards
     * the value and field lists.
     */
    static public class ValuesPanel extends JPanel implements ValueSelectionInterface, PropertyChangeListener
    {
        /**
         * Fixed 32 by 32 preferred size of the display label at the top of the column; the copy
         * button and status label use the same size.
         */
        public static Dimension s_DisplayLabelDimension = new Dimension(32, 32);
        public static Border s_Border = new LineBorder(Color.BLACK, 1);

        /**
         * Owning panel: it receives copy-mode toggles, chooses label lists for the display, and is
         * told when the changed flag flips so it can update save and cancel.
         */
        private DMXTrackingSceneEditPanel m_DMXTrackingSceneEditPanel;
        private DMXControlComponent m_DMXControlComponent;
        /**
         * Dimension passed most recently to setValue(ControlDimension, double); the no-argument
         * refreshValuesSet turns it into the changed index handed to the control component.
         */
        private ControlObject.ControlDimension m_LastSetControlDimension;
        private DMXControlDisplayLabel m_DMXControlDisplayLabel;
        private JLabel m_CopyLabel;
        private JButton jButton_Copy;
        private JLabel m_JLabel_DMXControlName;
        private JPanel m_JPanel_TextFields;
        /**
         * Parallel lists: index i of each holds the name label and byte field for dimension i.
         * refreshGUI only appends to them and hides surplus rows, and only close empties them.
         */
        private ArrayList<JLabel> m_JTextFieldLabels;
        private ArrayList<JTextFieldBytePanel> m_JTextFieldBytePanels;
        /**
         * One value per control dimension, counted over all control objects of the component in
         * the order setDMXControlComponent walks them; index i matches display-label dimension i
         * and text field i.
         */
        private ArrayList<Double> m_Values;
        private DMXScene m_DMXScene;
        private DMXDevice m_DMXDevice;
        /**
         * True from the first edit until refreshDMXSceneDMXDevice reloads the values from the
         * scene, which happens on save, cancel and every reassignment.
         */
        private boolean m_ValuesChanged;
        private boolean m_CopyModeOn;
        /**
         * Lock for m_Values, the field lists and the component reference. The scene, device,
         * component and label are read into locals before it is taken, so null checks and use see
         * the same objects.
         */
        private final Object m_SyncObject = new Object();

        public ValuesPanel(DMXTrackingSceneEditPanel p_DMXTrackingSceneEditPanel)
        {
            // The lists must exist before anything can call refreshGUI. The owner is stored before
            // the widgets are built because the copy button's listener forwards to it.
            initMembers();
            m_DMXTrackingSceneEditPanel = p_DMXTrackingSceneEditPanel;
            initComponents();
            initComponentsFurther();
        }

        private void initMembers()
        {
            m_JTextFieldLabels = new ArrayList<JLabel>();
            m_JTextFieldBytePanels = new ArrayList<JTextFieldBytePanel>();
            m_Values = new ArrayList<Double>();
            m_ValuesChanged = false;
            m_CopyModeOn = false;
        }

        private void initComponents()
        {
            setBackground(Color.BLACK);
            setLayout(new GridBagLayout());
            this.setBorder(s_Border);

            // Grid rows: 0 holds the display label across both columns, 1 the control name, 2 the
            // copy button and its status label side by side, and 3 the text-field panel, which
            // takes all spare height.
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.gridwidth = 2;
            o_GridBagConstraints.anchor = GridBagConstraints.NORTH;
            m_DMXControlDisplayLabel = new DMXControlDisplayLabel();
            m_DMXControlDisplayLabel.setBorder(new LineBorder(Color.GRAY, 1));
            // The constructor has not assigned a component yet, so this passes null; the label is
            // filled later through refreshDisplay_Foreign.
            m_DMXControlDisplayLabel.setDMXControlComponent(m_DMXControlComponent);
            m_DMXControlDisplayLabel.setPreferredSize(s_DisplayLabelDimension);
            this.add(m_DMXControlDisplayLabel, o_GridBagConstraints);

            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 1;
            o_GridBagConstraints.gridwidth = 2;
            m_JLabel_DMXControlName = new JLabel();
            m_JLabel_DMXControlName.setForeground(Color.WHITE);
            this.add(m_JLabel_DMXControlName, o_GridBagConstraints);

            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 2;
            o_GridBagConstraints.weightx = 1;
            jButton_Copy = new JButton();
            jButton_Copy.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Copy.png")));
            jButton_Copy.setToolTipText(s_CopyButtonToolTip);
            jButton_Copy.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            jButton_Copy.setContentAreaFilled(false);
            jButton_Copy.setMargin(new Insets(-1, -1, -1, -1));
            jButton_Copy.setMaximumSize(new Dimension(32, 32));
            jButton_Copy.setMinimumSize(new Dimension(32, 32));
            jButton_Copy.setPreferredSize(new Dimension(32, 32));
            jButton_Copy.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
            // The button does not change state itself; it asks the owner to toggle copy mode for
            // this column's control.
            jButton_Copy.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    jButton_CopyActionPerformed(evt);
                }
            });
            this.add(jButton_Copy, o_GridBagConstraints);
            jButton_Copy.setComponentPopupMenu(PopUpToolTip.getSelfReference());

            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 1;
            o_GridBagConstraints.gridy = 2;
            o_GridBagConstraints.weightx = 1;
            o_GridBagConstraints.anchor = GridBagConstraints.WEST;
            m_CopyLabel = new JLabel();
            m_CopyLabel.setMaximumSize(new Dimension(32, 32));
            m_CopyLabel.setMinimumSize(new Dimension(32, 32));
            m_CopyLabel.setPreferredSize(new Dimension(32, 32));
            this.add(m_CopyLabel, o_GridBagConstraints);
            // Hidden until setCopyFlag gives it an icon for flags 1 to 3.
            m_CopyLabel.setVisible(false);

            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 3;
            o_GridBagConstraints.gridwidth = 2;
            o_GridBagConstraints.weighty = 1;
            o_GridBagConstraints.fill = GridBagConstraints.VERTICAL;
            m_JPanel_TextFields = new JPanel();
            m_JPanel_TextFields.setBackground(Color.BLACK);
            m_JPanel_TextFields.setLayout(new GridBagLayout());
            this.add(m_JPanel_TextFields, o_GridBagConstraints);
        }

        private void initComponentsFurther()
        {
            // A click on the display label opens the component's value selection at the screen
            // position of the mouse, with this panel as the ValueSelectionInterface; a pick comes
            // back through setValuesSelected.
            m_DMXControlDisplayLabel.addMouseListener(new MouseAdapter()
            {

                @Override
                public void mouseClicked(MouseEvent e)
                {
                    showValueSelection(e.getXOnScreen(), e.getYOnScreen());
                }
            });
        }

        /**
         * Releases the column: the display label is closed first, then the field rows are walked
         * from the last index down, with this panel removed as property listener from each field.
         * After that both row lists are emptied and the component reference dropped, so a later
         * refreshGUI takes the hidden path.
         */
        public void close()
        {
            synchronized (m_SyncObject)
            {
                if (m_DMXControlDisplayLabel != null)
                {
                    m_DMXControlDisplayLabel.close();
                }
                for (int intTextField = m_JTextFieldBytePanels.size() - 1; intTextField >= 0; intTextField--)
                {
                    JTextFieldBytePanel o_JTextFieldBytePanel = m_JTextFieldBytePanels.get(intTextField);
                    JLabel o_JLabel = m_JTextFieldLabels.get(intTextField);
                    this.remove(o_JTextFieldBytePanel);
                    this.remove(o_JLabel);
                    o_JTextFieldBytePanel.removePropertyChangeListener(this);
                }
                m_JTextFieldBytePanels.clear();
                m_JTextFieldLabels.clear();
                if (m_DMXControlComponent != null)
                {
                    m_DMXControlComponent = null;
                }
            }
        }

        /**
         * Writes the working values into the scene. For each display-label dimension it finds the
         * component's link to the device. It then looks up the device's values in the scene by
         * device ID and the sector values by the link's sector index. Each byte of the matching
         * field goes to the device-internal channel for that byte. For example, a link with byte
         * resolution 2 writes field bytes 0 and 1 to channels getDeviceInternalChannel(0) and (1).
         * Any null along the chain skips only that dimension.
         */
        public void save()
        {
            DMXScene o_DMXScene = m_DMXScene;
            DMXDevice o_DMXDevice = m_DMXDevice;
            DMXControlComponent o_DMXControlComponent = m_DMXControlComponent;
            DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DMXControlDisplayLabel;
            if (o_DMXScene == null)
            {
                return;
            }
            if (o_DMXDevice == null)
            {
                return;
            }
            if (o_DMXControlComponent == null)
            {
                return;
            }
            if (o_DMXControlDisplayLabel == null)
            {
                return;
            }
            // The scene is changed under this panel's lock only; the reload that follows runs
            // after the lock is released.
            synchronized (m_SyncObject)
            {
                for (int intDimension = 0; intDimension < o_DMXControlDisplayLabel.getControlDimensionsCount(); intDimension++)
                {
                    ControlObject.ControlDimension o_ControlDimension = o_DMXControlDisplayLabel.getControlDimension(intDimension);
                    if (o_ControlDimension != null)
                    {
                        DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_DMXControlComponent.findDeviceControlLink(o_DMXDevice, o_ControlDimension);
                        if (o_DeviceControlLink != null)
                        {
                            DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXScene.getDMXSceneValueContainer();
                            if (o_DMXSceneValueContainer != null)
                            {
                                DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
                                if (o_DMXSceneDeviceValues != null)
                                {
                                    DMXScene.DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = o_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues(o_DeviceControlLink.getDMXDeviceSectorIndex());
                                    if (o_DMXSceneDeviceSectorValues != null)
                                    {
                                        JTextFieldBytePanel o_JTextFieldBytePanel = getJTextFieldBytePanel(intDimension);
                                        if (o_JTextFieldBytePanel != null)
                                        {
                                            // The field's byte split, not m_Values, is what
                                            // reaches the scene, so the field must already show
                                            // the edited value; refreshGUI keeps it in step.
                                            for (int intByte = 0; intByte < o_DeviceControlLink.getByteResolution(); intByte++)
                                            {
                                                o_DMXSceneDeviceSectorValues.setDeviceValue(o_DeviceControlLink.getDeviceInternalChannel(intByte), o_JTextFieldBytePanel.getValue(intByte));
                                            }
                                            if (o_DMXControlComponent instanceof DMXControl_GridPanTilt)
                                            {
                                                // Pan/Tilt handling special: Virtual point has to be recalculated
                                                o_DMXSceneDeviceValues.setPanTilt_VirtualPointFromAngles();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reloading right after writing makes the panel show what the scene now holds and
            // clears the changed flag, which lets the owner disable save and cancel.
            refreshDMXSceneDMXDevice();
        }

        /**
         * Reloads the working values from the scene. refreshDisplay_Foreign fills the display
         * label from the device and scene, then each label value is copied into m_Values. The loop
         * is bounded by both the label's dimension count and the list size, so neither list is
         * overrun. When nothing is assigned, only the reset steps at the end run, and refreshGUI
         * then hides the column. Cancel relies on this method to discard edits.
         */
        private void refreshDMXSceneDMXDevice()
        {
            DMXScene o_DMXScene = m_DMXScene;
            DMXDevice o_DMXDevice = m_DMXDevice;
            DMXControlComponent o_DMXControlComponent = m_DMXControlComponent;
            DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DMXControlDisplayLabel;
            if (o_DMXScene != null)
            {
                if (o_DMXDevice != null)
                {
                    if (o_DMXControlComponent != null)
                    {
                        if (o_DMXControlDisplayLabel != null)
                        {
                            synchronized (m_SyncObject)
                            {
                                o_DMXControlComponent.refreshDisplay_Foreign(o_DMXControlDisplayLabel, o_DMXDevice, o_DMXScene);
                                for (int intDimension = 0; intDimension < o_DMXControlDisplayLabel.getControlDimensionsCount() && intDimension < m_Values.size(); intDimension++)
                                {
                                    m_Values.set(intDimension, o_DMXControlDisplayLabel.getValue(intDimension));
                                }
                            }
                        }
                    }
                }
            }
            // Any reload hides the copy-status icon and clears the changed flag; clearing the flag
            // notifies the owner only if it was set.
            setCopyFlag(0);
            setValuesChanged(false);
            refreshGUI();
        }

        /**
         * Uses the dimension last written by setValue(ControlDimension, double) as the changed
         * index; indexOf yields -1 while there is no display label.
         */
        private void refreshValuesSet()
        {
            refreshValuesSet(indexOf(m_LastSetControlDimension));
        }

        /**
         * Pushes the working values into the display label through the component. The component
         * also receives the label list chosen for the label's first dimension and the index that
         * changed. Every label value is then read back into m_Values, so any value the component
         * adjusted becomes the new working value before the fields are refreshed.
         */
        private void refreshValuesSet(int p_ChangedIndex)
        {
            DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DMXControlDisplayLabel;
            DMXControlComponent o_DMXControlComponent = m_DMXControlComponent;
            if (o_DMXControlDisplayLabel != null)
            {
                if (o_DMXControlComponent != null)
                {
                    synchronized (m_SyncObject)
                    {
                        ControlLabelModel.ControlLabelList o_ControlLabelList = getControlLabelListSelected(o_DMXControlDisplayLabel.getControlDimension(0));
                        m_DMXControlComponent.refreshDisplay_Foreign(o_DMXControlDisplayLabel, o_ControlLabelList, m_Values, p_ChangedIndex);
                        for (int intDimension = 0; intDimension < o_DMXControlDisplayLabel.getControlDimensionsCount(); intDimension++)
                        {
                            m_Values.set(intDimension, o_DMXControlDisplayLabel.getValue(intDimension));
                        }
                    }
                }
            }
            refreshGUI();
        }

        /**
         * Brings the widgets in line with the component and m_Values. With no component, every
         * field is zeroed and hidden, and so are the display label, the name and the whole column.
         * With a component, the name is shown and one visible row is kept per value.
         */
        private void refreshGUI()
        {
            DMXControlComponent o_DMXControlComponent = m_DMXControlComponent;
            DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DMXControlDisplayLabel;
            if (o_DMXControlComponent == null)
            {
                for (int intTextField = 0; intTextField < m_JTextFieldBytePanels.size(); intTextField++)
                {
                    JTextFieldBytePanel o_JTextFieldBytePanel = m_JTextFieldBytePanels.get(intTextField);
                    o_JTextFieldBytePanel.setValue(0.0);
                    o_JTextFieldBytePanel.setVisible(false);
                }
                if (o_DMXControlDisplayLabel != null)
                {
                    o_DMXControlDisplayLabel.setVisible(false);
                }
                m_JLabel_DMXControlName.setVisible(false);
                setVisible(false);
            } else
            {
                m_JLabel_DMXControlName.setText(o_DMXControlComponent.getName());
                if (o_DMXControlDisplayLabel != null)
                {
                    // The loop runs to the larger of the value count and the row count, creating
                    // rows where values outnumber them. With 3 rows and 2 values, row 2 gets a
                    // null dimension and is hidden; with 2 rows and 4 values, rows 2 and 3 are
                    // created.
                    synchronized (m_SyncObject)
                    {
                        // text fields beyond the current dimension count are hidden
                        for (int intDimension = 0; intDimension < Math.max(m_Values.size(), m_JTextFieldBytePanels.size()); intDimension++)
                        {
                            // Only indices that have a value look up a dimension on the display
                            // label; a row past the value count gets null and takes the hiding
                            // branch.
                            ControlObject.ControlDimension o_ControlDimension = (intDimension < m_Values.size()) ? o_DMXControlDisplayLabel.getControlDimension(intDimension) : null;
                            if (intDimension >= m_JTextFieldBytePanels.size())
                            {
                                JTextFieldBytePanel o_JTextFieldBytePanel;
                                JLabel o_JTextFieldLabel;
                                // A new row puts the dimension name in column 0, right-aligned,
                                // and the byte field in column 1, stretching horizontally, both at
                                // grid row equal to the index. This panel listens to the field for
                                // valueChanged events.
                                o_JTextFieldBytePanel = new JTextFieldBytePanel();
                                m_JTextFieldBytePanels.add(o_JTextFieldBytePanel);
                                o_JTextFieldLabel = new JLabel();
                                o_JTextFieldLabel.setForeground(Color.WHITE);
                                m_JTextFieldLabels.add(o_JTextFieldLabel);

                                GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
                                o_GridBagConstraints.gridx = 0;
                                o_GridBagConstraints.gridy = intDimension;
                                o_GridBagConstraints.weightx = 0;
                                o_GridBagConstraints.anchor = GridBagConstraints.EAST;
                                o_GridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
                                m_JPanel_TextFields.add(o_JTextFieldLabel, o_GridBagConstraints);

                                o_GridBagConstraints = new GridBagConstraints();
                                o_GridBagConstraints.gridx = 1;
                                o_GridBagConstraints.gridy = intDimension;
                                o_GridBagConstraints.weightx = 1;
                                o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                                m_JPanel_TextFields.add(o_JTextFieldBytePanel, o_GridBagConstraints);

                                o_JTextFieldBytePanel.addPropertyChangeListener(this);
                            }
                            JTextFieldBytePanel o_JTextFieldBytePanel = m_JTextFieldBytePanels.get(intDimension);
                            JLabel o_JTextFieldLabel = m_JTextFieldLabels.get(intDimension);
                            // Visible rows take their range from the dimension's minimum and
                            // maximum, accept only integers, and show the working value. The
                            // dimension is stored as the field's value source, and propertyChange
                            // later checks for it.
                            if (o_ControlDimension != null)
                            {
                                o_JTextFieldLabel.setText(o_ControlDimension.getDimensionName());
                                o_JTextFieldLabel.setVisible(true);
                                o_JTextFieldBytePanel.setValueSourceObject(o_ControlDimension);
                                o_JTextFieldBytePanel.setLabelString(null);
                                o_JTextFieldBytePanel.setOnlyIntegerValues(true);
                                o_JTextFieldBytePanel.setValueRange(o_ControlDimension.getValueMinimum(), o_ControlDimension.getValueMaximum());
                                o_JTextFieldBytePanel.setVisible(true);
                                o_JTextFieldBytePanel.setValue(m_Values.get(intDimension));
                            } else
                            {
                                // A hidden row gets a null value source, so any event it raises is
                                // ignored by propertyChange.
                                o_JTextFieldLabel.setText("");
                                o_JTextFieldLabel.setVisible(false);
                                o_JTextFieldBytePanel.setValueSourceObject(null);
                                o_JTextFieldBytePanel.setLabelString(null);
                                o_JTextFieldBytePanel.setValue(0.0);
                                o_JTextFieldBytePanel.setVisible(false);
                            }
                        }
                    }
                    o_DMXControlDisplayLabel.setVisible(true);
                }

                m_JLabel_DMXControlName.setVisible(true);
                setVisible(true);
            }
        }

        /**
         * Uses the local flag only to pick the direction of the toggle. The owner then sets the
         * flag on every panel through refreshButtonCopyMode, so at most the destination panel ends
         * up marked.
         */
        public void jButton_CopyActionPerformed(ActionEvent evt)
        {
            if (!m_CopyModeOn)
            {
                m_DMXTrackingSceneEditPanel.setCopyModeOn(m_DMXControlComponent, true);
            } else
            {
                m_DMXTrackingSceneEditPanel.setCopyModeOn(m_DMXControlComponent, false);
            }
        }

        /**
         * Changes only the marker: a blue two-pixel border on the copy button while this column is
         * the copy destination, and no border otherwise.
         */
        public void setCopyModeOn(boolean p_CopyModeOn)
        {
            m_CopyModeOn = p_CopyModeOn;
            if (m_CopyModeOn)
            {
                jButton_Copy.setBorder(s_CopyBorder);
            } else
            {
                jButton_Copy.setBorder(null);
            }
        }

        /**
         * Returns null for a negative index or one past the current row count, so callers such as
         * save can skip a missing row.
         */
        public JTextFieldBytePanel getJTextFieldBytePanel(int p_Index)
        {
            if (p_Index < 0)
            {
                return null;
            }
            synchronized (m_SyncObject)
            {
                if (p_Index >= m_JTextFieldBytePanels.size())
                {
                    return null;
                }
                return m_JTextFieldBytePanels.get(p_Index);
            }
        }

        /**
         * Assigns scene, device and component together. m_Values is rebuilt with one 0.0 per
         * dimension: a component with two control objects of 2 and 1 dimensions gives three zeros.
         * A null component leaves the list empty and removes the tooltip. The closing reload
         * replaces the zeros with the scene's values and discards any unsaved edits in this
         * column.
         */
        public void setDMXControlComponent(DMXScene p_DMXScene, DMXDevice p_DMXDevice, DMXControlComponent p_DMXControlComponent)
        {
            synchronized (m_SyncObject)
            {
                m_DMXScene = p_DMXScene;
                m_DMXDevice = p_DMXDevice;
                m_DMXControlComponent = p_DMXControlComponent;
                if (m_DMXControlComponent == null)
                {
                    m_Values.clear();
                    jButton_Copy.setToolTipText(null);
                } else
                {
                    // one value per control dimension
                    m_Values.clear();
                    for (int intControl = 0; intControl < m_DMXControlComponent.getControlObjectCount(); intControl++)
                    {
                        ControlObject o_ControlObject = m_DMXControlComponent.getControlObject(intControl);
                        for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++)
                        {
                            m_Values.add(0.0);
                        }
                    }
                    jButton_Copy.setToolTipText(s_CopyButtonToolTip);
                }
            }
            refreshDMXSceneDMXDevice();
        }

        public DMXControlComponent getDMXControlComponent()
        {
            return m_DMXControlComponent;
        }

        /**
         * Position of the given field in the row list, or -1 for null or a field this panel did
         * not create.
         */
        public int indexOf(JTextFieldBytePanel p_JTextFieldBytePanel)
        {
            synchronized (m_SyncObject)
            {
                if (p_JTextFieldBytePanel == null)
                {
                    return -1;
                }
                return m_JTextFieldBytePanels.indexOf(p_JTextFieldBytePanel);
            }
        }

        /**
         * Handles only "valueChanged" from this panel's own fields whose value source is a
         * ControlDimension, which refreshGUI sets on visible rows only. The field's value is
         * stored at the field's index and the copy icon is hidden. refreshValuesSet then runs with
         * that index, so the component can adjust dependent dimensions and all fields are redrawn.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            if (evt.getSource() instanceof JTextFieldBytePanel)
            {
                JTextFieldBytePanel o_JTextFieldBytePanel = (JTextFieldBytePanel) evt.getSource();
                if ("valueChanged".equals(evt.getPropertyName()))
                {
                    if (o_JTextFieldBytePanel.getValueSourceObject() instanceof ControlObject.ControlDimension)
                    {
                        ControlObject.ControlDimension o_ControlDimension = (ControlObject.ControlDimension) o_JTextFieldBytePanel.getValueSourceObject();
                        // Indices outside the working list are dropped; this can happen while a
                        // reassignment has shrunk m_Values but the surplus rows are still listed.
                        int intIndex = indexOf(o_JTextFieldBytePanel);
                        if (intIndex < 0)
                        {
                            return;
                        }
                        if (intIndex >= m_Values.size())
                        {
                            return;
                        }
                        setValue(intIndex, o_JTextFieldBytePanel.getValue());
                        setCopyFlag(0);
                        refreshValuesSet(intIndex);
                    }
                }
            }
        }

        /**
         * Callback from the component's value selection. Values are taken by position, up to the
         * smaller of the given list size and the label's dimension count; a null list is ignored.
         * The changed flag is set even when every value was already equal, then the copy icon is
         * hidden and the display is refreshed with index 0 as the changed one.
         */
        @Override
        public void setValuesSelected(ArrayList<Double> p_Values, ArrayList<ControlObject.ControlDimension> p_ControlDimensions)
        {
            if (p_Values == null)
            {
                return;
            }
            DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DMXControlDisplayLabel;
            if (o_DMXControlDisplayLabel != null)
            {
                synchronized (m_SyncObject)
                {
                    for (int intValue = 0; intValue < p_Values.size() && intValue < m_DMXControlDisplayLabel.getControlDimensionsCount(); intValue++)
                    {
                        setValue(intValue, p_Values.get(intValue));
                    }
                }
            }
            setValuesChanged(true);
            setCopyFlag(0);
            refreshValuesSet(0);
        }

        /**
         * Returns the working list itself, so the caller sees later edits and any change it makes
         * goes straight into this panel's values.
         */
        @Override
        public ArrayList<Double> getValues()
        {
            return m_Values;
        }

        /**
         * Maps the dimension to its index through the display label. Returns 0 when there is no
         * label, when the dimension is not found, or when the index is past the working list;
         * callers cannot tell these cases from a stored 0.
         */
        public double getValue(ControlObject.ControlDimension p_ControlDimension)
        {
            DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DMXControlDisplayLabel;
            if (o_DMXControlDisplayLabel == null)
            {
                return 0;
            }
            synchronized (m_SyncObject)
            {
                int intIndex = o_DMXControlDisplayLabel.getIndexOf(p_ControlDimension);
                if (intIndex < 0)
                {
                    return 0;
                }
                if (intIndex >= m_Values.size())
                {
                    return 0;
                }
                return m_Values.get(intIndex);
            }
        }

        /**
         * Rejects a negative value or one above the dimension's maximum with false, before any
         * lookup; with maximum 255, a value of 300 returns false and nothing is stored. Once the
         * index is valid, the dimension is recorded as last set even if its value does not change.
         * The flag is raised only when the stored value actually differs.
         */
        public boolean setValue(ControlObject.ControlDimension p_ControlDimension, double p_Value)
        {
            if (p_Value < 0)
            {
                return false;
            }
            if (p_Value > p_ControlDimension.getValueMaximum())
            {
                return false;
            }
            DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DMXControlDisplayLabel;
            if (o_DMXControlDisplayLabel == null)
            {
                return false;
            }
            // The index is looked up before the lock is taken; the range checks inside the lock
            // still hold against the current list size.
            int intIndex = o_DMXControlDisplayLabel.getIndexOf(p_ControlDimension);
            synchronized (m_SyncObject)
            {
                if (intIndex < 0)
                {
                    return false;
                }
                if (intIndex >= m_Values.size())
                {
                    return false;
                }
                m_LastSetControlDimension = p_ControlDimension;

                if (m_Values.get(intIndex) != p_Value)
                {
                    m_Values.set(intIndex, p_Value);
                    setValuesChanged(true);
                }
            }
            return true;
        }

        /**
         * Positional variant with no range check against the dimension: only the index bounds are
         * tested, and the changed flag is raised only on a real difference.
         */
        public boolean setValue(int p_Index, double p_Value)
        {
            synchronized (m_SyncObject)
            {
                if (p_Index < 0)
                {
                    return false;
                }
                if (p_Index >= m_Values.size())
                {
                    return false;
                }
                if (m_Values.get(p_Index) != p_Value)
                {
                    m_Values.set(p_Index, p_Value);
                    setValuesChanged(true);
                }
            }
            return true;
        }

        /**
         * Flag 0 hides the status icon, and 1, 2 and 3 show the ok, uncertain and failure icons.
         * Any other number leaves the label as it was.
         */
        public void setCopyFlag(int p_CopyFlag)
        {
            switch (p_CopyFlag)
            {
                case 0:
                    m_CopyLabel.setIcon(null);
                    m_CopyLabel.setVisible(false);
                    break;
                case 1:
                    m_CopyLabel.setIcon(s_IconCopyOk);
                    m_CopyLabel.setVisible(true);
                    break;
                case 2:
                    m_CopyLabel.setIcon(s_IconCopyUncertain);
                    m_CopyLabel.setVisible(true);
                    break;
                case 3:
                    m_CopyLabel.setIcon(s_IconCopyFailure);
                    m_CopyLabel.setVisible(true);
                    break;
            }
        }

        /**
         * Index of the dimension within the display label, or -1 while there is no label.
         */
        public int indexOf(ControlObject.ControlDimension p_ControlDimension)
        {
            synchronized (m_SyncObject)
            {
                if (m_DMXControlDisplayLabel == null)
                {
                    return -1;
                }
                return m_DMXControlDisplayLabel.getIndexOf(p_ControlDimension);
            }
        }

        /**
         * Notifies the owner only on a real transition, so repeated edits do not make it re-scan
         * every panel each time.
         */
        private void setValuesChanged(boolean p_ValuesChanged)
        {
            if (m_ValuesChanged == p_ValuesChanged)
            {
                return;
            }
            m_ValuesChanged = p_ValuesChanged;
            m_DMXTrackingSceneEditPanel.refreshButtonSaveCancel();
        }

        public boolean getValuesChanged()
        {
            return m_ValuesChanged;
        }

        /**
         * Label-list choice goes through the owner because a list's conditions may refer to values
         * held by other columns.
         */
        @Override
        public ControlLabelModel.ControlLabelList getControlLabelListSelected(ControlObject.ControlDimension p_ControlDimension)
        {
            return m_DMXTrackingSceneEditPanel.findControlLabelList(p_ControlDimension);
        }

        /**
         * Opens the component's value picker at the given screen position; nothing happens while
         * no component is assigned.
         */
        public void showValueSelection(int p_XOnScreen, int p_YOnScreen)
        {
            synchronized (m_SyncObject)
            {
                if (m_DMXControlComponent != null)
                {
                    m_DMXControlComponent.showValueSelection(this, p_XOnScreen, p_YOnScreen);
                }
            }
        }
    }

    /**
     * Blue two-pixel marker used both on the outer copy button and on the copy button of the
     * destination column.
     */
    private static final Border s_CopyBorder = new LineBorder(Color.BLUE, 2);
    private DMXScene m_DMXScene;
    private DMXDevice m_DMXDevice;
    /**
     * Panel i shows control component i of the device after refresh. Panels beyond the device's
     * control count are kept empty and hidden for reuse, never removed.
     */
    private ArrayList<ValuesPanel> m_ValuesPanels;
    private ArrayList<SelectionSourceInterface> m_SelectionSourceInterfaces;
    /**
     * Copy-mode state: on with a null destination means the whole device receives the copy (outer
     * button), and on with a destination means only that control does.
     */
    private boolean m_CopyModeOn;
    private DMXControlComponent m_CopyDestination;
    /**
     * Lock for the panel list and the listener list, and for the scene and device references in
     * setSelected.
     */
    private final Object m_SycObject = new Object();

    /** Creates new form DMXTrackingSceneEditPanel */
    public DMXTrackingSceneEditPanel()
    {
        // Widgets must exist before initComponentsFurther, because it configures them and calls
        // refresh; the language listener is removed again in close.
        initMembers();
        initComponents();
        LiveLanguage.addLanguageListener(this, null);
        initComponentsFurther();
    }

    private void initMembers()
    {
        m_DMXScene = null;
        m_DMXDevice = null;
        m_ValuesPanels = new ArrayList<ValuesPanel>();
        m_SelectionSourceInterfaces = new ArrayList<SelectionSourceInterface>();
        m_CopyModeOn = false;
    }

    private void initComponentsFurther()
    {
        // --- Dark background for scrollpanel ---
        jScrollPane1.getViewport().setBackground(Color.BLACK);

        // The label is used only as an image holder, so its design-time text is cleared.
        jLabel_DMXDeviceIcon.setText("");
        jLabel_DMXDeviceIcon.setBackgroundStyle(3);

        // setComponentPopupMenu of child, in order to assign the tool tip ---
        jButton_Save.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        // The shared tooltip popup is attached to every button and detached from each again in
        // close.
        jButton_Cancel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Copy.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ShowInTimeline.setComponentPopupMenu(PopUpToolTip.getSelfReference());

        // With no scene or device selected yet, refresh empties all columns and disables save,
        // cancel and copy.
        refresh();
    }

    /**
     * Must run before the panel is discarded so the scene, device and language system stop calling
     * it. It detaches the tooltip popups and unregisters from the scene and device, then drops the
     * copy listeners and closes and forgets every column.
     */
    public void close()
    {
        // close listeners ---
        LiveLanguage.removeLanguageListener(this);
        jButton_Save.setComponentPopupMenu(null);
        jButton_Cancel.setComponentPopupMenu(null);
        jButton_Copy.setComponentPopupMenu(null);
        jButton_ShowInTimeline.setComponentPopupMenu(null);
        if (m_DMXScene != null)
        {
            m_DMXScene.removePropertyChangeListener(this);
        }
        if (m_DMXDevice != null)
        {
            m_DMXDevice.removePropertyChangeListener(this);
        }
        // clear elements ---
        synchronized (m_SycObject)
        {
            m_SelectionSourceInterfaces.clear();

            for (int intPanel = 0; intPanel < m_ValuesPanels.size(); intPanel++)
            {
                ValuesPanel o_ValuesPanel = m_ValuesPanels.get(intPanel);
                o_ValuesPanel.close();
            }
            m_ValuesPanels.clear();
        }
        LiveLanguage.removeLanguageListener(this);
    }

    /**
     * Updates the header from the current device and scene. Only when both are set does it
     * reassign columns: existing panels are reused, new ones are appended at grid column equal to
     * their index, and surplus ones are emptied and hidden. For example, a device with 3 controls
     * and 5 existing panels reassigns panels 0 to 2 and empties 3 and 4. Otherwise every column is
     * emptied and save, cancel and copy are disabled.
     */
    public void refresh()
    {
        DMXDevice o_DMXDevice = m_DMXDevice;
        DMXScene o_DMXScene = m_DMXScene;
        // Without a device, the icon and name are cleared but keep their visibility.
        if (o_DMXDevice != null)
        {
            jLabel_DMXDeviceIcon.setBackgroundImage(o_DMXDevice.getDeviceImage());
            jLabel_DMXDeviceIcon.setBackgroundOpaque(true);
            jLabel_DMXDeviceName.setText(o_DMXDevice.getName());
            jLabel_DMXDeviceIcon.setVisible(true);
            jLabel_DMXDeviceName.setVisible(true);
        } else
        {
            jLabel_DMXDeviceIcon.setBackgroundImage(null);
            jLabel_DMXDeviceIcon.setBackgroundOpaque(false);
            jLabel_DMXDeviceName.setText("");
        }
        // The timeline button is usable only while a scene is selected, because its action
        // searches for that scene's ID.
        if (o_DMXScene != null)
        {
            jLabel_DMXScene.setIcon(DMXScene.s_Icon);
            jLabel_DMXScene.setText(o_DMXScene.getName());
            jLabel_DMXScene.setVisible(true);
            jButton_ShowInTimeline.setEnabled(true);
        } else
        {
            jLabel_DMXScene.setIcon(null);
            jLabel_DMXScene.setText("");
            jButton_ShowInTimeline.setEnabled(false);
        }
        if (o_DMXScene != null && o_DMXDevice != null)
        {
            if (o_DMXScene != null && o_DMXDevice != null)
            {
                jButton_Copy.setEnabled(true);
            }
            synchronized (m_SycObject)
            {
                int intDMXControl;
                for (intDMXControl = 0; intDMXControl < o_DMXDevice.getDMXControlComponentCount(); intDMXControl++)
                {
                    DMXControlComponent o_DMXControlComponent = o_DMXDevice.getDMXControlComponent(intDMXControl);
                    if (intDMXControl >= m_ValuesPanels.size())
                    {
                        // --- new ValuePanel ---
                        ValuesPanel o_ValuesPanel = new ValuesPanel(this);
                        m_ValuesPanels.add(o_ValuesPanel);

                        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
                        o_GridBagConstraints.gridx = intDMXControl;
                        o_GridBagConstraints.gridy = 0;
                        o_GridBagConstraints.weighty = 1;
                        o_GridBagConstraints.fill = GridBagConstraints.VERTICAL;
                        jPanel_SceneDeviceValues.add(o_ValuesPanel, o_GridBagConstraints);
                    }
                    ValuesPanel o_ValuesPanel = m_ValuesPanels.get(intDMXControl);
                    // Each reassignment reloads the column from the scene, so any refresh discards
                    // edits that were not saved.
                    o_ValuesPanel.setDMXControlComponent(o_DMXScene, o_DMXDevice, o_DMXControlComponent);
                    o_ValuesPanel.setVisible(true);
                }
                // intDMXControl keeps its end value from the loop above, so this loop starts at
                // the first panel with no control to show.
                for (int intValuesPanel = intDMXControl; intValuesPanel < m_ValuesPanels.size(); intValuesPanel++)
                {
                    ValuesPanel o_ValuesPanel = m_ValuesPanels.get(intValuesPanel);
                    o_ValuesPanel.setDMXControlComponent(null, null, null);
                    o_ValuesPanel.setVisible(false);
                }
            }
        } else
        {
            clearAllValuesPanels();
            jButton_Save.setEnabled(false);
            jButton_Cancel.setEnabled(false);
            jButton_Copy.setEnabled(false);
        }
    }

    /**
     * Directly enables/disables the buttons save/cancel.
     */
    public void setButtonsSaveCancelEnabled(boolean p_Enabled)
    {
        // Called by refreshButtonSaveCancel with the result of its scan; save and cancel are
        // always set together.
        jButton_Save.setEnabled(p_Enabled);
        jButton_Cancel.setEnabled(p_Enabled);
    }

    /**
     * Rebuilds the copy markers from the shared state. Every column marker and the outer border
     * are cleared first. Then at most one is set: the outer button's border for a whole-device
     * copy, or the column whose control type ID matches the destination.
     */
    public void refreshButtonCopyMode()
    {
        // --- iterate all value panels ---
        ValuesPanel o_ValuesPanel = null;
        synchronized (m_SycObject)
        {
            for (int intValuesPanel = 0; intValuesPanel < m_ValuesPanels.size(); intValuesPanel++)
            {
                o_ValuesPanel = m_ValuesPanels.get(intValuesPanel);
                o_ValuesPanel.setCopyModeOn(false);
            }

            jButton_Copy.setBorder(null);
            jButton_Copy.setBorderPainted(false);
            if (m_CopyModeOn)
            {
                if (m_CopyDestination == null)
                {
                    jButton_Copy.setBorder(s_CopyBorder);
                    jButton_Copy.setBorderPainted(true);
                } else
                {
                    // Matching is by control type ID, so with two controls of the same type the
                    // first column of that type is marked.
                    o_ValuesPanel = getValuesPanel(m_CopyDestination.getDMXControlType().getID());
                    if (o_ValuesPanel != null)
                    {
                        o_ValuesPanel.setCopyModeOn(true);
                    }
                }
            }
        }
    }

    /**
     * Ignores null and instances already registered, so each listener gets one call per change.
     */
    public void addSelectionSourceInterface(SelectionSourceInterface p_SelectionSourceInterface)
    {
        if (p_SelectionSourceInterface == null)
        {
            return;
        }
        synchronized (m_SycObject)
        {
            if (m_SelectionSourceInterfaces.contains(p_SelectionSourceInterface))
            {
                return;
            }
            m_SelectionSourceInterfaces.add(p_SelectionSourceInterface);
        }
    }

    /**
     * Ignores null and instances that are not registered.
     */
    public void removeSelectionSourceInterface(SelectionSourceInterface p_SelectionSourceInterface)
    {
        if (p_SelectionSourceInterface == null)
        {
            return;
        }
        synchronized (m_SycObject)
        {
            if (!m_SelectionSourceInterfaces.contains(p_SelectionSourceInterface))
            {
                return;
            }
            m_SelectionSourceInterfaces.remove(p_SelectionSourceInterface);
        }
    }

    /**
     * Stores the state first, then tells every registered listener, then updates the button
     * markers. A ValuesPanel copy button and the outer copy button both end up here.
     */
    public void setCopyModeOn(DMXControlComponent p_DMXControlComponent_Dest, boolean p_CopyModeOn)
    {
        m_CopyModeOn = p_CopyModeOn;
        m_CopyDestination = p_DMXControlComponent_Dest;
        synchronized (m_SycObject)
        {
            for (int intInterface = 0; intInterface < m_SelectionSourceInterfaces.size(); intInterface++)
            {
                SelectionSourceInterface o_SelectionSourceInterface = m_SelectionSourceInterfaces.get(intInterface);
                o_SelectionSourceInterface.setCopyModeOn(p_DMXControlComponent_Dest, m_CopyModeOn);
            }
        }
        refreshButtonCopyMode();
    }

    /**
     * Finds the first column whose assigned control has the given type ID; empty columns are
     * skipped, and null is returned for a null ID or no match.
     */
    public ValuesPanel getValuesPanel(String p_ID)
    {
        if (p_ID == null)
        {
            return null;
        }
        DMXControlComponent o_DMXControlComponent;
        synchronized (m_SycObject)
        {
            for (int intPanel = 0; intPanel < m_ValuesPanels.size(); intPanel++)
            {
                ValuesPanel o_ValuesPanel = m_ValuesPanels.get(intPanel);
                o_DMXControlComponent = o_ValuesPanel.getDMXControlComponent();
                if (o_DMXControlComponent == null)
                {
                    // unused panel
                    continue;
                }
                if (p_ID.equals(o_DMXControlComponent.getDMXControlType().getID()))
                {
                    return o_ValuesPanel;
                }
            }
        }
        return null;
    }

    /**
     * Column at the given position, or null when the index is negative or past the list.
     */
    public ValuesPanel getValuesPanel(int p_Index)
    {
        synchronized (m_SycObject)
        {
            if (p_Index < 0 || p_Index >= m_ValuesPanels.size())
            {
                return null;
            }
            return m_ValuesPanels.get(p_Index);
        }
    }

    /**
     * Finds the label list of the given dimension. With several lists, the first list whose
     * condition matches the current value of the remote control is returned.
     */
    public ControlLabelModel.ControlLabelList findControlLabelList(ControlObject.ControlDimension p_ControlDimension)
    {
        if (p_ControlDimension == null)
        {
            return null;
        }
        ControlLabelModel o_ControlLabelModel = p_ControlDimension.getControlLabelModel();
        if (o_ControlLabelModel == null)
        {
            return null;
        }
        // Zero lists give null and a single list is used without checking its conditions; only
        // with two or more are the conditions tested.
        int intListCount = o_ControlLabelModel.getControlLabelListSize();
        ControlLabelModel.ControlLabelList o_ControlLabelList;
        switch (intListCount)
        {
            case 0:
                return null;
            case 1:
                return o_ControlLabelModel.getControlLabelList(0);
            default:
                // iterate through all defined lists, find first fitting condition... ---
                double doubleRemoteValue;
                ValuesPanel o_RemoteValuesPanel;
                ControlObject.ControlDimension o_ConditionRemoteControlDimension;
                ControlLabelModel.LabelListCondition o_LabelListCondition;
                // Lists are tried in order, and a list wins as soon as any one of its conditions
                // holds. A condition holds when the column found by its remote ID has a value for
                // the remote dimension between start and end, inclusive. With start 0 and end 127,
                // a remote value of 64 selects the list. A condition whose remote column is
                // missing is skipped, and a remote dimension the column does not know reads as 0.
                for (int intList = 0; intList < intListCount; intList++)
                {
                    o_ControlLabelList = o_ControlLabelModel.getControlLabelList(intList);
                    // check conditions ---
                    for (int intCondition = 0; intCondition < o_ControlLabelList.getLabelListConditionSize(); intCondition++)
                    {
                        o_LabelListCondition = o_ControlLabelList.getLabelListCondition(intCondition);
                        if (o_LabelListCondition != null)
                        {
                            // compare condition dimension and value ---
                            o_RemoteValuesPanel = getValuesPanel(o_LabelListCondition.getRemoteID());
                            if (o_RemoteValuesPanel != null)
                            {
                                o_ConditionRemoteControlDimension = o_LabelListCondition.getRemoteControlDimension();
                                doubleRemoteValue = o_RemoteValuesPanel.getValue(o_ConditionRemoteControlDimension);
                                if (doubleRemoteValue >= o_LabelListCondition.getRemoteValueStart() && doubleRemoteValue <= o_LabelListCondition.getRemoteValueEnd())
                                {
                                    return o_ControlLabelList;
                                }
                            }
                        }
                    }
                }
                // No list matched, so the method falls through to return null.
                break;
        }
        return null;
    }

    public void setSelected(DMXScene p_DMXScene, DMXDevice p_DMXDevice)
    {
        // Listeners move only for the reference that changed, and refresh runs only if at least
        // one changed, so passing the current pair again does nothing.
        boolean boolChanged = false;
        synchronized (m_SycObject)
        {
            if (m_DMXScene != p_DMXScene)
            {
                if (m_DMXScene != null)
                {
                    m_DMXScene.removePropertyChangeListener(this);
                }
                m_DMXScene = p_DMXScene;
                if (m_DMXScene != null)
                {
                    m_DMXScene.addPropertyChangeListener(this);
                }
                boolChanged = true;
            }
            if (m_DMXDevice != p_DMXDevice)
            {
                if (m_DMXDevice != null)
                {
                    m_DMXDevice.removePropertyChangeListener(this);
                }
                m_DMXDevice = p_DMXDevice;
                if (m_DMXDevice != null)
                {
                    m_DMXDevice.addPropertyChangeListener(this);
                }
                boolChanged = true;
            }
        }
        if (boolChanged)
        {
            refresh();
        }
    }

    /**
     * Returns the edited value of the given control dimension, or Integer.MIN_VALUE if there is
     * none.
     */
    @Override
    public double getValueCopyDMXScene(DMXDevice p_DMXDevice, DMXScene p_DMXScene, DMXControlComponent.DMXControlType p_DMXControlType, int p_ControlIndex, int p_DimensionIndex)
    {
        ValuesPanel o_ValuesPanel;
        if (p_DMXControlType == null)
        {
            return Integer.MIN_VALUE;
        }
        // The column is found by the control type's ID alone; Integer.MIN_VALUE signals that there
        // is no column to copy from or into.
        o_ValuesPanel = getValuesPanel(p_DMXControlType.getID());
        if (o_ValuesPanel == null)
        {
            return Integer.MIN_VALUE;
        }

        return o_ValuesPanel.getValue(p_DMXControlType.getControlType(p_ControlIndex).getControlDimensionType(p_DimensionIndex).getControlDimension());
    }

    /**
     * Writes the value into the matching column, then returns what the column now holds. A value
     * the column refuses, such as 300 on a dimension with maximum 255, leaves the old value in
     * place and that old value is returned. Integer.MIN_VALUE is returned when there is no type or
     * no matching column.
     */
    @Override
    public double setValueCopyDMXScene(double p_Value, DMXDevice p_DMXDevice, DMXScene p_DMXScene, DMXControlComponent.DMXControlType p_DMXControlType, int p_ControlIndex, int p_DimensionIndex)
    {
        ValuesPanel o_ValuesPanel;
        if (p_DMXControlType == null)
        {
            return Integer.MIN_VALUE;
        }
        o_ValuesPanel = getValuesPanel(p_DMXControlType.getID());
        if (o_ValuesPanel == null)
        {
            return Integer.MIN_VALUE;
        }
        o_ValuesPanel.setValue(p_DMXControlType.getControlType(p_ControlIndex).getControlDimensionType(p_DimensionIndex).getControlDimension(), p_Value);
        return o_ValuesPanel.getValue(p_DMXControlType.getControlType(p_ControlIndex).getControlDimensionType(p_DimensionIndex).getControlDimension());
    }

    @Override
    public void setCopyDMXSceneDone(int p_CopyFlag, DMXDevice p_DMXDevice, DMXScene p_DMXScene, DMXControlComponent p_DMXControlComponent)
    {
        // The copy result is shown as the status icon. The column is then redrawn with the
        // dimension written last as the changed index, so the copied values reach the display
        // label and fields. Save and cancel are updated afterwards.
        ValuesPanel o_ValuesPanel = getValuesPanel(p_DMXControlComponent.getDMXControlType().getID());
        o_ValuesPanel.setCopyFlag(p_CopyFlag);
        // --- refresh panel ---
        o_ValuesPanel.refreshValuesSet();

        refreshButtonSaveCancel();
    }

    /**
     * Starts a copy into the selected device and scene. It returns at once for a null source, for
     * no current selection, or when source and destination are the same pair. It collects the
     * control descriptions to copy, then lets DMXScene.copyFrom run the copy, with this panel
     * receiving the get, set and done callbacks.
     */
    public void copyFrom(DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source)
    {
        if (p_DMXDevice_Source == null)
        {
            return;
        }
        if (p_DMXScene_Source == null)
        {
            return;
        }
        DMXDevice o_DMXDevice = m_DMXDevice;
        DMXScene o_DMXScene = m_DMXScene;
        DMXControlComponent o_CopyDestination = m_CopyDestination;
        if (o_DMXDevice == null || o_DMXScene == null)
        {
            return;
        }

        if (o_DMXDevice == p_DMXDevice_Source && o_DMXScene == p_DMXScene_Source)
        {
            return;
        }
        // --- choose what controls are affected ---
        ArrayList<DMXControlDescription> o_DMXControlDescriptions = new ArrayList<DMXControlDescription>();

        // With no destination control set, every control of the device is included; otherwise only
        // the destination control is.
        DMXControlComponent o_DMXControlComponent_Dest;
        DMXControlDescription o_DMXControlDescription;
        if (o_CopyDestination == null)
        {
            // --- All controls of the device are affected (~ the global copy button was pressed) ---
            for (int intDMXControl = 0; intDMXControl < o_DMXDevice.getDMXControlComponentCount(); intDMXControl++)
            {
                // Several controls can share one description, so the check below lets each
                // description appear only once.
                o_DMXControlComponent_Dest = o_DMXDevice.getDMXControlComponent(intDMXControl);
                o_DMXControlDescription = o_DMXControlComponent_Dest.getDMXControlType().getDMXControlDescription();
                if (!o_DMXControlDescriptions.contains(o_DMXControlDescription))
                {
                    o_DMXControlDescriptions.add(o_DMXControlDescription);
                }
            }
        } else
        {
            // --- Only one control is affected (~ the copy button from one panel was pressed) ---
            o_DMXControlDescription = o_CopyDestination.getDMXControlType().getDMXControlDescription();
            // The single destination control's description is the only entry.
            o_DMXControlDescriptions.add(o_DMXControlDescription);
        }
        DMXScene.copyFrom(this, o_DMXDevice, o_DMXScene, p_DMXDevice_Source, p_DMXScene_Source, o_DMXControlDescriptions);
    }

    /**
     * Empties every column; each one hides itself through refreshGUI and keeps its rows for reuse.
     */
    public void clearAllValuesPanels()
    {
        synchronized (m_SycObject)
        {
            for (int intPanel = 0; intPanel < m_ValuesPanels.size(); intPanel++)
            {
                ValuesPanel o_ValuesPanel = m_ValuesPanels.get(intPanel);
                o_ValuesPanel.setDMXControlComponent(null, null, null);
            }
        }
    }

    /**
     * Builds the outer layout. Columns 0 and 1 hold, from row 0 down, the device icon, the device
     * name, the scene name, the timeline button, the copy button, and save and cancel side by side
     * in row 5. The scroll pane sits in column 2 across rows 0 to 4 and takes all spare width and
     * height.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        jLabel_DMXScene = new javax.swing.JLabel();
        jLabel_DMXDeviceName = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel_SceneDeviceValues = new javax.swing.JPanel();
        jLabel_DMXDeviceIcon = new ToolsGraphics.JLabelBackground();
        jButton_Save = new javax.swing.JButton();
        jButton_Cancel = new javax.swing.JButton();
        jButton_Copy = new javax.swing.JButton();
        jButton_ShowInTimeline = new javax.swing.JButton();

        setToolTipText("");
        setMinimumSize(new java.awt.Dimension(99, 100));
        setPreferredSize(new java.awt.Dimension(78, 150));
        setLayout(new java.awt.GridBagLayout());

        jLabel_DMXScene.setHorizontalAlignment(0);
        jLabel_DMXScene.setText("Scene");
        jLabel_DMXScene.setToolTipText("");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_DMXScene, gridBagConstraints);

        jLabel_DMXDeviceName.setHorizontalAlignment(0);
        jLabel_DMXDeviceName.setText("DeviceName");
        jLabel_DMXDeviceName.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 3, 3);
        add(jLabel_DMXDeviceName, gridBagConstraints);

        jScrollPane1.setBorder(null);

        jPanel_SceneDeviceValues.setToolTipText("");
        jPanel_SceneDeviceValues.setLayout(new java.awt.GridBagLayout());
        jScrollPane1.setViewportView(jPanel_SceneDeviceValues);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        jLabel_DMXDeviceIcon.setText("jLabelBackground1");
        jLabel_DMXDeviceIcon.setMaximumSize(new java.awt.Dimension(100, 100));
        jLabel_DMXDeviceIcon.setMinimumSize(new java.awt.Dimension(64, 64));
        jLabel_DMXDeviceIcon.setPreferredSize(new java.awt.Dimension(64, 64));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 1, 3);
        add(jLabel_DMXDeviceIcon, gridBagConstraints);

        jButton_Save.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_OK.png"))); // NOI18N
        jButton_Save.setToolTipText("Save the device type");
        jButton_Save.setContentAreaFilled(false);
        jButton_Save.setMargin(new java.awt.Insets(-1, -1, -1, -1));
        jButton_Save.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_Save.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_Save.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_Save.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Save.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton_SaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_Save, gridBagConstraints);

        jButton_Cancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Cancel.png"))); // NOI18N
        jButton_Cancel.setToolTipText("Cancel");
        jButton_Cancel.setContentAreaFilled(false);
        jButton_Cancel.setMargin(new java.awt.Insets(-1, -1, -1, -1));
        jButton_Cancel.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_Cancel.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_Cancel.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_Cancel.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Cancel.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton_CancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_Cancel, gridBagConstraints);

        jButton_Copy.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Copy.png"))); // NOI18N
        jButton_Copy.setToolTipText("copy all values from another scene/device");
        jButton_Copy.setContentAreaFilled(false);
        jButton_Copy.setMargin(new java.awt.Insets(-1, -1, -1, -1));
        jButton_Copy.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_Copy.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_Copy.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_Copy.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Copy.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton_CopyActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_Copy, gridBagConstraints);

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
        jButton_ShowInTimeline.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton_ShowInTimelineActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_ShowInTimeline, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Enables save and cancel when at least one column has unsaved edits; the scan stops at the
     * first column that has them.
     */
    public void refreshButtonSaveCancel()
    {
        ValuesPanel o_ValuesPanel;
        boolean boolValuesChanged = false;

        synchronized (m_SycObject)
        {
            for (int intValuesPanel = 0; intValuesPanel < m_ValuesPanels.size(); intValuesPanel++)
            {
                o_ValuesPanel = m_ValuesPanels.get(intValuesPanel);
                if (o_ValuesPanel.getValuesChanged())
                {
                    boolValuesChanged = true;
                    break;
                }
            }
        }
        if (boolValuesChanged)
        {
            setButtonsSaveCancelEnabled(true);
        } else
        {
            setButtonsSaveCancelEnabled(false);
        }
    }

    /**
     * Saves every column that has a control, up to the smaller of the device's control count and
     * the panel count, into the selected scene. Each save reloads its own column and clears its
     * flag. The scene then reports the outside change, and the button state is recomputed.
     */
    private void jButton_SaveActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_SaveActionPerformed
    {//GEN-HEADEREND:event_jButton_SaveActionPerformed
        if (m_DMXScene == null)
        {
            return;
        }
        if (m_DMXDevice == null)
        {
            return;
        }

        // Local copies keep the same scene and device in use for the whole save, even if the
        // fields change meanwhile.
        DMXDevice o_DMXDevice_Selected = m_DMXDevice;
        DMXScene o_DMXScene_Selected = m_DMXScene;
        synchronized (m_SycObject)
        {
            for (int intDMXControl = 0; intDMXControl < o_DMXDevice_Selected.getDMXControlComponentCount() && intDMXControl < m_ValuesPanels.size(); intDMXControl++)
            {
                ValuesPanel o_ValuesPanel = m_ValuesPanels.get(intDMXControl);
                if (o_ValuesPanel != null)
                {
                    o_ValuesPanel.save();
                }
            }
        }
        o_DMXScene_Selected.externalChanged();
        setSelected(o_DMXScene_Selected, o_DMXDevice_Selected);
        refreshButtonSaveCancel();
    }//GEN-LAST:event_jButton_SaveActionPerformed

    /**
     * Discards edits by reloading every column from the scene; each reload clears that column's
     * changed flag, so save and cancel end up disabled.
     */
    private void jButton_CancelActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_CancelActionPerformed
    {//GEN-HEADEREND:event_jButton_CancelActionPerformed
        synchronized (m_SycObject)
        {
            for (int intPanel = 0; intPanel < m_ValuesPanels.size(); intPanel++)
            {
                ValuesPanel o_ValuesPanel = m_ValuesPanels.get(intPanel);
                o_ValuesPanel.refreshDMXSceneDMXDevice();
            }
        }
        refreshButtonSaveCancel();
    }//GEN-LAST:event_jButton_CancelActionPerformed

    /**
     * If only one control was the copy destination, a click switches to whole-device copy instead
     * of turning copy off; otherwise the click toggles whole-device copy. For example, with column
     * copy active for one control, the click leaves mode on with a null destination.
     */
    private void jButton_CopyActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_CopyActionPerformed
    {//GEN-HEADEREND:event_jButton_CopyActionPerformed
        if (m_CopyDestination != null)
        {
            setCopyModeOn(null, true);
        } else if (!m_CopyModeOn)
        {
            setCopyModeOn(null, true);
        } else
        {
            setCopyModeOn(null, false);
        }

    }//GEN-LAST:event_jButton_CopyActionPerformed

    /**
     * Selects within the timeline all objects using the current selected scene.
     */
    private void jButton_ShowInTimelineActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_ShowInTimelineActionPerformed
    {//GEN-HEADEREND:event_jButton_ShowInTimelineActionPerformed
        // Clears the timeline selection first, then selects each object whose description source
        // string equals the scene ID, skipping scene bridges. The timeline is brought to the front
        // only when at least one object was selected.
        DMXScene o_DMXScene = m_DMXScene;
        if (o_DMXScene == null)
        {
            return;
        }
        LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
        if (o_LiveShowDMXVIP == null)
        {
            return;
        }
        o_LiveShowDMXVIP.clearSelectedObjects(true);
        LiveShowObjectInterface o_LiveShowObjectInterface;
        for (int intObject = 0; intObject < o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount(); intObject++)
        {
            o_LiveShowObjectInterface = o_LiveShowDMXVIP.getLiveShowObjectInterface(intObject);
            if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
            {
                // scene bridges are not selected
                continue;
            }
            if (o_DMXScene.getID().equals(o_LiveShowObjectInterface.getDescription().getSourceString()))
            {
                o_LiveShowDMXVIP.addSelectedObject(o_LiveShowObjectInterface);
            }
        }
        if (o_LiveShowDMXVIP.getSelectedObjectsCount() > 0)
        {
            o_LiveShowDMXVIP.toFront();
        }
    }//GEN-LAST:event_jButton_ShowInTimelineActionPerformed

    /**
     * Any event from the scene leads to a refresh. When the scene's source closes, its reference
     * is dropped first, so refresh treats it as unselected. Device events refresh too, except the
     * two property names returned early below. Each refresh reloads all columns and so discards
     * unsaved edits.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getSource() instanceof DMXScene)
        {
            if ("liveShowObject_SourceClose".equals(evt.getPropertyName()))
            {
                synchronized (m_SycObject)
                {
                    m_DMXScene = null;
                }
            }
            refresh();
        }
        if (evt.getSource() instanceof DMXDevice)
        {
            if ("dmxdeviceAdjustedSceneBridge".equals(evt.getPropertyName()))
            {
                return;
            }
            if ("dmxdeviceDimmerValue".equals(evt.getPropertyName()))
            {
                return;
            }
            refresh();
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton_Cancel;
    /**
     * Outer copy button: toggles whole-device copy and carries the blue marker when no single
     * control is the destination.
     */
    private javax.swing.JButton jButton_Copy;
    private javax.swing.JButton jButton_Save;
    private javax.swing.JButton jButton_ShowInTimeline;
    /**
     * Icon label whose background image is the device image, set in refresh.
     */
    private ToolsGraphics.JLabelBackground jLabel_DMXDeviceIcon;
    private javax.swing.JLabel jLabel_DMXDeviceName;
    private javax.swing.JLabel jLabel_DMXScene;
    /**
     * Panel inside the scroll pane holding the ValuesPanel columns, each at grid column equal to
     * its index.
     */
    private javax.swing.JPanel jPanel_SceneDeviceValues;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
