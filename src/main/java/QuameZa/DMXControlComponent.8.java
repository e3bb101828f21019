/*
 * Supporting types for an abstract DMX control panel: a link that maps one control value onto one
 * or more internal channels of a device sector, a combo-box model and renderer for the control
 * types of a DMXControlType, a list that also indexes controls by type ID, a shared list renderer
 * for controls, and a listener interface for manual changes. A DeviceControlLink looks up the
 * sector values by its sector index, then splits a value into bytes across its channels in list
 * order (first channel highest byte) or joins them back. ControlTypeListModel subscribes to every
 * control type of its current DMXControlType and turns name changes and type swaps into
 * ListDataEvents for its listeners. DMXControlComponentList keeps a HashMap beside its list so
 * each add or remove also updates the ID lookup. One static DMXControlComponentCellRenderer is
 * shared by every caller of getDMXControlComponentCellRenderer.
 */
package QuameZa;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;

import LiveShowControlObjects.ControlObject;

import LiveShowObjectPackage.SinglePropertyChangeSupport;
import SPITActionPackage.SPIT_Action_Interface;

import SwingModelPackage.TableAndListModel;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Abstract Swing panel for one DMX control; it both receives property changes and acts as an SPIT
 * action, and the nested types below hold its channel mapping, type selection model, renderers and
 * list.
 */
public abstract class DMXControlComponent extends JPanel implements PropertyChangeListener, SPIT_Action_Interface
{
    /**
     * Binds a control to a device sector index and an ordered list of internal channels, first
     * channel the highest byte; negative entries are skipped by setFadeValue and, in
     * setValueScene, make the channel before them take the unrounded rest. Deserialization runs
     * the public no-arg constructor first, so m_MaxValue comes back as 255 and the change support
     * is rebuilt; only channels, sector index and display item are written.
     */
    public static class DeviceControlLink implements Externalizable, PropertyChangeListener
        {

    // constructors/destructors--------------------------------------------------------------------

		    public DeviceControlLink()
			    {
			    // Needed here because Externalizable requires this public no-arg constructor, and
			    // readExternal does not set m_MaxValue or the change support.
			    initMembers();
			    }

            /**
             * Sets the default maximum of 255 (one byte) before any value method runs;
             * m_DeviceInternalChannels stays null until readExternal assigns it.
             */
            private void initMembers()
                {
                m_MaxValue = 255;
                m_PropertyChangeSupport = new SinglePropertyChangeSupport( this );
                readResolve();
                }

            /**
             * Gives the link a fresh SinglePropertyChangeSupport bound to this instance and
             * returns this, so the read instance is kept; listeners are not written, so none
             * survive a round trip.
             */
            private Object readResolve()
                {
                m_PropertyChangeSupport = new SinglePropertyChangeSupport( this );
                return this;
                }

    // Externalizable implementation------------------------------------------------------------------

            @Override
            public void writeExternal( ObjectOutput p_ObjectOutput ) throws IOException
                {
                // The write order list, int, display item must match the read order in
                // readExternal exactly, or reading will cast the wrong object.
                p_ObjectOutput.writeObject( m_DeviceInternalChannels );
                p_ObjectOutput.writeInt( m_DMXDeviceSectorIndex );
                p_ObjectOutput.writeObject( m_ControlDisplayItem );
                }

            /**
             * Unchecked cast: the list read back is trusted to hold Integer channel numbers as
             * written by writeExternal.
             */
            @Override
            public void readExternal( ObjectInput p_ObjectInput ) throws IOException, ClassNotFoundException
                {
                m_DeviceInternalChannels = (ArrayList<Integer>)p_ObjectInput.readObject();
                m_DMXDeviceSectorIndex = p_ObjectInput.readInt();
                m_ControlDisplayItem = (ControlObject.ControlDisplayItem)p_ObjectInput.readObject();
                }

    // getter/setter----------------------------------------------------------------------------------

            public double getValueScene( DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues )
                {
                if ( p_DMXSceneDeviceValues == null )
                    {
                    return 0;
                    }
                // Resolves the sector this link belongs to; a missing device values object or
                // sector yields 0, the same as a sector whose channels hold nothing.
                DMXScene.DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = p_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues( m_DMXDeviceSectorIndex );
                if ( o_DMXSceneDeviceSectorValues == null )
                    {
                    return 0;
                    }
                return getValueScene( o_DMXSceneDeviceSectorValues );
                }

/**
 * Combines the channel values into one value; the last channel is the lowest byte.
**/

