/*
 * Keeps one shared, sorted list of device filters for a Swing list and applies the chosen filter
 * to the rows of a device table. A DMXDeviceFilter either wraps a FilterInterface object and hands
 * name, icon, remark and membership to it, or is one of eight built-in subclasses created in the
 * static block. Constructing a filter adds it to the shared model, and removing it from the model
 * closes it. Property changes from wrapped objects refresh matching entries, the renderer draws
 * them, and DMXDeviceRowFilter asks the selected filter, negated by the shared invert flag,
 * whether each row's device belongs.
 */
package JalviDex;

import DMX512.DMXUniverse;

import ObdeDor.DMXEffect;

import RalvaVex.DMXPowerSource;

import MiveTor.DMXScene;

import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectGroup;
import LiveShowObjectPackage.LiveShowObjectGroupPanel;
import LiveShowObjectPackage.LiveShowObjectInterface;

import StartPackage.LiveShowDMXSystem;

import SwingModelPackage.TableAndListModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.RowFilter;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class DMXDeviceFilter
            implements PropertyChangeListener {
    public static final int SOFTWAREVERSION = 1;
    /**
     * Single shared model holding the constructed filters. Each constructor adds its own instance
     * here, and the lookups, the property-change refresh and the list display all read from it.
     */
    public static final TableAndListModel.ListModel<DMXDeviceFilter> s_DMXDeviceFilterListModel;
    public static final DMXDeviceFilterRenderer s_DMXDeviceFilterRenderer;
    public static final DMXDeviceFilterAll s_DMXDeviceFilterAll;
    public static final DMXDeviceFilterTimeline s_DMXDeviceFilterTimeline;
    public static final DMXDeviceFilterJingle s_DMXDeviceFilterJingle;
    public static final DMXDeviceFilterUsed s_DMXDeviceFilterUsed;
    public static final DMXDeviceFilterNoDMXUniverse s_DMXDeviceFilterNoDMXUniverse;
    public static final DMXDeviceFilterNoDMXPowerSource s_DMXDeviceFilterNoDMXPowerSource;
    public static final DMXDeviceFilterSelectedDMXDeviceGroups s_DMXDeviceFilterDeviceGroup;
    public static final DMXDeviceFilterSelectedObjectGroups s_DMXDeviceFilterObjectGroup;
    /**
     * Shared by every DMXDeviceRowFilter: when true, include returns the negation of the filter's
     * answer. Setting it refreshes no table by itself, so a refresh, for example through
     * setDMXDeviceFilter, is needed before rows change.
     */
    public static boolean s_InvertFilter = false;

    // Texts for gui
    @LiveLanguageString
    public static String DMXDEVICEFILTER_ALL_NAME = "All";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_ALL_REMARK = "show all devices";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_TIMELINE_NAME = "selected timeline-objects";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_TIMELINE_REMARK = "show all devices of the selected objects in the timeline";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_JINGLE_NAME = "selected jingle-objects";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_JINGLE_REMARK = "show all devices of the selected jingles";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_USED_NAME = "used devices";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_USED_REMARK = "show all devices which are either used in timeline or in jingles";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_UNUSED_NAME = "unused devices";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_UNUSED_REMARK = "show all devices which are neither used in timeline nor in jingles";
    /**
     * Both the no-universe and the no-power-source entries show --- as their name, the same text
     * the renderer uses for a null value. Only their remark tooltips tell them apart.
     */
    @LiveLanguageString
    public static String DMXDEVICEFILTER_NODMXUNIVERSE = "---";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_NODMXUNIVERSE_REMARK = "shows all devices where the universe is not set";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_NODMXPOWERSOURCE = "---";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_NODMXPOWERSOURCE_REMARK = "shows all devices where the powersource is not set";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_SELECTEDDMXDEVICEGROUP_NAME = "Selected lamp groups";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_SELECTEDDMXDEVICEGROUP_REMARK = "shows all devices used in selected lamp groups";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_SELECTEDOBJECTGROUP_NAME = "Selected object groups";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_SELECTEDOBJECTGROUP_REMARK = "shows all devices used in selected object groups";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_DMXUNIVERSE_REMARK = "show all devices connected to this universe";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_DMXPOWERSOURCE_REMARK = "show all devices plugged in this power source";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_DMXSCENE_REMARK = "show all devices used in this light ambience";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_DMXEFFECT_REMARK = "show all devices used in this DMX effect";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_DMXDEVICEGROUP_REMARK = "show all devices used in this lamp group";
    @LiveLanguageString
    public static String DMXDEVICEFILTER_DMXPRESETS_REMARK = "show all devices affected by this preset";

    // Members
    protected FilterInterface m_FilterInterface;
    /**
     * Set by the first close call, so later calls return at once and nothing is unregistered
     * twice.
     */
    protected boolean m_Closed;


    // statics
    static {
        // The model must exist before the built-in filters below are created, because each
        // constructor calls addDMXDeviceFilter on it. Created in the other order, they would
        // dereference a still-null static field. The language strings above are already assigned
        // at this point, because static initialisers run in textual order.
        s_DMXDeviceFilterListModel = new TableAndListModel.ListModel(false);
        // Entries are ordered by the string from getSortName, so the prefix letter from
        // getListSortPreFix groups the built-in filters ahead of wrapped objects.
        s_DMXDeviceFilterListModel.setGetSortStringMethod(DMXDeviceFilter.class, "getSortName", true);
        s_DMXDeviceFilterListModel.setGetNameMethod(DMXDeviceFilter.class, "getName");
        s_DMXDeviceFilterRenderer = new DMXDeviceFilterRenderer();
        s_DMXDeviceFilterAll = new DMXDeviceFilterAll();
        s_DMXDeviceFilterTimeline = new DMXDeviceFilterTimeline();
        s_DMXDeviceFilterJingle = new DMXDeviceFilterJingle();
        s_DMXDeviceFilterUsed = new DMXDeviceFilterUsed();
        s_DMXDeviceFilterNoDMXUniverse = new DMXDeviceFilterNoDMXUniverse();
        s_DMXDeviceFilterNoDMXPowerSource = new DMXDeviceFilterNoDMXPowerSource();
        s_DMXDeviceFilterDeviceGroup = new DMXDeviceFilterSelectedDMXDeviceGroups();
        s_DMXDeviceFilterObjectGroup = new DMXDeviceFilterSelectedObjectGroups();
    }

    // statics
    public static TableAndListModel.ListModel<DMXDeviceFilter> getListModel() {
        return s_DMXDeviceFilterListModel;
    }

    public static DefaultListCellRenderer getListCellRenderer() {
        return s_DMXDeviceFilterRenderer;
    }

    /**
     * Returns the filter that already wraps this exact object (identity comparison), so repeated
     * calls for one object yield one filter. Otherwise the new filter adds itself to the list
     * model through its constructor. A null argument finds nothing and creates a filter that wraps
     * nothing.
     */
    public static DMXDeviceFilter createDMXDeviceFilter(FilterInterface p_FilterInterface) {
        DMXDeviceFilter o_DMXDeviceFilter = getDMXDeviceFilter(p_FilterInterface);
        if (o_DMXDeviceFilter != null)   return o_DMXDeviceFilter;
        o_DMXDeviceFilter = new DMXDeviceFilter(p_FilterInterface);
        return o_DMXDeviceFilter;
    }

    /**
     * Called from every constructor, so new filters appear in the list without a separate add. A
     * null argument is ignored.
     */
    public static void addDMXDeviceFilter(DMXDeviceFilter p_DMXDeviceFilter) {
        if (p_DMXDeviceFilter == null)   return;
        s_DMXDeviceFilterListModel.add(p_DMXDeviceFilter);
    }

    /**
     * Closing happens only when the model reports the filter as removed. A filter that was not in
     * the model keeps its language and property-change registrations.
     */
    public static void removeDMXDeviceFilter(DMXDeviceFilter p_DMXDeviceFilter) {
        if (p_DMXDeviceFilter == null)   return;
        if (s_DMXDeviceFilterListModel.remove(p_DMXDeviceFilter)) {
            p_DMXDeviceFilter.close();
        }
    }

    /**
     * Looks up the filter wrapping the object first. When none exists, the null result makes the
     * call do nothing.
     */
    public static void removeDMXDeviceFilter(FilterInterface p_FilterInterface) {
        DMXDeviceFilter o_DMXDeviceFilter = getDMXDeviceFilter(p_FilterInterface);
        removeDMXDeviceFilter(o_DMXDeviceFilter);
    }

    /**
     * Compares by identity, first over the entries reached through size and get, then over those
     * reached through size_FilteredNot and get_FilteredNot, so a filter is found in either range.
     * Null entries are skipped, and a null argument returns null at once.
     */
    public static DMXDeviceFilter getDMXDeviceFilter(FilterInterface p_FilterInterface) {
        if (p_FilterInterface == null)   return null;
        for (int intIndex = 0;intIndex < s_DMXDeviceFilterListModel.size();intIndex++) {
            DMXDeviceFilter o_DMXDeviceFilter = s_DMXDeviceFilterListModel.get(intIndex);
            if (o_DMXDeviceFilter == null)   continue;
            FilterInterface o_FilterInterface = o_DMXDeviceFilter.getFilterInterface();
            if (o_FilterInterface == p_FilterInterface)   return o_DMXDeviceFilter;
        }
        for (int intIndex = 0;intIndex < s_DMXDeviceFilterListModel.size_FilteredNot();intIndex++) {
            DMXDeviceFilter o_DMXDeviceFilter = s_DMXDeviceFilterListModel.get_FilteredNot(intIndex);
            if (o_DMXDeviceFilter == null)   continue;
            FilterInterface o_FilterInterface = o_DMXDeviceFilter.getFilterInterface();
            if (o_FilterInterface == p_FilterInterface)   return o_DMXDeviceFilter;
        }
        return null;
    }

    public static boolean getInvertFilter() {
        return s_InvertFilter;
    }

    public static void setInvertFilter(boolean p_InvertFilter) {
        s_InvertFilter = p_InvertFilter;
    }

    // Constructor/Initing
    public DMXDeviceFilter(FilterInterface p_FilterInterface) {
        // initMembers must run before setFilterInterface because it resets m_FilterInterface to
        // null. In the reverse order, the listener added to the new object would stay registered
        // while the field forgot the object.
        initMembers();
        setFilterInterface(p_FilterInterface);
        // Registration comes last, so getName and getSortName already reflect the wrapped object
        // when the entry enters the model.
        addDMXDeviceFilter(this);
    }

    protected void initMembers() {
        // Registers with LiveLanguage, and close removes that registration again.
        LiveLanguage.addLanguageListener(this, null);
        m_FilterInterface = null;
        m_Closed = false;
    }

    // Init done
    // Close
    public void close() {
        // A second call does nothing. The first call unregisters from LiveLanguage and detaches
        // the wrapped object, which also removes the property-change listener. The filter stays in
        // the list model; removeDMXDeviceFilter removes it and then calls close.
        if (m_Closed)   return;
        m_Closed = true;
        LiveLanguage.removeLanguageListener(this);
        if (m_FilterInterface != null) {
            setFilterInterface(null);
        }
    }

    // Moves the property change registration via reflection, as FilterInterface does not declare it
    public void setFilterInterface(FilterInterface p_FilterInterface) {
        // Setting the same object again returns at once, so the listener is not removed and added
        // again.
        if (p_FilterInterface == m_FilterInterface)   return;
        FilterInterface oldValue = m_FilterInterface;
        if (m_FilterInterface != null) {
            Method o_Method = null;
            try {
                // getDeclaredMethod only sees methods declared by the object's own runtime class,
                // not inherited ones. When the method is missing or invoke throws, the exception
                // is swallowed and the swap goes on without unregistering.
                o_Method = m_FilterInterface.getClass().getDeclaredMethod("removePropertyChangeListener", PropertyChangeListener.class);
                if (o_Method != null) {
                    o_Method.invoke(m_FilterInterface, this);
                }
            } catch (Exception e) {
                o_Method = null;
            }
        }
        // The field is swapped between the two reflective calls, so the old object is detached
        // before the new one is attached.
        m_FilterInterface = p_FilterInterface;
        if (m_FilterInterface != null) {
            Method o_Method = null;
            try {
                // Same lookup for the new object. If it declares no addPropertyChangeListener,
                // membership still works, but propertyChange is never called for it and its list
                // entry is not refreshed when it changes.
                o_Method = m_FilterInterface.getClass().getDeclaredMethod("addPropertyChangeListener", PropertyChangeListener.class);
                if (o_Method != null) {
                    o_Method.invoke(m_FilterInterface, this);
                }
            } catch (Exception e) {
                o_Method = null;
            }
        }
    }

    public FilterInterface getFilterInterface() {
        return m_FilterInterface;
    }

    public String getName() {
        // Built-in subclasses override this. A filter that wraps nothing shows an empty name.
        if (m_FilterInterface == null)   return "";
        return m_FilterInterface.getName();
    }

    public String getListSortPreFix() {
        // The instanceof tests on this come first and give the built-in filters letters A to H.
        // Wrapped objects then get K to R by type. The checks run top to bottom and the first
        // match wins, so an object implementing several of the listed types gets the earliest
        // letter. Unknown wrapped types and a null object get an empty prefix.
        if (this instanceof DMXDeviceFilterAll)   return "A";
        if (this instanceof DMXDeviceFilterUsed)   return "B";
        if (this instanceof DMXDeviceFilterNoDMXUniverse)   return "C";
        if (this instanceof DMXDeviceFilterNoDMXPowerSource)   return "D";
        if (this instanceof DMXDeviceFilterTimeline)   return "E";
        if (this instanceof DMXDeviceFilterJingle)   return "F";
        if (this instanceof DMXDeviceFilterSelectedDMXDeviceGroups)   return "G";
        if (this instanceof DMXDeviceFilterSelectedObjectGroups)   return "H";
        if (m_FilterInterface == null)   return "";
        if (m_FilterInterface instanceof DMXPresets)   return "K";
        if (m_FilterInterface instanceof DMXDevice)   return "L";
        if (m_FilterInterface instanceof DMXDeviceGroup)   return "M";
        if (m_FilterInterface instanceof DMXScene)   return "N";
        if (m_FilterInterface instanceof DMXEffect)   return "O";
        if (m_FilterInterface instanceof DMXUniverse)   return "P";
        if (m_FilterInterface instanceof DMXPowerSource)   return "Q";
        if (m_FilterInterface instanceof DMXDeviceType)   return "R";
        return "";
    }

    public String getSortName() {
        // Joins prefix, simple class name and display name. Example: a filter wrapping a universe
        // named U1 gives P + DMXDeviceFilter + U1 = PDMXDeviceFilterU1, and the all-devices entry
        // gives A + DMXDeviceFilterAll + All = ADMXDeviceFilterAllAll. Under string ordering, the
        // leading letter settles the group before any name is compared.
        StringBuilder o_StringBuilder = new StringBuilder();
        o_StringBuilder.append(getListSortPreFix());
        o_StringBuilder.append(getClass().getSimpleName());
        o_StringBuilder.append(getName());
        return o_StringBuilder.toString();
    }

    public String getRemark() {
        // Builds an HTML tooltip so the type line and the object's own remark sit on two lines
        // split by <br>. Example: a universe with remark front gives <html>show all devices
        // connected to this universe<br>front</html>. An object of none of the listed types with
        // an empty remark gives <html></html>, and a null object gives an empty string. The type
        // texts are read at call time, so their current values appear.
        if (m_FilterInterface == null)   return "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<html>");
        if (m_FilterInterface instanceof DMXUniverse) {
            stringBuilder.append(DMXDEVICEFILTER_DMXUNIVERSE_REMARK);
        } else if (m_FilterInterface instanceof DMXPowerSource) {
            stringBuilder.append(DMXDEVICEFILTER_DMXPOWERSOURCE_REMARK);
        } else if (m_FilterInterface instanceof DMXScene) {
            stringBuilder.append(DMXDEVICEFILTER_DMXSCENE_REMARK);
        } else if (m_FilterInterface instanceof DMXEffect) {
            stringBuilder.append(DMXDEVICEFILTER_DMXEFFECT_REMARK);
        } else if (m_FilterInterface instanceof DMXDeviceGroup) {
            stringBuilder.append(DMXDEVICEFILTER_DMXDEVICEGROUP_REMARK);
        } else if (m_FilterInterface instanceof DMXPresets) {
            stringBuilder.append(DMXDEVICEFILTER_DMXPRESETS_REMARK);
        }
        String stringFilterRemark = m_FilterInterface.getRemark();
        if (stringFilterRemark != null && stringFilterRemark.length() > 0) {
            stringBuilder.append("<br>");
            stringBuilder.append(m_FilterInterface.getRemark());
        }
        stringBuilder.append("</html>");
        return stringBuilder.toString();
    }

    public Icon getIcon() {
        // Null when nothing is wrapped. The renderer then gives the entry its fixed preferred
        // size.
        if (m_FilterInterface == null)   return null;
        return m_FilterInterface.getIcon();
    }

    public boolean containsDMXDevice(DMXDevice p_DMXDevice) {
        // For a wrapped object, membership is whatever its useDMXDevice answers. With nothing
        // wrapped, no device matches.
        if (m_FilterInterface == null)   return false;
        return m_FilterInterface.useDMXDevice(p_DMXDevice);
    }

    // Property changed
    public void propertyChange(PropertyChangeEvent evt) {
        // Fired by a wrapped object through the listener added in setFilterInterface. Events whose
        // source is not a FilterInterface are ignored. Every list entry wrapping the same source
        // is passed to changedElement, not only this one, so several filters around one object are
        // refreshed together.
        if (!(evt.getSource() instanceof FilterInterface))   return;
        FilterInterface o_FilterInterface = (FilterInterface)evt.getSource();
        ArrayList<DMXDeviceFilter> o_DMXDeviceFilters = s_DMXDeviceFilterListModel.getElementArrayList_Safe();
        DMXDeviceFilter o_DMXDeviceFilter;
        for (int intDMXDeviceFilter = 0;intDMXDeviceFilter < o_DMXDeviceFilters.size();intDMXDeviceFilter++) {
            o_DMXDeviceFilter = o_DMXDeviceFilters.get(intDMXDeviceFilter);
            if (o_DMXDeviceFilter.getFilterInterface() == o_FilterInterface) {
                s_DMXDeviceFilterListModel.changedElement(o_DMXDeviceFilter);
            }
        }
    }

    /**
     * Contract for objects that a filter can wrap: display data for the list plus the membership
     * test used by containsDMXDevice. To get change updates, an implementation must also declare
     * its own addPropertyChangeListener and removePropertyChangeListener methods, which
     * setFilterInterface finds by reflection.
     */
    public interface FilterInterface {
        public String getName();

        public String getRemark();

        public Icon getIcon();

        public boolean useDMXDevice(DMXDevice p_DMXDevice);
    }

    /**
     * Draws each entry as a centred label with the filter's name and icon and its remark as
     * tooltip. The shared static instance returns itself for every row, so each call must set
     * every property it uses.
     */
    public static class DMXDeviceFilterRenderer
               extends DefaultListCellRenderer {
        // Statics
        protected static final Border SAFE_NO_FOCUS_BORDER;
        protected static final Border DEFAULT_NO_FOCUS_BORDER;
        protected static final Border SELECTED_BORDER;

        static {
            // Both empty borders leave a one-pixel gap on every side. getNoFocusBorder returns
            // SAFE_NO_FOCUS_BORDER when a security manager is present.
            SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
            DEFAULT_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
            SELECTED_BORDER = new LineBorder(Color.BLUE, 2, true);
        }

        // members
        protected Dimension m_PreferredDimension;

        // Statics done
        // Constructor(s)
        public DMXDeviceFilterRenderer() {
            // Applied only to entries without an icon, giving them a 20 by 28 pixel preferred
            // size.
            m_PreferredDimension = new Dimension(20, 28);
        }

        // Constructor done
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setComponentOrientation(list.getComponentOrientation());
            Color o_Background = null;
            Color o_Foreground = null;
            o_Background = list.getBackground();
            o_Foreground = list.getForeground();
            // Selection colours come from the look-and-feel keys, with the inactive variants used
            // when the list does not have focus.
            if (isSelected) {
                if (list.hasFocus()) {
                    o_Background = UIManager.getColor("List.selectionBackground");
                    o_Foreground = UIManager.getColor("List.selectionForeground");
                } else {
                    o_Background = UIManager.getColor("List.selectionInactiveBackground");
                    o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
                }
            }
            setForeground(o_Foreground);
            setBackground(o_Background);
            String stringName;
            String stringRemark;
            Icon o_Icon;
            setHorizontalAlignment(JLabel.CENTER);
            // A value must be an Icon, null or a DMXDeviceFilter. Any other type fails the cast
            // below with a ClassCastException.
            if (value instanceof Icon) {
                setIcon((Icon)value);
                setText("");
            } else {
                setIcon(null);
                if (value == null) {
                    // A null value is drawn as --- with no tooltip.
                    stringName = "---";
                    stringRemark = null;
                } else {
                    DMXDeviceFilter o_DMXDeviceFilter = (DMXDeviceFilter)value;
                    stringName = o_DMXDeviceFilter.getName();
                    stringRemark = o_DMXDeviceFilter.getRemark();
                    o_Icon = o_DMXDeviceFilter.getIcon();
                    if (o_Icon == null) {
                        setPreferredSize(m_PreferredDimension);
                    }
                    setIcon(o_Icon);
                    FilterInterface o_FilterInterface = o_DMXDeviceFilter.getFilterInterface();
                    // An overloaded power source gets a red background, which replaces the normal
                    // or selection colour set above.
                    if (o_FilterInterface != null && o_FilterInterface instanceof DMXPowerSource) {
                        DMXPowerSource o_DMXPowerSource = (DMXPowerSource)o_FilterInterface;
                        if (o_DMXPowerSource != null) {
                            if (o_DMXPowerSource.getOverload()) {
                                setBackground(Color.RED);
                            }
                        }
                    }
                }
                setText(stringName);
                setToolTipText(stringRemark);
            }
            // Enabled state and font are copied from the list on every call, because the one
            // renderer instance is reused for all rows.
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            Border border = null;
            if (isSelected) {
                border = SELECTED_BORDER;
            }
            if (border == null) {
                border = getNoFocusBorder();
            }
            return this;
        }

        private Border getNoFocusBorder() {
            // The local border starts as null and is never reassigned. So this returns
            // SAFE_NO_FOCUS_BORDER when a security manager is installed, and otherwise the
            // noFocusBorder field inherited from DefaultListCellRenderer.
            Border border = null;
            if (System.getSecurityManager() != null) {
                if (border != null)   return border;
                return SAFE_NO_FOCUS_BORDER;
            } else if (border != null && (noFocusBorder == null || noFocusBorder == DEFAULT_NO_FOCUS_BORDER)) {
                return border;
            }
            return noFocusBorder;
        }
    }

    /**
     * Built-in entry that accepts every non-null device. With the invert flag set, it hides every
     * row instead.
     */
    public static class DMXDeviceFilterAll
               extends DMXDeviceFilter {
        public DMXDeviceFilterAll() {
            super(null);
        }

        public String getName() {
            return DMXDEVICEFILTER_ALL_NAME;
        }

        public String getRemark() {
            return DMXDEVICEFILTER_ALL_REMARK;
        }

        public boolean containsDMXDevice(DMXDevice p_DMXDevice) {
            if (p_DMXDevice == null)   return false;
            return true;
        }
    }

    /**
     * Accepts a device when any object selected in the timeline is a LiveShowDMXObject whose scene
     * has the device's dimmer on or whose effect uses the device. The selection is read on each
     * call, so the result follows the timeline once the table is filtered again. With no VIP
     * object available, nothing matches.
     */
    public static class DMXDeviceFilterTimeline
               extends DMXDeviceFilter {
        public static Icon s_Icon;

        static {
            // Loaded from the classpath once per class. The timeline and jingle entries use the
            // same image file.
            s_Icon = new javax.swing.ImageIcon(DMXDeviceFilter.class.getResource("/IconsPackage/Object_Select.png")); // NOI18N
        }

        public DMXDeviceFilterTimeline() {
            super(null);
        }

        public String getName() {
            return DMXDEVICEFILTER_TIMELINE_NAME;
        }

        public String getRemark() {
            return DMXDEVICEFILTER_TIMELINE_REMARK;
        }

        public boolean containsDMXDevice(DMXDevice p_DMXDevice) {
            LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
            if (o_LiveShowDMXVIP == null)   return false;
            LiveShowObjectInterface o_LiveShowObjectInterface;
            for (int intObject = 0;intObject < o_LiveShowDMXVIP.getSelectedObjectsCount();intObject++) {
                o_LiveShowObjectInterface = o_LiveShowDMXVIP.getSelectedObjectInterface(intObject);
                if (o_LiveShowObjectInterface == null || !(o_LiveShowObjectInterface instanceof LiveShowDMXObject))   continue;
                LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)o_LiveShowObjectInterface;
                DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                if (o_DMXScene != null) {
                    if (o_DMXScene.isDimmerOn(p_DMXDevice))   return true;
                }
                DMXEffect o_DMXEffect = o_LiveShowDMXObject.getDMXEffect();
                if (o_DMXEffect != null) {
                    if (o_DMXEffect.useDMXDevice(p_DMXDevice))   return true;
                }
            }
            return false;
        }

        public Icon getIcon() {
            return s_Icon;
        }
    }

    /**
     * Same test as the timeline filter, but over the jingle views selected in the jingle
     * container. For each view, its live show object is checked for scene dimmer or effect use.
     */
    public static class DMXDeviceFilterJingle
               extends DMXDeviceFilter {
        public static Icon s_Icon;

        static {
            s_Icon = new javax.swing.ImageIcon(DMXDeviceFilter.class.getResource("/IconsPackage/Object_Select.png")); // NOI18N
        }

        public DMXDeviceFilterJingle() {
            super(null);
        }

        public String getName() {
            return DMXDEVICEFILTER_JINGLE_NAME;
        }

        public String getRemark() {
            return DMXDEVICEFILTER_JINGLE_REMARK;
        }

        public boolean containsDMXDevice(DMXDevice p_DMXDevice) {
            LiveShowJingle.JingleContainerInterface o_JingleContainerInterface = LiveShowDMXSystem.getJingleContainerInterface();
            LiveShowJingle.JingleInterface o_JingleInterface;
            int intJingleCount = o_JingleContainerInterface.getSelectedJingleViewCount();
            for (int intJingle = 0;intJingle < intJingleCount;intJingle++) {
                o_JingleInterface = o_JingleContainerInterface.getSelectedJingleView(intJingle);
                if (o_JingleInterface == null)   continue;
                LiveShowObjectInterface o_LiveShowObjectInterface = o_JingleInterface.getLiveShowObject();
                if (o_LiveShowObjectInterface == null || !(o_LiveShowObjectInterface instanceof LiveShowDMXObject))   continue;
                LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)o_LiveShowObjectInterface;
                DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                if (o_DMXScene != null) {
                    if (o_DMXScene.isDimmerOn(p_DMXDevice))   return true;
                }
                DMXEffect o_DMXEffect = o_LiveShowDMXObject.getDMXEffect();
                if (o_DMXEffect != null) {
                    if (o_DMXEffect.useDMXDevice(p_DMXDevice))   return true;
                }
            }
            return false;
        }

        public Icon getIcon() {
            return s_Icon;
        }
    }

    /**
     * Counts a device as used when a scene with its dimmer on, or an effect using it, is
     * referenced by at least one live show object.
     */
    public static class DMXDeviceFilterUsed
               extends DMXDeviceFilter {
        public static Icon s_Icon;

        static {
            s_Icon = new javax.swing.ImageIcon(DMXDeviceFilter.class.getResource("/IconsPackage/Object.png")); // NOI18N
        }

        public DMXDeviceFilterUsed() {
            super(null);
        }

        public String getName() {
            return DMXDEVICEFILTER_USED_NAME;
        }

        public String getRemark() {
            return DMXDEVICEFILTER_USED_REMARK;
        }

        public boolean containsDMXDevice(DMXDevice p_DMXDevice) {
            DMXScene o_DMXScene;
            for (int intDMXScene = 0;intDMXScene < DMXScene.getDMXSceneCount();intDMXScene++) {
                o_DMXScene = DMXScene.getDMXScene(intDMXScene);
                if (o_DMXScene == null)   continue;
                // A scene or effect with an object count of 0 is skipped. Example: a scene with
                // the device's dimmer on but no LiveShowDMXObject referencing it does not make the
                // device used.
                if (o_DMXScene.getLiveShowDMXObjectCount() > 0) {
                    if (o_DMXScene.isDimmerOn(p_DMXDevice))   return true;
                }
            }
            int intDMXEffectCount = DMXEffect.getDMXEffectCount();
            DMXEffect o_DMXEffect;
            for (int intEffect = 0;intEffect < intDMXEffectCount;intEffect++) {
                o_DMXEffect = DMXEffect.getDMXEffect(intEffect);
                if (o_DMXEffect == null)   continue;
                if (o_DMXEffect.getLiveShowDMXObjectCount() > 0) {
                    if (o_DMXEffect.useDMXDevice(p_DMXDevice))   return true;
                }
            }
            return false;
        }

        public Icon getIcon() {
            return s_Icon;
        }
    }

    /**
     * Matches a device when at least one of its internal sectors has no universe. A device with
     * zero sectors, or only null sectors, does not match.
     */
    public static class DMXDeviceFilterNoDMXUniverse
               extends DMXDeviceFilter {
        public static Icon s_Icon;

        static {
            s_Icon = DMXUniverse.s_Icon;
        }

        public DMXDeviceFilterNoDMXUniverse() {
            super(null);
        }

        public String getName() {
            return DMXDEVICEFILTER_NODMXUNIVERSE;
        }

        public String getRemark() {
            return DMXDEVICEFILTER_NODMXUNIVERSE_REMARK;
        }

        public boolean containsDMXDevice(DMXDevice p_DMXDevice) {
            if (p_DMXDevice == null)   return false;
            DMXDevice.InternalSector o_InternalSector;
            for (int intSector = 0;intSector < p_DMXDevice.getInternalSectorCount();intSector++) {
                o_InternalSector = p_DMXDevice.getInternalSector(intSector);
                if (o_InternalSector == null)   continue;
                if (o_InternalSector.getDMXUniverse() == null)   return true;
            }
            return false;
        }

        public Icon getIcon() {
            return s_Icon;
        }
    }

    /**
     * Matches a device when at least one internal sector has no power source. A device with zero
     * sectors, or only null sectors, does not match.
     */
    public static class DMXDeviceFilterNoDMXPowerSource
               extends DMXDeviceFilter {
        public static Icon s_Icon;

        static {
            s_Icon = DMXPowerSource.s_Icon;
        }

        public DMXDeviceFilterNoDMXPowerSource() {
            super(null);
        }

        public String getName() {
            return DMXDEVICEFILTER_NODMXPOWERSOURCE;
        }

        public String getRemark() {
            return DMXDEVICEFILTER_NODMXPOWERSOURCE_REMARK;
        }

        public boolean containsDMXDevice(DMXDevice p_DMXDevice) {
            if (p_DMXDevice == null)   return false;
            DMXDevice.InternalSector o_InternalSector;
            for (int intSector = 0;intSector < p_DMXDevice.getInternalSectorCount();intSector++) {
                o_InternalSector = p_DMXDevice.getInternalSector(intSector);
                if (o_InternalSector == null)   continue;
                if (o_InternalSector.getDMXPowerSource() == null)   return true;
            }
            return false;
        }

        public Icon getIcon() {
            return s_Icon;
        }
    }

    /**
     * Reads the groups selected in DMXDeviceGroupPanel at call time and matches a device that any
     * of them uses. With no selected group, nothing matches.
     */
    public static class DMXDeviceFilterSelectedDMXDeviceGroups
               extends DMXDeviceFilter {
        public static Icon s_Icon;

        static {
            s_Icon = DMXDeviceGroup.s_Icon;
        }

        public DMXDeviceFilterSelectedDMXDeviceGroups() {
            super(null);
        }

        public String getName() {
            return DMXDEVICEFILTER_SELECTEDDMXDEVICEGROUP_NAME;
        }

        public String getRemark() {
            return DMXDEVICEFILTER_SELECTEDDMXDEVICEGROUP_REMARK;
        }

        public boolean containsDMXDevice(DMXDevice p_DMXDevice) {
            if (p_DMXDevice == null)   return false;
            DMXDeviceGroup o_DMXDeviceGroup;
            int intSelectedGroupCount = DMXDeviceGroupPanel.getSelectedGroupCount();
            for (int intGroup = 0;intGroup < intSelectedGroupCount;intGroup++) {
                o_DMXDeviceGroup = DMXDeviceGroupPanel.getSelectedGroup(intGroup);
                if (o_DMXDeviceGroup == null)   continue;
                if (o_DMXDeviceGroup.useDMXDevice(p_DMXDevice))   return true;
            }
            return false;
        }

        public Icon getIcon() {
            return s_Icon;
        }
    }

    /**
     * Walks every object of each group selected in LiveShowObjectGroupPanel. It matches a device
     * when a LiveShowDMXObject's scene has that device's dimmer on.
     */
    public static class DMXDeviceFilterSelectedObjectGroups
               extends DMXDeviceFilter {
        public static Icon s_Icon;

        static {
            s_Icon = new javax.swing.ImageIcon(DMXDeviceFilter.class.getResource("/IconsPackage/Timeline_ObjectGroup.png")); // NOI18N
        }

        public DMXDeviceFilterSelectedObjectGroups() {
            super(null);
            initMembers();
        }

        public String getName() {
            return DMXDEVICEFILTER_SELECTEDOBJECTGROUP_NAME;
        }

        public String getRemark() {
            return DMXDEVICEFILTER_SELECTEDOBJECTGROUP_REMARK;
        }

        public Icon getIcon() {
            return s_Icon;
        }

        public boolean containsDMXDevice(DMXDevice p_DMXDevice) {
            if (p_DMXDevice == null)   return false;
            LiveShowObjectGroup o_LiveShowObjectGroup;
            int intSelectedGroupCount = LiveShowObjectGroupPanel.getSelectedGroupCount();
            for (int intGroup = 0;intGroup < intSelectedGroupCount;intGroup++) {
                o_LiveShowObjectGroup = LiveShowObjectGroupPanel.getSelectedGroup(intGroup);
                if (o_LiveShowObjectGroup == null)   continue;
                int intObjectCount = o_LiveShowObjectGroup.getObjectCount();
                LiveShowObjectInterface o_LiveShowObjectInterface;
                for (int intObject = 0;intObject < intObjectCount;intObject++) {
                    o_LiveShowObjectInterface = o_LiveShowObjectGroup.getObject(intObject);
                    if (o_LiveShowObjectInterface == null || !(o_LiveShowObjectInterface instanceof LiveShowDMXObject))   continue;
                    LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)o_LiveShowObjectInterface;
                    // Only the scene of each object is consulted here; the object's effect does
                    // not count toward a match.
                    DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                    if (o_DMXScene != null) {
                        if (o_DMXScene.isDimmerOn(p_DMXDevice))   return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Table row filter that shows a device row when the chosen DMXDeviceFilter contains that row's
     * device, negated when the shared invert flag is set.
     */
    public static class DMXDeviceRowFilter
               extends RowFilter<DMXDevice.DMXDeviceTableModel, Integer> {
        // members
        private DMXDevice.DMXDeviceTableModel m_DMXDeviceTableModel;
        private DMXDeviceFilter m_DMXDeviceFilter;

        // Members done
        public DMXDeviceRowFilter(DMXDevice.DMXDeviceTableModel p_DMXDeviceTableModel) {
            initMembers();
            m_DMXDeviceTableModel = p_DMXDeviceTableModel;
        }

        private void initMembers() {
            m_DMXDeviceFilter = null;
        }

        // Init done
        public void setDMXDeviceFilter(DMXDeviceFilter p_DMXDeviceFilter) {
            // Firing table-data-changed makes a row sorter run include again for every row, so the
            // new filter applies at once. Passing null shows all rows.
            m_DMXDeviceFilter = p_DMXDeviceFilter;
            if (m_DMXDeviceTableModel != null) {
                m_DMXDeviceTableModel.fireTableDataChanged();
            }
        }

        /**
         * Row identifiers are model indices, so the device is read from the model, not the view.
         * No model hides every row, and no filter shows every row. A row whose device is null is
         * always hidden, even when inverted. Example: invert on with the no-universe filter shows
         * devices whose every non-null sector has a universe, including devices without sectors.
         */
        public boolean include(Entry entry) {
            if (m_DMXDeviceTableModel == null)   return false;
            if (m_DMXDeviceFilter == null)   return true;
            int intRow = (Integer)entry.getIdentifier();
            DMXDevice o_DMXDevice = m_DMXDeviceTableModel.getDMXDevice(intRow);
            if (o_DMXDevice == null)   return false;
            if (!getInvertFilter()) {
                return m_DMXDeviceFilter.containsDMXDevice(o_DMXDevice);
            } else {
                return !m_DMXDeviceFilter.containsDMXDevice(o_DMXDevice);
            }
        }
    }
}
