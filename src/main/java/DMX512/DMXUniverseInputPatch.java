package DMX512;

import JalviDex.DMXDevice;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlDescription;

import MiveTor.DMXScene;

import ElreBex.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowPlayPackage.PlayRemoteActions;

import StartPackage.LiveShowDMXSystem;

import SwingModelPackage.TableAndListModel;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Class, which connects two DMXUniverses. Here is determined which output from 
 * the input-universe is showen in the output-universe.
 */
public class DMXUniverseInputPatch implements PropertyChangeListener , Externalizable
{

/**
 * The actual software-version version.
 */
public static final int SOFTWAREVERSION = 2;

/**
 * The filesuffix.
 */
public static final String FILESUFFIX = ".uip";

/**
 * The inputmode by using the remote-controll.
 */
public static final int INPUTMODE_REMOTE = 0;

/**
 * This inputmode sets all input-values to the output-values.
 */
public static final int INPUTMODE_ALLVALUES = 0x0002;

/**
 * This inputmode sets all input-values, which are changed from outside to the 
 * output-values.
 */
public static final int INPUTMODE_CHANGEDVALUES = 0x0004;

/**
 * This inputmode sets all input-values, which are changed from outside to the 
 * output-values, after the input-value has caught the output-value.
 */
public static final int INPUTMODE_CHANGEDVALUESCAUGHT = 0x0008;

//***********************************************************************************************************

/**
 * This value sets the output to all DMXDevices.
 */
public static final int OUTPUTMODE_ALLDMXDEVICES = 0x0000;

/**
 * This value sets the output to the selected DMXDevices.
 */
public static final int OUTPUTMODE_SELECTEDDMXDEVICES = 0x0004;

/**
 * Sets the output to the selected dimmmers independed within ich 
 * output-universe.
 */
public static final int OUTPUTMODE_SELECTEDDMXDEVICES_PATCHED = 
																			0x0010;

/**
 * Property for checking connection.
 */
public static final String PROP_DMXUNIVERSECONNECTION = 
																"prop_dmxUniverseConnection";

/**
 * Managment of all DMXUniverseInputPatch's.
 */
public static ArrayList<DMXUniverseInputPatch> s_DMXUniverseInputPatches = 
									new ArrayList<DMXUniverseInputPatch>();

/**
 * Sync-object for managment of all DMXUniverseInputPatch's.
 */
public static final Object s_SyncDMXUniverseInputPatch = new Object();

/**
 * Adds a new DMXUniverseInputPatch.
 * 
 * @param p_DMXUniverseInputPatch DMXUniverseInputPatch to add.
 */
public static void addDMXUniverseInputPatch(
								DMXUniverseInputPatch p_DMXUniverseInputPatch)
	{
	if(p_DMXUniverseInputPatch == null)
		{
		return;
		}
		
	synchronized(s_SyncDMXUniverseInputPatch)
		{
		if(s_DMXUniverseInputPatches.contains(p_DMXUniverseInputPatch) == true)
			{
			return;
			}
	
		s_DMXUniverseInputPatches.add(p_DMXUniverseInputPatch);
		}
	}

/**
 * Removes a existing DMXUniverseInputPatch.
 * 
 * @param p_DMXUniverseInputPatch DMXUniverseInputPatch to remver.
 */
public static void removeDMXUniverseInputPatch(
								DMXUniverseInputPatch p_DMXUniverseInputPatch)
	{
	if(p_DMXUniverseInputPatch == null)
		{
		return;
		}
		
	synchronized(s_SyncDMXUniverseInputPatch)
		{
		s_DMXUniverseInputPatches.remove(p_DMXUniverseInputPatch);
		}
	}

/**
 * Gets the count of all DMXUniverseInputPatch's.
 * 
 * @return The count of all DMXUniverseInputPatch's or 0.
 */
public static int getDMXUniverseInputPatchCount()
	{
	synchronized(s_SyncDMXUniverseInputPatch)
		{
		return s_DMXUniverseInputPatches.size();
		}
	}

/**
 * Gets the DMXUniverseInputPatch at <code>p_Index</code>.
 * 
 * @param p_Index Index of which the DMXUniverseInputPatch is to get.
 * 
 * @return DMXUniverseInputPatch at <code>p_Index</code> or null, if there 
 * no at <code>p_Index</code>. 
 */
public static DMXUniverseInputPatch getDMXUniverseInputPatch(int p_Index)
	{
	if(p_Index < 0)
		{
		return null;
		}
		
	synchronized(s_SyncDMXUniverseInputPatch)
		{
		if(p_Index >= s_DMXUniverseInputPatches.size())
			{
			return null;
			}
			
		return s_DMXUniverseInputPatches.get(p_Index);
		}
	}

//************************************************************************************************************
//************************************************************************************************************
//************************************************************************************************************
/**
 * Recalculates the channel-patches of all DMXUniverseInputPatch's, which 
 * output to <code>p_DMXUniverseOutput</code>.
 * 
 * @param p_DMXUniverseOutput The DMXUniverse, whose DMXDevice-addresses changed.
 */
public static void eventDMXDeviceAddressChanged(
												DMXUniverse p_DMXUniverseOutput)
	{
	if(p_DMXUniverseOutput == null)
		{
		return;
		}
		
	synchronized(s_SyncDMXUniverseInputPatch)
		{
		for(int intDMXUniverseInputPatch = 0;intDMXUniverseInputPatch < 
									s_DMXUniverseInputPatches.size();intDMXUniverseInputPatch++)
			{
			DMXUniverseInputPatch o_DMXUniverseInputPatch = s_DMXUniverseInputPatches.get(
																intDMXUniverseInputPatch);
			// Outside the patched mode the input channel is the output address, so address changes
			// in that universe require a rebuild.
			if((o_DMXUniverseInputPatch != null) && 
				(o_DMXUniverseInputPatch.getDMXUniverseOutput() == p_DMXUniverseOutput) == true)
				{
				o_DMXUniverseInputPatch.calculateChannelPatch();
				}
			}
		}
	}
//************************************************************************************************************
//************************************************************************************************************
//************************************************************************************************************

/**
 * Managment of all selected DMXDevices's.
 */
public static ArrayList<DMXDevice> s_SelectedMDXDevices = new ArrayList<DMXDevice>();

/**
 * List of all available DMXControlDescriptions.
 */
public static DMXControlDescription.DMXControlDescriptionListModel s_DMXControlDescriptionList = 
												new DMXControlDescription.DMXControlDescriptionListModel();
//initializes the DMXControlDescriptionList.
static
{
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"dimmer"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"rgbcmy"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"colorwhite"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"colorwhitecold"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"colorwhitewarm"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"coloramber"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"coloruv"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"colorlime"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"colorlightblue"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"colorpink"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"colorpurple"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"colorcyan"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"colormagenta"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"coloryellow"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"colortemperature"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
																	"color1"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
																	"color2"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
																	"gobo1"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
																	"gobo2"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
																	"pantilt"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"iris"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"zoom"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"focus"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"duration"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"intensity"));
s_DMXControlDescriptionList.addDMXControlDescription(
								DMXControlDescription.getDMXControlDescription(
															"deflection"));
}

/**
 * Adds a new selected DMXDevice.
 * 
 * @param p_DMXDevice DMXDevice to add.
 */
public static void addSelectedDMXDevice(DMXDevice p_DMXDevice)
	{
	if(p_DMXDevice == null)
		{
		return;
		}
	
	synchronized(s_SyncDMXUniverseInputPatch)
		{
		if(s_SelectedMDXDevices.contains(p_DMXDevice) == true)
			{
			return;
			}
			
		s_SelectedMDXDevices.add(p_DMXDevice);
	
		// Every patch is notified while the global lock is held. Each patch decides from its own
		// modes whether to rebuild.
		for(int intPatch = 0;intPatch < s_DMXUniverseInputPatches.size();intPatch++)
			{
			s_DMXUniverseInputPatches.get(intPatch).eventSelectedDMXDevice();
			}
		}
	}

/**
 * Removes a existing selected DMXDevice.
 * 
 * @param p_DMXDevice DMXDevice to remver.
 */
public static void removeSelectedDMXDevice(DMXDevice p_DMXDevice)
	{
	if(p_DMXDevice == null)
		{
		return;
		}
	
	synchronized(s_SyncDMXUniverseInputPatch)
		{
		s_SelectedMDXDevices.remove(p_DMXDevice);
	
		for(int intPatch = 0;intPatch < s_DMXUniverseInputPatches.size();intPatch++)
			{
			s_DMXUniverseInputPatches.get(intPatch).eventSelectedDMXDevice();
			}
		}
	}

/**
 * Gets the count of all selected DMXDevice's.
 * 
 * @return The count of all selected DMXDevice's or 0.
 */
public static int getSelectedDMXDeviceCount()
	{
	return s_SelectedMDXDevices.size();
	}

/**
 * Gets the selected DMXDevice at <code>p_Index</code>.
 * 
 * @param p_Index Index of which the selected DMXDevice is to get.
 * 
 * @return The selected DMXDevice at <code>p_Index</code> or null, if there 
 * no at <code>p_Index</code>. 
 */
public static DMXDevice getSelectedDMXDevice(int p_Index)
	{
	if(p_Index < 0)
		{
		return null;
		}
		
	synchronized(s_SyncDMXUniverseInputPatch)
		{
		if(p_Index >= s_SelectedMDXDevices.size())
			{
			return null;
			}
	
		return s_SelectedMDXDevices.get(p_Index);
		}
	}

//************************************************************************************************************
//************************************************************************************************************
//************************************************************************************************************
//************************************************************************************************************
//************************************************************************************************************
//************************************************************************************************************
/**
 * Patch-matrix for accessing the data between DMXDevices and DMXRemoteEvents.
 */
private InputPatchTableModel m_InputMatchTableModel;

/**
 * The main-DMXUniverse, which captures the hardware-data.
 */
private DMXUniverse m_DMXUniverseInput;

/**
 * If set to true, the Input is connected.
 */
private boolean m_InputConnected;

/**
 * If not null, there are the data stored comming out of the <code>m_DMXUniverseInput</code>.
 */
private DMXUniverse m_DMXUniverseOutput;

