/*
 * Models one DMX lighting effect as an ordered set of devices, each wrapped in a DMXDeviceElement,
 * plus at most one DMXEffect_Function per control description, stored under that description's ID.
 * Adding, removing, moving or inverting a device is passed on to every function, and a property
 * change event is fired; step-count changes from functions come back through propertyChange and
 * update m_MaxSteps. The static part keeps a registry of all effects in a table model mirrored by
 * a list model, saves and loads them to a project file through Externalizable, and manages a
 * four-slot parameter list (duration, loops, delay, trigger). During playback,
 * readLiveShowDMXObject and readAdjustment fill play-object values with defaults for components
 * that have no function, then let each function write its step values. Separate lock objects guard
 * devices and functions, and methods that touch both copy the function collection first and call
 * into functions outside that lock.
 */
package ObdeDor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlDescription;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings;

import MiveTor.DMXScene;

import ElreBex.DMXFadeDescription;
import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXVIP;
import ElreBex.LiveShowDMXVIPAdjustment;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShow_ImportDescription;

import WelvoLor.PlayDMX;

import SoundPackage.SoundMixers;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

import Text.NameExtension;

import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.geom.Point2D;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/***************************************************************************
 *  This class contains a set of DMX effects tp control a set of DMX devices.
 **************************************************************************/
