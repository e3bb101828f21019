package QuameZa;

import LiveShowControlModels.ControlBlockModel;
import LiveShowControlModels.ControlFunctionModel;
import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlObject;
import LiveShowControls.JControlMeter;

import LiveShowObjectPackage.SinglePropertyChangeSupport;
import SPITActionPackage.SPIT_Action_Interface;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import javax.swing.JPanel;

/**
 * A panel that listens to property changes. The nested ControlType and ControlDimensionType hold
 * the controls it drives, and they are stored through Externalizable in the field order of their
 * writeExternal methods.
 */
@SuppressWarnings("serial")
public abstract class DMXControlComponent extends JPanel implements PropertyChangeListener, SPIT_Action_Interface
	{
	protected int m_MixerPanelOwner;
	//	temporary mixer-number

	/**
	 * A GUI-component can consist of 1.. ControlType's. Each ControlType is
	 * there to control a device's controller (based on ControlObject).
	 *
	 * A ControlType consists of 1.. ControlDimensionType's These are used to
	 * control every controller's dimension.
	 *
	 * A ControlDimensionType can have more than 1 DeviceControlLink, to address
	 * the controller's dimension's bytes.
	 */

	public static class ControlType implements PropertyChangeListener, Externalizable
		{
		/**
		 * writeExternal always writes this first; readExternal reads it but does not act on it.
		 */
		public static final int SOFTWAREVERSION = 1;

		public static final String PROP_CONTROLTYPE_NAME = "controltypeName";
		public static final String PROP_CONTROLTYPE_REMARK = "controltypeRemark";
		public static final String PROP_CONTROLTYPE_CONTROLDIMENSIONTYPE = "controltypeControlDimensionType";
		public static final String PROP_CONTROLTYPE_INSTANCE = "controltypeInstance";

		private DMXControlType m_DMXControlType;
		private String m_Name;
		private String m_Remark;
		private int m_ControlTypeIndex;
		private ArrayList <ControlDimensionType> m_ControlDimensionTypes;
		private ControlObject m_InstanceControlObject;		//	ControlObject
		private SinglePropertyChangeSupport m_PropertyChangeSupport;
		private int m_MixerPanelOwner;

		/**
		 * A ControlType consists of one ore more ControlDimensionType's
		 *
		 */

		public ControlType(DMXControlType p_DMXControlType, int p_Index)
			{
			// Runs first so the passed owner and index are not reset to their defaults afterwards.
			initMembers();
			m_DMXControlType = p_DMXControlType;
			m_ControlTypeIndex = p_Index;
			}

		private void initMembers()
			{
			m_Name = "Control";
			m_Remark = "";
			m_MixerPanelOwner = 0;
			m_ControlDimensionTypes = new ArrayList <ControlDimensionType> ();
			m_InstanceControlObject = null;
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			}

		public void close()
			{
			//	remove controlCimensionTypes
			if (m_ControlDimensionTypes != null)
				{
				int intDimensionCount = m_ControlDimensionTypes.size();
				// Walks backwards because removeControlDimensionType takes the entry out of the
				// list; a forward walk would skip the element after each removed one.
				for (int intType = intDimensionCount - 1; intType >= 0; intType--)
					{
					ControlDimensionType o_ControlDimensionType = m_ControlDimensionTypes.get(intType);
					//	remove from property ..
					removeControlDimensionType(o_ControlDimensionType);
					o_ControlDimensionType.close();
					}
				}

			// After closing, the connected ControlObject no longer notifies this ControlType.
			if (m_InstanceControlObject != null)
				m_InstanceControlObject.removePropertyChangeListener(this);
			m_InstanceControlObject = null;

			if (m_PropertyChangeSupport != null)
				m_PropertyChangeSupport.clear();
			}

		@Override
		public void finalize() throws Throwable
			{
			super.finalize();
			m_PropertyChangeSupport = null;
			}

		@Override
		public void writeExternal(ObjectOutput out)
			throws IOException
			{
			out.writeInt(SOFTWAREVERSION);
			out.writeUTF(m_Name);
			out.writeUTF(m_Remark);

			out.writeInt(m_ControlDimensionTypes.size());
			for (int intDimension = 0; intDimension < m_ControlDimensionTypes.size(); intDimension++)
				{
				ControlDimensionType o_ControlDimensionType = m_ControlDimensionTypes.get(intDimension);
				o_ControlDimensionType.writeExternal(out);
				}
			}

		@Override
		public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException
			{
			in.readInt();		//	software version
			m_Name = in.readUTF();
			m_Remark = in.readUTF();

			// Dimensions are read only after the name, because each dimension's readExternal names
			// its ControlLabelModel after this ControlType. Read dimensions are appended, so
			// reading into a ControlType that already holds dimensions keeps the old ones as well.
			int intDimensionCount = in.readInt();
			for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
				{
				// The index passed here is only provisional; the dimension's readExternal
				// overwrites it with the index stored in the stream.
				ControlDimensionType o_ControlDimensionType = new ControlDimensionType(this, intDimension);
				o_ControlDimensionType.setMixerPanelOwner(m_MixerPanelOwner);
				o_ControlDimensionType.readExternal(in);
				addControlDimensionType(o_ControlDimensionType);
				}
			}

		/**
		 * Return's the estimated memory-disk-space in bytes of this class.
		 * @return Ram amount for this class in bytes
		 */

		public long getDiskSpaceEstimated()
			{
			long longBytesCount = 0;

			// This is an estimate, not the exact stream size: each string counts two bytes per
			// character. Example: name "Control" and an empty remark with no dimensions give 4 +
			// 14 + 0 = 18 bytes.
			longBytesCount += 4;		//	software version
			longBytesCount += (m_Name.length() * 2);
			longBytesCount += (m_Remark.length() * 2);

			for (int intDimension = 0; intDimension < m_ControlDimensionTypes.size(); intDimension++)
				{
				ControlDimensionType o_ControlDimensionType = m_ControlDimensionTypes.get(intDimension);
				longBytesCount += o_ControlDimensionType.getDiskSpaceEstimated();
				}

			return longBytesCount;
			}

		/**
		 * Make me a copy of the ControlType, without instances of
		 * ControlObjects and JControlMeters
		 * @return Copy of the ControlType
		 */

		public ControlType getCopyRare(DMXControlType p_DMXControlType)
			{
			// The copy keeps the index, name, remark and dimensions. It has no ControlObject
			// instance and no listeners, and its mixer-panel owner starts at 0; each dimension
			// copy belongs to the new ControlType.
			ControlType o_ControlType = new ControlType(p_DMXControlType, getIndex());
			o_ControlType.setName(m_Name);
			o_ControlType.setRemark(m_Remark);

			for (int intDimension = 0; intDimension < getControlDimensionTypeCount(); intDimension++)
				{
				ControlDimensionType o_ControlDimensionType = getControlDimensionType(intDimension).getCopyRare(o_ControlType);
				o_ControlType.addControlDimensionType(o_ControlDimensionType);
				}

			return o_ControlType;
			}

		/**
		 * Return's the ControlType's Name.
		 *
		 * @return Name of the ControlType
		 */

		public String getName()
			{
			return m_Name;
			}

		/**
		 * Set's the ControlType's Name. When using 1 ControlDimension only, the
		 * ControlDimension's Name is equal to the ControlType's name
		 *
		 * @param p_ControlName
		 *            String with the Name
		 */

		public void setName(String p_ControlName)
			{
			// Null and unchanged names are ignored and fire no event.
			if (p_ControlName == null)
				return;
			if (m_Name.equals(p_ControlName))
				return;
			String oldValue = m_Name;
			m_Name = p_ControlName;

			// The event fires before the single dimension is renamed, so listeners of the
			// ControlType run while that dimension still has its old name.
			m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLTYPE_NAME, oldValue, m_Name);

			//	when using 1 ControlDimension (x), set ControlDimensionType(x) it's name to equal name
			if (getControlDimensionTypeCount() == 1)
				{
				ControlDimensionType o_ControlDimensionType = getControlDimensionType(0);
				o_ControlDimensionType.setName(m_Name);
				}
			}

		/**
		 * Return's the ControlType's Remark.
		 *
		 * @return The remark of the ControlType
		 */

		public String getRemark()
			{
			return m_Remark;
			}

		/**
		 * Set's the ControlType's Remark.
		 *
		 * @param p_ControlRemark
		 *            String with the Remark
		 */

		public void setRemark(String p_ControlRemark)
			{
			// Null and unchanged remarks are ignored and fire no event.
			if (p_ControlRemark == null)
				return;
			if (m_Remark.equals(p_ControlRemark))
				return;
			String oldValue = m_Remark;
			m_Remark = p_ControlRemark;

			m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLTYPE_REMARK, oldValue, m_Remark);
			}

		/**
		 * Set the number of the DMX-MixerPanel the ControlType exists in.
		 *
		 * @param p_MixerPanelOwner The DMX-MixerPanel-number the ControlType now exists in
		 */

		public void setMixerPanelOwner (int p_MixerPanelOwner)
			{
			// An unchanged number returns early, so the dimensions are only updated when the
			// number really changes.
			if (m_MixerPanelOwner == p_MixerPanelOwner)
				return;
			m_MixerPanelOwner = p_MixerPanelOwner;

			for (int intControlDimensionType = 0; intControlDimensionType < m_ControlDimensionTypes.size(); intControlDimensionType++)
				{
				ControlDimensionType o_ControlDimensionType = m_ControlDimensionTypes.get(intControlDimensionType);
				o_ControlDimensionType.setMixerPanelOwner(m_MixerPanelOwner);
				}
			}

		/**
		 * Returns the number of the DMX-MixerPanel the ControlType exists in.
		 *
		 * @return The number of the DMX-MixerPanel the ControlType exists in
		 */

		public int getMixerPanelOwner ()
			{return m_MixerPanelOwner;}

		/**
		 * Return's the index of this ControlType inside the
		 * DMXControlComponent's array of ControlType's.
		 *
		 * @return Index of the ControlType inside the DMXControlComponent
		 */

		public int getIndex()
			{
			return m_ControlTypeIndex;
			}

		/**
		 * Return's the DMXControlType the ControlType belongs to
		 *
		 * @return DMXControlType this ControlType belongs to
		 */

		public DMXControlType getDMXControlType()
			{
			return m_DMXControlType;
			}

		/**
		 * Return's the number of attached ControlDimensionType's
		 *
		 * @return Number of attached dimensions
		 */

		public int getControlDimensionTypeCount()
			{
			return m_ControlDimensionTypes.size();
			}

		/**
		 * Add a ControlDimensionType to the internal List of
		 * ControlDimensionType's, after passing it this ControlType's
		 * MixerPanel-owner.
		 *
		 * @param p_ControlDimensionType
		 *            ControlDimensionType to add
		 * @return True when added (or already added, so really no changes were
		 *         done)
		 */

		public boolean addControlDimensionType(ControlDimensionType p_ControlDimensionType)
			{
			if (p_ControlDimensionType == null)
				return false;

			// The owner is set before the duplicate check, so passing a dimension that is already
			// held still updates its mixer-panel number. A duplicate returns true and fires no
			// event.
			p_ControlDimensionType.setMixerPanelOwner(m_MixerPanelOwner);
			if (m_ControlDimensionTypes.contains(p_ControlDimensionType) == true)
				return true;
			boolean boolAdded = false;
			boolAdded = m_ControlDimensionTypes.add(p_ControlDimensionType);

			if (boolAdded == true)
				m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLTYPE_CONTROLDIMENSIONTYPE, null, p_ControlDimensionType);

			return boolAdded;
			}

		/**
		 * Remove a ControlDimensionType from the internal List of
		 * ControlDimensionType's
		 *
		 * @param p_ControlDimensionType
		 *            ControlDimensionType to remove
		 * @return True when removed
		 */

		public boolean removeControlDimensionType(ControlDimensionType p_ControlDimensionType)
			{
			if (p_ControlDimensionType == null)
				return false;

			boolean boolRemoved = false;
			// A removed dimension is closed after the event fires, so it comes back without links,
			// instance or listeners.
			boolRemoved = m_ControlDimensionTypes.remove(p_ControlDimensionType);

			if (boolRemoved == true)
				{
				m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLTYPE_CONTROLDIMENSIONTYPE, p_ControlDimensionType, null);
				p_ControlDimensionType.close();
				}

			return boolRemoved;
			}

		/**
		 * Remove a ControlDimensionType from the internal List of
		 * ControlDimensionType's based on a index in the List.
		 *
		 * @param p_Index
		 *            Index of the ControlDimensionType to remove
		 * @return True when removed
		 */

		public boolean removeControlDimensionType(int p_Index)
			{
			// An out-of-range index returns false instead of throwing.
			if (p_Index < 0)
				return false;
			if (p_Index >= m_ControlDimensionTypes.size())
				return false;

			ControlDimensionType o_ControlDimensionType = m_ControlDimensionTypes.get(p_Index);
			return removeControlDimensionType(o_ControlDimensionType);
			}

		/**
		 * Return a ControlDimensionType from the internal list of
		 * ControlDimensionTypes, based on index
		 *
		 * @param p_Index
		 *            Index of the requested ControlDimensionType
		 * @return The requested ControlDimensionType
		 */

		public ControlDimensionType getControlDimensionType(int p_Index)
			{
			// An out-of-range index returns null instead of throwing.
			if (p_Index < 0)
				return null;
			if (p_Index >= m_ControlDimensionTypes.size())
				return null;
			return m_ControlDimensionTypes.get(p_Index);
			}

		/**
		 * Return a ControlDimensionType from the internal list of
		 * ControlDimensionTypes, based on value of ControlDimension
		 *
		 * @param p_ControlDimension ControlDimension value of the requested ControlDimensionType
		 * @return Retrieved ControlDimensionType or null
		 */

		public ControlDimensionType getControlDimensionType(ControlObject.ControlDimension p_ControlDimension)
			{
			ControlDimensionType o_ControlDimensionType = null;
			for (int intDimensionType = 0; intDimensionType < m_ControlDimensionTypes.size(); intDimensionType++)
				{
				o_ControlDimensionType = m_ControlDimensionTypes.get(intDimensionType);
				// Matches by identity, not equals, and returns the first hit. Passing null returns
				// the first dimension that has no instance.
				if (o_ControlDimensionType.getControlDimension() == p_ControlDimension)
					return o_ControlDimensionType;
				}

			return null;
			}

		/**
		 * Connect a ControlObject to one the ControlType. This is used by the
		 * GUI-panels and GUI-components to automatically set the controller's
		 * value.
		 *
		 * @param p_ControlObject
		 *            ControlObject to use.
		 */

		public void setInstance(ControlObject p_ControlObject)
			{
			// The old ControlObject stops notifying this ControlType before it is replaced.
			// Dimension i receives dimension i of the new ControlObject, so both must list their
			// dimensions in the same order. A null ControlObject clears the instance of every
			// dimension.
			ControlObject oldValue = m_InstanceControlObject;

			//	Remove PropertyChangeListener from previous ControlObject
			if (oldValue != null)
				m_InstanceControlObject.removePropertyChangeListener(this);

			m_InstanceControlObject = p_ControlObject;

			// set the new values for the control-dimension-types
			for (int intDimension = 0; intDimension < m_ControlDimensionTypes.size(); intDimension++)
				{
				ControlDimensionType o_ControlDimensionType = m_ControlDimensionTypes.get(intDimension);

				ControlObject.ControlDimension o_ControlDimension;
				if (m_InstanceControlObject != null)
					o_ControlDimension = m_InstanceControlObject.getControlDimension(intDimension);
				else
					o_ControlDimension = null;
				o_ControlDimensionType.setInstance(o_ControlDimension);
				}

			//	Add PropertyChangeListener to new ControlObject
			if (m_InstanceControlObject != null)
				m_InstanceControlObject.addPropertyChangeListener(this);

			m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLTYPE_INSTANCE, oldValue, m_InstanceControlObject);
			}

		/**
		 * Return the ControlObject this ControlType is connected to
		 *
		 * @return ControlObject this ControlType is connected to
		 */

		public ControlObject getInstance()
			{
			return m_InstanceControlObject;
			}

		/**
		 * Return's the DMXControlComponent this ControlType belongs to
		 *
		 * @return The DMXControlComponent this ControlType belongs to
		 */

		public DMXControlComponent getDMXControlComponent()
			{
			if (m_DMXControlType == null)
				return null;
			return m_DMXControlType.getDMXControlComponent();
			}

		/**
		 * Return's if the received ControlType has the same ControlDimensionType's
		 * as this
		 *
		 * @param p_ControlType ControlType to compare with
		 * @return True when all ControlDimensionType's are the same
		 */

		public boolean isSameAs(ControlType p_ControlType)
			{
			// p_ControlType must not be null. Dimensions are compared position by position, so the
			// same dimensions in a different order count as different.
			if (m_ControlDimensionTypes.size() != p_ControlType.getControlDimensionTypeCount())
				return false;

			for (int intDimension = 0; intDimension < m_ControlDimensionTypes.size(); intDimension++)
				{
				ControlDimensionType o_ControlDimensionTypeSelf = m_ControlDimensionTypes.get(intDimension);
				ControlDimensionType o_ControlDimensionType = p_ControlType.getControlDimensionType(intDimension);
				if (o_ControlDimensionTypeSelf.isSameAs(o_ControlDimensionType) == false)
					return false;
				}

			return true;
			}

		// ----------------------------------------------------------------------------
		//	Property-change
		// ----------------------------------------------------------------------------

		public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
			{
			// Null listeners are ignored.
			if (p_PropertyChangeListener == null)
				return;
			m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
			}

		public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
			{
			m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
			}

		@Override
		public void propertyChange(PropertyChangeEvent evt)
			{
			// a property of the ControlObject changed
			if (evt.getSource() instanceof ControlObject)
				{
				ControlObject o_ControlObject = (ControlObject)evt.getSource();
				if (o_ControlObject == null)
					return;
				// A manual change on a non-master ControlObject refreshes the component's values
				// and display. On a master it only recomputes the value factors.
				if ("valueChangedManually".equals(evt.getPropertyName()) == true)
					{
					DMXControlComponent o_DMXControlComponent = getDMXControlComponent();

					if (o_ControlObject.getControlMaster() == false)
						{
						// ControlObject was not a master, so refresh the manually changed values
						if (o_DMXControlComponent != null)
							{
							o_DMXControlComponent.refreshValuesControlDimensions_Manually();
							DMXControlComponent o_DMXControlComponentSource;
							if (m_DMXControlType != null)
								o_DMXControlComponentSource = m_DMXControlType.getDMXControlComponent();
							else
								o_DMXControlComponentSource = null;
							o_DMXControlComponent.refreshDisplay_ControlValueChanged(o_DMXControlComponentSource, o_ControlObject, null, "valueChangedManually");
							}
						}
					else
						{
						//	ControlObject was a master, so refresh valueFactors
						if (o_DMXControlComponent != null)
							o_DMXControlComponent.refreshValueFactors();
						}
					}

				// Mirrors the ControlObject's name into this ControlType. setName ignores null
				// and, with a single dimension, passes the name on to it.
				if ("name".equals(evt.getPropertyName()) == true)
					{
					setName ((String)evt.getNewValue());
					}
				}
			}
		}

	// ----------------------------------------------------------------------------
	// ---- ControlDimensionType
	// ----------------------------------------------------------------------------

	public static class ControlDimensionType implements Externalizable, PropertyChangeListener
		{
		/**
		 * Written first for every dimension. Streams written with version 1 contain no
		 * ControlFunctionModel.
		 */
		public static final int SOFTWAREVERSION = 2;

		public static final String PROP_CONTROLDIMENSIONTYPE_NAME = "controldimensiontypeName";
		public static final String PROP_CONTROLDIMENSIONTYPE_REMARK = "controldimensiontypeRemark";
		public static final String PROP_CONTROLDIMENSIONTYPE_DEVICECONTROLLINK = "controldimensiontypeDeviceControlLink";
		public static final String PROP_CONTROLDIMENSIONTYPE_DEVICECONTROLLINKBYTE = "controldimensiontypeDeviceControlLinkByte";
		public static final String PROP_CONTROLDIMENSIONTYPE_VALUEMAXIMUM = "controldimensiontypeValueMaximum";
		public static final String PROP_CONTROLDIMENSIONTYPE_CONTROLLABELMODEL = "controldimensiontypeControlLabelModel";
		public static final String PROP_CONTROLDIMENSIONTYPE_CONTROLBLOCKMODEL = "controldimensiontypeControlBlockModel";
		public static final String PROP_CONTROLDIMENSIONTYPE_CONTROLFUNCTIONMODEL = "controldimensiontypeControlFunctionModel";
		public static final String PROP_CONTROLDIMENSIONTYPE_BYTERESOLUTION = "controldimensiontypeByteResolution";
		public static final String PROP_CONTROLDIMENSIONTYPE_INSTANCECONTROLMETER = "controldimensiontypeInstanceControlMeter";
		public static final String PROP_CONTROLDIMENSIONTYPE_INSTANCE = "controldimensiontypeInstance";

		public static final String PROPERTY_CONTROLDIMENSIONTYPE_VALUENEW = "controldimensiontypeValueNew";

		private ControlType m_ControlType;
		private String m_Name;
		private String m_Remark;
		private int m_DimensionIndex;
		private ControlLabelModel m_ControlLabelModel;			//	Model for ValuesLabels
		private ControlBlockModel m_ControlBlockModel;			//	Model for ControlBlocks
		private ControlFunctionModel m_ControlFunctionModel;	//	Model for ControlFunctions

		private int m_ValueMaximum;		//	maximum value for this Control Dimension
		private int m_ValueMaximum_Linked;
		private int m_DefaultValue;
		private int m_ByteResolution;
		private boolean m_Inverted;
		private int m_MixerPanelOwner;

		private ControlObject.ControlDimension m_InstanceControlDimension;	// ControlDimension
		private JControlMeter m_InstanceJControlMeter;
		private ControlDimensionType m_PartnerControlDimensionType;

		private ArrayList<DeviceControlLink> m_DeviceControlLinks;	//	links to DevicesChannels
		private int m_ByteResolution_Linked;

		private SinglePropertyChangeSupport m_PropertyChangeSupport;

		/**
		 * A ControlDimensionType can hold one or more DeviceControlLink's,
		 * for example to combine byte0 and byte1 of a controller's dimension.
		 *
		 */

		public ControlDimensionType(ControlType p_ControlType, int p_DimensionIndex)
			{
			// Runs first so the passed owner and index are not reset to their defaults afterwards.
			initMembers();
			m_ControlType = p_ControlType;
			m_Remark = "";
			m_DimensionIndex = p_DimensionIndex;
			}

		private void initMembers()
			{
			m_Name = "";
			m_Remark = "";
			m_MixerPanelOwner = 0;
			m_DeviceControlLinks = new ArrayList <DeviceControlLink> ();
			m_ByteResolution_Linked = 0;
			m_ControlLabelModel = null;
			m_ControlBlockModel = null;
			m_ControlFunctionModel = null;
			m_ValueMaximum = 65535;
			m_ValueMaximum_Linked = 65535;
			m_DefaultValue = 0;
			m_ByteResolution = 1;
			m_InstanceControlDimension = null;
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			m_Inverted = false;
			m_PartnerControlDimensionType = null;
			}

		public void close()
			{
			// Closing empties the dimension: it clears the model lists, removes every link, drops
			// the meter and the instance, and clears its own listeners.
			if (m_ControlLabelModel != null)
				m_ControlLabelModel.clearControlLabelLists();

			if (m_DeviceControlLinks != null)
				{
				int intLinkCount = m_DeviceControlLinks.size();
				// Backwards for the same reason as in ControlType.close: each removal shrinks the
				// list.
				for (int intLink = intLinkCount - 1; intLink >= 0; intLink--)
					{
					DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
					removeDeviceControlLink(o_DeviceControlLink);
					}
				}

			m_InstanceJControlMeter = null;

			if (m_InstanceControlDimension != null)
				m_InstanceControlDimension.removePropertyChangeListener(this);
			m_InstanceControlDimension = null;

			if (m_PropertyChangeSupport != null)
				m_PropertyChangeSupport.clear();

			if (m_ControlBlockModel != null)
				m_ControlBlockModel.clearControlBlockLists();
			}

		@Override
		public void finalize() throws Throwable
			{
			super.finalize();
			m_PropertyChangeSupport = null;
			}

		@Override
		public void writeExternal(ObjectOutput out)
			throws IOException
			{
			out.writeInt(SOFTWAREVERSION);
			out.writeUTF(m_Name);
			out.writeUTF(m_Remark);
			out.writeBoolean(m_Inverted);
			out.writeInt(m_DimensionIndex);

			out.writeInt(m_ValueMaximum);
			out.writeInt(m_DefaultValue);

			// Expects all three models to be set. A dimension made only by the constructor has
			// none of them until they are assigned or read from a stream.
			m_ControlLabelModel.writeExternal(out);
			m_ControlBlockModel.writeExternal(out);
			m_ControlFunctionModel.writeExternal(out);

			out.writeInt(m_ByteResolution);

			int intLinkCount = m_DeviceControlLinks.size();
			out.writeInt(intLinkCount);
			for (int intLink = 0; intLink < intLinkCount; intLink++)
				{
				DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
				o_DeviceControlLink.writeExternal(out);
				}
			}

		@Override
		public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException
			{
			// The fields must be read in exactly the order writeExternal writes them. The version
			// is kept because it decides below whether a ControlFunctionModel follows in the
			// stream.
			int intSoftwareVersion = in.readInt();
			m_Name = in.readUTF();
			m_Remark = in.readUTF();
			m_Inverted = in.readBoolean();
			m_DimensionIndex = in.readInt();

			m_ValueMaximum = in.readInt();
			m_DefaultValue = in.readInt();

			String stringName = "";
			if (m_ControlType != null)
				stringName = m_ControlType.getName();
			// The maximum must already be read here: the label, block and function models are each
			// built with a range from 0.0 up to that maximum.
			m_ControlLabelModel = new ControlLabelModel(stringName, 0.0, m_ValueMaximum);
			m_ControlLabelModel.setOnlyIntegerValues(true);
			m_ControlLabelModel.readExternal(in);

			m_ControlBlockModel = new ControlBlockModel(0.0, m_ValueMaximum);
			m_ControlBlockModel.setOnlyIntegerValues(true);
			m_ControlBlockModel.readExternal(in);

			//	the ControlFunctionModel is only stored from software version 2 on, to keep older files compatible
			m_ControlFunctionModel = new ControlFunctionModel (0.0, m_ValueMaximum);
			m_ControlFunctionModel.setOnlyIntegerValues(true);
			if (intSoftwareVersion >= 2)
				m_ControlFunctionModel.readExternal(in);

			m_ByteResolution = in.readInt();

			int intLinkCount = in.readInt();
			for (int intChannel = 0; intChannel < intLinkCount; intChannel++)
				{
				DeviceControlLink o_DeviceControlLink = new DeviceControlLink(this);
				o_DeviceControlLink.readExternal(in);
				addDeviceControlLink(o_DeviceControlLink);
				}
			}

		/**
		 * Return's a new instance of this ControlDimensionType with some of it's
		 * field's the same value: name, remark, inverted, maximum value, default
		 * value, byte resolution and copies of the label/block/function models.
		 *
		 * @param p_ControlType
		 *            ControlType for the copy to belong to
		 * @return Copy of this ControlDimensionType
		 */

		public ControlDimensionType getCopyRare(ControlType p_ControlType)
			{
			// The copy has no DeviceControlLinks, no instance, no meter and no partner. The models
			// are copied rather than shared, and only those that are set here.
			ControlDimensionType o_ControlDimensionType = new ControlDimensionType(p_ControlType, getIndex());
			o_ControlDimensionType.setName(m_Name);
			o_ControlDimensionType.setRemark(m_Remark);
			o_ControlDimensionType.setInverted(m_Inverted);
			o_ControlDimensionType.setValueMaximum(m_ValueMaximum);
			o_ControlDimensionType.setDefaultValue(m_DefaultValue);
			o_ControlDimensionType.setByteResolution(m_ByteResolution);

			if (m_ControlLabelModel != null)
				{
				ControlLabelModel o_ControlLabelModel = m_ControlLabelModel.getCopy();
				o_ControlDimensionType.setControlLabelModel(o_ControlLabelModel);
				}

			if (m_ControlBlockModel != null)
				{
				ControlBlockModel o_ControlBlockModel = m_ControlBlockModel.getCopy();
				o_ControlDimensionType.setControlBlockModel(o_ControlBlockModel);
				}

			if (m_ControlFunctionModel != null)
				{
				ControlFunctionModel o_ControlFunctionModel = m_ControlFunctionModel.getCopy();
				o_ControlDimensionType.setControlFunctionModel(o_ControlFunctionModel);
				}

			return o_ControlDimensionType;
			}

		/**
		 * Return's the estimated memory-disk-space in bytes of this class.
		 * @return Ram amount for this class in bytes
		 */

		public long getDiskSpaceEstimated()
			{
			long longBytesCount = 0;

			// The fixed fields add 4 + 1 + 4 + 4 + 4 + 4 + 4 = 25 bytes. Names add two bytes per
			// character, and the models and links add their own estimates, so all three models
			// must be set here too.
			longBytesCount += 4;		//	software version
			longBytesCount += (m_Name.length() * 2);
			longBytesCount += (m_Remark.length() * 2);
			longBytesCount += 1;		//	inverted
			longBytesCount += 4;		//	dimension
			longBytesCount += 4;		//	max-value
			longBytesCount += 4;		//	default-value
			longBytesCount += m_ControlLabelModel.getDiskSpaceEstimated();
			longBytesCount += m_ControlBlockModel.getDiskSpaceEstimated();
			longBytesCount += m_ControlFunctionModel.getDiskSpaceEstimated();
			longBytesCount += 4;		//	byteresolution

			int intLinkCount = m_DeviceControlLinks.size();
			longBytesCount += 4;		//	linkcount
			for (int intLink = 0; intLink < intLinkCount; intLink++)
				{
				DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
				longBytesCount += o_DeviceControlLink.getDiskSpaceEstimated();
				}

			return longBytesCount;
			}

		/**
		 * Return's the ControlType this ControlDimensionType belongs to.
		 *
		 * @return The ControlType
		 */

		public ControlType getControlType()
			{
			return m_ControlType;
			}

		/**
		 * Return's the Name of the ControlDimension.
		 *
		 * @return The Name of the ControlDimensionType
		 */

		public String getName()
			{
			return m_Name;
			}

		/**
		 * Set's the Name of the ControlDimensionType
		 *
		 * @param p_Name
		 *            String with the Name of the ControlDimensionType
		 */

		public void setName(String p_Name)
			{
			if (p_Name == null)
				return;
			if (m_Name.equals(p_Name))
				return;
			String oldValue = m_Name;
			m_Name = p_Name;
			m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLDIMENSIONTYPE_NAME, oldValue, m_Name);
			}

		/**
		 * Return's the Remark of the ControlDimensionType.
		 *
		 * @return Reamrk of the ControlDimensionType
		 */

		public String getRemark()
			{
			return m_Remark;
			}

		} // class ControlDimensionType

	} // class DMXControlComponent
