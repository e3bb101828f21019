/*
 * A Swing panel that drives one DMX value with a vertical slider (0 to 65535) and draws that
 * value, plus any label that matches it, on a display label and an optional lazily built copy. The
 * constructor builds the members, lays out the components and wires the listeners. It then syncs
 * the cached value and refreshes. Slider changes flow through refreshDisplay_ControlValueChanged,
 * which caches the value truncated to an int in m_DisplayValues and posts refreshDisplay on the
 * event queue. The refreshDisplay_Foreign overloads draw a scene's value, or a supplied value, on
 * any label through the scratch list m_DisplayValuesTemp. Delayed slider clicks edit the active
 * control group and are then re-dispatched to this panel's own mouse listeners. All instances
 * share one fade description, held statically and created by the first constructor.
 */
package QuameZa;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;

import ElreBex.DMXFadeDescription;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlGroup;
import LiveShowControlObjects.ControlObject;
import LiveShowControlObjects.ValueSelectionInterface;

import StartPackage.LiveShowDMXSystem;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Single-dimension control: every value path here reads or writes only index 0 of the slider's
 * dimensions and of the value lists.
 */
public class DMXControl_FreeFader extends DMXControlComponent {
    
    //<editor-fold defaultstate="collapsed" desc=" Class Identification ">
    @LiveLanguageString
    public static String CONTROLNAME = "FreeFader";
    @LiveLanguageString
    public static String CONTROLDESCRIPTION = "Can be used for DMXChannels with discrete values";

    @LiveLanguageString
    public static String DIMENSIONNAME_0_FREEFADER = "Fader";
    
    @LiveLanguageString
    public static String METERDESCRIPTION = " Values from Hardware";
    
    /**
     * Index of the slider's only dimension; refreshDisplay uses it to look up the label and the
     * label list.
     */
    public static final int CONTROLINDEX_FREEFADER = 0;
    
    /**
     * Built during class initialization, which runs in textual order, so this declaration must
     * stay below CONTROLNAME and CONTROLDESCRIPTION or it would receive nulls.
     */
    public static DMXControlType s_DMXControlType = new DMXControlType(DMXControl_FreeFader.class.getName(), CONTROLNAME, CONTROLDESCRIPTION);
    
    /**
     * Shared by every instance. It stays null until the first constructor creates it and fills in
     * its defaults, so getDefaultDMXFadeDescription returns null before any instance exists.
     */
    private static DMXFadeDescription.DMXControlTypeFadeDescription s_DMXControlTypeFadeDescription = null;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Class Variables ">
    private DMXControlDisplayLabel   m_DMXControlDisplayLabel_Copy;
    
    /**
     * Holds exactly the slider's dimension; passed to value selection and to every setSurface call
     * so the labels know which dimension the values belong to.
     */
    private ArrayList<ControlObject.ControlDimension> m_ControlDimensions;
    /**
     * Last slider value pushed to the display, truncated to an int but stored as a double;
     * refreshDisplay_ControlValueChanged compares against it to skip refreshes when the
     * whole-number value has not changed.
     */
    private ArrayList<Double>           m_DisplayValues;
    /**
     * Scratch list for foreign refreshes; it is overwritten at the start of each such refresh, so
     * its content only describes the label currently being drawn.
     */
    private ArrayList<Double>           m_DisplayValuesTemp;

    /**
     * Posted through EventQueueHandler.invokeLater so display updates triggered by value changes
     * or copy creation run later on the event queue rather than inside the caller.
     */
    private Runnable m_RunnableRefreshDisplay;

    private MouseAdapter_Delayed m_MouseAdapter_Delayed;
    
    /**
     * Inside the anonymous mouse adapter, this refers to the adapter, so this field supplies the
     * panel itself as the source argument for fireMouseListenerEvent.
     */
    private DMXControl_FreeFader m_SelfReference = this;
    //</editor-fold>
    
    /**
     * Creates new form DMXControl
     */
    public DMXControl_FreeFader() {
        // Passes a null control type to the main constructor.
        this(null);
    }
    
