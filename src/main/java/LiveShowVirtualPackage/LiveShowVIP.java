//  framework: the VIP, the timeline: tracks of objects and scene bridges over time, played by its Play
package LiveShowVirtualPackage;

import LiveShowNotificationPackage.LiveShowNotification;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;
import LiveShowPlayPackage.Playable;

import SoundPackage.SoundMixers;

import SynchronizationPackage.LiveCloseSemaphore;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * All objects, scene bridges too, are kept in one list sorted by frame start. The bridges are also
 * kept in their own sorted list. Listeners are always called outside the locks, on a copy of the
 * listener list.
 */
public abstract class LiveShowVIP implements Playable, PlayListener, LiveShowObjectListener, LiveShowJingle.JingleContainerInterface
{
	//  milliseconds per frame: the frames are those of the show's audio format
	public final static double FRAMETIME = 1000.0 / SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate();
	public final static int DEFAULT_TRACKSCOUNT = 4;
	//  true while the edit mode is on: edits are shown instead of the play
	public static boolean EDITMODEON = false;

	protected final ArrayList<LiveShowVIPTrack> m_LiveShowVIPTracks = new ArrayList<LiveShowVIPTrack>();
	//  all objects (scene bridges too) sorted by frame start
	protected final ArrayList<LiveShowObjectInterface> m_LiveShowObjects = new ArrayList<LiveShowObjectInterface>();
	//  the scene bridges sorted by frame start
	protected final ArrayList<LiveShowSceneBridge> m_SceneBridges = new ArrayList<LiveShowSceneBridge>();
	/**
	 * Guards the object list, the bridge list and the selection together.
	 */
	protected final Object m_SyncObjects = new Object();
	/**
	 * Guards only the track list.
	 */
	protected final Object m_SyncVIPTracks = new Object();
	protected final LiveCloseSemaphore m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
	protected Play m_Play;
	protected boolean m_Active = true;
	//  the scene bridge being faded, null if none
	protected volatile LiveShowSceneBridge m_ActualSceneBridge;
	//  the bridge the play waits at (stop at start) until it is started again
	private LiveShowSceneBridge m_StoppedAtSceneBridge;
	/**
	 * The bridge in force at the last cursor event, so that listeners hear only when it changes.
	 */
	private LiveShowSceneBridge m_CursorSceneBridge;
	private String m_Type = "";
	private boolean m_EditModeOn;
	private LiveShowNotification m_LiveShowNotification;
	private LiveShowVIPPanel m_LiveShowVIPPanel;
	private final LiveShowUndo m_LiveShowUndo = new LiveShowUndo();
	private final ArrayList<LiveShowObjectInterface> m_SelectedObjects = new ArrayList<LiveShowObjectInterface>();
	private final ArrayList<LiveShowVIPListener> m_LiveShowVIPListeners = new ArrayList<LiveShowVIPListener>();

	//  ##########################################################################
	/**
	*  read all tracks into the play object, faded by a scene bridge
	*  @param  p_Play the reading play
	*  @param  p_PlayObject position, frame count and data
	*  @param  p_LiveShowSceneBridge the bridge read through, or null
	*  @param  p_SceneBridgeFrameInside frame position inside the bridge, -1 without
	*  @param  p_SceneBridgeFadeProgress fade progress of the bridge, 1 without
	*  @param  p_IsPreObject true if read for the state before the bridge
	*  @return PlayObject the play object if something was read, else null
	*/
	public abstract Playable.PlayObject readInternal(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject);

	//  ##########################################################################
	/**
	*  create a track and add it at the end
	*  @param  void
	*  @return LiveShowVIPTrack the track
	*/
	public abstract LiveShowVIPTrack createLiveShowVipTrack();

