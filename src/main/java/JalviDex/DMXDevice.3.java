/*
 * Models one DMX device: its state flags (active, mute, solo, scale), descriptive strings,
 * internal sectors, control components and device settings panels. The setters return early on an
 * unchanged value. Otherwise they store the value, refresh dependent state (the sectors, the
 * universe, the device control links or the tooltip) and fire a property change.
 * callControlFunction writes new values into the control dimensions of every enabled component,
 * collects the touched control objects in a shared scratch list and signals them only after all
 * writes. Lookups of components and panels scan their lists in order. Indexed sector reads lock
 * m_SyncDevice, and tooltip rebuilding locks m_SyncStringBuilder.
 */
package JalviDex;
import RalvaVex.DMXPowerSource;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;
import QuameZa.DMXControlDescription;

import MiveTor.DMXScene;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.ControlFunctionModel;

import LiveShowControlObjects.ControlObject;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import Text.NameExtension;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;

/**
 *
 * This class represents a single DMX device with its internal sectors, control components and device settings panels.
 *
 */
public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface {

    /**
     * Default name prefix for new devices.
     */
    @LiveLanguageString
    public static String DEFAULT_DMXDEVICENAME = "Device";

    /**
     * Active and mute are copied into every internal sector by their setters, and solo is copied
     * by refreshSolo.
     */
    private boolean m_Active;
    private boolean m_Mute;
    private boolean m_Solo;
    /**
     * Scale in percent, kept by setScale within 0 to 200.
     */
    private int m_Scale;

    /**
     * These flags are only read here, through the getters at the end of the class.
     */
    private boolean m_HasDimmerLinked;
    private boolean m_HasDimmerSubstituteLinked;
    private boolean m_HasMovableControls;

    /**
     * The name of the device. User can change this.
     */
    protected String m_Name;
    /**
     * Plain descriptive strings returned as they are by their getters; the tooltip takes
     * manufacturer and type name from m_DMXDeviceType instead.
     */
    protected String m_Manufactureer;
    protected String m_DeviceTypename;
    protected String m_RDMDeviceUID;
    /**
     * Reused buffer that refreshToolTipText clears and refills under m_SyncStringBuilder;
     * getToolTipText reads it without taking that lock.
     */
    protected StringBuilder m_StringBuilderDeviceToolTip;
    /**
     * Guards only the rebuild of the tooltip buffer, not the device state.
     */
    private final Object m_SyncStringBuilder = new Object();

    /**
     * The type of the device.
     */
    protected DMXDeviceType m_DMXDeviceType;

    /**
     * Sectors are read by index through getInternalSector under m_SyncDevice, while
     * getInternalSectorCount and several loops read the size without the lock. Their positions
     * match the sector indices of the device type, as used by the tooltip's wattage lookup.
     */
    protected ArrayList<InternalSector> m_InternalSectors;

    /**
     * Elements are cast to DMXControlComponent when read, and loops skip null entries.
     */
    private DMXControlComponent.DMXControlComponentList m_DMXControlComponents;

    /**
     * Panels are matched by index, by component class name plus shared internal channel, or by
     * simple class name.
     */
    private ArrayList<DMXControlComponent.DeviceSettingsPanel> m_DMXControlDeviceSettingsPanels;

    /**
     * Fires the "dmxdeviceDevice..." events of the setters below.
     */
    protected SinglePropertyChangeSupport m_PropertyChangeSupport;
    /**
     * Source of the per-dimension values applied by the "SetDefault" control function.
     */
    protected DMXScene.DMXSceneDeviceValues m_DefaultDMXSceneDeviceValues;

    /**
     * The synchronize object.
     */
    private final Object m_SyncDevice = new Object();

    /**
     * Counts components whose control type's description has this ID; a null at any level
     * (component, type or description) means the component is not counted. For example, with three
     * components of which two carry description ID "A", the result for "A" is 2. A null ID returns
     * 0 without scanning.
     */
    public int getDMXControlComponentCountByDescription(String p_DMXControlDescriptionID) {
        if (p_DMXControlDescriptionID == null) {
            return 0;
        }
        int intCount = 0;
        for (int intDMXControlComponent = 0; intDMXControlComponent < m_DMXControlComponents.size(); intDMXControlComponent++) {
            DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControlComponent);
            if (o_DMXControlComponent != null) {
                DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControlComponent.getDMXControlType();
                if (o_DMXControlType != null) {
                    DMXControlDescription o_DMXControlDescription = o_DMXControlType.getDMXControlDescription();
                    if (o_DMXControlDescription != null) {
                        if (p_DMXControlDescriptionID.equals(o_DMXControlDescription.getID())) {
                            intCount++;
                        }
                    }
                }
            }
        }
        return intCount;
    }

    /**
     * Fills the caller's list, or a new one when null, and returns it so one buffer can be reused
     * across calls. Unlike the count method, matching here is by description reference, not by ID,
     * so a null description matches components whose type has no description.
     */
    public ArrayList<DMXControlComponent> getDMXControlComponentsByDescription(DMXControlDescription p_DMXControlDescription, ArrayList<DMXControlComponent> p_DMXControlComponents) {
        if (p_DMXControlComponents == null) {
            p_DMXControlComponents = new ArrayList<>();
        }
        // Clearing first means the returned list holds only this call's matches; earlier contents
        // of a reused buffer are lost.
        p_DMXControlComponents.clear();
        for (int intDMXControlComponent = 0; intDMXControlComponent < m_DMXControlComponents.size(); intDMXControlComponent++) {
            DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControlComponent);
            if (o_DMXControlComponent != null) {
                if (o_DMXControlComponent.getDMXControlType().getDMXControlDescription() == p_DMXControlDescription) {
                    p_DMXControlComponents.add(o_DMXControlComponent);
                }
            }
        }
        return p_DMXControlComponents;
    }

    /**
     * Scratch list shared by all calls to callControlFunction and cleared at its start. It holds
     * each changed control object once, even when several of its dimensions were written.
     */
    private ArrayList<ControlObject> m_ControlFunctionChangedObjects = new ArrayList<>();

    /**
     * Applies the control function to all control dimensions of the device's control components that are not
     * disabled in functions. The changed control objects are notified afterwards.
     *
     * @param p_ControlFunctionType
     */
    public void callControlFunction(ControlFunctionModel.ControlFunctionType p_ControlFunctionType) {
        // A null function type changes nothing and notifies no object.
        if (p_ControlFunctionType == null) {
            return;
        }
        // Fetched once before the loops; only the "SetDefault" branch uses it.
        DMXScene.DMXSceneDeviceValues o_DefaultDMXSceneDeviceValues = getDefaultDMXSceneDeviceValues();
        m_ControlFunctionChangedObjects.clear();
        // Components are visited from last to first, so changed objects are collected, and later
        // signalled, in that reverse order.
        for (int intDMXControl = (m_DMXControlComponents.size() - 1); intDMXControl >= 0; intDMXControl--) {
            //Get control component
            DMXControlComponent o_DMXControlComponent = (DMXControlComponent) m_DMXControlComponents.get(intDMXControl);
            if (o_DMXControlComponent != null) {
                // Components flagged as disabled in functions are skipped entirely, including
                // their control objects.
                if (!o_DMXControlComponent.getIsDisabledInFunctions()) {
                    //Get the control objects of the component and its control dimensions
                    for (int intControl = 0; intControl < o_DMXControlComponent.getControlObjectCount(); intControl++) {
                        ControlObject o_ControlObject = o_DMXControlComponent.getControlObject(intControl);
                        if (o_ControlObject != null) {
                            for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++) {
                                ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                                if (o_ControlDimension != null) {
                                    // Two IDs are handled directly; any other ID is looked up in
                                    // the dimension's own function model.
                                    switch (p_ControlFunctionType.getID()) {
                                        case "SetNull": {
                                            //Check linking of component dimension
                                            boolean boolLinked = o_DMXControlComponent.getIsLinked(o_ControlDimension);
                                            // For example, a component with two linked devices
                                            // changes only its linked dimensions, while a
                                            // component with zero linked devices sets every
                                            // dimension to 0.0.
                                            if ((boolLinked) || (o_DMXControlComponent.getLinkedDMXDeviceCount() <= 0)) {  // Unlinked dimensions stay unchanged while linked devices exist.
                                                o_ControlDimension.setValue(0.0);
                                                // The contains check keeps one entry per object, so
                                                // each object is signalled once at the end.
                                                if (!m_ControlFunctionChangedObjects.contains(o_ControlObject)) {
                                                    m_ControlFunctionChangedObjects.add(o_ControlObject);
                                                }
                                            }
                                            break;
                                        }
                                        case "SetDefault": {
                                            //Check linking of component dimension
                                            boolean boolLinked = o_DMXControlComponent.getIsLinked(o_ControlDimension);
                                            if ((boolLinked) || (o_DMXControlComponent.getLinkedDMXDeviceCount() <= 0)) {  // Unlinked dimensions stay unchanged while linked devices exist.
                                                // Defaults are looked up by control type, control
                                                // object index and dimension index, so they must
                                                // line up positionally with the component's control
                                                // objects and dimensions.
                                                double doubleValue = o_DefaultDMXSceneDeviceValues.getValueDMXDevice(o_DMXControlComponent.getDMXControlType(), intControl, intDimension);
                                                o_ControlDimension.setValue(doubleValue);
                                                if (!m_ControlFunctionChangedObjects.contains(o_ControlObject)) {
                                                    m_ControlFunctionChangedObjects.add(o_ControlObject);
                                                }
                                            }
                                            break;
                                        }
                                        default: {
                                            //Get the control description to use
                                            ControlFunctionModel o_ControlFunctionModel = o_ControlDimension.getControlFunctionModel();
                                            if (o_ControlFunctionModel == null) {
                                                break;
                                            }
                                            ControlFunctionModel.ControlFunctionDescription o_ControlFunctionDescription = o_ControlFunctionModel.getControlFunctionDescription(p_ControlFunctionType.getID());
                                            if (o_ControlFunctionDescription == null) {
                                                break;
                                            }
                                            o_ControlDimension.setValue(o_ControlFunctionDescription.getValue());
                                            if (!m_ControlFunctionChangedObjects.contains(o_ControlObject)) {
                                                m_ControlFunctionChangedObjects.add(o_ControlObject);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // Signalling runs only after every dimension has been written, so each changed object is
        // told once, after all its values are set.
        for (int intControl = 0; intControl < m_ControlFunctionChangedObjects.size(); intControl++) {
            ControlObject o_ControlObject = m_ControlFunctionChangedObjects.get(intControl);
            o_ControlObject.setValueManuallyIsReady();
        }
    }

    public int getDeviceSettingsPanelCount() {
        return m_DMXControlDeviceSettingsPanels.size();
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    public DMXControlComponent.DeviceSettingsPanel getDeviceSettingsPanel(int p_Index) {
        if ((p_Index >= 0) && (p_Index < m_DMXControlDeviceSettingsPanels.size())) {
            return m_DMXControlDeviceSettingsPanels.get(p_Index);
        }
        return null;
    }

    /**
     * Returns the first panel whose component has the same class name as the given component and
     * shares at least one device internal channel with it. For example, a panel component linked
     * to channels 3 and 4 matches a given component linked to channel 4. Panels whose component or
     * given control type has no control type are passed over. Null is returned when nothing
     * matches.
     */
    public DMXControlComponent.DeviceSettingsPanel getDeviceSettingsPanel(DMXControlComponent p_DMXControlComponent) {
        for (int intPanel = 0; intPanel < m_DMXControlDeviceSettingsPanels.size(); intPanel++) {
            DMXControlComponent.DeviceSettingsPanel o_DeviceSettingsPanel = m_DMXControlDeviceSettingsPanels.get(intPanel);
            DMXControlComponent o_DMXControlComponent = o_DeviceSettingsPanel.getDMXControlComponent();
            if (o_DMXControlComponent.getClassName().equals(p_DMXControlComponent.getClassName())) {
                DMXControlComponent.DMXControlType o_DMXControlType_Own = o_DMXControlComponent.getDMXControlType();
                if (o_DMXControlType_Own != null) {
                    DMXControlComponent.DMXControlType o_DMXControlType = p_DMXControlComponent.getDMXControlType();
                    if (o_DMXControlType != null) {
                        //Get the links
                        ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks_Own = o_DMXControlType_Own.getDeviceControlLinks();
                        ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = o_DMXControlType.getDeviceControlLinks();
                        for (int intLink = 0; intLink < o_DeviceControlLinks.size(); intLink++) {
                            DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
                            if (o_DeviceControlLink != null) {
                                // Each byte of a link's resolution has its own internal channel; a
                                // link with byte resolution 2 contributes two channels to compare.
                                for (int intByte = 0; intByte < o_DeviceControlLink.getByteResolution(); intByte++) {
                                    int intInternalChannel = o_DeviceControlLink.getDeviceInternalChannel(intByte);
                                    // Negative channel numbers never take part in a match.
                                    if (intInternalChannel >= 0) {
                                        for (int intLinkOwn = 0; intLinkOwn < o_DeviceControlLinks_Own.size(); intLinkOwn++) {
                                            DMXControlComponent.DeviceControlLink o_DeviceControlLink_Own = o_DeviceControlLinks_Own.get(intLinkOwn);
                                            if (o_DeviceControlLink_Own != null) {
                                                for (int intByteOwn = 0; intByteOwn < o_DeviceControlLink_Own.getByteResolution(); intByteOwn++) {
                                                    int intInternalChannel_Own = o_DeviceControlLink_Own.getDeviceInternalChannel(intByteOwn);
                                                    if (intInternalChannel_Own >= 0) {
                                                        if (intInternalChannel == intInternalChannel_Own) {
                                                            return o_DeviceSettingsPanel;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matching is by simple class name, not by Class identity, and the first match wins. With an
     * empty panel list the result is null even for a null class; otherwise a null class throws on
     * getSimpleName.
     */
    public DMXControlComponent.DeviceSettingsPanel getDeviceSettingsPanel(Class<?> p_Class) {
        for (int intPanel = 0; intPanel < m_DMXControlDeviceSettingsPanels.size(); intPanel++) {
            DMXControlComponent.DeviceSettingsPanel o_DMDeviceSettingsPanel = m_DMXControlDeviceSettingsPanels.get(intPanel);
            if (o_DMDeviceSettingsPanel != null) {
                if (o_DMDeviceSettingsPanel.getClass().getSimpleName().equals(p_Class.getSimpleName())) {
                    return o_DMDeviceSettingsPanel;
                }
            }
        }
        return null;
    }

    /**
     * Asks every non-null panel to apply its settings through setDMXDeviceSettings.
     */
    public void refreshDMXDeviceSettings() {
        for (int intPanel = 0; intPanel < m_DMXControlDeviceSettingsPanels.size(); intPanel++) {
            DMXControlComponent.DeviceSettingsPanel o_DMDeviceSettingsPanel = m_DMXControlDeviceSettingsPanels.get(intPanel);
            if (o_DMDeviceSettingsPanel != null) {
                o_DMDeviceSettingsPanel.setDMXDeviceSettings();
            }
        }
    }

    public int getInternalSectorCount() {
        return m_InternalSectors.size();
    }

    /**
     * The bounds check and the read happen under one lock, so they are consistent with other
     * holders of m_SyncDevice. Out-of-range indices give null.
     */
    public InternalSector getInternalSector(int p_Index) {
        synchronized (m_SyncDevice) {
            if ((p_Index < 0) || (p_Index >= m_InternalSectors.size())) {
                return null;
            }
            return m_InternalSectors.get(p_Index);
        }
    }

    /**
     * Null when the sector index is out of range; handling of the internal address is left to the
     * sector.
     */
    public InternalChannel getInternalChannel(int p_DMXDeviceSectorIndex, int p_InternalAddress) {
        InternalSector o_InternalSector = getInternalSector(p_DMXDeviceSectorIndex);
        if (o_InternalSector == null) {
            return null;
        }
        return o_InternalSector.getInternalChannel(p_InternalAddress);
    }

    public DMXScene.DMXSceneDeviceValues getDefaultDMXSceneDeviceValues() {
        return m_DefaultDMXSceneDeviceValues;
    }

    public DMXDeviceType getDMXDeviceType() {
        return m_DMXDeviceType;
    }

    /**
     * Creates a device name from the prefix of the given name (or the default name) with a postfix one above the
     * highest postfix of the existing devices with that prefix.
     *
     * @param p_Name
     * @return
     */
    private String createName(String p_Name) {
        // Example: existing names with this prefix carrying postfixes 3 and 5, plus one bare
        // prefix name, give a bare count of 1 and a maximum of 5, so postfix 6 is used. Two bare
        // names count as 1 and 2. With no matching devices the postfix is 1.
        int intPrefixCount = 0;
        int intMaxPostfix = 0;
        String stringPrefix;
        // A null or empty name falls back to DEFAULT_DMXDEVICENAME as the prefix.
        if ((p_Name != null) && (p_Name.length() > 0)) {
            stringPrefix = NameExtension.getPrefix(p_Name);
        } else {
            stringPrefix = DEFAULT_DMXDEVICENAME;
        }
        for (int intDevice = 0; intDevice < getDMXDeviceCount(); intDevice++) {
            DMXDevice o_DMXDevice = getDMXDevice(intDevice);
            if (o_DMXDevice != null) {
                int intPostfix = NameExtension.getPostfix_Int(o_DMXDevice.getName(), stringPrefix);
                // -2: other prefix, -1: prefix without postfix
                if (intPostfix != -2) {
                    // A bare prefix name counts by its running order among bare names, so bare
                    // names also raise the maximum.
                    if (intPostfix == -1) {
                        intPrefixCount++;
                        intPostfix = intPrefixCount;
                    }
                    if (intPostfix > intMaxPostfix) {
                        intMaxPostfix = intPostfix;
                    }
                }
            }
        }
        intMaxPostfix++;
        // Formatting of prefix and number, with the "000" pattern and flag, is left to
        // NameExtension.
        return NameExtension.createName(stringPrefix, intMaxPostfix, "000", true);
    }

    @Override
    public String getName() {
        return m_Name;
    }

    /**
     * Sets the device name. Null, empty or unchanged names are ignored.
     *
     * @param p_Name
     */
    public void setName(String p_Name) {
        // Null, empty or unchanged names leave state and events untouched.
        if ((p_Name != null) && (p_Name.length() > 0)) {
            if (p_Name.equals(m_Name)) {
                return;
            }
            String oldName = m_Name;
            m_Name = p_Name;
            // The tooltip shows the name, so it is rebuilt before the event fires and listeners
            // already read the new text.
            refreshToolTipText();
            m_PropertyChangeSupport.firePropertyChange("dmxdeviceDeviceName", oldName, m_Name);
            // Links are refreshed only after listeners have been told of the new name.
            refreshDeviceControlLinks_TypeChanged();
        }
    }

    public String getManufactureerName() {
        return m_Manufactureer;
    }

    public String getDeviceTypeName() {
        return m_DeviceTypename;
    }

    /**
     * An empty string stands in for the mode name when no device type is set.
     */
    public String getDeviceDMXModeName() {
        if (m_DMXDeviceType == null) {
            return "";
        }
        return m_DMXDeviceType.getDMXModeName();
    }

    public String getRDMDeviceUID() {
        return m_RDMDeviceUID;
    }

    /**
     * Reads the buffer without m_SyncStringBuilder, so it can interleave with a rebuild in
     * progress.
     */
    public String getToolTipText() {
        return m_StringBuilderDeviceToolTip.toString();
    }

    public void refreshToolTipText() {
        synchronized (m_SyncStringBuilder) {
            // The type is read once into a local, and the rest of the rebuild uses that reference.
            DMXDeviceType o_DMXDeviceType = m_DMXDeviceType;
            // Deleting the whole content empties the buffer while keeping the same builder object.
            m_StringBuilderDeviceToolTip.delete(0, m_StringBuilderDeviceToolTip.length());
            m_StringBuilderDeviceToolTip.append("<html><center>");
            {
                m_StringBuilderDeviceToolTip.append("<b>");
                m_StringBuilderDeviceToolTip.append(getName());
                m_StringBuilderDeviceToolTip.append("</b>");
                m_StringBuilderDeviceToolTip.append("<br>");
            }
            if (o_DMXDeviceType != null) {
                {
                    if (o_DMXDeviceType.getRemark() != null) {
                        if (o_DMXDeviceType.getRemark().length() > 0) {
                            m_StringBuilderDeviceToolTip.append(o_DMXDeviceType.getRemark());
                            m_StringBuilderDeviceToolTip.append("<br>");
                        }
                    }
                    m_StringBuilderDeviceToolTip.append(o_DMXDeviceType.getManufactureerName());
                    m_StringBuilderDeviceToolTip.append("<br>");
                    m_StringBuilderDeviceToolTip.append(o_DMXDeviceType.getTypeName());
                    m_StringBuilderDeviceToolTip.append("<br>");
                }
                // Each sector adds its channel count, then universe name and visible start address
                // when a universe is assigned, then the wattage of the device type's sector at the
                // same index and the power source name if one is set.
                for (int intSector = 0; intSector < getInternalSectorCount(); intSector++) {
                    m_StringBuilderDeviceToolTip.append("<br>");
                    InternalSector o_InternalSector = getInternalSector(intSector);
                    if (o_InternalSector != null) {
                        if (getInternalSectorCount() > 1) {// sectors are only named when there are several
                            m_StringBuilderDeviceToolTip.append(DMXDeviceType.SECTORNAME);
                            m_StringBuilderDeviceToolTip.append(" ");
                            m_StringBuilderDeviceToolTip.append(String.valueOf((intSector + 1)));
                            m_StringBuilderDeviceToolTip.append(": ");
                        }
                        m_StringBuilderDeviceToolTip.append(String.valueOf(o_InternalSector.getInternalChannelCount()));
                        m_StringBuilderDeviceToolTip.append(" ");
                        m_StringBuilderDeviceToolTip.append(DMXDeviceTableModel.COLUMN_DEVICECHANNELS);
                        m_StringBuilderDeviceToolTip.append("<br>");
                        if (o_InternalSector.getDMXUniverse() != null) {
                            m_StringBuilderDeviceToolTip.append(o_InternalSector.getDMXUniverse().getName());
                            m_StringBuilderDeviceToolTip.append("<br>");
                            m_StringBuilderDeviceToolTip.append(DMXDeviceTableModel.COLUMN_DEVICEADDRESS);
                            m_StringBuilderDeviceToolTip.append(": ");
                            m_StringBuilderDeviceToolTip.append(o_InternalSector.getDMXStartAddressVisible());
                            m_StringBuilderDeviceToolTip.append("<br>");
                        }
                        // Relies on the device type having a sector at each index of
                        // m_InternalSectors.
                        m_StringBuilderDeviceToolTip.append(o_DMXDeviceType.getDMXDeviceSector(intSector).getWattage());
                        m_StringBuilderDeviceToolTip.append(" ");
                        m_StringBuilderDeviceToolTip.append(DMXPowerSource.s_WATTAGEUNIT);
                        DMXPowerSource o_DMXPowerSource = o_InternalSector.getDMXPowerSource();
                        if (o_DMXPowerSource != null) {
                            m_StringBuilderDeviceToolTip.append(" ");
                            m_StringBuilderDeviceToolTip.append(o_DMXPowerSource.getName());
                        }
                    }
                }
            }
            m_StringBuilderDeviceToolTip.append("<br>");
            // Only timeline-used devices with an adjusted scene bridge get the "-> " line with the
            // bridge name.
            if (getUsedInTimeline()) {
                LiveShowSceneBridge o_LiveShowSceneBridge = getSceneBridge_Adjusted();
                if (o_LiveShowSceneBridge != null) {
                    m_StringBuilderDeviceToolTip.append("<br>");
                    m_StringBuilderDeviceToolTip.append("-> ");
                    m_StringBuilderDeviceToolTip.append(o_LiveShowSceneBridge.getName());
                }
            }
            // Closes the HTML opened at the start; the text is always wrapped as centered HTML,
            // even without a type.
            m_StringBuilderDeviceToolTip.append("</center></html>");
        }
    }

    public boolean getActive() {
        return m_Active;
    }

    public void setActive(boolean p_Active) {
        // Returning on an unchanged value lets the event below pass !m_Active as the old value.
        if (m_Active == p_Active) {
            return;
        }
        m_Active = p_Active;
        // Sectors are updated before the links are refreshed, so the refresh works from the new
        // sector state.
        for (int intSector = 0; intSector < m_InternalSectors.size(); intSector++) {
            InternalSector o_InternalSector = getInternalSector(intSector);
            if (o_InternalSector != null) {
                o_InternalSector.setActive(m_Active);
            }
        }
        //Send the change to mixer
        refreshDeviceControlLinks_ValueInternalChannels(false);
        //Notify change
        m_PropertyChangeSupport.firePropertyChange("dmxdeviceDeviceActive", !m_Active, m_Active);
    }

    public boolean getMute() {
        return m_Mute;
    }

    public void setMute(boolean p_Mute) {
        // Returning on an unchanged value keeps !m_Mute a correct old value in the event.
        if (m_Mute == p_Mute) {
            return;
        }
        //Set
        m_Mute = p_Mute;
        // The same order as setActive applies: sectors first, then links, then the event.
        for (int intSector = 0; intSector < m_InternalSectors.size(); intSector++) {
            InternalSector o_InternalSector = getInternalSector(intSector);
            if (o_InternalSector != null) {
                o_InternalSector.setMute(m_Mute);
            }
        }
        //Send the change to mixer
        refreshDeviceControlLinks_ValueInternalChannels(false);
        //Notify change
        m_PropertyChangeSupport.firePropertyChange("dmxdeviceDeviceMute", !m_Mute, m_Mute);
    }

    public boolean getSolo() {
        return m_Solo;
    }

    public void setSolo(boolean p_Solo) {
        if (m_Solo == p_Solo) {
            return;
        }
        // Only the flag is stored here. refreshAllSolo runs before the event fires; sector solo
        // states are set by refreshSolo.
        m_Solo = p_Solo;
        refreshAllSolo();
        m_PropertyChangeSupport.firePropertyChange("dmxdeviceDeviceSolo", !m_Solo, m_Solo);
    }

    public void refreshSolo() {
        // checkAllSolo runs with this device before m_Solo is copied into the sectors, so they
        // receive the flag as it stands after that check.
        checkAllSolo(this);
        for (int intSector = 0; intSector < m_InternalSectors.size(); intSector++) {
            InternalSector o_InternalSector = getInternalSector(intSector);
            if (o_InternalSector != null) {
                o_InternalSector.setSolo(m_Solo);
            }
        }
    }

    public void setScale(int p_ScalePercent) {
        // The unchanged check runs before clamping. A request of 250 while the scale is 200
        // therefore passes the check, clamps to 200 and resends values, and the event then carries
        // equal old and new values.
        if (m_Scale == p_ScalePercent) {
            return;
        }
        if (p_ScalePercent < 0) {
            p_ScalePercent = 0;
        }
        if (p_ScalePercent > 200) {
            p_ScalePercent = 200;
        }
        //Set
        int oldValue = m_Scale;
        // Values go to the universe first, then the links are refreshed, then listeners are told.
        m_Scale = p_ScalePercent;
        //Send to universe
        sendValuesDMXUniverse(false);
        //Send result to mixer
        refreshDeviceControlLinks_ValueInternalChannels(false);
        //Notify change
        m_PropertyChangeSupport.firePropertyChange("dmxdeviceDeviceScale", oldValue, m_Scale);
    }

    public int getScale() {
        return m_Scale;
    }

    /**
     * For each sector, values go to its DMX channels first, with the manual flag, and then to its
     * universe.
     */
    public void sendValuesDMXUniverse(boolean p_ManuallySet) {
        // Loops by list size and reads each sector through the locked getter, so an index out of
        // range during the loop yields null and is skipped.
        for (int intSector = 0; intSector < m_InternalSectors.size(); intSector++) {
            InternalSector o_InternalSector = getInternalSector(intSector);
            if (o_InternalSector != null) {
                o_InternalSector.sendValuesToDMXChannels(p_ManuallySet);
                o_InternalSector.sendValuesToDMXUniverse();
            }
        }
    }

    /**
     * These flags are returned as they stand; they are read here but never set.
     */
    public boolean getHasMovableControls() {
        return m_HasMovableControls;
    }

    public boolean getHasDimmerLinked() {
        return m_HasDimmerLinked;
    }

    public boolean getHasDimmerSubstituteLinked() {
        return m_HasDimmerSubstituteLinked;
    }
}