            public double getValueScene( DMXScene.DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues )
                {
                if ( p_DMXSceneDeviceSectorValues == null )
                    {
                    return 0;
                    }
                // Walks the channels from last to first with factors 1, 256, 65536, so for
                // channels [3, 4] holding 1 and 44 the result is 44*1 + 1*256 = 300.
                double longResult = 0;
                Double o_Value;
                long longByteFactor = 1;
                int intInternalChannel;
                for ( int intByteIndex = m_DeviceInternalChannels.size()-1; intByteIndex >= 0; intByteIndex-- )
                    {
                    intInternalChannel = m_DeviceInternalChannels.get( intByteIndex );
                    o_Value = p_DMXSceneDeviceSectorValues.getDeviceValue( intInternalChannel );
                    // A channel without a value adds nothing, but the factor below still advances
                    // so the higher channels keep their byte position.
                    if   ( o_Value != null )            
                         {
                         longResult += ( o_Value * longByteFactor );
                         }
                    longByteFactor = ( longByteFactor * 256 );
                    }
                return longResult;
                }

            /**
             * Looks up the sector by m_DMXDeviceSectorIndex and writes nothing when the device
             * values or the sector are missing.
             */
            public void setValueScene( double p_Value, DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues )
                {
                if ( p_DMXSceneDeviceValues == null )
                    {
                    return;
                    }                
                DMXScene.DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = p_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues( m_DMXDeviceSectorIndex );
                if ( o_DMXSceneDeviceSectorValues == null )
                    {
                    return;
                    }
                setValueScene( p_Value, o_DMXSceneDeviceSectorValues );
                }

/**
 * Splits the rounded value into bytes, the first channel getting the highest byte.
 * A channel followed by a negative channel, or a single channel, takes the unrounded rest.
**/

            public void setValueScene( double p_Value, DMXScene.DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues )
                {
                if ( p_DMXSceneDeviceSectorValues == null )
                    {
                    return;
                    }
                // Rounds half away from zero via the int cast, so 2.5 becomes 3 and -2.5 becomes
                // -3; only the upper bound m_MaxValue is clamped here.
                double doubleValue = p_Value;
                double doubleByteValue = 0;
                // Starts one above the maximum and is divided by 256 before each channel, so with
                // m_MaxValue 255 the first channel gets factor 256/256 = 1 and a second gets 1/256
                // = 0 in long division, leaving the whole value in the first channel and 0 in the
                // second.
                long longByteFactor = m_MaxValue+1;
                if   ( doubleValue > 0 )
                     {
                     doubleValue = (int)( ( doubleValue ) + 0.5 );
                     }
                else if ( doubleValue < 0 )
                     {
                     doubleValue = (int)( ( doubleValue ) - 0.5 );
                     }
                if   ( doubleValue > m_MaxValue )
                     {
                     doubleValue = m_MaxValue;
                     }
                int intInternalChannel;
                int intInternalChannelNext;
                boolean   boolExactValue;
                for ( int intByteIndex = 0; intByteIndex < m_DeviceInternalChannels.size(); intByteIndex++ )
                    {
                    boolExactValue = false;                    
                    intInternalChannel = m_DeviceInternalChannels.get( intByteIndex );
                    // The next-channel check applies only when a later entry exists, so the last
                    // channel never looks past the end of the list.
                    if   ( intByteIndex < ( m_DeviceInternalChannels.size()-1 ) )
                         {
                         intInternalChannelNext = m_DeviceInternalChannels.get( intByteIndex+1 );
                         if   ( intInternalChannelNext < 0 )
                              {
                              boolExactValue = true;
                              }
                         }
                    // A single-channel link always takes the value undivided by truncation, e.g.
                    // 200 with factor 1 writes 200.
                    if   ( m_DeviceInternalChannels.size() <= 1 )
                         {
                         boolExactValue = true;
                         }
                    longByteFactor /= 256;
                    // Tests the unrounded input, so anything below minus the maximum (e.g. -300
                    // with m_MaxValue 255) writes Integer.MIN_VALUE to every channel and the
                    // remainder is not reduced.
                    if   ( p_Value < -m_MaxValue )
                         {
                         doubleByteValue = Integer.MIN_VALUE;
                         }
                    else
                         {
                         if     ( boolExactValue )
                                {
                                // A factor that has reached 0 through long division writes 0
                                // instead of dividing by zero.
                                if  ( longByteFactor <= 0 )
                                    {
                                    doubleByteValue = 0;
                                    }
                                else
                                    {
                                    doubleByteValue = ( doubleValue / longByteFactor );
                                    }
                                }
                         else if ( longByteFactor <= 0 )
                                 {
                                 doubleByteValue = 0;
                                 }
                         else    {
                                 // Truncates to whole units of this channel's factor, e.g. 300
                                 // with factor 256 writes 1, and the remainder 44 goes to the next
                                 // channel.
                                 doubleByteValue = (int)( ( doubleValue / longByteFactor ) );
                                 }
                         // Removes the part just written so the lower channels receive only what
                         // is left; with factor 0 this subtracts nothing.
                         doubleValue -= ( longByteFactor * doubleByteValue );
                         }
                    // Writes to every listed channel, negative entries included, so a channel list
                    // and the sector's channel layout must agree.
                    p_DMXSceneDeviceSectorValues.setDeviceValue( intInternalChannel, doubleByteValue );
                    }
                }

