/*
 * Provides a Swing panel that edits the label lists of one control dimension and, for the selected
 * list, its conditions. Each condition points at a remote DMX component, control object and
 * dimension, and carries a start and end value. setControl_SettingDMXComponent passes in the
 * owning component and a dimension settings panel, which resolve the dimension and its label and
 * block models and fill the combo boxes. Remote choices cascade through three combo boxes
 * (component, then control object, then dimension), and the last step writes indices and a link
 * into the selected condition. The label and block lists are added, removed and selected together
 * by index, and propertyChange routes events from the dimension panel, label model, selected
 * condition and value fields.
 */
package QuameZa;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowControlModels.ControlBlockModel;
import LiveShowControlModels.ControlLabelModel;
import LiveShowControlModels.JControlSettings_Dimension;
import LiveShowControlModels.JTextFieldBytePanel;

import LiveShowControlObjects.ControlObject;
import LiveShowControlObjects.ControlObject.ControlDimension;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractListModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This is a component for setting up the conditions of a list. Containing a
 * combo box of available label lists, a field for changing the selected list's
 * description, a JToolbar and a panel for setting up the list conditions.
 */
public class DMXControlSettings_List extends JPanel
        implements PropertyChangeListener
{

    /* default values */
    public static double s_DefaultEndValue = 0;
    /**
     * Both defaults are public statics shared by every instance of the panel and start at zero;
     * jButton_AddConditionActionPerformed reads them as the start and end value of each new
     * condition.
     */
    public static double s_DefaultStartValue = 0;
    /* '++ State */
    /**
     * reference to the owning DMX component. (optional)
     */
    private DMXControlComponent m_DMXControlComponent;
    /**
     * reference to Control Dimension Type
     */
    private DMXControlComponent.ControlDimensionType m_ControlDimensionType;
    /**
     * reference to Control Dimension
     */
    private ControlDimension m_ControlDimension;
    /**
     * reference to control settings dimension display
     */
    private JControlSettings_Dimension m_ControlSettings_Dimension;
    /**
     * reference to single labels
     */
    private ControlLabelModel m_ControlLabelModel;
    /**
     * reference to selected list
     */
    private ControlLabelModel.ControlLabelList m_SelectedLabelList;
    /**
     * reference to single blocks
     */
    private ControlBlockModel m_ControlBlockModel;
    /**
     * reference to selected blocks list
     */
    private ControlBlockModel.ControlBlockList m_SelectedBlockList;
    /**
     * The current picks in the three remote combo boxes, filled in step by step as each level's
     * item listener runs; setRemoteControlDimension reads m_RemoteDMXControlComponent, and
     * refreshLabelListCondition reads m_RemoteControlDimension for the value range.
     */
    private DMXControlComponent m_RemoteDMXControlComponent;
    private ControlObject m_RemoteControlObject;
    private ControlObject.ControlDimension m_RemoteControlDimension;
    /**
     * reference current label list condition
     */
    private ControlLabelModel.LabelListCondition m_SelectedLabelListCondition;
    /**
     * A single placeholder model shared by all instances. It is put into any combo box or the
     * conditions list that has nothing to show, which works for both because DefaultComboBoxModel
     * is also a ListModel.
     */
    private static DefaultComboBoxModel s_EmptyModel = new DefaultComboBoxModel();
    /**
     * Plain renderer paired with s_EmptyModel, so a cleared widget does not keep a renderer that
     * expects model-specific item types.
     */
    private static DefaultListCellRenderer s_EmptyCellRenderer = new DefaultListCellRenderer();
    /* --" State */
    private JLabel Jlabel_ConditionsHeader;
    private JButton jButton_AddCondition;
    private JButton jButton_AddLabelList;
    private JButton jButton_RemoveCondition;
    private JButton jButton_RemoveLabelList;
    private JComboBox jComboBox_LabelLists;
    private JComboBox jComboBox_RemoteControlDimensions;
    private JComboBox jComboBox_RemoteControlObjects;
    private JComboBox jComboBox_RemoteDMXControlComponents;
    private JLabel jLabel_ControlLabelListDescription;
    private JLabel jLabel_Header;
    private JList jList_Conditions;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextFieldBytePanel jTextFieldByte_ValueEnd;
    private JTextFieldBytePanel jTextFieldByte_ValueStart;
    private JTextField jTextField_ControlLabelListDescription;
    private JToolBar jToolBar;
    private JToolBar jToolBar1;

    /**
     * Creates new form DMXControlSettings_List
     */
    public DMXControlSettings_List()
    {
        // The order matters: the widgets must exist before initComponentsFurther attaches
        // listeners to them, and refreshLabelList then replaces the designer placeholder text and
        // list items with the disabled "no list" state, because no model is set yet.
        initMembers();
        initComponents();
        initComponentsFurther();
        refreshLabelList();
        LiveLanguage.addLanguageListener(this, null);
    }

    /**
     * initialize internal members
     */
    private void initMembers()
    {
        // Null here means no model is attached; refreshLabelList and the button handlers check
        // these references and treat null as "nothing to edit".
        m_ControlLabelModel = null;
        m_SelectedLabelList = null;
        m_DMXControlComponent = null;
    }

    /**
     * for gui widgets, that a are availabel in the designer
     */
    private void initComponentsFurther()
    {
        // Edits in either byte field reach propertyChange, which writes the value into the
        // selected condition.
        jTextFieldByte_ValueStart.addPropertyChangeListener(this);
        jTextFieldByte_ValueEnd.addPropertyChangeListener(this);

        /* tooltips, that can be translated */
        jLabel_Header.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddCondition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddLabelList.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveCondition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveLabelList.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * refresh the panel. Call whenever label list selected changes or the list
     * itself.
     */
    private void refreshLabelList()
    {
        // With no selected list, every description and condition control is cleared and disabled.
        // setSelectedLabelListCondition(null) also detaches the listener from any condition that
        // was shown before.
        if (m_SelectedLabelList == null) {
            jTextField_ControlLabelListDescription.setText("");
            jTextField_ControlLabelListDescription.setEnabled(false);
            jButton_RemoveLabelList.setEnabled(false);

            /* Conditions */
            setSelectedLabelListCondition(null);
            jList_Conditions.setModel(s_EmptyModel);
            jList_Conditions.setCellRenderer(s_EmptyCellRenderer);
            jButton_AddCondition.setEnabled(false);
            jButton_RemoveCondition.setEnabled(false);

        } else {
            /* Label List */
            jTextField_ControlLabelListDescription.setText(m_SelectedLabelList.getListDescription());
            jTextField_ControlLabelListDescription.setEnabled(true);
            // Removal is offered only while at least two lists exist, so a model can never be
            // emptied from here; with one list the button stays disabled.
            if (m_ControlLabelModel.getControlLabelListSize() >= 2) {
                jButton_RemoveLabelList.setEnabled(true);
            } else {
                jButton_RemoveLabelList.setEnabled(false);
            }

            // Conditions can be edited only when the dimension maps to a dimension type of the
            // owning component. getControlDimensionType returns null without an owning component,
            // so conditions stay hidden in that case too.
            if (m_ControlDimensionType != null) {
                /* Conditions */
                jList_Conditions.setModel(m_SelectedLabelList.getLabelListConditions());
                jList_Conditions.setCellRenderer(ControlLabelModel.getLabelListConditionCellRenderer());
                jButton_AddCondition.setEnabled(true);
                // Re-selects whatever the newly set list model already has selected. If nothing is
                // selected this passes null, which clears and disables the value fields.
                setSelectedLabelListCondition((ControlLabelModel.LabelListCondition) jList_Conditions.getSelectedValue());
            } else {
                /* Conditions */
                setSelectedLabelListCondition(null);
                jList_Conditions.setModel(s_EmptyModel);
                jList_Conditions.setCellRenderer(s_EmptyCellRenderer);
                jButton_AddCondition.setEnabled(false);
                jButton_RemoveCondition.setEnabled(false);
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc="container change">
//<editor-fold defaultstate="collapsed" desc="component change">
    /**
     * the Control DMX Component settings shall represent specified dimension.
     * All changes to the settings for that dimension will be stored.
     *
     * @param p_DMXControlComponent used to resolve input/output link
     * @param p_ControlSettings_Dimension provides the dimension to describe, if
     * null then simply no display will be done
     */
    public void setControl_SettingDMXComponent(DMXControlComponent p_DMXControlComponent, JControlSettings_Dimension p_ControlSettings_Dimension)
    {
        m_DMXControlComponent = p_DMXControlComponent;
        // The listener is moved from the previous dimension panel to the new one, so switching
        // panels never leaves this panel reacting to two sources.
        if (m_ControlSettings_Dimension != null) {
            m_ControlSettings_Dimension.removePropertyChangeListener(this);
        }
        m_ControlSettings_Dimension = p_ControlSettings_Dimension;
        if (m_ControlSettings_Dimension != null) {
            m_ControlSettings_Dimension.addPropertyChangeListener(this);
            // Starts from the dimension the panel currently shows; later changes arrive as
            // property events handled in propertyChange.
            ControlDimension o_ControlDimension = p_ControlSettings_Dimension.getSelectedControlDimension();
            setControlDimension(o_ControlDimension);
        } else {
            setControlDimension(null);
        }
    }

    /**
     * set Control Dimension as reference for single labels
     *
     * @param p_ControlDimension
     */
    public void setControlDimension(ControlDimension p_ControlDimension)
    {
        // A null dimension clears the type and detaches both models. The else branch assigns
        // m_ControlDimension before calling getControlDimensionType, which reads that field.
        if (p_ControlDimension == null) {
            m_ControlDimension = null;
            m_ControlDimensionType = null;
            setControlLabelModel(null, null);
        } else {
            m_ControlDimension = p_ControlDimension;
            // Resolving the type needs m_DMXControlComponent, so setControl_SettingDMXComponent
            // assigns the component before it calls this method.
            m_ControlDimensionType = getControlDimensionType(m_DMXControlComponent, m_ControlDimension);
            setControlLabelModel(m_ControlDimension.getControlLabelModel(), m_ControlDimension.getControlBlockModel());
        }
    }

    /**
     * refresh selected label list condition
     *
     * @param p_LabelListCondition
     */
    public void setSelectedLabelListCondition(ControlLabelModel.LabelListCondition p_LabelListCondition)
    {
        /* de-couple old */
        if (m_SelectedLabelListCondition != null) {
            // The listener is removed from the old condition first, so its later changes no longer
            // trigger a refresh here. Selecting a value in the list just below can re-enter this
            // method through jList_ConditionsValueChanged.
            m_SelectedLabelListCondition.removePropertyChangeListener(this);
        }
        /* set selected in list */
        jList_Conditions.setSelectedValue(p_LabelListCondition, true);

        /* couple new */
        m_SelectedLabelListCondition = p_LabelListCondition;
        // Listening to the condition lets propertyChange refresh the display whenever the
        // condition changes elsewhere.
        if (m_SelectedLabelListCondition != null) {
            m_SelectedLabelListCondition.addPropertyChangeListener(this);
        }
        refreshLabelListCondition();
    }

    /**
     * refresh the displayed selected label list condition
     */
    private void refreshLabelListCondition()
    {
        // Without a condition, both value fields show 0.0 and all condition editors are disabled.
        if (m_SelectedLabelListCondition == null) {
            jTextFieldByte_ValueStart.setValue(0.0);
            jTextFieldByte_ValueEnd.setValue(0.0);

            jTextFieldByte_ValueStart.setEnabled(false);
            jTextFieldByte_ValueEnd.setEnabled(false);
            jButton_RemoveCondition.setEnabled(false);
        } else {
            /* dont fire property changes on selection changes */
            DMXControlComponent o_RemoteDMXControlComponent = DMXControlComponent.getDMXControlComponent(m_DMXControlComponent.getDMXControlComponentPool(), m_SelectedLabelListCondition.getRemoteID());
            // Finds the remote component from the condition's stored ID in the owning component's
            // pool, so m_DMXControlComponent must be set. In the panel's own flow conditions
            // appear only when a dimension type exists, which requires that component.
            ControlLabelModel.LabelListCondition o_SelectedLabelListCondition = m_SelectedLabelListCondition;
            // The field is nulled while the combo boxes are set. Their item listeners cascade into
            // setRemoteControlDimension, which then returns early instead of writing the
            // just-loaded indices back into the condition; the field is restored afterwards.
            m_SelectedLabelListCondition = null;
            // Clearing before re-selecting makes the selection a change even when the same
            // component was already chosen, so its listener rebuilds the control object list.
            jComboBox_RemoteDMXControlComponents.setSelectedItem(null);
            jComboBox_RemoteDMXControlComponents.setSelectedItem(o_RemoteDMXControlComponent);
            // The stored control and dimension indices are applied in order. Each selection
            // repopulates the next combo box, so the dimension index is valid only after the
            // control object has been selected.
            jComboBox_RemoteControlObjects.setSelectedIndex(o_SelectedLabelListCondition.getRemoteControlIndex());
            jComboBox_RemoteControlDimensions.setSelectedIndex(o_SelectedLabelListCondition.getRemoteDimensionIndex());
            m_SelectedLabelListCondition = o_SelectedLabelListCondition;

            // The remote dimension chosen by the cascade above sets whether only integers are
            // allowed and the minimum and maximum of both value fields.
            if (m_RemoteControlDimension != null) {
                jTextFieldByte_ValueStart.setOnlyIntegerValues(m_RemoteControlDimension.getControlBlockModel().getOnlyIntegerValues());
                jTextFieldByte_ValueStart.setValueRange(m_RemoteControlDimension.getValueMinimum(), m_RemoteControlDimension.getValueMaximum());
                jTextFieldByte_ValueEnd.setOnlyIntegerValues(m_RemoteControlDimension.getControlBlockModel().getOnlyIntegerValues());
                jTextFieldByte_ValueEnd.setValueRange(m_RemoteControlDimension.getValueMinimum(), m_RemoteControlDimension.getValueMaximum());
            } else {
                // Without a resolved remote dimension, the fields accept the fixed range 0 to
                // 65535.
                jTextFieldByte_ValueStart.setValueRange(0.0, 65535.0);
                jTextFieldByte_ValueEnd.setValueRange(0.0, 65535.0);
            }
            // The values are set after the range, so the range is already in place when the stored
            // values are shown.
            jTextFieldByte_ValueStart.setValue(m_SelectedLabelListCondition.getRemoteValueStart());
            jTextFieldByte_ValueEnd.setValue(m_SelectedLabelListCondition.getRemoteValueEnd());
            jTextFieldByte_ValueStart.setEnabled(true);
            jTextFieldByte_ValueEnd.setEnabled(true);
            jButton_RemoveCondition.setEnabled(true);
        }
    }

    /**
     * @param p_DMXControlComponent
     * @param p_ControlDimension
     * @return corresponding dimension type or null
     */
    public DMXControlComponent.ControlDimensionType getControlDimensionType(DMXControlComponent p_DMXControlComponent, ControlObject.ControlDimension p_ControlDimension)
    {
        /* get control type */
        if (p_DMXControlComponent == null) {
            return null;
        }
        // The control type comes from the object that owns m_ControlDimension, not the parameter.
        // A component that does not know that object gives null.
        DMXControlComponent.ControlType o_ControlType = p_DMXControlComponent.getControlType(m_ControlDimension.getControlObject());
        if (o_ControlType == null) {
            return null;
        }

        /* get corresponding dimension type */
        DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(p_ControlDimension);
        return o_ControlDimensionType;
    }
//</editor-fold>
//</editor-fold>

    /**
     * form design widget initialization methods
     */
    private void initComponents()
    {

        // Designer-style setup: all widgets are created first, then each is configured and placed
        // with its own GridBagConstraints.
        jComboBox_LabelLists = new JComboBox<ControlLabelModel.ControlLabelList>();
        jLabel_ControlLabelListDescription = new JLabel();
        jTextField_ControlLabelListDescription = new JTextField();
        jToolBar = new JToolBar();
        jButton_AddLabelList = new JButton();
        jButton_RemoveLabelList = new JButton();
        jPanel1 = new JPanel();
        Jlabel_ConditionsHeader = new JLabel();
        jScrollPane1 = new JScrollPane();
        jList_Conditions = new JList<ControlLabelModel.LabelListCondition>();
        jTextFieldByte_ValueEnd = new JTextFieldBytePanel();
        jTextFieldByte_ValueStart = new JTextFieldBytePanel();
        jToolBar1 = new JToolBar();
        jButton_AddCondition = new JButton();
        jButton_RemoveCondition = new JButton();
        jComboBox_RemoteDMXControlComponents = new JComboBox<DMXControlComponent>();
        jComboBox_RemoteControlObjects = new JComboBox<DMXControlComponent.ControlType>();
        jComboBox_RemoteControlDimensions = new JComboBox<ControlDimension>();
        jLabel_Header = new JLabel();

        // Top-level rows: header 0, list combo box 1, description label and field 2, list toolbar
        // 3, conditions panel 4.
        setLayout(new GridBagLayout());

        jComboBox_LabelLists.setToolTipText("Lists");
        // Item events go to jComboBox_LabelListsItemStateChanged, which acts only on SELECTED
        // events.
        jComboBox_LabelLists.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt)
            {
                jComboBox_LabelListsItemStateChanged(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jComboBox_LabelLists, gridBagConstraints);

        jLabel_ControlLabelListDescription.setText("ListDescription");
        jLabel_ControlLabelListDescription.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_ControlLabelListDescription, gridBagConstraints);

        jTextField_ControlLabelListDescription.setText("jTextField1");
        // The description is saved both when focus leaves the field and when Enter is pressed,
        // through the two handlers below.
        jTextField_ControlLabelListDescription.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt)
            {
                jTextField_ControlLabelListDescriptionFocusLost(evt);
            }
        });
        jTextField_ControlLabelListDescription.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt)
            {
                jTextField_ControlLabelListDescriptionKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jTextField_ControlLabelListDescription, gridBagConstraints);

        jToolBar.setBorder(null);
        jToolBar.setFloatable(false);
        jToolBar.setRollover(true);
        jToolBar.setOpaque(false);

        // Icons are loaded from the classpath under /IconsPackage; the add and remove buttons of
        // both toolbars share the same icon files.
        jButton_AddLabelList.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_AddLabelList.setToolTipText("add new list");
        jButton_AddLabelList.setContentAreaFilled(false);
        jButton_AddLabelList.setFocusable(false);
        jButton_AddLabelList.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_AddLabelList.setMaximumSize(new Dimension(34, 34));
        jButton_AddLabelList.setMinimumSize(new Dimension(34, 34));
        jButton_AddLabelList.setPreferredSize(new Dimension(34, 34));
        jButton_AddLabelList.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_AddLabelList.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_AddLabelList.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jButton_AddLabelListActionPerformed(evt);
            }
        });
        jToolBar.add(jButton_AddLabelList);

        jButton_RemoveLabelList.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemoveLabelList.setToolTipText("remove selected list");
        jButton_RemoveLabelList.setContentAreaFilled(false);
        jButton_RemoveLabelList.setFocusable(false);
        jButton_RemoveLabelList.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_RemoveLabelList.setMaximumSize(new Dimension(34, 34));
        jButton_RemoveLabelList.setMinimumSize(new Dimension(34, 34));
        jButton_RemoveLabelList.setPreferredSize(new Dimension(34, 34));
        jButton_RemoveLabelList.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemoveLabelList.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_RemoveLabelList.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jButton_RemoveLabelListActionPerformed(evt);
            }
        });
        jToolBar.add(jButton_RemoveLabelList);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        add(jToolBar, gridBagConstraints);

        // The inner panel stacks: header 0, conditions list rows 1 to 3, remote component 4,
        // control object 5, dimension 6, end value 7, start value 8, condition toolbar 9.
        jPanel1.setPreferredSize(new Dimension(130, 220));
        jPanel1.setLayout(new GridBagLayout());

        Jlabel_ConditionsHeader.setHorizontalAlignment(SwingConstants.CENTER);
        Jlabel_ConditionsHeader.setText("Conditions");
        Jlabel_ConditionsHeader.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel1.add(Jlabel_ConditionsHeader, gridBagConstraints);

        // Placeholder items only; refreshLabelList in the constructor replaces this model before
        // the panel is shown.
        jList_Conditions.setModel(new AbstractListModel() {
            String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

            @Override
            public int getSize()
            {
                return strings.length;
            }

            @Override
            public Object getElementAt(int i)
            {
                return strings[i];
            }
        });
        jList_Conditions.setToolTipText("Conditions");
        jList_Conditions.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt)
            {
                jList_ConditionsValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jList_Conditions);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jScrollPane1, gridBagConstraints);

        // The end value field sits above the start value field (rows 7 and 8).
        jTextFieldByte_ValueEnd.setToolTipText("End Value");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel1.add(jTextFieldByte_ValueEnd, gridBagConstraints);

        jTextFieldByte_ValueStart.setToolTipText("Start Value");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel1.add(jTextFieldByte_ValueStart, gridBagConstraints);

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setOpaque(false);

        jButton_AddCondition.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_AddCondition.setToolTipText("add new condition");
        jButton_AddCondition.setContentAreaFilled(false);
        jButton_AddCondition.setFocusable(false);
        jButton_AddCondition.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_AddCondition.setMaximumSize(new Dimension(34, 34));
        jButton_AddCondition.setMinimumSize(new Dimension(34, 34));
        jButton_AddCondition.setPreferredSize(new Dimension(34, 34));
        jButton_AddCondition.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_AddCondition.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_AddCondition.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jButton_AddConditionActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_AddCondition);

        jButton_RemoveCondition.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemoveCondition.setToolTipText("remove selected condition");
        jButton_RemoveCondition.setContentAreaFilled(false);
        jButton_RemoveCondition.setFocusable(false);
        jButton_RemoveCondition.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_RemoveCondition.setMaximumSize(new Dimension(34, 34));
        jButton_RemoveCondition.setMinimumSize(new Dimension(34, 34));
        jButton_RemoveCondition.setPreferredSize(new Dimension(34, 34));
        jButton_RemoveCondition.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemoveCondition.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_RemoveCondition.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jButton_RemoveConditionActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_RemoveCondition);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel1.add(jToolBar1, gridBagConstraints);

        jComboBox_RemoteDMXControlComponents.setToolTipText("DMX ControlComponent");
        jComboBox_RemoteDMXControlComponents.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt)
            {
                jComboBox_RemoteDMXControlComponentsItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jComboBox_RemoteDMXControlComponents, gridBagConstraints);

        jComboBox_RemoteControlObjects.setToolTipText("DMX Control");
        jComboBox_RemoteControlObjects.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt)
            {
                jComboBox_RemoteControlObjectsItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jComboBox_RemoteControlObjects, gridBagConstraints);

        jComboBox_RemoteControlDimensions.setToolTipText("DMX Control Dimension");
        jComboBox_RemoteControlDimensions.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt)
            {
                jComboBox_RemoteControlDimensionsItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jComboBox_RemoteControlDimensions, gridBagConstraints);

        // The conditions panel is the only top-level row with vertical weight, so it takes all
        // extra height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        add(jPanel1, gridBagConstraints);

        jLabel_Header.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_Header.setText("Lists");
        jLabel_Header.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_Header, gridBagConstraints);

    }

    private void jComboBox_LabelListsItemStateChanged(ItemEvent evt)
    {
        // Only SELECTED events are handled, so the DESELECTED event that comes with each change
        // does not trigger a second update.
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            ControlLabelModel.ControlLabelList o_ControlLabelList = (ControlLabelModel.ControlLabelList) jComboBox_LabelLists.getSelectedItem();
            // Stays -1 when no label model is attached, and in that case -1 is passed to
            // getControlBlockList.
            int intIndex = -1;
            if (m_ControlLabelModel != null) {
                m_ControlLabelModel.setSelectedControlLabelList(o_ControlLabelList);
                intIndex = m_ControlLabelModel.getSelectedControlLabelListIndex();
            }
            if (m_ControlBlockModel != null) {
                // Block lists follow label lists by position: choosing the label list at index 2
                // selects block list 2. m_SelectedLabelList itself is updated through the model's
                // "listSelected" event in propertyChange.
                ControlBlockModel.ControlBlockList o_ControlBlockList = m_ControlBlockModel.getControlBlockList(intIndex);
                m_ControlBlockModel.setSelectedBlockList(o_ControlBlockList);
                m_SelectedBlockList = o_ControlBlockList;
            }

            refreshLabelList();
        }
    }

    private void jButton_AddLabelListActionPerformed(ActionEvent evt)
    {
        if (m_ControlLabelModel != null) {
            // Each new label list gets a new block list as well, so the two models keep the same
            // count and stay aligned by index.
            ControlLabelModel.ControlLabelList o_ControlLabelList = new ControlLabelModel.ControlLabelList(m_ControlLabelModel);
            m_ControlLabelModel.addControlLabelList(o_ControlLabelList);
            if (m_ControlBlockModel != null) {
                ControlBlockModel.ControlBlockList o_ControlBlockList = new ControlBlockModel.ControlBlockList(m_ControlBlockModel);
                m_ControlBlockModel.addControlBlockList(o_ControlBlockList);
            }
            refreshLabelList();
        }
    }

    private void jButton_RemoveLabelListActionPerformed(ActionEvent evt)
    {
        ControlLabelModel.ControlLabelList o_SelectedControlLabelList = null;
        ControlBlockModel.ControlBlockList o_SelectedControlBlockList = null;

        if (m_ControlLabelModel != null) {
            // Removes the selected label list and its paired block list together. refreshLabelList
            // then re-evaluates the buttons against the new list count.
            o_SelectedControlLabelList = m_SelectedLabelList;
            if (m_ControlBlockModel != null) {
                o_SelectedControlBlockList = m_SelectedBlockList;
            }
            if (o_SelectedControlLabelList != null) {
                m_ControlLabelModel.removeControlLabelList(o_SelectedControlLabelList);
            }
            if (o_SelectedControlBlockList != null) {
                m_ControlBlockModel.removeControlBlockList(o_SelectedControlBlockList);
            }
            refreshLabelList();
        }
    }

    private void jTextField_ControlLabelListDescriptionKeyPressed(KeyEvent evt)
    {
        // Enter saves without leaving the field. The same text goes to both the label list and the
        // block list so their descriptions match.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (m_SelectedLabelList != null) {
                m_SelectedLabelList.setListDescription(jTextField_ControlLabelListDescription.getText());
            }
            if (m_SelectedBlockList != null) {
                m_SelectedBlockList.setListDescription(jTextField_ControlLabelListDescription.getText());
            }
        }
    }

    private void jTextField_ControlLabelListDescriptionFocusLost(FocusEvent evt)
    {
        // Saves on focus loss as well, so an edit is kept even when the user never presses Enter.
        if (m_SelectedLabelList != null) {
            m_SelectedLabelList.setListDescription(jTextField_ControlLabelListDescription.getText());
        }
        if (m_SelectedBlockList != null) {
            m_SelectedBlockList.setListDescription(jTextField_ControlLabelListDescription.getText());
        }
    }

    /**
     * defines the default start value for new conditions
     *
     * @param p_Value
     */
    public static void setDefaultStartValue(double p_Value)
    {
        // Applies to conditions created after the call; existing conditions keep their values.
        s_DefaultStartValue = p_Value;
    }

    /**
     * defines the default end value for new conditions
     *
     * @param p_Value
     */
    public static void setDefaultEndValue(double p_Value)
    {
        s_DefaultEndValue = p_Value;
    }

    private void jButton_AddConditionActionPerformed(ActionEvent evt)
    {
        if (m_SelectedLabelList == null) {
            return;
        }
        // Both indices start at 0, so a new condition always points at the first control object
        // and first dimension of the chosen component.
        int intControlIndex = 0;
        int intDimensionIndex = 0;
        DMXControlComponent o_DMXControlComponent = (DMXControlComponent) jComboBox_RemoteDMXControlComponents.getSelectedItem();

        String stringDMXControlTypeID;
        ControlDimension o_ControlDimension;
        // With no remote component chosen, the condition is created with an empty type ID and no
        // dimension to link.
        if (o_DMXControlComponent == null) {
            stringDMXControlTypeID = "";
            o_ControlDimension = null;
        } else {
            // The remote ID comes from the component's DMX control type; setRemoteControlDimension
            // and refreshLabelListCondition use that same ID.
            stringDMXControlTypeID = o_DMXControlComponent.getDMXControlType().getID();
            intControlIndex = 0;
            intDimensionIndex = 0;
            o_ControlDimension = DMXControlComponent.getControlDimension(o_DMXControlComponent, intControlIndex, intDimensionIndex);
        }

        double doubleValueStart = s_DefaultStartValue;
        double doubleValueEnd = s_DefaultEndValue;

        // The new condition is selected right away, which attaches the listener and loads its
        // remote choices and values into the editors.
        ControlLabelModel.LabelListCondition o_LabelListCondition = m_SelectedLabelList.createLabelListCondition(o_ControlDimension, stringDMXControlTypeID, intControlIndex, intDimensionIndex, doubleValueStart, doubleValueEnd);
        setSelectedLabelListCondition(o_LabelListCondition);

    }

    private void jButton_RemoveConditionActionPerformed(ActionEvent evt)
    {
        // Does nothing when no condition is selected; the button is also disabled in that state.
        if (m_SelectedLabelListCondition == null) {
            return;
        }
        m_SelectedLabelList.removeLabelListCondition(m_SelectedLabelListCondition);
    }

    private void jList_ConditionsValueChanged(ListSelectionEvent evt)
    {
        // Events sent while the selection is still changing are skipped, so only the final
        // selection is applied.
        if (evt.getValueIsAdjusting()) {
            return;
        }
        setSelectedLabelListCondition((ControlLabelModel.LabelListCondition) jList_Conditions.getSelectedValue());
    }

    private void setRemoteDMXControlComponent(DMXControlComponent p_DMXControlComponent)
    {
        m_RemoteDMXControlComponent = p_DMXControlComponent;
        if (p_DMXControlComponent != null) {
            // Builds a fresh control type model from the component's DMX control type for the
            // object combo box.
            DMXControlComponent.ControlTypeListModel o_ControlTypeListModel = new DMXControlComponent.ControlTypeListModel();
            o_ControlTypeListModel.setDMXControlType(p_DMXControlComponent.getDMXControlType());
            jComboBox_RemoteControlObjects.setModel(o_ControlTypeListModel);
            jComboBox_RemoteControlObjects.setRenderer(o_ControlTypeListModel.getControlTypeCellRenderer());
            // Clears the object selection so that the next index chosen, by the user or by
            // refreshLabelListCondition, counts as a change and fires the object listener.
            jComboBox_RemoteControlObjects.setSelectedItem(null);
            jComboBox_RemoteDMXControlComponents.repaint();
            // With one entry or none there is nothing to choose, so the combo box is disabled.
            if (o_ControlTypeListModel.getSize() <= 1) {
                jComboBox_RemoteControlObjects.setEnabled(false);
            } else {
                jComboBox_RemoteControlObjects.setEnabled(true);
            }
        } else {
            jComboBox_RemoteControlObjects.setModel(s_EmptyModel);
            jComboBox_RemoteControlObjects.setRenderer(s_EmptyCellRenderer);
            jComboBox_RemoteControlObjects.setEnabled(false);
            // A null component clears the whole chain below it, down to m_RemoteControlDimension.
            setRemoteControlObject(null);
        }
    }

    private void setRemoteControlObject(ControlObject p_ControlObject)
    {
        m_RemoteControlObject = p_ControlObject;

        if (p_ControlObject != null) {
            // Shows the dimensions of the chosen object and then selects the first one. Clearing
            // first ensures index 0 fires the dimension listener and reaches
            // setRemoteControlDimension.
            jComboBox_RemoteControlDimensions.setModel(p_ControlObject.getControlDimensionListModel());
            jComboBox_RemoteControlDimensions.setRenderer(p_ControlObject.getControlDimensionCellRenderer());
            jComboBox_RemoteControlDimensions.setSelectedItem(null);
            jComboBox_RemoteControlDimensions.setSelectedIndex(0);
            // The dimension combo box is editable only when the object has more than one
            // dimension.
            if (p_ControlObject.getControlDimensionListModel().size() <= 1) {
                jComboBox_RemoteControlDimensions.setEnabled(false);
            } else {
                jComboBox_RemoteControlDimensions.setEnabled(true);
            }
        } else {
            jComboBox_RemoteControlDimensions.setModel(s_EmptyModel);
            jComboBox_RemoteControlDimensions.setRenderer(s_EmptyCellRenderer);
            jComboBox_RemoteControlDimensions.setEnabled(false);
            setRemoteControlDimension(null);
        }
    }

    private void setRemoteControlDimension(ControlDimension p_ControlDimension)
    {
        m_RemoteControlDimension = p_ControlDimension;
        if (p_ControlDimension != null) {

            // Returns early while no condition is selected, including the window in
            // refreshLabelListCondition where the field is nulled on purpose; the remote dimension
            // is still recorded above.
            if (m_SelectedLabelListCondition == null) {
                return;
            }

            // Writes the remote choice into the condition as the component's type ID plus the two
            // combo box indices, which is the form refreshLabelListCondition reads back, and then
            // links the condition to the dimension.
            m_SelectedLabelListCondition.setRemoteID(m_RemoteDMXControlComponent.getDMXControlType().getID());
            m_SelectedLabelListCondition.setRemoteControlIndex(jComboBox_RemoteControlObjects.getSelectedIndex());
            m_SelectedLabelListCondition.setRemoteDimensionIndex(jComboBox_RemoteControlDimensions.getSelectedIndex());

            m_SelectedLabelListCondition.link(p_ControlDimension);
        }
    }

    private void jComboBox_RemoteDMXControlComponentsItemStateChanged(ItemEvent evt)
    {
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            // Each remote level reacts only to SELECTED events and passes its new item one level
            // down.
            DMXControlComponent o_DMXControlComponent = (DMXControlComponent) jComboBox_RemoteDMXControlComponents.getSelectedItem();
            setRemoteDMXControlComponent(o_DMXControlComponent);
        }
    }

    private void jComboBox_RemoteControlObjectsItemStateChanged(ItemEvent evt)
    {
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            DMXControlComponent.ControlType o_ControlType = (DMXControlComponent.ControlType) jComboBox_RemoteControlObjects.getSelectedItem();
            // The control type combo box holds types, so the matching control object comes from
            // getInstance before the dimensions can be listed.
            ControlObject o_ControlObject = o_ControlType.getInstance();
            setRemoteControlObject(o_ControlObject);
        }
    }

    private void jComboBox_RemoteControlDimensionsItemStateChanged(ItemEvent evt)
    {
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            ControlDimension o_ControlDimension = (ControlDimension) jComboBox_RemoteControlDimensions.getSelectedItem();
            setRemoteControlDimension(o_ControlDimension);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="container change">
    public void setControlLabelModel(ControlLabelModel p_ControlLabelModel, ControlBlockModel p_ControlBlockModel)
    {
        // The old model loses this listener and the combo box is emptied before the new model is
        // attached, so no event from the old model updates this panel.
        if (m_ControlLabelModel != null) {
            m_ControlLabelModel.removePropertyChangeListener(this);
            m_SelectedLabelList = null;
            jComboBox_LabelLists.setModel(s_EmptyModel);
            jComboBox_LabelLists.setRenderer(s_EmptyCellRenderer);
        }
        m_ControlLabelModel = p_ControlLabelModel;
        if (m_ControlLabelModel != null) {
            m_ControlLabelModel.addPropertyChangeListener(this);
            jComboBox_LabelLists.setModel(m_ControlLabelModel);
            jComboBox_LabelLists.setRenderer(m_ControlLabelModel.getControlLabelListCellRenderer());
            m_SelectedLabelList = m_ControlLabelModel.getSelectedControlLabelList();
            // Clearing and then re-selecting makes the combo box treat the model's current
            // selection as a change, so the label list handler runs and pairs the block list.
            jComboBox_LabelLists.setSelectedItem(null);
            jComboBox_LabelLists.setSelectedItem(m_SelectedLabelList);
        }

        if (m_ControlBlockModel != null) {
            m_ControlBlockModel.removePropertyChangeListener(this);
            m_SelectedBlockList = null;
        }
        m_ControlBlockModel = p_ControlBlockModel;
        if (m_ControlBlockModel != null) {
            m_ControlBlockModel.addPropertyChangeListener(this);
            // The block list selection starts from the block model itself and is re-paired by
            // index once a label list is selected.
            m_SelectedBlockList = m_ControlBlockModel.getSelectedControlBlockList();
        }

        // The condition is cleared first, so selecting index 0 in the remote combo boxes below
        // cascades through setRemoteControlDimension without writing into any condition.
        if (m_DMXControlComponent != null) {
            setSelectedLabelListCondition(null);
            DMXControlComponentPool o_DMXControlComponentPool = m_DMXControlComponent.getDMXControlComponentPool();
            jComboBox_RemoteDMXControlComponents.setModel(o_DMXControlComponentPool.getListModelDMXControlComponents().createListModelWrapper());
            jComboBox_RemoteDMXControlComponents.setRenderer(DMXControlComponent.getDMXControlComponentCellRenderer());
            // Index 0 is selected only when the pool has components; an empty pool leaves the
            // remote combo box with no selection.
            if (o_DMXControlComponentPool.getListModelDMXControlComponents().size() > 0) {
                jComboBox_RemoteDMXControlComponents.setSelectedItem(null);
                jComboBox_RemoteDMXControlComponents.setSelectedIndex(0);
            }
        } else {
            jComboBox_RemoteDMXControlComponents.setModel(s_EmptyModel);
            jComboBox_RemoteDMXControlComponents.setRenderer(s_EmptyCellRenderer);
        }
        refreshLabelList();

    }
//</editor-fold>

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Events are told apart by source: the dimension panel, the label model, the selected
        // condition, and the two value fields.
        if (evt.getSource() instanceof JControlSettings_Dimension) {

            if ("jcontrolsettings_dimension_Object".equals(evt.getPropertyName())) {
                /* take control type and dimension as label lists dimension */
                ControlObject o_ControlObject = (ControlObject) evt.getNewValue();
                // A new control object brings its first dimension (index 0) into use as the
                // dimension for the label lists.
                setControlDimension(o_ControlObject.getControlDimension(0));

            } else if ("jcontrolsettings_dimension_Dimension".equals(evt.getPropertyName())) {
                ControlObject.ControlDimension o_ControlDimension = (ControlDimension) evt.getNewValue();
                setControlDimension(o_ControlDimension);
            }

        } else if (evt.getSource() instanceof ControlLabelModel) {

            // The model's list selection is mirrored into the field and the combo box, so
            // selection changes made elsewhere show up here.
            if ("listSelected".equals(evt.getPropertyName())) {
                m_SelectedLabelList = (ControlLabelModel.ControlLabelList) evt.getNewValue();
                jComboBox_LabelLists.setSelectedItem(m_SelectedLabelList);
                refreshLabelList();
            }
        } else if (evt.getSource() == m_SelectedLabelListCondition) {

            // A change inside the selected condition re-runs the selection with the same
            // condition, which reloads its remote choices and values into the editors.
            setSelectedLabelListCondition(m_SelectedLabelListCondition);

        } else if (evt.getSource() == jTextFieldByte_ValueStart) {

            // Edits to a value field are ignored while no condition is selected;
            // refreshLabelListCondition disables the fields in that state.
            if (m_SelectedLabelListCondition == null) {
                return;
            }
            m_SelectedLabelListCondition.setRemoteValueStart(jTextFieldByte_ValueStart.getValue());

        } else if (evt.getSource() == jTextFieldByte_ValueEnd) {

            if (m_SelectedLabelListCondition == null) {
                return;
            }
            m_SelectedLabelListCondition.setRemoteValueEnd(jTextFieldByte_ValueEnd.getValue());
        }
    }
}
