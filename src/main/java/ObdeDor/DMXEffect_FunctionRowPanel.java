/*
 * Shows one row of an effect function as a Swing strip: two right-aligned labels name the device
 * and control component, followed by one StepPanel cell per step of the function's values matrix.
 * setDMXEffect_Function binds a function and a row index, then refresh() looks up that row's
 * element, grows or shrinks the cells to the matrix step count, and has each cell redraw its
 * values. Rename events from the element's device update the name label, and values-changed events
 * from the function trigger a full refresh. Each StepPanel keeps a selection flag mirrored into
 * the parent function panel's selected list, relays drags and releases to that panel's rows panel,
 * and reads or writes its step's values in the matrix or exchanges them with the device's matching
 * control component.
 */
package ObdeDor;

import JalviDex.DMXDevice;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlDisplayLabel;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * The DMXEffect_FunctionRowPanel panel is part of the DMXEffect_FunctionPanel rows of the DMXEffect_FunctionPanel
 */
public class DMXEffect_FunctionRowPanel extends javax.swing.JPanel implements PropertyChangeListener {

    /**
     * Size of each step cell. With the 1-pixel insets on both sides, every cell adds 24 + 1 + 1 =
     * 26 pixels to the row's preferred width, and the row height is 24 + 4 = 28.
     */
    public static Dimension s_DisplaySize = new Dimension(24,24);
    /**
     * Grid insets for every step cell, also counted into the width each cell adds.
     */
    public static Insets s_DisplayInsets = new Insets(1, 1, 1, 1);
    /**
     * Tooltip shown on each step cell and on its display label, marked for the live language
     * mechanism this row registers with in its constructor.
     */
    @LiveLanguageString
    public static String s_StepPanelToolTip = "<html>Click to select and change value.<br>Hold down shift or ctrl to select several.</html>";


    /**
     * Owning function panel, which holds the shared list of selected cells across all rows.
     */
    private DMXEffect_FunctionPanel m_DMXEffect_FunctionPanel;
    /**
     * Bound function; this row listens to it between setDMXEffect_Function and close.
     */
    private DMXEffect_Function m_DMXEffect_Function;
    /**
     * Row index passed both to the function to find the element and to the values matrix to read
     * and write cell values.
     */
    private int m_Row;
    /**
     * Element found by the last refresh, kept so a change of element can be detected and the old
     * device's listener removed.
     */
    private DMXEffect_Function.DMXEffectElement m_DMXEffectElement;
    /**
     * Cells in column order; after refresh each cell's position equals its step number and its
     * grid column is 2 plus that position.
     */
    private ArrayList<StepPanel> m_StepPanels;
    /**
     * Running preferred size: label widths plus 10, plus 26 per cell; refresh and clear adjust the
     * width as cells come and go.
     */
    private Dimension m_PreferredSize;



    /**
     * Creates new form DMXEffect_FunctionRowPanel
     */
    public DMXEffect_FunctionRowPanel(DMXEffect_FunctionPanel p_DMXEffect_FunctionPanel) {
        // Runs before initComponentsFurther, which writes into m_PreferredSize and so needs it
        // created.
        initMembers();
        m_DMXEffect_FunctionPanel = p_DMXEffect_FunctionPanel;
        initComponents();
        initComponentsFurther();
        // Paired with removeLanguageListener in close.
        LiveLanguage.addLanguageListener(this, null);
    }


    private void initMembers() {
        m_StepPanels = new ArrayList<>();
        m_PreferredSize = new Dimension();
    } // private void initMembers() {


    /**
     * Builds the two fixed 100x15 labels in grid columns 0 and 1; step cells are later placed from
     * column 2 on.
     */
    private void initComponents() {

        jLabel_DMXDevice = new javax.swing.JLabel();
        jLabel_DMXControl = new javax.swing.JLabel();

        setMinimumSize(new java.awt.Dimension(50, 20));
        setPreferredSize(new java.awt.Dimension(400, 20));
        setLayout(new java.awt.GridBagLayout());

        jLabel_DMXDevice.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel_DMXDevice.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel_DMXDevice.setText("jLabel1");
        jLabel_DMXDevice.setMaximumSize(new java.awt.Dimension(100, 15));
        jLabel_DMXDevice.setMinimumSize(new java.awt.Dimension(100, 15));
        jLabel_DMXDevice.setPreferredSize(new java.awt.Dimension(100, 15));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 3);
        add(jLabel_DMXDevice, gridBagConstraints);

