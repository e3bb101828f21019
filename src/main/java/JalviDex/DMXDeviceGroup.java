/*
 * Keeps a named, remarked group of DMXDevice objects whose list stays sorted by device name, plus
 * a static registry of all groups held in a shared table model. Each group listens to its devices
 * for closing and renaming, and the table model listens to each group for name and remark changes,
 * so both the member list and the table rows follow edits. Stage view listeners are told when
 * groups are added, removed or changed. Groups are saved to the project path plus FILESUFFIX as a
 * version int, a group count and each group's externalized form. On load each group is rebuilt by
 * looking up its stored device IDs with DMXDevice.getDMXDevice.
 */
package JalviDex;

import NorneVia.LiveShowDMXStageView;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import StartPackage.LiveShowDMXSystem;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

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

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

public class DMXDeviceGroup implements PropertyChangeListener, DMXDeviceFilter.FilterInterface, Externalizable
{
    /**
     * Written at the start of the file and at the start of each group record; both readers read it
     * and discard it, so the value is not checked on load.
     */
    public static final int    SOFTWAREVERSION            = 1; 
    /**
     * Appended to the project path name to form the file that saveGroups, deleteGroups and
     * loadGroups use.
     */
    public static final String FILESUFFIX                 = ".ldg";

    /**
     * Loaded once from the classpath; getIcon returns it and the table model's name column
     * renderer shows it.
     */
    public static ImageIcon    s_Icon                     = new ImageIcon(DMXDeviceGroup.class.getResource("/IconsPackage/DeviceGroupView.png"));
    
    //###############################
    @LiveLanguageString public static String               DEFAULT_GROUPNAME          = "DeviceGroup";
    
    /**
     * Numbering for default group names; initMembers bumps it on every construction, including
     * groups created only to be filled by readExternal.
     */
    public static int          s_GroupCounter             = 0;
    
    /**
     * Registry of all groups added through addGroup; the static lookup, count, save and clear
     * methods all read it.
     */
    public static DMXDeviceGroupTableModel s_GroupTableModel          = new DMXDeviceGroupTableModel();
    
    /**
     * Property names fired through m_PropertyChangeSupport;
     * DMXDeviceGroupTableModel.propertyChange refreshes a row on name or remark changes.
     */
    public static final String PROP_NAME            = "groupName";
    public static final String PROP_REMARK          = "groupRemark";
    
    /**
     * Fired by close with this group as old value and null as new value, before the listener list
     * is cleared.
     */
    public static final String PROP_CLOSED          = "groupClosed";

    //###############################
    private String        m_ID;
    private String        m_Name;
    private String        m_Remark;
    private ArrayList<DMXDevice> m_DMXDevices;

    /**
     * Cached HTML tooltip built by createToolTipText; getToolTipText returns it without
     * rebuilding, so it is stale until createToolTipText runs again.
     */
    private String        m_ToolTipText;
    private StringBuilder m_StringBuilderToolTip;
    private final Object  m_SyncStringBuilder        = new Object();
    
    //###############################
    protected SinglePropertyChangeSupport m_PropertyChangeSupport;
    /**
     * One static lock shared by every group's device list and by addGroup and removeGroup; Java
     * monitors are reentrant, so clearObjects can call removeObject while holding it.
     */
    protected final static Object          s_SyncObjects               = new Object();

    //###############################
    public static ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener> s_DMXStageViewListeners = new ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener>();
    public static final Object                                                s_SyncStageViewListener  = new Object();

    //###############################
    public static void addStageViewListener(LiveShowDMXStageView.LiveShowDMXStageViewListener p_LiveShowDMXStageViewListener)
    {
        // Null listeners are ignored, and the contains check under the lock keeps a listener from
        // being registered twice, so it is notified once per event.
        if (p_LiveShowDMXStageViewListener == null)
        {
            return;
        }
        synchronized (s_SyncStageViewListener)
        {
            if (s_DMXStageViewListeners.contains(p_LiveShowDMXStageViewListener))
            {
                return;
            }
            s_DMXStageViewListeners.add(p_LiveShowDMXStageViewListener);
        }
    }

    /**
     * Removing an unregistered listener leaves the list unchanged.
     */
    public static void removeStageViewListener(LiveShowDMXStageView.LiveShowDMXStageViewListener p_LiveShowDMXStageViewListener)
    {
        if (p_LiveShowDMXStageViewListener == null)
        {
            return;
        }
        synchronized (s_SyncStageViewListener)
        {
            s_DMXStageViewListeners.remove(p_LiveShowDMXStageViewListener);
        }
    }

    /**
     * Called by addGroup after the group has entered the table model.
     */
    public static void fireDMXStageView_DMXDeviceGroupAdded(DMXDeviceGroup p_DMXDeviceGroup)
    {
        ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener> o_DMXStageViewListeners;
        int intListener;
        synchronized (s_SyncStageViewListener)
        {
            // A snapshot is taken under the lock and the listeners are called outside it, so a
            // listener can add or remove listeners during its callback without changing the list
            // being walked and without holding the lock.
            o_DMXStageViewListeners = new ArrayList(s_DMXStageViewListeners.size());
            o_DMXStageViewListeners.addAll(s_DMXStageViewListeners);
        }
        for (intListener = 0 ; intListener < o_DMXStageViewListeners.size() ; intListener++)
        {
            LiveShowDMXStageView.LiveShowDMXStageViewListener o_DMXStageViewListener = o_DMXStageViewListeners.get(intListener);
            o_DMXStageViewListener.eventDMXDeviceGroupAdded(p_DMXDeviceGroup);
        }
    }

