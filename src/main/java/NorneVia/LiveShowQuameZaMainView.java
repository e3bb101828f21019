/*
 * Builds a Swing panel that hosts two master DMX controls, a dimmer and an RGB control, and links
 * each of them to the channels of every known DMX device whose control types it may drive.
 * Construction creates the list and the panel, adds both masters, and subscribes to the device
 * tree model and to each device's type property. Adding a master links it to all current devices,
 * and adding a device links it to all current masters. When a device's type changes, the links
 * built from the old type are dropped and rebuilt from the current one. Each link is flagged as a
 * main-mixer link and carries a scale factor taken from the master's current position.
 */
package NorneVia;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControl_Dimmer;
import QuameZa.DMXControl_RGB;
import QuameZa.QuameZaPanel;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowControlObjects.ControlObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Listens to two kinds of source: the device tree model, for devices being added or removed, and
 * each single device, for changes of its device type. propertyChange tells them apart by the event
 * source.
 */
public class LiveShowQuameZaMainView extends JPanel implements PropertyChangeListener {
    
    /**
     * Not final. Its value becomes the panel's name in initComponentsFurther, and createSPITRemote
     * reads that name back from the panel, so changing it before construction changes both.
     */
    public static String MAINDMXMIXERPANELNAME = "DMX Main";

    /**
     * The two fixed masters are kept in their own fields as well as in the list, so the getters
     * and createSPITRemote can reach them directly.
     */
    private DMXControl_Dimmer dMXControl_DimmerMain;
    private DMXControl_RGB dmxControl_RGBMain;

    /**
     * Masters currently hosted. The loops in addDMXDevice, removeDMXDevice and changeDMXDevice
     * walk this list, so a component is linked to new or changed devices only while it is in here.
     * addMainMixerDMXControlComponent refuses duplicates.
     */
    private ArrayList<DMXControlComponent> m_MainMixerDMXControlComponents; 
    
    
    // **********************
    // SPIT
    
    public  static final String SPITID_MAINDMX_DIMMER = "mainmixerDMX_Dimmer";
    /**
     * Together with the dimmer ID above, these are the fixed remote IDs that createSPITRemote
     * passes for the dimmer and the RGB master.
     */
    public  static final String SPITID_MAINDMX_RGB = "mainmixerDMX_RGB";

    
    
    /**
     * Order matters. The list must exist and the panel must be built before initComponentsFurther
     * adds the masters, because adding a master puts it into both. The language listener is
     * registered with a null second argument, and close unregisters it.
     */
    public LiveShowQuameZaMainView() {
        initMembers();
        
        initComponents();
        
        initComponentsFurther();
        
        LiveLanguage.addLanguageListener(this, null);
    }

    private void initMembers(){
        m_MainMixerDMXControlComponents = new ArrayList<>();
    }

    /**
     * Tears down by removing every master through removeMainMixerDMXControlComponent. That call
     * also takes the master off the panel and closes its links on every device. After that the
     * list is cleared.
     */
    public void close() {
        LiveLanguage.removeLanguageListener(this);
        
        if (m_MainMixerDMXControlComponents != null){
            int intMainDMXControlComponentCount = m_MainMixerDMXControlComponents.size();
            // Runs from the end because each removal shrinks the list being walked. Walking
            // forward with a growing index would skip every other entry.
            for (int intDMXControlComponent = intMainDMXControlComponentCount-1;intDMXControlComponent >= 0;intDMXControlComponent--){
                DMXControlComponent o_DMXControlComponent = m_MainMixerDMXControlComponents.get(intDMXControlComponent);
                removeMainMixerDMXControlComponent(o_DMXControlComponent);
            }
            m_MainMixerDMXControlComponents.clear();
        }
        
        LiveLanguage.removeLanguageListener(this);
    }
    
    
    
    private void initComponents(){
        quameZaPanel_MainMixer = new QuameZaPanel();
        
        setLayout(new GridBagLayout());
        
        quameZaPanel_MainMixer.setName("DMX Main");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // Fill BOTH with both weights at 1.0 lets the single panel take all the space of this
        // view.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(quameZaPanel_MainMixer, gridBagConstraints);
    }