    /**
     * Creates new form DMXControl
     * @param p_DMXControlType
     */
    public DMXControl_FreeFader(DMXControlType p_DMXControlType ) {
        super(p_DMXControlType);
        
        // Must run before the value sync below, because refreshDisplay_ControlValueChanged reads
        // and writes m_DisplayValues.
        initMembers();
        
        initComponents();
        
        // Needs the components created by initComponents, since it wires listeners onto the
        // slider, meter and display label.
        initComponentsFurther();
        
        setEditable(false);
        
        // Initial sync: the cache starts at 0.0, so a refresh is only posted here if the slider's
        // truncated value is not zero.
        refreshDisplay_ControlValueChanged ( this, jControlSlider, jControlSlider.getControlDimension(), "" );
        
        initDMXControlComponentFinal();
    
        // Only the first instance creates the shared description; the defaults method dereferences
        // the static field, so it must follow the creation.
        if (s_DMXControlTypeFadeDescription == null) {
            s_DMXControlTypeFadeDescription = new DMXFadeDescription.DMXControlTypeFadeDescription(null,  s_DMXControlType );
            setDefaultDMXFadeDescriptionMembers();
        }
        // Configures the values panel from dimension 0 of the first control type.
        dMXControlValuesPanel1.setControlDimensionType( getControlType(0).getControlDimensionType(0), null );
        
        // Registers for language changes; close removes this registration.
        LiveLanguage.addLanguageListener( this, null );

        // Pushes the label list count and selected index onto the display label before the first
        // direct refresh.
        eventLabelList();
        
        refreshToolTipText_PartDMXControl();
        // Draws synchronously so the panel is correct as soon as construction returns, independent
        // of any refresh still queued.
        refreshDisplay();
    }

    private void initMembers () {
        m_RunnableRefreshDisplay = new Runnable()
        {
            @Override
            public void run() {
                refreshDisplay();
            }
        };
        
        // Both lists get exactly one element because later code only calls set(0, ...) and get(0),
        // which would throw on an empty list.
        m_DisplayValues = new ArrayList(1);
        m_DisplayValues.add( 0.0 );
        m_DisplayValuesTemp = new ArrayList(1);
        m_DisplayValuesTemp.add( 0.0 );
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        // Generated layout, top to bottom in column 0: name label in row 0, display label in row
        // 1, values panel in row 2, slider panel in row 3, settings button in row 4.
        jPanel_SliderDimmer = new javax.swing.JPanel();
        jControlSlider = new LiveShowControls.JControlSlider();
        jControlMeter = new LiveShowControls.JControlMeter();
        jButton_Settings = new javax.swing.JButton();
        jLabel_Name = new javax.swing.JLabel();
        dMXControlValuesPanel1 = new QuameZa.DMXControlValuesPanel();
        dMXControlDisplayLabel1 = new QuameZa.DMXControlDisplayLabel();

        setBackground(new java.awt.Color(153, 153, 153));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        setFocusable(false);
        setMinimumSize(new java.awt.Dimension(65, 50));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(65, 50));
        setLayout(new java.awt.GridBagLayout());

        jPanel_SliderDimmer.setMinimumSize(new java.awt.Dimension(10, 20));
        jPanel_SliderDimmer.setOpaque(false);
        jPanel_SliderDimmer.setPreferredSize(new java.awt.Dimension(0, 0));
        jPanel_SliderDimmer.setLayout(new java.awt.GridBagLayout());

        jControlSlider.setToolTipText("");
        jControlSlider.setBlocksBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
        jControlSlider.setLabelsBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
        jControlSlider.setMaximumSize(new java.awt.Dimension(30, Integer.MAX_VALUE));
        jControlSlider.setMinimumSize(new java.awt.Dimension(40, 170));
        jControlSlider.setPreferredSize(new java.awt.Dimension(40, 170));
        // Snaps in whole steps on the transformed scale; initComponentsFurther also sets the plain
        // snap distance to 1.0.
        jControlSlider.setSnapDistanceTransformed(1.0);
        jControlSlider.setTrackInsets(new java.awt.Insets(0, 12, 0, 12));
        // Matches the meter's maximum below so both components map the same 16-bit value range
        // onto their height.
        jControlSlider.setValueMaximum(65535.0);
        // Inside the slider panel the slider sits in column 1 and takes all extra width and
        // height; the meter sits in column 0 with only vertical weight, so it stays narrow.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderDimmer.add(jControlSlider, gridBagConstraints);