        jLabel_DMXControl.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel_DMXControl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel_DMXControl.setText("jLabel1");
        jLabel_DMXControl.setMaximumSize(new java.awt.Dimension(100, 15));
        jLabel_DMXControl.setMinimumSize(new java.awt.Dimension(100, 15));
        jLabel_DMXControl.setName(""); // NOI18N
        jLabel_DMXControl.setPreferredSize(new java.awt.Dimension(100, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 5);
        add(jLabel_DMXControl, gridBagConstraints);

    } // private void initComponents() {


    private void initComponentsFurther() {

        // Base size from the label widths: 100 + 100 + 10 = 210 wide and 24 + 4 = 28 high with the
        // current sizes; refresh then adds 26 per cell.
        m_PreferredSize.setSize(
                jLabel_DMXDevice.getPreferredSize().width +
                        jLabel_DMXControl.getPreferredSize().width + 10,
                s_DisplaySize.height + 4);

        // Only the device label gets the shared popup menu; the control label has none.
        jLabel_DMXDevice.setComponentPopupMenu(PopUpToolTip.getSelfReference());

    } // private void initComponentsFurther() {


    /**
     * Does all cleanups.
     */
    public void close() {
        // Undoes what set and refresh registered: the popup, the function listener and the
        // listener on the current element's device, then disposes all cells.
        jLabel_DMXDevice.setComponentPopupMenu(null);
        if (m_DMXEffect_Function != null) {
            m_DMXEffect_Function.removePropertyChangeListener(this);
        }
        // Reads the device through the cached element, which clear does not reset, so the lookup
        // still works here.
        DMXDevice o_DMXDevice = getDMXDevice();
        if (o_DMXDevice != null) {
            o_DMXDevice.removePropertyChangeListener(this);
        }
        clear();
        LiveLanguage.removeLanguageListener(this);
    } // public void close() {


    /**
     * Moves the listener from the old function to the new one; a null function is allowed and
     * makes refresh clear the row.
     */
    public void setDMXEffect_Function(int p_Row, DMXEffect_Function p_DMXEffect_Function) {

        if (m_DMXEffect_Function != null) {
            m_DMXEffect_Function.removePropertyChangeListener(this);
        }
        m_DMXEffect_Function = p_DMXEffect_Function;
        if (m_DMXEffect_Function != null) {
            m_DMXEffect_Function.addPropertyChangeListener(this);
        }

        // The row is stored before refresh because refresh and every cell use it to look up the
        // element and the matrix values.
        m_Row = p_Row;
        refresh();

    } // public void setDMXEffect_Function(int p_Row, DMXEffect_Function p_DMXEffect_Function) {


    public DMXEffect_FunctionPanel getDMXEffect_FunctionPanel() {
        return m_DMXEffect_FunctionPanel;
    } // public DMXEffect_FunctionPanel getDMXEffect_FunctionPanel() {


    public DMXEffect_Function getDMXEffect_Function() {
        return m_DMXEffect_Function;
    } // public DMXEffect_Function getDMXEffect_Function() {


    public DMXEffect_Function.DMXEffectElement getDMXEffectElement() {
        return m_DMXEffectElement;
    } // public DMXEffect_Function.DMXEffectElement getDMXEffectElement() {


    public int getRow() {
        return m_Row;
    } // public int getRow() {


    /**
     * Null when no element is cached, e.g. before the first successful refresh.
     */
    public DMXDevice getDMXDevice() {
        if (m_DMXEffectElement == null) {
            return null;
        }
        return m_DMXEffectElement.getDMXDevice();
    } // public DMXDevice getDMXDevice() {


    /**
     * Returns the number of collums.
     * @return Number of collums.
     */
    public int getStepCount() {
        // Number of cells built, which matches the matrix step count after a refresh that got past
        // its checks.
        return m_StepPanels.size();
    } // public int getStepCount() {


    /**
     * Returns the position of p_StepPanel in m_StepPanels.
     * @param p_StepPanel StepPanel to find.
     */
    public int getStep(StepPanel p_StepPanel) {
        // Returns -1 for null and, through indexOf, for a cell that is no longer in this row.
        if (p_StepPanel == null) {
            return -1;
        }
        return m_StepPanels.indexOf(p_StepPanel);
    } // public int getStep(StepPanel p_StepPanel) {


    /**
     * Returns the step panel at the step p_Step in m_StepPanels.
     * @param p_Step Step to find.
     */
    public StepPanel getStepPanel(int p_Step) {
        // Out-of-range steps, negative or past the end, give null instead of an exception.
        if (p_Step < 0) {
            return null;
        }
        if (p_Step >= m_StepPanels.size()) {
            return null;
        }
        return m_StepPanels.get(p_Step);
    } // public StepPanel getStepPanel(int p_Step) {


