/*
 * Models a DMX lighting device split into sectors, each patched to a DMX universe at a start
 * address and owning a list of per-channel state objects. InternalSector.setDMXAddress is the main
 * path: it stores the new universe and zero-based address in a SectorAddress, moves every
 * InternalChannel, re-registers the sector with the old and new universe, fires indexed events
 * through the owning device, refreshes linked controls, runs the device-wide conflict check and
 * then writes values out. Sectors also listen to their universe and power source and pass those
 * events on as indexed device events. A static table model and a static solo flag are shared by
 * every device and sector.
 */
package JalviDex;

import DMX512.DMXChannel;
import DMX512.DMXUniverse;
import DMX512.DMXUniverseInputPatch;
import RalvaVex.DMXPowerSource;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;

import LiveShowObjectPackage.SinglePropertyChangeSupport;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Persisted through Externalizable and receives property change events; patching, power and output
 * work is done per sector by the nested InternalSector.
 */
public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface
{
	/**
	 * Shared by all devices; setDMXPowerSource looks up the device's row here and only sends
	 * notifications when a row exists.
	 */
	protected static DMXDeviceTableModel s_DMXDeviceTableModel = new DMXDeviceTableModel();
	/**
	 * Global solo switch read by setSoloMuteActive; while it is true, a sector whose own solo flag
	 * is false does not send its channel values.
	 */
	protected static boolean s_SoloOn = false;
	private boolean				m_ValidAddress;
	private boolean				m_Active;
	private boolean				m_Mute;
	private boolean				m_Solo;
	
	
	//INTERNAL CLASS DMXDEVICE INTERNSECTOR
	public static class InternalSector implements Externalizable, PropertyChangeListener
	{
		/**
		 * Back reference to the owning device, used for its property change support, tooltip
		 * refresh, device type and settings panels.
		 */
		private DMXDevice					m_DMXDevice;
		/**
		 * Position of this sector in the device type; used as the index of the indexed events
		 * fired here and to look up the sector definition for wattage and channel types.
		 */
		private int									m_DMXDeviceSectorIndex;
		/**
		 * Holds the universe and start address; its getter and setter convert between the
		 * zero-based address used here and the stored one-based form.
		 */
		private SectorAddress				m_SectorAddress;
		/**
		 * The list position is the internal channel number used by getInternalChannel, setValues
		 * and getInternalChannelNumber; every loop in this class skips null entries.
		 */
		private ArrayList<InternalChannel>							m_InternalChannels; //CONTAINS INTERNALCHANNELS
		private DMXPowerSource					m_DMXPowerSource;	
		private boolean											m_Active;	
		private boolean											m_Mute;
		private boolean											m_Solo;
		/**
		 * Written only by checkValidAddress; getValidAddress returns this cached result without
		 * checking again.
		 */
		private boolean											m_ValidAddress; //VALID ADDRESS OF DMXDEVICE TO DMXUNIVERSE	
		
		// INTERNALSECTOR SETGET DMX-UNIVERSE
		public void setDMXAddress(DMXUniverse p_DMXUniverse, int p_DMXStartAddress) //DMX ADDRESS: 0 TO 511
		{
			//PREPARE
			if(p_DMXStartAddress < 0)
				return;
			// Together with the check above, this keeps the zero-based address within the 512
			// slots of a universe, 0 to 511; values outside are dropped silently and the current
			// patch stays as it was.
			if(p_DMXStartAddress > 511)
				return;
			
			//EXIT WHERE NOTHING CHANGED
			boolean boolUniverseChanged = false;
			// Universe and address changes are tracked separately so that only the changed
			// property fires an event and only a universe change touches registrations.
			boolean boolAddressChanged = false;
			
			if(m_SectorAddress.getDMXUniverse() != p_DMXUniverse)
				boolUniverseChanged = true;
			
			if(m_SectorAddress.getDMXStartAddress() != p_DMXStartAddress)
				boolAddressChanged = true;
			
			// With the same universe and address, nothing is stored, fired, refreshed or sent, so
			// repeating a call is a no-op.
			if(boolAddressChanged == false && boolUniverseChanged == false)
			{
				if(m_SectorAddress.getDMXUniverse() == null)
					;
				return;
			}
			
			//STORE OLD VALUES			
			DMXUniverse oldDMXUniverse = m_SectorAddress.getDMXUniverse();
			// The old pair must be captured before the setters below overwrite it; channels need
			// it to leave their old DMX channel, the old universe is unregistered with it, and
			// events carry it as the old value.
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
					// The new pair is read back from SectorAddress, so channels see the stored
					// values; for example, setting 10 stores 11 and getDMXStartAddress returns 10
					// again.
					o_InternalChannel.changedStartAddress(oldDMXUniverse, oldDMXStartAddress, m_SectorAddress.getDMXUniverse(), m_SectorAddress.getDMXStartAddress());
				}
			}
			
			//ADD/REMOVE SECTORS
			if(boolUniverseChanged) //ONLY IF UNIVERSE CHANGED
			{
				// Registrations change only on a universe change; moving to another address in the
				// same universe keeps both the sector registration and the listener.
				if(oldDMXUniverse != null) //REMOVE SECTOR FROM OLD UNIVERSE
				{
					// Once the listener is removed, the old universe's name, plugged-in and
					// hardware value events no longer reach this sector.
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
					// Runs only after every channel has been moved, so the DMX channel and
					// interface views show values at the new address.
					o_InternalChannel.eventValuesDMXChannel();
					o_InternalChannel.eventValuesDMXInterface();
				}
			}
			
			//REFRESH DMX-UNIVERSE AND DMX-DEVICE
			if(oldDMXUniverse != null)
				DMXUniverseInputPatch.eventDMXDeviceAddressChanged(oldDMXUniverse);
			// The old universe is refreshed whenever there was one; the new one only when it
			// differs, so a move within one universe refreshes it once, not twice.
			if((m_SectorAddress.getDMXUniverse() != null)) 
				if(oldDMXUniverse != m_SectorAddress.getDMXUniverse())
					DMXUniverseInputPatch.eventDMXDeviceAddressChanged(m_SectorAddress.getDMXUniverse());
			m_DMXDevice.refreshToolTipText();
			
			//INFORM LISTENERS ABOUT THE ADDRESS CHANGE
			
			SinglePropertyChangeSupport o_PropertyChangeSupport = m_DMXDevice.getPropertyChangeSupport();
			
				// The event index is the sector index, so listeners can tell which sector of a
				// multi-sector device moved.
				if(boolUniverseChanged)
					o_PropertyChangeSupport.fireIndexedPropertyChange("dmxdeviceUniverse", m_DMXDeviceSectorIndex, oldDMXUniverse, m_SectorAddress.getDMXUniverse());
			
				if(boolAddressChanged)
					o_PropertyChangeSupport.fireIndexedPropertyChange("dmxdeviceStartAddress", m_DMXDeviceSectorIndex, oldDMXStartAddress,  m_SectorAddress.getDMXStartAddress());
			
			// Controls are refreshed in edit-mode, live and interface order after the address is
			// stored, so they read the channels at their new position.
			refreshDeviceControlLinks_ValueInternalChannels_EditMode();
			refreshDeviceControlLinks_ValueInternalChannels(false);
			refreshDeviceControlLinks_ValueInterface();
			
			//CHECK ALL DEVICES ADDRESSES FOR CONFLICTS
			DMXDevice.checkAllDevicesAddresses(); //ADDRESS WAS CHANGED
			
			//SEND VALUES TO DMXCHANNELS / UNIVERSES		
			sendValuesToDMXChannels(false);
			// Writes out only when the sector has a universe and is active.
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
			// One-based form for display; zero-based 0 shows as 1 and 511 as 512.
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
				// The conflict check is delegated to the universe with the zero-based start
				// address; the result is cached in m_ValidAddress.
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
		
		/**
		 * Re-entry guard: if any call made while switching sources comes back into
		 * setDMXPowerSource, the nested call returns at once instead of switching again.
		 */
		private boolean m_AdjustingPowerSource = false;
		// INTERNALSECTOR SETGET DMX POWER SOURCE
		public void setDMXPowerSource(DMXPowerSource p_DMXPowerSource)
		{
			//QUIT RECURSION
			if(m_AdjustingPowerSource == true)
				return;
			// Setting the current source again, null included, does nothing.
			if(m_DMXPowerSource == p_DMXPowerSource)
				return;
			m_AdjustingPowerSource = true;
			 	
			//PREPARE CHANGE
			DMXPowerSource oldValue = m_DMXPowerSource;
			
			//CHANGE POWER SOURCE 
			if(m_DMXPowerSource != null)
			{
				// The sector is detached from the old source before it is attached to the new one,
				// so through this method it is registered with at most one source.
				m_DMXPowerSource.removeDMXDeviceInternalSector(this);
				m_DMXPowerSource.removePropertyChangeListener(this);
			}
			m_DMXPowerSource = p_DMXPowerSource;
			if(m_DMXPowerSource != null)
			{
				m_DMXPowerSource.addDMXDeviceInternalSector(this);
				m_DMXPowerSource.addPropertyChangeListener(this);
				// Asked only after this sector has been added, so the refresh includes it.
				m_DMXPowerSource.refreshDMXDeviceInternalSectors();
			}
			
			//REFRESH TABLE MODEL
			int intRow = DMXDevice.s_DMXDeviceTableModel.getRowOfDMXDevice(this);
			// A negative row is treated as not listed; the source still changes, but tooltip,
			// table and event updates are skipped.
			if(intRow >= 0)
			{
				m_DMXDevice.refreshToolTipText();
				DMXDevice.s_DMXDeviceTableModel.changedElement(this);
				// Unlike the other events of this class, the index here is the table row of the
				// device, not the sector index.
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
			// Returns 0 when either the device type or its definition for this sector is missing;
			// otherwise the wattage comes from the sector definition.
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
			
			// The absolute channel is start address plus internal channel number; start 10 and
			// internal channel 3 give universe channel 13. Without a universe the result is null.
			return m_SectorAddress.getDMXUniverse().getDMXChannel(m_SectorAddress.getDMXStartAddress() + p_InternalChannelNumber);
		}
		public int getInternalChannelNumber(DMXChannel p_DMXChannel)
		{
			if(p_DMXChannel == null)
				return -1;
			
			// Linear search by object identity; returns the list index of the first channel bound
			// to the given DMX channel, or -1 for null or no match.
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
			
			// Duplicates are ignored so each channel is held once; new channels are appended, so
			// their internal number is their order of adding.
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
			
			// Removing shifts every later channel down one place, changing the internal numbers
			// getInternalChannel and setValues use for them.
			m_InternalChannels.remove(p_InternalChannel);
		}
		public int getInternalChannelCount()
		{
			return m_InternalChannels.size();
		}
		public InternalChannel getInternalChannel(int p_InternalChannelAddress)
		{
			// Out-of-range numbers return null instead of throwing.
			if(p_InternalChannelAddress < 0 || p_InternalChannelAddress >= m_InternalChannels.size())
				return null;
			
			return m_InternalChannels.get(p_InternalChannelAddress);
		}
		
		/**
		 * The two lists are parallel: entry i of p_InternalChannels names a channel and entry i of
		 * the new values is its value. Numbers with no channel, no channel type in the sector
		 * definition or no matching value are skipped. Returns true if any channel reported a
		 * change.
		 */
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
								// Rounds by adding 0.5 and truncating: 127.5 becomes 128 and 127.4
								// becomes 127; since the cast truncates toward zero, -0.7 gives 0.
								intValue = (int)((double)p_InternalChannelsNewValues.get(intChannelChanged).doubleValue() + 0.5);
								if(o_InternalChannel.setValue(intValue, p_ManuallySet) == true)
									boolChanged = true;
							}
							else
							{
								intValue = (int)((double)p_InternalChannelsNewValues.get(intChannelChanged).doubleValue() + 0.5);
								// Edit mode goes through setValue_EditMode instead of setValue,
								// with the same rounding.
								if(o_InternalChannel.setValue_EditMode(intValue, p_ManuallySet) == true)
									boolChanged = true;
							}
												
						}
					}
				}
			}
			return boolChanged;
		}	
		
		/**
		 * Pushes each channel's value to its DMX channel only; writing the universe out is left to
		 * sendValuesToDMXUniverse.
		 */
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
			// No output for an unpatched or inactive sector.
			if(m_SectorAddress.getDMXUniverse() != null)
				if(m_Active == true)
					m_SectorAddress.getDMXUniverse().callDMXOutput_WriteChannels();
		}
		/**
		 * Refreshes only each channel's DMX channel view; nothing is sent out.
		 */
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
			// Each channel recomputes its master factor; the universe is written once, and only
			// when at least one channel reports a change.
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
			
			// Events are split by source type: universe events cover name, hardware values and
			// plug-in state, and every power source event is passed on.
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
		
		/**
		 * The three single setters keep the other two flags and route through setSoloMuteActive.
		 */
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
			
			// Values are held back when inactive, muted, or not soloed while global solo is on;
			// for example, active, unmuted, unsoloed with s_SoloOn true sends nothing, though the
			// flags still reach each channel.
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
			
			// Linked controls are refreshed as not manually set once the new state is applied.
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
			// The device's settings panels are revalidated first, then each channel refreshes its
			// own interface links.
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
			// Same panel pass as for written values, followed by the per-channel refresh of read
			// values.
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
		/**
		 * Each channel rebuilds its control links after the device type changed.
		 */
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
		/**
		 * A new address has no universe and stored value 1, so getDMXStartAddress returns 0 and
		 * the visible address is 1.
		 */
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
			// Zero-based input is stored one higher; 0 is stored as 1 and 511 as 512.
			m_DMXStartaddress = p_StartAddress + 1;
		}
		public int getDMXStartAddress()
		{
			return m_DMXStartaddress - 1;
		}
		/**
		 * The one-based value is stored as given, so 1 here equals setDMXStartAddress(0).
		 */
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
			// After clearing, the stored value is 0, so getDMXStartAddress returns -1 and the
			// visible address is 0.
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
		/**
		 * Keyed by control link, so each link holds at most one factor.
		 */
		private HashMap<DMXControlComponent.DeviceControlLink, Double>	m_MasterValueFactors;
		private double					m_ValueFactor;
		private boolean					m_ValueFactorChanged;
		private int						m_ValueDMXChannel;
		private int						m_ValueDMXInterface;
		private int						m_ValueInterfaceValidatedReverse;
		
		private int						m_ValueDMXInterface_Input;
		private int						m_ValueDMXInterface_InputOld;
		
		private DMXDevice				m_DMXDevice;
		/**
		 * Back reference to the sector that owns this channel.
		 */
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
		
}

}
