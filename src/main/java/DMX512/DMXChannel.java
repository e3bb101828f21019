/*
 * Models one DMX channel at a fixed address and keeps several values for it: an original, a
 * requested new value, a minimum, a maximum, a factor, and two interface values. Every value
 * setter clamps its input to 0–255 (the factor to 0.0–1.0) and fires a property change only when a
 * stored value actually differs. The minimum, maximum and factor setters all route through
 * setValue, which recomputes the revised output from the new value. The owning universe is
 * registered as a listener at construction, and it is told when the channel gains its first device
 * link or loses its last one.
 */
package DMX512;

import JalviDex.DMXDevice;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;

public class DMXChannel {
    public final static String PROP_DMXCHANNEL_VALUENEW = "dmxchannelValueNew";
    public final static String PROP_DMXCHANNEL_VALUEORIGINAL = "dmxchannelValueOriginal";
    public final static String PROP_DMXCHANNEL_VALUENEWREVISED = "dmxchannelValueNewRevised";
    public final static String PROP_DMXCHANNEL_VALUEINTERFACE = "dmxchannelValueInterface";
    public final static String PROP_DMXCHANNEL_VALUEINTERFACE_INPUT = "dmxchannelValueInterfaceInput";
    public final static String PROP_DMXCHANNEL_VALUEFACTOR = "dmxchannelValueFactor";

    /**
     * Set to null by close, after which device links no longer report usage to any universe.
     */
    private DMXUniverse m_DMXUniverse;
    private int m_DMXAddress;
    /**
     * Written only by setValueChannel, without firing an event; the forced path of
     * setValueInterface_Input compares against it.
     */
    private int m_ValueOriginal;
    private int m_ValueNew;
    private int m_ValueMinimum;
    private int m_ValueMaximum;
    /**
     * Output derived from m_ValueNew by scaling with m_ValueFactor, rounding, then clamping to
     * m_ValueMinimum..m_ValueMaximum.
     */
    private int m_ValueRevised;
    private double m_ValueFactor;
    private int m_ValueInterface;
    private int m_ValueInterface_Input;
    private int m_UsedCount;

    /**
     * Guards the listener support reference so adding, removing and firing see a consistent
     * instance.
     */
    private final Object m_SyncChannelListener = new Object();
    private SinglePropertyChangeSupport m_PropertyChangeSupport;
    
    /**
     * Device internal channels that map onto this address; the list is non-empty exactly while the
     * universe counts this channel as used.
     */
    private ArrayList<DMXDevice.InternalChannel> m_DMXDeviceInternalChannels;

    public DMXChannel(
        DMXUniverse p_DMXUniverse, 
        int p_Address
    ) {
        // Must run before the listener registration below, since it creates the support object
        // that addPropertyChangeListener needs, and a missing support object makes registration a
        // silent no-op.
        initMembers();
        
        m_DMXAddress = p_Address;
        m_DMXUniverse = p_DMXUniverse;

        addPropertyChangeListener(p_DMXUniverse);
    }

    private void initMembers() {
        m_PropertyChangeSupport = new SinglePropertyChangeSupport( this );
        m_ValueOriginal = DMX_Constants.DMX_MINVALUE;
        m_ValueNew = DMX_Constants.DMX_MINVALUE;
        m_ValueInterface = m_ValueNew;
        m_ValueInterface_Input = m_ValueNew;
        m_ValueRevised = m_ValueNew;
        m_ValueMinimum = DMX_Constants.DMX_MINVALUE;
        m_ValueMaximum = DMX_Constants.DMX_MAXVALUE;
        m_ValueFactor = 1.0;
        m_UsedCount = 0;
        m_DMXDeviceInternalChannels = new ArrayList<>();
    }