/**
 * The mode, how the inputsignal is processed.
 */
private int m_InputMode;

/**
 * The mode, how the outputsignal is processed.
 */
private int m_OutputMode;

/**
 * Arrays of valueHardwareinput of the last run.
 */
private int[] m_ValuesHardware_InputOld;

/**
 * true, if the valueHardwareinput was snapped.
 */
private boolean[] m_ValuesHardware_Snapped;

/**
 * IDs of the DMXControlDescriptions, which limit the controled DMXDevices.
 */
private ArrayList<String> m_Limitation_DescriptionIDs;

/**
 * SupportObject for PropertyChange-support.
 */
private SinglePropertyChangeSupport m_SinglePropertyChangeSupport;

/**
 * The sync-object.
 */
private final Object m_SyncObject = new Object();

/**
 * Constructor. Initializes members.
 * 
 * @param p_DMXUniverse The main DMXUniverse, which gets the hardwaredata.
 */
public DMXUniverseInputPatch(DMXUniverse p_DMXUniverse)
	{
	// Members must exist before the patch is registered, because registration makes it visible to
	// global loops that call calculateChannelPatch and eventSelectedDMXDevice.
	initMembers();
	
	addDMXUniverseInputPatch(this);
	
	m_DMXUniverseInput = p_DMXUniverse;

	// The output starts as the input universe itself. The input mode is still INPUTMODE_REMOTE
	// here, so this call does not recalculate.
	setDMXUniverseOutput(p_DMXUniverse);
	
	/* Register for DMX-Event-Support */
	PlayRemoteActions.addPropertyChangeListener(this);

	// m_InputConnected is still false, so this only empties the table. Rows appear after
	// eventDMXInputConnected(true).
	calculateChannelPatch();
	}

/**
 * Method for initializing the members.
 */
private void initMembers()
	{
	/* SingePropertyChangeSupport for accessing PropertyChanges */
	m_SinglePropertyChangeSupport = new SinglePropertyChangeSupport(this);
	
	m_InputConnected = false;
	m_DMXUniverseOutput = null;
	m_ValuesHardware_InputOld = new int[512];
	m_ValuesHardware_Snapped = new boolean[512];
	m_Limitation_DescriptionIDs = new ArrayList<String>();
	
	/* Create the InputMatchTableModel */
	m_InputMatchTableModel = new InputPatchTableModel();
	
	m_InputMode = INPUTMODE_REMOTE;
	m_OutputMode = OUTPUTMODE_ALLDMXDEVICES;
	
	/* Reset all vars */
	resetValuesInputOld();
	resetSnapped();
	}

/**
 * Unloads the DMXUniverseInputPatch.
 */
public void close()
	{
	/* Unregister from PropertyChanges from the DMXDevices */
	clearPropertyChangeSupport_DMXDevice();

	/* Unregister from DMX-Event-Support */
	PlayRemoteActions.removePropertyChangeListener(this);
	
	/* Remove the DMXUniverseInputPatch from the managment */
	removeDMXUniverseInputPatch(this);
	
	// Listeners are removed before the references are cleared. Afterwards calculateChannelPatch
	// returns at once and writeExternal cannot be used, because it needs the input universe.
	synchronized(m_SyncObject)
		{
		m_InputMatchTableModel.clearInputPatches();
	
		m_DMXUniverseInput = null;
		m_DMXUniverseOutput = null;
		}
	}
	

@Override
/**
 * Writes the DMXInputPatch to the project-file.
 * 
 * @param out ObjectOutput to write into.
 * 
 * @throws IOException 
 */
public void writeExternal(ObjectOutput out) throws IOException
	{
	/* Write Version, which is always the actual version */
	out.writeInt(SOFTWAREVERSION);
	
	/* Write ID of the DMXUniverse, which recevices the harware-data */
	out.writeUTF(m_DMXUniverseInput.getID());
	
	/* Write ID of the DMXUniverse, which recevices the outputsignal */
	if(m_DMXUniverseOutput == null)
		{
		// The literal "null" stands for no output universe. An output universe whose ID is "null"
		// would read back as none.
		out.writeUTF("null");
		}
	else
		{
		out.writeUTF(m_DMXUniverseOutput.getID());
		}
	
	/* Write InputMode */
	out.writeInt(m_InputMode);
	
	/* Write OutputMode */
	out.writeInt(m_OutputMode);

	/* Write Limitations */
	out.writeInt(m_Limitation_DescriptionIDs.size());
	for(int intLimitation = 0;intLimitation < m_Limitation_DescriptionIDs.size();intLimitation++)
		{
		String stringLimitationID = m_Limitation_DescriptionIDs.get(intLimitation);
		out.writeUTF(stringLimitationID);
		}
	}

@Override
/**
 * Reads the DMXInputPatch from the project-file.
 * 
 * @param in ObjectInput to read from.
 * 
 * @throws IOException 
 * @throws ClassNotFoundException 
 */
public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
	/* Read version, which is ignored for now. */
	in.readInt();
	
	/* Read the ID of the DMXUniverse, which recevices the harware-data, which is ignored */
	in.readUTF();
	// The input universe is not restored from the stream; it keeps whatever this object already
	// holds. The connection flag is derived from that universe's hardware plugin.
	m_InputConnected = false;
	if((m_DMXUniverseInput != null) && (m_DMXUniverseInput.getDMXHardwarePlugin_Input() != null))
		{
		m_InputConnected = true;
		}

	/* Read the ID of the DMXUniverse, which receives the filtered outputsignal */
	String stringDMXUniverseOutputID = in.readUTF();
	// Fields are read in exactly the order writeExternal writes them: version, input ID, output ID
	// or "null", input mode, output mode, limitation count, limitation IDs.
	if("null".equals(stringDMXUniverseOutputID))
		{
		m_DMXUniverseOutput = null;
		}
	else
		{
		DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(stringDMXUniverseOutputID);
		m_DMXUniverseOutput = o_DMXUniverse;
		}

	// Registers with the output universe directly, without setDMXUniverseOutput. Any previous
	// output universe is not unregistered here.
	if(m_DMXUniverseOutput != null)
		{
		m_DMXUniverseOutput.addDMXUniverseInputPatch(this);
		}
	
	/* Read InputMode */
	m_InputMode = in.readInt();
	
	/* Read OutputMode */
	m_OutputMode = in.readInt();

	/* Read Limitations */
	int intLimitationCount = in.readInt();
	// Read limitations are appended to the list already held, not substituted for it.
	for(int intLimitation = 0;intLimitation < intLimitationCount;intLimitation++)
		{
		String stringLimitationID = in.readUTF();
		m_Limitation_DescriptionIDs.add(stringLimitationID);
		}
	
	/* Calculate the channelpatch-matrices */
	calculateChannelPatch();
	
	/* Reset all vars */
	resetSnapped();
	resetValuesInputOld();
	}

/**
 * Event, when a DMX-interface is connected or disconnected.
 * 
 * @param p_InputConnected If set to true, the input is connected.
 */
public void eventDMXInputConnected(boolean p_InputConnected)
	{
	// Repeated notifications with the same state are ignored, so listeners only see real connect
	// or disconnect edges.
	if(m_InputConnected == p_InputConnected)
		{
		return;
		}
		
	m_InputConnected = p_InputConnected;
	
	/* Calculate the patch-matrices. */
	calculateChannelPatch();

	/* Reset all vars */
	resetValuesInputOld();
	resetSnapped();
	
	/* Inform all registered listeners about a change */
	m_SinglePropertyChangeSupport.firePropertyChange(PROP_DMXUNIVERSECONNECTION,
								null, this);
	}

/**
 * Gets the state if the DMXInput is connected.
 * 
 * @return If true, the DMXInput is connected.
 */
public boolean isDMXInputConnected()
	{
	return m_InputConnected;
	}

/**
 * Event, when all DMXDevices are loaded. This method call, <code>calculateChannelPatch()</code>.
 */
public void eventAllDMXDevicesLoaded()
	{
	calculateChannelPatch();
	}

/**
 * Sets the input-mode.
 * 
 * @param p_InputMode The input-mode, which is to set.
 */
public void setInputMode(int p_InputMode)
	{
	if(m_InputMode == p_InputMode)
		{
		return;
		}
	
	// Input modes are compared as whole values, not as bits. Unknown values are ignored and leave
	// the mode unchanged.
	switch(p_InputMode)
		{
		case INPUTMODE_REMOTE:
			{
			m_InputMode = p_InputMode;
			
			/* Calculate the channelpatch-matrices */
			calculateChannelPatch();
			}
		break;
		case INPUTMODE_ALLVALUES:
			{
			m_InputMode = p_InputMode;
			
			/* Calculate the channelpatch-matrices */
			calculateChannelPatch();
			}
		break;
		case INPUTMODE_CHANGEDVALUES:
			{
			m_InputMode = p_InputMode;
			
			/* Calculate the channelpatch-matrices */
			calculateChannelPatch();
			}
		break;
		// Only this mode clears the snaps, so every channel has to catch its stored value again
		// after switching to it.
		case INPUTMODE_CHANGEDVALUESCAUGHT:
			{
			m_InputMode = p_InputMode;
			
			/* Calculate the channelpatch-matrices */
			calculateChannelPatch();
			
			/* Reset all vars */
			resetSnapped();
			}
		break;
		default:
			{
			
			}
		return;
		}
	}

/**
 * Gets the input-mode.
 * 
 * @return The input-mode, which is to set.
 */
public int getInputMode()
	{
	return m_InputMode;
	}

/**
 * Resets all snapped.
 */
private void resetSnapped()
	{
	// Clears all 512 snap flags, so every channel must snap again before the input is passed on.
	for(int intValue = 0;intValue < 512;intValue++)
		{
		m_ValuesHardware_Snapped[intValue] = false;
		}
	}

/**
 * Resets the old values of the input.
 */
public void resetValuesInputOld()
	{
	for(int intChannel = 0;intChannel < m_ValuesHardware_InputOld.length;intChannel++)
		{
		// -1 marks "no previous frame", which eventDMXInput treats differently from any real value
		// 0 and above.
		m_ValuesHardware_InputOld[intChannel] = -1;
		}
	}

