/*
 * Keeps DMX objects and scene bridges on tracks, saves and loads them in a project file ending in
 * .ldv along with the scenes, effects, devices and other DMX data handled by LiveShowDMXSystem,
 * and produces DMX data for playback. Saving runs from saveDMXVIP to writeExternal_Objects, which
 * picks the bridges, objects, scenes, effects and devices to keep and writes a header followed by
 * object descriptions. Loading runs from loadDMXVIP, which first loads the DMX data, to
 * readExternal_Objects, which reads the same fields in the same order and rebuilds the tracks and
 * objects. During playback, read clears the play object under m_SyncPlay and then either lets the
 * current scene bridge fill it, or resets the effect container and calls readInternal, which reads
 * every track and then applies the adjustment. Playback and track creation run inside worker
 * sections of the close semaphore, and the static list of objects last read is shared by all
 * instances and guarded by its own lock object.
 */
package ElreBex;

import DMX512.DMXUniverse;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import ObdeDor.DMXEffect;
import ObdeDor.DMXEffect_PlayContainer;

import MiveTor.DMXScene;

import Icons.IconManager;

import LiveShowNotificationPackage.LiveShowNotification;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowTimer;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import WelvoLor.PlayDMX;

import StartPackage.LiveShowDMXSystem;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * LiveShowDMXVIP is the main container for LiveShowDMXObjects
 * <p>
 * LiveShowDMXVIP holds LiveShowDMXObjects on tracks and reads them for playback.<br>
 * Jingles are handed to the play object when they are added or removed.
 * </p>
 */
public class LiveShowDMXVIP extends LiveShowVIP implements Externalizable, LiveShowObjectListener
{
    /**
     * Written as the first int of the VIP data by writeExternal_Objects. readExternal_Objects
     * compares the stored value against 2 to decide whether the active flag follows it, so the
     * field order of older streams must stay readable.
     */
    public static final int SOFTWAREVERSION = 21;
    /**
     * Appended to the project path name to build the file that saveDMXVIP writes, deleteDMXVIP
     * removes and loadDMXVIP reads.
     */
    public static final String FILESUFFIX = ".ldv";

    /**
     * One icon shared by every instance, loaded once when the class is initialised and returned by
     * getImageIcon.
     */
    public static ImageIcon s_Icon = IconManager.getImageIcon("DMX.png");

    /** the message to show when no matching data line exists */
    public static String ERROR_NODATALINEFOUND = "No matching Dataline was found!";

    /** a list of LiveShowDMXObjects of the last playback read */
    public static ArrayList<LiveShowDMXObject> s_LiveShowDMXObjects_LastRead = new ArrayList<LiveShowDMXObject>(5);
    /**
     * Lock for s_LiveShowDMXObjects_LastRead. In this class, read and close take it only to clear
     * that list, and because both are static the lock covers all VIP instances together.
     */
    public static final Object s_SyncDMXObjects_LastRead = new Object();
    /**
     * PlayObject (container for data) used when reading the VIP tracks
     *
     */
    private PlayDMX.DMXPlayObject m_VipTrackDMXPlayObject;

    /**
     * Created once in initMembers, so it exists before initializeVIP or readExternal_Objects run.
     * It is used in readInternal and after imports, and closed in close.
     */
    private LiveShowDMXVIPAdjustment m_LiveShowDMXVIPAdjustment;

    /**
     * Serialises read, so that clearing the play object and filling it from a scene bridge or from
     * the tracks cannot interleave between two callers.
     */
    private final Object m_SyncPlay = new Object();


    /**
     * Creates the VIP.
     *
     * @param p_Create if true the play and the default tracks are created
     */
    public LiveShowDMXVIP(boolean p_Create)
    {
        // Runs first in every case, so the type and the adjustment object are set even when no
        // play or tracks are created.
        initMembers();

        // With false the VIP has no play and no tracks yet. Either initializeVIP or
        // readExternal_Objects (when it loads a new project) must create them before playback.
        if(p_Create)
            initializeVIP();
    }


    /**
     * Closes an existing play and creates a new PlayDMX with its output line.
     *
     */
    public void createPlay()
    {
        // The old play is closed before the reference is replaced, so its resources are released
        // rather than left behind.
        if(m_Play != null)
            m_Play.close();

        // The output line is created right after the play, so the play is ready to send data as
        // soon as createPlay returns.
        m_Play = new PlayDMX(this, 0);
        m_Play.createOutputLine();
    }

    /**
     * Creates the play and the default tracks and registers the VIP at the timer.
     *
     */
    public void initializeVIP()
    {
        // The play is made before the tracks, because addLiveShowObject hands jingles to m_Play
        // and would fail on a null play.
        createPlay();

        {//create default count of VIPTracks
            // Adds LiveShowVIP.DEFAULT_TRACKSCOUNT tracks. Each one goes through
            // createLiveShowVipTrack, so none are added while the VIP is closing.
            for(int intVipTrack=0; intVipTrack < LiveShowVIP.DEFAULT_TRACKSCOUNT; intVipTrack ++)
            {
                createLiveShowVipTrack();
            }
        }
        // Registration with the timer and the max-frame notice come last, after the play and
        // tracks exist, so the VIP is complete by the time it is listed.
        LiveShowTimer.selfReference().addLiveShowVIP(this);
        notifyLiveShowVIPListeners_MaxFrame(getFramePositionMax());
    }


    /**
     * Called by LiveShowObjectInterface when the processing is finished
     *
     * @param p_LiveShowVIPStatus status of this class
     *
     * @param p_Success a status
     *
     * @param p_Action the action code
     *
     * @see LiveShowVIP#eventEndOfAction(LiveShowVIPStatus, boolean, int)
     *
     */
    @Override
    public void eventEndOfAction(LiveShowVIPStatus p_LiveShowVIPStatus, boolean p_Success, int p_Action)
    {
        // Only delegates to the base class; the DMX VIP adds nothing of its own to the
        // end-of-action handling.
        super.eventEndOfAction(p_LiveShowVIPStatus, p_Success, p_Action);
    }

    /**
     * Not used, see writeExternal_Objects.
     *
     * @param out the ObjectOutputStream to save to
     *
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        //Do not  use
    }

    /**
     * Save the project objects to the given stream.
     *
     * @param out the ObjectOutputStream to save to
     *
     * @param p_LiveShowExportDescription a description of what to export
     *
     * @return true if something was written
     */
    public boolean writeExternal_Objects(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException
    {
        // Nothing is written for a null stream or a null export description, and false tells the
        // caller that nothing was stored.
        if(out == null)
            return false;

        if(p_LiveShowExportDescription == null)
            return false;

        // When called from saveDMXVIP this is the second version int in the file, because
        // saveDMXVIP writes one before calling here; loadDMXVIP skips that first one.
        out.writeInt(SOFTWAREVERSION);

        //version.2
        {
            // The active flag follows the version. readExternal_Objects reads it only for versions
            // 2 and later.
            out.writeBoolean(m_Active);
        }

        // These lists gather what will be saved. The scene, effect and device lists are checked
        // with contains before each add, so each entry appears once even when several objects
        // share it.
        ArrayList<LiveShowSceneBridge> o_ArrayListSceneBridges = new ArrayList<LiveShowSceneBridge>();
        ArrayList<LiveShowObjectInterface> o_ArrayListObjects = new ArrayList<LiveShowObjectInterface>();
        ArrayList<DMXScene> o_ArrayListDMXScenes = new ArrayList<DMXScene>();
        ArrayList<DMXEffect> o_ArrayListDMXEffects = new ArrayList<DMXEffect>();
        ArrayList<DMXDevice> o_ArrayListDMXDevices = new ArrayList<DMXDevice>();

        // The bridges and objects are copied to arrays under m_SyncObjects, so the selection is
        // taken from one consistent snapshot.
        synchronized(m_SyncObjects)
        {
            Object o_SceneBridges[] = m_SceneBridges.toArray();
            for(int intObject=0; intObject<o_SceneBridges.length; intObject++)
            {
                LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge)o_SceneBridges[intObject];
                // A full project save or an export of everything takes every bridge; any other
                // export takes only the selected ones.
                if(p_LiveShowExportDescription.getSaveProject() || p_LiveShowExportDescription.getExportProjectAll() || o_LiveShowSceneBridge.getSelected())
                    o_ArrayListSceneBridges.add(o_LiveShowSceneBridge);
            }

            // Scene bridges are skipped in this loop because they were collected separately above
            // and are written in their own block.
            Object o_Objects[] = m_LiveShowObjects.toArray();
            for(int intObject=0; intObject<o_Objects.length; intObject++)
            {
                LiveShowObjectInterface o_LiveShowObjectInterface = (LiveShowObjectInterface)o_Objects[intObject];

                if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
                    continue;

                // For each chosen object, its scene and effect are added to the lists; the cast
                // assumes every non-bridge object here is a LiveShowDMXObject.
                if(p_LiveShowExportDescription.getSaveProject() || p_LiveShowExportDescription.getExportProjectAll() || o_LiveShowObjectInterface.getSelected())
                {
                    DMXScene o_DMXScene = ((LiveShowDMXObject)o_LiveShowObjectInterface).getDMXScene();
                    if(o_DMXScene != null)
                    {
                        if(!o_ArrayListDMXScenes.contains(o_DMXScene))
                            o_ArrayListDMXScenes.add(o_DMXScene);
                    }
                    DMXEffect o_DMXEffect = ((LiveShowDMXObject)o_LiveShowObjectInterface).getDMXEffect();
                    if(o_DMXEffect != null)
                    {
                        if(!o_ArrayListDMXEffects.contains(o_DMXEffect))
                            o_ArrayListDMXEffects.add(o_DMXEffect);
                    }

                    o_ArrayListObjects.add(o_LiveShowObjectInterface);
                }
            }
        }

        // Jingles named by the export description add their scenes and effects even though they
        // are not written as objects. A jingle without a scene is skipped entirely, so its effect
        // is not collected either.
        int intJingleCount = p_LiveShowExportDescription.getLiveShowJingleObjectCount(this);
        for(int intJingle=0; intJingle<intJingleCount; intJingle++)
        {
            LiveShowObjectInterface o_LiveShowObjectInterface = p_LiveShowExportDescription.getLiveShowJingleObject(this, intJingle);
            if(o_LiveShowObjectInterface == null)
                continue;

            LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject) o_LiveShowObjectInterface;
            DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
            if(o_DMXScene == null)
                continue;

            if(!o_ArrayListDMXScenes.contains(o_DMXScene))
                o_ArrayListDMXScenes.add(o_DMXScene);

            DMXEffect o_DMXEffect = o_LiveShowDMXObject.getDMXEffect();
            if(o_DMXEffect == null)
                continue;

            if(!o_ArrayListDMXEffects.contains(o_DMXEffect))
                o_ArrayListDMXEffects.add(o_DMXEffect);
        }

