/*
 * Shows the DMX scenes in a table and lets the user add, copy, delete, capture, play and clean up
 * the selected scene. It can also filter the list, mark the scene's devices on the stage view,
 * select the timeline objects that use the scene, and drag the scene out as a DMX object
 * description. A row selection flows through valueChanged into setSelectedDMXScene, which stores
 * m_SelectedDMXScene, and refreshUI then enables the buttons that act on that field. Filtering has
 * two stages. The text field or filterDMXScenes(filter) selects an item in the combo box, and the
 * combo's listeners store m_SelectedDMXSceneFilter and call filterDMXScenes(), which hands the
 * filter to the table's row filter. The constructor must run initMembers, initComponents and
 * initComponentsFurther in that order, and the static toFront relies on s_SelfReference, which
 * initMembers sets.
 */
package NorneVia;

import JalviDex.DMXDeviceFilter;

import MiveTor.DMXScene;
import MiveTor.DMXSceneFilter;

import ElreBex.LiveShowDMXObjectDescription;
import ElreBex.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import StartPackage.LiveShowDMXSystem;

import SwingFramePackage.JOptionDialog;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

/**
 * A Swing panel that is its own listener for three things: drag gestures on the scene table,
 * drag-source callbacks for the drag it starts, and selection changes in the table's selection
 * model.
 */
