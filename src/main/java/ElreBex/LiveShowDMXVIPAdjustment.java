/*
 * Builds and plays fades for each DMX device that bridge the gaps between the timeline objects and
 * scene bridges of one LiveShowDMXVIP. The outer class keeps one DMXDeviceAdjustment per known
 * DMXDevice. It rebuilds them on a JobHandler job when devices, scenes, the VIP or the static
 * timing settings change. During playback, readInternal lets every device adjustment write into
 * the shared DMXPlayObject under m_SyncPlay. Each DMXDeviceAdjustment walks the VIP's objects in
 * passes and creates pooled groups per object and per bridge; these own pooled
 * DMXDeviceAdjustObject fades with their own start, length and fade lengths, and each
 * worker-section entry on the LiveCloseSemaphore is left again on every return path.
 */
package ElreBex;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowNotificationPackage.LiveShowNotification;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;

import WelvoLor.PlayDMX;

import SynchronizationPackage.JobHandler;
import SynchronizationPackage.LiveCloseSemaphore;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import java.beans.PropertyChangeEvent;
import ObdeDor.DMXEffect;
import QuameZa.DMXControlComponent;
import JalviDex.DMXDeviceType;

/**
 * One instance serves one LiveShowDMXVIP. As a LiveShowVIPListener it reacts to removed objects,
 * removed bridges and finished actions. As a PropertyChangeListener it reacts to device type
 * changes, to devices added to or removed from the device tree model, and to changed scenes.
 * Static settings reach the instance registered in s_SelfReference.
 */
