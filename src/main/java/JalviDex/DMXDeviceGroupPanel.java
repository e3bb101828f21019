/*
 * Shows the device groups in a table whose model comes from DMXDeviceGroup.getGroupTableModel(),
 * with toolbar controls to create, delete and overwrite groups and to pass their devices to other
 * views. When the table selection settles, valueChanged rebuilds the static
 * s_SelectedDMXDeviceGroups list through refreshSelectedGroups and then refreshUI enables or
 * disables the controls from that list's size. The timeline, stage view, scene view and preset
 * popups all read the selection, either from the table rows or from that static list, and
 * getSelectedDMXDevices flattens the list into distinct devices. refreshSelectedGroups reaches the
 * table through the static s_SelfReference, so a panel must be constructed before it runs.
 */
package JalviDex;

import ObdeDor.DMXEffect;

import NorneVia.LiveShowDMXSceneView;
import NorneVia.LiveShowDMXStageView;

import QuameZa.DMXValueSelection;

import MiveTor.DMXScene;
import MiveTor.DMXSceneFilter;

import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import StartPackage.LiveShowDMXSystem;

import SwingComponents.FrameParent;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.GridBagConstraints;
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
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JViewport;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The panel listens to its own table twice: as a selection listener to track the chosen groups,
 * and as the drag gesture and drag source listener registered in initComponentsFurther.
 */