            /**
             * Resolves the sector by m_DMXDeviceSectorIndex and reports false when the device
             * values or the sector are missing.
             */
            public boolean getValueSetManually( DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues )
                {
                if ( p_DMXSceneDeviceValues == null )
                    {
                    return false;
                    }
                DMXScene.DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = p_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues( m_DMXDeviceSectorIndex );
                if ( o_DMXSceneDeviceSectorValues == null )
                    {
                    return false;
                    }
                return getValueSetManually( o_DMXSceneDeviceSectorValues );
                }

            /**
             * True as soon as any channel of the link is flagged, scanning from the last channel
             * and stopping at the first hit; an empty channel list gives false.
             */
            public boolean getValueSetManually( DMXScene.DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues )
                {
                if ( p_DMXSceneDeviceSectorValues == null )
                    {
                    return false;
                    }
                boolean boolValueSetManually = false;
                int intInternalChannel;
                for ( int intByteIndex = m_DeviceInternalChannels.size()-1; intByteIndex >= 0; intByteIndex-- )
                    {
                    intInternalChannel = m_DeviceInternalChannels.get( intByteIndex );
                    if   ( p_DMXSceneDeviceSectorValues.getDeviceValueSetManually( intInternalChannel ) == true )
                         {
                         boolValueSetManually = true;
                         break;
                         }
                    }
                return boolValueSetManually;
                }

            /**
             * Resolves the sector by m_DMXDeviceSectorIndex and does nothing when the device
             * values or the sector are missing.
             */
            public void setValueSetManually( DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues, boolean p_SetManually )
                {
                if ( p_DMXSceneDeviceValues == null )
                    {
                    return;
                    }
                DMXScene.DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = p_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues( m_DMXDeviceSectorIndex );
                if ( o_DMXSceneDeviceSectorValues == null )
                    {
                    return;
                    }
                setValueSetManually( o_DMXSceneDeviceSectorValues, p_SetManually );
                }

            /**
             * Applies the same flag to every channel, negative entries included, so a later
             * getValueSetManually sees it on any of them.
             */
            public void setValueSetManually( DMXScene.DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues, boolean p_SetManually )
                {
                if ( p_DMXSceneDeviceSectorValues == null )
                    {
                    return;
                    }
                int intInternalChannel;
                for ( int intByteIndex = m_DeviceInternalChannels.size()-1; intByteIndex >= 0; intByteIndex-- )
                    {
                    intInternalChannel = m_DeviceInternalChannels.get( intByteIndex );
                    p_DMXSceneDeviceSectorValues.setDeviceValueSetManually( intInternalChannel, p_SetManually );
                    }
                }

            /**
             * 255 from initMembers unless changed elsewhere; setValueScene clamps to it and
             * derives its byte factors from it.
             */
            public long getMaxValue()
                {
                return m_MaxValue;
                }

            /**
             * Resolves the sector by m_DMXDeviceSectorIndex and writes nothing when the device
             * values or the sector are missing.
             */
            public void setFadeValue( double p_Value, DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues )
                {
                if ( p_DMXSceneDeviceValues == null )
                    {
                    return;
                    }
                DMXScene.DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = p_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues( m_DMXDeviceSectorIndex );
                if ( o_DMXSceneDeviceSectorValues == null )
                    {
                    return;
                    }
                setFadeValue( p_Value, o_DMXSceneDeviceSectorValues );
                }

