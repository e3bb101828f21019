/*
 * Pooled groups that tie one DMX device adjustment to a live show object, or to a scene bridge,
 * and drive its start and end adjustment objects during playback. Callers take a group from a
 * static pool with poolGet, run the calculateAdjustment methods to create or refresh the start and
 * end adjustment objects, call read while playing, and return the group to its pool through
 * close(true). The bridge subclass adds its own start object plus lists of pre and post adjustment
 * objects, and it keeps a second pool. Each instance uses its own play lock around its adjustment
 * objects, and each pool list is guarded by its static lock.
 */
package ElreBex;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIPListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class LiveShowDMXVIPAdjustment implements LiveShowVIPListener, PropertyChangeListener
{
  private final Object m_SyncPlay = new Object();

  /**
   * One reusable group per device adjustment, holding at most one start and one end adjustment
   * object plus the scene bridge that the DMX object was found to belong to.
   */
  public static class DMXDeviceAdjustGroup
  {
    /**
     * Lock for every read and write of the pool list below; the pool methods of this class use
     * nothing else to guard it.
     */
    public static Object s_SyncObjectPool = new Object();
    public static ArrayList<DMXDeviceAdjustGroup> s_DMXDeviceAdjustGroupPool = new ArrayList<DMXDeviceAdjustGroup>();
    protected DMXDeviceAdjustment m_DMXDeviceAdjustment;
    protected DMXDevice m_DMXDevice;
    private LiveShowDMXObject m_LiveShowDMXObject;
    private LiveShowDMXSceneBridge m_BelongingToSceneBridge;
    private boolean m_DimmerOff;
    private DMXDeviceAdjustObject m_DMXDeviceAdjustObjectStart;
    private DMXDeviceAdjustObject m_DMXDeviceAdjustObjectEnd;
    /**
     * Candidate with the earliest frame start among those offered to
     * checkDMXDeviceAdjustObject_ReadNext.
     */
    private DMXDeviceAdjustObject m_DMXDeviceAdjustObjectStart_ReadNext;
    /**
     * Guards the start and end adjustment objects so that calculation, read and close do not run
     * over each other on one group.
     */
    private final Object m_SyncPlay = new Object();
    /**
     * Set once the group is back in the pool, so a second close(true) cannot add it twice;
     * reactivate clears it on reuse.
     */
    private boolean m_Closed;
    private final Object m_SyncObject = new Object();

    /**
     * Takes the last pooled group, or builds a new one when the pool is empty. Reactivation,
     * parameter setup and removal all happen under the pool lock, so two callers can never get the
     * same instance. Taking from the tail makes the pool last in, first out and keeps removal
     * cheap.
     */
    public static DMXDeviceAdjustGroup poolGet(DMXDeviceAdjustment p_DMXDeviceAdjustment, LiveShowObjectInterface p_LiveShowObjectInterface)
    {
      DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup;
      synchronized (s_SyncObjectPool) {
        if (s_DMXDeviceAdjustGroupPool.size() > 0) {
          int intIndex = s_DMXDeviceAdjustGroupPool.size() - 1;
          o_DMXDeviceAdjustGroup = s_DMXDeviceAdjustGroupPool.get(intIndex);
          o_DMXDeviceAdjustGroup.reactivate();
          o_DMXDeviceAdjustGroup.setParams(p_DMXDeviceAdjustment, p_LiveShowObjectInterface);
          s_DMXDeviceAdjustGroupPool.remove(intIndex);
        } else {
          o_DMXDeviceAdjustGroup = new DMXDeviceAdjustGroup(p_DMXDeviceAdjustment, p_LiveShowObjectInterface);
        }
      }
      return o_DMXDeviceAdjustGroup;
    }

    /**
     * Pools a closed group for reuse. Null is refused, and once 5000 groups are pooled further
     * ones are not kept and false is returned.
     */
    public static boolean poolAddEmpty(DMXDeviceAdjustGroup p_DMXDeviceAdjustGroup)
    {
      if (p_DMXDeviceAdjustGroup == null) {
        return false;
      }
      synchronized (s_SyncObjectPool) {
        if (s_DMXDeviceAdjustGroupPool.size() < 5000) {
          s_DMXDeviceAdjustGroupPool.add(p_DMXDeviceAdjustGroup);
          return true;
        }
      }
      return false;
    }

    public static void poolClear()
    {
      synchronized (s_SyncObjectPool) {
        s_DMXDeviceAdjustGroupPool.clear();
      }
    }

    public DMXDeviceAdjustGroup(DMXDeviceAdjustment p_DMXDeviceAdjustment, LiveShowObjectInterface p_LiveShowObjectInterface)
    {
      initMembers();
      setParams(p_DMXDeviceAdjustment, p_LiveShowObjectInterface);
    }

    /**
     * Private, so the subclass constructor runs this version through super and then its own
     * initMembers.
     */
    private void initMembers()
    {
      this.m_Closed = false;
    }

    /**
     * Releases the start and end adjustment objects under the play lock and drops all references.
     * Only with p_Finish does the group go back to the pool; the subclass passes false so its
     * instances land only in its own pool.
     */
    public void close(boolean p_Finish)
    {
      synchronized (this.m_SyncPlay) {
        if (this.m_DMXDeviceAdjustObjectStart != null) {
          this.m_DMXDeviceAdjustObjectStart.close(true);
          this.m_DMXDeviceAdjustObjectStart = null;
        }
        if (this.m_DMXDeviceAdjustObjectEnd != null) {
          this.m_DMXDeviceAdjustObjectEnd.close(true);
          this.m_DMXDeviceAdjustObjectEnd = null;
        }
      }

      this.m_DMXDeviceAdjustment = null;
      this.m_DMXDevice = null;
      this.m_BelongingToSceneBridge = null;
      this.m_LiveShowDMXObject = null;
      if (p_Finish) {
        synchronized (this.m_SyncObject) {
          if (!this.m_Closed) {
            this.m_Closed = true;
            // The result is ignored: when the pool is full the group is simply not kept.
            if (!poolAddEmpty(this));
          }
        }
      }
    }

    /**
     * Rebinds a new or reused group. p_DMXDeviceAdjustment must not be null because its device is
     * read at once. The dimmer flag is reset to false in both branches, and a belonging bridge is
     * worked out only for LiveShowDMXObject inputs.
     */
    public void setParams(DMXDeviceAdjustment p_DMXDeviceAdjustment, LiveShowObjectInterface p_LiveShowObjectInterface)
    {
      this.m_DMXDeviceAdjustment = p_DMXDeviceAdjustment;
      this.m_DMXDevice = this.m_DMXDeviceAdjustment.getDMXDevice();
      if ((p_LiveShowObjectInterface instanceof LiveShowDMXObject)) {
        this.m_LiveShowDMXObject = ((LiveShowDMXObject)p_LiveShowObjectInterface);
        this.m_DimmerOff = false;
        this.m_BelongingToSceneBridge = calculateBelongingSceneBridge(this.m_LiveShowDMXObject);
      } else {
        this.m_LiveShowDMXObject = null;
        this.m_BelongingToSceneBridge = null;
        this.m_DimmerOff = false;
      }
    }

    public LiveShowDMXObject getLiveShowDMXObject()
    {
      return this.m_LiveShowDMXObject;
    }

    public void reactivate()
    {
      this.m_Closed = false;
    }

    public DMXDeviceAdjustment getDMXDeviceAdjustment() {
      return this.m_DMXDeviceAdjustment;
    }

    public DMXDevice getDMXDevice() {
      return this.m_DMXDevice;
    }

    public DMXDeviceAdjustObject getDMXDeviceAdjustObject_Start() {
      return this.m_DMXDeviceAdjustObjectStart;
    }

    public DMXDeviceAdjustObject getDMXDeviceAdjustObject_End() {
      return this.m_DMXDeviceAdjustObjectEnd;
    }

    /**
     * Finds the bridge that owns the object's start frame. The first lookup passes true; if it
     * finds an inactive bridge, the flag is set and that bridge is kept. Otherwise a second lookup
     * with false replaces it. If the result is still inactive, getLiveShowSceneBridge_Next is
     * asked with the flag. Example: an inactive first hit leads to Next(frameStart, true, true);
     * an active first hit or none leads to a false lookup, and if that bridge is inactive, to
     * Next(frameStart, false, true).
     */
    public LiveShowDMXSceneBridge calculateBelongingSceneBridge(LiveShowDMXObject p_LiveShowDMXObject)
    {
      if (p_LiveShowDMXObject == null) {
        return null;
      }
      // The VIP is cast to LiveShowDMXVIP, so any other VIP type makes this throw
      // ClassCastException.
      LiveShowDMXVIP o_LiveShowDMXVIP = (LiveShowDMXVIP)p_LiveShowDMXObject.getLiveShowVIP();
      if (o_LiveShowDMXVIP == null) {
        return null;
      }
      boolean boolOnlyCheckMainBridges = false;
      LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowDMXVIP.getLiveShowSceneBridge_Position(p_LiveShowDMXObject.getFrameStart(), true, false);
      if ((o_LiveShowDMXSceneBridge != null) && (!o_LiveShowDMXSceneBridge.getActive())) {
        boolOnlyCheckMainBridges = true;
      }

      if (!boolOnlyCheckMainBridges) {
        o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowDMXVIP.getLiveShowSceneBridge_Position(p_LiveShowDMXObject.getFrameStart(), false, false);
      }

      if ((o_LiveShowDMXSceneBridge != null) && (!o_LiveShowDMXSceneBridge.getActive())) {
        o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowDMXVIP.getLiveShowSceneBridge_Next(p_LiveShowDMXObject.getFrameStart(), boolOnlyCheckMainBridges, true);
      }

      // The bridge from the Next lookup is returned without an active check and may be null.
      return o_LiveShowDMXSceneBridge;
    }

    public LiveShowDMXSceneBridge getBelongingToSceneBridge() {
      return this.m_BelongingToSceneBridge;
    }

    public void setStartAdjustmentActive(boolean p_AdjustmentActive)
    {
      if (this.m_DMXDeviceAdjustObjectStart != null)
        this.m_DMXDeviceAdjustObjectStart.setAdjustmentActive(p_AdjustmentActive);
    }

    public void setEndAdjustmentActive(boolean p_AdjustmentActive)
    {
      if (this.m_DMXDeviceAdjustObjectEnd != null)
        this.m_DMXDeviceAdjustObjectEnd.setAdjustmentActive(p_AdjustmentActive);
    }

    /**
     * The fields are copied to locals once, so the null checks and the later uses see the same
     * references even if close clears the fields in the meantime.
     */
    public void setDMXSceneDimmerOff(boolean p_DimmerOff)
    {
      LiveShowDMXObject o_LiveShowDMXObject = this.m_LiveShowDMXObject;
      DMXDevice o_DMXDevice = this.m_DMXDevice;
      if (o_LiveShowDMXObject == null)
        return;
      if (o_DMXDevice == null) {
        return;
      }
      // The flag is stored before the scene lookups, so it changes even when the scene, its value
      // container or this device's values are missing and the method returns early.
      this.m_DimmerOff = p_DimmerOff;

      DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
      if (o_DMXScene == null) {
        return;
      }
      DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXScene.getDMXSceneValueContainer();
      if (o_DMXSceneValueContainer == null) {
        return;
      }
      // Device values are looked up by the device ID in the scene's value container; the change
      // applies only to this device's entry in that scene.
      DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
      if (o_DMXSceneDeviceValues == null) {
        return;
      }
      o_DMXSceneDeviceValues.setAdjustmentDimmerOff(p_DimmerOff, o_LiveShowDMXObject);
    }

    /**
     * Dims the device in the scene and turns off both adjustment objects, leaving them in place so
     * a later calculation can turn them on again.
     */
    public void calculateAdjustmentDimmerOff() {
      synchronized (this.m_SyncPlay)
      {
        setDMXSceneDimmerOff(true);

        if (this.m_DMXDeviceAdjustObjectStart != null)
          this.m_DMXDeviceAdjustObjectStart.setAdjustmentActive(false);
        if (this.m_DMXDeviceAdjustObjectEnd != null)
          this.m_DMXDeviceAdjustObjectEnd.setAdjustmentActive(false);
      }
    }

    public boolean getDimmerOff()
    {
      return this.m_DimmerOff;
    }

    /**
     * Clears the dimmer, creates the start object lazily from its pool (the true argument selects
     * start), turns it on and lets it work out its adjustment from the given object and bridge
     * lists. Later calls reuse the same start object.
     */
    public void calculateAdjustmentStart(ArrayList<LiveShowObject> p_StartLiveShowObjects, ArrayList<LiveShowObject> p_LastLiveShowObjects, ArrayList<LiveShowObject> p_LastLiveShowSceneBridges)
    {
      synchronized (this.m_SyncPlay)
      {
        setDMXSceneDimmerOff(false);

        if (this.m_DMXDeviceAdjustObjectStart == null) {
          this.m_DMXDeviceAdjustObjectStart = DMXDeviceAdjustObject.poolGet(this, this.m_LiveShowDMXObject, null, true);
        }
        this.m_DMXDeviceAdjustObjectStart.setAdjustmentActive(true);

        this.m_DMXDeviceAdjustObjectStart.calculateAdjustment(p_StartLiveShowObjects, p_LastLiveShowObjects, p_LastLiveShowSceneBridges);
      }
    }

    /**
     * Frame-based form of the start calculation; it follows the same create, activate and
     * calculate steps but does not take the play lock.
     */
    public void calculateAdjustmentStart(long p_FrameStart)
    {
      setDMXSceneDimmerOff(false);

      if (this.m_DMXDeviceAdjustObjectStart == null) {
        this.m_DMXDeviceAdjustObjectStart = DMXDeviceAdjustObject.poolGet(this, this.m_LiveShowDMXObject, null, true);
      }
      this.m_DMXDeviceAdjustObjectStart.setAdjustmentActive(true);

      this.m_DMXDeviceAdjustObjectStart.calculateAdjustmentStart(p_FrameStart);
    }

    /**
     * Mirrors the start calculation for the end object, which is created with false in poolGet.
     */
    public void calculateAdjustmentEnd(ArrayList<LiveShowObject> p_StartLiveShoObjects, ArrayList<LiveShowObject> p_LastLiveShoObjects, ArrayList<LiveShowObject> p_LastLiveShowSceneBridges)
    {
      synchronized (this.m_SyncPlay)
      {
        setDMXSceneDimmerOff(false);

        if (this.m_DMXDeviceAdjustObjectEnd == null) {
          this.m_DMXDeviceAdjustObjectEnd = DMXDeviceAdjustObject.poolGet(this, this.m_LiveShowDMXObject, null, false);
        }
        this.m_DMXDeviceAdjustObjectEnd.setAdjustmentActive(true);

        this.m_DMXDeviceAdjustObjectEnd.calculateAdjustment(p_StartLiveShoObjects, p_LastLiveShoObjects, p_LastLiveShowSceneBridges);
      }
    }

    public void calculateAdjustmentEnd(long p_FrameEnd)
    {
      synchronized (this.m_SyncPlay)
      {
        setDMXSceneDimmerOff(false);

        if (this.m_DMXDeviceAdjustObjectEnd == null) {
          this.m_DMXDeviceAdjustObjectEnd = DMXDeviceAdjustObject.poolGet(this, this.m_LiveShowDMXObject, null, false);
        }
        this.m_DMXDeviceAdjustObjectEnd.setAdjustmentActive(true);

        this.m_DMXDeviceAdjustObjectEnd.calculateAdjustmentEnd(p_FrameEnd);
      }
    }

    /**
     * Asks the start object, then the end object, to read into the play object. The end object's
     * result is replaced by null, so the result is the start object's result only when no end
     * object exists, and null otherwise.
     */
    public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
    {
      Playable.PlayObject o_ResultPlayObject = null;
      synchronized (this.m_SyncPlay) {
        if (this.m_DMXDeviceAdjustObjectStart != null) {
          o_ResultPlayObject = this.m_DMXDeviceAdjustObjectStart.read(p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);
        }
        if (this.m_DMXDeviceAdjustObjectEnd != null) {
          o_ResultPlayObject = this.m_DMXDeviceAdjustObjectEnd.read(p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);
          o_ResultPlayObject = null;
        }
      }
      return o_ResultPlayObject;
    }

    /**
     * Keeps the candidate with the smallest frame start. The first call only stores it, and ties
     * keep the current one. Example: current 120, offered 80, so 80 is kept; offered 120 again, so
     * 120 stays. The argument must not be null once a candidate is stored.
     */
    public void checkDMXDeviceAdjustObject_ReadNext(DMXDeviceAdjustObject p_DMXDeviceAdjustObject) {
      if (this.m_DMXDeviceAdjustObjectStart_ReadNext == null) {
        this.m_DMXDeviceAdjustObjectStart_ReadNext = p_DMXDeviceAdjustObject;
        return;
      }

      if (p_DMXDeviceAdjustObject.getFrameStart() < this.m_DMXDeviceAdjustObjectStart_ReadNext.getFrameStart())
        this.m_DMXDeviceAdjustObjectStart_ReadNext = p_DMXDeviceAdjustObject;
    }

    public void setDMXDeviceAdjustObject_ReadNext(DMXDeviceAdjustObject p_DMXDeviceAdjustObject) {
      this.m_DMXDeviceAdjustObjectStart_ReadNext = p_DMXDeviceAdjustObject;
    }

    public DMXDeviceAdjustObject getDMXDeviceAdjustObject_ReadNext() {
      return this.m_DMXDeviceAdjustObjectStart_ReadNext;
    }
  }

  /**
   * Group variant for a scene bridge. It keeps its own start object type and lists of pre and post
   * adjustment objects. Its lock and closed fields hide those of the base, so inherited methods
   * use the base lock and the methods here use this one.
   */
  public static class DMXDeviceAdjustGroupSceneBridge extends LiveShowDMXVIPAdjustment.DMXDeviceAdjustGroup
  {
    private static Object s_SyncObjectPool = new Object();
    private static ArrayList<DMXDeviceAdjustGroupSceneBridge> s_DMXDeviceAdjustGroupSceneBridgePool = new ArrayList<DMXDeviceAdjustGroupSceneBridge>();
    private LiveShowDMXSceneBridge m_LiveShowDMXSceneBridge;
    /**
     * Hides the base start field; inherited read and calculate methods still work on the base
     * start object, not on this one.
     */
    private LiveShowDMXVIPAdjustment.DMXDeviceAdjustObjectSceneBridge m_DMXDeviceAdjustObjectStart;
    private ArrayList<LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject> m_DMXDeviceAdjustObjectsPre;
    private ArrayList<LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject> m_DMXDeviceAdjustObjectsPost;
    /**
     * Set to 0 on creation and on each reuse.
     */
    private long m_NextStartFrame;
    private final Object m_SyncPlay = new Object();
    private boolean m_Closed;
    private final Object m_SyncObject = new Object();

    /**
     * Same last in, first out reuse as the base pool, but with a separate list and lock; the
     * setParams overload for bridges also resets this class's closed flag and next start frame.
     */
    public static DMXDeviceAdjustGroupSceneBridge poolGet(DMXDeviceAdjustment p_DMXDeviceAdjustment, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge)
    {
      DMXDeviceAdjustGroupSceneBridge o_DMXDeviceAdjustGroupSceneBridge;
      synchronized (s_SyncObjectPool) {
        if (s_DMXDeviceAdjustGroupSceneBridgePool.size() > 0) {
          int intIndex = s_DMXDeviceAdjustGroupSceneBridgePool.size() - 1;
          o_DMXDeviceAdjustGroupSceneBridge = s_DMXDeviceAdjustGroupSceneBridgePool.get(intIndex);
          o_DMXDeviceAdjustGroupSceneBridge.reactivate();
          o_DMXDeviceAdjustGroupSceneBridge.setParams(p_DMXDeviceAdjustment, p_LiveShowDMXSceneBridge);
          s_DMXDeviceAdjustGroupSceneBridgePool.remove(intIndex);
        } else {
          o_DMXDeviceAdjustGroupSceneBridge = new DMXDeviceAdjustGroupSceneBridge(p_DMXDeviceAdjustment, p_LiveShowDMXSceneBridge);
        }
      }
      return o_DMXDeviceAdjustGroupSceneBridge;
    }

    public static boolean poolAddEmpty(DMXDeviceAdjustGroupSceneBridge p_DMXDeviceAdjustGroupSceneBridge)
    {
      if (p_DMXDeviceAdjustGroupSceneBridge == null) {
        return false;
      }
      synchronized (s_SyncObjectPool) {
        if (s_DMXDeviceAdjustGroupSceneBridgePool.size() < 5000) {
          s_DMXDeviceAdjustGroupSceneBridgePool.add(p_DMXDeviceAdjustGroupSceneBridge);
          return true;
        }
      }
      return false;
    }

    public static void poolClear()
    {
      synchronized (s_SyncObjectPool) {
        s_DMXDeviceAdjustGroupSceneBridgePool.clear();
      }
    }

    /**
     * The base constructor runs first and binds the bridge as a live show object; after that the
     * lists are created and a bridge start object is taken from its pool with false.
     */
    public DMXDeviceAdjustGroupSceneBridge(DMXDeviceAdjustment p_DMXDeviceAdjustment, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge)
    {
      super(p_DMXDeviceAdjustment, p_LiveShowDMXSceneBridge);
      initMembers();
      this.m_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridge;
      this.m_DMXDeviceAdjustObjectStart = LiveShowDMXVIPAdjustment.DMXDeviceAdjustObjectSceneBridge.poolGet(this, p_LiveShowDMXSceneBridge, false);
    }

    private void initMembers()
    {
      this.m_DMXDeviceAdjustObjectsPre = new ArrayList<LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject>();
      this.m_DMXDeviceAdjustObjectsPost = new ArrayList<LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject>();
      this.m_NextStartFrame = 0L;
      this.m_Closed = false;
    }

    /**
     * Under this class's lock: closes its own start object, clears the pre and post lists, then
     * lets the base release its objects without pooling itself. With p_Finish the instance goes
     * into the bridge pool at most once.
     */
    @Override
    public void close(boolean p_Finish) {
      synchronized (this.m_SyncPlay) {
        if (this.m_DMXDeviceAdjustObjectStart != null) {
          this.m_DMXDeviceAdjustObjectStart.close(true);
          this.m_DMXDeviceAdjustObjectStart = null;
        }
        clearAdjustmentsSceneBridgePre();
        clearAdjustmentsSceneBridgePost();
        super.close(false);
        if (p_Finish)
          synchronized (this.m_SyncObject) {
            if (!this.m_Closed) {
              this.m_Closed = true;
              // The result is ignored: when the bridge pool is full the instance is dropped.
              if (!poolAddEmpty(this));
            }
          }
      }
    }

    /**
     * An overload, not an override, because it takes a bridge; the base constructor and inherited
     * code call the base version, which does not update the bridge field.
     */
    public void setParams(DMXDeviceAdjustment p_DMXDeviceAdjustment, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge)
    {
      super.setParams(p_DMXDeviceAdjustment, p_LiveShowDMXSceneBridge);
      this.m_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridge;
      this.m_Closed = false;
      this.m_NextStartFrame = 0L;
    }

    /**
     * Returns this class's bridge start object, so callers of the getter get it rather than the
     * base start object.
     */
    @Override
    public DMXDeviceAdjustObject getDMXDeviceAdjustObject_Start()
    {
      return this.m_DMXDeviceAdjustObjectStart;
    }

    public ArrayList<LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject> getDMXDeviceAdjustObjectsPre() {
      return this.m_DMXDeviceAdjustObjectsPre;
    }

    public ArrayList<LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject> getDMXDeviceAdjustObjectsPost() {
      return this.m_DMXDeviceAdjustObjectsPost;
    }

    @Override
    public void setStartAdjustmentActive(boolean p_AdjustmentActive)
    {
      if (this.m_DMXDeviceAdjustObjectStart != null)
        this.m_DMXDeviceAdjustObjectStart.setAdjustmentActive(p_AdjustmentActive);
    }

    /**
     * Switches every pre adjustment object on or off, walking from the end and skipping null
     * entries.
     */
    public void setAdjustmentsPreActive(boolean p_AdjustmentActive)
    {
      synchronized (this.m_SyncPlay) {
        if (this.m_DMXDeviceAdjustObjectsPre != null) {
          for (int intAdjustObject = this.m_DMXDeviceAdjustObjectsPre.size() - 1; intAdjustObject >= 0; intAdjustObject--) {
            LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject o_DMXDeviceAdjustObject = this.m_DMXDeviceAdjustObjectsPre.get(intAdjustObject);
            if (o_DMXDeviceAdjustObject != null)
              o_DMXDeviceAdjustObject.setAdjustmentActive(p_AdjustmentActive);
          }
        }
      }
    }

    /**
     * Same as the pre switch, applied to the post adjustment objects.
     */
    public void setAdjustmentsPostActive(boolean p_AdjustmentActive)
    {
      synchronized (this.m_SyncPlay) {
        if (this.m_DMXDeviceAdjustObjectsPost != null) {
          for (int intAdjustObject = this.m_DMXDeviceAdjustObjectsPost.size() - 1; intAdjustObject >= 0; intAdjustObject--) {
            LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject o_DMXDeviceAdjustObject = this.m_DMXDeviceAdjustObjectsPost.get(intAdjustObject);
            if (o_DMXDeviceAdjustObject != null)
              o_DMXDeviceAdjustObject.setAdjustmentActive(p_AdjustmentActive);
          }
        }
      }
    }
  }
}