    /**
     * Refreshes values in the panel.
     */
    public void refresh() {
        // Without a function there is nothing to show
        DMXEffect_Function o_DMXEffect_Function = m_DMXEffect_Function;
        if (o_DMXEffect_Function == null) {
            clear();
            return;
        }


        // Element for this row; may be null, which clears the row below.
        DMXEffect_Function.DMXEffectElement o_DMXEffectElement = m_DMXEffect_Function. getDMXEffectElement(m_Row);

        // Check if we have a new element
        if (o_DMXEffectElement != m_DMXEffectElement) {
            // The old device stops notifying this row; the new device is registered further down,
            // once it is known to be non-null.
            if (m_DMXEffectElement != null) {
                DMXDevice o_DMXDevice = m_DMXEffectElement.getDMXDevice();
                if (o_DMXDevice != null) {
                    o_DMXDevice.removePropertyChangeListener(this);
                }
            }
            m_DMXEffectElement = o_DMXEffectElement;
        }


        if (m_DMXEffectElement == null) {
            clear();
            return;
        }


        // Null check
        DMXDevice o_DMXDevice = m_DMXEffectElement.getDMXDevice();
        DMXControlComponent o_DMXControlComponent = m_DMXEffectElement.getDMXControlComponent();
        int intDMXControlComponentIndex = m_DMXEffectElement.getInternalRowIndex();
        // Without a device or a control component nothing can be drawn, so every cell is removed.
        if (o_DMXDevice == null || o_DMXControlComponent == null) {
            clear();
            return;
        }


        // Registers for device changes so the name label follows renames; this runs on each
        // refresh that reaches this point.
        o_DMXDevice.addPropertyChangeListener(this);


        // Name
        if (intDMXControlComponentIndex == 0) {
            jLabel_DMXDevice.setText(o_DMXDevice.getName());
            jLabel_DMXDevice.setToolTipText(o_DMXDevice.getToolTipText());
        } else {
            jLabel_DMXDevice.setText("");
            jLabel_DMXDevice.setToolTipText(null);
        }
        jLabel_DMXControl.setText(o_DMXControlComponent.getName());


        // Check if we have to add StepPanels
        DMXEffect_Function.DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = o_DMXEffect_Function.getDMXEffect_ValuesMatrix();
        int intStepCount;
        // A missing matrix counts as zero steps, which removes every cell below.
        if (o_DMXEffect_ValuesMatrix == null) {
            intStepCount = 0;
        } else {
            intStepCount = o_DMXEffect_ValuesMatrix.getStepCount();
        }
        // Growing appends cells after the existing ones. Example: 3 cells and a matrix of 5 steps
        // create steps 3 and 4 at grid columns 5 and 6 and widen the preferred width by 2 × 26 =
        // 52.
        if (intStepCount > m_StepPanels.size()) {
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.insets = s_DisplayInsets;
            for (int intStep=m_StepPanels.size(); intStep<intStepCount; intStep++) {
                StepPanel o_StepPanel = new StepPanel(this);
                o_StepPanel.setMaximumSize(s_DisplaySize);
                o_StepPanel.setMinimumSize(s_DisplaySize);
                o_StepPanel.setPreferredSize(s_DisplaySize);
                o_StepPanel.setDMXControlComponent(o_DMXControlComponent);
                m_StepPanels.add(o_StepPanel);
                o_GridBagConstraints.gridx = 2 + intStep;
                add(o_StepPanel, o_GridBagConstraints);
                m_PreferredSize.width += s_DisplaySize.width + s_DisplayInsets.left + s_DisplayInsets.right;
            }

            setPreferredSize(m_PreferredSize);
        }
        // Check if we have to remove StepPanels
        else if (intStepCount < m_StepPanels.size()) {
            // Shrinking removes from the end so lower indexes stay valid. Example: 5 cells and 3
            // steps remove indexes 4 then 3, each taken out of the layout, closed and its 26
            // pixels subtracted.
            for (int intStep=m_StepPanels.size()-1; intStep>=intStepCount; intStep--) {
                StepPanel o_StepPanel = m_StepPanels.get(intStep);
                if (o_StepPanel != null) {
                    remove(o_StepPanel);
                    o_StepPanel.close();
                }
                m_StepPanels.remove(intStep);
                m_PreferredSize.width -= s_DisplaySize.width + s_DisplayInsets.left + s_DisplayInsets.right;
            }

            setPreferredSize(m_PreferredSize);
        }


        // Nothing to update when the matrix has no steps.
        if (m_StepPanels.size() <= 0) {
            return;
        }


        // Update StepPanels
        StepPanel o_StepPanel;
        // Every cell gets the component and its position as step, keeping each cell's step equal
        // to its index, then redraws from the matrix.
        for (int intStep=0; intStep<m_StepPanels.size(); intStep++) {
            o_StepPanel = m_StepPanels.get(intStep);

            o_StepPanel.setDMXControlComponent(o_DMXControlComponent);
            o_StepPanel.setStep(intStep);
            o_StepPanel.refresh();
        }

    } // public void refresh() {