public class DMXEffect implements PropertyChangeListener, Externalizable,
    DMXDeviceFilter.FilterInterface
{
  /**
   * Written as the first int of the project file and of each effect record; both readers read it
   * and discard it, so the value does not currently change how the rest of the stream is parsed.
   */
  public final static int SOFTWAREVERSION = 1;
  /**
   * Appended to the project path name to form the effects file name; saveDMXEffects,
   * loadDMXEffects and deleteDMXEffects all build the name the same way, so they address the same
   * file.
   */
  public final static String FILESUFFIX = ".lsf";
  /**
   * Allowed trigger flag values; setTrigger clamps any int into this range, so 5 is stored as
   * TRIGGER_EXTRA and -3 as TRIGGER_TIMELINE.
   */
  public final static int TRIGGER_TIMELINE = 0;
  public final static int TRIGGER_EXTRA = 1;
  
  /**
   * Property names fired through m_PropertyChangeSupport. The list and table models react only to
   * the name and remark events, which they turn into a refresh of the effect's row.
   */
  public final static String PROP_DMXEFFECT_NAME = "dmxeffectName";
  public final static String PROP_DMXEFFECT_REMARK = "dmxeffectRemark";
  public final static String PROP_DMXEFFECT_CLOSING = "dmxeffectClosing";
  public final static String PROP_DMXEFFECT_EFFECTFUNCTION_ADDED = "dmxeffectFunctionAdded";
  public final static String PROP_DMXEFFECT_EFFECTFUNCTION_REMOVED = "dmxeffectFunctionRemoved";
  public final static String PROP_DMXEFFECT_DMXDEVICE_ADDED = "dmxeffectDMXDeviceAdded";
  public final static String PROP_DMXEFFECT_DMXDEVICE_REMOVED = "dmxeffectDMXDeviceRemoved";
  public final static String PROP_DMXEFFECT_DMXDEVICE_MOVED = "dmxeffectDMXDeviceMoved";
  public final static String PROP_DMXEFFECT_DMXDEVICE_INVERTED = "dmxeffectDMXDeviceInverted";
  public final static String PROP_DMXEFFECT_PARAMCHANGED = "dmxeffectParamChanged";
  
  /**
   * Default for the duration slot: four times the frame rate of the default audio format,
   * truncated to long. These statics are read only when checkEffectParameters pads a short list,
   * so changing them affects lists padded afterwards and never values already stored.
   */
  public static long s_DefaultEffectDuration = (long)(SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate() * 4);
  public static long s_DefaultEffectLoops = 0;
  public static long s_DefaultEffectDelay = 0;
  public static long s_DefaultEffectTrigger = 0;
  
  /**
   * Single shared renderer returned by getDMXDeviceElementListRenderer; as a Swing renderer it
   * reuses one panel for every row it draws.
   */
  public static DMXDeviceElementListRenderer s_DMXDeviceElementListRenderer = new DMXDeviceElementListRenderer();
  
  /**
   * Global effect registry. The table model is the store that getDMXEffect, getDMXEffectCount and
   * contains read; the list model mirrors it for lists, and addDMXEffect, removeDMXEffect and
   * close keep both in step.
   */
  protected static DMXEffectTableModel s_DMXEffectTableModel = new DMXEffectTableModel();
  protected static DMXEffectListModel s_DMXEffectListModel = new DMXEffectListModel();
  protected static DMXEffectListRenderer s_DMXEffectListRenderer = new DMXEffectListRenderer();
  protected static DMXControlDescription.DMXControlDescriptionCellRenderer s_DMXControlDescriptionCellRenderer = new DMXControlDescription.DMXControlDescriptionCellRenderer();
  
  /**
   * Loaded from the class path when the class is initialised; returned by getIcon and shown in the
   * name column set up by finishJTable.
   */
  protected static ImageIcon s_Icon =
      new ImageIcon(DMXEffect.class.getResource("/IconsPackage/DMX_Effects_24.png"));

  
  /**
   * Control description list shared by every effect; each constructor adds the default
   * descriptions to it, and getDMXControlDescriptionsWrapper wraps this same list for each
   * instance.
   */
  protected static DMXControlDescription.DMXControlDescriptionListModel s_DMXControlDescriptionList = new DMXControlDescription.DMXControlDescriptionListModel();
  
  /**
   * Translatable texts: the name prefix createName uses when no name is given, and the tooltips of
   * the device row's invert button and first-step label.
   */
  @LiveLanguageString public static String s_DefaultName = "Effect";
  @LiveLanguageString public static String s_ToolTip_Invert = "Indicates if the controls are inverted or not";
  @LiveLanguageString public static String s_ToolTip_FirstStepOn = "The first step where the device is on";
  
  
  /**
   * Identifies the effect across save and load; loadDMXEffects uses it to skip effects already
   * registered. initMembers creates a fresh one, readExternal and setID replace it.
   */
  protected String m_ID;
  protected String m_Name;
  protected String m_Remark;
  /**
   * Cached HTML tooltip, rebuilt by createToolTipText whenever name or remark change, so
   * getToolTipText only returns the stored string.
   */
  protected String m_ToolTipText;
  
  /**
   * Ordered devices of the effect. The order matters: functions keep their device data in the same
   * order, resortDMXEffectFunctions re-syncs them after a move, and readFunctions_Adjustment
   * relies on a device's elements being adjacent.
   */
  protected DMXDeviceElementListModel m_DMXDeviceElementListModel;
  protected TableAndListModel.ListModelWrapper<DMXDeviceElement> m_DMXDeviceElementListModelWarpper;
  protected TableAndListModel.ListModelWrapper<DMXControlDescription> m_DMXControlDescriptionsWrapper;
  
  /**
   * One function per control description, keyed by the description's ID; createDMXEffectFunction
   * returns an existing entry instead of adding a second one. Guarded by m_SyncEffectFunctions.
   */
  protected HashMap<String, DMXEffect_Function> m_DMXEffect_Functions;
  
  /**
   * Largest step count over all functions, kept current by eventStepCount;
   * readFunctions_Adjustment writes nothing while it is zero.
   */
  protected int m_MaxSteps;
  
  protected SinglePropertyChangeSupport m_PropertyChangeSupport;
  
  /**
   * Set by close so that a second call to close returns at once.
   */
  protected boolean m_Closed;
  
  /**
   * Show objects registered with this effect, held without duplicates or nulls; only their count
   * is exposed.
   */
  protected ArrayList<LiveShowDMXObject> m_LiveShowDMXObjects;
  
  /**
   * Import context set by loadDMXEffects before readExternal runs; readExternal consults it to map
   * device IDs that are not found. Null when not importing.
   */
  protected LiveShow_ImportDescription m_LiveShow_ImportDescription;
  /**
   * Three separate lock objects for functions, devices and control descriptions. Code that needs
   * both devices and functions copies the function map under its lock and calls into the functions
   * outside it, as addDMXDevice and removeDMXDeviceElement do.
   */
  protected final Object m_SyncEffectFunctions = new Object();
  protected final Object m_SyncDMXDevices = new Object();
  protected final Object m_SyncDMXControlDescriptions = new Object();
  
  /**
   * Returns the duration slot truncated to long, or -1 for a null list. checkEffectParameters runs
   * first, so a list shorter than four entries gets defaults appended as a side effect of this
   * read.
   */
  public static long getDuration(ArrayList<Double> p_EffectParameters)
  {
    if(p_EffectParameters == null)
      return -1;
    checkEffectParameters(p_EffectParameters);
    long longMilliseconds = p_EffectParameters.get(EFFECTPARAMINDEX_DURATION).longValue();
    return longMilliseconds;
  } // getDuration
  
  /***************************************************************************
   * The duration is spent in frames - not in millisecond
   *
   * @param p_Frames
   * @param p_EffectParameters
   * @return
   *************************************************************************/
  public static long setDuration(DMXEffect p_DMXEffect, long p_Frames, ArrayList<Double> p_EffectParameters)
  {
    // A null list returns 0 and changes nothing. Otherwise the value is clamped, stored as a
    // double in the duration slot, and the clamped value is returned so the caller sees what was
    // actually stored.
    if(p_EffectParameters == null)
      return 0;
    // The lower bound is twice PlayDMX.BUFFER_MILLISECONDS whatever the unit of p_Frames; a
    // request of 0 is stored as 2 * BUFFER_MILLISECONDS.
    if(p_Frames < PlayDMX.BUFFER_MILLISECONDS * 2)
      p_Frames = PlayDMX.BUFFER_MILLISECONDS * 2;
    checkEffectParameters(p_EffectParameters);
    p_EffectParameters.set(EFFECTPARAMINDEX_DURATION, (double)p_Frames);
    return p_Frames;
  } // setDuration
     
  /**
   * Returns the delay slot truncated to long, or -1 for a null list; a short list is padded with
   * defaults first.
   */
  public static long getDelay(ArrayList<Double> p_EffectParameters)
  {
    if(p_EffectParameters == null)
      return -1;
    checkEffectParameters(p_EffectParameters);
    long longMilliseconds = p_EffectParameters.get(EFFECTPARAMINDEX_DELAY).longValue();
    return longMilliseconds;
  } // getDelay
    
  public static long setDelay(DMXEffect p_DMXEffect, long p_Frames, ArrayList<Double> p_EffectParameters)
  {
    // A null list returns 0; a negative delay such as -20 is stored as 0.0 and 0 is returned.
    if(p_EffectParameters == null)
      return 0;
    if(p_Frames < 0)
      p_Frames = 0;
    checkEffectParameters(p_EffectParameters);
    p_EffectParameters.set(EFFECTPARAMINDEX_DELAY, (double)p_Frames);
    return p_Frames;
  } // setDelay
       
  /**
   * Returns the loop slot truncated to long, or -1 for a null list; a short list is padded with
   * defaults first.
   */
  public static long getLoops(ArrayList<Double> p_EffectParameters)
  {
    if(p_EffectParameters == null)
      return -1;
    checkEffectParameters(p_EffectParameters);
    long longMilliseconds = p_EffectParameters.get(EFFECTPARAMINDEX_LOOPS).longValue();
    return longMilliseconds;
  } // getLoops

  public static long setLoops(DMXEffect p_DMXEffect, long p_Loops, ArrayList<Double> p_EffectParameters)
  {
    // A null list returns 0; a negative loop count is stored as 0, otherwise the value is stored
    // unchanged.
    if(p_EffectParameters == null)
      return 0;
    if(p_Loops < 0)
      p_Loops = 0;
    checkEffectParameters(p_EffectParameters);
    p_EffectParameters.set(EFFECTPARAMINDEX_LOOPS, (double)p_Loops);
    return p_Loops;
  } // setLoops

  /**
   * A null list yields TRIGGER_TIMELINE rather than -1 as the other getters return; the stored
   * double is truncated to int.
   */
  public static int getTrigger(ArrayList<Double> p_EffectParameters)
  {
    if(p_EffectParameters == null)
      return TRIGGER_TIMELINE;
    checkEffectParameters(p_EffectParameters);
    int intTriggerFlag = p_EffectParameters.get(EFFECTPARAMINDEX_TRIGGER).intValue();
    return intTriggerFlag;
  } // getTrigger

  /**
   * The flag is clamped into TRIGGER_TIMELINE..TRIGGER_EXTRA before storing. The list must be
   * non-null, as it goes straight to checkEffectParameters.
   */
  public static int setTrigger(DMXEffect p_DMXEffect, int p_TriggerFlag, ArrayList<Double> p_EffectParameters)
  {
    if(p_TriggerFlag < TRIGGER_TIMELINE)
      p_TriggerFlag = TRIGGER_TIMELINE;
    if(p_TriggerFlag > TRIGGER_EXTRA)
      p_TriggerFlag = TRIGGER_EXTRA;
    checkEffectParameters(p_EffectParameters);
    p_EffectParameters.set(EFFECTPARAMINDEX_TRIGGER, (double)p_TriggerFlag);
    return p_TriggerFlag;
  } // setTrigger


  /**
   * Layout of the effect parameter list: four doubles at fixed indexes, 0 duration, 1 loops, 2
   * delay, 3 trigger.
   */
  public static final int EFFECTPARAMCOUNT = 4;
  public static final int EFFECTPARAMINDEX_DURATION = 0;
  public static final int EFFECTPARAMINDEX_LOOPS = 1;
  public static final int EFFECTPARAMINDEX_DELAY = 2;
  public static final int EFFECTPARAMINDEX_TRIGGER = 3;
  /**
   * Pads the list to EFFECTPARAMCOUNT entries by appending the default for each missing slot;
   * existing entries, and any past index 3, stay untouched. Example: [100.0, 2.0] becomes [100.0,
   * 2.0, s_DefaultEffectDelay, s_DefaultEffectTrigger]. A null list throws NullPointerException at
   * size().
   */
  public static void checkEffectParameters(ArrayList<Double> p_EffectParameters)
  {
    // Padding starts at the current size, so the loop index of each appended value equals its slot
    // index and the if-chain picks the matching default.
    if (p_EffectParameters.size() < EFFECTPARAMCOUNT) {
      for (int intParam = p_EffectParameters.size(); intParam < EFFECTPARAMCOUNT; intParam++)
      {
        double doubleValue = 0;

        if (intParam == EFFECTPARAMINDEX_DURATION) {
          doubleValue = s_DefaultEffectDuration;
        } else if (intParam == EFFECTPARAMINDEX_LOOPS) {
          doubleValue = s_DefaultEffectLoops;
        } else if (intParam == EFFECTPARAMINDEX_DELAY) {
          doubleValue = s_DefaultEffectDelay;
        } else if (intParam == EFFECTPARAMINDEX_TRIGGER) {
          doubleValue = s_DefaultEffectTrigger;
        }

        p_EffectParameters.add(doubleValue);
      }
    }
  } // ceckEffectParameters


  /**
   * Negative input returns -1; otherwise the value is divided by the frame time and cast to long,
   * dropping any partial frame.
   */
  public static long getFramePosition(long p_Milliseconds)
  {
    if(p_Milliseconds < 0)
      return -1;
    return (long) (p_Milliseconds / LiveShowDMXVIP.getFRAMETIME());
  } // getFramePosition
  
 
  /***************************************************************************
   * Saves the DMXEffect.
   * @return
   * 
   **************************************************************************/
  public static boolean saveDMXEffects(
      LiveShowProjectDescription p_LiveShowProjectDescription,
      ArrayList<DMXEffect> p_DMXEffects)
  { 
    // A null project returns false before any file is touched.
    if(p_LiveShowProjectDescription == null)
      return false;
    // The effects file sits next to the project under the project path name plus FILESUFFIX.
    String stringFileName =  p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
    
    try
    {
      File o_File = new File(stringFileName);
      // An existing file is deleted and recreated, so the new content replaces the old rather than
      // adding to it; a failed delete is ignored here and later steps decide success.
      if(o_File.exists())
      {
        try
        {
          o_File.delete();
        }
        catch(Exception e)
        {
        }
      } // if            
      o_File.createNewFile(); 
      
      // Stream layout: version int, effect count int, then each effect's writeExternal record in
      // order, the sequence loadDMXEffects reads back.
      FileOutputStream o_FileOutputStream = new FileOutputStream(o_File); 
      ObjectOutput o_ObjectOutput = new ObjectOutputStream(o_FileOutputStream);
      //-- write version information ----------------------------------------
      o_ObjectOutput.writeInt(SOFTWAREVERSION); 
      
      //-- get DMXEffects -----------       
       if(p_DMXEffects == null)
       {
         // With a null list every registered effect in the table model is saved, in registry
         // order.
         int intDMXEffectCount = DMXEffect.getDMXEffectCount();
         // - write DMXEffectCount -----------
         o_ObjectOutput.writeInt(intDMXEffectCount);
         for(int intEffect = 0; intEffect < intDMXEffectCount; intEffect++)
         {
           DMXEffect o_DMXEffect = DMXEffect.getDMXEffect(intEffect);               
           if(o_DMXEffect != null)
             o_DMXEffect.writeExternal(o_ObjectOutput);
         } // for intEffect    
         
       } // if
       else // save choosen
       {
         // With a list given, only those effects are saved, in the list's order.
         int intDMXEffectCount = p_DMXEffects.size();
         // - write DMXEffectCount -----------
         o_ObjectOutput.writeInt(intDMXEffectCount);
         for(int intEffect = 0; intEffect < intDMXEffectCount; intEffect++)
         {
           DMXEffect o_DMXEffect = p_DMXEffects.get(intEffect);               
           if(o_DMXEffect != null)
             o_DMXEffect.writeExternal(o_ObjectOutput);
         } // for intEffect          
       } // else
       
      // Streams are closed on the success path; any exception in the try block returns false.
      o_ObjectOutput.close();
      o_FileOutputStream.close();

      return true;
    }
    catch(Exception e)
    {
      return false;
    } // catch
  } // saveDMXEffects

  /***************************************************************************
   * Loads the DMXEffect.
   * @return
   * 
   **************************************************************************/
  public static boolean loadDMXEffects(
      LiveShowProjectDescription p_LiveShowProjectDescription,
      LiveShow_ImportDescription p_LiveShow_ImportDescription)
  { 
    // A null project returns false before any file is opened.
    if(p_LiveShowProjectDescription == null)
      return false;
    // Declared outside the try so the catch block can close whatever was opened before a failure.
    FileInputStream o_FileInputStream = null;
    ObjectInputStream o_ObjectInput = null;    
    String stringFileName =  p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX; 
    
    int intDMXEffectCount;    
    DMXEffect o_DMXEffect;
    
    try
    {     
      // A missing file makes FileInputStream throw, which the catch turns into false.
      File o_File = new File(stringFileName);
      o_FileInputStream = new FileInputStream(o_File);
      o_ObjectInput = new ObjectInputStream(o_FileInputStream);
      //-- read version information -------------------
      o_ObjectInput.readInt();
      
      //-- read DMXEffectCount ----------------------------------------     
      intDMXEffectCount = o_ObjectInput.readInt();
      for(int intEffect = 0; intEffect < intDMXEffectCount; intEffect++)
      {
        // The no-argument constructor creates a fresh ID and numbered name and registers
        // listeners; readExternal then overwrites ID, name and remark with the stored values.
        o_DMXEffect = new DMXEffect();
        // Must be set before readExternal, which asks the import description for replacement
        // device IDs.
        o_DMXEffect.setLiveShow_ImportDescription(p_LiveShow_ImportDescription);
        o_DMXEffect.readExternal(o_ObjectInput);
        // An effect whose ID is already registered is closed and dropped, so the existing instance
        // stays and no duplicate appears.
        if(DMXEffect.contains(o_DMXEffect.getID()))
        {
          o_DMXEffect.close(); // already imported
        } // if
        else
        if(p_LiveShow_ImportDescription != null 
            && !p_LiveShow_ImportDescription.getLoadNewProject())
        {
          // assign a unique name to the effect
          String stringDMXEffectName = o_DMXEffect.getName();
          // When importing into an open project (getLoadNewProject false) the name is passed
          // through createImportedName before registering; with no import description or a new
          // project the stored name is kept.
          stringDMXEffectName = LiveShow_ImportDescription.createImportedName(stringDMXEffectName);
          o_DMXEffect.setName(stringDMXEffectName);
          // add effect
          DMXEffect.addDMXEffect(o_DMXEffect);
        } // if
        else
        {
          // add effect
          DMXEffect.addDMXEffect(o_DMXEffect);          
        } // else
      } // for

      // Reached after all counted records are read. If an exception is thrown midway, effects
      // already added stay registered while the method returns false.
      o_ObjectInput.close();
      o_FileInputStream.close();

      return true;
    }
    catch(Exception e)
    {
      try
      {
        if(o_ObjectInput != null)
          o_ObjectInput.close();
        if(o_FileInputStream != null)
          o_FileInputStream.close();        
      }
      catch(Exception e2)
      {
      }
      return false;
    } // catch
  }  // loadDMXEffects

  /***************************************************************************
   * Deletes the DMXEffects.
   * @return
   **************************************************************************/
  public static boolean deleteDMXEffects(LiveShowProjectDescription p_LiveShowProjectDescription)
  { 
    // A null project returns false.
    if(p_LiveShowProjectDescription == null)
      return false;
    // Stays false when the file does not exist, so true means the file existed and delete reported
    // success.
    boolean boolSuccess = false;

    String stringFileName =  p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
    File o_File = new File(stringFileName);
    if(o_File.exists())
    {
      try
      {
        boolSuccess = o_File.delete();
      }
      catch(Exception e)
      {
      }
    } // if    
    return boolSuccess;
  } // deleteDMXEffects
  
  /** ***********************************************************************
   * Constructor 
   ************************************************************************/  
  public DMXEffect()
  {    
    // Delegates with an empty name, which createName treats like no name and uses the
    // s_DefaultName prefix.
    this("");
  } // DMXEffect

  /** ***********************************************************************
   * Constructor 
   ************************************************************************/  
  public DMXEffect(String p_Name)
  {    
    // Must run first: it sets m_Remark to "" and creates the property change support, both of
    // which the tooltip and later calls use.
    initMembers();
    
    // Registers the effect for language changes.
    LiveLanguage.addLanguageListener(this, null);
    
    // createName scans registered effects; this new effect is not yet registered, so it is not
    // counted against itself.
    m_Name = createName(p_Name);
    createToolTipText();
  } // DMXEffect
  
  /** ***********************************************************************
   * 
   ************************************************************************/ 
  private void initMembers()
  {    
    // The wrapper is created once from this list model and returned by
    // getDMXDeviceListModelWrapper.
    m_DMXDeviceElementListModel = new DMXDeviceElementListModel();
    m_DMXDeviceElementListModelWarpper = m_DMXDeviceElementListModel.createListModelWrapper();
    
    m_DMXEffect_Functions = new HashMap<String, DMXEffect_Function>();
    
    m_MaxSteps = 0;
    
    // Each instance starts with its own ID; readExternal and setID may replace it.
    m_ID = LiveGUID.getUID();

    m_Remark = "";
    m_ToolTipText = null;
    m_Closed = false;
    
    m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);

    // - add default DMXControlDescriptions -----------------------
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("dimmer"));
    // Together with the dimmer call, these add a fixed set of default control descriptions to the
    // static list shared by all effects; a null lookup result is ignored by
    // addDMXControlDescription.
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("rgbcmy"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("colorwhite"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("colorwhitecold"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("colorwhitewarm"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("coloramber"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("coloruv"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("colorlime"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("colorcyan"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("colormagenta"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("coloryellow"));
    
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("pantilt"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("duration"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("intensity"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("deflection"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("iris"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("zoom"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("focus"));
    addDMXControlDescription(DMXControlDescription.getDMXControlDescription("programs"));
     
    // add listeners
    DMXDevice.getTreeModel_Device_Channels().addPropertyChangeListener(this);
        
    // The device tree-model listener registered just above lets propertyChange drop a device from
    // this effect when it is removed from the tree model.
    m_LiveShow_ImportDescription = null;
    m_LiveShowDMXObjects = new ArrayList<LiveShowDMXObject>();
    
    // Registers the effect as a device filter; useDMXDevice answers its queries and close removes
    // the registration.
    DMXDeviceFilter.createDMXDeviceFilter(this);
  } // initMembers

  /** ***********************************************************************
   * Closes the DMXEffect. 
   * 
   ************************************************************************/ 
  public void close()
  {
    // Makes close idempotent.
    if(m_Closed)
      return;
    DMXDeviceFilter.removeDMXDeviceFilter(this);
    // The closing event goes out before m_Closed is set and before clear, so listeners still see
    // the effect's functions and devices.
    m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECT_CLOSING, this, null);
    m_Closed = true;
   
    // clear removes every function and device, firing their removal events, before the listeners
    // are dropped on the next line.
    clear();
    m_PropertyChangeSupport.clear();
    
    // Leaves both static models; unlike removeDMXEffect, this path does not recalculate
    // adjustments.
    s_DMXEffectListModel.removeDMXEffect(this);
    s_DMXEffectTableModel.removeDMXEffect(this);
  } // close

  /** ***********************************************************************
   * Clears the DMXEffect. 
   * 
   ************************************************************************/ 
  public void clear()
  {
    // Keys are copied to an array first because removeDMXEffectFunction removes from the map;
    // iterating the key set directly while removing would throw ConcurrentModificationException.
    Object[] o_IDs = m_DMXEffect_Functions.keySet().toArray();    
    for(int intID = 0; intID < o_IDs.length; intID++)
    {
      String stringID = (String)o_IDs[intID];
      removeDMXEffectFunction(stringID);
    } // for intID    
    
    // Walked back to front so indexes of the remaining elements stay valid as elements are
    // removed; every function has already been removed by the loop above.
    ArrayList<DMXDeviceElement> o_DMXDeviceElements = m_DMXDeviceElementListModel.getDMXDeviceElements();
    for(int intElement = o_DMXDeviceElements.size() - 1; intElement >= 0; intElement--)
    {
      DMXDeviceElement o_DMXDeviceElement = o_DMXDeviceElements.get(intElement);
      removeDMXDeviceElement(o_DMXDeviceElement);
    } // for intElement
  } // clear
  
  /** ***********************************************************************
   * writeExternal 
   * @param out
   * @throws IOException
   ************************************************************************/
  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // -- write version information ----------------------------------------
    out.writeInt(SOFTWAREVERSION);

    // -- write effect properties ----------------------------------------
    out.writeUTF(m_ID);
    // writeUTF rejects null, so ID, name and remark must be non-null; setID, setName and setRemark
    // never store null, and initMembers starts the remark as "".
    out.writeUTF(m_Name);
    out.writeUTF(m_Remark);
    
    // -- write DMXDevices ---------------------------------------------
    synchronized(m_SyncDMXDevices)
    {
      // Each device is stored as its ID plus the inverted-controls flag; readExternal resolves the
      // ID back to a DMXDevice.
      out.writeInt(m_DMXDeviceElementListModel.size());
      for(int intDMXDevice = 0; intDMXDevice < m_DMXDeviceElementListModel.size(); intDMXDevice++)
      {
        DMXDeviceElement o_DMXDeviceElement = (DMXDeviceElement)m_DMXDeviceElementListModel.get(intDMXDevice);
        DMXDevice o_DMXDevice = o_DMXDeviceElement.getDMXDevice();
        out.writeUTF(o_DMXDevice.getID());      
        out.writeBoolean(o_DMXDeviceElement.getInvertedControls());      
      } // for intDMXDevice    
    } // synchronized
    
    // -- write DMXEffect_Function -----------------------------------------
    synchronized(m_SyncEffectFunctions)
    {
      Iterator<DMXEffect_Function> o_IteratorDMXEffect_Function = m_DMXEffect_Functions.values().iterator();
      // The count precedes the entries. HashMap order is arbitrary, but readExternal keys each
      // entry by its description ID, so order does not matter.
      out.writeInt(m_DMXEffect_Functions.size());
      while(o_IteratorDMXEffect_Function.hasNext())
      {
        DMXEffect_Function o_DMXEffect_Function = o_IteratorDMXEffect_Function.next();
        // The description ID comes before each function's own data so the reader can build the
        // function before calling its readExternal.
        out.writeUTF(o_DMXEffect_Function.getDMXControlDescriptionID());      
        o_DMXEffect_Function.writeExternal(out);
      } // while    
    } // synchronized    
  } // writeExternal

  /** ***********************************************************************
   * readExternal
   * @param in
   * @throws IOException
   * @throws ClassNotFoundException
   ************************************************************************/
  @Override
  public void readExternal(ObjectInput in) throws IOException,
  ClassNotFoundException
  {
    int intDMXDeviceCount;
    int intDMXEffect_FunctionCount;
    // -- read version information ----------------------------------------
    in.readInt();

    // -- read effect properties ----------------------------------------
    m_ID = in.readUTF();
    m_Name = in.readUTF();
    m_Remark = in.readUTF();
    
    // -- read DMXDevices ---------------------------------------------
    synchronized(m_SyncDMXDevices)
    {
      // Each device record is an ID followed by a boolean, mirroring writeExternal.
      intDMXDeviceCount = in.readInt();
      for(int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
      {
        String stringDMXDeviceID = in.readUTF();
        // The flag is read even when the device is later not found, keeping the stream aligned for
        // the next record.
        boolean boolInvertedControls = in.readBoolean();
        
        // Resolution order: ID in the device registry; if absent and an import description is set,
        // its replacement ID; if still absent the device and its flag are skipped.
        DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(stringDMXDeviceID);
        if(o_DMXDevice == null)
        {
          LiveShow_ImportDescription o_LiveShow_ImportDescription = getLiveShow_ImportDescription();
          if(o_LiveShow_ImportDescription != null)
          {
            stringDMXDeviceID = o_LiveShow_ImportDescription.getDMXDeviceIDReplacement(stringDMXDeviceID);
            o_DMXDevice = DMXDevice.getDMXDevice(stringDMXDeviceID);
          } // if
        } // if
        if(o_DMXDevice != null)
        {        
          // Added to the list model directly rather than through addDMXDevice: functions are read
          // later and get the devices then, and no device-added event fires during loading.
          DMXDeviceElement o_DMXDeviceElement = new DMXDeviceElement(this, o_DMXDevice);  
          o_DMXDeviceElement.setInvertedControls(boolInvertedControls);
          m_DMXDeviceElementListModel.addDMXDeviceElement(o_DMXDeviceElement);
        } // if
      } // for intDMXDevice        
    } // synchronized

    // -- read DMXEffect_Function -----------------------------------------
    synchronized (m_SyncEffectFunctions)
    {
      // Each function record is a description ID followed by the function's own data.
      intDMXEffect_FunctionCount = in.readInt();
      for (int intFunction = 0; intFunction < intDMXEffect_FunctionCount; intFunction++)
      {        
        String stringDMXcontrolDescriptionID = in.readUTF();
        // When the lookup yields no description, a function is still built and its data read so
        // the stream stays aligned, but it is not stored.
        DMXControlDescription o_DMXControlDescription = DMXControlDescription.getDMXControlDescription(stringDMXcontrolDescriptionID);
        DMXEffect_Function o_DMXEffect_Function = new DMXEffect_Function(this, o_DMXControlDescription);

        // add actual DMXDevices
        for(int intDMXDevice = 0; intDMXDevice < m_DMXDeviceElementListModel.size(); intDMXDevice++)
        {
          // Devices are attached before the function's readExternal so the function has its
          // per-device elements while reading its data.
          DMXDeviceElement o_DMXDeviceElement = (DMXDeviceElement)m_DMXDeviceElementListModel.get(intDMXDevice);
          o_DMXEffect_Function.addDMXDeviceElement(this, o_DMXDeviceElement);
        } // for intDMXDevice          
        
        o_DMXEffect_Function.readExternal(in);
        
        // Stored under the description's own ID. No function-added event fires, and readExternal
        // itself does not call eventStepCount.
        if (o_DMXControlDescription != null)
          m_DMXEffect_Functions.put(o_DMXControlDescription.getID(), o_DMXEffect_Function);
      } // for intFunction    
    } // synchronized
    // With devices and functions complete, on-steps are rebuilt for every device; the tooltip is
    // rebuilt because name and remark were replaced.
    calculateIsOnSteps();
    createToolTipText();
  } // readExternal

  /** ***********************************************************************
   * clone - does it by iterating throw the structure and creating onEffect_Function
   *  
   * @param p_DMXEffect - !!! null will do a new Object with the Name of this !!!
   * @return the cloned DMXEffect
   ************************************************************************/
  public DMXEffect clone(DMXEffect p_DMXEffect)
  {    
    // A null target creates a new effect from this name; its constructor passes the name through
    // createName, so the copy gets its own numbered name and a fresh ID. A given target is cleared
    // first and keeps its ID, name and remark.
    if(p_DMXEffect == null)
      p_DMXEffect = new DMXEffect(m_Name);  // create DMXEffect with default parameters
    else
      p_DMXEffect.clear(); // clears the DMXEffect
    
    //-- add DMXDevices -----------------------
    synchronized(m_SyncDMXDevices)
    {
      // Devices are added by index in the same order as here; addDMXDevice returns the existing
      // element for a device already present.
      int intDMXDeviceCount = m_DMXDeviceElementListModel.size();
      for(int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
      {
        DMXDeviceElement o_DMXDeviceElement = (DMXDeviceElement)m_DMXDeviceElementListModel.get(intDMXDevice);
        if(o_DMXDeviceElement != null)
        {
          DMXDevice o_DMXDevice = o_DMXDeviceElement.getDMXDevice();
          p_DMXEffect.addDMXDevice(intDMXDevice, o_DMXDevice);
        } // if
      } // for intDMXDevice
    } // synchronized

    //-- clone DMXEffect_Functions ---------
    synchronized (m_SyncEffectFunctions)
    {
      Iterator<DMXEffect_Function> o_IteratorDMXEffect_Function = m_DMXEffect_Functions.values().iterator();
      while (o_IteratorDMXEffect_Function.hasNext())
      {
        DMXEffect_Function o_DMXEffect_Function = o_IteratorDMXEffect_Function.next();
        if (o_DMXEffect_Function == null)
          continue;
        // createDMXEffectFunction attaches every device already added to the target, then the
        // source function copies its data into it, so devices must be added before this loop.
        DMXEffect_Function o_NewDMXEffect_Function = p_DMXEffect
            .createDMXEffectFunction(o_DMXEffect_Function
                .getDMXControlDescription());
        o_DMXEffect_Function.clone(o_NewDMXEffect_Function);
      } // while
    } // synchronized

    // On-steps are rebuilt for the copy once all function data is in place.
    p_DMXEffect.calculateIsOnSteps();
    
    return p_DMXEffect;
   } // clone
  
  /** ***********************************************************************
   * Returns an estimated disk space in Bytes.
   * @return - amount of needed disk space 
   ************************************************************************/
  public long getDiskSpaceEstimated()
  {
    // Rough byte estimate following writeExternal's layout: 4 for the version int, 2 per character
    // for each string, a fixed 8, 2 per character of each device ID, plus each function's own
    // estimate. Example: 10-char ID, 6-char name, empty remark, no devices or functions gives 4 +
    // 20 + 12 + 0 + 8 = 44.
    long longDiskspace = 0;
     //-- write version information ----------------------------------------
     // int intVersion
    longDiskspace += 4;     

    //-- write effect properties ----------------------------------------
    // String m_ID
    longDiskspace += m_ID.length() * 2;
    // String m_Name
    longDiskspace += m_Name.length() * 2;
    // String m_Remark;
    longDiskspace += m_Remark.length() * 2;
    
    longDiskspace += 8;    

    //-- write DMXDevices ---------------------------------------------
    synchronized(m_SyncDMXDevices)
    {
      for(int intDMXDevice = 0; intDMXDevice < m_DMXDeviceElementListModel.size(); intDMXDevice++)
      {
        DMXDeviceElement o_DMXDeviceElement = (DMXDeviceElement)m_DMXDeviceElementListModel.get(intDMXDevice);
        // Per device only the ID characters are counted; the inverted flag and record overhead are
        // not.
        if(o_DMXDeviceElement != null)
          longDiskspace += o_DMXDeviceElement.getDMXDeviceID().length() * 2;
      } // for intDMXDevice    
    } // synchronized

    //-- write DMXEffect_Function -----------------------------------------
    synchronized(m_SyncEffectFunctions)
    {
      Iterator<DMXEffect_Function> o_IteratorDMXEffect_Function = m_DMXEffect_Functions.values().iterator();
      while(o_IteratorDMXEffect_Function.hasNext())
      {
        DMXEffect_Function o_DMXEffect_Function = o_IteratorDMXEffect_Function.next();      
        longDiskspace += (o_DMXEffect_Function.getDiskSpaceEstimated());
      } // while    
    } // synchronized
    
     return longDiskspace;
   } // getDiskSpaceEstimated

  /** ***********************************************************************
   * setLiveShow_ImportDescription
   * @param p_LiveShow_ImportDescription
   ************************************************************************/
  public void setLiveShow_ImportDescription(LiveShow_ImportDescription p_LiveShow_ImportDescription)
  {
    m_LiveShow_ImportDescription = p_LiveShow_ImportDescription;
  } // setLiveShow_ImportDescription

  
  /** ***********************************************************************
   * getLiveShow_ImportDescription
   * @return 
   ************************************************************************/
  public LiveShow_ImportDescription getLiveShow_ImportDescription()
  {
    return m_LiveShow_ImportDescription;
  } // getLiveShow_ImportDescription
  
  
  /**
   * Recomputes m_MaxSteps as the largest step count over all functions, seeded with the given
   * function's count (0 for null). Example: functions with 3 and 8 steps give 8; after the 8-step
   * one is removed, eventStepCount(null) gives 3 and fires the change 8 to 3.
   */
  public void eventStepCount(DMXEffect_Function p_DMXEffect_Function)
  {
    int intStepCountMax = 0;
    int intStepCount = 0;
    if(p_DMXEffect_Function != null)
      intStepCountMax = p_DMXEffect_Function.getStepCount();
    synchronized(m_SyncEffectFunctions)
    {
      Iterator<DMXEffect_Function> o_Iterator = m_DMXEffect_Functions.values().iterator();    
      while(o_Iterator.hasNext())
      {
        DMXEffect_Function o_DMXEffect_Function = o_Iterator.next();
        intStepCount = o_DMXEffect_Function.getStepCount();
        if(intStepCount > intStepCountMax)
          intStepCountMax = intStepCount;
      } // while
      if(m_MaxSteps != intStepCountMax)
      {
        int intOldValue = m_MaxSteps;
        m_MaxSteps = intStepCountMax;
        // The event fires only when the maximum changes, and while m_SyncEffectFunctions is held,
        // so listeners run inside that lock.
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECT_PARAMCHANGED, intOldValue, m_MaxSteps);
      } // if
    } // synchronized
  } // eventStepCount
  
  public int getMaxStepCount()
  {
    return m_MaxSteps;
  }
  
  /**
   * Null and already registered objects are ignored, so the list never holds duplicates.
   */
  public void addLiveShowDMXObject(LiveShowDMXObject p_LiveShowDMXObject)
  {
    if(p_LiveShowDMXObject == null)
      return;
    if(m_LiveShowDMXObjects.contains(p_LiveShowDMXObject))
      return;
    m_LiveShowDMXObjects.add(p_LiveShowDMXObject);
  } // addLiveShowDMXObject

  public void removeLiveShowDMXObject(LiveShowDMXObject p_LiveShowDMXObject)
  {
    // Null and unregistered objects are ignored.
    if(p_LiveShowDMXObject == null)
      return;
    if(!m_LiveShowDMXObjects.contains(p_LiveShowDMXObject))
      return;
    m_LiveShowDMXObjects.remove(p_LiveShowDMXObject);
  } // removeLiveShowDMXObject

  /**
   * Number of show objects currently registered with this effect.
   */
  public int getLiveShowDMXObjectCount()
  {
    return m_LiveShowDMXObjects.size();
  }
  
  
  /***************************************************************************
   *  Returns the ID. 
   **************************************************************************/  
  public String getID()
  {
    return m_ID;
  } // getID
  
  /***************************************************************************
   * Sets the ID. !!! If null is used a new ID will be used !!!!
   **************************************************************************/  
  public void setID(String p_ID)
  {
    // Null gets a fresh ID instead of being stored, since writeExternal could not write a null
    // string.
    if(p_ID == null)
      m_ID = LiveGUID.getUID();
    else
      m_ID = p_ID;
  } // setID
  
  /***************************************************************************
   * Creates a name to use in program. 
   * @return the new effect name
   **************************************************************************/
  public String createName(String p_Name)
  {
    String stringPrefix;
    int intPrefixCount = 0;
    int intMaxPostFix = 0;
    int intPostfix;
    
    // The prefix comes from NameExtension.getPrefix of the given name; a null or empty name uses
    // the translatable s_DefaultName.
    if(p_Name != null && p_Name.length() > 0)
      stringPrefix = NameExtension.getPrefix(p_Name);      
    else
      stringPrefix = s_DefaultName;
    
    DMXEffect o_DMXEffect;
    // Every registered effect is checked for a name with the same prefix to find the highest
    // number already in use.
    for(int intEffect = 0; intEffect < getDMXEffectCount(); intEffect++)
    {
      o_DMXEffect = getDMXEffect(intEffect);
      if(o_DMXEffect != null)
      {
        // Per the codes below, -2 means another prefix, -1 means the bare prefix, any other value
        // is the name's number.
        intPostfix = NameExtension.getPostfix_Int(o_DMXEffect.getName(), stringPrefix);
       // -2: prefix does not match
       if(intPostfix != -2)
       {
         // -1: prefix matches without postfix
         if(intPostfix == -1)
         {
           // Each bare-prefix name is counted and treated as holding the next number, so two bare
           // names count as 1 and 2.
           intPrefixCount++;
           intPostfix = intPrefixCount;
         } // if
         if(intPostfix > intMaxPostFix)
            intMaxPostFix = intPostfix;
       } // if
      } // if
    } // for intEffect    
      
      // The new number is the highest found plus one. Example: one bare name and one numbered 4
      // give max 4, so the new name uses 5; with no matching names the result uses 1. The number
      // is formatted by NameExtension.createName with the "000" pattern and braces.
      intMaxPostFix++;
      return NameExtension.createName(
          stringPrefix, 
          intMaxPostFix, 
          "000", // intDigits 
          true);  // p_UseBraces 
  } // createName
   
  
  /***************************************************************************
   * Returns the name.
   **************************************************************************/  
  @Override
  public String getName()
  {
    return m_Name;
  } // getName
  
  /***************************************************************************
   * setName - sets the internal name of the set. 
   **************************************************************************/  
  public void setName(String p_Name)
  {
    // Null and unchanged names are ignored, so a no-op fires no event.
    if(p_Name == null)
      return;
    if(p_Name.equals(m_Name))
      return;
    String oldValue = m_Name;
    m_Name = p_Name;
    // The tooltip is rebuilt before the event so listeners reading getToolTipText see the new
    // text; the list and table models answer this event by refreshing the row.
    createToolTipText();
    m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECT_NAME, oldValue, m_Name);
  } // setName
  
  /***************************************************************************
   * setRemark - sets the remark of the effect. 
   **************************************************************************/  
  public void setRemark(String p_Remark)
  {
    // Null and unchanged remarks are ignored; otherwise the tooltip is rebuilt before the remark
    // event fires, as in setName.
    if(p_Remark == null)
      return;
    if(p_Remark.equals(m_Remark))
      return;
    String oldValue = m_Remark;
    m_Remark = p_Remark;
    createToolTipText();
    m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECT_REMARK, oldValue, m_Remark);
  } // setRemark
  
  /***************************************************************************
   * getRemark - returns the remark of the effect. 
   **************************************************************************/  
  @Override
  public String getRemark()
  {
    return m_Remark;
  } // getRemark
  
  /***************************************************************************
   * createToolTipText
   **************************************************************************/
  public String createToolTipText()
  {
    // Wrapped in HTML so Swing shows name and remark on two lines. Example: name "Strobe", remark
    // "fast" gives "<html>Strobe<br>fast</html>"; both are inserted as they are.
    StringBuilder o_StringBuilder = new StringBuilder();
    o_StringBuilder.append("<html>");
    o_StringBuilder.append(m_Name);
    o_StringBuilder.append("<br>");
    o_StringBuilder.append(m_Remark);     
    o_StringBuilder.append("</html>");
    m_ToolTipText = o_StringBuilder.toString();
    return m_ToolTipText;
  } // createToolTipText
  
  /***************************************************************************
   * getToolTipText
   **************************************************************************/
  public String getToolTipText()
  {
    return m_ToolTipText;
  } // getToolTipText
  
  /***************************************************************************
   * createDMXEffectFunction - creates new DMXEffectFunction of the given 
   * DMXContolDescription. If a DMXEffectFunction already exist of the given
   * type the existing will be used.
   * @param p_DMXControlDescription
   * @return the new DMXEffectFunction
   **************************************************************************/
  public DMXEffect_Function createDMXEffectFunction(DMXControlDescription p_DMXControlDescription)
  {        
    // A null description returns null without changes.
    if(p_DMXControlDescription == null)
      return null;
    
    DMXEffect_Function o_DMXEffect_Function;
    // One function per description ID: an existing one is returned unchanged and no event fires.
    o_DMXEffect_Function = getDMXEffect_Function(p_DMXControlDescription.getID());  
    if(o_DMXEffect_Function != null)
      return o_DMXEffect_Function;
    
    // Built outside the lock and then stored under the description's ID.
    o_DMXEffect_Function = new DMXEffect_Function(this, p_DMXControlDescription); 
    synchronized(m_SyncEffectFunctions)
    {
      m_DMXEffect_Functions.put(p_DMXControlDescription.getID(), o_DMXEffect_Function);
    }
    
    ArrayList<DMXDeviceElement> o_DMXDeviceElements;
    // The device list is fetched under the device lock and walked outside it, so the function's
    // addDMXDeviceElement does not run while m_SyncDMXDevices is held.
    synchronized (m_SyncDMXDevices)
    {
      o_DMXDeviceElements = m_DMXDeviceElementListModel
          .getElementArrayList_Safe();
    }
    // add actual DMXDevices
    for(int intDMXDevice = 0; intDMXDevice < o_DMXDeviceElements.size(); intDMXDevice++)
    {
      DMXDeviceElement o_DMXDeviceElement = o_DMXDeviceElements.get(intDMXDevice);
      o_DMXEffect_Function.addDMXDeviceElement(this, o_DMXDeviceElement);
    } // for intDMXDevice

    // The added event fires after all devices are attached, so listeners see a complete function.
    m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECT_EFFECTFUNCTION_ADDED, null, o_DMXEffect_Function);
    return o_DMXEffect_Function;
  } // createDMXEffectFunction
  
  /***************************************************************************
   * getDMXEffectFunction - returns the DMXEffectFunction of the given 
   * DMXContolDescriptionID. 
   * @param p_DMXControlTypeDescriptionID
   * @return the DMXEffectFunction it exist else null
   **************************************************************************/
  public DMXEffect_Function getDMXEffect_Function(String p_DMXControlTypeDescriptionID)
  {
    DMXEffect_Function o_DMXEffect_Function;
    synchronized(m_SyncEffectFunctions)
    {
      // Returns null when no function exists for this description ID.
      o_DMXEffect_Function = m_DMXEffect_Functions.get(p_DMXControlTypeDescriptionID);
    } // synchronized 
    return o_DMXEffect_Function;
  } // getDMXEffect_Function
  
  public DMXEffect_Function removeDMXEffectFunction(DMXControlDescription p_DMXControlDescription)
  {
    // A null description returns null.
    if(p_DMXControlDescription == null)
      return  null;
    return removeDMXEffectFunction(p_DMXControlDescription.getID());
  } // removeDMXEffectFunction

  public DMXEffect_Function removeDMXEffectFunction(String p_DMXControlTypeDescriptionID)
  {
    // A null ID returns null; otherwise the stored function for that ID is looked up and removed.
    if(p_DMXControlTypeDescriptionID == null)
      return null;
    
    DMXEffect_Function o_DMXEffect_Function = getDMXEffect_Function(p_DMXControlTypeDescriptionID);
    return removeDMXEffectFunction(o_DMXEffect_Function);
  } // removeDMXEffectFunction

  public DMXEffect_Function removeDMXEffectFunction(DMXEffect_Function p_DMXEffect_Function)
  {
    // A null function returns null.
    if(p_DMXEffect_Function == null)
      return null;
    
    DMXEffect_Function o_DMXEffect_Function;
    
    synchronized(m_SyncEffectFunctions)
    {
      // Removes whatever is stored under the given function's description ID; when nothing is
      // stored there, null is returned and no event fires.
      o_DMXEffect_Function = m_DMXEffect_Functions.remove(p_DMXEffect_Function.getDMXControlDescriptionID());
    } // synchronized  
    
    if(o_DMXEffect_Function == null)
      return null;
    // The removed function is closed, the maximum is recomputed from the remaining functions (null
    // seeds 0), the removed event carries the function as old value, and on-steps are rebuilt for
    // every device.
    o_DMXEffect_Function.close();
    eventStepCount(null);
    m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECT_EFFECTFUNCTION_REMOVED, o_DMXEffect_Function, null);
    calculateIsOnSteps();
    return o_DMXEffect_Function;
  } // removeDMXEffectFunction

  
  
  /***************************************************************************
   * getDMXEffectFunctionCount - returns the actual DMXEffectFunction count
   * @return the actual DMXEffectFunction count
   **************************************************************************/
  public int getDMXEffectFunctionCount()
  {
    int size;
    synchronized (m_SyncEffectFunctions)
    {
      // Read under the function lock.
      size = m_DMXEffect_Functions.size();
    }
    return size;
  } // getDMXEffectFunctionCount
  
  /***************************************************************************
   * getDMXEffectFunctionControlIDs - returns the actual valid DMXControlIDs
   * @return the DMXControlIDs as object array
   **************************************************************************/
  public Object[] getDMXEffectFunctionControlIDs()
  {
    Set<String> o_SetIDs;

    synchronized (m_SyncEffectFunctions)
    {
      // The caller receives an array of the description IDs present when toArray runs.
      o_SetIDs = m_DMXEffect_Functions.keySet();
    }

    return o_SetIDs.toArray();
  } // getDMXEffectFunctionControlIDs

    
  /***************************************************************************
   * addDMXDevice - adds a new DMXDevice to the effect
   * @param p_DMXDevice - the DMXDevice to add
   **************************************************************************/
  public DMXDeviceElement addDMXDevice(DMXDevice p_DMXDevice)
  {
    int intIndex = -1;
    // Appends at the end, since the index is the current size.
    intIndex = m_DMXDeviceElementListModel.getSize();
    return addDMXDevice(intIndex, p_DMXDevice) ;
  } // addDMXDevice
  
  /***************************************************************************
   * addDMXDevice - adds a new DMXDevice to the effect
   * @param p_DMXDevice - the DMXDevice to add
   **************************************************************************/
  public DMXDeviceElement addDMXDevice(int p_Index, DMXDevice p_DMXDevice)
  {
    // A null device returns null.
    if(p_DMXDevice == null)
      return null;
    DMXDeviceElement o_DMXDeviceElement;
    
    synchronized (m_SyncDMXDevices)
    {
      // already added DMXDevice?
      o_DMXDeviceElement = m_DMXDeviceElementListModel.getElement(p_DMXDevice);
      if (o_DMXDeviceElement != null)
        return o_DMXDeviceElement;

      // The new element registers this effect for the device's type-change events.
      o_DMXDeviceElement = new DMXDeviceElement(this, p_DMXDevice);
      m_DMXDeviceElementListModel.addDMXDeviceElement(p_Index, o_DMXDeviceElement);
    } // synchronized
    
    // add the DMXDevice to all DMXEffect_Functions
    ArrayList<DMXEffect_Function> o_DMXEffect_Functions;
    synchronized (m_SyncEffectFunctions)
    {
      // The function map is copied to a new list under its lock, and each function receives the
      // element outside that lock.
      o_DMXEffect_Functions = new ArrayList<DMXEffect_Function>(
          m_DMXEffect_Functions.size());
      o_DMXEffect_Functions.addAll(m_DMXEffect_Functions.values());
    } // synchronized

    for (int intFunction = 0; intFunction < o_DMXEffect_Functions.size(); intFunction++)
    {
      DMXEffect_Function o_DMXEffect_Function = o_DMXEffect_Functions
          .get(intFunction);
      o_DMXEffect_Function.addDMXDeviceElement(this, o_DMXDeviceElement);
    } // for intFunction
    
    // The added event carries the device, not the element, as new value.
    m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECT_DMXDEVICE_ADDED, null, p_DMXDevice);
    return o_DMXDeviceElement;
  } // addDMXDevice
  
  /***************************************************************************
   * removeDMXDevice - removes a DMXDevice.
   * @param p_DMXDevice - the DMXDevice to remove
   **************************************************************************/
  public void removeDMXDevice(DMXDevice p_DMXDevice)
  {
    // A null device is ignored.
    if(p_DMXDevice == null)
      return;

    DMXDeviceElement o_DMXDeviceElement;
    synchronized (m_SyncDMXDevices)
    {
      // A device not in this effect returns without changes.
      o_DMXDeviceElement = m_DMXDeviceElementListModel.getElement(p_DMXDevice);
      if(o_DMXDeviceElement == null)
        return;
    } // synchronized 
    // Detaches this effect as a listener of the device, then removes the element from the list and
    // every function; the list model closes the element, which also unregisters its named
    // type-change listener.
    p_DMXDevice.removePropertyChangeListener(this);
    removeDMXDeviceElement(o_DMXDeviceElement);
  } // removeDMXDevice
  
  
  /**
   * 
   * @param p_DMXDevice - deprecated DMXDevice
   * @param p_DMXDeviceReplacer - the new DMXDevice which replaces p_DMXDevice
   */
  public void replaceDMXDevice(DMXDevice p_DMXDevice, DMXDevice p_DMXDeviceReplacer)
  {
    // checks only if all references are valid
    if (p_DMXDevice == null
        || p_DMXDeviceReplacer == null)
      return;

    // does effect contain given p_DMXDevice ?
    if (!containsDMXDevice(p_DMXDevice))
      return;

    // does effect already contain ? DMXDeviceReplacer
    if (containsDMXDevice(p_DMXDeviceReplacer))
      return;

    // get index of p_DMXDevice
    int intIndex = getIndexOf(p_DMXDevice);
    // After the checks above, the replacer is inserted right after the original and the original's
    // step values are copied to it; this method does not remove the original device.
    if (intIndex < 0)
      return;

    // get DMXDeviceElement for p_DMXDevice
    DMXDeviceElement o_DMXDeviceElement = getDMXDeviceElement(p_DMXDevice);
    // The original's element is needed to look up its effect elements in each function.
    if (o_DMXDeviceElement == null)
      return;

    // add DMXDevice Replacer
    DMXDeviceElement o_DMXDeviceElementReplacer = addDMXDevice(intIndex + 1,
        p_DMXDeviceReplacer);
    // addDMXDevice put the replacer right after the original and attached it to every function.
    // Example: devices [A, B, C] with B replaced by D become [A, B, D, C].
    if (o_DMXDeviceElementReplacer == null)
      return;

    // REPLACE ALL PARAM VALUES!
    ArrayList<DMXEffect_Function> o_DMXEffect_Functions;
    synchronized (m_SyncEffectFunctions)
    {
      // Function map copied under its lock so the copying below runs outside it.
      o_DMXEffect_Functions = new ArrayList<DMXEffect_Function>(
          m_DMXEffect_Functions.size());
      o_DMXEffect_Functions.addAll(m_DMXEffect_Functions.values());
    } // synchronized

    DMXEffect_Function o_DMXEffect_Function;
    DMXEffect_Function.DMXEffectElement o_DMXEffectElement;
    DMXEffect_Function.DMXEffectElement o_DMXEffectElementReplacer;
    ArrayList<DMXEffect_Function.DMXEffectElement> o_DMXEffectElements;
    ArrayList<DMXEffect_Function.DMXEffectElement> o_DMXEffectElementsReplacer;
    ArrayList<Double> o_Values;
    DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirtualPoint;
    int intDMXEffectElementsToChange = 0;
    for (int intFunction = 0; intFunction < o_DMXEffect_Functions.size(); intFunction++)
    {
      o_DMXEffect_Function = o_DMXEffect_Functions.get(intFunction);
      if (o_DMXEffect_Function == null)
        continue;
      // A device can have several effect elements in one function; functions where either device
      // has none are skipped.
      o_DMXEffectElements = o_DMXEffect_Function.getDMXEffectElements(o_DMXDeviceElement);
      o_DMXEffectElementsReplacer = o_DMXEffect_Function.getDMXEffectElements(o_DMXDeviceElementReplacer);
      if (o_DMXEffectElements == null
          || o_DMXEffectElements.size() <= 0
          || o_DMXEffectElementsReplacer == null
          || o_DMXEffectElementsReplacer.size() <= 0)
        continue;

      // The number of element pairs copied is the smaller of the two counts. Example: original 3
      // elements, replacer 2, so the first 2 pairs are copied and the third original element is
      // left out.
      intDMXEffectElementsToChange = o_DMXEffectElements.size();
      if(o_DMXEffectElements.size() != o_DMXEffectElementsReplacer.size())
      {
        if(o_DMXEffectElements.size() > o_DMXEffectElementsReplacer.size())
      	  intDMXEffectElementsToChange = o_DMXEffectElementsReplacer.size();
         else
         	 intDMXEffectElementsToChange = o_DMXEffectElements.size();
      } // if      
       for (int intDMXEffectElement = 0; intDMXEffectElement < intDMXEffectElementsToChange; intDMXEffectElement++)
      {
        o_DMXEffectElement = o_DMXEffectElements
            .get(intDMXEffectElement);
        o_DMXEffectElementReplacer = o_DMXEffectElementsReplacer
            .get(intDMXEffectElement);
        // Every step of the function is copied for each element pair.
        for (int intStep = 0; intStep < o_DMXEffect_Function.getStepCount(); intStep++)
        {
          o_Values = o_DMXEffect_Function.getValuesToReplace(intStep, o_DMXEffectElement);
          // When the original element has a virtual point at this step, its pan and tilt angles
          // are recomputed for the replacer device from that point.
          o_VirtualPoint = o_DMXEffect_Function.getVirtualPoint(intStep, o_DMXEffectElement);
          if(o_VirtualPoint != null)
          {
            Point2D o_Point2D_Dest =             
                     DMXControl_GridPanTilt_DeviceSettings
                         .calculateAnglesFromVirtualPoint(
                             null,
                             p_DMXDeviceReplacer,
                             o_VirtualPoint);
            if(o_Point2D_Dest != null)
            {
              // new angles
              o_Values.set(0, o_Point2D_Dest.getX());
              o_Values.set(1, o_Point2D_Dest.getY());
              // A new virtual point is filled from the original's, so the replacer does not share
              // the original's instance.
              DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirtualPointReplacer = new DMXControl_GridPanTilt_DeviceSettings.VirtualPoint();
              o_VirtualPoint.clone(o_VirtualPointReplacer);
              o_DMXEffect_Function.setValuesToReplace(intStep, o_DMXEffectElementReplacer, o_Values, o_VirtualPointReplacer);              
            } // if
            else
            {
              // default angles
              o_DMXEffect_Function.setValuesToReplace(intStep, o_DMXEffectElementReplacer, o_Values, null);              
            } // else
          } // if
          else
            o_DMXEffect_Function.setValuesToReplace(intStep, o_DMXEffectElementReplacer, o_Values, null);
        } // for intStep
      } // for intDMXEffectElement          
    } // for intFunction  
    // On-steps are rebuilt for every device after the values change.
    calculateIsOnSteps();
  } // replaceDMXDevice
         
  
  /***************************************************************************
   * addDMXDevices - adds a new DMXDevice to the effect
   * @param p_DMXDevices - the DMXDevices to add
   **************************************************************************/
  public void addDMXDevices(ArrayList<DMXDevice> p_DMXDevices)
  {
    if(p_DMXDevices == null)
      return;
    // The base index is taken once before the loop so the devices land in the given order after
    // the existing ones. Example: 2 existing devices and [A, B] put A at index 2 and B at 3.
    int intDMXDeviceCount = getDMXDeviceCount();
    DMXDevice o_DMXDevice;
    for(int intDevice = 0; intDevice < p_DMXDevices.size(); intDevice++)
    {
      o_DMXDevice = p_DMXDevices.get(intDevice);
      addDMXDevice(intDMXDeviceCount + intDevice, o_DMXDevice);
    } // for intDevice    
  } // addDMXDevices
  
  /***************************************************************************
   * removeDMXDevices - removes the given DMXDevices.
   * @param p_DMXDevices - the DMXDevices to remove
   **************************************************************************/
  public void removeDMXDevices(ArrayList<DMXDevice> p_DMXDevices)
  {
    // A null list is ignored.
    if(p_DMXDevices == null)
      return;
    
    DMXDevice o_DMXDevice;
    for(int intDevice = 0; intDevice < p_DMXDevices.size(); intDevice++)
    {
      o_DMXDevice = p_DMXDevices.get(intDevice);
      // removeDMXDevice ignores nulls and devices that are not in this effect.
      removeDMXDevice(o_DMXDevice);
    } // for intDevice    
  } // removeDMXDevices
  
  
  public void removeDMXDeviceElement(DMXDeviceElement p_DMXDeviceElement)
  {
    if(p_DMXDeviceElement == null)
      return;
    // Membership check and removal happen under the device lock; the list model's removal also
    // unregisters the model as listener and closes the element.
    synchronized(m_SyncDMXDevices)
    {
      if(!m_DMXDeviceElementListModel.contains(p_DMXDeviceElement))
        return;
      m_DMXDeviceElementListModel.removeDMXDeviceElement(p_DMXDeviceElement);      
    } // synchronized
    
    // remove the DMXDevice from all DMXEffect_Functions
    ArrayList<DMXEffect_Function> o_DMXEffect_Functions;
    synchronized (m_SyncEffectFunctions)
    {
      // Function map copied under its lock; each function drops the element outside that lock.
      o_DMXEffect_Functions = new ArrayList<DMXEffect_Function>(
          m_DMXEffect_Functions.size());
      o_DMXEffect_Functions.addAll(m_DMXEffect_Functions.values());
    } // synchronized

    for (int intFunction = 0; intFunction < o_DMXEffect_Functions.size(); intFunction++)
    {
      DMXEffect_Function o_DMXEffect_Function = o_DMXEffect_Functions
          .get(intFunction);
      o_DMXEffect_Function.removeDMXDeviceElement(p_DMXDeviceElement);
    } // for intFunction    

    // The removed event carries the device as old value.
    m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECT_DMXDEVICE_REMOVED, p_DMXDeviceElement.getDMXDevice(), null);
  } // removeDMXDeviceElement
  
  /***************************************************************************
   * getDMXDeviceCount - returns the actual DMXDevice count.
   * @return the actual DMXDevice count
   **************************************************************************/
  public int getDMXDeviceCount()
  {
    return m_DMXDeviceElementListModel.size();
  } // getDMXDeviceCount

   
  /***************************************************************************
   * getDMXDeviceElement
   * @param p_Index
   * @return
   **************************************************************************/  
  public DMXDeviceElement getDMXDeviceElement(int p_Index)
  {
    // Negative indexes return null; others go straight to the list model's get.
    if(p_Index < 0)
      return null;
    DMXDeviceElement o_DMXDeviceElement = 
        (DMXDeviceElement)m_DMXDeviceElementListModel.get(p_Index);
    return o_DMXDeviceElement;
  } // getDMXDeviceElement

  /***************************************************************************
   * getDMXDeviceElement
   * @param p_DMXDevice
   * @return
   **************************************************************************/  
  public DMXDeviceElement getDMXDeviceElement(DMXDevice p_DMXDevice)
  {
    // A null device returns null; otherwise the element is found by identity.
    if(p_DMXDevice == null)
      return null;
    DMXDeviceElement o_DMXDeviceElement = 
        (DMXDeviceElement)m_DMXDeviceElementListModel.getElement(p_DMXDevice);
    return o_DMXDeviceElement;
  } // getDMXDeviceElement
    
  /***************************************************************************
   * getDMXDevice
   * @return
   **************************************************************************/  
  public DMXDevice getDMXDevice(int p_Index)
  {
    // Negative indexes, or no element at the index, return null.
    if(p_Index < 0)
      return null;
    DMXDeviceElement o_DMXDeviceElement = 
        (DMXDeviceElement)m_DMXDeviceElementListModel.get(p_Index);
    if(o_DMXDeviceElement == null)
      return null;
    return o_DMXDeviceElement.getDMXDevice();
  } // getDMXDevice
  
  /***************************************************************************
   * Returns the index of the DMXDeviceElement. -1 if not found.
   **************************************************************************/
  public int getIndexOf(DMXDeviceElement p_DMXDeviceElement)
  {
    // A null element returns -1.
    if(p_DMXDeviceElement == null)
      return -1;
    return m_DMXDeviceElementListModel.indexOf(p_DMXDeviceElement);
  } // getIndexOf
  
  
  /***************************************************************************
   * Returns the index of the DMXDevice. -1 if not found.
   **************************************************************************/
  public int getIndexOf(DMXDevice p_DMXDevice)
  {
    if(p_DMXDevice == null)
      return -1;
    // Compared by identity, so another DMXDevice instance with the same ID is not found.
    return m_DMXDeviceElementListModel.getIndexOf(p_DMXDevice);
  } // getIndexOf
  
  
  /***************************************************************************
   * Returns if the DMXDevice is used by this DMXEffect.
   **************************************************************************/
  public boolean contains(DMXDevice p_DMXDevice)
  {
    // True only when the device has an element in this effect.
    if(getIndexOf(p_DMXDevice)<0)
      return false;
    return true;
  } // contains

  
  /***************************************************************************
   * moveUpDMXDevice
   * @param p_DMXDeviceElement
   * @return
   **************************************************************************/
  public boolean moveUpDMXDevice(DMXDeviceElement p_DMXDeviceElement)
  {
    if(p_DMXDeviceElement == null)
      return false;
    // moveUp returns false for the first element or one not in the list, and then no event fires.
    if(m_DMXDeviceElementListModel.moveUp(p_DMXDeviceElement))
    {
      // After the list is reordered each function reorders its own data for the element, keeping
      // its device order in step; then the moved event fires and on-steps are rebuilt.
      resortDMXEffectFunctions(p_DMXDeviceElement);
      m_PropertyChangeSupport.firePropertyChange(
          PROP_DMXEFFECT_DMXDEVICE_MOVED, null, p_DMXDeviceElement);
      calculateIsOnSteps();
      return true;
    } // if 
    return false;
  } // moveUpDMXDevice
  
  
  /***************************************************************************
   * moveDownDMXDevice
   * @param p_DMXDeviceElement
   * @return
   **************************************************************************/
  public boolean moveDownDMXDevice(DMXDeviceElement p_DMXDeviceElement)
  {
    if(p_DMXDeviceElement == null)
      return false;
    // moveDown returns false for the last element or one not in the list; on success the same
    // resort, event and rebuild follow as in moveUpDMXDevice.
    if(m_DMXDeviceElementListModel.moveDown(p_DMXDeviceElement))
    {
      resortDMXEffectFunctions(p_DMXDeviceElement);
      m_PropertyChangeSupport.firePropertyChange(
          PROP_DMXEFFECT_DMXDEVICE_MOVED, null, p_DMXDeviceElement);
      calculateIsOnSteps();
      return true;
    } // if 
    return false;
  } // moveDownDMXDevice
  
  
  /**
   * Called by propertyChange when a device reports a type change. Devices not in this effect are
   * ignored; each function rebuilds its entries for the element while m_SyncEffectFunctions is
   * held.
   */
  public void eventDMXDeviceTypeChanged(DMXDevice p_DMXDevice)
  {
    DMXDeviceElement o_DMXDeviceElement;

    synchronized (m_SyncDMXDevices)
    {
      o_DMXDeviceElement = m_DMXDeviceElementListModel.getElement(p_DMXDevice);
      if (o_DMXDeviceElement == null)
        return;
    } // synchronized
    
    
    DMXEffect_Function o_DMXEffect_Function;
    synchronized (m_SyncEffectFunctions)
    {
      Iterator<DMXEffect_Function> o_Iterator = m_DMXEffect_Functions.values().iterator();
      while (o_Iterator.hasNext())
      {
        o_DMXEffect_Function = o_Iterator.next();
        o_DMXEffect_Function.refreshDMXDeviceType(
            this, o_DMXDeviceElement);
      } // while
    } // synchronized
  } // eventDMXDeviceTypeChanged
  
  /**
   * Toggles the element's inverted flag and lets each function invert its stored controls for that
   * element; an element not in this effect is ignored. Calling twice restores the original flag.
   */
  public void invertDMXDeviceElement(DMXDeviceElement p_DMXDeviceElement)
  {
    if(p_DMXDeviceElement == null)
      return;
    
    synchronized(m_SyncDMXDevices)
    {
      if(!m_DMXDeviceElementListModel.contains(p_DMXDeviceElement))
        return;
    } // synchronized 
    
    boolean boolInverted = p_DMXDeviceElement.getInvertedControls();
    p_DMXDeviceElement.setInvertedControls(!boolInverted);
    
    DMXEffect_Function o_DMXEffect_Function;
    synchronized (m_SyncEffectFunctions)
    {
      Iterator<DMXEffect_Function> o_Iterator = m_DMXEffect_Functions.values().iterator();
      while (o_Iterator.hasNext())
      {
        o_DMXEffect_Function = o_Iterator.next();
        o_DMXEffect_Function.invertDMXControls(
            p_DMXDeviceElement);
      } // while 
    } // synchronized
    m_PropertyChangeSupport.firePropertyChange(PROP_DMXEFFECT_DMXDEVICE_INVERTED, null, p_DMXDeviceElement);
  } // invertDMXDeviceElement
  
  
  /**
   * Rebuilds on-steps for one device; false when the device is not in this effect or nothing
   * changed.
   */
  public boolean calculateIsOnSteps(DMXDevice p_DMXDevice)
  {
    DMXDeviceElement o_DMXDeviceElement = m_DMXDeviceElementListModel.getElement(p_DMXDevice);
    if(o_DMXDeviceElement == null)
      return false;
    return o_DMXDeviceElement.calculateIsOnSteps();
  } // calculateIsOnSteps
  
  /**
   * Rebuilds on-steps for every device while holding the device lock; each element that changed
   * fires its DEVICEON event, which its list model turns into a row refresh.
   */
  public void calculateIsOnSteps()
  {
    DMXDeviceElement o_DMXDeviceElement;
    synchronized(m_SyncDMXDevices)
    {
    for(int intDMXDevice = 0; intDMXDevice < m_DMXDeviceElementListModel.size(); intDMXDevice++)
    {
      o_DMXDeviceElement = (DMXDeviceElement)m_DMXDeviceElementListModel.get(intDMXDevice);
      if(o_DMXDeviceElement != null)
      {
        o_DMXDeviceElement.calculateIsOnSteps();
      } // if
    } // for intDMXDevice          
    } // synchronized
  } // calculateIsOnSteps
  
  public boolean containsDMXDevice(DMXDevice p_DMXDevice)
  {
    // A null device returns false; otherwise true when the device has an element in this effect.
    if(p_DMXDevice == null)
      return false;
    DMXDeviceElement o_DMXDeviceElement = getDMXDeviceElement(p_DMXDevice);
    if(o_DMXDeviceElement == null)
      return false;
    return true;
  } // containsDMXDevice
  
  /*********************************************************************************************
   * Reads the DMXStep of the given step to the DMXScene.
   * @param p_LiveShowDMXObject
   * @param p_DMXSceneValueContainer
   **********************************************************************************************/
  public void readLiveShowDMXObject(LiveShowDMXObject p_LiveShowDMXObject, PlayDMX.DMXPlayObject p_DMXPlayObject, long p_FrameInsideObject,
      DMXScene.DMXSceneValueContainer p_DMXSceneValueContainer, float p_VolumeFactor, double p_FadeFactor,
      boolean p_FadeIn, boolean p_FadeOut)
  {    
    // Walks every globally registered device, not just this effect's, so each device's play values
    // get filled.
    int intDMXDeviceCont = DMXDevice.getDMXDeviceCount();
    DMXScene.DMXSceneValueContainer o_PlayObjectValueContainer = p_DMXPlayObject.getDMXSceneValueContainer();
    DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues;
    DMXScene.DMXSceneDeviceValues o_PlayDMXSceneDeviceValues;

    DMXDevice o_DMXDevice;
    DMXDeviceElement o_DMXDeviceElement;
    DMXControlComponent o_DMXControlComponent;
    DMXControlComponent.DMXControlType o_DMXControlType;
    DMXControlDescription o_DMXControlDescription;
    DMXEffect_Function o_DMXEffect_Function;
    
    DMXFadeDescription o_DMXFadeDescription = p_LiveShowDMXObject.getDMXFadeDescription();
    
    // not all devices are effectcontrolled 
    boolean boolFunctionsFound = false;
    
    for(int intDevice = 0; intDevice < intDMXDeviceCont; intDevice++)
    {
      o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
      if(o_DMXDevice != null)
      {
        // For each device, the play object's entry is the target and the scene container's entry
        // is the source of default values.
        o_PlayDMXSceneDeviceValues = o_PlayObjectValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
        o_PlayDMXSceneDeviceValues.setDMXDevice(o_DMXDevice);
        o_DMXSceneDeviceValues = p_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
        
        o_DMXDeviceElement = getDMXDeviceElement(o_DMXDevice);
        // A device not in this effect gets all its components filled from the original values with
        // the default flag set.
        if(o_DMXDeviceElement == null)
        {
          o_PlayDMXSceneDeviceValues.fillPlayObject(
              true, // p_SetToDefault flag
              o_DMXSceneDeviceValues, // p_DMXSceneDeviceValues_Original 
              p_LiveShowDMXObject, 
              p_VolumeFactor, 
              o_DMXFadeDescription, 
              p_FadeFactor, 
              p_FadeIn,
              p_FadeOut
              );
        } // if
        else
        {
          for(int intDMXComponent = 0; intDMXComponent < o_DMXDevice.getDMXControlComponentCount(); intDMXComponent++)
          {
            o_DMXControlComponent = o_DMXDevice.getDMXControlComponent(intDMXComponent);
            if(o_DMXControlComponent == null)
              continue;
            o_DMXControlType = o_DMXControlComponent.getDMXControlType();
            if(o_DMXControlType == null)
              continue;
            o_DMXControlDescription = o_DMXControlType.getDMXControlDescription();
            if(o_DMXControlDescription == null)
              continue;            
            
            // Dimmer-substitute components are driven by the "dimmer" function unless their
            // description ID is "rgbcmy", in which case they use their own description's function
            // like any other component.
            if(o_DMXControlComponent.getIsDimmerSubstitute() && 
               !"rgbcmy".equals(o_DMXControlDescription.getID()))
              o_DMXEffect_Function = m_DMXEffect_Functions.get("dimmer");
            else
              o_DMXEffect_Function = m_DMXEffect_Functions.get(o_DMXControlDescription.getID());
            // A component without a function is filled with defaults now; a component with one is
            // left for the function pass and sets the found flag.
            if(o_DMXEffect_Function == null)
            {
              o_PlayDMXSceneDeviceValues.fillPlayObject(
                  o_DMXControlComponent, 
                  true, // p_SetToDefault flag
                  o_DMXSceneDeviceValues, // p_DMXSceneDeviceValues_Original 
                  p_LiveShowDMXObject, 
                  p_VolumeFactor, 
                  o_DMXFadeDescription, 
                  p_FadeFactor, 
                  p_FadeIn,
                  p_FadeOut
                  );
            } // if
            else 
              boolFunctionsFound = true;
          } // for intDMXComponent
          
        } // else        
        
      } // if
    } // for intDevice
    // If no component of any device has a function, the function pass is skipped.
    if(!boolFunctionsFound)
      return;
    
    // Function pass: not limited to pre-status adjustments, values mixed in, no pre-start play
    // object; each function writes its step values into the play object.
    readFunctionsLiveShowDMXObject(
        false, 
        true, // merge values
        p_DMXPlayObject, 
        p_LiveShowDMXObject, 
        p_LiveShowDMXObject.getDMXFadeDescription(), 
        null, // p_LiveShowDMXObjectPre_StartStatus, 
        p_VolumeFactor,
        p_FadeFactor, 
        p_FrameInsideObject);
  } // readLiveShowDMXObject


  /*********************************************************************************************
   * Reads the DMXAdjustObjects which must be play at the real time position.
   * @param p_DMXDeviceAdjustObject
   * @param p_DMXPlayObject
   * @param p_FrameInsideObject
   * @param p_DMXSceneDeviceValues
   * @param p_VolumeFactor
   * @param p_FadeProgress
   * @param p_FadeIn
   * @param p_FadeOut
   **********************************************************************************************/
  public void readAdjustment(boolean p_IsStartAdjustment,
      LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject p_DMXDeviceAdjustObject, PlayDMX.DMXPlayObject p_DMXPlayObject, 
      long p_FrameInsideObject, DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues, float p_VolumeFactor, double p_FadeProgress,
      boolean p_FadeIn, boolean p_FadeOut)
  {    
    // Null adjustment or play object returns without filling anything.
    if(p_DMXDeviceAdjustObject == null)
      return;     
    if(p_DMXPlayObject == null)
      return;     
    
    DMXFadeDescription o_DMXFadeDescription =  null;
    
    // The original show object supplies start, length and the effect timing; without it nothing is
    // filled.
    LiveShowDMXObject o_LiveShowDMXObject_Original = p_DMXDeviceAdjustObject.getLiveShowDMXObject();
    if(o_LiveShowDMXObject_Original == null)
       return;

    DMXDevice o_DMXDevice;
    DMXDeviceElement o_DMXDeviceElement;
    DMXControlComponent o_DMXControlComponent;
    DMXControlComponent.DMXControlType o_DMXControlType;
    DMXScene.DMXSceneDeviceValues o_PlayDMXSceneDeviceValues;
    DMXScene.DMXSceneValueContainer o_PlayObjectValueContainer;
    DMXEffect_Function o_DMXEffect_Function;
      
    // The device comes from the passed scene values; the play object's entry for the same device
    // ID is the target.
    o_DMXDevice = p_DMXSceneDeviceValues.getDMXDevice();
    o_PlayObjectValueContainer = p_DMXPlayObject.getDMXSceneValueContainer();
    o_PlayDMXSceneDeviceValues = o_PlayObjectValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());        
    o_DMXDeviceElement = getDMXDeviceElement(o_DMXDevice);
    o_DMXFadeDescription = p_DMXDeviceAdjustObject.getDMXFadeDescription();
    // A device not in this effect gets all components filled with defaults and the method returns.
    if(o_DMXDeviceElement == null)
    {         
      o_PlayDMXSceneDeviceValues.fillPlayObject(
          true, // p_SetToDefault flag
          p_DMXSceneDeviceValues, // p_DMXSceneDeviceValues_Original 
         p_DMXDeviceAdjustObject, 
          p_VolumeFactor, 
          o_DMXFadeDescription, 
          p_FadeProgress, 
          p_FadeIn,
          p_FadeOut
          );
      return;
    } // if
    
    for(int intDMXComponent = 0; intDMXComponent < o_DMXDevice.getDMXControlComponentCount(); intDMXComponent++)
    {
      o_DMXControlComponent = o_DMXDevice.getDMXControlComponent(intDMXComponent);
      if(o_DMXControlComponent == null)
        continue;
      o_DMXControlType = o_DMXControlComponent.getDMXControlType();
      if(o_DMXControlType == null)
        continue;
                
      // Components whose description has no function are filled with defaults; the rest are left
      // to readFunctions_Adjustment. Unlike readLiveShowDMXObject there is no dimmer-substitute
      // redirection here.
      o_DMXEffect_Function = m_DMXEffect_Functions.get(o_DMXControlType.getDMXControlDescription().getID());
      if(o_DMXEffect_Function == null)
      {
        // fill values
        o_PlayDMXSceneDeviceValues.fillPlayObject(
            o_DMXControlComponent, 
            true, // p_SetToDefault flag
            p_DMXSceneDeviceValues, // p_DMXSceneDeviceValues_Original 
            p_DMXDeviceAdjustObject, 
           p_VolumeFactor, 
            o_DMXFadeDescription, 
            p_FadeProgress, 
            p_FadeIn,
            p_FadeOut
            );
      } // if
    } // for intDMXComponent
    
    // The play position is made relative to the original object's start and clamped to 0..length.
    // Example: position 1200, start 1000, length 150 gives 200, clamped to 150; position 900 gives
    // -100, clamped to 0.
    long longReadPosition = p_DMXPlayObject.getFramePosition();
    
    // adjust position
    longReadPosition -= o_LiveShowDMXObject_Original.getFrameStart();
    if(longReadPosition < 0)
      longReadPosition = 0;
    else
    if(longReadPosition > o_LiveShowDMXObject_Original.getFrameLength())
      longReadPosition = o_LiveShowDMXObject_Original.getFrameLength();
      
    // a function must be read
    readFunctions_Adjustment(
      o_DMXDevice, 
      p_DMXPlayObject, 
      o_LiveShowDMXObject_Original, 
      o_DMXFadeDescription, 
      true, // p_IsAdjustment 
      true, // p_MixIn  
      o_PlayDMXSceneDeviceValues, 
      p_VolumeFactor, 
      p_FadeProgress, 
      longReadPosition);
  } // readAdjustment


  /*********************************************************************************************
   * Reads the function of the DMXVIPObject. THIS METHOD USES MIXING !!!
   * @param p_LiveShowDMXObject
   * @param p_DMXFadeDescription
   **********************************************************************************************/
  public void readFunctionsLiveShowDMXObject(boolean p_OnlyReadAdjustmentsPreStatus, boolean p_MixIn, PlayDMX.DMXPlayObject p_DMXPlayObject, LiveShowDMXObject p_LiveShowDMXObject, DMXFadeDescription p_DMXFadeDescription, PlayDMX.DMXPlayObject p_DMXPlayObjectPre_StartStatus, float p_VolumeFactor, double p_FadeFactor, long p_FrameInsideObject)
  {              
    // Timing values are read once from the show object and passed to every function.
    long longEffectDelay = p_LiveShowDMXObject.getDMXEffectDelay();
    long longEffectDuration = p_LiveShowDMXObject.getDMXEffectDuration();
    long longEffectLoops = p_LiveShowDMXObject.getDMXEffectLoops();
    int intTriggerFlag = p_LiveShowDMXObject.getDMXEffectTrigger();
    
    // Each function reads while the function lock is held.
    synchronized (m_SyncEffectFunctions)
    {
      Iterator<DMXEffect_Function> o_Iterator = m_DMXEffect_Functions.values()
          .iterator();
      DMXEffect_Function o_DMXEffect_Function;
      while (o_Iterator.hasNext())
      {
        o_DMXEffect_Function = o_Iterator.next();
        o_DMXEffect_Function.readLiveShowDMXObject(
            p_OnlyReadAdjustmentsPreStatus, p_MixIn, p_DMXPlayObject,
            p_LiveShowDMXObject, p_DMXFadeDescription,
            p_DMXPlayObjectPre_StartStatus, p_VolumeFactor, p_FadeFactor,
            p_FrameInsideObject, longEffectDelay, longEffectDuration,
            longEffectLoops, intTriggerFlag);
      } // while
    } // synchronized
  } // readFunctionsLiveShowDMXObject


  /*********************************************************************************************
   * Reads the DMXEffectElements of the given DMXDevice to the DMXScene.
   * @param p_DMXDevice
   * @param p_LiveShowDMXObject_Original
   * @param p_DMXFadeDescription
   **********************************************************************************************/
  public void readFunctions_Adjustment(DMXDevice p_DMXDevice, PlayDMX.DMXPlayObject p_DMXPlayObject, 
      LiveShowDMXObject p_LiveShowDMXObject_Original, DMXFadeDescription p_DMXFadeDescription, 
      boolean p_IsAdjustment, boolean p_MixIn, 
      DMXScene.DMXSceneDeviceValues o_PlayDeviceValues, 
      float p_VolumeFactor, double p_FadeFactor, long p_FrameInsideObject)
  {    
    // Writes one device's function values into o_PlayDeviceValues for the given frame inside the
    // original object.
    DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription = null;
    
    DMXEffect_Function o_DMXEffect_Function;
    DMXEffect_Function.DMXEffectElement o_DMXEffectElement;
    
    boolean boolDMXDeviceFound = false;   
    long longEffectDelay = p_LiveShowDMXObject_Original.getDMXEffectDelay();
    long longEffectDuration = p_LiveShowDMXObject_Original.getDMXEffectDuration();
    long longEffectLoops = p_LiveShowDMXObject_Original.getDMXEffectLoops();
    int intTriggerFlag = p_LiveShowDMXObject_Original.getDMXEffectTrigger();

    // p_DMXFadeDescription must be non-null; the device's own fade settings are looked up by its
    // ID.
    o_DMXDeviceFadeDescription = p_DMXFadeDescription.getDMXDeviceFadeDescription(p_DMXDevice.getID());
    
     
    synchronized (m_SyncEffectFunctions)
    {
      // With no steps in any function nothing is written.
      if(m_MaxSteps <= 0)
        return;      
      Iterator<DMXEffect_Function> o_Iterator = m_DMXEffect_Functions.values()
          .iterator();
      while (o_Iterator.hasNext())
      {
        boolDMXDeviceFound = false;
        o_DMXEffect_Function = o_Iterator.next();
        // The function's current step is computed from the frame and the timing values before its
        // elements are read.
        o_DMXEffect_Function.calculateStep(
            p_LiveShowDMXObject_Original, 
            p_LiveShowDMXObject_Original.getDMXEffect_StepFactor(), 
            p_FrameInsideObject, 
            longEffectDelay, 
            longEffectDuration,
            longEffectLoops, 
            intTriggerFlag);
        for (int intElement = 0; intElement < o_DMXEffect_Function
            .getDMXEffectElementCount(); intElement++)
        {
          o_DMXEffectElement = o_DMXEffect_Function
              .getDMXEffectElement(intElement);
          if (o_DMXEffectElement == null)
            continue;

          // Elements are matched to the device by identity. The scan relies on a device's elements
          // being adjacent in each function: after the first match, the next non-matching element
          // ends the scan for that function.
          if (o_DMXEffectElement.getDMXDevice() == p_DMXDevice)
          {
            boolDMXDeviceFound = true;
            // Reads with the first flag true, preview off, and no original scene values.
            o_DMXEffect_Function.readComponents(true, 
              false, // Preview  
              p_MixIn, o_DMXEffectElement, intElement, 
              p_DMXDevice, p_LiveShowDMXObject_Original,
                o_DMXDeviceFadeDescription, o_PlayDeviceValues, 
                (DMXScene.DMXSceneDeviceValues)null, // Original DMXSceneDeviceValues, 
                p_VolumeFactor, p_FadeFactor);
          } // if
          else if (boolDMXDeviceFound)
          {
            // all DMXDeviceElements have been checked
            break;
          } // if
        } // for intElement
      } // while
    } // synchronized
  } // readFunctions_Adjustment
   
  
  /***************************************************************************
   * getIcon
   * @return
   **************************************************************************/
  @Override
  public Icon getIcon()
  {
    // Same icon for every effect.
    return s_Icon;
  } // getIcon
 
  /***************************************************************************
   * useDMXDevice
   * @return
   **************************************************************************/
  @Override
  public boolean useDMXDevice(DMXDevice p_DMXDevice)
  {
    // As a device filter, a device counts as used exactly when it has an element in this effect.
    if(contains(p_DMXDevice))
      return true;
    return false;
  } // useDMXDevice
  

  /***************************************************************************
   **************************************************************************/
  public static class DMXDeviceElement 
  {   
    /**
     * Fired by calculateIsOnSteps when the on-steps changed; DMXDeviceElementListModel listens for
     * it and refreshes the row.
     */
    public static String PROP_DMXDEVICELEMENT_DEVICEON = "dmxdeviceelement_deviceon";
    
    /**
     * Owning effect, which receives the device's type-change events registered in the constructor.
     */
    private DMXEffect m_DMXEffect;
    private DMXDevice m_DMXDevice;
    private boolean m_InvertedControls;
    
    /**
     * Steps on which the device is on, filled by functions in calculateIsOnSteps; the renderer
     * shows the first one.
     */
    private ArrayList<Integer> m_IsOnSteps;
    
    /**
     * Dimmer effect elements registered by functions; calculateIsOnSteps derives the on-steps from
     * them.
     */
    private ArrayList<DMXEffect_Function.DMXEffectElement> m_DimmerEffectElements;
    
    private SinglePropertyChangeSupport m_PropertyChangeSupport;
    
    /**
     * Guards both the dimmer elements and the on-step list.
     */
    private final Object m_SyncObject = new Object();
    
    /***************************************************************************
     * 
     **************************************************************************/
    public DMXDeviceElement(DMXEffect p_DMXEffect, DMXDevice p_DMXDevice)
    {
      // m_DMXEffect must be set before the device registration below, which routes
      // "dmxdeviceDMXDeviceType" events to DMXEffect.propertyChange and on to
      // eventDMXDeviceTypeChanged.
      initMembers();
      m_DMXEffect = p_DMXEffect;
      m_DMXDevice = p_DMXDevice;      
      if(m_DMXDevice != null)
        m_DMXDevice.addPropertyChangeListener("dmxdeviceDMXDeviceType", m_DMXEffect);
      
    } // DMXDeviceElement

    private void initMembers()
    {
      m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
      m_DimmerEffectElements = new ArrayList<DMXEffect_Function.DMXEffectElement>();
      m_InvertedControls = false;
      m_IsOnSteps = new ArrayList<Integer>();
    } // initMembers
      
    public void close()
    {
      // Called when the list model removes the element; drops the dimmer elements and unregisters
      // the same named listener the constructor added.
      m_DimmerEffectElements.clear();
      // deregister as listener
      if(m_DMXDevice != null)
        m_DMXDevice.removePropertyChangeListener("dmxdeviceDMXDeviceType", m_DMXEffect);
    } // close
    
    public DMXDevice getDMXDevice()
    {
      return m_DMXDevice;
    } // getDMXDevice
    
    public String getDMXDeviceID()
    {
      // A null device yields "", which getDiskSpaceEstimated counts as zero characters.
      if(m_DMXDevice == null)
        return "";
      return m_DMXDevice.getID();
    } // getDMXDeviceID
    
    public void setInvertedControls(boolean p_Inverted)
    {
      // Only sets the flag; invertDMXDeviceElement is the path that also inverts the functions'
      // stored controls.
      m_InvertedControls = p_Inverted;
    } // setInveredControls
      
    public boolean getInvertedControls()
    {
      return m_InvertedControls;
    } // getInveredControls
      
    public void addDimmerDMXEffectElement(DMXEffect_Function.DMXEffectElement p_DMXEffectElement)
    {
      // Null and already held elements are ignored, so the list has no duplicates.
      if(p_DMXEffectElement == null)
        return;
      boolean boolChanged = false;
      synchronized(m_SyncObject)
      {
        if(m_DimmerEffectElements.contains(p_DMXEffectElement))
          return;
        if(m_DimmerEffectElements.add(p_DMXEffectElement))
          boolChanged = true;
      } // synchronized
    } // addDimmerDMXEffectElement
      
    public void removeDimmerDMXEffectElement(DMXEffect_Function.DMXEffectElement p_DMXEffectElement)
    {
      // Null is ignored; otherwise the element is removed if present.
      if(p_DMXEffectElement == null)
        return;
      boolean boolChanged = false;
      synchronized(m_SyncObject)
      {
        if(m_DimmerEffectElements.remove(p_DMXEffectElement))
          boolChanged = true;
      } // synchronized
    } // removeDimmerDMXEffectElement
      
    public int getDimmerDMXEffectElementCount()
    {
      // Number of dimmer elements currently held.
      return m_DimmerEffectElements.size();
    } // getDimmerDMXEffectElementCount
            
    public DMXEffect_Function.DMXEffectElement getDimmerDMXEffectElement(int p_Index)
    {
      synchronized(m_SyncObject)
      {
        // Empty list or an index outside 0..size-1 returns null.
        if(m_DimmerEffectElements.size() <= 0)
          return null;
        if(p_Index < 0)
          return null;
        if(p_Index >= m_DimmerEffectElements.size())
          return null;
        return m_DimmerEffectElements.get(p_Index);
      } // synchronized
    }  // getDimmerDMXEffectElement
    
    
    public boolean calculateIsOnSteps()
    {
      // Rebuilds on-steps from scratch: the list is cleared, then each dimmer element's function
      // adds its steps and reports whether anything changed. Any change fires DEVICEON after the
      // lock is released; with no dimmer elements the list stays empty and no event fires.
      boolean boolChanged = false;
      
      synchronized(m_SyncObject)
      {      
        m_IsOnSteps.clear();
        DMXEffect_Function.DMXEffectElement o_DMXEffectElement;
        DMXEffect_Function o_DMXEffect_Function;

        for(int intElement = 0; intElement < m_DimmerEffectElements.size(); intElement++)
        {
          o_DMXEffectElement = m_DimmerEffectElements.get(intElement);
          o_DMXEffect_Function = o_DMXEffectElement.getDMXEffect_Function();
          if(o_DMXEffect_Function.calculateIsOnSteps(o_DMXEffectElement, m_IsOnSteps))
            boolChanged = true;
        } // for intElement
      } // synchronized
      
      if(boolChanged)
        m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICELEMENT_DEVICEON, false, true);
      return boolChanged;
    } // calculateIsOnSteps
    
    
    public int getFirstIsOnStep()
    {
      synchronized(m_SyncObject)
      {
        // Returns the first on-step, or -1 when there is none; the renderer shows this value plus
        // one.
        if(m_IsOnSteps.size() <= 0)
          return -1;
        return m_IsOnSteps.get(0);
      } // synchronized
    } // getFirstIsOnStep
    
    public int getIsOnStepCount()
    {
      // Number of on-steps found by the last calculateIsOnSteps.
      return m_IsOnSteps.size();
    } // getIsOnStepCount
    
    /***************************************************************************
       * addPropertyChangeListener
       * @param p_PropertyChangeListener
       **************************************************************************/
      public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
      {
        // Null listeners are ignored.
        if(p_PropertyChangeListener == null)
          return;
        if(m_PropertyChangeSupport != null)
          m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
      } // addPropertyChangeListener
      
      /***************************************************************************
       * removePropertyChangeListener
       * @param p_PropertyChangeListener
       **************************************************************************/
      public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
      {
        // Removes a listener added through addPropertyChangeListener.
        if(m_PropertyChangeSupport != null)
          m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
      } // removePropertyChangeListener
      
  } // DMXDeviceElement
  
  
  
  /***************************************************************************
   * A ListModel to store the DMXDeviceElements
   **************************************************************************/
  public static class DMXDeviceElementListModel extends TableAndListModel.ListModel<DMXDeviceElement> implements PropertyChangeListener
  {
    /**
     * Guards adds, removes and moves on this list.
     */
    private final Object m_SyncObject = new Object();
    
    /***************************************************************************
    * DMXDeviceList
    **************************************************************************/ 
    public DMXDeviceElementListModel()
    {
      super(false);
    } // DMXDeviceElementListModel
        
    /***************************************************************************
     * addDMXDevice
     * @param p_DMXDeviceElement
     **************************************************************************/
    public void addDMXDeviceElement(DMXDeviceElement p_DMXDeviceElement)
    {
      synchronized(m_SyncObject)
      {
        // The listener is registered only when the add succeeds, so a rejected element is never
        // listened to.
        if(!add(p_DMXDeviceElement))
          return;
        p_DMXDeviceElement.addPropertyChangeListener(this);
      }
    } // addDMXDeviceElement
    
   /***************************************************************************
     * addDMXDevice
     * @param p_DMXDeviceElement
     **************************************************************************/ 
    public void addDMXDeviceElement(int p_Index, DMXDeviceElement p_DMXDeviceElement)
    {
      synchronized(m_SyncObject)
      {
        // Inserts at the given index; the listener is registered only when the insert succeeds.
        if(!add(p_Index, p_DMXDeviceElement))
          return;
        p_DMXDeviceElement.addPropertyChangeListener(this);
      }
    } // addDMXDevice
       
    /***************************************************************************
     * removeDMXDevice
     * @param p_DMXDeviceElement
     **************************************************************************/ 
    public void removeDMXDeviceElement(DMXDeviceElement p_DMXDeviceElement)
    {
      synchronized(m_SyncObject)
      {
        // Removal unregisters the listener and closes the element, so the removed element no
        // longer forwards its device's type changes to the effect.
        if(!remove(p_DMXDeviceElement))
          return;
        p_DMXDeviceElement.removePropertyChangeListener(this);
        p_DMXDeviceElement.close();
      }
    } // removeDMXDevice

    /***************************************************************************
     * clear
     **************************************************************************/
    @Override
    public void clear()
    {
      synchronized(m_SyncObject)
      {      
       DMXDeviceElement o_DMXDeviceElement; 
       // Walked back to front so indexes of the remaining elements stay valid while removing.
       for(int intElement = super.size() - 1; intElement >= 0; intElement--)
       {
         o_DMXDeviceElement = (DMXDeviceElement)super.get(intElement);
         removeDMXDeviceElement(o_DMXDeviceElement);
       } // for intElement
      }    // synchronized
    } // clear
       
   
    /***************************************************************************
     * moveUp - moves the DMXDeviceElement up
     * return - success Flag
     **************************************************************************/
    public boolean moveUp(DMXDeviceElement p_DMXDeviceElement)
    {
      synchronized(m_SyncObject)
      {
        // Example: index 2 is removed and reinserted at 1; index 0 or a missing element returns
        // false.
        int intIndex = indexOf(p_DMXDeviceElement);
        if(intIndex <= 0)
          return false;
        remove(p_DMXDeviceElement);
        add(intIndex -1 , p_DMXDeviceElement);    
        return true;
      } // synchronized
    } // moveUp
    
    
    /***************************************************************************
     * moveDown - moves the DMXDeviceElement down
     * return - success Flag
     **************************************************************************/
    public boolean moveDown(DMXDeviceElement p_DMXDeviceElement)
    {
      synchronized(m_SyncObject)
      {
        // Example: in a list of 4, index 1 moves to 2; index 3, the last, returns false, as does a
        // missing element.
        int intIndex = indexOf(p_DMXDeviceElement);
        if(intIndex < 0)
          return false;
        if(intIndex >= (size() - 1))
          return false;
        remove(p_DMXDeviceElement);
        add(intIndex + 1, p_DMXDeviceElement);    
        return true;
      } // synchronized
    } // moveDown
     
    /***************************************************************************
     * Returns the index of the DMXDevice. -1 if not found.
     **************************************************************************/
    public int getIndexOf(DMXDevice p_DMXDevice)
    {
      DMXDeviceElement o_DMXDeviceElement;
      if(p_DMXDevice == null)
        return -1;
      // Compares devices by identity and returns the first matching index.
      for(int intIndex = 0; intIndex < size(); intIndex++)
      {
        o_DMXDeviceElement = (DMXDeviceElement)super.get(intIndex);
        if(o_DMXDeviceElement != null && 
           o_DMXDeviceElement.getDMXDevice() == p_DMXDevice)
          return intIndex;
      } // for intIndex
      return -1;
    } // getIndexOf
    
    /***************************************************************************
     * Returns true if the DMXDevice is in the list.
     **************************************************************************/
    public boolean contains(DMXDevice p_DMXDevice)
    {
      int intIndex = getIndexOf(p_DMXDevice);
      if(intIndex < 0)
        return false;
      return true;
    } // contains
  
    /***************************************************************************
     *  Returns the DMXDeviceElement of the given DMXDevice
     **************************************************************************/
    public DMXDeviceElement getElement(DMXDevice p_DMXDevice)
    {
      // A null device returns null; otherwise the first element whose device is identical is
      // returned.
      if(p_DMXDevice == null)
        return null;
      DMXDeviceElement o_DMXDeviceElement;
      for(int intElement = 0; intElement < size(); intElement++)
      {
        o_DMXDeviceElement = (DMXDeviceElement)super.get(intElement);
        if(o_DMXDeviceElement != null)
        {
          if(p_DMXDevice == o_DMXDeviceElement.getDMXDevice())
            return o_DMXDeviceElement;
        } // if
      } // for intElement
      return null;
    } // getElement

    
    /***************************************************************************
     * getDMXDeviceElements 
     * @return DMXDeviceElements
     **************************************************************************/
    public ArrayList<DMXDeviceElement> getDMXDeviceElements()
    {
      // Returns the list given by the base model's getElementArrayList_Safe.
      ArrayList<DMXDeviceElement> o_DMXDeviceElements = super.getElementArrayList_Safe();
      return o_DMXDeviceElements;
    } // getDMXDeviceElements
    

    /***************************************************************************
     * getDMXDevices 
     * @return - !!!! NOTE !!!! the list of DMXDevices are a new defined List and
     *   not the internal real data structure. 
     **************************************************************************/
    public ArrayList<DMXDevice> getDMXDevices()
    {
      ArrayList<DMXDevice> o_DMXDevices;
      DMXDeviceElement o_DMXDeviceElement;
      synchronized(m_SyncObject)
      {
        // Builds a new list of the devices in element order, skipping null elements.
        o_DMXDevices = new ArrayList<DMXDevice>(size());
        for(int intDevice = 0; intDevice < size(); intDevice++)
        {    
         o_DMXDeviceElement  = (DMXDeviceElement)super.get(intDevice);
         if(o_DMXDeviceElement != null)
           o_DMXDevices.add(o_DMXDeviceElement.getDMXDevice());
        } // for intDevice   
      } // synchronized 
      return o_DMXDevices;
    } // getDMXDevices

    
    /***************************************************************************
     * propertyChange
     * @param p_PropertyChangeEvent
     **************************************************************************/
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      DMXDeviceElement o_DMXDeviceElement;
      // A DEVICEON change from an element becomes changedElement, so views repaint that row with
      // its new first on-step.
      if(evt.getSource() instanceof DMXDeviceElement)
      {
        o_DMXDeviceElement = (DMXDeviceElement)evt.getSource();
        
        changedElement(o_DMXDeviceElement);
      } // if
    } // propertyChange
    
  } // DMXDeviceElement List model
  
  
  /***************************************************************************
   * The DMXDeviceList Renderer
   **************************************************************************/
  public static class DMXDeviceElementListRenderer extends DefaultListCellRenderer
  {
    /**
     * Fixed size for the device image cell.
     */
    public static Dimension s_DimensionIcon = new Dimension(20,20);

    /**
     * One panel reused for every row; getListCellRendererComponent refills all its parts on each
     * call.
     */
    private javax.swing.JPanel m_DevicePanel;
    private JLabelBackground m_LabelIcon;
    private javax.swing.JLabel m_LabelName;
    private javax.swing.JLabel m_LabelFirstStepOn;
    private javax.swing.JRadioButton m_RadioButton_Invert;
    
    /***************************************************************************
     * Constructor
     **************************************************************************/
    public DMXDeviceElementListRenderer()
    {
      initMembers();
      initComponents();
    } // DMXDeviceElementListRenderer
    
     
   /***************************************************************************
    * initMembers
    **************************************************************************/
   private void initMembers()
   {
   } // initMembers
    
   /***************************************************************************
   * initComponents
   **************************************************************************/
  private void initComponents()
  {
    // One grid row: icon in column 0, name in column 1 (the only column taking extra width), first
    // on-step in column 2, invert button in column 3. The constraints object is reused, so fill
    // and weightx are reset for the later columns.
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();  
    
    m_DevicePanel = new JPanel();
    m_DevicePanel.setLayout(new GridBagLayout());

  // left side    
    o_GridBagConstraints.insets = new Insets(1, 2, 1, 2);
    o_GridBagConstraints.gridx = 0;    
    o_GridBagConstraints.gridy = 0;        
    
    m_LabelIcon = new JLabelBackground();
    m_LabelIcon.setBackgroundStyle(3);
    m_LabelIcon.setBackgroundOpaque(true);
    m_LabelIcon.setPreferredSize(s_DimensionIcon);
    m_DevicePanel.add(m_LabelIcon, o_GridBagConstraints);  
    
    o_GridBagConstraints.gridx = 1;    
    o_GridBagConstraints.gridy = 0;        
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    o_GridBagConstraints.weightx = 1;  

    m_LabelName  = new JLabel();
    m_DevicePanel.add(m_LabelName, o_GridBagConstraints);  
    
    o_GridBagConstraints.gridx = 2;    
    o_GridBagConstraints.gridy = 0;        
    o_GridBagConstraints.fill = GridBagConstraints.NONE;
    o_GridBagConstraints.weightx = 0;  
    
    m_LabelFirstStepOn  = new JLabel();
    m_DevicePanel.add(m_LabelFirstStepOn, o_GridBagConstraints); 
    
    o_GridBagConstraints.gridx = 3;    
    o_GridBagConstraints.gridy = 0; 
    o_GridBagConstraints.fill = GridBagConstraints.NONE;
    o_GridBagConstraints.weightx = 0;  
    
    m_RadioButton_Invert = new JRadioButton();
    // Initial white foreground, overwritten on every render call.
    m_RadioButton_Invert.setForeground(Color.WHITE);
    m_DevicePanel.add(m_RadioButton_Invert, o_GridBagConstraints);  
    
  } // initComponents

 
    @SuppressWarnings("rawtypes") // wegen Systemkomponenten
    @Override
    public Component getListCellRendererComponent(
        JList list,
        Object value,
        int index,
        boolean isSelected,
        boolean cellHasFocus)
    {
      // The name label follows the list's font.
      m_LabelName.setFont(list.getFont());     
      
      
      Color o_Background = null;
      Color o_Foreground = null;

      // List colours by default; selected rows take the UIManager selection colours, the active
      // pair when the list has focus and the inactive pair otherwise.
      o_Background = list.getBackground();
      o_Foreground = list.getForeground();
      
      if (isSelected)
      {
        if (list.hasFocus())
        {
          o_Background = UIManager.getColor("List.selectionBackground");
          o_Foreground = UIManager.getColor("List.selectionForeground");
        } // if
        else // no Focus
        {
          o_Background = UIManager.getColor("List.selectionInactiveBackground");
          o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
        } // else
      } // if isSelected
      
      // Set the colors and text:
      setForeground(o_Foreground);
      setBackground(o_Background);
      m_DevicePanel.setBackground(o_Background);
      m_LabelName.setBackground(o_Background);
      // The icon label's background takes the foreground colour; every other part takes the
      // background colour.
      m_LabelIcon.setBackground(o_Foreground);
      m_LabelFirstStepOn.setBackground(o_Background);
      m_RadioButton_Invert.setBackground(o_Background);
      
      m_DevicePanel.setForeground(o_Foreground);
      m_LabelName.setForeground(o_Foreground);
      m_LabelIcon.setForeground(o_Foreground);
      m_LabelFirstStepOn.setForeground(o_Foreground);
      m_RadioButton_Invert.setForeground(o_Foreground);
      
      if(value != null && value instanceof DMXDeviceElement)
      {
          DMXDeviceElement o_DMXDeviceElement = (DMXDeviceElement)value;
          DMXDevice o_DMXDevice = o_DMXDeviceElement.getDMXDevice();
          // An element row shows device image, name and tooltip, the first on-step plus one (-1
          // for none shows "0") and the inverted flag.
          m_LabelIcon.setBackgroundImage(o_DMXDevice.getDeviceImage()); 
          m_LabelName.setText(o_DMXDevice.getName());
          m_DevicePanel.setToolTipText(o_DMXDevice.getToolTipText());
          m_LabelFirstStepOn.setText(String.valueOf(o_DMXDeviceElement.getFirstIsOnStep() + 1));
          m_LabelFirstStepOn.setToolTipText(s_ToolTip_FirstStepOn);
          m_RadioButton_Invert.setSelected(o_DMXDeviceElement.getInvertedControls());
          m_RadioButton_Invert.setToolTipText(s_ToolTip_Invert);
      } // if
      else
      {
        // Any other value, such as null, clears every part so the previous row's content does not
        // remain on the reused panel.
        m_LabelIcon.setBackgroundImage(null); 
        m_LabelName.setText("");
        m_DevicePanel.setToolTipText(null);
        m_LabelFirstStepOn.setText("");
        m_RadioButton_Invert.setSelected(false);
        m_DevicePanel.setToolTipText(null);
      } // else      
      // Returns the panel rather than the renderer itself, so the colours set on the renderer
      // above do not reach the row.
      return m_DevicePanel;
    } // getListCellRendererComponent
} // DMXDeviceElementListRenderer
  
  public static DMXDeviceElementListRenderer getDMXDeviceElementListRenderer()
  {
    // Same shared renderer instance for every caller.
    return s_DMXDeviceElementListRenderer;
  } // getDMXDeviceElementListRenderer

   /***************************************************************************
   * resortDMXEffectFunctions
   * @param p_DMXDeviceElement
   **************************************************************************/
  private void resortDMXEffectFunctions(DMXDeviceElement p_DMXDeviceElement)
  {
    // Each function reorders its own data for the moved element, keeping its device order matched
    // to the list model.
    synchronized(m_SyncEffectFunctions)
    {
      Iterator<DMXEffect_Function> o_Iterator = m_DMXEffect_Functions.values().iterator();
      DMXEffect_Function o_DMXEffect_Function;
      while(o_Iterator.hasNext())
      {
        o_DMXEffect_Function = o_Iterator.next();
        o_DMXEffect_Function.resortDMXDevices(p_DMXDeviceElement);
      } // while
    }    // synchronized
  } // resortDMXEffectFunctions
  
  /***************************************************************************
   * getDMXDeviceListModel
   * @return
   **************************************************************************/
  public DMXDeviceElementListModel getDMXDeviceListModel()
  {
    // The list model itself, which functions and views both read.
    return m_DMXDeviceElementListModel;
  } // getDMXDeviceListModel
  
  
  /***************************************************************************
   * getDMXDeviceListModelWrapper
   * @return
   **************************************************************************/
  public TableAndListModel.ListModelWrapper<DMXDeviceElement> getDMXDeviceListModelWrapper()
  {
    // Wrapper created once in initMembers.
    return m_DMXDeviceElementListModelWarpper;
  } // getDMXDeviceListModelWrapper
 
 
 
  /***************************************************************************
   * addDMXControlDescription
   * @param p_DMXControlDescription
   **************************************************************************/
  public void addDMXControlDescription(DMXControlDescription p_DMXControlDescription)
  {
    // Null is ignored; the description goes into the static list shared by every effect, under
    // this instance's lock object.
    if(p_DMXControlDescription == null)
      return;
    synchronized(m_SyncDMXControlDescriptions)
    {
      s_DMXControlDescriptionList.addDMXControlDescription(p_DMXControlDescription);
    }
  } // addDMXControlDescription
  
    
  /***************************************************************************
   * getDMXControlDescriptionCount
   * @return
   **************************************************************************/
  public static int getDMXControlDescriptionCount()
  {
    // Size of the shared control description list.
    return s_DMXControlDescriptionList.size();
  } // getDMXControlDescriptionCount
       
  /***************************************************************************
   * getDMXControlDescription
   * @param p_Index
   * @return
   **************************************************************************/
  public static DMXControlDescription getDMXControlDescription(int p_Index)
  {
    if(p_Index < 0)
      return null;
    if(p_Index < 0)
      return null;
    // Indexes outside 0..size-1 return null.
    if(p_Index >= s_DMXControlDescriptionList.size())
      return null;
    return (DMXControlDescription)s_DMXControlDescriptionList.get(p_Index);
  } // getDMXControlDescription
  
  /***************************************************************************
   * getIndexOf
   * @param p_DMXControlDescription
   * @return
   **************************************************************************/
  public static int getIndexOf(DMXControlDescription p_DMXControlDescription)
  {
    // Position of the description in the shared list.
    return s_DMXControlDescriptionList.indexOf(p_DMXControlDescription);
  } // getIndexOf
    
  
  /***************************************************************************
   * addPropertyChangeListener
   * @param p_PropertyChangeListener
   **************************************************************************/
  public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
  {
    // Null listeners are ignored.
    if(p_PropertyChangeListener == null)
      return;
    if(m_PropertyChangeSupport != null)
      m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
  } // addPropertyChangeListener
  
  /***************************************************************************
   * removePropertyChangeListener
   * @param p_PropertyChangeListener
   **************************************************************************/
  public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
  {
    // Removes a listener added through addPropertyChangeListener.
    if(m_PropertyChangeSupport != null)
      m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
  } // removePropertyChangeListener
  
  /***************************************************************************
   * getDMXControlDescriptionsWrapper
   * @return
   **************************************************************************/
  public TableAndListModel.ListModelWrapper<DMXControlDescription> getDMXControlDescriptionsWrapper()
  {
    // Created on first call from the shared list; later calls return the same wrapper.
    if(m_DMXControlDescriptionsWrapper == null)
      m_DMXControlDescriptionsWrapper = s_DMXControlDescriptionList.createListModelWrapper();
    return m_DMXControlDescriptionsWrapper;
  } // getDMXControlDescriptionsWrapper

  public static DMXControlDescription.DMXControlDescriptionCellRenderer getDMXControlDescriptionCellRenderer()
  {
    return s_DMXControlDescriptionCellRenderer;
  } // getDMXControlDescriptionCellRenderer
  
  
  /***************************************************************************
   * propertyChange
   * @param p_PropertyChangeEvent
   **************************************************************************/
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Three event sources: functions (a step added or removed recomputes the maximum step count),
    // the device tree model (a removed device is dropped from this effect), and devices (a type
    // change refreshes the functions).
    if(evt.getSource() instanceof DMXEffect_Function)
    {
      if(DMXEffect_Function.PROP_DMXEFFECTFUNCTION_STEPADDED.equals(evt.getPropertyName()) || 
         DMXEffect_Function.PROP_DMXEFFECTFUNCTION_STEPREMOVED.equals(evt.getPropertyName()))
      {
        eventStepCount((DMXEffect_Function)evt.getSource());
      } // if (evt.getPropertyName())
    } // if (evt.getSource() instanceof DMXEffect_Function)
    else
    if(evt.getSource() instanceof DMXDevice.TreeModel_Device_Channels)
    {
      if("dmxdevicetreemodelDMXDeviceRemoved".equals(evt.getPropertyName()))
      {
         DMXDevice o_DMXDevice;
         // The old value carries the removed device; removeDMXDevice ignores null and devices not
         // in this effect.
         o_DMXDevice = (DMXDevice)evt.getOldValue();
         removeDMXDevice(o_DMXDevice);
      } // if (evt.getPropertyName()
    } // if (evt.getSource() instanceof DMXDevice.TreeModel_Device_Channels)
    else
    if(evt.getSource() instanceof DMXDevice)
    {
      if("dmxdeviceDMXDeviceType".equals(evt.getPropertyName()))
       eventDMXDeviceTypeChanged((DMXDevice)evt.getSource());
    } // if (evt.getSource() instanceof DMXDevice)
  } // propertyChange

  /***************************************************************************
   * fillPlayObject - adds the DMXPlayObjects to the given PlayObject 
   * @param p_PlayObject the PlayObject where the DMXPlayObjects must be added
   * @param p_VolumeFactor - current VolumeFactor -> if 0 then values should set to 0 
   * @param p_FadeFactor - current FadeFactor -> defines the amount of fading  
   * @param p_StartTime - first position of this PlayObject
   * @param p_Time - actual playtime
   *************************************************************************/
  public void fillPlayObject(Playable.PlayObject p_PlayObject, float p_VolumeFactor,
      double p_FadeFactor, long p_StartTime, long p_Time)
  {

  } // fillPlayObject
  
  
  
  
   /***************************************************************************
   * getDMXEffectTableModel
   * @return
   **************************************************************************/
  public static DMXEffectTableModel getDMXEffectTableModel()
  {
    // The global effect registry.
    return s_DMXEffectTableModel;
  } // getDMXEffectTableModel
  
   /***************************************************************************
   * addDMXEffect
   * @param p_DMXEffect
   **************************************************************************/
  public static void addDMXEffect(DMXEffect p_DMXEffect)
  {
    // Null is ignored; the effect goes into the table model and then the list model, each
    // registering as its listener only when its own add succeeds.
    if(p_DMXEffect == null)
      return;
    s_DMXEffectTableModel.addDMXEffect(p_DMXEffect);
    s_DMXEffectListModel.addDMXEffect(p_DMXEffect);
  } // addDMXEffect
  
   /***************************************************************************
   * removeDMXEffect
   * @param p_DMXEffect
   **************************************************************************/
  public static void removeDMXEffect(DMXEffect p_DMXEffect, boolean p_ProjectClosed)
  {
    // Removes the effect from both models and closes it; adjustments are recalculated for all
    // objects unless the project is closing.
    if(p_DMXEffect == null)
      return;
    s_DMXEffectTableModel.removeDMXEffect(p_DMXEffect);
    s_DMXEffectListModel.removeDMXEffect(p_DMXEffect);
    p_DMXEffect.close();    
    if(p_ProjectClosed == false) // do not calculate if project is closed
      LiveShowDMXVIPAdjustment.calculateAdjustmentAll();    
  } // removeDMXEffect
  
  /***************************************************************************
   * getDMXEffect
   * @param p_Index
   * @return
   **************************************************************************/
  public static DMXEffect getDMXEffect(int p_Index)
  {
    // Negative indexes return null.
    if(p_Index < 0)
      return null;
    return (DMXEffect)s_DMXEffectTableModel.get(p_Index);    
  } // getDMXEffect

  
    /***************************************************************************
   * getDMXEffects - returns a NEW field of DMXEffects.
   **************************************************************************/
  public static ArrayList<DMXEffect> getDMXEffects()
  {
    // Returns the list given by the table model's getElementArrayList_Safe.
    ArrayList<DMXEffect> o_DMXEffects = s_DMXEffectTableModel.getElementArrayList_Safe();
    return o_DMXEffects;
  } // getDMXEffects
  
  /***************************************************************************
   * getDMXEffectCount
   * @return
   **************************************************************************/
  public static int getDMXEffectCount()
  {
    // Number of registered effects.
    return s_DMXEffectTableModel.size();
  } // getDMXEffectCount

  /***************************************************************************
   * contains
   * @param p_ID
   * @return
   **************************************************************************/
  public static boolean contains(String p_ID)
  {
    // True when an effect with this ID is registered; null returns false.
    return s_DMXEffectTableModel.contains(p_ID);
  } // contains

    
   /***************************************************************************
   * getDMXEffect
   * @param p_ID
   * @return
   **************************************************************************/
  public static DMXEffect getDMXEffect(String p_ID)
  {
    // Null returns null before the table model's search, which calls equals on the ID.
    if(p_ID == null)
      return null;
    return s_DMXEffectTableModel.getDMXEffect(p_ID);
  } // getDMXEffect
  
  
  /***************************************************************************
  * getDMXEffectByName - returns the first found DMXEffect of the given name.
  * @param p_Name
  * @return
  **************************************************************************/
  public static DMXEffect getDMXEffectByName(String p_Name)
  {    
    // Linear search by exact name; o_DMXEffect is reset after each mismatch, so null comes back
    // when nothing matches. Example: names "A" and "B" searched for "B" return the second effect,
    // for "C" return null.
    if(p_Name == null)
      return null;
    DMXEffect o_DMXEffect = null;
    int intDMXEffectCount = getDMXEffectCount();
    for(int intDMXEffect = 0; intDMXEffect < intDMXEffectCount; intDMXEffect++)
    {
      o_DMXEffect = s_DMXEffectTableModel.getDMXEffect(intDMXEffect);
      if(o_DMXEffect != null)
      {
        if(p_Name.equals(o_DMXEffect.getName()))
          return o_DMXEffect;
        else
          o_DMXEffect = null;
      } // if
    } // for intDMXEffect
    return o_DMXEffect;
  } // getDMXEffectByName


  /***************************************************************************
   * A ListModel to store the DMXEffects
   **************************************************************************/
  public static class DMXEffectListModel extends TableAndListModel.ListModel<DMXEffect> implements PropertyChangeListener
  {
    /**
     * Guards adds and removes; listener registration happens after the lock is released.
     */
    private final Object m_SyncObject = new Object();
    
    public DMXEffectListModel()
    {
      super(true);
      // Sorted model whose sort string comes from each effect's getName.
      super.setGetSortStringMethod(DMXEffect.class, "getName", true);  
      // A null entry is added at construction; DMXEffectListRenderer draws it with its "---" null
      // label.
      super.addElement(null);
    } // DMXEffectListModel

    /***************************************************************************
     * addDMXEffect
     * @param p_DMXEffect
     **************************************************************************/
    public void addDMXEffect(DMXEffect p_DMXEffect)
    {
      if(p_DMXEffect == null)
        return;
      synchronized(m_SyncObject)
      {
        // The listener is registered only when the add succeeds.
        if(!add(p_DMXEffect))
          return;
      } // synchronized
      p_DMXEffect.addPropertyChangeListener(this);
    } // addDMXEffect
    
    /***************************************************************************
     * removeDMXEffect
     * @param p_DMXEffect
     **************************************************************************/
    public void removeDMXEffect(DMXEffect p_DMXEffect)
    {
      if(p_DMXEffect == null)
        return;
      synchronized(m_SyncObject)
      {
        // The listener is removed only when the effect was in the list.
        if(!remove(p_DMXEffect))
          return;
      } // synchronized
      p_DMXEffect.removePropertyChangeListener(this);
    } // removeDMXEffect

    
    /***************************************************************************
     * propertyChange
     * @param p_PropertyChangeEvent
     **************************************************************************/
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      DMXEffect o_DMXEffect;
      if(evt.getSource() instanceof DMXEffect)
      {
        o_DMXEffect = (DMXEffect)evt.getSource();
        
        // Only name and remark changes refresh the row; other effect events are ignored here.
        if(PROP_DMXEFFECT_NAME.equals(evt.getPropertyName()))
          changedElement(o_DMXEffect);
        else if(PROP_DMXEFFECT_REMARK.equals(evt.getPropertyName()))
          changedElement(o_DMXEffect);
      } // if
    } // propertyChange
    
  } // DMXEffectListModel
  
  
  public static DMXEffectListModel getDMXEffectListModel()
  {
    return s_DMXEffectListModel;
  } // getDMXEffectListModel
  

   /***************************************************************************
   * A ListRenderer for the above DMXEffectListModel
   **************************************************************************/
  public static class DMXEffectListRenderer extends TableAndListModel.ListRenderer
  {
    public DMXEffectListRenderer()
    {
      // An empty icon is used for both icon slots of the null entry's label.
      ImageIcon o_ImageIcon_Null = new ImageIcon(DMXEffect.class.getResource("/IconsPackage/_Empty.png"));
      
      super.setNullLabel(o_ImageIcon_Null, o_ImageIcon_Null, "---", null, 0, null, null);
    } // DMXEffectListRenderer
  } // DMXEffectListRenderer
  
  public static DMXEffectListRenderer getDMXEffectListRenderer()
  {
    return s_DMXEffectListRenderer;
  } // getDMXEffectListRenderer

  
  
  /***************************************************************************
   * A TableModel to store the DMXEffects
   **************************************************************************/
  public static class DMXEffectTableModel extends TableAndListModel<DMXEffect> implements PropertyChangeListener
  {
    /**
     * Two columns: effect name and remark.
     */
    public final static int COLUMNCOUNT = 2;
    public final static int COLUMNINDEX_EFFECTNAME = 0;
    public final static int COLUMNINDEX_EFFECTDESCRIPTION = 1;
    
    /**
     * Translatable column headers returned by getColumnName.
     */
    @LiveLanguageString public static String COLUMN_EFFECTNAME = "Name";
    @LiveLanguageString public static String COLUMN_EFFECTDESCRIPTION = "Description";
    
    private final Object m_SyncObject = new Object();
    
    public DMXEffectTableModel()
    {
      super(false);
      initMembers();
      // Registers for language changes.
      LiveLanguage.addLanguageListener(this, null);
   } // Constructor
      
    private void initMembers()
    {
      
    } // initMembers
    
    public void finishJTable(JTable p_JTable)
    {
      if(p_JTable == null)
        return;
      
      // A row sorter with the normal string comparator on both columns is handed to the base
      // class; both columns then get a string editor/renderer, and only the name column shows the
      // effect icon.
      TableRowSorter o_TableRowSorter = new TableRowSorter<DMXEffectTableModel>(this);
      o_TableRowSorter.setComparator(COLUMNINDEX_EFFECTNAME, TableAndListModel.getStringComparator_Normal());  
      o_TableRowSorter.setComparator(COLUMNINDEX_EFFECTDESCRIPTION, TableAndListModel.getStringComparator_Normal());    
      
      super.finishJTable(p_JTable, o_TableRowSorter, null);
      TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
      TableColumn o_TableColumn;
      
      //------ columnindex_Name ----------------------------------------------
        o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_EFFECTNAME);
        if(o_TableColumn != null)
        {
          TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();          
          o_TableCellEditorRenderer_String.setIcon(s_Icon);
          o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
          o_TableCellEditorRenderer_String.setToolTipText_Automatic(0);          
          o_TableCellEditorRenderer_String.setToolTipTextAt(true, true);               
          
          // set editor at colum
          o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
          
          // set renderer at colum
          o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
        } // if
      
      //------ columnindex_Description ----------------------------------------------
        o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_EFFECTDESCRIPTION);
        if(o_TableColumn != null)
        {
          TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();          
          o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);        
          o_TableCellEditorRenderer_String.setToolTipText_Automatic(0);          
          o_TableCellEditorRenderer_String.setToolTipTextAt(true, true);               
          
          // set editor at colum
          o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
          
          // set renderer at colum
          o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
        } // if      
        
        // Attaches the shared popup menu to the table.
        p_JTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());

    } // finishJTable
    
    
      
    /** ***********************************************************************
     *    contains 
     * @param p_ID - ID to look for
     * @return
     * ***********************************************************************/
    public boolean contains(String p_ID)
    {
      // Null returns false; otherwise true when the ID search finds an effect.
      if(p_ID == null)
        return false;
      DMXEffect o_DMXEffect = getDMXEffect(p_ID);
      if(o_DMXEffect == null)
        return false;
      return true;
    } // contains
    
    /** ***********************************************************************
    *    getDMXEffect 
    * @param p_ID - ID to look for
    * @return DMXEffect - the DMXEffect with ID else null
    * ***********************************************************************/
      public DMXEffect getDMXEffect(String p_ID)
      {
        // Linear scan by ID under the model's lock; p_ID must be non-null, since equals is called
        // on it.
        synchronized(m_SyncObject)
        {
          DMXEffect o_DMXEffect; 
          for(int intDMXEffect = 0; intDMXEffect < size(); intDMXEffect++)
          {
            o_DMXEffect = (DMXEffect)super.get(intDMXEffect);
              if(o_DMXEffect != null &&
                 p_ID.equals(o_DMXEffect.getID()))
              return o_DMXEffect;
          } // for intDMXEffect
          return null;
        }    // synchronized
      } // getDMXEffect
      
    /** *****************************************************************************
     * addDMXEffect
     * @param p_DMXEffect
     *******************************************************************************/
    public void addDMXEffect(DMXEffect p_DMXEffect)
    {
      if(p_DMXEffect == null)
        return;
      
      synchronized(m_SyncObject)
      {
        // The listener is registered only when the add succeeds, so a duplicate add does not
        // register twice.
        if(add(p_DMXEffect))
          p_DMXEffect.addPropertyChangeListener(this);
      }  //synchronized
    } // addDMXEffect
    
    /** *****************************************************************************
     * removeDMXEffect
     * @param p_DMXEffect
     *******************************************************************************/
    public void removeDMXEffect(DMXEffect p_DMXEffect)
    {
      if(p_DMXEffect == null)
        return;
      
      synchronized(m_SyncObject)
      {
        // The listener is removed only when the effect was in the model.
        if(remove(p_DMXEffect))
          p_DMXEffect.removePropertyChangeListener(this);
      }   //synchronized
    } // removeDMXEffect

    /** *****************************************************************************
     * addSelectedDMXEffect
     * @param p_DMXEffect
     *******************************************************************************/
    public void addSelectedDMXEffect(JTable p_JTable, DMXEffect p_DMXEffect)
    {
      // Null table or effect is ignored; otherwise the effect is added to the table's selection
      // under the model's lock.
      if(p_JTable == null)
        return;
      if(p_DMXEffect == null)
        return;
      
      synchronized(m_SyncObject)
      {
        addSelectedElement(p_JTable, p_DMXEffect);
      }  //synchronized
    } // addSelectedDMXEffect
    
    /** *****************************************************************************
     * removeSelectedDMXEffect
     * @param p_DMXEffect
     *******************************************************************************/
    public void removeSelectedDMXEffect(JTable p_JTable, DMXEffect p_DMXEffect)
    {
      // Null table or effect is ignored; otherwise the effect is removed from the table's
      // selection under the model's lock.
      if(p_JTable == null)
        return;
      if(p_DMXEffect == null)
        return;
      
      synchronized(m_SyncObject)
      {
        removeSelectedElement(p_JTable, p_DMXEffect);
      }   //synchronized
    } // removeSelectedDMXEffect

    /** ***********************************************************************
    *    getDMXEffect 
    * @param p_Index - index to look for
    * @return DMXEffect - the DMXEffect at the index
    * ***********************************************************************/
    public DMXEffect getDMXEffect(int p_Index)
    {
      // Negative indexes return null; others go to the base model's get under the lock.
      if(p_Index < 0)
        return null;
      synchronized(m_SyncObject)
      {
        return (DMXEffect)super.get(p_Index);
      } // synchronized
    } // getDMXEffect
    


  /** ***********************************************************************
    *  getColumnCount - extends DefaultTableModel
    *************************************************************************/
    @Override
    public int getColumnCount()
    {
      // Fixed column count.
      return COLUMNCOUNT;
    } // getColumnCount

    /** ***********************************************************************
    *  getColumnName - extends DefaultTableModel
    *************************************************************************/
    @Override
    public String getColumnName(int col)
    {
      // Unknown column indexes return "".
      switch(col)
      {
        case COLUMNINDEX_EFFECTNAME :
          return COLUMN_EFFECTNAME;
        case COLUMNINDEX_EFFECTDESCRIPTION :
          return COLUMN_EFFECTDESCRIPTION;
      } // switch
      return "";
    } // getColumnName

    /*************************************************************************
      * getValue 
      * @return value
      *************************************************************************/ 
    @Override
    public Object getValue(DMXEffect p_DMXEffect, int columnIndex)
    {
      // A null effect or unknown column returns ""; column 0 shows the name and column 1 the
      // remark.
      synchronized (m_SyncObject)
      {
        String stringValue = "";
        if (p_DMXEffect == null)
          return stringValue;
        switch (columnIndex)
        {
          case COLUMNINDEX_EFFECTNAME:
            stringValue = p_DMXEffect.getName();
            break;
          case COLUMNINDEX_EFFECTDESCRIPTION:
            stringValue = p_DMXEffect.getRemark();
            break;
          
        } // switch
        return stringValue;
      } // synchronized
    } // getValue


    /** ***********************************************************************
      *  isCellEditable
      *************************************************************************/  
    @Override
    public boolean isCellEditable(int row, int col)
    { 
      // Both columns are editable, any other index is not.
      switch(col)
      {
        case 0 :
          return true;
        case 1 :
          return true;
        default :
          return false;
      } // switch
    } // isCellEditable


    /*************************************************************************
     * setValue 
     * @param p_DMXEffect
     * @param value
     * @param col
     *************************************************************************/
    @Override
    public void setValue(DMXEffect p_DMXEffect, Object value, int col)
    {
      synchronized(m_SyncObject)
      {
        if(p_DMXEffect == null)
          return;
      } // synchronized
      // The value is cast to String and passed to setName or setRemark, which ignore null and
      // unchanged values; the events they fire come back to this model's propertyChange, which
      // refreshes the row.
      switch(col)
      {
        case 0 :
        {
          String stringValue;
          stringValue = (String)value;
          p_DMXEffect.setName(stringValue);
          break;
        } // case
        case 1 :
        {
          String stringValue;
          stringValue = (String)value;
          p_DMXEffect.setRemark(stringValue);
          break;
        } // case
      } // switch
    }    // setValue
    
    /***************************************************************************
     * propertyChange
     * @param p_PropertyChangeEvent
     **************************************************************************/
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      DMXEffect o_DMXEffect;
      // Only name and remark changes refresh the row, as in DMXEffectListModel.
      if(evt.getSource() instanceof DMXEffect)
      {
        o_DMXEffect = (DMXEffect)evt.getSource();
        
        if(PROP_DMXEFFECT_NAME.equals(evt.getPropertyName()))
          changedElement(o_DMXEffect);
        else if(PROP_DMXEFFECT_REMARK.equals(evt.getPropertyName()))
          changedElement(o_DMXEffect);        
      } // if
    } // propertyChange


  } // DMXEffectTableModel
  
} // DMXEffect