public class LiveShowDMXVIPAdjustment 
	implements LiveShowVIPListener, PropertyChangeListener
{
	/**
	 * Upper limit of a crossover in milliseconds. correctCrossover divides it by the VIP frame
	 * time, so 10000 at a frame time of 40 allows at most 250 frames.
	 */
	public static long TIMEFORADKUSTMENT = 10000;
	/**
	 * Frames trimmed from a crossover fade, applied only when the crossover is longer than twice
	 * this value. setAdjustmentTime overwrites it with the value derived from the play buffer,
	 * replacing anything set through setAdjustmentCrossoverCorrectionFrames.
	 */
	public static long CROSSOVERCORRECTIONFRAMES = 0;
	/**
	 * Gap in frames that correctDelay may insert before or after a fade. A value of 0 or less
	 * means no gap at all.
	 */
	public static long ADJUSTMENTDELAY = 0;

	@LiveLanguageString
	public static String Notification_CalculateAdjustment = "Timeline Precalculation";
	/**
	 * Set from outside while a project loads. While it is true, addDMXDevice queues no per-device
	 * jobs, and the next full calculation shows a progress notification, runs a garbage collection
	 * and resets the flag.
	 */
	public static boolean s_ProjectJustLoading = false;
	
	/**
	 * The VIP whose objects and scene bridges are adjusted. It is listened to from construction
	 * until close.
	 */
	private LiveShowDMXVIP m_LiveShowDMXVIP;
	/**
	 * One adjustment per device, guarded by m_SyncPlay. Long-running work first copies the values
	 * into a list, so the lock is held only while copying.
	 */
	private HashMap<DMXDevice, DMXDeviceAdjustment> m_DMXDeviceAdjustments;
	// Reused work list for calculateAdjustmentSceneBridgeStarted().
	private ArrayList<DMXDeviceAdjustment> m_DMXDeviceAdjustments_SceneBridgeStarted;
	/**
	 * Scenes this instance listens to. The list is filled as device calculations meet objects, and
	 * it is emptied on close and on finished VIP actions.
	 */
	private ArrayList<DMXScene> m_DMXScenes;
	/**
	 * Every worker method returns early when enterWorkerSection fails, and close returns early
	 * when enterCloseSection fails.
	 */
	private LiveCloseSemaphore m_LiveCloseSemaphore;
	/**
	 * Lock shared by all changes to m_DMXDeviceAdjustments and by the device reads in
	 * readInternal.
	 */
	private final Object m_SyncPlay = new Object();

	/**
	 * Created on the first calculateAdjustment call; every later call queues the same instance
	 * again.
	 */
	private Runnable m_Runnable_CalculateAdjustment;
	
	/**
	 * The instance the static setters recalculate. The constructor sets it and close clears it, so
	 * with two open instances only the newest is reached.
	 */
	private static LiveShowDMXVIPAdjustment s_SelfReference;
	public static LiveShowDMXVIPAdjustment getSelfReference()
	{
		return s_SelfReference;
	}
	/**
	 * Returns the crossover limit in milliseconds, not in frames.
	 */
	public static long getAdjustmentLength()
	{
		return TIMEFORADKUSTMENT;
	}
	public static void setAdjustmentTime(long p_Milliseconds)
	{
		// Negative values are ignored and cause no recalculation.
		if(p_Milliseconds<0)
			return;
		
		TIMEFORADKUSTMENT = p_Milliseconds;
		// Recomputes the correction frames from the play buffer, discarding any value set directly
		// before.
		CROSSOVERCORRECTIONFRAMES = getAdjustmentCrossoverCorrectionFrames();
	
		// The recalculation is queued even when the time did not change.
		if(s_SelfReference!=null)
			s_SelfReference.calculateAdjustment();
	}
	public static long getAdjustmentCrossoverCorrectionFrames()
	{
		// Converts the buffer time to frames, rounding half up. Example: 100 ms at a frame time of
		// 40 gives 2.5 + 0.5, truncated to 3 frames.
		return (long) (PlayDMX.BUFFER_MILLISECONDS / LiveShowVIP.FRAMETIME + 0.5);
	}
	public static long getAdjustmentCrossoverCorrection()
	{
		// Returns the buffer time in milliseconds. It no longer matches CROSSOVERCORRECTIONFRAMES
		// once that field was set directly.
		return PlayDMX.BUFFER_MILLISECONDS;
	}
	public static void setAdjustmentCrossoverCorrectionFrames(long p_Frames)
	{
		long longCorrectionFrames = p_Frames;
		// A recalculation is queued only on a real change; the value is stored as frames exactly
		// as given.
		if(CROSSOVERCORRECTIONFRAMES!=longCorrectionFrames)
		{
			CROSSOVERCORRECTIONFRAMES = longCorrectionFrames;
			if(s_SelfReference!=null)
				s_SelfReference.calculateAdjustment();
		}
	}
	public static long getAdjustmentDelayFrames()
	{
		return ADJUSTMENTDELAY;
	}
	public static long getAdjustmentDelay()
	{
		// Converts back to milliseconds with rounding. A delay set as 250 ms at frame time 40 is
		// stored as 6 frames and read back as 240 ms.
		return (long) (ADJUSTMENTDELAY * LiveShowVIP.FRAMETIME + 0.5);
	}
	// Stores the delay in frames and recalculates when it changes.
	public static void setAdjustmentDelay(long p_Milliseconds)
	{
		// Rounds to the nearest frame. Example: 250 ms at frame time 40 gives 6.25 + 0.5,
		// truncated to 6.
		long longDelayFrames = (long) (p_Milliseconds / LiveShowVIP.FRAMETIME + 0.5);
		if(ADJUSTMENTDELAY!=longDelayFrames)
		{
			ADJUSTMENTDELAY = longDelayFrames;
			if(s_SelfReference!=null)
				s_SelfReference.calculateAdjustment();
		}
	}
	/**
	 * Queues a full recalculation if an instance is open; otherwise it does nothing.
	 */
	public static void calculateAdjustmentAll()
	{
		if(s_SelfReference!=null)
			s_SelfReference.calculateAdjustment();
	}
	/**
	 * Static lookup through s_SelfReference. Returns null when no instance is open or the device
	 * has no adjustment.
	 */
	public static DMXDeviceAdjustment getDMXDeviceAdjustment(DMXDevice p_DMXDevice)
	{
		if(s_SelfReference==null)
			return null;

		return s_SelfReference.findDMXDeviceAdjustment(p_DMXDevice);
	}

	public LiveShowDMXVIPAdjustment(LiveShowDMXVIP p_LiveShowDMXVIP)
	{
		s_SelfReference = this;
		
		m_LiveShowDMXVIP = p_LiveShowDMXVIP;
		
		m_LiveShowDMXVIP.addLiveShowVIPListener(this);
		
		// Must run before loadAllDMXDevices, because addDMXDevice needs the close semaphore and
		// the adjustment map created here.
		initMembers();
		
		LiveLanguage.addLanguageListener(this, null);
		// Devices added to or removed from the device tree model arrive in propertyChange.
		DMXDevice.getTreeModel_Device_Channels().addPropertyChangeListener(this);
		
		// Creates one adjustment per existing device. Unless a project is loading, each adjustment
		// queues its own calculation job.
		loadAllDMXDevices();
	}
	private void initMembers()
	{
		m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
		m_DMXDeviceAdjustments = new HashMap<DMXDevice, DMXDeviceAdjustment>();
		// The capacity of 100 only sizes the reused work list of the bridge-start calculation.
		m_DMXDeviceAdjustments_SceneBridgeStarted = new ArrayList<DMXDeviceAdjustment>(100);
		m_DMXScenes = new ArrayList<DMXScene>();
	}
	public void close()
	{
		// Returns without any work when the close section cannot be entered.
		if(m_LiveCloseSemaphore.enterCloseSection()==false)
			return;
		
		// Listeners are removed first, and only then are the adjustments closed.
		m_LiveShowDMXVIP.removeLiveShowVIPListener(this);
		DMXDevice.getTreeModel_Device_Channels().removePropertyChangeListener(this);
		clearDMXSceneToListen();

		// Each entry is removed through the iterator and its adjustment closed. Closing returns
		// the adjustment's groups and their fade objects to the static pools.
		synchronized(m_SyncPlay)
		{
			Iterator<DMXDevice> o_IteratorDMXDevice = m_DMXDeviceAdjustments.keySet().iterator();
			while(o_IteratorDMXDevice.hasNext()==true)
			{
				DMXDevice o_DMXDevice = o_IteratorDMXDevice.next();
				// Undoes the type-change registration that addDMXDevice made for each device.
				o_DMXDevice.removePropertyChangeListener(this);
				
				DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustments.get(o_DMXDevice);
				o_IteratorDMXDevice.remove();
				if(o_DMXDeviceAdjustment!=null)
				{
					o_DMXDeviceAdjustment.close();
				}
			}
		}
		
		// The pools are static and shared by all instances. Clearing them also drops the entries
		// just returned above.
		DMXDeviceAdjustGroupSceneBridge.poolClear();
		DMXDeviceAdjustObjectSceneBridge.poolClear();
		DMXDeviceAdjustGroup.poolClear();
		DMXDeviceAdjustObject.poolClear();
		
		// From here on the static setters no longer trigger calculations.
		s_SelfReference = null;
		
		m_LiveCloseSemaphore.leaveCloseSection();
	}
	public LiveShowDMXVIP getLiveShowDMXVIP()
	{
		return m_LiveShowDMXVIP;
	}
	public void addDMXSceneToListen(DMXScene p_DMXScene)
	{
		// Ignores null and scenes already registered, so each scene is listened to once however
		// many objects use it.
		if(p_DMXScene==null)
			return;
		
		if(m_DMXScenes.contains(p_DMXScene)==true)
			return;
		
		m_DMXScenes.add(p_DMXScene);
		p_DMXScene.addPropertyChangeListener(this);
	}
	public void clearDMXSceneToListen()
	{
		// Walks backwards so removing by index does not shift entries still to be visited. Null
		// entries stay in the list.
		for(int intScene=m_DMXScenes.size()-1; intScene>=0; intScene--)
		{
			DMXScene o_DMXScene = m_DMXScenes.get(intScene);
			if(o_DMXScene!=null)
			{
				o_DMXScene.removePropertyChangeListener(this);
				m_DMXScenes.remove(intScene);
			}
		}
	}
// Calculation of Adjustment

	public void calculateAdjustment()
	{
		// The runnable is built once. Each call queues the same instance on the JobHandler, and
		// the actual work happens in doCalculateAdjustment.
		if(m_Runnable_CalculateAdjustment==null)
		{
			m_Runnable_CalculateAdjustment = new Runnable()
			{
				@Override
				public void run() 
				{
					LiveShowNotification o_LiveShowNotification = null;
					// A progress notification is shown only while a project is loading. Its
					// maximum is the device count, and it advances once per adjustment handled.
					if(s_ProjectJustLoading==true)
						o_LiveShowNotification = new LiveShowNotification
							(
								Notification_CalculateAdjustment,
								DMXDevice.getDMXDeviceCount(),
								0,
								false
							);
					
					doCalculateAdjustment(o_LiveShowNotification);
					
					// After the first full pass of a loading project the flag is reset, so later
					// passes run without a notification or collection.
					if(s_ProjectJustLoading==true)
					{
						System.gc();
						s_ProjectJustLoading = false;
					}
					
					if(o_LiveShowNotification!=null)
						o_LiveShowNotification.close();
				}
			};
		}
		
		JobHandler.addJob(m_Runnable_CalculateAdjustment);
	}
	public void doCalculateAdjustment(LiveShowNotification p_LiveShowNotification)
	{
		// Returns without work once closing has begun.
		if(m_LiveCloseSemaphore.enterWorkerSection()==false)
			return;
		
		ArrayList<DMXDeviceAdjustment> o_DMXDeviceAdjustments;
		// Copies the adjustments under m_SyncPlay and calculates outside it. readInternal, which
		// also takes m_SyncPlay, therefore waits only for the copy and not for the whole pass.
		synchronized(m_SyncPlay)
		{
			// Every return inside the worker section must leave it first, as this path does.
			if(m_DMXDeviceAdjustments==null)
			{
				m_LiveCloseSemaphore.leaveWorkerSection();
				
				return;
			}
			
			o_DMXDeviceAdjustments = new ArrayList(m_DMXDeviceAdjustments.size());
			o_DMXDeviceAdjustments.addAll(m_DMXDeviceAdjustments.values());
		}
		
		for(int intDMXDeviceAdjustment=0; intDMXDeviceAdjustment<o_DMXDeviceAdjustments.size(); intDMXDeviceAdjustment++)
		{
			DMXDeviceAdjustment o_DMXDeviceAdjustment = o_DMXDeviceAdjustments.get(intDMXDeviceAdjustment);
			// Each device calculates independently of the others. The order of the copied HashMap
			// values is not defined.
			if(o_DMXDeviceAdjustment!=null)
				o_DMXDeviceAdjustment.calculateAdjustment();
			
			// Progress counts the handled entries starting at 1, so after the third adjustment the
			// notification shows 3.
			if(p_LiveShowNotification!=null)
				p_LiveShowNotification.setProgress(intDMXDeviceAdjustment + 1);
		}
		o_DMXDeviceAdjustments.clear();
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	public void calculateAdjustmentSceneBridgeStarted(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, ArrayList<LiveShowDMXObject> p_LiveShowDMXObjectsLastRead)
	{
		// Called when a scene bridge starts. Without the bridge's pre-scene value container there
		// are no values to fade out from, so it returns before entering the worker section.
		if(p_LiveShowDMXSceneBridge==null)
			return;

		DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = p_LiveShowDMXSceneBridge.getPreDMXSceneValueContainer();
		if(o_DMXSceneValueContainer==null)
			return;

		// Entered only after both guards above, so those early returns need no leave.
		if(m_LiveCloseSemaphore.enterWorkerSection()==false)
			return;

		synchronized(m_SyncPlay)
		{
			if(m_DMXDeviceAdjustments==null)
			{
				m_LiveCloseSemaphore.leaveWorkerSection();
				
				return;
			}
			
			// The reused list is refilled under m_SyncPlay and emptied again at the end of the
			// method.
			m_DMXDeviceAdjustments_SceneBridgeStarted.clear();
			m_DMXDeviceAdjustments_SceneBridgeStarted.addAll(m_DMXDeviceAdjustments.values());
		}
		for(int intAdjustment=0; intAdjustment<m_DMXDeviceAdjustments_SceneBridgeStarted.size(); intAdjustment++)
		{
			DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustments_SceneBridgeStarted.get(intAdjustment);
			if(o_DMXDeviceAdjustment!=null)
			{
				DMXDevice o_DMXDevice = o_DMXDeviceAdjustment.getDMXDevice();
				if(o_DMXDevice!=null)
				{
					// The fade description of the first last-read object that dims this device wins over the device type default.
					DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription = o_DMXDevice.getDMXDeviceType().getDefaultDMXDeviceFadeDescription();
					// Example: with last-read objects A, whose scene leaves this device's dimmer
					// off, and B, whose scene lights it and which has a fade description, B's
					// entry replaces the default and A is passed over. Only the first match counts
					// because of the break.
					for(int intDMXObject=0; intDMXObject<p_LiveShowDMXObjectsLastRead.size(); intDMXObject++)
					{
						LiveShowDMXObject o_LiveShowDMXObject = p_LiveShowDMXObjectsLastRead.get(intDMXObject);
						if(o_LiveShowDMXObject!=null)
						{
							DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
							if(o_DMXScene!=null)
							{
								if(o_DMXScene.isDimmerOn(o_DMXDevice)==true)
								{
									DMXFadeDescription o_DMXFadeDescription = o_LiveShowDMXObject.getDMXFadeDescription();
									if(o_DMXFadeDescription!=null)
									{
										// If this lookup yields null, the null is passed on, and
										// DMXDeviceAdjustObjectSceneBridge.calculateFadeDescription
										// then leaves its fade values as they are.
										o_DMXDeviceFadeDescription = o_DMXFadeDescription.getDMXDeviceFadeDescription(o_DMXDevice.getID());
										break;
									}
								}
							}
						}
					}
					
					// Each device gets its own values from the pre-scene container. A device
					// without values there passes null, and
					// DMXDeviceAdjustment.calculateAdjustmentSceneBridgeStarted returns at once.
					o_DMXDeviceAdjustment.calculateAdjustmentSceneBridgeStarted(p_LiveShowDMXSceneBridge, o_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID()), o_DMXDeviceFadeDescription);
				}
			}
		}
		m_DMXDeviceAdjustments_SceneBridgeStarted.clear();
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	private void loadAllDMXDevices()
	{
		// Walks the global device list by index and adds each device found.
		for(int intDMXDevice=0; intDMXDevice<DMXDevice.getDMXDeviceCount(); intDMXDevice++)
		{
			DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
			addDMXDevice(o_DMXDevice);
		}
	}
	public void addDMXDevice(DMXDevice p_DMXDevice)
	{
		if(p_DMXDevice==null)
			return;
		
		if(m_LiveCloseSemaphore.enterWorkerSection()==false)
			return;
		
		DMXDeviceAdjustment o_DMXDeviceAdjustment;
		synchronized(m_SyncPlay)
		{
			// A device that is already present is left alone, so repeated add events never create
			// a second adjustment.
			if(m_DMXDeviceAdjustments.containsKey(p_DMXDevice)==true)
			{
				m_LiveCloseSemaphore.leaveWorkerSection();
				
				return;
			}
			
			// Only the device type property is observed. A change queues this device's
			// recalculation through refreshDMXDevice.
			p_DMXDevice.addPropertyChangeListener("dmxdeviceDMXDeviceType", this);
			
			o_DMXDeviceAdjustment = new DMXDeviceAdjustment(this, p_DMXDevice);
			m_DMXDeviceAdjustments.put(p_DMXDevice, o_DMXDeviceAdjustment);
		}
		
		// The queued job calculates only this device. While a project is loading, no job is queued
		// here.
		if(s_ProjectJustLoading==false)
		{
			Runnable o_Runnable = o_DMXDeviceAdjustment.getRunnableCalculateAdjustment();
			JobHandler.addJob(o_Runnable);
		}
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	public void removeDMXDevice(DMXDevice p_DMXDevice)
	{
		if(p_DMXDevice==null)
			return;
		
		if(m_LiveCloseSemaphore.enterWorkerSection()==false)
			return;
		
		DMXDeviceAdjustment o_DMXDeviceAdjustment;
		synchronized(m_SyncPlay)
		{
			if(m_DMXDeviceAdjustments==null)
			{
				m_LiveCloseSemaphore.leaveWorkerSection();
				
				return;
			}

			// Removed under the lock; unregistering and closing happen after the lock is released.
			o_DMXDeviceAdjustment = m_DMXDeviceAdjustments.remove(p_DMXDevice);
		}
		
		if(o_DMXDeviceAdjustment!=null)
		{
			p_DMXDevice.removePropertyChangeListener("dmxdeviceDMXDeviceType", this);

			// Closing returns this device's groups and fade objects to the pools.
			o_DMXDeviceAdjustment.close();
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	public void refreshDMXDevice(DMXDevice p_DMXDevice)
	{
		if(p_DMXDevice==null)
			return;
		
		if(m_LiveCloseSemaphore.enterWorkerSection()==false)
			return;

		synchronized(m_SyncPlay)
		{
			if(m_DMXDeviceAdjustments==null)
			{
				m_LiveCloseSemaphore.leaveWorkerSection();
				
				return;
			}

			// Queues only this device's calculation job. An unknown device produces a console
			// message instead of a job.
			DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustments.get(p_DMXDevice);
			if(o_DMXDeviceAdjustment!=null)
				JobHandler.addJob(o_DMXDeviceAdjustment.getRunnableCalculateAdjustment());
			else
				System.out.println("LiveSHowDMXAdjustment has no Adjustment for DMXDevice" + p_DMXDevice.getName());
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	/**
	 * Reads the map without taking m_SyncPlay. It returns null for a null device or an unknown
	 * one.
	 */
	public DMXDeviceAdjustment findDMXDeviceAdjustment(DMXDevice p_DMXDevice)
	{
		if(p_DMXDevice==null)
			return null;
		
		if(m_DMXDeviceAdjustments==null)
			return null;
		
		return m_DMXDeviceAdjustments.get(p_DMXDevice);
	}
	
	public void eventLiveShowDMXObectRemoved(LiveShowDMXObject p_LiveShowDMXObject) 
	{
		if(m_LiveCloseSemaphore.enterWorkerSection()==false)
			return;
		
		ArrayList<DMXDeviceAdjustment> o_DMXDeviceAdjustments;
		synchronized(m_SyncPlay)
		{
			if(m_DMXDeviceAdjustments==null)
			{
				m_LiveCloseSemaphore.leaveWorkerSection();
				
				return;
			}
			
			// Copies the adjustments as in doCalculateAdjustment. Each adjustment then removes and
			// pools its group for the removed object, if it has one.
			o_DMXDeviceAdjustments = new ArrayList(m_DMXDeviceAdjustments.size());
			o_DMXDeviceAdjustments.addAll(m_DMXDeviceAdjustments.values());
		}
		for(int intAjustment=0; intAjustment<o_DMXDeviceAdjustments.size(); intAjustment++)
		{
			
			DMXDeviceAdjustment o_DMXDeviceAdjustment = o_DMXDeviceAdjustments.get(intAjustment);
			if(o_DMXDeviceAdjustment!=null)
				o_DMXDeviceAdjustment.eventLiveShowDMXObectRemoved(p_LiveShowDMXObject);
		}
		o_DMXDeviceAdjustments.clear();
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	public void eventLiveShowDMXSceneBridgeRemoved(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge) 
	{
		if(m_LiveCloseSemaphore.enterWorkerSection()==false)
			return;

		ArrayList<DMXDeviceAdjustment> o_DMXDeviceAdjustments;
		synchronized(m_SyncPlay)
		{
			if(m_DMXDeviceAdjustments==null)
			{
				m_LiveCloseSemaphore.leaveWorkerSection();
				
				return;
			}
			
			o_DMXDeviceAdjustments = new ArrayList(m_DMXDeviceAdjustments.size());
			o_DMXDeviceAdjustments.addAll(m_DMXDeviceAdjustments.values());
		}
		
		// Each adjustment removes and pools its group for the removed bridge, if it has one.
		for(int intAjustment=0; intAjustment<o_DMXDeviceAdjustments.size(); intAjustment++)
		{
			DMXDeviceAdjustment o_DMXDeviceAdjustment = o_DMXDeviceAdjustments.get(intAjustment);
			o_DMXDeviceAdjustment.eventLiveShowDMXSceneBridgeRemoved(p_LiveShowDMXSceneBridge);
		}
		o_DMXDeviceAdjustments.clear();
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}

// Usage during Playing
	public Playable.PlayObject readInternal(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
	{
		// Returns null, with no device read, for a missing object, a negative frame position,
		// missing data, or an object that is not a PlayDMX.DMXPlayObject.
		if(p_PlayObject==null)
			return null;
		
		if(p_PlayObject.getFramePosition()<0)
			return null;

		Object o_Data = p_PlayObject.getData();
		if(o_Data==null)
			return null;
		
		if((p_PlayObject instanceof PlayDMX.DMXPlayObject)==false)
			return null;
		
		PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject) p_PlayObject;

		// Returns null once closing has begun.
		if(m_LiveCloseSemaphore.enterWorkerSection()==false)
			return null;
		
		synchronized(m_SyncPlay)
		{
			// Every device adjustment gets the next and the one after the next scene bridge from this frame on.
			LiveShowDMXSceneBridge o_LiveShowSceneBridgeNext = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge_NextToPlay(p_PlayObject.getFramePosition(), false);
			// Stays null when there is no next bridge. Otherwise the bridge after it is fetched by
			// index from the next bridge's number.
			LiveShowDMXSceneBridge o_LiveShowSceneBridgeNextNext = null;
			if(o_LiveShowSceneBridgeNext!=null)
			{
				int intindex = m_LiveShowDMXVIP.getLiveShowSceneBridgeNumber(o_LiveShowSceneBridgeNext, false);
				o_LiveShowSceneBridgeNextNext = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge(intindex + 1);
			}
			
			// Each device adjustment writes its fade values into the play object's scene value
			// container. Their return values are not used here.
			Iterator<DMXDeviceAdjustment> o_IteratorDMXDevice = m_DMXDeviceAdjustments.values().iterator();
			while(o_IteratorDMXDevice.hasNext()==true)
			{
				DMXDeviceAdjustment o_DMXDeviceAdjustment = o_IteratorDMXDevice.next();
				if(o_DMXDeviceAdjustment!=null)
					o_DMXDeviceAdjustment.read(p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject, o_LiveShowSceneBridgeNext, o_LiveShowSceneBridgeNextNext);
			}
		}
		
		// On this path the result is the play object that came in, now carrying the adjusted
		// device values.
		Playable.PlayObject o_Result = o_DMXPlayObject;

		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return o_Result;
	}

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // Events are told apart by source type and property name. Other property names from the same
    // sources are ignored.
    if (evt.getSource() instanceof DMXDevice) {
      if ("dmxdeviceDMXDeviceType".equals(evt.getPropertyName())) {
        DMXDevice o_DMXDevice = (DMXDevice)evt.getSource();
        // Only this device is recalculated, through its own queued job.
        refreshDMXDevice(o_DMXDevice);
      }
    }
    else if (evt.getSource() instanceof DMXDevice.TreeModel_Device_Channels) {
      // Oberservieren wenn DMX Device hinzugefügt oder entfernt wurde
      if ("dmxdevicetreemodelDMXDeviceRemoved".equals(evt.getPropertyName())) {
        // A removal carries the device as the old value; an addition carries it as the new value.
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
        // A changed scene queues a full recalculation of all devices, not only those the scene
        // lights.
        calculateAdjustment();
      }
    }
  }

  public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
  {
    // Events concerning other VIPs are ignored.
    if (p_LiveShowVIP != m_LiveShowDMXVIP) return;

    // Actions 110 and 112 change nothing here. Any other finished action drops all scene listeners
    // and queues a full recalculation, which registers the scenes again as it meets their objects.
    if (p_Action == 110) {
    }
    else if (p_Action == 112) {
    }
    else {
      clearDMXSceneToListen();
      calculateAdjustment();
    }
  }

  /**
   * These callbacks do nothing. Apart from end of action, only scene bridge removal and object
   * removal below reach the adjustments.
   */
  public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active){}
  public void eventVIPToFront(LiveShowVIP p_LiveShowVIP){}
  public void eventVIPClosing(LiveShowVIP p_LiveShowSoundVIP) {}
  public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime) {}
  public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects){}
  public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP,long p_FrameMax)  {}
  public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowSoundVIP, LiveShowSceneBridge p_LiveShowSceneBridge){}
  public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowSoundVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    // Only DMX scene bridges have groups to drop.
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
    // Only DMX objects have groups to drop.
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
   * Holds the adjustment of one device: one group per DMX object and one per scene bridge.
   * calculateAdjustment rebuilds them and read plays them. m_SyncObject_AdjustmentGroups guards
   * changes to both maps against read.
   */
  public static class DMXDeviceAdjustment implements PropertyChangeListener
  {
    private LiveShowDMXVIPAdjustment             m_LiveShowDMXVIPAdjustment;
    private LiveShowDMXVIP                       m_LiveShowDMXVIP;
    private DMXDevice                            m_DMXDevice;
    /**
     * Lit objects of the current pass that start at the same frame as the first one taken.
     */
    private ArrayList<LiveShowObject>            m_LiveShowDMXObjectsStart;
    /**
     * Objects of the current pass with the latest end frame. Objects with equal end frames are all
     * kept, as checkFrameEndDMXObjects shows.
     */
    private ArrayList<LiveShowObject>            m_LiveShowDMXObjectsLast;
    /**
     * The previous pass's latest-ending objects. End fades are made for them, and pre-bridge
     * planning starts from their end.
     */
    private ArrayList<LiveShowObject>            m_OldLiveShowDMXObjectsLast;
    /**
     * Swap helper, so the current and previous lists change roles without new allocations.
     */
    private ArrayList<LiveShowObject>            m_TempLiveShowDMXObjectsLast;
    /**
     * Scene bridges of the current pass with the latest end frame, kept by
     * checkFrameEndDMXSceneBridges.
     */
    private ArrayList<LiveShowObject>            m_LiveShowDMXSceneBridgesLast;
    /**
     * The previous pass's latest-ending bridges, used by pre-bridge planning to find where
     * activity ends.
     */
    private ArrayList<LiveShowObject>            m_OldLiveShowDMXSceneBridgesLast;
    /**
     * Swap helper for the two bridge lists.
     */
    private ArrayList<LiveShowObject>            m_TempLiveShowDMXSceneBridgesLast;
    /**
     * Latest end frame of any lit object that is not deactivated, met in the current calculation.
     */
    private long                                 m_LastFrameDimmerON;
    /**
     * Scan cursor of calculateAdjustment. The element it stops at becomes the first element of the
     * next pass.
     */
    private int                                  m_IndexActualDMXObject;
    private HashMap<LiveShowObject, DMXDeviceAdjustGroup> m_DMXDeviceAdjustmentGroups;
    private HashMap<LiveShowObject, DMXDeviceAdjustGroupSceneBridge> m_DMXDeviceAdjustmentGroupsSceneBridge;
    /**
     * Earliest-starting upcoming start fade found by the last read, over all groups of this
     * device.
     */
    private DMXDeviceAdjustObject                m_DMXDeviceAdjustObject_ReadNext;

    /**
     * Highest end frame of any fade computed since calculateAdjustment reset it to 0. In between
     * it only grows.
     */
    private long                                 m_AdjustmentLastFrame;
    private Runnable                             m_RunnableCalculateAdjustment;
    /**
     * Guards both group maps so read does not iterate them while calculation or removal changes
     * them.
     */
    private final Object                         m_SyncObject_AdjustmentGroups = new Object();

    public DMXDeviceAdjustment(LiveShowDMXVIPAdjustment p_LiveShowDMXVIPAdjustment, DMXDevice p_DMXDevice)
    {
      // initMembers builds the maps, lists and runnable before the fields are assigned. The
      // runnable reads the fields only when it runs.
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
      // Built once, so addDMXDevice and refreshDMXDevice can queue the same job object for this
      // device.
      m_RunnableCalculateAdjustment = new Runnable() {
        public void run() {
          DMXDeviceAdjustment.this.calculateAdjustment();
        }
      };
    }

    /**
     * Returns all groups and their fade objects to the pools.
     */
    public void close()
    {
      clearDMXDeviceAdjustmentGroups();
    }

    private void clearDMXDeviceAdjustmentGroups()
    {
      synchronized (m_SyncObject_AdjustmentGroups) {
        // Each group is removed through the iterator before it is closed, so it leaves the map
        // before it enters the pool.
        Iterator<DMXDeviceAdjustGroup> o_IteratorDMXObject = m_DMXDeviceAdjustmentGroups.values().iterator();
        while (o_IteratorDMXObject.hasNext()) {
          DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup = o_IteratorDMXObject.next();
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
     * Keeps m_LiveShowDMXObjectsLast as the set of objects with the largest end frame seen, and
     * returns that frame. Example with 100 as the current end: an object ending at 120 clears the
     * list, is added and 120 is returned. Another ending at 120 is appended. One ending at 90
     * changes nothing and 120 is returned again.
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
     * Same rule as checkFrameEndDMXObjects, applied to scene bridges in
     * m_LiveShowDMXSceneBridgesLast.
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

    /**
     * Keeps the maximum, so a smaller value never lowers what an earlier fade reported.
     */
    public void setAdjustmentFrameLast(long p_FramePosition)
    {
      if (p_FramePosition > m_AdjustmentLastFrame) {
        m_AdjustmentLastFrame = p_FramePosition;
      }
    }

    public long getAdjustmentFrameLast()
    {
      return m_AdjustmentLastFrame;
    }

    /**
     * Timing output on the console. p_TimeStart must come from System.nanoTime, and the printed
     * duration is in nanoseconds.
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
		
		
		/**
		 * Rebuilds every group of this device from the VIP's object list in passes. A pass
		 * collects the lit objects that start together, plus the objects and bridges that overlap
		 * them. It ends at the first object starting outside that span, or at the first bridge
		 * starting at or after the latest object end. Bridge and object fades are then computed
		 * from this pass's start objects and the previous pass's latest-ending objects and
		 * bridges.
		 */
		public void calculateAdjustment() {
			
			// Reset, so setAdjustmentFrameLast collects the maximum of this run only.
			m_AdjustmentLastFrame = 0;
			
			
			// A device without a dimmer keeps no groups at all, but it is still marked as used in
			// the timeline.
			if (!m_DMXDevice.getIsDimmable()) {
				
				clearDMXDeviceAdjustmentGroups();
				m_DMXDevice.setUsedInTimeline(true);
				return;
				
			}
			
			DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup_Actual = null;
			LiveShowDMXSceneBridge o_LiveShowSceneBridgeHangOver;
			LiveShowDMXSceneBridge o_LiveShowDMXSceneBridgeNext = null;
			DMXDeviceAdjustGroupSceneBridge o_DMXDeviceAdjustGroupSceneBridge = null;
			// Bridges of the current pass in the order met. A bridge held over to the next pass is
			// added again after the swap.
			ArrayList<LiveShowDMXSceneBridge> o_ActualSceneBridges = new ArrayList<LiveShowDMXSceneBridge>();
			int intIndexLastStartDMXObject;
			int intStartDMXObject = 0;
			long longDMXObjectsFrameEnd = 0;
			long longDMXSceneBridgesFrameEnd = 0;
			boolean boolDimmerOn = false;
			m_LastFrameDimmerON = 0;
			
			
			// All pass lists start empty, so the first pass has no previous objects or bridges to
			// fade from.
			m_LiveShowDMXObjectsStart.clear();
			m_LiveShowDMXObjectsLast.clear();
			m_OldLiveShowDMXObjectsLast.clear();
			m_LiveShowDMXSceneBridgesLast.clear();
			m_OldLiveShowDMXSceneBridgesLast.clear();
			
			intStartDMXObject = 0;
			
			while (intStartDMXObject < m_LiveShowDMXVIP.getLiveShowObjectInterfaceCount()) {
				
				LiveShowObjectInterface o_LiveShowObjectInterface;
				LiveShowObject o_LiveShowObject;
				LiveShowDMXObject o_LiveShowDMXObject;
				DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues;
				DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer;
				DMXScene o_DMXScene;
				boolean boolUseObject_InactiveScenebridge;
				boolean boolInactiveMainBridge;
				LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge;
				LiveShowDMXSceneBridge o_LiveShowMainDMXSceneBridge;
				
				
				// Per-pass reset: both end frames restart at 0 and the scan resumes at the first
				// element not yet taken.
				intIndexLastStartDMXObject = -1;
				longDMXObjectsFrameEnd = 0;
				longDMXSceneBridgesFrameEnd = 0;
				m_IndexActualDMXObject = intStartDMXObject;
				
				while (m_IndexActualDMXObject < m_LiveShowDMXVIP.getLiveShowObjectInterfaceCount()) {
					
					o_LiveShowObjectInterface = m_LiveShowDMXVIP.getLiveShowObjectInterface(m_IndexActualDMXObject);
					
					
					// Null entries, jingles, and anything that is neither a DMX object nor a DMX
					// scene bridge are passed over by advancing the cursor.
					if ((o_LiveShowObjectInterface == null) ||
						 o_LiveShowObjectInterface.getIsJingle() ||
						!((o_LiveShowObjectInterface instanceof LiveShowDMXObject) ||
						  (o_LiveShowObjectInterface instanceof LiveShowDMXSceneBridge))) {
						
						m_IndexActualDMXObject ++;
						continue;
						
					}
					
					
					o_LiveShowObject = (LiveShowObject)o_LiveShowObjectInterface;
					
					
					if (o_LiveShowObject instanceof LiveShowDMXObject) {
						
						boolUseObject_InactiveScenebridge = false;
						boolInactiveMainBridge = false;
						o_LiveShowDMXSceneBridge = null;
						o_LiveShowDMXObject = (LiveShowDMXObject)o_LiveShowObject;
						o_DMXScene = o_LiveShowDMXObject.getDMXScene();
						if (o_DMXScene != null) {
							o_DMXSceneValueContainer = o_DMXScene.getDMXSceneValueContainer();
							if (o_DMXSceneValueContainer != null) {
								o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(m_DMXDevice.getID());
								if (o_DMXSceneDeviceValues != null) {
									// Lets the scene's values for this device recompute their
									// deactivation state for this object.
									o_DMXSceneDeviceValues.calculateDeactivationCancelled(o_LiveShowDMXObject);
								}
							}
						}
						// Registers the scene once, so any change to it queues a full
						// recalculation.
						m_LiveShowDMXVIPAdjustment.addDMXSceneToListen(o_DMXScene);
						// Looks up the main bridge preceding frame start + 1 and uses it if it is
						// inactive. Otherwise the preceding bridge of any kind is used for the
						// check below.
						o_LiveShowMainDMXSceneBridge = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge_Previous(o_LiveShowDMXObject.getFrameStart() + 1, true, false);
						if ((o_LiveShowMainDMXSceneBridge != null) && !o_LiveShowMainDMXSceneBridge.getActive()) {
							o_LiveShowDMXSceneBridge = o_LiveShowMainDMXSceneBridge;
							boolInactiveMainBridge = true;
						}
						if (!boolInactiveMainBridge) {
							o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge_Previous(o_LiveShowDMXObject.getFrameStart() + 1, false, false);
						}
						if ((o_LiveShowDMXSceneBridge != null) && !o_LiveShowDMXSceneBridge.getActive()) {
							// An object behind an inactive bridge is only used if an active bridge follows within it
							o_LiveShowDMXSceneBridgeNext = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge_Next(o_LiveShowDMXObject.getFrameStart() + 1, boolInactiveMainBridge, false);
							// Walks the following bridges that end before the object ends. The
							// first active one keeps the object; a bridge ending at or after the
							// object's end stops the search.
							while (o_LiveShowDMXSceneBridgeNext != null) {
								if (o_LiveShowDMXObject.getFrameEnd() > o_LiveShowDMXSceneBridgeNext.getFrameEnd()) {
									if (o_LiveShowDMXSceneBridgeNext.getActive()) {
										boolUseObject_InactiveScenebridge = true;
										break;
									}
									o_LiveShowDMXSceneBridgeNext = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge_Next(o_LiveShowDMXSceneBridgeNext.getFrameStart() + 1, boolInactiveMainBridge, false);
								} else {
									break;
								}
							}
							// The object is skipped: its group's fades are switched off and the
							// group is removed from the map, so read no longer sees it.
							if (!boolUseObject_InactiveScenebridge) {
								synchronized (m_SyncObject_AdjustmentGroups) {
									o_DMXDeviceAdjustGroup_Actual = m_DMXDeviceAdjustmentGroups.get(o_LiveShowDMXObject);
									if (o_DMXDeviceAdjustGroup_Actual != null) {
										o_DMXDeviceAdjustGroup_Actual.setEndAdjustmentActive(false);
										o_DMXDeviceAdjustGroup_Actual.setStartAdjustmentActive(false);
										m_DMXDeviceAdjustmentGroups.remove(o_LiveShowDMXObject);
									}
								}
								m_IndexActualDMXObject ++;
								continue;
							}
						}
						
						// Reuses the group from an earlier calculation or takes one from the pool.
						// Both of its fades are then switched off until this pass enables what it
						// computes.
						o_DMXDeviceAdjustGroup_Actual = m_DMXDeviceAdjustmentGroups.get(o_LiveShowDMXObject);
						if (o_DMXDeviceAdjustGroup_Actual == null) {
							o_DMXDeviceAdjustGroup_Actual = DMXDeviceAdjustGroup.poolGet(this, o_LiveShowDMXObject);
							synchronized (m_SyncObject_AdjustmentGroups) {
								m_DMXDeviceAdjustmentGroups.put(o_LiveShowDMXObject, o_DMXDeviceAdjustGroup_Actual);
							}
						}
						
						o_DMXDeviceAdjustGroup_Actual.setStartAdjustmentActive(false);
						o_DMXDeviceAdjustGroup_Actual.setEndAdjustmentActive(false);
						// Objects whose scene or effect lights this device, and whose fade
						// description does not disable it, take part in the fade planning. All
						// others only get their group's dimmer-off state.
						if (isDimmerOn(o_LiveShowDMXObject) && !isDeactivated(o_LiveShowDMXObject)) {
							if (m_LastFrameDimmerON < o_LiveShowDMXObject.getFrameEnd()) {
								m_LastFrameDimmerON = o_LiveShowDMXObject.getFrameEnd();
							}
							o_DMXDeviceAdjustGroup_Actual.setDMXSceneDimmerOff(false);
							boolDimmerOn = true;
							// Grouping example with the first start object at 100 ending at 200
							// and no bridge yet: another object at 100 joins the start set. One at
							// 150 joins the span and raises its end if it ends later. One at 250
							// ends the pass and is scanned first in the next one.
							if (m_LiveShowDMXObjectsStart.size() <= 0) {
								m_LiveShowDMXObjectsStart.add(o_LiveShowDMXObject);
								longDMXObjectsFrameEnd = checkFrameEndDMXObjects(o_LiveShowDMXObject, longDMXObjectsFrameEnd);
								intIndexLastStartDMXObject = m_IndexActualDMXObject;
							} else 	if (o_LiveShowDMXObject.getFrameStart() == m_LiveShowDMXObjectsStart.get(0).getFrameStart()) {
								m_LiveShowDMXObjectsStart.add(o_LiveShowDMXObject);
								longDMXObjectsFrameEnd = checkFrameEndDMXObjects(o_LiveShowDMXObject, longDMXObjectsFrameEnd);
								intIndexLastStartDMXObject = m_IndexActualDMXObject;
							} else if ((o_LiveShowDMXObject.getFrameStart() >= longDMXSceneBridgesFrameEnd) &&
									   (o_LiveShowDMXObject.getFrameStart() < longDMXObjectsFrameEnd)) {
								// The object starts inside the object span and not before the
								// latest bridge end, so it extends the span without becoming a
								// start object.
								longDMXObjectsFrameEnd = checkFrameEndDMXObjects(o_LiveShowDMXObject, longDMXObjectsFrameEnd);
							} else {
								// The break leaves the cursor on this object, so the next pass
								// begins with it.
								break;
							}
						} else {
							// Marks the scene values as dimmer off for this object and switches
							// both of its fades off.
							o_DMXDeviceAdjustGroup_Actual.calculateAdjustmentDimmerOff();
						}
						
					} else {
						
						boolInactiveMainBridge = false;
						o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowObject;
						
						// Checks the main bridge before this bridge's start; a non-main bridge
						// behind an inactive main bridge is flagged here.
						o_LiveShowMainDMXSceneBridge = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge_Previous(o_LiveShowDMXSceneBridge.getFrameStart() - 1, true, false);
						if ((o_LiveShowMainDMXSceneBridge != null) && !o_LiveShowMainDMXSceneBridge.getActive() && !o_LiveShowDMXSceneBridge.getIsMainBridge()) {
							boolInactiveMainBridge = true;
						}
						
						if (!boolInactiveMainBridge && !o_LiveShowDMXSceneBridge.getActive()) {
						}
						
						// Makes sure a group exists for the bridge and resets its next start frame
						// to 0.
						calculateSceneBridgeInit(o_LiveShowDMXSceneBridge);
						
						o_DMXDeviceAdjustGroupSceneBridge = m_DMXDeviceAdjustmentGroupsSceneBridge.get(o_LiveShowDMXSceneBridge);
						// All fades of the bridge are switched off and its pre and post lists
						// emptied before this pass may refill them.
						// calculateAdjustmentSceneBridgePre appends to the pre list without
						// clearing it first.
						o_DMXDeviceAdjustGroupSceneBridge.setStartAdjustmentActive(false);
						o_DMXDeviceAdjustGroupSceneBridge.setAdjustmentsPreActive(false);
						o_DMXDeviceAdjustGroupSceneBridge.setAdjustmentsPostActive(false);
						o_DMXDeviceAdjustGroupSceneBridge.clearAdjustmentsSceneBridgePre();
						o_DMXDeviceAdjustGroupSceneBridge.clearAdjustmentsSceneBridgePost();
						
						// A bridge starting at or after the latest object end closes the pass. It
						// has already been reset above and is handled again in the next pass.
						if ((m_LiveShowDMXObjectsLast.size() > 0) &&
							(o_LiveShowDMXSceneBridge.getFrameStart() >= m_LiveShowDMXObjectsLast.get(0).getFrameEnd())) {
							break;
						}
						
						// Tracks the latest-ending bridges and collects this bridge for the
						// current pass.
						longDMXSceneBridgesFrameEnd = checkFrameEndDMXSceneBridges(o_LiveShowDMXSceneBridge, longDMXSceneBridgesFrameEnd);
						o_ActualSceneBridges.add(o_LiveShowDMXSceneBridge);
					}
					
					m_IndexActualDMXObject ++;
				}
				
				// Hold-over rule: if the latest-ending bridge ends at or after the latest-ending
				// object and starts after that object starts, it belongs to the next pass.
				// Example: an object from 100 to 200 and a bridge from 180 to 260 move the bridge
				// to the next pass.
				o_LiveShowSceneBridgeHangOver = null;
				if (o_ActualSceneBridges.size() > 0) {
					if ((m_LiveShowDMXSceneBridgesLast.size() > 0) &&
						(m_LiveShowDMXObjectsLast.size() > 0) &&
						(m_LiveShowDMXSceneBridgesLast.get(0).getFrameEnd() >= m_LiveShowDMXObjectsLast.get(0).getFrameEnd()) &&
						(m_LiveShowDMXSceneBridgesLast.get(0).getFrameStart() > m_LiveShowDMXObjectsLast.get(0).getFrameStart())) {
						
						o_LiveShowSceneBridgeHangOver = (LiveShowDMXSceneBridge)m_LiveShowDMXSceneBridgesLast.get(0);
						m_LiveShowDMXSceneBridgesLast.remove(o_LiveShowSceneBridgeHangOver);
						o_ActualSceneBridges.remove(o_LiveShowSceneBridgeHangOver);
					}
					// The remaining bridges get their pre and post fades. That call also empties
					// the start and previous-last object lists, so the object step below runs only
					// when no bridge was calculated.
					if (o_ActualSceneBridges.size() > 0) {
						calculateAdjustmentDMXSceneBridges(o_ActualSceneBridges, m_LiveShowDMXObjectsStart, m_OldLiveShowDMXObjectsLast, m_OldLiveShowDMXSceneBridgesLast);
					}
				}
				
				// Object fades without bridges: start fades for this pass's start objects and end
				// fades for the previous pass's latest-ending objects.
				if ((m_LiveShowDMXObjectsStart.size() > 0) || (m_OldLiveShowDMXObjectsLast.size() > 0)) {
					calculateAdjustmentDMXObjects(m_LiveShowDMXObjectsStart, m_OldLiveShowDMXObjectsLast, m_OldLiveShowDMXSceneBridgesLast);
				}
				
				// The next pass resumes where this one stopped.
				intStartDMXObject = m_IndexActualDMXObject;
				
				
				// Swap current and previous lists for the next pass
				m_LiveShowDMXObjectsStart.clear();
				m_TempLiveShowDMXObjectsLast = m_OldLiveShowDMXObjectsLast;
				m_OldLiveShowDMXObjectsLast = m_LiveShowDMXObjectsLast;
				m_LiveShowDMXObjectsLast = m_TempLiveShowDMXObjectsLast;
				// After the swap, the previous-last lists hold this pass's latest-ending objects
				// and bridges. The next pass uses them for end fades and for the pre-bridge start
				// frame.
				m_LiveShowDMXObjectsLast.clear();
				
				m_TempLiveShowDMXSceneBridgesLast = m_OldLiveShowDMXSceneBridgesLast;
				m_OldLiveShowDMXSceneBridgesLast = m_LiveShowDMXSceneBridgesLast;
				m_LiveShowDMXSceneBridgesLast = m_TempLiveShowDMXSceneBridgesLast;
				m_LiveShowDMXSceneBridgesLast.clear();
				
				// The held-over bridge starts the next pass's bridge lists.
				if (o_LiveShowSceneBridgeHangOver != null) {
					m_LiveShowDMXSceneBridgesLast.add(o_LiveShowSceneBridgeHangOver);
					o_ActualSceneBridges.add(o_LiveShowSceneBridgeHangOver);
				}
				
			}
			
			// Only a bridge held over from the last pass can still be in the list here.
			if (o_ActualSceneBridges.size() > 0) {
				calculateAdjustmentDMXSceneBridges(o_ActualSceneBridges, m_LiveShowDMXObjectsStart, m_OldLiveShowDMXObjectsLast, m_OldLiveShowDMXSceneBridgesLast);
			}
			
			// The start list is empty after the last swap, so this creates end fades for the last
			// pass's latest-ending objects up to the VIP's end. If the call above ran, it has
			// already emptied that list.
			calculateAdjustmentDMXObjects(m_LiveShowDMXObjectsStart, m_OldLiveShowDMXObjectsLast, m_OldLiveShowDMXSceneBridgesLast);

			// The device counts as used in the timeline only if some object lit it.
			m_DMXDevice.setUsedInTimeline(boolDimmerOn);
			
		}

		
		/**
		 * Makes start fades for every start object and end fades for every previous latest-ending
		 * DMX object. Bridges in the previous list are passed over by the instanceof check.
		 */
		private void calculateAdjustmentDMXObjects(ArrayList<LiveShowObject> p_StartLiveShowObjects, ArrayList<LiveShowObject> p_LastLiveShowObjects, ArrayList<LiveShowObject> p_LastLiveShowSceneBridges) {
			
			LiveShowObject o_LiveShowObject;
			LiveShowDMXObject o_LiveShowDMXObject;
			DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup;
			
			for (int intDMXObject = 0; intDMXObject < p_StartLiveShowObjects.size(); intDMXObject ++) {
				o_LiveShowDMXObject = (LiveShowDMXObject)p_StartLiveShowObjects.get(intDMXObject);
				o_DMXDeviceAdjustGroup = m_DMXDeviceAdjustmentGroups.get(o_LiveShowDMXObject);
				if (o_DMXDeviceAdjustGroup != null) {
					o_DMXDeviceAdjustGroup.calculateAdjustmentStart(p_StartLiveShowObjects, p_LastLiveShowObjects, p_LastLiveShowSceneBridges);
				}
			}
			
			for (int intObject = 0; intObject < p_LastLiveShowObjects.size(); intObject ++) {
				o_LiveShowObject = p_LastLiveShowObjects.get(intObject);
				if (o_LiveShowObject instanceof LiveShowDMXObject) {
					o_DMXDeviceAdjustGroup = m_DMXDeviceAdjustmentGroups.get(o_LiveShowObject);
					if (o_DMXDeviceAdjustGroup != null) {
						o_DMXDeviceAdjustGroup.calculateAdjustmentEnd(p_StartLiveShowObjects, p_LastLiveShowObjects, p_LastLiveShowSceneBridges);
					}
				}
			}
				
		}
		
		/**
		 * Gives each bridge of the pass its pre fade, using the preceding bridge in the list, and
		 * its post fade toward the following one.
		 */
		private void calculateAdjustmentDMXSceneBridges(ArrayList<LiveShowDMXSceneBridge> p_LiveShowDMXSceneBridges, ArrayList<LiveShowObject> p_StartLiveShowObjects, ArrayList<LiveShowObject> p_OldLastLiveShowObjects, ArrayList<LiveShowObject> p_OldLastLiveShowSceneBridges) {
			
			// Null or empty input returns before the lists are cleared.
			if (p_LiveShowDMXSceneBridges == null) {
				return;
			}
			if (p_StartLiveShowObjects == null) {
				return;
			}
			if (p_OldLastLiveShowObjects == null) {
				return;
			}
			if (p_LiveShowDMXSceneBridges.size() <= 0) {
				return;
			}
			
			LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge;
			LiveShowDMXSceneBridge o_LiveShowDMXSceneBridgePre;
			LiveShowDMXSceneBridge o_LiveShowDMXSceneBridgePost;
			
			DMXDeviceAdjustGroupSceneBridge o_AdjustGroupSceneBridge;
			
			
			for (int intBridge = 0; intBridge < p_LiveShowDMXSceneBridges.size(); intBridge ++) {
				o_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridges.get(intBridge);
				if (o_LiveShowDMXSceneBridge != null) {
					if (intBridge == 0) {
						o_LiveShowDMXSceneBridgePre = null;
						// For the first bridge, start objects that begin before it are planned
						// here, before the lists are cleared below.
						if ((p_StartLiveShowObjects.size() > 0) &&
							(p_StartLiveShowObjects.get(0).getFrameStart() < o_LiveShowDMXSceneBridge.getFrameStart())) {
							calculateAdjustmentDMXObjects(p_StartLiveShowObjects, p_OldLastLiveShowObjects, p_OldLastLiveShowSceneBridges);
						}
					} else {
						o_LiveShowDMXSceneBridgePre = p_LiveShowDMXSceneBridges.get(intBridge - 1);
					}
					if (intBridge < (p_LiveShowDMXSceneBridges.size() - 1)) {
						o_LiveShowDMXSceneBridgePost = p_LiveShowDMXSceneBridges.get(intBridge + 1);
					} else {
						o_LiveShowDMXSceneBridgePost = null;
					}
					o_AdjustGroupSceneBridge = m_DMXDeviceAdjustmentGroupsSceneBridge.get(o_LiveShowDMXSceneBridge);
					if (o_AdjustGroupSceneBridge != null) {
						o_AdjustGroupSceneBridge.calculateAdjustmentSceneBridgePre(o_LiveShowDMXSceneBridgePre, p_StartLiveShowObjects, p_OldLastLiveShowObjects, p_OldLastLiveShowSceneBridges);
						o_AdjustGroupSceneBridge.calculateAdjustmentSceneBridgePost(o_LiveShowDMXSceneBridgePost, p_StartLiveShowObjects, p_OldLastLiveShowObjects, p_OldLastLiveShowSceneBridges);
					}
				}
			}
			
			
			// Clears the caller's lists; calculateAdjustment relies on this to skip a second
			// object step.
			p_LiveShowDMXSceneBridges.clear();
			p_StartLiveShowObjects.clear();
			p_OldLastLiveShowObjects.clear();
			
		}

        /**
         * Gets or creates the bridge group. The next start frame is cleared so that only this
         * run's post or inside planning sets it.
         */
        public void calculateSceneBridgeInit(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge) {
            if (p_LiveShowDMXSceneBridge == null) {
                return;
            }
            DMXDeviceAdjustGroupSceneBridge o_DMXDeviceAdjustGroupSceneBridge = m_DMXDeviceAdjustmentGroupsSceneBridge.get(p_LiveShowDMXSceneBridge);
            if (o_DMXDeviceAdjustGroupSceneBridge == null) {
                o_DMXDeviceAdjustGroupSceneBridge = DMXDeviceAdjustGroupSceneBridge.poolGet(this, p_LiveShowDMXSceneBridge);
                synchronized (m_SyncObject_AdjustmentGroups) {
                    m_DMXDeviceAdjustmentGroupsSceneBridge.put(p_LiveShowDMXSceneBridge, o_DMXDeviceAdjustGroupSceneBridge);
                }
            }
            o_DMXDeviceAdjustGroupSceneBridge.setNextStartFrame(0L);
        }

        /**
         * Forwarded to the bridge's group. A bridge this device never calculated, or missing
         * device values, are ignored.
         */
        public void calculateAdjustmentSceneBridgeStarted(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues, DMXFadeDescription.DMXDeviceFadeDescription p_DMXDeviceFadeDescription) {
            if (p_LiveShowDMXSceneBridge == null) {
                return;
            }
            if (p_DMXSceneDeviceValues == null) {
                return;
            }
            DMXDeviceAdjustGroupSceneBridge o_DMXDeviceAdjustGroupSceneBridge = m_DMXDeviceAdjustmentGroupsSceneBridge.get(p_LiveShowDMXSceneBridge);
            if (o_DMXDeviceAdjustGroupSceneBridge == null) {
                return;
            }
            o_DMXDeviceAdjustGroupSceneBridge.calculateAdjustmentSceneBridgeStarted(p_DMXSceneDeviceValues, p_DMXDeviceFadeDescription);
        }

        /**
         * An effect that contains the device counts as lighting it, even when the scene's dimmer
         * is off for it.
         */
        public boolean isDimmerOn(LiveShowDMXObject p_LiveShowDMXObject) {
            if (p_LiveShowDMXObject == null) {
                return false;
            }
            DMXScene o_DMXScene = p_LiveShowDMXObject.getDMXScene();
            if (o_DMXScene == null) {
                return false;
            }
            boolean boolDimmerOn = false;
            DMXEffect o_DMXEffect = p_LiveShowDMXObject.getDMXEffect();
            if (o_DMXEffect != null) {
                boolDimmerOn = o_DMXEffect.containsDMXDevice(m_DMXDevice);
            }
            if (boolDimmerOn) {
                return true;
            }
            return o_DMXScene.isDimmerOn(m_DMXDevice);
        }

        /**
         * Anything missing along the chain of scene, fade description and per-device fade
         * description counts as deactivated. Otherwise the per-device disabled flag decides.
         */
        public boolean isDeactivated(LiveShowDMXObject p_LiveShowDMXObject) {
            if (p_LiveShowDMXObject == null) {
                return true;
            }
            DMXScene o_DMXScene = p_LiveShowDMXObject.getDMXScene();
            if (o_DMXScene == null) {
                return true;
            }
            DMXFadeDescription o_DMXFadeDescription = p_LiveShowDMXObject.getDMXFadeDescription();
            if (o_DMXFadeDescription == null) {
                return true;
            }

            DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription = o_DMXFadeDescription.getDMXDeviceFadeDescription(m_DMXDevice.getID());
            if (o_DMXDeviceFadeDescription == null) {
                return true;
            }

            return o_DMXDeviceFadeDescription.isDisabled();
        }

        /**
         * Reads the fades of every group into the play object. It also records on the device which
         * bridge its adjustment currently relates to.
         */
        public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridgeNext, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridgeNextNext) {
            // Devices not used in the timeline pass the play object through untouched.
            if (!m_DMXDevice.getUsedInTimeline()) {
                return p_PlayObject;
            }
            Playable.PlayObject o_PlayObject = null;
            long longPlayCursor = p_PlayObject.getFramePosition();
            LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge_Adjusted = null;
            synchronized (m_SyncObject_AdjustmentGroups) {
                // Rebuilt on every read from the groups' own read-next candidates.
                m_DMXDeviceAdjustObject_ReadNext = null;

                Iterator<DMXDeviceAdjustGroup> o_IteratorDMXDeviceAdjustGroup = m_DMXDeviceAdjustmentGroups.values().iterator();
                while (o_IteratorDMXDeviceAdjustGroup.hasNext()) {
                    DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup = o_IteratorDMXDeviceAdjustGroup.next();
                    if (o_DMXDeviceAdjustGroup == null) {
                        continue;
                    }
                    // Each group's candidate is cleared before its read, so only this read's fade
                    // objects can set it.
                    o_DMXDeviceAdjustGroup.setDMXDeviceAdjustObject_ReadNext(null);
                    o_PlayObject = o_DMXDeviceAdjustGroup.read(p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);

                    LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = null;
                    // Example with the cursor at 100, the next bridge at 200 with length 50 and
                    // the next-next bridge at 400. An object from 150 to 300 gives its own
                    // belonging bridge, and one from 250 to 300 gives the next bridge. One from 50
                    // to 260 gives the next bridge because it outlasts 250, and one from 50 to 240
                    // gives none.
                    if (p_LiveShowDMXSceneBridgeNext != null && !o_DMXDeviceAdjustGroup.getDimmerOff()) {
                        LiveShowDMXObject o_LiveShowDMXObject = o_DMXDeviceAdjustGroup.getLiveShowDMXObject();
                        if (o_LiveShowDMXObject != null && o_LiveShowDMXObject.getFrameEnd() >= longPlayCursor) {
                            if (o_LiveShowDMXObject.getFrameStart() > longPlayCursor) {
                                if (o_LiveShowDMXObject.getFrameStart() < p_LiveShowDMXSceneBridgeNext.getFrameStart()) {
                                    o_LiveShowDMXSceneBridge = o_DMXDeviceAdjustGroup.getBelongingToSceneBridge();

                                } else if (p_LiveShowDMXSceneBridgeNextNext != null && o_LiveShowDMXObject.getFrameStart() < p_LiveShowDMXSceneBridgeNextNext.getFrameStart()) {
                                    o_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridgeNext;
                                }
                            } else if (o_LiveShowDMXObject.getFrameEnd() > p_LiveShowDMXSceneBridgeNext.getFrameStart() + p_LiveShowDMXSceneBridgeNext.getFrameLength()) {
                                o_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridgeNext;
                            }
                        }
                    }

                    // Among all groups, the candidate bridge with the earliest start wins.
                    if (o_LiveShowDMXSceneBridge != null) {
                        if (o_LiveShowDMXSceneBridge_Adjusted == null) {
                            o_LiveShowDMXSceneBridge_Adjusted = o_LiveShowDMXSceneBridge;
                        } else if (o_LiveShowDMXSceneBridge.getFrameStart() < o_LiveShowDMXSceneBridge_Adjusted.getFrameStart()) {
                            o_LiveShowDMXSceneBridge_Adjusted = o_LiveShowDMXSceneBridge;
                        }
                    }

                    // Keeps the earliest-starting read-next candidate of all groups.
                    if (o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext() != null) {
                        if (m_DMXDeviceAdjustObject_ReadNext == null) {
                            m_DMXDeviceAdjustObject_ReadNext = o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext();
                        } else if (m_DMXDeviceAdjustObject_ReadNext.getFrameStart() > o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext().getFrameStart()) {
                            m_DMXDeviceAdjustObject_ReadNext = o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext();
                        }
                    }
                }
                // Bridge groups are read as well, but they offer no related bridge of their own.
                Iterator<DMXDeviceAdjustGroupSceneBridge> o_IteratorSceneBridges = m_DMXDeviceAdjustmentGroupsSceneBridge.values().iterator();
                while (o_IteratorSceneBridges.hasNext()) {
                    DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup = o_IteratorSceneBridges.next();
                    o_DMXDeviceAdjustGroup.setDMXDeviceAdjustObject_ReadNext(null);
                    o_PlayObject = o_DMXDeviceAdjustGroup.read(p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);

                    if (o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext() != null) {
                        if (m_DMXDeviceAdjustObject_ReadNext == null) {
                            m_DMXDeviceAdjustObject_ReadNext = o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext();
                        } else if (m_DMXDeviceAdjustObject_ReadNext.getFrameStart() > o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext().getFrameStart()) {
                            m_DMXDeviceAdjustObject_ReadNext = o_DMXDeviceAdjustGroup.getDMXDeviceAdjustObject_ReadNext();
                        }
                    }
                }
            }
            // When no object supplied a related bridge, the bridge belonging to the earliest
            // upcoming start fade is used.
            if (o_LiveShowDMXSceneBridge_Adjusted == null && m_DMXDeviceAdjustObject_ReadNext != null) {
                o_LiveShowDMXSceneBridge_Adjusted = m_DMXDeviceAdjustObject_ReadNext.getBelongingToSceneBridge();
            }

            // Edit-mode playback stores its result separately from normal playback.
            if(!((PlayDMX.DMXPlayObject)p_PlayObject).getEditMode()){
                m_DMXDevice.setSceneBridge_Adjusted(o_LiveShowDMXSceneBridge_Adjusted);
            } else {
                m_DMXDevice.setSceneBridge_AdjustedEditMode(o_LiveShowDMXSceneBridge_Adjusted);
            }

            
            // Returns the last group's read result, or null when there are no groups. readInternal
            // does not use it.
            return o_PlayObject;

        }

        public DMXDeviceAdjustObject getDMXDeviceAdjustObject_ReadNext() {
            return m_DMXDeviceAdjustObject_ReadNext;
        }

        /**
         * Removes the group under the group lock and pools it after the lock is released.
         */
        public void eventLiveShowDMXObectRemoved(LiveShowDMXObject p_LiveShowDMXObject) {
            DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup;
            synchronized (m_SyncObject_AdjustmentGroups) {
                o_DMXDeviceAdjustGroup = m_DMXDeviceAdjustmentGroups.get(p_LiveShowDMXObject);
                if (o_DMXDeviceAdjustGroup != null) {
                    m_DMXDeviceAdjustmentGroups.remove(p_LiveShowDMXObject);
                }
            }
            if (o_DMXDeviceAdjustGroup != null) {
                o_DMXDeviceAdjustGroup.close(true);
            }
        }

        public void eventLiveShowDMXSceneBridgeRemoved(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge) {
            DMXDeviceAdjustGroupSceneBridge o_DMXDeviceAdjustGroupSceneBridge;
            synchronized (m_SyncObject_AdjustmentGroups) {
                o_DMXDeviceAdjustGroupSceneBridge = m_DMXDeviceAdjustmentGroupsSceneBridge.get(p_LiveShowDMXSceneBridge);
                if (o_DMXDeviceAdjustGroupSceneBridge != null) {
                    m_DMXDeviceAdjustmentGroupsSceneBridge.remove(p_LiveShowDMXSceneBridge);
                }
            }
            if (o_DMXDeviceAdjustGroupSceneBridge != null) {
                o_DMXDeviceAdjustGroupSceneBridge.close(true);
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
        }

  }

  /**
   * Pairs the start fade and the end fade of one DMX object for one device. It also records the
   * object's belonging bridge and its dimmer-off state. Instances are pooled, and close(true)
   * pools an instance at most once per activation.
   */
  public static class DMXDeviceAdjustGroup
  {
    /**
     * Static last-in-first-out pool shared by all devices and capped at 5000 entries by
     * poolAddEmpty.
     */
    public static Object s_SyncObjectPool = new Object();
    public static ArrayList<DMXDeviceAdjustGroup> s_DMXDeviceAdjustGroupPool = new ArrayList<DMXDeviceAdjustGroup>();
    protected DMXDeviceAdjustment m_DMXDeviceAdjustment;
    protected DMXDevice m_DMXDevice;
    private LiveShowDMXObject m_LiveShowDMXObject;
    /**
     * Bridge this object belongs to, computed when the group is bound.
     */
    private LiveShowDMXSceneBridge m_BelongingToSceneBridge;
    /**
     * True after calculateAdjustmentDimmerOff. The device read then leaves this group out of
     * bridge selection.
     */
    private boolean m_DimmerOff;
    private DMXDeviceAdjustObject m_DMXDeviceAdjustObjectStart;
    private DMXDeviceAdjustObject m_DMXDeviceAdjustObjectEnd;
    private DMXDeviceAdjustObject m_DMXDeviceAdjustObjectStart_ReadNext;
    /**
     * Guards the two fade objects against concurrent read and calculation.
     */
    private final Object m_SyncPlay = new Object();
    /**
     * Set when the group is pooled and cleared by reactivate, so a second close(true) does not
     * pool the same instance twice.
     */
    private boolean m_Closed;
    private final Object m_SyncObject = new Object();

    /**
     * Takes the most recently pooled group or creates a new one. A reused group is reactivated and
     * rebound before it leaves the pool.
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
     * Returns false for null or when 5000 groups are already pooled; in both cases the group is
     * not added.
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

    /**
     * Drops all pooled groups.
     */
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

    private void initMembers()
    {
      this.m_Closed = false;
    }

    /**
     * Closes and drops both fades, which returns them to their pool, and then unbinds the group.
     * Only with p_Finish is the group itself pooled.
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
            if (!poolAddEmpty(this));
          }
        }
      }
    }

    /**
     * Only a LiveShowDMXObject gets an object reference and a belonging bridge; anything else
     * leaves both null.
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
     * Takes the main bridge at the object's start. If it is inactive, only main bridges are
     * considered; otherwise the bridge of any kind at that position is taken. An inactive result
     * is replaced by the next bridge from the start frame with the same restriction.
     */
    public LiveShowDMXSceneBridge calculateBelongingSceneBridge(LiveShowDMXObject p_LiveShowDMXObject)
    {
      if (p_LiveShowDMXObject == null) {
        return null;
      }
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
     * Records the flag and, when the object's scene has values for this device, passes the flag to
     * them together with the object.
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
      this.m_DimmerOff = p_DimmerOff;

      DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
      if (o_DMXScene == null) {
        return;
      }
      DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXScene.getDMXSceneValueContainer();
      if (o_DMXSceneValueContainer == null) {
        return;
      }
      DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
      if (o_DMXSceneDeviceValues == null) {
        return;
      }
      o_DMXSceneDeviceValues.setAdjustmentDimmerOff(p_DimmerOff, o_LiveShowDMXObject);
    }

    /**
     * Used for objects that do not light the device. Both fades are switched off, and the scene
     * values learn that the dimmer is off.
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
     * Creates the start fade on first use, switches it on and plans it from the previous pass's
     * latest-ending objects.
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
     * Plans the start fade from a given frame. Bridge post planning uses it with the bridge's
     * fade-out end.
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
     * Creates the end fade on first use and plans it up to the first start object, or to the VIP's
     * end if there is none.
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

    /**
     * Plans the end fade up to a fixed frame. Bridge pre planning uses it to end previous objects
     * at the bridge start.
     */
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
     * Keeps the earliest-starting candidate. Example: candidates starting at 300, then 250, then
     * 400 leave the one at 250.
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
   * Group for one scene bridge and one device. It holds a fade out of the bridge, a list of pre
   * fades before the bridge, a list of post fades after or inside it, and the next start frame the
   * bridge fade crosses over to.
   */
  public static class DMXDeviceAdjustGroupSceneBridge extends LiveShowDMXVIPAdjustment.DMXDeviceAdjustGroup
  {
    /**
     * A pool separate from DMXDeviceAdjustGroup's pool, with the same cap of 5000.
     */
    private static Object s_SyncObjectPool = new Object();
    private static ArrayList<DMXDeviceAdjustGroupSceneBridge> s_DMXDeviceAdjustGroupSceneBridgePool = new ArrayList<DMXDeviceAdjustGroupSceneBridge>();
    private LiveShowDMXSceneBridge m_LiveShowDMXSceneBridge;
    /**
     * These private fields are separate from the same-named private fields of
     * DMXDeviceAdjustGroup. Inherited methods that are not overridden, such as
     * setEndAdjustmentActive or calculateAdjustmentStart, work on the parent's fields.
     */
    private LiveShowDMXVIPAdjustment.DMXDeviceAdjustObjectSceneBridge m_DMXDeviceAdjustObjectStart;
    private ArrayList<LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject> m_DMXDeviceAdjustObjectsPre;
    private ArrayList<LiveShowDMXVIPAdjustment.DMXDeviceAdjustObject> m_DMXDeviceAdjustObjectsPost;
    
    /**
     * the frame at which the next objects start
     */
    private long m_NextStartFrame;
    /**
     * This class's own lock, distinct from the parent's m_SyncPlay.
     */
    private final Object m_SyncPlay = new Object();
    private boolean m_Closed;
    private final Object m_SyncObject = new Object();

    /**
     * A reused group goes through this class's setParams, which also rebinds the bridge. The
     * bridge fade is not recreated here but later, in calculateAdjustmentSceneBridgeStarted.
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
     * The super constructor runs the parent's setParams, because the bridge-typed setParams here
     * is an overload and not an override.
     */
    public DMXDeviceAdjustGroupSceneBridge(DMXDeviceAdjustment p_DMXDeviceAdjustment, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge)
    {
      super(p_DMXDeviceAdjustment, p_LiveShowDMXSceneBridge);
      initMembers();
      this.m_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridge;
      // A new group takes its bridge fade from the pool right away.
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
     * Closes the bridge fade and all pre and post fades, and lets the parent close its own fades
     * without pooling. It then pools this group once if finishing.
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
              if (!poolAddEmpty(this));
            }
          }
      }
    }

    /**
     * Rebinds the parent's data and the bridge, and clears the closed flag and the next start
     * frame.
     */
    public void setParams(DMXDeviceAdjustment p_DMXDeviceAdjustment, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge)
    {
      super.setParams(p_DMXDeviceAdjustment, p_LiveShowDMXSceneBridge);
      this.m_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridge;
      this.m_Closed = false;
      this.m_NextStartFrame = 0L;
    }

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
     * Switches every pre fade on or off. It is used to reset the fades each pass and to silence
     * them behind inactive bridges.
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

    /**
     * Written by the post and inside planning and read by the bridge fade when the bridge starts.
     */
    public void setNextStartFrame(long p_NectStartFrame) { m_NextStartFrame = p_NectStartFrame; }
    public long getNextStartFrame() { return m_NextStartFrame; }

    /**
     * Creates the bridge fade again if close dropped it, then plans it from the scene values
     * present when the bridge started.
     */
    public void calculateAdjustmentSceneBridgeStarted
      (
       DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues,
       DMXFadeDescription.DMXDeviceFadeDescription p_DMXDeviceFadeDescription
      )
    {
      if (p_DMXSceneDeviceValues == null) return;
      LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = m_LiveShowDMXSceneBridge;
      if (o_LiveShowDMXSceneBridge == null) return;

      if (m_DMXDeviceAdjustObjectStart == null)
      {
        m_DMXDeviceAdjustObjectStart = DMXDeviceAdjustObjectSceneBridge.poolGet
          (this, o_LiveShowDMXSceneBridge, false);
      }
      
      m_DMXDeviceAdjustObjectStart.calculateAdjustmentSceneBridgeStarted(p_DMXSceneDeviceValues, p_DMXDeviceFadeDescription);
    }


    /**
     * Closes each pre fade, returning it to its pool. It walks backwards so removal by index stays
     * valid.
     */
    public void clearAdjustmentsSceneBridgePre()
    {
      synchronized(m_SyncPlay)
      {
        if (m_DMXDeviceAdjustObjectsPre != null)
        {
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
     * Same as clearAdjustmentsSceneBridgePre, for the post fades.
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
      // Missing lists end the method without changes.
      if (p_StartLiveShowObjects == null) return;
      if (p_OldLastLiveShowObjects == null) return;
      if (p_OldLastLiveShowSceneBridges == null) return;

      LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = m_LiveShowDMXSceneBridge;
      DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
      LiveShowVIP o_LiveShowVIP = null;
      if (o_DMXDeviceAdjustment != null) o_LiveShowVIP = o_DMXDeviceAdjustment.getLiveShowDMXVIP();
      if (o_DMXDeviceAdjustment == null) return;
      if (o_LiveShowDMXSceneBridge == null) return;
      if (o_LiveShowVIP == null) return;

      // A start object beginning before the bridge leaves no gap before it, so all pre fades are
      // removed.
      if (p_StartLiveShowObjects.size() > 0 && p_StartLiveShowObjects.get(0).getFrameStart() < o_LiveShowDMXSceneBridge.getFrameStart())
      {
        clearAdjustmentsSceneBridgePre();
        return;
      }

      synchronized(m_SyncPlay)
      {
        // Set when the previous objects outlast the previous bridge's fade-out, so their end fades
        // must be cut at this bridge.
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
          LiveShowObject o_LiveShowObject = p_OldLastLiveShowObjects.size() > 0 ? p_OldLastLiveShowObjects.get(0) : null;
          // Example without a preceding bridge in the list: a previous latest-ending bridge at 100
          // with fade-out 20 and a previous latest-ending object ending at 150 give 150 and cut
          // the objects. An object ending at 110 would give 120 instead.
          if (o_LiveShowSceneBridge != null && o_LiveShowObject != null)
          {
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
          // When the two frames are equal, no pre fade is built, but cutting and the active check
          // below still run.
          clearAdjustmentsSceneBridgePre();

          // if there is going to be an overlap, we don't support that, so just return
          if (longPreviousFrame > o_LiveShowDMXSceneBridge.getFrameStart()) return;
        }
        else
        {
          //go through objects at start point of the given bridge and fade those or black them up to the given frame
          for (int intStartObject = 0; intStartObject < p_StartLiveShowObjects.size(); intStartObject++)
          {
            // Each pre fade is appended; the list was emptied earlier in this pass by
            // DMXDeviceAdjustment.calculateAdjustment.
            LiveShowObject o_LiveShowObject = p_StartLiveShowObjects.get(intStartObject);
            DMXDeviceAdjustObject o_DeviceAdjustObject = DMXDeviceAdjustObject.poolGet
              (this, (LiveShowDMXObject)o_LiveShowObject, null, true);
            m_DMXDeviceAdjustObjectsPre.add(o_DeviceAdjustObject);
            // Plans a fade from the previous frame up to the bridge start.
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
            if (o_LiveShowObject instanceof LiveShowDMXSceneBridge) continue;
            DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup = o_DMXDeviceAdjustment.getDMXDeviceAdjustGroup(o_LiveShowObject);
            if (o_DMXDeviceAdjustGroup != null)
            {
              // The end fade of each previous object ends at this bridge's start instead of at the
              // next start object.
              o_DMXDeviceAdjustGroup.calculateAdjustmentEnd(o_LiveShowDMXSceneBridge.getFrameStart());
              o_DMXDeviceAdjustGroup.setEndAdjustmentActive(true);
            }
          }

        }

        //if this plays when the owning device is active ...
        boolean boolActive = true;
        {
          // Pre fades stay on only if both the preceding main bridge and the preceding bridge of
          // any kind are either active or absent.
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

    public void calculateAdjustmentSceneBridgePost
      (
        LiveShowDMXSceneBridge p_StartLiveShowDMXSceneBridgePost,
        ArrayList<LiveShowObject> p_StartLiveShowObjects,
        ArrayList<LiveShowObject> p_OldLastLiveShowObjects,
        ArrayList<LiveShowObject> p_OldLastLiveShowSceneBridges
      )
    {
      // Plans start fades for the objects after this bridge. When the first of them begins before
      // the bridge ends, it hands over to the inside planning instead.
      LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = m_LiveShowDMXSceneBridge;
      DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
      LiveShowVIP o_LiveShowVIP = null;
      if (o_DMXDeviceAdjustment != null) o_LiveShowVIP = o_DMXDeviceAdjustment.getLiveShowDMXVIP();
      if (o_DMXDeviceAdjustment == null) return;
      if (o_LiveShowVIP == null) return;
      if (o_LiveShowDMXSceneBridge == null) return;

      //input as default ...
      long longNextFrame = o_LiveShowVIP.getFrameEnd();
      // Objects starting before the bridge's end get post fades from
      // calculateAdjustmentSceneBridgeInside.
      if (p_StartLiveShowObjects.size() > 0 && p_StartLiveShowObjects.get(0).getFrameStart() < o_LiveShowDMXSceneBridge.getFrameEnd())
      {
        clearAdjustmentsSceneBridgePost();
        calculateAdjustmentSceneBridgeInside(p_StartLiveShowObjects);
        return;
      }

      // Example: with VIP end 1000, a post bridge at 600 and the first start object at 500, the
      // next frame becomes 500 and is stored as the next start frame.
      if (p_StartLiveShowDMXSceneBridgePost != null) longNextFrame = p_StartLiveShowDMXSceneBridgePost.getFrameStart();
      if (p_StartLiveShowObjects.size() > 0 && p_StartLiveShowObjects.get(0).getFrameStart() < longNextFrame) longNextFrame = p_StartLiveShowObjects.get(0).getFrameStart();
      setNextStartFrame(longNextFrame);

      //if we would be out-of-order here ...
      if (longNextFrame < o_LiveShowDMXSceneBridge.getFrameEnd())
      {
        clearAdjustmentsSceneBridgePost();
        return;
      }

      // With a following bridge, start fades are made only when the start objects begin before it;
      // otherwise that bridge handles them.
      if (p_StartLiveShowDMXSceneBridgePost != null)
      {
        if (p_StartLiveShowObjects.size() <= 0) return;
        if (p_StartLiveShowObjects.get(0).getFrameStart() >= p_StartLiveShowDMXSceneBridgePost.getFrameStart()) return;
      }

      //if scene-bridge is hot ...
      boolean boolActive = true;
      LiveShowDMXSceneBridge o_MainSceneBridge = null;
      // An inactive bridge, or a non-main bridge whose preceding main bridge is inactive, plans
      // the fades but leaves them switched off.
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
        for (int intStartObject = 0; intStartObject < p_StartLiveShowObjects.size(); intStartObject++)
        {
          LiveShowObject o_LiveShowObject = p_StartLiveShowObjects.get(intStartObject);
          // Each start object's start fade begins at this bridge's fade-out end.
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
     * Builds post fades for objects that start inside the bridge, closing the previous post fades
     * first.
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
        clearAdjustmentsSceneBridgePost();
      }

      synchronized(m_SyncPlay)
      {
        LiveShowObject o_LiveShowObject = p_StartLiveShowObjects.get(0);
        // Example: a bridge at 100 with length 60, fade-out 20 and fade-in 15 gives a fade-out end
        // of 120 and a fade-in start of 145. An object at 130 moves the next start to 145, and one
        // at 150 keeps 150. When the fade-in start lies before the fade-out end, the object's
        // start is kept.
        long longNextStartFrame = o_LiveShowObject.getFrameStart();
        long longSceneBridgeFadeOutEnd = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameFadeOutLength();
        long longSceneBridgeFadeInStart = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameLength() - o_LiveShowDMXSceneBridge.getFrameFadeInLength();
        //only on a time-gap ...
        if (longSceneBridgeFadeInStart >= longSceneBridgeFadeOutEnd)
        {
          o_LiveShowObject = p_StartLiveShowObjects.get(0);
          if (o_LiveShowObject.getFrameStart() <= longSceneBridgeFadeInStart)
            longNextStartFrame = longSceneBridgeFadeInStart;
        }
        setNextStartFrame(longNextStartFrame);

        //if scene-bridge is hot ...
        boolean boolActive = true;
        LiveShowDMXSceneBridge o_MainSceneBridge = null;
        // An inactive bridge leaves the new post fades switched off.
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
            // One new post fade per start object, planned by calculateAdjustmentInside.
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
     * Reads the bridge fade, then the pre fades, then the post fades. The result is the last
     * non-null read, or null.
     */
    @Override
    public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
    {
      Playable.PlayObject o_PlayObject = null;
      Playable.PlayObject o_ResultPlayObject = null;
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
      return o_ResultPlayObject;
    }
  }

    /**
     * A live show object, which holds the adjusted fade of one device between a scene bridge and a live show object.
     */
    public static class DMXDeviceAdjustObject extends LiveShowDMXObject
    {
    /**
     * Pool for plain fades only; DMXDeviceAdjustObjectSceneBridge uses a pool of its own.
     */
    public static ArrayList<DMXDeviceAdjustObject> s_DMXDeviceAdjustObjectsPool = new ArrayList<>();
    public static Object s_SyncDMXDeviceAdjustObjects = new Object();
    protected DMXDeviceAdjustGroup m_DMXDeviceAdjustGroup;    ///< The parent adjustgroup of this adjustobject -> used for look up at enter of calculateAdjustment() 
    protected DMXDeviceAdjustment m_DMXDeviceAdjustment;      ///<  The adjustment of the parent group -> used for settings at the end of the calculation 
    protected LiveShowDMXVIP m_LiveShowDMXVIP;                ///<  >here< the scene information is kept -> used for correctCrossover()
    protected LiveShowDMXObject m_LiveShowDMXObject;          ///<  The object which the fade ends at for start adjustments or the object which the fade begins at for end adjustments.
    protected LiveShowDMXSceneBridge m_LiveShowDMXSceneBridge;  ///<  The scenebridge which the adjustment belongs to
    protected DMXScene.DMXSceneDeviceValues m_DMXSceneDeviceValues; ///<  the values of the relevant dmxscene of the dmx device 

    /**
     * Device whose values this fade writes. It is set from the group and cleared on close.
     */
    protected DMXDevice m_DMXDevice;
    protected boolean m_IsStartAdjustment;                    ///< true for a start (fade_in) adjustment, false for an end (fade_out) adjustment
    /**
     * read returns null while this is false. The planning methods and the groups switch it.
     */
    protected boolean m_AdjustmentIsActive;
    protected LiveShowDMXSceneBridge m_BelongingToSceneBridge; ///< the scene bridge which a start adjustment belongs to

    /**
     * Guards read and calculateAdjustment against close. reactivate refreshes it, so a pooled
     * object can work again.
     */
    protected LiveCloseSemaphore m_LiveCloseSemaphore;
    
    protected static LiveShowDMXObjectDescription s_StandardLiveShowDMXObjectDescription = new LiveShowDMXObjectDescription( null );  ///< the description shared by all adjustobjects
    
    /**
     * Drops all pooled plain fades.
     */
    public static void poolClear()
    {
      synchronized( s_SyncDMXDeviceAdjustObjects )
      {   
        s_DMXDeviceAdjustObjectsPool.clear();
      }
    }

  
    /**
    * @param p_DMXDeviceAdjustGroup The parent object (adjustment => group) of this object
    * @param p_LiveShowDMXObject The time frame, at which the adjustment is effected
    * @param p_IsStartAjustment Is it a start (fade_in) or end (fade_out) adjustment
    */
    public static DMXDeviceAdjustObject poolGet( DMXDeviceAdjustGroup p_DMXDeviceAdjustGroup, LiveShowDMXObject p_LiveShowDMXObject, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, boolean p_IsStartAjustment)
    {
      DMXDeviceAdjustObject o_DMXDeviceAdjustObject = null;
      String stringDMXDeviceID = "";
      // The shared static description is prepared under the pool lock, because both reuse and
      // construction install it on the object.
      synchronized( s_SyncDMXDeviceAdjustObjects )
      {   
        if( p_DMXDeviceAdjustGroup != null )
        {
          DMXDevice o_DMXDevice = p_DMXDeviceAdjustGroup.getDMXDevice();
          if( o_DMXDevice != null )
          {
            stringDMXDeviceID = o_DMXDevice.getID();
          }
        }
        
        s_StandardLiveShowDMXObjectDescription.setDMXDeviceID( stringDMXDeviceID );
        s_StandardLiveShowDMXObjectDescription.reactivate( true );
        
        if( s_DMXDeviceAdjustObjectsPool.size() > 0 )
        {
          int intIndex = s_DMXDeviceAdjustObjectsPool.size() - 1;
          o_DMXDeviceAdjustObject = s_DMXDeviceAdjustObjectsPool.get( intIndex );
          o_DMXDeviceAdjustObject.reactivate( s_StandardLiveShowDMXObjectDescription );
          o_DMXDeviceAdjustObject.setParams( p_DMXDeviceAdjustGroup, p_LiveShowDMXObject, p_LiveShowDMXSceneBridge, p_IsStartAjustment );
          s_DMXDeviceAdjustObjectsPool.remove( intIndex );
        }
        else
        {        
          o_DMXDeviceAdjustObject = new DMXDeviceAdjustObject( p_DMXDeviceAdjustGroup, p_LiveShowDMXObject, p_LiveShowDMXSceneBridge, p_IsStartAjustment );
        }
      }
      return o_DMXDeviceAdjustObject;
    }
    
    
    /**
     * Null is ignored. Once 5000 objects are pooled, further ones are not added.
     */
    public static void poolAddEmpty( DMXDeviceAdjustObject p_DMXDeviceAdjustObject )
    {
      if( p_DMXDeviceAdjustObject == null )
      {
        return;
      }
      
      synchronized( s_SyncDMXDeviceAdjustObjects )
      {   
        if( s_DMXDeviceAdjustObjectsPool.size() < 5000 )
        {
          s_DMXDeviceAdjustObjectsPool.add( p_DMXDeviceAdjustObject );
        }
      }
    }
  
  
  
  /**
   * @param p_DMXDeviceAdjustGroup The parent object (adjustment => group) of this object
   * @param p_LiveShowDMXObject The time frame, at which the adjustment is effected
   * @param p_IsStartAjustment Is it a start (fade_in) or end (fade_out) adjustment
   */
    public DMXDeviceAdjustObject( DMXDeviceAdjustGroup p_DMXDeviceAdjustGroup, LiveShowDMXObject p_LiveShowDMXObject, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, boolean p_IsStartAjustment )
    {
      // The shared description is installed first; setParams installs it again for reused objects.
      super( s_StandardLiveShowDMXObjectDescription );
      initMembers();
      setParams( p_DMXDeviceAdjustGroup, p_LiveShowDMXObject, p_LiveShowDMXSceneBridge, p_IsStartAjustment );
    }
    

    /**
     * Restricts this object to the one device it adjusts.
     */
    @Override
    public DMXDevice getOnlyForDMXDevice()
    {
      return m_DMXDevice;
    }

    
    public void setParams( DMXDeviceAdjustGroup p_DMXDeviceAdjustGroup, LiveShowDMXObject p_LiveShowDMXObject, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, boolean p_IsStartAjustment)
    {
      super.setDescription( s_StandardLiveShowDMXObjectDescription );
        
      // A freshly bound object stays silent until a planner switches it on.
      m_AdjustmentIsActive = false;
      
      m_DMXDeviceAdjustGroup = p_DMXDeviceAdjustGroup;
      if( m_DMXDeviceAdjustGroup != null )
      {
        m_DMXDeviceAdjustment = m_DMXDeviceAdjustGroup.getDMXDeviceAdjustment();
        if( m_DMXDeviceAdjustment != null )
        {
          m_LiveShowDMXVIP = m_DMXDeviceAdjustment.getLiveShowDMXVIP();
        }
        m_DMXDevice = m_DMXDeviceAdjustGroup.getDMXDevice();
      }
      else
      {
        m_DMXDevice = null;
      }
      
      // Null for the bridge subclass, whose fade is not tied to an object.
      m_LiveShowDMXObject = p_LiveShowDMXObject;
      m_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridge;
      m_IsStartAdjustment = p_IsStartAjustment;
      // Pulls the object's scene, and this device's values from it.
      this.refreshDMXScene();
    }
    
    
    private void initMembers()
    {
      this.setObjectType( 13 );
      m_LiveCloseSemaphore = new LiveCloseSemaphore( this.getClass().getSimpleName() );
    }

    @Override
    public void close( boolean p_Finish )
    {
      // Returns without changes if the close section cannot be entered.
      if( !m_LiveCloseSemaphore.enterCloseSection() )
      {
        return;
      }
      
      super.close( p_Finish );
      m_LiveShowDMXObject = null;
      m_DMXDevice = null;
      
      m_LiveCloseSemaphore.leaveCloseSection();
      // The bridge subclass pools itself in its own close instead.
      if( !(this instanceof DMXDeviceAdjustObjectSceneBridge) )
      {
        poolAddEmpty( this );
      }
    }
    
    
    @Override
    public void reactivate( LiveShowDMXObjectDescription p_LiveShowDMXObjectDescription  )
    {
      // Refreshed before the base reactivation, so worker sections work again on a reused object.
      this.m_LiveCloseSemaphore.refresh();
      super.reactivate( p_LiveShowDMXObjectDescription );
    }    
    
    
    /**
     * Without an object, a device or a scene, the previous scene values stay.
     */
    public void refreshDMXScene()
    {
      LiveShowDMXObject o_LiveShowDMXObject = m_LiveShowDMXObject;
      DMXDevice o_DMXDevice = m_DMXDevice;
      if( o_LiveShowDMXObject == null || o_DMXDevice == null )
      {
        return;
      }
      
      DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
      if( o_DMXScene == null )
        return;
      
      super.setDMXScene( o_DMXScene );
      
      DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = null;
      o_DMXSceneValueContainer = o_DMXScene.getDMXSceneValueContainer();
      // A missing container keeps the previous device values.
      if( o_DMXSceneValueContainer != null )
      {
        m_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues( o_DMXDevice.getID() );
      }
    }
    
    public void setAdjustmentActive( boolean p_Active )
    {
      m_AdjustmentIsActive = p_Active;
    }
    
 
    
    /**
    * @param p_FrameLength the length of the crossover in frames
    */
    public long correctCrossover( long p_FrameLength )
    {
      // limit the crossover to TIMEFORADKUSTMENT divided by the frame time
      LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXVIP;
      // Without a VIP, or with a frame time of 0 or less, the length is returned unchanged.
      // Example: 10000 ms at frame time 40 caps at 250 frames, so 400 becomes 250, while 100 and
      // negative values pass through. Callers treat a negative result as a fade that cannot be
      // made.
      if( o_LiveShowDMXVIP == null )
      {
        return p_FrameLength;
      }
      double doubleFrameTime = o_LiveShowDMXVIP.getFrameTime();
      
      if( doubleFrameTime <= 0 )
      {
        return p_FrameLength;
      }
      if( p_FrameLength > TIMEFORADKUSTMENT / doubleFrameTime )
      {
        p_FrameLength = (long) (TIMEFORADKUSTMENT / doubleFrameTime);
      }
      return p_FrameLength;
    }
    
    
    /**
    * @param p_DistanceFadeRest the frames left between the fades
    */
    public long correctDelay( long p_DistanceFadeRest )
    {
      // Returns 0 when no delay is configured. Example with ADJUSTMENTDELAY 10 and 2 correction
      // frames: the threshold is 6. A rest of 20 gives 6, a rest of 5 gives 1, and a rest of 3
      // gives -1, which becomes 0.
      if( ADJUSTMENTDELAY <= 0 )
      {
          return 0;
      }

      long longDelay = 0;
      // The threshold uses the buffer-derived frames from getAdjustmentCrossoverCorrectionFrames,
      // not the CROSSOVERCORRECTIONFRAMES field, so a value set through
      // setAdjustmentCrossoverCorrectionFrames does not affect it.
      if( p_DistanceFadeRest >= ADJUSTMENTDELAY - 2 * getAdjustmentCrossoverCorrectionFrames() )
      {
        longDelay = ADJUSTMENTDELAY - 2 * getAdjustmentCrossoverCorrectionFrames();
      }
      else
      {
        longDelay = p_DistanceFadeRest - 2 * getAdjustmentCrossoverCorrectionFrames();
      }
      if( longDelay < 0 )
      {
        longDelay = 0;
      }
      return longDelay;
    }
    
    
    /**
    * @param p_StartLiveShowDMXObjects VIP entries whose first object ends an end adjustment (concerns a fade_out)
    * @param p_LastLiveShowDMXObjects VIP entries whose first object starts a start adjustment (concerns a fade_in)
    * @param p_LastLiveShowDMXSceneBridges VIP scene bridge entries
    */
    public void calculateAdjustment( ArrayList<LiveShowObject> p_StartLiveShowDMXObjects, ArrayList<LiveShowObject> p_LastLiveShowDMXObjects, ArrayList<LiveShowObject> p_LastLiveShowDMXSceneBridges )
    {
      // Returns without work while closing.
      if( !m_LiveCloseSemaphore.enterWorkerSection() )
      {
        return;
      }
      
      DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup = m_DMXDeviceAdjustGroup;
      if( o_DMXDeviceAdjustGroup == null )
      {
        m_LiveCloseSemaphore.leaveWorkerSection();
        return;
      }
      
      DMXDeviceAdjustment o_DMXDeviceAdjustment = o_DMXDeviceAdjustGroup.getDMXDeviceAdjustment();
      if( o_DMXDeviceAdjustment == null )
      {
        m_LiveCloseSemaphore.leaveWorkerSection();
        return;
      }

      if( m_IsStartAdjustment ) // the adjustment starts at the end of the first last object or right at the begin (if none)
      {
        long longFrameStart = 0;
        // With no previous objects, the start fade begins at frame 0.
        if( p_LastLiveShowDMXObjects.size() > 0 )
        {
          LiveShowObject o_LiveShowObject_Last = p_LastLiveShowDMXObjects.get( 0 );
          if( o_LiveShowObject_Last != null )
          {
            longFrameStart = o_LiveShowObject_Last.getFrameEnd();
          }
        }
        
        calculateAdjustmentStart( longFrameStart );
      }
      else // the adjustment ends at the start of the first start object or at the end of the VIP (if none)
      {
        LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXVIP;
        if( o_LiveShowDMXVIP == null )
        {
          m_LiveCloseSemaphore.leaveWorkerSection();
          return;
        }
        
        LiveShowObject o_LiveShowObject_Start = null;
        long longFrameEnd = o_LiveShowDMXVIP.getFrameEnd();
        
        // With no start objects, the end fade runs to the VIP's end frame.
        if( p_StartLiveShowDMXObjects.size() > 0 )
        {
          o_LiveShowObject_Start = p_StartLiveShowDMXObjects.get( 0 );
          if( o_LiveShowObject_Start != null )
          {
            longFrameEnd = o_LiveShowObject_Start.getFrameStart();
          }
        }
        
        calculateAdjustmentEnd( longFrameEnd );
      }
      m_LiveCloseSemaphore.leaveWorkerSection();
    }


    /**
     * @param p_FrameStart Start time for the growing fade
     * 
     * The end time is always at the end of the fade in of the new liveShowDMXObject.
     */
    public void calculateAdjustmentStart( long p_FrameStart )
    {
      // Works on local copies of the fields. Any missing one ends the method without changes.
      DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup = m_DMXDeviceAdjustGroup;
      DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
      LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXVIP;
      LiveShowDMXObject o_LiveShowDMXObject = m_LiveShowDMXObject;
      
      if( o_DMXDeviceAdjustGroup == null || o_LiveShowDMXVIP == null || o_DMXDeviceAdjustment == null || o_LiveShowDMXObject == null )
      {
        return;
      }
      
      // Scene values are refreshed first, because calculateFadeDescription caps fade values by
      // them.
      refreshDMXScene();
      
      // Example with a cap of 250, ADJUSTMENTDELAY 10 and 3 correction frames, from frame 0 to an
      // object at 400 with fade-in 20. The length of 400 becomes 420, with crossover 250, fade-out
      // 20, rest 130 and delay 4, so start 4 and length 416. The correction then gives start 7,
      // length 413 and fade-in 244, still ending at 420.
      long longStart = p_FrameStart;		
      long longLength = o_LiveShowDMXObject.getFrameStart() - p_FrameStart;
      long longCrossover = correctCrossover( longLength );
      // A previous end after the object's start gives a negative crossover and switches the fade
      // off.
      if( longCrossover < 0 )
      {
         m_AdjustmentIsActive = false;
         return;
      }
      // The fade ends together with the object's fade-in, whose length becomes this fade's
      // fade-out.
      longLength += o_LiveShowDMXObject.getFrameFadeInLength();    
      long longFadeInLength = longCrossover;
      long longFadeOutLength = o_LiveShowDMXObject.getFrameFadeInLength();    

      long longDistanceFadeRest = o_LiveShowDMXObject.getFrameStart() - p_FrameStart - longFadeInLength - longFadeOutLength;
      long longDelay = correctDelay( longDistanceFadeRest );
      longStart += longDelay;
      // The delay moves the start but not the end.
      longLength -= longDelay;
      // shorten the fade in by the crossover correction frames
      if( longCrossover > 2 * CROSSOVERCORRECTIONFRAMES )
      {
        longStart += CROSSOVERCORRECTIONFRAMES;
        longLength -= CROSSOVERCORRECTIONFRAMES;
        longFadeInLength -= 2 * CROSSOVERCORRECTIONFRAMES;
      }

      m_Description.setFrameStart( longStart );
      m_Description.setFrameLength( longLength );
      m_Description.setFrameFadeInLength( longFadeInLength );
      m_Description.setFrameFadeOutLength( longFadeOutLength );
      calculateFadeDescription( true );
      
      // The bridge this start fade belongs to drives read-next selection in read.
      m_BelongingToSceneBridge = calculateBelongingSceneBridge( o_LiveShowDMXObject );
      // Reports the fade's end frame to the device's running maximum.
      o_DMXDeviceAdjustment.setAdjustmentFrameLast( longStart + longLength );
    }
    
    
    /**
     * @param p_FrameEnd End time for the growing fade
     * 
     * The start time is at the beginning of the fade out of the liveShowDMXObject.
     */
    public void calculateAdjustmentEnd( long p_FrameEnd )
    {
      LiveShowDMXObject o_LiveShowDMXObject = m_LiveShowDMXObject;
      DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
      
      // Negative end frames and start fades are ignored.
      if( p_FrameEnd < 0 )
      {
        return;
      }
      
      if( m_IsStartAdjustment )
      {
        return;
      }

      if( o_LiveShowDMXObject == null )
      {
        return;
      }
      
      if( o_DMXDeviceAdjustment == null )
      {
        return;
      }
            
      refreshDMXScene();
          
      // Example: an object ending at 200 with fade-out 30 and an end frame of 300 give crossover
      // 100, start 170, length 130, fade-in 30, fade-out 100 and rest 0, so no delay. With 3
      // correction frames this becomes length 127 and fade-out 94, ending at 297.
      long longCrossover = correctCrossover( p_FrameEnd - o_LiveShowDMXObject.getFrameEnd() );
      if( longCrossover < 0 )
      {
         m_AdjustmentIsActive = false;
         return;
      }
      
      long longStart =  o_LiveShowDMXObject.getFrameEnd() - o_LiveShowDMXObject.getFrameFadeOutLength();
      long longLength = o_LiveShowDMXObject.getFrameFadeOutLength() + longCrossover;
      long longFadeInLength = o_LiveShowDMXObject.getFrameFadeOutLength();        
      long longFadeOutLength = longCrossover;

      long longDistanceFadeRest = p_FrameEnd - longStart - longFadeInLength - longFadeOutLength;
      long longDelay = correctDelay( longDistanceFadeRest );
      // Here the delay lengthens the fade instead of moving its start.
      longLength += longDelay;
      // shorten the fade out by the crossover correction frames
      if( longCrossover > 2 * CROSSOVERCORRECTIONFRAMES )
      {
        longLength -= CROSSOVERCORRECTIONFRAMES;
        longFadeOutLength -= 2 * CROSSOVERCORRECTIONFRAMES;
      }

      m_Description.setFrameStart( longStart );
      m_Description.setFrameLength( longLength );
      m_Description.setFrameFadeInLength( longFadeInLength );
      m_Description.setFrameFadeOutLength( longFadeOutLength );
      calculateFadeDescription( false );
      o_DMXDeviceAdjustment.setAdjustmentFrameLast( longStart + longLength );
    }

        /**
         * Calculates the adjusted fade in and fade out descriptions to use the specified scene bridge on the live show object of this adjustment.
         * @param p_LiveShowDMXSceneBridge The live show scene bridge, inside which the adjustment takes place.
         */
        public void calculateAdjustmentInside(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge)
        {
            long o_AdjUsed;
            long o_AdjFadeIn;
            long o_AdjFadeOut;
            long o_LengthFadeRest;
            long o_FadeGap;
            DMXDeviceAdjustGroupSceneBridge o_DMXDeviceAdjustGroupSceneBridge;
            long o_CurrentSceneBridgeFrameEnd;
            long o_AdjustmentEnd;
            long o_Start;
            long o_Length;
            LiveShowDMXObject o_LiveShowDMXObject;
            LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge;
            DMXDeviceAdjustment o_DMXDeviceAdjustment;
            long o_NewLength;
            long o_NewFadeInLength;
            long o_NewFadeOutLength;
            long o_NewStart;

            o_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridge;
            if (o_LiveShowDMXSceneBridge == null)
            {
                return;
            }

            o_LiveShowDMXObject = m_LiveShowDMXObject;
            o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
            if ((o_LiveShowDMXObject != null) && (o_DMXDeviceAdjustment != null))
            {
                o_DMXDeviceAdjustGroupSceneBridge = (DMXDeviceAdjustGroupSceneBridge)m_DMXDeviceAdjustGroup;

                // update my fade description
                this.refreshDMXScene();

                // define the end of the fade-out part of the scene bridge
                o_CurrentSceneBridgeFrameEnd = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameFadeOutLength();
                // define the start of the fade-in part of the scene bridge
                o_AdjustmentEnd = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameLength() - o_LiveShowDMXSceneBridge.getFrameFadeInLength();

                // The bridge's fade-in part begins before its fade-out part ends. The fade starts
                // at the fade-out end if the object begins after the fade-in start. Otherwise it
                // starts at the fade-out offset, with the rest of the fade-out as crossover.
                if (o_AdjustmentEnd < o_CurrentSceneBridgeFrameEnd)
                {
                    // scene bridge fade parts collide, calculate the used adjustment parts
                    if (o_LiveShowDMXObject.getFrameStart() > o_AdjustmentEnd)
                    {
                        // start the adjustment at the end of the scene bridge fade out part
                        o_Start = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameFadeOutLength();
                        o_Length = (o_LiveShowDMXObject.getFrameStart() - o_Start) + o_LiveShowDMXObject.getFrameFadeInLength();
                        o_AdjUsed = o_LiveShowDMXObject.getFrameStart() - o_Start;
                    }
                    else
                    {
                        // start the adjustment at the fade out offset of the scene bridge
                        o_Start = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameFadeOutOffset();
                        // end the adjustment with the fade in of this object
                        o_Length = (o_LiveShowDMXObject.getFrameStart() - o_Start) + o_LiveShowDMXObject.getFrameFadeInLength();
                        o_AdjUsed = o_LiveShowDMXSceneBridge.getFrameFadeOutLength() - o_LiveShowDMXSceneBridge.getFrameFadeOutOffset();
                    }
                    // calculate the crossover in the scene bridge adjustment part
                    o_AdjUsed = correctCrossover(o_AdjUsed);
                    if (o_AdjUsed < 0)
                    {
                        m_AdjustmentIsActive = false;
                        // nothing to do, as no correct adjustment is possible
                        return;
                    }
                    o_AdjFadeIn = o_AdjUsed;
                    o_AdjFadeOut = o_LiveShowDMXObject.getFrameFadeInLength();
                }
                else
                {
                    // put the object start to the end of the first scene bridge fade out part
                    o_Start = o_LiveShowDMXSceneBridge.getFrameStart() + o_LiveShowDMXSceneBridge.getFrameFadeOutLength();
                    // Example: a bridge at 100 with length 60, fade-out 20 and fade-in 15 gives a
                    // start of 120. An object at 150 with fade-in 10 gives crossover 30, length 40
                    // and fade-out 10. An object at 140 uses the bridge's 25 middle frames as
                    // crossover.
                    if (o_LiveShowDMXObject.getFrameStart() > o_AdjustmentEnd)
                    {
                        // crossover from the end of the fade out part to the start of the object
                        o_Length = o_LiveShowDMXObject.getFrameStart() - o_Start;
                        o_AdjUsed = correctCrossover(o_Length);
                        if (o_AdjUsed < 0)
                        {
                            m_AdjustmentIsActive = false;
                            // nothing to do, as no correct adjustment is possible
                            return;
                        }
                        o_AdjFadeIn = o_AdjUsed;

                        o_Length = (o_LiveShowDMXObject.getFrameStart() - o_Start) + m_LiveShowDMXObject.getFrameFadeInLength();
                        o_AdjFadeOut = o_LiveShowDMXObject.getFrameFadeInLength();
                    }
                    else
                    {
                        // crossover between the fade out part and the fade in part of the scene bridge
                        o_Length = o_LiveShowDMXSceneBridge.getFrameLength() - o_LiveShowDMXSceneBridge.getFrameFadeOutLength() - o_LiveShowDMXSceneBridge.getFrameFadeInLength();
                        o_AdjUsed = correctCrossover(o_Length);
                        if (o_AdjUsed < 0)
                        {
                            m_AdjustmentIsActive = false;
                            // nothing to do, as no correct adjustment is possible
                            return;
                        }
                        o_AdjFadeIn = o_AdjUsed;

                        o_Length = o_LiveShowDMXSceneBridge.getFrameLength() - o_LiveShowDMXSceneBridge.getFrameFadeOutLength() - o_LiveShowDMXSceneBridge.getFrameFadeInOffset();
                        o_AdjFadeOut = o_LiveShowDMXSceneBridge.getFrameFadeInLength() - o_LiveShowDMXSceneBridge.getFrameFadeInOffset();
                    }
                }

                // the remaining part between fade out and fade in of the adjustment
                o_LengthFadeRest = o_Length - o_AdjFadeOut - o_AdjFadeIn;
                // calculate, if enough length is available to use a gap between the adjustment parts
                o_FadeGap = correctDelay(o_LengthFadeRest);
                // The gap shortens the fade from the front. The correction frames then trim its
                // start and fade-in when the crossover exceeds twice their number.
                o_NewLength = o_Length - o_FadeGap;
                o_NewFadeInLength = o_AdjFadeIn;
                o_NewFadeOutLength = o_AdjFadeOut;
                o_NewStart = o_Start + o_FadeGap;
                if (o_AdjUsed > (2 * LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES))
                {
                    // shorten the crossover by the correction frames
                    o_NewStart += LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
                    o_NewLength -= LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
                    o_NewFadeInLength -= 2 * LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
                }

                // store the adjusted values
                m_Description.setFrameStart(o_NewStart);
                m_Description.setFrameLength(o_NewLength);
                m_Description.setFrameFadeInLength(o_NewFadeInLength);
                m_Description.setFrameFadeOutLength(o_NewFadeOutLength);

                // update my fade description
                this.calculateFadeDescription(true);

                // store the used adjustment
                o_DMXDeviceAdjustment.setAdjustmentFrameLast(o_NewStart + o_NewLength);
                return;
            }
        }

        /**
         * Calculates the adjusted fade in and fade out descriptions to use the specified scene bridge on the live show object of this adjustment.
         * The adjustment covers the time between the specified previous frame and the start of the scene bridge.
         * @param p_LiveShowDMXSceneBridge The live show scene bridge, before which the adjustment takes place.
         * @param p_PreviousFrame The timeline position, in which the previous LiveShowObject or LiveShowSceneBridge ends.
         */
        public void calculateAdjustmentPre(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, long p_PreviousFrame)
        {
            LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge;
            LiveShowDMXObject o_LiveShowDMXObject;
            DMXDeviceAdjustment o_DMXDeviceAdjustment = null;
            LiveShowDMXVIP o_LiveShowDMXVIP;
            long o_AdjUsed;
            long o_AdjFadeIn;
            long o_AdjFadeOut;
            long o_LengthFadeRest;
            long o_FadeGap;
            long o_Start;
            long o_Length;
            long o_NewLength;
            long o_NewFadeInLength;
            long o_NewFadeOutLength;
            long o_NewStart;

            o_LiveShowDMXObject = m_LiveShowDMXObject;
            o_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridge;

            o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
            o_LiveShowDMXVIP = m_LiveShowDMXVIP;
            // Without an object, a device adjustment or a VIP, nothing is planned.
            if ((o_LiveShowDMXObject != null) && (o_DMXDeviceAdjustment != null) && (o_LiveShowDMXVIP != null))
            {
                // update my fade description
                this.refreshDMXScene();

                // the adjustment spans from the previous frame to the start of the scene bridge
                o_Start = p_PreviousFrame;
                // Example: previous frame 50, bridge at 150, no delay and 3 correction frames give
                // length 100 and crossover 100. The result is start 53, length 97 and fade-in 94,
                // ending at the bridge start.
                o_Length = (o_LiveShowDMXSceneBridge.getFrameStart() - p_PreviousFrame);

                // calculate the crossover in the scene bridge adjustment part
                o_AdjUsed = correctCrossover(o_Length);
                if (o_AdjUsed < 0)
                {
                    m_AdjustmentIsActive = false;
                    // nothing to do, as no correct adjustment is possible
                    return;
                }
                o_AdjFadeIn = o_AdjUsed;
                // No fade-out: the fade holds its level up to the bridge start.
                o_AdjFadeOut = 0;

                // the remaining part between fade out and fade in of the adjustment
                o_LengthFadeRest = o_LiveShowDMXSceneBridge.getFrameStart() - o_Start - o_AdjFadeIn - o_AdjFadeOut;
                // calculate, if enough length is available to use a gap between the adjustment parts
                o_FadeGap = correctDelay(o_LengthFadeRest);
                o_NewLength = o_Length - o_FadeGap;
                o_NewFadeInLength = o_AdjFadeIn;
                o_NewFadeOutLength = o_AdjFadeOut;
                o_NewStart = o_Start + o_FadeGap;

                if (o_AdjUsed > (2 * LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES))
                {
                    // shorten the crossover by the correction frames
                    o_NewStart += LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
                    o_NewLength -= LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
                    o_NewFadeInLength -= 2 * LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
                }

                // store the adjusted values
                m_Description.setFrameStart(o_NewStart);
                m_Description.setFrameLength(o_NewLength);
                m_Description.setFrameFadeInLength(o_NewFadeInLength);
                m_Description.setFrameFadeOutLength(o_NewFadeOutLength);

                // update my fade description
                this.calculateFadeDescription(true);

                // store the used adjustment
                m_BelongingToSceneBridge = calculateBelongingSceneBridge(m_LiveShowDMXObject);
                // Reports the fade's end frame to the device's running maximum.
                o_DMXDeviceAdjustment.setAdjustmentFrameLast(o_NewStart + o_NewLength);
                return;
            }
        }

        /**
         * Used to calculate the fade description of this adjustment from the fade description of the live show object and the DMXSceneDeviceValues.
         * If p_Start is true, the fade out part is taken from the fade in of the live show object, and if p_Start is false, the fade in part is taken from its fade out.
         * Dimmer and dimmer substitute control types are disabled.
         * @param p_Start Fade definition in relation to the present object.
         */
        private void calculateFadeDescription(boolean p_Start)
        {
            DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription;
            DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescriptionSelf;
            DMXControlComponent.DMXControlType o_DMXControlType;
            DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription;
            DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescriptionSelf;
            DMXControlComponent.ControlType o_ControlType;
            LiveShowDMXObject o_LiveShowDMXObject;
            DMXFadeDescription o_DMXFadeDescription;
            DMXFadeDescription o_DMXFadeDescriptionSelf;
            DMXDevice o_DMXDevice;
            boolean o_Disabled;
            double o_SceneValue;
            int o_FadeDimensionMax;
            int o_FadeDimensionMin;

            // Needs the object's fade description and this object's own, each with an entry for
            // the device; otherwise nothing changes.
            o_LiveShowDMXObject = m_LiveShowDMXObject;
            o_DMXDevice = m_DMXDevice;
            if ((o_LiveShowDMXObject == null) || (o_DMXDevice == null))
            {
                // nothing to do
                return;
            }

            o_DMXFadeDescription = o_LiveShowDMXObject.getDMXFadeDescription();
            o_DMXFadeDescriptionSelf = getDMXFadeDescription();
            if (o_DMXFadeDescription == null)
            {
                return;
            }
            if (o_DMXFadeDescriptionSelf == null)
            {
                return;
            }
            o_DMXDeviceFadeDescription = o_DMXFadeDescription.getDMXDeviceFadeDescription(o_DMXDevice.getID());
            o_DMXDeviceFadeDescriptionSelf = o_DMXFadeDescriptionSelf.getDMXDeviceFadeDescription(o_DMXDevice.getID());
            if (o_DMXDeviceFadeDescription == null)
            {
                return;
            }
            if (o_DMXDeviceFadeDescriptionSelf == null)
            {
                return;
            }
            // Walks the control types by index, up to the device's control component count.
            for(int o_ControlTypeIndex = 0; o_ControlTypeIndex < o_DMXDevice.getDMXControlComponentCount(); o_ControlTypeIndex++)
            {
                // identify my dimmer substitute problem
                o_Disabled = false;

                // get the control type
                o_DMXControlType = o_DMXDevice.getDMXDeviceType().getDMXControlType(o_ControlTypeIndex);
                if (o_DMXControlType != null)
                {
                    o_DMXControlTypeFadeDescription = o_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(o_DMXControlType.getID());
                    o_DMXControlTypeFadeDescriptionSelf = o_DMXDeviceFadeDescriptionSelf.getDMXControlTypeFadeDescription(o_DMXControlType.getID());

                    if ((o_DMXControlTypeFadeDescription != null) && (o_DMXControlTypeFadeDescriptionSelf != null))
                    {
                        // check, this is my dimmer, and disable it
                        if (o_DMXDevice.isDimmer_DMXControlTypeID(o_DMXControlType.getID()))
                        {
                            // Dimmer and dimmer-substitute controls are disabled in this fade.
                            o_DMXControlTypeFadeDescriptionSelf.setDisabled(true);
                            o_Disabled = true;
                        }
                        if (o_Disabled == false)
                        {
                            // check, this is my dimmer substitute, and disable it
                            if (o_DMXDevice.isDimmerSubstitute_DMXControlTypeID(o_DMXControlType.getID()))
                            {
                                o_DMXControlTypeFadeDescriptionSelf.setDisabled(true);
                                o_Disabled = true;
                            }
                        }
                        if (o_Disabled == false)
                        {
                            // calculate the disabled and disabledadjustment part
                            // standard disabled definition
                            o_DMXControlTypeFadeDescriptionSelf.setDisabled(o_DMXControlTypeFadeDescription.getDisabled());
                            if (o_DMXControlTypeFadeDescription.getDisabledAdjustment() == true)
                            {
                                o_DMXControlTypeFadeDescriptionSelf.setDisabled(true);
                                o_DMXControlTypeFadeDescriptionSelf.setDisabledAdjustment(true);
                            }
                            else
                            {
                                o_DMXControlTypeFadeDescriptionSelf.setDisabledAdjustment(false);
                            }
                        }

                        // For an end fade, the object's fade-out curve becomes this fade-in, and
                        // this fade-out runs over the full range from 0 to 1.
                        if (p_Start == false)
                        {
                            // copy the fade out description of the object to the fade in description
                            o_DMXControlTypeFadeDescriptionSelf.setFadeIn_Start(o_DMXControlTypeFadeDescription.getFadeOut_Start());
                            o_DMXControlTypeFadeDescriptionSelf.setFadeIn_End(o_DMXControlTypeFadeDescription.getFadeOut_End());
                            o_DMXControlTypeFadeDescriptionSelf.setFadeOut_Start(0);
                            o_DMXControlTypeFadeDescriptionSelf.setFadeOut_End(1);

                            for(int o_ControlIndex = 0; o_ControlIndex < o_DMXControlType.getControlTypeCount(); o_ControlIndex++)
                            {
                                o_ControlType = o_DMXControlType.getControlType(o_ControlIndex);
                                if (o_ControlType != null)
                                {
                                    for(int o_DimensionIndex = 0; o_DimensionIndex < o_ControlType.getControlDimensionTypeCount(); o_DimensionIndex++)
                                    {
                                        // copy the fade values at 1, but restrict the maximum to the scene values
                                        o_FadeDimensionMin = o_DMXControlTypeFadeDescription.getFadeValue(1, 1, o_ControlIndex, o_DimensionIndex);
                                        // Only the value at position (1, 0) is lowered to the
                                        // scene value when that is smaller; the other three values
                                        // are copied to the same positions. Example: a fade value
                                        // of 200 and a scene value of 120 give 120. Without scene
                                        // values the cap is 0.
                                        o_FadeDimensionMax = o_DMXControlTypeFadeDescription.getFadeValue(1, 0, o_ControlIndex, o_DimensionIndex);

                                        if (m_DMXSceneDeviceValues == null)
                                        {
                                            o_SceneValue = 0;
                                        }
                                        else
                                        {
                                            o_SceneValue = m_DMXSceneDeviceValues.getValueDMXDevice(o_DMXControlType, o_ControlIndex, o_DimensionIndex);
                                        }
                                        if (o_SceneValue < o_FadeDimensionMax)
                                        {
                                            o_FadeDimensionMax = (int)o_SceneValue;
                                        }
                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMax, 1, 0, o_ControlIndex, o_DimensionIndex);
                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMin, 1, 1, o_ControlIndex, o_DimensionIndex);

                                        // copy the fade values at 0 unchanged
                                        o_FadeDimensionMin = o_DMXControlTypeFadeDescription.getFadeValue(0, 0, o_ControlIndex, o_DimensionIndex);
                                        o_FadeDimensionMax = o_DMXControlTypeFadeDescription.getFadeValue(0, 1, o_ControlIndex, o_DimensionIndex);

                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMin, 0, 0, o_ControlIndex, o_DimensionIndex);
                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMax, 0, 1, o_ControlIndex, o_DimensionIndex);
                                    }
                                }
                            }
                        }
                        else
                        {
                            // copy the fade in description of the object to the fade out description
                            o_DMXControlTypeFadeDescriptionSelf.setFadeIn_Start(0);
                            // For a start fade, the object's fade-in curve becomes this fade-out,
                            // and this fade-in runs from 0 to 1.
                            o_DMXControlTypeFadeDescriptionSelf.setFadeIn_End(1);
                            o_DMXControlTypeFadeDescriptionSelf.setFadeOut_Start(o_DMXControlTypeFadeDescription.getFadeIn_Start());
                            o_DMXControlTypeFadeDescriptionSelf.setFadeOut_End(o_DMXControlTypeFadeDescription.getFadeIn_End());

                            for(int o_ControlIndex = 0; o_ControlIndex < o_DMXControlType.getControlTypeCount(); o_ControlIndex++)
                            {
                                o_ControlType = o_DMXControlType.getControlType(o_ControlIndex);
                                if (o_ControlType != null)
                                {
                                    for(int o_DimensionIndex = 0; o_DimensionIndex < o_ControlType.getControlDimensionTypeCount(); o_DimensionIndex++)
                                    {
                                        // copy the fade values at 0, but restrict the maximum to the scene values
                                        o_FadeDimensionMax = o_DMXControlTypeFadeDescription.getFadeValue(0, 1, o_ControlIndex, o_DimensionIndex);
                                        // Here both (0, 1) and (1, 0) are capped by the scene
                                        // value, while (0, 0) and (1, 1) are copied.
                                        o_FadeDimensionMin = o_DMXControlTypeFadeDescription.getFadeValue(0, 0, o_ControlIndex, o_DimensionIndex);

                                        if (m_DMXSceneDeviceValues == null)
                                        {
                                            o_SceneValue = 0;
                                        }
                                        else
                                        {
                                            o_SceneValue = m_DMXSceneDeviceValues.getValueDMXDevice(o_DMXControlType, o_ControlIndex, o_DimensionIndex);
                                        }
                                        if (o_SceneValue < o_FadeDimensionMax)
                                        {
                                            o_FadeDimensionMax = (int)o_SceneValue;
                                        }

                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMin, 0, 0, o_ControlIndex, o_DimensionIndex);
                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMax, 0, 1, o_ControlIndex, o_DimensionIndex);

                                        // copy the fade values at 1, but restrict the maximum to the scene values
                                        o_FadeDimensionMin = o_DMXControlTypeFadeDescription.getFadeValue(1, 1, o_ControlIndex, o_DimensionIndex);
                                        o_FadeDimensionMax = o_DMXControlTypeFadeDescription.getFadeValue(1, 0, o_ControlIndex, o_DimensionIndex);
                                        if (o_SceneValue < o_FadeDimensionMax)
                                        {
                                            o_FadeDimensionMax = (int)o_SceneValue;
                                        }

                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMax, 1, 0, o_ControlIndex, o_DimensionIndex);
                                        o_DMXControlTypeFadeDescriptionSelf.setFadeValue(o_FadeDimensionMin, 1, 1, o_ControlIndex, o_DimensionIndex);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * @param p_LiveShowDMXObject The object, for which the belonging scene bridge has to be detected.
         * @return Returns the belonging scene bridge for the specified object.
         */
        public LiveShowDMXSceneBridge calculateBelongingSceneBridge(LiveShowDMXObject p_LiveShowDMXObject)
        {
            // Same lookup as DMXDeviceAdjustGroup.calculateBelongingSceneBridge, but through this
            // fade's VIP rather than the object's own VIP.
            LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge;
            LiveShowDMXVIP o_LiveShowDMXVIP;
            boolean o_OnlyCheckMainBridges;

            if (p_LiveShowDMXObject == null)
            {
                return null;
            }
            o_OnlyCheckMainBridges = false;
            o_LiveShowDMXVIP = m_LiveShowDMXVIP;
            if (o_LiveShowDMXVIP == null)
            {
                return null;
            }

            // look up the scene bridge at the start of the object
            o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowDMXVIP.getLiveShowSceneBridge_Position(p_LiveShowDMXObject.getFrameStart(), true, false);
            if (o_LiveShowDMXSceneBridge != null)
            {
                if (o_LiveShowDMXSceneBridge.getActive() == false)
                {
                    // found bridge is not active, check only main bridges
                    o_OnlyCheckMainBridges = true;
                }
            }
            if (o_OnlyCheckMainBridges == false)
            {
                o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowDMXVIP.getLiveShowSceneBridge_Position(p_LiveShowDMXObject.getFrameStart(), false, false);
            }
            if (o_LiveShowDMXSceneBridge != null)
            {
                if (o_LiveShowDMXSceneBridge.getActive() == false)
                {
                    // found bridge is not active, find the next bridge
                    o_LiveShowDMXSceneBridge = (LiveShowDMXSceneBridge)o_LiveShowDMXVIP.getLiveShowSceneBridge_Next(p_LiveShowDMXObject.getFrameStart(), o_OnlyCheckMainBridges, true);
                }
            }
            return o_LiveShowDMXSceneBridge;
        }

        /**
         * Returns the live show object, on which this adjustment has been made.
         * @return The live show object, on which this adjustment has been made.
         */
        public LiveShowDMXObject getLiveShowDMXObject()
        {
            return m_LiveShowDMXObject;
        }

        /**
         * Returns the scene bridge, from, to, or between, which the adjustment has been made.
         * @return The scene bridge, from, to, or between, which the adjustment has been made.
         */
        public LiveShowDMXSceneBridge getLiveShowDMXSceneBridge()
        {
            return m_LiveShowDMXSceneBridge;
        }

        /**
         * Returns the scene bridge, to which the live show object of this adjustment belongs.
         * @return The scene bridge, to which the live show object of this adjustment belongs.
         */
        public LiveShowDMXSceneBridge getBelongingToSceneBridge()
        {
            return m_BelongingToSceneBridge;
        }

        /**
         * Returns the information, if this describes the adjustment for the device used on the start or end object, of this scene bridge.
         * @return The information, if this describes the adjustment for the device used on the start or end object, of this scene bridge.
         */
        public boolean getIsStartObject()
        {
            return m_IsStartAdjustment;
        }
		
		@Override
		public Playable.PlayObject read(
				Play p_Play,
				Playable.PlayObject p_PlayObject,
				LiveShowSceneBridge p_LiveShowSceneBridge,
				long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress,
				boolean p_IsPreObject)
		{

			// -->
			if ( p_PlayObject == null ) {
				return null;
			}
			// Inactive fades and unbound objects add nothing and return null.
			if ( m_AdjustmentIsActive == false ) {
				return null;
			}

			DMXDeviceAdjustGroup t_DMXDeviceAdjustGroup = m_DMXDeviceAdjustGroup;
			DMXDevice t_DMXDevice = m_DMXDevice;

			if ( (t_DMXDevice == null)
				|| (t_DMXDeviceAdjustGroup == null) )
			{
				return null;
			}
			
			// <--

			
			boolean t_FadeIn = false;
			boolean t_FadeOut = false;
			
			// While closing, the play object is returned unchanged instead of null.
			if ( m_LiveCloseSemaphore.enterWorkerSection() == false ) {
				return p_PlayObject;
			}

			// -->
			
			PlayDMX.DMXPlayObject t_DMXPlayObject = 
					(PlayDMX.DMXPlayObject)p_PlayObject;
			
			long t_FrameRead = p_PlayObject.getFramePosition();
			p_PlayObject.getFramesToRead();
			

			// <--


			if ( t_FrameRead < this.m_Description.getFrameStart() ) {
				
				// -->
				
				if ( m_IsStartAdjustment == true ) {
					// Before its start, a start fade with a belonging bridge offers itself as the
					// group's read-next candidate, unless it is a post fade of a bridge group.
					if ( m_BelongingToSceneBridge != null ) {

						
						boolean t_CheckReadNext = true;

						if ( t_DMXDeviceAdjustGroup instanceof DMXDeviceAdjustGroupSceneBridge ) {
							DMXDeviceAdjustGroupSceneBridge t_DMXDeviceAdjustGroupSceneBridge =
									(DMXDeviceAdjustGroupSceneBridge) t_DMXDeviceAdjustGroup;

							if ( t_DMXDeviceAdjustGroupSceneBridge.m_DMXDeviceAdjustObjectsPost.contains(this) ) {
								t_CheckReadNext = false;
							}
						}

						if ( t_CheckReadNext == true ) {
							t_DMXDeviceAdjustGroup.checkDMXDeviceAdjustObject_ReadNext(this);
						}
					}
				}
				
				m_LiveCloseSemaphore.leaveWorkerSection();
				return null;
				
				// <--

			}
			else if ( t_FrameRead >= this.m_Description.getFrameStart() + this.m_Description.getFrameLength() ) {
				
				// -->
				
				m_LiveCloseSemaphore.leaveWorkerSection();

				return null;
				
				// <--

			}



			// Scene
			
			// -->
			
			// remark the start is inclusive and the stop exclusive
			// that means "inside" starts with 1 on the second frame
			
			boolean t_Inside = false;
			// Factors default to full level with no fade-out.
			double t_FadeInFactor = 1.0;
			double t_FadeOutFactor = 0.0;
			double t_FadeFactor = 1.0;
			float t_VolumeFactor = 1.0f;

			long t_InsideValue = 
					t_FrameRead - this.m_Description.getFrameStart();

			if ( (t_InsideValue > 0)
				|| (t_InsideValue < this.m_Description.getFrameLength() ) )
			{

				t_Inside = true;

				// volume calculation
				
				// -->

				t_VolumeFactor = this.m_Description.getVolumeFactor_Linear();

				// <--


				// fade calculation
				
				// -->
				
				// fade in
				
				t_FadeInFactor = 1.0;
				
				// The fade-in factor grows linearly with the frames inside: with start 100 and
				// fade-in 10, frame 105 gives 0.5. While the play will stop at a bridge, the
				// factor is held at 1.
				if ( this.m_Description.getFrameFadeInLength() > 0L ) {
					if ( t_InsideValue < this.m_Description.getFrameFadeInLength() ) {

						// -->
						
						if ( p_Play.getWillStopAtSceneBridge() != null ) {
							t_FadeInFactor = 1.0;
						}
						else {

							t_FadeInFactor = 
									(double) t_InsideValue / (double)this.m_Description.getFrameFadeInLength();
							
						}
						
						if ( t_FadeInFactor < 0.0 ) {
							t_FadeInFactor = 0.0;
						}
						if ( t_FadeInFactor > 1.0 ) {
							t_FadeInFactor = 1.0;
						}
						
						// <--
						
						t_FadeFactor = t_FadeInFactor;
						
						t_FadeIn = true;

					}
				}
				

				// fade out

				t_FadeOutFactor = 1.0;
				
				// Frames left to the end. With length 50 and fade-out 20, frame 140 leaves 10 and
				// gives 0.5, which then overrides the fade-in factor.
				long t_FrameFadeFactor = this.m_Description.getFrameLength() - t_InsideValue;
				
				if ( this.m_Description.getFrameFadeOutLength() > 0 ) {
					if ( t_FrameFadeFactor < this.m_Description.getFrameFadeOutLength() ) {

						// -->
						
						t_FadeOutFactor = 
								(double) t_FrameFadeFactor / (double)this.m_Description.getFrameFadeOutLength() ;

						if ( t_FadeOutFactor < 0.0 ) {
							t_FadeOutFactor = 0.0;
						}
						if ( t_FadeOutFactor > 1.0 ) {
							t_FadeOutFactor = 1.0;
						}
						

						// <--
						
						t_FadeFactor = t_FadeOutFactor;
						
						t_FadeOut = true;
						
					}
				}

				// <--

			}


			// <--
			
			// DMXSCene

			// -->

			DMXScene.DMXSceneValueContainer t_PlayObjectValueContainer = 
					t_DMXPlayObject.getDMXSceneValueContainer();
			
			DMXScene.DMXSceneDeviceValues t_PlayDMXSceneDeviceValues = 
					t_PlayObjectValueContainer.getDMXSceneDeviceValues(t_DMXDevice.getID());

			// <--
			

			// -->


			t_PlayObjectValueContainer.setFadeInProgress(t_FadeInFactor);
			// The progress values are written into the shared play container before the device
			// values are filled below.
			t_PlayObjectValueContainer.setFadeOutProgress(t_FadeOutFactor);
			
			t_PlayObjectValueContainer.setFadeProgress(t_FadeFactor);

			
			// Effect
			
			// -->
			
			boolean t_ReadSceneValues = true;
			
			// An effect on the object computes the adjusted values itself. Otherwise the scene
			// values are filled using this fade's description.
			if ( m_LiveShowDMXObject != null ) {
				
				DMXEffect t_DMXEffect = 
						m_LiveShowDMXObject.getDMXEffect();
				
				if ( t_DMXEffect != null ) {
					
					// Effect adjustment
					
					t_DMXEffect.readAdjustment(
							m_IsStartAdjustment,
							this,
							t_DMXPlayObject,
							t_InsideValue,
							m_DMXSceneDeviceValues,
							t_VolumeFactor,
							t_FadeFactor,
							t_FadeIn,
							t_FadeOut);
					
					t_ReadSceneValues = false;
					
				}
				
			}

			if ( t_ReadSceneValues == true ) {
				
				// Scene
				
				// -->
				
				t_PlayDMXSceneDeviceValues.fillPlayObject(
						true,
						m_DMXSceneDeviceValues,
						this,
						t_VolumeFactor,
						this.getDMXFadeDescription(),
						t_FadeFactor,
						t_FadeIn, t_FadeOut);
				
				// <--
				
			}
			
			// <--
			
			m_LiveCloseSemaphore.leaveWorkerSection();
			
			

			// Only start fades with a belonging bridge become read-next candidates and return the
			// play object, and only while their length is positive. All others return null after
			// writing.
			if ( (m_IsStartAdjustment == true)
				&& (t_Inside == true)
				&& (m_BelongingToSceneBridge != null) ) 
			{

				// -->

				t_DMXDeviceAdjustGroup.checkDMXDeviceAdjustObject_ReadNext(this);

				// <--


				if ( this.getFrameLength() <= 0 ) {
					return null;
				}

				return t_DMXPlayObject;
				
			}

			return null;
			
		}

  }


	//--------------------------------------------------------------------

	public static class DMXDeviceAdjustObjectSceneBridge 
			extends DMXDeviceAdjustObject 
	{
		/**
		 * Pool of bridge fades, separate from the plain fades and capped at 5000 in poolAddEmpty.
		 * These fades run from the bridge's pre-scene values into the next start frame, with no
		 * live show object behind them.
		 */
		public static ArrayList<DMXDeviceAdjustObjectSceneBridge> s_DMXDeviceAdjustObjectSceneBridgePool 
			= new ArrayList<DMXDeviceAdjustObjectSceneBridge>();
		/**
		 * This pool's own lock. The shared description is still a static of DMXDeviceAdjustObject
		 * and is prepared under this lock.
		 */
		public static Object s_SyncDMXDeviceAdjustObjects = new Object();


		/**
		 * Same reuse scheme as DMXDeviceAdjustObject.poolGet, but with the three-argument
		 * setParams.
		 */
		public static DMXDeviceAdjustObjectSceneBridge poolGet(
				DMXDeviceAdjustGroupSceneBridge p_DMXDeviceAdjustGroup,
				LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge,
				boolean p_IsStartAjustment)
		{
			
			String t_DMXDeviceID = "";

			DMXDeviceAdjustObjectSceneBridge t_DMXDeviceAdjustObjectSceneBridge = null;

			
			synchronized ( s_SyncDMXDeviceAdjustObjects ) {

				// -->
				
				if ( p_DMXDeviceAdjustGroup != null ) {
					DMXDevice t_DMXDevice = 
							p_DMXDeviceAdjustGroup.getDMXDevice();
					if ( t_DMXDevice != null ) {
						t_DMXDeviceID = t_DMXDevice.getID();
					}
				}
				
				s_StandardLiveShowDMXObjectDescription.setDMXDeviceID(t_DMXDeviceID);
				
				s_StandardLiveShowDMXObjectDescription.reactivate(true);

				// <--
				
				if ( s_DMXDeviceAdjustObjectSceneBridgePool.size() > 0 ) {
					
					// -->

					int t_GetIndex = 
							s_DMXDeviceAdjustObjectSceneBridgePool.size() - 1;
					
					t_DMXDeviceAdjustObjectSceneBridge = 
							s_DMXDeviceAdjustObjectSceneBridgePool.get(t_GetIndex);
					
					t_DMXDeviceAdjustObjectSceneBridge.reactivate(
							s_StandardLiveShowDMXObjectDescription);
					
					t_DMXDeviceAdjustObjectSceneBridge.setParams(
							p_DMXDeviceAdjustGroup,
							p_LiveShowDMXSceneBridge,
							p_IsStartAjustment);

					s_DMXDeviceAdjustObjectSceneBridgePool.remove(t_GetIndex);

					// <--
					
				}
				else {
					
					// -->
					
					t_DMXDeviceAdjustObjectSceneBridge = 
							new DMXDeviceAdjustObjectSceneBridge(
									p_DMXDeviceAdjustGroup, 
									p_LiveShowDMXSceneBridge, 
									p_IsStartAjustment);
					
					// <--
					
				}

			}

			return t_DMXDeviceAdjustObjectSceneBridge;
			
		}
		
		public static void poolAddEmpty(
				DMXDeviceAdjustObjectSceneBridge p_DMXDeviceAdjustObjectSceneBridge)
		{

			// -->
			
			if ( p_DMXDeviceAdjustObjectSceneBridge == null ) {
				return;
			}

			// <--
			
			
			synchronized ( s_SyncDMXDeviceAdjustObjects ) {
			
				// -->
			
				if ( s_DMXDeviceAdjustObjectSceneBridgePool.size() < 5000 ) {
					s_DMXDeviceAdjustObjectSceneBridgePool.add(
							p_DMXDeviceAdjustObjectSceneBridge);
				}
			
				// <--
			
			}
			
		}
		
		public static void poolClear() {
			synchronized ( s_SyncDMXDeviceAdjustObjects ) {
				s_DMXDeviceAdjustObjectSceneBridgePool.clear();
			}
		}


		//-----------------------------------------------------------------
		

		private DMXDeviceAdjustGroupSceneBridge m_DMXDeviceAdjustGroupSceneBridge;
		
		/**
		 * Prevents pooling the same instance twice; reactivate clears it.
		 */
		private boolean m_Closed;
		
		private final Object m_SyncObject = new Object();


		//-----------------------------------------------------------------

		public DMXDeviceAdjustObjectSceneBridge(
				DMXDeviceAdjustGroupSceneBridge p_DMXDeviceAdjustGroup,
				LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge,
				boolean p_IsStartAjustment)
		{
			// The parent constructor binds with no object and runs the parent's four-argument
			// setParams. The bridge-specific setParams follows here.
			super(p_DMXDeviceAdjustGroup, null, p_LiveShowDMXSceneBridge, p_IsStartAjustment);
			
			initMembers();
			setParams(p_DMXDeviceAdjustGroup, p_LiveShowDMXSceneBridge, p_IsStartAjustment);
		}
		
		
		//-----------------------------------------------------------------
		
		private void initMembers() {
			m_Closed = false;
		}

		@Override
		public void close(boolean p_Finish) 
		{
			
			// -->
			
			super.close(true);

			// <--
			
			
			m_LiveShowDMXSceneBridge = null;
			// The parent's close never pools this subclass, so pooling happens here, once per
			// activation.
			m_DMXDeviceAdjustGroupSceneBridge = null;
				
			if ( p_Finish ) {

				// -->
			
				synchronized (m_SyncObject) {
					if ( m_Closed == false ) {
						m_Closed = true;
						poolAddEmpty(this);
					}
					else {

						// -->
						
						return;

						// <--

					}
				}
			
				// <--
				
			}
		}
		
		
		public void setParams(
				DMXDeviceAdjustGroupSceneBridge p_DMXDeviceAdjustGroup,
				LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge,
				boolean p_IsStartAjustment) {
			
			// -->
			
			super.setParams(p_DMXDeviceAdjustGroup, null, p_LiveShowDMXSceneBridge, p_IsStartAjustment);

			// <--
			
			
			m_DMXDeviceAdjustGroupSceneBridge = p_DMXDeviceAdjustGroup;
			if ( m_DMXDeviceAdjustGroupSceneBridge != null ) {
				m_DMXDevice = m_DMXDeviceAdjustGroupSceneBridge.getDMXDevice();
			}
				
			m_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridge;
			
			m_IsStartAdjustment = p_IsStartAjustment;

			// The values arrive only when the bridge starts, in
			// calculateAdjustmentSceneBridgeStarted.
			m_DMXSceneDeviceValues = null;
			
			
			m_Description.setName("AjustmentSceneBridge");
			
		}
		

		@Override
		public void reactivate(LiveShowDMXObjectDescription p_LiveShowDMXObjectDescription) {
			super.reactivate(p_LiveShowDMXObjectDescription);
			m_Closed = false;
		}

		public void calculateAdjustmentSceneBridgeStarted(
				DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues,
				DMXFadeDescription.DMXDeviceFadeDescription p_DMXDeviceFadeDescription) 
		{

			// -->
			
			if ( m_DMXDeviceAdjustGroupSceneBridge == null ) {
				return;
			}
			
			if ( m_LiveShowDMXSceneBridge == null ) {
				return;
			}
			

			// Written by the group's post or inside planning. It is 0 if neither ran since
			// calculateSceneBridgeInit.
			long t_NextStartFrame = this.m_DMXDeviceAdjustGroupSceneBridge.getNextStartFrame();


			long t_SceneBridgeFadeOutEndFrame =
					m_LiveShowDMXSceneBridge.getFrameStart() + m_LiveShowDMXSceneBridge.getFrameFadeOutLength();
			long t_SceneBridgeFadeInStartFrame =
					m_LiveShowDMXSceneBridge.getFrameStart() + m_LiveShowDMXSceneBridge.getFrameLength() - m_LiveShowDMXSceneBridge.getFrameFadeInLength();

			// Active when the bridge's fade-out and fade-in parts do not overlap, or when the next
			// start lies at or after the fade-out end; otherwise switched off. Example: for a
			// bridge at 100 with fade-out 20, a next start of 150 keeps the fade active even with
			// overlapping parts.
			if ( t_SceneBridgeFadeInStartFrame >= t_SceneBridgeFadeOutEndFrame ) {

				// the fadeout and fadein are not overlapping

				m_AdjustmentIsActive = true;
				
			}
			else if ( t_NextStartFrame >= m_LiveShowDMXSceneBridge.getFrameStart() + m_LiveShowDMXSceneBridge.getFrameFadeOutLength() ) {

				// the dmx object must start after the fadeout

				m_AdjustmentIsActive = true;
				
			}
			else {
				m_AdjustmentIsActive = false;
				
				return;
			}

			

			m_DMXSceneDeviceValues = p_DMXSceneDeviceValues;
			

			// the adjustment values of the scene bridge are used for it's fadeout end the first scene dmxobject
			// for it's fadein (decreasing values)

			// -->


			// Start

			// -->

			long t_Start = 
					this.m_LiveShowDMXSceneBridge.getFrameStart() + this.m_LiveShowDMXSceneBridge.getFrameFadeOutOffset();

			// <--


			// Crossover

			// -->

			long t_Crossover = 
					t_NextStartFrame - (this.m_LiveShowDMXSceneBridge.getFrameStart() + this.m_LiveShowDMXSceneBridge.getFrameFadeOutLength());

			// Example: a bridge at 100 with fade-out 20 and offset 5, and a next start at 150,
			// give start 105, crossover 30, fade-in 15, length 45 and rest 0. With 3 correction
			// frames this becomes length 42 and fade-out 24. A next start of 0 gives a negative
			// crossover and switches the fade off.
			t_Crossover = correctCrossover(t_Crossover);

			if ( t_Crossover < 0 ) {
				m_AdjustmentIsActive = false;
				return;
			}

			// <--


			// calculated values
			
			// -->

			long t_Length = 
					this.m_LiveShowDMXSceneBridge.getFrameFadeOutLength() - this.m_LiveShowDMXSceneBridge.getFrameFadeOutOffset()
						+ t_Crossover;
			
			long t_FadeInLength = 
					this.m_LiveShowDMXSceneBridge.getFrameFadeOutLength() - this.m_LiveShowDMXSceneBridge.getFrameFadeOutOffset();
			
			long t_FadeOutLength = 
					t_Crossover;
			
			long t_DistanceFadeRest = 
					t_NextStartFrame - t_Start - t_FadeInLength - t_FadeOutLength;
			
			long t_Delay =
					correctDelay(t_DistanceFadeRest);
			
			// The delay lengthens the fade, as it does for end fades.
			t_Length += t_Delay;


			if ( t_Crossover > 2 * LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES ) {
				t_Length -= LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
				
				t_FadeOutLength -= 2 * LiveShowDMXVIPAdjustment.CROSSOVERCORRECTIONFRAMES;
			}

			// <--


			// Description
			
			// -->
			
			this.m_Description.setFrameStart(t_Start);
			this.m_Description.setFrameLength(t_Length);
			
			this.m_Description.setFrameFadeInLength(t_FadeInLength);
			this.m_Description.setFrameFadeOutLength(t_FadeOutLength);

			
			// Fade curves come from the device fade description passed in, not from an object.
			this.calculateFadeDescription(p_DMXDeviceFadeDescription);
			
			// <--



			// <--




			// <--
			
		}


		private void calculateFadeDescription(
				DMXFadeDescription.DMXDeviceFadeDescription p_DMXDeviceFadeDescription) 
		{

			// -->
			
			if ( p_DMXDeviceFadeDescription == null ) {
				return;
			}
			
			// Needs the device, this fade's description and its entry for the device.
			DMXDevice t_DMXDevice = this.m_DMXDevice;
			if ( t_DMXDevice == null ) {
				return;
			}
			
			DMXFadeDescription t_DMXFadeDescription = this.getDMXFadeDescription();
			if ( t_DMXFadeDescription == null ) {
				return;
			}

			// <--
			

			// -->

			DMXFadeDescription.DMXDeviceFadeDescription t_DMXDeviceFadeDescription = p_DMXDeviceFadeDescription;
			if ( t_DMXDeviceFadeDescription == null ) {
				return;
			}
			
			DMXFadeDescription.DMXDeviceFadeDescription t_DMXDeviceFadeDescriptionSelf = 
					t_DMXFadeDescription.getDMXDeviceFadeDescription(t_DMXDevice.getID());
			if ( t_DMXDeviceFadeDescriptionSelf == null ) {
				return;
			}

			// <--
			
			
			// ControlTypeFadeDescription
			
			// -->

			for ( int t_Index=0; t_Index<t_DMXDevice.getDMXControlComponentCount(); t_Index++ ) {
				
				// Set for dimmer and dimmer-substitute controls, so the disabled flags below are
				// not copied over their forced disabled state.
				boolean t_IsDimmerSubstitute = false;

				// -->

				DMXDeviceType t_DMXDeviceType = 
						t_DMXDevice.getDMXDeviceType();
				if ( t_DMXDeviceType != null ) {
					
					DMXControlComponent.DMXControlType t_DMXControlType = 
							t_DMXDeviceType.getDMXControlType(t_Index);
					if ( t_DMXControlType != null ) {
						
						// ControlTypeFadeDescription
						
						// -->
						
						DMXFadeDescription.DMXControlTypeFadeDescription t_DMXControlTypeFadeDescription = 
								t_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(t_DMXControlType.getID());
						if ( t_DMXControlTypeFadeDescription != null ) {
							
							
							// DMXControlTypeFadeDescription - Self
							
							// -->
							
							DMXFadeDescription.DMXControlTypeFadeDescription t_DMXControlTypeFadeDescriptionSelf = 
									t_DMXDeviceFadeDescriptionSelf.getDMXControlTypeFadeDescription(t_DMXControlType.getID());

							if ( t_DMXControlTypeFadeDescriptionSelf != null ) {

								// DIMMER
								
								// -->
								
								if ( t_DMXDevice.isDimmer_DMXControlTypeID(t_DMXControlType.getID()) ) {

									// Disabled
																				
									// -->

									t_DMXControlTypeFadeDescriptionSelf.setDisabled(true);

									t_IsDimmerSubstitute = true;

									// <--

								}

								// <--

								// DIMMER SUBSTITUTE
								
								// -->
								
								if ( t_IsDimmerSubstitute == false ) {

									if ( t_DMXDevice.isDimmerSubstitute_DMXControlTypeID(t_DMXControlType.getID()) ) {

										// Disabled
																					
										// -->

										t_DMXControlTypeFadeDescriptionSelf.setDisabled(true);

										t_IsDimmerSubstitute = true;

										// <--

									}
									
								}

								// <--
								
								
								if ( t_IsDimmerSubstitute == false ) {

									// Disabled
																				
									// -->

									t_DMXControlTypeFadeDescriptionSelf.setDisabled(t_DMXControlTypeFadeDescription.getDisabled());

									// <--


									// Disabled Adjustment
																				
									// -->

									if ( t_DMXControlTypeFadeDescription.getDisabledAdjustment() == true ) {
										
										t_DMXControlTypeFadeDescriptionSelf.setDisabled(true);
										t_DMXControlTypeFadeDescriptionSelf.setDisabledAdjustment(true);
										
										t_IsDimmerSubstitute = true;
										
									}
									else {
										
										t_DMXControlTypeFadeDescriptionSelf.setDisabledAdjustment(false);

									}

									// <--

								}
								

								// FadeIn
								
								// -->

								t_DMXControlTypeFadeDescriptionSelf.setFadeIn_Start(
										t_DMXControlTypeFadeDescription.getFadeOut_Start());
								// The source's fade-out curve becomes this fade-in, and this
								// fade-out spans 0 to 1.
								t_DMXControlTypeFadeDescriptionSelf.setFadeIn_End(
										t_DMXControlTypeFadeDescription.getFadeOut_End());

								// <--
								
								// FadeOut
								
								// -->

								t_DMXControlTypeFadeDescriptionSelf.setFadeOut_Start(0f);
								t_DMXControlTypeFadeDescriptionSelf.setFadeOut_End(1f);

								// <--

								
								// FadeValues MinMax
								
								// -->

								for ( int t_IndexControlType=0; t_IndexControlType<t_DMXControlType.getControlTypeCount(); t_IndexControlType++ ) {

									DMXControlComponent.ControlType t_ControlType = 
											t_DMXControlType.getControlType(t_IndexControlType);

									if ( t_ControlType == null ) {
										continue;
									}

									for ( int t_IndexDimension=0; t_IndexDimension<t_ControlType.getControlDimensionTypeCount(); t_IndexDimension++ ) {

										// -->

										int t_SceneValue = t_DMXControlTypeFadeDescription.getFadeValue(
												1,
												0,
												t_IndexControlType,
												t_IndexDimension);

										int t_SceneValueMax = 
												t_DMXControlTypeFadeDescription.getFadeValue(
														1,
														1,
														t_IndexControlType,
														t_IndexDimension);

										// m_DMXSceneDeviceValues was set just before this call by
										// calculateAdjustmentSceneBridgeStarted. Values at (1, 0)
										// and (0, 1) are lowered to the current scene value when
										// that is smaller, while (1, 1) and (0, 0) are copied.
										// Example: a source value of 255 with a current value of
										// 80 gives 80.
										double t_CurrentValue = m_DMXSceneDeviceValues.getValueDMXDevice(
												t_DMXControlType,
												t_IndexControlType,
												t_IndexDimension);
										
										if ( t_CurrentValue < t_SceneValue ) {
											t_SceneValue = (int) t_CurrentValue;
										}

										// <--

										t_DMXControlTypeFadeDescriptionSelf.setFadeValue(
												t_SceneValue, 
												1, 
												0, 
												t_IndexControlType, 
												t_IndexDimension);


										t_DMXControlTypeFadeDescriptionSelf.setFadeValue(
												t_SceneValueMax, 
												1, 
												1, 
												t_IndexControlType, 
												t_IndexDimension);

										
										// -->

										t_SceneValue = t_DMXControlTypeFadeDescription.getFadeValue(
												0,
												0,
												t_IndexControlType,
												t_IndexDimension);

										t_SceneValueMax = 
												t_DMXControlTypeFadeDescription.getFadeValue(
														0,
														1,
														t_IndexControlType,
														t_IndexDimension);

										if ( t_CurrentValue < t_SceneValueMax ) {
											t_SceneValueMax = (int) t_CurrentValue;
										}

										// <--

										t_DMXControlTypeFadeDescriptionSelf.setFadeValue(
												t_SceneValue, 
												0, 
												0, 
												t_IndexControlType, 
												t_IndexDimension);


										t_DMXControlTypeFadeDescriptionSelf.setFadeValue(
												t_SceneValueMax, 
												0, 
												1, 
												t_IndexControlType, 
												t_IndexDimension);


									} // <--- t_IndexDimension

								} // ControlType - <--- t_IndexControlType

								// <--

							} // DMXControlTypeFadeDescription - Self

							// <--
							
						} // <--- DMXControlTypeFadeDescription

						// <--
						
					} // <--- t_DMXControlType
					
				} // <--- t_DMXDeviceType

				// <--
				
			}

			// <--
		}

	}
}