    /**
     * Same snapshot pattern as the added event; removeGroup calls it after the group has left the
     * table model and before the group is closed.
     */
    public static void fireDMXStageView_DMXDeviceGroupRemoved(DMXDeviceGroup p_DMXDeviceGroup)
    {
        ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener> o_DMXStageViewListeners;
        int intListener;
        synchronized (s_SyncStageViewListener)
        {
            o_DMXStageViewListeners = new ArrayList(s_DMXStageViewListeners.size());
            o_DMXStageViewListeners.addAll(s_DMXStageViewListeners);
        }
        for (intListener = 0 ; intListener < o_DMXStageViewListeners.size() ; intListener++)
        {
            LiveShowDMXStageView.LiveShowDMXStageViewListener o_DMXStageViewListener = o_DMXStageViewListeners.get(intListener);
            o_DMXStageViewListener.eventDMXDeviceGroupRemoved(p_DMXDeviceGroup);
        }
    }

    /**
     * Same snapshot pattern; setName and setRemark call it after a real change.
     */
    public static void fireDMXStageView_DMXDeviceGroupChanged(DMXDeviceGroup p_DMXDeviceGroup)
    {
        ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener> o_DMXStageViewListeners;
        int intListener;
        synchronized (s_SyncStageViewListener)
        {
            o_DMXStageViewListeners = new ArrayList(s_DMXStageViewListeners.size());
            o_DMXStageViewListeners.addAll(s_DMXStageViewListeners);
        }
        for (intListener = 0 ; intListener < o_DMXStageViewListeners.size() ; intListener++)
        {
            LiveShowDMXStageView.LiveShowDMXStageViewListener o_DMXStageViewListener = o_DMXStageViewListeners.get(intListener);
            o_DMXStageViewListener.eventDMXDeviceGroupChanged(p_DMXDeviceGroup);
        }
    }

    //###############################
    public DMXDeviceGroup()
    {
        // initMembers must run first: it creates the device list and property support and advances
        // s_GroupCounter, which the default name below uses.
        initMembers();
        LiveLanguage.addLanguageListener(this, null); 
        // Example: with s_GroupCounter 0 and an empty table model, initMembers raises it to 1, so
        // the name becomes DEFAULT_GROUPNAME followed by "1".
        m_Name = DEFAULT_GROUPNAME + String.valueOf(s_GroupCounter);
        createToolTipText();
        //#####################################
        DMXDeviceFilter.createDMXDeviceFilter(this);
    }

    /**
     * Assigns a fresh GUID as ID; readExternal later overwrites it with the stored ID.
     */
    private void initMembers()
    {
        m_StringBuilderToolTip    = new StringBuilder();
        m_DMXDevices              = new ArrayList();
        m_PropertyChangeSupport   = new SinglePropertyChangeSupport(this);
        m_ID = LiveGUID.getGUID();
        // Increment before the check, so each new group gets a number above the previous one.
        s_GroupCounter++;
        // If the counter would fall at or below the number of registered groups, it jumps past
        // them. Example: 3 groups registered and counter 1 gives 2, which is at most 3, so the
        // counter becomes 4.
        if (s_GroupCounter <= s_GroupTableModel.size())
        {
            s_GroupCounter = s_GroupTableModel.size() + 1; //Beim Hochzählen bei einem freien Wert weitermachen.
        }
        m_Remark = "";
    }
    
    /**
     * Record layout: version int, ID, name, remark, device count, then one ID string per device in
     * list order. readExternal reads the same fields in the same order.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException 
    {
        //###############################
        out.writeInt(SOFTWAREVERSION);

        //###############################
        out.writeUTF(m_ID);
        out.writeUTF(m_Name);
        out.writeUTF(m_Remark);

        int intObject;
        DMXDevice o_DMXDevice;
        // The count and the ID entries are written under the shared lock so the list cannot change
        // between writing the size and writing the entries.
        synchronized (s_SyncObjects)
        {
            out.writeInt(m_DMXDevices.size());
            for (intObject = 0 ; intObject < m_DMXDevices.size() ; intObject++)
            {
                o_DMXDevice = m_DMXDevices.get(intObject);
                out.writeUTF(o_DMXDevice.getID());
            }
        }
    }

    /**
     * Reads the record written by writeExternal into a group built with the default constructor,
     * replacing its generated ID and default name.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
    {
        //###############################
        String stringObjectID;
        int    intObject;
        int    intObjectCount;
        DMXDevice o_DMXDevice;
        
        // Version is consumed to keep the stream aligned; its value is not used.
        in.readInt(); //Software-Version

        // Old name is kept so the PROP_NAME event below carries the default name as old value.
        String oldValue = m_Name;
        
        m_ID           = in.readUTF();
        m_Name         = in.readUTF();
        m_Remark       = in.readUTF();
        intObjectCount = in.readInt();

        // Stored IDs that no longer resolve to a device are skipped, so a group can load with
        // fewer devices than it was saved with.
        for (intObject = 0 ; intObject < intObjectCount ; intObject++)
        {
            stringObjectID = in.readUTF();
            // addObject re-sorts by current device name and registers this group as listener, so
            // the saved order is not kept as such.
            o_DMXDevice = DMXDevice.getDMXDevice(stringObjectID);
            if (o_DMXDevice != null)
            {
                addObject(o_DMXDevice);
            }
        }
        
        // The tooltip is rebuilt once after all devices are in, since addObject does not rebuild
        // it.
        createToolTipText();
        // In loadGroups this runs before addGroup attaches the table model as listener.
        if (m_PropertyChangeSupport != null)
        {
            m_PropertyChangeSupport.firePropertyChange(PROP_NAME, oldValue, m_Name);
        }
    }
    
    /**
     * Teardown order: filter unregistered, devices released so each stops notifying this group,
     * PROP_CLOSED fired while listeners are still attached, then listeners cleared and the
     * language listener removed.
     */
    protected void close() 
    {
        DMXDeviceFilter.removeDMXDeviceFilter(this);
        clearObjects();
        if (m_PropertyChangeSupport != null)
        {
            m_PropertyChangeSupport.firePropertyChange(PROP_CLOSED, this, null);
            m_PropertyChangeSupport.clear();
        }
        LiveLanguage.removeLanguageListener(this); 
    }
    
