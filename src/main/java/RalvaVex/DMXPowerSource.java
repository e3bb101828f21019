/*
 * Models the electrical power sources that DMX device sectors draw from, and keeps every source in
 * one static Swing list model. Each instance keeps voltage, fuse and wattage in step, holds the
 * internal device sectors assigned to it and the distinct devices they belong to, and sums those
 * sectors' wattage into used power, free power and an overload flag. The static methods write the
 * list, or only the sources used by given devices, to a project file: a version, then a count,
 * then one writeExternal record per source. Loading reads those records back through readExternal
 * and refreshDMXDeviceInternalSectors. Instances fire property changes on every edit, and the
 * nested renderer draws a source with its cached label, tooltip and a red background when
 * overloaded.
 */
package RalvaVex;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;
import JalviDex.DMXDeviceType;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowVirtualPackage.LiveShow_ImportDescription;

import SwingModelPackage.TableAndListModel;

import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Implementing the filter interface lets DMXDeviceFilter treat a power source as a device filter
 * through getName, getRemark, getIcon and useDMXDevice; initMembers registers each new instance
 * with createDMXDeviceFilter.
 */
public class DMXPowerSource implements DMXDeviceFilter.FilterInterface, Externalizable {

    /**
     * Written once as the file header and again at the start of every record; readExternal reads
     * the additional wattage only from records whose version is above 1.
     */
    public static final int SOFTWAREVERSION = 2;

    /**
     * Appended to the project path when saving, loading and deleting; importDMXPowerSources
     * compares exactly the last four characters of the file name with it, so the suffix must stay
     * four characters long.
     */
    public static String FILESUFFIX = ".lse";

    /**
     * Property names passed to firePropertyChange, so listeners can register for a single
     * property.
     */
    public static final String PROP_NAME = "name";
    public static final String PROP_REMARK = "remark";
    public static final String PROP_DMXDEVICEINTERNALSECTOR = "dmxpowersourceDMXDeviceInternalSector";
    public static final String PROP_VOLTAGE = "dmxpowersourceVoltage";
    public static final String PROP_FUSE = "dmxpowersourceFuse";
    public static final String PROP_WATTAGE = "dmxpowersourceWattage";
    public static final String PROP_ADDITIONALWATTAGE = "dmxpowersourceAdditionalWattage";
    public static final String PROP_WATTAGEUSED = "dmxpowersourceWattageUsed";
    public static final String PROP_SETTINGS = "dmxpowersourceSettings";

    /**
     * initMembers starts every source at these values, giving a default capacity of 230 * 16 =
     * 3680 W.
     */
    public static int DEFAULT_VOLTAGE = 230;
    public static int DEFAULT_FUSE = 16;

    @LiveLanguageString
    public static String s_DMXPowerSourceName = "power source";

    @LiveLanguageString
    public static String s_WATTAGEUNIT = "W";

    /**
     * One list model shared by all code that shows or looks up power sources; every static lookup
     * and count below works on it.
     */
    public static TableAndListModel.ListModel<DMXPowerSource> s_DMXPowerSourceListModel = new TableAndListModel.ListModel<DMXPowerSource>(true);

    /**
     * A single renderer instance serves every list that asks for getListCellRenderer.
     */
    public static DMXPowerSourceRenderer s_DMXPowerSourceRenderer = new DMXPowerSourceRenderer();

    /**
     * Loaded from the classpath when the class initialises; getIcon and the renderer both return
     * this instance.
     */
    public static Icon s_Icon = new ImageIcon(DMXPowerSource.class.getResource("/IconsPackage/PowerSource.png"));

    public static File s_FileLastPowerSource = null;

    public static TableAndListModel.ListModel<DMXPowerSource> getListModel() {
        return s_DMXPowerSourceListModel;
    }

    public static DefaultListCellRenderer getListCellRenderer() {
        return s_DMXPowerSourceRenderer;
    }

    public static void addDMXPowerSource(DMXPowerSource p_DMXPowerSource) {
        s_DMXPowerSourceListModel.add(p_DMXPowerSource);
    }

    /**
     * close runs only when the model reports that it removed the entry. close itself calls back
     * into this method, so this check is what ends that round trip; null is ignored.
     */
    public static void removeDMXPowerSource(DMXPowerSource p_DMXPowerSource) {
        if (p_DMXPowerSource == null) {
            return;
        }
        if (s_DMXPowerSourceListModel.remove(p_DMXPowerSource)) {
            p_DMXPowerSource.close();
        }
    }

    public static boolean contains(DMXPowerSource p_DMXPowerSource) {
        return s_DMXPowerSourceListModel.contains(p_DMXPowerSource);
    }

    /**
     * A linear search by ID through getDMXPowerSource, so it costs one pass over the list.
     */
    public static boolean contains(String p_ID) {
        if (getDMXPowerSource(p_ID) == null) {
            return false;
        }
        return true;
    }

    public static int getDMXPowerSourceCount() {
        return s_DMXPowerSourceListModel.size();
    }