	//  ##########################################################################
	/**
	*  create an object of this VIP's kind from a description
	*  @param  p_LiveShowObjectDescription the settings
	*  @return LiveShowObjectInterface the object, null if the description does not fit
	*/
	public abstract LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription);

	//  ##########################################################################
	/**
	*  create a scene bridge of this VIP's kind, a default one for null
	*  @param  p_LiveShowObjectDescription the settings or null
	*  @return LiveShowSceneBridge the bridge
	*/
	public abstract LiveShowSceneBridge createLiveShowSceneBridge(LiveShowObjectDescription p_LiveShowObjectDescription);

	//  ##########################################################################
	/**
	*  flavor of the objects dropped onto this VIP
	*  @param  void
	*  @return DataFlavor the flavor
	*/
	public abstract DataFlavor getDataFlavor();

	//  ##########################################################################
	/**
	*  flavor map of the objects dropped onto this VIP
	*  @param  void
	*  @return FlavorMap the map
	*/
	public abstract FlavorMap getDataFlavorMap();

	//  ##########################################################################
	/**
	*  milliseconds per frame
	*  @param  void
	*  @return double FRAMETIME
	*/
	public static double getFRAMETIME()
	{
		return FRAMETIME;
	}

	//  ##########################################################################
	/**
	*  get the frame time
	*  @param  void
	*  @return double the frame time
	*/
	public double getFrameTime()
	{
		return FRAMETIME;
	}

	//  ##########################################################################
	/**
	*  the play ends at the end of the last object
	*  @param  void
	*  @return long frame position
	*/
	public long getFrameEndToPlay()
	{
		return getFrameEnd();
	}

	//  ##########################################################################
	/**
	*  frame where the fade of the actual scene bridge reaches a progress
	*  @param  p_FadeProgress progress 0..1
	*  @return long frame position
	*/
	public long findFramePosition_FadeIn(double p_FadeProgress)
	{
		// The volatile field is read once, so the null check and the arithmetic see the same
		// bridge.
		LiveShowSceneBridge o_LiveShowSceneBridge = m_ActualSceneBridge;
		if (o_LiveShowSceneBridge == null)
		{
			// With no bridge fading, the answer is the end of the timeline.
			return getFrameEndToPlay();
		}
		// The fractional frame is truncated: a bridge at 1000 with length 400 and progress 0.5
		// gives 1200.
		return o_LiveShowSceneBridge.getFrameStart() + (long) (o_LiveShowSceneBridge.getFrameLength() * p_FadeProgress);
	}

	//  ##########################################################################
	/**
	*  get the live show scene bridge actual
	*  @param  void
	*  @return LiveShowSceneBridge the live show scene bridge actual
	*/
	public LiveShowSceneBridge getLiveShowSceneBridge_Actual()
	{
		return m_ActualSceneBridge;
	}

	//  ##########################################################################
	/**
	*  the scene bridge the state before a bridge must not read beyond: the actual one
	*  @param  void
	*  @return LiveShowSceneBridge the bridge or null
	*/
	public LiveShowSceneBridge getLiveShowSceneBridge_Excluded()
	{
		return m_ActualSceneBridge;
	}

	//  ##########################################################################
	/**
	*  end of the last object
	*  @param  void
	*  @return long frame position
	*/
	public long getFrameEnd()
	{
		// An empty timeline gives 0. Ends below 0 never lower the result.
		long longFrameEnd = 0;
		for (LiveShowObjectInterface o_LiveShowObjectInterface : getLiveShowObjectInterfaces())
		{
			longFrameEnd = Math.max(longFrameEnd, o_LiveShowObjectInterface.getFrameEnd());
		}
		return longFrameEnd;
	}

	//  ##########################################################################
	/**
	*  the last frame of the timeline
	*  @param  void
	*  @return long frame position
	*/
	public long getFramePositionMax()
	{
		return getFrameEnd();
	}

	//  ##########################################################################
	/**
	*  get the play
	*  @param  void
	*  @return Play the play
	*/
	public Play getPlay()
	{
		return m_Play;
	}

	//  ##########################################################################
	/**
	*  is running
	*  @param  void
	*  @return boolean the running
	*/
	public boolean isRunning()
	{
		return (m_Play != null) && m_Play.isRunning();
	}

	//  ##########################################################################
	/**
	*  get the active
	*  @param  void
	*  @return boolean the active
	*/
	public boolean getActive()
	{
		return m_Active;
	}

	//  ##########################################################################
	/**
	*  get the type
	*  @param  void
	*  @return String the type
	*/
	public String getType()
	{
		return m_Type;
	}

	//  ##########################################################################
	/**
	*  set the type
	*  @param  p_Type type
	*  @return void
	*/
	public void setType(String p_Type)
	{
		m_Type = p_Type;
	}

	//  ##########################################################################
	/**
	*  keep the notification that shows the progress of a running load: each object added shows its name there
	*  @param  p_LiveShowNotification the notification
	*  @return void
	*/
	public void setLiveShowNotification(LiveShowNotification p_LiveShowNotification)
	{
		m_LiveShowNotification = p_LiveShowNotification;
	}

	//  ##########################################################################
	/**
	*  frames dragged objects snap to other objects: 100 ms
	*  @param  void
	*  @return long frames
	*/
	public long getSnapFramesDistance()
	{
		// 100 ms in frames, truncated: with a frame time of 1000/48000 ms this is 4800 frames.
		return (long) (100 / FRAMETIME);
	}

	//  ##########################################################################
	/**
	*  sets the jumps of the play; this timeline has no jumps
	*  @param  void
	*  @return void
	*/
	public void refreshJumps()
	{
	}

	//  ##########################################################################
	/**
	*  frames from the play cursor to the next active scene bridge
	*  @param  void
	*  @return long frames, -1 if there is none
	*/
	public long calculateFramesToNextSceneBridge()
	{
		// Without a play, the distance is counted from frame 0.
		long longCursor = (m_Play == null) ? 0 : m_Play.getPlayCursor();
		// A bridge starting exactly at the cursor counts and gives a distance of 0.
		LiveShowSceneBridge o_LiveShowSceneBridge = getLiveShowSceneBridge_Next(longCursor, false, true);
		return (o_LiveShowSceneBridge == null) ? -1 : o_LiveShowSceneBridge.getFrameStart() - longCursor;
	}

	//  ##########################################################################
	/**
	*  close: the listeners hear it and are dropped, the play stops, the tracks and their objects close
	*  @param  void
	*  @return void
	*/
	public void close()
	{
		// Listeners hear the closing first, then are dropped, so none hears the later bridge
		// removals.
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPClosing(this);
		}
		synchronized (m_LiveShowVIPListeners)
		{
			m_LiveShowVIPListeners.clear();
		}
		// The play is closed before the tracks, so no read runs on tracks being closed.
		if (m_Play != null)
		{
			m_Play.close();
		}
		// If the close section cannot be entered, the tracks and bridges are left open.
		if (!m_LiveCloseSemaphore.enterCloseSection())
		{
			return;
		}
		m_LiveCloseSemaphore.leaveCloseSection();
		for (LiveShowVIPTrack o_LiveShowVIPTrack : getLiveShowVIPTracks())
		{
			o_LiveShowVIPTrack.close();
		}
		// A copy is walked because each removal shrinks m_SceneBridges.
		for (LiveShowSceneBridge o_LiveShowSceneBridge : new ArrayList<LiveShowSceneBridge>(m_SceneBridges))
		{
			// Removed before closing, so a later removal of this bridge returns at once; it is no
			// longer in the list.
			removeLiveShowSceneBridge(o_LiveShowSceneBridge);
			o_LiveShowSceneBridge.close(true);
		}
	}

	// ----------------------------------------------------------------- tracks

	//  ##########################################################################
	/**
	*  add a track at the end
	*  @param  p_LiveShowVIPTrack the track
	*  @return void
	*/
	public void addLiveShowVIPTrack(LiveShowVIPTrack p_LiveShowVIPTrack)
	{
		// Listeners are told outside the lock, so they may call back into the track getters.
		synchronized (m_SyncVIPTracks)
		{
			m_LiveShowVIPTracks.add(p_LiveShowVIPTrack);
		}
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPTrackAdded(this, p_LiveShowVIPTrack);
		}
		refreshView();
	}

	//  ##########################################################################
	/**
	*  get the live show viptrack
	*  @param  p_Index index
	*  @return LiveShowVIPTrack the live show viptrack
	*/
	public LiveShowVIPTrack getLiveShowVIPTrack(int p_Index)
	{
		synchronized (m_SyncVIPTracks)
		{
			// An index out of range gives null, not an exception.
			return ((p_Index < 0) || (p_Index >= m_LiveShowVIPTracks.size())) ? null : m_LiveShowVIPTracks.get(p_Index);
		}
	}

	//  ##########################################################################
	/**
	*  get the live show viptrack index
	*  @param  p_LiveShowVIPTrack live show viptrack
	*  @return int the live show viptrack index
	*/
	public int getLiveShowVIPTrackIndex(LiveShowVIPTrack p_LiveShowVIPTrack)
	{
		synchronized (m_SyncVIPTracks)
		{
			return m_LiveShowVIPTracks.indexOf(p_LiveShowVIPTrack);
		}
	}

	//  ##########################################################################
	/**
	*  copy of the tracks
	*  @param  void
	*  @return ArrayList<LiveShowVIPTrack> the tracks
	*/
	public ArrayList<LiveShowVIPTrack> getLiveShowVIPTracks()
	{
		synchronized (m_SyncVIPTracks)
		{
			// A copy, so callers can iterate without the lock while tracks are added.
			return new ArrayList<LiveShowVIPTrack>(m_LiveShowVIPTracks);
		}
	}

	// ----------------------------------------------------------------- objects

	//  ##########################################################################
	/**
	*  take an object into the list (its track calls this); the VIP listens to it
	*  @param  p_LiveShowObjectInterface the object
	*  @return boolean true if added
	*/
	public boolean addLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if (p_LiveShowObjectInterface == null)
		{
			return false;
		}
		synchronized (m_SyncObjects)
		{
			// The same object is never listed twice.
			if (m_LiveShowObjects.contains(p_LiveShowObjectInterface))
			{
				return false;
			}
			m_LiveShowObjects.add(p_LiveShowObjectInterface);
			// The whole list is re-sorted after every add. The sort is stable, so objects with
			// equal starts keep their insertion order.
			m_LiveShowObjects.sort(Comparator.comparingLong(LiveShowObjectInterface::getFrameStart));
		}
		// These calls run outside the lock, so the object may call back into the VIP.
		p_LiveShowObjectInterface.setLiveShowVIP(this);
		p_LiveShowObjectInterface.addLiveShowObjectListener(this);
		if (m_LiveShowNotification != null)
		{
			// While a load shows progress, each added object puts its name on the notification.
			m_LiveShowNotification.setActionText(p_LiveShowObjectInterface.getName());
		}
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPObjectAdded(this, p_LiveShowObjectInterface);
		}
		// Adding may move the end of the timeline, so listeners get the new maximum.
		notifyLiveShowVIPListeners_MaxFrame(getFramePositionMax());
		refreshView();
		return true;
	}

	//  ##########################################################################
	/**
	*  take an object from the list
	*  @param  p_LiveShowObjectInterface the object
	*  @return boolean true if it was in the list
	*/
	public boolean removeLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		synchronized (m_SyncObjects)
		{
			if (!m_LiveShowObjects.remove(p_LiveShowObjectInterface))
			{
				return false;
			}
			// Removing an object also drops it from the selection list.
			m_SelectedObjects.remove(p_LiveShowObjectInterface);
		}
		p_LiveShowObjectInterface.removeLiveShowObjectListener(this);
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPObjectRemoved(this, p_LiveShowObjectInterface);
		}
		notifyLiveShowVIPListeners_MaxFrame(getFramePositionMax());
		refreshView();
		return true;
	}

	//  ##########################################################################
	/**
	*  take an object from its track and the VIP and close it
	*  @param  p_LiveShowObjectInterface the object
	*  @return void
	*/
	public void deleteLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// The object leaves its track or the bridge list before it is closed.
		eventObjectClosed(p_LiveShowObjectInterface);
		p_LiveShowObjectInterface.close(true);
	}

	//  ##########################################################################
	/**
	*  get the live show object interface count
	*  @param  void
	*  @return int the live show object interface count
	*/
	public int getLiveShowObjectInterfaceCount()
	{
		synchronized (m_SyncObjects)
		{
			return m_LiveShowObjects.size();
		}
	}

	//  ##########################################################################
	/**
	*  get the live show object interface
	*  @param  p_Index index
	*  @return LiveShowObjectInterface the live show object interface
	*/
	public LiveShowObjectInterface getLiveShowObjectInterface(int p_Index)
	{
		synchronized (m_SyncObjects)
		{
			return ((p_Index < 0) || (p_Index >= m_LiveShowObjects.size())) ? null : m_LiveShowObjects.get(p_Index);
		}
	}

	//  ##########################################################################
	/**
	*  get the live show object interface index
	*  @param  p_LiveShowObjectInterface live show object interface
	*  @return int the live show object interface index
	*/
	public int getLiveShowObjectInterfaceIndex(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		synchronized (m_SyncObjects)
		{
			return m_LiveShowObjects.indexOf(p_LiveShowObjectInterface);
		}
	}

	//  ##########################################################################
	/**
	*  copy of the objects, scene bridges too, sorted by frame start
	*  @param  void
	*  @return ArrayList<LiveShowObjectInterface> the objects
	*/
	public ArrayList<LiveShowObjectInterface> getLiveShowObjectInterfaces()
	{
		synchronized (m_SyncObjects)
		{
			return new ArrayList<LiveShowObjectInterface>(m_LiveShowObjects);
		}
	}

	// ----------------------------------------------------------------- scene bridges

	//  ##########################################################################
	/**
	*  add a scene bridge at a frame
	*  @param  p_LiveShowSceneBridge the bridge
	*  @param  p_FrameStart its start
	*  @return void
	*/
	public void addLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, long p_FrameStart)
	{
		if (p_LiveShowSceneBridge == null)
		{
			return;
		}
		// The start is set before the bridge is sorted in, so it lands in the right place.
		p_LiveShowSceneBridge.setFrameStart(p_FrameStart);
		p_LiveShowSceneBridge.setLiveShowVIP(this);
		synchronized (m_SyncObjects)
		{
			m_SceneBridges.add(p_LiveShowSceneBridge);
			m_SceneBridges.sort(Comparator.comparingLong(LiveShowSceneBridge::getFrameStart));
		}
		// The bridge also enters the object list, so it counts for getFrameEnd and the object
		// getters.
		addLiveShowObject(p_LiveShowSceneBridge);
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPSceneBridgeAdded(this, p_LiveShowSceneBridge);
		}
	}

	//  ##########################################################################
	/**
	*  remove a scene bridge
	*  @param  p_LiveShowSceneBridge the bridge
	*  @return void
	*/
	public void removeLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		synchronized (m_SyncObjects)
		{
			// A bridge not in the bridge list is not removed from the object list either.
			if (!m_SceneBridges.remove(p_LiveShowSceneBridge))
			{
				return;
			}
		}
		// Reads must not go on through a removed bridge.
		if (m_ActualSceneBridge == p_LiveShowSceneBridge)
		{
			m_ActualSceneBridge = null;
		}
		removeLiveShowObject(p_LiveShowSceneBridge);
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPSceneBridgeRemoved(this, p_LiveShowSceneBridge);
		}
	}

	//  ##########################################################################
	/**
	*  get the live show scene bridge count
	*  @param  void
	*  @return int the live show scene bridge count
	*/
	public int getLiveShowSceneBridgeCount()
	{
		synchronized (m_SyncObjects)
		{
			return m_SceneBridges.size();
		}
	}

	//  ##########################################################################
	/**
	*  get the live show scene bridge
	*  @param  p_Index index
	*  @return LiveShowSceneBridge the live show scene bridge
	*/
	public LiveShowSceneBridge getLiveShowSceneBridge(int p_Index)
	{
		synchronized (m_SyncObjects)
		{
			return ((p_Index < 0) || (p_Index >= m_SceneBridges.size())) ? null : m_SceneBridges.get(p_Index);
		}
	}

	//  ##########################################################################
	/**
	*  copy of the scene bridges that fit
	*  @param  p_OnlyMainBridges true: only main bridges
	*  @param  p_OnlyActive true: only active bridges
	*  @return ArrayList<LiveShowSceneBridge> the bridges by frame start
	*/
	private ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges(boolean p_OnlyMainBridges, boolean p_OnlyActive)
	{
		ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();
		synchronized (m_SyncObjects)
		{
			for (LiveShowSceneBridge o_LiveShowSceneBridge : m_SceneBridges)
			{
				if ((!p_OnlyMainBridges || o_LiveShowSceneBridge.getIsMainBridge()) && (!p_OnlyActive || o_LiveShowSceneBridge.getActive()))
				{
					o_LiveShowSceneBridges.add(o_LiveShowSceneBridge);
				}
			}
		}
		return o_LiveShowSceneBridges;
	}

	//  ##########################################################################
	/**
	*  index of a bridge among the bridges
	*  @param  p_LiveShowSceneBridge the bridge
	*  @param  p_OnlyMainBridges true: count only main bridges
	*  @return int the index, -1 if not found
	*/
	public int getLiveShowSceneBridgeNumber(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainBridges)
	{
		return getLiveShowSceneBridges(p_OnlyMainBridges, false).indexOf(p_LiveShowSceneBridge);
	}

	//  ##########################################################################
	/**
	*  last bridge that starts before a frame
	*  @param  p_FramePosition the frame
	*  @param  p_OnlyMainBridges true: only main bridges
	*  @param  p_OnlyActive true: only active bridges
	*  @return LiveShowSceneBridge the bridge or null
	*/
	public LiveShowSceneBridge getLiveShowSceneBridge_Previous(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActive)
	{
		LiveShowSceneBridge o_Found = null;
		for (LiveShowSceneBridge o_LiveShowSceneBridge : getLiveShowSceneBridges(p_OnlyMainBridges, p_OnlyActive))
		{
			// The list is sorted, so the first bridge at or after the position ends the search.
			// Only strictly earlier bridges count.
			if (o_LiveShowSceneBridge.getFrameStart() >= p_FramePosition)
			{
				break;
			}
			o_Found = o_LiveShowSceneBridge;
		}
		return o_Found;
	}

	//  ##########################################################################
	/**
	*  the bridge before a bridge
	*  @param  p_LiveShowSceneBridge the bridge
	*  @param  p_OnlyMainBridges true: only main bridges
	*  @param  p_OnlyActive true: only active bridges
	*  @return LiveShowSceneBridge the bridge or null
	*/
	public LiveShowSceneBridge getLiveShowSceneBridge_Previous(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainBridges, boolean p_OnlyActive)
	{
		LiveShowSceneBridge o_Found = null;
		for (LiveShowSceneBridge o_LiveShowSceneBridge : getLiveShowSceneBridges(p_OnlyMainBridges, p_OnlyActive))
		{
			// Stops at the bridge itself or at a later start. Bridges with the same start that
			// come before it in the list count as previous.
			if ((o_LiveShowSceneBridge == p_LiveShowSceneBridge) || (o_LiveShowSceneBridge.getFrameStart() > p_LiveShowSceneBridge.getFrameStart()))
			{
				break;
			}
			o_Found = o_LiveShowSceneBridge;
		}
		return o_Found;
	}

	//  ##########################################################################
	/**
	*  first bridge that starts at or after a frame
	*  @param  p_FramePosition the frame
	*  @param  p_OnlyMainBridges true: only main bridges
	*  @param  p_OnlyActive true: only active bridges
	*  @return LiveShowSceneBridge the bridge or null
	*/
	public LiveShowSceneBridge getLiveShowSceneBridge_Next(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActive)
	{
		for (LiveShowSceneBridge o_LiveShowSceneBridge : getLiveShowSceneBridges(p_OnlyMainBridges, p_OnlyActive))
		{
			if (o_LiveShowSceneBridge.getFrameStart() >= p_FramePosition)
			{
				return o_LiveShowSceneBridge;
			}
		}
		return null;
	}

	//  ##########################################################################
	/**
	*  the bridge in force at a frame: the last that starts at or before it
	*  @param  p_FramePosition the frame
	*  @param  p_OnlyMainBridges true: only main bridges
	*  @param  p_OnlyActive true: only active bridges
	*  @return LiveShowSceneBridge the bridge or null
	*/
	public LiveShowSceneBridge getLiveShowSceneBridge_Position(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActive)
	{
		// Plus 1 turns "before" into "at or before": for a bridge at 500, position 500 asks for
		// bridges before 501 and finds it.
		return getLiveShowSceneBridge_Previous(p_FramePosition + 1, p_OnlyMainBridges, p_OnlyActive);
	}

	//  ##########################################################################
	/**
	*  the next active bridge the play reaches from a frame
	*  @param  p_FramePosition the frame
	*  @param  p_OnlyMainBridges true: only main bridges
	*  @return LiveShowSceneBridge the bridge or null
	*/
	public LiveShowSceneBridge getLiveShowSceneBridge_NextToPlay(long p_FramePosition, boolean p_OnlyMainBridges)
	{
		return getLiveShowSceneBridge_Next(p_FramePosition, p_OnlyMainBridges, true);
	}

	//  ##########################################################################
	/**
	*  the bridge in force at the play cursor
	*  @param  void
	*  @return LiveShowSceneBridge the bridge or null
	*/
	public LiveShowSceneBridge getLiveShowSceneBridge_Cursor()
	{
		// Counts all bridges, inactive and non-main ones too.
		return getLiveShowSceneBridge_Position((m_Play == null) ? 0 : m_Play.getPlayCursor(), false, false);
	}

	//  ##########################################################################
	/**
	*  a scene bridge starts: if it plays it becomes the actual bridge that the VIP is read through
	*  @param  p_LiveShowSceneBridge the bridge
	*  @param  p_WillPlay true if it plays, false if the play waits at it
	*  @return void
	*/
	public void startSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay)
	{
		// A bridge the play waits at is announced but not made actual, so reads are not faded
		// through it yet.
		if (p_WillPlay)
		{
			m_ActualSceneBridge = p_LiveShowSceneBridge;
		}
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPSceneBridgeStart(this, p_LiveShowSceneBridge, p_WillPlay);
		}
	}

	//  ##########################################################################
	/**
	*  a scene bridge has faded: from now on the tracks are read directly
	*  @param  p_LiveShowSceneBridge the bridge
	*  @return void
	*/
	public void endSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		// An end for a bridge that is not the actual one, for instance one already removed, is
		// ignored.
		if (m_ActualSceneBridge != p_LiveShowSceneBridge)
		{
			return;
		}
		m_ActualSceneBridge = null;
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPSceneBridgeEnd(this, p_LiveShowSceneBridge);
		}
	}

	// ----------------------------------------------------------------- play

	//  ##########################################################################
	/**
	*  before each read: stop the read at the next scene bridge, wait there if it stops at start, else start it
	*  @param  p_Play the play
	*  @param  p_FrameStart first frame to read
	*  @param  p_FramesToRead frames the play wants to read
	*  @return long frames that may be read
	*/
	public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
	{
		// Only active bridges stop a read. One starting exactly at the first frame is found too.
		LiveShowSceneBridge o_LiveShowSceneBridge = getLiveShowSceneBridge_Next(p_FrameStart, false, true);
		// The read goes on whole if there is no bridge, the bridge is already fading, or it starts
		// at or after the end of this read. Starting at 1000 and reading 512, a bridge at 1512 is
		// left for a later read.
		if ((o_LiveShowSceneBridge == null) || (o_LiveShowSceneBridge == m_ActualSceneBridge) || (o_LiveShowSceneBridge.getFrameStart() >= p_FrameStart + p_FramesToRead))
		{
			return p_FramesToRead;
		}
		// A bridge inside the read cuts it to end just before the bridge. With a start of 1000 and
		// a bridge at 1200, 200 frames are read, and the next read starts at the bridge.
		if (o_LiveShowSceneBridge.getFrameStart() > p_FrameStart)
		{
			if (o_LiveShowSceneBridge.getStopAtStart())
			{
				// The play learns now that it will stop at this bridge when it gets there.
				p_Play.setWillStopAtSceneBridge(o_LiveShowSceneBridge);
			}
			return o_LiveShowSceneBridge.getFrameStart() - p_FrameStart;
		}
		// Here the bridge starts at the first frame. On the first arrival at a stop-at-start
		// bridge, it is remembered and announced without playing, the play pauses, and nothing is
		// read. When the play goes on, the bridge is already remembered, so it starts playing.
		if (o_LiveShowSceneBridge.getStopAtStart() && (m_StoppedAtSceneBridge != o_LiveShowSceneBridge))
		{
			m_StoppedAtSceneBridge = o_LiveShowSceneBridge;
			startSceneBridge(o_LiveShowSceneBridge, false);
			p_Play.pause();
			return 0;
		}
		// Cleared, so a later arrival at a stop-at-start bridge waits again.
		m_StoppedAtSceneBridge = null;
		startSceneBridge(o_LiveShowSceneBridge, true);
		return p_FramesToRead;
	}

	//  ##########################################################################
	/**
	*  the play started
	*  @param  p_Play the play
	*  @return void
	*/
	public void eventPlayStart(Play p_Play)
	{
		refreshView();
	}

	//  ##########################################################################
	/**
	*  the play paused: a bridge being faded goes on when the play goes on
	*  @param  p_Play the play
	*  @return void
	*/
	public void eventPlayPause(Play p_Play)
	{
		refreshView();
	}

	//  ##########################################################################
	/**
	*  the play stopped: no bridge is faded or waited at any more
	*  @param  p_Play the play
	*  @return void
	*/
	public void eventPlayStop(Play p_Play)
	{
		// After a stop, the next start waits again at a stop-at-start bridge.
		m_StoppedAtSceneBridge = null;
		// The volatile field is read once, since removal or end may clear it meanwhile.
		LiveShowSceneBridge o_LiveShowSceneBridge = m_ActualSceneBridge;
		if (o_LiveShowSceneBridge != null)
		{
			o_LiveShowSceneBridge.stopSceneBridge();
		}
		refreshView();
	}

	//  ##########################################################################
	/**
	*  the play cursor moved: tell the listeners when it reaches another scene bridge
	*  @param  p_Play the play
	*  @param  p_OldPlayCursor old position
	*  @param  p_PlayCursor new position
	*  @return void
	*/
	public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
	{
		// All bridges count here, inactive ones too, so listeners also hear about bridges the play
		// passes through.
		LiveShowSceneBridge o_LiveShowSceneBridge = getLiveShowSceneBridge_Position(p_PlayCursor, false, false);
		if (o_LiveShowSceneBridge == m_CursorSceneBridge)
		{
			return;
		}
		m_CursorSceneBridge = o_LiveShowSceneBridge;
		calculateFramesToNextSceneBridge();
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			// Listeners get whether a bridge is fading now, and whether the bridge at the cursor
			// stops at start.
			o_LiveShowVIPListener.eventVIPSceneBridgeCursorChanged(this, m_ActualSceneBridge != null, (o_LiveShowSceneBridge != null) && o_LiveShowSceneBridge.getStopAtStart());
		}
	}

	// ----------------------------------------------------------------- object events

	//  ##########################################################################
	/**
	*  an object changed: keep the lists sorted and tell the listeners
	*  @param  p_LiveShowObjectInterface the object
	*  @param  p_LiveShowObjectDescription its description
	*  @return void
	*/
	public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		synchronized (m_SyncObjects)
		{
			// A changed parameter may have moved the start, so both lists and every track are
			// sorted again.
			m_LiveShowObjects.sort(Comparator.comparingLong(LiveShowObjectInterface::getFrameStart));
			m_SceneBridges.sort(Comparator.comparingLong(LiveShowSceneBridge::getFrameStart));
		}
		for (LiveShowVIPTrack o_LiveShowVIPTrack : getLiveShowVIPTracks())
		{
			o_LiveShowVIPTrack.sort();
		}
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPObjectParamChanged(this, p_LiveShowObjectInterface);
			if (p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
			{
				// Each listener gets a fresh copy of all bridges in their new order.
				o_LiveShowVIPListener.eventVIPSceneBridgesResorted(this, (LiveShowSceneBridge) p_LiveShowObjectInterface, getLiveShowSceneBridges(false, false));
			}
		}
		notifyLiveShowVIPListeners_MaxFrame(getFramePositionMax());
		refreshView();
	}

	//  ##########################################################################
	/**
	*  the volume of an object changed
	*  @param  p_LiveShowObjectInterface the object
	*  @param  p_Volume the volume
	*  @return void
	*/
	public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume)
	{
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPObjectParamChanged(this, p_LiveShowObjectInterface);
		}
	}

	//  ##########################################################################
	/**
	*  something shown of an object changed
	*  @param  p_LiveShowObjectInterface the object
	*  @param  p_LiveShowObjectDescription its description
	*  @return void
	*/
	public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		refreshView();
	}

	//  ##########################################################################
	/**
	*  an object closed by itself (e.g. its source went): it leaves the VIP
	*  @param  p_LiveShowObjectInterface the object
	*  @return void
	*/
	public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// Bridges are not on tracks; removeLiveShowSceneBridge also takes them out of the object
		// list.
		if (p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
		{
			removeLiveShowSceneBridge((LiveShowSceneBridge) p_LiveShowObjectInterface);
			return;
		}
		for (LiveShowVIPTrack o_LiveShowVIPTrack : getLiveShowVIPTracks())
		{
			// Every track is asked, since the owning track is not known here.
			o_LiveShowVIPTrack.removeLiveShowObjectInterface(p_LiveShowObjectInterface);
		}
	}

	//  ##########################################################################
	/**
	*  an object was (de)selected
	*  @param  p_LiveShowObjectInterface the object
	*  @param  p_IsSelected true if selected
	*  @param  p_Added true if added to a selection
	*  @return void
	*/
	public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added)
	{
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPObjectSelection(this, p_LiveShowObjectInterface);
		}
		refreshView();
	}

	// ----------------------------------------------------------------- selection

	//  ##########################################################################
	/**
	*  deselect all objects
	*  @param  p_Notify true: the listeners hear it
	*  @return void
	*/
	public void clearSelectedObjects(boolean p_Notify)
	{
		ArrayList<LiveShowObjectInterface> o_SelectedObjects;
		synchronized (m_SyncObjects)
		{
			// The selection is copied and cleared under the lock, and the objects are deselected
			// outside it.
			o_SelectedObjects = new ArrayList<LiveShowObjectInterface>(m_SelectedObjects);
			m_SelectedObjects.clear();
		}
		for (LiveShowObjectInterface o_LiveShowObjectInterface : o_SelectedObjects)
		{
			o_LiveShowObjectInterface.setSelected(false, false);
		}
		if (p_Notify)
		{
			for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
			{
				// A null object tells the listeners the whole selection was cleared.
				o_LiveShowVIPListener.eventVIPObjectSelection(this, null);
			}
		}
		refreshView();
	}

	//  ##########################################################################
	/**
	*  add an object to the selection
	*  @param  p_LiveShowObjectInterface the object
	*  @return void
	*/
	public void addSelectedObject(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		synchronized (m_SyncObjects)
		{
			// Null and objects already selected are ignored.
			if ((p_LiveShowObjectInterface == null) || m_SelectedObjects.contains(p_LiveShowObjectInterface))
			{
				return;
			}
			m_SelectedObjects.add(p_LiveShowObjectInterface);
		}
		p_LiveShowObjectInterface.setSelected(true, true);
	}

	//  ##########################################################################
	/**
	*  get the selected objects count
	*  @param  void
	*  @return int the selected objects count
	*/
	public int getSelectedObjectsCount()
	{
		synchronized (m_SyncObjects)
		{
			return m_SelectedObjects.size();
		}
	}

	//  ##########################################################################
	/**
	*  get the selected object interface
	*  @param  p_Index index
	*  @return LiveShowObjectInterface the selected object interface
	*/
	public LiveShowObjectInterface getSelectedObjectInterface(int p_Index)
	{
		synchronized (m_SyncObjects)
		{
			return ((p_Index < 0) || (p_Index >= m_SelectedObjects.size())) ? null : m_SelectedObjects.get(p_Index);
		}
	}

	//  ##########################################################################
	/**
	*  the jingles of the timeline: its objects that play on their own
	*  @param  p_SelectedOnly true = only the selected ones
	*  @return ArrayList<LiveShowObjectInterface> the jingle objects
	*/
	ArrayList<LiveShowObjectInterface> getJingleObjects(boolean p_SelectedOnly)
	{
		ArrayList<LiveShowObjectInterface> o_JingleObjects = new ArrayList<LiveShowObjectInterface>();
		synchronized (m_SyncObjects)
		{
			// Selected jingles come in selection order, all jingles in timeline order.
			for (LiveShowObjectInterface o_LiveShowObjectInterface : p_SelectedOnly ? m_SelectedObjects : m_LiveShowObjects)
			{
				if (o_LiveShowObjectInterface.getIsJingle())
				{
					o_JingleObjects.add(o_LiveShowObjectInterface);
				}
			}
		}
		return o_JingleObjects;
	}

	//  ##########################################################################
	/**
	*  get the number of jingles
	*  @param  void
	*  @return int the number of jingles
	*/
	public int getJingleViewCount()
	{
		return getJingleObjects(false).size();
	}

	//  ##########################################################################
	/**
	*  get a jingle
	*  @param  p_Index index
	*  @return LiveShowJingle.JingleInterface the jingle
	*/
	public LiveShowJingle.JingleInterface getJingleView(int p_Index)
	{
		// The list is built anew on each call, so an index from getJingleViewCount holds only
		// while no object is added, removed or changes jingle state. Out of range throws
		// IndexOutOfBoundsException, unlike the getters that return null.
		LiveShowObjectInterface o_LiveShowObjectInterface = getJingleObjects(false).get(p_Index);
		// The view holds the object found now, not the index.
		return () -> o_LiveShowObjectInterface;
	}

	//  ##########################################################################
	/**
	*  get the number of selected jingles
	*  @param  void
	*  @return int the number of selected jingles
	*/
	public int getSelectedJingleViewCount()
	{
		return getJingleObjects(true).size();
	}

	//  ##########################################################################
	/**
	*  get a selected jingle
	*  @param  p_Index index
	*  @return LiveShowJingle.JingleInterface the jingle
	*/
	public LiveShowJingle.JingleInterface getSelectedJingleView(int p_Index)
	{
		// The list is built anew, as in getJingleView; an index from the count holds only while
		// the selection does not change.
		LiveShowObjectInterface o_LiveShowObjectInterface = getJingleObjects(true).get(p_Index);
		return () -> o_LiveShowObjectInterface;
	}

	// ----------------------------------------------------------------- listeners, undo, edit mode

	//  ##########################################################################
	/**
	*  add live show viplistener
	*  @param  p_LiveShowVIPListener live show viplistener
	*  @return void
	*/
	public void addLiveShowVIPListener(LiveShowVIPListener p_LiveShowVIPListener)
	{
		synchronized (m_LiveShowVIPListeners)
		{
			// A listener added twice is kept once.
			if (!m_LiveShowVIPListeners.contains(p_LiveShowVIPListener))
			{
				m_LiveShowVIPListeners.add(p_LiveShowVIPListener);
			}
		}
	}

	//  ##########################################################################
	/**
	*  remove live show viplistener
	*  @param  p_LiveShowVIPListener live show viplistener
	*  @return void
	*/
	public void removeLiveShowVIPListener(LiveShowVIPListener p_LiveShowVIPListener)
	{
		synchronized (m_LiveShowVIPListeners)
		{
			m_LiveShowVIPListeners.remove(p_LiveShowVIPListener);
		}
	}

	//  ##########################################################################
	/**
	*  copy of the listeners, to call them outside the lock
	*  @param  void
	*  @return ArrayList<LiveShowVIPListener> the listeners
	*/
	private ArrayList<LiveShowVIPListener> getLiveShowVIPListeners()
	{
		synchronized (m_LiveShowVIPListeners)
		{
			// A copy, so a listener may add or remove listeners while it is called.
			return new ArrayList<LiveShowVIPListener>(m_LiveShowVIPListeners);
		}
	}

	//  ##########################################################################
	/**
	*  tell the listeners the last frame of the timeline
	*  @param  p_FrameMax the last frame
	*  @return void
	*/
	public void notifyLiveShowVIPListeners_MaxFrame(long p_FrameMax)
	{
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPMaxFrame(this, p_FrameMax);
		}
	}

	//  ##########################################################################
	/**
	*  show the settings dialog of an object and ask the listeners to show its settings
	*  @param  p_LiveShowObject the object
	*  @return void
	*/
	public void notifyLiveShowVIPListeners_ShowObjectSettings(LiveShowObject p_LiveShowObject)
	{
		LiveShowObjectSettings.showSettings(p_LiveShowObject);
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPObjectShowSettings(this, p_LiveShowObject);
		}
	}

	//  ##########################################################################
	/**
	*  show the timeline and its selection in front
	*  @param  void
	*  @return void
	*/
	public void toFront()
	{
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPToFront(this);
		}
		if (m_LiveShowVIPPanel != null)
		{
			m_LiveShowVIPPanel.showSelection();
		}
	}

	//  ##########################################################################
	/**
	*  get the live show undo
	*  @param  void
	*  @return LiveShowUndo the live show undo
	*/
	public LiveShowUndo getLiveShowUndo()
	{
		return m_LiveShowUndo;
	}

	//  ##########################################################################
	/**
	*  start an action (undo step) if none is open
	*  @param  p_Action the action code
	*  @param  p_ActionString its name
	*  @param  p_LiveShowVIPStatus the objects before, or null
	*  @return void
	*/
	public void startUndoAction(int p_Action, String p_ActionString, LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		// Nothing is recorded unless the undo accepts this action code now.
		if (m_LiveShowUndo.checkStartAction(p_Action))
		{
			m_LiveShowUndo.startAction(p_Action, p_ActionString, this, p_LiveShowVIPStatus);
		}
	}

	//  ##########################################################################
	/**
	*  end the open action
	*  @param  p_Action the action code
	*  @param  p_Success true if done
	*  @param  p_LiveShowVIPStatus the objects of the action
	*  @return void
	*/
	public void endUndoAction(int p_Action, boolean p_Success, LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		// Ends only when the undo accepts this action code as the one to end.
		if (m_LiveShowUndo.checkEndAction(p_Action))
		{
			m_LiveShowUndo.endAction(p_Success, p_Action, this, p_LiveShowVIPStatus);
		}
	}

	//  ##########################################################################
	/**
	*  an action ended: its objects (all for null) and the listeners hear it
	*  @param  p_LiveShowVIPStatus the objects of the action, or null
	*  @param  p_Success true if done
	*  @param  p_Action the action code
	*  @return void
	*/
	public void eventEndOfAction(LiveShowVIPStatus p_LiveShowVIPStatus, boolean p_Success, int p_Action)
	{
		for (LiveShowObjectInterface o_LiveShowObjectInterface : getLiveShowObjectInterfaces())
		{
			// Only LiveShowObject instances hear the end, matched by ID. A null status means all
			// of them.
			if ((o_LiveShowObjectInterface instanceof LiveShowObject) && ((p_LiveShowVIPStatus == null) || p_LiveShowVIPStatus.contains(o_LiveShowObjectInterface.getID())))
			{
				((LiveShowObject) o_LiveShowObjectInterface).eventEndOfAction(this, p_Success, p_Action);
			}
		}
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPEndOfAction(this, this, p_Success, p_Action);
		}
	}

	//  ##########################################################################
	/**
	*  switch the edit mode, of the VIPs at the timer too
	*  @param  p_EditModeOn true: on
	*  @param  p_SetEditModeFriends true: the other VIPs too
	*  @return void
	*/
	public void setEditModeOn(boolean p_EditModeOn, boolean p_SetEditModeFriends)
	{
		m_EditModeOn = p_EditModeOn;
		// The static flag is shared by all VIPs, so the last call wins.
		EDITMODEON = p_EditModeOn;
		if (m_Play != null)
		{
			m_Play.setEditModeOn(p_EditModeOn);
		}
		if (p_SetEditModeFriends)
		{
			// The other VIPs are called with false, so they do not call back into this one.
			for (LiveShowVIP o_LiveShowVIP : LiveShowTimer.selfReference().getLiveShowVIPs())
			{
				if (o_LiveShowVIP != this)
				{
					o_LiveShowVIP.setEditModeOn(p_EditModeOn, false);
				}
			}
		}
		for (LiveShowVIPListener o_LiveShowVIPListener : getLiveShowVIPListeners())
		{
			o_LiveShowVIPListener.eventVIPEditModeOn(this, p_EditModeOn);
		}
	}

	//  ##########################################################################
	/**
	*  get the edit mode on
	*  @param  void
	*  @return boolean the edit mode on
	*/
	public boolean getEditModeOn()
	{
		return m_EditModeOn;
	}

	// ----------------------------------------------------------------- view

	//  ##########################################################################
	/**
	*  the panel that shows the tracks, scene bridges and objects of this VIP
	*  @param  void
	*  @return LiveShowVIPPanel the panel
	*/
	public LiveShowVIPPanel getLiveShowVIPPanel()
	{
		if (m_LiveShowVIPPanel == null)
		{
			// Created on first call. Before that, refreshView and refreshCursor do nothing.
			m_LiveShowVIPPanel = new LiveShowVIPPanel(this);
		}
		return m_LiveShowVIPPanel;
	}

	//  ##########################################################################
	/**
	*  lay the panel out anew
	*  @param  void
	*  @return void
	*/
	protected void refreshView()
	{
		if (m_LiveShowVIPPanel != null)
		{
			m_LiveShowVIPPanel.refresh();
		}
	}

	//  ##########################################################################
	/**
	*  repaint the play cursor of the panel; called by the timer
	*  @param  void
	*  @return void
	*/
	void refreshCursor()
	{
		if (m_LiveShowVIPPanel != null)
		{
			m_LiveShowVIPPanel.refreshCursor();
		}
	}

	//  the objects an action works on, copied before or taken for it
	public static class LiveShowVIPStatus
	{
		private final ArrayList<LiveShowObjectDescription> m_LiveShowObjectDescriptions = new ArrayList<LiveShowObjectDescription>();

		//  ##########################################################################
		/**
		*  add a copy of an object's description
		*  @param  p_LiveShowObjectInterface the object
		*  @return void
		*/
		public void addLiveShowObject_Cloned(LiveShowObjectInterface p_LiveShowObjectInterface)
		{
			// A copy, so later changes to the object do not change the stored state.
			m_LiveShowObjectDescriptions.add(p_LiveShowObjectInterface.getDescription().clone(null));
		}

		//  ##########################################################################
		/**
		*  add the description of an object the action is about
		*  @param  p_LiveShowObjectDescription the description
		*  @return void
		*/
		public void addLiveShowObjectDescription_ForAction(LiveShowObjectDescription p_LiveShowObjectDescription)
		{
			// Kept as given, without a copy.
			m_LiveShowObjectDescriptions.add(p_LiveShowObjectDescription);
		}

		//  ##########################################################################
		/**
		*  is an object part of the action
		*  @param  p_ID the object ID
		*  @return boolean true if it is
		*/
		boolean contains(String p_ID)
		{
			// Objects are matched by ID, not by identity, so a recreated object with the same ID
			// also counts.
			for (LiveShowObjectDescription o_LiveShowObjectDescription : m_LiveShowObjectDescriptions)
			{
				if (o_LiveShowObjectDescription.getID().equals(p_ID))
				{
					return true;
				}
			}
			return false;
		}
	}
}
