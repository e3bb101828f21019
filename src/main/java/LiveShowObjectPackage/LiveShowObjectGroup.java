//  framework: a named group of timeline objects
package LiveShowObjectPackage;

import java.util.ArrayList;

public class LiveShowObjectGroup
{
	private final ArrayList<LiveShowObjectInterface> m_Objects = new ArrayList<LiveShowObjectInterface>();

	//  ##########################################################################
	/**
	*  get the object count
	*  @param  void
	*  @return int the object count
	*/
	public int getObjectCount()
	{
		return m_Objects.size();
	}

	//  ##########################################################################
	/**
	*  get the object
	*  @param  p_Index index
	*  @return LiveShowObjectInterface the object
	*/
	public LiveShowObjectInterface getObject(int p_Index)
	{
		return ((p_Index < 0) || (p_Index >= m_Objects.size())) ? null : m_Objects.get(p_Index);
	}
}
