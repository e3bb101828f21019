package JalviDex;

import NorneVia.LiveShowDMXStageView;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlDescription;
import QuameZa.DMXControl_GridPanTilt;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlObjects.ControlObject;

import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowVirtualPackage.LiveShow_ImportDescription;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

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

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * Here is the central organizing structure for the DMXPresets.
 * A DMXPresets object stores and manages DMXPreset objects and
 * controls writing and reading them to and from a file.
 * Every DMXPreset object has a reference to a DMXPresets object.
 * While storing the DMXPresets, every DMXPreset object uses a
 * reference to this class for writing and reading.
 */
public class DMXPresets
       implements Externalizable, DMXDeviceFilter.FilterInterface
{

// Constant definition section

  /** The version number for the Externalizable functionality */
  public final static int DMXPRESTES_SOFTWAREVERSION = 1;
  
  /** The version number for the Externalizable functionality */
  public final static int SOFTWAREVERSION = 1;
  
  /** The DMXPresets file suffix */
  public final static String FILESUFFIX = ".dpr";
  
  /** The number of DMXPresets types. */
  public static int DMXPRESETSCOUNT = 3;
  
  /** The name presets group position. */
  @LiveLanguageString
  public static String s_NamePresets_Position = "Presets Position";
    
  /** The remark presets group position. */
  @LiveLanguageString
  public static String s_RemarkPresets_Position = "(Pan/Tilt, zoom, focus, iris, framing, prisma)";
  
  /** The icon presets group position. */
  public static ImageIcon s_Icon_Position = new ImageIcon(DMXPresets.class.getResource("/IconsPackage/GridAdjuster_16.png"));
  
  /** The DMXControl IDs presets group position. */
  public static String[] s_ArrayID_Position =
  {
    "pantilt",
    "focus",
    "iris",
    "zoom",
    "frame",
    "frameangle",
    "frameheader",
    "prisma"
  };
  
  /** The DMXPresets position presets group. */
  public static DMXPresets s_Presets_Position = new DMXPresets(s_ArrayID_Position, s_Icon_Position);
  
  /** The name presets group color. */
  @LiveLanguageString
  public static String s_NamePresets_Color = "Presets Color";
    
  /** The remark presets group color. */
  @LiveLanguageString
  public static String s_RemarkPresets_Color = "(rgb, extra colors, color wheels, temperature)";

  /** The icon presets group color. */
  public static ImageIcon s_Icon_Color = new ImageIcon(DMXPresets.class.getResource("/IconsPackage/Color_RGB_CMY.png"));
  
  /** The DMXControl IDs presets group color. */
  public static String[] s_ArrayID_Color =
  {
    "rgbcmy",
    "coloramber",
    "colorlime",
    "coloruv",
    "colorcyan",
    "colormagenta",
    "coloryellow",
    "colorwhite",
    "colorwhitecold",
    "colorwhitewarm",
    "color1",
    "color2",
    "colortemperature"
  };
  
  /** The DMXPresets color presets group. */
  public static DMXPresets s_Presets_Color = new DMXPresets(s_ArrayID_Color, s_Icon_Color);
    
  /** The name presets group dimmer. */
  @LiveLanguageString
  public static String s_NamePresets_Dimmer = "Presets Dimmer";
    
  /** The remark presets group dimmer. */
  @LiveLanguageString
  public static String s_RemarkPresets_Dimmer = "(dimmer)";

  /** The icon presets group Dimmer. */
  public static ImageIcon s_Icon_Dimmer = new ImageIcon(DMXPresets.class.getResource("/IconsPackage/Slider_Small.png"));
  
  /** The DMXControl IDs presets group dimmer. */
  public static String[] s_ArrayID_Dimmer =
  {
    "dimmer"
  };
  
  /** The DMXPresets dimmer presets group */
  public static DMXPresets s_Presets_Dimmer = new DMXPresets(s_ArrayID_Dimmer, s_Icon_Dimmer);
      
// Member variables section

  /** The controlled dmxcontroldescription IDs. */
  private String[] m_DMXControlDescriptionIDs;

  /** The icon. */
  private ImageIcon m_Icon;
  
  /** The DMXPresetTableModel. */
  private DMXPresetTableModel m_DMXPresetTableModel;

  /** The syncronization object. */
  private final Object m_SyncObject = new Object();
  
  /** The name counter. Needed to create automatic names. */
  private int m_NameCounter;

  /** During saving the actual DMXDevices are put in here.
   * Only the DMXPresets of these DMXDevices are stored in the DMXPresets.
   * If s_DMXDevices_ToSave is null, all DMXPresets will be stored. */
  public static ArrayList<DMXDevice> s_DMXDevices_ToSave;

  /** Set to true during import. */
  public static boolean s_IsImport;

  /**
   * Get the DMXPresets for a given DMXControlDescription ID.
   * @param p_DMXControlDescriptionID The DMXControlDescription ID.
   * @return The DMXPresets for a given DMXControlDescription ID.
   */
  public static DMXPresets getDMXPresets(String p_DMXControlDescriptionID)
  {
    if (p_DMXControlDescriptionID == null)
    {
      return null;
    }
    
    String[] arrayIDs;
    arrayIDs = s_Presets_Dimmer.getDMXControlDescriptionIDs();
    // The groups are searched in the order dimmer, color, position, and the first group listing
    // the ID wins. An empty or null ID list in a group ends the whole search with null before
    // later groups are checked.
    if ((arrayIDs != null) &&
        (arrayIDs.length > 0))
    {
      for (int intID = 0; intID < arrayIDs.length; intID++)
      {
        String stringControlDescriptionID = arrayIDs[intID];

        if (p_DMXControlDescriptionID.equals(stringControlDescriptionID))
        {
          return s_Presets_Dimmer;
        }
      }
    }
    else
    {
      return null;
    }
    
    arrayIDs = s_Presets_Color.getDMXControlDescriptionIDs();
    if ((arrayIDs != null) &&
        (arrayIDs.length > 0))
    {
      // nothing to do
    }
    else
    {
      return null;
    }
    for (int intID = 0; intID < arrayIDs.length; intID++)
    {
      String stringControlDescriptionID = arrayIDs[intID];
      
      if (p_DMXControlDescriptionID.equals(stringControlDescriptionID))
      {
        return s_Presets_Color;
      }
    }

    arrayIDs = s_Presets_Position.getDMXControlDescriptionIDs();
    if ((arrayIDs != null) &&
        (arrayIDs.length > 0))
    {
      // nothing to do
    }
    else
    {
      return null;
    }
    
    for (int intID = 0; intID < arrayIDs.length; intID++)
    {
      String stringControlDescriptionID = arrayIDs[intID];
      
      if (p_DMXControlDescriptionID.equals(stringControlDescriptionID))
      {
        return s_Presets_Position;
      }
    }
    
    // The ID is listed in none of the three groups.
    return null;
  }

  /**
   * Add a dmx device.
   * @param p_DMXDevice The dmx device to add.
   */
  public static void addDMXDevice(DMXDevice p_DMXDevice)
  {
    // Every device change is passed to all three groups.
    s_Presets_Dimmer.addDMXDeviceInternal(p_DMXDevice);
    s_Presets_Position.addDMXDeviceInternal(p_DMXDevice);
    s_Presets_Color.addDMXDeviceInternal(p_DMXDevice);
  }

  /**
   * Remove a dmx device.
   * @param p_DMXDevice The dmx device to remove.
   */
  public static void removeDMXDevice(DMXDevice p_DMXDevice)
  {
    // Detaches the device from every preset of each group.
    s_Presets_Dimmer.removedDMXDeviceInternal(p_DMXDevice);
    s_Presets_Position.removedDMXDeviceInternal(p_DMXDevice);
    s_Presets_Color.removedDMXDeviceInternal(p_DMXDevice);
  }

  /**
   * Close the dmxpresets and release resources.
   */
  public static void closeDMXPresets()
  {
    // Removes and closes every preset of all three groups and resets their name counters.
    s_Presets_Dimmer.clearDMXPresets();
    s_Presets_Position.clearDMXPresets();
    s_Presets_Color.clearDMXPresets();
  }

  /**
   * Delete a file that contains DMXPresets.
   * @param p_LiveShowProjectDescription The LiveShowProjectDescription describing the project, whose dmxpresets file is to be deleted.
   * @return Whether the dmxpresets file has been deleted.
   */
  public static boolean deleteDMXPresets(LiveShowProjectDescription p_LiveShowProjectDescription)
  {
    if (p_LiveShowProjectDescription == null)
    {
      return false;
    }
    boolean boolSuccess = false;
    
    // delete the dmxpresets file
    String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
    // The file name is the project path plus ".dpr", e.g. "shows/gala" gives "shows/gala.dpr".
    File o_File = new File(stringFileName);
    if (o_File.exists())
    {
      try
      {
        // True only if the file existed and was deleted. A missing file gives false, but the
        // device types file below is still deleted.
        boolSuccess = o_File.delete();
      }
      catch (Exception e)
      {
        // nothing to do
      }
    }

    // delete the dmxdevicetypes file
    DMXDeviceType.deleteProjectDMXDeviceTypes(p_LiveShowProjectDescription);
    
    return boolSuccess;
  }

  /**
   * Save the dmxpresets.
   * @param p_LiveShowProjectDescription The LiveShowProjectDescription describing the project to save the dmxpresets of.
   * @param p_DMXDevices The dmxdevices to filter the dmxpresets with.
   */
  public static void saveDMXPresets(LiveShowProjectDescription p_LiveShowProjectDescription,
                                    ArrayList<DMXDevice> p_DMXDevices)
  {
    ObjectOutput o_ObjectOutput = null;
    FileOutputStream o_FileOutputStream = null;

    // p_LiveShowProjectDescription must not be null; it is not checked here.
    String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
                  
    try
    {

      File o_File = new File(stringFileName);
      // The old file is deleted and recreated before writing, so a failure after this point leaves
      // no earlier copy on disk.
      if (o_File.exists())
      {
        try
        {
          o_File.delete();
        }
        catch (Exception e)
        {
          // nothing to do
        }
      }

      o_File.createNewFile();

      o_FileOutputStream = new FileOutputStream(o_File);
      o_ObjectOutput = new ObjectOutputStream(o_FileOutputStream);

      // File layout: int version, int group count, then the Position, Color and Dimmer sections.
      // loadDMXPresets reads them back in exactly this order, so the two methods must stay
      // aligned.
      o_ObjectOutput.writeInt(SOFTWAREVERSION);

      // set the DMXDevices to be saved
      s_DMXDevices_ToSave = p_DMXDevices;
      
      // This count must equal the number of writeExternal calls below (three). loadDMXPresets uses
      // it to decide how many sections to read.
      o_ObjectOutput.writeInt(DMXPRESETSCOUNT);
      // s_DMXDevices_ToSave was set just above because every group's writeExternal filters by it.
      // It stays set after this method returns.
      s_Presets_Position.writeExternal(o_ObjectOutput);
      s_Presets_Color.writeExternal(o_ObjectOutput);
      s_Presets_Dimmer.writeExternal(o_ObjectOutput);

      o_ObjectOutput.close();
      o_FileOutputStream.close();
    }
    catch (Exception e)
    {
      // Every failure, including one inside a group's writeExternal, ends here. The streams are
      // closed and the caller gets no result.
      try
      {
        if (o_ObjectOutput != null)
        {
          o_ObjectOutput.close();
        }
        if (o_FileOutputStream != null)
        {
          o_FileOutputStream.close();
        }
      }
      catch (Exception e1)
      {
        // nothing to do
      }
      int i = 0;
    }
  }

  /**
   * Load the dmxpresets.
   * @param p_LiveShowProjectDescription The LiveShowProjectDescription describing the project to load the dmxpresets of.
   * @param p_LiveShow_ImportDescription A LiveShow_ImportDescription describing and guiding the import process.
   * @return Whether any dmxpresets have been loaded.
   */
  public static boolean loadDMXPresets(LiveShowProjectDescription p_LiveShowProjectDescription,
                                       LiveShow_ImportDescription p_LiveShow_ImportDescription)
  {
    if (p_LiveShowProjectDescription == null)
    {
      return false;
    }

    String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
    // Unless a new project is being loaded, presets are read as an import, which renames the new
    // ones.
    if ((p_LiveShowProjectDescription != null) &&
        !p_LiveShow_ImportDescription.getLoadNewProject())
    {
      // loading during import
      return loadDMXPresets(stringFileName, true, p_LiveShow_ImportDescription);
    }
    else
    {
      // loading from own project directory (not during import)
      return loadDMXPresets(stringFileName, false, null);
    }
  }
  
  /**
   * Load a file that contains DMXPresets.
   * @param p_FileName The name of the file to load.
   * @param p_IsImport Whether this loading is called during an import.
   * @param p_LiveShow_ImportDescription The LiveShow_ImportDescription to be used during the import.
   * @return Whether any dmxpresets have been loaded.
   */
  public static boolean loadDMXPresets(String p_FileName,
                                       boolean p_IsImport,
                                       LiveShow_ImportDescription p_LiveShow_ImportDescription)
  {
    if (p_FileName == null)
    {
      return false;
    }
    
    // Set before reading because DMXPresets.readExternal renames newly created presets when this
    // flag is true. The flag keeps this value after the method returns.
    s_IsImport = p_IsImport;
    
    String stringFileNamePostfix;
    String stringFileNamePrefix;
    try
    {
      // Names shorter than the suffix make substring throw and return false. The comparison is
      // case sensitive, so "show.DPR" is rejected.
      stringFileNamePostfix = p_FileName.substring(p_FileName.length() - FILESUFFIX.length(), p_FileName.length());
      if (!stringFileNamePostfix.equals(FILESUFFIX))
      {
        return false;
      }
      stringFileNamePrefix = p_FileName.substring(0, p_FileName.length() - FILESUFFIX.length());
      // now we have prefix and postfix of filename
    }
    catch (Exception e)
    {
      return false;
    }
    
    FileInputStream o_FileInputStream = null;
    ObjectInput o_ObjectInput = null;
    try
    {
      File o_File = new File(p_FileName);

      o_FileInputStream = new FileInputStream(o_File);
      o_ObjectInput = new ObjectInputStream(o_FileInputStream);

      // read the software version
      o_ObjectInput.readInt();

      // read the number of presets types
      int intDMXPresetsTypeCount = o_ObjectInput.readInt();
      
      // read the position presets
      if (intDMXPresetsTypeCount >= 1)
      {
        // Sections are read only up to the stored count. A file with count 2 restores Position and
        // Color and leaves the Dimmer presets as they are.
        s_Presets_Position.readExternal(o_ObjectInput);
      }
      
      // read the color presets
      if (intDMXPresetsTypeCount >= 2)
      {
        s_Presets_Color.readExternal(o_ObjectInput);
      }
      
      // read the dimmer presets
      if (intDMXPresetsTypeCount >= 3)
      {
        s_Presets_Dimmer.readExternal(o_ObjectInput);
      }

      // close the file
      if (o_ObjectInput != null)
      {
        o_ObjectInput.close();
      }
      if (o_FileInputStream != null)
      {
        o_FileInputStream.close();
      }
      // True only when every section was read. On an exception, the groups read so far stay loaded
      // and false is returned.
      return true;
    }
    catch (Exception e)
    {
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
        // nothing to do
      }
    }
    return false;
  }

  /**
   * The constructor.
   * @param p_DMXControlDescriptionID The DMXControlDescription IDs controlled by this DMXPresets.
   * @param p_ImageIcon The icon of the DMXPresets.
   */
  public DMXPresets(String[] p_DMXControlDescriptionID,
                    ImageIcon p_ImageIcon)
  {
    // init the member values
    initMembers();
    
    // The array is stored, not copied; getDMXControlDescriptionIDs returns this same array.
    m_DMXControlDescriptionIDs = p_DMXControlDescriptionID;

    m_Icon = p_ImageIcon;
    // initMembers must run first because it creates the table model used here.
    m_DMXPresetTableModel.setIcon(m_Icon);
    
    // register at the LiveLanguage object
    LiveLanguage.addLanguageListener(this, null);
    
    DMXDeviceFilter.createDMXDeviceFilter(this);
  }

  /**
   * Init the member values with default values.
   */
  private void initMembers()
  {
    // Automatic names start at "Preset_1". Each new DMXPreset takes the current value and then
    // increments it.
    m_NameCounter = 1;
    m_DMXPresetTableModel = new DMXPresetTableModel();
  }

  /**
   * Write the object.
   * @param out The ObjectOutput to write to.
   */
  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Section layout: int version, int preset count, then for each preset its UTF ID followed by
    // the preset's own data. readExternal uses the leading ID to match a preset that is already
    // loaded.
    out.writeInt(SOFTWAREVERSION);

    // writing the DMXPresets    
    ArrayList<DMXPreset> o_DMXPresets = new ArrayList<DMXPreset>();

    synchronized (m_SyncObject)
    {
      // store those DMXPresets, that concern the DMXDevices of s_DMXDevices_ToSave
      if (s_DMXDevices_ToSave == null)
      {
        // A null s_DMXDevices_ToSave writes every preset of this group.
        o_DMXPresets.addAll(m_DMXPresetTableModel.getDMXPresets());
      }
      else
      {
        // With a list, a preset is written if it contains at least one listed device. The break
        // keeps a preset from being written twice, and an empty list writes no presets.
        int intDMXPresetCount = m_DMXPresetTableModel.size();
        for (int intDMXPreset = 0; intDMXPreset < intDMXPresetCount; intDMXPreset++)
        {
          DMXPreset o_DMXPreset = m_DMXPresetTableModel.getDMXPreset(intDMXPreset);
          for (int intDMXDevice = 0; intDMXDevice < s_DMXDevices_ToSave.size(); intDMXDevice++)
          {
            DMXDevice o_DMXDevice = s_DMXDevices_ToSave.get(intDMXDevice);
            if (o_DMXPreset.contains(o_DMXDevice))
            {
              o_DMXPresets.add(o_DMXPreset);
              break;
            }
          }
        }
      }

      int intDMXPresetCount = o_DMXPresets.size();
      out.writeInt(intDMXPresetCount);
      for (int intDMXPreset = 0; intDMXPreset < intDMXPresetCount; intDMXPreset++)
      {
        DMXPreset o_DMXPreset = o_DMXPresets.get(intDMXPreset);
        out.writeUTF(o_DMXPreset.getID());
        o_DMXPreset.writeExternal(out);
      }
    }
  }
  
  /**
   * Read the object state.
   * @param in The ObjectInput to read from.
   */
  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // read the software version
    in.readInt();

    // read the DMXPresets
    synchronized (m_SyncObject)
    {
      // The version int read above is not checked. A preset whose ID is already in the model is
      // updated in place. Otherwise a new preset is created, renamed during an import, and added.
      int intDMXPresetCount = in.readInt();
      for (int intDMXPreset = 0; intDMXPreset < intDMXPresetCount; intDMXPreset++)
      {
        String stringDMXPresetID = in.readUTF();
        DMXPreset o_DMXPreset = m_DMXPresetTableModel.getDMXPreset(stringDMXPresetID);
        if (o_DMXPreset == null)
        {
          // Constructing a DMXPreset takes a name from the counter and advances it. The counter is
          // overwritten after the loop.
          o_DMXPreset = new DMXPreset(this);
          o_DMXPreset.readExternal(in);

          if (s_IsImport)
          {
            // change the name in case of import
            o_DMXPreset.setName(LiveShow_ImportDescription.createImportedName(o_DMXPreset.getName()));
          }

          m_DMXPresetTableModel.addDMXPreset(o_DMXPreset);
        }
        else
        {
          o_DMXPreset.readExternal(in);
        }
      }
      
      // For example, 4 presets after reading makes the next automatic name "Preset_5", whatever
      // names were loaded.
      m_NameCounter = m_DMXPresetTableModel.size() + 1;
    }
  }
  
  /**
   * Get the icon of the DMXPresets.
   * @return The icon of the DMXPresets.
   */
  @Override
  public ImageIcon getIcon()
  {
    return m_Icon;
  }
  
  /**
   * Get the name counter.
   * @return The name counter.
   */
  public int getNameCounter()
  {
    return m_NameCounter;
  }
  
  /**
   * Increase the name counter.
   */
  public void increaseNameCounter()
  {
    m_NameCounter++;
  }
  
  /**
   * Create a DMXPreset.
   * @return The DMXPreset created.
   */
  public DMXPreset createDMXPreset()
  {
    // The new preset takes its automatic name from this group's counter.
    DMXPreset o_DMXPreset = new DMXPreset(this);
    m_DMXPresetTableModel.addDMXPreset(o_DMXPreset);
    return o_DMXPreset;
  }
  
  /**
   * Remove a DMXPreset.
   * @param p_DMXPreset The DMXPreset to remove.
   */
  public void removeDMXPreset(DMXPreset p_DMXPreset)
  {
    if (p_DMXPreset == null)
    {
      return;
    }
    
    synchronized (m_SyncObject)
    {
      // The model's listener is removed before close fires PROP_CLOSED, so the model never
      // receives that event.
      m_DMXPresetTableModel.removeDMXPreset(p_DMXPreset);
      p_DMXPreset.close();
    }
  }

  /**
   * Clear all DMXPresets.
   */
  public void clearDMXPresets()
  {
    synchronized (m_SyncObject)
    {
      // Runs backwards because each removal shifts later rows; a forward loop would skip entries.
      // removeDMXPreset takes the same monitor again, which Java allows because monitors are
      // reentrant.
      for (int intDMXPreset = m_DMXPresetTableModel.size() - 1; intDMXPreset >= 0; intDMXPreset--)
      {
        DMXPreset o_DMXPreset = m_DMXPresetTableModel.getDMXPreset(intDMXPreset);
        removeDMXPreset(o_DMXPreset);
      }
    }
    // The next automatic name starts again at "Preset_1".
    m_NameCounter = 1;
  }
  
  /**
   * Get the DMXPreset count.
   * @return The DMXPreset count.
   */
  public int getDMXPresetCount()
  {
    return m_DMXPresetTableModel.size();
  }

  /**
   * Get the DMXPreset at a certain index.
   * @param p_Index The index to get the DMXPreset from.
   * @return The DMXPreset.
   */
  public DMXPreset getDMXPreset(int p_Index)
  {
    // Negative indices return null; the upper bound is left to the model's get.
    if (p_Index < 0)
    {
      return null;
    }

    synchronized (m_SyncObject)
    {
      return m_DMXPresetTableModel.getDMXPreset(p_Index);
    }
  }

  /**
   * Get the DMXPreset with the given ID.
   * @param p_DMXPresetID The DMXPreset ID to get the DMXPreset for.
   * @return The DMXPreset.
   */
  public DMXPreset getDMXPreset(String p_DMXPresetID)
  {
    if (p_DMXPresetID == null)
    {
      return null;
    }

    synchronized (m_SyncObject)
    {
      return m_DMXPresetTableModel.getDMXPreset(p_DMXPresetID);
    }
  }
  
  /**
   * Get the dmxcontroldescription IDs, that are controlled by the DMXPresets.
   * @return The dmxcontroldescription IDs, that are controlled by the DMXPresets.
   */
  public String[] getDMXControlDescriptionIDs()
  {
    return m_DMXControlDescriptionIDs;
  }

  /**
   * Get the data model for the preset table.
   * @return The data model for the preset table.
   */
  public DMXPresetTableModel getTableModel()
  {
    return m_DMXPresetTableModel;
  }

  /**
   * Get the TableRowSorter for the devices table.
   * @return The TableRowSorter for the devices table.
   */
  public TableRowSorter getTableRowSorter_Devices()
  {
    return m_DMXPresetTableModel.m_TableRowSorter_Devices;
  }

  /**
   * Get the DMXPresetsRowFilter for filter DMXDevices.
   * @return The DMXPresetsRowFilter for filter DMXDevices.
   */
  public DMXPresetsRowFilter getDMXPresetsRowFilter_Devices()
  {
   return m_DMXPresetTableModel.getDMXPresetsRowFilter_Devices();
  }

  /**
   * Get the TableRowSorter for the text filter.
   * @return The TableRowSorter for the text filter.
   */
  public TableRowSorter getTableRowSorter_Text()
  {
    return m_DMXPresetTableModel.getTableRowSorter_Text();
  }

  /**
   * Get the DMXPresetsRowFilter for filtering text.
   * @return The DMXPresetsRowFilter for filtering text.
   */
  public DMXPresetsRowFilter getDMXPresetsRowFilter_Text()
  {
    return m_DMXPresetTableModel.getDMXPresetsRowFilter_Text();
  }

  /**
   * Check, whether this DMXPresets affect a given DMXDevice.
   * @param p_DMXDevice The DMXDevice to check.
   * @return Whether this DMXPresets affect the given DMXDevice.
   */
  public boolean affectsDMXDevice(DMXDevice p_DMXDevice)
  {
    if (p_DMXDevice == null)
    {
      return false;
    }
    
    // True as soon as the device has a component for any of this group's IDs.
    for (int intID = 0; intID < m_DMXControlDescriptionIDs.length; intID++)
    {
      String stringDMXControlDescriptionID = m_DMXControlDescriptionIDs[intID];
      
      if (p_DMXDevice.hasDMXControlComponents_DescriptionID(stringDMXControlDescriptionID))
      {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Add a DMXDevice to the list.
   * @param p_DMXDevice The DMXDevice to add.
   * @return Whether the DMXDevice has been added.
   */
  public boolean addDMXDeviceInternal(DMXDevice p_DMXDevice)
  {
    // Only checks for null and stores nothing. Presets gain devices through
    // createDMXPreset_Device.
    if (p_DMXDevice == null)
    {
      return false;
    }
    return true;
  }

  /**
   * Remove a DMXDevice from this DMXPresets
   * @param p_DMXDevice The DMXDevice to remove.
   */
  public void removedDMXDeviceInternal(DMXDevice p_DMXDevice)
  {
    if (p_DMXDevice == null)
    {
      return;
    }
    
    synchronized (m_SyncObject)
    {
      int intDMXPresetCount = m_DMXPresetTableModel.size();
      // Presets stay in the model even when their last device is removed.
      for (int intRow = 0; intRow < intDMXPresetCount; intRow++)
      {
        DMXPreset o_DMXPreset = m_DMXPresetTableModel.getDMXPreset(intRow);

        if (o_DMXPreset != null)
        {
          o_DMXPreset.removeDMXDevice(p_DMXDevice);
        }
      }
    }
  }

  @Override
  public String getName()
  {
    // Matched by identity against the three static groups; any other instance gets "". The names
    // are language strings and may change with LiveLanguage.
    if (this == s_Presets_Dimmer)
    {
      return s_NamePresets_Dimmer;
    }
    if (this == s_Presets_Color)
    {
      return s_NamePresets_Color;
    }
    if (this == s_Presets_Position)
    {
      return s_NamePresets_Position;
    }
    return "";
  }

  @Override
  public String getRemark()
  {
    if (this == s_Presets_Dimmer)
    {
      return s_RemarkPresets_Dimmer;
    }
    if (this == s_Presets_Color)
    {
      return s_RemarkPresets_Color;
    }
    if (this == s_Presets_Position)
    {
      return s_RemarkPresets_Position;
    }
    return "";
  }

  /**
   * The device filter lists a device only if this group affects it.
   */
  @Override
  public boolean useDMXDevice(DMXDevice p_DMXDevice)
  {
    return affectsDMXDevice(p_DMXDevice);
  }
        
/**
 * The DMXPresetsRowFilter is a RowFilter for the DMXPresets.
 * It filters the DMXPresets by DMXDevices and by text.
 */
public static class DMXPresetsRowFilter extends RowFilter<DMXPresetTableModel,Integer>
  {
  
// Member variables section

    /** The DMXPresetTableModel to be filtered. */
    private DMXPresetTableModel m_DMXPresetsTableModel;
    
    /** The DMXDevices to filter by. */
    private ArrayList<DMXDevice> m_DMXDevices;
    
    /** The String to filter by. */
    private String m_FilterString;

// Constructors/destructors section
  
    /**
     * The standard constructor.
     * @param p_DMXDeviceTableModel The table model to be filtered.
     */
    public DMXPresetsRowFilter(DMXPresetTableModel p_DMXDeviceTableModel)
    {
      // init the members default values
      initMembers();
      
      // The model may be null; then include rejects every row and the setters skip the refresh.
      m_DMXPresetsTableModel = p_DMXDeviceTableModel;
    }

// Method Implementation section

    /**
     * Init the members with default values.
     */
    private void initMembers()
    {
      m_DMXDevices = new ArrayList<DMXDevice>();
      m_FilterString = null;
    }

    /**
     * Set the dmx devices to be shown.
     * @param p_DMXDevices The dmx devices to be shown.
     */
    public void setDMXDevices(ArrayList<DMXDevice> p_DMXDevices)
    {
      // The list is copied, so later changes to the caller's list do not alter the filter. Null
      // clears the filter.
      m_DMXDevices.clear();
      if (p_DMXDevices != null)
      {
        m_DMXDevices.addAll(p_DMXDevices);
      }
      if (m_DMXPresetsTableModel != null)
      {
        // Firing a data change makes the sorters run include again.
        m_DMXPresetsTableModel.fireTableDataChanged();
      }
    }
    
    /**
     * Set the search string to filter by.
     * @param p_FilterString The new search string to filter by.
     */
    public void setFilterString(String p_FilterString)
    {
      if (p_FilterString == null)
      {
        // An empty string makes include accept every text.
        m_FilterString = "";
      }
      else
      {
        // Lowercased once here so include lowercases only the candidate text. For example, "Wash"
        // matches the name "front WASH".
        m_FilterString = p_FilterString.toLowerCase();
      }
      if (m_DMXPresetsTableModel != null)
      {
        m_DMXPresetsTableModel.fireTableDataChanged();
      }
    }
    
    /**
     * Include a row or not.
     * @param p_Entry The entry to check.
     * @return Whether it has to be included or not.
     */
    @Override
    public boolean include(RowFilter.Entry p_Entry)
    {
      if (m_DMXPresetsTableModel == null)
      {
        return false;
      }
      
      boolean boolIncluded_Text = false;
      boolean boolIncluded_Devices = false;
      
      // the row of this entry
      int intRow = ((Integer) p_Entry.getIdentifier()).intValue();
      // The identifier is the model row index, not the view row.
      DMXPreset o_DMXPreset = m_DMXPresetsTableModel.getDMXPreset(intRow);
      if (o_DMXPreset == null)
      {
        return false;
      }

      // The text passes if it occurs in the name or the remark. A null or empty filter passes
      // every preset.
      if ((m_FilterString != null) &&
          (m_FilterString.length() > 0))
      {
        // check text
        if (o_DMXPreset.getName().toLowerCase().contains(m_FilterString))
        {
          boolIncluded_Text = true;
        }
        else if (o_DMXPreset.getRemark().toLowerCase().contains(m_FilterString))
        {
          boolIncluded_Text = true;
        }
      }
      else
      {
        boolIncluded_Text = true;
      }
      
      // check devices
      if (m_DMXDevices.size() <= 0)
      {
        // An empty device list passes every preset; otherwise the preset must contain at least one
        // listed device.
        boolIncluded_Devices = true;
      }
      for (int intDMXDevice = 0; intDMXDevice < m_DMXDevices.size(); intDMXDevice++)
      {
        DMXDevice o_DMXDevice = m_DMXDevices.get(intDMXDevice);

        if (o_DMXPreset.contains(o_DMXDevice))
        {
          boolIncluded_Devices = true;
          break;
        }
      }
      
      // A row is shown only when both the text and the device conditions hold.
      return (boolIncluded_Text &&
              boolIncluded_Devices);
    }

  }


/**
 * A preset of DMXControl values for a number of DMXDevices.
 */
public static class DMXPreset
        implements Externalizable,
                   PropertyChangeListener
{

// Constant definition section

  /** The software version for the Externalizable functionality. */
  public static final int SOFTWAREVERSION = 1;

  /** Name property. */
  public static final String PROP_NAME = "dmxpresetName";

  /** Remark property. */
  public static final String PROP_REMARK = "dmxpresetRemark";

  /** Closed property. */
  public static final String PROP_CLOSED = "dmxpresetClosed";

// Member variable section
  
  /** The DMXPresets to which this DMXPreset belongs. */
  protected DMXPresets m_DMXPresets;
  
  /** The ID of the DMXPreset. */
  protected String m_ID;

  /** The name of the DMXPreset. */
  protected String m_Name;

  /** The remark of the DMXPreset. */
  protected String m_Remark;
  
  /** The tooltip text, created from all DMXDevices. */
  protected String m_ToolTipText;
  
  /** The SinglePropertyChangeSupport. */
  protected SinglePropertyChangeSupport m_PropertyChangeSupport;
    
  /** The DMXPreset_Device objects, that belong to this DMXPreset. */
  private HashMap<String,DMXPreset_Device> m_DMXPreset_Devices;
  
  /** The DMXDevices, sorted by name. */
  private ArrayList<DMXDevice> m_DMXDevices_Sorted;

  /** Synchronization object. */
  private final Object m_SyncObject = new Object();

// Constructor section

  /**
   * The standard constructor.
   * Creates a DMXPreset belonging to the given DMXPresets object.
   * @param p_DMXPresets The DMXPresets object this preset belongs to.
   */
  public DMXPreset(DMXPresets p_DMXPresets)
  {
    // m_DMXPresets must be set before initMembers, which takes the automatic name from its
    // counter.
    m_DMXPresets = p_DMXPresets;
    
    // init the members
    initMembers();
  }

  /**
   * Init the members with default values.
   */
  private void initMembers()
  {
    m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
    m_DMXPreset_Devices = new HashMap<String,DMXPreset_Device>();
    m_DMXDevices_Sorted = new ArrayList<DMXDevice>();
    
    // Each construction gets a fresh GUID. readExternal replaces it with the stored ID.
    m_ID = LiveGUID.getGUID();
    // For example, counter 3 gives "Preset_3" and leaves the counter at 4.
    m_Name = "Preset_" + m_DMXPresets.getNameCounter();
    m_Remark = "";
    
    m_DMXPresets.increaseNameCounter();
  }
  
  /**
   * Close the presets.
   */
  public void close()
  {
    if (m_PropertyChangeSupport != null)
    {
      // Fired before the listeners are cleared so they still receive it, with the preset as old
      // value and null as new value.
      m_PropertyChangeSupport.firePropertyChange(PROP_CLOSED, this, null);
      m_PropertyChangeSupport.clear();
    }
    
    // unregister to the LiveLanguage object
    LiveLanguage.removeLanguageListener(this);
    
    synchronized (m_SyncObject)
    {
      // Iterator.remove drops entries during iteration without a ConcurrentModificationException.
      Iterator<String> o_Iterator = m_DMXPreset_Devices.keySet().iterator();
      while (o_Iterator.hasNext())
      {
        String stringKey = o_Iterator.next();
        DMXPreset_Device o_DMXPreset_Device = m_DMXPreset_Devices.get(stringKey);
        
        o_Iterator.remove();
      
        if (o_DMXPreset_Device != null)
        {
          // remove the DMXDevice
          m_DMXDevices_Sorted.remove(o_DMXPreset_Device.getDMXDevice());
          
          // close the DMXPreset_Device
          o_DMXPreset_Device.close();
        }
      }
      
      // The clear calls also cover sorted devices that had no map entry.
      m_DMXPreset_Devices.clear();
      m_DMXDevices_Sorted.clear();
    }
  }
    
  /**
   * Write the object state.
   * @param out The ObjectOutput to write to.
   */
  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    out.writeInt(SOFTWAREVERSION);
    
    // general preset properties
    out.writeUTF(m_ID);
    out.writeUTF(m_Name);
    out.writeUTF(m_Remark);
    
    // write the DMXPreset_Devices
    synchronized (m_SyncObject)
    {
      // create ArrayList of all DMXPreset_Devices with a DMXDevice (invalid DMXPreset_Devices cannot be written)
      int intDMXPreset_DeviceCount = m_DMXPreset_Devices.size();
      ArrayList<DMXPreset_Device> o_DMXPreset_Devices = new ArrayList<DMXPreset_Device>(intDMXPreset_DeviceCount);
      Iterator<String> o_Iterator = m_DMXPreset_Devices.keySet().iterator();
      while (o_Iterator.hasNext())
      {
        DMXPreset_Device o_DMXPreset_Device;
        String stringDMXDeviceID = o_Iterator.next();
        // HashMap allows a null key, so one may be present and is skipped.
        if (stringDMXDeviceID == null)
        {
          continue;
        }
        o_DMXPreset_Device = m_DMXPreset_Devices.get(stringDMXDeviceID);
        // Entries without a DMXDevice are not written, so the count below can be smaller than the
        // map size.
        if ((o_DMXPreset_Device != null) &&
            (o_DMXPreset_Device.getDMXDeviceID() != null))
        {
          o_DMXPreset_Devices.add(o_DMXPreset_Device);
        }
      }
      
      // store m_DMXPreset_Devices that have a saved DMXDevice
      intDMXPreset_DeviceCount = o_DMXPreset_Devices.size();
      out.writeInt(intDMXPreset_DeviceCount);
      for (int intDevice = 0; intDevice < intDMXPreset_DeviceCount; intDevice++)
      {
        DMXPreset_Device o_DMXPreset_Device = o_DMXPreset_Devices.get(intDevice);
        
        // write DMXDeviceID (BEFORE the DMXPreset_Device in order to allow matching in readExternal)
        String stringDMXDeviceID = o_DMXPreset_Device.getDMXDeviceID();
        out.writeUTF(stringDMXDeviceID);
        
        // then write the DMXPreset_Device itself
        o_DMXPreset_Device.writeExternal(out);
      }
    }
  }

  /**
   * Read the object state.
   * @param in The ObjectInput to read from.
   */
  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // read the software version
    in.readInt();
    
    // general preset properties: ID, Name, Remark
    String oldName = m_Name;
    // The old values are kept so the change events after reading can report what was replaced.
    String oldRemark = m_Remark;
    // The stored ID replaces the one generated in the constructor, so the preset keeps its saved
    // identity.
    m_ID = in.readUTF();
    m_Name = in.readUTF();
    m_Remark = in.readUTF();
    
    try
    {
      // read the DMXDevices
      synchronized (m_SyncObject)
      {
        // Every device record is preceded by its device ID, so the decision to keep or skip the
        // record is made before the record is read.
        int intDMXPreset_DeviceCount = in.readInt();
        for (int intDMXPreset_Device = 0; intDMXPreset_Device < intDMXPreset_DeviceCount; intDMXPreset_Device++)
        {
          // read DMXDevice
          String stringDMXDeviceID = in.readUTF();
          DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(stringDMXDeviceID);
          // An unknown ID gives a null device, which affectsDMXDevice rejects. Such a record, or
          // one for a device outside this group, is read and thrown away to keep the stream
          // aligned on the next record.
          if (!m_DMXPresets.affectsDMXDevice(o_DMXDevice))
          {
            // read dummy
            readDummy(in);
          }
          else
          {
            // read real
            DMXPreset_Device o_DMXPreset_Device = m_DMXPreset_Devices.get(stringDMXDeviceID);
            if (o_DMXPreset_Device == null)
            {
              o_DMXPreset_Device = createDMXPreset_Device(o_DMXDevice);
            }
            // An entry that already holds values keeps its in-memory values, and the record from
            // the stream is discarded. Only empty entries, such as newly created ones, are filled
            // from the file.
            if (o_DMXPreset_Device.getValues_DMXControlDescriptionIDCount() > 0)
            {
              // read dummy
              readDummy(in);
            }
            else
            {
              // read real
              o_DMXPreset_Device.readExternal(in);
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      // nothing to do
    }
    
    // notify about the presets name and remark
    if (m_PropertyChangeSupport != null)
    {
      // Reached even when reading the devices threw. Name and remark were already replaced, so
      // listeners and the tooltip still see the new values.
      m_PropertyChangeSupport.firePropertyChange(PROP_NAME, oldName, m_Name);
      m_PropertyChangeSupport.firePropertyChange(PROP_REMARK, oldRemark, m_Remark);
    }
    
    createToolTipText();
  }

  /**
   * Read and skip the data of a DMXPreset_Device, that is not used.
   * @param in The ObjectInput to read from.
   */
  private void readDummy(ObjectInput in) throws Exception
  {
    // Records carry no length prefix, so skipping one means parsing it fully. The dummy has no
    // DMXDevice and is dropped after reading.
    DMXPreset_Device o_DMXPreset_Device1_Dummy = new DMXPreset_Device(m_DMXPresets, this, null);
    o_DMXPreset_Device1_Dummy.readExternal(in);
  }

  /**
   * Get the icon of the DMXPresets.
   * @return The icon of the DMXPresets.
   */
  public ImageIcon getIcon()
  {
    return m_DMXPresets.getIcon();
  }
  
  /**
   * Get the ID of the dmxpreset.
   * @return The ID of the dmxpreset.
   */
  public String getID()
  {
    return m_ID;
  }
  
  /**
   * Set the name of the dmpreset.
   * @param p_Name The new name of the dmpreset.
   */
  public void setName(String p_Name)
  {
    if (p_Name == null)
    {
      return;
    }
    
    // An unchanged name returns without firing an event or rebuilding the tooltip.
    if (p_Name.equals(m_Name))
    {
      return;
    }
    
    String oldValue = m_Name;
    m_Name = p_Name;
    
    if (m_PropertyChangeSupport != null)
    {
      m_PropertyChangeSupport.firePropertyChange(PROP_NAME, oldValue, m_Name);
    }
    
    // The tooltip shows the name, so it is rebuilt on every change.
    createToolTipText();
  }
  
  /**
   * Get the name of the dmpreset.
   * @return The name of the dmpreset.
   */
  public String getName()
  {
    return m_Name;
  }

  /**
   * Set the remark of the dmpreset.
   * @param p_Remark The new remark of the dmpreset.
   */
  public void setRemark(String p_Remark)
  {
    if (p_Remark == null)
    {
      return;
    }
    
    if (p_Remark.equals(m_Remark))
    {
      return;
    }

    String oldValue = m_Remark;
    m_Remark = p_Remark;
    
    if (m_PropertyChangeSupport != null)
    {
      m_PropertyChangeSupport.firePropertyChange(PROP_REMARK, oldValue, m_Remark);
    }
    
    createToolTipText();
  }
    
  /**
   * Get the remark of the dmpreset.
   * @return The remark of the dmpreset.
   */
  public String getRemark()
  {
    return m_Remark;
  }
  
  /**
   * Get the DMXPreset_Device for a given DMXDeviceID
   * @param p_DMXDeviceID The DMXDeviceID to get the DMXPreset_Device for.
   * @return The DMXPreset_Device for a given DMXDeviceID
   */
  public DMXPreset_Device getDMXPreset_Device(String p_DMXDeviceID)
  {
    DMXPreset_Device o_DMXPreset_Device = null;
    synchronized (m_SyncObject)
    {
      o_DMXPreset_Device = m_DMXPreset_Devices.get(p_DMXDeviceID);
    }
    return o_DMXPreset_Device;
  }

  /**
   * Remove a DMXDevice.
   * The concerning DMXPreset_Device will be closed and removed.
   * @param p_DMXDevice The DMXDevice to remove.
   */
  public void removeDMXDevice(DMXDevice p_DMXDevice)
  {
    if (p_DMXDevice == null)
    {
      return;
    }
    
    DMXPreset_Device o_DMXPreset_Device = null;
    synchronized (m_SyncObject)
    {
      // The map is keyed by device ID, so a different DMXDevice object with the same ID removes
      // this entry.
      o_DMXPreset_Device = m_DMXPreset_Devices.get(p_DMXDevice.getID());
      if (o_DMXPreset_Device == null)
      {
        return;
      }
      
      // remove the DMXPreset_Device
      m_DMXPreset_Devices.remove(p_DMXDevice.getID());
      
      // remove the DMXDevice
      removeDMXDeviceSortedByName(p_DMXDevice);
    }

    // close runs outside the lock.
    o_DMXPreset_Device.close();
    
    createToolTipText();
  }
    
  /**
   * Create a DMXPreset_Device for a certain DMXDevice.
   * @param p_DMXDevice The DMXDevice to create the DMXPreset_Device for.
   * @return The DMXPreset_Device created.
   */
  public DMXPreset_Device createDMXPreset_Device(DMXDevice p_DMXDevice)
  {
    if (p_DMXDevice == null)
    {
      return null;
    }
      
    // Returns null for devices outside this group, so callers must check the result.
    if (!m_DMXPresets.affectsDMXDevice(p_DMXDevice))
    {
      return null;
    }
    
    DMXPreset_Device o_DMXPreset_Device = m_DMXPreset_Devices.get(p_DMXDevice.getID());
    
    if (o_DMXPreset_Device != null)
    {
      // An existing entry is rebound to the passed object and keeps its values.
      o_DMXPreset_Device.setDMXDevice(p_DMXDevice);
      return o_DMXPreset_Device;
    }
      
    // create the DMXPreset_Device object
    o_DMXPreset_Device = new DMXPreset_Device(m_DMXPresets, this, p_DMXDevice);

    // put the DMXDevice sorted by name
    synchronized (m_SyncObject)
    {
      // add the DMXPreset_Device
      m_DMXPreset_Devices.put(p_DMXDevice.getID(), o_DMXPreset_Device);
      // The map and the sorted list are updated together under the same lock.
      addDMXDeviceSortedByName(p_DMXDevice);
    }
    
    return o_DMXPreset_Device;
  }

  /**
   * Add a DMXDevice, so that the DMXDevices are sorted by name.
   * @param p_DMXDevice The dmx device to add.
   */
  private void addDMXDeviceSortedByName(DMXDevice p_DMXDevice)
  {
    if (p_DMXDevice == null)
    {
      return;
    }

    boolean boolAdded = false;
    synchronized (m_SyncObject)
    {
      // Also used to re-sort a device after a rename: a present device is removed and reinserted.
      // The name listener is added only on first insertion, so each device is registered once.
      if (m_DMXDevices_Sorted.contains(p_DMXDevice))
      {
        m_DMXDevices_Sorted.remove(p_DMXDevice);
      }
      else
      {
        p_DMXDevice.addPropertyChangeListener("dmxdeviceDeviceName", this);
      }

      for (int intDMXDevice = 0; intDMXDevice < m_DMXDevices_Sorted.size(); intDMXDevice++)
      {
        DMXDevice o_DMXDevice = m_DMXDevices_Sorted.get(intDMXDevice);

        if (o_DMXDevice != null)
        {
          // A device is inserted before the first entry whose name is equal or greater, ignoring
          // case, and goes ahead of equal names. For example, [Bar, Spot] plus "mover" gives [Bar,
          // mover, Spot].
          if (p_DMXDevice.getName().compareToIgnoreCase(o_DMXDevice.getName()) <= 0)
          {
            m_DMXDevices_Sorted.add(intDMXDevice, p_DMXDevice);
            boolAdded = true;
            break;
          }
        }
      }

      if (!boolAdded)
      {
        // Reached when the list is empty or the name sorts after every entry.
        m_DMXDevices_Sorted.add(m_DMXDevices_Sorted.size(), p_DMXDevice);
      }
    }
  }

  /**
   * Remove a DMXDevice from the list, that is sorted by name.
   * @param p_DMXDevice The dmx device to remove.
   */
  private void removeDMXDeviceSortedByName(DMXDevice p_DMXDevice)
  {
    if (p_DMXDevice == null)
    {
      return;
    }
    synchronized (m_SyncObject)
    {
      // Removes the name listener that addDMXDeviceSortedByName registered.
      p_DMXDevice.removePropertyChangeListener("dmxdeviceDeviceName", this);
      m_DMXDevices_Sorted.remove(p_DMXDevice);
    }
  }

  /**
   * Check, whether the DMXPreset contains a DMXDevice.
   * @param p_DMXDevice The DMXDevice to check.
   * @return Whether the DMXPreset contains a DMXDevice.
   */
  public boolean contains(DMXDevice p_DMXDevice)
  {
    if (p_DMXDevice == null)
    {
      return false;
    }
    
    // Membership is decided by device ID, not object identity.
    DMXPreset_Device o_DMXPreset_Device = getDMXPreset_Device(p_DMXDevice.getID());
    if (o_DMXPreset_Device != null)
    {
      return true;
    }
    return false;
  }

  /**
   * Save the actual values of the controls of the selected (or all) DMXDevices in the DMXPreset_Devices.
   * @param p_AllDevices Whether to use all DMXDeviceViews or only the selected.
   */
  public void saveActualValues(boolean p_AllDevices)
  {
    synchronized (m_SyncObject)
    {
      // Covers every view on the stage, or only the selected ones unless p_AllDevices is true.
      // Devices outside this group are ignored.
      int intDMXDeviceViewCount = LiveShowDMXStageView.getDMXDeviceViewCount();
      for (int intDMXDeviceView = 0; intDMXDeviceView < intDMXDeviceViewCount; intDMXDeviceView++)
      {
        DMXDeviceView o_DMXDeviceView = LiveShowDMXStageView.getDMXDeviceView(intDMXDeviceView);
        if (o_DMXDeviceView != null)
        {
          if (p_AllDevices ||
              o_DMXDeviceView.getSelected())
          {
            DMXDevice o_DMXDevice = o_DMXDeviceView.getDMXDevice();
            if (o_DMXDevice != null)
            {
              if (m_DMXPresets.affectsDMXDevice(o_DMXDevice))
              {
                DMXPreset_Device o_DMXPreset_Device = m_DMXPreset_Devices.get(o_DMXDevice.getID());
                if (o_DMXPreset_Device == null)
                {
                  o_DMXPreset_Device = createDMXPreset_Device(o_DMXDevice);
                  m_DMXPreset_Devices.put(o_DMXDevice.getID(), o_DMXPreset_Device);
                }
                // Captures the values for every description ID of this group.
                o_DMXPreset_Device.saveActualValues();
              }
            }
          }
        }
      }
    }
      
    // create a new Tooltip text
    createToolTipText();
  }

  /**
   * Write the values of this DMXPreset to the given DMXDevices.
   * If the p_DMXControlDescriptionID is null, all values are written.
   * If the p_DMXControlDescriptionID is not null, only the values matching
   * the p_DMXControlDescriptionID are written.
   * @param p_DMXDevices The dmx devices to write the values to.
   * @param p_DMXControlDescriptionID The DMXControlDescription to write the values for, or null.
   */
  public void writeValues(ArrayList<DMXDevice> p_DMXDevices,
                          String p_DMXControlDescriptionID)
  {
    if (p_DMXDevices == null)
    {
      return;
    }
    
    synchronized (m_SyncObject)
    {
      int intDMXDeviceViewCount = p_DMXDevices.size();
      for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceViewCount; intDMXDevice++)
      {
        DMXDevice o_DMXDevice = p_DMXDevices.get(intDMXDevice);
      
        if (o_DMXDevice != null)
        {
          // Devices without an entry in this preset are skipped.
          DMXPreset_Device o_DMXPreset_Device = m_DMXPreset_Devices.get(o_DMXDevice.getID());
          if (o_DMXPreset_Device != null)
          {
            // A null ID writes every description ID of the group; otherwise only the given one.
            if (p_DMXControlDescriptionID == null)
            {
              o_DMXPreset_Device.writeValues();
            }
            else
            {
              o_DMXPreset_Device.writeValues(p_DMXControlDescriptionID);
            }
          }
        }
      }
    }
  }

  /**
   * Get the DMXDevices, that are managed by this DMXPreset, sorted by name.
   * @param p_AllDevices Not used.
   * @param p_DMXDevices The ArrayList to put the DMXDevices in, or null.
   * @return The DMXDevices, that are managed by this DMXPreset.
   */
  public ArrayList<DMXDevice> getDMXDevices(boolean p_AllDevices,
                                            ArrayList<DMXDevice> p_DMXDevices)
  {
    if (p_DMXDevices == null)
    {
      // A passed list is cleared first and then returned, so its previous contents are lost.
      p_DMXDevices = new ArrayList<DMXDevice>();
    }
    p_DMXDevices.clear();
    
    synchronized (m_SyncObject)
    {
      p_DMXDevices.addAll(m_DMXDevices_Sorted);
    }
    
    return p_DMXDevices;
  }

  /** The number of DMXDevices per column in the tooltip. */
  public static int DMXDEVICES_PER_COLUMN = 25;

  /**
   * Create the tooltip text.
   * @return The tooltip text.
   */
  public String createToolTipText()
  {
    int intDMXDeviceCount_InColumn = 0;

    StringBuilder o_StringBuffer = new StringBuilder();
    // Swing renders tooltip text starting with "<html>" as HTML.
    o_StringBuffer.append("<html>");

    //DMXPreset name
    o_StringBuffer.append("<center><b>");
    o_StringBuffer.append(getName());
    o_StringBuffer.append("</b></center>");
    o_StringBuffer.append("<br>");

    //DMXPreset remark
    if ((getRemark() != null) &&
        (getRemark().length() > 0))
    {
      o_StringBuffer.append("<center><b>");
      o_StringBuffer.append(getRemark());
      o_StringBuffer.append("</b></center>");
      o_StringBuffer.append("<br>");
    }

    //table header
    o_StringBuffer.append("<table align=center>");
      o_StringBuffer.append("<tr>");
        o_StringBuffer.append("<td align=center>");
        o_StringBuffer.append("");
        o_StringBuffer.append("</td>");
      o_StringBuffer.append("<td align=center>");
      o_StringBuffer.append("");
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

    //table data
    o_StringBuffer.append("<table align=center>");
      o_StringBuffer.append("<tr>");
        o_StringBuffer.append("<td align=center>");
        o_StringBuffer.append("<table align=top>");
          // add DMXDevices of this DMXPreset, sorted and with column changes
          synchronized (m_SyncObject)
          {
            for (int intDMXDevice = 0; intDMXDevice < m_DMXDevices_Sorted.size(); intDMXDevice++)
            {
              DMXDevice o_DMXDevice = m_DMXDevices_Sorted.get(intDMXDevice);
              
              if (o_DMXDevice != null)
              {
                // A new column starts after every DMXDEVICES_PER_COLUMN devices. With 25 per
                // column, 60 devices give columns of 25, 25 and 10.
                if (intDMXDeviceCount_InColumn >= DMXDEVICES_PER_COLUMN)
                {
                  intDMXDeviceCount_InColumn = 0;
                  o_StringBuffer.append("</table>");
                  o_StringBuffer.append("</td>");
                  o_StringBuffer.append("<td align=center>");
                  o_StringBuffer.append("<table align=top>");
                }
            
                // add a DMXDevice
                o_StringBuffer.append("<p>");
                o_StringBuffer.append("<tr>");
                o_StringBuffer.append("<td align=left>");
                o_StringBuffer.append(o_DMXDevice.getName());
                o_StringBuffer.append("</td>");
                o_StringBuffer.append("</tr>");
                o_StringBuffer.append("</p");
                intDMXDeviceCount_InColumn++;
              }
            }
          }
        o_StringBuffer.append("</table>");
        o_StringBuffer.append("</td>");
        o_StringBuffer.append("<table>");

      o_StringBuffer.append("</html>");

    // Cached so getToolTipText does not rebuild it. Until one of the callers of this method runs,
    // getToolTipText returns null.
    m_ToolTipText = o_StringBuffer.toString();
    
    return m_ToolTipText;
  }
  
  /**
   * Get the tooltip text of the DMXPreset.
   * @return The tooltip text of the DMXPreset.
   */
  public String getToolTipText()
  {
    return m_ToolTipText;
  }
    
  /**
   * Called when a property changes.
   * Used for getting notified when the DMXDevices name changes.
   * @param evt The PropertyChangeEvent.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (evt.getSource() instanceof DMXDevice)
    {
      // A rename moves the device to its new sorted position. The tooltip is not rebuilt here.
      if ("dmxdeviceDeviceName".equals(evt.getPropertyName()))
      {
        DMXDevice o_DMXDevice = (DMXDevice) evt.getSource();
        this.addDMXDeviceSortedByName(o_DMXDevice);
      }
    }
  }
  
  /**
   * Add a PropertyChangeListener.
   * @param p_PropertyChangeListener The PropertyChangeListener to add.
   */
  public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
  {
    // A null listener is ignored.
    if (p_PropertyChangeListener == null)
    {
      return;
    }
  
    if (m_PropertyChangeSupport != null)
    {
      m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
    }
  }

  /**
   * Remove a PropertyChangeListener.
   * @param p_PropertyChangeListener The PropertyChangeListener to remove.
   */
  public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
  {
    if (m_PropertyChangeSupport != null)
    {
      m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
    }
  }
}

/**
 * The DMXPreset_Device is the Object belonging to a DMXPreset, which deals with every DMXDevice
 * for which the DMXPresets is valid.
 */
public static class DMXPreset_Device
        implements Externalizable
{

// Constant definition section

  /**  The software version for the Externalizable functionality. */
  public static final int SOFTWAREVERSION = 2;
  
// Member variable section
  
  /** The DMXPresets. */
  protected DMXPresets m_DMXPresets;
  
  /** The DMXPreset to which this object belongs.*/
  protected DMXPreset m_DMXPreset;
    
  /** The DMXDevice to which this DMXPreset_Device belongs. */
  protected DMXDevice m_DMXDevice;
  
  /** The DMXControl values for this DMXPreset.
   * The values are stored by:
   * a) DMXControlDescriptionID
   * b) DMXControlTypeID
   * c) ControlObjectIndex
   * d) the values of the ControlDimensions
   */                      
  protected HashMap<String,HashMap<String,HashMap<Integer,ArrayList<Double>>>> m_Values;
  
  /** The VirtualPoint of the pantilt DMXControl. */
  protected DMXControl_GridPanTilt_DeviceSettings.VirtualPoint m_VirtualPoint_PanTilt;
  
  /** The Point2D of the pantilt DMXControl. */
  protected Point2D m_Point2D;

// Constructor section

  /**
   * The standard constructor.
   * Creates a DMXPreset_Device belonging to the given DMXPresets
   * and DMXPreset object and which manages the given DMXDevice.
   * @param p_DMXPresets The DMXPresets object this preset belongs to.
   * @param p_DMXPreset The DMXPreset this object belongs to.
   * @param p_DMXDevice The DMXDevice this object is for.
   */
  public DMXPreset_Device(DMXPresets p_DMXPresets,
                          DMXPreset p_DMXPreset,
                          DMXDevice p_DMXDevice)
  {
    // p_DMXDevice may be null, as in readDummy. writeExternal then writes "" as the device ID.
    m_DMXPresets = p_DMXPresets;
    m_DMXPreset = p_DMXPreset;
    m_DMXDevice = p_DMXDevice;
   
    // init members
    initMembers();
  }
  
  /**
   * Init the members with default values.
   */
  private void initMembers()
  {
    m_Values = new HashMap<String,HashMap<String,HashMap<Integer,ArrayList<Double>>>>();
    m_VirtualPoint_PanTilt = null;
    m_Point2D = null;
  }
  
  /**
   * Close the DMXPreset_Device.
   */
  public void close()
  {
    m_DMXDevice = null;
    m_Values.clear();
  }

  /**
   * Write the object.
   * @param out The ObjectOutput to write to.
   */
  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Record layout, in this order: int version (2), UTF device ID or "" when there is no device,
    // int description count; per description a UTF ID and an int type count; per type a UTF ID and
    // an int index count; per index an int index, an int dimension count, the doubles, an int
    // extra count and the extras. readExternal reads the same sequence, so both methods must
    // change together.
    out.writeInt(SOFTWAREVERSION);
    
    // write the DMXDeviceID of the DMXDevice
    // During reading, because of errors, it is allowed that the DMXDevice does not exist.
    if (m_DMXDevice == null)
    {
      // write an empty string.
      out.writeUTF("");
    }
    else
    {
      out.writeUTF(m_DMXDevice.getID());
    }
    
    // write the 3-Dimensional values
    int intDMXControlDescriptionIDCount = m_Values.size();
    out.writeInt(intDMXControlDescriptionIDCount);

    Iterator<String> o_Iterator_DMXControlDescriptionID = m_Values.keySet().iterator();
    while (o_Iterator_DMXControlDescriptionID.hasNext())
    {
      String stringDMXControlDescriptionID = o_Iterator_DMXControlDescriptionID.next();
      out.writeUTF(stringDMXControlDescriptionID);
      
      HashMap<String, HashMap<Integer,ArrayList<Double>>> o_Values_DMXControlType = m_Values.get(stringDMXControlDescriptionID);
      int intDMXControlTypeIDCount = o_Values_DMXControlType.size();
      out.writeInt(intDMXControlTypeIDCount);
      
      Iterator<String> o_Iterator_DMXControlTypeID = o_Values_DMXControlType.keySet().iterator();
      while (o_Iterator_DMXControlTypeID.hasNext())
      {
        String stringDMXControlTypeID = o_Iterator_DMXControlTypeID.next();
        out.writeUTF(stringDMXControlTypeID);
        
        HashMap<Integer,ArrayList<Double>> o_Values_ControlObjectIndex = o_Values_DMXControlType.get(stringDMXControlTypeID);
        int intControlObjectIndexCount = o_Values_ControlObjectIndex.size();
        out.writeInt(intControlObjectIndexCount);
        
        Iterator<Integer> o_Iterator_ControlObjectIndex = o_Values_ControlObjectIndex.keySet().iterator();
        while (o_Iterator_ControlObjectIndex.hasNext())
        {
          int intControlObjectIndex = o_Iterator_ControlObjectIndex.next().intValue();
          out.writeInt(intControlObjectIndex);
          
          ArrayList<Double> o_Values_ControlDimension = o_Values_ControlObjectIndex.get(intControlObjectIndex);
          int intDimensionCount = o_Values_ControlDimension.size();
          out.writeInt(intDimensionCount);
          for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
          {
            double doubleValueDimension = o_Values_ControlDimension.get(intDimension);
            out.writeDouble(doubleValueDimension);
          }
          
          // add virtual pan tilt point
          int intAdditionalCount = 0;
          // Only "pantilt" entries carry one extra per control object index. The extra is a UTF
          // marker, followed by the VirtualPoint data only when the marker is "pantilt". The same
          // m_VirtualPoint_PanTilt is written for every index of every type under "pantilt".
          if ("pantilt".equals(stringDMXControlDescriptionID))
          {
            intAdditionalCount++;
          }
          out.writeInt(intAdditionalCount);
          
          if ("pantilt".equals(stringDMXControlDescriptionID))
          {
            if (m_VirtualPoint_PanTilt == null)
            {
              // write id for did not exist
              out.writeUTF(DMXControlDescription.ID_UNDEFINED);
            }
            else
            {
              // write id
              out.writeUTF("pantilt");
              m_VirtualPoint_PanTilt.writeExternal(out);
            }
          }
        }
      }
    }
  }

  /**
   * Read the object state.
   * @param in The ObjectInput to read from.
   */
  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // Version 1 records have no extra count after the dimension values, so it is read below only
    // for version 2 or later; older records are treated as having no extras.
    int intSoftwareVersion = in.readInt();
    
    // read the DMXDeviceID
    // During reading, because of errors, it is allowed that the DMXDevice does not exist.
    String stringDMXDeviceID = in.readUTF();
    // The device may not be found for the ID, including "", but the whole record is still read so
    // the stream stays on the next record.
    m_DMXDevice = DMXDevice.getDMXDevice(stringDMXDeviceID);
    
    // read the 3-Dimensional values
    int intDMXControlDescriptionIDCount = in.readInt();
    for (int intDMXControlDescriptionID = 0; intDMXControlDescriptionID < intDMXControlDescriptionIDCount; intDMXControlDescriptionID++)
    {
      String stringDMXControlDescriptionID = in.readUTF();
      // Values are merged into the existing maps rather than replacing them, so descriptions,
      // types and indices missing from the stream keep their current values.
      HashMap<String, HashMap<Integer,ArrayList<Double>>> o_Values_DMXControlType = m_Values.get(stringDMXControlDescriptionID);
      if (o_Values_DMXControlType == null)
      {
        o_Values_DMXControlType = new HashMap<String,HashMap<Integer,ArrayList<Double>>>();
      }
      
      int intDMXControlTypeIDCount = in.readInt();
      for (int intDMXControlTypeID = 0; intDMXControlTypeID < intDMXControlTypeIDCount; intDMXControlTypeID++)
      {
        String stringDMXControlTypeID = in.readUTF();
        HashMap<Integer,ArrayList<Double>> o_Values_ControlObjectIndex = o_Values_DMXControlType.get(stringDMXControlTypeID);
        if (o_Values_ControlObjectIndex == null)
        {
          o_Values_ControlObjectIndex = new HashMap<Integer,ArrayList<Double>>();
        }
        
        int intControlObjectIndexCount = in.readInt();
        for (int intIndex = 0; intIndex < intControlObjectIndexCount; intIndex++)
        {
          int intControlObjectIndex = in.readInt();
          
          ArrayList<Double> o_Values_ControlDimension = o_Values_ControlObjectIndex.get(intControlObjectIndex);
          if (o_Values_ControlDimension == null)
          {
            o_Values_ControlDimension = new ArrayList<Double>();
          }

          int intDimensionCount = in.readInt();
          for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
          {
            double doubleValueDimension = in.readDouble();
            // Existing lists are overwritten position by position and a longer list keeps its
            // tail. For example, [0.1, 0.2, 0.3] read with two values [0.5, 0.6] becomes [0.5,
            // 0.6, 0.3].
            if (intDimension >= o_Values_ControlDimension.size())
            {
              o_Values_ControlDimension.add(doubleValueDimension);
            }
            else
            {
              o_Values_ControlDimension.set(intDimension, doubleValueDimension);
            }
          }
          
          // add virtual pan tilt point
          int intAdditionalCount = 0;
          if (intSoftwareVersion >= 2)
          {
            intAdditionalCount = in.readInt();
          }
          for (int intAddition = 0; intAddition < intAdditionalCount; intAddition++)
          {
            String stringAddtionalID = in.readUTF();
            
            // Any other marker, including DMXControlDescription.ID_UNDEFINED, carries no further
            // data, so nothing more is read for it.
            if ("pantilt".equals(stringAddtionalID))
            {
              // update the m_VirtualPoint_PanTilt
              m_VirtualPoint_PanTilt = new DMXControl_GridPanTilt_DeviceSettings.VirtualPoint();
              m_VirtualPoint_PanTilt.readExternal(in);
            }
          }
          
          // update the angles from the m_VirtualPoint_PanTilt
          if ("pantilt".equals(stringDMXControlDescriptionID))
          {
            // A stored virtual point takes precedence: the angles are recomputed from it for this
            // device and written into dimensions 0 and 1. Without one, the point is rebuilt from
            // dimensions 0 and 1. Either way the pantilt list must hold at least two values.
            if (m_VirtualPoint_PanTilt != null)
            {
              m_Point2D = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(m_Point2D,
                                                                                                m_DMXDevice,
                                                                                                m_VirtualPoint_PanTilt);
              if (m_Point2D != null)
              {
                o_Values_ControlDimension.set(0, m_Point2D.getX());
                o_Values_ControlDimension.set(1, m_Point2D.getY());
              }
            }
            else
            {
              // the m_VirtualPoint_PanTilt is not saved, so re-create it
              m_VirtualPoint_PanTilt = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(null,
                                                                                                                     m_DMXDevice,
                                                                                                                     o_Values_ControlDimension.get(0).doubleValue(),
                                                                                                                     o_Values_ControlDimension.get(1).doubleValue(),
                                                                                                                     false);
            }
          }
          
          // Put back even when the lists already existed, so newly created lists and maps reach
          // m_Values.
          o_Values_ControlObjectIndex.put(intControlObjectIndex, o_Values_ControlDimension);
        }
        o_Values_DMXControlType.put(stringDMXControlTypeID, o_Values_ControlObjectIndex);
      }
      m_Values.put(stringDMXControlDescriptionID, o_Values_DMXControlType);
    }
  }
  
  /**
   * Get the DMXPreset.
   * @return The DMXPreset.
   */
  public DMXPreset getDMXPreset()
  {
    return m_DMXPreset;
  }
  
  /**
   * Set the DMXDevice of the DMXPreset_Device.
   * @param p_DMXDevice The new DMXDevice.
   */
  public void setDMXDevice(DMXDevice p_DMXDevice)
  {
    m_DMXDevice = p_DMXDevice;
  }

  /**
   * Get the DMXDevice of the DMXPreset_Device.
   * @return The DMXDevice of the DMXPreset_Device.
   */
  public DMXDevice getDMXDevice()
  {
    return m_DMXDevice;
  }
  
  /**
   * Get the DMXDeviceID of the DMXDevice of the DMXPreset_Device.
   * If there is no DMXDevice, null will be returned.
   * @return The DMXDeviceID of the DMXDevice of the DMXPreset_Device or null.
   */
  public String getDMXDeviceID()
  {
    // The field is read once, so the null check and getID see the same object.
    DMXDevice o_DMXDevice = m_DMXDevice;
    if (o_DMXDevice == null)
    {
      return null;
    }
    return o_DMXDevice.getID();
  }
  
  /**
   * Get the count of DMXControlDescriptions with values.
   * @return The count of DMXControlDescriptions with values.
   */
  public int getValues_DMXControlDescriptionIDCount()
  {
    // Zero means no values are held. DMXPreset.readExternal uses this to decide whether to fill
    // the entry from the file.
    return m_Values.size();
  }
  
  /**
   * Get all DMXControl IDs for a certain DMXControlDescription ID.
   * @param p_DMXControlDescriptionID The DMXControlDescription ID to return the m_Values for.
   * @return The DMXControl IDs.
   */
  public ArrayList<String> getDMXControlIDs(String p_DMXControlDescriptionID)
  {
    ArrayList<String> o_DMXControlIDs = new ArrayList<String>();
    
    HashMap<String,HashMap<Integer,ArrayList<Double>>> o_Values_DescriptionID = m_Values.get(p_DMXControlDescriptionID);
    if (o_Values_DescriptionID == null)
    {
      return o_DMXControlIDs;
    }
    
    Iterator<String> o_Iterator = o_Values_DescriptionID.keySet().iterator();
    while (o_Iterator.hasNext())
    {
      String stringDMXControlID = o_Iterator.next();
      o_DMXControlIDs.add(stringDMXControlID);
    }
    
    return o_DMXControlIDs;
  }
  
  /**
   * Get the value in three-dimensional array<p>
   * @param p_DMXControlDescriptionID The DMXControlDescription ID to return the m_Values for.
   * @param p_DMXControlID The DMXControl ID to return the m_Values for.
   * @param p_ControlObjectIndex The ControlObject index to return the m_Values for.
   * @return The ArrayList of doubles (dimensions of the ControlObject) for bidimensional DMXControl, else percent in position 0
   */
  public ArrayList<Double> getValues(String p_DMXControlDescriptionID,
                                     String p_DMXControlID,
                                     int p_ControlObjectIndex)
  {
    HashMap<String,HashMap<Integer,ArrayList<Double>>> o_Values_DescriptionID = m_Values.get(p_DMXControlDescriptionID);
    if (o_Values_DescriptionID == null)
    {
      return null;
    }
    
    HashMap<Integer,ArrayList<Double>> o_Values_DMXControlID = o_Values_DescriptionID.get(p_DMXControlID);
    if (o_Values_DMXControlID == null)
    {
      return null;
    }
    
    // May be null. The returned list is the stored one, so changing it changes the preset.
    ArrayList<Double> o_Values_ControlIndex = o_Values_DMXControlID.get(p_ControlObjectIndex);
    return o_Values_ControlIndex;
  }
  
  /**
   * Set the value in three-dimensional array<p>
   * @param p_DMXControlDescriptionID The DMXControlDescription ID to return the m_Values for.
   * @param p_DMXControlID The DMXControl ID to return the m_Values for.
   * @param p_ControlObjectIndex The ControlObject index to return the m_Values for.
   * @param p_Values_ControlDimension The ArrayList of doubles (dimensions of the ControlObject) for bidimensional DMXControl, else percent in position 0
   * @param p_VirtualPoint_PanTilt The VirtualPoint for the pantilt control.
   */
  public void setValues(String p_DMXControlDescriptionID,
                        String p_DMXControlID,
                        int p_ControlObjectIndex,
                        ArrayList<Double> p_Values_ControlDimension,
                        DMXControl_GridPanTilt_DeviceSettings.VirtualPoint p_VirtualPoint_PanTilt)
  {
    HashMap<String,HashMap<Integer,ArrayList<Double>>> o_Values_DescriptionID = m_Values.get(p_DMXControlDescriptionID);
    if (o_Values_DescriptionID == null)
    {
      // setValues never creates entries. A missing description or type leaves the preset
      // unchanged.
      return;
    }
    
    HashMap<Integer,ArrayList<Double>> o_Values_DMXControlID = o_Values_DescriptionID.get(p_DMXControlID);
    if (o_Values_DMXControlID == null)
    {
      return;
    }
    
    ArrayList<Double> o_Values_ControlIndex = o_Values_DMXControlID.get(p_ControlObjectIndex);
    // Values are copied element by element into the stored list, so both lists must have the same
    // size; for example 2 and 2.
    if (o_Values_ControlIndex.size() != p_Values_ControlDimension.size())
    {
      return;
    }
    
    for (int intValue = 0; intValue < o_Values_ControlIndex.size(); intValue++)
    {
      o_Values_ControlIndex.set(intValue, p_Values_ControlDimension.get(intValue));
    }
    
    // For "pantilt" the passed point, which may be null, is kept; any other ID clears the stored
    // point.
    if ("pantilt".equals(p_DMXControlDescriptionID))
    {
      m_VirtualPoint_PanTilt = p_VirtualPoint_PanTilt;
    }
    else
    {
      m_VirtualPoint_PanTilt = null;
    }
  }
  
  /**
   * Save the actual dmxcontrol values.
   */
  public void saveActualValues()
  {
    String[] arrayDMXControlDescriptionIDs = m_DMXPresets.getDMXControlDescriptionIDs();
    for (int intID = 0; intID < arrayDMXControlDescriptionIDs.length; intID++)
    {
      String stringDMXControlDescriptionID = arrayDMXControlDescriptionIDs[intID];
      saveActualValues(stringDMXControlDescriptionID);
    }
  }
  
  /**
   * Save the values, that correspond to a DMXControlDescription ID.
   * @param p_DMXControlDescriptionID The DMXControlDescription ID to save the values for.
   */
  public void saveActualValues(String p_DMXControlDescriptionID)
  {
    ArrayList<DMXControlComponent> o_DMXControlComponents = new ArrayList<DMXControlComponent>();
    
    DMXDevice o_DMXDevice = m_DMXDevice;
    if (o_DMXDevice == null)
    {
      return;
    }
    
    // Only components matching the description ID are returned. A device without any stores
    // nothing.
    o_DMXControlComponents = o_DMXDevice.getDMXControlComponentsByDescription(p_DMXControlDescriptionID, o_DMXControlComponents);

    if (o_DMXControlComponents.size() <= 0)
    {
      return;
    }      
    HashMap<String,HashMap<Integer,ArrayList<Double>>> o_DMXControlDescriptionIDValues = m_Values.get(p_DMXControlDescriptionID);
      
    if (o_DMXControlDescriptionIDValues == null)
    {
      o_DMXControlDescriptionIDValues = new HashMap<String,HashMap<Integer,ArrayList<Double>>>();
      // The nested maps are created on demand, keyed by description ID, then control type ID, then
      // control object index.
      m_Values.put(p_DMXControlDescriptionID, o_DMXControlDescriptionIDValues);
    }
      
    for (int intDMXControlComponent = 0; intDMXControlComponent < o_DMXControlComponents.size(); intDMXControlComponent++)
    {
      DMXControlComponent o_DMXControlComponent = o_DMXControlComponents.get(intDMXControlComponent);
        
      if (o_DMXControlComponent != null)
      {
        HashMap<Integer,ArrayList<Double>> o_DMXControlComponentValues = o_DMXControlDescriptionIDValues.get(o_DMXControlComponent.getDMXControlTypeID());
          
        if (o_DMXControlComponentValues == null)
        {
          o_DMXControlComponentValues = new HashMap<Integer,ArrayList<Double>>();
          o_DMXControlDescriptionIDValues.put(o_DMXControlComponent.getDMXControlTypeID(), o_DMXControlComponentValues);
        }
          
        for (int intControlObject = 0; intControlObject < o_DMXControlComponent.getControlObjectCount(); intControlObject++)
        {
          ControlObject o_ControlObject = o_DMXControlComponent.getControlObject(intControlObject);
          
          if (o_ControlObject != null)
          {
            ArrayList<Double> o_ControlObjectValues = o_DMXControlComponentValues.get(intControlObject);
              
            if (o_ControlObjectValues == null)
            {
              o_ControlObjectValues = new ArrayList<Double>(o_ControlObject.getControlDimensionCount());
              for (int intDimension = 0; intDimension <o_ControlObject.getControlDimensionCount(); intDimension++)
              {
                // Placeholders give set() below a slot for each dimension. Double.MIN_VALUE is the
                // smallest positive double, not the most negative one. A placeholder stays only
                // where getControlDimension returns null.
                o_ControlObjectValues.add(Double.MIN_VALUE);
              }
              o_DMXControlComponentValues.put(intControlObject, o_ControlObjectValues);
            }
              
            for (int intDimension = 0; intDimension <o_ControlObject.getControlDimensionCount(); intDimension++)
            {
              ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
            
              if (o_ControlDimension != null)
              {
                o_ControlObjectValues.set(intDimension, o_ControlDimension.getValue());
              }
            }
          }
        }
      }
    }
    
    // update m_VirtualPoint_PanTilt
    if ("pantilt".equals(p_DMXControlDescriptionID))
    {
      // A virtual point is computed only when the device has exactly one pantilt component;
      // otherwise the previous point is kept. The cast requires that component to be a
      // DMXControl_GridPanTilt. The point is taken from dimensions 0 and 1 of control object index
      // 0.
      if (o_DMXControlComponents.size() == 1)
      {
        DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) o_DMXControlComponents.get(0);
        HashMap<Integer,ArrayList<Double>> o_DMXControlComponentValues = o_DMXControlDescriptionIDValues.get(o_DMXControl_GridPanTilt.getDMXControlTypeID());
        if (o_DMXControlComponentValues != null)
        {
          // create the VirtualPoint
          m_VirtualPoint_PanTilt = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(m_VirtualPoint_PanTilt,
                                                                                                                 o_DMXDevice,
                                                                                                                 o_DMXControlComponentValues.get(0).get(0),
                                                                                                                 o_DMXControlComponentValues.get(0).get(1),
                                                                                                                 false);
        }
        else
        {
          m_VirtualPoint_PanTilt = null;
        }
      }
    }
  }

  /**
   * Write all values to the DMXDevice.
   */
  public void writeValues()
  {
    String[] arrayDMXControlDescriptionIDs = m_DMXPresets.getDMXControlDescriptionIDs();
    for (int intID = 0; intID < arrayDMXControlDescriptionIDs.length; intID++)
    {
      String stringDMXControlDescriptionID = arrayDMXControlDescriptionIDs[intID];
      this.writeValues(stringDMXControlDescriptionID);
    }
  }
    
  /**
   * Write the values of the m_Values, that correspond to a DMXControlDescription ID, to the DMXDevice.
   * @param p_DMXControlDescriptionID The DMXControlDescription ID to write the values of.
   */
  public void writeValues(String p_DMXControlDescriptionID)
  {
    // The field is read once, so the null check and the calls below use the same device.
    DMXDevice o_DMXDevice = m_DMXDevice;
    if (o_DMXDevice == null)
    {
      return;
    }
    
    ArrayList<DMXControlComponent> o_DMXControlComponents = new ArrayList<DMXControlComponent>();
    o_DMXControlComponents = o_DMXDevice.getDMXControlComponentsByDescription(p_DMXControlDescriptionID, o_DMXControlComponents);
    
    if (o_DMXControlComponents.size() <= 0)
    {
      return;
    }      
    HashMap<String,HashMap<Integer,ArrayList<Double>>> o_DMXControlDescriptionIDValues = m_Values.get(p_DMXControlDescriptionID);
      
    if (o_DMXControlDescriptionIDValues == null)
    {
      // Nothing is stored for this description, so the device is left unchanged.
      return;
    }
      
    for (int intDMXControlComponent = 0; intDMXControlComponent < o_DMXControlComponents.size(); intDMXControlComponent++)
    {
      DMXControlComponent o_DMXControlComponent = o_DMXControlComponents.get(intDMXControlComponent);
        
      if (o_DMXControlComponent != null)
      {
        HashMap<Integer,ArrayList<Double>> o_DMXControlComponentValues = o_DMXControlDescriptionIDValues.get(o_DMXControlComponent.getDMXControlTypeID());
          
        if (o_DMXControlComponentValues != null)
        {
          for (int intControlObject = 0; intControlObject < o_DMXControlComponent.getControlObjectCount(); intControlObject++)
          {
            ControlObject o_ControlObject = o_DMXControlComponent.getControlObject(intControlObject);
            if (o_ControlObject != null)
            {
              ArrayList<Double> o_ControlObjectValues = o_DMXControlComponentValues.get(intControlObject);
              
              if (o_ControlObjectValues != null)
              {
                for (int intDimension = 0; intDimension <o_ControlObject.getControlDimensionCount(); intDimension++)
                {
                  ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                  if (o_ControlDimension != null)
                  {
                    // Null entries are skipped. The dimension index must stay below the stored
                    // list's size.
                    Double doubleValue = o_ControlObjectValues.get(intDimension);
                    if (doubleValue != null)
                    {
                      o_ControlDimension.setValueWithoutGroups(doubleValue, 0.0, 0);
                    }
                  }
                }
                // Called once per control object, after all of its dimensions have been set.
                o_ControlObject.setValueManuallyIsReady();
              }
            }
          }
        }
      }
    }
  }
  
}

  /**
   * The special TableAndListModel for the presets tables.
   * The 1st column is for the names of the presets.
   * The 2nd column is for the remarks of the presets.
   */
  public static class DMXPresetTableModel
                extends
                TableAndListModel<DMXPreset>
          implements
                PropertyChangeListener
  {

  // Constant definition section

    /** The total number of columns. */
    public final static int COLUMNCOUNT = 2;

    /** The index of the name column in the table model. */
    public static final int COLUMNINDEX_DMXPRESET_NAME = 0;

    /** The index of the remark column in the table model. */
    public static final int COLUMNINDEX_DMXPRESET_REMARK = 1;

    /** The name of the name column. */
    @LiveLanguageString
    public static String COLUMN_DMXPRESET_NAME = "Name";

    /** The name of the remark column. */
    @LiveLanguageString
    public static String COLUMN_DMXPRESET_REMARK = "Description";

    
  // Member variable section

    /** The TableRowSorter for filtering the table with DMXDevices. */
    private TableRowSorter m_TableRowSorter_Devices;

    /** The DMXPresetsRowFilter for filtering the table with DMXDevices. */
    private DMXPresetsRowFilter m_DMXPresetsRowFilter1_Devices;

    /** The TableRowSorter for filtering the table with a string. */
    private TableRowSorter m_TableRowSorter_Text;

    /** The DMXPresetsRowFilter for filtering the table with a string. */
    private DMXPresetsRowFilter m_DMXPresetsRowFilter1_Text;

    /** The icon of the DMXPresets. */
    private Icon m_Icon;

    /** The name of a DMXPreset will be edited using the TableCellEditorRenderer_String object. */
    private TableCellEditorRenderer_String m_TableCellEditorRenderer_String_Name;

    /** The remark of a DMXPreset will be edited using the TableCellEditorRenderer_String object. */
    private TableCellEditorRenderer_String m_TableCellEditorRenderer_String_Remark;

    /** The syncronization object. */
    private final Object m_SyncObject = new Object();

  // Constructor section

    /**
     * The standard constructor.
     */
    public DMXPresetTableModel()
    {
      super(false);
      
      // init the member values
      initMembers();
      
      // register at the LiveLanguage object
      LiveLanguage.addLanguageListener(this, null);
    }
    /**
     * Init the members with default values.
     */
    private void initMembers()
    {
      // Separate sorter and filter pairs serve the device view and the text view. Both filters
      // refresh the same model, so either one updates both views.
      m_TableRowSorter_Devices = new TableRowSorter<DMXPresetTableModel>(this);
      m_DMXPresetsRowFilter1_Devices = new DMXPresetsRowFilter(this);
      m_TableRowSorter_Text = new TableRowSorter<DMXPresetTableModel>(this);
      m_DMXPresetsRowFilter1_Text = new DMXPresetsRowFilter(this);
    }

  // Method Implementation section
  
    /**
     * Set the icon of the DMXPresets.
     * The icon will appear in the name column.
     * @param p_Icon The icon of the DMXPresets.
     */
    public void setIcon(Icon p_Icon)
    {
      m_Icon = p_Icon;
    }

    /**
     * Finish the JTable.
     * @param p_JTable The JTable to finish.
     * @param p_TableRowSorter The TableRowSorter of the JTable.
     * @param p_DMXPresetsRowFilter The DMXPresetsRowFilter of the JTable.
     */
    public void finishJTable(JTable p_JTable,
                             TableRowSorter p_TableRowSorter,
                             DMXPresetsRowFilter p_DMXPresetsRowFilter)
    {
      if (p_JTable == null)
      {
        return;
      }
      
      if (p_TableRowSorter != null)
      {
        p_TableRowSorter.setComparator(COLUMNINDEX_DMXPRESET_NAME, TableAndListModel.getStringComparator_Normal());
        p_TableRowSorter.setComparator(COLUMNINDEX_DMXPRESET_REMARK, TableAndListModel.getStringComparator_Normal());
      }
      
      super.finishJTable(p_JTable, p_TableRowSorter, p_DMXPresetsRowFilter);
      
      TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
      TableColumn o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_DMXPRESET_NAME);
      if (o_TableColumn != null)
      {
        // Each renderer is created once and reused by later tables. The same object serves as
        // editor and renderer.
        if (m_TableCellEditorRenderer_String_Name == null)
        {
          m_TableCellEditorRenderer_String_Name = new TableCellEditorRenderer_String();
        }
        TableCellEditorRenderer_String o_TableCellEditorRenderer_String = m_TableCellEditorRenderer_String_Name;
        
        // the icon
        o_TableCellEditorRenderer_String.setIcon(m_Icon);
        
        // the alignment
        o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
        
        // the tooltip
        o_TableCellEditorRenderer_String.setToolTipText_Automatic(2);
        o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);

        // The icon is applied when the table is finished, so a later setIcon does not reach
        // renderers already configured.
        o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
        o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
      }
      o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_DMXPRESET_REMARK);
      if (o_TableColumn != null)
      {
        if (m_TableCellEditorRenderer_String_Remark == null)
        {
          m_TableCellEditorRenderer_String_Remark = new TableCellEditorRenderer_String();
        }
        TableCellEditorRenderer_String o_TableCellEditorRenderer_String = m_TableCellEditorRenderer_String_Remark;
        
        // the alignment
        o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
        
        // the tooltip
        o_TableCellEditorRenderer_String.setToolTipText_Automatic(2);
        o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
        
        o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
        o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
      }

      p_JTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * Filter the preset list by certain text.
     * @param p_FilterString The text to filter the list by.
     */
    public void filter(String p_FilterString)
    {
      // Affects only the text filter, not the device filter.
      if (m_DMXPresetsRowFilter1_Text != null)
      {
        m_DMXPresetsRowFilter1_Text.setFilterString(p_FilterString);
      }
    }
    
    /**
     * Filter the preset list by certain DMXDevices.
     * @param p_FilterDevices The DMXDevices to filter the list by.
     */
    public void filter(ArrayList<DMXDevice> p_FilterDevices)
    {
      if (m_DMXPresetsRowFilter1_Devices != null)
      {
        m_DMXPresetsRowFilter1_Devices.setDMXDevices(p_FilterDevices);
      }
    }

    /**
     * Get the TableRowSorter for the devices table.
     * @return The TableRowSorter for the devices table.
     */
    public TableRowSorter getTableRowSorter_Devices()
    {
      return m_TableRowSorter_Devices;
    }

    /**
     * Get the DMXPresetsRowFilter for filter DMXDevices.
     * @return The DMXPresetsRowFilter for filter DMXDevices.
     */
    public DMXPresetsRowFilter getDMXPresetsRowFilter_Devices()
    {
     return m_DMXPresetsRowFilter1_Devices;
    }
    
    /**
     * Get the TableRowSorter for the text filter.
     * @return The TableRowSorter for the text filter.
     */
    public TableRowSorter getTableRowSorter_Text()
    {
      return m_TableRowSorter_Text;
    }

    /**
     * Get the DMXPresetsRowFilter for filtering text.
     * @return The DMXPresetsRowFilter for filtering text.
     */
    public DMXPresetsRowFilter getDMXPresetsRowFilter_Text()
    {
      return m_DMXPresetsRowFilter1_Text;
    }
    
    /**
     * Get the DMX presets.
     * @return The DMX presets.
     */
    public ArrayList<DMXPreset> getDMXPresets()
    {
      return getElementArrayList();
    }

    /**
     * Check, whether an DMXPreset already exists for a given ID.
     * @param p_ID The ID to check for.
     * @return Whether an DMXPreset already exists for a given ID.
     */
    public boolean contains(String p_ID)
    {
      if (p_ID == null)
      {
        return false;
      }

      DMXPreset o_DMXPreset = getDMXPreset(p_ID);
      if (o_DMXPreset == null)
      {
        return false;
      }
      else
      {
        return true;
      }
    }

    /**
     * Get the DMXPreset with a given ID.
     * @param p_ID The ID to get the DMXPreset for.
     * @return The DMX Preset.
     */
    public DMXPreset getDMXPreset(String p_ID)
    {
      // Linear scan by ID. p_ID must not be null; contains and DMXPresets.getDMXPreset check it
      // first.
      synchronized (m_SyncObject)
      {
        for (int intPreset = 0; intPreset < size(); intPreset++)
        {
          DMXPreset o_DMXPreset = get(intPreset);

          if (o_DMXPreset != null)
          {
            if (p_ID.equals(o_DMXPreset.getID()))
            {
              return o_DMXPreset;
            }
          }
        }
      }
      return null;
    }
          
    /**
     * Add a preset to the DMXPresetTableModel
     * @param p_DMXPreset The preset to add.
     */
    public void addDMXPreset(DMXPreset p_DMXPreset)
    {
      if (p_DMXPreset == null)
      {
        return;
      }
      synchronized (m_SyncObject)
      {
        // The listener is registered only when add succeeds, so each registration pairs with one
        // stored preset.
        if (!add(p_DMXPreset))
        {
          return;
        }
      }
      p_DMXPreset.addPropertyChangeListener(this);
    }
    
    /**
     * Remove a preset from the DMXPresetTableModel
     * @param p_DMXPreset The DMXPreset to remove.
     */
    public void removeDMXPreset(DMXPreset p_DMXPreset)
    {
      if (p_DMXPreset == null)
      {
        return;
      }
    
      synchronized (m_SyncObject)
      {
        // The listener is removed only when the preset was actually in the model.
        if (!remove(p_DMXPreset))
        {
          return;
        }
      }

      p_DMXPreset.removePropertyChangeListener(this);
    }
    
    /**
     * Add a DMXPreset to the selection.
     * @param p_JTable The JTable, that is concerned.
     * @param p_DMXPreset The DMXPreset to add to the selection.
     */
    public void addSelectedDMXPreset(JTable p_JTable,
                                     DMXPreset p_DMXPreset)
    {
      if (p_JTable == null)
      {
        return;
      }
      
      if (p_DMXPreset == null)
      {
        return;
      }
      
      synchronized (m_SyncObject)
      {
        addSelectedElement(p_JTable, p_DMXPreset);
      }
    }
    
    /**
     * Remove a DMXPreset from the selection.
     * @param p_JTable The JTable, that is concerned.
     * @param p_DMXPreset The DMXPreset to remove from the selection.
     */
    public void removeSelectedDMXPreset(JTable p_JTable,
                                        DMXPreset p_DMXPreset)
    {
      if (p_JTable == null)
      {
        return;
      }
      
      if (p_DMXPreset == null)
      {
        return;
      }
    
      synchronized (m_SyncObject)
      {
        removeSelectedElement(p_JTable, p_DMXPreset);
      }
    }
    
    /**
     * Get a DMXPreset.
     * @param p_Index The index to get the DMXPreset from.
     * @return The DMXPreset requested or null.
     */
    public DMXPreset getDMXPreset(int p_Index)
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
    
    /**
     * Get the number of columns.
     * @return Number of columns.
     */
    @Override
    public int getColumnCount()
    {
      return COLUMNCOUNT;
    }

    /**
     * Get the display name of a column.
     * @param col Index of the column.
     * @return The name of the column.
     */
    @Override
    public String getColumnName(int col)
    {
      switch (col)
      {
        case COLUMNINDEX_DMXPRESET_NAME:
          return COLUMN_DMXPRESET_NAME;
        case COLUMNINDEX_DMXPRESET_REMARK:
          return COLUMN_DMXPRESET_REMARK;
      }
      return "";
    }

    /**
     * Get the value of a cell.
     * @param p_DMXPreset The DMXPreset to get the value from.
     * @param columnIndex The column index of the value.
     * @return The value.
     */
    @Override
    public Object getValue(DMXPreset p_DMXPreset,
                           int columnIndex)
    {
      String stringValue = "";
      synchronized (m_SyncObject)
      {
        // A null preset shows as an empty cell.
        if (p_DMXPreset == null)
        {
          return stringValue;
        }
      }
      
      switch (columnIndex)
      {
        case COLUMNINDEX_DMXPRESET_NAME:
          stringValue = p_DMXPreset.getName();
          break;
        case COLUMNINDEX_DMXPRESET_REMARK:
          stringValue = p_DMXPreset.getRemark();
          break;
        default:
          break;
      }
      
      return stringValue;
    }

    /**
     * Check, whether a cell is editable.
     * @param row Index of the row.
     * @param col Index of the column.
     * @return Whether the cell is editable.
     */
    @Override
    public boolean isCellEditable(int row,
                                  int col)
    {
      switch (col)
      {
        case COLUMNINDEX_DMXPRESET_NAME:
          return true;
        case COLUMNINDEX_DMXPRESET_REMARK:
          return true;
        default:
          return false;
      }
    }

    /**
     * Set the value of a cell.
     * @param p_DMXPreset The DMXPreset to set the value of.
     * @param value The value to set.
     * @param col Index of the column.
     */
    @Override
    public void setValue(DMXPreset p_DMXPreset,
                         Object value,
                         int col)
    {
      synchronized (m_SyncObject)
      {
        if (p_DMXPreset == null)
        {
          return;
        }
      }
      
      switch (col)
      {
        case COLUMNINDEX_DMXPRESET_NAME:
        {
          // The value is cast to String. setName ignores null and unchanged names.
          String stringValue = (String) value;

          // set the name of the DMXPreset
          p_DMXPreset.setName(stringValue);
        }
        break;
        case COLUMNINDEX_DMXPRESET_REMARK:
        {
          String stringValue = (String) value;

          // set the remark of the DMXPreset
          p_DMXPreset.setRemark(stringValue);
        }
        break;
      }
    }

    /**
     * Called when a property changes.
     * @param evt The PropertyChangeEvent.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      if (evt.getSource() instanceof DMXPreset)
      {
        DMXPreset o_DMXPreset = (DMXPreset) evt.getSource();
        if (DMXPreset.PROP_NAME.equals(evt.getPropertyName()))
        {
          // A name or remark change refreshes that row. PROP_CLOSED triggers nothing.
          changedElement(o_DMXPreset);
        }
        else if (DMXPreset.PROP_REMARK.equals(evt.getPropertyName()))
        {
          changedElement(o_DMXPreset);
        }
        else if (DMXPreset.PROP_CLOSED.equals(evt.getPropertyName()))
        {

        }
      }
    }

  }

}
