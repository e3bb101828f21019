/*
 * Builds a Swing strip of clickable icon labels that apply control functions and presets to the
 * DMX devices the panel holds. Five fixed labels sit in grid row 0, columns 0 to 4: the dimmer,
 * color and position presets, then defaults and null. After them comes one FunctionTypeLabel per
 * entry of the shared ControlFunctionType list, kept in step with that list through the
 * ListDataListener callbacks. Callers add, remove or change devices, and each such call runs
 * refreshDMXDevices, which enables the preset buttons and function labels that a listed device
 * supports. Two lock objects guard the device list and the label list with its map separately.
 */
package JalviDex;

import QuameZa.DMXValueSelection;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowControlModels.ControlFunctionModel.ControlFunctionType;

import SwingModelPackage.TableAndListModel.ListModel;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class DMXDeviceFunctionPanel
        extends JPanel
        implements ListDataListener
{
    /**
     * Orientation codes accepted by setOrientation; any other value leaves the current orientation
     * in place.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    
    // grid columns before the first function label are taken by the preset and device buttons
    public static final int BUTTON_OFFSET = DMXPresets.DMXPRESETSCOUNT + 2;
    
    /**
     * Decides whether refreshLabels lines the function labels along row 0 or down column 0; starts
     * horizontal.
     */
    private int m_Orientation;
    
    /**
     * Function labels in display order: the label at index i is laid out at grid position
     * BUTTON_OFFSET + i. It is read and changed under m_SyncFunctionTypeLabel together with the
     * map below.
     */
    private ArrayList<FunctionTypeLabel> m_FunctionTypeLabels;
    /**
     * Lookup from a function type to its label, used by removeControlFunctionType and re-keyed by
     * contentsChanged when a list entry changes.
     */
    private HashMap<ControlFunctionType, FunctionTypeLabel> m_HashMapFunctionTypeLabels;
    /**
     * Devices that clicks act on; addDMXDevice keeps out nulls and entries already contained.
     * Guarded by m_SyncDMXDevices.
     */
    private ArrayList<DMXDevice> m_DMXDevices;
    
    /**
     * One shared listener instance is attached to every function label, so
     * removeControlFunctionType can detach exactly that instance again.
     */
    private MouseAdapter m_MouseAdapter;
    
    /**
     * Guards m_DMXDevices only; handlers copy the list under it and work on the copy outside the
     * lock.
     */
    private final Object m_SyncDMXDevices = new Object();
    /**
     * Guards m_FunctionTypeLabels and m_HashMapFunctionTypeLabels.
     */
    private final Object m_SyncFunctionTypeLabel = new Object();
    
    private JLabel jButton_DeviceSetDefaults;
    private JLabel jButton_DeviceSetNull;
    private JLabel jButton_Presets_Color;
    private JLabel jButton_Presets_Dimmer;
    private JLabel jButton_Presets_Position;

    /**
     * initMembers must run first because initComponentsFurther inserts labels into the lists.
     * initComponents must run before it because it disables the preset labels and sets their popup
     * menus.
     */
    public DMXDeviceFunctionPanel()
    {
        initMembers();
        initComponents();
        initComponentsFurther();
        
        LiveLanguage.addLanguageListener(this, null);
    }
    
    private void initMembers()
    {
        m_FunctionTypeLabels = new ArrayList<>();
        m_HashMapFunctionTypeLabels = new HashMap<>();
        m_DMXDevices = new ArrayList<>();
        m_Orientation = ORIENTATION_HORIZONTAL;
    }
    
    /**
     * Creates the five fixed icon labels and places them in row 0: dimmer at column 0, color at 1,
     * position at 2, defaults at 3 and null at 4. Being JLabels, they react through mouse
     * listeners rather than action events.
     */
    private void initComponents()
    {
        jButton_DeviceSetDefaults = new JLabel();
        jButton_DeviceSetNull = new JLabel();
        jButton_Presets_Color = new JLabel();
        jButton_Presets_Position = new JLabel();
        jButton_Presets_Dimmer = new JLabel();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        jButton_DeviceSetDefaults.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Slider_DeviceDefaultValues.png"))); // NOI18N
        jButton_DeviceSetDefaults.setToolTipText("Set default channel values to all channels");
        jButton_DeviceSetDefaults.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jButton_DeviceSetDefaultsMouseClicked(evt);
            }
        });
        // Column 3 follows the three preset buttons in columns 0 to 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_DeviceSetDefaults, gridBagConstraints);

        jButton_DeviceSetNull.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Slider_DeviceNullValues.png"))); // NOI18N
        jButton_DeviceSetNull.setToolTipText("set 0 values to all channels");
        jButton_DeviceSetNull.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jButton_DeviceSetNullMouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_DeviceSetNull, gridBagConstraints);

        // Fixed 32x32 minimum, maximum and preferred sizes keep the icon cell from stretching or
        // shrinking with the layout.
        jButton_Presets_Color.setHorizontalAlignment(SwingConstants.CENTER);
        jButton_Presets_Color.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Color_RGB_CMY.png"))); // NOI18N
        jButton_Presets_Color.setToolTipText("call Prest Color");
        jButton_Presets_Color.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_Presets_Color.setIconTextGap(0);
        jButton_Presets_Color.setMaximumSize(new Dimension(32, 32));
        jButton_Presets_Color.setMinimumSize(new Dimension(32, 32));
        jButton_Presets_Color.setPreferredSize(new Dimension(32, 32));
        jButton_Presets_Color.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jButton_Presets_ColorMouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_Presets_Color, gridBagConstraints);

        jButton_Presets_Position.setHorizontalAlignment(SwingConstants.CENTER);
        jButton_Presets_Position.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/GridAdjuster_16.png"))); // NOI18N
        jButton_Presets_Position.setToolTipText("call Prest Position");
        jButton_Presets_Position.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_Presets_Position.setIconTextGap(0);
        jButton_Presets_Position.setMaximumSize(new Dimension(32, 32));
        jButton_Presets_Position.setMinimumSize(new Dimension(32, 32));
        jButton_Presets_Position.setPreferredSize(new Dimension(32, 32));
        jButton_Presets_Position.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jButton_Presets_PositionMouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_Presets_Position, gridBagConstraints);

        jButton_Presets_Dimmer.setHorizontalAlignment(SwingConstants.CENTER);
        jButton_Presets_Dimmer.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Slider_Small.png"))); // NOI18N
        jButton_Presets_Dimmer.setToolTipText("call Prest Dimmer");
        jButton_Presets_Dimmer.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_Presets_Dimmer.setIconTextGap(0);
        jButton_Presets_Dimmer.setMaximumSize(new Dimension(32, 32));
        jButton_Presets_Dimmer.setMinimumSize(new Dimension(32, 32));
        jButton_Presets_Dimmer.setPreferredSize(new Dimension(32, 32));
        jButton_Presets_Dimmer.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jButton_Presets_DimmerMouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_Presets_Dimmer, gridBagConstraints);
    }
    
    /**
     * Acts only on a left-button click on an enabled label, then applies the default control
     * function to every non-null device.
     */
    private void jButton_DeviceSetDefaultsMouseClicked(MouseEvent evt)
    {
        if (evt.getButton() != MouseEvent.BUTTON1) return;
        if (!jButton_DeviceSetDefaults.isEnabled()) return;
        
        // The list is copied under the lock and the calls run outside it. This keeps
        // callControlFunction from running while m_SyncDMXDevices is held, and stops a concurrent
        // add or remove from changing the list during the loop.
        ArrayList<DMXDevice> o_DMXDevices;
        synchronized (this.m_SyncDMXDevices)
        {
            o_DMXDevices = new ArrayList<>(this.m_DMXDevices.size());
            o_DMXDevices.addAll(this.m_DMXDevices);
        }
        for (int intDevice = 0; intDevice < o_DMXDevices.size(); intDevice++)
        {
            DMXDevice o_DMXDevice = o_DMXDevices.get(intDevice);
            if (o_DMXDevice != null)
            {
                o_DMXDevice.callControlFunction(DMXDeviceType.s_ControlFunctionType_Default);
            }
        }
    }

    /**
     * Same flow as the defaults handler, but applies the null control function to every non-null
     * device.
     */
    private void jButton_DeviceSetNullMouseClicked(MouseEvent evt)
    {
        if (evt.getButton() != MouseEvent.BUTTON1) return;
        if (!jButton_DeviceSetNull.isEnabled()) return;
        
        ArrayList<DMXDevice> o_DMXDevices;
        synchronized (this.m_SyncDMXDevices)
        {
            o_DMXDevices = new ArrayList<>(this.m_DMXDevices.size());
            o_DMXDevices.addAll(this.m_DMXDevices);
        }
        for (int intDevice = 0; intDevice < o_DMXDevices.size(); intDevice++)
        {
            DMXDevice o_DMXDevice = o_DMXDevices.get(intDevice);
            if (o_DMXDevice != null)
            {
                o_DMXDevice.callControlFunction(DMXDeviceType.s_ControlFunctionType_Null);
            }
        }
    }
    
    /**
     * On a left click of the enabled color preset, hands the color preset set, the panel's device
     * list and the click's screen coordinates to DMXValueSelection.show.
     */
    private void jButton_Presets_ColorMouseClicked(MouseEvent evt)
    {
        if (evt.getButton() != MouseEvent.BUTTON1) return;
        if (!jButton_Presets_Color.isEnabled()) return;

        DMXValueSelection.show(DMXPresets.s_Presets_Color, this.m_DMXDevices, evt.getXOnScreen(), evt.getYOnScreen());
    }

    /**
     * Same as the color handler, with the position preset set.
     */
    private void jButton_Presets_PositionMouseClicked(MouseEvent evt)
    {
        if (evt.getButton() != MouseEvent.BUTTON1) return;
        if (!jButton_Presets_Position.isEnabled()) return;
            
        DMXValueSelection.show(DMXPresets.s_Presets_Position, this.m_DMXDevices, evt.getXOnScreen(), evt.getYOnScreen());
    }

    /**
     * Same as the color handler, with the dimmer preset set.
     */
    private void jButton_Presets_DimmerMouseClicked(MouseEvent evt)
    {
        if (evt.getButton() != MouseEvent.BUTTON1) return;
        if (!jButton_Presets_Dimmer.isEnabled()) return;
            
        DMXValueSelection.show(DMXPresets.s_Presets_Dimmer, this.m_DMXDevices, evt.getXOnScreen(), evt.getYOnScreen());
    }
    
    /**
     * Wires the dynamic part: the shared click adapter, one label per existing function type, the
     * list listener, the initial layout pass, the disabled preset buttons and popup menus.
     */
    private void initComponentsFurther()
    {
        this.setOpaque(false);
        
        // The function comes from the clicked label's current type at click time, so a label that
        // contentsChanged re-typed applies its new type. As with the fixed buttons, only left
        // clicks on enabled labels act.
        m_MouseAdapter = new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if (e.getSource() instanceof FunctionTypeLabel)
                {
                    if (e.getButton() != MouseEvent.BUTTON1) return;
                    
                    FunctionTypeLabel o_FunctionTypeLabel = (FunctionTypeLabel) e.getSource();
                    if (o_FunctionTypeLabel == null) return;
                    if (!o_FunctionTypeLabel.isEnabled()) return;
                    
                    ControlFunctionType o_ControlFunctionType = o_FunctionTypeLabel.getControlFunctionType();
                    ArrayList<DMXDevice> o_DMXDevices;
                    synchronized (DMXDeviceFunctionPanel.this.m_SyncDMXDevices)
                    {
                        o_DMXDevices = new ArrayList<>(DMXDeviceFunctionPanel.this.m_DMXDevices.size());
                        o_DMXDevices.addAll(DMXDeviceFunctionPanel.this.m_DMXDevices);
                    }
                    
                    for (int intDMXDevice = 0; intDMXDevice < o_DMXDevices.size(); intDMXDevice++)
                    {
                        DMXDevice o_DMXDevice = o_DMXDevices.get(intDMXDevice);
                        if (o_DMXDevice != null)
                        {
                            o_DMXDevice.callControlFunction(o_ControlFunctionType);
                        }
                    }
                }
            }
            
        };
        
        // Seeds a label for each entry present now, using the entry's index as the position.
        // Registration with the list happens afterwards, so only later changes arrive through
        // intervalAdded, intervalRemoved and contentsChanged.
        ListModel<ControlFunctionType> o_LiveShowListModel = ControlFunctionType.getControlFunctionTypeList();
        for (int intIndex = 0; intIndex < o_LiveShowListModel.size(); intIndex++)
        {
            ControlFunctionType o_ControlFunctionType = o_LiveShowListModel.get(intIndex);
            this.addControlFunctionType(intIndex, o_ControlFunctionType);

        }
        ControlFunctionType.getControlFunctionTypeList().addListDataListener(this);
        
        // Places the seeded labels according to the current orientation.
        refreshLabels();
        
        // No devices exist yet, so the preset buttons start disabled; refreshDMXDevices enables a
        // button once a listed device is affected by its preset.
        jButton_Presets_Dimmer.setEnabled(false);
        jButton_Presets_Color.setEnabled(false);
        jButton_Presets_Position.setEnabled(false);

        jButton_Presets_Dimmer.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Presets_Color.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Presets_Position.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DeviceSetDefaults.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DeviceSetNull.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }
    
    /**
     * Recomputes every function label's grid cell from its list index. For example, with index 2,
     * horizontal gives gridx = BUTTON_OFFSET + 2 and gridy = 0, while vertical gives gridx = 0 and
     * gridy = BUTTON_OFFSET + 2. The fixed buttons' constraints are not touched here, so they stay
     * in row 0, columns 0 to 4.
     */
    private void refreshLabels()
    {
        // The cast holds because initComponents installed a GridBagLayout.
        GridBagLayout o_GridBagLayout = (GridBagLayout)super.getLayout();
        synchronized (this.m_SyncFunctionTypeLabel)
        {
            for (int intLabel = 0; intLabel < m_FunctionTypeLabels.size(); intLabel++)
            {
                FunctionTypeLabel o_FunctionTypeLabel = m_FunctionTypeLabels.get(intLabel);
                if (o_FunctionTypeLabel != null)
                {
                    GridBagConstraints o_GridBagConstraints = o_FunctionTypeLabel.getGridBagConstraints();
                    if (this.m_Orientation == ORIENTATION_HORIZONTAL)
                    {
                        o_GridBagConstraints.gridy = 0;
                        o_GridBagConstraints.gridx = intLabel + BUTTON_OFFSET;
                    }
                    else
                    {
                        o_GridBagConstraints.gridx = 0;
                        o_GridBagConstraints.gridy = intLabel + BUTTON_OFFSET;
                    }
                    o_FunctionTypeLabel.setPreferredSize(o_FunctionTypeLabel.getLabelDimension());
                    // GridBagLayout stores a copy of the constraints, so editing the label's own
                    // constraints has no effect until they are handed over again here.
                    o_GridBagLayout.setConstraints(o_FunctionTypeLabel, o_GridBagConstraints);
                }
            }
        }
        // Triggers a new layout pass so the changed cells take effect.
        super.revalidate();
    }
    
    /**
     * Stores the orientation when it is one of the two codes, then always re-lays out the labels.
     */
    public void setOrientation(int p_Orientation)
    {
        if (p_Orientation == ORIENTATION_HORIZONTAL)
        {
            this.m_Orientation = ORIENTATION_HORIZONTAL;
        }
        else
        if (p_Orientation == ORIENTATION_VERTICAL)
        {
            this.m_Orientation = ORIENTATION_VERTICAL;
        }
        
        refreshLabels();
    }
    
    /**
     * Inserts a disabled label for the type at p_Index and shifts later labels right.
     * ArrayList.add requires p_Index to be between 0 and the current size. A null type is ignored.
     */
    public void addControlFunctionType(int p_Index, ControlFunctionType p_ControlFunctionType)
    {
        if (p_ControlFunctionType == null) return;
        
        FunctionTypeLabel o_FunctionTypeLabel = new FunctionTypeLabel(p_ControlFunctionType);
        synchronized (this.m_SyncFunctionTypeLabel)
        {
            this.m_FunctionTypeLabels.add(p_Index, o_FunctionTypeLabel);
            this.m_HashMapFunctionTypeLabels.put(p_ControlFunctionType, o_FunctionTypeLabel);
            // The label stays disabled until the next refreshDMXDevices run, which only device
            // add, remove or change calls trigger.
            o_FunctionTypeLabel.setEnabled(false);
        }
        o_FunctionTypeLabel.setVisible(true);
        
        GridBagConstraints o_GridBagConstraints = o_FunctionTypeLabel.getGridBagConstraints();
        // The initial cell assumes the horizontal layout; the refreshLabels call below corrects it
        // for the orientation and for the neighbours shifted by the insert.
        o_GridBagConstraints.gridx = BUTTON_OFFSET + p_Index;
        o_GridBagConstraints.gridy = 0;
        
        this.add(o_FunctionTypeLabel, o_GridBagConstraints);
        o_FunctionTypeLabel.addMouseListener(this.m_MouseAdapter);
        refreshLabels();
    }

    /**
     * Finds the label through the map, detaches the shared listener, hides the label and takes it
     * off the panel. It then calls close(), which nulls the label's type, and drops the label from
     * the list (by identity) and from the map. A null type is ignored.
     */
    public void removeControlFunctionType(ControlFunctionType p_ControlFunctionType)
    {
        if (p_ControlFunctionType == null) return;
        
        FunctionTypeLabel o_FunctionTypeLabel = this.m_HashMapFunctionTypeLabels.get(p_ControlFunctionType);
        o_FunctionTypeLabel.removeMouseListener(this.m_MouseAdapter);
        o_FunctionTypeLabel.setVisible(false);
        this.remove(o_FunctionTypeLabel);
        o_FunctionTypeLabel.close();
        synchronized (this.m_SyncFunctionTypeLabel)
        {
            this.m_FunctionTypeLabels.remove(o_FunctionTypeLabel);
            this.m_HashMapFunctionTypeLabels.remove(p_ControlFunctionType);
        }
    }
    
    /**
     * Inserts a label for each index from getIndex0 to getIndex1 inclusive, each at the same index
     * as in the list. For an event 3..4, the entry at 3 is inserted first and the entry at 4 lands
     * right after it.
     */
    @Override
    public void intervalAdded(ListDataEvent e)
    {
        if (e.getSource() instanceof ListModel)
        {
            ListModel<ControlFunctionType> o_LiveShowListModel;
            try
            {
                o_LiveShowListModel = (ListModel<ControlFunctionType>) e.getSource();
            }
            catch (Exception error)
            {
                return;
            }

            for (int intIndex = e.getIndex0(); intIndex <= e.getIndex1(); intIndex++)
            {
                ControlFunctionType o_ControlFunctionType = o_LiveShowListModel.get(intIndex);
                this.addControlFunctionType(intIndex, o_ControlFunctionType);
            }
        }
    }

    /**
     * Collects the affected labels under the lock, walking from getIndex1 down to getIndex0 and
     * skipping indices outside the label list. It removes them only afterwards, because
     * removeControlFunctionType takes the same lock and shifts list indices. For labels A, B, C, D
     * and an event 2..3, D then C are collected, and both are removed by their types.
     */
    @Override
    public void intervalRemoved(ListDataEvent e)
    {
        if (e.getSource() instanceof ListModel)
        {
            ArrayList<FunctionTypeLabel> o_FunctionTypeLabels;
            synchronized (this.m_SyncFunctionTypeLabel)
            {
                o_FunctionTypeLabels = new ArrayList<>(this.m_FunctionTypeLabels.size());
                for (int intIndex = e.getIndex1(); intIndex >= e.getIndex0(); intIndex--)
                {
                    if (intIndex >= 0 &&
                        intIndex < this.m_FunctionTypeLabels.size()) 
                    {
                        o_FunctionTypeLabels.add(this.m_FunctionTypeLabels.get(intIndex));
                    }
                }
            }

            for (int intIndex = 0; intIndex < o_FunctionTypeLabels.size(); intIndex++)
            {
                FunctionTypeLabel o_FunctionTypeLabel = o_FunctionTypeLabels.get(intIndex);
                if (o_FunctionTypeLabel != null)
                {
                    this.removeControlFunctionType(o_FunctionTypeLabel.getControlFunctionType());
                }
            }
            
            o_FunctionTypeLabels.clear();
        }
    }

    /**
     * Reuses the existing label at each changed index instead of rebuilding it. The map is
     * re-keyed from the label's old type to the new one, then setControlFunctionType updates the
     * icon and tooltip.
     */
    @Override
    public void contentsChanged(ListDataEvent e)
    {
        if (e.getSource() instanceof ListModel)
        {
            ListModel<ControlFunctionType> o_LiveShowListModel;
            try
            {
                o_LiveShowListModel = (ListModel<ControlFunctionType>) e.getSource();
            }
            catch (Exception error)
            {
                return;
            }

            for (int intIndex = e.getIndex0(); intIndex <= e.getIndex1(); intIndex++)
            {
                ControlFunctionType o_ControlFunctionType = o_LiveShowListModel.get(intIndex);
                if (intIndex < 0 ||
                    intIndex >= this.m_FunctionTypeLabels.size()) continue;
                FunctionTypeLabel o_FunctionTypeLabel = this.m_FunctionTypeLabels.get(intIndex);
                if (o_FunctionTypeLabel != null)
                {
                    synchronized (this.m_SyncFunctionTypeLabel)
                    {
                        // The two-argument remove deletes the old key only while it still maps to
                        // this very label.
                        this.m_HashMapFunctionTypeLabels.remove(o_FunctionTypeLabel.getControlFunctionType(), o_FunctionTypeLabel);
                        this.m_HashMapFunctionTypeLabels.put(o_ControlFunctionType, o_FunctionTypeLabel);
                    }
                    o_FunctionTypeLabel.setControlFunctionType(o_ControlFunctionType);
                }
            }
        }
    }
    
    /**
     * Adds a non-null device not already contained (by equals), then recomputes which buttons and
     * labels are enabled.
     */
    public void addDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null) return;
        
        synchronized (this.m_SyncDMXDevices)
        {
            if (this.m_DMXDevices.contains(p_DMXDevice)) return;
            this.m_DMXDevices.add(p_DMXDevice);
        }
        
        refreshDMXDevices(p_DMXDevice);
    }
    
    /**
     * Removes the device if present and always recomputes the enabled state from the remaining
     * devices.
     */
    public void removeDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null) return;
        
        synchronized (this.m_SyncDMXDevices)
        {
            this.m_DMXDevices.remove(p_DMXDevice);
        }
        
        refreshDMXDevices(null);
    }
    
    /**
     * Recomputes the enabled state only when the given device is in the panel's list.
     */
    public void changeDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null) return;
        
        synchronized (this.m_SyncDMXDevices)
        {
            if (!this.m_DMXDevices.contains(p_DMXDevice)) return;
        }
        
        refreshDMXDevices(null);
    }
    
    /**
     * Recomputes enabled states from scratch. Everything is disabled first; then, per device, each
     * preset button is enabled once its preset affects that device, and each still-disabled label
     * is enabled when the device's type contains its function. For example, device A affected only
     * by the dimmer preset enables the dimmer button, and device B affected by color and position
     * enables the other two. A label stays disabled when no listed device's type contains its
     * function.
     */
    private void refreshDMXDevices(DMXDevice p_DMXDevice)
    {
        ArrayList<DMXDevice> o_DMXDevices;
        synchronized (this.m_SyncDMXDevices)
        {
            o_DMXDevices = new ArrayList<>(this.m_DMXDevices.size());
            o_DMXDevices.addAll(this.m_DMXDevices);
        }
        
        // Flags latch at the first matching device, so later devices skip the affectsDMXDevice
        // check for that preset.
        boolean boolAffects_Dimmer = false;
        boolean boolAffects_Color = false;
        boolean boolAffects_Position = false;
        jButton_Presets_Dimmer.setEnabled(false);
        jButton_Presets_Color.setEnabled(false);
        jButton_Presets_Position.setEnabled(false);
        
        synchronized (this.m_SyncFunctionTypeLabel)
        {
            for (int intLabel = 0; intLabel < m_FunctionTypeLabels.size(); intLabel++)
            {
                FunctionTypeLabel o_FunctionTypeLabel = m_FunctionTypeLabels.get(intLabel);
                o_FunctionTypeLabel.setEnabled(false);
            }
        }
        
        for (int intDMXDevice = 0; intDMXDevice < o_DMXDevices.size(); intDMXDevice++)
        {
            DMXDevice o_DMXDevice = o_DMXDevices.get(intDMXDevice);
            if (o_DMXDevice == null) continue;
            
            if (!boolAffects_Dimmer)
            {
                if (DMXPresets.s_Presets_Dimmer.affectsDMXDevice(o_DMXDevice))
                {
                    jButton_Presets_Dimmer.setEnabled(true);
                    boolAffects_Dimmer = true;
                }
            }
            if (!boolAffects_Color)
            {
                if (DMXPresets.s_Presets_Color.affectsDMXDevice(o_DMXDevice))
                {
                    jButton_Presets_Color.setEnabled(true);
                    boolAffects_Color = true;
                }
            }
            if (!boolAffects_Position)
            {
                if (DMXPresets.s_Presets_Position.affectsDMXDevice(o_DMXDevice))
                {
                    jButton_Presets_Position.setEnabled(true);
                    boolAffects_Position = true;
                }
            }
            // Stays true only if every label still disabled when this device was reached got
            // enabled by this device's type.
            boolean boolHasFunction = true;
            synchronized (this.m_SyncFunctionTypeLabel)
            {
                for (int intLabel = 0; intLabel < m_FunctionTypeLabels.size(); intLabel++)
                {
                    FunctionTypeLabel o_FunctionTypeLabel = m_FunctionTypeLabels.get(intLabel);
                    if (!o_FunctionTypeLabel.isEnabled())
                    {
                        DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
                        if (o_DMXDeviceType != null &&
                            o_DMXDeviceType.containsFunction(o_FunctionTypeLabel.getControlFunctionType()))
                        {
                            o_FunctionTypeLabel.setEnabled(true);
                        }
                        else
                        {
                            boolHasFunction = false;
                        }
                    }
                }
            }
            // Once all three presets are found and no disabled label was left unmatched, later
            // devices cannot enable anything more, so the scan ends early.
            if (boolAffects_Dimmer &&
                boolAffects_Color &&
                boolAffects_Position &&
                boolHasFunction)
            {
                // all present and all enabled
                return;
            }
        }
        
    }
    
    /**
     * A 32x32 icon label bound to one function type. It carries its own GridBagConstraints object
     * for the panel to position it, shows the type's big icon, and uses the type's function name
     * as its tooltip.
     */
    public static class FunctionTypeLabel extends JLabel
    {
        private ControlFunctionType m_ControlFunctionType;
        private GridBagConstraints m_GridBagConstraints;
        private Dimension m_LabelDimension;
        private int m_LabelInsetSize;

        public FunctionTypeLabel(ControlFunctionType p_ControlFunctionType)
        {
            initMembers();
            m_ControlFunctionType = p_ControlFunctionType;
            initComponents();
            refresh();
        }
        
        private void initMembers()
        {
            
        }
        
        private void initComponents()
        {
            // The 32x32 size is applied by refresh, and the one-pixel inset goes on every side of
            // the label's grid cell.
            this.m_LabelDimension = new Dimension(32, 32);
            this.m_LabelInsetSize = 1;
            this.m_GridBagConstraints = new GridBagConstraints();
            this.m_GridBagConstraints.insets = new Insets(m_LabelInsetSize, m_LabelInsetSize, m_LabelInsetSize, m_LabelInsetSize);
            // A new label is disabled; the panel enables it through refreshDMXDevices.
            this.setEnabled(false);
            this.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        }
        
        /**
         * Drops the type reference so getControlFunctionType returns null afterwards; refresh is
         * not called, so the icon and tooltip stay as they were.
         */
        public void close()
        {
            this.m_ControlFunctionType = null;
        }
        
        /**
         * Reapplies the fixed size, then either clears tooltip and icon for a null type, or clears
         * the text and shows the type's function name as tooltip and its big icon.
         */
        private void refresh()
        {
            this.setMinimumSize(this.m_LabelDimension);
            this.setMaximumSize(this.m_LabelDimension);
            this.setPreferredSize(this.m_LabelDimension);
            if (this.m_ControlFunctionType == null)
            {
                this.setToolTipText(null);
                this.setIcon(null);
            }
            else
            {
                this.setText("");
                this.setToolTipText(this.m_ControlFunctionType.getFunctionName());
                this.setIcon(this.m_ControlFunctionType.getLabelIconBig());
            }
        }
        
        /**
         * The size refreshLabels reapplies as preferred size on every layout pass.
         */
        public Dimension getLabelDimension()
        {
            return this.m_LabelDimension;
        }
        
        /**
         * Swaps the bound type and redraws immediately; a null type clears the tooltip and icon.
         */
        public void setControlFunctionType(ControlFunctionType p_ControlFunctionType)
        {
            this.m_ControlFunctionType = p_ControlFunctionType;
            this.refresh();
        }
        
        public ControlFunctionType getControlFunctionType()
        {
            return this.m_ControlFunctionType;
        }
        
        /**
         * Returns the label's own mutable constraints object. The panel edits gridx and gridy on
         * it and then passes it to add or setConstraints, which take a copy.
         */
        public GridBagConstraints getGridBagConstraints()
        {
            return this.m_GridBagConstraints;
        }
        
    }
}
