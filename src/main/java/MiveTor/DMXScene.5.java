/*
 * Holds a DMX scene's values for each device and keeps them in step with the devices. A value
 * container listens for property changes from devices and from the device tree model, and passes
 * type changes, removals and additions to its own handlers. Each DMXSceneDeviceValues is bound to
 * one DMXDevice through setDMXDevice, which builds one sector-value object per device sector. It
 * then saves and restores those objects in a versioned stream, together with an optional pan/tilt
 * point. Dimmer and "anything on" checks read channel values through getValueDMXDevice across the
 * device's control components, and a private lock guards the sector list while it is written,
 * cloned, measured, closed or rebound.
 */
package MiveTor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;
import JalviDex.DMXDeviceType;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlDescription;
import QuameZa.DMXControl_GridPanTilt;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings;
import QuameZa.DMXControl_RGB;
import ElreBex.LiveShowDMXObject;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;

public class DMXScene implements Externalizable, DMXDeviceFilter.FilterInterface
{
	/**
	 * Container that the per-device values of this scene point back to; DMXSceneDeviceValues reads
	 * the mix flag and the owning scene through it.
	 */
	protected DMXSceneValueContainer m_DMXSceneValueContainer;

	/**
	 * Receives property changes from devices and the device tree model so that the values for each
	 * device follow the current set of devices.
	 */
	public static class DMXSceneValueContainer implements Externalizable, PropertyChangeListener
	{
		/**
		 * Events are sorted first by source type and then by property name; events with any other
		 * source or name are ignored.
		 */
		public void propertyChange(PropertyChangeEvent evt)
		{
			if (evt.getSource() instanceof DMXDevice)
			{
				if ("dmxdeviceDMXDeviceType".equals(evt.getPropertyName()))
				{
					// A change of device type can change the device's sector layout, so the values
					// for that device are refreshed.
					DMXDevice o_DMXDevice = (DMXDevice)evt.getSource();
					refreshDMXDevice(o_DMXDevice);
				}
			}
			else if (evt.getSource() instanceof DMXDevice.TreeModel_Device_Channels)
			{
				if ("dmxdevicetreemodelDMXDeviceRemoved".equals(evt.getPropertyName()))
				{
					// For a removal the device comes in as the event's old value, and for an
					// addition as its new value.
					DMXDevice o_DMXDevice = (DMXDevice)evt.getOldValue();
					removeDMXDevice(o_DMXDevice);
				}
				else if ("dmxdevicetreemodelDMXDeviceAdded".equals(evt.getPropertyName()))
				{
					DMXDevice o_DMXDevice = (DMXDevice)evt.getNewValue();
					addDMXDevice(o_DMXDevice);
				}
			}
		}
	}

	/**
	 * Scene values for a single device: one DMXSceneDeviceSectorValues per device sector, plus a
	 * pan/tilt point, fade state and per-object dimmer flags.
	 */
	public static class DMXSceneDeviceValues implements Externalizable
	{
		/**
		 * Written first by writeExternal; readExternal reads the extra pan/tilt block only from
		 * streams at version 2 or higher.
		 */
		public static final int SOFTWAREVERSION = 2;
		private DMXDevice m_DMXDevice;
		private DMXSceneValueContainer m_DMXSceneValueContainer;
		private ArrayList<DMXSceneDeviceSectorValues> m_DMXSceneDeviceSectorValueses;
		private DMXControl_GridPanTilt_DeviceSettings.VirtualPoint m_VirtualPoint_PanTilt;
		private DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice m_VirtualPoint_Path_DMXDevice;
		private Point2D m_Point2D_Angles_Filled;
		/**
		 * Stays -1 when no container is given; otherwise it is copied from the container in the
		 * constructor.
		 */
		private int m_FlagMixSource;
		private boolean m_OverwriteManualValues;
		private double m_FadeProgress;
		private boolean m_FadeIn;
		private boolean m_FadeOut;
		private boolean m_FadeInBlackout;
		/**
		 * Used as a set: the presence of a key marks the object as dimmer-off, and the Boolean
		 * value itself is never read.
		 */
		private HashMap<LiveShowDMXObject, Boolean> m_DimmerOff_Objects;
		private HashMap<LiveShowDMXObject, Boolean> m_DisabledCancelled_Objects;
		private HashMap<DMXControlComponent.DMXControlType, Boolean> m_OverwriteManualDMXEffect;
		/**
		 * Guards m_DMXSceneDeviceSectorValueses while it is written out, cloned, measured, closed
		 * or rebound.
		 */
		private final Object m_SyncObject = new Object();

