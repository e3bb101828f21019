package RalvaVex;

/**
*  Receiver of the events of a plugin (port): the universe plugged into it.
*/
public interface DMXHardwarePluginFeedbackInterface
{
	//  ##########################################################################
	/**
	*  the connection status of the plugin changed
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin
	*  @param  p_ConnectionStatus new connection status
	*  @param  p_Remark text about the status
	*/
	public void eventPluginConnectionStatus(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, int p_ConnectionStatus, String p_Remark);

	//  ##########################################################################
	/**
	*  answer of requestWriteValues
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin
	*  @param  p_AllInterfaceValues values of all channels now sent
	*/
	public void eventPluginWriteValues(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, int[] p_AllInterfaceValues);

	//  ##########################################################################
	/**
	*  answer of requestReadValues, or values received
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin
	*  @param  p_AllInterfaceValues values of all channels read
	*/
	public void eventPluginReadValues(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, int[] p_AllInterfaceValues);

	//  ##########################################################################
	/**
	*  a MIDI message was written
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin
	*  @param  p_MIDIMessage message
	*/
	public void eventPluginWriteMIDIMessage(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, byte[] p_MIDIMessage);

	//  ##########################################################################
	/**
	*  a MIDI message was received
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin
	*  @param  p_MIDIMessage message
	*/
	public void eventPluginReadMIDIMessage(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, byte[] p_MIDIMessage);

	//  ##########################################################################
	/**
	*  an error happened in the plugin
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin
	*  @param  p_ExceptionType kind of error
	*  @param  p_ExceptionString text of the error
	*/
	public void eventPluginException(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, int p_ExceptionType, String p_ExceptionString);

	//  ##########################################################################
	/**
	*  answer of requestDMXPlugConnection: a universe was plugged in or off
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin
	*  @param  p_DMXHardwarePluginFeedbackInterface universe plugged in, null if plugged off
	*/
	public void eventPlugin(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface, DMXHardwarePluginFeedbackInterface p_DMXHardwarePluginFeedbackInterface);

	//  ##########################################################################
	/**
	*  a property of the plugin changed
	*  @param  p_DMXHardwareInterface driver
	*  @param  p_DMXHardwarePluginInterface plugin
	*/
	public void eventPluginChanged(DMXHardwareInterface p_DMXHardwareInterface, DMXHardwarePluginInterface p_DMXHardwarePluginInterface);
}
