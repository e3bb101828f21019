/*
 * Keeps a shared registry of DMX devices in several static UI models (channel tree, table,
 * control-type trees, sorted list) and keeps them in step when a device is added or removed. The
 * channel tree model is the master list: lookups by ID or index, counts, address checks and solo
 * scans all read from it. Adding or removing a device also updates presets, re-checks addresses
 * and notifies the input patch of each universe the device's sectors use. The nested
 * InternalChannel binds one device channel to a DMXChannel, caches its values and passes changes
 * on to device control links. A static solo flag and a per-device edit mode decide how control
 * links are refreshed.
 */
package JalviDex;

import DMX512.DMXChannel;
import DMX512.DMXUniverse;
import DMX512.DMXUniverseInputPatch;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponent.DeviceControlLink;
import QuameZa.DMXControlComponentPool;

import StartPackage.LiveShowDMXSystem;

import SwingModelPackage.TableAndListModel;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.UIManager;

public class DMXDevice implements Externalizable, PropertyChangeListener, DMXControlComponentPool, DMXDeviceFilter.FilterInterface
{
    // Constants    
    static public  Icon                                                         s_Icon                      = new ImageIcon(DMXDevice.class.getResource("/IconsPackage/DMX.png"));
    
    /**
     * Master store of registered devices; getDMXDevice, getDMXDeviceCount, getSameDMXDevice,
     * checkAllSolo and refreshAllSolo all read from this model, while the other models only mirror
     * it.
     */
    static protected TreeModel_Device_Channels                                  s_TreeModel_Device_Channels                         = new TreeModel_Device_Channels(false);
    static protected TreeCellRenderer_Device_Channels                           s_CellRenderer_Device_Channels                      = new TreeCellRenderer_Device_Channels();
    static protected DMXDeviceTableModel                                        s_DMXDeviceTableModel                               = new DMXDeviceTableModel();
    static protected TreeModel_DMXControlType_Devices                           s_TreeModel_DMXControlType_Devices                  = new TreeModel_DMXControlType_Devices();
    static protected TreeModel_Device_DMXControlTypes                           s_TreeModel_Devices_DMXControlTypes                 = new TreeModel_Device_DMXControlTypes();
    static protected TreeCellRenderer_Device_ControlTypes                       s_CellRenderer_DMXControlType_Devices               = new TreeCellRenderer_Device_ControlTypes();
    /**
     * Backs combo boxes and lists; it is filled and emptied together with the other models in
     * addDMXDevice and removeDMXDevice.
     */
    static protected DMXDeviceListModel                                         s_DMXDeviceComboBoxModel                            = new DMXDeviceListModel();
    static protected DMXDeviceListRenderer                                      s_DMXDeviceListRenderer                             = new DMXDeviceListRenderer();            

    /**
     * True while at least one registered device has solo on; it is written only by checkAllSolo,
     * which must run before refreshAllSolo so the devices read the current flag.
     */
    static protected boolean                                                    s_SoloOn                                            = false;
    /**
     * Per-device flag; setEditMode uses it to pick which control-link refresh runs.
     */
    private boolean                                                             m_EditMode                                          = false;

    /**
     * One channel of a device sector, bound to the DMXChannel found from its sector index and
     * redirected address. It listens to that channel once setDeviceChannelType has attached it,
     * caches the channel's output, interface and input values, and pushes refreshes to its device
     * control links.
     */
    public static class InternalChannel implements PropertyChangeListener
    {
        // Properties
        private double                                                              m_ValueFactor;
        /**
         * Dirty flag for m_ValueFactor: refreshValue_MasterFactor writes the factor to the
         * DMXChannel only while this is set, and clears it afterwards.
         */
        private boolean                                                             m_ValueFactorChanged;

        /**
         * Last getValueNew seen from the DMXChannel; eventValuesDMXChannel compares against it so
         * unchanged values cause no work.
         */
        private int                                                                 m_ValueDMXChannel;
        private int                                                                 m_ValueDMXInterface;
        /**
         * Reset to the interface value on every interface event;
         * setValueDMXInterface_ValidatedReverse can override it until the next event arrives.
         */
        private int                                                                 m_ValueInterfaceValidatedReverse;
        private int                                                                 m_ValueDMXInterface_Input;
        /**
         * Input value from the previous refresh; refreshDeviceControlLinks_ValuesReadenInput
         * refreshes links only while this differs from m_ValueDMXInterface_Input.
         */
        private int                                                                 m_ValueDMXInterface_InputOld;