    /**
     * Blanks both labels, closes and removes every cell from last to first, and subtracts each
     * cell's 26 pixels so the width returns to the label base.
     */
    private void clear() {
        jLabel_DMXDevice.setText("");
        jLabel_DMXControl.setText("");

        // Remove panels
        for (int intStep=m_StepPanels.size()-1; intStep>=0; intStep--) {
            StepPanel o_StepPanel = m_StepPanels.get(intStep);
            if (o_StepPanel != null) {
                o_StepPanel.close();
                remove(o_StepPanel);
            }
            m_PreferredSize.width -= s_DisplaySize.width + s_DisplayInsets.left + s_DisplayInsets.right;
        }
        m_StepPanels.clear();
    } // private void clear() {


    @Override
    public void propertyChange(PropertyChangeEvent evt) {


        // Device events only rewrite the name label, and only for the cached element's device on
        // internal row 0; they return here and never trigger a refresh.
        if (evt.getSource() instanceof DMXDevice) {
            DMXDevice o_DMXDevice = (DMXDevice) evt.getSource();

            if (m_DMXEffectElement != null &&
                    m_DMXEffectElement.getInternalRowIndex() == 0 &&
                    o_DMXDevice == m_DMXEffectElement.getDMXDevice()) {
                jLabel_DMXDevice.setText(o_DMXDevice.getName());
            }

            return;
        } // if (evt.getSource() instanceof DMXDevice) {


        // From the function, only the values-changed property leads to a refresh; other properties
        // are ignored.
        if (evt.getSource() instanceof DMXEffect_Function &&
                DMXEffect_Function.PROP_DMXEFFECTFUNCTION_VALUESCHANGED.equals(evt.getPropertyName())) {
            refresh();
        }

    } // public void propertyChange(PropertyChangeEvent evt) {


    /**
     * Selects every cell of this row; each newly selected cell adds itself to the function panel's
     * list, and cells already selected are skipped by setSelected.
     */
    public void selectedStepPanels_AddAll() {
        StepPanel o_StepPanel;
        for (int intStepPanel=0; intStepPanel<m_StepPanels.size(); intStepPanel++) {
            o_StepPanel = m_StepPanels.get(intStepPanel);
            o_StepPanel.setSelected(true);
        }
    } // public void selectedStepPanels_AddAll() {




    /**
     * One step cell: a display label filling the cell, framed by a border that shows whether the
     * cell is selected.
     */
    public static class StepPanel extends JPanel {

        /**
         * Unselected cells get this 1-pixel empty border; selected cells get the 2-pixel blue line
         * below.
         */
        private static Border s_EmptyBorder = new EmptyBorder(1, 1, 1, 1);
        private static Border s_SelectedBorder = new LineBorder(Color.BLUE, 2);
        private static Border s_DMXControlDisplayLabelBorder = new LineBorder(Color.GRAY, 1);

        private DMXEffect_FunctionRowPanel m_DMXEffect_FunctionRowPanel;
        private DMXControlDisplayLabel m_DMXControlDisplayLabel;

        /**
         * Step index set by the row's refresh and used for every matrix read and write; getStep
         * instead computes the position from the row's list.
         */
        private int m_Step;

        private MouseAdapter m_MouseAdapter;

        private boolean m_Selected;

        /**
         * Reused between calls of externalMouseEnter to hold the shrunken bounds.
         */
        private java.awt.Rectangle m_Bounds;
        /**
         * True while a relayed drag is inside this cell, so externalMouseEnter reports an entry
         * only once until the drag leaves or is released.
         */
        private boolean m_ExternalMouseInside;

        /**
         * Gives the anonymous mouse adapter below a handle on this cell.
         */
        private StepPanel m_SelfReference = this;

        public StepPanel(DMXEffect_FunctionRowPanel p_DMXEffect_FunctionRowPanel) {
            m_DMXEffect_FunctionRowPanel = p_DMXEffect_FunctionRowPanel;
            initMembers();
            initComponents();
        } // public StepPanel(DMXEffect_FunctionRowPanel p_DMXEffect_FunctionRowPanel) {


