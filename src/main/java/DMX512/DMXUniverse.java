/*
 * Models one 512-channel DMX universe and keeps a static list model of all universes, in which
 * each constructor offers a null entry and where ID lookup and saving start at index 1. Channels
 * report revised values through propertyChange into m_NewValues, and the inner DMXUniverseIO
 * thread drains a queue of action codes (3 read, 6 write, 4 and 5 fetch answers), comparing staged
 * values with the output plugin's array before asking it to write the changed addresses. At run
 * time the output and input plugins are attached through the plugin's feedback call eventPlugin,
 * after pluginDMXHardware_Output or _Input asks the plugin to connect; readExternal sets them from
 * stored IDs. Universes, devices and input patches are written to and read from project files that
 * share one path stem with the suffixes .lsu, .lsd and .uip, and close must be called to stop a
 * universe's IO thread and release its plugins.
 */
package DMX512;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;
import JalviDex.DMXDeviceType;

import NorneVia.LiveShowDMXStageView;

import RalvaVex.DMXHardware;
import RalvaVex.DMXHardwareInterface;
import RalvaVex.DMXHardwarePluginFeedbackInterface;
import RalvaVex.DMXHardwarePluginInterface;

import MiveTor.DMXScene;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowPlayPackage.PlayRemoteActions;

import LiveShowVirtualPackage.LiveShow_ImportDescription;

import StartPackage.LiveShowDMXSystem;

import SwingModelPackage.TableAndListModel;

import SynchronizationPackage.EventQueueHandler;

import Text.NameExtension;

import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Implements the plugin feedback interface so hardware plugins can report plugging, status and
 * value answers back, and PropertyChangeListener so its own channels can push revised values into
 * m_NewValues.
 */
