/*
 * Holds the setup of one dimension of a DMX control and routes its values to DMX device channels
 * through a list of device control links. The setters for remark, label, block and function
 * models, byte resolution and value maximum fire named events through the shared property change
 * support, and setting the value maximum also derives the byte resolution. setInstance binds the
 * setup to a live control dimension: it resolves each link's device by ID, takes the owning
 * component's control meter and starts listening to the dimension. Value and factor events are
 * handled per byte index and pushed to every link. addDeviceControlLink either merges a new device
 * channel into an existing link or creates a new link.
 */
package QuameZa;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import LiveShowControlModels.ControlBlockModel;
import LiveShowControlModels.ControlFunctionModel;
import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlObject;
import LiveShowControls.JControlMeter;

import LiveShowObjectPackage.SinglePropertyChangeSupport;
import SPITActionPackage.SPIT_Action_Interface;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import javax.swing.JPanel;

/**
* This is the base class of all self contained and attachable DMX Control Components
*/
public abstract class DMXControlComponent extends JPanel implements PropertyChangeListener
, SPIT_Action_Interface
{
    // m_MixerPanelOwner
    // Refers to the MixerPanelOwner containing DMX Control Panels
    protected int m_MixerPanelOwner;
    
        
    // ControlType Dimension DEFINITION
    /**
    * This class defines one dimension of a ControlType
    * Each control element of a DMX control component has such a dimension
    */
    public static class ControlDimensionType implements Externalizable, PropertyChangeListener
    {
        // m_ControlType
        // dimension of a control type
        private ControlType m_ControlType;
        // m_Remark
        // free remark text of this dimension
        private String m_Remark;
        // ControlDimensionType Index
        // Index of the ControlDimensionType
        private int m_DimensionIndex;
        // ControlLabelModel
        // setup to define the label of a control
        private ControlLabelModel m_ControlLabelModel;
        // ControlBlockModel
        // defines control blocks
        private ControlBlockModel m_ControlBlockModel;
        // ControlFunctionModel
        // Model to define the controls functions
        private ControlFunctionModel m_ControlFunctionModel;
        // m_ValueMaximum
        // The logical value maximum of this dimension
        private int m_ValueMaximum;
        // m_ValueMaximum_Linked
        // The logical value maximum of this dimension
        // calculated from m_DeviceControlLinks
        private int m_ValueMaximum_Linked;
        // m_DefaultValue
        // default value for this dimension
        private int m_DefaultValue;
        // m_ByteResolution
        // The logical resolution of the attached control dimension
        // depending on m_ValueMaximum it can require 1 or 2 bytes
        private int m_ByteResolution;
        // m_Inverted
        // the control value is inverted
        private boolean m_Inverted;
        // m_MixerPanelOwner
        // Refers to the MixerPanelOwner containing DMX Control Panels
        private int m_MixerPanelOwner;
        // m_InstanceControlDimension
        // instance of a control element
        private ControlObject.ControlDimension m_InstanceControlDimension;
        // m_InstanceJControlMeter
        // instance of a JControlMeter
        private JControlMeter m_InstanceJControlMeter;
        // m_DeviceControlLinks
        // device elements controlled by this control element
        private ArrayList<DeviceControlLink> m_DeviceControlLinks = new ArrayList<DeviceControlLink>();
        // m_ByteResolution_Linked
        // The logical resolution of the atttached dimension
        // calculated from m_DeviceControlLinks
        private int m_ByteResolution_Linked;

                
        // PROPERTY CHANGE SUPPORT
        private SinglePropertyChangeSupport m_PropertyChangeSupport;

        
        // PUBLIC SET/GET METHODS 
        // setRemark
        public void setRemark(String p_Remark)
        {
            String                      oc_Remark;
            
            // A null remark is ignored, and a remark equal to the current one (compared with
            // equals) changes and fires nothing.
            if(p_Remark == null) return;
            if(p_Remark.equals(m_Remark)) return;
                        
            oc_Remark = m_Remark;
            m_Remark = p_Remark;

            // The old text is kept in oc_Remark so the event carries both the old and the new
            // remark.
            m_PropertyChangeSupport.firePropertyChange("controldimensiontypeRemark", oc_Remark, m_Remark);
        }
        // setMixerPanelOwner
        public void setMixerPanelOwner(int p_MixerPanelOwner)
        { m_MixerPanelOwner = p_MixerPanelOwner; }
        // getMixerPanelOwner
        public int getMixerPanelOwner()
        { return( m_MixerPanelOwner ); }
        // getInverted
        public boolean getInverted()
        { return( m_Inverted ); }
        // setInverted
        public void setInverted(boolean p_Inverted)
        { 
            // Only the local flag and an attached control dimension are updated, and no property
            // change event is fired. If no instance is attached yet, setInstance pushes the flag
            // when a dimension is bound later.
            m_Inverted = p_Inverted;
            if(m_InstanceControlDimension != null) {
                m_InstanceControlDimension.setInverted(m_Inverted);
            }
            
        }
        // getIndex
        public int getIndex()
        { return( m_DimensionIndex ); }
        // getControlLabelModel
        public ControlLabelModel getControlLabelModel()
        { return( m_ControlLabelModel ); }
        // setControlLabelModel
        public void setControlLabelModel(ControlLabelModel p_ControlLabelModel)
        {
            ControlLabelModel                   oc_ControlLabelModel;
            
            // Null is ignored, and passing the model already held (compared by identity, not
            // equals) does nothing.
            if(p_ControlLabelModel == null) return;
            if(p_ControlLabelModel == m_ControlLabelModel) return;
            
            oc_ControlLabelModel = m_ControlLabelModel;
            m_ControlLabelModel = p_ControlLabelModel;
           
            // The event fires before the old model's label lists are cleared, so listeners still
            // receive the old model with its content intact.
            m_PropertyChangeSupport.firePropertyChange("controldimensiontypeControlLabelModel", oc_ControlLabelModel, m_ControlLabelModel);
            
            if(oc_ControlLabelModel != null) {
                oc_ControlLabelModel.clearControlLabelLists();
            }
            
        }
        // getControlBlockModel
        public ControlBlockModel getControlBlockModel()
        { return( m_ControlBlockModel ); }
        // setControlBlockModel
        public void setControlBlockModel(ControlBlockModel p_ControlBlockModel)
        {
            ControlBlockModel               oc_ControlBlockModel;
            
            // Same rules as the label model: null is ignored and the same object is a no-op.
            if(p_ControlBlockModel == null) return;
            if(m_ControlBlockModel == p_ControlBlockModel) return;
            
            oc_ControlBlockModel = m_ControlBlockModel;
            m_ControlBlockModel = p_ControlBlockModel;
            
            // The event is fired before clearControlBlockLists empties the replaced model, so
            // listeners can still read it.
            m_PropertyChangeSupport.firePropertyChange("controldimensiontypeControlBlockModel", oc_ControlBlockModel, m_ControlBlockModel);
            
            if(oc_ControlBlockModel != null) {
                oc_ControlBlockModel.clearControlBlockLists();
            }

        }
        // getControlFunctionModel
        public ControlFunctionModel getControlFunctionModel()
        { 
            return( m_ControlFunctionModel ); 
        }
        // setControlFunctionModel
        public void setControlFunctionModel(ControlFunctionModel p_ControlFunctionModel)
        {
            ControlFunctionModel            oc_ControlFunctionModel;
            
            // Null or the identical function model leaves the setup untouched.
            if(p_ControlFunctionModel == null) return;
            if(p_ControlFunctionModel == m_ControlFunctionModel) return;
            
            oc_ControlFunctionModel = m_ControlFunctionModel;
            m_ControlFunctionModel = p_ControlFunctionModel;
           
            // Listeners are notified first; only then are the function descriptions of the
            // replaced model cleared.
            m_PropertyChangeSupport.firePropertyChange("controldimensiontypeControlFunctionModel", oc_ControlFunctionModel, m_ControlFunctionModel);
            
            if(oc_ControlFunctionModel != null) {
                oc_ControlFunctionModel.clearControlFunctionDescriptions();
            }
           
        }
        // getControlFunctionDescription in ControlFunctionModel
        public ControlFunctionModel.ControlFunctionDescription getControlFunctionDescription(ControlFunctionModel.ControlFunctionType p_ControlFunctionType)
        {
            // Resolves the function type to its ID and defers to the string lookup; a null type
            // gives null.
            if(p_ControlFunctionType == null) return( null );
            return( getControlFunctionDescription(p_ControlFunctionType.getID()) );
        }
        // getControlFunctionDescription in ControlFunctionModel
        public ControlFunctionModel.ControlFunctionDescription getControlFunctionDescription(String p_FunctionTypeID)
        {
            // Returns null when either the ID or the function model is missing, so callers must
            // handle null even for a known function type.
            if(p_FunctionTypeID == null) return( null );
            if(m_ControlFunctionModel == null) return( null );                
            return( m_ControlFunctionModel.getControlFunctionDescription(p_FunctionTypeID) );
        }
        /// getByteResolution
        public int getByteResolution()
        { return( m_ByteResolution ); }
        // setByteResolution
        public void setByteResolution(int p_ByteResolution)
        {
            int                                 oc_ByteResolution;
 
            // Negative values are rejected, and an unchanged value fires nothing. Any other count
            // is accepted, although eventValueControlDimension only routes values for 1 and 2.
            if(p_ByteResolution < 0) return;
            if(m_ByteResolution == p_ByteResolution ) return;
            
            oc_ByteResolution = m_ByteResolution;
            m_ByteResolution = p_ByteResolution;
           
            m_PropertyChangeSupport.firePropertyChange("controldimensiontypeByteResolution", oc_ByteResolution, m_ByteResolution);
          
        }
        // setValueMaximum
        public void setValueMaximum(int p_ValueMaximum)
        {
            int                         oc_ValueMaximum;
            int                         intBytesUsed;
            
            // Only 0..65535, the range of two bytes, is accepted; anything else leaves both the
            // maximum and the resolution unchanged.
            if(p_ValueMaximum < 0) return;
            if(p_ValueMaximum >= 65536) return;
            
            oc_ValueMaximum = m_ValueMaximum;
            m_ValueMaximum = p_ValueMaximum;
            
            // ByteResolution
            intBytesUsed = 0;
            // Derives the byte count from the maximum: 200 gives 1 byte, while 256 or 1000 give 2.
            // Because of the guard above, the else branch always holds when reached, so
            // intBytesUsed never stays 0.
            if(m_ValueMaximum < 256) intBytesUsed = 1;
            else if(m_ValueMaximum < 65536) intBytesUsed = 2;
            // Resolution is updated before the maximum's own event fires, so listeners of the
            // maximum already see the matching resolution. Unlike the other setters there is no
            // equality check, so the event is requested even when the maximum is unchanged.
            setByteResolution(intBytesUsed);

            m_PropertyChangeSupport.firePropertyChange("controldimensiontypeValueMaximum", oc_ValueMaximum, m_ValueMaximum);
            
            
        }
        /// getValueMaximum
        public int getValueMaximum()
        { return( m_ValueMaximum ); }
        /// getValueMaximum_Linked
        public int getValueMaximum_Linked()
        { return( m_ValueMaximum_Linked ); }
        /// getByteResolution_Linked
        public int getByteResolution_Linked()
        { return( m_ByteResolution_Linked ); }
        // calculateValueMaximumLinked
        private void calculateValueMaximumLinked()
        {
            int                                 intLink;
            DeviceControlLink                   o_DeviceControlLink;
            int                                 intValueMax_Linked;
            
            // With no links there is nothing to cap the value, so the full two-byte maximum 65535
            // is used.
            if(m_DeviceControlLinks.size() <= 0) {
                m_ValueMaximum_Linked = 65535;
                return;
            }
            
            // Otherwise the result starts from the one-byte maximum 255 and takes the largest link
            // maximum. Links reporting 100 and 1023 give 1023, while a single link reporting 100
            // still gives 255.
            m_ValueMaximum_Linked = 255;
            for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                intValueMax_Linked = o_DeviceControlLink.getValueLinkedMaximum();
                if(intValueMax_Linked > m_ValueMaximum_Linked)
                    m_ValueMaximum_Linked = intValueMax_Linked;
            }                
            
        }
        // calculateByteResolution_Linked
        private void calculateByteResolution_Linked()
        {
            int                                 intLink;
            DeviceControlLink                   o_DeviceControlLink;
            int                                 intFlagLinked;
            
            // Takes the largest byte resolution reported by any link. With no links it stays 0,
            // unlike the linked value maximum, which becomes 65535 in that case.
            m_ByteResolution_Linked = 0;
            for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                intFlagLinked = o_DeviceControlLink.getByteResolution_Linked();
                if(intFlagLinked > m_ByteResolution_Linked) 
                    m_ByteResolution_Linked = intFlagLinked;
            }
            
        }
        // setDefaultValue
        public void setDefaultValue(int p_DefaultValue)
        { m_DefaultValue = p_DefaultValue; }
        // getDefaultValue
        public int getDefaultValue()
        { return( m_DefaultValue ); }
        
        // isSameAs
        // Checks if p_ControlDimensionType is same as this
        public boolean isSameAs(ControlDimensionType p_ControlDimensionType)
        {
            // Only the byte resolution and the label model are compared; remark, maximum, default,
            // inversion and links do not affect the result. The label comparison is delegated to
            // ControlLabelModel.isSameAs.
            if(m_ByteResolution != p_ControlDimensionType.getByteResolution()) return( false );
            if(m_ControlLabelModel.isSameAs(p_ControlDimensionType.getControlLabelModel()) == false) return( false );
            return( true );
        }
        

        // INSTANCE FUNCTIONS
        // setInstanceControlMeter
        public boolean setInstanceControlMeter(JControlMeter p_JControlMeter)
        {
            JControlMeter                   oc_InstanceJControlMeter;
            ControlObject.ControlDisplayItem o_ControlDisplayItem;
            int                             intDisplayItemCount;
            int                             intDisplay;
            DeviceControlLink               o_DeviceControlLink;
            int                             intLinkCount;
            int                             intLink;
            
            // Setting the meter already held (by identity) is a no-op that still reports success;
            // every path of this method returns true.
            if(p_JControlMeter == m_InstanceJControlMeter) return( true );
                        
            oc_InstanceJControlMeter = m_InstanceJControlMeter;
            if(oc_InstanceJControlMeter != null) {
                // Detaches the old meter. Each display item's source is cast back to a
                // DeviceControlLink, and that link's display item is cleared before the item is
                // removed. Counting down means that a removal which shrinks the list cannot shift
                // the indices still to be visited.
                intDisplayItemCount = oc_InstanceJControlMeter.getControlDimension().getControlDisplayItemsCount();
                for (intDisplay=intDisplayItemCount-1; intDisplay >= 0; intDisplay--) {
                    o_ControlDisplayItem = oc_InstanceJControlMeter.getControlDisplayItem(intDisplay);
                    if(o_ControlDisplayItem != null) {
                        o_DeviceControlLink = (DeviceControlLink) o_ControlDisplayItem.getSourceObject();
                        if(o_DeviceControlLink != null) {
                            o_DeviceControlLink.setInstanceControlDisplayItem(null);
                        }
                    }
                    oc_InstanceJControlMeter.removeControlDisplayItem(o_ControlDisplayItem);
                }
            }
            
            // The field is replaced before the new items are built; passing null only detaches the
            // old meter.
            m_InstanceJControlMeter = p_JControlMeter;
            if(m_InstanceJControlMeter != null) {

                // ControlDisplays for ControlMeter
                // generate ControlDisplayItems for every device control link
                // and link the control display items to the device control links
                m_InstanceJControlMeter.getControlDimension().setValueMinimum(0.0);
                // The meter's range runs from 0 to m_ValueMaximum, the configured maximum, not the
                // linked one.
                m_InstanceJControlMeter.getControlDimension().setValueMaximum(m_ValueMaximum);
                intLinkCount = m_DeviceControlLinks.size();
                // Creates one display item per link, bound to the link's valueInterface property.
                // Its tooltip is the device name and its name is the output channel name. The link
                // keeps a back-reference to the item so that the next detach can clear it.
                for (intLink=intLinkCount-1; intLink >= 0; intLink--) {
                    o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                    o_ControlDisplayItem = m_InstanceJControlMeter.createControlDisplayItem(o_DeviceControlLink, "valueInterface");
                    o_ControlDisplayItem.setToolTipText(o_DeviceControlLink.getDMXDeviceName());
                    o_DeviceControlLink.setInstanceControlDisplayItem(o_ControlDisplayItem);
                    
                    // set the name of the ControlDisplayItem to the name of the DMX Output Channel
                    o_ControlDisplayItem.setName(o_DeviceControlLink.getDMXDeviceChannelName());
    
                }

            }
             
            // The event carries the old and the new meter, either of which may be null.
            m_PropertyChangeSupport.firePropertyChange("controldimensiontypeInstanceControlMeter", oc_InstanceJControlMeter, m_InstanceJControlMeter);
            
            return( true );
        }
        // getInstanceControlMeter
        public JControlMeter getInstanceControlMeter()
        { return( m_InstanceJControlMeter ); }
        // setInstance
        public void setInstance(ControlObject.ControlDimension p_ControlDimension)
        {
            ControlObject.ControlDimension              oc_ControlDimension;
            int                                         intLink;
            DeviceControlLink                           o_DeviceControlLink;
            JControlMeter                               o_ControlMeter;
            DMXDevice                                   o_DMXDevice;
            String                                      stringDMXDeviceID;
            DMXControlComponent                         o_DMXControlComponent;
            
            // remove property change
            // and remove linking
            oc_ControlDimension = m_InstanceControlDimension;
            
            // The owning component is read once, up front; it depends only on m_ControlType, not
            // on the instance being swapped.
            o_DMXControlComponent = getDMXControlComponent();
            
            // Detach phase: stop listening to the old dimension, clear each link's device instance
            // and drop the control meter, so nothing stays wired to the old dimension.
            if(oc_ControlDimension != null) {
                oc_ControlDimension.removePropertyChangeListener(this);
                for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                    o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                    o_DeviceControlLink.setInstance(null);
                }
                setInstanceControlMeter(null);
            }

            // add property change
            // and create linking
            m_InstanceControlDimension = p_ControlDimension;
            if(m_InstanceControlDimension != null) {
                // Attach phase: each link's device is looked up by its stored device ID and set as
                // the link's instance, and only then does checkDeviceControlLinkAdded run for that
                // link.
                for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                    o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                    stringDMXDeviceID = m_DeviceControlLinks.get(intLink).getDMXDeviceID();
                    o_DMXDevice = DMXDevice.getDMXDevice(stringDMXDeviceID);
                    o_DeviceControlLink.setInstance(o_DMXDevice);
                    checkDeviceControlLinkAdded(o_DeviceControlLink);
                }

                // link control meter
                if(o_DMXControlComponent != null) {
                    // The meter is linked only when an owning component exists; that component
                    // supplies the meter matching the new dimension.
                    o_ControlMeter = o_DMXControlComponent.getControlMeter(p_ControlDimension);
                    setInstanceControlMeter(o_ControlMeter);
                }
                
                // Listening starts only after the links and meter are set up. The stored inversion
                // is then pushed so that the live dimension matches this setup.
                m_InstanceControlDimension.addPropertyChangeListener(this);
                m_InstanceControlDimension.setInverted(m_Inverted);
            }
            
            // Requested on every call, including a detach with null.
            m_PropertyChangeSupport.firePropertyChange("controldimensiontypeInstance", oc_ControlDimension, m_InstanceControlDimension);
            
        }
        /// getInstance
        public ControlObject.ControlDimension getInstance()
        { return( m_InstanceControlDimension ); }
        /// getControlDimension
        public ControlObject.ControlDimension getControlDimension()
        { return( m_InstanceControlDimension ); }
        
        
        // eventValueControlDimension
        // splits the value into its bytes and passes them to the device control links
        public void eventValueControlDimension(int p_OldValue, int p_Value, boolean p_IsValueNew)
        {
           int                     intValueHigh;
           int                     intValueLow;
           
           // The last value is stored as the default. When an instance is attached, the live
           // dimension's integer value is used in preference to p_Value.
           if(m_InstanceControlDimension != null) {
                m_DefaultValue = m_InstanceControlDimension.getValueInt();
           }
           else m_DefaultValue = p_Value;
                      
           // Values are split by byte resolution; a resolution other than 1 or 2 sends nothing to
           // the links.
           switch(m_ByteResolution) {
               case 1: {
                   setValueByte_ControlDimension(0, p_Value, p_IsValueNew);
               } break;
               
               case 2: {
                   intValueHigh = 0;
                   intValueLow = 0;
                   // High byte goes to index 0 and low byte to index 1. For example, 1000 gives a
                   // high byte of 3 and a low byte of 1000 - 768 = 232.
                   intValueHigh = p_Value / 256;
                   intValueLow = p_Value - intValueHigh*256;
                   setValueByte_ControlDimension(0, intValueHigh, p_IsValueNew);
                   setValueByte_ControlDimension(1, intValueLow, p_IsValueNew);

               } break;
               
           }

           // The value event fires only when an instance is bound and p_IsValueNew is true;
           // unbound calls still update the links.
           if(m_InstanceControlDimension != null) {
                // all other notification shall bound to
                // propertychange of ControlDimension
                if(p_IsValueNew == true) {
                    m_PropertyChangeSupport.firePropertyChange("controldimensiontypeValueNew", p_OldValue, p_Value);
                }
           }
            
        }
        // setValueByte_ControlDimension
        // set value byte from a ControlDimension (Attached Control Dimension)
        public void setValueByte_ControlDimension(int p_ByteIndex, int p_Value, boolean p_ChangedManually)
        {
            int                     intLink;
            DeviceControlLink       o_DeviceControlLink;
            
            // Forwards the same byte to every link in list order, passing p_ChangedManually
            // through unchanged.
            for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                o_DeviceControlLink.setValueByte_ControlDimension(p_ByteIndex, p_Value, p_ChangedManually);
            }
            
        }
        
        // eventValueFactor
        // passes the factor to every used byte index
        public void eventValueFactor(double p_OldValue, double p_Value)
        {
           
           // The same factor is applied to each byte index in use, so a two-byte dimension scales
           // both bytes alike; any other resolution applies no factor.
           switch(m_ByteResolution) {
               case 1: {
                   setValueByteFactor(0, p_Value);
               } break;
               
               case 2: {
                   setValueByteFactor(0, p_Value);
                   setValueByteFactor(1, p_Value);
               } break;
               
           }

           // The device control links might change their status
           // the display must be repainted
           refreshDisplay_ControlValueChanged("valueFactor");
		
           // Uses the same property name as the integer value event but carries Double values, so
           // listeners of controldimensiontypeValueNew must handle both types.
           if(m_InstanceControlDimension != null) {
                // all other notification shall bound to
                // propertychange of ControlDimension
                m_PropertyChangeSupport.firePropertyChange("controldimensiontypeValueNew", Double.valueOf(p_OldValue), Double.valueOf(p_Value));
           }
            
        }
        // setValueByteFactor
        public void setValueByteFactor(int p_ByteIndex, double p_Value)
        {
            int                     intLink;
            DeviceControlLink       o_DeviceControlLink;
            
            // Each link receives the factor for this byte index.
            for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                o_DeviceControlLink.setValueByte_Factor(p_ByteIndex, p_Value);
            }
            
        }
        
        
        // refreshDisplay_ControlValueChanged
        public void refreshDisplay_ControlValueChanged(String p_PropertyChange_Cause)
        {
            DMXControlComponent             o_DMXControlComponent;
            DMXControlComponent             o_DMXControlComponent_Source; 
            
            // Target and source both resolve through m_ControlType.getDMXControlComponent(), so
            // they are the same component. With no control type both are null and nothing is
            // refreshed.
            o_DMXControlComponent = getDMXControlComponent();
            
            if(m_ControlType != null) {
                o_DMXControlComponent_Source = m_ControlType.getDMXControlComponent();
            }
            else {
                o_DMXControlComponent_Source = null;
            }
            
            if(o_DMXControlComponent != null) {
                // The control object is looked up on the owning component by the control type's
                // index. It is passed on together with the live dimension, which may be null, and
                // the cause text.
                o_DMXControlComponent.refreshDisplay_ControlValueChanged(
                    o_DMXControlComponent_Source
                    , o_DMXControlComponent.getControlObject(m_ControlType.getIndex())
                    , m_InstanceControlDimension
                    , p_PropertyChange_Cause
                );
            }
        }

        
        // PUBLIC ASSIGNMENT FUNCTIONS
        // -- getDMXControlType 
        public DMXControlType getDMXControlType()
        {
            // A missing control type yields null here and in getDMXControlComponent. setInstance
            // and refreshDisplay_ControlValueChanged depend on that null to skip meter and display
            // work.
            if(m_ControlType == null) return( null );
            return( m_ControlType.getDMXControlType() );
        }
        // -- getDMXControlComponent 
        public DMXControlComponent getDMXControlComponent()
        {
            if(m_ControlType == null) return( null );
            return( m_ControlType.getDMXControlComponent() );
        }
            
        
        
        // PUBLIC LINK FUNCTIONS BETWEEN DMX DEVICES AND CONTROLS
        // findDeviceControlLink by DMXDevice
        public DeviceControlLink findDeviceControlLink(DMXDevice p_DMXDevice)
        {
            int                         intLink;
            DeviceControlLink           o_DeviceControlLink;
            
            // Linear search comparing device ID strings; the first link for that device wins,
            // whatever its sector or channel.
            for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if(p_DMXDevice.getID().equals(o_DeviceControlLink.getDMXDeviceID()) == true) {
                    return( o_DeviceControlLink );
                }
            }
            
            return( null );
        }
        // findDeviceControlLink by DMXDevice and ControlType of DMX Device Type
        public DeviceControlLink findDeviceControlLink(DMXDevice p_DMXDevice, DMXControlType p_DMXControlTypeOfDMXDeviceType)
        {
            int                         intLink;
            DeviceControlLink           o_DeviceControlLink;
            
            // In addition to the device ID, the link's device-type control type must be the very
            // same object (identity comparison).
            for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if(p_DMXDevice.getID().equals(o_DeviceControlLink.getDMXDeviceID()) == true
                    && o_DeviceControlLink.getDMXControlTypeOfDMXDeviceType() == p_DMXControlTypeOfDMXDeviceType
                ) {
                    return( o_DeviceControlLink );
                }
            }
            
            return( null );
        }
        // findDeviceControlLink by DMXDevice and ControlDimensionType of DMX Device Type
        public DeviceControlLink findDeviceControlLink(DMXDevice p_DMXDevice, ControlDimensionType p_ControlDimensionTypeOfDMXDeviceType)
        {
            int                         intLink;
            DeviceControlLink           o_DeviceControlLink;
            
            // In addition to the device ID, the link's device-type dimension type must be the same
            // object; this is the grouping key used by addDeviceControlLink outside owner mode 3.
            for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if(p_DMXDevice.getID().equals(o_DeviceControlLink.getDMXDeviceID()) == true
                    && o_DeviceControlLink.getControlDimensionTypeOfDMXDeviceType() == p_ControlDimensionTypeOfDMXDeviceType
                ) {
                    return( o_DeviceControlLink );
                }
            }
            
            return( null );
        }
        // findDeviceControlLink by DMXDevice, sector index, byte index and internal channel
        public DeviceControlLink findDeviceControlLink(DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex, int p_ByteIndex, int p_InternalChannel)
        {
            int                         intLink;
            DeviceControlLink           o_DeviceControlLink;
            
            // Unlike the ID-based lookups, this compares the device object by identity, together
            // with the sector index and the internal channel stored at p_ByteIndex, so it finds
            // one exact channel binding.
            for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if(o_DeviceControlLink.getDMXDevice() == p_DMXDevice
                   && o_DeviceControlLink.getDMXDeviceSectorIndex() == p_DMXDeviceSectorIndex
                   && o_DeviceControlLink.getDeviceInternalChannel(p_ByteIndex) == p_InternalChannel
                ) {
                    return( o_DeviceControlLink );
                }
            }
            
            return( null );
        }
        

        // addDeviceControlLink
        // if a matching DeviceControlLink already exists
        // the found DeviceControlLink is returned
        public DeviceControlLink addDeviceControlLink(DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex, int p_ByteIndex, int p_InternalChannel)
        {
            DeviceControlLink               o_DeviceControlLink;
            DeviceControlLink               o_DeviceControlLink_Link;            
            DMXDeviceType                   o_DMXDeviceType;
            DMXDeviceType.DMXDeviceSector          o_DMXDeviceSector;
            DMXDeviceType.DMXDeviceChannelType         o_DMXDeviceChannelType;
            ControlDimensionType            o_ControlDimensionType;
            
            // A null device yields null and nothing is added.
            if(p_DMXDevice == null) return( null );
            
            // check if link allready exists
            o_DeviceControlLink = findDeviceControlLink(p_DMXDevice, p_DMXDeviceSectorIndex, p_ByteIndex, p_InternalChannel);
            // An exact duplicate (same device, sector and channel at this byte) returns the
            // existing link, so repeating an add does not create a second link.
            if(o_DeviceControlLink != null) return( o_DeviceControlLink );

            // link device control channels to same dmx device (and not to same control type)
            if(m_MixerPanelOwner == 3) {
                
                // When the mixer panel owner equals 3 and the dimension uses more than one byte,
                // the new byte joins any existing link to the same device, whatever its dimension
                // type.
                if(getByteResolution() > 1)  {
                    // find link to same device
                    o_DeviceControlLink_Link = findDeviceControlLink(p_DMXDevice);
                    
                    if(o_DeviceControlLink_Link != null) {
                        // try to link byte
                        if(o_DeviceControlLink_Link.getDeviceInternalChannel(p_ByteIndex) >= 0) return( null ); // byte allready used
                        o_DeviceControlLink_Link.addDeviceInternalChannel(p_ByteIndex, p_InternalChannel);
                        // After merging a byte, the linked resolution and maximum are recomputed
                        // across all links, and an indexed event reports the byte index and the
                        // merged link.
                        calculateByteResolution_Linked();
                        calculateValueMaximumLinked();
                        m_PropertyChangeSupport.fireIndexedPropertyChange("controldimensiontypeDeviceControlLinkByte",p_ByteIndex, null, o_DeviceControlLink_Link);
                        return( o_DeviceControlLink_Link );
                    }

                }
            }
            // link device control channels to same dmx device type control type
            else {
                // In any other owner mode the grouping key is the dimension type of the device
                // channel, reached through device type, sector and channel type; if any step is
                // missing, the add fails with null. Two channels of one device merge only when
                // their channel types share the same dimension type object.
                if(getByteResolution() > 1)  {
                    // get Control Type
                    o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
                    if(o_DMXDeviceType == null ) return( null );
                    o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(p_DMXDeviceSectorIndex);
                    if(o_DMXDeviceSector == null ) return( null );
                    o_DMXDeviceChannelType = o_DMXDeviceSector.getDMXDeviceChannelType(p_InternalChannel);
                    if(o_DMXDeviceChannelType == null ) return( null );
                    o_ControlDimensionType = o_DMXDeviceChannelType.getControlDimensionType();
                    
                    // find link to same control type
                    o_DeviceControlLink_Link = findDeviceControlLink(p_DMXDevice, o_ControlDimensionType);
                    
                    if(o_DeviceControlLink_Link != null) {
                        // try to link byte
                        if(o_DeviceControlLink_Link.getDeviceInternalChannel(p_ByteIndex) >= 0) return( null ); // byte allready used
                        o_DeviceControlLink_Link.addDeviceInternalChannel(p_ByteIndex, p_InternalChannel);
                        calculateByteResolution_Linked();
                        calculateValueMaximumLinked();
                        m_PropertyChangeSupport.fireIndexedPropertyChange("controldimensiontypeDeviceControlLinkByte",p_ByteIndex, null, o_DeviceControlLink_Link);
                        return( o_DeviceControlLink_Link );
                    }
                }
            
            }
            
            // create new link
            o_DeviceControlLink = new DeviceControlLink(p_DMXDevice, p_DMXDeviceSectorIndex, this);
            // When no merge applies, including every single-byte dimension, a new link for this
            // device and sector is created with the owner mode and the channel at p_ByteIndex. It
            // is returned only if the list overload accepts it.
            o_DeviceControlLink.setMixerPanelOwner(m_MixerPanelOwner);
            o_DeviceControlLink.addDeviceInternalChannel(p_ByteIndex, p_InternalChannel);
            if(addDeviceControlLink(o_DeviceControlLink) == true) return( o_DeviceControlLink );
            return( null );
        }

        
    }
    
    
}
