/*
 * Provides an abstract Swing panel base for DMX controls, plus four nested helpers: an abstract
 * settings panel for a DMX device, a combo-box model listing control types, a renderer that shows
 * those types by name, and DMXControlType, which describes one control and can be serialized. The
 * model starts with six predefined type instances. When it receives a property change whose source
 * is one of its entries, it fires a change event for that single row so the list can redraw it.
 * DMXControlType keeps an ordered list of ControlType children and pushes its mixer panel owner
 * down to them. It reports edits through its property change support and writes and reads a
 * versioned binary record, so the field order must match in both directions.
 */
package QuameZa;

import JalviDex.DMXDevice;

import GUID.LiveGUID;

import LiveShowControls.CorrectionModel;

import LiveShowObjectPackage.SinglePropertyChangeSupport;
import SPITActionPackage.SPIT_Action_Interface;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * The class is abstract and gives no body for propertyChange or the SPIT_Action_Interface methods,
 * so concrete subclasses must supply them.
 */
public abstract class DMXControlComponent extends JPanel implements PropertyChangeListener, SPIT_Action_Interface {

    protected int m_MixerPanelOwner;

    //##########################################################################################

    /**
     * JPanel to configure the DMXDevice settings.
     */
    public static abstract class DeviceSettingsPanel extends JPanel implements Externalizable {

        /**
         * The device whose settings this panel edits; subclasses implement setDMXDevice to replace
         * it.
         */
        protected DMXDevice m_DMXDevice;
        /**
         * May be null, or replaced later through setDMXControlComponent, so any code reading it
         * must check for null as getDMXControlComponentName does.
         */
        protected DMXControlComponent m_DMXControlComponent;

        /**
         * Erzeugt eine neue Instanz von DeviceSettingsPanel
         *
         * @param p_DMXDevice
         * @param p_DMXControlComponent
         */
        public DeviceSettingsPanel(DMXDevice p_DMXDevice, DMXControlComponent p_DMXControlComponent) {
            // Both references are stored as given, without null checks; the constructor builds no
            // components and leaves layout to subclasses.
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
            // Delegates to the control's getName, so the result is whatever that component reports
            // as its name.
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

        /**
         * The two flags tell the implementation which kinds of change triggered the validation, so
         * it can limit its checks to those.
         */
        public abstract void validateValuesDevice(boolean p_InterfaceChanged, boolean p_AddressesAndCountChanged);

        public abstract void validateReverseValuesInterface(boolean p_InterfaceOfDeviceChanged);

        /**
         * Subclasses must read their fields in readExternal in exactly the order they write them
         * here, because the stream carries no field names.
         */
        @Override
        public abstract void writeExternal(ObjectOutput objectOutput) throws IOException;

        @Override
        public abstract void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException;

        /**
         * Counterpart to writeExternal; DMXControlType.getDiskSpaceEstimated further down shows
         * the counting style used in this file.
         */
        public abstract long getDiskSpaceEstimated();
    }

    //##########################################################################################
    /**
     * Listenmodell für die Anzeige der DMXControlTypes in der Combobox.
     */
    public static class DMXControlTypeListModel extends DefaultComboBoxModel implements PropertyChangeListener {

        /**
         * Private lock shared by containsElement, addElement, removeElement, getElementAt and
         * propertyChange. Java monitors are re-entrant, so addElement can call containsElement
         * while already holding it. The field initializer runs right after super(), so the lock
         * exists before the constructor body's addElement calls.
         */
        private final Object m_SyncObject = new Object();

        /**
         * Erzeugt eine Instanz der Klasse
         */
        public DMXControlTypeListModel() {
            super();
            // Goes through the overridden addElement, so each predefined type is added at most
            // once. Because the model is empty and nothing is selected, the base class also
            // selects this first element, the dimmer type.
            addElement(DMXControl_Dimmer.s_DMXControlType);
            addElement(DMXControl_RGB.s_DMXControlType);
            addElement(DMXControl_GridPanTilt.s_DMXControlType);
            addElement(DMXControl_FreeDimmer.s_DMXControlType);
            addElement(DMXControl_FreeFader.s_DMXControlType);
            addElement(DMXControl_FreeSwitch.s_DMXControlType);
        }

