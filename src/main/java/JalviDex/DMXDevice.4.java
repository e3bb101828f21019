/*
 * Models one DMX device made of sectors, each held as an InternalSector, plus a list of control
 * components, and derives from them whether the device is dimmable and how bright it is.
 * checkDimmable builds the dimmer state from the two link flags and the component list, and
 * refreshIsOn and refreshIsOn_EditMode then read that state to average the control link values in
 * live or edit mode. Per-sector address, power source and channel queries go through
 * getInternalSector, and invalid indexes yield a neutral value. Value writes run setValues, then
 * validateValues, then components, settings panels and the sector, while m_SyncDevice guards the
 * two substitute lists.
 */
package JalviDex;

import DMX512.DMXChannel;
import DMX512.DMXUniverse;
import RalvaVex.DMXPowerSource;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;

import MiveTor.DMXScene;

import LiveShowControlObjects.ControlObject;

import LiveShowObjectPackage.SinglePropertyChangeSupport;
import java.awt.Image;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import javax.swing.Icon;

/**
 * Represents DMX device such as moving head, dimmer pack and similar, which contains DMX channels
 * Device consists of sectors, sector consists of DMX channels.
 * DMX device type is represented by DMXDeviceType class.
 */
public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface  {
    /**
     * Shared by every device instance; each live or edit-mode dimmer refresh that sees a new value
     * reports every non-null sector of this device to it.
     */
    protected static DMXDeviceTableModel s_DMXDeviceTableModel = new DMXDeviceTableModel();

    /**
     * Updated by checkDeviceAddresses through setValidAddress, which fires "dmxdeviceValidAddress"
     * only when the value actually flips.
     */
    private boolean m_ValidAddress;
    /**
     * Read by checkDimmable; when set, a component described as "dimmer" is looked up and takes
     * precedence over any substitutes.
     */
    private boolean m_HasDimmerLinked;
    /**
     * Read by checkDimmable; substitutes are collected only when this is set and m_HasDimmerLinked
     * is not.
     */
    private boolean m_HasDimmerSubstituteLinked;
    private boolean m_Dimmable;

    /**
     * Null when no "dimmer" component was found or only substitutes are in use; both refresh
     * methods use it in preference to the substitute list.
     */
    private DMXControlComponent m_DMXControlDimmer;
    /**
     * Cached type ID of m_DMXControlDimmer, compared by isDimmer_DMXControlTypeID; null whenever
     * the dimmer is null.
     */
    private String m_DMXControlDimmer_ControlTypeID;
    /**
     * Parallel to the next list: entry i here has its type ID at entry i there, because
     * checkDimmable appends to both together under m_SyncDevice.
     */
    private ArrayList<DMXControlComponent> m_DMXControlDimmer_Substitutes;
    private ArrayList<String> m_DMXControlDimmer_Substitutes_ControlTypeIDs;

    /**
     * Average of the dimmer link values from the last live refresh; 0 means off and any value
     * above 0 means on.
     */
    private double m_DimmerValue;
    /**
     * Edit-mode counterpart of m_DimmerValue, written only by refreshIsOn_EditMode.
     */
    private double m_DimmerValue_EditMode;

    /**
     * Contains current power state of device.
     * This is calculated from DMX controller values.
     */
    private boolean m_IsOn;
    /**
     * Edit-mode counterpart of m_IsOn, changed only when the edit-mode dimmer average changes.
     */
    private boolean m_IsOn_EditMode;

    //----------------//
    // STRUCTURE DATA //
    //----------------//
    protected DMXDeviceType m_DMXDeviceType;
    /**
     * Indexed by the sector index that the address, power source and channel methods take; null
     * entries are skipped by every loop over it.
     */
    protected ArrayList<InternalSector> m_InternalSectors;
    /**
     * Walked by checkDimmable, setValuesToDefault and validateValues; null entries are skipped in
     * each of them.
     */
    private DMXControlComponent.DMXControlComponentList m_DMXControlComponents;

    /**
     * Mutated in place by setStageViewPosition, which dereferences it, so it must be non-null
     * before that call.
     */
    private Point m_StageViewPosition;

    /**
     * Provides data exchange support between views, forwarding changes to listeners.
     */
    protected SinglePropertyChangeSupport m_PropertyChangeSupport;

    /**
     * Lock for the substitute lists only; the main dimmer fields and m_InternalSectors are read
     * and written without it.
     */
    private final Object m_SyncDevice = new Object();

    // control objects whose values were changed by setValuesToDefault
    private ArrayList<ControlObject> m_ControlFunctionChangedObjects = new ArrayList<>();

    /**
     * Resets all dimmer state before rebuilding it, so repeated calls never accumulate
     * substitutes. It returns true when either flag is set, even if no "dimmer" component exists:
     * with m_HasDimmerLinked set and no match, it returns true while m_DMXControlDimmer stays null
     * and the substitute lists stay empty.
     */
    private boolean checkDimmable() {
        m_Dimmable = false;
        m_DMXControlDimmer = null;
        m_DMXControlDimmer_ControlTypeID = null;
        // Cleared under the lock so that readers such as getDMXControlComponent_Dimmer_Substitute
        // never see a half-cleared pair of lists.
        synchronized(m_SyncDevice) {
            m_DMXControlDimmer_Substitutes.clear();
            m_DMXControlDimmer_Substitutes_ControlTypeIDs.clear();
        }
        // device can use also substitutes as dimmers
        if (m_HasDimmerLinked) {
            m_Dimmable = true;
        }
        if (m_HasDimmerSubstituteLinked) {
            m_Dimmable = true;
        }
        DMXControlComponent o_DMXControlComponent;
        if (m_HasDimmerLinked) {
            // Only the first component matching "dimmer" becomes the dimmer; when both flags are
            // set, substitutes are ignored entirely.
            m_DMXControlDimmer = getDMXControlComponentByDescriptionFirst("dimmer");
            if (m_DMXControlDimmer == null) {
                m_DMXControlDimmer_ControlTypeID = null;
            } else {
                m_DMXControlDimmer_ControlTypeID = m_DMXControlDimmer.getDMXControlTypeID();
            }
        } else if (m_HasDimmerSubstituteLinked) {
            synchronized(m_SyncDevice) {
                for(int intDMXControlComponent = 0; intDMXControlComponent< m_DMXControlComponents.size(); intDMXControlComponent++) {
                    o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControlComponent);
                    if (o_DMXControlComponent==null) {
                        continue;
                    }
                    // Every component flagged as a substitute is added, and its type ID is
                    // appended at the same position so that both lists keep equal length.
                    if (o_DMXControlComponent.getIsDimmerSubstitute()) {
                        m_DMXControlDimmer_Substitutes.add(o_DMXControlComponent);
                        m_DMXControlDimmer_Substitutes_ControlTypeIDs.add(o_DMXControlComponent.getDMXControlTypeID());
                    }
                }
            }
        }
        return m_Dimmable;
    }
    public boolean getIsDimmable() {
        return m_Dimmable;
    }
    public DMXControlComponent getDMXControlComponent_Dimmer() {
        return m_DMXControlDimmer;
    }
    /**
     * True only when a dimmer type ID is cached and equals the argument; false for null input or
     * when no main dimmer was found.
     */
    public boolean isDimmer_DMXControlTypeID(String p_DMXControlTypeID) {
        if (p_DMXControlTypeID == null) {
            return false;
        }
        if (m_DMXControlDimmer_ControlTypeID == null) {
            return false;
        }
        if (m_DMXControlDimmer_ControlTypeID.equals(p_DMXControlTypeID)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the size without taking m_SyncDevice, so the count may be stale while checkDimmable is
     * rebuilding the list.
     */
    public int getDMXControlComponent_Dimmer_Substitutes_Count() {
        return m_DMXControlDimmer_Substitutes.size();
    }
    /**
     * Returns null, instead of throwing, for negative or too-large indexes, and also if the get
     * call fails for any other reason.
     */
    public DMXControlComponent getDMXControlComponent_Dimmer_Substitute(int p_Index) {
        synchronized(m_SyncDevice) {
            if (p_Index < 0) {
                return null;
            }
            if (p_Index >= m_DMXControlDimmer_Substitutes.size()) {
                return null;
            }
            try {
                return m_DMXControlDimmer_Substitutes.get(p_Index);
            } catch(Exception e) {
                // thread safety
                return null;
            }
        }
    }
    /**
     * Membership test on the ID list; duplicate type IDs among substitutes do not change the
     * answer.
     */
    public boolean isDimmerSubstitute_DMXControlTypeID(String p_DMXControlTypeID) {
        if (p_DMXControlTypeID == null) {
            return false;
        }
        synchronized(m_SyncDevice) {
            if (m_DMXControlDimmer_Substitutes_ControlTypeIDs.size()<=0) {
                return false;
            }
            if (m_DMXControlDimmer_Substitutes_ControlTypeIDs.contains(p_DMXControlTypeID)) {
                return true;
            }
            return false;
        }
    }
    
    /**
     * Returns true if device is on, false if not.
     * Updates data structures.
     * @return true if device is on
     */
    public boolean refreshIsOn() {
        // The main dimmer wins; otherwise substitute values are summed and divided by the full
        // substitute count, zeros included. Example: substitutes reading 0.6, 0 and 0.3 give 0.9 /
        // 3 = 0.3, so the device is on with dimmer value 0.3.
        boolean boolIsOn = false;
        boolean boolIsOn_Old = m_IsOn;
        double doubleValueDimmer = 0;
        if (m_DMXControlDimmer != null) {
            doubleValueDimmer = getIsOn(m_DMXControlDimmer);
            if(doubleValueDimmer>0) {
                boolIsOn = true;
            }
        } else if(m_DMXControlDimmer_Substitutes.size()>0) {
            double doubleValue=0;
            synchronized(m_SyncDevice) {
                for(int intControl=0;intControl<m_DMXControlDimmer_Substitutes.size();intControl++) {
                    DMXControlComponent o_DMXControlComponent = m_DMXControlDimmer_Substitutes.get(intControl);
                    doubleValue = getIsOn(o_DMXControlComponent);
                    if(doubleValue>0) {
                        doubleValueDimmer+=doubleValue;
                        boolIsOn = true;
                    }
                }
                doubleValueDimmer = doubleValueDimmer/(double)m_DMXControlDimmer_Substitutes.size();
            }
        }
        // State and views change only when the average differs from the stored one, but the
        // freshly computed on/off flag is returned either way.
        if(m_DimmerValue != doubleValueDimmer) {
            m_IsOn = boolIsOn;
            m_DimmerValue = doubleValueDimmer;
            InternalSector o_InternalSector;
            // refresh views
            for(int intSector=0;intSector<m_InternalSectors.size();intSector++) {
                o_InternalSector = getInternalSector(intSector);
                if (o_InternalSector==null) {
                    continue;
                }
                s_DMXDeviceTableModel.changedElement(o_InternalSector);
            }
            if (boolIsOn_Old != m_IsOn) {
            }
        }
        return boolIsOn;
    }
    public boolean getDimmerIsOn() {
        return m_IsOn;
    }
    public double getDimmerValue() {
        return m_DimmerValue;
    }
    /**
     * Sums the link values whose component is this one, but divides by the total number of links
     * of the component's type, counting foreign and null links too. Example: 4 links, 2 matching
     * at 0.5 and 1.0, give 1.5 / 4 = 0.375.
     */
    public double getIsOn(DMXControlComponent p_DMXControlComponent) {
        if (p_DMXControlComponent == null) {
            return 0;
        }
        ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = p_DMXControlComponent.getDMXControlType().getDeviceControlLinks();
        DMXControlComponent.DeviceControlLink o_DeviceControlLink;
        double doubleValue = 0;
        for (int intLink=0;intLink<o_DeviceControlLinks.size();intLink++) {
            o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
            if (o_DeviceControlLink==null) {
                continue;
            }
            if (o_DeviceControlLink.getDMXControlComponent() != p_DMXControlComponent) {
                continue;
            }
            // This refers only for dimmer value if returned value>0 then device is on
            doubleValue+= o_DeviceControlLink.getValueInternalChannels_DMXChannels();
        }
        // Avoids dividing by zero; with no links the result stays 0, which reads as off.
        if (o_DeviceControlLinks.size()>0) {
            doubleValue = doubleValue / (double)o_DeviceControlLinks.size();
        }
        return doubleValue;//0 is off >0 is on
    }

    /**
     * Returns true if device is on in edit mode, false if not.
     * Updates data structures.
     * @return true if device is on in edit mode
     */
    public boolean refreshIsOn_EditMode() {
        // Same selection and averaging as refreshIsOn, but it reads edit-mode link values and
        // writes only the edit-mode fields, leaving the live state untouched.
        boolean boolIsOn = false;
        boolean boolIsOn_Old = m_IsOn_EditMode;
        double doubleValueDimmer = 0;
        if (m_DMXControlDimmer != null) {
            doubleValueDimmer = getIsOn_EditMode(m_DMXControlDimmer);
            if (doubleValueDimmer > 0) {
                boolIsOn = true;
            }
        } else if (m_DMXControlDimmer_Substitutes.size() > 0) {
            double doubleValue=0;
            synchronized(m_SyncDevice) {
                for(int intControl=0;intControl<m_DMXControlDimmer_Substitutes.size();intControl++) {
                    DMXControlComponent o_DMXControlComponent = m_DMXControlDimmer_Substitutes.get(intControl);
                    doubleValue = getIsOn_EditMode(o_DMXControlComponent);
                    if (doubleValue > 0) {
                        doubleValueDimmer+=doubleValue;
                        boolIsOn = true;
                    }
                }
                doubleValueDimmer = doubleValueDimmer / (double)m_DMXControlDimmer_Substitutes.size();
            }
        }
        if(m_DimmerValue_EditMode != doubleValueDimmer) {
            m_IsOn_EditMode = boolIsOn;
            m_DimmerValue_EditMode = doubleValueDimmer;
            InternalSector o_InternalSector;
            // refresh live views
            for(int intSector=0;intSector<m_InternalSectors.size();intSector++) {
                o_InternalSector = getInternalSector(intSector);
                if (o_InternalSector==null) {
                    continue;
                }
                s_DMXDeviceTableModel.changedElement(o_InternalSector);
            }
            // Of the two refresh methods, only this edit-mode one calls fireDimmerValue, and only
            // after the fields and table model are updated.
            fireDimmerValue();
        }
        return boolIsOn;
    }

    public boolean getDimmerIsOn_EditMode() {
        return m_IsOn_EditMode;
    }
    public double getDimmerValue_EditMode() {
        return m_DimmerValue_EditMode;
    }
    // edit mode. static mixing desks
    public double getIsOn_EditMode(DMXControlComponent p_DMXControlComponent) {
        if (p_DMXControlComponent == null) {
            return 0;
        }
        ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = p_DMXControlComponent.getDMXControlType().getDeviceControlLinks();
        DMXControlComponent.DeviceControlLink o_DeviceControlLink;
        double doubleValue=0;
        for (int intLink=0;intLink<o_DeviceControlLinks.size();intLink++) {
            o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
            if (o_DeviceControlLink==null) {
                continue;
            }
            if (o_DeviceControlLink.getDMXControlComponent() != p_DMXControlComponent) {
                continue;
            }
            // This refers only for dimmer value if returned value>0 then device is on

            doubleValue+= o_DeviceControlLink.getValueInternalChannels_EditMode();
        }
        if (o_DeviceControlLinks.size()>0) {
            doubleValue = doubleValue / (double)o_DeviceControlLinks.size();
        }
        return doubleValue;//0 is off >0 is on
    }
    
    /**
     * Returns minimum value of the scene (Integer.MIN_VALUE if no scene is given)
     */
    public long getMinValue(String p_DMXControlDescriptionID, int p_ControlNumber, int p_ControlDimension, DMXScene p_DMXScene) {
        // Integer.MIN_VALUE, widened to long, is the no-scene sentinel, so callers must test for
        // it before using the result as a bound.
        if (p_DMXScene == null) {
            return Integer.MIN_VALUE;
        }
        long longMinValue = (long)p_DMXScene.getMinValue(this, p_DMXControlDescriptionID, p_ControlNumber, p_ControlDimension);
        return longMinValue;
    }
    /**
     * Returns maximum value of the scene (Integer.MIN_VALUE if no scene is given)
     */
    public long getMaxValue(String p_DMXControlDescriptionID, int p_ControlNumber, int p_ControlDimension, DMXScene p_DMXScene) {
        // Uses the same Integer.MIN_VALUE sentinel as getMinValue, so a missing scene returns
        // identical values for both minimum and maximum.
        if (p_DMXScene == null) {
            return Integer.MIN_VALUE;
        }
        long longMaxValue = (long)p_DMXScene.getMaxValue(this, p_DMXControlDescriptionID, p_ControlNumber, p_ControlDimension);
        return longMaxValue;
    }
    public Image getDeviceImage() {
        // Copies the field into a local so the null check and the call use the same reference.
        DMXDeviceType o_DMXDeviceType = m_DMXDeviceType;
        if (o_DMXDeviceType==null) {
            return null;
        }
        return o_DMXDeviceType.getDeviceImage();
    }
    public Icon getDeviceIcon() {
        DMXDeviceType o_DMXDeviceType = m_DMXDeviceType;
        if (o_DMXDeviceType==null) {
            return null;
        }
        return o_DMXDeviceType.getDeviceIcon();
    }
    public Point getStageViewPosition() {
        return m_StageViewPosition;
    }
    public void setStageViewPosition(int p_StageViewPositionX, int p_StageViewPositionY) {
        // Returns without firing an event when the position is unchanged.
        if (p_StageViewPositionX==m_StageViewPosition.x && p_StageViewPositionY==m_StageViewPosition.y) {
            return;
        }
        // The old coordinates are copied into a new Point first, because the field object itself
        // is then mutated and passed as the new value.
        Point oldValue = new Point();
        oldValue.x = m_StageViewPosition.x;
        oldValue.y = m_StageViewPosition.y;
        m_StageViewPosition.x = p_StageViewPositionX;
        m_StageViewPosition.y = p_StageViewPositionY;
        // Listeners receive the live field object as the new value, so a later move changes what
        // they hold.
        m_PropertyChangeSupport.firePropertyChange("dmxdeviceStageViewPosition", oldValue, m_StageViewPosition);
    }

    /**
     * An invalid sector index makes this a silent no-op, as it does in every per-sector setter
     * below.
     */
    public void setDMXAddress(int p_DMXDeviceSectorIndex, DMXUniverse p_DMXUniverse, int p_DMXStartAddress) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return;
        }
        o_InternalSector.setDMXAddress(p_DMXUniverse, p_DMXStartAddress);
    }
    public void setDMXStartAddress(int p_DMXDeviceSectorIndex, int p_DMXStartAddress) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return;
        }
        // Keeps the sector's current universe and replaces only the start address.
        o_InternalSector.setDMXAddress(o_InternalSector.getDMXUniverse(), p_DMXStartAddress);
    }
    public int getDMXStartAddress(int p_DMXDeviceSectorIndex) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            // 0 is returned for an invalid sector index.
            return 0;
        }
        return o_InternalSector.getDMXStartAddress();
    }
    public DMXUniverse getDMXUniverse(int p_DMXDeviceSectorIndex) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return null;
        }
        return o_InternalSector.getDMXUniverse();
    }
    public void setValidAddress(boolean p_ValidAddress) {
        if (m_ValidAddress == p_ValidAddress) {
            return;
        }
        boolean oldValue = m_ValidAddress;
        m_ValidAddress = p_ValidAddress;
        m_PropertyChangeSupport.firePropertyChange("dmxdeviceValidAddress", oldValue, m_ValidAddress);
    }
    public boolean getValidAddress() {
        return m_ValidAddress;
    }
    public void setDMXPowerSource(int p_DMXDeviceSectorIndex, DMXPowerSource p_DMXPowerSource) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return;
        }
        o_InternalSector.setDMXPowerSource(p_DMXPowerSource);
    }
    public DMXPowerSource getDMXPowerSource(int p_DMXDeviceSectorIndex) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return null;
        }
        return o_InternalSector.getDMXPowerSource();
    }
    public String getChannelName(int p_DMXDeviceSectorIndex, int p_InternalChannel) {
        DMXDeviceType o_DMXDeviceType = m_DMXDeviceType;
        if (o_DMXDeviceType==null) {
            return "";
        }
        return o_DMXDeviceType.getChannelName(p_DMXDeviceSectorIndex, p_InternalChannel);
    }
    public int getChannelCount(int p_DMXDeviceSectorIndex) {
        DMXDeviceType o_DMXDeviceType = m_DMXDeviceType;
        if (o_DMXDeviceType==null) {
            return 0;
        }
        // The sector range is checked against the device type's sector count, not against
        // m_InternalSectors.
        if (p_DMXDeviceSectorIndex>=0 && p_DMXDeviceSectorIndex<o_DMXDeviceType.getDMXDeviceSectorCount()) {
            DMXDeviceType.DMXDeviceSector o_DMXDeviceSector = o_DMXDeviceType.getDMXDeviceSector(p_DMXDeviceSectorIndex);
            return o_DMXDeviceSector.getChannelCount();
        }
        return 0;
    }
    public DMXChannel getDMXChannel(int p_DMXDeviceSectorIndex, int p_InternalChannelNumber) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return null;
        }
        return o_InternalSector.getDMXChannel(p_InternalChannelNumber);
    }
    public int getInternalChannelNumber(int p_DMXDeviceSectorIndex, DMXChannel p_DMXChannel) {
        if (p_DMXChannel==null) {
            // -1 signals either a null channel or an invalid sector index; the sector's own lookup
            // decides the remaining cases.
            return -1;
        }
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return -1;
        }
        return o_InternalSector.getInternalChannelNumber(p_DMXChannel);
    }

    /**
     * Sets control dimensions of enabled control components to the default scene values
     * and notifies the changed control objects.
     */
    public void setValuesToDefault() {
        // Walks components from last to first and skips those disabled in functions. Each eligible
        // dimension gets the default scene value for its control type, control index and dimension
        // index. Each changed ControlObject is recorded once, so it is finalized once even when
        // several of its dimensions change.
        DMXScene.DMXSceneDeviceValues o_DefaultDMXSceneDeviceValues = getDefaultDMXSceneDeviceValues();
        // The list is reused from earlier calls, so it is cleared before collecting.
        m_ControlFunctionChangedObjects.clear();
        DMXControlComponent o_DMXControlComponent;
        for (int intDMXControl=m_DMXControlComponents.size()-1;intDMXControl>=0;intDMXControl--) {
            o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControl);
            if (o_DMXControlComponent==null) {
                continue;
            }
            if (o_DMXControlComponent.getIsDisabledInFunctions()) {
                continue;
            }
            for (int intControl=0;intControl<o_DMXControlComponent.getControlObjectCount();intControl++) {
                ControlObject o_ControlObject = o_DMXControlComponent.getControlObject(intControl);
                if (o_ControlObject==null) {
                    continue;
                }
                for (int intDimension=0;intDimension<o_ControlObject.getControlDimensionCount();intDimension++) {
                    ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                    if (o_ControlDimension==null) {
                        continue;
                    }
                    // A component linked to one or more devices changes only the dimensions that
                    // are themselves linked; with no linked devices, every dimension gets the
                    // default.
                    if (!o_DMXControlComponent.getIsLinked(o_ControlDimension) && o_DMXControlComponent.getLinkedDMXDeviceCount()>0) {
                        continue;
                    }
                    double doubleValue = o_DefaultDMXSceneDeviceValues.getValueDMXDevice(o_DMXControlComponent.getDMXControlType(), intControl, intDimension);
                    o_ControlDimension.setValue(doubleValue);
                    if (!m_ControlFunctionChangedObjects.contains(o_ControlObject)) {
                        m_ControlFunctionChangedObjects.add(o_ControlObject);
                    }
                }
            }
        }
        // setValueManuallyIsReady runs only after all defaults are written, so no object is
        // finalized while later dimensions are still pending.
        for (int intControl=0;intControl<m_ControlFunctionChangedObjects.size();intControl++) {
            ControlObject o_ControlObject = m_ControlFunctionChangedObjects.get(intControl);
            o_ControlObject.setValueManuallyIsReady();
        }
    }

    /**
     * Validation runs only when the sector reports that at least one channel value actually
     * changed; an invalid sector index does nothing.
     */
    public void setValues(int p_DMXDeviceSectorIndex, ArrayList<Integer> p_InternalChannels, ArrayList<Double> p_InternalChannelsNewValues, boolean p_WriteValuesToUniverse, boolean p_ManuallySet, boolean p_EditMode) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector==null) {
            return;
        }
        boolean boolChanged = o_InternalSector.setValues(p_InternalChannels, p_InternalChannelsNewValues, p_WriteValuesToUniverse, p_ManuallySet, p_EditMode);
        if (!boolChanged) {
            return;
        }
        validateValues(o_InternalSector, p_WriteValuesToUniverse, p_ManuallySet, p_EditMode);
    }

    /**
     * Components are validated first and device settings panels second, then the sector is
     * processed. In live mode values go to the DMX channels and the live link values are
     * refreshed, and they reach the universe only when requested. In edit mode only the edit-mode
     * link values are refreshed and nothing is sent to channels.
     */
    public void validateValues(InternalSector p_InternalSector, boolean p_WriteValuesToUniverse, boolean p_ManuallySet, boolean p_EditMode) {
        DMXControlComponent o_DMXControlComponent;
        for (int intDMXControlComponent=0;intDMXControlComponent<m_DMXControlComponents.size();intDMXControlComponent++) {
            o_DMXControlComponent = getDMXControlComponent(intDMXControlComponent);
            if (o_DMXControlComponent==null) {
                continue;
            }
            o_DMXControlComponent.validateValuesDevice(p_ManuallySet, p_EditMode);
        }
        DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel;
        for (int intPanel=0;intPanel<getDeviceSettingsPanelCount();intPanel++) {
            o_DeviceSettingsPanel = getDeviceSettingsPanel(intPanel);
            if (o_DeviceSettingsPanel==null) {
                continue;
            }
            o_DeviceSettingsPanel.validateValuesDevice(p_ManuallySet, p_EditMode);
        }
        if (!p_EditMode) {
            p_InternalSector.sendValuesToDMXChannels(p_ManuallySet);
            p_InternalSector.refreshDeviceControlLinks_ValueInternalChannels(p_ManuallySet);
            if (p_WriteValuesToUniverse) {
                p_InternalSector.sendValuesToDMXUniverse();
            }
        } else {
            p_InternalSector.refreshDeviceControlLinks_ValueInternalChannels_EditMode();
        }
    }
    
    /**
     * Asks each non-null sector to refresh its value factors, in sector order.
     */
    public void refreshValueFactors() {
        InternalSector o_InternalSector;
        for (int intSector=0;intSector<m_InternalSectors.size();intSector++) {
            o_InternalSector = getInternalSector(intSector);
            if (o_InternalSector==null) {
                continue;
            }
            o_InternalSector.refreshValueFactors();
        }        
    }
    
    /**
     * Returns validity of all sector addresses
     * @return true if all sector addresses are valid
     */
    public boolean checkDeviceAddresses() {
        // Every non-null sector is checked, with no early exit on the first failure; a device with
        // no sectors counts as valid. The result is stored through setValidAddress, which fires a
        // change event only when it differs.
        InternalSector o_InternalSector;
        boolean boolValidAddress = true;
        for (int intSector=0;intSector<m_InternalSectors.size();intSector++) {
            o_InternalSector = getInternalSector(intSector);
            if (o_InternalSector==null) {
                continue;
            }
            if (!o_InternalSector.checkValidAddress()) {
                boolValidAddress = false;
            }
        }        
        setValidAddress(boolValidAddress);
        return boolValidAddress;
    }
}
