/*
 * Keeps a shared, sorted Swing list of light-scene filters, each answering whether a DMXScene
 * passes, plus a table row filter that applies the chosen one and a list cell renderer that draws
 * them. The base class wraps an external FilterInterface and forwards name, remark, icon and the
 * scene test to it. Each nested subclass instead ignores the wrapped source and tests the scene
 * against text, use count, the stage view's selected lamps, selected lamp groups, selected
 * timeline objects, selected jingles or selected object groups. Every instance adds itself to the
 * static list model in its constructor, and close() detaches it from the language system and its
 * source. A single static invert flag flips the result for every row filter.
 */
package MiveTor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceGroup;
import JalviDex.DMXDeviceGroupPanel;

import NorneVia.LiveShowDMXStageView;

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
import javax.swing.JList;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Each instance both joins the shared list model and listens for property changes from its wrapped
 * source, so a change there refreshes its row in the list.
 */
public class DMXSceneFilter implements PropertyChangeListener
{
    /**
     * Must be created before any filter instance below, because each constructor adds itself to
     * this model through addDMXSceneFilter.
     */
    public static final TableAndListModel.ListModel<DMXSceneFilter> s_DMXSceneFilterListModel = new TableAndListModel.ListModel<DMXSceneFilter>(false);
    
    /**
     * Runs after the model exists and before the singleton filters register, so the sort and name
     * getters are known when the first element is added.
     */
    static
    {
        // The model calls getSortName on each element by reflection to order the list; see
        // getSortName for how that key is built.
        s_DMXSceneFilterListModel.setGetSortStringMethod(DMXSceneFilter.class, "getSortName", true);
        s_DMXSceneFilterListModel.setGetNameMethod(DMXSceneFilter.class, "getName");
    }
    /**
     * One shared renderer instance serves every list that shows these filters.
     */
    public static DMXSceneFilterRenderer s_DMXSceneFilterRenderer = new DMXSceneFilterRenderer();
    /**
     * Each name and remark string is assigned above its filter instance, so it is already set when
     * that instance registers itself; the getName and getRemark overrides read the field on every
     * call, so a later assignment shows up on the next repaint.
     */
    @LiveLanguageString
    public static String DMXSCENEFILTER_ALL_NAME = "All";
    @LiveLanguageString
    public static String DMXSCENEFILTER_ALL_REMARK = "show all light ambiances";
    /**
     * Creating this instance registers it in the list model as a side effect of the base
     * constructor.
     */
    public static DMXSceneFilterAll s_DMXSceneFilterAll = new DMXSceneFilterAll();

    @LiveLanguageString
    public static String DMXSCENEFILTER_TEXT_NAME = "Text Filter";
    @LiveLanguageString
    public static String DMXSCENEFILTER_TEXT_REMARK = "show all light ambiances conatining the search string in name or remark";
    public static DMXSceneFilterText s_DMXSceneFilterText = new DMXSceneFilterText();
    @LiveLanguageString
    public static String DMXSCENEFILTER_USED_NAME = "Used";
    @LiveLanguageString
    public static String DMXSCENEFILTER_USED_REMARK = "show all light ambiances used in timeline or jingles";
    public static DMXSceneFilterUsed s_DMXSceneFilterUsed = new DMXSceneFilterUsed();
    @LiveLanguageString
    public static String DMXSCENEFILTER_DEVICE_NAME = "Selected Lamp Filter";
    @LiveLanguageString
    public static String DMXSCENEFILTER_DEVICE_REMARK = "show all light ambiances using one of the selected lamps in DMXStageView";
    public static DMXSceneFilterDevice s_DMXSceneFilterDevice = new DMXSceneFilterDevice();
    @LiveLanguageString
    public static String DMXSCENEFILTER_DEVICEGROUP_NAME = "Selected Lamp Group Filter";
    @LiveLanguageString
    public static String DMXSCENEFILTER_DEVICEGROUP_REMARK = "show all light ambiances using one of lamps of the selected lampgroup";
    public static DMXSceneFilterDeviceGroup s_DMXSceneFilterDeviceGroup = new DMXSceneFilterDeviceGroup();
    @LiveLanguageString
    public static String DMXSCENEFILTER_TIMELINE_NAME = "Selected light objects";
    @LiveLanguageString
    public static String DMXSCENEFILTER_TIMELINE_REMARK = "show all light ambiances used in the selected light objects in the timeline";
    public static DMXSceneFilterTimeline s_DMXSceneFilterTimeline = new DMXSceneFilterTimeline();
    @LiveLanguageString
    public static String DMXSCENEFILTER_JINGLE_NAME = "Selected light objects";
    @LiveLanguageString
    public static String DMXSCENEFILTER_JINGLE_REMARK = "show all light ambiances used in the selected light objects in the timeline";
    public static DMXSceneFilterJingle s_DMXSceneFilterJingle = new DMXSceneFilterJingle();
    @LiveLanguageString
    public static String DMXSCENEFILTER_OBJECTGROUP_NAME = "Selected Object Group Filter";
    @LiveLanguageString
    public static String DMXSCENEFILTER_OBJECTGROUP_REMARK = "show all light ambiances used by the selected objectgroup";
    public static DMXSceneFilterObjectGroup s_DMXSceneFilterObjectGroup = new DMXSceneFilterObjectGroup();