        // Only a selective export can end early: if nothing at all was picked, false is returned
        // before anything past the version and active flag is written.
        if(!p_LiveShowExportDescription.getSaveProject() && !p_LiveShowExportDescription.getExportProjectAll())
        {
            if(o_ArrayListSceneBridges.size() <= 0 && o_ArrayListObjects.size() <= 0 && o_ArrayListDMXScenes.size() <= 0 && o_ArrayListDMXEffects.size() <= 0)
                return false;
        }

        // Devices are collected from every registered device: any device whose dimmer is on in one
        // of the chosen scenes, or that one of the chosen effects contains, is added once. Only
        // the selective branch below uses this list.
        for(int intDMXScene=0; intDMXScene<o_ArrayListDMXScenes.size(); intDMXScene++)
        {
            DMXScene o_DMXScene = o_ArrayListDMXScenes.get(intDMXScene);
            for(int intDMXDevice=0; intDMXDevice<DMXDevice.getDMXDeviceCount(); intDMXDevice++)
            {
                DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
                if(o_DMXDevice == null)
                    continue;

                if(o_DMXScene.isDimmerOn(o_DMXDevice))
                {
                    if(!o_ArrayListDMXDevices.contains(o_DMXDevice))
                        o_ArrayListDMXDevices.add(o_DMXDevice);
                }
            }
        }
        for(int intDMXEffect=0; intDMXEffect<o_ArrayListDMXEffects.size(); intDMXEffect++)
        {
            DMXEffect o_DMXEffect = o_ArrayListDMXEffects.get(intDMXEffect);
            for(int intDMXDevice=0; intDMXDevice<DMXDevice.getDMXDeviceCount(); intDMXDevice++)
            {
                DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
                if(o_DMXDevice == null)
                    continue;

                if(o_DMXEffect.contains(o_DMXDevice))
                {
                    if(!o_ArrayListDMXDevices.contains(o_DMXDevice))
                        o_ArrayListDMXDevices.add(o_DMXDevice);
                }
            }
        }

        // The frame time follows the active flag. When importing, readExternal_Objects compares it
        // with the current FRAMETIME and reads no bridges or objects if they differ.
        out.writeDouble(FRAMETIME);

        //track count
        {
            // The full track count is written even in a selective export, so an import of a new
            // project recreates at least as many tracks.
            out.writeInt(m_LiveShowVIPTracks.size());
        }

        //write SceneBridges
        {
            // A count precedes the bridge descriptions, so the reader knows how many to read back.
            out.writeInt(o_ArrayListSceneBridges.size());
            for(int intDMXSceneBridge=0; intDMXSceneBridge<o_ArrayListSceneBridges.size(); intDMXSceneBridge++)
            {
                LiveShowObjectInterface o_LiveShowObjectInterface =  o_ArrayListSceneBridges.get(intDMXSceneBridge);

                LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectInterface.getDescription();
                o_LiveShowObjectDescription.writeExternal(out);

                // Each written bridge is recorded in the export description, so the caller can see
                // what ended up in the file.
                p_LiveShowExportDescription.addLiveShowSceneBridge(this, (LiveShowSceneBridge) o_LiveShowObjectInterface);
            }
        }

        //write Objects
        {
            // The object count follows all bridge descriptions, matching the order in which
            // readExternal_Objects reads them.
            out.writeInt(o_ArrayListObjects.size());
            for(int intDMXObject=0; intDMXObject<o_ArrayListObjects.size(); intDMXObject++)
            {
                LiveShowObjectInterface o_LiveShowObjectInterface =  o_ArrayListObjects.get(intDMXObject);

                if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
                    continue;

                LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectInterface.getDescription();
                o_LiveShowObjectDescription.writeExternal(out);

                p_LiveShowExportDescription.addLiveShowObject(this, o_LiveShowObjectInterface);
            }
        }

        // A full save or export passes null lists to the LiveShowDMXSystem save calls and also
        // saves hardware and panels. A selective export passes the collected scenes, effects and
        // devices and removes hardware and panel data for the project instead.
        if(p_LiveShowExportDescription.getSaveProject() || p_LiveShowExportDescription.getExportProjectAll())
        {
            LiveShowDMXSystem.saveDMXScenes(p_LiveShowProjectDescription, null);
            LiveShowDMXSystem.saveDMXEffects(p_LiveShowProjectDescription, null);
            LiveShowDMXSystem.saveDMXUniverses(p_LiveShowProjectDescription, null);
            LiveShowDMXSystem.saveDMXPowerSources(p_LiveShowProjectDescription, null);

            LiveShowDMXSystem.saveDMXHardwares(p_LiveShowProjectDescription);
            LiveShowDMXSystem.saveQuameZaPanels(p_LiveShowProjectDescription);
        }
        else
        {
            LiveShowDMXSystem.saveDMXScenes(p_LiveShowProjectDescription, o_ArrayListDMXScenes);
            LiveShowDMXSystem.saveDMXEffects(p_LiveShowProjectDescription, o_ArrayListDMXEffects);
            LiveShowDMXSystem.saveDMXUniverses(p_LiveShowProjectDescription, o_ArrayListDMXDevices);
            LiveShowDMXSystem.saveDMXPowerSources(p_LiveShowProjectDescription, o_ArrayListDMXDevices);

            LiveShowDMXSystem.deleteDMXHardwares(p_LiveShowProjectDescription);
            LiveShowDMXSystem.deleteQuameZaPanels(p_LiveShowProjectDescription);
        }

