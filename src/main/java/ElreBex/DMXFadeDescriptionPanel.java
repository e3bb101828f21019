/*
 * Edits the fade-in and fade-out behaviour of several DMXControlTypeFadeDescription objects at
 * once. The outer panel holds the selection list and applies every edit to all of its entries,
 * firing PROP_PARAMSCHANGED once for each description that actually changed. Two JFadePanel
 * children, fade type 0 and 1, listen for that event. Each refreshes a JFadeStartEndPanel, which
 * draws the fade curve and hosts two draggable LabelFade handles, and a JFadeControlsMinMaxPanel,
 * which shows start and end DMXControlComponents for the control type the whole selection shares.
 * Handles and control dimensions write back through setFade and setFadeValues, so handle positions
 * are read back from the model after each change event rather than taken from the drag itself.
 */
package ElreBex;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlComponent.DMXControlType;

import ElreBex.DMXFadeDescription.DMXControlTypeFadeDescription;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlObjects.ControlObject;
import LiveShowControlObjects.ControlObject.ControlDimension;

import LiveShowControls.JControlMeter;

import LiveShowObjectPackage.LiveShowObjectInterface;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.JCheckBox_MultiSelection;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Owns the selection list and the shared coincidence type. The child panels read both back through
 * the getters below; only the min/max panel keeps its own reference to the type, which it uses to
 * decide when to rebuild its components.
 */