public class DMXUniverse implements java.beans.PropertyChangeListener,
                                    java.io.Externalizable,
                                    DMXDeviceFilter.FilterInterface,
                                    DMXHardwarePluginFeedbackInterface,
                                    PlayRemoteActions.RemoteActionTrigger
{
    // Version 1: with Name, Remark, ID,
    //            Hardwareinterface ID and
    // Version 2: with InputHardwareInterfaceID
    public static final int SOFTWAREVERSION = 2;
    /**
     * Appended to the project path when saving; loadDMXUniverses rejects any file name that
     * doesn't end with it and strips it to find the companion .lsd and .uip files.
     */
    public static final String FILESUFFIX = ".lsu";

    public static final String PROP_UNIVERSENAME = "universeName";

    public static final String PROP_UNIVERSEADDED = "universeAdded";
    public static final String PROP_UNIVERSEREMOVED = "universeRemoved";

    public static final String PROP_UNIVERSEREMARK = "universeRemark";
    public static final String PROP_UNIVERSECONNECTIONSTATUS_OUPUT = "universeConnectionStatus_Output";
    public static final String PROP_UNIVERSECONNECTIONSTATUS_INPUT = "universeConnectionStatus_Input";

    /**
     * Fired by eventPlugin after the plugin lock is released, with the unplugged plugin as old
     * value or the newly plugged one as new value.
     */
    public static final String PROP_HARDWAREPLUGGEDIN = "universeHardwarePluggedIn";
    /**
     * Fired with null old and new values when copying the output plugin's confirmed values into
     * channel interface values changed at least one channel, and when resetHardwareValues zeroes
     * them.
     */
    public static final String PROP_VALUESHARDWAREINTERFACE_WRITTEN = "valuesHardwareInterface_Written";
    /**
     * Fired from fetchHardwareValues_Read for the output plugin, just before the scene mixer is
     * asked to write its light values.
     */
    public static final String PROP_VALUESHARDWAREINTERFACE_READEN = "valuesHardwareInterface_Readen";
    public static final String PROP_VALUESHARDWAREINTERFACE_READENINPUT = "valuesHardwareInterface_ReadenInput";

    /**
     * Shared by every universe and by the list cell renderer, which gives a cell the 40×28
     * preferred size when this icon is shorter than 28 pixels.
     */
    public static Icon s_Icon = new ImageIcon(DMXUniverse.class.getResource("/IconsPackage/DMX_XLRPlug.png"));
    
    public static File s_FileLastDMXUniverse = null;

    // IO for Values Read/Write
    private DMXUniverseIO m_DMXUniverseIO;
    /**
     * Runs m_DMXUniverseIO; created and started at the end of readResolve, and joined for up to
     * two seconds by DMXUniverseIO.close unless close runs on this thread.
     */
    private java.lang.Thread m_DMXUniverseIOThread;

    /**
     * Patch owned by this universe for its incoming DMX; readResolve creates it with this universe
     * as output, and input values fetched from the input plugin are handed to it as a whole array.
     */
    private DMXUniverseInputPatch m_DMXUniverseInputPatch;
    /**
     * Patches that want to hear about channels written in this universe; the IO write pass calls
     * eventChannelWritten on each of them for every channel it finds changed. Guarded by
     * m_SyncDMXUniverseInputPatch and kept free of duplicates.
     */
    private ArrayList<DMXUniverseInputPatch> m_DMXUniverseInputPatch_Outputs;
    private final Object m_SyncDMXUniverseInputPatch = new Object();

    // Default Values
    @LiveLanguageString public static String DEFAULT_UNIVERSENAME = "Universe";
    /**
     * Initial remark of each new universe, set in initMembers and kept by the unnamed constructor
     * until readExternal replaces it.
     */
    @LiveLanguageString public static String DEFAULT_UNIVERSEDESCRIPTION = "";
    public static boolean s_LanguageLoaded = false;
    
    // Static dmx Universe List
    public static final TableAndListModel.ListModel<DMXUniverse> s_DMXUniverseListModel = new TableAndListModel.ListModel<DMXUniverse>(true, true);
    /**
     * Returned by getCellRenderer, so every list that uses it shares this one instance and its
     * color fields.
     */
    protected static DMXUniverseCellRenderer s_DMXUniverseCellRenderer = new DMXUniverseCellRenderer();

    // Members
    protected String m_ID;
    private String m_Name;
    private String m_Remark;
    /**
     * Reused by getToolTipText under m_SyncStringBuilder; each build empties it first, so
     * concurrent tooltip builds cannot mix their text.
     */
    private java.lang.StringBuilder m_StringBuilder;
    private final Object m_SyncStringBuilder;
    /**
     * Source of all PROP_ events of this universe; close clears its listeners and finalize drops
     * the reference.
     */
    protected SinglePropertyChangeSupport m_PropertyChangeSupport;
    
    // Hardware Interfaces
    private DMXHardwarePluginInterface m_DMXHdwPluginInterface_Output;
    /**
     * Last status reported for the output plugin; resetHardwareValues treats 5 and 6 as a live
     * connection, and the renderer gives each of 0 to 6 its own color.
     */
    private int m_ConnectionStatus_Output;
    /**
     * Input plugin, which must be of plugin type 1. Set from the stored IDs in readExternal, kept
     * or dropped in readResolve, and otherwise changed only by eventPlugin and close.
     */
    private DMXHardwarePluginInterface m_DMXHdwPluginInterface_Input;
    private int m_ConnectionStatus_Input;

    /**
     * Every device sector placed in this universe; close detaches each of them by clearing its
     * address.
     */
    private ArrayList<DMXDevice.InternalSector> m_DMXDeviceInternalSectors;
    /**
     * Devices owning at least one sector in m_DMXDeviceInternalSectors, each listed once;
     * removeDMXDeviceInternalSector drops a device only when none of its sectors remain.
     */
    private ArrayList<DMXDevice> m_DMXDevices; 
    /**
     * Channels the IO write pass compares and sends, sorted by ascending DMX address so the last
     * element is the highest used address; changed by the IO write pass under m_SyncChannelUsed.
     */
    private ArrayList<DMXChannel> m_DMXChannelsUsed;
    /**
     * All channels, indexed by DMX address 0 to 511; filled by readResolve and emptied by close,
     * so its size is 0 before readResolve and after close.
     */
    private ArrayList<DMXChannel> m_DMXChannels;

    /**
     * Latest revised value per address, written by propertyChange and read by the IO thread as the
     * values to send; getNewValues hands out this same array.
     */
    private int[] m_NewValues;
    /**
     * Guards m_DMXChannelsUsed and the IO object's list of channels waiting to be added.
     */
    private final Object m_SyncChannelUsed;
    /**
     * Guards the two plugin fields; most readers copy a field under this lock and call the plugin
     * only after releasing it.
     */
    private final Object m_SyncHardwarePlugin;
    private boolean m_DebugOn;

    /**
     * Free map for addresses 0 to 511, rebuilt in full by refreshFreeAddresses.
     */
    private boolean[] m_FreeAddresses;    
    /**
     * Set by close; loadDMXUniverses reads it through getClosed to skip a universe that was closed
     * during registration.
     */
    boolean m_Closed;

    // Static Stage View Listeners
    public static java.util.ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener> s_DMXStageViewListeners = new java.util.ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener>();
    /**
     * Guards s_DMXStageViewListeners; the fire methods copy the list under this lock and call
     * listeners outside it, so a listener may add or remove listeners while being notified.
     */
    public static final Object s_SyncStageViewListener = new Object();

    /**
     * Ignores null and listeners already registered, so each listener receives each event once.
     */
    public static void addStageViewListener(LiveShowDMXStageView.LiveShowDMXStageViewListener p_LiveShowDMXStageViewListener)
    {
        if(p_LiveShowDMXStageViewListener == null)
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

    public static void removeStageViewListener(LiveShowDMXStageView.LiveShowDMXStageViewListener p_LiveShowDMXStageViewListener)
    {
        if(p_LiveShowDMXStageViewListener == null)
        {
            return;
        }
        synchronized (s_SyncStageViewListener)
        {
            s_DMXStageViewListeners.remove(p_LiveShowDMXStageViewListener);
        }
    }

    /**
     * Called from addDMXUniverse only when the list model accepted the universe.
     */
    public static void fireDMXStageView_UniverseAdded(DMXUniverse p_DMXUniverse)
    {
        java.util.ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener> o_DMXStageViewListeners = null;
        synchronized (s_SyncStageViewListener)
        {
            o_DMXStageViewListeners = new java.util.ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener>(s_DMXStageViewListeners.size()); 
            o_DMXStageViewListeners.addAll(s_DMXStageViewListeners);
        }
        for(int intListener = 0; intListener < o_DMXStageViewListeners.size(); intListener++)
        {
            LiveShowDMXStageView.LiveShowDMXStageViewListener o_DMXStageViewListener = o_DMXStageViewListeners.get(intListener);
            o_DMXStageViewListener.eventDMXUniverseAdded(p_DMXUniverse);
        }
    }

    public static void fireDMXStageView_UniverseRemoved(DMXUniverse p_DMXUniverse)
    {
        java.util.ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener> o_DMXStageViewListeners = null;
        synchronized (s_SyncStageViewListener)
        {
            o_DMXStageViewListeners = new java.util.ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener>(s_DMXStageViewListeners.size());
            o_DMXStageViewListeners.addAll(s_DMXStageViewListeners);
        }
        for(int intListener = 0; intListener < o_DMXStageViewListeners.size(); intListener++)
        {
            LiveShowDMXStageView.LiveShowDMXStageViewListener o_DMXStageViewListener = o_DMXStageViewListeners.get(intListener);
            o_DMXStageViewListener.eventDMXUniverseRemoved(p_DMXUniverse);
        }
    }

    /**
     * Raised by setName, setRemark and setConnectionStatus_Input; changes of the output status do
     * not raise it.
     */
    public static void fireDMXStageView_UniverseChanged(DMXUniverse p_DMXUniverse)
    {
        java.util.ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener> o_DMXStageViewListeners = null;
        synchronized (s_SyncStageViewListener)
        {
            o_DMXStageViewListeners = new java.util.ArrayList<LiveShowDMXStageView.LiveShowDMXStageViewListener>(s_DMXStageViewListeners.size()); 
            o_DMXStageViewListeners.addAll(s_DMXStageViewListeners);
        }
        for(int intListener = 0; intListener < o_DMXStageViewListeners.size(); intListener++)
        {
            LiveShowDMXStageView.LiveShowDMXStageViewListener o_DMXStageViewListener = o_DMXStageViewListeners.get(intListener);
            o_DMXStageViewListener.eventDMXUniverseChanged(p_DMXUniverse);
        }
    }

    /**
     * Leaves the universe half built: no channels, input patch or IO thread, and not registered in
     * the list model. readExternal must follow and finish it through readResolve, as
     * loadDMXUniverses does.
     */
    public DMXUniverse()
    {
        // Offers the null entry of the list model; getDMXUniverse(String) and saveDMXUniverses
        // start at index 1 to pass over it.
        s_DMXUniverseListModel.add(null);
        m_SyncStringBuilder = new Object();
        m_SyncChannelUsed = new Object();
        m_SyncHardwarePlugin = new Object();
        initMembers();
        // Picks a number one above the highest found among universes with the default prefix;
        // readExternal overwrites this name with the stored one.
        m_Name = createName(null);
        DMXDeviceFilter.createDMXDeviceFilter(this);
    }

    /**
     * Builds a complete universe: channels, input patch and a running IO thread via readResolve,
     * then registers it in the static list and notifies stage views.
     */
    public DMXUniverse(String p_UniverseName)
    {
        s_DMXUniverseListModel.add(null);
        
        m_SyncStringBuilder = new Object();
        m_SyncChannelUsed = new Object();
        m_SyncHardwarePlugin = new Object();
        initMembers();
        // The given name only supplies a prefix: createName keeps NameExtension's prefix of it and
        // appends a number, so asking for an existing name still yields a distinct one.
        m_Name = createName(p_UniverseName);
        readResolve();
        addDMXUniverse(this);
        DMXDeviceFilter.createDMXDeviceFilter(this);
    }

    /**
     * Sets the state shared by both constructors: a fresh ID from LiveGUID, 512-slot value and
     * free-address arrays and empty lists. Channels are created later by readResolve, so
     * m_DMXChannels stays empty until then.
     */
    private void initMembers()
    {
        m_ID = LiveGUID.getUID();
        m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
        m_DMXHdwPluginInterface_Output = null;
        m_DMXHdwPluginInterface_Input = null;
        m_DMXUniverseInputPatch_Outputs = new ArrayList<DMXUniverseInputPatch>();
        m_DebugOn = false;
        LiveLanguage.addLanguageListener(this, null);
        m_Remark = DMXUniverse.DEFAULT_UNIVERSEDESCRIPTION;
        m_StringBuilder = new StringBuilder();
        m_FreeAddresses = new boolean[512];

        m_Closed = false;

        // The staged output values start at 0 for all 512 addresses.
        m_NewValues = new int[512];
        for(int intChannel = 0; intChannel < 512; intChannel++)
        {
            m_NewValues[intChannel] = 0;
        }

        // Create vectors
        m_DMXChannels = new ArrayList<DMXChannel>();
        m_DMXChannelsUsed = new ArrayList<DMXChannel>();

        m_DMXDeviceInternalSectors = new ArrayList<DMXDevice.InternalSector>();
        m_DMXDevices = new ArrayList<DMXDevice>();

        m_ConnectionStatus_Output = 0;
        m_ConnectionStatus_Input = 0;
    }

    /**
     * Finishes construction once the fields are known: builds the channels and input patch,
     * re-requests the plugins, registers the remote action trigger and starts the IO thread. Each
     * call appends 512 more channels and starts another thread, so each construction path calls it
     * once.
     */
    private Object readResolve()
    {
        // Create Channels
        for(int intChannel = 0; intChannel < 512; intChannel++)
        {
            // Each channel is bound to this universe together with its address, so the list index
            // equals the DMX address.
            DMXChannel o_DMXChannel = new DMXChannel(this, intChannel);
            m_DMXChannels.add(o_DMXChannel);
        }
        m_DMXUniverseInputPatch = new DMXUniverseInputPatch(this);
        m_DMXUniverseInputPatch.setDMXUniverseOutput(this);

        // On first construction m_DMXUniverseIO is still null here, so these status calls skip
        // resetHardwareValues.
        setConnectionStatus_Output(0, "DMXUniverse readResolve()");
        setConnectionStatus_Input(0, "DMXUniverse readResolve()");

        // IO Thread: Waiting for Actions (Read, Write)
        m_DMXUniverseIO = new DMXUniverseIO(this);
        DMXHardwarePluginInterface o_DMXHardwarePluginInterface = null;
        synchronized(m_SyncHardwarePlugin)
        {
            o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Output;
        }
        if(o_DMXHardwarePluginInterface != null)
        {
            // A plugin already plugged into some universe is not taken over and the field is
            // cleared instead; otherwise the plugin is asked to connect, and the outcome arrives
            // later through eventPlugin and eventPluginConnectionStatus.
            if(o_DMXHardwarePluginInterface.getDMXPluggedInUniverse() == null)
            {
                o_DMXHardwarePluginInterface.requestDMXPlugConnection(this);
                // Connection Status via Feedback: setConnectionStatus_Output()
            }
            else
            {
                o_DMXHardwarePluginInterface = null;
            }
        }
        synchronized(m_SyncHardwarePlugin)
        {
            m_DMXHdwPluginInterface_Output = o_DMXHardwarePluginInterface;
        }

        o_DMXHardwarePluginInterface = null;
        synchronized(m_SyncHardwarePlugin)
        {
            o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Input;
        }
        if(o_DMXHardwarePluginInterface != null)
        {
            if(o_DMXHardwarePluginInterface.getDMXPluggedInUniverse() == null)
            {
                o_DMXHardwarePluginInterface.requestDMXPlugConnection(this);
                // Connection Status via Feedback: setConnectionStatus_Input()
            }
            else
            {
                o_DMXHardwarePluginInterface = null;
            }
        }
        synchronized(m_SyncHardwarePlugin)
        {
            m_DMXHdwPluginInterface_Input = o_DMXHardwarePluginInterface;
        }
        

        // Registers this universe as a DMX remote action trigger; close removes it again.
        PlayRemoteActions.addRemoteActionTrigger_DMX(this);

        // The thread starts only after the IO object, channels and plugins are in place, so its
        // first loop sees a complete universe.
        m_DMXUniverseIOThread = new Thread(m_DMXUniverseIO, "Thread_DMXUniverseIO");
        try
        {
            // Two steps above normal priority; if setting the priority throws, the exception is
            // ignored and the thread still starts.
            m_DMXUniverseIOThread.setPriority(Thread.NORM_PRIORITY + 2);                    
        }
        catch(Exception e_Exception)
        {
        }
        m_DMXUniverseIOThread.start();

        return this;
    }

    /**
     * Record layout: version, ID, name, remark, then for output and after it input the hardware
     * interface ID and plugin index, or "unknown" and 0 when no plugin or no interface is
     * attached. Both pairs are read under m_SyncHardwarePlugin so they describe one moment.
     */
    @Override
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        out.writeInt(SOFTWAREVERSION);
        out.writeUTF(m_ID);
        out.writeUTF(m_Name);
        out.writeUTF(m_Remark);

        synchronized(m_SyncHardwarePlugin)
        {
            if(m_DMXHdwPluginInterface_Output != null
                    && m_DMXHdwPluginInterface_Output.getDMXHardwareInterface() != null)
            {
                out.writeUTF(m_DMXHdwPluginInterface_Output.getDMXHardwareInterface().getID());
                out.writeInt(m_DMXHdwPluginInterface_Output.getPluginIndex());
            }
            else
            {
                out.writeUTF("unknown");
                out.writeInt(0);
            }

            if(m_DMXHdwPluginInterface_Input != null
                    && m_DMXHdwPluginInterface_Input.getDMXHardwareInterface() != null)
            {
                out.writeUTF(m_DMXHdwPluginInterface_Input.getDMXHardwareInterface().getID());
                out.writeInt(m_DMXHdwPluginInterface_Input.getPluginIndex());
            }
            else
            {
                out.writeUTF("unknown");
                out.writeInt(0);
            }
        }
    }

    /**
     * Reads the record written by writeExternal. If a universe with the stored ID is already
     * registered it returns before readResolve, leaving no channels or IO thread; loadDMXUniverses
     * detects this by ID and closes the object.
     */
    @Override
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException
    {
        // Records of version 1 end after the output plugin index; only versions above 1 carry the
        // input interface ID and plugin index.
        int intSoftwareVersion = in.readInt();
        m_ID = in.readUTF();
        m_Name = in.readUTF();
        m_Remark = in.readUTF();

        String stringHardwareID_Input = null;
        // For version 1 records the input ID stays null and the index -1, and the input lookup
        // below receives that null ID.
        int intHardwarePluginIndex_Input = -1;
        String stringHardwareID_Output = in.readUTF();
        int intHardwarePluginIndex_Output = in.readInt();        

        if(intSoftwareVersion > 1)
        {
            stringHardwareID_Input = in.readUTF();
            intHardwarePluginIndex_Input = in.readInt();
        }

        if(DMXUniverse.getDMXUniverse(m_ID) != null)
        {
            return;
        }

        // The stored ID is resolved through the hardware tree model; when no interface is found
        // the output plugin stays unset.
        DMXHardwareInterface o_DMXHardwareInterface = DMXHardware.getTreeModel().getDMXHardwareInterface(stringHardwareID_Output);
        if(o_DMXHardwareInterface != null)
        {
            m_DMXHdwPluginInterface_Output = o_DMXHardwareInterface.getDMXHardwarePlugin_Output(intHardwarePluginIndex_Output);
            // A plugin found at the stored index is dropped when its type is not output (0),
            // rather than attached to the wrong side.
            if(m_DMXHdwPluginInterface_Output != null)
            {
                // 0 = output plugin
                if(m_DMXHdwPluginInterface_Output.getDMXPluginType() != 0)
                {
                    m_DMXHdwPluginInterface_Output = null;
                }
            }
        }
        else
        {
            m_DMXHdwPluginInterface_Output = null;
        }

        o_DMXHardwareInterface = DMXHardware.getTreeModel().getDMXHardwareInterface(stringHardwareID_Input);
        if(o_DMXHardwareInterface != null)
        {
            m_DMXHdwPluginInterface_Input = o_DMXHardwareInterface.getDMXHardwarePlugin_Input(intHardwarePluginIndex_Input);
            if(m_DMXHdwPluginInterface_Input != null)
            {
                // 1 = input plugin
                if(m_DMXHdwPluginInterface_Input.getDMXPluginType() != 1)
                {
                    m_DMXHdwPluginInterface_Input = null;
                }
            }
        }
        else
        {
            m_DMXHdwPluginInterface_Input = null;
        }

        // Reached only for universes not yet registered; readResolve then requests connection from
        // the plugins resolved above.
        readResolve();
    }

    /**
     * Estimates this universe's record size as 4 bytes per int and 2 bytes per string character.
     * Example: a 10-character ID, name "Universe", empty remark and no plugins give 4 + 20 + 16 +
     * 0 + 18 + 18 = 76 bytes, each missing plugin counting 14 for "unknown" plus 4 for its index.
     */
    public long getDiskSpaceEstimated()            
    {
        long longBytesCount = 0;
        longBytesCount += 4; // SoftwareVersion
        longBytesCount += m_ID.length() * 2;
        longBytesCount += m_Name.length() * 2;
        longBytesCount += m_Remark.length() * 2;

        DMXHardwarePluginInterface o_DMXHardwarePluginInterface = null;
        synchronized(m_SyncHardwarePlugin)
        {
            o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Output;
        }
        if(o_DMXHardwarePluginInterface != null)
        {
            longBytesCount += o_DMXHardwarePluginInterface.getDMXHardwareInterface().getID().length() * 2;
            longBytesCount += 4;
        }
        else
        {
            longBytesCount += "unknown".length() * 2;
            longBytesCount += 4;
        }
        
        o_DMXHardwarePluginInterface = null;
        synchronized(m_SyncHardwarePlugin)
        {
            o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Input;
        }
        if(o_DMXHardwarePluginInterface != null)
        {
            longBytesCount += o_DMXHardwarePluginInterface.getDMXHardwareInterface().getID().length() * 2;
            longBytesCount += 4;
        }
        else
        {
            longBytesCount += "unknown".length() * 2;
            longBytesCount += 4;
        }
        return longBytesCount;
    }

    /**
     * Tears the universe down: device filter, input patch, remote trigger and language listener
     * first, then the IO thread and property listeners, then both plugins, then device sectors and
     * finally the channels. It does not take the universe out of the static list;
     * removeDMXUniverse does that before calling close.
     */
    public void close()
    {
        DMXDeviceFilter.removeDMXDeviceFilter(this);
        if(m_DMXUniverseInputPatch != null)
        {
            m_DMXUniverseInputPatch.close();
        }
        DMXHardwarePluginInterface o_DMXHardwarePluginInterface = null; 
        PlayRemoteActions.removeRemoteActionTrigger_DMX(this);
        
        // Set early, so a caller reading getClosed right after registration sees that the universe
        // was closed.
        m_Closed = true;
        LiveLanguage.removeLanguageListener(this);
        // Stops the IO thread, waiting up to two seconds for it, so that no write or read pass
        // should run against the channels closed below.
        if(m_DMXUniverseIO != null)
        {
            m_DMXUniverseIO.close();
        }

        // Listeners are cleared before the plugins are unplugged, so status and plug events raised
        // afterwards reach none of the listeners registered so far.
        if(m_PropertyChangeSupport != null)
        {
            m_PropertyChangeSupport.clear();
        }

        synchronized(m_SyncHardwarePlugin)
        {
            o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Output;
        }
        // Unplug
        if(o_DMXHardwarePluginInterface != null)
        {
            // The field is cleared right after the request, whether or not the plugin has answered
            // through eventPlugin yet.
            o_DMXHardwarePluginInterface.requestDMXPlugConnection(null);
        }
        synchronized(m_SyncHardwarePlugin)
        {
            m_DMXHdwPluginInterface_Output = null;
        }

        synchronized(m_SyncHardwarePlugin)
        {
            o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Input;
        }
        // Unplug
        if(o_DMXHardwarePluginInterface != null)
        {
            o_DMXHardwarePluginInterface.requestDMXPlugConnection(null);
        }
        synchronized(m_SyncHardwarePlugin)
        {
            m_DMXHdwPluginInterface_Input = null;
        }

        // remove values written in devices or set them null
        if(m_DMXDeviceInternalSectors != null)
        {
            // Walking backwards keeps the indices still to visit valid even if setDMXAddress
            // removes the sector from this list.
            for(int intDeviceSector = m_DMXDeviceInternalSectors.size() - 1; intDeviceSector >= 0; intDeviceSector--)
            {
                DMXDevice.InternalSector o_DMXDeviceInternalSector = m_DMXDeviceInternalSectors.get(intDeviceSector);
                if(o_DMXDeviceInternalSector != null)
                {
                    // A null universe with address 0 detaches the sector from this universe.
                    o_DMXDeviceInternalSector.setDMXAddress(null, 0);
                }
            }
            m_DMXDeviceInternalSectors.clear();
        }
        m_DMXDevices.clear();

        
        if(m_DMXChannels != null)
        {
            int intDMXChannelCount = m_DMXChannels.size();
            // Channels are removed from the end, and each one stops feeding propertyChange before
            // it is closed.
            for(int intChannel = intDMXChannelCount - 1; intChannel >= 0; intChannel--)
            {
                DMXChannel o_DMXChannel = m_DMXChannels.get(intChannel);
                m_DMXChannels.remove(intChannel);
                if(o_DMXChannel != null)
                {
                    o_DMXChannel.removePropertyChangeListener(this);
                    o_DMXChannel.close();
                }
            }
        }
        LiveLanguage.removeLanguageListener(this);
    }

    /**
     * Only drops the property support reference; the thread, plugins and channels are released
     * only by an explicit close.
     */
    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
        m_PropertyChangeSupport = null;
    }

    public boolean getClosed()
    {
        return m_Closed;
    }

    /**
     * Enables console traces of connection status changes and the printing of plugin exception
     * messages.
     */
    public void setDebugOn(boolean p_DebugOn)
    {
        m_DebugOn = p_DebugOn;
    }

    public void addPropertyChangeListener(java.beans.PropertyChangeListener p_PropertyChangeListener)
    {
        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
    }

    public void removePropertyChangeListener(java.beans.PropertyChangeListener p_PropertyChangeListener)
    {
        m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
    }

    public void addPropertyChangeListener(String p_PropertyName, java.beans.PropertyChangeListener p_PropertyChangeListener)
    {
        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
    }

    public void removePropertyChangeListener(String p_PropertyName, java.beans.PropertyChangeListener p_PropertyChangeListener)
    {
        m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
    }

    public java.beans.PropertyChangeListener[] getPropertyChangeListeners()
    {
        return m_PropertyChangeSupport.getPropertyChangeListeners();
    }

    public java.beans.PropertyChangeListener[] getPropertyChangeListeners(String p_PropertyName)
    {
        return m_PropertyChangeSupport.getPropertyChangeListeners(p_PropertyName);
    }

    public boolean hasListeners(String p_PropertyName)
    {
        return m_PropertyChangeSupport.hasListeners(p_PropertyName);
    }
    
    public String getID()
    {
        return m_ID;
    }

    /**
     * Builds a name from a prefix and a number one higher than any number already used with that
     * prefix, taken from NameExtension.getPostfix_Int. Example: existing postfixes 1 and 3 give 4;
     * two universes returning -1 and nothing else give 3.
     */
    private String createName(String p_Name)
    {
        int intPrefixCount = 0;
        int intMaxPostfix = 0;
        int intPostfix = 0;
        String stringPrefix = null;
        if(p_Name != null && p_Name.length() > 0)
        {
            stringPrefix = NameExtension.getPrefix(p_Name);
        }
        else
        {
            stringPrefix = DMXUniverse.DEFAULT_UNIVERSENAME;
        }

        DMXUniverse o_DMXUniverse = null;
        for (int intUniverse = 0; intUniverse < getDMXUniverseCount(); intUniverse++)
        {
            o_DMXUniverse = getDMXUniverse(intUniverse);
            if(o_DMXUniverse != null)
            {
                // A result of -2 leaves the universe out; each -1 is counted as the next running
                // count, so such names still push the number up.
                intPostfix = NameExtension.getPostfix_Int(o_DMXUniverse.getName(), stringPrefix);
                if(intPostfix != -2)
                {
                    if(intPostfix == -1)
                    {
                        intPrefixCount++;
                        intPostfix = intPrefixCount;
                    }
                    if(intPostfix > intMaxPostfix)
                    {
                        intMaxPostfix = intPostfix;
                    }
                }
            }
        }

        intMaxPostfix++;
        return NameExtension.createName(stringPrefix, intMaxPostfix, "000", true);
    }
    
    public String getName()
    {
        return m_Name;
    }

    /**
     * Null is ignored. After the property event both attached plugins get propertyChanged, remote
     * actions get DMXChanged and stage views get a changed event; each plugin is read under
     * m_SyncHardwarePlugin and called outside it.
     */
    public void setName(String p_Name)
    {
        if(p_Name == null)
        {
            return;
        }
        String oldValue = m_Name;
        m_Name = p_Name;
        m_PropertyChangeSupport.firePropertyChange(PROP_UNIVERSENAME, oldValue, m_Name);
        DMXHardwarePluginInterface o_DMXHardwarePluginInterface = null; 
        synchronized(m_SyncHardwarePlugin)
        {
            o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Output;
        }
        if(o_DMXHardwarePluginInterface != null)
        {
            o_DMXHardwarePluginInterface.propertyChanged(this);
        }

        synchronized(m_SyncHardwarePlugin)
        {
            o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Input;
        }
        if(o_DMXHardwarePluginInterface != null)
        {
            o_DMXHardwarePluginInterface.propertyChanged(this);
        }

        PlayRemoteActions.DMXChanged(this);
        fireDMXStageView_UniverseChanged(this);
    }

    public String getRemark()
    {
        return m_Remark;
    }

    /**
     * Same notification chain as setName, except that remote actions are not told.
     */
    public void setRemark(String p_Remark)
    {
        if(p_Remark == null)
        {
            return;
        }
        String oldValue = m_Remark;
        m_Remark = p_Remark;
        m_PropertyChangeSupport.firePropertyChange(PROP_UNIVERSEREMARK, oldValue, m_Remark);
        DMXHardwarePluginInterface o_DMXHardwarePluginInterface = null;
        synchronized(m_SyncHardwarePlugin)
        {
            o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Output;
        }
        if(o_DMXHardwarePluginInterface != null)
        {
            o_DMXHardwarePluginInterface.propertyChanged(this);
        }
        synchronized(m_SyncHardwarePlugin)
        {
            o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Input;
        }
        if(o_DMXHardwarePluginInterface != null)
        {
            o_DMXHardwarePluginInterface.propertyChanged(this);
        }
        fireDMXStageView_UniverseChanged(this);
    }

    /**
     * Builds an HTML tooltip in the shared builder: bold name and the output and input interface
     * names, each shown as "---" without plugin or interface, then the remark in normal weight.
     */
    public String getToolTipText()
    {
        String stringToolTip;
        synchronized(m_SyncStringBuilder)
        {
            m_StringBuilder.delete(0, m_StringBuilder.length());
            m_StringBuilder.append("<html>");
            m_StringBuilder.append("<b>");
            m_StringBuilder.append(getName());
            m_StringBuilder.append("<br>");

            m_StringBuilder.append("Output: ");
            if(m_DMXHdwPluginInterface_Output != null)
            {
                DMXHardwareInterface o_DMXHardwareInterface = m_DMXHdwPluginInterface_Output.getDMXHardwareInterface();
                if(o_DMXHardwareInterface != null)
                {
                    // The non-greedy pattern removes every tag from the interface name so it
                    // cannot disturb the tooltip's own markup; "<b>Box</b> A" becomes "Box A".
                    m_StringBuilder.append(o_DMXHardwareInterface.getInterfaceName().replaceAll("\\<.*?\\>", ""));
                }
                else
                {
                    m_StringBuilder.append("---");
                }
            }
            else
            {
                m_StringBuilder.append("---");
            }

            m_StringBuilder.append("<br>");
            m_StringBuilder.append("Input: ");
            if(m_DMXHdwPluginInterface_Input != null)
            {
                DMXHardwareInterface o_DMXHardwareInterface = m_DMXHdwPluginInterface_Input.getDMXHardwareInterface();
                if(o_DMXHardwareInterface != null)
                {
                    m_StringBuilder.append(o_DMXHardwareInterface.getInterfaceName().replaceAll("\\<.*?\\>", ""));
                }
                else
                {
                    m_StringBuilder.append("---");
                }
            }
            else
            {
                m_StringBuilder.append("---");
            }
            
            m_StringBuilder.append("<br>");
            m_StringBuilder.append("</b>");
            m_StringBuilder.append(m_Remark);
            m_StringBuilder.append("</html>");
            stringToolTip = m_StringBuilder.toString();
        }
        return stringToolTip;
    }

    public DMXUniverseIO getDMXUniverseIO()
    {
        return m_DMXUniverseIO;
    }
    
    public DMXUniverseInputPatch getDMXUniverseInputPatch()
    {
        return m_DMXUniverseInputPatch;
    }

    public void addDMXUniverseInputPatch(DMXUniverseInputPatch p_DMXUniverseInputPatch)
    {
        if(p_DMXUniverseInputPatch == null)
        {
            return;
        }
        synchronized(m_SyncDMXUniverseInputPatch)
        {
            if(m_DMXUniverseInputPatch_Outputs.contains(p_DMXUniverseInputPatch))
            {
                return;
            }
            m_DMXUniverseInputPatch_Outputs.add(p_DMXUniverseInputPatch);
        }
    }

    public void removeDMXUniverseInputPatch(DMXUniverseInputPatch p_DMXUniverseInputPatch)
    {
        if(p_DMXUniverseInputPatch == null)
        {
            return;
        }
        synchronized(m_SyncDMXUniverseInputPatch)
        {
            m_DMXUniverseInputPatch_Outputs.remove(p_DMXUniverseInputPatch);
        }
    }

    /**
     * Read without the lock; getDMXUniverseInputPatch_Output rechecks the index under the lock and
     * returns null if the list shrank meanwhile.
     */
    public int getDMXUniverseInputPatch_OutputCount()
    {
        return m_DMXUniverseInputPatch_Outputs.size();
    }

    public DMXUniverseInputPatch getDMXUniverseInputPatch_Output(int p_Index)
    {
        if(p_Index < 0)
        {
            return null;
        }
        synchronized(m_SyncDMXUniverseInputPatch)
        {
            if(p_Index >= m_DMXUniverseInputPatch_Outputs.size())
            {
                return null;
            }
            return m_DMXUniverseInputPatch_Outputs.get(p_Index);
        }
    }

    public DMXHardwarePluginInterface getDMXHardwarePlugin_Output()
    {
        return m_DMXHdwPluginInterface_Output;
    }

    /**
     * Stores and announces the status, then lets the IO object resynchronise: with status 5 or 6
     * it queues a write, otherwise it zeroes every channel's interface value. p_Remark appears
     * only in the debug trace.
     */
    public void setConnectionStatus_Output(int p_Status, String p_Remark)
    {
        int oldValue = m_ConnectionStatus_Output;
        m_ConnectionStatus_Output = p_Status;
        m_PropertyChangeSupport.firePropertyChange(DMXUniverse.PROP_UNIVERSECONNECTIONSTATUS_OUPUT,
                oldValue,
                m_ConnectionStatus_Output);

        // Null during the first status calls of readResolve, which run before the IO object is
        // created.
        DMXUniverseIO o_DMXUniverseIO = m_DMXUniverseIO;
        if(o_DMXUniverseIO != null)
        {
            o_DMXUniverseIO.resetHardwareValues(m_DMXHdwPluginInterface_Output);
        }
        if(m_DebugOn)
        {
            System.out.println(getClass().getSimpleName() + " " + getName()
                    + " Connection Status Output: " + m_ConnectionStatus_Output + "  " + p_Remark);
        }
    }

    public int getConnectionStatus_Output()
    {
        return m_ConnectionStatus_Output;
    }

    public DMXHardwarePluginInterface getDMXHardwarePlugin_Input()
    {
        return m_DMXHdwPluginInterface_Input;
    }

    /**
     * Like the output setter, except that with status 5 or 6 resetHardwareValues queues an input
     * fetch instead of a write, and stage views get a changed event.
     */
    public void setConnectionStatus_Input(int p_Status, String p_Remark)
    {
        int oldValue = m_ConnectionStatus_Input;
        m_ConnectionStatus_Input = p_Status;
        if(m_DMXHdwPluginInterface_Input != null
                && m_ConnectionStatus_Input != 5
                && m_ConnectionStatus_Input == 6)
        {
        }
        m_PropertyChangeSupport.firePropertyChange(DMXUniverse.PROP_UNIVERSECONNECTIONSTATUS_INPUT, 
                                                   oldValue, 
                                                   m_ConnectionStatus_Input);
        
        DMXUniverseIO o_DMXUniverseIO = m_DMXUniverseIO;
        if(o_DMXUniverseIO != null)
        {
            o_DMXUniverseIO.resetHardwareValues(m_DMXHdwPluginInterface_Input);
        }
        if(m_DebugOn)
        {
            System.out.println(getClass().getSimpleName() + " " + getName()
                    + " Connection Status Input: " + m_ConnectionStatus_Input + "  " + p_Remark);
        }
        fireDMXStageView_UniverseChanged(this);
    }

    public int getConnectionStatus_Input()
    {
        return m_ConnectionStatus_Input;
    }
    
    /**
     * Returns the live list, not a copy; after close it is empty.
     */
    public ArrayList<DMXChannel> getDMXChannels()
    {
        return m_DMXChannels;
    }

    public int getDMXChannelCount()
    {
        return m_DMXChannels.size();
    }

    /**
     * Fixed bounds of a 512-channel universe, independent of how many channels m_DMXChannels
     * currently holds.
     */
    public int getDMXChannelFirstAddress()
    {
        return 0;
    }

    public int getDMXChannelLastAddress()
    {
        return 511;
    }

    /**
     * Returns null outside 0 to size − 1, which after close is every address.
     */
    public DMXChannel getDMXChannel(int p_Address)
    {
        if(p_Address < 0
        || p_Address >= m_DMXChannels.size())
        {
            return null;
        }
        return m_DMXChannels.get(p_Address);
    }

    /**
     * Hands out the live array the IO thread sends from; writes through it bypass propertyChange.
     */
    public int[] getNewValues()
    {
        return m_NewValues;
    }

    /**
     * Adding a sector that is already present returns true without raising the address event.
     * Otherwise the sector's device joins m_DMXDevices once, and DMXUniverseInputPatch is told
     * that device addresses changed, for the universe the sector reports.
     */
    public boolean addDMXDeviceInternalSector(DMXDevice.InternalSector p_DMXDeviceInternalSector)
    {
        if(p_DMXDeviceInternalSector == null)
        {
            return false;
        }
        if(m_DMXDeviceInternalSectors.contains(p_DMXDeviceInternalSector))
        {
            return true;
        }
        boolean boolAdded = false;
        boolAdded = m_DMXDeviceInternalSectors.add(p_DMXDeviceInternalSector);

        DMXDevice o_DMXDevice = p_DMXDeviceInternalSector.getDMXDevice();
        if(!m_DMXDevices.contains(o_DMXDevice))
        {
            m_DMXDevices.add(o_DMXDevice);
        }
        DMXUniverseInputPatch.eventDMXDeviceAddressChanged(p_DMXDeviceInternalSector.getDMXUniverse());
        return boolAdded;
    }

    /**
     * The device keeps its entry while any other of its sectors remains here. Example: a device
     * with two sectors in this universe keeps its entry after the first removal and loses it after
     * the second. The address event fires even when the sector was not in the list.
     */
    public boolean removeDMXDeviceInternalSector(DMXDevice.InternalSector p_DMXDeviceInternalSector)
    {
        if(p_DMXDeviceInternalSector == null)
        {
            return false;
        }
        boolean boolRemoved = false;
        boolean boolContainsDMXDevice = false;
        boolRemoved = m_DMXDeviceInternalSectors.remove(p_DMXDeviceInternalSector);
        DMXDevice o_DMXDevice = p_DMXDeviceInternalSector.getDMXDevice();
        if(o_DMXDevice != null)
        {
            // Stops at the first of the device's sectors still listed here, which is enough to
            // keep the device.
            for(int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++)
            {
                if(m_DMXDeviceInternalSectors.contains(o_DMXDevice.getInternalSector(intSector)))
                {
                    boolContainsDMXDevice = true;
                    break;                    
                }
            }
            if(!boolContainsDMXDevice)
            {
                m_DMXDevices.remove(o_DMXDevice);
            }
        }
        DMXUniverseInputPatch.eventDMXDeviceAddressChanged(p_DMXDeviceInternalSector.getDMXUniverse());
        return boolRemoved;
    }

    public int getDMXDeviceInternalSectorCount()
    {
        return m_DMXDeviceInternalSectors.size();
    }

    public DMXDevice.InternalSector getDMXDeviceInternalSector(int p_Index)
    {
        if(p_Index < 0)
        {
            return null;
        }
        if(p_Index >= m_DMXDeviceInternalSectors.size())
        {
            return null;
        }
        return m_DMXDeviceInternalSectors.get(p_Index);
    }

    /**
     * Rebuilds the map from scratch: all 512 addresses free, then each sector's range marked as
     * taken.
     */
    public void refreshFreeAddresses()
    {
        for(int intAddress = 0; intAddress < 512; intAddress++)
        {
            m_FreeAddresses[intAddress] = true;
        }
        for(int intDevice = 0; intDevice < m_DMXDeviceInternalSectors.size(); intDevice++)
        {
            DMXDevice.InternalSector o_DMXDeviceInternalSector = m_DMXDeviceInternalSectors.get(intDevice);
            if(o_DMXDeviceInternalSector != null)
            {
                int intStartAddress = o_DMXDeviceInternalSector.getDMXStartAddress();
                int intChannelCount = o_DMXDeviceInternalSector.getInternalChannelCount();
                // Example: a sector starting at 10 with 4 internal channels marks 10, 11, 12 and
                // 13 as taken.
                for(int intAddress = intStartAddress; intAddress < (intStartAddress + intChannelCount); intAddress++)
                {
                    m_FreeAddresses[intAddress] = false;
                }
            }
        }
    }

    /**
     * Checks whether the sector may occupy p_StartAddress onwards: every address must lie within
     * the channel list, and a channel already holding internal channels may hold only this
     * sector's own. That exemption lets a sector move onto part of its old range. Example: a
     * 4-channel sector at 10 tested at 12 passes if 14 and 15 are empty. A null sector always
     * passes.
     */
    public boolean checkAddressValid(DMXDevice.InternalSector p_DMXDeviceInternalSector, int p_StartAddress)
    {
        if(p_DMXDeviceInternalSector == null)
        {
            return true;
        }

        DMXChannel o_DMXChannel = null;
        int intStartAddress = p_StartAddress;
        int intChannelCount = p_DMXDeviceInternalSector.getInternalChannelCount();
        ArrayList<DMXDevice.InternalChannel> o_DMXDeviceInternalChannels = null;
        for(int intChannel = intStartAddress; intChannel < (intStartAddress + intChannelCount); intChannel++)
        {
            if(intChannel < 0)
            {
                return false;
            }
            if(intChannel >= m_DMXChannels.size())
            {
                return false;
            }
            o_DMXChannel = m_DMXChannels.get(intChannel);
            if(o_DMXChannel != null)
            {
                o_DMXDeviceInternalChannels = o_DMXChannel.getDMXDeviceInternalChannels();
                if(o_DMXDeviceInternalChannels.size() > 0)
                {
                    for(int intInternalChannel = 0; intInternalChannel < o_DMXDeviceInternalChannels.size(); intInternalChannel++)
                    {
                        // Channel already used by another sector
                        if(o_DMXDeviceInternalChannels.get(intInternalChannel).getDMXDeviceInternalSector() != p_DMXDeviceInternalSector)
                        {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * For a sector not yet placed there is no exemption, so any occupied channel in the range
     * fails. A null type passes and an unknown sector index fails.
     */
    public boolean checkAddressValid(DMXDeviceType p_DMXDeviceType, int p_DMXDeviceSectorIndex, int p_StartAddressInternal)
    {
        if(p_DMXDeviceType == null)
        {
            return true;
        }
        DMXChannel o_DMXChannel = null;
        int intStartAddress = p_StartAddressInternal;
        DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = p_DMXDeviceType.getDMXDeviceSector(p_DMXDeviceSectorIndex);
        if(o_DMXDeviceSector == null)
        {
            return false;
        }
        int intChannelCount = o_DMXDeviceSector.getChannelCount();
        for(int intChannel = intStartAddress; intChannel < (intStartAddress + intChannelCount); intChannel++)
        {
            if(intChannel < 0)
            {
                return false;
            }
            if(intChannel >= m_DMXChannels.size())
            {
                return false;
            }
            o_DMXChannel = m_DMXChannels.get(intChannel);
            if(o_DMXChannel != null)
            {
                if(o_DMXChannel.getDMXDeviceInternalChannelCount() > 0)
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * First-fit search for a run of free channels. Returns the first start address found, -1 if
     * nothing fits, and 0 for a null type or unknown sector index, which is also a valid address.
     */
    public int findAddressValid(DMXDeviceType p_DMXDeviceType, int p_DMXSectorIndex)
    {
        if(p_DMXDeviceType == null)
        {
            return 0;
        }
        DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = p_DMXDeviceType.getDMXDeviceSector(p_DMXSectorIndex);
        if(o_DMXDeviceSector == null)
        {
            return 0;
        }
        int intChannelCount = o_DMXDeviceSector.getChannelCount();
        DMXChannel o_DMXChannel = null;
        // Start addresses run from 0 to size − count − 1; with 512 channels and a 4-channel sector
        // the last start tried is 507.
        for(int intStartAddress = 0; intStartAddress < (m_DMXChannels.size() - intChannelCount); intStartAddress++)
        {
            o_DMXChannel = m_DMXChannels.get(intStartAddress);
            if(o_DMXChannel != null)
            {
                if(o_DMXChannel.getDMXDeviceInternalChannelCount() > 0)
                {
                    continue;
                }
                int intFreeAddressCount = 0;
                // A run broken by an occupied channel is abandoned and the next start tried, one
                // address later. Example: count 4 with 0 to 2 free and 3 taken: starts 0, 1 and 2
                // each stop at 3, start 3 is skipped as taken, and start 4 is checked next.
                while(intFreeAddressCount < intChannelCount)
                {
                    o_DMXChannel = m_DMXChannels.get(intStartAddress + intFreeAddressCount);
                    if(o_DMXChannel == null)
                    {
                        continue;
                    }
                    if(o_DMXChannel.getDMXDeviceInternalChannelCount() > 0)
                    {
                        break;
                    }
                    intFreeAddressCount++;
                }
                if(intFreeAddressCount == intChannelCount)
                {
                    return intStartAddress;
                }
            }
        }
        return -1;
    }

    /**
     * Same first-fit search for a plain channel count; a count of zero or less returns 0.
     */
    public int findAddressValid(int p_ChannelNeeded)
    {
        if(p_ChannelNeeded <= 0)
        {
            return 0;
        }
        int intChannelCount = p_ChannelNeeded;
        DMXChannel o_DMXChannel = null;
        for(int intStartAddress = 0; intStartAddress < (m_DMXChannels.size() - intChannelCount); intStartAddress++)
        {
            o_DMXChannel = m_DMXChannels.get(intStartAddress);
            if(o_DMXChannel != null)
            {
                if(o_DMXChannel.getDMXDeviceInternalChannelCount() > 0)
                {
                    continue;
                }
                int intFreeAddressCount = 0;
                while(intFreeAddressCount < intChannelCount)
                {
                    o_DMXChannel = m_DMXChannels.get(intStartAddress + intFreeAddressCount);
                    if(o_DMXChannel == null)
                    {
                        continue;
                    }
                    if(o_DMXChannel.getDMXDeviceInternalChannelCount() > 0)
                    {
                        break;
                    }
                    intFreeAddressCount++;
                }
                if(intFreeAddressCount == intChannelCount)
                {
                    return intStartAddress;
                }
            }
        }
        return -1;
    }

    /**
     * Only queues the channel; the IO thread's next write pass inserts it via
     * finishAddDMXChannelUsed, so getDMXChannelUsedCount may not include it yet. Returns true for
     * any non-null channel.
     */
    public boolean addDMXChannelUsed(DMXChannel p_DMXChannel)
    {
        if(p_DMXChannel == null)
        {
            return false;
        }
        m_DMXUniverseIO.doAddChannelUsed(p_DMXChannel);
        return true;
    }

    // called by DMXUniverseIO
    public void finishAddDMXChannelUsed(DMXChannel p_DMXChannel)
    {
        if(p_DMXChannel == null)
        {
            return;
        }

        if(!m_DMXChannels.contains(p_DMXChannel))
        {
            return;
        }

        if(m_DMXChannelsUsed.contains(p_DMXChannel))
        {
            return;
        }
        // Sorted insert: the loop stops at the first entry with a higher address. Example:
        // addresses [2, 7, 20] plus 10 stop at index 2 and give [2, 7, 10, 20]; an equal address
        // goes after its twin. The write pass relies on this order to take the last entry as the
        // highest address.
        int intChannel = 0;
        for(intChannel = 0; intChannel < m_DMXChannelsUsed.size(); intChannel++)
        {
            if(m_DMXChannelsUsed.get(intChannel).getDMXAddress() > p_DMXChannel.getDMXAddress())
            {
                break;
            }
        }
        m_DMXChannelsUsed.add(intChannel, p_DMXChannel);
    }

    /**
     * Removes nothing itself: the IO write pass drops each used channel whose internal channel
     * count has reached 0, and this call only queues such a pass. Channels of other universes are
     * ignored.
     */
    public void removeDMXChannelUsed(DMXChannel p_DMXChannel)
    {
        if(p_DMXChannel == null)
        {
            return;
        }
        if(!m_DMXChannels.contains(p_DMXChannel))
        {
            return;
        }
        m_DMXUniverseIO.doRemoveChannelUsed(p_DMXChannel);
    }

    /**
     * Read without m_SyncChannelUsed; getDMXChannelUsed rechecks the index under the lock.
     */
    public int getDMXChannelUsedCount()
    {
        return m_DMXChannelsUsed.size();
    }

    public DMXChannel getDMXChannelUsed(int p_Index)
    {
        if(p_Index < 0)
        {
            return null;
        }
        DMXChannel o_DMXChannel = null;
        synchronized(m_SyncChannelUsed)
        {
            if(p_Index >= m_DMXChannelsUsed.size())
            {
                return null;
            }
            o_DMXChannel = m_DMXChannelsUsed.get(p_Index);
        }
        return o_DMXChannel;
    }

    /**
     * Requests a plug change without setting the field: the old plugin is asked to disconnect and
     * the new one to connect to this universe, and both outcomes return through eventPlugin.
     * Plugins whose type is not 0 are ignored, null only unplugs, and the current plugin again
     * changes nothing.
     */
    public void pluginDMXHardware_Output(DMXHardwarePluginInterface p_DMXHardwarePluginInterface_Output)
    {
        if(p_DMXHardwarePluginInterface_Output != null)
        {
            if(p_DMXHardwarePluginInterface_Output.getDMXPluginType() != 0)
            {
                return;
            }
        }

        if(m_DMXHdwPluginInterface_Output == p_DMXHardwarePluginInterface_Output)
        {
            return;
        }
        
        DMXHardwarePluginInterface o_DMXHardwarePluginInterface = null; 
        synchronized(m_SyncHardwarePlugin)
        {
            o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Output;
        }
        if(o_DMXHardwarePluginInterface != null)
        {
            o_DMXHardwarePluginInterface.requestDMXPlugConnection(null);
        }
        
        if(p_DMXHardwarePluginInterface_Output != null)
        {
            p_DMXHardwarePluginInterface_Output.requestDMXPlugConnection(this);
        }
    }

    /**
     * Input counterpart of pluginDMXHardware_Output, accepting only plugins of type 1.
     */
    public void pluginDMXHardware_Input(DMXHardwarePluginInterface p_DMXHardwarePluginInterface_Input)
    {
        if(p_DMXHardwarePluginInterface_Input != null)
        {
            if(p_DMXHardwarePluginInterface_Input.getDMXPluginType() != 1)
            {
                return;
            }
        }
        if(m_DMXHdwPluginInterface_Input == p_DMXHardwarePluginInterface_Input)
        {
            return;
        }
        DMXHardwarePluginInterface o_DMXHardwarePluginInterface = null; 
        synchronized(m_SyncHardwarePlugin)
        {
            o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Input;
        }
        if(o_DMXHardwarePluginInterface != null)
        {
            o_DMXHardwarePluginInterface.requestDMXPlugConnection(null);
        }
        if(p_DMXHardwarePluginInterface_Input != null)
        {
            p_DMXHardwarePluginInterface_Input.requestDMXPlugConnection(this);
        }
    }
    
    /**
     * Queues action 3, which asks the input plugin to read all channels.
     */
    public void callDMXOutput_ReadChannels()
    {
        m_DMXUniverseIO.doReadValues();
    }
    
    /**
     * Queues action 6, the write pass; repeated calls before the IO thread takes the action
     * collapse into one pass.
     */
    public void callDMXOutput_WriteChannels()
    {
        m_DMXUniverseIO.doWriteValues();
    }

    /**
     * Routes a status report to whichever side holds that exact plugin object, both sides if it is
     * attached as both; reports from other plugins are ignored.
     */
    public void eventPluginConnectionStatus(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, int p_ConnectionStatus, String p_Remark)
    {
        if(m_DMXHdwPluginInterface_Output != null
                && m_DMXHdwPluginInterface_Output == p_DMXHardwarePluginInterface)
        {
            setConnectionStatus_Output(p_ConnectionStatus, p_Remark);
        }
        if(m_DMXHdwPluginInterface_Input != null
                && m_DMXHdwPluginInterface_Input == p_DMXHardwarePluginInterface)
        {
            setConnectionStatus_Input(p_ConnectionStatus, p_Remark);
        }
    }

    /**
     * The plugin confirmed a write: its values are copied into the channels' interface values
     * right on the calling thread.
     */
    public void eventPluginWriteValues(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, int[] p_AllInterfaceValues)
    {
        m_DMXUniverseIO.sendAnswerWriteValues(p_DMXHardwareInterface, p_DMXHardwarePluginInterface, p_AllInterfaceValues);
    }

    /**
     * The plugin has read values: a fetch action is queued (4 for input, 5 for output) and the
     * array itself is not used; the IO thread takes the plugin's values when the action runs.
     */
    public void eventPluginReadValues(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, int[] p_AllInterfaceValues)
    {
        m_DMXUniverseIO.sendAnswerReadValues(p_DMXHardwareInterface, p_DMXHardwarePluginInterface, p_AllInterfaceValues);
    }

    /**
     * MIDI feedback is accepted and ignored, as is MIDI read feedback below.
     */
    public void eventPluginWriteMIDIMessage(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, byte[] p_MIDIMessage)
    {
    }

    public void eventPluginReadMIDIMessage(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, byte[] p_MIDIMessage)
    {
    }

    /**
     * Plugin exceptions are only printed, and only while debug is on.
     */
    public void eventPluginException(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, int p_ExceptionType, String p_ExceptionString)
    {
        m_DMXUniverseIO.sendAnswerException(p_DMXHardwareInterface, p_DMXHardwarePluginInterface, p_ExceptionType, p_ExceptionString);
    }

    /**
     * Plug feedback from a plugin. A null feedback interface means unplug: the matching side is
     * set to status 0 and cleared, and for input the patch learns it is disconnected. Otherwise
     * the plugin's type picks the side, and the plugin is stored only if the hardware tree knows
     * its interface.
     */
    public void eventPlugin(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, DMXHardwarePluginFeedbackInterface p_DMXUniverseFeedbackInterface)
    {
        DMXHardwarePluginInterface o_OldValue = null;
        DMXHardwarePluginInterface o_NewValue = null;
        synchronized(m_SyncHardwarePlugin)
        {
            if(p_DMXUniverseFeedbackInterface == null)
            {
                // UnPlug
                if(m_DMXHdwPluginInterface_Output == p_DMXHardwarePluginInterface)
                {
                    o_OldValue = m_DMXHdwPluginInterface_Output;
                    // The status is reset while the field still holds the old plugin; with status
                    // 0, resetHardwareValues zeroes all interface values.
                    setConnectionStatus_Output(0, "");
                    m_DMXHdwPluginInterface_Output = null;
                }
                else if(m_DMXHdwPluginInterface_Input == p_DMXHardwarePluginInterface)
                {
                    o_OldValue = m_DMXHdwPluginInterface_Input;
                    setConnectionStatus_Input(0, "");
                    m_DMXHdwPluginInterface_Input = null;
                    m_DMXUniverseInputPatch.eventDMXInputConnected(false);
                }
            }
            else
            {
                // Plug
                if(p_DMXHardwarePluginInterface.getDMXPluginType() == 0)
                {
                    DMXHardware o_DMXHardware = DMXHardware.getTreeModel().getDMXHardware(p_DMXHardwareInterface);
                    if(o_DMXHardware != null)
                    {
                        // The field is set before the status so resetHardwareValues recognises the
                        // new plugin; with status 5 or 6 that queues a write of the current staged
                        // values.
                        m_DMXHdwPluginInterface_Output = p_DMXHardwarePluginInterface;
                        setConnectionStatus_Output(m_DMXHdwPluginInterface_Output.getConnectionStatus(), "");
                        DMXHardwareInterface o_DMXHardwareInterface = m_DMXHdwPluginInterface_Output.getDMXHardwareInterface();
                        if(o_DMXHardwareInterface == null)
                        {
                            // No hardware interface
                            setConnectionStatus_Output(0, "");
                        }
                    }
                    else
                    {
                        setConnectionStatus_Output(0, "");
                        m_DMXHdwPluginInterface_Output = null;
                    }                    
                    o_NewValue = m_DMXHdwPluginInterface_Output;
                }
                else if(p_DMXHardwarePluginInterface.getDMXPluginType() == 1)
                {
                    DMXHardware o_DMXHardware = DMXHardware.getTreeModel().getDMXHardware(p_DMXHardwareInterface);
                    if(o_DMXHardware != null)
                    {
                        m_DMXHdwPluginInterface_Input = p_DMXHardwarePluginInterface;
                        setConnectionStatus_Input(m_DMXHdwPluginInterface_Input.getConnectionStatus(), "");
                        DMXHardwareInterface o_DMXHardwareInterface = m_DMXHdwPluginInterface_Input.getDMXHardwareInterface();
                        if(o_DMXHardwareInterface == null)
                        {
                            // No hardware interface
                            setConnectionStatus_Input(0, "");
                        }
                        // The patch is told it is connected even when the status was just forced
                        // to 0 for a missing interface.
                        m_DMXUniverseInputPatch.eventDMXInputConnected(true);
                    }
                    else
                    {
                        setConnectionStatus_Input(0, "");
                        m_DMXHdwPluginInterface_Input = null;
                        m_DMXUniverseInputPatch.eventDMXInputConnected(false);
                    }
                    o_NewValue = m_DMXHdwPluginInterface_Input;
                }
            }
        }
        m_PropertyChangeSupport.firePropertyChange(DMXUniverse.PROP_HARDWAREPLUGGEDIN, o_OldValue, o_NewValue);
    }

    /**
     * Handles a plugin whose type changed. If the output plugin now reports input type, it is
     * unplugged as output and, when no input is attached, plugged as input; the input side mirrors
     * this. A plugin whose type still matches its side is left alone.
     */
    public void eventPluginChanged(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface)
    {
        if(p_DMXHardwarePluginInterface == null)
        {
            return;
        }
        int intPluginType = p_DMXHardwarePluginInterface.getDMXPluginType();

        if(m_DMXHdwPluginInterface_Output == p_DMXHardwarePluginInterface)
        {
            if(intPluginType == 0)
            {
                return;
            }
            // This only requests the unplug; the field changes when eventPlugin reports back, so
            // the input check below may still see the old state.
            pluginDMXHardware_Output(null);
            if(intPluginType == 1)
            {
                if(m_DMXHdwPluginInterface_Input == null)
                {
                    pluginDMXHardware_Input(p_DMXHardwarePluginInterface);
                }
            }
        }
        if(m_DMXHdwPluginInterface_Input == p_DMXHardwarePluginInterface)
        {
            if(intPluginType == 1)
            {
                return;
            }
            pluginDMXHardware_Input(null);
            if(intPluginType == 0)
            {
                if(m_DMXHdwPluginInterface_Output == null)
                {
                    pluginDMXHardware_Output(p_DMXHardwarePluginInterface);
                }
            }
        }
    }

    /**
     * Only a channel's "dmxchannelValueNewRevised" event is used: its revised value is stored at
     * the channel's address in m_NewValues, where the next write pass picks it up. Addresses
     * outside 0 to 511 are ignored, and no write is queued here.
     */
    public void propertyChange(final java.beans.PropertyChangeEvent evt)
    {        
        if(evt.getSource() instanceof DMXChannel)
        {
            DMXChannel o_DMXChannel = (DMXChannel)evt.getSource();
            if(evt.getPropertyName().equals("dmxchannelValueNewRevised"))
            {
                int intChannelAddress = o_DMXChannel.getDMXAddress();
                if(intChannelAddress < 0
                        || intChannelAddress >= 512)
                {
                    return;
                }
                m_NewValues[intChannelAddress] = o_DMXChannel.getValueRevised();
            }
        }
    }

    /**
     * @return the s_Icon
     */
    public Icon getIcon()
    {
        return s_Icon;
    }
    
    public int getDMXDeviceCount()
    {
        return m_DMXDevices.size();
    }

    public DMXDevice getDMXDevice(int p_Index)
    {
        if(p_Index < 0)
        {
            return null;
        }
        if(p_Index >= m_DMXDevices.size())
        {
            return null;
        }
        return m_DMXDevices.get(p_Index);
    }

    /**
     * True only while the device has at least one sector in this universe.
     */
    public boolean useDMXDevice(DMXDevice p_DMXDevice)
    {
        if(p_DMXDevice == null)
        {
            return false;
        }
        return m_DMXDevices.contains(p_DMXDevice);
    }

    ////////////////////////////////////////////////////////////////////////////

    public class DMXUniverseIO implements Runnable
    {
        /**
         * Back reference to the owning universe, cleared by close so a late
         * fetchHardwareValues_Read returns early.
         */
        private DMXUniverse m_DMXUniverse;
        /**
         * Set by close and checked at the top of each loop; close's notifyAll wakes a waiting
         * thread so it sees the flag.
         */
        private boolean m_ThreadExit;
        /**
         * Serialises the scheduling done by sendAnswerException.
         */
        private final Object m_SyncAnswer = new Object();
        /**
         * Guards the action queue; the enqueue methods notify on it to wake run().
         */
        private final Object m_Sync_HardwareActions = new Object();
        /**
         * Channels handed in by doAddChannelUsed, waiting for the next write pass to insert them
         * into m_DMXChannelsUsed.
         */
        private ArrayList<DMXChannel> m_DMXChannelsUsed_ToAdd;
        /**
         * Asks the next write pass to include the highest used address in its request; set
         * whenever the used set may have changed and by resetHardwareValues, and cleared only once
         * a pass runs with the output connected.
         */
        private boolean m_MustWriteMaxChannel;
        /**
         * Pending action codes, each present at most once: 3 read, 4 fetch input answer, 5 fetch
         * output answer, 6 write; taken in arrival order.
         */
        private ArrayList<Integer> m_ArrayListActions;

        /**
         * Values the output plugin holds, taken at the start of each loop; when the output is not
         * connected this is m_NewValues itself.
         */
        private int[] m_ValuesHardware_Output;
        /**
         * Values the input plugin holds, taken the same way, and likewise m_NewValues when the
         * input is not connected.
         */
        private int[] m_ValuesHardware_Input;

        /**
         * initMembers runs first because it sets m_DMXUniverse to null; the reference is assigned
         * after it.
         */
        public DMXUniverseIO(DMXUniverse p_DMXUniverse)
        {
            initMembers();
            m_DMXUniverse = p_DMXUniverse;
        }

        private void initMembers()
        {
            m_ThreadExit = false;
            m_ArrayListActions = new ArrayList<Integer>();
            m_DMXChannelsUsed_ToAdd = new ArrayList<DMXChannel>();
            m_DMXUniverse = null;
        }
        
        /**
         * Stops the loop and waits up to two seconds for it to end, then unplugs the output plugin
         * and drops the universe reference.
         */
        public void close()
        {
            m_ThreadExit = true;
            synchronized(m_Sync_HardwareActions)
            {
                m_Sync_HardwareActions.notifyAll();
            }
            try
            {
                // The join is skipped when close runs on the IO thread itself, since a thread
                // joining itself would only wait out the timeout.
                if(Thread.currentThread() != m_DMXUniverseIOThread
                        && m_DMXUniverseIOThread != null)
                {
                    m_DMXUniverseIOThread.join(2000);
                }
            }
            catch(InterruptedException e_InterruptedException)
            {
                System.out.println("DMXUniverse close() error " + e_InterruptedException.getMessage());
            }
            
            DMXHardwarePluginInterface o_DMXHardwarePluginInterface = null; 
            synchronized(m_SyncHardwarePlugin)
            {
                o_DMXHardwarePluginInterface = m_DMXHdwPluginInterface_Output;
            }
            // Unplug
            if(o_DMXHardwarePluginInterface != null)
            {
                o_DMXHardwarePluginInterface.requestDMXPlugConnection(null);
            }
            m_DMXUniverse = null;
        }
        
        // Action 3: read values
        public void doReadValues()
        {
            // Adding action 3 only when absent coalesces bursts of read requests into one read.
            synchronized(m_Sync_HardwareActions)
            {
                if(m_ArrayListActions.contains(3))
                {
                    return;
                }
                m_ArrayListActions.add(3);
                m_Sync_HardwareActions.notifyAll();
            }
        }
        
        // Action 6: write values
        public void doWriteValues()
        {
            // Example: three write requests arriving while a pass runs leave one 6 in the queue;
            // that next pass scans every used channel anyway.
            synchronized(m_Sync_HardwareActions)
            {
                if(m_ArrayListActions.contains(6))
                {
                    return;
                }
                m_ArrayListActions.add(6);
                m_Sync_HardwareActions.notifyAll();
            }
        }

        /**
         * Stores the channel for the next write pass and queues that pass, flagging it to send the
         * highest used address since the used set grows.
         */
        public void doAddChannelUsed(DMXChannel p_DMXChannel)
        {
            if(p_DMXChannel == null)
            {
                return;
            }
            synchronized(m_SyncChannelUsed)
            {
                m_DMXChannelsUsed_ToAdd.add(p_DMXChannel);
            }
            m_MustWriteMaxChannel = true;
            doWriteValues();
        }

        /**
         * Does nothing while the channel still serves a device sector; otherwise queues a write
         * pass, which removes used channels left without internal channels.
         */
        public void doRemoveChannelUsed(DMXChannel p_DMXChannel)
        {
            if(p_DMXChannel == null)
            {
                return;
            }
            synchronized(m_SyncChannelUsed)
            {
                if(p_DMXChannel.getDMXDeviceInternalChannelCount() > 0)
                {
                    return;
                }
            }
            m_MustWriteMaxChannel = true;
            doWriteValues();
        }
        
        /**
         * The IO loop. Each turn takes the oldest action, snapshots both plugins and their value
         * arrays under m_SyncHardwarePlugin, then acts: 6 sends changed used channels to the
         * output plugin, 3 asks the input plugin to read every address, 5 and 4 copy the output's
         * or input's values back. A plugin counts as connected only with a hardware interface and
         * plugin status 5 or 6.
         */
        @Override
        public void run()
        {
            int intAction = 0;
            java.util.ArrayList<Integer> o_ArrayListChangedDMXChannels = new java.util.ArrayList<Integer>(512);
            DMXHardwareInterface o_DMXHardwareInterface = null;
            DMXHardwarePluginInterface o_DMXHdwPluginInterface_Output = null, o_DMXHdwPluginInterface_Input = null;
            boolean boolConnected_Output, boolConnected_Input;
            while(!m_ThreadExit)
            {
                intAction = 0;
                o_ArrayListChangedDMXChannels.clear();
                
                synchronized(m_Sync_HardwareActions)
                {
                    // With an empty queue the thread waits, then restarts the loop, so a wake-up
                    // from close exits before any action is taken.
                    if(m_ArrayListActions.size() <= 0)
                    {
                        try
                        {
                            m_Sync_HardwareActions.wait(); // Notify by doRead / doWriteValues
                            continue;
                        }
                        catch(InterruptedException e_InterruptedException)
                        {
                            System.out.println("DMXUniverseIO run() wait error " + e_InterruptedException.getMessage());
                        }                        
                    }
                    // Oldest action first; duplicates were already merged when queued.
                    intAction = m_ArrayListActions.get(0);
                    m_ArrayListActions.remove(0);
                }
                
                synchronized(m_SyncHardwarePlugin)
                {
                    boolConnected_Output = false;
                    boolConnected_Input = false;
                    o_DMXHdwPluginInterface_Output = m_DMXHdwPluginInterface_Output;
                    if(o_DMXHdwPluginInterface_Output != null)
                    {
                        o_DMXHardwareInterface = o_DMXHdwPluginInterface_Output.getDMXHardwareInterface();
                        if(o_DMXHardwareInterface != null)
                        {
                            if(o_DMXHdwPluginInterface_Output.getConnectionStatus() == 5
                            || o_DMXHdwPluginInterface_Output.getConnectionStatus() == 6)
                            {
                                boolConnected_Output = true;
                            }
                        }
                    }
                    if(boolConnected_Output
                    && o_DMXHdwPluginInterface_Output != null)
                    {                        
                        m_ValuesHardware_Output = o_DMXHdwPluginInterface_Output.getDMXPluginValues();
                    }
                    else
                    {
                        // Without a connected output the snapshot is m_NewValues itself, so a
                        // fetch still run for this plugin copies the staged values into the
                        // channels' interface values.
                        m_ValuesHardware_Output = m_NewValues;
                    }
                    o_DMXHdwPluginInterface_Input = m_DMXHdwPluginInterface_Input;
                    if(o_DMXHdwPluginInterface_Input != null)
                    {
                        o_DMXHardwareInterface = o_DMXHdwPluginInterface_Input.getDMXHardwareInterface();
                        if(o_DMXHardwareInterface != null)
                        {
                            if(o_DMXHdwPluginInterface_Input.getConnectionStatus() == 5
                            || o_DMXHdwPluginInterface_Input.getConnectionStatus() == 6)
                            {
                                boolConnected_Input = true;
                            }
                        }
                    }
                    if(boolConnected_Input
                    && o_DMXHdwPluginInterface_Input != null)
                    {
                        m_ValuesHardware_Input = o_DMXHdwPluginInterface_Input.getDMXPluginValues();
                    }
                    else
                    {
                        m_ValuesHardware_Input = m_NewValues;
                    }
                }

                switch(intAction)
                {
                    case 6:
                    {
                        intAction = 0;
                        synchronized(m_SyncChannelUsed)
                        {
                            DMXChannel o_DMXChannel = null;
                            DMXUniverseInputPatch o_DMXUniverseInputPatch_Output = null;
                            for(int intChannel = 0; intChannel < m_DMXChannelsUsed.size(); intChannel++)
                            {
                                o_DMXChannel = m_DMXChannelsUsed.get(intChannel);
                                if(o_DMXChannel == null)
                                {
                                    continue;
                                }
                                int intAddress = o_DMXChannel.getDMXAddress();
                                // A channel counts as changed when, with the output connected, its
                                // staged value differs from the plugin's value at that address,
                                // or, without connection, it differs from the channel's own
                                // interface value. Example: staged 255 and plugin 0 send the
                                // address; staged 255 and plugin 255 skip it.
                                if(boolConnected_Output
                                && (m_ValuesHardware_Output != null
                                        && intAddress < m_ValuesHardware_Output.length)
                                && m_NewValues[intAddress] != m_ValuesHardware_Output[intAddress]
                                || (!boolConnected_Output
                                && m_NewValues[intAddress] != o_DMXChannel.getValueInterface()))
                                {
                                    o_ArrayListChangedDMXChannels.add(intAddress);
                                    // Every registered output patch hears about each changed
                                    // channel, whether or not anything is sent to hardware.
                                    for(int intPatch = 0; intPatch < getDMXUniverseInputPatch_OutputCount(); intPatch++)
                                    {
                                        o_DMXUniverseInputPatch_Output = getDMXUniverseInputPatch_Output(intPatch);
                                        if(o_DMXUniverseInputPatch_Output != null)
                                        {
                                            o_DMXUniverseInputPatch_Output.eventChannelWritten(m_DMXUniverse, o_DMXChannel);
                                        }
                                    }
                                }
                                // A channel left without internal channels leaves the used list
                                // here; stepping the index back keeps the next channel from being
                                // skipped.
                                if(o_DMXChannel.getDMXDeviceInternalChannelCount() <= 0)
                                {
                                    m_DMXChannelsUsed.remove(o_DMXChannel);
                                    m_MustWriteMaxChannel = true;
                                    intChannel--;
                                }
                            }
                            // Queued additions are inserted only after the scan, so they are first
                            // compared on the next pass.
                            if(m_DMXChannelsUsed_ToAdd.size() > 0)
                            {
                                DMXChannel o_DMXChannelToAdd = null;
                                for(int intDMXChannel = 0; intDMXChannel < m_DMXChannelsUsed_ToAdd.size(); intDMXChannel++)
                                {
                                    o_DMXChannelToAdd = m_DMXChannelsUsed_ToAdd.get(intDMXChannel);
                                    finishAddDMXChannelUsed(o_DMXChannelToAdd);
                                }
                                m_DMXChannelsUsed_ToAdd.clear();
                                m_MustWriteMaxChannel = true;
                            }
                        }
                        // After a change of the used set, the highest used address joins the
                        // request; the flag survives until the output is connected. Example: used
                        // [1, 5, 40] with only 5 changed gives [5, 40]; if 40 changed itself it is
                        // not added twice, since the scan fills the list in ascending order and 40
                        // is already last.
                        if(m_MustWriteMaxChannel && boolConnected_Output)
                        {
                            if(m_DMXChannelsUsed.size() > 0)
                            {
                                DMXChannel o_DMXChannelLast = m_DMXChannelsUsed.get(m_DMXChannelsUsed.size() - 1);
                                if(o_DMXChannelLast != null)
                                {
                                    int intMaxAddress = o_DMXChannelLast.getDMXAddress();
                                    if(o_ArrayListChangedDMXChannels.size() > 0)
                                    {
                                        if(intMaxAddress != o_ArrayListChangedDMXChannels.get(o_ArrayListChangedDMXChannels.size() - 1))
                                        {
                                            o_ArrayListChangedDMXChannels.add(intMaxAddress);                                            
                                        }
                                    }
                                    else
                                    {
                                        o_ArrayListChangedDMXChannels.add(intMaxAddress);
                                    }
                                }
                            }
                            m_MustWriteMaxChannel = false;
                        }
                        if(o_ArrayListChangedDMXChannels.size() > 0)
                        {
                            intAction = 6;
                            if(boolConnected_Output
                                    && o_DMXHdwPluginInterface_Output != null)
                            {
                                // The request carries the changed addresses plus the whole staged
                                // array, and only an output plugin of type 0 receives it.
                                if(o_DMXHdwPluginInterface_Output.getDMXPluginType() == 0)
                                {
                                    o_DMXHdwPluginInterface_Output.requestWriteValues(o_ArrayListChangedDMXChannels, m_NewValues);
                                }
                            }
                        }
                        break;
                    }
                    case 3:
                    {
                        intAction = 0;
                        // A read covers every existing channel, so on a full universe the request
                        // lists addresses 0 to 511.
                        for(int intAddress = 0; intAddress < m_DMXChannels.size(); intAddress++)
                        {
                            DMXChannel o_DMXChannel = m_DMXChannels.get(intAddress);
                            if(o_DMXChannel == null)
                            {
                                continue;
                            }
                            o_ArrayListChangedDMXChannels.add(intAddress);
                        }
                        if(o_ArrayListChangedDMXChannels.size() > 0)
                        {
                            intAction = 3;
                            if(boolConnected_Input
                                    && o_DMXHdwPluginInterface_Input != null)
                            {
                                if(o_DMXHdwPluginInterface_Input.getDMXPluginType() == 1)
                                {
                                    o_DMXHdwPluginInterface_Input.requestReadValues(o_ArrayListChangedDMXChannels);
                                }
                            }
                        }
                        break;
                    }
                    // Answers queued by sendAnswerReadValues: 5 for the output plugin and 4 for
                    // the input plugin, each using the arrays snapshotted at the top of this turn.
                    case 5:
                    {
                        intAction = 0;
                        fetchHardwareValues_Read(o_DMXHdwPluginInterface_Output);
                        break;
                    }
                    case 4:
                    {
                        intAction = 0;
                        fetchHardwareValues_Read(o_DMXHdwPluginInterface_Input);
                        break;
                    }
                }
            }
        }

        // Queues action 4 (fetch input) or 5 (fetch output)
        public void sendAnswerReadValues(DMXHardwareInterface p_DMXHardwareInterface, 
                                         DMXHardwarePluginInterface p_DMXHardwarePluginInterface, 
                                         int[] p_AllInterfaceValues)
        {
            // Decides by identity which fetch to queue; a plugin attached as both sides counts as
            // input. Answers from other plugins are dropped, and the values array is not used.
            synchronized(m_Sync_HardwareActions)
            {
                if(p_DMXHardwarePluginInterface == m_DMXHdwPluginInterface_Input)
                {
                    if(m_ArrayListActions.contains(4))
                    {
                        return;
                    }
                    m_ArrayListActions.add(4);
                    m_Sync_HardwareActions.notifyAll();
                }
                else if(p_DMXHardwarePluginInterface == m_DMXHdwPluginInterface_Output)
                {
                    if(m_ArrayListActions.contains(5))
                    {
                        return;
                    }
                    m_ArrayListActions.add(5);
                    m_Sync_HardwareActions.notifyAll();
                }
            }
        }

        /**
         * Copies back on the caller's thread while holding the action lock, which keeps enqueuing
         * blocked until the copy is done.
         */
        public void sendAnswerWriteValues(DMXHardwareInterface p_DMXHardwareInterface, 
                                          final DMXHardwarePluginInterface p_DMXHardwarePluginInterface, 
                                          int[] p_AllInterfaceValues)
        {
            synchronized(m_Sync_HardwareActions)
            {
                fetchHardwareValues_Write(p_DMXHardwarePluginInterface);
            }
        }
        
        /**
         * Does nothing unless debug is on; the message is printed later on the event queue, and
         * only if debug is still on then.
         */
        public void sendAnswerException(final DMXHardwareInterface p_DMXHardwareInterface, 
                                        final DMXHardwarePluginInterface p_DMXHardwarePluginInterface, 
                                        final int p_ExceptionType, 
                                        final String p_ExceptionString)
        {
            if(!m_DebugOn)
            {
                return;
            }
            synchronized(m_SyncAnswer)
            {
                EventQueueHandler.invokeLater(
                        new Runnable()
                        {
                            public void run()
                            {
                                if(m_DebugOn)
                                {
                                    System.err.println(p_ExceptionString);
                                }
                            }
                        }                        
                );
            }
        }

        /**
         * Copies the output snapshot into each channel's interface value, up to the shorter of the
         * array and the channel list, and fires PROP_VALUESHARDWAREINTERFACE_WRITTEN once if any
         * channel reported a change. Answers from a plugin that is no longer the output are
         * ignored.
         */
        private void fetchHardwareValues_Write(DMXHardwarePluginInterface p_DMXHardwarePluginInterface)
        {        
            if(p_DMXHardwarePluginInterface != m_DMXHdwPluginInterface_Output)
            {
                return;
            }

            int[] o_ValuesHardware = m_ValuesHardware_Output;
            if(o_ValuesHardware == null)
            {
                return;
            }
            if(m_DMXChannels == null)
            {
                return;
            }
            DMXChannel o_DMXChannel = null;
            int intValueInterface = 0;
            boolean boolChanged = false;
            for(int intChannel = 0; intChannel < o_ValuesHardware.length; intChannel++)
            {
                if(intChannel >= m_DMXChannels.size())
                {
                    break;
                }
                o_DMXChannel = m_DMXChannels.get(intChannel);
                if(o_DMXChannel != null)
                {
                    intValueInterface = o_ValuesHardware[intChannel];
                    if(o_DMXChannel.setValueInterface(intValueInterface))
                    {
                        boolChanged = true;
                    }
                }
            }
            if(boolChanged)
            {
                m_PropertyChangeSupport.firePropertyChange(DMXUniverse.PROP_VALUESHARDWAREINTERFACE_WRITTEN, null, null);
            }
        }
        
        /**
         * Copies a snapshot back: for the output plugin into channel interface values, then on any
         * change fires PROP_VALUESHARDWAREINTERFACE_READEN and has the scene mixer write its light
         * values; for the input plugin the whole array goes to this universe's input patch. Output
         * wins when one plugin is both, and nothing happens after close cleared m_DMXUniverse.
         */
        private void fetchHardwareValues_Read(DMXHardwarePluginInterface p_DMXHardwarePluginInterface)
        {
            int[] o_ValuesHardware = null;
            DMXChannel o_DMXChannel = null;
            DMXUniverse o_DMXUniverse = m_DMXUniverse;
            int intValueInterface = 0;
            boolean boolChangedOutput = false;
            if(o_DMXUniverse == null)
            {
                return;
            }
            if(p_DMXHardwarePluginInterface == m_DMXHdwPluginInterface_Output)
            {
                o_ValuesHardware = m_ValuesHardware_Output;
            }
            else if(p_DMXHardwarePluginInterface == m_DMXHdwPluginInterface_Input)
            {
                o_ValuesHardware = m_ValuesHardware_Input;
            }
            else
            {
                return;
            }

            if(o_ValuesHardware == null)
            {
                return;
            }
            if(m_DMXChannels == null)
            {
                return;
            }
            if(p_DMXHardwarePluginInterface == m_DMXHdwPluginInterface_Output)
            {
                for(int intChannel = 0; intChannel < o_ValuesHardware.length; intChannel++)
                {
                    if(intChannel >= m_DMXChannels.size())
                    {
                        break;
                    }
                    o_DMXChannel = m_DMXChannels.get(intChannel);
                    if(o_DMXChannel != null)
                    {
                        intValueInterface = o_ValuesHardware[intChannel];
                        if(o_DMXChannel.setValueInterface(intValueInterface))
                        {
                            boolChangedOutput = true;
                        }
                    }
                }
                if(boolChangedOutput)
                {
                    m_PropertyChangeSupport.firePropertyChange(DMXUniverse.PROP_VALUESHARDWAREINTERFACE_READEN, null, null);
                    DMXScene.s_DMXSceneValueContainer_Mixer.writeDMXSceneLight(); 
                }
            }            
            else
            {
                DMXUniverseInputPatch o_DMXUniverseInputPatch = o_DMXUniverse.getDMXUniverseInputPatch();
                if(o_DMXUniverseInputPatch == null)
                {
                    return;
                }
                o_DMXUniverseInputPatch.eventDMXInput(o_ValuesHardware);
            }            
        }

        /**
         * Brings channel interface values in line with a connection change. For the current output
         * or input with status 5 or 6 it queues a write or an input fetch; in every other case,
         * null and unknown plugins included, it zeroes each channel's interface value and fires
         * PROP_VALUESHARDWAREINTERFACE_WRITTEN if any changed. It always flags the next write to
         * send the highest address.
         */
        public void resetHardwareValues(DMXHardwarePluginInterface p_DMXHardwarePluginInterface)
        {
            if(m_DMXChannels == null)
            {
                return;
            }
            DMXChannel o_DMXChannel = null;
            int intChannelCount = 0;
            m_MustWriteMaxChannel = true;
            boolean boolChanged = false;
            int intConnectionStatus = 0;

            if(p_DMXHardwarePluginInterface == null)
            {
                intConnectionStatus = 0;
            }
            else if(p_DMXHardwarePluginInterface == m_DMXHdwPluginInterface_Output)
            {
                intConnectionStatus = getConnectionStatus_Output();
            }
            else if(p_DMXHardwarePluginInterface == m_DMXHdwPluginInterface_Input)
            {
                intConnectionStatus = getConnectionStatus_Input();
            }

            if(intConnectionStatus == 5
            || intConnectionStatus == 6)
            {
                if(p_DMXHardwarePluginInterface == m_DMXHdwPluginInterface_Output)
                {
                    doWriteValues();
                }
                else if(p_DMXHardwarePluginInterface == m_DMXHdwPluginInterface_Input)
                {
                    sendAnswerReadValues(m_DMXHdwPluginInterface_Input.getDMXHardwareInterface(),
                        m_DMXHdwPluginInterface_Input,
                        m_DMXHdwPluginInterface_Input.getDMXPluginValues());
                }
            }
            else
            {
                intChannelCount = m_DMXChannels.size();
                int intIndex = 0;
                for(intIndex = 0; intIndex < intChannelCount; intIndex++)
                {
                    try
                    {
                        // The size is rechecked and errors swallowed per channel, since the list
                        // may shrink while close removes channels on another thread.
                        if(intIndex >= m_DMXChannels.size())
                        {
                            break;
                        }
                        o_DMXChannel = m_DMXChannels.get(intIndex);
                        if(o_DMXChannel != null)
                        {
                            if(o_DMXChannel.setValueInterface(0))
                            {
                                boolChanged = true;
                            }
                        }
                    }
                    catch(Exception e)
                    {
                    }
                }
                if(boolChanged)
                {
                    m_PropertyChangeSupport.firePropertyChange(DMXUniverse.PROP_VALUESHARDWAREINTERFACE_WRITTEN, null, null);
                }
            }
        }
    }

    // STATIC Universes Methods ////////////////////////////////////////////////

    public static void addDMXUniverse(DMXUniverse p_DMXUniverse)
    {
        if(p_DMXUniverse == null)
        {
            return;
        }
        // Stage views hear of the universe only if the list model accepted it.
        if(DMXUniverse.s_DMXUniverseListModel.add(p_DMXUniverse))
        {
            fireDMXStageView_UniverseAdded(p_DMXUniverse);
        }
    }

    /**
     * Closes the universe even if it was not in the list; stage views hear of it only when the
     * removal succeeded.
     */
    public static void removeDMXUniverse(DMXUniverse p_DMXUniverse)
    {
        if(p_DMXUniverse == null)
        {
            return;
        }
        if(DMXUniverse.s_DMXUniverseListModel.remove(p_DMXUniverse))
        {
            fireDMXStageView_UniverseRemoved(p_DMXUniverse);
        }
        p_DMXUniverse.close();
    }

    public static ArrayList<DMXUniverse> getDMXUniverses()
    {
        ArrayList<DMXUniverse> o_Universes = s_DMXUniverseListModel.getElementArrayList_Safe();
        return o_Universes;
    }
    
    /**
     * Counts every entry of the list model, the null entry included.
     */
    public static int getDMXUniverseCount()
    {
        return DMXUniverse.s_DMXUniverseListModel.size();
    }

    public static DMXUniverse getDMXUniverse(int p_Index)
    {
        if(p_Index < 0)
        {
            return null;
        }
        if(p_Index >= DMXUniverse.s_DMXUniverseListModel.size())
        {
            return null;
        }
        return DMXUniverse.s_DMXUniverseListModel.get(p_Index);
    }

    /**
     * Linear search by ID from index 1, past the null entry; null or empty IDs find nothing, and
     * the first match wins.
     */
    public static DMXUniverse getDMXUniverse(String p_ID)
    {
        if(p_ID == null)
        {
            return null;
        }
        if(p_ID.length() <= 0)
        {
            return null;
        }
        DMXUniverse o_DMXUniverse = null;
        
        for(int intUniverse = 1; intUniverse < DMXUniverse.s_DMXUniverseListModel.size(); intUniverse++)
        {
            o_DMXUniverse = DMXUniverse.s_DMXUniverseListModel.get(intUniverse);
            if(o_DMXUniverse == null)
            {
                continue;
            }
            if(!o_DMXUniverse.getID().equals(p_ID))
            {
                continue;
            }
            return o_DMXUniverse;
        }
        return null;
    }
    
    /**
     * Writes the project's .lsu file: version, universe count, each universe record, then device
     * types are saved through DMXDeviceType, then device count and device records. With
     * p_DMXDevices null every registered universe and device is written; otherwise only those
     * devices and the distinct universes their sectors use. Input patches are saved only if all of
     * this succeeded.
     */
    public static boolean saveDMXUniverses(LiveShowProjectDescription p_LiveShowProjectDescription, java.util.ArrayList<DMXDevice> p_DMXDevices)
    {
        if(p_LiveShowProjectDescription == null)
        {
            return false;
        }
        java.io.ObjectOutput o_ObjectOutput = null;
        java.io.FileOutputStream o_FileOutputStream = null;
        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + DMXUniverse.FILESUFFIX;
        try
        {
            File o_File = new File(stringFileName);
            // An existing file is deleted first so the new one is written from scratch; a failed
            // delete is ignored.
            if(o_File.exists())
            {
                try
                {
                    o_File.delete();                                
                }
                catch(Exception e_Exception)
                {
                }
            }
            o_File.createNewFile();
            o_FileOutputStream = new java.io.FileOutputStream(o_File);
            o_ObjectOutput = new java.io.ObjectOutputStream(o_FileOutputStream);
            o_ObjectOutput.writeInt(SOFTWAREVERSION);

            DMXUniverse o_DMXUniverse = null;
            if(p_DMXDevices == null)
            {
                int intDMXUniverseCount = getDMXUniverseCount();
                o_ObjectOutput.writeInt(intDMXUniverseCount);
                for (int intUniverse = 1; intUniverse < intDMXUniverseCount; intUniverse++)
                {
                    o_DMXUniverse = getDMXUniverse(intUniverse);
                    if(o_DMXUniverse != null)
                    {
                        o_DMXUniverse.writeExternal(o_ObjectOutput);
                    }
                }
            }        
            else
            {
                java.util.ArrayList<DMXUniverse> o_ArrayListDMXUniverses = new java.util.ArrayList<DMXUniverse>();
                DMXDevice o_DMXDevice = null;
                for(int intDMXDevice = 0; intDMXDevice < p_DMXDevices.size(); intDMXDevice++)
                {
                    o_DMXDevice = p_DMXDevices.get(intDMXDevice);
                    for(int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++)
                    {
                        o_DMXUniverse = o_DMXDevice.getDMXUniverse(intSector);
                        if(o_DMXUniverse != null)
                        {
                            if(!o_ArrayListDMXUniverses.contains(o_DMXUniverse))
                            {
                                o_ArrayListDMXUniverses.add(o_DMXUniverse);
                            }
                        }
                    }
                }
                // The count includes the null entry, matching the loader's loop from 1. Example:
                // devices spread over 3 universes write 4, so the loader reads records 1 to 3.
                int intDMXUniverseCount = o_ArrayListDMXUniverses.size() + 1; // One for the 0 Universe
                o_ObjectOutput.writeInt(intDMXUniverseCount);
                for(int intUniverse = 0; intUniverse < o_ArrayListDMXUniverses.size(); intUniverse++)
                {
                    o_DMXUniverse = o_ArrayListDMXUniverses.get(intUniverse);
                    if(o_DMXUniverse != null)
                    {
                        o_DMXUniverse.writeExternal(o_ObjectOutput);
                    }
                }
            }
            
            DMXDeviceType.saveProjectDMXDeviceTypes(p_LiveShowProjectDescription, p_DMXDevices);            

            DMXDevice o_DMXDevice;
            if(p_DMXDevices == null)
            {
                int intDeviceCount = DMXDevice.getDMXDeviceCount();
                o_ObjectOutput.writeInt(intDeviceCount);
                for(int intDevice = 0; intDevice < intDeviceCount; intDevice++)
                {
                    o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
                    o_DMXDevice.writeExternal(o_ObjectOutput);
                }
            }
            else
            {
                int intDeviceCount = p_DMXDevices.size();
                o_ObjectOutput.writeInt(intDeviceCount);
                for(int intDevice = 0; intDevice < p_DMXDevices.size(); intDevice++)
                {
                    o_DMXDevice = p_DMXDevices.get(intDevice);
                    o_DMXDevice.writeExternal(o_ObjectOutput);
                }
            }
            o_ObjectOutput.close();
            o_FileOutputStream.close();
        }
        catch(Exception e_Exception)
        {
            // On any failure the streams are closed, patches are not saved and false is returned;
            // the partly written file stays on disk.
            try
            {
                if(o_ObjectOutput != null)
                {
                    o_ObjectOutput.close();
                }
                if(o_FileOutputStream != null)
                {
                    o_FileOutputStream.close();
                }
                
            }
            catch(Exception e_Exception2)
            {
            }
            return false;
        }
        // UIPatches
        DMXUniverse.saveDMXUniversePatches(p_LiveShowProjectDescription);
        
        return true;
    }

    /**
     * Returns whether the .lsu file was deleted, so false when it did not exist; the project's
     * device types are deleted either way.
     */
    public static boolean deleteDMXUniverses(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        if(p_LiveShowProjectDescription == null)
        {
            return false;
        }
        boolean boolSuccess = false;
        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + DMXUniverse.FILESUFFIX;
        File o_File = new File(stringFileName);
        if(o_File.exists())
        {
            try
            {
                boolSuccess = o_File.delete();                                
            }
            catch(Exception e_Exception)
            {
            }
        }

        DMXDeviceType.deleteProjectDMXDeviceTypes(p_LiveShowProjectDescription);

        return boolSuccess;
    }

    /**
     * Imports into the current project only when an import description exists and is not loading a
     * new project; otherwise loads plainly.
     */
    public static boolean loadDMXUniverses(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if(p_LiveShowProjectDescription == null)
        {
            return false;
        }
        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + DMXUniverse.FILESUFFIX;
        boolean boolSucces = false;
        if(p_LiveShow_ImportDescription != null
                && !p_LiveShow_ImportDescription.getLoadNewProject())
        {
            boolSucces = loadDMXUniverses(stringFileName, true, p_LiveShow_ImportDescription);
        }
        else
        {
            boolSucces = loadDMXUniverses(stringFileName, false, null);
        }
        return boolSucces;
    }
    
    /**
     * True while a universe file is being read; reset on both the success and the failure path
     * once reading has started.
     */
    public static boolean s_DMXUniversesAreLoading = false;
    /**
     * Loads universes, device types and devices from an .lsu file, then the input patches from the
     * .uip file of the same stem. Universes and devices whose IDs are already registered are
     * closed and skipped; on import, new ones get imported names and devices equal to existing
     * ones are mapped to them. Returns true only if at least one universe was newly registered.
     */
    public static boolean loadDMXUniverses(String p_FileName, boolean p_IsImport, LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        File o_File = null;
        if(p_FileName == null)
        {
            return false;
        }
        String stringRareFileName;
        try
        {
            // The suffix test throws for names shorter than ".lsu", which the catch turns into
            // false. Example: "/shows/a.lsu" gives the stem "/shows/a", used for "/shows/a.lsd"
            // and "/shows/a.uip".
            String stringFileNamePostfix = p_FileName.substring(p_FileName.length() - DMXUniverse.FILESUFFIX.length()
                                                                , p_FileName.length());
            if(!stringFileNamePostfix.equals(DMXUniverse.FILESUFFIX))
            {
                return false;
            }
            stringRareFileName = p_FileName.substring(0, p_FileName.length() - DMXUniverse.FILESUFFIX.length());
        }
        catch(Exception e_Exception)
        {
            return false;
        }
        java.io.FileInputStream o_FileInputStream = null;
        java.io.ObjectInput o_ObjectInput = null;
        s_DMXUniversesAreLoading = true;
        java.util.ArrayList<DMXUniverse> o_DMXUniverses = null;
        try
        {
            DMXUniverse o_DMXUniverse = null;
            o_File = new File(p_FileName);
            o_FileInputStream = new java.io.FileInputStream(o_File);
            o_ObjectInput = new java.io.ObjectInputStream(o_FileInputStream);
            o_ObjectInput.readInt(); // SoftwareVersion

            int intUniverseCount = o_ObjectInput.readInt();
            o_DMXUniverses = new java.util.ArrayList<DMXUniverse>();
            // Starts at 1 because the saved count includes the null entry.
            for (int intUniverse = 1; intUniverse < intUniverseCount; intUniverse++)
            {
                // The bare constructor leaves building to readExternal, which stops early for a
                // known ID; such an object is closed right away here.
                o_DMXUniverse = new DMXUniverse();
                o_DMXUniverse.readExternal(o_ObjectInput);
                if(getDMXUniverse(o_DMXUniverse.getID()) != null)
                {
                    o_DMXUniverse.close();
                    continue;
                }
                // Registration goes through LiveShowDMXSystem; a universe found closed afterwards
                // is neither renamed nor counted as loaded.
                LiveShowDMXSystem.addDMXUniverse(o_DMXUniverse);
                if(o_DMXUniverse.getClosed())
                {
                    continue;
                }
                if(p_IsImport)
                {
                    o_DMXUniverse.setName(LiveShow_ImportDescription.createImportedName(o_DMXUniverse.getName()));
                }
                o_DMXUniverses.add(o_DMXUniverse);
            }

            // Load Types
            DMXDeviceType.importDMXDeviceTypes(stringRareFileName + ".lsd", false);

            // Devices are read after their types were imported from the .lsd file; a device that
            // ends up without a type is closed and skipped.
            int intDMXDeviceCount = o_ObjectInput.readInt();
            for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
            {
                DMXDevice o_DMXDevice = new DMXDevice();
                o_DMXDevice.readExternal(o_ObjectInput);
                if(o_DMXDevice.getDMXDeviceType() == null)
                {
                    o_DMXDevice.close();
                    continue;
                }
                
                DMXDevice o_DMXDevice_Exist = DMXDevice.getDMXDevice(o_DMXDevice.getID());
                if(o_DMXDevice_Exist != null)
                {
                    o_DMXDevice.close();
                    continue;
                }
                if(p_IsImport)
                {
                    // On import a device equal to an existing one is not added; its ID is recorded
                    // as replaced by the existing device's ID in the import description.
                    o_DMXDevice_Exist = DMXDevice.getSameDMXDevice(o_DMXDevice);
                    if(o_DMXDevice_Exist != null)
                    {
                        p_LiveShow_ImportDescription.addDMXDeviceIDReplacement(o_DMXDevice.getID(), o_DMXDevice_Exist.getID()); 
                        o_DMXDevice.close();
                        continue;
                    }
                    o_DMXDevice.setName(LiveShow_ImportDescription.createImportedName(o_DMXDevice.getName()));
                }

                if(o_DMXDevice.getDMXDeviceType() != null)
                {
                    if(DMXDevice.getDMXDevice(o_DMXDevice.getID()) == null)
                    {
                        // Devices are added through the stage view, not directly to the device
                        // list.
                        LiveShowDMXSystem.getLiveShowDMXStageView().addDMXDevice(o_DMXDevice);
                    }
                }
            }
            o_ObjectInput.close();
            o_FileInputStream.close();
        }
        catch(Exception e_Exception)
        {
            s_DMXUniversesAreLoading = false;
            try
            {
                if(o_ObjectInput != null)
                {
                    o_ObjectInput.close();
                }
                if(o_FileInputStream != null)
                {
                    o_FileInputStream.close();
                }
                
            }
            catch(Exception e_Exception2)
            {
            }
            return false;
        }
        s_DMXUniversesAreLoading = false;

        // Call eventAllDevicesLoaded

        for (int intDMXUniverse = 0; intDMXUniverse < getDMXUniverseCount(); intDMXUniverse++)
        {
            // Every registered universe, including those loaded earlier, is told that loading
            // finished once all devices exist.
            DMXUniverse o_DMXUniverse = getDMXUniverse(intDMXUniverse);
            if(o_DMXUniverse != null)
            {
                o_DMXUniverse.eventAllDevicesLoaded();
            }
        }

        // Patches are read only when this file added a universe; device addresses are checked in
        // both cases.
        if(o_DMXUniverses.size() > 0)
        {
            o_DMXUniverses.clear();

            DMXDevice.checkAllDevicesAddresses();
            String stringFileNameDMXUniversePatch = stringRareFileName + ".uip";
            loadDMXUniversePatches(stringFileNameDMXUniversePatch, p_IsImport, p_LiveShow_ImportDescription);
            return true;
        }

        DMXDevice.checkAllDevicesAddresses();
        
        
        // False also when the file was read fine but every universe in it already existed.
        return false;
    }

    /**
     * Tells the input patch that all devices are loaded and whether an input plugin is attached at
     * this moment.
     */
    public void eventAllDevicesLoaded()
    {
        if(m_DMXUniverseInputPatch != null)
        {
            m_DMXUniverseInputPatch.eventAllDMXDevicesLoaded();

            if(m_DMXHdwPluginInterface_Input != null)
            {
                m_DMXUniverseInputPatch.eventDMXInputConnected(true);
            }
            else
            {
                m_DMXUniverseInputPatch.eventDMXInputConnected(false);
            }
        }
    }
    
    /**
     * Writes the .uip file: version, patch count, then per patch the ID of its input universe
     * followed by the patch record. Patches of every registered universe are written, not only
     * those of one project.
     */
    public static boolean saveDMXUniversePatches(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        if(p_LiveShowProjectDescription == null)
        {
            return false;
        }
        java.util.ArrayList<DMXUniverseInputPatch> o_DMXUniverseInputPatches = new ArrayList<DMXUniverseInputPatch>();
        DMXUniverse o_DMXUniverse = null;
        DMXUniverseInputPatch o_DMXUniverseInputPatch = null;
        for(int intDMXUniverse = 0; intDMXUniverse < DMXUniverse.getDMXUniverseCount(); intDMXUniverse++)
        {
            o_DMXUniverse = DMXUniverse.getDMXUniverse(intDMXUniverse);
            if(o_DMXUniverse != null)
            {
                o_DMXUniverseInputPatch = o_DMXUniverse.getDMXUniverseInputPatch();
                if(o_DMXUniverseInputPatch != null)
                {
                    o_DMXUniverseInputPatches.add(o_DMXUniverseInputPatch);                    
                }
            }
        }        
        java.io.ObjectOutput o_ObjectOutput = null;
        java.io.FileOutputStream o_FileOutputStream = null;
        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + ".uip";
        try
        {
            File o_File = new File(stringFileName);
            if(o_File.exists())
            {
                try
                {
                    o_File.delete();                                
                }
                catch(Exception e_Exception)
                {
                }
            }
            o_File.createNewFile();
            o_FileOutputStream = new java.io.FileOutputStream(o_File);

            o_ObjectOutput = new java.io.ObjectOutputStream(o_FileOutputStream);
            o_ObjectOutput.writeInt(SOFTWAREVERSION);
            o_ObjectOutput.writeInt(o_DMXUniverseInputPatches.size());
            DMXUniverseInputPatch o_DMXUniverseInputPatch_Save = null;
            for(int intDMXUniversePatch = 0; intDMXUniversePatch < o_DMXUniverseInputPatches.size(); intDMXUniversePatch++)
            {
                o_DMXUniverseInputPatch_Save = o_DMXUniverseInputPatches.get(intDMXUniversePatch);
                o_DMXUniverse = o_DMXUniverseInputPatch_Save.getDMXUniverseInput();
                // The universe ID precedes each patch record so the loader can find the owning
                // universe.
                o_ObjectOutput.writeUTF(o_DMXUniverse.getID());
                o_DMXUniverseInputPatch_Save.writeExternal(o_ObjectOutput);                
            }
            o_ObjectOutput.close();
            o_FileOutputStream.close();
            return true;
        }
        catch(Exception e_Exception)
        {
            try
            {
                if(o_ObjectOutput != null)
                {
                    o_ObjectOutput.close();
                }
                if(o_FileOutputStream != null)
                {
                    o_FileOutputStream.close();
                }
                
            }
            catch(Exception e_Exception2)
            {
            }
            return false;
        }
    }

    /**
     * Reads records written by saveDMXUniversePatches; a missing file is not an error. Failures
     * are swallowed, so patches read before an error keep their loaded state.
     */
    private static void loadDMXUniversePatches(String p_FileName, boolean p_IsImport, LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if(p_FileName == null)
        {
            return;
        }
        File o_File = null;
        java.io.FileInputStream o_FileInputStream = null;
        java.io.ObjectInput o_ObjectInput = null;
        try
        {
            o_File = new File(p_FileName);
            // A missing file just returns; the streams stay unopened.
            if(!o_File.exists())
            {
                return;
            }
            o_FileInputStream = new java.io.FileInputStream(o_File);
            o_ObjectInput = new java.io.ObjectInputStream(o_FileInputStream);

            DMXUniverse o_DMXUniverse = null;
            DMXUniverseInputPatch o_DMXUniverseInputPatch = null;
            String stringDMXUniverseID = "";
            o_ObjectInput.readInt(); // SoftwareVersion
            int intDMXUniversePatchCount = o_ObjectInput.readInt();
            for(int intDMXUniversePatch = 0; intDMXUniversePatch < intDMXUniversePatchCount; intDMXUniversePatch++)
            {
                stringDMXUniverseID = o_ObjectInput.readUTF();
                o_DMXUniverse = DMXUniverse.getDMXUniverse(stringDMXUniverseID);
                if(o_DMXUniverse == null)
                {
                    // A record for an unknown universe is still read, into a throwaway patch, so
                    // the stream stays aligned for the next record.
                    o_DMXUniverseInputPatch = new DMXUniverseInputPatch(null);
                }
                else
                {
                    o_DMXUniverseInputPatch = o_DMXUniverse.getDMXUniverseInputPatch();
                }
                o_DMXUniverseInputPatch.readExternal(o_ObjectInput);
            }
            o_ObjectInput.close();
            o_FileInputStream.close();
        }
        catch(Exception e_Exception)
        {
            try
            {
                // If opening failed these are null, and the resulting exception is swallowed by
                // the inner catch.
                o_ObjectInput.close();
                o_FileInputStream.close();
            }
            catch(Exception e_Exception2)
            {
            }
        }
    }

    public static DMXUniverseCellRenderer getCellRenderer()
    {
        return s_DMXUniverseCellRenderer;
    }

    public static TableAndListModel.ListModel<DMXUniverse> getListModel()
    {
        return s_DMXUniverseListModel;
    }

    /**
     * Paints a universe as one reused JLabelBackground with a vertical gradient from the input
     * status color to the output status color, plus icon, name and tooltip.
     */
    public static class DMXUniverseCellRenderer extends DefaultListCellRenderer
    {
        /**
         * Both no-focus borders are empty 1-pixel borders; getNoFocusBorder returns the first one
         * when a security manager is installed.
         */
        protected static final Border SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
        protected static final Border DEFAULT_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
        /**
         * Rounded blue line that marks selected cells.
         */
        protected static final Border SELECTED_BORDER = new LineBorder(Color.BLUE, 1, true);
        /**
         * Zero size used to hide the null entry when m_ShowNUll is off.
         */
        protected static Dimension s_PreferredDimension_NULL = new Dimension(0,0);
        protected Dimension m_PreferredDimension = new Dimension(40, 28);
        protected JLabelBackground m_JLabelBackground;
        protected Color m_Color_Input;
        protected Color m_Color_Output;
        /**
         * Whether the null entry is painted as "---" or collapsed to nothing.
         */
        protected boolean m_ShowNUll;

        /**
         * Gradient at 90 degrees from m_Color_Input to m_Color_Output; both start white and are
         * set again on each paint of a universe or null entry.
         */
        public DMXUniverseCellRenderer()
        {
            super();
            m_JLabelBackground = new JLabelBackground();
            m_JLabelBackground.setBackgroundStyle(1);
            m_JLabelBackground.setBackgroundGradientAngle(90);
            m_Color_Input = Color.WHITE;
            m_Color_Output = Color.WHITE;
            m_JLabelBackground.setBackgroundGradientColorFrom(m_Color_Input);
            m_JLabelBackground.setBackgroundGradientColorTo(m_Color_Output);
            m_JLabelBackground.setBackgroundOpaque(true);
            m_ShowNUll = true;
        }

        public void setShowNULL(boolean p_ShowNull)
        {
            m_ShowNUll = p_ShowNull;
        }

        /**
         * Builds the cell on the shared label; list colors and selection are applied first, then
         * the value decides icon, text and gradient, and the border is chosen last.
         */
        @Override
        public Component getListCellRendererComponent(JList list,
                java.lang.Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus)
        {
            // Based on DefaultListCellRenderer, but:
            // Use labelBackground
            // Color based on DMX connection state
            // ToolTip text

            setComponentOrientation(list.getComponentOrientation());

            boolean boolInputConnected = false;
            boolean boolOutputConnected = false;
            DMXUniverse o_DMXUniverse = null;
            Color o_Background = null;
            Color o_Foreground = null;

            // Default
            o_Background = list.getBackground();
            o_Foreground = list.getForeground();

            // Selection colors come from the look and feel and differ by whether the list has
            // focus.
            if(isSelected)
            {
                if(list.hasFocus())
                {
                    o_Background = javax.swing.UIManager.getColor("List.selectionBackground");
                    o_Foreground = javax.swing.UIManager.getColor("List.selectionForeground");
                }
                else
                {
                    o_Background = javax.swing.UIManager.getColor("List.selectionInactiveBackground");
                    o_Foreground = javax.swing.UIManager.getColor("List.selectionInactiveForeground");
                }
            }
            setForeground(o_Foreground);
            setBackground(o_Background);
            m_JLabelBackground.setForeground(o_Foreground);
            m_JLabelBackground.setBackground(o_Background);

            if (value instanceof Icon)
            {
                m_JLabelBackground.setIcon((Icon) value);
                m_JLabelBackground.setText("");
            }
            else
            {
                m_JLabelBackground.setIcon(null);
                String stringUniverseName = null;
                String stringUniverseToolTip = null;
                if(value != null
                        && value instanceof DMXUniverse)
                {
                    m_JLabelBackground.setIcon(s_Icon);
                    // Icons shorter than 28 pixels get the 40×28 preferred size so rows keep a
                    // minimum height.
                    if(s_Icon != null
                            && s_Icon.getIconHeight() < m_PreferredDimension.height)
                    {
                        m_JLabelBackground.setPreferredSize(m_PreferredDimension);
                    }
                    o_DMXUniverse = (DMXUniverse)value;
                    stringUniverseName = o_DMXUniverse.getName();
                    stringUniverseToolTip = o_DMXUniverse.getToolTipText();

                    // The output status picks the gradient's end color: 0 no hardware, 1 not
                    // configured, 2 not connected, 3 in progress, 4 connected, 5 checked, 6 some
                    // checked, any other value black; without an output plugin the end is black.
                    if(o_DMXUniverse.getDMXHardwarePlugin_Output() != null)
                    {
                        boolOutputConnected = true;
                        switch(o_DMXUniverse.getConnectionStatus_Output())
                        {
                            case 5:
                                m_Color_Output = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CHECKED;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CHECKED);
                                break;
                            case 4:
                                m_Color_Output = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CONNECTED;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CONNECTED);
                                break;
                            case 6:
                                m_Color_Output = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_SOMECHECKED;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_SOMECHECKED);
                                break;
                            case 0:
                                m_Color_Output = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE);
                                break;
                            case 1:
                                m_Color_Output = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOTCONFIGURED;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOTCONFIGURED);
                                break;
                            case 3:
                                m_Color_Output = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_PROGRESS;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_PROGRESS);
                                break;
                            case 2:
                                m_Color_Output = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOTCONNECTED;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOTCONNECTED);
                                break;
                            default:
                                m_Color_Output = Color.BLACK;
                                setBackground(Color.BLACK);
                                break;
                        }
                    }
                    else
                    {
                        m_Color_Output = Color.BLACK;
                        setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE);
                    }

                    // The input status picks the gradient's start color with the same mapping,
                    // black without an input plugin.
                    if(o_DMXUniverse.getDMXHardwarePlugin_Input() != null)
                    {
                        boolInputConnected = true;
                        switch(o_DMXUniverse.getConnectionStatus_Input())
                        {
                            case 5:
                                m_Color_Input = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CHECKED;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CHECKED);
                                break;
                            case 4:
                                m_Color_Input = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CONNECTED;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CONNECTED);
                                break;
                            case 6:
                                m_Color_Input = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_SOMECHECKED;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_SOMECHECKED);
                                break;
                            case 0:
                                m_Color_Input = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE);
                                break;
                            case 1:
                                m_Color_Input = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOTCONFIGURED;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOTCONFIGURED);
                                break;
                            case 3:
                                m_Color_Input = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_PROGRESS;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_PROGRESS);
                                break;
                            case 2:
                                m_Color_Input = DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOTCONNECTED;
                                setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOTCONNECTED);
                                break;
                            default:
                                m_Color_Input = Color.BLACK;
                                setBackground(Color.BLACK);
                                break;
                        }
                    }
                    else
                    {
                        m_Color_Input = Color.BLACK;
                        setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE);
                    }
                }
                else
                {
                    stringUniverseName = "---";
                    stringUniverseToolTip = null;
                    // With m_ShowNUll off the null entry collapses to zero size, disabled and
                    // without border or icon, and returns before font and border are set.
                    if(!m_ShowNUll)
                    {
                        m_JLabelBackground.setPreferredSize(s_PreferredDimension_NULL);
                        m_JLabelBackground.setIcon(null);
                        m_JLabelBackground.setBorder(null);
                        m_JLabelBackground.setEnabled(false);
                        return m_JLabelBackground;
                    }
                    // A shown null entry keeps the normal size and is painted black to black.
                    m_JLabelBackground.setPreferredSize(m_PreferredDimension);
                    m_Color_Input = Color.BLACK;
                    m_Color_Output = Color.BLACK;
                }
                m_JLabelBackground.setBackgroundGradientColorFrom(m_Color_Input);
                m_JLabelBackground.setBackgroundGradientColorTo(m_Color_Output);
                m_JLabelBackground.setText(stringUniverseName);
                m_JLabelBackground.setToolTipText(stringUniverseToolTip);
            }
            m_JLabelBackground.setEnabled(list.isEnabled());
            m_JLabelBackground.setFont(list.getFont());

            // Selected cells get the blue border whether or not the list has focus.
            Border border = null;
            if(isSelected)
            {
                border = SELECTED_BORDER;
            }
            if (border == null)
            {
                border = getNoFocusBorder();
            }
            m_JLabelBackground.setBorder(border);
            return m_JLabelBackground;
        }

        /**
         * The local border is always null, so this returns SAFE_NO_FOCUS_BORDER under a security
         * manager and the inherited noFocusBorder otherwise.
         */
        private Border getNoFocusBorder()
        {
            Border border = null;
            if (System.getSecurityManager() != null)
            {
                if (border != null)
                {
                    return border;
                }
                return SAFE_NO_FOCUS_BORDER;
            }
            else if (border == null
                     || ((border == noFocusBorder)
                        && (noFocusBorder == DEFAULT_NO_FOCUS_BORDER)))
            {
                return noFocusBorder;
            }
            else
            {
                return border;
            }
        }
    }
}