public class LiveShowDMXSceneView extends JPanel 
                                  implements DragGestureListener, DragSourceListener, ListSelectionListener
{
  /**
   * Dialog texts and titles for the two delete actions. They are not final, so code outside this
   * class can reassign them. Each confirm dialog reads the current value when it opens, and the
   * unused-scenes title gets the counts appended at the call site.
   */
  @LiveLanguageString
  public static String DELETE_SELECTEDSCENE  = "<html>Deleting of a ligth ambiance cannot be reversed!<br>All objects which uses this ligth ambiances will be deleted too.<br>Do you really want to delete the selected ligth ambiances?</html>";  
  @LiveLanguageString
  public static String DELETESELECTEDSCENE_TITEL = "Delete selected scene";  
  @LiveLanguageString
  public static String REMOVE_UNUSEDSCENES = "<html>Deleting of ligth ambiances cannot be reversed.<br>Do you really want to delete the unused ligth ambiances?</html>";  
  @LiveLanguageString
  public static String REMOVE_UNUSEDSCENES_TITEL = "Delete unused ligth ambiances";    
  
  /**
   * The scene that every action button works on; null means nothing is selected and refreshUI then
   * disables those buttons. Apart from the reset in initMembers, only setSelectedDMXScene assigns
   * it.
   */
  private DMXScene   m_SelectedDMXScene;
  /**
   * Drag source created in initComponentsFurther; it registers this panel as the gesture listener
   * for the scene table.
   */
  private DragSource m_DragSource;
  
  /**
   * Borders for the filter controls. The normal border is an empty 1-pixel border, so it has the
   * same insets as the 1-pixel line borders. Switching between normal, green (filter active) and
   * red (filter inverted) therefore changes only the colour, not the size of the controls.
   */
  private Border m_BorderButtonSelected;
  private Border m_BorderButtonNormal;
  private Border m_BorderFilterActive;
  private Border m_BorderFilterActiveInverted;
  
  /**
   * Filter last taken from the combo box by its item or action listener; it stays null until the
   * combo first reports a selection. filterDMXScenes() passes it on to the table's row filter.
   */
  private DMXSceneFilter m_SelectedDMXSceneFilter;
  
  /**
   * Static handle to the most recently constructed view, assigned in initMembers. The static
   * toFront starts its walk up the component tree from here.
   */
  public static LiveShowDMXSceneView s_SelfReference;  //Reference to the current instance
   
  /** Creates new form LiveShowDMXSceneView */
  public LiveShowDMXSceneView()
  {
    // Order matters here. initMembers creates the borders and resets the fields, initComponents
    // builds the widgets, and initComponentsFurther needs those widgets to install the real table
    // model, drag support and listeners.
    initMembers();
    initComponents();
    initComponentsFurther();                
        
    //Register for language changes
    LiveLanguage.addLanguageListener(this,null);                
    // Starts with the "all" filter selected in the combo box. Selecting it there runs the combo's
    // action listener, which stores it in m_SelectedDMXSceneFilter and applies it to the table.
    filterDMXScenes(DMXSceneFilter.s_DMXSceneFilterAll);    
    // Nothing is selected yet, so this leaves the scene buttons disabled and sets the filter
    // borders for an inactive filter.
    refreshUI();    
  }
  
  private void initMembers()
  {
    // Set first, so the static toFront can already find this instance while the rest of
    // construction runs.
    s_SelfReference = this;
    
    m_SelectedDMXScene = null;
    
    m_BorderButtonNormal = new EmptyBorder(1,1,1,1);
    m_BorderButtonSelected = new LineBorder(Color.BLUE, 1);
    m_BorderFilterActive = new LineBorder(Color.GREEN, 1);
    m_BorderFilterActiveInverted= new LineBorder(Color.RED, 1);
    
    m_SelectedDMXSceneFilter = null;
  }//EndMethod: initMembers  
  
  /**
   * Further handling of the components of the window
   */
  private void initComponentsFurther()
  {
    //Make the scene viewframe black
    jScrollPane_DMXScenes.getViewport().setBackground(Color.BLACK); 
        
    // Replaces the placeholder four-column DefaultTableModel built in initComponents with the
    // model from DMXScene. The drag handler and valueChanged both translate view rows into indexes
    // of this model.
    jTable_DMXScenes.setModel(DMXScene.getDMXSceneTableModel());
    // Hands the table to the model for further setup. filterDMXScenes() later expects the table to
    // carry a TableRowSorter whose row filter is a DMXSceneFilter.DMXSceneRowFilter, and returns
    // early when it finds none.
    DMXScene.getDMXSceneTableModel().finishJTable(jTable_DMXScenes);        
    // Routes every table selection change to valueChanged, which keeps m_SelectedDMXScene in step
    // with the selected row.
    jTable_DMXScenes.getSelectionModel().addListSelectionListener(this);
    // Overrides the row height of 20 set in the generated code.
    jTable_DMXScenes.setRowHeight(24);
    
    //Register listener for drag and drop of the scene list
    m_DragSource = new DragSource();
    // A move-type drag gesture on the table calls dragGestureRecognized on this panel, which
    // selects the dragged row and starts the drag.
    m_DragSource.createDefaultDragGestureRecognizer(jTable_DMXScenes, DnDConstants.ACTION_MOVE, this);    
    
    //Filter for the Scene-Objects
    jComboBox_Filter.setModel(DMXSceneFilter.getListModel());
    jComboBox_Filter.setRenderer(DMXSceneFilter.getListCellRenderer());
    
    // Re-evaluates the text filter after every insert, remove or attribute change in the field's
    // document, so the list follows each keystroke.
    jTextField_FilterDMXScene.getDocument().addDocumentListener(
                                                           new DocumentListener()
                                                           {
                                                            @Override
                                                            public void insertUpdate(DocumentEvent e) 
                                                            { jTextField_FilterDMXScene_DocumentChanged(); }
                                                           
                                                            @Override
                                                            public void removeUpdate(DocumentEvent e) 
                                                            { jTextField_FilterDMXScene_DocumentChanged(); }
                                                            
                                                            @Override
                                                            public void changedUpdate(DocumentEvent e) 
                                                            { jTextField_FilterDMXScene_DocumentChanged(); }
                                                           }
                                                          );
    
    // A second key listener besides the generated one. Backspace, Delete and Enter also trigger
    // the text-filter evaluation, in addition to the document listener.
    jTextField_FilterDMXScene.addKeyListener(new KeyListener()
    {
      @Override
      public void keyTyped(KeyEvent e) 
      {}

      @Override
      public void keyPressed(KeyEvent e) 
      { 
        if ((e.getKeyCode() == KeyEvent.VK_BACK_SPACE) ||
            (e.getKeyCode() == KeyEvent.VK_DELETE) || 
            (e.getKeyCode() == KeyEvent.VK_ENTER)
           )
        { jTextField_FilterDMXScene_DocumentChanged(); }          
      }

      @Override
      public void keyReleased(KeyEvent e) 
      {}
    });
    
    // These components all get the popup menu returned by PopUpToolTip.getSelfReference() as their
    // component popup.
    jButton_InvertDMXSceneFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());        
    jTable_DMXScenes.setComponentPopupMenu(PopUpToolTip.getSelfReference());        
    jButton_FilterDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());        
    jButton_ShowInTimeline.setComponentPopupMenu(PopUpToolTip.getSelfReference());        
    jButton_LightToScene.setComponentPopupMenu(PopUpToolTip.getSelfReference());        
    jButton_NewScene.setComponentPopupMenu(PopUpToolTip.getSelfReference());        
    jButton_CleanUpScene.setComponentPopupMenu(PopUpToolTip.getSelfReference());        
    jButton_RemoveScene.setComponentPopupMenu(PopUpToolTip.getSelfReference());        
    jButton_RemoveUnused.setComponentPopupMenu(PopUpToolTip.getSelfReference());        
    jButton_SceneToLight.setComponentPopupMenu(PopUpToolTip.getSelfReference());        
    jTextField_FilterDMXScene.setComponentPopupMenu(PopUpToolTip.getSelfReference());        
  }//EndMethod: initComponentsFurther
  
  /**
   * Returns the resize label that initComponents places in the bottom-right cell of the panel's
   * grid.
   */
  public JLabel_ResizeFrame getLabel_ResizeFrame()
  {
    return jLabel_ResizeFrame1;
  }//EndMethod: getLabel_ResizeFrame

  /** This method is called from within the constructor to
   * initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is
   * always regenerated by the Form Editor.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    java.awt.GridBagConstraints gridBagConstraints;

    jPanel_DMXScenes = new javax.swing.JPanel();
    jScrollPane_DMXScenes = new javax.swing.JScrollPane();
    jTable_DMXScenes = new javax.swing.JTable();
    jLabel_ResizeFrame1 = new ToolsGraphics.JLabel_ResizeFrame();
    jPanel_Filter = new javax.swing.JPanel();
    jButton_InvertDMXSceneFilter = new javax.swing.JButton();
    jTextField_FilterDMXScene = new javax.swing.JTextField();
    jComboBox_Filter = new javax.swing.JComboBox<>();
    jPanel_Edit = new javax.swing.JPanel();
    jButton_NewScene = new javax.swing.JButton();
    jButton_LightToScene = new javax.swing.JButton();
    jButton_RemoveScene = new javax.swing.JButton();
    jButton_RemoveUnused = new javax.swing.JButton();
    jButton_CopyDMXScene = new javax.swing.JButton();
    jButton_CleanUpScene = new javax.swing.JButton();
    jPanel_Show = new javax.swing.JPanel();
    jButton_FilterDevices = new javax.swing.JButton();
    jButton_ShowInTimeline = new javax.swing.JButton();
    jButton_SceneToLight = new javax.swing.JButton();

    // Panel layout: row 0 holds the filter bar across three columns, row 1 the scrolling table
    // across three columns, and row 2 the edit buttons in column 0, the show buttons in column 1
    // and the resize label in column 2. The table row is the only row with vertical weight, so it
    // takes all extra height.
    setPreferredSize(new java.awt.Dimension(450, 500));
    setLayout(new java.awt.GridBagLayout());

    jPanel_DMXScenes.setMinimumSize(new java.awt.Dimension(200, 200));
    jPanel_DMXScenes.setPreferredSize(new java.awt.Dimension(300, 300));
    jPanel_DMXScenes.setRequestFocusEnabled(false);
    jPanel_DMXScenes.setLayout(new java.awt.GridBagLayout());

    jTable_DMXScenes.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
    // Placeholder data only; initComponentsFurther replaces this model with the DMXScene table
    // model.
    jTable_DMXScenes.setModel(new javax.swing.table.DefaultTableModel(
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
    jTable_DMXScenes.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
    jTable_DMXScenes.setRowHeight(20);
    // Single selection means valueChanged normally sees at most one selected row. Its guard for
    // several selected rows then never returns early.
    jTable_DMXScenes.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    jScrollPane_DMXScenes.setViewportView(jTable_DMXScenes);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel_DMXScenes.add(jScrollPane_DMXScenes, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jPanel_DMXScenes, gridBagConstraints);

    jLabel_ResizeFrame1.setToolTipText("");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
    add(jLabel_ResizeFrame1, gridBagConstraints);

    jPanel_Filter.setMinimumSize(new java.awt.Dimension(100, 38));
    jPanel_Filter.setPreferredSize(new java.awt.Dimension(100, 38));
    jPanel_Filter.setLayout(new java.awt.GridBagLayout());

    // Every icon is loaded from the classpath with getResource. A missing resource gives a null
    // URL and makes the ImageIcon constructor fail during construction.
    jButton_InvertDMXSceneFilter.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DMXScene_Filter.png"))); // NOI18N
    jButton_InvertDMXSceneFilter.setToolTipText("inverts the selected light ambience filter");
    jButton_InvertDMXSceneFilter.setContentAreaFilled(false);
    jButton_InvertDMXSceneFilter.setFocusable(false);
    jButton_InvertDMXSceneFilter.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButton_InvertDMXSceneFilter.setIconTextGap(0);
    jButton_InvertDMXSceneFilter.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jButton_InvertDMXSceneFilter.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_InvertDMXSceneFilter.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_InvertDMXSceneFilter.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_InvertDMXSceneFilter.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_InvertDMXSceneFilter.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButton_InvertDMXSceneFilter.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_InvertDMXSceneFilterActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Filter.add(jButton_InvertDMXSceneFilter, gridBagConstraints);

    jTextField_FilterDMXScene.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
    jTextField_FilterDMXScene.setToolTipText("insert search-string");
    jTextField_FilterDMXScene.setMinimumSize(new java.awt.Dimension(60, 24));
    jTextField_FilterDMXScene.setPreferredSize(new java.awt.Dimension(60, 24));
    // A click in the search field selects all of its text, so the next typed text replaces the old
    // search string.
    jTextField_FilterDMXScene.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        jTextField_FilterDMXSceneMouseClicked(evt);
      }
    });
    // The generated key handler only reacts to Enter on an empty field. It then reselects the
    // "all" filter, see jTextField_FilterDMXSceneKeyPressed.
    jTextField_FilterDMXScene.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        jTextField_FilterDMXSceneKeyPressed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.3;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Filter.add(jTextField_FilterDMXScene, gridBagConstraints);

    jComboBox_Filter.setMinimumSize(new java.awt.Dimension(63, 24));
    jComboBox_Filter.setName(""); // NOI18N
    jComboBox_Filter.setPreferredSize(new java.awt.Dimension(63, 24));
    // Both an item listener and an action listener are attached. Each one stores the selected
    // filter, applies it and refreshes the borders, so one combo change can run the filtering more
    // than once.
    jComboBox_Filter.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        jComboBox_FilterItemStateChanged(evt);
      }
    });
    jComboBox_Filter.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jComboBox_FilterActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.3;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Filter.add(jComboBox_Filter, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jPanel_Filter, gridBagConstraints);

    jPanel_Edit.setMinimumSize(new java.awt.Dimension(300, 38));
    jPanel_Edit.setPreferredSize(new java.awt.Dimension(300, 38));
    jPanel_Edit.setLayout(new java.awt.GridBagLayout());

    jButton_NewScene.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
    jButton_NewScene.setToolTipText("Add new scene");
    jButton_NewScene.setContentAreaFilled(false);
    jButton_NewScene.setFocusable(false);
    jButton_NewScene.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButton_NewScene.setIconTextGap(0);
    jButton_NewScene.setMargin(new java.awt.Insets(2, 2, 2, 2));
    jButton_NewScene.setMaximumSize(new java.awt.Dimension(36, 36));
    jButton_NewScene.setMinimumSize(new java.awt.Dimension(36, 36));
    jButton_NewScene.setPreferredSize(new java.awt.Dimension(36, 36));
    jButton_NewScene.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_NewScene.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButton_NewScene.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_NewSceneActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Edit.add(jButton_NewScene, gridBagConstraints);

    jButton_LightToScene.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Device_Read.png"))); // NOI18N
    jButton_LightToScene.setToolTipText("Overwrite selected scene");
    jButton_LightToScene.setContentAreaFilled(false);
    jButton_LightToScene.setFocusable(false);
    jButton_LightToScene.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButton_LightToScene.setIconTextGap(0);
    jButton_LightToScene.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jButton_LightToScene.setMaximumSize(new java.awt.Dimension(64, 32));
    jButton_LightToScene.setMinimumSize(new java.awt.Dimension(64, 32));
    jButton_LightToScene.setPreferredSize(new java.awt.Dimension(64, 32));
    jButton_LightToScene.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
    jButton_LightToScene.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButton_LightToScene.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_LightToSceneActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Edit.add(jButton_LightToScene, gridBagConstraints);

    jButton_RemoveScene.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
    jButton_RemoveScene.setToolTipText("Remove selected scene");
    jButton_RemoveScene.setContentAreaFilled(false);
    jButton_RemoveScene.setFocusable(false);
    jButton_RemoveScene.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButton_RemoveScene.setIconTextGap(0);
    jButton_RemoveScene.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jButton_RemoveScene.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_RemoveScene.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_RemoveScene.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_RemoveScene.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_RemoveScene.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButton_RemoveScene.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_RemoveSceneActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Edit.add(jButton_RemoveScene, gridBagConstraints);

    jButton_RemoveUnused.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Sweep.png"))); // NOI18N
    jButton_RemoveUnused.setToolTipText("Delete all unused scenes");
    jButton_RemoveUnused.setContentAreaFilled(false);
    jButton_RemoveUnused.setFocusable(false);
    jButton_RemoveUnused.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButton_RemoveUnused.setIconTextGap(0);
    jButton_RemoveUnused.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jButton_RemoveUnused.setMaximumSize(new java.awt.Dimension(64, 32));
    jButton_RemoveUnused.setMinimumSize(new java.awt.Dimension(64, 32));
    jButton_RemoveUnused.setPreferredSize(new java.awt.Dimension(64, 32));
    jButton_RemoveUnused.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
    jButton_RemoveUnused.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButton_RemoveUnused.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_RemoveUnusedActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Edit.add(jButton_RemoveUnused, gridBagConstraints);

    jButton_CopyDMXScene.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Copy.png"))); // NOI18N
    jButton_CopyDMXScene.setToolTipText("Copy selected ambiance");
    jButton_CopyDMXScene.setContentAreaFilled(false);
    jButton_CopyDMXScene.setFocusable(false);
    jButton_CopyDMXScene.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButton_CopyDMXScene.setIconTextGap(0);
    jButton_CopyDMXScene.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jButton_CopyDMXScene.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_CopyDMXScene.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_CopyDMXScene.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_CopyDMXScene.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_CopyDMXScene.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButton_CopyDMXScene.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_CopyDMXSceneActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Edit.add(jButton_CopyDMXScene, gridBagConstraints);

    jButton_CleanUpScene.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Slider_DeviceSweepValues.png"))); // NOI18N
    jButton_CleanUpScene.setToolTipText("<html>Clean up selected lighting ambiance.<br>All values of lamps that are not on in the lighting ambiance<br>will be set to 0.</html> ");
    jButton_CleanUpScene.setContentAreaFilled(false);
    jButton_CleanUpScene.setFocusable(false);
    jButton_CleanUpScene.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButton_CleanUpScene.setIconTextGap(0);
    jButton_CleanUpScene.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jButton_CleanUpScene.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_CleanUpScene.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_CleanUpScene.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_CleanUpScene.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
    jButton_CleanUpScene.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButton_CleanUpScene.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_CleanUpSceneActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Edit.add(jButton_CleanUpScene, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jPanel_Edit, gridBagConstraints);

    // Edit and show buttons are placed left to right by gridx. Edit row: new, capture light, clean
    // up, remove, remove unused, copy. Show row: filter devices, show in timeline, play scene.
    jPanel_Show.setForeground(new java.awt.Color(255, 255, 255));
    jPanel_Show.setMinimumSize(new java.awt.Dimension(200, 38));
    jPanel_Show.setPreferredSize(new java.awt.Dimension(200, 38));
    jPanel_Show.setLayout(new java.awt.GridBagLayout());

    jButton_FilterDevices.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Device_Filter.png"))); // NOI18N
    jButton_FilterDevices.setToolTipText("Show devices used in this lightscene");
    jButton_FilterDevices.setContentAreaFilled(false);
    jButton_FilterDevices.setFocusable(false);
    jButton_FilterDevices.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButton_FilterDevices.setIconTextGap(0);
    jButton_FilterDevices.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jButton_FilterDevices.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_FilterDevices.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_FilterDevices.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_FilterDevices.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_FilterDevices.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButton_FilterDevices.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_FilterDevicesActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Show.add(jButton_FilterDevices, gridBagConstraints);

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
    jButton_ShowInTimeline.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_ShowInTimelineActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Show.add(jButton_ShowInTimeline, gridBagConstraints);

    jButton_SceneToLight.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Device_Write.png"))); // NOI18N
    jButton_SceneToLight.setToolTipText("Show selected scene");
    jButton_SceneToLight.setContentAreaFilled(false);
    jButton_SceneToLight.setFocusable(false);
    jButton_SceneToLight.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButton_SceneToLight.setIconTextGap(0);
    jButton_SceneToLight.setMargin(null);
    jButton_SceneToLight.setMaximumSize(new java.awt.Dimension(64, 32));
    jButton_SceneToLight.setMinimumSize(new java.awt.Dimension(64, 32));
    jButton_SceneToLight.setPreferredSize(new java.awt.Dimension(66, 36));
    jButton_SceneToLight.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
    jButton_SceneToLight.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButton_SceneToLight.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_SceneToLightActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    jPanel_Show.add(jButton_SceneToLight, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jPanel_Show, gridBagConstraints);
  }// </editor-fold>//GEN-END:initComponents
     
  /** Add a new default scene in DMXSceneList, select it and
   *  store the current light in it
   */
  public void newDMXScene()
  {
    // A new scene is created and appended to the scene list before it is selected, so the table
    // model can hold it when setSelectedDMXScene marks and scrolls to its row.
    DMXScene o_DMXScene = new DMXScene();
    DMXScene.addDMXScene(o_DMXScene);
    
    setSelectedDMXScene(o_DMXScene);
    
    // Stores the current light output into the new scene, the same call the capture button uses on
    // an existing scene.
    o_DMXScene.saveDMXSceneLight(); 
  }//EndMethod: newDMXScene
  
  /**
   * A null scene is ignored. Otherwise the scene is removed through DMXScene with false as the
   * second argument, and the selection is cleared.
   */
  public void removeDMXScene(DMXScene p_DMXScene)
  {
    if (p_DMXScene == null) return;
    DMXScene.removeDMXScene(p_DMXScene, false);
    
    // Clears both the table selection and m_SelectedDMXScene, so no button keeps pointing at the
    // removed scene.
    setSelectedDMXScene(null);    
  }//EndMethod: removeDMXScene
  
  /**
   * Bounds-checked access to the scene list. With 3 scenes, indexes -1 and 3 return null and 0 to
   * 2 are passed on to DMXScene.getDMXScene. The index is into the full list, not into the
   * filtered rows of the table.
   */
  public DMXScene getDMXScene(int p_Index)
  {
    if ((p_Index < 0) || (p_Index >= DMXScene.getDMXSceneCount()))
    {
      return null;
    }//EndIf
    return DMXScene.getDMXScene(p_Index);
  }//EndMethod: getDMXScene
  
  public int getDMXSceneCount()
  {
    return DMXScene.getDMXSceneCount();
  }//EndMethod: getDMXSceneCount
  
  /**
   * Same as setSelectedDMXScene(null): clears the table selection and m_SelectedDMXScene, then
   * disables the scene buttons.
   */
  public void clearSelectedDMXScenes()
  {
    setSelectedDMXScene(null);
  }//EndMethod: clearSelectedDMXScenes
  
  /**
   * Central place where the selection changes. It moves the table selection, stores the field and
   * refreshes the buttons. If the table call changes the selection, valueChanged can run nested
   * and assign the field. The assignment that follows then leaves p_DMXScene as the final value.
   */
  public void setSelectedDMXScene(DMXScene p_DMXScene)
  {
    DMXScene.DMXSceneTableModel o_DMXSceneTableModel = DMXScene.getDMXSceneTableModel();                
    if (p_DMXScene == null)
    {
      o_DMXSceneTableModel.clearSelection(jTable_DMXScenes);
    }
    else
    {
      // Marks the scene's row through the table model, then scrolls the table so that row is
      // visible.
      o_DMXSceneTableModel.setSelectedElement(jTable_DMXScenes, p_DMXScene);
      o_DMXSceneTableModel.scrollToSelection(jTable_DMXScenes);
    }//EndIf              
    m_SelectedDMXScene = p_DMXScene;
    
    refreshUI();        
  }//EndMethod: setSelectedDMXScene
  
  /**
   * Brings the controls in line with the current state. The seven scene buttons are enabled only
   * while a scene is selected. The new-scene and remove-unused buttons are never touched here, so
   * they stay enabled.
   */
  private void refreshUI()
  {
    if (m_SelectedDMXScene == null)
    {
      jButton_RemoveScene.setEnabled(false);      
      jButton_CopyDMXScene.setEnabled(false);      
      jButton_LightToScene.setEnabled(false); 
      jButton_SceneToLight.setEnabled(false);
      jButton_FilterDevices.setEnabled(false);      
      jButton_ShowInTimeline.setEnabled(false);      
      jButton_CleanUpScene.setEnabled(false);      
    }
    else
    {
      jButton_RemoveScene.setEnabled(true);      
      jButton_CopyDMXScene.setEnabled(true);      
      jButton_LightToScene.setEnabled(true); 
      jButton_SceneToLight.setEnabled(true);
      jButton_FilterDevices.setEnabled(true);      
      jButton_ShowInTimeline.setEnabled(true);      
      jButton_CleanUpScene.setEnabled(true);      
    }//EndIf
    
    // A filter counts as inactive when none is stored or it is the "all" filter. In that case the
    // invert button is disabled, because inverting "all" would only give an empty list.
    boolean boolFilterActive = true;
    if (m_SelectedDMXSceneFilter == null)
    {
      jButton_InvertDMXSceneFilter.setEnabled(false);
      boolFilterActive = false; 
    }
    else if (m_SelectedDMXSceneFilter instanceof DMXSceneFilter.DMXSceneFilterAll)
    {
      jButton_InvertDMXSceneFilter.setEnabled(false);
      boolFilterActive = false;
    }//EndIf
    else
    {
      jButton_InvertDMXSceneFilter.setEnabled(true);
      boolFilterActive = true;
    }//EndIf
    
    // Three border states: inactive filter gives empty borders and the invert button paints none,
    // an active filter gives green, and an active inverted filter gives red. For example, choosing
    // a text filter and then pressing invert turns the button, combo box and search field from
    // green to red.
    if (boolFilterActive == false)
    {                        
      jButton_InvertDMXSceneFilter.setBorder(m_BorderButtonNormal);      
      jButton_InvertDMXSceneFilter.setBorderPainted(false); //Show no border!
      jComboBox_Filter.setBorder(m_BorderButtonNormal);      
      jTextField_FilterDMXScene.setBorder(m_BorderButtonNormal);      
    }
    else if ( DMXSceneFilter.getInvertFilter() ==  false)
    {                        
      jButton_InvertDMXSceneFilter.setBorder(m_BorderFilterActive);      
      jButton_InvertDMXSceneFilter.setBorderPainted(true); //Always show border if filter is active
      jComboBox_Filter.setBorder(m_BorderFilterActive);      
      jTextField_FilterDMXScene.setBorder(m_BorderFilterActive);      
    }
    else
    {                        
      jButton_InvertDMXSceneFilter.setBorder(m_BorderFilterActiveInverted);      
      jButton_InvertDMXSceneFilter.setBorderPainted(true); //Always show border if filter is active
      jComboBox_Filter.setBorder(m_BorderFilterActiveInverted);      
      jTextField_FilterDMXScene.setBorder(m_BorderFilterActiveInverted);      
    }//EndIf           
  }//EndMethod: refreshUI
  
  private void jButton_NewSceneActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_NewSceneActionPerformed
  {//GEN-HEADEREND:event_jButton_NewSceneActionPerformed
    newDMXScene();    
  }//GEN-LAST:event_jButton_NewSceneActionPerformed
  
  /**
   * Overwrites the selected scene with the current light output. Without a selection nothing
   * happens, which only matters if the button is somehow pressed while disabled.
   */
  private void jButton_LightToSceneActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_LightToSceneActionPerformed
  {//GEN-HEADEREND:event_jButton_LightToSceneActionPerformed
    DMXScene o_SelectedDMXScene = m_SelectedDMXScene;
    if (o_SelectedDMXScene == null) return;
    o_SelectedDMXScene.saveDMXSceneLight();                   
  }//GEN-LAST:event_jButton_LightToSceneActionPerformed
  
  /**
   * Deletes the selected scene, asking first only when DMX objects still use it. Afterwards it
   * selects the scene now at the same position in the scene list.
   */
  private void jButton_RemoveSceneActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_RemoveSceneActionPerformed
  {//GEN-HEADEREND:event_jButton_RemoveSceneActionPerformed
    DMXScene o_SelectedDMXScene = m_SelectedDMXScene;
    if (o_SelectedDMXScene == null) return;

        
    boolean boolRemove = true;
    boolean boolInUse  = false;
    // A scene counts as in use when at least one DMX object refers to it. An unused scene is
    // removed without a dialog.
    if (o_SelectedDMXScene.getLiveShowDMXObjectCount() > 0)
    {
      boolInUse = true;
    }//EndIf
          
    if (boolInUse)
    {            
      int intOptionAnswer = JOptionDialog.showConfirmDialog(null, DELETE_SELECTEDSCENE, DELETESELECTEDSCENE_TITEL, JOptionPane.YES_NO_OPTION, Integer.valueOf(JOptionPane.NO_OPTION));              
      // Only an explicit YES_OPTION confirms the delete; any other result from the dialog keeps
      // the scene.
      if (intOptionAnswer != JOptionPane.YES_OPTION)
      {              
        boolRemove = false;
      }//EndIf
    }//EndIf
    if (boolRemove == true)
    {
      // The position is taken before removal, because the removed scene can no longer be found
      // afterwards.
      int intIndex = DMXScene.indexOf(o_SelectedDMXScene);
      
      removeDMXScene(o_SelectedDMXScene);
      // Clamps the old position into the shortened list. With 5 scenes and the last one (index 4)
      // deleted, the count drops to 4, so index 3 is selected. Deleting the only scene gives index
      // -1, and nothing is selected. An index of -1 from indexOf starts at 0.
      if (intIndex < 0) intIndex = 0;
      if (intIndex >= DMXScene.getDMXSceneCount())
      {
        intIndex = DMXScene.getDMXSceneCount() - 1;        
      }//EndIf
      if (intIndex >= 0)
      {
        // The index refers to the full scene list, so the newly selected scene may be hidden by
        // the current filter.
        setSelectedDMXScene(DMXScene.getDMXScene(intIndex));
      }//EndIf
    }//EndIf                                              
  }//GEN-LAST:event_jButton_RemoveSceneActionPerformed
  
  /**
   * Sends the selected scene's stored values to the light output, the reverse direction of the
   * capture button.
   */
  private void jButton_SceneToLightActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_SceneToLightActionPerformed
  {//GEN-HEADEREND:event_jButton_SceneToLightActionPerformed
    DMXScene o_SelectedDMXScene = m_SelectedDMXScene;
    if (o_SelectedDMXScene == null) return;
    
    o_SelectedDMXScene.writeDMXSceneLight();
  }//GEN-LAST:event_jButton_SceneToLightActionPerformed
  
  private void jButton_RemoveUnusedActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_RemoveUnusedActionPerformed
  {//GEN-HEADEREND:event_jButton_RemoveUnusedActionPerformed
    // Returns at once when there is nothing to delete, so no dialog appears. Otherwise the title
    // shows the unused and total counts, for example the title constant followed by " 3 / 10" for
    // 3 unused scenes out of 10.
    int intUnusedDMXSceneCount = DMXScene.getUnusedDMXScenesCount();
    if (intUnusedDMXSceneCount == 0) return;
            
    int intOptionAnswer = JOptionDialog.showConfirmDialog(null, REMOVE_UNUSEDSCENES, REMOVE_UNUSEDSCENES_TITEL+" "+String.valueOf(intUnusedDMXSceneCount)+" / "+String.valueOf(DMXScene.getDMXSceneCount()), JOptionPane.YES_NO_OPTION, Integer.valueOf(JOptionPane.NO_OPTION));              
    if (intOptionAnswer == JOptionPane.YES_OPTION)
    {              
      DMXScene.clearUnusedDMXScenes();
    }//EndIf                                         
  }//GEN-LAST:event_jButton_RemoveUnusedActionPerformed
  
  /**
   * Builds a device filter from the selected scene and applies it to the stage view held by
   * LiveShowDMXSystem. It then calls the stage view's static toFront, so the user sees the scene's
   * devices.
   */
  private void jButton_FilterDevicesActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_FilterDevicesActionPerformed
  {//GEN-HEADEREND:event_jButton_FilterDevicesActionPerformed
    DMXScene o_SelectedDMXScene = m_SelectedDMXScene;
    if (o_SelectedDMXScene == null) return;
    
    DMXDeviceFilter o_DMXDeviceFilter = DMXDeviceFilter.getDMXDeviceFilter(o_SelectedDMXScene); 
    
    LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
    o_LiveShowDMXStageView.filterDMXDevices(o_DMXDeviceFilter);    
    LiveShowDMXStageView.toFront();    
  }//GEN-LAST:event_jButton_FilterDevicesActionPerformed
  
  /**
   * Replaces the timeline selection with all objects whose description refers to the selected
   * scene. It returns without changes when no scene is selected or LiveShowDMXSystem has no VIP
   * instance.
   */
  private void jButton_ShowInTimelineActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_ShowInTimelineActionPerformed
  {//GEN-HEADEREND:event_jButton_ShowInTimelineActionPerformed
    DMXScene o_SelectedDMXScene = m_SelectedDMXScene;
    if (o_SelectedDMXScene == null) return;
    
    LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
    if (o_LiveShowDMXVIP == null) return;
    
    o_LiveShowDMXVIP.clearSelectedObjects(true);
    for (int intObject=0; intObject<o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount(); intObject++)
    {
      LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowDMXVIP.getLiveShowObjectInterface(intObject);
      // LiveShowSceneBridge objects are never selected by this search.
      if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge) continue;
      
      // Matching compares the scene ID with the description's source string. dragGestureRecognized
      // writes exactly this ID into the source string of dropped scene objects.
      if (o_SelectedDMXScene.getID().equals(o_LiveShowObjectInterface.getDescription().getSourceString()) == true)
      {
        o_LiveShowDMXVIP.addSelectedObject(o_LiveShowObjectInterface);                      
      }//EndIf
    }//EndFor intObject loop                
    // The timeline window comes to the front only when at least one object matched; otherwise only
    // its previous selection has been cleared.
    if (o_LiveShowDMXVIP.getSelectedObjectsCount() > 0)
    {
      o_LiveShowDMXVIP.toFront();
    }//EndIf
  }//GEN-LAST:event_jButton_ShowInTimelineActionPerformed
  
  /**
   * Duplicates the selected scene. The new scene gets the same name, is passed to clone on the
   * original, and is appended to the list and selected.
   */
  private void jButton_CopyDMXSceneActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_CopyDMXSceneActionPerformed
  {//GEN-HEADEREND:event_jButton_CopyDMXSceneActionPerformed
    DMXScene o_SelectedDMXScene = m_SelectedDMXScene;
    if (o_SelectedDMXScene == null) return;
    
    DMXScene o_NewDMXScene = new DMXScene(o_SelectedDMXScene.getName());
    o_SelectedDMXScene.clone(o_NewDMXScene);        
    DMXScene.addDMXScene(o_NewDMXScene);    
    setSelectedDMXScene(o_NewDMXScene);
  }//GEN-LAST:event_jButton_CopyDMXSceneActionPerformed
  
  /**
   * Flips the static invert flag, reapplies the stored filter to the table, and updates the
   * borders between green and red.
   */
  private void jButton_InvertDMXSceneFilterActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_InvertDMXDeviceFilterActionPerformed
  {//GEN-HEADEREND:event_jButton_InvertDMXDeviceFilterActionPerformed
    if ( DMXSceneFilter.getInvertFilter() == false)
    {
      DMXSceneFilter.setInvertFilter(true);      
    }//EndIf
    else
    {
      DMXSceneFilter.setInvertFilter(false);
    }//EndIf
    filterDMXScenes();      
    refreshUI();
  }//GEN-LAST:event_jButton_InvertDMXDeviceFilterActionPerformed
  
  private void jTextField_FilterDMXSceneMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jTextField_FilterDMXSceneMouseClicked
  {//GEN-HEADEREND:event_jTextField_FilterDMXSceneMouseClicked
    jTextField_FilterDMXScene.selectAll();
  }//GEN-LAST:event_jTextField_FilterDMXSceneMouseClicked
  
  /**
   * A combo change fires DESELECTED for the old item and SELECTED for the new one; only the
   * SELECTED event stores and applies the filter.
   */
  private void jComboBox_FilterItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_jComboBox_FilterDevicesItemStateChanged
  {//GEN-HEADEREND:event_jComboBox_FilterDevicesItemStateChanged
    if(evt.getStateChange() == ItemEvent.SELECTED) 
    {
      m_SelectedDMXSceneFilter = (DMXSceneFilter)jComboBox_Filter.getSelectedItem();      
      
      filterDMXScenes();      
      refreshUI();
    }//EndIf      
  }//GEN-LAST:event_jComboBox_FilterDevicesItemStateChanged

  /**
   * JComboBox fires this action even when the same item is selected again. That is how
   * filterDMXScenes(filter) reapplies the text filter after its search string changed on the same
   * filter object.
   */
  private void jComboBox_FilterActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBox_FilterDMXScenesActionPerformed
  {//GEN-HEADEREND:event_jComboBox_FilterDMXScenesActionPerformed
    m_SelectedDMXSceneFilter = (DMXSceneFilter)jComboBox_Filter.getSelectedItem();
    filterDMXScenes();
    refreshUI();
  }//GEN-LAST:event_jComboBox_FilterDMXScenesActionPerformed

  /**
   * Enter on an empty search field reselects the "all" filter. Non-empty text is handled by the
   * document and key listeners set up in initComponentsFurther.
   */
  private void jTextField_FilterDMXSceneKeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextField_FilterDMXSceneKeyPressed
  {//GEN-HEADEREND:event_jTextField_FilterDMXSceneKeyPressed
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) //Enter pressed
    {         
      String stringFilterSubString = jTextField_FilterDMXScene.getText(); 
      if ((stringFilterSubString == null) || (stringFilterSubString.length() <= 0))
      {
        filterDMXScenes(DMXSceneFilter.s_DMXSceneFilterAll);
      }//EndIf              
    }//EndIf      
  }//GEN-LAST:event_jTextField_FilterDMXSceneKeyPressed

  /**
   * Runs the scene's own cleanup on the selected scene. The button's tooltip says that lamps which
   * are not on in the scene get their values set to 0.
   */
  private void jButton_CleanUpSceneActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_CleanUpSceneActionPerformed
  {//GEN-HEADEREND:event_jButton_CleanUpSceneActionPerformed
    DMXScene o_SelectedDMXScene = m_SelectedDMXScene;
    if (o_SelectedDMXScene == null) return;
    
    o_SelectedDMXScene.cleanUpDMXSceneLight();
  }//GEN-LAST:event_jButton_CleanUpSceneActionPerformed
  
  /**
   * Turns the search text into a filter choice. Empty text resets the shared text filter to "" and
   * selects "all". Any other text, for example "red", is stored in
   * DMXSceneFilter.s_DMXSceneFilterText, and that filter is selected.
   */
  private void jTextField_FilterDMXScene_DocumentChanged()
  {
    String stringFilter = jTextField_FilterDMXScene.getText();
    if ((stringFilter == null) || (stringFilter.length() <= 0))
    {
      DMXSceneFilter.s_DMXSceneFilterText.setFilterString("");
      filterDMXScenes(DMXSceneFilter.s_DMXSceneFilterAll);                  
    }
    else
    {
      DMXSceneFilter.s_DMXSceneFilterText.setFilterString(stringFilter);
      filterDMXScenes(DMXSceneFilter.s_DMXSceneFilterText);
    }//EndIf
  }//EndMethod: jTextField_FilterDMXScene_DocumentChanged
  
  /**
   * Does not filter by itself. It selects the filter in the combo box, and the combo's listeners
   * store it and call filterDMXScenes(). A null filter is ignored.
   */
  public void filterDMXScenes(DMXSceneFilter p_DMXSceneFilter)
  {
    if (p_DMXSceneFilter == null) return;                 
    
    jComboBox_Filter.setSelectedItem(p_DMXSceneFilter);    
    // Only logs a line to standard output when called outside the event dispatch thread; the
    // selection above has already happened and the method goes on.
    if (SwingUtilities.isEventDispatchThread() == false)
    {
      System.out.println("LiveSHowDMXStageView filterDMXDevices not called from DispatchThread");
    }//EndIf
    jComboBox_Filter.repaint();
  }//EndMethod: filterDMXScenes
  
  /**
   * Applies m_SelectedDMXSceneFilter to the table's row filter. For no filter or the "all" filter,
   * a set invert flag is cleared first and the borders are refreshed, so an inverted "all" can
   * never hide every row.
   */
  public void filterDMXScenes()
  {                  
    if (m_SelectedDMXSceneFilter == null) 
    {
      if (DMXSceneFilter.getInvertFilter()) 
      {
        DMXSceneFilter.setInvertFilter(false);
        refreshUI();
      }//EndIf
    }//EndIf
    else if (m_SelectedDMXSceneFilter instanceof DMXSceneFilter.DMXSceneFilterAll)
    {
      if (DMXSceneFilter.getInvertFilter()) 
      {
        DMXSceneFilter.setInvertFilter(false);
        refreshUI();
      }//EndIf
    }//EndIf
    
    // The casts require the table's sorter to be a TableRowSorter and its row filter a
    // DMXSceneFilter.DMXSceneRowFilter. When either is missing, the method returns without
    // clearing the selection or changing the filter.
    TableRowSorter o_TableRowSorter = (TableRowSorter)jTable_DMXScenes.getRowSorter();
    
    if (o_TableRowSorter == null) return;
    DMXSceneFilter.DMXSceneRowFilter o_DMXSceneRowFilter = (DMXSceneFilter.DMXSceneRowFilter)o_TableRowSorter.getRowFilter();        
    if (o_DMXSceneRowFilter == null) return;
    
    // The selection is cleared before the new filter applies, so m_SelectedDMXScene and the
    // buttons do not stay on a row the filter may hide.
    clearSelectedDMXScenes();
    o_DMXSceneRowFilter.setDMXSceneFilter(m_SelectedDMXSceneFilter);
  }//EndMethod: filterDMXScenes
  
  /**
   * Walks up the parents from s_SelfReference. In each JTabbedPane on the way it selects the tab
   * that holds the view, and it stops at the first JFrame or JInternalFrame, which it restores and
   * raises. When no frame is found, the walk ends at a null parent.
   */
  public static void toFront()
  {       
    Container o_Container = s_SelfReference;
    
    // The catch covers the checked PropertyVetoException from JInternalFrame.setIcon and
    // setSelected. It also covers the NullPointerException when no view was constructed and
    // s_SelfReference is null; the call then does nothing.
    try
    {
      while(true)
      {
        Container o_Child = o_Container;
        o_Container = o_Container.getParent();
        if (o_Container == null) return;
        // The component just left behind is the direct child of the tabbed pane, so it is a valid
        // argument for setSelectedComponent.
        if (o_Container instanceof JTabbedPane) ((JTabbedPane)o_Container).setSelectedComponent(o_Child); //in a tabbed window the front is the scenes' tab
        
        if (o_Container instanceof JFrame) 
        {
          JFrame o_JFrame = (JFrame)o_Container;
          
          o_JFrame.setVisible(true);
          int intExtendedState = o_JFrame.getExtendedState();
          // The state is compared for equality with ICONIFIED, and only then reset to NORMAL
          // before the frame is raised.
          if (intExtendedState == JFrame.ICONIFIED)
          {
             o_JFrame.setExtendedState(JFrame.NORMAL); 
          }//EndIf
          o_JFrame.setVisible(true);
          o_JFrame.toFront();
          return;
        }//EndIf
        if (o_Container instanceof JInternalFrame) 
        {
          JInternalFrame o_JInternalFrame = (JInternalFrame)o_Container;
          // A minimized internal frame is restored first, then shown, selected and moved to the
          // front of its desktop.
          if (o_JInternalFrame.isIcon() == true)
          {
            o_JInternalFrame.setIcon(false);            
          }//EndIf
          o_JInternalFrame.setVisible(true);
          o_JInternalFrame.setSelected(true);      
          o_JInternalFrame.moveToFront();      
          return;
        }//EndIf
      }//EndWhile        
    }
    catch (Exception e)
    {
    }//EndTry
  }//EndMethod: toFront
  
  /** Implements DragGestureListener. When the drag should be started, this 
   *  method is called. It selects the dragged scene and starts a new drag.
   */    
  public void dragGestureRecognized(DragGestureEvent dge) 
  {
    dge.getDragOrigin();
    // Only the scene table is registered with the gesture recognizer. For it, the selected row
    // decides which scene is dragged.
    Component o_DragComponent = dge.getComponent();
    
    //If the user drags a scene from the DMXSceneTable
    if (o_DragComponent == jTable_DMXScenes)
    {
      int intSelectedRow = jTable_DMXScenes.getSelectedRow();
      // No selected row means nothing to drag, so the gesture is dropped.
      if (intSelectedRow < 0) return;
      
      try
      {
        // The view row has to be converted to the model, because sorting or filtering can reorder
        // or hide rows; for example view row 0 may be model row 4. If the conversion fails, no
        // drag starts.
        intSelectedRow = jTable_DMXScenes.convertRowIndexToModel(intSelectedRow);
      }
      catch (Exception error)
      {
        return;
      }//EndTry

      DMXScene.DMXSceneTableModel o_DMXSceneTableModel = (DMXScene.DMXSceneTableModel)jTable_DMXScenes.getModel();
      DMXScene o_DMXScene = o_DMXSceneTableModel.getDMXScene(intSelectedRow);
      setSelectedDMXScene(o_DMXScene); 
    }//EndIf

    // Builds the drag data from the current selection. For a gesture that did not come from the
    // table this is whatever scene is still selected, and without one nothing is dragged.
    DMXScene o_SelectedDMXScene = m_SelectedDMXScene;
    if (o_SelectedDMXScene == null) return;
    // The description comes from the LiveShowDMXObjectDescription pool and is filled here with the
    // scene's name, its ID as source string, the default frame length and an empty name.
    LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(true);
    
    o_LiveShowDMXObjectDescription.setObjectType(11);
    o_LiveShowDMXObjectDescription.setSourceName(o_SelectedDMXScene.getName());
    // The scene ID in the source string is what jButton_ShowInTimelineActionPerformed later
    // compares to find the timeline objects made from this scene.
    o_LiveShowDMXObjectDescription.setSourceString(o_SelectedDMXScene.getID());
    o_LiveShowDMXObjectDescription.setFrameLength(LiveShowDMXObjectDescription.DEFAULTFRAMELENGTH);
    o_LiveShowDMXObjectDescription.setName("");
    
    // Wraps the description in a transferable of the DMX object flavour, so drop targets that
    // accept that flavour can take it.
    LiveShowDragDrop.LiveShowTransferable o_Transferable = new LiveShowDragDrop.LiveShowTransferable(o_LiveShowDMXObjectDescription, LiveShowDragDrop.LiveShowTransferable.DMXOBJECTFLAVOUR);
          
    //Begin a drag operation
    try
    {			
      // LiveShowDragDrop is told the source of the drag before it starts, so the information is
      // already there when a drop target handles the data. If startDrag throws
      // InvalidDnDOperationException, for instance while another drag is running, the gesture is
      // simply ignored.
      LiveShowDragDrop.setSource(this);	
      dge.startDrag(null, o_Transferable, this);
    }
    catch(InvalidDnDOperationException e)
    {
    }
    
  }//EndMethod: dragGestureRecognized
  
  /** Implements DragSourceListener.*/
  public void dragEnter(DragSourceDragEvent dsde){}
  
  /** Implements DragSourceListener.*/
  public void dragOver(DragSourceDragEvent dsde){}
  
  /** Implements DragSourceListener.*/
  public void dropActionChanged(DragSourceDragEvent dsde){}
  
  /** Implements DragSourceListener.*/
  public void dragExit(DragSourceEvent dse){}
  
  /** Implements DragSourceListener.*/
  public void dragDropEnd(DragSourceDropEvent dsde)
  {
    dsde.getLocation();
    
    // Only a failed or cancelled drop is reported to LiveShowDragDrop; a successful drop needs no
    // action here.
    boolean boolDropSuccess = dsde.getDropSuccess();
    if (boolDropSuccess == false)
    {
      LiveShowDragDrop.notifyDropCancelled();
    }//EndIf
  }//EndMethod: dragDropEnd
  
  /** 
   * Value of the selected row in the DMX scene table changed
   */
  public void valueChanged(ListSelectionEvent e) 
  {
    // Ignores intermediate events while the user is still dragging the selection and handles only
    // the final state.
    if (e.getValueIsAdjusting() == true) return;
    
    e.getFirstIndex();
    e.getLastIndex();
    
    DMXScene o_DMXScene = null;
    
    //Cancel if more than one rows are selected
    if (jTable_DMXScenes.getSelectedRowCount() > 1) return;
            
    // A selected row is converted to a model index and looked up in the scene list; no selected
    // row means no scene. With sorting, view row 2 might be model row 7, and scene 7 is selected.
    int intSelectedRow = jTable_DMXScenes.getSelectedRow();
    if (intSelectedRow >= 0)
    {
      try
      {
        intSelectedRow = jTable_DMXScenes.convertRowIndexToModel(intSelectedRow);
        o_DMXScene = DMXScene.getDMXScene(intSelectedRow);          
      }
      catch (Exception error)
      {
        // If the conversion or lookup fails, the message is written to standard output and the
        // view continues with no scene selected.
        System.out.println(error.getMessage());
        o_DMXScene = null;
      }//EndTry
    }
    else
    {
      o_DMXScene = null;
    }//EndIf                                              

    // Stores the scene found and refreshes the buttons. For a null scene this also clears the
    // table selection, which does no harm because the table already has none.
    setSelectedDMXScene(o_DMXScene);
    refreshUI();    
  }//EndMethod: valueChanged
  
  // Variables declaration
  private JButton jButton_CleanUpScene;
  private JButton jButton_CopyDMXScene;
  private JButton jButton_FilterDevices;
  private JButton jButton_InvertDMXSceneFilter;
  private JButton jButton_LightToScene;
  private JButton jButton_NewScene;
  private JButton jButton_RemoveScene;
  private JButton jButton_RemoveUnused;
  private JButton jButton_SceneToLight;
  private JButton jButton_ShowInTimeline;
  /**
   * Holds DMXSceneFilter items only; the combo's handlers cast the selected item straight to
   * DMXSceneFilter.
   */
  private JComboBox<DMXSceneFilter> jComboBox_Filter;
  private JLabel_ResizeFrame jLabel_ResizeFrame1;
  private JPanel jPanel_DMXScenes;
  private JPanel jPanel_Edit;
  private JPanel jPanel_Filter;
  private JPanel jPanel_Show;
  private JScrollPane jScrollPane_DMXScenes;
  /**
   * Scene table. Its selection model reports to valueChanged, its drag gestures go to
   * dragGestureRecognized, and its row sorter's filter is set by filterDMXScenes().
   */
  private JTable jTable_DMXScenes;
  private JTextField jTextField_FilterDMXScene;
  // End of variables declaration
  
}//EndClass: LiveShowDMXSceneView
