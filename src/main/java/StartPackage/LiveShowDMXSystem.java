package StartPackage;

import DMX512.DMXUniverse;

import PrivoVik.LiveShowDMXDeviceEditor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;
import JalviDex.DMXPresets;

import ObdeDor.DMXEffect;
import ObdeDor.LiveShowDMXEffectsView;

import NorneVia.LiveShowDMXCrossTable_DMXDeviceDMXObject;
import NorneVia.LiveShowDMXDeviceSettings;
import NorneVia.LiveShowDMXDeviceTypeSelection;
import NorneVia.LiveShowDMXHardwareSettings;
import NorneVia.LiveShowDMXInputSettings;
import NorneVia.LiveShowQuameZaView;
import NorneVia.LiveShowDMXSceneView;
import NorneVia.LiveShowDMXStageView;

import RalvaVex.DMXHardware;
import RalvaVex.DMXPowerSource;

import QuameZa.DMXControlComponent;
import QuameZa.QuameZaPanel;

import MiveTor.DMXScene;

import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXObjectDescription;
import ElreBex.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlObjects.ControlGroup;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowVirtualPackage.LiveShow_ImportDescription;

import OS.OSChecker;

import java.awt.Font;
import java.awt.event.WindowFocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.UIManager;

public class LiveShowDMXSystem implements PropertyChangeListener
{
    /**
     * This is a compile-time constant, so other classes hold its value inlined. Changing it takes
     * effect there only after they are recompiled.
     */
    public static final int SOFTWAREVERSION = 1;

    /**
     * Each callback receives both flags together, whichever one changed. It is called on the
     * thread that changed the setting, outside any lock.
     */
    public interface UnitMixerListener
    {
        //  ##########################################################################
        /**
        *  show percent or byte values in the mixer panel
        *  @param  p_ShowPercent true = percent, false = bits
        *  @param  p_ShowByteValues true = byte values, false = no byte values
        *  @return void
        */
        public void eventDMXShowUnitMixer(boolean p_ShowPercent, boolean p_ShowByteValues);
    }

    //  actual project
    private static LiveShowProjectDescription s_LiveShowProjectDescription;

    //  virtual interface
    private static LiveShowDMXVIP s_LiveShowDMXVIP = null;

    //  the list of all jingles in the system
    private static ArrayList<LiveShowDMXObject> s_JingleObjects = new ArrayList<LiveShowDMXObject>();
    private final static Object s_SyncJingles = new Object();

    //  byte names
    @LiveLanguageString
    public static String BYTE_0_HIGHBYTE = "HighByte";
    @LiveLanguageString
    public static String BYTE_1_LOWHBYTE = "LowByte";

    //  constants
    @LiveLanguageString
    public static String NOTIFICATION_ACTION_LOAD_DMX = "Load DMX";
    
    //  loading ...
    @LiveLanguageString
    public static String NOTIFICATION_ACTION_LOAD_DMXHARDWARE = "Load DMX Hardware";

    @LiveLanguageString
    public static String NOTIFICATION_ACTION_LOAD_DMXUNIVERSES = "Load DMX Universes";
    
    @LiveLanguageString
    public static String NOTIFICATION_ACTION_LOAD_DMXPOWERSOURCES = "Load DMX PowerSources";
    
    @LiveLanguageString
    public static String NOTIFICATION_ACTION_LOAD_DMXMIXERS = "Load DMX Mixers";
    
    @LiveLanguageString
    public static String NOTIFICATION_ACTION_LOAD_DMXSCENES = "Load DMX Scenes";
    
    @LiveLanguageString
    public static String NOTIFICATION_ACTION_LOAD_DMXEFFECTS = "Load DMX Effects";

    @LiveLanguageString
    public static String NOTIFICATION_ACTION_LOAD_DMXUNIVERSES_READ = "Read all DMX Universes";
    //  constants
    public static final String FOLDER_HARDWAREINTERFACES = "HardwareInterfaces";

    //  constants
    public final static String FOLDER_DMXDEVICES = "DMXDevices";
    
    //  constants
    public final static String FOLDER_LANGUAGES = "Languages";
    
    /**
     * The folder names are relative. s_DirOriginalDeviceTypes resolves against the process working
     * directory when its absolute path is requested. The device type and dimmer curve directories
     * sit under OSChecker.getUserHomeConfigDirectory().
     */
    public static final String FOLDER_DIMMERCURVES = "DimmerCurves";
    
    //  path to default DMX device types
    public static File s_DirOriginalDeviceTypes = new File(FOLDER_DMXDEVICES);

    //  path to all dmx device types handled by the system
    public static File s_DirDeviceTypes = new File(OSChecker.getUserHomeConfigDirectory() + "/" + FOLDER_DMXDEVICES);
    
    //  path to all dimmer curves handled by the system
    public static File s_DirDimmerCurves = new File(OSChecker.getUserHomeConfigDirectory() + "/" + FOLDER_DIMMERCURVES);

    //  help window handling for devices ... but could be used for standard windows
    public static WindowFocusListener s_HelpFocusListener;
    
    //  the actual selected control group
    public static ControlGroup s_ControlGroup_Active = null;

    //  the actual selected virtual control group during design mode
    public static ControlGroup s_ControlGroupVirtual_Active = new ControlGroup(0);

    //  thread safe
    private final static Object s_SyncUniverses = new Object();
    
    //  the language for all screens
    public static Locale s_LanguageLocale;
    
    //  the font for all screens
    public static Font s_FontDefault;
    
    //  list model for the dmx controls
    public static DMXControlComponent.DMXControlTypeListModel s_DMXControlDescriptionListModel = new DMXControlComponent.DMXControlTypeListModel();

    //  use only one dialog
    public static LiveShowDMXDeviceSettings s_LiveShowDMXDeviceSettings = new LiveShowDMXDeviceSettings(null, false);
    
    /**
     * These views, like the device settings dialog above, are each built once during class
     * initialization, on the thread that first uses LiveShowDMXSystem. Every caller shares them
     * through the getters below.
     */
    public static LiveShowQuameZaView s_LiveShowQuameZaView = new LiveShowQuameZaView();
    
    public static LiveShowDMXStageView s_LiveShowDMXStageView = new LiveShowDMXStageView();
    