    /**
     * Static and shared: one setting inverts the result of every DMXSceneRowFilter at once.
     */
    public static boolean               s_InvertFilter = false;
    
    public static TableAndListModel.ListModel<DMXSceneFilter> getListModel()
    {
        return s_DMXSceneFilterListModel;
    }

    public static DefaultListCellRenderer getListCellRenderer()
    {
        return s_DMXSceneFilterRenderer;
    }

    /**
     * Returns the wrapper already holding this exact source when there is one, so calling this
     * twice with the same source yields the same object and only one list entry; otherwise the new
     * wrapper adds itself to the list in its constructor.
     */
    public static DMXSceneFilter createDMXSceneFilter(final FilterInterface p_FilterInterface)
    {
        DMXSceneFilter o_DMXDeviceFilter = getDMXDeviceFilter(p_FilterInterface);
        if (o_DMXDeviceFilter != null)
        {
            return o_DMXDeviceFilter;
        }
        o_DMXDeviceFilter = new DMXSceneFilter(p_FilterInterface);
        return o_DMXDeviceFilter;
    }

    /**
     * A null filter is ignored; duplicates are not checked here, which is why createDMXSceneFilter
     * looks for an existing wrapper first.
     */
    public static void addDMXSceneFilter(final DMXSceneFilter p_DMXSceneFilter)
    {
        if (p_DMXSceneFilter == null)
        {
            return;
        }
        s_DMXSceneFilterListModel.add(p_DMXSceneFilter);
    }

    /**
     * close() runs only when the model reports that it really removed the element, so removing a
     * filter that was never listed leaves it open.
     */
    public static void removeDMXSceneFilter(final DMXSceneFilter p_DMXSceneFilter)
    {
        if (p_DMXSceneFilter == null)
        {
            return;
        }
        if (s_DMXSceneFilterListModel.remove(p_DMXSceneFilter) == true)
        {
            p_DMXSceneFilter.close();
        }
    }

    /**
     * Finds the wrapper by identity (==) of its source, not by equals; null in gives null out.
     */
    public static DMXSceneFilter getDMXDeviceFilter(final FilterInterface p_FilterInterface)
    {
        if (p_FilterInterface == null)
        {
            return null;
        }

        // First pass over the elements the model reports through size() and get().
        for (int intIndex = 0; intIndex < s_DMXSceneFilterListModel.size(); intIndex++)
        {
            DMXSceneFilter o_DMXSceneFilter = s_DMXSceneFilterListModel.get(intIndex);
            if (o_DMXSceneFilter != null)
            {
                FilterInterface o_FilterInterface = o_DMXSceneFilter.getFilterInterface();
                if (o_FilterInterface == p_FilterInterface)
                {
                    return o_DMXSceneFilter;
                }
            }
        }
        // Second pass over the model's other index range (size_FilteredNot and get_FilteredNot),
        // so a wrapper is found even when it is absent from the first pass.
        for (int intIndex = 0; intIndex < s_DMXSceneFilterListModel.size_FilteredNot(); intIndex++)
        {
            DMXSceneFilter o_DMXSceneFilter = s_DMXSceneFilterListModel.get_FilteredNot(intIndex);
            if (o_DMXSceneFilter != null)
            {
                FilterInterface o_FilterInterface = o_DMXSceneFilter.getFilterInterface();
                if (o_FilterInterface == p_FilterInterface)
                {
                    return o_DMXSceneFilter;
                }
            }
        }
        return null;
    }

    public static boolean getInvertFilter()
    {
        return s_InvertFilter;
    }

    public static void setInvertFilter(final boolean p_InvertFilter)
    {
        s_InvertFilter = p_InvertFilter;
    }

