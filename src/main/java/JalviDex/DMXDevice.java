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
import NorneVia.LiveShowDMXStageView;
import RalvaVex.DMXPowerSource;
import QuameZa.DMXControlDescription;
import ElreBex.DMXFadeDescription;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import LiveShowControlModels.ControlFunctionModel;
import LiveShowControlObjects.ControlObject;
import Text.NameExtension;
import DMX512.DMXChannel;
import java.awt.Image;
import ElreBex.LiveShowDMXSceneBridge;
import SynchronizationPackage.EventQueueHandler;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import DMX512.DMXUniverseInputPatch;
import QuameZa.DMXControl_Dimmer;
import QuameZa.DMXControl_Dimmer_DeviceSettings;
import QuameZa.DMXControl_FreeDimmer;
import LiveShowControls.CorrectionModel;
import QuameZa.DMXControlComponent.DeviceControlLink;
import SwingModelPackage.TableAndListModel;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;
import ElreBex.LiveShowDMXVIP;
import SwingTextPackage.DocumentFilter_Integer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import java.util.Collections;
import java.util.Enumeration;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import RalvaVex.DMXHardwareInterface;
import ToolsGraphics.JCheckBox_MultiSelection;
import ToolsGraphics.JLabelBackground;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeSelectionModel;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import SwingModelPackage.TableAndListModel.TableCellEditorRenderer_ComboBox;
import SwingModelPackage.TableAndListModel.TableCellEditorRenderer_Integer;
import SwingModelPackage.TableAndListModel.TableCellEditorRenderer_String;

/**
 * A DMXDevice maps a hardware device to a DMX universe and address.
 */
public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface
{
	public final static int SOFTWAREVERSION = 2;

	@LiveLanguageString
	public static String CHANNEL = "Channel";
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
 public static Icon s_Icon = new ImageIcon(DMXDevice.class.getResource("/IconsPackage/DMX.png"));
	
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
 private boolean m_Active;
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

    /**
     * The name of the device. User can change this.
     */
    protected String m_Name;
	protected String m_Manufactureer;
	protected String m_DeviceTypename;
	protected String m_RDMDeviceUID;
	protected StringBuilder m_StringBuilderDeviceToolTip;
	private final Object m_SyncStringBuilder = new Object();
	protected boolean m_IsImported;

    /**
     * The type of the device.
     */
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
	protected		SinglePropertyChangeSupport								m_PropertyChangeSupport;
	
	protected DMXScene.DMXSceneDeviceValues m_DefaultDMXSceneDeviceValues;
	
	private boolean m_Closing;

    /**
     * The synchronize object.
     */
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

	public void setDMXDeviceType(final DMXDeviceType p_DMXDeviceType) {
		if (m_DMXDeviceType == p_DMXDeviceType) {
			return;
		}
		if (LiveShowDMXStageView.s_SelfReference != null ) {
			LiveShowDMXStageView.s_SelfReference.removeSelectedDMXDevice(this);
		}
		DMXDeviceType o_DMXDeviceType_Old = m_DMXDeviceType;
		boolean boolChangedDMXDeviceType = false;
		final ArrayList<DMXPowerSource> o_SectorDMXPowerSources = new ArrayList<DMXPowerSource>();
		final ArrayList<SectorAddress> o_SectorAddresses = new ArrayList<SectorAddress>();
		final ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = new ArrayList<DMXControlComponent.DeviceControlLink>();
		
		if (m_DMXDeviceType != null) {
			boolChangedDMXDeviceType = true;
			
			unlinkLabelListConditions();

			m_DMXDeviceType.removePropertyChangeListener(this);			
			
			for (int intSector = m_InternalSectors.size() - 1; intSector >= 0 ; intSector--) {
				final InternalSector o_InternalSector = getInternalSector(intSector);
				if (o_InternalSector == null) {
					continue;
				}			
				
				for (int intInternalChannel = o_InternalSector.getInternalChannelCount() - 1; intInternalChannel >= 0; intInternalChannel--) {
					final InternalChannel o_InternalChannel = o_InternalSector.getInternalChannel(intInternalChannel);
					if (o_InternalChannel == null) {
						continue;
					}
									
					for (int intLink = 0; intLink < o_InternalChannel.getDeviceControlLinkCount(); intLink++) {
						final DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_InternalChannel.getDeviceControlLink(intLink);
						if (o_DeviceControlLink == null) {
							continue;
						}
						final DMXControlComponent.DMXControlType o_DMXControlType = o_DeviceControlLink.getDMXControlType();
						if (m_DMXDeviceType.containsDMXControlType(o_DMXControlType)) {
							continue;
						}
						
						if (o_DeviceControlLinks.contains(o_DeviceControlLink)) {
							continue;
						}
						
						o_DeviceControlLinks.add(o_DeviceControlLink);
					}
					
					o_InternalChannel.close(true);
					o_InternalSector.removeInternalChannel(o_InternalChannel);
				}
				
				synchronized (m_SyncDevice) {
					m_InternalSectors.remove(o_InternalSector);
				}
				o_SectorAddresses.add(o_InternalSector.getSectorAddress());
				
				o_SectorDMXPowerSources.add(o_InternalSector.getDMXPowerSource());
				
				o_InternalSector.close();
			}
			m_DeviceTypename = "";
		}

		m_DMXDeviceType = p_DMXDeviceType;
		if (m_DMXDeviceType == null) {
			setDMXControlComponents();
			refreshToolTipText();
			m_PropertyChangeSupport.firePropertyChange(
				"dmxdeviceDMXDeviceType",
				o_DMXDeviceType_Old,
				m_DMXDeviceType
			);
			return;
		}
		if (!"TEST".equals(m_ID)) {
			addDMXDeviceFilter_DMXDeviceType(p_DMXDeviceType);
		}

		m_Manufactureer = m_DMXDeviceType.getManufactureerName();
		m_DeviceTypename = m_DMXDeviceType.getTypeName();
		m_HasDimmerLinked = false;
		m_HasDimmerSubstituteLinked = false;
		m_Scale = 100;
		
		if (m_DMXDeviceType != null) {
			for (int intSector = 0; intSector < m_DMXDeviceType.getDMXDeviceSectorCount(); intSector++) {
				final DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = m_DMXDeviceType.getDMXDeviceSector(intSector);
				if(o_DMXDeviceSector == null) {
					continue;
				}
				
				final InternalSector o_InternalSector = new InternalSector(this, intSector);			
				
				for (int intChannel = 0; intChannel < o_DMXDeviceSector.getChannelCount(); intChannel++) {
					final DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intChannel);
					
					if (o_DMXDeviceChannelType == null) {
						continue;
					}
					
					if (o_DMXDeviceChannelType.getIsDimmerChannel()) {
						m_HasDimmerLinked = true;
					}
					if (o_DMXDeviceChannelType.getIsDimmerSubstituteChannel()) {
						m_HasDimmerSubstituteLinked = true;
					}
					
					final InternalChannel o_InternalChannel = new InternalChannel(o_InternalSector, intChannel, o_DMXDeviceSector.getDMXDeviceChannelType(intChannel));
					o_InternalSector.addInternalChannel(o_InternalChannel);
				}
				
				synchronized (m_SyncDevice) {
					m_InternalSectors.add(o_InternalSector);	
				}
				
				// old sector settings were collected from the last sector to the first
				if ((intSector >= 0) && (intSector < o_SectorAddresses.size())) {
					final SectorAddress o_SectorAddress = o_SectorAddresses.get(o_SectorAddresses.size() - 1 - intSector);
					o_InternalSector.setDMXAddress(o_SectorAddress.getDMXUniverse(), o_SectorAddress.getDMXStartAddress());
				}
				if ((intSector >= 0) && (intSector < o_SectorDMXPowerSources.size())) {
					final DMXPowerSource o_DMXPowerSource = o_SectorDMXPowerSources.get(o_SectorDMXPowerSources.size() - 1 - intSector);
					o_InternalSector.setDMXPowerSource(o_DMXPowerSource);
				}	
			}			
			
			m_DMXDeviceType.addPropertyChangeListener(this);
		}
		
		for (int intLink = o_DeviceControlLinks.size() - 1; intLink >= 0; intLink--) {
			final DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
			if (o_DeviceControlLink == null) {
				continue;
			}
			
			boolean boolLinkIsConnected = false;
			
			for (int intByte = 0; intByte < o_DeviceControlLink.getByteResolution(); intByte++) {
				final int intInternalChannel = o_DeviceControlLink.getDeviceInternalChannel(intByte);
				final InternalChannel o_InternalChannel = getInternalChannel(o_DeviceControlLink.getDMXDeviceSectorIndex(), intInternalChannel);
				if (o_InternalChannel == null) {
					continue;
				}
				
				boolLinkIsConnected = true;
			}
			
			if (!boolLinkIsConnected) {
				o_DeviceControlLink.close();
			} else {
				for (int intByte = 0; intByte < o_DeviceControlLink.getByteResolution(); intByte++) {
					final int intInternalChannel = o_DeviceControlLink.getDeviceInternalChannel(intByte);
					final InternalChannel o_InternalChannel = getInternalChannel(o_DeviceControlLink.getDMXDeviceSectorIndex(), intInternalChannel);
					if (o_InternalChannel == null) {
						continue;
					}
					o_InternalChannel.addDeviceControlLink(o_DeviceControlLink, intByte);
				}		
			}
				
		}
		
		for (int intSector = 0; intSector < m_InternalSectors.size(); intSector++) {
			final InternalSector o_InternalSector = getInternalSector(intSector);
			if (o_InternalSector == null) {
				continue;
			}
			
			for (int intChannel = o_InternalSector.getInternalChannelCount() - 1; intChannel >= 0; intChannel--) {
				final InternalChannel o_InternalChannel = o_InternalSector.getInternalChannel(intChannel);
				o_InternalChannel.eventValuesDMXChannel();
				o_InternalChannel.eventValuesDMXInterface();
			}
		}
				
		setDMXControlComponents();
		
		refreshDeviceControlLinks_ValueInternalChannels_EditMode();
		refreshDeviceControlLinks_ValueInternalChannels(false);
		refreshDeviceControlLinks_ValueInterface();
		
		refreshToolTipText();
		
		m_PropertyChangeSupport.firePropertyChange(
			"dmxdeviceDMXDeviceType",
			o_DMXDeviceType_Old,
			m_DMXDeviceType
		);

		m_DefaultDMXSceneDeviceValues.setDMXDevice(this);
		m_DefaultDMXSceneDeviceValues.saveDMXDeviceDefaultValues(this);
		m_DefaultDMXSceneDeviceValues.setFlagMixSource(1);

		linkLabelListConditions();
		
		refreshIsOn();
		refreshIsOn_EditMode();
	}
	
	private void addDMXDeviceFilter_DMXDeviceType(final DMXDeviceType p_DMXDeviceType) {
		DMXDeviceFilter.createDMXDeviceFilter(p_DMXDeviceType);
	}
	
	private void removeDMXDeviceFilter_DMXDeviceType(final DMXDeviceType p_DMXDeviceType) {
		for (int intDMXDevice = 0; intDMXDevice < getDMXDeviceCount(); intDMXDevice++) {
			final DMXDevice o_DMXDevice = getDMXDevice(intDMXDevice);
			if (o_DMXDevice.getDMXDeviceType() == p_DMXDeviceType) {
				return;
			}
		}
		DMXDeviceFilter.removeDMXDeviceFilter(p_DMXDeviceType);
	}
	
	private void setDMXControlComponents() {
		m_HasMovableControls = false;
		if (m_DMXDeviceType == null) {	
			for (int intDMXControl = m_DMXControlComponents.size() - 1; intDMXControl >= 0; intDMXControl--) {
				final DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControl);
				if (o_DMXControlComponent == null) {
					continue;
				}

				DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel = o_DMXControlComponent.getDMXDeviceSettingsPanel(this, false);
				if (o_DeviceSettingsPanel != null) {
					m_DMXControlDeviceSettingsPanels.remove(o_DeviceSettingsPanel);
				}
				
				removeDMXControlComponent(intDMXControl);
				
				o_DMXControlComponent.close();
			}
		} else {
			final HashMap<String, DMXControlComponent.DeviceSettingsPanel> o_OldDeviceSettingsPanel = new HashMap<String, DMXControlComponent.DeviceSettingsPanel>();
			
			for (int intDMXControl = m_DMXControlComponents.size() - 1; intDMXControl >= 0; intDMXControl--) {
				final DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControl);
				if (o_DMXControlComponent == null) {
					continue;
				}
				
				DMXControlComponent.DMXControlType o_DMXControlType_Type = o_DMXControlComponent.getDMXControlType();
				if (o_DMXControlType_Type == null) {
					continue;
				}

				DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel = o_DMXControlComponent.getDMXDeviceSettingsPanel(this, false);
				if (o_DeviceSettingsPanel != null) {
					m_DMXControlDeviceSettingsPanels.remove(o_DeviceSettingsPanel);
					if (!o_DeviceSettingsPanel.getIsEqualDefault()) {
						o_OldDeviceSettingsPanel.put(o_DMXControlType_Type.getID(), o_DeviceSettingsPanel);
					}
				}
				
				removeDMXControlComponent(intDMXControl);
				
				o_DMXControlComponent.close();
				
 			}			
				
			int intDMXControlTypeCount = m_DMXDeviceType.getDMXControlTypeCount();
			for (int intDMXControl = 0; intDMXControl < intDMXControlTypeCount; intDMXControl++) {
				final DMXControlComponent.DMXControlType o_DMXControlType_Type = m_DMXDeviceType.getDMXControlType(intDMXControl);
				if (o_DMXControlType_Type == null) {
					continue;
				}
				
				if (DMXControlDescription.MOVABLECONTROLS_IDS.contains(o_DMXControlType_Type.getDMXControlDescription().getID())) {
					m_HasMovableControls = true;
				}
				
				DMXControlComponent o_DMXControlComponent = getDMXControlComponentByID(o_DMXControlType_Type.getID());
				if (o_DMXControlComponent != null) {
					DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXDeviceType.getDefaultDMXControlTypeFadeDescription(o_DMXControlComponent.getDMXControlType());
					if (o_DMXControlTypeFadeDescription != null) {
						o_DMXControlComponent.setDisabledByDefault(o_DMXControlTypeFadeDescription.getDisabled());
						o_DMXControlComponent.setDisabledAdjustmentByDefault(o_DMXControlTypeFadeDescription.getDisabledAdjustment());
					}
					
					o_DMXControlComponent.setDMXDeviceType(m_DMXDeviceType);					
					o_DMXControlComponent.setDMXControlComponentPool(this);
					continue;
				}
				
				final DMXControlComponent.DMXControlType o_DMXControlType_New = o_DMXControlType_Type.copyWithoutLinks();
				o_DMXControlComponent = DMXControlComponent.loadDMXControlComponent(o_DMXControlType_New);
				if (o_DMXControlComponent == null) {
					m_DMXDeviceType.removeDMXControlType(o_DMXControlType_Type);
					intDMXControl--;
					intDMXControlTypeCount--;
					continue;
				}
				
				DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel = o_OldDeviceSettingsPanel.get(o_DMXControlType_New.getID());
				if (o_DeviceSettingsPanel != null) {
					o_DMXControlComponent.setDMXDeviceSettingsPanel(this, o_DeviceSettingsPanel);
				}
				
				o_DeviceSettingsPanel = o_DMXControlComponent.getDMXDeviceSettingsPanel(this, true);
				if (o_DeviceSettingsPanel != null) {
					m_DMXControlDeviceSettingsPanels.add(o_DeviceSettingsPanel);
				}
				
				o_DMXControlType_Type.copyDeviceControlLinksTo(this, o_DMXControlType_New);
				
				addDMXControlComponent(intDMXControl, o_DMXControlComponent);
				o_DMXControlComponent.setDMXControlComponentPool(this);
				DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXDeviceType.getDefaultDMXControlTypeFadeDescription(o_DMXControlComponent.getDMXControlType());
				if (o_DMXControlTypeFadeDescription != null) {
					o_DMXControlComponent.setDisabledByDefault(o_DMXControlTypeFadeDescription.getDisabled());
					o_DMXControlComponent.setDisabledAdjustmentByDefault(o_DMXControlTypeFadeDescription.getDisabledAdjustment());
				}
			}
			
			Collection<DMXControlComponent.DeviceSettingsPanel> o_DeviceSettingsPanels = o_OldDeviceSettingsPanel.values();
			Iterator<DMXControlComponent.DeviceSettingsPanel> o_IteratorDeviceSettingPanel = o_DeviceSettingsPanels.iterator();
			while (o_IteratorDeviceSettingPanel.hasNext()) {
				DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel =  o_IteratorDeviceSettingPanel.next();
				if (m_DMXControlDeviceSettingsPanels.contains(o_DeviceSettingsPanel)) {
					continue;
				}
				o_IteratorDeviceSettingPanel.remove();
				o_DeviceSettingsPanel.close();
			}
		}
		
		checkDimmable();
		
		refreshDMXDeviceSettings();
	}
	
	private void addDMXControlComponent(final int p_Position, final DMXControlComponent p_DMXControlComponent) {
		if (p_DMXControlComponent == null) {
			return;
		}
		m_DMXControlComponents.add(p_Position, p_DMXControlComponent);
	}
	
	private void removeDMXControlComponent(final DMXControlComponent p_DMXControlComponent) {
		if (p_DMXControlComponent == null) {
			return;
		}
		m_DMXControlComponents.remove(p_DMXControlComponent);
	}

	private void removeDMXControlComponent(final int p_Position) {
		if ((p_Position < 0) || (p_Position >= m_DMXControlComponents.size())) {
			return;
		}
		final DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(p_Position);
		if (o_DMXControlComponent == null) {
			return;
		}
		m_DMXControlComponents.remove(o_DMXControlComponent);
	}

	@Override
	public DMXControlComponent getDMXControlComponentByID(final String p_ID) {
		if (p_ID == null) {
			return null;
		}
		DMXControlComponent o_DMXControlComponent = m_DMXControlComponents.getByDMXControlTypeID(p_ID);
		return o_DMXControlComponent;
	}
	
	public boolean hasDMXControlComponents_DescriptionID(final String p_DMXControlDescriptionID) {
		if (p_DMXControlDescriptionID == null) {
			return false;
		}
		for (int intDMXControlComponent = 0; intDMXControlComponent < m_DMXControlComponents.size(); intDMXControlComponent++) {
			DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControlComponent);
			if (o_DMXControlComponent == null) {
				continue;
			}
			DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControlComponent.getDMXControlType();
			if (p_DMXControlDescriptionID.equals(o_DMXControlType.getDMXControlDescription().getID())) {
				return true;
			}

		}
		return false;
	}
	
	public DMXControlComponent getDMXControlComponentByDescriptionFirst(final String p_DMXControlDescriptionID) {
		if (p_DMXControlDescriptionID == null) {
			return null;
		}
		for (int intDMXControlComponent = 0; intDMXControlComponent < m_DMXControlComponents.size(); intDMXControlComponent++) {
			DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControlComponent);
			if (o_DMXControlComponent == null) {
				continue;
			}
			DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControlComponent.getDMXControlType();
			if (p_DMXControlDescriptionID.equals(o_DMXControlType.getDMXControlDescription().getID())) {
				return o_DMXControlComponent;
			}
	
		}
		return null;
	}
	
	public ArrayList<DMXControlComponent> getDMXControlComponentsByDescription(final String p_DMXControlDescriptionID, ArrayList<DMXControlComponent> p_DMXControlComponents) {
		if (p_DMXControlDescriptionID == null) {
			return null;
		}
		if (p_DMXControlComponents == null) {
			p_DMXControlComponents = new ArrayList<DMXControlComponent>();
		}
		p_DMXControlComponents.clear();
		for (int intDMXControlComponent = 0; intDMXControlComponent < m_DMXControlComponents.size(); intDMXControlComponent++) {
			DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControlComponent);
			if (o_DMXControlComponent == null) {
				continue;
			}
			DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControlComponent.getDMXControlType();
			if (o_DMXControlType == null) {
				continue;
			}
			if (p_DMXControlDescriptionID.equals(o_DMXControlType.getDMXControlDescription().getID())) {
				p_DMXControlComponents.add(o_DMXControlComponent);
			}	
		}
		return p_DMXControlComponents;
	}
	
	public boolean containsDMXControlComponent(final DMXControlComponent p_DMXControlComponent) {
		if (p_DMXControlComponent == null) {
			return false;
		}
		return m_DMXControlComponents.contains(p_DMXControlComponent);
	}
	
	public ArrayList<DMXControlComponent> getDMXControlComponents() {
		return m_DMXControlComponents.getElementArrayList();
	}

	@Override
	public DMXControlComponent.DMXControlComponentList getListModelDMXControlComponents() {
		return m_DMXControlComponents;
	}
	
	public DMXControlComponent getDMXControlComponentDimmerSubstituteFirst() {
		return null;
	}
	
	@Override
	public void linkLabelListConditions() {
		for (int intDMXControlComponent = 0; intDMXControlComponent < m_DMXControlComponents.size(); intDMXControlComponent++) {
			DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControlComponent);
			if (o_DMXControlComponent == null) {
				continue;
			}
			o_DMXControlComponent.linkLabelListConditions();	
		}	
	}
	
	@Override
	public void unlinkLabelListConditions() {
		for (int intDMXControlComponent = 0; intDMXControlComponent < m_DMXControlComponents.size(); intDMXControlComponent++) {
			DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControlComponent);
			if (o_DMXControlComponent == null) {
				continue;
			}
			o_DMXControlComponent.unlinkLabelListConditions();	
		}	
	}
	
	public int getDMXControlComponentCount() {
		return m_DMXControlComponents.size();
	}
	
	public int getDMXControlComponentIndex(DMXControlComponent p_DMXControlComponent) {
		return m_DMXControlComponents.indexOf(p_DMXControlComponent);
	}
	
	public DMXControlComponent getDMXControlComponent(final int p_Index) {
		if (p_Index < 0) {
			return null;
		}
		if (p_Index >= m_DMXControlComponents.size()) {
			return null;
		}
		return (DMXControlComponent) m_DMXControlComponents.get(p_Index);
	}

    public int getDMXControlComponentCountByDescription(String p_DMXControlDescriptionID) {
        if (p_DMXControlDescriptionID == null) {
            return 0;
        }
        int intCount = 0;
        for (int intDMXControlComponent = 0; intDMXControlComponent < m_DMXControlComponents.size(); intDMXControlComponent++) {
            DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControlComponent);
            if (o_DMXControlComponent != null) {
                DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControlComponent.getDMXControlType();
                if (o_DMXControlType != null) {
                    DMXControlDescription o_DMXControlDescription = o_DMXControlType.getDMXControlDescription();
                    if (o_DMXControlDescription != null) {
                        if (p_DMXControlDescriptionID.equals(o_DMXControlDescription.getID())) {
                            intCount++;
                        }
                    }
                }
            }
        }
        return intCount;
    }

    public ArrayList<DMXControlComponent> getDMXControlComponentsByDescription(DMXControlDescription p_DMXControlDescription, ArrayList<DMXControlComponent> p_DMXControlComponents) {
        if (p_DMXControlComponents == null) {
            p_DMXControlComponents = new ArrayList<>();
        }
        p_DMXControlComponents.clear();
        for (int intDMXControlComponent = 0; intDMXControlComponent < m_DMXControlComponents.size(); intDMXControlComponent++) {
            DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControlComponent);
            if (o_DMXControlComponent != null) {
                if (o_DMXControlComponent.getDMXControlType().getDMXControlDescription() == p_DMXControlDescription) {
                    p_DMXControlComponents.add(o_DMXControlComponent);
                }
            }
        }
        return p_DMXControlComponents;
    }

    // control objects whose values were changed by setValuesToDefault
    private ArrayList<ControlObject> m_ControlFunctionChangedObjects = new ArrayList<>();

    /**
     * Applies the control function to all control dimensions of the device's control components that are not
     * disabled in functions. The changed control objects are notified afterwards.
     *
     * @param p_ControlFunctionType
     */
    public void callControlFunction(ControlFunctionModel.ControlFunctionType p_ControlFunctionType) {
        if (p_ControlFunctionType == null) {
            return;
        }
        DMXScene.DMXSceneDeviceValues o_DefaultDMXSceneDeviceValues = getDefaultDMXSceneDeviceValues();
        m_ControlFunctionChangedObjects.clear();
        for (int intDMXControl = (m_DMXControlComponents.size() - 1); intDMXControl >= 0; intDMXControl--) {
            //Get control component
            DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControl);
            if (o_DMXControlComponent != null) {
                if (!o_DMXControlComponent.getIsDisabledInFunctions()) {
                    //Get the control objects of the component and its control dimensions
                    for (int intControl = 0; intControl < o_DMXControlComponent.getControlObjectCount(); intControl++) {
                        ControlObject o_ControlObject = o_DMXControlComponent.getControlObject(intControl);
                        if (o_ControlObject != null) {
                            for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++) {
                                ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                                if (o_ControlDimension != null) {
                                    switch (p_ControlFunctionType.getID()) {
                                        case "SetNull": {
                                            //Check linking of component dimension
                                            boolean boolLinked = o_DMXControlComponent.getIsLinked(o_ControlDimension);
                                            if ((boolLinked) || (o_DMXControlComponent.getLinkedDMXDeviceCount() <= 0)) {  // Unlinked dimensions stay unchanged while linked devices exist.
                                                o_ControlDimension.setValue(0.0);
                                                if (!m_ControlFunctionChangedObjects.contains(o_ControlObject)) {
                                                    m_ControlFunctionChangedObjects.add(o_ControlObject);
                                                }
                                            }
                                            break;
                                        }
                                        case "SetDefault": {
                                            //Check linking of component dimension
                                            boolean boolLinked = o_DMXControlComponent.getIsLinked(o_ControlDimension);
                                            if ((boolLinked) || (o_DMXControlComponent.getLinkedDMXDeviceCount() <= 0)) {  // Unlinked dimensions stay unchanged while linked devices exist.
                                                double doubleValue = o_DefaultDMXSceneDeviceValues.getValueDMXDevice(o_DMXControlComponent.getDMXControlType(), intControl, intDimension);
                                                o_ControlDimension.setValue(doubleValue);
                                                if (!m_ControlFunctionChangedObjects.contains(o_ControlObject)) {
                                                    m_ControlFunctionChangedObjects.add(o_ControlObject);
                                                }
                                            }
                                            break;
                                        }
                                        default: {
                                            //Get the control description to use
                                            ControlFunctionModel o_ControlFunctionModel = o_ControlDimension.getControlFunctionModel();
                                            if (o_ControlFunctionModel == null) {
                                                break;
                                            }
                                            ControlFunctionModel.ControlFunctionDescription o_ControlFunctionDescription = o_ControlFunctionModel.getControlFunctionDescription(p_ControlFunctionType.getID());
                                            if (o_ControlFunctionDescription == null) {
                                                break;
                                            }
                                            o_ControlDimension.setValue(o_ControlFunctionDescription.getValue());
                                            if (!m_ControlFunctionChangedObjects.contains(o_ControlObject)) {
                                                m_ControlFunctionChangedObjects.add(o_ControlObject);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        for (int intControl = 0; intControl < m_ControlFunctionChangedObjects.size(); intControl++) {
            ControlObject o_ControlObject = m_ControlFunctionChangedObjects.get(intControl);
            o_ControlObject.setValueManuallyIsReady();
        }
    }

    public int getDeviceSettingsPanelCount() {
        return m_DMXControlDeviceSettingsPanels.size();
    }

    public DMXControlComponent.DeviceSettingsPanel getDeviceSettingsPanel(int p_Index) {
        if ((p_Index >= 0) && (p_Index < m_DMXControlDeviceSettingsPanels.size())) {
            return m_DMXControlDeviceSettingsPanels.get(p_Index);
        }
        return null;
    }

    public DMXControlComponent.DeviceSettingsPanel getDeviceSettingsPanel(DMXControlComponent p_DMXControlComponent) {
        for (int intPanel = 0; intPanel < m_DMXControlDeviceSettingsPanels.size(); intPanel++) {
            DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel = m_DMXControlDeviceSettingsPanels.get(intPanel);
            DMXControlComponent o_DMXControlComponent = o_DeviceSettingsPanel.getDMXControlComponent();
            if (o_DMXControlComponent.getClassName().equals(p_DMXControlComponent.getClassName())) {
                DMXControlComponent.DMXControlType o_DMXControlType_Own = o_DMXControlComponent.getDMXControlType();
                if (o_DMXControlType_Own != null) {
                    DMXControlComponent.DMXControlType o_DMXControlType = p_DMXControlComponent.getDMXControlType();
                    if (o_DMXControlType != null) {
                        //Get the links
                        ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks_Own = o_DMXControlType_Own.getDeviceControlLinks();
                        ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = o_DMXControlType.getDeviceControlLinks();
                        for (int intLink = 0; intLink < o_DeviceControlLinks.size(); intLink++) {
                            DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
                            if (o_DeviceControlLink != null) {
                                for (int intByte = 0; intByte < o_DeviceControlLink.getByteResolution(); intByte++) {
                                    int intInternalChannel = o_DeviceControlLink.getDeviceInternalChannel(intByte);
                                    if (intInternalChannel >= 0) {
                                        for (int intLinkOwn = 0; intLinkOwn < o_DeviceControlLinks_Own.size(); intLinkOwn++) {
                                            DMXControlComponent.DeviceControlLink o_DeviceControlLink_Own = o_DeviceControlLinks_Own.get(intLinkOwn);
                                            if (o_DeviceControlLink_Own != null) {
                                                for (int intByteOwn = 0; intByteOwn < o_DeviceControlLink_Own.getByteResolution(); intByteOwn++) {
                                                    int intInternalChannel_Own = o_DeviceControlLink_Own.getDeviceInternalChannel(intByteOwn);
                                                    if (intInternalChannel_Own >= 0) {
                                                        if (intInternalChannel == intInternalChannel_Own) {
                                                            return o_DeviceSettingsPanel;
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
            }
        }
        return null;
    }

    public DMXControlComponent.DeviceSettingsPanel getDeviceSettingsPanel(Class<?> p_Class) {
        for (int intPanel = 0; intPanel < m_DMXControlDeviceSettingsPanels.size(); intPanel++) {
            DMXControlComponent.DeviceSettingsPanel o_DMDeviceSettingsPanel = m_DMXControlDeviceSettingsPanels.get(intPanel);
            if (o_DMDeviceSettingsPanel != null) {
                if (o_DMDeviceSettingsPanel.getClass().getSimpleName().equals(p_Class.getSimpleName())) {
                    return o_DMDeviceSettingsPanel;
                }
            }
        }
        return null;
    }

    public void refreshDMXDeviceSettings() {
        for (int intPanel = 0; intPanel < m_DMXControlDeviceSettingsPanels.size(); intPanel++) {
            DMXControlComponent.DeviceSettingsPanel o_DMDeviceSettingsPanel = m_DMXControlDeviceSettingsPanels.get(intPanel);
            if (o_DMDeviceSettingsPanel != null) {
                o_DMDeviceSettingsPanel.setDMXDeviceSettings();
            }
        }
    }

    public int getInternalSectorCount() {
        return m_InternalSectors.size();
    }

    public InternalSector getInternalSector(int p_Index) {
        synchronized (m_SyncDevice) {
            if ((p_Index < 0) || (p_Index >= m_InternalSectors.size())) {
                return null;
            }
            return m_InternalSectors.get(p_Index);
        }
    }

    public InternalChannel getInternalChannel(int p_DMXDeviceSectorIndex, int p_InternalAddress) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector == null) {
            return null;
        }
        return o_InternalSector.getInternalChannel(p_InternalAddress);
    }

    public DMXScene.DMXSceneDeviceValues getDefaultDMXSceneDeviceValues() {
        return m_DefaultDMXSceneDeviceValues;
    }

    public DMXDeviceType getDMXDeviceType() {
        return m_DMXDeviceType;
    }

    /**
     * Creates a device name from the prefix of the given name (or the default name) with a postfix one above the
     * highest postfix of the existing devices with that prefix.
     *
     * @param p_Name
     * @return
     */
    private String createName(String p_Name) {
        int intPrefixCount = 0;
        int intMaxPostfix = 0;
        String stringPrefix;
        if ((p_Name != null) && (p_Name.length() > 0)) {
            stringPrefix = NameExtension.getPrefix(p_Name);
        } else {
            stringPrefix = DEFAULT_DMXDEVICENAME;
        }
        for (int intDevice = 0; intDevice < getDMXDeviceCount(); intDevice++) {
            DMXDevice o_DMXDevice = getDMXDevice(intDevice);
            if (o_DMXDevice != null) {
                int intPostfix = NameExtension.getPostfix_Int(o_DMXDevice.getName(), stringPrefix);
                // -2: other prefix, -1: prefix without postfix
                if (intPostfix != -2) {
                    if (intPostfix == -1) {
                        intPrefixCount++;
                        intPostfix = intPrefixCount;
                    }
                    if (intPostfix > intMaxPostfix) {
                        intMaxPostfix = intPostfix;
                    }
                }
            }
        }
        intMaxPostfix++;
        return NameExtension.createName(stringPrefix, intMaxPostfix, "000", true);
    }

    @Override
    public String getName() {
        return m_Name;
    }

    /**
     * Sets the device name. Null, empty or unchanged names are ignored.
     *
     * @param p_Name
     */
    public void setName(String p_Name) {
        if ((p_Name != null) && (p_Name.length() > 0)) {
            if (p_Name.equals(m_Name)) {
                return;
            }
            String oldName = m_Name;
            m_Name = p_Name;
            refreshToolTipText();
            m_PropertyChangeSupport.firePropertyChange("dmxdeviceDeviceName", oldName, m_Name);
            refreshDeviceControlLinks_TypeChanged();
        }
    }

    public String getManufactureerName() {
        return m_Manufactureer;
    }

    public String getDeviceTypeName() {
        return m_DeviceTypename;
    }

    public String getDeviceDMXModeName() {
        if (m_DMXDeviceType == null) {
            return "";
        }
        return m_DMXDeviceType.getDMXModeName();
    }

    public String getRDMDeviceUID() {
        return m_RDMDeviceUID;
    }

    public String getToolTipText() {
        return m_StringBuilderDeviceToolTip.toString();
    }

    public void refreshToolTipText() {
        synchronized (m_SyncStringBuilder) {
            DMXDeviceType o_DMXDeviceType = m_DMXDeviceType;
            m_StringBuilderDeviceToolTip.delete(0, m_StringBuilderDeviceToolTip.length());
            m_StringBuilderDeviceToolTip.append("<html><center>");
            {
                m_StringBuilderDeviceToolTip.append("<b>");
                m_StringBuilderDeviceToolTip.append(getName());
                m_StringBuilderDeviceToolTip.append("</b>");
                m_StringBuilderDeviceToolTip.append("<br>");
            }
            if (o_DMXDeviceType != null) {
                {
                    if (o_DMXDeviceType.getRemark() != null) {
                        if (o_DMXDeviceType.getRemark().length() > 0) {
                            m_StringBuilderDeviceToolTip.append(o_DMXDeviceType.getRemark());
                            m_StringBuilderDeviceToolTip.append("<br>");
                        }
                    }
                    m_StringBuilderDeviceToolTip.append(o_DMXDeviceType.getManufactureerName());
                    m_StringBuilderDeviceToolTip.append("<br>");
                    m_StringBuilderDeviceToolTip.append(o_DMXDeviceType.getTypeName());
                    m_StringBuilderDeviceToolTip.append("<br>");
                }
                for (int intSector = 0; intSector < getInternalSectorCount(); intSector++) {
                    m_StringBuilderDeviceToolTip.append("<br>");
                    InternalSector o_InternalSector = getInternalSector(intSector);
                    if (o_InternalSector != null) {
                        if (getInternalSectorCount() > 1) {// sectors are only named when there are several
                            m_StringBuilderDeviceToolTip.append(DMXDeviceType.SECTORNAME);
                            m_StringBuilderDeviceToolTip.append(" ");
                            m_StringBuilderDeviceToolTip.append(String.valueOf((intSector + 1)));
                            m_StringBuilderDeviceToolTip.append(": ");
                        }
                        m_StringBuilderDeviceToolTip.append(String.valueOf(o_InternalSector.getInternalChannelCount()));
                        m_StringBuilderDeviceToolTip.append(" ");
                        m_StringBuilderDeviceToolTip.append(DMXDeviceTableModel.COLUMN_DEVICECHANNELS);
                        m_StringBuilderDeviceToolTip.append("<br>");
                        if (o_InternalSector.getDMXUniverse() != null) {
                            m_StringBuilderDeviceToolTip.append(o_InternalSector.getDMXUniverse().getName());
                            m_StringBuilderDeviceToolTip.append("<br>");
                            m_StringBuilderDeviceToolTip.append(DMXDeviceTableModel.COLUMN_DEVICEADDRESS);
                            m_StringBuilderDeviceToolTip.append(": ");
                            m_StringBuilderDeviceToolTip.append(o_InternalSector.getDMXStartAddressVisible());
                            m_StringBuilderDeviceToolTip.append("<br>");
                        }
                        m_StringBuilderDeviceToolTip.append(o_DMXDeviceType.getDMXDeviceSector(intSector).getWattage());
                        m_StringBuilderDeviceToolTip.append(" ");
                        m_StringBuilderDeviceToolTip.append(DMXPowerSource.s_WATTAGEUNIT);
                        DMXPowerSource o_DMXPowerSource = o_InternalSector.getDMXPowerSource();
                        if (o_DMXPowerSource != null) {
                            m_StringBuilderDeviceToolTip.append(" ");
                            m_StringBuilderDeviceToolTip.append(o_DMXPowerSource.getName());
                        }
                    }
                }
            }
            m_StringBuilderDeviceToolTip.append("<br>");
            if (getUsedInTimeline()) {
                LiveShowSceneBridge o_LiveShowSceneBridge = getSceneBridge_Adjusted();
                if (o_LiveShowSceneBridge != null) {
                    m_StringBuilderDeviceToolTip.append("<br>");
                    m_StringBuilderDeviceToolTip.append("-> ");
                    m_StringBuilderDeviceToolTip.append(o_LiveShowSceneBridge.getName());
                }
            }
            m_StringBuilderDeviceToolTip.append("</center></html>");
        }
    }

    public boolean getActive() {
        return m_Active;
    }

    public void setActive(boolean p_Active) {
        if (m_Active == p_Active) {
            return;
        }
        m_Active = p_Active;
        for (int intSector = 0; intSector < m_InternalSectors.size(); intSector++) {
            InternalSector o_InternalSector = getInternalSector(intSector);
            if (o_InternalSector != null) {
                o_InternalSector.setActive(m_Active);
            }
        }
        //Send the change to mixer
        refreshDeviceControlLinks_ValueInternalChannels(false);
        //Notify change
        m_PropertyChangeSupport.firePropertyChange("dmxdeviceDeviceActive", !m_Active, m_Active);
    }

    public boolean getMute() {
        return m_Mute;
    }

    public void setMute(boolean p_Mute) {
        if (m_Mute == p_Mute) {
            return;
        }
        //Set
        m_Mute = p_Mute;
        for (int intSector = 0; intSector < m_InternalSectors.size(); intSector++) {
            InternalSector o_InternalSector = getInternalSector(intSector);
            if (o_InternalSector != null) {
                o_InternalSector.setMute(m_Mute);
            }
        }
        //Send the change to mixer
        refreshDeviceControlLinks_ValueInternalChannels(false);
        //Notify change
        m_PropertyChangeSupport.firePropertyChange("dmxdeviceDeviceMute", !m_Mute, m_Mute);
    }

    public boolean getSolo() {
        return m_Solo;
    }

    public void setSolo(boolean p_Solo) {
        if (m_Solo == p_Solo) {
            return;
        }
        m_Solo = p_Solo;
        refreshAllSolo();
        m_PropertyChangeSupport.firePropertyChange("dmxdeviceDeviceSolo", !m_Solo, m_Solo);
    }

    public void refreshSolo() {
        checkAllSolo(this);
        for (int intSector = 0; intSector < m_InternalSectors.size(); intSector++) {
            InternalSector o_InternalSector = getInternalSector(intSector);
            if (o_InternalSector != null) {
                o_InternalSector.setSolo(m_Solo);
            }
        }
    }

    public void setScale(int p_ScalePercent) {
        if (m_Scale == p_ScalePercent) {
            return;
        }
        if (p_ScalePercent < 0) {
            p_ScalePercent = 0;
        }
        if (p_ScalePercent > 200) {
            p_ScalePercent = 200;
        }
        //Set
        int oldValue = m_Scale;
        m_Scale = p_ScalePercent;
        //Send to universe
        sendValuesDMXUniverse(false);
        //Send result to mixer
        refreshDeviceControlLinks_ValueInternalChannels(false);
        //Notify change
        m_PropertyChangeSupport.firePropertyChange("dmxdeviceDeviceScale", oldValue, m_Scale);
    }

    public int getScale() {
        return m_Scale;
    }

    public void sendValuesDMXUniverse(boolean p_ManuallySet) {
        for (int intSector = 0; intSector < m_InternalSectors.size(); intSector++) {
            InternalSector o_InternalSector = getInternalSector(intSector);
            if (o_InternalSector != null) {
                o_InternalSector.sendValuesToDMXChannels(p_ManuallySet);
                o_InternalSector.sendValuesToDMXUniverse();
            }
        }
    }

    public boolean getHasMovableControls() {
        return m_HasMovableControls;
    }

    public boolean getHasDimmerLinked() {
        return m_HasDimmerLinked;
    }

    public boolean getHasDimmerSubstituteLinked() {
        return m_HasDimmerSubstituteLinked;
    }

    private boolean checkDimmable() {
        m_Dimmable = false;
        m_DMXControlDimmer = null;
        m_DMXControlDimmer_ControlTypeID = null;
        synchronized(m_SyncDevice) {
            m_DMXControlDimmer_Substitutes.clear();
            m_DMXControlDimmer_Substitutes_ControlTypeIDs.clear();
        }
        // device can use also substitutes as dimmers
        if (m_HasDimmerLinked) {
            m_Dimmable = true;
        }
        if (m_HasDimmerSubstituteLinked) {
            m_Dimmable = true;
        }
        DMXControlComponent o_DMXControlComponent;
        if (m_HasDimmerLinked) {
            m_DMXControlDimmer = getDMXControlComponentByDescriptionFirst("dimmer");
            if (m_DMXControlDimmer == null) {
                m_DMXControlDimmer_ControlTypeID = null;
            } else {
                m_DMXControlDimmer_ControlTypeID = m_DMXControlDimmer.getDMXControlTypeID();
            }
        } else if (m_HasDimmerSubstituteLinked) {
            synchronized(m_SyncDevice) {
                for(int intDMXControlComponent = 0; intDMXControlComponent< m_DMXControlComponents.size(); intDMXControlComponent++) {
                    o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControlComponent);
                    if (o_DMXControlComponent==null) {
                        continue;
                    }
                    if (o_DMXControlComponent.getIsDimmerSubstitute()) {
                        m_DMXControlDimmer_Substitutes.add(o_DMXControlComponent);
                        m_DMXControlDimmer_Substitutes_ControlTypeIDs.add(o_DMXControlComponent.getDMXControlTypeID());
                    }
                }
            }
        }
        return m_Dimmable;
    }
    public boolean getIsDimmable() {
        return m_Dimmable;
    }
    public DMXControlComponent getDMXControlComponent_Dimmer() {
        return m_DMXControlDimmer;
    }
    public boolean isDimmer_DMXControlTypeID(String p_DMXControlTypeID) {
        if (p_DMXControlTypeID == null) {
            return false;
        }
        if (m_DMXControlDimmer_ControlTypeID == null) {
            return false;
        }
        if (m_DMXControlDimmer_ControlTypeID.equals(p_DMXControlTypeID)) {
            return true;
        }
        return false;
    }

    public int getDMXControlComponent_Dimmer_Substitutes_Count() {
        return m_DMXControlDimmer_Substitutes.size();
    }
    public DMXControlComponent getDMXControlComponent_Dimmer_Substitute(int p_Index) {
        synchronized(m_SyncDevice) {
            if (p_Index < 0) {
                return null;
            }
            if (p_Index >= m_DMXControlDimmer_Substitutes.size()) {
                return null;
            }
            try {
                return m_DMXControlDimmer_Substitutes.get(p_Index);
            } catch(Exception e) {
                // thread safety
                return null;
            }
        }
    }
    public boolean isDimmerSubstitute_DMXControlTypeID(String p_DMXControlTypeID) {
        if (p_DMXControlTypeID == null) {
            return false;
        }
        synchronized(m_SyncDevice) {
            if (m_DMXControlDimmer_Substitutes_ControlTypeIDs.size()<=0) {
                return false;
            }
            if (m_DMXControlDimmer_Substitutes_ControlTypeIDs.contains(p_DMXControlTypeID)) {
                return true;
            }
            return false;
        }
    }
    
    /**
     * Returns true if device is on, false if not.
     * Updates data structures.
     * @return true if device is on
     */
    public boolean refreshIsOn() {
        boolean boolIsOn = false;
        boolean boolIsOn_Old = m_IsOn;
        double doubleValueDimmer = 0;
        if (m_DMXControlDimmer != null) {
            doubleValueDimmer = getIsOn(m_DMXControlDimmer);
            if(doubleValueDimmer>0) {
                boolIsOn = true;
            }
        } else if(m_DMXControlDimmer_Substitutes.size()>0) {
            double doubleValue=0;
            synchronized(m_SyncDevice) {
                for(int intControl=0;intControl<m_DMXControlDimmer_Substitutes.size();intControl++) {
                    DMXControlComponent o_DMXControlComponent = m_DMXControlDimmer_Substitutes.get(intControl);
                    doubleValue = getIsOn(o_DMXControlComponent);
                    if(doubleValue>0) {
                        doubleValueDimmer+=doubleValue;
                        boolIsOn = true;
                    }
                }
                doubleValueDimmer = doubleValueDimmer/(double)m_DMXControlDimmer_Substitutes.size();
            }
        }
        if(m_DimmerValue != doubleValueDimmer) {
            m_IsOn = boolIsOn;
            m_DimmerValue = doubleValueDimmer;
            InternalSector o_InternalSector;
            // refresh views
            for(int intSector=0;intSector<m_InternalSectors.size();intSector++) {
                o_InternalSector = getInternalSector(intSector);
                if (o_InternalSector==null) {
                    continue;
                }
                s_DMXDeviceTableModel.changedElement(o_InternalSector);
            }
            if (boolIsOn_Old != m_IsOn) {
            }
        }
        return boolIsOn;
    }
    public boolean getDimmerIsOn() {
        return m_IsOn;
    }
    public double getDimmerValue() {
        return m_DimmerValue;
    }
    public double getIsOn(DMXControlComponent p_DMXControlComponent) {
        if (p_DMXControlComponent == null) {
            return 0;
        }
        ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = p_DMXControlComponent.getDMXControlType().getDeviceControlLinks();
        DMXControlComponent.DeviceControlLink o_DeviceControlLink;
        double doubleValue = 0;
        for (int intLink=0;intLink<o_DeviceControlLinks.size();intLink++) {
            o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
            if (o_DeviceControlLink==null) {
                continue;
            }
            if (o_DeviceControlLink.getDMXControlComponent() != p_DMXControlComponent) {
                continue;
            }
            // This refers only for dimmer value if returned value>0 then device is on
            doubleValue+= o_DeviceControlLink.getValueInternalChannels_DMXChannels();
        }
        if (o_DeviceControlLinks.size()>0) {
            doubleValue = doubleValue / (double)o_DeviceControlLinks.size();
        }
        return doubleValue;//0 is off >0 is on
    }

    /**
     * Returns true if device is on in edit mode, false if not.
     * Updates data structures.
     * @return true if device is on in edit mode
     */
    public boolean refreshIsOn_EditMode() {
        boolean boolIsOn = false;
        boolean boolIsOn_Old = m_IsOn_EditMode;
        double doubleValueDimmer = 0;
        if (m_DMXControlDimmer != null) {
            doubleValueDimmer = getIsOn_EditMode(m_DMXControlDimmer);
            if (doubleValueDimmer > 0) {
                boolIsOn = true;
            }
        } else if (m_DMXControlDimmer_Substitutes.size() > 0) {
            double doubleValue=0;
            synchronized(m_SyncDevice) {
                for(int intControl=0;intControl<m_DMXControlDimmer_Substitutes.size();intControl++) {
                    DMXControlComponent o_DMXControlComponent = m_DMXControlDimmer_Substitutes.get(intControl);
                    doubleValue = getIsOn_EditMode(o_DMXControlComponent);
                    if (doubleValue > 0) {
                        doubleValueDimmer+=doubleValue;
                        boolIsOn = true;
                    }
                }
                doubleValueDimmer = doubleValueDimmer / (double)m_DMXControlDimmer_Substitutes.size();
            }
        }
        if(m_DimmerValue_EditMode != doubleValueDimmer) {
            m_IsOn_EditMode = boolIsOn;
            m_DimmerValue_EditMode = doubleValueDimmer;
            InternalSector o_InternalSector;
            // refresh live views
            for(int intSector=0;intSector<m_InternalSectors.size();intSector++) {
                o_InternalSector = getInternalSector(intSector);
                if (o_InternalSector==null) {
                    continue;
                }
                s_DMXDeviceTableModel.changedElement(o_InternalSector);
            }
            fireDimmerValue();
        }
        return boolIsOn;
    }

    public boolean getDimmerIsOn_EditMode() {
        return m_IsOn_EditMode;
    }
    public double getDimmerValue_EditMode() {
        return m_DimmerValue_EditMode;
    }
    // edit mode. static mixing desks
    public double getIsOn_EditMode(DMXControlComponent p_DMXControlComponent) {
        if (p_DMXControlComponent == null) {
            return 0;
        }
        ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = p_DMXControlComponent.getDMXControlType().getDeviceControlLinks();
        DMXControlComponent.DeviceControlLink o_DeviceControlLink;
        double doubleValue=0;
        for (int intLink=0;intLink<o_DeviceControlLinks.size();intLink++) {
            o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
            if (o_DeviceControlLink==null) {
                continue;
            }
            if (o_DeviceControlLink.getDMXControlComponent() != p_DMXControlComponent) {
                continue;
            }
            // This refers only for dimmer value if returned value>0 then device is on

            doubleValue+= o_DeviceControlLink.getValueInternalChannels_EditMode();
        }
        if (o_DeviceControlLinks.size()>0) {
            doubleValue = doubleValue / (double)o_DeviceControlLinks.size();
        }
        return doubleValue;//0 is off >0 is on
    }
    
    /**
     * Returns minimum value of the scene (Integer.MIN_VALUE if no scene is given)
     */
    public long getMinValue(String p_DMXControlDescriptionID, int p_ControlNumber, int p_ControlDimension, DMXScene p_DMXScene) {
        if (p_DMXScene == null) {
            return Integer.MIN_VALUE;
        }
        long longMinValue = (long)p_DMXScene.getMinValue(this, p_DMXControlDescriptionID, p_ControlNumber, p_ControlDimension);
        return longMinValue;
    }
    /**
     * Returns maximum value of the scene (Integer.MIN_VALUE if no scene is given)
     */
    public long getMaxValue(String p_DMXControlDescriptionID, int p_ControlNumber, int p_ControlDimension, DMXScene p_DMXScene) {
        if (p_DMXScene == null) {
            return Integer.MIN_VALUE;
        }
        long longMaxValue = (long)p_DMXScene.getMaxValue(this, p_DMXControlDescriptionID, p_ControlNumber, p_ControlDimension);
        return longMaxValue;
    }
    public Image getDeviceImage() {
        DMXDeviceType o_DMXDeviceType = m_DMXDeviceType;
        if (o_DMXDeviceType==null) {
            return null;
        }
        return o_DMXDeviceType.getDeviceImage();
    }
    public Icon getDeviceIcon() {
        DMXDeviceType o_DMXDeviceType = m_DMXDeviceType;
        if (o_DMXDeviceType==null) {
            return null;
        }
        return o_DMXDeviceType.getDeviceIcon();
    }
    public Point getStageViewPosition() {
        return m_StageViewPosition;
    }
    public void setStageViewPosition(int p_StageViewPositionX, int p_StageViewPositionY) {
        if (p_StageViewPositionX==m_StageViewPosition.x && p_StageViewPositionY==m_StageViewPosition.y) {
            return;
        }
        Point oldValue = new Point();
        oldValue.x = m_StageViewPosition.x;
        oldValue.y = m_StageViewPosition.y;
        m_StageViewPosition.x = p_StageViewPositionX;
        m_StageViewPosition.y = p_StageViewPositionY;
        m_PropertyChangeSupport.firePropertyChange("dmxdeviceStageViewPosition", oldValue, m_StageViewPosition);
    }

    public void setDMXAddress(int p_DMXDeviceSectorIndex, DMXUniverse p_DMXUniverse, int p_DMXStartAddress) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return;
        }
        o_InternalSector.setDMXAddress(p_DMXUniverse, p_DMXStartAddress);
    }
    public void setDMXStartAddress(int p_DMXDeviceSectorIndex, int p_DMXStartAddress) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return;
        }
        o_InternalSector.setDMXAddress(o_InternalSector.getDMXUniverse(), p_DMXStartAddress);
    }
    public int getDMXStartAddress(int p_DMXDeviceSectorIndex) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return 0;
        }
        return o_InternalSector.getDMXStartAddress();
    }
    public DMXUniverse getDMXUniverse(int p_DMXDeviceSectorIndex) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return null;
        }
        return o_InternalSector.getDMXUniverse();
    }
    public void setValidAddress(boolean p_ValidAddress) {
        if (m_ValidAddress == p_ValidAddress) {
            return;
        }
        boolean oldValue = m_ValidAddress;
        m_ValidAddress = p_ValidAddress;
        m_PropertyChangeSupport.firePropertyChange("dmxdeviceValidAddress", oldValue, m_ValidAddress);
    }
    public boolean getValidAddress() {
        return m_ValidAddress;
    }
    public void setDMXPowerSource(int p_DMXDeviceSectorIndex, DMXPowerSource p_DMXPowerSource) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return;
        }
        o_InternalSector.setDMXPowerSource(p_DMXPowerSource);
    }
    public DMXPowerSource getDMXPowerSource(int p_DMXDeviceSectorIndex) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return null;
        }
        return o_InternalSector.getDMXPowerSource();
    }
    public String getChannelName(int p_DMXDeviceSectorIndex, int p_InternalChannel) {
        DMXDeviceType o_DMXDeviceType = m_DMXDeviceType;
        if (o_DMXDeviceType==null) {
            return "";
        }
        return o_DMXDeviceType.getChannelName(p_DMXDeviceSectorIndex, p_InternalChannel);
    }
    public int getChannelCount(int p_DMXDeviceSectorIndex) {
        DMXDeviceType o_DMXDeviceType = m_DMXDeviceType;
        if (o_DMXDeviceType==null) {
            return 0;
        }
        if (p_DMXDeviceSectorIndex>=0 && p_DMXDeviceSectorIndex<o_DMXDeviceType.getDMXDeviceSectorCount()) {
            DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(p_DMXDeviceSectorIndex);
            return o_DMXDeviceSector.getChannelCount();
        }
        return 0;
    }
    public DMXChannel getDMXChannel(int p_DMXDeviceSectorIndex, int p_InternalChannelNumber) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return null;
        }
        return o_InternalSector.getDMXChannel(p_InternalChannelNumber);
    }
    public int getInternalChannelNumber(int p_DMXDeviceSectorIndex, DMXChannel p_DMXChannel) {
        if (p_DMXChannel==null) {
            return -1;
        }
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return -1;
        }
        return o_InternalSector.getInternalChannelNumber(p_DMXChannel);
    }

    /**
     * Sets control dimensions of enabled control components to the default scene values
     * and notifies the changed control objects.
     */
    public void setValuesToDefault() {
        DMXScene.DMXSceneDeviceValues o_DefaultDMXSceneDeviceValues = getDefaultDMXSceneDeviceValues();
        m_ControlFunctionChangedObjects.clear();
        DMXControlComponent o_DMXControlComponent;
        for (int intDMXControl=m_DMXControlComponents.size()-1;intDMXControl>=0;intDMXControl--) {
            o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControl);
            if (o_DMXControlComponent==null) {
                continue;
            }
            if (o_DMXControlComponent.getIsDisabledInFunctions()) {
                continue;
            }
            for (int intControl=0;intControl<o_DMXControlComponent.getControlObjectCount();intControl++) {
                ControlObject o_ControlObject = o_DMXControlComponent.getControlObject(intControl);
                if (o_ControlObject==null) {
                    continue;
                }
                for (int intDimension=0;intDimension<o_ControlObject.getControlDimensionCount();intDimension++) {
                    ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                    if (o_ControlDimension==null) {
                        continue;
                    }
                    if (!o_DMXControlComponent.getIsLinked(o_ControlDimension) && o_DMXControlComponent.getLinkedDMXDeviceCount()>0) {
                        continue;
                    }
                    double doubleValue = o_DefaultDMXSceneDeviceValues.getValueDMXDevice(o_DMXControlComponent.getDMXControlType(), intControl, intDimension);
                    o_ControlDimension.setValue(doubleValue);
                    if (!m_ControlFunctionChangedObjects.contains(o_ControlObject)) {
                        m_ControlFunctionChangedObjects.add(o_ControlObject);
                    }
                }
            }
        }
        for (int intControl=0;intControl<m_ControlFunctionChangedObjects.size();intControl++) {
            ControlObject o_ControlObject = m_ControlFunctionChangedObjects.get(intControl);
            o_ControlObject.setValueManuallyIsReady();
        }
    }

    public void setValues(int p_DMXDeviceSectorIndex, ArrayList<Integer> p_InternalChannels, ArrayList<Double> p_InternalChannelsNewValues, boolean p_WriteValuesToUniverse, boolean p_ManuallySet, boolean p_EditMode) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return;
        }
        boolean boolChanged = o_InternalSector.setValues(p_InternalChannels, p_InternalChannelsNewValues, p_WriteValuesToUniverse, p_ManuallySet, p_EditMode);
        if (!boolChanged) {
            return;
        }
        validateValues(o_InternalSector, p_WriteValuesToUniverse, p_ManuallySet, p_EditMode);
    }

    public void validateValues(InternalSector p_InternalSector, boolean p_WriteValuesToUniverse, boolean p_ManuallySet, boolean p_EditMode) {
        DMXControlComponent o_DMXControlComponent;
        for (int intDMXControlComponent=0;intDMXControlComponent<m_DMXControlComponents.size();intDMXControlComponent++) {
            o_DMXControlComponent = getDMXControlComponent(intDMXControlComponent);
            if (o_DMXControlComponent==null) {
                continue;
            }
            o_DMXControlComponent.validateValuesDevice(p_ManuallySet, p_EditMode);
        }
        DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel;
        for (int intPanel=0;intPanel<getDeviceSettingsPanelCount();intPanel++) {
            o_DeviceSettingsPanel = getDeviceSettingsPanel(intPanel);
            if (o_DeviceSettingsPanel==null) {
                continue;
            }
            o_DeviceSettingsPanel.validateValuesDevice(p_ManuallySet, p_EditMode);
        }
        if (!p_EditMode) {
            p_InternalSector.sendValuesToDMXChannels(p_ManuallySet);
            p_InternalSector.refreshDeviceControlLinks_ValueInternalChannels(p_ManuallySet);
            if (p_WriteValuesToUniverse) {
                p_InternalSector.sendValuesToDMXUniverse();
            }
        } else {
            p_InternalSector.refreshDeviceControlLinks_ValueInternalChannels_EditMode();
        }
    }
    
    public void refreshValueFactors() {
        InternalSector o_InternalSector;
        for (int intSector=0;intSector<m_InternalSectors.size();intSector++) {
            o_InternalSector = getInternalSector(intSector);
            if (o_InternalSector==null) {
                continue;
            }
            o_InternalSector.refreshValueFactors();
        }        
    }
    
    /**
     * Returns validity of all sector addresses
     * @return true if all sector addresses are valid
     */
    public boolean checkDeviceAddresses() {
        InternalSector o_InternalSector;
        boolean boolValidAddress = true;
        for (int intSector=0;intSector<m_InternalSectors.size();intSector++) {
            o_InternalSector = getInternalSector(intSector);
            if (o_InternalSector==null) {
                continue;
            }
            if (!o_InternalSector.checkValidAddress()) {
                boolValidAddress = false;
            }
        }        
        setValidAddress(boolValidAddress);
        return boolValidAddress;
    }
 
 public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
 {
  
  int intSector, intSector2;
  int intChannel, intChannel2;
  
  DMXDeviceType.DMXDeviceSector o_DeviceSector;
  DMXDeviceType.DMXDeviceSector o_DeviceSectorNew;
  InternalSector o_InternalSector;
  InternalChannel o_InternalChannel;
  DMXDeviceType.DMXDeviceChannelType o_DeviceChannelType;
  DMXDeviceType.DMXDeviceChannelType o_DeviceChannelTypeNew;
  
  if(p_PropertyChangeEvent.getSource() instanceof DMXDeviceType)
  {
   String stringPropertyName = p_PropertyChangeEvent.getPropertyName();
   if("dmxdeviceTypeSector".equals(p_PropertyChangeEvent.getPropertyName()))
   {
    intSector = ((IndexedPropertyChangeEvent) p_PropertyChangeEvent).getIndex();
    o_DeviceSector = (DMXDeviceType.DMXDeviceSector) p_PropertyChangeEvent.getOldValue();
    o_DeviceSectorNew = (DMXDeviceType.DMXDeviceSector) p_PropertyChangeEvent.getNewValue();
    if(o_DeviceSector != null)
    {
     intSector2 = o_DeviceSector.getSectorIndex();
     o_InternalSector = getInternalSector(intSector2);
     if(o_InternalSector != null)
     {
      synchronized(m_SyncDevice)
      {
       m_InternalSectors.remove(o_InternalSector);
      }
     }
    }
    if(o_DeviceSectorNew != null)
    {
     intSector2 = o_DeviceSectorNew.getSectorIndex();
     o_InternalSector = getInternalSector(intSector2);
     if(o_InternalSector == null)
     {
      o_InternalSector = new InternalSector(this, intSector2);
      synchronized(m_SyncDevice)
      {
       m_InternalSectors.add(o_InternalSector);
      }
     }
    }
    m_PropertyChangeSupport.fireIndexedPropertyChange("dmxdeviceDeviceSectorType", intSector, p_PropertyChangeEvent.getOldValue(), p_PropertyChangeEvent.getNewValue());
   }
   if("dmxdeviceTypeDeviceChannelType".equals(stringPropertyName))
   {
    intChannel = ((IndexedPropertyChangeEvent) p_PropertyChangeEvent).getIndex();
    o_DeviceChannelType = (DMXDeviceType.DMXDeviceChannelType) p_PropertyChangeEvent.getOldValue();
    o_DeviceChannelTypeNew = (DMXDeviceType.DMXDeviceChannelType) p_PropertyChangeEvent.getNewValue();
    if(o_DeviceChannelType != null)
    {
     intChannel2 = o_DeviceChannelType.getChannelIndex();
     o_InternalChannel = getInternalChannel(o_DeviceChannelType.getDMXDeviceSectorType().getSectorIndex(), intChannel2);
     if(o_InternalChannel != null)
     {
      o_InternalChannel.setDeviceChannelType(null);
      o_InternalSector = o_InternalChannel.getDMXDeviceInternalSector();
      if(o_InternalSector != null)
      {
       o_InternalChannel.close(false);
       o_InternalSector.removeInternalChannel(o_InternalChannel);
      }
     }
    }
    if(o_DeviceChannelTypeNew != null)
    {
     intChannel2 = o_DeviceChannelTypeNew.getChannelIndex();
     o_InternalChannel = getInternalChannel(o_DeviceChannelTypeNew.getDMXDeviceSectorType().getSectorIndex(), intChannel2);
     if(o_InternalChannel != null)
     {
      o_InternalChannel.setDeviceChannelType(o_DeviceChannelTypeNew);
     }
     else
     {
      o_InternalSector = getInternalSector(o_DeviceChannelTypeNew.getDMXDeviceSectorType().getSectorIndex());
      if(o_InternalSector != null)
      {
       o_InternalChannel = new InternalChannel(o_InternalSector, intChannel2, o_DeviceChannelTypeNew);
       o_InternalSector.addInternalChannel(o_InternalChannel);
      }
     }
    }
    m_PropertyChangeSupport.fireIndexedPropertyChange("dmxdeviceDeviceChannelType", intChannel, p_PropertyChangeEvent.getOldValue(), p_PropertyChangeEvent.getNewValue());
    refreshDeviceControlLinks_ValueInternalChannels_EditMode();
    refreshDeviceControlLinks_ValueInternalChannels(false);
    refreshDeviceControlLinks_ValueInterface();
   }
   else if("dmxdevicechanneltypeChannelControlLink".equals(stringPropertyName))
   {
    refreshDeviceControlLinks_TypeChanged();
   }
   else if("dmxdeviceTypeManufactureerName".equals(stringPropertyName))
   {
    refreshDeviceControlLinks_TypeChanged();
    refreshToolTipText();
    m_PropertyChangeSupport.firePropertyChange("dmxdeviceTypeManufactureer", p_PropertyChangeEvent.getOldValue(), p_PropertyChangeEvent.getNewValue());
   }
   else if("dmxdeviceTypeName".equals(stringPropertyName))
   {
    refreshDeviceControlLinks_TypeChanged();
    refreshToolTipText();
    m_PropertyChangeSupport.firePropertyChange("dmxdeviceTypeName", p_PropertyChangeEvent.getOldValue(), p_PropertyChangeEvent.getNewValue());
   }
   else if("dmxdeviceTypeRemark".equals(stringPropertyName))
   {
    refreshDeviceControlLinks_TypeChanged();
    refreshToolTipText();
    m_PropertyChangeSupport.firePropertyChange("dmxdeviceTypeDescription", p_PropertyChangeEvent.getOldValue(), p_PropertyChangeEvent.getNewValue());
   }
   else if("dmxdeviceTypeImage".equals(stringPropertyName))
   {
    refreshDeviceControlLinks_TypeChanged();
    refreshToolTipText();
    m_PropertyChangeSupport.firePropertyChange("dmxdeviceTypeImage", p_PropertyChangeEvent.getOldValue(), p_PropertyChangeEvent.getNewValue());
   }
   else if(!"dmxdeviceTypeDMXControlType".equals(p_PropertyChangeEvent.getPropertyName()))
   {
    // a change of the control type itself is not handled here
    if("dmxcontrolName".equals(p_PropertyChangeEvent.getPropertyName()))
    {
     refreshDeviceControlLinks_TypeChanged();
    }
    else if("controlName".equals(p_PropertyChangeEvent.getPropertyName()))
    {
     refreshDeviceControlLinks_TypeChanged();
    }
    else if("controlDimensionName".equals(p_PropertyChangeEvent.getPropertyName()))
    {
     refreshDeviceControlLinks_TypeChanged();
    }
   }
  }
 }
 
 public void refreshDeviceControlLinks_ValueInternalChannels_EditMode()
 {
  InternalSector o_InternalSector;
  for(int intSector=0; intSector < m_InternalSectors.size(); intSector++)
  {
   o_InternalSector = getInternalSector(intSector);
   if(o_InternalSector != null)
   {
    o_InternalSector.refreshDeviceControlLinks_ValueInternalChannels_EditMode();
   }
  }
 }
 
 public void refreshDeviceControlLinks_ValueInternalChannels(boolean p_ManuallySet)
 {
  InternalSector o_InternalSector;
  for(int intSector=0; intSector < m_InternalSectors.size(); intSector++)
  {
   o_InternalSector = getInternalSector(intSector);
   if(o_InternalSector != null)
   {
    o_InternalSector.refreshDeviceControlLinks_ValueInternalChannels(p_ManuallySet);
   }
  }
 }
 
 public void refreshDeviceControlLinks_ValueInterface()
 {
  InternalSector o_InternalSector;
  for(int intSector=0; intSector < m_InternalSectors.size(); intSector++)
  {
   o_InternalSector = getInternalSector(intSector);
   if(o_InternalSector != null)
   {
    o_InternalSector.refreshDeviceControlLinks_ValueInterface();
   }
  }
 }
 
 public void refreshDeviceControlLinks_TypeChanged()
 {
  InternalSector o_InternalSector;
  for(int intSector=0; intSector < m_InternalSectors.size(); intSector++)
  {
   o_InternalSector = getInternalSector(intSector);
   if(o_InternalSector != null)
   {
    o_InternalSector.refreshDeviceControlLinks_TypeChanged();
   }
  }
 }
 
 public void addDeviceControlLink(DMXControlComponent.DeviceControlLink p_DeviceControlLink)
 {
  InternalChannel o_InternalChannel;
  if(p_DeviceControlLink == null)
  {
   return;
  }
  int intInternalChannel;
  for(int intByte=0; intByte < p_DeviceControlLink.getByteResolution(); intByte++)
  {
   intInternalChannel = p_DeviceControlLink.getDeviceInternalChannel(intByte);
   o_InternalChannel = getInternalChannel(p_DeviceControlLink.getDMXDeviceSectorIndex(), intInternalChannel);
   if(o_InternalChannel != null)
   {
    o_InternalChannel.addDeviceControlLink(p_DeviceControlLink, intByte);
   }
  }  
 }
 
 public void removeDeviceControlLink(DMXControlComponent.DeviceControlLink p_DeviceControlLink)
 {
  InternalChannel o_InternalChannel;
  if(p_DeviceControlLink == null)
  {
   return;
  }
  int intInternalChannel;
  for(int intByte=0; intByte < p_DeviceControlLink.getByteResolution(); intByte++)
  {
   intInternalChannel = p_DeviceControlLink.getDeviceInternalChannel(intByte);
   o_InternalChannel = getInternalChannel(p_DeviceControlLink.getDMXDeviceSectorIndex(), intInternalChannel);
   if(o_InternalChannel != null)
   {
    o_InternalChannel.removeDeviceControlLink(p_DeviceControlLink);
   }
  }
 }
 
 public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener)
 {
  if(p_PropertyChangeListener == null)
  {
   return;
  }
  if(p_PropertyName == null)
  {
   m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
  }
  m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
 }
 
 public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener)
 {
  m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
 }
 
 public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
 {
  if(p_PropertyChangeListener == null)
  {
   return;
  }
  m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
 }
 
 public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
 {
  m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
 }
 
 public PropertyChangeListener[] getPropertyChangeListeners()
 {
  return m_PropertyChangeSupport.getPropertyChangeListeners();
 }
 
 public PropertyChangeListener[] getPropertyChangeListeners(String p_PropertyName)
 {
  return m_PropertyChangeSupport.getPropertyChangeListeners(p_PropertyName);
 }
 
 public boolean hasListeners(String p_PropertyName)
 {
  return m_PropertyChangeSupport.hasListeners(p_PropertyName);
 }
 
 public void clearPropertyChangeListeners()
 {
  if(m_PropertyChangeSupport != null)
  {
   m_PropertyChangeSupport.clear();
  }
 }
 
 public SinglePropertyChangeSupport getPropertyChangeSupport()
 {
  return m_PropertyChangeSupport;
 }
 
 public String getStringSceneBridgeAdjusted()
 {
  if(!m_UsedInTimeline)
  {
   return "---";
  }
  LiveShowSceneBridge o_LiveShowSceneBridge;
  if(!m_EditMode)
  {
   o_LiveShowSceneBridge = getSceneBridge_Adjusted();
   if(o_LiveShowSceneBridge == null)
   {
    return "-";
   }
   return o_LiveShowSceneBridge.getName();
  }
  else
  {
   o_LiveShowSceneBridge = getSceneBridge_AdjustedEditMode();
   if(o_LiveShowSceneBridge == null)
   {
    return "-";
   }
   return o_LiveShowSceneBridge.getName();
  }
 }
 
 public void setSceneBridge_Adjusted(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge)
 {
  if(m_SceneBridge_Adjusted == p_LiveShowDMXSceneBridge)
  {
   return;
  }
  m_SceneBridge_AdjustedOld = m_SceneBridge_Adjusted;
  m_SceneBridge_Adjusted = p_LiveShowDMXSceneBridge;
  fireSceneBridgeAdjusted();
 }
 
 // notifies the listeners later on the event queue; the runnable is created once and reused
 public void fireSceneBridgeAdjusted()
 {
  if(m_RunnableSceneBrideAdjusted == null)
  {
   m_RunnableSceneBrideAdjusted = new Runnable()
   {
    public void run()
    {
     refreshToolTipText();
     m_PropertyChangeSupport.firePropertyChange("dmxdeviceAdjustedSceneBridge", m_SceneBridge_AdjustedOld, m_SceneBridge_Adjusted);
    }
   };
  }
  EventQueueHandler.invokeLater(m_RunnableSceneBrideAdjusted);
 }
 
 public void fireDimmerValue()
 {
  if(m_RunnableDimmerValue == null)
  {
   m_RunnableDimmerValue = new Runnable()
   {
    public void run()
    {
     m_PropertyChangeSupport.firePropertyChange("dmxdeviceDimmerValue", false, true);
    }
   };
  }
  EventQueueHandler.invokeLater(m_RunnableDimmerValue);
 }
 
 public LiveShowSceneBridge getSceneBridge_Adjusted()
 {
  return(m_SceneBridge_Adjusted);
 }
 
 public void setSceneBridge_AdjustedEditMode(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge)
 {
  if(m_SceneBridge_AdjustedEditMode == p_LiveShowDMXSceneBridge)
  {
   return;
  }
  m_SceneBridge_AdjustedEditModeOld = m_SceneBridge_AdjustedEditMode;
  m_SceneBridge_AdjustedEditMode = p_LiveShowDMXSceneBridge;
  fireSceneBridgeAdjustedEditMode();
 }
 
 public void fireSceneBridgeAdjustedEditMode()
 {
  if(m_RunnableSceneBrideAdjustedEditMode == null)
  {
   m_RunnableSceneBrideAdjustedEditMode = new Runnable()
   {
    public void run()
    {
     refreshToolTipText();
     m_PropertyChangeSupport.firePropertyChange("dmxdeviceAdjustedSceneBridge", m_SceneBridge_AdjustedEditModeOld, m_SceneBridge_AdjustedEditMode);
    }
   };
  }
  EventQueueHandler.invokeLater(m_RunnableSceneBrideAdjustedEditMode);
 }
 
 public LiveShowSceneBridge getSceneBridge_AdjustedEditMode()
 {
  return(m_SceneBridge_AdjustedEditMode);
 }
 
 public void setSceneBridge_Actual(LiveShowSceneBridge p_LiveShowSceneBridge)
 {
  m_SceneBridge_Actual = p_LiveShowSceneBridge;
  
  if(p_LiveShowSceneBridge == null)
  {
   return;
  }
 }
 
 public String getRemark() {
  return null;
 }
   
 public Icon getIcon() {
   return s_Icon;
 }
 
 public boolean useDMXDevice(DMXDevice p_DMXDevice) {
  if(p_DMXDevice == this) {
   return true;
  }
  return false;
 }
 
 public static class InternalSector implements Externalizable, PropertyChangeListener
 {
  
  private DMXDevice m_DMXDevice;
  private int m_DMXDeviceSectorIndex;
  private SectorAddress m_SectorAddress;
  private ArrayList<InternalChannel> m_InternalChannels;
  private DMXPowerSource m_DMXPowerSource;
  private boolean m_Active;
  private boolean m_Mute;
  private boolean m_Solo;
  private boolean m_ValidAddress;
  
  public InternalSector(DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex)
  {
   initMembers();
   
   m_DMXDevice = p_DMXDevice;
   m_DMXDeviceSectorIndex = p_DMXDeviceSectorIndex;
   
   m_SectorAddress = new SectorAddress(m_DMXDeviceSectorIndex);
  }
  
  private void initMembers()
  {
   m_InternalChannels = new ArrayList<InternalChannel>();
   m_Active = true;
   m_Mute = false;
   m_Solo = false;
   m_ValidAddress = false;
   
   m_DMXPowerSource = null;
  }
  
  public void writeExternal(ObjectOutput out) throws IOException
  {
   int intDMXStartAddress;
   String stringUniverseID;
   
   intDMXStartAddress = m_SectorAddress.getDMXStartAddress();
   out.writeInt(intDMXStartAddress);
   
   stringUniverseID = null;
   if(m_SectorAddress.getDMXUniverse() != null)
   {
    stringUniverseID = m_SectorAddress.getDMXUniverse().getID();
   }
   if(stringUniverseID == null)
   {
    stringUniverseID = "";
   }
   out.writeUTF(stringUniverseID);
  }
  
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
   int intDMXStartAddress;
   DMXUniverse o_DMXUniverse;
   String stringUniverseID;
   
   intDMXStartAddress = in.readInt();
   stringUniverseID = in.readUTF();
   o_DMXUniverse = DMXUniverse.getDMXUniverse(stringUniverseID);
   
   setDMXAddress(o_DMXUniverse, intDMXStartAddress);
  }  
  
  public long getDiskSpaceEstimated()
  {
   long longBytesCount;
   
   longBytesCount = 0L;
   
   longBytesCount += 4L;
   
   String stringUniverseID = null;
   if(m_SectorAddress.getDMXUniverse() != null)
   {
    stringUniverseID = m_SectorAddress.getDMXUniverse().getID();
   }
   if(stringUniverseID == null)
   {
    stringUniverseID = "";
   }
   longBytesCount += stringUniverseID.length()*2;
      
   return longBytesCount;
  }  
  
  public void close()
  {
   if(m_SectorAddress != null)
   {
    if(m_SectorAddress.getDMXUniverse() != null)
    {
     m_SectorAddress.getDMXUniverse().removePropertyChangeListener(this);
     m_SectorAddress.getDMXUniverse().removeDMXDeviceInternalSector(this);
    }
   }
   InternalChannel o_InternalChannel;
   for(int intChannel=0; intChannel < m_InternalChannels.size(); intChannel++)
   {
    o_InternalChannel = m_InternalChannels.get(intChannel);
    if(o_InternalChannel != null)
    {
     o_InternalChannel.changedStartAddress(m_SectorAddress.getDMXUniverse(), m_SectorAddress.getDMXStartAddress(), null, 0);
     o_InternalChannel.close(false);
    }
   }
   if(m_DMXPowerSource != null)
   {
    m_DMXPowerSource.removeDMXDeviceInternalSector(this);
   }
  }
  
  public DMXDevice getDMXDevice()
  {
   return m_DMXDevice;
  }
  
  public DMXDeviceType getDMXDeviceType()
  {
   if(m_DMXDevice == null)
   {
    return null;
   }
   return m_DMXDevice.getDMXDeviceType();
  }
  
  public int getDMXDeviceSectorIndex()
  {
   return m_DMXDeviceSectorIndex;
  }
		
		// INTERNALSECTOR SETGET DMX-UNIVERSE
		public void setDMXAddress(DMXUniverse p_DMXUniverse, int p_DMXStartAddress) //DMX ADDRESS: 0 TO 511
		{
			//PREPARE
			if(p_DMXStartAddress < 0)
				return;
			if(p_DMXStartAddress > 511)
				return;
			
			//EXIT WHERE NOTHING CHANGED
			boolean boolUniverseChanged = false;
			boolean boolAddressChanged = false;
			
			if(m_SectorAddress.getDMXUniverse() != p_DMXUniverse)
				boolUniverseChanged = true;
			
			if(m_SectorAddress.getDMXStartAddress() != p_DMXStartAddress)
				boolAddressChanged = true;
			
			if(boolAddressChanged == false && boolUniverseChanged == false)
			{
				if(m_SectorAddress.getDMXUniverse() == null)
					;
				return;
			}
			
			//STORE OLD VALUES			
			DMXUniverse oldDMXUniverse = m_SectorAddress.getDMXUniverse();
			int oldDMXStartAddress = m_SectorAddress.getDMXStartAddress();
			
			//STORE SECTOR VALUES
			m_SectorAddress.setDMXUniverse(p_DMXUniverse); //MUST  BE EXECUTED BEFORE STORING CHANGEDSTARTADDRESS
			m_SectorAddress.setDMXStartAddress(p_DMXStartAddress); //MUST BE EXECUTED BEFORE STORING CHANGEDSTARTADDRESS
			
			//ADJUST DEVICE CHANNELS
			for(int intChannel = 0; intChannel < m_InternalChannels.size(); intChannel++) //CHANGE DMXCHANNELS + CHANGE DMXUNIVERSE FOR DEVICECHANNEL
			{
				InternalChannel o_InternalChannel = m_InternalChannels.get(intChannel);
				if(o_InternalChannel != null)
				{
					o_InternalChannel.changedStartAddress(oldDMXUniverse, oldDMXStartAddress, m_SectorAddress.getDMXUniverse(), m_SectorAddress.getDMXStartAddress());
				}
			}
			
			//ADD/REMOVE SECTORS
			if(boolUniverseChanged) //ONLY IF UNIVERSE CHANGED
			{
				if(oldDMXUniverse != null) //REMOVE SECTOR FROM OLD UNIVERSE
				{
					oldDMXUniverse.removePropertyChangeListener(this);
					oldDMXUniverse.removeDMXDeviceInternalSector(this);
				}
				if(m_SectorAddress.getDMXUniverse() != null)  //ADD SECTOR TO NEW UNIVERSE
				{
					m_SectorAddress.getDMXUniverse().addDMXDeviceInternalSector(this); //ADDS SECTOR INTERNALLY
					m_SectorAddress.getDMXUniverse().addPropertyChangeListener(this);
				}	
			}		
			
			//CHANGE VALUES TO DMXCHANNELS		
			for(int intChannel = 0; intChannel < m_InternalChannels.size(); intChannel++)
			{
				InternalChannel o_InternalChannel = m_InternalChannels.get(intChannel);
				if(o_InternalChannel != null)
				{
					o_InternalChannel.eventValuesDMXChannel();
					o_InternalChannel.eventValuesDMXInterface();
				}
			}
			
			//REFRESH DMX-UNIVERSE AND DMX-DEVICE
			if(oldDMXUniverse != null)
				DMXUniverseInputPatch.eventDMXDeviceAddressChanged(oldDMXUniverse);
			if((m_SectorAddress.getDMXUniverse() != null)) 
				if(oldDMXUniverse != m_SectorAddress.getDMXUniverse())
					DMXUniverseInputPatch.eventDMXDeviceAddressChanged(m_SectorAddress.getDMXUniverse());
			m_DMXDevice.refreshToolTipText();
			
			//INFORM LISTENERS ABOUT THE ADDRESS CHANGE
			
			SinglePropertyChangeSupport o_PropertyChangeSupport = m_DMXDevice.getPropertyChangeSupport();
			
				if(boolUniverseChanged)
					o_PropertyChangeSupport.fireIndexedPropertyChange("dmxdeviceUniverse", m_DMXDeviceSectorIndex, oldDMXUniverse, m_SectorAddress.getDMXUniverse());
			
				if(boolAddressChanged)
					o_PropertyChangeSupport.fireIndexedPropertyChange("dmxdeviceStartAddress", m_DMXDeviceSectorIndex, oldDMXStartAddress,  m_SectorAddress.getDMXStartAddress());
			
			refreshDeviceControlLinks_ValueInternalChannels_EditMode();
			refreshDeviceControlLinks_ValueInternalChannels(false);
			refreshDeviceControlLinks_ValueInterface();
			
			//CHECK ALL DEVICES ADDRESSES FOR CONFLICTS
			DMXDevice.checkAllDevicesAddresses(); //ADDRESS WAS CHANGED
			
			//SEND VALUES TO DMXCHANNELS / UNIVERSES		
			sendValuesToDMXChannels(false);
			sendValuesToDMXUniverse();
		}	
		public DMXUniverse getDMXUniverse()
		{
			return m_SectorAddress.getDMXUniverse();
		}
		
		public int getDMXStartAddress()
		{
			return m_SectorAddress.getDMXStartAddress();
		}
		
		public int getDMXStartAddressVisible()
		{
			return m_SectorAddress.getDMXStartAddress() + 1;
		}
		
		public SectorAddress getSectorAddress(){
			return m_SectorAddress;
		}
				
		public boolean checkValidAddress() //CHECK ONLY IF ADDRESS IS VALID (UNIVERSE != NULL AND SECTORADDRESSES ARE NOT CONFLICTING)
		{
			if(m_SectorAddress.getDMXUniverse() == null)
				m_ValidAddress = false;
			else
			{
				if(m_SectorAddress.getDMXUniverse().checkAddressValid(this, getDMXStartAddress()))
					m_ValidAddress = true;
				else
					m_ValidAddress = false;
			}
			
			return m_ValidAddress;
		}
		public boolean getValidAddress()
		{
			return m_ValidAddress;
		}
		
		private boolean m_AdjustingPowerSource = false;
		// INTERNALSECTOR SETGET DMX POWER SOURCE
		public void setDMXPowerSource(DMXPowerSource p_DMXPowerSource)
		{
			//QUIT RECURSION
			if(m_AdjustingPowerSource == true)
				return;
			if(m_DMXPowerSource == p_DMXPowerSource)
				return;
			m_AdjustingPowerSource = true;
			 	
			//PREPARE CHANGE
			DMXPowerSource oldValue = m_DMXPowerSource;
			
			//CHANGE POWER SOURCE 
			if(m_DMXPowerSource != null)
			{
				m_DMXPowerSource.removeDMXDeviceInternalSector(this);
				m_DMXPowerSource.removePropertyChangeListener(this);
			}
			m_DMXPowerSource = p_DMXPowerSource;
			if(m_DMXPowerSource != null)
			{
				m_DMXPowerSource.addDMXDeviceInternalSector(this);
				m_DMXPowerSource.addPropertyChangeListener(this);
				m_DMXPowerSource.refreshDMXDeviceInternalSectors();
			}
			
			//REFRESH TABLE MODEL
			int intRow = DMXDevice.s_DMXDeviceTableModel.getRowOfDMXDevice(this);
			if(intRow >= 0)
			{
				m_DMXDevice.refreshToolTipText();
				DMXDevice.s_DMXDeviceTableModel.changedElement(this);
				m_DMXDevice.getPropertyChangeSupport().fireIndexedPropertyChange("dmxdevicePowerSource", intRow, oldValue, m_DMXPowerSource);
			}

			//FINISH RECURSION
			m_AdjustingPowerSource = false;
			
		}
		public DMXPowerSource getDMXPowerSource()
		{
			return m_DMXPowerSource;
		}	
		
		// INTERNALSECTOR INFORMATION WATTAGE
		public int getWattage()
		{
			DMXDeviceType o_DMXDeviceType = getDMXDeviceType();
			if(o_DMXDeviceType == null)
				return 0;
			DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(m_DMXDeviceSectorIndex);
			if(o_DMXDeviceSector == null)
				return 0;
		
			return o_DMXDeviceSector.getWattage();
		}	
		public DMXChannel getDMXChannel(int p_InternalChannelNumber)
		{
			if(m_SectorAddress.getDMXUniverse() == null)
				return null;
			
			return m_SectorAddress.getDMXUniverse().getDMXChannel(m_SectorAddress.getDMXStartAddress() + p_InternalChannelNumber);
		}
		public int getInternalChannelNumber(DMXChannel p_DMXChannel)
		{
			if(p_DMXChannel == null)
				return -1;
			
			for(int intInternalChannel = 0; intInternalChannel < m_InternalChannels.size(); intInternalChannel++)
			{
				InternalChannel o_InternalChannel = m_InternalChannels.get(intInternalChannel);
				if(o_InternalChannel != null)
				{
					DMXChannel o_DMXChannel = o_InternalChannel.getDMXChannel();
					if(o_DMXChannel == p_DMXChannel)
						return intInternalChannel;
				}
			}
			
			return -1;
		}				
		
		// INTERNALCHANNEL SETGET INTERNALCHANNELS	
		public void addInternalChannel(InternalChannel p_InternalChannel)
		{
			if(p_InternalChannel == null)
				return;
			
			if(m_InternalChannels.contains(p_InternalChannel) == true)
				return;
			
			m_InternalChannels.add(p_InternalChannel);
		}
		public void removeInternalChannel(InternalChannel p_InternalChannel)
		{
			if(p_InternalChannel == null)
				return;
			
			if(m_InternalChannels.contains(p_InternalChannel) == false)
				return;
			
			m_InternalChannels.remove(p_InternalChannel);
		}
		public int getInternalChannelCount()
		{
			return m_InternalChannels.size();
		}
		public InternalChannel getInternalChannel(int p_InternalChannelAddress)
		{
			if(p_InternalChannelAddress < 0 || p_InternalChannelAddress >= m_InternalChannels.size())
				return null;
			
			return m_InternalChannels.get(p_InternalChannelAddress);
		}
		
		public boolean setValues(ArrayList<Integer> p_InternalChannels, ArrayList<Double> p_InternalChannelsNewValues, boolean p_WriteValuesToUniverse, boolean p_ManuallySet, boolean p_EditMode)
		{
			if(m_DMXDevice == null)
				return false;
			
			boolean boolChanged = false;
			int intValue = 0;	
			
			DMXDeviceType o_DMXDeviceType = m_DMXDevice.getDMXDeviceType();
			if(o_DMXDeviceType == null)
				return false;
			DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(m_DMXDeviceSectorIndex);
			if(o_DMXDeviceSector == null)
				return false;
			
			
			for(int intChannelChanged = 0; intChannelChanged < p_InternalChannels.size(); intChannelChanged++) 
			{
				int intInternalChannel = p_InternalChannels.get(intChannelChanged).intValue();
				InternalChannel o_InternalChannel = getInternalChannel(intInternalChannel);
				if(o_InternalChannel != null)
				{
					DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intInternalChannel);
					if(o_DMXDeviceChannelType != null)
					{
				
					
						if(intChannelChanged < p_InternalChannelsNewValues.size())
						{					
							if(p_EditMode == false)
							{
								intValue = (int)((double)p_InternalChannelsNewValues.get(intChannelChanged).doubleValue() + 0.5);
								if(o_InternalChannel.setValue(intValue, p_ManuallySet) == true)
									boolChanged = true;
							}
							else
							{
								intValue = (int)((double)p_InternalChannelsNewValues.get(intChannelChanged).doubleValue() + 0.5);
								if(o_InternalChannel.setValue_EditMode(intValue, p_ManuallySet) == true)
									boolChanged = true;
							}
												
						}
					}
				}
			}
			return boolChanged;
		}	
		
		public void sendValuesToDMXChannels(boolean p_IsManuallySet)
		{	
			for(int intChannel = 0; intChannel < m_InternalChannels.size(); intChannel++) 
			{
				InternalChannel o_InternalChannel = m_InternalChannels.get(intChannel);
				if(o_InternalChannel != null)
					o_InternalChannel.sendValueToDMXChannel();
			}		
		}
		
		public void sendValuesToDMXUniverse()
		{	
			if(m_SectorAddress.getDMXUniverse() != null)
				if(m_Active == true)
					m_SectorAddress.getDMXUniverse().callDMXOutput_WriteChannels();
		}
		public void sendValuesToDMXControls()
		{	
			for(int intChannel = 0; intChannel < m_InternalChannels.size(); intChannel++) 
			{
				InternalChannel o_InternalChannel = m_InternalChannels.get(intChannel);
				if(o_InternalChannel != null)
					o_InternalChannel.eventValuesDMXChannel();
			}		
		}

		public void refreshValueFactors()
		{
			boolean boolChanged = false;
			for(int intChannel = 0; intChannel < m_InternalChannels.size(); intChannel++) 
			{
				InternalChannel o_InternalChannel = m_InternalChannels.get(intChannel);
				if(o_InternalChannel != null)
					if(o_InternalChannel.refreshValue_MasterFactor() == true)
						boolChanged = true;
			}	
			
			if(m_SectorAddress.getDMXUniverse() != null)
				if(boolChanged == true)
					m_SectorAddress.getDMXUniverse().callDMXOutput_WriteChannels();
					
		}
		// INTERNALSECTOR EVENTS FROM DMXUNIVERSE AND DMXPOWERSOURCE
		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			SinglePropertyChangeSupport o_PropertyChangeSupport;
			
			if(evt.getSource() instanceof DMXUniverse)
			{
				if("universeName".equals(evt.getPropertyName()))
				{
					if(m_DMXDevice != null)
					{
						o_PropertyChangeSupport = m_DMXDevice.getPropertyChangeSupport();
						m_DMXDevice.refreshToolTipText();
						o_PropertyChangeSupport.fireIndexedPropertyChange("dmxdeviceUniverseName", m_DMXDeviceSectorIndex, evt.getOldValue(), evt.getNewValue()); //MY LISTENER
					}
				}
				else if("valuesHardwareInterface_Written".equals(evt.getPropertyName()))	
					refreshDeviceControlLinks_ValueInterface();
				else if("valuesHardwareInterface_Readen".equals(evt.getPropertyName()))	
					refreshDeviceControlLinks_ValuesReaden();
				else if("valuesHardwareInterface_ReadenInput".equals(evt.getPropertyName()))	
					refreshDeviceControlLinks_ValuesReadenInput();
				else if("universeHardwarePluggedIn".equals(evt.getPropertyName()))	
				{
					o_PropertyChangeSupport = m_DMXDevice.getPropertyChangeSupport();
					o_PropertyChangeSupport.fireIndexedPropertyChange("dmxdeviceUniverse", m_DMXDeviceSectorIndex, evt.getOldValue(), evt.getNewValue()); //MY LISTENER
				}
			}
			else if(evt.getSource() instanceof DMXPowerSource)
			{
				if(m_DMXDevice != null)
				{
					o_PropertyChangeSupport = m_DMXDevice.getPropertyChangeSupport();
					if(o_PropertyChangeSupport != null)
					{
						m_DMXDevice.refreshToolTipText();
						o_PropertyChangeSupport.fireIndexedPropertyChange("dmxdevicePowerSource", m_DMXDeviceSectorIndex, evt.getOldValue(), evt.getNewValue()); //MY LISTENER
					}
				}
			}
		}
		
		public void setActive(boolean p_Active)
		{
			setSoloMuteActive(m_Solo, m_Mute, p_Active);
		}
		public void setMute(boolean p_Mute)
		{
			setSoloMuteActive(m_Solo, p_Mute, m_Active);
		}
		public void setSolo(boolean p_Solo)
		{
			setSoloMuteActive(p_Solo, m_Mute, m_Active);
		}
		public void setSoloMuteActive(boolean p_Solo, boolean p_Mute, boolean p_Active)
		{	
			boolean boolNullValues = false;
			
			m_Solo = p_Solo;
			m_Mute = p_Mute;
			m_Active = p_Active; //true means device is active
			
			if(m_Active == false || m_Mute == true || (m_Solo == false && s_SoloOn == true))
			{
				boolNullValues = true;
			}
			else
			{
				boolNullValues = false;
			}
			
			for(int intInternalChannel = 0; intInternalChannel < m_InternalChannels.size(); intInternalChannel++) //GIVE INFORMATION ABOUT ACTIVE MUTE SOLO TO ALL INTERNAL CHANNELS
			{
	    		InternalChannel o_InternalChannel = m_InternalChannels.get(intInternalChannel);
	    		if(o_InternalChannel != null)
	    		{
	    			o_InternalChannel.setActive(m_Active);
	    			o_InternalChannel.setMute(m_Mute);
	    			o_InternalChannel.setSolo(m_Solo);
	    			
	    			if(boolNullValues == false)
	    				o_InternalChannel.sendValueToDMXChannel();
	    		}
	    	}

			if(m_SectorAddress.getDMXUniverse() != null) //ALSO WRITE IF NO CHANNEL CHANGED
				m_SectorAddress.getDMXUniverse().callDMXOutput_WriteChannels();
			
			refreshDeviceControlLinks_ValueInternalChannels(false);
		}
		// INTERNALCHANNEL CONTROL & USER INTERFACE LINKING
		public void refreshDeviceControlLinks_ValueInternalChannels_EditMode()
		{
			for(int intChannel = 0; intChannel < m_InternalChannels.size(); intChannel++) 
			{
				InternalChannel o_InternalChannel  = m_InternalChannels.get(intChannel);
				if(o_InternalChannel != null)
					o_InternalChannel.refreshDeviceControlLinks_ValueChannel_EditMode();
			}	
		}
		public void refreshDeviceControlLinks_ValueInternalChannels(boolean p_ManuallaySet)
		{
			for(int intChannel = 0; intChannel < m_InternalChannels.size(); intChannel++) 
			{
				InternalChannel o_InternalChannel  = m_InternalChannels.get(intChannel);
				if(o_InternalChannel != null)
					o_InternalChannel.refreshDeviceControlLinks_ValueChannel(p_ManuallaySet);
			}	
		}
		
		public void refreshDeviceControlLinks_ValueInterface()
		{
			for(int intPanel = 0; intPanel < m_DMXDevice.getDeviceSettingsPanelCount(); intPanel++) 
			{
				DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel = m_DMXDevice.getDeviceSettingsPanel(intPanel);
				if(o_DeviceSettingsPanel == null)
					continue;
				o_DeviceSettingsPanel.validateReverseValuesInterface(false);
			}
			
			for(int intChannel = 0; intChannel < m_InternalChannels.size(); intChannel++) 
			{
				InternalChannel o_InternalChannel = m_InternalChannels.get(intChannel);
				if(o_InternalChannel != null)
					o_InternalChannel.refreshDeviceControlLinks_ValueInterface();
			}	
		}
		public void refreshDeviceControlLinks_ValuesReaden()
		{
			for(int intPanel = 0; intPanel < m_DMXDevice.getDeviceSettingsPanelCount(); intPanel++) 
			{
				DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel = m_DMXDevice.getDeviceSettingsPanel(intPanel);
				if(o_DeviceSettingsPanel == null)
					continue;
				o_DeviceSettingsPanel.validateReverseValuesInterface(false);
			}
			
			for(int intChannel = 0; intChannel < m_InternalChannels.size(); intChannel++) 
			{
				InternalChannel o_InternalChannel = m_InternalChannels.get(intChannel);
				if(o_InternalChannel != null)
					o_InternalChannel.refreshDeviceControlLinks_ValuesReaden();
			}	
		}
		public void refreshDeviceControlLinks_ValuesReadenInput()
		{
			for(int intChannel = 0; intChannel < m_InternalChannels.size(); intChannel++) 
			{
				InternalChannel o_InternalChannel = m_InternalChannels.get(intChannel);
				if(o_InternalChannel != null)
					o_InternalChannel.refreshDeviceControlLinks_ValuesReadenInput();
			}	
		}
		public void refreshDeviceControlLinks_TypeChanged()
		{
			for(int intChannel = 0; intChannel < m_InternalChannels.size(); intChannel++) 
			{
				InternalChannel o_InternalChannel = m_InternalChannels.get(intChannel);
				if(o_InternalChannel != null)
					o_InternalChannel.refreshTypeChangedDeviceControlLinks();
			}	
		}
  
 }

	//INTERNAL CLASS SECTORADDRESS
	public static class SectorAddress //WITHOUT EVENTS
	{
		private int                     m_DMXDeviceSectorIndex;
		private DMXUniverse  		m_DMXUniverse;
		private int 				m_DMXStartaddress; //STORED AS VISIBLE ADDRESS (INCREMENTED +1)
		public SectorAddress(int p_SectorIndex)
		{
			initMembers();
			
			m_DMXDeviceSectorIndex = p_SectorIndex;
		}
		private void initMembers()
		{
			m_DMXUniverse = null;
			m_DMXStartaddress = 1;
		}
		public void setDMXDeviceSectorIndex(int p_DMXDeviceSectorIndex)
		{
			m_DMXDeviceSectorIndex = p_DMXDeviceSectorIndex;
		}
		public int getDMXDeviceSectorIndex()
		{
			return 	m_DMXDeviceSectorIndex;	
		}
		public void setDMXStartAddress(int p_StartAddress)
		{
			m_DMXStartaddress = p_StartAddress + 1;
		}
		public int getDMXStartAddress()
		{
			return m_DMXStartaddress - 1;
		}
		public void setDMXStartAddressVisible(int p_StartAddressVisible)
		{
			m_DMXStartaddress = p_StartAddressVisible;	
		}
		public int getDMXStartAddressVisible()
		{
			return m_DMXStartaddress;	
		}
		public void setDMXUniverse(DMXUniverse p_DMXUniverse)
		{
			m_DMXUniverse = p_DMXUniverse;
		}
		public DMXUniverse getDMXUniverse()
		{
			return m_DMXUniverse;
		}
		public void clear()
		{
			m_DMXUniverse = null;
			m_DMXStartaddress = 0;
		}
		
	}
	
	//INTERNAL CLASS INTERNALCHANNEL
	public static class InternalChannel implements PropertyChangeListener
	{
		private int						m_Value;
		private int						m_ValueValidated;
		private int						m_ValueEditMode;
		private int						m_ValueValidatedEditMode;	
		private int						m_ValueControlDimension;
		private boolean					m_ValueControlDimensionChanged;
		private HashMap<DMXControlComponent.DeviceControlLink, Double>	m_MasterValueFactors;
        // Properties
        private double                                                              m_ValueFactor;
		private boolean					m_ValueFactorChanged;
		private int						m_ValueDMXChannel;
		private int						m_ValueDMXInterface;
		private int						m_ValueInterfaceValidatedReverse;
		
		private int						m_ValueDMXInterface_Input;
		private int						m_ValueDMXInterface_InputOld;
		
		private DMXDevice				m_DMXDevice;
		private InternalSector							m_DMXDeviceInternalSector;
		private int											m_InternalAddress; //INTERNAL ADDRESS WITHIN THE DEVICE
		private int											m_DMXChannelRedirectedAddress;
		private DMXDeviceType.DMXDeviceChannelType						m_DMXDeviceChannelType; //DEFINITION

		private ArrayList<DMXControlComponent.DeviceControlLink>	m_DeviceControlLinks;
		private ArrayList<Integer>		m_DeviceControlLinksByte;
		
		private boolean							m_Active;
		private boolean							m_Mute;
		private boolean							m_Solo;
		private boolean							m_SendValues;
        
        //Constructor================================
        public InternalChannel(InternalSector p_InternalSector, int p_InternalAddress, DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType) {
            initMembers();
            m_DMXDeviceInternalSector=p_InternalSector;
            m_DMXDevice=m_DMXDeviceInternalSector.getDMXDevice();
            m_InternalAddress=p_InternalAddress;
            m_DMXChannelRedirectedAddress=m_InternalAddress;
            m_DMXDeviceChannelType=p_DMXDeviceChannelType;
            DMXChannel o_DMXChannel=m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            if (o_DMXChannel!=null) {
                o_DMXChannel.addDMXDeviceInternalChannel(this);
                o_DMXChannel.addPropertyChangeListener(this);
                eventValuesDMXChannel();
                eventValuesDMXInterface();
                //values copied from InterfaceChannel at init
                //copy values from DMXChannel
                if (m_DMXDeviceInternalSector!=null) {
                    m_DMXDeviceInternalSector.refreshDeviceControlLinks_ValueInternalChannels_EditMode();
                    m_DMXDeviceInternalSector.refreshDeviceControlLinks_ValueInternalChannels(false);
                    m_DMXDeviceInternalSector.refreshDeviceControlLinks_ValueInterface();
                }
            }
        }
        
        //private methods
        //=========================================
        
        //initMembers==============================
        private void initMembers() {
            m_Value=0;
            m_ValueValidated=0;
            m_ValueDMXInterface=0;
            m_ValueInterfaceValidatedReverse=0;
            m_ValueDMXInterface_Input=0;
            m_ValueDMXInterface_InputOld=m_ValueDMXInterface_Input;
            m_ValueEditMode=0;
            m_ValueValidatedEditMode=0;
            m_ValueControlDimension=0;
            m_ValueControlDimensionChanged=false;
            m_MasterValueFactors=new HashMap<DMXControlComponent.DeviceControlLink, Double>();
            m_ValueFactor=1;
            m_ValueFactorChanged=false;
            m_ValueDMXChannel=0;
            m_DeviceControlLinks=new ArrayList<>();
            m_DeviceControlLinksByte=new ArrayList<>();
            m_Active=true;
            m_Mute=false;
            m_Solo=false;
            m_SendValues=true;
        }
        
        //close===============================================================
        public void close(boolean p_KeepDeviceControlLinks) {
            DMXChannel o_DMXChannel=m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            DMXDeviceType o_DMXDeviceType=m_DMXDevice.getDMXDeviceType();
            for (int intLink=m_DeviceControlLinks.size()-1; intLink>=0; intLink--) {
                DMXControlComponent.DeviceControlLink o_DeviceControlLink=m_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink==null) {
                    m_DeviceControlLinks.remove(intLink);
                }
                else {
                    if (!p_KeepDeviceControlLinks) {
                        DMXControlComponent.DMXControlType o_DMXControlType=o_DeviceControlLink.getDMXControlType();
                        if (o_DMXDeviceType.containsDMXControlType(o_DMXControlType)) {
                            //control type is part of the device type: only unlink from this channel
                            m_DeviceControlLinks.remove(o_DeviceControlLink);
                        }
                        else {
                            //control linked to device with control type not part of device type by device settings
                            o_DeviceControlLink.close();
                        }
                    }
                }
            }
            if (o_DMXChannel!=null) {
                o_DMXChannel.removeDMXDeviceInternalChannel(this, false);
                o_DMXChannel.removePropertyChangeListener(this);
            }
            m_MasterValueFactors.clear();
        }
        
        //public methods
        //=========================================
        
        //getDMXDevice===============================================
        public DMXDevice getDMXDevice() {
            return m_DMXDevice;
        }
        
        //getDMXDeviceInternalSector===============================================
        public InternalSector getDMXDeviceInternalSector() {
            return m_DMXDeviceInternalSector;
        }
        
        //getInternalAddress===============================================
        public int getInternalAddress() {
            return m_InternalAddress;
        }
        
        //getDMXChannel===============================================
        public DMXChannel getDMXChannel() {
            if (m_DMXDevice==null) {
                return null;
            }
            return m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
        }
        
        //getDMXDeviceChannelType===============================================
        public DMXDeviceType.DMXDeviceChannelType getDMXDeviceChannelType() {
            return m_DMXDeviceChannelType;
        }
        
        //setActive===============================================
        public void setActive(boolean p_Active) {
            if (m_Active==p_Active) {
                return;
            }
            setSoloMuteActive(m_Solo, m_Mute, p_Active);
        }
        
        //setMute===============================================
        public void setMute(boolean p_Mute) {
            if (m_Mute==p_Mute) {
                return;
            }
            setSoloMuteActive(m_Solo, p_Mute, m_Active);
        }
        
        //setSolo===============================================
        public void setSolo(boolean p_Solo) {
            setSoloMuteActive(p_Solo, m_Mute, m_Active);
        }
        
        //setSoloMuteActive===============================================
        private void setSoloMuteActive(boolean p_Solo, boolean p_Mute, boolean p_Active) {
            boolean boolValuesNull=false;
            DMXChannel o_DMXChannel=null;
            if (m_DMXDevice!=null) {
                o_DMXChannel=m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            }
            if (!p_Active) {
                //inactive independent of solo/mute
                boolValuesNull=true;
                m_Active=p_Active;
            }
            else {
                m_Active=p_Active;
                //active
                m_Mute=p_Mute;
                m_Solo=p_Solo;
                if (m_Mute) {
                    boolValuesNull=true;
                }
                else {
                    if (!m_Solo && DMXDevice.s_SoloOn) {
                        boolValuesNull=true;
                    }
                    else {
                        boolValuesNull=false;//soloed
                    }
                }
            }
            if (o_DMXChannel!=null && m_DMXDeviceChannelType!=null){
                if (boolValuesNull && 
                    //permit channel control if DMX controls of the channel are disabled, but not if deactivated
                    ((!m_DMXDeviceChannelType.hasDisabledInFunctionsDMXControl() 
                      && 
                      !m_DMXDeviceChannelType.hasDisabledDMXControl()
                     ) || !m_Active
                    )
                ) {
                    m_SendValues=false;
                    if (!m_Active) {
                        //set to default
                        o_DMXChannel.setValueChannel(0,0);
                    }
                    else {
                        if (m_DMXDevice!=null) {
                            if (m_DMXDevice.getHasDimmerLinked() || m_DMXDevice.getHasDimmerSubstituteLinked()) {
                                if (m_DMXDeviceChannelType.hasDisabledAdjustmentDMXControl()) {
                                    //set to default
                                    o_DMXChannel.setValueChannel(0,0);
                                }
                                else {
                                    if (m_DMXDeviceChannelType!=null && 
                                        (m_DMXDeviceChannelType.getIsDimmerChannel() || m_DMXDeviceChannelType.getIsDimmerSubstituteChannel())
                                    ) {
                                        //set dimmer channel function to default if inactive by this component Dimmer or DimmerSubstitute
                                        o_DMXChannel.setValueChannel(0,0);
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    //send values temporarely/permanently to dmx
                    m_SendValues=true;
                    int intValueValidated=m_Value;
                    if (!m_DMXDeviceChannelType.getIsDimmerChannel()) {
                        if (m_DMXDeviceChannelType.getIsDimmerSubstituteChannel()) {
                        }
                    }
                    o_DMXChannel.setValueChannel(m_Value, intValueValidated);
                }
            }
        }
        
        //getActive===============================================
        public boolean getActive() {
            return m_Active;
        }
        
        //getMute===============================================
        public boolean getMute() {
            return m_Mute;
        }
        
        //getSolo===============================================
        public boolean getSolo() {
            return m_Solo;
        }
        
        //addDeviceControlLink============================================
        public boolean addDeviceControlLink(DMXControlComponent.DeviceControlLink p_DeviceControlLink, int p_Byte) {
            if (p_DeviceControlLink==null) {
                return false;
            }
            boolean boolAdded=true;
            int intIndex=m_DeviceControlLinks.indexOf(p_DeviceControlLink);
            if (intIndex>=0) {
                //already linked
                m_DeviceControlLinksByte.set(intIndex, p_Byte);
                return true;
            }
            boolAdded=m_DeviceControlLinks.add(p_DeviceControlLink);
            if (boolAdded) {
                m_DeviceControlLinksByte.add(p_Byte);
            }
            return boolAdded;
        }
        
        //removeDeviceControlLink============================================
        public boolean removeDeviceControlLink(DMXControlComponent.DeviceControlLink p_DeviceControlLink) {
            if (p_DeviceControlLink==null) {
                return false;
            }
            if (!m_DeviceControlLinks.contains(p_DeviceControlLink)) {
                return false;
            }
            int intIndex=m_DeviceControlLinks.indexOf(p_DeviceControlLink);
            boolean boolRemoved=false;
            boolRemoved=m_DeviceControlLinks.remove(p_DeviceControlLink);
            if (boolRemoved) {
                m_DeviceControlLinksByte.remove(intIndex);
            }
            return boolRemoved;
        }
        
        //getDeviceControlLinkCount============================================
        public int getDeviceControlLinkCount() {
            return m_DeviceControlLinks.size();
        }
        
        //getDeviceControlLink
        public DMXControlComponent.DeviceControlLink getDeviceControlLink(int p_Index) {
            if (p_Index<0 || p_Index>=m_DeviceControlLinks.size()) {
                return null;
            }
            return m_DeviceControlLinks.get(p_Index);
        }
        
        //changedStartAddress===================================================
        public void changedStartAddress(DMXUniverse p_OldDMXUniverse, int p_OldDMXStartAddress, DMXUniverse p_DMXUniverse, int p_DMXStartAddress) {
            if (p_OldDMXUniverse != null) {
                DMXChannel o_DMXChannel= p_OldDMXUniverse.getDMXChannel(p_OldDMXStartAddress + m_DMXChannelRedirectedAddress);
                if (o_DMXChannel != null && m_DMXDevice.getDMXDeviceType() != null) {
                    o_DMXChannel.removeDMXDeviceInternalChannel(this, false);
                    o_DMXChannel.removePropertyChangeListener(this);
                    eventValuesDMXChannel();
                }
            }
            if (p_DMXUniverse != null) {
                DMXChannel o_DMXChannel= p_DMXUniverse.getDMXChannel(p_DMXStartAddress + m_DMXChannelRedirectedAddress);
                if (o_DMXChannel != null && m_DMXDevice.getDMXDeviceType() != null) {
                    o_DMXChannel.addDMXDeviceInternalChannel(this);
                    o_DMXChannel.addPropertyChangeListener(this);
                    eventValuesDMXChannel();
                    eventValuesDMXInterface();
                    //values copied from DMXChannel
                }
            }
        }
        
        //redirectInternalAddress=============================================================================
        public void redirectInternalAddress(int p_RedirectedInternalAddress) {
            if (p_RedirectedInternalAddress<0 || p_RedirectedInternalAddress>=m_DMXDeviceInternalSector.getInternalChannelCount()) {
                p_RedirectedInternalAddress=m_InternalAddress;//reset to not transposed
            }
            if (m_DMXChannelRedirectedAddress==p_RedirectedInternalAddress) {
                return;
            }
            DMXChannel o_DMXChannel=m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            if (o_DMXChannel!=null) {
                o_DMXChannel.removePropertyChangeListener(this);
                o_DMXChannel.removeDMXDeviceInternalChannel(this, true);
            }
            m_DMXChannelRedirectedAddress=p_RedirectedInternalAddress;
            o_DMXChannel=m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            if (o_DMXChannel!=null) {
                o_DMXChannel.addDMXDeviceInternalChannel(this);
                o_DMXChannel.addPropertyChangeListener(this);
            }
        }
        //setValue_EditMode=====================================
        public boolean setValue_EditMode(int p_Value, boolean p_IsScene) {
            if (p_Value < 0) {
                //invalid
                return false;
            }
            if (p_Value > 255) {
                p_Value = 255;
            }
            boolean boolChanged = false;
            boolean boolDimmerFound = false;
            if (m_ValueEditMode != p_Value) {
                m_ValueEditMode = p_Value;
                m_ValueValidatedEditMode = m_ValueEditMode;
                boolChanged = true;
                if (m_DMXDeviceChannelType != null && (m_DMXDeviceChannelType.getIsDimmerChannel() || m_DMXDeviceChannelType.getIsDimmerSubstituteChannel())) {
                    m_DMXDevice.refreshIsOn_EditMode();
                }
            }
            return boolChanged;
        }
        
        //getValue_EditMode=====================================
        public int getValue_EditMode() {
            return m_ValueEditMode;
        }
        
        //refreshDeviceControlLinks_ValueChannel_EditMode
        public void refreshDeviceControlLinks_ValueChannel_EditMode() {
            for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink++) {
                DMXControlComponent.DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink != null) {
                    //calculate values of related sliders or selector to return to this channels for validated values (range _ValueComp) of DeviceControlLink
                    o_DeviceControlLink.refreshValuesInternalChannels_EditMode();
                }
            }
        }
        
        //setValue_Validated_EditMode=====================================
        public void setValue_Validated_EditMode(int p_ValueValidated) {
            if (p_ValueValidated < 0) {
                //invalid
                p_ValueValidated = 0;
            }
            if (p_ValueValidated > 255) {
                p_ValueValidated = 255;
            }
            m_ValueValidatedEditMode = p_ValueValidated;
        }
        
        //getValue_Validated_EditMode=====================================
        public int getValue_Validated_EditMode() {
            return m_ValueValidatedEditMode;
        }
        
        //setValue=====================================
        public boolean setValue(int p_Value, boolean p_ManuallySet) {
            if (p_Value < 0) {
                //invalid
                return false;
            }
            if (p_Value > 255) {
                p_Value = 255;
            }
            boolean boolChanged = false;
            if (m_Value != p_Value) {
                m_Value = p_Value;
                m_ValueValidated = m_Value;
                boolChanged = true;
            }
            return boolChanged;
        }
        
        //getValue=====================================
        public int getValue() {
            return m_Value;
        }
        
        //refreshDeviceControlLinks_ValueChannel
        public void refreshDeviceControlLinks_ValueChannel(boolean p_ManuallySet) {
            for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink++) {
                DMXControlComponent.DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink != null) {
                    //calculate values of related sliders or selector to return to this channels for validated values (range _ValueComp) of DeviceControlLink
                    o_DeviceControlLink.refreshValuesInternalChannels(p_ManuallySet);
                }
            }
        }
        
        //setValue_Validated=====================================
        public void setValue_Validated(int p_ValueValidated) {
            if (p_ValueValidated < 0) {
                //invalid
                p_ValueValidated = 0;
            }
            if (p_ValueValidated > 255) {
                p_ValueValidated = 255;
            }
            m_ValueValidated = p_ValueValidated;
        }
        
        //getValue_Validated=====================================
        public int getValue_Validated() {
            return m_ValueValidated;
        }
        
        //sendValueToDMXChannel=============================================================
        public void sendValueToDMXChannel(){
            if (!m_SendValues) {
                //do not send value to DMXChannel
                if (!m_Active) {
                    return;
                }
                if (m_Mute) {
                    if (m_DMXDeviceChannelType == null) {
                        return;
                    }
                    if (m_DMXDeviceChannelType.hasDisabledAdjustmentDMXControl()) {
                        return;
                    }
                    if ((m_DMXDevice == null || !m_DMXDevice.getHasDimmerLinked()) && !m_DMXDevice.getHasDimmerSubstituteLinked()) {
                        return;
                    }
                    if (m_DMXDeviceChannelType.getIsDimmerChannel() || m_DMXDeviceChannelType.getIsDimmerSubstituteChannel()) {
                        return;
                    }
                }
                if (!m_Solo && DMXDevice.s_SoloOn) {
                    if (m_DMXDeviceChannelType == null) {
                        return;
                    }
                    if (m_DMXDeviceChannelType.hasDisabledAdjustmentDMXControl()) {
                        return;
                    }
                    if ((m_DMXDevice == null || !m_DMXDevice.getHasDimmerLinked()) && !m_DMXDevice.getHasDimmerSubstituteLinked()) {
                        return;
                    }
                    if (m_DMXDeviceChannelType.getIsDimmerChannel() || m_DMXDeviceChannelType.getIsDimmerSubstituteChannel()) {
                        return;
                    }
                }
                //else, send external control to DMXChannels in related DMXDeviceSector
            }
            //send related DMXChannel depending on solo/mute or  activation by sliders if Intensity or Function
            DMXChannel o_DMXChannel=m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            if (o_DMXChannel!=null) {
                //value out of link
                DMXControlComponent.DeviceControlLink o_DeviceControlLink_Component=null;
                DMXControlComponent o_DMXControlComponent=null;
                CorrectionModel o_CorrectionModel=null;
                double doubleValueNormed=0;
                double doubleInputValueNormed=0;
                int intValueValidated=m_ValueValidated;
                if (m_DMXDeviceChannelType!=null){
                    if (m_DMXDeviceChannelType.getIsDimmerChannel() || m_DMXDeviceChannelType.getIsDimmerSubstituteChannel()) {
                        //value out of Dimmer or dimmer substitute of master device with scale setting
                        intValueValidated=(int)((double)m_ValueValidated*m_DMXDevice.getScale()/100.0);
                    }
                }
                if (m_DMXDeviceChannelType!=null && m_DMXDeviceChannelType.getChannelControlLinkCount()>0){
                    DMXControlComponent.DeviceControlLink o_DeviceControlLink_Type=m_DMXDeviceChannelType.getChannelControlLink(0).getDeviceControlLink();
                    if (o_DeviceControlLink_Type!=null) {
                        //a control for the dimmer is linked
                        DMXControlComponent.DMXControlType o_DMXControlType=o_DeviceControlLink_Type.getDMXControlType();
                        if (o_DMXControlType!=null &&
                            (DMXControl_Dimmer.class.getName().equals(o_DMXControlType.getClassName()) ||
                             DMXControl_FreeDimmer.class.getName().equals(o_DMXControlType.getClassName()))
                        ) {
                            //a dimmer or free dimmer is linked
                            for (int intDeviceLink=0; intDeviceLink<m_DeviceControlLinks.size(); intDeviceLink++){
                                //find the corresponding component and read the correction model from component
                                o_DeviceControlLink_Component=m_DeviceControlLinks.get(intDeviceLink);
                                if (o_DeviceControlLink_Component!=null) {
                                    o_DMXControlComponent=o_DeviceControlLink_Component.getDMXControlComponent();
                                    if(o_DMXControlComponent!=null && m_DMXDevice.containsDMXControlComponent(o_DMXControlComponent)) {
                                        //found dimmer component of this device
                                        //get correction model
                                        DMXControl_Dimmer_DeviceSettings o_DMXControl_Dimmer_DeviceSettings=(DMXControl_Dimmer_DeviceSettings)o_DMXControlComponent.getDMXDeviceSettingsPanel(m_DMXDevice, false);
                                        o_CorrectionModel=o_DMXControl_Dimmer_DeviceSettings.getCorrectionModel();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (o_CorrectionModel!=null && o_DeviceControlLink_Component!=null && o_DeviceControlLink_Component.getValueLinkedMaximum()>0) {
                    //get value
                    if (m_DMXDeviceChannelType!=null && 
                        (m_DMXDeviceChannelType.getIsDimmerChannel() || m_DMXDeviceChannelType.getIsDimmerSubstituteChannel())
                    ) {
                        //value out of Dimmer with scale setting of master device
                        //input value values internal channels of component dimmer link
                        doubleInputValueNormed = (double) o_DeviceControlLink_Component.getValueInternalChannels() * m_DMXDevice.getScale() / 100.0 / o_DeviceControlLink_Component.getValueLinkedMaximum();
                    }
                    else {
                        doubleInputValueNormed = (double) o_DeviceControlLink_Component.getValueInternalChannels() / o_DeviceControlLink_Component.getValueLinkedMaximum();
                    }
                    //correct from input to value depending on correction
                    doubleValueNormed=o_CorrectionModel.getNormedValue(doubleInputValueNormed);
                    //set validated value for output
                    intValueValidated=o_DeviceControlLink_Component.getValueByte((int)(o_DeviceControlLink_Component.getValueLinkedMaximum()*doubleValueNormed), m_DMXDeviceChannelType.getChannelControlLink(0).getByteIndex());
                }
                //send value to DMX channel
                o_DMXChannel.setValueChannel(m_Value, intValueValidated);//Value only used for display in DMXChannel, ValueValidated to set DMXInterface_ValueValidated in DMXChannel
            }
        }
        
        //Dynamic modulation and dimension
        
        //setValueByte_ControlDimension=====================================
        public void setValueByte_ControlDimension(int p_Value) {
            if (p_Value < 0) {
                p_Value = 0;
            }
            if (p_Value > 255) {
                p_Value = 255;
            }          
            if (m_ValueControlDimension == p_Value) {
                return;
            }
            m_ValueControlDimension = p_Value;
            m_ValueControlDimensionChanged = true;
        }
        
        //getValueByte_ControlDimension=====================================
        public int getValueByte_ControlDimension() {
            return m_ValueControlDimension;
        }
        
        //addMasterDeviceControlLink=========================================
        public void addMasterDeviceControlLink(DMXControlComponent.DeviceControlLink p_DeviceControlLink) {
            if (m_MasterValueFactors.containsKey(p_DeviceControlLink)) {
                //already set
                return;
            }
            Double o_Double=1D;
            p_DeviceControlLink.getValueInternalChannels();
            m_MasterValueFactors.put(p_DeviceControlLink, o_Double);
            //no dimensioning at startup
        }
        
        //setValueByte_MasterFactor===================================
        public void setValueByte_MasterFactor(DMXControlComponent.DeviceControlLink p_DeviceControlLink, double p_ValueFactor) {
            if (p_DeviceControlLink==null) {
                //no master set
                return;
            }
            if (p_ValueFactor<0) {
                p_ValueFactor=0;
            }
            if (p_ValueFactor>1) {
                p_ValueFactor=1;
            }
            double doubleValueFactor=1;
            m_MasterValueFactors.put(p_DeviceControlLink, p_ValueFactor);
            for (Iterator<Double> o_Iterator=m_MasterValueFactors.values().iterator(); o_Iterator.hasNext();) {
                Double doubleMasterValue=o_Iterator.next();
                doubleValueFactor*=doubleMasterValue;
            }
            if (doubleValueFactor==m_ValueFactor) {
                return;//no change
            }
            m_ValueFactor=doubleValueFactor;
            m_ValueFactorChanged=true;
        }


        // Methods
        public boolean refreshValue_MasterFactor()
        {
            boolean boolChanged = false;
            if (!m_ValueFactorChanged)
            {
                return false;
            }
            
            DMXChannel o_DMXChannel = getDMXChannel();
            if (o_DMXChannel != null)
            {
                boolChanged = o_DMXChannel.setValueFactor(m_ValueFactor);
            }
            m_ValueFactorChanged = false;
            return boolChanged;
        }
        
        public double getValueByte_MasterFactor()
        {
            return m_ValueFactor;
        }   
       
        public boolean eventValuesDMXChannel()
        {
            boolean boolChanged = false;
            DMXChannel o_DMXChannel = getDMXChannel();
            if (o_DMXChannel != null)
            {
                if (m_ValueDMXChannel != o_DMXChannel.getValueNew())
                {
                    m_ValueDMXChannel = o_DMXChannel.getValueNew();
                    
                    boolChanged = true;
                    
                    if (m_DMXDeviceChannelType != null)
                    {
                        if (m_DMXDeviceChannelType.getIsDimmerChannel() ||
                            m_DMXDeviceChannelType.getIsDimmerSubstituteChannel())
                        {
                            m_DMXDevice.refreshIsOn();
                        }
                    }                    
                }                
            }
            return boolChanged;
        }
        public int getValueDMXChannel()
        {
            return m_ValueDMXChannel;
        }
        
        public void eventValuesDMXInterface()
        {
            DMXChannel o_DMXChannel = getDMXChannel();
            if (o_DMXChannel != null)
            {
                m_ValueDMXInterface = o_DMXChannel.getValueInterface();
                m_ValueInterfaceValidatedReverse = m_ValueDMXInterface;
            }
            else
            {
                m_ValueDMXInterface = 0;
                m_ValueInterfaceValidatedReverse = m_ValueDMXInterface;
            }
        }
        public int getValueDMXInterface()
        {
            return m_ValueDMXInterface;
        }

        public void eventValuesDMXInterface_Input(int p_ValueOld, int p_ValueNew)
        {
            DMXChannel o_DMXChannel = getDMXChannel();
            if (o_DMXChannel != null)
            {
                m_ValueDMXInterface_InputOld = p_ValueOld;                
                m_ValueDMXInterface_Input = o_DMXChannel.getValueInterface_Input();
            }
            else
            {
                m_ValueDMXInterface_Input = 0;
                m_ValueDMXInterface_InputOld = 0;
            }

            int intTest = 0;
        }
        public int getValueDMXInterface_Input()
        {
            return m_ValueDMXInterface_Input;
        }
        public int getValueDMXInterface_InputOld()
        {
            return m_ValueDMXInterface_InputOld;
        }

        public void refreshDeviceControlLinks_ValueInterface()
        {
            for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink ++)
            {
                DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink == null)
                {
                    continue;
                }
                o_DeviceControlLink.refreshValueDMXInterface();
            }
        }
        
        public void refreshDeviceControlLinks_ValuesReaden()
        {
            for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink ++)
            {
                DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink == null)
                {
                    continue;
                }
                
                if (o_DeviceControlLink.getIsMainMixerLink() ||
                    o_DeviceControlLink.getMixerPanelOwner() == 3 ||
                    o_DeviceControlLink.getMixerPanelOwner() == 2 ||
                    o_DeviceControlLink.getMixerPanelOwner() == 1)
                {
                    o_DeviceControlLink.refreshValueDMXInterface();
                }
                else
                {
                    o_DeviceControlLink.refreshValueDMXReaden();
                }
            }            
        }

        public void refreshDeviceControlLinks_ValuesReadenInput()
        {
            if (m_ValueDMXInterface_Input != m_ValueDMXInterface_InputOld)
            {
                for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink ++)
                {
                    DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                    if (o_DeviceControlLink == null)
                    {
                        continue;
                    }
                    
                    if (o_DeviceControlLink.getIsMainMixerLink() ||
                        o_DeviceControlLink.getMixerPanelOwner() == 3 ||
                        o_DeviceControlLink.getMixerPanelOwner() == 2 ||
                        o_DeviceControlLink.getMixerPanelOwner() == 1)
                    {
                        o_DeviceControlLink.refreshValueDMXInterface();
                    }
                    else
                    {
                        o_DeviceControlLink.refreshValueDMXReadenInput();
                    }
                }
            }
            m_ValueDMXInterface_InputOld = m_ValueDMXInterface_Input;          
        }
        
        public int getValueDMXInterface_ValidatedReversed()
        {
            return m_ValueInterfaceValidatedReverse;
        }
        
        public void setValueDMXInterface_ValidatedReverse(int p_ValueValidatedReverse)
        {
            m_ValueInterfaceValidatedReverse = p_ValueValidatedReverse;
        }        
                
        public void refreshTypeChangedDeviceControlLinks()
        {
            for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink ++)
            {
                DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink == null)
                {
                    continue;
                }
                o_DeviceControlLink.eventDeviceTypeChanged();
            }
        }        
        
        public void setDeviceChannelType(DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType)
        {
            DMXChannel o_DMXChannel = m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            
            // Aufheben alte Deviceverbindungen
            if (m_DMXDeviceChannelType != null && o_DMXChannel != null)
            {
                o_DMXChannel.removePropertyChangeListener(this);
                o_DMXChannel.removeDMXDeviceInternalChannel(this, false);                
                
                for (int intLink = m_DeviceControlLinks.size() - 1; intLink >= 0; intLink --)
                {
                    DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                    if (o_DeviceControlLink == null)
                    {
                        continue;
                    }
                    o_DeviceControlLink.removeDeviceInternalChannel(m_DeviceControlLinksByte.get(intLink));
                    o_DeviceControlLink.refreshValueDMXInterface();
                }                
            }
            
            m_DMXDeviceChannelType = p_DMXDeviceChannelType;
            
            // DeviceLink herstellen
            if (m_DMXDeviceChannelType != null && o_DMXChannel != null)
            {
                o_DMXChannel.addDMXDeviceInternalChannel(this);
                o_DMXChannel.addPropertyChangeListener(this);
                
                eventValuesDMXInterface();
            }            
        }  
                       
        // ChangeListener
        public void propertyChange(PropertyChangeEvent evt)
        {
            if (evt.getSource() instanceof DMXChannel)
            {
                if ("dmxchannelValueInterface".equals(evt.getPropertyName()))
                {
                    eventValuesDMXInterface();
                }
                else if ("dmxchannelValueInterfaceInput".equals(evt.getPropertyName()))
                {
                    eventValuesDMXInterface_Input((Integer)evt.getOldValue(), (Integer)evt.getNewValue());
                }                
                else if ("dmxchannelValueNew".equals(evt.getPropertyName()))
                {
                    eventValuesDMXChannel();
                }
            }
        }
		
}

    static public DMXDevice getDMXDevice(String p_ID)
    {
        DMXDevice o_DMXDevice = null;
        
        if ("TEST".equals(p_ID))
        {
            o_DMXDevice = LiveShowDMXSystem.getLiveShowDMXDeviceEditor().getDMXDeviceTest();
        }
        else
        {
            o_DMXDevice = s_TreeModel_Device_Channels.getDMXDevice(p_ID);    
        }
        
        return o_DMXDevice;
    }
    
    static public DMXDevice getSameDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null)
        {
            return null;
        }
        DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
        if (o_DMXDeviceType == null)
        {
            return null;
        }

        for (int intDMXDevice = 0; intDMXDevice < s_TreeModel_Device_Channels.getDMXDeviceCount(); intDMXDevice ++)
        {
            DMXDevice o_DMXDevice_Exist = s_TreeModel_Device_Channels.getDMXDevice(intDMXDevice);
            if (o_DMXDevice_Exist == null)
            {
                continue;
            }
            
            DMXDeviceType o_DMXDeviceType_Exist = o_DMXDevice_Exist.getDMXDeviceType();
            if (o_DMXDeviceType_Exist == null ||
                !o_DMXDeviceType_Exist.getID().equals(o_DMXDeviceType.getID()))
            {
                continue;
            }
            if (o_DMXDevice_Exist.getInternalSectorCount() != p_DMXDevice.getInternalSectorCount())
            {
                continue;
            }            

            boolean boolSame = true;
            
            for (int intSector = 0; intSector < o_DMXDevice_Exist.getInternalSectorCount(); intSector ++)
            {
                InternalSector o_InternalSector_Exist = o_DMXDevice_Exist.getInternalSector(intSector);
                if (o_InternalSector_Exist == null)
                {
                    continue;
                }
                InternalSector o_InternalSector             = p_DMXDevice.getInternalSector(intSector);
                if (o_InternalSector == null)
                {
                    continue;
                }
                
                DMXUniverse o_DMXUniverse_Exist = o_InternalSector_Exist.getDMXUniverse();
                DMXUniverse o_DMXUniverse = o_InternalSector.getDMXUniverse();
                
                if (o_DMXUniverse_Exist == null)
                {
                    boolSame = false;
                    break;
                }
                if (o_DMXUniverse == null)
                {
                    boolSame = false;
                    break;
                }

                if (!o_DMXUniverse_Exist.getID().equals(o_DMXUniverse.getID()))
                {
                    boolSame = false;
                    break;
                }

                if (o_InternalSector_Exist.getDMXStartAddress() != o_InternalSector.getDMXStartAddress())
                {
                    boolSame = false;
                    break;
                }
            }
            
            if (boolSame)
            {
                return o_DMXDevice_Exist;
            }
            else
            {
                continue;
            }
        }
        
        return null;
    }
    
    static public TreeModel_Device_Channels getTreeModel_Device_Channels()
    {
        return s_TreeModel_Device_Channels;
    }

    static public TreeCellRenderer_Device_Channels getCellRenderer_Device_Channels()
    {
        return s_CellRenderer_Device_Channels;
    }

    static public TreeModel_DMXControlType_Devices getTreeModel_ControlTypes_Devices()
    {
        return s_TreeModel_DMXControlType_Devices;
    }

    static public TreeModel_Device_DMXControlTypes getTreeModel_Device_ControlTypess()
    {
        return s_TreeModel_Devices_DMXControlTypes;
    }

    static public TreeCellRenderer_Device_ControlTypes getCellRenderer_Device_ControlType()
    {
        return s_CellRenderer_DMXControlType_Devices;
    }

    static public boolean addDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null)
        {
            return false;
        }
        
        // verhindert das doppelte Einfügen
        if (s_TreeModel_Device_Channels.getDMXDevice(p_DMXDevice.getID()) != null)
        {
            return true;
        }
        
        s_TreeModel_Device_Channels.addDMXDevice(p_DMXDevice);
        s_DMXDeviceTableModel.addDMXDevice(p_DMXDevice);
        s_TreeModel_DMXControlType_Devices.addDMXDevice(p_DMXDevice);
        s_TreeModel_Devices_DMXControlTypes.addDMXDevice(p_DMXDevice);        
        s_DMXDeviceComboBoxModel.addDMXDevice(p_DMXDevice);
        checkAllDevicesAddresses();
        
        DMXPresets.addDMXDevice(p_DMXDevice);

        for (int intInternalSector = 0; intInternalSector < p_DMXDevice.getInternalSectorCount(); intInternalSector ++)
        {
            DMXUniverse o_DMXUniverse = p_DMXDevice.getDMXUniverse(intInternalSector);
            if (o_DMXUniverse != null)
            {
                DMXUniverseInputPatch.eventDMXDeviceAddressChanged(o_DMXUniverse);
            }
        }
        
        p_DMXDevice.setValuesToDefault();
        
        return true;
    }
    
    static public void removeDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null)
        {
            return;
        }
        boolean boolSolo = p_DMXDevice.getSolo();
        
        s_TreeModel_Device_Channels.removeDMXDevice(p_DMXDevice);
        s_DMXDeviceTableModel.removeDMXDevice(p_DMXDevice);
        s_TreeModel_DMXControlType_Devices.removeDMXDevice(p_DMXDevice);
        s_TreeModel_Devices_DMXControlTypes.removeDMXDevice(p_DMXDevice);
        s_DMXDeviceComboBoxModel.removeDMXDevice(p_DMXDevice);
        if (boolSolo)
        {
            checkAllSolo(null);
            refreshAllSolo();
        }
        
        EventQueueHandler.invokeLater (new Runnable () 
        {
            public void run () 
            {
                checkAllDevicesAddresses();
            }
        });        
        
        DMXPresets.removeDMXDevice(p_DMXDevice);

        for (int intInternalSector = 0; intInternalSector < p_DMXDevice.getInternalSectorCount(); intInternalSector ++)
        {
            DMXUniverse o_DMXUniverse = p_DMXDevice.getDMXUniverse(intInternalSector);
            if (o_DMXUniverse != null)
            {
                DMXUniverseInputPatch.eventDMXDeviceAddressChanged(o_DMXUniverse);
            }
        }
    }

    static public int getDMXDeviceCount()
    {
        return s_TreeModel_Device_Channels.getDMXDeviceCount(); 
    }
    static public DMXDevice getDMXDevice(int p_Index)
    {
        return s_TreeModel_Device_Channels.getDMXDevice(p_Index);
    }
    
    static public void checkAllDevicesAddresses()
    {
        for (int intDevice = 0; intDevice < getDMXDeviceCount(); intDevice ++)
        {
            DMXDevice o_DMXDevice = getDMXDevice(intDevice);
            checkDeviceAddresses(o_DMXDevice);
        }
    }

    static public boolean checkDeviceAddresses(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null)
        {
            return false;
        }        
        return p_DMXDevice.checkDeviceAddresses();
    }
    
    static public void checkAllSolo(DMXDevice p_DMXDeviceChanged) // evlt. null
    {
        boolean boolSoloOn = false;
        
        if (p_DMXDeviceChanged == null || !p_DMXDeviceChanged.getSolo())
        {
            boolSoloOn = false;
            for (int intDevice = 0; intDevice < s_TreeModel_Device_Channels.getDMXDeviceCount(); intDevice ++)
            {
                DMXDevice o_DMXDevice = s_TreeModel_Device_Channels.getDMXDevice(intDevice);
                if (o_DMXDevice == null)
                {
                    continue;
                }
                if (o_DMXDevice.getSolo())
                {
                    boolSoloOn = true;
                    break;
                }
            }            
        }
        else
        {
            boolSoloOn = true;
        }

        s_SoloOn = boolSoloOn;
    }

    static public void refreshAllSolo()
    {
        for (int intDevice = 0; intDevice < s_TreeModel_Device_Channels.getDMXDeviceCount(); intDevice ++)
        {
            DMXDevice o_DMXDevice = s_TreeModel_Device_Channels.getDMXDevice(intDevice);
            if (o_DMXDevice == null)
            {
                continue;
            }
            
            o_DMXDevice.refreshSolo();
            o_DMXDevice.refreshDeviceControlLinks_ValueInternalChannels(false);
        }        
    }

    static public void setEditModeOn(boolean p_EditModeOn)
    {
        for (int intDMXDevice = 0; intDMXDevice < DMXDevice.getDMXDeviceCount(); intDMXDevice ++)
        {
            DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
                o_DMXDevice.setEditMode(p_EditModeOn);                                    
            }
        }
    }

    public void setEditMode(boolean p_EditMode)
    {
        m_EditMode = p_EditMode;
        if (m_EditMode == false)
        {
            refreshDeviceControlLinks_ValueInternalChannels(false);
        }
        else
        {
            refreshDeviceControlLinks_ValueInternalChannels_EditMode();
        }
    }
    public boolean getEditMode()
    {
        return m_EditMode;
    }
    
    static public class DMXDeviceListModel extends TableAndListModel.ListModel<DMXDevice> implements PropertyChangeListener
    {
        private final Object                                                        m_SyncObject        = new Object();

        public DMXDeviceListModel()
        {
            super(false);
            
            super.setGetSortStringMethod(DMXDevice.class, "getName", true);
            super.setGetNameMethod(DMXDevice.class, "getName");
        }
        
        public void addDMXDevice(DMXDevice p_DMXDevice)
        {
            synchronized (m_SyncObject)
            {
                if (!add(p_DMXDevice))
                {
                    return;
                }                
            }
            p_DMXDevice.addPropertyChangeListener(this);
        }
        
        public void removeDMXDevice(DMXDevice p_DMXDevice)
        {
            synchronized (m_SyncObject)
            {
                if (!remove(p_DMXDevice))
                {
                    return;
                }
            }
            p_DMXDevice.removePropertyChangeListener(this);                
        }

        public boolean moveUp(DMXDevice p_DMXDevice)
        {
            synchronized (m_SyncObject)
            {
                int intIndex = indexOf(p_DMXDevice);
                if (intIndex <= 0)
                {
                    return false;
                }
                super.remove(p_DMXDevice);
                super.add(intIndex - 1, p_DMXDevice);
                
                return true;
            }
        }

        public boolean moveDown(DMXDevice p_DMXDevice)
        {
            synchronized (m_SyncObject)
            {
                int intIndex = indexOf(p_DMXDevice);
                if (intIndex < 0)
                {
                    return false;
                }
                if (intIndex >= size() - 1)
                {
                    return false;
                }
                super.remove(p_DMXDevice);
                super.add(intIndex + 1, p_DMXDevice);
                
                return true;
            }
        }

        public ArrayList<DMXDevice> getDMXDevices()
        {
            ArrayList<DMXDevice> o_DMXDevices = getElementArrayList_Safe();
            return o_DMXDevices;
        }
        
        // PropertyChangeListener
        public void propertyChange(PropertyChangeEvent evt)
        {
            if (evt.getSource() instanceof DMXDevice)
            {
                DMXDevice o_DMXDevice = (DMXDevice)evt.getSource();
                if ("dmxdeviceAdjustedSceneBridge".equals(evt.getPropertyName()))
                {
                    return;
                }
                if ("dmxdeviceDimmerValue".equals(evt.getPropertyName()))
                {
                    return;
                }
                changedElement(o_DMXDevice);
            }
        }        
    }
    
    static public DMXDeviceListModel getDMXDeviceListModel()
    {
        return s_DMXDeviceComboBoxModel;
    }

    
    static public class DMXDeviceListRenderer extends DefaultListCellRenderer
    {
        // Constants
        public static Dimension                         s_DimensionIcon                         = new Dimension(20, 20);
        
        // Methods
        public DMXDeviceListRenderer()
        {
            initMembers();
            initComponents();
        }

        // init        
        private void initMembers()
        {
        }
        
        private void initComponents()
        {
        }

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            if (list != null)
            {
                Color o_Background = null;
                Color o_Foreground = null;

                o_Background = list.getBackground();
                o_Foreground = list.getForeground();

                if (isSelected)
                {
                    if (list.hasFocus())
                    {
                        o_Background           = UIManager.getColor("List.selectionBackground");
                        o_Foreground           = UIManager.getColor("List.selectionForeground");
                    }
                    else
                    {
                        o_Background            = UIManager.getColor("List.selectionInactiveBackground");
                        o_Foreground            = UIManager.getColor("List.selectionInactiveForeground");
                    }
                }

                this.setForeground(o_Foreground);
                this.setBackground(o_Background);
            }

            if (value != null && value instanceof DMXDevice)
            {
                DMXDevice o_DMXDevice = (DMXDevice)value;

                setIcon(s_Icon);
                setText(o_DMXDevice.getName());
                setToolTipText(o_DMXDevice.getToolTipText());
            }
            else
            {
                setIcon(null);
                setText("");
                setToolTipText(null);
            }
            
            return this;
        }
    }
    
    static public DMXDeviceListRenderer getDMXDeviceListRenderer()
    {
        return s_DMXDeviceListRenderer;
    }

    public static DMXDeviceTableModel getTableModel() {
        return s_DMXDeviceTableModel;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" no-desc = "DMXDeviceTableModel">
  // TABLE
  public static class DMXDeviceTableModel extends TableAndListModel<InternalSector>
      implements PropertyChangeListener, TableAndListModel.TableBehaviorListener
  {
        // <editor-fold defaultstate="collapsed" no-desc = "Initialisierung">
        public static final int COLUMNCOUNT                 =13;
        public static final int COLUMNINDEX_DEVICEACTIVE    =0;
        public static final int COLUMNINDEX_DEVICENAME      =1;
        public static final int COLUMNINDEX_DEVICEISON      =2;
        public static final int COLUMNINDEX_DEVICEADJUSTEDSCENEBRIDGE  =3;
        public static final int COLUMNINDEX_DEVICESOLO      =4;
        public static final int COLUMNINDEX_DEVICEMUTE      =5;
        public static final int COLUMNINDEX_DEVICEUNIVERSE  =6;
        public static final int COLUMNINDEX_DEVICEADDRESS   =7;
        public static final int COLUMNINDEX_DEVICECHANNELS  =8;
        public static final int COLUMNINDEX_DEVICEMANUFACTURER=9;
        public static final int COLUMNINDEX_DEVICETYPE      =10;
        public static final int COLUMNINDEX_DEVICEPOWERSOURCE  =11;
        public static final int COLUMNINDEX_DEVICEWATTAGE   =12;
        //Translation
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEON">
        @LiveLanguageString
        static public String COLUMN_DEVICEON                    ="On";

        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICENAME">
        @LiveLanguageString
        static public String COLUMN_DEVICENAME                  ="Name";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEMANUFACTURER">
        @LiveLanguageString
        static public String COLUMN_DEVICEMANUFACTURER          ="Manufacturer";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICETYPE">
        @LiveLanguageString
        static public String COLUMN_DEVICETYPE                  ="DeviceType";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICECHANNELS">
        @LiveLanguageString
        static public String COLUMN_DEVICECHANNELS              ="Channels";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEUNIVERSE">
        @LiveLanguageString
        static public String COLUMN_DEVICEUNIVERSE              ="Universe";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEADDRESS">
        @LiveLanguageString
        static public String COLUMN_DEVICEADDRESS               ="Address";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEADJUSTEDSCENEBRIDGE">
        @LiveLanguageString
        static public String COLUMN_DEVICEADJUSTEDSCENEBRIDGE   =" ->";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEPOWERSOURCE">
        @LiveLanguageString
        static public String COLUMN_DEVICEPOWERSOURCE           ="PowerSource";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEWATTAGE">
        @LiveLanguageString
        static public String COLUMN_DEVICEWATTAGE               ="Wattage";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICESOLO">
        @LiveLanguageString
        static public String COLUMN_DEVICESOLO                  ="Solo";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEMUTE">
        @LiveLanguageString
        static public String COLUMN_DEVICEMUTE                  ="Mute";
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" no-desc = "Public static String COLUMN_DEVICEACTIVE">
        @LiveLanguageString
        static public String COLUMN_DEVICEACTIVE                ="Active";
        // </editor-fold>
        static public boolean s_LanguageLoaded = false;
        @LiveLanguageString
        static public String STRINGVALUE_TRUE                   ="On";
        @LiveLanguageString
        static public String STRINGVALUE_FALSE                  ="Off";

    private final Object m_SyncSectors = new Object();
        private DMXDeviceTableModel m_SelfReference;
        private StringBuilder m_StringBuilderValue; 
        private final Object m_SyncStringBuilder = new Object();

        public DMXDeviceTableModel() {
            super(false);
            m_SelfReference=this;
            initMembers();
            LiveLanguage.addLanguageListener(this, null);
        }

        private void initMembers() {
            m_StringBuilderValue=new StringBuilder();
        }

        public void finishJTable(JTable p_JTable) {
            if(p_JTable == null) {
                return;
            }
            TableRowSorter o_TableRowSorter = new TableRowSorter(this);
            o_TableRowSorter.setComparator(2, TableAndListModel.getStringComparator_Normal());               // ON
            o_TableRowSorter.setComparator(DMXDevice.getTableModel().COLUMNINDEX_DEVICENAME, TableAndListModel.getStringComparator_Normal()); // Device Name
            o_TableRowSorter.setComparator(10, TableAndListModel.getStringComparator_Normal());               // Device Typ
            o_TableRowSorter.setComparator(6, new Comparator_DMXUniverse());                                  // Universe
            o_TableRowSorter.setComparator(7, TableAndListModel.getStringComparator_Integer());              // Address
            o_TableRowSorter.setComparator(8, TableAndListModel.getStringComparator_Integer());              // Channels
            o_TableRowSorter.setComparator(3, TableAndListModel.getStringComparator_Normal());               // AdjustedSceneBridge
            o_TableRowSorter.setComparator(11, new Comparator_DMXPowerSource());                              // PowerSource
            o_TableRowSorter.setComparator(12, TableAndListModel.getStringComparator_Normal());               // Wattage
            RowFilter o_TableRowFilter = new DMXDeviceFilter.DMXDeviceRowFilter(DMXDevice.getTableModel());
            o_TableRowSorter.setRowFilter(o_TableRowFilter);
            super.finishJTable(p_JTable, o_TableRowSorter, o_TableRowFilter);
            TableBehavior o_TableBehavior = new TableBehavior(p_JTable, this);
            TableColumn o_TableColumn;
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEACTIVE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(20);
                o_TableColumn.setMinWidth(20);                      /// COLUMN_DEVICEACTIVE
                o_TableColumn.setMaxWidth(20);
                o_TableColumn.setResizable(false);
                DMXDevice.CellRendererActive o_CellRendererActive = new DMXDevice.CellRendererActive();
                o_TableColumn.setCellEditor(o_CellRendererActive);
                o_TableColumn.setCellRenderer(o_CellRendererActive);
                o_CellRendererActive.setToolTipText_Automatic(0);
                o_CellRendererActive.setToolTipText(COLUMN_DEVICEACTIVE);
                o_CellRendererActive.setToolTipTextAt(true, true);
            }
            o_TableBehavior.addMouseExcludedColumn(0, false);
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEISON);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(40);
                DMXDevice.CellRendererIsOn o_CellRendererIsOn = new DMXDevice.CellRendererIsOn();
                o_CellRendererIsOn.setToolTipText_Automatic(1);
                o_CellRendererIsOn.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_CellRendererIsOn);
                o_TableColumn.setCellRenderer(o_CellRendererIsOn);
            }
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICENAME);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(100);
                TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEADJUSTEDSCENEBRIDGE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(80);
                TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICESOLO);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(20);
                o_TableColumn.setMinWidth(20);
                o_TableColumn.setMaxWidth(20);
                o_TableColumn.setResizable(false);
                DMXDevice.CellRendererSolo o_CellRendererSolo = new DMXDevice.CellRendererSolo();
                o_TableColumn.setCellEditor(o_CellRendererSolo);
                o_TableColumn.setCellRenderer(o_CellRendererSolo);
                o_CellRendererSolo.setToolTipText_Automatic(0);
                o_CellRendererSolo.setToolTipText(COLUMN_DEVICESOLO);
                o_CellRendererSolo.setToolTipTextAt(true, true);
            }
            o_TableBehavior.addMouseExcludedColumn(4, false);
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEMUTE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(20);
                o_TableColumn.setMinWidth(20);
                o_TableColumn.setMaxWidth(20);
                o_TableColumn.setResizable(false);
                DMXDevice.CellRendererMute o_CellRendererMute = new DMXDevice.CellRendererMute();
                o_TableColumn.setCellEditor(o_CellRendererMute);
                o_TableColumn.setCellRenderer(o_CellRendererMute);
                o_CellRendererMute.setToolTipText_Automatic(0);
                o_CellRendererMute.setToolTipText(COLUMN_DEVICEMUTE);
                o_CellRendererMute.setToolTipTextAt(true, true);
            }
            o_TableBehavior.addMouseExcludedColumn(5, false);
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEUNIVERSE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(120);
                CellRendererDMXUniverse o_CellRendererDMXUniverse = new CellRendererDMXUniverse();
                o_CellRendererDMXUniverse.setComboBoxModel(DMXUniverse.getListModel().createListModelWrapper());
                o_CellRendererDMXUniverse.setListCellRenderer(DMXUniverse.getCellRenderer());
                o_CellRendererDMXUniverse.setClickCountToStart(2);
                o_TableColumn.setCellEditor(o_CellRendererDMXUniverse);
                o_TableColumn.setCellRenderer(o_CellRendererDMXUniverse);
                o_CellRendererDMXUniverse.setToolTipText_Automatic(2);
                o_CellRendererDMXUniverse.setToolTipTextAt(false, true);
            }
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEADDRESS);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(40);
                DMXDevice.CellRendererAddress o_CellRendererAddress = new DMXDevice.CellRendererAddress();
                o_CellRendererAddress.setToolTipText_Automatic(0);
                o_CellRendererAddress.setToolTipText(COLUMN_DEVICEADDRESS);
                o_CellRendererAddress.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_CellRendererAddress);
                o_TableColumn.setCellRenderer(o_CellRendererAddress);
            }
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICECHANNELS);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(40);
                TableAndListModel.TableCellEditorRenderer_Integer o_TableCellEditorRenderer_Integer = new TableAndListModel.TableCellEditorRenderer_Integer();
                o_TableCellEditorRenderer_Integer.setAllowNegativeNumbers(false);
                o_TableCellEditorRenderer_Integer.setToolTipText_Automatic(0);
                o_TableCellEditorRenderer_Integer.setToolTipText(COLUMN_DEVICECHANNELS);
                o_TableCellEditorRenderer_Integer.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Integer);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Integer);
            }
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEMANUFACTURER);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(80);
                TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICETYPE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(80);
                TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEPOWERSOURCE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(200);
                TableAndListModel.TableCellEditorRenderer_ComboBox o_TableCellEditorRenderer_ComboBox = new TableAndListModel.TableCellEditorRenderer_ComboBox();
                o_TableCellEditorRenderer_ComboBox.setComboBoxModel(DMXPowerSource.getListModel().createListModelWrapper());
                o_TableCellEditorRenderer_ComboBox.setListCellRenderer(DMXPowerSource.getListCellRenderer());
                o_TableCellEditorRenderer_ComboBox.setClickCountToStart(2);
                o_TableCellEditorRenderer_ComboBox.setToolTipText_Automatic(2);
                o_TableCellEditorRenderer_ComboBox.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_ComboBox);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_ComboBox);
            }
            
            o_TableColumn = p_JTable.getColumnModel().getColumn(DMXDevice.getTableModel().COLUMNINDEX_DEVICEWATTAGE);
            if(o_TableColumn!=null) {
                o_TableColumn.setPreferredWidth(60);
                TableAndListModel.TableCellEditorRenderer_Integer o_TableCellEditorRenderer_Integer = new TableAndListModel.TableCellEditorRenderer_Integer();
                o_TableCellEditorRenderer_Integer.setAllowNegativeNumbers(false);
                o_TableCellEditorRenderer_Integer.setToolTipText_Automatic(0);
                o_TableCellEditorRenderer_Integer.setToolTipText(COLUMN_DEVICEWATTAGE);
                o_TableCellEditorRenderer_Integer.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Integer);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Integer);
            }
        }

        private int m_ExcludedRow_MouseEvent = -1;
        private int m_ExcludedRow_MouseColumn = -1;

        @Override
        public void excludedMouseEvent(MouseEvent p_MouseEvent, JTable p_JTable, int p_RowModel, int p_ColumnModel, Object p_Value) {
            DMXDevice o_DMXDevice;
            o_DMXDevice = getDMXDevice(p_RowModel);
            if(o_DMXDevice == null) {
                return;
            }
            if(p_MouseEvent.getID() == MouseEvent.MOUSE_PRESSED && p_MouseEvent.getButton() == MouseEvent.BUTTON1) {
                m_ExcludedRow_MouseEvent = p_RowModel;
                m_ExcludedRow_MouseColumn = p_ColumnModel;
            } else if(p_MouseEvent.getID() == MouseEvent.MOUSE_RELEASED && p_MouseEvent.getButton() == MouseEvent.BUTTON1) {
                if(m_ExcludedRow_MouseEvent != p_RowModel || m_ExcludedRow_MouseColumn != p_ColumnModel) {
                    return;
                }
                switch(p_ColumnModel) {
                    case COLUMNINDEX_DEVICEACTIVE:
                        if(o_DMXDevice.getActive()) {
                            o_DMXDevice.setActive(false);
                        } else {
                            o_DMXDevice.setActive(true);
                        }
                        break;
                    case COLUMNINDEX_DEVICESOLO:
                        if(!o_DMXDevice.getIsDimmable()) {
                            return;
                        }
                        if(o_DMXDevice.getSolo()) {
                            o_DMXDevice.setSolo(false);
                        } else {
                            o_DMXDevice.setSolo(true);
                        }
                        break;
                    case COLUMNINDEX_DEVICEMUTE:
                        if(!o_DMXDevice.getIsDimmable()) {
                            return;
                        }
                        if(o_DMXDevice.getMute()) {
                            o_DMXDevice.setMute(false);
                        } else {
                            o_DMXDevice.setMute(true);
                        }
                        break;
                }
            }
        }

        
        
        class Comparator_DMXUniverse implements Comparator<DMXUniverse> {
            @Override
            public int compare(DMXUniverse o1, DMXUniverse o2) {
                if(o1 == null || o2 == null) {
                    return 0;
                }
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        }

        class Comparator_DMXPowerSource implements Comparator<DMXPowerSource> {
            @Override
            public int compare(DMXPowerSource o1, DMXPowerSource o2) {
                if(o1 == null || o2 == null) {
                    return 0;
                }
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        }

        public void addDMXDevice(DMXDevice p_DMXDevice) {
            if(p_DMXDevice == null) {
                return;
            }
            for(int intSector = 0; intSector < p_DMXDevice.getInternalSectorCount(); intSector++) {
                DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intSector);
                this.addDMXDeviceSector(o_InternalSector);
            }
            p_DMXDevice.addPropertyChangeListener(this);
        }

        public void removeDMXDevice(DMXDevice p_DMXDevice) {
            if(p_DMXDevice == null) {
                return;
            }
            for(int intSector = p_DMXDevice.getInternalSectorCount() - 1; intSector >= 0; intSector--) {
                DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intSector);
                this.removeDMXDeviceSector(o_InternalSector);
            }
            p_DMXDevice.removePropertyChangeListener(this);
        }

        public void addDMXDeviceSector(DMXDevice.InternalSector p_DMXDeviceSector) {
            if(p_DMXDeviceSector == null) {
                return;
            }
            synchronized (m_SyncSectors) {
                this.add(p_DMXDeviceSector);
            }
        }

        public void removeDMXDeviceSector(DMXDevice.InternalSector p_DMXDeviceSector) {
            if(p_DMXDeviceSector == null) {
                return;
            }
            synchronized (m_SyncSectors) {
                this.remove(p_DMXDeviceSector);
            }
        }

        public int getRowOfDMXDevice(DMXDevice.InternalSector p_DMXDeviceSector) {
            synchronized (m_SyncSectors) {
                return super.getRowOf(p_DMXDeviceSector);
            }
        }
        
        public void addSelectedDMXDevice(JTable p_JTable, DMXDevice p_DMXDevice) {
            if(p_JTable == null) {
                return;
            }
            if(p_DMXDevice == null) {
                return;
            }
            for(int intSector = p_DMXDevice.getInternalSectorCount() - 1; intSector >= 0; intSector--) {
                DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intSector);
                this.addSelectedElement(p_JTable, o_InternalSector);
            }
        }
        
        public void removeSelectedDMXDevice(JTable p_JTable, DMXDevice p_DMXDevice) {
            if(p_JTable == null) {
                return;
            }
            if(p_DMXDevice == null) {
                return;
            }
            synchronized (m_SyncSectors) {
                for(int intSector = p_DMXDevice.getInternalSectorCount() - 1; intSector >= 0; intSector--) {
                    DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intSector);
                    this.removeSelectedElement(p_JTable, o_InternalSector);
                }
            }
        }

        public DMXDevice getDMXDevice(int p_Index) {
            DMXDevice.InternalSector o_InternalSector;
            if(p_Index < 0) {
                return null;
            }
            synchronized (m_SyncSectors) {
                if(p_Index >= this.size()) {
                    return null;
                }
                o_InternalSector = this.get(p_Index);
                if(o_InternalSector == null) {
                    return null;
                }
            }
            return o_InternalSector.getDMXDevice();
        }

        public DMXDevice.InternalSector getDMXDeviceInternalSector(int p_Index) {
            if(p_Index < 0) {
                return null;
            }
            synchronized (m_SyncSectors) {
                if(p_Index >= this.size()) {
                    return null;
                }
                DMXDevice.InternalSector o_InternalSector = this.get(p_Index);
                return o_InternalSector;
            }
        }

        // <editor-fold defaultstate="collapsed" no-desc = "Methoden">
        @Override
        public int getColumnCount() {
            return COLUMNCOUNT;
        }

        @Override
        public String getColumnName(int col) {
            switch(col) {
                case COLUMNINDEX_DEVICEACTIVE:
                    return COLUMN_DEVICEACTIVE;
                case COLUMNINDEX_DEVICEISON:
                    return COLUMN_DEVICEON;
                case COLUMNINDEX_DEVICENAME:
                    return COLUMN_DEVICENAME;
                case COLUMNINDEX_DEVICEADJUSTEDSCENEBRIDGE:
                    return COLUMN_DEVICEADJUSTEDSCENEBRIDGE;
                case COLUMNINDEX_DEVICESOLO:
                    return COLUMN_DEVICESOLO;
                case COLUMNINDEX_DEVICEMUTE:
                    return COLUMN_DEVICEMUTE;
                case COLUMNINDEX_DEVICEUNIVERSE:
                    return COLUMN_DEVICEUNIVERSE;
                case COLUMNINDEX_DEVICEADDRESS:
                    return COLUMN_DEVICEADDRESS;
                case COLUMNINDEX_DEVICECHANNELS:
                    return COLUMN_DEVICECHANNELS;
                case COLUMNINDEX_DEVICEMANUFACTURER:
                    return COLUMN_DEVICEMANUFACTURER;
                case COLUMNINDEX_DEVICETYPE:
                    return COLUMN_DEVICETYPE;
                case COLUMNINDEX_DEVICEPOWERSOURCE:
                    return COLUMN_DEVICEPOWERSOURCE;
                case COLUMNINDEX_DEVICEWATTAGE:
                    return COLUMN_DEVICEWATTAGE + " " + DMXPowerSource.s_WATTAGEUNIT;
                default:
                    return "";
            }
        }

    @Override public Object getValue(InternalSector o_InternalSector, int columnIndex)
    {
      m_StringBuilderValue.delete(0, m_StringBuilderValue.length());

      synchronized (m_SyncSectors)
      {
        if (o_InternalSector == null)
        {
          return m_StringBuilderValue;
        }
      }

      DMXDevice o_DMXDevice = o_InternalSector.getDMXDevice();
      if (o_DMXDevice == null)
      {
        return m_StringBuilderValue.toString();
      }

      DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
      DMXDeviceType.DMXDeviceSector o_DMXDeviceSector;
      if (o_DMXDeviceType != null)
      {
        o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(o_InternalSector.getDMXDeviceSectorIndex());
      }
      else
      {
        o_DMXDeviceSector = null;
      }

      switch (columnIndex)
      {
        case 0:
        {
          m_StringBuilderValue.append(o_DMXDevice.getActive());
          break;
        }
        case 1:
        {
          m_StringBuilderValue.append(o_DMXDevice.getName());
          if (o_DMXDevice.getInternalSectorCount() > 1)
          {
            m_StringBuilderValue.append(" (");
            m_StringBuilderValue.append(DMXDeviceType.SECTORNAME);
            m_StringBuilderValue.append(" ");
            m_StringBuilderValue.append(o_InternalSector.getDMXDeviceSectorIndex() + 1);
            m_StringBuilderValue.append(")");
          }
          break;
        }
        case 2:
        {
          boolean boolDimmer = false;
          m_StringBuilderValue.append("");
          if (o_DMXDevice.getDMXControlComponent_Dimmer() != null)
          {
            boolDimmer = true;
          }
          else if (o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count() > 0)
          {
            boolDimmer = true;
          }
          if (!boolDimmer)
          {
            m_StringBuilderValue.append("-");
          }
          else
          {
            boolean boolIsOn;
            double doubleValue;
            if (!LiveShowDMXVIP.EDITMODEON)
            {
              boolIsOn = o_DMXDevice.getDimmerIsOn();
              doubleValue = o_DMXDevice.getDimmerValue();
            }
            else
            {
              boolIsOn = o_DMXDevice.getDimmerIsOn_EditMode();
              doubleValue = o_DMXDevice.getDimmerValue_EditMode();
            }
            if (boolIsOn)
            {
              m_StringBuilderValue.append(((int) (doubleValue / 65535.0 * 100.0 + 0.5)));
            }
            else
            {
              m_StringBuilderValue.append("");
            }
          }
          break;
        }
        case 3:
        {
          m_StringBuilderValue.append(o_DMXDevice.getStringSceneBridgeAdjusted());
          break;
        }
        case 4:
        {
          m_StringBuilderValue.append(o_DMXDevice.getSolo());
          break;
        }
        case 5:
        {
          m_StringBuilderValue.append(o_DMXDevice.getMute());
          break;
        }
        case 6:
        {
          DMXUniverse o_DMXUniverse = o_InternalSector.getDMXUniverse();
          return o_DMXUniverse;
        }
        case 7:
        {
          m_StringBuilderValue.append(o_InternalSector.getDMXStartAddress() + 1);
          break;
        }
        case 8:
        {
          m_StringBuilderValue.append(o_InternalSector.getInternalChannelCount());
          break;
        }
        case 9:
        {
          if (o_DMXDeviceType != null)
          {
            m_StringBuilderValue.append(o_DMXDevice.getDMXDeviceType().getManufactureerName());
          }
          break;
        }
        case 10:
        {
          if (o_DMXDeviceType != null)
          {
            m_StringBuilderValue.append(o_DMXDevice.getDMXDeviceType().getTypeName());
          }
          break;
        }
        case 11:
        {
          DMXPowerSource o_DMXPowerSource = o_InternalSector.getDMXPowerSource();
          return o_DMXPowerSource;
        }
        case 12:
        {
          if (o_DMXDeviceSector != null)
          {
            m_StringBuilderValue.append(o_DMXDeviceSector.getWattage());
          }
          break;
        }
      }

      return m_StringBuilderValue.toString();
    }

    @Override public boolean isCellEditable(int row, int col)
    {
      InternalSector o_InternalSector;
      synchronized (m_SyncSectors)
      {
        if (
            (row < 0) ||
                (row >= size())
            )
        {
          return false;
        }

        o_InternalSector = get(row);
        if (o_InternalSector == null)
        {
          return false;
        }
      }

      DMXDevice o_DMXDevice = o_InternalSector.getDMXDevice();
      if (o_DMXDevice == null)
      {
        return false;
      }

      switch (col)
      {
        // Read Only
        case 0:
          return false;

        case 1:
          return true;

        case 2:
          if (
              (o_DMXDevice.getDMXControlComponent_Dimmer() == null)
                  && (o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count() != 1)
              )
          {
            return false;
          }
          return true;

        // Read Only
        case 3:
          return false;
        case 4:
          return false;
        case 5:
          return false;

        case 6:
            return true;

        case 7:
          return true;

        case 8:
          return false;

        case 9:
          return false;

        case 10:
          return false;

        case 11:
          return true;

        case 12:
          return false;

      }
      return false;
    }

    @Override public void setValue(InternalSector o_InternalSector, Object value, int col)
    {
      synchronized (m_SyncSectors)
      {
        if (o_InternalSector == null)
        {
          return;
        }
      }

      DMXDevice o_DMXDevice = o_InternalSector.getDMXDevice();
      if (o_DMXDevice == null)
      {
        return;
      }

      switch (col)
      {
        case 1:
        {
          String stringValue = (String) value;
          o_DMXDevice.setName(stringValue);
          break;
        }

        case 2:
        {
          String stringValue = (String) value;

          Integer o_Integer = DocumentFilter_Integer.getValue(stringValue);
          if (o_Integer == null)
          {
            break;
          }

          int intValuePercent = o_Integer;
          DMXControlComponent o_DMXControlComponentDimmer = o_DMXDevice.getDMXControlComponent_Dimmer();
          if (o_DMXControlComponentDimmer != null)
          {
            setValuePercentDMXComponent(o_DMXControlComponentDimmer, intValuePercent);
            break;
          }

          for (int intDimmerSub = 0; intDimmerSub < o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count(); intDimmerSub++)
          {
            o_DMXControlComponentDimmer = o_DMXDevice.getDMXControlComponent_Dimmer_Substitute(intDimmerSub);
            setValuePercentDMXComponent(o_DMXControlComponentDimmer, intValuePercent);
          }
          break;
        }

        case 6:
        {
            o_InternalSector.setDMXAddress(
                (DMXUniverse) value,
                o_InternalSector.getDMXStartAddress());
          break;
        }

        case 7:
        {
          try
          {
            String stringValue = (String) value;
            int intAddress = Integer.valueOf(stringValue) - 1;
            o_InternalSector.setDMXAddress(
                o_InternalSector.getDMXUniverse(),
                intAddress);
          }
          catch (Exception e)
          {
          }
          break;
        }

        case 11:
        {
          try
          {
            DMXPowerSource o_DMXPowerSource = (DMXPowerSource) value;
            o_InternalSector.setDMXPowerSource(o_DMXPowerSource);
          }
          catch (Exception e)
          {
          }
          break;
        }
      }

      this.changedElement(o_InternalSector);
    }

    public void setValuePercentDMXComponent(DMXControlComponent p_DMXControlComponent, int p_ValuePercent)
    {
      if (p_DMXControlComponent == null)
      {
        return;
      }

      if (p_DMXControlComponent != null)
      {
        // Set all channels to the same value.
        for (int intControl = 0; intControl < p_DMXControlComponent.getControlObjectCount(); intControl++)
        {
          ControlObject o_ControlObject = p_DMXControlComponent.getControlObject(intControl);
          if (o_ControlObject != null)
          {
            for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++)
            {
              ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
              if (o_ControlDimension != null)
              {
                o_ControlDimension.setValuePercent(p_ValuePercent, 2);
              }
            }
            o_ControlObject.setValueManuallyIsReady();
          }
        }
      }
    }

    // INTERFACE
    @Override public void propertyChange(PropertyChangeEvent evt)
    {
      if (evt.getSource() instanceof DMXDevice)
      {
        DMXDevice o_DMXDevice = (DMXDevice) evt.getSource();
        if ("dmxdeviceDMXDeviceType".equals(evt.getPropertyName()))
        {
          // Remove old sectors
          for (int intSector = size() - 1; intSector >= 0; intSector--)
          {
            InternalSector o_InternalSector = get(intSector);
            if (o_InternalSector != null)
            {
              if (o_InternalSector.getDMXDevice() == o_DMXDevice)
              {
                removeDMXDeviceSector(o_InternalSector);
              }
            }
          }

          // Add new Sectors
          for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++)
          {
            InternalSector o_InternalSector = o_DMXDevice.getInternalSector(intSector);
            addDMXDeviceSector(o_InternalSector);
          }
        }
        else
        {
          for (int intSector = 0; intSector < o_DMXDevice.getInternalSectorCount(); intSector++)
          {
            // Update the rows of all sectors of the device
            InternalSector o_InternalSector = o_DMXDevice.getInternalSector(intSector);
            if (o_InternalSector != null)
            {
              if ("dmxdeviceDeviceName".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }
              else if ("dmxdeviceUniverse".equals(evt.getPropertyName()))
              {
                  changedElement(o_InternalSector);
              }
              else if ("dmxdeviceUniverseName".equals(evt.getPropertyName()))
              {
                  changedElement(o_InternalSector);
              }
              else if ("dmxdeviceStartAddress".equals(evt.getPropertyName()))
              {
                  changedElement(o_InternalSector);
              }
              else if ("dmxdeviceValidAddress".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }
              else if ("dmxdevicePowerSource".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }
              else if ("dmxdeviceAdjustedSceneBridge".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }
              else if ("dmxdeviceDimmerValue".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }

              if ("dmxdeviceDeviceSolo".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }

              if ("dmxdeviceDeviceMute".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }

              if ("dmxdeviceDeviceActive".equals(evt.getPropertyName()))
              {
                changedElement(o_InternalSector);
              }
            }
          }
        }
      }
    }
        // </editor-fold>
    }

    // CELL RENDERER
    public static class CellRendererIsOn extends TableCellEditorRenderer_Integer
    {
      private static Border s_DimmerBorder = null;
      private static Border s_DimmerSubstituteBorder = new LineBorder(Color.ORANGE, 2);
      private static Border s_NoDimmerBorder = new LineBorder(Color.RED, 2);

      public CellRendererIsOn()
      {
        super();
        this.setAllowNegativeNumbers(false);
      }

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        JComponent o_JComponent = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        DMXDevice o_DMXDevice = null;
        {
          DMXDeviceTableModel o_DMXDeviceTableModel = (DMXDeviceTableModel) table.getModel();
          InternalSector o_DMXDeviceInternalSector;
          try
          {
            int intIndex = table.convertRowIndexToModel(row);
            o_DMXDeviceInternalSector = o_DMXDeviceTableModel.getDMXDeviceInternalSector(intIndex);
          }
          catch (Exception e)
          {
            o_DMXDeviceInternalSector = null;
          }

          if (o_DMXDeviceInternalSector == null)
          {
            o_DMXDevice = null;
          }
          else
          {
            o_DMXDevice = o_DMXDeviceInternalSector.getDMXDevice();
          }
        }

        o_JComponent.setFont(table.getFont());

        if (o_DMXDevice != null)
        {
          if (o_DMXDevice.getDMXControlComponent_Dimmer() != null)
          {
            o_JComponent.setBorder(s_DimmerBorder);
          }
          else if (o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count() > 0)
          {
            o_JComponent.setBorder(s_DimmerSubstituteBorder);
          }
          else
          {
            // No dimmer at all
            o_JComponent.setBorder(s_NoDimmerBorder);
          }
        }
        else
        {
          o_JComponent.setBorder(s_NoDimmerBorder);
        }

        return o_JComponent;
      }
    }

    public static class CellRendererDMXUniverse extends TableCellEditorRenderer_ComboBox<DMXUniverse>
    {
      private static Border s_InvalidBorder = new LineBorder(Color.RED);
      public static final Border SELECTED_BORDER = new LineBorder(Color.BLUE);

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        JComponent o_Component = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        DMXDeviceTableModel o_DMXDeviceTableModel = (DMXDeviceTableModel) table.getModel();

        DMXDevice.InternalSector o_DMXDeviceInternalSector;
        try
        {
          int intIndex = table.convertRowIndexToModel(row);
          o_DMXDeviceInternalSector = o_DMXDeviceTableModel.getDMXDeviceInternalSector(intIndex);
        }
        catch (Exception e)
        {
          o_DMXDeviceInternalSector = null;
        }

        boolean boolValidAddress;
        if (o_DMXDeviceInternalSector == null)
        {
          boolValidAddress = false;
        }
        else
        {
          boolValidAddress = o_DMXDeviceInternalSector.getValidAddress();
        }

        if (!boolValidAddress)
        {
          o_Component.setBorder(s_InvalidBorder);
        }
        else
        {
          if (isSelected)
          {
            o_Component.setBorder(SELECTED_BORDER);
          }
          else
          {
            o_Component.setBorder(null);
          }
        }

        return o_Component;
      }
    }

    public static class CellRendererAddress extends TableCellEditorRenderer_Integer
    {
      private static Border s_InvalidBorder = new LineBorder(Color.RED);

      public CellRendererAddress()
      {
        super();
        this.setAllowNegativeNumbers(false);
      }

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        JComponent o_Component = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        DMXDeviceTableModel o_DMXDeviceTableModel = (DMXDeviceTableModel) table.getModel();

        DMXDevice.InternalSector o_DMXDeviceInternalSector;
        try
        {
          int intIndex = table.convertRowIndexToModel(row);
          o_DMXDeviceInternalSector = o_DMXDeviceTableModel.getDMXDeviceInternalSector(intIndex);
        }
        catch (Exception e)
        {
          o_DMXDeviceInternalSector = null;
        }

        boolean boolValidAddress;
        if (o_DMXDeviceInternalSector == null)
        {
          boolValidAddress = false;
        }
        else
        {
          boolValidAddress = o_DMXDeviceInternalSector.getValidAddress();
        }

        if (!boolValidAddress)
        {
          o_Component.setBorder(s_InvalidBorder);
        }
        else
        {
          o_Component.setBorder(null);
        }

        return o_Component;
      }
    }

    public static class CellRendererSolo extends TableCellEditorRenderer_String
    {
      public static Border s_Border = new LineBorder(Color.YELLOW);
      public static final Border SELECTED_BORDER = new LineBorder(Color.BLUE);

      public CellRendererSolo()
      {
        super();
        initMembers();
      }

      private void initMembers()
      {
      }

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        JLabel o_JComponent = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        DMXDevice o_DMXDevice;
        try
        {
          int intIndex = table.convertRowIndexToModel(row);
          DMXDeviceTableModel o_DMXDeviceTableModel = (DMXDeviceTableModel) table.getModel();
          o_DMXDevice = o_DMXDeviceTableModel.getDMXDevice(intIndex);
        }
        catch (Exception e)
        {
          o_DMXDevice = null;
        }

        o_JComponent.setText("");
        if (o_DMXDevice != null)
        {
          if ((o_DMXDevice.getIsDimmable()) && (o_DMXDevice.getSolo()))
          {
            o_JComponent.setBackground(Color.YELLOW);
            o_JComponent.setOpaque(true);
          }
          else
          {
            o_JComponent.setOpaque(false);
            o_JComponent.setBackground(Color.DARK_GRAY);
          }
        }



        o_JComponent.setFont(table.getFont());

        Border border = null;
        if (isSelected)
        {
          border = SELECTED_BORDER;
        }
        else
        {
          border = s_Border;
        }
        o_JComponent.setBorder(border);

        return o_JComponent;
      }
    }

    public static class CellRendererMute extends TableCellEditorRenderer_String
    {
      public static Border s_Border = new LineBorder(Color.PINK);
      public static final Border SELECTED_BORDER = new LineBorder(Color.BLUE);

      public CellRendererMute()
      {
        super();
        initMembers();
      }

      private void initMembers()
      {
      }

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        JLabel o_JComponent = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        DMXDevice o_DMXDevice;
        try
        {
          int intIndex = table.convertRowIndexToModel(row);
          DMXDeviceTableModel o_DMXDeviceTableModel = (DMXDeviceTableModel) table.getModel();
          o_DMXDevice = o_DMXDeviceTableModel.getDMXDevice(intIndex);
        }
        catch (Exception e)
        {
          o_DMXDevice = null;
        }

        o_JComponent.setText("");
        if (o_DMXDevice != null)
        {
          if ((o_DMXDevice.getIsDimmable()) && (o_DMXDevice.getMute()))
          {
            o_JComponent.setBackground(Color.PINK);
            o_JComponent.setOpaque(true);
          }
          else
          {
            o_JComponent.setOpaque(false);
            o_JComponent.setBackground(Color.DARK_GRAY);
          }
        }

        o_JComponent.setFont(table.getFont());

        Border border = null;
        if (isSelected)
        {
          border = SELECTED_BORDER;
        }
        else
        {
          border = s_Border;
        }
        o_JComponent.setBorder(border);

        return o_JComponent;
      }
    }

    public static class CellRendererActive extends TableCellEditorRenderer_String
    {
      public static Border s_BorderActivated = new LineBorder(Color.GREEN);
      public static Border s_BorderDeactivated = new LineBorder(Color.RED);
      public static final Border SELECTED_BORDER = new LineBorder(Color.BLUE);

      public CellRendererActive()
      {
        super();
        initMembers();
      }

      private void initMembers()
      {
      }

      @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
        JLabel o_JComponent = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        DMXDevice o_DMXDevice;
        try
        {
          int intIndex = table.convertRowIndexToModel(row);
          DMXDeviceTableModel o_DMXDeviceTableModel = (DMXDeviceTableModel) table.getModel();
          o_DMXDevice = o_DMXDeviceTableModel.getDMXDevice(intIndex);
        }
        catch (Exception e)
        {
          o_DMXDevice = null;
        }

        o_JComponent.setText("");
        if (o_DMXDevice != null)
        {
          if (o_DMXDevice.getActive())
          {
            o_JComponent.setBackground(Color.GREEN);
            o_JComponent.setOpaque(true);
          }
          else
          {
            o_JComponent.setOpaque(true);
            o_JComponent.setBackground(Color.RED);
          }
        }

        o_JComponent.setFont(table.getFont());

        Border border = null;
        if (isSelected)
        {
          border = SELECTED_BORDER;
        }
        else
        {
          if (o_DMXDevice != null && o_DMXDevice.getActive())
          {
            border = s_BorderActivated;
          }
          else
          {
            border = s_BorderDeactivated;
          }
        }
        o_JComponent.setBorder(border);

        return o_JComponent;
      }
    }
	
	public static class TreeNode_Device_Channel<T>  implements TreeNode, PropertyChangeListener {
		protected TreeNode_Device_Channel<?> m_Parent;
		protected ArrayList<TreeNode_Device_Channel<?>> m_ArrayListChilds = new ArrayList<TreeNode_Device_Channel<?>>(); 
		
		protected T m_SourceObject;
		
		protected TreeModel_Device_Channels m_TreeModel_DeviceChannels;
		protected int m_SelectionFlag;//selection state, 0 to 2
		public TreeNode_Device_Channel(T p_SourceObject, TreeModel_Device_Channels p_TreeModel) {
			m_SourceObject = p_SourceObject;
			m_TreeModel_DeviceChannels = p_TreeModel;
			m_SelectionFlag = 0;
		}
		public void addChild(TreeNode_Device_Channel<?> p_Child) {
			if(p_Child == null)
				return;
			if(m_ArrayListChilds.contains(p_Child))
				return;
			m_ArrayListChilds.add(p_Child);
			p_Child.setParent(this);
		}
		public void removeChild(TreeNode_Device_Channel<?> p_Child) {
			if(p_Child == null)
				return;
			if(m_ArrayListChilds.remove(p_Child))
				p_Child.setParent(null);
		}
		@Override
		public TreeNode_Device_Channel<?> getChildAt(int childIndex) {
			if(m_ArrayListChilds == null)
				return null;
			if(childIndex < 0)
				return null;
			if(childIndex >= m_ArrayListChilds.size())
				return null;
			return m_ArrayListChilds.get(childIndex);
		}
		@Override
		public int getChildCount() {
			if(m_ArrayListChilds == null)
				return 0;
			return m_ArrayListChilds.size();
		}
		@Override
		public TreeNode_Device_Channel<?> getParent() {
			return m_Parent;
		}
		public void setParent(TreeNode_Device_Channel<?> p_Parent) {
			m_Parent = p_Parent;
		}
		@Override
		public int getIndex(TreeNode node) {
			if(node == null)
				return -1;
			return m_ArrayListChilds.indexOf(node);
		}
		@Override
		public boolean getAllowsChildren() {
			return true;
		}
		@Override
		public boolean isLeaf() {
			if(m_ArrayListChilds == null)
				return true;
			if(m_ArrayListChilds.size() <= 0)
				return true;
			return false;
		}
		@Override
		public Enumeration<TreeNode_Device_Channel<?>> children() {
			return Collections.enumeration(m_ArrayListChilds);
		}
		public ArrayList<TreeNode_Device_Channel<?>> getChildren() {
			return m_ArrayListChilds;
		}
		public T getSourceObject() {
			return m_SourceObject;
		}
		public void setSourceObject(T p_SourceObject) {
			m_SourceObject = p_SourceObject;
		}
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			String stringPropertyName = evt.getPropertyName();
			if(stringPropertyName == null)
				stringPropertyName = "";
			boolean boolChanged = false;
			if(evt.getSource() instanceof DMXUniverse) {
				boolChanged = true;
			} else if(evt.getSource() instanceof DMXDevice) {
				if("dmxdeviceDeviceName".equals(stringPropertyName))
					boolChanged = true;
				else if("dmxdeviceUniverseName".equals(stringPropertyName))
					boolChanged = true;
				else if("dmxdeviceDMXDeviceType".equals(stringPropertyName)) {
					//remove all sectors based on old DMXDeviceType (from parent)
					ArrayList<TreeNode_Device_Channel<?>> o_ChildrenSector = getChildren();
					for (int intSector = o_ChildrenSector.size() - 1; intSector >= 0; intSector--) {
						TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector> o_ChildSector;//parent
						o_ChildSector = (TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector>) o_ChildrenSector.get(intSector);
						if(o_ChildSector != null) {
							DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = o_ChildSector.getSourceObject();
							ArrayList<TreeNode_Device_Channel<?>> o_ChildrenChannel = o_ChildSector.getChildren();
							int intChildrenCount = o_ChildrenChannel.size();
							for (int intChannel = intChildrenCount - 1; intChannel >= 0; intChannel--) {
								TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType> o_ChildChannel;
								o_ChildChannel = (TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType>) o_ChildrenChannel.get(intChannel);
								if(o_ChildChannel != null) {
									DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_ChildChannel.getSourceObject();
									o_DMXDeviceChannelType.removePropertyChangeListener(o_ChildChannel);
									m_TreeModel_DeviceChannels.removeChild(o_ChildSector, o_ChildrenChannel.get(intChannel));
								}
							}
							o_DMXDeviceSector.removePropertyChangeListener(o_ChildSector);
							m_TreeModel_DeviceChannels.removeChild(this, o_ChildSector);
						}
					}
					//add all sectors based on new DMXDeviceType
					DMXDeviceType o_DMXDeviceType = (DMXDeviceType) evt.getNewValue();
					if(o_DMXDeviceType != null) {
						for (int intSector = 0; intSector < o_DMXDeviceType.getDMXDeviceSectorCount(); intSector++) {
							DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(intSector);
							TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector> o_ChildSector;//parent
							o_ChildSector = new TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector>(o_DMXDeviceSector, m_TreeModel_DeviceChannels);
							m_TreeModel_DeviceChannels.addChild(this, o_ChildSector);
							o_DMXDeviceSector.addPropertyChangeListener(o_ChildSector);
							for (int intChannel = 0; intChannel < o_DMXDeviceSector.getChannelCount(); intChannel++) {
								DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intChannel);
								if(o_DMXDeviceChannelType != null) {
									TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType> o_ChildChannel;
									o_ChildChannel = new TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType>(o_DMXDeviceChannelType, m_TreeModel_DeviceChannels);
									m_TreeModel_DeviceChannels.addChild(o_ChildSector, o_ChildChannel);
									o_DMXDeviceChannelType.addPropertyChangeListener(o_ChildChannel);
								}
							}
						}
					}
					//fire the property change
					boolChanged = true;
				}
				if("dmxdeviceDeviceSectorType".equals(stringPropertyName)) {
					if(evt.getOldValue() != null) {
						DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = (DMXDeviceType.DMXDeviceSector) evt.getOldValue();
						TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector> o_ChildSector;//parent
						o_ChildSector = m_TreeModel_DeviceChannels.getTreeNode(this, o_DMXDeviceSector);
						ArrayList<TreeNode_Device_Channel<?>> o_Children = o_ChildSector.getChildren();
						int intChildrenCount = o_Children.size();
						for (int intChannel = intChildrenCount - 1; intChannel >= 0; intChannel--) {
							TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType> o_ChildChannel;
							o_ChildChannel = (TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType>) o_Children.get(intChannel);
							if(o_ChildChannel != null) {
								DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_ChildChannel.getSourceObject();
								o_DMXDeviceChannelType.removePropertyChangeListener(o_ChildChannel);
								m_TreeModel_DeviceChannels.removeChild(o_ChildSector, o_Children.get(intChannel));
							}
						}
						o_DMXDeviceSector.removePropertyChangeListener(o_ChildSector);
						m_TreeModel_DeviceChannels.removeChild(this, o_ChildSector);
					}
					if(evt.getNewValue() != null) {
						DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = (DMXDeviceType.DMXDeviceSector) evt.getNewValue();
						TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector> o_ChildSector;//parent
						o_ChildSector = new TreeNode_Device_Channel<DMXDeviceType.DMXDeviceSector>(o_DMXDeviceSector, m_TreeModel_DeviceChannels);
						m_TreeModel_DeviceChannels.addChild(this, o_ChildSector);
						for (int intChannel = 0; intChannel < o_DMXDeviceSector.getChannelCount(); intChannel++) {
							DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intChannel);
							if(o_DMXDeviceChannelType != null) {
								TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType> o_ChildChannel;
								o_ChildChannel = new TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType>(o_DMXDeviceChannelType, m_TreeModel_DeviceChannels);
								m_TreeModel_DeviceChannels.addChild(o_ChildSector, o_ChildChannel);
								o_DMXDeviceChannelType.addPropertyChangeListener(o_ChildChannel);
							}
						}
						o_DMXDeviceSector.addPropertyChangeListener(o_ChildSector);
					}
					boolChanged = true;
				}
			} else if(evt.getSource() instanceof DMXDeviceType) {
				//events of the device type itself do not change the tree
			} else if(evt.getSource() instanceof DMXDeviceType.DMXDeviceSector) {
				if("dmxdeviceTypeDeviceChannelType".equals(stringPropertyName)) {
					if(evt.getOldValue() != null) {
						DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = (DMXDeviceType.DMXDeviceChannelType) evt.getOldValue();
						TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType> o_Child;
						o_Child = m_TreeModel_DeviceChannels.getTreeNode(this, o_DMXDeviceChannelType);
						o_DMXDeviceChannelType.removePropertyChangeListener(o_Child);
						m_TreeModel_DeviceChannels.removeChild(this, o_Child);
					}
					if(evt.getNewValue() != null) {
						DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = (DMXDeviceType.DMXDeviceChannelType) evt.getNewValue();
						TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType> o_Child;
						o_Child = new TreeNode_Device_Channel<DMXDeviceType.DMXDeviceChannelType>(o_DMXDeviceChannelType, m_TreeModel_DeviceChannels);
						m_TreeModel_DeviceChannels.addChild(this, o_Child);
						o_DMXDeviceChannelType.addPropertyChangeListener(o_Child);
					}
					boolChanged = true;
				}
			} else if(evt.getSource() instanceof DMXDeviceType.DMXDeviceChannelType) {
				if("dmxdevicechanneltypeChannelName".equals(evt.getPropertyName()))
					boolChanged = true;
			}
			if(boolChanged)
				m_TreeModel_DeviceChannels.fireTreeNodeChanged(this);
		}
		public int getSelectionFlag() {
			return m_SelectionFlag;
		}
		public void setSelectionFlag(int p_SelectionFlag) {
			if(p_SelectionFlag < 0 || p_SelectionFlag > 2)
				return;
			if(p_SelectionFlag == m_SelectionFlag)
				return;
			if(m_SelectionFlag == p_SelectionFlag)
				return;
			m_SelectionFlag = p_SelectionFlag;
			m_TreeModel_DeviceChannels.fireTreeNodeChanged(this);
		}
	}
	/*
	 * This model is used to display dmadevices and dmxchannels in an treeview.
	 * It holds the list but syncs with the changes of ever dmx-device itself by regestrationas propertyChangesListener
	 * 
	 */
	
	
	public static class TreeModel_Device_Channels implements TreeModel
	{
		public static final String PROP_DMXDEVICETREEMODEL_DEVICEADDED = "dmxdevicetreemodelDMXDeviceAdded";
		public static final String PROP_DMXDEVICETREEMODEL_DEVICEREMOVED = "dmxdevicetreemodelDMXDeviceRemoved";
		
		protected TreeNode_Device_Channel m_Root;
        
		protected ArrayList<TreeModelListener> m_TreeModelListeners; 	//(TreeModelListener) collection of the TreeModelListener
		protected ArrayList<DMXDevice> m_DMXDevices; //this is the intern version of the array of dmx devices. whenever this array is usend by a function, it must be synced (synchronized(m_SyncDMXDevices)).
        protected HashMap<String, DMXDevice> m_HashMapDMXDevices;
		protected SinglePropertyChangeSupport m_PropertyChangeSupport;
		protected boolean m_IsEditorModel;
		protected final Object m_SyncDMXDevices = new Object();
    	
        /**
		 * Sperrobjekt für den Zugriff auf die Listener
		 */
		private final Object m_SyncListeners = new Object();
		
		
		public TreeModel_Device_Channels(boolean p_IsEditorModel) {
			initMembers();
			m_IsEditorModel = p_IsEditorModel;
			m_Root = new TreeNode_Device_Channel<Object>(null, this);
			m_TreeModelListeners = new ArrayList<TreeModelListener>();
		}
		
		private void initMembers() {
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			m_DMXDevices = new ArrayList<DMXDevice>();
			m_HashMapDMXDevices = new HashMap<String,DMXDevice>();
		}
		public boolean isEditorModel() {
			return m_IsEditorModel;
		}
		public void addDMXDevice(DMXDevice p_DMXDevice) {
			if(p_DMXDevice == null)
				return;
			TreeNode_Device_Channel o_RootNode = (TreeNode_Device_Channel) getRoot();
			TreeNode_Device_Channel o_DMXDeviceNode;
			o_DMXDeviceNode = getTreeNode(o_RootNode, p_DMXDevice);
			if(o_DMXDeviceNode == null) {
				o_DMXDeviceNode = new TreeNode_Device_Channel(p_DMXDevice, this);
				addChild(o_RootNode, o_DMXDeviceNode);
				resortDMXDevice(p_DMXDevice);
				m_HashMapDMXDevices.put(p_DMXDevice.getID(), p_DMXDevice);
				p_DMXDevice.addPropertyChangeListener(o_DMXDeviceNode);
			}
			DMXDeviceType o_DMXDeviceType;
			o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
			if(o_DMXDeviceType != null) {
				for (int intSector = 0; intSector < o_DMXDeviceType.getDMXDeviceSectorCount(); intSector++) {
					DMXDeviceType.DMXDeviceSector o_DMXDeviceSectorType = o_DMXDeviceType.getDMXDeviceSector(intSector);
					TreeNode_Device_Channel o_DMXDeviceSectorNode;
					o_DMXDeviceSectorNode = getTreeNode(o_DMXDeviceNode, o_DMXDeviceSectorType);
					if(o_DMXDeviceSectorNode == null) {
						o_DMXDeviceSectorNode = new TreeNode_Device_Channel(o_DMXDeviceSectorType, this);
						addChild(o_DMXDeviceNode, o_DMXDeviceSectorNode);
						o_DMXDeviceSectorType.addPropertyChangeListener(o_DMXDeviceSectorNode);
					}
					for (int intChannel = 0; intChannel < o_DMXDeviceSectorType.getChannelCount(); intChannel++) {
						DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType;
						o_DMXDeviceChannelType = o_DMXDeviceSectorType.getDMXDeviceChannelType(intChannel);
						TreeNode_Device_Channel o_DMXDeviceChannelNode;
						o_DMXDeviceChannelNode = getTreeNode(o_DMXDeviceSectorNode, o_DMXDeviceChannelType);
						if(o_DMXDeviceChannelNode == null) {
							o_DMXDeviceChannelNode = new TreeNode_Device_Channel(o_DMXDeviceChannelType, this);
							addChild(o_DMXDeviceSectorNode, o_DMXDeviceChannelNode);
							o_DMXDeviceChannelType.addPropertyChangeListener(o_DMXDeviceChannelNode);
						}
					}
				}
			}
			m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETREEMODEL_DEVICEADDED, null, p_DMXDevice);
			DMXDevice.firePropertyChangeDMXDeviceList();
		}
		public void removeDMXDevice(DMXDevice p_DMXDevice) {
			if(p_DMXDevice == null)
				return;
			TreeNode_Device_Channel o_Root = (TreeNode_Device_Channel) getRoot();
			TreeNode_Device_Channel o_DMXDeviceNode;
			o_DMXDeviceNode = getTreeNode(o_Root, p_DMXDevice);
			if(o_DMXDeviceNode == null)
				return;
			DMXDeviceType o_DMXDeviceType;
			o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
			if(o_DMXDeviceType != null) {
				for (int intSector = o_DMXDeviceType.getDMXDeviceSectorCount() - 1; intSector >= 0; intSector--) {
					DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(intSector);
					if(o_DMXDeviceSector != null) {
						TreeNode_Device_Channel o_DMXDeviceSectorNode;
						o_DMXDeviceSectorNode = getTreeNode(o_DMXDeviceNode, o_DMXDeviceSector);
						if(o_DMXDeviceSectorNode != null) {
							for (int intChannel = o_DMXDeviceSector.getChannelCount() - 1 ; intChannel >= 0 ; intChannel--) {
								DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intChannel);
								if(o_DMXDeviceChannelType != null) {
									TreeNode_Device_Channel o_DMXDeviceChannelNode;
									o_DMXDeviceChannelNode = getTreeNode(o_DMXDeviceSectorNode, o_DMXDeviceChannelType);
									if(o_DMXDeviceChannelNode != null) {
										o_DMXDeviceChannelType.removePropertyChangeListener(o_DMXDeviceChannelNode);
										removeChild(o_DMXDeviceSectorNode, o_DMXDeviceChannelNode);
									}
								}
							}
							o_DMXDeviceSector.removePropertyChangeListener(o_DMXDeviceSectorNode);
							p_DMXDevice.removePropertyChangeListener(o_DMXDeviceSectorNode);
							removeChild(o_DMXDeviceNode, o_DMXDeviceSectorNode);
						}
					}
				}
			}
			p_DMXDevice.removePropertyChangeListener(o_DMXDeviceNode);
			removeChild(o_Root, o_DMXDeviceNode);
			synchronized(m_SyncDMXDevices) { 
				m_DMXDevices.remove(p_DMXDevice);
				m_HashMapDMXDevices.remove(p_DMXDevice.getID());
			}
			m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETREEMODEL_DEVICEREMOVED, p_DMXDevice,  null);
			DMXDevice.firePropertyChangeDMXDeviceList();
		}
		private void resortDMXDevice(DMXDevice p_DMXDevice) {
			synchronized(m_SyncDMXDevices) { 
				int intIndexOld = m_DMXDevices.indexOf(p_DMXDevice);
				int intDevice = 0;
				while(intDevice < m_DMXDevices.size()) {
					DMXDevice o_DMXDevice = m_DMXDevices.get(intDevice);
					if(o_DMXDevice != null) {
						String stringDeviceName1 = o_DMXDevice.getName();
						String stringDeviceName2 = p_DMXDevice.getName();
						if(stringDeviceName1.compareToIgnoreCase(stringDeviceName2) >= 0)
							break;
					}
					intDevice++;
				}
				if(intIndexOld < 0) {
					m_DMXDevices.add(intDevice, p_DMXDevice);
				}else {
					if(intIndexOld == intDevice) {
						DMXDevice.firePropertyChangeDMXDeviceList();
						return;
					}
					m_DMXDevices.add(intDevice, p_DMXDevice);
					if(intIndexOld >= intDevice)
						intIndexOld++;
					m_DMXDevices.remove(intIndexOld);
					DMXDevice.firePropertyChangeDMXDeviceList();
				}
			}
		}
		@Override
		public Object getRoot() {
			return m_Root;
		}
		public void addChild(TreeNode_Device_Channel parent, TreeNode_Device_Channel p_Child) {
			if(parent == null)
				return;
			if(p_Child == null)
				return;
			parent.addChild(p_Child);
			TreeNode_Device_Channel[] o_ParentPathToRoot = (TreeNode_Device_Channel[]) getPathToRoot(parent);
			int[] o_Indexs = new int[1];
			Object[] o_Childs = new Object[1];
			o_Indexs[0] = parent.getIndex(p_Child);
			o_Childs[0] = p_Child;
			if(o_Indexs[0] != -1)
				fireTreeNodesInserted(this, o_ParentPathToRoot, o_Indexs, o_Childs);
		}
		public void removeChild(TreeNode_Device_Channel p_ParentTreeNode, TreeNode_Device_Channel p_ChildTreeNode) {
			if(p_ParentTreeNode == null)
				return;
			if(p_ChildTreeNode == null)
				return;
			int[] o_Indexs = new int[1];
			Object[] o_Childs = new Object[1];
			o_Indexs[0] = p_ParentTreeNode.getIndex(p_ChildTreeNode);
			o_Childs[0] = p_ChildTreeNode;
			if(o_Indexs[0] != -1) {
				TreeNode_Device_Channel[] o_ParentPathToRoot = (TreeNode_Device_Channel[]) getPathToRoot(p_ParentTreeNode);
				p_ParentTreeNode.removeChild(p_ChildTreeNode);
				fireTreeNodesRemoved(this, o_ParentPathToRoot, o_Indexs, o_Childs);
				invokeTreeNodeChanged(p_ParentTreeNode);
			}
		}
		@Override
		public TreeNode_Device_Channel getChild(Object parent, int index) {
			if(parent instanceof TreeNode_Device_Channel)
				return ((TreeNode_Device_Channel) parent).getChildAt(index);
			return null;
		}
		
	
		/**
		 * Gibt die Anzahl der Kinder der Node zurück.
		 * @param parent Ein Treenode des Baums
		 * @return Die Anzahl der Kinder
		 */
		@Override
		public int getChildCount(Object parent)
		{
			if(parent instanceof TreeNode_Device_Channel)
				return ((TreeNode_Device_Channel) parent).getChildCount();
		
			return 0;
		}
		
		/**
		 * Gibt zurück, ob die Node ein Blatt-Element ist.
		 * @param node Ein Treenode des Baums
		 * @return true: Die Node ist ein Blatt-Element; false: Sie ist es nicht
		 */
		@Override
		public boolean isLeaf(Object node)
		{
			if(node instanceof TreeNode_Device_Channel)
				return ((TreeNode_Device_Channel) node).isLeaf();
			
			return true;
		}
	
		/**
		 * Muss vorhanden sein, damit das TreeModel-Interface erfüllt wird.
		 * Macht aber in Bezug auf die Geräte-Verwaltung keinen Sinn und bleibt daher leer.
		 * @param path
		 * @param newValue
		 */
		@Override
		public void valueForPathChanged(TreePath path, Object newValue) 
		{
		}
	
		/**
		 * Gibt den Index von einem Untergeordnetem Element zu seinem ParentElement.
		 * @param parent
		 * @param child
		 * @return
		 */
		@Override
		public int getIndexOfChild(Object parent, Object child)
		{
			if(parent instanceof TreeNode_Device_Channel)
				return ((TreeNode_Device_Channel) parent).getIndex(((TreeNode_Device_Channel) child));
	
			return 0;
		}
	
		
		public ArrayList<TreeNode_Device_Channel> getArrayListPathToRoot( TreeNode_Device_Channel p_TreeNode)
		{
			final ArrayList<TreeNode_Device_Channel> o_ArrayListPathToRoot = new ArrayList<TreeNode_Device_Channel>();
			TreeNode_Device_Channel o_TreeNode = p_TreeNode;
			while( o_TreeNode != null )
			{
				o_ArrayListPathToRoot.add(0, o_TreeNode);
				o_TreeNode = (TreeNode_Device_Channel) o_TreeNode.getParent();
			}
			return o_ArrayListPathToRoot;
		}
		
		public Object[] getPathToRoot(TreeNode_Device_Channel p_DeviceNode)
		{
			final ArrayList<TreeNode_Device_Channel> o_ArrayListPathToRoot = getArrayListPathToRoot(p_DeviceNode);
			final Object[] o_PathToRoot = new TreeNode_Device_Channel[o_ArrayListPathToRoot.size()];
			for(int intNode = 0; intNode < o_ArrayListPathToRoot.size(); intNode++)
				o_PathToRoot[intNode] = o_ArrayListPathToRoot.get( intNode );
			return o_PathToRoot;
		}
	
		public TreePath getTreePathToRoot( TreeNode_Device_Channel p_DeviceNode )
		{
			return new TreePath( getPathToRoot( p_DeviceNode ) );
		}

		public TreePath getTreePathToRoot( DMXDevice p_DMXDevice )
		{
			if( p_DMXDevice == null )
				return null;
			final TreeNode_Device_Channel o_DMXDeviceTreeNode = getTreeNodeDMXDevice( p_DMXDevice );
			return new TreePath( getPathToRoot(o_DMXDeviceTreeNode) );
		}

		
		public TreePath getTreePathToRoot( DMXDevice p_DMXDevice, DMXDeviceType.DMXDeviceSector p_DMXDeviceSector )
		{
			if( p_DMXDeviceSector == null )
				return null;
			final TreeNode_Device_Channel o_DMXDeviceChannelTypeTreeNode = getTreeNodeDMXDeviceSector( p_DMXDevice, p_DMXDeviceSector);
			return new TreePath( getPathToRoot( o_DMXDeviceChannelTypeTreeNode) );
		}
		
		public TreePath getTreePathToRoot( DMXDevice p_DMXDevice, DMXDeviceType.DMXDeviceSector p_DMXDeviceSector, DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType )
		{
			if( p_DMXDeviceChannelType == null )
				return null;
			final TreeNode_Device_Channel o_DMXDeviceChannelTypeTreeNode = getTreeNodeDMXDeviceChannelDecription( p_DMXDevice, p_DMXDeviceSector, p_DMXDeviceChannelType);
			return new TreePath( getPathToRoot( o_DMXDeviceChannelTypeTreeNode) );
		}
		
		public TreeNode_Device_Channel getTreeNode( TreeNode_Device_Channel p_ParentNode, Object p_SourceObject )
		{
			if( p_ParentNode == null)
				p_ParentNode = (TreeNode_Device_Channel) getRoot();
			final ArrayList<TreeNode_Device_Channel> o_Children = p_ParentNode.getChildren();
			TreeNode_Device_Channel o_ChildNode = null;
			for( int intChild = 0; intChild < o_Children.size(); intChild++ )
			{
				o_ChildNode = (TreeNode_Device_Channel) p_ParentNode.getChildAt(intChild);
				if( o_ChildNode == null)
					continue;
				else
					if( o_ChildNode.getSourceObject() == p_SourceObject )
						return o_ChildNode;
			}
			return null;
		}

		/**
		 * Gibt den Knoten des Gerätes zurück.
		 * null: Das Gerät ist im Baum nicht vorhanden
		 * @param p_DMXDevice
		 * @return
		 */
		public TreeNode_Device_Channel getTreeNodeDMXDevice(final DMXDevice p_DMXDevice )
		{		
			if( p_DMXDevice == null )
				return null;
			final TreeNode_Device_Channel o_Root = ( TreeNode_Device_Channel) getRoot();
			return getTreeNode(o_Root, p_DMXDevice);
		}	
		
		public TreeNode_Device_Channel getTreeNodeDMXDeviceSector(final DMXDevice p_DMXDevice, final DMXDeviceType.DMXDeviceSector p_DMXDeviceSector)
		{
			if( p_DMXDevice == null || p_DMXDeviceSector == null )
				return null;
			final TreeNode_Device_Channel o_DMXDeviceTreeNode = getTreeNodeDMXDevice(p_DMXDevice);
			if( o_DMXDeviceTreeNode == null )
				return null;
			return getTreeNode(o_DMXDeviceTreeNode, p_DMXDeviceSector);
		}
		
		public TreeNode_Device_Channel getTreeNodeDMXDeviceChannelDecription(final DMXDevice p_DMXDevice, final DMXDeviceType.DMXDeviceSector p_DMXDeviceSector, final DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType)
		{
			if( p_DMXDevice == null || p_DMXDeviceChannelType == null )
				return null;
			final TreeNode_Device_Channel o_DMXDeviceTreeNode = getTreeNodeDMXDevice(p_DMXDevice);
			if( o_DMXDeviceTreeNode == null )
				return null;
			final TreeNode_Device_Channel o_DMXDeviceSectorTreeNode = getTreeNodeDMXDeviceSector(p_DMXDevice, p_DMXDeviceSector);
			return getTreeNode(o_DMXDeviceSectorTreeNode, p_DMXDeviceChannelType);
		}
	
		/**
		 * Fügt dem internen Daten einen erhaltenen ViewController hinzu
		 * @param p_TreeModelListener ViewController, der als Listener hinzugefügt werden soll
		 */
		@Override
		public void addTreeModelListener(TreeModelListener p_TreeModelListener)
		{
			if( p_TreeModelListener == null)
				return;
			synchronized( m_SyncListeners )
			{
				if(m_TreeModelListeners.contains(p_TreeModelListener))
					return;
				m_TreeModelListeners.add(p_TreeModelListener);
			}
		}
	
		/**
		 * Entfernt den Listener aus der internen Collection
		 * @param p_TreeModelListener ViewController der aus der Collection entfernt werden soll
		 */
		@Override
		public void removeTreeModelListener(TreeModelListener p_TreeModelListener)
		{
			synchronized( m_SyncListeners )
			{
				if(p_TreeModelListener == null)
					return;
				m_TreeModelListeners.remove(p_TreeModelListener);
			}
		}
	
		protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children)
		{
			ArrayList<TreeModelListener> o_Listeners;
			TreeModelEvent e = null;
			synchronized( m_SyncListeners )
			{
				o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
			}
			for(int intListener = 0; intListener < o_Listeners.size(); intListener++)
			{
				// Lazily create the event:
				if(e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				o_Listeners.get(intListener).treeNodesInserted(e);
			}
		}
	
		protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children)
		{
			ArrayList<TreeModelListener> o_Listeners;
			TreeModelEvent e = null;
			synchronized( m_SyncListeners )
			{
				o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
			}
			for(int intListener = 0; intListener < o_Listeners.size(); intListener++)
			{
				// Lazily create the event:
				if(e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				o_Listeners.get(intListener).treeNodesRemoved(e);
			}
		}

		private void invokeTreeNodeChanged(TreeNode_Device_Channel p_ChangedTreeNode)
		{
			if( p_ChangedTreeNode == null )
				return;
						
			final TreeNode_Device_Channel o_ParentNode = (TreeNode_Device_Channel) p_ChangedTreeNode.getParent();
			if(o_ParentNode == null)
			{
				if( p_ChangedTreeNode == getRoot() )
					fireTreeNodesChanged( this, getPathToRoot(p_ChangedTreeNode), null, null);
			}
			else
			{
				final int[] o_Indexs = new int[1];
				o_Indexs[0] = o_ParentNode.getIndex( p_ChangedTreeNode );
				if(o_Indexs[0] != -1)
				{
					final Object[] o_Childs = new Object[1];
					o_Childs[0] = p_ChangedTreeNode;
					fireTreeNodesChanged( this, getPathToRoot(o_ParentNode), o_Indexs, o_Childs );
				}
			}
		}
		
		public void fireTreeNodeChanged(final TreeNode p_ChangedTreeNode)
		{
			if( p_ChangedTreeNode == null )
				return;
			invokeTreeNodeChanged( ( TreeNode_Device_Channel ) p_ChangedTreeNode );
		}
		
		private void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children)
		{
			ArrayList<TreeModelListener> o_Listeners;
			TreeModelEvent e = null;
			synchronized( m_SyncListeners )
			{
				o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
			}
			for(int intListener = 0; intListener < o_Listeners.size(); intListener++)
			{
				// Lazily create the event:
				if(e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				o_Listeners.get(intListener).treeNodesChanged(e);
			}
		}
	
		public void fireTreeStructureChanged()
		{
			if(m_Root == null)
				return;
			
			final int[] o_Indexs = new int[1];
			final Object[] o_Childs = new Object[1];
			o_Indexs[0] = 0;
			o_Childs[0] = m_Root;
			fireTreeStructureChanged(this, getPathToRoot(m_Root), o_Indexs, o_Childs);
		}
		
		public void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children)
		{
			ArrayList<TreeModelListener> o_Listeners;
			TreeModelEvent e = null;
			synchronized( m_SyncListeners )
			{
				o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
			}
			for(int intListener = 0; intListener < o_Listeners.size(); intListener++)
			{
				// Lazily create the event:
				if(e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				o_Listeners.get(intListener).treeStructureChanged(e);
			}
		}
		
		
		
		
		
		
		    public int getDMXDeviceCount() 
		    {
		    	synchronized( m_SyncDMXDevices )
		    	{
		    		return m_DMXDevices.size();
		    	}
		    }
	
		    public ArrayList<DMXDevice> getDMXDevices() 
		    {
		        return m_DMXDevices;
		    }
	
		    public DMXDevice getDMXDevice( final int p_Index ) 
		    {
		    	synchronized(m_SyncDMXDevices)
		    	{
			        if (p_Index < 0 || p_Index >= m_DMXDevices.size()) {
			             return null;
			        }
		    		final DMXDevice o_DMXDevice = m_DMXDevices.get(p_Index); 
			        return o_DMXDevice;
		    	}
		    }

		    public DMXDevice getDMXDevice( final String p_ID ) 
		    {
		    	if( p_ID == null )
		    		return null;
		        final DMXDevice o_DMXDevice = m_HashMapDMXDevices.get( p_ID );
		        return o_DMXDevice;
		    }



		    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) 
		    {
		    	
		        if (p_PropertyChangeListener == null) 
		        {
		            return;
		        }
		        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
		    }

		    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) 
		    {
			    m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
		    }

			/**
			 * Gibt die Listeners des PropertyChanges zurück
			 * @return
			 */
			public PropertyChangeListener[] getPropertyChangeListeners() 
			{
				return m_PropertyChangeSupport.getPropertyChangeListeners();
			}

			/**
			 * 
			 * Gibt die Listeners des PropertyChanges zurück
			 * @param p_PropertyName Name der Eigenschaft
			 * @return
			 */
			public PropertyChangeListener[] getPropertyChangeListeners(String p_PropertyName) 
			{
				return m_PropertyChangeSupport.getPropertyChangeListeners(p_PropertyName);
			}
			
			/**
			 * Gibt true zurück wenn ein nicht leerer Listener zu dem Posten der Eigenschaft registriert ist
			 * @param p_PropertyName
			 * @return
			 */
			public boolean hasListeners(String p_PropertyName)
			{
				return m_PropertyChangeSupport.hasListeners(p_PropertyName);
			}
}
	
	/**
	 * Zeichnet die Knoten (Geräte, Sektoren und Kanäle) im Baum der Geräte-Kanäle.
	 */
	public static class TreeCellRenderer_Device_Channels extends JPanel implements TreeCellRenderer
	{
		private JCheckBox_MultiSelection jCheckBox_Selection;
		private JLabelBackground jLabelIcon; 
		private JLabel jLabelNode;
		private StringBuilder m_StringBuilder;
		
		public TreeCellRenderer_Device_Channels()
		{
            initMembers();
            initComponents();
		}

		private void initMembers()
		{
			m_StringBuilder = new StringBuilder();
		}

		private void initComponents()
		{
            setLayout(new java.awt.GridBagLayout());
            setOpaque(false);
            setPreferredSize(new java.awt.Dimension(300, 24));

            jCheckBox_Selection = new JCheckBox_MultiSelection();
            java.awt.GridBagConstraints gridBagConstraints;
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            add(jCheckBox_Selection, gridBagConstraints);

            jLabelIcon = new JLabelBackground();
            jLabelIcon.setBackgroundOpaque(true);
            jLabelIcon.setBackgroundStyle(3);
            jLabelIcon.setMinimumSize(new java.awt.Dimension(24, 24));
            jLabelIcon.setPreferredSize(new java.awt.Dimension(24, 24));
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
            add(jLabelIcon, gridBagConstraints);
            jLabelIcon.setVisible(true);
            
            jLabelNode = new JLabel();
            jLabelNode.setOpaque(true);
            jLabelNode.setMinimumSize(new java.awt.Dimension(150, 25));
            jLabelNode.setPreferredSize(new java.awt.Dimension(150, 25));
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            add(jLabelNode, gridBagConstraints);
            jLabelNode.setVisible(true);
            setVisible(true);
		}

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean isSelected, boolean expanded, boolean leaf, int row,
				boolean hasFocus)
		{
			Color textForeground, textBackground;
        	textBackground = tree.getBackground();
        	textForeground = UIManager.getColor("Tree.textForeground");
        	if(isSelected)
        	{
        		if(tree.hasFocus())
        		{
        			textForeground = UIManager.getColor("Tree.selectionForeground");
        			textBackground = UIManager.getColor("Tree.selectionBackground");        			
        		}
        		else
        		{
        			textForeground = UIManager.getColor("Tree.selectionInactiveForeground");
        			textBackground = UIManager.getColor("Tree.selectionInactiveBackground");
        		}
        	}
            jLabelIcon.setForeground(textForeground);
            jLabelIcon.setBackground(textBackground);
            
            jLabelNode.setForeground(textForeground);
            jLabelNode.setBackground(textBackground);
            
            if( !(value instanceof TreeNode_Device_Channel ) )
            	return this;

            TreeNode_Device_Channel o_DMXDeviceTreeNode_Channel = (TreeNode_Device_Channel) value;
			Object o_SourceObject = ((TreeNode_Device_Channel) value).getSourceObject();
			final TreeModel_Device_Channels o_DMXDeviceTreeModel_Channel = (TreeModel_Device_Channels) tree.getModel();
			final boolean boolIsEditorModel = o_DMXDeviceTreeModel_Channel.m_IsEditorModel;
				
			m_StringBuilder.delete( 0, m_StringBuilder.length());
			jLabelIcon.setIcon(null);
			if( o_SourceObject == null )
			{
				jLabelIcon.setVisible(false);
				jCheckBox_Selection.setVisible(false);
				jLabelNode.setText("-");
				
				jLabelIcon.setBackgroundImage(null);
				jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE);
			}
			else
			{
				if( o_SourceObject instanceof DMXDevice )
				{
					if( boolIsEditorModel )
					{
						//CheckBox ist auszublenden
						jCheckBox_Selection.setVisible(false);
					}
					else if(!boolIsEditorModel)
					{
						jCheckBox_Selection.setVisible(true);
					}
								
					jCheckBox_Selection.setSelection( o_DMXDeviceTreeNode_Channel.getSelectionFlag() );
					
					final DMXDevice o_DMXDevice = (DMXDevice) o_SourceObject;
					final Image o_Image = o_DMXDevice.getDeviceImage();
					jLabelIcon.setBackgroundImage(o_Image);
					if( o_Image == null )
						jLabelIcon.setVisible(false);
					else
						jLabelIcon.setVisible(true);
					m_StringBuilder.append(o_DMXDevice.getName());
					jLabelNode.setText( m_StringBuilder.toString());
				}
				else
				if( o_SourceObject instanceof DMXDeviceType.DMXDeviceSector )
				{
					DMXUniverse o_DMXUniverse = null;
					final DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = (DMXDeviceType.DMXDeviceSector) o_SourceObject;
					final TreeNode_Device_Channel o_DMXDeviceTreeNode = (TreeNode_Device_Channel) o_DMXDeviceTreeNode_Channel.getParent();
					if( o_DMXDeviceTreeNode != null )
					{
						final DMXDevice o_DMXDevice = (DMXDevice) o_DMXDeviceTreeNode.getSourceObject();
						if( o_DMXDevice != null )
						{
							final InternalSector o_InternalSector = o_DMXDevice.getInternalSector(o_DMXDeviceSector.getSectorIndex());
							if( o_InternalSector != null )
								o_DMXUniverse = o_InternalSector.getDMXUniverse();
						}
					}
					jLabelIcon.setBackgroundImage( null );
					jLabelIcon.setVisible(false);
					jCheckBox_Selection.setVisible(false);
					m_StringBuilder.append( DMXDeviceType.SECTORNAME);
					m_StringBuilder.append(" ");
					m_StringBuilder.append(o_DMXDeviceSector.getSectorIndex() + 1);
					if(o_DMXUniverse != null)
					{
						m_StringBuilder.append(" -> ");
						m_StringBuilder.append(o_DMXUniverse.getName());
						final int o_IntConnectionStatus = o_DMXUniverse.getConnectionStatus_Output();
						switch( o_IntConnectionStatus )
						{
							case 2:		
								jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOTCONNECTED);
								break;
							case 3:		
								jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_PROGRESS);
								break;
							case 4:		
								jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CONNECTED);
								break;
							case 5:		
								jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_CHECKED);
								break;
							case 6:		
								jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_SOMECHECKED);
								break;
							default:
								//undefinierter wert
								jLabelNode.setBackground(DMXHardwareInterface.COLOR_CONNECTIONSTATUS_NOHARDWARE);
								break;

						}
					}
					jLabelNode.setText(m_StringBuilder.toString());
				}
				else
				if( o_SourceObject instanceof DMXDeviceType.DMXDeviceChannelType )
				{
					final DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = (DMXDeviceType.DMXDeviceChannelType) o_SourceObject;
					jLabelIcon.setBackgroundImage(null);
					jLabelIcon.setVisible(false);
					jCheckBox_Selection.setVisible(true);
					if(isSelected)
					{
						jCheckBox_Selection.setSelection(1);
					}
					else
					{
						jCheckBox_Selection.setSelection(0);
					}
					jCheckBox_Selection.setEnabled(true);
					m_StringBuilder.append( CHANNEL );
					m_StringBuilder.append("_");
					m_StringBuilder.append( o_DMXDeviceChannelType.getChannelIndex() + 1 );
					m_StringBuilder.append(": ");
					m_StringBuilder.append( o_DMXDeviceChannelType.getChannelName() );
					
					jLabelNode.setText( m_StringBuilder.toString() );
					
				}
			}
				
			return this;
		}
		
	}

    public static class DMXDeviceTreeSelectionModel_Channel extends DefaultTreeSelectionModel {

// Private values
        private DMXControlComponent.ControlDimensionType m_ControlDimensionType;
        private int m_ControlByteIndex;
        private TreeModel_Device_Channels m_DMXDeviceTreeModel;
        private DoUndo m_DoUndo;

// Initializer

        public DMXDeviceTreeSelectionModel_Channel(TreeModel_Device_Channels p_DMXDeviceTreeModel) {
            initMembers();
            m_DMXDeviceTreeModel = p_DMXDeviceTreeModel;
        }

        private void initMembers() {
            m_ControlDimensionType = null;
            m_ControlByteIndex = -1;
            super.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
            m_DoUndo = new DoUndo();
        }

        // the selection mode is fixed and cannot be changed from outside
        public void setSelectionMode(int mode) {
            super.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        }

        @Override
        public void clearSelection() {
            super.clearSelection();
        }

        public void refreshSelection() {
            super.clearSelection();
            checkALLDevicesSelected();
            if (m_ControlDimensionType == null) {
                return;
            }
            if (m_ControlByteIndex < 0) {
                return;
            }
            int intDeviceControlLinkCount = m_ControlDimensionType.getDeviceControlLinkCount();
            for (int intLink = 0; intLink < intDeviceControlLinkCount; intLink++) {
                DMXControlComponent.DeviceControlLink o_DeviceControlLink = m_ControlDimensionType.getDeviceControlLink(intLink);
                if (o_DeviceControlLink == null) {
                    continue;
                }
                DMXDevice o_DMXDevice = o_DeviceControlLink.getDMXDevice();
                if (o_DMXDevice == null) {
                    continue;
                }
                DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
                if (o_DMXDeviceType == null) {
                    continue;
                }
                DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(o_DeviceControlLink.getDMXDeviceSectorIndex());
                if (o_DMXDeviceSector == null) {
                    continue;
                }
                int intInternalChannel = o_DeviceControlLink.getDeviceInternalChannel(m_ControlByteIndex);
                if (intInternalChannel < 0) {
                    continue;
                }
                DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(intInternalChannel);
                addSelectedDMXDeviceChannelType(o_DMXDevice, o_DMXDeviceSector, o_DMXDeviceChannelType);
            }
        }

        public boolean setSelectionFlag(DMXDevice p_DMXDevice, int p_SelectionFlag) {
            TreeNode_Device_Channel o_DMXDeviceTreeNode = m_DMXDeviceTreeModel.getTreeNodeDMXDevice(p_DMXDevice);
            if (o_DMXDeviceTreeNode != null) {
                o_DMXDeviceTreeNode.setSelectionFlag(p_SelectionFlag);
                return true;
            }
            return false;
        }

        public boolean addSelectedDMXDeviceChannelType(DMXDevice p_DMXDevice, DMXDeviceType.DMXDeviceSector p_DMXDeviceSector, DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType) {
            if (p_DMXDeviceChannelType == null) {
                return false;
            }
            if (m_ControlDimensionType == null) {
                return false;
            }
            TreePath o_TreePath = m_DMXDeviceTreeModel.getTreePathToRoot(p_DMXDevice, p_DMXDeviceSector, p_DMXDeviceChannelType);
            if (o_TreePath == null) {
                return false;
            }
            super.addSelectionPath(o_TreePath);
            return true;
        }

        public boolean removeSelectedDMXDeviceChannelType(DMXDevice p_DMXDevice, DMXDeviceType.DMXDeviceSector p_DMXDeviceSector, DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType) {
            if (p_DMXDeviceChannelType == null) {
                return false;
            }
            if (m_ControlDimensionType == null) {
                return false;
            }
            TreePath o_TreePath = m_DMXDeviceTreeModel.getTreePathToRoot(p_DMXDevice, p_DMXDeviceSector, p_DMXDeviceChannelType);
            if (o_TreePath == null) {
                return false;
            }
            super.removeSelectionPath(o_TreePath);
            return true;
        }

        private void checkALLDevicesSelected() {
            for (int intDevice = 0; intDevice < s_DMXDeviceTableModel.size(); intDevice++) {
                DMXDevice o_DMXDevice = s_DMXDeviceTableModel.getDMXDevice(intDevice);
                checkAllSelected(o_DMXDevice);
            }
        }

        // sets the device node flag: 0 = nothing linked, 1 = all linked, 2 = partly linked
        private boolean checkAllSelected(DMXDevice p_DMXDevice) {
            if (p_DMXDevice == null) {
                return false;
            }
            boolean boolAllFound = true;
            boolean boolSomeFound = false;

            DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();

            if (m_ControlDimensionType == null) {
                return false;
            }
            DMXControlComponent.DMXControlType o_DMXControlType_Mixer = m_ControlDimensionType.getDMXControlType();

            int intDMXControlTypeCount = o_DMXDeviceType.getDMXControlTypeCount();
            for (int intDMXControlType = 0; intDMXControlType < intDMXControlTypeCount; intDMXControlType++) {
                DMXControlComponent.DMXControlType o_DMXControlType_DMXDevice = o_DMXDeviceType.getDMXControlType(intDMXControlType);
                if (o_DMXControlType_DMXDevice == null) {
                    continue;
                } else if (o_DMXControlType_DMXDevice.getDMXControlDescription().getID().equals(o_DMXControlType_Mixer.getDMXControlDescription().getID())) {
                    ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks_DMXDevice = o_DMXControlType_DMXDevice.getDeviceControlLinks();
                    for (int intLink = 0; intLink < o_DeviceControlLinks_DMXDevice.size(); intLink++) {
                        DMXControlComponent.DeviceControlLink o_DeviceControlLink_DMXDeviceType = o_DeviceControlLinks_DMXDevice.get(intLink);
                        if (o_DeviceControlLink_DMXDeviceType == null) {
                            continue;
                        }
                        int intByteResolution = o_DeviceControlLink_DMXDeviceType.getByteResolution();
                        for (int intByte = 0; intByte < intByteResolution; intByte++) {
                            int intInternalChannelIndex = o_DeviceControlLink_DMXDeviceType.getDeviceInternalChannel(intByte);
                            if (intInternalChannelIndex >= 0) {
                                DMXControlComponent.DeviceControlLink o_DeviceControlLink_Mixer = o_DMXControlType_Mixer.getDeviceControlLink(p_DMXDevice, o_DeviceControlLink_DMXDeviceType.getDMXDeviceSectorIndex(), intInternalChannelIndex, o_DeviceControlLink_DMXDeviceType.getControlTypeIndex(), o_DeviceControlLink_DMXDeviceType.getControlDimensionTypeIndex(), intByte);
                                if (o_DeviceControlLink_Mixer == null) {
                                    boolAllFound = false;
                                } else {
                                    boolSomeFound = true;
                                }
                            }
                        }
                    }
                }
            }
            if (!boolSomeFound) {
                setSelectionFlag(p_DMXDevice, 0);
            } else if (boolAllFound) {
                setSelectionFlag(p_DMXDevice, 1);
            } else {
                setSelectionFlag(p_DMXDevice, 2);
            }
            return true;
        }

        public void eventMouse(TreePath p_TreePath, MouseEvent p_MouseEvent) {
            if (p_TreePath == null) {
                return;
            }
            if (p_MouseEvent == null) {
                return;
            }
            int intPathCount = p_TreePath.getPathCount();
            if (intPathCount == 0) {
                return;
            }
            Object o_PathComponent = p_TreePath.getLastPathComponent();
            if (!(o_PathComponent instanceof TreeNode_Device_Channel)) {
                return;
            }
            TreeNode_Device_Channel o_TreeNode = (TreeNode_Device_Channel) o_PathComponent;
            if (o_TreeNode.getSourceObject() instanceof DMXDevice) {
                if (m_ControlDimensionType == null) {
                    return;
                }
                if (m_DMXDeviceTreeModel.isEditorModel()) {
                    return;
                }
                boolean boolAdd = false;
                if (o_TreeNode.getSelectionFlag() == 0) {
                    boolAdd = true;
                } else {
                    boolAdd = false;
                }
                DMXDevice o_DMXDevice = (DMXDevice) o_TreeNode.getSourceObject();
                DMXControlComponent.DMXControlType o_DMXControlType_Mixer = m_ControlDimensionType.getDMXControlType();
                DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
                int intDMXControlTypeCount = o_DMXDeviceType.getDMXControlTypeCount();
                for (int intDMXControlType = 0; intDMXControlType < intDMXControlTypeCount; intDMXControlType++) {
                    DMXControlComponent.DMXControlType o_DMXControlType_DMXDevice = o_DMXDeviceType.getDMXControlType(intDMXControlType);
                    if (o_DMXControlType_DMXDevice == null) {
                        continue;
                    } else if (o_DMXControlType_DMXDevice.getDMXControlDescription().getID().equals(o_DMXControlType_Mixer.getDMXControlDescription().getID())) {
                        ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks_DMXDeviceType = o_DMXControlType_DMXDevice.getDeviceControlLinks();
                        if (o_DeviceControlLinks_DMXDeviceType == null) {
                            continue;
                        }
                        for (int intLink = 0; intLink < o_DeviceControlLinks_DMXDeviceType.size(); intLink++) {
                            DMXControlComponent.DeviceControlLink o_DeviceControlLink_DMXDeviceType = o_DeviceControlLinks_DMXDeviceType.get(intLink);
                            if (o_DeviceControlLink_DMXDeviceType == null) {
                                continue;
                            }
                            int intControlTypeIndex = o_DeviceControlLink_DMXDeviceType.getControlTypeIndex();
                            int intDMXDeviceSectorIndex = o_DeviceControlLink_DMXDeviceType.getDMXDeviceSectorIndex();
                            int intControlDimensionIndex = o_DeviceControlLink_DMXDeviceType.getControlDimensionTypeIndex();
                            int intByteResolution = o_DeviceControlLink_DMXDeviceType.getByteResolution();
                            DMXControlComponent.ControlType o_ControlType_Mixer = o_DMXControlType_Mixer.getControlType(intControlTypeIndex);
                            DMXControlComponent.ControlDimensionType o_ControlDimensionType_Mixer = o_ControlType_Mixer.getControlDimensionType(intControlDimensionIndex);
                            for (int intByte = 0; intByte < intByteResolution; intByte++) {
                                int intInternalChannelIndex = o_DeviceControlLink_DMXDeviceType.getDeviceInternalChannel(intByte);
                                if (intInternalChannelIndex >= 0) {
                                    DMXControlComponent.DeviceControlLink o_DeviceControlLink_Mixer = o_ControlDimensionType_Mixer.findDeviceControlLink(o_DMXDevice, intDMXDeviceSectorIndex, intByte, intInternalChannelIndex);
                                    if (!boolAdd) {
                                        if (o_DeviceControlLink_Mixer != null) {
                                            if (o_ControlDimensionType_Mixer.removeDeviceControlLink(o_DMXDevice, intDMXDeviceSectorIndex, intByte, intInternalChannelIndex)) {
                                                // Undo
                                                final DMXDevice o_DMXDeviceFinal = o_DMXDevice;
                                                final int intSectorIndexFinal = intDMXDeviceSectorIndex;
                                                final int intByteIndexFinal = intByte;
                                                final int intChannelIndexFinal = intInternalChannelIndex;
                                                final DMXControlComponent.ControlDimensionType o_ControlDimensionTypeFinal = o_ControlDimensionType_Mixer;
                                                m_DoUndo.addUndo(new Runnable() {
                                                    public void run() {
                                                        o_ControlDimensionTypeFinal.addDeviceControlLink(o_DMXDeviceFinal, intSectorIndexFinal, intByteIndexFinal, intChannelIndexFinal);
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        if (o_ControlDimensionType_Mixer.addDeviceControlLink(o_DMXDevice, intDMXDeviceSectorIndex, intByte, intInternalChannelIndex) != null) {
                                            // Undo
                                            final DMXDevice o_DMXDeviceFinal = o_DMXDevice;
                                            final int intSectorIndexFinal = intDMXDeviceSectorIndex;
                                            final int intByteIndexFinal = intByte;
                                            final int intChannelIndexFinal = intInternalChannelIndex;
                                            final DMXControlComponent.ControlDimensionType o_ControlDimensionTypeFinal = o_ControlDimensionType_Mixer;
                                            m_DoUndo.addUndo(new Runnable() {
                                                public void run() {
                                                    o_ControlDimensionTypeFinal.removeDeviceControlLink(o_DMXDeviceFinal, intSectorIndexFinal, intByteIndexFinal, intChannelIndexFinal);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                        refreshSelection();
                    }
                }
            } else if (o_TreeNode.getSourceObject() instanceof DMXDeviceType.DMXDeviceSector) {
                // ignore
            } else if (o_TreeNode.getSourceObject() instanceof DMXDeviceType.DMXDeviceChannelType) {
                // Retrieve
                TreeNode_Device_Channel o_TreeNodeDMXDevice = (TreeNode_Device_Channel) p_TreePath.getPathComponent(intPathCount - 3);
                TreeNode_Device_Channel o_TreeNodeDMXDeviceSector = (TreeNode_Device_Channel) p_TreePath.getPathComponent(intPathCount - 2);

                DMXDevice o_DMXDevice = (DMXDevice) o_TreeNodeDMXDevice.getSourceObject();
                DMXDeviceType.DMXDeviceSector o_DMDeviceSector = (DMXDeviceType.DMXDeviceSector) o_TreeNodeDMXDeviceSector.getSourceObject();
                DMXDeviceType.DMXDeviceChannelType o_DMXDeviceChannelType = (DMXDeviceType.DMXDeviceChannelType) o_TreeNode.getSourceObject();

                toggleSelection(m_ControlDimensionType, m_ControlByteIndex, o_DMXDevice, o_DMDeviceSector, o_DMXDeviceChannelType);
            }
        }

        public void toggleSelection(DMXControlComponent.ControlDimensionType p_ControlDimensionType, int p_ControlByteIndex, DMXDevice p_DMXDevice, DMXDeviceType.DMXDeviceSector p_DMXDeviceSector, DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType) {
            if (p_ControlDimensionType == null) {
                return;
            }
            if (p_DMXDevice == null) {
                return;
            }
            if (p_DMXDeviceSector == null) {
                return;
            }
            if (p_DMXDeviceChannelType == null) {
                return;
            }
            boolean boolFound = false;
            DMXControlComponent.DeviceControlLink o_DeviceControlLink = p_ControlDimensionType.findDeviceControlLink(p_DMXDevice, p_DMXDeviceSector.getSectorIndex(), p_ControlByteIndex, p_DMXDeviceChannelType.getChannelIndex());
            if (o_DeviceControlLink == null) {
                if (p_ControlDimensionType.addDeviceControlLink(p_DMXDevice, p_DMXDeviceSector.getSectorIndex(), p_ControlByteIndex, p_DMXDeviceChannelType.getChannelIndex()) != null) {
                    // Undo
                    final DMXDevice o_DMXDevice = p_DMXDevice;
                    final int intSectorIndex = p_DMXDeviceSector.getSectorIndex();
                    final int intByteIndex = p_ControlByteIndex;
                    final int intChannelIndex = p_DMXDeviceChannelType.getChannelIndex();
                    m_DoUndo.addUndo(new Runnable() {
                        public void run() {
                            p_ControlDimensionType.removeDeviceControlLink(o_DMXDevice, intSectorIndex, intByteIndex, intChannelIndex);
                        }
                    });
                    refreshSelection();
                }
            } else {
                if (p_ControlDimensionType.removeDeviceControlLink(p_DMXDevice, p_DMXDeviceSector.getSectorIndex(), p_ControlByteIndex, p_DMXDeviceChannelType.getChannelIndex())) {
                    // Undo
                    final DMXDevice o_DMXDevice = p_DMXDevice;
                    final int intSectorIndex = p_DMXDeviceSector.getSectorIndex();
                    final int intByteIndex = p_ControlByteIndex;
                    final int intChannelIndex = p_DMXDeviceChannelType.getChannelIndex();
                    m_DoUndo.addUndo(new Runnable() {
                        public void run() {
                            p_ControlDimensionType.addDeviceControlLink(o_DMXDevice, intSectorIndex, intByteIndex, intChannelIndex);
                        }
                    });
                    refreshSelection();
                }
            }
        }

        public void setControlDimensionType(DMXControlComponent.ControlDimensionType p_ControlDimensionType, int p_ByteIndex) {
            if (p_ControlDimensionType == null) {
                clearSelection();
                m_ControlDimensionType = null;
                m_ControlByteIndex = -1;
                return;
            }
            m_ControlDimensionType = p_ControlDimensionType;
            m_ControlByteIndex = p_ByteIndex;
            refreshSelection();
        }

        public DMXControlComponent.ControlDimensionType getControlDimensionType() {
            return m_ControlDimensionType;
        }

        public void setSelectionPath(TreePath path) {
        }   // DO NOTHING


        public void cancel() {
            m_DoUndo.undo();
            refreshSelection();
        }

        public void save() {
            m_DoUndo.clear();
            refreshSelection();
        }

// Inner Classes

        public class DoUndo {

// Private values
            ArrayList<Runnable> m_Undos;

// Initializer

            public DoUndo() {
                initMembers();
            }

            private void initMembers() {
                m_Undos = new ArrayList<>();
            }

// Methods

            public void addUndo(Runnable p_Runnable) {
                if (p_Runnable == null) {
                    return;
                }
                m_Undos.add(p_Runnable);
            }

            public void clear() {
                m_Undos.clear();
            }

            public void undo() {
                for (int intUndo = m_Undos.size() - 1; intUndo >= 0; intUndo--) {
                    Runnable o_Runnable = m_Undos.get(intUndo);
                    if (o_Runnable == null) {
                        continue;
                    }
                    o_Runnable.run();
                    m_Undos.remove(intUndo);
                }
            }

        }

    }


	/**************************************************************************/
	public static class TreeSource
	/**************************************************************************/
	{
		protected		boolean													m_IsFadeDefault;


		/**********************************************************************/
		public TreeSource()
		/**********************************************************************/
		{
			initMembers();
		}


		/**********************************************************************/
		private void initMembers()
		/**********************************************************************/
		{
			m_IsFadeDefault = true;
		}


		/**********************************************************************/
		public void setIsFadeDefault(boolean p_IsFadeDefault)
		/**********************************************************************/
		{
			m_IsFadeDefault = p_IsFadeDefault;
		}


		/**********************************************************************/
		public boolean getIsFadeDefault()
		/**********************************************************************/
		{
			return (m_IsFadeDefault);
		}
	}


	/**************************************************************************/
	public static class TreeSource_DMXControlType extends TreeSource
	/**************************************************************************/
	{
		private 	String													m_DMXControlDescriptionID;
		private 	String													m_DMXControlDescriptionName;


		/**********************************************************************/
		public TreeSource_DMXControlType(DMXControlComponent.DMXControlType p_DMXControlType)
		/**********************************************************************/
		{
			super();
			m_DMXControlDescriptionID = p_DMXControlType.getDMXControlDescription().getID();
			m_DMXControlDescriptionName = p_DMXControlType.getDMXControlDescription().getName();
		}


		/**********************************************************************/
		public String getDMXControlDescriptionID()
		/**********************************************************************/
		{
			return (m_DMXControlDescriptionID);
		}


		/**********************************************************************/
		public String getDMXControlDescriptionName()
		/**********************************************************************/
		{
			return (m_DMXControlDescriptionName);
		}
	}


	/**************************************************************************/
	public static class TreeSource_DMXDevice extends TreeSource
	/**************************************************************************/
	{
		private 	DMXDevice												m_DMXDevice;
		private 	String													m_DMXDeviceID;


		/**********************************************************************/
		public TreeSource_DMXDevice(DMXDevice p_DMXDevice)
		/**********************************************************************/
		{
			super();
			m_DMXDevice = p_DMXDevice;
			m_DMXDeviceID = p_DMXDevice.getID();
		}


		/**********************************************************************/
		public DMXDevice getDMXDevice()
		/**********************************************************************/
		{
			return (m_DMXDevice);
		}


		/**********************************************************************/
		public String getDMXDeviceName()
		/**********************************************************************/
		{
			return (m_DMXDevice.getName());
		}
	}


	/**************************************************************************/
	public static class TreeSource_DMXControlType_Device extends TreeSource
	/**************************************************************************/
	{
		private 	DMXControlComponent.DMXControlType						m_DMXControlType;
		private 	DMXDevice												m_DMXDevice;


		/**********************************************************************/
		public TreeSource_DMXControlType_Device(DMXControlComponent.DMXControlType p_DMXControlType, DMXDevice p_DMXDevice)
		/**********************************************************************/
		{
			m_DMXControlType = p_DMXControlType;
			m_DMXDevice = p_DMXDevice;
		}


		/**********************************************************************/
		public DMXControlComponent.DMXControlType getDMXControlType()
		/**********************************************************************/
		{
			return (m_DMXControlType);
		}


		/**********************************************************************/
		public DMXDevice getDMXDevice()
		/**********************************************************************/
		{
			return (m_DMXDevice);
		}
	}


	/**************************************************************************/
	public interface TreeModel_Devices extends TreeModel
	/**************************************************************************/
	{
		public void fireTreeNodeChanged(TreeNode p_Node);
		public TreePath getTreePathToRoot(TreeNode_ControlType_Device p_Node);
		public TreeNode_ControlType_Device getTreeNode(DMXDevice p_DMXDevice, DMXControlComponent.DMXControlType p_DMXControlType);
	}


	/**************************************************************************/
	public static class TreeNode_ControlType_Device<T extends TreeSource> implements TreeNode, PropertyChangeListener
	/**************************************************************************/
	{
		protected		TreeNode_ControlType_Device<?>							m_Parent;
		protected		ArrayList<TreeNode_ControlType_Device<?>>				m_ArrayListChilds = new ArrayList<>();
		protected		T														m_SourceObject;
		protected		TreeModel_Devices										m_DMXDeviceTreeModel;
		protected		int														m_SelectionFlag;


		/**********************************************************************/
		public TreeNode_ControlType_Device(T p_SourceObject, TreeModel_Devices p_TreeModel)
		/**********************************************************************/
		{
			m_SourceObject = p_SourceObject;
			m_DMXDeviceTreeModel = p_TreeModel;
			m_SelectionFlag = 0;
		}


		/**********************************************************************/
		public void addChild(TreeNode_ControlType_Device<?> p_Child)
		/**********************************************************************/
		{
			if (p_Child == null) { return; }
			if (m_ArrayListChilds.contains(p_Child)) { return; }
			m_ArrayListChilds.add(p_Child);
			p_Child.setParent(this);
		}


		/**********************************************************************/
		public void addChild_SortedDevice(TreeNode_ControlType_Device<?> p_Child)
		/**********************************************************************/
		{
			if (p_Child == null) { return; }
			if (m_ArrayListChilds.contains(p_Child)) { return; }
			TreeSource o_TreeSourceOld;
			TreeSource o_TreeSourceNew = null;
			String stringDeviceNameOld;
			String stringDeviceNameNew;
			int intIndex = 0;
			o_TreeSourceNew = p_Child.getSourceObject();
			if (o_TreeSourceNew instanceof TreeSource_DMXControlType_Device)
			{
				stringDeviceNameNew = ((TreeSource_DMXControlType_Device) o_TreeSourceNew).getDMXDevice().getName();
				for (intIndex = 0; intIndex < m_ArrayListChilds.size(); intIndex++)
				{
					o_TreeSourceOld = m_ArrayListChilds.get(intIndex).getSourceObject();
					if (o_TreeSourceOld != null)
					{
						stringDeviceNameOld = ((TreeSource_DMXControlType_Device) o_TreeSourceOld).getDMXDevice().getName();
						if (stringDeviceNameOld.compareToIgnoreCase(stringDeviceNameNew) > 0) { break; }
						int intTest = 0;
					}
				}
			}
			else if (o_TreeSourceNew instanceof TreeSource_DMXDevice)
			{
				stringDeviceNameNew = ((TreeSource_DMXDevice) o_TreeSourceNew).getDMXDevice().getName();
				for (intIndex = 0; intIndex < m_ArrayListChilds.size(); intIndex++)
				{
					o_TreeSourceOld = m_ArrayListChilds.get(intIndex).getSourceObject();
					if (o_TreeSourceOld != null)
					{
						stringDeviceNameOld = ((TreeSource_DMXDevice) o_TreeSourceOld).getDMXDevice().getName();
						if (stringDeviceNameOld.compareToIgnoreCase(stringDeviceNameNew) > 0) { break; }
					}
				}
			}
			else
			{
				intIndex = m_ArrayListChilds.size();
			}
			m_ArrayListChilds.add(intIndex, p_Child);
			p_Child.setParent(this);
		}


		/**********************************************************************/
		public void resort(DMXDevice p_DMXDevice)
		/**********************************************************************/
		{
			if (p_DMXDevice == null) { return; }
			int intChild;
			int intIndexOld = -1;
			int intIndexNew = -1;
			TreeSource o_TreeSource;
			DMXDevice o_DMXDevice;
			String stringDeviceNameOld;
			String stringDeviceNameNew = p_DMXDevice.getName();
			if (m_ArrayListChilds == null || m_ArrayListChilds.size() == 0) { return; }
			for (intChild = 0; intChild < m_ArrayListChilds.size(); intChild++)
			{
				TreeNode_ControlType_Device o_TreeNode_ControlType_Device = m_ArrayListChilds.get(intChild);
				if (o_TreeNode_ControlType_Device != null)
				{
					o_TreeSource = o_TreeNode_ControlType_Device.getSourceObject();
					if (o_TreeSource instanceof TreeSource_DMXDevice)
					{
						o_DMXDevice = ((TreeSource_DMXDevice) o_TreeSource).getDMXDevice();
						if (o_DMXDevice == p_DMXDevice) { break; }
					}
					else if (o_TreeSource instanceof TreeSource_DMXControlType_Device)
					{
						o_DMXDevice = ((TreeSource_DMXControlType_Device) o_TreeSource).getDMXDevice();
						if (o_DMXDevice == p_DMXDevice) { break; }
					}
					else { return; }
				}
			}
			intIndexOld = intChild;
			if (intIndexOld >= m_ArrayListChilds.size()) { return; }
			for (intChild = 0; intChild < m_ArrayListChilds.size(); intChild++)
			{
				TreeNode_ControlType_Device o_TreeNode_ControlType_Device = m_ArrayListChilds.get(intChild);
				if (o_TreeNode_ControlType_Device != null)
				{
					o_TreeSource = o_TreeNode_ControlType_Device.getSourceObject();
					if (o_TreeSource instanceof TreeSource_DMXDevice)
					{
						o_DMXDevice = ((TreeSource_DMXDevice) o_TreeSource).getDMXDevice();
						stringDeviceNameOld = o_DMXDevice.getName();
						if (stringDeviceNameOld.compareToIgnoreCase(stringDeviceNameNew) > 0)
						{
							intIndexNew = intChild;
							break;
						}
						intIndexNew = intChild;
					}
					else if (o_TreeSource instanceof TreeSource_DMXControlType_Device)
					{
						o_DMXDevice = ((TreeSource_DMXControlType_Device) o_TreeSource).getDMXDevice();
						if (o_DMXDevice != null)
						{
							stringDeviceNameOld = o_DMXDevice.getName();
							if (stringDeviceNameOld.compareToIgnoreCase(stringDeviceNameNew) > 0)
							{
								intIndexNew = intChild;
								break;
							}
							intIndexNew = intChild;
						}
					}
				}
			}
			intIndexNew = intChild;
			if (intIndexOld == intIndexNew) { return; }
			TreeNode_ControlType_Device o_TreeNode_ControlType_Device = m_ArrayListChilds.get(intIndexOld);
			if (intIndexNew > intIndexOld) { intIndexNew--; }
			m_ArrayListChilds.remove(intIndexOld);
			m_ArrayListChilds.add(intIndexNew, o_TreeNode_ControlType_Device);
		}


		/**********************************************************************/
		public void removeChild(TreeNode_ControlType_Device<?> p_Child)
		/**********************************************************************/
		{
			if (p_Child == null) { return; }
			if (m_ArrayListChilds.remove(p_Child))
			{
				p_Child.setParent(null);
			}
		}


		/**********************************************************************/
		@Override
		public TreeNode_ControlType_Device<?> getChildAt(int childIndex)
		/**********************************************************************/
		{
			if (m_ArrayListChilds == null) { return (null); }
			if (childIndex < 0) { return (null); }
			if (childIndex >= m_ArrayListChilds.size()) { return (null); }
			return (m_ArrayListChilds.get(childIndex));
		}


		/**********************************************************************/
		@Override
		public int getChildCount()
		/**********************************************************************/
		{
			if (m_ArrayListChilds == null) { return (0); }
			return (m_ArrayListChilds.size());
		}


		/**********************************************************************/
		@Override
		public TreeNode_ControlType_Device<?> getParent()
		/**********************************************************************/
		{
			return (m_Parent);
		}


		/**********************************************************************/
		public void setParent(TreeNode_ControlType_Device<?> p_Parent)
		/**********************************************************************/
		{
			m_Parent = p_Parent;
		}


		/**********************************************************************/
		@Override
		public int getIndex(TreeNode node)
		/**********************************************************************/
		{
			if (node == null) { return (-1); }
			return (m_ArrayListChilds.indexOf(node));
		}


		/**********************************************************************/
		@Override
		public boolean getAllowsChildren()
		/**********************************************************************/
		{
			return (true);
		}


		/**********************************************************************/
		@Override
		public boolean isLeaf()
		/**********************************************************************/
		{
			if (m_ArrayListChilds == null) { return (true); }
			if (m_ArrayListChilds.size() <= 0) { return (true); }
			return (false);
		}


		/**********************************************************************/
		@Override
		public Enumeration<TreeNode_ControlType_Device<?>> children()
		/**********************************************************************/
		{
			return (Collections.enumeration(m_ArrayListChilds));
		}


		/**********************************************************************/
		public ArrayList<TreeNode_ControlType_Device<?>>  getChildren()
		/**********************************************************************/
		{
			return (m_ArrayListChilds);
		}


		/**********************************************************************/
		public T getSourceObject()
		/**********************************************************************/
		{
			return (m_SourceObject);
		}


		/**********************************************************************/
		public void setSourceObject(T p_SourceObject)
		/**********************************************************************/
		{
			m_SourceObject = p_SourceObject;
		}


		/**********************************************************************/
		@Override
		public void propertyChange(PropertyChangeEvent evt)
		/**********************************************************************/
		{
			String stringPropertyName = evt.getPropertyName();
			if (stringPropertyName == null) { stringPropertyName = ""; }
			boolean boolChanged = false;
			if (evt.getSource() instanceof DMXUniverse)
			{
				boolChanged = true;
			}
			else if (evt.getSource() instanceof DMXDevice)
			{
				if ("dmxdeviceDeviceName".equals(stringPropertyName)) { boolChanged = true; }
				if ("dmxdeviceUniverse".equals(stringPropertyName)) { boolChanged = true; }
				if ("dmxdeviceUniverseName".equals(stringPropertyName)) { boolChanged = true; }
			}
			if (boolChanged)
			{
				m_DMXDeviceTreeModel.fireTreeNodeChanged(this);
			}
		}


		/**********************************************************************/
		public int getSelectionFlag()
		/**********************************************************************/
		{
			return (m_SelectionFlag);
		}


		/**********************************************************************/
		public void setSelectionFlag(int p_SelectionFlag)
		/**********************************************************************/
		{
			if (p_SelectionFlag < 0) { return; }
			if (p_SelectionFlag > 2) { return; }
			if (m_SelectionFlag == p_SelectionFlag) { return; }
			m_SelectionFlag = p_SelectionFlag;
			m_DMXDeviceTreeModel.fireTreeNodeChanged(this);
		}
	}


	/**************************************************************************/
	public static class TreeModel_DMXControlType_Devices implements TreeModel_Devices, PropertyChangeListener
	/**************************************************************************/
	{
		public static final 	String PROP_DMXDEVICETREEMODEL_DEVICEADDED = "dmxdevicetreemodelDMXDeviceAdded";
		public static final 	String PROP_DMXDEVICETREEMODEL_DEVICEREMOVED = "dmxdevicetreemodelDMXDeviceRemoved";
		private final 	Object 	m_SyncListeners;
		protected		TreeNode_ControlType_Device								m_Root;
		protected		ArrayList<TreeModelListener>							m_TreeModelListeners;
		protected		ArrayList<DMXDevice>									m_DMXDevices;
		protected		SinglePropertyChangeSupport								m_PropertyChangeSupport;


		/**********************************************************************/
		public TreeModel_DMXControlType_Devices()
		/**********************************************************************/
		{
			m_SyncListeners = new Object();
			initMembers();
			m_Root = new TreeNode_ControlType_Device(null, this);
			m_TreeModelListeners = new ArrayList<>();
		}


		/**********************************************************************/
		private void initMembers()
		/**********************************************************************/
		{
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			m_DMXDevices = new ArrayList<>();
		}


		/**********************************************************************/
		public void addDMXDevice(DMXDevice p_DMXDevice)
		/**********************************************************************/
		{
			if (p_DMXDevice == null) { return; }
			if (m_DMXDevices.contains(p_DMXDevice)) { return; }
			DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
			if (o_DMXDeviceType == null) { return; }
			m_DMXDevices.add(p_DMXDevice);				// add DMXDevice to list
			p_DMXDevice.addPropertyChangeListener(this);	// add listener	
			TreeNode_ControlType_Device o_RootNode = (TreeNode_ControlType_Device)getRoot();
			for (int intDMXControlType = 0; intDMXControlType < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++)
			{
				DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
				if (o_DMXControlType != null)
				{
					// Lookup DMXControlType node
					TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNodeDMXControlType;
					o_TreeNodeDMXControlType = getDMXControlTypeNode(o_DMXControlType.getDMXControlDescription().getID());
					if (o_TreeNodeDMXControlType == null)
					{
						// Node was not found; create it
						TreeSource_DMXControlType o_TreeSource_DMXControlType = new TreeSource_DMXControlType(o_DMXControlType);
						o_TreeNodeDMXControlType = new TreeNode_ControlType_Device(o_TreeSource_DMXControlType, this);
						addChild(o_RootNode, o_TreeNodeDMXControlType);
					}
					// add DMXControlType child
					TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = new TreeSource_DMXControlType_Device(o_DMXControlType, p_DMXDevice);
					TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeNode_DMXControlTypeDevice = new TreeNode_ControlType_Device(o_TreeSource_DMXControlTypeDevice, this);
					addChild(o_TreeNodeDMXControlType, o_TreeNode_DMXControlTypeDevice);
				}
			}
			m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETREEMODEL_DEVICEADDED, null, p_DMXDevice);
		}


		/**********************************************************************/
		public void removeDMXDevice(DMXDevice p_DMXDevice)
		/**********************************************************************/
		{
			if (p_DMXDevice == null) { return; }
			if (!m_DMXDevices.contains(p_DMXDevice)) { return; }
			DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
			if (o_DMXDeviceType == null) { return; }
			m_DMXDevices.remove(p_DMXDevice);							// remove DMXDevice from list
			p_DMXDevice.removePropertyChangeListener(this);				// remove listener	
			TreeNode_ControlType_Device o_RootNode = (TreeNode_ControlType_Device)getRoot();
			
			for (int intDMXControlType = o_DMXDeviceType.getDMXControlTypeCount()-1; intDMXControlType >= 0 ; intDMXControlType--)
			{
				DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
				if (o_DMXControlType != null)
				{
					// Lookup DMXControlType node
					TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNodeDMXControlType;
					o_TreeNodeDMXControlType = getDMXControlTypeNode(o_DMXControlType.getDMXControlDescription().getID());
					if (o_TreeNodeDMXControlType != null)
					{
						// lookup device node
						TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeNode_DMXControlTypeDevice = getDMXControlTypeDeviceNode(o_TreeNodeDMXControlType, o_DMXControlType, p_DMXDevice);
						if (o_TreeNode_DMXControlTypeDevice != null)
						{
							if (o_TreeNode_DMXControlTypeDevice.getSelectionFlag() != 0)
							{
							}
							removeChild(o_TreeNodeDMXControlType, o_TreeNode_DMXControlTypeDevice);
						}
					}
				}
			}
			m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETREEMODEL_DEVICEREMOVED, p_DMXDevice, null);
		}


		/**********************************************************************/
		public TreeNode_ControlType_Device<TreeSource_DMXControlType> getDMXControlTypeNode(String p_DMXControlTypeClassName)
		/**********************************************************************/
		{
			ArrayList<TreeNode_ControlType_Device<TreeSource_DMXControlType>> o_TreeNodes_DMXControlTypes = m_Root.getChildren();
			for (int intNode = 0; intNode < o_TreeNodes_DMXControlTypes.size(); intNode++)
			{
				TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNode_DMXControlType = o_TreeNodes_DMXControlTypes.get(intNode);
				if (o_TreeNode_DMXControlType != null)
				{
					TreeSource_DMXControlType o_TreeSource_DMXControlType = o_TreeNode_DMXControlType.getSourceObject();
					if (o_TreeSource_DMXControlType.getDMXControlDescriptionID().equals(p_DMXControlTypeClassName))
					{
						return (o_TreeNode_DMXControlType);
					}
				}
			}
			return (null);
		}


		/**********************************************************************/
		public TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> getDMXControlTypeDeviceNode(TreeNode_ControlType_Device p_DMXDeviceTypeClassNode, DMXControlComponent.DMXControlType p_DMXControlType, DMXDevice p_DMXDevice)
		/**********************************************************************/
		{
			ArrayList<TreeNode_ControlType_Device> o_TreeNodes_DMXDevices = p_DMXDeviceTypeClassNode.getChildren();
			for (int intNode = 0; intNode < o_TreeNodes_DMXDevices.size(); intNode++)
			{
				TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeSource_DMXControlTypeDeviceNode;
				o_TreeSource_DMXControlTypeDeviceNode = o_TreeNodes_DMXDevices.get(intNode);
				if (o_TreeSource_DMXControlTypeDeviceNode != null)
				{
					TreeSource_DMXControlType_Device o_TreeSource_DMXControlType_Device = o_TreeSource_DMXControlTypeDeviceNode.getSourceObject();
					if (o_TreeSource_DMXControlType_Device != null)
					{
						if (o_TreeSource_DMXControlType_Device.getDMXControlType() == p_DMXControlType)
						{
							if (o_TreeSource_DMXControlType_Device.getDMXDevice() == p_DMXDevice)
							{
								return (o_TreeSource_DMXControlTypeDeviceNode);
							}
						}
					}
				}
			}
			return (null);
		}


		/**********************************************************************/
		@Override
		public Object getRoot()
		/**********************************************************************/
		{
			return (m_Root);
		}


		/**********************************************************************/
		public void addChild(TreeNode_ControlType_Device p_Parent, TreeNode_ControlType_Device p_Child)
		/**********************************************************************/
		{
			if (p_Parent == null) { return; }
			if (p_Child == null) { return; }
			if (p_Parent.getSourceObject() instanceof TreeSource_DMXControlType)
			{
				// Sorted insert
				p_Parent.addChild_SortedDevice(p_Child);
			}
			else
			{
				// add it at the end
				p_Parent.addChild(p_Child);
			}
			TreeNode_ControlType_Device[] o_ParentPathToRoot = (TreeNode_ControlType_Device[])getPathToRoot(p_Parent);
			int[] o_Indexs = new int[1];
			Object[] o_Childs = new Object[1];
			o_Indexs[0] = p_Parent.getIndex(p_Child);
			o_Childs[0] = p_Child;
			if (o_Indexs[0] != -1)
			{
				if (p_Child.getSourceObject() instanceof TreeSource_DMXControlType_Device)
				{
					TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (TreeSource_DMXControlType_Device)p_Child.getSourceObject();
					o_TreeSource_DMXControlTypeDevice.getDMXDevice().addPropertyChangeListener(p_Child);
				}
				fireTreeNodesInserted(this, o_ParentPathToRoot, o_Indexs, o_Childs);
			}
		}


		/**********************************************************************/
		public void removeChild(TreeNode_ControlType_Device p_Parent, TreeNode_ControlType_Device p_Child)
		/**********************************************************************/
		{
			if (p_Parent == null) { return; }
			if (p_Child == null) { return; }
			TreeNode_ControlType_Device[] o_ParentPathToRoot;
			int[] o_Indexs = new int[1];
			Object[] o_Childs = new Object[1];
			o_Indexs[0] = p_Parent.getIndex(p_Child);
			o_Childs[0] = p_Child;
			if (o_Indexs[0] != -1)
			{
				if (p_Child.getSourceObject() instanceof TreeSource_DMXControlType_Device)
				{
					TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (TreeSource_DMXControlType_Device)p_Child.getSourceObject();
					o_TreeSource_DMXControlTypeDevice.getDMXDevice().removePropertyChangeListener(p_Child);
				}
				o_ParentPathToRoot = (TreeNode_ControlType_Device[])getPathToRoot(p_Parent);
				p_Parent.removeChild(p_Child);
				fireTreeNodesRemoved(this, o_ParentPathToRoot, o_Indexs, o_Childs);
				invokeTreeNodeChanged(p_Parent);
			}
			if (p_Parent != getRoot())
			{
				if (p_Parent.getChildCount() <= 0)
				{
					// Parent is empty, remove it
					removeChild(p_Parent.getParent(), p_Parent);
				}
			}
		}
//==============================================================================================================================
		@Override
		public TreeNode_ControlType_Device getChild(Object parent,int index)
			{
			if(parent instanceof TreeNode_ControlType_Device==true)
				{
				return ((TreeNode_ControlType_Device)parent).getChildAt(index);
				}
			return null;
			}
//------------------------------------------------------------------------------------------------------------------------------
		@Override
		public int getChildCount(Object parent)
			{
			if(parent instanceof TreeNode_ControlType_Device==true)
				{
				return ((TreeNode_ControlType_Device)parent).getChildCount();
				}
			return 0;
			}
//------------------------------------------------------------------------------------------------------------------------------
		@Override
		public boolean isLeaf(Object node)
			{
			if(node instanceof TreeNode_ControlType_Device==true)
				{
				return ((TreeNode_ControlType_Device)node).isLeaf();
				}
			return true;
			}
//------------------------------------------------------------------------------------------------------------------------------
		@Override
		public void valueForPathChanged(TreePath path,Object newValue)
			{
			}
//------------------------------------------------------------------------------------------------------------------------------
		@Override
		public int getIndexOfChild(Object parent,Object child)
			{
			if(parent instanceof TreeNode_ControlType_Device==true)
				{
				return ((TreeNode_ControlType_Device)parent).getIndex((TreeNode_ControlType_Device)child);
				}
			return 0;
			}
//------------------------------------------------------------------------------------------------------------------------------
		public ArrayList<TreeNode_ControlType_Device> getArrayListPathToRoot(TreeNode_ControlType_Device p_HardwareNode)
			{
			ArrayList<TreeNode_ControlType_Device> o_ArrayListPathToRoot=new ArrayList<TreeNode_ControlType_Device>();
			TreeNode_ControlType_Device o_TreeNode=p_HardwareNode;
			while(o_TreeNode!=null)
				{
				o_ArrayListPathToRoot.add(0,o_TreeNode);
				o_TreeNode=o_TreeNode.getParent();
				}
			return o_ArrayListPathToRoot;
			}
//------------------------------------------------------------------------------------------------------------------------------
		public Object[] getPathToRoot(TreeNode_ControlType_Device p_Node)
			{
			ArrayList<TreeNode_ControlType_Device> o_ArrayListPathToRoot=getArrayListPathToRoot(p_Node);
			TreeNode_ControlType_Device[] o_PathToRoot=new TreeNode_ControlType_Device[o_ArrayListPathToRoot.size()];
			for(int intNode=0;intNode<o_ArrayListPathToRoot.size();intNode++)
				{
				o_PathToRoot[intNode]=o_ArrayListPathToRoot.get(intNode);
				}
			return o_PathToRoot;
			}
//------------------------------------------------------------------------------------------------------------------------------
		public TreePath getTreePathToRoot(TreeNode_ControlType_Device p_Node)
			{
			if(p_Node==null)
				return null;

			return(new TreePath(getPathToRoot(p_Node)));
			}
//------------------------------------------------------------------------------------------------------------------------------
		public TreeNode_ControlType_Device getTreeNode(TreeNode_ControlType_Device p_ParentNode,Object p_SourceObject)
			{
			if(p_ParentNode==null)
				p_ParentNode=(TreeNode_ControlType_Device)getRoot();
			ArrayList<TreeNode_ControlType_Device> o_Children=p_ParentNode.getChildren();
			for(int intChild=0;intChild<o_Children.size();intChild++)
				{
				TreeNode_ControlType_Device o_ChildNode=p_ParentNode.getChildAt(intChild);
				if(o_ChildNode!=null)
					{
					if(o_ChildNode.getSourceObject()==p_SourceObject)
						return o_ChildNode;
					}
				}
			return null;
			}
//------------------------------------------------------------------------------------------------------------------------------
		// Finds the control type node first, then the device node below it
		public TreeNode_ControlType_Device getTreeNode(DMXDevice p_DMXDevice,DMXControlComponent.DMXControlType p_DMXControlType)
			{
			if(p_DMXDevice==null)
				return null;
			if(p_DMXControlType==null)
				return null;
			TreeNode_ControlType_Device o_TreeNode_ControlType_Device=null;

			TreeNode_ControlType_Device o_Root=m_Root;
			if(o_Root==null)
				return null;

			ArrayList<TreeNode_ControlType_Device> o_ChildNodes=o_Root.getChildren();

			for(int intChildNode=0;intChildNode<o_ChildNodes.size();intChildNode++)
				{
				o_TreeNode_ControlType_Device=o_ChildNodes.get(intChildNode);
				if(o_TreeNode_ControlType_Device==null)
					continue;

				TreeSource_DMXControlType o_TreeSource_DMXControlType=(TreeSource_DMXControlType)o_TreeNode_ControlType_Device.getSourceObject();
				if(o_TreeSource_DMXControlType==null)
					continue;
				if(o_TreeSource_DMXControlType.getDMXControlDescriptionID().equals(p_DMXControlType.getDMXControlDescription().getID())==true)
					{
					break;
					}
				o_TreeNode_ControlType_Device=null;
				}
			if(o_TreeNode_ControlType_Device==null)
				return null;
			o_ChildNodes=o_TreeNode_ControlType_Device.getChildren();
			o_TreeNode_ControlType_Device=null;

			for(int intChildNode=0;intChildNode<o_ChildNodes.size();intChildNode++)
				{
				o_TreeNode_ControlType_Device=o_ChildNodes.get(intChildNode);
				if(o_TreeNode_ControlType_Device==null)
					continue;

				TreeSource_DMXControlType_Device o_TreeSource_DMXControlType_Device=(TreeSource_DMXControlType_Device)o_TreeNode_ControlType_Device.getSourceObject();
				if(o_TreeSource_DMXControlType_Device==null)
					continue;
				if(o_TreeSource_DMXControlType_Device.getDMXDevice()==p_DMXDevice)
					{
					if(o_TreeSource_DMXControlType_Device.getDMXControlType()==p_DMXControlType)
						{
						break;
						}
					}
				o_TreeNode_ControlType_Device=null;
				}
			return o_TreeNode_ControlType_Device;
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void addTreeModelListener(TreeModelListener p_TreeModelListener)
			{
			if(p_TreeModelListener==null)
				return;

			synchronized(m_SyncListeners)
				{
				if(m_TreeModelListeners.contains(p_TreeModelListener)==true)
					return;

				m_TreeModelListeners.add(p_TreeModelListener);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void removeTreeModelListener(TreeModelListener p_TreeModelListener)
			{
			synchronized(m_SyncListeners)
				{
				if(p_TreeModelListener==null)
					return;

				m_TreeModelListeners.remove(p_TreeModelListener);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		protected void fireTreeNodesInserted(Object source,Object[] path,int[] childIndices,Object[] children)
			{
			ArrayList<TreeModelListener> o_Listeners;

			synchronized(m_SyncListeners)
				{
				o_Listeners=new ArrayList<>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
				}
			TreeModelEvent e=null;

			for(int i=0;i<o_Listeners.size();i++)
				{
				if(e==null)
					{
					e=new TreeModelEvent(source,path,childIndices,children);
					}
				o_Listeners.get(i).treeNodesInserted(e);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		protected void fireTreeNodesRemoved(Object source,Object[] path,int[] childIndices,Object[] children)
			{
			ArrayList<TreeModelListener> o_Listeners;

			synchronized(m_SyncListeners)
				{
				o_Listeners=new ArrayList<>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
				}
			TreeModelEvent e=null;

			for(int i=0;i<o_Listeners.size();i++)
				{
				if(e==null)
					{
					e=new TreeModelEvent(source,path,childIndices,children);
					}
				o_Listeners.get(i).treeNodesRemoved(e);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		private void invokeTreeNodeChanged(final TreeNode_ControlType_Device p_ChangedTreeNode)
			{
			if(p_ChangedTreeNode==null)
				return;

			TreeNode_ControlType_Device o_ParentNode=p_ChangedTreeNode.getParent();
			if(o_ParentNode==null)
				{
				if(p_ChangedTreeNode==getRoot())
					{
					fireTreeNodesChanged(this,getPathToRoot(p_ChangedTreeNode),null,null);
					}
				}
			else
				{
				int o_Indexs[]=new int[1];
				o_Indexs[0]=o_ParentNode.getIndex(p_ChangedTreeNode);
				if(o_Indexs[0]==-1)
					return;
				Object o_Childs[]=new Object[1];
				o_Childs[0]=p_ChangedTreeNode;

				fireTreeNodesChanged(this,getPathToRoot(o_ParentNode),o_Indexs,o_Childs);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void fireTreeNodeChanged(final TreeNode p_ChangedTreeNode)
			{
			if(p_ChangedTreeNode==null)
				return;
			invokeTreeNodeChanged((TreeNode_ControlType_Device)p_ChangedTreeNode);
			}
//------------------------------------------------------------------------------------------------------------------------------
		private void fireTreeNodesChanged(Object source,Object[] path,int[] childIndices,Object[] children)
			{
			ArrayList<TreeModelListener> o_Listeners;

			synchronized(m_SyncListeners)
				{
				o_Listeners=new ArrayList<>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
				}
			TreeModelEvent e=null;

			for(int i=0;i<o_Listeners.size();i++)
				{
				if(e==null)
					{
					e=new TreeModelEvent(source,path,childIndices,children);
					}
				o_Listeners.get(i).treeNodesChanged(e);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void fireTreeStructureChanged()
			{
			if(m_Root==null)
				return;
			int o_Indexs[]=new int[1];
			Object o_Childs[]=new Object[1];
			o_Indexs[0]=0;
			o_Childs[0]=m_Root;
			fireTreeStructureChanged(this,getPathToRoot(m_Root),o_Indexs,o_Childs);
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void fireTreeStructureChanged(Object source,Object[] path,int[] childIndices,Object[] children)
			{
			ArrayList<TreeModelListener> o_Listeners;

			synchronized(m_SyncListeners)
				{
				o_Listeners=new ArrayList<>(m_TreeModelListeners.size());
				o_Listeners.addAll(m_TreeModelListeners);
				}
			TreeModelEvent e=null;
			for(int i=0;i<o_Listeners.size();i++)
				{
				if(e==null)
					{
					e=new TreeModelEvent(source,path,childIndices,children);
					}
				o_Listeners.get(i).treeStructureChanged(e);
				}
			}
//------------------------------------------------------------------------------------------------------------------------------
		public int getDMXDeviceCount()
			{
			return m_DMXDevices.size();
			}
//------------------------------------------------------------------------------------------------------------------------------
		public ArrayList<DMXDevice> getDMXDevices()
			{
			return m_DMXDevices;
			}
//------------------------------------------------------------------------------------------------------------------------------
		public DMXDevice getDMXDevice(int p_Index)
			{
			if(p_Index>=0&&p_Index<m_DMXDevices.size())
				return m_DMXDevices.get(p_Index);
			return null;
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
			{
			if(p_PropertyChangeListener==null)
				return;
			m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
			}
//------------------------------------------------------------------------------------------------------------------------------
		public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
			{
			m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
			}
//------------------------------------------------------------------------------------------------------------------------------
		@SuppressWarnings({"unchecked", "rawtypes"})
		@Override
		public void propertyChange(PropertyChangeEvent evt)
			{
			if(evt.getSource() instanceof DMXDevice==true)
				{
				if("dmxdeviceDMXDeviceType".equals(evt.getPropertyName())==true)
					{
					// Move the device's nodes from the old type's control types to the new type's
					DMXDevice o_DMXDevice=(DMXDevice)evt.getSource();
					{
					DMXDeviceType o_DMXDeviceType=(DMXDeviceType)evt.getOldValue();
					if(o_DMXDeviceType!=null)
					for(int intDMXControlType=o_DMXDeviceType.getDMXControlTypeCount()-1;intDMXControlType>=0;intDMXControlType--)
						{
						DMXControlComponent.DMXControlType o_DMXControlType=o_DMXDeviceType.getDMXControlType(intDMXControlType);
						if(o_DMXControlType==null)
							continue;

						TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNode_DMXControlType=getDMXControlTypeNode(o_DMXControlType.getDMXControlDescription().getID());
						if(o_TreeNode_DMXControlType==null)
							continue;

						TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeNode_DMXControlTypeDevice=getDMXControlTypeDeviceNode(o_TreeNode_DMXControlType,o_DMXControlType,o_DMXDevice);
						if(o_TreeNode_DMXControlTypeDevice!=null)
							{
							removeChild(o_TreeNode_DMXControlType,o_TreeNode_DMXControlTypeDevice);
							}
						}
					}
					{
					DMXDeviceType o_DMXDeviceType=(DMXDeviceType)evt.getNewValue();
					if(o_DMXDeviceType==null)
						return;

					for(int intDMXControlType=0;intDMXControlType<o_DMXDeviceType.getDMXControlTypeCount();intDMXControlType++)
						{
						DMXControlComponent.DMXControlType o_DMXControlType=o_DMXDeviceType.getDMXControlType(intDMXControlType);

						TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNode_DMXControlType=getDMXControlTypeNode(o_DMXControlType.getDMXControlDescription().getID());
						if(o_TreeNode_DMXControlType==null)
							{
							o_TreeNode_DMXControlType=new TreeNode_ControlType_Device<TreeSource_DMXControlType>(new TreeSource_DMXControlType(o_DMXControlType),this);
							addChild((TreeNode_ControlType_Device)getRoot(),o_TreeNode_DMXControlType);
							}

						TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeNode_DMXControlTypeDevice=getDMXControlTypeDeviceNode(o_TreeNode_DMXControlType,o_DMXControlType,o_DMXDevice);
						if(o_TreeNode_DMXControlTypeDevice==null)
							{
							o_TreeNode_DMXControlTypeDevice=new TreeNode_ControlType_Device<TreeSource_DMXControlType_Device>(new TreeSource_DMXControlType_Device(o_DMXControlType,o_DMXDevice),this);
							addChild(o_TreeNode_DMXControlType,o_TreeNode_DMXControlTypeDevice);
							}
						}
					}
					}
				else if("dmxdeviceDeviceName".equals(evt.getPropertyName())==true)
					{
					DMXDevice o_DMXDevice=(DMXDevice)evt.getSource();
					DMXDeviceType o_DMXDeviceType=o_DMXDevice.getDMXDeviceType();
					if(o_DMXDeviceType==null)
						return;
					ArrayList<TreeNode_ControlType_Device> o_TreeNode_ControlTypes=new ArrayList<TreeNode_ControlType_Device>();
					for(int intDMXControlType=0;intDMXControlType<o_DMXDeviceType.getDMXControlTypeCount();intDMXControlType++)
						{
						DMXControlComponent.DMXControlType o_DMXControlType=o_DMXDeviceType.getDMXControlType(intDMXControlType);
						if(o_DMXControlType==null)
							continue;

						TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNode_DMXControlType=getDMXControlTypeNode(o_DMXControlType.getDMXControlDescription().getID());
						if(o_TreeNode_DMXControlType==null)
							continue;
						if(o_TreeNode_ControlTypes.contains(o_TreeNode_DMXControlType)==true)
							continue;
						o_TreeNode_ControlTypes.add(o_TreeNode_DMXControlType);
						}
					for(int intNode=0;intNode<o_TreeNode_ControlTypes.size();intNode++)
						{
						TreeNode_ControlType_Device<TreeSource_DMXControlType> o_TreeNode_DMXControlType=o_TreeNode_ControlTypes.get(intNode);
						if(o_TreeNode_DMXControlType==null)
							continue;

						o_TreeNode_DMXControlType.resort(o_DMXDevice);
						}
					fireTreeStructureChanged();
					}
				}
			}
	}
//##############################################################################################################################
	public static class TreeModel_Device_DMXControlTypes implements TreeModel_Devices,PropertyChangeListener
		{
		public static final String PROP_DMXDEVICETREEMODEL_DEVICEADDED="dmxdevicetreemodelDMXDeviceAdded";
		public static final String PROP_DMXDEVICETREEMODEL_DEVICEREMOVED="dmxdevicetreemodelDMXDeviceRemoved";

		protected TreeNode_ControlType_Device m_Root;
		protected ArrayList<TreeModelListener> m_TreeModelListeners;
		protected ArrayList<DMXDevice> m_DMXDevices;
		protected SinglePropertyChangeSupport m_PropertyChangeSupport;

		private final Object m_SyncListeners=new Object();
//==============================================================================================================================
		public TreeModel_Device_DMXControlTypes()
			{
			initMembers();
			m_Root=new TreeNode_ControlType_Device(null,this);
			m_TreeModelListeners=new ArrayList<TreeModelListener>();
			}
//------------------------------------------------------------------------------------------------------------------------------
		private void initMembers()
			{
			m_PropertyChangeSupport=new SinglePropertyChangeSupport(this);
			m_DMXDevices=new ArrayList<DMXDevice>();
			}
//------------------------------------------------------------------------------------------------------------------------------
		@SuppressWarnings({"unchecked", "rawtypes"})
		public void addDMXDevice(DMXDevice p_DMXDevice)
			{
			if(p_DMXDevice==null)
				return;
			if(m_DMXDevices.contains(p_DMXDevice)==true)
				return;

			DMXDeviceType o_DMXDeviceType=p_DMXDevice.getDMXDeviceType();
			if(o_DMXDeviceType==null)
				return;

			m_DMXDevices.add(p_DMXDevice);

			p_DMXDevice.addPropertyChangeListener(this);

			TreeNode_ControlType_Device o_RootNode=(TreeNode_ControlType_Device)getRoot();

			TreeSource_DMXDevice o_TreeSource_DMXDevice=new TreeSource_DMXDevice(p_DMXDevice);
			TreeNode_ControlType_Device<TreeSource_DMXDevice> o_DMXDeviceNode=new TreeNode_ControlType_Device<TreeSource_DMXDevice>(o_TreeSource_DMXDevice,this);
			addChild(o_RootNode,o_DMXDeviceNode);
			for(int intDMXControlType=0;intDMXControlType<o_DMXDeviceType.getDMXControlTypeCount();intDMXControlType++)
				{
				DMXControlComponent.DMXControlType o_DMXControlType=o_DMXDeviceType.getDMXControlType(intDMXControlType);
				TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice=new TreeSource_DMXControlType_Device(o_DMXControlType,p_DMXDevice);

				TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeSource_DMXControlTypeDevice_Node=new TreeNode_ControlType_Device<TreeSource_DMXControlType_Device>(o_TreeSource_DMXControlTypeDevice,this);
				addChild(o_DMXDeviceNode,o_TreeSource_DMXControlTypeDevice_Node);
				}
			m_PropertyChangeSupport.firePropertyChange(PROP_DMXDEVICETREEMODEL_DEVICEADDED,null,p_DMXDevice);
			}
        
        public void removeDMXDevice(DMXDevice p_DMXDevice) {
        if(p_DMXDevice == null)
            return;
        if(!m_DMXDevices.contains(p_DMXDevice))
            return;
        m_DMXDevices.remove(p_DMXDevice);
        DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
        if(o_DMXDeviceType == null)
            return;
        p_DMXDevice.removePropertyChangeListener(this);
        TreeNode_ControlType_Device o_RootNode = (TreeNode_ControlType_Device)getRoot();
        TreeNode_ControlType_Device<TreeSource_DMXDevice> o_TreeNode_DMXDevice = getTreenodeDMXDevice(p_DMXDevice);
        if(o_TreeNode_DMXDevice == null)
                return;
        ArrayList<TreeNode_ControlType_Device<?>> o_TreeNodes_DMXControlType = o_TreeNode_DMXDevice.getChildren();
        TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeNode_DMXControlType;
        for(int intNode = o_TreeNodes_DMXControlType.size() - 1;intNode >= 0;intNode--)
                {
            o_TreeNode_DMXControlType = (TreeNode_ControlType_Device<TreeSource_DMXControlType_Device>)o_TreeNodes_DMXControlType.get(intNode);
            removeChild(o_TreeNode_DMXDevice,o_TreeNode_DMXControlType);
            }
        m_PropertyChangeSupport.firePropertyChange("dmxdevicetreemodelDMXDeviceRemoved", p_DMXDevice, null);
        }
        
        public TreeNode_ControlType_Device<TreeSource_DMXDevice> getTreenodeDMXDevice(DMXDevice p_DMXDevice) {
        if(p_DMXDevice == null)
                return null;
        ArrayList<TreeNode_ControlType_Device<TreeSource_DMXDevice>> o_TreeNodes_DMXDevice = m_Root.getChildren();
        for(int intNode = 0;intNode < o_TreeNodes_DMXDevice.size();intNode++) {
            TreeNode_ControlType_Device<TreeSource_DMXDevice> o_TreeNode_DMXDevice = (TreeNode_ControlType_Device<TreeSource_DMXDevice>)o_TreeNodes_DMXDevice.get(intNode);
            if(o_TreeNode_DMXDevice == null)
                continue;
            TreeSource_DMXDevice o_TreeSource_DMXDevice = (TreeSource_DMXDevice)o_TreeNode_DMXDevice.getSourceObject();
            if(o_TreeSource_DMXDevice == null)
                continue;
            DMXDevice o_DMXDevice = (DMXDevice)o_TreeSource_DMXDevice.getDMXDevice();
            if(o_DMXDevice == null)
                continue;
            if(o_DMXDevice.getID().equals(p_DMXDevice.getID()))
                return o_TreeNode_DMXDevice;
            }
        return null;
        }
        
        public TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> getDMXControlTypeDeviceNode(DMXControlComponent.DMXControlType p_DMXControlType, TreeNode_ControlType_Device<?> p_TreeNodeDMXDevice) {
        ArrayList<TreeNode_ControlType_Device<?>> o_TreeNodes_DMXControlDevice = p_TreeNodeDMXDevice.getChildren();
        for(int intNode = 0;intNode < o_TreeNodes_DMXControlDevice.size();intNode++) {
            TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeNode_DMXControlType = (TreeNode_ControlType_Device<TreeSource_DMXControlType_Device>)o_TreeNodes_DMXControlDevice.get(intNode);
            if(o_TreeNode_DMXControlType == null)
                continue;
            TreeSource_DMXControlType_Device o_TreeSource_DMXControlType_Device = (TreeSource_DMXControlType_Device)o_TreeNode_DMXControlType.getSourceObject();
            if(o_TreeSource_DMXControlType_Device == null)
                continue;
            if(o_TreeSource_DMXControlType_Device.getDMXControlType() == p_DMXControlType)
                return o_TreeNode_DMXControlType;
            }
        return null;
        }
        
        // ### root ###
        
        @Override
        public Object getRoot() {
        return m_Root;
        }
        
        // ### child ###
        
        public void addChild(TreeNode_ControlType_Device p_Parent, TreeNode_ControlType_Device p_Child) {
        if(p_Parent == null)
                return;
        
        if(p_Child == null)
                return;
        if(p_Parent.getSourceObject() == null)
            p_Parent.addChild_SortedDevice(p_Child);
        else
                p_Parent.addChild(p_Child);
        
        TreeNode_ControlType_Device[] o_ParentPathToRoot = (TreeNode_ControlType_Device[])getPathToRoot(p_Parent);
        
        int[] o_Indexs = new int[1];
        Object[] o_Childs = new Object[1];
        
        o_Indexs[0] = p_Parent.getIndex(p_Child);
        o_Childs[0] = p_Child;
        
        if(o_Indexs[0] == -1)
                return;
        if(p_Child.getSourceObject() instanceof TreeSource_DMXControlType_Device) {
            TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (TreeSource_DMXControlType_Device)p_Child.getSourceObject();
            o_TreeSource_DMXControlTypeDevice.getDMXDevice().addPropertyChangeListener(p_Child);
            }
        fireTreeNodesInserted(this, o_ParentPathToRoot, o_Indexs, o_Childs);
        }
        
        public void removeChild(TreeNode_ControlType_Device p_Parent, TreeNode_ControlType_Device p_Child) {
        if(p_Parent == null)
                return;
        if(p_Child == null)
                return;
        int[] o_Indexs = new int[1];
        Object[] o_Childs = new Object[1];
        o_Indexs[0] = p_Parent.getIndex(p_Child);
        o_Childs[0] = p_Child;
        if(o_Indexs[0] != -1) {
            if(p_Child.getSourceObject() instanceof TreeSource_DMXControlType_Device) {
                TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (TreeSource_DMXControlType_Device)p_Child.getSourceObject();
                o_TreeSource_DMXControlTypeDevice.getDMXDevice().removePropertyChangeListener(p_Child);
                }
            TreeNode_ControlType_Device[] o_ParentPathToRoot = (TreeNode_ControlType_Device[])getPathToRoot(p_Parent);
            p_Parent.removeChild(p_Child);
            fireTreeNodesRemoved(this, o_ParentPathToRoot, o_Indexs, o_Childs);
            invokeTreeNodeChanged(p_Parent);
            }
        if(p_Parent == getRoot())
                // o_Root ist der Root. Der Root darf nicht entfernt werden
                return;
        if(p_Parent.getChildCount() > 0)
                // o_Parent besitzt noch andere Kinder oder ist ein Blatt
                return;
        removeChild(p_Parent.getParent(),p_Parent);
        }
        
        @Override
        public TreeNode_ControlType_Device getChild(Object parent, int index) {
        if(parent instanceof TreeNode_ControlType_Device)
                return ((TreeNode_ControlType_Device)parent).getChildAt(index);
        return null;
        }
        
        @Override
        public int getChildCount(Object parent) {
        if(parent instanceof TreeNode_ControlType_Device)
                return ((TreeNode_ControlType_Device)parent).getChildCount();
        return 0;
        }
        
        @Override
        public boolean isLeaf(Object node) {
        if(node instanceof TreeNode_ControlType_Device)
                return ((TreeNode_ControlType_Device)node).isLeaf();
        return true;
        }
        
        @Override
        public void valueForPathChanged(TreePath path, Object newValue) {
        }
        
        @Override
        public int getIndexOfChild(Object parent, Object child) {
        if(parent instanceof TreeNode_ControlType_Device)
                return ((TreeNode_ControlType_Device)parent).getIndex((TreeNode_ControlType_Device)child);
        return 0;
        }
        
        public ArrayList<TreeNode_ControlType_Device> getArrayListPathToRoot(TreeNode_ControlType_Device p_HardwareNode) {
        ArrayList<TreeNode_ControlType_Device> o_ArrayListPathToRoot = new ArrayList<TreeNode_ControlType_Device>();
        TreeNode_ControlType_Device o_TreeNode = p_HardwareNode;
        while(o_TreeNode != null) {
            o_ArrayListPathToRoot.add(0, o_TreeNode);
            o_TreeNode = o_TreeNode.getParent();
            }
        return o_ArrayListPathToRoot;
        }
        
        public Object[] getPathToRoot(TreeNode_ControlType_Device p_Node) {
        ArrayList<TreeNode_ControlType_Device> o_ArrayListPathToRoot = getArrayListPathToRoot(p_Node);
        TreeNode_ControlType_Device[] o_PathToRoot = new TreeNode_ControlType_Device[o_ArrayListPathToRoot.size()];
        for(int intNode = 0;intNode < o_ArrayListPathToRoot.size();intNode++)
            o_PathToRoot[intNode] = o_ArrayListPathToRoot.get(intNode);
        return o_PathToRoot;
        }
        
        @Override
        public TreePath getTreePathToRoot(TreeNode_ControlType_Device p_Node) {
        if(p_Node == null)
                return null;
        return new TreePath(getPathToRoot(p_Node));
        }
        
        public TreeNode_ControlType_Device getTreeNode(TreeNode_ControlType_Device p_ParentNode, Object p_SourceObject) {
        if(p_ParentNode == null)
            p_ParentNode = (TreeNode_ControlType_Device)getRoot();
        ArrayList<TreeNode_ControlType_Device> o_Children = p_ParentNode.getChildren();
        for(int intChild = 0;intChild < o_Children.size();intChild++) {
            TreeNode_ControlType_Device o_ChildNode = p_ParentNode.getChildAt(intChild);
            if(o_ChildNode == null)
                    continue;
            if(o_ChildNode.getSourceObject() == p_SourceObject)
                return o_ChildNode;
            }
        return null;
        }
        
        @Override
        public TreeNode_ControlType_Device getTreeNode(DMXDevice p_DMXDevice, DMXControlComponent.DMXControlType p_DMXControlType) {
        if(p_DMXDevice == null)
                return null;
        if(p_DMXControlType == null)
                return null;
        TreeNode_ControlType_Device o_TreeNode_ControlType_Device = null;
        TreeNode_ControlType_Device o_Root = m_Root;
        if(o_Root == null)
                return null;
        ArrayList<TreeNode_ControlType_Device> o_ChildNodes = o_Root.getChildren();
        for(int intChildNode = 0;intChildNode < o_ChildNodes.size();intChildNode++) {
            o_TreeNode_ControlType_Device = (TreeNode_ControlType_Device)o_ChildNodes.get(intChildNode);
            if(o_TreeNode_ControlType_Device == null)
                    continue;
            TreeSource_DMXDevice o_TreeSource_DMXDevice = (TreeSource_DMXDevice)o_TreeNode_ControlType_Device.getSourceObject();
            if(o_TreeSource_DMXDevice == null)
                continue;
            if(o_TreeSource_DMXDevice.getDMXDevice() == p_DMXDevice)
                break;
            o_TreeNode_ControlType_Device = null;
            }
        if(o_TreeNode_ControlType_Device == null) {
            return null;
            }
        o_ChildNodes = o_TreeNode_ControlType_Device.getChildren();
        o_TreeNode_ControlType_Device = null;
        for(int intChildNode = 0;intChildNode < o_ChildNodes.size();intChildNode++) {
            o_TreeNode_ControlType_Device = (TreeNode_ControlType_Device)o_ChildNodes.get(intChildNode);
            if(o_TreeNode_ControlType_Device == null)
                    continue;
            TreeSource_DMXControlType_Device o_TreeSource_DMXControlType_Device = (TreeSource_DMXControlType_Device)o_TreeNode_ControlType_Device.getSourceObject();
            if(o_TreeSource_DMXControlType_Device == null)
                continue;
            if(o_TreeSource_DMXControlType_Device.getDMXControlType() == p_DMXControlType)
                return o_TreeNode_ControlType_Device;
            o_TreeNode_ControlType_Device = null;
            }
        return o_TreeNode_ControlType_Device;
        }
        
        // ### tree model listener ###
        
        @Override
        public void addTreeModelListener(TreeModelListener p_TreeModelListener) {
        if(p_TreeModelListener == null)
                return;
        synchronized(m_SyncListeners) {
            if(m_TreeModelListeners.contains(p_TreeModelListener))
                return;
            m_TreeModelListeners.add(p_TreeModelListener);
            }
        }
        
        @Override
        public void removeTreeModelListener(TreeModelListener p_TreeModelListener) {
        synchronized(m_SyncListeners) {
            if(p_TreeModelListener == null)
                return;
            m_TreeModelListeners.remove(p_TreeModelListener);
        }
        }
        
        protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
        // o_Listeners: fuer Zeitdifferenz waehrend des fireTreeNodesInserted
        ArrayList<TreeModelListener> o_Listeners;
        TreeModelEvent e;
        synchronized(m_SyncListeners) {
            o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
            o_Listeners.addAll(m_TreeModelListeners);
            e = null;
        }
            for (int i = 0;i < o_Listeners.size();i++) {
                // Lazily create the event:
                if (e == null) e = new TreeModelEvent(source, path, childIndices, children);
                o_Listeners.get(i).treeNodesInserted(e);
            }
        }
        
        protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
        // o_Listeners: fuer Zeitdifferenz waehrend des fireTreeNodesRemoved
        ArrayList<TreeModelListener> o_Listeners;
        TreeModelEvent e;
        synchronized(m_SyncListeners) {
            o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
            o_Listeners.addAll(m_TreeModelListeners);
            e = null;
        }
            for (int i = 0;i < o_Listeners.size();i++) {
                // Lazily create the event:
                if (e == null) e = new TreeModelEvent(source, path, childIndices, children);
                o_Listeners.get(i).treeNodesRemoved(e);
            }
        }
        
        private void invokeTreeNodeChanged(TreeNode_ControlType_Device p_ChangedTreeNode) {
        if(p_ChangedTreeNode == null)
                return;
        TreeNode_ControlType_Device o_ParentNode = p_ChangedTreeNode.getParent();
        if(o_ParentNode == null) {
            if(p_ChangedTreeNode == getRoot())
                fireTreeNodesChanged(this, getPathToRoot(p_ChangedTreeNode), null, null);
            return;
            }
        int[] o_Indexs = new int[1];
        o_Indexs[0] = o_ParentNode.getIndex(p_ChangedTreeNode);
        if(o_Indexs[0] == -1)
                return;
        Object[] o_Childs = new Object[1];
        o_Childs[0] = p_ChangedTreeNode;
        fireTreeNodesChanged(this, getPathToRoot(o_ParentNode), o_Indexs, o_Childs);
        }
        
        @Override
        public void fireTreeNodeChanged(TreeNode p_ChangedTreeNode) {
        if(p_ChangedTreeNode == null)
                return;
        invokeTreeNodeChanged((TreeNode_ControlType_Device)p_ChangedTreeNode);
        }
        
        private void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        // o_Listeners: fuer Zeitdifferenz waehrend des fireTreeNodesChanged
        ArrayList<TreeModelListener> o_Listeners;
        TreeModelEvent e;
        synchronized(m_SyncListeners) {
            o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
            o_Listeners.addAll(m_TreeModelListeners);
            e = null;
        }
            for (int i = 0;i < o_Listeners.size();i++) {
                // Lazily create the event:
                if (e == null) e = new TreeModelEvent(source, path, childIndices, children);
                o_Listeners.get(i).treeNodesChanged(e);
            }
        }
        
        public void fireTreeStructureChanged() {
        if(m_Root == null)
                return;
        int[] o_Indexs = new int[1];
        Object[] o_Childs = new Object[1];
        o_Indexs[0] = 0;
        o_Childs[0] = m_Root;
        fireTreeStructureChanged(this, getPathToRoot(m_Root), o_Indexs, o_Childs);
        }
        
        public void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        // o_Listeners: fuer Zeitdifferenz waehrend des fireTreeStructureChanged
        ArrayList<TreeModelListener> o_Listeners;
        TreeModelEvent e;
        synchronized(m_SyncListeners) {
            o_Listeners = new ArrayList<TreeModelListener>(m_TreeModelListeners.size());
            o_Listeners.addAll(m_TreeModelListeners);
            e = null;
        }
            for (int i = 0;i < o_Listeners.size();i++) {
                // Lazily create the event:
                if (e == null) e = new TreeModelEvent(source, path, childIndices, children);
                o_Listeners.get(i).treeStructureChanged(e);
            }
        }
        
        // ### DMXDevice ###
        
        public int getDMXDeviceCount() {
               return m_DMXDevices.size();
        }
        
        public ArrayList<DMXDevice> getDMXDevices() {
               return m_DMXDevices;
        }
        
        public DMXDevice getDMXDevice(int p_Index) {
        if((p_Index < 0) || (p_Index >= m_DMXDevices.size()))
                return null;
        return m_DMXDevices.get(p_Index);
        }
        
        // ### property change listener ###
        
        public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
        if(p_PropertyChangeListener == null)
                return;
        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        }
        
        public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        }
        
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
        
        if(evt.getSource() instanceof DMXDevice) {
            if("dmxdeviceDMXDeviceType".equals(evt.getPropertyName())) {
                DMXDevice o_DMXDevice = (DMXDevice)evt.getSource();
                TreeNode_ControlType_Device<TreeSource_DMXDevice> o_TreeNode_DMXDevice = getTreenodeDMXDevice(o_DMXDevice);
                if(o_TreeNode_DMXDevice == null) return;
                DMXDeviceType o_DMXDeviceType;
                o_DMXDeviceType = (DMXDeviceType)evt.getOldValue();
                for(int intDMXControlType = o_DMXDeviceType.getDMXControlTypeCount() - 1; intDMXControlType >= 0; intDMXControlType--) {
                    DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
                    if(o_DMXControlType == null) continue;
                    TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeSource_DMXControlTypeDevice_Node = getDMXControlTypeDeviceNode(o_DMXControlType, o_TreeNode_DMXDevice);
                    removeChild(o_TreeNode_DMXDevice, o_TreeSource_DMXControlTypeDevice_Node);
                    }
                if(getTreenodeDMXDevice(o_DMXDevice) == null) {
                    addChild(m_Root, o_TreeNode_DMXDevice);
                }
                o_DMXDeviceType = (DMXDeviceType)evt.getNewValue();
                for(int intDMXControlType = 0; intDMXControlType < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++) {
                    DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
                    TreeSource_DMXControlType_Device o_TreeSource_DMXControlType_Device = new TreeSource_DMXControlType_Device(o_DMXControlType, o_DMXDevice);
                    TreeNode_ControlType_Device<TreeSource_DMXControlType_Device> o_TreeSource_DMXControlTypeDevice_Node;
                    o_TreeSource_DMXControlTypeDevice_Node = new TreeNode_ControlType_Device<>(o_TreeSource_DMXControlType_Device, this);
                    addChild(o_TreeNode_DMXDevice, o_TreeSource_DMXControlTypeDevice_Node);
                    }
                }
            else if("dmxdeviceDeviceName".equals(evt.getPropertyName())) {
                DMXDevice o_DMXDevice = (DMXDevice)evt.getSource();
                m_Root.resort(o_DMXDevice);
                fireTreeStructureChanged();
                }
            }
        }
		}

    public static class TreeCellRenderer_Device_ControlTypes extends JPanel implements TreeCellRenderer
    {
        public static int 				LABELNAME_WIDTH	=	80;
        private JCheckBox_MultiSelection 	jCheckBox_Selection;
        private JLabelBackground			jLabelIcon;
        private JLabel						jLabelControlName;
        private JLabel						jLabelDeviceName;
        private JLabel						jLabelSectorName;
        private ArrayList<Integer>			m_SectorList;

        public TreeCellRenderer_Device_ControlTypes()
        {
            initMembers();
            initComponents();
        }

        private void initMembers()
        {
            m_SectorList	=	new ArrayList<Integer>();
        }

        private void initComponents()
        {
            setLayout(new GridBagLayout());
            setOpaque(false);

            setPreferredSize(new Dimension(48+3*LABELNAME_WIDTH, 26));

            jCheckBox_Selection		=	new JCheckBox_MultiSelection();
            GridBagConstraints			o_GridBagConstraints	= new GridBagConstraints();
            o_GridBagConstraints.gridx	=	0;
            o_GridBagConstraints.gridy	=	0;
            add(jCheckBox_Selection, o_GridBagConstraints);


            jLabelControlName	=	new JLabel();
            jLabelControlName.setMinimumSize(new Dimension(LABELNAME_WIDTH-10, 25));
            jLabelControlName.setPreferredSize(new Dimension(LABELNAME_WIDTH-10, 25));
            o_GridBagConstraints.gridx	=	1;
            o_GridBagConstraints.gridy	=	0;
            o_GridBagConstraints.weightx 				= 1;
            o_GridBagConstraints.weighty 				= 1;
            o_GridBagConstraints.fill 					= GridBagConstraints.BOTH;
            o_GridBagConstraints.insets 				= new Insets(1,1,1,1);
            add(jLabelControlName,o_GridBagConstraints);
            jLabelControlName.setVisible(true);

            jLabelIcon		=	new JLabelBackground();
            jLabelIcon.setBackgroundStyle(3);
            jLabelIcon.setBackgroundOpaque(true);
            jLabelIcon.setMinimumSize(new Dimension(24, 24));
            jLabelIcon.setPreferredSize(new Dimension(24, 24));
            o_GridBagConstraints	= new GridBagConstraints();
            o_GridBagConstraints.gridx	=	2;
            o_GridBagConstraints.gridy	=	0;
            o_GridBagConstraints.fill	=	GridBagConstraints.NONE;
            add(jLabelIcon,o_GridBagConstraints);
            jLabelIcon.setVisible(true);

            jLabelDeviceName	=	new JLabel();
            jLabelDeviceName.setMinimumSize(new Dimension(LABELNAME_WIDTH-10, 25));
            jLabelDeviceName.setPreferredSize(new Dimension(LABELNAME_WIDTH-10, 25));
            o_GridBagConstraints.gridx					=	3;
            o_GridBagConstraints.gridy					=	0;
            o_GridBagConstraints.weightx 				= 1;
            o_GridBagConstraints.weighty 				= 1;
            o_GridBagConstraints.fill 					= GridBagConstraints.BOTH;
            add(jLabelDeviceName,o_GridBagConstraints);
            jLabelDeviceName.setVisible(true);

            jLabelSectorName	=	new JLabel();
            jLabelSectorName.setMinimumSize(new Dimension(LABELNAME_WIDTH, 25));
            jLabelSectorName.setPreferredSize(new Dimension(LABELNAME_WIDTH, 25));
            o_GridBagConstraints.gridx					=	4;
            o_GridBagConstraints.gridy					=	0;
            o_GridBagConstraints.weightx 				= 1;
            o_GridBagConstraints.weighty 				= 1;
            o_GridBagConstraints.fill 					= GridBagConstraints.BOTH;
            add(jLabelSectorName,o_GridBagConstraints);
            jLabelSectorName.setVisible(true);

            setVisible(true);
        }


        @SuppressWarnings("rawtypes")
        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,boolean leaf, int row, boolean hasFocus)
        {
            if (value instanceof TreeNode_ControlType_Device)
            {
                TreeNode_ControlType_Device	o_DMXDeviceTreeNode_DMXControl	=	(TreeNode_ControlType_Device)value;
                Object 	o_SourceObject						=	o_DMXDeviceTreeNode_DMXControl.getSourceObject();


                Color	o_Background	= tree.getBackground();
                Color	o_Foreground	= (Color) UIManager.getColor("Tree.textForeground");
                Color 	o_ForegroundSelected = (Color)UIManager.getColor("Tree.foreground");

                if ( selected )
                {
                    if ( tree.hasFocus() )
                    {
                        o_Foreground	=	(Color)UIManager.getColor("Tree.selectionForeground");
                        o_Background	=	(Color)UIManager.getColor("Tree.selectionBackground");
                    }
                    else
                    {
                        o_Foreground	=	(Color)UIManager.getColor("Tree.selectionInactiveForeground");
                        o_Background	=	(Color)UIManager.getColor("Tree.selectionInactiveBackground");
                    }
                }

                jLabelIcon.setForeground(o_Foreground);
                jLabelIcon.setBackground(o_Background);

                jLabelControlName.setForeground(o_Foreground);
                jLabelControlName.setBackground(o_Background);

                jLabelSectorName.setForeground(o_Foreground);
                jLabelSectorName.setBackground(o_Background);

                jLabelDeviceName.setForeground(o_Foreground);
                jLabelDeviceName.setBackground(o_Background);

                if (o_SourceObject == null)
                {
                    jCheckBox_Selection.setVisible(false);
                    jLabelControlName.setVisible(true);
                    jLabelIcon.setVisible(false);
                    jLabelDeviceName.setVisible(false);
                    jLabelSectorName.setVisible(false);

                    jLabelControlName.setText("Fade");
                    jLabelIcon.setBackgroundImage(null);
                    jLabelIcon.setVisible(false);
                    jLabelDeviceName.setText("");
                    jLabelSectorName.setText("");

                    jLabelIcon.setIcon(null);
                }
                else
                {
                    if (o_SourceObject instanceof TreeSource_DMXDevice)
                    {
                        TreeSource_DMXDevice	o_TreeSource_DMXDevice	=	(TreeSource_DMXDevice)o_SourceObject;
                        DMXDevice				o_DMXDevice					=	o_TreeSource_DMXDevice.getDMXDevice();

                        jCheckBox_Selection.setVisible(true);
                        jLabelControlName.setVisible(false);
                        jLabelIcon.setVisible(true);
                        jLabelDeviceName.setVisible(true);
                        jLabelSectorName.setVisible(true);

                        jLabelIcon.setBackgroundImage(o_DMXDevice.getDeviceImage());
                        jCheckBox_Selection.setSelection(o_DMXDeviceTreeNode_DMXControl.getSelectionFlag());
                        jLabelControlName.setText("");
                        jLabelDeviceName.setText(o_TreeSource_DMXDevice.getDMXDeviceName());
                        jLabelSectorName.setText("");
                    }
                    else if (o_SourceObject instanceof TreeSource_DMXControlType)
                    {
                        jCheckBox_Selection.setVisible(true);
                        jLabelControlName.setVisible(true);
                        jLabelIcon.setVisible(false);
                        jLabelDeviceName.setVisible(false);
                        jLabelSectorName.setVisible(false);

                        jLabelIcon.setBackgroundImage(null);
                        jCheckBox_Selection.setSelection(o_DMXDeviceTreeNode_DMXControl.getSelectionFlag());
                        TreeSource_DMXControlType	o_TreeSource_DMXControlType	=	(TreeSource_DMXControlType)o_SourceObject;
                        jLabelControlName.setText(o_TreeSource_DMXControlType.getDMXControlDescriptionName());
                        jLabelDeviceName.setText("");
                        jLabelSectorName.setText("");
                    }
                    else if (o_SourceObject instanceof TreeSource_DMXControlType_Device)
                    {
                        TreeSource_DMXControlType_Device	o_TreeSource_DMXControlTypeDevice	=	(TreeSource_DMXControlType_Device)o_SourceObject;
                        DMXControlComponent.DMXControlType 	o_DMXControlType							=	o_TreeSource_DMXControlTypeDevice.getDMXControlType();
                        DMXDevice 							o_DMXDevice									=	o_TreeSource_DMXControlTypeDevice.getDMXDevice();


                        jCheckBox_Selection.setVisible(true);
                        jLabelControlName.setVisible(true);
                        jLabelIcon.setVisible(true);
                        jLabelDeviceName.setVisible(true);
                        jLabelSectorName.setVisible(true);

                        jCheckBox_Selection.setSelection(o_DMXDeviceTreeNode_DMXControl.getSelectionFlag());

                        jLabelIcon.setBackgroundImage(o_DMXDevice.getDeviceImage());
                        jLabelIcon.setVisible(true);
                        jLabelControlName.setText(o_DMXControlType.getName());
                        jLabelDeviceName.setText(o_DMXDevice.getName());


                        m_SectorList.clear();
                        StringBuilder stringSectors	=	new StringBuilder();
                        stringSectors.append(DMXDeviceType.SECTORNAME);
                        ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks	=	o_DMXControlType.getDeviceControlLinks();
                        for (int intLink = 0; intLink < o_DeviceControlLinks.size(); intLink++)
                        {
                            DMXControlComponent.DeviceControlLink	o_DeviceControlLink	=	o_DeviceControlLinks.get(intLink);
                            if (o_DeviceControlLink != null)
                            {
                                int intSectorIndex =	o_DeviceControlLink.getDMXDeviceSectorIndex();
                                if (m_SectorList.contains(intSectorIndex) == false)
                                {
                                    m_SectorList.add(intSectorIndex);
                                    stringSectors.append(" ").append(intSectorIndex+1);
                                }
                            }
                        }
                        jLabelSectorName.setText(stringSectors.toString());
                    }
                }
                return this;
            }
            else
                return this;
        }


    }
    
    //
    // TreeSelectionModel_DMXControl_Device
    //
    
    public static class TreeSelectionModel_DMXControl_Device extends DefaultTreeSelectionModel implements TreeModelListener, TreeSelectionListener_DMXControlType_Device
    {
        private TreeModel_Devices m_DMXDeviceTreeModel;

        private ArrayList<TreeSelectionListener_DMXControlType_Device> m_TreeSelectionListeners;
        
        private ArrayList<TreePath> m_SelectedPaths;
        
        private ArrayList<TreePath> m_SelectedChangedPaths;

        private final Object m_SyncListener = new Object();
        
        public TreeSelectionModel_DMXControl_Device( TreeModel_Devices p_DMXDeviceTreeModel )
        {
            initMembers();
            m_DMXDeviceTreeModel = p_DMXDeviceTreeModel;
            m_DMXDeviceTreeModel.addTreeModelListener( this );
        }
        
        private void initMembers()
        {
            m_SelectedPaths = new ArrayList<TreePath>();
            m_SelectedChangedPaths = new ArrayList<TreePath>();
            super.setSelectionMode( DISCONTIGUOUS_TREE_SELECTION );
            m_TreeSelectionListeners = new ArrayList<TreeSelectionListener_DMXControlType_Device>();
        }
        
        public void close()
        {
            m_DMXDeviceTreeModel.removeTreeModelListener( this );

            synchronized( m_SyncListener )
            {
                if( m_TreeSelectionListeners != null )
                    m_TreeSelectionListeners.clear();
            }
        }
        
        @Override
        public void setSelectionMode( int mode )
        {
            super.setSelectionMode( DISCONTIGUOUS_TREE_SELECTION );
        }
        
        public void eventMouse( TreePath p_TreePath, MouseEvent p_MouseEvent )
        {
            if( p_TreePath == null )
                return;
            
            if( p_MouseEvent == null )
                return;
            
            int intPathCount = p_TreePath.getPathCount();
            if( intPathCount == 0 )
                return;
            
            Object o_PathComponent = p_TreePath.getLastPathComponent();
            
            if( !( o_PathComponent instanceof TreeNode_ControlType_Device ) )
                return;
            
            TreeNode_ControlType_Device o_TreeNode = (TreeNode_ControlType_Device)o_PathComponent;
            
            toggleSelection( o_TreeNode );
        }
        
        public void toggleSelection( TreeNode_ControlType_Device p_TreeNode_ControlType_Device )
        {
            if( p_TreeNode_ControlType_Device == null )
                return;

            TreePath o_TreePath = m_DMXDeviceTreeModel.getTreePathToRoot( p_TreeNode_ControlType_Device );

            if( p_TreeNode_ControlType_Device.getSourceObject() instanceof TreeSource_DMXControlType_Device )
            {
                if( p_TreeNode_ControlType_Device.getSelectionFlag() == 0 )
                    addSelection( o_TreePath );
                else
                {
                    p_TreeNode_ControlType_Device.setSelectionFlag( 0 );
                    removeSelection( o_TreePath );
                }
            }
            else if(    ( p_TreeNode_ControlType_Device.getSourceObject() instanceof TreeSource_DMXControlType )
                    ||  ( p_TreeNode_ControlType_Device.getSourceObject() instanceof TreeSource_DMXDevice ) )
            {
                int intNewSelectionFlag = 0;
                switch( p_TreeNode_ControlType_Device.getSelectionFlag() )
                {
                    case 0:
                        intNewSelectionFlag = 1;
                        break;
                    case 2:
                        intNewSelectionFlag = 1;
                        break;
                    case 1:
                        intNewSelectionFlag = 0;
                        break;
                }

                ArrayList<TreeNode_ControlType_Device<?>> o_Children = p_TreeNode_ControlType_Device.getChildren();
                for( int intChild = 0; intChild < o_Children.size(); intChild++ )
                {
                    TreeNode_ControlType_Device<?> o_ChildNode = o_Children.get( intChild );
                    if( o_ChildNode != null )
                    {
                        if( o_ChildNode.getSelectionFlag() !=  intNewSelectionFlag )
                        {
                            TreePath o_TreePathChild = m_DMXDeviceTreeModel.getTreePathToRoot( o_ChildNode );
                            if( intNewSelectionFlag == 0 )
                                removeSelection( o_TreePathChild );
                            else
                                addSelection( o_TreePathChild );
                        }    
                    }
                }
                
                p_TreeNode_ControlType_Device.setSelectionFlag( intNewSelectionFlag );
            }
        }

        private void checkDMXControlTypeClassNodeSelection( TreePath p_TreePath )
        {
            if( p_TreePath == null )
                return;

            Object o_LastPathComponent = p_TreePath.getLastPathComponent();
            if( !( o_LastPathComponent instanceof TreeNode_ControlType_Device ) )
                return;

            TreeNode_ControlType_Device o_DeviceTreeNode_DMXControl = (TreeNode_ControlType_Device)o_LastPathComponent;

            if( o_DeviceTreeNode_DMXControl == null )
                return;

            ArrayList<TreeNode_ControlType_Device<?>> o_Children = o_DeviceTreeNode_DMXControl.getChildren();
            boolean boolSelected = false;
            boolean boolNotSelected = false;
            for( int intChild = 0; intChild < o_Children.size(); intChild++ )
            {
                TreeNode_ControlType_Device<?> o_ChildNode = o_Children.get( intChild );
                if( o_ChildNode != null )
                {
                    if( o_ChildNode.getSelectionFlag() == 1 )
                        boolSelected = true;
                    else
                        boolNotSelected = true;
                }
            }
            if( boolSelected && boolNotSelected )
                o_DeviceTreeNode_DMXControl.setSelectionFlag( 2 );
            else if( boolSelected )
                o_DeviceTreeNode_DMXControl.setSelectionFlag( 1 );
            else if( boolNotSelected )
                o_DeviceTreeNode_DMXControl.setSelectionFlag( 0 );
        }

        public void addSelection( TreePath p_TreePath )
        {
            if( p_TreePath == null )
                return;
            
            TreeNode_ControlType_Device o_TreeNode_DMXControl_Device = (TreeNode_ControlType_Device)p_TreePath.getLastPathComponent();
            
            m_SelectedChangedPaths.clear();
            
            if( o_TreeNode_DMXControl_Device.getSourceObject() instanceof TreeSource_DMXControlType_Device )
            {
                if( m_SelectedPaths.contains( p_TreePath ) )
                    return;
                
                m_SelectedPaths.add( p_TreePath );
                o_TreeNode_DMXControl_Device.setSelectionFlag( 1 );
                m_SelectedChangedPaths.add( p_TreePath );
                
                checkDMXControlTypeClassNodeSelection( p_TreePath.getParentPath() );
            }
            else if(    ( o_TreeNode_DMXControl_Device.getSourceObject() instanceof TreeSource_DMXControlType )
                    ||  ( o_TreeNode_DMXControl_Device.getSourceObject() instanceof TreeSource_DMXDevice ) )
            {
                ArrayList<TreeNode_ControlType_Device> o_Children = o_TreeNode_DMXControl_Device.getChildren();
                for( int intChild = 0; intChild < o_Children.size(); intChild++ )
                {
                    TreeNode_ControlType_Device o_ChildNode_DMXControl_Device = o_TreeNode_DMXControl_Device.getChildAt( intChild );
                    if( o_ChildNode_DMXControl_Device != null )
                    {
                        o_ChildNode_DMXControl_Device.setSelectionFlag( 1 );
                        TreePath o_ChildTreePath = m_DMXDeviceTreeModel.getTreePathToRoot( o_ChildNode_DMXControl_Device );
                        if( !m_SelectedPaths.contains( o_ChildTreePath ) )
                        {
                            m_SelectedPaths.add( o_ChildTreePath );
                            m_SelectedChangedPaths.add( o_ChildTreePath );
                        }
                    }
                }
                
                checkDMXControlTypeClassNodeSelection( p_TreePath );
            }
            
            if( m_SelectedChangedPaths.size() > 0 )
                notifySelectionChanged( m_SelectedChangedPaths, true );
        }

        public void removeSelection( TreePath p_TreePath )
        {
            if( p_TreePath == null )
                return;
            
            TreeNode_ControlType_Device o_TreeNode_DMXControl_Device = (TreeNode_ControlType_Device)p_TreePath.getLastPathComponent();
            
            m_SelectedChangedPaths.clear();
            
            if( o_TreeNode_DMXControl_Device.getSourceObject() instanceof TreeSource_DMXControlType_Device )
            {
                if( !m_SelectedPaths.contains( p_TreePath ) )
                    return;
                
                m_SelectedPaths.remove( p_TreePath );
                m_SelectedChangedPaths.add( p_TreePath );
                o_TreeNode_DMXControl_Device.setSelectionFlag( 0 );
                
                checkDMXControlTypeClassNodeSelection( p_TreePath.getParentPath() );
            }
            else if(    ( o_TreeNode_DMXControl_Device.getSourceObject() instanceof TreeSource_DMXControlType )
                    ||  ( o_TreeNode_DMXControl_Device.getSourceObject() instanceof TreeSource_DMXDevice ) )
            {
                ArrayList<TreeNode_ControlType_Device> o_Children = o_TreeNode_DMXControl_Device.getChildren();
                for( int intChild = 0; intChild < o_Children.size(); intChild++ )
                {
                    TreeNode_ControlType_Device o_ChildNode_DMXControl_Device = o_TreeNode_DMXControl_Device.getChildAt( intChild );
                    if( o_ChildNode_DMXControl_Device != null )
                    {
                        o_ChildNode_DMXControl_Device.setSelectionFlag( 0 );
                        TreePath o_ChildTreePath = m_DMXDeviceTreeModel.getTreePathToRoot( o_ChildNode_DMXControl_Device );
                        if( m_SelectedPaths.contains( o_ChildTreePath ) )
                        {
                            m_SelectedPaths.remove( o_ChildTreePath );
                            m_SelectedChangedPaths.add( o_ChildTreePath );
                        }
                    }
                }
                
                checkDMXControlTypeClassNodeSelection( p_TreePath );
            }
            
            if( m_SelectedChangedPaths.size() > 0 )
                notifySelectionChanged( m_SelectedChangedPaths, false );
        }
        
        @Override
        public void clearSelection()
        {
            for( int intPath = m_SelectedPaths.size() - 1; intPath >= 0; intPath-- )
            {
                TreePath o_TreePath = m_SelectedPaths.get( intPath );
                removeSelection( o_TreePath );
            }
            m_SelectedPaths.clear();
        }
        
        /**
         * Entfernt die Auswahl aller Knoten des angegebenen Geräts
         */
        public void clearSelection( DMXDevice p_DMXDevice )
        {
            if( p_DMXDevice == null )
                return;
            
            for( int intPath = m_SelectedPaths.size() - 1; intPath >= 0; intPath-- )
            {
                TreePath o_TreePath = m_SelectedPaths.get( intPath );
                
                if( o_TreePath != null )
                {
                    TreeNode_ControlType_Device o_DMXDeviceTreeNode_DMXControl = (TreeNode_ControlType_Device)o_TreePath.getLastPathComponent();
                    if( o_DMXDeviceTreeNode_DMXControl != null )
                    {
                        Object o_TreeSource = o_DMXDeviceTreeNode_DMXControl.getSourceObject();
                        if( o_TreeSource != null )
                        {
                            if( o_TreeSource instanceof TreeSource_DMXControlType_Device )
                            {
                                TreeSource_DMXControlType_Device o_TreeSource_DMXControlTypeDevice = (TreeSource_DMXControlType_Device)o_TreeSource;
                                if( o_TreeSource_DMXControlTypeDevice.getDMXDevice() == p_DMXDevice )
                                    removeSelection( o_TreePath );
                            }
                        }
                    }
                }
            }
        }
        
        public ArrayList<TreePath> getSelection()
        {
            return m_SelectedPaths;
        }
        
        @Override
        public void setSelectionPath( TreePath path )
        {
        }

        private void notifySelectionChanged( ArrayList<TreePath> p_SelectedPaths, boolean p_Added )
        {
            ArrayList<TreeSelectionListener_DMXControlType_Device> o_DMXTreeSelectionListener_DMXControls;
            int intListener;
            synchronized( m_SyncListener )
            {
                o_DMXTreeSelectionListener_DMXControls = new ArrayList<TreeSelectionListener_DMXControlType_Device>( m_TreeSelectionListeners.size() );
                o_DMXTreeSelectionListener_DMXControls.addAll( m_TreeSelectionListeners );
            }

            for( intListener = 0; intListener < o_DMXTreeSelectionListener_DMXControls.size(); intListener++ )
            {
                TreeSelectionListener_DMXControlType_Device o_TreeSelectionListener = o_DMXTreeSelectionListener_DMXControls.get( intListener );
                o_TreeSelectionListener.eventSelectionChanged( p_SelectedPaths, p_Added );
            }
        }
        
        public void addTreeSelectionListener( TreeSelectionListener_DMXControlType_Device p_TreeSelectionListener )
        {
            if( p_TreeSelectionListener == null )
                return;
            
            synchronized( m_SyncListener )
            {
                if( m_TreeSelectionListeners.contains( p_TreeSelectionListener ) )
                    return;

                m_TreeSelectionListeners.add( p_TreeSelectionListener );
            }
        }

        public void removeTreeSelectionListener( TreeSelectionListener_DMXControlType_Device p_TreeSelectionListener )
        {
            if( p_TreeSelectionListener == null )
                return;
            
            synchronized( m_SyncListener )
            {
                if( !m_TreeSelectionListeners.contains( p_TreeSelectionListener ) )
                    return;

                m_TreeSelectionListeners.remove( p_TreeSelectionListener );
            }
        }

        @Override
        public void treeNodesChanged( TreeModelEvent e )
        {
        }
        
        @Override
        public void treeNodesInserted( TreeModelEvent e )
        {
        }
        
        @Override
        public void treeNodesRemoved( TreeModelEvent e )
        {
            clearSelection();
        }
        
        @Override
        public void treeStructureChanged( TreeModelEvent e )
        {
        }

        @Override
        public void eventSelectionChanged( ArrayList<TreePath> p_SelectedPaths, boolean p_Added )
        {
            if( p_SelectedPaths == null )
                return;
            
            ArrayList<TreePath> o_SelectedPaths = new ArrayList<TreePath>( p_SelectedPaths.size() );
            o_SelectedPaths.addAll( p_SelectedPaths );
            
            for( int intPath = 0; intPath < o_SelectedPaths.size(); intPath++ )
            {
                TreePath o_TreePath = o_SelectedPaths.get( intPath );
                if( o_TreePath != null )
                {
                    TreeNode_ControlType_Device o_TreeNode_ControlType_Device = (TreeNode_ControlType_Device)o_TreePath.getLastPathComponent();
                    if( o_TreeNode_ControlType_Device != null )
                    {
                        if( o_TreeNode_ControlType_Device.getSourceObject() instanceof TreeSource_DMXControlType_Device )
                        {
                            TreeSource_DMXControlType_Device o_TreeSource_DMXControlType_Device = (TreeSource_DMXControlType_Device)o_TreeNode_ControlType_Device.getSourceObject();
                            TreeNode_ControlType_Device o_TreeNode_Select = m_DMXDeviceTreeModel.getTreeNode( o_TreeSource_DMXControlType_Device.getDMXDevice(), o_TreeSource_DMXControlType_Device.getDMXControlType() );
                            if( o_TreeNode_Select != null )
                            {
                                TreePath o_TreePath_Select = m_DMXDeviceTreeModel.getTreePathToRoot( o_TreeNode_Select );
                                if( p_Added )
                                    addSelection( o_TreePath_Select );
                                else
                                    removeSelection( o_TreePath_Select );
                            }
                        }
                    }
                }
            }
        }
    }
    
    public interface TreeSelectionListener_DMXControlType_Device
    {
        public void eventSelectionChanged( ArrayList<TreePath> p_SelectedPaths, boolean p_Added );
    }	
	
}