public class DMXFadeDescriptionPanel
        extends JPanel
{
    /**
     * Property name of the event fired with a null old value and the changed description as the
     * new value; because the old value is null, java.awt.Component fires it even when the same
     * description is reported twice in a row.
     */
    public final static String PROP_PARAMSCHANGED = "paramsChanged";

    @LiveLanguageString
    public static String TEXT_DISABLED = "disabled";
    @LiveLanguageString
    public static String TOOLTIPTEXT_DISABLED = "<html>In Timeline and Jingle will the values of this control be ignored.</html>";
    @LiveLanguageString
    public static String TEXT_DISABLEDADJUSTMENT = "only adjustment disabled";
    @LiveLanguageString
    public static String TOOLTIPTEXT_DISABLEDADJUSTMENT = "<html>In the timeline will all values of the DMXDevices be precalcluted (adjusted) when the cursor leaves an DMXObject.<br>When you disable the adjustment for this control, its values will not be precalculated.</html>";
    @LiveLanguageString
    public static String TOOLTIPTEXT_FADEBEHAVIOUR = "<html>Here, you can change the fade behavior as a percentage of the total fade time.</html>";
    @LiveLanguageString
    public static String TOOLTIPTEXT_FADEMINMAX = "<html>Here you can set the<br>minimum value at the start and<br>the maximum value at the end<br>of the fade.</html>";
    @LiveLanguageString
    public static String TOOLTIPTEXT_SETTODEFAULT = "<html>Set all selected elements to default settings</html>";

    /**
     * Preferred and minimum size of the square fade curve area; LabelFade positions are computed
     * against this preferred width, while paintComponent uses the panel's actual width.
     */
    public static final int FADESTARTENDPANEL_WIDTH = 150;
    public static final int FADESTARTENDPANEL_HEIGHT = FADESTARTENDPANEL_WIDTH;
    /**
     * Snap radius in position units (0 to 1) used by checkSnapping. A handle dragged to 0.48 lies
     * within 0.0467 of the tab 0.5 and snaps to it, while 0.44 is 0.06 away and stays put.
     */
    public static float SNAPDISTANCE = 0.046666667f;

    private LiveShowObjectInterface m_LiveShowObjectInterface;

    /**
     * Snap targets for dragged handles, as fractions of the fade time; all five snap, but only the
     * inner three are drawn as tick marks.
     */
    private ArrayList<Float> m_Tabs;

    /**
     * Current selection; add rejects null and duplicates, so each operation edits every
     * description at most once.
     */
    private ArrayList<DMXControlTypeFadeDescription> m_DMXControlTypeFadeDescriptions;
    /**
     * Control type shared by every selected description, or null when the list is empty or the
     * types differ; checkDMXControlTypes recomputes it after each list change.
     */
    private DMXControlType m_Coincidence_DMXControlType;

    private JCheckBox_MultiSelection m_JCheckBox_Disabled;
    private JCheckBox_MultiSelection m_JCheckBox_DisabledAdjustment;

    private JFadePanel m_FadeInPanel;
    private JFadePanel m_FadeOutPanel;
    /**
     * Set by every setter that really alters a description and by setToDefault when anything was
     * reset; after construction only setLiveShowObject clears it.
     */
    private boolean m_Changed;
    private JButton jButton_SetToDefault;

    public DMXFadeDescriptionPanel()
    {
        // initMembers must run first, because the child panels built in initComponentsFurther
        // query the description list while they are being constructed.
        this.initMembers();
        this.initComponents();
        this.initComponentsFurther();
    }

    private void initMembers()
    {
        m_DMXControlTypeFadeDescriptions = new ArrayList<>();
        m_Coincidence_DMXControlType = null;

        // Quarter steps of the fade time; checkSnapping walks them in this order and returns the
        // first one within SNAPDISTANCE.
        m_Tabs = new ArrayList<>();
        m_Tabs.add(0.0f);
        m_Tabs.add(0.25f);
        m_Tabs.add(0.5f);
        m_Tabs.add(0.75f);
        m_Tabs.add(1.0f);

        // Registers for language updates; close removes this registration again.
        LiveLanguage.addLanguageListener(this, null);

        m_Changed = false;
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed"
    // desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        jButton_SetToDefault = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        jButton_SetToDefault.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Slider_DeviceDefaultValues.png"))); // NOI18N
        jButton_SetToDefault.setToolTipText("Set to default");
        jButton_SetToDefault.setContentAreaFilled(false);
        jButton_SetToDefault.setIconTextGap(0);
        jButton_SetToDefault.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_SetToDefault.setMaximumSize(new java.awt.Dimension(64, 32));
        jButton_SetToDefault.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_SetToDefault.setPreferredSize(new java.awt.Dimension(64, 32));
        jButton_SetToDefault.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
        jButton_SetToDefault.addActionListener(new java.awt.event.ActionListener()
        {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton_SetToDefaultActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        // This generated cell at column 8 is temporary: initComponentsFurther moves the button to
        // column 1.
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_SetToDefault, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void jButton_SetToDefaultActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_SetToDefaultActionPerformed
    {//GEN-HEADEREND:event_jButton_SetToDefaultActionPerformed
        // Button handler; resets only the descriptions currently in the selection list.
        this.setToDefault();
}//GEN-LAST:event_jButton_SetToDefaultActionPerformed

    /**
     * Builds the grid. Column 0 holds the two check boxes in rows 0 and 1, column 1 holds the
     * default button spanning both rows, and row 2 holds the fade-in panel under column 0 and the
     * fade-out panel under column 1. One GridBagConstraints object is reused throughout because
     * GridBagLayout stores a clone on each add, so later edits to it do not move components
     * already placed.
     */
    private void initComponentsFurther()
    {
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.insets = new Insets(3, 3, 3, 3); // top, left, bottom, right
        
        o_GridBagConstraints.gridx = 1;
        o_GridBagConstraints.gridy = 0;
        o_GridBagConstraints.fill = GridBagConstraints.NONE;
        o_GridBagConstraints.weightx = 1d;
        o_GridBagConstraints.weighty = 0d;

        o_GridBagConstraints.gridwidth = 1;
        o_GridBagConstraints.gridheight = 2;
        o_GridBagConstraints.anchor = GridBagConstraints.WEST;
        // Moves the button from its generated cell to column 1, spanning the rows of both check
        // boxes and anchored west.
        remove(jButton_SetToDefault);
        add(jButton_SetToDefault, o_GridBagConstraints);
        jButton_SetToDefault.setToolTipText(TOOLTIPTEXT_SETTODEFAULT);
        jButton_SetToDefault.setComponentPopupMenu(PopUpToolTip.getSelfReference());

        m_JCheckBox_Disabled = new JCheckBox_MultiSelection(TEXT_DISABLED);
        m_JCheckBox_Disabled.setToolTipText(TOOLTIPTEXT_DISABLED);
        m_JCheckBox_Disabled.setHorizontalAlignment(JCheckBox.LEFT);
        m_JCheckBox_Disabled.setForeground(Color.WHITE);
        m_JCheckBox_Disabled.setOpaque(false);
        m_JCheckBox_Disabled.setVisible(true);
        m_JCheckBox_Disabled.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Decides the click's effect from the model state, not the box state. None
                // disabled (0) or mixed (2) disables every description; all disabled (1) enables
                // every one. Example: three descriptions with one disabled give 2, so a click
                // disables all three.
                int intSelectionFlag = getDisabled();
                switch (intSelectionFlag)
                {
                    case 0:
                        setDisabled(true);
                        break;
                    case 1:
                        setDisabled(false);
                        break;
                    case 2:
                        setDisabled(true);
                        break;
                }
            }
        });
        o_GridBagConstraints.insets = new Insets(3, 3, 3, 3); // top, left, bottom, right
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 0;
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        o_GridBagConstraints.anchor = GridBagConstraints.WEST;
        o_GridBagConstraints.weightx = 1d;
        o_GridBagConstraints.weighty = 0d;
        o_GridBagConstraints.gridwidth = 1;
        o_GridBagConstraints.gridheight = 1;
        add(m_JCheckBox_Disabled, o_GridBagConstraints);

        m_JCheckBox_DisabledAdjustment = new JCheckBox_MultiSelection(TEXT_DISABLEDADJUSTMENT);
        m_JCheckBox_DisabledAdjustment.setToolTipText(TOOLTIPTEXT_DISABLEDADJUSTMENT);
        m_JCheckBox_DisabledAdjustment.setHorizontalAlignment(JCheckBox.LEFT);
        m_JCheckBox_DisabledAdjustment.setForeground(Color.WHITE);
        m_JCheckBox_DisabledAdjustment.setOpaque(false);
        m_JCheckBox_DisabledAdjustment.setVisible(true);
        m_JCheckBox_DisabledAdjustment.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Same cycle as the disabled box, applied to the adjustment flag; a mixed
                // selection becomes fully disabled.
                int intSelectionFlag = getDisabledAdjustment();
                switch (intSelectionFlag)
                {
                    case 0:
                        setDisabledAdjustment(true);
                        break;
                    case 1:
                        setDisabledAdjustment(false);
                        break;
                    case 2:
                        setDisabledAdjustment(true);
                        break;
                }
            }
        });
        o_GridBagConstraints.insets = new Insets(3, 3, 3, 3); // top, left, bottom, right
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 1;
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        o_GridBagConstraints.anchor = GridBagConstraints.WEST;
        o_GridBagConstraints.weightx = 1d;
        o_GridBagConstraints.weighty = 0d;
        o_GridBagConstraints.gridwidth = 1;
        add(m_JCheckBox_DisabledAdjustment, o_GridBagConstraints);

        // The second constructor argument is the fade type read by the children: 0 builds the
        // fade-in editor, 1 the fade-out editor.
        m_FadeInPanel = new JFadePanel(this, 0);
        m_FadeInPanel.setVisible(true);
        o_GridBagConstraints.gridwidth = 1;
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 2;
        o_GridBagConstraints.fill = GridBagConstraints.BOTH;
        o_GridBagConstraints.anchor = GridBagConstraints.CENTER;
        o_GridBagConstraints.weightx = 1d;
        o_GridBagConstraints.weighty = 1d;
        add(m_FadeInPanel, o_GridBagConstraints);

        m_FadeOutPanel = new JFadePanel(this, 1);
        m_FadeOutPanel.setVisible(true);
        o_GridBagConstraints.gridx = 1;
        add(m_FadeOutPanel, o_GridBagConstraints);
        
        // Shares the common PopUpToolTip instance as popup menu; close detaches it again from
        // these boxes and from the button.
        m_JCheckBox_Disabled.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        m_JCheckBox_DisabledAdjustment.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * Releases the language registration and detaches the shared popup from both check boxes and
     * the default button.
     */
    public void close()
    {
        LiveLanguage.removeLanguageListener(this);
        
        m_JCheckBox_Disabled.setComponentPopupMenu(null);
        m_JCheckBox_DisabledAdjustment.setComponentPopupMenu(null);
        
        jButton_SetToDefault.setComponentPopupMenu(null);
        LiveLanguage.removeLanguageListener(this);
    }

    public ArrayList<Float> getTabs()
    {
        // Returns the live list, not a copy; snapping and the tick drawing in JFadeStartEndPanel
        // both read it.
        return m_Tabs;
    }

    /**
     * Syncs the check boxes and default button with the selection and the host object, then
     * cascades into both fade panels. The scene bridge branch runs after the selection branch, so
     * it can disable the boxes even when descriptions exist.
     */
    public void refresh()
    {
        // With no descriptions, both boxes show state 0 and are disabled; getDisabled and
        // getDisabledAdjustment also report 0 for an empty list.
        if (this.getDMXControlTypeFadeDescriptionCount() == 0)
        {
            m_JCheckBox_Disabled.setSelection(0);
            m_JCheckBox_Disabled.setEnabled(false);

            m_JCheckBox_DisabledAdjustment.setSelection(0);
            m_JCheckBox_DisabledAdjustment.setEnabled(false);
        }
        else
        {
            m_JCheckBox_Disabled.setEnabled(true);
            m_JCheckBox_Disabled.setSelection(this.getDisabled());
            m_JCheckBox_DisabledAdjustment.setEnabled(true);
            m_JCheckBox_DisabledAdjustment.setSelection(this.getDisabledAdjustment());
        }

        // Without a host object the reset button is hidden.
        if (m_LiveShowObjectInterface == null)
        {
            jButton_SetToDefault.setVisible(false);
        }
        else
        {
            if (m_LiveShowObjectInterface instanceof LiveShowDMXSceneBridge)
            {
                // Scene bridges offer neither set to default nor disabling
                jButton_SetToDefault.setVisible(false);
                m_JCheckBox_Disabled.setEnabled(false);
                m_JCheckBox_DisabledAdjustment.setEnabled(false);
            }
            else
                jButton_SetToDefault.setVisible(true);
        }
        // Both fade panels refresh on every call, including with an empty list, in which case
        // their handles fall back to positions 0 and 1.
        m_FadeInPanel.refresh();
        m_FadeOutPanel.refresh();
    }

    /**
     * Switching the host object starts a new edit session: the changed flag is cleared before the
     * refresh, so getChanged reports only edits made for this object.
     */
    public void setLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        m_LiveShowObjectInterface = p_LiveShowObjectInterface;
        m_Changed = false;
        this.refresh();
    }

    public LiveShowObjectInterface getLiveShowObjectInterface()
    {
        return m_LiveShowObjectInterface;
    }

    /**
     * Adding recomputes the shared control type before refreshing, so the min/max panels rebuild
     * their components for the new selection before the views read values from description 0.
     */
    public void addDMXControlTypeFadeDescription(DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription)
    {
        if (p_DMXControlTypeFadeDescription == null)
        {
            return;
        }
        // ArrayList.contains compares with equals, so adding an equal description again does
        // nothing and triggers no refresh.
        if (m_DMXControlTypeFadeDescriptions.contains(p_DMXControlTypeFadeDescription))
        {
            return;
        }
        m_DMXControlTypeFadeDescriptions.add(p_DMXControlTypeFadeDescription);
        this.checkDMXControlTypes();
        this.refresh();
    }

    /**
     * Mirror of add: a null or unknown description is ignored without a refresh.
     */
    public void removeDMXControlTypeFadeDescription(DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription)
    {
        if (p_DMXControlTypeFadeDescription == null)
        {
            return;
        }
        if (m_DMXControlTypeFadeDescriptions.contains(p_DMXControlTypeFadeDescription) == false)
        {
            return;
        }
        // ArrayList.remove(Object) drops only the first equal entry, which is the only one because
        // add rejects duplicates.
        m_DMXControlTypeFadeDescriptions.remove(p_DMXControlTypeFadeDescription);
        this.checkDMXControlTypes();
        this.refresh();
    }

    /**
     * Finds one control type shared by the whole selection by comparing each entry with the first
     * type found via isSameAs, stopping at the first mismatch. Example: types A, A, B keep A for
     * two entries, then B differs and the result is null. The result always goes through
     * setCoincidence_DMXControlType, even for an empty list, so both fade panels are updated.
     */
    private void checkDMXControlTypes()
    {
        DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription;
        DMXControlType o_DMXControlType;
        if (m_DMXControlTypeFadeDescriptions.size() <= 0)
        {
            m_Coincidence_DMXControlType = null;
            this.setCoincidence_DMXControlType(m_Coincidence_DMXControlType);
            return;
        }
        m_Coincidence_DMXControlType = null;
        for (int intDescription = 0; intDescription < m_DMXControlTypeFadeDescriptions.size(); intDescription++)
        {
            o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescriptions.get(intDescription);

            o_DMXControlType = o_DMXControlTypeFadeDescription.getDMXControlType();
            if (m_Coincidence_DMXControlType == null)
            {
                m_Coincidence_DMXControlType = o_DMXControlType;
            }
            else
            {
                if (m_Coincidence_DMXControlType.isSameAs(o_DMXControlType) == false)
                {
                    m_Coincidence_DMXControlType = null;
                    break;
                }
            }
        }
        this.setCoincidence_DMXControlType(m_Coincidence_DMXControlType);
    }

    /**
     * Publishes the type to both fade panels; each min/max panel rebuilds its components only when
     * the reference differs from the one it holds.
     */
    public void setCoincidence_DMXControlType(DMXControlType p_DMXControlType)
    {
        m_Coincidence_DMXControlType = p_DMXControlType;

        m_FadeInPanel.setCoincidence_DMXControlType(m_Coincidence_DMXControlType);
        m_FadeOutPanel.setCoincidence_DMXControlType(m_Coincidence_DMXControlType);
    }

    public DMXControlType getincidence_DMXControlType()
    {
        // Returns the type last passed to setCoincidence_DMXControlType, or null when none is
        // shared.
        return m_Coincidence_DMXControlType;
    }

    public void clearDMXControlTypeFadeDescriptions()
    {
        // Emptying the selection sets the shared type to null, which removes the min/max
        // components.
        m_DMXControlTypeFadeDescriptions.clear();
        this.checkDMXControlTypes();
        this.refresh();
    }

    public int getDMXControlTypeFadeDescriptionCount()
    {
        return m_DMXControlTypeFadeDescriptions.size();
    }

    public DMXControlTypeFadeDescription getDMXControlTypeFadeDescription(int p_Index)
    {
        // Returns null instead of throwing for an out-of-range index; callers that read index 0
        // rely on this null for an empty selection.
        if ((p_Index < 0) || (p_Index >= m_DMXControlTypeFadeDescriptions.size()))
        {
            return null;
        }
        DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescriptions.get(p_Index);
        return o_DMXControlTypeFadeDescription;
    }

    /**
     * Sets all settings (only of the current selection) to default.
     */
    public void setToDefault()
    {
        boolean boolChanged = false;
        // The shared type is set to null during the reset, which removes the min/max components,
        // and the saved type is restored at the end.
        DMXControlType o_Coincidence_DMXControlType = m_Coincidence_DMXControlType;
        this.setCoincidence_DMXControlType(null);
        ArrayList<DMXControlTypeFadeDescription> o_DMXControlTypeFadeDescriptions = new ArrayList<>();

        // Collects only the descriptions whose setToDefault returns true, so the events below name
        // just those that changed.
        for (int intFadeDescription = 0; intFadeDescription < m_DMXControlTypeFadeDescriptions.size(); intFadeDescription++)
        {
            DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescriptions.get(intFadeDescription);
            if (o_DMXControlTypeFadeDescription.setToDefault())
            {
                boolChanged = true;
                o_DMXControlTypeFadeDescriptions.add(o_DMXControlTypeFadeDescription);
            }
        }

        if (boolChanged)
        {
            m_Changed = true;
            // Fires one event for each reset description, with a full refresh after each;
            // listeners receive the description itself as the new value.
            for (int intFadeDescription = 0; intFadeDescription < o_DMXControlTypeFadeDescriptions.size(); intFadeDescription++)
            {
                DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = o_DMXControlTypeFadeDescriptions.get(intFadeDescription);
                firePropertyChange(PROP_PARAMSCHANGED, null, o_DMXControlTypeFadeDescription);
                this.refresh();
            }
        }
        // Restoring the saved type rebuilds the min/max components, since their stored type was
        // cleared above, and their refresh loads the reset values.
        this.setCoincidence_DMXControlType(o_Coincidence_DMXControlType);
    }

    /**
     * Writes the flag to every selected description whose value differs, firing an event and
     * refreshing after each change; descriptions already at the value are skipped, so a repeated
     * call fires nothing.
     */
    public void setDisabled(boolean p_Disabled)
    {
        boolean oldValue;
        for (int intFadeDescription = 0; intFadeDescription < m_DMXControlTypeFadeDescriptions.size(); intFadeDescription++)
        {
            DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescriptions.get(intFadeDescription);
            oldValue = o_DMXControlTypeFadeDescription.getDisabled();
            if (oldValue != p_Disabled)
            {
                m_Changed = true;
                o_DMXControlTypeFadeDescription.setDisabled(p_Disabled);
                firePropertyChange(PROP_PARAMSCHANGED, null, o_DMXControlTypeFadeDescription);
                this.refresh();
            }
        }
    }

    /**
     * @return 0 if none is disabled, 1 if all are disabled, 2 if mixed
     */
    public int getDisabled()
    {
        // Three-state summary: the first entry sets the reference, and any later entry that
        // differs returns 2 at once. Examples: [false, false] gives 0, [true, true] gives 1,
        // [true, false] gives 2, and an empty list gives 0.
        DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription;
        boolean boolDisabled = false;
        for (int intFadeDescription = 0; intFadeDescription < m_DMXControlTypeFadeDescriptions.size(); intFadeDescription++)
        {
            o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescriptions.get(intFadeDescription);
            if (intFadeDescription == 0)
            {
                boolDisabled = o_DMXControlTypeFadeDescription.getDisabled();
            }
            else
            {
                if (boolDisabled != o_DMXControlTypeFadeDescription.getDisabled())
                {
                    return 2;
                }
            }
        }
        if (boolDisabled)
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Same pattern as setDisabled for the adjustment flag; each real change fires
     * PROP_PARAMSCHANGED and refreshes, which enables or disables the fade editors.
     */
    public void setDisabledAdjustment(boolean p_DisabledAdjustment)
    {
        boolean oldValue;
        for (int intFadeDescription = 0; intFadeDescription < m_DMXControlTypeFadeDescriptions.size(); intFadeDescription++)
        {
            DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescriptions.get(intFadeDescription);
            oldValue = o_DMXControlTypeFadeDescription.getDisabledAdjustment();
            if (oldValue != p_DisabledAdjustment)
            {
                m_Changed = true;
                o_DMXControlTypeFadeDescription.setDisabledAdjustment(p_DisabledAdjustment);
                firePropertyChange(PROP_PARAMSCHANGED, null, o_DMXControlTypeFadeDescription);
                this.refresh();
            }
        }
    }

    /**
     * @return 0 if no adjustment is disabled, 1 if all are disabled, 2 if mixed
     */
    public int getDisabledAdjustment()
    {
        // Same three-state rule as getDisabled. The fade editors treat only 1 as editable, so an
        // empty list (0) or a mixed list (2) leaves them disabled.
        DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription;
        boolean boolDisabledAdjustment = false;
        for (int intFadeDescription = 0; intFadeDescription < m_DMXControlTypeFadeDescriptions.size(); intFadeDescription++)
        {
            o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescriptions.get(intFadeDescription);
            if (intFadeDescription == 0)
            {
                boolDisabledAdjustment = o_DMXControlTypeFadeDescription.getDisabledAdjustment();
            }
            else
            {
                if (boolDisabledAdjustment != o_DMXControlTypeFadeDescription.getDisabledAdjustment())
                {
                    return 2;
                }
            }
        }
        if (boolDisabledAdjustment)
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Writes one handle position to every selected description, comparing floats exactly. It does
     * not call refresh itself; the JFadePanel listener refreshes on each fired event. p_FadeOutIn
     * carries the fade type (0 or 1) and p_FadeStartEnd the handle (0 start, 1 end), as LabelFade
     * passes them.
     */
    public void setFade(float p_Value, int p_FadeOutIn, int p_FadeStartEnd)
    {
        float oldValue;
        for (int intFadeDescription = 0; intFadeDescription < m_DMXControlTypeFadeDescriptions.size(); intFadeDescription++)
        {
            DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescriptions.get(intFadeDescription);
            oldValue = o_DMXControlTypeFadeDescription.getFade(p_FadeOutIn, p_FadeStartEnd);
            if (oldValue != p_Value)
            {
                m_Changed = true;
                o_DMXControlTypeFadeDescription.setFade(p_Value, p_FadeOutIn, p_FadeStartEnd);
                firePropertyChange(PROP_PARAMSCHANGED, null, o_DMXControlTypeFadeDescription);
            }
        }
    }

    /**
     * Returns a snap target near p_Position, or p_Position itself. Values stored in the selected
     * descriptions are tried first, in list order, and then the tabs, so a nearby description
     * value wins over a nearer tab. Example: 0.27 with no description value within 0.0467 snaps to
     * the tab 0.25.
     */
    private float checkSnapping(float p_Position, int p_FadeInOut, int p_FadeStartEnd)
    {
        float floatDescriptionValue;

        for (int intFadeDescription = 0; intFadeDescription < m_DMXControlTypeFadeDescriptions.size(); intFadeDescription++)
        {
            DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescriptions.get(intFadeDescription);
            // For fade type 0 the candidates are the fade-out start and end values, for type 1 the
            // fade-in values; any other type checks no description values and goes straight to the
            // tabs.
            switch (p_FadeInOut)
            {
                case 0:
                    floatDescriptionValue = o_DMXControlTypeFadeDescription.getInternalFadeOut_Start();
                    if (Math.abs(p_Position - floatDescriptionValue) < SNAPDISTANCE)
                    {
                        return floatDescriptionValue;
                    }
                    floatDescriptionValue = o_DMXControlTypeFadeDescription.getInternalFadeOut_End();
                    if (Math.abs(p_Position - floatDescriptionValue) < SNAPDISTANCE)
                    {
                        return floatDescriptionValue;
                    }
                    break;

                case 1:
                    floatDescriptionValue = o_DMXControlTypeFadeDescription.getInternalFadeIn_Start();
                    if (Math.abs(p_Position - floatDescriptionValue) < SNAPDISTANCE)
                    {
                        return floatDescriptionValue;
                    }
                    floatDescriptionValue = o_DMXControlTypeFadeDescription.getInternalFadeIn_End();
                    if (Math.abs(p_Position - floatDescriptionValue) < SNAPDISTANCE)
                    {
                        return floatDescriptionValue;
                    }
                    break;
            }
        }
        for (int intTab = 0; intTab < m_Tabs.size(); intTab++)
        {
            float floatTab = m_Tabs.get(intTab);
            if (Math.abs(p_Position - floatTab) < SNAPDISTANCE)
            {
                return floatTab;
            }
        }
        return p_Position;
    }

    /**
     * Writes one control dimension value of a start (0) or end (1) setting to every selected
     * description whose stored value differs, firing one event per change. The min/max panel calls
     * it when a control dimension reports a new value.
     */
    public void setFadeValues(int p_FadeOutIn, int p_FadeStartEnd, int p_ControlIndex, int p_DimensionIndex, int p_Value)
    {
        int intValue;
        for (int intFadeDescription = 0; intFadeDescription < m_DMXControlTypeFadeDescriptions.size(); intFadeDescription++)
        {
            DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescriptions.get(intFadeDescription);
            intValue = o_DMXControlTypeFadeDescription.getInternalFadeValue(p_FadeOutIn, p_FadeStartEnd, p_ControlIndex, p_DimensionIndex);
            if (intValue != p_Value)
            {
                m_Changed = true;
                o_DMXControlTypeFadeDescription.setFadeValue(p_Value, p_FadeOutIn, p_FadeStartEnd, p_ControlIndex, p_DimensionIndex);
                firePropertyChange(PROP_PARAMSCHANGED, null, o_DMXControlTypeFadeDescription);
            }
        }
    }

    /**
     * @return the m_Changed
     */
    public boolean getChanged()
    {
        return m_Changed;
    }

    /**
     * One side of the editor, fade type 0 or 1: a title, the curve panel with its handles, and the
     * min/max controls below. It refreshes its children whenever the outer panel fires
     * PROP_PARAMSCHANGED.
     */
    public static class JFadePanel
            extends JPanel implements PropertyChangeListener
    {
        public static String TITLE_FADEIN = "Fade In";
        public static String TITLE_FADEOUT = "Fade Out";
        private DMXFadeDescriptionPanel m_DMXFadeDescriptionPanel;
        private JLabel m_JLabelTitle;
        private JFadeStartEndPanel m_JFadeStartEndPanel;
        private JFadeControlsMinMaxPanel m_JFadeControlsMinMaxPanel;

        // 0 = fade in, 1 = fade out
        private int m_FadeType;

        /**
         * The outer panel and the type must be stored before initComponents, because the child
         * panels built there read both back through the getters during their own construction;
         * this overwrites initMembers' default of 0.
         */
        public JFadePanel(DMXFadeDescriptionPanel p_DMXFadeDescriptionPanel, int p_FadeType)
        {
            this.initMembers();
            m_DMXFadeDescriptionPanel = p_DMXFadeDescriptionPanel;
            m_FadeType = p_FadeType;
            this.initComponents();
        }

        private void initMembers()
        {
            m_FadeType = 0;
        }

        private void initComponents()
        {
            this.setLayout(new GridBagLayout());

            m_JLabelTitle = new JLabel();
            m_JLabelTitle.setForeground(Color.WHITE);
            m_JLabelTitle.setHorizontalAlignment(JLabel.CENTER);

            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.insets = new Insets(3, 3, 3, 3); // top, left, bottom, right
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 1d;
            this.add(m_JLabelTitle, o_GridBagConstraints);

            // A type other than 0 or 1 leaves the title empty.
            switch (m_FadeType)
            {
                case 0:
                    m_JLabelTitle.setText(TITLE_FADEIN);
                    break;
                case 1:
                    m_JLabelTitle.setText(TITLE_FADEOUT);
                    break;
            }

            m_JFadeStartEndPanel = new JFadeStartEndPanel(this);
            m_JFadeStartEndPanel.setVisible(true);

            // The curve panel keeps its fixed 150 by 150 size (fill NONE, no weight), while the
            // min/max panel in row 3 takes the extra space.
            o_GridBagConstraints.gridy = 2;
            o_GridBagConstraints.fill = GridBagConstraints.NONE;
            o_GridBagConstraints.weightx = 0d;
            o_GridBagConstraints.weighty = 0d;
            this.add(m_JFadeStartEndPanel, o_GridBagConstraints);

            m_JFadeControlsMinMaxPanel = new JFadeControlsMinMaxPanel(this);
            m_JFadeControlsMinMaxPanel.setVisible(true);
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 3;
            o_GridBagConstraints.fill = GridBagConstraints.BOTH;
            o_GridBagConstraints.weightx = 1d;
            o_GridBagConstraints.weighty = 1d;
            this.add(m_JFadeControlsMinMaxPanel, o_GridBagConstraints);

            // Registers for model changes, so handle drags and value edits from any child lead to
            // a refresh of this side.
            m_DMXFadeDescriptionPanel.addPropertyChangeListener(PROP_PARAMSCHANGED, this);
            
            this.setToolTipText(TOOLTIPTEXT_FADEBEHAVIOUR);
            this.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        }

        public DMXFadeDescriptionPanel getDMXFadeDescriptionPanel()
        {
            return m_DMXFadeDescriptionPanel;
        }

        public JFadeStartEndPanel getJFadeStartEndPanel()
        {
            return m_JFadeStartEndPanel;
        }

        public int getFadeType()
        {
            return m_FadeType;
        }

        /**
         * Forwards only to the min/max panel; the curve panel does not read the control type.
         */
        public void setCoincidence_DMXControlType(DMXControlType p_DMXControlType)
        {
            m_JFadeControlsMinMaxPanel.setCoincidence_DMXControlType(p_DMXControlType);
        }

        /**
         * The curve and the min/max controls are enabled only when getDisabledAdjustment returns
         * 1, that is when every selected description has its adjustment disabled; none, mixed or
         * empty disables them. Both children are refreshed either way so their appearance follows.
         */
        public void refresh()
        {
            if (m_DMXFadeDescriptionPanel.getDisabledAdjustment() == 1)
            {
                m_JFadeStartEndPanel.setEnabled(true);
                m_JFadeControlsMinMaxPanel.setEnabled(true);
            }
            else
            {
                m_JFadeStartEndPanel.setEnabled(false);
                m_JFadeControlsMinMaxPanel.setEnabled(false);
            }
            m_JFadeStartEndPanel.refresh();
            m_JFadeControlsMinMaxPanel.refresh();
        }

        /**
         * Reacts only to PROP_PARAMSCHANGED from the outer panel; the registration already filters
         * by name, and the checks here also reject events from other sources.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            if (evt.getSource() instanceof DMXFadeDescriptionPanel)
            {
                if (DMXFadeDescriptionPanel.PROP_PARAMSCHANGED.equals(evt.getPropertyName()))
                {
                    this.refresh();
                }
            }
        }
    }

    /**
     * Square area that draws the fade curve of this side: a diagonal, tick marks for the inner
     * tabs, one line per selected description, and the two LabelFade handles placed with
     * AbsoluteLayout.
     */
    public static class JFadeStartEndPanel
            extends JPanel implements PropertyChangeListener
    {
        private DMXFadeDescriptionPanel m_DMXFadeDescriptionPanel;
        private JFadePanel m_JFadePanel;
        private Rectangle m_RectComponent;
        /**
         * Fill colour chosen in refresh and used in paintComponent.
         */
        private Color m_ColorBackground;
        private LabelFade m_LabelFadeStart;
        private LabelFade m_LabelFadeEnd;
        private Rectangle m_RectSize;

        public JFadeStartEndPanel(JFadePanel p_FadePanel)
        {
            this.initMembers();
            m_JFadePanel = p_FadePanel;
            m_DMXFadeDescriptionPanel = m_JFadePanel.getDMXFadeDescriptionPanel();
            // refresh runs at the end so the handles and colour match the selection from the
            // start; at construction the list is still empty, so the area starts grey with the
            // handles at 0 and 1.
            this.initComponents();
            this.refresh();
        }

        private void initMembers()
        {
            m_RectComponent = new Rectangle();
            m_ColorBackground = Color.ORANGE;
            m_RectSize = new Rectangle();
        }

        /**
         * Each handle is added with its own AbsoluteConstraints object, and calculatePosition then
         * edits that same object, so later moves change only its fields and revalidate.
         */
        private void initComponents()
        {
            this.setLayout(new AbsoluteLayout());
            Dimension o_Dimension = new Dimension(FADESTARTENDPANEL_WIDTH, FADESTARTENDPANEL_HEIGHT);
            this.setPreferredSize(o_Dimension);
            this.setMinimumSize(o_Dimension);

            m_LabelFadeStart = new LabelFade(this, 0);
            AbsoluteConstraints o_AbsoluteConstraints = m_LabelFadeStart.getAbsoluteConstraints();
            this.add(m_LabelFadeStart, o_AbsoluteConstraints);
            m_LabelFadeStart.calculatePosition();

            m_LabelFadeEnd = new LabelFade(this, 1);
            o_AbsoluteConstraints = m_LabelFadeEnd.getAbsoluteConstraints();
            this.add(m_LabelFadeEnd, o_AbsoluteConstraints);
            m_LabelFadeEnd.calculatePosition();

            m_DMXFadeDescriptionPanel.addPropertyChangeListener(PROP_PARAMSCHANGED, this);
        }

        public DMXFadeDescriptionPanel getDMXFadeDescriptionPanel()
        {
            return m_JFadePanel.getDMXFadeDescriptionPanel();
        }

        public JFadePanel getJFadePanel()
        {
            return m_JFadePanel;
        }

        public int getFadeType()
        {
            return m_JFadePanel.getFadeType();
        }

        /**
         * Called by JFadePanel.refresh after every model change. It picks the fill colour, then
         * places both handles from description 0 only; the other descriptions appear only as lines
         * drawn in paintComponent.
         */
        public void refresh()
        {
            int intCount = m_DMXFadeDescriptionPanel.getDMXControlTypeFadeDescriptionCount();

            // Grey marks a side that cannot be edited: an empty selection, or adjustment not
            // disabled for all (state 0 or 2). Otherwise a scene bridge host paints red when
            // getIsMainBridge is true and light grey when it is not, and any other host paints
            // orange.
            if (intCount == 0 || m_DMXFadeDescriptionPanel.getDisabledAdjustment() != 1)
                m_ColorBackground = Color.GRAY;
            else
            {
                if (m_DMXFadeDescriptionPanel.getLiveShowObjectInterface() instanceof LiveShowDMXSceneBridge)
                {
                    if (((LiveShowDMXSceneBridge) (LiveShowDMXSceneBridge) m_DMXFadeDescriptionPanel.getLiveShowObjectInterface()).getIsMainBridge())
                        m_ColorBackground = Color.RED;
                    else
                        m_ColorBackground = Color.LIGHT_GRAY;
                }
                else
                    m_ColorBackground = Color.ORANGE;
            }
            DMXControlTypeFadeDescription o_FadeDescription;

            // Same condition as the editable colour above; only then do the handles follow
            // description 0 and accept mouse input.
            if (intCount > 0 && m_DMXFadeDescriptionPanel.getDisabledAdjustment() == 1)
            {
                o_FadeDescription = m_DMXFadeDescriptionPanel.getDMXControlTypeFadeDescription(0);
                m_LabelFadeStart.setEnabled(true);
                m_LabelFadeEnd.setEnabled(true);

                switch (m_JFadePanel.getFadeType())
                {
                    case 0:
                        m_LabelFadeStart.setPosition(o_FadeDescription.getInternalFadeIn_Start());
                        m_LabelFadeEnd.setPosition(o_FadeDescription.getInternalFadeIn_End());
                        break;
                    case 1:
                        m_LabelFadeStart.setPosition(o_FadeDescription.getInternalFadeOut_Start());
                        m_LabelFadeEnd.setPosition(o_FadeDescription.getInternalFadeOut_End());
                        break;
                }
            }
            else
            {
                // Disabled handles park at the ends, start at 0 and end at 1, and ignore clicks
                // and drags because the mouse handlers check isEnabled.
                m_LabelFadeStart.setEnabled(false);
                m_LabelFadeEnd.setEnabled(false);
                m_LabelFadeStart.setPosition(0f);
                m_LabelFadeEnd.setPosition(1f);
            }
            // revalidate lets AbsoluteLayout apply the handle constraints changed through
            // setPosition; repaint redraws the curve lines.
            this.revalidate();
            if (SwingUtilities.isEventDispatchThread() == false)
            {
            }
            this.repaint();
        }

        @Override
        public void paintComponent(Graphics p_Graphics)
        {
            // Paints at the panel's actual size, and returns after the super call when either side
            // is 0, so nothing is drawn before the first layout.
            super.paintComponent(p_Graphics);

            m_RectComponent.setBounds(0, 0, this.getWidth(), this.getHeight());
            if (m_RectComponent.getWidth() == 0 ||
                    m_RectComponent.getHeight() == 0)
            {
                return;
            }
            p_Graphics.setColor(m_ColorBackground);
            p_Graphics.fillRect(m_RectComponent.x, m_RectComponent.y, m_RectComponent.width, m_RectComponent.height);

            // Draw tabs
            p_Graphics.setColor(Color.BLACK);
            // Draws 7 pixel tick marks at the top and bottom for the inner tabs only; at width 150
            // they fall at x 37, 75 and 112, since (int)(0.75 * 150) truncates 112.5.
            ArrayList<Float> o_Tabs = m_DMXFadeDescriptionPanel.getTabs();
            for (int intTab = 1; intTab < o_Tabs.size() - 1; intTab++)
            {
                int intX = (int) (o_Tabs.get(intTab) * m_RectComponent.width);
                p_Graphics.drawLine(intX, 0, intX, 7);
                p_Graphics.drawLine(intX, m_RectComponent.height, intX, m_RectComponent.height - 7);
            }

            // Draw Lines from top left to bottom right or from bottom left to top right
            p_Graphics.setColor(Color.WHITE);
            // The reference diagonal rises for fade in (bottom left to top right) and falls for
            // fade out (top left to bottom right).
            switch (m_JFadePanel.getFadeType())
            {
                case 0:
                    p_Graphics.drawLine(m_RectComponent.x, m_RectComponent.height, m_RectComponent.width, m_RectComponent.y);
                    break;

                case 1:
                    p_Graphics.drawLine(m_RectComponent.x, m_RectComponent.y, m_RectComponent.width, m_RectComponent.height);
                    break;
            }
            // The y ends of each description line match the diagonal: fade in runs from the bottom
            // at its start to the top at its end, and fade out runs the other way.
            int intX_Start = 0;
            int intX_End = 1;
            int intY_Start = 0;
            int intY_End = 1;

            switch (m_JFadePanel.getFadeType())
            {
                case 0:
                    intY_Start = m_RectComponent.height;
                    intY_End = 0;
                    break;

                case 1:
                    intY_Start = 0;
                    intY_End = m_RectComponent.height;
                    break;
            }
            p_Graphics.setColor(Color.GRAY);
            // Draws descriptions from last to first in grey, each with a 17 pixel square centred
            // on its start and end x; a start of 0.25 at width 150 gives x 37 and a square at 29.
            // Just before the line of description 0 the colour turns black, so that line is drawn
            // last and on top, matching the handles; its squares stay grey.
            for (int intDescription = m_DMXFadeDescriptionPanel.getDMXControlTypeFadeDescriptionCount() - 1; intDescription >= 0; intDescription--)
            {
                DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXFadeDescriptionPanel.getDMXControlTypeFadeDescription(intDescription);
                switch (m_JFadePanel.getFadeType())
                {
                    case 0:
                        intX_Start = (int) (o_DMXControlTypeFadeDescription.getInternalFadeIn_Start() * m_RectComponent.width);
                        intX_End = (int) (o_DMXControlTypeFadeDescription.getInternalFadeIn_End() * m_RectComponent.width);
                        p_Graphics.drawRect(intX_Start - LabelFade.SIZE / 2, m_RectComponent.height - LabelFade.SIZE, LabelFade.SIZE, LabelFade.SIZE);
                        p_Graphics.drawRect(intX_End - LabelFade.SIZE / 2, 0, LabelFade.SIZE, LabelFade.SIZE);
                        break;

                    case 1:
                        intX_Start = (int) (o_DMXControlTypeFadeDescription.getInternalFadeOut_Start() * m_RectComponent.width);
                        intX_End = (int) (o_DMXControlTypeFadeDescription.getInternalFadeOut_End() * m_RectComponent.width);
                        p_Graphics.drawRect(intX_Start - LabelFade.SIZE / 2, 0, LabelFade.SIZE, LabelFade.SIZE);
                        p_Graphics.drawRect(intX_End - LabelFade.SIZE / 2, m_RectComponent.height - LabelFade.SIZE, LabelFade.SIZE, LabelFade.SIZE);
                        break;
                }
                if (intDescription == 0)
                {
                    p_Graphics.setColor(Color.BLACK);
                }
                p_Graphics.drawLine(intX_Start, intY_Start, intX_End, intY_End);
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
        }
    }

    /**
     * Round drag handle for one end of a fade line: m_FadeStartEnd 0 is the start and 1 the end,
     * and the parent fade type decides whether it sits at the top or bottom edge.
     */
    public static class LabelFade
            extends JLabel
    {
        /**
         * Side length of a handle in pixels, also used for the squares painted per description;
         * half of it, 8 with integer division, centres both on their x position.
         */
        public static int SIZE = 17;
        public static final int OVALSIZE = 13;

        private JFadeStartEndPanel m_JFadeStartEndPanel;
        private AbsoluteConstraints m_Constraints;
        private int m_ParentFadeType;
        // 0 = start, 1 = end
        private int m_FadeStartEnd;
        private float m_Position;
        private String m_ToolTipText;

        private DMXFadeDescriptionPanel m_DMXFadeDescriptionPanel;
        /**
         * Mouse x of the last press inside the handle; drags measure their movement from it.
         */
        private int m_MousePressedX;
        private MouseAdapter_Delayed m_MouseAdapter_Delayed;

        public LabelFade(JFadeStartEndPanel p_JFadeStartEndPanel, int p_FadeStartEnd)
        {
            m_JFadeStartEndPanel = p_JFadeStartEndPanel;

            m_DMXFadeDescriptionPanel = m_JFadeStartEndPanel.getDMXFadeDescriptionPanel();
            m_ParentFadeType = m_JFadeStartEndPanel.getFadeType();

            m_FadeStartEnd = p_FadeStartEnd;
            this.initComponents();
            // Must follow initComponents, which creates the adapter; before that the field is
            // null, and AWT ignores a null listener, so nothing would be registered.
            this.addMouseMotionListener(m_MouseAdapter_Delayed);
            this.addMouseListener(m_MouseAdapter_Delayed);
        }

        private void initComponents()
        {
            this.createMouseAdapter_Delayed();
            m_Constraints = new AbsoluteConstraints(0, 0, 0, 0);
            boolean boolBorder = true;
            // Only fade-out handles are opaque, which makes paintComponent fill their circle;
            // fade-in handles show just the outline. Type 0 uses a south-west resize cursor, type
            // 1 a north-west one.
            switch (m_ParentFadeType)
            {
                case 0:
                    this.setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));
                    m_ToolTipText = "FadeIn";
                    break;

                case 1:
                    this.setOpaque(true);
                    this.setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
                    m_ToolTipText = "FadeOut";
                    break;
            }

            switch (m_FadeStartEnd)
            {
                case 0:
                    m_ToolTipText += " Start";
                    break;

                case 1:
                    m_ToolTipText += " End";
                    break;
            }
            this.setToolTipText(m_ToolTipText);
        }

        /**
         * Computes the handle cell from m_Position and the panel's preferred size. Example with
         * the 150 pixel area: position 0.5 gives x 75 - 8 = 67. The start of a fade in sits at the
         * bottom, y 150 - 17 = 133, and its end at the top, y 0; fade out swaps the edges. A type
         * other than 0 or 1 keeps the previous x and y.
         */
        public void calculatePosition()
        {
            m_Constraints.width = SIZE;
            m_Constraints.height = SIZE;

            Dimension o_Size = m_JFadeStartEndPanel.getPreferredSize();
            int intWidth = o_Size.width;
            int intHeight = o_Size.height;

            switch (m_ParentFadeType)
            {
                case 0:
                    if (m_FadeStartEnd == 0)
                    {
                        m_Constraints.x = (int) (intWidth * m_Position) - SIZE / 2;
                        m_Constraints.y = intHeight - SIZE;
                    }
                    else
                    {
                        m_Constraints.x = (int) (intWidth * m_Position) - SIZE / 2;
                        m_Constraints.y = 0;
                    }
                    break;

                case 1:
                    if (m_FadeStartEnd == 0)
                    {
                        m_Constraints.x = (int) (intWidth * m_Position) - SIZE / 2;
                        m_Constraints.y = 0;
                    }
                    else
                    {
                        m_Constraints.x = (int) (intWidth * m_Position) - SIZE / 2;
                        m_Constraints.y = intHeight - SIZE;
                    }
                    break;
            }
            // Makes the parent lay out again with the edited constraints.
            m_JFadeStartEndPanel.revalidate();
        }

        /**
         * Draws a black circle one pixel down and right of a white one, giving an offset outline;
         * with SIZE 17 and OVALSIZE 13, the white circle starts at 2,2 and the black one at 3,3,
         * both 12 pixels across. Any type other than 0 or 1 falls back to normal label painting.
         */
        @Override
        public void paintComponent(Graphics p_Graphics)
        {
            if (p_Graphics == null)
            {
                return;
            }

            Graphics2D o_Graphics2D = (Graphics2D) p_Graphics;
            Color o_OldColor = p_Graphics.getColor();

            switch (m_ParentFadeType)
            {
                case 0:
                case 1:
                    o_Graphics2D.setColor(Color.BLACK);
                    o_Graphics2D.drawOval((SIZE - OVALSIZE) / 2 + 1, (SIZE - OVALSIZE) / 2 + 1, OVALSIZE - 1, OVALSIZE - 1);
                    o_Graphics2D.setColor(Color.WHITE);
                    o_Graphics2D.drawOval((SIZE - OVALSIZE) / 2, (SIZE - OVALSIZE) / 2, OVALSIZE - 1, OVALSIZE - 1);
                    if (this.isOpaque())
                    {
                        o_Graphics2D.fillOval((SIZE - OVALSIZE) / 2, (SIZE - OVALSIZE) / 2, OVALSIZE - 1, OVALSIZE - 1);
                    }
                    break;

                default:
                    super.paintComponent(p_Graphics);
                    break;
            }

            // Restores the colour that was set on entry.
            o_Graphics2D.setColor(o_OldColor);
            p_Graphics.dispose();
        }

        /**
         * Recalculates the layout only when the value really changes. The first call with 0 does
         * nothing because the field starts at 0, and the handle was already placed for 0 when the
         * parent called calculatePosition during construction.
         */
        public void setPosition(float p_Position)
        {
            if (m_Position == p_Position)
            {
                return;
            }
            m_Position = p_Position;
            this.calculatePosition();
        }

        public AbsoluteConstraints getAbsoluteConstraints()
        {
            return m_Constraints;
        }

        /**
         * Creates the mouse handler used for both clicks and drags; every action writes to the
         * outer panel, and the handle moves only once the model change comes back through refresh.
         */
        public void createMouseAdapter_Delayed()
        {
            m_MouseAdapter_Delayed = new MouseAdapter_Delayed()
            {

                @Override
                public void mouseClicked_Delayed(MouseEvent e)
                {
                    if (LabelFade.this.isEnabled() == false)
                    {
                        return;
                    }
                    // A double click resets this handle for every selected description: a start
                    // goes to 0 and an end to 1.
                    if (e.getClickCount() > 1)
                    {
                        if (m_FadeStartEnd == 0)
                        {
                            m_DMXFadeDescriptionPanel.setFade(0f, m_ParentFadeType, m_FadeStartEnd);
                        }
                        else
                        {
                            m_DMXFadeDescriptionPanel.setFade(1f, m_ParentFadeType, m_FadeStartEnd);
                        }
                    }
                }

                @Override
                public void mousePressed_Delayed(MouseEvent e)
                {
                    // Stored on every press so the drag below can measure how far the mouse moved
                    // inside the handle.
                    m_MousePressedX = e.getX();
                }

                @Override
                public void mouseReleased_Delayed(MouseEvent e)
                {
                }

                @Override
                public void mouseEntered_Delayed(MouseEvent e)
                {
                }

                @Override
                public void mouseExited_Delayed(MouseEvent e)
                {
                }

                public void mouseDragged_Delayed(MouseEvent e)
                {
                    if (LabelFade.this.isEnabled() == false)
                    {
                        return;
                    }
                    int intX = e.getPoint().x;
                    int intY = e.getPoint().y;

                    int intWidth = m_JFadeStartEndPanel.getWidth();
                    // Moves the stored position by the mouse offset as a fraction of the actual
                    // panel width. Example: position 0.25, press at x 8, drag to x 23 in a 150
                    // pixel panel gives 0.25 + 15 / 150 = 0.35. m_Position changes only after the
                    // model updates, so each drag event is measured against the handle's latest
                    // placed position.
                    float floatNewPosition = m_Position + ((float) (intX - m_MousePressedX)) / intWidth;

                    // Clamps to 0..1 before snapping, so a drag past either edge pins the handle
                    // there.
                    if (floatNewPosition > 1.0f)
                    {
                        floatNewPosition = 1f;
                    }
                    if (floatNewPosition < 0f)
                    {
                        floatNewPosition = 0f;
                    }
                    // Snapping can pull the value to a description value or a tab; setFade then
                    // writes it to every selected description and fires the events that reposition
                    // the handle.
                    floatNewPosition = m_DMXFadeDescriptionPanel.checkSnapping(floatNewPosition, m_ParentFadeType, m_FadeStartEnd);
                    m_DMXFadeDescriptionPanel.setFade(floatNewPosition, m_ParentFadeType, m_FadeStartEnd);
                }

                public void mouseMoved_Delayed(MouseEvent e)
                {
                }
            };
        }
    }

    /**
     * Start and end editors for the shared control type: two DMXControlComponents built from
     * copies of that type and filled from description 0, whose value changes are written back to
     * all selected descriptions. Only the two labels are shown while the selection has no shared
     * type.
     */
    public static class JFadeControlsMinMaxPanel
            extends JPanel implements PropertyChangeListener, ComponentListener
    {
        JLabel m_Label_Start;
        JLabel m_Label_End;
        DMXControlComponent m_DMXControlComponent_Start;
        DMXControlComponent m_DMXControlComponent_End;
        DMXControlType m_Coincidence_DMXControlType;

        JFadePanel m_JFadePanel;
        DMXFadeDescriptionPanel m_DMXFadeDescriptionPanel;

        /**
         * Last size handled by componentResized, so resize events that leave the size unchanged
         * are ignored.
         */
        private Dimension m_OldSize;
        /**
         * Used inside the anonymous Runnable of setCoincidence_DMXControlType, where a plain this
         * would mean the Runnable.
         */
        JFadeControlsMinMaxPanel m_SelfReference;

        public JFadeControlsMinMaxPanel(JFadePanel p_JFadePanel)
        {
            // The parent and outer panel are stored before initMembers and initComponents run.
            m_SelfReference = this;
            m_JFadePanel = p_JFadePanel;
            m_DMXFadeDescriptionPanel = m_JFadePanel.getDMXFadeDescriptionPanel();
            this.initMembers();
            this.initComponents();
        }

        private void initMembers()
        {
            m_OldSize = new Dimension(0, 0);
            m_DMXControlComponent_Start = null;
            m_DMXControlComponent_End = null;
        }

        private void initComponents()
        {
            super.setLayout(new GridBagLayout());

            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            m_Label_Start = new JLabel("Start");
            m_Label_Start.setForeground(Color.WHITE);
            m_Label_Start.setHorizontalAlignment(JLabel.CENTER);
            m_Label_Start.setVisible(true);
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 1d;
            this.add(m_Label_Start, o_GridBagConstraints);

            m_Label_End = new JLabel("End");
            m_Label_End.setForeground(Color.WHITE);
            m_Label_End.setHorizontalAlignment(JLabel.CENTER);
            m_Label_End.setVisible(true);
            o_GridBagConstraints.gridx = 1;
            this.add(m_Label_End, o_GridBagConstraints);

            // Listens to its own resize events so it can pass the new height on to the control
            // components.
            addComponentListener(this);

            this.setToolTipText(TOOLTIPTEXT_FADEMINMAX);
            this.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        }

        /**
         * Copies the start and end values of description 0 into the control dimensions, changing
         * only those that differ. It returns early while no type is shared or no start component
         * exists, and before loading values when the selection is empty.
         */
        public void refresh()
        {
            if (m_Coincidence_DMXControlType == null)
            {
                return;
            }
            if (m_DMXControlComponent_Start == null)
            {
                return;
            }
            
            // The controls are visible only when every selected description has its adjustment
            // disabled (state 1), the same rule that enables the curve.
            if (m_DMXFadeDescriptionPanel.getDisabledAdjustment() != 1)
            {
                if (m_DMXControlComponent_Start != null)
                    m_DMXControlComponent_Start.setVisible(false);
                if (m_DMXControlComponent_End != null)
                    m_DMXControlComponent_End.setVisible(false);
            }
            else
            {
                if (m_DMXControlComponent_Start != null)
                    m_DMXControlComponent_Start.setVisible(true);
                if (m_DMXControlComponent_End != null)
                    m_DMXControlComponent_End.setVisible(true);
            }
               
            // Description 0 supplies the values shown for the whole selection.
            DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXFadeDescriptionPanel.getDMXControlTypeFadeDescription(0);
            if (o_DMXControlTypeFadeDescription == null)
            {
                return;
            }
            int intValue;
            int intControlCount = m_DMXControlComponent_Start.getControlObjectCount();
            // Walks the controls of the start component and takes the same index from the end
            // component; both components are built from copies of the same type.
            for (int intControl = 0; intControl < intControlCount; intControl++)
            {
                ControlObject o_ControlObject_Start = m_DMXControlComponent_Start.getControlObject(intControl);
                ControlObject o_ControlObject_End = m_DMXControlComponent_End.getControlObject(intControl);

                for (int intDimension = 0; intDimension < o_ControlObject_Start.getControlDimensionCount(); intDimension++)
                {
                    ControlDimension o_ControlDimension_Start = o_ControlObject_Start.getControlDimension(intDimension);
                    ControlDimension o_ControlDimension_End = o_ControlObject_End.getControlDimension(intDimension);

                    if (o_DMXControlTypeFadeDescription != null)
                    {
                        intValue = o_DMXControlTypeFadeDescription.getInternalFadeValue(m_JFadePanel.getFadeType(), 0, intControl, intDimension);
                        // Start values come from setting index 0 and end values from index 1 of
                        // this side's fade type.
                        if (intValue != o_ControlDimension_Start.getValue())
                        {
                            o_ControlDimension_Start.setValue(intValue, 0d, 0);
                        }
                        intValue = o_DMXControlTypeFadeDescription.getInternalFadeValue(m_JFadePanel.getFadeType(), 1, intControl, intDimension);
                        if (intValue != o_ControlDimension_End.getValue())
                        {
                            o_ControlDimension_End.setValue(intValue, 0d, 0);
                        }
                    }
                }
            }
        }

        /**
         * Rebuilds both control components when the shared type changes; a null type only removes
         * them.
         */
        public void setCoincidence_DMXControlType(DMXControlType p_DMXControlType)
        {
            // Identity check: passing the same object again does nothing, while a different object
            // of an equal type still causes a full rebuild.
            if (m_Coincidence_DMXControlType == p_DMXControlType)
            {
                return;
            }

            if (p_DMXControlType != null)
            {
                // Removes the old components and detaches their listeners before the new ones are
                // built.
                if (m_DMXControlComponent_Start != null ||
                        m_DMXControlComponent_End != null)
                {
                    this.clearCoincidence_DMXControlType();
                }

                m_Coincidence_DMXControlType = p_DMXControlType;
                m_DMXFadeDescriptionPanel.getDMXControlTypeFadeDescription(0);

                // Each component gets its own copyWithoutLinks of the type and has its settings
                // switched off; a null result from loadDMXControlComponent leaves that side
                // without a component.
                m_DMXControlComponent_Start = DMXControlComponent.loadDMXControlComponent(m_Coincidence_DMXControlType.copyWithoutLinks());
                if (m_DMXControlComponent_Start != null)
                {
                    m_DMXControlComponent_Start.setEnableSettings(false);
                    m_DMXControlComponent_Start.setVisible(true);
                    // The start component sits in column 0 and the end component in column 1, both
                    // in row 1 below the matching label and stretching vertically.
                    GridBagConstraints o_GridBagConstraints = m_DMXControlComponent_Start.getGridBagConstraints();
                    o_GridBagConstraints.gridx = 0;
                    o_GridBagConstraints.gridy = 1;
                    o_GridBagConstraints.fill = GridBagConstraints.VERTICAL;
                    o_GridBagConstraints.weighty = 1d;

                    this.add(m_DMXControlComponent_Start, o_GridBagConstraints);
                }

                m_DMXControlComponent_End = DMXControlComponent.loadDMXControlComponent(m_Coincidence_DMXControlType.copyWithoutLinks());
                if (m_DMXControlComponent_End != null)
                {
                    m_DMXControlComponent_End.setEnableSettings(false);
                    m_DMXControlComponent_End.setVisible(true);
                    GridBagConstraints o_GridBagConstraints = m_DMXControlComponent_End.getGridBagConstraints();
                    o_GridBagConstraints.gridx = 1;
                    o_GridBagConstraints.gridy = 1;
                    o_GridBagConstraints.fill = GridBagConstraints.VERTICAL;
                    o_GridBagConstraints.weighty = 1d;

                    this.add(m_DMXControlComponent_End, o_GridBagConstraints);
                }

                // Loads the values of description 0 before any listener is attached, so these
                // writes are not sent back through propertyChange.
                this.refresh();

                // Defers listener registration to a later event queue task. The task reads the
                // fields when it runs, gives up if either component is gone by then, and skips any
                // control or dimension that is null.
                EventQueueHandler.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        DMXControlComponent o_DMXControlComponent_Start = m_DMXControlComponent_Start;
                        DMXControlComponent o_DMXControlComponent_End = m_DMXControlComponent_End;

                        if (o_DMXControlComponent_Start == null || o_DMXControlComponent_End == null)
                        {
                            return;
                        }

                        for (int intControl = 0; intControl < o_DMXControlComponent_Start.getControlObjectCount(); intControl++)
                        {
                            ControlObject o_ControlObject_Start = o_DMXControlComponent_Start.getControlObject(intControl);
                            ControlObject o_ControlObject_End = o_DMXControlComponent_End.getControlObject(intControl);
                            if (o_ControlObject_Start == null || o_ControlObject_End == null)
                            {
                                continue;
                            }
                            for (int intDimension = 0; intDimension < o_ControlObject_Start.getControlDimensionCount(); intDimension++)
                            {
                                ControlObject.ControlDimension o_ControlDimension_Start = o_ControlObject_Start.getControlDimension(intDimension);
                                ControlObject.ControlDimension o_ControlDimension_End = o_ControlObject_End.getControlDimension(intDimension);
                                if (o_ControlDimension_Start == null || o_ControlDimension_End == null)
                                {
                                    continue;
                                }
                                o_ControlDimension_Start.addPropertyChangeListener(m_SelfReference);
                                o_ControlDimension_End.addPropertyChangeListener(m_SelfReference);
                            }
                        }
                    }
                });
            }
            else
            {
                this.clearCoincidence_DMXControlType();
            }
        }

        /**
         * Requires both components; with either one null it returns without changing anything,
         * including the stored type.
         */
        public void clearCoincidence_DMXControlType()
        {
            if (m_DMXControlComponent_Start == null)
            {
                return;
            }
            if (m_DMXControlComponent_End == null)
            {
                return;
            }

            m_DMXControlComponent_Start.setVisible(false);
            this.remove(m_DMXControlComponent_Start);
            m_DMXControlComponent_End.setVisible(false);
            this.remove(m_DMXControlComponent_End);

            // Detaches this panel from every dimension of both components and clears the display
            // items of each control meter of the start component.
            for (int intControl = 0; intControl < m_DMXControlComponent_Start.getControlObjectCount(); intControl++)
            {
                ControlObject o_ControlObject_Start = m_DMXControlComponent_Start.getControlObject(intControl);
                ControlObject o_ControlObject_End = m_DMXControlComponent_End.getControlObject(intControl);

                for (int intDimension = 0; intDimension < o_ControlObject_Start.getControlDimensionCount(); intDimension++)
                {
                    ControlDimension o_ControlDimension_Start = o_ControlObject_Start.getControlDimension(intDimension);
                    ControlDimension o_ControlDimension_End = o_ControlObject_End.getControlDimension(intDimension);

                    o_ControlDimension_Start.removePropertyChangeListener(this);
                    o_ControlDimension_End.removePropertyChangeListener(this);

                    JControlMeter o_ControlMeter = m_DMXControlComponent_Start.getControlMeter(intControl, intDimension);
                    o_ControlMeter.clearControlDisplayItems();
                }
            }
            // Clearing the stored type lets the next setCoincidence_DMXControlType call rebuild,
            // even for the same reference.
            m_DMXControlComponent_Start = null;
            m_DMXControlComponent_End = null;
            m_Coincidence_DMXControlType = null;
        }

        /**
         * Maps a changed control dimension back to its position and writes the new value to the
         * selection. The dimension index comes from its control object, and the control index from
         * whichever component contains that object: a match in the start component writes setting
         * 0, otherwise a match in the end component writes setting 1.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            if (evt.getSource() instanceof ControlDimension)
            {
                // Only value changes are forwarded; other properties of the dimension are ignored.
                if ("value".equals(evt.getPropertyName()) == false)
                {
                    return;
                }
                ControlDimension o_ControlDimension = (ControlDimension) evt.getSource();
                int intIndexControlObject;
                ControlObject o_ControlObject = o_ControlDimension.getControlObject();
                int intIndexControlDimension = o_ControlObject.indexOf(o_ControlDimension);
                intIndexControlObject = m_DMXControlComponent_Start.indexOf(o_ControlObject);
                int intValue;
                if (intIndexControlObject >= 0)
                {
                    // The value is cast to int before it is stored.
                    intValue = (int) m_DMXControlComponent_Start.getValue(intIndexControlObject, intIndexControlDimension);
                    m_DMXFadeDescriptionPanel.setFadeValues(m_JFadePanel.getFadeType(), 0, intIndexControlObject, intIndexControlDimension, intValue);
                }
                else
                {
                    intIndexControlObject = m_DMXControlComponent_End.indexOf(o_ControlObject);
                    if (intIndexControlObject >= 0)
                    {
                        intValue = (int) m_DMXControlComponent_End.getValue(intIndexControlObject, intIndexControlDimension);
                        m_DMXFadeDescriptionPanel.setFadeValues(m_JFadePanel.getFadeType(), 1, intIndexControlObject, intIndexControlDimension, intValue);
                    }
                }
            }
        }

        @Override
        public void componentResized(ComponentEvent e)
        {
            // Acts only on a real size change. Both components get the panel height minus the
            // label row, using the end label's height for both because the two labels share row 0.
            if (this.getWidth() == m_OldSize.width &&
                    this.getHeight() == m_OldSize.height)
            {
                return;
            }
            m_OldSize.setSize(this.getWidth(), this.getHeight());
            if (m_DMXControlComponent_Start != null)
            {
                m_DMXControlComponent_Start.changedParentHeight(this.getHeight() - m_Label_End.getHeight());
            }

            if (m_DMXControlComponent_End != null)
            {
                m_DMXControlComponent_End.changedParentHeight(this.getHeight() - m_Label_End.getHeight());
            }
        }

        @Override
        public void componentMoved(ComponentEvent e)
        {
        }

        @Override
        public void componentShown(ComponentEvent e)
        {
        }

        @Override
        public void componentHidden(ComponentEvent e)
        {
        }
    }
}