        private DMXDevice                                                           m_DMXDevice;
        private InternalSector                                                      m_DMXDeviceInternalSector;
        /**
         * Used with the sector index to look up the DMXChannel in setDeviceChannelType.
         */
        private int                                                                 m_DMXChannelRedirectedAddress;
        private DMXDeviceType.DMXDeviceChannelType                                  m_DMXDeviceChannelType;

        /**
         * Parallel to m_DeviceControlLinksByte: the entry at the same index is the byte passed to
         * removeDeviceInternalChannel for this link, so both lists must stay aligned.
         */
        private ArrayList<DMXControlComponent.DeviceControlLink>                    m_DeviceControlLinks;
        private ArrayList<Integer>                                                  m_DeviceControlLinksByte;


        // Methods
        public boolean refreshValue_MasterFactor()
        {
            boolean boolChanged = false;
            // Nothing is pending, so the channel is left untouched.
            if (!m_ValueFactorChanged)
            {
                return false;
            }
            
            DMXChannel o_DMXChannel = getDMXChannel();
            if (o_DMXChannel != null)
            {
                boolChanged = o_DMXChannel.setValueFactor(m_ValueFactor);
            }
            // Cleared even when no DMXChannel was found, so the factor is not pushed again until
            // it is marked changed once more.
            m_ValueFactorChanged = false;
            return boolChanged;
        }
        
        public double getValueByte_MasterFactor()
        {
            return m_ValueFactor;
        }   
       
        /**
         * Returns true only when the channel's new value differs from the cache. A DMXChannel of 0
         * then 255 on a dimmer or dimmer-substitute channel updates the cache and makes the device
         * recompute its on state; a missing channel returns false and keeps the cache.
         */
        public boolean eventValuesDMXChannel()
        {
            boolean boolChanged = false;
            DMXChannel o_DMXChannel = getDMXChannel();
            if (o_DMXChannel != null)
            {
                if (m_ValueDMXChannel != o_DMXChannel.getValueNew())
                {
                    m_ValueDMXChannel = o_DMXChannel.getValueNew();
                    
                    boolChanged = true;
                    
                    if (m_DMXDeviceChannelType != null)
                    {
                        // Only dimmer-type channels affect whether the device counts as on, so
                        // other channel types skip the refresh.
                        if (m_DMXDeviceChannelType.getIsDimmerChannel() ||
                            m_DMXDeviceChannelType.getIsDimmerSubstituteChannel())
                        {
                            m_DMXDevice.refreshIsOn();
                        }
                    }                    
                }                
            }
            return boolChanged;
        }
        public int getValueDMXChannel()
        {
            return m_ValueDMXChannel;
        }
        
        /**
         * Copies the channel's interface value and resets the validated reverse value to it;
         * without a channel both become 0.
         */
        public void eventValuesDMXInterface()
        {
            DMXChannel o_DMXChannel = getDMXChannel();
            if (o_DMXChannel != null)
            {
                m_ValueDMXInterface = o_DMXChannel.getValueInterface();
                m_ValueInterfaceValidatedReverse = m_ValueDMXInterface;
            }
            else
            {
                m_ValueDMXInterface = 0;
                m_ValueInterfaceValidatedReverse = m_ValueDMXInterface;
            }
        }
        public int getValueDMXInterface()
        {
            return m_ValueDMXInterface;
        }

        /**
         * The old value comes from the event, but the new one is read from the channel rather than
         * from the event. Without a channel both are reset to 0.
         */
        public void eventValuesDMXInterface_Input(int p_ValueOld, int p_ValueNew)
        {
            DMXChannel o_DMXChannel = getDMXChannel();
            if (o_DMXChannel != null)
            {
                m_ValueDMXInterface_InputOld = p_ValueOld;                
                m_ValueDMXInterface_Input = o_DMXChannel.getValueInterface_Input();
            }
            else
            {
                m_ValueDMXInterface_Input = 0;
                m_ValueDMXInterface_InputOld = 0;
            }

            int intTest = 0;
        }
        public int getValueDMXInterface_Input()
        {
            return m_ValueDMXInterface_Input;
        }
        public int getValueDMXInterface_InputOld()
        {
            return m_ValueDMXInterface_InputOld;
        }

