/*
 * Keeps DMX adjustments in step with the devices and scenes of one LiveShowDMXVIP by reacting to
 * property changes and VIP events. A device type change refreshes that device, and a device added
 * to or removed from the channel tree model is added or removed. A scene change recalculates the
 * adjustment, and so does any end of action on its own VIP except codes 110 and 112, after the
 * listened scenes are cleared. Of the VIP events, only the scene bridge and object removals are
 * forwarded. The nested DMXDeviceAdjustment keeps, per device, maps of adjust groups keyed by live
 * show objects, lists of the objects that end last, and a reusable runnable for recalculation.
 */
package ElreBex;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class LiveShowDMXVIPAdjustment implements LiveShowVIPListener, PropertyChangeListener
{
  /**
   * The VIP this adjustment belongs to; eventVIPEndOfAction compares against it by reference, so
   * events from any other VIP are ignored.
   */
  private LiveShowDMXVIP                        m_LiveShowDMXVIP;

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // Branches on the event source type, and within each branch on the property name. The constant
    // goes first in equals, so a null property name simply matches nothing.
    if (evt.getSource() instanceof DMXDevice) {
      if ("dmxdeviceDMXDeviceType".equals(evt.getPropertyName())) {
        DMXDevice o_DMXDevice = (DMXDevice)evt.getSource();
        refreshDMXDevice(o_DMXDevice);
      }
    }
    else if (evt.getSource() instanceof DMXDevice.TreeModel_Device_Channels) {
      // Oberservieren wenn DMX Device hinzugefügt oder entfernt wurde
      if ("dmxdevicetreemodelDMXDeviceRemoved".equals(evt.getPropertyName())) {
        // A removed device arrives in the old value and an added one in the new value. Each cast
        // expects a DMXDevice and throws ClassCastException on any other type.
        DMXDevice o_DMXDevice = (DMXDevice)evt.getOldValue();
        removeDMXDevice(o_DMXDevice);
      }
      else if ("dmxdevicetreemodelDMXDeviceAdded".equals(evt.getPropertyName())) {
        DMXDevice o_DMXDevice = (DMXDevice)evt.getNewValue();
        addDMXDevice(o_DMXDevice);
      }
    }
    // Neuberechnen der Anpassung wenn DMXScene Daten geändert wurden
    else if (evt.getSource() instanceof DMXScene) {
      if ("dmxsceneChanged".equals(evt.getPropertyName())) {
        calculateAdjustment();
      }
    }
  }

  public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
  {
    if (p_LiveShowVIP != m_LiveShowDMXVIP) return;

    // Codes 110 and 112 do nothing; every other action code falls through to the else branch.
    if (p_Action == 110) {
    }
    else if (p_Action == 112) {
    }
    else {
      // The listened scenes are cleared before calculateAdjustment runs, so the recalculation
      // starts after that reset.
      clearDMXSceneToListen();
      calculateAdjustment();
    }
  }

  public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active){}
  public void eventVIPToFront(LiveShowVIP p_LiveShowVIP){}
  public void eventVIPClosing(LiveShowVIP p_LiveShowSoundVIP) {}
  public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime) {}
  public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects){}
  public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP,long p_FrameMax)  {}
  public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowSoundVIP, LiveShowSceneBridge p_LiveShowSceneBridge){}
  public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowSoundVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    // Only DMX scene bridges are forwarded; removal of any other bridge type is ignored.
    if (p_LiveShowSceneBridge instanceof LiveShowDMXSceneBridge) {
      eventLiveShowDMXSceneBridgeRemoved((LiveShowDMXSceneBridge)p_LiveShowSceneBridge);
    }
  }
  public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowSoundVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges){}
  public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowSoundVIP, boolean p_ActualPlaying, boolean p_ActualStopAtStart){}
  public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowSoundVIP){}
  public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay){}
  public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge){}
  public void eventVIPObjectAdded(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface){}
  public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    // Only DMX objects are forwarded; removal of any other object type is ignored.
    if (p_LiveShowObjectInterface instanceof LiveShowDMXObject) {
      eventLiveShowDMXObectRemoved((LiveShowDMXObject)p_LiveShowObjectInterface);
    }
  }
  public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface){}
  public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn){}
  public void eventVIPCursorMode(LiveShowVIP p_LiveShowSoundVIP,int p_EditMode){}
  public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {}
  public void eventVIPObjectSelection(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface){}
  public void eventVIPTrackAdded(LiveShowVIP p_LiveShowSoundVIP,LiveShowVIPTrack p_LiveShowVIPTrack) {}
  public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowSoundVIP,LiveShowVIPTrack p_LiveShowVIPTrack) {}

  /**
   * Holds the adjustment state for one DMXDevice: adjust groups per object and per scene bridge,
   * plus the objects and bridges whose frame end is the latest seen.
   */
  public static class DMXDeviceAdjustment implements PropertyChangeListener
  {
    private LiveShowDMXVIPAdjustment             m_LiveShowDMXVIPAdjustment;
    private LiveShowDMXVIP                       m_LiveShowDMXVIP;
    private DMXDevice                            m_DMXDevice;
    /**
     * Each list is created in initMembers. The Last lists are filled by the checkFrameEnd methods
     * and hold every item tied at the highest frame end.
     */
    private ArrayList<LiveShowObject>            m_LiveShowDMXObjectsStart;
    private ArrayList<LiveShowObject>            m_LiveShowDMXObjectsLast;
    private ArrayList<LiveShowObject>            m_OldLiveShowDMXObjectsLast;
    private ArrayList<LiveShowObject>            m_TempLiveShowDMXObjectsLast;
    private ArrayList<LiveShowObject>            m_LiveShowDMXSceneBridgesLast;
    private ArrayList<LiveShowObject>            m_OldLiveShowDMXSceneBridgesLast;
    private ArrayList<LiveShowObject>            m_TempLiveShowDMXSceneBridgesLast;
    private long                                 m_LastFrameDimmerON;
    private int                                  m_IndexActualDMXObject;
    /**
     * Both maps are emptied under m_SyncObject_AdjustmentGroups in clearDMXDeviceAdjustmentGroups.
     */
    private HashMap<LiveShowObject, DMXDeviceAdjustGroup> m_DMXDeviceAdjustmentGroups;
    private HashMap<LiveShowObject, DMXDeviceAdjustGroupSceneBridge> m_DMXDeviceAdjustmentGroupsSceneBridge;
    private DMXDeviceAdjustObject                m_DMXDeviceAdjustObject_ReadNext;

    /**
     * Highest frame position passed to setAdjustmentFrameLast; it starts at 0 and never decreases.
     */
    private long                                 m_AdjustmentLastFrame;
    private Runnable                             m_RunnableCalculateAdjustment;
    private final Object                         m_SyncObject_AdjustmentGroups = new Object();

    public DMXDeviceAdjustment(LiveShowDMXVIPAdjustment p_LiveShowDMXVIPAdjustment, DMXDevice p_DMXDevice)
    {
      // initMembers runs first, so the collections and the runnable exist before the references
      // are set. A null p_LiveShowDMXVIPAdjustment throws NullPointerException on the next call.
      initMembers();
      m_LiveShowDMXVIPAdjustment = p_LiveShowDMXVIPAdjustment;
      m_LiveShowDMXVIP = m_LiveShowDMXVIPAdjustment.getLiveShowDMXVIP();
      m_DMXDevice = p_DMXDevice;
    }

    private void initMembers()
    {
      m_DMXDeviceAdjustmentGroups = new HashMap<LiveShowObject, DMXDeviceAdjustGroup>();
      m_DMXDeviceAdjustmentGroupsSceneBridge = new HashMap<LiveShowObject, DMXDeviceAdjustGroupSceneBridge>();
      m_LiveShowDMXObjectsStart = new ArrayList<LiveShowObject>();
      m_LiveShowDMXObjectsLast = new ArrayList<LiveShowObject>();
      m_OldLiveShowDMXObjectsLast = new ArrayList<LiveShowObject>();
      m_LiveShowDMXSceneBridgesLast = new ArrayList<LiveShowObject>();
      m_OldLiveShowDMXSceneBridgesLast = new ArrayList<LiveShowObject>();
      // Created once and returned unchanged by getRunnableCalculateAdjustment, so every caller
      // gets the same instance, which recalculates this device.
      m_RunnableCalculateAdjustment = new Runnable() {
        public void run() {
          DMXDeviceAdjustment.this.calculateAdjustment();
        }
      };
    }

    public void close()
    {
      clearDMXDeviceAdjustmentGroups();
    }

    private void clearDMXDeviceAdjustmentGroups()
    {
      synchronized (m_SyncObject_AdjustmentGroups) {
        Iterator<DMXDeviceAdjustGroup> o_IteratorDMXObject = m_DMXDeviceAdjustmentGroups.values().iterator();
        while (o_IteratorDMXObject.hasNext()) {
          DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup = o_IteratorDMXObject.next();
          // Each group is removed through the iterator before close(true) is called. This empties
          // the map while the lock is held and avoids ConcurrentModificationException.
          o_IteratorDMXObject.remove();
          o_DMXDeviceAdjustGroup.close(true);
        }

        Iterator<DMXDeviceAdjustGroupSceneBridge> o_IteratorDMXSceneBridge = m_DMXDeviceAdjustmentGroupsSceneBridge.values().iterator();
        while (o_IteratorDMXSceneBridge.hasNext()) {
          DMXDeviceAdjustGroupSceneBridge o_DMXDeviceAdjustGroupSceneBridge = o_IteratorDMXSceneBridge.next();
          o_IteratorDMXSceneBridge.remove();
          o_DMXDeviceAdjustGroupSceneBridge.close(true);
        }
      }
    }

    public DMXDevice getDMXDevice()
    {
      return m_DMXDevice;
    }

    public LiveShowDMXVIPAdjustment getLiveShowDMXVIPAdjustment()
    {
      return m_LiveShowDMXVIPAdjustment;
    }

    public LiveShowDMXVIP getLiveShowDMXVIP()
    {
      return m_LiveShowDMXVIP;
    }

    public DMXDeviceAdjustGroup getDMXDeviceAdjustGroup(LiveShowObject p_LiveShowObject)
    {
      // HashMap accepts a null key, so the explicit check returns null for a null object instead
      // of looking it up.
      if (p_LiveShowObject == null) {
        return null;
      }
      return m_DMXDeviceAdjustmentGroups.get(p_LiveShowObject);
    }

    public DMXDeviceAdjustGroupSceneBridge getDMXDeviceAdjustGroupSceneBridge(LiveShowObject p_LiveShowObject)
    {
      if (p_LiveShowObject == null) {
        return null;
      }
      return m_DMXDeviceAdjustmentGroupsSceneBridge.get(p_LiveShowObject);
    }

    /**
     * Running maximum over object frame ends, where the caller feeds the returned value back in.
     * From p_FrameEnd 100, an object ending at 120 clears the list, is added, and 120 is returned.
     * A second object ending at 120 is added without a clear, and one ending at 90 leaves the list
     * alone and returns 120. With p_FrameEnd below every end, the first object always starts the
     * list.
     */
    private long checkFrameEndDMXObjects(LiveShowObject p_LiveShowDMXObject, long p_FrameEnd)
    {
      if (p_LiveShowDMXObject.getFrameEnd() >= p_FrameEnd) {
        if (p_LiveShowDMXObject.getFrameEnd() > p_FrameEnd) {
          m_LiveShowDMXObjectsLast.clear();
        }
        m_LiveShowDMXObjectsLast.add(p_LiveShowDMXObject);
        return (p_LiveShowDMXObject.getFrameEnd());
      }
      else {
        return (p_FrameEnd);
      }
    }

    /**
     * Same running maximum as checkFrameEndDMXObjects, but collects into the scene bridge list, so
     * objects and bridges are tracked apart.
     */
    private long checkFrameEndDMXSceneBridges(LiveShowObject p_LiveShowDMXObject, long p_FrameEnd)
    {
      if (p_LiveShowDMXObject.getFrameEnd() >= p_FrameEnd) {
        if (p_LiveShowDMXObject.getFrameEnd() > p_FrameEnd) {
          m_LiveShowDMXSceneBridgesLast.clear();
        }
        m_LiveShowDMXSceneBridgesLast.add(p_LiveShowDMXObject);
        return (p_LiveShowDMXObject.getFrameEnd());
      }
      else {
        return (p_FrameEnd);
      }
    }

    public Runnable getRunnableCalculateAdjustment() {
      return m_RunnableCalculateAdjustment;
    }

    public void setAdjustmentFrameLast(long p_FramePosition)
    {
      // Only a larger position is kept. After 50, a later call with 30 leaves 50.
      if (p_FramePosition > m_AdjustmentLastFrame) {
        m_AdjustmentLastFrame = p_FramePosition;
      }
    }

    public long getAdjustmentFrameLast()
    {
      return m_AdjustmentLastFrame;
    }

    /**
     * Prints the nanoseconds elapsed since p_TimeStart, which must come from System.nanoTime for
     * the difference to mean anything. A null device prints as "---".
     */
    public static void printtestTime(DMXDevice p_DMXDevice, String p_FunctionName, long p_TimeStart)
    {
      String stringDeviceName;
      if (p_DMXDevice == null) {
        stringDeviceName = "---";
      }
      else {
        stringDeviceName = p_DMXDevice.getName();
      }

      long testDuration = System.nanoTime () - p_TimeStart;
      System.out.println("    " + stringDeviceName + " Duration: " + p_FunctionName + "  " + testDuration);
    }

  }
}
