package ElreBex;

import DMX512.DMX_Constants;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import QuameZa.DMXControlComponent.ControlDimensionType;
import QuameZa.DMXControlComponent.ControlType;
import QuameZa.DMXControlComponent.DMXControlType;

import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
*  How a DMX object fades in and out, per DMX device (by ID) and per DMX control type (by ID).
*  A device description missing here is created when first asked for, with the defaults
*  of the device type, so devices added later fade with their defaults.
*  Fade index: 0 = fade in, 1 = fade out; position index: 0 = start, 1 = end.
*  Positions are parts (0 to 1) of the fade time, forward in time for both fades.
*/
public class DMXFadeDescription implements Externalizable
{
	public static final int SOFTWAREVERSION = 1;

	private String m_DMXDeviceID;
	private Map<String, DMXDeviceFadeDescription> m_DMXDeviceFadeDescriptions;
	private CopyOnWriteArrayList<DMXFadeDescriptionListener> m_DMXFadeDescriptionListeners;

	//  ##########################################################################
	/**
	*  creates a description for all devices; device descriptions are created with the
	*  defaults of their device type when first asked for
	*  @param  p_SetToDefault true: with default values (always the case for a new description)
	*/
	public DMXFadeDescription(boolean p_SetToDefault)
	{
		this("");
	}

	//  ##########################################################################
	/**
	*  creates a description for one device only ("" for all devices)
	*  @param  p_DMXDeviceID ID of the device
	*/
	public DMXFadeDescription(String p_DMXDeviceID)
	{
		m_DMXDeviceID = p_DMXDeviceID;
		m_DMXDeviceFadeDescriptions = new ConcurrentHashMap<>();
		m_DMXFadeDescriptionListeners = new CopyOnWriteArrayList<>();
	}

