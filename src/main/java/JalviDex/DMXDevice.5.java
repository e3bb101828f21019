package JalviDex;
import DMX512.DMXUniverse;
import RalvaVex.DMXPowerSource;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;
import ElreBex.LiveShowDMXSceneBridge;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import SynchronizationPackage.EventQueueHandler;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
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
 public static Icon s_Icon = new ImageIcon(DMXDevice.class.getResource("/IconsPackage/DMX.png"));
 
 private boolean m_ValidAddress;
 private boolean m_Active;
 private boolean m_Mute;
 private boolean m_Solo;
 private boolean m_EditMode;
 
 protected ArrayList<InternalSector> m_InternalSectors;
 
 private boolean m_UsedInTimeline;
 
 private LiveShowSceneBridge m_SceneBridge_Adjusted;
 private LiveShowSceneBridge m_SceneBridge_AdjustedOld;
 private LiveShowSceneBridge m_SceneBridge_AdjustedEditMode;
 private LiveShowSceneBridge m_SceneBridge_AdjustedEditModeOld;
 
 private LiveShowSceneBridge m_SceneBridge_Actual;

 private Runnable m_RunnableSceneBrideAdjusted;
 private Runnable m_RunnableSceneBrideAdjustedEditMode;
 private Runnable m_RunnableDimmerValue;
 
 protected SinglePropertyChangeSupport m_PropertyChangeSupport;
 
 private final Object m_SyncDevice = new Object();
 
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
  
 }
   
}