/**
 * Gets the main-DMXUniverse, which captures the hardware-data.
 * 
 * @return The main-DMXUniverse, which captures the hardware-data.
 */
public DMXUniverse getDMXUniverseInput()
	{
	return m_DMXUniverseInput;
	}

/**
 * Sets the output-mode.
 * 
 * @param p_OutputMode The output-mode, which is to set.
 */
public void setOutputMode(int p_OutputMode)
	{
	if(m_OutputMode == p_OutputMode)
		{
		return;
		}
	
	switch(p_OutputMode)
		{
		case OUTPUTMODE_ALLDMXDEVICES:
			{
			m_OutputMode = p_OutputMode;
			
			// Output mode only affects device patches, so in INPUTMODE_REMOTE the new mode is
			// stored and used on the next rebuild.
			if(m_InputMode != INPUTMODE_REMOTE)
				{
				/* Calculate the channelpatch-matrices */
				calculateChannelPatch();
			
				/* Reset all vars */
				resetSnapped();
				}
			}
		break;
		case OUTPUTMODE_SELECTEDDMXDEVICES:
			{
			m_OutputMode = p_OutputMode;
			
			if(m_InputMode != INPUTMODE_REMOTE)
				{
				/* Calculate the channelpatch-matrices */
				calculateChannelPatch();
			
				/* Reset all vars */
				resetSnapped();
				}
			}
		break;
		case OUTPUTMODE_SELECTEDDMXDEVICES_PATCHED:
			{
			m_OutputMode = p_OutputMode;

			if(m_InputMode != INPUTMODE_REMOTE)
				{
				/* Calculate the channelpatch-matrices */
				calculateChannelPatch();
			
				/* Reset all vars */
				resetSnapped();
				}
			}
		break;
		default:
			{
			
			}
		return;
		}
	}

/**
 * Gets the output-mode.
 * 
 * @return The output-mode, which is set.
 */
public int getOutputMode()
	{
	return m_OutputMode;
	}

/**
 * Sets the DMXUniverse, which is the output to catch.
 * 
 * @param p_DMXUniverse DMXUniverse to catch.
 * 
 * @return If true, the DMXUniverse is set.
 */
public boolean setDMXUniverseOutput(DMXUniverse p_DMXUniverse)
	{
	// Returns false without touching history or snaps when the universe is unchanged.
	if(m_DMXUniverseOutput == p_DMXUniverse)
		{
		return false;
		}

	DMXUniverse o_DMXUniverseOutput;

	synchronized(m_SyncObject)
		{
		o_DMXUniverseOutput = m_DMXUniverseOutput;
		}
		
	// The old universe is read under the lock but released outside it, so the callback into
	// DMXUniverse runs without holding m_SyncObject.
	if(o_DMXUniverseOutput != null)
		{
		resetValuesInputOld();
		resetSnapped();

		o_DMXUniverseOutput.removeDMXUniverseInputPatch(this);
		}
	
	synchronized(m_SyncObject)
		{
		m_DMXUniverseOutput = p_DMXUniverse;
		o_DMXUniverseOutput = m_DMXUniverseOutput;
		}
		
	if(o_DMXUniverseOutput != null)
		{
		o_DMXUniverseOutput.addDMXUniverseInputPatch(this);
		}

	// Remote patches do not depend on the output universe, so the remote mode skips the rebuild.
	if(m_InputMode != INPUTMODE_REMOTE)
		{
		/* Calculate the channelpatch-matrices, if the remote-mode is not set. */
		calculateChannelPatch();

		/* Reset all vars */
		resetSnapped();
		}
	
	return true;
	}

/**
 * Gets the DMXUniverse, which is the output to catch.
 * 
 * @return The DMXUniverse, which is the output to catch.
 */
public DMXUniverse getDMXUniverseOutput()
	{
	return m_DMXUniverseOutput;
	}

/**
 * Reference: {@link #addSelectedDMXDevice(DMXDevice)}<br>
 * Reference: {@link #removeSelectedDMXDevice(DMXDevice)}
 */
public void eventSelectedDMXDevice()
	{
	switch(m_OutputMode)
		{
		// Selecting devices does not affect OUTPUTMODE_ALLDMXDEVICES, so no rebuild happens there.
		case OUTPUTMODE_ALLDMXDEVICES:
			{
			
			}
		break;
		case OUTPUTMODE_SELECTEDDMXDEVICES:
			{
			if(m_InputMode != INPUTMODE_REMOTE)
				{
				/* Calculate the channelpatch-matrices */
				calculateChannelPatch();
			
				/* Reset all vars */
				resetSnapped();
				}
			}
		break;
		case OUTPUTMODE_SELECTEDDMXDEVICES_PATCHED:
			{
			if(m_InputMode != INPUTMODE_REMOTE)
				{
				/* Calculate the channelpatch-matrices */
				calculateChannelPatch();
			
				/* Reset all vars */
				resetSnapped();
				}
			}
		break;
		default:
			{
			
			}
		return;
		}
	}

/**
 * Adds a new DMXControlDescriptionID, which is used to limit the controled DMXDevices.<br>
 * <code>calculateChannelPatch()</code> is called, if the inputmode is not <code>
 * INPUTMODE_REMOTE</code>.
 * 
 * @param p_RestrictedDescriptionID New DMXControlDescriptionID, which is used 
 * to limit the controled DMXDevices.
 */
public void addLimitation(String p_RestrictedDescriptionID)
	{
	if(p_RestrictedDescriptionID == null)
		{
		return;
		}

	synchronized(m_SyncObject)
		{
		if(m_Limitation_DescriptionIDs.contains(p_RestrictedDescriptionID) == true)
			{
			return;
			}
			
		m_Limitation_DescriptionIDs.add(p_RestrictedDescriptionID);	
		// Limitations only filter device patches. In INPUTMODE_REMOTE the ID is stored but the
		// table is not rebuilt.
		if(m_InputMode != INPUTMODE_REMOTE)
			{
			/* Calculate the channelpatch-matrices */
			calculateChannelPatch();
		
			/* Reset all vars */
			resetSnapped();
			resetValuesInputOld();
			}
		}
	}

/**
 * Removes a DMXControlDescriptionID, which is used to limit the controled DMXDevice.<br>
 * <code>calculateChannelPatch()</code> is called, if the inputmode is not <code>
 * INPUTMODE_REMOTE</code>.
 * 
 * @param p_RestrictedDescriptionID DMXControlDescriptionID to remove, which is used 
 * to limit the controled DMXDevices.
 */
public void removeLimitation(String p_RestrictedDescriptionID)
	{
	if(p_RestrictedDescriptionID == null)
		{
		return;
		}

	synchronized(m_SyncObject)
		{
		if(m_Limitation_DescriptionIDs.remove(p_RestrictedDescriptionID) == true)
			{
			if(m_InputMode != INPUTMODE_REMOTE)
				{
				/* Calculate the channelpatch-matrices */
				calculateChannelPatch();
	
				/* Reset all vars */
				resetSnapped();
				resetValuesInputOld();
				}
			}
		}
	}

/**
 * Clear all DMXControlDescriptionID's, which are used to limit the controled 
 * DMXDevices. <br>
 * <code>calculateChannelPatch()</code> is called, if the inputmode is not <code>
 * INPUTMODE_REMOTE</code>.
 */
public void clearLimitations()
	{
	synchronized(m_SyncObject)
		{
		if(m_Limitation_DescriptionIDs.size() <= 0)
			{
			return;
			}
			
		m_Limitation_DescriptionIDs.clear();
	
		if(m_InputMode != INPUTMODE_REMOTE)
			{
			/* Calculate the channelpatch-matrices */
			calculateChannelPatch();

			/* Reset all vars */
			resetSnapped();
			resetValuesInputOld();
			}
		}
	}

/**
 * Gets the count of the DMXControlDescriptionID's, which are used to limit the 
 * controled DMXDevices.
 * 
 * @return The count of the DMXControlDescriptionID's, which are used to limit 
 * the controled DMXDevices.
 */
public int getLimitationCount()
	{
	return m_Limitation_DescriptionIDs.size();
	}

/**
 * Gets the DMXControlDescriptionID at <code>p_Index</code>, which is used to 
 * limit the controled DMXDevices.
 * 
 * @param p_Index Index of which  is DMXControlDescriptionID is to get, which 
 * is used to limit the controled DMXDevices.
 * 
 * @return DMXControlDescriptionID at <code>p_Index</code>, which is used to limit 
 * the controled DMXDevices or null, if there is no DMXControlDescriptionID at 
 * <code>p_Index</code>.
 */
public String getLimitationID(int p_Index)
	{
	if(p_Index < 0)
		{
		return null;
		}

	synchronized(m_SyncObject)
		{
		if(p_Index >= m_Limitation_DescriptionIDs.size())
			{
			return null;
			}
	
		
		return m_Limitation_DescriptionIDs.get(p_Index);
		}
	}

/**
 * Gets the name of the DMXControlDescriptionID at <code>p_Index</code>, which 
 * is used to limit the controled DMXDevices.
 * 
 * @param p_Index Index of which the name of the DMXControlDescriptionID is to 
 * get, which is used to limit the controled DMXDevices.
 * 
 * @return The name of the DMXControlDescriptionID at <code>p_Index</code>, which 
 * is used to limit the controled DMXDevices.
 */
public String getLimitationName(int p_Index)
	{
	if(p_Index < 0)
		{
		return null;
		}

	synchronized(m_SyncObject)
		{
		if(p_Index >= m_Limitation_DescriptionIDs.size())
			{
			return null;
			}
	
		DMXControlDescription o_DMXControlDescription = DMXControlDescription.getDMXControlDescription(
												m_Limitation_DescriptionIDs.get(p_Index));
		if(o_DMXControlDescription == null)
			{
			return null;
			}
			
		return o_DMXControlDescription.getName();
		}
	}

/**
 * Gets the DMXControlDescription at <code>p_Index</code>, which is used to limit 
 * the controled DMXDevices.
 * 
 * @param p_Index Index of which the DMXControlDescription is to get, which 
 * is used to limit the controled DMXDevices.
 * 
 * @return The DMXControlDescription at <code>p_Index</code>, which 
 * is used to limit the controled DMXDevices.
 */