        /**
         * Compares by identity (==), not equals, so a different DMXControlType instance with the
         * same name or ID counts as absent. The scan is linear: with the six seeded types, a miss
         * costs six comparisons.
         */
        public boolean containsElement(DMXControlType p_DMXControlType) {
            synchronized (m_SyncObject) {
                DMXControlType o_DMXControlType;
                for (int intType = 0; intType < super.getSize(); intType++) {
                    // The cast relies on entries being DMXControlType objects, as addElement
                    // requires.
                    o_DMXControlType = (DMXControlType) super.getElementAt(intType);
                    if (o_DMXControlType == p_DMXControlType) {
                        return true;
                    }
                }
            }
            // Also reached for an empty model, which gives false.
            return false;
        }

        /**
         * Final, so subclasses cannot bypass the null, type and duplicate checks. All three
         * rejections return silently and fire no event.
         */
        @Override
        final public void addElement(Object p_DMXControlType) {
            if (p_DMXControlType == null) {
                return;
            }
            if (!(p_DMXControlType instanceof DMXControlType)) {
                return;
            }
            // The containment check and the add run under one lock, so two threads cannot both see
            // a type as absent and each add it.
            synchronized (m_SyncObject) {
                DMXControlType o_DMXControlType = (DMXControlType) p_DMXControlType;
                if (containsElement(o_DMXControlType)) {
                    return;
                }
                // The base class fires an interval-added event for the new row and selects the
                // element if it is the first one and nothing is selected.
                super.addElement(p_DMXControlType);
            }
        }

        /**
         * Mirror of addElement: null, non-DMXControlType and absent arguments are ignored without
         * an event.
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
                // The identity check above ensures the base class finds the entry. If it was
                // selected, the selection moves to the previous entry, to the next entry when the
                // first was removed, or to null when it was the only one.
                super.removeElement(p_DMXControlType);
            }
        }

        /**
         * The covariant return saves callers a cast. An index outside 0..size-1 returns null from
         * the base class instead of throwing.
         */
        @Override
        public DMXControlType getElementAt(int p_Index) {
            synchronized (m_SyncObject) {
                return (DMXControlType) super.getElementAt(p_Index);
            }
        }

        @Override
        public DMXControlType getSelectedItem() {
            // Returns null when nothing is selected; otherwise the selection is expected to be a
            // DMXControlType.
            return (DMXControlType) super.getSelectedItem();
        }