            /**
             * Copies the same fade value to each non-negative channel instead of splitting it into
             * bytes; the sector values passed in must be non-null.
             */
            public void setFadeValue( double p_Value, DMXScene.DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues )
                {
                int intInternalChannel;
                for ( int intByteIndex = 0; intByteIndex < m_DeviceInternalChannels.size(); intByteIndex++ )
                    {
                    intInternalChannel = m_DeviceInternalChannels.get( intByteIndex );
                    if   ( intInternalChannel >= 0 )
                         {
                         p_DMXSceneDeviceSectorValues.setFadeValue( intInternalChannel, p_Value );
                         }
                    }
                }

            /**
             * Gives 0 when the device values or the sector are missing, whereas the sector
             * overload reports no fade value at all as Double.MIN_VALUE.
             */
            public double getFadeValue( DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues )
                {
                if ( p_DMXSceneDeviceValues == null )
                    {
                    return 0;
                    }
                DMXScene.DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = p_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues( m_DMXDeviceSectorIndex );
                if ( o_DMXSceneDeviceSectorValues == null )
                    {
                    return 0;
                    }
                return getFadeValue( o_DMXSceneDeviceSectorValues );
                }

/**
 * Returns the fade value of the lowest channel that has one, or Double.MIN_VALUE if none has.
**/

            public double getFadeValue( DMXScene.DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues )
                {
                if ( p_DMXSceneDeviceSectorValues == null )
                    {
                    return Double.MIN_VALUE;
                    }
                // Double.MIN_VALUE is the smallest positive double, not a negative number, so
                // callers must compare against it exactly to detect that no channel had a fade
                // value.
                double doubleResult = Double.MIN_VALUE;
                Double o_ByteValue;
                int intInternalChannel;
                for ( int intByteIndex = m_DeviceInternalChannels.size()-1; intByteIndex >= 0; intByteIndex-- )
                    {
                    intInternalChannel = m_DeviceInternalChannels.get( intByteIndex );
                    o_ByteValue = p_DMXSceneDeviceSectorValues.getFadeValue( intInternalChannel );
                    if   ( o_ByteValue != null )            
                         {
                         doubleResult = ( o_ByteValue );
                         break;
                         }
                    }
                return doubleResult;
                }

            /**
             * Null listeners are ignored; removal below passes its argument straight to the change
             * support.
             */
            public void addPropertyChangeListener( PropertyChangeListener p_PropertyChangeListener )
                {
                if ( p_PropertyChangeListener == null )
                    {
                    return;
                    }
                m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyChangeListener );
                }

            public void removePropertyChangeListener( PropertyChangeListener p_PropertyChangeListener )
                {
                m_PropertyChangeSupport.removePropertyChangeListener( p_PropertyChangeListener );
                }

