/*
 * Keeps a registry of DMX scenes and, in the nested class, the channel values one scene stores for
 * one sector of a device. The static methods keep a table model, a list model and the device/scene
 * cross table in step when scenes are added or removed, and read lookups from the table model. A
 * DMXSceneDeviceSectorValues is bound to a device sector through setDMXDeviceInternalSector, which
 * sizes four parallel per-channel lists to that sector's channel count. Values then flow in from a
 * device (saveDMXDeviceValues, copyValuesNewFromChannels), out to a device
 * (writeDMXSceneToChannels), and to and from a stream as rounded integers. A lock object guards
 * the lists inside most per-channel accessors.
 */
package MiveTor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;
import JalviDex.DMXDeviceType;

import NorneVia.LiveShowDMXCrossTable_DMXDeviceDMXScene;

import QuameZa.DMXControlComponent;
import ElreBex.LiveShowDMXVIP;
import ElreBex.LiveShowDMXVIPAdjustment;

import StartPackage.LiveShowDMXSystem;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * A scene as a filterable, externalizable object; instances are registered and unregistered
 * through the static methods below, which also close a scene on removal.
 */
public class DMXScene
  implements Externalizable, DMXDeviceFilter.FilterInterface
{
  /**
   * Primary registry: count, index, ID and name lookups and the used/unused scans all read this
   * model, while the list model only mirrors additions and removals.
   */
  protected static DMXSceneTableModel s_DMXSceneTableModel = new DMXSceneTableModel();
  protected static DMXSceneListModel s_DMXSceneListModel = new DMXSceneListModel();

  /**
   * Per-sector channel data of one device inside a scene, owned by a DMXSceneDeviceValues that it
   * detaches from on close.
   */
  public static class DMXSceneDeviceSectorValues
    implements Externalizable
  {
    /**
     * writeExternal writes the same version number as a literal 1, and readExternal reads it
     * without branching on it.
     */
    public static final int SOFTWAREVERSION = 1;
    /**
     * Null until setDMXDeviceInternalSector is called; most methods return early while it is null,
     * and writeExternal then writes only the version and -1.
     */
    private DMXDevice.InternalSector m_DMXDeviceInternalSector;

    /**
     * These four lists are parallel and indexed by position within the sector;
     * setDMXDeviceInternalSector keeps them the same length, and several methods bound-check one
     * list but index another on that basis.
     */
    private ArrayList<Double> m_SectorValues;
    private ArrayList<Boolean> m_SectorValueManuallySet;
    private ArrayList<Double> m_SectorFadeValues;
    /**
     * Maps each list position to a channel index in the sector; it is always filled as 0, 1, 2,
     * ... so position and channel index coincide.
     */
    private ArrayList<Integer> m_DeviceInternalChannels;
    private DMXScene.DMXSceneDeviceValues m_DMXSceneDeviceValues;

    /**
     * Guards the four lists; the list getters hand out the live lists, which callers then read
     * without this lock.
     */
    private final Object m_SyncObject = new Object();

    public DMXSceneDeviceSectorValues(DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues) {
      this.m_DMXSceneDeviceValues = p_DMXSceneDeviceValues;
      initMembers();
    }

    private void initMembers() {
      this.m_DMXDeviceInternalSector = null;
      this.m_SectorValues = new ArrayList<>();
      this.m_SectorValueManuallySet = new ArrayList<>();
      this.m_SectorFadeValues = new ArrayList<>();
      this.m_DeviceInternalChannels = new ArrayList<>();
    }

    /**
     * Detaches from the owner and drops the reference, so a second close does nothing; the value
     * lists are left as they are.
     */
    public void close() {
      if (this.m_DMXDeviceInternalSector != null)
        this.m_DMXDeviceInternalSector = null;
      if (this.m_DMXSceneDeviceValues != null) {
        this.m_DMXSceneDeviceValues.removeDMXSceneDeviceSectorValues(this);
        this.m_DMXSceneDeviceValues = null;
      }
    }

    /**
     * Stream layout: int version, int sector index (or -1 and stop), int value count, then one int
     * per value rounded by adding 0.5 and truncating, so 127.6 is written as 128 and 127.4 as 127.
     */
    public void writeExternal(ObjectOutput out)
      throws IOException
    {
      out.writeInt(1); // version

      if (this.m_DMXDeviceInternalSector == null) {
        out.writeInt(-1);
        return;
      }

      out.writeInt(this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex());
      synchronized (this.m_SyncObject) {
        int intValuesCount = this.m_SectorValues.size();
        out.writeInt(intValuesCount);
        // values are stored rounded to whole numbers
        for (int intValue = 0; intValue < intValuesCount; intValue++)
          out.writeInt((int)(this.m_SectorValues.get(intValue)
            .doubleValue() + 0.5D));
      }
    }

    /**
     * Reads the layout written by writeExternal; the sector index is only tested for being
     * negative, and values land only in positions that already exist, so the sector must be set
     * before reading.
     */
    public void readExternal(ObjectInput in)
      throws IOException, ClassNotFoundException
    {
      in.readInt(); // version

      int intSectorIndex = in.readInt();
      if (intSectorIndex < 0) {
        return;
      }

      int intValuesCount = in.readInt();
      // Every stored value is consumed even when the list is shorter, keeping the stream
      // positioned for whatever is read next; surplus values are dropped.
      for (int intChannel = 0; intChannel < intValuesCount; intChannel++) {
        int intValue = in.readInt();
        synchronized (this.m_SyncObject) {
          if (intChannel < this.m_SectorValues.size()) {
            this.m_SectorValues.set(intChannel, Double.valueOf(intValue));
            // A loaded channel starts with a fade value of zero; manual-set flags are not touched.
            this.m_SectorFadeValues.set(intChannel, Double.valueOf(0.0D));
          }
        }
      }
    }

    /**
     * Copies values and fade values into the target through its setters, which reject positions
     * beyond the target's size; manual-set flags are not copied.
     */
    public void clone(DMXScene.DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues) {
      synchronized (this.m_SyncObject) {
        int intValuesCount = this.m_SectorValues.size();
        for (int intValue = 0; intValue < intValuesCount; intValue++) {
          p_DMXSceneDeviceSectorValues.setDeviceValue(intValue, 
            this.m_SectorValues.get(intValue).doubleValue());
          p_DMXSceneDeviceSectorValues.setFadeValue(intValue, 
            this.m_SectorFadeValues.get(intValue).doubleValue());
        }
      }
    }

    /**
     * Three 4-byte ints (version, sector index, count) plus 4 bytes per value, so 8 channels
     * estimate 12 + 32 = 44 bytes.
     */
    public long getDiskSpaceEstimated() {
      long longBytesCount = 0L;

      longBytesCount += 4L;
      longBytesCount += 4L;
      longBytesCount += 4L;

      int intValuesCount = this.m_SectorValues.size();
      longBytesCount += intValuesCount * 4; // intensity values

      return longBytesCount;
    }

    /**
     * Two paths: when a sector is already set and a new one is given, the lists are resized to the
     * new channel count keeping existing entries; otherwise the lists are emptied if a sector was
     * set and rebuilt with zeros for the new sector, or left empty for null.
     */
    public void setDMXDeviceInternalSector(DMXDevice.InternalSector p_DMXDeviceInternalSector)
    {
      synchronized (this.m_SyncObject) {
        if ((this.m_DMXDeviceInternalSector != null) && (p_DMXDeviceInternalSector != null)) {
          this.m_DMXDeviceInternalSector = p_DMXDeviceInternalSector;
          // Example: six stored channels and a new sector with four; positions 5 and 4 are removed
          // and 0 to 3 keep their values.
          if (this.m_SectorValues.size() > this.m_DMXDeviceInternalSector.getInternalChannelCount()) {
            // Removal runs from the highest position so the indexes still to be removed do not
            // shift.
            for (int intChannel = this.m_SectorValues.size() - 1; 
              intChannel >= this.m_DMXDeviceInternalSector.getInternalChannelCount(); intChannel--) {
              this.m_SectorValues.remove(intChannel);
              this.m_SectorValueManuallySet.remove(intChannel);
              this.m_SectorFadeValues.remove(intChannel);
              this.m_DeviceInternalChannels.remove(intChannel);
            }
          }
          else if (this.m_SectorValues.size() < this.m_DMXDeviceInternalSector.getInternalChannelCount()) {
            // Example: six stored channels and a sector with eight; positions 6 and 7 are appended
            // with value 0, flag false, fade 0 and channel index equal to the position.
            for (int intChannel = this.m_SectorValues.size(); 
              intChannel < this.m_DMXDeviceInternalSector.getInternalChannelCount(); intChannel++) {
              this.m_SectorValues.add(Double.valueOf(0.0D));
              this.m_SectorValueManuallySet.add(Boolean.valueOf(false));
              this.m_SectorFadeValues.add(Double.valueOf(0.0D));
              this.m_DeviceInternalChannels.add(Integer.valueOf(intChannel));
            }
          }

          // Skips the rebuild below so resized lists keep their earlier values.
          return;
        }

        // Right after construction no sector is set and the lists are already empty, so clearing
        // is only needed when replacing a sector.
        if (this.m_DMXDeviceInternalSector != null) {
          this.m_SectorValues.clear();
          this.m_SectorValueManuallySet.clear();
          this.m_SectorFadeValues.clear();
          this.m_DeviceInternalChannels.clear();
        }
        this.m_DMXDeviceInternalSector = p_DMXDeviceInternalSector;
        if (this.m_DMXDeviceInternalSector != null) {
          int intChannelCount = this.m_DMXDeviceInternalSector.getInternalChannelCount();
          for (int intChannel = 0; intChannel < intChannelCount; intChannel++) {
            this.m_DeviceInternalChannels.add(Integer.valueOf(intChannel));
            this.m_SectorValues.add(Double.valueOf(0.0D));
            this.m_SectorValueManuallySet.add(Boolean.valueOf(false));
            this.m_SectorFadeValues.add(Double.valueOf(0.0D));
          }
        }
      }
    }

    public DMXScene.DMXSceneDeviceValues getDMXSceneDeviceValues() {
      return this.m_DMXSceneDeviceValues;
    }

    /**
     * Returns -1 while detached; the owner is read once into a local so a concurrent close cannot
     * null it between the check and the call.
     */
    public int getFlagMixSource()
    {
      DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues = this.m_DMXSceneDeviceValues;
      if (o_DMXSceneDeviceValues == null) {
        return -1;
      }
      return o_DMXSceneDeviceValues.getFlagMixSource();
    }

    public DMXDevice.InternalSector getDMXDeviceInternalSector() {
      return this.m_DMXDeviceInternalSector;
    }

    public ArrayList<Integer> getDeviceInternalChannels() {
      return this.m_DeviceInternalChannels;
    }

    /**
     * Walks the device type's control types, their control types, dimension types and device
     * control links, skipping nulls at each level; each link that targets this sector gets the
     * dimension's default value as this scene's value and is marked as manually set.
     */
    public void saveDMXDeviceDefaultValues(DMXDevice p_DMXDevice)
    {
      if (p_DMXDevice == null)
        return;
      if (this.m_DMXDeviceInternalSector == null) {
        return;
      }

      int intInternalSectorIndex = this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex();
      p_DMXDevice.getInternalSector(intInternalSectorIndex);

      DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
      if (o_DMXDeviceType == null) {
        return;
      }
      synchronized (this.m_SyncObject) {
        for (int intDMXControl = 0; intDMXControl < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControl++) {
          DMXControlComponent.DMXControlType o_DMXControlType = 
            o_DMXDeviceType.getDMXControlType(intDMXControl);
          if (o_DMXControlType != null)
          {
            for (int intControl = 0; intControl < o_DMXControlType.getControlTypeCount(); intControl++) {
              DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControl);
              if (o_ControlType != null)
              {
                for (int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++) {
                  DMXControlComponent.ControlDimensionType o_ControlDimensionType = 
                    o_ControlType.getControlDimensionType(intDimension);
                  if (o_ControlDimensionType != null)
                  {
                    int intDefaultValue = o_ControlDimensionType.getDefaultValue();
                    for (int intLink = 0; intLink < o_ControlDimensionType.getDeviceControlLinkCount(); intLink++) {
                      DMXControlComponent.DeviceControlLink o_DeviceControlLink = 
                        o_ControlDimensionType.getDeviceControlLink(intLink);
                      // Links of other sectors of the same device are left alone, comparing by
                      // sector index.
                      if ((o_DeviceControlLink != null) && (o_DeviceControlLink.getDMXDeviceSectorIndex() == intInternalSectorIndex)) {
                        o_DeviceControlLink.setValueScene(intDefaultValue, this);
                        o_DeviceControlLink.setValueSetManually(this, true);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    /**
     * Copies each channel's edit-mode value, 0 for a missing channel, and has no bound check, so
     * the lists must be at least as long as the device sector's channel count.
     */
    public void saveDMXDeviceValues_EditMode(DMXDevice p_DMXDevice)
    {
      if (this.m_DMXDeviceInternalSector == null) {
        return;
      }
      synchronized (this.m_SyncObject) {
        int intDeviceSectorIndex = this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex();
        DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intDeviceSectorIndex);
        int intChannelCount = o_InternalSector.getInternalChannelCount();
        for (int intChannel = 0; intChannel < intChannelCount; intChannel++) {
          DMXDevice.InternalChannel o_InternalChannel = o_InternalSector.getInternalChannel(intChannel);

          int intValue = 0;
          if (o_InternalChannel != null)
            intValue = o_InternalChannel.getValue_EditMode();
          this.m_SectorValues.set(intChannel, Double.valueOf(intValue));
        }
      }
    }

    /**
     * Reads the sector by index from the given device rather than from the stored sector; a
     * missing channel stores 0, and channels beyond the stored list are skipped.
     */
    public void saveDMXDeviceValues(DMXDevice p_DMXDevice)
    {
      if (this.m_DMXDeviceInternalSector == null) {
        return;
      }
      int intDeviceSectorIndex = this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex();
      DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intDeviceSectorIndex);
      int intChannelCount = o_InternalSector.getInternalChannelCount();
      synchronized (this.m_SyncObject) {
        for (int intChannel = 0; intChannel < intChannelCount; intChannel++) {
          DMXDevice.InternalChannel o_InternalChannel = o_InternalSector.getInternalChannel(intChannel);

          int intValue = 0;
          if (o_InternalChannel != null)
            intValue = o_InternalChannel.getValue();
          if ((intChannel >= 0) && (intChannel < this.m_SectorValues.size()))
            this.m_SectorValues.set(intChannel, Double.valueOf(intValue));
        }
      }
    }

    /**
     * Sets every stored value up to the device sector's channel count to 0; fade values and
     * manual-set flags stay unchanged.
     */
    public void cleanUpDMXDeviceValues(DMXDevice p_DMXDevice)
    {
      if (this.m_DMXDeviceInternalSector == null) {
        return;
      }
      int intDeviceSectorIndex = this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex();
      DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intDeviceSectorIndex);
      int intChannelCount = o_InternalSector.getInternalChannelCount();
      synchronized (this.m_SyncObject) {
        for (int intChannel = 0; intChannel < intChannelCount; intChannel++) {
          o_InternalSector.getInternalChannel(intChannel);

          int intValue = 0;
          if ((intChannel >= 0) && (intChannel < this.m_SectorValues.size()))
            this.m_SectorValues.set(intChannel, Double.valueOf(intValue));
        }
      }
    }

    public int getDeviceValuesCount()
    {
      return this.m_SectorValues.size();
    }

    public ArrayList<Double> getDeviceValues()
    {
      return this.m_SectorValues;
    }

    /**
     * A negative index yields null while an index past the end yields 0.0, so callers can tell an
     * invalid request from an absent channel.
     */
    public Double getDeviceValue(int p_InternalChannelIndex)
    {
      if (p_InternalChannelIndex < 0) {
        return null;
      }
      synchronized (this.m_SyncObject) {
        if (p_InternalChannelIndex >= this.m_SectorValues.size())
          return Double.valueOf(0.0D);
        return this.m_SectorValues.get(p_InternalChannelIndex);
      }
    }

    /**
     * Never grows the list; an index past the end returns false and stores nothing.
     */
    public boolean setDeviceValue(int p_InternalChannelIndex, double p_Value)
    {
      if (p_InternalChannelIndex < 0) {
        return false;
      }
      synchronized (this.m_SyncObject) {
        if (p_InternalChannelIndex >= this.m_SectorValues.size())
          return false;
        this.m_SectorValues.set(p_InternalChannelIndex, Double.valueOf(p_Value));
      }
      return true;
    }

    public boolean setDeviceValueSetManually(int p_InternalChannelIndex, boolean p_SetManually)
    {
      if (p_InternalChannelIndex < 0) {
        return false;
      }
      synchronized (this.m_SyncObject) {
        if (p_InternalChannelIndex >= this.m_SectorValueManuallySet.size()) {
          return false;
        }
        this.m_SectorValueManuallySet.set(p_InternalChannelIndex, Boolean.valueOf(p_SetManually));
        return true;
      }
    }

    public boolean getDeviceValueSetManually(int p_InternalChannelIndex)
    {
      if (p_InternalChannelIndex < 0) {
        return false;
      }
      synchronized (this.m_SyncObject) {
        // Bounds are checked against the value list, which has the same length as the flag list.
        if (p_InternalChannelIndex >= this.m_SectorValues.size())
          return false;
        return this.m_SectorValueManuallySet.get(p_InternalChannelIndex).booleanValue();
      }
    }

    public ArrayList<Double> getFadeValues()
    {
      return this.m_SectorFadeValues;
    }

    public Double getFadeValue(int p_InternalChannelIndex)
    {
      if (p_InternalChannelIndex < 0) {
        return null;
      }
      synchronized (this.m_SyncObject) {
        if (p_InternalChannelIndex >= this.m_SectorFadeValues.size())
          return Double.valueOf(0.0D);
        return this.m_SectorFadeValues.get(p_InternalChannelIndex);
      }
    }

    public boolean setFadeValue(int p_InternalChannelIndex, double p_Value)
    {
      if (p_InternalChannelIndex < 0) {
        return false;
      }
      synchronized (this.m_SyncObject) {
        if (p_InternalChannelIndex >= this.m_SectorFadeValues.size())
          return false;
        this.m_SectorFadeValues.set(p_InternalChannelIndex, Double.valueOf(p_Value));
      }
      return true;
    }

    /**
     * Refreshes values from the stored sector's live channel values, using the channel-index
     * mapping; the lock is taken per channel, so a reader may see some positions updated and
     * others not.
     */
    public void copyValuesNewFromChannels()
    {
      if (this.m_DMXDeviceInternalSector == null) {
        return;
      }
      for (int intInternalChannel = 0; intInternalChannel < this.m_DeviceInternalChannels.size(); intInternalChannel++) {
        DMXDevice.InternalChannel o_InternalChannel = this.m_DMXDeviceInternalSector.getInternalChannel(this.m_DeviceInternalChannels.get(intInternalChannel).intValue());
        if (o_InternalChannel != null)
          synchronized (this.m_SyncObject) {
            if ((intInternalChannel >= 0) && (intInternalChannel < this.m_SectorValues.size()))
              this.m_SectorValues.set(intInternalChannel, Double.valueOf(o_InternalChannel.getValue()));
          }
      }
    }

    /**
     * Zeros only the values; fade values and flags keep their state.
     */
    public void setValuesToNull()
    {
      synchronized (this.m_SyncObject) {
        for (int intInternalChannel = 0; intInternalChannel < this.m_SectorValues.size(); intInternalChannel++)
          this.m_SectorValues.set(intInternalChannel, Double.valueOf(0.0D));
      }
    }

    /**
     * Copies as many values as both sides hold: with eight here and six in the source, positions 0
     * to 5 are overwritten and 6 and 7 kept.
     */
    public void copyValuesFrom(DMXScene.DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues)
    {
      if (p_DMXSceneDeviceSectorValues == null) {
        return;
      }
      synchronized (this.m_SyncObject) {
        for (int intInternalChannel = 0; 
          (intInternalChannel < this.m_SectorValues.size()) && (intInternalChannel < p_DMXSceneDeviceSectorValues.getDeviceValuesCount()); intInternalChannel++)
          this.m_SectorValues.set(intInternalChannel, p_DMXSceneDeviceSectorValues.getDeviceValue(intInternalChannel));
      }
    }

    /**
     * Pushes all values of this sector to the device, with the last two flags fixed at true;
     * writeDMXSceneToChannels passes the caller's flag and false instead.
     */
    public void writeDMXSceneToChannels_EditMode(DMXDevice p_DMXDevice)
    {
      if (p_DMXDevice == null)
        return;
      synchronized (this.m_SyncObject) {
        if (this.m_DMXDeviceInternalSector == null) {
          return;
        }
        p_DMXDevice.setValues(this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), this.m_DeviceInternalChannels, this.m_SectorValues, false, true, true);
      }
    }

    public void writeDMXSceneToChannels(DMXDevice p_DMXDevice, boolean p_ManuallySet)
    {
      if (p_DMXDevice == null)
        return;
      synchronized (this.m_SyncObject) {
        if (this.m_DMXDeviceInternalSector == null) {
          return;
        }
        p_DMXDevice.setValues(this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), this.m_DeviceInternalChannels, this.m_SectorValues, false, p_ManuallySet, 
          false);
      }
    }
  }

  public static DMXSceneTableModel getDMXSceneTableModel()
  {
    return s_DMXSceneTableModel;
  }

  /**
   * Registers the scene in all three registries in this order; null is ignored.
   */
  public static void addDMXScene(DMXScene p_DMXScene)
  {
    if (p_DMXScene == null) {
      return;
    }
    s_DMXSceneTableModel.addDMXScene(p_DMXScene);
    s_DMXSceneListModel.addDMXScene(p_DMXScene);
    LiveShowDMXCrossTable_DMXDeviceDMXScene.addDMXScene(p_DMXScene);
  }

  /**
   * Unregisters from all three registries before closing the scene, then recalculates adjustments.
   */
  public static void removeDMXScene(DMXScene p_DMXScene, boolean p_ProjectClosed)
  {
    if (p_DMXScene == null) {
      return;
    }
    s_DMXSceneTableModel.removeDMXScene(p_DMXScene);
    s_DMXSceneListModel.removeDMXScene(p_DMXScene);
    LiveShowDMXCrossTable_DMXDeviceDMXScene.removeDMXScene(p_DMXScene);
    p_DMXScene.close();
    // adjustments are only recalculated while the project stays open
    if (!p_ProjectClosed) {
      LiveShowDMXVIPAdjustment.calculateAdjustmentAll();
    }
  }

  public static ArrayList<DMXScene> getDMXScenes()
  {
    ArrayList<DMXScene> o_DMXScenes = s_DMXSceneTableModel.getElementArrayList_Safe();
    return o_DMXScenes;
  }

  public static int getDMXSceneCount()
  {
    return s_DMXSceneTableModel.size();
  }

  /**
   * Negative indexes return null; the upper bound is left to the table model.
   */
  public static DMXScene getDMXScene(int p_Index)
  {
    if (p_Index < 0) {
      return null;
    }
    return s_DMXSceneTableModel.getDMXScene(p_Index);
  }

  public static boolean contains(String p_ID)
  {
    return s_DMXSceneTableModel.contains(p_ID);
  }

  public static DMXScene getDMXScene(String p_ID)
  {
    if (p_ID == null) {
      return null;
    }
    DMXScene o_DMXScene = null;
    return s_DMXSceneTableModel.getDMXScene(p_ID);
  }

  /**
   * Linear scan returning the first scene whose name equals the argument, or null when none
   * matches; a scene with a null name never matches.
   */
  public static DMXScene getDMXSceneByName(String p_Name)
  {
    if (p_Name == null) {
      return null;
    }
    DMXScene o_DMXScene = null;
    int intDMXSceneCount = getDMXSceneCount();
    for (int intDMXScene = 0; intDMXScene < intDMXSceneCount; intDMXScene++) {
      o_DMXScene = s_DMXSceneTableModel.getDMXScene(intDMXScene);
      if (o_DMXScene != null) {
        if (p_Name.equals(o_DMXScene.getName())) {
          return o_DMXScene;
        }
        o_DMXScene = null;
      }
    }
    return o_DMXScene;
  }

  public static int indexOf(DMXScene p_DMXScene)
  {
    if (p_DMXScene == null) {
      return -1;
    }
    return s_DMXSceneTableModel.indexOf(p_DMXScene);
  }

  /**
   * Returns an empty list when no VIP exists, otherwise the scenes with at least one live show
   * object.
   */
  public static ArrayList<DMXScene> getDMXScenesUsed()
  {
    ArrayList<DMXScene> o_DMXScenes = new ArrayList<>();
    LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
    if (o_LiveShowDMXVIP == null) {
      return o_DMXScenes;
    }
    o_LiveShowDMXVIP.getLiveShowObjectInterfaces();
    for (int intSceneRow = 0; intSceneRow < s_DMXSceneTableModel.size(); intSceneRow++) {
      DMXScene o_DMXScene = s_DMXSceneTableModel.getDMXScene(intSceneRow);
      if ((o_DMXScene != null) && (o_DMXScene.getLiveShowDMXObjectCount() > 0)) {
        o_DMXScenes.add(o_DMXScene);
      }
    }
    return o_DMXScenes;
  }

  /**
   * Complement of getDMXScenesUsed, also empty when no VIP exists even if scenes are registered.
   */
  public static ArrayList<DMXScene> getDMXScenesUnused()
  {
    ArrayList<DMXScene> o_DMXScenes = new ArrayList<>();
    LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
    if (o_LiveShowDMXVIP == null) {
      return o_DMXScenes;
    }
    for (int intSceneRow = 0; intSceneRow < s_DMXSceneTableModel.size(); intSceneRow++) {
      DMXScene o_DMXScene = s_DMXSceneTableModel.getDMXScene(intSceneRow);
      if ((o_DMXScene != null) && (o_DMXScene.getLiveShowDMXObjectCount() <= 0)) {
        o_DMXScenes.add(o_DMXScene);
      }
    }
    return o_DMXScenes;
  }

  /**
   * Runs from the last index down because each removal shrinks the table model, leaving lower
   * indexes valid; passing true skips the adjustment recalculation for every scene.
   */
  public static void clear()
  {
    int intDMXSceneCount = getDMXSceneCount();
    for (int intDMXScene = intDMXSceneCount - 1; intDMXScene >= 0; intDMXScene--) {
      DMXScene o_DMXScene = s_DMXSceneTableModel.getDMXScene(intDMXScene);
      removeDMXScene(o_DMXScene, true);
    }
  }

  /**
   * Works on a snapshot of unused scenes; passing false recalculates adjustments after each
   * removal, so removing five scenes runs the calculation five times.
   */
  public static void clearUnusedDMXScenes()
  {
    ArrayList<DMXScene> o_DMXScenes = getDMXScenesUnused();
    for (int intScene = o_DMXScenes.size() - 1; intScene >= 0; intScene--) {
      DMXScene o_DMXScene = o_DMXScenes.get(intScene);
      removeDMXScene(o_DMXScene, false);
    }
  }
}