    public static DMXPowerSource getDMXPowerSource(int p_Index) {
        // Only negative indexes are caught here; an index at or beyond the size goes on to the
        // list model's own get.
        if (p_Index < 0) {
            return null;
        }
        return (DMXPowerSource) s_DMXPowerSourceListModel.get(p_Index);
    }

    /**
     * Scans the list in order, skips null entries and returns the first source whose ID equals the
     * given one; a null ID or no match gives null.
     */
    public static DMXPowerSource getDMXPowerSource(String p_ID) {
        if (p_ID == null) {
            return null;
        }
        for (int intDMXPowerSource = 0; intDMXPowerSource < s_DMXPowerSourceListModel.size(); intDMXPowerSource++) {
            DMXPowerSource o_DMXPowerSource = (DMXPowerSource) s_DMXPowerSourceListModel.get(intDMXPowerSource);
            if (o_DMXPowerSource == null) {
                continue;
            }
            if (p_ID.equals(o_DMXPowerSource.getID())) {
                return o_DMXPowerSource;
            }
        }
        return null;
    }

    public static ArrayList<DMXPowerSource> getDMXPowerSources() {
        return s_DMXPowerSourceListModel.getElementArrayList_Safe();
    }

    /**
     * Returns true only when the whole file was written; a null project or any exception during
     * writing gives false. When p_DMXDevices is null every listed source is saved, otherwise only
     * sources attached to a sector of those devices.
     */
    public static boolean saveDMXPowerSources(LiveShowProjectDescription p_LiveShowProjectDescription, ArrayList<DMXDevice> p_DMXDevices) {
        if (p_LiveShowProjectDescription == null) {
            return false;
        }

        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;

        try {
            File o_File = new File(stringFileName);
            // Any existing file is deleted and recreated so that no bytes of an older, longer save
            // remain; a failed delete is ignored and writing continues.
            if (o_File.exists()) {
                try {
                    o_File.delete();
                } catch (Exception exc) {

                }
            }
            o_File.createNewFile();
            FileOutputStream o_FileOutputStream = new FileOutputStream(o_File);
            ObjectOutput o_ObjectOutput = new ObjectOutputStream(o_FileOutputStream);

            o_ObjectOutput.writeInt(SOFTWAREVERSION);

            // ---- collect the power sources to save
            ArrayList<DMXPowerSource> o_ArrayListDMXPowerSources;
            if (p_DMXDevices == null) {
                o_ArrayListDMXPowerSources = getDMXPowerSources();
            } else {
                o_ArrayListDMXPowerSources = new ArrayList<DMXPowerSource>();
                // Walks every internal sector of every given device. The contains check writes a
                // source shared by several sectors only once: device A with sectors 0 and 1 on
                // source P and device B with sector 0 on Q gives the list [P, Q].
                for (int intDMXDevice = 0; intDMXDevice < p_DMXDevices.size(); intDMXDevice++) {
                    DMXDevice o_DMXDevice = p_DMXDevices.get(intDMXDevice);
                    for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++) {
                        DMXPowerSource o_DMXPowerSource = o_DMXDevice.getDMXPowerSource(intSector);
                        if (o_DMXPowerSource != null) {
                            if (o_ArrayListDMXPowerSources.contains(o_DMXPowerSource)) {
                                continue;
                            }
                            o_ArrayListDMXPowerSources.add(o_DMXPowerSource);
                        }
                    }
                }
            }

            // The count header leaves out null entries so it matches the number of records the
            // next loop writes, which skips the same nulls; three entries with one null write a
            // count of 2 and two records.
            int intDMXPowerSourceCount = o_ArrayListDMXPowerSources.size();
            for (int intPowerSource = 0; intPowerSource < intDMXPowerSourceCount; intPowerSource++) {
                DMXPowerSource o_DMXPowerSource = o_ArrayListDMXPowerSources.get(intPowerSource);
                if (o_DMXPowerSource == null) {
                    intDMXPowerSourceCount--;
                    continue;
                }
            }
            o_ObjectOutput.writeInt(intDMXPowerSourceCount);

            for (int intPowerSource = 0; intPowerSource < o_ArrayListDMXPowerSources.size(); intPowerSource++) {
                DMXPowerSource o_DMXPowerSource = o_ArrayListDMXPowerSources.get(intPowerSource);
                if (o_DMXPowerSource == null) {
                    continue;
                }
                o_DMXPowerSource.writeExternal(o_ObjectOutput);
            }

            // The object stream is closed first so its buffered bytes reach the file stream before
            // that stream is closed.
            o_ObjectOutput.close();
            o_FileOutputStream.close();

            return true;
        } catch (Exception exc) {

        }

