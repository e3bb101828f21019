package RalvaVex;

import java.awt.Color;
import java.awt.Component;
import java.io.Externalizable;

/**
*  A DMX hardware driver. DMXHardwareType loads the class from a jar of the folder
*  HardwareInterfaces (public constructor without arguments, static methods
*  staticManufacturerName() and staticInterfaceName()).
*  Connection status: 0 = no hardware, 1 = not configured, 2 = not connected,
*  3 = in progress, 4 = connected, 5 = checked, 6 = partly checked.
*  Its settings are saved and read with writeExternal / readExternal.
*/
public interface DMXHardwareInterface extends Externalizable
{
	public static final Color COLOR_CONNECTIONSTATUS_NOHARDWARE = Color.GRAY;
	public static final Color COLOR_CONNECTIONSTATUS_NOTCONFIGURED = new Color(100, 0, 100);
	public static final Color COLOR_CONNECTIONSTATUS_NOTCONNECTED = new Color(150, 0, 0);
	public static final Color COLOR_CONNECTIONSTATUS_PROGRESS = new Color(200, 100, 0);
	public static final Color COLOR_CONNECTIONSTATUS_CONNECTED = new Color(150, 150, 0);
	public static final Color COLOR_CONNECTIONSTATUS_CHECKED = new Color(0, 150, 0);
	public static final Color COLOR_CONNECTIONSTATUS_SOMECHECKED = new Color(100, 150, 0);

	//  ##########################################################################
	/**
	*  sets the ID of the DMXHardware owning this driver instance
	*  @param  p_ID ID of the DMXHardware
	*/
	public void setID(String p_ID);

	//  ##########################################################################
	/**
	*  gets the ID set by setID
	*  @return String ID of the DMXHardware
	*/
	public String getID();

	//  ##########################################################################
	/**
	*  gets the name of the interface to show
	*  @return String interface name
	*/
	public String getInterfaceName();

	//  ##########################################################################
	/**
	*  gets the connection status (see the class description)
	*  @return int connection status
	*/
	public int getConnectionStatus();

	//  ##########################################################################
	/**
	*  gets the parameters needed to connect the hardware again
	*  @return String connection parameters
	*/
	public String getConnectionParameters();

	//  ##########################################################################
	/**
	*  connects the hardware; the status follows by eventHardwareConnectionStatus
	*  @param  p_ConnectionParameters parameters from getConnectionParameters
	*  @return boolean true if the connection was started
	*/
	public boolean connect(String p_ConnectionParameters);

	//  ##########################################################################
	/**
	*  disconnects the hardware
	*  @return boolean true if successful
	*/
	public boolean disconnect();

	//  ##########################################################################
	/**
	*  checks whether the connected hardware answers
	*  @return boolean true if the check was started
	*/
	public boolean requestCheckHardware();

	//  ##########################################################################
	/**
	*  shows the dialog to configure the hardware
	*  @param  p_Parent component to place the dialog on, or null
	*/
	public void showConfigurationDialog(Component p_Parent);

	//  ##########################################################################
	/**
	*  closes the configuration dialog
	*/
	public void closeConfigurationDialog();

	//  ##########################################################################
	/**
	*  releases the hardware and all its plugins
	*/
	public void close();

	//  ##########################################################################
	/**
	*  adds a receiver of the hardware events
	*  @param  p_DMXHardwareFeedbackInterface receiver
	*/
	public void addDMXHardwareFeedbackInterface(DMXHardwareFeedbackInterface p_DMXHardwareFeedbackInterface);

	//  ##########################################################################
	/**
	*  removes a receiver of the hardware events
	*  @param  p_DMXHardwareFeedbackInterface receiver
	*/
	public void removeDMXHardwareFeedbackInterface(DMXHardwareFeedbackInterface p_DMXHardwareFeedbackInterface);

	//  ##########################################################################
	/**
	*  gets the number of plugins (ports) of all types
	*  @return int plugin count
	*/
	public int getDMXPluginCount();

	//  ##########################################################################
	/**
	*  gets a plugin (port) of all types
	*  @param  p_Index index, 0 to getDMXPluginCount() - 1
	*  @return DMXHardwarePluginInterface plugin or null
	*/
	public DMXHardwarePluginInterface getDMXHardwarePlugin(int p_Index);

	//  ##########################################################################
	/**
	*  gets a plugin of the type output by its plugin index
	*  @param  p_PluginIndex plugin index (see DMXHardwarePluginInterface.getPluginIndex)
	*  @return DMXHardwarePluginInterface plugin or null
	*/
	public DMXHardwarePluginInterface getDMXHardwarePlugin_Output(int p_PluginIndex);

	//  ##########################################################################
	/**
	*  gets a plugin of the type input by its plugin index
	*  @param  p_PluginIndex plugin index (see DMXHardwarePluginInterface.getPluginIndex)
	*  @return DMXHardwarePluginInterface plugin or null
	*/
	public DMXHardwarePluginInterface getDMXHardwarePlugin_Input(int p_PluginIndex);
}