    /**
     * The external source this wrapper forwards to; null for the built-in subclasses, which
     * override every forwarding method.
     */
    protected FilterInterface m_FilterInterface;
    /**
     * Guards close() so that the language listener and source listener are detached at most once.
     */
    protected boolean         m_Closed;

    /**
     * The order matters: initMembers registers the language listener first, then the source is
     * attached, and only then does the object join the shared list.
     */
    public DMXSceneFilter(final FilterInterface p_FilterInterface)
    {
        initMembers();
        setFilterInterface(p_FilterInterface);
        addDMXSceneFilter(this);
    }

    /**
     * Overridable and called from the base constructor, so a subclass override runs before that
     * subclass's own constructor body.
     */
    protected void initMembers()
    {
        LiveLanguage.addLanguageListener(this, null);
        m_Closed = false;
    }

    /**
     * A second call returns at once; the source, if any, is detached through
     * setFilterInterface(null) so that its listener is removed as well.
     */
    public void close()
    {
        if (m_Closed == true)
        {
            return;
        }
        m_Closed = true;

        LiveLanguage.removeLanguageListener(this);

        if (m_FilterInterface != null)
        {
            setFilterInterface(null);
        }
    }

    /**
     * Swaps the wrapped source, moving this object's property change subscription from the old
     * source to the new one; setting the same source again does nothing.
     */
    public void setFilterInterface(FilterInterface p_FilterInterface)
    {
        if (p_FilterInterface == m_FilterInterface)
        {
            return;
        }

        // oldValue is kept but not read again in this method.
        FilterInterface oldValue = m_FilterInterface;

        // the filter source is registered via reflection, if it offers property change listener methods
        if (m_FilterInterface != null)
        {
            Method o_Method = null;
            try
            {
                // getDeclaredMethod finds only a method declared directly on the source's own
                // class; an inherited or missing one throws, the exception is swallowed, and the
                // old source simply keeps no subscription to remove.
                o_Method = m_FilterInterface.getClass().getDeclaredMethod("removePropertyChangeListener", new Class[] { PropertyChangeListener.class });
                if (o_Method != null)
                {
                    o_Method.invoke(m_FilterInterface, new Object[] { (PropertyChangeListener) this });
                }
            }
            catch (Exception ex)
            {
                o_Method = null;
            }
        }

        // The new source is stored before subscribing, so even if subscription fails the wrapper
        // still forwards to it.
        m_FilterInterface = p_FilterInterface;
        if (m_FilterInterface != null)
        {
            Method o_Method = null;
            try
            {
                // Same reflective lookup as above; a source whose class declares no
                // addPropertyChangeListener(PropertyChangeListener) is wrapped but never triggers
                // propertyChange.
                o_Method = m_FilterInterface.getClass().getDeclaredMethod("addPropertyChangeListener", new Class[] { PropertyChangeListener.class });
                if (o_Method != null)
                {
                    o_Method.invoke(m_FilterInterface, new Object[] { (PropertyChangeListener) this });
                }
            }
            catch (Exception ex)
            {
                o_Method = null;
            }
        }
    }

    public FilterInterface getFilterInterface()
    {
        return m_FilterInterface;
    }

    /**
     * Without a source the name is the empty string and, below, the remark is empty, the icon null
     * and every scene fails the test.
     */
    public String getName()
    {
        if (m_FilterInterface == null)
        {
            return "";
        }
        return m_FilterInterface.getName();
    }

    public String getRemark()
    {
        if (m_FilterInterface == null)
        {
            return "";
        }
        return m_FilterInterface.getRemark();
    }

    public Icon getIcon()
    {
        if (m_FilterInterface == null)
        {
            return null;
        }
        return m_FilterInterface.getIcon();
    }

    /**
     * Delegates the scene test to the source's useDMXScene; the subclasses override this instead.
     */
    public boolean containsDMXScene(final DMXScene p_DMXScene)
    {
        if (m_FilterInterface == null)
        {
            return false;
        }
        return m_FilterInterface.useDMXScene(p_DMXScene);
    }

    /**
     * Gives each built-in filter a prefix that places it ahead of wrapped sources in the sorted
     * list; wrapped sources, DMXSceneFilterAll and DMXSceneFilterObjectGroup get the empty prefix.
     */
    public String getListSortPreFix()
    {
        if (this instanceof DMXSceneFilterText)
        {
            return "A";
        }
        if (this instanceof DMXSceneFilterUsed)
        {
            return "B";
        }
        if (this instanceof DMXSceneFilterDevice)
        {
            return "C";
        }
        if (this instanceof DMXSceneFilterDeviceGroup)
        {
            return "CA";
        }
        if (this instanceof DMXSceneFilterTimeline)
        {
            return "DA";
        }
        if (this instanceof DMXSceneFilterJingle)
        {
            return "DB";
        }
        // Both remaining paths return the empty string whether or not a source is set.
        if (m_FilterInterface == null)
        {
            return "";
        }
        return "";
    }