	//  ##########################################################################
	/**
	*  writes the description
	*  @param  out stream
	*/
	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		out.writeInt(SOFTWAREVERSION);
		out.writeUTF(m_DMXDeviceID);
		// Entries are copied into a list first so that the count written matches the entries
		// written, even if the concurrent map changes meanwhile.
		ArrayList<DMXDeviceFadeDescription> o_DMXDeviceFadeDescriptions = new ArrayList<>(m_DMXDeviceFadeDescriptions.values());
		out.writeInt(o_DMXDeviceFadeDescriptions.size());
		for (DMXDeviceFadeDescription o_DMXDeviceFadeDescription : o_DMXDeviceFadeDescriptions)
		{
			// The device ID is written before the device's own block because readExternal needs it
			// to create the description before reading into it. Both methods must keep this order.
			out.writeUTF(o_DMXDeviceFadeDescription.m_DMXDeviceID);
			o_DMXDeviceFadeDescription.writeExternal(out);
		}
	}

	//  ##########################################################################
	/**
	*  reads the description written by writeExternal
	*  @param  in stream
	*/
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// The version is read to keep the stream aligned; its value is not used.
		in.readInt();
		m_DMXDeviceID = in.readUTF();
		// Device descriptions are cleared first, so devices missing from the stream do not
		// survive. Each device then reads into a fresh description.
		m_DMXDeviceFadeDescriptions.clear();
		int intCount = in.readInt();
		for (int intDevice = 0; intDevice < intCount; intDevice++)
		{
			// create is used instead of getDMXDeviceFadeDescription so that reading keeps every
			// stored device. It does not depend on whether the device exists now or whether this
			// description is restricted to another device.
			createDMXDeviceFadeDescription(in.readUTF()).readExternal(in);
		}
	}

	//  ##########################################################################
	/**
	*  estimates the disk space
	*  @return long bytes
	*/
	public long getDiskSpaceEstimated()
	{
		// 8 = version int + device count; the ID is estimated at 2 bytes per char.
		long longBytesCount = 8 + m_DMXDeviceID.length() * 2;
		for (DMXDeviceFadeDescription o_DMXDeviceFadeDescription : m_DMXDeviceFadeDescriptions.values())
		{
			longBytesCount += o_DMXDeviceFadeDescription.m_DMXDeviceID.length() * 2 + o_DMXDeviceFadeDescription.getDiskSpaceEstimated();
		}
		return longBytesCount;
	}

	//  ##########################################################################
	/**
	*  closes the description
	*  @param  p_Final true: kept for reuse (reactivate), false: all device descriptions are dropped
	*/
	public void close(boolean p_Final)
	{
		// Listeners are always dropped; only the device descriptions depend on p_Final.
		m_DMXFadeDescriptionListeners.clear();
		if (p_Final == false)
		{
			m_DMXDeviceFadeDescriptions.clear();
		}
	}

	//  ##########################################################################
	/**
	*  re-activates a closed description
	*  @param  p_SetToDefault true: set all values to default
	*/
	public void reactivate(boolean p_SetToDefault)
	{
		if (p_SetToDefault)
		{
			this.setToDefault();
		}
	}

	//  ##########################################################################
	/**
	*  sets the device this description is restricted to; descriptions of other devices are dropped
	*  @param  p_DMXDeviceID ID of the device, "" for all devices
	*/
	public void setDMXDeviceID(String p_DMXDeviceID)
	{
		m_DMXDeviceID = p_DMXDeviceID;
		// An empty ID means all devices, so nothing is dropped.
		if (m_DMXDeviceID.length() > 0)
		{
			// removeIf on the key set view removes the entries from the map itself.
			m_DMXDeviceFadeDescriptions.keySet().removeIf(stringID -> stringID.equals(p_DMXDeviceID) == false);
		}
	}

	//  ##########################################################################
	/**
	*  sets all control type descriptions to the defaults of their device type
	*/
	public void setToDefault()
	{
		for (DMXDeviceFadeDescription o_DMXDeviceFadeDescription : m_DMXDeviceFadeDescriptions.values())
		{
			o_DMXDeviceFadeDescription.setToDefault();
		}
	}

	//  ##########################################################################
	/**
	*  copies all values to another description (into its existing control type descriptions)
	*  @param  p_DMXFadeDescription destination
	*/
	public void copyTo(DMXFadeDescription p_DMXFadeDescription)
	{
		if (p_DMXFadeDescription == null || p_DMXFadeDescription == this)
		{
			return;
		}
		for (DMXDeviceFadeDescription o_DMXDeviceFadeDescription : m_DMXDeviceFadeDescriptions.values())
		{
			// This may create the destination's device description with defaults. It is null when
			// the destination is restricted to another device or the device is unknown, and such
			// devices are skipped.
			DMXDeviceFadeDescription o_DMXDeviceFadeDescription_Dest = p_DMXFadeDescription.getDMXDeviceFadeDescription(o_DMXDeviceFadeDescription.m_DMXDeviceID);
			if (o_DMXDeviceFadeDescription_Dest != null)
			{
				o_DMXDeviceFadeDescription.copyTo(o_DMXDeviceFadeDescription_Dest);
			}
		}
		// what is missing here would be created with defaults
		for (DMXDeviceFadeDescription o_DMXDeviceFadeDescription_Dest : p_DMXFadeDescription.m_DMXDeviceFadeDescriptions.values())
		{
			// Destination entries with no counterpart here are reset to their defaults. A missing
			// description here stands for defaults, so afterwards both descriptions compare equal.
			if (m_DMXDeviceFadeDescriptions.containsKey(o_DMXDeviceFadeDescription_Dest.m_DMXDeviceID) == false)
			{
				o_DMXDeviceFadeDescription_Dest.setToDefault();
			}
		}
	}

	//  ##########################################################################
	/**
	*  checks whether two descriptions hold the same values
	*  @param  p_DMXFadeDescription description to compare
	*  @return boolean true if equal
	*/
	public boolean isEqual(DMXFadeDescription p_DMXFadeDescription)
	{
		// Both directions are checked because containsEqual only walks its own entries.
		// getDMXDeviceFadeDescription may add a default device description to the compared one
		// while checking.
		return p_DMXFadeDescription != null && this.containsEqual(p_DMXFadeDescription) && p_DMXFadeDescription.containsEqual(this);
	}

	//  ##########################################################################
	/**
	*  checks whether every device description here is equal in another description
	*  @param  p_DMXFadeDescription description to compare
	*  @return boolean true if equal
	*/
	private boolean containsEqual(DMXFadeDescription p_DMXFadeDescription)
	{
		for (DMXDeviceFadeDescription o_DMXDeviceFadeDescription : m_DMXDeviceFadeDescriptions.values())
		{
			if (o_DMXDeviceFadeDescription.equals(p_DMXFadeDescription.getDMXDeviceFadeDescription(o_DMXDeviceFadeDescription.m_DMXDeviceID)) == false)
			{
				return false;
			}
		}
		return true;
	}

	//  ##########################################################################
	/**
	*  gets the description of a device; created with defaults if the device exists
	*  and this description is not restricted to another device
	*  @param  p_DMXDeviceID ID of the device
	*  @return DMXDeviceFadeDescription description or null
	*/
	public DMXDeviceFadeDescription getDMXDeviceFadeDescription(String p_DMXDeviceID)
	{
		DMXDeviceFadeDescription o_DMXDeviceFadeDescription = m_DMXDeviceFadeDescriptions.get(p_DMXDeviceID);
		// No description is created when this one is restricted to another device or when no
		// device has this ID, so unknown IDs never add entries. In these cases the result is null.
		if (o_DMXDeviceFadeDescription != null
				|| (m_DMXDeviceID.length() > 0 && m_DMXDeviceID.equals(p_DMXDeviceID) == false)
				|| DMXDevice.getDMXDevice(p_DMXDeviceID) == null)
		{
			return o_DMXDeviceFadeDescription;
		}
		return createDMXDeviceFadeDescription(p_DMXDeviceID);
	}

	//  ##########################################################################
	/**
	*  gets the description of a control type of a device
	*  @param  p_DMXDeviceID ID of the device
	*  @param  p_DMXControlTypeID ID of the control type (of the device type)
	*  @return DMXControlTypeFadeDescription description or null
	*/
	public DMXControlTypeFadeDescription getDMXControlTypeFadeDescription(String p_DMXDeviceID, String p_DMXControlTypeID)
	{
		DMXDeviceFadeDescription o_DMXDeviceFadeDescription = this.getDMXDeviceFadeDescription(p_DMXDeviceID);
		return (o_DMXDeviceFadeDescription == null) ? null : o_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(p_DMXControlTypeID);
	}

	//  ##########################################################################
	/**
	*  creates and holds a description of a device, if not there yet
	*  @param  p_DMXDeviceID ID of the device
	*  @return DMXDeviceFadeDescription description held
	*/
	private DMXDeviceFadeDescription createDMXDeviceFadeDescription(String p_DMXDeviceID)
	{
		return m_DMXDeviceFadeDescriptions.computeIfAbsent(p_DMXDeviceID, stringID ->
		{
			// Created without a device type; the type is taken from the device by its ID when
			// needed.
			DMXDeviceFadeDescription o_DMXDeviceFadeDescription = new DMXDeviceFadeDescription(null);
			o_DMXDeviceFadeDescription.m_DMXDeviceID = stringID;
			return o_DMXDeviceFadeDescription;
		});
	}

	//  ##########################################################################
	/**
	*  adds a description of a device with default values
	*  @param  p_DMXDeviceID ID of the device
	*/
	public void addDMXDeviceFadeDescription(String p_DMXDeviceID)
	{
		// The event is only fired when a description is really added.
		if (m_DMXDeviceFadeDescriptions.containsKey(p_DMXDeviceID))
		{
			return;
		}
		this.createDMXDeviceFadeDescription(p_DMXDeviceID);
		this.fireEventFadeDescriptionDMXDevice();
	}

	//  ##########################################################################
	/**
	*  removes a description of a device
	*  @param  p_DMXDeviceFadeDescription description
	*/
	public void removeDMXDeviceFadeDescription(DMXDeviceFadeDescription p_DMXDeviceFadeDescription)
	{
		// The two-argument remove only removes the entry if it is still this exact object, so
		// another description under the same ID is left in place.
		if (p_DMXDeviceFadeDescription != null && m_DMXDeviceFadeDescriptions.remove(p_DMXDeviceFadeDescription.m_DMXDeviceID, p_DMXDeviceFadeDescription))
		{
			this.fireEventFadeDescriptionDMXDevice();
		}
	}

	//  ##########################################################################
	/**
	*  adds a listener to added and removed device descriptions
	*  @param  p_DMXFadeDescriptionListener listener
	*/
	public void addDMXFadeDescriptionListener(DMXFadeDescriptionListener p_DMXFadeDescriptionListener)
	{
		// addIfAbsent keeps one listener from being registered twice.
		m_DMXFadeDescriptionListeners.addIfAbsent(p_DMXFadeDescriptionListener);
	}

	//  ##########################################################################
	/**
	*  removes a listener
	*  @param  p_DMXFadeDescriptionListener listener
	*/
	public void removeDMXFadeDescriptionListener(DMXFadeDescriptionListener p_DMXFadeDescriptionListener)
	{
		m_DMXFadeDescriptionListeners.remove(p_DMXFadeDescriptionListener);
	}

	//  ##########################################################################
	/**
	*  tells the listeners that a device description was added or removed
	*/
	private void fireEventFadeDescriptionDMXDevice()
	{
		// The copy-on-write list is iterated over a snapshot, so a listener may remove itself
		// during the event.
		for (DMXFadeDescriptionListener o_DMXFadeDescriptionListener : m_DMXFadeDescriptionListeners)
		{
			o_DMXFadeDescriptionListener.eventFadeDescriptionDMXDevice(this);
		}
	}

	/**
	*  Listener to added and removed device descriptions.
	*/
	public interface DMXFadeDescriptionListener
	{
		//  ##########################################################################
		/**
		*  a device description was added or removed
		*  @param  p_DMXFadeDescription description changed
		*/
		public void eventFadeDescriptionDMXDevice(DMXFadeDescription p_DMXFadeDescription);
	}

	/**
	*  Fade of one device: a description per control type (by ID). Either the default of a
	*  device type (no device ID) or the one of a device in an object (missing control type
	*  descriptions are created from the default of the device's type when first asked for).
	*/
	public static class DMXDeviceFadeDescription implements Externalizable
	{
		private DMXDeviceType m_DMXDeviceType;
		private String m_DMXDeviceID;
		private Map<String, DMXControlTypeFadeDescription> m_DMXControlTypeFadeDescriptions;

		//  ##########################################################################
		/**
		*  creates the default description of a device type
		*  @param  p_DMXDeviceType device type, null for a description of a device
		*/
		public DMXDeviceFadeDescription(DMXDeviceType p_DMXDeviceType)
		{
			m_DMXDeviceType = p_DMXDeviceType;
			m_DMXDeviceID = "";
			m_DMXControlTypeFadeDescriptions = new ConcurrentHashMap<>();
		}

		//  ##########################################################################
		/**
		*  sets the device type (of a device type default)
		*  @param  p_DMXDeviceType device type
		*/
		public void setDMXDeviceType(DMXDeviceType p_DMXDeviceType)
		{
			m_DMXDeviceType = p_DMXDeviceType;
		}

		//  ##########################################################################
		/**
		*  gets the device type: the own one, or the current one of the device
		*  @return DMXDeviceType device type or null
		*/
		private DMXDeviceType getDMXDeviceType()
		{
			// A device type default uses its own type. A device description asks the device for
			// its current type on every call, so a change of the device's type is followed.
			if (m_DMXDeviceID.length() <= 0)
			{
				return m_DMXDeviceType;
			}
			DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(m_DMXDeviceID);
			return (o_DMXDevice == null) ? null : o_DMXDevice.getDMXDeviceType();
		}

		//  ##########################################################################
		/**
		*  writes the control type descriptions
		*  @param  out stream
		*/
		@Override
		public void writeExternal(ObjectOutput out) throws IOException
		{
			out.writeInt(SOFTWAREVERSION);
			ArrayList<DMXControlTypeFadeDescription> o_DMXControlTypeFadeDescriptions = new ArrayList<>(m_DMXControlTypeFadeDescriptions.values());
			out.writeInt(o_DMXControlTypeFadeDescriptions.size());
			for (DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription : o_DMXControlTypeFadeDescriptions)
			{
				out.writeUTF(o_DMXControlTypeFadeDescription.m_DMXControlTypeID);
				o_DMXControlTypeFadeDescription.writeExternal(out);
			}
		}

		//  ##########################################################################
		/**
		*  reads the control type descriptions into the existing ones (or new ones)
		*  @param  in stream
		*/
		@Override
		public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
		{
			// The version is read to keep the stream aligned; its value is not used.
			in.readInt();
			int intCount = in.readInt();
			for (int intControlType = 0; intControlType < intCount; intControlType++)
			{
				String stringID = in.readUTF();
				DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescriptions.get(stringID);
				if (o_DMXControlTypeFadeDescription == null)
				{
					// The control type is left null and only its ID is set. getDMXControlType
					// resolves it from the device type later.
					o_DMXControlTypeFadeDescription = new DMXControlTypeFadeDescription(this, null);
					o_DMXControlTypeFadeDescription.m_DMXControlTypeID = stringID;
					m_DMXControlTypeFadeDescriptions.put(stringID, o_DMXControlTypeFadeDescription);
				}
				o_DMXControlTypeFadeDescription.readExternal(in);
			}
		}

		//  ##########################################################################
		/**
		*  estimates the disk space
		*  @return long bytes
		*/
		public long getDiskSpaceEstimated()
		{
			// 8 = version int + control type count.
			long longBytesCount = 8;
			for (DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription : m_DMXControlTypeFadeDescriptions.values())
			{
				// Per control type: 22 = 2 booleans (2) + 4 floats (16) + the entry count (4),
				// plus 20 per fade value entry = key + 4 values, 4 bytes each. IDs count 2 bytes
				// per char, so this is an estimate and not the exact UTF size.
				longBytesCount += o_DMXControlTypeFadeDescription.m_DMXControlTypeID.length() * 2 + 22 + o_DMXControlTypeFadeDescription.m_FadeValues.size() * 20;
			}
			return longBytesCount;
		}

		//  ##########################################################################
		/**
		*  adds a description with default values for a control type of the device type
		*  @param  p_DMXControlType control type
		*/
		public void addDMXControlTypeFadeDescription(DMXControlType p_DMXControlType)
		{
			// putIfAbsent keeps existing values when a control type is added again.
			m_DMXControlTypeFadeDescriptions.putIfAbsent(p_DMXControlType.getID(), new DMXControlTypeFadeDescription(this, p_DMXControlType));
		}

		//  ##########################################################################
		/**
		*  removes the description of a control type
		*  @param  p_DMXControlType control type
		*/
		public void removeDMXControlTypeFadeDescription(DMXControlType p_DMXControlType)
		{
			m_DMXControlTypeFadeDescriptions.remove(p_DMXControlType.getID());
		}

		//  ##########################################################################
		/**
		*  gets the description of a control type; for a device a missing one is created
		*  as a copy of the default of the device type
		*  @param  p_DMXControlTypeID ID of the control type
		*  @return DMXControlTypeFadeDescription description or null
		*/
		public DMXControlTypeFadeDescription getDMXControlTypeFadeDescription(String p_DMXControlTypeID)
		{
			DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = this.getStoredOrDefault(p_DMXControlTypeID);
			// A description owned by this device description is returned as it is. One owned
			// elsewhere is the device type default, so it is copied into a new description owned
			// by this one, and later edits never change the default. computeIfAbsent keeps a
			// single copy if two callers ask at once.
			if (o_DMXControlTypeFadeDescription == null || o_DMXControlTypeFadeDescription.m_DMXDeviceFadeDescription == this)
			{
				return o_DMXControlTypeFadeDescription;
			}
			return m_DMXControlTypeFadeDescriptions.computeIfAbsent(p_DMXControlTypeID, stringID ->
					o_DMXControlTypeFadeDescription.copyTo(new DMXControlTypeFadeDescription(this, o_DMXControlTypeFadeDescription.getDMXControlType())));
		}

		//  ##########################################################################
		/**
		*  gets the own description of a control type, or for a device without one
		*  the default of the device type (without creating one)
		*  @param  p_DMXControlTypeID ID of the control type
		*  @return DMXControlTypeFadeDescription description or null
		*/
		private DMXControlTypeFadeDescription getStoredOrDefault(String p_DMXControlTypeID)
		{
			DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescriptions.get(p_DMXControlTypeID);
			// A device type default (empty device ID) only has what it stores and never falls back
			// to anything.
			if (o_DMXControlTypeFadeDescription != null || m_DMXDeviceID.length() <= 0)
			{
				return o_DMXControlTypeFadeDescription;
			}
			DMXDeviceType o_DMXDeviceType = this.getDMXDeviceType();
			return (o_DMXDeviceType == null) ? null : o_DMXDeviceType.getDefaultDMXControlTypeFadeDescription(o_DMXDeviceType.getDMXControlType(p_DMXControlTypeID));
		}

		//  ##########################################################################
		/**
		*  sets all control type descriptions to their defaults
		*/
		private void setToDefault()
		{
			for (DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription : m_DMXControlTypeFadeDescriptions.values())
			{
				o_DMXControlTypeFadeDescription.setToDefault();
			}
		}

		//  ##########################################################################
		/**
		*  copies all values into the control type descriptions of another device description
		*  @param  p_DMXDeviceFadeDescription destination
		*/
		private void copyTo(DMXDeviceFadeDescription p_DMXDeviceFadeDescription)
		{
			for (DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription : m_DMXControlTypeFadeDescriptions.values())
			{
				// The destination may first get a copy of the device type default, which is then
				// overwritten. If it returns null, copyTo(null) makes a new detached copy, and
				// nothing reaches the destination.
				o_DMXControlTypeFadeDescription.copyTo(p_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(o_DMXControlTypeFadeDescription.m_DMXControlTypeID));
			}
			// As in the outer copyTo, destination control types with no counterpart here go back
			// to their defaults.
			for (DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription_Dest : p_DMXDeviceFadeDescription.m_DMXControlTypeFadeDescriptions.values())
			{
				if (m_DMXControlTypeFadeDescriptions.containsKey(o_DMXControlTypeFadeDescription_Dest.m_DMXControlTypeID) == false)
				{
					o_DMXControlTypeFadeDescription_Dest.setToDefault();
				}
			}
		}

		//  ##########################################################################
		/**
		*  checks whether every control type description here is equal in another device description
		*  (for a device type default against a device: all control types of the type)
		*  @param  p_DMXDeviceFadeDescription description to compare
		*  @return boolean true if equal
		*/
		public boolean equals(DMXDeviceFadeDescription p_DMXDeviceFadeDescription)
		{
			if (p_DMXDeviceFadeDescription == null)
			{
				return false;
			}
			for (DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription : m_DMXControlTypeFadeDescriptions.values())
			{
				// getStoredOrDefault is used so that comparing creates nothing. A control type
				// missing in the other device is compared against the default of its device type.
				if (o_DMXControlTypeFadeDescription.equals(p_DMXDeviceFadeDescription.getStoredOrDefault(o_DMXControlTypeFadeDescription.m_DMXControlTypeID)) == false)
				{
					return false;
				}
			}
			return true;
		}

		//  ##########################################################################
		/**
		*  checks whether all control types of the device are disabled
		*  @return boolean true if the device is disabled as a whole
		*/
		public boolean isDisabled()
		{
			DMXDeviceType o_DMXDeviceType = this.getDMXDeviceType();
			if (o_DMXDeviceType == null)
			{
				return true;
			}
			// All control types of the device type are checked, not only stored ones. One without
			// a description of its own is judged by the device type default. Without a known
			// device type, the device counts as disabled.
			for (int intControlType = 0; intControlType < o_DMXDeviceType.getDMXControlTypeCount(); intControlType++)
			{
				DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = this.getStoredOrDefault(o_DMXDeviceType.getDMXControlType(intControlType).getID());
				if (o_DMXControlTypeFadeDescription != null && o_DMXControlTypeFadeDescription.getDisabled() == false)
				{
					return false;
				}
			}
			return true;
		}
	}

	/**
	*  Fade of one control type: positions of the fade in and fade out (parts 0 to 1 of the
	*  fade time), the values at their start and end per control and dimension, whether the
	*  control type is disabled (its values are ignored) and whether its adjustment is disabled.
	*  Defaults: fades over the whole fade time, fade in from 0 to the maximum,
	*  fade out from the maximum to 0 (values are limited to the scene value when played).
	*/
	public static class DMXControlTypeFadeDescription
	{
		public static final String PROP_PARAMSCHANGED = "paramsChanged";

		private DMXDeviceFadeDescription m_DMXDeviceFadeDescription;
		private DMXControlType m_DMXControlType;
		private String m_DMXControlTypeID;
		private boolean m_Disabled;
		private boolean m_DisabledAdjustment;
		// fade in start, fade in end, fade out start, fade out end
		private float[] m_Fades;
		// key: control index * 65536 + dimension index; values in the order of m_Fades
		private Map<Integer, int[]> m_FadeValues;
		private SinglePropertyChangeSupport m_PropertyChangeSupport;

		//  ##########################################################################
		/**
		*  creates a description with default values
		*  @param  p_DMXDeviceFadeDescription device description holding it, or null
		*  @param  p_DMXControlType control type
		*/
		public DMXControlTypeFadeDescription(DMXDeviceFadeDescription p_DMXDeviceFadeDescription, DMXControlType p_DMXControlType)
		{
			m_DMXDeviceFadeDescription = p_DMXDeviceFadeDescription;
			m_DMXControlType = p_DMXControlType;
			m_DMXControlTypeID = (p_DMXControlType == null) ? "" : p_DMXControlType.getID();
			// The fade in and the fade out both span the whole fade time, from 0 to 1.
			m_Fades = new float[]{0f, 1f, 0f, 1f};
			m_FadeValues = new ConcurrentHashMap<>();
		}

		//  ##########################################################################
		/**
		*  writes the values (the ID is written by the device description)
		*  @param  out stream
		*/
		private void writeExternal(ObjectOutput out) throws IOException
		{
			out.writeBoolean(m_Disabled);
			out.writeBoolean(m_DisabledAdjustment);
			for (float floatFade : m_Fades)
			{
				out.writeFloat(floatFade);
			}
			ArrayList<Map.Entry<Integer, int[]>> o_Entries = new ArrayList<>(m_FadeValues.entrySet());
			out.writeInt(o_Entries.size());
			for (Map.Entry<Integer, int[]> o_Entry : o_Entries)
			{
				out.writeInt(o_Entry.getKey());
				for (int intValue : o_Entry.getValue())
				{
					out.writeInt(intValue);
				}
			}
		}

		//  ##########################################################################
		/**
		*  reads the values written by writeExternal
		*  @param  in stream
		*/
		private void readExternal(ObjectInput in) throws IOException
		{
			m_Disabled = in.readBoolean();
			m_DisabledAdjustment = in.readBoolean();
			for (int intFade = 0; intFade < m_Fades.length; intFade++)
			{
				m_Fades[intFade] = in.readFloat();
			}
			m_FadeValues.clear();
			int intCount = in.readInt();
			for (int intEntry = 0; intEntry < intCount; intEntry++)
			{
				int intKey = in.readInt();
				// Exactly four ints are read per entry while writeExternal writes the whole array.
				// The stream stays aligned only because every array in m_FadeValues has four
				// values, created here or in getFadeValues.
				m_FadeValues.put(intKey, new int[]{in.readInt(), in.readInt(), in.readInt(), in.readInt()});
			}
		}

		//  ##########################################################################
		/**
		*  gets the control type (resolved by its ID from the device type if needed)
		*  @return DMXControlType control type or null
		*/
		public DMXControlType getDMXControlType()
		{
			// The control type is resolved by ID and kept once found. While the device type is
			// unknown it stays null and is looked up again on the next call.
			if (m_DMXControlType == null && m_DMXDeviceFadeDescription != null)
			{
				DMXDeviceType o_DMXDeviceType = m_DMXDeviceFadeDescription.getDMXDeviceType();
				m_DMXControlType = (o_DMXDeviceType == null) ? null : o_DMXDeviceType.getDMXControlType(m_DMXControlTypeID);
			}
			return m_DMXControlType;
		}

		//  ##########################################################################
		/**
		*  gets the values of a control dimension: stored ones or the defaults
		*  @param  p_Key control index * 65536 + dimension index
		*  @return int[] fade in start, fade in end, fade out start, fade out end
		*/
		private int[] getFadeValues(int p_Key)
		{
			int[] o_Values = m_FadeValues.get(p_Key);
			if (o_Values != null)
			{
				return o_Values;
			}
			int intMaximum = DMX_Constants.DMX_MAXVALUE;
			DMXControlType o_DMXControlType = this.getDMXControlType();
			// The key packs two indices: the control index in the upper 16 bits, the dimension
			// index in the lower 16. Example: control 2, dimension 3 gives 2 * 65536 + 3 = 131075;
			// 131075 >> 16 = 2 and 131075 & 0xFFFF = 3. A dimension index of 65536 or more would
			// run into the control index.
			ControlType o_ControlType = (o_DMXControlType == null) ? null : o_DMXControlType.getControlType(p_Key >> 16);
			ControlDimensionType o_ControlDimensionType = (o_ControlType == null) ? null : o_ControlType.getControlDimensionType(p_Key & 0xFFFF);
			if (o_ControlDimensionType != null)
			{
				intMaximum = o_ControlDimensionType.getValueMaximum();
			}
			// The order matches m_Fades: fade in from 0 up to the maximum, then fade out from the
			// maximum down to 0. The array is new on each call and is not stored here.
			return new int[]{0, intMaximum, intMaximum, 0};
		}

		//  ##########################################################################
		/**
		*  tells the listeners that a value changed
		*/
		private void fireParamsChanged()
		{
			// The field is read once into a local. It is created lazily by the synchronized add,
			// while firing is not synchronized.
			SinglePropertyChangeSupport o_PropertyChangeSupport = m_PropertyChangeSupport;
			if (o_PropertyChangeSupport != null)
			{
				o_PropertyChangeSupport.firePropertyChange(PROP_PARAMSCHANGED, null, this);
			}
		}

		//  ##########################################################################
		/**
		*  adds a listener to value changes (property PROP_PARAMSCHANGED)
		*  @param  p_PropertyChangeListener listener
		*/
		public synchronized void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
		{
			if (m_PropertyChangeSupport == null)
			{
				m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			}
			m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
		}

		//  ##########################################################################
		/**
		*  removes a listener
		*  @param  p_PropertyChangeListener listener
		*/
		public synchronized void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
		{
			if (m_PropertyChangeSupport != null)
			{
				m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
			}
		}

		//  ##########################################################################
		/**
		*  gets whether the values of this control type are ignored in timeline and jingles
		*  @return boolean true if disabled
		*/
		public boolean getDisabled()
		{
			return m_Disabled;
		}

		//  ##########################################################################
		/**
		*  sets whether the values of this control type are ignored in timeline and jingles
		*  @param  p_Disabled true to disable
		*/
		public void setDisabled(boolean p_Disabled)
		{
			if (m_Disabled != p_Disabled)
			{
				m_Disabled = p_Disabled;
				this.fireParamsChanged();
			}
		}

		//  ##########################################################################
		/**
		*  gets whether the values of this control type are left out of the adjustments
		*  @return boolean true if the adjustment is disabled
		*/
		public boolean getDisabledAdjustment()
		{
			return m_DisabledAdjustment;
		}

		//  ##########################################################################
		/**
		*  sets whether the values of this control type are left out of the adjustments
		*  @param  p_DisabledAdjustment true to disable the adjustment
		*/
		public void setDisabledAdjustment(boolean p_DisabledAdjustment)
		{
			if (m_DisabledAdjustment != p_DisabledAdjustment)
			{
				m_DisabledAdjustment = p_DisabledAdjustment;
				this.fireParamsChanged();
			}
		}

		//  ##########################################################################
		/**
		*  gets a fade position as set (the start may lie behind the end)
		*  @param  p_FadeInOut 0 = fade in, 1 = fade out
		*  @param  p_FadeStartEnd 0 = start, 1 = end
		*  @return float position, 0 to 1
		*/
		public float getFade(int p_FadeInOut, int p_FadeStartEnd)
		{
			// Index = fade * 2 + position. Example: fade in end = 0 * 2 + 1 = 1, fade out start =
			// 1 * 2 + 0 = 2.
			return m_Fades[p_FadeInOut * 2 + p_FadeStartEnd];
		}

		//  ##########################################################################
		/**
		*  sets a fade position
		*  @param  p_Value position, 0 to 1
		*  @param  p_FadeInOut 0 = fade in, 1 = fade out
		*  @param  p_FadeStartEnd 0 = start, 1 = end
		*/
		public void setFade(float p_Value, int p_FadeInOut, int p_FadeStartEnd)
		{
			// An event is fired only when the position really changes.
			if (m_Fades[p_FadeInOut * 2 + p_FadeStartEnd] != p_Value)
			{
				m_Fades[p_FadeInOut * 2 + p_FadeStartEnd] = p_Value;
				this.fireParamsChanged();
			}
		}

		//  ##########################################################################
		/**
		*  sets two following fade positions of a fade
		*  @param  p_FadeInOut 0 = fade in, 1 = fade out
		*  @param  p_FadeStartEnd index of the first position set (0 = start)
		*  @param  p_Start position at p_FadeStartEnd
		*  @param  p_End position at p_FadeStartEnd + 1
		*/
		public void setFade(int p_FadeInOut, int p_FadeStartEnd, float p_Start, float p_End)
		{
			this.setFade(p_Start, p_FadeInOut, p_FadeStartEnd);
			// Each position is set on its own, so this may fire up to two events.
			this.setFade(p_End, p_FadeInOut, p_FadeStartEnd + 1);
		}

		//  ##########################################################################
		/**
		*  gets the start of the fade in as set
		*  @return float position, 0 to 1
		*/
		public float getInternalFadeIn_Start()
		{
			return m_Fades[0];
		}

		//  ##########################################################################
		/**
		*  gets the end of the fade in as set
		*  @return float position, 0 to 1
		*/
		public float getInternalFadeIn_End()
		{
			return m_Fades[1];
		}

		//  ##########################################################################
		/**
		*  gets the start of the fade out as set
		*  @return float position, 0 to 1
		*/
		public float getInternalFadeOut_Start()
		{
			return m_Fades[2];
		}

		//  ##########################################################################
		/**
		*  gets the end of the fade out as set
		*  @return float position, 0 to 1
		*/
		public float getInternalFadeOut_End()
		{
			return m_Fades[3];
		}

		//  ##########################################################################
		/**
		*  gets the start of the fade in to play (the earlier of both positions)
		*  @return float position, 0 to 1
		*/
		public float getFadeIn_Start()
		{
			// The stored start may lie behind the end, so playing always uses the earlier position
			// as the start.
			return Math.min(m_Fades[0], m_Fades[1]);
		}

		//  ##########################################################################
		/**
		*  gets the end of the fade in to play (the later of both positions)
		*  @return float position, 0 to 1
		*/
		public float getFadeIn_End()
		{
			return Math.max(m_Fades[0], m_Fades[1]);
		}

		//  ##########################################################################
		/**
		*  gets the start of the fade out to play (the earlier of both positions)
		*  @return float position, 0 to 1
		*/
		public float getFadeOut_Start()
		{
			return Math.min(m_Fades[2], m_Fades[3]);
		}

		//  ##########################################################################
		/**
		*  gets the end of the fade out to play (the later of both positions)
		*  @return float position, 0 to 1
		*/
		public float getFadeOut_End()
		{
			return Math.max(m_Fades[2], m_Fades[3]);
		}

		//  ##########################################################################
		/**
		*  sets the start of the fade in
		*  @param  p_Value position, 0 to 1
		*/
		public void setFadeIn_Start(float p_Value)
		{
			this.setFade(p_Value, 0, 0);
		}

		//  ##########################################################################
		/**
		*  sets the end of the fade in
		*  @param  p_Value position, 0 to 1
		*/
		public void setFadeIn_End(float p_Value)
		{
			this.setFade(p_Value, 0, 1);
		}

		//  ##########################################################################
		/**
		*  sets the start of the fade out
		*  @param  p_Value position, 0 to 1
		*/
		public void setFadeOut_Start(float p_Value)
		{
			this.setFade(p_Value, 1, 0);
		}

		//  ##########################################################################
		/**
		*  sets the end of the fade out
		*  @param  p_Value position, 0 to 1
		*/
		public void setFadeOut_End(float p_Value)
		{
			this.setFade(p_Value, 1, 1);
		}

		//  ##########################################################################
		/**
		*  gets the value of a control dimension at the start or end of a fade, as set
		*  @param  p_FadeInOut 0 = fade in, 1 = fade out
		*  @param  p_FadeStartEnd 0 = start, 1 = end
		*  @param  p_ControlIndex index of the control (ControlType) in the DMXControlType
		*  @param  p_DimensionIndex index of the dimension in the control
		*  @return int value
		*/
		public int getInternalFadeValue(int p_FadeInOut, int p_FadeStartEnd, int p_ControlIndex, int p_DimensionIndex)
		{
			// The value index follows m_Fades. Example: fade out end = 1 * 2 + 1 = 3.
			return this.getFadeValues(p_ControlIndex * 65536 + p_DimensionIndex)[p_FadeInOut * 2 + p_FadeStartEnd];
		}

		//  ##########################################################################
		/**
		*  gets the value of a control dimension at the start or end of a fade to play
		*  (the player limits it to the scene value)
		*  @param  p_FadeInOut 0 = fade in, 1 = fade out
		*  @param  p_FadeStartEnd 0 = start, 1 = end
		*  @param  p_ControlIndex index of the control (ControlType) in the DMXControlType
		*  @param  p_DimensionIndex index of the dimension in the control
		*  @return int value
		*/
		public int getFadeValue(int p_FadeInOut, int p_FadeStartEnd, int p_ControlIndex, int p_DimensionIndex)
		{
			return this.getInternalFadeValue(p_FadeInOut, p_FadeStartEnd, p_ControlIndex, p_DimensionIndex);
		}

		//  ##########################################################################
		/**
		*  sets the value of a control dimension at the start or end of a fade
		*  @param  p_Value value
		*  @param  p_FadeInOut 0 = fade in, 1 = fade out
		*  @param  p_FadeStartEnd 0 = start, 1 = end
		*  @param  p_ControlIndex index of the control (ControlType) in the DMXControlType
		*  @param  p_DimensionIndex index of the dimension in the control
		*/
		public void setFadeValue(int p_Value, int p_FadeInOut, int p_FadeStartEnd, int p_ControlIndex, int p_DimensionIndex)
		{
			int intKey = p_ControlIndex * 65536 + p_DimensionIndex;
			int[] o_Values = this.getFadeValues(intKey);
			if (o_Values[p_FadeInOut * 2 + p_FadeStartEnd] != p_Value)
			{
				o_Values[p_FadeInOut * 2 + p_FadeStartEnd] = p_Value;
				// getFadeValues hands back a new default array when no entry is stored, so the
				// changed array must be put into the map or the change is lost. A stored array is
				// changed in place, and putting it again is harmless.
				m_FadeValues.put(intKey, o_Values);
				this.fireParamsChanged();
			}
		}

		//  ##########################################################################
		/**
		*  sets the values to the default of the device type (for a device in an object)
		*  or to the defaults of a new description
		*  @return boolean true if a value changed
		*/
		public boolean setToDefault()
		{
			DMXControlTypeFadeDescription o_Default = null;
			// Only a description of a device (non-empty ID) takes the device type default. A
			// device type default and a description without an owner go back to the constructor
			// values.
			if (m_DMXDeviceFadeDescription != null && m_DMXDeviceFadeDescription.m_DMXDeviceID.length() > 0)
			{
				DMXDeviceType o_DMXDeviceType = m_DMXDeviceFadeDescription.getDMXDeviceType();
				o_Default = (o_DMXDeviceType == null) ? null : o_DMXDeviceType.getDefaultDMXControlTypeFadeDescription(this.getDMXControlType());
			}
			if (o_Default == null)
			{
				// A new description holds the constructor defaults: fades over the whole time, and
				// no stored values, so the dimension defaults apply.
				o_Default = new DMXControlTypeFadeDescription(null, this.getDMXControlType());
			}
			// Nothing is copied when the values already equal the default. No event is fired and
			// false is returned.
			if (this.equals(o_Default))
			{
				return false;
			}
			o_Default.copyTo(this);
			return true;
		}

		//  ##########################################################################
		/**
		*  copies the values to another description
		*  @param  p_DMXControlTypeFadeDescription destination, null for a new copy
		*  @return DMXControlTypeFadeDescription destination
		*/
		public DMXControlTypeFadeDescription copyTo(DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription)
		{
			DMXControlTypeFadeDescription o_Dest = p_DMXControlTypeFadeDescription;
			if (o_Dest == null)
			{
				o_Dest = new DMXControlTypeFadeDescription(null, this.getDMXControlType());
			}
			// Copying onto itself or onto equal values returns early. This fires no change event,
			// and it stops a self copy from clearing its own map before reading it.
			if (o_Dest == this || this.equals(o_Dest))
			{
				return o_Dest;
			}
			o_Dest.m_Disabled = m_Disabled;
			o_Dest.m_DisabledAdjustment = m_DisabledAdjustment;
			System.arraycopy(m_Fades, 0, o_Dest.m_Fades, 0, m_Fades.length);
			o_Dest.m_FadeValues.clear();
			for (Map.Entry<Integer, int[]> o_Entry : m_FadeValues.entrySet())
			{
				// Arrays are cloned so the two descriptions never share one: setFadeValue changes
				// stored arrays in place.
				o_Dest.m_FadeValues.put(o_Entry.getKey(), o_Entry.getValue().clone());
			}
			// The event is fired on the destination, since only its values changed.
			o_Dest.fireParamsChanged();
			return o_Dest;
		}

		//  ##########################################################################
		/**
		*  checks whether another description holds the same values
		*  @param  p_DMXControlTypeFadeDescription description to compare
		*  @return boolean true if equal
		*/
		public boolean equals(DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription)
		{
			if (p_DMXControlTypeFadeDescription == null
					|| m_Disabled != p_DMXControlTypeFadeDescription.m_Disabled
					|| m_DisabledAdjustment != p_DMXControlTypeFadeDescription.m_DisabledAdjustment
					|| Arrays.equals(m_Fades, p_DMXControlTypeFadeDescription.m_Fades) == false)
			{
				return false;
			}
			// The union of both key sets is compared, with missing keys read as defaults. A stored
			// entry equal to the defaults therefore counts as equal to no entry at all.
			HashSet<Integer> o_Keys = new HashSet<>(m_FadeValues.keySet());
			o_Keys.addAll(p_DMXControlTypeFadeDescription.m_FadeValues.keySet());
			for (int intKey : o_Keys)
			{
				if (Arrays.equals(this.getFadeValues(intKey), p_DMXControlTypeFadeDescription.getFadeValues(intKey)) == false)
				{
					return false;
				}
			}
			return true;
		}
	}
}
