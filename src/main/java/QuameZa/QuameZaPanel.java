/*
 * Swing panel that shows DMX control components in one horizontal row. When several DMX devices
 * are assigned, it links the matching controls of all devices through ControlGroup sets. Devices
 * arrive through addDMXDevice and leave through removeDMXDevice; both run checkControlGroups,
 * which decides which controls of the first device are placed, shown and grouped. Selection,
 * added, removed and moved controls are reported to QuameZaPanelListener objects and, when the
 * owner is the stage view, to LiveShowDMXStageView. A static table model registers all panels, and
 * static methods save and load them as one object stream beside the project. m_SyncDMXObjects
 * guards the control and selection lists; m_SyncDMXDevices guards the device list.
 */
package QuameZa;

import DMX512.DMXUniverseInputPatch;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFunctionPanel;
import JalviDex.DMXDeviceType;

import NorneVia.LiveShowDMXStageView;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlObjects.ControlGroup;
import LiveShowControlObjects.ControlObject;

import LiveShowControls.JControlGrid;
import LiveShowControls.JControlKnob;
import LiveShowControls.JControlSlider;
import LiveShowControls.JControlSwitch;

import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowVirtualPackage.LiveShow_ImportDescription;

import StartPackage.LiveShowDMXSystem;

import SwingComponents.MouseAdapter_Delayed;

import SwingFramePackage.JOptionDialog;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.LiveCloseSemaphore;

import ToolsGraphics.JPanelBackground;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * Mixer panel that shows the DMX control components of its DMX devices.
 * With more than one device, equal controls of all devices are linked
 * in control groups.
 */
public class QuameZaPanel extends JPanel implements Externalizable, ComponentListener, PropertyChangeListener, DMXControlComponentPool
{
    /**
     * Format version written first by writeExternal and saveQuameZaPanels. readExternal reads the
     * remark only when the stored version is at least 2, so streams written with version 1 still
     * load.
     */
    public static final int SOFTWAREVERSION=2;
    /**
     * Appended to the project path name to form the one file that saveQuameZaPanels,
     * loadQuameZaPanels and deleteQuameZaPanels work on.
     */
    public static final String FILESUFFIX=".lsx";
    /**
     * Prefix of the default name the constructor builds from the running counter, for example
     * "Panel3". It is not final, so it can be reassigned before panels are created.
     */
    public static String DMXMIXERPANEL_NAMENEW="Panel";
    /**
     * Property names fired by setName and setRemark. QuameZaPanelTableModel listens for both and
     * refreshes the panel's row when either one changes.
     */
    public static final String PROP_DMXMIXERPANEL_NAME="name";
    public static final String PROP_DMXMIXERPANEL_REMARK="dmxmixerpanelRemark";
    
    /**
     * Values for m_Owner. Only OWNER_STAGEVIEW makes the panel forward visibility, add and remove
     * changes to LiveShowDMXStageView. OWNER_STAGEVIEW and OWNER_MAINMIXER both make the click
     * listener ignore clicks, so controls can only be selected by mouse under the other two
     * owners.
     */
    public static final int OWNER_STAGEVIEW=0;
    public static final int OWNER_MAINMIXER=1;
    public static final int OWNER_QUAMEZA=2;
    public static final int OWNER_DMXEDITOR=3;
    
    /**
     * Title and HTML body of the error dialog shown by showDialog_OnlyOneDimmer. Both are
     * non-final and carry the LiveLanguageString annotation, as do the table column titles further
     * down.
     */
    @LiveLanguageString public static String s_OnlyOneDimmerAllowed_Titel="Only one dimmer allowed";
    @LiveLanguageString public static String s_OnlyOneDimmerAllowed_Text="<html>Only one main dimmer is allowed.<br>Use FreeFaders for sub dimmers and activate its 'Use as dimmer' option.</html>";
    
    /**
     * Category tag on every ControlGroup this panel creates. setControlGroupsChangeType only
     * changes groups that carry the category it is given, and refreshChangeTypeButtons only
     * outlines a button for this category.
     */
    public static final int CONTROLGROUP_CATEGORY_DEVICESGROUPS=10;
    /**
     * Change type given to new device groups and marked on the buttons. The field is static, so a
     * change made in one panel sets the value that every panel uses for the groups it creates
     * afterwards. The buttons use these codes: 0 same, 1 keep difference, 2 assimilate, 3 percent.
     */
    public static int s_ControlGroup_ChangeType_Devices = 0;
    /**
     * Shared model of all registered panels, filled through the static addQuameZaPanel and
     * removeQuameZaPanel methods. Its size also steers the default name counter in the
     * constructor.
     */
    protected static  QuameZaPanel.QuameZaPanelTableModel s_QuameZaPanelTableModel=new QuameZaPanel.QuameZaPanelTableModel();
    /**
     * Running number for default names. It starts at -3 and grows by one per constructor call.
     * Whenever it falls to or below the table size minus 3, it is pulled up to one above that
     * value.
     */
    protected static int s_QuameZaPanelCount = -3;

    /**
     * Ordered list of the controls on this panel. A control's list position is also its gridx
     * column, which refreshControlComponents renumbers after every change. Guarded by
     * m_SyncDMXObjects.
     */
    private DMXControlComponent.DMXControlComponentList m_DMXControlComponentList;
    /**
     * Controls currently selected, each marked with setSelected(true). Filled by clicks and by
     * loadDMXControlComponent. Guarded by m_SyncDMXObjects.
     */
    private ArrayList<DMXControlComponent> m_SelectedDMXControlComponents;

    protected String m_Name;
    protected String m_Remark;
    private int m_FadeWidth;
    protected GridBagConstraints m_GridBagConstraints;

    /**
     * Receivers of selection, close and control added/removed/moved events. The list is copied
     * under m_SyncSelectionListener before each notification round.
     */
    protected ArrayList<QuameZaPanelListener> m_QuameZaPanelListeners;
    protected MouseListener m_MouseListener;
    protected final Object m_SyncSelectionListener=new Object();
    
    /**
     * Lock for the control list and the selection list. Methods that hold it call one another, for
     * example removeControlComponent calls removeSelectedControlComponent. This works because Java
     * monitors are reentrant.
     */
    protected final Object m_SyncDMXObjects=new Object();
    /**
     * close() asks it for the close section and returns early, skipping the whole teardown, when
     * enterCloseSection reports false.
     */
    private LiveCloseSemaphore m_LiveCloseSemaphore;

    /**
     * Tree model passed to the control factory in loadDMXControlComponent. It stays null until
     * setDMXDeviceTreeModel is called.
     */
    private DMXDevice.TreeModel_Device_Channels m_DMXDeviceTreeModel;
    /**
     * Reusable buffer for the HTML label built by refreshName. It is guarded by
     * m_SyncStringBuilder because refreshName can be reached both from checkControlGroups and from
     * device property events.
     */
    private StringBuilder m_StringBuilderDevice;
    private final Object m_SyncStringBuilder=new Object();

    /**
     * Lock for m_DMXDevices. The list order matters: index 0 is the first device, and only its
     * controls are placed on the panel.
     */
    protected final Object m_SyncDMXDevices=new Object();
    private ArrayList<DMXDevice> m_DMXDevices;
    /**
     * Maps each control of a first device to the ControlGroupSet that links it with the matching
     * controls of the other devices. A set holds one group per control object, or two groups for a
     * pan/tilt grid.
     */
    private HashMap<DMXControlComponent, ControlGroup.ControlGroupSet> m_ControlGroups;
    /**
     * Outlines for the active change-type button, one per type, each in the matching ControlGroup
     * change color.
     */
    private Border m_Border_ControlGroup_ChangeType_Same;
    private Border m_Border_ControlGroup_ChangeType_Difference;
    private Border m_Border_ControlGroup_ChangeType_Percent;
    private Border m_Border_ControlGroup_ChangeType_Assimilate;
    /**
     * Size seen at the last componentResized call, so that repeated events with an unchanged size
     * do nothing.
     */
    private Dimension m_OldSize;
    /**
     * Host that owns the panel; see the OWNER_ constants. addDMXControlComponent and readExternal
     * copy it into controls and control types, so it has to be set before controls are loaded.
     */
    private int m_Owner;
    
    /**
     * Built once in initMembers and reused. The repaint runnable revalidates and repaints the
     * inner panel and then this panel. The scroll runnable brings the first selected control into
     * view.
     */
    private Runnable m_RunnableRepaint;
    private Runnable m_RunnableResetScrollPane;

    /**
     * Members come first, then the Swing components, then the listeners and button states.
     * initComponentsFurther needs the components from initComponents and the borders and lists
     * from initMembers.
     */
    public QuameZaPanel()
    {
        initMembers();
        initComponents();
        initComponentsFurther();
        
        // fill with default name
        s_QuameZaPanelCount++;
        // Example: with five panels in the table and the counter at -2 after the increment, -2 <=
        // 5 - 3, so the counter becomes 3 and the name is "Panel3". With an empty table the bound
        // is -3, so the incremented value is kept.
        if (s_QuameZaPanelCount <= QuameZaPanel.getQuameZaPanelCount() - 3)
        {
            // keep the counter ahead of the already existing panels
            s_QuameZaPanelCount = QuameZaPanel.getQuameZaPanelCount() - 3 + 1;
        }
        setName(QuameZaPanel.DMXMIXERPANEL_NAMENEW + String.valueOf(s_QuameZaPanelCount));
        
        // language
        LiveLanguage.addLanguageListener(this, null);
    }

    /**
     * Gives each field its start value before any component exists. m_Owner starts as
     * OWNER_STAGEVIEW, so a new panel notifies the stage view until setOwner says otherwise.
     */
    private void initMembers()
    {
        m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
        m_OldSize = new Dimension(0, 0);
        m_Name = "";
        m_Remark = "";
        m_DMXDevices = new ArrayList<>();
        m_DMXControlComponentList = new DMXControlComponent.DMXControlComponentList();
        m_SelectedDMXControlComponents = new ArrayList<>();
        m_Owner = QuameZaPanel.OWNER_STAGEVIEW;
        m_FadeWidth = 60;
        m_QuameZaPanelListeners = new ArrayList<>();
        
        m_DMXDeviceTreeModel = null;
        m_StringBuilderDevice = new StringBuilder();
        m_ControlGroups = new HashMap<>();
        m_Border_ControlGroup_ChangeType_Same = new LineBorder(ControlGroup.CHANGECOLOR_VALUE_SAME, 1);
        m_Border_ControlGroup_ChangeType_Difference = new LineBorder(ControlGroup.CHANGECOLOR_VALUE_DIFFERENCE, 1);
        m_Border_ControlGroup_ChangeType_Percent = new LineBorder(ControlGroup.CHANGECOLOR_VALUE_PERCENT, 1);
        m_Border_ControlGroup_ChangeType_Assimilate = new LineBorder(ControlGroup.CHANGECOLOR_VALUE_ASSIMILATE, 1);
        
        // Revalidates and repaints the inner row first and then this outer panel.
        // refreshControlComponents runs it directly on the event thread and queues it from any
        // other thread.
        m_RunnableRepaint = new Runnable()
            {
                @Override
                public void run()
                {
                    jPanel_InnerPanel.revalidate();
                    jPanel_InnerPanel.repaint();
                    
                    QuameZaPanel.this.revalidate();
                    QuameZaPanel.this.repaint();
                }
            };
        
        m_RunnableResetScrollPane=new Runnable()
        {
            @Override
            public void run()
            {
                resetScrollPane();
            }
        };
    }
    
    //----------------------------------------------------------------------------
    // variables declaration
    //----------------------------------------------------------------------------
    private DMXDeviceFunctionPanel dMXDeviceFunctionPanel1;
    /**
     * The four change-type buttons. A button's border shows whether its change type is active; see
     * refreshChangeTypeButtons.
     */
    private JButton jButton_ControlGroup_Change_Assimilate;
    private JButton jButton_ControlGroup_Change_Difference;
    private JButton jButton_ControlGroup_Change_Percent;
    private JButton jButton_ControlGroup_Change_Same;
    private JLabel jLabel_Name;
    private JPanel jPanel_ControlGroupChangeType;
    /**
     * Holds the controls in a single GridBagLayout row and is the scroll pane's viewport view.
     */
    private JPanelBackground jPanel_InnerPanel;
    private JScrollPane jScrollPane_QuameZaPanel;
    //----------------------------------------------------------------------------
    // End of variables declaration
    //----------------------------------------------------------------------------

