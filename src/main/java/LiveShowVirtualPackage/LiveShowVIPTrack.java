//  framework: a track of the timeline: its objects sorted by frame start
package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import SynchronizationPackage.LiveCloseSemaphore;

import java.util.ArrayList;
import java.util.Comparator;

public class LiveShowVIPTrack
{
	protected LiveShowVIP m_LiveShowVIP;
	protected final LiveCloseSemaphore m_LiveCloseSemaphore;
	//  the objects, sorted by frame start
	protected final ArrayList<LiveShowObjectInterface> m_LiveShowObjectInterfaces = new ArrayList<LiveShowObjectInterface>();
	protected final Object m_SyncVIPObjects = new Object();

	//  ##########################################################################
	/**
	*  constructor
	*  @param  p_LiveShowVIP the VIP of the track
	*/
	public LiveShowVIPTrack(LiveShowVIP p_LiveShowVIP)
	{
		m_LiveShowVIP = p_LiveShowVIP;
		m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
	}

	//  ##########################################################################
	/**
	*  close: waits for the readers, then closes the objects
	*  @param  void
	*  @return void
	*/
	public void close()
	{
		if (!m_LiveCloseSemaphore.enterCloseSection())
		{
			return;
		}
		m_LiveCloseSemaphore.leaveCloseSection();
		for (LiveShowObjectInterface o_LiveShowObjectInterface : getLiveShowObjectInterfaces())
		{
			removeLiveShowObjectInterface(o_LiveShowObjectInterface);
			o_LiveShowObjectInterface.close(true);
		}
	}

	//  ##########################################################################
	/**
	*  put an object on this track at a frame; the VIP takes it into its list
	*  @param  p_LiveShowObjectInterface the object
	*  @param  p_FrameStart its start
	*  @return void
	*/
	public void addLiveShowObjectInterface(LiveShowObjectInterface p_LiveShowObjectInterface, long p_FrameStart)
	{
		if (p_LiveShowObjectInterface == null)
		{
			return;
		}
		p_LiveShowObjectInterface.setFrameStart(p_FrameStart);
		p_LiveShowObjectInterface.getDescription().setVIPTrackNumber(m_LiveShowVIP.getLiveShowVIPTrackIndex(this));
		synchronized (m_SyncVIPObjects)
		{
			m_LiveShowObjectInterfaces.add(p_LiveShowObjectInterface);
		}
		sort();
		m_LiveShowVIP.addLiveShowObject(p_LiveShowObjectInterface);
	}

	//  ##########################################################################
	/**
	*  take an object from this track and from the VIP
	*  @param  p_LiveShowObjectInterface the object
	*  @return boolean true if it was on the track
	*/
	public boolean removeLiveShowObjectInterface(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		synchronized (m_SyncVIPObjects)
		{
			if (!m_LiveShowObjectInterfaces.remove(p_LiveShowObjectInterface))
			{
				return false;
			}
		}
		m_LiveShowVIP.removeLiveShowObject(p_LiveShowObjectInterface);
		return true;
	}

	//  ##########################################################################
	/**
	*  sort the objects by frame start, e.g. after one moved
	*  @param  void
	*  @return void
	*/
	public void sort()
	{
		synchronized (m_SyncVIPObjects)
		{
			m_LiveShowObjectInterfaces.sort(Comparator.comparingLong(LiveShowObjectInterface::getFrameStart));
		}
	}

	//  ##########################################################################
	/**
	*  copy of the objects
	*  @param  void
	*  @return ArrayList<LiveShowObjectInterface> the objects by frame start
	*/
	public ArrayList<LiveShowObjectInterface> getLiveShowObjectInterfaces()
	{
		synchronized (m_SyncVIPObjects)
		{
			return new ArrayList<LiveShowObjectInterface>(m_LiveShowObjectInterfaces);
		}
	}
}
