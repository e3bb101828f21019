//  framework: the groups of timeline objects selected by the user
package LiveShowObjectPackage;

import java.util.ArrayList;

public class LiveShowObjectGroupPanel
{
	private static final ArrayList<LiveShowObjectGroup> s_SelectedGroups = new ArrayList<LiveShowObjectGroup>();

	//  ##########################################################################
	/**
	*  get the selected group count
	*  @param  void
	*  @return int the selected group count
	*/
	public static synchronized int getSelectedGroupCount()
	{
		return s_SelectedGroups.size();
	}

	//  ##########################################################################
	/**
	*  get the selected group
	*  @param  p_Index index
	*  @return LiveShowObjectGroup the selected group
	*/
	public static synchronized LiveShowObjectGroup getSelectedGroup(int p_Index)
	{
		return ((p_Index < 0) || (p_Index >= s_SelectedGroups.size())) ? null : s_SelectedGroups.get(p_Index);
	}
}