    private void initComponents()
    {
        // Grid of this panel: the name label spans row 0, the change-type buttons sit in column 0
        // and the scrolling control row in column 1 of row 1, and the device function panel spans
        // row 2. Only the scroll pane has weight in both directions, so it takes all extra space.
        jScrollPane_QuameZaPanel = new javax.swing.JScrollPane();
        jPanel_InnerPanel = new ToolsGraphics.JPanelBackground();
        jLabel_Name = new javax.swing.JLabel();
        dMXDeviceFunctionPanel1 = new JalviDex.DMXDeviceFunctionPanel();
        jPanel_ControlGroupChangeType = new javax.swing.JPanel();
        jButton_ControlGroup_Change_Same = new javax.swing.JButton();
        jButton_ControlGroup_Change_Difference = new javax.swing.JButton();
        jButton_ControlGroup_Change_Percent = new javax.swing.JButton();
        jButton_ControlGroup_Change_Assimilate = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane_QuameZaPanel.setBorder(null);

        jPanel_InnerPanel.setOpaque(true);
        // A click on empty space in the inner panel tells the listeners that this panel was
        // chosen. It does not touch the control selection.
        jPanel_InnerPanel.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                jPanel_InnerPanelMouseClicked(evt);
            }
        });
        jPanel_InnerPanel.setLayout(new java.awt.GridBagLayout());
        jScrollPane_QuameZaPanel.setViewportView(jPanel_InnerPanel);

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane_QuameZaPanel, gridBagConstraints);

        jLabel_Name.setForeground(new java.awt.Color(255, 255, 255));
        jLabel_Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder text; the constructor's setName call replaces it.
        jLabel_Name.setText("jLabel1");
        jLabel_Name.setMaximumSize(new java.awt.Dimension(34, 20));
        jLabel_Name.setMinimumSize(new java.awt.Dimension(34, 20));
        jLabel_Name.setPreferredSize(new java.awt.Dimension(34, 20));
        jLabel_Name.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                jLabel_NameMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jLabel_Name, gridBagConstraints);

        dMXDeviceFunctionPanel1.setMinimumSize(new java.awt.Dimension(0, 34));
        dMXDeviceFunctionPanel1.setPreferredSize(new java.awt.Dimension(100, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(dMXDeviceFunctionPanel1, gridBagConstraints);

        jPanel_ControlGroupChangeType.setLayout(new java.awt.GridBagLayout());

        // Each button passes its change-type code to setControlGroupsChangeType. The icons are
        // loaded from the classpath with getResource.
        jButton_ControlGroup_Change_Same.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Slider_ValuesSame.png"))); // NOI18N
        jButton_ControlGroup_Change_Same.setToolTipText("Control group change type: same values");
        jButton_ControlGroup_Change_Same.setContentAreaFilled(false);
        jButton_ControlGroup_Change_Same.setFocusable(false);
        jButton_ControlGroup_Change_Same.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_ControlGroup_Change_Same.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_ControlGroup_Change_Same.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_ControlGroup_Change_Same.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_ControlGroup_Change_Same.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_ControlGroup_Change_Same.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_ControlGroup_Change_Same.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton_ControlGroup_Change_SameActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_ControlGroupChangeType.add(jButton_ControlGroup_Change_Same, gridBagConstraints);

        jButton_ControlGroup_Change_Difference.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Slider_ValuesDifference.png"))); // NOI18N
        jButton_ControlGroup_Change_Difference.setToolTipText("Control group change type:keep values difference");
        jButton_ControlGroup_Change_Difference.setContentAreaFilled(false);
        jButton_ControlGroup_Change_Difference.setFocusable(false);
        jButton_ControlGroup_Change_Difference.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_ControlGroup_Change_Difference.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_ControlGroup_Change_Difference.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_ControlGroup_Change_Difference.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_ControlGroup_Change_Difference.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_ControlGroup_Change_Difference.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_ControlGroup_Change_Difference.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton_ControlGroup_Change_DifferenceActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_ControlGroupChangeType.add(jButton_ControlGroup_Change_Difference, gridBagConstraints);

        jButton_ControlGroup_Change_Percent.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Slider_ValuesPercent.png"))); // NOI18N
        jButton_ControlGroup_Change_Percent.setToolTipText("Control group change type: percentage values");
        jButton_ControlGroup_Change_Percent.setContentAreaFilled(false);
        jButton_ControlGroup_Change_Percent.setFocusable(false);
        jButton_ControlGroup_Change_Percent.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_ControlGroup_Change_Percent.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_ControlGroup_Change_Percent.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_ControlGroup_Change_Percent.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_ControlGroup_Change_Percent.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_ControlGroup_Change_Percent.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_ControlGroup_Change_Percent.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton_ControlGroup_Change_PercentActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_ControlGroupChangeType.add(jButton_ControlGroup_Change_Percent, gridBagConstraints);

        jButton_ControlGroup_Change_Assimilate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Slider_ValuesAssimilate.png"))); // NOI18N
        jButton_ControlGroup_Change_Assimilate.setToolTipText("Control group change type: assimilate values to 100% or 0%");
        jButton_ControlGroup_Change_Assimilate.setContentAreaFilled(false);
        jButton_ControlGroup_Change_Assimilate.setFocusable(false);
        jButton_ControlGroup_Change_Assimilate.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_ControlGroup_Change_Assimilate.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_ControlGroup_Change_Assimilate.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_ControlGroup_Change_Assimilate.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_ControlGroup_Change_Assimilate.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_ControlGroup_Change_Assimilate.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_ControlGroup_Change_Assimilate.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton_ControlGroup_Change_AssimilateActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_ControlGroupChangeType.add(jButton_ControlGroup_Change_Assimilate, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(jPanel_ControlGroupChangeType, gridBagConstraints);
    }

    /**
     * Clicks on the label and on the inner panel do not change the control selection. They only
     * report this panel as selected to the listeners.
     */
    private void jLabel_NameMouseClicked(java.awt.event.MouseEvent evt)
    {                                         
        notifyListener_MixerPanelSelection();
    }                                        

    private void jPanel_InnerPanelMouseClicked(java.awt.event.MouseEvent evt)
    {                                               
        notifyListener_MixerPanelSelection();
    }                                              

    /**
     * The four handlers map to the codes 0 same, 1 difference, 3 percent and 2 assimilate.
     * refreshChangeTypeButtons uses the same codes to choose the outlined button.
     */
    private void jButton_ControlGroup_Change_SameActionPerformed(java.awt.event.ActionEvent evt)
    {
        // change type: same values
        setControlGroupsChangeType(QuameZaPanel.CONTROLGROUP_CATEGORY_DEVICESGROUPS, 0);
    }

    private void jButton_ControlGroup_Change_DifferenceActionPerformed(java.awt.event.ActionEvent evt)
    {
        // change type: keep values difference
        setControlGroupsChangeType(QuameZaPanel.CONTROLGROUP_CATEGORY_DEVICESGROUPS, 1);
    }

    private void jButton_ControlGroup_Change_PercentActionPerformed(java.awt.event.ActionEvent evt)
    {
        // change type: percentage values
        setControlGroupsChangeType(QuameZaPanel.CONTROLGROUP_CATEGORY_DEVICESGROUPS, 3);
    }

    private void jButton_ControlGroup_Change_AssimilateActionPerformed(java.awt.event.ActionEvent evt)
    {
        // change type: assimilate values
        setControlGroupsChangeType(QuameZaPanel.CONTROLGROUP_CATEGORY_DEVICESGROUPS, 2);
    }

    // -----------------------------------------------------
    private void initComponentsFurther()
    {
        // Both the inner panel and the viewport are painted black, so the area to the right of the
        // last control is black as well.
        jPanel_InnerPanel.setBackground(Color.BLACK);
        jScrollPane_QuameZaPanel.getViewport().setBackground(Color.BLACK);
        addComponentListener(this);
        dMXDeviceFunctionPanel1.setOrientation(0);
        
        setControlFunctionsVisible(false);
        // One listener instance is shared by every control: addDMXControlComponent attaches it and
        // the removal methods detach it. It reacts in mouseClicked_Delayed of MouseAdapter_Delayed
        // and changes the selection only for owners other than the stage view and the main mixer.
        m_MouseListener = new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent e)
            {
                if (m_Owner == QuameZaPanel.OWNER_STAGEVIEW)
                {
                    return;
                }
                if (m_Owner == QuameZaPanel.OWNER_MAINMIXER)
                {
                    return;
                }
                
                // Only single clicks count. The event source may be the control itself or one of
                // its adjuster sub-components; getDMXControlComponent walks up the parents to find
                // the control that owns it.
                if (e.getClickCount() == 1)
                {
                    if (e.getSource() instanceof DMXControlComponent
                            || (e.getSource() instanceof JControlSlider.SliderAdjuster)
                            || (e.getSource() instanceof JControlSwitch.SliderAdjuster)
                            || (e.getSource() instanceof JControlGrid.GridAdjuster)
                            || (e.getSource() instanceof JControlKnob.KnobAdjuster))
                    {
                        if (e.getClickCount() == 1)
                        {
                            DMXControlComponent o_DMXControlComponent = getDMXControlComponent((Component)e.getComponent());
                            if (o_DMXControlComponent == null)
                            {
                                return;
                            }

                            // Ctrl or Shift toggles just the clicked control. A plain click on a
                            // control that is already selected clears the whole selection,
                            // including that control. A plain click on any other control makes it
                            // the only selection.
                            if (e.isControlDown() || e.isShiftDown())
                            {
                                if (m_SelectedDMXControlComponents.contains(o_DMXControlComponent))
                                {
                                    removeSelectedControlComponent(o_DMXControlComponent);
                                }
                                else
                                {
                                    addSelectedControlComponent(o_DMXControlComponent);
                                }
                            }
                            else
                            {
                                if (m_SelectedDMXControlComponents.contains(o_DMXControlComponent))
                                {
                                    clearSelectedControlComponents();
                                }
                                else
                                {
                                    clearSelectedControlComponents();
                                    addSelectedControlComponent(o_DMXControlComponent);
                                } 
                            }
                        }
                    }
                }
            }
        };

        // Registration with the shared device channel tree model, undone in close().
        // propertyChange acts only on events whose source is a DMXDevice.
        DMXDevice.getTreeModel_Device_Channels().addPropertyChangeListener(this);
        // Outlines the button for the current static change type. The button column stays hidden
        // until checkControlGroups sees two or more devices.
        refreshChangeTypeButtons(QuameZaPanel.CONTROLGROUP_CATEGORY_DEVICESGROUPS);
        jPanel_ControlGroupChangeType.setVisible(false);
        // These popup menus are removed again at the start of close().
        jButton_ControlGroup_Change_Assimilate.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ControlGroup_Change_Difference.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ControlGroup_Change_Percent.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ControlGroup_Change_Same.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jPanel_InnerPanel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jLabel_Name.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }
    
    // -----------------------------------------------------
    public void close()
    {
        // The language listener and the popup menus are released before the semaphore check, so
        // they are released even when the teardown is skipped. Inside the close section the order
        // is: label links, tree-model listener, selection, the close event to listeners, which are
        // then dropped, the controls, and finally the devices.
        LiveLanguage.removeLanguageListener(this);
        jButton_ControlGroup_Change_Assimilate.setComponentPopupMenu(null);
        jButton_ControlGroup_Change_Difference.setComponentPopupMenu(null);
        jButton_ControlGroup_Change_Percent.setComponentPopupMenu(null);
        jButton_ControlGroup_Change_Same.setComponentPopupMenu(null);
        jPanel_InnerPanel.setComponentPopupMenu(null);
        jLabel_Name.setComponentPopupMenu(null);
        
        // sync close
        if (!m_LiveCloseSemaphore.enterCloseSection())
        {
            return;
        }
        
        unlinkLabelListConditions();
        DMXDevice.getTreeModel_Device_Channels().removePropertyChangeListener(this);
        
        // listener
        clearSelectedControlComponents();
        // Listeners get the close event while the panel still has its controls and devices, and
        // before the listener list is cleared.
        notifyListener_MixerPanelClose();
        if (m_QuameZaPanelListeners!=null)
        {
            m_QuameZaPanelListeners.clear();
        }
        
        // DMX-Devices
        synchronized(m_SyncDMXObjects)
        {
            if (m_DMXControlComponentList != null)
            {
                DMXControlComponent o_DMXControlComponent;
                int intDMXControlCount = m_DMXControlComponentList.size();
                // Walks backwards because each removal shrinks the list. With p_KeepType false,
                // each control is reported to listeners and the stage view and then closed.
                for (int intDMXControl = intDMXControlCount - 1; intDMXControl >= 0; intDMXControl--)
                {
                    o_DMXControlComponent = (DMXControlComponent)m_DMXControlComponentList.get(intDMXControl);
                    if (o_DMXControlComponent != null)
                    {
                        removeControlComponent(o_DMXControlComponent, false);
                    }                
                }
                m_DMXControlComponentList.close();
            }
        }
        // clearDMXDevices removes devices from the last to the first. Each step regroups what
        // remains, and removing the first device closes its group sets and sets the name to "---".
        clearDMXDevices();
        m_LiveCloseSemaphore.leaveCloseSection();
        
        // language
        LiveLanguage.removeLanguageListener(this);
    }
    // -----------------------------------------------------
    public void setOwner(int p_Owner)
    {
        // This only sets the field. Controls already added keep the owner they were given, so call
        // it before adding controls or calling readExternal.
        m_Owner=p_Owner;
    }
    public int getOwner()
    {
       return m_Owner;  
    }
    // -----------------------------------------------------
    public DMXControlComponent getDMXControlComponent(Component p_Component)
    {
        // Walks from the given component up through its JComponent parents until it reaches a
        // DMXControlComponent. It returns null for a null argument, or when it reaches a parent
        // that is not a JComponent, such as a window, without finding one.
        DMXControlComponent o_DMXControlComponent = null;
        JComponent o_JComponent;
        Component o_Component;
        
        o_Component = p_Component;
        while (o_DMXControlComponent == null && o_Component != null)
        {
            if (o_Component instanceof DMXControlComponent)
            {
               o_DMXControlComponent = (DMXControlComponent)o_Component; 
            }
            else if (o_Component.getParent() instanceof JComponent)
            {
                o_JComponent = (JComponent)o_Component.getParent();
                o_Component = o_JComponent;
            }
            else
            {
                o_Component = null;
            }
        }
        
        return o_DMXControlComponent;
    }
    // -----------------------------------------------------
    public void clearDMXDevices()
    {
        // Calls removeDMXDevice from the last device to the first while holding m_SyncDMXDevices.
        // checkControlGroups takes the same lock again, which the reentrant monitor allows.
        // Because index 0 goes last, the first device and its controls stay on the panel until the
        // final step.
        synchronized(m_SyncDMXDevices)
        {
            DMXDevice o_DMXDevice;
            
            for (int intDevice = m_DMXDevices.size() - 1; intDevice >= 0; intDevice--)
            {
                o_DMXDevice = m_DMXDevices.get(intDevice);
                removeDMXDevice(o_DMXDevice);
            }
        }        
    }
    // -----------------------------------------------------
    public void setControlFunctionsVisible(boolean p_Visible)
    {
        // Shows or hides the device function panel in row 2. initComponentsFurther hides it at
        // start.
        dMXDeviceFunctionPanel1.setVisible(p_Visible);

    }
    // -----------------------------------------------------
    public void addDMXDevice(DMXDevice p_DMXDevice)
    {
        // A null device is ignored. A device already in the list is rejected inside
        // checkControlGroups.
        if (p_DMXDevice == null)
        {
            return;
        }
       
        checkControlGroups(p_DMXDevice, null);
    }
    // -----------------------------------------------------
    public void removeDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null)
        {
            return;
        }
 
        checkControlGroups(null, p_DMXDevice);
    }
    // -----------------------------------------------------
    public DMXDevice getDMXDevice(int p_Index)
    {
        // Returns null instead of throwing for an index outside 0..size-1.
        synchronized(m_SyncDMXDevices)
        {
            if (p_Index < 0)
            {
                return null;
            }
            if (p_Index >= m_DMXDevices.size())
            {
                return null;
            }
            
            return m_DMXDevices.get(p_Index);
        }
    }
    // -----------------------------------------------------
    private void checkControlGroups(DMXDevice p_AddedDMXDevice, DMXDevice p_RemovedDMXDevice)
    {
        // Applies one device addition or removal and rebuilds the grouping. It updates
        // m_DMXDevices, the input patch, the device listener and the function panel. It then
        // resets the group sets of the first device's controls, and lays out the panel for zero,
        // one or several devices. Only the first device's controls are ever placed on the panel.
        // With several devices, each of those controls stays visible only when every device offers
        // a match, and all matches then join its ControlGroupSet.
        if (p_AddedDMXDevice == null && p_RemovedDMXDevice == null)
        {
            return;
        }

        DMXDevice o_DMXDeviceFirst = null;
        boolean boolFirstDMXDeviceAdded = false;
        DMXControlComponent o_DMXControlComponent;
        DMXControlComponent o_DMXControlComponentFirst;
        ControlGroup o_ControlGroup;
        ArrayList<DMXControlComponent> o_DMXControlComponents = null;
        ArrayList<DMXControlComponent> o_DMXControlComponentsInOneGroup = new ArrayList<>();
        DMXDevice o_DMXDevice;
        ControlGroup.ControlGroupSet o_ControlGroupSet;
        ControlGroup.ControlGroupSet o_ControlGroupSetFirst;
        int intDMXControlComponentFirstCountByDescription;
        boolean boolAllDMXDevicesHaveDMXControl = true;
        DMXControlDescription o_DMXControlDescriptionFirst;

        // DMX-Devices
        boolFirstDMXDeviceAdded = false;
        boolean boolFirstDMXDeviceRemoved = false;
        // When adding, a device already in the list ends the call at once. Adding to an empty list
        // sets boolFirstDMXDeviceAdded, which later makes the new device's controls go onto the
        // panel.
        if (p_AddedDMXDevice != null)
        {
            synchronized (m_SyncDMXDevices)
            {
                if (m_DMXDevices.contains(p_AddedDMXDevice))
                {
                    return;
                }
                if (m_DMXDevices.size() == 0)
                {
                    boolFirstDMXDeviceAdded = true;
                }
                m_DMXDevices.add(p_AddedDMXDevice);
            }
            DMXUniverseInputPatch.addSelectedDMXDevice(p_AddedDMXDevice);
            p_AddedDMXDevice.addPropertyChangeListener(this);
            dMXDeviceFunctionPanel1.addDMXDevice(p_AddedDMXDevice);

            // Unless the list was empty, the first device is still the old one after an add, so
            // the reset below clears that device's groups for regrouping.
            o_DMXDeviceFirst = m_DMXDevices.get(0);
        }
        // If the removed device was first, its reference stays in o_DMXDeviceFirst. The reset loop
        // can then close its group sets and drop them from m_ControlGroups, and the new first
        // device's controls are added further down.
        if (p_RemovedDMXDevice != null)
        {
            synchronized (m_SyncDMXDevices)
            {
                if (m_DMXDevices.size() <= 0)
                {
                    return;
                }
                if (!m_DMXDevices.contains(p_RemovedDMXDevice))
                {
                    return;
                }
                if (m_DMXDevices.get(0) == p_RemovedDMXDevice)
                {
                    boolFirstDMXDeviceRemoved = true;
                    o_DMXDeviceFirst = p_RemovedDMXDevice;
                }
                else
                {
                    o_DMXDeviceFirst = m_DMXDevices.get(0);
                }
                m_DMXDevices.remove(p_RemovedDMXDevice);
            }
            DMXUniverseInputPatch.removeSelectedDMXDevice(p_RemovedDMXDevice);
            p_RemovedDMXDevice.removePropertyChangeListener(this);
            dMXDeviceFunctionPanel1.removeDMXDevice(p_RemovedDMXDevice);
        }

        // reset the control groups of the first device's controls
        for (int intDMXControlComponent = 0; intDMXControlComponent < o_DMXDeviceFirst.getDMXControlComponentCount(); intDMXControlComponent++)
        {
            // For a first device that did not change, the sets are only emptied and stay in
            // m_ControlGroups, so the multi-device pass below refills the same sets instead of
            // creating new ones.
            o_DMXControlComponentFirst = o_DMXDeviceFirst.getDMXControlComponent(intDMXControlComponent);

            // remove controlgroups for the first control component
            o_ControlGroupSetFirst = m_ControlGroups.get(o_DMXControlComponentFirst);
            if (o_ControlGroupSetFirst != null)
            {
                if (boolFirstDMXDeviceRemoved)
                {
                    o_ControlGroupSetFirst.close();
                    m_ControlGroups.remove(o_DMXControlComponentFirst);
                }
                else
                {
                    o_ControlGroupSetFirst.clearControlGroups();
                }
            }
        }
        
        // no devices anymore
        if (m_DMXDevices.size() <= 0)
        {
            // With no devices left, the change-type buttons are hidden, every control leaves the
            // panel without being closed, and the label becomes "---".
            jPanel_ControlGroupChangeType.setVisible(false);
            removeAllControlComponents();
            refreshName(null);
            return;
        }

        // one device
        if (m_DMXDevices.size() == 1)
        {
            // With one device, its controls are added only when it has just become first, either
            // because it was added to an empty list or because the previous first device was
            // removed. Otherwise they are already on the panel and are only made visible again,
            // which undoes any hiding from an earlier multi-device pass.
            o_DMXDeviceFirst = getDMXDevice(0);
            if (boolFirstDMXDeviceRemoved)
            {
                removeAllControlComponents();
            }
            if (o_DMXDeviceFirst != null)
            {
                for (int intDMXControl = 0; intDMXControl < o_DMXDeviceFirst.getDMXControlComponentCount(); intDMXControl++)
                {
                    o_DMXControlComponentFirst = o_DMXDeviceFirst.getDMXControlComponent(intDMXControl);
                    if (o_DMXControlComponentFirst != null)
                    {
                        o_DMXControlComponentFirst.setEnableSettings(false);
                        if (boolFirstDMXDeviceAdded || boolFirstDMXDeviceRemoved)
                        {
                            addDMXControlComponent(o_DMXControlComponentFirst);
                        }
                        showDMXControlComponent(o_DMXControlComponentFirst, intDMXControl);
                    }
                }
                refreshName(o_DMXDeviceFirst);
            }
            jPanel_ControlGroupChangeType.setVisible(false);
        }
        // 2 or more devices
        else if (m_DMXDevices.size() > 1)
        {
            // With several devices, when the first device changed, the old controls are cleared
            // only if the old first device was removed, and the new first device's controls are
            // added. The change-type buttons are shown in every case.
            o_DMXDeviceFirst = getDMXDevice(0);
            if (boolFirstDMXDeviceAdded || boolFirstDMXDeviceRemoved)
            {
                if (boolFirstDMXDeviceRemoved)
                {
                    // first device is removed, the controls of the new first device are added
                    removeAllControlComponents();
                }
                if (o_DMXDeviceFirst != null)
                {
                    for (int intDMXControl = 0; intDMXControl < o_DMXDeviceFirst.getDMXControlComponentCount(); intDMXControl++)
                    {
                        o_DMXControlComponentFirst = o_DMXDeviceFirst.getDMXControlComponent(intDMXControl);
                        if (o_DMXControlComponentFirst != null)
                        {
                            o_DMXControlComponentFirst.setEnableSettings(false);
                            addDMXControlComponent(o_DMXControlComponentFirst);
                        }
                    }
                    refreshName(o_DMXDeviceFirst);
                }
            }
            jPanel_ControlGroupChangeType.setVisible(true);

            // check if every devices has all controls of first device
            ArrayList<DMXControlComponent> o_UsedDMXControlComponents = new ArrayList<>();
            // o_UsedDMXControlComponents collects controls of other device types that have already
            // been claimed. It lives across this whole loop, so two same-description controls of
            // the first device take successive matches from another device type.
            for (int intDMXControlComponent = 0; intDMXControlComponent < o_DMXDeviceFirst.getDMXControlComponentCount(); intDMXControlComponent++)
            {
                o_DMXControlComponentFirst = o_DMXDeviceFirst.getDMXControlComponent(intDMXControlComponent);
                if (o_DMXControlComponentFirst != null)
                {
                    // control component to search for
                    o_DMXControlDescriptionFirst = o_DMXControlComponentFirst.getDMXControlType().getDMXControlDescription();

                    // number of controls of the first device with this description
                    intDMXControlComponentFirstCountByDescription = o_DMXDeviceFirst.getDMXControlComponentCountByDescription(o_DMXControlDescriptionFirst.getID());

                    // create control group
                    o_ControlGroupSet = m_ControlGroups.get(o_DMXControlComponentFirst);
                    if (o_ControlGroupSet == null)
                    {
                        o_ControlGroupSet = new ControlGroup.ControlGroupSet();
                        o_ControlGroupSet.setMembershipObject(o_DMXControlComponentFirst);
                        m_ControlGroups.put(o_DMXControlComponentFirst, o_ControlGroupSet);

                        // A pan/tilt grid gets exactly two groups, one for the grid and one for
                        // its virtual control. Any other control gets one group per control
                        // object. Every group starts with the current static change type.
                        if (o_DMXControlComponentFirst instanceof DMXControl_GridPanTilt)
                        {
                            // Grid + Virtual Kontrolle
                            o_ControlGroup = new ControlGroup(CONTROLGROUP_CATEGORY_DEVICESGROUPS, s_ControlGroup_ChangeType_Devices);
                            o_ControlGroupSet.addControlGroup(o_ControlGroup);
                            o_ControlGroup = new ControlGroup(CONTROLGROUP_CATEGORY_DEVICESGROUPS, s_ControlGroup_ChangeType_Devices);
                            o_ControlGroupSet.addControlGroup(o_ControlGroup);
                        }
                        else
                        {
                            // eine Gruppe je Kontrollobjekt
                            for (int intControl = 0; intControl < o_DMXControlComponentFirst.getControlObjectCount(); intControl++)
                            {
                                o_ControlGroup = new ControlGroup(CONTROLGROUP_CATEGORY_DEVICESGROUPS, s_ControlGroup_ChangeType_Devices);
                                o_ControlGroupSet.addControlGroup(o_ControlGroup);
                            }
                        }
                    }

                    // The collected list and the match flag are reset for each control of the
                    // first device. The device loop includes the first device itself at index 0.
                    o_DMXControlComponentsInOneGroup.clear();
                    boolAllDMXDevicesHaveDMXControl = true;
                    for (int intDMXDevice = 0; intDMXDevice < m_DMXDevices.size(); intDMXDevice++)
                    {
                        
                        o_DMXDevice = getDMXDevice(intDMXDevice);
                        if (o_DMXDevice == null)
                        {
                            continue;
                        }

                        // collect undefined controls
                        if (o_DMXControlDescriptionFirst.getID().equals(DMXControlDescription.ID_UNDEFINED))
                        {
                            // "..." only groups with same devicetype
                            if (o_DMXDevice.getDMXDeviceType() != o_DMXDeviceFirst.getDMXDeviceType())
                            {
                                boolAllDMXDevicesHaveDMXControl = false;
                                break;
                            }
                            else
                            {
                                // For an undefined description, a device matches only if it has
                                // the first device's type, and it contributes the control at the
                                // same index. The device then also runs through the description
                                // search below.
                                o_DMXControlComponent = o_DMXDevice.getDMXControlComponent(intDMXControlComponent);
                                if (o_DMXControlComponent != null)
                                {
                                    o_DMXControlComponentsInOneGroup.add(o_DMXControlComponent);
                                }
                            }
                        }

                        // add other control components
                        o_DMXControlComponents = o_DMXDevice.getDMXControlComponentsByDescription(o_DMXControlDescriptionFirst, o_DMXControlComponents);
                        // The result list is passed back in and reused for each device. A device
                        // without any control of this description fails the match for the whole
                        // control.
                        if (o_DMXControlComponents.size() <= 0)
                        {
                            // found no control with the same description
                            boolAllDMXDevicesHaveDMXControl = false;
                            break;
                        }
                        else
                        {
                            // found at least one
                            // only one control is in the search list
                            if (intDMXControlComponentFirstCountByDescription == 1)
                            {
                                // When the first device has only one control of this description,
                                // every found control of this device joins the group, whatever the
                                // device type.
                                o_DMXControlComponentsInOneGroup.addAll(o_DMXControlComponents);
                            }
                            // the device has as many controls of this description as the first device
                            else if (intDMXControlComponentFirstCountByDescription == o_DMXControlComponents.size())
                            {
                                // "no undefined" only groups with same devicetype
                                if (o_DMXDevice.getDMXDeviceType() != o_DMXDeviceFirst.getDMXDeviceType())
                                {
                                    // find only the first control component of same type, if device type is different
                                    for (int intFoundComponent = 0; intFoundComponent < o_DMXControlComponents.size(); intFoundComponent++)
                                    {
                                        // Example: the first device has two Color controls at
                                        // indexes 3 and 5, and a device of another type has Color
                                        // controls A and B. The counts match (2 = 2), so index 3
                                        // takes A, and index 5 takes B because A is already in
                                        // o_UsedDMXControlComponents. For the same device type,
                                        // the control at the same index is taken instead.
                                        o_DMXControlComponent = o_DMXControlComponents.get(intFoundComponent);
                                        if (!o_UsedDMXControlComponents.contains(o_DMXControlComponent))
                                        {
                                            o_DMXControlComponentsInOneGroup.add(o_DMXControlComponent);
                                            o_UsedDMXControlComponents.add(o_DMXControlComponent);
                                            break;
                                        }
                                    }
                                }
                                else
                                {
                                    // control at the same index on every device
                                    o_DMXControlComponent = o_DMXDevice.getDMXControlComponent(intDMXControlComponent);
                                    if (o_DMXControlComponent != null)
                                    {
                                        o_DMXControlComponentsInOneGroup.add(o_DMXControlComponent);
                                    }
                                }
                            }
                            else
                            {
                                // we only allow every control component in search list or not
                                boolAllDMXDevicesHaveDMXControl = false;
                                break;
                            }
                        }
                    }
                        
                    // behavior
                    if (boolAllDMXDevicesHaveDMXControl)
                    {
                        // Full match: the first device's control is shown and added to the
                        // collected list. addToControlGroup then puts each collected control's
                        // control objects into the set's groups by position.
                        showDMXControlComponent(o_DMXControlComponentFirst, intDMXControlComponent);
                        o_DMXControlComponentsInOneGroup.add(o_DMXControlComponentFirst);

                        addToControlGroup(o_ControlGroupSet, o_DMXControlComponentsInOneGroup);
                    }
                    else
                    {
                        // Partial match: the control is hidden, and the stage view is told if it
                        // was visible. Its set is emptied, so it links nothing.
                        hideDMXControlComponent(o_DMXControlComponentFirst, intDMXControlComponent);

                        // remove all one group
                        if (o_ControlGroupSet != null)
                        {
                            o_ControlGroupSet.clearControlGroups();
                        }
                    }
                }
            }
        }
    }
    // -----------------------------------------------------
    private void hideDMXControlComponent(DMXControlComponent p_DMXControlComponent, int p_Index)
    {
        // A null control is ignored. LiveShowDMXStageView is told only when the control was
        // visible before and the owner is the stage view, so repeated hides send one notification.
        // p_Index is only passed on as the position given to the stage view.
        if (p_DMXControlComponent == null)
        {
            return;
        }
        boolean boolFireChange = false;
        if (p_DMXControlComponent.isVisible())
        {
            boolFireChange = true;
        }
        p_DMXControlComponent.setVisible(false);
        if (boolFireChange && m_Owner == QuameZaPanel.OWNER_STAGEVIEW)
        {
            LiveShowDMXStageView.notifyDMXControlComponentVisible(p_DMXControlComponent, p_Index, false);
        }
    }
    // -----------------------------------------------------
    private void showDMXControlComponent(DMXControlComponent p_DMXControlComponent, int p_Index)
    {
        // Counterpart of hideDMXControlComponent: the stage view is told only when the control
        // actually becomes visible.
        if (p_DMXControlComponent == null)
        {
            return;
        }
        boolean boolFireChange = false;
        if (!p_DMXControlComponent.isVisible())
        {
            boolFireChange = true;
        }
        p_DMXControlComponent.setVisible(true);
        if (boolFireChange && m_Owner == QuameZaPanel.OWNER_STAGEVIEW)
        {
            LiveShowDMXStageView.notifyDMXControlComponentVisible(p_DMXControlComponent, p_Index, true);
        }
    }
    // -----------------------------------------------------
    private void addToControlGroup(ControlGroup.ControlGroupSet p_ControlGroupSet, ArrayList<DMXControlComponent> p_DMXControlComponents)
    {
        // For ordinary controls, control object i goes into group i of the set. The set is
        // extended with new groups, using the current static change type, when a control has more
        // control objects than the set has groups. A pan/tilt grid passes groups 0 and 1 to its
        // own addToControlGroup. A null set or null list does nothing.
        DMXControlComponent o_DMXControlComponent;
        ControlGroup o_ControlGroup;

        if (p_ControlGroupSet == null)
        {
            return;
        }
        if (p_DMXControlComponents == null)
        {
            return;
        }
        
        for (int intDMXControlComponent = 0; intDMXControlComponent < p_DMXControlComponents.size(); intDMXControlComponent++)
        {
            o_DMXControlComponent = p_DMXControlComponents.get(intDMXControlComponent);

            if (o_DMXControlComponent instanceof DMXControl_GridPanTilt)
            {
                // grid controls always have their two groups
            }
            else
            {
                // add missing groups if this component has more control objects
                if (p_ControlGroupSet.getControlGroupCount() < o_DMXControlComponent.getControlObjectCount())
                {
                    for (int intControl = p_ControlGroupSet.getControlGroupCount() - 1; intControl < o_DMXControlComponent.getControlObjectCount(); intControl++)
                    {
                        o_ControlGroup = new ControlGroup(CONTROLGROUP_CATEGORY_DEVICESGROUPS, s_ControlGroup_ChangeType_Devices);
                        p_ControlGroupSet.addControlGroup(o_ControlGroup);
                    }
                }
            }
            
            if (o_DMXControlComponent instanceof DMXControl_GridPanTilt)
            {
                // add grid and virtual to the same group
                DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt)o_DMXControlComponent;
                o_DMXControl_GridPanTilt.addToControlGroup(p_ControlGroupSet.getControlGroup(0), p_ControlGroupSet.getControlGroup(1));
            }
            else
            {
                // add in an array
                for (int intControl = 0; intControl < o_DMXControlComponent.getControlObjectCount(); intControl++)
                {
                    ControlObject o_ControlObject = o_DMXControlComponent.getControlObject(intControl);
                    o_ControlGroup = p_ControlGroupSet.getControlGroup(intControl);

                    o_ControlGroup.addControlObject(o_ControlObject);
                }
            }
        }
    }
    // -----------------------------------------------------
    public int getControlGroupsChangeType()
    {
        // Returns the static value that all panels share, not a setting of this panel.
        return s_ControlGroup_ChangeType_Devices;
    }
    // -----------------------------------------------------
    public void setControlGroupsChangeType(int p_ControlGroupCategory, int p_ChangeType)
    {
        // For the device category, it stores the type in the shared static field and tells
        // LiveShowDMXStageView. It then walks every control object of this panel, plus the virtual
        // control of pan/tilt grids, sets the type on each group of the matching category, and
        // repaints the object. Only this panel's groups and buttons are updated here; other panels
        // use the static value for groups they create later.
        DMXControlComponent o_DMXControlComponent;
        ControlObject o_ControlObject;
        ControlGroup o_ControlGroup;
        
        if (p_ControlGroupCategory == QuameZaPanel.CONTROLGROUP_CATEGORY_DEVICESGROUPS)
        {
            s_ControlGroup_ChangeType_Devices = p_ChangeType;
            LiveShowDMXStageView.notifyControlGroupsChangeType(p_ChangeType);
        }
        
        for (int intDMXComponent = 0; intDMXComponent < m_DMXControlComponentList.size(); intDMXComponent++)
        {
            o_DMXControlComponent = (DMXControlComponent)m_DMXControlComponentList.get(intDMXComponent);
            if (o_DMXControlComponent != null)
            {
                for (int intControl = 0; intControl < o_DMXControlComponent.getControlObjectCount(); intControl++)
                {
                    o_ControlObject = o_DMXControlComponent.getControlObject(intControl);
                    for (int intControlGroup = 0; intControlGroup < o_ControlObject.getControlGroupCount(); intControlGroup++)
                    {
                        o_ControlGroup = o_ControlObject.getControlGroup(intControlGroup);
                        if (o_ControlGroup != null)
                        {
                            if (o_ControlGroup.getCategory() == p_ControlGroupCategory)
                            {
                                o_ControlGroup.setChangeType(p_ChangeType);
                            }
                        }
                    }
                    // The repaint is expected on the event thread. A call from any other thread is
                    // only logged to standard output, and the repaint is still called directly.
                    if (!SwingUtilities.isEventDispatchThread())
                    {
                        System.out.println("QuameZaPanel setControlGroupsChangeType");
                    }
                    o_ControlObject.repaint();

                    if (o_DMXControlComponent instanceof DMXControl_GridPanTilt)
                    {
                        o_ControlObject = ((DMXControl_GridPanTilt)o_DMXControlComponent).getJControlGridVirtual();
                        for (int intControlGroup = 0; intControlGroup < o_ControlObject.getControlGroupCount(); intControlGroup++)
                        {
                            o_ControlGroup = o_ControlObject.getControlGroup(intControlGroup);
                            if (o_ControlGroup != null)
                            {
                                if (o_ControlGroup.getCategory() == p_ControlGroupCategory)
                                {
                                    o_ControlGroup.setChangeType(p_ChangeType);
                                }
                            }
                        }
                        if (!SwingUtilities.isEventDispatchThread())
                        {
                            System.out.println("QuameZaPanel setControlGroupsChangeType");
                        }
                        o_ControlObject.repaint();
                    }
                }
   
            }
        }
        
        refreshChangeTypeButtons(p_ControlGroupCategory);
    }
    // -----------------------------------------------------
    private void refreshChangeTypeButtons(int p_ControlGroupCategory)
    {
        // Outlines exactly one button for the device category (0 same, 1 difference, 2 assimilate,
        // 3 percent) and removes the borders of the others. Any other category maps to 9999, which
        // reaches the default branch, as does an unknown code, and leaves all four buttons without
        // a border.
        int intGroupChangeTypeFlag;

        if (p_ControlGroupCategory == QuameZaPanel.CONTROLGROUP_CATEGORY_DEVICESGROUPS)
        {
            intGroupChangeTypeFlag = s_ControlGroup_ChangeType_Devices;
        }
        else
        {
            intGroupChangeTypeFlag = 9999;
        }
        
        switch (intGroupChangeTypeFlag)
        {
            case 2: // assimilate
                jButton_ControlGroup_Change_Same.setBorder(null);
                jButton_ControlGroup_Change_Same.setBorderPainted(false);
                jButton_ControlGroup_Change_Difference.setBorder(null);
                jButton_ControlGroup_Change_Difference.setBorderPainted(false);
                jButton_ControlGroup_Change_Percent.setBorder(null);
                jButton_ControlGroup_Change_Percent.setBorderPainted(false);
                jButton_ControlGroup_Change_Assimilate.setBorder(m_Border_ControlGroup_ChangeType_Assimilate);
                jButton_ControlGroup_Change_Assimilate.setBorderPainted(true);
                break;
            case 1: // difference
                jButton_ControlGroup_Change_Same.setBorder(null);
                jButton_ControlGroup_Change_Same.setBorderPainted(false);
                jButton_ControlGroup_Change_Difference.setBorder(m_Border_ControlGroup_ChangeType_Difference);
                jButton_ControlGroup_Change_Difference.setBorderPainted(true);
                jButton_ControlGroup_Change_Percent.setBorder(null);
                jButton_ControlGroup_Change_Percent.setBorderPainted(false);
                jButton_ControlGroup_Change_Assimilate.setBorder(null);
                jButton_ControlGroup_Change_Assimilate.setBorderPainted(false);
                break;
            case 3: // percent
                jButton_ControlGroup_Change_Same.setBorder(null);
                jButton_ControlGroup_Change_Same.setBorderPainted(false);
                jButton_ControlGroup_Change_Difference.setBorder(null);
                jButton_ControlGroup_Change_Difference.setBorderPainted(false);
                jButton_ControlGroup_Change_Percent.setBorder(m_Border_ControlGroup_ChangeType_Percent);
                jButton_ControlGroup_Change_Percent.setBorderPainted(true);
                jButton_ControlGroup_Change_Assimilate.setBorder(null);
                jButton_ControlGroup_Change_Assimilate.setBorderPainted(false);
                break;
            case 0: // same
                jButton_ControlGroup_Change_Same.setBorder(m_Border_ControlGroup_ChangeType_Same);
                jButton_ControlGroup_Change_Same.setBorderPainted(true);
                jButton_ControlGroup_Change_Difference.setBorder(null);
                jButton_ControlGroup_Change_Difference.setBorderPainted(false);
                jButton_ControlGroup_Change_Percent.setBorder(null);
                jButton_ControlGroup_Change_Percent.setBorderPainted(false);
                jButton_ControlGroup_Change_Assimilate.setBorder(null);
                jButton_ControlGroup_Change_Assimilate.setBorderPainted(false);
                break;
            default:
                jButton_ControlGroup_Change_Same.setBorder(null);
                jButton_ControlGroup_Change_Same.setBorderPainted(false);
                jButton_ControlGroup_Change_Difference.setBorder(null);
                jButton_ControlGroup_Change_Difference.setBorderPainted(false);
                jButton_ControlGroup_Change_Percent.setBorder(null);
                jButton_ControlGroup_Change_Percent.setBorderPainted(false);
                jButton_ControlGroup_Change_Assimilate.setBorder(null);
                jButton_ControlGroup_Change_Assimilate.setBorderPainted(false);
                break;
        }
    }
    // -----------------------------------------------------
    private void refreshName(DMXDevice p_DMXDevice)
    {
        // Label text: the bold device name; for each sector an optional sector number (only with
        // more than one sector), the universe name and the address range; then " -> " and the
        // scene-bridge text. Example: one sector on universe U with visible start address 10,
        // getDMXStartAddress() 9 and 12 internal channels gives "<b>Dev</b>: U (<b>10</b> - 21)".
        // A null device gives "---".
        if (p_DMXDevice == null)
        {
            setName("---");
        }
        else
        {
            String stringName;
            
            synchronized(m_SyncStringBuilder)
            {
                m_StringBuilderDevice.delete(0, m_StringBuilderDevice.length());
                m_StringBuilderDevice.append("<html>");
                m_StringBuilderDevice.append("<b>");
                m_StringBuilderDevice.append(p_DMXDevice.getName());
                m_StringBuilderDevice.append("</b>");

                DMXDevice.InternalSector o_InternalSector;
                for (int intSector = 0; intSector < p_DMXDevice.getInternalSectorCount(); intSector++)
                {
                    o_InternalSector = p_DMXDevice.getInternalSector(intSector);
                    // sector name only if more than one
                    if (p_DMXDevice.getInternalSectorCount() > 1)
                    {
                        m_StringBuilderDevice.append(" ");
                        m_StringBuilderDevice.append(DMXDeviceType.SECTORNAME);
                        m_StringBuilderDevice.append(" ");
                        m_StringBuilderDevice.append(intSector + 1);
                    }

                    if (o_InternalSector.getDMXUniverse() != null)
                    {
                        m_StringBuilderDevice.append(": ");
                        m_StringBuilderDevice.append(o_InternalSector.getDMXUniverse().getName());
                        m_StringBuilderDevice.append(" (");
                        m_StringBuilderDevice.append("<b>");
                        m_StringBuilderDevice.append(o_InternalSector.getDMXStartAddressVisible());
                        m_StringBuilderDevice.append("</b>");
                        m_StringBuilderDevice.append(" - ");
                        m_StringBuilderDevice.append(o_InternalSector.getDMXStartAddress() + o_InternalSector.getInternalChannelCount());
                        m_StringBuilderDevice.append(")");
                    }
                    else
                    {
                        m_StringBuilderDevice.append(": ---"); // kein Universum zugeordnet
                    }
                    m_StringBuilderDevice.append(" ");
                    // After the sector at index 2 the ellipsis is added and the loop ends, so at
                    // most three sectors are listed.
                    if (intSector >= 2)
                    {
                        // show at most three sectors
                        m_StringBuilderDevice.append(" ... ");
                        break;
                    }
                }
                m_StringBuilderDevice.append(" -> ");
                m_StringBuilderDevice.append(p_DMXDevice.getStringSceneBridgeAdjusted());
                m_StringBuilderDevice.append("</html>");
                
                stringName=m_StringBuilderDevice.toString();
            }
            
            // setName runs outside the lock, using the string already copied out of the shared
            // buffer.
            setName(stringName);
        }
    }
    // -----------------------------------------------------
    @Override
    public void setName(String p_Name)
    {
        // Overrides Component.setName without calling it, so the value lives only in m_Name and
        // the label. Null becomes the empty string. An unchanged value returns before any property
        // change fires, so the table model hears only of real changes.
        if (p_Name==null)
        {
            p_Name="";
        }
        if (p_Name.equals(m_Name))
        {
            return;
        }
        String oldValue=m_Name;
        m_Name=p_Name;
        jLabel_Name.setText(p_Name);
        firePropertyChange(PROP_DMXMIXERPANEL_NAME, oldValue, m_Name);
    }    
    // -----------------------------------------------------
    public String getMixerPanelName()
    {
        // Use this rather than getName(): the overridden setName stores the value here, not in
        // Component's own name field.
        return m_Name;
    }
    // -----------------------------------------------------
    public void setRemark(String p_Remark)
    {
        // Same null and no-change rules as setName. The remark also becomes the tooltip of the
        // label and of the inner panel.
        if (p_Remark==null)
        {
            p_Remark="";
        }
        if (p_Remark.equals(m_Remark))
        {
            return;
        }
        String oldValue=m_Remark;
        m_Remark=p_Remark;
        jPanel_InnerPanel.setToolTipText(p_Remark);
        jLabel_Name.setToolTipText(p_Remark);
        firePropertyChange(PROP_DMXMIXERPANEL_REMARK, oldValue, m_Remark);
    }
    // -----------------------------------------------------
    public String getRemark()
    {
        return m_Remark;
    }
    // -----------------------------------------------------
    public void setDMXDeviceTreeModel(DMXDevice.TreeModel_Device_Channels p_DMXDeviceTreeModel_Channel)
    {
        // Needs to be set before loadDMXControlComponent runs, because that method passes this
        // model to the control factory.
        m_DMXDeviceTreeModel = p_DMXDeviceTreeModel_Channel;
    }
    // -----------------------------------------------------
    public DMXControlComponent loadDMXControlComponent(DMXControlComponent.DMXControlType p_DMXControlType)
    {
        // Creates a control from a stored type, registers this panel as its pool, appends it to
        // the row and selects it. A null result from the factory is returned without any of these
        // steps. readExternal clears the selection once all controls are loaded.
        DMXControlComponent o_DMXControlComponent = DMXControlComponent.loadDMXControlComponent(p_DMXControlType, m_DMXDeviceTreeModel);
        if (o_DMXControlComponent != null)
        {
            o_DMXControlComponent.setDMXControlComponentPool(this);
            addDMXControlComponent(o_DMXControlComponent);
            addSelectedControlComponent(o_DMXControlComponent);
        }
        return o_DMXControlComponent;
    }
    // -----------------------------------------------------
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Stream layout: int version, name, remark, control count, then each control's type data
        // in panel order. readExternal reads the same order. The count and the entries are written
        // under one hold of m_SyncDMXObjects, so they agree.
        out.writeInt(QuameZaPanel.SOFTWAREVERSION);
        out.writeUTF(m_Name); // SOFTWAREVERSION >= 1
        out.writeUTF(m_Remark); // SOFTWAREVERSION >= 2
        
        synchronized(m_SyncDMXObjects)
        {
            DMXControlComponent o_DMXControlComponent;
            DMXControlComponent.DMXControlType o_DMXControlType;

            out.writeInt(m_DMXControlComponentList.size());
            for (int intDMXControl = 0; intDMXControl < m_DMXControlComponentList.size(); intDMXControl++)
            {
                o_DMXControlComponent = (DMXControlComponent)m_DMXControlComponentList.get(intDMXControl);
                o_DMXControlType = o_DMXControlComponent.getDMXControlType();
                o_DMXControlType.writeExternal(out);
            }
        }        
    }
    // -----------------------------------------------------
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Reads the layout written by writeExternal. setName fires a name change when the name
        // differs. The remark is assigned to the field directly, so it fires no property change
        // and sets no tooltip. Controls are appended in stream order.
        int intSoftwareVersion = in.readInt();
        
        setName(in.readUTF());
        // A version-1 stream has no remark, so the next int read is the control count.
        if (intSoftwareVersion >= 2)
        {
            m_Remark = in.readUTF();
        }
        
        int intDMXControlCount = in.readInt();
        DMXControlComponent.DMXControlType o_DMXControlType;
        for (int intControl = 0; intControl < intDMXControlCount; intControl++)
        {
            o_DMXControlType = new DMXControlComponent.DMXControlType();
            // The control type gets this panel's owner before it reads its own data, so setOwner
            // must come before readExternal.
            o_DMXControlType.setMixerPanelOwner(m_Owner);
            o_DMXControlType.readExternal(in);
            
            // set pool for control
            loadDMXControlComponent(o_DMXControlType);
        }
        
        clearSelectedControlComponents();
        linkLabelListConditions();
    }
    // -----------------------------------------------------
    public void setGridBagConstraints(GridBagConstraints p_GridBagConstraints)
    {
        m_GridBagConstraints = p_GridBagConstraints;
    }
    // -----------------------------------------------------
    public GridBagConstraints getGridBagConstraints()
    {
        return m_GridBagConstraints;
    }
    // -----------------------------------------------------
    
    //----------------------------------------------------------------------------
    // DMX mixer panel selection listener
    //----------------------------------------------------------------------------    
    public void addSelectionListener(QuameZaPanelListener p_SelectionListener)
    {
        // Registrations are ignored when the list is null or already holds the listener, so each
        // listener is called once per event.
        synchronized(m_SyncSelectionListener)
        {
            if (m_QuameZaPanelListeners==null)
            {
                return;
            }
            if (m_QuameZaPanelListeners.contains(p_SelectionListener))
            {
                return;
            }
            m_QuameZaPanelListeners.add(p_SelectionListener);
        }
    }
    // -----------------------------------------------------
    public void removeSelectionListener(QuameZaPanelListener p_SelectionListener)
    {
        synchronized(m_SyncSelectionListener)
        {
            if (m_QuameZaPanelListeners==null)
            {
                return;
            }
            if (!m_QuameZaPanelListeners.contains(p_SelectionListener))
            {
                return;
            }
            m_QuameZaPanelListeners.remove(p_SelectionListener);
        }
    }    
    // -----------------------------------------------------
    private void notifyListener_MixerPanelSelection()
    {
        // The listeners are copied under the lock and called outside it. A listener can then add
        // or remove listeners, or call back into the panel, without changing the list being
        // walked. The other notify methods below follow the same pattern.
        ArrayList<QuameZaPanelListener> o_QuameZaPanelListeners;
        QuameZaPanelListener o_SelectionListener;
        synchronized(m_SyncSelectionListener)
        {
            if (m_QuameZaPanelListeners==null)
            {
                return;
            }
            if (m_QuameZaPanelListeners.size()<=0)
            {
                return;
            }
            o_QuameZaPanelListeners=new ArrayList<>(m_QuameZaPanelListeners.size());
            o_QuameZaPanelListeners.addAll(m_QuameZaPanelListeners);
        }
        for (int intListener=0;intListener<o_QuameZaPanelListeners.size();intListener++)
        {
            o_SelectionListener=o_QuameZaPanelListeners.get(intListener);
            o_SelectionListener.eventQuameZaPanelSelected(this);
        }
        o_QuameZaPanelListeners.clear();
    }
    // -----------------------------------------------------
    private void notifyListener_MixerPanelClose()
    {
        // Sent from close() before the listener list is cleared.
        ArrayList<QuameZaPanelListener> o_QuameZaPanelListeners;
        QuameZaPanelListener o_SelectionListener;
        
        synchronized(m_SyncSelectionListener)
        {
            if (m_QuameZaPanelListeners==null)
            {
                return;
            }
            if (m_QuameZaPanelListeners.size()<=0)
            {
                return;
            }
            o_QuameZaPanelListeners=new ArrayList<>(m_QuameZaPanelListeners.size());
            o_QuameZaPanelListeners.addAll(m_QuameZaPanelListeners);
        }
        
        for (int intListener=0;intListener<o_QuameZaPanelListeners.size();intListener++)
        {
            o_SelectionListener=o_QuameZaPanelListeners.get(intListener);
            o_SelectionListener.eventQuameZaPanelClose(this);
        }
        o_QuameZaPanelListeners.clear();
    }
    // -----------------------------------------------------
    private void notifyListener_MixerPanelDMXControlAdded(DMXControlComponent p_DMXControlComponent)
    {
        // Sent by addDMXControlComponent once the control is in the list and the columns have been
        // renumbered.
        ArrayList<QuameZaPanelListener> o_QuameZaPanelListeners;
        QuameZaPanelListener o_SelectionListener;
        
        synchronized(m_SyncSelectionListener)
        {
            if (m_QuameZaPanelListeners==null)
            {
                return;
            }
            if (m_QuameZaPanelListeners.size()<=0)
            {
                return;
            }
            o_QuameZaPanelListeners=new ArrayList<>(m_QuameZaPanelListeners.size());
            o_QuameZaPanelListeners.addAll(m_QuameZaPanelListeners);
        }
        
        for (int intListener=0;intListener<o_QuameZaPanelListeners.size();intListener++)
        {
            o_SelectionListener=o_QuameZaPanelListeners.get(intListener);
            o_SelectionListener.eventQuameZaPanelDMXControlAdded(this, p_DMXControlComponent);
        }
        o_QuameZaPanelListeners.clear();
    }
    // -----------------------------------------------------
    private void notifyListener_MixerPanelDMXControlRemoved(DMXControlComponent p_DMXControlComponent)
    {
        // Sent only by removeControlComponent with p_KeepType false. The one-argument
        // removeControlComponent does not send it.
        ArrayList<QuameZaPanelListener> o_QuameZaPanelListeners;
        QuameZaPanelListener o_SelectionListener;
        
        synchronized(m_SyncSelectionListener)
        {
            if (m_QuameZaPanelListeners==null)
            {
                return;
            }
            if (m_QuameZaPanelListeners.size()<=0)
            {
                return;
            }
            o_QuameZaPanelListeners=new ArrayList<>(m_QuameZaPanelListeners.size());
            o_QuameZaPanelListeners.addAll(m_QuameZaPanelListeners);
        }
        
        for (int intListener=0;intListener<o_QuameZaPanelListeners.size();intListener++)
        {
            o_SelectionListener=o_QuameZaPanelListeners.get(intListener);
            o_SelectionListener.eventQuameZaPanelDMXControlRemoved(this, p_DMXControlComponent);
        }
        o_QuameZaPanelListeners.clear();
    }
    // -----------------------------------------------------
    private void notifyListener_MixerPanelDMXControlMoved(DMXControlComponent p_DMXControlComponent, int p_NewPosition)
    {
        // Sent by moveleftDMXControlComponent and moverightDMXControlComponent with the position
        // the control ended at. Calling moveDMXControlComponent directly sends nothing.
        ArrayList<QuameZaPanelListener> o_QuameZaPanelListeners;
        QuameZaPanelListener o_SelectionListener;
        
        synchronized(m_SyncSelectionListener)
        {
            if (m_QuameZaPanelListeners==null)
            {
                return;
            }
            if (m_QuameZaPanelListeners.size()<=0)
            {
                return;
            }
            o_QuameZaPanelListeners=new ArrayList<>(m_QuameZaPanelListeners.size());
            o_QuameZaPanelListeners.addAll(m_QuameZaPanelListeners);
        }
        
        for (int intListener=0;intListener<o_QuameZaPanelListeners.size();intListener++)
        {
            o_SelectionListener=o_QuameZaPanelListeners.get(intListener);
            o_SelectionListener.eventQuameZaPanelDMXControlMoved(this, p_DMXControlComponent, p_NewPosition);
        }
        o_QuameZaPanelListeners.clear();
    }
    // -----------------------------------------------------

    
    //----------------------------------------------------------------------------
    // DMX controls
    //----------------------------------------------------------------------------
    public boolean addDMXControlComponent(DMXControlComponent p_DMXControlComponent)
    {
        // Appends a control at the end of the row. Null gives false. A control already on the
        // panel gives true with no change. After the lock is released, all columns are renumbered,
        // panel listeners are told, and the stage view owner gets the index.
        if (p_DMXControlComponent == null)
        {
            return false;
        }
        
        int intIndex;
        // sync
        synchronized(m_SyncDMXObjects)
        {
            if (m_DMXControlComponentList.contains(p_DMXControlComponent))
            {
                return true;
            }
            m_DMXControlComponentList.add(p_DMXControlComponent);
            // The owner is copied into the control at add time, so a later setOwner does not reach
            // it.
            p_DMXControlComponent.setMixerPanelOwner(m_Owner);

            GridBagConstraints o_GridBagConstraints = p_DMXControlComponent.getGridBagConstraints();

            o_GridBagConstraints.gridy = 0;
            // The control's own GridBagConstraints object is rewritten. Example: with three
            // controls before the add, the list size becomes 4 and the new control takes gridx 3.
            intIndex=m_DMXControlComponentList.size() - 1;
            o_GridBagConstraints.gridx = intIndex;
            o_GridBagConstraints.weighty = 1;
            o_GridBagConstraints.insets.top = 1;
            o_GridBagConstraints.insets.left = 0;
            o_GridBagConstraints.insets.right = 0;
            o_GridBagConstraints.insets.bottom = 1;
            o_GridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
            p_DMXControlComponent.addMouseListener(m_MouseListener);
            
            jPanel_InnerPanel.add(p_DMXControlComponent, o_GridBagConstraints);
            
            p_DMXControlComponent.setVisible(true);
            // The control learns the current inner height at once, and componentResized updates it
            // on later size changes.
            p_DMXControlComponent.changedParentHeight(jPanel_InnerPanel.getHeight());
        }

        // update all constraints
        refreshControlComponents();

        // update stage view
        notifyListener_MixerPanelDMXControlAdded(p_DMXControlComponent);
        if (m_Owner == QuameZaPanel.OWNER_STAGEVIEW)
        {
            LiveShowDMXStageView.notifyDMXControlComponentAdded(p_DMXControlComponent, intIndex);
        }
        return true;
    }
    // -----------------------------------------------------
    public boolean containsDMXControlComponent(String p_DMXControlTypeClassName)
    {
        // True when any control's type reports exactly this class name. Null and an empty panel
        // give false.
        if (p_DMXControlTypeClassName == null)
        {
            return false;
        }
        DMXControlComponent o_DMXControlComponent;
        DMXControlComponent.DMXControlType o_DMXControlType;
        for (int intControl = 0; intControl < m_DMXControlComponentList.size(); intControl++)
        {
            o_DMXControlComponent = (DMXControlComponent)m_DMXControlComponentList.get(intControl);
            if (o_DMXControlComponent != null)
            {
                o_DMXControlType = o_DMXControlComponent.getDMXControlType();
                if (o_DMXControlType != null)
                {
                    if (p_DMXControlTypeClassName.equals(o_DMXControlType.getClassName()))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    // -----------------------------------------------------
    public void showDialog_OnlyOneDimmer()
    {
        // Shows the error message with a null parent component.
        JOptionDialog.showMessageDialog(null, QuameZaPanel.s_OnlyOneDimmerAllowed_Text, QuameZaPanel.s_OnlyOneDimmerAllowed_Titel, javax.swing.JOptionPane.ERROR_MESSAGE);
    }
    // -----------------------------------------------------
    public void addSelectedControlComponent(DMXControlComponent p_DMXControlComponent)
    {
        // Adds to the selection and marks the control selected. An already selected control
        // returns early, so the listeners hear nothing.
        synchronized(m_SyncDMXObjects)
        {
            if (m_SelectedDMXControlComponents.contains(p_DMXControlComponent))
            {
                return;
            }
            if (m_SelectedDMXControlComponents.add(p_DMXControlComponent))
            {
                p_DMXControlComponent.setSelected(true);
            }
        }
        notifyListener_MixerPanelSelection();
    }
    // -----------------------------------------------------
    public void removeSelectedControlComponent(DMXControlComponent p_DMXControlComponent)
    {
        // Mirror of addSelectedControlComponent: a control that is not selected returns early
        // without notifying anyone.
        synchronized(m_SyncDMXObjects)
        {
            if (!m_SelectedDMXControlComponents.contains(p_DMXControlComponent))
            {
                return;
            }
            if (m_SelectedDMXControlComponents.remove(p_DMXControlComponent))
            {
                p_DMXControlComponent.setSelected(false);
            }
        }
        notifyListener_MixerPanelSelection();
    }
    // -----------------------------------------------------
    public int getSelectedControlComponentCount()
    {
        return m_SelectedDMXControlComponents.size();
    }
    // -----------------------------------------------------
    public DMXControlComponent getSelectedControlComponent(int p_Index)
    {
        synchronized(m_SyncDMXObjects)
        {
            if (p_Index < 0 || p_Index >= m_SelectedDMXControlComponents.size())
            {
                return null;
            }
            return m_SelectedDMXControlComponents.get(p_Index);
        }
    }
    // -----------------------------------------------------
    public void clearSelectedControlComponents()
    {
        // Walks backwards so that removals do not shift the entries still to visit. It always
        // notifies selection listeners, even when nothing was selected.
        synchronized(m_SyncDMXObjects)
        {
            DMXControlComponent o_DMXControlComponent;

            for (int intComponent = m_SelectedDMXControlComponents.size() - 1; intComponent >= 0; intComponent--)
            {
                o_DMXControlComponent = m_SelectedDMXControlComponents.get(intComponent);
                m_SelectedDMXControlComponents.remove(o_DMXControlComponent);
                o_DMXControlComponent.setSelected(false);
            }
        }

        notifyListener_MixerPanelSelection();
    }
    // -----------------------------------------------------
    public void removeControlComponent(DMXControlComponent p_DMXControlComponent)
    {
        // Takes a control off the panel without closing it and without telling panel listeners.
        // Only the stage view owner is told, with the former index. removeAllControlComponents
        // uses this form when devices change. The remaining controls keep their gridx until the
        // next refreshControlComponents.
        if (p_DMXControlComponent == null)
        {
            return;
        }
        
        boolean boolRemoved = false;
        int intIndex;
        synchronized(m_SyncDMXObjects)
        {
            intIndex = m_DMXControlComponentList.indexOf(p_DMXControlComponent);
            if (intIndex < 0)
            {
                return;
            }

            p_DMXControlComponent.removeMouseListener(m_MouseListener);
            if (m_SelectedDMXControlComponents.contains(p_DMXControlComponent))
            {
                removeSelectedControlComponent(p_DMXControlComponent);
            }
            try
            {
                jPanel_InnerPanel.remove(p_DMXControlComponent);
                
                // The control is hidden after it leaves the inner panel. For a visible control,
                // the stage view therefore gets a visibility notice before the removal notice.
                hideDMXControlComponent(p_DMXControlComponent, intIndex);
                
                jPanel_InnerPanel.revalidate();
            }
            catch (Exception e)
            {
                System.out.println("Error QuameZaPanel removeControlComponent " + e.getMessage());
                e.printStackTrace();
            }

            boolRemoved = m_DMXControlComponentList.remove(p_DMXControlComponent);
        }

        // update stage view
        if (boolRemoved && m_Owner == QuameZaPanel.OWNER_STAGEVIEW)
        {
            LiveShowDMXStageView.notifyDMXControlComponentRemoved(p_DMXControlComponent, intIndex);
        }
    }
    // -----------------------------------------------------
    public boolean removeControlComponent(DMXControlComponent p_DMXControlComponent, boolean p_KeepType)
    {
        // Deselects, hides, detaches and drops the control, then renumbers the columns. With
        // p_KeepType false, the control is reported to listeners and the stage view and then
        // closed. With true, it only gets clearInstance and nobody is told. Null or a control not
        // on the panel gives false.
        if (p_DMXControlComponent == null)
        {
            return false;
        }

        boolean boolRemoved = false;
        int intIndex;
        synchronized(m_SyncDMXObjects)
        {
            if (!m_DMXControlComponentList.contains(p_DMXControlComponent))
            {
                return false;
            }

            p_DMXControlComponent.removeMouseListener(m_MouseListener);
            if (m_SelectedDMXControlComponents.contains(p_DMXControlComponent))
            {
                removeSelectedControlComponent(p_DMXControlComponent);
            }

            // The index is taken before removal, so the stage view hears the position the control
            // had.
            intIndex = m_DMXControlComponentList.indexOf(p_DMXControlComponent);
            hideDMXControlComponent(p_DMXControlComponent, intIndex);
            jPanel_InnerPanel.remove(p_DMXControlComponent);
            boolRemoved = m_DMXControlComponentList.remove(p_DMXControlComponent);
        }

        // update stage view
        if (boolRemoved)
        {
            if (!p_KeepType)
            {
                notifyListener_MixerPanelDMXControlRemoved(p_DMXControlComponent);
                if (m_Owner == QuameZaPanel.OWNER_STAGEVIEW)
                {
                    LiveShowDMXStageView.notifyDMXControlComponentRemoved(p_DMXControlComponent, intIndex);
                }
                p_DMXControlComponent.close();
            }
            else
            {
                p_DMXControlComponent.clearInstance();
            }
        }
        refreshControlComponents();
        return boolRemoved;
    }
    // -----------------------------------------------------
    public boolean removeControlComponent(int p_Index, boolean p_KeepType)
    {
        // Out-of-range indexes give false. Lookup and removal happen under one hold of the lock,
        // so the index cannot point to another control in between.
        if (p_Index < 0)
        {
            return false;
        }
        synchronized(m_SyncDMXObjects)
        {
            if (p_Index >= m_DMXControlComponentList.size())
            {
                return false;
            }
            DMXControlComponent o_DMXControlComponent = (DMXControlComponent)m_DMXControlComponentList.get(p_Index);
            return removeControlComponent(o_DMXControlComponent, p_KeepType);
        }
    }
    // -----------------------------------------------------

    /**
     * Removes all controls from the panel without closing them.
     */
    public void removeAllControlComponents()
    {
        // Backwards, since each removal shrinks the list.
        synchronized(m_SyncDMXObjects)
        {
            DMXControlComponent o_DMXControlComponent;
            int intControlCount = m_DMXControlComponentList.size();

            for (int intControl = intControlCount - 1; intControl >= 0; intControl--)
            {
                o_DMXControlComponent = (DMXControlComponent)m_DMXControlComponentList.get(intControl);
                removeControlComponent(o_DMXControlComponent);
            }
        }
    }
    // -----------------------------------------------------
    public int moveDMXControlComponent(DMXControlComponent p_DMXControlComponent, int p_NewPosition)
    {
        // The list position becomes the column after renumbering. The target is clamped to
        // 0..size-1: with four controls a request for 9 becomes 3 and -2 becomes 0. Returns the
        // final position, the old position when nothing moves, or -1 for null or an unknown
        // control. Listeners are not told here.
        if (p_DMXControlComponent == null)
        {
            return -1;
        }

        int intOldPosition;
        synchronized(m_SyncDMXObjects)
        {
            if (!m_DMXControlComponentList.contains(p_DMXControlComponent))
            {
                return -1;
            }

            intOldPosition = m_DMXControlComponentList.indexOf(p_DMXControlComponent);
            if (intOldPosition < 0)
            {
                return -1;
            }

            if (p_NewPosition < 0)
            {
                p_NewPosition = 0;
            }
            if (p_NewPosition >= m_DMXControlComponentList.size())
            {
                p_NewPosition = m_DMXControlComponentList.size() - 1;
            }

            if (intOldPosition == p_NewPosition)
            {
                // position didnt change
                return intOldPosition;
            }

            // else, set at new position
            m_DMXControlComponentList.remove(p_DMXControlComponent);
            // The insert index counts in the list after removal, so moving index 1 to 3 in
            // [A,B,C,D] gives [A,C,D,B].
            m_DMXControlComponentList.add(p_NewPosition, p_DMXControlComponent);
        }
        
        refreshControlComponents();
        
        return p_NewPosition;
    }
    // -----------------------------------------------------
    public int moveleftDMXControlComponent(DMXControlComponent p_DMXControlComponent)
    {
        // The first control, or one not on the panel, gives -1. Otherwise the control moves one
        // step left, listeners are told the new index, and that index is returned. The nested
        // moveDMXControlComponent call enters the same lock again.
        int intPosition;
        synchronized(m_SyncDMXObjects)
        {
            intPosition = m_DMXControlComponentList.indexOf(p_DMXControlComponent);
            if (intPosition <= 0)
            {
                return -1;
            }
            intPosition = moveDMXControlComponent(p_DMXControlComponent, intPosition - 1);
        }
        // notify listeners
        if (intPosition >= 0)
        {
            notifyListener_MixerPanelDMXControlMoved(p_DMXControlComponent, intPosition);
        }
        
        return intPosition;
    }
    // -----------------------------------------------------
    public int moverightDMXControlComponent(DMXControlComponent p_DMXControlComponent)
    {
        // Same as moving left, toward the end of the row. The last control, or one not on the
        // panel, gives -1.
        int intPosition;
        synchronized(m_SyncDMXObjects)
        {
            intPosition = m_DMXControlComponentList.indexOf(p_DMXControlComponent);
            if (intPosition < 0)
            {
                return -1;
            }
            if (intPosition >= m_DMXControlComponentList.size() - 1)
            {
                return -1;
            }
            intPosition = moveDMXControlComponent(p_DMXControlComponent, intPosition + 1);
        }
        // notify listeners
        if (intPosition >= 0)
        {
            notifyListener_MixerPanelDMXControlMoved(p_DMXControlComponent, intPosition);
        }
        
        return intPosition;
    }
    // -----------------------------------------------------
    public int getDMXControlComponentCount()
    {
        return m_DMXControlComponentList.size();
    }
    // -----------------------------------------------------
    public DMXControlComponent getDMXControlComponent(int p_Index)
    {
        if (p_Index < 0)
        {
            return null;
        }
        synchronized(m_SyncDMXObjects)
        {
            if (p_Index >= m_DMXControlComponentList.size())
            {
                return null;
            }
            return (DMXControlComponent)m_DMXControlComponentList.get(p_Index);
        }
    }
    // -----------------------------------------------------
    public int getPosition(DMXControlComponent p_DMXControlComponent)
    {
        // Returns -1 when the control is not on the panel. It reads the list without taking
        // m_SyncDMXObjects.
        return m_DMXControlComponentList.indexOf(p_DMXControlComponent);
    }
    // -----------------------------------------------------
    public void refreshControlComponents()
    {
        // Sets each control's gridx to its list index, pushes the constraints into the layout, and
        // makes every listed control visible; the stage view is told of those that were hidden. It
        // then revalidates and repaints, and hands the scroll reset to
        // EventQueueHandler.invokeLater even when already on the event thread.
        synchronized(m_SyncDMXObjects)
        {
            GridBagConstraints o_GridBagConstraints;
            DMXControlComponent o_DMXControlComponent;

            for (int intControl = 0; intControl < m_DMXControlComponentList.size(); intControl++)
            {
                o_DMXControlComponent = (DMXControlComponent)m_DMXControlComponentList.get(intControl);
                if (o_DMXControlComponent != null)
                {
                    o_GridBagConstraints = o_DMXControlComponent.getGridBagConstraints();
                    o_GridBagConstraints.gridx = intControl;
                    ((GridBagLayout)jPanel_InnerPanel.getLayout()).setConstraints(o_DMXControlComponent, o_GridBagConstraints);

                    showDMXControlComponent(o_DMXControlComponent, intControl);
                }
            }
            if (!SwingUtilities.isEventDispatchThread())
            {
                EventQueueHandler.invokeLater(m_RunnableRepaint);
            }
            else
            {
                m_RunnableRepaint.run();
            }
            EventQueueHandler.invokeLater(m_RunnableResetScrollPane);
        }
    }
    // -----------------------------------------------------
    private void resetScrollPane()
    {
        // Brings the bounds of the first selected control into view. It does nothing when no
        // control is selected. The references are read under the lock, and the scroll runs after
        // the lock is released.
        DMXControlComponent o_DMXControlComponent = null;
        JPanelBackground o_InnerPanel = null;
        synchronized(m_SyncDMXObjects)
        {
            if (m_SelectedDMXControlComponents.size() > 0)
            {
                o_DMXControlComponent = m_SelectedDMXControlComponents.get(0);
                o_InnerPanel = jPanel_InnerPanel;
            }
        }
        
        if (o_DMXControlComponent != null && o_InnerPanel != null)
        {
            o_InnerPanel.scrollRectToVisible(o_DMXControlComponent.getBounds());
        }
    }
    // -----------------------------------------------------

    //----------------------------------------------------------------------------
    // Komponenten Listener
    //----------------------------------------------------------------------------
    @Override
    public void componentResized(ComponentEvent e)
    {
        // Acts only when the width or the height differs from the stored size. Two events at
        // 800x300 in a row: the second one returns at once. It then gives each control the inner
        // panel's height.
        synchronized(m_SyncDMXObjects)
        {
            if (getWidth()==m_OldSize.width)
            {
                if (getHeight()==m_OldSize.height)
                {
                    return;
                }
            }
            m_OldSize.setSize(getWidth(), getHeight());
            DMXControlComponent o_DMXControlComponent;
            
            for (int intControl = 0; intControl < m_DMXControlComponentList.size(); intControl++)
            {
                o_DMXControlComponent = (DMXControlComponent)m_DMXControlComponentList.get(intControl);
                if (o_DMXControlComponent != null)
                {
                    o_DMXControlComponent.changedParentHeight(jPanel_InnerPanel.getHeight());
                }
            }
        }
    }
    // -----------------------------------------------------
    @Override
    public void componentMoved(ComponentEvent e)
    {
    }
    // -----------------------------------------------------
    @Override
    public void componentShown(ComponentEvent e)
    {
    }
    // -----------------------------------------------------
    @Override
    public void componentHidden(ComponentEvent e)
    {
    }
    // -----------------------------------------------------

    //----------------------------------------------------------------------------
    // DMX-Device values change interface
    //----------------------------------------------------------------------------
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Device events refresh the label only when their source is the current first device,
        // since the label describes that device. Dimmer value changes are skipped because
        // refreshName does not use that value.
        if (evt.getSource() instanceof DMXDevice)
        {
            if ("dmxdeviceDimmerValue".equals(evt.getPropertyName()))
            {
                 return;
            }
            
            DMXDevice o_DMXDevice=(DMXDevice)evt.getSource();
            if (o_DMXDevice==null)
            {
                return;
            }
            // update name if the first device changed
            if (m_DMXDevices.size()>0)
            {
                 if (getDMXDevice(0)==o_DMXDevice)
                 {
                      refreshName(o_DMXDevice);
                 }
            }
            return;
        }
    }
    // -----------------------------------------------------
    
    //----------------------------------------------------------------------------
    // MixerPanel setup
    //----------------------------------------------------------------------------
    @Override
    public DMXControlComponent getDMXControlComponentByID(String p_ID)
    {
        // Returns the first control whose type ID equals p_ID, or null for a null ID or no match.
        if (p_ID == null)
        {
            return null;
        }
        
        DMXControlComponent o_DMXControlComponent;
        synchronized(m_SyncDMXObjects)
        {
            for (int intDMXControlComponent = 0; intDMXControlComponent < m_DMXControlComponentList.size(); intDMXControlComponent++)
            {
                o_DMXControlComponent = (DMXControlComponent)m_DMXControlComponentList.get(intDMXControlComponent);
                if (o_DMXControlComponent != null)
                {
                    if (o_DMXControlComponent.getDMXControlType().getID().equals(p_ID))
                    {
                        return o_DMXControlComponent;
                    }
                }
            }
        }
        return null;
    }
    // -----------------------------------------------------
    @Override
    public DMXControlComponent.DMXControlComponentList getListModelDMXControlComponents()
    {
        return m_DMXControlComponentList;
    }
    // -----------------------------------------------------
    @Override
    public void linkLabelListConditions()
    {
        // Calls each control's linkLabelListConditions in panel order. A null entry ends the walk
        // at that point.
        DMXControlComponent o_DMXControlComponent;
        
        synchronized(m_SyncDMXObjects)
        {
            for (int intDMXControlComponent = 0; intDMXControlComponent < m_DMXControlComponentList.size(); intDMXControlComponent++)
            {
                o_DMXControlComponent = (DMXControlComponent)m_DMXControlComponentList.get(intDMXControlComponent);
                if (o_DMXControlComponent == null)
                {
                    return;
                }
                o_DMXControlComponent.linkLabelListConditions();
            }
        }
    }
    // -----------------------------------------------------
    @Override
    public void unlinkLabelListConditions()
    {
        // Same walk as linkLabelListConditions, with the same early end at a null entry.
        DMXControlComponent o_DMXControlComponent;
        
        synchronized(m_SyncDMXObjects)
        {
            for (int intDMXControlComponent = 0; intDMXControlComponent < m_DMXControlComponentList.size(); intDMXControlComponent++)
            {
                o_DMXControlComponent = (DMXControlComponent)m_DMXControlComponentList.get(intDMXControlComponent);
                if (o_DMXControlComponent == null)
                {
                    return;
                }
                o_DMXControlComponent.unlinkLabelListConditions();
            }
        }
    }
    // -----------------------------------------------------
    
    // Class-Methods: s_QuameZaPanelTableModel
    // -----------------------------------------------------
    public static void addQuameZaPanel(QuameZaPanel p_QuameZaPanel)
    {
        // The static registry methods delegate to the shared table model. A null panel is ignored.
        if (p_QuameZaPanel == null)
        {
            return;
        }
        s_QuameZaPanelTableModel.addQuameZaPanel(p_QuameZaPanel);
    }
    // -----------------------------------------------------
    public static void removeQuameZaPanel(QuameZaPanel p_QuameZaPanel)
    {
        // Removal also closes the panel, after it has left the model and the model has stopped
        // listening to it.
        if (p_QuameZaPanel == null)
        {
            return;
        }
        s_QuameZaPanelTableModel.removeQuameZaPanel(p_QuameZaPanel);
        p_QuameZaPanel.close();
    }
    // -----------------------------------------------------
    public static void moveQuameZaPanel(QuameZaPanel p_QuameZaPanel, int p_NewPosition)
    {
        // See QuameZaPanelTableModel.moveQuameZaPanel for how the position is counted.
        if (p_QuameZaPanel == null)
        {
            return;
        }
        s_QuameZaPanelTableModel.moveQuameZaPanel(p_QuameZaPanel, p_NewPosition);
    }
    // -----------------------------------------------------
    public static ArrayList<QuameZaPanel> getQuameZaPanels()
    {
        ArrayList<QuameZaPanel> o_QuameZaPanels = s_QuameZaPanelTableModel.getElementArrayList_Safe();
        return o_QuameZaPanels;
    }
    // -----------------------------------------------------
    public static int getQuameZaPanelCount()
    {
        // The constructor also reads this size to choose the default name number.
        return s_QuameZaPanelTableModel.size();
    }
    // -----------------------------------------------------
    public static QuameZaPanel getQuameZaPanel(int p_Index)
    {
        if (p_Index < 0)
        {
            return null;
        }
        return s_QuameZaPanelTableModel.getQuameZaPanel(p_Index);
    }
    // -----------------------------------------------------

    // Class-Methods: additional
    // -----------------------------------------------------
    public static boolean saveQuameZaPanels(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        // Writes all registered panels to the project path name plus ".lsx": version, panel count,
        // then each panel's writeExternal data in table order. Returns true on success, and false
        // for a null project or any exception during writing.
        if (p_LiveShowProjectDescription == null)
        {
            return false;
        }
        
        String stringFileName;
        File o_File;
        java.io.FileOutputStream o_FileOutputStream;
        java.io.ObjectOutput o_ObjectOutput;
        
        stringFileName = p_LiveShowProjectDescription.getProjectPathName() + QuameZaPanel.FILESUFFIX;
        try
        {
            o_File=new File(stringFileName);
            // Any existing file is deleted first and a new one is created.
            if (o_File.exists())
            {
                try
                {
                    o_File.delete();
                }
                catch (Exception ex)
                {
                    // ignore
                }
            }
            o_File.createNewFile();
            o_FileOutputStream=new FileOutputStream(o_File);
            o_ObjectOutput=new ObjectOutputStream(o_FileOutputStream);
            
            // write all mixer panels
            o_ObjectOutput.writeInt(QuameZaPanel.SOFTWAREVERSION);
            
            int intQuameZaPanelsCount=QuameZaPanel.getQuameZaPanelCount();
            o_ObjectOutput.writeInt(intQuameZaPanelsCount);
            
            QuameZaPanel o_QuameZaPanel;
            for (int intMixer=0;intMixer<intQuameZaPanelsCount;intMixer++)
            {
                o_QuameZaPanel=QuameZaPanel.getQuameZaPanel(intMixer);
                
                if (o_QuameZaPanel!=null)
                {
                    o_QuameZaPanel.writeExternal(o_ObjectOutput);
                }
            }     
            
            o_ObjectOutput.close();
            o_FileOutputStream.close();
            return true;
        }
        catch (Exception ex)
        {
            // ignore
        }
        return false;
    }
    // -----------------------------------------------------
    public static boolean deleteQuameZaPanels(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        // Returns false for a null project, a file that does not exist, or a failed deletion.
        if (p_LiveShowProjectDescription == null)
        {
            return false;
        }

        boolean boolSuccess = false;
        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + QuameZaPanel.FILESUFFIX;
        File o_File = new File(stringFileName);
        if (o_File.exists())
        {
            try
            {
                boolSuccess = o_File.delete();
            }
            catch (Exception ex)
            {
                // ignore
            }
        }
        return boolSuccess;
    }
    // -----------------------------------------------------
    public static boolean loadQuameZaPanels(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        // Reads the file written by saveQuameZaPanels. The header version is read but not checked;
        // each panel carries its own version for readExternal. A missing file or any read error
        // returns false, and panels created before the error stay added.
        if (p_LiveShowProjectDescription == null)
        {
            return false;
        }
        
        String stringFileName;
        File o_File;
        FileInputStream o_FileInputStream=null;
        ObjectInput o_ObjectInput=null;
        
        stringFileName = p_LiveShowProjectDescription.getProjectPathName() + QuameZaPanel.FILESUFFIX;
        try
        {
            o_File=new File(stringFileName);
            o_FileInputStream=new FileInputStream(o_File);
            o_ObjectInput=new ObjectInputStream(o_FileInputStream);
            
            // Mixerpanels lesen
            o_ObjectInput.readInt(); // software version
            // The count decides how many panels are built, each read in turn from the same stream.
            int intMixerPanelCount=o_ObjectInput.readInt();
            QuameZaPanel o_QuameZaPanel;
            
            for (int intMixerPanel=0;intMixerPanel<intMixerPanelCount;intMixerPanel++)
            {
                o_QuameZaPanel = new QuameZaPanel();
                // The owner is set before readExternal, so every loaded control type takes
                // OWNER_QUAMEZA. Each panel is then handed to LiveShowDMXSystem.addQuameZaPanel.
                o_QuameZaPanel.setOwner(QuameZaPanel.OWNER_QUAMEZA);
                o_QuameZaPanel.readExternal(o_ObjectInput);
                
                LiveShowDMXSystem.addQuameZaPanel(o_QuameZaPanel);
            }     
            
            o_ObjectInput.close();
            o_FileInputStream.close();
            return true;
        }
        catch (Exception ex)
        {
            // close streams below
        }
        
        // Reached only after an exception. It closes whichever streams were opened.
        try
        {
            if (o_ObjectInput!=null)
            {
                o_ObjectInput.close();
            }
            if (o_FileInputStream!=null)
            {
                o_FileInputStream.close();
            }
        }
        catch (Exception ex)
        {
            // ignore
        }
        return false;
    }
    // -----------------------------------------------------

    public static QuameZaPanelTableModel getQuameZaPanelTableModel()
    {
        return QuameZaPanel.s_QuameZaPanelTableModel;
    }

    /**
     * Table model for the list of mixer panels
     */
    public static class QuameZaPanelTableModel extends TableAndListModel<QuameZaPanel> implements PropertyChangeListener
    {
        /**
         * Two columns: the panel name and the remark, titled Description. Both columns can be
         * edited.
         */
        public static final int COLUMNCOUNT = 2;
        public static final int COLUMNINDEX_MIXERPANELNAME = 0;
        public static final int COLUMNINDEX_MIXERPANELDESCRIPTION = 1;

        @LiveLanguageString
        public static String COLUMN_MIXERPANELNAME = "Name";
        @LiveLanguageString
        public static String COLUMN_MIXERPANELDESCRIPTION = "Description";

        /**
         * Guards the add, remove, move and selection calls made through this model's methods.
         */
        private final Object m_SyncMixerPanels = new Object();

        //--------------------------------------------------------------------------
        // column names
        //--------------------------------------------------------------------------
        private String[] m_ColumnNames;
        // -----------------------------------------------------

        public QuameZaPanelTableModel()
        {
            super(false);
            LiveLanguage.addLanguageListener(this, null);
            initMembers();
        }
        // -----------------------------------------------------

        private void initMembers()
        {
            // Column titles are copied once from the static strings. getColumnName reads the
            // static strings directly.
            m_ColumnNames = new String[QuameZaPanelTableModel.COLUMNCOUNT];
            m_ColumnNames[QuameZaPanelTableModel.COLUMNINDEX_MIXERPANELNAME] = QuameZaPanelTableModel.COLUMN_MIXERPANELNAME;
            m_ColumnNames[QuameZaPanelTableModel.COLUMNINDEX_MIXERPANELDESCRIPTION] = QuameZaPanelTableModel.COLUMN_MIXERPANELDESCRIPTION;

        }
        // -----------------------------------------------------

        public void finishJTable(JTable p_JTable)
        {
            // Installs a row sorter that compares both columns as strings and lets the base class
            // attach it to the table. Each column then gets a left-aligned string cell object that
            // serves as both renderer and editor. A null table does nothing.
            if (p_JTable == null)
            {
                return;
            }

            TableRowSorter o_TableRowSorter = new TableRowSorter<>(this);
            // string comparators for both columns
            o_TableRowSorter.setComparator(QuameZaPanelTableModel.COLUMNINDEX_MIXERPANELNAME, TableAndListModel.getStringComparator_Normal());
            o_TableRowSorter.setComparator(QuameZaPanelTableModel.COLUMNINDEX_MIXERPANELDESCRIPTION, TableAndListModel.getStringComparator_Normal());

            super.finishJTable(p_JTable, o_TableRowSorter, null);

            // TableCellRenderer belegen
            TableColumn o_TableColumn;
            TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
            TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String;

            // 1. Spalte
            o_TableColumn = o_TableColumnModel.getColumn(QuameZaPanelTableModel.COLUMNINDEX_MIXERPANELNAME);
            if (o_TableColumn != null)
            {
                o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setHorizontalAlignment(javax.swing.SwingConstants.LEADING);
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }

            // 2. Spalte
            o_TableColumn = o_TableColumnModel.getColumn(QuameZaPanelTableModel.COLUMNINDEX_MIXERPANELDESCRIPTION);
            if (o_TableColumn != null)
            {
                o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setHorizontalAlignment(javax.swing.SwingConstants.LEADING);
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            p_JTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        }
        // -----------------------------------------------------

        public void addQuameZaPanel(QuameZaPanel p_QuameZaPanel)
        {
            // The model listens for name and remark changes only from panels that add actually
            // accepted, and stops listening when the panel is removed.
            if (p_QuameZaPanel == null)
            {
                return;
            }
            synchronized (m_SyncMixerPanels)
            {
                if (add(p_QuameZaPanel))
                {
                    p_QuameZaPanel.addPropertyChangeListener(this);
                }
            }
        }
        // -----------------------------------------------------

        public void removeQuameZaPanel(QuameZaPanel p_QuameZaPanel)
        {
            if (p_QuameZaPanel == null)
            {
                return;
            }
            synchronized (m_SyncMixerPanels)
            {
                if (remove(p_QuameZaPanel))
                {
                    p_QuameZaPanel.removePropertyChangeListener(this);
                }
            }
        }
        // -----------------------------------------------------

        public void moveQuameZaPanel(QuameZaPanel p_QuameZaPanel, int p_NewPosition)
        {
            // Removes the panel and inserts it again, so the position counts in the list without
            // it: in [A,B,C], moving A to 2 gives [B,C,A].
            synchronized (m_SyncMixerPanels)
            {
                remove(p_QuameZaPanel);
                add(p_NewPosition, p_QuameZaPanel);
            }
        }
        // -----------------------------------------------------

        /**
         * Adds a mixer panel to the table selection
         * @param p_JTable
         * @param p_QuameZaPanel
         */
        public void addSelectedQuameZaPanel(JTable p_JTable, QuameZaPanel p_QuameZaPanel)
        {
            if (p_JTable == null)
            {
                return;
            }
            if (p_QuameZaPanel == null)
            {
                return;
            }
            synchronized (m_SyncMixerPanels)
            {
                addSelectedElement(p_JTable, p_QuameZaPanel);
            }
        }
        // -----------------------------------------------------

        /**
         * Removes a mixer panel from the table selection
         * @param p_JTable
         * @param p_QuameZaPanel
         */
        public void removeSelectedQuameZaPanel(JTable p_JTable, QuameZaPanel p_QuameZaPanel)
        {
            if (p_JTable == null)
            {
                return;
            }
            if (p_QuameZaPanel == null)
            {
                return;
            }
            synchronized (m_SyncMixerPanels)
            {
                removeSelectedElement(p_JTable, p_QuameZaPanel);
            }
        }
        // -----------------------------------------------------

        public QuameZaPanel getQuameZaPanel(int p_Index)
        {
            // A negative index gives null; other indexes go to the base class get.
            if (p_Index < 0)
            {
                return null;
            }
            synchronized (m_SyncMixerPanels)
            {
                QuameZaPanel o_QuameZaPanel = get(p_Index);
                return o_QuameZaPanel;
            }
        }
        // -----------------------------------------------------

        @Override
        public int getColumnCount()
        {
            return QuameZaPanelTableModel.COLUMNCOUNT;
        }
        // -----------------------------------------------------

        @Override
        public String getColumnName(int col)
        {
            switch (col)
            {
                case QuameZaPanelTableModel.COLUMNINDEX_MIXERPANELNAME:
                    return QuameZaPanelTableModel.COLUMN_MIXERPANELNAME;
                case QuameZaPanelTableModel.COLUMNINDEX_MIXERPANELDESCRIPTION:
                    return QuameZaPanelTableModel.COLUMN_MIXERPANELDESCRIPTION;
                default:
                    return "";
            }
        }
        // -----------------------------------------------------

        @Override
        public Object getValue(QuameZaPanel p_QuameZaPanel, int columnIndex)
        {
            // The name column gives getMixerPanelName and the description column gives getRemark.
            // Any other column, or a null panel, gives the empty string.
            String stringValue = "";

            synchronized (m_SyncMixerPanels)
            {
                if (p_QuameZaPanel == null)
                {
                    return stringValue;
                }
            }

            switch (columnIndex)
            {
                case QuameZaPanelTableModel.COLUMNINDEX_MIXERPANELNAME:
                    {
                        stringValue = p_QuameZaPanel.getMixerPanelName();
                        break;
                    }
                case QuameZaPanelTableModel.COLUMNINDEX_MIXERPANELDESCRIPTION:
                    {
                        stringValue = p_QuameZaPanel.getRemark();
                        break;
                    }
            }
            return stringValue;
        }
        // -----------------------------------------------------

        @Override
        public boolean isCellEditable(int row, int col)
        {
            // Both data columns are editable, so edits reach setValue; any other column is not.
            switch (col)
            {
                case QuameZaPanelTableModel.COLUMNINDEX_MIXERPANELNAME:
                    return true;
                case QuameZaPanelTableModel.COLUMNINDEX_MIXERPANELDESCRIPTION:
                    return true;
            }
            return false;
        }
        // -----------------------------------------------------

        @Override
        public void setValue(QuameZaPanel p_QuameZaPanel, Object value, int col)
        {
            // Edits go through setName and setRemark. They fire property changes that come back to
            // propertyChange below and refresh the row. The value is cast to String.
            synchronized (m_SyncMixerPanels)
            {
                if (p_QuameZaPanel == null)
                {
                    return;
                }
            }
            switch (col)
            {
                case COLUMNINDEX_MIXERPANELNAME:
                    {
                        String stringValue = (String)value;
                        p_QuameZaPanel.setName(stringValue);
                        break;
                    }
                case COLUMNINDEX_MIXERPANELDESCRIPTION:
                    {
                        String stringValue = (String)value;
                        p_QuameZaPanel.setRemark(stringValue);
                        break;
                    }
            }
        }
        // -----------------------------------------------------

        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            // Refreshes the row of a panel whose name or remark changed. Events from other sources
            // are ignored.
            if (evt.getSource() instanceof QuameZaPanel)
            {
                QuameZaPanel o_QuameZaPanel = (QuameZaPanel)evt.getSource();
                if (QuameZaPanel.PROP_DMXMIXERPANEL_NAME.equals(evt.getPropertyName()))
                {
                    changedElement(o_QuameZaPanel);
                }
                if (QuameZaPanel.PROP_DMXMIXERPANEL_REMARK.equals(evt.getPropertyName()))
                {
                    changedElement(o_QuameZaPanel);
                }
                return;
            }
        }
        // -----------------------------------------------------
    }
    // -----------------------------------------------------

    public interface QuameZaPanelListener
    {
        /**
         * Each callback is called synchronously by the panel's notify methods, on the calling
         * thread and outside the listener lock.
         */
        public abstract void eventQuameZaPanelClose(QuameZaPanel p_QuameZaPanel);

        public abstract void eventQuameZaPanelSelected(QuameZaPanel p_QuameZaPanel);

        public abstract void eventQuameZaPanelDMXControlAdded(QuameZaPanel p_QuameZaPanel, DMXControlComponent p_DMXControlComponent);

        public abstract void eventQuameZaPanelDMXControlRemoved(QuameZaPanel p_QuameZaPanel, DMXControlComponent p_DMXControlComponent);

        public abstract void eventQuameZaPanelDMXControlMoved(QuameZaPanel p_QuameZaPanel, DMXControlComponent p_DMXControlComponent, int p_NewPosition);
    }
    // -----------------------------------------------------
}
