//  framework: how a project is written: saved whole, exported whole, or only the selected objects exported
package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import java.util.ArrayList;

public class LiveShow_ExportDescription
{
	private final boolean m_SaveProject;
	private final boolean m_ExportProjectAll;

	//  ##########################################################################
	/**
	*  constructor
	*  @param  p_SaveProject true: save the project
	*  @param  p_ExportProjectAll true: export all; both false: export the selected objects
	*/
	public LiveShow_ExportDescription(boolean p_SaveProject, boolean p_ExportProjectAll)
	{
		m_SaveProject = p_SaveProject;
		m_ExportProjectAll = p_ExportProjectAll;
	}

	//  ##########################################################################
	/**
	*  get the save project
	*  @param  void
	*  @return boolean the save project
	*/
	public boolean getSaveProject()
	{
		return m_SaveProject;
	}

	//  ##########################################################################
	/**
	*  get the export project all
	*  @param  void
	*  @return boolean the export project all
	*/
	public boolean getExportProjectAll()
	{
		return m_ExportProjectAll;
	}

	//  ##########################################################################
	/**
	*  get the live show jingle object count
	*  @param  p_LiveShowVIP live show vip
	*  @return int the live show jingle object count
	*/
	public int getLiveShowJingleObjectCount(LiveShowVIP p_LiveShowVIP)
	{
		return p_LiveShowVIP.getJingleObjects(false).size();
	}

	//  ##########################################################################
	/**
	*  get the live show jingle object
	*  @param  p_LiveShowVIP live show vip
	*  @param  p_Index index
	*  @return LiveShowObjectInterface the live show jingle object
	*/
	public LiveShowObjectInterface getLiveShowJingleObject(LiveShowVIP p_LiveShowVIP, int p_Index)
	{
		ArrayList<LiveShowObjectInterface> o_Jingles = p_LiveShowVIP.getJingleObjects(false);
		return ((p_Index < 0) || (p_Index >= o_Jingles.size())) ? null : o_Jingles.get(p_Index);
	}

	//  ##########################################################################
	/**
	*  an object was written; nothing more to do for it
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowObjectInterface the object
	*  @return void
	*/
	public void addLiveShowObject(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
	}

	//  ##########################################################################
	/**
	*  a scene bridge was written; nothing more to do for it
	*  @param  p_LiveShowVIP the VIP
	*  @param  p_LiveShowSceneBridge the bridge
	*  @return void
	*/
	public void addLiveShowSceneBridge(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
	{
	}
}
