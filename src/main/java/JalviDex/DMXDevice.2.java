/*
 * A DMX device whose sectors, channels and control components are built from its assigned device
 * type. When the type changes, setDMXDeviceType tears down the old sectors and channels, builds
 * new ones from the new type, and carries over sector addresses, power sources and foreign device
 * control links by sector position. setDMXControlComponents then replaces the control components
 * while keeping non-default settings panels by control type ID. The remaining methods look up and
 * walk the control component list, which the device exposes as its component pool.
 */
package JalviDex;

import NorneVia.LiveShowDMXStageView;
import RalvaVex.DMXPowerSource;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;
import QuameZa.DMXControlDescription;

import MiveTor.DMXScene;

import ElreBex.DMXFadeDescription;

import LiveShowObjectPackage.SinglePropertyChangeSupport;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class DMXDevice implements
	Externalizable,
	PropertyChangeListener,
	DMXControlComponentPool,
	DMXDeviceFilter.FilterInterface
{

	/**
	 * Reset to 100 each time a non-null device type is assigned.
	 */
	private int m_Scale;
	/**
	 * Set when any channel type of the assigned device type reports itself as a dimmer channel;
	 * cleared at the start of each non-null type assignment.
	 */
	private boolean m_HasDimmerLinked;
	private boolean m_HasDimmerSubstituteLinked;
	/**
	 * Recomputed by setDMXControlComponents: true only if some control type's description ID is in
	 * the movable-controls ID set.
	 */
	private boolean m_HasMovableControls;
	protected String m_ID;
	protected String m_Manufactureer;
	protected String m_DeviceTypename;
	protected DMXDeviceType m_DMXDeviceType;
	/**
	 * Sectors in device-type order; additions and removals in setDMXDeviceType happen under
	 * m_SyncDevice.
	 */
	protected ArrayList<InternalSector> m_InternalSectors;
	private DMXControlComponent.DMXControlComponentList m_DMXControlComponents;
	/**
	 * Settings panels of the current control components; setDMXControlComponents removes a
	 * component's panel before closing the component and registers the panel of each newly loaded
	 * one.
	 */
	private ArrayList<DMXControlComponent.DeviceSettingsPanel> m_DMXControlDeviceSettingsPanels;
	protected SinglePropertyChangeSupport m_PropertyChangeSupport;
	protected DMXScene.DMXSceneDeviceValues m_DefaultDMXSceneDeviceValues;
	private final Object m_SyncDevice = new Object();

	/**
	 * Re-targets the device to another type; a call with the type already set does nothing. Old
	 * sectors are removed last to first, so their addresses and power sources are stored in
	 * reverse order and read back reversed for the new sectors.
	 */
	public void setDMXDeviceType(final DMXDeviceType p_DMXDeviceType) {
		if (m_DMXDeviceType == p_DMXDeviceType) {
			return;
		}
		// The device is dropped from the stage view's selection first, when that view exists,
		// because its sectors and controls are about to be replaced.
		if (LiveShowDMXStageView.s_SelfReference != null ) {
			LiveShowDMXStageView.s_SelfReference.removeSelectedDMXDevice(this);
		}
		DMXDeviceType o_DMXDeviceType_Old = m_DMXDeviceType;
		boolean boolChangedDMXDeviceType = false;
		final ArrayList<DMXPowerSource> o_SectorDMXPowerSources = new ArrayList<DMXPowerSource>();
		final ArrayList<SectorAddress> o_SectorAddresses = new ArrayList<SectorAddress>();
		// Collects device control links that are not defined by the old device type, so they can
		// be reattached to the new channels afterwards.
		final ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = new ArrayList<DMXControlComponent.DeviceControlLink>();
		
		if (m_DMXDeviceType != null) {
			boolChangedDMXDeviceType = true;
			
			// Label list conditions are unlinked before the components they depend on are torn
			// down, and relinked at the very end.
			unlinkLabelListConditions();

			m_DMXDeviceType.removePropertyChangeListener(this);			
			
			// Iterating backwards means removing a sector or channel never shifts an index that is
			// still to be visited.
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
						// At this point m_DMXDeviceType is still the old type, so links that
						// belong to one of its control types are skipped and only other links are
						// kept.
						if (m_DMXDeviceType.containsDMXControlType(o_DMXControlType)) {
							continue;
						}
						
						// A link spanning several bytes sits on several channels, so the contains
						// check keeps it from being collected twice.
						if (o_DeviceControlLinks.contains(o_DeviceControlLink)) {
							continue;
						}
						
						o_DeviceControlLinks.add(o_DeviceControlLink);
					}
					
					// The channel is closed and detached only after its links have been collected,
					// since closing it comes after reading them.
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

		// With a null type only the control components are cleared, the tooltip refreshed and the
		// change fired; no filter, listener or label conditions are set up.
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
		// A device whose ID is "TEST" does not register a device filter for its type.
		if (!"TEST".equals(m_ID)) {
			addDMXDeviceFilter_DMXDeviceType(p_DMXDeviceType);
		}

		m_Manufactureer = m_DMXDeviceType.getManufactureerName();
		m_DeviceTypename = m_DMXDeviceType.getTypeName();
		m_HasDimmerLinked = false;
		m_HasDimmerSubstituteLinked = false;
		m_Scale = 100;
		
		// Builds one internal sector per sector of the type, using the type's sector index. A null
		// sector entry is skipped, but its index is still consumed.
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
			
			// The device listens to its new type; the listener on the old type was removed before
			// teardown.
			m_DMXDeviceType.addPropertyChangeListener(this);
		}
		
		// A saved link is kept only if at least one of its byte channels exists in the new layout.
		// For example, a two-byte link on channels 4 and 5 of a sector that now has only 5
		// channels still reattaches on channel 4, while a link with no surviving channel is
		// closed.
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
					// The byte index is passed along so each channel knows which byte of a
					// multi-byte link it carries.
					o_InternalChannel.addDeviceControlLink(o_DeviceControlLink, intByte);
				}		
			}
				
		}
		
		// Every new channel publishes its DMX channel and interface values once so listeners see
		// the initial state.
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
				
		// Components must exist before the link values and interface values are refreshed, and
		// before the default scene values are captured from the device.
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

		// Default scene values are captured only after the components and link values have been
		// refreshed, so they reflect the new type's defaults.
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
	
	/**
	 * Removes the type's filter only when no device in the device list still uses that type; the
	 * first match returns early.
	 */
	private void removeDMXDeviceFilter_DMXDeviceType(final DMXDeviceType p_DMXDeviceType) {
		for (int intDMXDevice = 0; intDMXDevice < getDMXDeviceCount(); intDMXDevice++) {
			final DMXDevice o_DMXDevice = getDMXDevice(intDMXDevice);
			if (o_DMXDevice.getDMXDeviceType() == p_DMXDeviceType) {
				return;
			}
		}
		DMXDeviceFilter.removeDMXDeviceFilter(p_DMXDeviceType);
	}
	
	/**
	 * Rebuilds the control components to match the current type. With a null type, every component
	 * and its settings panel is removed and closed. Otherwise every existing component that has a
	 * control type is removed and closed, and its settings panel is kept by control type ID if it
	 * differs from the default. One component per control type is then reused or loaded.
	 */
	private void setDMXControlComponents() {
		m_HasMovableControls = false;
		if (m_DMXDeviceType == null) {	
			// Backwards iteration keeps removeDMXControlComponent(int) from shifting unvisited
			// entries.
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
					// A component without a control type is skipped, so it is neither removed nor
					// closed here.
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
				
				// A component still in the list with this control type ID is reused: it only gets
				// the type's default fade settings, the type and the pool, and no new panel or
				// links.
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
				
				// The new component gets a copy of the type without links; the type's links are
				// copied onto that copy later through copyDeviceControlLinksTo with this device.
				final DMXControlComponent.DMXControlType o_DMXControlType_New = o_DMXControlType_Type.copyWithoutLinks();
				o_DMXControlComponent = DMXControlComponent.loadDMXControlComponent(o_DMXControlType_New);
				if (o_DMXControlComponent == null) {
					// If a component cannot be loaded, its control type is removed from the device
					// type. Decrementing both the index and the count makes the next type, now
					// shifted into this slot, be visited. For example, with 4 types and a failure
					// at index 1, the old index 2 becomes index 1 and the loop runs to a count of
					// 3.
					m_DMXDeviceType.removeDMXControlType(o_DMXControlType_Type);
					intDMXControl--;
					intDMXControlTypeCount--;
					continue;
				}
				
				// A non-default panel saved under the same control type ID is handed to the new
				// component before its panel is requested, so settings survive the type change.
				DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel = o_OldDeviceSettingsPanel.get(o_DMXControlType_New.getID());
				if (o_DeviceSettingsPanel != null) {
					o_DMXControlComponent.setDMXDeviceSettingsPanel(this, o_DeviceSettingsPanel);
				}
				
				// Requesting with true has the component create a panel if needed; the returned
				// panel is registered with the device.
				o_DeviceSettingsPanel = o_DMXControlComponent.getDMXDeviceSettingsPanel(this, true);
				if (o_DeviceSettingsPanel != null) {
					m_DMXControlDeviceSettingsPanels.add(o_DeviceSettingsPanel);
				}
				
				o_DMXControlType_Type.copyDeviceControlLinksTo(this, o_DMXControlType_New);
				
				// Inserted at the control type's index so component order follows the type's
				// control order.
				addDMXControlComponent(intDMXControl, o_DMXControlComponent);
				o_DMXControlComponent.setDMXControlComponentPool(this);
				DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXDeviceType.getDefaultDMXControlTypeFadeDescription(o_DMXControlComponent.getDMXControlType());
				if (o_DMXControlTypeFadeDescription != null) {
					o_DMXControlComponent.setDisabledByDefault(o_DMXControlTypeFadeDescription.getDisabled());
					o_DMXControlComponent.setDisabledAdjustmentByDefault(o_DMXControlTypeFadeDescription.getDisabledAdjustment());
				}
			}
			
			// Saved panels that no new component took over are removed from the map and closed.
			// Removal goes through the iterator, so the map is not modified under the loop.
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
		
		// Dimmability and device settings are refreshed after every rebuild, including the
		// null-type case.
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

	/**
	 * An out-of-range position or a null entry is ignored. Removal is by object, so the list's own
	 * remove rules decide which equal entry goes.
	 */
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

	/**
	 * Looks up the pool entry by control type ID; a null ID returns null without a search.
	 */
	@Override
	public DMXControlComponent getDMXControlComponentByID(final String p_ID) {
		if (p_ID == null) {
			return null;
		}
		DMXControlComponent o_DMXControlComponent = m_DMXControlComponents.getByDMXControlTypeID(p_ID);
		return o_DMXControlComponent;
	}
	
	/**
	 * True as soon as one component's control description ID equals the given ID; a null ID gives
	 * false.
	 */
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
	
	/**
	 * Returns the first component in list order whose control description ID matches, or null if
	 * none does.
	 */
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
	
	/**
	 * Fills and returns the caller's list, or a new one if null. The list is cleared first, so
	 * earlier contents are lost. A null description ID returns null and leaves the given list
	 * untouched.
	 */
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
	
	/**
	 * Forwards the link call to each non-null component in list order.
	 */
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
	
	/**
	 * Delegates to the list's indexOf.
	 */
	public int getDMXControlComponentIndex(DMXControlComponent p_DMXControlComponent) {
		return m_DMXControlComponents.indexOf(p_DMXControlComponent);
	}
	
	/**
	 * Returns null instead of throwing for any index outside 0 to size minus 1.
	 */
	public DMXControlComponent getDMXControlComponent(final int p_Index) {
		if (p_Index < 0) {
			return null;
		}
		if (p_Index >= m_DMXControlComponents.size()) {
			return null;
		}
		return (DMXControlComponent) m_DMXControlComponents.get(p_Index);
	}

}
