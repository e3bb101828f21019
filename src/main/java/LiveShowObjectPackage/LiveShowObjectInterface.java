//  framework: what the timeline, its tracks and views know of an object on a track
package LiveShowObjectPackage;

import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowVIP;

import javax.swing.JPanel;

public interface LiveShowObjectInterface extends Playable
{
	//  ##########################################################################
	/**
	*  get the id
	*  @param  void
	*  @return String the id
	*/
	public String getID();

	//  ##########################################################################
	/**
	*  get the name
	*  @param  void
	*  @return String the name
	*/
	public String getName();

	//  ##########################################################################
	/**
	*  get the object type
	*  @param  void
	*  @return int the object type
	*/
	public int getObjectType();

	//  ##########################################################################
	/**
	*  get the description
	*  @param  void
	*  @return LiveShowObjectDescription the description
	*/
	public LiveShowObjectDescription getDescription();

	//  ##########################################################################
	/**
	*  get the frame start
	*  @param  void
	*  @return long the frame start
	*/
	public long getFrameStart();

	//  ##########################################################################
	/**
	*  get the frame length
	*  @param  void
	*  @return long the frame length
	*/
	public long getFrameLength();

	//  ##########################################################################
	/**
	*  get the frame end
	*  @param  void
	*  @return long the frame end
	*/
	public long getFrameEnd();

	//  ##########################################################################
	/**
	*  get the viptrack number
	*  @param  void
	*  @return int the viptrack number
	*/
	public int getVIPTrackNumber();

	//  ##########################################################################
	/**
	*  get the is jingle
	*  @param  void
	*  @return boolean the is jingle
	*/
	public boolean getIsJingle();

	//  ##########################################################################
	/**
	*  get the selected
	*  @param  void
	*  @return boolean the selected
	*/
	public boolean getSelected();

	//  ##########################################################################
	/**
	*  get the disk space estimated
	*  @param  void
	*  @return long the disk space estimated
	*/
	public long getDiskSpaceEstimated();

	//  ##########################################################################
	/**
	*  get the tool tip text
	*  @param  void
	*  @return String the tool tip text
	*/
	public String getToolTipText();

	//  ##########################################################################
	/**
	*  get the live show vip
	*  @param  void
	*  @return LiveShowVIP the live show vip
	*/
	public LiveShowVIP getLiveShowVIP();

	//  ##########################################################################
	/**
	*  set the live show vip
	*  @param  p_LiveShowVIP live show vip
	*  @return void
	*/
	public void setLiveShowVIP(LiveShowVIP p_LiveShowVIP);

	//  ##########################################################################
	/**
	*  set the selected
	*  @param  p_Selected selected
	*  @param  p_Added added
	*  @return void
	*/
	public void setSelected(boolean p_Selected, boolean p_Added);

	//  ##########################################################################
	/**
	*  set the frame start
	*  @param  p_FrameStart frame start
	*  @return void
	*/
	public void setFrameStart(long p_FrameStart);

	//  ##########################################################################
	/**
	*  set the frame length
	*  @param  p_FrameLength frame length
	*  @return void
	*/
	public void setFrameLength(long p_FrameLength);

	//  ##########################################################################
	/**
	*  create live show object panel
	*  @param  p_Resizable resizable
	*  @return LiveShowObjectPanel the live show object panel
	*/
	public LiveShowObjectPanel createLiveShowObjectPanel(boolean p_Resizable);

	//  ##########################################################################
	/**
	*  close
	*  @param  p_Finish finish
	*  @return void
	*/
	public void close(boolean p_Finish);

	//  ##########################################################################
	/**
	*  add live show object listener
	*  @param  p_LiveShowObjectListener live show object listener
	*  @return void
	*/
	public void addLiveShowObjectListener(LiveShowObjectListener p_LiveShowObjectListener);

	//  ##########################################################################
	/**
	*  remove live show object listener
	*  @param  p_LiveShowObjectListener live show object listener
	*  @return void
	*/
	public void removeLiveShowObjectListener(LiveShowObjectListener p_LiveShowObjectListener);

	//  settings panel of an object's effect, shown in a container that offers units and the object length
	public static abstract class EffectPanel extends JPanel
	{
		//  ##########################################################################
		/**
		*  title of the panel
		*  @param  void
		*  @return String the title
		*/
		public abstract String getHeader();

		//  ##########################################################################
		/**
		*  the object whose effect is shown
		*  @param  p_LiveShowObjectInterface the object
		*  @return void
		*/
		public abstract void setLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface);

		//  ##########################################################################
		/**
		*  unit of times shown: 0 time, 1 frames
		*  @param  p_SelectedUnit the unit
		*  @return void
		*/
		public abstract void setSelectedUnit(int p_SelectedUnit);

		//  ##########################################################################
		/**
		*  write the shown settings to the object
		*  @param  void
		*  @return void
		*/
		public abstract void save();

		//  ##########################################################################
		/**
		*  drop the shown settings
		*  @param  void
		*  @return void
		*/
		public abstract void cancel();

		//  ##########################################################################
		/**
		*  do the shown settings differ from the object's
		*  @param  void
		*  @return boolean true if changed
		*/
		public abstract boolean getChanged();

		//  ##########################################################################
		/**
		*  the container the panel is shown in
		*  @param  p_EffectPanelContainer the container
		*  @return void
		*/
		public abstract void setEffectPanelContainer(EffectPanelContainer p_EffectPanelContainer);
	}

	//  the container of an EffectPanel
	public interface EffectPanelContainer
	{
		//  ##########################################################################
		/**
		*  unit of times shown: 0 time, 1 frames
		*  @param  void
		*  @return int the unit
		*/
		public int getSelectedUnit();

		//  ##########################################################################
		/**
		*  set the length of the object
		*  @param  p_FrameLength new length
		*  @return void
		*/
		public void setObjectLengthToEffectLength(long p_FrameLength);

		//  ##########################################################################
		/**
		*  the effect settings changed
		*  @param  p_Changed true if they differ from the saved ones
		*  @return void
		*/
		public void eventEffectChanged(boolean p_Changed);
	}
}