    private void initComponentsFurther(){
        // Overwrites the literal name set in initComponents with the shared constant.
        quameZaPanel_MainMixer.setName(MAINDMXMIXERPANELNAME);
        
        // The owner value is passed through to the panel as given.
        quameZaPanel_MainMixer.setOwner(1);
        
        // Subscribes to device additions and removals first, then to type changes of each device
        // already present. Devices added later get their type listener in addDMXDevice. Null
        // entries from getDMXDevice are skipped.
        DMXDevice.getTreeModel_Device_Channels().addPropertyChangeListener(this);
        for (int intDMXDevice = 0;intDMXDevice<DMXDevice.getDMXDeviceCount();intDMXDevice++){
            DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null){
                o_DMXDevice.addPropertyChangeListener("dmxdeviceDMXDeviceType", this);
            }
        }
        
        // Each master goes through addMainMixerDMXControlComponent, which links it to every device
        // present at this point.
        dMXControl_DimmerMain = new DMXControl_Dimmer();
        addMainMixerDMXControlComponent(dMXControl_DimmerMain);
        
        dmxControl_RGBMain = new DMXControl_RGB();
        addMainMixerDMXControlComponent(dmxControl_RGBMain);
        
    }
    
    
    
    /**
     * Turns a component into a master: its settings are disabled and its master flag is set. It is
     * then added to the list and the panel, and linked to every current device. A null or already
     * present component is ignored, so this path never links the same master twice.
     */
    public void addMainMixerDMXControlComponent(DMXControlComponent p_DMXControlComponent){
        if (p_DMXControlComponent == null) return;
        if (m_MainMixerDMXControlComponents.contains(p_DMXControlComponent)) return;
        
        p_DMXControlComponent.setEnableSettings(false);
        p_DMXControlComponent.setIsMaster(true);
        
        m_MainMixerDMXControlComponents.add(p_DMXControlComponent);
        
        quameZaPanel_MainMixer.addDMXControlComponent(p_DMXControlComponent);
        
        for (int intDMXDevice = 0;intDMXDevice<DMXDevice.getDMXDeviceCount();intDMXDevice++){
            DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null){
                addMainLinks(o_DMXDevice, p_DMXControlComponent);
            }
        }
    }

    
    /**
     * Reverses addMainMixerDMXControlComponent. The component leaves the list and the panel, then
     * its links are closed on every device. A null or unknown component is ignored.
     */
    public void removeMainMixerDMXControlComponent(DMXControlComponent p_DMXControlComponent){
        if (p_DMXControlComponent == null) return;
        if (!m_MainMixerDMXControlComponents.contains(p_DMXControlComponent)) return;
        m_MainMixerDMXControlComponents.remove(p_DMXControlComponent);
        
        quameZaPanel_MainMixer.removeControlComponent(p_DMXControlComponent, false);
        
        for (int intDMXDevice = DMXDevice.getDMXDeviceCount()-1;intDMXDevice>=0;intDMXDevice--){
            DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null){
                removeMainLinks(o_DMXDevice, p_DMXControlComponent);
            }
        }
    }
    
    
    public DMXControl_Dimmer getDMXControlDimmer(){
        return dMXControl_DimmerMain;
    }    

    public DMXControl_RGB getDMXControl_RGB(){
        return dmxControl_RGBMain;
    }    
    
    
    /**
     * Handles a device newly added to the tree model. The device gets the type-change listener and
     * is linked to each current master.
     */
    private void addDMXDevice(DMXDevice p_DMXDevice){
        if (p_DMXDevice == null) return;
        p_DMXDevice.addPropertyChangeListener("dmxdeviceDMXDeviceType", this);
        for (int intDMXControlComponent = 0;intDMXControlComponent<m_MainMixerDMXControlComponents.size();intDMXControlComponent++){
            DMXControlComponent o_DMXControlComponent = m_MainMixerDMXControlComponents.get(intDMXControlComponent);
            addMainLinks(p_DMXDevice, o_DMXControlComponent);
        }
    }
    
    /**
     * Counterpart of addDMXDevice for a device leaving the tree model. removeMainLinks does not
     * touch the list, so the backward walk visits every master.
     */
    private void removeDMXDevice(DMXDevice p_DMXDevice){
        if (p_DMXDevice == null) return;
        p_DMXDevice.removePropertyChangeListener("dmxdeviceDMXDeviceType", this);
        for (int intDMXControlComponent = m_MainMixerDMXControlComponents.size()-1;intDMXControlComponent>=0;intDMXControlComponent--){
            DMXControlComponent o_DMXControlComponent = m_MainMixerDMXControlComponents.get(intDMXControlComponent);
            removeMainLinks(p_DMXDevice, o_DMXControlComponent);
        }
    }

    /**
     * Resolves the device's current type. A device without a type gets no links.
     */
    private void addMainLinks(DMXDevice p_DMXDevice, DMXControlComponent p_DMXControlComponent){
        if (p_DMXDevice == null || p_DMXControlComponent == null) return;
        DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
        if (o_DMXDeviceType == null) return;
        addMainLinks(p_DMXDevice, o_DMXDeviceType, p_DMXControlComponent);
    }

    /**
     * Walks from the device type down through control types, controls, dimensions, channel links
     * and bytes. For each byte of each matching channel it adds one link from the master to that
     * device channel. A device control type matches if it is dimmable by main and either has the
     * same description ID as the master, or both sides are dimmers or dimmer substitutes. For
     * example, a dimmer master also drives a device's dimmer-substitute channel.
     */
    private void addMainLinks(DMXDevice p_DMXDevice, DMXDeviceType p_DMXDeviceType, DMXControlComponent p_MainDMXControlComponent){
        if (p_DMXDevice == null || p_DMXDeviceType == null || p_MainDMXControlComponent == null) return;

        int intDMXControlTypeCount = p_DMXDeviceType.getDMXControlTypeCount();
        for (int intDMXControlType = 0;intDMXControlType < intDMXControlTypeCount;intDMXControlType++){
            DMXControlComponent.DMXControlType o_DMXControlType = p_DMXDeviceType.getDMXControlType(intDMXControlType);
            if (o_DMXControlType.getDMXControlDescription().getIsDimmableByMain()){
                if (

                        (// the same type or
                        o_DMXControlType.getDMXControlDescription().getID().equals(
                            p_MainDMXControlComponent.getDMXControlType().getDMXControlDescription().getID())
                        )
                        
                        ||
                        
                        (// a substitute matches with a dimmer
                        (o_DMXControlType.getIsDimmer() || o_DMXControlType.getIsDimmerSubstitute())
                        &&
                        (p_MainDMXControlComponent.getIsDimmer() || p_MainDMXControlComponent.getIsDimmerSubstitute())
                        )
                    
                        

                ){  
                    int intControlTypeCount = o_DMXControlType.getControlTypeCount();
                    for (int intControlType = 0;intControlType < intControlTypeCount;intControlType++){
                        DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlType);
                        if (o_ControlType != null){
                            int intControlDimensionTypeCount = o_ControlType.getControlDimensionTypeCount();
                            for (int intControlDimensionType = 0;intControlDimensionType < intControlDimensionTypeCount;intControlDimensionType++){
                                DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intControlDimensionType);
                                if (o_ControlDimensionType != null){
                                    for (int intLink = 0;intLink < o_ControlDimensionType.getDeviceControlLinkCount();intLink++){
                                        DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intLink);
                                        if (o_DeviceControlLink != null){
                                            
                                            int intByteResolution = o_DeviceControlLink.getByteResolution();
                                            for (int intByte = 0;intByte < intByteResolution;intByte++){
                                                // The factor stays 1, full scale, when the master
                                                // has no control object or dimension to read.
                                                double doubleMainFactor = 1;
                                                
                                                DMXControlComponent.DeviceControlLink o_DeviceControlLinkAdded = null;
                                                
                                                // A dimmer master always links into its own control
                                                // 0, whatever control the device channel sits in.
                                                // removeMainLinks uses the same 0 to find the link
                                                // again.
                                                if (p_MainDMXControlComponent.getIsDimmer()){
                                                    o_DeviceControlLinkAdded = p_MainDMXControlComponent.addDMXDeviceControlLink(
                                                        p_DMXDevice, 
                                                        o_DeviceControlLink.getDMXDeviceSectorIndex(), 
                                                        o_DeviceControlLink.getDeviceInternalChannel(intByte), 
                                                        0, 
                                                        intControlDimensionType, 
                                                        intByte
                                                    );
                                                    
                                                    ControlObject o_MainControlObject = p_MainDMXControlComponent.getControlObject(intControlType);
                                                    if (o_MainControlObject != null){
                                                        ControlObject.ControlDimension o_MainControlDimension = o_MainControlObject.getControlDimension(0);
                                                        if (o_MainControlDimension != null){
                                                            double doubleMainValue = o_MainControlDimension.getValue();
                                                            // Normalises the master position to the range 0..1.
                                                            // With minimum 0, maximum 255 and value 51, the
                                                            // factor is 51/255 = 0.2.
                                                            doubleMainFactor = (doubleMainValue - o_MainControlDimension.getValueMinimum()) / (o_MainControlDimension.getValueMaximum() - o_MainControlDimension.getValueMinimum());
                                                        }
                                                    }
                                                }
                                                else{
                                                    // Other masters link control for control, using the
                                                    // device channel's control index on the master.
                                                    o_DeviceControlLinkAdded = p_MainDMXControlComponent.addDMXDeviceControlLink(
                                                        p_DMXDevice, 
                                                        o_DeviceControlLink.getDMXDeviceSectorIndex(), 
                                                        o_DeviceControlLink.getDeviceInternalChannel(intByte), 
                                                        intControlType, 
                                                        intControlDimensionType, 
                                                        intByte
                                                    );
                                                    
                                                    p_MainDMXControlComponent.getControlObject(intControlType).getControlDimension(intControlDimensionType).getValue();
                                                    
                                                    
                                                    ControlObject o_MainControlObject = p_MainDMXControlComponent.getControlObject(intControlType);
                                                    if (o_MainControlObject != null){
                                                        ControlObject.ControlDimension o_MainControlDimension = o_MainControlObject.getControlDimension(0);
                                                        if (o_MainControlDimension != null){
                                                            double doubleMainValue2 = o_MainControlDimension.getValue();
                                                            doubleMainFactor = (doubleMainValue2 - o_MainControlDimension.getValueMinimum()) / (o_MainControlDimension.getValueMaximum() - o_MainControlDimension.getValueMinimum());
                                                            // For an inverted secondary control the factor is
                                                            // flipped, so the 0.2 from the example above becomes
                                                            // 0.8.
                                                            if (o_MainControlObject.getInvertedSecondary()){
                                                                doubleMainFactor = 1 - doubleMainFactor;
                                                            }
                                                        }
                                                    }
                                                }
                                                
                                                // The flag marks the link as a main-mixer link.
                                                // Links are made per byte, so a channel with byte
                                                // resolution 2 gets two links, each set with the
                                                // same factor for its own byte index.
                                                if (o_DeviceControlLinkAdded != null){
                                                    o_DeviceControlLinkAdded.setIsMainMixerLink(true);
                                                    o_DeviceControlLinkAdded.setValueByte_Factor(intByte, doubleMainFactor);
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
        // Runs once per call, after all links are in place, so the device applies the new factors
        // together. It runs even when no control type matched.
        p_DMXDevice.refreshValueFactors();
    }
    
    /**
     * Uses the type the device reports now, which finds the right links only while they were built
     * from that type. changeDMXDevice passes the old type to the three-argument form instead.
     */
    private void removeMainLinks(DMXDevice p_DMXDevice, DMXControlComponent p_DMXControlComponent){
        if (p_DMXDevice == null) return;
        if (p_DMXControlComponent == null) return;
        DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
        if (o_DMXDeviceType == null) return;
        removeMainLinks(p_DMXDevice, o_DMXDeviceType, p_DMXControlComponent);
    }
    
    /**
     * Mirrors the walk of the add path. It looks up each link by device, sector, channel, control
     * index, dimension and byte, and closes it. Unlike the add path it does not test
     * dimmable-by-main, and any lookup that returns null is skipped. Link and byte loops run
     * backwards.
     */
    private void removeMainLinks(DMXDevice p_DMXDevice, DMXDeviceType p_DMXDeviceType, DMXControlComponent p_DMXControlComponent){
        if (p_DMXDevice == null) return;
        if (p_DMXDeviceType == null) return;
        if (p_DMXControlComponent == null) return;

        int intDMXControlTypeCount = p_DMXDeviceType.getDMXControlTypeCount();
        for (int intDMXControlType = 0;intDMXControlType < intDMXControlTypeCount;intDMXControlType++){
            DMXControlComponent.DMXControlType o_DMXControlType = p_DMXDeviceType.getDMXControlType(intDMXControlType);
            if (
                
                (o_DMXControlType.getDMXControlDescription().getID().equals(
                    p_DMXControlComponent.getDMXControlType().getDMXControlDescription().getID()))
                ||
                ((o_DMXControlType.getIsDimmer() || o_DMXControlType.getIsDimmerSubstitute())
                && (p_DMXControlComponent.getIsDimmer() || p_DMXControlComponent.getIsDimmerSubstitute()))
            
            ){

                int intControlTypeCount = o_DMXControlType.getControlTypeCount();
                for (int intControlType = 0;intControlType < intControlTypeCount;intControlType++){
                    DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlType);
                    if (o_ControlType != null){
                        int intControlDimensionTypeCount = o_ControlType.getControlDimensionTypeCount();
                        for (int intControlDimensionType = 0;intControlDimensionType < intControlDimensionTypeCount;intControlDimensionType++){
                            DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intControlDimensionType);
                            if (o_ControlDimensionType != null){
                                for (int intLink = o_ControlDimensionType.getDeviceControlLinkCount()-1;intLink >= 0;intLink--){
                                    DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intLink);
                                    if (o_DeviceControlLink != null){
                                        int intByteResolution = o_DeviceControlLink.getByteResolution();
                                        for (int intByte = intByteResolution-1;intByte>=0;intByte--){
                                            DMXControlComponent.DeviceControlLink o_DeviceControlLinkToRemove = p_DMXControlComponent.getDeviceControlLink(
                                                p_DMXDevice,
                                                o_DeviceControlLink.getDMXDeviceSectorIndex(),
                                                o_DeviceControlLink.getDeviceInternalChannel(intByte),
                                                p_DMXControlComponent.getIsDimmer() ? 0 : intControlType, 
                                                intControlDimensionType, 
                                                intByte
                                            );
                                            
                                            if (o_DeviceControlLinkToRemove != null){
                                                o_DeviceControlLinkToRemove.close();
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
    
        
    // recreate links for DMXControlComponents
    public void changeDMXDevice(
            DMXDevice p_DMXDevice, 
            DMXDeviceType p_DMXDeviceTypeOld, 
            DMXDeviceType p_DMXDeviceTypeNew
            ){
        // For each master, the links built from the old type are closed before new ones are built
        // from the type the device reports now. With a null old type, the removal step returns at
        // once and only the add step runs.
        if (p_DMXDevice == null) return ;
        for (int intDMXControlComponent = 0;intDMXControlComponent<m_MainMixerDMXControlComponents.size();intDMXControlComponent++){
            DMXControlComponent o_DMXControlComponent = m_MainMixerDMXControlComponents.get(intDMXControlComponent);
            removeMainLinks(p_DMXDevice, p_DMXDeviceTypeOld, o_DMXControlComponent);
            addMainLinks(p_DMXDevice, o_DMXControlComponent);
        }
        
    }
    
    
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Tree model events carry the device in the new value when it is added and in the old
        // value when it is removed. Other property names from the tree model are ignored.
        if (evt.getSource() instanceof DMXDevice.TreeModel_Device_Channels){
            if ("dmxdevicetreemodelDMXDeviceAdded".equals(evt.getPropertyName())){
                DMXDevice o_DMXDevice = (DMXDevice) evt.getNewValue();
                addDMXDevice(o_DMXDevice);
            }
            else{
                if ("dmxdevicetreemodelDMXDeviceRemoved".equals((evt.getPropertyName()))){
                    DMXDevice o_DMXDevice = (DMXDevice) evt.getOldValue();
                    removeDMXDevice(o_DMXDevice);
                }
            }
        }
        else if (evt.getSource() instanceof DMXDevice){
            // Only the device type property is handled. The event's old and new values are cast to
            // device types and handed to changeDMXDevice together with the source device.
            if ("dmxdeviceDMXDeviceType".equals(evt.getPropertyName())){
                changeDMXDevice((DMXDevice)evt.getSource(), (DMXDeviceType)evt.getOldValue(), (DMXDeviceType)evt.getNewValue());
            }

        
        }
    }
    

    
    /**
     * Registers a remote for each master under its fixed ID, the given group name and the panel's
     * name. Both masters must exist, which holds once the constructor has finished.
     */
    public void createSPITRemote(String p_GroupName){
        dMXControl_DimmerMain.createSPITRemote(SPITID_MAINDMX_DIMMER, p_GroupName, quameZaPanel_MainMixer.getName(), null);
        dmxControl_RGBMain.createSPITRemote(SPITID_MAINDMX_RGB, p_GroupName, quameZaPanel_MainMixer.getName(), null);
    }
    
    
    /**
     * Created in initComponents and used by both the add and the remove paths for masters.
     */
    private  QuameZaPanel quameZaPanel_MainMixer;

}