        /**
         * Every non-null link refreshes its interface value; null slots are skipped so the
         * parallel byte list keeps its indexes.
         */
        public void refreshDeviceControlLinks_ValueInterface()
        {
            for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink ++)
            {
                DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink == null)
                {
                    continue;
                }
                o_DeviceControlLink.refreshValueDMXInterface();
            }
        }
        
        /**
         * Links on the main mixer or owned by mixer panels 1, 2 or 3 take the interface value;
         * every other link takes the read value.
         */
        public void refreshDeviceControlLinks_ValuesReaden()
        {
            for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink ++)
            {
                DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink == null)
                {
                    continue;
                }
                
                if (o_DeviceControlLink.getIsMainMixerLink() ||
                    o_DeviceControlLink.getMixerPanelOwner() == 3 ||
                    o_DeviceControlLink.getMixerPanelOwner() == 2 ||
                    o_DeviceControlLink.getMixerPanelOwner() == 1)
                {
                    o_DeviceControlLink.refreshValueDMXInterface();
                }
                else
                {
                    o_DeviceControlLink.refreshValueDMXReaden();
                }
            }            
        }

        /**
         * Refreshes links only when the input changed since the last call. For example, with input
         * 10 and old 0 the links refresh and old becomes 10, so a second call without a new event
         * does nothing.
         */
        public void refreshDeviceControlLinks_ValuesReadenInput()
        {
            if (m_ValueDMXInterface_Input != m_ValueDMXInterface_InputOld)
            {
                for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink ++)
                {
                    DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                    if (o_DeviceControlLink == null)
                    {
                        continue;
                    }
                    
                    if (o_DeviceControlLink.getIsMainMixerLink() ||
                        o_DeviceControlLink.getMixerPanelOwner() == 3 ||
                        o_DeviceControlLink.getMixerPanelOwner() == 2 ||
                        o_DeviceControlLink.getMixerPanelOwner() == 1)
                    {
                        o_DeviceControlLink.refreshValueDMXInterface();
                    }
                    else
                    {
                        o_DeviceControlLink.refreshValueDMXReadenInput();
                    }
                }
            }
            // Runs whether or not links were refreshed, and overwrites the old value that
            // eventValuesDMXInterface_Input stored from the event.
            m_ValueDMXInterface_InputOld = m_ValueDMXInterface_Input;          
        }
        
        public int getValueDMXInterface_ValidatedReversed()
        {
            return m_ValueInterfaceValidatedReverse;
        }
        
        /**
         * Holds only until the next eventValuesDMXInterface call, which resets it to the interface
         * value.
         */
        public void setValueDMXInterface_ValidatedReverse(int p_ValueValidatedReverse)
        {
            m_ValueInterfaceValidatedReverse = p_ValueValidatedReverse;
        }        
                
        /**
         * Tells each non-null link that the device type changed.
         */
        public void refreshTypeChangedDeviceControlLinks()
        {
            for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink ++)
            {
                DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink == null)
                {
                    continue;
                }
                o_DeviceControlLink.eventDeviceTypeChanged();
            }
        }        
        
        /**
         * The DMXChannel is looked up before the type changes, so detaching and attaching act on
         * the same channel. A non-null old type is detached first: listener, channel registration
         * and each link's hold on this channel. The new type is then stored and, if non-null,
         * attached. Passing null only detaches; if no channel is found, the type still changes but
         * nothing is attached or detached.
         */
        public void setDeviceChannelType(DMXDeviceType.DMXDeviceChannelType p_DMXDeviceChannelType)
        {
            DMXChannel o_DMXChannel = m_DMXDevice.getDMXChannel(m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), m_DMXChannelRedirectedAddress);
            
            // Aufheben alte Deviceverbindungen
            if (m_DMXDeviceChannelType != null && o_DMXChannel != null)
            {
                o_DMXChannel.removePropertyChangeListener(this);
                o_DMXChannel.removeDMXDeviceInternalChannel(this, false);                
                
                // Each link is handed the byte stored at its own index, then refreshes its
                // interface value so it reflects that this channel has gone.
                for (int intLink = m_DeviceControlLinks.size() - 1; intLink >= 0; intLink --)
                {
                    DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                    if (o_DeviceControlLink == null)
                    {
                        continue;
                    }
                    o_DeviceControlLink.removeDeviceInternalChannel(m_DeviceControlLinksByte.get(intLink));
                    o_DeviceControlLink.refreshValueDMXInterface();
                }                
            }
            
            m_DMXDeviceChannelType = p_DMXDeviceChannelType;
            
            // DeviceLink herstellen
            if (m_DMXDeviceChannelType != null && o_DMXChannel != null)
            {
                // Registers with the channel before listening, then pulls the current interface
                // value so the cache is not stale until the next event.
                o_DMXChannel.addDMXDeviceInternalChannel(this);
                o_DMXChannel.addPropertyChangeListener(this);
                
                eventValuesDMXInterface();
            }            
        }  
                       
        // ChangeListener
        public void propertyChange(PropertyChangeEvent evt)
        {
            // Only events from a DMXChannel with one of three property names are handled; anything
            // else is ignored.
            if (evt.getSource() instanceof DMXChannel)
            {
                if ("dmxchannelValueInterface".equals(evt.getPropertyName()))
                {
                    eventValuesDMXInterface();
                }
                else if ("dmxchannelValueInterfaceInput".equals(evt.getPropertyName()))
                {
                    // The event must carry Integer old and new values; a null would fail when
                    // unboxed to int.
                    eventValuesDMXInterface_Input((Integer)evt.getOldValue(), (Integer)evt.getNewValue());
                }                
                else if ("dmxchannelValueNew".equals(evt.getPropertyName()))
                {
                    eventValuesDMXChannel();
                }
            }
        }
    }

    /**
     * The ID "TEST" returns the editor's test device, which is looked up outside the registry; any
     * other ID is looked up in the channel tree model.
     */
    static public DMXDevice getDMXDevice(String p_ID)
    {
        DMXDevice o_DMXDevice = null;
        
        if ("TEST".equals(p_ID))
        {
            o_DMXDevice = LiveShowDMXSystem.getLiveShowDMXDeviceEditor().getDMXDeviceTest();
        }
        else
        {
            o_DMXDevice = s_TreeModel_Device_Channels.getDMXDevice(p_ID);    
        }
        
        return o_DMXDevice;
    }
    
    /**
     * Returns the first registered device with the same type ID, the same sector count and, sector
     * by sector, the same universe ID and start address. For example, type A with sectors (U1, 1)
     * and (U1, 17) matches a registered type-A device with those sectors, but not one whose second
     * sector starts at 18. A registered p_DMXDevice can match itself.
     */
    static public DMXDevice getSameDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null)
        {
            return null;
        }
        DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
        if (o_DMXDeviceType == null)
        {
            return null;
        }

        for (int intDMXDevice = 0; intDMXDevice < s_TreeModel_Device_Channels.getDMXDeviceCount(); intDMXDevice ++)
        {
            DMXDevice o_DMXDevice_Exist = s_TreeModel_Device_Channels.getDMXDevice(intDMXDevice);
            if (o_DMXDevice_Exist == null)
            {
                continue;
            }
            
            DMXDeviceType o_DMXDeviceType_Exist = o_DMXDevice_Exist.getDMXDeviceType();
            if (o_DMXDeviceType_Exist == null ||
                !o_DMXDeviceType_Exist.getID().equals(o_DMXDeviceType.getID()))
            {
                continue;
            }
            if (o_DMXDevice_Exist.getInternalSectorCount() != p_DMXDevice.getInternalSectorCount())
            {
                continue;
            }            

            // Stays true when both devices have no sectors, so such devices match on type alone.
            boolean boolSame = true;
            
            for (int intSector = 0; intSector < o_DMXDevice_Exist.getInternalSectorCount(); intSector ++)
            {
                InternalSector o_InternalSector_Exist = o_DMXDevice_Exist.getInternalSector(intSector);
                if (o_InternalSector_Exist == null)
                {
                    // A null sector on either side is skipped rather than treated as a mismatch.
                    continue;
                }
                InternalSector o_InternalSector             = p_DMXDevice.getInternalSector(intSector);
                if (o_InternalSector == null)
                {
                    continue;
                }
                
                DMXUniverse o_DMXUniverse_Exist = o_InternalSector_Exist.getDMXUniverse();
                DMXUniverse o_DMXUniverse = o_InternalSector.getDMXUniverse();
                
                // A sector without a universe never matches, even if the other side also has none.
                if (o_DMXUniverse_Exist == null)
                {
                    boolSame = false;
                    break;
                }
                if (o_DMXUniverse == null)
                {
                    boolSame = false;
                    break;
                }

                if (!o_DMXUniverse_Exist.getID().equals(o_DMXUniverse.getID()))
                {
                    boolSame = false;
                    break;
                }

                if (o_InternalSector_Exist.getDMXStartAddress() != o_InternalSector.getDMXStartAddress())
                {
                    boolSame = false;
                    break;
                }
            }
            
            if (boolSame)
            {
                return o_DMXDevice_Exist;
            }
            else
            {
                continue;
            }
        }
        
        return null;
    }
    
    static public TreeModel_Device_Channels getTreeModel_Device_Channels()
    {
        return s_TreeModel_Device_Channels;
    }

    static public TreeCellRenderer_Device_Channels getCellRenderer_Device_Channels()
    {
        return s_CellRenderer_Device_Channels;
    }

    static public TreeModel_DMXControlType_Devices getTreeModel_ControlTypes_Devices()
    {
        return s_TreeModel_DMXControlType_Devices;
    }

    static public TreeModel_Device_DMXControlTypes getTreeModel_Device_ControlTypess()
    {
        return s_TreeModel_Devices_DMXControlTypes;
    }

    static public TreeCellRenderer_Device_ControlTypes getCellRenderer_Device_ControlType()
    {
        return s_CellRenderer_DMXControlType_Devices;
    }

    /**
     * A null device returns false. A device whose ID is already registered returns true with
     * nothing changed, so repeated adds are harmless. Otherwise it is added to all five models,
     * and addresses of every device are re-checked with the new one already in the master model.
     * It is then added to presets, each universe it uses is notified, and its values are reset to
     * defaults.
     */
    static public boolean addDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null)
        {
            return false;
        }
        
        // verhindert das doppelte Einfügen
        if (s_TreeModel_Device_Channels.getDMXDevice(p_DMXDevice.getID()) != null)
        {
            return true;
        }
        
        s_TreeModel_Device_Channels.addDMXDevice(p_DMXDevice);
        s_DMXDeviceTableModel.addDMXDevice(p_DMXDevice);
        s_TreeModel_DMXControlType_Devices.addDMXDevice(p_DMXDevice);
        s_TreeModel_Devices_DMXControlTypes.addDMXDevice(p_DMXDevice);        
        s_DMXDeviceComboBoxModel.addDMXDevice(p_DMXDevice);
        checkAllDevicesAddresses();
        
        DMXPresets.addDMXDevice(p_DMXDevice);

        for (int intInternalSector = 0; intInternalSector < p_DMXDevice.getInternalSectorCount(); intInternalSector ++)
        {
            DMXUniverse o_DMXUniverse = p_DMXDevice.getDMXUniverse(intInternalSector);
            if (o_DMXUniverse != null)
            {
                DMXUniverseInputPatch.eventDMXDeviceAddressChanged(o_DMXUniverse);
            }
        }
        
        p_DMXDevice.setValuesToDefault();
        
        return true;
    }
    
    /**
     * Solo is read before removal. If the device was solo, the shared flag is recomputed from the
     * devices that remain and all of them refresh. The address check is queued through
     * EventQueueHandler so it runs later, after this method returns. The device is not checked for
     * being registered first.
     */
    static public void removeDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null)
        {
            return;
        }
        boolean boolSolo = p_DMXDevice.getSolo();
        
        s_TreeModel_Device_Channels.removeDMXDevice(p_DMXDevice);
        s_DMXDeviceTableModel.removeDMXDevice(p_DMXDevice);
        s_TreeModel_DMXControlType_Devices.removeDMXDevice(p_DMXDevice);
        s_TreeModel_Devices_DMXControlTypes.removeDMXDevice(p_DMXDevice);
        s_DMXDeviceComboBoxModel.removeDMXDevice(p_DMXDevice);
        if (boolSolo)
        {
            // Null forces a full scan; the removed device is no longer in the master model, so it
            // cannot keep solo on.
            checkAllSolo(null);
            refreshAllSolo();
        }
        
        EventQueueHandler.invokeLater (new Runnable () 
        {
            public void run () 
            {
                checkAllDevicesAddresses();
            }
        });        
        
        DMXPresets.removeDMXDevice(p_DMXDevice);

        for (int intInternalSector = 0; intInternalSector < p_DMXDevice.getInternalSectorCount(); intInternalSector ++)
        {
            DMXUniverse o_DMXUniverse = p_DMXDevice.getDMXUniverse(intInternalSector);
            if (o_DMXUniverse != null)
            {
                DMXUniverseInputPatch.eventDMXDeviceAddressChanged(o_DMXUniverse);
            }
        }
    }

    static public int getDMXDeviceCount()
    {
        return s_TreeModel_Device_Channels.getDMXDeviceCount(); 
    }
    static public DMXDevice getDMXDevice(int p_Index)
    {
        return s_TreeModel_Device_Channels.getDMXDevice(p_Index);
    }
    
    /**
     * Checks each registered device; a null entry is passed on and gives false, and the results
     * are not collected.
     */
    static public void checkAllDevicesAddresses()
    {
        for (int intDevice = 0; intDevice < getDMXDeviceCount(); intDevice ++)
        {
            DMXDevice o_DMXDevice = getDMXDevice(intDevice);
            checkDeviceAddresses(o_DMXDevice);
        }
    }

    static public boolean checkDeviceAddresses(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null)
        {
            return false;
        }        
        return p_DMXDevice.checkDeviceAddresses();
    }
    
    /**
     * A changed device that is solo sets the flag without scanning. Otherwise every device is
     * scanned: if device A turns solo off while B is still solo, the scan finds B and the flag
     * stays true.
     */
    static public void checkAllSolo(DMXDevice p_DMXDeviceChanged) // evlt. null
    {
        boolean boolSoloOn = false;
        
        if (p_DMXDeviceChanged == null || !p_DMXDeviceChanged.getSolo())
        {
            boolSoloOn = false;
            for (int intDevice = 0; intDevice < s_TreeModel_Device_Channels.getDMXDeviceCount(); intDevice ++)
            {
                DMXDevice o_DMXDevice = s_TreeModel_Device_Channels.getDMXDevice(intDevice);
                if (o_DMXDevice == null)
                {
                    continue;
                }
                if (o_DMXDevice.getSolo())
                {
                    boolSoloOn = true;
                    break;
                }
            }            
        }
        else
        {
            boolSoloOn = true;
        }

        s_SoloOn = boolSoloOn;
    }

    /**
     * Each device first refreshes its own solo state and then its control-link values, so the link
     * values follow the updated solo state.
     */
    static public void refreshAllSolo()
    {
        for (int intDevice = 0; intDevice < s_TreeModel_Device_Channels.getDMXDeviceCount(); intDevice ++)
        {
            DMXDevice o_DMXDevice = s_TreeModel_Device_Channels.getDMXDevice(intDevice);
            if (o_DMXDevice == null)
            {
                continue;
            }
            
            o_DMXDevice.refreshSolo();
            o_DMXDevice.refreshDeviceControlLinks_ValueInternalChannels(false);
        }        
    }

    /**
     * Applies to every registered device; null entries are skipped.
     */
    static public void setEditModeOn(boolean p_EditModeOn)
    {
        for (int intDMXDevice = 0; intDMXDevice < DMXDevice.getDMXDeviceCount(); intDMXDevice ++)
        {
            DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
                o_DMXDevice.setEditMode(p_EditModeOn);                                    
            }
        }
    }

    /**
     * Leaving edit mode refreshes links with the normal refresh; entering it uses the edit-mode
     * refresh.
     */
    public void setEditMode(boolean p_EditMode)
    {
        m_EditMode = p_EditMode;
        if (m_EditMode == false)
        {
            refreshDeviceControlLinks_ValueInternalChannels(false);
        }
        else
        {
            refreshDeviceControlLinks_ValueInternalChannels_EditMode();
        }
    }
    public boolean getEditMode()
    {
        return m_EditMode;
    }
    
    /**
     * List of devices sorted by name. Adding and removing run under m_SyncObject, and the listener
     * is attached or detached outside the lock only when the list really changed. A duplicate add
     * therefore registers no second listener.
     */
    static public class DMXDeviceListModel extends TableAndListModel.ListModel<DMXDevice> implements PropertyChangeListener
    {
        private final Object                                                        m_SyncObject        = new Object();

        public DMXDeviceListModel()
        {
            super(false);
            
            super.setGetSortStringMethod(DMXDevice.class, "getName", true);
            super.setGetNameMethod(DMXDevice.class, "getName");
        }
        
        public void addDMXDevice(DMXDevice p_DMXDevice)
        {
            synchronized (m_SyncObject)
            {
                if (!add(p_DMXDevice))
                {
                    return;
                }                
            }
            p_DMXDevice.addPropertyChangeListener(this);
        }
        
        public void removeDMXDevice(DMXDevice p_DMXDevice)
        {
            synchronized (m_SyncObject)
            {
                if (!remove(p_DMXDevice))
                {
                    return;
                }
            }
            p_DMXDevice.removePropertyChangeListener(this);                
        }

        /**
         * Returns false when the device is absent or already first; otherwise it is removed and
         * put back one place earlier, so index 3 becomes 2.
         */
        public boolean moveUp(DMXDevice p_DMXDevice)
        {
            synchronized (m_SyncObject)
            {
                int intIndex = indexOf(p_DMXDevice);
                if (intIndex <= 0)
                {
                    return false;
                }
                super.remove(p_DMXDevice);
                super.add(intIndex - 1, p_DMXDevice);
                
                return true;
            }
        }

        /**
         * Returns false when the device is absent or already last; with five entries, index 4
         * cannot move and index 2 becomes 3.
         */
        public boolean moveDown(DMXDevice p_DMXDevice)
        {
            synchronized (m_SyncObject)
            {
                int intIndex = indexOf(p_DMXDevice);
                if (intIndex < 0)
                {
                    return false;
                }
                if (intIndex >= size() - 1)
                {
                    return false;
                }
                super.remove(p_DMXDevice);
                super.add(intIndex + 1, p_DMXDevice);
                
                return true;
            }
        }

        public ArrayList<DMXDevice> getDMXDevices()
        {
            ArrayList<DMXDevice> o_DMXDevices = getElementArrayList_Safe();
            return o_DMXDevices;
        }
        
        // PropertyChangeListener
        public void propertyChange(PropertyChangeEvent evt)
        {
            // Any other property change from a device marks it changed in the list; scene bridge
            // and dimmer value changes are ignored.
            if (evt.getSource() instanceof DMXDevice)
            {
                DMXDevice o_DMXDevice = (DMXDevice)evt.getSource();
                if ("dmxdeviceAdjustedSceneBridge".equals(evt.getPropertyName()))
                {
                    return;
                }
                if ("dmxdeviceDimmerValue".equals(evt.getPropertyName()))
                {
                    return;
                }
                changedElement(o_DMXDevice);
            }
        }        
    }
    
    static public DMXDeviceListModel getDMXDeviceListModel()
    {
        return s_DMXDeviceComboBoxModel;
    }

    
    /**
     * Shared renderer that returns itself for every cell, so each call must set colours, icon,
     * text and tool tip again.
     */
    static public class DMXDeviceListRenderer extends DefaultListCellRenderer
    {
        // Constants
        public static Dimension                         s_DimensionIcon                         = new Dimension(20, 20);
        
        // Methods
        public DMXDeviceListRenderer()
        {
            initMembers();
            initComponents();
        }

        // init        
        private void initMembers()
        {
        }
        
        private void initComponents()
        {
        }

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            if (list != null)
            {
                Color o_Background = null;
                Color o_Foreground = null;

                o_Background = list.getBackground();
                o_Foreground = list.getForeground();

                // A selected cell uses the look-and-feel selection colours, choosing the active or
                // inactive pair by whether the list has focus; an unselected cell takes the list's
                // own colours.
                if (isSelected)
                {
                    if (list.hasFocus())
                    {
                        o_Background           = UIManager.getColor("List.selectionBackground");
                        o_Foreground           = UIManager.getColor("List.selectionForeground");
                    }
                    else
                    {
                        o_Background            = UIManager.getColor("List.selectionInactiveBackground");
                        o_Foreground            = UIManager.getColor("List.selectionInactiveForeground");
                    }
                }

                this.setForeground(o_Foreground);
                this.setBackground(o_Background);
            }

            // A value that is not a device gets no icon, empty text and no tool tip, so nothing
            // from an earlier cell is left on this one.
            if (value != null && value instanceof DMXDevice)
            {
                DMXDevice o_DMXDevice = (DMXDevice)value;

                setIcon(s_Icon);
                setText(o_DMXDevice.getName());
                setToolTipText(o_DMXDevice.getToolTipText());
            }
            else
            {
                setIcon(null);
                setText("");
                setToolTipText(null);
            }
            
            return this;
        }
    }
    
    static public DMXDeviceListRenderer getDMXDeviceListRenderer()
    {
        return s_DMXDeviceListRenderer;
    }
}