        @Override
        protected void fireContentsChanged(Object source, int index0, int index1) {
            // These three overrides only forward to AbstractListModel, so listeners are notified
            // exactly as they would be without them.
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
            int intIndex;
            synchronized (m_SyncObject) {
                // getIndexOf compares with equals. An event from a bean that is not in the list
                // yields -1 and is ignored.
                intIndex = super.getIndexOf(evt.getSource());
                if (intIndex < 0) {
                    return;
                }
            }
            // Fired after the lock is released, so listeners that call back into getElementAt do
            // not run under this model's lock. The event covers one row: a change on the entry at
            // index 2 refreshes only row 2.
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

        /**
         * Two identical one-pixel empty borders; getNoFocusBorder returns SAFE_NO_FOCUS_BORDER
         * when a security manager is installed.
         */
        protected static final Border SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
        protected static final Border DEFAULT_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
        /**
         * A two-pixel blue outline with rounded corners, used for the selected row.
         */
        protected static final Border SELECTED_BORDER = new LineBorder(Color.BLUE, 2, true);

        /**
         * The same label instance is returned for every row and restyled on each call. Colors,
         * icon, text and font must therefore be set on every call, or values from the previously
         * painted row would carry over.
         */
        @Override
        @SuppressWarnings("element-type-mismatch")
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            // Keeps left-to-right or right-to-left layout in step with the list.
            setComponentOrientation(list.getComponentOrientation());

            Color o_Background = null;
            Color o_Foreground = null;

            Border border = null;
            // Selected rows use the look-and-feel selection colors: the active pair while the list
            // has keyboard focus and the inactive pair otherwise. Both branches overwrite the list
            // colors read first.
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

            // An Icon value is shown alone, with empty text.
            if (value instanceof Icon) {
                setIcon((Icon) value);
                setText("");
            } else {

                // Clears any icon set while painting a previous row.
                setIcon(null);
                String stringDMXControlName;
                if (value == null) {
                    stringDMXControlName = "";
                } else {
                    // Any other non-null value is cast, so an entry that is neither an Icon nor a
                    // DMXControlType throws ClassCastException here.
                    DMXControlType o_DMXControlType = (DMXControlType) value;
                    stringDMXControlName = o_DMXControlType.getName();
                }
                setText(stringDMXControlName);
            }

            // A disabled list makes the label draw its text in the disabled style.
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            if (isSelected) {
                border = SELECTED_BORDER;
            }

            // Rows that are not selected take the no-focus border from getNoFocusBorder.
            if (border == null) {
                border = getNoFocusBorder();
            }
            return this;
        }

