//  stand-in: a virtual DMX interface driver (no device): its ports keep the last frame sent and hand it back as input
package RalvaVex;

import DMX512.DMX_Constants;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class DMXVirtualInterface implements DMXHardwareInterface
{
	//  number of output ports; each has an input port of the same index
	public static final int PORTCOUNT = 4;

	private String m_ID;
	private int m_ConnectionStatus;
	private ArrayList<VirtualPlugin> m_Plugins;
	private ArrayList<DMXHardwareFeedbackInterface> m_DMXHardwareFeedbackInterfaces;
	private final Object m_SyncFeedback = new Object();

	//  ##########################################################################
	/**
	*  manufacturer name, read by DMXHardwareType
	*  @param  void
	*  @return String manufacturer
	*/
	public static String staticManufacturerName()
	{
		return "LiveShow";
	}

	//  ##########################################################################
	/**
	*  interface name, read by DMXHardwareType
	*  @param  void
	*  @return String interface name
	*/
	public static String staticInterfaceName()
	{
		return "Virtual DMX Interface";
	}

	//  ##########################################################################
	/**
	*  constructor: the output ports, then the input ports
	*  @param  void
	*  @return void
	*/
	public DMXVirtualInterface()
	{
		m_ID = "";
		m_ConnectionStatus = 2;
		m_DMXHardwareFeedbackInterfaces = new ArrayList<DMXHardwareFeedbackInterface>();
		m_Plugins = new ArrayList<VirtualPlugin>();
		for (int intType = 0; intType < 2; intType++)
		{
			for (int intPort = 0; intPort < PORTCOUNT; intPort++)
			{
				m_Plugins.add(new VirtualPlugin(intType, intPort));
			}
		}
	}

	//  ##########################################################################
	/**
	*  set the ID given by the hardware
	*  @param  p_ID ID
	*  @return void
	*/
	public void setID(String p_ID)
	{
		m_ID = p_ID;
	}

	//  ##########################################################################
	/**
	*  get the ID
	*  @param  void
	*  @return String ID
	*/
	public String getID()
	{
		return m_ID;
	}

	//  ##########################################################################
	/**
	*  get the interface name
	*  @param  void
	*  @return String name
	*/
	public String getInterfaceName()
	{
		return staticInterfaceName();
	}

	//  ##########################################################################
	/**
	*  get the connection status (2 not connected, 4 connected, 5 checked)
	*  @param  void
	*  @return int status
	*/
	public int getConnectionStatus()
	{
		return m_ConnectionStatus;
	}

	//  ##########################################################################
	/**
	*  get the connection parameters
	*  @param  void
	*  @return String parameters
	*/
	public String getConnectionParameters()
	{
		return "virtual";
	}

	//  ##########################################################################
	/**
	*  connect: nothing to open, the status goes to connected
	*  @param  p_ConnectionParameters ignored
	*  @return boolean true
	*/
	public boolean connect(String p_ConnectionParameters)
	{
		setConnectionStatus(4);
		return true;
	}

	//  ##########################################################################
	/**
	*  disconnect: the status goes to not connected
	*  @param  void
	*  @return boolean true
	*/
	public boolean disconnect()
	{
		setConnectionStatus(2);
		return true;
	}

	//  ##########################################################################
	/**
	*  check the hardware: a connected virtual interface is always valid
	*  @param  void
	*  @return boolean true if connected
	*/
	public boolean requestCheckHardware()
	{
		boolean boolValid = (m_ConnectionStatus >= 4);
		if (boolValid)
		{
			setConnectionStatus(5);
		}
		for (DMXHardwareFeedbackInterface o_Feedback : getFeedbacks())
		{
			o_Feedback.eventHardwareCheck(this, boolValid, "");
		}
		return boolValid;
	}

	//  ##########################################################################
	/**
	*  configuration dialog: connect or disconnect the virtual interface
	*  @param  p_Parent parent component or null
	*  @return void
	*/
	public void showConfigurationDialog(Component p_Parent)
	{
		String[] o_Options = {"Connect", "Disconnect"};
		int intChoice = JOptionPane.showOptionDialog(p_Parent,
				staticInterfaceName() + ": " + PORTCOUNT + " output and " + PORTCOUNT + " input ports, output n loops back to input n",
				staticInterfaceName(), JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, o_Options, o_Options[0]);
		if (intChoice == 0)
		{
			connect(getConnectionParameters());
			requestCheckHardware();
		}
		else if (intChoice == 1)
		{
			disconnect();
		}
	}

	//  ##########################################################################
	/**
	*  close the configuration dialog: it is modal and closes itself
	*  @param  void
	*  @return void
	*/
	public void closeConfigurationDialog()
	{
	}

	//  ##########################################################################
	/**
	*  close: unplug every universe
	*  @param  void
	*  @return void
	*/
	public void close()
	{
		for (VirtualPlugin o_Plugin : m_Plugins)
		{
			o_Plugin.requestDMXPlugConnection(null);
		}
		disconnect();
	}

	//  ##########################################################################
	/**
	*  add a hardware that hears of the interface
	*  @param  p_DMXHardwareFeedbackInterface hardware
	*  @return void
	*/
	public void addDMXHardwareFeedbackInterface(DMXHardwareFeedbackInterface p_DMXHardwareFeedbackInterface)
	{
		synchronized (m_SyncFeedback)
		{
			m_DMXHardwareFeedbackInterfaces.add(p_DMXHardwareFeedbackInterface);
		}
	}

	//  ##########################################################################
	/**
	*  remove a hardware that hears of the interface
	*  @param  p_DMXHardwareFeedbackInterface hardware
	*  @return void
	*/
	public void removeDMXHardwareFeedbackInterface(DMXHardwareFeedbackInterface p_DMXHardwareFeedbackInterface)
	{
		synchronized (m_SyncFeedback)
		{
			m_DMXHardwareFeedbackInterfaces.remove(p_DMXHardwareFeedbackInterface);
		}
	}

	//  ##########################################################################
	/**
	*  get the number of ports
	*  @param  void
	*  @return int count
	*/
	public int getDMXPluginCount()
	{
		return m_Plugins.size();
	}

	//  ##########################################################################
	/**
	*  get a port
	*  @param  p_Index index of the port
	*  @return DMXHardwarePluginInterface port
	*/
	public DMXHardwarePluginInterface getDMXHardwarePlugin(int p_Index)
	{
		return m_Plugins.get(p_Index);
	}

	//  ##########################################################################
	/**
	*  get an output port
	*  @param  p_PluginIndex index of the output port
	*  @return DMXHardwarePluginInterface port
	*/
	public DMXHardwarePluginInterface getDMXHardwarePlugin_Output(int p_PluginIndex)
	{
		return m_Plugins.get(p_PluginIndex);
	}

	//  ##########################################################################
	/**
	*  get an input port
	*  @param  p_PluginIndex index of the input port
	*  @return DMXHardwarePluginInterface port
	*/
	public DMXHardwarePluginInterface getDMXHardwarePlugin_Input(int p_PluginIndex)
	{
		return m_Plugins.get(PORTCOUNT + p_PluginIndex);
	}

	//  ##########################################################################
	/**
	*  save: the virtual interface keeps no settings
	*  @param  p_ObjectOutput stream
	*  @return void
	*/
	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
	{
	}

	//  ##########################################################################
	/**
	*  load: the virtual interface keeps no settings
	*  @param  p_ObjectInput stream
	*  @return void
	*/
	public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
	{
	}

	//  ##########################################################################
	/**
	*  copy of the feedback list, to call it outside the lock
	*  @param  void
	*  @return ArrayList<DMXHardwareFeedbackInterface> feedbacks
	*/
	private ArrayList<DMXHardwareFeedbackInterface> getFeedbacks()
	{
		synchronized (m_SyncFeedback)
		{
			return new ArrayList<DMXHardwareFeedbackInterface>(m_DMXHardwareFeedbackInterfaces);
		}
	}

	//  ##########################################################################
	/**
	*  set the status of the interface and its ports and tell the hardware and the plugged universes
	*  @param  p_ConnectionStatus new status
	*  @return void
	*/
	private void setConnectionStatus(int p_ConnectionStatus)
	{
		m_ConnectionStatus = p_ConnectionStatus;
		for (VirtualPlugin o_Plugin : m_Plugins)
		{
			for (DMXHardwareFeedbackInterface o_Feedback : getFeedbacks())
			{
				o_Feedback.eventHardwareConnectionStatus(this, o_Plugin, p_ConnectionStatus, "");
			}
			DMXHardwarePluginFeedbackInterface o_Universe = o_Plugin.getDMXPluggedInUniverse();
			if (o_Universe != null)
			{
				o_Universe.eventPluginConnectionStatus(this, o_Plugin, p_ConnectionStatus, "");
			}
		}
	}

	//  ##########################################################################
	/**
	*  one port: keeps the last frame of 512 values
	*/
	public class VirtualPlugin implements DMXHardwarePluginInterface
	{
		private int m_Type;
		private int m_Index;
		private int[] m_Values = new int[DMX_Constants.DMX_CHANNELSIZE];
		private DMXHardwarePluginFeedbackInterface m_Universe;

		//  ##########################################################################
		/**
		*  constructor
		*  @param  p_Type 0 output, 1 input
		*  @param  p_Index index of the port
		*  @return void
		*/
		public VirtualPlugin(int p_Type, int p_Index)
		{
			m_Type = p_Type;
			m_Index = p_Index;
		}

		//  ##########################################################################
		/**
		*  get the interface of the port
		*  @param  void
		*  @return DMXHardwareInterface interface
		*/
		public DMXHardwareInterface getDMXHardwareInterface()
		{
			return DMXVirtualInterface.this;
		}

		//  ##########################################################################
		/**
		*  get the index of the port
		*  @param  void
		*  @return int index
		*/
		public int getPluginIndex()
		{
			return m_Index;
		}

		//  ##########################################################################
		/**
		*  get the type of the port
		*  @param  void
		*  @return int 0 output, 1 input
		*/
		public int getDMXPluginType()
		{
			return m_Type;
		}

		//  ##########################################################################
		/**
		*  get the name of the port
		*  @param  void
		*  @return String name
		*/
		public String getDMXPluginInfo()
		{
			return (m_Type == 0 ? "Out " : "In ") + (m_Index + 1);
		}

		//  ##########################################################################
		/**
		*  get the connection status of the interface
		*  @param  void
		*  @return int status
		*/
		public int getConnectionStatus()
		{
			return m_ConnectionStatus;
		}

		//  ##########################################################################
		/**
		*  get the universe plugged in
		*  @param  void
		*  @return DMXHardwarePluginFeedbackInterface universe or null
		*/
		public DMXHardwarePluginFeedbackInterface getDMXPluggedInUniverse()
		{
			return m_Universe;
		}

		//  ##########################################################################
		/**
		*  plug a universe in (null: plug off); the old and the new universe and the hardware hear of it
		*  @param  p_DMXHardwarePluginFeedbackInterface universe or null
		*  @return void
		*/
		public void requestDMXPlugConnection(DMXHardwarePluginFeedbackInterface p_DMXHardwarePluginFeedbackInterface)
		{
			DMXHardwarePluginFeedbackInterface o_Old = m_Universe;
			if (o_Old == p_DMXHardwarePluginFeedbackInterface)
			{
				return;
			}
			m_Universe = p_DMXHardwarePluginFeedbackInterface;
			if (o_Old != null)
			{
				o_Old.eventPlugin(DMXVirtualInterface.this, this, null);
			}
			if (m_Universe != null)
			{
				m_Universe.eventPlugin(DMXVirtualInterface.this, this, m_Universe);
			}
			for (DMXHardwareFeedbackInterface o_Feedback : getFeedbacks())
			{
				o_Feedback.eventHardwarePlugin(DMXVirtualInterface.this, this, o_Old, m_Universe);
			}
		}

		//  ##########################################################################
		/**
		*  a property of the plugged universe changed: nothing to show
		*  @param  p_DMXHardwarePluginFeedbackInterface universe
		*  @return void
		*/
		public void propertyChanged(DMXHardwarePluginFeedbackInterface p_DMXHardwarePluginFeedbackInterface)
		{
		}

		//  ##########################################################################
		/**
		*  get the last frame
		*  @param  void
		*  @return int[] 512 values
		*/
		public int[] getDMXPluginValues()
		{
			return m_Values;
		}

		//  ##########################################################################
		/**
		*  output: keep the changed values, answer the universe, and hand the frame to the input port of the same index
		*  @param  p_ChangedChannels indices of the changed channels
		*  @param  p_AllValues values of all channels
		*  @return void
		*/
		public void requestWriteValues(ArrayList<Integer> p_ChangedChannels, int[] p_AllValues)
		{
			for (int intChannel : p_ChangedChannels)
			{
				m_Values[intChannel] = p_AllValues[intChannel];
			}
			if (m_Universe != null)
			{
				m_Universe.eventPluginWriteValues(DMXVirtualInterface.this, this, m_Values);
			}
			VirtualPlugin o_Input = m_Plugins.get(PORTCOUNT + m_Index);
			System.arraycopy(m_Values, 0, o_Input.m_Values, 0, m_Values.length);
			o_Input.requestReadValues(p_ChangedChannels);
		}

		//  ##########################################################################
		/**
		*  input: answer the plugged universe with the last frame
		*  @param  p_Channels channels asked for
		*  @return void
		*/
		public void requestReadValues(ArrayList<Integer> p_Channels)
		{
			if (m_Universe != null)
			{
				m_Universe.eventPluginReadValues(DMXVirtualInterface.this, this, m_Values);
			}
		}
	}
}