		public DMXSceneDeviceValues(DMXSceneValueContainer p_DMXSceneValueContainer)
		{
			m_DMXSceneValueContainer = p_DMXSceneValueContainer;
			// initMembers must run before the container's flag is copied, because it resets the
			// flag to -1.
			initMembers();
			if (m_DMXSceneValueContainer != null)
				m_FlagMixSource = m_DMXSceneValueContainer.getFlagMixSource();
		}

		private void initMembers()
		{
			m_DMXDevice = null;
			m_DMXSceneDeviceSectorValueses = new ArrayList<DMXSceneDeviceSectorValues>();
			m_FlagMixSource = -1;
			m_OverwriteManualValues = true;
			m_FadeProgress = 0.0;
			m_DimmerOff_Objects = new HashMap<LiveShowDMXObject, Boolean>();
			m_DisabledCancelled_Objects = new HashMap<LiveShowDMXObject, Boolean>();
			m_OverwriteManualDMXEffect = new HashMap<DMXControlComponent.DMXControlType, Boolean>();
			m_VirtualPoint_PanTilt = null;
			m_Point2D_Angles_Filled = new Point2D.Double();
			m_FadeIn = false;
			m_FadeOut = false;
			m_FadeInBlackout = false;
		}

		/**
		 * Stream layout: version int, device ID as UTF, sector count, each sector's own data, then
		 * a count of additional blocks with one tagged entry per block.
		 */
		public void writeExternal(ObjectOutput out) throws IOException
		{
			out.writeInt(SOFTWAREVERSION);
			if (m_DMXDevice == null)
			{
				// The literal "null" marks an entry with no device; nothing follows it, and
				// readExternal stops at the same marker.
				out.writeUTF("null");
				return;
			}
			else out.writeUTF(m_DMXDevice.getID());
			synchronized(m_SyncObject)
			{
				int intSectorCount = m_DMXSceneDeviceSectorValueses.size();
				out.writeInt(intSectorCount);
				for (int intSector = 0; intSector < intSectorCount; intSector++)
				{
					DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
					o_DMXSceneDeviceSectorValues.writeExternal(out);
				}
			}
			// The additional count is 1 when the device has a "pantilt" component and 0 otherwise;
			// if that component exists but no point was ever set, only ID_UNDEFINED is written,
			// with no payload.
			int intAdditionalCount = 0;
			DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt)m_DMXDevice.getDMXControlComponentByDescriptionFirst("pantilt");
			if (o_DMXControl_GridPanTilt != null)
				intAdditionalCount++;
			out.writeInt(intAdditionalCount);
			if (o_DMXControl_GridPanTilt != null)
			{
				if (m_VirtualPoint_PanTilt == null)
					out.writeUTF(DMXControlDescription.ID_UNDEFINED);
				else
				{
					out.writeUTF("pantilt");
					m_VirtualPoint_PanTilt.writeExternal(out);
				}
			}
		}
		public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
		{
			int intSoftwareVersion = in.readInt();
			String stringDMXDeviceID = in.readUTF();
			if ("null".equals(stringDMXDeviceID))
				return;
			DMXDevice o_DMXDevice = null;
			// A "TEST" ID leaves the device unbound, but the sector data and additional data are
			// still read so the stream stays aligned.
			if ("TEST".equals(stringDMXDeviceID))
			{
				o_DMXDevice = null;
			}
			else
			{
				o_DMXDevice = DMXDevice.getDMXDevice(stringDMXDeviceID);
				// When the stored ID no longer resolves, the scene's import description can map it
				// to a replacement ID, which is looked up once.
				if ((o_DMXDevice == null) && (m_DMXSceneValueContainer != null))
				{
					DMXScene o_DMXScene = m_DMXSceneValueContainer.getDMXScene();
					if (o_DMXScene != null)
					{
						LiveShow_ImportDescription o_LiveShow_ImportDescription = o_DMXScene.getLiveShow_ImportDescription();
						if (o_LiveShow_ImportDescription != null)
						{
							stringDMXDeviceID = o_LiveShow_ImportDescription.getDMXDeviceIDReplacement(stringDMXDeviceID);
							o_DMXDevice = DMXDevice.getDMXDevice(stringDMXDeviceID);
						}
					}
				}
			}
			// Binding the device first creates its sector objects, so the loop below fills them in
			// place and appends new ones only for stored sectors beyond that count.
			if (o_DMXDevice != null)
				setDMXDevice(o_DMXDevice);
			int intSectorCount = in.readInt();
			for (int intSector = 0; intSector < intSectorCount; intSector++)
			{
				DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = getDMXSceneDeviceSectorValues(intSector);
				if (o_DMXSceneDeviceSectorValues == null)
				{
					o_DMXSceneDeviceSectorValues = new DMXSceneDeviceSectorValues(this);
					m_DMXSceneDeviceSectorValueses.add(o_DMXSceneDeviceSectorValues);
				}
				o_DMXSceneDeviceSectorValues.readExternal(in);
			}
			int intAdditionalCount = 0;
			m_VirtualPoint_PanTilt = null;
			// Streams older than version 2 have no additional block; the pan/tilt point is derived
			// from the stored angles instead, and the loop below runs zero times.
			if (intSoftwareVersion < 2)
			{
				setPanTilt_VirtualPointFromAngles();
			}
			if (intSoftwareVersion >= 2)
			{
				intAdditionalCount = in.readInt();
			}
			for (int intAddition = 0; intAddition < intAdditionalCount; intAddition++)
			{
				String stringAddtionalID = in.readUTF();
				// Entries with any other ID, such as ID_UNDEFINED, carry no payload and are passed
				// over.
				if ("pantilt".equals(stringAddtionalID))
				{
					m_VirtualPoint_PanTilt = new DMXControl_GridPanTilt_DeviceSettings.VirtualPoint();
					m_VirtualPoint_PanTilt.readExternal(in);
					// Keeps the stored angles consistent with the point that was just read.
					setPanTilt_AnglesFromVirtualPoint(m_VirtualPoint_PanTilt);
				}
			}
		}
		/**
		 * Copies from this object into the argument: sector by sector up to this object's sector
		 * count, skipping an index where either side has no sector. Among the plain fields, only
		 * the fade-in and fade-out flags are copied.
		 */
		public void clone(DMXSceneDeviceValues p_DMXSceneDeviceValues)
		{
			if (p_DMXSceneDeviceValues == null) return;
			synchronized(m_SyncObject)
			{
				int intSectorCount = m_DMXSceneDeviceSectorValueses.size();
				for (int intSector = 0; intSector < intSectorCount; intSector++)
				{
					DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = getDMXSceneDeviceSectorValues(intSector);
					DMXSceneDeviceSectorValues o_DestDMXSceneDeviceSectorValues = p_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues(intSector);
					if ((o_DMXSceneDeviceSectorValues != null) && (o_DestDMXSceneDeviceSectorValues != null))
						o_DMXSceneDeviceSectorValues.clone(o_DestDMXSceneDeviceSectorValues);
				}
				DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirtualPoint = p_DMXSceneDeviceValues.getVirtualPoint_PanTilt();
				// If this side has no point, the destination's point is left as it is.
				if (m_VirtualPoint_PanTilt != null)
				{
					if (o_VirtualPoint == null)
					{
						o_VirtualPoint = new DMXControl_GridPanTilt_DeviceSettings.VirtualPoint();
						p_DMXSceneDeviceValues.setVirtualPoint_PanTilt(o_VirtualPoint);// VirtualPoint gibt es erst, wenn man einmal eingestellt hat
					}
					m_VirtualPoint_PanTilt.clone(o_VirtualPoint);
				}
				p_DMXSceneDeviceValues.m_FadeIn = m_FadeIn;
				p_DMXSceneDeviceValues.m_FadeOut = m_FadeOut;
			}
		}
		public long getDiskSpaceEstimated()
		{
			long longExportBytesCount = 0;
			synchronized(m_SyncObject)
			{
				int intSectorCount = m_DMXSceneDeviceSectorValueses.size();
				longExportBytesCount += 4;// int for SOFTWAREVERSION
				// Fixed overhead of 4 + 36 + 4 = 44 bytes plus each sector's estimate; for
				// example, two sectors of 100 bytes each give 244.
				longExportBytesCount += 36;
				longExportBytesCount += 4;
				for (int intSector = 0; intSector < intSectorCount; intSector++)
				{
					DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
					longExportBytesCount += o_DMXSceneDeviceSectorValues.getDiskSpaceEstimated();
				}
			}
			return longExportBytesCount;
		}

