/*
 * Computes DMX device adjustments around a scene bridge of a live show and plays them back, so
 * that devices fade, black out or get cut at the bridge instead of jumping. The nested group class
 * keeps one start adjustment object plus a "pre" list and a "post" list of adjustment objects, all
 * guarded by its own lock. The calculate methods fill or rebuild these from the objects before and
 * after the bridge, and read later walks them in the order start, pre, post. The clear methods
 * close and drop list entries, and the other adjustment class holds a static pool and per-object
 * state for a single adjusted object.
 */
package ElreBex;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;

import LiveShowObjectPackage.LiveShowObject;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import SynchronizationPackage.LiveCloseSemaphore;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class LiveShowDMXVIPAdjustment implements
    LiveShowVIPListener,
    PropertyChangeListener
{
  
  /**
   * Lock of the outer listener class; it is a separate object from the nested group's own
   * m_SyncPlay, so holding one does not block the other.
   */
  private final Object m_SyncPlay = new Object();

  /**
   * Adjustment group bound to one scene bridge; its calculate methods must run before read has
   * anything to return, and rebuilding first clears the matching list.
   */
  public static class DMXDeviceAdjustGroupSceneBridge extends DMXDeviceAdjustGroup
  {
    private LiveShowDMXSceneBridge m_LiveShowDMXSceneBridge;
    /**
     * Created lazily on the first started-bridge calculation and then reused, so later calls only
     * recompute its values.
     */
    private DMXDeviceAdjustObjectSceneBridge m_DMXDeviceAdjustObjectStart;
    private ArrayList<DMXDeviceAdjustObject> m_DMXDeviceAdjustObjectsPre = new ArrayList<>();
    private ArrayList<DMXDeviceAdjustObject> m_DMXDeviceAdjustObjectsPost = new ArrayList<>();
    
    /**
     * the frame at which the next objects start
     */
    private long m_NextStartFrame;

    /**
     * Guards the pre and post lists and the start object against concurrent calculation and read.
     */
    private final Object m_SyncPlay = new Object();

    public void setNextStartFrame(long p_NectStartFrame) { m_NextStartFrame = p_NectStartFrame; }
    public long getNextStartFrame() { return m_NextStartFrame; }

    public void calculateAdjustmentSceneBridgeStarted
      (
       DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues,
       DMXFadeDescription.DMXDeviceFadeDescription p_DMXDeviceFadeDescription
      )
    {
      // Nothing is done without scene values or a bound bridge, so the start object may stay null
      // and read then skips it.
      if (p_DMXSceneDeviceValues == null) return;
      LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = m_LiveShowDMXSceneBridge;
      if (o_LiveShowDMXSceneBridge == null) return;

      if (m_DMXDeviceAdjustObjectStart == null)
      {
        // Taken from the pool with the flag false, whereas the pre and post objects are taken with
        // true.
        m_DMXDeviceAdjustObjectStart = DMXDeviceAdjustObjectSceneBridge.poolGet
          (this, o_LiveShowDMXSceneBridge, false);
      }
      
      m_DMXDeviceAdjustObjectStart.calculateAdjustmentSceneBridgeStarted(p_DMXSceneDeviceValues, p_DMXDeviceFadeDescription);
    }


    /**
     * Closes and removes every pre adjustment so that read no longer applies any of them; a null
     * list is tolerated.
     */
    public void clearAdjustmentsSceneBridgePre()
    {
      synchronized(m_SyncPlay)
      {
        if (m_DMXDeviceAdjustObjectsPre != null)
        {
          // Walks from the end so that removing the current index never shifts an entry that has
          // not yet been visited.
          for (int intAdjustObject = m_DMXDeviceAdjustObjectsPre.size() - 1; intAdjustObject >= 0; intAdjustObject--)
          {
            DMXDeviceAdjustObject o_DMXDeviceAdjustObject = m_DMXDeviceAdjustObjectsPre.get(intAdjustObject);
            if (o_DMXDeviceAdjustObject != null)
              o_DMXDeviceAdjustObject.close(true);
            m_DMXDeviceAdjustObjectsPre.remove(intAdjustObject);
          }
          m_DMXDeviceAdjustObjectsPre.clear();
        }
      }
    }

    /**
     * Same teardown as the pre list, applied to the post adjustments.
     */
    public void clearAdjustmentsSceneBridgePost()
    {
      synchronized(m_SyncPlay)
      {
        if (m_DMXDeviceAdjustObjectsPost != null)
        {
          for (int intAdjustObject = m_DMXDeviceAdjustObjectsPost.size() - 1; intAdjustObject >= 0; intAdjustObject--)
          {
            DMXDeviceAdjustObject o_DMXDeviceAdjustObject = m_DMXDeviceAdjustObjectsPost.get(intAdjustObject);
            if (o_DMXDeviceAdjustObject != null)
              o_DMXDeviceAdjustObject.close(true);
            m_DMXDeviceAdjustObjectsPost.remove(intAdjustObject);
          }
          m_DMXDeviceAdjustObjectsPost.clear();
        }
      }
    }

    /**
     * calculates the data necessary to adjust between a scene-bridge and the objects playing before the bridge.
     * Goals might be a black out of the devices or a continuation of the old effect, devices sustain from 
     * the subsequent scene-bridge ...
     * Furthermore, some objects which are not in immediate connection to the bridge at all need to be adjusted
     * also, if they are still are running and would get cut, as they could not fade out.
     * This method creates the adjustment-data for all these cases
     */
    public void calculateAdjustmentSceneBridgePre
      (
        LiveShowDMXSceneBridge p_StartLiveShowDMXSceneBridgePre,
        ArrayList<LiveShowObject> p_StartLiveShowObjects,
        ArrayList<LiveShowObject> p_OldLastLiveShowObjects,
        ArrayList<LiveShowObject> p_OldLastLiveShowSceneBridges
      )
    {
      // Any missing input list ends the call without touching existing adjustments.
      if (p_StartLiveShowObjects == null) return;
      if (p_OldLastLiveShowObjects == null) return;
      if (p_OldLastLiveShowSceneBridges == null) return;

      LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = m_LiveShowDMXSceneBridge;
      DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
      LiveShowVIP o_LiveShowVIP = null;
      if (o_DMXDeviceAdjustment != null) o_LiveShowVIP = o_DMXDeviceAdjustment.getLiveShowDMXVIP();
      // The adjustment owner, the bound bridge and its VIP are all required; without one of them
      // existing pre adjustments are kept as they are.
      if (o_DMXDeviceAdjustment == null) return;
      if (o_LiveShowDMXSceneBridge == null) return;
      if (o_LiveShowVIP == null) return;

      // If the first start object begins before the bridge itself, the pre side is not handled
      // here: old pre adjustments are dropped and nothing new is built.
      if (p_StartLiveShowObjects.size() > 0 && p_StartLiveShowObjects.get(0).getFrameStart() < o_LiveShowDMXSceneBridge.getFrameStart())
      {
        clearAdjustmentsSceneBridgePre();
        return;
      }

      synchronized(m_SyncPlay)
      {
        // Becomes true only when the previous frame comes from the end of an old object rather
        // than from a bridge fade-out, so those objects later get an end adjustment.
        boolean boolCalculateLastObjects = false;

        //to find the start frame, where activity might stop ...
        long longPreviousFrame = 0;

        //if a pre-SceneBridge is given, let's use that ...
        if (p_StartLiveShowDMXSceneBridgePre != null)
        {
          //fade-out end of the given pre-bridge
          longPreviousFrame = p_StartLiveShowDMXSceneBridgePre.getFrameStart() + p_StartLiveShowDMXSceneBridgePre.getFrameFadeOutLength();
        }
        else
        {
          //let's determine from the given state, from where on we are active ...
          LiveShowObject o_LiveShowSceneBridge = p_OldLastLiveShowSceneBridges.size() > 0 ? p_OldLastLiveShowSceneBridges.get(0) : null;
          // Only the first entry of each old list is compared, so the callers' lists are expected
          // to put the relevant object first.
          LiveShowObject o_LiveShowObject = p_OldLastLiveShowObjects.size() > 0 ? p_OldLastLiveShowObjects.get(0) : null;
          if (o_LiveShowSceneBridge != null && o_LiveShowObject != null)
          {
            // Example: an old bridge starting at 100 with a fade-out of 20 ends at 120; an old
            // object ending at 130 wins, so the previous frame becomes 130 and the old objects get
            // cut.
            if (o_LiveShowObject.getFrameEnd() > o_LiveShowSceneBridge.getFrameStart() + o_LiveShowSceneBridge.getFrameFadeOutLength())
            {
              longPreviousFrame = o_LiveShowObject.getFrameEnd();
              boolCalculateLastObjects = true;
            }
            else longPreviousFrame = o_LiveShowSceneBridge.getFrameStart() + o_LiveShowSceneBridge.getFrameFadeOutLength();
          }
          else if (o_LiveShowSceneBridge != null) longPreviousFrame = o_LiveShowSceneBridge.getFrameStart() + o_LiveShowSceneBridge.getFrameFadeOutLength();
          else if (o_LiveShowObject != null)
          {
            longPreviousFrame = o_LiveShowObject.getFrameEnd();
            boolCalculateLastObjects = true;
          }
        }

        //if we would be out-of-order here ...
        if (longPreviousFrame >= o_LiveShowDMXSceneBridge.getFrameStart())
        {
          clearAdjustmentsSceneBridgePre();

          // if there is going to be an overlap, we don't support that, so just return
          if (longPreviousFrame > o_LiveShowDMXSceneBridge.getFrameStart()) return;
        }
        else
        {
          //go through objects at start point of the given bridge and fade those or black them up to the given frame
          for (int intStartObject = 0; intStartObject < p_StartLiveShowObjects.size(); intStartObject++)
          {
            // Each start object gets a pooled adjustment that fades or blacks its devices from the
            // previous frame up to this bridge; the cast assumes every start object is a DMX
            // object.
            LiveShowObject o_LiveShowObject = p_StartLiveShowObjects.get(intStartObject);
            DMXDeviceAdjustObject o_DeviceAdjustObject = DMXDeviceAdjustObject.poolGet
              (this, (LiveShowDMXObject)o_LiveShowObject, null, true);
            m_DMXDeviceAdjustObjectsPre.add(o_DeviceAdjustObject);
            o_DeviceAdjustObject.calculateAdjustmentPre(o_LiveShowDMXSceneBridge, longPreviousFrame);
            o_DeviceAdjustObject.setAdjustmentActive(true);
          }
        }


        //go through objects at end point of previous objects ...
        //and end them, if they end out-of-order in regard to the next bridge ...
        if (boolCalculateLastObjects)
        {
          //go through objects, which participate in current devices and could not end-up by fading out ...
          //so that they get cut off ...
          for (int intLastObject = 0; intLastObject < p_OldLastLiveShowObjects.size(); intLastObject++)
          {
            LiveShowObject o_LiveShowObject = p_OldLastLiveShowObjects.get(intLastObject);
            // Bridges among the old objects are skipped; only ordinary objects are cut at this
            // bridge's start frame.
            if (o_LiveShowObject instanceof LiveShowDMXSceneBridge) continue;
            DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup = o_DMXDeviceAdjustment.getDMXDeviceAdjustGroup(o_LiveShowObject);
            if (o_DMXDeviceAdjustGroup != null)
            {
              // The object's own adjustment group ends it exactly at the bridge start, because it
              // could not finish its fade-out in time.
              o_DMXDeviceAdjustGroup.calculateAdjustmentEnd(o_LiveShowDMXSceneBridge.getFrameStart());
              o_DMXDeviceAdjustGroup.setEndAdjustmentActive(true);
            }
          }

        }

        //if this plays when the owning device is active ...
        boolean boolActive = true;
        {
          // Pre adjustments stay active only if the main previous bridge, when present, is active
          // and, after that check passes, the nearest previous bridge, when present, is active
          // too.
          LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge_MainPrevious =
            (LiveShowDMXSceneBridge)o_LiveShowVIP.getLiveShowSceneBridge_Previous(o_LiveShowDMXSceneBridge, true, false);
          if (o_LiveShowDMXSceneBridge_MainPrevious != null)
            if (!o_LiveShowDMXSceneBridge_MainPrevious.getActive()) boolActive = false;
          
          if (boolActive)
          {
            LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge_Previous =
              (LiveShowDMXSceneBridge)o_LiveShowVIP.getLiveShowSceneBridge_Previous(o_LiveShowDMXSceneBridge, false, false);
            if (o_LiveShowDMXSceneBridge_Previous != null)
              if (!o_LiveShowDMXSceneBridge_Previous.getActive()) boolActive = false;
          }
        }
        if (!boolActive) setAdjustmentsPreActive(false);
      }
    }

    /**
     * Builds adjustments after the bridge for the objects that follow it; unlike the pre method it
     * does not check the input lists for null.
     */
    public void calculateAdjustmentSceneBridgePost
      (
        LiveShowDMXSceneBridge p_StartLiveShowDMXSceneBridgePost,
        ArrayList<LiveShowObject> p_StartLiveShowObjects,
        ArrayList<LiveShowObject> p_OldLastLiveShowObjects,
        ArrayList<LiveShowObject> p_OldLastLiveShowSceneBridges
      )
    {
      LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = m_LiveShowDMXSceneBridge;
      DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
      LiveShowVIP o_LiveShowVIP = null;
      if (o_DMXDeviceAdjustment != null) o_LiveShowVIP = o_DMXDeviceAdjustment.getLiveShowDMXVIP();
      if (o_DMXDeviceAdjustment == null) return;
      if (o_LiveShowVIP == null) return;
      if (o_LiveShowDMXSceneBridge == null) return;

      //input as default ...
      long longNextFrame = o_LiveShowVIP.getFrameEnd();
      // Objects that start before this bridge ends play inside it, so the post list is rebuilt
      // through the inside calculation instead.
      if (p_StartLiveShowObjects.size() > 0 && p_StartLiveShowObjects.get(0).getFrameStart() < o_LiveShowDMXSceneBridge.getFrameEnd())
      {
        clearAdjustmentsSceneBridgePost();
        calculateAdjustmentSceneBridgeInside(p_StartLiveShowObjects);
        return;
      }

      // The next frame is the earliest of the VIP end, the next bridge start and the first object
      // start; example: 1000, 500 and 400 give 400.
      if (p_StartLiveShowDMXSceneBridgePost != null) longNextFrame = p_StartLiveShowDMXSceneBridgePost.getFrameStart();
      if (p_StartLiveShowObjects.size() > 0 && p_StartLiveShowObjects.get(0).getFrameStart() < longNextFrame) longNextFrame = p_StartLiveShowObjects.get(0).getFrameStart();
      setNextStartFrame(longNextFrame);

      //if we would be out-of-order here ...
      if (longNextFrame < o_LiveShowDMXSceneBridge.getFrameEnd())
      {
        clearAdjustmentsSceneBridgePost();
        return;
      }

      // With a following bridge present, adjustments are only built when the first object starts
      // before that bridge; an empty list or a later object returns early.
      if (p_StartLiveShowDMXSceneBridgePost != null)
      {
        if (p_StartLiveShowObjects.size() <= 0) return;
        if (p_StartLiveShowObjects.get(0).getFrameStart() >= p_StartLiveShowDMXSceneBridgePost.getFrameStart()) return;
      }

      //if scene-bridge is hot ...
      boolean boolActive = true;
      LiveShowDMXSceneBridge o_MainSceneBridge = null;
      // An inactive bridge switches off the start adjustments; a non-main bridge also needs the
      // main bridge in front of its start frame, when one exists, to be active.
      if (!o_LiveShowDMXSceneBridge.getActive()) boolActive = false;
      else
      {
        //if we are part of a pre-scene-swap, then we need to play, if the main-unit is in play at this point ...
        if (!o_LiveShowDMXSceneBridge.getIsMainBridge())
        {
          //cause of possible scene-swap: the main-side to this device must be active ...
          o_MainSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowVIP.getLiveShowSceneBridge_Previous(o_LiveShowDMXSceneBridge.getFrameStart(), true, false);
          if (o_MainSceneBridge != null) if (!o_MainSceneBridge.getActive()) boolActive = false;
        }
      }

      {
        // Every following object that has an adjustment group is faded in from this bridge's
        // fade-out end; example: start 100 plus fade-out 20 gives frame 120.
        for (int intStartObject = 0; intStartObject < p_StartLiveShowObjects.size(); intStartObject++)
        {
          LiveShowObject o_LiveShowObject = p_StartLiveShowObjects.get(intStartObject);
          DMXDeviceAdjustGroup o_DeviceAdjustGroup = o_DMXDeviceAdjustment.getDMXDeviceAdjustGroup(o_LiveShowObject);
          if (o_DeviceAdjustGroup != null)
          {
            //adjust to own fade-out end ...
            o_DeviceAdjustGroup.calculateAdjustmentStart
              (o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameFadeOutLength());
            o_DeviceAdjustGroup.setStartAdjustmentActive(boolActive);
          }
        }
      }
    }

    /**
     * Rebuilds the post list for objects that begin while this bridge is still running; an empty
     * or null list leaves the current post list untouched.
     */
    public void calculateAdjustmentSceneBridgeInside(ArrayList<LiveShowObject> p_StartLiveShowObjects)
    {
      if (p_StartLiveShowObjects == null) return;
      if (p_StartLiveShowObjects.size() <= 0) return;

      LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = m_LiveShowDMXSceneBridge;
      DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
      LiveShowVIP o_LiveShowVIP = null;
      if (o_DMXDeviceAdjustment != null) o_LiveShowVIP = o_DMXDeviceAdjustment.getLiveShowDMXVIP();
      if (o_DMXDeviceAdjustment == null) return;
      if (o_LiveShowVIP == null) return;
      if (o_LiveShowDMXSceneBridge == null) return;


      //remove post-array, if existing, as we do not want to queue, but use the last planned ...
      {
        // Old post adjustments are dropped first so only the latest plan is applied.
        clearAdjustmentsSceneBridgePost();
      }

      synchronized(m_SyncPlay)
      {
        LiveShowObject o_LiveShowObject = p_StartLiveShowObjects.get(0);
        long longNextStartFrame = o_LiveShowObject.getFrameStart();
        long longSceneBridgeFadeOutEnd = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameFadeOutLength();
        // Example: start 100, length 60 and fade-in 10 give a fade-in start of 150; with a
        // fade-out of 20 the fade-out ends at 120, leaving a gap from 120 to 150.
        long longSceneBridgeFadeInStart = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameLength() - o_LiveShowDMXSceneBridge.getFrameFadeInLength();
        //only on a time-gap ...
        if (longSceneBridgeFadeInStart >= longSceneBridgeFadeOutEnd)
        {
          o_LiveShowObject = p_StartLiveShowObjects.get(0);
          // Within such a gap, an object starting at or before the fade-in start, such as at frame
          // 140, is moved to begin at 150.
          if (o_LiveShowObject.getFrameStart() <= longSceneBridgeFadeInStart)
            longNextStartFrame = longSceneBridgeFadeInStart;
        }
        setNextStartFrame(longNextStartFrame);

        //if scene-bridge is hot ...
        boolean boolActive = true;
        LiveShowDMXSceneBridge o_MainSceneBridge = null;
        // Same active rule as the post calculation, evaluated under the lock; when the main bridge
        // is inactive the assignment yields false.
        if (!o_LiveShowDMXSceneBridge.getActive()) boolActive = false;
        else
        {
          //if we are part of a pre-scene-swap, then we need to play, if the main-unit is in play at this point ...
          if (!o_LiveShowDMXSceneBridge.getIsMainBridge())
          {
            //cause of possible scene-swap: the main-side to this device must be active ...
            o_MainSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowVIP.getLiveShowSceneBridge_Previous(o_LiveShowDMXSceneBridge.getFrameStart(), true, false);
            if (o_MainSceneBridge != null)
              if (!o_MainSceneBridge.getActive()) boolActive = false && boolActive;
          }
        }

        {
          for (int intObject = 0; intObject < p_StartLiveShowObjects.size(); intObject++)
          {
            o_LiveShowObject = p_StartLiveShowObjects.get(intObject);
            // Each inside object gets its own pooled adjustment, added to the post list so that
            // read applies it after the pre list.
            DMXDeviceAdjustObject o_DMXDeviceAdjustObject = DMXDeviceAdjustObject.poolGet
              (this, (LiveShowDMXObject)o_LiveShowObject, null, true);
            m_DMXDeviceAdjustObjectsPost.add(o_DMXDeviceAdjustObject);
            o_DMXDeviceAdjustObject.calculateAdjustmentInside(o_LiveShowDMXSceneBridge);
            o_DMXDeviceAdjustObject.setAdjustmentActive(boolActive);
          }
        }
      }
    }


    /**
     * Asks the start object, then each pre and each post adjustment, for a play object with the
     * same arguments; the last non-null answer wins, so post entries override pre entries and both
     * override the start object.
     */
    @Override
    public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
    {
      Playable.PlayObject o_PlayObject = null;
      Playable.PlayObject o_ResultPlayObject = null;
      // Held across all three sources so that a running clear or recalculation cannot change the
      // lists in the middle of a read.
      synchronized(m_SyncPlay)
      {
        if (m_DMXDeviceAdjustObjectStart != null)
        {
          o_PlayObject = m_DMXDeviceAdjustObjectStart.read
            (p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);
          if (o_PlayObject != null) o_ResultPlayObject = o_PlayObject;
        }

        for (int intAdjustObject = 0; intAdjustObject < m_DMXDeviceAdjustObjectsPre.size(); intAdjustObject++)
        {
          DMXDeviceAdjustObject o_DMXDeviceAdjustObject = m_DMXDeviceAdjustObjectsPre.get(intAdjustObject);
          if (o_DMXDeviceAdjustObject != null)
          {
            o_PlayObject = o_DMXDeviceAdjustObject.read
              (p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);
            if (o_PlayObject != null) o_ResultPlayObject = o_PlayObject;
          }
        }

        for (int intAdjustObject = 0; intAdjustObject < m_DMXDeviceAdjustObjectsPost.size(); intAdjustObject++)
        {
          DMXDeviceAdjustObject o_DMXDeviceAdjustObject = m_DMXDeviceAdjustObjectsPost.get(intAdjustObject);
          if (o_DMXDeviceAdjustObject != null)
          {
            o_PlayObject = o_DMXDeviceAdjustObject.read
              (p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);
            if (o_PlayObject != null) o_ResultPlayObject = o_PlayObject;
          }
        }
      }
      // Null when no source gave a result, including when nothing was calculated yet.
      return o_ResultPlayObject;
    }
  }

  /**
   * One adjusted object bound to a group, a DMX object, a bridge and a device, handed out through
   * poolGet and returned with close.
   */
  public static class DMXDeviceAdjustObject extends LiveShowDMXObject
  {
    /**
     * Static, so every group in the process draws from one shared pool.
     */
    public static ArrayList<DMXDeviceAdjustObject> s_DMXDeviceAdjustObjectsPool = new ArrayList<>();
    public static Object s_SyncDMXDeviceAdjustObjects = new Object();

    protected DMXDeviceAdjustGroup m_DMXDeviceAdjustGroup;
    protected DMXDeviceAdjustment m_DMXDeviceAdjustment;
    protected LiveShowDMXVIP m_LiveShowDMXVIP;

    protected LiveShowDMXObject m_LiveShowDMXObject;
    protected LiveShowDMXSceneBridge m_LiveShowDMXSceneBridge;
    protected DMXScene.DMXSceneDeviceValues m_DMXSceneDeviceValues;

    protected DMXDevice m_DMXDevice;
    protected boolean m_IsStartAdjustment;
    /**
     * Toggled by the group's calculate methods through setAdjustmentActive, for example switched
     * off when the owning bridge is inactive.
     */
    protected boolean m_AdjustmentIsActive;

    protected LiveShowDMXSceneBridge m_BelongingToSceneBridge;

    protected LiveCloseSemaphore m_LiveCloseSemaphore;

    /**
     * Single description built with null and shared by all adjust objects through the static
     * field.
     */
    protected static LiveShowDMXObjectDescription s_StandardLiveShowDMXObjectDescription =
      new LiveShowDMXObjectDescription(null);

  }

  
}