        // True here means data was written, even in full mode when no bridges or objects existed.
        return true;
    }

    /**
     * Not used, see readExternal_Objects.
     *
     * @param in the ObjectInputStream to load from
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
//Do not  use
    }

    /**
     * Load the project objects from the given stream.
     *
     * The Objects are not only read but are also added to the according VIPTracks.
     *
     * @param in the ObjectInputStream to load from
     *
     * @param p_LiveShow_ImportDescription a description of what to import
     */
    public void readExternal_Objects(ObjectInput in, LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException, ClassNotFoundException
    {
        // Without an import description nothing is read, and the stream stays at its current
        // position.
        if(p_LiveShow_ImportDescription == null)
            return;

         // readExternal_Objects reads fields in exactly the order written by
         // writeExternal_Objects: version, active flag (version 2 and later), frame time, track
         // count, bridges, then objects.
         int intSoftwareVersion = in.readInt();

        //version.2
        if(intSoftwareVersion >= 2)
        {
            boolean boolActive = in.readBoolean();

            {
                // The stored active flag is applied only when loading a new project; an import
                // keeps the VIP's current state.
                if(p_LiveShow_ImportDescription.getLoadNewProject())
                    m_Active = boolActive;
            }
        }

        boolean boolOK = true;
        double doubleFrameTime = in.readDouble();
        // A stored count of zero or less is raised to 1, so a new project gets at least one track.
        int intTrackCount = in.readInt();
        if(intTrackCount <= 0)
            intTrackCount = 1;

        if(p_LiveShow_ImportDescription.getLoadNewProject())
        {
            // A new project gets a fresh play, and tracks are added until the stored count is
            // reached. Existing tracks are never removed, so a VIP with 8 tracks loading a count
            // of 4 keeps 8.
            createPlay();

            int intVIPTracks = intTrackCount;
            if(intVIPTracks > m_LiveShowVIPTracks.size())
            {
                for(int intTrack=m_LiveShowVIPTracks.size(); intTrack<intVIPTracks; intTrack++)
                {
                    createLiveShowVipTrack();
                }
            }
        }
        else
        {
            // On import the frames must line up exactly; a different frame time sets boolOK to
            // false, so no bridges or objects are read from the stream.
            if(FRAMETIME != doubleFrameTime)
            {
                boolOK = false;
            }
        }

        if(boolOK)
        {
            //read SceneBridges
            {
                int intObjectCount = in.readInt();
                for(int intObject=0; intObject<intObjectCount; intObject++)
                {
                    // Each bridge is read into a description from poolGet, checked by the import
                    // description, turned into a bridge, added at its own start frame and reported
                    // back. The description is then closed with close(true).
                    LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(false);
                    o_LiveShowDMXObjectDescription.readExternal(in);

                    p_LiveShow_ImportDescription.checkImportObject(this, o_LiveShowDMXObjectDescription);

                    LiveShowSceneBridge o_LiveShowDMXSceneBridge = createLiveShowSceneBridge(o_LiveShowDMXObjectDescription);

                    addLiveShowSceneBridge(o_LiveShowDMXSceneBridge, o_LiveShowDMXSceneBridge.getFrameStart());

                    p_LiveShow_ImportDescription.addLiveShowSceneBridge(this, o_LiveShowDMXSceneBridge);

                    o_LiveShowDMXObjectDescription.close(true);
                }
                // Jumps are refreshed once after all bridges are in place, not after each bridge
                // is added.
                refreshJumps();
            }

            //read Objects
            {
                int intObjectCount = in.readInt();
                for(int intObject=0; intObject<intObjectCount; intObject++)
                {
                    LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(false);
                    o_LiveShowDMXObjectDescription.readExternal(in);

                    {
                        // The source name is rebuilt from the scene currently registered under the
                        // stored source string. This is why loadDMXVIP loads scenes before this
                        // file; when no scene matches, the name is blanked.
                        DMXScene o_DMXScene = DMXScene.getDMXScene(o_LiveShowDMXObjectDescription.getSourceString());
                        if(o_DMXScene != null)
                            o_LiveShowDMXObjectDescription.setSourceName(o_DMXScene.getName());
                        else
                            o_LiveShowDMXObjectDescription.setSourceName("");
                    }

                    int intVipTrackNumber = o_LiveShowDMXObjectDescription.getVIPTrackNumber();
                    // Objects with a negative track number are not added; their description is
                    // only closed.
                    if(intVipTrackNumber >= 0)
                    {
                        if(intVipTrackNumber >= m_LiveShowVIPTracks.size())
                        {
                            // Missing tracks are created up to and including the stored number.
                            // For example, with 3 tracks and track number 5, tracks 3, 4 and 5 are
                            // added.
                            for(int intVipTrack=m_LiveShowVIPTracks.size(); intVipTrack<=intVipTrackNumber; intVipTrack++)
                            {
                                createLiveShowVipTrack();
                            }
                        }

                        p_LiveShow_ImportDescription.checkImportObject(this, o_LiveShowDMXObjectDescription);

                        // createLiveShowObject returns null for a non-DMX type or a missing
                        // source. Such an object is skipped, and reading continues with the next
                        // description.
                        LiveShowObjectInterface o_LiveShowObjectInterface = createLiveShowObject(o_LiveShowDMXObjectDescription);
                        if(o_LiveShowObjectInterface == null)
                            continue;

                        // The track is looked up by the track number of the created object, which
                        // the loop above has made sure exists.
                        LiveShowVIPTrack o_LiveShowDMXVIPTrack = (LiveShowVIPTrack)m_LiveShowVIPTracks.get(o_LiveShowObjectInterface.getVIPTrackNumber());
                        if(o_LiveShowDMXVIPTrack != null)
                        {
                            o_LiveShowDMXVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, o_LiveShowObjectInterface.getFrameStart());

                            p_LiveShow_ImportDescription.addLiveShowObject(this, o_LiveShowObjectInterface);
                        }
                    }

                    o_LiveShowDMXObjectDescription.close(true);
                }
            }
        }

        // An empty VIP is not left behind: at least one track always exists after loading.
        if(m_LiveShowVIPTracks.size() == 0)
        {
            createLiveShowVipTrack();
        }

        // Frame distances to the next bridge and the max frame are recalculated only after all
        // bridges and objects are in place.
        calculateFramesToNextSceneBridge();

        notifyLiveShowVIPListeners_MaxFrame(getFramePositionMax());
        // The VIP is registered with the timer after both loading and importing.
        LiveShowTimer.selfReference().addLiveShowVIP(this);

        // After an import into an existing project, the adjustment is recalculated so that it
        // covers the merged objects.
        if(!p_LiveShow_ImportDescription.getLoadNewProject())
            m_LiveShowDMXVIPAdjustment.calculateAdjustment();
    }

    /**
     * Gets the estimated size needed for the data of the object.
     *
     * The returned <b>size in byte</b> contains following groups:<br>
     * <ul>
     * <li>VIP header</li>
     * <li>LiveShowObjects and SceneBridges of the VIP</li>
     * <li>DMXScenes, DMXEffects, DMXDevices with their types and DMXUniverses</li>
     * </ul>
     *
     * @param p_ExportDirectory not used
     *
     * @param p_OnlySelectedObjects
     * <ul>
     * <li>true sizes of all selected relevant objects are accumulated</li>
     * <li>false sizes of all relevant objects are accumulated</li>
     * </ul>
     *
     * @param p_SourceObjects if not null the used DMXScenes (and DMXEffects of selected objects) are added
     *
     * @return size in byte
     */
    public long getDiskSpaceEstimated(File p_ExportDirectory, boolean p_OnlySelectedObjects, ArrayList<Object> p_SourceObjects)
    {
        // These are the per-field sizes for the header: ints are counted as 4, the double frame
        // time as 8 and the flag as 1. Version 4 + flag 1 + frame time 8 + three counts 4 each
        // gives 25 bytes before any object.
        final long LONGDEFAULT = 8;
        final long BYTEDEFAULT = 4;
        final long BOOLEANDEFAULT = 1;

        long longBytesCount = 0;

        ArrayList<DMXScene> o_DMXScenes = new ArrayList<DMXScene>();
        ArrayList<DMXEffect> o_DMXEffects = new ArrayList<DMXEffect>();
        ArrayList<DMXDevice> o_DMXDevices = new ArrayList<DMXDevice>();
        ArrayList<DMXUniverse> o_DMXUniverses = new ArrayList<DMXUniverse>();

        //version
        longBytesCount += BYTEDEFAULT;
        //active state
        longBytesCount += BOOLEANDEFAULT;

        //frame time
        longBytesCount += LONGDEFAULT;

        //write TrackCount
        longBytesCount += BYTEDEFAULT;

        //SceneBridges count
        longBytesCount += BYTEDEFAULT;

        //Objects count
        longBytesCount += BYTEDEFAULT;
        // Unlike writeExternal_Objects, the objects are copied to an array without taking
        // m_SyncObjects.
        Object o_Objects[] = m_LiveShowObjects.toArray();
        for(int intObject=0; intObject<o_Objects.length; intObject++)
        {
            LiveShowObjectInterface o_LiveShowObjectInterface = (LiveShowObjectInterface)o_Objects[intObject];

            // With p_OnlySelectedObjects, unselected bridges and objects add nothing and
            // contribute no scenes, effects or devices.
            if(p_OnlySelectedObjects && !o_LiveShowObjectInterface.getSelected())
            {
                continue;
            }

            if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
            {
                longBytesCount += o_LiveShowObjectInterface.getDiskSpaceEstimated();
            }
            else if(o_LiveShowObjectInterface instanceof LiveShowDMXObject)
            {
                longBytesCount += o_LiveShowObjectInterface.getDiskSpaceEstimated();

                // Scenes, effects, devices and universes are gathered per object only in the
                // selected case; otherwise they are replaced below by every registered one.
                if(p_OnlySelectedObjects)
                {
                    DMXScene o_DMXScene = ((LiveShowDMXObject)o_LiveShowObjectInterface).getDMXScene();
                    if(o_DMXScene != null)
                    {
                        if(!o_DMXScenes.contains(o_DMXScene))
                            o_DMXScenes.add(o_DMXScene);

                        // The scene is added to p_SourceObjects only when the list is given and
                        // does not already hold it, so repeated objects add it once.
                        if(p_SourceObjects == null || !p_SourceObjects.contains(o_DMXScene))
                        {
                            if(p_SourceObjects != null)
                               p_SourceObjects.add(o_DMXScene);
                        }
                    }

                    DMXEffect o_DMXEffect = ((LiveShowDMXObject)o_LiveShowObjectInterface).getDMXEffect();
                    if(o_DMXEffect != null)
                    {
                        if(!o_DMXEffects.contains(o_DMXEffect))
                            o_DMXEffects.add(o_DMXEffect);

                        if(p_SourceObjects == null || !p_SourceObjects.contains(o_DMXEffect))
                        {
                            if(p_SourceObjects != null)
                                p_SourceObjects.add(o_DMXEffect);
                        }
                    }

                    // A device counts once if the object's scene has its dimmer on, or otherwise
                    // if the object's effect contains it. Each newly counted device also brings in
                    // the non-null universes of all its internal sectors, each counted once.
                    for(int intDMXDevice=0; intDMXDevice<DMXDevice.getDMXDeviceCount(); intDMXDevice++)
                    {
                        DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
                        if(o_DMXDevice == null)
                            continue;

                        boolean boolAdd = false;

                        if(o_DMXScene != null)
                        {
                            if(o_DMXScene.isDimmerOn(o_DMXDevice))
                                boolAdd = true;
                        }

                        if(!boolAdd && o_DMXEffect != null)
                        {
                            if(o_DMXEffect.contains(o_DMXDevice))
                                boolAdd = true;
                        }

                        if(boolAdd && !o_DMXDevices.contains(o_DMXDevice))
                        {
                            o_DMXDevices.add(o_DMXDevice);

                            for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++)
                            {
                                DMXUniverse o_DMXUniverse = o_DMXDevice.getDMXUniverse(intSector);
                                if(o_DMXUniverse != null)
                                {
                                    if(!o_DMXUniverses.contains(o_DMXUniverse))
                                        o_DMXUniverses.add(o_DMXUniverse);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Without selection, the gathered lists are discarded and every registered scene, effect,
        // device and universe is counted. Only the scenes, not the effects, are added to
        // p_SourceObjects in this case.
        if(!p_OnlySelectedObjects)
        {
            o_DMXScenes.clear();
            o_DMXScenes.addAll(DMXScene.getDMXScenes());
            o_DMXEffects.clear();
            o_DMXEffects.addAll(DMXEffect.getDMXEffects());
            if(p_SourceObjects != null)
                p_SourceObjects.addAll(o_DMXScenes);

            o_DMXDevices.clear();
            o_DMXDevices.addAll(DMXDevice.getTreeModel_Device_Channels().getDMXDevices());

            o_DMXUniverses.clear();
            // Here the universe list is replaced by the list returned from
            // DMXUniverse.getDMXUniverses rather than filled with a copy.
            o_DMXUniverses = DMXUniverse.getDMXUniverses();
        }

        for(int intDMXScene=0; intDMXScene<o_DMXScenes.size(); intDMXScene++)
        {
            DMXScene o_DMXScene = o_DMXScenes.get(intDMXScene);
            if(o_DMXScene != null)
            {
                longBytesCount += o_DMXScene.getDiskSpaceEstimated();
            }
        }

        for(int intDMXEffect=0; intDMXEffect<o_DMXEffects.size(); intDMXEffect++)
        {
            DMXEffect o_DMXEffect = o_DMXEffects.get(intDMXEffect);
            if(o_DMXEffect != null)
            {
                longBytesCount += o_DMXEffect.getDiskSpaceEstimated();
            }
        }

        // A device type is counted once however many devices share it; for example, 4 devices of
        // one type add four device sizes but only one type size.
        ArrayList<DMXDeviceType> o_DMXDeviceTypes = new ArrayList<DMXDeviceType>();
        for(int intDMXDevice=0; intDMXDevice<o_DMXDevices.size(); intDMXDevice++)
        {
            DMXDevice o_DMXDevice = o_DMXDevices.get(intDMXDevice);
            if(o_DMXDevice != null)
            {
                longBytesCount += o_DMXDevice.getDiskSpaceEstimated();

                DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
                if(o_DMXDeviceType != null)
                {
                    if(!o_DMXDeviceTypes.contains(o_DMXDeviceType))
                    {
                        o_DMXDeviceTypes.add(o_DMXDeviceType);
                        longBytesCount += o_DMXDeviceType.getDiskSpaceEstimated();
                    }
                }
            }
        }

        for(int intDMXUniverse=0; intDMXUniverse<o_DMXUniverses.size(); intDMXUniverse++)
        {
            DMXUniverse o_DMXUniverse = o_DMXUniverses.get(intDMXUniverse);
            if(o_DMXUniverse != null)
            {
                longBytesCount += o_DMXUniverse.getDiskSpaceEstimated();
            }
        }

        // The total is an estimate built from the getDiskSpaceEstimated values of the parts, not a
        // measured file size.
        return longBytesCount;
    }


    /**
     * Saves a LiveShowDMXVIP via writeExternal_Objects().
     *<p>
     * @param o_LiveShowDMXVIP which will be saved
     *
     * @param p_LiveShowProjectDescription identifies the place where the VIP is saved
     *
     * @param p_LiveShowExportDescription a description of what to export
     *
     * @return true if an error occurred
     */
    public static boolean saveDMXVIP(LiveShowDMXVIP o_LiveShowDMXVIP, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription)
    {
        // A null argument returns false without touching any file, so the caller sees the same
        // result as a successful save.
        if(o_LiveShowDMXVIP == null)
            return false;

        if(p_LiveShowProjectDescription == null)
            return false;

        if(p_LiveShowExportDescription == null)
            return false;

        OutputStream o_OutputStream = null;
        ObjectOutput o_ObjectOutput = null;
        boolean boolHasSomething = true;
        // The result reports an error: it is true only when an exception was caught while writing.
        boolean boolError = false;

        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
        // Any existing file is removed first, so a run that writes nothing does not leave stale
        // data behind.
        if(o_File.exists())
            o_File.delete();

        try
        {
            o_OutputStream = new FileOutputStream(o_File);
            o_ObjectOutput = new ObjectOutputStream(o_OutputStream);

            ///version
            o_ObjectOutput.writeInt(SOFTWAREVERSION);

            // If writeExternal_Objects reports that nothing was selected, the file just written is
            // deleted again through deleteDMXVIP, along with the related DMX data.
            boolHasSomething = o_LiveShowDMXVIP.writeExternal_Objects(o_ObjectOutput, p_LiveShowProjectDescription, p_LiveShowExportDescription);

            // Both streams are closed before a possible deleteDMXVIP, so the file is no longer
            // held open when it is removed.
            o_ObjectOutput.close();
            o_OutputStream.close();

            if(!boolHasSomething)
            {
                deleteDMXVIP(o_LiveShowDMXVIP, p_LiveShowProjectDescription);
            }
        }
        catch (Exception e)
        {
            // On failure the streams are closed with their own errors ignored, and a message with
            // the file path is printed.
            boolError = true;
            System.out.println("Error cannot write LiveShowDMXVIP: " + o_File.getAbsolutePath());
            try
            {
                if(o_ObjectOutput != null)
                    o_ObjectOutput.close();
                if(o_OutputStream != null)
                    o_OutputStream.close();
            }
            catch (Exception e2)
            {
            }
        }

        return boolError;
    }

    /**
     * Deletes the project's .ldv file and returns true only if it existed and was removed. Whether
     * or not the file existed, it also asks LiveShowDMXSystem to delete the hardware, universe,
     * power source, panel and scene data stored for the project.
     */
    public static boolean deleteDMXVIP(LiveShowDMXVIP o_LiveShowDMXVIP, LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        if(o_LiveShowDMXVIP == null)
            return false;

        if(p_LiveShowProjectDescription == null)
            return false;

        boolean boolSuccess = false;

        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
        if(o_File.exists())
            boolSuccess = o_File.delete();

        LiveShowDMXSystem.deleteDMXHardwares(p_LiveShowProjectDescription);
        LiveShowDMXSystem.deleteDMXUniverses(p_LiveShowProjectDescription);
        LiveShowDMXSystem.deleteDMXPowerSources(p_LiveShowProjectDescription);
        LiveShowDMXSystem.deleteQuameZaPanels(p_LiveShowProjectDescription);
        LiveShowDMXSystem.deleteDMXScenes(p_LiveShowProjectDescription);

        return boolSuccess;
    }

    /**
     * Holds the exception from the last loadDMXVIP call, or null when it succeeded. Being static,
     * it is shared by all callers and overwritten at the start of each call.
     */
    public static Exception s_LoadException = null;
    /**
     * Loads all DMX data for the project and then the VIP file into the given VIP, returning that
     * VIP even when reading failed; the caller must check s_LoadException. It returns null only
     * for a null VIP or project. p_LiveShowNotification and p_LiveShow_ImportDescription are used
     * without a null check.
     */
    public static LiveShowDMXVIP loadDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription, LiveShowNotification p_LiveShowNotification)
    {
        s_LoadException = null;
        if(p_LiveShowDMXVIP == null)
            return null;

        if(p_LiveShowProjectDescription == null)
            return null;

        InputStream o_InputStream = null;
        ObjectInput o_ObjectInput = null;

        // Hardware, universes, power sources, panels, scenes and effects are loaded before the
        // .ldv file, because readExternal_Objects resolves scenes by source string and
        // createLiveShowObject drops objects whose source is missing.
        p_LiveShowNotification.setActionText(LiveShowDMXSystem.NOTIFICATION_ACTION_LOAD_DMXHARDWARE);
        LiveShowDMXSystem.loadDMXHardwares(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        p_LiveShowNotification.setActionText(LiveShowDMXSystem.NOTIFICATION_ACTION_LOAD_DMXUNIVERSES);
        LiveShowDMXSystem.loadDMXUniverses(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        p_LiveShowNotification.setActionText(LiveShowDMXSystem.NOTIFICATION_ACTION_LOAD_DMXPOWERSOURCES);
        LiveShowDMXSystem.loadDMXPowerSources(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        p_LiveShowNotification.setActionText(LiveShowDMXSystem.NOTIFICATION_ACTION_LOAD_DMXMIXERS);
        LiveShowDMXSystem.loadQuameZaPanels(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        p_LiveShowNotification.setActionText(LiveShowDMXSystem.NOTIFICATION_ACTION_LOAD_DMXSCENES);
        LiveShowDMXSystem.loadDMXScenes(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        p_LiveShowNotification.setActionText(LiveShowDMXSystem.NOTIFICATION_ACTION_LOAD_DMXEFFECTS);
        LiveShowDMXSystem.loadDMXEffects(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        p_LiveShowNotification.setActionText(LiveShowDMXSystem.NOTIFICATION_ACTION_LOAD_DMXUNIVERSES_READ);
        // All universes are read once after every part is loaded and before the objects that refer
        // to them are rebuilt.
        LiveShowDMXSystem.readAllDMXUniverses();

        p_LiveShowNotification.setActionText(LiveShowDMXSystem.NOTIFICATION_ACTION_LOAD_DMX);

        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
        if(!o_File.exists())
        {
            // Without a file, a new project gets the default play and tracks from initializeVIP,
            // while an import leaves the VIP unchanged.
            if(p_LiveShow_ImportDescription.getLoadNewProject())
                p_LiveShowDMXVIP.initializeVIP();

            return p_LiveShowDMXVIP;
        }

        try
        {
            o_InputStream = new FileInputStream(o_File);
            o_ObjectInput = new ObjectInputStream(o_InputStream);

            ///version
            o_ObjectInput.readInt();

            // Before this call the first int, written separately by saveDMXVIP, has been read and
            // dropped. The notification is set on the VIP before readExternal_Objects reads the
            // data.
            p_LiveShowDMXVIP.setLiveShowNotification(p_LiveShowNotification);

            p_LiveShowDMXVIP.readExternal_Objects(o_ObjectInput, p_LiveShow_ImportDescription);

            o_ObjectInput.close();
            o_InputStream.close();
        }
        catch (Exception e)
        {
            // The exception is kept in s_LoadException and printed, the streams are closed with
            // their errors ignored, and the VIP is returned in whatever state reading left it.
            s_LoadException = e;
            System.err.println("Error LiveShowDMXVIP loadLiveShowDMXVIP File: " + o_File.getAbsolutePath());
            e.printStackTrace();

            try
            {
                if(o_ObjectInput != null)
                    o_ObjectInput.close();
                if(o_InputStream != null)
                    o_InputStream.close();
            }
            catch (Exception e2)
            {
            }
        }

        return p_LiveShowDMXVIP;
    }

    /**
     * Initializes the member variables
     *
     */
    private void initMembers()
    {
        // Sets the base-class type to "DMX" and builds the adjustment; the constructor runs this
        // before any track or play exists.
        super.setType("DMX");
        m_LiveShowDMXVIPAdjustment = new LiveShowDMXVIPAdjustment(this);
    }
    /**
     * Liberate external resources.
     *
     * @see LiveShowVIP#close()
     *
     */
    @Override
    public void close()
    {
        // The VIP is removed from the timer first, then the adjustment and the base class are
        // closed.
        LiveShowTimer.selfReference().removeLiveShowVIP(this);

        m_LiveShowDMXVIPAdjustment.close();

        super.close();

        // The shared last-read list is cleared under its lock. Because the list is static, this
        // also empties it for any other DMX VIP instance.
        synchronized(s_SyncDMXObjects_LastRead)
        {
            s_LiveShowDMXObjects_LastRead.clear();
        }

        // The track play object exists only after readInternal has run at least once, so it may
        // still be null here.
        if(m_VipTrackDMXPlayObject != null)
            m_VipTrackDMXPlayObject.close();
    }

    /**
     * Calls the finalize of the super class.
     *
     * @see LiveShowVIP#finalize()
     *
     */
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
    }


    /**
     * Asks LiveShowObject if it accepts the draggedObject as part of it.
     *
     * @param p_LiveShowObjectInterface draggedObject object which will be added later to this object
     *
     * @return true if it accepts
     *
     * @see LiveShowDragDrop
     *
     */
    public boolean accepts(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        // Accepts only object type 11, which createLiveShowObject builds as DMX objects, and type
        // 12, which createLiveShowSceneBridge builds as scene bridges.
        if(p_LiveShowObjectInterface == null)
            return false;

        //DMX object
        if(p_LiveShowObjectInterface.getObjectType() == 11)
            return true;

        //DMX scene bridge
        if(p_LiveShowObjectInterface.getObjectType() == 12)
            return true;

        return false;
    }

    /**
     *It is used as identifier between DnD source and destination.
     *<p>
     * @return DataFlavor of the VIP
     *
     * @see LiveShowDragDrop
     *
     */
    public DataFlavor getDataFlavor()
    {
        // This flavor must match the one the drag source uses for DMX objects, or drops are not
        // matched to this VIP.
        return LiveShowDragDrop.LiveShowTransferable.DMXOBJECTFLAVOUR;
    }


    /**
     * @return DataFlavorMap of the VIP
     *
     */
    public FlavorMap getDataFlavorMap()
    {
        return LiveShowDragDrop.LiveShowTransferable.getFlavorMapDMX();
    }

    /**
     * Returns the same adjustment object for the whole life of the VIP, since only initMembers
     * assigns it.
     */
    public LiveShowDMXVIPAdjustment getLiveShowDMXVIPAdjustment()
    {
        return m_LiveShowDMXVIPAdjustment;
    }

    /**
     * Creates and adds a new DMXTrack to the end of the DMXVIP.
     *
     * @return the new created track or null if the VIP is closing
     */
    public LiveShowVIPTrack createLiveShowVipTrack()
    {
        LiveShowDMXVIPTrack o_LiveShowDMXVIPTrack = null;

        // Returns null once the close semaphore refuses entry, so no track is added while the VIP
        // is closing.
        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        // The track is built and added under m_SyncVIPTracks, so concurrent callers append tracks
        // one at a time.
        synchronized(m_SyncVIPTracks)
        {
            o_LiveShowDMXVIPTrack = new LiveShowDMXVIPTrack(this);
            addLiveShowVIPTrack(o_LiveShowDMXVIPTrack);
        }
        // Every path that entered the worker section leaves it here, before the track is returned.
        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowDMXVIPTrack;
    }
    /**
     * Creates a LiveShowObject by type.
     *
     * @param p_LiveShowObjectDescription
     *
     * @return LiveShowObjectInterface object
     */
    public LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        if(p_LiveShowObjectDescription == null)
            return null;

        // Only type 11 descriptions become objects; the cast below also requires the description
        // to be a LiveShowDMXObjectDescription.
        if(p_LiveShowObjectDescription.getObjectType() != 11)
            return null;

        LiveShowDMXObject o_LiveShowDMXObject = new LiveShowDMXObject((LiveShowDMXObjectDescription)p_LiveShowObjectDescription);
        // An object whose source cannot be found is closed and null is returned, so callers such
        // as readExternal_Objects skip it.
        if(o_LiveShowDMXObject.getSource() == null)
        {//no source is found
            o_LiveShowDMXObject.close(true);
            o_LiveShowDMXObject = null;
        }
        return o_LiveShowDMXObject;
    }

    /**
     * Creates a LiveShowSceneBridge by type.
     *
     * If p_LiveShowObjectDescription is null a new default scene bridge is created.
     *
     * @param p_LiveShowObjectDescription
     *
     * @return LiveShowSceneBridge object
     */
    public LiveShowSceneBridge createLiveShowSceneBridge(LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        // A null description yields a new bridge at frame 0 whose length, fade-in and fade-out all
        // equal DEFAULTFRAMELENGTHSCENEBRIDGE. Unlike the two-argument overload, this one does not
        // add the bridge to the VIP.
        if(p_LiveShowObjectDescription == null)
        {
            long longLength = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;

            LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(true);
            o_LiveShowDMXObjectDescription.setObjectType(12);
            o_LiveShowDMXObjectDescription.setFrameStart(0L);
            o_LiveShowDMXObjectDescription.setFrameLength(longLength);
            o_LiveShowDMXObjectDescription.setFrameFadeInLength(longLength);
            o_LiveShowDMXObjectDescription.setFrameFadeOutLength(longLength);
            o_LiveShowDMXObjectDescription.setName("newSceneBridge");

            LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = new LiveShowDMXSceneBridge(o_LiveShowDMXObjectDescription);

            return o_LiveShowDMXSceneBridge;
        }
        else if(p_LiveShowObjectDescription.getObjectType() != 12)
            return null;

        // A description of type 12 is used as it is; readExternal_Objects then adds the bridge
        // itself.
        LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = new LiveShowDMXSceneBridge((LiveShowDMXObjectDescription)p_LiveShowObjectDescription);
        return o_LiveShowDMXSceneBridge;
    }

    /**
     * Builds a main bridge that takes its ID from p_LiveShowSceneBridgeMain and its name, start,
     * length, stop-at-start and active flags from the description, then adds it to this VIP at its
     * start frame. Returns null if either argument is null.
     */
    public LiveShowSceneBridge createLiveShowSceneBridge(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain, LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        if(p_LiveShowObjectDescription == null)
            return null;

        if(p_LiveShowSceneBridgeMain == null)
            return null;

        LiveShowDMXObjectDescription o_LiveShowObjectDescription = LiveShowDMXObjectDescription.poolGet(true);
        o_LiveShowObjectDescription.setID(p_LiveShowSceneBridgeMain.getID());
        o_LiveShowObjectDescription.setObjectType(12);
        o_LiveShowObjectDescription.setName(p_LiveShowObjectDescription.getName());
        o_LiveShowObjectDescription.setIsMainBridge(true);

        // Fade-in and fade-out are both set to the full frame length, so a bridge of 50 frames
        // fades in over 50 and out over 50.
        long longLength = p_LiveShowObjectDescription.getFrameLength();
        o_LiveShowObjectDescription.setFrameStart(p_LiveShowObjectDescription.getFrameStart());
        o_LiveShowObjectDescription.setFrameLength(longLength);
        o_LiveShowObjectDescription.setFrameFadeInLength(longLength);
        o_LiveShowObjectDescription.setFrameFadeOutLength(longLength);
        o_LiveShowObjectDescription.setStopAtStart(p_LiveShowObjectDescription.getStopAtStart());
        o_LiveShowObjectDescription.setActive(p_LiveShowObjectDescription.getActive());

        LiveShowDMXSceneBridge o_LiveShowMediaSceneBridge = new LiveShowDMXSceneBridge(o_LiveShowObjectDescription);
        addLiveShowSceneBridge(o_LiveShowMediaSceneBridge, o_LiveShowMediaSceneBridge.getFrameStart());

        return o_LiveShowMediaSceneBridge;
    }

    /**
     * Adds a LiveShowObjectInterface to the VIP and adds jingles to the play.
     *
     * @param p_LiveShowObjectInterface object which will be added
     *
     * @see LiveShowVIP#addLiveShowObject(LiveShowObjectInterface)
     *
     */
    @Override
    public boolean addLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        // A jingle is handed to the play only when the base class actually added the object, so a
        // refused object never reaches the play. The cast requires jingles to be
        // LiveShowDMXObjects.
        boolean boolAdded = super.addLiveShowObject(p_LiveShowObjectInterface);

        if(boolAdded && p_LiveShowObjectInterface.getIsJingle())
        {
            m_Play.addLiveShowObjectInterface_Jingle((LiveShowDMXObject) p_LiveShowObjectInterface);
        }

        return boolAdded;
    }

    /**
     * Removes a LiveShowObjectInterface.
     *
     * @return true if the _LiveShowObjectInterface_ was found and is removed
     *
     * @see LiveShowVIP#removeLiveShowObject(LiveShowObjectInterface)
     *
     */
    @Override
    public boolean removeLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        boolean boolAdded = super.removeLiveShowObject(p_LiveShowObjectInterface);

        // In the same way, a jingle is taken from the play only when the base class found and
        // removed it.
        if(boolAdded && p_LiveShowObjectInterface.getIsJingle())
            m_Play.removeLiveShowObjectInterface_Jingle((LiveShowDMXObject)p_LiveShowObjectInterface);

        return boolAdded;
    }


    /**
     * Reads all data from the VIP and mixes them together.<br>
     *
     * If a SceneBridge is actual it is read, otherwise the tracks are read directly.<br>
     * Returns null if the VIP is not active.
     *
     * @param p_Play needed for playing
     *
     * @param p_PlayObject a playObject which will receive actual data.<br>
     *             It will be refilled by each call
     *
     * @return not need for clients
     *
     * @see Playable#read(Play, Playable.PlayObject)
     *
     */
    @Override
    public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject)
    {
        // A null play object, a negative position or missing data returns null before the worker
        // section is entered, so there is nothing to leave.
        if(p_PlayObject == null)
            return null;

        if(p_PlayObject.getFramePosition() < 0)
            return null;

        if(p_PlayObject.getData() == null)
            return null;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        Playable.PlayObject o_PlayObject = null;

        // Everything that fills the play object runs under m_SyncPlay; the worker section is left
        // only after the lock is released.
        synchronized(m_SyncPlay)
        {
            // The play object is cleared on every call, so each call fills it from scratch.
            p_PlayObject.clear();

            // The current bridge is read once into a local, so it cannot change between the null
            // check and the read.
            LiveShowSceneBridge o_ActualSceneBridge = m_ActualSceneBridge;
            if(o_ActualSceneBridge != null)
            {
                // With a bridge running, the bridge fills the play object itself, with -1 as frame
                // inside, fade progress 1 and not a pre-object.
                o_PlayObject = o_ActualSceneBridge.read(p_Play, p_PlayObject, o_ActualSceneBridge, -1, 1, false);

                synchronized(s_SyncDMXObjects_LastRead)
                {
                    s_LiveShowDMXObjects_LastRead.clear();
                }
            }
            else
            {//no actual sceneBridge so read the tracks directly

                synchronized(s_SyncDMXObjects_LastRead)
                {
                    s_LiveShowDMXObjects_LastRead.clear();
                }

                // Without a bridge, the effect container of the play is reset before the tracks
                // are read. The cast requires p_Play to be a PlayDMX here.
                DMXEffect_PlayContainer o_DMXEffect_PlayContainer = ((PlayDMX)p_Play).getDMXEffect_PlayContainer();
                o_DMXEffect_PlayContainer.reset();


                o_PlayObject = readInternal(p_Play, p_PlayObject, null, -1, 1, false);
            }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();

        // The active flag is checked only after reading, so an inactive VIP still goes through the
        // read but returns null.
        if(!m_Active)
            return null;

        return o_PlayObject;
    }


    /**
     * Reads every track into the given DMX play object and, when no scene bridge is given, passes
     * the result through the adjustment. An inactive VIP returns the play object untouched;
     * anything other than a DMXPlayObject, a negative position or missing data returns null.
     */
    @Override
    public Playable.PlayObject readInternal(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
    {
        if(!m_Active)
            return p_PlayObject;

        if(p_PlayObject == null)
            return null;

        if(p_PlayObject.getFramePosition() < 0)
            return null;

        if(p_PlayObject.getData() == null)
            return null;

        if(!(p_PlayObject instanceof PlayDMX.DMXPlayObject))
            return null;

        PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject)p_PlayObject;

        // Refusal by the close semaphore returns null; every later path leaves the worker section
        // before returning.
        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        PlayDMX.DMXPlayObject o_Result = null;

        // The track play object is created on first use. Its buffered frames, position and frames
        // to read are then copied from the incoming play object on each call.
        if(m_VipTrackDMXPlayObject == null)
            m_VipTrackDMXPlayObject = new PlayDMX.DMXPlayObject(this);

        if(m_VipTrackDMXPlayObject.getFramesBuffered() != o_DMXPlayObject.getFramesBuffered())
        {
            m_VipTrackDMXPlayObject.setFramesBuffered(o_DMXPlayObject.getFramesBuffered());
        }

        m_VipTrackDMXPlayObject.setFramePosition(o_DMXPlayObject.getFramePosition());
        m_VipTrackDMXPlayObject.setFramesToRead(o_DMXPlayObject.getFramesToRead());

        for(int intTrack=0; intTrack<m_LiveShowVIPTracks.size(); intTrack++)
        {
            LiveShowDMXVIPTrack o_LiveShowDMXVIPTrack = (LiveShowDMXVIPTrack)m_LiveShowVIPTracks.get(intTrack);
            if(o_LiveShowDMXVIPTrack != null)
            {
                // Each track reads into the same incoming play object, not into a copy. The result
                // becomes that object if at least one track returned data; otherwise it stays
                // null.
                PlayDMX.DMXPlayObject o_PlayObjectTrack = (PlayDMX.DMXPlayObject)o_LiveShowDMXVIPTrack.read(p_Play, o_DMXPlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);

                if(o_PlayObjectTrack != null)
                {
                    o_Result = o_DMXPlayObject;
                }
            }
        }

        // Without a bridge, the adjustment always has the last word, and its return value replaces
        // the track result. With a bridge, the track result is returned as is.
        if(p_LiveShowSceneBridge == null)
        {
            o_Result = (PlayDMX.DMXPlayObject) m_LiveShowDMXVIPAdjustment.readInternal(p_Play, o_DMXPlayObject, null, -1, 1, false);
        }

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_Result;
    }


    /**
     * Gets called when a LiveShowSceneBridge starts by scanning the main tracks.
     *
     * Calls notifyDMXDevices_ActualSceneBridge.
     *
     * @param p_LiveShowSceneBridge which starts
     *
     * @param p_WillPlay
     *
     * @see LiveShowVIP#startSceneBridge(LiveShowSceneBridge, boolean)
     *
     */
    @Override
    public void startSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay)
    {
        super.startSceneBridge(p_LiveShowSceneBridge, p_WillPlay);

        // The devices are told about the new bridge after the base class has handled the start.
        notifyDMXDevices_ActualSceneBridge(p_LiveShowSceneBridge);
    }


    /**
     * Gets called when the user changes the cursor in a LiveShowSceneBridge.
     *
     * Calls notifyDMXDevices_ActualSceneBridge.
     *
     * @param p_LiveShowSceneBridge which changes its cursor
     *
     */
    public void setSceneBridgeCursorChanged(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
        // The devices are told about the same bridge again, so they pick up the changed cursor.
        notifyDMXDevices_ActualSceneBridge(p_LiveShowSceneBridge);
    }

    /**
     * Tells the DMXDevices the actual SceneBridge.
     *
     * @param p_LiveShowSceneBridge the new SceneBridge which starts.
     *
     */
    public void notifyDMXDevices_ActualSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
        if(p_LiveShowSceneBridge == null)
            return;

        int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
        for(int intDMXDevice=0; intDMXDevice<intDMXDeviceCount; intDMXDevice++)
        {
            DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            // A null device ends the loop, so devices with a higher index are not told about the
            // bridge.
            if(o_DMXDevice == null)
                break;

            o_DMXDevice.setSceneBridge_Actual(p_LiveShowSceneBridge);
        }
    }


    /**
     * Gets the icon of the VIP.
     *
     * @return the ImageIcon
     */
    public ImageIcon getImageIcon()
    {
        return s_Icon;
    }


    /**
     * Switches the editMode and calls the corresponded methods at the sub class objects.
     *
     * Calls <b>DMXDevice.setEditModeOn(p_EditModeOn)</b>.
     *
     * @param p_EditModeOn true or false
     *
     * @param p_SetEditModeFriends if true then the changeEditMode is applied to the friends too.
     *
     * @see LiveShowVIP#setEditModeOn(boolean, boolean)
     *
     */
    @Override
    public void setEditModeOn(boolean p_EditModeOn, boolean p_SetEditModeFriends)
    {
        super.setEditModeOn(p_EditModeOn, p_SetEditModeFriends);

        // The base class switches first; then edit mode is switched for all DMX devices through
        // the static DMXDevice call.
        DMXDevice.setEditModeOn(p_EditModeOn);
    }


    /**
     * Adds additional possible snapping positions (end of effect delay, end of effect loops). And returns the snapped position.
     *
     * @param p_ActorFramePosition postion of the dragged object
     *
     * @param p_ActorLabelType the snap type of the dragged object
     *
     * @param p_LiveShowObjectDescription which may snap to the dragged object
     *
     * @param p_ObjectItself
     *
     * @return new position snapped to or p_ActorFramePosition
     */
    public long checkSnappingSpecial(long p_ActorFramePosition, int p_ActorLabelType, LiveShowObjectDescription p_LiveShowObjectDescription, boolean p_ObjectItself)
    {
        if(p_LiveShowObjectDescription == null)
            return p_ActorFramePosition;

        // Only DMX object descriptions carry effect data; anything else keeps the actor position.
        if(!(p_LiveShowObjectDescription instanceof LiveShowDMXObjectDescription))
            return p_ActorFramePosition;

        //the object itself only snaps with this label type
        if(p_ObjectItself)
        {
            // When an object snaps against itself, only label type 5 goes on to the effect checks;
            // any other type keeps the actor position.
            switch(p_ActorLabelType)
            {
                case 5 : break;

                default: return p_ActorFramePosition;
            }
        }

        boolean boolSnapped = false;

        LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = (LiveShowDMXObjectDescription)p_LiveShowObjectDescription;

        // Without an effect source string there are no delay or end positions to snap to.
        if(o_LiveShowDMXObjectDescription.getEffectSourceString() == null)
            return p_ActorFramePosition;

        long longNewFramePosition = p_ActorFramePosition;
        long longFrameObjectStart = o_LiveShowDMXObjectDescription.getFrameStart();

        ArrayList<Double> o_DMXEffectsParameters = o_LiveShowDMXObjectDescription.getEffectParameters();
        long longEffectLoops = DMXEffect.getLoops(o_DMXEffectsParameters);
        long longEffectDelay = DMXEffect.getDelay(o_DMXEffectsParameters);
        long longEffectDuration = DMXEffect.getDuration(o_DMXEffectsParameters);
        // The first candidate is the object start plus the delay turned into frames. For example,
        // with start 100, a delay of 20 frames, actor 118 and a snap distance of 5: |120-118| = 2
        // < 5, so the position becomes 120.
        if(longEffectDelay > 0)
        {
            long longFramePositionDelay = DMXEffect.getFramePosition(longEffectDelay);
            long longFramePositionCheck = longFrameObjectStart + longFramePositionDelay;
            if(Math.abs(longFramePositionCheck - p_ActorFramePosition) < getSnapFramesDistance())
            {
                longNewFramePosition = longFramePositionCheck;
                boolSnapped = true;
            }
        }

        // The second candidate is the end of all loops, delay + duration × loops, turned into
        // frames and added to the start. It is used only when that frame offset is positive.
        long longFramePositionEndEffect = DMXEffect.getFramePosition(longEffectDelay + (longEffectDuration * longEffectLoops));
        if(longFramePositionEndEffect > 0)
        {
            long longFramePositionCheck = longFrameObjectStart + longFramePositionEndEffect;
            if(Math.abs(longFramePositionCheck - p_ActorFramePosition) < getSnapFramesDistance())
            {
                if(!boolSnapped)
                    longNewFramePosition = longFramePositionCheck;
                else
                {
                    // When both candidates are in range, the closer one wins. With candidates 120
                    // and 160 and the actor at 157, 160 is kept; ties keep the delay position.
                    if(Math.abs(p_ActorFramePosition-longFramePositionCheck) < Math.abs(p_ActorFramePosition-longNewFramePosition))
                        longNewFramePosition = longFramePositionCheck;
                }
                boolSnapped = true;
            }
        }

        // If neither candidate is within the snap distance, the actor position comes back
        // unchanged.
        return longNewFramePosition;
    }


    /**
     * scans the sceneBridges and checks them against the objects.<br>
     * If no object lies between a sceneBridge and the next one then a new object filled with the scene will be added to the first VIPTrack
     *<p>
     * The scan against the Objects starts with the objects after the previous scene bridge.
     */
    public void createDMXObjectsBetweenEmptySceneBridges()
    {
        // boolObjectsAdded and the status collect what the undo step will record; the undo step
        // ends with boolObjectsAdded false when nothing was created.
        boolean boolObjectsAdded = false;
        LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIPStatus();

        LiveShowSceneBridge o_LiveShowSceneBridge_Start = null;
        LiveShowSceneBridge o_LiveShowSceneBridge_End = null;

        int intSceneBridgeCount = getLiveShowSceneBridgeCount();

        // The selection is cleared first, so afterwards only the newly created objects are
        // selected.
        clearSelectedObjects(true);
        // Carries over between bridge pairs: objects already known to end before an earlier bridge
        // are not scanned again from the start.
        int intLastObjectIndex = 0;

        startUndoAction(11, LiveShowUndo.ACTION_ADD_STRING, null);
        // Pairs each bridge with the next one. With fewer than two bridges the loop does not run,
        // but the undo action is still started and ended and the adjustment is recalculated.
        for(int intBridge=0; intBridge<intSceneBridgeCount-1; intBridge++)
        {
            o_LiveShowSceneBridge_Start = getLiveShowSceneBridge(intBridge);

            if(intBridge < intSceneBridgeCount-1)
                o_LiveShowSceneBridge_End = getLiveShowSceneBridge(intBridge+1);

            if(o_LiveShowSceneBridge_Start == null || o_LiveShowSceneBridge_End == null)
                continue;

            //filter the objects after the SceneBridge
            LiveShowObjectInterface o_LiveShowObject_Existing = null;

            int intObjectCount = getLiveShowObjectInterfaceCount();
            for(int intObject=intLastObjectIndex; intObject<intObjectCount; intObject++)
            {
                LiveShowObjectInterface o_LiveShowObjectInterface = getLiveShowObjectInterface(intObject);
                if(o_LiveShowObjectInterface == null)
                    continue;
                if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
                    continue;

                // Objects ending at or before the end of the start bridge lie before the gap. For
                // example, with a bridge at 0 of length 10, an object spanning 0 to 8 is skipped
                // and its index is remembered.
                if(o_LiveShowObjectInterface.getFrameStart()+o_LiveShowObjectInterface.getFrameLength() <= o_LiveShowSceneBridge_Start.getFrameStart() + o_LiveShowSceneBridge_Start.getFrameLength())
                {
                    intLastObjectIndex = intObject;
                    continue;
                }

                // The scan stops at the first object starting at or after the next bridge, so
                // later objects are not looked at for this pair.
                if(o_LiveShowObjectInterface.getFrameStart() >= o_LiveShowSceneBridge_End.getFrameStart())
                    break;

                if(o_LiveShowObject_Existing != null)
                    break;

                // The first object that reaches past the start bridge and starts before the next
                // bridge fills the gap, and no new object is needed.
                o_LiveShowObject_Existing = o_LiveShowObjectInterface;
                break;
            }

            if(o_LiveShowObject_Existing == null)
            {
                // An empty gap gets a new object on track 0, named after the start bridge and
                // running from the start bridge's start to the next bridge's start. For bridges at
                // 0 and 100 that is frames 0 to 100, length 100.
                o_LiveShowObject_Existing = createNewDMXObject(o_LiveShowSceneBridge_Start.getName(), 0, o_LiveShowSceneBridge_Start.getFrameStart(), o_LiveShowSceneBridge_End.getFrameStart());
                if(o_LiveShowObject_Existing != null)
                {
                    boolObjectsAdded = true;
                    // Each new description is recorded for the undo step, and the object is
                    // selected.
                    o_LiveShowVIPStatus.addLiveShowObjectDescription_ForAction(o_LiveShowObject_Existing.getDescription());

                    addSelectedObject(o_LiveShowObject_Existing);
                }
            }
        }
        endUndoAction(11, boolObjectsAdded, o_LiveShowVIPStatus);

        // The adjustment is recalculated for all VIPs once, after the loop, rather than once per
        // added object.
        LiveShowDMXVIPAdjustment.calculateAdjustmentAll();
    }

    /**
     * Creates a object with a name at the defined position.
     *
     * @param p_Name of the DMXScene, a maybe new DMXScene will created
     *
     * @param p_VipTrackNumber number of the track to which the object will be added.
     *
     * @param p_FrameStart start point of the DMXObject
     *
     * @param p_FrameEnd end point of the DMXObject. The length of the object will be the delta
     *
     * @return the new DMXObject
     */
    private LiveShowDMXObject createNewDMXObject(String p_Name, int p_VipTrackNumber, long p_FrameStart, long p_FrameEnd)
    {
        // If the requested track does not exist, track 0 is used; the description still records
        // p_VipTrackNumber. With no track at all, null is returned and nothing is created.
        LiveShowVIPTrack o_LiveShowDMXVIPTrack = getLiveShowVIPTrack(p_VipTrackNumber);
        if(o_LiveShowDMXVIPTrack == null)
        {
            o_LiveShowDMXVIPTrack = getLiveShowVIPTrack(0);
        }
        if(o_LiveShowDMXVIPTrack == null)
            return null;

        LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = new LiveShowDMXObjectDescription(true);

        o_LiveShowDMXObjectDescription.setObjectType(11);
        o_LiveShowDMXObjectDescription.setFrameStart(p_FrameStart);
        // The length is the difference of the two frames, so start 40 and end 100 give a length of
        // 60.
        o_LiveShowDMXObjectDescription.setFrameLength(p_FrameEnd-p_FrameStart);
        o_LiveShowDMXObjectDescription.setVIPTrackNumber(p_VipTrackNumber);

        // An existing scene with the same name is reused; otherwise a new scene with that name is
        // created and registered, so the object always has a source to resolve.
        DMXScene o_DMXScene = DMXScene.getDMXSceneByName(p_Name);
        if(o_DMXScene == null)
        {
            o_DMXScene = new DMXScene();
            o_DMXScene.setName(p_Name);

            DMXScene.addDMXScene(o_DMXScene);

        }

        o_LiveShowDMXObjectDescription.setSourceName(o_DMXScene.getName());
        // The object refers to its scene by ID through the source string, which
        // readExternal_Objects later uses to look the scene up again.
        o_LiveShowDMXObjectDescription.setSourceString(o_DMXScene.getID());

        LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)createLiveShowObject(o_LiveShowDMXObjectDescription);

        // The object is placed on the chosen track at its own start frame.
        o_LiveShowDMXVIPTrack.addLiveShowObjectInterface(o_LiveShowDMXObject, o_LiveShowDMXObject.getFrameStart());

        return o_LiveShowDMXObject;
    }
}