        private void initMembers() {
            m_Selected = false;

        } // private void initMembers() {


        private void initComponents() {

            // The display label fills the whole cell through fill BOTH and weights of 1.
            setLayout(new java.awt.GridBagLayout());

            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.BOTH;
            o_GridBagConstraints.weightx = 1.0;
            o_GridBagConstraints.weighty = 1.0;
            m_DMXControlDisplayLabel = new DMXControlDisplayLabel();
            m_DMXControlDisplayLabel.setBorder(s_DMXControlDisplayLabelBorder);
            add(m_DMXControlDisplayLabel, o_GridBagConstraints);
            m_DMXControlDisplayLabel.setVisible(true);

            m_MouseAdapter = new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {

                    // Only left clicks on the display label change the selection. Shift or ctrl
                    // toggles this cell and keeps the others; a plain click clears the selection
                    // of all rows and then selects only this cell.
                    if (e.getSource() instanceof DMXControlDisplayLabel &&
                            e.getButton() == MouseEvent.BUTTON1) {

                        if (e.isShiftDown()) {
                            setSelected(!m_Selected);
                        } else if (e.isControlDown()) {
                            setSelected(!m_Selected);
                        } else {
                            clearSelection();
                            setSelected(true);
                        }
                    }



                }

                // Drags reach this adapter through the motion listener registered below.
                @Override
                public void mouseDragged(MouseEvent e) {

                    // Relay to DMXEffect_FunctionPanel().getJPanel_Rows() for creating an externalMouseDragged event


                    // We get the screen coords. So we have to convert to the coord-system of the JPanel_Rows()
                    java.awt.Point o_Point = new java.awt.Point(e.getXOnScreen(), e.getYOnScreen());

                    DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = m_SelfReference.getDMXEffect_FunctionPanel();
                    if (o_DMXEffect_FunctionPanel == null) {
                        return;
                    }
                    if (o_DMXEffect_FunctionPanel.getJPanel_Rows() == null) {
                        return;
                    }

                    // Converts into the rows panel's coordinate space, so positions from different
                    // cells and rows compare in one system.
                    SwingUtilities.convertPointFromScreen(o_Point, o_DMXEffect_FunctionPanel.getJPanel_Rows());

                    // Builds a copy of the event with the converted position and the popup-trigger
                    // flag set to false, keeping the source component, id, time, modifiers, click
                    // count and button.
                    MouseEvent o_MouseEvent = new java.awt.event.MouseEvent(
                            e.getComponent(), e.getID(), e.getWhen(), e.getModifiers(),
                            o_Point.x, o_Point.y, e.getClickCount(), false, e.getButton());
                    // The rows panel's own listeners then receive the event as if it had happened
                    // on that panel.
                    o_DMXEffect_FunctionPanel.getJPanel_Rows().dispatchEvent(o_MouseEvent);


                }

                // Same relay for releases, so the rows panel sees where a drag ended even when the
                // mouse left the cell.
                @Override
                public void mouseReleased(MouseEvent e) {

                    // Relay to DMXEffect_FunctionPanel().getJPanel_Rows() for creating an externalMouseReleased event


                    // We get the screen coords. So we have to convert to the coord-system of the JPanel_Rows()
                    java.awt.Point o_Point = new java.awt.Point(e.getXOnScreen(), e.getYOnScreen());

                    DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = m_SelfReference.getDMXEffect_FunctionPanel();
                    if (o_DMXEffect_FunctionPanel == null) {
                        return;
                    }
                    if (o_DMXEffect_FunctionPanel.getJPanel_Rows() == null) {
                        return;
                    }

                    SwingUtilities.convertPointFromScreen(o_Point, o_DMXEffect_FunctionPanel.getJPanel_Rows());

                    MouseEvent o_MouseEvent = new java.awt.event.MouseEvent(
                            e.getComponent(), e.getID(), e.getWhen(), e.getModifiers(),
                            o_Point.x, o_Point.y, e.getClickCount(), false, e.getButton());
                    o_DMXEffect_FunctionPanel.getJPanel_Rows().dispatchEvent(o_MouseEvent);

                }

            };
            // Registered both ways because clicks and releases come through the mouse listener,
            // while drags come through the motion listener.
            m_DMXControlDisplayLabel.addMouseListener(m_MouseAdapter);
            m_DMXControlDisplayLabel.addMouseMotionListener(m_MouseAdapter);