public class DMXDeviceGroupPanel extends javax.swing.JPanel 
    implements DragGestureListener, DragSourceListener, ListSelectionListener
{	
	/**
	 * Created in initComponentsFurther and used only to install the gesture recognizer on the
	 * group table.
	 */
	private DragSource m_DragSource;
	
	/**
	 * Static, so every panel instance and every static accessor shares one list; it is rebuilt by
	 * refreshSelectedGroups and holds the groups in reverse view order, because that method walks
	 * the selected rows from last to first.
	 */
	private static ArrayList<DMXDeviceGroup> s_SelectedDMXDeviceGroups =  new ArrayList<DMXDeviceGroup>();
	
	/**
	 * Creates new form DMXDeviceGroupPanel
	 */
	public DMXDeviceGroupPanel() 
	{
		// Runs first so s_SelfReference already points at this panel if a selection event fires
		// while the table is being set up.
		initMembers();
		// initComponentsFurther dereferences the fields this creates, so the two calls cannot be
		// swapped.
		initComponents();
		initComponentsFurther();
		
		// Registers the panel with the language system; the second argument is passed as null.
		LiveLanguage.addLanguageListener(this, null);
		
		// Brings the buttons in line with the static selection list; with an empty list every
		// selection-dependent control starts disabled.
		refreshUI();
	}
	
	
	/**
	 * Refers to the most recently constructed panel; refreshSelectedGroups reads the table through
	 * it and throws a NullPointerException if no panel exists yet.
	 */
	public static DMXDeviceGroupPanel s_SelfReference;
	
	
	private void initMembers()
	{
		DMXDeviceGroupPanel.s_SelfReference = this;
	}
	
	/**
	 * Replaces the placeholder model and row height from initComponents with the shared group
	 * model, then hooks up selection tracking, dragging and popup menus.
	 */
	private void initComponentsFurther()
	{
		// set background for table display
		jScrollPane_DMXScenes.getViewport().setBackground(Color.BLACK);
		
		// set data model for list of groups
		jTable_Groups.setModel(DMXDeviceGroup.getGroupTableModel());
		DMXDeviceGroup.getGroupTableModel().finishJTable(jTable_Groups);
		
		// Registered after the real model is installed, so from here on every settled selection
		// change reaches valueChanged.
		jTable_Groups.getSelectionModel().addListSelectionListener(this);
		
		// Overrides the row height of 20 that initComponents set on the placeholder table.
		jTable_Groups.setRowHeight(24);
		
		// install the drag source for the group table
		this.m_DragSource = new DragSource();
		m_DragSource.createDefaultDragGestureRecognizer(jTable_Groups, DnDConstants.ACTION_MOVE, this);
		
		// One shared popup menu instance is attached to the table and to every toolbar control
		// listed below.
		jTable_Groups.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_SelectionToGroup.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_NewGroup.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_RemoveGroup.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_RemoveEmptyGroups.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_GroupToSelection.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_ShowInTimeline.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_DMXSceneFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_Presets_Dimmer.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_Presets_Color.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_Presets_Position.setComponentPopupMenu(PopUpToolTip.getSelfReference());
	}
	
	/**
	 * Lets the hosting frame reach the resize label placed in the bottom right cell of the layout.
	 */
	public JLabel_ResizeFrame getLabel_ResizeFrame()
	{
		return jLabel_ResizeFrame1;
	}
	
	
	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
		jPanel_DMXScenes = new javax.swing.JPanel();
		jScrollPane_DMXScenes = new javax.swing.JScrollPane();
		jTable_Groups = new javax.swing.JTable();
		jToolBar1 = new javax.swing.JToolBar();
		jButton_NewGroup = new javax.swing.JButton();
		jSeparator1 = new javax.swing.JToolBar.Separator();
		jButton_SelectionToGroup = new javax.swing.JButton();
		jSeparator2 = new javax.swing.JToolBar.Separator();
		jButton_RemoveGroup = new javax.swing.JButton();
		jSeparator3 = new javax.swing.JToolBar.Separator();
		jButton_RemoveEmptyGroups = new javax.swing.JButton();
		jSeparator6 = new javax.swing.JToolBar.Separator();
		jButton_Presets_Dimmer = new javax.swing.JLabel();
		jButton_Presets_Color = new javax.swing.JLabel();
		jButton_Presets_Position = new javax.swing.JLabel();
		jToolBar_ShowScene = new javax.swing.JToolBar();
		jButton_ShowInTimeline = new javax.swing.JButton();
		jButton_DMXSceneFilter = new javax.swing.JButton();
		jButton_FilterDevices = new javax.swing.JButton();
		jSeparator7 = new javax.swing.JToolBar.Separator();
		jButton_GroupToSelection = new javax.swing.JButton();
		jPanel_Search = new javax.swing.JPanel();
		jLabel_Filter = new javax.swing.JLabel();
		jTextField_Filter = new javax.swing.JTextField();

		// The grid uses three rows: row 0 holds the search panel across three columns, row 1 the
		// table panel, which takes all spare space, and row 2 the main toolbar, the scene toolbar
		// and the resize label in columns 0, 1 and 2.
		setPreferredSize(new java.awt.Dimension(500, 500));
		setLayout(new java.awt.GridBagLayout());

		jLabel_ResizeFrame1.setToolTipText("");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		add(jLabel_ResizeFrame1, gridBagConstraints);

		jPanel_DMXScenes.setMinimumSize(new java.awt.Dimension(200, 200));
		jPanel_DMXScenes.setPreferredSize(new java.awt.Dimension(300, 300));
		jPanel_DMXScenes.setRequestFocusEnabled(false);
		jPanel_DMXScenes.setLayout(new java.awt.GridBagLayout());

		jTable_Groups.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
		// Placeholder model with four empty rows; initComponentsFurther swaps it for the group
		// table model.
		jTable_Groups.setModel(new javax.swing.table.DefaultTableModel(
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
		jTable_Groups.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
		jTable_Groups.setRowHeight(20);
		// Several groups may be selected at once; refreshUI still turns the overwrite button off
		// unless exactly one is chosen.
		jTable_Groups.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		jScrollPane_DMXScenes.setViewportView(jTable_Groups);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jPanel_DMXScenes.add(jScrollPane_DMXScenes, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3,3,3,3);
		add(jPanel_DMXScenes, gridBagConstraints);

		jToolBar1.setBorder(null);
		jToolBar1.setFloatable(false);
		jToolBar1.setRollover(true);
		jToolBar1.setMinimumSize(new java.awt.Dimension(100, 36));
		jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

		jButton_NewGroup.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png")));
		jButton_NewGroup.setToolTipText("Add new group");
		jButton_NewGroup.setContentAreaFilled(false);
		jButton_NewGroup.setFocusable(false);
		jButton_NewGroup.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_NewGroup.setIconTextGap(0);
		jButton_NewGroup.setMargin(new java.awt.Insets(2, 2, 2, 2));
		jButton_NewGroup.setMaximumSize(new java.awt.Dimension(36, 36));
		jButton_NewGroup.setMinimumSize(new java.awt.Dimension(36, 36));
		jButton_NewGroup.setPreferredSize(new java.awt.Dimension(36, 36));
		jButton_NewGroup.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_NewGroup.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		// Each action listener only forwards to a private handler further down, which holds the
		// behaviour.
		jButton_NewGroup.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_NewGroupActionPerformed(evt);
			}
		});
		jToolBar1.add(jButton_NewGroup);

		jSeparator1.setMaximumSize(new java.awt.Dimension(20, 32767));
		jSeparator1.setPreferredSize(new java.awt.Dimension(20, 10));
		jToolBar1.add(jSeparator1);

		jButton_SelectionToGroup.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/DeviceGroupFromSelection.png")));
		jButton_SelectionToGroup.setToolTipText("Overwrite group with selection of timeline");
		jButton_SelectionToGroup.setContentAreaFilled(false);
		jButton_SelectionToGroup.setFocusable(false);
		jButton_SelectionToGroup.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_SelectionToGroup.setIconTextGap(0);
		jButton_SelectionToGroup.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButton_SelectionToGroup.setMaximumSize(new java.awt.Dimension(64, 32));
		jButton_SelectionToGroup.setMinimumSize(new java.awt.Dimension(64, 32));
		jButton_SelectionToGroup.setPreferredSize(new java.awt.Dimension(64, 32));
		jButton_SelectionToGroup.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png")));
		jButton_SelectionToGroup.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_SelectionToGroup.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_SelectionToGroupActionPerformed(evt);
			}
		});
		jToolBar1.add(jButton_SelectionToGroup);

		jSeparator2.setMaximumSize(new java.awt.Dimension(40, 32767));
		jSeparator2.setPreferredSize(new java.awt.Dimension(40, 10));
		jToolBar1.add(jSeparator2);

		jButton_RemoveGroup.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png")));
		jButton_RemoveGroup.setToolTipText("Remove selected group");
		jButton_RemoveGroup.setContentAreaFilled(false);
		jButton_RemoveGroup.setFocusable(false);
		jButton_RemoveGroup.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_RemoveGroup.setIconTextGap(0);
		jButton_RemoveGroup.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButton_RemoveGroup.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_RemoveGroup.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_RemoveGroup.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_RemoveGroup.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_RemoveGroup.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_RemoveGroup.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_RemoveGroupActionPerformed(evt);
			}
		});
		jToolBar1.add(jButton_RemoveGroup);
		jToolBar1.add(jSeparator3);

		jButton_RemoveEmptyGroups.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Sweep.png")));
		jButton_RemoveEmptyGroups.setToolTipText("Delete all empty groups");
		jButton_RemoveEmptyGroups.setContentAreaFilled(false);
		jButton_RemoveEmptyGroups.setFocusable(false);
		jButton_RemoveEmptyGroups.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_RemoveEmptyGroups.setIconTextGap(0);
		jButton_RemoveEmptyGroups.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButton_RemoveEmptyGroups.setMaximumSize(new java.awt.Dimension(64, 32));
		jButton_RemoveEmptyGroups.setMinimumSize(new java.awt.Dimension(64, 32));
		jButton_RemoveEmptyGroups.setPreferredSize(new java.awt.Dimension(64, 32));
		jButton_RemoveEmptyGroups.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png")));
		jButton_RemoveEmptyGroups.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_RemoveEmptyGroups.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_RemoveEmptyGroupsActionPerformed(evt);
			}
		});
		jToolBar1.add(jButton_RemoveEmptyGroups);
		jToolBar1.add(jSeparator6);

		// The three preset controls are JLabels, not buttons, so they use mouse listeners; a
		// disabled label still gets clicks, which is why each click handler checks isEnabled
		// itself.
		jButton_Presets_Dimmer.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jButton_Presets_Dimmer.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Slider_Small.png")));
		jButton_Presets_Dimmer.setToolTipText("call Prest Dimmer");
		jButton_Presets_Dimmer.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_Presets_Dimmer.setIconTextGap(0);
		jButton_Presets_Dimmer.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_Presets_Dimmer.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_Presets_Dimmer.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_Presets_Dimmer.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jButton_Presets_DimmerMouseClicked(evt);
			}
		});
		jToolBar1.add(jButton_Presets_Dimmer);

		jButton_Presets_Color.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jButton_Presets_Color.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Color_RGB_CMY.png")));
		jButton_Presets_Color.setToolTipText("call Prest Color");
		jButton_Presets_Color.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_Presets_Color.setIconTextGap(0);
		jButton_Presets_Color.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_Presets_Color.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_Presets_Color.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_Presets_Color.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jButton_Presets_ColorMouseClicked(evt);
			}
		});
		jToolBar1.add(jButton_Presets_Color);

		jButton_Presets_Position.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jButton_Presets_Position.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/GridAdjuster_16.png")));
		jButton_Presets_Position.setToolTipText("call Prest Position");
		jButton_Presets_Position.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_Presets_Position.setIconTextGap(0);
		jButton_Presets_Position.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_Presets_Position.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_Presets_Position.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_Presets_Position.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jButton_Presets_PositionMouseClicked(evt);
			}
		});
		jToolBar1.add(jButton_Presets_Position);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3,3,3,3);
		add(jToolBar1, gridBagConstraints);

		jToolBar_ShowScene.setBorder(null);
		jToolBar_ShowScene.setFloatable(false);
		jToolBar_ShowScene.setRollover(true);
		jToolBar_ShowScene.setMaximumSize(new java.awt.Dimension(175, 36));
		jToolBar_ShowScene.setMinimumSize(new java.awt.Dimension(175, 36));
		jToolBar_ShowScene.setName(""); // NOI18N
		jToolBar_ShowScene.setPreferredSize(new java.awt.Dimension(175, 36));

		jButton_ShowInTimeline.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Timeline_Selection.png")));
		jButton_ShowInTimeline.setToolTipText("Selects all objects in timeline using this devices (dimmer > 0).");
		jButton_ShowInTimeline.setContentAreaFilled(false);
		jButton_ShowInTimeline.setFocusable(false);
		jButton_ShowInTimeline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_ShowInTimeline.setIconTextGap(0);
		jButton_ShowInTimeline.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButton_ShowInTimeline.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_ShowInTimeline.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_ShowInTimeline.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_ShowInTimeline.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_ShowInTimeline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_ShowInTimeline.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_ShowInTimelineActionPerformed(evt);
			}
		});
		jToolBar_ShowScene.add(jButton_ShowInTimeline);

		jButton_DMXSceneFilter.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/DMXScene_Filter.png")));
		jButton_DMXSceneFilter.setToolTipText("Selects all objects in timeline using this devices (dimmer > 0).");
		jButton_DMXSceneFilter.setContentAreaFilled(false);
		jButton_DMXSceneFilter.setFocusable(false);
		jButton_DMXSceneFilter.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_DMXSceneFilter.setIconTextGap(0);
		jButton_DMXSceneFilter.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButton_DMXSceneFilter.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_DMXSceneFilter.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_DMXSceneFilter.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_DMXSceneFilter.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_DMXSceneFilter.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_DMXSceneFilter.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_DMXSceneFilterActionPerformed(evt);
			}
		});
		jToolBar_ShowScene.add(jButton_DMXSceneFilter);

		jButton_FilterDevices.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Filter.png")));
		jButton_FilterDevices.setToolTipText("Filter all lamps of the selected groups in stageview");
		jButton_FilterDevices.setContentAreaFilled(false);
		jButton_FilterDevices.setFocusable(false);
		jButton_FilterDevices.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_FilterDevices.setIconTextGap(0);
		jButton_FilterDevices.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButton_FilterDevices.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_FilterDevices.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_FilterDevices.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_FilterDevices.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_FilterDevices.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_FilterDevices.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_FilterDevicesActionPerformed(evt);
			}
		});
		jToolBar_ShowScene.add(jButton_FilterDevices);

		jSeparator7.setMinimumSize(new java.awt.Dimension(6, 0));
		jToolBar_ShowScene.add(jSeparator7);

		jButton_GroupToSelection.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/DeviceGroupToSelection.png")));
		jButton_GroupToSelection.setToolTipText("Timeline select objects of group");
		jButton_GroupToSelection.setContentAreaFilled(false);
		jButton_GroupToSelection.setFocusable(false);
		jButton_GroupToSelection.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_GroupToSelection.setIconTextGap(0);
		// A null margin makes the button fall back to the look and feel's default margin, unlike
		// the zero insets on the other buttons.
		jButton_GroupToSelection.setMargin(null);
		jButton_GroupToSelection.setMaximumSize(new java.awt.Dimension(64, 32));
		jButton_GroupToSelection.setMinimumSize(new java.awt.Dimension(64, 32));
		jButton_GroupToSelection.setPreferredSize(new java.awt.Dimension(66, 36));
		jButton_GroupToSelection.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png")));
		jButton_GroupToSelection.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_GroupToSelection.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_GroupToSelectionActionPerformed(evt);
			}
		});
		jToolBar_ShowScene.add(jButton_GroupToSelection);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(3,3,3,3);
		add(jToolBar_ShowScene, gridBagConstraints);

		jPanel_Search.setLayout(new java.awt.GridBagLayout());

		jLabel_Filter.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Search.png")));
		jLabel_Filter.setToolTipText("");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		gridBagConstraints.insets = new Insets(3,3,3,3);
		jPanel_Search.add(jLabel_Filter, gridBagConstraints);

		jTextField_Filter.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		jTextField_Filter.setToolTipText("");
		jTextField_Filter.setMinimumSize(new java.awt.Dimension(100, 20));
		jTextField_Filter.setPreferredSize(new java.awt.Dimension(60, 24));
		// Filtering runs on every key release, so the table narrows while the user types.
		jTextField_Filter.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextField_FilterKeyReleased(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3,3,3,3);
		jPanel_Search.add(jTextField_Filter, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3,3,3,3);
		add(jPanel_Search, gridBagConstraints);
	}// </editor-fold>//GEN-END:initComponents

	
	/**
	 * Adds an empty group and selects it. The current selection is cleared first, and resetObjects
	 * runs on the new group right after it is registered.
	 */
	public void newGroup()
	{
		final DMXDeviceGroup o_Group = new DMXDeviceGroup();
		
		this.clearSelectedGroups();
		DMXDeviceGroup.addGroup(o_Group);
		// reset devices
		o_Group.resetObjects();
		
		// Selecting and scrolling are queued through EventQueueHandler.invokeLater rather than
		// done inline, so they run after the current handler has returned.
		EventQueueHandler.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// Setting the selection fires valueChanged, which puts the new group into the
				// static selection list before refreshUI runs here.
				DMXDeviceGroup.getGroupTableModel().setSelectedElement(jTable_Groups, o_Group);
				DMXDeviceGroup.getGroupTableModel().scrollToSelection(jTable_Groups);
				refreshUI();
			}
		}
		);
	}
	
	/**
	 * Removes every group selected in the table. The selected rows are captured before
	 * clearSelectedGroups, because that call empties the table selection they come from.
	 */
	public void deleteSelectedGroups()
	{
		// loop through all selected groups and delete
		int[] intSelectedRows = this.jTable_Groups.getSelectedRows();
		
		// first deselect all selected groups
		this.clearSelectedGroups();
		
		DMXDeviceGroup o_Group;
		
		// run from last to first and take care of elements already removed!
		for(int intSelectedRow = intSelectedRows.length - 1; intSelectedRow >= 0;
				intSelectedRow--)
		{
			try
			{
				int intRowModel = jTable_Groups.convertRowIndexToModel(intSelectedRows[intSelectedRow]);
				o_Group = DMXDeviceGroup.getGroupTableModel().getGroup(intRowModel);
			}
			catch(Exception o_Exception)
			{
				// A row whose index no longer converts or resolves to a group is skipped, and the
				// remaining rows are still processed.
				continue;
			}
			
			DMXDeviceGroup.removeGroup(o_Group, false);
		}
	}
	
	/**
	 * Returns null instead of throwing for an out of range index; with three groups, indices 0 to
	 * 2 resolve and both -1 and 3 give null.
	 */
	public DMXDeviceGroup getGroup(int p_Index)
	{
		if((p_Index < 0) || (p_Index >= DMXDeviceGroup.getGroupCount()))
		{
			return null;
		}
		return DMXDeviceGroup.getGroup(p_Index);
	}
	public int getGroupCount()
	{
		return DMXDeviceGroup.getGroupCount();
	}
	
	/**
	 * Clearing the selection fires valueChanged, which empties the static list; refreshUI then
	 * also runs directly, so the buttons update even if no event fires.
	 */
	public void clearSelectedGroups()
	{
		jTable_Groups.getSelectionModel().clearSelection();
		
		this.refreshUI();
	}
	
	/**
	 * Scrolls only when the middle of the given view row lies outside the visible area; a negative
	 * index does nothing.
	 */
	public void scrollToViewIndex(int p_FirstViewIndex)
	{
		if(p_FirstViewIndex < 0)
		{
			return;
		}
		if(p_FirstViewIndex >= 0)
		{
			JViewport o_JViewport = (JViewport) jTable_Groups.getParent();
			
			// This rectangle is relative to the table where the
			// northwest corner of cell (0,0) is always (0,0).

			Rectangle o_CellRect =
				jTable_Groups.getCellRect(p_FirstViewIndex, 0, true);
			
			Rectangle o_ViewportRect = o_JViewport.getViewRect();

			// The row counts as visible when its vertical centre lies within the viewport; with a
			// 24 pixel row at y 480 the centre is 492, which falls outside a viewport spanning y 0
			// to 300.
			if( ((o_CellRect.y + (o_CellRect.height / 2)) < o_ViewportRect.y) ||
				((o_CellRect.y + (o_CellRect.height / 2)) > (o_ViewportRect.y + o_ViewportRect.height)))
			{
				// The cell rectangle is moved into coordinates relative to the current view
				// position; in the example y stays 480 because the view starts at 0.
				o_CellRect.setLocation(o_CellRect.x - o_ViewportRect.x, o_CellRect.y - o_ViewportRect.y);

				// Half of the viewport height left over around the row: (300 - 24) / 2 = 138 in
				// the example.
				int intCenterY = (o_ViewportRect.height - o_CellRect.height) / 2;

				// A row above the target position gets a negative offset; a row at relative y -500
				// uses -138, while the row at 480 keeps +138 and the requested rectangle moves to
				// y 618.
				if(o_CellRect.y < intCenterY)
				{
					intCenterY = -intCenterY;
				}
				
				// Calculate location of rect if it were at the center of view
				o_CellRect.translate(o_CellRect.x, intCenterY);

				// Fake the moving of the view
				o_JViewport.scrollRectToVisible(o_CellRect);
			}
		}
	}
	
	
	/**
	 * Derives every button's enabled state from the size of the static selection list alone, not
	 * from the table rows.
	 */
	private void refreshUI()
	{
		if(s_SelectedDMXDeviceGroups.size() <= 0)
		{
			jButton_SelectionToGroup.setEnabled(false);
			jButton_RemoveGroup.setEnabled(false);
			jButton_ShowInTimeline.setEnabled(false);
			jButton_GroupToSelection.setEnabled(false);
			jButton_FilterDevices.setEnabled(false);
			jButton_DMXSceneFilter.setEnabled(false);
			jButton_Presets_Dimmer.setEnabled(false);
			jButton_Presets_Color.setEnabled(false);
			jButton_Presets_Position.setEnabled(false);
		}
		else
		{
			// Overwriting is allowed only for one group; selecting two or more disables it while
			// the other actions stay enabled.
			if(s_SelectedDMXDeviceGroups.size() == 1)
			{
				jButton_SelectionToGroup.setEnabled(true);
			}
			else
			{
				jButton_SelectionToGroup.setEnabled(false);
			}
			
			jButton_RemoveGroup.setEnabled(true);
			jButton_ShowInTimeline.setEnabled(true);
			jButton_GroupToSelection.setEnabled(true);
			jButton_FilterDevices.setEnabled(true);
			jButton_DMXSceneFilter.setEnabled(true);
			jButton_Presets_Dimmer.setEnabled(true);
			jButton_Presets_Color.setEnabled(true);
			jButton_Presets_Position.setEnabled(true);
		}
	}
	
	private void jButton_NewGroupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_NewGroupActionPerformed
		// add a new group
		this.newGroup();
	}//GEN-LAST:event_jButton_NewGroupActionPerformed

	/**
	 * Acts only when exactly one row is selected, then converts that view row to a model index
	 * before looking up the group.
	 */
	private void jButton_SelectionToGroupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_SelectionToGroupActionPerformed
		// Copy current selection into group
		if(jTable_Groups.getSelectedRowCount() != 1)
		{
			return;
		}
		int intIndex = jTable_Groups.getSelectedRow();
		
		// getSelectedRow returns -1 when nothing is selected, so this is a second guard against an
		// empty selection.
		if(intIndex < 0)
		{
			return;
		}
		intIndex = jTable_Groups.convertRowIndexToModel(intIndex);
		DMXDeviceGroup o_Group = DMXDeviceGroup.getGroup(intIndex);
		if(o_Group == null)
		{
			return;
		}
		// set new elements
		o_Group.resetObjects();
	}//GEN-LAST:event_jButton_SelectionToGroupActionPerformed

	private void jButton_RemoveGroupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RemoveGroupActionPerformed
		this.deleteSelectedGroups();
	}//GEN-LAST:event_jButton_RemoveGroupActionPerformed

	/**
	 * Returns without changing anything when no stage view exists; otherwise it copies the
	 * selected groups' devices into the stage view and brings that view to the front.
	 */
	private void jButton_GroupToSelectionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_GroupToSelectionActionPerformed
		LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
		if(o_LiveShowDMXStageView == null)
		{
			return;
		}

		this.selectDMXDevices();
		
		LiveShowDMXStageView.toFront();
	}//GEN-LAST:event_jButton_GroupToSelectionActionPerformed

	/**
	 * Selects the devices of all selected groups in the stage view.
	 */
	public void selectDMXDevices()
	{
		// Replaces the stage view's device selection with the devices of every selected group.
		// With no selected rows or no stage view it returns before clearing, so the existing
		// selection stays.
		int[] intSelectedRows = this.jTable_Groups.getSelectedRows();
		if(intSelectedRows.length <= 0)
		{
			return;
		}
		LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
		if(o_LiveShowDMXStageView == null)
		{
			return;
		}
		LiveShowDMXStageView.clearSelectedDMXDevices();
		
		DMXDeviceGroup o_Group;
		
		// run from last to first
		for(int intSelectedRow = intSelectedRows.length - 1; intSelectedRow >= 0;
				intSelectedRow--)
		{
			try
			{
				int intRowModel = this.jTable_Groups.convertRowIndexToModel(intSelectedRows[intSelectedRow]);
				o_Group = DMXDeviceGroup.getGroupTableModel().getGroup(intRowModel);
			}
			catch(Exception o_Exception)
			{
				// Rows that fail to convert or resolve are skipped rather than aborting, and the
				// remaining groups still add their devices.
				continue;
			}
			if(o_Group == null)
			{
				continue;
			}
			o_Group.addSelectedDMXDevices();
		}
	}
	
	/**
	 * Skips clearEmptyGroups when no groups exist at all.
	 */
	private void jButton_RemoveEmptyGroupsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RemoveEmptyGroupsActionPerformed
		int intGroupCount = DMXDeviceGroup.getGroupCount();
		if(intGroupCount == 0)
		{
			return;
		}
		DMXDeviceGroup.clearEmptyGroups();
	}//GEN-LAST:event_jButton_RemoveEmptyGroupsActionPerformed

	/**
	 * Rebuilds the timeline selection from the selected groups. Each timeline object is selected
	 * if, for any selected group, one of the group's devices has its dimmer on in the object's
	 * scene or is used by the object's effect.
	 */
	private void jButton_ShowInTimelineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ShowInTimelineActionPerformed
		// select all objects that use DMXDevices in selected groups
		int[] intSelectedRows = this.jTable_Groups.getSelectedRows();
		
		if(intSelectedRows.length <= 0)
		{
			return;
		}
		LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
		if(o_LiveShowDMXVIP == null)
		{
			return;
		}
		
		// The timeline selection is emptied before matching, so objects that no longer match are
		// dropped.
		o_LiveShowDMXVIP.clearSelectedObjects(true);
		
		for(int intObject = 0; intObject < o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount();
				intObject++)
		{
			LiveShowObjectInterface o_LiveShowObjectInterface =
				o_LiveShowDMXVIP.getLiveShowObjectInterface(intObject);
			
			// Scene bridges are skipped; every other timeline object is cast directly to
			// LiveShowDMXObject.
			if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge){continue;}
			
			LiveShowDMXObject o_LiveShowDMXObject =
				(LiveShowDMXObject) o_LiveShowObjectInterface;
			
			DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
			DMXEffect o_DMXEffect = o_LiveShowDMXObject.getDMXEffect();
			
			// Objects with neither a scene nor an effect cannot use any device, so they are passed
			// over.
			if((o_DMXScene == null) && (o_DMXEffect == null)){continue;}
			
			DMXDeviceGroup o_Group;
			
			// run from last to first
			for(int intSelectedRow = intSelectedRows.length - 1; intSelectedRow >= 0;
					intSelectedRow--)
			{
				try
				{
					int intRowModel = this.jTable_Groups.convertRowIndexToModel(intSelectedRows[intSelectedRow]);
					o_Group = DMXDeviceGroup.getGroupTableModel().getGroup(intRowModel);
				}
				catch(Exception o_Exception)
				{
					continue;
				}
				
				if(o_Group == null){continue;}
				
				// all devices of the group
				
				for(int intDMXDevice = 0; intDMXDevice < o_Group.getObjectCount();
						intDMXDevice++)
				{
					// one device of the group
					DMXDevice o_DMXDevice = o_Group.getObject(intDMXDevice);
					
					// check for dimmer in different DMXScene
					if( (o_DMXScene != null) &&
						(o_DMXScene.isDimmerOn(o_DMXDevice)))
					{
						o_LiveShowDMXVIP.addSelectedObject(o_LiveShowDMXObject);
						
						// Leaves only the device loop; the group loop continues. An object matched
						// through device D in two selected groups is therefore passed to
						// addSelectedObject twice.
						break;
					}
					// check if the effect uses the device
					if( (o_DMXEffect != null) && 
						(o_DMXEffect.useDMXDevice(o_DMXDevice)))
					{
						o_LiveShowDMXVIP.addSelectedObject(o_LiveShowDMXObject);
						
						break;
					}
				}
			}
		}
		
		// Dont change values or something else!!!
		// It's just a selection
		
		if(o_LiveShowDMXVIP.getSelectedObjectsCount() > 0)
		{
			// The timeline is raised only when at least one object matched.
			o_LiveShowDMXVIP.toFront();
		}
	}//GEN-LAST:event_jButton_ShowInTimelineActionPerformed

	/**
	 * Clears the stage device selection, then applies the device group filter to the stage view
	 * and raises it; nothing happens when no stage view exists.
	 */
	private void jButton_FilterDevicesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_FilterDevicesActionPerformed
		LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
		if(o_LiveShowDMXStageView == null)
		{
			return;
		}

		LiveShowDMXStageView.clearSelectedDMXDevices();
		
		o_LiveShowDMXStageView.filterDMXDevices(DMXDeviceFilter.s_DMXDeviceFilterDeviceGroup);
		
		LiveShowDMXStageView.toFront();
	}//GEN-LAST:event_jButton_FilterDevicesActionPerformed

	private void jButton_DMXSceneFilterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_DMXSceneFilterActionPerformed
		// Reads the scene view through its static reference without a null check, so the scene
		// view must already have been created.
		LiveShowDMXSceneView o_LiveShowDMXSceneView = LiveShowDMXSceneView.s_SelfReference;
		
		o_LiveShowDMXSceneView.filterDMXScenes(DMXSceneFilter.s_DMXSceneFilterDeviceGroup);
		
		LiveShowDMXSceneView.toFront();
	}//GEN-LAST:event_jButton_DMXSceneFilterActionPerformed

	/**
	 * Reusable buffer handed to getSelectedDMXDevices by the preset handlers; that method clears
	 * it on every call, so nothing from an earlier click remains.
	 */
	private ArrayList<DMXDevice> m_TempSelectedDMXDevices = new ArrayList<DMXDevice>();
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton_DMXSceneFilter;
    private javax.swing.JButton jButton_FilterDevices;
    private javax.swing.JButton jButton_GroupToSelection;
    private javax.swing.JButton jButton_NewGroup;
    private javax.swing.JLabel jButton_Presets_Color;
    private javax.swing.JLabel jButton_Presets_Dimmer;
    private javax.swing.JLabel jButton_Presets_Position;
    private javax.swing.JButton jButton_RemoveEmptyGroups;
    private javax.swing.JButton jButton_RemoveGroup;
    private javax.swing.JButton jButton_SelectionToGroup;
    private javax.swing.JButton jButton_ShowInTimeline;
    private javax.swing.JLabel jLabel_Filter;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private javax.swing.JPanel jPanel_DMXScenes;
    private javax.swing.JPanel jPanel_Search;
    private javax.swing.JScrollPane jScrollPane_DMXScenes;
    private javax.swing.JToolBar.Separator jSeparator1;
    private javax.swing.JToolBar.Separator jSeparator2;
    private javax.swing.JToolBar.Separator jSeparator3;
    private javax.swing.JToolBar.Separator jSeparator6;
    private javax.swing.JToolBar.Separator jSeparator7;
    private javax.swing.JTable jTable_Groups;
    private javax.swing.JTextField jTextField_Filter;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar_ShowScene;
    // End of variables declaration//GEN-END:variables

    public static FrameParent s_FrameParent;

    /**
     * Reacts only to the left button on an enabled label. It passes the distinct devices of the
     * selected groups and the click's screen position to DMXValueSelection.show.
     */
    private void jButton_Presets_DimmerMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_Presets_DimmerMouseClicked
    	if(evt.getButton() != MouseEvent.BUTTON1){return;}
    	if(!jButton_Presets_Dimmer.isEnabled()){return;}
        DMXValueSelection.show(DMXPresets.s_Presets_Dimmer, getSelectedDMXDevices(m_TempSelectedDMXDevices), 
            evt.getXOnScreen(), evt.getYOnScreen());
    }//GEN-LAST:event_jButton_Presets_DimmerMouseClicked

    /**
     * Same flow as the dimmer handler, with the color preset list.
     */
    private void jButton_Presets_ColorMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_Presets_ColorMouseClicked
    	if(evt.getButton() != MouseEvent.BUTTON1){return;}
    	if(!jButton_Presets_Color.isEnabled()){return;}
    	DMXValueSelection.show(DMXPresets.s_Presets_Color, getSelectedDMXDevices(m_TempSelectedDMXDevices), 
            evt.getXOnScreen(), evt.getYOnScreen());
    }//GEN-LAST:event_jButton_Presets_ColorMouseClicked

    /**
     * Same flow as the dimmer handler, with the position preset list.
     */
    private void jButton_Presets_PositionMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton_Presets_PositionMouseClicked
    	if(evt.getButton() != MouseEvent.BUTTON1){return;}
    	if(!jButton_Presets_Position.isEnabled()){return;}
        DMXValueSelection.show(DMXPresets.s_Presets_Position, getSelectedDMXDevices(m_TempSelectedDMXDevices), 
            evt.getXOnScreen(), evt.getYOnScreen());
    }//GEN-LAST:event_jButton_Presets_PositionMouseClicked

    /**
     * The selection is cleared before the model is filtered, so selected view rows are not carried
     * over onto rows the filter hides or reorders.
     */
    private void jTextField_FilterKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextField_FilterKeyReleased
    	this.clearSelectedGroups();
    	DMXDeviceGroup.getGroupTableModel().filter(jTextField_Filter.getText());
    }//GEN-LAST:event_jTextField_FilterKeyReleased

    
	/**
	 * Fills and returns the given list, or a new one when null is passed, with each device of the
	 * selected groups once, in first-seen order. Because the group list is in reverse view order,
	 * groups A {D1, D2} above B {D2, D3} give [D2, D3, D1].
	 */
	public static ArrayList<DMXDevice> getSelectedDMXDevices(ArrayList<DMXDevice> p_SelectedDMXDevices) 
    {
		if(p_SelectedDMXDevices == null)
		{
			p_SelectedDMXDevices = new ArrayList<DMXDevice>();
		}
		p_SelectedDMXDevices.clear();
		
        // Holds the same lock as refreshSelectedGroups, so the list is not read while it is being
        // rebuilt.
        synchronized(DMXDeviceGroup.s_SyncObjects)
        {
	        // collect all DMXDevices of the selected groups
	        for(int intGroup = 0; intGroup < s_SelectedDMXDeviceGroups.size(); intGroup++)
	        {
	            DMXDeviceGroup o_DMXDeviceGroup = s_SelectedDMXDeviceGroups.get(intGroup);
	            if(o_DMXDeviceGroup == null)
	            {
	                continue;
	            }
	            // Loop through devices 
	            for(int intDevice = 0; intDevice < o_DMXDeviceGroup.getObjectCount(); intDevice++)
	            {
	                DMXDevice o_DMXDevice = o_DMXDeviceGroup.getObject(intDevice);
	                if(o_DMXDevice == null)
	                {
	                    continue;
	                }
	                // contains compares by equals, so a device that belongs to several selected
	                // groups is added only once.
	                if(p_SelectedDMXDevices.contains(o_DMXDevice))
	                {
	                    continue;
	                }
	                p_SelectedDMXDevices.add(o_DMXDevice);
	            }
	        }
        }
        return p_SelectedDMXDevices;
    }
	/**
	 * Executed automatically if selection changed
	 */
	public static void refreshSelectedGroups()
	{
		synchronized(DMXDeviceGroup.s_SyncObjects)
		{
			s_SelectedDMXDeviceGroups.clear();
			
			int[] intSelectedGroups = s_SelfReference.jTable_Groups.getSelectedRows();
			
			if(intSelectedGroups.length <= 0)
			{
				return;
			}
			DMXDeviceGroup o_Group;
			// Walks the selected rows from last to first, which puts the groups into the static
			// list in reverse view order.
			for(int intSelectedRow = intSelectedGroups.length - 1; intSelectedRow >= 0;
					intSelectedRow--)
			{
				try
				{
					int intRowModel = s_SelfReference.jTable_Groups.convertRowIndexToModel(intSelectedGroups[intSelectedRow]);
					o_Group = DMXDeviceGroup.getGroupTableModel().getGroup(intRowModel);
				}
				catch(Exception o_Exception)
				{
					// Rows whose lookup throws are left out of the list instead of stopping the
					// rebuild.
					continue;
				}
				if(o_Group == null){continue;}
				
				s_SelectedDMXDeviceGroups.add(o_Group);
			}
		}
	}
	
	/**
	 * Lock used by getSelectedGroupCount and getSelectedGroup.
	 */
	private static final Object s_SyncSelection = new Object();
	
	
	public static int getSelectedGroupCount()
	{
		synchronized(s_SyncSelection)
		{
			return s_SelectedDMXDeviceGroups.size();
		}
	}

	/**
	 * Returns null for a negative index or one at or past the list size; with two selected groups,
	 * only indices 0 and 1 resolve.
	 */
	public static DMXDeviceGroup getSelectedGroup(int p_Index)
	{
		if(p_Index < 0)
		{
			return null;
		}
		synchronized(s_SyncSelection)
		{
			if(p_Index >= s_SelectedDMXDeviceGroups.size())
			{
				return null;
			}
			return s_SelectedDMXDeviceGroups.get(p_Index);
		}
	}
	
	public void dragGestureRecognized(DragGestureEvent dge) 
	{ 
	}
	
	public void dragEnter(DragSourceDragEvent dsde) {}
	
	public void dragOver(DragSourceDragEvent dsde) {}
	
	public void dropActionChanged ( DragSourceDragEvent dsde ) {}
	
	public void dragExit( DragSourceEvent dse ) {}
	
	public void dragDropEnd(DragSourceDropEvent dsde) {}

	@Override
	public void valueChanged(ListSelectionEvent e) 
	{
		// Events fired while a selection is still being dragged are ignored, so the list is
		// rebuilt once, when the selection settles.
		if(e.getValueIsAdjusting()){return;}
		// The list has to be rebuilt before refreshUI reads its size; swapping these two calls
		// would enable the buttons from the previous selection.
		this.refreshSelectedGroups();
		
        this.refreshUI();
	}
	
	
	/**
	 * Shows the frame that hosts this panel, once one has been set through setFrameParent.
	 */
	public static void showFrame()
	{
		if(s_FrameParent != null)
		{
			s_FrameParent.showFrame();
		}
	}
	/**
	 * Stores the hosting frame in a static field, so it is shared by all panel instances.
	 */
	public static void setFrameParent(FrameParent p_FrameParent)
	{
		DMXDeviceGroupPanel.s_FrameParent = p_FrameParent;
	}
}
