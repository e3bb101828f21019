//  framework: listener of a Play
package LiveShowPlayPackage;

public interface PlayListener
{
	//  ##########################################################################
	/**
	*  the play started
	*  @param  p_Play the play
	*  @return void
	*/
	public void eventPlayStart(Play p_Play);

	//  ##########################################################################
	/**
	*  the play stopped
	*  @param  p_Play the play
	*  @return void
	*/
	public void eventPlayStop(Play p_Play);

	//  ##########################################################################
	/**
	*  the play paused
	*  @param  p_Play the play
	*  @return void
	*/
	public void eventPlayPause(Play p_Play);

	//  ##########################################################################
	/**
	*  asked before each read: the listener may shorten it
	*  @param  p_Play the play
	*  @param  p_FrameStart first frame to read
	*  @param  p_FramesToRead frames the play wants to read
	*  @return long frames the listener allows
	*/
	public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead);

	//  ##########################################################################
	/**
	*  the play cursor moved
	*  @param  p_Play the play
	*  @param  p_OldPlayCursor old position
	*  @param  p_PlayCursor new position
	*  @return void
	*/
	public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor);
}