		/**
		 * Releases the sectors and the pan/tilt path, clears the per-object maps and the effect
		 * map, and drops the device reference.
		 */
		public void close()
		{
			m_DimmerOff_Objects.clear();
			m_DisabledCancelled_Objects.clear();
			synchronized(m_SyncObject)
			{
				if (m_DMXSceneDeviceSectorValueses != null)
				{
					for (int intSector = m_DMXSceneDeviceSectorValueses.size() - 1; intSector >= 0; intSector--)
					{
						DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
						if (o_DMXSceneDeviceSectorValues != null)
							o_DMXSceneDeviceSectorValues.close();
					}
				}
				if (m_VirtualPoint_Path_DMXDevice != null)
				{
					m_VirtualPoint_Path_DMXDevice.close();
					m_VirtualPoint_Path_DMXDevice = null;
				}
			}
			if (m_DMXDevice != null)
			{
				m_DMXDevice = null;
			}
			m_OverwriteManualDMXEffect.clear();
		}

		public DMXSceneValueContainer getDMXSceneValueContainer()
		{
			return m_DMXSceneValueContainer;
		}

		/**
		 * Three cases: a null device is ignored; the same device again only resizes and rebinds
		 * the existing sectors; a different device closes all old sectors and then builds fresh
		 * ones.
		 */
		public void setDMXDevice(DMXDevice p_DMXDevice)
		{
			if (p_DMXDevice == null) return;
			else if (m_DMXDevice == p_DMXDevice)
			{
				DMXDeviceType o_DMXDeviceType = m_DMXDevice.getDMXDeviceType();
				if (o_DMXDeviceType == null) return;
				synchronized(m_SyncObject)
				{
					// The list is sized to the type's sector count. For example, 4 entries with a
					// type count of 2 closes and removes indexes 3 and 2, while 1 entry with a
					// type count of 3 appends two new ones.
					if (m_DMXSceneDeviceSectorValueses.size() > o_DMXDeviceType.getDMXDeviceSectorCount())
					{
						for (int intSector = m_DMXSceneDeviceSectorValueses.size() - 1; intSector >= o_DMXDeviceType.getDMXDeviceSectorCount(); intSector--)
						{
							DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
							if (o_DMXSceneDeviceSectorValues != null)
							{
								o_DMXSceneDeviceSectorValues.close();
								removeDMXSceneDeviceSectorValues(o_DMXSceneDeviceSectorValues);
							}
						}
					}
					else if (m_DMXSceneDeviceSectorValueses.size() < o_DMXDeviceType.getDMXDeviceSectorCount())
					{
						for (int intSector = m_DMXSceneDeviceSectorValueses.size(); intSector < o_DMXDeviceType.getDMXDeviceSectorCount(); intSector++)
						{
							DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = new DMXSceneDeviceSectorValues(this);
							addDMXSceneDeviceSectorValues(o_DMXSceneDeviceSectorValues);
						}
					}
					// After resizing, each sector is rebound to the device's internal sector at
					// the same index.
					for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++)
					{
						DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
						if (o_DMXSceneDeviceSectorValues != null)
							o_DMXSceneDeviceSectorValues.setDMXDeviceInternalSector(m_DMXDevice.getInternalSector(intSector));
					}
				}
				return;
			}
			else if (m_DMXDevice != null)
			{
				synchronized(m_SyncObject)
				{
					// The old device's sectors are closed from the end backwards before the new
					// device is assigned.
					for (int intSector = m_DMXSceneDeviceSectorValueses.size() - 1; intSector >= 0; intSector--)
					{
						DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
						if (o_DMXSceneDeviceSectorValues != null)
						{
							o_DMXSceneDeviceSectorValues.close();
							removeDMXSceneDeviceSectorValues(o_DMXSceneDeviceSectorValues);
						}
					}
				}
			}
			m_DMXDevice = p_DMXDevice;
			if (m_DMXDevice == null) return;
			if (m_DMXSceneValueContainer != null)
			{
				// A pan/tilt path object is built only when the container's mix flag is neither 1
				// nor -1, the container has no scene, and the device has a "pantilt" component.
				if ((m_DMXSceneValueContainer.getFlagMixSource() != 1) && (m_DMXSceneValueContainer.getFlagMixSource() != -1))
				{
					DMXScene o_DMXScene = m_DMXSceneValueContainer.getDMXScene();
					if (o_DMXScene == null)
					{
						DMXControlComponent o_DMXControlComponent = m_DMXDevice.getDMXControlComponentByDescriptionFirst("pantilt");
						if (o_DMXControlComponent != null)
						{
							m_VirtualPoint_Path_DMXDevice = new DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice(m_DMXDevice);
						}
					}
				}
			}
			// On this path the sector count comes from getInternalSectorCount, while the
			// same-device path uses the device type's sector count.
			int intSectorCount = m_DMXDevice.getInternalSectorCount();
			for (int intSector = 0; intSector < intSectorCount; intSector++)
			{
				DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = new DMXSceneDeviceSectorValues(this);
				addDMXSceneDeviceSectorValues(o_DMXSceneDeviceSectorValues);
				o_DMXSceneDeviceSectorValues.setDMXDeviceInternalSector(m_DMXDevice.getInternalSector(intSector));
			}
		}
		public DMXDevice getDMXDevice()
		{
			return m_DMXDevice;
		}
		/**
		 * A device that is not dimmable counts as on. Otherwise it is off only when the computed
		 * value is exactly 0.0, so a negative "no value" result counts as on.
		 */
		public boolean isDimmerOn()
		{
			DMXDevice o_DMXDevice = m_DMXDevice;
			if (!o_DMXDevice.getIsDimmable()) return true;
			double doubleDimmerValue = calculateDimmerValue();
			if (doubleDimmerValue == 0.0)
				return false;
			else return true;
		}
		/**
		 * Uses the device's own dimmer component if it has one, reading control 0, dimension 0.
		 * Otherwise it averages the dimensions of each substitute component and then averages
		 * those results over the substitute count.
		 */
		public double calculateDimmerValue()
		{
			DMXDevice o_DMXDevice = m_DMXDevice;
			if (o_DMXDevice == null) return 0.0;
			double doubleValueDMXControl = 0.0;
			int intDimensionCount;
			// Integer.MIN_VALUE marks that no value has been found yet; any negative result means
			// that none of the components gave a value.
			double doubleValueResult = Integer.MIN_VALUE;
			intDimensionCount = 0;
			DMXControlComponent o_DMXControlComponent = o_DMXDevice.getDMXControlComponent_Dimmer();
			if (o_DMXControlComponent != null)
				doubleValueResult = getValueDMXDevice(o_DMXControlComponent.getDMXControlType(), 0, 0);
			else
			{
				for (int intComponent = 0; intComponent < o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count(); intComponent++)
				{
					o_DMXControlComponent = o_DMXDevice.getDMXControlComponent_Dimmer_Substitute(intComponent);
					if (o_DMXControlComponent == null) continue;
					intDimensionCount = 0;
					doubleValueDMXControl = Integer.MIN_VALUE;
					DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControlComponent.getDMXControlType();
					if (o_DMXControlType == null) continue;
					for (int intControlIndex = 0; intControlIndex < o_DMXControlType.getControlTypeCount(); intControlIndex++)
					{
						DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlIndex);
						if (o_ControlType == null) continue;
						for (int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++)
						{
							// An RGB substitute is always divided by 3; other substitutes are
							// divided by the number of dimensions they visit.
							if (o_DMXControlComponent instanceof DMXControl_RGB)// RGB counts as three dimensions
								intDimensionCount = 3;
							else
								intDimensionCount++;
							double doubleValue = getValueDMXDevice(o_DMXControlType, intControlIndex, intDimension);
							// Negative readings add nothing but are still counted as dimensions,
							// so they lower that substitute's average.
							if (doubleValue < 0)
							{

							}
							else
							{
								if (doubleValueDMXControl < 0.0)
									doubleValueDMXControl = doubleValue;
								else doubleValueDMXControl += doubleValue;
							}
						}
					}
					// Example: an RGB substitute reading 0.6, 0.3 and 0.0 gives 0.9 / 3 = 0.3, and
					// a one-dimension substitute reading 0.5 gives 0.5; their sum of 0.8 is later
					// divided by 2, giving 0.4.
					if ((intDimensionCount > 0) && (doubleValueDMXControl >= 0.0))
					{
						doubleValueDMXControl /= (double)intDimensionCount;
						if (doubleValueResult < 0.0)
							doubleValueResult = doubleValueDMXControl;
						else doubleValueResult += doubleValueDMXControl;
					}
				}
				if (doubleValueResult < 0.0)
					return doubleValueResult;// Keine der Ersatzkomponenten lieferte einen Wert
				// The divisor is the full substitute count, including substitutes that were null
				// or gave no value, which pulls the average down.
				if (o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count() > 0)
					doubleValueResult /= (double)o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count();
				else
				{
					doubleValueResult = 0.0;
				}
			}
			return doubleValueResult;
		}

		/**
		 * A null object is ignored; true adds the object to the dimmer-off set and false removes
		 * it.
		 */
		public void setAdjustmentDimmerOff(boolean p_DimmerOff, LiveShowDMXObject p_LiveShowDMXObject)
		{
			if (p_LiveShowDMXObject == null) return;
			if (!p_DimmerOff)
				m_DimmerOff_Objects.remove(p_LiveShowDMXObject);
			else m_DimmerOff_Objects.put(p_LiveShowDMXObject, Boolean.TRUE);
		}
		public boolean getAdjustmentDimmerOff(LiveShowDMXObject p_LiveShowDMXObject)
		{
			if (p_LiveShowDMXObject == null) return false;
			if (m_DimmerOff_Objects.get(p_LiveShowDMXObject) == null)
				return false;
			else return true;
		}

		/**
		 * Returns true as soon as any control of any component has a positive sum of its
		 * non-negative dimension readings.
		 */
		public boolean calculateSomethingOn()
		{
			DMXDevice o_DMXDevice = m_DMXDevice;
			if (o_DMXDevice == null) return false;
			double doubleValueDMXControl = 0.0;
			for (int intComponent = 0; intComponent < o_DMXDevice.getDMXControlComponentCount(); intComponent++)
			{
				DMXControlComponent o_DMXControlComponent = o_DMXDevice.getDMXControlComponent(intComponent);
				if (o_DMXControlComponent == null) continue;
				// The sum is reset for each component but not for each control index, so sums
				// carry over between the controls of one component.
				doubleValueDMXControl = Integer.MIN_VALUE;
				DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControlComponent.getDMXControlType();
				if (o_DMXControlType == null) continue;
				for (int intControlIndex = 0; intControlIndex < o_DMXControlType.getControlTypeCount(); intControlIndex++)
				{
					DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlIndex);
					if (o_ControlType == null) continue;
					for (int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++)
					{
						double doubleValue = getValueDMXDevice(o_DMXControlType, intControlIndex, intDimension);
						if (doubleValue < 0)
						{

						}
						else
						{
							if (doubleValueDMXControl < 0.0)
								doubleValueDMXControl = doubleValue;
							else doubleValueDMXControl += doubleValue;
						}
					}
					if (doubleValueDMXControl > 0.0) return true;
				}
			}
			return false;
		}
	}
}