    public static LiveShowDMXDeviceTypeSelection s_DMXDeviceTypeSelection = new LiveShowDMXDeviceTypeSelection(true);
    
    public static LiveShowDMXHardwareSettings s_LiveShowDMXHardwareSettings = new LiveShowDMXHardwareSettings();

    public static LiveShowDMXInputSettings s_LiveShowDMXInputSettings = new LiveShowDMXInputSettings();
    
    public static LiveShowDMXSceneView s_LiveShowDMXSceneView = new LiveShowDMXSceneView();
    
    public static LiveShowDMXEffectsView s_LiveShowDMXEffectsView = new LiveShowDMXEffectsView();

    public static LiveShowDMXDeviceEditor s_LiveShowDMXDeviceEditor = new LiveShowDMXDeviceEditor();

    //  listener to a change of the mixer units
    public static ArrayList<UnitMixerListener> s_UnitMixerListeners = new ArrayList<UnitMixerListener>();
    /**
     * This lock guards s_UnitMixerListeners. Both the list and the lock are public, so any code
     * touching the list directly must hold this lock, just as the add, remove and notify methods
     * do.
     */
    public final static Object s_SyncUnitMixerListeners= new Object();

    //  show mixer units values either in percent or in byte values
    public static boolean s_ShowUnitMixerPercent = true;
    /**
     * Defaults are percent shown and byte values hidden. These fields are public, but assigning
     * them directly does not call notifyUnitMixer, so listeners keep the old display until the
     * next setter call.
     */
    public static boolean s_ShowUnitMixerByteValues = false;  
    
    //  singleton handler;
    public static LiveShowDMXSystem s_SingleInstance = new LiveShowDMXSystem();
    
    //  ##########################################################################
    /**
    *  constructor
    *  @param  void
    *  @return void
    */
    public LiveShowDMXSystem()
    {
        // This constructor runs while the static field s_SingleInstance is being initialized. That
        // field is the last static field in the class, so every static field above already holds
        // its initial value when init() runs. A static field with an initializer placed below the
        // singleton would be assigned only after init() and the language registration, and would
        // overwrite anything they set. init() must come before the language listener is added, so
        // that the locale and font are set first.
        init();
        LiveLanguage.addLanguageListener(this, null);
    }
    
    //  ##########################################################################
    /**
    *  init program values
    *  @param  void
    *  @return void
    */
    private static void init()
    {
        //  during init try to get the locale
        s_LanguageLocale = Locale.getDefault();
        s_FontDefault =  UIManager.getFont(s_LanguageLocale);
        
        //  load dmx devices from file
        DMXDeviceType.loadAllDMXDeviceTypes();
        
        //  create first dummy empty power source
        DMXPowerSource.addDMXPowerSource(null);
    }
    
