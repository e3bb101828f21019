//  framework: listener of a VIP (the timeline)
package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import java.util.ArrayList;

public interface LiveShowVIPListener
{
	//  ##########################################################################
	/**
	*  an object was added
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowObjectInterface the object
	*  @return void
	*/
	public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);

	//  ##########################################################################
	/**
	*  an object was removed
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowObjectInterface the object
	*  @return void
	*/
	public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);

	//  ##########################################################################
	/**
	*  a setting of an object changed
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowObjectInterface the object
	*  @return void
	*/
	public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);

	//  ##########################################################################
	/**
	*  an action (undo step) ended
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_ActorLiveShowVIP the VIP that did it
	*  @param  p_Success true if done
	*  @param  p_Action the action code
	*  @return void
	*/
	public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action);

	//  ##########################################################################
	/**
	*  the VIP was switched on or off
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_Active true if on
	*  @return void
	*/
	public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active);

	//  ##########################################################################
	/**
	*  the VIP wants to be shown
	*  @param  p_LiveShowVIP the VIP
	*  @return void
	*/
	public void eventVIPToFront(LiveShowVIP p_LiveShowVIP);

	//  ##########################################################################
	/**
	*  a track was added
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowVIPTrack the track
	*  @return void
	*/
	public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack);

	//  ##########################################################################
	/**
	*  a track was removed
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowVIPTrack the track
	*  @return void
	*/
	public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack);

	//  ##########################################################################
	/**
	*  the end of the last object changed
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_FrameMaxObjects the frame
	*  @return void
	*/
	public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects);

	//  ##########################################################################
	/**
	*  the length of the timeline changed
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_FrameMax the last frame
	*  @return void
	*/
	public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax);

	//  ##########################################################################
	/**
	*  the frame time changed
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_FrameTime milliseconds per frame
	*  @return void
	*/
	public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime);

	//  ##########################################################################
	/**
	*  the VIP closes
	*  @param  p_LiveShowVIP the VIP
	*  @return void
	*/
	public void eventVIPClosing(LiveShowVIP p_LiveShowVIP);

	//  ##########################################################################
	/**
	*  a scene bridge was added
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowSceneBridge the bridge
	*  @return void
	*/
	public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge);

	//  ##########################################################################
	/**
	*  a scene bridge was removed
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowSceneBridge the bridge
	*  @return void
	*/
	public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge);

	//  ##########################################################################
	/**
	*  the scene bridges were sorted anew after one moved
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowSceneBridge the moved bridge
	*  @param  p_LiveShowSceneBridges the sorted bridges
	*  @return void
	*/
	public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges);

	//  ##########################################################################
	/**
	*  the scene bridge at the play cursor changed
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_ActualPlaying true if a bridge plays
	*  @param  p_ActualStopAtStart true if the play stops at that bridge
	*  @return void
	*/
	public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlaying, boolean p_ActualStopAtStart);

	//  ##########################################################################
	/**
	*  the scene bridge at the edit cursor changed
	*  @param  p_LiveShowVIP the VIP
	*  @return void
	*/
	public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP);

	//  ##########################################################################
	/**
	*  a scene bridge starts
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowSceneBridge the bridge
	*  @param  p_WillPlay true if it plays, false if the play waits at it
	*  @return void
	*/
	public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay);

	//  ##########################################################################
	/**
	*  a scene bridge ended
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowSceneBridge the bridge
	*  @return void
	*/
	public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge);

	//  ##########################################################################
	/**
	*  the settings of an object should be shown
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowObjectInterface the object
	*  @return void
	*/
	public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);

	//  ##########################################################################
	/**
	*  the selection changed
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowObjectInterface the object (de)selected, null if all
	*  @return void
	*/
	public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);

	//  ##########################################################################
	/**
	*  the edit mode was switched
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_EditModeOn true if on
	*  @return void
	*/
	public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn);

	//  ##########################################################################
	/**
	*  the cursor mode changed
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_EditMode the mode
	*  @return void
	*/
	public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_EditMode);
}