        private Border getNoFocusBorder() {

            Border border = null;
            // With a security manager installed, the result is SAFE_NO_FOCUS_BORDER. Without one,
            // it is the noFocusBorder field inherited from DefaultListCellRenderer.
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
         * Format number written first by writeExternal. readExternal checks the stored number to
         * skip fields that older records lack, so a new field needs a higher value here and a
         * matching version guard on the read side.
         */
        public static final int SOFTWAREVERSION = 5;
        
        /**
         * Each setter below that fires an event uses one of these strings as the property name.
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
         * readExternal compares this with the DMXControl_* class names to choose a fallback
         * description.
         */
        private String m_ClassName;
        /**
         * Display flag only. writeExternal does not write it, so after a read it keeps the false
         * value set by initMembers.
         */
        private boolean m_DimmerSubstituteVisible;
        /**
         * Persisted since format 3.
         */
        private boolean m_IsDimmerSubstitute;
        /**
         * Not persisted and not set in initMembers, so it starts as Java's default false.
         */
        private boolean m_DimmerSubstituteEnabled;
        private boolean m_DisabledInFunctionsVisible;
        /**
         * Persisted since format 5.
         */
        private boolean m_DisabledInFunctions;
        /**
         * Not persisted. setMixerPanelOwner, addControlType and readExternal copy it into each
         * child ControlType.
         */
        private int m_MixerPanelOwner;
        private String m_ClassificationName;
        private String m_Name;
        private String m_Remark;
        /**
         * writeExternal, getDiskSpaceEstimated and getIsDimmer call getID on this without a null
         * check.
         */
        private DMXControlDescription m_DMXControlDescription;
        /**
         * Ordered children. writeExternal writes them in list order, and readExternal recreates
         * them with their position 0, 1, 2 and so on as the index.
         */
        private ArrayList<ControlType> m_ControlTypes;
        /**
         * Created empty in initMembers and not written by writeExternal.
         */
        private ArrayList<DeviceControlLink> m_DeviceControlLinks;
        
        /**
         * Not persisted; close sets it to null.
         */
        private DMXControlComponent m_InstanceDMXControlComponent;
        /**
         * Persisted as its class name followed by its own data, and recreated by reflection on
         * read.
         */
        private DMXControlSpecialSettings m_InstanceDMXControlSpecialSettings;
        /**
         * Optional. Since format 4 it is written as its ID followed by its own data, or as an
         * empty string when absent.
         */
        private CorrectionModel m_CorrectionModel;
        private boolean m_OverwriteManualValues;

        /**
         * Created once per instance in initMembers with this object as the event source; close
         * calls its clear method.
         */
        private SinglePropertyChangeSupport m_PropertyChangeSupport;

        /**
         * Erzeugt eine Instanz des DMXControlType
         */
        public DMXControlType() {
            // Externalizable needs a public no-argument constructor, which is used to create the
            // object before readExternal fills it.
            super();
            // Assigns m_ID from LiveGUID.getUID; readExternal later overwrites it with the stored
            // ID.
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
            // initMembers runs first so that the three arguments replace its defaults. Unlike
            // setName and setRemark, this constructor does not reject null arguments.
            super();
            initMembers();
            m_ClassName = p_ClassName;
            m_Name = p_Name;
            m_Remark = p_Description;

        }

        /**
         * Shared by both constructors. It gives the strings, lists, change support and description
         * starting values that the getters, the equals checks in the setters and writeExternal
         * dereference.
         */
        private void initMembers() {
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
            m_DMXControlDescription = DMXControlDescription.getDMXControlDescription(DMXControlDescription.ID_UNDEFINED);
            m_OverwriteManualValues = false;
        }

        /**
         * Methode schliesst alle Refenrenzen und entsorgt die enthaltenen Referenzen
         */
        public void close() {
            ControlType o_ControlType;
            if (m_ControlTypes != null) {
                int intControlsCount = m_ControlTypes.size();
                // Walks from the last index down, so if removeControlType takes an entry out of
                // m_ControlTypes, the indices still to be visited do not shift.
                for (int intControl = intControlsCount - 1; intControl >= 0; intControl--) {
                    o_ControlType = m_ControlTypes.get(intControl);
                    this.removeControlType(o_ControlType);
                    // Each child is closed after it has been passed to removeControlType.
                    o_ControlType.close();
                }
            }

            // Only the component reference is dropped; the special settings and correction model
            // stay in place.
            m_InstanceDMXControlComponent = null;

            if (m_PropertyChangeSupport != null) {
                m_PropertyChangeSupport.clear();
            }
        }

        @SuppressWarnings("FinalizeDeclaration")
        @Override
        public void finalize() throws Throwable {
            // The collector calls this at most once per object; beyond the base call, it only
            // drops the change support reference.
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
            // The field order here must match readExternal exactly: version, ID, class name, name,
            // dimmer-substitute flag, disabled flag, remark, description ID, control count and
            // controls, special settings, correction model.
            out.writeInt(SOFTWAREVERSION);
            // writeUTF throws NullPointerException for a null string and UTFDataFormatException
            // above 65535 encoded bytes, so these strings must be non-null and of bounded length.
            out.writeUTF(m_ID);
            out.writeUTF(m_ClassName);
            out.writeUTF(m_Name);
            out.writeBoolean(m_IsDimmerSubstitute);
            out.writeBoolean(m_DisabledInFunctions); // since V5 neu
            out.writeUTF(m_Remark);
            out.writeUTF(m_DMXControlDescription.getID());		// since V2

            int intControlCount = m_ControlTypes.size();
            // The count comes first so the reader knows how many ControlType records follow.
            out.writeInt(intControlCount);
            for (int intControl = 0; intControl < intControlCount; intControl++) {
                o_ControlType = m_ControlTypes.get(intControl);
                o_ControlType.writeExternal(out);
            }

            if (m_InstanceDMXControlSpecialSettings == null) {
                // The literal "null" marks that no special settings follow.
                out.writeUTF("null");
            } else {
                // The class name lets readExternal load the matching class and create an instance
                // before reading its data.
                out.writeUTF(m_InstanceDMXControlSpecialSettings.getClass().getName());
                m_InstanceDMXControlSpecialSettings.writeExternal(out);
            }

			// write CorrectionModel since  V4
            if (m_CorrectionModel != null) {
                out.writeUTF(m_CorrectionModel.getID());
                m_CorrectionModel.writeExternal(out);
            } else {
                // An empty string marks that no correction model data follows.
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

            // Later fields are read only when the stored version is high enough. For example, a
            // version 3 record has the dimmer-substitute flag but neither the disabled flag nor a
            // correction model.
            intSoftwareVersion = in.readInt();
            m_ID = in.readUTF();
            m_ClassName = in.readUTF();
            m_Name = in.readUTF();
            // For records below version 3, the flag keeps its current value, which is false on an
            // object created by the no-argument constructor.
            if (intSoftwareVersion >= 3) {
                m_IsDimmerSubstitute = in.readBoolean();
            }
            if (intSoftwareVersion >= 5) {
                m_DisabledInFunctions = in.readBoolean();	// neu in software 5
            }
            m_Remark = in.readUTF();
            // Records below version 2 carry no description ID.
            if (intSoftwareVersion >= 2) {
                stringDescriptionID = in.readUTF();
                m_DMXControlDescription = DMXControlDescription.getDMXControlDescription(stringDescriptionID);
            } else {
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
                    // Classes without a mapping, such as DMXControl_FreeDimmer and
                    // DMXControl_FreeFader, get the undefined description.
                    m_DMXControlDescription = DMXControlDescription.getDMXControlDescription(DMXControlDescription.ID_UNDEFINED);
                }
            }

            //Controltypes
            intCount = in.readInt();
            for (intControl = 0; intControl < intCount; intControl++) {
                // Each child is given this type as its parent and its stream position as its index
                // before it reads its own data.
                o_ControlType = new ControlType(this, intControl);
                // The owner is set before the child reads its data, so it is already in place
                // during the read.
                o_ControlType.setMixerPanelOwner(m_MixerPanelOwner);
                o_ControlType.readExternal(in);
                // addControlType sets the owner again and fires one control-type event per child
                // read.
                this.addControlType(o_ControlType);
            }

            //Special Settings
            o_DMXControlSpecialSettings = null;
            // An empty string or the literal "null" means no settings data follows; anything else
            // is a class name.
            stringControlSpecialSettings = in.readUTF();
            if ((stringControlSpecialSettings.length() > 0) && (!"null".equals(stringControlSpecialSettings))) {
                try {
                    o_Class = DMXControlComponent.loadDMXControlClass(stringControlSpecialSettings);
                    // newInstance needs an accessible no-argument constructor. Any failure,
                    // including a class that is not a DMXControlSpecialSettings, is rethrown as an
                    // IOException.
                    o_DMXControlSpecialSettings = (DMXControlSpecialSettings) o_Class.newInstance();
                    o_DMXControlSpecialSettings.readExternal(in);
                } catch (Exception o_Exception) {
                    // the unread settings would shift all following data
                    throw new IOException(o_Exception);
                }
            } else {
                m_InstanceDMXControlSpecialSettings = null;
            }

            // Assigned after both branches, so the result is null whenever no settings were
            // recorded.
            m_InstanceDMXControlSpecialSettings = o_DMXControlSpecialSettings;

            // read CorrectionModel since  V4
            if (intSoftwareVersion >= 4) {
                // A non-empty ID means model data follows. When the ID is empty, or the record is
                // older than version 4, m_CorrectionModel keeps its previous value.
                String stringCorrectionModelID = in.readUTF();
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

            int intControlCount, intControl;
            long longBytesCount;
            ControlType o_ControlType;

            longBytesCount = 0;

            // Four bytes for the version int.
            longBytesCount += 4;
            // Strings are counted at two bytes per character, so a six-character name adds 12.
            longBytesCount += (long) (m_ID.length() * 2);
            longBytesCount += (long) (m_ClassName.length() * 2);
            longBytesCount += (long) (m_Name.length() * 2);
            // Each boolean counts one byte.
            longBytesCount += 1;    // byte m_IsDimmerSubstitute;
            longBytesCount += 1;    // byte m_DisabledInFunctions;
            longBytesCount += (long) (m_Remark.length() * 2);
            longBytesCount += (long) (m_DMXControlDescription.getID().length() * 2);

            intControlCount = m_ControlTypes.size();
            // Four bytes for the control count, plus each child's own estimate.
            longBytesCount += 4;
            for (intControl = 0; intControl < intControlCount; intControl++) {
                o_ControlType = m_ControlTypes.get(intControl);
                longBytesCount += o_ControlType.getDiskSpaceEstimated();
            }

            if (m_InstanceDMXControlSpecialSettings == null) {
                // The "null" marker counts 8 bytes.
                longBytesCount += (long) ("null".length() * 2);
            } else {
                longBytesCount += (long) (m_InstanceDMXControlSpecialSettings.getClass().getName().length() * 2);
                longBytesCount += m_InstanceDMXControlSpecialSettings.getDiskSpaceEstimated();
            }
            
			if (m_CorrectionModel != null) {
                longBytesCount += (long) (m_CorrectionModel.getID().length() * 2);
                longBytesCount += m_CorrectionModel.getDiskSpaceEstimated();
            } else {
                // An absent model counts 2 bytes for the empty marker.
                longBytesCount +=2; // geschätzt zwei Zeichen
            }
            
            // Example: a 10-character ID, a 20-character class name, a 6-character name, an empty
            // remark, a 6-character description ID, no controls, no settings and no model give
            // 4+20+40+12+1+1+0+12+4+8+2 = 104.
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
            // Everything after the last dot is kept. A name without a dot, including the empty
            // default, is returned unchanged.
            intIndex = m_ClassName.lastIndexOf(".");
            if (intIndex >= 0) {
                return m_ClassName.substring(intIndex + 1);
            }
            return m_ClassName;
        }

        public void setDMXControlDescription(DMXControlDescription p_DMXControlDescription) {
            // Compares by identity, so a distinct but equal description still fires an event. Null
            // is accepted.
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

        public void setID(String p_ID) {
            // A null ID is ignored silently, and unlike the other setters, changing the ID fires
            // no event.
            if (p_ID == null) {
                return;
            }
            m_ID = p_ID;
        }

        public void setName(String p_Name) {
            if (p_Name == null) {
                return;
            }
            // Skips the event when the name is unchanged; this relies on m_Name being non-null.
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
            // Calling equals on the literal means a null ID gives false instead of throwing.
            if ("dimmer".equals(m_DMXControlDescription.getID())) {
                return true;
            } else {
                return false;
            }
        }

        public void setMixerPanelOwner(int p_MixerPanelOwner) {
            // Returning early when the owner is unchanged skips the loop. Otherwise every current
            // child is updated now, later additions get the value through addControlType, and no
            // event is fired.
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

        public void setDimmerSubstituteEnabled(boolean p_IsEnabled) {
            // An event is fired only on an actual change.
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
            // Plain display setter: no event is fired and nothing is persisted.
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
            // Plain display setter, like setDimmerSubstituteVisible.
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
            // Same null and no-change guards as setName.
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
            // No event and no check. Passing null makes writeExternal write the empty marker.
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
            if (p_ControlType == null) {
                // A null argument is rejected with false and fires no event.
                return false;
            }
            // The owner is assigned before the containment check, so it is updated even for a
            // child that is already present.
            p_ControlType.setMixerPanelOwner(m_MixerPanelOwner);
            // contains uses equals. A child already present returns true without an event.
            if (m_ControlTypes.contains(p_ControlType)) {
                return true;
            }
            boolean boolAdded = false;
            // ArrayList.add returns true for any successful add, so each newly added child fires
            // one event with a null old value and the child as the new value.
            boolAdded = m_ControlTypes.add(p_ControlType);
            if (boolAdded) {
                m_PropertyChangeSupport.firePropertyChange(PROP_DMXCONTROLTYPE_CONTROLTYPE, null, p_ControlType);
            }
            return boolAdded;
        }
    }

}
