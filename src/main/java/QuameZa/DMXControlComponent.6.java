package QuameZa;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import LiveShowControlObjects.ControlObject;
import LiveShowControls.JControlMeter;

import LiveShowObjectPackage.SinglePropertyChangeSupport;
import SPITActionPackage.SPIT_Action_Interface;
import SynchronizationPackage.LiveCloseSemaphore;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import javax.swing.JPanel;

public abstract class DMXControlComponent
  extends JPanel
  implements PropertyChangeListener, SPIT_Action_Interface
{
  protected int                   m_MixerPanelOwner;
  
  public static class ControlDimensionType
    implements Externalizable, PropertyChangeListener
  {
    private int                                         m_MixerPanelOwner;
    private ControlObject.ControlDimension              m_InstanceControlDimension;
    private ControlDimensionType                        m_PartnerControlDimensionType;  // Partnerobjekt dieser Channel-Gruppe
    private ArrayList<DeviceControlLink>                m_DeviceControlLinks;
    private SinglePropertyChangeSupport                 m_PropertyChangeSupport;
    
    private boolean addDeviceControlLink( DeviceControlLink p_DeviceControlLink )
    { if( p_DeviceControlLink == null ) return false;
      // The owner is set before the duplicate check, so a link already in the list still takes
      // this type's mixer panel owner.
      p_DeviceControlLink.setMixerPanelOwner( m_MixerPanelOwner );
      // A duplicate returns true at once, with no recalculation, no event and no value refresh.
      if( m_DeviceControlLinks.contains( p_DeviceControlLink ) ) return true;  // Already in list
      boolean        boolAdded = false;
      boolAdded = m_DeviceControlLinks.add( p_DeviceControlLink );
      // DeviceControlLink beim DMXControlType eintragen
      this.getDMXControlType().addDMXDeviceControlLinkToList( p_DeviceControlLink );
      // Neu bestimmen: Gesamte Byte Resolution und Maximum Value bestimmen
      calculateByteResolution_Linked();
      // Recalculated whenever the add was attempted. The component and listeners are told only
      // when the add succeeded, but the three refreshes below run either way.
      calculateValueMaximumLinked();
      // Event feuern
      if( boolAdded )
      { // Add to the list of linked devices in the DMXControlComponent
        checkDeviceControlLinkAdded( p_DeviceControlLink );
        // Inform listeners
        m_PropertyChangeSupport.firePropertyChange( "controldimensiontypeDeviceControlLink",
                                                    null,                                // OldValue
                                                    p_DeviceControlLink              // NewValue
                                                  );
      }
      // The order is kept: edit-mode values first, then the channel values with false (not
      // manually adjusted), then the interface value.
      p_DeviceControlLink.refreshValuesInternalChannels_EditMode();
      p_DeviceControlLink.refreshValuesInternalChannels( false );      // true = Manually adjusted
      p_DeviceControlLink.refreshValueDMXInterface();
      return boolAdded;
    } // addDeviceControlLink(.)
    
    /**
     * Returns false for a null device or when no link matches. The recalculation below runs even
     * when no slot was cleared.
     */
    public boolean removeDeviceControlLink( DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex, int p_ByteIndex, int p_InternalChannel )
    { if( p_DMXDevice == null ) return false;
      // See if exists
      DeviceControlLink o_DeviceControlLink = this.findDeviceControlLink( p_DMXDevice, p_DMXDeviceSectorIndex, p_ByteIndex, p_InternalChannel );
      if( o_DeviceControlLink == null ) return false;
      boolean             boolRemoved           = false;
      // Only this one byte slot is cleared, and the link stays in m_DeviceControlLinks. If that
      // was its last used channel, removeDeviceInternalChannel closes the link and close() removes
      // it from its ControlDimensionType. In that case the event below fires for a link that is
      // already closed.
      boolRemoved = o_DeviceControlLink.removeDeviceInternalChannel( p_ByteIndex );
      // Neu bestimmen: Gesamte Byte Resolution und Maximum Value bestimmen
      calculateByteResolution_Linked();
      calculateValueMaximumLinked();
      // Fire the event
      if( boolRemoved )
        m_PropertyChangeSupport.fireIndexedPropertyChange( "controldimensiontypeDeviceControlLinkByte",
                                                           p_ByteIndex,                         // Index
                                                           o_DeviceControlLink,                 // OldValue
                                                           null                                 // NewValue
                                                         );
      return boolRemoved;
    } // removeDeviceControlLink(DMXDevice,int,int,int)

    /**
     * The link's close() calls this method, and this method calls close() on the link after
     * removing it. Once the link is gone from the list, the contains check makes a repeated call
     * return false without side effects.
     */
    public boolean removeDeviceControlLink( DeviceControlLink p_DeviceControlLink )
    { if( p_DeviceControlLink == null ) return false;
      if( !m_DeviceControlLinks.contains( p_DeviceControlLink ) ) return false;  // not in list
      boolean        boolRemoved = false;
      boolRemoved = m_DeviceControlLinks.remove( p_DeviceControlLink );
      // DeviceControlLink beim DMXControlType austragen
      this.getDMXControlType().removeDMXDeviceControlLinkFromList( p_DeviceControlLink );
      // Remove from the list of linked devices in the DMXControlComponent
      checkDeviceControlLinkRemoved( p_DeviceControlLink );
      // Event feuern
      if( boolRemoved )
      { m_PropertyChangeSupport.firePropertyChange( "controldimensiontypeDeviceControlLink",
                                                    p_DeviceControlLink,             // OldValue
                                                    null                             // NewValue
                                                  );
        // tell the DeviceControlLink to close
        p_DeviceControlLink.close();
      }
      return boolRemoved;
    } // removeDeviceControlLink(DeviceControlLink)

    public int getDeviceControlLinkCount()
    { return m_DeviceControlLinks.size();
    } // getDeviceControlLinkCount()

    public void setPartnerControlDimensionType( ControlDimensionType p_ControlDimensionType )
    { this.m_PartnerControlDimensionType = p_ControlDimensionType;
    } // setPartnerControlDimensionType(.)

    public ControlDimensionType getPartnerControlDimensionType()
    { return m_PartnerControlDimensionType;
    } // getPartnerControlDimensionType()

    /**
     * Returns 0 when no partner is set.
     */
    public int getPartnerDeviceControlLinkCount()
    { if( m_PartnerControlDimensionType == null )
        return 0;
      else
        return m_PartnerControlDimensionType.getDeviceControlLinkCount();
    } // getPartnerDeviceControlLinkCount()

    /**
     * An out-of-range index returns null instead of throwing.
     */
    public DeviceControlLink getDeviceControlLink( int p_Index )
    { if( p_Index < 0 ) return null;
      if( p_Index >= m_DeviceControlLinks.size() ) return null;
      return m_DeviceControlLinks.get( p_Index );
    } // getDeviceControlLink(.)

    public void checkDeviceControlLinkAdded( DeviceControlLink p_DeviceControlLink )
    { if( p_DeviceControlLink == null ) return;
      DMXControlComponent o_DMXControlComponent = this.getDMXControlComponent();
      if( o_DMXControlComponent == null ) return;
      DMXDevice o_DMXDevice = p_DeviceControlLink.getDMXDevice();
      if( o_DMXDevice == null ) return;
      o_DMXControlComponent.addLinkedDMXDevice( o_DMXDevice );
    } // checkDeviceControlLinkAdded(.)

    public void checkDeviceControlLinkRemoved( DeviceControlLink p_DeviceControlLink )
    { if( p_DeviceControlLink == null ) return;
      DMXControlComponent o_DMXControlComponent = this.getDMXControlComponent();
      if( o_DMXControlComponent == null ) return;
      DMXDevice o_DMXDevice = p_DeviceControlLink.getDMXDevice();
      if( o_DMXDevice == null ) return;
      o_DMXControlComponent.removeLinkedDMXDevice( o_DMXDevice );
    } // checkDeviceControlLinkRemoved(.)

    /**
     * Returns the DeviceControlLink object for the DMXDevice given.
     */
    public DeviceControlLink getDeviceControlLink( DMXDevice p_DMXDevice )
    { DeviceControlLink             o_DeviceControlLink;
      for( int intLink  = 0; intLink < m_DeviceControlLinks.size(); intLink++ )
      { o_DeviceControlLink = m_DeviceControlLinks.get( intLink );
        // Compared by identity. The first link for the device is returned, and null when none
        // matches.
        if( o_DeviceControlLink.getDMXDevice() == p_DMXDevice )
          return o_DeviceControlLink;
      }
      return null;
    } // getDeviceControlLink( DMXDevice )

    public void addPropertyChangeListener( PropertyChangeListener p_PropertyChangeListener )
    { if( p_PropertyChangeListener == null ) return;
      m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyChangeListener );
    } // addPropertyChangeListener(.)

    public void removePropertyChangeListener( PropertyChangeListener p_PropertyChangeListener )
    { m_PropertyChangeSupport.removePropertyChangeListener( p_PropertyChangeListener );
    } // removePropertyChangeListener(.)

    /**
     * Events from any ControlDimension other than m_InstanceControlDimension are dropped. Values
     * arrive as Double and are cut to int by intValue, so 127.9 becomes 127; a value of another
     * type throws ClassCastException. "value" passes true as the last argument, while
     * "valueAdjustedManually" passes false and also refreshes the display.
     */
    @Override
    public void propertyChange( java.beans.PropertyChangeEvent evt )
    { if( evt.getSource() instanceof ControlObject.ControlDimension )
      { if( evt.getSource() !=  m_InstanceControlDimension )
          return;
        if( "value".equals( evt.getPropertyName() ) )
          eventValueControlDimension( ((Double)evt.getOldValue()).intValue(), ((Double)evt.getNewValue()).intValue(), true );
        else if( "valueFactor".equals( evt.getPropertyName() ) )
          eventValueFactor( ((Double)evt.getOldValue()).doubleValue(), ((Double)evt.getNewValue()).doubleValue() );
        else if( "valueAdjustedManually".equals( evt.getPropertyName() ) )
        { eventValueControlDimension( ((Double)evt.getOldValue()).intValue(), ((Double)evt.getNewValue()).intValue(), false );
          // Refresh the display of the changed control value
          this.refreshDisplay_ControlValueChanged( "valueAdjustedManually" );
        }
        else if( "controlDimensionName".equals( evt.getPropertyName() ) )
          setName( (String)evt.getNewValue() );
       } // ControlDimension
      else if( evt.getSource() instanceof ControlObject )
      { int         i = 0;
      }
    }  // propertyChange(.)
    
  } // class ControlDimensionType
  
  public static class DeviceControlLink
    implements Externalizable, PropertyChangeListener
  { // Attribute fuer die Storage
    /**
     * Written first by writeExternal; readExternal reads it but does not check it.
     */
    public static final int                     SOFTWAREVERSION                 = 0x00000001;   // 1
    public static final String                  PROP_INDEXED_DEVICECONTROLLINK_INTERNALCHANNEL = "deviceInternalChannel";
    public static final String                  PROP_DEVICECONTROLLINK_VALUENEW = "deviceInternalChannelNewValue";
    public static final String                  PROP_DEVICECONTROLLINK_VALUEFACTOR = "deviceInternalChannelValueFactor";
    public static final String                  PROPERTY_DEVICECONTROLLINK_VALUEINTERFACE             = "valueInterface";
    // Bits fuer die Angabe, ob Low Byte, High Byte oder beide
    // behandelt werden
    public static final int                     FLAG_LINKED_NONE                = 0,
                                                FLAG_LINKED_LOW                 = 1,
                                                FLAG_LINKED_HIGH                = 2,
                                                FLAG_LINKED_BOTH                = 3;
    private DMXDevice                           m_DMXDevice;          // null if no DMXDevice selected
    private String                              m_DMXDeviceID;
    private int                                 m_DMXDeviceSectorIndex;     // Sector index within the DMX device
    private ArrayList<Integer>                  m_DeviceInternalChannels;  // The linked DMX Channels of this DMX Device
    private DMXControlType                      m_DMXControlTypeOfDMXDeviceType; // The DMX Control Type of the DMX Device Channel Type
    private ControlDimensionType                m_ControlDimensionTypeOfDMXDeviceType;
    private long                                m_MaxValue;
    private ArrayList<Double>                   m_DeviceInternalChannelsValueFactor;
    private ControlDimensionType                m_ControlDimensionType;
    private boolean                             m_IsMainMixerLink;
    private int                                 m_MixerPanelOwner;
    private boolean                             m_IsMixerLink;
    private ControlObject.ControlDisplayItem    m_ControlDisplayItem;
    private long                                m_ValueControlDimension;
    private long                                m_ValueChannels;
    private long                                m_ValueInterface;
    private long                                m_ValueInterface_Input;
    private long                                m_ValueEditMode;       // Save actual controldimension value for edit mode
    private double                              m_ValueFactor;
    /**
     * Bits from FLAG_LINKED_*: LOW is 1, HIGH is 2, and BOTH is 3, which is LOW | HIGH.
     */
    private int                                 m_FlagLinkedBytes;      // See FLAG_LINKED_*
    private int                                 m_ValueLinkedMaximum;
    private LiveCloseSemaphore                  m_LiveCloseSemaphore;
    private SinglePropertyChangeSupport         m_PropertyChangeSupport;
    
    /**
     * Sets up no slots and no device. readExternal relies on the ControlDimensionType given here.
     */
    public DeviceControlLink( ControlDimensionType p_ControlDimensionType )
    { initMembers();
      m_ControlDimensionType = p_ControlDimensionType;
    } // Constructor DeviceControlLink

    /**
     * Creates a DeviceControlLink object for the DMXDevice given within the
     * ControlDimensionType object given, and adds it to the DMXDevice object given.
     */
    public DeviceControlLink( DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex, ControlDimensionType p_ControlDimensionType )
    { initMembers();
      m_ControlDimensionType = p_ControlDimensionType;
      m_DMXDeviceSectorIndex = p_DMXDeviceSectorIndex;
      double    doubleValuaMaximum = m_ControlDimensionType.getValueMaximum();
      // Add as much Internal Channels to the DeviceControlLink as specified by the 
      // Byte Resolution of the ControlDimension this DeviceControlLink connects.
      for( int intByte = 0; intByte < m_ControlDimensionType.getByteResolution(); intByte++ )
        this.addDeviceInternalChannel( intByte, -1 );  // Default: DeviceInternalChannel -1: not in use yet
      // Create the visual control in the control meter for this device link
      JControlMeter             o_JControlMeter = m_ControlDimensionType.getInstanceControlMeter();
      // Without a control meter no display item exists; the later uses of m_ControlDisplayItem in
      // this class check for null.
      if( o_JControlMeter != null )
      { m_ControlDisplayItem     = o_JControlMeter.createControlDisplayItem( this, PROPERTY_DEVICECONTROLLINK_VALUEINTERFACE );
        m_ControlDisplayItem.setToolTipText( this.getDMXDeviceName() );
      }
      // Called last, after the -1 placeholder slots exist. With a null device, m_DMXDevice already
      // equals it, so setInstance returns at once and m_DMXDeviceID stays unset.
      setInstance( p_DMXDevice );
    } // Constructor DeviceControlLink

    private void initMembers()
    { m_IsMainMixerLink                       = false;
      m_MixerPanelOwner                         = 0;
      m_IsMixerLink                           = false;
      m_LiveCloseSemaphore                      = new LiveCloseSemaphore( this.getClass().getSimpleName() );
      m_DMXDevice                              = null;
      m_DeviceInternalChannels                    = new ArrayList<Integer>();
      m_DeviceInternalChannelsValueFactor              = new ArrayList<Double>();
      m_ControlDimensionType                      = null;
      m_DMXControlTypeOfDMXDeviceType                 = null;
      m_ControlDimensionTypeOfDMXDeviceType           = null;
      m_PropertyChangeSupport                    = new SinglePropertyChangeSupport( this );
      m_ValueControlDimension                   = 0;
      m_ValueChannels                          = 0;
      m_ValueInterface                         = 0;
      m_ValueInterface_Input                      = 0;
      m_ValueEditMode                          = 0;
      m_ValueFactor                           = 1.0D;
      m_ControlDisplayItem                      = null;
      m_FlagLinkedBytes                        = FLAG_LINKED_NONE;
    } // initMembers()

    /**
     * The layout is a version int, the device ID as UTF, the sector index int, the slot count int,
     * then one channel int per slot (-1 for unused). readExternal depends on this order.
     */
    @Override
    public void writeExternal( ObjectOutput out ) throws IOException
    { out.writeInt( SOFTWAREVERSION );
      out.writeUTF( m_DMXDeviceID );
      out.writeInt( m_DMXDeviceSectorIndex );
      int               intByteResolution = m_DeviceInternalChannels.size();
      out.writeInt( intByteResolution );
      for( int intByte = 0; intByte < intByteResolution; intByte++ )
        out.writeInt( m_DeviceInternalChannels.get( intByte ).intValue() );
    }

    /**
     * Reads the layout of writeExternal in the same order; the version is read and ignored.
     * m_ControlDimensionType is dereferenced, so the object must have been built with a non-null
     * ControlDimensionType first. Value factors are not stored, and appended slots get 1.0.
     */
    @Override
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    { in.readInt();                                      // SoftwareVersion
      m_DMXDeviceID = in.readUTF();
      // A stored ID of "TEST" is read back as an empty ID.
      if( "TEST".equals( m_DMXDeviceID ) )
        m_DMXDeviceID = "";
      m_DMXDeviceSectorIndex = in.readInt();
      // Create the visual control in the control meter for this device link
      JControlMeter             o_JControlMeter = m_ControlDimensionType.getInstanceControlMeter();
      if( o_JControlMeter != null )
      { m_ControlDisplayItem     = o_JControlMeter.createControlDisplayItem( this, PROPERTY_DEVICECONTROLLINK_VALUEINTERFACE );
        m_ControlDisplayItem.setToolTipText( this.getDMXDeviceName() );
      }
      // Device Internal Channel List (Channel List) laden
      int               intDeviceByteResolution = in.readInt();
      for( int intByte = 0; intByte < intDeviceByteResolution; intByte++ )
        this.addDeviceInternalChannel( intByte, in.readInt() );
    } // readExternal(.)

    /**
     * Returns the estimated amount of disk space in bytes needed for saving this object.
     */
    public long getDiskSpaceEstimated()
    { long                    longBytesCount = 0;
      // Estimate: 4 bytes for the version, 2 per ID character, 4 for the sector, 4 for the count
      // and 4 per slot. For example, a 5-character ID with 2 slots gives 4+10+4+4+8 = 30. writeUTF
      // writes a 2-byte length plus 1 to 3 bytes per character, so the real size can differ.
      longBytesCount += 4L;
      longBytesCount += m_DMXDeviceID.length() * 2;
      longBytesCount += 4L;
      int               intByteResolution = m_DeviceInternalChannels.size();
      longBytesCount += 4L;
      for( int intByte = 0; intByte < intByteResolution; intByte++ )
        longBytesCount += 4L;
      return longBytesCount;
    } // getDiskSpaceEstimated()

    /**
     * Closes the object completely and releases its links.
     */
    public void close()
    { if( m_LiveCloseSemaphore.enterCloseSection() == false )
        return;
      // Remove the visual control in the Display Item controls Dimension
      if( m_ControlDisplayItem != null )
        m_ControlDisplayItem.getControlDimension().removeControlDisplayItem( m_ControlDisplayItem );
      m_ControlDisplayItem                = null;
      // Tell the DMXDevice Internal Channels to remove this DeviceControlLink object by setting
      // the channel to -1
      if( m_DeviceInternalChannels != null )
      { int intByteResolution = m_DeviceInternalChannels.size();
        // Channels are released from the highest byte index down while m_DMXDevice is still set,
        // so each InternalChannel of the device can still be found and drops this link. When the
        // last used channel goes, removeDeviceInternalChannel calls close() again, and only
        // enterCloseSection stands between that nested call and a second run of this method.
        for( int intByte = intByteResolution-1; intByte >= 0; intByte-- )
          this.removeDeviceInternalChannel( intByte ); // Will close the DeviceControlLink if the last is removed
      }
      // Remove this DeviceControlLink from the ControlDimensionType instance
      if( m_ControlDimensionType != null )
        m_ControlDimensionType.removeDeviceControlLink( this );
      // Release the ControlDimensionType
      m_ControlDimensionType               = null;
      // The device is detached only after the channel loop above, because
      // removeDeviceInternalChannel finds InternalChannel objects through m_DMXDevice and skips
      // that step once it is null.
      if( m_DMXDevice != null )
      { m_DMXDevice.removePropertyChangeListener( this );        // Stop listen
        m_DMXDevice.removeDeviceControlLink( this );          // Remove this link from the DMX Device
      }
      m_DMXDevice                         = null;
      if( m_DeviceInternalChannels != null )
        m_DeviceInternalChannels.clear();
      if( m_DeviceInternalChannelsValueFactor != null )
        m_DeviceInternalChannelsValueFactor.clear();
      // Listener
      if( m_PropertyChangeSupport != null )
        m_PropertyChangeSupport.clear();
      m_LiveCloseSemaphore.leaveCloseSection();
    } // close()

    /**
     * Drops the listener support when the object is collected; close() already clears its
     * listeners.
     */
    @Override
    public void finalize() throws Throwable
    { super.finalize();
      m_PropertyChangeSupport = null;
    } // finalize()
    
    public void setIsMainMixerLink( boolean p_IsMainLink )
    { m_IsMainMixerLink = p_IsMainLink;
    }

    public boolean getIsMainMixerLink()
    { return m_IsMainMixerLink;
    }

    public void setMixerPanelOwner( int p_MixerPanelOwner )
    { m_MixerPanelOwner = p_MixerPanelOwner;
    } // setMixerPanelOwner(.)

    public int getMixerPanelOwner()
    { return m_MixerPanelOwner;
    } // getMixerPanelOwner()
    
    /**
     * Instructs this DeviceControlLink to use the DMX device given (null allowed, but
     * makes this DeviceControlLink unuseable). A previously used DMX Device is released
     * before the new one is linked.
     */
    public void setInstance( DMXDevice p_DMXDevice )
    { if( m_DMXDevice == p_DMXDevice )
        return;
      // The worker section covers only reading the current device and is left before the old
      // device is told. If it cannot be entered, the call does nothing.
      if( m_LiveCloseSemaphore.enterWorkerSection() == false )
        return;
      // Remove old link if a new one will be added. null also allowed.
      DMXDevice     oldDMXDevice = m_DMXDevice;
      m_LiveCloseSemaphore.leaveWorkerSection();
      if( oldDMXDevice != null )
      { // Tell old DMX Device that this object will not use it anymore
        oldDMXDevice.removePropertyChangeListener( this );        // Stop listen
        oldDMXDevice.removeDeviceControlLink( this );          // Remove this link from the old DMX Device
      }
      m_DMXDevice = p_DMXDevice;
      if( m_DMXDevice != null )
      { // Save the DMXDevice ID
        // The ID is copied from the device; a null device sets it to "".
        m_DMXDeviceID = m_DMXDevice.getID();
        // Add this DeviceControlLink to the list of linked DeviceControlLink obects of the DMXDevice object given
        m_DMXDevice.addDeviceControlLink( this );
        m_DMXDevice.addPropertyChangeListener( this );        // Listen for object change events
      }
      else
      { m_DMXDeviceID                           = "";
      }
      // Values are refreshed after every device change, including a switch to null.
      this.refreshValuesInternalChannels_EditMode();
      this.refreshValuesInternalChannels( false );
      this.refreshValueDMXInterface();
    } // setInstance( DMXDevice )

    /**
     * Returns the index of the control dimension type of this link.
     */
    public int getControlDimensionTypeIndex()
    { return this.m_ControlDimensionType.getIndex();
    } // getControlDimensionTypeIndex()

    public ControlDimensionType getControlDimensionType()
    { return m_ControlDimensionType;
    } // getControlDimensionType()
    
    /**
     * Returns the index of the Control Type corresponding to the control dimension.
     */
    public int getControlTypeIndex()
    { if( m_ControlDimensionType == null ) return -1;
      ControlType          o_ControlType = m_ControlDimensionType.getControlType();
      if( o_ControlType == null ) return -1;
      return o_ControlType.getIndex();
    } // getControlTypeIndex()

    public ControlType getControlType()
    { if( m_ControlDimensionType == null ) return null;
      return m_ControlDimensionType.getControlType();
    } // getControlType()

    /*
     * Returns the DMXControlType object corresponding to the ControlType
     * object of this DeviceControlLink object.
     */
    public DMXControlType getDMXControlType()
    { ControlType      o_ControlType = getControlType();
      if( o_ControlType == null ) return null;
      return o_ControlType.getDMXControlType();
    } // getDMXControlType()

    public DMXControlComponent getDMXControlComponent()
    { if( m_ControlDimensionType == null ) return null;
      return m_ControlDimensionType.getDMXControlComponent();
    } // getDMXControlComponent()

    public boolean addDeviceInternalChannel( int p_ByteIndex, int p_DeviceInternalChannel )
    { boolean               boolChanged              = false;
      DMXControlType              o_DMXControlType            = null;
      ControlDimensionType            o_ControlDimensionType        = null;
      int                     intResolution           = this.getByteResolution();
      int                     oldValue                = -1;  // Initialized, but no real value
      // When p_ByteIndex is at or past the current resolution, p_ByteIndex - intResolution + 1
      // slots are appended, each with channel -1 and factor 1.0. For example, resolution 1 and
      // index 3 append three slots. A negative p_ByteIndex is not checked and makes the get below
      // throw IndexOutOfBoundsException. Afterwards m_MaxValue is 256^n - 1 for n slots: 2 slots
      // give 65535 and 3 give 16777215.
      if( p_ByteIndex >= intResolution )  // Extend the lists up to the byte index
      { for( int intByte = p_ByteIndex; intByte >= intResolution; intByte-- )
        { m_DeviceInternalChannels.add( new Integer( -1 ) );  // Default: DeviceInternalChannel -1: not in use yet
          m_DeviceInternalChannelsValueFactor.add( new Double( 1.0D ) );
        }
      }
      // Calculate maximum Value according the Byte Resolution
      m_MaxValue = (long)Math.pow( 256, m_DeviceInternalChannels.size() ) - 1;
      // Get the old value
      oldValue                            = m_DeviceInternalChannels.get( p_ByteIndex ).intValue();
      // Passing the channel a slot already holds changes nothing. Nothing is re-registered, no
      // event fires and false is returned. For this reason, new slots filled with the -1
      // placeholder fire no event.
      if( oldValue != p_DeviceInternalChannel )
        boolChanged                             = true;      // Value changed
      if( boolChanged )
      { m_DeviceInternalChannels.set( p_ByteIndex, p_DeviceInternalChannel );
        // Register the DeviceControlLink object at the Internal Channel object of the DMX Device object
        if( m_DMXDevice != null )
        { // Remove this DeviceControlLink object form the old Internal Channel object list
          // The old channel is looked up and left before the new one is registered, so the link is
          // not listed at both InternalChannel objects. An old value of -1 is passed as it is, and
          // a null result is skipped.
          DMXDevice.InternalChannel         o_InternalChannel = m_DMXDevice.getInternalChannel( m_DMXDeviceSectorIndex, oldValue );
          if( o_InternalChannel != null )
            o_InternalChannel.removeDeviceControlLink( this );
          // Add this DeviceControlLink object to the new Internal Channel object list
          o_InternalChannel = m_DMXDevice.getInternalChannel( m_DMXDeviceSectorIndex, p_DeviceInternalChannel );
          if( o_InternalChannel != null )
            o_InternalChannel.addDeviceControlLink( this, p_ByteIndex );
          DMXDeviceType            o_DMXDeviceType = m_DMXDevice.getDMXDeviceType();
          // Determine the DMX Control Type of the DMXDeviceType. May result in null
          if( o_DMXDeviceType != null )
          { DMXDeviceType.DMXDeviceSector       o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector( m_DMXDeviceSectorIndex );
            if( o_DMXDeviceSector != null )
            { DMXDeviceType.DMXDeviceChannelType  o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType( p_DeviceInternalChannel );
              if( o_DMXDeviceChannelType != null )
              { o_DMXControlType      = o_DMXDeviceChannelType.getDMXControlType();
                o_ControlDimensionType= o_DMXDeviceChannelType.getControlDimensionType();
              }
            }
          }
        }
        // Both fields are overwritten on every change. They fall back to null when there is no
        // device, device type, sector or channel type for the new channel.
        m_DMXControlTypeOfDMXDeviceType          = o_DMXControlType;
        m_ControlDimensionTypeOfDMXDeviceType    = o_ControlDimensionType;
        calculatedLinkedByteResolution();
        if( m_ControlDisplayItem != null )
          m_ControlDisplayItem.setName( this.getDMXDeviceChannelName() );
        // This fires only when the slot really changed. Old and new values are channel numbers,
        // where -1 means unused.
        m_PropertyChangeSupport.fireIndexedPropertyChange( PROP_INDEXED_DEVICECONTROLLINK_INTERNALCHANNEL,
                                                           p_ByteIndex,             // Index
                                                           oldValue,                // OldValue
                                                           p_DeviceInternalChannel  // NewValue
                                                         );
      }
      return boolChanged;
    } // addDeviceInternalChannel(.)

    /**
     * Clears a slot but keeps the list length, so the byte resolution and m_MaxValue stay as they
     * are. Out-of-range indexes return false. Any valid index returns true and fires the event,
     * even when the slot was already -1.
     */
    public boolean removeDeviceInternalChannel( int p_ByteIndex )
    { if( p_ByteIndex < 0 ) return false;
      if( p_ByteIndex >= m_DeviceInternalChannels.size() ) return false;
      int                 oldValue          = m_DeviceInternalChannels.get( p_ByteIndex ).intValue();
      m_DeviceInternalChannels.set( p_ByteIndex, -1 );
      m_DeviceInternalChannelsValueFactor.set( p_ByteIndex, 1.0D );
      if( m_DMXDevice != null )
      { // Remove this DeviceControlLink object form the old Internal Channel object list
        DMXDevice.InternalChannel     o_InternalChannel = m_DMXDevice.getInternalChannel( m_DMXDeviceSectorIndex, oldValue );
        if( o_InternalChannel != null )
          o_InternalChannel.removeDeviceControlLink( this );
      }
      // Recalculate the linked byte resolution
      calculatedLinkedByteResolution();
      if( m_ControlDisplayItem != null )
        m_ControlDisplayItem.setName( this.getDMXDeviceChannelName() );
      m_PropertyChangeSupport.fireIndexedPropertyChange( PROP_INDEXED_DEVICECONTROLLINK_INTERNALCHANNEL,
                                                         p_ByteIndex,             // Index
                                                         oldValue,                // OldValue
                                                         -1                       // NewValue
                                                       );
      // Refresh the values to display
      this.refreshValuesInternalChannels( false );
      this.refreshValueDMXInterface();
      // A slot counts as used when its channel is 0 or higher. If none is left, the link closes
      // itself.
      for( int intByte = 0; intByte < m_DeviceInternalChannels.size(); intByte++ )
        if( m_DeviceInternalChannels.get( intByte ).intValue() >= 0 )
          return true;
      // No linked DMX Device Channel left, so kill the DeviceControlLink object
      this.close();                  // Kill the DeviceControlLink object
      return true;
    } // removeDeviceInternalChannel(.)

    /**
    * Returns the DMX Control Type of the DeviceInternal Channel Type to which
    * this DeviceControlLink object links to.
    */
    public DMXControlType getDMXControlTypeOfDMXDeviceType()
    { return m_DMXControlTypeOfDMXDeviceType;
    } // getDMXControlTypeOfDMXDeviceType()

    /**
    * Returns the Control Dimension Type of the DeviceInternal Channel Type to which
    * this DeviceControlLink object links to.
    */
    public ControlDimensionType getControlDimensionTypeOfDMXDeviceType()
    { return m_ControlDimensionTypeOfDMXDeviceType;
    } // getControlDimensionTypeOfDMXDeviceType(.)

  } // class DeviceControlLink

} // class DMXControlComponent
