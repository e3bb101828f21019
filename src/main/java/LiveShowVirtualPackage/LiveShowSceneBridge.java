//  framework: a scene bridge: a cue on the timeline where the play fades from the state before into what follows
package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;

import LiveShowPlayPackage.Play;

public abstract class LiveShowSceneBridge extends LiveShowObject
{
	//  length of a new bridge: 3 seconds
	public final static long DEFAULTFRAMELENGTHSCENEBRIDGE = (long) (3000 / LiveShowVIP.FRAMETIME);

	//  the play of the VIP
	protected Play m_Play;
	//  frame read for the state before the bridge, it goes on while the bridge fades
	protected long m_FramePositionPre;

	//  ##########################################################################
	/**
	*  constructor
	*  @param  p_Description the settings
	*/
	public LiveShowSceneBridge(LiveShowObjectDescription p_Description)
	{
		super(p_Description);
	}

	//  ##########################################################################
	/**
	*  set the VIP, and with it the play
	*  @param  p_LiveShowVIP the VIP
	*  @return void
	*/
	@Override
	public void setLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		super.setLiveShowVIP(p_LiveShowVIP);
		m_Play = (p_LiveShowVIP == null) ? null : p_LiveShowVIP.getPlay();
	}

	//  ##########################################################################
	/**
	*  is a frame inside the bridge
	*  @param  p_FramePosition the frame
	*  @return boolean true if inside
	*/
	public boolean isCursorPositionInside(long p_FramePosition)
	{
		return (p_FramePosition >= getFrameStart()) && (p_FramePosition < getFrameEnd());
	}

	//  ##########################################################################
	/**
	*  the bridge has faded: it is not the actual bridge of the VIP any more
	*  @param  void
	*  @return void
	*/
	public void stopSceneBridge()
	{
		m_IsPlaying = false;
		if (m_LiveShowVIP != null)
		{
			m_LiveShowVIP.endSceneBridge(this);
		}
	}

	//  ##########################################################################
	/**
	*  get the frame position pre
	*  @param  void
	*  @return long the frame position pre
	*/
	public long getFramePositionPre()
	{
		return m_FramePositionPre;
	}

	//  ##########################################################################
	/**
	*  set the frame position pre
	*  @param  p_FramePositionPre frame position pre
	*  @return void
	*/
	public void setFramePositionPre(long p_FramePositionPre)
	{
		m_FramePositionPre = p_FramePositionPre;
	}

	//  ##########################################################################
	/**
	*  get the frame fade in offset
	*  @param  void
	*  @return long the frame fade in offset
	*/
	public long getFrameFadeInOffset()
	{
		return m_Description.getFrameFadeInOffset();
	}

	//  ##########################################################################
	/**
	*  get the frame fade out offset
	*  @param  void
	*  @return long the frame fade out offset
	*/
	public long getFrameFadeOutOffset()
	{
		return m_Description.getFrameFadeOutOffset();
	}

	//  ##########################################################################
	/**
	*  is this a bridge of the main timeline
	*  @param  void
	*  @return boolean true if main bridge
	*/
	public boolean getIsMainBridge()
	{
		return m_Description.getIsMainBridge();
	}

	//  ##########################################################################
	/**
	*  get the stop at start
	*  @param  void
	*  @return boolean the stop at start
	*/
	public boolean getStopAtStart()
	{
		return m_Description.getStopAtStart();
	}

	//  ##########################################################################
	/**
	*  get the active
	*  @param  void
	*  @return boolean the active
	*/
	public boolean getActive()
	{
		return m_Description.getActive();
	}
}
