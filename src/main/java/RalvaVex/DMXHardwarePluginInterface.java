package RalvaVex;

import java.util.ArrayList;

/**
*  One plugin (port) of a DMX hardware driver, into which a universe is plugged.
*  Type 0 = output, 1 = input. The connection status is the one of DMXHardwareInterface.
*  Answers come back through the DMXHardwarePluginFeedbackInterface of the plugged universe.
*/
public interface DMXHardwarePluginInterface
{
	//  ##########################################################################
	/**
	*  gets the driver owning this plugin
	*  @return DMXHardwareInterface driver
	*/
	public DMXHardwareInterface getDMXHardwareInterface();

	//  ##########################################################################
	/**
	*  gets the index of this plugin among the plugins of its type
	*  @return int plugin index
	*/
	public int getPluginIndex();

	//  ##########################################################################
	/**
	*  gets the type of the plugin
	*  @return int 0 = output, 1 = input
	*/
	public int getDMXPluginType();

	//  ##########################################################################
	/**
	*  gets a text describing the plugin
	*  @return String plugin info
	*/
	public String getDMXPluginInfo();

	//  ##########################################################################
	/**
	*  gets the connection status of the plugin
	*  @return int connection status
	*/
	public int getConnectionStatus();

	//  ##########################################################################
	/**
	*  gets the universe plugged in
	*  @return DMXHardwarePluginFeedbackInterface universe or null
	*/
	public DMXHardwarePluginFeedbackInterface getDMXPluggedInUniverse();

	//  ##########################################################################
	/**
	*  plugs a universe in (null plugs off); answered by eventPlugin
	*  @param  p_DMXHardwarePluginFeedbackInterface universe or null
	*/
	public void requestDMXPlugConnection(DMXHardwarePluginFeedbackInterface p_DMXHardwarePluginFeedbackInterface);

	//  ##########################################################################
	/**
	*  tells the plugin that a property of the plugged universe (e.g. the name) changed
	*  @param  p_DMXHardwarePluginFeedbackInterface universe
	*/
	public void propertyChanged(DMXHardwarePluginFeedbackInterface p_DMXHardwarePluginFeedbackInterface);

	//  ##########################################################################
	/**
	*  gets the last values of all 512 channels of the plugin
	*  @return int[] values
	*/
	public int[] getDMXPluginValues();

	//  ##########################################################################
	/**
	*  writes channel values (output); answered by eventPluginWriteValues
	*  @param  p_ChangedChannels indices of the changed channels
	*  @param  p_AllValues values of all channels
	*/
	public void requestWriteValues(ArrayList<Integer> p_ChangedChannels, int[] p_AllValues);

	//  ##########################################################################
	/**
	*  reads channel values (input); answered by eventPluginReadValues
	*  @param  p_Channels indices of the channels to read
	*/
	public void requestReadValues(ArrayList<Integer> p_Channels);
}
