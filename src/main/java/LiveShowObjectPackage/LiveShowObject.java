//  framework: an object on a timeline track: its description, listeners, selection and how it is played
package LiveShowObjectPackage;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import SynchronizationPackage.LiveCloseSemaphore;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public abstract class LiveShowObject implements LiveShowObjectInterface, PropertyChangeListener
{
	protected LiveShowObjectDescription m_Description;
	protected LiveShowVIP m_LiveShowVIP;
	protected final LiveCloseSemaphore m_LiveCloseSemaphore;
	protected boolean m_IsSelected;
	//  true if the object overlaps another on its track
	protected boolean m_Overlap;
	protected boolean m_SendNotification;
	protected boolean m_ChangedSinceLastAction;
	protected volatile boolean m_IsPlaying;
	private final ArrayList<LiveShowObjectListener> m_LiveShowObjectListeners = new ArrayList<LiveShowObjectListener>();

	//  ##########################################################################
	/**
	*  constructor: the object keeps a copy of the description
	*  @param  p_Description the settings
	*/
	public LiveShowObject(LiveShowObjectDescription p_Description)
	{
		m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
		m_Description = p_Description.clone(null);
		m_SendNotification = true;
	}

	//  ##########################################################################
	/**
	*  read the frames of the play object, faded by a scene bridge
	*  @param  p_Play the reading play
	*  @param  p_PlayObject position, frame count and data
	*  @param  p_LiveShowSceneBridge the bridge read through, or null
	*  @param  p_SceneBridgeFrameInside frame position inside the bridge, -1 without
	*  @param  p_SceneBridgeFadeProgress fade progress of the bridge, 1 without
	*  @param  p_IsPreObject true if read for the state before the bridge
	*  @return PlayObject the play object if something was read, else null
	*/
	public abstract Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject);

	//  ##########################################################################
	/**
	*  read without a scene bridge (a jingle, or the object played on its own)
	*  @param  p_Play the reading play
	*  @param  p_PlayObject position, frame count and data
	*  @return PlayObject the play object if something was read, else null
	*/
	public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject)
	{
		return read(p_Play, p_PlayObject, null, -1, 1, false);
	}

	//  ##########################################################################
	/**
	*  time of one frame
	*  @param  void
	*  @return double milliseconds
	*/
	public double getFrameTime()
	{
		return LiveShowVIP.FRAMETIME;
	}

	//  ##########################################################################
	/**
	*  last frame played
	*  @param  void
	*  @return long frame position
	*/
	public long getFrameEndToPlay()
	{
		return getFrameStart() + getFrameLengthToPlay();
	}

	//  ##########################################################################
	/**
	*  frame where the fade in reaches a progress
	*  @param  p_FadeProgress progress 0..1
	*  @return long frame position
	*/
	public long findFramePosition_FadeIn(double p_FadeProgress)
	{
		return getFrameStart() + (long) (getFrameFadeInLength() * p_FadeProgress);
	}

	//  ##########################################################################
	/**
	*  an object plays no scene bridge
	*  @param  void
	*  @return LiveShowSceneBridge null
	*/
	public LiveShowSceneBridge getLiveShowSceneBridge_Actual()
	{
		return null;
	}

	//  ##########################################################################
	/**
	*  panel that shows the object on its track
	*  @param  p_Resizable true: the panel can be resized with the mouse
	*  @return LiveShowObjectPanel the panel
	*/
	public LiveShowObjectPanel createLiveShowObjectPanel(boolean p_Resizable)
	{
		return new LiveShowObjectPanel(this, p_Resizable);
	}

	//  ##########################################################################
	/**
	*  take the settings of a description (copied)
	*  @param  p_Description the settings
	*  @return void
	*/
	public void setDescription(LiveShowObjectDescription p_Description)
	{
		if ((p_Description == null) || (p_Description == m_Description))
		{
			return;
		}
		p_Description.clone(m_Description);
		m_ChangedSinceLastAction = true;
		notifyObjectListeners_ObjectParameterChanged(m_Description);
	}

	//  ##########################################################################
	/**
	*  close: listeners hear it, workers are waited for; a final close gives the description back to its pool
	*  @param  p_Finish true: not used any more
	*  @return void
	*/
	public void close(boolean p_Finish)
	{
		if (!m_LiveCloseSemaphore.enterCloseSection())
		{
			return;
		}
		for (LiveShowObjectListener o_LiveShowObjectListener : getLiveShowObjectListeners())
		{
			o_LiveShowObjectListener.eventObjectClosed(this);
		}
		m_LiveCloseSemaphore.leaveCloseSection();
		if (p_Finish)
		{
			synchronized (m_LiveShowObjectListeners)
			{
				m_LiveShowObjectListeners.clear();
			}
			m_Description.close(true);
		}
	}

	//  ##########################################################################
	/**
	*  hook for sources that tell about changes
	*  @param  evt the change
	*  @return void
	*/
	public void propertyChange(PropertyChangeEvent evt)
	{
	}

	//  ##########################################################################
	/**
	*  an action (undo step) ended: changes are counted from now
	*  @param  p_ActorLiveShowVIP the VIP that did the action
	*  @param  p_Success true if done
	*  @param  p_Action the action code
	*  @return void
	*/
	public void eventEndOfAction(LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
	{
		m_ChangedSinceLastAction = false;
	}

	//  ##########################################################################
	/**
	*  tooltip: name, start and length
	*  @param  p_Complete true: a complete html text
	*  @return String the tooltip
	*/
	public String createToolTipText(boolean p_Complete)
	{
		String stringText = "<center>" + getName() + "<br>" + getTimeStringFromMillis((long) (getFrameStart() * getFrameTime()))
			+ " + " + getTimeStringFromMillis((long) (getFrameLength() * getFrameTime())) + "</center>";
		return p_Complete ? "<html>" + stringText + "</html>" : stringText;
	}

	//  ##########################################################################
	/**
	*  complete tooltip
	*  @param  void
	*  @return String the tooltip
	*/
	public String getToolTipText()
	{
		return createToolTipText(true);
	}

	//  ##########################################################################
	/**
	*  a time as text h:mm:ss.mmm
	*  @param  p_Milliseconds the time
	*  @return String the text
	*/
	public static String getTimeStringFromMillis(long p_Milliseconds)
	{
		return String.format("%d:%02d:%02d.%03d", p_Milliseconds / 3600000, (p_Milliseconds / 60000) % 60, (p_Milliseconds / 1000) % 60, p_Milliseconds % 1000);
	}

	//  ##########################################################################
	/**
	*  copy of the listeners, to call them outside the lock
	*  @param  void
	*  @return ArrayList<LiveShowObjectListener> the listeners
	*/
	private ArrayList<LiveShowObjectListener> getLiveShowObjectListeners()
	{
		synchronized (m_LiveShowObjectListeners)
		{
			return new ArrayList<LiveShowObjectListener>(m_LiveShowObjectListeners);
		}
	}

	//  ##########################################################################
	/**
	*  add live show object listener
	*  @param  p_LiveShowObjectListener live show object listener
	*  @return void
	*/
	public void addLiveShowObjectListener(LiveShowObjectListener p_LiveShowObjectListener)
	{
		synchronized (m_LiveShowObjectListeners)
		{
			if (!m_LiveShowObjectListeners.contains(p_LiveShowObjectListener))
			{
				m_LiveShowObjectListeners.add(p_LiveShowObjectListener);
			}
		}
	}

	//  ##########################################################################
	/**
	*  remove live show object listener
	*  @param  p_LiveShowObjectListener live show object listener
	*  @return void
	*/
	public void removeLiveShowObjectListener(LiveShowObjectListener p_LiveShowObjectListener)
	{
		synchronized (m_LiveShowObjectListeners)
		{
			m_LiveShowObjectListeners.remove(p_LiveShowObjectListener);
		}
	}

	//  ##########################################################################
	/**
	*  tell the listeners that a setting changed
	*  @param  p_LiveShowObjectDescription the description
	*  @return void
	*/
	public void notifyObjectListeners_ObjectParameterChanged(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if (!m_SendNotification)
		{
			return;
		}
		for (LiveShowObjectListener o_LiveShowObjectListener : getLiveShowObjectListeners())
		{
			o_LiveShowObjectListener.eventObjectParameterChanged(this, p_LiveShowObjectDescription);
		}
	}

	//  ##########################################################################
	/**
	*  tell the listeners that something beside the settings changed
	*  @param  p_LiveShowObjectDescription the description
	*  @return void
	*/
	public void notifyObjectListeners_ObjectAdditionalChanged(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if (!m_SendNotification)
		{
			return;
		}
		for (LiveShowObjectListener o_LiveShowObjectListener : getLiveShowObjectListeners())
		{
			o_LiveShowObjectListener.eventObjectAdditionalChanged(this, p_LiveShowObjectDescription);
		}
	}

	//  ##########################################################################
	/**
	*  select or deselect; the listeners hear it
	*  @param  p_Selected true: selected
	*  @param  p_Added true: added to a selection
	*  @return void
	*/
	public void setSelected(boolean p_Selected, boolean p_Added)
	{
		m_IsSelected = p_Selected;
		for (LiveShowObjectListener o_LiveShowObjectListener : getLiveShowObjectListeners())
		{
			o_LiveShowObjectListener.eventObjectSelection(this, p_Selected, p_Added);
		}
	}

	//  ##########################################################################
	/**
	*  get the selected
	*  @param  void
	*  @return boolean the selected
	*/
	public boolean getSelected()
	{
		return m_IsSelected;
	}

	//  ##########################################################################
	/**
	*  get the live show vip
	*  @param  void
	*  @return LiveShowVIP the live show vip
	*/
	public LiveShowVIP getLiveShowVIP()
	{
		return m_LiveShowVIP;
	}

	//  ##########################################################################
	/**
	*  set the live show vip
	*  @param  p_LiveShowVIP live show vip
	*  @return void
	*/
	public void setLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		m_LiveShowVIP = p_LiveShowVIP;
	}

	//  ##########################################################################
	/**
	*  get the description
	*  @param  void
	*  @return LiveShowObjectDescription the description
	*/
	public LiveShowObjectDescription getDescription()
	{
		return m_Description;
	}

	//  ##########################################################################
	/**
	*  get the id
	*  @param  void
	*  @return String the id
	*/
	public String getID()
	{
		return m_Description.getID();
	}

	//  ##########################################################################
	/**
	*  get the name
	*  @param  void
	*  @return String the name
	*/
	public String getName()
	{
		return m_Description.getName();
	}

	//  ##########################################################################
	/**
	*  panel of the object's effect settings, shown by the object settings dialog
	*  @param  void
	*  @return LiveShowObjectInterface.EffectPanel the panel, null if none
	*/
	public LiveShowObjectInterface.EffectPanel getEffectPanel()
	{
		return null;
	}

	//  ##########################################################################
	/**
	*  panel of the object's fade settings, shown by the object settings dialog
	*  @param  void
	*  @return LiveShowObjectInterface.EffectPanel the panel, null if none
	*/
	public LiveShowObjectInterface.EffectPanel getFadePanel()
	{
		return null;
	}

	//  ##########################################################################
	/**
	*  set the name
	*  @param  p_Name name
	*  @return void
	*/
	public void setName(String p_Name)
	{
		m_Description.setName(p_Name);
		m_ChangedSinceLastAction = true;
		notifyObjectListeners_ObjectParameterChanged(m_Description);
	}

	//  ##########################################################################
	/**
	*  set the name of the source and tell the listeners
	*  @param  p_SourceName the name
	*  @return void
	*/
	public void setSourceName(String p_SourceName)
	{
		m_Description.setSourceName(p_SourceName);
		notifyObjectListeners_ObjectParameterChanged(m_Description);
	}

	//  ##########################################################################
	/**
	*  get the object type
	*  @param  void
	*  @return int the object type
	*/
	public int getObjectType()
	{
		return m_Description.getObjectType();
	}

	//  ##########################################################################
	/**
	*  set the object type
	*  @param  p_ObjectType object type
	*  @return void
	*/
	public void setObjectType(int p_ObjectType)
	{
		m_Description.setObjectType(p_ObjectType);
	}

	//  ##########################################################################
	/**
	*  get the frame start
	*  @param  void
	*  @return long the frame start
	*/
	public long getFrameStart()
	{
		return m_Description.getFrameStart();
	}

	//  ##########################################################################
	/**
	*  move the object; the VIP keeps its lists sorted
	*  @param  p_FrameStart new start
	*  @return void
	*/
	public void setFrameStart(long p_FrameStart)
	{
		m_Description.setFrameStart(p_FrameStart);
		m_ChangedSinceLastAction = true;
		notifyObjectListeners_ObjectParameterChanged(m_Description);
	}

	//  ##########################################################################
	/**
	*  get the frame length
	*  @param  void
	*  @return long the frame length
	*/
	public long getFrameLength()
	{
		return m_Description.getFrameLength();
	}

	//  ##########################################################################
	/**
	*  set the frame length
	*  @param  p_FrameLength frame length
	*  @return void
	*/
	public void setFrameLength(long p_FrameLength)
	{
		m_Description.setFrameLength(p_FrameLength);
		m_ChangedSinceLastAction = true;
		notifyObjectListeners_ObjectParameterChanged(m_Description);
	}

	//  ##########################################################################
	/**
	*  frames played: the whole length
	*  @param  void
	*  @return long frames
	*/
	public long getFrameLengthToPlay()
	{
		return getFrameLength();
	}

	//  ##########################################################################
	/**
	*  get the frame end
	*  @param  void
	*  @return long the frame end
	*/
	public long getFrameEnd()
	{
		return getFrameStart() + getFrameLength();
	}

	//  ##########################################################################
	/**
	*  frame in the source where the object starts: objects here start their source at its beginning
	*  @param  void
	*  @return long 0
	*/
	public long getFrameStartOffset()
	{
		return 0;
	}

	//  ##########################################################################
	/**
	*  get the frame fade in length
	*  @param  void
	*  @return long the frame fade in length
	*/
	public long getFrameFadeInLength()
	{
		return m_Description.getFrameFadeInLength();
	}

	//  ##########################################################################
	/**
	*  get the frame fade out length
	*  @param  void
	*  @return long the frame fade out length
	*/
	public long getFrameFadeOutLength()
	{
		return m_Description.getFrameFadeOutLength();
	}

	//  ##########################################################################
	/**
	*  get the viptrack number
	*  @param  void
	*  @return int the viptrack number
	*/
	public int getVIPTrackNumber()
	{
		return m_Description.getVIPTrackNumber();
	}

	//  ##########################################################################
	/**
	*  get the is jingle
	*  @param  void
	*  @return boolean the is jingle
	*/
	public boolean getIsJingle()
	{
		return m_Description.getIsJingle();
	}

	//  ##########################################################################
	/**
	*  volume as a linear factor
	*  @param  void
	*  @return float factor
	*/
	public float getVolumeFactor()
	{
		return m_Description.getVolumeFactor_Linear();
	}

	//  ##########################################################################
	/**
	*  get the disk space estimated
	*  @param  void
	*  @return long the disk space estimated
	*/
	public long getDiskSpaceEstimated()
	{
		return m_Description.getDiskSpaceEstimated();
	}
}