    public String getID()
    {
        return m_ID;
    }
    
    private void setID(String p_ID)
    {
        if (p_ID == null)
        {
            return;
        }
        m_ID = p_ID;
    }
    
    public String getName()
    {
        return m_Name;
    }
    
    /**
     * Null and unchanged names are ignored, so no events fire for them.
     */
    public void setName(String p_Name)
    {
        if (p_Name == null)
        {
            return;
        }
        String oldValue;
        if (p_Name.equals(m_Name))
        {
            return;
        }
        oldValue = m_Name;
        m_Name = p_Name;
        // The tooltip shows the name, so it is rebuilt before listeners are told.
        createToolTipText();
        if (m_PropertyChangeSupport != null)
        {
            m_PropertyChangeSupport.firePropertyChange(PROP_NAME, oldValue, m_Name);
        }
        // Stage view listeners are notified after property listeners such as the table model.
        fireDMXStageView_DMXDeviceGroupChanged(this);
    }
    
    public String getRemark()
    {
        return m_Remark;
    }
    
    /**
     * Same rules as setName: null and unchanged remarks are ignored; the tooltip shows a non-empty
     * remark.
     */
    public void setRemark(String p_Remark)
    {
        if (p_Remark == null)
        {
            return;
        }
        String oldValue;
        if (p_Remark.equals(m_Remark))
        {
            return;
        }
        oldValue = m_Remark;
        m_Remark = p_Remark;
        createToolTipText();
        if (m_PropertyChangeSupport != null)
        {
            m_PropertyChangeSupport.firePropertyChange(PROP_REMARK, oldValue, m_Remark);
        }
        fireDMXStageView_DMXDeviceGroupChanged(this);
    }
    
    /**
     * Replaces the members with the devices currently selected in the stage view, then rebuilds
     * the tooltip.
     */
    public void resetObjects()
    {
        clearObjects();
        LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
        
        DMXDevice o_DMXDevice;
        // The selection count is read once, so the loop covers the selection as it stood at that
        // moment; addObject ignores nulls and duplicates.
        int intSelectedObjectCount = o_LiveShowDMXStageView.getSelectedDMXDeviceCount();
        for (int intDMXDevice = 0 ; intDMXDevice < intSelectedObjectCount ; intDMXDevice++)
        {
            o_DMXDevice = o_LiveShowDMXStageView.getSelectedDMXDevice(intDMXDevice);
            addObject(o_DMXDevice);
        }
        createToolTipText();
    }
    
    /**
     * Releases every member so each device stops sending close and rename events to this group; it
     * does not rebuild the tooltip.
     */
    public void clearObjects()
    {
        DMXDevice o_DMXDevice;
        synchronized (s_SyncObjects)
        {
            // Walks backwards because removeObject shrinks the list; a forward index would skip
            // every second entry.
            for (int intObject = m_DMXDevices.size() - 1 ; intObject >= 0 ; intObject--)
            {
                o_DMXDevice = m_DMXDevices.get(intObject);
                removeObject(o_DMXDevice, false);
            }
            // Clears whatever the loop did not remove.
            m_DMXDevices.clear();
        }
    }
    
    public int getObjectCount()
    {
        synchronized (s_SyncObjects)
        {
            return m_DMXDevices.size();
        }
    }
    
