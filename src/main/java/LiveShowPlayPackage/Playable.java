//  framework: something a Play can read frame by frame (a VIP, an object)
package LiveShowPlayPackage;

import LiveShowVirtualPackage.LiveShowSceneBridge;

public interface Playable
{
	//  ##########################################################################
	/**
	*  read the frames the play object asks for into its data
	*  @param  p_Play the reading play
	*  @param  p_PlayObject position, frame count and data to fill
	*  @return PlayObject the filled play object, null if nothing was read
	*/
	public PlayObject read(Play p_Play, PlayObject p_PlayObject);

	//  ##########################################################################
	/**
	*  time of one frame
	*  @param  void
	*  @return double milliseconds per frame
	*/
	public double getFrameTime();

	//  ##########################################################################
	/**
	*  last frame a play plays
	*  @param  void
	*  @return long frame position of the end
	*/
	public long getFrameEndToPlay();

	//  ##########################################################################
	/**
	*  frame position where the fade in reaches a progress
	*  @param  p_FadeProgress progress 0..1
	*  @return long frame position
	*/
	public long findFramePosition_FadeIn(double p_FadeProgress);

	//  ##########################################################################
	/**
	*  the scene bridge played at the moment
	*  @param  void
	*  @return LiveShowSceneBridge the bridge or null
	*/
	public LiveShowSceneBridge getLiveShowSceneBridge_Actual();

	//  data container of one read
	public interface PlayObject
	{
		//  ##########################################################################
		/**
		*  first frame to read
		*  @param  void
		*  @return long frame position
		*/
		public long getFramePosition();

		//  ##########################################################################
		/**
		*  number of frames to read
		*  @param  void
		*  @return long frame count
		*/
		public long getFramesToRead();

		//  ##########################################################################
		/**
		*  the data read
		*  @param  void
		*  @return Object data
		*/
		public Object getData();

		//  ##########################################################################
		/**
		*  clear the data read
		*  @param  void
		*  @return void
		*/
		public void clear();
	}
}