            // The tooltip is set both on the label through its own setter and on the cell itself.
            m_DMXControlDisplayLabel.setToolTipText_Foreign(s_StepPanelToolTip);
            setToolTipText(s_StepPanelToolTip);

            setComponentPopupMenu(PopUpToolTip.getSelfReference());
            setBorder(s_EmptyBorder);
            // The black background shows in the border inset around the label.
            setBackground(Color.BLACK);
        } // private void initComponents() {


        /**
         * setSelected(false) runs first so the cell leaves the function panel's selected list
         * before it is disposed.
         */
        public void close() {
            setSelected(false);
            setComponentPopupMenu(null);
            m_DMXControlDisplayLabel.setToolTipText_Foreign(null);
            m_DMXControlDisplayLabel.removeMouseListener(m_MouseAdapter);
            m_DMXControlDisplayLabel.setVisible(false);
            m_DMXControlDisplayLabel.close();

        } // public void close() {


        DMXEffect_FunctionRowPanel getDMXEffect_FunctionRowPanel() {
            return m_DMXEffect_FunctionRowPanel;
        } // DMXEffect_FunctionRowPanel getDMXEffect_FunctionRowPanel() {


        /**
         * Null when the cell has no row.
         */
        DMXEffect_FunctionPanel getDMXEffect_FunctionPanel() {
            if (m_DMXEffect_FunctionRowPanel != null) {
                return m_DMXEffect_FunctionRowPanel.getDMXEffect_FunctionPanel();
            }
            return null;
        } // DMXEffect_FunctionPanel getDMXEffect_FunctionPanel() {


        /**
         * Returns the DMXDevice by calling it in the DMX_Effect_FunctionRowPanel.
         * @return DMXDevice.
         */
        public DMXDevice getDMXDevice() {
            // Null when the cell has no row; otherwise the row's cached element decides.
            DMXEffect_FunctionRowPanel o_DMXEffect_FunctionRowPanel = m_DMXEffect_FunctionRowPanel;
            if (o_DMXEffect_FunctionRowPanel == null) {
                return null;
            }
            return o_DMXEffect_FunctionRowPanel.getDMXDevice();
        } // public DMXDevice getDMXDevice() {


        public DMXControlDisplayLabel getDMXControlDisplayLabel() {
            return m_DMXControlDisplayLabel;
        } // public DMXControlDisplayLabel getDMXControlDisplayLabel() {


        public DMXControlComponent getDMXControlComponent() {
            return m_DMXControlDisplayLabel.getDMXControlComponent();
        } // public DMXControlComponent getDMXControlComponent() {


        /**
         * Null when the label holds no component yet.
         */
        public DMXControlComponent.DMXControlType getDMXControlType() {
            DMXControlComponent o_DMXControlComponent = m_DMXControlDisplayLabel.getDMXControlComponent();
            if (o_DMXControlComponent == null) {
                return null;
            }
            return o_DMXControlComponent.getDMXControlType();
        } // public DMXControlComponent.DMXControlType getDMXControlType() {


        public void setDMXControlComponent(DMXControlComponent p_DMXControlComponent) {
            m_DMXControlDisplayLabel.setDMXControlComponent(p_DMXControlComponent);
        } // public void setDMXControlComponent(DMXControlComponent p_DMXControlComponent) {


        public void setStep(int p_Step) {
            m_Step = p_Step;
        } // public void setStep(int p_Step) {


        /**
         * Position in the row's list, or -1 once the cell has been removed from the row.
         */
        public int getStep() {
            return m_DMXEffect_FunctionRowPanel.getStep(this);
        } // public int getStep() {


        /**
         * Delegates to the function panel, so the selection of every row is cleared, not just this
         * cell.
         */
        public void clearSelection() {

            DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = m_DMXEffect_FunctionRowPanel.getDMXEffect_FunctionPanel();
            o_DMXEffect_FunctionPanel.selectedStepPanels_Clear();

        } // public void clearSelection() {


        /**
         * No-op when the state is unchanged, so the cell is added to or removed from the panel's
         * list only once per change.
         */
        public void setSelected(boolean p_Selected) {
            if (m_Selected == p_Selected) {
                return;
            }

            m_Selected = p_Selected;

            if (m_Selected) {
                setBorder(s_SelectedBorder);
            } else {
                setBorder(s_EmptyBorder);
            }


            // Retrieve DMXEffect_FunctionPanel to access the list of selected step panels
            DMXEffect_FunctionPanel o_DMXEffect_FunctionPanel = m_DMXEffect_FunctionRowPanel.getDMXEffect_FunctionPanel();
            if (m_Selected) {
                o_DMXEffect_FunctionPanel.selectedStepPanels_Add(this);
            } else {
                o_DMXEffect_FunctionPanel.selectedStepPanels_Remove(this);
            }

        } // public void setSelected(boolean p_Selected) {