    /**
     * Builds prefix, simple class name and display name into one key; for example the text filter
     * yields "ADMXSceneFilterTextText Filter" and the all filter "DMXSceneFilterAllAll". Under
     * plain string comparison "CADMX…" sorts before "CDMX…" at the second character, so the lamp
     * group filter comes ahead of the lamp filter, and "DA…" and "DB…" come ahead of the
     * empty-prefix keys starting "DM…".
     */
    public String getSortName()
    {
        StringBuilder o_StringBuilder = new StringBuilder();
        o_StringBuilder.append(getListSortPreFix());
        o_StringBuilder.append(getClass().getSimpleName());
        o_StringBuilder.append(getName());
        return o_StringBuilder.toString();
    }

    /**
     * Events whose source is not a FilterInterface are ignored; otherwise every listed wrapper
     * holding that same source object is reported as changed, so the list redraws its name, remark
     * and icon.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getSource() instanceof FilterInterface)
        {
            FilterInterface o_FilterInterface = (FilterInterface) evt.getSource();

            ArrayList<DMXSceneFilter> o_DMXSceneFilters = s_DMXSceneFilterListModel.getElementArrayList_Safe();
            for (int intDMXDeviceFilter = 0; intDMXDeviceFilter < o_DMXSceneFilters.size(); intDMXDeviceFilter++)
            {
                DMXSceneFilter o_DMXSceneFilter = o_DMXSceneFilters.get(intDMXDeviceFilter);
                if (o_DMXSceneFilter.getFilterInterface() == o_FilterInterface)
                {
                    s_DMXSceneFilterListModel.changedElement(o_DMXSceneFilter);
                }
            }
        }
    }
    /**
     * Table row filter that asks the currently chosen DMXSceneFilter whether each scene row is
     * shown, honouring the shared invert flag.
     */
    public static class DMXSceneRowFilter extends RowFilter<DMXScene.DMXSceneTableModel, Integer>
    {
        private DMXScene.DMXSceneTableModel m_DMXSceneTableModel;
        private DMXSceneFilter     m_DMXSceneFilter;

        public DMXSceneRowFilter(final DMXScene.DMXSceneTableModel p_DMXSceneTableModel)
        {
            initMembers();

            m_DMXSceneTableModel = p_DMXSceneTableModel;
        }

        private void initMembers()
        {
            m_DMXSceneFilter = null;
        }

        /**
         * Firing table data changed makes the table's sorter run include() again for every row, so
         * the new filter takes effect at once; null filter means show all.
         */
        public void setDMXSceneFilter(final DMXSceneFilter p_DMXSceneFilter)
        {
            m_DMXSceneFilter = p_DMXSceneFilter;
            
            if(m_DMXSceneTableModel != null)
            {
                m_DMXSceneTableModel.fireTableDataChanged();
            }
        }

        /**
         * A missing table model hides every row, while a missing filter shows every row.
         */
        @Override
        public boolean include(Entry p_Entry)
        {
            if (m_DMXSceneTableModel == null)
            {
                return false;
            }
            if (m_DMXSceneFilter == null)
            {
                return true;
            }

            // The entry identifier is the model row index, which is how the scene is fetched from
            // the model rather than from the view order.
            int intRow = (Integer) p_Entry.getIdentifier();

            // Rows whose scene lookup gives null are hidden even when the filter is inverted.
            DMXScene o_DMXScene = m_DMXSceneTableModel.getDMXScene(intRow);
            if (o_DMXScene == null)
            {
                return false;
            }
            // With inversion on, a scene the filter accepts is hidden and a rejected one shown;
            // for instance the "Used" filter then lists only scenes with no objects.
            if (DMXSceneFilter.getInvertFilter() == false)
            {
                return m_DMXSceneFilter.containsDMXScene(o_DMXScene);
            }

            return !m_DMXSceneFilter.containsDMXScene(o_DMXScene);
        }
    }
    /**
     * List cell renderer that shows a filter's name, its remark as tooltip and its icon.
     */
    public static class DMXSceneFilterRenderer extends DefaultListCellRenderer
    {
        /**
         * Plain one-pixel empty insets; which one getNoFocusBorder returns depends on whether a
         * security manager is installed.
         */
        protected static final Border SAFE_NO_FOCUS_BORDER   = new EmptyBorder(1, 1, 1, 1);
        protected static final Border DEFAULT_NO_FOCUS_BORDER   = new EmptyBorder(1, 1, 1, 1);
        protected static final Border SELECTED_BORDER = new LineBorder(Color.BLUE, 2, true);
        
