/*
 * Shows a Swing cross table whose rows are show objects placed in frame order between scene
 * bridges, and whose columns are an object-name column, a scene-name column and one column per
 * added device. The nested model keeps each object's cell components in a list parallel to its
 * object list and keeps row entries separately; it rebuilds rows when the bound VIP adds, removes
 * or changes objects. The single shared renderer then borrows the stored cell component for each
 * painted cell. A click either selects a cell and reports its object and device to the selection
 * listeners, or, while copy mode is on, reports the clicked pair as a copy source and restores the
 * previous selection. Panels enter a static list on construction and leave it in close(), which
 * also unbinds the VIP.
 */
package NorneVia;

import JalviDex.DMXDevice;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlDisplayLabel;

import MiveTor.DMXScene;

import ElreBex.DMXFadeDescription;
import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXSceneBridge;
import ElreBex.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlObject;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import StartPackage.LiveShowDMXSystem;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A panel holding the cross table and two zoom buttons. It listens to its own table's row and
 * column selection and to its model, and to its own visibility, so it can rebind to the system VIP
 * whenever it is shown.
 */
public class LiveShowDMXCrossTable_DMXDeviceDMXObject extends javax.swing.JPanel implements DMXTrackingObjectEditPanel.SelectionSourceInterface, ListSelectionListener, TableModelListener, ComponentListener {

    /**
     * Kept public and non-final, like the other language strings here, so its text can be
     * reassigned at runtime.
     */
    @LiveLanguageString
    public static String STRING_ACTIVATED = "activated";

    /**
     * Appended in bold to a cell tooltip's second row, under each display label whose control
     * track is marked disabled in the object's fade description.
     */
    @LiveLanguageString
    public static String STRING_DEACTIVATED = "deactivated";

    /**
     * Panels that were constructed and not yet closed. The constructor adds to it and close()
     * removes from it, and both lock on the s_SyncObject of
     * LiveShowDMXCrossTable_DMXDeviceDMXScene, so this list shares its guard with that class.
     */
    private static ArrayList<LiveShowDMXCrossTable_DMXDeviceDMXObject> s_CrossTables = new ArrayList<LiveShowDMXCrossTable_DMXDeviceDMXObject>();

    /**
     * One renderer instance serves the cells of every panel. Because it is a single JPanel
     * refilled for each cell, it must only be used from the Swing event thread, as table painting
     * is.
     */
    public static DMXCrossTableCellRenderer_DMXDeviceDMXObject s_CrossTableCellRenderer_DMXDeviceDMXObject = new DMXCrossTableCellRenderer_DMXDeviceDMXObject();
    /**
     * Installed as the header's default renderer in refreshTable and shared by all panels, like
     * the cell renderer.
     */
    public static DMXCrossTableHeaderRenderer_DMXDeviceDMXObject s_CrossTableHeaderRenderer_DMXDeviceDMXObject = new DMXCrossTableHeaderRenderer_DMXDeviceDMXObject();
    /**
     * Owns the rows, devices, per-object cell components and column widths. It is created in
     * initMembers before the table exists, so initComponentsFurther can hand it to the table.
     */
    private DMXCrossTableModel_DMXDeviceDMXObject m_CrossTableModel_DMXDeviceDMXObject;
    /**
     * Notified by copying the list to an array first, so a listener that adds or removes listeners
     * during its callback does not disturb the loop in progress.
     */
    private ArrayList<SelectionListenerDMXDeviceDMXObject> m_SelectionListenerDMXDeviceDMXObjects;
    // Indicates if a click copies from the clicked cell instead of selecting it.
    private boolean m_CopyOn;
    private DMXControlComponent m_CopyDestination;

    /**
     * Built once per class load from an icon on the classpath, with its hot spot at the top-left
     * pixel (0,0). setCopyModeOn swaps it in and out as the table cursor.
     */
    private static Cursor s_CopyCursor = Toolkit.getDefaultToolkit().createCustomCursor(
            new ImageIcon(LiveShowDMXCrossTable_DMXDeviceDMXObject.class.getResource("/IconsPackage/MousePointer_Copy.png")).getImage(),
            new Point(0, 0),
            "CursorCopy");

    /**
     * View indices of the last selected cell, recorded by setSelectedCell. A copy-mode click puts
     * the table selection back on this cell after JTable has moved it to the clicked one.
     */
    private int m_ActualSelectedRow;
    private int m_ActualSelectedColumn;

    /**
     * Guards table reads and writes from click handling, selection, zoom, refresh and close.
     * Listener notifications run after it is released.
     */
    private final Object m_SyncObject_Table = new Object();

    /**
     * Creates new form LiveShowDMXCrossTable
     */
    public LiveShowDMXCrossTable_DMXDeviceDMXObject() {
        // Order matters: initMembers creates the model and the listener list, initComponents
        // creates the table and buttons, and initComponentsFurther then wires the one into the
        // other.
        initMembers();
        initComponents();
        initComponentsFurther();
        // Paired with the removal in close(). A panel that is never closed stays registered with
        // the language system and stays in s_CrossTables.
        LiveLanguage.addLanguageListener(this, null);
        synchronized (LiveShowDMXCrossTable_DMXDeviceDMXScene.s_SyncObject) {
            s_CrossTables.add(this);
        }
    }

    private void initMembers() {
        m_SelectionListenerDMXDeviceDMXObjects = new ArrayList<SelectionListenerDMXDeviceDMXObject>();
        m_CrossTableModel_DMXDeviceDMXObject = new DMXCrossTableModel_DMXDeviceDMXObject();
        m_CopyOn = false;
        m_CopyDestination = null;
    }

