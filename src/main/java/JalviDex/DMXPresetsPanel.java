/*
 * Shows a collection of DMX presets in a sortable, filterable table, with a toolbar that creates,
 * overwrites, deletes and applies presets and links them to the lamps of the stage view. The
 * constructor binds the table to the preset collection's own table model and registers the panel
 * as the table's selection listener. Each settled selection change rebuilds a cached list of the
 * selected presets, and refreshUI enables or disables the toolbar buttons from the size of that
 * list. Selected table rows are view indices, so they are converted to model indices before any
 * preset is looked up, and reads of the selection are wrapped in m_SyncObject. A radio-button pair
 * chooses whether preset actions use all lamps or only the lamps selected in the stage view.
 */
package JalviDex;

import NorneVia.LiveShowDMXStageView;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import StartPackage.LiveShowDMXSystem;

import SwingComponents.FrameParent;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class DMXPresetsPanel extends JPanel implements DragGestureListener, DragSourceListener, ListSelectionListener
{
  //Global Members
  private DragSource m_DragSource;
  /**
   * The preset collection that supplies the table model, its sorter and row filter, and the create
   * and remove operations.
   */
  private DMXPresets m_DMXPresets;
  /**
   * Taken once from m_DMXPresets in the constructor; every index passed to it is a model index,
   * never a table view index.
   */
  private DMXPresets.DMXPresetTableModel m_DMXPresetTableModel;
  /**
   * Cache of the presets behind the selected rows, rebuilt by refreshSelectedDMXPresets and read
   * by refreshUI and the public selection getters; it is filled from the last selected view row to
   * the first, so its order is the reverse of the table order.
   */
  private ArrayList<DMXPresets.DMXPreset> m_SelectedDMXPresets;
  /**
   * Static, so it holds only the most recently constructed panel; initMembers overwrites it on
   * each construction.
   */
  public static DMXPresetsPanel s_SelfReference;
  /**
   * Lock held around reads of the table selection and around the selected-preset cache; Java
   * monitors are reentrant, so selection listeners fired while it is held on the same thread do
   * not block.
   */
  private final Object m_SyncObject;
  /**
   * Makes the "all Lamps" and "selected Lamps" radio buttons mutually exclusive.
   */
  private ButtonGroup buttonGroup_Devices;
  private JButton jButton_FilterDevices;
  private JButton jButton_NewDMXPreset;
  private JButton jButton_RemoveDMXPreset;
  private JButton jButton_RemoveSelectedDevices;
  private JButton jButton_SaveDMXPreset;
  private JButton jButton_SelectDevices;
  private JButton jButton_WriteDMXPreset;
  private JLabel jLabel_AllLamps;
  private JLabel jLabel_Filter;
  private JLabel_ResizeFrame jLabel_ResizeFrame1;
  private JLabel jLabel_SelectedLamps;
  private JPanel jPanel_DMXScenes;
  private JPanel jPanel_Search;
  private JRadioButton jRadioButton_AllDevices;
  private JRadioButton jRadioButton_SelectedDevices;
  private JScrollPane jScrollPane_DMXPresets;
  private JToolBar.Separator jSeparator2;
  private JToolBar.Separator jSeparator3;
  private JToolBar.Separator jSeparator5;
  private JToolBar.Separator jSeparator6;
  private JTable jTable_DMXPresets;
  private JTextField jTextField_Filter;
  private JToolBar jToolBar1;
  /**
   * Despite its prefix this field belongs to the instance; it stays null until setFrameParent is
   * called, and showFrame does nothing while it is null.
   */
  public FrameParent s_FrameParent;

  /*
   * Creates the panel for the given DMXPresets.
   */
  public DMXPresetsPanel(DMXPresets p_DMXPresets)
  {
    // Created before any UI code runs, because refreshUI reads its size at the end of the
    // constructor.
    m_SelectedDMXPresets = new ArrayList<>();
    m_SyncObject = new Object();

    //Set DMXPresets
    m_DMXPresets = p_DMXPresets;
    // Must be fetched before initComponentsFurther, which installs it on the table in place of the
    // placeholder model.
    m_DMXPresetTableModel = m_DMXPresets.getTableModel();

    //init Members
    initMembers();

    //initComponents
    initComponents();
    // Has to follow initComponents, since it configures the components that the generated code
    // creates.
    initComponentsFurther();
    // Registers this panel with the shared language listener list, passing null as the second
    // argument.
    LiveLanguage.addLanguageListener(this, null);
    // With nothing selected yet this disables Save, Remove, Write, Select Devices and Remove
    // Selected Devices; New and Filter are never touched by refreshUI and stay enabled.
    refreshUI();
  } // DMXPresetsPanel()


  /**
   * Runs on each construction, so a second panel replaces the first one in s_SelfReference.
   */
  private void initMembers()
  {
    //Member verwalten
    s_SelfReference = this;
  } // initMembers()


  /**
   * Finishes the setup that the generated initComponents cannot do: installs the real model,
   * sorter and filter, selection and drag listeners, and the shared popup menu.
   */
  private void initComponentsFurther()
  {
    // "all Lamps" is the default scope for saving and writing presets.
    jRadioButton_AllDevices.setSelected(true);

    // Colours the viewport so the empty area below the last row is black rather than the default
    // background.
    jScrollPane_DMXPresets.getViewport().setBackground(Color.BLACK);
    // Replaces the placeholder 4x4 model built in initComponents; the row height set just below to
    // 24 also overrides the 20 set there.
    jTable_DMXPresets.setModel(m_DMXPresetTableModel);

    //Final Methods
    m_DMXPresetTableModel.finishJTable(jTable_DMXPresets, m_DMXPresets.getTableRowSorter_Text(),
            m_DMXPresets.getDMXPresetsRowFilter_Text());

    //List Selection Listener
    jTable_DMXPresets.getSelectionModel().addListSelectionListener(this);

    //add DragListener
    jTable_DMXPresets.setRowHeight(24);
    // The gesture recognizer is created on the table with ACTION_MOVE and this panel as listener;
    // since dragGestureRecognized is empty, dragging rows has no effect.
    m_DragSource = new DragSource();
    m_DragSource.createDefaultDragGestureRecognizer(jTable_DMXPresets,
        DnDConstants.ACTION_MOVE, this);

    //Tool Tips
    jTable_DMXPresets.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    // The same popup instance from PopUpToolTip.getSelfReference() is attached to the table, both
    // icon labels, both radio buttons and all toolbar buttons.
    jLabel_AllLamps.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jRadioButton_AllDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jLabel_SelectedLamps.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jRadioButton_SelectedDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_SaveDMXPreset.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_NewDMXPreset.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_RemoveDMXPreset.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_WriteDMXPreset.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_RemoveSelectedDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_SelectDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_FilterDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
  } // initComponentsFurther()


  /*
   * returns the JLabel that can be used to resize frames.
   */
  public JLabel_ResizeFrame getLabel_ResizeFrame()
  {
    // The label sits in grid cell (2,2) of this panel, anchored to the south-east corner next to
    // the toolbar.
    return jLabel_ResizeFrame1;
  } // getLabel_ResizeFrame()


  /**
   * This method is called from within the constructor to initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is always
   * regenerated by the Form Editor.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Generated layout: the search panel takes row 0 across three columns, the table panel row 1
    // with all spare space, and the toolbar and resize label share row 2.
    buttonGroup_Devices = new ButtonGroup();
    jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
    jPanel_DMXScenes = new JPanel();
    jScrollPane_DMXPresets = new JScrollPane();
    jTable_DMXPresets = new JTable();
    jToolBar1 = new JToolBar();
    jLabel_AllLamps = new JLabel();
    jRadioButton_AllDevices = new JRadioButton();
    jLabel_SelectedLamps = new JLabel();
    jRadioButton_SelectedDevices = new JRadioButton();
    jButton_NewDMXPreset = new JButton();
    jButton_SaveDMXPreset = new JButton();
    jButton_WriteDMXPreset = new JButton();
    jSeparator5 = new JToolBar.Separator();
    jButton_RemoveSelectedDevices = new JButton();
    jSeparator6 = new JToolBar.Separator();
    jButton_SelectDevices = new JButton();
    jSeparator2 = new JToolBar.Separator();
    jButton_FilterDevices = new JButton();
    jSeparator3 = new JToolBar.Separator();
    jButton_RemoveDMXPreset = new JButton();
    jPanel_Search = new JPanel();
    jLabel_Filter = new JLabel();
    jTextField_Filter = new JTextField();

    // The panel cannot shrink below 270 by 248 pixels; 500 by 500 is only the starting size.
    setMinimumSize(new Dimension(270, 248));
    setPreferredSize(new Dimension(500, 500));
    setLayout(new GridBagLayout());

    jLabel_ResizeFrame1.setToolTipText("");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
    add(jLabel_ResizeFrame1, gridBagConstraints);

    // The scene panel is given both weights in row 1, so it takes all extra height and width when
    // the panel grows.
    jPanel_DMXScenes.setMinimumSize(new Dimension(200, 200));
    jPanel_DMXScenes.setPreferredSize(new Dimension(300, 300));
    jPanel_DMXScenes.setRequestFocusEnabled(false);
    jPanel_DMXScenes.setLayout(new GridBagLayout());

    jTable_DMXPresets.setFont(new Font("Tahoma", 0, 14)); // NOI18N
    // Placeholder model for the form editor; initComponentsFurther replaces it with the real
    // preset model.
    jTable_DMXPresets.setModel(new DefaultTableModel(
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
    jTable_DMXPresets.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    jTable_DMXPresets.setRowHeight(20);
    // Multiple selection lets Remove and Select Devices act on several presets at once, while
    // refreshUI allows Save, Write and Remove Selected Devices only when exactly one preset is
    // selected.
    jTable_DMXPresets.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // The table becomes the scroll pane's viewport view, which scrollToViewIndex relies on when it
    // casts the table's parent to JViewport.
    jScrollPane_DMXPresets.setViewportView(jTable_DMXPresets);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel_DMXScenes.add(jScrollPane_DMXPresets, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jPanel_DMXScenes, gridBagConstraints);

    jToolBar1.setBorder(null);
    // A fixed toolbar, so it cannot be dragged out of its grid cell.
    jToolBar1.setFloatable(false);
    jToolBar1.setRollover(true);
    jToolBar1.setMinimumSize(new Dimension(100, 36));
    jToolBar1.setPreferredSize(new Dimension(100, 36));

    jLabel_AllLamps.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Group.png"))); // NOI18N
    jLabel_AllLamps.setIconTextGap(0);
    // Clicking the icon beside the radio button selects that radio button, which enlarges the
    // click target.
    jLabel_AllLamps.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent evt)
      {
        jLabel_AllLampsMouseClicked(evt);
      }
    });
    jToolBar1.add(jLabel_AllLamps);

    // Adding both radio buttons to one group means selecting one clears the other.
    buttonGroup_Devices.add(jRadioButton_AllDevices);
    jRadioButton_AllDevices.setText("all Lamps");
    jRadioButton_AllDevices.setToolTipText("information of all lamps is used");
    // Non-focusable toolbar controls leave keyboard focus on the table or the filter field.
    jRadioButton_AllDevices.setFocusable(false);
    jRadioButton_AllDevices.setHorizontalTextPosition(SwingConstants.RIGHT);
    jRadioButton_AllDevices.setOpaque(false);
    jToolBar1.add(jRadioButton_AllDevices);

    jLabel_SelectedLamps.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Selected.png"))); // NOI18N
    jLabel_SelectedLamps.setIconTextGap(0);
    jLabel_SelectedLamps.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent evt)
      {
        jLabel_SelectedLampsMouseClicked(evt);
      }
    });
    jToolBar1.add(jLabel_SelectedLamps);

    buttonGroup_Devices.add(jRadioButton_SelectedDevices);
    jRadioButton_SelectedDevices.setText("selected Lamps");
    jRadioButton_SelectedDevices.setToolTipText("only information of the selected lamps is used");
    jRadioButton_SelectedDevices.setFocusable(false);
    jRadioButton_SelectedDevices.setHorizontalTextPosition(SwingConstants.RIGHT);
    jRadioButton_SelectedDevices.setOpaque(false);
    jToolBar1.add(jRadioButton_SelectedDevices);

    jButton_NewDMXPreset.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
    jButton_NewDMXPreset.setToolTipText("Add new preset");
    jButton_NewDMXPreset.setContentAreaFilled(false);
    jButton_NewDMXPreset.setFocusable(false);
    jButton_NewDMXPreset.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton_NewDMXPreset.setIconTextGap(0);
    jButton_NewDMXPreset.setMargin(new Insets(2, 2, 2, 2));
    jButton_NewDMXPreset.setMaximumSize(new Dimension(36, 36));
    jButton_NewDMXPreset.setMinimumSize(new Dimension(36, 36));
    jButton_NewDMXPreset.setPreferredSize(new Dimension(36, 36));
    jButton_NewDMXPreset.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_NewDMXPreset.setVerticalTextPosition(SwingConstants.BOTTOM);
    // New creates a preset, selects and scrolls to it, then stores the current values in it.
    jButton_NewDMXPreset.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jButton_NewDMXPresetActionPerformed(evt);
      }
    });
    jToolBar1.add(jButton_NewDMXPreset);

    jButton_SaveDMXPreset.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Read.png"))); // NOI18N
    jButton_SaveDMXPreset.setToolTipText("Overwrite preset");
    jButton_SaveDMXPreset.setContentAreaFilled(false);
    jButton_SaveDMXPreset.setFocusable(false);
    jButton_SaveDMXPreset.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton_SaveDMXPreset.setIconTextGap(0);
    jButton_SaveDMXPreset.setMargin(new Insets(0, 0, 0, 0));
    jButton_SaveDMXPreset.setMaximumSize(new Dimension(64, 32));
    jButton_SaveDMXPreset.setMinimumSize(new Dimension(64, 32));
    jButton_SaveDMXPreset.setPreferredSize(new Dimension(64, 32));
    jButton_SaveDMXPreset.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
    jButton_SaveDMXPreset.setVerticalTextPosition(SwingConstants.BOTTOM);
    // Save overwrites the values of the single selected preset.
    jButton_SaveDMXPreset.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jButton_SaveDMXPresetActionPerformed(evt);
      }
    });
    jToolBar1.add(jButton_SaveDMXPreset);

    jButton_WriteDMXPreset.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Write.png"))); // NOI18N
    jButton_WriteDMXPreset.setToolTipText("write preset to lamps");
    jButton_WriteDMXPreset.setContentAreaFilled(false);
    jButton_WriteDMXPreset.setFocusable(false);
    jButton_WriteDMXPreset.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton_WriteDMXPreset.setIconTextGap(0);
    jButton_WriteDMXPreset.setMargin(null);
    jButton_WriteDMXPreset.setMaximumSize(new Dimension(64, 32));
    jButton_WriteDMXPreset.setMinimumSize(new Dimension(64, 32));
    jButton_WriteDMXPreset.setPreferredSize(new Dimension(66, 36));
    jButton_WriteDMXPreset.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
    jButton_WriteDMXPreset.setVerticalTextPosition(SwingConstants.BOTTOM);
    // Write sends the single selected preset to all lamps or only the selected lamps, depending on
    // the radio buttons.
    jButton_WriteDMXPreset.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jButton_WriteDMXPresetActionPerformed(evt);
      }
    });
    jToolBar1.add(jButton_WriteDMXPreset);

    // A 20-pixel gap groups the preset buttons apart from the device buttons.
    jSeparator5.setMaximumSize(new Dimension(20, 32767));
    jSeparator5.setPreferredSize(new Dimension(20, 10));
    jToolBar1.add(jSeparator5);

    jButton_RemoveSelectedDevices.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_DeleteSelected.png"))); // NOI18N
    jButton_RemoveSelectedDevices.setToolTipText("Remove selected lamps from preset");
    jButton_RemoveSelectedDevices.setContentAreaFilled(false);
    jButton_RemoveSelectedDevices.setFocusable(false);
    jButton_RemoveSelectedDevices.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton_RemoveSelectedDevices.setIconTextGap(0);
    jButton_RemoveSelectedDevices.setMargin(new Insets(0, 0, 0, 0));
    jButton_RemoveSelectedDevices.setMaximumSize(new Dimension(32, 32));
    jButton_RemoveSelectedDevices.setMinimumSize(new Dimension(32, 32));
    jButton_RemoveSelectedDevices.setPreferredSize(new Dimension(32, 32));
    jButton_RemoveSelectedDevices.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_RemoveSelectedDevices.setVerticalTextPosition(SwingConstants.BOTTOM);
    // Removes the stage view's selected lamps from every selected preset.
    jButton_RemoveSelectedDevices.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jButton_RemoveSelectedDevicesActionPerformed(evt);
      }
    });
    jToolBar1.add(jButton_RemoveSelectedDevices);

    jSeparator6.setMaximumSize(new Dimension(20, 32767));
    jSeparator6.setPreferredSize(new Dimension(20, 10));
    jToolBar1.add(jSeparator6);

    jButton_SelectDevices.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Selected.png"))); // NOI18N
    jButton_SelectDevices.setToolTipText("select lamps affected by the selected presets");
    jButton_SelectDevices.setContentAreaFilled(false);
    jButton_SelectDevices.setFocusable(false);
    jButton_SelectDevices.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton_SelectDevices.setIconTextGap(0);
    jButton_SelectDevices.setMargin(new Insets(0, 0, 0, 0));
    jButton_SelectDevices.setMaximumSize(new Dimension(32, 32));
    jButton_SelectDevices.setMinimumSize(new Dimension(32, 32));
    jButton_SelectDevices.setPreferredSize(new Dimension(32, 32));
    jButton_SelectDevices.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_SelectDevices.setVerticalTextPosition(SwingConstants.BOTTOM);
    // Replaces the stage view's lamp selection with the lamps used by the selected presets.
    jButton_SelectDevices.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jButton_SelectDevicesActionPerformed(evt);
      }
    });
    jToolBar1.add(jButton_SelectDevices);

    // Wider 40-pixel gaps set off the filter and delete buttons.
    jSeparator2.setMaximumSize(new Dimension(40, 32767));
    jSeparator2.setPreferredSize(new Dimension(40, 10));
    jToolBar1.add(jSeparator2);

    jButton_FilterDevices.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Filter.png"))); // NOI18N
    jButton_FilterDevices.setToolTipText("filters devices affected by this kind of  presets");
    jButton_FilterDevices.setContentAreaFilled(false);
    jButton_FilterDevices.setFocusable(false);
    jButton_FilterDevices.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton_FilterDevices.setIconTextGap(0);
    jButton_FilterDevices.setMargin(new Insets(0, 0, 0, 0));
    jButton_FilterDevices.setMaximumSize(new Dimension(32, 32));
    jButton_FilterDevices.setMinimumSize(new Dimension(32, 32));
    jButton_FilterDevices.setPreferredSize(new Dimension(32, 32));
    jButton_FilterDevices.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_FilterDevices.setVerticalTextPosition(SwingConstants.BOTTOM);
    // Filters the stage view's lamps by a filter built from the whole preset collection.
    jButton_FilterDevices.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jButton_FilterDevicesActionPerformed(evt);
      }
    });
    jToolBar1.add(jButton_FilterDevices);

    jSeparator3.setMaximumSize(new Dimension(40, 32767));
    jSeparator3.setPreferredSize(new Dimension(40, 10));
    jToolBar1.add(jSeparator3);

    jButton_RemoveDMXPreset.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
    jButton_RemoveDMXPreset.setToolTipText("Remove selected preset");
    jButton_RemoveDMXPreset.setContentAreaFilled(false);
    jButton_RemoveDMXPreset.setFocusable(false);
    jButton_RemoveDMXPreset.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton_RemoveDMXPreset.setIconTextGap(0);
    jButton_RemoveDMXPreset.setMargin(new Insets(0, 0, 0, 0));
    jButton_RemoveDMXPreset.setMaximumSize(new Dimension(32, 32));
    jButton_RemoveDMXPreset.setMinimumSize(new Dimension(32, 32));
    jButton_RemoveDMXPreset.setPreferredSize(new Dimension(32, 32));
    jButton_RemoveDMXPreset.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_RemoveDMXPreset.setVerticalTextPosition(SwingConstants.BOTTOM);
    // Deletes every selected preset.
    jButton_RemoveDMXPreset.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jButton_RemoveDMXPresetActionPerformed(evt);
      }
    });
    jToolBar1.add(jButton_RemoveDMXPreset);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jToolBar1, gridBagConstraints);

    // The search row has the text field in column 1, which takes the spare width, and the search
    // icon in column 2.
    jPanel_Search.setLayout(new GridBagLayout());

    jLabel_Filter.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Search.png"))); // NOI18N
    jLabel_Filter.setToolTipText("");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Search.add(jLabel_Filter, gridBagConstraints);

    jTextField_Filter.setHorizontalAlignment(JTextField.CENTER);
    jTextField_Filter.setToolTipText("");
    jTextField_Filter.setMinimumSize(new Dimension(100, 20));
    jTextField_Filter.setPreferredSize(new Dimension(60, 24));
    // Filtering runs on each key release, so the table narrows as the user types.
    jTextField_Filter.addKeyListener(new KeyAdapter()
    {
      public void keyReleased(KeyEvent evt)
      {
        jTextField_FilterKeyReleased(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Search.add(jTextField_Filter, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    // Placed in row 0 across all three columns, above the table.
    add(jPanel_Search, gridBagConstraints);
  }// </editor-fold>//GEN-END:initComponents


  /*
   * Creates a new DMXPreset and returns it.
   */
  public DMXPresets.DMXPreset newDMXPreset()
  {
    // The new preset is created by the collection and then located by its model index before being
    // selected.
    DMXPresets.DMXPreset o_DMXPreset = m_DMXPresets.createDMXPreset();

    //Unselect and select
    clearSelection();
    // The lock is taken after clearSelection, which refreshes the UI outside it.
    synchronized(m_SyncObject)
    {
      //select new Index
      int intRow = m_DMXPresetTableModel.indexOf(o_DMXPreset);
      // Turns the model index into a view index; if the current filter hides the new row this
      // gives -1, and then the selection call and scrollToViewIndex below both do nothing.
      intRow = jTable_DMXPresets.convertRowIndexToView(intRow);
      // Selecting the row fires valueChanged, which rebuilds the selected-preset cache; this
      // happens on the same thread, so the reentrant lock does not block.
      jTable_DMXPresets.getSelectionModel().setSelectionInterval(intRow, intRow);
      scrollToViewIndex(intRow);
      // Runs again so the buttons match the cache that the selection listener has just rebuilt.
      refreshUI();
    }

    // Returned so the caller can fill the new preset, as the New button handler does with
    // saveActualValues.
    return o_DMXPreset;
  } // newDMXPreset()


  /*
   * Deletes all DMXPresets that are selected in the table.
   */
  public void deleteSelectedDMXPresets()
  {
    // Deletes by view rows captured under the lock, converting each to a model index just before
    // removal.
    synchronized(m_SyncObject)
    {
      // The selected rows are captured before clearSelection, which would otherwise leave nothing
      // to delete.
      int[] intSelectedRows = jTable_DMXPresets.getSelectedRows();
      // Clearing first empties the selected-preset cache and disables the buttons before the
      // presets are removed.
      clearSelection();
      // Walks from the highest captured view row down, so a removal that shifts later rows up
      // cannot move a row that is still waiting to be deleted; for rows [2,5], row 5 goes first
      // and row 2 still points to the same preset.
      for (int intSelectedRow = intSelectedRows.length -1; intSelectedRow >= 0; intSelectedRow--)
      {
        DMXPresets.DMXPreset o_DMXPreset;
        try {
          // A stale view index can throw during conversion or lookup; that row is skipped and the
          // loop continues.
          int intRowModel = jTable_DMXPresets.convertRowIndexToModel(intSelectedRows[intSelectedRow]);
          o_DMXPreset = m_DMXPresetTableModel.getDMXPreset(intRowModel);
        }
        catch (Exception e)
        {
          continue;
        }
        m_DMXPresets.removeDMXPreset(o_DMXPreset);
      }
    }
  } // deleteSelectedDMXPresets()


  /*
   * Returns the DMXPreset at position p_Index
   * Returns null if no such DMXPreset exists.
   */
  public DMXPresets.DMXPreset getDMXPreset(int p_Index)
  {
    // p_Index is a model index, not a table row; with three presets, indices 0 to 2 return a
    // preset and -1 or 3 return null.
    synchronized(m_SyncObject)
    {
      if((p_Index < 0) || (p_Index >= m_DMXPresetTableModel.size()))
        return null;

      //Get DMXPreset
      return m_DMXPresetTableModel.getDMXPreset(p_Index);
    }
  } // getDMXPreset()


  /*
   * returns the count of DMXPresets in this panel
   */
  public int getDMXPresetCount()
  {
    // Reads the model size without taking m_SyncObject.
    return m_DMXPresetTableModel.size();
  } // getDMXPresetCount()


  /*
   * Deselects all DMXPresets in the table.
   * Also refreshes the UI.
   */
  public void clearSelection()
  {
    // Clearing the selection model fires valueChanged, which empties the selected-preset cache;
    // refreshUI then runs outside the lock.
    synchronized(m_SyncObject)
    {
      jTable_DMXPresets.getSelectionModel().clearSelection();
    }
    refreshUI();
  } // clearSelection()


  /*
   * Scrolls to index.
   */
  public void scrollToViewIndex(int p_FirstViewIndex)
  {
    // Negative indices, such as the -1 returned for a filtered-out row, are ignored.
    if (p_FirstViewIndex < 0)
      return;
    if (p_FirstViewIndex < 0)
      return;


    // This cast holds only while the table is the viewport view of jScrollPane_DMXPresets, as set
    // in initComponents.
    JViewport o_JViewport = (JViewport)jTable_DMXPresets.getParent();
    // Rectangle of the row's first cell in table coordinates, including spacing.
    Rectangle o_CellRect = jTable_DMXPresets.getCellRect(p_FirstViewIndex, 0, true);
    Rectangle o_ViewportRect = o_JViewport.getViewRect();
    // Scrolls only when the row's vertical midpoint lies outside the visible area; a row half
    // visible with its midpoint inside is left alone.
    if ((o_CellRect.y + o_CellRect.height / 2 < o_ViewportRect.y) ||
        (o_CellRect.y + o_CellRect.height / 2 > o_ViewportRect.y + o_ViewportRect.height))
    {
      //make location relative to the viewport
      o_CellRect.setLocation(o_CellRect.x - o_ViewportRect.x,
              o_CellRect.y - o_ViewportRect.y);

      //offset to center the row
      int intCenterY = (o_ViewportRect.height -
              o_CellRect.height) / 2;
      // Example: viewport height 300, row height 24, so intCenterY is 138; a row 480 pixels below
      // the view top is pushed 138 further down, and making its bottom visible leaves the row 138
      // pixels from the top, which is centred.
      if (o_CellRect.y < intCenterY)
      {
        // For a row above the view (relative y below 138) the offset is negated, so the
        // rectangle's top lands 138 above the row; bringing that top into view again puts the row
        // 138 pixels from the top.
        intCenterY = -intCenterY;
      }
      o_CellRect.translate(o_CellRect.x, intCenterY);

      //scroll
      o_JViewport.scrollRectToVisible(o_CellRect);
    }
  } // scrollToViewIndex(p_FirstViewIndex)


  /*
   * Enables/disables buttons according to the number of selected
   * DMXPresets.
   */
  private void refreshUI()
  {
    // Button states come from the cached selection, not from the table: none selected disables
    // five buttons, one enables them all, and two or more enable only Remove and Select Devices.
    if (m_SelectedDMXPresets.size() <= 0)
    {
      //no selection
      jButton_SaveDMXPreset.setEnabled(false);
      jButton_RemoveDMXPreset.setEnabled(false);
      jButton_WriteDMXPreset.setEnabled(false);
      jButton_SelectDevices.setEnabled(false);
      jButton_RemoveSelectedDevices.setEnabled(false);
    }
    else {
      // Save, Write and Remove Selected Devices act on a single preset, so they are enabled only
      // for exactly one selection.
      if (m_SelectedDMXPresets.size() == 1)
      {
        //1 Preset selected
        jButton_SaveDMXPreset.setEnabled(true);
        jButton_WriteDMXPreset.setEnabled(true);
        jButton_RemoveSelectedDevices.setEnabled(true);
      }
      else {
        jButton_SaveDMXPreset.setEnabled(false);
        jButton_WriteDMXPreset.setEnabled(false);
        jButton_RemoveSelectedDevices.setEnabled(false);
        //more than 1 selected
      }
      // Delete and Select Devices loop over every selected row, so they stay enabled for any
      // non-empty selection.
      jButton_RemoveDMXPreset.setEnabled(true);
      jButton_SelectDevices.setEnabled(true);
    }
  } // refreshUI()


  /**
   * The new preset is filled right after creation; passing true stores values of all lamps, false
   * only of the lamps selected in the stage view.
   */
  private void jButton_NewDMXPresetActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_NewDMXPresetActionPerformed
  {//GEN-HEADEREND:event_jButton_NewDMXPresetActionPerformed
    DMXPresets.DMXPreset o_DMXPreset = newDMXPreset();
    o_DMXPreset.saveActualValues(jRadioButton_AllDevices.isSelected());
  }//GEN-LAST:event_jButton_NewDMXPresetActionPerformed

  private void jButton_SaveDMXPresetActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_SaveDMXPresetActionPerformed
  {//GEN-HEADEREND:event_jButton_SaveDMXPresetActionPerformed
    // The preset is looked up under the lock, but its values are saved after the lock is released.
    DMXPresets.DMXPreset o_DMXPreset;
    synchronized(m_SyncObject)
    {
      //Check Selection
      if (jTable_DMXPresets.getSelectedRowCount() != 1)
        return;
      int intIndex = jTable_DMXPresets.getSelectedRow();
      if (intIndex < 0)
        return;

      //Get Selected Preset
      intIndex = jTable_DMXPresets.convertRowIndexToModel(intIndex);
      o_DMXPreset = m_DMXPresetTableModel.getDMXPreset(intIndex);
      // Returns quietly if the model has no preset at that index.
      if (o_DMXPreset == null)
        return;
    }

    //Overwrite Preset
    o_DMXPreset.saveActualValues(jRadioButton_AllDevices.isSelected());
  }//GEN-LAST:event_jButton_SaveDMXPresetActionPerformed

  private void jButton_RemoveDMXPresetActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_RemoveDMXPresetActionPerformed
  {//GEN-HEADEREND:event_jButton_RemoveDMXPresetActionPerformed
    deleteSelectedDMXPresets();
  }//GEN-LAST:event_jButton_RemoveDMXPresetActionPerformed

  private void jButton_WriteDMXPresetActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_WriteDMXPresetActionPerformed
  {//GEN-HEADEREND:event_jButton_WriteDMXPresetActionPerformed
    DMXPresets.DMXPreset o_SelectedDMXPreset;
    // Stays null until the stage view supplies the device list after the lock is released.
    ArrayList<DMXDevice> o_DMXDevices = null;
    synchronized(m_SyncObject)
    {
      //Check Selection
      if (jTable_DMXPresets.getSelectedRowCount() != 1)
        return;
      // getSelectedRow returns -1 when nothing is selected; the row-count check above makes that
      // case unlikely but it is still guarded.
      int intIndex = jTable_DMXPresets.getSelectedRow();
      if (intIndex < 0)
        return;

      //Get Selected Preset
      intIndex = jTable_DMXPresets.convertRowIndexToModel(intIndex);
      o_SelectedDMXPreset = m_DMXPresetTableModel.getDMXPreset(intIndex);
    }
    // The device lookup and the write run outside the lock; with "all Lamps" selected the preset
    // goes to every lamp, otherwise only to the stage view's selected lamps.
    if (o_SelectedDMXPreset == null)
      return;

    //Get Devices
    o_DMXDevices = LiveShowDMXStageView.getDMXDevices(jRadioButton_AllDevices.isSelected(), null);

    //Write Preset
    o_SelectedDMXPreset.writeValues(o_DMXDevices, null);
  }//GEN-LAST:event_jButton_WriteDMXPresetActionPerformed

  /**
   * The filter is built from the whole preset collection, not from the selected presets, and is
   * applied to the stage view, which is then brought to the front.
   */
  private void jButton_FilterDevicesActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_FilterDevicesActionPerformed
  {//GEN-HEADEREND:event_jButton_FilterDevicesActionPerformed
    //Get Filter
    DMXDeviceFilter o_DMXDeviceFilter = DMXDeviceFilter.getDMXDeviceFilter(m_DMXPresets);

    //Set Filter
    LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
    // Gets the stage view instance from LiveShowDMXSystem, while toFront on the next line is
    // called statically on the class.
    o_LiveShowDMXStageView.filterDMXDevices(o_DMXDeviceFilter);
    LiveShowDMXStageView.toFront();
  }//GEN-LAST:event_jButton_FilterDevicesActionPerformed

  /**
   * For every selected preset, each lamp currently selected in the stage view is removed from that
   * preset; the refreshUI rules only enable this button for a single selection.
   */
  private void jButton_RemoveSelectedDevicesActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_RemoveSelectedDevicesActionPerformed
  {//GEN-HEADEREND:event_jButton_RemoveSelectedDevicesActionPerformed
    synchronized(m_SyncObject)
    {
      //remove all selected devices from all selected presets
      int[] intSelectedRows = jTable_DMXPresets.getSelectedRows();
      // Loops from the last selected view row to the first; rows that fail conversion or have no
      // preset are skipped.
      for (int intSelectedRow = intSelectedRows.length -1; intSelectedRow >= 0; intSelectedRow--)
      {
        //Get DMXPreset
        DMXPresets.DMXPreset o_DMXPreset;
        try {
          int intRowModel = jTable_DMXPresets.convertRowIndexToModel(intSelectedRows[intSelectedRow]);
          o_DMXPreset = m_DMXPresetTableModel.getDMXPreset(intRowModel);
          if (o_DMXPreset == null)
            continue;
        }
        catch (Exception e)
        {
          continue;
        }

        //Get selected DMXDevices and remove them from DMXPreset
        ArrayList<DMXDevice> o_DMXDevices = LiveShowDMXStageView.getDMXDevices(false, null);
        for (int intDMXDevice = o_DMXDevices.size() -1; intDMXDevice >= 0; intDMXDevice--)
        {
          DMXDevice o_DMXDevice = o_DMXDevices.get(intDMXDevice);
          if (o_DMXDevice == null)
            continue;
          // Null entries in the device list are skipped before removal.
          o_DMXPreset.removeDMXDevice(o_DMXDevice);
        }
        // Clears the fetched list after use; a fresh one is requested for the next preset.
        o_DMXDevices.clear();
      }
    }
  }//GEN-LAST:event_jButton_RemoveSelectedDevicesActionPerformed

  private void jButton_SelectDevicesActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_SelectDevicesActionPerformed
  {//GEN-HEADEREND:event_jButton_SelectDevicesActionPerformed
    // The stage view instance is fetched once and used to add devices below.
    LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
    // Clearing first makes the final stage selection exactly the union of lamps from the selected
    // presets, with no leftover selection.
    LiveShowDMXStageView.clearSelectedDMXDevices();
    synchronized(m_SyncObject)
    {
      int[] intSelectedRows = jTable_DMXPresets.getSelectedRows();
      for (int intSelectedRow = intSelectedRows.length -1; intSelectedRow >= 0; intSelectedRow--)
      {
        DMXPresets.DMXPreset o_DMXPreset;
        try {
          int intRowModel = jTable_DMXPresets.convertRowIndexToModel(intSelectedRows[intSelectedRow]);
          o_DMXPreset = m_DMXPresetTableModel.getDMXPreset(intRowModel);
          if (o_DMXPreset == null)
            continue;
        }
        catch (Exception e)
        {
          continue;
        }
        //get devices
        ArrayList<DMXDevice> o_DMXDevices = o_DMXPreset.getDMXDevices(false, null);
        for (int intDMXDevice = o_DMXDevices.size() -1; intDMXDevice >= 0; intDMXDevice--)
        {
          DMXDevice o_DMXDevice = o_DMXDevices.get(intDMXDevice);
          if (o_DMXDevice == null)
            continue;
          o_LiveShowDMXStageView.addSelectedDMXDevice(o_DMXDevice);
        }
      }
    }
    // Brings the stage view forward so the new lamp selection is visible.
    LiveShowDMXStageView.toFront();
  }//GEN-LAST:event_jButton_SelectDevicesActionPerformed

  private void jLabel_AllLampsMouseClicked(MouseEvent evt)//GEN-FIRST:event_jLabel_AllLampsMouseClicked
  {//GEN-HEADEREND:event_jLabel_AllLampsMouseClicked
    // The button group clears "selected Lamps" automatically.
    jRadioButton_AllDevices.setSelected(true);
  }//GEN-LAST:event_jLabel_AllLampsMouseClicked

  private void jLabel_SelectedLampsMouseClicked(MouseEvent evt)//GEN-FIRST:event_jLabel_SelectedLampsMouseClicked
  {//GEN-HEADEREND:event_jLabel_SelectedLampsMouseClicked
    // The button group clears "all Lamps" automatically.
    jRadioButton_SelectedDevices.setSelected(true);
  }//GEN-LAST:event_jLabel_SelectedLampsMouseClicked

  private void jTextField_FilterKeyReleased(KeyEvent evt)//GEN-FIRST:event_jTextField_FilterKeyReleased
  {//GEN-HEADEREND:event_jTextField_FilterKeyReleased
    //remove selection
    clearSelectedPresets();

    //filter
    if (m_DMXPresetTableModel != null)
    {
      // Filters with the whole text on each key release; the selection is cleared first because
      // filtering can hide selected rows and change view indices.
      m_DMXPresetTableModel.filter(jTextField_Filter.getText());
    }
  }//GEN-LAST:event_jTextField_FilterKeyReleased


  /*
   * Clears the selected presets.
   */
  public void clearSelectedPresets()
  {
    // Clears the table selection and then rebuilds the cache under the lock, so the cache is empty
    // and the buttons are disabled once this returns.
    synchronized(m_SyncObject)
    {
      jTable_DMXPresets.clearSelection();
      // Called explicitly as well as from the selection listener, so the cache is emptied even if
      // no selection event fires.
      refreshSelectedDMXPresets();
    }
  } // clearSelectedPresets()


  /*
   * Refreshes the selected DMXPresets by reading out the selection model
   * of the jTable_DMXPresets.
   * Also refreshes the UI.
   */
  public void refreshSelectedDMXPresets()
  {
    // The single place where the selected-preset cache is rebuilt from the table, converting each
    // view row to its model preset.
    synchronized(m_SyncObject)
    {
      // Cleared first so presets that are no longer selected drop out.
      m_SelectedDMXPresets.clear();
      int[] intSelectedRows = jTable_DMXPresets.getSelectedRows();
      // With no selection, the buttons are refreshed under the lock and the method returns early.
      if (intSelectedRows.length <= 0)
      {
        refreshUI();
        return;
      }

      //Selected DMXPresets
      for (int intSelectedRow = intSelectedRows.length -1; intSelectedRow >= 0; intSelectedRow--)
      {
        DMXPresets.DMXPreset o_DMXPreset;
        try {
          // A view row that fails conversion, or has no preset, is skipped without aborting the
          // rebuild.
          int intRowModel = jTable_DMXPresets.convertRowIndexToModel(intSelectedRows[intSelectedRow]);
          o_DMXPreset = m_DMXPresetTableModel.getDMXPreset(intRowModel);
          if (o_DMXPreset == null)
            continue;
        }
        catch (Exception e)
        {
          continue;
        }
        // Example: selected view rows [1,4] give a cache order of [preset at row 4, preset at row
        // 1].
        m_SelectedDMXPresets.add(o_DMXPreset);
      }
    }

    //UI
    refreshUI();
  } // refreshSelectedDMXPresets()

  
  /*
   * returns the number of selected DMXPresets
   */
  public int getSelectedDMXPresetCount()
  {
    // Counts the cached selection, which can be behind the table while a selection change is still
    // adjusting.
    synchronized(m_SyncObject)
    {
      return m_SelectedDMXPresets.size();
    }
  } // getSelectedDMXPresetCount()


  /*
   * returns the selected DMXPreset at position p_Index.
   * returns null if no such DMXPreset exists.
   */
  public DMXPresets.DMXPreset getSelectedDMXPreset(int p_Index)
  {
    // Negative indices are rejected before taking the lock; indices at or past the cache size
    // return null under it.
    if (p_Index < 0)
      return null;
    synchronized(m_SyncObject)
    {
      if (p_Index >= m_SelectedDMXPresets.size())
        return null;
      // Index 0 is the selected preset lowest in the table, because the cache is filled in reverse
      // view order.
      return m_SelectedDMXPresets.get(p_Index);
    }
  } // getSelectedDMXPreset(int)

  
  // <editor-fold defaultstate="collapsed" desc="Drag & Drop Listeners">
  // <editor-fold defaultstate="collapsed" desc="(torso) dragGestureRecognized(DragGestureEvent dge)">

    @Override
    public void dragGestureRecognized(DragGestureEvent dge) {
        //do nothing
    } // dragGestureRecognized(DragGestureEvent)
    
  // </editor-fold>  
  // <editor-fold defaultstate="collapsed" desc="(torso) dragEnter(DragSourceDragEvent dsde)">

    @Override
    public void dragEnter(DragSourceDragEvent dsde) {
        //do nothing
    } // dragEnter(DragSourceDragEvent dsde)
    
  // </editor-fold>  
  // <editor-fold defaultstate="collapsed" desc="(torso) dragOver(DragSourceDragEvent dsde)">

    @Override
    public void dragOver(DragSourceDragEvent dsde) {
        //do nothing
    } // dragOver(DragSourceDragEvent)
    
  // </editor-fold>  
  // <editor-fold defaultstate="collapsed" desc="(torso) dropActionChanged(DragSourceDragEvent dsde)">

    @Override
    public void dropActionChanged(DragSourceDragEvent dsde) {
        //do nothing
    } // dropActionChanged(DragSourceDragEvent)
    
  // </editor-fold>  
  // <editor-fold defaultstate="collapsed" desc="(torso) dragExit(DragSourceEvent dse)">

    @Override
    public void dragExit(DragSourceEvent dse) {
        //do nothing
    } // dragExit(DragSourceEvent)    
    
  // </editor-fold>  
  // <editor-fold defaultstate="collapsed" desc="(torso) dragDropEnd(DragSourceDropEvent dsde)">

    @Override
    public void dragDropEnd(DragSourceDropEvent dsde) {
        //do nothing
    } // dragDropEnd(DragSourceDropEvent)
    
  // </editor-fold>  
  // </editor-fold>  


  /*
   * ListSelectionListener
   */
  @Override
  public void valueChanged(ListSelectionEvent e)
  {
    //Selection Editing
    if (e.getValueIsAdjusting())
      return;

    //Refresh Selected DMXPresets
    refreshSelectedDMXPresets();
  } // valueChanged(ListSelectionEvent)
  
  
  /*
   * Shows the frame if there is any.
   */
  public void showFrame()
  {
    // Does nothing until setFrameParent has supplied a frame.
    if (s_FrameParent != null)
      s_FrameParent.showFrame();
  } // showFrame()


  /*
   * Sets the FrameParent.
   */
  public void setFrameParent(FrameParent p_FrameParent)
  {
    // Replaces any earlier frame parent; passing null turns showFrame into a no-op.
    s_FrameParent = p_FrameParent;
  } // setFrameParent(FrameParent)
  
} // class DMXPresetsPanel
