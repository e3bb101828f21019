package JalviDex;
import DMX512.DMXUniverse;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;

import MiveTor.DMXScene;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import StartPackage.LiveShowDMXSystem;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface
{
	public final static int SOFTWAREVERSION = 2;

	@LiveLanguageString	public static String	CHANNEL	= "Channel";
	@LiveLanguageString	public static String	INVALIDADDRESS	= "DMX-Address-Conflict";
	@LiveLanguageString	public static String	DEFAULT_DMXDEVICENAME	= "Device";
	
	public static boolean s_LanguageLoaded	= false;

	//-- ---------------------------------------------------------------------------------------------------------------------------------
	public final static String	PROP_DMXDEVICE_DEVICENAME											= "dmxdeviceDeviceName";
	public final static String	PROP_DMXDEVICE_DEVICEACTIVE											= "dmxdeviceDeviceActive";
	public final static String	PROP_DMXDEVICE_DEVICEMUTE											= "dmxdeviceDeviceMute";
	public final static String	PROP_DMXDEVICE_DEVICESOLO											= "dmxdeviceDeviceSolo";
	public final static String	PROP_DMXDEVICE_DEVICESCALE											= "dmxdeviceDeviceScale";
	public final static String	PROP_INDEXED_DMXDEVICE_UNIVERSE										= "dmxdeviceUniverse";
	public final static String	PROP_INDEXED_DMXDEVICE_UNIVERSENAME									= "dmxdeviceUniverseName";
	public final static String	PROP_INDEXED_DMXDEVICE_STARTADDRESS									= "dmxdeviceStartAddress";
	public final static String	PROP_DMXDEVICE_VALIDADDRESS											= "dmxdeviceValidAddress";
	public final static String	PROP_INDEXED_DMXDEVICE_DMXPOWERSOURCE								= "dmxdevicePowerSource";
	public final static String	PROP_DMXDEVICE_DMXDEVICETYPE										= "dmxdeviceDMXDeviceType";
	public final static String	PROP_DMXDEVICE_TYPEMANUFACTUREER									= "dmxdeviceTypeManufactureer";
	public final static String	PROP_DMXDEVICE_TYPENAME												= "dmxdeviceTypeName";
	public final static String	PROP_DMXDEVICE_TYPEDESCRIPTION										= "dmxdeviceTypeDescription";
	public final static String	PROP_DMXDEVICE_TYPEIMAGE											= "dmxdeviceTypeImage";
	public final static String	PROP_DMXDEVICE_INDEXED_DEVICESECTOR									= "dmxdeviceDeviceSectorType";
	public final static String	PROP_DMXDEVICE_INDEXED_DEVICECHANNELTYPE							= "dmxdeviceDeviceChannelType";
	public final static String	PROP_DMXDEVICE_DEVICECONTROLLINK									= "dmxdeviceDeviceControlLink";
	public final static String	PROP_DMXDEVICE_STAGEVIEWPOSITION									= "dmxdeviceStageViewPosition";
	public final static String	PROP_DMXDEVICE_DIMMERVALUE											= "dmxdeviceDimmerValue";
	public final static String	PROP_DMXDEVICE_ADJUSTEDSCENEBRIDGE									= "dmxdeviceAdjustedSceneBridge";
	public final static String	PROP_DMXDEVICE_CLOSED												= "dmxdeviceClosed";
	
	
	public static Icon	s_Icon						= new ImageIcon(
																			DMXDevice.class
																				.getResource("/IconsPackage/DMX.png"));
	
	protected static TreeModel_Device_Channels s_TreeModel_Device_Channels	= new TreeModel_Device_Channels(false);
	protected static TreeCellRenderer_Device_Channels s_CellRenderer_Device_Channels = new TreeCellRenderer_Device_Channels();

	protected static DMXDeviceTableModel	s_DMXDeviceTableModel 			= new DMXDeviceTableModel();

	protected static TreeModel_DMXControlType_Devices s_TreeModel_DMXControlType_Devices = new TreeModel_DMXControlType_Devices();
	protected static TreeModel_Device_DMXControlTypes s_TreeModel_Devices_DMXControlTypes = new TreeModel_Device_DMXControlTypes();
	protected static TreeCellRenderer_Device_ControlTypes s_CellRenderer_DMXControlType_Devices = new TreeCellRenderer_Device_ControlTypes();
	
	protected static DMXDeviceListModel  s_DMXDeviceComboBoxModel		= new DMXDeviceListModel();
	protected static DMXDeviceListRenderer s_DMXDeviceListRenderer		= new DMXDeviceListRenderer();

	protected static SinglePropertyChangeSupport s_PropertyChangeSupportDMXDeviceList	= new SinglePropertyChangeSupport(DMXDevice.class);


	protected static boolean s_SoloOn = false;



	public static void addPropertyChangeListenerDMXDeviceList(final PropertyChangeListener p_PropertyChangeListener)
	{
		if (p_PropertyChangeListener == null)	return;
		s_PropertyChangeSupportDMXDeviceList
			.addPropertyChangeListener(p_PropertyChangeListener);
		
	}
	
	public static void removePropertyChangeListenerDMXDeviceList(final PropertyChangeListener p_PropertyChangeListener)
	{
		if (p_PropertyChangeListener == null)	return;
		s_PropertyChangeSupportDMXDeviceList
			.removePropertyChangeListener(p_PropertyChangeListener);
	}

	public static void firePropertyChangeDMXDeviceList()
	{
		s_PropertyChangeSupportDMXDeviceList
			.firePropertyChange(
					"DMXDeviceList", null, "DMXDeviceList");	
	}
	
	private boolean m_ValidAddress;
	private boolean m_Active;									// whole device
	private boolean m_Mute;
	private boolean m_Solo;
	private int m_Scale;
	
	private boolean m_HasDimmerLinked;							// device has own "dimmer"
	private boolean m_HasDimmerSubstituteLinked;				// device has channel substitute "dimmer"
	private boolean m_Dimmable;									// device has own "dimmer" or channel substitute (read only)
	private boolean m_HasMovableControls;
	private boolean m_EditMode;

	
	private DMXControlComponent m_DMXControlDimmer;
	private String m_DMXControlDimmer_ControlTypeID;			// for import of a full linked device - not written out
	private ArrayList<DMXControlComponent> m_DMXControlDimmer_Substitutes;						// channel only devices
	private ArrayList<String> m_DMXControlDimmer_Substitutes_ControlTypeIDs;

	private double m_DimmerValue;								// device value for dimmer operation
	private boolean m_IsOn;										// current device switch state after last scene change
	private double m_DimmerValue_EditMode;						// device value for dimmer operation - edit layer
	private boolean m_IsOn_EditMode;							// current device switch state after last scene change - edit layer

	protected String m_ID;
	protected String m_Name;
	protected String m_Manufactureer;
	protected String m_DeviceTypename;
	protected String m_RDMDeviceUID;
	protected StringBuilder m_StringBuilderDeviceToolTip;
	private final Object m_SyncStringBuilder = new Object();
	protected boolean m_IsImported;
	protected DMXDeviceType m_DMXDeviceType;
	
	protected ArrayList<InternalSector> m_InternalSectors;

	private DMXControlComponent.DMXControlComponentList m_DMXControlComponents;
	private ArrayList<DMXControlComponent.DeviceSettingsPanel> m_DMXControlDeviceSettingsPanels;
	
	private boolean m_UsedInTimeline;

	private LiveShowSceneBridge m_SceneBridge_Adjusted;
	private LiveShowSceneBridge m_SceneBridge_AdjustedOld;
	private LiveShowSceneBridge m_SceneBridge_AdjustedEditMode;
	private LiveShowSceneBridge m_SceneBridge_AdjustedEditModeOld;
	private LiveShowSceneBridge m_SceneBridge_Actual;
	private Point m_StageViewPosition;

	private Runnable m_RunnableSceneBrideAdjusted;

	private Runnable m_RunnableSceneBrideAdjustedEditMode;
	
	private Runnable m_RunnableDimmerValue;
	
	protected SinglePropertyChangeSupport m_PropertyChangeSupport;
	
	protected DMXScene.DMXSceneDeviceValues m_DefaultDMXSceneDeviceValues;
	
	private boolean m_Closing;
	private final Object m_SyncDevice = new Object();
	
	//------------------------------------------------------------------------------------------
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		out.writeInt(SOFTWAREVERSION);
		
		out.writeUTF(m_ID);
		out.writeUTF(m_Name);
		out.writeBoolean(m_Active);
		
		String stringDeviceTypeID = "";
		if (m_DMXDeviceType != null)	stringDeviceTypeID = m_DMXDeviceType.getID();
		
		out.writeUTF(m_RDMDeviceUID);
		out.writeUTF(m_Manufactureer);
		out.writeUTF(m_DeviceTypename);
		out.writeUTF(stringDeviceTypeID);
		
		//-- write out all default control parameter
		DMXControlComponent o_DMXControlComponent;
		DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel;
		final int intControlCount = m_DMXControlComponents.size();
		
		out.writeInt(intControlCount);
		
		for (int intDMXControl = 0; intDMXControl < intControlCount; intDMXControl++)
		{
			o_DMXControlComponent = m_DMXControlComponents.get(intDMXControl);
			o_DeviceSettingsPanel = o_DMXControlComponent.getDMXDeviceSettingsPanel(this, true);
			
			if (o_DeviceSettingsPanel == null)
			{
				out.writeUTF("");
			}
			else
			{
				out.writeUTF(o_DMXControlComponent.getDMXControlType().getID());
				o_DeviceSettingsPanel.writeExternal(out);
			}
		}
		
		synchronized(m_SyncDevice)
		{
			final int intSectorCount = m_InternalSectors.size();
			InternalSector o_InternalSector;
			
			out.writeInt(intSectorCount);
			
			for (int intSector = 0; intSector < intSectorCount; intSector++)
			{
				o_InternalSector = m_InternalSectors.get(intSector);
				o_InternalSector.writeExternal(out);
			}
		}

		out.writeInt(m_StageViewPosition.x);
		out.writeInt(m_StageViewPosition.y);
	}
	
	//------------------------------------------------------------------------------------------
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		final int intSoftwareVersion = in.readInt();
		
		m_ID = in.readUTF();
		m_Name = in.readUTF();
		final boolean boolActive = in.readBoolean();
		
		if (intSoftwareVersion > 1)
		{
			m_RDMDeviceUID	 = in.readUTF();
			m_Manufactureer	 = in.readUTF();
			m_DeviceTypename = in.readUTF();
		}
		
		String stringDeviceTypeID = in.readUTF();
		DMXDeviceType o_DMXDeviceType = DMXDeviceType.getDMXDeviceTypeByID(stringDeviceTypeID);
		
		if (o_DMXDeviceType != null)
		{
			m_Manufactureer = o_DMXDeviceType.getManufactureerName();
			m_DeviceTypename = o_DMXDeviceType.getTypeName();
		}
			
		setDMXDeviceType(o_DMXDeviceType);
		
		final int intDMXControlCount = in.readInt();
		DMXControlComponent o_DMXControlComponent;
		DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel;
		
		for (int intDMXControl = 0; intDMXControl < intDMXControlCount; intDMXControl++)
		{
			String stringControlTypeID = in.readUTF();
			
			if (stringControlTypeID.length() > 0)
			{
				o_DMXControlComponent = getDMXControlComponentByID(stringControlTypeID);
				
				if (o_DMXControlComponent == null || o_DMXDeviceType == null)
				{
					final int intByteLength = in.readInt();
					in.skip(intByteLength);
				}
				else
				{
					o_DeviceSettingsPanel = o_DMXControlComponent.getDMXDeviceSettingsPanel(this, true);
					o_DeviceSettingsPanel.readExternal(in);
				}
			}
		}

		final int intSectorCount = in.readInt();
		InternalSector o_InternalSector;

		for (int intSector = 0; intSector < intSectorCount; intSector++)
		{
			o_InternalSector = getInternalSector(intSector);
			
			if (o_InternalSector == null)
			{
				o_InternalSector = new InternalSector(this, intSector);
	
            	synchronized(m_SyncDevice)
            	{
            		m_InternalSectors.add(o_InternalSector);
            	}
			}
			
			o_InternalSector.readExternal(in);
		}
		
		setStageViewPosition(in.readInt(), in.readInt());
		
		if (o_DMXDeviceType != null && getDMXDevice(m_ID) == null)
		{
			setActive(boolActive);
		}
		else
		{
			close();
		}
	}

	public long getDiskSpaceEstimated()
	{
		long longBytesCount = 0;
		
		longBytesCount += 4;
		longBytesCount += m_ID.length() * 2;
		longBytesCount += m_Name.length() * 2;
		longBytesCount += 1;
		longBytesCount += m_RDMDeviceUID.length() * 2;
		longBytesCount += m_Manufactureer.length() * 2;
		longBytesCount += m_DeviceTypename.length() * 2;
		
		if (m_DMXDeviceType != null)
		{
			longBytesCount += m_DMXDeviceType.getID().length() * 2;
		}
		else
		{
			longBytesCount += 2;
		}
		
		longBytesCount += 4;
		
		final int intControlCount = m_DMXControlComponents.size();
		DMXControlComponent o_DMXControlComponent;
		DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel;
		
		for (int intDMXControl = 0; intDMXControl < intControlCount; intDMXControl++)
		{
			o_DMXControlComponent = m_DMXControlComponents.get(intDMXControl);
			
			if (o_DMXControlComponent != null)
			{
				o_DeviceSettingsPanel = o_DMXControlComponent.getDMXDeviceSettingsPanel(this, true);
				
				if (o_DeviceSettingsPanel == null)
				{
					longBytesCount += 2;
				}
				else
				{
					longBytesCount += o_DMXControlComponent.getDMXControlType().getID().length() * 2;
					longBytesCount += o_DeviceSettingsPanel.getDiskSpaceEstimated();
				}
			}
		}
		
		final int intSectorCount = m_InternalSectors.size();
		InternalSector o_InternalSector;
		
		longBytesCount += 4;		// sector count
		
		for (int intSector = 0; intSector < intSectorCount; intSector++)
		{
			o_InternalSector = getInternalSector(intSector);
			
			if (o_InternalSector != null)
			{
				longBytesCount += o_InternalSector.getDiskSpaceEstimated();
			}
		}

		longBytesCount += 4;		// 2 x int
		longBytesCount += 4;
		
		return longBytesCount;
	}
	
	public void setImported(boolean p_IsImported)
	{
		m_IsImported = p_IsImported;		
	}
	
	public boolean getImported()
	{
		return m_IsImported;		
	}

	//------------------------------------------------------------------------------------------

	public void close()
	{
		DMXDeviceFilter.removeDMXDeviceFilter(this);
		LiveLanguage.removeLanguageListener(this);
		
		if (m_DMXDeviceType == null)		return;
		if (m_Closing)						return;

		m_Closing = true;
		
		if (m_DMXDeviceType != null)
		{
			m_DMXDeviceType.removePropertyChangeListener(this);
		}

		unlinkLabelListConditions();
		
		final DMXDeviceType o_OldDMXDeviceType = m_DMXDeviceType;
		
		removeDMXDevice(this);
		removeDMXDeviceFilter_DMXDeviceType(o_OldDMXDeviceType);

		if (LiveShowDMXSystem.getLiveShowDMXStageView() != null)
		{
			LiveShowDMXSystem.getLiveShowDMXStageView().removeDMXDevice(this);
		}
		
		if (m_DMXControlComponents != null)
		{
			DMXControlComponent o_DMXControlComponent;
			DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel;
		
			for (int intControl = m_DMXControlComponents.size() - 1; intControl >= 0; intControl--)
			{
				o_DMXControlComponent = m_DMXControlComponents.get(intControl);
				
				if (o_DMXControlComponent != null)
				{
					o_DeviceSettingsPanel = o_DMXControlComponent.getDMXDeviceSettingsPanel(this, false);
					
					if (o_DeviceSettingsPanel != null)
					{
						m_DMXControlDeviceSettingsPanels.remove(o_DeviceSettingsPanel);
					}
					
					removeDMXControlComponent(o_DMXControlComponent);
					o_DMXControlComponent.close();
				}
			}
			
			m_DMXControlComponents.close();
		}
		
		if (m_InternalSectors != null)
		{
			InternalSector o_InternalSector;
			
			for (int intSector = m_InternalSectors.size() - 1; intSector >= 0; intSector--)
			{
				o_InternalSector = getInternalSector(intSector);
				
				if (o_InternalSector != null)
				{
					InternalChannel o_InternalChannel;
					
					for (int intChannel = o_InternalSector.getInternalChannelCount() - 1; intChannel >= 0; intChannel--)
					{
						o_InternalChannel = o_InternalSector.getInternalChannel(intChannel);
			
						if (o_InternalChannel != null)
						{
							o_InternalChannel.close(false);
						}
						
						o_InternalSector.removeInternalChannel(o_InternalChannel);
					}
					
					synchronized(m_SyncDevice)
					{
						m_InternalSectors.remove(o_InternalSector);
					}
					
					final DMXUniverse o_DMXUniverse = o_InternalSector.getDMXUniverse();
	
					if (o_DMXUniverse != null)
					{
						o_DMXUniverse.removeDMXDeviceInternalSector(o_InternalSector);
					}
					
					o_InternalSector.close();
				}
		 	}
		}
			
		m_DMXDeviceType = null;
		
		synchronized(m_SyncDevice)
		{
			m_DMXControlDimmer_Substitutes.clear();
			m_DMXControlDimmer_Substitutes_ControlTypeIDs.clear();
		}
		
		if (m_PropertyChangeSupport != null)
		{
			refreshToolTipText();
			m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICE_DMXDEVICETYPE, o_OldDMXDeviceType, m_DMXDeviceType);
			m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICE_CLOSED,        o_OldDMXDeviceType, m_DMXDeviceType);
			clearPropertyChangeListeners();
		}
		
		LiveLanguage.removeLanguageListener(this);
	}
	
	//------------------------------------------------------------------------------------------

	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
		
		m_PropertyChangeSupport = null;
	}
	
	//------------------------------------------------------------------------------------------
	
	public DMXDevice()
	{
		this("");
	}

	//------------------------------------------------------------------------------------------
	
	public DMXDevice(String p_Name)
	{
		initMembers();
		
		m_Name = createName(p_Name);
	}

	//------------------------------------------------------------------------------------------
    private void initMembers()
    {
        m_ID = LiveGUID.getUID();
        m_IsImported = false;
        
        m_RunnableSceneBrideAdjusted = null;
        m_RunnableSceneBrideAdjustedEditMode = null;
        m_RunnableDimmerValue = null;

    	LiveLanguage.addLanguageListener(this, null);
    	m_StringBuilderDeviceToolTip = new StringBuilder();
		m_Manufactureer = "";
		m_DeviceTypename = "";
		m_RDMDeviceUID = "";
        
        m_DMXControlDimmer_Substitutes = new ArrayList<DMXControlComponent>();
        m_DMXControlDimmer_Substitutes_ControlTypeIDs = new ArrayList<String>();
        
        m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
        
        m_Active		= true;
        m_Solo			= false;
        m_Mute			= false;
		m_Scale			= 100;
		m_HasDimmerLinked = false;
		m_HasDimmerSubstituteLinked = false;
		m_HasMovableControls = false;
		m_StageViewPosition = new Point(0,0);
        
        m_DefaultDMXSceneDeviceValues = new DMXScene.DMXSceneDeviceValues(null);
        
        m_Closing = false;
        
        m_DMXControlComponents = new DMXControlComponent.DMXControlComponentList();
        m_DMXControlDeviceSettingsPanels = new ArrayList<DMXControlComponent.DeviceSettingsPanel>();
        m_ValidAddress = false;
        m_InternalSectors = new ArrayList<InternalSector>();
        
        m_UsedInTimeline = false;
        
        m_SceneBridge_Adjusted = null;
    	m_SceneBridge_AdjustedOld = null;
    	m_IsOn = false;
    	m_DimmerValue = 0.0;

        m_SceneBridge_AdjustedEditMode = null;
    	m_SceneBridge_AdjustedEditModeOld = null;
    	m_IsOn_EditMode = false;
    	m_DimmerValue_EditMode = 0.0;
    	
    	m_EditMode = false;
    	
    	DMXDeviceFilter.createDMXDeviceFilter(this);
	}
	
	//------------------------------------------------------------------------------------------

	public String getID()
	{
		return m_ID;
	}
	
	public void setID(String p_ID)
	{
		if (p_ID == null || p_ID.length() <= 0)	return;
		
		m_ID = p_ID;
	}

	public void setUsedInTimeline(boolean p_UsedInTimeline)
	{
		m_UsedInTimeline = p_UsedInTimeline;
	}
	
	public boolean getUsedInTimeline()
	{
		return m_UsedInTimeline;
	}	
	
}