            /**
             * Same as the single-argument form but limited to one property name; a null listener
             * is ignored.
             */
            public void addPropertyChangeListener( String p_PropertyName, PropertyChangeListener p_PropertyChangeListener )
                {
                if ( p_PropertyChangeListener == null )
                    {
                    return;
                    }
                m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyName, p_PropertyChangeListener );
                }

            public void removePropertyChangeListener( String p_PropertyName, PropertyChangeListener p_PropertyChangeListener )
                {
                m_PropertyChangeSupport.removePropertyChangeListener( p_PropertyName, p_PropertyChangeListener );
                }
        
            /**
             * Reacts only to events from a DMXDevice; the two property names below are ignored,
             * and any other change refreshes the display item's tooltip from getDMXDeviceName when
             * a display item is set.
             */
            @Override
            public void propertyChange( PropertyChangeEvent evt )
                {
                if   ( evt.getSource() instanceof DMXDevice )
                     {
                     if   ( "dmxdeviceAdjustedSceneBridge".equals( evt.getPropertyName() ) )
                          {
                          return;
                          }
                     if   ( "dmxdeviceDimmerValue".equals( evt.getPropertyName() ) )
                          {
                          return;
                          }
                     if   ( m_ControlDisplayItem != null )
                          {
                          m_ControlDisplayItem.setToolTipText( getDMXDeviceName() );
                          }
                     }
                }
        
    // members--------------------------------------------------------------------------------------
        
            private ArrayList<Integer>                m_DeviceInternalChannels;
            /**
             * Index of the sector inside the device values; every DMXSceneDeviceValues overload
             * uses it to find the sector.
             */
            private int                               m_DMXDeviceSectorIndex;
            /**
             * Upper clamp for setValueScene and the source of its starting byte factor; not
             * written by writeExternal.
             */
            private long                              m_MaxValue;
            /**
             * Optional display item whose tooltip is refreshed in propertyChange; may be null.
             */
            private ControlObject.ControlDisplayItem  m_ControlDisplayItem;
            /**
             * Recreated by readResolve; holds listeners added through the add methods above.
             */
            private SinglePropertyChangeSupport       m_PropertyChangeSupport;
        }

    /**
     * Combo-box model over the control types of one DMXControlType; it listens to each of those
     * types and reports renames as CONTENTS_CHANGED at that type's index.
     */
    public static class ControlTypeListModel implements ComboBoxModel, PropertyChangeListener
        {
// constructors/destructors -----------------------------------------------

            public ControlTypeListModel()
                {
                initMembers();
                }

            /**
             * Creates the listener list through readResolve before clearing the control type, so
             * addListDataListener never meets a null list after construction.
             */
            private void initMembers()
                {
                readResolve();
                m_DMXControlType = null;
                }

            /**
             * Only place the ListDataListener list is created; the null checks in the listener
             * methods guard against it not having run.
             */
            private Object readResolve()
                {
                m_ArrayListListDataListeners = new ArrayList<ListDataListener>();
                return this;
                }

// methods ----------------------------------------------------------------

            public void setDMXControlType( DMXControlType p_DMXControlType )
                {
                // Setting the same instance again is a no-op and sends no events.
                if ( m_DMXControlType == p_DMXControlType )
                    {
                    return;
                    }
                DMXControlType oldValue = m_DMXControlType;
                if   ( oldValue != null )
                     {
                     // Sent while m_DMXControlType still holds the old type, so listeners asking
                     // getSize see the old count; an empty old type gives the interval 0 to -1.
                     ListDataEvent o_ListDataEvent = new ListDataEvent( this,
                                                                        ListDataEvent.INTERVAL_REMOVED,
                                                                        0,
                                                                        oldValue.getControlTypeCount()-1 );
                     sendEventToDataListeners( o_ListDataEvent );
                     ControlType o_ControlType = null;
                     for ( int intControl = 0; intControl < oldValue.getControlTypeCount(); intControl++ )
                         {
                         o_ControlType = oldValue.getControlType( intControl );
                         // Unsubscribes from each old control type so its later renames no longer
                         // reach this model.
                         o_ControlType.removePropertyChangeListener( this );
                         }
                     }
                m_DMXControlType = p_DMXControlType;
                if   ( m_DMXControlType != null )
                     {
                     // Sent after the assignment, so listeners already see the new count and
                     // elements.
                     ListDataEvent o_ListDataEvent = new ListDataEvent( this,
                                                                        ListDataEvent.INTERVAL_ADDED,
                                                                        0,
                                                                        m_DMXControlType.getControlTypeCount()-1 );
                     sendEventToDataListeners( o_ListDataEvent );
                     ControlType o_ControlType = null;
                     for ( int intControl = 0; intControl < m_DMXControlType.getControlTypeCount(); intControl++ )
                         {
                         o_ControlType = m_DMXControlType.getControlType( intControl );
                         // Subscribing here is what lets propertyChange report renames of these
                         // types.
                         o_ControlType.addPropertyChangeListener( this );
                         }
                     }
                }

            @Override
            public int getSize()
                {
                if   ( m_DMXControlType == null )
                     {
                     return 0;
                     }
                return m_DMXControlType.getControlTypeCount();
                }

            /**
             * Returns null for any index outside 0 to count-1 or when no control type is set,
             * instead of throwing.
             */
            @Override
            public Object getElementAt( int index )
                {
                if   ( m_DMXControlType == null )
                     {
                     return null;
                     }
                if   ( index < 0 )
                     {
                     return null;
                     }
                if   ( index >= m_DMXControlType.getControlTypeCount() )
                     {
                     return null;
                     }
                return m_DMXControlType.getControlType( index );
                }

            /**
             * Any value that is not a ControlType, including null, clears the selection.
             */
            @Override
            public void setSelectedItem( Object anItem )
                {
                if   ( anItem == null )
                     {
                     m_SelectedControlType = null;
                     return;
                     }
                if   ( anItem instanceof ControlType )
                     {
                     m_SelectedControlType = (ControlType)anItem;
                     }
                else
                     {
                     m_SelectedControlType = null;
                     }
                }

            @Override
            public Object getSelectedItem()
                {
                return m_SelectedControlType;
                }

            /**
             * Ignores null and duplicate listeners, so a listener added twice is still notified
             * once per event.
             */
            @Override
            public void addListDataListener( ListDataListener p_ListDataListener )
                {
                if   ( p_ListDataListener == null )
                     {
                     return;
                     }
                if   ( m_ArrayListListDataListeners == null )
                     {
                     return;
                     }
                if   ( m_ArrayListListDataListeners.contains( p_ListDataListener ) )
                     {
                     return;
                     }
                m_ArrayListListDataListeners.add( p_ListDataListener );
                }

            @Override
            public void removeListDataListener( ListDataListener p_ListDataListener )
                {
                if   ( p_ListDataListener == null )
                     {
                     return;
                     }
                if   ( m_ArrayListListDataListeners == null )
                     {
                     return;
                     }
                m_ArrayListListDataListeners.remove( p_ListDataListener );
                }

            /**
             * Dispatches by event type; INTERVAL_REMOVED and CONTENTS_CHANGED go to their own
             * callbacks and every other type, including INTERVAL_ADDED, goes to intervalAdded.
             */
            public void sendEventToDataListeners( ListDataEvent p_ListDataEvent )
                {
                if   ( p_ListDataEvent == null )
                     {
                     return;
                     }
                if   ( m_ArrayListListDataListeners == null )
                     {
                     return;
                     }
                ListDataListener o_ListDataListener = null;
                for ( int intListener = 0; intListener < m_ArrayListListDataListeners.size(); intListener++ )
                    {
                    o_ListDataListener = m_ArrayListListDataListeners.get( intListener );
                    switch ( p_ListDataEvent.getType() )
                        {
                        case ListDataEvent.INTERVAL_REMOVED:
                            o_ListDataListener.intervalRemoved( p_ListDataEvent );
                            break;
                        case ListDataEvent.CONTENTS_CHANGED:
                            o_ListDataListener.contentsChanged( p_ListDataEvent );
                            break;
                        default:
                            o_ListDataListener.intervalAdded( p_ListDataEvent );
                            break;
                        }
                    }
                }

            /**
             * Uses the position m_DMXControlType reports for the type as both ends of a one-row
             * interval; nothing is sent when no control type or listener list exists.
             */
            public void fireControlTypeAdded( ControlType p_ControlType )
                {
                if   ( m_ArrayListListDataListeners == null || m_DMXControlType == null )
                     {
                     return;                     
                     }
                int intIndex = m_DMXControlType.getControlTypeIndex( p_ControlType );
                ListDataEvent o_ListDataEvent = new ListDataEvent( this,
                                                                   ListDataEvent.INTERVAL_ADDED,
                                                                   intIndex,
                                                                   intIndex );
                sendEventToDataListeners( o_ListDataEvent );
                }

            /**
             * The index is looked up at call time and passed to the int overload; a null type
             * sends nothing.
             */
            public void fireControlTypeRemoved( ControlType p_ControlType )
                {
                if   ( p_ControlType == null )
                     {
                     return;
                     }
                int intIndex = m_DMXControlType.getControlTypeIndex( p_ControlType );
                fireControlTypeRemoved( intIndex );
                }

            /**
             * Sends a one-row INTERVAL_REMOVED for the given index without checking its range.
             */
            public void fireControlTypeRemoved( int p_Index )
                {
                ListDataEvent o_ListDataEvent = new ListDataEvent( this,
                                                                   ListDataEvent.INTERVAL_REMOVED,
                                                                   p_Index,
                                                                   p_Index );
                sendEventToDataListeners( o_ListDataEvent );
                }

            /**
             * Sends a one-row CONTENTS_CHANGED at the type's current index, read from
             * m_DMXControlType.
             */
            public void fireControlTypeChanged( ControlType p_ControlType )
                {
                int intIndex = m_DMXControlType.getControlTypeIndex( p_ControlType );
                ListDataEvent o_ListDataEvent = new ListDataEvent( this,
                                                                   ListDataEvent.CONTENTS_CHANGED,
                                                                   intIndex,
                                                                   intIndex );
                sendEventToDataListeners( o_ListDataEvent );
                }

            public DMXControlType getDMXControlType()
                {
                return m_DMXControlType;
                }

            /**
             * Created lazily on first request and then reused for this model.
             */
            public ControlTypeCellRenderer getControlTypeCellRenderer()
                {
                if  ( m_ControlTypeCellRenderer == null )
                    {
                    m_ControlTypeCellRenderer = new ControlTypeCellRenderer();
                    }
                return m_ControlTypeCellRenderer;
                }

            @Override
            public void propertyChange( PropertyChangeEvent evt )
                {
                if   ( m_DMXControlType == null )
                     {
                     return;
                     }
                int intIndex;
                ListDataEvent o_ListDataEvent;
                // Only a rename of one of the subscribed control types produces an event; other
                // properties and sources are ignored.
                if   ( evt.getSource() instanceof ControlType )
                     {
                     if   ( "controltypeName".equals( evt.getPropertyName() ) )
                          {
                          intIndex = m_DMXControlType.getControlTypeIndex( (ControlType)evt.getSource() );
                          o_ListDataEvent = new ListDataEvent( this,
                                                               ListDataEvent.CONTENTS_CHANGED,
                                                               intIndex,
                                                               intIndex );
                          sendEventToDataListeners( o_ListDataEvent );
                          }
                     }
                }

// members ----------------------------------------------------------------

            protected ArrayList<ListDataListener> m_ArrayListListDataListeners;
            /**
             * Holds whatever setSelectedItem accepted; null means nothing is selected.
             */
            protected ControlType                 m_SelectedControlType;
            protected DMXControlType            m_DMXControlType;
            protected ControlTypeCellRenderer     m_ControlTypeCellRenderer;
        }

    /**
     * Builds each cell from a DefaultListCellRenderer label, then applies list or selection colors
     * and the control type's name.
     */
    public static class ControlTypeCellRenderer implements ListCellRenderer
        {
// methods ----------------------------------------------------------------

            @Override
            public Component getListCellRendererComponent( JList list,
                                                           Object value,
                                                           int index,
                                                           boolean isSelected,
                                                           boolean cellHasFocus )
                {
                // DefaultListCellRenderer extends JLabel, so the cast holds; the same label is
                // returned for every cell this instance paints.
                JLabel renderer = (JLabel)defaultRenderer.getListCellRendererComponent( list,
                                                                                        value,
                                                                                        index,
                                                                                        isSelected,
                                                                                        cellHasFocus );
                Color o_Background = null;
                Color o_Foreground = null;
                o_Background = list.getBackground();
                o_Foreground = list.getForeground();
                // The selection colors depend on whether the list itself has focus, with inactive
                // selection colors when it does not; unselected cells use the list's own colors.
                if   ( isSelected )
                     {
                     if   ( list.hasFocus() )
                          {
                          o_Background = UIManager.getColor( "List.selectionBackground" );
                          o_Foreground = UIManager.getColor( "List.selectionForeground" );
                          }
                     else
                          {
                          o_Background = UIManager.getColor( "List.selectionInactiveBackground" );
                          o_Foreground = UIManager.getColor( "List.selectionInactiveForeground" );
                          }
                     }
                renderer.setForeground( o_Foreground );
                renderer.setBackground( o_Background );
                // Values that are not a ControlType keep the text the default renderer set.
                if   ( value instanceof ControlType )
                     {
                     ControlType o_ControlType = (ControlType)value;
                     renderer.setText( o_ControlType.getName() );
                     }
                return renderer;
                }

// members ----------------------------------------------------------------
            protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();
        }

    /**
     * List model of control components that also keeps a HashMap from getDMXControlTypeID to
     * component; with two components of the same ID the map holds the one added last, and removing
     * either drops the entry.
     */
    public static class DMXControlComponentList extends TableAndListModel.ListModel<DMXControlComponent>
        {
    // constructors/destructors---------------------------------------------------------------------

            public DMXControlComponentList()
                {
                super( false );
                }

    // methods--------------------------------------------------------------------------------------

            @Override
            public boolean add( DMXControlComponent p_DMXControlComponent )
                {
                // The map is updated before and regardless of what super.add returns; null
                // components reach only the list.
                if   ( p_DMXControlComponent != null )
                     {
                     m_DMXControlComponents.put( p_DMXControlComponent.getDMXControlTypeID(), p_DMXControlComponent );
                     }
                return super.add( p_DMXControlComponent );
                }

            @Override
            public boolean add( int p_Position, DMXControlComponent p_DMXControlComponent )
                {
                if   ( p_DMXControlComponent != null )
                     {
                     m_DMXControlComponents.put( p_DMXControlComponent.getDMXControlTypeID(), p_DMXControlComponent );
                     }
                return super.add( p_Position, p_DMXControlComponent );
                }

            @Override
            public boolean remove( DMXControlComponent p_DMXControlComponent )
                {
                if   ( p_DMXControlComponent != null )
                     {
                     m_DMXControlComponents.remove( p_DMXControlComponent.getDMXControlTypeID() );
                     }
                return super.remove( p_DMXControlComponent );
                }

            /**
             * Ignores negative indexes and empty slots; the map entry is removed first, then
             * super.remove is called directly so the override does not run a second time.
             */
            public void remove( int p_Index )
                {
                if   ( p_Index < 0 )
                     {
                     return;
                     }
                DMXControlComponent o_DMXControlComponent;
                o_DMXControlComponent = (DMXControlComponent)get( p_Index );
                if   ( o_DMXControlComponent == null )
                     {
                     return;
                     }
                m_DMXControlComponents.remove( o_DMXControlComponent.getDMXControlTypeID() );
                super.remove( o_DMXControlComponent );
                }

            /**
             * Returns null when no component with that ID is in the map.
             */
            public DMXControlComponent getByDMXControlTypeID( String p_ID )
                {
                return m_DMXControlComponents.get( p_ID );
                }
                
    // members--------------------------------------------------------------------------------------

            private HashMap<String, DMXControlComponent> m_DMXControlComponents = new HashMap<String, DMXControlComponent>();
        }

    /**
     * One renderer instance is shared by every list that asks for it through the getter below.
     */
    public static DMXControlComponentCellRenderer s_DMXControlComponentCellRenderer = new DMXControlComponentCellRenderer();

    public static DMXControlComponentCellRenderer getDMXControlComponentCellRenderer()
        {
        return s_DMXControlComponentCellRenderer;
        }

    /**
     * Renders a control component as HTML text with its name in bold followed by its control
     * description's name, on the list or selection colors.
     */
    public static class DMXControlComponentCellRenderer extends JLabel implements ListCellRenderer
        {
    // constructors/destructors---------------------------------------------------------------------

            public DMXControlComponentCellRenderer()
                {
                initMembers();
                }

            private void initMembers()
                {
                // The builder is reused and cleared on each call to avoid a new one per cell.
                m_StringBuilder = new StringBuilder();
                // JLabel is not opaque by default, so without this the background colors set below
                // would not be painted.
                setOpaque( true );
                }

    // methods--------------------------------------------------------------------------------------

            @Override
            public Component getListCellRendererComponent( JList list,
                                                           Object value,
                                                           int index,
                                                           boolean isSelected,
                                                           boolean cellHasFocus )
                {
                Color o_Background = null;
                Color o_Foreground = null;
                o_Background = list.getBackground();
                o_Foreground = list.getForeground();
                // The selection colors depend on whether the list itself has focus, with inactive
                // selection colors when it does not; unselected cells use the list's own colors.
                if   ( isSelected )
                     {
                     if   ( list.hasFocus() )
                          {
                          o_Background = UIManager.getColor( "List.selectionBackground" );
                          o_Foreground = UIManager.getColor( "List.selectionForeground" );
                          }
                     else
                          {
                          o_Background = UIManager.getColor( "List.selectionInactiveBackground" );
                          o_Foreground = UIManager.getColor( "List.selectionInactiveForeground" );
                          }
                     }
                setForeground( o_Foreground );
                setBackground( o_Background );
                // A null value shows empty text rather than leaving the previous cell's text.
                if   ( value == null )
                     {
                     setText( "" );
                     }
                else if ( value instanceof DMXControlComponent )
                     {
                     DMXControlComponent o_DMXControlComponent = (DMXControlComponent)value;
                     m_StringBuilder.delete( 0, m_StringBuilder.length() );
                     m_StringBuilder.append( "<html>" );
                     m_StringBuilder.append( "<b>" );
                     m_StringBuilder.append( o_DMXControlComponent.getName() );
                     m_StringBuilder.append( "</b>" );
                     m_StringBuilder.append( " " );
                     // Requires the component's control type and its description to be non-null,
                     // since both are dereferenced without checks.
                     m_StringBuilder.append( o_DMXControlComponent.getDMXControlType().getDMXControlDescription().getName() );
                     m_StringBuilder.append( "</html>" );
                     setText( m_StringBuilder.toString() );
                     }
                return this;
                }

    // members----------------------------------------------------------------------------


            private StringBuilder m_StringBuilder;
        }

    /**
     * Callback for listeners told that a control component was changed manually; the changed
     * component is passed in.
     */
    public interface ManuallyChangeListener
        {
        public void eventManuallyChanged( DMXControlComponent p_DMXControlComponent );
        }
    }