    //  ##########################################################################
    /**
    *  set actual project description
    *  @param  p_LiveShowProjectDescription actual project
    *  @return void
    */
    public static void setLiveShowProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        // Null is accepted and clears the current project. The getter then returns null.
        s_LiveShowProjectDescription = p_LiveShowProjectDescription;
    }

    //  ##########################################################################
    /**
    *  get actual project description
    *  @param  void
    *  @return LiveShowProjectDescription actual project
    */
    public static LiveShowProjectDescription getLiveShowProjectDescription()
    {
        return s_LiveShowProjectDescription;
    }
    
    //  ##########################################################################
    /**
    *  set virtual interface
    *  @param  p_LiveShowDMXVIP virtual interface
    *  @return void
    */
    public static void setLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP)
    {
        // The comparison is by identity. Setting the same interface again is a no-op and does not
        // push it to the stage view a second time. Only the stage view receives the new interface
        // here.
        if (s_LiveShowDMXVIP == p_LiveShowDMXVIP) return;
        
        s_LiveShowDMXVIP = p_LiveShowDMXVIP;
        s_LiveShowDMXStageView.setLiveShowDMXVip(s_LiveShowDMXVIP);
    }
    
    //  ##########################################################################
    /**
    *  remove virtual interface
    *  @param  p_LiveShowDMXVIP virtual interface
    *  @return void
    */
    public static void removeLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP)
    {
        // Removal happens only when the given interface is the current one. A late call with an
        // older interface therefore leaves a newer one in place. This path updates both the stage
        // view and the device settings dialog.
        if (s_LiveShowDMXVIP != p_LiveShowDMXVIP) return;
        
        s_LiveShowDMXVIP = null;
        s_LiveShowDMXStageView.setLiveShowDMXVip(s_LiveShowDMXVIP);
        s_LiveShowDMXDeviceSettings.setLiveShowDMXVIP(s_LiveShowDMXVIP);
    }
    
    //  ##########################################################################
    /**
    *  get actual virtual interface
    *  @param  void
    *  @return actual virtual interface
    */
    public static LiveShowDMXVIP getLiveShowDMXVIP()
    {
        return s_LiveShowDMXVIP;
    }
    
    //  ##########################################################################
    /**
    *  get folder of hardware interface drivers
    *  @param  void
    *  @return String folder name of hardware interface drivers
    */
    public static String getFolderHardwareInterfaces()
    {
        return FOLDER_HARDWAREINTERFACES;
    }
    
    //  ##########################################################################
    /**
    *  get path to original dmx device types
    *  @param  void
    *  @return String path to original dmx device types
    */
    public static String getPathOriginalDeviceTypes()
    {
        // The absolute path depends on the working directory at the time of the call, because the
        // File was built from a relative name.
        return s_DirOriginalDeviceTypes.getAbsolutePath();
    }

    //  ##########################################################################
    /**
    *  get directory original dmx device types
    *  @param  void
    *  @return File directory original dmx device types
    */
    public static File getDirOriginalDeviceTypes()
    {
        return s_DirOriginalDeviceTypes;
    }

    //  ##########################################################################
    /**
    *  get path to all dmx device types handled by the system
    *  @param  void
    *  @return String path to all dmx device types handled by the system
    */
    public static String getPathDeviceTypes()
    {
        return s_DirDeviceTypes.getAbsolutePath();
    }

    //  ##########################################################################
    /**
    *  get directory to all dmx device types handled by the system
    *  @param  void
    *  @return File directory to all dmx device types handled by the system
    */
    public static File getDirDeviceTypes()
    {
        return s_DirDeviceTypes;
    }

    //  ##########################################################################
    /**
    *  get path to dimmer curves
    *  @param  void
    *  @return path to dimmer curves
    */
    public static String getPathDimmerCurves()
    {
        return s_DirDimmerCurves.getAbsolutePath();
    }
    
    //  ##########################################################################
    /**
    *  get folder for all dimmer curves
    *  @param  void
    *  @return folder for all dimmer curves
    */
    public static String getFolderDimmerCurves()
    {
        return FOLDER_DIMMERCURVES;
    }
    
    //  ##########################################################################
    /**
    *  get actual language
    *  @param  void
    *  @return actual language
    */
    public static Locale getLanguageLocale()
    {
        // Falls back to the platform default when the field is still null. That is the case while
        // the dialogs and views above are being built during class initialization, before init()
        // has run, or if the public field is later set to null.
        if (s_LanguageLocale == null) return Locale.getDefault();
        return s_LanguageLocale;
    }
    
    //  ##########################################################################
    /**
    *  get default font
    *  @param  void
    *  @return default font
    */
    public static Font getFontDefault()
    {
        return s_FontDefault;
    }

    //  ##########################################################################
    /**
    *  close dmx objects
    *  @param  void
    *  @return void
    */
    public static void closeProject()
    {
        // Project objects are closed in a fixed sequence: the QuameZa panels first, then effects,
        // scenes, universes (except index 0), presets and power sources (except index 0). After
        // that the stage selection is cleared and the devices are closed, with hardware last. Keep
        // this sequence when adding new kinds of objects. The object pools are cleared only after
        // every object above has been closed.
        closeQuameZaPanels();
        
        closeDMXEffects();

        closeDMXScenes();

        closeDMXUniverses();
        
        closeDMXPresets();

        closeDMXPowerSources();
        
        // The stage view's device selection is cleared before the devices themselves are closed,
        // so the stage view no longer holds a selection of them.
        LiveShowDMXStageView.clearSelectedDMXDevices();
        
        // The count is taken once, and indices run from the end down to 0. If close() takes a
        // device out of the list, the lower indices still point at unvisited devices. Null slots
        // are skipped.
        int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
        for (int intDMXDevice = intDMXDeviceCount - 1; intDMXDevice >= 0; intDMXDevice--)
        {
            DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice == null) continue;
            o_DMXDevice.close();
        }
        
        closeDMXHardwares();
                
        //  clear the object pools
        LiveShowDMXObjectDescription.poolClear();
        LiveShowDMXCrossTable_DMXDeviceDMXObject.DMXCrossTableRow.poolClear();
    }
    
    //  ##########################################################################
    /**
    *  get hardware
    *  @param  void
    *  @return hardwares tab
    */
    public static LiveShowDMXHardwareSettings getLiveShowDMXHardwareSettings()
    {
        return s_LiveShowDMXHardwareSettings;
    }
    
    //  ##########################################################################
    /**
    *  get input
    *  @param  void
    *  @return inputs tab
    */
    public static LiveShowDMXInputSettings getLiveShowDMXInputSettings()
    {
        return s_LiveShowDMXInputSettings;
    }
    
    //  ##########################################################################
    /**
    *  get device editor
    *  @param  void
    *  @return editor for a dmx device
    */
    public static LiveShowDMXDeviceEditor getLiveShowDMXDeviceEditor()
    {
        return s_LiveShowDMXDeviceEditor;
    }
    
    //  ##########################################################################
    /**
    *  get device
    *  @param  void
    *  @return device
    */
    public static LiveShowDMXDeviceSettings getLiveShowDMXDeviceSettings()
    {
        return s_LiveShowDMXDeviceSettings;
    }

    //  ##########################################################################
    /**
    *  get device type selection
    *  @param  void
    *  @return dmx device types selection
    */
    public static LiveShowDMXDeviceTypeSelection getDMXDeviceTypeSelection()
    {
        return s_DMXDeviceTypeSelection;
    }
    
    //  ##########################################################################
    /**
    *  get stage view
    *  @param  void
    *  @return stages view
    */
    public static LiveShowDMXStageView getLiveShowDMXStageView()
    {
        return s_LiveShowDMXStageView;
    }
    
    //  ##########################################################################
    /**
    *  get mixer view
    *  @param  void
    *  @return mixers view
    */
    public static LiveShowQuameZaView getLiveShowQuameZaView()
    {
        return s_LiveShowQuameZaView;
    }
    
    //  ##########################################################################
    /**
    *  get scenes view
    *  @param  void
    *  @return the scenes view
    */
    public static LiveShowDMXSceneView getLiveShowDMXSceneView()
    {
        return s_LiveShowDMXSceneView;
    }
    
    //  ##########################################################################
    /**
    *  get effects view
    *  @param  void
    *  @return effects view
    */
    public static LiveShowDMXEffectsView getLiveShowDMXEffectsView()
    {
        return s_LiveShowDMXEffectsView;
    }
    
    //  ##########################################################################
    /**
    *  add dmx universe
    *  @param  p_DMXUniverse actual dmx universe
    *  @return void
    */
    public static void addDMXUniverse(DMXUniverse p_DMXUniverse)
    {
        // Order on add: the universe is registered first, then this instance listens to its
        // property changes, then the hardware settings panel is told. Null is ignored.
        if (p_DMXUniverse == null) return;
        
        //  add universe
        DMXUniverse.addDMXUniverse(p_DMXUniverse);

        //  listener
        p_DMXUniverse.addPropertyChangeListener(s_SingleInstance);

        //  inform hardware settings panel
        s_LiveShowDMXHardwareSettings.addDMXUniverse(p_DMXUniverse);
    }
    
    //  ##########################################################################
    /**
    *  remove dmx universe
    *  @param  p_DMXUniverse actual dmx universe
    *  @return void
    */
    public static void removeDMXUniverse(DMXUniverse p_DMXUniverse)
    {
        // Teardown runs in the reverse order of addDMXUniverse. The property listener is detached
        // and the hardware settings panel is informed while the universe is still registered. Only
        // then is it taken out of the DMXUniverse list.
        if (p_DMXUniverse == null) return;
        
        //  listener
        p_DMXUniverse.removePropertyChangeListener(s_SingleInstance);

        //  inform hardware settings panel
        s_LiveShowDMXHardwareSettings.removeDMXUniverse(p_DMXUniverse);
        
        DMXUniverse.removeDMXUniverse(p_DMXUniverse);
    }
    
    //  ##########################################################################
    /**
    *  get dmx universe
    *  @param  p_Index index
    *  @return dmx universe
    */
    public static DMXUniverse getDMXUniverse(int p_Index)
    {
        // A negative index gives null. Any upper bound is left to DMXUniverse.
        if (p_Index < 0) return null;
        DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(p_Index);
        return o_DMXUniverse;
    }

    //  ##########################################################################
    /**
    *  close all dmx universes except the hidden one
    *  @param  void
    *  @return void
    */
    public static void closeDMXUniverses()
    {
        synchronized(s_SyncUniverses)
        {
            //  start from the last one
            //  don't work with the hidden dummy universe
            ArrayList<DMXUniverse> o_Universes = DMXUniverse.getDMXUniverses();
            // The loop stops at index 1, so the hidden universe at index 0 is never removed and
            // survives closeProject. With four universes, indices 3, 2 and 1 are removed and index
            // 0 stays. Counting down keeps every index still to be visited valid even if
            // removeDMXUniverse shrinks this list.
            for (int intUniverse = o_Universes.size() - 1; intUniverse >= 1; intUniverse--)
            {
                DMXUniverse o_DMXUniverse = o_Universes.get(intUniverse);
                if (o_DMXUniverse == null) continue;
                
                removeDMXUniverse(o_DMXUniverse);
            }
        }
    }
    
    //  ##########################################################################
    /**
    *  close all presets 
    *  @param  void
    *  @return void
    */
    public static void closeDMXPresets()
    {
        DMXPresets.closeDMXPresets();
    }

    //  ##########################################################################
    /**
    *  save all dmx universes
    *  @param  p_LiveShowProjectDescription actual project description
    *  @param  p_DMXDevices dmx devices
    *  @return void
    */
    public static void saveDMXUniverses(LiveShowProjectDescription p_LiveShowProjectDescription, ArrayList<DMXDevice> p_DMXDevices)
    {
        // s_SyncUniverses serializes save, load and delete for every category in this class:
        // universes, presets, power sources, hardware, QuameZa panels, scenes and effects. It is
        // not only about universes. A null project makes each of these methods return at once, and
        // the load methods then return false.
        if (p_LiveShowProjectDescription == null) return;
        
        synchronized(s_SyncUniverses)
        {
            // Universes and presets are saved together with the same device list, under one lock,
            // so a concurrent load or delete cannot interleave between the two.
            DMXUniverse.saveDMXUniverses(p_LiveShowProjectDescription, p_DMXDevices);
            DMXPresets.saveDMXPresets(p_LiveShowProjectDescription, p_DMXDevices);
        }
    }
    
    //  ##########################################################################
    /**
    *  delete all dmx universes
    *  @param  p_LiveShowProjectDescription actual project description
    *  @return void
    */
    public static void deleteDMXUniverses(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        if (p_LiveShowProjectDescription == null) return;
        
        synchronized(s_SyncUniverses)
        {
            DMXUniverse.deleteDMXUniverses(p_LiveShowProjectDescription);
            DMXPresets.deleteDMXPresets(p_LiveShowProjectDescription);
        }
    }
    
    //  ##########################################################################
    /**
    *  load dmx universes and presets
    *  @param  p_LiveShowProjectDescription actual project description
    *  @param  p_LiveShow_ImportDescription import description
    *  @return true if the universes were loaded
    */
    public static boolean loadDMXUniverses(LiveShowProjectDescription p_LiveShowProjectDescription, 
                                           LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if (p_LiveShowProjectDescription == null) return false;
        
        boolean boolLoaded = false;
        
        synchronized(s_SyncUniverses)
        {
            // The returned value reflects only the universes. The preset load runs regardless, and
            // its outcome is not returned. Universes are loaded before presets, under the same
            // lock.
            boolLoaded = DMXUniverse.loadDMXUniverses(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
            DMXPresets.loadDMXPresets(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        }
        return boolLoaded;
    }

    //  ##########################################################################
    /**
    *  read all dmx universes for the inputs
    *  @param  void
    *  @return void
    */
    public static void readAllDMXUniverses()
    {
        //  don't scan the first one (control universe)
        for (int intUniverse = 1; intUniverse < DMXUniverse.getDMXUniverseCount(); intUniverse++)
        {
            DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(intUniverse);
            if (o_DMXUniverse == null) continue;
            
            // The universe count is read again on every pass, so universes added or removed
            // meanwhile change the bound. Null slots are skipped.
            o_DMXUniverse.callDMXOutput_ReadChannels();
        }
    }
    
    //  ##########################################################################
    /**
    *  close dmx power sources
    *  @param  void
    *  @return void
    */
    public static void closeDMXPowerSources()
    {
        synchronized(s_SyncUniverses)
        {
            //  start from the last one
            //  don't work with the hidden dummy power source
            ArrayList<DMXPowerSource> o_DMXPowerSources = DMXPowerSource.getDMXPowerSources();
            // The loop stops at index 1, so the power source at index 0 is kept across projects.
            // That is the entry created with a null argument in init(), and loadDMXPowerSources
            // falls back to it. With three power sources, indices 2 and 1 are closed and index 0
            // stays.
            for (int intPowerSource = o_DMXPowerSources.size() - 1; intPowerSource >= 1; intPowerSource--)
            {
                DMXPowerSource o_DMXPowerSource = o_DMXPowerSources.get(intPowerSource);
                if (o_DMXPowerSource == null) continue;
                
                o_DMXPowerSource.close();
            }
        }
    }
    
    //  ##########################################################################
    /**
    *  load dmx power sources
    *  @param  p_LiveShowProjectDescription actual project description
    *  @param  p_LiveShow_ImportDescription import description
    *  @return true if the power sources were loaded
    */
    public static boolean loadDMXPowerSources(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if (p_LiveShowProjectDescription == null) return false;
        
        boolean boolLoaded = false;
        
        synchronized(s_SyncUniverses)
        {
            boolLoaded = DMXPowerSource.loadDMXPowerSources(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        }
        
        // The import description is read only when loading reports false, because the check on
        // boolLoaded short-circuits first. It must therefore be non-null whenever loading can
        // fail. The fallback runs only for a new project with nothing loaded. Every internal
        // sector that has no power source gets the one at index 0. Sectors that already have a
        // power source keep it.
        if (!boolLoaded && p_LiveShow_ImportDescription.getLoadNewProject())
        {
            //  get default power source
            DMXPowerSource o_DMXPowerSource = DMXPowerSource.getDMXPowerSource(0);
            
            //  assign default power source to all internal sectors
            for (int intDMXDevice = 0; intDMXDevice < DMXDevice.getDMXDeviceCount(); intDMXDevice++)
            {
                DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
                if (o_DMXDevice == null) continue;
                
                for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++)
                {
                    DMXDevice.InternalSector o_InternalSector = o_DMXDevice.getInternalSector(intSector);
                    if (o_InternalSector.getDMXPowerSource() != null) continue;
                    
                    o_InternalSector.setDMXPowerSource(DMXPowerSource.getDMXPowerSource(0));
                }
            }
        }
        
        return boolLoaded;
    }
    
    //  ##########################################################################
    /**
    *  save dmx power sources
    *  @param  p_LiveShowProjectDescription actual project description
    *  @param  p_DMXDevices dmx devices
    *  @return void
    */
    public static void saveDMXPowerSources(LiveShowProjectDescription p_LiveShowProjectDescription, ArrayList<DMXDevice> p_DMXDevices)
    {
        if (p_LiveShowProjectDescription == null) return;
        
        synchronized(s_SyncUniverses)
        {
            DMXPowerSource.saveDMXPowerSources(p_LiveShowProjectDescription, p_DMXDevices);
        }
    }
    
    //  ##########################################################################
    /**
    *  delete dmx power sources
    *  @param  p_LiveShowProjectDescription actual project description
    *  @return void
    */
    public static void deleteDMXPowerSources(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        if (p_LiveShowProjectDescription == null) return;
        
        synchronized(s_SyncUniverses)
        {
            DMXPowerSource.deleteDMXPowerSources(p_LiveShowProjectDescription);
        }
    }
    
    //  ##########################################################################
    /**
    *  add dmx hardware
    *  @param  p_DMXHardware dmx hardware
    *  @return void
    */
    public static void addDMXHardware(DMXHardware p_DMXHardware)
    {
        if (p_DMXHardware == null) return;
        // Null is ignored. Otherwise the hardware is handed to the DMXHardware list unchanged.
        DMXHardware.addDMXHardware(p_DMXHardware);
    }

    //  ##########################################################################
    /**
    *  remove dmx hardware
    *  @param  p_DMXHardware dmx hardware
    *  @return void
    */
    public static void removeDMXHardware(DMXHardware p_DMXHardware)
    {
        if (p_DMXHardware == null) return;
        DMXHardware.removeDMXHardware(p_DMXHardware);
    }
    
    //  ##########################################################################
    /**
    *  close dmx hardwares
    *  @param  void
    *  @return void
    */
    public static void closeDMXHardwares()
    {
        ArrayList<DMXHardware> o_Hardwares = DMXHardware.getDMXHardwares();
        // Counting down from the end keeps lower indices valid while removeDMXHardware shrinks the
        // list. Null entries are skipped.
        for (int intHardware = o_Hardwares.size() - 1; intHardware >= 0; intHardware--)
        {
            DMXHardware o_DMXHardware = o_Hardwares.get(intHardware);
            if (o_DMXHardware == null) continue;

            DMXHardware.removeDMXHardware(o_DMXHardware);
        }    
    }
    
    //  ##########################################################################
    /**
    *  save dmx hardwares
    *  @param  p_LiveShowProjectDescription actual project description
    *  @return void
    */
    public static void saveDMXHardwares(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        if (p_LiveShowProjectDescription == null) return;
        
        synchronized(s_SyncUniverses)
        {
            DMXHardware.saveDMXHardwares(p_LiveShowProjectDescription);
        }
    }
    
    //  ##########################################################################
    /**
    *  load dmx hardwares
    *  @param  p_LiveShowProjectDescription actual project description
    *  @param  p_LiveShow_ImportDescription import description
    *  @return true if the hardwares were loaded
    */
    public static boolean loadDMXHardwares(LiveShowProjectDescription p_LiveShowProjectDescription, 
                                           LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if (p_LiveShowProjectDescription == null) return false;
        
        boolean boolLoaded = false;
        
        synchronized(s_SyncUniverses)
        {
            boolLoaded = DMXHardware.loadDMXHardwares(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        }
        
        return boolLoaded;
    }
    
    //  ##########################################################################
    /**
    *  delete dmx hardwares
    *  @param  p_LiveShowProjectDescription actual project description
    *  @return void
    */
    public static void deleteDMXHardwares(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        if (p_LiveShowProjectDescription == null) return;
        
        synchronized(s_SyncUniverses)
        {
            DMXHardware.deleteDMXHardwares(p_LiveShowProjectDescription);
        }
    }
    
    //  ##########################################################################
    /**
    *  add dmx mixer panel
    *  @param  p_QuameZaPanel dmx mixer panel
    *  @return void
    */
    public static void addQuameZaPanel(QuameZaPanel p_QuameZaPanel)
    {
        // Null is ignored. The panel is added through the QuameZa view.
        if (p_QuameZaPanel == null) return;
        s_LiveShowQuameZaView.addQuameZaPanel(p_QuameZaPanel);
    }
    
    //  ##########################################################################
    /**
    *  remove dmx mixer panel
    *  @param  p_QuameZaPanel dmx mixer panel
    *  @return void
    */
    public static void removeQuameZaPanel(QuameZaPanel p_QuameZaPanel)
    {
        if (p_QuameZaPanel == null) return;
        QuameZaPanel.removeQuameZaPanel(p_QuameZaPanel);
    }

    //  ##########################################################################
    /**
    *  remove all dmx mixer panels
    *  @param  void
    *  @return void
    */
    public static void closeQuameZaPanels()
    {
        ArrayList<QuameZaPanel> o_QuameZaPanels = QuameZaPanel.getQuameZaPanels();
        int intQuameZaPanelCount = o_QuameZaPanels.size();
        // The count is taken once and indices run downward, so removing a panel does not shift the
        // ones still to be visited.
        for (int intMixerPanel = intQuameZaPanelCount - 1; intMixerPanel >= 0; intMixerPanel--)
        {
            QuameZaPanel o_QuameZaPanel = o_QuameZaPanels.get(intMixerPanel);
            if (o_QuameZaPanel == null) continue;

            QuameZaPanel.removeQuameZaPanel(o_QuameZaPanel);
        }
    }
    
    //  ##########################################################################
    /**
    *  save dmx mixer panels
    *  @param  p_LiveShowProjectDescription actual project description
    *  @return void
    */
    public static void saveQuameZaPanels(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        if (p_LiveShowProjectDescription == null) return;
        
        synchronized(s_SyncUniverses)
        {
            QuameZaPanel.saveQuameZaPanels(p_LiveShowProjectDescription);
        }
    }
    
    //  ##########################################################################
    /**
    *  delete dmx mixer panels
    *  @param  p_LiveShowProjectDescription actual project description
    *  @return void
    */
    public static void deleteQuameZaPanels(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        if (p_LiveShowProjectDescription == null) return;
        
        synchronized(s_SyncUniverses)
        {
            QuameZaPanel.deleteQuameZaPanels(p_LiveShowProjectDescription);
        }
    }
    
    //  ##########################################################################
    /**
    *  load dmx mixer panels
    *  @param  p_LiveShowProjectDescription actual project description
    *  @param  p_LiveShow_ImportDescription import description
    *  @return true if the mixer panels were loaded
    */
    public static boolean loadQuameZaPanels(LiveShowProjectDescription p_LiveShowProjectDescription, 
                                          LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if (p_LiveShowProjectDescription == null) return false;
        
        boolean boolLoaded = false;
        
        synchronized(s_SyncUniverses)
        {
            boolLoaded = QuameZaPanel.loadQuameZaPanels(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        }
        
        return boolLoaded;
    }
    
    //  ##########################################################################
    /**
    *  if the mixer panel units values in percent or byte values
    *  @param  true = percent, false = bits
    *  @param  true = byte values, false = no byte values
    *  @return void
    */
    public static void setUnitMixer(boolean p_ShowPercent, boolean p_ShowByteValues)
    {
        // These assignments and the notification always happen, even if both values are unchanged.
        // The single-flag setters below skip the call when nothing changes. For example,
        // setUnitMixer(true, false) with the same values notifies again, while
        // setUnitMixer_Percent(true) when percent is already shown does not.
        s_ShowUnitMixerPercent = p_ShowPercent;
        s_ShowUnitMixerByteValues = p_ShowByteValues;
        
        //  notify
        notifyUnitMixer();
    }
    
    //  ##########################################################################
    /**
    *  if the mixer panel units values in percent or byte values
    *  @param  true = percent, false = bits
    *  @return void
    */
    public static void setUnitMixer_Percent(boolean p_ShowPercent)
    {
        if (s_ShowUnitMixerPercent == p_ShowPercent) return;
        
        setUnitMixer(p_ShowPercent, s_ShowUnitMixerByteValues);
    }
    
    //  ##########################################################################
    /**
    *  if the mixer panel units values in byte values
    *  @param  true = byte values, false = no byte values
    *  @return void
    */
    public static void setUnitMixer_ByteValues(boolean p_ShowByteValues)
    {
        if (p_ShowByteValues == s_ShowUnitMixerByteValues) return;
        
        setUnitMixer(s_ShowUnitMixerPercent, p_ShowByteValues);
    }
    
    //  ##########################################################################
    /**
    *  if the mixer panel units values in percent or byte values
    *  @param  void
    *  @return true = percent, false = bits
    */
    public static boolean getShowUnitMixer_Percent()
    {
        return s_ShowUnitMixerPercent;
    }
    
    //  ##########################################################################
    /**
    *  if the mixer panel units values in byte values
    *  @param  void
    *  @return true = byte values, false = no byte values
    */
    public static boolean getShowUnitMixer_ByteValues()
    {
        return s_ShowUnitMixerByteValues;
    }
    
    //  ##########################################################################
    /**
    *  add listener to change the units mixers value
    *  @param  p_UnitMixerListener listener
    *  @return void
    */
    public static void addUnitMixerListener(UnitMixerListener p_UnitMixerListener)
    {
        if (p_UnitMixerListener == null) return;

        synchronized(s_SyncUnitMixerListeners)
        {
            // Null and duplicate listeners are ignored, so each listener is notified at most once
            // per change.
            if (s_UnitMixerListeners.contains(p_UnitMixerListener)) return;
            s_UnitMixerListeners.add(p_UnitMixerListener);
        }
    }
    
    //  ##########################################################################
    /**
    *  remove listener to change the units mixers value
    *  @param  p_UnitMixerListener listener
    *  @return void
    */
    public static void removeUnitMixerListener(UnitMixerListener p_UnitMixerListener)
    {
        if (p_UnitMixerListener == null) return;

        synchronized(s_SyncUnitMixerListeners)
        {
            // Since duplicates are never added, removing the first occurrence removes the listener
            // completely. Matching uses equals.
            if (!s_UnitMixerListeners.contains(p_UnitMixerListener)) return;
            s_UnitMixerListeners.remove(p_UnitMixerListener);
        }
    }

    //  ##########################################################################
    /**
    *  notify all listeners
    *  @param  void
    *  @return void
    */
    public static void notifyUnitMixer()
    {
        ArrayList<UnitMixerListener> o_UnitMixerListeners;
        
        synchronized(s_SyncUnitMixerListeners)
        {
            //  make a local copy to avoid concurrent modification ...
            o_UnitMixerListeners = new ArrayList<UnitMixerListener>(s_UnitMixerListeners.size());
            o_UnitMixerListeners.addAll(s_UnitMixerListeners);
        }
        
        for (int intListener = 0; intListener < o_UnitMixerListeners.size(); intListener++)
        {
            UnitMixerListener o_UnitMixerListener = o_UnitMixerListeners.get(intListener);
            // The flags are read at call time, not inside the lock, so every listener gets the
            // values current when its turn comes. Callbacks run on the caller's thread.
            o_UnitMixerListener.eventDMXShowUnitMixer(s_ShowUnitMixerPercent, s_ShowUnitMixerByteValues);
        }
    }
    //  ##########################################################################
    /**
    *  close dmx scenes
    *  @param  void
    *  @return void
    */
    public static void closeDMXScenes()
    {
        ArrayList<DMXScene> o_DMXScenes = DMXScene.getDMXScenes();
        // Counting down keeps lower indices valid while scenes are removed.
        for (int intScene = o_DMXScenes.size() - 1; intScene >= 0; intScene--)
        {
            DMXScene o_DMXScene = o_DMXScenes.get(intScene);
            if (o_DMXScene == null) continue;

            DMXScene.removeDMXScene(o_DMXScene, true);
        }
    }
    
    //  ##########################################################################
    /**
    *  save dmx scenes
    *  @param  p_LiveShowProjectDescription actual project description
    *  @param  p_DMXScenes dmx scenes
    *  @return void
    */
    public static void saveDMXScenes(LiveShowProjectDescription p_LiveShowProjectDescription, ArrayList<DMXScene> p_DMXScenes)
    {
        if (p_LiveShowProjectDescription == null) return;
        
        synchronized(s_SyncUniverses)
        {
            DMXScene.saveDMXScenes(p_LiveShowProjectDescription, p_DMXScenes);
        }
    }
    
    //  ##########################################################################
    /**
    *  delete dmx scenes
    *  @param  p_LiveShowProjectDescription actual project description
    *  @return void
    */
    public static void deleteDMXScenes(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        if (p_LiveShowProjectDescription == null) return;
        
        synchronized(s_SyncUniverses)
        {
            DMXScene.deleteDMXScenes(p_LiveShowProjectDescription);
        }
    }
    
    //  ##########################################################################
    /**
    *  load dmx scenes
    *  @param  p_LiveShowProjectDescription actual project description
    *  @param  p_LiveShow_ImportDescription import description
    *  @return true if the scenes were loaded
    */
    public static boolean loadDMXScenes(LiveShowProjectDescription p_LiveShowProjectDescription, 
                                        LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if (p_LiveShowProjectDescription == null) return false;
        
        boolean boolLoaded = false;
        
        synchronized(s_SyncUniverses)
        {
            boolLoaded = DMXScene.loadDMXScenes(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        }
        
        return boolLoaded;
    }

    //  ##########################################################################
    /**
    *  close dmx effects
    *  @param  void
    *  @return void
    */
    public static void closeDMXEffects()
    {
        ArrayList<DMXEffect> o_DMXEffects = DMXEffect.getDMXEffects();
        // Counting down keeps lower indices valid while effects are removed.
        for (int intEffect = o_DMXEffects.size() - 1; intEffect >= 0; intEffect--)
        {
            DMXEffect o_DMXEffect = o_DMXEffects.get(intEffect);
            if (o_DMXEffect == null) continue;

            DMXEffect.removeDMXEffect(o_DMXEffect, true);
        }
    }
    
    //  ##########################################################################
    /**
    *  save dmx effects
    *  @param  p_LiveShowProjectDescription actual project description
    *  @param  p_DMXEffects dmx effects
    *  @return void
    */
    public static void saveDMXEffects(LiveShowProjectDescription p_LiveShowProjectDescription, ArrayList<DMXEffect> p_DMXEffects)
    {
        if (p_LiveShowProjectDescription == null) return;
        
        synchronized(s_SyncUniverses)
        {
            DMXEffect.saveDMXEffects(p_LiveShowProjectDescription, p_DMXEffects);
        }
    }
    
    //  ##########################################################################
    /**
    *  delete dmx effects
    *  @param  p_LiveShowProjectDescription actual project description
    *  @return void
    */
    public static void deleteDMXEffects(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        if (p_LiveShowProjectDescription == null) return;
        
        synchronized(s_SyncUniverses)
        {
            DMXEffect.deleteDMXEffects(p_LiveShowProjectDescription);
        }
    }
    
    //  ##########################################################################
    /**
    *  load dmx effects
    *  @param  p_LiveShowProjectDescription actual project description
    *  @param  p_LiveShow_ImportDescription import description
    *  @return true if the effects were loaded
    */
    public static boolean loadDMXEffects(LiveShowProjectDescription p_LiveShowProjectDescription, 
                                        LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if (p_LiveShowProjectDescription == null) return false;
        
        boolean boolLoaded = false;
        
        synchronized(s_SyncUniverses)
        {
            boolLoaded = DMXEffect.loadDMXEffects(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        }
        
        return boolLoaded;
    }
    
    //  ##########################################################################
    /**
    *  the selected control group (project)
    *  @param  p_ControlGroup selected control group
    *  @return void
    */
    public static void setControlGroupActive(ControlGroup p_ControlGroup)
    {
        // Null is ignored, so this setter cannot clear the active group. The field starts as null
        // and stays null until a group is set.
        if (p_ControlGroup == null) return;
        s_ControlGroup_Active = p_ControlGroup;
    }
    
    //  ##########################################################################
    /**
    *  get the selected control group (project)
    *  @param  void
    *  @return selected control group
    */
    public static ControlGroup getControlGroupActive()
    {
        return s_ControlGroup_Active;
    }
    
    //  ##########################################################################
    /**
    *  the selected control group (virtual)
    *  @param  p_ControlGroup selected control group
    *  @return void
    */
    public static void setControlGroupVirtualActive(ControlGroup p_ControlGroup)
    {
        // Null is ignored. The virtual group starts as ControlGroup(0), so through this setter it
        // is never null.
        if (p_ControlGroup == null) return;
        s_ControlGroupVirtual_Active = p_ControlGroup;
    }
    
    //  ##########################################################################
    /**
    *  get the selected control group (virtual)
    *  @param  void
    *  @return selected control group
    */
    public static ControlGroup getControlGroupVirtualActive()
    {
        return s_ControlGroupVirtual_Active;
    }
    
    //  ##########################################################################
    /**
    *  get the list model for the dmx control types
    *  @param  void
    *  @return list model for dmx control types
    */
    public static DMXControlComponent.DMXControlTypeListModel getDMXControlTypeListModel()
    {
        return s_DMXControlDescriptionListModel;
    }

    //  jingle creator
    public static LiveShowJingle.JingleCreatorInterface s_JingleCreatorInterface = null;
    //  ##########################################################################
    /**
    *  register jingle callback interface for creating a jingle
    *  should be called from any jingle running module to register its creator callback
    *  @param  p_JingleCreatorInterface callback interface of a module which controls the creation of specific jingles
    *  @return void
    */
    public static void setJingleCreator(LiveShowJingle.JingleCreatorInterface p_JingleCreatorInterface)
    {
        // A null argument unregisters the creator. Both createJingle variants then return null.
        s_JingleCreatorInterface = p_JingleCreatorInterface;
    }
    
    //  ##########################################################################
    /**
    *  create a jingle from the registered jingle creator interface
    *  @param  p_LiveShowObjectDescription an object description which is mapped to a jingle
    *  @return new jingle
    */
    public static LiveShowJingle.JingleInterface createJingle(LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        // Returns null while no creator is registered.
        if (s_JingleCreatorInterface == null) return null;
        return s_JingleCreatorInterface.createJingle(p_LiveShowObjectDescription);
    }
    
    //  ##########################################################################
    /**
    *  create a jingle from the registered jingle creator interface
    *  @param  p_LiveShowObjectInterface an object which is mapped to a jingle
    *  @return new jingle
    */
    public static LiveShowJingle.JingleInterface createJingle(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        if (s_JingleCreatorInterface == null) return null;
        return s_JingleCreatorInterface.createJingle(p_LiveShowObjectInterface);
    }

    //  the interface to the mixer
    public static LiveShowJingle.JingleContainerInterface s_JingleContainerInterface = null;
    //  ##########################################################################
    /**
    *  register the jingle container interface
    *  @param  p_JingleContainerInterface callback interface to mixers which works with jingles
    *  @return void
    */
    public static void setJingleContainer(LiveShowJingle.JingleContainerInterface p_JingleContainerInterface)
    {
        s_JingleContainerInterface = p_JingleContainerInterface;
    }
    
    //  ##########################################################################
    /**
    *  get registered jingle mixer interface
    *  @param  void
    *  @return jingle mixer interface to mixers which works with jingles
    */
    public static LiveShowJingle.JingleContainerInterface getJingleContainerInterface()
    {
        return s_JingleContainerInterface;
    }
    
    //  ##########################################################################
    /**
    *  get the number of jingle objects in the container
    *  @param  void
    *  @return number of jingle objects
    */
    public static int getJingleObjectCount()
    {
        // Returns 0 while no container is registered, so loops over jingle objects do nothing
        // until setJingleContainer has been called.
        if (s_JingleContainerInterface == null) return 0;
        return s_JingleContainerInterface.getJingleViewCount();
    }

    //  ##########################################################################
    /**
    *  get the jingle object by index
    *  @param  p_Index index
    *  @return jingle object
    */
    public static LiveShowDMXObject getJingleObject(int p_Index)
    {
        // A negative index, an absent container or an empty jingle view all give null. The upper
        // bound is left to the container.
        if (p_Index < 0) return null;
        if (s_JingleContainerInterface == null) return null;
        
        LiveShowJingle.JingleInterface o_JingleInterface = s_JingleContainerInterface.getJingleView(p_Index);
        if (o_JingleInterface == null) return null;
        
        //  todo check if the return type could be other jingle interface object
        //   should be, because it could be a jingle object for another module
        LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)o_JingleInterface.getLiveShowObject();
        return o_LiveShowDMXObject;
    }

    //  ##########################################################################
    /**
    *  get the jingle object by id
    *  @param  p_ID
    *  @return jingle object
    */
    public static LiveShowObjectInterface getJingleObject(String p_ID)
    {
        if (p_ID == null) return null;
        if (s_JingleContainerInterface == null) return null;
        
        // This is a linear search by ID that returns the first match. The ID is compared with
        // equals on the given string, so objects whose ID is null never match. Objects without a
        // LiveShow object are skipped.
        for (int intObject = 0; intObject < s_JingleContainerInterface.getJingleViewCount(); intObject++)
        {
            LiveShowJingle.JingleInterface o_JingleInterface = s_JingleContainerInterface.getJingleView(intObject);
            LiveShowObjectInterface o_LiveShowObjectInterface = o_JingleInterface.getLiveShowObject();
            if (o_LiveShowObjectInterface == null) continue;
            
            if (!p_ID.equals(o_LiveShowObjectInterface.getID())) continue;
            return o_LiveShowObjectInterface;
        }
        
        return null;
    }
    
    //  ##########################################################################
    /**
    *  must not be implemented here
    *  @param  p_PropertyChangeEvent the actual property change
    *  @return void
    */
     @Override
    public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
    {
        Object o_SourceObject = p_PropertyChangeEvent.getSource();
        if (o_SourceObject instanceof DMXUniverse)
        {
            switch (p_PropertyChangeEvent.getPropertyName())
            {
                case "universeConnectionStatus_Output": break;
                case "universeName": break;
            }
        }
    }
    
    //  ##########################################################################
    /**
    *  set help focus listener
    *  @param  p_HelpFocusListener help listener
    *  @return void
    */
    public static void setHelpFocusListener(WindowFocusListener p_HelpFocusListener)
    {
        // Only the field is replaced. A listener set earlier stays attached to the device settings
        // dialog, and the new one is added alongside it.
        s_HelpFocusListener = p_HelpFocusListener;
        s_LiveShowDMXDeviceSettings.addWindowFocusListener(p_HelpFocusListener);
    }
    
    //  ##########################################################################
    /**
    *  get help focus listener
    *  @param  void
    *  @return help listener
    */
    public static WindowFocusListener getHelpFocusListener()
    {
        return s_HelpFocusListener;
    }
}
