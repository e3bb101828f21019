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

public class LiveShowDMXVIPAdjustment 
	implements LiveShowVIPListener, PropertyChangeListener
{
	public static long TIMEFORADKUSTMENT = 10000;
	public static long CROSSOVERCORRECTIONFRAMES = 0;
	public static long ADJUSTMENTDELAY = 0;

	@LiveLanguageString
	public static String Notification_CalculateAdjustment = "Timeline Precalculation";
	public static boolean s_ProjectJustLoading = false;
	
	private LiveShowDMXVIP m_LiveShowDMXVIP;
	private HashMap<DMXDevice, DMXDeviceAdjustment> m_DMXDeviceAdjustments;
	// Reused work list for calculateAdjustmentSceneBridgeStarted().
	private ArrayList<DMXDeviceAdjustment> m_DMXDeviceAdjustments_SceneBridgeStarted;
	private ArrayList<DMXScene> m_DMXScenes;
	private LiveCloseSemaphore m_LiveCloseSemaphore;
	private final Object m_SyncPlay = new Object();

	private Runnable m_Runnable_CalculateAdjustment;
	
	private static LiveShowDMXVIPAdjustment s_SelfReference;
	public static LiveShowDMXVIPAdjustment getSelfReference()
	{
		return s_SelfReference;
	}
	public static long getAdjustmentLength()
	{
		return TIMEFORADKUSTMENT;
	}
	public static void setAdjustmentTime(long p_Milliseconds)
	{
		if(p_Milliseconds<0)
			return;
		
		TIMEFORADKUSTMENT = p_Milliseconds;
		CROSSOVERCORRECTIONFRAMES = getAdjustmentCrossoverCorrectionFrames();
	
		if(s_SelfReference!=null)
			s_SelfReference.calculateAdjustment();
	}
	public static long getAdjustmentCrossoverCorrectionFrames()
	{
		return (long) (PlayDMX.BUFFER_MILLISECONDS / LiveShowVIP.FRAMETIME + 0.5);
	}
	public static long getAdjustmentCrossoverCorrection()
	{
		return PlayDMX.BUFFER_MILLISECONDS;
	}
	public static void setAdjustmentCrossoverCorrectionFrames(long p_Frames)
	{
		long longCorrectionFrames = p_Frames;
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
		return (long) (ADJUSTMENTDELAY * LiveShowVIP.FRAMETIME + 0.5);
	}
	// Stores the delay in frames and recalculates when it changes.
	public static void setAdjustmentDelay(long p_Milliseconds)
	{
		long longDelayFrames = (long) (p_Milliseconds / LiveShowVIP.FRAMETIME + 0.5);
		if(ADJUSTMENTDELAY!=longDelayFrames)
		{
			ADJUSTMENTDELAY = longDelayFrames;
			if(s_SelfReference!=null)
				s_SelfReference.calculateAdjustment();
		}
	}
	public static void calculateAdjustmentAll()
	{
		if(s_SelfReference!=null)
			s_SelfReference.calculateAdjustment();
	}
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
		
		initMembers();
		
		LiveLanguage.addLanguageListener(this, null);
		DMXDevice.getTreeModel_Device_Channels().addPropertyChangeListener(this);
		
		loadAllDMXDevices();
	}
	private void initMembers()
	{
		m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
		m_DMXDeviceAdjustments = new HashMap<DMXDevice, DMXDeviceAdjustment>();
		m_DMXDeviceAdjustments_SceneBridgeStarted = new ArrayList<DMXDeviceAdjustment>(100);
		m_DMXScenes = new ArrayList<DMXScene>();
	}
	public void close()
	{
		if(m_LiveCloseSemaphore.enterCloseSection()==false)
			return;
		
		m_LiveShowDMXVIP.removeLiveShowVIPListener(this);
		DMXDevice.getTreeModel_Device_Channels().removePropertyChangeListener(this);
		clearDMXSceneToListen();

		synchronized(m_SyncPlay)
		{
			Iterator<DMXDevice> o_IteratorDMXDevice = m_DMXDeviceAdjustments.keySet().iterator();
			while(o_IteratorDMXDevice.hasNext()==true)
			{
				DMXDevice o_DMXDevice = o_IteratorDMXDevice.next();
				o_DMXDevice.removePropertyChangeListener(this);
				
				DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustments.get(o_DMXDevice);
				o_IteratorDMXDevice.remove();
				if(o_DMXDeviceAdjustment!=null)
				{
					o_DMXDeviceAdjustment.close();
				}
			}
		}
		
		DMXDeviceAdjustGroupSceneBridge.poolClear();
		DMXDeviceAdjustObjectSceneBridge.poolClear();
		DMXDeviceAdjustGroup.poolClear();
		DMXDeviceAdjustObject.poolClear();
		
		s_SelfReference = null;
		
		m_LiveCloseSemaphore.leaveCloseSection();
	}
	public LiveShowDMXVIP getLiveShowDMXVIP()
	{
		return m_LiveShowDMXVIP;
	}
	public void addDMXSceneToListen(DMXScene p_DMXScene)
	{
		if(p_DMXScene==null)
			return;
		
		if(m_DMXScenes.contains(p_DMXScene)==true)
			return;
		
		m_DMXScenes.add(p_DMXScene);
		p_DMXScene.addPropertyChangeListener(this);
	}
	public void clearDMXSceneToListen()
	{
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
		if(m_Runnable_CalculateAdjustment==null)
		{
			m_Runnable_CalculateAdjustment = new Runnable()
			{
				@Override
				public void run() 
				{
					LiveShowNotification o_LiveShowNotification = null;
					if(s_ProjectJustLoading==true)
						o_LiveShowNotification = new LiveShowNotification
							(
								Notification_CalculateAdjustment,
								DMXDevice.getDMXDeviceCount(),
								0,
								false
							);
					
					doCalculateAdjustment(o_LiveShowNotification);
					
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
		
		for(int intDMXDeviceAdjustment=0; intDMXDeviceAdjustment<o_DMXDeviceAdjustments.size(); intDMXDeviceAdjustment++)
		{
			DMXDeviceAdjustment o_DMXDeviceAdjustment = o_DMXDeviceAdjustments.get(intDMXDeviceAdjustment);
			if(o_DMXDeviceAdjustment!=null)
				o_DMXDeviceAdjustment.calculateAdjustment();
			
			if(p_LiveShowNotification!=null)
				p_LiveShowNotification.setProgress(intDMXDeviceAdjustment + 1);
		}
		o_DMXDeviceAdjustments.clear();
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	public void calculateAdjustmentSceneBridgeStarted(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, ArrayList<LiveShowDMXObject> p_LiveShowDMXObjectsLastRead)
	{
		if(p_LiveShowDMXSceneBridge==null)
			return;

		DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = p_LiveShowDMXSceneBridge.getPreDMXSceneValueContainer();
		if(o_DMXSceneValueContainer==null)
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
										o_DMXDeviceFadeDescription = o_DMXFadeDescription.getDMXDeviceFadeDescription(o_DMXDevice.getID());
										break;
									}
								}
							}
						}
					}
					
					o_DMXDeviceAdjustment.calculateAdjustmentSceneBridgeStarted(p_LiveShowDMXSceneBridge, o_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID()), o_DMXDeviceFadeDescription);
				}
			}
		}
		m_DMXDeviceAdjustments_SceneBridgeStarted.clear();
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	private void loadAllDMXDevices()
	{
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
			if(m_DMXDeviceAdjustments.containsKey(p_DMXDevice)==true)
			{
				m_LiveCloseSemaphore.leaveWorkerSection();
				
				return;
			}
			
			p_DMXDevice.addPropertyChangeListener("dmxdeviceDMXDeviceType", this);
			
			o_DMXDeviceAdjustment = new DMXDeviceAdjustment(this, p_DMXDevice);
			m_DMXDeviceAdjustments.put(p_DMXDevice, o_DMXDeviceAdjustment);
		}
		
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

			o_DMXDeviceAdjustment = m_DMXDeviceAdjustments.remove(p_DMXDevice);
		}
		
		if(o_DMXDeviceAdjustment!=null)
		{
			p_DMXDevice.removePropertyChangeListener("dmxdeviceDMXDeviceType", this);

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

			DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustments.get(p_DMXDevice);
			if(o_DMXDeviceAdjustment!=null)
				JobHandler.addJob(o_DMXDeviceAdjustment.getRunnableCalculateAdjustment());
			else
				System.out.println("LiveSHowDMXAdjustment has no Adjustment for DMXDevice" + p_DMXDevice.getName());
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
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

		if(m_LiveCloseSemaphore.enterWorkerSection()==false)
			return null;
		
		synchronized(m_SyncPlay)
		{
			// Every device adjustment gets the next and the one after the next scene bridge from this frame on.
			LiveShowDMXSceneBridge o_LiveShowSceneBridgeNext = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge_NextToPlay(p_PlayObject.getFramePosition(), false);
			LiveShowDMXSceneBridge o_LiveShowSceneBridgeNextNext = null;
			if(o_LiveShowSceneBridgeNext!=null)
			{
				int intindex = m_LiveShowDMXVIP.getLiveShowSceneBridgeNumber(o_LiveShowSceneBridgeNext, false);
				o_LiveShowSceneBridgeNextNext = (LiveShowDMXSceneBridge)m_LiveShowDMXVIP.getLiveShowSceneBridge(intindex + 1);
			}
			
			Iterator<DMXDeviceAdjustment> o_IteratorDMXDevice = m_DMXDeviceAdjustments.values().iterator();
			while(o_IteratorDMXDevice.hasNext()==true)
			{
				DMXDeviceAdjustment o_DMXDeviceAdjustment = o_IteratorDMXDevice.next();
				if(o_DMXDeviceAdjustment!=null)
					o_DMXDeviceAdjustment.read(p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject, o_LiveShowSceneBridgeNext, o_LiveShowSceneBridgeNextNext);
			}
		}
		
		Playable.PlayObject o_Result = o_DMXPlayObject;

		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return o_Result;
	}
}
