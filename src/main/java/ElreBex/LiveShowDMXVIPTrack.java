/*
 * Reads one track's DMX output by passing a single shared DMXPlayObject to each non-jingle object
 * in the track's object list. The objects write into that object, and their return values only
 * mark whether any data was found. The loop runs inside the close semaphore's worker section and
 * under the object-list lock.
 */
package ElreBex;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable.PlayObject;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import WelvoLor.PlayDMX.DMXPlayObject;

public class LiveShowDMXVIPTrack extends LiveShowVIPTrack
{

	
	public LiveShowDMXVIPTrack(LiveShowVIP p_LiveShowVIP)
	{
		super(p_LiveShowVIP);
		
		this.initMembers();

		m_LiveShowVIP = p_LiveShowVIP;
	}

	
	private void initMembers()
	{
		
	}

	
	public void close()
	{
		super.close();
	}
	
	
	/**
	 * Returns p_PlayObject itself when at least one object returned non-null. It returns null on
	 * null data, a non-DMX object, a negative frame position, a refused worker section or when no
	 * object returned data.
	 */
	public PlayObject read(Play p_Play, PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
	{
		long longFramePosition;
		long longFramesToRead;
		long longLastFrameToRead;
		boolean boolBytesFound = false;
		DMXPlayObject o_LiveShowDMXPlayObject = null;
		DMXPlayObject o_LiveShowDMXPlayObjectResult = null;

		
		if(p_PlayObject==null)
		{
			return null;
		}
		if(p_PlayObject.getData()==null)
		{
			return null;
		}
		if(!(p_PlayObject instanceof DMXPlayObject))
		{
			return null;
		}
		
		o_LiveShowDMXPlayObject = (DMXPlayObject)p_PlayObject;
		longFramePosition = p_PlayObject.getFramePosition();
		longFramesToRead = p_PlayObject.getFramesToRead();
		// For example, position 100 with 20 frames to read gives 120, so an object starting at
		// frame 121 ends the loop.
		longLastFrameToRead = longFramePosition + longFramesToRead;
		if(p_PlayObject.getFramePosition()<0)
		{
			return null;
		}
		
		if(m_LiveCloseSemaphore.enterWorkerSection()==false)
		{
			return null;
		}
		
		synchronized(m_SyncVIPObjects)
		{
			for (int intObject = 0; intObject < m_LiveShowObjectInterfaces.size(); intObject++)
			{
				LiveShowDMXObject o_LiveShowObject = (LiveShowDMXObject)m_LiveShowObjectInterfaces.get(intObject);

				if(o_LiveShowObject!=null)
				if(o_LiveShowObject.getIsJingle()==false)
				{
					//	Check if object is in current play object range
					if(o_LiveShowObject.getFrameStart()>longLastFrameToRead)
					{
						// The loop stops at the first object starting past the window, so no later
						// list entry is read.
						break;
					}
					o_LiveShowDMXPlayObjectResult = (DMXPlayObject)o_LiveShowObject.read(p_Play, o_LiveShowDMXPlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);
					if(o_LiveShowDMXPlayObjectResult!=null)
					{
						boolBytesFound = true;
					}
				}
			}

			if(boolBytesFound)
			{
				// The objects' own results are discarded because all of them wrote into this
				// object.
				o_LiveShowDMXPlayObjectResult = o_LiveShowDMXPlayObject;
			}
			else
			{
				o_LiveShowDMXPlayObjectResult = null;
			}
					
		} 
		
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return o_LiveShowDMXPlayObjectResult;
	}

	
}
