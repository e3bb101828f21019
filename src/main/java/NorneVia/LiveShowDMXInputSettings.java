/*
 * Builds a Swing panel that edits the input patch of one DMX universe: which input universe is
 * chosen, its input mode, the output universe and output mode, and a list of limitations, with the
 * patch's table shown beneath. Choosing an input universe in the combo box reaches
 * itemStateChanged, which calls setSelectedInputDMXUniverse; that moves this panel's
 * property-change listener to the new universe's patch, loads the patch's table model and redraws
 * through refreshGUI. Radio buttons and limitation buttons write integer mode codes and limitation
 * IDs into the current patch. Any property change the patch fires calls refreshGUI, which reads
 * those values back into the controls. The constructor must run initMembers, then initComponents,
 * then initComponentsFurther, because the last one needs both the list wrappers and the Swing
 * components.
 */
package NorneVia;

import DMX512.DMXUniverse;
import DMX512.DMXUniverseInputPatch;

import QuameZa.DMXControlDescription;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowPlayPackage.PlayRemoteActions;

import SwingComponents.FrameParent;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

/**
 * LiveShowDMXInputSettings class
 */
public class LiveShowDMXInputSettings
    extends JPanel
    implements ItemListener, PropertyChangeListener {

  /**
   * holds the text shown if no universe is selected
   */
  @LiveLanguageString
  public static String REMARK_NODMXUNIVERSE = "No ubiverse selected";

  /**
   * holds the text shown if the universe has no input
   */
  @LiveLanguageString
  public static String REMARK_NODMXINPUT = "Universe has no input";

  /**
   * holds a ListModelWrapper of all input universes provided by DMXUniverse.getListModel().
   */
  private TableAndListModel.ListModelWrapper<DMXUniverse> m_DMXUniverseInputListModelWrapper;

  /**
   * holds a ListModelWrapper of all output universes provided by DMXUniverse.getListModel().
   */
  private TableAndListModel.ListModelWrapper<DMXUniverse> m_DMXUniverseOutputListModelWrapper;

  /**
   * selected Input universe shown in the left combo box
   */
  private DMXUniverse m_SelectedInputDMXUniverse;

  /**
   * selected output universe
   */
  private DMXUniverse m_SelectedOutputDMXUniverse;

  /**
   * holds the DMXUniverseInputPatch of the selected universe
   */
  private DMXUniverseInputPatch m_DMXUniverseInputPatch;

  /**
   * constructs a new LiveShowDMXInputSettings object
   */

  public LiveShowDMXInputSettings() {
    // Creates the two universe list wrappers before any component exists, so initComponentsFurther
    // can hand them to the combo boxes.
    initMembers();
    // Builds and lays out every Swing component; until this returns, all component fields are
    // null.
    initComponents();
    // Attaches models, renderers, listeners and popups to the components built just before, so it
    // must come after initComponents.
    initComponentsFurther();
    // register for language settings
    LiveLanguage.addLanguageListener(this, null);
    // At this point no input universe and no patch are selected, so this first refresh takes the
    // else branch: the four input radio buttons are disabled and the no-universe remark is shown.
    refreshGUI();
  }

  /**
   * sets windows and data to default
   */
  private void initMembers() {
    // Both selections start as null; setSelectedInputDMXUniverse compares against these fields to
    // skip repeated selections.
    m_SelectedInputDMXUniverse = null;
    m_SelectedOutputDMXUniverse = null;

    // Each combo box gets the wrapper from its own createListModelWrapper call over the same
    // universe list. The input and output selections are therefore stored in different models and
    // do not move together.
    m_DMXUniverseInputListModelWrapper = DMXUniverse.getListModel().createListModelWrapper();
    m_DMXUniverseOutputListModelWrapper = DMXUniverse.getListModel().createListModelWrapper();
  }

  /**
   * this method is called after initiation of swingcomponents
   * <p>
   * 1 set ListModels of combo boxes
   * 2 set tabledata for inputpatch selection
   * 3 set renderer
   * 4 register itemlisteners
   */
  private void initComponentsFurther() {
    // Both universe combo boxes report to this panel's itemStateChanged, which tells them apart by
    // event source.
    jComboBox_Input_DMXUniverse.setModel(m_DMXUniverseInputListModelWrapper);
    jComboBox_Input_DMXUniverse.setRenderer(DMXUniverse.getCellRenderer());
    jComboBox_Input_DMXUniverse.addItemListener(this);

    jComboBox_Output_DMXUniverse.setModel(m_DMXUniverseOutputListModelWrapper);
    jComboBox_Output_DMXUniverse.setRenderer(DMXUniverse.getCellRenderer());
    jComboBox_Output_DMXUniverse.addItemListener(this);

    // The limitation combo lists the entries of the shared DMXControlDescription list; its
    // selection is only read when the add or remove limitation button is pressed.
    jComboBox_Output_Limitations.setModel(DMXUniverseInputPatch.s_DMXControlDescriptionList.createListModelWrapper());
    jComboBox_Output_Limitations.setRenderer(DMXControlDescription.getRenderer());
    // Expects that list to hold at least one entry, because JComboBox.setSelectedIndex throws
    // IllegalArgumentException for an index past the end.
    jComboBox_Output_Limitations.setSelectedIndex(0);

    // The black viewport with white foreground fills the area of each scroll pane that its view
    // does not cover.
    jScrollPane_Limitations.getViewport().setBackground(Color.BLACK);
    jScrollPane_Limitations.getViewport().setForeground(Color.WHITE);

    jScrollPane_InputPatches.getViewport().setBackground(Color.BLACK);
    jScrollPane_InputPatches.getViewport().setForeground(Color.WHITE);

    // Until an input universe is chosen, the table shows the shared empty model, so it has columns
    // and renderers rather than the placeholder data from initComponents.
    setInputPatchTableModel(DMXUniverseInputPatch.s_EmptyInputPatchTableModel);

    //Register for popup tooltip
    jComboBox_Input_DMXUniverse.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jComboBox_Output_DMXUniverse.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jComboBox_Output_Limitations.setComponentPopupMenu(PopUpToolTip.getSelfReference());

    jRadioButton_Input_AllValues.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jRadioButton_Input_ChangedValues.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jRadioButton_Input_ChangedValuesCaught.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jRadioButton_Input_Remote.setComponentPopupMenu(PopUpToolTip.getSelfReference());

    jRadioButton_Output_AllDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jRadioButton_Output_SelectedDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jRadioButton_Output_SelectedDevices_Patched.setComponentPopupMenu(PopUpToolTip.getSelfReference());

    jButton_ShowRemoteSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_AddLimitation.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_RemoveLimitation.setComponentPopupMenu(PopUpToolTip.getSelfReference());

    jLabel_Limitations.setComponentPopupMenu(PopUpToolTip.getSelfReference());

  }

  /**
   * sets the table data of the universe inputpatch
   * <p>
   * @param p_InputPatchTableModel input patchtabemodel
   */
  private void setInputPatchTableModel(DMXUniverseInputPatch.InputPatchTableModel p_InputPatchTableModel) {
    // A null model leaves the current table model, renderers and sorter in place.
    if (p_InputPatchTableModel == null) {
      return;
    }

    //Set TableModel
    jTable_InputPatches.setModel(p_InputPatchTableModel);
    // set renderer
    DefaultTableCellRenderer o_DefaultTableCellRenderer = null;

    // Renderers and widths are set only after setModel, because JTable rebuilds its column model
    // from a new model by default, which would drop earlier column settings. The model must have
    // at least three columns, or getColumn throws.
    o_DefaultTableCellRenderer = p_InputPatchTableModel.getDefaultTableCellRenderer(0);
    if (o_DefaultTableCellRenderer != null) {
      o_DefaultTableCellRenderer.setHorizontalAlignment(JLabel.CENTER);
    }

    // If the model returns no renderer for a column, null is set and JTable falls back to its
    // default renderer for that column's class. Only column 0 gets a preferred width of 60 pixels.
    jTable_InputPatches.getColumnModel().getColumn(0).setCellRenderer(o_DefaultTableCellRenderer);
    jTable_InputPatches.getColumnModel().getColumn(0).setPreferredWidth(60);

    o_DefaultTableCellRenderer = p_InputPatchTableModel.getDefaultTableCellRenderer(1);
    if (o_DefaultTableCellRenderer != null) {
      o_DefaultTableCellRenderer.setHorizontalAlignment(JLabel.CENTER);
    }

    jTable_InputPatches.getColumnModel().getColumn(1).setCellRenderer(o_DefaultTableCellRenderer);

    o_DefaultTableCellRenderer = p_InputPatchTableModel.getDefaultTableCellRenderer(2);
    if (o_DefaultTableCellRenderer != null) {
      o_DefaultTableCellRenderer.setHorizontalAlignment(JLabel.CENTER);
    }

    jTable_InputPatches.getColumnModel().getColumn(2).setCellRenderer(o_DefaultTableCellRenderer);

    // create new rowsorter
    TableRowSorter o_TableRowSorter = new TableRowSorter<>(p_InputPatchTableModel);
    // Each model gets its own new TableRowSorter, since a sorter is bound to the model it was
    // created with and would not track a replacement.
    jTable_InputPatches.setRowSorter(o_TableRowSorter);

    // Column 0 is sorted with the comparator from getStringComparator_Integer, and columns 1 and 2
    // with getStringComparator_Normal. The comparators apply from the next sort on.
    o_TableRowSorter.setComparator(0, TableAndListModel.getStringComparator_Integer());
    o_TableRowSorter.setComparator(1, TableAndListModel.getStringComparator_Normal());
    o_TableRowSorter.setComparator(2, TableAndListModel.getStringComparator_Normal());
  }

  /**
   * This method is called from within the constructor to initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is always
   * regenerated by the Form Editor.
   */
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // The panel uses one GridBagLayout. Column 0 holds the arrow icons. Columns 2 to 4 hold the
    // controls: rows 0 to 6 for input, a full-width separator at row 7, rows 8 to 13 for output
    // and limitations, the patch table at row 16, and the resize corner at row 17.
    buttonGroup_Input = new ButtonGroup();
    buttonGroup_Output = new ButtonGroup();
    jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
    jLabel_Icon_DMXUniverseInput = new JLabel();
    jComboBox_Input_DMXUniverse = new JComboBox<DMXUniverse>();
    jRadioButton_Input_Remote = new JRadioButton();
    jRadioButton_Input_AllValues = new JRadioButton();
    jRadioButton_Input_ChangedValues = new JRadioButton();
    jRadioButton_Input_ChangedValuesCaught = new JRadioButton();
    jLabel_Header_Input = new JLabel();
    jLabel_Icon_DMXUniverseInput_Arrow = new JLabel();
    jLabel_Header_Output = new JLabel();
    jRadioButton_Output_AllDevices = new JRadioButton();
    jRadioButton_Output_SelectedDevices = new JRadioButton();
    jRadioButton_Output_SelectedDevices_Patched = new JRadioButton();
    jLabel_Icon_DMXUniverseOtput_Arrow = new JLabel();
    jComboBox_Output_DMXUniverse = new JComboBox<DMXUniverse>();
    jScrollPane_InputPatches = new JScrollPane();
    jTable_InputPatches = new JTable();
    jButton_ShowRemoteSettings = new JButton();
    jSeparator_InputMode = new JSeparator();
    jLabel_Remark_Input = new JLabel();
    jSeparator_InputOutput = new JSeparator();
    jSeparator_OutputMode = new JSeparator();
    jPanel_Limitations = new JPanel();
    jLabel_Header_OutputLimitation = new JLabel();
    jScrollPane_Limitations = new JScrollPane();
    jLabel_Limitations = new JLabel();
    jComboBox_Output_Limitations = new JComboBox<DMXControlDescription>();
    jButton_AddLimitation = new JButton();
    jButton_RemoveLimitation = new JButton();

    // White foreground on the panel itself; each child label or button keeps its own colors unless
    // they are set below.
    setForeground(new Color(255, 255, 255));
    setLayout(new GridBagLayout());

    jLabel_ResizeFrame1.setToolTipText("");
    // The resize label is anchored to the bottom-right cell so it sits in the corner of the frame.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 17;
    gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
    add(jLabel_ResizeFrame1, gridBagConstraints);

    jLabel_Icon_DMXUniverseInput.setToolTipText("");
    jLabel_Icon_DMXUniverseInput.setMaximumSize(new Dimension(34, 34));
    jLabel_Icon_DMXUniverseInput.setMinimumSize(new Dimension(34, 34));
    jLabel_Icon_DMXUniverseInput.setPreferredSize(new Dimension(34, 34));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jLabel_Icon_DMXUniverseInput, gridBagConstraints);

    jComboBox_Input_DMXUniverse.setMaximumRowCount(12);
    jComboBox_Input_DMXUniverse.setToolTipText("Select an input universe");
    jComboBox_Input_DMXUniverse.setBorder(null);
    jComboBox_Input_DMXUniverse.setMinimumSize(new Dimension(51, 28));
    jComboBox_Input_DMXUniverse.setPreferredSize(new Dimension(51, 28));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jComboBox_Input_DMXUniverse, gridBagConstraints);

    // Adding the four input radio buttons to one ButtonGroup makes selecting one deselect the
    // others. refreshGUI relies on this, because it only ever sets a button to selected.
    buttonGroup_Input.add(jRadioButton_Input_Remote);
    jRadioButton_Input_Remote.setText("Remote Commands");
    jRadioButton_Input_Remote.setToolTipText("");
    jRadioButton_Input_Remote.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButton_Input_RemoteActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jRadioButton_Input_Remote, gridBagConstraints);

    buttonGroup_Input.add(jRadioButton_Input_AllValues);
    jRadioButton_Input_AllValues.setText("All Values");
    jRadioButton_Input_AllValues.setToolTipText("<html>All input universe values are accepted.</html>");
    jRadioButton_Input_AllValues.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButton_Input_AllValuesActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jRadioButton_Input_AllValues, gridBagConstraints);

    buttonGroup_Input.add(jRadioButton_Input_ChangedValues);
    jRadioButton_Input_ChangedValues.setText("Only Changed Values");
    jRadioButton_Input_ChangedValues.setToolTipText("<html>Only the changed channels(values)<br>of the input universe<br>are accepted.</html>");
    jRadioButton_Input_ChangedValues.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButton_Input_ChangedValuesActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jRadioButton_Input_ChangedValues, gridBagConstraints);

    buttonGroup_Input.add(jRadioButton_Input_ChangedValuesCaught);
    jRadioButton_Input_ChangedValuesCaught.setText("Only Changed Values (caught)");
    jRadioButton_Input_ChangedValuesCaught.setToolTipText("<html>The changed values of the input universe are accepted<br>if the current value of the output was caught.</html>");
    jRadioButton_Input_ChangedValuesCaught.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButton_Input_ChangedValuesCaughtActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jRadioButton_Input_ChangedValuesCaught, gridBagConstraints);

    jLabel_Header_Input.setFont(new Font("Tahoma", 0, 12));
    jLabel_Header_Input.setText("Input");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jLabel_Header_Input, gridBagConstraints);

    // Icons are loaded from the classpath; if the resource is missing, getResource returns null
    // and building the ImageIcon fails while the panel is being constructed.
    jLabel_Icon_DMXUniverseInput_Arrow.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Arrow_Right.png")));
    jLabel_Icon_DMXUniverseInput_Arrow.setToolTipText("");
    jLabel_Icon_DMXUniverseInput_Arrow.setMaximumSize(new Dimension(34, 34));
    jLabel_Icon_DMXUniverseInput_Arrow.setMinimumSize(new Dimension(34, 34));
    jLabel_Icon_DMXUniverseInput_Arrow.setPreferredSize(new Dimension(34, 34));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jLabel_Icon_DMXUniverseInput_Arrow, gridBagConstraints);

    jLabel_Header_Output.setFont(new Font("Tahoma", 0, 12));
    jLabel_Header_Output.setText("Output");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jLabel_Header_Output, gridBagConstraints);

    // The three output radio buttons share their own ButtonGroup, separate from the input group,
    // so one input mode and one output mode can be selected at the same time.
    buttonGroup_Output.add(jRadioButton_Output_AllDevices);
    jRadioButton_Output_AllDevices.setText("All Devices of the universe");
    jRadioButton_Output_AllDevices.setToolTipText("");
    jRadioButton_Output_AllDevices.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButton_Output_AllDevicesActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jRadioButton_Output_AllDevices, gridBagConstraints);

    buttonGroup_Output.add(jRadioButton_Output_SelectedDevices);
    jRadioButton_Output_SelectedDevices.setText("Only Selected Devices of the universe");
    jRadioButton_Output_SelectedDevices.setToolTipText("");
    jRadioButton_Output_SelectedDevices.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButton_Output_SelectedDevicesActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jRadioButton_Output_SelectedDevices, gridBagConstraints);

    buttonGroup_Output.add(jRadioButton_Output_SelectedDevices_Patched);
    jRadioButton_Output_SelectedDevices_Patched.setText("Only Selected Devices (patched)");
    jRadioButton_Output_SelectedDevices_Patched.setToolTipText("");
    jRadioButton_Output_SelectedDevices_Patched.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButton_Output_SelectedDevices_PatchedActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 12;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(10, 3, 3, 3);
    add(jRadioButton_Output_SelectedDevices_Patched, gridBagConstraints);

    jLabel_Icon_DMXUniverseOtput_Arrow.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Arrow_Left.png")));
    jLabel_Icon_DMXUniverseOtput_Arrow.setToolTipText("");
    jLabel_Icon_DMXUniverseOtput_Arrow.setMaximumSize(new Dimension(34, 34));
    jLabel_Icon_DMXUniverseOtput_Arrow.setMinimumSize(new Dimension(34, 34));
    jLabel_Icon_DMXUniverseOtput_Arrow.setPreferredSize(new Dimension(34, 34));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jLabel_Icon_DMXUniverseOtput_Arrow, gridBagConstraints);

    // Spanning two rows (gridheight 2) places the output universe combo beside the first two
    // output radio buttons.
    jComboBox_Output_DMXUniverse.setMaximumRowCount(12);
    jComboBox_Output_DMXUniverse.setToolTipText("select an output universe");
    jComboBox_Output_DMXUniverse.setBorder(null);
    jComboBox_Output_DMXUniverse.setMinimumSize(new Dimension(51, 28));
    jComboBox_Output_DMXUniverse.setPreferredSize(new Dimension(51, 28));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jComboBox_Output_DMXUniverse, gridBagConstraints);

    jScrollPane_InputPatches.setName(""); // NOI18N

    // A 4 by 4 placeholder model used only for layout. initComponentsFurther replaces it with the
    // shared empty input patch model before the panel is shown.
    jTable_InputPatches.setModel(new DefaultTableModel(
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
    jTable_InputPatches.setRowHeight(20);
    jScrollPane_InputPatches.setViewportView(jTable_InputPatches);

    // The table is the only component with weighty 1.0, so it takes all extra vertical space when
    // the frame is resized.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 16;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(6, 3, 3, 3);
    add(jScrollPane_InputPatches, gridBagConstraints);

    // Opens the remote action configuration; unlike the other handlers, it does not depend on an
    // input universe being selected.
    jButton_ShowRemoteSettings.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit.png")));
    jButton_ShowRemoteSettings.setToolTipText("show remote settings");
    jButton_ShowRemoteSettings.setActionCommand("Add DMXUniverse");
    jButton_ShowRemoteSettings.setContentAreaFilled(false);
    jButton_ShowRemoteSettings.setMaximumSize(new Dimension(125, 23));
    jButton_ShowRemoteSettings.setMinimumSize(new Dimension(32, 32));
    jButton_ShowRemoteSettings.setPreferredSize(new Dimension(32, 32));
    jButton_ShowRemoteSettings.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
    jButton_ShowRemoteSettings.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton_ShowRemoteSettingsActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jButton_ShowRemoteSettings, gridBagConstraints);

    jSeparator_InputMode.setPreferredSize(new Dimension(100, 2));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jSeparator_InputMode, gridBagConstraints);

    jLabel_Remark_Input.setFont(new Font("Tahoma", 0, 12));
    jLabel_Remark_Input.setForeground(new Color(255, 0, 0));
    jLabel_Remark_Input.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Remark_Input.setText("Remark");
    jLabel_Remark_Input.setToolTipText("");
    jLabel_Remark_Input.setMaximumSize(new Dimension(32767, 32767));
    jLabel_Remark_Input.setPreferredSize(new Dimension(100, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jLabel_Remark_Input, gridBagConstraints);

    jSeparator_InputOutput.setPreferredSize(new Dimension(100, 2));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jSeparator_InputOutput, gridBagConstraints);

    jSeparator_OutputMode.setPreferredSize(new Dimension(100, 2));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jSeparator_OutputMode, gridBagConstraints);

    jPanel_Limitations.setLayout(new GridBagLayout());

    jLabel_Header_OutputLimitation.setFont(new Font("Tahoma", 0, 12));
    jLabel_Header_OutputLimitation.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Header_OutputLimitation.setText("Limitations");
    jLabel_Header_OutputLimitation.setToolTipText("");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(10, 3, 3, 3);
    jPanel_Limitations.add(jLabel_Header_OutputLimitation, gridBagConstraints);

    // With the vertical scrollbar suppressed and a 30 pixel preferred height, the limitation text
    // appears as a single line.
    jScrollPane_Limitations.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
    jScrollPane_Limitations.setMinimumSize(new Dimension(23, 30));
    jScrollPane_Limitations.setPreferredSize(new Dimension(36, 30));

    jLabel_Limitations.setMaximumSize(new Dimension(34, 24));
    jLabel_Limitations.setMinimumSize(new Dimension(34, 24));
    jLabel_Limitations.setPreferredSize(new Dimension(34, 24));
    jScrollPane_Limitations.setViewportView(jLabel_Limitations);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Limitations.add(jScrollPane_Limitations, gridBagConstraints);

    jComboBox_Output_Limitations.setMaximumRowCount(12);
    jComboBox_Output_Limitations.setBorder(null);
    jComboBox_Output_Limitations.setMinimumSize(new Dimension(51, 28));
    jComboBox_Output_Limitations.setPreferredSize(new Dimension(51, 28));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Limitations.add(jComboBox_Output_Limitations, gridBagConstraints);

    // The add and remove buttons sit in columns 3 and 4 of the limitation sub-panel, beside the
    // combo in column 2. Their handlers both read that combo's selection.
    jButton_AddLimitation.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png")));
    jButton_AddLimitation.setToolTipText("Add Universe");
    jButton_AddLimitation.setActionCommand("Add DMXUniverse");
    jButton_AddLimitation.setContentAreaFilled(false);
    jButton_AddLimitation.setMaximumSize(new Dimension(125, 23));
    jButton_AddLimitation.setMinimumSize(new Dimension(32, 32));
    jButton_AddLimitation.setPreferredSize(new Dimension(32, 32));
    jButton_AddLimitation.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
    jButton_AddLimitation.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton_AddLimitationActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Limitations.add(jButton_AddLimitation, gridBagConstraints);

    jButton_RemoveLimitation.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png")));
    jButton_RemoveLimitation.setToolTipText("Remove Universe");
    jButton_RemoveLimitation.setActionCommand("Remove DMXUniverse");
    jButton_RemoveLimitation.setContentAreaFilled(false);
    jButton_RemoveLimitation.setMaximumSize(new Dimension(125, 23));
    jButton_RemoveLimitation.setMinimumSize(new Dimension(32, 32));
    jButton_RemoveLimitation.setPreferredSize(new Dimension(32, 32));
    jButton_RemoveLimitation.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
    jButton_RemoveLimitation.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton_RemoveLimitationActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Limitations.add(jButton_RemoveLimitation, gridBagConstraints);

    // The whole limitation sub-panel goes into row 13 of the main grid, below the patched-devices
    // radio button.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 13;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    add(jPanel_Limitations, gridBagConstraints);
  }// </editor-fold>//GEN-END:initComponents

  /**
   * action if receiver from remote is activated or deactivated
   * <p>
   * @param evt
   */
  private void jRadioButton_Input_RemoteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Input_RemoteActionPerformed
    // Without a patch there is nothing to write to, so the click only changes the radio selection
    // until the next refreshGUI call.
    if (m_DMXUniverseInputPatch == null) {
      return;
    }
    // An action event on a radio button also fires when an already selected button is clicked
    // again; the isSelected check writes mode code 0 only when this button is the selected one.
    // refreshGUI maps code 0 back to this same button.
    if (jRadioButton_Input_Remote.isSelected() == true) {
      m_DMXUniverseInputPatch.setInputMode(0);
    }
  }//GEN-LAST:event_jRadioButton_Input_RemoteActionPerformed

  /**
   * action if input mode is changed to all values
   * @param evt
   */
  private void jRadioButton_Input_AllValuesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Input_AllValuesActionPerformed
    if (m_DMXUniverseInputPatch == null) {
      return;
    }
    if (jRadioButton_Input_AllValues.isSelected() == true) {
      // Writes input mode code 2, which refreshGUI maps back to the All Values button.
      m_DMXUniverseInputPatch.setInputMode(2);
    }
  }//GEN-LAST:event_jRadioButton_Input_AllValuesActionPerformed

  /**
   * action if input mode changes to changed values
   * <p>
   * @param evt
   */
  private void jRadioButton_Input_ChangedValuesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Input_ChangedValuesActionPerformed
    if (m_DMXUniverseInputPatch == null) {
      return;
    }
    if (jRadioButton_Input_ChangedValues.isSelected() == true) {
      // Writes input mode code 4, which refreshGUI maps back to the Only Changed Values button.
      m_DMXUniverseInputPatch.setInputMode(4);
    }
  }//GEN-LAST:event_jRadioButton_Input_ChangedValuesActionPerformed

  /**
   * action if input mode changes to changed values caught
   * <p>
   * @param evt
   */
  private void jRadioButton_Input_ChangedValuesCaughtActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Input_ChangedValuesCaughtActionPerformed
    if (m_DMXUniverseInputPatch == null) {
      return;
    }
    if (jRadioButton_Input_ChangedValuesCaught.isSelected() == true) {
      // Writes input mode code 8, which refreshGUI maps back to the caught variant.
      m_DMXUniverseInputPatch.setInputMode(8);
    }
  }//GEN-LAST:event_jRadioButton_Input_ChangedValuesCaughtActionPerformed

  /**
   * action if output mode changes to all devices
   * <p>
   * @param evt
   */
  private void jRadioButton_Output_AllDevicesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Output_AllDevicesActionPerformed
    if (m_DMXUniverseInputPatch == null) {
      return;
    }
    if (jRadioButton_Output_AllDevices.isSelected() == true) {
      // Writes output mode code 0; refreshGUI selects the All Devices button for this code.
      m_DMXUniverseInputPatch.setOutputMode(0);
    }
  }//GEN-LAST:event_jRadioButton_Output_AllDevicesActionPerformed

  /**
   * action if output mode changes to selected devices
   *
   * @param evt
   */
  private void jRadioButton_Output_SelectedDevicesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Output_SelectedDevicesActionPerformed
    if (m_DMXUniverseInputPatch == null) {
      return;
    }
    if (jRadioButton_Output_SelectedDevices.isSelected() == true) {
      // Writes output mode code 4, which refreshGUI maps back to the Selected Devices button.
      m_DMXUniverseInputPatch.setOutputMode(4);
    }
  }//GEN-LAST:event_jRadioButton_Output_SelectedDevicesActionPerformed

  /**
   * action if output mode changes to selected devices patched
   *
   * @param evt
   */
  private void jRadioButton_Output_SelectedDevices_PatchedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Output_SelectedDevices_PatchedActionPerformed
    if (m_DMXUniverseInputPatch == null) {
      return;
    }
    if (jRadioButton_Output_SelectedDevices_Patched.isSelected() == true) {
      // Writes output mode code 16, the third code that refreshGUI recognises for output.
      m_DMXUniverseInputPatch.setOutputMode(16);
    }
  }//GEN-LAST:event_jRadioButton_Output_SelectedDevices_PatchedActionPerformed

  /**
   * action if button AddLimitation is activated
   * <p>
   * @param evt
   */
  private void jButton_AddLimitationActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_AddLimitationActionPerformed
    if (m_DMXUniverseInputPatch == null) {
      return;
    }

    // The limitation added is whichever description is currently shown in the limitation combo; a
    // null selection does nothing.
    DMXControlDescription o_DMXControlDescription = (DMXControlDescription) jComboBox_Output_Limitations.getSelectedItem();

    if (o_DMXControlDescription == null) {
      return;
    }

    String stringLimitationID = o_DMXControlDescription.getID();

    // The patch stores the description's ID string, while refreshGUI later displays names read
    // back from the patch by index.
    m_DMXUniverseInputPatch.addLimitation(stringLimitationID);

    // Rebuilds the limitation label at once, so the new entry appears even if the patch fires no
    // property change.
    refreshGUI();

  }//GEN-LAST:event_jButton_AddLimitationActionPerformed

  /**
   * action if button removeLimitation is activated
   * <p>
   * @param evt
   */
  private void jButton_RemoveLimitationActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_RemoveLimitationActionPerformed
    if (m_DMXUniverseInputPatch == null) {
      return;
    }

    DMXControlDescription o_DMXControlDescription = (DMXControlDescription) jComboBox_Output_Limitations.getSelectedItem();

    if (o_DMXControlDescription == null) {
      return;
    }

    String stringLimitationID = o_DMXControlDescription.getID();

    // Removal works by the same ID taken from the combo's selection, not by a position in the
    // displayed list.
    m_DMXUniverseInputPatch.removeLimitation(stringLimitationID);

    // Rebuilds the limitation label so the removed name disappears.
    refreshGUI();
  }//GEN-LAST:event_jButton_RemoveLimitationActionPerformed

  /**
   * action for showing remote settings
   * <p>
   * @param evt
   */
  private void jButton_ShowRemoteSettingsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_ShowRemoteSettingsActionPerformed
    // Uses the static shared configuration object, so every instance of this panel opens the same
    // window.
    PlayRemoteActions.s_PlayRemoteActionConfiguration.setVisible(true);
  }//GEN-LAST:event_jButton_ShowRemoteSettingsActionPerformed

  /**
   * sets the universe selected with the left combobox
   * <p>
   * @param p_DMXUniverse DMXUniverse selected with the left combobox
   */
  public void setSelectedInputDMXUniverse(DMXUniverse p_DMXUniverse) {
    // Identical selections return at once. This also means a null argument while nothing is
    // selected returns here, so the first-entry fallback below runs only when some universe was
    // selected before.
    if (m_SelectedInputDMXUniverse == p_DMXUniverse) {
      return;
    }

    if (p_DMXUniverse != null) {
      // The field is assigned before the combo is changed. When setSelectedItem fires its
      // ItemEvent, itemStateChanged finds the combo already equal to the field and returns instead
      // of calling this method again.
      m_SelectedInputDMXUniverse = p_DMXUniverse;
      jComboBox_Input_DMXUniverse.setSelectedItem(p_DMXUniverse);
    } else if (m_DMXUniverseInputListModelWrapper.getSize() > 0) {
      // A null argument with a non-empty list falls back to the first entry. For example, if the
      // list holds three universes, index 0 becomes both the field and the combo selection.
      m_SelectedInputDMXUniverse = (DMXUniverse) jComboBox_Input_DMXUniverse.getItemAt(0);
      jComboBox_Input_DMXUniverse.setSelectedIndex(0);
    } else {
      m_SelectedInputDMXUniverse = null;
    }

    if (m_DMXUniverseInputPatch != null) {
      // The old patch stops notifying this panel before the reference is replaced; otherwise it
      // would keep calling propertyChange.
      m_DMXUniverseInputPatch.removePropertyChangeListener(this);
    }

    if (m_SelectedInputDMXUniverse != null) {
      // The patch comes from the universe itself; if the universe returns null, the else branches
      // below treat it as having no patch.
      m_DMXUniverseInputPatch = m_SelectedInputDMXUniverse.getDMXUniverseInputPatch();
    } else {
      m_DMXUniverseInputPatch = null;
    }

    if (m_DMXUniverseInputPatch != null) {
      m_DMXUniverseInputPatch.addPropertyChangeListener(this);
      // The output universe is copied from the patch directly, not set through
      // setSelectedOutputDMXUniverse, so the patch's output setting is only read here, not written
      // back.
      m_SelectedOutputDMXUniverse = m_DMXUniverseInputPatch.getDMXUniverseOutput();
      // Swaps in this patch's own table model, with centered renderers and a new sorter.
      setInputPatchTableModel(m_DMXUniverseInputPatch.getInputPatchTableModel());
      // Asks the patch to recompute its channel patch each time it becomes the selected one,
      // before the GUI is refreshed.
      m_DMXUniverseInputPatch.calculateChannelPatch();
    } else {
      m_SelectedOutputDMXUniverse = null;
      setInputPatchTableModel(DMXUniverseInputPatch.s_EmptyInputPatchTableModel);
    }

    // Shows the new patch's modes, output universe, limitations and remark state.
    refreshGUI();
  }

  /**
   * sets the selected output universe and refreshes the GUI
   * <p>
   * @param p_DMXUniverse chosen universe
   */
  public void setSelectedOutputDMXUniverse(DMXUniverse p_DMXUniverse) {
    // Like the input setter, returns early on an identical selection, including null replaced by
    // null.
    if (m_SelectedOutputDMXUniverse == p_DMXUniverse) {
      return;
    }

    if (p_DMXUniverse != null) {
      m_SelectedOutputDMXUniverse = p_DMXUniverse;
      // The field is set first so the ItemEvent fired by setSelectedItem is recognised as an echo
      // in itemStateChanged.
      jComboBox_Output_DMXUniverse.setSelectedItem(p_DMXUniverse);
    } else if (m_DMXUniverseOutputListModelWrapper.getSize() > 0) {
      m_SelectedOutputDMXUniverse = (DMXUniverse) jComboBox_Output_DMXUniverse.getItemAt(0);
      jComboBox_Output_DMXUniverse.setSelectedIndex(0);
    } else {
      m_SelectedOutputDMXUniverse = null;
    }

    if (m_DMXUniverseInputPatch != null) {
      // Only this setter writes the output universe into the patch; with no patch, the choice
      // exists only in this panel.
      m_DMXUniverseInputPatch.setDMXUniverseOutput(m_SelectedOutputDMXUniverse);
    }
    refreshGUI();
  }

  /**
   * refreshes swingcomponents of selected universe
   */
  public void refreshGUI() {
    // Both the selected universe and its patch must be present; otherwise only the input radio
    // buttons and the remark are updated.
    if ((m_SelectedInputDMXUniverse != null) && (m_DMXUniverseInputPatch != null)) {

      // The red remark is shown when the patch has no input universe, or has one that reports not
      // connected; otherwise it is hidden.
      if ((m_DMXUniverseInputPatch.getDMXUniverseInput() == null) || (m_DMXUniverseInputPatch.isDMXInputConnected() == false)) {
        jLabel_Remark_Input.setVisible(true);
        jLabel_Remark_Input.setText(REMARK_NODMXINPUT);
      } else {
        jLabel_Remark_Input.setVisible(false);
      }

      jRadioButton_Input_AllValues.setEnabled(true);
      jRadioButton_Input_ChangedValues.setEnabled(true);
      jRadioButton_Input_ChangedValuesCaught.setEnabled(true);
      jRadioButton_Input_Remote.setEnabled(true);

      // Re-selects the current universe in case the combo drifted from the field. Since the two
      // then match, the resulting ItemEvent ends in the early return of itemStateChanged.
      jComboBox_Input_DMXUniverse.setSelectedItem(m_SelectedInputDMXUniverse);

      int intInputMode = m_DMXUniverseInputPatch.getInputMode();

      // Maps the patch's input code back to a button: 0 for Remote, 2 for All Values, 4 for
      // Changed, 8 for Caught. Any other code leaves the previous radio selection unchanged.
      switch (intInputMode) {
        case 0: {
          jRadioButton_Input_Remote.setSelected(true);
          break;
        }
        case 2: {
          jRadioButton_Input_AllValues.setSelected(true);
          break;
        }
        case 4: {
          jRadioButton_Input_ChangedValues.setSelected(true);
          break;
        }
        case 8: {
          jRadioButton_Input_ChangedValuesCaught.setSelected(true);
          break;
        }
      }

      // A null output universe clears the combo selection, and itemStateChanged ignores that
      // because the field is null as well.
      jComboBox_Output_DMXUniverse.setSelectedItem(m_SelectedOutputDMXUniverse);
      int intOutputMode = m_DMXUniverseInputPatch.getOutputMode();
      // Output codes 0, 4 and 16 select their buttons; any other value leaves the output group as
      // it was.
      switch (intOutputMode) {
        case 0: {
          jRadioButton_Output_AllDevices.setSelected(true);
          break;
        }
        case 4: {
          jRadioButton_Output_SelectedDevices.setSelected(true);
          break;
        }
        case 16: {
          jRadioButton_Output_SelectedDevices_Patched.setSelected(true);
          break;
        }
      }
      // Joins the limitation names with " - ", skipping null names and adding the separator only
      // between present names. For example, names A, null and B give "A - B", and a count of 0
      // gives an empty label.
      StringBuilder o_StringBuilder = new StringBuilder();
      int intLimitationCount = m_DMXUniverseInputPatch.getLimitationCount();
      for (int intLimitation = 0; intLimitation < intLimitationCount; intLimitation++) {
        String stringLimitationName = m_DMXUniverseInputPatch.getLimitationName(intLimitation);
        if (stringLimitationName != null) {
          if (o_StringBuilder.length() > 0) {
            o_StringBuilder.append(" - ");
          }
          o_StringBuilder.append(stringLimitationName);
        }
      }
      jLabel_Limitations.setText(o_StringBuilder.toString());
    } else {
      // With no universe or no patch, input modes cannot be chosen; the output controls and
      // limitation label keep whatever they showed before.
      jRadioButton_Input_AllValues.setEnabled(false);
      jRadioButton_Input_ChangedValues.setEnabled(false);
      jRadioButton_Input_ChangedValuesCaught.setEnabled(false);
      jRadioButton_Input_Remote.setEnabled(false);

      // The remark text is read from the public static field on every refresh, so a replaced text
      // appears on the next call.
      jLabel_Remark_Input.setText(REMARK_NODMXUNIVERSE);
      jLabel_Remark_Input.setVisible(true);
    }
  }

  /**
   * returns the corner label to maximize size of frame
   * <p>
   * @return label to maximize size of frame
   */
  public JLabel_ResizeFrame getLabel_ResizeFrame() {
    // Hands out the corner label built in initComponents, for whoever hosts this panel in a frame.
    return jLabel_ResizeFrame1;
  }

  /**
   * checks which combobox has been selected and handles the change
   * <p>
   * @param e
   */
  public void itemStateChanged(ItemEvent e) {
    // Swing fires a DESELECTED and a SELECTED event for one combo change, and getSelectedItem
    // already returns the new item in both. The first event updates the selection; the second
    // finds it equal to the field and returns.
    if (e.getSource() == jComboBox_Input_DMXUniverse) {
      if (jComboBox_Input_DMXUniverse.getSelectedItem() == m_SelectedInputDMXUniverse) {
        return;
      }
      // The cast is needed because the combo fields are raw JComboBox; the item may be null, which
      // the setter handles with its fallback.
      setSelectedInputDMXUniverse((DMXUniverse) jComboBox_Input_DMXUniverse.getSelectedItem());
    } else if (e.getSource() == jComboBox_Output_DMXUniverse) {
      if (jComboBox_Output_DMXUniverse.getSelectedItem() == m_SelectedOutputDMXUniverse) {
        return;
      }
      // Routes the output combo through the setter that also writes the output universe into the
      // current patch.
      setSelectedOutputDMXUniverse((DMXUniverse) jComboBox_Output_DMXUniverse.getSelectedItem());
    }
  }

  // <editor-fold defaultstate="collapsed" desc="Handling SelfMaintaining FrameParent.">
  /**
   * holds a FrameParent to be shown. FrameParent enables this panel to be shown
   * in its own frame like a child.
   */
  public static FrameParent s_FrameParent;

  /**
   * shows the frame with this component.
   */
  public static void showFrame() {
    // The frame holder is static and shared by all instances; this does nothing until
    // setFrameParent has supplied one.
    if (s_FrameParent != null) {
      s_FrameParent.showFrame();
    }
  }

  /**
   * set the frame where this panel is displayed in
   * @param p_FrameParent
   */
  public static void setFrameParent(FrameParent p_FrameParent) {
    // Replaces the shared holder for every instance; passing null makes showFrame do nothing.
    s_FrameParent = p_FrameParent;
  }

  // </editor-fold>
  public void propertyChange(PropertyChangeEvent evt) {
    // Any property change from the current patch triggers a full refresh. Events from any other
    // source, such as a patch that was selected earlier, are ignored.
    if (evt.getSource() == m_DMXUniverseInputPatch) {
      refreshGUI();
    }
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private ButtonGroup buttonGroup_Input;
  private ButtonGroup buttonGroup_Output;
  private JButton jButton_AddLimitation;
  private JButton jButton_RemoveLimitation;
  private JButton jButton_ShowRemoteSettings;
  /**
   * Declared as raw JComboBox, so values from getSelectedItem and getItemAt are cast to
   * DMXUniverse or DMXControlDescription where they are used.
   */
  private JComboBox jComboBox_Input_DMXUniverse;
  private JComboBox jComboBox_Output_DMXUniverse;
  private JComboBox jComboBox_Output_Limitations;
  private JLabel jLabel_Header_Input;
  private JLabel jLabel_Header_Output;
  private JLabel jLabel_Header_OutputLimitation;
  private JLabel jLabel_Icon_DMXUniverseInput;
  private JLabel jLabel_Icon_DMXUniverseInput_Arrow;
  private JLabel jLabel_Icon_DMXUniverseOtput_Arrow;
  private JLabel jLabel_Limitations;
  private JLabel jLabel_Remark_Input;
  private JLabel_ResizeFrame jLabel_ResizeFrame1;
  private JPanel jPanel_Limitations;
  private JRadioButton jRadioButton_Input_AllValues;
  private JRadioButton jRadioButton_Input_ChangedValues;
  private JRadioButton jRadioButton_Input_ChangedValuesCaught;
  private JRadioButton jRadioButton_Input_Remote;
  private JRadioButton jRadioButton_Output_AllDevices;
  private JRadioButton jRadioButton_Output_SelectedDevices;
  private JRadioButton jRadioButton_Output_SelectedDevices_Patched;
  private JScrollPane jScrollPane_InputPatches;
  private JScrollPane jScrollPane_Limitations;
  private JSeparator jSeparator_InputMode;
  private JSeparator jSeparator_InputOutput;
  private JSeparator jSeparator_OutputMode;
  /**
   * Its model, renderers and row sorter are replaced as a set by setInputPatchTableModel whenever
   * the selected patch changes.
   */
  private JTable jTable_InputPatches;
  // End of variables declaration//GEN-END:variables
}