        jControlMeter.setLabelsVisible(false);
        jControlMeter.setMaximumSize(new java.awt.Dimension(10, Integer.MAX_VALUE));
        // Vertical insets of 20 keep the meter bar clear of the top and bottom edges.
        jControlMeter.setMeterBarInsets(new java.awt.Insets(20, 0, 20, 0));
        jControlMeter.setMeterBarWidth(3);
        jControlMeter.setMinimumSize(new java.awt.Dimension(10, 170));
        jControlMeter.setPreferredSize(new java.awt.Dimension(10, 170));
        jControlMeter.setTicksVisible(false);
        jControlMeter.setValueMaximum(65535.0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderDimmer.add(jControlMeter, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // The slider panel is the only child with vertical weight, so it absorbs all extra height
        // of the control.
        gridBagConstraints.weightx = 0.33333;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_SliderDimmer, gridBagConstraints);

        jButton_Settings.setText("...");
        jButton_Settings.setMaximumSize(new java.awt.Dimension(45, 16));
        jButton_Settings.setMinimumSize(new java.awt.Dimension(45, 16));
        jButton_Settings.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_Settings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SettingsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_Settings, gridBagConstraints);

        jLabel_Name.setBackground(new java.awt.Color(0, 0, 50));
        jLabel_Name.setForeground(new java.awt.Color(200, 200, 200));
        jLabel_Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Name.setText("jLabel1");
        jLabel_Name.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabel_Name, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(dMXControlValuesPanel1, gridBagConstraints);