    private void initComponentsFurther() {
        // Gives the viewport a black background under the table, matching the black default of the
        // cell renderer.
        jScrollPane1.getViewport().setBackground(Color.BLACK);
        // Replaces the four-by-four placeholder model that initComponents installed.
        jTable_DMXDeviceDMXObject.setModel(m_CrossTableModel_DMXDeviceDMXObject);
        // Forces the JTable to rebuild its columns from the model. The model starts with
        // m_ColumnCount 2, so only the two name columns exist until devices are added.
        m_CrossTableModel_DMXDeviceDMXObject.fireTableStructureChanged();

        // Columns created by a structure change get no renderer of their own, so column 0 is set
        // here and every column is set again in refreshTable.
        jTable_DMXDeviceDMXObject.getColumnModel().getColumn(0).setCellRenderer(s_CrossTableCellRenderer_DMXDeviceDMXObject);

        // Lets the base TableAndListModel finish its own table setup, then sets the column 0
        // renderer once more.
        m_CrossTableModel_DMXDeviceDMXObject.finishJTable(jTable_DMXDeviceDMXObject);

        // With cell selection enabled, choosing a cell changes the row model and the column model
        // separately, so both must be watched; each change reaches valueChanged.
        jTable_DMXDeviceDMXObject.getSelectionModel().addListSelectionListener(this);
        jTable_DMXDeviceDMXObject.getColumnModel().getSelectionModel().addListSelectionListener(this);

        // Handles the click itself, so copy mode can read the clicked cell without treating it as
        // a new selection.
        jTable_DMXDeviceDMXObject.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent p_MouseEvent) {
                Point o_PointMousePosition = p_MouseEvent.getPoint();
                DMXDevice o_DMXDevice;
                LiveShowObject o_LiveShowObject;
                int intSelectedRow = 0;
                int intSelectedColumn = 0;

                if (o_PointMousePosition == null) {
                    return;
                }
                // rowAtPoint and columnAtPoint return -1 outside the grid, for instance in the
                // empty viewport area below the last row.
                intSelectedRow = jTable_DMXDeviceDMXObject.rowAtPoint(o_PointMousePosition);
                intSelectedColumn = jTable_DMXDeviceDMXObject.columnAtPoint(p_MouseEvent.getPoint());

                // Clicks outside the existing rows or columns are ignored in both modes.
                if (intSelectedRow < 0 || intSelectedRow >= jTable_DMXDeviceDMXObject.getRowCount()) {
                    return;
                }

                if (intSelectedColumn < 0 || intSelectedColumn >= jTable_DMXDeviceDMXObject.getColumnCount()) {
                    return;
                }
                // Normal mode selects the cell and tells the listeners. valueChanged also fires
                // from the selection models, and setSelectedCell leaves an already matching
                // selection untouched.
                if (!m_CopyOn) {
                    setSelectedCell(intSelectedRow, intSelectedColumn);
                } else {
                    // Copy mode resolves the clicked object and device without recording a new
                    // selection, since valueChanged ignores selection events while m_CopyOn is
                    // set.
                    synchronized (m_SyncObject_Table) {
                        o_DMXDevice = null;
                        o_LiveShowObject = null;
                        // Try to get the device.
                        if (intSelectedColumn >= 0) {
                            try {
                                intSelectedColumn = jTable_DMXDeviceDMXObject.convertColumnIndexToModel(intSelectedColumn);
                                // Model columns 0 and 1 give device index -2 and -1, which
                                // getDMXDevice answers with null. For example, model column 4
                                // gives device index 2, the third device.
                                o_DMXDevice = m_CrossTableModel_DMXDeviceDMXObject.getDMXDevice(intSelectedColumn - 2);
                            } catch (Exception ePropertyVetoException) {
                                o_DMXDevice = null;
                            }
                        }

                        // Try to get the object.
                        if (intSelectedRow >= 0) {
                            try {
                                // The row is converted to a model index before the row entry is
                                // looked up; a closed row yields a null object.
                                intSelectedRow = jTable_DMXDeviceDMXObject.convertRowIndexToModel(intSelectedRow);
                                DMXCrossTableRow o_DMXCrossTableRow = (DMXCrossTableRow) m_CrossTableModel_DMXDeviceDMXObject.getElementAt(intSelectedRow);
                                if (o_DMXCrossTableRow != null) {
                                    o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                                }

                            } catch (Exception ePropertyVetoException) {
                                o_LiveShowObject = null;
                            }
                        }
                        // Try to select the source cell to show that the operation is beeing executed.
                        try {
                            // JTable has already moved the selection to the clicked cell. Putting
                            // it back on the recorded cell keeps that cell highlighted while the
                            // copy runs.
                            jTable_DMXDeviceDMXObject.setRowSelectionInterval(m_ActualSelectedRow, m_ActualSelectedRow);
                            jTable_DMXDeviceDMXObject.setColumnSelectionInterval(m_ActualSelectedColumn, m_ActualSelectedColumn);
                        } catch (Exception eException) {
                            System.out.println(eException.getStackTrace());
                        }
                    }
                    // Runs after the lock is released. Either value may be null; for instance, a
                    // click in a name column gives a null device.
                    notifySelectionListeners_CopyFrom(o_LiveShowObject, o_DMXDevice);
                }
            }
        });

        // The shared PopUpToolTip instance serves as the popup menu for the table, the header and
        // both buttons; close() detaches it again.
        jTable_DMXDeviceDMXObject.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTable_DMXDeviceDMXObject.getTableHeader().setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomMinus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomPlus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        // Zoom minus starts disabled because no widths have been saved yet for it to restore. From
        // then on, zoom plus and zoom minus toggle each other's state.
        jButton_ZoomMinus.setEnabled(false);

        // Only componentShown acts: it rebinds the model to the system's current VIP each time the
        // panel becomes visible.
        addComponentListener(this);
        // Any model event repaints the whole table through tableChanged.
        m_CrossTableModel_DMXDeviceDMXObject.addTableModelListener(this);
    }

    /**
     * Releases this panel. It detaches popups and listeners and unbinds the VIP, which makes the
     * model drop its objects, devices and their listeners. It then leaves the static panel list,
     * closes the model and forgets its selection listeners.
     */
    public void close() {
        LiveLanguage.removeLanguageListener(this);
        synchronized (m_SyncObject_Table) {
            // Remove ToolTip Popup.
            jTable_DMXDeviceDMXObject.setComponentPopupMenu(null);
            jTable_DMXDeviceDMXObject.getTableHeader().setComponentPopupMenu(null);
            jButton_ZoomMinus.setComponentPopupMenu(null);
            jButton_ZoomPlus.setComponentPopupMenu(null);

            removeComponentListener(this);
            m_CrossTableModel_DMXDeviceDMXObject.removeTableModelListener(this);

            // A null VIP makes the model unregister from the old VIP and clear all objects and
            // devices, closing their cell components and row entries.
            setLiveShowDMXVIP((LiveShowDMXVIP) null);
            jTable_DMXDeviceDMXObject.getSelectionModel().removeListSelectionListener((ListSelectionListener) this);
            jTable_DMXDeviceDMXObject.getColumnModel().getSelectionModel().removeListSelectionListener((ListSelectionListener) this);

            synchronized (LiveShowDMXCrossTable_DMXDeviceDMXScene.s_SyncObject) {
                s_CrossTables.remove(this);
            }
            // Model close sets the VIP to null again, which does nothing after the step above, and
            // removes the model's own language listener.
            m_CrossTableModel_DMXDeviceDMXObject.close();
            m_SelectionListenerDMXDeviceDMXObjects.clear();
            jTable_DMXDeviceDMXObject.setComponentPopupMenu(null);
            jButton_ZoomMinus.setComponentPopupMenu(null);
            jButton_ZoomPlus.setComponentPopupMenu(null);
        }
        LiveLanguage.removeLanguageListener(this);
    }

    /**
     * Passes through to the model, which ignores a VIP equal to the one it already holds.
     */
    public void setLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP) {
        if (m_CrossTableModel_DMXDeviceDMXObject != null) {
            m_CrossTableModel_DMXDeviceDMXObject.setLiveShowDMXVIP(p_LiveShowDMXVIP);
        }
    }

    public LiveShowDMXVIP getLiveShowDMXVIP() {
        return m_CrossTableModel_DMXDeviceDMXObject.getLiveShowDMXVIP();
    }

    /**
     * Records the view cell, resolves its object and device, makes the table selection match, and
     * notifies listeners outside the lock. An index of -1 (nothing selected) or a name column
     * passes null values to the listeners.
     */
    private void setSelectedCell(int p_SelectedRow, int p_SelectedColumn) {
        DMXDevice o_DMXDevice;
        LiveShowObject o_LiveShowObject;
        synchronized (m_SyncObject_Table) {
            m_ActualSelectedColumn = p_SelectedColumn;
            m_ActualSelectedRow = p_SelectedRow;

            o_DMXDevice = null;
            o_LiveShowObject = null;
            // Try to get the Device
            if (p_SelectedColumn >= 0) {
                try {
                    int intSelectedColumn = jTable_DMXDeviceDMXObject.convertColumnIndexToModel(p_SelectedColumn);
                    // First and second column are fixed.
                    o_DMXDevice = m_CrossTableModel_DMXDeviceDMXObject.getDMXDevice(intSelectedColumn - 2);
                } catch (Exception ePropertyVetoException) {
                    o_DMXDevice = null;
                }
            }
            // Try to get the Object
            if (p_SelectedRow >= 0) {
                try {
                    // Rows are looked up by model index, since the view order and the model order
                    // can differ when the table is sorted.
                    int intSelectedRow = jTable_DMXDeviceDMXObject.convertRowIndexToModel(p_SelectedRow);
                    DMXCrossTableRow o_DMXCrossTableRow = (DMXCrossTableRow) m_CrossTableModel_DMXDeviceDMXObject.getElementAt(intSelectedRow);
                    if (o_DMXCrossTableRow != null) {
                        o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                    }

                } catch (Exception ePropertyVetoException) {
                    o_LiveShowObject = null;
                }
            }

            // Select the correct cell in any case.
            try {
                // The bounds check skips selecting cells that do not exist, for example after rows
                // were removed.
                if (m_ActualSelectedRow >= 0 && m_ActualSelectedColumn >= 0 && m_ActualSelectedRow < jTable_DMXDeviceDMXObject.getRowCount() && m_ActualSelectedColumn < jTable_DMXDeviceDMXObject.getColumnCount()) {
                    // Selection is set only when it differs, so a call that already came from a
                    // selection event does not fire further selection events.
                    if (jTable_DMXDeviceDMXObject.getSelectedRow() != m_ActualSelectedRow
                            || jTable_DMXDeviceDMXObject.getSelectedColumn() != m_ActualSelectedColumn) {
                        jTable_DMXDeviceDMXObject.setRowSelectionInterval(m_ActualSelectedRow, m_ActualSelectedRow);
                        jTable_DMXDeviceDMXObject.setColumnSelectionInterval(m_ActualSelectedColumn, m_ActualSelectedColumn);
                    }
                }
            } catch (Exception eException) {
                System.out.println(eException.getStackTrace());
            }
        }
        // Listeners are notified even when the selection was not changed, so every call reports
        // the current pair.
        notifySelectionListeners_Select(o_LiveShowObject, o_DMXDevice);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTable_DMXDeviceDMXObject = new javax.swing.JTable();
        jButton_ZoomPlus = new javax.swing.JButton();
        jButton_ZoomMinus = new javax.swing.JButton();

        setToolTipText("");
        setLayout(new java.awt.GridBagLayout());

        jTable_DMXDeviceDMXObject.setModel(new javax.swing.table.DefaultTableModel(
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
        jTable_DMXDeviceDMXObject.setToolTipText("");
        // Auto-resize is off, so column widths set by the zoom buttons and refreshTable are kept
        // as set, and a horizontal scroll bar appears when the columns are wider than the view.
        jTable_DMXDeviceDMXObject.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // Cell selection combined with single-selection mode means at most one cell, made of one
        // row and one column, is selected at a time.
        jTable_DMXDeviceDMXObject.setCellSelectionEnabled(true);
        // The table fills the viewport height, so clicks below the last row land on the table and
        // are caught by the row check in the mouse handler.
        jTable_DMXDeviceDMXObject.setFillsViewportHeight(true);
        jTable_DMXDeviceDMXObject.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        jTable_DMXDeviceDMXObject.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jTable_DMXDeviceDMXObject);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The scroll pane spans both grid columns of row 0 and takes all extra space; the two
        // buttons share row 1.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        jButton_ZoomPlus.setText("+");
        jButton_ZoomPlus.setToolTipText("Save the device type");
        jButton_ZoomPlus.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_ZoomPlus.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_ZoomPlus.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_ZoomPlus.setName(""); // NOI18N
        jButton_ZoomPlus.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_ZoomPlus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ZoomPlusActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Zoom plus gets all the horizontal weight and is anchored east, which pushes both buttons
        // to the right edge.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 5);
        add(jButton_ZoomPlus, gridBagConstraints);

        jButton_ZoomMinus.setText("-");
        jButton_ZoomMinus.setToolTipText("Cancel");
        jButton_ZoomMinus.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_ZoomMinus.setMaximumSize(new java.awt.Dimension(16, 16));
        jButton_ZoomMinus.setMinimumSize(new java.awt.Dimension(16, 16));
        jButton_ZoomMinus.setName(""); // NOI18N
        jButton_ZoomMinus.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_ZoomMinus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ZoomMinusActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(1, 5, 1, 3);
        add(jButton_ZoomMinus, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Widens columns to the widths recorded in the model. The current preferred width of every
     * column is first saved in the model's actual-width list, then each column with a cell
     * component in row 0 gets its maximum width.
     */
    private void jButton_ZoomPlusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ZoomPlusActionPerformed
        if (m_CrossTableModel_DMXDeviceDMXObject == null) {
            return;
        }

        TableColumnModel o_TableColumnModel = jTable_DMXDeviceDMXObject.getColumnModel();
        if (o_TableColumnModel == null) {
            return;
        }

        // The max list is indexed by model column and must hold an entry for every column the
        // model counts: one for each name column and one per device.
        ArrayList<Integer> o_ColumnsWidth_Max = m_CrossTableModel_DMXDeviceDMXObject.getColumnsWidth_Max();
        ArrayList<Integer> o_ColumnsWidth_Actual = m_CrossTableModel_DMXDeviceDMXObject.getColumnsWidth_Actual();
        // Cleared so the saved list holds exactly one width per column, in column order, for zoom
        // minus.
        o_ColumnsWidth_Actual.clear();

        synchronized (m_SyncObject_Table) {
            for (int intColumn = 0; intColumn < m_CrossTableModel_DMXDeviceDMXObject.getColumnCount(); intColumn++) {
                // Columns whose row 0 has no cell component keep their current width; with no rows
                // at all, every column does.
                DMXCrossTableCellComponent o_DMXCrossTableCellComponent = m_CrossTableModel_DMXDeviceDMXObject.getCellComponent(0,intColumn);
                // Saved before the change so zoom minus can return to it.
                o_ColumnsWidth_Actual.add(new Integer(o_TableColumnModel.getColumn(intColumn).getPreferredWidth()));

                if (o_DMXCrossTableCellComponent != null) {
                    o_TableColumnModel.getColumn(intColumn).setPreferredWidth(o_ColumnsWidth_Max.get(intColumn));
                    o_TableColumnModel.getColumn(intColumn).setWidth(o_ColumnsWidth_Max.get(intColumn));
                }
            }
        }
        // revalidate lets the scroll pane pick up the new total width; repaint redraws the cells.
        jTable_DMXDeviceDMXObject.revalidate();
        jTable_DMXDeviceDMXObject.repaint();

        jButton_ZoomMinus.setEnabled(true);
        jButton_ZoomPlus.setEnabled(false);
    }//GEN-LAST:event_jButton_ZoomPlusActionPerformed

    /**
     * Restores the widths saved by the last zoom plus. The loop stops at the shorter of the column
     * count and the saved list, so columns added since then keep their widths.
     */
    private void jButton_ZoomMinusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ZoomMinusActionPerformed
        if (m_CrossTableModel_DMXDeviceDMXObject == null) {
            return;
        }

        TableColumnModel o_TableColumnModel = jTable_DMXDeviceDMXObject.getColumnModel();
        if (o_TableColumnModel == null) {
            return;
        }

        ArrayList<Integer> o_ColumnsWidth_Actual = m_CrossTableModel_DMXDeviceDMXObject.getColumnsWidth_Actual();

        synchronized (m_SyncObject_Table) {
            for (int intColumn = 0; intColumn < m_CrossTableModel_DMXDeviceDMXObject.getColumnCount() && intColumn < o_ColumnsWidth_Actual.size(); intColumn++) {
                o_TableColumnModel.getColumn(intColumn).setPreferredWidth(o_ColumnsWidth_Actual.get(intColumn));
                o_TableColumnModel.getColumn(intColumn).setWidth(o_ColumnsWidth_Actual.get(intColumn));
            }
        }
        jTable_DMXDeviceDMXObject.revalidate();
        jTable_DMXDeviceDMXObject.repaint();

        jButton_ZoomMinus.setEnabled(false);
        jButton_ZoomPlus.setEnabled(true);
    }//GEN-LAST:event_jButton_ZoomMinusActionPerformed

    public JTable getTable() {
        return jTable_DMXDeviceDMXObject;
    }

    public DMXCrossTableModel_DMXDeviceDMXObject getTableModel() {
        return m_CrossTableModel_DMXDeviceDMXObject;
    }

    public void addDMXDevice(DMXDevice p_DMXDevice) {
        if (p_DMXDevice == null) {
            return;
        }
        // The model inserts the column and fires a structure change, which makes JTable rebuild
        // its columns without the custom renderers. refreshTable then reinstalls renderers, row
        // height and zoom on the rebuilt columns; it is queued on the event queue so it runs once
        // the current work is done.
        m_CrossTableModel_DMXDeviceDMXObject.addDMXDevice(p_DMXDevice);
        // Execute the refreshstuff after the main thread has finished his actions.
        EventQueueHandler.invokeLater(new Runnable() {
            public void run() {
                refreshTable();
            }
        });

    }

    /**
     * p_Column is an index into the model's device list, not a table column: 0 puts the device
     * before all others, in table column 2.
     */
    public void addDMXDevice(int p_Column, DMXDevice p_DMXDevice) {
        if (p_DMXDevice == null) {
            return;
        }
        m_CrossTableModel_DMXDeviceDMXObject.addDMXDevice(p_Column, p_DMXDevice);
        // Execute the refreshstuff after the main thread has finished his actions.
        EventQueueHandler.invokeLater(new Runnable() {
            public void run() {
                refreshTable();
            }
        });

    }

    /**
     * Removes the device's column and cell components from the model, then refreshes the rebuilt
     * columns later, the same way as adding.
     */
    public void removeDMXDevice(DMXDevice p_DMXDevice) {
        if (p_DMXDevice == null) {
            return;
        }
        m_CrossTableModel_DMXDeviceDMXObject.removeDMXDevice(p_DMXDevice);
        // Execute the refreshstuff after the main thread has finished his actions.
        EventQueueHandler.invokeLater(new Runnable() {
            public void run() {
                refreshTable();
            }
        });
    }

    /**
     * Returns the model column, which is the device's list index plus 2, or -1 when the device is
     * not shown.
     */
    public int getColumnOfDMXDevice(DMXDevice p_DMXDevice) {
        return m_CrossTableModel_DMXDeviceDMXObject.getColumnOfDMXDevice(p_DMXDevice);
    }

    /**
     * Reapplies everything a structure change discards: the header renderer, a cell renderer on
     * every column, the row height and, if zoomed in, the wide widths. It then marks the playing
     * scene bridge again.
     */
    private void refreshTable() {
        int intColumn;

        TableColumnModel o_TableColumnModel = jTable_DMXDeviceDMXObject.getColumnModel();
        int intColumnSceneName = 0;
        intColumnSceneName = jTable_DMXDeviceDMXObject.convertColumnIndexToView(intColumnSceneName);
        JTableHeader o_JTableHeader = jTable_DMXDeviceDMXObject.getTableHeader();
        if (o_JTableHeader != null) {
            o_JTableHeader.setDefaultRenderer(s_CrossTableHeaderRenderer_DMXDeviceDMXObject);
        }

        synchronized (m_SyncObject_Table) {
            for (intColumn = 0; intColumn < m_CrossTableModel_DMXDeviceDMXObject.getColumnCount(); intColumn++) {
                o_TableColumnModel.getColumn(intColumn).setCellRenderer(s_CrossTableCellRenderer_DMXDeviceDMXObject);
            }
            // Row height is the model's minimum row height plus the height of the frame bar above
            // each cell; with the starting 26 and a bar height of 6, this gives 32.
            jTable_DMXDeviceDMXObject.setRowHeight(m_CrossTableModel_DMXDeviceDMXObject.getRowMinHeight() + DMXCrossTableRow_Label.s_Size.height);
            // An enabled zoom minus means the table is zoomed in, so zoom plus runs again to give
            // the rebuilt columns their maximum widths.
            if (jButton_ZoomMinus.isEnabled()) {
                jButton_ZoomPlusActionPerformed(null);
            }
        }
        // Runs directly on the calling thread here, while the VIP listener path queues the same
        // refresh on the event queue.
        m_CrossTableModel_DMXDeviceDMXObject.refreshSceneBridgePlaying();
    }

    /**
     * Ignores null and listeners already registered, so each listener is called once per
     * notification.
     */
    public void addSelectionListener(SelectionListenerDMXDeviceDMXObject p_SelectionListenerDMXDeviceDMXScene) {
        if (p_SelectionListenerDMXDeviceDMXScene == null) {
            return;
        }
        if (m_SelectionListenerDMXDeviceDMXObjects == null) {
            return;
        }
        if (m_SelectionListenerDMXDeviceDMXObjects.contains(p_SelectionListenerDMXDeviceDMXScene)) {
            return;
        }
        m_SelectionListenerDMXDeviceDMXObjects.add(p_SelectionListenerDMXDeviceDMXScene);
    }

    /**
     * Ignores null and listeners that are not registered.
     */
    public void removeSelectionListener(SelectionListenerDMXDeviceDMXObject p_SelectionListenerDMXDeviceDMXScene) {
        if (p_SelectionListenerDMXDeviceDMXScene == null) {
            return;
        }
        if (m_SelectionListenerDMXDeviceDMXObjects == null) {
            return;
        }
        if (!m_SelectionListenerDMXDeviceDMXObjects.contains(p_SelectionListenerDMXDeviceDMXScene)) {
            return;
        }
        m_SelectionListenerDMXDeviceDMXObjects.remove(p_SelectionListenerDMXDeviceDMXScene);
    }

    public void clearSelectionListeners() {
        if (m_SelectionListenerDMXDeviceDMXObjects == null) {
            return;
        }
        m_SelectionListenerDMXDeviceDMXObjects.clear();
    }

    /**
     * Calls valueChanged on every listener with this table as the source. The array snapshot keeps
     * the loop stable if listeners change the list.
     */
    public void notifySelectionListeners_Select(LiveShowObject p_DMXObject, DMXDevice p_DMXDevice) {
        if (m_SelectionListenerDMXDeviceDMXObjects == null) {
            return;
        }
        Object[] o_Listeners = m_SelectionListenerDMXDeviceDMXObjects.toArray();
        SelectionListenerDMXDeviceDMXObject o_SelectionListener;
        for (int intListener = 0; intListener < o_Listeners.length; intListener++) {
            o_SelectionListener = (SelectionListenerDMXDeviceDMXObject) o_Listeners[intListener];
            o_SelectionListener.valueChanged(jTable_DMXDeviceDMXObject, p_DMXObject, p_DMXDevice);
        }
    }

    /**
     * Same delivery as notifySelectionListeners_Select, but calls valueCopy; it is used for
     * copy-mode clicks.
     */
    public void notifySelectionListeners_CopyFrom(LiveShowObject p_DMXObject, DMXDevice p_DMXDevice) {
        if (m_SelectionListenerDMXDeviceDMXObjects == null) {
            return;
        }
        Object[] o_Listeners = m_SelectionListenerDMXDeviceDMXObjects.toArray();
        SelectionListenerDMXDeviceDMXObject o_SelectionListener;
        for (int intListener = 0; intListener < o_Listeners.length; intListener++) {
            o_SelectionListener = (SelectionListenerDMXDeviceDMXObject) o_Listeners[intListener];
            o_SelectionListener.valueCopy(jTable_DMXDeviceDMXObject, p_DMXObject, p_DMXDevice);
        }
    }

    /**
     * The destination is stored on every call, but the cursor is swapped only when the mode
     * actually changes, so repeated calls with the same flag just update the destination.
     */
    @Override
    public void setCopyModeOn(DMXControlComponent p_DMXControlComponent_Dest, boolean p_CopyOn) {
        m_CopyDestination = p_DMXControlComponent_Dest;
        if (m_CopyOn == p_CopyOn) {
            return;
        }
        m_CopyOn = p_CopyOn;
        if (m_CopyOn) {
            jTable_DMXDeviceDMXObject.setCursor(s_CopyCursor);
        } else {
            jTable_DMXDeviceDMXObject.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Selects the first row holding the object and the column of the device. It returns without
     * change when either is not in the table, including when no device is given, since a null
     * device gives -1. The resulting selection events reach setSelectedCell through valueChanged
     * unless copy mode is on.
     */
    @Override
    public void setSelection(LiveShowObject p_LiveShowObject, DMXDevice p_DMXDevice) {
        int intRow;
        int intColumn;
        synchronized (m_SyncObject_Table) {
            intRow = m_CrossTableModel_DMXDeviceDMXObject.getRowOfLiveShowObject(p_LiveShowObject);
            intColumn = m_CrossTableModel_DMXDeviceDMXObject.getColumnOfDMXDevice(p_DMXDevice);

            if (intRow < 0 || intColumn < 0) {
                return;
            }
            // Model indices are converted to view indices before selecting, since the selection
            // models work in view coordinates.
            intRow = jTable_DMXDeviceDMXObject.convertRowIndexToView(intRow);
            intColumn = jTable_DMXDeviceDMXObject.convertColumnIndexToView(intColumn);

            jTable_DMXDeviceDMXObject.getSelectionModel().setSelectionInterval(intRow, intRow);
            jTable_DMXDeviceDMXObject.getColumnModel().getSelectionModel().setSelectionInterval(intColumn, intColumn);
        }

    }

    /**
     * Called by both the row and the column selection model, so one click can arrive twice.
     * Intermediate events while the user drags are skipped.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        // In copy mode the mouse handler reports the click itself and restores the old selection,
        // so selection events must not notify listeners.
        if (m_CopyOn) {
            return;
        }
        setSelectedCell(jTable_DMXDeviceDMXObject.getSelectedRow(), jTable_DMXDeviceDMXObject.getSelectedColumn());
    }

    @Override
    public void componentResized(ComponentEvent e) {
    }

    @Override
    public void componentMoved(ComponentEvent e) {
    }

    /**
     * Each time the panel becomes visible, the model rebinds to the VIP held by LiveShowDMXSystem,
     * reloading all rows if that VIP changed.
     */
    @Override
    public void componentShown(ComponentEvent e) {
        this.setLiveShowDMXVIP(LiveShowDMXSystem.getLiveShowDMXVIP());
    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }

    /**
     * Repaints the whole table on any model event, not only the rows the event names.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        jTable_DMXDeviceDMXObject.repaint();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton_ZoomMinus;
    private javax.swing.JButton jButton_ZoomPlus;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable_DMXDeviceDMXObject;
    // End of variables declaration//GEN-END:variables

    public static class DMXCrossTableHeaderRenderer_DMXDeviceDMXObject extends DefaultTableCellRenderer {

        /**
         * Draws header cells with the look-and-feel header colors. Column 0 gets the object
         * tooltip and no icon, column 1 gets the scene tooltip and icon, and device columns get
         * the device's tooltip, icon and name.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            Component o_Component;

            o_Component = super.getTableCellRendererComponent(table, value, hasFocus, hasFocus, row, column);
            DMXCrossTableModel_DMXDeviceDMXObject o_DMXCrossTableModel_DMXDeviceDMXObject;
            // The table's model must be the cross table model; any other model type would fail
            // this cast.
            o_DMXCrossTableModel_DMXDeviceDMXObject = (DMXCrossTableModel_DMXDeviceDMXObject) table.getModel();
            if (o_DMXCrossTableModel_DMXDeviceDMXObject == null) {
                return o_Component;
            }

            if (o_Component == null) {
                return this;
            }

            Color o_Background = UIManager.getColor("TableHeader.background");
            Color o_Foreground = UIManager.getColor("TableHeader.foreground");

            o_Component.setBackground(o_Background);
            o_Component.setForeground(o_Foreground);

            DMXDevice o_DMXDevice;
            if (o_Component instanceof JComponent) {
                JLabel o_JLabel;
                if (o_Component instanceof JLabel) {
                    o_JLabel = (JLabel) o_Component;
                } else {
                    o_JLabel = null;
                }
                JComponent o_JComponent = (JComponent) o_Component;
                try {
                    // Decisions use the model column, so they still hold when columns are
                    // reordered in the view.
                    int intColumnModel = table.convertColumnIndexToModel(column);
                    if (intColumnModel == 0) {
                        o_JComponent.setToolTipText(LiveShowDMXObject.DEFAULT_DMXOBJECTNAME);
                        if (o_JLabel != null && o_JLabel.getIcon() != null) {
                            o_JLabel.setIcon(null);
                        }
                    } else if (intColumnModel == 1) {
                        o_JComponent.setToolTipText(DMXScene.DEFAULT_DMXSCENENAME);
                        if (o_JLabel != null && o_JLabel.getIcon() != DMXScene.s_Icon) {
                            o_JLabel.setIcon(DMXScene.s_Icon);
                        }
                    } else {
                        // Device columns start at model column 2, hence the offset. An index past
                        // the device list gives null and leaves the label as the superclass
                        // rendered it.
                        o_DMXDevice = o_DMXCrossTableModel_DMXDeviceDMXObject.getDMXDevice(intColumnModel - 2);
                        if (o_DMXDevice != null) {
                            o_JComponent.setToolTipText(o_DMXDevice.getToolTipText());
                            if (o_JLabel != null) {
                                if (o_JLabel.getIcon() != DMXDevice.s_Icon) {
                                    o_JLabel.setIcon(DMXDevice.s_Icon);
                                }
                                // The text comes from the device itself, not from the value passed
                                // in, so a renamed device shows its new name on the next header
                                // paint.
                                o_JLabel.setText(o_DMXDevice.getName());
                            }
                        }
                    }
                } catch (Exception eException) {
                    // Any failure, for example a bad column index, blanks the label's text and
                    // icon.
                    if (o_JLabel != null) {
                        o_JLabel.setText("");
                        o_JLabel.setIcon(null);
                    }
                }
            }
            return o_Component;
        }
    }

    /**
     * Renders every cell with one reusable panel laid out as a grid. The row's frame bar spans the
     * top row, and below it the model's cell component sits between an optional before arrow and
     * an optional behind arrow.
     */
    public static class DMXCrossTableCellRenderer_DMXDeviceDMXObject extends JPanel implements TableCellRenderer, Serializable {

        /**
         * Arrow icons loaded from the classpath, shown in the first column of rows that continue
         * from or into another bridge interval.
         */
        public static Icon s_IconBefore = new ImageIcon(DMXScene.class.getResource("/IconsPackage/Before.png"));
        public static Icon s_IconBehind = new ImageIcon(DMXScene.class.getResource("/IconsPackage/Behind.png"));
        public static Dimension s_DimensionLabel = new Dimension(20, 20);
        /**
         * Background given to the cell component of any row whose object starts before its
         * previous bridge or ends after its next one.
         */
        public static Color s_ColorHasParentChild = new Color(80, 80, 0);
        /**
         * Unselected cells get a 2-pixel empty border and selected cells a 2-pixel blue line, so
         * the content does not shift when selection changes.
         */
        private static final Border DEFAULT_NO_FOCUS_BORDER = new EmptyBorder(2, 2, 2, 2);
        protected Border m_NoFocusBorder = DEFAULT_NO_FOCUS_BORDER;
        private static final Border SELECTED_BORDER = new LineBorder(Color.BLUE, 2);
        private Color m_UnselectedForeground;
        private Color m_UnselectedBackground;
        private JLabel m_LabelBefore;
        private GridBagConstraints m_GridBagConstraints_Before;
        private JLabel m_LabelBehind;
        private GridBagConstraints m_GridBagConstraints_Behind;
        private DMXCrossTableRow_Label m_DMXCrossTableRow_Label;
        private GridBagConstraints m_GridBagConstraints_Label;
        private DMXCrossTableCellComponent m_DMXCrossTableCellComponent;
        private GridBagConstraints m_GridBagConstraints_Component;

        /**
         * Starts with the no-focus border and a black background. The label and component
         * constraints built in initComponents are reused on every render.
         */
        public DMXCrossTableCellRenderer_DMXDeviceDMXObject() {
            setBorder(getNoFocusBorder());
            setName("Table.cellRenderer");
            initComponents();
            this.setBackground(Color.BLACK);
        }

        /**
         * Only the two arrow labels are added here; the frame bar and the cell component are added
         * on each render using the stored constraints.
         */
        private void initComponents() {
            this.setLayout(new GridBagLayout());

            m_LabelBefore = new JLabel();
            m_LabelBehind = new JLabel();

            // Label is before the normal component.
            m_LabelBefore.setIcon(s_IconBefore);
            m_LabelBefore.setPreferredSize(s_DimensionLabel);
            m_LabelBefore.setMinimumSize(s_DimensionLabel);
            m_GridBagConstraints_Before = new GridBagConstraints();
            m_GridBagConstraints_Before.gridx = 0;
            m_GridBagConstraints_Before.gridy = 1;
            m_GridBagConstraints_Before.fill = GridBagConstraints.NONE;
            this.add(m_LabelBefore, m_GridBagConstraints_Before);
            // The arrows start hidden and are shown only in column 0 of rows with a parent or a
            // child.
            m_LabelBefore.setVisible(false);

            // Label is behind the normal component.
            m_LabelBehind.setIcon(s_IconBehind);
            m_LabelBehind.setPreferredSize(s_DimensionLabel);
            m_LabelBehind.setMinimumSize(s_DimensionLabel);
            m_GridBagConstraints_Behind = new GridBagConstraints();
            m_GridBagConstraints_Behind.gridx = 2;
            m_GridBagConstraints_Behind.gridy = 1;
            m_GridBagConstraints_Behind.fill = GridBagConstraints.NONE;
            this.add(m_LabelBehind, m_GridBagConstraints_Behind);
            m_LabelBehind.setVisible(false);

            // The label is layouted above.
            m_GridBagConstraints_Label = new GridBagConstraints();
            // The frame bar spans the three grid columns of row 0 and stretches horizontally.
            m_GridBagConstraints_Label.gridx = 0;
            m_GridBagConstraints_Label.gridy = 0;
            m_GridBagConstraints_Label.gridwidth = 3;
            m_GridBagConstraints_Label.weightx = 1;
            m_GridBagConstraints_Label.fill = GridBagConstraints.HORIZONTAL;

            // The cell component takes the middle grid column of row 1, between the arrows, and
            // gets all extra width.
            m_GridBagConstraints_Component = new GridBagConstraints();
            m_GridBagConstraints_Component.gridx = 1;
            m_GridBagConstraints_Component.gridy = 1;
            m_GridBagConstraints_Component.weightx = 1;
            m_GridBagConstraints_Component.fill = GridBagConstraints.HORIZONTAL;
        }

        private Border getNoFocusBorder() {
            return m_NoFocusBorder;
        }

        @Override
        public void setForeground(Color c) {
            super.setForeground(c);
            m_UnselectedForeground = c;
        }

        @Override
        public void setBackground(Color c) {
            super.setBackground(c);
            m_UnselectedBackground = c;
        }

        /**
         * After a look-and-feel change the stored colors are reset to null; every render then sets
         * them again from the table.
         */
        @Override
        public void updateUI() {
            super.updateUI();
            setForeground(null);
            setBackground(null);
        }

        /**
         * Builds the panel for one cell. It sets colors and border from the selection state and
         * the arrows from the row's parent and child flags, then swaps in the model's cell
         * component and the row's frame bar.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            Color o_Background;
            Color o_Foreground;
            Border o_Border;
            int intModelColumn = 0;
            int intModelRow = 0;

            o_Background = table.getBackground();
            o_Foreground = table.getForeground();
            o_Border = m_NoFocusBorder;

            // Selected cells get the blue border and the look-and-feel selection colors, using the
            // inactive variants when the table does not have focus.
            if (isSelected) {
                o_Border = SELECTED_BORDER;
                if (table.hasFocus()) {
                    o_Background = UIManager.getColor("Table.selectionBackground");
                    o_Foreground = UIManager.getColor("Table.selectionForeground");
                } else {
                    o_Background = UIManager.getColor("Table.selectionInactiveBackground");
                    o_Foreground = UIManager.getColor("Table.selectionInactiveForeground");
                }
            }

            setBackground(o_Background);
            setForeground(o_Foreground);
            setBorder(o_Border);

            // If the index conversion fails, the panel is returned with only its colors and border
            // set.
            try {
                intModelColumn = table.convertColumnIndexToModel(column);
                intModelRow = table.convertRowIndexToModel(row);
            } catch (Exception ePropertyVetoException) {
                return this;
            }

            DMXCrossTableModel_DMXDeviceDMXObject o_DMXCrossTableModel_DMXDeviceDMXObject;
            o_DMXCrossTableModel_DMXDeviceDMXObject = (DMXCrossTableModel_DMXDeviceDMXObject) table.getModel();
            if (o_DMXCrossTableModel_DMXDeviceDMXObject == null) {
                return this;
            }
            DMXCrossTableCellComponent o_DMXCrossTableCellComponent;
            // No component exists when the row's object is no longer in the model's object list,
            // or when the column is outside that object's component list.
            o_DMXCrossTableCellComponent = o_DMXCrossTableModel_DMXDeviceDMXObject.getCellComponent(intModelRow,intModelColumn);
            if (o_DMXCrossTableCellComponent == null) {
                return this;
            }

            DMXCrossTableRow o_DMXCrossTableRow = (DMXCrossTableRow)o_DMXCrossTableModel_DMXDeviceDMXObject.getElementAt(intModelRow);
            if (o_DMXCrossTableRow == null) {
                return this;
            }

            // Arrows appear only in the object-name column: the before arrow for a row with a
            // parent, the behind arrow for a row with a child.
            if (intModelColumn == 0) {
                if (o_DMXCrossTableRow.getHasParent()) {
                    m_LabelBefore.setVisible(true);
                } else {
                    m_LabelBefore.setVisible(false);
                }
                if (o_DMXCrossTableRow.getHasChild()) {
                    m_LabelBehind.setVisible(true);
                } else {
                    m_LabelBehind.setVisible(false);
                }
            } else {
                m_LabelBefore.setVisible(false);
                m_LabelBehind.setVisible(false);
            }

            // Replace the old component.
            if (m_DMXCrossTableCellComponent != null) {
                // The previous cell's component is removed first, so the panel holds only one.
                // Adding the new component to this panel also takes it away from any other parent.
                this.remove(m_DMXCrossTableCellComponent);
            }
            m_DMXCrossTableCellComponent = o_DMXCrossTableCellComponent;
            if (m_DMXCrossTableCellComponent != null) {
                this.add(m_DMXCrossTableCellComponent,m_GridBagConstraints_Component);
                this.setToolTipText(m_DMXCrossTableCellComponent.getToolTipText());
            }

            if (m_DMXCrossTableRow_Label != null) {
                this.remove(m_DMXCrossTableRow_Label);
            }
            // Scene bridge rows and closed rows return no label, so they render without a frame
            // bar.
            m_DMXCrossTableRow_Label = o_DMXCrossTableRow.getDMXCrossTableRow_Label();
            if (m_DMXCrossTableRow_Label != null){
                this.add(m_DMXCrossTableRow_Label, m_GridBagConstraints_Label);
            }

            if (o_DMXCrossTableCellComponent == null) {
                return this;
            }

            // The component takes the same colors and border as the panel, so the selection shows
            // on it.
            o_DMXCrossTableCellComponent.setForeground(o_Foreground);
            o_DMXCrossTableCellComponent.setBackground(o_Background);
            o_DMXCrossTableCellComponent.setBorder(o_Border);

            // Rows split across bridges get the olive color instead, even when selected.
            if (o_DMXCrossTableRow.getHasParent() || o_DMXCrossTableRow.getHasChild()) {
                o_DMXCrossTableCellComponent.setBackground(s_ColorHasParentChild);
            }
            return this;
        }
    }

    /**
     * One cell's content for one object and one column. It shows a text label for the name columns
     * and for scene bridges, or a row of display labels for a device's controls in the object's
     * scene when that device's dimmer is on there. It recalculates itself on device, object and
     * scene events.
     */
    public static class DMXCrossTableCellComponent extends JPanel implements PropertyChangeListener,LiveShowObjectListener {

        /**
         * Bridge name backgrounds: dark red for the main bridge, gray for the others.
         */
        public static Color s_ColorMainSceneBridge = new Color(180,0,0);
        public static Color s_ColorSceneBridge = Color.GRAY;
        public static Dimension s_DisplayLabelDimension = new Dimension(20,20);
        /**
         * Number of controls per row in the cell tooltip's table; a device with more controls gets
         * several header-and-value row groups.
         */
        public static int s_LabelToolTipPerRow = 10;
        /**
         * Colors of the two 10-pixel flags. The border is always drawn, but the fill appears only
         * when the flag label is opaque.
         */
        public static Color s_ColorStopAtStart = new Color(200, 0 ,0);
        public static Color s_ColorActive = new Color(0,150,0);
        public static Border s_BorderStopAtStart = new LineBorder(s_ColorStopAtStart, 1);
        public static Border s_BorderActive = new LineBorder(s_ColorActive, 1);
        /**
         * Yellow border on the name label, marking the scene bridge the cursor is on.
         */
        public static Border s_BorderPlaying = new LineBorder(Color.YELLOW, 2);

        private JLabel m_LabelText;
        private JLabel m_LabelSceneBridgeStopAtStart;
        private JLabel m_LabelSceneBridgeActive;
        private JPanel m_JPanelDisplayLabels;
        private GridBagConstraints m_GridBagConstraints;
        private ArrayList<DMXControlDisplayLabel> m_DisplayLabels;
        /**
         * Preferred and minimum size of the cell, changed in place by calculateDisplayLabels;
         * getDimension hands out this same object.
         */
        private Dimension m_Dimension ;
        /**
         * For cells without a device, 0 shows the object name and any other value shows the scene
         * name.
         */
        private int m_ColumnIndex;
        private LiveShowObject m_DMXObject;
        private DMXDevice m_DMXDevice;
        private boolean m_IsDimmerOn;
        /**
         * Width computed by the last calculation, at least 80 once calculated; the model uses it
         * as the column's maximum width.
         */
        private int m_MaxWidth;
        /**
         * Once set, calculateDisplayLabels does nothing, so events that arrive during or after
         * close() do not rebuild labels.
         */
        private boolean m_Closing;


        /**
         * Guards m_DisplayLabels while labels are added, removed or closed.
         */
        private final Object m_SyncObject = new Object();

        /**
         * Only sets a 12-point plain font. The labels, lists and dimension stay null, so methods
         * that use them need the three-argument constructor.
         */
        public DMXCrossTableCellComponent() {
            super();
            super.setFont(new Font(this.getFont().getFamily(), Font.PLAIN, 12));
        }

        /**
         * Fields are set before calculateDisplayLabels, which reads them, and listeners are added
         * after it, so the first layout is done before any event can start another.
         */
        public DMXCrossTableCellComponent(int p_ColumnIndex, LiveShowObject p_DMXObject, DMXDevice p_DMXDevice) {
            initMembers();
            initComponents();
            this.setOpaque(true);

            m_ColumnIndex = p_ColumnIndex;
            m_DMXDevice = p_DMXDevice;
            m_DMXObject = p_DMXObject;
            calculateDisplayLabels();

            // A cell without a device listens only to its object and, for a scene object, to the
            // scene it holds at construction.
            if (m_DMXDevice != null) {
                m_DMXDevice.addPropertyChangeListener(this);
            }
            if (m_DMXObject != null) {
                m_DMXObject.addLiveShowObjectListener(this);
                if (m_DMXObject instanceof LiveShowDMXObject) {
                    LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)m_DMXObject;
                    DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                    if (o_DMXScene != null) {
                        o_DMXScene.addPropertyChangeListener(this);
                    }
                } else if (m_DMXObject instanceof LiveShowDMXSceneBridge) {
                }
            }
        }

        private void initMembers() {
            m_DisplayLabels = new ArrayList<DMXControlDisplayLabel>();
            // Default size is 80 wide and one display label high.
            m_Dimension = new Dimension(80,s_DisplayLabelDimension.height);
            m_IsDimmerOn = false;
            m_MaxWidth = 1;
            m_Closing = false;
        }

        /**
         * Lays out one row: the stop-at-start flag, the active flag, then the name label and the
         * display-label panel sharing grid column 2. calculateDisplayLabels shows only one of
         * those two at a time.
         */
        private void initComponents() {
            this.setBackground(Color.BLACK);
            this.setForeground(Color.WHITE);
            this.setOpaque(true);
            this.setLayout(new GridBagLayout());

            Dimension o_DimensionFlag = new Dimension(10,10);
            GridBagConstraints o_GridBagConstraints;

            // Label for staying at start.
            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.NONE;
            m_LabelSceneBridgeStopAtStart = new JLabel();
            m_LabelSceneBridgeStopAtStart.setMinimumSize(o_DimensionFlag);
            m_LabelSceneBridgeStopAtStart.setMaximumSize(o_DimensionFlag);
            m_LabelSceneBridgeStopAtStart.setPreferredSize(o_DimensionFlag);
            // JLabel is not opaque by default, so the flag shows only its border until
            // calculateDisplayLabels makes it opaque to fill it.
            m_LabelSceneBridgeStopAtStart.setBorder(s_BorderStopAtStart);
            m_LabelSceneBridgeStopAtStart.setBackground(s_ColorStopAtStart);
            this.add(m_LabelSceneBridgeStopAtStart,o_GridBagConstraints);

            // Label for active.
            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 1;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.NONE;
            o_GridBagConstraints.insets = new Insets(0,0,0,3);
            m_LabelSceneBridgeActive = new JLabel();
            m_LabelSceneBridgeActive.setMinimumSize(o_DimensionFlag);
            m_LabelSceneBridgeActive.setMaximumSize(o_DimensionFlag);
            m_LabelSceneBridgeActive.setPreferredSize(o_DimensionFlag);
            m_LabelSceneBridgeActive.setBorder(s_BorderActive);
            m_LabelSceneBridgeActive.setBackground(s_ColorActive);
            this.add(m_LabelSceneBridgeActive,o_GridBagConstraints);

            // Label for name.
            m_GridBagConstraints = new GridBagConstraints();
            m_GridBagConstraints.gridx = 2;
            m_GridBagConstraints.gridy = 0;
            m_GridBagConstraints.weightx = 1;
            m_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_LabelText = new JLabel();
            m_LabelText.setFont(super.getFont());
            this.add(m_LabelText, m_GridBagConstraints);
            m_LabelText.setVisible(false);

            // Panel for the display labels, shares the cell of the name label.
            m_JPanelDisplayLabels = new JPanel();
            m_JPanelDisplayLabels.setLayout(new GridBagLayout());
            // Reusing m_GridBagConstraints is allowed because GridBagLayout copies the constraints
            // when a component is added.
            this.add(m_JPanelDisplayLabels, m_GridBagConstraints);
            this.setVisible(true);
        }

        /**
         * Marks the component closed, removes its listeners from the device, the object and the
         * object's current scene, and closes every display label from last to first. The labels
         * stay in the list and in the panel.
         */
        public void close() {
            m_Closing = true;
            if (m_DMXDevice != null) {
                m_DMXDevice.removePropertyChangeListener(this);
            }
            if (m_DMXObject != null) {
                m_DMXObject.removeLiveShowObjectListener(this);
                if (m_DMXObject instanceof LiveShowDMXObject) {
                    LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject) m_DMXObject;
                    
                    DMXScene o_DMXScene = null;
                    if (o_LiveShowDMXObject == null)
                        o_DMXScene = null;
                    else
                        o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                    
                    if (o_DMXScene != null) {
                        o_DMXScene.removePropertyChangeListener(this);
                    }
                }
            }

            synchronized (m_SyncObject) {
                for (int intLabel = m_DisplayLabels.size() - 1; intLabel >= 0; intLabel--) {
                    DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DisplayLabels.get(intLabel);
                    o_DMXControlDisplayLabel.setVisible(false);
                    o_DMXControlDisplayLabel.close();
                }
            }
        }

        @Override
        public void setForeground(Color p_Color) {
            super.setForeground(p_Color);
            // The JPanel constructor can reach these setters through its look-and-feel setup
            // before the panel field exists, hence the null check.
            if (m_JPanelDisplayLabels != null) {
                m_JPanelDisplayLabels.setForeground(p_Color);
            }
        }

        @Override
        public void setBackground(Color p_Color) {
            super.setBackground(p_Color);
            if (m_JPanelDisplayLabels != null) {
                m_JPanelDisplayLabels.setBackground(p_Color);
            }
        }

        public JLabel getJLabelText()
        {
            return m_LabelText;
        }

        public JPanel getJPanelDisplayLabels() {
            return m_JPanelDisplayLabels;
        }

        /**
         * The same constraints object places both the name label and the display-label panel.
         */
        public GridBagConstraints getGridBagConstraints() {
            return m_GridBagConstraints;
        }

        /**
         * Called by the model's refreshSceneBridgePlaying for every cell of the old and the new
         * playing bridge.
         */
        public void setPlaying(boolean p_Playing) {
            if (p_Playing) {
                m_LabelText.setBorder(s_BorderPlaying);
            } else {
                m_LabelText.setBorder(null);
            }
        }

        /**
         * Chooses the label list for a control dimension: none for zero lists, the only list when
         * there is one, and otherwise the first list with a condition whose remote control value
         * in the object's scene lies in its start-to-end range, ends included. For example, a
         * range of 0.0 to 0.5 matches a value of exactly 0.5. Bridges, and cells without an object
         * or device, get null.
         */
        public ControlLabelModel.ControlLabelList findControlLabelList(ControlObject.ControlDimension p_ControlDimension) {
            if (p_ControlDimension == null) {
                return null;
            }
            if (m_DMXObject == null || m_DMXDevice == null) {
                return null;
            }
            if (m_DMXObject instanceof LiveShowDMXSceneBridge) {
                return null;
            }

            // Non-bridge objects are assumed to be LiveShowDMXObject, as elsewhere in this class.
            LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)m_DMXObject;

            ControlLabelModel o_ControlLabelModel = p_ControlDimension.getControlLabelModel();
            if (o_ControlLabelModel == null) {
                return null;
            }

            int intListCount = o_ControlLabelModel.getControlLabelListSize();
            switch (intListCount) {
                case 0:
                    return null;
                case 1:
                    return o_ControlLabelModel.getControlLabelList(0);
                default:
                    ControlLabelModel.ControlLabelList o_ControlLabelList;
                    ControlLabelModel.LabelListCondition o_LabelListCondition;
                    for (int intList =0; intList< intListCount;intList++) {
                        o_ControlLabelList = o_ControlLabelModel.getControlLabelList(intList);
                        if (o_ControlLabelList == null) {
                            continue;
                        }
                        for (int intCondition = 0; intCondition < o_ControlLabelList.getLabelListConditionSize(); intCondition++) {
                            o_LabelListCondition = o_ControlLabelList.getLabelListCondition(intCondition);
                            if (o_LabelListCondition == null) {
                                continue;
                            }
                            // Get the remote control.
                            DMXControlComponent o_DMXControlComponent_Remote = m_DMXDevice.getDMXControlComponentByID(o_LabelListCondition.getRemoteID());
                            // The remote control is looked up by its id on this cell's device;
                            // conditions naming an id the device lacks are skipped.
                            if (o_DMXControlComponent_Remote == null) {
                                continue;
                            }
                            // Get the control index and dimension index of remote control
                            int intControlIndex_Remote = o_LabelListCondition.getRemoteControlIndex();
                            int intDimensionIndex_Remote = o_LabelListCondition.getRemoteDimensionIndex();
                            // Check against the value.
                            DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                            if (o_DMXScene == null) {
                                continue;
                            }
                            // The remote value is read from the object's scene for this device,
                            // the remote control's type and the condition's control and dimension
                            // indices.
                            double doubleValueRemote = o_DMXScene.getValue(m_DMXDevice,
                                    o_DMXControlComponent_Remote.getDMXControlType(),
                                    intControlIndex_Remote,
                                    intDimensionIndex_Remote);
                            // Check against the start and end value.
                            if (doubleValueRemote >= o_LabelListCondition.getRemoteValueStart()
                                    && doubleValueRemote <= o_LabelListCondition.getRemoteValueEnd()) {
                                return o_ControlLabelList;
                            }
                        }
                    }
                    // No condition of any list matched.
                    return null;
            }
        }

        /**
         * Appends p_Count labels, each placed to the right of the last.
         */
        private void addDisplayLabels(int p_Count) {
            for (int intLabel = 0; intLabel < p_Count; intLabel++) {
                addDisplayLabel();
            }
        }

        /**
         * Hides and closes the label, then detaches it from both the panel and the list under the
         * lock.
         */
        private void removeDisplayLabel(DMXControlDisplayLabel p_DMXControlDisplayLabel) {
            if (p_DMXControlDisplayLabel == null) {
                return;
            }
            synchronized (m_SyncObject) {
                p_DMXControlDisplayLabel.setVisible(false);
                p_DMXControlDisplayLabel.close();
                m_JPanelDisplayLabels.remove(p_DMXControlDisplayLabel);
                m_DisplayLabels.remove(p_DMXControlDisplayLabel);
            }
        }

        /**
         * Creates a 20-pixel square label with a 10.1-point font and appends it to the list and
         * the panel.
         */
        private void addDisplayLabel() {
            GridBagConstraints o_GridBagConstraints;

            synchronized (m_SyncObject) {
                DMXControlDisplayLabel o_DMXControlDisplayLabel = new DMXControlDisplayLabel();
                o_DMXControlDisplayLabel.setMaximumSize(s_DisplayLabelDimension);
                o_DMXControlDisplayLabel.setMinimumSize(s_DisplayLabelDimension);
                o_DMXControlDisplayLabel.setPreferredSize(s_DisplayLabelDimension);
                Font o_Font = o_DMXControlDisplayLabel.getFont();
                Font o_FontNew = o_Font.deriveFont((float) 10.1);
                o_DMXControlDisplayLabel.setFont(o_FontNew);
                m_DisplayLabels.add(o_DMXControlDisplayLabel);
                // Add the new Display Label to the scene column(control component header column)
                o_GridBagConstraints = new GridBagConstraints();
                // gridx is the list size after adding, so the first label sits at gridx 1, the
                // fourth at gridx 4, and gridx 0 stays empty.
                o_GridBagConstraints.gridx = m_DisplayLabels.size();

                o_GridBagConstraints.gridy = 0;
                o_GridBagConstraints.weightx = 0;
                o_GridBagConstraints.fill = GridBagConstraints.NONE;
                m_JPanelDisplayLabels.add(o_DMXControlDisplayLabel, o_GridBagConstraints);
                o_DMXControlDisplayLabel.setVisible(true);
            }
        }

        /**
         * Recalculates what the cell shows, its size and its tooltip. Cells without a device, or
         * with a non-scene object, show text only, and a null object shows only the name label
         * with no tooltip. A scene object with a device gets one display label per device control,
         * visible only while the device's dimmer is on in the scene.
         */
        private void calculateDisplayLabels() {
            if (m_Closing) {
                return;
            }
            int intMinWidth,intMinHeight;
            // State is reset on every call, so m_MaxWidth ends up equal to this call's width. Cell
            // height is one display label plus 4, which is 24 pixels.
            m_IsDimmerOn = false;
            m_MaxWidth = 1;
            intMinHeight = s_DisplayLabelDimension.height + 4;

            // The flags are hidden for every cell except scene bridges, which show them again
            // below.
            m_LabelSceneBridgeActive.setVisible(false);
            m_LabelSceneBridgeStopAtStart.setVisible(false);

            DMXControlComponent o_DMXControlComponent;
            synchronized (m_SyncObject) {
                // Text-only path: no device, no object, or a bridge object.
                if (m_DMXObject == null || m_DMXDevice == null || !(m_DMXObject instanceof LiveShowDMXObject)) {
                    // Removing the Scene In Device Display Label
                    int intLabel = 0;
                    // Walks backwards because removeDisplayLabel removes from the list, so indices
                    // below the current one stay valid.
                    for (intLabel = m_DisplayLabels.size() - 1; intLabel >= 0; intLabel--) {
                        DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DisplayLabels.get(intLabel);
                        removeDisplayLabel(o_DMXControlDisplayLabel);
                    }
                    m_JPanelDisplayLabels.setVisible(false);
                    if (m_DMXObject != null) {
                        if (m_DMXObject instanceof LiveShowDMXSceneBridge) {
                            LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)m_DMXObject;

                            for (intLabel = m_DisplayLabels.size() - 1; intLabel >= 0; intLabel--) {
                                DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DisplayLabels.get(intLabel);
                                removeDisplayLabel(o_DMXControlDisplayLabel);
                            }
                            // Bridge text is centered on an opaque background: dark red for the
                            // main bridge, gray otherwise.
                            if (o_LiveShowDMXSceneBridge.getIsMainBridge()) {
                                m_LabelText.setBackground(s_ColorMainSceneBridge);
                            } else {
                                m_LabelText.setBackground(s_ColorSceneBridge);
                            }
                            m_LabelText.setForeground(Color.WHITE);
                            m_LabelText.setHorizontalAlignment(SwingConstants.CENTER);
                            m_LabelText.setOpaque(true);
                            m_LabelText.setText(o_LiveShowDMXSceneBridge.getName());
                            m_LabelText.setVisible(true);

                            // Each flag is filled when its property is true and only outlined when
                            // it is false.
                            if (o_LiveShowDMXSceneBridge.getStopAtStart()) {
                                m_LabelSceneBridgeStopAtStart.setOpaque(true);
                            } else {
                                m_LabelSceneBridgeStopAtStart.setOpaque(false);
                            }

                            if (o_LiveShowDMXSceneBridge.getActive()) {
                                m_LabelSceneBridgeActive.setOpaque(true);
                            } else {
                                m_LabelSceneBridgeActive.setOpaque(false);
                            }

                            m_LabelSceneBridgeStopAtStart.setVisible(true);
                            m_LabelSceneBridgeActive.setVisible(true);

                        } else {
                            LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)m_DMXObject;

                            // If the object label is displayed in the first column
                            if (m_ColumnIndex == 0) {
                                m_LabelText.setText(m_DMXObject.getName());
                                if (m_LabelText.getIcon() != null) {
                                    m_LabelText.setIcon(null);
                                }
                                // If the "DMXScene name" is displayed in the second column
                            } else {
                                DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                                if (o_DMXScene != null) {
                                    m_LabelText.setText(o_DMXScene.getName());
                                    if (m_LabelText.getIcon() != DMXScene.s_Icon) {
                                        m_LabelText.setIcon(DMXScene.s_Icon);
                                    }
                                }
                            }
                            m_LabelText.setVisible(true);
                            m_LabelText.setForeground(Color.WHITE);
                            m_LabelText.setHorizontalAlignment(SwingConstants.LEADING);
                            m_LabelText.setOpaque(false);
                        }

                        // Width is the text width plus 30, with a minimum of 80. For example, text
                        // 70 pixels wide gives 100, while text 30 pixels wide gives 60, which is
                        // raised to 80.
                        intMinWidth = 1;
                        if (m_LabelText.getFont() != null &&
                            m_LabelText.getText() != null) {
                            int intLabelWidth = m_LabelText.getFontMetrics(m_LabelText.getFont()).stringWidth(m_LabelText.getText());
                            intMinWidth = intLabelWidth + 30;
                        }
                        if (intMinWidth < 80) {
                            intMinWidth = 80;
                        }
                        m_Dimension.setSize(intMinWidth, intMinHeight);
                        if (intMinWidth > m_MaxWidth) {
                            m_MaxWidth = intMinWidth;
                        }
                        this.setMinimumSize(m_Dimension);
                        this.setPreferredSize(m_Dimension);
                        // The tooltip is the object's own, for bridges and name cells alike.
                        this.setToolTipText(m_DMXObject.getToolTipText());
                    } else {
                        // Reached only with a null object: the label is shown, the panel hidden,
                        // and no tooltip set.
                        m_JPanelDisplayLabels.setVisible(false);
                        m_LabelText.setVisible(true);
                        this.setToolTipText(null);
                    }
                    return;
                }

                if (m_DMXObject instanceof LiveShowDMXObject) {
                    LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)m_DMXObject;

                    DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                    // An object without a scene closes this component, which removes its listeners
                    // and sets m_Closing, so it is never recalculated again.
                    if (o_DMXScene == null) {
                        this.close();
                        return;
                    }

                    // Add DisplayLabels if more are needed.
                    if (m_DisplayLabels.size() < m_DMXDevice.getDMXControlComponentCount()) {
                        // The label count follows the device's control count. With 5 controls, 3
                        // labels gain 2 more, and 7 labels lose those at indices 6 and 5.
                        addDisplayLabels(m_DMXDevice.getDMXControlComponentCount() - m_DisplayLabels.size());
                    }
                    // Remove the DisplayLabels if there are more as needed.
                    if (m_DisplayLabels.size() > m_DMXDevice.getDMXControlComponentCount()) {
                        for (int intLabel = m_DisplayLabels.size() - 1; intLabel >= m_DMXDevice.getDMXControlComponentCount(); intLabel--) {
                            DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DisplayLabels.get(intLabel);
                            removeDisplayLabel(o_DMXControlDisplayLabel);
                        }
                    }
                    // Render the tooltip.
                    StringBuilder stringBuffer;

                    // The tooltip is HTML: the object name, the scene and device names, then a
                    // table of control names, deactivated markers and values.
                    stringBuffer = new StringBuilder();
                    stringBuffer.append("<html>");
                    stringBuffer.append("<b>");
                    stringBuffer.append(m_DMXObject.getName());
                    stringBuffer.append("</b>");
                    stringBuffer.append("<br>");
                    stringBuffer.append(DMXScene.DEFAULT_DMXSCENENAME);
                    stringBuffer.append(": ");
                    stringBuffer.append("<b>");
                    stringBuffer.append(o_DMXScene.getName());
                    stringBuffer.append("</b>");
                    stringBuffer.append("<br>");
                    stringBuffer.append(DMXDevice.DEFAULT_DMXDEVICENAME);
                    stringBuffer.append(": ");
                    stringBuffer.append("<b>");
                    stringBuffer.append(m_DMXDevice.getName());
                    stringBuffer.append("</b>");
                    stringBuffer.append("<br>");
                    stringBuffer.append("<table>");
                    stringBuffer.append("<tr>");

                    // The label is emptied and shown only when the dimmer is off, which keeps the
                    // cell blank at its computed size.
                    if (m_LabelText.getIcon() != null) {
                        m_LabelText.setIcon(null);
                    }
                    m_LabelText.setHorizontalAlignment(SwingConstants.CENTER);
                    m_LabelText.setForeground(Color.BLACK);
                    m_LabelText.setOpaque(false);
                    m_LabelText.setText("");

                    // Render the control which displays the scene/device data.
                    m_IsDimmerOn = o_DMXScene.isDimmerOn(m_DMXDevice);
                    int intDMXControlComponentCount = m_DMXDevice.getDMXControlComponentCount();
                    // Width fits one 20-pixel label per control plus 14, with a minimum of 80. For
                    // example, 6 controls give 134, while 3 controls give 74, which is raised to
                    // 80.
                    intMinWidth = s_DisplayLabelDimension.width* intDMXControlComponentCount + 14;
                    if (intMinWidth < 80) {
                        intMinWidth = 80;
                    }
                    m_Dimension.setSize(intMinWidth,intMinHeight);
                    if (intMinWidth > m_MaxWidth) {
                        m_MaxWidth = intMinWidth;
                    }
                    // Display labels appear only when the device's dimmer is on in the scene; the
                    // size is the same in both branches.
                    if (!m_IsDimmerOn) {
                        m_LabelText.setVisible(true);
                        m_JPanelDisplayLabels.setVisible(false);
                        this.setMinimumSize(m_Dimension);
                        this.setPreferredSize(m_Dimension);
                    } else {
                        m_LabelText.setVisible(false);
                        m_JPanelDisplayLabels.setVisible(true);
                        this.setMinimumSize(m_Dimension);
                        this.setPreferredSize(m_Dimension);
                    }

                    int intLabel;
                    int intLabelActivated = 0;
                    int intLabel_Value;
                    int intLabelStart = 0;
                    int intLabelToolTipMax = s_LabelToolTipPerRow;
                    // Processes controls in groups of s_LabelToolTipPerRow; the inner loop
                    // advances intLabel. For example, 23 controls run as groups 0 to 9, 10 to 19
                    // and 20 to 22, each producing a header row, a deactivated row and value rows.
                    for (intLabel = 0; intLabel < intDMXControlComponentCount;) {
                        // Binds each label to its control and lets the control draw itself for
                        // this device and scene, then adds the control's name as a header cell.
                        for (; intLabel < intLabelToolTipMax && intLabel < intDMXControlComponentCount; intLabel++) {
                            DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DisplayLabels.get(intLabel);
                            if (o_DMXControlDisplayLabel == null) {
                                continue;
                            }
                            o_DMXControlComponent = m_DMXDevice.getDMXControlComponent(intLabel);
                            if (o_DMXControlComponent == null) {
                                continue;
                            }
                            o_DMXControlDisplayLabel.setDMXControlComponent(o_DMXControlComponent);
                            o_DMXControlComponent.refreshBorder(o_DMXControlDisplayLabel);
                            o_DMXControlComponent.refreshDisplay_Foreign(o_DMXControlDisplayLabel, m_DMXDevice, o_DMXScene);

                            // Check for deactivated tracks
                            DMXFadeDescription o_DMXFadeDescription = o_LiveShowDMXObject.getDMXFadeDescription();
                            // The deactivated state is set only when the fade description has an
                            // entry for this device and control type; otherwise the label keeps
                            // its previous state.
                            if (o_DMXFadeDescription != null) {
                                DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription;
                                o_DMXControlTypeFadeDescription = o_DMXFadeDescription.getDMXControlTypeFadeDescription(m_DMXDevice.getID(),o_DMXControlComponent.getDMXControlType().getID());
                                if (o_DMXControlTypeFadeDescription != null) {
                                    if (o_DMXControlTypeFadeDescription.getDisabled()) {
                                        o_DMXControlDisplayLabel.setDeactivated(true);
                                    } else {
                                        o_DMXControlDisplayLabel.setDeactivated(false);
                                    }
                                }
                            }

                            stringBuffer.append("<td><b>");
                            stringBuffer.append(o_DMXControlComponent.getName());
                            stringBuffer.append("</b></td>");
                            o_DMXControlDisplayLabel.setVisible(true);
                        }
                        stringBuffer.append("</tr>");
                        stringBuffer.append("<tr>");
                        // intLabelActivated is not reset between groups, so it covers the same
                        // controls as the header row just built.
                        for (; intLabelActivated < intLabelToolTipMax && intLabelActivated < intDMXControlComponentCount; intLabelActivated++) {
                            DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DisplayLabels.get(intLabelActivated);
                            if (o_DMXControlDisplayLabel != null) {
                                stringBuffer.append("<td><b>");
                                if (o_DMXControlDisplayLabel.getDeactivated()) {
                                    stringBuffer.append(LiveShowDMXCrossTable_DMXDeviceDMXObject.STRING_DEACTIVATED);
                                }
                                stringBuffer.append("</b></td>");
                            }
                        }
                        stringBuffer.append("</tr>");

                        // The limit for the next group moves on by 10, while the value rows below
                        // use the range from intLabelStart to intLabel instead.
                        intLabelToolTipMax += s_LabelToolTipPerRow;

                        // intMaxValues starts at 1 and grows while the first value row scans the
                        // labels, and the loop test reads the new value. So labels with 1, 3 and 2
                        // values give three value rows, with empty cells where a label has no
                        // value at that index.
                        int intMaxValues = 1;
                        for (int intActualValue = 0; intActualValue < intMaxValues; intActualValue++) {
                            stringBuffer.append("<tr>");
                            for (intLabel_Value = intLabelStart; intLabel_Value < intLabel &&
                                    intLabel_Value < intDMXControlComponentCount &&
                                    intLabel_Value >= 0 &&
                                    intLabel_Value < m_DisplayLabels.size(); intLabel_Value++) {
                                DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DisplayLabels.get(intLabel_Value);
                                if (o_DMXControlDisplayLabel == null) {
                                    continue;
                                }
                                if (o_DMXControlDisplayLabel.getValuesCount() > intMaxValues) {
                                    intMaxValues = o_DMXControlDisplayLabel.getValuesCount();
                                }

                                stringBuffer.append("<td>");
                                if (intActualValue < o_DMXControlDisplayLabel.getValuesCount()) {
                                    stringBuffer.append(o_DMXControlDisplayLabel.getControlName(intActualValue));
                                    stringBuffer.append(": ");
                                    stringBuffer.append(o_DMXControlDisplayLabel.getValueString(intActualValue));
                                }
                                stringBuffer.append("</td>");
                            }
                            stringBuffer.append("</tr>");
                        }
                        intLabelStart = intLabel;
                        // When more controls follow, an empty spacer row is added, then the
                        // opening tag of the next group's header row, whose cells come in the next
                        // pass.
                        if (intLabel < intDMXControlComponentCount) {
                            stringBuffer.append("<tr>");
                            stringBuffer.append("</tr>");
                            stringBuffer.append("<tr>");
                        }
                    }
                    stringBuffer.append("</table>");
                    stringBuffer.append("</html>");
                    this.setToolTipText(stringBuffer.toString());
                }
            }
        }

        /**
         * True only after a calculation for a scene object whose scene has this device's dimmer
         * on.
         */
        public boolean getIsDimmerOn() {
            return m_IsDimmerOn;
        }

        /**
         * Returns the shared dimension object itself, so a caller changing it changes this cell's
         * size record.
         */
        public Dimension getDimension() {
            return m_Dimension;
        }

        public int getMaxWidth() {
            return m_MaxWidth;
        }

        /**
         * Height of the shared dimension: 24 after a calculation, 20 before one.
         */
        public int getMinHeight() {
            return m_Dimension.height;
        }

        /**
         * Any scene event except the scene's closing triggers a recalculation. Device events do
         * too, except a device type change that leaves the type null.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getSource() instanceof DMXScene) {
                DMXScene o_DMXScene = (DMXScene) evt.getSource();
                if ("liveShowObject_SourceClose".equals(evt.getPropertyName())) {
                    return;
                }
                calculateDisplayLabels();
            } else if (evt.getSource() instanceof DMXDevice) {
                if ("dmxdeviceDMXDeviceType".equals(evt.getPropertyName())) {
                    DMXDevice o_DMXDevice = (DMXDevice) evt.getSource();
                    if (o_DMXDevice.getDMXDeviceType() == null) {
                        return;
                    }
                }
                calculateDisplayLabels();
            }
        }

        /**
         * Any parameter change of the object, such as a rename, recalculates the cell.
         */
        @Override
        public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription) {
            calculateDisplayLabels();
        }

        @Override
        public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume) {
            
        }

        @Override
        public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription) {
            
        }

        @Override
        public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface) {
            if (p_LiveShowObjectInterface == m_DMXObject) {
                
            }
        }

        @Override
        public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added) {
            
        }
    }

    /**
     * A thin bar drawn above each object row. A filled span shows where the object lies between
     * its previous and next scene bridge, and outlines at the ends show how long those bridges
     * are.
     */
    public static class DMXCrossTableRow_Label extends JComponent {

        /**
         * The bar height of 6 is added to the model's row height in refreshTable.
         */
        public static Dimension s_Size = new Dimension(80, 6);
        /**
         * Translucent colors with alpha 200, so the table background shows slightly through the
         * fills.
         */
        public static Color s_ColorMainSceneBridge = new Color(255, 0, 0, 200);
        public static Color s_ColorSceneBridge = new Color(100, 100, 100, 200);
        public static Color s_ColorSceneBridge_Rectangle = Color.LIGHT_GRAY;
        public static Color s_ColorObjectFill = new Color(150, 150, 0, 200);
        
        private DMXCrossTableRow m_DMXCrossTableRow;
        /**
         * Fractions of the bar width, computed by calculate; equal start and end values draw
         * nothing.
         */
        private double m_StartObject;
        private double m_EndObject;
        private double m_EndSceneBridgePrevious;
        private double m_StartSceneBridgeNext;
        
        public DMXCrossTableRow_Label(DMXCrossTableRow p_DMXCrossTableRow) {
            m_DMXCrossTableRow = p_DMXCrossTableRow;
            m_StartObject = 0;
            m_EndObject = 0;
            this.setMinimumSize(s_Size);
            this.setMaximumSize(s_Size);
            this.setPreferredSize(s_Size);
            this.setOpaque(true);
            this.setVisible(true);
            calculate();
        }
        
        /**
         * Rebinds the bar when a pooled row is reused or closed; a null row clears it.
         */
        public void setDMXCrossTableRow(DMXCrossTableRow p_DMXCrossTableRow) {
            m_DMXCrossTableRow = p_DMXCrossTableRow;
            m_StartObject = 0;
            m_EndObject = 0;
            this.setMinimumSize(s_Size);
            this.setMaximumSize(s_Size);
            this.setPreferredSize(s_Size);
            this.setOpaque(true);
            this.setVisible(true);
            calculate();
        }

        /**
         * Maps frames to bar fractions. The span runs from the previous bridge's start (or frame
         * 0) to the next bridge's end (or the VIP's end), and the object is clipped to it. For
         * example, with a previous bridge starting at 100 with length 20, a next bridge ending at
         * 500 with length 50, and an object from 150 to 600: the span is 400, the object becomes
         * 150 to 500 and maps to 0.125 and 1.0, the previous bridge ends at 0.05, and the next
         * bridge starts at 0.875.
         */
        public void calculate() {
            // Reads the VIP held by LiveShowDMXSystem, not the one bound to the table's model.
            LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
            if (m_DMXCrossTableRow == null) {
                m_StartObject = 0;
                m_EndObject = 0;
                this.repaint();
                return;
            }
            LiveShowObject o_LiveShowObject = m_DMXCrossTableRow.getLiveShowObject();
            // Without an object or a VIP the fractions are made equal, so nothing is drawn.
            if (o_LiveShowObject == null ||
                o_LiveShowDMXVIP == null) {
                m_StartObject = 0;
                m_EndObject = 0;
                this.repaint();
                return;
            }
            
            long longStartFrame = 0;
            long longEndFrame;
            long longFrameLengthPrevious = 0;
            long longFrameLengthNext = 0;

            // Get the start
            if (m_DMXCrossTableRow.getLiveShowSceneBridge_Previous() != null) {
                longStartFrame = m_DMXCrossTableRow.getLiveShowSceneBridge_Previous().getFrameStart();
                longFrameLengthPrevious = m_DMXCrossTableRow.getLiveShowSceneBridge_Previous().getFrameLength();
            }
            // Get the end
            if (o_LiveShowDMXVIP != null) {
                longEndFrame = o_LiveShowDMXVIP.getFrameEnd();
            } else {
                longEndFrame = 1;
            }
            
            if (m_DMXCrossTableRow.getLiveShowSceneBridge_Next() != null) {
                longEndFrame = m_DMXCrossTableRow.getLiveShowSceneBridge_Next().getFrameEnd();
                longFrameLengthNext = m_DMXCrossTableRow.getLiveShowSceneBridge_Next().getFrameLength();
            }
            // Get the object borders.
            long longFrameLength_BetweenSceneBridges = longEndFrame - longStartFrame;
            long longObjectFrameStart = o_LiveShowObject.getFrameStart();
            long longObjectFrameEnd = o_LiveShowObject.getFrameEnd();
            
            if (longObjectFrameStart < longStartFrame) {
                longObjectFrameStart = longStartFrame;
            }
            if (longObjectFrameEnd > longEndFrame) {
                longObjectFrameEnd = longEndFrame;
            }

            // A zero span would divide by zero, so the object fills the whole bar instead.
            if (longFrameLength_BetweenSceneBridges == 0) {
                m_StartObject = 0;
                m_EndObject = 1;
                m_EndSceneBridgePrevious = 0;
                m_StartSceneBridgeNext = 1;
            } else {
                m_StartObject = (double)(longObjectFrameStart - longStartFrame) / (double) longFrameLength_BetweenSceneBridges;
                m_EndObject = (double)(longObjectFrameEnd - longStartFrame)/ (double) longFrameLength_BetweenSceneBridges;

                m_EndSceneBridgePrevious = (double)longFrameLengthPrevious/ (double) longFrameLength_BetweenSceneBridges;
                m_StartSceneBridgeNext = 1.0 - (double)longFrameLengthNext/ (double) longFrameLength_BetweenSceneBridges;
            }
        }
        
        @Override
        public void paintComponent(Graphics p_Graphics) {
            super.paintComponent(p_Graphics);
            Rectangle o_Bounds = this.getBounds();
            
            // Unbound rows have equal fractions and leave the bar empty.
            if (m_StartObject == m_EndObject) {
                return;
            }
            // Draw the color for the object
            p_Graphics.setColor(s_ColorObjectFill);
            // Fractions become pixels, with a minimum width of 3. On an 80-pixel bar, 0.125 and
            // 1.0 fill from 10 to 80, and a span of 0.5 to 0.51 still fills 3 pixels starting at
            // 40.
            int intXStart = (int)(m_StartObject*(double)o_Bounds.width);
            int intXEnd = (int)(m_EndObject*(double)o_Bounds.width);
            if (intXEnd - intXStart < 3) {
                intXEnd = intXStart + 3;
            }
            p_Graphics.fillRect(intXStart, 0, intXEnd - intXStart, o_Bounds.height);
            
            if (m_DMXCrossTableRow == null) {
                return;
            }
            // Draw a rectangle in the color of the previous SceneBridge.
            LiveShowSceneBridge o_LiveShowSceneBridge = m_DMXCrossTableRow.getLiveShowSceneBridge_Previous();
            // Outlines the previous bridge's length from the left edge, at least 3 pixels wide:
            // red for the main bridge, light gray otherwise.
            if (o_LiveShowSceneBridge != null) {
                if (o_LiveShowSceneBridge.getIsMainBridge()) {
                    p_Graphics.setColor(s_ColorMainSceneBridge);
                } else {
                    p_Graphics.setColor(s_ColorSceneBridge_Rectangle);
                }
                
                intXStart = 0;
                intXEnd = (int)(m_EndSceneBridgePrevious*(double)o_Bounds.width);
                if (intXEnd < 3) {
                    intXEnd = 3;
                }
                p_Graphics.drawRect(intXStart, 0, intXEnd, o_Bounds.height-1);
            }
            // Draw a rectangle in the color of the next SceneBridge.
            o_LiveShowSceneBridge = m_DMXCrossTableRow.getLiveShowSceneBridge_Next();
            // Outlines the next bridge's length up to the right edge, at least 3 pixels wide.
            if (o_LiveShowSceneBridge != null) {

                if (o_LiveShowSceneBridge.getIsMainBridge()) {
                    p_Graphics.setColor(s_ColorMainSceneBridge);
                } else {
                    p_Graphics.setColor(s_ColorSceneBridge);
                }
                intXStart = (int)(m_StartSceneBridgeNext*(double)o_Bounds.width);
                if ((o_Bounds.width - intXStart) < 3) {
                    intXStart = o_Bounds.width - 3;
                }
                intXEnd = o_Bounds.width;
                p_Graphics.drawRect(intXStart, 0, intXEnd - intXStart, o_Bounds.height-1);
            }
        }
    }
    
    /**
     * One table row: an object together with the scene bridges before and after it. An object
     * spanning several bridges gets one row per interval, and its parent and child flags mark that
     * it starts before the previous bridge or ends after the next one. Rows are recycled through a
     * static pool.
     */
    public static class DMXCrossTableRow {
        /**
         * Shared by all tables, guarded by s_SyncPool, and capped at 500 rows.
         */
        public static ArrayList<DMXCrossTableRow> s_DMXCrossTableRowPool = new ArrayList<DMXCrossTableRow>();
        public static Object s_SyncPool = new Object();

        private LiveShowObject m_LiveShowObject;
        private LiveShowSceneBridge m_LiveShowSceneBridge_Previous;
        private LiveShowSceneBridge m_LiveShowSceneBridge_Next;
        private boolean m_IsSceneBridgeRow;
        private boolean m_HasParent;
        private boolean m_HasChild;
        /**
         * Frames copied from the object when the row is bound, kept so removal code can compare
         * against positions the object had before it moved.
         */
        private long m_FrameStart;
        private long m_FrameEnd;
        private DMXCrossTableRow_Label m_DMXCrossTableRow_Label;
        /**
         * Prevents a second close from putting the row into the pool twice.
         */
        private boolean m_Closed;
        
        private final Object m_SyncObject = new Object();
        
        /**
         * Reuses the most recently pooled row, rebinding it before removing it from the pool, or
         * creates a new row when the pool is empty.
         */
        public static DMXCrossTableRow poolGet(LiveShowObject p_LiveShowObject, 
                                               LiveShowSceneBridge p_LiveShowSceneBridge_Previous, 
                                               LiveShowSceneBridge p_LiveShowSceneBridge_Next) {
            DMXCrossTableRow o_DMXCrossTableRow;
            synchronized (s_SyncPool) {
                if (s_DMXCrossTableRowPool.size() > 0) {
                    int intIndex = s_DMXCrossTableRowPool.size()-1;
                    o_DMXCrossTableRow = s_DMXCrossTableRowPool.get(intIndex);
                    o_DMXCrossTableRow.setParams(p_LiveShowObject, p_LiveShowSceneBridge_Previous, p_LiveShowSceneBridge_Next);
                    o_DMXCrossTableRow.reactivate();
                    s_DMXCrossTableRowPool.remove(intIndex);
                } else {
                    o_DMXCrossTableRow = new DMXCrossTableRow(p_LiveShowObject, p_LiveShowSceneBridge_Previous, p_LiveShowSceneBridge_Next);
                }
            }
            return o_DMXCrossTableRow;
        }
        
        /**
         * Returns false and drops the row when the pool already holds 500.
         */
        public static boolean poolAddEmpty(DMXCrossTableRow p_DMXCrossTableRow) {
            synchronized (s_SyncPool) {
                if (s_DMXCrossTableRowPool.size() < 500) {
                    s_DMXCrossTableRowPool.add(p_DMXCrossTableRow);
                    return true;
                }
                return false;
            }
        }
        
        public static void poolClear() {
            synchronized (s_SyncPool) {
                s_DMXCrossTableRowPool.clear();
            }
        }

        /**
         * p_LiveShowObject must not be null, as its frames are read at once. The bar is created
         * before the bridges are set because both setters recalculate it.
         */
        public DMXCrossTableRow(LiveShowObject p_LiveShowObject, LiveShowSceneBridge p_LiveShowSceneBridge_Previous, LiveShowSceneBridge p_LiveShowSceneBridge_Next) {
            initMembers();
            m_LiveShowObject = p_LiveShowObject;
            m_FrameStart = m_LiveShowObject.getFrameStart();
            m_FrameEnd = m_LiveShowObject.getFrameEnd();
            if (m_LiveShowObject instanceof LiveShowSceneBridge) {
                m_IsSceneBridgeRow = true;
            } else {
                m_IsSceneBridgeRow = false;
            }
            initComponents();
            setLiveShowSceneBridge_Previous(p_LiveShowSceneBridge_Previous);
            setLiveShowSceneBridge_Next(p_LiveShowSceneBridge_Next);
            calculateLabelObject();
        }

        private void initMembers() {
            m_IsSceneBridgeRow = false;
            m_LiveShowSceneBridge_Previous = null;
            m_LiveShowSceneBridge_Next = null;
            m_Closed = false;
        }
        
        /**
         * Rebinds a pooled row as the constructor does, but keeps its existing bar.
         */
        public void setParams(LiveShowObject p_LiveShowObject, LiveShowSceneBridge p_LiveShowSceneBridge_Previous, LiveShowSceneBridge p_LiveShowSceneBridge_Next) {
            initMembers();
            m_LiveShowObject = p_LiveShowObject;
            m_FrameStart = m_LiveShowObject.getFrameStart();
            m_FrameEnd = m_LiveShowObject.getFrameEnd();
            
            if (m_LiveShowObject instanceof LiveShowSceneBridge) {
                m_IsSceneBridgeRow = true;
            } else {
                m_IsSceneBridgeRow = false;
            }
            setLiveShowSceneBridge_Previous(p_LiveShowSceneBridge_Previous);
            setLiveShowSceneBridge_Next(p_LiveShowSceneBridge_Next);
            calculateLabelObject();
        }
        
        private void initComponents() {
            m_DMXCrossTableRow_Label = new DMXCrossTableRow_Label(this);
        }
        
        /**
         * Clears the object and the bar and returns the row to the pool. Afterwards
         * getLiveShowObject gives null, which the model's loops skip.
         */
        public void close() {
            synchronized (m_SyncObject) {
                if (m_Closed) {
                    return;
                }
                m_Closed = true;
                m_LiveShowObject = null;
                m_DMXCrossTableRow_Label.setDMXCrossTableRow(null);
                
                poolAddEmpty(this);
            }
        }
        
        /**
         * Called by poolGet after setParams, so the bar is bound and recalculated for the new
         * object.
         */
        public void reactivate() {
            m_DMXCrossTableRow_Label.setDMXCrossTableRow(this);
            m_Closed = false;
        }

        public LiveShowObject getLiveShowObject() {
            return m_LiveShowObject;
        }

        public long getOldFrameStart() {
            return m_FrameStart;
        }

        public long getOldFrameEnd() {
            return m_FrameEnd;
        }

        public boolean isSceneBridgeRow() {
            return m_IsSceneBridgeRow;
        }

        public LiveShowSceneBridge getLiveShowSceneBridge_Previous() {
            return m_LiveShowSceneBridge_Previous;
        }

        public void setLiveShowSceneBridge_Previous(LiveShowSceneBridge p_LiveShowSceneBridge_Previous) {
            m_LiveShowSceneBridge_Previous = p_LiveShowSceneBridge_Previous;
            
            // The row has a parent when the object starts before the previous bridge. With a
            // bridge starting at 100, an object starting at 80 gives true, and one starting at 100
            // gives false.
            if (m_LiveShowSceneBridge_Previous != null && 
                m_LiveShowObject != null &&
                m_LiveShowObject.getFrameStart() < m_LiveShowSceneBridge_Previous.getFrameStart()) {
                m_HasParent = true;
            } else {
                m_HasParent = false;
            }
            calculateLabelObject();
        }

        public LiveShowSceneBridge getLiveShowSceneBridge_Next() {
            return m_LiveShowSceneBridge_Next;
        }

        public void setLiveShowSceneBridge_Next(LiveShowSceneBridge p_LiveShowSceneBridge_Next) {
            m_LiveShowSceneBridge_Next = p_LiveShowSceneBridge_Next;

            // The row has a child when the object ends after the next bridge. An object ending at
            // 600 with a bridge ending at 500 gives true.
            if (m_LiveShowSceneBridge_Next != null && 
                m_LiveShowObject != null &&
                m_LiveShowObject.getFrameEnd() > m_LiveShowSceneBridge_Next.getFrameEnd()) {
                m_HasChild = true;
            } else {
                m_HasChild = false;
            }
            calculateLabelObject();
        }
        
        public boolean getHasParent() {
            return m_HasParent;
        }

        public boolean getHasChild() {
            return m_HasChild;
        }

        public void calculateLabelObject() {
            m_DMXCrossTableRow_Label.calculate();
        }

        /**
         * Only object rows carry a bar; bridge rows and closed rows return null.
         */
        public DMXCrossTableRow_Label getDMXCrossTableRow_Label() {
            if (m_LiveShowObject == null) {
                return null;
            }
            if (m_LiveShowObject instanceof LiveShowSceneBridge) {
                return null;
            }
            return m_DMXCrossTableRow_Label;
        }
    }

    /**
     * Table model keeping three aligned structures. First, the object list, with each object's
     * cell components at the same index, indexed by model column. Second, the device list, where
     * device i fills column i + 2. Third, the row list inherited from TableAndListModel, ordered
     * by frame with scene bridges. It follows the bound VIP and the scenes and devices it shows.
     */
    public static class DMXCrossTableModel_DMXDeviceDMXObject extends TableAndListModel<DMXCrossTableRow> implements PropertyChangeListener, LiveShowVIPListener {

        /**
         * The two fixed columns; device columns start at 2.
         */
        public static final int COLUMNINDEX_OBJECTNAME = 0;
        public static final int COLUMNINDEX_SCENENAME = 1;
        @LiveLanguageString
        public static String COLUMN_OBJECTNAME = "ObjectName";
        @LiveLanguageString
        public static String COLUMN_SCENENAME = "SceneName";
        private LiveShowDMXVIP m_LiveShowDMXVIP;
        private ArrayList<DMXDevice> m_DMXDevices;
        private ArrayList<LiveShowObject> m_LiveShowObjects;
        /**
         * Objects whose parameters changed during the current VIP action, rebuilt together when
         * the action ends.
         */
        private ArrayList<LiveShowObject> m_ChangedDMXObjects;
        private ArrayList<ArrayList<DMXCrossTableCellComponent>> m_TableCellComponents;
        /**
         * Cached column count, changed only by refreshTableStructure.
         */
        private int m_ColumnCount = 2;
        /**
         * Widths saved by zoom plus, for zoom minus to restore.
         */
        private ArrayList<Integer> m_ColumnsWidth_Actual;
        /**
         * Largest cell width per model column, starting with one entry of 1 for each name column.
         * Device entries are inserted and removed together with their columns.
         */
        private ArrayList<Integer> m_ColumnsWidth_Max;
        /**
         * Starts at 26 and only grows when a device's cells need more height.
         */
        private int m_RowMinHeight;
        /**
         * The bridge under the VIP cursor and the one marked before it, so
         * refreshSceneBridgePlaying can unmark the old one.
         */
        private LiveShowDMXSceneBridge m_LiveShowDMXSceneBridge_Playing;
        private LiveShowDMXSceneBridge m_LiveShowDMXSceneBridge_Playing_Old;

        /**
         * One reusable task, queued on the event queue whenever the playing bridge changes.
         */
        private Runnable m_RunnableSceneBridge_Playing;
        
        private final Object m_SycObject = new Object();
        LiveShowDMXCrossTable_DMXDeviceDMXObject m_LiveShowDMXCrossTable_DMXDeviceDMXObject;

        /**
         * Binds to the system VIP at once, so the rows exist before any table uses the model.
         */
        public DMXCrossTableModel_DMXDeviceDMXObject() {
            super(false);
            initMembers();
            LiveLanguage.addLanguageListener(this, null);

            LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
            setLiveShowDMXVIP(o_LiveShowDMXVIP);
        }

        private void initMembers() {
            m_LiveShowObjects = new ArrayList<LiveShowObject>();
            m_ChangedDMXObjects = new ArrayList<LiveShowObject>();
            m_DMXDevices = new ArrayList<DMXDevice>();
            m_TableCellComponents = new ArrayList<ArrayList<DMXCrossTableCellComponent>>();
            m_ColumnsWidth_Actual = new ArrayList<Integer>();
            m_ColumnsWidth_Max = new ArrayList<Integer>();
            m_ColumnsWidth_Max.add(new Integer(1));
            m_ColumnsWidth_Max.add(new Integer(1));
            m_RowMinHeight = 26;
            m_LiveShowDMXSceneBridge_Playing = null;
            m_LiveShowDMXSceneBridge_Playing_Old = null;

            m_RunnableSceneBridge_Playing = new Runnable() {
                public void run() {
                    refreshSceneBridgePlaying();
                }
            };
        }

        /**
         * Runs the base table setup without the extra arguments, then sets the shared renderer on
         * column 0 if the table has one.
         */
        public void finishJTable(JTable p_JTable) {
            if (p_JTable == null) {
                return;
            }

            super.finishJTable(p_JTable,null, null);
            TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
            if (o_TableColumnModel == null) {
                return;
            }
            TableColumn o_TableColumn = o_TableColumnModel.getColumn(0);
            if (o_TableColumn == null) {
                return;
            }

            o_TableColumn.setCellRenderer(s_CrossTableCellRenderer_DMXDeviceDMXObject);
        }

        /**
         * Unbinding the VIP clears all objects and devices; the language listener is removed
         * afterwards.
         */
        public void close() {
            setLiveShowDMXVIP((LiveShowDMXVIP) null);
            LiveLanguage.removeLanguageListener(this);
        }

        /**
         * Switching to another VIP unlistens the old one and clears its objects and devices. Every
         * object of the new VIP is then added in VIP order before the model starts listening, and
         * the playing bridge is taken from the new cursor and marked later on the event queue.
         * Passing the same VIP again does nothing.
         */
        public void setLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP) {
            if (m_LiveShowDMXVIP == p_LiveShowDMXVIP) {
                return;
            }
            if (m_LiveShowDMXVIP != null) {
                m_LiveShowDMXVIP.removeLiveShowVIPListener(this);
                clearDMXObjects();
                clearDMXDevices();
            }
            m_LiveShowDMXSceneBridge_Playing = null;
            m_LiveShowDMXSceneBridge_Playing_Old = null;
            
            m_LiveShowDMXVIP = p_LiveShowDMXVIP;
            if (m_LiveShowDMXVIP != null) {
                synchronized (m_SycObject) {
                    LiveShowObject o_DMXObject;
                    for (int intDMXObject = 0; intDMXObject < m_LiveShowDMXVIP.getLiveShowObjectInterfaceCount(); intDMXObject++) {
                        // Objects of the VIP are assumed to be LiveShowObject instances.
                        o_DMXObject = (LiveShowObject)m_LiveShowDMXVIP.getLiveShowObjectInterface(intDMXObject);
                        addDMXObject(intDMXObject,o_DMXObject);
                    }
                }
                m_LiveShowDMXVIP.addLiveShowVIPListener(this);
                m_LiveShowDMXSceneBridge_Playing = (LiveShowDMXSceneBridge) m_LiveShowDMXVIP.getLiveShowSceneBridge_Cursor();
                EventQueueHandler.invokeLater(m_RunnableSceneBridge_Playing);
            }
        }

        public LiveShowDMXVIP getLiveShowDMXVIP() {
            return m_LiveShowDMXVIP;
        }

        /**
         * Inserts an object at p_Index, clamped to the list size: 9 with 4 objects becomes 4, and
         * -2 becomes 0. Its cell components, one per column, go into m_TableCellComponents at the
         * same index, while its rows are placed by frame, independently of that index.
         */
        public void addDMXObject(int p_Index, LiveShowObject p_LiveShowObject) {
            if (m_LiveShowDMXVIP == null) {
                return;
            }
            if (p_LiveShowObject == null) {
                return;
            }

            synchronized (m_SycObject) {
                if (p_Index > m_LiveShowObjects.size()) {
                    p_Index = m_LiveShowObjects.size();
                }
                if (p_Index < 0) {
                    p_Index = 0;
                }
                

                m_LiveShowObjects.add(p_Index, p_LiveShowObject);
                
                ArrayList<DMXCrossTableCellComponent> o_DMXCrossTableCellComponents = new ArrayList<DMXCrossTableCellComponent>();

                // First column is name of object.
                DMXCrossTableCellComponent o_DMXCrossTableCellComponent = new DMXCrossTableCellComponent(0, p_LiveShowObject, null);
                o_DMXCrossTableCellComponents.add(o_DMXCrossTableCellComponent);
                // Column maximums only grow here; removeDMXObject recalculates the two name
                // columns.
                if (o_DMXCrossTableCellComponent.getMaxWidth() > m_ColumnsWidth_Max.get(0)) {
                    m_ColumnsWidth_Max.set(0, o_DMXCrossTableCellComponent.getMaxWidth());
                }
                // Second column is name of DMXScene.
                o_DMXCrossTableCellComponent = new DMXCrossTableCellComponent(1, p_LiveShowObject, null);
                o_DMXCrossTableCellComponents.add(o_DMXCrossTableCellComponent);
                if (o_DMXCrossTableCellComponent.getMaxWidth() > m_ColumnsWidth_Max.get(1)) {
                    m_ColumnsWidth_Max.set(1, o_DMXCrossTableCellComponent.getMaxWidth());
                }
                // One further column per device.
                for (int intDevice = 0; intDevice < m_DMXDevices.size(); intDevice++) {
                    // Device cells get their column index and their device, and that column's
                    // maximum grows to fit them.
                    o_DMXCrossTableCellComponent = new DMXCrossTableCellComponent(intDevice + 2, p_LiveShowObject, (DMXDevice) m_DMXDevices.get(intDevice));
                    o_DMXCrossTableCellComponents.add(o_DMXCrossTableCellComponent);
                    if (o_DMXCrossTableCellComponent.getMaxWidth() > m_ColumnsWidth_Max.get(intDevice + 2)) {
                        m_ColumnsWidth_Max.set(intDevice + 2, o_DMXCrossTableCellComponent.getMaxWidth());
                    }
                }
                m_TableCellComponents.add(p_Index, o_DMXCrossTableCellComponents);

                // If the DMX Object is a DMXScene register as listener
                if (p_LiveShowObject instanceof LiveShowDMXObject) {
                    LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)p_LiveShowObject;
                    DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                    if (o_DMXScene != null) {
                        // The model listens to the scene too, so name, remark and content changes
                        // refresh the rows that show it.
                        o_DMXScene.addPropertyChangeListener(this);
                    }
                }
                addRowsOfLiveShowObject(p_LiveShowObject);
            }
        }

        /**
         * Places a new scene bridge row and re-links the object rows around it. The row goes
         * before the first bridge starting later, or before the first object starting at the same
         * frame or later. Rows above it, up to the previous bridge, now end at this bridge, and
         * rows below it, up to the next bridge, now start from it. Objects above that end after
         * this bridge's end are collected and rebuilt so they split at it.
         */
        private void addRowsOfLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge) {
            if (p_LiveShowSceneBridge == null) {
                return;
            }
            if (m_LiveShowDMXVIP == null) {
                return;
            }
            synchronized (m_SycObject) {
                DMXCrossTableRow o_DMXCrossTableRowNew;
                LiveShowObject o_LiveShowObject;
                // Get old LiveShowSceneBridge_Previous and LiveShowSceneBridge_Next
                LiveShowSceneBridge o_LiveShowSceneBridge_Previous = m_LiveShowDMXVIP.getLiveShowSceneBridge_Previous(p_LiveShowSceneBridge.getFrameStart(), false, false);
                LiveShowSceneBridge o_LiveShowSceneBridge_Next = m_LiveShowDMXVIP.getLiveShowSceneBridge_Next(p_LiveShowSceneBridge.getFrameStart()+1, false, false);
                int intRowInsert = 0;
                int intRow;
                DMXCrossTableRow o_DMXCrossTableRow;
                
                // Example: with rows bridge@0, object@0, object@50, bridge@100, a new bridge at 50
                // stops at the object@50 row, index 2, so the bridge lands above that object.
                for (intRow = 0; intRow < size(); intRow++) {
                    o_DMXCrossTableRow = (DMXCrossTableRow)get(intRow);
                    if (o_DMXCrossTableRow != null) {
                        o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                        if (o_LiveShowObject != null) {
                            // SceneBridges are placed above other objects with the same start.
                            if (o_LiveShowObject instanceof LiveShowSceneBridge) {
                                if (p_LiveShowSceneBridge.getFrameStart() < o_LiveShowObject.getFrameStart()) {
                                    break;
                                }
                            } else {
                                if (p_LiveShowSceneBridge.getFrameStart() <= o_LiveShowObject.getFrameStart()) {
                                    break;
                                }
                            }
                        }
                    }
                }
                intRowInsert = intRow;
                // Add a row for SceneBridge.
                o_DMXCrossTableRowNew = DMXCrossTableRow.poolGet(p_LiveShowSceneBridge, null, null);
                addDMXCrossTableRow(intRowInsert, o_DMXCrossTableRowNew);
            
                // Search for objects, which are starting/ending at the position of the inserted SceneBridge.
                ArrayList<LiveShowObject> o_LiveShowObjects_Removed = new ArrayList<LiveShowObject>();
                
                // Walks up to the previous bridge row.
                for (intRow = intRowInsert-1; intRow >= 0; intRow--) {
                    o_DMXCrossTableRow = (DMXCrossTableRow)get(intRow);
                    if (o_DMXCrossTableRow == null) {
                        continue;
                    }
                    o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                    if (o_LiveShowObject == null) {
                        continue;
                    }
                    if (o_LiveShowObject instanceof LiveShowSceneBridge) {
                        break;
                    }
                    // An object ending after this bridge's end now spans it and needs two rows.
                    if (p_LiveShowSceneBridge.getFrameEnd() < o_LiveShowObject.getFrameEnd()) {
                        if (!o_LiveShowObjects_Removed.contains(o_LiveShowObject)) {
                            o_LiveShowObjects_Removed.add(o_LiveShowObject);
                        }
                    } else {
                        // Correct the previous LiveShowSceneBridge.
                        o_DMXCrossTableRow.setLiveShowSceneBridge_Previous(o_LiveShowSceneBridge_Previous);
                        // Correct the next LiveShowSceneBridge.
                        o_DMXCrossTableRow.setLiveShowSceneBridge_Next(p_LiveShowSceneBridge);
                    }
                }
                
                // Walks down to the next bridge row.
                for (intRow = intRowInsert+1; intRow < size(); intRow++) {
                    o_DMXCrossTableRow = (DMXCrossTableRow) get(intRow);
                    if (o_DMXCrossTableRow == null) {
                        continue;
                    }
                    o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                    if (o_LiveShowObject == null) {
                        continue;
                    }
                    if (o_LiveShowObject instanceof LiveShowSceneBridge) {
                        break;
                    }
                    // Correct the next LiveShowSceneBridge.
                    o_DMXCrossTableRow.setLiveShowSceneBridge_Next(o_LiveShowSceneBridge_Next);
                    // Correct the previous LiveShowSceneBridge.
                    o_DMXCrossTableRow.setLiveShowSceneBridge_Previous(p_LiveShowSceneBridge);
                }
                // All collected objects are removed before any is re-added, so re-insertion never
                // meets their stale rows.
                for (int intObject = 0; intObject < o_LiveShowObjects_Removed.size(); intObject++) {
                    o_LiveShowObject = o_LiveShowObjects_Removed.get(intObject);
                    removeRowsOfLiveShowObject(o_LiveShowObject);
                }
                for (int intObject = 0; intObject < o_LiveShowObjects_Removed.size(); intObject++) {
                    o_LiveShowObject = o_LiveShowObjects_Removed.get(intObject);
                    addRowsOfLiveShowObject(o_LiveShowObject);
                }
            }
        }

        /**
         * Inserts one row per bridge interval the object spans. The first loop finds the insert
         * point past every row that starts earlier and past any bridge at the same frame,
         * remembering the last bridge as the previous one. The second loop inserts a row before
         * each following bridge and then moves below it, until the object ends at or before a
         * bridge's end. An object still open after the last bridge gets a final row with no next
         * bridge.
         */
        private void addRowsOfLiveShowObject(LiveShowObject p_LiveShowObject) {
            if (p_LiveShowObject == null) {
                return;
            }
            // Bridges take their own path, which also splits or re-links the rows around them.
            if (p_LiveShowObject instanceof LiveShowSceneBridge) {
                addRowsOfLiveShowSceneBridge((LiveShowSceneBridge)p_LiveShowObject);
                return;
            }

            DMXCrossTableRow o_DMXCrossTableRow;
            DMXCrossTableRow o_DMXCrossTableRowNew = null;
            LiveShowSceneBridge o_LiveShowSceneBridge_Previous = null;
            LiveShowSceneBridge o_LiveShowSceneBridge_Next = null;
            boolean boolDone = false;
            LiveShowObject o_LiveShowObject;
            
            if (m_LiveShowDMXVIP == null) {
                return;
            }

            synchronized (m_SycObject) {
                int intRowInsert = 0;
                int intRow;
                for (intRow = 0; intRow < size(); intRow++) {
                    o_DMXCrossTableRow = (DMXCrossTableRow) get(intRow);
                    if (o_DMXCrossTableRow == null) {
                        continue;
                    }
                    o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                    if (o_LiveShowObject == null) {
                        continue;
                    }
                    // If the object starts after the object of the row
                    if (p_LiveShowObject.getFrameStart() > o_LiveShowObject.getFrameStart()) {
                        if (o_LiveShowObject instanceof LiveShowSceneBridge) {
                            o_LiveShowSceneBridge_Previous = (LiveShowSceneBridge) o_LiveShowObject;
                        }
                        continue;
                    } else {
                        // Check if the SceneBridge and old DMXObject are on the same frame.
                        if (p_LiveShowObject.getFrameStart() == o_LiveShowObject.getFrameStart() &&
                                o_LiveShowObject instanceof LiveShowSceneBridge) {
                            o_LiveShowSceneBridge_Previous = (LiveShowSceneBridge) o_LiveShowObject;
                            continue;
                        }
                        // Normally a SceneBridge should be found.
                        break;
                    }
                }
                intRowInsert = intRow;
                for (intRow = intRowInsert; intRow < size(); intRow++) {
                    o_DMXCrossTableRow = (DMXCrossTableRow) get(intRow);
                    if (o_DMXCrossTableRow == null) {
                        continue;
                    }
                    o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                    if (o_LiveShowObject == null) {
                        continue;
                    }
                    if (o_LiveShowObject instanceof LiveShowSceneBridge) {
                        o_LiveShowSceneBridge_Next = (LiveShowSceneBridge) o_LiveShowObject;
                        // The sceneBridge frame can be the frame of the object.
                        // Add a new row each time a sceneBridge is available
                        o_DMXCrossTableRowNew = DMXCrossTableRow.poolGet(p_LiveShowObject, o_LiveShowSceneBridge_Previous, o_LiveShowSceneBridge_Next);
                        addDMXCrossTableRow(intRowInsert, o_DMXCrossTableRowNew);
                        o_LiveShowSceneBridge_Previous = o_LiveShowSceneBridge_Next;
                        o_LiveShowSceneBridge_Next = null;
                        // The inserted row shifted the SceneBridge row down by one.
                        intRow++;
                        // Later rows for this object go directly below the bridge just passed.
                        intRowInsert = intRow + 1;
                        
                        // The object ends within this bridge, so no further rows are needed.
                        if (p_LiveShowObject.getFrameEnd() <= o_LiveShowObject.getFrameEnd()) {
                            boolDone = true;
                            break;
                        }
                    } 
                }
                // No bridge closed the last interval, so the final row has a null next bridge.
                if (!boolDone) {
                    o_DMXCrossTableRowNew = DMXCrossTableRow.poolGet(p_LiveShowObject, o_LiveShowSceneBridge_Previous, o_LiveShowSceneBridge_Next);
                    addDMXCrossTableRow(intRowInsert, o_DMXCrossTableRowNew);
                    boolDone = true;
                }
            }
        }
        
        /**
         * Returns the first row holding the object, or -1. A null row entry also ends the search
         * with -1.
         */
        public int getRowOfLiveShowObject(LiveShowObject p_LiveShowObject) {
            int intRowFound = -1;
            synchronized (m_SycObject) {
                for (int intRow = 0; intRow < size(); intRow++) {
                    DMXCrossTableRow o_DMXCrossTableRow = (DMXCrossTableRow) get(intRow);
                    if (o_DMXCrossTableRow == null) {
                        return -1;
                    }
                    
                    if (o_DMXCrossTableRow.getLiveShowObject() == p_LiveShowObject) {
                        intRowFound = intRow;
                        break;
                    }
                }
                return intRowFound;
            }
        }

        /**
         * Removes a bridge's row and merges the intervals on both sides. Rows below it up to the
         * next bridge, and rows above it up to the previous bridge, are re-linked to the
         * surrounding bridges. Objects below that started before the removed bridge had been split
         * across it, so they are rebuilt as single rows.
         */
        private void removeRowsOfLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge) {
            if (m_LiveShowDMXVIP == null) {
                return;
            }
            int intRow;
            DMXCrossTableRow o_DMXCrossTableRow;
            LiveShowObject o_LiveShowObject;
            DMXCrossTableRow o_DMXCrossTableRowRemoved = null;

            // Get old LiveShowSceneBridge_Previous and LiveShowSceneBridge_Next
            LiveShowSceneBridge o_LiveShowSceneBridge_Previous = m_LiveShowDMXVIP.getLiveShowSceneBridge_Previous(p_LiveShowSceneBridge.getFrameStart(), false, false);
            LiveShowSceneBridge o_LiveShowSceneBridge_Next = m_LiveShowDMXVIP.getLiveShowSceneBridge_Next(p_LiveShowSceneBridge.getFrameStart()+1, false, false);

            
            synchronized (m_SycObject) {
                // First remove the line which managed this sceneBridge
                for (intRow = size()-1; intRow >= 0; intRow--) {
                    o_DMXCrossTableRow = (DMXCrossTableRow) get(intRow);
                    if (o_DMXCrossTableRow == null) {
                        continue;
                    }
                    o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                    if (o_LiveShowObject == null) {
                        continue;
                    }
                    // The search runs from the bottom; the matching row is closed into the pool
                    // after its removal.
                    if (o_LiveShowObject == p_LiveShowSceneBridge) {
                        o_DMXCrossTableRowRemoved = o_DMXCrossTableRow;
                        remove(o_DMXCrossTableRow);
                        o_DMXCrossTableRow.close();
                        break;
                    }
                }
                
                if (o_DMXCrossTableRowRemoved == null) {
                    return;
                }
                if (intRow < 0) {
                    return;
                }
                
                // After the removal, this index holds the row that followed the bridge.
                int intRowDeleted = intRow;
                ArrayList<LiveShowObject> o_LiveShowObjects_Remove = new ArrayList<LiveShowObject>();

                // Adjust all LiveShowSceneBridge_Previous. until a new one is available
                for (intRow = intRowDeleted; intRow < size(); intRow++) {
                    o_DMXCrossTableRow = (DMXCrossTableRow) get(intRow);
                    if (o_DMXCrossTableRow == null) {
                        continue;
                    }
                    o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                    if (o_LiveShowObject == null) {
                        continue;
                    }
                    if (o_LiveShowObject instanceof LiveShowSceneBridge) {
                        break;
                    }
                    // The removed row's saved start is used, since the bridge's own frames may
                    // have changed.
                    if (o_DMXCrossTableRowRemoved.getOldFrameStart() > o_LiveShowObject.getFrameStart()) {
                        if (!o_LiveShowObjects_Remove.contains(o_LiveShowObject)) {
                            o_LiveShowObjects_Remove.add(o_LiveShowObject);
                        }
                    } else {
                        // Correct the previous LiveShowSceneBridge.
                        o_DMXCrossTableRow.setLiveShowSceneBridge_Previous(o_LiveShowSceneBridge_Previous);
                        // Correct the next LiveShowSceneBridge.
                        o_DMXCrossTableRow.setLiveShowSceneBridge_Next(o_LiveShowSceneBridge_Next);
                        changedElement(o_DMXCrossTableRow);
                    }
                }

                for (intRow = intRowDeleted - 1; intRow >= 0; intRow--) {
                    o_DMXCrossTableRow = (DMXCrossTableRow) get(intRow);
                    if (o_DMXCrossTableRow == null) {
                        continue;
                    }
                    o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                    if (o_LiveShowObject == null) {
                        continue;
                    }
                    if (o_LiveShowObject instanceof LiveShowSceneBridge) {
                        break;
                    }
                    // Correct the previous LiveShowSceneBridge.
                    o_DMXCrossTableRow.setLiveShowSceneBridge_Previous(o_LiveShowSceneBridge_Previous);
                    // Correct the next LiveShowSceneBridge.
                    o_DMXCrossTableRow.setLiveShowSceneBridge_Next(o_LiveShowSceneBridge_Next);
                    changedElement(o_DMXCrossTableRow);
                }
                
                // Rebuilding after all removals lets each collected object get a single row across
                // the merged interval.
                for (int intObject = 0; intObject < o_LiveShowObjects_Remove.size(); intObject++) {
                    o_LiveShowObject = o_LiveShowObjects_Remove.get(intObject);
                    removeRowsOfLiveShowObject(o_LiveShowObject);
                }
                
                for (int intObject = 0; intObject < o_LiveShowObjects_Remove.size(); intObject++) {
                    o_LiveShowObject = o_LiveShowObjects_Remove.get(intObject);
                    addRowsOfLiveShowObject(o_LiveShowObject);
                }
            }
        }

        /**
         * Removes every row of the object from the bottom up, so the indices of rows not yet
         * visited stay valid, and returns them to the pool. Bridges first run their own removal,
         * which re-links and rebuilds the neighbors, so their row is already gone by the time this
         * loop runs.
         */
        private void removeRowsOfLiveShowObject(LiveShowObject p_LiveShowObject) {
            if (p_LiveShowObject == null) {
                return;
            }
            if (p_LiveShowObject instanceof LiveShowSceneBridge) {
                removeRowsOfLiveShowSceneBridge((LiveShowSceneBridge)p_LiveShowObject);
            }

            ArrayList<Integer> arrayListRemovedRowIndexes = new ArrayList<Integer>();
            
            synchronized (m_SycObject) {
                for (int intRow = size()-1; intRow >= 0; intRow--) {
                    DMXCrossTableRow o_DMXCrossTableRow = (DMXCrossTableRow) get(intRow);
                    LiveShowObject o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                    if (o_LiveShowObject == p_LiveShowObject) {
                        remove(o_DMXCrossTableRow);
                        o_DMXCrossTableRow.close();
                        arrayListRemovedRowIndexes.add(intRow);
                    }
                }
            }
        }

        /**
         * Removes the row without closing it, so it does not go back to the pool.
         */
        private void removeCrossTableRow(DMXCrossTableRow p_DMXCrossTableRow) {
            if (p_DMXCrossTableRow == null) {
                return;
            }
            synchronized (m_SycObject) {
                remove(p_DMXCrossTableRow);
            }
        }

        /**
         * Clamps the index into the range 0 to size, so a too-large index appends.
         */
        private void addDMXCrossTableRow(int p_Index, DMXCrossTableRow p_DMXCrossTableRow) {
            if (p_DMXCrossTableRow == null) {
                return;
            }
            if (p_Index < 0) {
                p_Index = 0;
            }
            synchronized (m_SycObject) {
                if (p_Index > size()) {
                    p_Index = size();
                }
                add(p_Index, p_DMXCrossTableRow);
            }
        }

        /**
         * Drops the object, its cell components and its rows. The object list and the component
         * list share an index, which is found before removal. Components are closed from last to
         * first, the scene listener is removed, and the maximums of the two name columns are
         * recalculated.
         */
        public void removeDMXObject(LiveShowObject p_LiveShowObject) {
            if (p_LiveShowObject == null) {
                return;
            }
            if (m_LiveShowObjects == null) {
                return;
            }
            if (!m_LiveShowObjects.contains(p_LiveShowObject)) {
                return;
            }
            synchronized (m_SycObject) {
                int intObjectIndex = m_LiveShowObjects.indexOf(p_LiveShowObject);
                if (intObjectIndex < 0) {
                    return;
                }
                m_LiveShowObjects.remove(p_LiveShowObject);
                
                ArrayList<DMXCrossTableCellComponent> o_DMXCrossTableCellComponents = m_TableCellComponents.get(intObjectIndex);
                if (o_DMXCrossTableCellComponents == null) { 
                    return;
                }
                m_TableCellComponents.remove(intObjectIndex);
                DMXCrossTableCellComponent o_DMXCrossTableCellComponent;
                for (int intCell = o_DMXCrossTableCellComponents.size() - 1; intCell >= 0; intCell--) {
                    o_DMXCrossTableCellComponent = o_DMXCrossTableCellComponents.get(intCell);
                    if (o_DMXCrossTableCellComponent != null) {
                        o_DMXCrossTableCellComponent.close();
                    }
                }
                o_DMXCrossTableCellComponents.clear();
                if (p_LiveShowObject instanceof LiveShowDMXObject) {
                    LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)p_LiveShowObject;
                    DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                    if (o_DMXScene != null) {
                        o_DMXScene.removePropertyChangeListener(this);
                    }
                }
                removeRowsOfLiveShowObject(p_LiveShowObject);
            }

            checkMaxColumnWidth_ObjectScene();
        }

        /**
         * Removes from a snapshot, last to first, since removeDMXObject changes the list.
         */
        public void clearDMXObjects() {
            synchronized (m_SycObject) {
                Object[] o_LiveShowObjects = m_LiveShowObjects.toArray();
                LiveShowObject o_LiveShowObject;
                for (int intDMXObject = o_LiveShowObjects.length - 1; intDMXObject >= 0; intDMXObject--) {
                    o_LiveShowObject = (LiveShowObject) o_LiveShowObjects[intDMXObject];
                    removeDMXObject(o_LiveShowObject);
                }
            }
        }

        /**
         * Returns the object's index in the object list, which is also the index of its
         * cell-component list, not a row index; -1 if absent.
         */
        public int getRowOfDMXObject(LiveShowObject p_LiveShowObject) {
            if (m_LiveShowObjects == null) {
                return -1;
            }
            return m_LiveShowObjects.indexOf(p_LiveShowObject);
        }

        /**
         * Recalculates the maximum widths of the two name columns from the first two components of
         * every object; with no objects, both become 0.
         */
        private void checkMaxColumnWidth_ObjectScene() {
            synchronized (m_SycObject) {
                DMXCrossTableCellComponent o_DMXCrossTableCellComponent;
                ArrayList<DMXCrossTableCellComponent> o_DMXCrossTableCellComponents;

                m_ColumnsWidth_Max.set(0, 0);
                m_ColumnsWidth_Max.set(1, 0);

                for (int intRow = 0; intRow < m_LiveShowObjects.size(); intRow++) {
                    o_DMXCrossTableCellComponents = m_TableCellComponents.get(intRow);
                    if (o_DMXCrossTableCellComponents == null) {
                        continue;
                    }
                    if (o_DMXCrossTableCellComponents.size() > 0) {
                        int intMaxWidth;
                        o_DMXCrossTableCellComponent = o_DMXCrossTableCellComponents.get(0);
                        if (o_DMXCrossTableCellComponent == null) {
                            continue;
                        }
                        intMaxWidth = o_DMXCrossTableCellComponent.getMaxWidth();
                        if (intMaxWidth > m_ColumnsWidth_Max.get(0)) {
                            m_ColumnsWidth_Max.set(0, intMaxWidth);
                        }
                    }
                    if (o_DMXCrossTableCellComponents.size() > 1) {
                        int intMaxWidth;
                        o_DMXCrossTableCellComponent = o_DMXCrossTableCellComponents.get(1);
                        if (o_DMXCrossTableCellComponent != null) {
                            intMaxWidth = o_DMXCrossTableCellComponent.getMaxWidth();
                            if (intMaxWidth > m_ColumnsWidth_Max.get(1)) {
                                m_ColumnsWidth_Max.set(1, intMaxWidth);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Appends a device; its column is the current device count plus 2.
         */
        public void addDMXDevice(DMXDevice p_DMXDevice) {
            addDMXDevice(m_DMXDevices.size(), p_DMXDevice);
        }

        /**
         * Inserts a device column. A negative or too-large index appends, and a device already
         * present is ignored. Every object gets a new component inserted at the device's column,
         * the widest of them becomes the column's maximum, and the minimum row height can grow.
         * For example, with devices A and B, adding C at index 1 gives C column 3, and each
         * component list c0, c1, A, B becomes c0, c1, A, C, B.
         */
        public void addDMXDevice(int p_Index, DMXDevice p_DMXDevice) {
            int intDMXObject;
            if (p_DMXDevice == null) {
                return;
            }
            if (m_DMXDevices == null) {
                return;
            }

            synchronized (m_SycObject) {
                if (p_Index < 0) {
                    p_Index = m_DMXDevices.size();
                }
                if (p_Index > m_DMXDevices.size()) {
                    p_Index = m_DMXDevices.size();
                }
                if (m_DMXDevices.contains(p_DMXDevice)) {
                    return;
                }
                m_DMXDevices.add(p_Index, p_DMXDevice);
                int intMaxWidth, intMinHeight;
                int intColumn = getColumnOfDMXDevice(p_DMXDevice);

                DMXCrossTableCellComponent o_DMXCrossTableCellComponent;
                intMaxWidth = 1;
                // The height starts at 20. Calculated cells report 24, which does not exceed the
                // default of 26, so the row height stays unchanged in that case.
                intMinHeight = 20;

                ArrayList<DMXCrossTableCellComponent> o_DMXCrossTableCellComponents;
                LiveShowObject o_DMXObject;

                for (intDMXObject = 0; intDMXObject < m_LiveShowObjects.size(); intDMXObject++) {
                    o_DMXObject = m_LiveShowObjects.get(intDMXObject);
                    o_DMXCrossTableCellComponents = m_TableCellComponents.get(intDMXObject);
                    if (o_DMXCrossTableCellComponents == null) {
                        continue;
                    }
                    o_DMXCrossTableCellComponent = new DMXCrossTableCellComponent(intColumn, o_DMXObject, p_DMXDevice);
                    o_DMXCrossTableCellComponents.add(intColumn, o_DMXCrossTableCellComponent);

                    if (o_DMXCrossTableCellComponent.getMaxWidth() > intMaxWidth) {
                        intMaxWidth = o_DMXCrossTableCellComponent.getMaxWidth();
                    }
                    if (o_DMXCrossTableCellComponent.getMinHeight() > intMinHeight) {
                        intMinHeight = o_DMXCrossTableCellComponent.getMinHeight();
                    }
                }
                // Inserted at the same column index, which keeps the width list aligned with the
                // columns.
                m_ColumnsWidth_Max.add(intColumn, intMaxWidth);

                if (intMinHeight > m_RowMinHeight) {
                    m_RowMinHeight = intMinHeight;
                }
                p_DMXDevice.addPropertyChangeListener(this);
            }
            // Runs outside the lock; refreshTableStructure takes the lock again and fires the
            // structure change.
            refreshTableStructure();
        }

        /**
         * Removes a device column. The column is found before the device leaves the list; then
         * each object's component in that column is removed and closed, the width entry is
         * dropped, and the structure is refreshed.
         */
        public void removeDMXDevice(DMXDevice p_DMXDevice) {
            if (p_DMXDevice == null) {
                return;
            }
            if (m_DMXDevices == null) {
                return;
            }
            if (!m_DMXDevices.contains(p_DMXDevice)) {
                return;
            }
            int intColumn = getColumnOfDMXDevice(p_DMXDevice);
            m_DMXDevices.remove(p_DMXDevice);

            p_DMXDevice.removePropertyChangeListener(this);
            // Remove the correct column for every row
            synchronized (m_SycObject) {
                ArrayList<DMXCrossTableCellComponent> o_DMXCrossTableCellComponents;
                LiveShowObject o_DMXObject;
                for (int intDMXObject = 0; intDMXObject < m_LiveShowObjects.size(); intDMXObject++) {
                    o_DMXObject = m_LiveShowObjects.get(intDMXObject);
                    o_DMXCrossTableCellComponents = m_TableCellComponents.get(intDMXObject);
                    DMXCrossTableCellComponent o_DMXCrossTableCellComponent = o_DMXCrossTableCellComponents.get(intColumn);
                    o_DMXCrossTableCellComponents.remove(o_DMXCrossTableCellComponent);
                    o_DMXCrossTableCellComponent.close();
                }
            }
            if (intColumn > 0 && intColumn < m_ColumnsWidth_Max.size()) {
                m_ColumnsWidth_Max.remove(intColumn);
            }

            refreshTableStructure();
        }

        /**
         * Device index plus the two name columns, so the third device is column 4.
         */
        public int getColumnOfDMXDevice(DMXDevice p_DMXDevice) {
            if (p_DMXDevice == null) {
                return -1;
            }
            synchronized (m_SycObject) {
                if (!m_DMXDevices.contains(p_DMXDevice)) {
                    return -1;
                }
                // Device columns follow the two fixed columns.
                return m_DMXDevices.indexOf(p_DMXDevice) + 2;
            }
        }

        /**
         * Unlistens and forgets all devices from last to first, then refreshes, so the table shows
         * only the two name columns.
         */
        public void clearDMXDevices() {
            synchronized (m_SycObject) {
                // Remove the columns from the last to the first
                DMXDevice o_DMXDevice;
                for (int intDMXDevice = m_DMXDevices.size() - 1; intDMXDevice >= 0; intDMXDevice--) {
                    o_DMXDevice = m_DMXDevices.get(intDMXDevice);
                    if (o_DMXDevice != null) {
                        o_DMXDevice.removePropertyChangeListener(this);
                    }
                }
                m_DMXDevices.clear();
            }
            refreshTableStructure();
        }

        /**
         * Replaces the device list, appending the non-null devices in the given order.
         */
        public void setDMXDevices(ArrayList<DMXDevice> p_DMXDevices) {
            if (p_DMXDevices == null) {
                return;
            }
            clearDMXDevices();
            for (int intDMXDevice = 0; intDMXDevice < p_DMXDevices.size(); intDMXDevice++) {
                DMXDevice o_DMXDevice = (DMXDevice) p_DMXDevices.get(intDMXDevice);
                if (o_DMXDevice != null) {
                    addDMXDevice(o_DMXDevice);
                }
            }
        }

        /**
         * Takes a device index, not a column. Out-of-range indices, including the -2 and -1 that
         * come from the name columns, give null.
         */
        public DMXDevice getDMXDevice(int p_Index) {
            synchronized (m_SycObject) {
                if (p_Index < 0 || p_Index >= m_DMXDevices.size()) {
                    return null;
                }
                return (DMXDevice) m_DMXDevices.get(p_Index);
            }
        }
        
        /**
         * Finds a cell's component through the row's object, so rows of an object split across
         * bridges share the same components. Rows past the end, closed rows, and columns outside
         * the object's list give null.
         */
        public DMXCrossTableCellComponent getCellComponent(int p_Row, int p_Column)
        {
            synchronized (m_SycObject) {
                if (p_Row >= size()) {
                    return null;
                }
                    DMXCrossTableRow o_DMXCrossTableRow = (DMXCrossTableRow) get(p_Row);
                    if (o_DMXCrossTableRow == null) {
                        return null;
                    }
                    
                    LiveShowObject o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                    int intObjectIndex = m_LiveShowObjects.indexOf(o_LiveShowObject);
                    if (intObjectIndex < 0 || intObjectIndex >= m_TableCellComponents.size()) {
                        return null;
                    }
                    ArrayList<DMXCrossTableCellComponent> o_DMXCrossTableCellComponents = m_TableCellComponents.get(intObjectIndex);
                    if (o_DMXCrossTableCellComponents == null) {
                        return null;
                    }
                    if (p_Column < 0 || p_Column >= o_DMXCrossTableCellComponents.size()) {
                        return null;
                    }
                    
                    DMXCrossTableCellComponent o_DMXCrossTableCellComponent = o_DMXCrossTableCellComponents.get(p_Column);

                    return o_DMXCrossTableCellComponent;
            }
        }

        /**
         * Sets the column count to the device count plus 2 and fires the structure change that
         * rebuilds the table's columns. It then takes each device column's maximum width from the
         * first object row, or from row 0 if all rows are bridges.
         */
        public void refreshTableStructure() {
            int intColumn;
            DMXCrossTableCellComponent o_DMXCrossTableCellComponent;
            DMXCrossTableRow o_DMXCrossTableRow;
            int intFirstObjectRow = 0;
            synchronized (m_SycObject) {
                m_ColumnCount = m_DMXDevices.size() + 2;
                fireTableStructureChanged();
                // Find the first row which is not a SceneBridge.
                for (int intRow = 0; intRow < size(); intRow++) {
                    o_DMXCrossTableRow = (DMXCrossTableRow) get(intRow);
                    if (o_DMXCrossTableRow == null) {
                        continue;
                    }
                    if (!(o_DMXCrossTableRow.getLiveShowObject() instanceof LiveShowSceneBridge)) {
                        intFirstObjectRow = intRow;
                        break;
                    }
                }
                // Update the column lengths.
                for (int intDMXDevice = 0; intDMXDevice < m_DMXDevices.size(); intDMXDevice++) {
                    DMXDevice o_DMXDevice = (DMXDevice) m_DMXDevices.get(intDMXDevice);
                    if (o_DMXDevice == null) {
                        continue;
                    }
                    intColumn = getColumnOfDMXDevice(o_DMXDevice);
                    o_DMXCrossTableCellComponent = getCellComponent(intFirstObjectRow,intColumn);
                    if (o_DMXCrossTableCellComponent == null) {
                        continue;
                    }
                    if (o_DMXCrossTableCellComponent == null) {
                        continue;
                    }
                    m_ColumnsWidth_Max.set(intColumn, o_DMXCrossTableCellComponent.getMaxWidth());
                }
            }
        }

        /**
         * Reads the cached count, so new devices become columns only after refreshTableStructure.
         */
        @Override
        public int getColumnCount() {
            return m_ColumnCount;
        }

        /**
         * Name columns return the language strings, device columns return the device name, and
         * columns beyond the devices return an empty string.
         */
        @Override
        public String getColumnName(int col) {
            String stringValue = "";
            DMXDevice o_DMXDevice;

            switch (col) {
                case COLUMNINDEX_OBJECTNAME:
                    stringValue = COLUMN_OBJECTNAME;
                    break;
                case COLUMNINDEX_SCENENAME:
                    stringValue = COLUMN_SCENENAME;
                    break;
                default:
                    synchronized (m_SycObject) {
                        if (col >= m_DMXDevices.size() + 2) {
                            return "";
                        }
                        if (col < 2) {
                            return "";
                        }
                        o_DMXDevice = (DMXDevice) m_DMXDevices.get(col - 2);
                        stringValue = o_DMXDevice.getName();
                    }
                    break;
            }
            return stringValue;
        }

        public ArrayList<Integer> getColumnsWidth_Actual() {
            return m_ColumnsWidth_Actual;
        }

        public ArrayList<Integer> getColumnsWidth_Max() {
            return m_ColumnsWidth_Max;
        }

        public int getRowMinHeight() {
            return m_RowMinHeight;
        }

        /**
         * Supplies a string per cell, though the renderer draws the stored cell components
         * instead. It gives the object name, the scene name, or, for device columns, the bridge
         * name on bridge rows; on object rows it gives the device-on text when the device's dimmer
         * is on in the object's scene, and a dash otherwise.
         */
        @Override
        public Object getValue(DMXCrossTableRow p_DMXCrossTableRow, int p_ColumnIndex) {
            String stringValue = "";
            DMXDevice o_DMXDevice;
            LiveShowDMXObject o_LiveShowDMXObject;
            DMXScene o_DMXScene;
            LiveShowObject o_LiveShowObject;
            if (p_ColumnIndex < 0) {
                return stringValue;
            }
            o_DMXDevice = null;
            synchronized (m_SycObject) {
                if (p_DMXCrossTableRow == null) {
                    return stringValue;
                }
                o_LiveShowObject = p_DMXCrossTableRow.getLiveShowObject();
                if (o_LiveShowObject == null) {
                    return stringValue;
                }
                
                switch (p_ColumnIndex) {
                    case COLUMNINDEX_OBJECTNAME:
                        stringValue = o_LiveShowObject.getName();
                        break;
                    case COLUMNINDEX_SCENENAME:
                        // Return the DMXscene name if available.
                        if (o_LiveShowObject instanceof LiveShowDMXObject) {
                            o_LiveShowDMXObject = (LiveShowDMXObject)o_LiveShowObject;
                            o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                            if (o_DMXScene != null) {
                                stringValue = o_DMXScene.getName();
                            }
                        } else {
                            stringValue = "";
                        } 
                        break;

                    default:
                        if (p_ColumnIndex >= m_DMXDevices.size() + 2) {
                            return stringValue;
                        }
                        // Get the device.
                        if (p_ColumnIndex >= 2) {
                            o_DMXDevice = (DMXDevice) m_DMXDevices.get(p_ColumnIndex - 2);
                        }
                        if (o_LiveShowObject instanceof LiveShowDMXSceneBridge) {
                            stringValue = o_LiveShowObject.getName();
                        } else {
                            // Check if the DMX Object is contained in the scene
                            o_LiveShowDMXObject = (LiveShowDMXObject)o_LiveShowObject;
                            o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                            stringValue = "-";
                            if (o_DMXScene != null) {
                                if (o_DMXScene.isDimmerOn(o_DMXDevice)) {
                                    stringValue = DMXDevice.DMXDeviceTableModel.COLUMN_DEVICEON;
                                }
                            }
                        }
                }
            }
            return stringValue;
        }

        /**
         * Object names are always editable, scene names only for objects that have a scene, and
         * device cells only on bridge rows, where they edit the bridge's name. p_Row is a model
         * row.
         */
        @Override
        public boolean isCellEditable(int p_Row, int p_Col) {
            LiveShowObject o_LiveShowObject;
            DMXCrossTableRow o_DMXCrossTableRow;
            DMXScene o_DMXScene;
            if (m_LiveShowDMXVIP == null) {
                return false;
            }
            synchronized (m_SycObject) {
                if (p_Row < 0 || p_Row >= size()) {
                    return false;
                }
                o_DMXCrossTableRow = (DMXCrossTableRow)get(p_Row);
                if (o_DMXCrossTableRow == null) {
                    return false;
                }
                o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                if (o_LiveShowObject == null) {
                    return false;
                }

                switch (p_Col) {
                    case COLUMNINDEX_OBJECTNAME:
                        return true;
                    case COLUMNINDEX_SCENENAME:
                        if (o_LiveShowObject instanceof LiveShowSceneBridge) {
                            return false;
                        }
                        o_DMXScene = ((LiveShowDMXObject)o_LiveShowObject).getDMXScene();
                        if (o_DMXScene == null) {
                            return false;
                        }
                        return true;
                    default:
                        if (o_LiveShowObject instanceof LiveShowSceneBridge) {
                            return true;
                        }
                }
                return false;
            }
        }
       
        /**
         * Opens an undo action when the object's VIP has an undo manager that accepts it, passing
         * a cloned snapshot of the object before the change.
         */
        public void startUndoAction(int p_Action, String p_ActionString, LiveShowObject p_LiveShowObject) {
            LiveShowVIP o_LiveShowVIP;
            LiveShowUndo o_LiveShowUndo = null;
            if (p_LiveShowObject == null) {
                return;
            }
            o_LiveShowVIP = p_LiveShowObject.getLiveShowVIP();
            if (o_LiveShowVIP == null) {
                return;
            }
            o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
            if (o_LiveShowUndo == null) {
                return;
            }
            if (o_LiveShowUndo.checkStartAction(p_Action)) {
                LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus;
                o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
                o_LiveShowVIPStatus.addLiveShowObject_Cloned(p_LiveShowObject);

                o_LiveShowUndo.startAction(p_Action,
                                             p_ActionString,
                                             o_LiveShowVIP,
                                             o_LiveShowVIPStatus);
            }
        }
       
        /**
         * Closes the undo action with a cloned snapshot of the object after the change, if the
         * undo manager accepts the end.
         */
        public void endUndoAction(int p_Action, boolean p_Success, LiveShowObject p_LiveShowObject) {
            LiveShowVIP o_LiveShowVIP;
            LiveShowUndo o_LiveShowUndo = null;
            if (p_LiveShowObject == null) {
                return;
            }
            o_LiveShowVIP = p_LiveShowObject.getLiveShowVIP();
            if (o_LiveShowVIP == null) {
                return;
            }
            o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
            if (o_LiveShowUndo == null) {
                return;
            }
            
            if (o_LiveShowUndo.checkEndAction(p_Action)) {
                LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus;
                o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
                o_LiveShowVIPStatus.addLiveShowObject_Cloned(p_LiveShowObject);
                
                o_LiveShowUndo.endAction(p_Success,
                                         p_Action,
                                         o_LiveShowVIP,
                                         o_LiveShowVIPStatus);
            }
        }
       
        /**
         * Applies an edit. A scene name is set directly on the scene, while object names, and
         * bridge names edited through device columns, are wrapped in an undo action. A successful
         * edit reports the row as changed after the lock is released.
         */
        @Override
        public void setValue(DMXCrossTableRow p_DMXCrossTableRow, Object p_Value, int p_Col) {
            String stringValue;
            int intAction;
            String stringAction;
            LiveShowObject o_LiveShowObject;
            boolean boolChanged = false;
            if (m_LiveShowDMXVIP == null) {
                return;
            }
            
            synchronized (m_SycObject) {
                if (p_DMXCrossTableRow == null) {
                    return;
                }
                o_LiveShowObject = p_DMXCrossTableRow.getLiveShowObject();
                if (o_LiveShowObject == null) {
                    return;
                }
                switch (p_Col) {
                    case COLUMNINDEX_SCENENAME:
                        if (o_LiveShowObject instanceof LiveShowDMXObject) {
                            DMXScene o_DMXScene = ((LiveShowDMXObject)o_LiveShowObject).getDMXScene();
                            if (o_DMXScene != null) {
                                // The value is assumed to be a String, as these cells edit names.
                                stringValue = (String) p_Value;
                                o_DMXScene.setName(stringValue);
                                boolChanged = true;
                            } else {
                                boolChanged = false;
                            }
                        }
                        break;
                    case COLUMNINDEX_OBJECTNAME:
                        stringValue = (String) p_Value;
                        // The same action id and action string are used for both kinds of name
                        // edit.
                        intAction = 120;
                        stringAction = LiveShowUndo.ACTION_OBJECTSETTINGS_STRING;
                        startUndoAction(intAction, stringAction, o_LiveShowObject);
                        o_LiveShowObject.setName(stringValue);
                        endUndoAction(intAction, true, o_LiveShowObject);
                        boolChanged = true;
                        break;
                    default:
                        // For SceneBridges, the device columns edit the name.
                        if (o_LiveShowObject instanceof LiveShowSceneBridge) {
                            stringValue = (String) p_Value;
                            intAction = 120;
                            stringAction = LiveShowUndo.ACTION_OBJECTSETTINGS_STRING;
                            startUndoAction(intAction, stringAction, o_LiveShowObject);
                            o_LiveShowObject.setName(stringValue);
                            endUndoAction(intAction, true, o_LiveShowObject);
                            boolChanged = true;
                        }
                        break;
                }
            }
            if (boolChanged) {
                changedElement(p_DMXCrossTableRow);
            }
        }

        /**
         * Clears the playing border on all cells of the previously playing bridge, sets it on the
         * current one, then remembers the current one. A null current bridge gives index -1, so
         * only the old one is cleared.
         */
        private void refreshSceneBridgePlaying() {
            int intRow;
            synchronized (m_SycObject) {
                if (m_LiveShowDMXSceneBridge_Playing_Old != null) {
                    intRow = this.getRowOfDMXObject(m_LiveShowDMXSceneBridge_Playing_Old);
                    if (intRow >= 0 && intRow < m_TableCellComponents.size()) {
                        ArrayList<DMXCrossTableCellComponent> o_DMXCrossTableCellComponents;
                        DMXCrossTableCellComponent o_DMXCrossTableCellComponent;
                        o_DMXCrossTableCellComponents = m_TableCellComponents.get(intRow);
                        if (o_DMXCrossTableCellComponents != null) {
                            for (int intCell = 0; intCell < o_DMXCrossTableCellComponents.size(); intCell++) {
                                o_DMXCrossTableCellComponent = o_DMXCrossTableCellComponents.get(intCell);
                                if (o_DMXCrossTableCellComponent != null) {
                                    o_DMXCrossTableCellComponent.setPlaying(false);
                                }
                            }
                        }
                        DMXCrossTableRow o_DMXCrossTableRow = (DMXCrossTableRow)this.get(intRow);
                        changedElement(o_DMXCrossTableRow);
                    }
                }
                intRow = this.getRowOfDMXObject(m_LiveShowDMXSceneBridge_Playing);
                if (intRow >= 0 && intRow < m_TableCellComponents.size()) {
                    ArrayList<DMXCrossTableCellComponent> o_DMXCrossTableCellComponents;
                    DMXCrossTableCellComponent o_DMXCrossTableCellComponent;
                    o_DMXCrossTableCellComponents = m_TableCellComponents.get(intRow);
                    if (o_DMXCrossTableCellComponents != null) {
                        for (int intCell = 0; intCell < o_DMXCrossTableCellComponents.size(); intCell++) {
                            o_DMXCrossTableCellComponent = o_DMXCrossTableCellComponents.get(intCell);
                            if (o_DMXCrossTableCellComponent != null) {
                                o_DMXCrossTableCellComponent.setPlaying(true);
                            }
                        }
                    }
                    DMXCrossTableRow o_DMXCrossTableRow = (DMXCrossTableRow)this.get(intRow);
                    changedElement(o_DMXCrossTableRow);
                }
                m_LiveShowDMXSceneBridge_Playing_Old = m_LiveShowDMXSceneBridge_Playing;
            }
        }
        /**
         * For a scene event, each row showing that scene reports a change on name, remark or
         * content events and ignores the scene's closing; then the name column widths are
         * recalculated. Device events are left to the cell components.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            DMXCrossTableRow o_DMXCrossTableRow;
            LiveShowObject o_LiveShowObject;
            if (evt.getSource() instanceof DMXScene) {
                DMXScene o_DMXScene = (DMXScene) evt.getSource();
                synchronized (m_SycObject) {
                    for (int intRow = 0; intRow < size(); intRow++) {
                        o_DMXCrossTableRow = (DMXCrossTableRow)get(intRow);
                        o_LiveShowObject = o_DMXCrossTableRow.getLiveShowObject();
                        if (o_LiveShowObject == null) {
                            continue;
                        }
                        if (o_LiveShowObject instanceof LiveShowDMXSceneBridge) {
                            continue;
                        }
                        // Non-bridge rows are assumed to hold LiveShowDMXObject.
                        if (((LiveShowDMXObject)o_LiveShowObject).getDMXScene() == o_DMXScene) {
                            if ("dmxsceneName".equals(evt.getPropertyName())) {
                                changedElement(o_DMXCrossTableRow);
                            } else if ("dmxsceneRemark".equals(evt.getPropertyName())) {
                                changedElement(o_DMXCrossTableRow);
                            } else if ("liveShowObject_SourceClose".equals(evt.getPropertyName())) {
                                // The change will be done externaly.
                            } else if ("dmxsceneChanged".equals(evt.getPropertyName())) {
                                changedElement(o_DMXCrossTableRow);
                            }
                        }
                    }
                }

                checkMaxColumnWidth_ObjectScene();
            } else if (evt.getSource() instanceof DMXDevice) {
            }
        }

        /**
         * Inserts at the object's index in the VIP, so the object list follows VIP order.
         */
        @Override
        public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
            if (p_LiveShowObjectInterface == null) {
                return;
            }
            int intIndex = p_LiveShowVIP.getLiveShowObjectInterfaceIndex(p_LiveShowObjectInterface);
            if (intIndex < 0) {
                return;
            }
           
            addDMXObject(intIndex,(LiveShowObject)p_LiveShowObjectInterface);
        }

        /**
         * Removal happens immediately, unlike parameter changes.
         */
        @Override
        public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
            if (p_LiveShowObjectInterface == null) {
                return;
            }
            removeDMXObject((LiveShowObject)p_LiveShowObjectInterface);
        }

        /**
         * Only queues the object; its rows are rebuilt when the action ends, once per object
         * however often it changed.
         */
        @Override
        public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
            if (p_LiveShowObjectInterface == null) {
                return;
            }
            LiveShowObject o_LiveShowObject = (LiveShowObject)p_LiveShowObjectInterface;
            if (o_LiveShowObject == null) {
                return;
            }
            if (m_ChangedDMXObjects.contains(o_LiveShowObject)) {
                return;
            }
            m_ChangedDMXObjects.add(o_LiveShowObject);
        }
       
        /**
         * Rebuilds the queued objects. All their rows are removed first and then re-added, so no
         * placement sees stale rows of another queued object. The queue is then cleared and the
         * name column widths recalculated.
         */
        @Override
        public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action) {
            LiveShowObject o_LiveShowObject;
            if (m_ChangedDMXObjects.size() <= 0) {
                return;
            }

            for (int intObject = 0; intObject < m_ChangedDMXObjects.size(); intObject++) {
                o_LiveShowObject = m_ChangedDMXObjects.get(intObject);
                removeRowsOfLiveShowObject(o_LiveShowObject);
            }
            
            for (int intObject = 0; intObject < m_ChangedDMXObjects.size(); intObject++) {
                o_LiveShowObject = m_ChangedDMXObjects.get(intObject);
                addRowsOfLiveShowObject(o_LiveShowObject);
            }
            
            m_ChangedDMXObjects.clear();
            checkMaxColumnWidth_ObjectScene();
        }

        @Override
        public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active) {
        
        }

        @Override
        public void eventVIPToFront(LiveShowVIP p_LiveShowVIP) {

        }

        @Override
        public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack) {
        
        }

        @Override
        public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack) {
        
        }

        @Override
        public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects) {
        
        }

        @Override
        public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax) {

        }

        @Override
        public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime) {

        }

        @Override
        public void eventVIPClosing(LiveShowVIP p_LiveShowVIP) {
        
        }

        @Override
        public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
        
        }

        @Override
        public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
            
        }

        @Override
        public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges) {

        }

        /**
         * Stores the bridge under the cursor and queues the border refresh, skipping both when the
         * cursor stays on the same bridge.
         */
        @Override
        public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlaying, boolean p_ActualStopAtStart) {
            if (m_LiveShowDMXVIP == null) {
                return;
            }

            LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowDMXVIP.getLiveShowSceneBridge_Cursor();
            // Cursor is on the same SceneBridge.
            if (m_LiveShowDMXSceneBridge_Playing == o_LiveShowSceneBridge) {
                return;
            }
            
            // The cursor bridge is assumed to be a LiveShowDMXSceneBridge, as in
            // setLiveShowDMXVIP.
            m_LiveShowDMXSceneBridge_Playing = (LiveShowDMXSceneBridge)o_LiveShowSceneBridge;
            EventQueueHandler.invokeLater(m_RunnableSceneBridge_Playing);
        }

        @Override
        public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP) {
            
        }

        @Override
        public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay) {
            
        }

        @Override
        public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {

        }

        @Override
        public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
            
        }

        @Override
        public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
            
        }

        @Override
        public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn) {

        }

        @Override
        public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_EditMode) {
            
        }
    }

    /**
     * Receivers of this panel's cell choices: valueChanged for selection and valueCopy for
     * copy-mode clicks; the object or the device may be null.
     */
    public interface SelectionListenerDMXDeviceDMXObject {

        public void valueChanged(JTable p_Table, LiveShowObject p_LiveShowObject, DMXDevice p_DMXDevice);

        public void valueCopy(JTable p_Table, LiveShowObject p_LiveShowObject, DMXDevice p_DMXDevice);
    }
}
