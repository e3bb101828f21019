package RalvaVex;

/**
*  Receiver of the events of a DMX hardware driver (DMXHardware).
*/
public interface DMXHardwareFeedbackInterface
{
	//  ##########################################################################
	/**
	*  the connection status of the hardware or of one plugin changed
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin, or null for the hardware
	*  @param  p_ConnectionStatus new connection status
	*  @param  p_Remark text about the status
	*/
	public void eventHardwareConnectionStatus(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, int p_ConnectionStatus, String p_Remark);

	//  ##########################################################################
	/**
	*  result of requestCheckHardware
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_Valid true if the hardware answered
	*  @param  p_Remark text about the check
	*/
	public void eventHardwareCheck(DMXHardwareInterface p_DMXHardwareInterface, boolean p_Valid, String p_Remark);

	//  ##########################################################################
	/**
	*  text information of the hardware
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_Info text
	*/
	public void eventHardwareInfo(DMXHardwareInterface p_DMXHardwareInterface, String p_Info);

	//  ##########################################################################
	/**
	*  an error happened in the hardware
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_ExceptionType kind of error
	*  @param  p_ExceptionString text of the error
	*/
	public void eventHardwareException(DMXHardwareInterface p_DMXHardwareInterface, int p_ExceptionType, String p_ExceptionString);

	//  ##########################################################################
	/**
	*  a universe was plugged into or off a plugin
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin
	*  @param  p_OldDMXHardwarePluginFeedbackInterface universe plugged before, or null
	*  @param  p_NewDMXHardwarePluginFeedbackInterface universe plugged now, or null
	*/
	public void eventHardwarePlugin(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, DMXHardwarePluginFeedbackInterface p_OldDMXHardwarePluginFeedbackInterface, DMXHardwarePluginFeedbackInterface p_NewDMXHardwarePluginFeedbackInterface);

	//  ##########################################################################
	/**
	*  a plugin was added
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin added
	*/
	public void eventHardwarePluginAdded(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface);

	//  ##########################################################################
	/**
	*  a plugin is removed
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin removed
	*/
	public void eventHardwarePluginRemoved(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface);

	//  ##########################################################################
	/**
	*  a property of a plugin changed
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin changed
	*/
	public void eventHardwarePluginChanged(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface);
}