        return false;
    }

    /**
     * Returns true only when the file existed and File.delete reported success; a missing file
     * gives false.
     */
    public static boolean deleteDMXPowerSources(LiveShowProjectDescription p_LiveShowProjectDescription) {
        if (p_LiveShowProjectDescription == null) {
            return false;
        }
        boolean boolSuccess = false;

        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;

        File o_File = new File(stringFileName);
        if (o_File.exists()) {
            try {
                boolSuccess = o_File.delete();
            } catch (Exception exc) {

            }
        }

        return boolSuccess;
    }

    public static boolean loadDMXPowerSources(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription) {
        if (p_LiveShowProjectDescription == null) {
            return false;
        }
        boolean boolLoaded = false;

        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
        // A missing import description or one that loads a new project reads the sources
        // unchanged; a real import goes through the renaming path of importDMXPowerSources.
        if (p_LiveShow_ImportDescription == null || p_LiveShow_ImportDescription.getLoadNewProject()) {
            boolLoaded = importDMXPowerSources(stringFileName, false);
        } else {
            boolLoaded = importDMXPowerSources(stringFileName, true);
        }

        // ---- add a default power source if the list holds at most one entry
        if (s_DMXPowerSourceListModel.size() <= 1) {
            // This runs whether or not the load succeeded, and the new source takes its name from
            // the current count: an empty list yields "power source 0".
            DMXPowerSource o_DMXPowerSource = new DMXPowerSource();
            DMXPowerSource.addDMXPowerSource(o_DMXPowerSource);
        }

        return boolLoaded;
    }

    /**
     * Returns true only when at least one new source was added; a null name, a wrong suffix, a
     * read error or a file whose sources all share IDs with listed ones give false. Sources read
     * before a failure stay in the list.
     */
    public static boolean importDMXPowerSources(String p_FileName, boolean p_IsImport) {
        if (p_FileName == null) {
            return false;
        }

        try {
            // A name shorter than four characters makes substring throw, and the outer catch turns
            // that into false.
            String stringFileNamePostfix = p_FileName.substring(p_FileName.length() - 4, p_FileName.length());
            if (!stringFileNamePostfix.equals(FILESUFFIX)) {
                return false;
            }
            String stringFileName_WithoutPrefix = p_FileName.substring(0, p_FileName.length() - 4);

            FileInputStream o_FileInputStream = null;
            ObjectInput o_ObjectInput = null;
            ArrayList<DMXPowerSource> o_DMXPowerSources;

            try {
                File o_File = new File(p_FileName);
                o_FileInputStream = new FileInputStream(o_File);
                o_ObjectInput = new ObjectInputStream(o_FileInputStream);

                // The file header version is read only to move past it; each record carries its
                // own version, which readExternal checks.
                int intSavedSoftwareVersion = o_ObjectInput.readInt();
                int intPowerSourceCount = o_ObjectInput.readInt();

                o_DMXPowerSources = new ArrayList<DMXPowerSource>();
                for (int intPowerSource = 0; intPowerSource < intPowerSourceCount; intPowerSource++) {
                    // The constructor already gives the fresh instance an ID, a language listener
                    // and a filter registration; readExternal then replaces the ID with the saved
                    // one.
                    DMXPowerSource o_DMXPowerSource = new DMXPowerSource();
                    o_DMXPowerSource.readExternal(o_ObjectInput);
                    // A saved ID that is already listed means the source is present, so the
                    // duplicate is dropped and the registrations its constructor made are undone.
                    if (DMXPowerSource.contains(o_DMXPowerSource.getID())) {
                        LiveLanguage.removeLanguageListener(o_DMXPowerSource);
                        DMXDeviceFilter.removeDMXDeviceFilter(o_DMXPowerSource);
                        continue;
                    }
                    if (p_IsImport) {
                        // Only imports get a new name from createImportedName; a plain load keeps
                        // the saved name.
                        o_DMXPowerSource.setName(LiveShow_ImportDescription.createImportedName(o_DMXPowerSource.getName()));
                    }

                    DMXPowerSource.addDMXPowerSource(o_DMXPowerSource);
                    // readExternal only fills the sector list, so this call points each sector
                    // back at the source, collects the owning devices and computes the wattage
                    // used.
                    o_DMXPowerSource.refreshDMXDeviceInternalSectors();

                    o_DMXPowerSources.add(o_DMXPowerSource);
                }

                o_ObjectInput.close();

                o_FileInputStream.close();
            } catch (Exception exc) {
                try {
                    if (o_ObjectInput != null) {
                        o_ObjectInput.close();
                    }
                    if (o_FileInputStream != null) {
                        o_FileInputStream.close();
                    }
                } catch (Exception exc1) {
                }
                System.out.println("DMXPowerSource importDMXPowerSources() error " + exc.getMessage());
                return false;
            }

            if (o_DMXPowerSources.size() > 0) {
                // Only the local tracking list is cleared; the sources stay in the static list
                // model.
                o_DMXPowerSources.clear();
                return true;
            }
        } catch (Exception exc) {

        }

        return false;
    }

    /**
     * Key used by saving, loading, duplicate checks and getDMXPowerSource(String); set from
     * LiveGUID and replaced by readExternal.
     */
    private String m_ID;
    /**
     * Distinct devices that own at least one of this source's sectors;
     * refreshDMXDeviceInternalSectors adds to it and removeDMXDeviceInternalSector removes from
     * it.
     */
    private ArrayList<DMXDevice> m_DMXDevices;
    /**
     * Sectors assigned to this source, kept free of duplicates by addDMXDeviceInternalSector.
     */
    private ArrayList<DMXDevice.InternalSector> m_DMXDeviceInternalSectors;
    private String m_Name;
    /**
     * Label and tooltip are cached strings, rebuilt by calculateNamePlusWattage whenever name or
     * wattage figures change.
     */
    private String m_NamePlusWattage;
    private String m_ToolTipText;
    private String m_Remark;
    private int m_Voltage;
    private int m_Fuse;
    /**
     * Capacity of the source; normally voltage * fuse, but setWattage can store a value that is
     * not a multiple of the voltage.
     */
    private int m_Wattage;
    /**
     * Extra load not tied to any sector, counted against capacity in getWattageFree and
     * getOverload.
     */
    private int m_AddtionalWattage;
    /**
     * Sum of the sector wattages, computed only by calculateWattageUsed and never saved.
     */
    private int m_WattageUsed;
    private SinglePropertyChangeSupport m_PropertyChangeSupport;

    public DMXPowerSource() {
        initMembers();
    }

    /**
     * The default name uses the list size before this instance is added. The change support is
     * created after the first calculateNamePlusWattage call, which fires nothing, and filter
     * registration comes last, once every field is set.
     */
    private void initMembers() {
        LiveLanguage.addLanguageListener(this, null);

        m_ID = LiveGUID.getUID();
        m_ToolTipText = null;
        m_DMXDevices = new ArrayList<DMXDevice>();
        m_DMXDeviceInternalSectors = new ArrayList<DMXDevice.InternalSector>();
        m_Name = s_DMXPowerSourceName + " " + String.valueOf(s_DMXPowerSourceListModel.size());
        m_Remark = "";
        m_Voltage = DEFAULT_VOLTAGE;
        m_Fuse = DEFAULT_FUSE;
        // With the defaults this gives 230 * 16 = 3680 W.
        m_Wattage = m_Voltage * m_Fuse;
        m_AddtionalWattage = 0;
        m_WattageUsed = 0;

        calculateNamePlusWattage();
        m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);

        DMXDeviceFilter.createDMXDeviceFilter(this);
    }

    /**
     * Detaches the source from language updates, the device filters, every sector and the list
     * model. Sectors are removed from the end backwards because removeDMXDeviceInternalSector
     * deletes from the same list; each removal clears the sector's back reference and fires a
     * change event.
     */
    public void close() {
        LiveLanguage.removeLanguageListener(this);

        DMXDeviceFilter.removeDMXDeviceFilter(this);

        for (int intDMXDevice = m_DMXDeviceInternalSectors.size() - 1; intDMXDevice >= 0; intDMXDevice--) {
            DMXDevice.InternalSector o_InternalSector = m_DMXDeviceInternalSectors.get(intDMXDevice);
            removeDMXDeviceInternalSector(o_InternalSector);
        }

        removeDMXPowerSource(this);  // !!!!!! otherwise recursive call
        m_DMXDevices.clear();

        LiveLanguage.removeLanguageListener(this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(SOFTWAREVERSION);

        out.writeUTF(m_ID);
        out.writeUTF(m_Name);
        out.writeUTF(m_Remark);
        out.writeInt(m_Voltage);
        out.writeInt(m_Fuse);
        out.writeInt(m_Wattage);
        out.writeInt(m_AddtionalWattage);

        out.writeInt(m_DMXDeviceInternalSectors.size());
        for (int intSector = 0; intSector < m_DMXDeviceInternalSectors.size(); intSector++) {
            DMXDevice.InternalSector o_InternalSector = m_DMXDeviceInternalSectors.get(intSector);
            DMXDevice o_DMXDevice = o_InternalSector.getDMXDevice();
            if (o_DMXDevice == null) {
                // Writing an empty string keeps one ID and one index per sector, so the reader
                // stays aligned with the count written above.
                out.writeUTF("");
            } else {
                out.writeUTF(o_DMXDevice.getID());
            }
            out.writeInt(o_InternalSector.getDMXDeviceSectorIndex());
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        int intSoftwareVersion = in.readInt();
        m_ID = in.readUTF();
        m_Name = in.readUTF();
        m_Remark = in.readUTF();
        m_Voltage = in.readInt();
        m_Fuse = in.readInt();
        m_Wattage = in.readInt();
        // Version-1 records end after the wattage, so the additional wattage keeps its value from
        // initMembers, which is 0.
        if (intSoftwareVersion > 1) {
            m_AddtionalWattage = in.readInt();
        }
        int intInternalSectorCount = in.readInt();
        for (int intSector = 0; intSector < intInternalSectorCount; intSector++) {
            String stringDMXDeviceID = in.readUTF();
            int intInternalSectorIndex = in.readInt();
            DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(stringDMXDeviceID);
            if (o_DMXDevice == null) {
                continue;
            }
            DMXDevice.InternalSector o_InternalSector = o_DMXDevice.getInternalSector(intInternalSectorIndex);
            if (o_InternalSector != null) {
                addDMXDeviceInternalSector(o_InternalSector);
            }
        }
        calculateNamePlusWattage();
    }

    public String getID() {
        return m_ID;
    }

    /**
     * A null ID is ignored, and no change event is fired either way.
     */
    public void setID(String p_ID) {
        if (p_ID == null) {
            return;
        }
        m_ID = p_ID;
    }

    public int getVoltage() {
        return m_Voltage;
    }

    /**
     * Capacity follows as voltage * fuse. A value of zero or less derives the voltage from the
     * current capacity by integer division and reports 0 as the old value: 3700 W at 16 A gives
     * 231 V, and the capacity then becomes 231 * 16 = 3696 W. An unchanged positive value returns
     * without an event.
     */
    public void setVoltage(int p_Voltage) {
        int oldValue;
        if (p_Voltage <= 0) {
            p_Voltage = m_Wattage / m_Fuse;
            oldValue = 0;
        } else if (p_Voltage == m_Voltage) {
            return;
        } else {
            oldValue = m_Voltage;
        }
        m_Voltage = p_Voltage;
        m_Wattage = m_Voltage * m_Fuse;
        calculateWattageUsed();
        calculateNamePlusWattage();
        m_PropertyChangeSupport.firePropertyChange(PROP_VOLTAGE, oldValue, m_Voltage);
    }

    public int getFuse() {
        return m_Fuse;
    }

    /**
     * Mirrors setVoltage with the roles swapped: zero or less derives the fuse as wattage /
     * voltage, for example 3680 / 230 = 16, and the capacity is then recomputed as voltage * fuse.
     */
    public void setFuse(int p_Fuse) {
        int oldValue;
        if (p_Fuse <= 0) {
            p_Fuse = m_Wattage / m_Voltage;
            oldValue = 0;
        } else if (p_Fuse == m_Fuse) {
            return;
        } else {
            oldValue = m_Fuse;
        }
        m_Fuse = p_Fuse;
        m_Wattage = m_Voltage * m_Fuse;
        calculateWattageUsed();
        calculateNamePlusWattage();
        m_PropertyChangeSupport.firePropertyChange(PROP_FUSE, oldValue, m_Fuse);
    }

    public int getWattage() {
        return m_Wattage;
    }

    /**
     * The capacity is stored as given and the fuse is rounded up to the next whole ampere: 3000 W
     * at 230 V gives 13.04 + 0.999999, which truncates to 14. Zero or less restores voltage * fuse
     * and reports 0 as the old value.
     */
    public void setWattage(int p_Wattage) {
        int oldValue;
        if (p_Wattage <= 0) {
            p_Wattage = m_Voltage * m_Fuse;
            oldValue = 0;
        } else if (p_Wattage == m_Wattage) {
            return;
        } else {
            oldValue = m_Wattage;
        }
        m_Wattage = p_Wattage;
        if (m_Voltage != 0) {
            m_Fuse = (int) (((double) m_Wattage / (double) m_Voltage) + 0.999999);
        }
        calculateWattageUsed();
        calculateNamePlusWattage();
        m_PropertyChangeSupport.firePropertyChange(PROP_WATTAGE, oldValue, m_Wattage);
    }

    public void setAdditionalWattage(int p_AdditionalWattage) {
        // Negative extra load is clamped to 0; an unchanged value returns before any event.
        if (p_AdditionalWattage < 0) {
            p_AdditionalWattage = 0;
        }
        if (m_AddtionalWattage == p_AdditionalWattage) {
            return;
        }

        int oldValue = m_AddtionalWattage;
        m_AddtionalWattage = p_AdditionalWattage;
        calculateWattageUsed();
        calculateNamePlusWattage();
        m_PropertyChangeSupport.firePropertyChange(PROP_ADDITIONALWATTAGE, oldValue, m_AddtionalWattage);
    }

    public int getAdditionalWattage() {
        return m_AddtionalWattage;
    }

    /**
     * Can go negative: 3680 W capacity with 3000 W of sectors and 500 W extra gives 180, while 600
     * W extra gives -80.
     */
    public int getWattageFree() {
        return m_Wattage - m_WattageUsed - m_AddtionalWattage;
    }

    /**
     * Only a load strictly above capacity counts; a load exactly equal to capacity is not an
     * overload.
     */
    public boolean getOverload() {
        if (m_WattageUsed + m_AddtionalWattage > m_Wattage) {
            return true;
        }
        return false;
    }

    /**
     * Only appends the sector. It sets no back reference, device entry, wattage or event, so
     * callers follow it with refreshDMXDeviceInternalSectors. A sector already present returns
     * true without a change.
     */
    public boolean addDMXDeviceInternalSector(DMXDevice.InternalSector p_DMXDeviceInternalSector) {
        if (p_DMXDeviceInternalSector == null) {
            return false;
        }
        if (m_DMXDeviceInternalSectors.contains(p_DMXDeviceInternalSector)) {
            return true;
        }
        boolean boolAdded = false;
        boolAdded = m_DMXDeviceInternalSectors.add(p_DMXDeviceInternalSector);
        return boolAdded;
    }

    /**
     * For each sector, adds its device to the device list if it is new and points the sector at
     * this source if it points elsewhere. Each changed sector triggers a wattage recount and its
     * own event with a null old value. Returns true when any sector changed.
     */
    public boolean refreshDMXDeviceInternalSectors() {
        boolean boolChanged_One = false;
        boolean boolChanged_Single = false;
        for (int intInternalSector = 0; intInternalSector < m_DMXDeviceInternalSectors.size(); intInternalSector++) {
            boolChanged_Single = false;
            DMXDevice.InternalSector o_DMXDeviceInternalSector = m_DMXDeviceInternalSectors.get(intInternalSector);
            DMXDevice o_DMXDevice = o_DMXDeviceInternalSector.getDMXDevice();
            if (o_DMXDevice != null) {
                if (!m_DMXDevices.contains(o_DMXDevice)) {
                    boolChanged_One = true;
                    boolChanged_Single = true;
                    m_DMXDevices.add(o_DMXDevice);
                }
            }
            if (o_DMXDeviceInternalSector.getDMXPowerSource() != this) {
                boolChanged_One = true;
                boolChanged_Single = true;
                o_DMXDeviceInternalSector.setDMXPowerSource(this);
            }

            if (boolChanged_Single) {
                calculateWattageUsed();
                m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICEINTERNALSECTOR, null, o_DMXDeviceInternalSector);
            }
        }
        return boolChanged_One;
    }

    /**
     * Returns false for null or an unassigned sector. After removal the sector's device leaves the
     * device list only when no remaining sector belongs to it: with device D on sectors 0 and 1,
     * removing sector 0 keeps D and removing sector 1 then drops it.
     */
    public boolean removeDMXDeviceInternalSector(DMXDevice.InternalSector p_DMXDeviceInternalSector) {
        if (p_DMXDeviceInternalSector == null) {
            return false;
        }

        if (!m_DMXDeviceInternalSectors.contains(p_DMXDeviceInternalSector)) {
            return false;
        }

        boolean boolDeviceUsed = false;
        boolean boolRemoved = false;
        boolRemoved = m_DMXDeviceInternalSectors.remove(p_DMXDeviceInternalSector);

        if (boolRemoved) {
            DMXDevice o_DMXDeviceRemoved = p_DMXDeviceInternalSector.getDMXDevice();
            for (int intSector = 0; intSector < m_DMXDeviceInternalSectors.size(); intSector++) {
                DMXDevice o_DMXDevice = m_DMXDeviceInternalSectors.get(intSector).getDMXDevice();
                if (o_DMXDevice == o_DMXDeviceRemoved) {
                    boolDeviceUsed = true;
                    break;
                }
            }
            if (!boolDeviceUsed) {
                m_DMXDevices.remove(o_DMXDeviceRemoved);
            }
            // The sector's back reference is cleared so it no longer names this source.
            p_DMXDeviceInternalSector.setDMXPowerSource(null);

            calculateWattageUsed();
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICEINTERNALSECTOR, p_DMXDeviceInternalSector, null);
            return boolRemoved;
        }

        return boolRemoved;
    }

    /**
     * Adds up the wattage defined by each sector's device type at the sector's index, and skips a
     * sector when its device, the device type or the sector definition is null. The label and the
     * event are refreshed only when the total actually changed, which is why setters that change
     * capacity also call calculateNamePlusWattage themselves.
     */
    public void calculateWattageUsed() {
        int oldValue = m_WattageUsed;
        m_WattageUsed = 0;
        DMXDevice o_DMXDevice;
        DMXDeviceType o_DMXDeviceType;
        DMXDeviceType.DMXDeviceSector o_DMXDeviceSector;
        int intDMXDeviceSectorIndex;
        for (int intSector = 0; intSector < m_DMXDeviceInternalSectors.size(); intSector++) {
            DMXDevice.InternalSector o_InternalSector = m_DMXDeviceInternalSectors.get(intSector);
            if (o_InternalSector == null) {
                continue;
            }
            o_DMXDevice = o_InternalSector.getDMXDevice();
            if (o_DMXDevice == null) {
                continue;
            }
            o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
            if (o_DMXDeviceType == null) {
                continue;
            }
            intDMXDeviceSectorIndex = o_InternalSector.getDMXDeviceSectorIndex();
            o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(intDMXDeviceSectorIndex);
            if (o_DMXDeviceSector == null) {
                continue;
            }

            m_WattageUsed += o_DMXDeviceSector.getWattage();
        }
        if (oldValue != m_WattageUsed) {
            calculateNamePlusWattage();
            m_PropertyChangeSupport.firePropertyChange(PROP_WATTAGEUSED, oldValue, m_WattageUsed);
        }
    }

    /**
     * The listener methods below all pass straight to the per-instance change support.
     */
    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
    }

    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
    }

    public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
    }

    public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener) {
        m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
    }

    public PropertyChangeListener[] getPropertyChangeListeners() {
        return m_PropertyChangeSupport.getPropertyChangeListeners();
    }

    public PropertyChangeListener[] getPropertyChangeListeners(String p_PropertyName) {
        return m_PropertyChangeSupport.getPropertyChangeListeners(p_PropertyName);
    }

    public boolean hasListeners(String p_PropertyName) {
        return m_PropertyChangeSupport.hasListeners(p_PropertyName);
    }

    /*
     * DMXDeviceFilter.FilterInterface
     * (non-Javadoc)
     * @see JalviDex.DMXDeviceFilter.FilterInterface#getName()
     */
    @Override
    public String getName() {
        return m_Name;
    }

    /**
     * Null is ignored and an equal name returns without an event; otherwise the label and tooltip
     * are rebuilt before the change is fired.
     */
    public void setName(String p_Name) {
        if (p_Name == null) {
            return;
        }
        if (p_Name.equals(m_Name)) {
            return;
        }
        String oldValue = m_Name;
        m_Name = p_Name;
        calculateNamePlusWattage();
        m_PropertyChangeSupport.firePropertyChange(PROP_NAME, oldValue, m_Name);
    }

    /**
     * Builds the list label as name, free and total wattage, for example "power source 1 (680 /
     * 3680 W)", then rebuilds the tooltip so both stay in step.
     */
    private void calculateNamePlusWattage() {
        StringBuilder o_StringBuilder = new StringBuilder();
        o_StringBuilder.append(getName());
        o_StringBuilder.append(" (");
        o_StringBuilder.append(getWattageFree());
        o_StringBuilder.append(" / ");
        o_StringBuilder.append(getWattage());
        o_StringBuilder.append(" ");
        o_StringBuilder.append(s_WATTAGEUNIT);
        o_StringBuilder.append(")");
        m_NamePlusWattage = o_StringBuilder.toString();
        calculateToolTipText();
    }

    public String getNamePlusWattage() {
        return m_NamePlusWattage;
    }

    /**
     * HTML text with the name in bold, the remark on its own line only when it is non-empty, and
     * the free wattage in a separate font color when it is negative. It is rebuilt only through
     * calculateNamePlusWattage.
     */
    public void calculateToolTipText() {
        StringBuilder o_StringBuilder = new StringBuilder();
        o_StringBuilder.append("<html>");
        o_StringBuilder.append("<b>");
        o_StringBuilder.append(getName());
        o_StringBuilder.append("</b>");
        o_StringBuilder.append("<br>");
        if (m_Remark != null) {
            if (m_Remark.length() > 0) {
                o_StringBuilder.append(m_Remark);
                o_StringBuilder.append("<br>");
            }
        }
        o_StringBuilder.append(" (");
        if (getWattageFree() < 0) {
            o_StringBuilder.append("<font color=\"#FF7000\">");
            o_StringBuilder.append(getWattageFree());
            o_StringBuilder.append("</font>");
        } else {
            o_StringBuilder.append(getWattageFree());
        }
        o_StringBuilder.append(" / ");
        o_StringBuilder.append(getWattage());
        o_StringBuilder.append(" ");
        o_StringBuilder.append(s_WATTAGEUNIT);
        o_StringBuilder.append(")");
        o_StringBuilder.append("</html>");
        m_ToolTipText = o_StringBuilder.toString();
    }

    public String getToolTipText() {
        return m_ToolTipText;
    }

    @Override
    public String getRemark() {
        return m_Remark;
    }

    /**
     * Null is stored as an empty string, so getRemark never returns null once this has run.
     */
    public void setRemark(String p_Remark) {
        if (p_Remark == null) {
            p_Remark = "";
        }
        if (p_Remark.equals(m_Remark)) {
            return;
        }
        String oldValue = m_Remark;
        m_Remark = p_Remark;
        m_PropertyChangeSupport.firePropertyChange(PROP_REMARK, oldValue, m_Remark);
    }

    @Override
    public Icon getIcon() {
        return s_Icon;
    }

    public int getDMXDeviceCount() {
        return m_DMXDevices.size();
    }

    /**
     * Out-of-range indexes on either side return null instead of throwing.
     */
    public DMXDevice getDMXDevice(int p_Index) {
        if (p_Index < 0) {
            return null;
        }
        if (p_Index >= m_DMXDevices.size()) {
            return null;
        }
        return m_DMXDevices.get(p_Index);
    }

    @Override
    public boolean useDMXDevice(DMXDevice p_DMXDevice) {
        return m_DMXDevices.contains(p_DMXDevice);
    }

    /**
     * Draws each cell into one reused JLabelBackground instead of the renderer itself, so every
     * call must set all of that label's state again.
     */
    public static class DMXPowerSourceRenderer extends DefaultListCellRenderer {

        protected static final Border SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
        protected static final Border DEFAULT_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
        protected static final Border SELECTED_BORDER = new LineBorder(Color.BLUE, 2, true);
        /**
         * Zero size used to collapse null entries when they are not to be shown.
         */
        protected static Dimension s_PreferredDimension_NULL = new Dimension(0, 0);
        protected Dimension m_PreferredDimension;
        /**
         * When true, null entries show "---" at the normal size; when false they collapse to zero
         * size.
         */
        protected boolean m_ShowNUll;
        protected JLabelBackground m_JLabelBackground;

        /**
         * The label defaults to a black background with white text; a preferred size of 20 x 28 is
         * applied to cells whose icon is shorter than 28 pixels.
         */
        public DMXPowerSourceRenderer() {
            super();
            super.setOpaque(true);
            m_ShowNUll = true;
            m_JLabelBackground = new JLabelBackground();
            m_JLabelBackground.setBackgroundStyle(0);
            m_JLabelBackground.setBackgroundGradientAngle(90);
            m_JLabelBackground.setBackgroundGradientColorFrom(Color.BLACK);
            m_JLabelBackground.setBackgroundGradientColorTo(Color.BLACK);
            m_JLabelBackground.setBackgroundOpaque(true);
            m_JLabelBackground.setForeground(Color.WHITE);

            m_PreferredDimension = new Dimension(20, 28);
        }

        public void setShowNULL(boolean p_ShowNull) {
            m_ShowNUll = p_ShowNull;
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setComponentOrientation(list.getComponentOrientation());

            Color o_Background = null;
            Color o_Foreground = null;

            // ---- check if this cell is selected
            o_Background = list.getBackground();
            o_Foreground = list.getForeground();

            if (isSelected) {
                if (list.hasFocus()) {
                    o_Background = UIManager.getColor("List.selectionBackground");
                    o_Foreground = UIManager.getColor("List.selectionForeground");
                } else {
                    o_Background = UIManager.getColor("List.selectionInactiveBackground");
                    o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
                }
            }

            m_JLabelBackground.setForeground(o_Foreground);
            m_JLabelBackground.setBackground(o_Background);

            // Icon values are shown as the icon alone, with no text.
            if (value instanceof Icon) {
                m_JLabelBackground.setIcon((Icon) value);
                m_JLabelBackground.setText("");
            } else {
                m_JLabelBackground.setIcon(null);
                String stringName = "";
                String stringRemark = null;
                String stringToolTipText = null;
                if ((value != null) && (value instanceof DMXPowerSource)) {
                    DMXPowerSource o_DMXPowerSource = (DMXPowerSource) value;
                    if (o_DMXPowerSource != null) {
                        stringName = o_DMXPowerSource.getNamePlusWattage();
                        stringRemark = o_DMXPowerSource.getRemark();
                        stringToolTipText = o_DMXPowerSource.getToolTipText();
                        // An overloaded source is painted with a red background and black text,
                        // overriding the selection colors chosen above.
                        if (o_DMXPowerSource.getOverload()) {
                            m_JLabelBackground.setBackground(Color.RED);
                            m_JLabelBackground.setForeground(Color.BLACK);
                            m_JLabelBackground.setBackgroundGradientColorFrom(Color.RED);
                            m_JLabelBackground.setBackgroundGradientColorTo(Color.RED);
                        }
                    }
                    m_JLabelBackground.setIcon(DMXPowerSource.s_Icon);
                    if (DMXPowerSource.s_Icon != null) {
                        // The label gets the standard preferred size only when the icon is shorter
                        // than it, so taller icons keep the label's natural size.
                        if (DMXPowerSource.s_Icon.getIconHeight() < m_PreferredDimension.height) {
                            m_JLabelBackground.setPreferredSize(m_PreferredDimension);
                        }
                    }
                } else if (!m_ShowNUll) {
                    m_JLabelBackground.setPreferredSize(s_PreferredDimension_NULL);
                    m_JLabelBackground.setIcon(null);
                    m_JLabelBackground.setBorder(null);
                    m_JLabelBackground.setEnabled(false);
                    m_JLabelBackground.setToolTipText(null);
                    return this;
                } else {
                    // Null, or a value that is not a power source, is shown as "---" at the
                    // standard size.
                    stringName = "---";
                    stringRemark = null;
                    m_JLabelBackground.setPreferredSize(m_PreferredDimension);
                }
                m_JLabelBackground.setText(stringName);
                m_JLabelBackground.setToolTipText(stringToolTipText);
            }

            m_JLabelBackground.setEnabled(list.isEnabled());
            m_JLabelBackground.setFont(list.getFont());

            Border border = null;
            if (isSelected) {
                border = SELECTED_BORDER;
            } 

            if (border == null) {
                border = getNoFocusBorder();
            }

            return m_JLabelBackground;
        }

        /**
         * Returns SAFE_NO_FOCUS_BORDER when a security manager is installed, and otherwise the
         * noFocusBorder field inherited from DefaultListCellRenderer.
         */
        private Border getNoFocusBorder() {
            Border border = null;
            if (System.getSecurityManager() != null) {
                if (border != null) {
                    return border;
                }
                return SAFE_NO_FOCUS_BORDER;
            } else if (border != null && (noFocusBorder == null || noFocusBorder == DEFAULT_NO_FOCUS_BORDER)) {
                return border;
            } else {
                return noFocusBorder;
            }
        }
    }
}