    public void close()
    {
        // Clears all listeners under the lock, then detaches the universe, so later events reach
        // nobody.
        synchronized(m_SyncChannelListener) {
            if(m_PropertyChangeSupport != null) {
                m_PropertyChangeSupport.clear();
            }
        }
        if(m_DMXUniverse != null) {
            removePropertyChangeListener(m_DMXUniverse);
            m_DMXUniverse = null;
        }
    }
    
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // With the support gone, every add, remove and fire call below returns without doing
        // anything because of its null check.
        m_PropertyChangeSupport = null;
    }
    
    public DMXUniverse getDMXUniverse() { return m_DMXUniverse; }
    public int getDMXAddress() { return m_DMXAddress; }
    
    public boolean setValue(
        int p_Value,
        int p_ValueMinimum,
        int p_ValueMaximum,
        double p_ValueFactor
    ) {
        // Set when any input differs from the stored value; minimum and maximum changes fire no
        // event of their own but still trigger recomputation of the revised value.
        boolean bChanged = false;
            //
            // set minimum
            //
            if(p_Value < DMX_Constants.DMX_MINVALUE) p_Value = DMX_Constants.DMX_MINVALUE;
            if(p_Value > DMX_Constants.DMX_MAXVALUE) p_Value = DMX_Constants.DMX_MAXVALUE;
            if(p_ValueMinimum < DMX_Constants.DMX_MINVALUE) p_ValueMinimum = DMX_Constants.DMX_MINVALUE;
            if(p_ValueMinimum > DMX_Constants.DMX_MAXVALUE) p_ValueMinimum = DMX_Constants.DMX_MAXVALUE;
            if(m_ValueMinimum != p_ValueMinimum) {
                final int intOldValue = m_ValueMinimum;
                m_ValueMinimum = p_ValueMinimum;
                bChanged = true;
            }
            //
            // set maximum
            //
            if(p_ValueMaximum < DMX_Constants.DMX_MINVALUE) p_ValueMaximum = DMX_Constants.DMX_MINVALUE;
            if(p_ValueMaximum > DMX_Constants.DMX_MAXVALUE) p_ValueMaximum = DMX_Constants.DMX_MAXVALUE;
            if (m_ValueMaximum != p_ValueMaximum) {
                final int intOldValue = m_ValueMaximum;
                m_ValueMaximum = p_ValueMaximum;
                bChanged = true;
            }

            //
            // set value
            //
            if(p_Value < DMX_Constants.DMX_MINVALUE) p_Value = DMX_Constants.DMX_MINVALUE;
            if(p_Value > DMX_Constants.DMX_MAXVALUE) p_Value = DMX_Constants.DMX_MAXVALUE;
            if(m_ValueNew != p_Value) {
                final int intOldValue = m_ValueNew;
                m_ValueNew = p_Value;
                
                firePropertyChange(
                    PROP_DMXCHANNEL_VALUENEW,
                    intOldValue, 
                    m_ValueNew
                );
                
                bChanged = true;
            }
            //
            // set factor
            //
            if(p_ValueFactor < 0.0) p_ValueFactor = 0.0;
            if(p_ValueFactor > 1.0) p_ValueFactor = 1.0;
            if(m_ValueFactor != p_ValueFactor) {
                final double doubleOldValueFactor = m_ValueFactor;
                m_ValueFactor = p_ValueFactor;
                
                // Fires directly on the field rather than through firePropertyChange, because that
                // helper only takes int values and the factor is a double.
                if(m_PropertyChangeSupport != null) {
                    m_PropertyChangeSupport.firePropertyChange(
                        PROP_DMXCHANNEL_VALUEFACTOR, 
                        doubleOldValueFactor,
                        m_ValueFactor);
                }
 
                bChanged = true;
            }
        
        // When no stored input changed, the revised value cannot change either, so there is
        // nothing to recompute.
        if(!bChanged) return false;

        // scale by the factor, round, then clamp to the channel's range
        int intValueRevised = m_ValueNew;
        // Adding 0.5 before the int cast rounds to nearest for these non-negative values: 200 *
        // 0.5 = 100.0 gives 100, and 255 * 0.3 = 76.5 becomes 77.0, which gives 77.
        intValueRevised = (int)((double)intValueRevised * m_ValueFactor + 0.5);
        
        // Minimum is applied before maximum, so if minimum exceeds maximum the maximum wins: with
        // minimum 200 and maximum 100, any value ends at 100.
        if(intValueRevised < m_ValueMinimum) intValueRevised = m_ValueMinimum;
        if(intValueRevised > m_ValueMaximum) intValueRevised = m_ValueMaximum;
        
        // Returns false even when an input changed, if the output stays the same; for example, a
        // factor change from 1.0 to 0.99 with a new value of 0 still yields 0.
        if(m_ValueRevised == intValueRevised) return false;
 
        final int intOldValue = m_ValueRevised;
        m_ValueRevised = intValueRevised;
        
        if(intOldValue != m_ValueRevised) {
            if(m_PropertyChangeSupport != null) {
                m_PropertyChangeSupport.firePropertyChange(
                    PROP_DMXCHANNEL_VALUENEWREVISED, 
                    intOldValue,
                    m_ValueRevised);
            }
        }
        return true;
    }

    /**
     * Stores the raw original without notification, then applies the validated value with the
     * current limits and factor.
     */
    public boolean setValueChannel(
        int p_ValueOriginal,
        int p_ValueValidated
    ) {
        m_ValueOriginal = p_ValueOriginal;
        return this.setValue(p_ValueValidated, m_ValueMinimum, m_ValueMaximum, m_ValueFactor);
    }
    
    public int getValueOriginal() {
        return m_ValueOriginal;
    }
    public int getValueNew() {
        return m_ValueNew;
    }
    public int getValueRevised() {
        return m_ValueRevised;
    }
    
    /**
     * Passes the current value, maximum and factor through setValue, so the revised output is
     * recomputed against the new minimum; the same pattern holds for the next two setters.
     */
    public boolean setValueMinimum(int p_ValueMinimum) {
        return this.setValue(m_ValueNew, p_ValueMinimum, m_ValueMaximum, m_ValueFactor);
    }
    public int getValueMinimum() { return m_ValueMinimum; }

    public boolean setValueMaximum(int p_ValueMaximum) {
        return this.setValue(m_ValueNew, m_ValueMinimum, p_ValueMaximum, m_ValueFactor);
    }
    public int getValueMaximum() { return m_ValueMaximum; }
    
    public boolean setValueFactor(double p_Factor) {
        return this.setValue(m_ValueNew, m_ValueMinimum, m_ValueMaximum, p_Factor);
    }
    public double getValueFactor() { return m_ValueFactor; }

    public boolean setValueInterface(
        int p_Value
    ) {
        if(p_Value < DMX_Constants.DMX_MINVALUE) p_Value = DMX_Constants.DMX_MINVALUE;
        if(p_Value > DMX_Constants.DMX_MAXVALUE) p_Value = DMX_Constants.DMX_MAXVALUE;
        // Fires only on a real change after clamping; for example, 300 and 255 both store 255, and
        // the second call returns false.
        if(p_Value == m_ValueInterface) return false;
    
        final int intOldValue = m_ValueInterface;
        m_ValueInterface = p_Value;
        firePropertyChange(PROP_DMXCHANNEL_VALUEINTERFACE, intOldValue, m_ValueInterface);

        return true;
    }
    public int getValueInterface() { return m_ValueInterface; }

    public boolean setValueInterface_Input(
        int p_Value,
        boolean p_ForceChange
    ) {
        if(p_Value < DMX_Constants.DMX_MINVALUE) p_Value = DMX_Constants.DMX_MINVALUE;
        if(p_Value > DMX_Constants.DMX_MAXVALUE) p_Value = DMX_Constants.DMX_MAXVALUE;
        final int intOldValue;
        // Without force, the comparison and the event's old value use the previous input value.
        // With force, the input is always stored, but the comparison and the event use
        // m_ValueOriginal instead. So with an original of 10 and a stored input of 50, forcing 50
        // still fires from 10 to 50.
        if(p_ForceChange == false) {
            if(p_Value == m_ValueInterface_Input) return false;
            intOldValue = m_ValueInterface_Input;
            m_ValueInterface_Input = p_Value;
        } else {
            m_ValueInterface_Input = p_Value;
            if(m_ValueOriginal == m_ValueInterface_Input) return false;
            intOldValue = m_ValueOriginal;
        }
        firePropertyChange(PROP_DMXCHANNEL_VALUEINTERFACE_INPUT, intOldValue, m_ValueInterface_Input);

        return true;
    }
    public int getValueInterface_Input() { return m_ValueInterface_Input; }

    public void addPropertyChangeListener( java.beans.PropertyChangeListener p_PropertyChangeListener )
    {
        synchronized(m_SyncChannelListener) {
            if(m_PropertyChangeSupport != null) {
                m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyChangeListener );
            }
        }
    }
  
    public void addPropertyChangeListener( String p_PropertyName, java.beans.PropertyChangeListener p_PropertyChangeListener )
    {
        synchronized(m_SyncChannelListener) {
            if(m_PropertyChangeSupport != null) {
                m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyName, p_PropertyChangeListener );
            }
        }
    }
  
    public void removePropertyChangeListener( java.beans.PropertyChangeListener p_PropertyChangeListener )
    {
        synchronized(m_SyncChannelListener) {
            if(m_PropertyChangeSupport != null) {
                m_PropertyChangeSupport.removePropertyChangeListener( p_PropertyChangeListener );
            }
        }
    }
  
    public void removePropertyChangeListener( String p_PropertyName, java.beans.PropertyChangeListener p_PropertyChangeListener )
    {
        synchronized(m_SyncChannelListener) {
            if(m_PropertyChangeSupport != null) {
                m_PropertyChangeSupport.removePropertyChangeListener( p_PropertyName, p_PropertyChangeListener );
            }
        }
    }
  
    public void firePropertyChange( String p_PropertyName, int p_OldValue, int p_NewValue )
    {
        // Copies the reference under the lock and fires outside it, so listeners run without
        // holding m_SyncChannelListener.
        final SinglePropertyChangeSupport o_PropertyChangeSupport;
        synchronized(m_SyncChannelListener) {
            if(m_PropertyChangeSupport == null) return;
            o_PropertyChangeSupport = m_PropertyChangeSupport;
        }
        o_PropertyChangeSupport.firePropertyChange( p_PropertyName, p_OldValue, p_NewValue );

    }

    public void addDMXDeviceInternalChannel(
        DMXDevice.InternalChannel p_InternalChannel
    ) {
        if(p_InternalChannel == null) return;
        if (m_DMXDeviceInternalChannels == null) return;
        // Duplicates are ignored; each newly added link reports this channel to the universe
        // again, not only the first one.
        if(m_DMXDeviceInternalChannels.contains(p_InternalChannel)) return;
        m_DMXDeviceInternalChannels.add(p_InternalChannel);
        if(m_DMXUniverse != null) {
            m_DMXUniverse.addDMXChannelUsed(this);
        }
    }
    public void removeDMXDeviceInternalChannel(
        DMXDevice.InternalChannel p_InternalChannel,
        boolean p_KeepValues
    ) {
        if(p_InternalChannel == null) return;
        if (m_DMXDeviceInternalChannels == null) return;
        if(!m_DMXDeviceInternalChannels.contains(p_InternalChannel)) return;
        m_DMXDeviceInternalChannels.remove(p_InternalChannel);
        // When the last link goes, values reset unless the caller keeps them: original and new
        // become 0 and the factor becomes 1.0, each firing its usual events. After that the
        // universe drops this channel from its used set.
        if(m_DMXDeviceInternalChannels.size() <= 0) {
            if(p_KeepValues == false) {
                this.setValueChannel(0, 0);
                this.setValueFactor(1.0);
            }
            if(m_DMXUniverse != null) {
                m_DMXUniverse.removeDMXChannelUsed(this);
            }
        }
    }
        
    /**
     * Returns the live list, so changes made by callers bypass the universe usage bookkeeping done
     * by the add and remove methods.
     */
    public ArrayList<DMXDevice.InternalChannel> getDMXDeviceInternalChannels() { return m_DMXDeviceInternalChannels; }
    public int getDMXDeviceInternalChannelCount() { return m_DMXDeviceInternalChannels.size(); }

}