    /**
     * Inserts the device in case-insensitive name order and subscribes to its close and rename
     * events; returns false for null or a device already in the group.
     */
    public boolean addObject(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null)
        {
            return false;
        }
        synchronized (s_SyncObjects)
        {
            //#############################
            int intIndex = 0;
            // Without this check a device would appear twice and be subscribed twice.
            if (m_DMXDevices.contains(p_DMXDevice))
            {
                return false;
            }
            
            DMXDevice o_DMXDevice;
            // Finds the first member whose name sorts after the new one. Example: list [Bar, Spot]
            // and new "fog": "fog" vs "Bar" is positive, "fog" vs "Spot" is negative, so index 1
            // gives [Bar, fog, Spot]. Equal names go after existing ones; if nothing sorts after,
            // the index equals the size and the device is appended.
            for (intIndex = 0 ; intIndex < m_DMXDevices.size() ; intIndex++)
            {
                o_DMXDevice = m_DMXDevices.get(intIndex);
                if (p_DMXDevice.getName().compareToIgnoreCase(o_DMXDevice.getName()) < 0)
                {
                    break;
                }
            }
            m_DMXDevices.add(intIndex, p_DMXDevice);
            // These two events drive propertyChange below: a closed device is dropped, a renamed
            // one is moved to its new sorted place.
            p_DMXDevice.addPropertyChangeListener("dmxdeviceClosed"    , this);
            p_DMXDevice.addPropertyChangeListener("dmxdeviceDeviceName", this);
            return true;
        }
    }
    
    /**
     * Returns false for null or a device that is not a member; otherwise removes it and
     * unsubscribes from both device events. The second argument has no effect on the result.
     */
    public boolean removeObject(DMXDevice p_DMXDevice, boolean p_KeepRemovedObjectID)
    {
        if (p_DMXDevice == null)
        {
            return false;
        }
        synchronized (s_SyncObjects)
        {
            if (m_DMXDevices.contains(p_DMXDevice) == false)
            {
                return false;
            }
            // Listeners are removed inside the lock together with the list entry, so membership
            // and subscription change together.
            m_DMXDevices.remove(p_DMXDevice);
            p_DMXDevice.removePropertyChangeListener("dmxdeviceClosed"    , this);
            p_DMXDevice.removePropertyChangeListener("dmxdeviceDeviceName", this);
        }
        return true;
    }

    /**
     * Returns null for an index outside 0 to size minus 1 instead of throwing.
     */
    public DMXDevice getObject(int p_Index)
    {
        if (p_Index < 0)
        {
            return null;
        }
        synchronized (s_SyncObjects)
        {
            // The upper bound is checked under the lock so the size cannot change between check
            // and get.
            if (p_Index >= m_DMXDevices.size())
            {
                return null;
            }
            return m_DMXDevices.get(p_Index);
        }
    }
    
    /**
     * Number of device names per tooltip column before a new column starts.
     */
    public static int DMXDEVICES_PER_COLUMN = 25;
    /**
     * Builds an HTML tooltip: the name in bold, the remark when it is not empty, a header row with
     * DMXDevice.DEFAULT_DMXDEVICENAME, then the member names in side-by-side columns. The result
     * is cached in m_ToolTipText and returned.
     */
    public String createToolTipText()
    {
        DMXDevice o_DMXDevice;
        int intDMXDevice;
    
        int intDMXDeviceCount_InColumn    = 0;
        
        StringBuilder o_StringBuffer = new StringBuilder();
    
        o_StringBuffer.append("<html>");
        
        o_StringBuffer.append("<center><b>");
        o_StringBuffer.append(getName());
        o_StringBuffer.append("</b></center>");
        o_StringBuffer.append("<br>");

        // An empty remark adds no line, so groups without a remark get a shorter tooltip.
        if ((getRemark() != null)
        &&  (getRemark().length() > 0))
        {
            o_StringBuffer.append("<center><b>");
            o_StringBuffer.append(getRemark());
            o_StringBuffer.append("</b></center>");
            o_StringBuffer.append("<br>");
        }

        o_StringBuffer.append("<table align=center>");
        
        o_StringBuffer.append("<tr>");
        
        o_StringBuffer.append("<td align=center>");
        o_StringBuffer.append(""); //DMXDevice 
        o_StringBuffer.append("</td>");

        o_StringBuffer.append("<td align=center>");
        o_StringBuffer.append(""); //DMXDevice-Namen
        o_StringBuffer.append("</td>");
        
        o_StringBuffer.append("</tr>");
        
        o_StringBuffer.append("<tr>");
        o_StringBuffer.append("<td align=right><b>");
        o_StringBuffer.append(DMXDevice.DEFAULT_DMXDEVICENAME); 
        o_StringBuffer.append("</b></td>");

        o_StringBuffer.append("<td align=right><b>");
        o_StringBuffer.append("</b></td>");
        o_StringBuffer.append("</tr>");
        
        o_StringBuffer.append("</table>");
        
        o_StringBuffer.append("<table align=center>");
        o_StringBuffer.append("<tr>");

        o_StringBuffer.append("<td align=center>");
        o_StringBuffer.append("<table align=top>");
        // The member list is read under the shared lock so it cannot change while names are
        // appended.
        synchronized (s_SyncObjects)
        {
            for (intDMXDevice = 0 ; intDMXDevice < m_DMXDevices.size() ; intDMXDevice++)
            {
                o_DMXDevice = m_DMXDevices.get(intDMXDevice);
                if (o_DMXDevice != null)
                {
                    // Column break before a device once the current column already holds
                    // DMXDEVICES_PER_COLUMN names. Example: 60 devices at 25 per column give
                    // columns of 25, 25 and 10; the 26th device resets the count and opens the
                    // second column.
                    if (intDMXDeviceCount_InColumn >= DMXDEVICES_PER_COLUMN)
                    {
                        //#######################################
                        //Neue Spalte:
                        intDMXDeviceCount_InColumn = 0;
                        o_StringBuffer.append("</table>");
                        o_StringBuffer.append("</td>");

                        o_StringBuffer.append("<td align=center>");
                        o_StringBuffer.append("<table align=top>");
                    }
                    //#######################################
                    // DMXDEVICES:
                    o_StringBuffer.append("<p>");
                    o_StringBuffer.append("<tr>"); 
                    o_StringBuffer.append("<td align=left>");
                    o_StringBuffer.append(o_DMXDevice.getName()); //DMXDevice-Namen
                    o_StringBuffer.append("</td>");
                    o_StringBuffer.append("</tr>"); 
                    o_StringBuffer.append("</p>");
                    //#######################################
                    intDMXDeviceCount_InColumn++;
                }
            }
        }
        // Closes the last column's inner table and cell.
        o_StringBuffer.append("</table>");
        o_StringBuffer.append("</td>");

        o_StringBuffer.append("<table>");
        o_StringBuffer.append("</html>");
        
        m_ToolTipText = o_StringBuffer.toString();
        return m_ToolTipText;
    }
    
    /**
     * Returns the last built tooltip; after calling addObject or removeObject directly, call
     * createToolTipText to bring it up to date.
     */
    public String getToolTipText()
    {
        return m_ToolTipText;
    }
    
    /**
     * Adds this group's devices to the stage view selection; devices already selected stay
     * selected, and nothing happens without a stage view.
     */
    public void addSelectedDMXDevices()
    {
        LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
        if (o_LiveShowDMXStageView == null)
        {
            return;
        }
        DMXDevice o_DMXDevice;
        // Index access through getObject takes the lock per call, and a null from a shrinking list
        // is skipped below.
        for (int intDMXDevice = 0 ; intDMXDevice < getObjectCount() ; intDMXDevice++)
        {
            o_DMXDevice = getObject(intDMXDevice);
            if (o_DMXDevice != null)
            {
                o_LiveShowDMXStageView.addSelectedDMXDevice(o_DMXDevice);
            }
        }
    }
    
    /**
     * Null listeners are ignored; these listeners receive PROP_NAME, PROP_REMARK and PROP_CLOSED.
     */
    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
    {
        if (p_PropertyChangeListener == null)
        {
            return;
        }
        if (m_PropertyChangeSupport != null)
        {
            m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
    {
        if (m_PropertyChangeSupport != null)
        {
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        }
    }
    
    public static DMXDeviceGroupTableModel getGroupTableModel()
    {
        return s_GroupTableModel;
    }
    
    /**
     * Registers the group in the table model under the shared lock, then notifies stage view
     * listeners outside it; null is ignored.
     */
    public static void addGroup(DMXDeviceGroup p_Group)
    {
        if (p_Group == null)
        {
            return;
        }
        synchronized (s_SyncObjects)
        {
            s_GroupTableModel.addGroup(p_Group);
        }
        fireDMXStageView_DMXDeviceGroupAdded(p_Group);
    }
    
    /**
     * Unregisters, notifies stage view listeners, then closes the group, so listeners still see an
     * open group during the removed event. The boolean argument does not change what happens.
     */
    public static void removeGroup(DMXDeviceGroup p_Group, boolean p_ProjectClosed)
    {
        if (p_Group == null)
        {
            return;
        }
        synchronized (s_SyncObjects)
        {
            s_GroupTableModel.removeGroup(p_Group);
        }
        fireDMXStageView_DMXDeviceGroupRemoved(p_Group);
        // After close the group has no devices and no listeners and should not be reused.
        p_Group.close();
    }

    /**
     * Returns what the table model's getElementArrayList_Safe returns.
     */
    public static ArrayList<DMXDeviceGroup> getGroups()
    {
        ArrayList<DMXDeviceGroup> o_Groups = s_GroupTableModel.getElementArrayList_Safe();
        return o_Groups;
    }
    
    public static int getGroupCount()
    {
        return s_GroupTableModel.size();
    }
    
    /**
     * Negative indexes give null; other indexes are handled by the table model.
     */
    public static DMXDeviceGroup getGroup(int p_Index)
    {
        if (p_Index < 0)
        {
            return null;
        }
        return s_GroupTableModel.getGroup(p_Index);
    }

    /**
     * True when a registered group has this ID; loadGroups uses it to skip groups that are already
     * loaded.
     */
    public static boolean contains(String p_ID)
    {
        return s_GroupTableModel.contains(p_ID);
    }
    
    /**
     * Null IDs give null before the table model's lookup, which calls equals on the ID.
     */
    public static DMXDeviceGroup getGroup(String p_ID)
    {
        if (p_ID == null)
        {
            return null;
        }
        DMXDeviceGroup o_Group = null;
        return s_GroupTableModel.getGroup(p_ID);
    }
    
    /**
     * Linear scan with exact, case-sensitive equals; returns the first match in model order.
     */
    public static DMXDeviceGroup getGroupByName(String p_Name)
    {
        if (p_Name == null)
        {
            return null;
        }
        DMXDeviceGroup o_Group = null;
        int intGroupCount = getGroupCount();
        for (int intGroup = 0 ; intGroup < intGroupCount ; intGroup++)
        {
            o_Group = s_GroupTableModel.getGroup(intGroup);
            if (o_Group != null)
            {
                // A non-matching group is reset to null so a failed search returns null rather
                // than the last group seen.
                if (p_Name.equals(o_Group.getName()))
                {
                    return o_Group;
                }
                else
                {
                    o_Group = null;
                }
            }
        }
        return o_Group;
    }

    //#################################################################
    public static void clear()
    {
        DMXDeviceGroup o_Group;
        // The count is read once and the loop walks backwards, so removeGroup shrinking the model
        // does not shift the groups still to be visited.
        int intGroupCount = getGroupCount();
        for (int intGroup = intGroupCount - 1 ; intGroup >= 0 ; intGroup--)
        {
            o_Group = s_GroupTableModel.getGroup(intGroup);
            removeGroup(o_Group, true);
        }
    }
    
    /**
     * Removes and closes every registered group that has no devices.
     */
    public static void clearEmptyGroups()
    {
        DMXDeviceGroup o_Group;
        // Backwards for the same reason as in clear: each removal shortens the model.
        for (int intGroup = getGroupCount() - 1 ; intGroup >= 0 ; intGroup--)
        {
            o_Group = s_GroupTableModel.getGroup(intGroup);
            if (o_Group.getObjectCount() == 0)
            {
                removeGroup(o_Group, false);
            }
        }
    }

    //#################################################################
    public static boolean saveGroups(LiveShowProjectDescription    p_LiveShowProjectDescription, 
                                     LiveShow_ExportDescription    p_LiveShow_ExportDescription)
    {
        // Nothing is written unless the export saves the project or exports it completely; in that
        // case false is returned.
        if ((p_LiveShow_ExportDescription.getSaveProject()      == false)
        &&  (p_LiveShow_ExportDescription.getExportProjectAll() == false))
        {
            return false;
        }
        // Null list means all registered groups are saved.
        return saveGroups(p_LiveShowProjectDescription, (ArrayList<DMXDeviceGroup>)null);
    }
    
    /**
     * Saves the given groups, or every registered group when the list is null, and returns false
     * on any exception.
     */
    public static boolean saveGroups(LiveShowProjectDescription p_LiveShowProjectDescription, ArrayList<DMXDeviceGroup> p_Groups)
    {
        if (p_LiveShowProjectDescription == null)
        {
            return false;
        }
        FileOutputStream o_FileOutputStream;
        ObjectOutput     o_ObjectOutput;

        // Example: a project path name ending in "Show" gives a file ending in "Show.ldg".
        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
        
        DMXDeviceGroup o_Group;
        int intGroupCount;
        int intGroup;
        try
        {
            // The old file is deleted first, so an empty group set leaves no file behind rather
            // than an old one.
            File o_File = new File(stringFileName);
            if (o_File.exists())
            {
                try
                {
                    o_File.delete();
                }
                catch (Exception e)
                {
                }
            }
            // With nothing to save no file is created and true is returned; loadGroups then finds
            // no file and returns false.
            if (p_Groups == null)
            {
                if (s_GroupTableModel.size() <= 0)
                {
                    //Keine Datei mit leerem Inhalt anlegen:
                    return true; 
                }
            }
            else
            {
                if (p_Groups.size() <= 0)
                {
                    //Keine Datei mit leerem Inhalt anlegen:
                    return true; 
                }
            }
            o_File.createNewFile();
            o_FileOutputStream = new FileOutputStream(o_File);
            o_ObjectOutput     = new ObjectOutputStream(o_FileOutputStream);
            
            //###############################
            o_ObjectOutput.writeInt(SOFTWAREVERSION);
            
            //###############################
            if (p_Groups == null)
            {
                // File layout: version int, group count, then each group's writeExternal record.
                intGroupCount = getGroupCount();
                o_ObjectOutput.writeInt(intGroupCount);
                for (intGroup = 0 ; intGroup < intGroupCount ; intGroup++)
                {
                    o_Group = getGroup(intGroup);
                    if (o_Group != null)
                    {
                        o_Group.writeExternal(o_ObjectOutput);
                    }
                }
            }
            else
            {
                intGroupCount = p_Groups.size();
                o_ObjectOutput.writeInt(intGroupCount);
                for (intGroup = 0 ; intGroup < intGroupCount ; intGroup++)
                {
                    o_Group = p_Groups.get(intGroup);
                    if (o_Group != null)
                    {
                        o_Group.writeExternal(o_ObjectOutput);
                    }
                }
            }
            o_ObjectOutput.close();
            o_FileOutputStream.close();
        }
        catch (Exception e)
        {
            // Any I/O failure gives false; a partly written file may remain.
            return false;
        }
        return true;
    }

    /**
     * True only when the file existed and File.delete reported success.
     */
    public static boolean deleteGroups(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        if (p_LiveShowProjectDescription == null)
        {
            return false;
        }
        boolean boolSuccess = false;
        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
        
        File o_File = new File(stringFileName);
        if (o_File.exists())
        {
            try
            {
                boolSuccess = o_File.delete();
            }
            catch (Exception e)
            {
            }
        }
        return boolSuccess;
    }
    
    /**
     * Reads every group from the project's group file and registers it; returns false when the
     * file is missing or any read fails.
     */
    public static boolean loadGroups(LiveShowProjectDescription p_LiveShowProjectDescription, 
                                     LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if (p_LiveShowProjectDescription == null)
        {
            return false;
        }
        FileInputStream       o_FileInputStream = null;
        ObjectInputStream     o_ObjectInput     = null;
          
        DMXDeviceGroup        o_Group;

        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
        try
        {
            File o_File = new File(stringFileName);
            // A missing file is not an error for the project but yields false.
            if (o_File.exists() == false)
            {
                return false;
            }
            o_FileInputStream = new FileInputStream(o_File);
            o_ObjectInput     = new ObjectInputStream(o_FileInputStream);
            
            int intGroupCount;
            int intGroup;

            //###############################
            o_ObjectInput.readInt(); //Software-Version

            // The group count bounds the loop; each pass builds a new group and fills it from the
            // stream.
            intGroupCount = o_ObjectInput.readInt();
            for (intGroup = 0 ; intGroup < intGroupCount ; intGroup++)
            {
                // The default constructor registers a language listener and a device filter and
                // advances s_GroupCounter even for groups that are then discarded.
                o_Group = new DMXDeviceGroup();
                o_Group.readExternal(o_ObjectInput);
                // A group whose ID is already registered is closed, which undoes the constructor's
                // registrations, and is not added again.
                if (contains(o_Group.getID()))
                {
                    o_Group.close();
                }
                //#############################
                else if ((p_LiveShow_ImportDescription != null)
                &&       (p_LiveShow_ImportDescription.getLoadNewProject() == false))
                {
                    // When importing into a project that is already open, the name is passed
                    // through createImportedName before the group is added.
                    String stringGroupName = o_Group.getName();
                    stringGroupName = LiveShow_ImportDescription.createImportedName(stringGroupName);
                    o_Group.setName(stringGroupName);
                    addGroup(o_Group);
                }
                //#############################
                else
                {
                    // Without an import description, or when a new project is being loaded, the
                    // stored name is kept.
                    addGroup(o_Group);
                }
            }
            o_ObjectInput.close();
            o_FileInputStream.close();
        }
        catch (Exception e)
        {
            // Streams are closed quietly on failure; groups added before the error stay
            // registered.
            try
            {
                if (o_ObjectInput != null)
                {
                    o_ObjectInput.close();
                }
                if (o_FileInputStream != null)
                {
                    o_FileInputStream.close();
                }
            }
            catch (Exception e1)
            {
                
            }
            return false;
        }
        return true;
    }

    /**
     * Keeps the member list in step with its devices; events from other sources are ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getSource() instanceof DMXDevice)
        {
            // A closed device leaves the group and the tooltip is rebuilt without it.
            if ("dmxdeviceClosed".equals(evt.getPropertyName()))
            {
                removeObject((DMXDevice)evt.getSource(), true);
                createToolTipText();
            }
            if ("dmxdeviceDeviceName".equals(evt.getPropertyName()))
            {
                // Removing and adding again moves the renamed device to its new place in name
                // order.
                removeObject   ((DMXDevice)evt.getSource(), false);
                addObject      ((DMXDevice)evt.getSource());
                createToolTipText();
            }
        }
    }

    @Override
    public Icon getIcon()
    {
        return s_Icon;
    }

    /**
     * Filter callback: true when the device is a member of this group, false for null.
     */
    @Override
    public boolean useDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null)
        {
            return false;
        }
        if (m_DMXDevices.contains(p_DMXDevice))
        {
            return true;
        }
        return false;
    }

    //#################################################################
    public static class DMXDeviceGroupTableModel extends TableAndListModel<DMXDeviceGroup> implements PropertyChangeListener
    {
        /**
         * Two editable columns, name and remark; setValue routes edits through setName and
         * setRemark, whose events come back through propertyChange to refresh the row.
         */
        public  static final int        COLUMNCOUNT                  = 2;
        public  static final int        COLUMNINDEX_GROUPNAME        = 0;
        public  static final int        COLUMNINDEX_GROUPREMARK      = 1;
        
        @LiveLanguageString public static String   COLUMN_GROUPNAME       = "Name";
        @LiveLanguageString public static String   COLUMN_GROUPREMARK     = "Description";

        /**
         * Sorter and row filter are built once here and installed on each table given to
         * finishJTable.
         */
        TableRowSorter               m_TableRowSorter;
        DMXDeviceGroup_RowFilter    m_DMXDeviceGroup_RowFilter;
        
        private final Object        m_SyncObject = new Object();
        
        public DMXDeviceGroupTableModel()
        {
            // Passes false to the TableAndListModel constructor.
            super(false);
            initMembers();
            LiveLanguage.addLanguageListener(this, null); 
        }

        private void initMembers()
        {
            m_DMXDeviceGroup_RowFilter = new DMXDeviceGroup_RowFilter(this);
            // Both columns sort with the same string comparator from TableAndListModel.
            m_TableRowSorter           = new TableRowSorter(this);
            m_TableRowSorter.setComparator(COLUMNINDEX_GROUPNAME  ,TableAndListModel.getStringComparator_Normal());
            m_TableRowSorter.setComparator(COLUMNINDEX_GROUPREMARK,TableAndListModel.getStringComparator_Normal());
        }

        /**
         * Installs sorter, row filter, a name column renderer with the group icon, a remark column
         * renderer and the shared popup on the table; null tables are ignored.
         */
        public void finishJTable(JTable p_JTable)
        {
            if (p_JTable == null)
            {
                return; 
            }
            // The sorter and filter are passed on before the column renderers are set.
            super.finishJTable(p_JTable, m_TableRowSorter, m_DMXDeviceGroup_RowFilter);

            TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
            TableColumn      o_TableColumn;
            TableCellEditorRenderer_String o_TableCellEditorRenderer_String;
            
            o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_GROUPNAME);
            if (o_TableColumn != null)
            {
                o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setIcon(s_Icon);
                o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(2);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor  (o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            
            o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_GROUPREMARK);
            if (o_TableColumn != null)
            {
                o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(2);
                o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor  (o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            //--------------------------------------------------------------------------------------
            p_JTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        }
        
        /**
         * Passes the text to the row filter, which refreshes the table.
         */
        public void filter(String p_FilterString)
        {
            if (m_DMXDeviceGroup_RowFilter != null)
            {
                m_DMXDeviceGroup_RowFilter.setFilterString(p_FilterString);
            }
        }
        
        /**
         * False for null or an ID that no registered group has.
         */
        public boolean contains(String p_ID)
        {
            if (p_ID == null)
            {
                return false;
            }
            DMXDeviceGroup o_Group = getGroup(p_ID);
            if (o_Group == null)
            {
                return false;
            }
            return true;
        }
        
        /**
         * Linear scan by ID under the model lock; the ID must not be null because equals is called
         * on it.
         */
        public DMXDeviceGroup getGroup(String p_ID)
        {
            synchronized (m_SyncObject)
            {
                DMXDeviceGroup o_Group;
                for (int intGroup = 0  ; intGroup < size() ; intGroup++)
                {
                    o_Group = get(intGroup);
                    if (o_Group != null)
                    {
                        if (p_ID.equals(o_Group.getID()))
                        {
                            return o_Group;
                        }
                    }
                }
                return null;
            }
        }
        
        /**
         * The model subscribes to the group only when the add succeeds, so a rejected add leaves
         * no listener behind.
         */
        public void addGroup(DMXDeviceGroup p_Group)
        {
            if (p_Group == null)
            {
                return;
            }
            synchronized (m_SyncObject)
            {
                if (add(p_Group))
                {
                    p_Group.addPropertyChangeListener(/*PropertyChangeListener*/ this);
                }
            }
        }
        
        /**
         * The subscription is dropped only when the group was actually removed.
         */
        public void removeGroup(DMXDeviceGroup p_Group)
        {
            if (p_Group == null)
            {
                return;
            }
            synchronized (m_SyncObject)
            {
                if (remove(p_Group))
                {
                    p_Group.removePropertyChangeListener(/*PropertyChangeListener*/ this);
                }
            }
        }
        
        /**
         * Both this and removeSelectedGroup ignore null arguments and call the superclass under
         * the model lock.
         */
        public void addSelectedGroup(JTable p_JTable, DMXDeviceGroup p_Group)
        {
            if (p_JTable == null)
            {
                return;
            }
            if (p_Group == null)
            {
                return;
            }
            synchronized (m_SyncObject)
            {
                super.addSelectedElement(p_JTable, p_Group);
            }
        }

        public void removeSelectedGroup(JTable p_JTable, DMXDeviceGroup p_Group)
        {
            if (p_JTable == null)
            {
                return;
            }
            if (p_Group == null)
            {
                return;
            }
            synchronized (m_SyncObject)
            {
                super.removeSelectedElement(p_JTable, p_Group);
            }
        }
        
        /**
         * Negative indexes give null; other indexes go to get.
         */
        public DMXDeviceGroup getGroup(int p_Index)
        {
            if (p_Index < 0)
            {
                return null;
            }
            synchronized (m_SyncObject)
            {
                return get(p_Index);
            }
        }

        @Override
        public int getColumnCount()
        {
            return COLUMNCOUNT;
        }

        /**
         * Unknown column indexes give an empty name.
         */
        @Override
        public String getColumnName(int col)
        {
            switch (col)
            {
                case COLUMNINDEX_GROUPNAME:
                {
                    return COLUMN_GROUPNAME;
                }
                case COLUMNINDEX_GROUPREMARK:
                {
                    return COLUMN_GROUPREMARK;
                }
            }
            return "";
        }

        /**
         * Null groups and unknown columns give an empty string.
         */
        @Override
        public Object getValue(DMXDeviceGroup p_Group, int columnIndex)
        {
            String  stringValue = "";
            synchronized (m_SyncObject)
            {
                if (p_Group == null)
                {
                    return stringValue;
                }
                switch (columnIndex)
                {
                    case COLUMNINDEX_GROUPNAME:
                    {
                        stringValue = p_Group.getName();
                        break;
                    }
                    case COLUMNINDEX_GROUPREMARK:
                    {
                        stringValue = p_Group.getRemark();
                        break;
                    }
                }
                return stringValue;
            }
        }

        /**
         * Both columns are editable; any other index is not.
         */
        @Override
        public boolean isCellEditable(int row, int col)
        {
            switch (col)
            {
                case COLUMNINDEX_GROUPNAME:
                {
                    return true; 
                }
                case COLUMNINDEX_GROUPREMARK:
                {
                    return true; 
                }
            }
            return false; 
        }

        /**
         * The value is cast to String; setName and setRemark ignore null and unchanged values.
         */
        @Override
        public void setValue(DMXDeviceGroup p_Group, Object value,int col)
        {
            synchronized (m_SyncObject)
            {
                if (p_Group == null)
                {
                    return;
                }
            }
            String  stringValue;
            switch (col)
            {
                case COLUMNINDEX_GROUPNAME: //Groupname:
                {
                    stringValue = (String)value;
                    p_Group.setName(stringValue);
                    break;
                }
                case COLUMNINDEX_GROUPREMARK: //Groupremark:
                {
                    stringValue = (String)value;
                    p_Group.setRemark(stringValue);
                    break;
                }
            }
        }
        
        //##############################################
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            // Name and remark changes refresh the group's row; PROP_CLOSED causes no change here,
            // since removeGroup has already removed the group.
            if (evt.getSource() instanceof DMXDeviceGroup)
            {
                DMXDeviceGroup o_DMXDeviceGroup = (DMXDeviceGroup)evt.getSource();
                if (PROP_NAME.equals(evt.getPropertyName()))
                {
                    changedElement(o_DMXDeviceGroup);
                }
                else if (PROP_REMARK.equals(evt.getPropertyName()))
                {
                    changedElement(o_DMXDeviceGroup);
                }
                else if (PROP_CLOSED.equals(evt.getPropertyName()))
                {
                    
                }
            }
        }
    }
 
    //#################################################################
    public static class DMXDeviceGroup_RowFilter extends RowFilter<DMXDeviceGroup, Integer> 
    {
        /**
         * The model whose rows are filtered; with null every row is excluded.
         */
        private DMXDeviceGroupTableModel m_DMXDeviceGroupTableModel;
        private String                   m_FilterString;
       
        /**
         * The filter string starts as null, so every row is shown until setFilterString is called.
         */
        public DMXDeviceGroup_RowFilter(DMXDeviceGroupTableModel p_DMXDeviceGroupTableModel)
        {
            initMembers();
            m_DMXDeviceGroupTableModel = p_DMXDeviceGroupTableModel;
        }
        
        private void initMembers()
        {
            m_FilterString = null;
        }
        
        /**
         * The text is stored in lower case so include can match without regard to case; null
         * becomes empty, which shows every row.
         */
        public void setFilterString(String p_FilterString)
        {
            if (p_FilterString == null)
            {
                m_FilterString = "";
            }
            else
            {
                m_FilterString = p_FilterString.toLowerCase();    
            }
            if (m_DMXDeviceGroupTableModel != null)
            {
                // Firing a data change makes the installed sorter apply the new filter string.
                m_DMXDeviceGroupTableModel.fireTableDataChanged();
            }
        }
        
        /**
         * Empty or null filter accepts every row; otherwise a row passes when its group's name or
         * remark contains the filter text, ignoring case.
         */
        @Override
        public boolean include(RowFilter.Entry entry) 
        {
            if (m_DMXDeviceGroupTableModel == null)
            {
                return false;
            }
            if (m_FilterString == null)
            {
                return true;
            }
            if (m_FilterString.length() <= 0)
            {
                return true;
            }
            // The entry identifier is the model row index, so the group is fetched from the model
            // by that index.
            int intRow = (Integer)entry.getIdentifier();
            DMXDeviceGroup o_DMXDeviceGroup = m_DMXDeviceGroupTableModel.getGroup(intRow);
            if (o_DMXDeviceGroup == null)
            {
                return false;
            }
            // Example: filter "Front" is stored as "front"; a group named "FrontWash" becomes
            // "frontwash" and matches, and so does a remark such as "front lights".
            if (o_DMXDeviceGroup.getName().toLowerCase().contains(m_FilterString))
            {
                return true;
            }
            if (o_DMXDeviceGroup.getRemark().toLowerCase().contains(m_FilterString))
            {
                return true;
            }
            return false; //Nicht aufgelistet in der JTable
        }
    }
    
    
}
