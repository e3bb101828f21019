package QuameZa;

import PrivoVik.LiveShowDMXDeviceEditor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import MiveTor.DMXScene;

import ElreBex.DMXFadeDescription;

import GUID.LiveGUID;

import LiveShowControlModels.ControlBlockModel;
import LiveShowControlModels.ControlLabelModel;
import LiveShowControlModels.ControlFunctionModel;

import LiveShowControlObjects.ControlObject;
import LiveShowControlObjects.ValueSelectionInterface;

import LiveShowControls.CorrectionModel;
import LiveShowControls.JControlMeter;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowVirtualPackage.LiveShowVIP;

import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;

import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITRemotePackage.SPITRemote;

import SwingModelPackage.TableAndListModel;

import SynchronizationPackage.LiveCloseSemaphore;

import StartPackage.LiveShowDMXSystem;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
* This is the base class of all self contained and attachable DMX Control Components
*/
@SuppressWarnings("serial")
public abstract class DMXControlComponent
    extends JPanel
    implements PropertyChangeListener, SPIT_Action_Interface
{

/* constants **********************************************************/

  // listeners

  public static interface ManuallyChangeListener
  {
    /**
     * Called from eventControlObjectManuallyChanged once per listener, while the lock on
     * m_SyncListeners is held, each time one of the component's control objects reports
     * "valueChangedManually". Only the component is passed, so a listener learns which component
     * changed but not which of its control objects did.
     */
    public void eventManuallyChanged(DMXControlComponent p_DMXControlComponent);
  }

/* members ************************************************************/

  protected DMXControlType m_DMXControlType;

  /**
   * Control objects by control index, filled by setControlObject, which pads the list with null
   * slots. The same index selects the ControlType in m_DMXControlType and the outer entry of
   * m_ControlMeters, so the three lists must stay in step. Some loops, such as close and
   * setVisible, skip null slots; others dereference every entry.
   */
  protected ArrayList<ControlObject> m_ControlObjects;

  /**
   * The settings panel and the dialog that holds it are created lazily by showSettings on first
   * use and then reused; close closes the panel and disposes the dialog.
   */
  protected DMXControlSettings m_DMXControlSettings;
  protected JDialog m_JDialog;

  /**
   * Handed to the settings panel only when showSettings creates it, so setting it after the first
   * opening does not reach an existing panel.
   */
  protected DMXDeviceType m_DMXDeviceType;

  /**
   * Devices reached through this component's DeviceControlLinks, each with the settings panel the
   * device supplied for this component. Being a HashMap, the positions used by getLinkedDMXDevice
   * and getDeviceSettingsPanel follow the map's iteration order, not the order of linking, and
   * that order can change whenever devices are added or removed.
   */
  protected HashMap<DMXDevice,DMXControlComponent.DeviceSettingsPanel> m_LinkedDeviceSettingsPanels;

  /**
   * Channel tree passed to the settings panel; only the two-argument loadDMXControlComponent sets
   * it, otherwise it stays null.
   */
  protected DMXDevice.TreeModel_Device_Channels m_DMXDeviceTreeModel_Channel;

  // Listener

    // listeners for manually change

    protected ArrayList<DMXControlComponent.ManuallyChangeListener> m_ManuallyChangeListeners;
    /**
     * Lock object for m_ManuallyChangeListeners, taken by add, remove and the notification loop.
     */
    private final Object m_SyncListeners = new Object();

  // SPIT - members

    // previous spit input of each dimension
    private final HashMap<ControlObject.ControlDimension,Double> m_ValuesSPITInput_Old = new HashMap<ControlObject.ControlDimension,Double>();
    /**
     * Control meters by control index and then dimension index, filled by setControlMeter; both
     * levels may contain null gaps.
     */
    protected ArrayList<ArrayList<JControlMeter>> m_ControlMeters;
    /**
     * Created once in the constructor and handed out through getGridBagConstraints, so every
     * caller shares and mutates the same constraints object.
     */
    private GridBagConstraints m_GridBagConstraints;
    /**
     * Mirrors the last setVisible call; the constructor sets it to true.
     */
    protected boolean m_IsVisible;
    /**
     * Set by setIsMaster, which also flags every control object as master and drives the dimension
     * values to their extremes when it becomes true.
     */
    protected boolean m_IsMaster;
    // m_MixerPanelOwner
    // Refers to the MixerPanelOwner containing DMX Control Panels
    protected int m_MixerPanelOwner;
    // pool (device or mixer panel) holding this component
    protected DMXControlComponentPool m_DMXControlComponentPool;
    /**
     * Attached through setDMXControlSpecialSettings, which also points the settings back at this
     * component; the copy that gets stored lives in the DMXControlType.
     */
    protected DMXControlSpecialSettings m_DMXControlSpecialSettings;
    // control object whose value changed last, set by the subclasses
    protected ControlObject m_ControlObjectValueChanged;
    /**
     * Starts true from the constructor.
     */
    protected boolean m_EnableSettings;
    /**
     * Starts false, as no constructor code sets it.
     */
    protected boolean m_IsEditable;
    // default fade description disables the control or its adjustment
    protected boolean m_DisabledByDefault;
    /**
     * refreshBorder only looks at this flag when m_DisabledByDefault is false, so the red border
     * of a disabled control wins over the orange one.
     */
    protected boolean m_DisabledAdjustmentByDefault;
    // borders of display labels: normal, disabled by default, adjustment disabled by default
    public static final Border s_DisplayLabelBorderNormal = new LineBorder(Color.GRAY, 1);
    public static final Border s_DisplayLabelBorderDisabled = new LineBorder(Color.RED, 1);
    public static final Border s_DisplayLabelBorderDisabledAdjustment = new LineBorder(Color.ORANGE, 1);

/* functions **********************************************************/

    //  ##########################################################################
    /**
    *  creates the component; the subclass then adds its control objects and calls initDMXControlComponentFinal()
    *  @param  p_DMXControlType control type shown by the component, null for a new one of this class
    */
    public DMXControlComponent(DMXControlType p_DMXControlType)
    {
        // Every collection exists before getDMXControlType runs and before the subclass adds its
        // controls; code such as close and refreshDMXControl_Component_Type iterates them without
        // checking for null.
        m_ControlObjects = new ArrayList<ControlObject>();
        m_ControlMeters = new ArrayList<ArrayList<JControlMeter>>();
        m_ManuallyChangeListeners = new ArrayList<DMXControlComponent.ManuallyChangeListener>();
        m_LinkedDeviceSettingsPanels = new HashMap<DMXDevice,DMXControlComponent.DeviceSettingsPanel>();
        m_GridBagConstraints = new GridBagConstraints();
        m_IsVisible = true;
        m_EnableSettings = true;
        m_DMXControlType = p_DMXControlType;
        // The result is ignored; the call only creates a type when none was passed. At this moment
        // getName and getRemark see no type yet and return empty text, so a new type starts
        // without name or remark but with a fresh ID and the runtime subclass name.
        getDMXControlType();
    }

    //  ##########################################################################
    /**
    *  takes the names and models of an existing control type (or gives the controls to a new one)
    *  and links the control type to this component; called at the end of the subclass constructors
    */
    protected void initDMXControlComponentFinal()
    {
        // Runs after all setControlObject calls of the subclass: true copies the type's names,
        // maxima and label, block and function models into the control objects, and ControlType or
        // ControlDimensionType entries missing from the type are created and filled from the
        // controls first. Only after that does setInstance bind ControlType i to control object i.
        refreshDMXControl_Component_Type(true, false);
        // setInstance passes down through ControlType.setInstance and
        // ControlDimensionType.setInstance, which bind each DeviceControlLink to the device found
        // for its stored ID and register those devices with this component through
        // addLinkedDMXDevice.
        m_DMXControlType.setInstance(this);
    }

    //  ##########################################################################
    /**
    *  creates the control component of the class named by the control type, linked to it
    *  @param  p_DMXControlType control type of the component
    *  @return DMXControlComponent the component, null if the class could not be instantiated
    */
    public static DMXControlComponent loadDMXControlComponent(DMXControlType p_DMXControlType)
    {
        try
        {
            // Reflection needs a public constructor of the named class taking exactly one
            // DMXControlType; by the constructor contract above, that constructor ends with
            // initDMXControlComponentFinal, so the result is already bound. Any failure, including
            // a missing class or an exception thrown inside the constructor, is swallowed and
            // becomes null.
            return (DMXControlComponent)loadDMXControlClass(p_DMXControlType.getClassName()).getConstructor(DMXControlType.class).newInstance(p_DMXControlType);
        }
        catch (Exception o_Exception)
        {
            return null;
        }
    }

    //  ##########################################################################
    /**
    *  as loadDMXControlComponent(DMXControlType), with the channel tree its settings link to
    *  @param  p_DMXControlType control type of the component
    *  @param  p_TreeModel_Device_Channels channel tree for the settings, null for the default one
    *  @return DMXControlComponent the component, null if the class could not be instantiated
    */
    public static DMXControlComponent loadDMXControlComponent(DMXControlType p_DMXControlType, DMXDevice.TreeModel_Device_Channels p_TreeModel_Device_Channels)
    {
        DMXControlComponent o_DMXControlComponent = loadDMXControlComponent(p_DMXControlType);
        // Set after construction; it still reaches the settings panel because showSettings creates
        // the panel only on its first call, which cannot have happened for a freshly loaded
        // component.
        if (o_DMXControlComponent != null) { o_DMXControlComponent.m_DMXDeviceTreeModel_Channel = p_TreeModel_Device_Channels; }
        return o_DMXControlComponent;
    }

    //  ##########################################################################
    /**
    *  loads a class of the program by its full name (control components, special settings)
    *  @param  p_ClassName full class name
    *  @return Class the class
    */
    public static Class<?> loadDMXControlClass(String p_ClassName) throws ClassNotFoundException
    {
        // Class.forName with one argument resolves through the loader of this class and
        // initializes the class, running its static initializers on first load.
        return Class.forName(p_ClassName);
    }

    //  ##########################################################################
    /**
    *  closes the component: settings window, listeners, link to its control type; the control type is closed too
    */
    public void close()
    {
        // Order matters: the settings window goes first, then label list conditions are unlinked
        // while the control objects and their label models are still reachable, and only then does
        // this component stop listening to each control object.
        if (m_DMXControlSettings != null) { m_DMXControlSettings.close(); }
        if (m_JDialog != null) { m_JDialog.dispose(); }
        unlinkLabelListConditions();
        for (int intControl = 0; intControl < m_ControlObjects.size(); intControl++)
        {
            ControlObject o_ControlObject = m_ControlObjects.get(intControl);
            if (o_ControlObject != null) { o_ControlObject.removePropertyChangeListener(this); }
        }
        // clearInstance unbinds every ControlType from its control object before the type is
        // closed, which also releases each link's device; m_DMXControlType.close then removes and
        // closes all ControlTypes, their dimension types and links, so the type is empty
        // afterwards.
        clearInstance();
        m_DMXControlType.close();
        m_ManuallyChangeListeners.clear();
    }

    //  ##########################################################################
    /**
    *  unlinks the control type from this component (the type is kept) and forgets the linked devices
    */
    public void clearInstance()
    {
        // Null passes down: each ControlType stops listening to its control object, each
        // ControlDimensionType stops listening to its dimension and drops its control meter, and
        // each DeviceControlLink releases its device.
        m_DMXControlType.setInstance(null);
        // The map is emptied directly, without removeLinkedDMXDevice and without a
        // changedDMXControlLinks call.
        m_LinkedDeviceSettingsPanels.clear();
    }

    //  ##########################################################################
    /**
    *  @return String full class name of the component
    */
    public String getClassName()
    {
        return getClass().getName();
    }

    //  ##########################################################################
    /**
    *  @return String name of the control type, "" while there is none
    */
    @Override
    public String getName()
    {
        // The null branch is reached from the constructor, where getDMXControlType calls getName
        // before any type exists.
        return (m_DMXControlType == null) ? "" : m_DMXControlType.getName();
    }

    //  ##########################################################################
    /**
    *  renames the control type
    *  @param  p_Name new name
    */
    @Override
    public void setName(String p_Name)
    {
        // Goes through getDMXControlType and so creates a type if none exists.
        // DMXControlType.setName ignores null and unchanged names and otherwise fires
        // PROP_DMXCONTROLTYPE_NAME; the control objects and the name label are not renamed here.
        getDMXControlType().setName(p_Name);
    }

    //  ##########################################################################
    /**
    *  @return String remark of the control type, "" while there is none
    */
    public String getRemark()
    {
        // The null branch serves the same constructor path as getName.
        return (m_DMXControlType == null) ? "" : m_DMXControlType.getRemark();
    }

    //  ##########################################################################
    /**
    *  allows or forbids the settings of the component (the subclasses show or hide their settings button)
    *  @param  p_Enabled true to allow
    */
    public void setEnableSettings(boolean p_Enabled)
    {
        m_EnableSettings = p_Enabled;
    }

    //  ##########################################################################
    /**
    *  @return boolean true if the settings are allowed
    */
    public boolean getEnableSettings()
    {
        return m_EnableSettings;
    }

    //  ##########################################################################
    /**
    *  sets whether the title of the component may be edited
    *  @param  p_IsEditable true if editable
    */
    public void setEditable(boolean p_IsEditable)
    {
        m_IsEditable = p_IsEditable;
    }

    //  ##########################################################################
    /**
    *  marks the component as selected in its mixer panel by its border
    *  @param  p_IsSelected true if selected
    */
    public void setSelected(boolean p_IsSelected)
    {
        // A new one-pixel LineBorder on every call, blue when selected and black otherwise; it
        // replaces whatever border the panel had before.
        setBorder(new LineBorder(p_IsSelected ? Color.BLUE : Color.BLACK));
    }

    //  ##########################################################################
    /**
    *  sets the mixer panel owner of the component and its control type
    *  @param  p_MixerPanelOwner owner number
    */
    public void setMixerPanelOwner(int p_MixerPanelOwner)
    {
        // Kept here and passed to the type, which hands it to every ControlType and from there to
        // each ControlDimensionType.
        m_MixerPanelOwner = p_MixerPanelOwner;
        // New DeviceControlLinks take the owner from their ControlDimensionType, and
        // ControlDimensionType.addDeviceControlLink treats owner 3 differently when merging bytes
        // into an existing link.
        getDMXControlType().setMixerPanelOwner(p_MixerPanelOwner);
    }

    //  ##########################################################################
    /**
    *  @param  p_DMXDeviceType device type the settings of the component refer to
    */
    public void setDMXDeviceType(DMXDeviceType p_DMXDeviceType)
    {
        m_DMXDeviceType = p_DMXDeviceType;
    }

    //  ##########################################################################
    /**
    *  @param  p_DMXControlComponentPool pool (device or mixer panel) holding the component
    */
    public void setDMXControlComponentPool(DMXControlComponentPool p_DMXControlComponentPool)
    {
        m_DMXControlComponentPool = p_DMXControlComponentPool;
    }

    //  ##########################################################################
    /**
    *  @return DMXControlComponentPool pool holding the component, or null
    */
    public DMXControlComponentPool getDMXControlComponentPool()
    {
        return m_DMXControlComponentPool;
    }

    //  ##########################################################################
    /**
    *  @param  p_DMXControlComponentPool pool to search, may be null
    *  @param  p_ID ID of the control type of the component
    *  @return DMXControlComponent the component, or null
    */
    public static DMXControlComponent getDMXControlComponent(DMXControlComponentPool p_DMXControlComponentPool, String p_ID)
    {
        // A null pool yields null instead of failing, so conditions of a component without pool
        // end up linked to null.
        return (p_DMXControlComponentPool == null) ? null : p_DMXControlComponentPool.getDMXControlComponentByID(p_ID);
    }

    //  ##########################################################################
    /**
    *  @param  p_DMXControlComponentPool pool to search, may be null
    *  @param  p_LabelListCondition condition naming the remote component and its control and dimension
    *  @return ControlObject.ControlDimension the remote dimension, or null
    */
    public static ControlObject.ControlDimension getControlDimension(DMXControlComponentPool p_DMXControlComponentPool, ControlLabelModel.LabelListCondition p_LabelListCondition)
    {
        // Resolves the remote component by ID, then its control and dimension by index; a miss at
        // any step gives null.
        DMXControlComponent o_DMXControlComponent = getDMXControlComponent(p_DMXControlComponentPool, p_LabelListCondition.getRemoteID());
        return getControlDimension(o_DMXControlComponent, p_LabelListCondition.getRemoteControlIndex(), p_LabelListCondition.getRemoteDimensionIndex());
    }

    //  ##########################################################################
    /**
    *  @param  p_DMXControlComponent component, may be null
    *  @param  p_ControlIndex index of the control object
    *  @param  p_DimensionIndex index of the dimension
    *  @return ControlObject.ControlDimension the dimension, or null
    */
    public static ControlObject.ControlDimension getControlDimension(DMXControlComponent p_DMXControlComponent, int p_ControlIndex, int p_DimensionIndex)
    {
        // Out-of-range indexes and a null component both give null, since getControlObject already
        // bounds-checks.
        ControlObject o_ControlObject = (p_DMXControlComponent == null) ? null : p_DMXControlComponent.getControlObject(p_ControlIndex);
        return (o_ControlObject == null) ? null : o_ControlObject.getControlDimension(p_DimensionIndex);
    }

    //  ##########################################################################
    /**
    *  @param  p_DMXDevice device the component shows
    *  @return ControlLabelModel.ControlLabelList first label list of the first dimension, or null
    */
    public ControlLabelModel.ControlLabelList getControlLabelList_First(DMXDevice p_DMXDevice)
    {
        // The device is only tested for null and otherwise unused. The result depends only on the
        // first dimension of the first control object and ignores all label list conditions,
        // unlike findControlLabelList.
        ControlObject.ControlDimension o_ControlDimension = getControlDimension(this, 0, 0);
        if (p_DMXDevice == null || o_ControlDimension == null) { return null; }
        ControlLabelModel o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
        if (o_ControlLabelModel == null || o_ControlLabelModel.getControlLabelListSize() <= 0) { return null; }
        return o_ControlLabelModel.getControlLabelList(0);
    }

    //  ##########################################################################
    /**
    *  remembers a device linked to the control type, with its settings panel for this kind of component
    *  @param  p_DMXDevice linked device
    */
    public void addLinkedDMXDevice(DMXDevice p_DMXDevice)
    {
        // put replaces an existing entry, so each call asks the device for a panel again even when
        // the device is already linked through another link; p_DMXDevice must not be null.
        // changedDMXControlLinks runs after the map was updated.
        m_LinkedDeviceSettingsPanels.put(p_DMXDevice, p_DMXDevice.getDeviceSettingsPanel(this));
        changedDMXControlLinks();
    }

    //  ##########################################################################
    /**
    *  forgets a linked device when the control type holds no more link to it
    *  @param  p_DMXDevice device
    */
    public void removeLinkedDMXDevice(DMXDevice p_DMXDevice)
    {
        // The subclass is notified before the map changes. The device then stays as long as any
        // DeviceControlLink of the whole type still holds the same device object;
        // checkDeviceControlLinkRemoved calls this after the link left the type's flat list, so
        // the scan sees only the remaining links.
        changedDMXControlLinks();
        ArrayList<DeviceControlLink> o_DeviceControlLinks = m_DMXControlType.getDeviceControlLinks();
        for (int intLink = 0; intLink < o_DeviceControlLinks.size(); intLink++)
        {
            if (o_DeviceControlLinks.get(intLink).getDMXDevice() == p_DMXDevice) { return; }
        }
        // Reached only when no remaining link of the type points to this device.
        m_LinkedDeviceSettingsPanels.remove(p_DMXDevice);
    }

    //  ##########################################################################
    /**
    *  @return int count of linked devices
    */
    public int getLinkedDMXDeviceCount()
    {
        return m_LinkedDeviceSettingsPanels.size();
    }

    //  ##########################################################################
    /**
    *  @param  p_Index index of the linked device
    *  @return DMXDevice the linked device, or null
    */
    public DMXDevice getLinkedDMXDevice(int p_Index)
    {
        // Copies the key set on every call, so the index follows the map's iteration order; it
        // matches getDeviceSettingsPanel for the same index as long as the map is not changed in
        // between.
        if (p_Index < 0 || p_Index >= m_LinkedDeviceSettingsPanels.size()) { return null; }
        return new ArrayList<DMXDevice>(m_LinkedDeviceSettingsPanels.keySet()).get(p_Index);
    }

    //  ##########################################################################
    /**
    *  @return boolean true if the control type is a dimmer
    */
    public boolean getIsDimmer()
    {
        // These dimmer and function flags delegate through getDMXControlType and thus create a
        // type when none exists. getIsDimmer is true only when the type's description has the ID
        // "dimmer".
        return getDMXControlType().getIsDimmer();
    }

    //  ##########################################################################
    /**
    *  @return boolean true if the control type substitutes a dimmer
    */
    public boolean getIsDimmerSubstitute()
    {
        return getDMXControlType().getIsDimmerSubstitute();
    }

    //  ##########################################################################
    /**
    *  @param  p_IsDimmerSubstitute true if the control type substitutes a dimmer
    */
    public void setIsDimmerSubstitute(boolean p_IsDimmerSubstitute)
    {
        getDMXControlType().setIsDimmerSubstitute(p_IsDimmerSubstitute);
    }

    //  ##########################################################################
    /**
    *  @return boolean true if the control type is not offered in functions
    */
    public boolean getIsDisabledInFunctions()
    {
        return getDMXControlType().getIsDisabledInFunctions();
    }

    //  ##########################################################################
    /**
    *  @param  p_Disabled true if the control type is not offered in functions
    */
    public void setIsDisabledInFunctions(boolean p_Disabled)
    {
        getDMXControlType().setIsDisabledInFunctions(p_Disabled);
    }

    //  ##########################################################################
    /**
    *  @param  p_DMXControlSpecialSettings special settings of the component, owned by it from now on
    */
    public void setDMXControlSpecialSettings(DMXControlSpecialSettings p_DMXControlSpecialSettings)
    {
        // Points the settings back at this component. The type's own special settings, which
        // writeExternal stores and copyWithoutLinks copies, are not changed here.
        m_DMXControlSpecialSettings = p_DMXControlSpecialSettings;
        if (p_DMXControlSpecialSettings != null) { p_DMXControlSpecialSettings.setDMXControlComponent(this); }
    }

    //  ##########################################################################
    /**
    *  @return DMXControlSpecialSettings special settings of the component, or null
    */
    public DMXControlSpecialSettings getDMXControlSpecialSettings()
    {
        return m_DMXControlSpecialSettings;
    }

    //  ##########################################################################
    /**
    *  @param  p_Disabled true if the default fade description disables the control
    */
    public void setDisabledByDefault(boolean p_Disabled)
    {
        // refreshBorder runs at once, so getDisplayLabel must already return a label when this is
        // called.
        m_DisabledByDefault = p_Disabled;
        refreshBorder(getDisplayLabel());
    }

    //  ##########################################################################
    /**
    *  @param  p_Disabled true if the default fade description disables the adjustment of the control
    */
    public void setDisabledAdjustmentByDefault(boolean p_Disabled)
    {
        // Same precondition as setDisabledByDefault; the orange border only shows while the
        // control is not disabled as a whole.
        m_DisabledAdjustmentByDefault = p_Disabled;
        refreshBorder(getDisplayLabel());
    }

    //  ##########################################################################
    /**
    *  sets the border of a display label of this component: disabled, adjustment disabled or normal
    *  @param  p_DMXControlDisplayLabel the display label
    */
    public void refreshBorder(DMXControlDisplayLabel p_DMXControlDisplayLabel)
    {
        // Priority is disabled (red) over adjustment disabled (orange) over normal (gray). The
        // static borders are shared, so every label points at the same Border objects; the label
        // passed may also be a copy from getDisplayLabelCopy.
        p_DMXControlDisplayLabel.setBorder(m_DisabledByDefault ? s_DisplayLabelBorderDisabled : (m_DisabledAdjustmentByDefault ? s_DisplayLabelBorderDisabledAdjustment : s_DisplayLabelBorderNormal));
    }

    //  ##########################################################################
    /**
    *  recalculates dependent values of the linked devices
    *  @param  p_IsScene called while a scene is set
    *  @param  p_EditMode true: set to the controls, false: to the hardware
    */
    public abstract void validateValuesDevice(boolean p_IsScene, boolean p_EditMode);

    //  ##########################################################################
    /**
    *  the height of the parent container changed
    *  @param  p_ParentHeight new height
    */
    public abstract void changedParentHeight(int p_ParentHeight);

    //  ##########################################################################
    /**
    *  creates the automatic functions of the control
    */
    public abstract void createAutomaticFunctions();

    //  ##########################################################################
    /**
    *  the special settings of the component changed
    *  @param  p_DMXControlSpecialSettings the changed settings
    */
    public abstract void eventDMXControlSpecialSettings(DMXControlSpecialSettings p_DMXControlSpecialSettings);

   // find control label list

  public ControlLabelModel.ControlLabelList findControlLabelList(DMXDevice p_DMXDevice, DMXScene p_DMXScene)
  {
    // Chooses the label list a device shows under a scene, only for a component with exactly one
    // control object with exactly one dimension. A single list is returned without checking its
    // conditions; with several, lists are tried in order and the first with any condition whose
    // remote value in the scene lies between start and end, both included, wins. Example: start
    // 10, end 20, remote value 20 matches; 20.5 does not.
    if (p_DMXDevice == null)
       return null;
    if (p_DMXScene == null)
      return null;

    // get label model

    if (m_ControlObjects == null)
      return null;
    if (m_ControlObjects.size() <= 0 || m_ControlObjects.size() > 1)  // only a single control object is supported
      return null;

    ControlObject o_ControlObject = m_ControlObjects.get(0);
    if (o_ControlObject.getControlDimensionCount() <= 0 || o_ControlObject.getControlDimensionCount() > 1) // only a single dimension is supported
      return null;

    ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(0);
    ControlLabelModel o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
    if (o_ControlLabelModel == null)
      return null;

    int intListCount = o_ControlLabelModel.getControlLabelListSize();
    switch (intListCount)
    {
      case 0:
        return null;

      case 1:
        return o_ControlLabelModel.getControlLabelList(0);

      default:

        // Conditions within one list are alternatives: a single matching condition is enough, and
        // lists earlier in the model take precedence over later ones.
        for (int intList=0;intList < intListCount;intList++)
        {
          ControlLabelModel.ControlLabelList o_ControlLabelList = o_ControlLabelModel.getControlLabelList(intList);
          for (int intCondition=0;intCondition < o_ControlLabelList.getLabelListConditionSize();intCondition++)
          {
            ControlLabelModel.LabelListCondition o_LabelListCondition = o_ControlLabelList.getLabelListCondition(intCondition);
            if (o_LabelListCondition == null)
              continue;

            // remote control component

              // get remote control component

              DMXControlComponent o_DMXControlComponent_Remote = p_DMXDevice.getDMXControlComponentByID(o_LabelListCondition.getRemoteID());
              // The remote component is looked up on the device, not in this component's pool as
              // linkLabelListCondition does; a condition naming a component the device does not
              // hold is skipped.
              if (o_DMXControlComponent_Remote == null)
                continue;

              // get remote indexes

              int intControlIndex_Remote = o_LabelListCondition.getRemoteControlIndex();
              int intDimensionIndex_Remote = o_LabelListCondition.getRemoteDimensionIndex();

            // get actual value of the remotecontrol component

              double doubleValueRemote = p_DMXScene.getValue(p_DMXDevice,o_DMXControlComponent_Remote.getDMXControlType(),intControlIndex_Remote,intDimensionIndex_Remote);
              // The remote value is read from the scene for the remote component's control type
              // and the condition's control and dimension indexes, not from the live control.
              if (doubleValueRemote < o_LabelListCondition.getRemoteValueStart())
                continue;
              if (doubleValueRemote > o_LabelListCondition.getRemoteValueEnd())
                continue;

              // list found

              return o_ControlLabelList;
          } // for intConditions
        } // for intList

        // No condition matched in any list: null, although lists exist; there is no fallback to
        // the first list here.
        return null;
    } // switch

  } // findControlLabelList

  /**
   * Walks the key iterator p_Index + 1 times to reach the same device getLinkedDMXDevice(p_Index)
   * returns. Any exception from the iterator, such as running out of keys or a change of the map
   * during the walk, turns into null.
   */
  public DeviceSettingsPanel getDeviceSettingsPanel(int p_Index)
    {
      if (p_Index < 0 || p_Index >= m_LinkedDeviceSettingsPanels.size())
        return null;

      DMXDevice o_DMXDevice = null;
      Iterator<DMXDevice> o_Iterator = m_LinkedDeviceSettingsPanels.keySet().iterator();
      for (int intDevice=0;intDevice <= p_Index;intDevice++)
      {
        try
        {
          o_DMXDevice = (DMXDevice)o_Iterator.next();
        }
        catch (Exception error)
        {
          o_DMXDevice = null;
          break;
        }
      }
      if (o_DMXDevice == null)
        return null;

      // A device whose panel was stored as null also yields null.
      return m_LinkedDeviceSettingsPanels.get(o_DMXDevice);

    } // getDeviceSettingsPanel

  /**
   * Called by ControlType.propertyChange when a non-master control object reports a manual change.
   * Outside edit mode the main scene is remixed into the mixer container and the editor's device
   * values are written to the channels; in edit mode the edit mode container is written instead.
   * Both paths work on static, shared scene containers, so the effect covers all devices, not just
   * those linked here.
   */
  public void refreshValuesControlDimensions_Manually()
  {
    // after manual changes, transfer the values to the hardware devices

    if (!LiveShowVIP.EDITMODEON)
    {
      // normal mode: mix main scene

      DMXScene.mixMain(DMXScene.s_DMXSceneValueContainer_Mixer);

      // publish mixer values to hardware

      DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues = LiveShowDMXDeviceEditor.s_SelfReference.getDMXSceneDeviceValues();

      // The editor's static self reference is dereferenced without a check, so this branch needs
      // the editor to exist.
      o_DMXSceneDeviceValues.writeDMXSceneToChannels(true,true);
    }
    else
    {
      // edit mode

      DMXScene.s_DMXSceneValueContainer_EditMode.writeDMXSceneToChannels_EditMode();
    }


  } // refreshValuesControlDimensions_Manually

 /**
  * Called by ControlType.propertyChange when a master control object reports a manual change;
  * every currently linked device recomputes its value factors. The key set is iterated directly,
  * so no device may be linked or unlinked from inside a device's refresh.
  */
 public void refreshValueFactors()
  {
    // refresh value factors of all linked devices


    Iterator<DMXDevice> o_Iterator = m_LinkedDeviceSettingsPanels.keySet().iterator();
    while (o_Iterator.hasNext())
    {
      DMXDevice o_DMXDevice = o_Iterator.next();
      o_DMXDevice.refreshValueFactors();
    }

  } // refreshValueFactors

  /**
   * Returns without effect while there is no type. Dialog and settings panel are created once and
   * kept, so the channel tree and device type passed are those current at the first opening; later
   * calls only pack and show again. HIDE_ON_CLOSE keeps the dialog for reuse until close disposes
   * it.
   */
  protected void showSettings()
  {
    // show settings window

    if (m_DMXControlType == null)
      return;

    // create frame if needed

    if (m_JDialog == null)
    {
      // No owner window, so the dialog is a top-level window of its own; setAlwaysOnTop keeps it
      // above the other windows.
      m_JDialog = new JDialog((Window)null);
      m_JDialog.setIconImage(new ImageIcon(DMXControlComponent.class.getResource("/IconsPackage/Slider_DeviceDefaultValues.png")).getImage());
      m_JDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
      m_JDialog.setAlwaysOnTop(true);
      m_JDialog.addWindowFocusListener(LiveShowDMXSystem.getHelpFocusListener());
    }

    // create settings panel if needed

    if (m_DMXControlSettings == null)
    {
      m_DMXControlSettings = new DMXControlSettings(m_JDialog,this,m_DMXDeviceTreeModel_Channel,m_DMXDeviceType);
      // The panel becomes the whole content of the dialog.
      m_JDialog.setContentPane(m_DMXControlSettings);
      // The panel's resize label gets the dialog as the container it resizes.
      m_DMXControlSettings.getLabel_ResizeFrame().setContainer(m_JDialog);
    }

    // display action frame

    m_JDialog.pack();
    m_JDialog.setVisible(true);

  } // showSettings

  public abstract void showValueSelection(ValueSelectionInterface p_Provider, int p_ControlIndex, int p_DimensionIndex);

  // listener for adaptions

  public void addManuallyChangeListener(DMXControlComponent.ManuallyChangeListener p_ManuallyChangeListener)
  {
    // Null is ignored and an equal listener is not added twice, so each listener is notified at
    // most once per event.
    if (p_ManuallyChangeListener == null)
      return;

    synchronized (m_SyncListeners)
    {
      if (m_ManuallyChangeListeners.contains(p_ManuallyChangeListener))
        return;
      m_ManuallyChangeListeners.add(p_ManuallyChangeListener);
    }

  } // addManuallyChangeListener

  public void removeManuallyChangeListener(DMXControlComponent.ManuallyChangeListener p_ManuallyChangeListener)
  {
    if (p_ManuallyChangeListener == null)
      return;

    synchronized (m_SyncListeners)
    {
      // Removes one occurrence, which is all of them since add prevents duplicates.
      m_ManuallyChangeListeners.remove(p_ManuallyChangeListener);
    }

  } // removeManuallyChangeListener

  /**
   * Notifies listeners in list order while holding m_SyncListeners, so adds and removes from other
   * threads wait until every listener returned; null entries are skipped.
   */
  private void eventControlObjectManuallyChanged()
    {
      // called whenever a control object was changed manually

      // event
      synchronized (m_SyncListeners)
      {
        for (int intListener=0;intListener < m_ManuallyChangeListeners.size();intListener++)
        {
          ManuallyChangeListener o_ManuallyChangeListener = m_ManuallyChangeListeners.get(intListener);
          if (o_ManuallyChangeListener == null)
            continue;
          o_ManuallyChangeListener.eventManuallyChanged(this);
        }
      }

    } // eventControlObjectManuallyChanged


  // PropertyChangeListener

    public void propertyChange(PropertyChangeEvent evt)
    {
      // The component receives events from three kinds of sources: its control objects (registered
      // in setControlObject), the label models of its dimensions (registered in
      // refreshDMXControl_Component_Type) and dimensions bound to SPIT objects (registered in
      // createSPITRemote). Every branch returns, so one event is handled by at most one branch.
      if (evt.getSource() instanceof ControlObject)
      {
      // control object events

        // changed manually
        if ("valueChangedManually".equals(evt.getPropertyName()))
        {
          // Only "valueChangedManually" reaches the manual change listeners here;
          // ControlType.propertyChange handles the same event separately to refresh scene output
          // and display.
          eventControlObjectManuallyChanged();
        }

        return;
      } // if ControlObject

      if (evt.getSource() instanceof ControlLabelModel)
      {
        // label list events

        if ("listAdded".equals(evt.getPropertyName()))
        {
          // Added, removed and selected lists all end in the subclass's eventLabelList; a
          // selection also refreshes the tooltip and the name label first.
          eventLabelList();
        }
        else if ("listRemoved".equals(evt.getPropertyName()))
        {
          eventLabelList();
        }
        else if ("listSelected".equals(evt.getPropertyName()))
        {
          // refresh tooltip text of control component

          refreshToolTipText_PartDMXControl();

          eventLabelList();

        } // if events

        return;
      } // if ControlLabelModel

      // Mirrors local value and factor changes of a bound dimension to its SPIT remote object.
      if (evt.getSource() instanceof ControlObject.ControlDimension)
      {
        // control dimension events

        if ("valueFactor".equals(evt.getPropertyName()) || "value".equals(evt.getPropertyName()))
        {
          // (value or value factor of the dimension changed)

          ControlObject.ControlDimension o_ControlDimension = (ControlObject.ControlDimension)evt.getSource();

          // get related SPIT object interface and check for existing

          SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_ObjectByActionObject(o_ControlDimension);
          // No remote object is registered for this dimension, so there is nothing to mirror.
          if (o_SPIT_Object_Interface == null)
            return;

          // set new play value to action remote spit object interface

          if (o_ControlDimension != o_SPIT_Object_Interface.getSPIT_Action_Object())
            return;
          // After the identity check above this yields the same dimension object again.
          o_ControlDimension = (ControlObject.ControlDimension)o_SPIT_Object_Interface.getSPIT_Action_Object();

          // The play value is the value as a fraction of the span maximum minus minimum, scaled by
          // 1,000,000 and truncated. Example: value 128 on 0..255 gives 128 / 255 = 0.50196, sent
          // as 501960; play multiplies the fraction by the span again.
          double doublePlayValue = o_ControlDimension.getValue() / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
          o_SPIT_Object_Interface.setPlayValue((int)(doublePlayValue * 1000000.0));
        } // value or valueFactor

        return;
      } // if ControlObject.Dimension

    } // propertyChange

  // SPIT


    public void createSPITRemote(String p_ID, String p_GroupName, String p_TypeName, ArrayList<SPIT_Object_Interface> p_SPIT_Object_Interfaces)
    {
      // create server spit objects, or link the provided spit objects to the control dimensions

      int intSPITIndex = 0;

      // Binds each dimension of each control object to a SPIT remote object, in
      // control-then-dimension order. Without a list a server type and object are created and
      // registered per dimension; with a list the entry at the computed index is reused. Either
      // way this component becomes the action interface with the dimension as action object, it
      // starts listening to the dimension, and the current value is sent as play value.
      for (int intControl=0;intControl < this.getControlObjectCount();intControl++)
      {
        // control object

        ControlObject o_ControlObject = this.getControlObject(intControl);
        if (o_ControlObject == null)
          continue;

        // Null control objects and null dimensions are skipped and create no remote objects.
        for (int intDimension=0;intDimension < o_ControlObject.getControlDimensionCount();intDimension++)
        {
          // create spit dimension object

          ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
          if (o_ControlDimension == null)
            continue;

          // create  type

          String stringSPITID = p_ID + String.valueOf(intControl) + String.valueOf(intDimension);
          // Index into a provided list. Example: 3 dimensions per control, control 1, dimension 2
          // gives 1 × 3 + 2 = 5. The current control's dimension count is used, so the layout
          // assumes equal counts for all controls.
          intSPITIndex = intControl * o_ControlObject.getControlDimensionCount() + intDimension;

          SPIT_Object_Interface o_SPIT_Object_Interface;

          // ID is p_ID followed by the control and dimension index digits. Example: p_ID "mix"
          // gives "mix00", "mix01" and "mix10" for control 0 dimensions 0 and 1 and control 1
          // dimension 0.
          if (p_SPIT_Object_Interfaces == null)
          {
            SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.createServerRemoteSPIT_Type(stringSPITID,p_GroupName,p_TypeName,true);
            SPITRemote.addRemoteSPIT_Type(o_SPIT_Type_Interface);

            // create object

              o_SPIT_Object_Interface = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type_Interface,stringSPITID,o_ControlObject.getName(),(byte)1);
              // Binds this component and the dimension to the new object, so incoming values
              // arrive in play with the dimension as action object.
              o_SPIT_Object_Interface.setSPIT_Action_Interface(this,o_ControlDimension);

              // From now on propertyChange mirrors the dimension's value and factor changes back
              // to the remote object.
              o_ControlDimension.addPropertyChangeListener(this);

              SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
          }
          else
          {
            // use provided SPIT objects

            if (intSPITIndex >= p_SPIT_Object_Interfaces.size())
              return;

            // Reached only when the index lies inside the list; a shorter list has already ended
            // the method, leaving all following dimensions unbound.
            o_SPIT_Object_Interface = p_SPIT_Object_Interfaces.get(intSPITIndex);
            if (o_SPIT_Object_Interface == null)
              continue;

            SPIT_Type_Interface o_SPIT_Type_Interface = o_SPIT_Object_Interface.getSPIT_Type();
            if (o_SPIT_Type_Interface == null)
              continue;

            // A reused object takes the caller's group name and the control object's name, so it
            // follows the current component rather than whatever it was created for.
            o_SPIT_Type_Interface.setGroupName(p_GroupName);
            o_SPIT_Object_Interface.setName(o_ControlObject.getName());
            o_SPIT_Object_Interface.setSPIT_Action_Interface(this,o_ControlDimension);
            o_ControlDimension.addPropertyChangeListener(this);
          }

          // write actual play value to spit

          double doublePlayValue = o_ControlDimension.getValue() / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
          // The initial play value uses the same scaling as propertyChange, so the remote side
          // starts at the current position.
          o_SPIT_Object_Interface.setPlayValue((int)(doublePlayValue * 1000000.0));


        } // for intDimension

      } // for intControlObject

    } // createSPITRemote

    /**
     * Nothing happens when playback starts or ends; only play transfers values.
     */
    @Override
    public void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object)
    {
    } // playStarted

    @Override
    public void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object)
    {
      // no actions
    }

    /**
     * Handles values arriving from the SPIT remote. The action object must be one of the
     * dimensions bound by createSPITRemote; anything else, or a missing object or status, is
     * ignored.
     */
    @Override
    public void play(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object)
    {
      // set received spit value to control dimension

      if (p_SPIT_Object_Interface == null)
        return;
      if (p_SPIT_ActionStatus == null)
        return;
      ControlObject.ControlDimension o_ControlDimension = null;
      if (p_SPIT_Action_Object == null)
        return;
      if (p_SPIT_Action_Object instanceof ControlObject.ControlDimension)
      {
        o_ControlDimension = (ControlObject.ControlDimension)p_SPIT_Action_Object;
      }
      if (o_ControlDimension == null)
        return;

      ControlObject o_ControlObject = o_ControlDimension.getControlObject();
      if (o_ControlObject == null)
        return;

      double doubleValue_Input;

      // Objects whose ID contains one of these two markers take over the incoming value only once
      // it catches up with the current value; all other objects apply every value at once.
      if (p_SPIT_Object_Interface.getID().contains("mainmixerDMX_Dimmer") || p_SPIT_Object_Interface.getID().contains("mainmixerDMX_RGB"))
      {
        // take over the spit input only when it catches the actual value: moving in the direction of the actual value
        // and the previous input was within 1% of the value range to the actual value

        boolean boolValueCaught = false;

        // Converts back: the play value divided by 1,000,000 is the fraction of the span. Example:
        // span 255 and play value 501960 give about 128.0.
        doubleValue_Input = (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) * ((double)p_SPIT_ActionStatus.getPlayValue() / 1000000.0);
        double doubleValue_Actual = o_ControlDimension.getValue();
        // Last remote input seen for this dimension; 0.0 before the first event.
        Double o_ValueInput_Old = m_ValuesSPITInput_Old.get(o_ControlDimension);
        double doubleValue_Input_Old = (o_ValueInput_Old == null) ? 0.0 : o_ValueInput_Old.doubleValue();

        // Example with span 255, so a tolerance of 2.55, and actual value 100: previous input 98.5
        // and new input 101 is rising, reaches 100 and |98.5 − 100| = 1.5 < 2.55, so it is caught.
        // Previous 90 and new 101 gives |90 − 100| = 10: the remote jumped past the value and is
        // ignored until it moves back close to it.
        if (doubleValue_Input > doubleValue_Input_Old)
        {
          if (doubleValue_Input >= doubleValue_Actual)
          {
            // increasing spit input reached the actual value
            if (Math.abs(doubleValue_Input_Old - doubleValue_Actual) < (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) / 100.0)
              boolValueCaught = true;
          }
        }
        else
        {
          // An unchanged input also lands in this falling branch; it is caught when it is at or
          // below the actual value and the previous input lies within the tolerance.
          if (doubleValue_Input <= doubleValue_Actual)
          {
            // decreasing spit input reached the actual value
            if (Math.abs(doubleValue_Input_Old - doubleValue_Actual) < (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) / 100.0)
              boolValueCaught = true;
          }
        }
        if (boolValueCaught)
        {
          // Only a caught input moves the dimension; setValueManuallyIsReady is then called on its
          // control object, as after every accepted remote value.
          o_ControlDimension.setValue(doubleValue_Input);
          o_ControlObject.setValueManuallyIsReady();
        }

      }
      else
      {
        // normal spit handling

        doubleValue_Input = (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) * ((double)p_SPIT_ActionStatus.getPlayValue() / 1000000.0);
        // Without pickup the value is applied unconditionally.
        o_ControlDimension.setValue(doubleValue_Input);
        o_ControlObject.setValueManuallyIsReady();
      }
      // Stored for every event, caught or not, so the next event compares with the latest remote
      // position rather than the last accepted one.
      m_ValuesSPITInput_Old.put(o_ControlDimension, doubleValue_Input);

    } // play

  // block lists

    public void setSelectedBlockList(int p_Index)
    {
      // (select the block list at the specified index in all control dimensions)

      for (int intControl=0;intControl < m_ControlObjects.size();intControl++)
      {
        // control object

        ControlObject o_ControlObject = m_ControlObjects.get(intControl);

        // Applies the same block list index to every dimension of every control; dimensions
        // without a block model are skipped, and the index itself is passed on unchecked.
        for (int intDimension=0;intDimension < o_ControlObject.getControlDimensionCount();intDimension++)
        {
          // control dimension

          ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
          ControlBlockModel o_ControlBlockModel = o_ControlDimension.getControlBlockModel();
          if (o_ControlBlockModel == null)
            continue;
          o_ControlBlockModel.setSelectedBlockList(p_Index);
        }

      } // for intControl

    } // setSelectedBlockList

  // overrides

    // refresh display
    //
    // Return true, if the display was completely refreshed.

    public abstract boolean refreshDisplay();

    // refresh display after a control value changed

    public abstract void refreshDisplay_ControlValueChanged(DMXControlComponent p_DMXControlComponent, ControlObject p_ControlObject, ControlObject.ControlDimension p_ControlDimension, String p_Text);

    public abstract void refreshDisplay_HardwareValueChanged();

    public abstract void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, DMXDevice p_DMXDevice, DMXScene p_DMXScene);

    public abstract void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values, int p_Index);

    public abstract void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values);

    // get display label

    public abstract DMXControlDisplayLabel getDisplayLabel();

    /**
     * refreshToolTipText_PartDMXControl sets the tooltip on both labels, so a subclass must return
     * a non-null copy as well as a non-null display label.
     */
    public abstract DMXControlDisplayLabel getDisplayLabelCopy();

    // get name label

    public abstract JLabel getNameLabel();

    // get default fade description

    public abstract DMXFadeDescription.DMXControlTypeFadeDescription getDefaultDMXFadeDescription();

    // set members to default fade description

    public abstract void setDefaultDMXFadeDescriptionMembers();

    // set device settings panel ref

    public abstract void setDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, DMXControlComponent.DeviceSettingsPanel p_DeviceSettingsPanel);

    // get device settings panel

    public abstract DeviceSettingsPanel getDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, boolean p_Create);

    // called when labellist changes

    public abstract void eventLabelList();

    // determine if control is on

    public abstract boolean getIsOn();

    /**
     * On when any value is strictly above 0. The expected count is the number of ControlTypes
     * times the dimension count of the first ControlType, laid out as in getValuesForDMXEffect;
     * any other size, a null list or a type without ControlTypes gives false. Example: 3
     * ControlTypes with 2 dimensions expect 6 values, and [0, 0, 0.5, 0, 0, 0] gives true.
     */
    public boolean getIsOn(ArrayList<Double> p_Values)
    {
      // same as above but for the provided values: on if any value > 0

      if (p_Values == null)
        return false;
      if (m_DMXControlType == null)
        return false;

      int intControlsCount = m_DMXControlType.getControlTypeCount();
      if (intControlsCount <= 0)
        return false;

      DMXControlComponent.ControlType o_ControlType = m_DMXControlType.getControlType(0);
      if (o_ControlType == null)
        return false;
      int intDimensionCount = o_ControlType.getControlDimensionTypeCount();

      // validate provided values count

      if (p_Values.size() != intControlsCount * intDimensionCount)
        return false;

      // test values > 0

      for (int intValue=0;intValue < p_Values.size();intValue++)
      {
        if (p_Values.get(intValue) > 0)
          return true;
      }

      return false;

    } // getIsOn

  // read accessors

    public String getDMXControlTypeID()
    {
      // DMXControlComponentList keys its map by this ID, so a component without type is filed
      // under null.
      if (m_DMXControlType == null)
        return null;
      return m_DMXControlType.getID();
    }

    public DMXControlDescription getDMXControlDescription()
    {
      if (m_DMXControlType == null)
        return null;

      DMXControlDescription o_DMXControlDescription = m_DMXControlType.getDMXControlDescription();

      return o_DMXControlDescription;

    } // getDMXControlDescription

  /** @return ID of the related DMXControlDescription, or null if there is none. **/

  public String getDMXControlDescriptionID()
    {
      if (m_DMXControlType == null)
        return null;

      DMXControlDescription o_DMXControlDescription = m_DMXControlType.getDMXControlDescription();
      if (o_DMXControlDescription == null)
        return null;
      return o_DMXControlDescription.getID();

    } // getDMXControlDescriptionID

  /** @return A reference to the DMXControlType, created if needed.  **/

  public DMXControlType getDMXControlType()
  {
    // Lazy creation: the new type takes this class's name, the current name and remark, which are
    // empty while no type exists, and a fresh ID. It is not bound to the component until
    // initDMXControlComponentFinal calls setInstance.
    if (m_DMXControlType == null)
    {
      m_DMXControlType = new DMXControlType(getClassName(),getName(),getRemark());
    }
    return m_DMXControlType;
  }

  /** @return Count of ControlTypes, if DMXControlType is empty the function returns 0. **/

  public int getControlTypeCount()
  {
    if (m_DMXControlType == null)
      return 0;
    return m_DMXControlType.getControlTypeCount();
  }

  /** @return ControlType of the specified ControlObject, if no ControlType could be found the function returns NULL. **/

  public ControlType getControlType(ControlObject p_ControlObject)
  {
    if (m_DMXControlType == null)
      return null;
    return m_DMXControlType.getControlType(p_ControlObject);
  }

  /** @return ControlType of the specified index, if no ControlType could be found the function returns NULL. **/

  public ControlType getControlType(int p_Index)
  {
    if (m_DMXControlType == null)
      return null;
    return m_DMXControlType.getControlType(p_Index);
  }

  /** @return Type of the specified control dimension, or null if no ControlType for its control object exists. **/

  public ControlDimensionType getControlDimensionType(ControlObject.ControlDimension p_ControlDimension)
  {
    // Two lookups by identity: the ControlType bound to the dimension's control object, then the
    // ControlDimensionType bound to the dimension itself. Before setInstance, or after
    // clearInstance, nothing matches and null comes back. p_ControlDimension must not be null.
    ControlType o_ControlType = getControlType(p_ControlDimension.getControlObject());
    if (o_ControlType == null)
      return null;

    ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(p_ControlDimension);

    return o_ControlDimensionType;

  } // getControlDimensionType

  /** @return Byte resolution of the linked device, if found otherwise 0. **/

  public int getByteResolution_Linked(ControlObject.ControlDimension p_ControlDimension)
  {
    // 0 for a dimension without type; otherwise the largest linked-byte flag among its links: 1
    // low byte only, 2 high byte only, 3 both.
    ControlDimensionType o_ControlDimensionType = getControlDimensionType(p_ControlDimension);
    if (o_ControlDimensionType == null)
      return 0;
    return o_ControlDimensionType.getByteResolution_Linked();

  } // getByteResolution_Linked

  /** @return Maximum value of the linked device, if found otherwise 0. **/

  public int getValueMaximum_Linked(ControlObject.ControlDimension p_ControlDimension)
  {
    // 0 for a dimension without type; otherwise 65535 while it has no links, else the largest
    // linked maximum of its links, at least 255.
    ControlDimensionType o_ControlDimensionType = getControlDimensionType(p_ControlDimension);
    if (o_ControlDimensionType == null)
      return 0;
    return o_ControlDimensionType.getValueMaximum_Linked();

  } // getValueMaximum_Linked

  /** @return A reference to DeviceControlLink of the linked device. **/

  public DeviceControlLink findDeviceControlLink(DMXDevice p_DMXDevice, ControlObject.ControlDimension p_ControlDimension)
  {
    // Returns the first link of the dimension's type whose stored device ID equals the device's
    // ID; p_DMXDevice must not be null when the type has links.
    ControlDimensionType o_ControlDimensionType = getControlDimensionType(p_ControlDimension);
    if (o_ControlDimensionType == null)
      return null;
    return o_ControlDimensionType.findDeviceControlLink(p_DMXDevice);

  } // findDeviceControlLink

    /**
     * Reconciles control objects and type index by index. Missing ControlType and
     * ControlDimensionType entries are created. With p_RefreshType, or for a freshly created
     * entry, the control's name, maximum and label, block and function models go into the type;
     * with p_RefreshComponent the type's name, maximum and models go back into the control, and
     * this component's label listener moves to the type's label model. Afterwards both sides share
     * the same model objects. The tooltip and name label are refreshed last.
     */
    public void refreshDMXControl_Component_Type(boolean p_RefreshComponent, boolean p_RefreshType)
    {
        if (m_DMXControlType == null) { return; }

        boolean boolNewType = false;

        for (int intControl = 0; intControl < m_ControlObjects.size(); intControl++)
        {
            // Reset per control, and again per dimension below, so "new" always means created in
            // this pass for the current entry.
            boolNewType = false;

            ControlObject o_ControlObject = m_ControlObjects.get(intControl);
            // Null control slots leave their type entries untouched; ControlTypes beyond the
            // number of control objects are left as they are.
            if (o_ControlObject == null) { continue; }

            ControlType o_ControlType = m_DMXControlType.getControlType(intControl);
            if (o_ControlType == null)
            {
                o_ControlType = new ControlType(m_DMXControlType, intControl);
                m_DMXControlType.addControlType(o_ControlType);
                boolNewType = true;
            }
            // A newly created ControlType takes the control's name even when only the component
            // side is refreshed, so the next line copies the same name back.
            if (p_RefreshType || boolNewType) {  o_ControlType.setName(o_ControlObject.getName()); }
            if (p_RefreshComponent) { o_ControlObject.setName(o_ControlType.getName()); }

            int intDimensionCount = o_ControlObject.getControlDimensionCount();
            for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
            {
                boolNewType = false;
                ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimension);
                if (o_ControlDimensionType == null)
                {
                    o_ControlDimensionType = new ControlDimensionType(o_ControlType, intDimension);
                    o_ControlType.addControlDimensionType(o_ControlDimensionType);
                    boolNewType = true;
                }
                // The dimension type was already created above, so type indexes stay continuous
                // even when the control returns no dimension at this index.
                if (o_ControlDimension == null) { continue; }

                if (p_RefreshType || boolNewType)
                {
                    // All conditions of all dimensions are unlinked before the models are handed
                    // to the type and linked again through the pool at the end of this block; the
                    // walk covers the whole component once per refreshed dimension.
                    unlinkLabelListConditions();

                    o_ControlDimensionType.setName(o_ControlDimension.getDimensionName());
                    // Truncated to int. setValueMaximum ignores values below 0 or above 65535 and
                    // derives the byte resolution: 255 gives one byte, 1000 gives two.
                    o_ControlDimensionType.setValueMaximum((int)o_ControlDimension.getValueMaximum());

                    // The type takes the dimension's own model object, not a copy;
                    // setControlLabelModel ignores null and the same model and clears the lists of
                    // the model it replaces.
                    o_ControlDimensionType.setControlLabelModel(o_ControlDimension.getControlLabelModel());
                    // The type side uses the range 0..maximum, while the component side below uses
                    // the dimension's own minimum; both sides allow only integer values.
                    o_ControlDimensionType.getControlLabelModel().setValueRange(0, o_ControlDimensionType.getValueMaximum());
                    o_ControlDimensionType.getControlLabelModel().setOnlyIntegerValues(true);

                    o_ControlDimensionType.setControlBlockModel(o_ControlDimension.getControlBlockModel());
                    o_ControlDimensionType.getControlBlockModel().setValueRange(0, o_ControlDimensionType.getValueMaximum());
                    o_ControlDimensionType.getControlBlockModel().setOnlyIntegerValues(true);

                    o_ControlDimensionType.setControlFunctionModel(o_ControlDimension.getControlFunctionModel());
                    o_ControlDimensionType.getControlFunctionModel().setValueRange(0, o_ControlDimensionType.getValueMaximum());
                    o_ControlDimensionType.getControlFunctionModel().setOnlyIntegerValues(true);

                    linkLabelListConditions();
                }
                // Component side: the dimension takes the name, the maximum and the very model
                // objects the type holds.
                if (p_RefreshComponent)
                {
                    o_ControlDimension.setDimensionName(o_ControlDimensionType.getName());
                    o_ControlDimension.setValueMaximum(o_ControlDimensionType.getValueMaximum());

                    ControlLabelModel o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
                    // The label listener moves from the dimension's previous model to the type's
                    // model before the swap, so propertyChange keeps receiving list events from
                    // exactly one model per dimension.
                    if (o_ControlLabelModel != null) { o_ControlLabelModel.removePropertyChangeListener(this); }
                    o_ControlLabelModel = o_ControlDimensionType.getControlLabelModel();
                    if (o_ControlLabelModel != null) { o_ControlLabelModel.addPropertyChangeListener(this); }
                    o_ControlDimension.setControlLabelModel(o_ControlLabelModel);
                    o_ControlDimension.getControlLabelModel().setValueRange(o_ControlDimension.getValueMinimum(), o_ControlDimension.getValueMaximum());
                    o_ControlDimension.getControlLabelModel().setOnlyIntegerValues(true);

                    o_ControlDimension.setControlBlockModel(o_ControlDimensionType.getControlBlockModel());
                    o_ControlDimension.getControlBlockModel().setValueRange(o_ControlDimension.getValueMinimum(), o_ControlDimension.getValueMaximum());
                    o_ControlDimension.getControlBlockModel().setOnlyIntegerValues(true);

                    o_ControlDimension.setControlFunctionModel(o_ControlDimensionType.getControlFunctionModel());
                    o_ControlDimension.getControlFunctionModel().setValueRange(o_ControlDimension.getValueMinimum(), o_ControlDimension.getValueMaximum());
                    o_ControlDimension.getControlFunctionModel().setOnlyIntegerValues(true);
                }
            }
        }

        // Runs once at the end so the name label and tooltips show the type's name after any
        // renaming above.
        refreshToolTipText_PartDMXControl();
    }

    /**
     * Sets the name label to the type name and builds the tooltip part: the name in bold, a line
     * break and, unless the description is the undefined one, its name in parentheses. Example:
     * name "Front" and description name "Color" give <b>Front</b><br>(Color). The same text goes
     * to the display label and its copy and is returned; without a type nothing changes and null
     * is returned.
     */
    public String refreshToolTipText_PartDMXControl()
    {
        if (m_DMXControlType == null) { return null; }
        // getNameLabel must already return a label here; the constructor path reaches this through
        // initDMXControlComponentFinal.
        getNameLabel().setText(m_DMXControlType.getName());

        StringBuilder stringBuilderToolTipText = new StringBuilder();
        stringBuilderToolTipText.append("<b>");
            stringBuilderToolTipText.append(m_DMXControlType.getName());
        stringBuilderToolTipText.append("</b>");
        stringBuilderToolTipText.append("<br>");

        DMXControlDescription o_DMXControlDescription = m_DMXControlType.getDMXControlDescription();
        if (o_DMXControlDescription != null && o_DMXControlDescription.getID() != DMXControlDescription.ID_UNDEFINED)
        {
            stringBuilderToolTipText.append("(");
            stringBuilderToolTipText.append(o_DMXControlDescription.getName());
            stringBuilderToolTipText.append(")");
        }

        String stringToolTipText = stringBuilderToolTipText.toString();
        getDisplayLabel().setToolTipText_PartDMXControl(stringToolTipText);
        getDisplayLabelCopy().setToolTipText_PartDMXControl(stringToolTipText);

        return stringToolTipText;
    }

    /**
     * Resolves every condition of every label list of every dimension to the remote dimension it
     * names, through this component's pool; a condition whose remote component, control or
     * dimension is missing gets null passed to link. Every control slot, dimension and label model
     * must be non-null here.
     */
    public void linkLabelListConditions()
    {
        for (int intControlObject = 0; intControlObject < getControlObjectCount(); intControlObject++)
        {
            ControlObject o_ControlObject = getControlObject(intControlObject);
            for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++)
            {
                ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                ControlLabelModel o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
                for (int intLabelList = 0; intLabelList < o_ControlLabelModel.getControlLabelListSize(); intLabelList++)
                {
                    ControlLabelModel.ControlLabelList o_ControlLabelList = o_ControlLabelModel.getControlLabelList(intLabelList);
                    for (int intCondition = 0; intCondition < o_ControlLabelList.getLabelListConditionSize(); intCondition++)
                    {
                        ControlLabelModel.LabelListCondition o_LabelListCondition = o_ControlLabelList.getLabelListCondition(intCondition);
                        linkLabelListCondition(o_LabelListCondition);
                    }
                }
            }
        }
    }

    /**
     * Resolution uses getDMXControlComponentPool, so conditions can only reach components of the
     * same pool; with no pool set they all receive null.
     */
    public void linkLabelListCondition(ControlLabelModel.LabelListCondition p_LabelListCondition)
    {
        if (p_LabelListCondition == null) { return; }
        ControlObject.ControlDimension o_ControlDimension = getControlDimension(getDMXControlComponentPool(), p_LabelListCondition);
        p_LabelListCondition.link(o_ControlDimension);
    }

    /**
     * Same walk as linkLabelListConditions, calling unlink on every condition; used by close and
     * before refreshDMXControl_Component_Type hands label models to the type.
     */
    public void unlinkLabelListConditions()
    {
        for (int intControlObject = 0; intControlObject < getControlObjectCount(); intControlObject++)
        {
            ControlObject o_ControlObject = getControlObject(intControlObject);
            for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++)
            {
                ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                ControlLabelModel o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
                for (int intLabelList = 0; intLabelList < o_ControlLabelModel.getControlLabelListSize(); intLabelList++)
                {
                    ControlLabelModel.ControlLabelList o_ControlLabelList = o_ControlLabelModel.getControlLabelList(intLabelList);
                    for (int intCondition = 0; intCondition < o_ControlLabelList.getLabelListConditionSize(); intCondition++)
                    {
                        ControlLabelModel.LabelListCondition o_LabelListCondition = o_ControlLabelList.getLabelListCondition(intCondition);
                        unlinkLabelListCondition(o_LabelListCondition);
                    }
                }
            }
        }
    }

    public void unlinkLabelListCondition(ControlLabelModel.LabelListCondition p_LabelListCondition)
    {
        if (p_LabelListCondition == null) { return; }
        p_LabelListCondition.unlink();
    }

    public GridBagConstraints getGridBagConstraints() { return m_GridBagConstraints; }

    /**
     * Linked means the dimension's type holds at least one DeviceControlLink; a dimension without
     * type counts as not linked.
     */
    public boolean getIsLinked(ControlObject.ControlDimension p_ControlDimension)
    {
        ControlDimensionType o_ControlDimensionType = getControlDimensionType(p_ControlDimension);
        return getIsLinked(o_ControlDimensionType);
    }

    public boolean getIsLinked(ControlDimensionType p_ControlDimensionType)
    {
        if (p_ControlDimensionType == null) { return false; }
        if (p_ControlDimensionType.getDeviceControlLinkCount() > 0) { return true; }
        return false;
    }

    /** Setzt ein Control-Object für diese Komponente.
     * @param p_ControlObject Control-Object
     * @param p_ControlIndex Index des Controls
     * @return true, wenn Control gesetzt werden konnte
     * <br>false, wenn Control nicht gesetzt werden konnte
     */
    protected boolean setControlObject(ControlObject p_ControlObject, int p_ControlIndex)
    {
        // Grows the list with null slots up to the index, so controls can be set in any order.
        // Example: an empty list and index 2 give [null, null, object]. Setting the same object
        // again returns true at once, so the listener is added only once; null empties the slot.
        if (p_ControlIndex < 0) { return false; }

        if (p_ControlIndex >= m_ControlObjects.size())
        {
            for (int intControl = m_ControlObjects.size(); intControl <= p_ControlIndex; intControl++) { m_ControlObjects.add(null); }
        }

        ControlObject o_ControlObject = m_ControlObjects.get(p_ControlIndex);
        if (p_ControlObject == o_ControlObject) { return true; }

        m_ControlObjects.set(p_ControlIndex, p_ControlObject);

        if (p_ControlObject != null) { p_ControlObject.addPropertyChangeListener(this); }
        return true;
    }

    /** Liefert ein bestimmtes Control-Objekt.
     *
     * @param p_ControlIndex Index des Controls
     * @return Control-Objekt oder null, wenn das Control nicht gefunden wurde
     */
    public ControlObject getControlObject(int p_ControlIndex)
    {
        // Negative and too large indexes give null, as do null slots.
        if (p_ControlIndex >= 0 && p_ControlIndex < m_ControlObjects.size())
        {
            ControlObject o_ControlObject = m_ControlObjects.get(p_ControlIndex);
            return o_ControlObject;
        }

        return null;
    }

    /** Soll das DMX-Control sichtbar, oder unsichtbar sein?
     * @param p_IsVisible false, wenn das DMX-Control nicht sichtbar sein soll, oder true, wenn es sichtbar sein soll
     */
    @Override
    public void setVisible(boolean p_IsVisible)
    {
        // Besides showing or hiding the panel, tells each non-null control object whether it is on
        // screen.
        super.setVisible(p_IsVisible);
        m_IsVisible = p_IsVisible;
        for (int intControlObject = 0; intControlObject < m_ControlObjects.size(); intControlObject++)
        {
             ControlObject o_ControlObject = m_ControlObjects.get(intControlObject);
             if (o_ControlObject != null) { o_ControlObject.setVisibleOnScreen(p_IsVisible); }
        }
    }


    /** Liefert den Index, unter dem ein bestimmtes Control-Object zu finden ist.
     *
     * @param p_ControlObject gesuchtes Control-Object
     * @return Index oder -1 wenn das Control-Object nicht gefunden wurde
     */
    public int indexOf(ControlObject p_ControlObject) { return m_ControlObjects.indexOf(p_ControlObject); }

    /** Liefert die Anzahl der Control-Objecte.
    *
    * @return Anzahl der Control-Objecte
    */
    public int getControlObjectCount() { return m_ControlObjects.size(); }


    /** Liefert die Anzahl der Dimensionen des ersten Controls.
    *
    * @return Anzahl mit Dimensionen
    */
    public int getControlDimensionCountForDMXEffect()
    {
        ControlObject o_ControlObject = getControlObject(0);
        if (o_ControlObject == null) { return 0; }
        return o_ControlObject.getControlDimensionCount();
    }

    /** Befüllt die Liste mit den Werten der einzelnen Dimensionen von allen Controls, sortiert nach Control (vorne) und Dimension (hinten) (dient dem DMX Effekt).
     * @param p_Values Liste mit der richtigen Grösse oder null, wenn eine neue Liste erstellt werden soll
     * @return Liste mit den Werten oder null im Fehlerfall
     */
    public ArrayList<Double> getValuesForDMXEffect(ArrayList<Double> p_Values)
    {
        // Every control is assumed to have as many dimensions as control 0, and the flat index is
        // control × dimension count + dimension. Example: 2 controls with 3 dimensions give size
        // 6, with control 1 dimension 2 at index 5. A new list starts filled with -1, and missing
        // controls or dimensions read -1 through getValue. A given list of wrong size gives null
        // and stays unchanged.
        int intControlCount = getControlObjectCount();
        ControlObject o_ControlObject = getControlObject(0);
        if (o_ControlObject == null) { return null; }
        int intDimensionCount = o_ControlObject.getControlDimensionCount();
        int intSize = intControlCount * intDimensionCount;

        if (p_Values == null)
        {
            p_Values = new ArrayList<Double>(intSize);
            for (int intValue = 0; intValue < intSize; intValue++) { p_Values.add(Double.valueOf(-1)); }
        }
        if (p_Values.size() != intSize) { return null; }

        for (int intControl = 0; intControl < intControlCount; intControl++)
        {
            for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
            {
                double doubleValue = getValue(intControl, intDimension);
                p_Values.set(intControl * intDimensionCount + intDimension, doubleValue);
            }
        }
        return p_Values;
    }

    /** Setzt die Werte aller Dimensionen für alle Controls. (Reihenfolge: Control vorne, Dimension hinten.)
    *   @param p_Values Liste mit allen Werten.
    *   @return true wenn alles korrekt war oder false im Fehlerfall.
    */
    public boolean setValuesByDMXEffect(ArrayList<Double> p_Values)
    {
        // Inverse of getValuesForDMXEffect with the same layout and size rule; null controls and
        // missing dimensions are skipped, and each value goes through setValue.
        if (p_Values == null) { return false; }

        int intControlCount = getControlObjectCount();
        ControlObject o_ControlObject = getControlObject(0);
        if (o_ControlObject == null) { return false; }
        int intDimensionCount = o_ControlObject.getControlDimensionCount();
        int intSize = intControlCount * intDimensionCount;

        if (p_Values == null)
        {
            p_Values = new ArrayList<Double>(intSize);
            for (int intValue = 0; intValue < intSize; intValue++) { p_Values.add(Double.valueOf(0)); }
        }
        if (p_Values.size() != intSize) { return false; }

        for (int intControl = 0; intControl < intControlCount; intControl++)
        {
            o_ControlObject = getControlObject(intControl);
            if (o_ControlObject == null) { continue; }
            for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
            {
                ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
                if (o_ControlDimension == null) { continue; }

                double doubleValue = p_Values.get(intControl * intDimensionCount + intDimension);
                setValue(doubleValue, intControl, intDimension);
            }
        }

        return true;
    }


    /** Liefert den Wert einer bestimmten Dimension des Controls.
     *
     * @param p_DimensionIndex Index der Dimension
     * @param p_ControlIndex Index des Controls
     * @return Wert der Dimension
     */
    public double getValue(int p_ControlIndex, int p_DimensionIndex)
    {
        // -1 marks a missing control or dimension.
        ControlObject o_ControlObject = getControlObject(p_ControlIndex);
        if (o_ControlObject == null) { return -1; }
        ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(p_DimensionIndex);
        if (o_ControlDimension == null) { return -1; }
        return o_ControlDimension.getValue();
    }

    /** Ruft setValueManuallyIsReady() für alle Controls auf.
    */
    public void setValueManuallyIsReady()
    {
        int intControlCount = getControlObjectCount();

        for (int intControl = 0; intControl < intControlCount; intControl++)
        {
            ControlObject o_ControlObject = getControlObject(intControl);
            if (o_ControlObject == null) { continue; }
            o_ControlObject.setValueManuallyIsReady();
        }
    }

    /** Liefert die Initialwerte (0) aller Dimensionen, sortiert nach Control (vorne) und Dimension (hinten).
    *
    *   @param p_Values Liste, in welche die Werte geschrieben werden sollen. Die Liste muss die richtige Grösse haben, vorhandene Werte
    *   werden neu gesetzt. Ist null, wenn eine neue ArrayList erstellt werden soll.
    *   @return Liste, wenn Lesen korrekt war oder null im Fehlerfall.
    */
    public ArrayList<Double> getInitValues(ArrayList<Double> p_Values)
    {
        // Every slot of an existing control is set to 0; slots of null controls keep what the list
        // held, which is -1 in a new list. The size rule matches getValuesForDMXEffect.
        int intControlCount = getControlObjectCount();
        ControlObject o_ControlObject = getControlObject(0);
        if (o_ControlObject == null) { return null; }
        int intDimensionCount = o_ControlObject.getControlDimensionCount();

        if (p_Values == null)
        {
            p_Values = new ArrayList<Double>(intControlCount * intDimensionCount);
            for (int intValue = 0; intValue < intControlCount * intDimensionCount; intValue++) { p_Values.add(Double.valueOf(-1)); }
        }
        else
        {
            if (p_Values.size() != intControlCount * intDimensionCount) { return null; }
        }

        for (int intControl = 0; intControl < intControlCount; intControl++)
        {
            o_ControlObject = getControlObject(intControl);
            if (o_ControlObject == null) { continue; }
            for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
            {
                double doubleValue = 0;
                p_Values.set(intControl * intDimensionCount + intDimension, doubleValue);
            }
        }

        return p_Values;
    }

    /** Setzt den Wert einer bestimmten Dimension des Controls.
     *
     * @param p_Value neuer Wert
     * @param p_DimensionIndex Index der Dimension
     * @param p_ControlIndex Index des Controls
     * @return true, wenn der Wert gesetzt werden konnte
     * <br>false, wenn der Wert nicht gesetzt werden konnte
     */
    public boolean setValue(double p_Value, int p_ControlIndex, int p_DimensionIndex)
    {
        // Sets the dimension's value and then calls adjustToValue with true; returns false only
        // when the control or dimension is missing, and the value itself is passed on unchecked.
        ControlObject o_ControlObject = getControlObject(p_ControlIndex);
        if (o_ControlObject == null) { return false; }
        ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(p_DimensionIndex);
        if (o_ControlDimension == null) { return false; }
        o_ControlDimension.setValue(p_Value);
        o_ControlDimension.adjustToValue(p_Value, true);
        return true;
    }

    /** Liefert das Maximum einer bestimmten Dimension des Controls.
     *
     * @param p_DimensionIndex Index der Dimension
     * @param p_ControlIndex Index des Controls
     * @return Maximum
     */
    public double getValueMaximum(int p_ControlIndex, int p_DimensionIndex)
    {
        // -1 marks a missing control or dimension, as in getValue.
        ControlObject o_ControlObject = getControlObject(p_ControlIndex);
        if (o_ControlObject == null) { return -1; }
        ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(p_DimensionIndex);
        if (o_ControlDimension == null) { return -1; }
        return o_ControlDimension.getValueMaximum();
    }

    /** Liefert das Minimum einer bestimmten Dimension des Controls.
     *
     * @param p_DimensionIndex Index der Dimension
     * @param p_ControlIndex Index des Controls
     * @return Minimum
     */
    public double getValueMinimum(int p_ControlIndex, int p_DimensionIndex)
    {
        ControlObject o_ControlObject = getControlObject(p_ControlIndex);
        if (o_ControlObject == null) { return -1; }
        ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(p_DimensionIndex);
        if (o_ControlDimension == null) { return -1; }
        return o_ControlDimension.getValueMinimum();
    }

    /** Setzt ein Control-Meter für diese Komponente.
     * @param p_ControlMeterObject Control-Meter
     * @param p_ControlIndex Index des Controls
     * @param p_DimensionIndex Index der Dimension
     * @return true, wenn Control-Meter gesetzt werden konnte
     * <br>false, wenn Control-Meter nicht gesetzt werden konnte
     */
    public boolean setControlMeter(JControlMeter p_ControlMeterObject, int p_ControlIndex, int p_DimensionIndex)
    {
        // Pads the outer list with null per control and creates the inner list on demand, padded
        // with null per dimension. Example: no meters yet, control 1, dimension 2 give [null,
        // [null, null, meter]]. The meter is only stored here; ControlDimensionType.setInstance
        // picks it up through getControlMeter.
        if (p_ControlIndex < 0) { return false; }

        if (p_ControlIndex >= m_ControlMeters.size())
        {
            for (int intControl = m_ControlMeters.size(); intControl <= p_ControlIndex; intControl++) { m_ControlMeters.add(null); }
        }

        ArrayList<JControlMeter> o_Control_ControlMeters = m_ControlMeters.get(p_ControlIndex);
        if (o_Control_ControlMeters == null) { o_Control_ControlMeters = new ArrayList<JControlMeter>(); }
        m_ControlMeters.set(p_ControlIndex, o_Control_ControlMeters);

        if (p_DimensionIndex >= o_Control_ControlMeters.size())
        {
            for (int intDimension = o_Control_ControlMeters.size(); intDimension <= p_DimensionIndex; intDimension++) { o_Control_ControlMeters.add(null); }
        }
        o_Control_ControlMeters.set(p_DimensionIndex, p_ControlMeterObject);

        return true;
    }


    /** Liefert ein bestimmtes Control-Meter.
     *
     * @param p_ControlIndex Index des Controls
     * @param p_DimensionIndex Index der Dimension
     * @return Control-Meter oder null, wenn das Control nicht gefunden wurde
     */
    public JControlMeter getControlMeter(int p_ControlIndex, int p_DimensionIndex)
    {
        // Null for any index out of range or a control without meter list.
        if (p_ControlIndex >= 0 && p_ControlIndex < m_ControlMeters.size())
        {
            ArrayList<JControlMeter> o_Control_ControlMeters = m_ControlMeters.get(p_ControlIndex);
            if (o_Control_ControlMeters == null) { return null; }

            if (p_DimensionIndex >= 0 && p_DimensionIndex < o_Control_ControlMeters.size())
            {
                return o_Control_ControlMeters.get(p_DimensionIndex);
            }

            return null;
        }

        return null;
    }

    /** Liefert das Control-Meter einer bestimmten Dimension.
     *
     * @param p_ControlDimension bestimmte Dimension
     * @return Control-Meter oder null, wenn es nicht gefunden wurde
     */
    public JControlMeter getControlMeter(ControlObject.ControlDimension p_ControlDimension)
    {
        // Finds the control and dimension index by identity and returns the meter stored there.
        // Every control slot must be non-null for the loop.
        for (int intControl = 0; intControl < m_ControlObjects.size(); intControl++)
        {
            ControlObject o_ControlObject = m_ControlObjects.get(intControl);
            for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++)
            {
                if (o_ControlObject.getControlDimension(intDimension) == p_ControlDimension)
                {
                    return getControlMeter(intControl, intDimension);
                }
            }
        }
        return null;
    }

    /** Fügt über den DMX-Control-Typ einen Device-Control-Link hinzu.
    * @return Device-Control-Link
    */
    public DeviceControlLink addDMXDeviceControlLink(DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex, int p_InternalChannel, int p_ControlIndex, int p_DimensionIndex, int p_ByteIndex)
    {
        // Makes sure a type exists; the link goes to the ControlDimensionType at the given control
        // and dimension index, and null comes back when that entry does not exist.
        if (m_DMXControlType == null) { getDMXControlType(); }
        return m_DMXControlType.addDMXDeviceControlLink(p_DMXDevice, p_DMXDeviceSectorIndex, p_InternalChannel, p_ControlIndex, p_DimensionIndex, p_ByteIndex);
    }

    /** Sucht über den DMX-Control-Typ den Device-Control-Link.
    * @return Device-Control-Link
    */
    public DeviceControlLink getDeviceControlLink(DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex, int p_InternalChannel, int p_ControlIndex, int p_DimensionIndex, int p_ByteIndex)
    {
        // Lookup only; beyond creating a missing type nothing is changed.
        if (m_DMXControlType == null) { getDMXControlType(); }
        return m_DMXControlType.getDeviceControlLink(p_DMXDevice, p_DMXDeviceSectorIndex, p_InternalChannel, p_ControlIndex, p_DimensionIndex, p_ByteIndex);
    }

    /**
     * Called whenever the set of linked devices may change: from addLinkedDMXDevice after the map
     * was updated and from removeLinkedDMXDevice before it is.
     */
    public abstract void changedDMXControlLinks();

    /**
     * Flags each control object as master or not. Becoming master drives each dimension to its
     * maximum; for a control with inverted secondary the maximum is set silently and then the
     * minimum with notification, so listeners see the minimum as the new value. Clearing master
     * leaves the values as they are. Every control slot must be non-null.
     */
    public void setIsMaster(boolean p_IsMaster)
    {
        m_IsMaster = p_IsMaster;

        for (int intControlObject = 0; intControlObject < getControlObjectCount(); intControlObject++)
        {
            ControlObject o_ControlObject = getControlObject(intControlObject);
            o_ControlObject.setControlMaster(p_IsMaster);
            if (p_IsMaster)
            {
                if (!o_ControlObject.getInvertedSecondary())
                {
                    int intDimensionCount = o_ControlObject.getControlDimensionCount();
                    for (int intControlDimension = 0; intControlDimension < intDimensionCount; intControlDimension++)
                    {
                        ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intControlDimension);
                        o_ControlDimension.setValue(o_ControlDimension.getValueMaximum());
                    }
                }
                else
                {
                    int intDimensionCount = o_ControlObject.getControlDimensionCount();
                    for (int intControlDimension = 0; intControlDimension < intDimensionCount; intControlDimension++)
                    {
                        ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intControlDimension);
                        o_ControlDimension.setValueWithoutFirePropertyChange(o_ControlDimension.getValueMaximum());
                        o_ControlDimension.setValue(o_ControlDimension.getValueMinimum());
                    }
                }
            }
        }
    }

    public boolean isMaster() { return m_IsMaster; }

    //##########################################################################################

    /**
     * JPanel to configure the DMXDevice settings.
     */
    public static abstract class DeviceSettingsPanel extends JPanel implements Externalizable {

        /**
         * Device given at construction; getDMXDevice returns it.
         */
        protected DMXDevice m_DMXDevice;
        /**
         * Component the panel serves; getDMXControlComponentName returns empty text while it is
         * null.
         */
        protected DMXControlComponent m_DMXControlComponent;

        /**
         * Erzeugt eine neue Instanz von DeviceSettingsPanel
         *
         * @param p_DMXDevice
         * @param p_DMXControlComponent
         */
        public DeviceSettingsPanel(DMXDevice p_DMXDevice, DMXControlComponent p_DMXControlComponent) {
            m_DMXDevice = p_DMXDevice;
            m_DMXControlComponent = p_DMXControlComponent;
        }

        public DMXDevice getDMXDevice() {
            return m_DMXDevice;
        }

        public void setDMXControlComponent(DMXControlComponent p_DMXControlComponent) {
            m_DMXControlComponent = p_DMXControlComponent;
        }

        public DMXControlComponent getDMXControlComponent() {
            return m_DMXControlComponent;
        }

        /**
         * Liefert den Namen des DMXControlComponent oder "" wenn keines gesetzt ist.
         *
         * @return
         */
        public String getDMXControlComponentName() {
            if (m_DMXControlComponent == null) {
                return "";
            }
            return m_DMXControlComponent.getName();
        }

        /**
         * Die Methode schliesst nur die Referenzen.
         */
        public abstract void close();

        /**
         * Liefert den Zustand des Panels
         * Der Zustand wird true gesetzt, wenn die Belegung des DMX-Chanels, der
         * Kanalabstand und die Geräteanzahl dem Defaultwert entspricht.
         *
         * @return
         */
        public abstract boolean getIsEqualDefault();

        public abstract void setDMXDevice(DMXDevice p_DMXDevice);

        public abstract void addDMXControlComponent(DMXControlComponent p_DMXControlComponent);

        public abstract void removeDMXControlComponent(DMXControlComponent p_DMXControlComponent);

        public abstract void save();

        public abstract void cancel();

        public abstract void setDMXDeviceSettings();

        public abstract void validateValuesDevice(boolean p_InterfaceChanged, boolean p_AddressesAndCountChanged);

        public abstract void validateReverseValuesInterface(boolean p_InterfaceOfDeviceChanged);

        @Override
        public abstract void writeExternal(ObjectOutput objectOutput) throws IOException;

        @Override
        public abstract void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException;

        public abstract long getDiskSpaceEstimated();
    }

    //##########################################################################################
    /**
     * Listenmodell für die Anzeige der DMXControlTypes in der Combobox.
     */
    public static class DMXControlTypeListModel extends DefaultComboBoxModel implements PropertyChangeListener {

        /**
         * Lock for reads and writes of the element list. The add and remove events of
         * DefaultComboBoxModel fire inside it, while propertyChange fires its change event
         * outside.
         */
        private final Object m_SyncObject = new Object();

        /**
         * Erzeugt eine Instanz der Klasse
         */
        public DMXControlTypeListModel() {
            // Starts with the shared static types of six control classes; addElement skips any
            // type already contained.
            super();
            addElement(DMXControl_Dimmer.s_DMXControlType);
            addElement(DMXControl_RGB.s_DMXControlType);
            addElement(DMXControl_GridPanTilt.s_DMXControlType);
            addElement(DMXControl_FreeDimmer.s_DMXControlType);
            addElement(DMXControl_FreeFader.s_DMXControlType);
            addElement(DMXControl_FreeSwitch.s_DMXControlType);
        }

        /**
         * Compares by identity, not equals: two distinct DMXControlType objects with the same ID
         * count as different elements.
         */
        public boolean containsElement(DMXControlType p_DMXControlType) {
            synchronized (m_SyncObject) {
                DMXControlType o_DMXControlType;
                for (int intType = 0; intType < super.getSize(); intType++) {
                    o_DMXControlType = (DMXControlType) super.getElementAt(intType);
                    if (o_DMXControlType == p_DMXControlType) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Accepts only DMXControlType objects not yet contained; anything else, null included, is
         * dropped silently. The nested containsElement call takes the same lock again, which Java
         * monitors allow.
         */
        @Override
        final public void addElement(Object p_DMXControlType) {
            if (p_DMXControlType == null) {
                return;
            }
            if (!(p_DMXControlType instanceof DMXControlType)) {
                return;
            }
            synchronized (m_SyncObject) {
                DMXControlType o_DMXControlType = (DMXControlType) p_DMXControlType;
                if (containsElement(o_DMXControlType)) {
                    return;
                }
                super.addElement(p_DMXControlType);
            }
        }

        /**
         * Mirror of addElement: only contained DMXControlType objects are removed.
         */
        @Override
        final public void removeElement(Object p_DMXControlType) {
            if (p_DMXControlType == null) {
                return;
            }
            if (!(p_DMXControlType instanceof DMXControlType)) {
                return;
            }
            synchronized (m_SyncObject) {
                DMXControlType o_DMXControlType = (DMXControlType) p_DMXControlType;
                if (!containsElement(o_DMXControlType)) {
                    return;
                }
                super.removeElement(p_DMXControlType);
            }
        }

        /**
         * The cast holds for elements added through this class, since addElement admits only
         * DMXControlType.
         */
        @Override
        public DMXControlType getElementAt(int p_Index) {
            synchronized (m_SyncObject) {
                return (DMXControlType) super.getElementAt(p_Index);
            }
        }

        @Override
        public DMXControlType getSelectedItem() {
            return (DMXControlType) super.getSelectedItem();
        }

        @Override
        protected void fireContentsChanged(Object source, int index0, int index1) {
            super.fireContentsChanged(source, index0, index1);
        }

        @Override
        protected void fireIntervalAdded(Object source, int index0, int index1) {
            super.fireIntervalAdded(source, index0, index1);
        }

        @Override
        protected void fireIntervalRemoved(Object source, int index0, int index1) {
            super.fireIntervalRemoved(source, index0, index1);
        }

        /**
         * Implemetation von PropertyChangeListener Interface
         *
         * @param evt
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Any property change from a contained element repaints that element's row with a
            // contentsChanged event for its index; events from other sources are ignored. The
            // index is looked up under the lock and the event fired outside it.
            int intIndex;
            synchronized (m_SyncObject) {
                intIndex = super.getIndexOf(evt.getSource());
                if (intIndex < 0) {
                    return;
                }
            }
            fireContentsChanged(this,
                    intIndex,
                    intIndex);
        }
    }

    //##########################################################################################
    /**
     * Der Renderer wird für die Anzeige der DMXControlTypes verwendet
     */
    public static class DMXControlTypeCellRenderer extends DefaultListCellRenderer{

        protected static final Border SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
        protected static final Border DEFAULT_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
        protected static final Border SELECTED_BORDER = new LineBorder(Color.BLUE, 2, true);

        /**
         * Colors follow the list: the selection colors from UIManager, or the inactive pair when
         * the list lacks focus. An Icon value is shown without text; any other value must be a
         * DMXControlType or null and shows the type's name or empty text.
         */
        @Override
        @SuppressWarnings("element-type-mismatch")
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            setComponentOrientation(list.getComponentOrientation());

            Color o_Background = null;
            Color o_Foreground = null;

            Border border = null;
            if (isSelected) {
                o_Background = list.getBackground();
                o_Foreground = list.getForeground();
                if (list.hasFocus()) {
                    o_Background = UIManager.getColor("List.selectionBackground");
                    o_Foreground = UIManager.getColor("List.selectionForeground");
                } else {
                    o_Background = UIManager.getColor("List.selectionInactiveBackground");
                    o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
                }
            }
            else {
                o_Background = list.getBackground();
                o_Foreground = list.getForeground();
            }
            setForeground(o_Foreground);
            setBackground(o_Background);

            if (value instanceof Icon) {
                setIcon((Icon) value);
                setText("");
            } else {

                setIcon(null);
                String stringDMXControlName;
                if (value == null) {
                    stringDMXControlName = "";
                } else {
                    DMXControlType o_DMXControlType = (DMXControlType) value;
                    stringDMXControlName = o_DMXControlType.getName();
                }
                setText(stringDMXControlName);
            }

            setEnabled(list.isEnabled());
            setFont(list.getFont());
            if (isSelected) {
                border = SELECTED_BORDER;
            }

            if (border == null) {
                border = getNoFocusBorder();
            }
            return this;
        }

        /**
         * With a security manager installed the empty SAFE border is returned; otherwise the
         * noFocusBorder field inherited from DefaultListCellRenderer.
         */
        private Border getNoFocusBorder() {

            Border border = null;
            if (System.getSecurityManager() != null) {
                if (border != null) {
                    return border;
                }
                return SAFE_NO_FOCUS_BORDER;
            } else {
                if (border != null && (this.noFocusBorder == null || this.noFocusBorder == DEFAULT_NO_FOCUS_BORDER)) {
                    return border;
                }
                return this.noFocusBorder;
            }
        }
    }


    //##########################################################################################
    /**
     * Beinhaltet die Eigenschaften eines DMXControls
     */
    public static class DMXControlType implements Externalizable {

        /**
         * Written first by writeExternal; readExternal reads the optional fields by it:
         * description ID from 2, dimmer substitute flag from 3, correction model from 4,
         * disabled-in-functions flag from 5.
         */
        public static final int SOFTWAREVERSION = 5;
        
        /**
         * Property names of the events fired by the setters and by addControlType,
         * removeControlType and setInstance.
         */
        public static final String PROP_DMXCONTROLTYPE_NAME = "dmxcontroltypeName";
        public static final String PROP_DMXCONTROLTYPE_DIMMERSUBSTITUTE = "dmxcontroltypeDimmerSubstitute";
        public static final String PROP_DMXCONTROLTYPE_DIMMERSUBSTITUTEENABLED = "dmxcontroltypeDimmerSubstituteEnabled";
        public static final String PROP_DMXCONTROLTYPE_DISABLEDINFUNCTIONS= "dmxcontroltypeDisabledInFunctions";
        public static final String PROP_DMXCONTROLTYPE_REMARK = "dmxcontroltypeRemark";
        public static final String PROP_DMXCONTROLTYPE_CONTROLTYPE = "dmxcontroltypeCcontrolType";
        public static final String PROP_DMXCONTROLTYPE_DMXCONTROLDESCRIPTION = "dmxcontroltypeDMXControlDescription";
        public static final String PROP_DMXCONTROLTYPE_INSTANCE = "dmxcontroltypeInstance";

        //Feld in das die ID gespeichert wird
        private String m_ID;
        /**
         * Full class name of the component; loadDMXControlComponent instantiates it, and
         * readExternal derives a default description from it.
         */
        private String m_ClassName;
        /**
         * The visibility flags and m_DimmerSubstituteEnabled are not written by writeExternal; of
         * the flags, only m_IsDimmerSubstitute and m_DisabledInFunctions are stored.
         */
        private boolean m_DimmerSubstituteVisible;
        private boolean m_IsDimmerSubstitute;
        private boolean m_DimmerSubstituteEnabled;
        private boolean m_DisabledInFunctionsVisible;
        private boolean m_DisabledInFunctions;
        /**
         * Not stored; pushed into each ControlType on add, on reading and through
         * setMixerPanelOwner.
         */
        private int m_MixerPanelOwner;
        private String m_ClassificationName;
        private String m_Name;
        private String m_Remark;
        private DMXControlDescription m_DMXControlDescription;
        /**
         * ControlTypes in list order, which callers keep parallel to the component's control
         * objects.
         */
        private ArrayList<ControlType> m_ControlTypes;
        /**
         * Flat registry of every DeviceControlLink of all dimensions, kept by ControlDimensionType
         * through addDMXDeviceControlLinkToList and removeDMXDeviceControlLinkFromList;
         * removeLinkedDMXDevice and copyDeviceControlLinksTo read it.
         */
        private ArrayList<DeviceControlLink> m_DeviceControlLinks;
        
        /**
         * Component bound through setInstance, or null.
         */
        private DMXControlComponent m_InstanceDMXControlComponent;
        /**
         * Special settings stored with the type: writeExternal writes their class name and their
         * own data.
         */
        private DMXControlSpecialSettings m_InstanceDMXControlSpecialSettings;
        /**
         * Optional; stored from format 4 on and copied by copyWithoutLinks.
         */
        private CorrectionModel m_CorrectionModel;
        private boolean m_OverwriteManualValues;

        private SinglePropertyChangeSupport m_PropertyChangeSupport;

        /**
         * Erzeugt eine Instanz des DMXControlType
         */
        public DMXControlType() {
            super();
            initMembers();
        }

        /**
         * Instanz des DMXControlType
         *
         * @param p_ClassName
         * @param p_Name
         * @param p_Description
         */
        public DMXControlType(String p_ClassName, String p_Name, String p_Description) {
            super();
            initMembers();
            m_ClassName = p_ClassName;
            m_Name = p_Name;
            m_Remark = p_Description;

        }

        private void initMembers() {
            // Every new type gets a fresh ID; readExternal and copyWithoutLinks overwrite it, so a
            // copy keeps the ID of its original.
            m_ID = LiveGUID.getUID();
            m_ClassName = "";
            m_Name = "";
            m_IsDimmerSubstitute = false;
            m_DimmerSubstituteVisible = false;
            m_DisabledInFunctionsVisible = false;
            m_DisabledInFunctions = false;
            m_MixerPanelOwner = 0;
            m_Remark = "";
            m_ControlTypes = new ArrayList<ControlType>();
            m_DeviceControlLinks = new ArrayList<DeviceControlLink>();
            m_InstanceDMXControlComponent = null;
            m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
            // Starts with the undefined description instead of null, so getIsDimmer and
            // writeExternal can use it directly.
            m_DMXControlDescription = DMXControlDescription.getDMXControlDescription(DMXControlDescription.ID_UNDEFINED);
            m_OverwriteManualValues = false;
        }

        /**
         * Methode schliesst alle Refenrenzen und entsorgt die enthaltenen Referenzen
         */
        public void close() {
            // Removes ControlTypes from the end so indexes stay valid while the list shrinks; each
            // removal fires PROP_DMXCONTROLTYPE_CONTROLTYPE before the ControlType is closed, and
            // closing it removes its dimension types and links. Listeners are cleared last, after
            // those events.
            ControlType o_ControlType;
            if (m_ControlTypes != null) {
                int intControlsCount = m_ControlTypes.size();
                for (int intControl = intControlsCount - 1; intControl >= 0; intControl--) {
                    o_ControlType = m_ControlTypes.get(intControl);
                    this.removeControlType(o_ControlType);
                    o_ControlType.close();
                }
            }

            m_InstanceDMXControlComponent = null;

            if (m_PropertyChangeSupport != null) {
                m_PropertyChangeSupport.clear();
            }
        }

        @SuppressWarnings("FinalizeDeclaration")
        @Override
        public void finalize() throws Throwable {
            super.finalize();
            m_PropertyChangeSupport = null;
        }

        /**
         * Implementation des Externalizable Interfaces
         *
         * @param out
         * @throws IOException
         */
        @Override
        @SuppressWarnings("deprecation")
        public void writeExternal(ObjectOutput out) throws IOException {

            ControlType o_ControlType;
            // Order: version, ID, class name, name, dimmer substitute flag, disabled-in-functions
            // flag, remark, description ID, ControlType count and each ControlType, special
            // settings class name followed by their data, correction model ID followed by its
            // data. readExternal must read in exactly this order.
            out.writeInt(SOFTWAREVERSION);
            out.writeUTF(m_ID);
            out.writeUTF(m_ClassName);
            out.writeUTF(m_Name);
            out.writeBoolean(m_IsDimmerSubstitute);
            out.writeBoolean(m_DisabledInFunctions); // since V5 neu
            out.writeUTF(m_Remark);
            // The description must be non-null here.
            out.writeUTF(m_DMXControlDescription.getID());		// since V2

            int intControlCount = m_ControlTypes.size();
            out.writeInt(intControlCount);
            for (int intControl = 0; intControl < intControlCount; intControl++) {
                o_ControlType = m_ControlTypes.get(intControl);
                o_ControlType.writeExternal(out);
            }

            // The literal "null" marks absent special settings; readExternal also treats an empty
            // name as absent.
            if (m_InstanceDMXControlSpecialSettings == null) {
                out.writeUTF("null");
            } else {
                out.writeUTF(m_InstanceDMXControlSpecialSettings.getClass().getName());
                m_InstanceDMXControlSpecialSettings.writeExternal(out);
            }

			// write CorrectionModel since  V4
            if (m_CorrectionModel != null) {
                out.writeUTF(m_CorrectionModel.getID());
                m_CorrectionModel.writeExternal(out);
            } else {
                // An empty ID marks an absent correction model, and no model data follows.
                out.writeUTF("");
            }
        }

        /**
         * * Implementation des Externalizable Interfaces
         *
         * @param in
         * @throws IOException
         * @throws ClassNotFoundException
         */
        @Override
        @SuppressWarnings("deprecation")
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

            int intCount, intControl, intSoftwareVersion;
            String stringControlSpecialSettings;
            String stringDescriptionID;
            Class<?> o_Class;
            ControlType o_ControlType;
            DMXControlSpecialSettings o_DMXControlSpecialSettings;

            // Reads what writeExternal wrote, skipping fields newer than the stored version; those
            // fields keep the values set by the constructor.
            intSoftwareVersion = in.readInt();
            m_ID = in.readUTF();
            m_ClassName = in.readUTF();
            m_Name = in.readUTF();
            if (intSoftwareVersion >= 3) {
                m_IsDimmerSubstitute = in.readBoolean();
            }
            if (intSoftwareVersion >= 5) {
                m_DisabledInFunctions = in.readBoolean();	// neu in software 5
            }
            m_Remark = in.readUTF();
            if (intSoftwareVersion >= 2) {
                stringDescriptionID = in.readUTF();
                m_DMXControlDescription = DMXControlDescription.getDMXControlDescription(stringDescriptionID);
            } else {
                // Data older than format 2 has no description; the block below derives one from
                // the class name.
                m_DMXControlDescription = null;
            }

            if (m_DMXControlDescription == null) {
                // ohne Beschreibung wird sie aus dem Klassennamen abgeleitet,
                // z.B. für DMXControl_Dimmer die DMXControlDescription "dimmer"
                if (DMXControl_RGB.class.getName().equals(this.getClassName())) {
                    m_DMXControlDescription = DMXControlDescription.getDMXControlDescription("rgbcmy");
                } else if (DMXControl_Dimmer.class.getName().equals(this.getClassName())) {
                    m_DMXControlDescription = DMXControlDescription.getDMXControlDescription("dimmer");
                } else if (DMXControl_GridPanTilt.class.getName().equals(this.getClassName())) {
                    m_DMXControlDescription = DMXControlDescription.getDMXControlDescription("pantilt");
                } else if (DMXControl_FreeSwitch.class.getName().equals(this.getClassName())) {
                    m_DMXControlDescription = DMXControlDescription.getDMXControlDescription("switch");
                } else {
                    m_DMXControlDescription = DMXControlDescription.getDMXControlDescription(DMXControlDescription.ID_UNDEFINED);
                }
            }

            //Controltypes
            intCount = in.readInt();
            // Each ControlType is created with its position as index and the current mixer panel
            // owner before reading its own data, so its dimension types get the owner as well.
            for (intControl = 0; intControl < intCount; intControl++) {
                o_ControlType = new ControlType(this, intControl);
                o_ControlType.setMixerPanelOwner(m_MixerPanelOwner);
                o_ControlType.readExternal(in);
                this.addControlType(o_ControlType);
            }

            //Special Settings
            o_DMXControlSpecialSettings = null;
            stringControlSpecialSettings = in.readUTF();
            // A name other than empty or "null" is loaded by reflection, instantiated through its
            // public no-argument constructor and reads its own data; any failure becomes an
            // IOException.
            if ((stringControlSpecialSettings.length() > 0) && (!"null".equals(stringControlSpecialSettings))) {
                try {
                    o_Class = DMXControlComponent.loadDMXControlClass(stringControlSpecialSettings);
                    o_DMXControlSpecialSettings = (DMXControlSpecialSettings) o_Class.newInstance();
                    o_DMXControlSpecialSettings.readExternal(in);
                } catch (Exception o_Exception) {
                    // the unread settings would shift all following data
                    throw new IOException(o_Exception);
                }
            } else {
                m_InstanceDMXControlSpecialSettings = null;
            }

            // Ends as the freshly read settings or null.
            m_InstanceDMXControlSpecialSettings = o_DMXControlSpecialSettings;

            // read CorrectionModel since  V4
            if (intSoftwareVersion >= 4) {
                String stringCorrectionModelID = in.readUTF();
                // Model data follows only for a non-empty ID.
                if (stringCorrectionModelID.length() > 0) {
                    m_CorrectionModel = new CorrectionModel();
                    m_CorrectionModel.readExternal(in);
                }
            }
        }

        /**
         * Liefert die geschätzte Anzahl Bytes der gespeicherten Daten
         *
         * @return
         */
        public long getDiskSpaceEstimated() {

            // Estimate: 4 bytes per int, 1 per boolean and 2 per string character, summed over the
            // fields writeExternal writes. Example: a 10-character ID counts 20 bytes. writeUTF
            // adds a length prefix and uses modified UTF-8, so the figure is approximate.
            int intControlCount, intControl;
            long longBytesCount;
            ControlType o_ControlType;

            longBytesCount = 0;

            longBytesCount += 4;
            longBytesCount += (long) (m_ID.length() * 2);
            longBytesCount += (long) (m_ClassName.length() * 2);
            longBytesCount += (long) (m_Name.length() * 2);
            longBytesCount += 1;    // byte m_IsDimmerSubstitute;
            longBytesCount += 1;    // byte m_DisabledInFunctions;
            longBytesCount += (long) (m_Remark.length() * 2);
            longBytesCount += (long) (m_DMXControlDescription.getID().length() * 2);

            intControlCount = m_ControlTypes.size();
            longBytesCount += 4;
            for (intControl = 0; intControl < intControlCount; intControl++) {
                o_ControlType = m_ControlTypes.get(intControl);
                longBytesCount += o_ControlType.getDiskSpaceEstimated();
            }

            if (m_InstanceDMXControlSpecialSettings == null) {
                longBytesCount += (long) ("null".length() * 2);
            } else {
                longBytesCount += (long) (m_InstanceDMXControlSpecialSettings.getClass().getName().length() * 2);
                longBytesCount += m_InstanceDMXControlSpecialSettings.getDiskSpaceEstimated();
            }
            
			if (m_CorrectionModel != null) {
                longBytesCount += (long) (m_CorrectionModel.getID().length() * 2);
                longBytesCount += m_CorrectionModel.getDiskSpaceEstimated();
            } else {
                longBytesCount +=2; // geschätzt zwei Zeichen
            }
            
            return longBytesCount;
        }

        /**
         * Liefert den vollständigen Klassennamen
         *
         * der Name ist z.B.
         *  QuameZa.DMXControl_RGB
         *
         * @return
         */
        public String getClassName() {
            return m_ClassName;
        }

        /**
         * liefert den Namen der Klasse ohne den Paketnamen
         * Aus QuameZa.DMXControl_RGB wird z.B.
         * DMXControl_RGB
         *
         * @return
         */
        public String getSimpleClassName() {
            int intIndex;
            intIndex = m_ClassName.lastIndexOf(".");
            if (intIndex >= 0) {
                return m_ClassName.substring(intIndex + 1);
            }
            return m_ClassName;
        }

        /**
         * Identity check; only a different object fires PROP_DMXCONTROLTYPE_DMXCONTROLDESCRIPTION.
         */
        public void setDMXControlDescription(DMXControlDescription p_DMXControlDescription) {
            if (p_DMXControlDescription == m_DMXControlDescription) return;
            DMXControlDescription oldValue = m_DMXControlDescription;
            m_DMXControlDescription = p_DMXControlDescription;
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXCONTROLTYPE_DMXCONTROLDESCRIPTION, oldValue, m_DMXControlDescription);
        }

        public DMXControlDescription getDMXControlDescription() {
            return this.m_DMXControlDescription;
        }

        /**
         *  Liefert die ID dieses DMXControlTypes
         *
         * @return
         */
        public String getID() {
            return m_ID;
        }

        /**
         * Null is ignored; no event is fired for a new ID.
         */
        public void setID(String p_ID) {
            if (p_ID == null) {
                return;
            }
            m_ID = p_ID;
        }

        /**
         * Null and unchanged names are ignored, so listeners only see real changes.
         */
        public void setName(String p_Name) {
            if (p_Name == null) {
                return;
            }
            if (m_Name.equals(p_Name)) {
                return;
            }
            String oldValue = m_Name;
            m_Name = p_Name;
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXCONTROLTYPE_NAME, oldValue, m_Name);
        }

        public String getName() {
            return m_Name;
        }

        /**
         * True wenn die DMXControlDescription die ID "dimmer" hat
         *
         * @return
         */
        public boolean getIsDimmer() {
            if ("dimmer".equals(m_DMXControlDescription.getID())) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Passes the owner on only when it changes; each ControlType passes it to its
         * ControlDimensionTypes.
         */
        public void setMixerPanelOwner(int p_MixerPanelOwner) {
            if (m_MixerPanelOwner == p_MixerPanelOwner) return;

            m_MixerPanelOwner = p_MixerPanelOwner;

            ControlType o_ControlType;
            for (int intControlType = 0; intControlType < m_ControlTypes.size(); intControlType++) {
               o_ControlType = m_ControlTypes.get(intControlType);
               o_ControlType.setMixerPanelOwner(m_MixerPanelOwner);
            }

        }

        public int getMixerPanelOwner() {
            return m_MixerPanelOwner;
        }

        /**
         * Like the other flag setters of this class, fires its event only when the value really
         * changes.
         */
        public void setDimmerSubstituteEnabled(boolean p_IsEnabled) {
            if (m_DimmerSubstituteEnabled == p_IsEnabled) {
                return;
            }

            boolean oldValue = m_DimmerSubstituteEnabled;
            m_DimmerSubstituteEnabled = p_IsEnabled;
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXCONTROLTYPE_DIMMERSUBSTITUTEENABLED, oldValue, m_DimmerSubstituteEnabled);
        }

        /** Liefert true wenn das DimmerSubtitute der Mixeinstellungen genutzt werden soll
         *
         * @return
         */
        public boolean getDimmerSubstituteEnabled() {
            return m_DimmerSubstituteEnabled;
        }

        public void setDimmerSubstituteVisible(boolean p_IsVisible) {
            m_DimmerSubstituteVisible = p_IsVisible;
        }

        /** true wenn das DimmerSubstitude-CheckBOx eingeblendet werden soll
         *
         * @return
         */
        public boolean getDimmerSubstituteVisible() {
            return m_DimmerSubstituteVisible;
        }

        /** hier kann gesteuert werden ob dieses DMXControlType in den Funktionen
         * zur Verfügung gestellt wird.
         *
         * @param p_Disabled
         */
        public void setIsDisabledInFunctions(boolean p_Disabled) {
            if (m_DisabledInFunctions == p_Disabled) {
                return;
            }
            boolean oldValue = m_DisabledInFunctions;
            m_DisabledInFunctions = p_Disabled;
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXCONTROLTYPE_DISABLEDINFUNCTIONS, oldValue, m_DisabledInFunctions);
        }

        /** Ist true wenn dieses DMXControlType in den Funktionen nicht zur Verfügung gestellt wird
         *
         * @return
         */
        public boolean getIsDisabledInFunctions() {
            return m_DisabledInFunctions;
        }

        public void setDisabledInFunctionsVisible(boolean p_IsVisible) {
            m_DisabledInFunctionsVisible = p_IsVisible;
        }

        public boolean getDisabledInFunctionsVisible() {
            return m_DisabledInFunctionsVisible;
        }

        public void setIsDimmerSubstitute(boolean p_IsDimmerSubstitute) {
            if (m_IsDimmerSubstitute == p_IsDimmerSubstitute) {
                return;
            }
            boolean oldValue = m_IsDimmerSubstitute;
            m_IsDimmerSubstitute = p_IsDimmerSubstitute;
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXCONTROLTYPE_DIMMERSUBSTITUTE, oldValue, m_IsDimmerSubstitute);
        }

        public boolean getIsDimmerSubstitute() {
            return m_IsDimmerSubstitute;
        }

        public void setRemark(String p_Remark) {
            if (p_Remark == null) {
                return;
            }
            if (m_Remark.equals(p_Remark)) {
                return;
            }
            String oldValue = m_Remark;
            m_Remark = p_Remark;
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXCONTROLTYPE_REMARK, oldValue, m_Remark);
        }

        public String getRemark() {
            return m_Remark;
        }
        
        public void setCorrectionModel(CorrectionModel p_CorrectionModel) {
            m_CorrectionModel = p_CorrectionModel;
        }
        
        public CorrectionModel getCorrectionModel() {
            return m_CorrectionModel;
        }

        /**
         * Liefert die Anzahl der ControlTypes dieses DMX-Controls
         *
         * @return
         */
        public int getControlTypeCount() {
            return m_ControlTypes.size();
        }

        /**
         * Fügt den ControlType hinzu, falls er noch nicht enthalten ist
         *
         * @param p_ControlType
         * @return true wenn der ControlType danach enthalten ist
         */
        public boolean addControlType(ControlType p_ControlType) {
            // Null gives false. The owner is pushed into the ControlType even when it is already
            // contained, which then returns true without an event. A new entry is appended, so its
            // position follows insertion order rather than the index stored in the ControlType.
            if (p_ControlType == null) {
                return false;
            }
            p_ControlType.setMixerPanelOwner(m_MixerPanelOwner);
            if (m_ControlTypes.contains(p_ControlType)) {
                return true;
            }
            boolean boolAdded = false;
            boolAdded = m_ControlTypes.add(p_ControlType);
            if (boolAdded) {
                m_PropertyChangeSupport.firePropertyChange(PROP_DMXCONTROLTYPE_CONTROLTYPE, null, p_ControlType);
            }
            return boolAdded;
        }

        //  ##########################################################################
        /**
        *  removes a ControlType (without closing it)
        *  @param  p_ControlType the ControlType
        *  @return boolean true if it was removed
        */
        public boolean removeControlType(ControlType p_ControlType) {
            boolean boolRemoved = m_ControlTypes.remove(p_ControlType);
            if (boolRemoved) {
                m_PropertyChangeSupport.firePropertyChange(PROP_DMXCONTROLTYPE_CONTROLTYPE, p_ControlType, null);
            }
            return boolRemoved;
        }

        //  ##########################################################################
        /**
        *  @param  p_Index index of the ControlType
        *  @return ControlType the ControlType, or null
        */
        public ControlType getControlType(int p_Index) {
            if (p_Index < 0 || p_Index >= m_ControlTypes.size()) {
                return null;
            }
            return m_ControlTypes.get(p_Index);
        }

        //  ##########################################################################
        /**
        *  @param  p_ControlObject control object of the linked component
        *  @return ControlType the ControlType linked to it, or null
        */
        public ControlType getControlType(ControlObject p_ControlObject) {
            // Linear search by identity with the control object bound through setInstance; nothing
            // matches while no component is bound.
            for (int intControl = 0; intControl < m_ControlTypes.size(); intControl++) {
                if (m_ControlTypes.get(intControl).getInstance() == p_ControlObject) {
                    return m_ControlTypes.get(intControl);
                }
            }
            return null;
        }

        //  ##########################################################################
        /**
        *  @param  p_ControlType the ControlType
        *  @return int its index, -1 if not contained
        */
        public int getControlTypeIndex(ControlType p_ControlType) {
            return m_ControlTypes.indexOf(p_ControlType);
        }

        //  ##########################################################################
        /**
        *  links the control type to a component: its ControlTypes to the component's control objects
        *  @param  p_DMXControlComponent the component, null to unlink
        */
        public void setInstance(DMXControlComponent p_DMXControlComponent) {
            // Binds ControlType i to the component's control object i, or to null for positions
            // beyond its controls. The component field is set before the loop, so
            // getDMXControlComponent already returns it while the dimension types register linked
            // devices with it.
            DMXControlComponent oldValue = m_InstanceDMXControlComponent;
            m_InstanceDMXControlComponent = p_DMXControlComponent;
            for (int intControl = 0; intControl < m_ControlTypes.size(); intControl++) {
                m_ControlTypes.get(intControl).setInstance((p_DMXControlComponent == null) ? null : p_DMXControlComponent.getControlObject(intControl));
            }
            m_PropertyChangeSupport.firePropertyChange(PROP_DMXCONTROLTYPE_INSTANCE, oldValue, m_InstanceDMXControlComponent);
        }

        //  ##########################################################################
        /**
        *  @return DMXControlComponent the component linked to the control type, or null
        */
        public DMXControlComponent getDMXControlComponent() {
            return m_InstanceDMXControlComponent;
        }

        //  ##########################################################################
        /**
        *  @param  p_DMXControlSpecialSettings special settings of the control type
        */
        public void setDMXControlSpecialSettings(DMXControlSpecialSettings p_DMXControlSpecialSettings) {
            m_InstanceDMXControlSpecialSettings = p_DMXControlSpecialSettings;
        }

        //  ##########################################################################
        /**
        *  @return DMXControlSpecialSettings special settings of the control type, or null
        */
        public DMXControlSpecialSettings getDMXControlSpecialSettings() {
            return m_InstanceDMXControlSpecialSettings;
        }

        //  ##########################################################################
        /**
        *  @return ArrayList all DeviceControlLinks of the dimensions of the control type
        */
        public ArrayList<DeviceControlLink> getDeviceControlLinks() {
            return m_DeviceControlLinks;
        }

        //  ##########################################################################
        /**
        *  registers a DeviceControlLink added to one of the dimensions
        *  @param  p_DeviceControlLink the link
        */
        public void addDMXDeviceControlLinkToList(DeviceControlLink p_DeviceControlLink) {
            // A link already registered is not added twice.
            if (!m_DeviceControlLinks.contains(p_DeviceControlLink)) {
                m_DeviceControlLinks.add(p_DeviceControlLink);
            }
        }

        //  ##########################################################################
        /**
        *  unregisters a DeviceControlLink removed from one of the dimensions
        *  @param  p_DeviceControlLink the link
        */
        public void removeDMXDeviceControlLinkFromList(DeviceControlLink p_DeviceControlLink) {
            m_DeviceControlLinks.remove(p_DeviceControlLink);
        }

        //  ##########################################################################
        /**
        *  @param  p_ControlIndex index of the ControlType
        *  @param  p_DimensionIndex index of its dimension
        *  @return ControlDimensionType the dimension, or null
        */
        private ControlDimensionType getControlDimensionType(int p_ControlIndex, int p_DimensionIndex) {
            ControlType o_ControlType = getControlType(p_ControlIndex);
            return (o_ControlType == null) ? null : o_ControlType.getControlDimensionType(p_DimensionIndex);
        }

        //  ##########################################################################
        /**
        *  links a byte of a dimension to an internal channel of a device
        *  @param  p_DMXDevice the device
        *  @param  p_DMXDeviceSectorIndex sector of the device
        *  @param  p_InternalChannel internal channel in the sector
        *  @param  p_ControlIndex index of the ControlType
        *  @param  p_DimensionIndex index of its dimension
        *  @param  p_ByteIndex byte of the dimension
        *  @return DeviceControlLink the new or existing link, or null
        */
        public DeviceControlLink addDMXDeviceControlLink(DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex, int p_InternalChannel, int p_ControlIndex, int p_DimensionIndex, int p_ByteIndex) {
            // The parameter order changes here: ControlDimensionType.addDeviceControlLink takes
            // the byte index before the internal channel.
            ControlDimensionType o_ControlDimensionType = getControlDimensionType(p_ControlIndex, p_DimensionIndex);
            if (o_ControlDimensionType == null) {
                return null;
            }
            return o_ControlDimensionType.addDeviceControlLink(p_DMXDevice, p_DMXDeviceSectorIndex, p_ByteIndex, p_InternalChannel);
        }

        //  ##########################################################################
        /**
        *  finds the link of a byte of a dimension to an internal channel of a device
        *  @param  p_DMXDevice the device
        *  @param  p_DMXDeviceSectorIndex sector of the device
        *  @param  p_InternalChannel internal channel in the sector
        *  @param  p_ControlIndex index of the ControlType
        *  @param  p_DimensionIndex index of its dimension
        *  @param  p_ByteIndex byte of the dimension
        *  @return DeviceControlLink the link, or null
        */
        public DeviceControlLink getDeviceControlLink(DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex, int p_InternalChannel, int p_ControlIndex, int p_DimensionIndex, int p_ByteIndex) {
            // Same reordering of byte index and internal channel as in addDMXDeviceControlLink.
            ControlDimensionType o_ControlDimensionType = getControlDimensionType(p_ControlIndex, p_DimensionIndex);
            if (o_ControlDimensionType == null) {
                return null;
            }
            return o_ControlDimensionType.findDeviceControlLink(p_DMXDevice, p_DMXDeviceSectorIndex, p_ByteIndex, p_InternalChannel);
        }

        //  ##########################################################################
        /**
        *  links a copy of this control type to a device as this one is linked (same channels, controls, dimensions, bytes)
        *  @param  p_DMXDevice the device
        *  @param  p_DMXControlType the copy
        */
        public void copyDeviceControlLinksTo(DMXDevice p_DMXDevice, DMXControlType p_DMXControlType) {
            // Replays each mapped byte of each registered link on the other type, skipping
            // unmapped ones (negative channel). Example: a link with channels [5, 6] gives two
            // calls, byte 0 to channel 5 and byte 1 to channel 6, with the same sector, control
            // and dimension indexes. The target needs matching ControlTypes and dimensions, or
            // those calls return null.
            DeviceControlLink o_DeviceControlLink;
            for (int intLink = 0; intLink < m_DeviceControlLinks.size(); intLink++) {
                o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                for (int intByte = 0; intByte < o_DeviceControlLink.getByteResolution(); intByte++) {
                    int intInternalChannel = o_DeviceControlLink.getDeviceInternalChannel(intByte);
                    if (intInternalChannel >= 0) {
                        p_DMXControlType.addDMXDeviceControlLink(p_DMXDevice, o_DeviceControlLink.getDMXDeviceSectorIndex(), intInternalChannel,
                                o_DeviceControlLink.getControlTypeIndex(), o_DeviceControlLink.getControlDimensionTypeIndex(), intByte);
                    }
                }
            }
        }

        //  ##########################################################################
        /**
        *  copies the control type with its ID and what it stores, but without device links and component
        *  @return DMXControlType the copy
        */
        public DMXControlType copyWithoutLinks() {
            // The copy keeps the ID. ControlTypes are copied through getCopyRare with models from
            // getCopy, and special settings and correction model are copied too; mixer panel
            // owner, visibility flags, dimmer substitute enabled and the bound component stay at
            // their defaults.
            DMXControlType o_DMXControlType = new DMXControlType(m_ClassName, m_Name, m_Remark);
            o_DMXControlType.m_ID = m_ID;
            o_DMXControlType.m_IsDimmerSubstitute = m_IsDimmerSubstitute;
            o_DMXControlType.m_DisabledInFunctions = m_DisabledInFunctions;
            o_DMXControlType.m_DMXControlDescription = m_DMXControlDescription;
            for (int intControl = 0; intControl < m_ControlTypes.size(); intControl++) {
                o_DMXControlType.addControlType(m_ControlTypes.get(intControl).getCopyRare(o_DMXControlType));
            }
            if (m_InstanceDMXControlSpecialSettings != null) {
                o_DMXControlType.m_InstanceDMXControlSpecialSettings = m_InstanceDMXControlSpecialSettings.getCopy();
            }
            if (m_CorrectionModel != null) {
                o_DMXControlType.m_CorrectionModel = new CorrectionModel();
                m_CorrectionModel.copyTo(o_DMXControlType.m_CorrectionModel);
            }
            return o_DMXControlType;
        }

        //  ##########################################################################
        /**
        *  @param  p_DMXControlType control type to compare with
        *  @return boolean true if it is of the same class with the same ControlTypes
        */
        public boolean isSameAs(DMXControlType p_DMXControlType) {
            // Same class name and ControlType count, then ControlTypes compared pairwise by index
            // on dimension count, byte resolution and label model; names, remarks, IDs and links
            // do not count.
            if (p_DMXControlType == null || !m_ClassName.equals(p_DMXControlType.getClassName()) || m_ControlTypes.size() != p_DMXControlType.getControlTypeCount()) {
                return false;
            }
            for (int intControl = 0; intControl < m_ControlTypes.size(); intControl++) {
                if (!m_ControlTypes.get(intControl).isSameAs(p_DMXControlType.getControlType(intControl))) {
                    return false;
                }
            }
            return true;
        }

        //  ##########################################################################
        /**
        *  @param  p_PropertyChangeListener listener for the changes of the control type
        */
        public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
            m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        }

        //  ##########################################################################
        /**
        *  @param  p_PropertyChangeListener listener to remove
        */
        public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        }
    }
	//	temporary mixer-number

	/**
	 * A GUI-component can consist of 1.. ControlType's. Each ControlType is
	 * there to control a device's controller (based on ControlObject).
	 *
	 * A ControlType consists of 1.. ControlDimensionType's These are used to
	 * control every controller's dimension.
	 *
	 * A ControlDimensionType can have more than 1 DeviceControlLink, to address
	 * the controller's dimension's bytes.
	 */

	public static class ControlType implements PropertyChangeListener, Externalizable
		{
		/**
		 * Written by writeExternal; readExternal reads and discards it.
		 */
		public static final int SOFTWAREVERSION = 1;

		public static final String PROP_CONTROLTYPE_NAME = "controltypeName";
		public static final String PROP_CONTROLTYPE_REMARK = "controltypeRemark";
		public static final String PROP_CONTROLTYPE_CONTROLDIMENSIONTYPE = "controltypeControlDimensionType";
		public static final String PROP_CONTROLTYPE_INSTANCE = "controltypeInstance";

		/**
		 * Owning type, fixed at construction; used to reach the bound component.
		 */
		private DMXControlType m_DMXControlType;
		private String m_Name;
		private String m_Remark;
		/**
		 * Index given at construction and kept by copies; it is not updated when the position in
		 * the type's list changes.
		 */
		private int m_ControlTypeIndex;
		private ArrayList <ControlDimensionType> m_ControlDimensionTypes;
		private ControlObject m_InstanceControlObject;		//	ControlObject
		private SinglePropertyChangeSupport m_PropertyChangeSupport;
		/**
		 * Not stored; pushed into the dimension types.
		 */
		private int m_MixerPanelOwner;

		/**
		 * A ControlType consists of one ore more ControlDimensionType's
		 *
		 */

		public ControlType(DMXControlType p_DMXControlType, int p_Index)
			{
			initMembers();
			m_DMXControlType = p_DMXControlType;
			m_ControlTypeIndex = p_Index;
			}

		private void initMembers()
			{
			// Default name until one is read, copied or taken from the control object.
			m_Name = "Control";
			m_Remark = "";
			m_MixerPanelOwner = 0;
			m_ControlDimensionTypes = new ArrayList <ControlDimensionType> ();
			m_InstanceControlObject = null;
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			}

		/**
		 * Removes dimension types from the end; removeControlDimensionType fires an event and
		 * closes each one. Afterwards this ControlType stops listening to its bound control object
		 * and clears its listeners.
		 */
		public void close()
			{
			//	remove controlCimensionTypes
			if (m_ControlDimensionTypes != null)
				{
				int intDimensionCount = m_ControlDimensionTypes.size();
				for (int intType = intDimensionCount - 1; intType >= 0; intType--)
					{
					ControlDimensionType o_ControlDimensionType = m_ControlDimensionTypes.get(intType);
					//	remove from property ..
					removeControlDimensionType(o_ControlDimensionType);
					o_ControlDimensionType.close();
					}
				}

			if (m_InstanceControlObject != null)
				m_InstanceControlObject.removePropertyChangeListener(this);
			m_InstanceControlObject = null;

			if (m_PropertyChangeSupport != null)
				m_PropertyChangeSupport.clear();
			}

		@Override
		public void finalize() throws Throwable
			{
			super.finalize();
			m_PropertyChangeSupport = null;
			}

		@Override
		public void writeExternal(ObjectOutput out)
			throws IOException
			{
			// Order: version, name, remark, dimension type count and each dimension type; index,
			// owner and bound object are not stored.
			out.writeInt(SOFTWAREVERSION);
			out.writeUTF(m_Name);
			out.writeUTF(m_Remark);

			out.writeInt(m_ControlDimensionTypes.size());
			for (int intDimension = 0; intDimension < m_ControlDimensionTypes.size(); intDimension++)
				{
				ControlDimensionType o_ControlDimensionType = m_ControlDimensionTypes.get(intDimension);
				o_ControlDimensionType.writeExternal(out);
				}
			}

		@Override
		public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException
			{
			// Mirror of writeExternal; each dimension type is created with its position as index
			// and this owner before it reads itself.
			in.readInt();		//	software version
			m_Name = in.readUTF();
			m_Remark = in.readUTF();

			int intDimensionCount = in.readInt();
			for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
				{
				ControlDimensionType o_ControlDimensionType = new ControlDimensionType(this, intDimension);
				o_ControlDimensionType.setMixerPanelOwner(m_MixerPanelOwner);
				o_ControlDimensionType.readExternal(in);
				addControlDimensionType(o_ControlDimensionType);
				}
			}

		/**
		 * Return's the estimated memory-disk-space in bytes of this class.
		 * @return Ram amount for this class in bytes
		 */

		public long getDiskSpaceEstimated()
			{
			// Version int plus 2 bytes per character of name and remark plus each dimension type's
			// own estimate.
			long longBytesCount = 0;

			longBytesCount += 4;		//	software version
			longBytesCount += (m_Name.length() * 2);
			longBytesCount += (m_Remark.length() * 2);

			for (int intDimension = 0; intDimension < m_ControlDimensionTypes.size(); intDimension++)
				{
				ControlDimensionType o_ControlDimensionType = m_ControlDimensionTypes.get(intDimension);
				longBytesCount += o_ControlDimensionType.getDiskSpaceEstimated();
				}

			return longBytesCount;
			}

		/**
		 * Make me a copy of the ControlType, without instances of
		 * ControlObjects and JControlMeters
		 * @return Copy of the ControlType
		 */

		public ControlType getCopyRare(DMXControlType p_DMXControlType)
			{
			// The copy keeps index, name and remark, and each dimension type is copied for the new
			// owner; no control object is bound. setName runs on the copy before it has
			// dimensions, so no name is pushed into a dimension type yet.
			ControlType o_ControlType = new ControlType(p_DMXControlType, getIndex());
			o_ControlType.setName(m_Name);
			o_ControlType.setRemark(m_Remark);

			for (int intDimension = 0; intDimension < getControlDimensionTypeCount(); intDimension++)
				{
				ControlDimensionType o_ControlDimensionType = getControlDimensionType(intDimension).getCopyRare(o_ControlType);
				o_ControlType.addControlDimensionType(o_ControlDimensionType);
				}

			return o_ControlType;
			}

		/**
		 * Return's the ControlType's Name.
		 *
		 * @return Name of the ControlType
		 */

		public String getName()
			{
			return m_Name;
			}

		/**
		 * Set's the ControlType's Name. When using 1 ControlDimension only, the
		 * ControlDimension's Name is equal to the ControlType's name
		 *
		 * @param p_ControlName
		 *            String with the Name
		 */

		public void setName(String p_ControlName)
			{
			// The event fires before the single dimension type is renamed below.
			if (p_ControlName == null)
				return;
			if (m_Name.equals(p_ControlName))
				return;
			String oldValue = m_Name;
			m_Name = p_ControlName;

			m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLTYPE_NAME, oldValue, m_Name);

			//	when using 1 ControlDimension (x), set ControlDimensionType(x) it's name to equal name
			if (getControlDimensionTypeCount() == 1)
				{
				ControlDimensionType o_ControlDimensionType = getControlDimensionType(0);
				o_ControlDimensionType.setName(m_Name);
				}
			}

		/**
		 * Return's the ControlType's Remark.
		 *
		 * @return The remark of the ControlType
		 */

		public String getRemark()
			{
			return m_Remark;
			}

		/**
		 * Set's the ControlType's Remark.
		 *
		 * @param p_ControlRemark
		 *            String with the Remark
		 */

		public void setRemark(String p_ControlRemark)
			{
			if (p_ControlRemark == null)
				return;
			if (m_Remark.equals(p_ControlRemark))
				return;
			String oldValue = m_Remark;
			m_Remark = p_ControlRemark;

			m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLTYPE_REMARK, oldValue, m_Remark);
			}

		/**
		 * Set the number of the DMX-MixerPanel the ControlType exists in.
		 *
		 * @param p_MixerPanelOwner The DMX-MixerPanel-number the ControlType now exists in
		 */

		public void setMixerPanelOwner (int p_MixerPanelOwner)
			{
			// Only on change; the new owner then goes to every dimension type.
			if (m_MixerPanelOwner == p_MixerPanelOwner)
				return;
			m_MixerPanelOwner = p_MixerPanelOwner;

			for (int intControlDimensionType = 0; intControlDimensionType < m_ControlDimensionTypes.size(); intControlDimensionType++)
				{
				ControlDimensionType o_ControlDimensionType = m_ControlDimensionTypes.get(intControlDimensionType);
				o_ControlDimensionType.setMixerPanelOwner(m_MixerPanelOwner);
				}
			}

		/**
		 * Returns the number of the DMX-MixerPanel the ControlType exists in.
		 *
		 * @return The number of the DMX-MixerPanel the ControlType exists in
		 */

		public int getMixerPanelOwner ()
			{return m_MixerPanelOwner;}

		/**
		 * Return's the index of this ControlType inside the
		 * DMXControlComponent's array of ControlType's.
		 *
		 * @return Index of the ControlType inside the DMXControlComponent
		 */

		public int getIndex()
			{
			return m_ControlTypeIndex;
			}

		/**
		 * Return's the DMXControlType the ControlType belongs to
		 *
		 * @return DMXControlType this ControlType belongs to
		 */

		public DMXControlType getDMXControlType()
			{
			return m_DMXControlType;
			}

		/**
		 * Return's the number of attached ControlDimensionType's
		 *
		 * @return Number of attached dimensions
		 */

		public int getControlDimensionTypeCount()
			{
			return m_ControlDimensionTypes.size();
			}

		/**
		 * Add a ControlDimensionType to the internal List of
		 * ControlDimensionType's, after passing it this ControlType's
		 * MixerPanel-owner.
		 *
		 * @param p_ControlDimensionType
		 *            ControlDimensionType to add
		 * @return True when added (or already added, so really no changes were
		 *         done)
		 */

		public boolean addControlDimensionType(ControlDimensionType p_ControlDimensionType)
			{
			if (p_ControlDimensionType == null)
				return false;

			p_ControlDimensionType.setMixerPanelOwner(m_MixerPanelOwner);
			if (m_ControlDimensionTypes.contains(p_ControlDimensionType) == true)
				return true;
			boolean boolAdded = false;
			boolAdded = m_ControlDimensionTypes.add(p_ControlDimensionType);

			if (boolAdded == true)
				m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLTYPE_CONTROLDIMENSIONTYPE, null, p_ControlDimensionType);

			return boolAdded;
			}

		/**
		 * Remove a ControlDimensionType from the internal List of
		 * ControlDimensionType's
		 *
		 * @param p_ControlDimensionType
		 *            ControlDimensionType to remove
		 * @return True when removed
		 */

		public boolean removeControlDimensionType(ControlDimensionType p_ControlDimensionType)
			{
			// Unlike DMXControlType.removeControlType, this also closes the removed dimension
			// type, which removes its device links.
			if (p_ControlDimensionType == null)
				return false;

			boolean boolRemoved = false;
			boolRemoved = m_ControlDimensionTypes.remove(p_ControlDimensionType);

			if (boolRemoved == true)
				{
				m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLTYPE_CONTROLDIMENSIONTYPE, p_ControlDimensionType, null);
				p_ControlDimensionType.close();
				}

			return boolRemoved;
			}

		/**
		 * Remove a ControlDimensionType from the internal List of
		 * ControlDimensionType's based on a index in the List.
		 *
		 * @param p_Index
		 *            Index of the ControlDimensionType to remove
		 * @return True when removed
		 */

		public boolean removeControlDimensionType(int p_Index)
			{
			if (p_Index < 0)
				return false;
			if (p_Index >= m_ControlDimensionTypes.size())
				return false;

			ControlDimensionType o_ControlDimensionType = m_ControlDimensionTypes.get(p_Index);
			return removeControlDimensionType(o_ControlDimensionType);
			}

		/**
		 * Return a ControlDimensionType from the internal list of
		 * ControlDimensionTypes, based on index
		 *
		 * @param p_Index
		 *            Index of the requested ControlDimensionType
		 * @return The requested ControlDimensionType
		 */

		public ControlDimensionType getControlDimensionType(int p_Index)
			{
			if (p_Index < 0)
				return null;
			if (p_Index >= m_ControlDimensionTypes.size())
				return null;
			return m_ControlDimensionTypes.get(p_Index);
			}

		/**
		 * Return a ControlDimensionType from the internal list of
		 * ControlDimensionTypes, based on value of ControlDimension
		 *
		 * @param p_ControlDimension ControlDimension value of the requested ControlDimensionType
		 * @return Retrieved ControlDimensionType or null
		 */

		public ControlDimensionType getControlDimensionType(ControlObject.ControlDimension p_ControlDimension)
			{
			// Identity search against the dimension bound through setInstance.
			ControlDimensionType o_ControlDimensionType = null;
			for (int intDimensionType = 0; intDimensionType < m_ControlDimensionTypes.size(); intDimensionType++)
				{
				o_ControlDimensionType = m_ControlDimensionTypes.get(intDimensionType);
				if (o_ControlDimensionType.getControlDimension() == p_ControlDimension)
					return o_ControlDimensionType;
				}

			return null;
			}

		/**
		 * Connect a ControlObject to one the ControlType. This is used by the
		 * GUI-panels and GUI-components to automatically set the controller's
		 * value.
		 *
		 * @param p_ControlObject
		 *            ControlObject to use.
		 */

		public void setInstance(ControlObject p_ControlObject)
			{
			// Moves this ControlType's listener from the old control object to the new one and
			// binds dimension type i to dimension i of the new object, or to null. That listener
			// is how manual changes and renames of the control object reach
			// refreshValuesControlDimensions_Manually, refreshValueFactors and setName.
			ControlObject oldValue = m_InstanceControlObject;

			//	Remove PropertyChangeListener from previous ControlObject
			if (oldValue != null)
				m_InstanceControlObject.removePropertyChangeListener(this);

			m_InstanceControlObject = p_ControlObject;

			// set the new values for the control-dimension-types
			for (int intDimension = 0; intDimension < m_ControlDimensionTypes.size(); intDimension++)
				{
				ControlDimensionType o_ControlDimensionType = m_ControlDimensionTypes.get(intDimension);

				ControlObject.ControlDimension o_ControlDimension;
				if (m_InstanceControlObject != null)
					o_ControlDimension = m_InstanceControlObject.getControlDimension(intDimension);
				else
					o_ControlDimension = null;
				o_ControlDimensionType.setInstance(o_ControlDimension);
				}

			//	Add PropertyChangeListener to new ControlObject
			if (m_InstanceControlObject != null)
				m_InstanceControlObject.addPropertyChangeListener(this);

			m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLTYPE_INSTANCE, oldValue, m_InstanceControlObject);
			}

		/**
		 * Return the ControlObject this ControlType is connected to
		 *
		 * @return ControlObject this ControlType is connected to
		 */

		public ControlObject getInstance()
			{
			return m_InstanceControlObject;
			}

		/**
		 * Return's the DMXControlComponent this ControlType belongs to
		 *
		 * @return The DMXControlComponent this ControlType belongs to
		 */

		public DMXControlComponent getDMXControlComponent()
			{
			if (m_DMXControlType == null)
				return null;
			return m_DMXControlType.getDMXControlComponent();
			}

		/**
		 * Return's if the received ControlType has the same ControlDimensionType's
		 * as this
		 *
		 * @param p_ControlType ControlType to compare with
		 * @return True when all ControlDimensionType's are the same
		 */

		public boolean isSameAs(ControlType p_ControlType)
			{
			// p_ControlType must not be null; dimension types are compared pairwise by index.
			if (m_ControlDimensionTypes.size() != p_ControlType.getControlDimensionTypeCount())
				return false;

			for (int intDimension = 0; intDimension < m_ControlDimensionTypes.size(); intDimension++)
				{
				ControlDimensionType o_ControlDimensionTypeSelf = m_ControlDimensionTypes.get(intDimension);
				ControlDimensionType o_ControlDimensionType = p_ControlType.getControlDimensionType(intDimension);
				if (o_ControlDimensionTypeSelf.isSameAs(o_ControlDimensionType) == false)
					return false;
				}

			return true;
			}

		// ----------------------------------------------------------------------------
		//	Property-change
		// ----------------------------------------------------------------------------

		public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
			{
			if (p_PropertyChangeListener == null)
				return;
			m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
			}

		public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
			{
			m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
			}

		/**
		 * Reacts to the bound control object. A manual change of a non-master control refreshes
		 * the scene output and redisplays the component; for a master control the linked devices
		 * recompute their value factors. A "name" event renames this ControlType and, with a
		 * single dimension, its dimension type.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt)
			{
			// a property of the ControlObject changed
			if (evt.getSource() instanceof ControlObject)
				{
				ControlObject o_ControlObject = (ControlObject)evt.getSource();
				if (o_ControlObject == null)
					return;
				if ("valueChangedManually".equals(evt.getPropertyName()) == true)
					{
					DMXControlComponent o_DMXControlComponent = getDMXControlComponent();

					if (o_ControlObject.getControlMaster() == false)
						{
						// ControlObject was not a master, so refresh the manually changed values
						if (o_DMXControlComponent != null)
							{
							o_DMXControlComponent.refreshValuesControlDimensions_Manually();
							DMXControlComponent o_DMXControlComponentSource;
							if (m_DMXControlType != null)
								o_DMXControlComponentSource = m_DMXControlType.getDMXControlComponent();
							else
								o_DMXControlComponentSource = null;
							// Source and target are the same component, as both come from the
							// owning type.
							o_DMXControlComponent.refreshDisplay_ControlValueChanged(o_DMXControlComponentSource, o_ControlObject, null, "valueChangedManually");
							}
						}
					else
						{
						//	ControlObject was a master, so refresh valueFactors
						if (o_DMXControlComponent != null)
							o_DMXControlComponent.refreshValueFactors();
						}
					}

				if ("name".equals(evt.getPropertyName()) == true)
					{
					setName ((String)evt.getNewValue());
					}
				}
			}
		}

	// ----------------------------------------------------------------------------
	// ---- ControlDimensionType
	// ----------------------------------------------------------------------------

    // ControlType Dimension DEFINITION
    /**
    * This class defines one dimension of a ControlType
    * Each control element of a DMX control component has such a dimension
    */
	public static class ControlDimensionType implements Externalizable, PropertyChangeListener
		{
		/**
		 * Format 2 added the function model; readExternal reads it only from version 2 on and
		 * otherwise keeps a new, empty one.
		 */
		public static final int SOFTWAREVERSION = 2;

		public static final String PROP_CONTROLDIMENSIONTYPE_NAME = "controldimensiontypeName";
		public static final String PROP_CONTROLDIMENSIONTYPE_REMARK = "controldimensiontypeRemark";
		public static final String PROP_CONTROLDIMENSIONTYPE_DEVICECONTROLLINK = "controldimensiontypeDeviceControlLink";
		public static final String PROP_CONTROLDIMENSIONTYPE_DEVICECONTROLLINKBYTE = "controldimensiontypeDeviceControlLinkByte";
		public static final String PROP_CONTROLDIMENSIONTYPE_VALUEMAXIMUM = "controldimensiontypeValueMaximum";
		public static final String PROP_CONTROLDIMENSIONTYPE_CONTROLLABELMODEL = "controldimensiontypeControlLabelModel";
		public static final String PROP_CONTROLDIMENSIONTYPE_CONTROLBLOCKMODEL = "controldimensiontypeControlBlockModel";
		public static final String PROP_CONTROLDIMENSIONTYPE_CONTROLFUNCTIONMODEL = "controldimensiontypeControlFunctionModel";
		public static final String PROP_CONTROLDIMENSIONTYPE_BYTERESOLUTION = "controldimensiontypeByteResolution";
		public static final String PROP_CONTROLDIMENSIONTYPE_INSTANCECONTROLMETER = "controldimensiontypeInstanceControlMeter";
		public static final String PROP_CONTROLDIMENSIONTYPE_INSTANCE = "controldimensiontypeInstance";

		/**
		 * Fired after a new value has been split into bytes, and only while a dimension is bound.
		 */
		public static final String PROPERTY_CONTROLDIMENSIONTYPE_VALUENEW = "controldimensiontypeValueNew";
        // m_ControlType
        // dimension of a control type
        private ControlType m_ControlType;
		private String m_Name;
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
    /**
     * Partner dimension type; adjustControlDimension of a link only lets the control follow the
     * channels when the partner holds no links.
     */
    private ControlDimensionType                        m_PartnerControlDimensionType;  // Partnerobjekt dieser Channel-Gruppe
        // m_DeviceControlLinks
        // device elements controlled by this control element
        private ArrayList<DeviceControlLink> m_DeviceControlLinks;
        // m_ByteResolution_Linked
        // The logical resolution of the atttached dimension
        // calculated from m_DeviceControlLinks
        private int m_ByteResolution_Linked;

                
        // PROPERTY CHANGE SUPPORT
        private SinglePropertyChangeSupport m_PropertyChangeSupport;

		/**
		 * A ControlDimensionType can hold one or more DeviceControlLink's,
		 * for example to combine byte0 and byte1 of a controller's dimension.
		 *
		 */

		public ControlDimensionType(ControlType p_ControlType, int p_DimensionIndex)
			{
			initMembers();
			m_ControlType = p_ControlType;
			m_Remark = "";
			m_DimensionIndex = p_DimensionIndex;
			}

		private void initMembers()
			{
			m_Name = "";
			m_Remark = "";
			m_MixerPanelOwner = 0;
			m_DeviceControlLinks = new ArrayList <DeviceControlLink> ();
			m_ByteResolution_Linked = 0;
			m_ControlLabelModel = null;
			m_ControlBlockModel = null;
			m_ControlFunctionModel = null;
			m_ValueMaximum = 65535;
			m_ValueMaximum_Linked = 65535;
			m_DefaultValue = 0;
			m_ByteResolution = 1;
			m_InstanceControlDimension = null;
			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			m_Inverted = false;
			m_PartnerControlDimensionType = null;
			}

		/**
		 * Clears the label and block lists of the models held here; when those models are shared
		 * with a control dimension, as refreshDMXControl_Component_Type arranges, the dimension
		 * sees the cleared lists too. Links are removed from the end, and each removal closes the
		 * link.
		 */
		public void close()
			{
			if (m_ControlLabelModel != null)
				m_ControlLabelModel.clearControlLabelLists();

			if (m_DeviceControlLinks != null)
				{
				int intLinkCount = m_DeviceControlLinks.size();
				for (int intLink = intLinkCount - 1; intLink >= 0; intLink--)
					{
					DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
					removeDeviceControlLink(o_DeviceControlLink);
					}
				}

			m_InstanceJControlMeter = null;

			if (m_InstanceControlDimension != null)
				m_InstanceControlDimension.removePropertyChangeListener(this);
			m_InstanceControlDimension = null;

			if (m_PropertyChangeSupport != null)
				m_PropertyChangeSupport.clear();

			if (m_ControlBlockModel != null)
				m_ControlBlockModel.clearControlBlockLists();
			}

		@Override
		public void finalize() throws Throwable
			{
			super.finalize();
			m_PropertyChangeSupport = null;
			}

		@Override
		public void writeExternal(ObjectOutput out)
			throws IOException
			{
			// Order: version, name, remark, inverted flag, index, maximum, default value, label,
			// block and function models, byte resolution, link count and each link. All three
			// models must be non-null when writing.
			out.writeInt(SOFTWAREVERSION);
			out.writeUTF(m_Name);
			out.writeUTF(m_Remark);
			out.writeBoolean(m_Inverted);
			out.writeInt(m_DimensionIndex);

			out.writeInt(m_ValueMaximum);
			out.writeInt(m_DefaultValue);

			m_ControlLabelModel.writeExternal(out);
			m_ControlBlockModel.writeExternal(out);
			m_ControlFunctionModel.writeExternal(out);

			out.writeInt(m_ByteResolution);

			int intLinkCount = m_DeviceControlLinks.size();
			out.writeInt(intLinkCount);
			for (int intLink = 0; intLink < intLinkCount; intLink++)
				{
				DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
				o_DeviceControlLink.writeExternal(out);
				}
			}

		@Override
		public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException
			{
			// Models are created fresh with range 0..maximum and integer values before each reads
			// its own data; the label model is named after the owning ControlType.
			int intSoftwareVersion = in.readInt();
			m_Name = in.readUTF();
			m_Remark = in.readUTF();
			m_Inverted = in.readBoolean();
			m_DimensionIndex = in.readInt();

			m_ValueMaximum = in.readInt();
			m_DefaultValue = in.readInt();

			String stringName = "";
			if (m_ControlType != null)
				stringName = m_ControlType.getName();
			m_ControlLabelModel = new ControlLabelModel(stringName, 0.0, m_ValueMaximum);
			m_ControlLabelModel.setOnlyIntegerValues(true);
			m_ControlLabelModel.readExternal(in);

			m_ControlBlockModel = new ControlBlockModel(0.0, m_ValueMaximum);
			m_ControlBlockModel.setOnlyIntegerValues(true);
			m_ControlBlockModel.readExternal(in);

			//	the ControlFunctionModel is only stored from software version 2 on, to keep older files compatible
			m_ControlFunctionModel = new ControlFunctionModel (0.0, m_ValueMaximum);
			m_ControlFunctionModel.setOnlyIntegerValues(true);
			if (intSoftwareVersion >= 2)
				m_ControlFunctionModel.readExternal(in);

			m_ByteResolution = in.readInt();

			int intLinkCount = in.readInt();
			for (int intChannel = 0; intChannel < intLinkCount; intChannel++)
				{
				// Links are read without a device and added, which registers them in the type's
				// flat list; ControlDimensionType.setInstance binds them to devices by stored ID
				// later.
				DeviceControlLink o_DeviceControlLink = new DeviceControlLink(this);
				o_DeviceControlLink.readExternal(in);
				addDeviceControlLink(o_DeviceControlLink);
				}
			}

		/**
		 * Return's a new instance of this ControlDimensionType with some of it's
		 * field's the same value: name, remark, inverted, maximum value, default
		 * value, byte resolution and copies of the label/block/function models.
		 *
		 * @param p_ControlType
		 *            ControlType for the copy to belong to
		 * @return Copy of this ControlDimensionType
		 */

		public ControlDimensionType getCopyRare(ControlType p_ControlType)
			{
			ControlDimensionType o_ControlDimensionType = new ControlDimensionType(p_ControlType, getIndex());
			o_ControlDimensionType.setName(m_Name);
			o_ControlDimensionType.setRemark(m_Remark);
			o_ControlDimensionType.setInverted(m_Inverted);
			// setValueMaximum derives a byte resolution, and the stored resolution is then set
			// explicitly on the next lines.
			o_ControlDimensionType.setValueMaximum(m_ValueMaximum);
			o_ControlDimensionType.setDefaultValue(m_DefaultValue);
			o_ControlDimensionType.setByteResolution(m_ByteResolution);

			if (m_ControlLabelModel != null)
				{
				ControlLabelModel o_ControlLabelModel = m_ControlLabelModel.getCopy();
				o_ControlDimensionType.setControlLabelModel(o_ControlLabelModel);
				}

			if (m_ControlBlockModel != null)
				{
				ControlBlockModel o_ControlBlockModel = m_ControlBlockModel.getCopy();
				o_ControlDimensionType.setControlBlockModel(o_ControlBlockModel);
				}

			if (m_ControlFunctionModel != null)
				{
				ControlFunctionModel o_ControlFunctionModel = m_ControlFunctionModel.getCopy();
				o_ControlDimensionType.setControlFunctionModel(o_ControlFunctionModel);
				}

			return o_ControlDimensionType;
			}

		/**
		 * Return's the estimated memory-disk-space in bytes of this class.
		 * @return Ram amount for this class in bytes
		 */

		public long getDiskSpaceEstimated()
			{
			// Fixed fields count by their written size, plus the models' and links' own estimates;
			// the three models must be non-null.
			long longBytesCount = 0;

			longBytesCount += 4;		//	software version
			longBytesCount += (m_Name.length() * 2);
			longBytesCount += (m_Remark.length() * 2);
			longBytesCount += 1;		//	inverted
			longBytesCount += 4;		//	dimension
			longBytesCount += 4;		//	max-value
			longBytesCount += 4;		//	default-value
			longBytesCount += m_ControlLabelModel.getDiskSpaceEstimated();
			longBytesCount += m_ControlBlockModel.getDiskSpaceEstimated();
			longBytesCount += m_ControlFunctionModel.getDiskSpaceEstimated();
			longBytesCount += 4;		//	byteresolution

			int intLinkCount = m_DeviceControlLinks.size();
			longBytesCount += 4;		//	linkcount
			for (int intLink = 0; intLink < intLinkCount; intLink++)
				{
				DeviceControlLink o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
				longBytesCount += o_DeviceControlLink.getDiskSpaceEstimated();
				}

			return longBytesCount;
			}

		/**
		 * Return's the ControlType this ControlDimensionType belongs to.
		 *
		 * @return The ControlType
		 */

		public ControlType getControlType()
			{
			return m_ControlType;
			}

		/**
		 * Return's the Name of the ControlDimension.
		 *
		 * @return The Name of the ControlDimensionType
		 */

		public String getName()
			{
			return m_Name;
			}

		/**
		 * Set's the Name of the ControlDimensionType
		 *
		 * @param p_Name
		 *            String with the Name of the ControlDimensionType
		 */

		public void setName(String p_Name)
			{
			if (p_Name == null)
				return;
			if (m_Name.equals(p_Name))
				return;
			String oldValue = m_Name;
			m_Name = p_Name;
			m_PropertyChangeSupport.firePropertyChange(PROP_CONTROLDIMENSIONTYPE_NAME, oldValue, m_Name);
			}

		/**
		 * Return's the Remark of the ControlDimensionType.
		 *
		 * @return Reamrk of the ControlDimensionType
		 */

		public String getRemark()
			{
			return m_Remark;
			}

        
        // PUBLIC SET/GET METHODS 
        // setRemark
        public void setRemark(String p_Remark)
        {
            String                      oc_Remark;
            
            if(p_Remark == null) return;
            if(m_Remark.equals(p_Remark)) return;
                        
            oc_Remark = m_Remark;
            m_Remark = p_Remark;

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
            // Also pushed into the bound dimension, and setInstance pushes it again whenever a
            // dimension is bound; no event is fired.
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
            
            // Null and the same model are ignored. The old model's lists are cleared only after
            // the event, so listeners still see it intact.
            if(p_ControlLabelModel == null) return;
            if(p_ControlLabelModel == m_ControlLabelModel) return;
            
            oc_ControlLabelModel = m_ControlLabelModel;
            m_ControlLabelModel = p_ControlLabelModel;
           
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
            
            if(p_ControlBlockModel == null) return;
            if(m_ControlBlockModel == p_ControlBlockModel) return;
            
            oc_ControlBlockModel = m_ControlBlockModel;
            m_ControlBlockModel = p_ControlBlockModel;
            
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
            
            if(p_ControlFunctionModel == null) return;
            if(p_ControlFunctionModel == m_ControlFunctionModel) return;
            
            oc_ControlFunctionModel = m_ControlFunctionModel;
            m_ControlFunctionModel = p_ControlFunctionModel;
           
            m_PropertyChangeSupport.firePropertyChange("controldimensiontypeControlFunctionModel", oc_ControlFunctionModel, m_ControlFunctionModel);
            
            if(oc_ControlFunctionModel != null) {
                oc_ControlFunctionModel.clearControlFunctionDescriptions();
            }
           
        }
        // getControlFunctionDescription in ControlFunctionModel
        public ControlFunctionModel.ControlFunctionDescription getControlFunctionDescription(ControlFunctionModel.ControlFunctionType p_ControlFunctionType)
        {
            if(p_ControlFunctionType == null) return( null );
            return( getControlFunctionDescription(p_ControlFunctionType.getID()) );
        }
        // getControlFunctionDescription in ControlFunctionModel
        public ControlFunctionModel.ControlFunctionDescription getControlFunctionDescription(String p_FunctionTypeID)
        {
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
 
            // Negative values are ignored and there is no upper bound; eventValueControlDimension
            // only outputs for 1 and 2.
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
            
            // Accepts 0..65535; 65536 and above are ignored without any change. The byte
            // resolution follows: below 256 one byte, otherwise two. Example: 255 gives 1, 256
            // gives 2, 65535 gives 2.
            if(p_ValueMaximum < 0) return;
            if(p_ValueMaximum >= 65536) return;
            
            oc_ValueMaximum = m_ValueMaximum;
            m_ValueMaximum = p_ValueMaximum;
            
            // ByteResolution
            intBytesUsed = 0;
            if(m_ValueMaximum < 256) intBytesUsed = 1;
            else if(m_ValueMaximum < 65536) intBytesUsed = 2;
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
            // 65535 without links; otherwise the largest linked maximum over the links, starting
            // at 255. Example: links reporting 255 and 65280 give 65280.
            int                                 intLink;
            DeviceControlLink                   o_DeviceControlLink;
            int                                 intValueMax_Linked;
            
            if(m_DeviceControlLinks.size() <= 0) {
                m_ValueMaximum_Linked = 65535;
                return;
            }
            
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
            // Largest flag value over the links, 0 without links. The flags are compared as
            // numbers, not combined: flags 1 and 2 give 2.
            int                                 intLink;
            DeviceControlLink                   o_DeviceControlLink;
            int                                 intFlagLinked;
            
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
            // Only byte resolution and label model are compared; names, maxima and links do not
            // count. p_ControlDimensionType must not be null.
            if(m_ByteResolution != p_ControlDimensionType.getByteResolution()) return( false );
            if(m_ControlLabelModel.isSameAs(p_ControlDimensionType.getControlLabelModel()) == false) return( false );
            return( true );
        }
        

        // INSTANCE FUNCTIONS
        // setInstanceControlMeter
        public boolean setInstanceControlMeter(JControlMeter p_JControlMeter)
        {
            // Always returns true. The old meter's display items are removed, and the links they
            // came from forget them. A new meter gets the range 0..maximum and one display item
            // per link, created in reverse link order, named after the link's device channels with
            // the device name as tooltip.
            JControlMeter                   oc_InstanceJControlMeter;
            ControlObject.ControlDisplayItem o_ControlDisplayItem;
            int                             intDisplayItemCount;
            int                             intDisplay;
            DeviceControlLink               o_DeviceControlLink;
            int                             intLinkCount;
            int                             intLink;
            
            if(p_JControlMeter == m_InstanceJControlMeter) return( true );
                        
            oc_InstanceJControlMeter = m_InstanceJControlMeter;
            if(oc_InstanceJControlMeter != null) {
                // Display items are removed from the end so the indexes still to visit stay valid.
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
            
            m_InstanceJControlMeter = p_JControlMeter;
            if(m_InstanceJControlMeter != null) {

                // ControlDisplays for ControlMeter
                // generate ControlDisplayItems for every device control link
                // and link the control display items to the device control links
                m_InstanceJControlMeter.getControlDimension().setValueMinimum(0.0);
                m_InstanceJControlMeter.getControlDimension().setValueMaximum(m_ValueMaximum);
                intLinkCount = getDeviceControlLinkCount();
                for (intLink=intLinkCount-1; intLink >= 0; intLink--) {
                    o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                    o_ControlDisplayItem = m_InstanceJControlMeter.createControlDisplayItem(o_DeviceControlLink, "valueInterface");
                    o_ControlDisplayItem.setToolTipText(o_DeviceControlLink.getDMXDeviceName());
                    o_DeviceControlLink.setInstanceControlDisplayItem(o_ControlDisplayItem);
                    
                    // set the name of the ControlDisplayItem to the name of the DMX Output Channel
                    o_ControlDisplayItem.setName(o_DeviceControlLink.getDMXDeviceChannelName());
    
                }

            }
             
            m_PropertyChangeSupport.firePropertyChange("controldimensiontypeInstanceControlMeter", oc_InstanceJControlMeter, m_InstanceJControlMeter);
            
            return( true );
        }
        // getInstanceControlMeter
        public JControlMeter getInstanceControlMeter()
        { return( m_InstanceJControlMeter ); }
        // setInstance
        public void setInstance(ControlObject.ControlDimension p_ControlDimension)
        {
            // Unbinding stops listening to the old dimension, releases every link's device and
            // drops the meter. Binding gives every link the device DMXDevice.getDMXDevice finds
            // for its stored ID, registers that device with the component, attaches the
            // component's meter for the dimension, starts listening and pushes the inverted flag.
            // Without a bound component the meter step is skipped.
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
            
            // Read before the swap; it depends on the owning type, not on the dimension.
            o_DMXControlComponent = getDMXControlComponent();
            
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
                for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                    o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                    stringDMXDeviceID = m_DeviceControlLinks.get(intLink).getDMXDeviceID();
                    o_DMXDevice = DMXDevice.getDMXDevice(stringDMXDeviceID);
                    o_DeviceControlLink.setInstance(o_DMXDevice);
                    // Registers the device in the component's linked device map once per link.
                    checkDeviceControlLinkAdded(o_DeviceControlLink);
                }

                // link control meter
                if(o_DMXControlComponent != null) {
                    o_ControlMeter = o_DMXControlComponent.getControlMeter(p_ControlDimension);
                    setInstanceControlMeter(o_ControlMeter);
                }
                
                m_InstanceControlDimension.addPropertyChangeListener(this);
                m_InstanceControlDimension.setInverted(m_Inverted);
            }
            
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
           // Splits a value into device bytes, high byte first. With one byte, byte 0 gets the
           // value as is; with two, byte 0 gets value / 256 and byte 1 the rest. Example: 1000
           // gives byte 0 = 3 and byte 1 = 232, since 3 × 256 + 232 = 1000. Other resolutions
           // output nothing.
           int                     intValueHigh;
           int                     intValueLow;
           
           // The default value tracks the bound dimension's integer value, or the passed value
           // when none is bound.
           if(m_InstanceControlDimension != null) {
                m_DefaultValue = m_InstanceControlDimension.getValueInt();
           }
           else m_DefaultValue = p_Value;
                      
           switch(m_ByteResolution) {
               case 1: {
                   setValueByte_ControlDimension(0, p_Value, p_IsValueNew);
               } break;
               
               case 2: {
                   intValueHigh = 0;
                   intValueLow = 0;
                   intValueHigh = p_Value / 256;
                   intValueLow = p_Value - intValueHigh*256;
                   setValueByte_ControlDimension(0, intValueHigh, p_IsValueNew);
                   setValueByte_ControlDimension(1, intValueLow, p_IsValueNew);

               } break;
               
           }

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
            // Each link writes the byte to its own device channel for that byte index.
            int                     intLink;
            DeviceControlLink       o_DeviceControlLink;
            
            for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                o_DeviceControlLink.setValueByte_ControlDimension(p_ByteIndex, p_Value, p_ChangedManually);
            }
            
        }
        
        // eventValueFactor
        // passes the factor to every used byte index
        public void eventValueFactor(double p_OldValue, double p_Value)
        {
           
           // The same factor goes to every byte in use; the display is then refreshed because
           // links may have changed state.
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
            
            for (intLink=0; intLink < m_DeviceControlLinks.size(); intLink++) {
                o_DeviceControlLink = m_DeviceControlLinks.get(intLink);
                o_DeviceControlLink.setValueByte_Factor(p_ByteIndex, p_Value);
            }
            
        }
        
        
        // refreshDisplay_ControlValueChanged
        public void refreshDisplay_ControlValueChanged(String p_PropertyChange_Cause)
        {
            // Source and target are both the component bound to the owning type; the control
            // object is chosen by this dimension's ControlType index. Without a ControlType there
            // is no component, so nothing is refreshed.
            DMXControlComponent             o_DMXControlComponent;
            DMXControlComponent             o_DMXControlComponent_Source; 
            
            o_DMXControlComponent = getDMXControlComponent();
            
            if(m_ControlType != null) {
                o_DMXControlComponent_Source = m_ControlType.getDMXControlComponent();
            }
            else {
                o_DMXControlComponent_Source = null;
            }
            
            if(o_DMXControlComponent != null) {
                o_DMXControlComponent.refreshDisplay_ControlValueChanged(
                    o_DMXControlComponent_Source
                    , o_DMXControlComponent.getControlObject(getControlType().getIndex())
                    , m_InstanceControlDimension
                    , p_PropertyChange_Cause
                );
            }
        }

        
        // PUBLIC ASSIGNMENT FUNCTIONS
        // -- getDMXControlType 
        public DMXControlType getDMXControlType()
        {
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
            // Matches on the stored device ID, so it also finds links not yet bound to a device
            // object; p_DMXDevice must not be null.
            int                         intLink;
            DeviceControlLink           o_DeviceControlLink;
            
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
            // Also requires the link's device-type control type to be the given object, by
            // identity.
            int                         intLink;
            DeviceControlLink           o_DeviceControlLink;
            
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
            // Also requires the link's device-type dimension type to be the given object, by
            // identity; addDeviceControlLink uses this to merge bytes.
            int                         intLink;
            DeviceControlLink           o_DeviceControlLink;
            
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
            // Matches the bound device object by identity, the sector and the channel at the given
            // byte; unbound links never match.
            int                         intLink;
            DeviceControlLink           o_DeviceControlLink;
            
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
            // Returns an existing identical link unchanged. For two-byte dimensions it first tries
            // to add the byte to an existing link of the same device: with mixer panel owner 3 any
            // link of that device qualifies, otherwise only one whose device-type dimension type
            // equals that of the target channel. If that link already uses the byte, null comes
            // back. Otherwise a new link is created for the sector with the byte mapped to the
            // channel.
            DeviceControlLink               o_DeviceControlLink;
            DeviceControlLink               o_DeviceControlLink_Link;            
            DMXDeviceType                   o_DMXDeviceType;
            DMXDeviceType.DMXDeviceSector          o_DMXDeviceSector;
            DMXDeviceType.DMXDeviceChannelType         o_DMXDeviceChannelType;
            ControlDimensionType            o_ControlDimensionType;
            
            if(p_DMXDevice == null) return( null );
            
            // check if link allready exists
            o_DeviceControlLink = findDeviceControlLink(p_DMXDevice, p_DMXDeviceSectorIndex, p_ByteIndex, p_InternalChannel);
            if(o_DeviceControlLink != null) return( o_DeviceControlLink );

            // link device control channels to same dmx device (and not to same control type)
            if(m_MixerPanelOwner == 3) {
                
                // Example: a 16-bit dimension mapped to channels 4 and 5 of one device ends up as
                // one link [4, 5] instead of two separate links.
                if(getByteResolution() > 1)  {
                    // find link to same device
                    o_DeviceControlLink_Link = findDeviceControlLink(p_DMXDevice);
                    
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
            // link device control channels to same dmx device type control type
            else {
                if(getByteResolution() > 1)  {
                    // get Control Type
                    o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
                    // A missing device type, sector or channel type ends with null, and no link is
                    // created.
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
            // The constructor has already bound the device, so addDeviceInternalChannel on the
            // next line also registers the link at the device's internal channel.
            o_DeviceControlLink.setMixerPanelOwner(m_MixerPanelOwner);
            o_DeviceControlLink.addDeviceInternalChannel(p_ByteIndex, p_InternalChannel);
            // A fresh link is never already in the list, so the private add returns true here.
            if(addDeviceControlLink(o_DeviceControlLink) == true) return( o_DeviceControlLink );
            return( null );
        }
    
    /**
     * Adds to this list and to the type's flat list, recomputes linked resolution and maximum,
     * registers the device with the component and fires the link event; then pulls the current
     * edit mode, channel and interface values into the link.
     */
    private boolean addDeviceControlLink( DeviceControlLink p_DeviceControlLink )
    { if( p_DeviceControlLink == null ) return false;
      p_DeviceControlLink.setMixerPanelOwner( m_MixerPanelOwner );
      if( m_DeviceControlLinks.contains( p_DeviceControlLink ) ) return true;  // Already in list
      boolean        boolAdded = false;
      boolAdded = m_DeviceControlLinks.add( p_DeviceControlLink );
      // DeviceControlLink beim DMXControlType eintragen
      this.getDMXControlType().addDMXDeviceControlLinkToList( p_DeviceControlLink );
      // Neu bestimmen: Gesamte Byte Resolution und Maximum Value bestimmen
      calculateByteResolution_Linked();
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
      // Of the two adjust steps reached from these refreshes, only the one matching the current
      // edit mode moves the control.
      p_DeviceControlLink.refreshValuesInternalChannels_EditMode();
      p_DeviceControlLink.refreshValuesInternalChannels( false );      // true = Manually adjusted
      p_DeviceControlLink.refreshValueDMXInterface();
      return boolAdded;
    } // addDeviceControlLink(.)
    
    /**
     * Unmaps one byte of the matching link and recomputes linked resolution and maximum
     * afterwards; when no byte stays mapped the link closes itself, which also removes it from
     * this list.
     */
    public boolean removeDeviceControlLink( DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex, int p_ByteIndex, int p_InternalChannel )
    { if( p_DMXDevice == null ) return false;
      // See if exists
      DeviceControlLink o_DeviceControlLink = this.findDeviceControlLink( p_DMXDevice, p_DMXDeviceSectorIndex, p_ByteIndex, p_InternalChannel );
      if( o_DeviceControlLink == null ) return false;
      boolean             boolRemoved           = false;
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
     * Removes from this list and the type's flat list, lets the component drop the device unless
     * another link of the type holds it, fires the event and closes the link.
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
     * 0 without partner; the adjust methods of the links require this to be 0.
     */
    public int getPartnerDeviceControlLinkCount()
    { if( m_PartnerControlDimensionType == null )
        return 0;
      else
        return m_PartnerControlDimensionType.getDeviceControlLinkCount();
    } // getPartnerDeviceControlLinkCount()

    public DeviceControlLink getDeviceControlLink( int p_Index )
    { if( p_Index < 0 ) return null;
      if( p_Index >= m_DeviceControlLinks.size() ) return null;
      return m_DeviceControlLinks.get( p_Index );
    } // getDeviceControlLink(.)

    /**
     * Does nothing while no component or device is bound; called once per link, so the same device
     * may be registered several times.
     */
    public void checkDeviceControlLinkAdded( DeviceControlLink p_DeviceControlLink )
    { if( p_DeviceControlLink == null ) return;
      DMXControlComponent o_DMXControlComponent = this.getDMXControlComponent();
      if( o_DMXControlComponent == null ) return;
      DMXDevice o_DMXDevice = p_DeviceControlLink.getDMXDevice();
      if( o_DMXDevice == null ) return;
      o_DMXControlComponent.addLinkedDMXDevice( o_DMXDevice );
    } // checkDeviceControlLinkAdded(.)

    /**
     * The component keeps the device as long as another link of the type still holds it.
     */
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
      // Identity comparison on the bound device, unlike findDeviceControlLink(DMXDevice), which
      // compares IDs.
      for( int intLink  = 0; intLink < m_DeviceControlLinks.size(); intLink++ )
      { o_DeviceControlLink = m_DeviceControlLinks.get( intLink );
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

    @Override
    public void propertyChange( java.beans.PropertyChangeEvent evt )
    { if( evt.getSource() instanceof ControlObject.ControlDimension )
      { if( evt.getSource() !=  m_InstanceControlDimension )
          return;
        // Only events from the bound dimension count. "value" outputs the value as new;
        // "valueAdjustedManually" outputs it without the new-value event and redisplays;
        // "valueFactor" passes the factor on; "controlDimensionName" renames this type. Values
        // arrive as Double and are truncated to int for output, so 127.9 becomes 127.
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
  
   /**
   'DeviceControlLink' is a class that connects a 'ControlDimensionType'-
   object with a member of a connected 'DMXDevice'. It tracks the value
   of the Dimension as well as the value(s) of the DMX-Channel and 
   synchronizes both accordingly. If the 'device internal channel' consists
   of more than one 'member of a Device' then the value of the Dimension is calculated
   by all of these members.
   */
  public static class DeviceControlLink
    implements Externalizable, PropertyChangeListener
  { // Attribute fuer die Storage
    /**
     * Written by writeExternal; readExternal reads and discards it.
     */
    public static final int                     SOFTWAREVERSION                 = 0x00000001;   // 1
    public static final String                  PROP_INDEXED_DEVICECONTROLLINK_INTERNALCHANNEL = "deviceInternalChannel";
    public static final String                  PROP_DEVICECONTROLLINK_VALUENEW = "deviceInternalChannelNewValue";
    public static final String                  PROP_DEVICECONTROLLINK_VALUEFACTOR = "deviceInternalChannelValueFactor";
    /**
     * Property name handed to the display items and fired by refreshValueDMXInterface and
     * refreshValueDMXReaden.
     */
    public static final String                  PROPERTY_DEVICECONTROLLINK_VALUEINTERFACE             = "valueInterface";
    // Bits fuer die Angabe, ob Low Byte, High Byte oder beide
    // behandelt werden
    public static final int                     FLAG_LINKED_NONE                = 0,
                                                FLAG_LINKED_LOW                 = 1,
                                                FLAG_LINKED_HIGH                = 2,
                                                FLAG_LINKED_BOTH                = 3;
    private DMXDevice                           m_DMXDevice;          // null if no DMXDevice selected
    /**
     * Stored device ID: writeExternal saves it and ControlDimensionType.setInstance resolves it to
     * a device; binding null blanks it.
     */
    private String                              m_DMXDeviceID;
    private int                                 m_DMXDeviceSectorIndex;     // Sector index within the DMX device
    /**
     * One channel per byte, byte 0 most significant; -1 marks an unmapped byte.
     */
    private ArrayList<Integer>                  m_DeviceInternalChannels;  // The linked DMX Channels of this DMX Device
    private DMXControlType                      m_DMXControlTypeOfDMXDeviceType; // The DMX Control Type of the DMX Device Channel Type
    /**
     * Device-type dimension type of the channel mapped by the last change in
     * addDeviceInternalChannel; addDeviceControlLink compares it to merge bytes into one link.
     */
    private ControlDimensionType                m_ControlDimensionTypeOfDMXDeviceType;
    /**
     * 256 to the power of the byte count, minus 1; recomputed when bytes are added: one byte gives
     * 255, two give 65535.
     */
    private long                                m_MaxValue;
    /**
     * Per-byte factors, reset to 1.0 when a byte is unmapped.
     */
    private ArrayList<Double>                   m_DeviceInternalChannelsValueFactor;
    private ControlDimensionType                m_ControlDimensionType;
    private boolean                             m_IsMainMixerLink;
    private int                                 m_MixerPanelOwner;
    private boolean                             m_IsMixerLink;
      
      // Items
      private ControlObject.ControlDisplayItem m_ControlDisplayItem;

      // Values
      private long        m_ValueControlDimension; // debit-credit
      private long        m_ValueChannels;   // debit-credit
      private long        m_ValueInterface; // should be the same as 'm_ValueChannels'
    private long                                m_ValueInterface_Input;
    private long                                m_ValueEditMode;       // Save actual controldimension value for edit mode
    /**
     * Cached result of getValue_Factor after the last factor change.
     */
    private double                              m_ValueFactor;
    private int                                 m_FlagLinkedBytes;      // See FLAG_LINKED_*
    /**
     * 255, 65280 or 65535 depending on which bytes are mapped; set by
     * calculatedLinkedByteResolution.
     */
    private int                                 m_ValueLinkedMaximum;
    /**
     * Worker sections bracket access to the device, and close runs in a close section; methods
     * return early when their section cannot be entered.
     */
    private LiveCloseSemaphore                  m_LiveCloseSemaphore;
      /** 
      * ProperyChangeSupport for firing property changes.
      */
      private SinglePropertyChangeSupport m_PropertyChangeSupport;
    
    public DeviceControlLink( ControlDimensionType p_ControlDimensionType )
    { initMembers();
      // Used by ControlDimensionType.readExternal; the link has no device and no bytes until
      // readExternal and setInstance supply them.
      m_ControlDimensionType = p_ControlDimensionType;
    } // Constructor DeviceControlLink

    /**
     * Creates a DeviceControlLink object for the DMXDevice given within the
     * ControlDimensionType object given, and adds it to the DMXDevice object given.
     */
    public DeviceControlLink( DMXDevice p_DMXDevice, int p_DMXDeviceSectorIndex, ControlDimensionType p_ControlDimensionType )
    { initMembers();
      // Creates one unmapped byte (-1) per byte of the dimension type, then a display item if the
      // type already has a meter, then binds the device, which registers the link with the device.
      m_ControlDimensionType = p_ControlDimensionType;
      m_DMXDeviceSectorIndex = p_DMXDeviceSectorIndex;
      double    doubleValuaMaximum = m_ControlDimensionType.getValueMaximum();
      // Add as much Internal Channels to the DeviceControlLink as specified by the 
      // Byte Resolution of the ControlDimension this DeviceControlLink connects.
      for( int intByte = 0; intByte < m_ControlDimensionType.getByteResolution(); intByte++ )
        this.addDeviceInternalChannel( intByte, -1 );  // Default: DeviceInternalChannel -1: not in use yet
      // Create the visual control in the control meter for this device link
      JControlMeter             o_JControlMeter = m_ControlDimensionType.getInstanceControlMeter();
      if( o_JControlMeter != null )
      { m_ControlDisplayItem     = o_JControlMeter.createControlDisplayItem( this, PROPERTY_DEVICECONTROLLINK_VALUEINTERFACE );
        // No device is bound yet at this point, so the tooltip starts empty; propertyChange sets
        // it to the device name on later device events.
        m_ControlDisplayItem.setToolTipText( this.getDMXDeviceName() );
      }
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

    @Override
    public void writeExternal( ObjectOutput out ) throws IOException
    { out.writeInt( SOFTWAREVERSION );
      // Order: version, device ID, sector, byte count and one channel per byte, -1 for unmapped
      // bytes; m_DMXDeviceID must be non-null.
      out.writeUTF( m_DMXDeviceID );
      out.writeInt( m_DMXDeviceSectorIndex );
      int               intByteResolution = m_DeviceInternalChannels.size();
      out.writeInt( intByteResolution );
      for( int intByte = 0; intByte < intByteResolution; intByte++ )
        out.writeInt( m_DeviceInternalChannels.get( intByte ).intValue() );
    }

    @Override
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    { in.readInt();                                      // SoftwareVersion
      m_DMXDeviceID = in.readUTF();
      // A stored ID "TEST" is read as empty.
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
      // Bytes are mapped one by one; with no device bound only the lists, the maximum and the
      // linked flags change.
      for( int intByte = 0; intByte < intDeviceByteResolution; intByte++ )
        this.addDeviceInternalChannel( intByte, in.readInt() );
    } // readExternal(.)

    /**
     * Returns the estimated amount of disk space in bytes needed for saving this object.
     */
    public long getDiskSpaceEstimated()
    { long                    longBytesCount = 0;
      // 4 bytes each for version, sector, count and each byte, plus 2 per ID character. Example:
      // an 8-character ID and 2 bytes give 4 + 16 + 4 + 4 + 8 = 36.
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
        // Bytes are unmapped from the last down, deregistering the link at each channel; unmapping
        // the last mapped byte calls close again from inside this call.
        for( int intByte = intByteResolution-1; intByte >= 0; intByte-- )
          this.removeDeviceInternalChannel( intByte ); // Will close the DeviceControlLink if the last is removed
      }
      // Remove this DeviceControlLink from the ControlDimensionType instance
      if( m_ControlDimensionType != null )
        m_ControlDimensionType.removeDeviceControlLink( this );
      // Release the ControlDimensionType
      m_ControlDimensionType               = null;
      // The owner has dropped the link above; now the device forgets it, and the lists and
      // listeners are cleared last.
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
      // Only the read of the current device runs inside a worker section; the swap itself happens
      // outside it.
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
        // The ID is taken from the device whenever one is bound.
        m_DMXDeviceID = m_DMXDevice.getID();
        // Add this DeviceControlLink to the list of linked DeviceControlLink obects of the DMXDevice object given
        m_DMXDevice.addDeviceControlLink( this );
        m_DMXDevice.addPropertyChangeListener( this );        // Listen for object change events
      }
      else
      { m_DMXDeviceID                           = "";
      }
      // Pulls the new device's edit mode, channel and interface values; only the adjust step
      // matching the current mode moves the control.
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

    /**
     * Maps one byte to a channel, growing the lists with unmapped bytes when the index lies beyond
     * them. Example: one byte and index 2 give [ch0, -1, -1] and m_MaxValue 256³ − 1 = 16777215.
     * Only a different channel counts as a change: then the link moves between the device's
     * internal channels, takes the device-type types of the new channel, recomputes the linked
     * flags, renames the display item and fires the indexed event. Returns whether anything
     * changed.
     */
    public boolean addDeviceInternalChannel( int p_ByteIndex, int p_DeviceInternalChannel )
    { boolean               boolChanged              = false;
      DMXControlType              o_DMXControlType            = null;
      ControlDimensionType            o_ControlDimensionType        = null;
      int                     intResolution           = this.getByteResolution();
      int                     oldValue                = -1;  // Initialized, but no real value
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
      if( oldValue != p_DeviceInternalChannel )
        boolChanged                             = true;      // Value changed
      if( boolChanged )
      { m_DeviceInternalChannels.set( p_ByteIndex, p_DeviceInternalChannel );
        // Register the DeviceControlLink object at the Internal Channel object of the DMX Device object
        if( m_DMXDevice != null )
        { // Remove this DeviceControlLink object form the old Internal Channel object list
          // The link leaves the old channel and joins the new one together with the byte index it
          // serves.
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
        // Set outside the device branch, so without a bound device both become null.
        m_DMXControlTypeOfDMXDeviceType          = o_DMXControlType;
        m_ControlDimensionTypeOfDMXDeviceType    = o_ControlDimensionType;
        calculatedLinkedByteResolution();
        if( m_ControlDisplayItem != null )
          m_ControlDisplayItem.setName( this.getDMXDeviceChannelName() );
        m_PropertyChangeSupport.fireIndexedPropertyChange( PROP_INDEXED_DEVICECONTROLLINK_INTERNALCHANNEL,
                                                           p_ByteIndex,             // Index
                                                           oldValue,                // OldValue
                                                           p_DeviceInternalChannel  // NewValue
                                                         );
      }
      return boolChanged;
    } // addDeviceInternalChannel(.)

    /**
     * Unmaps the byte and resets its factor, leaves the old channel, recomputes the flags, fires
     * the indexed event with -1 as new value and refreshes the values. The lists keep their
     * length. Returns false only for an index out of range.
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
      // Any mapped byte keeps the link alive; otherwise it closes itself below.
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

      /**
       * Looks at bytes 0 and 1 only, byte 0 being the high byte. Both mapped give 3 and 65535;
       * only the high byte gives 2 and 65280 (255 × 256, the low byte fixed at 0); only the low
       * byte gives 1 and 255; none gives 0 and leaves the maximum as it was.
       */
      private void calculatedLinkedByteResolution()
      {
         int intChannelIndexLSB = -1;
         int intChannelIndexMSB = -1;
         if (m_DeviceInternalChannels.size() > 0)
        	 intChannelIndexMSB = m_DeviceInternalChannels.get(0);
         if (m_DeviceInternalChannels.size() > 1)
        	 intChannelIndexLSB = m_DeviceInternalChannels.get(1);
         if (intChannelIndexLSB >= 0 &&
             intChannelIndexMSB >= 0)
         {
            m_FlagLinkedBytes = 3;
            m_ValueLinkedMaximum = 65535;
         }
         else if (intChannelIndexMSB >= 0)
         {
            m_FlagLinkedBytes = 2;
            m_ValueLinkedMaximum = 65280;
         }
         else if (intChannelIndexLSB >= 0)
         {
            m_FlagLinkedBytes = 1;
            m_ValueLinkedMaximum = 255;
         }
         else
         {
            m_FlagLinkedBytes = 0;
         }
      }         

      public int getByteResolution_Linked()
      { 
         return m_FlagLinkedBytes;
      }

      public int getValueLinkedMaximum()
      { 
         return m_ValueLinkedMaximum;
      }

      public void eventDeviceTypeChanged()
      { 
         if (m_ControlDisplayItem != null)
         {
            m_ControlDisplayItem.setName(getDMXDeviceChannelName());
         }
      }

      /**
       * The byte count is the list length, mapped bytes or not.
       */
      public int getByteResolution()
      { 
         return m_DeviceInternalChannels.size();
      }
      
      public int getDeviceInternalChannel(int p_ByteIndex)
      { 
         if (p_ByteIndex < 0 ||
             p_ByteIndex >= m_DeviceInternalChannels.size())
            return -1;
         return m_DeviceInternalChannels.get(p_ByteIndex);
      }
      
      public String getDMXDeviceID()
      { 
         return m_DMXDeviceID;
      }
      
      public DMXDevice getDMXDevice()
      { 
         return m_DMXDevice;
      }
      
      public String getDMXDeviceName()
      { 
         String stringName = "";
         if (m_DMXDevice == null)
         {
          return stringName;
         }
         stringName = m_DMXDevice.getName();
         return stringName;
      }

      public int getDMXDeviceSectorIndex()
      { 
         return m_DMXDeviceSectorIndex;
      }

      /**
       * Device name followed by the channel name of each byte, unmapped ones included. Example:
       * device "Spot" with channels 3 and 4 gives "Spot", a space, the name of channel 3, a space
       * and the name of channel 4.
       */
      public String getDMXDeviceChannelName()
      { 
         String stringName = "";
         if (m_DMXDevice == null)
         {
          return stringName;
         }
         stringName = m_DMXDevice.getName();
         for (int intByte = 0; 
              intByte < m_DeviceInternalChannels.size();
              intByte++)
         {
            stringName += " ";
            stringName += m_DMXDevice.getChannelName(
                                        m_DMXDeviceSectorIndex,
                                        m_DeviceInternalChannels.get(intByte));
         }
         return stringName;
      }
      
      /**
      Sets the instance of 'ControlDisplayItem' (the member that displays
      the Name).
      */
      public void setInstanceControlDisplayItem(
                  ControlObject.ControlDisplayItem
                          p_ControlDisplayItem)
      {
         // The old item is removed from its dimension; the new one takes the channel names, and
         // with a device bound the interface value is refreshed, which may fire "valueInterface".
         if (m_ControlDisplayItem == p_ControlDisplayItem)
            return;
         
         // remove OLD item
         ControlObject.ControlDisplayItem
                          oldValue = m_ControlDisplayItem;
         if (oldValue != null)
         {
           oldValue.getControlDimension().removeControlDisplayItem(
                                         m_ControlDisplayItem);
         }
         // set the NEW item...
         m_ControlDisplayItem = p_ControlDisplayItem;
         if (m_ControlDisplayItem != null)
         {
            m_ControlDisplayItem.setName(getDMXDeviceChannelName());
         }
         
         if (m_DMXDevice != null)
         {
            refreshValueDMXInterface();
         }
      }
      
      public ControlObject.ControlDisplayItem getControlDisplayItem()
      {
         return m_ControlDisplayItem;
      }
      
      /**
      New value for the DMXDevice for a single Byte-member. If the
      'p_ControlDimensionType' holds several devices' channels then
      this channels are NOT affected. 
      @p_ByteIndex: if the 'm_DeviceInternalChannel' consists of more than
                one channel-member so 'p_ByteIndex>0' is the n+1-th member
                of the group of the affected DMXDevice 
      */
      public void setValueByte_ControlDimension(   
           int         p_ByteIndex,
           int         p_Value,
           boolean     p_ChangedManually)
      {
    		// Two targets: first the scene container of the current mode gets the byte, flagged as
    		// manual when asked; then the device's internal channel, only when its value differs.
    		// With device ID "TEST" the editor's own scene values are used instead of a mode
    		// container.
    		if (m_DMXDevice == null)
    			return;
         if (p_ByteIndex < 0 ||
             p_ByteIndex >= getByteResolution())
            return;
         DMXDevice o_DMXDevice = m_DMXDevice;
         if (o_DMXDevice == null)
         {
            return;
         }
         // The channel lookup runs in a worker section, and the method returns when the section
         // cannot be entered.
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }
         DMXDevice.InternalChannel o_DMXDeviceInternalChannel =
                o_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(p_ByteIndex));
         m_LiveCloseSemaphore.leaveWorkerSection();
         if (o_DMXDeviceInternalChannel == null)
         {
            // no channel means end of operation, nothing to set...
            return;
         }


         // adjust the 'value' in the scene, if it has a scene at all...
         DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues;
         if ("TEST".equals(m_DMXDeviceID))
         {
            o_DMXSceneDeviceValues = LiveShowDMXDeviceEditor.s_SelfReference.getDMXSceneDeviceValues();
         }
         else
         if (!LiveShowVIP.EDITMODEON)
         {
            // EXECUTION-Mode...
            o_DMXSceneDeviceValues = DMXScene.s_DMXSceneValueContainer_Mixer.getDMXSceneDeviceValues(m_DMXDeviceID);
         }
         else
         { // EDITMODEON-flag is set !!!
            o_DMXSceneDeviceValues = DMXScene.s_DMXSceneValueContainer_EditMode.getDMXSceneDeviceValues(m_DMXDeviceID);
         }

         if (o_DMXSceneDeviceValues != null)
         {
            DMXScene.DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = o_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues(m_DMXDeviceSectorIndex); 
            if (o_DMXSceneDeviceSectorValues != null)
            {
                // The scene is only written when its value differs, and the manual flag is only
                // set along with such a write.
                int intInternalChannelIndex = (int)m_DeviceInternalChannels.get(p_ByteIndex);
                if (o_DMXSceneDeviceSectorValues.getDeviceValue(
                                        intInternalChannelIndex).doubleValue() 
                    != p_Value)
                {
                   o_DMXSceneDeviceSectorValues.setDeviceValue(
                                           intInternalChannelIndex,
                                           p_Value);
                   if (p_ChangedManually)
                   { // set manual flag...
                     o_DMXSceneDeviceSectorValues.setDeviceValueSetManually(
                                        intInternalChannelIndex,
                                        p_ChangedManually);
                   }
                }
            }
         }


                   
        // The device channel is compared separately from the scene, so one can change while the
        // other already matched; the combined value is cached afterwards.
        int intOldValue = o_DMXDeviceInternalChannel.getValue();
        if (intOldValue == p_Value)
        { // value not changed, nothing to set...
           return;
        }
        o_DMXDeviceInternalChannel.setValueByte_ControlDimension(p_Value);
        m_ValueControlDimension = getValue_ControlDimension();
      }

      /**
      Gets the control dimension value of this object, taken from the
      device channel member(s) that is(are) linked.
      */
      public long getValue_ControlDimension()
      {
         // Combines bytes from the last (lowest) to the first (highest). Example: bytes [3, 232]
         // give 232 × 1 + 3 × 256 = 1000. Missing channels count as 0 but still take their byte
         // position.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue=0l;
         long longByteFactor = 1l;
         boolean boolOnlyOneByte = false;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel =
                   m_DMXDevice.getInternalChannel(
                      m_DMXDeviceSectorIndex, 
                      m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValueByte_ControlDimension();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }
      
      /**
      Set the factor for this object with the value of the the device channel.
      */
      public void setValueByte_Factor(   
           int         p_ByteIndex,
           double      p_Value)
      {
         // Sets the master factor of one byte's channel on behalf of this link when it differs,
         // then caches the link's factor.
         if (p_ByteIndex < 0 ||
             p_ByteIndex >= getByteResolution())
            return;
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }
         DMXDevice o_DMXDevice = m_DMXDevice;
         DMXDevice.InternalChannel o_DMXDeviceInternalChannel = (o_DMXDevice == null) ? null :
                    o_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(p_ByteIndex));
         m_LiveCloseSemaphore.leaveWorkerSection();
         if (o_DMXDeviceInternalChannel == null)
         {
            // no channel means end of operation, nothing to set...
            return;
         }
        double doubleOldValue = o_DMXDeviceInternalChannel.getValueByte_MasterFactor();
        if (doubleOldValue == p_Value)
        { // value not changed, nothing to set...
           return;
        }
        o_DMXDeviceInternalChannel.setValueByte_MasterFactor(
                                          this, 
                                          p_Value);
        m_ValueFactor = getValue_Factor();
      }

      /**
      Get the factor for this object.
      */
      public double getValue_Factor()
      {
         // Walks from the last byte to the first and overwrites on every channel found, so the
         // result is the factor of the first byte that has a channel; 1 when none has.
         if (m_DMXDevice == null)
         {
          return 1d;
         }
         double doubleValue = 1d;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               double doubleChannelValue = o_DMXDeviceInternalChannel.getValueByte_MasterFactor();
               doubleValue = doubleChannelValue;
            }
         }
         return doubleValue;
      }

      /**
      Gets the value of the given member byte of 'p_Value'.
      */
      public int getValueByte(
           long        p_Value,
           int         p_ByteIndex)
      {
         // Extracts byte p_ByteIndex (0 highest) by dividing by falling powers of 256, starting
         // from m_MaxValue + 1. Example: 2 bytes and value 1000 use factors 256 and 1, giving byte
         // 0 = 3 and byte 1 = 232. An index out of range gives 0. Values above m_MaxValue are not
         // clamped, so byte 0 takes the excess: 70000 gives 273.
         long longValue = p_Value;
         int  intByteValue = 0;
         long longByteFactor = m_MaxValue+1l;
         
         for (int intByte = 0; 
              intByte < m_DeviceInternalChannels.size();
              intByte++)
         {
            longByteFactor /= 256l;
            if (longByteFactor <= 0l)
               intByteValue = 0;
            else
               intByteValue = (int)(longValue / longByteFactor);

            if (p_ByteIndex == intByte)
               return intByteValue;   
            
            longValue -= longByteFactor * intByteValue;
         }
         return 0;
      }
      
      /**
      Gets the value of the internal channels (taken from devices).
      */
      public long getValueInternalChannels()
      {
         // Same combination as getValue_ControlDimension, from the channels' plain values.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue = 0l;
         long longByteFactor = 1l;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValue();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }

      /**
      Refresh value for internal channels (taken from devices)
      ==> adjusts 'm_ValueChannels'
      */
      public void refreshValuesInternalChannels(
           boolean    p_ManuallySet)
      {
         // Caches the combined channel value in m_ValueChannels and lets the control follow it
         // outside edit mode.
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }
         long longValue = getValueInternalChannels();
         m_ValueChannels = longValue;
         adjustControlDimension(p_ManuallySet);
         m_LiveCloseSemaphore.leaveWorkerSection();
      }

      /**
      Adjusts the control object of the control dimension to 'm_ValueChannels'.
      */
      public void adjustControlDimension(
           boolean     p_ChangedManually)
      {
         // Does nothing in edit mode. The control only follows the channels when this is the
         // dimension's only link and the partner has none. Example: one link with bytes 3 and 232
         // moves the control to 1000.
         if (LiveShowVIP.EDITMODEON)
            return;
         if (m_ControlDimensionType.getDeviceControlLinkCount() == 1 &&
             m_ControlDimensionType.getPartnerDeviceControlLinkCount() == 0)
         {
            ControlObject.ControlDimension o_ControlDimension = m_ControlDimensionType.getInstance();
            if (o_ControlDimension != null)
            {
               ControlObject o_ControlObject = o_ControlDimension.getControlObject();
               o_ControlObject.adjustToValue(
                                 o_ControlDimension, 
                                 m_ValueChannels,
                                 p_ChangedManually);     
            }
         }
      }

      /**
      Sets the valid value for each single byte of the internal channels.
      */
      public void setValueInternalChannels_Validated(
           long        p_ValueValidated)
      {
         // Clamps to m_MaxValue, then splits high byte first as in getValueByte and hands each
         // byte to its channel. Example: 2 bytes and 70000 are clamped to 65535, giving 255 and
         // 255. Negative values are not clamped, and a device must be bound.
         long longValue = p_ValueValidated;
         int  intByteValue = 0;
         long longByteFactor = m_MaxValue+1l;
         if (longValue > m_MaxValue)
            longValue = m_MaxValue;
         for (int intByteIndex = 0; 
              intByteIndex < m_DeviceInternalChannels.size(); 
              intByteIndex++)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel =
                                          m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByteIndex));
            longByteFactor /= 256l;
            if (longByteFactor <= 0l)
               intByteValue = 0;
            else
               intByteValue = (int)(longValue / longByteFactor);
            longValue -= longByteFactor * intByteValue;
            if (o_DMXDeviceInternalChannel != null)
            {
               o_DMXDeviceInternalChannel.setValue_Validated(intByteValue);
            }
         }
      }

      /**
      Get the DMXChannels-value for this device member.
      */
      public long getValueInternalChannels_DMXChannels()
      {
         // Same combination, from the channels' DMX channel values.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue = 0l;
         long longByteFactor = 1l;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValueDMXChannel();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }

      /**
      Get the EDITMODE-value for this device member.
      */
      public long getValueInternalChannels_EditMode()
      {
         // Same combination, from the channels' edit mode values.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue = 0l;
         long longByteFactor = 1l;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValue_EditMode();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }

      /**
      Refresh value for internal channels (taken from devices)
      ==> adjusts 'm_ValueEditMode'
      */
      public void refreshValuesInternalChannels_EditMode()
      {
         // Caches the combined edit mode value in m_ValueEditMode and lets the control follow it
         // in edit mode.
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }
         long longValue = getValueInternalChannels_EditMode();
         m_ValueEditMode = longValue;
         adjustControlDimension_EditMode();
         m_LiveCloseSemaphore.leaveWorkerSection();
      }

      /**
      Adjusts the control object of the control dimension to 'm_ValueEditMode'
      in EDITMODE
      */
      public void adjustControlDimension_EditMode()
      {
         // Edit mode counterpart of adjustControlDimension: acts only in edit mode, applies the
         // same single-link rule and always passes true as manual flag.
         if (!LiveShowVIP.EDITMODEON)
         {
            return;
         }
         if (m_ControlDimensionType.getDeviceControlLinkCount() == 1 &&
             m_ControlDimensionType.getPartnerDeviceControlLinkCount() == 0)
         {
            ControlObject.ControlDimension o_ControlDimension = m_ControlDimensionType.getInstance();
            if (o_ControlDimension != null)
            {
               ControlObject o_ControlObject = o_ControlDimension.getControlObject();
               o_ControlObject.adjustToValue(
                                 o_ControlDimension, 
                                 m_ValueEditMode,
                                 true);     
            }
         }
      }

      /**
      Sets the valid value for each single byte of the internal channels
      in EDITMODE
      */
      public void setValueInternalChannels_Validated_EditMode(
           long        p_ValueValidated)
      {
         // Edit mode counterpart of setValueInternalChannels_Validated, with the same clamp and
         // split.
         long longValue = p_ValueValidated;
         int  intByteValue = 0;
         long longByteFactor = m_MaxValue+1l;
         
         if (longValue > m_MaxValue)
            longValue = m_MaxValue;
         for (int intByteIndex = 0; 
              intByteIndex < m_DeviceInternalChannels.size(); 
              intByteIndex++)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByteIndex));
            longByteFactor /= 256l;
            if (longByteFactor <= 0l)
               intByteValue = 0;
            else
               intByteValue = (int)(longValue / longByteFactor);
            longValue -= longByteFactor * intByteValue;
            if (o_DMXDeviceInternalChannel != null)
            {
               o_DMXDeviceInternalChannel.setValue_Validated_EditMode(intByteValue);
            }
         }
      }

      /**
      Get the value for this device member.
      */
      public long getValueDMXInterface()
      {
         // Same combination, from the channels' interface values.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue = 0l;
         long longByteFactor = 1l;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(
                                    m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValueDMXInterface();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }

      /**
      Set the value of this device member taken from member of device(s).
      Fires a property change event.
      */
      public void refreshValueDMXInterface()
      {
         // Fires "valueInterface" with Long values only when the combined interface value changed.
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }
         long longValueInterface = getValueDMXInterface();
         if (m_ValueInterface != longValueInterface)
         {
            long longOldValue = m_ValueInterface;
            m_ValueInterface = longValueInterface;
            m_PropertyChangeSupport.firePropertyChange(
                                          "valueInterface", 
                                          Long.valueOf(longOldValue),
                                          Long.valueOf(m_ValueInterface));
         }
         m_LiveCloseSemaphore.leaveWorkerSection();
      }

      /**
      Get the input-value for this device member.
      */
      public long getValueDMXInterface_Input()
      {
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue = 0l;
         long longByteFactor = 1l;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(
                                    m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValueDMXInterface_Input();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }

      /**
      Set the value of this device member taken from member of device(s).
      The interface values of the device channels are set as control
      dimension values, a property change event is fired and the value
      is sent to the associated 'ControlDimension'.
      */
      public void refreshValueDMXReaden()
      {
         // Takes values read back from the interface: each byte's interface value is written as
         // control dimension byte without manual flag, the combined interface value is cached with
         // an event, m_ValueChannels is set to it and, outside edit mode, the control is adjusted.
         // The device reference is read once at the start.
         DMXDevice o_DMXDevice = m_DMXDevice;
         if (o_DMXDevice == null)
         {
            return;
         }
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }

         // values are copied to 'ControlDimensionTypes'...
         for (int intByte = 0; 
              intByte < getByteResolution();
              intByte++)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = o_DMXDevice.getInternalChannel(
                                    m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               int intNewValue = o_DMXDeviceInternalChannel.getValueDMXInterface();
               setValueByte_ControlDimension(
                  intByte,
                  intNewValue,
                  false);
            
            }
         }

         long longValueInterface = getValueDMXInterface();
         if (m_ValueInterface != longValueInterface)
         {
            long longOldValue = m_ValueInterface;
            m_ValueInterface = longValueInterface;
            m_PropertyChangeSupport.firePropertyChange(
                                          "valueInterface", 
                                          Long.valueOf(longOldValue),
                                          Long.valueOf(m_ValueInterface));
         }

         // adjust the channel validated value...
         m_ValueChannels = m_ValueInterface;
         if (!LiveShowVIP.EDITMODEON)
         {
            adjustControlDimension(false);
         }
         m_LiveCloseSemaphore.leaveWorkerSection();
      }

      /**
      Set the input-value of this device member taken from member of device(s).
      The value is copied into the input of the ControlDimension
      without validation!!!
      */
      public void refreshValueDMXReadenInput()
      {
         // Every return after entering the section leaves it first.
         DMXDevice o_DMXDevice = m_DMXDevice;
         if (o_DMXDevice == null)
         {
            return;
         }
         if (!m_LiveCloseSemaphore.enterWorkerSection())
         {
            return;
         }

         if (m_ControlDimensionType == null)
         {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return;
         }

         long longValueInterfaceInput = getValueDMXInterface_Input();
         ControlObject.ControlDimension o_ControlDimension = 
                        m_ControlDimensionType.getControlDimension();
         if (o_ControlDimension != null)
            o_ControlDimension.setValue_InputExternal(longValueInterfaceInput);
            
         m_LiveCloseSemaphore.leaveWorkerSection();
      }

      /**
      Get the validated reverse value for this device member.
      */
      public long getValueDMXInterface_ValidatedReverse()
      {
         // Same combination, from the channels' validated reverse values.
         if (m_DMXDevice == null)
         {
          return 0l;
         }
         long longValue = 0l;
         long longByteFactor = 1l;
         for (int intByte = m_DeviceInternalChannels.size()-1; 
              intByte >= 0;
              intByte--)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(
                                    m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByte));
            if (o_DMXDeviceInternalChannel != null)
            {
               long longChannelValue = o_DMXDeviceInternalChannel.getValueDMXInterface_ValidatedReversed();
               longValue += longChannelValue * longByteFactor;
            }
            longByteFactor *= 256l;
         }
          return longValue;
      }

      /**
      Sets the validated reverse value for each single byte of the
      internal channels.
      */
      public void setValueDMXInterface_ValidatedReverse(
           long        p_ValueValidatedReverse)
      {
         // Same clamp and high-byte-first split as setValueInternalChannels_Validated, applied to
         // the reverse values.
         long longValue = p_ValueValidatedReverse;
         int  intByteValue = 0;
         long longByteFactor = m_MaxValue+1l;
         
         if (longValue > m_MaxValue)
            longValue = m_MaxValue;
         for (int intByteIndex = 0; 
              intByteIndex < m_DeviceInternalChannels.size(); 
              intByteIndex++)
         {
            DMXDevice.InternalChannel o_DMXDeviceInternalChannel = m_DMXDevice.getInternalChannel(m_DMXDeviceSectorIndex, m_DeviceInternalChannels.get(intByteIndex));
            longByteFactor /= 256l;
            if (longByteFactor <= 0l)
               intByteValue = 0;
            else
               intByteValue = (int)(longValue / longByteFactor);
            longValue -= longByteFactor * intByteValue;
            if (o_DMXDeviceInternalChannel != null)
            {
               o_DMXDeviceInternalChannel.setValueDMXInterface_ValidatedReverse(intByteValue);
            }
         }
      }

    // constructors/destructors--------------------------------------------------------------------

		    public DeviceControlLink()
			    {
			    // Bare link with empty lists and no owner type.
			    initMembers();
			    }

            /**
             * Java serialization calls readResolve after reading an object; this gives the object
             * a new, empty property change support.
             */
            private Object readResolve()
                {
                m_PropertyChangeSupport = new SinglePropertyChangeSupport( this );
                return this;
                }

    // getter/setter----------------------------------------------------------------------------------

            public double getValueScene( DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues )
                {
                // Picks this link's sector from the device values and combines from there; 0 when
                // either is missing.
                if ( p_DMXSceneDeviceValues == null )
                    {
                    return 0;
                    }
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
                // Example: channels [10, 11] with scene values 3 and 232 give 232 + 3 × 256 =
                // 1000. Missing values count as 0 but keep their byte position.
                if ( p_DMXSceneDeviceSectorValues == null )
                    {
                    return 0;
                    }
                double longResult = 0;
                Double o_Value;
                long longByteFactor = 1;
                int intInternalChannel;
                for ( int intByteIndex = m_DeviceInternalChannels.size()-1; intByteIndex >= 0; intByteIndex-- )
                    {
                    intInternalChannel = m_DeviceInternalChannels.get( intByteIndex );
                    o_Value = p_DMXSceneDeviceSectorValues.getDeviceValue( intInternalChannel );
                    if   ( o_Value != null )            
                         {
                         longResult += ( o_Value * longByteFactor );
                         }
                    longByteFactor = ( longByteFactor * 256 );
                    }
                return longResult;
                }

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
                // Rounds half away from zero (2.5 gives 3, −2.5 gives −3) and clamps above
                // m_MaxValue. Example, two mapped bytes and 1000.4: rounded to 1000, byte 0 gets 3
                // and byte 1 gets the rest, 232. With channels [10, -1] byte 0 is exact and gets
                // 1000 / 256 = 3.90625, leaving 0 for the rest. Values below −m_MaxValue write
                // Integer.MIN_VALUE to every byte.
                if ( p_DMXSceneDeviceSectorValues == null )
                    {
                    return;
                    }
                double doubleValue = p_Value;
                double doubleByteValue = 0;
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
                    if   ( intByteIndex < ( m_DeviceInternalChannels.size()-1 ) )
                         {
                         intInternalChannelNext = m_DeviceInternalChannels.get( intByteIndex+1 );
                         if   ( intInternalChannelNext < 0 )
                              {
                              boolExactValue = true;
                              }
                         }
                    if   ( m_DeviceInternalChannels.size() <= 1 )
                         {
                         boolExactValue = true;
                         }
                    longByteFactor /= 256;
                    if   ( p_Value < -m_MaxValue )
                         {
                         doubleByteValue = Integer.MIN_VALUE;
                         }
                    else
                         {
                         if     ( boolExactValue )
                                {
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
                                 doubleByteValue = (int)( ( doubleValue / longByteFactor ) );
                                 }
                         doubleValue -= ( longByteFactor * doubleByteValue );
                         }
                    p_DMXSceneDeviceSectorValues.setDeviceValue( intInternalChannel, doubleByteValue );
                    }
                }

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
             * True when any byte's channel is flagged manual; checked from the last byte and stops
             * at the first hit.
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
             * Flags or clears every byte's channel in the sector.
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

            public long getMaxValue()
                {
                return m_MaxValue;
                }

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
             * The same fade value goes to every mapped byte, and negative channels are skipped;
             * p_DMXSceneDeviceSectorValues must be non-null here.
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
                // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative
                // number, so callers must compare against it exactly to detect "no fade value".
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
        
            @Override
            public void propertyChange( PropertyChangeEvent evt )
                {
                // Ignores "dmxdeviceAdjustedSceneBridge" and "dmxdeviceDimmerValue"; any other
                // device event sets the display item's tooltip to the current device name.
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

  } // class DeviceControlLink

    /**
     * Combo box model listing the ControlTypes of one DMXControlType, implementing ComboBoxModel
     * directly with its own listener list.
     */
    public static class ControlTypeListModel implements ComboBoxModel, PropertyChangeListener
        {
// constructors/destructors -----------------------------------------------

            public ControlTypeListModel()
                {
                initMembers();
                }

            private void initMembers()
                {
                // readResolve also serves as initializer of the listener list, so a deserialized
                // model starts with an empty one.
                readResolve();
                m_DMXControlType = null;
                }

            private Object readResolve()
                {
                m_ArrayListListDataListeners = new ArrayList<ListDataListener>();
                return this;
                }

// methods ----------------------------------------------------------------

            public void setDMXControlType( DMXControlType p_DMXControlType )
                {
                // Switching types announces removal of all old rows (0..count − 1) and addition of
                // all new rows, and moves this model's listener from the old ControlTypes to the
                // new ones so renames repaint rows. A type without ControlTypes gives the interval
                // 0..−1. The selection is kept.
                if ( m_DMXControlType == p_DMXControlType )
                    {
                    return;
                    }
                DMXControlType oldValue = m_DMXControlType;
                if   ( oldValue != null )
                     {
                     ListDataEvent o_ListDataEvent = new ListDataEvent( this,
                                                                        ListDataEvent.INTERVAL_REMOVED,
                                                                        0,
                                                                        oldValue.getControlTypeCount()-1 );
                     sendEventToDataListeners( o_ListDataEvent );
                     ControlType o_ControlType = null;
                     for ( int intControl = 0; intControl < oldValue.getControlTypeCount(); intControl++ )
                         {
                         o_ControlType = oldValue.getControlType( intControl );
                         o_ControlType.removePropertyChangeListener( this );
                         }
                     }
                m_DMXControlType = p_DMXControlType;
                if   ( m_DMXControlType != null )
                     {
                     ListDataEvent o_ListDataEvent = new ListDataEvent( this,
                                                                        ListDataEvent.INTERVAL_ADDED,
                                                                        0,
                                                                        m_DMXControlType.getControlTypeCount()-1 );
                     sendEventToDataListeners( o_ListDataEvent );
                     ControlType o_ControlType = null;
                     for ( int intControl = 0; intControl < m_DMXControlType.getControlTypeCount(); intControl++ )
                         {
                         o_ControlType = m_DMXControlType.getControlType( intControl );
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

            @Override
            public void setSelectedItem( Object anItem )
                {
                // Only ControlType objects can be selected; anything else clears the selection. No
                // event is fired.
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

            @Override
            public void addListDataListener( ListDataListener p_ListDataListener )
                {
                // Null and duplicate listeners are ignored.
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
             * Dispatches by event type; any type other than removed or changed is treated as
             * added.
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
             * Announces one row at the ControlType's current index, which is -1 when the type does
             * not contain it.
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

            public void fireControlTypeRemoved( ControlType p_ControlType )
                {
                if   ( p_ControlType == null )
                     {
                     return;
                     }
                // m_DMXControlType must be set here, unlike in fireControlTypeAdded.
                int intIndex = m_DMXControlType.getControlTypeIndex( p_ControlType );
                fireControlTypeRemoved( intIndex );
                }

            public void fireControlTypeRemoved( int p_Index )
                {
                ListDataEvent o_ListDataEvent = new ListDataEvent( this,
                                                                   ListDataEvent.INTERVAL_REMOVED,
                                                                   p_Index,
                                                                   p_Index );
                sendEventToDataListeners( o_ListDataEvent );
                }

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
             * Created on first request and kept.
             */
            public ControlTypeCellRenderer getControlTypeCellRenderer()
                {
                if  ( m_ControlTypeCellRenderer == null )
                    {
                    m_ControlTypeCellRenderer = new ControlTypeCellRenderer();
                    }
                return m_ControlTypeCellRenderer;
                }

            /**
             * Only "controltypeName" events from ControlTypes repaint their row.
             */
            @Override
            public void propertyChange( PropertyChangeEvent evt )
                {
                if   ( m_DMXControlType == null )
                     {
                     return;
                     }
                int intIndex;
                ListDataEvent o_ListDataEvent;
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
            protected ControlType                 m_SelectedControlType;
            protected DMXControlType            m_DMXControlType;
            protected ControlTypeCellRenderer     m_ControlTypeCellRenderer;
        }

    /**
     * Wraps a DefaultListCellRenderer and recolors the label it returns; ControlType values show
     * their name, others keep the default text.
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
                JLabel renderer = (JLabel)defaultRenderer.getListCellRendererComponent( list,
                                                                                        value,
                                                                                        index,
                                                                                        isSelected,
                                                                                        cellHasFocus );
                Color o_Background = null;
                Color o_Foreground = null;
                o_Background = list.getBackground();
                o_Foreground = list.getForeground();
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
     * List model that also indexes components by their type ID for getByDMXControlTypeID. Two
     * components with the same ID share one map entry, the later one winning, and removing either
     * removes the entry.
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

            public void remove( int p_Index )
                {
                if   ( p_Index < 0 )
                     {
                     return;
                     }
                DMXControlComponent o_DMXControlComponent;
                // Goes through super.remove with the object, so the ID map is updated too; a
                // negative index or an empty slot does nothing.
                o_DMXControlComponent = (DMXControlComponent)get( p_Index );
                if   ( o_DMXControlComponent == null )
                     {
                     return;
                     }
                m_DMXControlComponents.remove( o_DMXControlComponent.getDMXControlTypeID() );
                super.remove( o_DMXControlComponent );
                }

            public DMXControlComponent getByDMXControlTypeID( String p_ID )
                {
                return m_DMXControlComponents.get( p_ID );
                }

            //  ##########################################################################
            /**
            *  @return ArrayList the list of the components itself
            */
            public ArrayList<DMXControlComponent> getElementArrayList()
                {
                // Returns the base class's own list, not a copy; changes made through it bypass
                // the ID map.
                return m_Elements;
                }

            //  ##########################################################################
            /**
            *  empties the list (the components are not closed)
            */
            public void close()
                {
                clear();
                m_DMXControlComponents.clear();
                }
                
    // members--------------------------------------------------------------------------------------

            private HashMap<String, DMXControlComponent> m_DMXControlComponents = new HashMap<String, DMXControlComponent>();
        }

    /**
     * One shared renderer instance for all lists that ask for it.
     */
    public static DMXControlComponentCellRenderer s_DMXControlComponentCellRenderer = new DMXControlComponentCellRenderer();

    public static DMXControlComponentCellRenderer getDMXControlComponentCellRenderer()
        {
        return s_DMXControlComponentCellRenderer;
        }

    public static class DMXControlComponentCellRenderer extends JLabel implements ListCellRenderer
        {
    // constructors/destructors---------------------------------------------------------------------

            public DMXControlComponentCellRenderer()
                {
                initMembers();
                }

            private void initMembers()
                {
                m_StringBuilder = new StringBuilder();
                // Opaque so the background set per cell is painted.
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
                // Shows the component name in bold, followed by the description name of its type,
                // as HTML. The StringBuilder field is emptied and reused on each call; a value
                // that is neither null nor a component keeps the previous text.
                Color o_Background = null;
                Color o_Foreground = null;
                o_Background = list.getBackground();
                o_Foreground = list.getForeground();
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
                     m_StringBuilder.append( o_DMXControlComponent.getDMXControlType().getDMXControlDescription().getName() );
                     m_StringBuilder.append( "</html>" );
                     setText( m_StringBuilder.toString() );
                     }
                return this;
                }

    // members----------------------------------------------------------------------------


            private StringBuilder m_StringBuilder;
        }

} // DMXControlComponent