        public boolean getSelected() {
            return m_Selected;
        } // public boolean getSelected() {


        /**
         * Relayed from the parent DMXEffect_FunctionPanel.JPanel_Rows mouse listener.
         * Checks whether the mouse moved from p_LastX/p_LastY to p_X/p_Y has entered this step panel.
         * @param p_LastX The last seen x-position.
         * @param p_LastY The last seen y-position.
         * @param p_X The current x-position.
         * @param p_Y The current y-position.
         * @return true, if the event has to be processed. false otherwise.
         */
        public boolean externalMouseEnter(int p_LastX, int p_LastY, int p_X, int p_Y) {

            // Works on this cell's bounds in its parent's coordinates, shrunk by 3 pixels on each
            // side. Example: a 24x24 cell at (53, 2) becomes (56, 5) at 18x18, so a drag that only
            // grazes the edge does not count.
            m_Bounds = getBounds(m_Bounds);
            m_Bounds.setRect(m_Bounds.x + 3, m_Bounds.y + 3, m_Bounds.width - 6, m_Bounds.height - 6);

            // Both positions on the same outer side of the bounds: the mouse did not pass this panel.

            if (p_LastX < m_Bounds.x && p_X < m_Bounds.x) {
                m_ExternalMouseInside = false;
                return false;
            }
            if (p_LastX > m_Bounds.x + m_Bounds.width && p_X > m_Bounds.x + m_Bounds.width) {
                m_ExternalMouseInside = false;
                return false;
            }
            if (p_LastY < m_Bounds.y && p_Y < m_Bounds.y) {
                m_ExternalMouseInside = false;
                return false;
            }
            if (p_LastY > m_Bounds.y + m_Bounds.height && p_Y > m_Bounds.y + m_Bounds.height) {
                m_ExternalMouseInside = false;
                return false;
            }

            // Inside or crossing: true only on the first call after the drag enters, false for
            // further moves inside.
            if (m_ExternalMouseInside) {
                return false;
            } else {
                m_ExternalMouseInside = true;
                return true;
            }

        } // public boolean externalMouseEnter(int p_LastX, int p_LastY, int p_X, int p_Y) {


        /**
         * Relayed from the parent DMXEffect_FunctionPanel.JPanel_Rows mouse listener.
         * To be able to call it even, when the mouse is beyond the edges of this component.
         * @param p_X The x-position.
         * @param p_Y The y-position.
         */
        public void externalMouseReleased(int p_X, int p_Y) {

            // Resets the inside flag so the next drag can enter this cell again; the coordinates
            // are not used.
            m_ExternalMouseInside = false;
        } // public void externalMouseReleased(int p_X, int p_Y) {


        /**
         * Reads this row's values at this cell's step from the function's matrix; null when the
         * row has no function.
         */
        public ArrayList<Double> getValues() {
            DMXEffect_Function o_DMXEffect_Function = m_DMXEffect_FunctionRowPanel.getDMXEffect_Function();
            if (o_DMXEffect_Function == null) {
                return null;
            }

            DMXEffect_Function.DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = o_DMXEffect_Function.getDMXEffect_ValuesMatrix();
            return o_DMXEffect_ValuesMatrix.getValues(m_DMXEffect_FunctionRowPanel.getRow(), m_Step);

        } // public ArrayList<Double> getValues() {


        /**
         * Writes the values into the matrix at this row and step, then has the element's device
         * element recalculate its isOn steps before the cell redraws.
         */
        public void setValues(ArrayList<Double> p_Values) {
            DMXEffect_Function o_DMXEffect_Function = m_DMXEffect_FunctionRowPanel.getDMXEffect_Function();
            if (o_DMXEffect_Function == null) {
                return;
            }

            int intRow = m_DMXEffect_FunctionRowPanel.getRow();

            DMXEffect_Function.DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = o_DMXEffect_Function.getDMXEffect_ValuesMatrix();
            o_DMXEffect_ValuesMatrix.setValues(p_Values, intRow, m_Step);


            // Keep the cached isOn steps of the device element up-to-date
            DMXEffect_Function.DMXEffectElement o_DMXEffectElement = o_DMXEffect_Function.getDMXEffectElement(intRow);
            if (o_DMXEffectElement != null) {
                DMXEffect.DMXDeviceElement o_DMXDeviceElement = o_DMXEffectElement.getDMXDeviceElement();
                if (o_DMXDeviceElement != null) {
                    o_DMXDeviceElement.calculateIsOnSteps();
                }
            }

            refresh();
        } // public void setValues(ArrayList<Double> p_Values) {


