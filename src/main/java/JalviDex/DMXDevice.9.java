/*
 * Keeps one shared Swing table model whose rows are the internal sectors of DMX devices, and sets
 * up a JTable to show it. Devices enter and leave the model one sector at a time. Each add and
 * remove of a row holds the m_SyncSectors lock, and the model listens to property changes on every
 * device it holds. finishJTable gives the table a row sorter with per-column comparators, the
 * device row filter, and an editor, renderer, width and tooltip for each column. Left clicks on
 * the Active, Solo and Mute columns arrive in excludedMouseEvent, which toggles that flag on the
 * whole device. Header text comes from static strings marked for LiveLanguage, and the model
 * registers as a language listener when it is built.
 */
package JalviDex;
import DMX512.DMXUniverse;
import RalvaVex.DMXPowerSource;
import QuameZa.DMXControlComponentPool;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingModelPackage.TableAndListModel;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.Comparator;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Device type whose shown part is the nested table model and its single static instance. It is
 * declared Externalizable and a PropertyChangeListener, and it also takes the
 * control-component-pool and device-filter roles.
 */
public class DMXDevice
implements
        Externalizable,
        PropertyChangeListener,
        DMXControlComponentPool,
        DMXDeviceFilter.FilterInterface
{
    // <editor-fold defaultstate="collapsed" no-desc = "Statische Variblen">
    protected static DMXDeviceTableModel s_DMXDeviceTableModel = new DMXDeviceTableModel();

    /**
     * Returns the one model created when the class loads. finishJTable reads column constants
     * through it and builds its row filter on it, so every table set up this way filters against
     * the same rows.
     */
    public static DMXDeviceTableModel getTableModel() {
        return s_DMXDeviceTableModel;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" no-desc = "DMXDeviceTableModel">
    public static class DMXDeviceTableModel
    extends TableAndListModel<DMXDevice.InternalSector>
    implements PropertyChangeListener, TableAndListModel.TableBehaviorListener
    {
        // <editor-fold defaultstate="collapsed" no-desc = "Initialisierung">
        public static final int COLUMNCOUNT                 =13;
        /**
         * Model column indices 0 to 12, one for each of the COLUMNCOUNT columns. getColumnName,
         * excludedMouseEvent and the column lookups in finishJTable use these names. The
         * comparator and mouse-exclusion calls in finishJTable use the matching literal numbers
         * instead, so a renumbering has to change both.
         */
        public static final int COLUMNINDEX_DEVICEACTIVE    =0;
        public static final int COLUMNINDEX_DEVICENAME      =1;
        public static final int COLUMNINDEX_DEVICEISON      =2;
        /**
         * Column 3 shows the adjusted scene bridge; its header text is " ->".
         */
        public static final int COLUMNINDEX_DEVICEADJUSTEDSCENEBRIDGE  =3;
        public static final int COLUMNINDEX_DEVICESOLO      =4;
        public static final int COLUMNINDEX_DEVICEMUTE      =5;
        public static final int COLUMNINDEX_DEVICEUNIVERSE  =6;
        public static final int COLUMNINDEX_DEVICEADDRESS   =7;
        public static final int COLUMNINDEX_DEVICECHANNELS  =8;
        public static final int COLUMNINDEX_DEVICEMANUFACTURER=9;
        public static final int COLUMNINDEX_DEVICETYPE      =10;
        public static final int COLUMNINDEX_DEVICEPOWERSOURCE  =11;
        public static final int COLUMNINDEX_DEVICEWATTAGE   =12;
        //Translation
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEON">
        @LiveLanguageString
        static public String COLUMN_DEVICEON                    ="On";

        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICENAME">
        @LiveLanguageString
        static public String COLUMN_DEVICENAME                  ="Name";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEMANUFACTURER">
        @LiveLanguageString
        static public String COLUMN_DEVICEMANUFACTURER          ="Manufacturer";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICETYPE">
        @LiveLanguageString
        static public String COLUMN_DEVICETYPE                  ="DeviceType";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICECHANNELS">
        @LiveLanguageString
        static public String COLUMN_DEVICECHANNELS              ="Channels";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEUNIVERSE">
        @LiveLanguageString
        static public String COLUMN_DEVICEUNIVERSE              ="Universe";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEADDRESS">
        @LiveLanguageString
        static public String COLUMN_DEVICEADDRESS               ="Address";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEADJUSTEDSCENEBRIDGE">
        @LiveLanguageString
        static public String COLUMN_DEVICEADJUSTEDSCENEBRIDGE   =" ->";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEPOWERSOURCE">
        @LiveLanguageString
        static public String COLUMN_DEVICEPOWERSOURCE           ="PowerSource";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEWATTAGE">
        @LiveLanguageString
        static public String COLUMN_DEVICEWATTAGE               ="Wattage";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICESOLO">
        @LiveLanguageString
        static public String COLUMN_DEVICESOLO                  ="Solo";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEMUTE">
        @LiveLanguageString
        static public String COLUMN_DEVICEMUTE                  ="Mute";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEACTIVE">
        @LiveLanguageString
        static public String COLUMN_DEVICEACTIVE                ="Active";
        // </editor-fold>
        static public boolean s_LanguageLoaded = false;
        /**
         * Display text for boolean values, marked for LiveLanguage in the same way as the column
         * headers above.
         */
        @LiveLanguageString
        static public String STRINGVALUE_TRUE                   ="On";
        @LiveLanguageString
        static public String STRINGVALUE_FALSE                  ="Off";
        // </editor-fold>
        
        final private Object m_SyncSectors = new Object();
        private DMXDeviceTableModel m_SelfReference;
        private StringBuilder m_StringBuilderValue; 
        private final Object m_SyncStringBuilder = new Object();

        /**
         * super(false) passes a flag to TableAndListModel before anything else runs. The model is
         * normally created only once, through the static field s_DMXDeviceTableModel.
         */
        public DMXDeviceTableModel() {
            super(false);
            m_SelfReference=this;
            initMembers();
            // Language registration is the last step, after initMembers, so any language callback
            // finds the fields already set.
            LiveLanguage.addLanguageListener(this, null);
        }

        private void initMembers() {
            m_StringBuilderValue=new StringBuilder();
        }

        /**
         * Sets up a table that shows this model and returns at once when the table is null. It
         * first builds the sorter and filter and hands them to the base class, then configures
         * each column. Columns are fetched with getColumnModel().getColumn(index), which counts
         * view positions. The column indices therefore only match model columns if this runs
         * before the user moves any column.
         */
        public void finishJTable(JTable p_JTable) {
            if(p_JTable == null) {
                return;
            }
            // Comparators are keyed by model column. Active (0), Solo (4), Mute (5) and
            // Manufacturer (9) get none and keep the sorter's default ordering.
            TableRowSorter o_TableRowSorter = new TableRowSorter(this);
            // Literal 2 is the on/off column, COLUMNINDEX_DEVICEISON.
            o_TableRowSorter.setComparator(2, TableAndListModel.getStringComparator_Normal());               // ON
            o_TableRowSorter.setComparator(DMXDevice.getTableModel().COLUMNINDEX_DEVICENAME, TableAndListModel.getStringComparator_Normal()); // Device Name
            o_TableRowSorter.setComparator(10, TableAndListModel.getStringComparator_Normal());               // Device Typ
            // The universe and power-source comparators take DMXUniverse and DMXPowerSource
            // arguments. The values in columns 6 and 11 must therefore be of those types, or
            // sorting on those columns fails with a cast error.
            o_TableRowSorter.setComparator(6, new Comparator_DMXUniverse());                                  // Universe
            o_TableRowSorter.setComparator(7, TableAndListModel.getStringComparator_Integer());              // Address
            o_TableRowSorter.setComparator(8, TableAndListModel.getStringComparator_Integer());              // Channels
            o_TableRowSorter.setComparator(3, TableAndListModel.getStringComparator_Normal());               // AdjustedSceneBridge
            o_TableRowSorter.setComparator(11, new Comparator_DMXPowerSource());                              // PowerSource
            o_TableRowSorter.setComparator(12, TableAndListModel.getStringComparator_Normal());               // Wattage
            // The same filter instance goes both to the sorter and to the base finishJTable. It is
            // built on the shared static model, which is this object when finishJTable is called
            // on getTableModel().
            RowFilter o_TableRowFilter = new DMXDeviceFilter.DMXDeviceRowFilter(DMXDevice.getTableModel());
            o_TableRowSorter.setRowFilter(o_TableRowFilter);
            super.finishJTable(p_JTable, o_TableRowSorter, o_TableRowFilter);
            // Passes this model as the TableBehaviorListener for the table. The columns registered
            // below with addMouseExcludedColumn have their mouse events delivered to
            // excludedMouseEvent.
            TableBehavior o_TableBehavior = new TableBehavior(p_JTable, this);
            TableColumn o_TableColumn;
            
            // The Active column is fixed at 20 pixels: preferred, minimum and maximum widths are
            // all 20 and resizing is off. One CellRendererActive object serves as both editor and
            // renderer.
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEACTIVE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(20);
                o_TableColumn.setMinWidth(20);                      /// COLUMN_DEVICEACTIVE
                o_TableColumn.setMaxWidth(20);
                o_TableColumn.setResizable(false);
                DMXDevice.CellRendererActive o_CellRendererActive = new DMXDevice.CellRendererActive();
                o_TableColumn.setCellEditor(o_CellRendererActive);
                o_TableColumn.setCellRenderer(o_CellRendererActive);
                // Tooltip setting 0 is paired here with an explicit column-title text. The string
                // columns, which use setting 1, set no text of their own.
                o_CellRendererActive.setToolTipText_Automatic(0);
                o_CellRendererActive.setToolTipText(COLUMN_DEVICEACTIVE);
                o_CellRendererActive.setToolTipTextAt(true, true);
            }
            // Registers column 0, Active, so its clicks reach excludedMouseEvent; Solo (4) and
            // Mute (5) are registered the same way further down.
            o_TableBehavior.addMouseExcludedColumn(0, false);
            
            // The on/off column uses its own CellRendererIsOn as both editor and renderer, at a
            // preferred width of 40.
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEISON);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(40);
                DMXDevice.CellRendererIsOn o_CellRendererIsOn = new DMXDevice.CellRendererIsOn();
                o_CellRendererIsOn.setToolTipText_Automatic(1);
                o_CellRendererIsOn.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_CellRendererIsOn);
                o_TableColumn.setCellRenderer(o_CellRendererIsOn);
            }
            
            // Name, scene bridge, manufacturer and type all use the same plain string editor and
            // renderer, with a new instance for each column.
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICENAME);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(100);
                TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEADJUSTEDSCENEBRIDGE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(80);
                TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            
            // Solo uses the same fixed 20-pixel layout as Active, with its own CellRendererSolo.
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICESOLO);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(20);
                o_TableColumn.setMinWidth(20);
                o_TableColumn.setMaxWidth(20);
                o_TableColumn.setResizable(false);
                DMXDevice.CellRendererSolo o_CellRendererSolo = new DMXDevice.CellRendererSolo();
                o_TableColumn.setCellEditor(o_CellRendererSolo);
                o_TableColumn.setCellRenderer(o_CellRendererSolo);
                o_CellRendererSolo.setToolTipText_Automatic(0);
                o_CellRendererSolo.setToolTipText(COLUMN_DEVICESOLO);
                o_CellRendererSolo.setToolTipTextAt(true, true);
            }
            o_TableBehavior.addMouseExcludedColumn(4, false);
            
            // Mute uses the same fixed 20-pixel layout, with CellRendererMute.
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEMUTE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(20);
                o_TableColumn.setMinWidth(20);
                o_TableColumn.setMaxWidth(20);
                o_TableColumn.setResizable(false);
                DMXDevice.CellRendererMute o_CellRendererMute = new DMXDevice.CellRendererMute();
                o_TableColumn.setCellEditor(o_CellRendererMute);
                o_TableColumn.setCellRenderer(o_CellRendererMute);
                o_CellRendererMute.setToolTipText_Automatic(0);
                o_CellRendererMute.setToolTipText(COLUMN_DEVICEMUTE);
                o_CellRendererMute.setToolTipTextAt(true, true);
            }
            o_TableBehavior.addMouseExcludedColumn(5, false);
            
            // The universe combo box uses a wrapper over DMXUniverse's list model. With
            // setClickCountToStart(2), editing begins only on a double click.
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEUNIVERSE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(120);
                CellRendererDMXUniverse o_CellRendererDMXUniverse = new CellRendererDMXUniverse();
                o_CellRendererDMXUniverse.setComboBoxModel(DMXUniverse.getListModel().createListModelWrapper());
                o_CellRendererDMXUniverse.setListCellRenderer(DMXUniverse.getCellRenderer());
                o_CellRendererDMXUniverse.setClickCountToStart(2);
                o_TableColumn.setCellEditor(o_CellRendererDMXUniverse);
                o_TableColumn.setCellRenderer(o_CellRendererDMXUniverse);
                o_CellRendererDMXUniverse.setToolTipText_Automatic(2);
                o_CellRendererDMXUniverse.setToolTipTextAt(false, true);
            }
            
            // The address column has its own CellRendererAddress, titled by COLUMN_DEVICEADDRESS.
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEADDRESS);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(40);
                DMXDevice.CellRendererAddress o_CellRendererAddress = new DMXDevice.CellRendererAddress();
                o_CellRendererAddress.setToolTipText_Automatic(0);
                o_CellRendererAddress.setToolTipText(COLUMN_DEVICEADDRESS);
                o_CellRendererAddress.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_CellRendererAddress);
                o_TableColumn.setCellRenderer(o_CellRendererAddress);
            }
            
            // Channel counts are edited as integers, and negative input is not allowed.
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICECHANNELS);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(40);
                TableAndListModel.TableCellEditorRenderer_Integer o_TableCellEditorRenderer_Integer = new TableAndListModel.TableCellEditorRenderer_Integer();
                o_TableCellEditorRenderer_Integer.setAllowNegativeNumbers(false);
                o_TableCellEditorRenderer_Integer.setToolTipText_Automatic(0);
                o_TableCellEditorRenderer_Integer.setToolTipText(COLUMN_DEVICECHANNELS);
                o_TableCellEditorRenderer_Integer.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Integer);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Integer);
            }
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEMANUFACTURER);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(80);
                TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICETYPE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(80);
                TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            
            // The power-source combo box is the widest column at 200 pixels. Like the universe
            // column, it is filled from a wrapper over DMXPowerSource's list model and starts
            // editing on a double click.
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEPOWERSOURCE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(200);
                TableAndListModel.TableCellEditorRenderer_ComboBox o_TableCellEditorRenderer_ComboBox = new TableAndListModel.TableCellEditorRenderer_ComboBox();
                o_TableCellEditorRenderer_ComboBox.setComboBoxModel(DMXPowerSource.getListModel().createListModelWrapper());
                o_TableCellEditorRenderer_ComboBox.setListCellRenderer(DMXPowerSource.getListCellRenderer());
                o_TableCellEditorRenderer_ComboBox.setClickCountToStart(2);
                o_TableCellEditorRenderer_ComboBox.setToolTipText_Automatic(2);
                o_TableCellEditorRenderer_ComboBox.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_ComboBox);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_ComboBox);
            }
            
            // Wattage is edited as a non-negative integer. Its header, built in getColumnName,
            // adds the wattage unit.
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEWATTAGE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(60);
                TableAndListModel.TableCellEditorRenderer_Integer o_TableCellEditorRenderer_Integer = new TableAndListModel.TableCellEditorRenderer_Integer();
                o_TableCellEditorRenderer_Integer.setAllowNegativeNumbers(false);
                o_TableCellEditorRenderer_Integer.setToolTipText_Automatic(0);
                o_TableCellEditorRenderer_Integer.setToolTipText(COLUMN_DEVICEWATTAGE);
                o_TableCellEditorRenderer_Integer.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Integer);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Integer);
            }
        }

        /**
         * These hold the model row and column of the last left-button press on an excluded column;
         * -1 means no press has been recorded. A release toggles a flag only when it lands on this
         * same cell, so pressing on one cell and releasing on another changes nothing.
         */
        private int m_ExcludedRow_MouseEvent = -1;
        private int m_ExcludedRow_MouseColumn = -1;

        /**
         * Row and column arrive as model indices. The device behind the row is resolved first, and
         * events on rows without a device are ignored, as is any button other than the left one.
         * Example: a press at row 3, column 4 on a dimmable device with solo off, followed by a
         * release at row 3, column 4, calls setSolo(true). A release at row 3, column 5 after that
         * press returns without change. Columns other than 0, 4 and 5 fall through the switch with
         * no effect.
         */
        @Override
        public void excludedMouseEvent(MouseEvent p_MouseEvent, JTable p_JTable, int p_RowModel, int p_ColumnModel, Object p_Value) {
            DMXDevice o_DMXDevice;
            o_DMXDevice = getDMXDevice(p_RowModel);
            if(o_DMXDevice == null) {
                return;
            }
            if(p_MouseEvent.getID() == MouseEvent.MOUSE_PRESSED && p_MouseEvent.getButton() == MouseEvent.BUTTON1) {
                m_ExcludedRow_MouseEvent = p_RowModel;
                m_ExcludedRow_MouseColumn = p_ColumnModel;
            } else if(p_MouseEvent.getID() == MouseEvent.MOUSE_RELEASED && p_MouseEvent.getButton() == MouseEvent.BUTTON1) {
                if(m_ExcludedRow_MouseEvent != p_RowModel || m_ExcludedRow_MouseColumn != p_ColumnModel) {
                    return;
                }
                switch(p_ColumnModel) {
                    // Active toggles for any device. The change applies to the whole device, so
                    // every row that holds one of its sectors changes together.
                    case COLUMNINDEX_DEVICEACTIVE:
                        if(o_DMXDevice.getActive()) {
                            o_DMXDevice.setActive(false);
                        } else {
                            o_DMXDevice.setActive(true);
                        }
                        break;
                    case COLUMNINDEX_DEVICESOLO:
                        // Solo and mute toggle only for dimmable devices; for any other device, a
                        // click on these columns is ignored.
                        if(!o_DMXDevice.getIsDimmable()) {
                            return;
                        }
                        if(o_DMXDevice.getSolo()) {
                            o_DMXDevice.setSolo(false);
                        } else {
                            o_DMXDevice.setSolo(true);
                        }
                        break;
                    case COLUMNINDEX_DEVICEMUTE:
                        if(!o_DMXDevice.getIsDimmable()) {
                            return;
                        }
                        if(o_DMXDevice.getMute()) {
                            o_DMXDevice.setMute(false);
                        } else {
                            o_DMXDevice.setMute(true);
                        }
                        break;
                }
            }
        }

        
        
        /**
         * Orders universes by name, ignoring case. A null on either side counts as equal to
         * anything, so rows without a universe keep no fixed place in the sort.
         */
        class Comparator_DMXUniverse implements Comparator<DMXUniverse> {
            @Override
            public int compare(DMXUniverse o1, DMXUniverse o2) {
                if(o1 == null || o2 == null) {
                    return 0;
                }
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        }

        /**
         * Orders power sources by name, ignoring case, with the same equal-on-null rule as the
         * universe comparator.
         */
        class Comparator_DMXPowerSource implements Comparator<DMXPowerSource> {
            @Override
            public int compare(DMXPowerSource o1, DMXPowerSource o2) {
                if(o1 == null || o2 == null) {
                    return 0;
                }
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        }

        /**
         * Adds one row for each internal sector, in sector order, and then subscribes this model
         * to the device's property changes. A null device is ignored. Each sector is added under
         * its own short hold of the lock rather than one hold for the whole device.
         */
        public void addDMXDevice(DMXDevice p_DMXDevice) {
            if(p_DMXDevice == null) {
                return;
            }
            for(int intSector = 0; intSector < p_DMXDevice.getInternalSectorCount(); intSector++) {
                DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intSector);
                this.addDMXDeviceSector(o_InternalSector);
            }
            p_DMXDevice.addPropertyChangeListener(this);
        }

        /**
         * Removes the device's sector rows from the last sector to the first, then stops listening
         * to the device. The sectors have to be removed before the device itself is dropped.
         */
        public void removeDMXDevice(DMXDevice p_DMXDevice) {
            if(p_DMXDevice == null) {
                return;
            }
            for(int intSector = p_DMXDevice.getInternalSectorCount() - 1; intSector >= 0; intSector--) {
                DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intSector);
                this.removeDMXDeviceSector(o_InternalSector);
            }
            p_DMXDevice.removePropertyChangeListener(this);
        }

        /**
         * m_SyncSectors guards every read and write of the row list made in this class, including
         * the size and get checks in the lookup methods below.
         */
        public void addDMXDeviceSector(DMXDevice.InternalSector p_DMXDeviceSector) {
            if(p_DMXDeviceSector == null) {
                return;
            }
            synchronized (m_SyncSectors) {
                this.add(p_DMXDeviceSector);
            }
        }

        public void removeDMXDeviceSector(DMXDevice.InternalSector p_DMXDeviceSector) {
            if(p_DMXDeviceSector == null) {
                return;
            }
            synchronized (m_SyncSectors) {
                this.remove(p_DMXDeviceSector);
            }
        }

        /**
         * Takes a sector, not a device, because a device with several sectors occupies several
         * rows; the row index comes from the base getRowOf.
         */
        public int getRowOfDMXDevice(DMXDevice.InternalSector p_DMXDeviceSector) {
            synchronized (m_SyncSectors) {
                return super.getRowOf(p_DMXDeviceSector);
            }
        }
        
        /**
         * Adds each of the device's sector rows to the table's selection, starting from the last
         * sector; a null table or device does nothing.
         */
        public void addSelectedDMXDevice(JTable p_JTable, DMXDevice p_DMXDevice) {
            if(p_JTable == null) {
                return;
            }
            if(p_DMXDevice == null) {
                return;
            }
            for(int intSector = p_DMXDevice.getInternalSectorCount() - 1; intSector >= 0; intSector--) {
                DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intSector);
                this.addSelectedElement(p_JTable, o_InternalSector);
            }
        }
        
        /**
         * Removes each sector row of the device from the selection, last sector first, while
         * holding the sector lock.
         */
        public void removeSelectedDMXDevice(JTable p_JTable, DMXDevice p_DMXDevice) {
            if(p_JTable == null) {
                return;
            }
            if(p_DMXDevice == null) {
                return;
            }
            synchronized (m_SyncSectors) {
                for(int intSector = p_DMXDevice.getInternalSectorCount() - 1; intSector >= 0; intSector--) {
                    DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intSector);
                    this.removeSelectedElement(p_JTable, o_InternalSector);
                }
            }
        }

        /**
         * Maps a model row to the device that owns its sector, so the rows of different sectors of
         * one device all return the same device. It returns null for a negative index, for an
         * index at or past size(), or for an empty slot. The sector's getDMXDevice is called after
         * the lock has been released.
         */
        public DMXDevice getDMXDevice(int p_Index) {
            DMXDevice.InternalSector o_InternalSector;
            if(p_Index < 0) {
                return null;
            }
            synchronized (m_SyncSectors) {
                if(p_Index >= this.size()) {
                    return null;
                }
                o_InternalSector = this.get(p_Index);
                if(o_InternalSector == null) {
                    return null;
                }
            }
            return o_InternalSector.getDMXDevice();
        }

        /**
         * Uses the same bounds checks as getDMXDevice but returns the sector itself; an empty slot
         * comes back as null without a separate check.
         */
        public DMXDevice.InternalSector getDMXDeviceInternalSector(int p_Index) {
            if(p_Index < 0) {
                return null;
            }
            synchronized (m_SyncSectors) {
                if(p_Index >= this.size()) {
                    return null;
                }
                DMXDevice.InternalSector o_InternalSector = this.get(p_Index);
                return o_InternalSector;
            }
        }

        // <editor-fold defaultstate="collapsed" no-desc = "Methoden">
        @Override
        public int getColumnCount() {
            // Thirteen columns, matching the index constants 0 to 12.
            return COLUMNCOUNT;
        }

        @Override
        public String getColumnName(int col) {
            // Returns the current value of the static header strings on every call, so new text
            // set on those fields shows up wherever headers are fetched again. Wattage is the only
            // composed header: COLUMN_DEVICEWATTAGE, a space, then DMXPowerSource.s_WATTAGEUNIT.
            // Any index outside 0 to 12 gives an empty string rather than an error.
            switch(col) {
                case COLUMNINDEX_DEVICEACTIVE:
                    return COLUMN_DEVICEACTIVE;
                case COLUMNINDEX_DEVICEISON:
                    return COLUMN_DEVICEON;
                case COLUMNINDEX_DEVICENAME:
                    return COLUMN_DEVICENAME;
                case COLUMNINDEX_DEVICEADJUSTEDSCENEBRIDGE:
                    return COLUMN_DEVICEADJUSTEDSCENEBRIDGE;
                case COLUMNINDEX_DEVICESOLO:
                    return COLUMN_DEVICESOLO;
                case COLUMNINDEX_DEVICEMUTE:
                    return COLUMN_DEVICEMUTE;
                case COLUMNINDEX_DEVICEUNIVERSE:
                    return COLUMN_DEVICEUNIVERSE;
                case COLUMNINDEX_DEVICEADDRESS:
                    return COLUMN_DEVICEADDRESS;
                case COLUMNINDEX_DEVICECHANNELS:
                    return COLUMN_DEVICECHANNELS;
                case COLUMNINDEX_DEVICEMANUFACTURER:
                    return COLUMN_DEVICEMANUFACTURER;
                case COLUMNINDEX_DEVICETYPE:
                    return COLUMN_DEVICETYPE;
                case COLUMNINDEX_DEVICEPOWERSOURCE:
                    return COLUMN_DEVICEPOWERSOURCE;
                case COLUMNINDEX_DEVICEWATTAGE:
                    return COLUMN_DEVICEWATTAGE + " " + DMXPowerSource.s_WATTAGEUNIT;
                default:
                    return "";
            }
        }
        // </editor-fold>
    }
    // </editor-fold>
    
}