        dMXControlDisplayLabel1.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.gray));
        dMXControlDisplayLabel1.setMinimumSize(new java.awt.Dimension(34, 34));
        dMXControlDisplayLabel1.setPreferredSize(new java.awt.Dimension(34, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(dMXControlDisplayLabel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void initComponentsFurther() {
        
        // The adapter must exist before it is attached to the slider at the end of this method.
        createMouseAdapter_Delayed();

        dMXControlDisplayLabel1.setDMXControlComponent(this);

        // Style 2 is applied to every display label this control draws, including the copy and
        // foreign labels.
        dMXControlDisplayLabel1.setBackgroundStyle(2);
        
        // Clicking the display label opens value selection at the click's screen position, for the
        // slider as the value source.
        dMXControlDisplayLabel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                showValueSelection ( jControlSlider, evt.getXOnScreen(), evt.getYOnScreen() );

            }
        });
            
        // Clicks on the label's list area open the label list chooser. They do nothing when the
        // slider's dimension has no label model.
        dMXControlDisplayLabel1.addMouseListener_List(new MouseAdapter( ) {
            @Override
            public void mouseClicked(MouseEvent evt) {
                ControlLabelModel o_ControlLabelModel = jControlSlider.getControlDimension().getControlLabelModel();
                if (o_ControlLabelModel == null) {
                    return;
                }
                
                o_ControlLabelModel.showControlLabelListSelection ( evt.getXOnScreen(), evt.getYOnScreen() );
            }
        });

        ControlLabelModel o_ControlLabelModel = jControlSlider.getControlLabelModel();
        // Starts from an empty description set, and this panel listens to the model for property
        // changes.
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.addPropertyChangeListener ( this );

        jControlSlider.getControlDimension(0).setDimensionName( DIMENSIONNAME_0_FREEFADER );
        jControlSlider.setName( DIMENSIONNAME_0_FREEFADER );

        // Registers the slider as control object 0 and the meter as meter 0 for dimension 0 with
        // the superclass.
        setControlObject( jControlSlider, 0 );
        setControlMeter ( jControlMeter, 0, 0 );
        
        // The meter follows the value property of the slider's dimension at index 0.
        jControlMeter.addDimensionPropertyChangeListener("value", jControlSlider.getControlDimension(), 0);
        jControlMeter.setName(METERDESCRIPTION);
        
        jControlSlider.setSnapDistance ( 1.0 );
        
        // Built once here and reused for value selection and every draw, so it always refers to
        // the slider's current dimension object.
        m_ControlDimensions = new ArrayList(1);
        m_ControlDimensions.add ( jControlSlider.getControlDimension() );
        
        // close removes this popup menu assignment again.
        jButton_Settings.setComponentPopupMenu( PopUpToolTip.getSelfReference() );
        
        dMXControlDisplayLabel1.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
        // Only the slider gets the delayed adapter; the display label uses the immediate listeners
        // added above.
        jControlSlider.addMouseListener(m_MouseAdapter_Delayed );
    }

    // <editor-fold defaultstate="collapsed" desc=" JavaBean Events ">

    @Override
    public void close() {
        // Reverses the setup done in initComponentsFurther and the constructor: the popup menu,
        // the values panel, the superclass resources and the language listener.
        jButton_Settings.setComponentPopupMenu(null);
        dMXControlValuesPanel1.close();
        super.close(); 
        LiveLanguage.removeLanguageListener( this );
    }

    private void createMouseAdapter_Delayed() {
        // Edits the active control group by click count. A single click changes nothing. A double
        // click clears the group when Shift or Ctrl is held; otherwise it removes the slider if
        // present or adds it if absent. Any other count, including three, clears the group.
        m_MouseAdapter_Delayed = new MouseAdapter_Delayed() {
            @Override
            public void mouseClicked_Delayed(MouseEvent evt) {
                ControlGroup o_ControlGroup = LiveShowDMXSystem.getControlGroupActive();
                // With no active group the handler returns before forwarding, so panel listeners
                // see no click in that case.
                if (o_ControlGroup == null) {
                    return;
                }
                
                if (evt.getClickCount() == 1) {
                    // a single click only forwards the event
                } else if (evt.getClickCount() == 2) {
                    if (evt.isShiftDown() || evt.isControlDown() ) {
                        o_ControlGroup.clearControlObjects();
                    } else if (o_ControlGroup.contains ( jControlSlider)) {
                        o_ControlGroup.removeControlObject ( jControlSlider);
                    } else {
                        o_ControlGroup.addControlObject( jControlSlider );
                    }
                } else {
                    o_ControlGroup.clearControlObjects();
                }
                
                // Forwards the click with this panel as source argument so listeners on the panel
                // react to slider clicks.
                fireMouseListenerEvent ( m_SelfReference, evt );
            }
        };
    }
    
    /**
     * Re-dispatches a copy of the event to each mouse listener of this panel. The copy keeps the
     * original component, coordinates, modifiers, click count and button.
     */
    public void fireMouseListenerEvent ( JComponent p_JComponent, MouseEvent p_MouseEvent ) {
        MouseEvent o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(p_MouseEvent.getComponent(), p_MouseEvent.getID(), p_MouseEvent.getWhen(), p_MouseEvent.getModifiers(), p_MouseEvent.getX(), p_MouseEvent.getY(), p_MouseEvent.getXOnScreen(), p_MouseEvent.getYOnScreen(), p_MouseEvent.getClickCount(), p_MouseEvent.isPopupTrigger(), p_MouseEvent.getButton() );
        MouseListener o_MouseListener;
        MouseAdapter_Delayed o_MouseAdapter_Delayed;
        int intMouseEvent = p_MouseEvent.getID();
        // Delayed adapters receive the _Delayed callbacks directly, so the event is handled at
        // once instead of being delayed a second time. Plain listeners receive the standard
        // callbacks. Event IDs other than the five listed, such as drag or move, reach no
        // listener.
        for (int intListener = 0; intListener < getMouseListeners().length; intListener++) {
            o_MouseListener = getMouseListeners()[intListener];
            if ( o_MouseListener == null) {
            } else if (o_MouseListener instanceof MouseAdapter_Delayed) {
                o_MouseAdapter_Delayed = (MouseAdapter_Delayed) o_MouseListener;
                switch(intMouseEvent) {
                    case MouseEvent.MOUSE_CLICKED: o_MouseAdapter_Delayed.mouseClicked_Delayed( o_MouseEvent );  break;
                    case MouseEvent.MOUSE_PRESSED: o_MouseAdapter_Delayed.mousePressed_Delayed( o_MouseEvent ); break;
                    case MouseEvent.MOUSE_RELEASED: o_MouseAdapter_Delayed.mouseReleased_Delayed( o_MouseEvent ); break;
                    case MouseEvent.MOUSE_ENTERED: o_MouseAdapter_Delayed.mouseEntered_Delayed( o_MouseEvent ); break;
                    case MouseEvent.MOUSE_EXITED: o_MouseAdapter_Delayed.mouseExited_Delayed( o_MouseEvent ); break;
                }
            } else {
                switch(intMouseEvent) {
                    case MouseEvent.MOUSE_CLICKED: o_MouseListener.mouseClicked( o_MouseEvent ); break;
                    case MouseEvent.MOUSE_PRESSED: o_MouseListener.mousePressed( o_MouseEvent ); break;
                    case MouseEvent.MOUSE_RELEASED: o_MouseListener.mouseReleased( o_MouseEvent ); break;
                    case MouseEvent.MOUSE_ENTERED: o_MouseListener.mouseEntered( o_MouseEvent ); break;
                    case MouseEvent.MOUSE_EXITED: o_MouseListener.mouseExited( o_MouseEvent ); break;
                }
            }
        }
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="DMXControlComponent Implementation ">

    //<editor-fold defaultstate="collapsed" desc="DMXControlComponent Implementation - Name / Remark ">
    @Override
    public String getName() {
        return super.getName();
    }
    

    @Override
    public String getRemark() {
        return super.getRemark();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="DMXControlComponent Implementation - Display ">
    @Override
    public DMXControlDisplayLabel getDisplayLabel() {
        // The main label built in initComponents.
        return dMXControlDisplayLabel1;
    }
    
    @Override
    public DMXControlDisplayLabel getDisplayLabelCopy() {
        // Created once and cached. Clicks on it open the same value selection as the main label,
        // but it has no list-area listener.
        if (m_DMXControlDisplayLabel_Copy == null) {

            m_DMXControlDisplayLabel_Copy = new DMXControlDisplayLabel();
        
            m_DMXControlDisplayLabel_Copy.setDMXControlComponent(this);

            m_DMXControlDisplayLabel_Copy.setBackground(new java.awt.Color(255, 255, 255));
            m_DMXControlDisplayLabel_Copy.setBorder(DMXControlComponent.s_DisplayLabelBorderNormal);

            m_DMXControlDisplayLabel_Copy.setBackgroundStyle(2);
        
            m_DMXControlDisplayLabel_Copy.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent evt) {
                    showValueSelection ( jControlSlider, evt.getXOnScreen(), evt.getYOnScreen() );
                }
            });
            // Queued rather than drawn inline, so the copy is painted with the current values once
            // the caller has had the chance to add it to its container.
            EventQueueHandler.invokeLater( m_RunnableRefreshDisplay );
 
        }
        return m_DMXControlDisplayLabel_Copy;
    }
    
    @Override
    public void setVisible(boolean p_IsVisible) {
        // Redraws right after the visibility change, because refreshDisplay skips the main label
        // while m_IsVisible is false.
        super.setVisible( p_IsVisible );
        refreshDisplay();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="DMXControlComponent Implementation - Value Selection ">
    @Override
    public void showValueSelection ( ValueSelectionInterface p_ValueSelectionInterface, int p_XOnScreen, int p_YOnScreen ) {
        // Non-master controls open the shared DMXValueSelection popup for this component; a master
        // control lets the slider show its own selection.
        if (isMaster() == false) {
            DMXValueSelection.show ( this, p_ValueSelectionInterface, m_ControlDimensions, p_XOnScreen, p_YOnScreen );
        } else {
            jControlSlider.showValueSelection( p_ValueSelectionInterface, m_ControlDimensions, p_XOnScreen, p_YOnScreen );
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="DMXControlComponent Implementation - NameLabel ">
    @Override
    public JLabel getNameLabel( ) {
        return jLabel_Name;
    }

    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="DMXControlComponent Implementation - Settings ">
    @Override
    public void setEnableSettings(boolean p_Enabled) {
        // The settings button is shown exactly when settings are enabled.
        super.setEnableSettings(p_Enabled);
        if (p_Enabled) {
            jButton_Settings.setVisible(true);
        } else {
            jButton_Settings.setVisible(false);
        }
    }
    
    @Override
    public boolean getEnableSettings() {
        return super.getEnableSettings();
    }

    private void jButton_SettingsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_SettingsActionPerformed
        // Opens the settings through the superclass.
        showSettings();
    }//GEN-LAST:event_jButton_SettingsActionPerformed
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="DMXControlComponent Implementation - Controls ">
    @Override
    public boolean getIsOn() {
        boolean boolIsOn = false;

        // On means strictly positive: a slider value of 0 is off, any value above it, for example
        // 1, is on.
        if (jControlSlider.getValue() > 0 ) {
            boolIsOn = true;
        }
        
        return boolIsOn;
    } 
 
    @Override
    public void validateValuesDevice(boolean p_IsScene, boolean p_EditMode) {
    }
    
   @Override
    public void changedDMXControlLinks() {
        
    }
   //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="DMXControlComponent Implementation - RefreshDisplay ">
    @Override
    public boolean refreshDisplay() {
        // The main label is drawn only while m_IsVisible is true, but the copy is drawn whenever
        // it exists. Both get the same surface data, and the method always returns true.
        boolean boolIsOn = false;
        
        boolIsOn = getIsOn();
        
        ControlLabelModel.ControlLabelDescription o_ControlLabelDescription;
        // Looks up a label for the raw slider value, while the values passed to setSurface come
        // from the cached integer in m_DisplayValues.
        ControlObject.ControlLabels.ControlLabel o_ControlLabel = jControlSlider.getControlDimension(CONTROLINDEX_FREEFADER).findLabel(jControlSlider.getValue());
        ControlLabelModel.ControlLabelList o_ControlLabelList = jControlSlider.getControlDimension(CONTROLINDEX_FREEFADER).getControlLabelModel().getSelectedControlLabelList();
        // Without a matching label, the surface is drawn without a description or image and shows
        // only the list, values and on state.
        if (o_ControlLabel == null) {
            if (m_IsVisible == true) dMXControlDisplayLabel1.setSurface ( o_ControlLabelList, null, Color.BLACK, null, m_ControlDimensions, m_DisplayValues, boolIsOn );
            if (m_DMXControlDisplayLabel_Copy != null) m_DMXControlDisplayLabel_Copy.setSurface(o_ControlLabelList, null, Color.BLACK, null, m_ControlDimensions, m_DisplayValues, boolIsOn);            
        } else {
            o_ControlLabelDescription = o_ControlLabel.getControlLabelDescription();
            if (m_IsVisible == true) dMXControlDisplayLabel1.setSurface ( o_ControlLabelList, o_ControlLabelDescription, Color.BLACK, o_ControlLabelDescription.getLabelImageBig(), m_ControlDimensions, m_DisplayValues, boolIsOn );
            if (m_DMXControlDisplayLabel_Copy != null) m_DMXControlDisplayLabel_Copy.setSurface ( o_ControlLabelList, o_ControlLabelDescription, Color.BLACK, o_ControlLabelDescription.getLabelImageBig(), m_ControlDimensions, m_DisplayValues, boolIsOn );            
        }

        return true;
    }

    @Override
    public void refreshDisplay_Foreign ( DMXControlDisplayLabel p_DMXControlDisplayLabel, DMXDevice p_DMXDevice, DMXScene p_DMXScene ) {
        // Renders a scene's stored value for a device onto any label, independent of this panel's
        // slider.
        p_DMXControlDisplayLabel.setBackgroundStyle(2);

        // Reads entry 0,0 of this control type from the scene and truncates it to an int before
        // storing it as a double.
        m_DisplayValuesTemp.set ( 0, (double) (int) p_DMXScene.getValue(p_DMXDevice, m_DMXControlType, 0, 0) );

        // Resolves the label list for this device and scene, then uses the common drawing path
        // with index 0.
        refreshDisplay_Foreign ( p_DMXControlDisplayLabel, findControlLabelList(p_DMXDevice, p_DMXScene ), m_DisplayValuesTemp, 0 );
    }
 
    @Override
    public void refreshDisplay_Foreign ( DMXControlDisplayLabel p_DMXControlDisplayLabel, ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values) {
        // Convenience overload that fixes the changed control index at 0.
        refreshDisplay_Foreign ( p_DMXControlDisplayLabel, p_ControlLabelList, p_Values, 0 );
    }

    @Override
    public void refreshDisplay_Foreign ( DMXControlDisplayLabel p_DMXControlDisplayLabel, ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values, int p_ChangedControlIndex ) {
        p_DMXControlDisplayLabel.setBackgroundStyle(2);

        // Only the first value is used, truncated: 127.9 becomes 127.0, which then decides both
        // the on state and the label lookup.
        m_DisplayValuesTemp.set ( 0, (double) p_Values.get(0).intValue() );
        
        boolean boolIsOn = false;

        if (m_DisplayValuesTemp.get(0) > 0) {
            boolIsOn = true;
        }
        
        ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = null;
        // A null list skips the description lookup, so the label is drawn without description or
        // image.
        if ( p_ControlLabelList != null) {
            o_ControlLabelDescription = p_ControlLabelList.getControlLabelDescriptionFromValue( m_DisplayValuesTemp.get(0) );
        }
        if (o_ControlLabelDescription == null) {
            p_DMXControlDisplayLabel.setSurface ( p_ControlLabelList, null, Color.BLACK, null, m_ControlDimensions, m_DisplayValuesTemp, boolIsOn );
        } else {
            p_DMXControlDisplayLabel.setSurface ( p_ControlLabelList, o_ControlLabelDescription, Color.BLACK, o_ControlLabelDescription.getLabelImageBig(), m_ControlDimensions, m_DisplayValuesTemp, boolIsOn );
        }
    }
    
    /**
     * if the Hardwarevalue is changed then this method will be called
     */
    @Override
    public void refreshDisplay_HardwareValueChanged ( ) {
    }
    
    @Override
    public final void refreshDisplay_ControlValueChanged(DMXControlComponent p_DMXControlComponent, ControlObject p_ControlObject, ControlObject.ControlDimension p_ControlDimension, String p_PropertyChangeCause) {
        // A null control object is ignored. The value itself is read from jControlSlider, not from
        // the passed object.
        if (p_ControlObject == null) {
            return;
        } else if (m_DisplayValues.get(0) == (int) jControlSlider.getValue()) {
            return;
        }

        m_DisplayValues.set(0, (double) (int) jControlSlider.getValue());
        
        m_ControlObjectValueChanged = p_ControlObject;
        
        EventQueueHandler.invokeLater(m_RunnableRefreshDisplay );
    }
    
    @Override
    public void changedParentHeight ( int p_ParentHeight ) {
        
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="DMXControlComponent Implementation - DMXControlValuePanel ">

    @Override
    public DMXFadeDescription.DMXControlTypeFadeDescription getDefaultDMXFadeDescription() {
        // Returns the static description, so every instance sees the same object and any change
        // made through one is visible to all.
        return s_DMXControlTypeFadeDescription;
    }
    
    @Override
    public void setDefaultDMXFadeDescriptionMembers ( ) {
        // Resets the shared description, not per-instance state: it is enabled, and fade entries 0
        // and 1 get identical arguments.
        s_DMXControlTypeFadeDescription.setDisabled( false );
        s_DMXControlTypeFadeDescription.setFade( 0, 0, 0f, 1f );
        s_DMXControlTypeFadeDescription.setFade( 1, 0, 0f, 1f );
    }
 
    //</editor-fold>

     //<editor-fold defaultstate="collapsed" desc="DMXControlComponent Implementation - Automatic Functions ">
    @Override
    public void createAutomaticFunctions() {
        
    }
   //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="DMXControlComponent Implementation - Settings ">
    @Override
    public void setDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, DeviceSettingsPanel p_DeviceSettingsPanel) {
        // This DMXControl has no DMXDeviceSettings
        return;
    }

    /**
     * There is no settings panel, whatever p_Create is.
     */
    @Override
    public DeviceSettingsPanel getDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, boolean p_Create) {
        // This DMXControl has no DMXDeviceSettings
        return null;
    }
       //</editor-fold>

    @Override
    public void eventDMXControlSpecialSettings ( DMXControlSpecialSettings p_DMXControlSpecialSettings ) {
        
    }
    
    @Override
    public void eventLabelList() {
        // Runs on label list changes and from the constructor; returns early when the slider has
        // no label model.
        ControlLabelModel o_ControlLabelModel = jControlSlider.getControlLabelModel();
        if (o_ControlLabelModel == null) return;
        // Only the main display label receives the list count and selected index; the copy is not
        // updated here.
        dMXControlDisplayLabel1.setListCount(o_ControlLabelModel.getControlLabelListSize());
        dMXControlDisplayLabel1.setListIndex(o_ControlLabelModel.getSelectedControlLabelListIndex());
        // Resyncs the value; as in the constructor, this posts a refresh only when the truncated
        // slider value differs from the cached one.
        refreshDisplay_ControlValueChanged ( this, jControlSlider, jControlSlider.getControlDimension(), "" );
    }
    
    //</editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Variables declaration - do not modify ">
    private QuameZa.DMXControlDisplayLabel dMXControlDisplayLabel1;
    private QuameZa.DMXControlValuesPanel dMXControlValuesPanel1;
    private javax.swing.JButton jButton_Settings;
    private LiveShowControls.JControlMeter jControlMeter;
    /**
     * The single control object of this panel; its dimension 0 supplies the value, label model and
     * label lookup used throughout.
     */
    private LiveShowControls.JControlSlider jControlSlider;
    private javax.swing.JLabel jLabel_Name;
    private javax.swing.JPanel jPanel_SliderDimmer;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>
}