        /**
         * Fallback size of 20 by 28 pixels, applied to the shared renderer when a filter has no
         * icon.
         */
        protected Dimension m_PreferredDimension = new Dimension(20,28);

        /**
         * Returns this same label, reconfigured for each cell, as Swing renderers usually do.
         */
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            setComponentOrientation(list.getComponentOrientation());

            Color o_Background = null;
            Color o_Foreground = null;

            o_Background = list.getBackground();
            o_Foreground = list.getForeground();

            // Selected cells use the look and feel's active selection colours when the list has
            // focus and the inactive ones otherwise; unselected cells take the list's own colours.
            if (isSelected ==true)
            {
                if (list.hasFocus() == true)
                {
                    o_Background = UIManager.getColor("List.selectionBackground");
                    o_Foreground = UIManager.getColor("List.selectionForeground");
                }
                else
                {
                    o_Background = UIManager.getColor("List.selectionInactiveBackground");
                    o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
                }
            }

            setForeground(o_Foreground);
            setBackground(o_Background);

            String stringFilterName;
            String stringFilterRemark;
            
            setHorizontalAlignment(SwingConstants.CENTER);

            // A raw Icon value is drawn as an icon with no text.
            if (value instanceof Icon)
            {
                setIcon((Icon) value);
                setText("");
            }
            else
            {
                setIcon(null);

                // A null value, such as an empty combo selection, shows "---" and clears the
                // tooltip.
                if (value == null)
                {
                    stringFilterName = "---";
                    stringFilterRemark  = null;
                }
                else
                {
                    // Any other value is cast to DMXSceneFilter, so only filters, icons or null
                    // may be put in a list using this renderer.
                    DMXSceneFilter o_DMXSceneFilter = (DMXSceneFilter) value;

                    stringFilterName = o_DMXSceneFilter.getName();
                    stringFilterRemark  = o_DMXSceneFilter.getRemark();
                    
                    Icon o_Icon = o_DMXSceneFilter.getIcon();
                    
                    // The preferred size is set only for icon-less filters; filters with an icon
                    // leave the size as it was.
                    if(o_Icon == null)
                    {
                        setPreferredSize(m_PreferredDimension);
                    }
                    
                    setIcon(o_Icon);
                    o_DMXSceneFilter.getFilterInterface();
                }
                
                setText(stringFilterName);
                setToolTipText(stringFilterRemark);
            }

            setEnabled(list.isEnabled());
            setFont(list.getFont());

            Border border = null;
            if (isSelected == true)
            {
                border = SELECTED_BORDER;
            }
            if (border == null)
            {
                border = getNoFocusBorder();
            }

            return this;
        }