public DMXControlDescription getLimitationDMXControlDescription(int p_Index)
	{
	if(p_Index < 0)
		{
		return null;
		}

	synchronized(m_SyncObject)
		{
		if(p_Index >= m_Limitation_DescriptionIDs.size())
			{
			return null;
			}
	
		DMXControlDescription o_DMXControlDescription = DMXControlDescription.getDMXControlDescription(
												m_Limitation_DescriptionIDs.get(p_Index));
		return o_DMXControlDescription;
		}
	}

/**
 * Counts the DMXDevices, which are controled be this DMXInputPatch.
 * @return The count of the DMXDevices, which are controled be this 
 * DMXInputPatch.
 */
public int getDMXDeviceCount()
	{
	// Both selected modes use the same global selection list. An unknown mode counts 0 devices, so
	// no device patches are built.
	switch(m_OutputMode)
		{
		case OUTPUTMODE_ALLDMXDEVICES:
			{
			return DMXDevice.getDMXDeviceCount();
			}
		case OUTPUTMODE_SELECTEDDMXDEVICES:
			{
			return s_SelectedMDXDevices.size();
			}
		case OUTPUTMODE_SELECTEDDMXDEVICES_PATCHED:
			{
			return s_SelectedMDXDevices.size();
			}
		}
		
	return 0;
	}

/**
 * Gets the DMXDevice of the patch at <code>p_Index</code>
 * 
 * @param p_Index Index of the wanted patch.
 * 
 * @return The DMXDevice of the patch at <code>p_Index</code> or null, if 
 * there is no device at <code>p_Index</code>.
 */
public DMXDevice getDMXDevice(int p_Index)
	{
	switch(m_OutputMode)
		{
		case OUTPUTMODE_ALLDMXDEVICES:
			{
			return DMXDevice.getDMXDevice(p_Index);
			}
		case OUTPUTMODE_SELECTEDDMXDEVICES:
			{
			return getSelectedDMXDevice(p_Index);
			}
		case OUTPUTMODE_SELECTEDDMXDEVICES_PATCHED:
			{
			return getSelectedDMXDevice(p_Index);
			}
		}
	
	return null;
	}

/**
 * Clears the relation to all DMXDevice-PropertyChanges.
 */
public void clearPropertyChangeSupport_DMXDevice()
	{
	for(int intDMXDevice = 0;intDMXDevice < DMXDevice.getDMXDeviceCount();intDMXDevice++)
		{
		DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
		if(o_DMXDevice != null)
			{
			o_DMXDevice.removePropertyChangeListener("dmxdeviceDeviceName", this);
			}
		}
	}

/**
 * Calculates the DMXChannel-Patches, which the user sees to make it easier, 
 * to make a design-decision, which DMXDevice should be used to make an output.
 */
