/*
 * Defines the DMXDevice class, whose nested InternalChannel binds one channel of a device's
 * internal sector to a DMXChannel of a universe and decides what value that DMXChannel receives. A
 * channel registers with its DMXChannel when constructed and unregisters in close;
 * changedStartAddress and redirectInternalAddress move that registration. Program values come in
 * through setValue and setValue_Validated, with a parallel set for edit mode, and linked device
 * control links are asked to recompute them. sendValueToDMXChannel turns the validated value into
 * output, applying the device scale and a dimmer correction model. setSoloMuteActive combines the
 * channel's active, mute and solo flags with the class-wide s_SoloOn flag to decide whether values
 * reach the DMXChannel at all.
 */
package JalviDex;

import DMX512.DMXChannel;
import DMX512.DMXUniverse;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponentPool;
import QuameZa.DMXControl_Dimmer;
import QuameZa.DMXControl_Dimmer_DeviceSettings;
import QuameZa.DMXControl_FreeDimmer;

import LiveShowControls.CorrectionModel;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

//=======================class DMXDevice
public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface{
    
    /**
     * Shared by every device and channel: while true, any active, unmuted channel that is not
     * soloed is silenced in setSoloMuteActive and held back in sendValueToDMXChannel.
     */
    protected static boolean s_SoloOn=false;
    private boolean m_Active;
    private boolean m_Mute;
    private boolean m_Solo;
    
    //=======================class InternalChannel===================
    public static class InternalChannel implements PropertyChangeListener {
        
        private int m_Value;//DMX channel value in program in a range between 0 and 255 (equivalent to DMXChannel Value) (both changing permitted)
        private int m_ValueValidated;//DMX channel value in devices link (only changing permitted if no linked device having devices link fixed decreasing checked)
        /**
         * Edit-mode counterpart of m_Value, kept separately so edit-mode changes go through
         * setValue_EditMode and do not overwrite m_Value; clamped to 0..255.
         */
        private int m_ValueEditMode;
        private int m_ValueValidatedEditMode;
        /**
         * Control dimension byte, clamped to 0..255; the flag below is raised only when
         * setValueByte_ControlDimension actually changes it.
         */
        private int m_ValueControlDimension;
        private boolean m_ValueControlDimensionChanged;
        private HashMap<DMXControlComponent.DeviceControlLink, Double> m_MasterValueFactors;//factors to calculate output of normed DMX channel values (only changing permitted)
        /**
         * Product of all values in m_MasterValueFactors, starting at 1 so that no master means no
         * reduction.
         */
        private double m_ValueFactor;//factor to calculate output of normed DMX channel value (only changing permitted)
        private boolean m_ValueFactorChanged;
        private int m_ValueDMXChannel;//copy of DMX channel value before setValue, readonly
        private int m_ValueDMXInterface;//copy of DMX channel Interface_Value before setValue, readonly
        private int m_ValueInterfaceValidatedReverse;//copy of DMX channel Interface_ValueValidated before setValue, readonly
        private int m_ValueDMXInterface_Input;//copy of DMX channel Interface_Input before setValue, readonly
        private int m_ValueDMXInterface_InputOld;//copy of DMX channel Interface_InputOld before setValue, readonly
        private DMXDevice m_DMXDevice;//DMXDevice of internal dmx channel (could be changed if DMXDeviceInternalSector changed)
        private InternalSector m_DMXDeviceInternalSector;//DMXDeviceInternalSector of internal dmx channel
        private int m_InternalAddress;//internal address within internal sector, used if nontransposed
        private int m_DMXChannelRedirectedAddress;//address of internal dmx channel for internal sector, used if transposed
        private DMXDeviceType.DMXDeviceChannelType m_DMXDeviceChannelType;//DMXDeviceChannelType of DMXDeviceInternalChannel
        private ArrayList<DMXControlComponent.DeviceControlLink> m_DeviceControlLinks;//DeviceControlLinks of internal dmx channel (could be changed if DMXDeviceInternalSector changed)
        private ArrayList<Integer> m_DeviceControlLinksByte;//byte index of linked device control link, parallel to m_DeviceControlLinks
        private boolean m_Active;//internal channels muted/solo by DMXDevice
        private boolean m_Mute;//internal channels muted/solo by DMXDevice
        private boolean m_Solo;//internal channels muted/solo by DMXDevice
        /**
         * Set false by setSoloMuteActive when the channel is silenced; sendValueToDMXChannel then
         * returns early except in the dimmer cases it checks.
         */
        private boolean m_SendValues;//internal channels muted/solo by DMXDevice
        
        //Constructor================================
        public InternalChannel(InternalSector p_InternalSector, int p_InternalAddress, DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType) {
            // Runs first so the link lists and the factor map exist before the registration and
            // refresh calls below use them.
            initMembers();
            m_DMXDeviceInternalSector=p_InternalSector;
            // The device is read from the sector straight away, so p_InternalSector must not be
            // null.
            m_DMXDevice=m_DMXDeviceInternalSector.getDMXDevice();
            m_InternalAddress=p_InternalAddress;
            // A new channel starts untransposed: it addresses its own internal address until
            // redirectInternalAddress changes it.
            m_DMXChannelRedirectedAddress=m_InternalAddress;
            m_DMXDeviceChannelType=p_DMXDeviceChannelType;
            // When the device returns no DMXChannel for this sector index and address, the channel
            // is left unregistered and no values are copied.
            DMXChannel o_DMXChannel=m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            if (o_DMXChannel!=null) {
                // Registers in two ways, as an internal channel of the DMXChannel and as its
                // property change listener; close, changedStartAddress and redirectInternalAddress
                // undo both.
                o_DMXChannel.addDMXDeviceInternalChannel(this);
                o_DMXChannel.addPropertyChangeListener(this);
                eventValuesDMXChannel();
                eventValuesDMXInterface();
                //values copied from InterfaceChannel at init
                //copy values from DMXChannel
                if (m_DMXDeviceInternalSector!=null) {
                    // The sector refreshes its links in three passes: edit-mode values, then
                    // program values with false for "not manually set", then interface values.
                    m_DMXDeviceInternalSector.refreshDeviceControlLinks_ValueInternalChannels_EditMode();
                    m_DMXDeviceInternalSector.refreshDeviceControlLinks_ValueInternalChannels(false);
                    m_DMXDeviceInternalSector.refreshDeviceControlLinks_ValueInterface();
                }
            }
        }
        
        //private methods
        //=========================================
        
        //initMembers==============================
        private void initMembers() {
            // Everything starts at 0 except the value factor, which starts at 1 because it is used
            // as a multiplier.
            m_Value=0;
            m_ValueValidated=0;
            m_ValueDMXInterface=0;
            m_ValueInterfaceValidatedReverse=0;
            m_ValueDMXInterface_Input=0;
            // InputOld starts equal to Input, so no input change is pending at creation.
            m_ValueDMXInterface_InputOld=m_ValueDMXInterface_Input;
            m_ValueEditMode=0;
            m_ValueValidatedEditMode=0;
            m_ValueControlDimension=0;
            m_ValueControlDimensionChanged=false;
            m_MasterValueFactors=new HashMap<DMXControlComponent.DeviceControlLink, Double>();
            m_ValueFactor=1;
            m_ValueFactorChanged=false;
            m_ValueDMXChannel=0;
            m_DeviceControlLinks=new ArrayList<>();
            m_DeviceControlLinksByte=new ArrayList<>();
            // A new channel is active, unmuted, unsoloed and allowed to send values.
            m_Active=true;
            m_Mute=false;
            m_Solo=false;
            m_SendValues=true;
        }
        
        //close===============================================================
        public void close(boolean p_KeepDeviceControlLinks) {
            // The DMXChannel is looked up with the current redirected address, so close detaches
            // from the channel it is actually attached to, even after transposition.
            DMXChannel o_DMXChannel=m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            DMXDeviceType o_DMXDeviceType=m_DMXDevice.getDMXDeviceType();
            // Iterates from the end so that removing an entry does not shift the entries still to
            // be visited.
            for (int intLink=m_DeviceControlLinks.size()-1; intLink>=0; intLink--) {
                DMXControlComponent.DeviceControlLink o_DeviceControlLink=m_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink==null) {
                    // Null entries are dropped in every case, whatever p_KeepDeviceControlLinks
                    // says.
                    m_DeviceControlLinks.remove(intLink);
                }
                else {
                    // With p_KeepDeviceControlLinks true, every non-null link stays in the list.
                    if (!p_KeepDeviceControlLinks) {
                        DMXControlComponent.DMXControlType o_DMXControlType=o_DeviceControlLink.getDMXControlType();
                        if (o_DMXDeviceType.containsDMXControlType(o_DMXControlType)) {
                            //control type is part of the device type: only unlink from this channel
                            m_DeviceControlLinks.remove(o_DeviceControlLink);
                        }
                        else {
                            //control linked to device with control type not part of device type by device settings
                            o_DeviceControlLink.close();
                        }
                    }
                }
            }
            if (o_DMXChannel!=null) {
                o_DMXChannel.removeDMXDeviceInternalChannel(this, false);
                o_DMXChannel.removePropertyChangeListener(this);
            }
            // Master factors are cleared, but m_ValueFactor keeps the last product computed from
            // them.
            m_MasterValueFactors.clear();
        }
        
        //public methods
        //=========================================
        
        //getDMXDevice===============================================
        public DMXDevice getDMXDevice() {
            return m_DMXDevice;
        }
        
        //getDMXDeviceInternalSector===============================================
        public InternalSector getDMXDeviceInternalSector() {
            return m_DMXDeviceInternalSector;
        }
        
        //getInternalAddress===============================================
        public int getInternalAddress() {
            return m_InternalAddress;
        }
        
        //getDMXChannel===============================================
        public DMXChannel getDMXChannel() {
            // Returns null only when there is no device; otherwise the lookup uses the redirected
            // address, so a transposed channel reports the DMXChannel it is redirected to.
            if (m_DMXDevice==null) {
                return null;
            }
            return m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
        }
        
        //getDMXDeviceChannelType===============================================
        public DMXDeviceType.DMXDeviceChannelType getDMXDeviceChannelType() {
            return m_DMXDeviceChannelType;
        }
        
        //setActive===============================================
        public void setActive(boolean p_Active) {
            // A call with the current value does nothing; otherwise the output is recomputed with
            // the current solo and mute flags.
            if (m_Active==p_Active) {
                return;
            }
            setSoloMuteActive(m_Solo, m_Mute, p_Active);
        }
        
        //setMute===============================================
        public void setMute(boolean p_Mute) {
            if (m_Mute==p_Mute) {
                return;
            }
            setSoloMuteActive(m_Solo, p_Mute, m_Active);
        }
        
        //setSolo===============================================
        public void setSolo(boolean p_Solo) {
            // Has no equality check, so calling it with the current value still re-evaluates the
            // output, for example after s_SoloOn has changed.
            setSoloMuteActive(p_Solo, m_Mute, m_Active);
        }
        
        //setSoloMuteActive===============================================
        private void setSoloMuteActive(boolean p_Solo, boolean p_Mute, boolean p_Active) {
            // boolValuesNull records whether this channel should be silenced; the branches below
            // derive it from active, then mute, then solo.
            boolean boolValuesNull=false;
            DMXChannel o_DMXChannel=null;
            if (m_DMXDevice!=null) {
                o_DMXChannel=m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            }
            // When deactivating, only m_Active is stored; the mute and solo arguments are
            // discarded and the old flags are kept.
            if (!p_Active) {
                //inactive independent of solo/mute
                boolValuesNull=true;
                m_Active=p_Active;
            }
            else {
                m_Active=p_Active;
                //active
                m_Mute=p_Mute;
                m_Solo=p_Solo;
                if (m_Mute) {
                    boolValuesNull=true;
                }
                else {
                    // Example: s_SoloOn true, channel active, unmuted and unsoloed gives silenced;
                    // the same channel with solo set sends values.
                    if (!m_Solo && DMXDevice.s_SoloOn) {
                        boolValuesNull=true;
                    }
                    else {
                        boolValuesNull=false;//soloed
                    }
                }
            }
            // Without a DMXChannel or a channel type nothing is written and m_SendValues keeps its
            // previous value.
            if (o_DMXChannel!=null && m_DMXDeviceChannelType!=null){
                // A channel that is silenced only by mute or solo still sends values when its type
                // has disabled DMX controls; an inactive channel is silenced regardless.
                if (boolValuesNull && 
                    //permit channel control if DMX controls of the channel are disabled, but not if deactivated
                    ((!m_DMXDeviceChannelType.hasDisabledInFunctionsDMXControl() 
                      && 
                      !m_DMXDeviceChannelType.hasDisabledDMXControl()
                     ) || !m_Active
                    )
                ) {
                    // Sending is stopped, and an inactive channel is written 0 for both displayed
                    // and validated value.
                    m_SendValues=false;
                    if (!m_Active) {
                        //set to default
                        o_DMXChannel.setValueChannel(0,0);
                    }
                    else {
                        if (m_DMXDevice!=null) {
                            // For an active, muted or unsoloed channel, 0 is written only when the
                            // device has a dimmer or a dimmer substitute linked, and then only
                            // when the type has disabled adjustment controls or is itself a dimmer
                            // or dimmer substitute channel; other channels keep their last DMX
                            // value.
                            if (m_DMXDevice.getHasDimmerLinked() || m_DMXDevice.getHasDimmerSubstituteLinked()) {
                                if (m_DMXDeviceChannelType.hasDisabledAdjustmentDMXControl()) {
                                    //set to default
                                    o_DMXChannel.setValueChannel(0,0);
                                }
                                else {
                                    if (m_DMXDeviceChannelType!=null && 
                                        (m_DMXDeviceChannelType.getIsDimmerChannel() || m_DMXDeviceChannelType.getIsDimmerSubstituteChannel())
                                    ) {
                                        //set dimmer channel function to default if inactive by this component Dimmer or DimmerSubstitute
                                        o_DMXChannel.setValueChannel(0,0);
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    //send values temporarely/permanently to dmx
                    m_SendValues=true;
                    // The restore writes m_Value as both displayed and validated value, so it uses
                    // the program value rather than m_ValueValidated.
                    int intValueValidated=m_Value;
                    if (!m_DMXDeviceChannelType.getIsDimmerChannel()) {
                        if (m_DMXDeviceChannelType.getIsDimmerSubstituteChannel()) {
                        }
                    }
                    o_DMXChannel.setValueChannel(m_Value, intValueValidated);
                }
            }
        }
        
        //getActive===============================================
        public boolean getActive() {
            return m_Active;
        }
        
        //getMute===============================================
        public boolean getMute() {
            return m_Mute;
        }
        
        //getSolo===============================================
        public boolean getSolo() {
            return m_Solo;
        }
        
        //addDeviceControlLink============================================
        public boolean addDeviceControlLink(DMXControlComponent.DeviceControlLink p_DeviceControlLink, int p_Byte) {
            // A null link is rejected with false.
            if (p_DeviceControlLink==null) {
                return false;
            }
            boolean boolAdded=true;
            int intIndex=m_DeviceControlLinks.indexOf(p_DeviceControlLink);
            // An existing link is not added a second time; only its byte index is replaced, so
            // each link appears once and the byte list stays parallel to the link list.
            if (intIndex>=0) {
                //already linked
                m_DeviceControlLinksByte.set(intIndex, p_Byte);
                return true;
            }
            // ArrayList.add returns true, so the byte index is appended at the same position as
            // the new link.
            boolAdded=m_DeviceControlLinks.add(p_DeviceControlLink);
            if (boolAdded) {
                m_DeviceControlLinksByte.add(p_Byte);
            }
            return boolAdded;
        }
        
        //removeDeviceControlLink============================================
        public boolean removeDeviceControlLink(DMXControlComponent.DeviceControlLink p_DeviceControlLink) {
            // Null and unknown links return false without changing anything.
            if (p_DeviceControlLink==null) {
                return false;
            }
            if (!m_DeviceControlLinks.contains(p_DeviceControlLink)) {
                return false;
            }
            // The index is taken before removal so that the byte entry at the same position can be
            // removed with it.
            int intIndex=m_DeviceControlLinks.indexOf(p_DeviceControlLink);
            boolean boolRemoved=false;
            boolRemoved=m_DeviceControlLinks.remove(p_DeviceControlLink);
            if (boolRemoved) {
                m_DeviceControlLinksByte.remove(intIndex);
            }
            return boolRemoved;
        }
        
        //getDeviceControlLinkCount============================================
        public int getDeviceControlLinkCount() {
            return m_DeviceControlLinks.size();
        }
        
        //getDeviceControlLink
        public DMXControlComponent.DeviceControlLink getDeviceControlLink(int p_Index) {
            // An out-of-range index yields null instead of throwing.
            if (p_Index<0 || p_Index>=m_DeviceControlLinks.size()) {
                return null;
            }
            return m_DeviceControlLinks.get(p_Index);
        }
        
        //changedStartAddress===================================================
        public void changedStartAddress(DMXUniverse p_OldDMXUniverse, int p_OldDMXStartAddress, DMXUniverse p_DMXUniverse, int p_DMXStartAddress) {
            // Old and new DMXChannels are found as start address plus redirected address; for
            // example, with a redirected address of 2, moving the start from 10 to 20 detaches
            // from channel 12 and attaches to channel 22.
            if (p_OldDMXUniverse != null) {
                DMXChannel o_DMXChannel= p_OldDMXUniverse.getDMXChannel(p_OldDMXStartAddress + m_DMXChannelRedirectedAddress);
                // The move is skipped on either side when the channel is missing or the device has
                // no device type; unlike the constructor, no sector refresh follows.
                if (o_DMXChannel != null && m_DMXDevice.getDMXDeviceType() != null) {
                    o_DMXChannel.removeDMXDeviceInternalChannel(this, false);
                    o_DMXChannel.removePropertyChangeListener(this);
                    eventValuesDMXChannel();
                }
            }
            if (p_DMXUniverse != null) {
                DMXChannel o_DMXChannel= p_DMXUniverse.getDMXChannel(p_DMXStartAddress + m_DMXChannelRedirectedAddress);
                if (o_DMXChannel != null && m_DMXDevice.getDMXDeviceType() != null) {
                    o_DMXChannel.addDMXDeviceInternalChannel(this);
                    o_DMXChannel.addPropertyChangeListener(this);
                    eventValuesDMXChannel();
                    eventValuesDMXInterface();
                    //values copied from DMXChannel
                }
            }
        }
        
        //redirectInternalAddress=============================================================================
        public void redirectInternalAddress(int p_RedirectedInternalAddress) {
            // A target outside 0..count-1 of the sector falls back to the channel's own address;
            // for example, asking for 7 in a four-channel sector resets the transposition.
            if (p_RedirectedInternalAddress<0 || p_RedirectedInternalAddress>=m_DMXDeviceInternalSector.getInternalChannelCount()) {
                p_RedirectedInternalAddress=m_InternalAddress;//reset to not transposed
            }
            // An unchanged address returns before any listener is touched.
            if (m_DMXChannelRedirectedAddress==p_RedirectedInternalAddress) {
                return;
            }
            // The old DMXChannel has to be detached before the address changes, because the lookup
            // depends on that address; this call passes true where close passes false.
            DMXChannel o_DMXChannel=m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            if (o_DMXChannel!=null) {
                o_DMXChannel.removePropertyChangeListener(this);
                o_DMXChannel.removeDMXDeviceInternalChannel(this, true);
            }
            m_DMXChannelRedirectedAddress=p_RedirectedInternalAddress;
            // The channel re-registers at the new address, but values are not copied from the new
            // DMXChannel here.
            o_DMXChannel=m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            if (o_DMXChannel!=null) {
                o_DMXChannel.addDMXDeviceInternalChannel(this);
                o_DMXChannel.addPropertyChangeListener(this);
            }
        }
        //setValue_EditMode=====================================
        public boolean setValue_EditMode(int p_Value, boolean p_IsScene) {
            // Negative values are rejected with false, values above 255 are cut to 255, and an
            // unchanged value returns false.
            if (p_Value < 0) {
                //invalid
                return false;
            }
            if (p_Value > 255) {
                p_Value = 255;
            }
            boolean boolChanged = false;
            boolean boolDimmerFound = false;
            if (m_ValueEditMode != p_Value) {
                m_ValueEditMode = p_Value;
                // A new edit value also resets the validated edit value, which later validation
                // may lower through setValue_Validated_EditMode.
                m_ValueValidatedEditMode = m_ValueEditMode;
                boolChanged = true;
                // For dimmer and dimmer substitute channels, the device recomputes its edit-mode
                // on state after each change.
                if (m_DMXDeviceChannelType != null && (m_DMXDeviceChannelType.getIsDimmerChannel() || m_DMXDeviceChannelType.getIsDimmerSubstituteChannel())) {
                    m_DMXDevice.refreshIsOn_EditMode();
                }
            }
            return boolChanged;
        }
        
        //getValue_EditMode=====================================
        public int getValue_EditMode() {
            return m_ValueEditMode;
        }
        
        //refreshDeviceControlLinks_ValueChannel_EditMode
        public void refreshDeviceControlLinks_ValueChannel_EditMode() {
            // Each non-null link recomputes the edit-mode values of its internal channels, which
            // may write back into this channel's validated edit value.
            for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink++) {
                DMXControlComponent.DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink != null) {
                    //calculate values of related sliders or selector to return to this channels for validated values (range _ValueComp) of DeviceControlLink
                    o_DeviceControlLink.refreshValuesInternalChannels_EditMode();
                }
            }
        }
        
        //setValue_Validated_EditMode=====================================
        public void setValue_Validated_EditMode(int p_ValueValidated) {
            // Unlike setValue_EditMode, out-of-range input is clamped to 0..255 here instead of
            // being rejected.
            if (p_ValueValidated < 0) {
                //invalid
                p_ValueValidated = 0;
            }
            if (p_ValueValidated > 255) {
                p_ValueValidated = 255;
            }
            m_ValueValidatedEditMode = p_ValueValidated;
        }
        
        //getValue_Validated_EditMode=====================================
        public int getValue_Validated_EditMode() {
            return m_ValueValidatedEditMode;
        }
        
        //setValue=====================================
        public boolean setValue(int p_Value, boolean p_ManuallySet) {
            // Works like setValue_EditMode: negatives are rejected, values above 255 are cut, and
            // an unchanged value returns false; a change also resets m_ValueValidated to the new
            // value.
            if (p_Value < 0) {
                //invalid
                return false;
            }
            if (p_Value > 255) {
                p_Value = 255;
            }
            boolean boolChanged = false;
            if (m_Value != p_Value) {
                m_Value = p_Value;
                m_ValueValidated = m_Value;
                boolChanged = true;
            }
            return boolChanged;
        }
        
        //getValue=====================================
        public int getValue() {
            return m_Value;
        }
        
        //refreshDeviceControlLinks_ValueChannel
        public void refreshDeviceControlLinks_ValueChannel(boolean p_ManuallySet) {
            // Passes the manually-set flag on to each non-null link so that it can recompute the
            // validated values of its internal channels.
            for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink++) {
                DMXControlComponent.DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink != null) {
                    //calculate values of related sliders or selector to return to this channels for validated values (range _ValueComp) of DeviceControlLink
                    o_DeviceControlLink.refreshValuesInternalChannels(p_ManuallySet);
                }
            }
        }
        
        //setValue_Validated=====================================
        public void setValue_Validated(int p_ValueValidated) {
            // Clamps into 0..255; this is the value sendValueToDMXChannel uses as its base output.
            if (p_ValueValidated < 0) {
                //invalid
                p_ValueValidated = 0;
            }
            if (p_ValueValidated > 255) {
                p_ValueValidated = 255;
            }
            m_ValueValidated = p_ValueValidated;
        }
        
        //getValue_Validated=====================================
        public int getValue_Validated() {
            return m_ValueValidated;
        }
        
        //sendValueToDMXChannel=============================================================
        public void sendValueToDMXChannel(){
            // An inactive channel that is not sending never writes, while a muted or unsoloed one
            // continues only when its type is known, has no disabled adjustment controls, the
            // device has a dimmer or dimmer substitute linked, and the channel itself is neither a
            // dimmer nor a dimmer substitute channel.
            if (!m_SendValues) {
                //do not send value to DMXChannel
                if (!m_Active) {
                    return;
                }
                if (m_Mute) {
                    if (m_DMXDeviceChannelType == null) {
                        return;
                    }
                    if (m_DMXDeviceChannelType.hasDisabledAdjustmentDMXControl()) {
                        return;
                    }
                    if ((m_DMXDevice == null || !m_DMXDevice.getHasDimmerLinked()) && !m_DMXDevice.getHasDimmerSubstituteLinked()) {
                        return;
                    }
                    if (m_DMXDeviceChannelType.getIsDimmerChannel() || m_DMXDeviceChannelType.getIsDimmerSubstituteChannel()) {
                        return;
                    }
                }
                // Applies the same dimmer-driven rule to a channel silenced because solo mode is
                // on and it is not soloed.
                if (!m_Solo && DMXDevice.s_SoloOn) {
                    if (m_DMXDeviceChannelType == null) {
                        return;
                    }
                    if (m_DMXDeviceChannelType.hasDisabledAdjustmentDMXControl()) {
                        return;
                    }
                    if ((m_DMXDevice == null || !m_DMXDevice.getHasDimmerLinked()) && !m_DMXDevice.getHasDimmerSubstituteLinked()) {
                        return;
                    }
                    if (m_DMXDeviceChannelType.getIsDimmerChannel() || m_DMXDeviceChannelType.getIsDimmerSubstituteChannel()) {
                        return;
                    }
                }
                //else, send external control to DMXChannels in related DMXDeviceSector
            }
            //send related DMXChannel depending on solo/mute or  activation by sliders if Intensity or Function
            DMXChannel o_DMXChannel=m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            if (o_DMXChannel!=null) {
                //value out of link
                DMXControlComponent.DeviceControlLink o_DeviceControlLink_Component=null;
                DMXControlComponent o_DMXControlComponent=null;
                CorrectionModel o_CorrectionModel=null;
                double doubleValueNormed=0;
                double doubleInputValueNormed=0;
                // Base output is the validated value; the steps below may replace it.
                int intValueValidated=m_ValueValidated;
                if (m_DMXDeviceChannelType!=null){
                    if (m_DMXDeviceChannelType.getIsDimmerChannel() || m_DMXDeviceChannelType.getIsDimmerSubstituteChannel()) {
                        //value out of Dimmer or dimmer substitute of master device with scale setting
                        intValueValidated=(int)((double)m_ValueValidated*m_DMXDevice.getScale()/100.0);
                    }
                }
                // A correction model is looked up only when the first channel control link of the
                // type refers to a Dimmer or FreeDimmer control type.
                if (m_DMXDeviceChannelType!=null && m_DMXDeviceChannelType.getChannelControlLinkCount()>0){
                    DMXControlComponent.DeviceControlLink o_DeviceControlLink_Type=m_DMXDeviceChannelType.getChannelControlLink(0).getDeviceControlLink();
                    if (o_DeviceControlLink_Type!=null) {
                        //a control for the dimmer is linked
                        DMXControlComponent.DMXControlType o_DMXControlType=o_DeviceControlLink_Type.getDMXControlType();
                        if (o_DMXControlType!=null &&
                            (DMXControl_Dimmer.class.getName().equals(o_DMXControlType.getClassName()) ||
                             DMXControl_FreeDimmer.class.getName().equals(o_DMXControlType.getClassName()))
                        ) {
                            //a dimmer or free dimmer is linked
                            for (int intDeviceLink=0; intDeviceLink<m_DeviceControlLinks.size(); intDeviceLink++){
                                //find the corresponding component and read the correction model from component
                                o_DeviceControlLink_Component=m_DeviceControlLinks.get(intDeviceLink);
                                if (o_DeviceControlLink_Component!=null) {
                                    o_DMXControlComponent=o_DeviceControlLink_Component.getDMXControlComponent();
                                    if(o_DMXControlComponent!=null && m_DMXDevice.containsDMXControlComponent(o_DMXControlComponent)) {
                                        //found dimmer component of this device
                                        //get correction model
                                        DMXControl_Dimmer_DeviceSettings o_DMXControl_Dimmer_DeviceSettings=(DMXControl_Dimmer_DeviceSettings)o_DMXControlComponent.getDMXDeviceSettingsPanel(m_DMXDevice, false);
                                        o_CorrectionModel=o_DMXControl_Dimmer_DeviceSettings.getCorrectionModel();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // If no component matched, the model stays null and this block is skipped; a
                // linked maximum of 0 is also excluded, which keeps the divisions below from
                // dividing by zero.
                if (o_CorrectionModel!=null && o_DeviceControlLink_Component!=null && o_DeviceControlLink_Component.getValueLinkedMaximum()>0) {
                    //get value
                    if (m_DMXDeviceChannelType!=null && 
                        (m_DMXDeviceChannelType.getIsDimmerChannel() || m_DMXDeviceChannelType.getIsDimmerSubstituteChannel())
                    ) {
                        //value out of Dimmer with scale setting of master device
                        //input value values internal channels of component dimmer link
                        doubleInputValueNormed = (double) o_DeviceControlLink_Component.getValueInternalChannels() * m_DMXDevice.getScale() / 100.0 / o_DeviceControlLink_Component.getValueLinkedMaximum();
                    }
                    else {
                        // Without scale the input is simply the link value divided by its maximum,
                        // giving a value in 0..1 for values within range.
                        doubleInputValueNormed = (double) o_DeviceControlLink_Component.getValueInternalChannels() / o_DeviceControlLink_Component.getValueLinkedMaximum();
                    }
                    //correct from input to value depending on correction
                    doubleValueNormed=o_CorrectionModel.getNormedValue(doubleInputValueNormed);
                    //set validated value for output
                    intValueValidated=o_DeviceControlLink_Component.getValueByte((int)(o_DeviceControlLink_Component.getValueLinkedMaximum()*doubleValueNormed), m_DMXDeviceChannelType.getChannelControlLink(0).getByteIndex());
                }
                //send value to DMX channel
                o_DMXChannel.setValueChannel(m_Value, intValueValidated);//Value only used for display in DMXChannel, ValueValidated to set DMXInterface_ValueValidated in DMXChannel
            }
        }
        
        //Dynamic modulation and dimension
        
        //setValueByte_ControlDimension=====================================
        public void setValueByte_ControlDimension(int p_Value) {
            // Clamps into 0..255, and an unchanged value returns before the changed flag is
            // raised.
            if (p_Value < 0) {
                p_Value = 0;
            }
            if (p_Value > 255) {
                p_Value = 255;
            }          
            if (m_ValueControlDimension == p_Value) {
                return;
            }
            m_ValueControlDimension = p_Value;
            m_ValueControlDimensionChanged = true;
        }
        
        //getValueByte_ControlDimension=====================================
        public int getValueByte_ControlDimension() {
            return m_ValueControlDimension;
        }
        
        //addMasterDeviceControlLink=========================================
        public void addMasterDeviceControlLink(DMXControlComponent.DeviceControlLink p_DeviceControlLink) {
            // A link is registered once with factor 1, so adding it does not change the product in
            // m_ValueFactor; an existing entry keeps its factor.
            if (m_MasterValueFactors.containsKey(p_DeviceControlLink)) {
                //already set
                return;
            }
            Double o_Double=1D;
            p_DeviceControlLink.getValueInternalChannels();
            m_MasterValueFactors.put(p_DeviceControlLink, o_Double);
            //no dimensioning at startup
        }
        
        //setValueByte_MasterFactor===================================
        public void setValueByte_MasterFactor(DMXControlComponent.DeviceControlLink p_DeviceControlLink, double p_ValueFactor) {
            // A null link is ignored; other factors are clamped into 0..1.
            if (p_DeviceControlLink==null) {
                //no master set
                return;
            }
            if (p_ValueFactor<0) {
                p_ValueFactor=0;
            }
            if (p_ValueFactor>1) {
                p_ValueFactor=1;
            }
            double doubleValueFactor=1;
            // The entry is stored before the product is taken, so an unregistered link is added
            // here as well.
            m_MasterValueFactors.put(p_DeviceControlLink, p_ValueFactor);
            // The overall factor is the product of all master factors; for example, masters at 0.5
            // and 0.8 give 0.4.
            for (Iterator<Double> o_Iterator=m_MasterValueFactors.values().iterator(); o_Iterator.hasNext();) {
                Double doubleMasterValue=o_Iterator.next();
                doubleValueFactor*=doubleMasterValue;
            }
            // The changed flag is raised only when the product actually differs from the stored
            // factor.
            if (doubleValueFactor==m_ValueFactor) {
                return;//no change
            }
            m_ValueFactor=doubleValueFactor;
            m_ValueFactorChanged=true;
        }
    }
    
}