        /**
         * Refreshes the value of this stepPanel.
         */
        public void refresh() {
            // Stops silently when any piece is missing: function, matrix, element, device or
            // control component.
            DMXEffect_Function o_DMXEffect_Function = m_DMXEffect_FunctionRowPanel.getDMXEffect_Function();
            if (o_DMXEffect_Function == null) {
                return;
            }

            DMXEffect_Function.DMXEffect_ValuesMatrix o_DMXEffect_ValuesMatrix = o_DMXEffect_Function.getDMXEffect_ValuesMatrix();
            if (o_DMXEffect_ValuesMatrix == null) {
                return;
            }

            int intRow = m_DMXEffect_FunctionRowPanel.getRow();

            DMXEffect_Function.DMXEffectElement o_DMXEffectElement = m_DMXEffect_FunctionRowPanel.getDMXEffectElement();
            if (o_DMXEffectElement == null) {
                return;
            }
            DMXDevice o_DMXDevice = o_DMXEffectElement.getDMXDevice();
            if (o_DMXDevice == null) {
                return;
            }

            DMXControlComponent o_DMXControlComponent = o_DMXEffectElement.getDMXControlComponent();
            if (o_DMXControlComponent == null) {
                return;
            }

            // Rebinds the label only when the element's component differs from the one it holds.
            if (o_DMXControlComponent != m_DMXControlDisplayLabel.getDMXControlComponent()) {
                m_DMXControlDisplayLabel.setDMXControlComponent(o_DMXControlComponent);
            }
            // Redraws the label from the first control label list of the device and this cell's
            // matrix values.
            o_DMXControlComponent.refreshDisplay_Foreign(
                    m_DMXControlDisplayLabel,
                    o_DMXControlComponent.getControlLabelList_First(o_DMXDevice),
                    o_DMXEffect_ValuesMatrix.getValues(intRow, m_Step));
        } // public void refresh() {


        /**
         * Copies the device's live state into this step: finds the device component whose
         * control-type ID matches the element's component, converts the current step values
         * through it, and stores the result.
         */
        public void fetchValues() {

            // -------- Fetch data, transform, and write it back ------

            ArrayList<Double> o_Values = getValues();
            // Expects the row to have an element with a device and a component; only a missing
            // matching component is checked below.
            DMXDevice o_DMXDevice = m_DMXEffect_FunctionRowPanel.getDMXEffectElement().getDMXDevice();
            DMXControlComponent o_DMXControlComponent_Original =
                    o_DMXDevice.getDMXControlComponentByID(
                            m_DMXEffect_FunctionRowPanel.getDMXEffectElement().getDMXControlComponent().getDMXControlType().getID());


            if (o_DMXControlComponent_Original == null) {
                return;
            }

            o_Values = o_DMXControlComponent_Original.getValuesForDMXEffect(o_Values);
            setValues(o_Values);
            refresh();

            //------------ End of data fetching, transform and write back



        } // public void fetchValues() {


        /**
         * Writes the values of the StepPanel to the original DMXDevice.
         */
        public void writeValues() {

            // Fetch data, transform, and write it back ---------
            ArrayList<Double> o_Values = getValues();
            // Same lookup and precondition as in fetchValues: the element, its device and its
            // component must exist.
            DMXDevice o_DMXDevice = m_DMXEffect_FunctionRowPanel.getDMXEffectElement().getDMXDevice();
            DMXControlComponent o_DMXControlComponent_Original =
                    o_DMXDevice.getDMXControlComponentByID(
                            m_DMXEffect_FunctionRowPanel.getDMXEffectElement().getDMXControlComponent().getDMXControlType().getID());


            // No matching component on the device means nothing is written.
            if (o_DMXControlComponent_Original == null) {
                return;
            }

            o_DMXControlComponent_Original.setValuesByDMXEffect(o_Values);
            o_DMXControlComponent_Original.setValueManuallyIsReady();
            //------------ End of data fetching, transform and write back


        } // public void writeValues() {


    } // public static class StepPanel extends JPanel {




    // Variables declaration - do not modify
    private javax.swing.JLabel jLabel_DMXControl;
    /**
     * Both labels are created in initComponents; the device label stays blank on rows whose
     * internal row index is not 0.
     */
    private javax.swing.JLabel jLabel_DMXDevice;
    // End of variables declaration

}