public void calculateChannelPatch()
	{
	int intPosition = 0;
	boolean boolHasDMXUniverseInput = false;
	ArrayList<DMXControlComponent> o_DMXControlComponents = new ArrayList<DMXControlComponent>();
	
	// Takes the global patch lock before the instance lock. eventDMXDeviceAddressChanged and
	// addSelectedDMXDevice call this while already holding the global lock, which Java monitors
	// allow to be entered again.
	synchronized(s_SyncDMXUniverseInputPatch)
	{
	synchronized(m_SyncObject)
		{
		if(m_DMXUniverseInput == null)
			{
			return;
			}

		/* Clear the Input-patch-matrix */
		m_InputMatchTableModel.clearInputPatches();

		/*
		 * Delete the old relation - if there are some- to all DMXDevices. If we
		 * don't do this, we generate multiple call-backs for each PC-event!
		 */
		clearPropertyChangeSupport_DMXDevice();

		// The table is emptied and the device listeners removed before this check. A disconnected
		// input therefore always ends with an empty table.
		if(m_InputConnected == false)
			{
			return;
			}

		if(m_InputMode == INPUTMODE_REMOTE)
			{
			/* Only add the remotetrigger of the input-DMXUniverse */
			int intRemoteActionCount = PlayRemoteActions.getRemoteActionCount();
			for(int intRemoteAction = 0;intRemoteAction < intRemoteActionCount;intRemoteAction++)
				{
				PlayRemoteActions.RemoteAction o_RemoteAction = PlayRemoteActions.getRemoteAction(
																			intRemoteAction);
				if(o_RemoteAction == null)
					{
					continue;
					}
					
				DMXUniverse o_DMXUniverse = ((DMXUniverse) 
											o_RemoteAction.getDMXRemoteActionTrigger());
				// Only remote actions triggered by this patch's own input universe are listed. The
				// cast requires every trigger returned here to be a DMXUniverse or null.
				if((o_DMXUniverse == null) || (o_DMXUniverse != m_DMXUniverseInput))
					{
					continue;
					}
					
				/* Use the sourcechannel as our position */
				int intChannel = o_RemoteAction.getDMXChannel();
				if(intChannel < 0)
					{
					/*
					 * The RemoteAction is only accepted, if it has a DMXChannel.
					 */
					continue;
					}
					
				/* Patch the DMXInputChannel to the DMXRemoteActionINput */
				InputPatch o_InputPatch = poolGetInputMatch();
				// setRemoteAction also sets the function name to the action's name. No
				// setFunctionName call follows in this branch.
				o_InputPatch.setDMXUniverseInputPatch(this);
				o_InputPatch.setDMXInputChannel(intChannel);
				o_InputPatch.setRemoteAction(o_RemoteAction);
				
				// Remote patches have no output channel, so addInputPatch keeps them in the row
				// list only, not in the two lookup maps.
				m_InputMatchTableModel.addInputPatch(o_InputPatch);
				
				o_RemoteAction.getActionName();
				}

			/* Don't add the DMXDevices - return */
			return;
			}
			
		// Counts every byte patched across all devices. It is used as the input channel only in
		// OUTPUTMODE_SELECTEDDMXDEVICES_PATCHED.
		intPosition = 0;
		for(int intDMXDevice = 0;intDMXDevice < getDMXDeviceCount();intDMXDevice++)
			{
			DMXDevice o_DMXDevice = getDMXDevice(intDMXDevice);
			if(o_DMXDevice == null)
				{
				continue;
				}
				
			/*
			 * Unregister the InputPatch from the DMXDevice-Changers.
			 */
			o_DMXDevice.removePropertyChangeListener(this);
	
			/*
			 * If the OnlyPatched-mode is not set, we skip the device, which is 
			 * not in the output-DMXUniverse.
			 */
			if(m_OutputMode != OUTPUTMODE_SELECTEDDMXDEVICES_PATCHED)
				{
				// Outside the patched mode a device is kept if any of its sectors lies in the
				// output universe. Each link is checked again for its own sector below.
				boolHasDMXUniverseInput = false;
				for(int intInternalSector = 0;intInternalSector < 
													o_DMXDevice.getInternalSectorCount();intInternalSector++)
					{
					if(o_DMXDevice.getDMXUniverse(intInternalSector) == m_DMXUniverseOutput)
						{
						boolHasDMXUniverseInput = true;
						}
					} 
				if(boolHasDMXUniverseInput == false)
					{
					continue;
					}
				}
	
			// An empty limitation list means every control component of the device is mapped.
			if(m_Limitation_DescriptionIDs.size() <= 0)
				{
				/* Now map every controlType, which is available! */
				for(int intDMXCOntrolComponent = 0;intDMXCOntrolComponent < 
												o_DMXDevice.getDMXControlComponentCount();intDMXCOntrolComponent++)
					{
					DMXControlComponent o_DMXControlComponent = o_DMXDevice.getDMXControlComponent(
																intDMXCOntrolComponent);
					if(o_DMXControlComponent == null)
						{
						continue;
						}
						
					/*
					 * Mapping the DeviceControls
					 */
					for(int intControlType = 0;intControlType < 
													o_DMXControlComponent.getControlTypeCount();intControlType++)
						{
						DMXControlComponent.ControlType o_ControlType = 
													o_DMXControlComponent.getControlType(intControlType);
						if(o_ControlType == null)
							{
							continue;
							}
	
						/*
						 * Mapping the ControlDimensionTypes
						 */
						for(int intControlDimensionType = 0;intControlDimensionType < 
													o_ControlType.getControlDimensionTypeCount();intControlDimensionType++)
							{
							DMXControlComponent.ControlDimensionType o_ControlDimensionType = 
														o_ControlType.getControlDimensionType(intControlDimensionType);
							if(o_ControlDimensionType == null)
								{
								continue;
								}
							
							/*
							 * Get the DeviceControlLink
							 */
							DMXControlComponent.DeviceControlLink o_DeviceControlLink = 
																		o_ControlDimensionType.
																										getDeviceControlLink(o_DMXDevice);
							if(o_DeviceControlLink == null)
								{
								/*
								 * Ignore, if there is no DeviceControlLink.
								 */
								continue;
								}
							
							// In the patched mode the output universe is ignored, so selected
							// devices from any universe are numbered consecutively.
							if((m_OutputMode == OUTPUTMODE_SELECTEDDMXDEVICES_PATCHED) || 
								(o_DMXDevice.getDMXUniverse(o_DeviceControlLink.getDMXDeviceSectorIndex()) == 
														m_DMXUniverseOutput))
								{
								/*
								 * Bytes are fixed always from low to highByte.
								 */
								for(int intByte = 0;intByte < 
													o_DeviceControlLink.getByteResolution();intByte++)
									{
									int intInternalChannelIndex = o_DeviceControlLink.getDeviceInternalChannel(intByte);
									if(o_DeviceControlLink == null)
										{
										/*
										 * Ignore, if there is no DeviceControlLink.
										 */
										continue;
										}
									
									/*
									 * Get the InternalChannel to get the
									 * DMXChannel.
									 */
									DMXDevice.InternalChannel o_InternalChannel = 
																		o_DMXDevice.getInternalChannel(0, intInternalChannelIndex);
									if(o_InternalChannel == null)
										{
										/* Ignore, if the is no InternalChannel */
										continue;
										}
									
									/*
									 * Get the DMXChannel from the InternalChannel.
									 */
									DMXChannel o_DMXChannelOutput = o_InternalChannel.getDMXChannel();
									if(o_DMXChannelOutput == null)
										{
										/* Ignore, if there is no DMXChannel */
										continue;
										}
										
									// Patched mode numbers bytes in visiting order. A selected
									// device with one 16-bit control gets input channels 0 and 1,
									// and the next device's first byte gets 2. Otherwise the input
									// channel is the output channel's own DMX address.
									int intDMXAddressInput = 0;
									if(m_OutputMode == OUTPUTMODE_SELECTEDDMXDEVICES_PATCHED)
										{
										/* Calculate a DMXInputChannel */
										intDMXAddressInput = intPosition;
										}
									else
										{
										/* Calculate a DMXInputChannel */
										intDMXAddressInput = o_DMXChannelOutput.getDMXAddress();
										}
	
									/* Patch the DMXInputChannel to the DMXChannelOutput */
									InputPatch o_InputPatch = poolGetInputMatch();
									o_InputPatch.setDMXUniverseInputPatch(this);
									o_InputPatch.setDMXInputChannel(intDMXAddressInput);
									o_InputPatch.setDMXChannel_Output(o_DMXChannelOutput);
									o_InputPatch.setDMXDevice(o_DMXDevice);
		
									/*
									 * Register the InputPatch to the DMXDevice-Changers
									 * if a propertychange of this device is thrown...
									 */
									o_DMXDevice.addPropertyChangeListener("dmxdeviceDeviceName", this);
	
									// The second byte of a multi-byte control gets the
									// LiveShowDMXSystem.BYTE_1_LOWHBYTE suffix so the two rows can
									// be told apart.
									if(intByte == 1)
										{
										o_InputPatch.setFunctionName(o_ControlDimensionType.getName() + 
																		" " + LiveShowDMXSystem.BYTE_1_LOWHBYTE);
										}
									else
										{
										o_InputPatch.setFunctionName(o_ControlDimensionType.getName());
										}
	
									// When two patches share an input channel, the later one
									// replaces the earlier in the input-address map. Both still
									// appear as table rows.
									m_InputMatchTableModel.addInputPatch(o_InputPatch);
	
									intPosition++;
									}
								}
							}
						}
					}
				}
			else
				{
				// The limitation IDs are walked in list order. The component list is handed to the
				// device and replaced by what it returns, and it is the same list for every device
				// and restriction.
				for(int intRestriction = 0;intRestriction < 
													m_Limitation_DescriptionIDs.size();intRestriction++)
					{
					/* Add the restricted DMXControlDescription to the temp-cache */
					o_DMXControlComponents = o_DMXDevice.getDMXControlComponentsByDescription(
									m_Limitation_DescriptionIDs.get(intRestriction), o_DMXControlComponents);
					
					/* Now map every controlType, which is available! */
					for(int intDMXControlComponent = 0;intDMXControlComponent < 
										o_DMXControlComponents.size();intDMXControlComponent++)
						{
						DMXControlComponent o_DMXControlComponent = o_DMXControlComponents.get(
																	intDMXControlComponent);
						if(o_DMXControlComponent == null)
							{
							continue;
							}
							
						/*
						 * Mapping the DeviceControls
						 */
						for(int intControlType = 0;intControlType < 
													o_DMXControlComponent.getControlTypeCount();intControlType++)
							{
							DMXControlComponent.ControlType o_ControlType = 
														o_DMXControlComponent.getControlType(intControlType);
							if(o_ControlType == null)
								{
								continue;
								}
		
							/*
							 * Mapping the ControlDimensionTypes
							 */
							for(int intControlDimensionType = 0;intControlDimensionType < 
														o_ControlType.getControlDimensionTypeCount();intControlDimensionType++)
								{
								DMXControlComponent.ControlDimensionType o_ControlDimensionType = 
															o_ControlType.getControlDimensionType(intControlDimensionType);
								if(o_ControlDimensionType == null)
									{
									continue;
									}
								
								/*
								 * Get the DeviceControlLink
								 */
								DMXControlComponent.DeviceControlLink o_DeviceControlLink = 
								o_ControlDimensionType.getDeviceControlLink(o_DMXDevice);
								if(o_DeviceControlLink == null)
									{
									/*
									 * Ignore, if there is no DeviceControlLink.
									 */
									continue;
									}
								
								if((m_OutputMode == OUTPUTMODE_SELECTEDDMXDEVICES_PATCHED) || 
									(o_DMXDevice.getDMXUniverse(o_DeviceControlLink.getDMXDeviceSectorIndex()) == 
															m_DMXUniverseOutput))
									{
									/*
									 * Bytes are fixed always from low to highByte.
									 */
									for(int intByte = 0;intByte < 
																			o_DeviceControlLink.getByteResolution();intByte++)
										{
										int intInternalChannelIndex = 
																								o_DeviceControlLink.getDeviceInternalChannel(
																																			intByte);
										if(o_DeviceControlLink == null)
											{
											/*
											 * Ignore, if there is no DeviceControlLink.
											 */
											continue;
											}
										
										/*
										 * Get the InternalChannel to get the
										 * DMXChannel.
										 */
										DMXDevice.InternalChannel o_InternalChannel = 
																											o_DMXDevice.getInternalChannel(
																																				0, intInternalChannelIndex);
										if(o_InternalChannel == null)
											{
											/* Ignore, if the is no InternalChannel */
											continue;
											}
										
										/*
										 * Get the DMXChannel from the InternalChannel.
										 */
										DMXChannel o_DMXChannelOutput = 
																										o_InternalChannel.getDMXChannel();
										if(o_DMXChannelOutput == null)
											{
											/* Ignore, if there is no DMXChannel */
											continue;
											}
											
										int intDMXAddressInput = 0;
										if(m_OutputMode == OUTPUTMODE_SELECTEDDMXDEVICES_PATCHED)
											{
											/* Calculate a DMXInputChannel */
											intDMXAddressInput = intPosition;
											}
										else
											{
											/* Calculate a DMXInputChannel */
											intDMXAddressInput = o_DMXChannelOutput.getDMXAddress();
											}
		
										/* Patch the DMXInputChannel to the DMXChannelOutput */
										InputPatch o_InputPatch = poolGetInputMatch();
										o_InputPatch.setDMXUniverseInputPatch(this);
										o_InputPatch.setDMXInputChannel(intDMXAddressInput);
										o_InputPatch.setDMXChannel_Output(o_DMXChannelOutput);
										o_InputPatch.setDMXDevice(o_DMXDevice);
			
										/*
										 * Register the InputPatch to the DMXDevice-Changers
										 * if a propertychange of this device is thrown...
										 */
										o_DMXDevice.addPropertyChangeListener("dmxdeviceDeviceName", this);
		
										if(intByte == 1)
											{
											o_InputPatch.setFunctionName(o_ControlDimensionType.getName() + 
																			" " + LiveShowDMXSystem.BYTE_1_LOWHBYTE);
											}
										else
											{
											o_InputPatch.setFunctionName(o_ControlDimensionType.getName());
											}
		
										m_InputMatchTableModel.addInputPatch(o_InputPatch);
		
										intPosition++;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	}

/**
 * Temporary list of the output-DMXUniverses, which were changed by the last 
 * input.
 */
private ArrayList<DMXUniverse> m_TempDMXUniversesOutput = new ArrayList<DMXUniverse>();

/**
 * Patches the change-inputvalues to the editView.
 * 
 * @param p_ArrayValuesHardware Changed value of the HardwareInterface.
 */
public void eventDMXInput(int[] p_ArrayValuesHardware)
	{
	if(p_ArrayValuesHardware == null)
		{
		return;
		}
		
	/*
	 * Reset changer-vars.
	 */
	boolean boolChangedRemote = false;
	// Force is set only by INPUTMODE_ALLVALUES. The two changed-flags decide which notifications
	// go out after the loop.
	boolean boolForceChangeValueToInut = false;
	boolean boolChangedInput = false;
	int intFirstChangedChannel = -1;
	

	DMXUniverse o_DMXUniverseInput;
	
	// The input universe is copied under the lock and the list of touched output universes is
	// emptied before the loop. Frames arriving after close() find null and are dropped.
	synchronized(m_SyncObject)
		{
		o_DMXUniverseInput = m_DMXUniverseInput;
		
		/* Delete the Old-Sets */
		m_TempDMXUniversesOutput.clear();
		}
	
	if(o_DMXUniverseInput == null)
		{
		return;
		}
	
	LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
	
	// The loop stops at whichever is shorter, the hardware frame or the input universe. The
	// history and snap arrays hold 512 entries each.
	for(int intChannelInput = 0;intChannelInput < 
							p_ArrayValuesHardware.length && intChannelInput < 
													o_DMXUniverseInput.getDMXChannelCount();
																		intChannelInput++)
		{
		/* Get the new input-Value of the Hardware-interface. */
		int intValueInterfaceInput = p_ArrayValuesHardware[intChannelInput];
		
		/* Get the input from the last run */
		int intValueInterfaceInputOld = m_ValuesHardware_InputOld[intChannelInput];
		
		/* Set the new valueInput to the oldValue */
		m_ValuesHardware_InputOld[intChannelInput] = intValueInterfaceInput;

		/************************************************************************************************************
		 * First check the remote mode of input-patch. In this case, only the changes of the input-values are 
		 * detected and send to the remote-actions.
		 */
		if(m_InputMode == INPUTMODE_REMOTE)
			{
			// The history is -1 after resetValuesInputOld, so on the first frame afterwards every
			// channel with a value of 0 or more counts as changed.
			if(intValueInterfaceInput != intValueInterfaceInputOld)
				{
				/* There was change on one channel! */
				boolChangedRemote = true;
				
				/* CHeck, if the first Input is set to change. */
				if(intFirstChangedChannel < 0)
					{
					// Only the lowest changed channel is passed on; the remote event also receives
					// the whole frame.
					intFirstChangedChannel = intChannelInput;
					}
				}
			}
		else
			{
			/************************************************************************************************************
			 * Get the matching OutputChannel to the input-address.
			 */
			InputPatch o_InputPatch = m_InputMatchTableModel.getInputPatch_InputAddress(
																intChannelInput);
			// Lookup is by input channel. In the non-patched output modes the input channel equals
			// the output's DMX address, so input channel n drives the output channel at address n.
			if(o_InputPatch == null)
				{
				/* No DMXChannelOutout for the inputChannel */
				continue;
				}
			
			/*
			 * Handle the ElementPatch...
			 */

			/* Get the DMXChannelOutput */
			DMXChannel o_DMXChannelOutput = o_InputPatch.getDMXChannel_Output();
			if(o_DMXChannelOutput == null)
				{
				/* No DMXChannelOutout for the inputChannel */
				continue;
				}
			
			/* Get there original value in the channel */
			int intValueChannelOutputOriginal = o_DMXChannelOutput.getValueOriginal();
			
			/************************************************************************************************************
			 * Handle the new set valueHardwareInterfaceInput. This depends on the mode, which is choosen by the user.
			 */
			if(o_LiveShowDMXVIP != null)
				{
				// Hardware values reach the output only when no scene bridge is set or the VIP is
				// not running; otherwise only the history is updated. A history value below 0
				// marks the first frame after a reset. That frame is only recorded, so nothing
				// jumps to the fader position on connect or mode change.
				if((o_LiveShowDMXVIP.getLiveShowSceneBridge_Actual() == null) || 
										(o_LiveShowDMXVIP.isRunning() == false))
					{
					/*
					 * Only change the values, if the LiveShowDMXVIP is not running or no 
					 * LiveShowSceneBridge_Actual is set.
					 */
					if(intValueInterfaceInputOld >= 0)
						{
						/*
						 * There is a value of the last run...
						 */
						switch(m_InputMode)
							{
							// Every frame snaps the channel and forces the write, even when the
							// hardware value has not changed.
							case INPUTMODE_ALLVALUES:
								{
								/*
								 * All values are set to the output. Each change must have a result in the DMXScene and the DMXOutput.
								 */
								m_ValuesHardware_Snapped[intChannelInput] = true;
								
								/* Use always the change */
								boolForceChangeValueToInut = true;
								}
							break;
							// Snaps only on frames where the value moved since the last frame. A
							// steady fader is unsnapped on the next frame, so a scene can
							// overwrite the channel while the fader rests.
							case INPUTMODE_CHANGEDVALUES:
								{
								if(intValueInterfaceInput != intValueInterfaceInputOld)
									{
									/* Only change the input, if the new value differs from the last one! */
									m_ValuesHardware_Snapped[intChannelInput] = true;
									}
								else
									{
									m_ValuesHardware_Snapped[intChannelInput] = false;
									}
								
								/* Use only the change, if the valueBufferInput differs from the value in the channel */
								boolForceChangeValueToInut = false;
								}
							break;
							// Once snapped, a channel follows every frame until
							// eventChannelWritten or resetSnapped clears the flag. So after a
							// scene write the fader has to catch the stored value again.
							case INPUTMODE_CHANGEDVALUESCAUGHT:
								{
								/* Test first, if the valueInterfaceInput is set to change! The value is not snapped! */
								if((intValueInterfaceInput != intValueInterfaceInputOld) && 
									(m_ValuesHardware_Snapped[intChannelInput] == false))
									{
									// In this mode a channel snaps only when the fader crosses the
									// output's stored value while moving, having come from within
									// 10 of it. With stored value 100, old input 95 and new 102:
									// rising, 102 >= 100, and |95 - 100| = 5 < 10, so it snaps.
									// From old 80 to new 102 the gap is 20, so it stays unsnapped
									// and the stored 100 keeps being written.
									if((intValueInterfaceInput > intValueInterfaceInputOld) == true)
										{
										if((intValueInterfaceInput >= intValueChannelOutputOriginal) == true)
											{
											/*
											 * Test, if the valueInterface was near the last scened-value...
											 */
											if(Math.abs(intValueInterfaceInputOld - intValueChannelOutputOriginal) < 10)
												{
												m_ValuesHardware_Snapped[intChannelInput] = true;
												}
											}
										}
									else
										{
										/*
										 * The value is falling.
										 */
										if((intValueInterfaceInput <= intValueChannelOutputOriginal) == true)
											{
											/*
											 * Test, if the valueInterface was near the last scened-value...
											 */
											if(Math.abs(intValueInterfaceInputOld - intValueChannelOutputOriginal) < 10)
												{
												m_ValuesHardware_Snapped[intChannelInput] = true;
												}
											}
										
										}
									}
										
								/* Use only the change, if the valueBufferInput differs from the value in the channel */
								boolForceChangeValueToInut = false;
								}
							break;
							default:
								{
								
								/* No Mode */
								}
								// An unknown input mode leaves the whole method. Neither the
								// remote event nor the universe notifications below are sent for
								// this frame.
								return;
							}
						
						// An unsnapped channel gets its own stored value written back without
						// forcing, so the output does not move. A snapped channel passes the
						// hardware value on.
						if(m_ValuesHardware_Snapped[intChannelInput] == false)
							{
							/*
							 * The value is not snapped. In this case we set only 
							 * the original value and no change is seen...
							 */
							o_DMXChannelOutput.setValueInterface_Input(intValueChannelOutputOriginal, 
																					false);
							}
						else
							{
							/*
							 * The value is snapped, so the input-value is set.
							 */
							if(o_DMXChannelOutput.setValueInterface_Input(intValueInterfaceInput, 
													boolForceChangeValueToInut) == true)
								{
								/*
								 * A change was made!
								 */
								boolChangedInput = true;
								
								DMXUniverse o_DMXUniverse = o_DMXChannelOutput.getDMXUniverse();
								// Each output universe is collected once, so its change event
								// fires at most once per frame, however many channels changed.
								if(m_TempDMXUniversesOutput.contains(o_DMXUniverse) == false)
									{
									m_TempDMXUniversesOutput.add(o_DMXUniverse);
									}
								}
							}
						}
					}
				}
			}
		}
		
	/*
	 * Input-signal is only send, if the valueHardwareInterfaceInput is changed and the inputmode is set to 
	 * REMOTE.
	 */
	if(boolChangedRemote == true)
		{
		/*
		 * This calls the eventDMXEvent for all registers on them.
		 */
		PlayRemoteActions.DMXEvent(o_DMXUniverseInput, intFirstChangedChannel, 
														p_ArrayValuesHardware);
		}
		
	// The universe events and the mixer write happen only when at least one
	// setValueInterface_Input call reported a change.
	if(boolChangedInput == true)
		{
		for(int intDMXUniverse = 0;intDMXUniverse < m_TempDMXUniversesOutput.size();
																		intDMXUniverse++)
			{
			DMXUniverse o_DMXUniverseOutput = m_TempDMXUniversesOutput.get(intDMXUniverse);
			
			/* Throw a ValueChange! */
			o_DMXUniverseOutput.m_PropertyChangeSupport.firePropertyChange(
		 									"valuesHardwareInterface_ReadenInput", null, null);
			}
		
		// Runs once per frame after all channels are written, not once per channel.
		DMXScene.s_DMXSceneValueContainer_Mixer.writeDMXSceneLight();
		}
	}

/**
 * Event, when a DMXChannel of the output-DMXUniverse was written. If the 
 * input-value of the channel differs from its original value, the snap of 
 * the patched input-channel is released.
 */
public void eventChannelWritten(DMXUniverse p_DMXUniverseOutput, DMXChannel p_DMXChannelOutput)
	{
	/*
	 * Check if the hardwareInterface is connected.
	 */
	if(m_InputConnected == false)
		{
		return;
		}
		
	if(p_DMXUniverseOutput == null)
		{
		return;
		}
		
	if(p_DMXChannelOutput == null)
		{
		/*
		 * There is no DMXChannel to notify for.
		 */
		return;
		}
	
	/*
	 * Now we get the InputPatch of the changed DMXChannel...
	 */
	
	InputPatch o_InputPatch = m_InputMatchTableModel.getInputPatch_DMXChannel(
																		p_DMXChannelOutput);
	if(o_InputPatch == null)
		{
		return;
		}
	
	// A write to a patched output channel releases the snap once the channel's input value and its
	// stored value differ. In INPUTMODE_CHANGEDVALUESCAUGHT the fader then has to catch the new
	// value again.
	Integer intAddressInput = o_InputPatch.getDMXInputChannel();
	// The channel lookup can return a patch whose input channel is -1 or past the snap array;
	// those have no snap flag to release.
	if((intAddressInput.intValue() < 0) || 
		(intAddressInput.intValue() >= m_ValuesHardware_Snapped.length))
		{
		/* There is no valueInputChannel to seperate! */
		return;
		}
	

	/*
	 * Check, if we have a change on the Buffer-Value-Parts!
	 */
	if(p_DMXChannelOutput.getValueInterface_Input() != 
											p_DMXChannelOutput.getValueOriginal())
		{
		/*
		 * This is a difference, so we can set the snap back to false!
		 */
		m_ValuesHardware_Snapped[intAddressInput.intValue()] = false;
		}
	}

@Override
/**
 * The propertyChanges used in here are from the DMXDevices and from the
 * PlayRemoteActions.
 */
public void propertyChange(PropertyChangeEvent evt)
	{
	InputPatchTableModel o_InputPatchTableModel;
	
	synchronized(m_SyncObject)
		{
		o_InputPatchTableModel = getInputPatchTableModel();
		if(o_InputPatchTableModel == null)
			{
			return;
			}
		}
			
	// A device name change only refreshes the rows of that device; the patch is not rebuilt.
	if(evt.getSource() instanceof DMXDevice)
		{
		if("dmxdeviceDeviceName".equals(evt.getPropertyName()))
			{
			/*
			 * This is the DMXDevice, whose name had changed!
			 */
			DMXDevice o_DMXDevice = (DMXDevice) evt.getSource();
			
			/*
			 * Notify the changed InputPatch's!
			 */
			for(int intInputPatch = 0;intInputPatch < o_InputPatchTableModel.size();
																			intInputPatch++)
				{
				InputPatch o_InputPatch = o_InputPatchTableModel.getInputPatch(intInputPatch);
				if(o_InputPatch != null)
					{
					if(o_InputPatch.getDMXDevice() == o_DMXDevice)
						{
						o_InputPatchTableModel.changedInputPatch(o_InputPatch);
						}
					}
				}
			}
		}	
	else if(evt.getSource() == PlayRemoteActions.class)
		{
		/*
		 * Now check, which event fired.
		 */
		if("propRemoteSource".equals(evt.getPropertyName()))
			{
			/*
			 * The source was changed.
			 */
			PlayRemoteActions.RemoteAction o_RemoteAction = 
													(PlayRemoteActions.RemoteAction) evt.getNewValue();
			if(o_RemoteAction == null)
				{
				/*
				 * Ignore...
				 */
				return;
				}
			
			/*
			 * Notify the changed InputPatch's!
			 */
			for(int intInputPatch = 0;intInputPatch < o_InputPatchTableModel.size();
																	intInputPatch++)
				{
				InputPatch o_InputPatch = o_InputPatchTableModel.getInputPatch(intInputPatch);
				if(o_InputPatch != null)
					{
					if(o_InputPatch.getRemoteAction() == o_RemoteAction)
						{
						o_InputPatchTableModel.changedInputPatch(o_InputPatch);
						}
					}
				}
			}
		else if("propDmxEvent".equals(evt.getPropertyName()) == true)
			{
			/*
			 * Check for the RemomteControlInput-mode...
			 */
			if(getInputMode() == INPUTMODE_REMOTE)
				{
				// In INPUTMODE_REMOTE the table is rebuilt from the current remote action list.
				calculateChannelPatch();
				}
			}
		}
	}

/**
 * Adds an property-change-listener.
 */
public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	{
	if(p_PropertyChangeListener == null)
		{
		return;
		}
		
	m_SinglePropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
	}

/**
 * Removes an property-change-listener.
 */
public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	{
	if(p_PropertyChangeListener == null)
		{
		return;
		}

	m_SinglePropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
	}

/*
* ********************************************************************************************************
* Here the pools of InputPatchAddress and InputPatcht's are 
* available
* ********************************************************************************************************
*/

public static class InputPatch
	{
	/**
	 * Reference to the DMXUniverseinputPatch to which the InputPatch belongs.
	 */
	private DMXUniverseInputPatch m_DMXUniverseInputPatch;
	
	/**
	 * The inputAddress is a seperated address for input or -1.
	 */
	private int m_DMXInputChannel;
	
	/**
	 * This may be null!<br>
	 * The DMXChannel, which is the output.
	 */
	private DMXChannel m_DMXChannel;
	
	/**
	 * This may be null!<br>
	 * This is a device for devicecontrol!
	 */
	private DMXDevice m_DMXDevice;
	
	/**
	 * This may be null!<br>
	 * This is a remoteController!
	 */
	private PlayRemoteActions.RemoteAction m_RemoteAction;
	
	/**
	 * The name of the connected function.
	 */
	private String m_FunctionName;
	
	/**
	 * Sync-object to the data in here.
	 */
	private final Object m_SyncObject = new Object();
	
	public InputPatch()
		{
		initMembers();
		}
	
	/**
	 * Init members...
	 */
	private void initMembers()
		{
		clear();
		}
	
	/**
	 * Resets to the empty state: input channel -1, no channel, device, action or owner, and an
	 * empty function name.
	 */
	public void clear()
		{
		synchronized(m_SyncObject)
			{
			/* Set the inputchannel to NULL! */
			m_DMXInputChannel = -1;
			m_DMXChannel = null;

			if(m_DMXDevice != null)
				{
				/* Unregister from the name */
				}
			m_DMXDevice = null;
			
			if(m_RemoteAction != null)
				{
				/* Unregister from the name */
				}
			m_RemoteAction = null;

			m_DMXUniverseInputPatch = null;
			
			m_FunctionName = "";
			}
		}
	
	/**
	 * Method to set the inputPatch to which the <code>InputPatch</code> 
	 * belongs.
	 * 
	 * @param p_DMXUniverseInputPatch DMXUniverseInputPatch to which the 
	 * <code>InputPatch</code> belongs.
	 */
	public void setDMXUniverseInputPatch(DMXUniverseInputPatch 
																				p_DMXUniverseInputPatch)
		{
		synchronized(m_SyncObject)
			{
			if(p_DMXUniverseInputPatch == m_DMXUniverseInputPatch)
				{
				return;
				}
			
			m_DMXUniverseInputPatch = p_DMXUniverseInputPatch;
			}
		}
	
	/**
	 * Method to get the inputChannel of the connectedon.
	 * 
	 * @return The inputchannel or -1, the Channel is not used in the 
	 * DMXUniverseInput.
	 */
	public int getDMXInputChannel()
		{
		return m_DMXInputChannel;
		}
	
	/**
	 * Method to set a new Channel of the connectedon.
	 * 
	 * @param p_Channel The channel, which is to set.
	 */
	public void setDMXInputChannel(int p_Channel)
		{
		m_DMXInputChannel = p_Channel;
		}
	
	/**
	 * Method to set the DMXChannel, which is the output of the data.
	 * @param p_DMXChannel Output Channel.
	 */
	public void setDMXChannel_Output(DMXChannel p_DMXChannel)
		{
		synchronized(m_SyncObject)
			{
			if(p_DMXChannel == m_DMXChannel)
				{
				return;
				}
			
			m_DMXChannel = p_DMXChannel;
			}
		}
	
	/**
	 * Method to get the output-DMXChannel of the connectedon. It may happen, 
	 * that there is no connectedon available so we return null!
	 * @return Returnes the output-DMXChannel of the connectedon.
	 */
	public DMXChannel getDMXChannel_Output()
		{
		return m_DMXChannel;
		}
	
	/**
	 * Method to set the DMXDevice.
	 * @param p_DMXDevice The DMXDevice, which is the device to control.
	 */
	public void setDMXDevice(DMXDevice p_DMXDevice)
		{
		synchronized(m_SyncObject)
			{
			if(p_DMXDevice == m_DMXDevice)
				{
				return;
				}
			
			if(m_DMXDevice != null)
				{
				/* Unregister from the name */
				}
			m_DMXDevice = p_DMXDevice;
			if(m_DMXDevice != null)
				{
				/* Register to the name */
				}
			}
		}
	
	/**
	 * Method to get the controlled DMXDevice.
	 * @return The DMXDevice, if there is one!
	 */
	public DMXDevice getDMXDevice()
		{
		return m_DMXDevice;
		}

	/**
	 * Method to interact with the remote. This must be set if we want to 
	 * forward the DMX-Event also to the DMXRemoteActionTrigger.
	 * @param p_RemoteAction The PlayRemoteAction, which is to connect.
	 */
	public void setRemoteAction(PlayRemoteActions.RemoteAction p_RemoteAction)
		{
		synchronized(m_SyncObject)
			{
			if(p_RemoteAction == m_RemoteAction)
				{
				return;
				}
			
			m_RemoteAction = p_RemoteAction;
			if(m_RemoteAction != null)
				{
				/* Set the default name! */
				m_FunctionName = p_RemoteAction.getActionName();
				}
			}
		}
	
	/**
	 * Method to get the controlled RemoteAction. It may happen, that there is no 
	 * connectedon available so we return null!
	 * @return Returnes the RemoteAction of the connectedon.
	 */
	public PlayRemoteActions.RemoteAction getRemoteAction()
		{
		return m_RemoteAction;
		}
	
	/**
	 * Method to get the name of the connectedon, to which this InputPatch is 
	 * connected. The name is the name of the DMXDevice or the source-name of 
	 * the RemoteAction!
	 * @return The name of the connectedon, which is connected by this InputPatch.
	 */
	public String getName()
		{
		synchronized(m_SyncObject)
			{
			if(m_DMXDevice != null)
				{
				return m_DMXDevice.getName();
				}
			if(m_RemoteAction != null)
				{
				return m_RemoteAction.getSourceName();
				}
			
			/* Neither a DMXDevice nor a RemoteAction is set */
			return "";
			}
		}
	
	/**
	 * Method to get the name of the connectedFunction.
	 * @return The set function, which is choosen for this InputPatch.
	 */
	public String getFunctionName()
		{
		return m_FunctionName;
		}
	
	/**
	 * Method to set the name of the connectedFunction.<br>
	 * Note: <code>null</code> is allowed and will be set as <code>""</code>
	 * 
	 */
	public void setFunctionName(String p_FunctionName)
		{
		if(p_FunctionName == null)
			{
			p_FunctionName = "";
			}
			
		m_FunctionName = p_FunctionName;
		}
	}

/**
 * Method and datastructure to get the DMXIputMatchTableModel, which holds the 
 * patch-data to show the user.
 * 
 * @return The TableModel or null, which holds the data for patching the channels 
 * of the mainUniverse to InputMatch.
 */
public InputPatchTableModel getInputPatchTableModel()
	{
	return m_InputMatchTableModel;
	}

/**
 * Table of the current patches, plus two maps for fast lookup by input channel and by output
 * channel.
 */
public static class InputPatchTableModel extends TableAndListModel<InputPatch>
	{
	/** ColumnCount */
	public static final int COLUMNCOUNT = 3;
	
	/** ColumnIndex for DMXInputChannel */
	public static final int COLUMNINDEX_DMXINPUTCHANNEL = 0;
	
	/** ColumnIndex for Name */
	public static final int COLUMNINDEX_NAME = 1;
	
	/** ColumnIndex for Function */
	public static final int COLUMNINDEX_FUNCTIONNAME = 2;
	
	/** Name of the Column for DMXInputChannel */
	@LiveLanguageString
	public static String COLUMN_DMXINPUTCHANNEL = "DMX";
	
	/** Name of the Column for Name */
	@LiveLanguageString
	public static String COLUMN_NAME = "Name";
	
	/** Name of the Column for FunctionName */
	@LiveLanguageString
	public static String COLUMN_FUNCTIONNAME = "Function";
	
	/**
	 * DefaultTableCellRenderer
	 */
	private DefaultTableCellRenderer m_DefaultTableCellRenderer = new DefaultTableCellRenderer();
	
	/**
	 * For accessing InputPatch's via input-addresses.
	 */
	private HashMap<Integer, InputPatch> m_Patch_InputAddress_DMXChannel;
	
	/**
	 * For accessing InputPatch's via DMXChannelOutput's.
	 */
	private HashMap<DMXChannel, InputPatch> m_Patch_DMXChannel_InputAddress;
	
	/**
	 * The SyncObject
	 */
	private final Object m_SyncObject = new Object();
	
	public InputPatchTableModel()
		{
		super(false);
	
		initMembers();
		
		LiveLanguage.addLanguageListener(this, null);
		}
	
	/**
	 * Inits the object
	 */
	private void initMembers()
		{
		m_DefaultTableCellRenderer = new DefaultTableCellRenderer();
		m_DefaultTableCellRenderer.setBackground(Color.BLACK);
		m_DefaultTableCellRenderer.setForeground(Color.WHITE);

		
		m_Patch_DMXChannel_InputAddress = new HashMap<DMXChannel, InputPatch>();
		m_Patch_InputAddress_DMXChannel = new HashMap<Integer, InputPatch>();
		}
	
	/**
	 * Adds a new inputPatch and all relations.
	 * 
	 * @param p_InputPatch Patch to add.
	 */
	public void addInputPatch(InputPatch p_InputPatch)
		{
		if(p_InputPatch == null)
			{
			return;
			}
			
		synchronized(m_SyncObject)
			{
			if(add(p_InputPatch) == false)
				{
				return;
				}
				
			// Only patches with an output channel are entered in the maps; remote patches are
			// reachable only by row index.
			if(p_InputPatch.getDMXChannel_Output() != null)
				{
				m_Patch_DMXChannel_InputAddress.put(p_InputPatch.getDMXChannel_Output(), p_InputPatch);
				m_Patch_InputAddress_DMXChannel.put(p_InputPatch.getDMXInputChannel(), p_InputPatch);
				}
			}
		}
	
	/**
	 * Removes a inputPatch and all relations.
	 * 
	 * @param p_InputPatch Patch to remove.
	 */
	public void removeInputPatch(InputPatch p_InputPatch)
	{
	if(p_InputPatch == null)
		{
		return;
		}
		
	synchronized(m_SyncObject)
		{
		if(remove(p_InputPatch) == false)
			{
			return;
			}
			
		if(p_InputPatch.getDMXChannel_Output() != null)
			{
			m_Patch_DMXChannel_InputAddress.remove(p_InputPatch.getDMXChannel_Output());
			m_Patch_InputAddress_DMXChannel.remove(p_InputPatch.getDMXInputChannel());
			}

		/* Return the patch to the pool */
		poolAddInputMatch(p_InputPatch);
		// The patch is cleared after it is back in the pool, so it keeps no device, channel or
		// action reference.
		p_InputPatch.clear();
		}
	}
	
	/**
	 * Clears all InputPatches.
	 */
	public void clearInputPatches()
		{
		synchronized(m_SyncObject)
			{
			int intRowCount = size();
			if(intRowCount <= 0)
				{
				return;
				}

			/* Return the patches to the pool */
			poolAddInputMatch(getElementArrayList());
			
			// The rows go to the pool first and the model is cleared afterwards. The pool's addAll
			// copies the references, so clearing the model does not empty the pool.
			clear();
			
			m_Patch_DMXChannel_InputAddress.clear();
			m_Patch_InputAddress_DMXChannel.clear();
			}
		}
	
	/**
	 * Gets the InputPatch, which patches the <code>p_InputAddress</code> to 
	 * the DMXChannelOutput.
	 * 
	 * @param p_InputAddress The index of the wanted
	 * 
	 * @return The InputPatch, which patches the <code>p_InputAddress</code> to 
	 * the DMXChannelOutput or null, if there is no connection for this 
	 * <code>p_InputAddress</code>.
	 */
	public InputPatch getInputPatch_InputAddress(Integer p_InputAddress)
		{
		if(p_InputAddress == null)
			{
			return null;
			}

		// The int key is boxed, so lookup depends on Integer equality, not identity.
		return m_Patch_InputAddress_DMXChannel.get(p_InputAddress);
		}
	
	/**
	 * Gets the InputPatch, which patches the a <code>p_DMXChannel</code> to 
	 * the DMXChannelOutput.
	 * 
	 * @param p_DMXChannel The DMXChannelOutput, where the InputPatch is searched for.
	 * 
	 * @return The InputPatch, which patches the <code>p_DMXChannel</code> to 
	 * the DMXChannelOutput or null, if there is no connection for this 
	 * <code>p_DMXChannel</code>.
	 */
	public InputPatch getInputPatch_DMXChannel(DMXChannel p_DMXChannel)
		{
		if(p_DMXChannel == null)
			{
			return null;
			}

		return m_Patch_DMXChannel_InputAddress.get(p_DMXChannel);
		}
	
	/**
	 * Gets the InputPatch at the wanted <code>p_Index</code>.
	 * 
	 * @param p_Index Index of the wanted patch.
	 * 
	 * @return The patch at <code>p_Index</code> or null, if there is no patch at 
	 * <code>p_Index</code>.
	 */
	public InputPatch getInputPatch(int p_Index)
		{
		if(p_Index < 0)
			{
			return null;
			}
			
		return (InputPatch) get(p_Index);
		}
	
	/**
	 * Notifies this object about a changed InputPatch. This relays an update 
	 * on the list.<br>
	 * @param p_InputPatch The changed InputPatch.
	 */
	public void changedInputPatch(InputPatch p_InputPatch)
		{
		if(p_InputPatch == null)
			{
			return;
			}
			
		changedElement(p_InputPatch);
		}
	
	@Override
	public int getColumnCount()
		{
		return COLUMNCOUNT;
		}
	
	@Override
	public Object getValue(InputPatch p_InputPatch, int p_ColumnIndex)
		{
		synchronized(m_SyncObject)
			{
			if(p_InputPatch == null)
				{
				/* No input-Address to use the output! */
				return "";
				}
			}
			
		switch(p_ColumnIndex)
			{
			case COLUMNINDEX_DMXINPUTCHANNEL:
				{
				if(p_InputPatch.getDMXInputChannel() < 0)
					{
					return "";
					}
				
				// Input channels are stored from 0 and shown from 1, so input channel 0 appears as
				// "1". -1 shows an empty cell.
				int intChannel = p_InputPatch.getDMXInputChannel() + 1;
				
				return (String.valueOf(String.valueOf(intChannel)));
				}
			case COLUMNINDEX_NAME:
				{
				return p_InputPatch.getName();
				}
			case COLUMNINDEX_FUNCTIONNAME:
				{
				return p_InputPatch.getFunctionName();
				}
			}
		
		return "";
		}
	
	@Override
	public boolean isCellEditable(int row, int col)
		{
		return false;
		}

	@Override
	public String getColumnName(int col)
		{
		switch(col)
			{
			case COLUMNINDEX_DMXINPUTCHANNEL:
				{
				return COLUMN_DMXINPUTCHANNEL;
				} 
			case COLUMNINDEX_NAME:
				{
				return COLUMN_NAME;
				} 
			case COLUMNINDEX_FUNCTIONNAME:
				{
				return COLUMN_FUNCTIONNAME;
				} 
			}
		
		return "";
		}
	
	@Override
	public void setValue(InputPatch p_InputPatch, Object value, int p_ColumnIndex)
		{
		if(p_InputPatch == null)
			{
			/* No input-Address to use the output! */
			return;
			}
			
	
		}
	
	public DefaultTableCellRenderer getDefaultTableCellRenderer(int p_Column)
		{
		return m_DefaultTableCellRenderer;
		}
	}

/**
 * Pool of recycled InputPatch's.
 */
public static ArrayList<InputPatch> s_InputPatchPool = new ArrayList<InputPatch>();

/**
 * Sync-object for the InputPatch-pool.
 */
public static final Object s_SyncInputPatchPool = new Object();

/**
 * Gets a new or recycled InputMatch.
 * 
 * @return The new or recycled InputMatch.
 */
public static InputPatch poolGetInputMatch()
	{
	synchronized(s_SyncInputPatchPool)
		{
		InputPatch o_InputPatch;

		// Takes the last entry so that removal does not shift the list. Every returned patch is
		// cleared, whether new or recycled.
		if(s_InputPatchPool.size() > 0)
			{
			o_InputPatch = s_InputPatchPool.get(s_InputPatchPool.size() - 1);
			s_InputPatchPool.remove(s_InputPatchPool.size() - 1);
			}
		else
			{
			o_InputPatch = new InputPatch();
			}
			
		o_InputPatch.clear();
		
		return o_InputPatch;
		}
	}

/**
 * Sets an InputMatch ímto the pool.
 * 
 * @param p_InputPatch InputMatch to add.
 */
public static void poolAddInputMatch(InputPatch p_InputPatch)
		{
		if(p_InputPatch == null)
			{
			return;
			}
		
		synchronized(s_SyncInputPatchPool)
			{
			// The single-patch variant refuses duplicates, so a patch cannot be handed out twice
			// from one pool entry.
			if(s_InputPatchPool.contains(p_InputPatch) == true)
				{
				return;
				}
			
			p_InputPatch.clear();

			s_InputPatchPool.add(p_InputPatch);			
			}
		}

/**
 * Sets an Array ofInputMatch's ím to the pool.
 * 
 * @param p_InputPatches InputMatch's to add.
 */
public static void poolAddInputMatch(ArrayList<InputPatch> p_InputPatches)
	{
	if(p_InputPatches == null)
		{
		return;
		}
		
	synchronized(s_SyncInputPatchPool)
		{
		for(int intInputPatch = 0;intInputPatch < p_InputPatches.size();intInputPatch++)
			{
			InputPatch o_InputPatch = p_InputPatches.get(intInputPatch);
			if(o_InputPatch != null)
				{
				o_InputPatch.clear();
				}
			}

		// This variant adds all entries, including nulls, without a duplicate check.
		s_InputPatchPool.addAll(p_InputPatches);			
		}
	}

/**
 * An empty InputPatchTableModel.
 */

public static InputPatchTableModel s_EmptyInputPatchTableModel = new InputPatchTableModel();
}
