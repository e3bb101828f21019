//  framework: listener of a timeline object
package LiveShowObjectPackage;

public interface LiveShowObjectListener
{
	//  ##########################################################################
	/**
	*  a setting of the object changed
	*  @param  p_LiveShowObjectInterface the object
	*  @param  p_LiveShowObjectDescription its description
	*  @return void
	*/
	public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription);

	//  ##########################################################################
	/**
	*  the volume of the object changed
	*  @param  p_LiveShowObjectInterface the object
	*  @param  p_Volume the volume
	*  @return void
	*/
	public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume);

	//  ##########################################################################
	/**
	*  something shown beside the settings changed (e.g. default state)
	*  @param  p_LiveShowObjectInterface the object
	*  @param  p_LiveShowObjectDescription its description
	*  @return void
	*/
	public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription);

	//  ##########################################################################
	/**
	*  the object closed
	*  @param  p_LiveShowObjectInterface the object
	*  @return void
	*/
	public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface);

	//  ##########################################################################
	/**
	*  the object was selected or deselected
	*  @param  p_LiveShowObjectInterface the object
	*  @param  p_IsSelected true if selected now
	*  @param  p_Added true if added to a selection
	*  @return void
	*/
	public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added);
}