        /**
         * Because the local border stays null, the result is SAFE_NO_FOCUS_BORDER when a security
         * manager is installed and the inherited noFocusBorder otherwise.
         */
        private Border getNoFocusBorder()
        {
            Border border = null;

            if (System.getSecurityManager() != null)
            {
                if (border != null)
                {
                    return border;
                }
                return SAFE_NO_FOCUS_BORDER;
            }
            else if ((border != null) && ((noFocusBorder == null) || (noFocusBorder == DEFAULT_NO_FOCUS_BORDER)))
            {
                return border;
            }
            return noFocusBorder;
        }
    }
    

    /**
     * Shows every scene; it wraps no source and overrides all forwarding methods, and it has no
     * icon.
     */
    public static class DMXSceneFilterAll extends DMXSceneFilter
    {
        public DMXSceneFilterAll()
        {
            super(null);
        }

        @Override
        public String getName()
        {
            return DMXSCENEFILTER_ALL_NAME;
        }

        @Override
        public String getRemark()
        {
            return DMXSCENEFILTER_ALL_REMARK;
        }

        @Override
        public Icon getIcon()
        {
            return null;
        }

        /**
         * Only a null scene is rejected.
         */
        @Override
        public boolean containsDMXScene(final DMXScene p_DMXScene)
        {
            if(p_DMXScene == null)
            {
                return false;
            }
            
            return true;
        }
    }
    
    
    /**
     * Contract for external filter sources wrapped by the base class; if the implementing class
     * itself declares add/removePropertyChangeListener taking a PropertyChangeListener, the
     * wrapper subscribes and refreshes its list row on each change.
     */
    public static interface FilterInterface
    {
        public String getName();
        public String getRemark();
        public Icon getIcon();
        public boolean useDMXScene(final DMXScene p_DMXScene);
    }

    /**
     * Case-insensitive substring filter over a scene's name and remark.
     */
    public static class DMXSceneFilterText extends DMXSceneFilter
    {
        /**
         * Loaded from the classpath when the class initialises.
         */
        public static Icon s_Icon = new ImageIcon(DMXSceneFilterText.class.getResource("/IconsPackage/Text.png"));
        
        /**
         * Always stored in lower case, and never null once initMembers or setFilterString has run.
         */
        protected String m_FilterString;
        
        public DMXSceneFilterText()
        {
            super(null);
            initMembers();
        }

        @Override
        protected void initMembers()
        {
            super.initMembers();
            
            m_FilterString = "";
        }

        @Override
        public String getName()
        {
            return DMXSCENEFILTER_TEXT_NAME;
        }

        @Override
        public String getRemark()
        {
            return DMXSCENEFILTER_TEXT_REMARK;
        }

        @Override
        public Icon getIcon()
        {
            return s_Icon;
        }

        /**
         * Lower-cases the text once here so each test compares against a ready string; null clears
         * the filter, which then passes every scene.
         */
        public void setFilterString(final String p_FilterString)
        {
            if(p_FilterString == null)
            {
                m_FilterString = "";
            }
            else
            {
                m_FilterString = p_FilterString.toLowerCase();
            }
        }
        
        @Override
        public boolean containsDMXScene(final DMXScene p_DMXScene)
        {
            if(p_DMXScene == null)
            {
                return false;
            }
            
            // An empty filter string passes every non-null scene.
            if(m_FilterString == null ||
                    m_FilterString.length() <=0)
            {
                return true;
            }
            
            // Worked example: filter "Red" is stored as "red"; a scene named "Deep RED wash"
            // lower-cases to "deep red wash", which contains "red", so it passes without the
            // remark being checked.
            if(p_DMXScene.getName().toLowerCase().contains(m_FilterString) ==true)
            {
                return true;
            }
            if(p_DMXScene.getRemark().toLowerCase().contains(m_FilterString) ==true)
            {
                return true;
            }
            
            return false;
        }
    }
    /**
     * Passes scenes that use at least one lamp currently selected in the DMX stage view.
     */
    public static class DMXSceneFilterDevice extends DMXSceneFilter
    {
        public static Icon s_Icon = new ImageIcon(DMXSceneFilterText.class.getResource("/IconsPackage/DMX.png"));
        
        public DMXSceneFilterDevice()
        {
            super(null);
            initMembers();
        }

        @Override
        protected void initMembers()
        {
            super.initMembers();
        }

        @Override
        public String getName()
        {
            return DMXSCENEFILTER_DEVICE_NAME;
        }

        @Override
        public String getRemark()
        {
            return DMXSCENEFILTER_DEVICE_REMARK;
        }

        @Override
        public Icon getIcon()
        {
            return s_Icon;
        }        
        
        @Override
        public boolean containsDMXScene(final DMXScene p_DMXScene)
        {
            if(p_DMXScene == null)
            {
                return false;
            }
            
            // Reads the selection live from the stage view's static reference on every call, so
            // the result changes with the selection without resetting the filter.
            LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXStageView.s_SelfReference;
            
            int intSelectedDeviceCount = o_LiveShowDMXStageView.getSelectedDMXDeviceCount();
            // With no lamps selected the loop does not run and every scene fails.
            for(int intDMXDevice=0;intDMXDevice < intSelectedDeviceCount;intDMXDevice++)
            {
                DMXDevice o_DMXDevice = o_LiveShowDMXStageView.getSelectedDMXDevice(intDMXDevice);
                if(o_DMXDevice == null)
                {
                    continue;
                }
                if(p_DMXScene.useDMXDevice(o_DMXDevice) ==true)
                {
                    return true;
                }
            }
            return false;
        }
    }    
    /**
     * Passes scenes that use any lamp belonging to any currently selected lamp group.
     */
    public static class DMXSceneFilterDeviceGroup extends DMXSceneFilter
    {
        public static Icon s_Icon = new ImageIcon(DMXSceneFilterText.class.getResource("/IconsPackage/DeviceGroupView.png"));
        
        public DMXSceneFilterDeviceGroup()
        {
            super(null);
            initMembers();
        }

        @Override
        protected void initMembers()
        {
            super.initMembers();
        }

        @Override
        public String getName()
        {
            return DMXSCENEFILTER_DEVICEGROUP_NAME;
        }

        @Override
        public String getRemark()
        {
            return DMXSCENEFILTER_DEVICEGROUP_REMARK;
        }

        @Override
        public Icon getIcon()
        {
            return s_Icon;
        }        
        
        @Override
        public boolean containsDMXScene(final DMXScene p_DMXScene)
        {
            if(p_DMXScene == null)
            {
                return false;
            }
            
            // Walks each selected group and each lamp in it and stops at the first lamp the scene
            // uses; for example with groups {d1, d2} and {d3}, a scene using only d3 fails d1 and
            // d2, then passes on d3.
            int intSelectedGroupCount = DMXDeviceGroupPanel.getSelectedGroupCount();
            for(int intGroup=0;intGroup < intSelectedGroupCount;intGroup++)
            {
                DMXDeviceGroup o_DMXDeviceGroup = DMXDeviceGroupPanel.getSelectedGroup(intGroup);
                if(o_DMXDeviceGroup == null)
                {
                    continue;
                }
                int intDMXDeviceCount = o_DMXDeviceGroup.getObjectCount();
                for(int intDMXDevice=0;intDMXDevice < intDMXDeviceCount;intDMXDevice++)
                {
                    DMXDevice o_DMXDevice = o_DMXDeviceGroup.getObject(intDMXDevice);
                    if(o_DMXDevice == null)
                    {
                        continue;
                    }
                    if(p_DMXScene.useDMXDevice(o_DMXDevice) ==true)
                    {
                        return true;
                    }
                }
            }
            return false;
        }
    }
    
    /**
     * Passes scenes that are referenced by at least one live show object.
     */
    public static class DMXSceneFilterUsed extends DMXSceneFilter
    {
        public static Icon s_IconSelectedObjects = new ImageIcon(DMXSceneFilterUsed.class.getResource("/IconsPackage/Object.png"));

        
        /**
         * Unlike the other built-in filters, this constructor does not call initMembers again.
         */
        public DMXSceneFilterUsed()
        {
            super(null);
        }

        @Override
        protected void initMembers()
        {
            super.initMembers();
        }

        @Override
        public String getName()
        {
            return DMXSCENEFILTER_USED_NAME;
        }

        @Override
        public String getRemark()
        {
            return DMXSCENEFILTER_USED_REMARK;
        }
        
        @Override
        public boolean containsDMXScene(final DMXScene p_DMXScene)
        {
            if(p_DMXScene == null)
            {
                return false;
            }
            // A count of zero means no object refers to the scene, so it is rejected.
            if(p_DMXScene.getLiveShowDMXObjectCount() > 0)
            {
                return true;
            }
            return false;
        }

        @Override
        public Icon getIcon()
        {
            return s_IconSelectedObjects;
        }
        
    }
    /**
     * Passes scenes assigned to one of the objects currently selected in the timeline.
     */
    public static class DMXSceneFilterTimeline extends DMXSceneFilter
    {
        public static Icon s_Icon = new ImageIcon(DMXSceneFilterText.class.getResource("/IconsPackage/Object_Select.png"));
        
        public DMXSceneFilterTimeline()
        {
            super(null);
            initMembers();
        }

        @Override
        protected void initMembers()
        {
            super.initMembers();
        }

        @Override
        public String getName()
        {
            return DMXSCENEFILTER_TIMELINE_NAME;
        }

        @Override
        public String getRemark()
        {
            return DMXSCENEFILTER_TIMELINE_REMARK;
        }

        @Override
        public Icon getIcon()
        {
            return s_Icon;
        }        
        
        @Override
        public boolean containsDMXScene(final DMXScene p_DMXScene)
        {
            if(p_DMXScene == null)
            {
                return false;
            }
            
            // Selection is read from the show's VIP object on each call; objects that are not DMX
            // objects are skipped.
            LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
            int intSelectedObjectCount= o_LiveShowDMXVIP.getSelectedObjectsCount();
            for(int intObject=0;intObject < intSelectedObjectCount;intObject++)
            {
                LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowDMXVIP.getSelectedObjectInterface(intObject);
                if(o_LiveShowObjectInterface == null ||
                        !(o_LiveShowObjectInterface instanceof LiveShowDMXObject))
                    {
                        continue;
                    }
                LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject) o_LiveShowObjectInterface;
                // The scene is matched by identity, so an equal but separate scene object does not
                // count.
                if(o_LiveShowDMXObject.getDMXScene() == p_DMXScene)
                {
                     return true;
                }
            }
            return false;
        }
    }
    /**
     * Passes scenes assigned to the DMX object behind any currently selected jingle view.
     */
    public static class DMXSceneFilterJingle extends DMXSceneFilter
    {
        public static Icon s_Icon = new ImageIcon(DMXSceneFilterText.class.getResource("/IconsPackage/Object_Select.png"));
        
        public DMXSceneFilterJingle()
        {
            super(null);
            initMembers();
        }

        @Override
        protected void initMembers()
        {
            super.initMembers();
        }

        @Override
        public String getName()
        {
            return DMXSCENEFILTER_JINGLE_NAME;
        }

        @Override
        public String getRemark()
        {
            return DMXSCENEFILTER_JINGLE_REMARK;
        }

        @Override
        public Icon getIcon()
        {
            return s_Icon;
        }        
        
        @Override
        public boolean containsDMXScene(final DMXScene p_DMXScene)
        {
            if(p_DMXScene == null)
            {
                return false;
            }
            
            // Each selected jingle view is asked for its live show object; views without one, or
            // whose object is not a DMX object, are skipped.
            LiveShowJingle.JingleContainerInterface o_JingleContainerInterface = LiveShowDMXSystem.getJingleContainerInterface();
            int intJingleCount= o_JingleContainerInterface.getSelectedJingleViewCount();
            for(int intJingle=0;intJingle < intJingleCount;intJingle++)
            {
                LiveShowJingle.JingleInterface o_JingleInterface = o_JingleContainerInterface.getSelectedJingleView(intJingle);
                if(o_JingleInterface == null )
                    {
                        continue;
                    }
                LiveShowObjectInterface o_LiveShowObjectInterface = o_JingleInterface.getLiveShowObject();
                if(o_LiveShowObjectInterface == null ||
                        !(o_LiveShowObjectInterface instanceof LiveShowDMXObject))
                {
                    continue;
                }
                
                LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject) o_LiveShowObjectInterface;
                
                DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                // Identity comparison again: only the very same scene object held by the jingle's
                // DMX object matches.
                if(o_DMXScene == p_DMXScene)
                {
                     return true;
                }
            }
            return false;
        }
    }
    /**
     * Passes scenes assigned to a DMX object inside any currently selected object group.
     */
    public static class DMXSceneFilterObjectGroup extends DMXSceneFilter
    {
        public static Icon s_Icon = new ImageIcon(DMXSceneFilterText.class.getResource("/IconsPackage/Timeline_ObjectGroup.png"));
        
        public DMXSceneFilterObjectGroup()
        {
            super(null);
            initMembers();
        }

        @Override
        protected void initMembers()
        {
            super.initMembers();
        }

        @Override
        public String getName()
        {
            return DMXSCENEFILTER_OBJECTGROUP_NAME;
        }

        @Override
        public String getRemark()
        {
            return DMXSCENEFILTER_OBJECTGROUP_REMARK;
        }

        @Override
        public Icon getIcon()
        {
            return s_Icon;
        }        
        
        @Override
        public boolean containsDMXScene(final DMXScene p_DMXScene)
        {
            if(p_DMXScene == null)
            {
                return false;
            }
            
            // Selected groups are read from the group panel's static accessors on each call; with
            // none selected every scene fails.
            int intSelectedGroupCount = LiveShowObjectGroupPanel.getSelectedGroupCount();
            for(int intGroup=0;intGroup < intSelectedGroupCount;intGroup++)
            {
                LiveShowObjectGroup o_LiveShowObjectGroup = LiveShowObjectGroupPanel.getSelectedGroup(intGroup);
                if(o_LiveShowObjectGroup == null)
                {
                    continue;
                }
                int intObjectCount = o_LiveShowObjectGroup.getObjectCount();
                for(int intObject=0;intObject < intObjectCount;intObject++)
                {
                    LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowObjectGroup.getObject(intObject);
                    // Non-DMX and null members are skipped, and the first member whose scene is
                    // this exact object ends the search with true.
                    if(o_LiveShowObjectInterface == null ||
                            !(o_LiveShowObjectInterface instanceof LiveShowDMXObject))
                    {
                        continue;
                    }
                    LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject) o_LiveShowObjectInterface;
                    if(o_LiveShowDMXObject.getDMXScene() == p_DMXScene)
                    {
                        return true;
                    }
                }
            }
            return false;
        }
    }
    
}
