package QuameZa;

import java.io.Externalizable;

import javax.swing.JPanel;

/**
 * This class is the super class of all classes which holds the actual
 * DMXControlComponent settings data. Every subclass stores plainly the
 * actual settings data of a DMXControlComponent, and manages by GUI
 * editing the settings data.
 * It is possible to read/write this object with
 * a ObjectInputSteam/ObjectOutputStream in a serialized manner.
 */
public abstract class DMXControlSpecialSettings extends JPanel
    implements Externalizable {

    /**
     * Owner link. It stays null until setDMXControlComponent is called. Because this class is
     * Externalizable, the field is stored only if a subclass's writeExternal writes it, so the
     * owner must be set again after reading or after getCopy.
     */
    protected DMXControlComponent m_DMXControlComponent;

    /**
     * This method sets the DMXControlComponent object
     * who owns this
     * DMXControlSpecialSettings object.<br>
     * It is important to do this after creating or
     * pasting a DMXControlSpecialSettings objects,
     * because the DMXControlSpecialSettings object
     * can not find out by its own, in which
     * DMXControlComponent object it is pasted to.
     * @param   p_DMXControlComponent   reference to DMXControlComponent object
     * @see #getDMXControlComponent()
     */
    public void setDMXControlComponent(DMXControlComponent p_DMXControlComponent) {
        
        // No null check and no check for an existing owner: the last call wins, and passing null
        // detaches this settings object from its owner.
        m_DMXControlComponent = p_DMXControlComponent;
        
    } // setDMXControlComponent(DMXControlComponent)
    
    /**
     * This method returnes the DMXControlComponent object
     * who owns this
     * DMXControlSpecialSettings object.
     * @return  reference to DMXControlComponent object or null
     */
    public DMXControlComponent getDMXControlComponent() {
        
        // Null whenever setDMXControlComponent has not been called yet, so callers must check
        // before use.
        return m_DMXControlComponent;
        
    } // getDMXControlComponent
    
    /**
     * This method returnes the estimated disk space
     * consuming of this DMXControlSpecialSettings
     * object in bytes.
     * @return  estimated disk space consuming in bytes
     */
    public abstract long getDiskSpaceEstimated();
    
    /**
     * This method forces that all temporal
     * stored settings data values becomes
     * actual settings data values stored
     * as the actual state of this object.<br>
     * Hint:<br>
     * Remember to call notifyDMXControlComponent()
     * at end to submit this changes to the
     * DMXControlComponent who owns it.
     */
    public abstract void save();
    
    /**
     * This method forces that all values
     * changed since the last save will be lost and
     * that the last saved values take over as actual data.<br>
     * Hint:<br>
     * Remember to call notifyDMXControlComponent()
     * at end to submit this changes to the
     * DMXControlComponent who owns it.
     */
    public abstract void cancel();
    
    /**
     * This method have to comunicate all the new settings
     * data to its controlling DMXControlComponent
     * object.
     */
    public abstract void notifyDMXControlComponent();
    
    /**
     * This method returnes a copy of this DMXControlSpecialSettings
     * object. That means all values must be copyed to the new
     * DMXControlSpecialSettings object.
     */
    public abstract DMXControlSpecialSettings getCopy();
    
} // class DMXControlSpecialSettings
