/*
 * Provides a DMX control panel whose single user-defined switch channel spans 0 to 65535 and is
 * labelled Off for 0 to 0x7FFF and On for 0x8000 to 0xFFFF. The switch widget is the source of
 * truth: its value changes are truncated to an int, stored in m_DisplayValues and repainted later
 * through the event queue onto the main display label and an optional lazily made copy. A meter
 * beside the switch follows the switch dimension's "value" property. Device validation snaps each
 * linked value to the range minimum or maximum around the midpoint. The fade description is static
 * and shared by every instance, and the language listener added in the constructor is removed
 * again in close().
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
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * One panel per switch channel; the static members below are shared by all instances, while
 * display state and child widgets are per instance.
 */
public class DMXControl_FreeSwitch extends DMXControlComponent {

    /**
     * The marked strings are public and non-final, but CONTROLNAME and CONTROLDESCRIPTION are also
     * read once by the static s_DMXControlType initializer, so a later reassignment does not reach
     * that already-built type.
     */
    @LiveLanguageString
    public static String CONTROLNAME = "Free Switch";
    @LiveLanguageString
    public static String CONTROLDESCRIPTION = "User defined Fader can be used for switchable channels, like switched electric"
            + "circuits,..";
    @LiveLanguageString
    public static String DIMENSIONNAME_0_SWITCH = "Free Switch";
    @LiveLanguageString
    public static String METERDESCRIPTION = " Values from Hardware";
    /**
     * Index 0 serves both as the control index passed to the base class and as the position in the
     * one-element value lists of this class.
     */
    public static final int CONTROLINDEX_SWITCH = 0;
    // Member
    public static DMXControlComponent.DMXControlType s_DMXControlType
            = new DMXControlComponent.DMXControlType(
                    DMXControl_FreeSwitch.class.getName(),
                    CONTROLNAME, CONTROLDESCRIPTION);
    /**
     * Stays null until the first constructor runs, which creates it and fills in the defaults;
     * later instances reuse the same object.
     */
    private static DMXFadeDescription.DMXControlTypeFadeDescription s_DMXControlTypeFadeDescription
            = null;
    /**
     * Created on the first call to getDisplayLabelCopy and kept afterwards; refreshDisplay only
     * paints it when it is non-null.
     */
    private DMXControlDisplayLabel m_DMXControlDisplayLabel_Copy;
    private Color m_DisplayColor;
    private Image m_DisplayImage;
    private ArrayList<ControlObject.ControlDimension> m_ControlDimensions;
    /**
     * Holds exactly one entry, the last integer switch value shown, so that set(0, ...) works; on
     * an empty list set would throw IndexOutOfBoundsException.
     */
    private ArrayList<Double> m_DisplayValues;
    /**
     * Scratch list for the foreign refresh methods, overwritten on every call, so it only holds
     * the value of the most recent foreign paint.
     */
    private ArrayList<Double> m_DisplayValuesTemp;
    /**
     * Lets refreshDisplay be posted to the event queue instead of being run inside listener
     * callbacks.
     */
    private Runnable m_RunnableRefreshDisplay;
    private MouseAdapter_Delayed m_MouseAdapter_Delayed;
    /**
     * Needed inside the anonymous delayed adapter, where plain this would refer to the adapter
     * rather than to this panel.
     */
    private DMXControl_FreeSwitch m_SelfReference = this;

// Constructors
    public DMXControl_FreeSwitch() {
        // Passes a null control type through to the base class constructor.
        this(null);
    }

    /**
     * Order matters: initMembers must run before the value-change call below, which reads
     * m_DisplayValues, and initComponents must run before initComponentsFurther, which wires the
     * widgets it creates. m_ControlDimensions is also filled before any paint.
     */
    public DMXControl_FreeSwitch(DMXControlType p_DMXControlType) {
        super(p_DMXControlType);
        initMembers();
        initComponents();
        initComponentsFurther();
        setEditable(false);
        // Seeds the display path; with both the stored value and a freshly built switch at 0 this
        // returns early without posting a refresh.
        refreshDisplay_ControlValueChanged(this, jControlSlider, jControlSlider.getControlDimension(), "");
        initDMXControlComponentFinal();
        // The first instance creates the shared fade description and applies the defaults, so
        // setDefaultDMXFadeDescriptionMembers never sees a null description here.
        if (s_DMXControlTypeFadeDescription == null) {
            s_DMXControlTypeFadeDescription
                    = new DMXFadeDescription.DMXControlTypeFadeDescription(null, s_DMXControlType);
            setDefaultDMXFadeDescriptionMembers();
        }
        dMXControlValuesPanel1.setControlDimensionType(
                getControlType(CONTROLINDEX_SWITCH).getControlDimensionType(0), null);
        // Paired with removeLanguageListener in close(); without close() the static listener
        // registry keeps this panel reachable.
        LiveLanguage.addLanguageListener(this, null);
        eventLabelList();
        refreshToolTipText_PartDMXControl();
        refreshDisplay();
    }

    private void initMembers() {
        // Wraps refreshDisplay so the same runnable can be posted repeatedly from value changes
        // and from copy-label creation.
        m_RunnableRefreshDisplay = new Runnable() {
            @Override
            public void run() {
                refreshDisplay();
            }
        };
        // Both lists start with one 0.0 entry so the index-0 set calls elsewhere never hit an
        // empty list.
        m_DisplayValues = new ArrayList(1);
        m_DisplayValues.add(Double.valueOf(0.0));
        m_DisplayValuesTemp = new ArrayList(1);
        m_DisplayValuesTemp.add(Double.valueOf(0.0));
    }

    private void initComponents() {

        jPanel_SliderDimmer = new javax.swing.JPanel();
        jControlMeter = new LiveShowControls.JControlMeter();
        jControlSlider = new LiveShowControls.JControlSwitch();
        jButton_Settings = new javax.swing.JButton();
        jLabel_Name = new javax.swing.JLabel();
        dMXControlValuesPanel1 = new DMXControlValuesPanel();
        dMXControlDisplayLabel1 = new DMXControlDisplayLabel();

        // Rows of this panel: name label at 0, display label at 1, values panel at 2, meter and
        // switch panel at 3, settings button at 4.
        setBackground(new java.awt.Color(153, 153, 153));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        setFocusable(false);
        setMinimumSize(new java.awt.Dimension(65, 50));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(65, 100));
        setLayout(new java.awt.GridBagLayout());

        jPanel_SliderDimmer.setMinimumSize(new java.awt.Dimension(10, 20));
        jPanel_SliderDimmer.setOpaque(false);
        jPanel_SliderDimmer.setPreferredSize(new java.awt.Dimension(0, 0));
        jPanel_SliderDimmer.setLayout(new java.awt.GridBagLayout());

        jControlMeter.setLabelsVisible(false);
        jControlMeter.setMaximumSize(new java.awt.Dimension(10, Integer.MAX_VALUE));
        jControlMeter.setMeterBarInsets(new java.awt.Insets(20, 0, 20, 0));
        jControlMeter.setMeterBarWidth(3);
        jControlMeter.setMinimumSize(new java.awt.Dimension(10, 170));
        jControlMeter.setPreferredSize(new java.awt.Dimension(10, 170));
        jControlMeter.setTicksVisible(false);
        // The meter maximum matches the switch maximum and the 0xFFFF upper bound of the On label,
        // so meter and switch share one scale.
        jControlMeter.setValueMaximum(65535.0);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderDimmer.add(jControlMeter, gridBagConstraints);

        // The switch's maximum of 65535 below is the range that the Off and On label descriptions
        // split at 0x8000.
        jControlSlider.setAdjusterLength(40);
        jControlSlider.setBlocksBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
        jControlSlider.setLabelsBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
        jControlSlider.setMaximumSize(new java.awt.Dimension(30, Integer.MAX_VALUE));
        jControlSlider.setMinimumSize(new java.awt.Dimension(40, 170));
        jControlSlider.setPreferredSize(new java.awt.Dimension(40, 170));
        jControlSlider.setSnapDistanceTransformed(1.0);
        jControlSlider.setTrackInsets(new java.awt.Insets(0, 12, 0, 12));
        jControlSlider.setValueMaximum(65535.0);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderDimmer.add(jControlSlider, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.33333;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        // Only this row has a non-zero weighty, so extra vertical space goes to the meter and
        // switch.
        add(jPanel_SliderDimmer, gridBagConstraints);

        jButton_Settings.setText("...");
        jButton_Settings.setMaximumSize(new java.awt.Dimension(45, 16));
        jButton_Settings.setMinimumSize(new java.awt.Dimension(45, 16));
        jButton_Settings.setPreferredSize(new java.awt.Dimension(16, 16));
        // Button clicks are routed to jButton_SettingsActionPerformed, which only calls
        // showSettings.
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
    }

    private void initComponentsFurther() {

        // Must come before the addMouseListener call at the end of this method, which would
        // otherwise register a null adapter.
        createMouseAdapter_Delayed();
        dMXControlDisplayLabel1.setDMXControlComponent(this);
        dMXControlDisplayLabel1.setBackgroundStyle(2);
        // A plain click on the display label opens the value selection at the click's screen
        // coordinates.
        dMXControlDisplayLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                showValueSelection(jControlSlider,
                        evt.getXOnScreen(), evt.getYOnScreen());
            }
        });
        // A click on the label's list area opens the label list chooser; when the switch dimension
        // has no label model nothing happens.
        dMXControlDisplayLabel1.addMouseListener_List(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ControlLabelModel o_ControlLabelModel
                        = jControlSlider.getControlDimension().getControlLabelModel();
                if (o_ControlLabelModel == null) {
                    return;
                }
                o_ControlLabelModel.showControlLabelListSelection(evt.getXOnScreen(), evt.getYOnScreen());
            }
        });

        // set label model
        ControlLabelModel o_ControlLabelModel = jControlSlider.getControlLabelModel();
        // Cleared first so that these two descriptions are the only ones. A switch value of 40000
        // falls in the 0x8000 to 0xFFFF range and is labelled On; 20000 falls in 0 to 0x7FFF and
        // is labelled Off.
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.createControlLabelDescription(0.0,
                0x7FFF, Double.valueOf(0.0), "Off");
        o_ControlLabelModel.createControlLabelDescription(0x8000,
                0xFFFF, Double.valueOf(0x0000FFFF), "On");
        // Registers this panel for property changes from the label model.
        o_ControlLabelModel.addPropertyChangeListener(this);
        // label model
        jControlSlider.getControlDimension(CONTROLINDEX_SWITCH).setDimensionName(DIMENSIONNAME_0_SWITCH);
        jControlSlider.setName(DIMENSIONNAME_0_SWITCH);
        // Controls
        setControlObject(jControlSlider, CONTROLINDEX_SWITCH);
        setControlMeter(jControlMeter, CONTROLINDEX_SWITCH, 0);
        // The meter follows the "value" property of the switch dimension, so it moves whenever the
        // switch value changes.
        jControlMeter.addDimensionPropertyChangeListener(
                "value",
                jControlSlider.getControlDimension(), 0);
        jControlMeter.setName(METERDESCRIPTION);
        jControlSlider.setSnapDistance(1.0);
        // extendet Value Selection
        m_ControlDimensions = new ArrayList(1);
        m_ControlDimensions.add(jControlSlider.getControlDimension());
        // - - - - - Settings Button - - - - -
        jButton_Settings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        // - - - - - Palette Apearence - - - - -
        dMXControlDisplayLabel1.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
        // Clicks on the switch go through the delayed adapter built in createMouseAdapter_Delayed.
        jControlSlider.addMouseListener(m_MouseAdapter_Delayed);
    }

    @Override
    public void close() {
        jButton_Settings.setComponentPopupMenu(null);
        dMXControlValuesPanel1.close();
        super.close();
        LiveLanguage.removeLanguageListener(this);
    }

// Actions
    private void createMouseAdapter_Delayed() {
        // With no active control group the click is dropped entirely, and nothing is forwarded. A
        // single click only forwards the event. A double click clears the group when Shift or Ctrl
        // is held, and otherwise toggles the switch's membership. Three or more clicks clear the
        // group. The event is then forwarded to this panel's own mouse listeners.
        m_MouseAdapter_Delayed = new MouseAdapter_Delayed() {
            @Override
            public void mouseClicked_Delayed(MouseEvent evt) {
                ControlGroup o_ControlGroup = LiveShowDMXSystem.getControlGroupActive();
                if (o_ControlGroup == null) {
                    return;
                }
                if (evt.getClickCount() != 1) {
                    if (evt.getClickCount() == 2) {
                        if (evt.isShiftDown() || evt.isControlDown()) {
                            o_ControlGroup.clearControlObjects();
                        } else {
                            if (o_ControlGroup.contains(jControlSlider)) {
                                o_ControlGroup.removeControlObject(jControlSlider);
                            } else {
                                o_ControlGroup.addControlObject(jControlSlider);
                            }
                        }
                    } else {
                        o_ControlGroup.clearControlObjects();
                    }
                }
                fireMouseListenerEvent(m_SelfReference, evt);
            }
        };
    }

    /**
     * Rebuilds the event with the same source component, ID, time, modifiers, coordinates, click
     * count, popup flag and button. It then hands the copy to each of this panel's mouse listeners
     * according to its ID: delayed adapters get their _Delayed callbacks and plain listeners get
     * the standard ones. IDs other than clicked, pressed, released, entered and exited reach no
     * listener.
     */
    public void fireMouseListenerEvent(JComponent p_JComponent, MouseEvent p_MouseEvent) {
        // create a new mouse event to fire for real handler
        MouseEvent o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(
                p_MouseEvent.getComponent(),
                p_MouseEvent.getID(),
                p_MouseEvent.getWhen(),
                p_MouseEvent.getModifiers(),
                p_MouseEvent.getX(),
                p_MouseEvent.getY(),
                p_MouseEvent.getXOnScreen(),
                p_MouseEvent.getYOnScreen(),
                p_MouseEvent.getClickCount(),
                p_MouseEvent.isPopupTrigger(),
                p_MouseEvent.getButton());
        // fire for real
        int intMouseEvent = p_MouseEvent.getID();
        // The listener array is fetched again on every pass, so the loop bound reflects the
        // current listener count.
        for (int intListener = 0;
                intListener < getMouseListeners().length;
                intListener++) {
            MouseListener o_MouseListener = getMouseListeners()[intListener];
            if (o_MouseListener != null) {
                if (o_MouseListener instanceof MouseAdapter_Delayed) {
                    MouseAdapter_Delayed o_MouseAdapter_Delayed
                            = (MouseAdapter_Delayed) o_MouseListener;
                    switch (intMouseEvent) {
                        case MouseEvent.MOUSE_CLICKED:
                            o_MouseAdapter_Delayed.mouseClicked_Delayed(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_PRESSED:
                            o_MouseAdapter_Delayed.mousePressed_Delayed(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_RELEASED:
                            o_MouseAdapter_Delayed.mouseReleased_Delayed(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_ENTERED:
                            o_MouseAdapter_Delayed.mouseEntered_Delayed(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_EXITED:
                            o_MouseAdapter_Delayed.mouseExited_Delayed(o_MouseEvent);
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (intMouseEvent) {
                        case MouseEvent.MOUSE_CLICKED:
                            o_MouseListener.mouseClicked(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_PRESSED:
                            o_MouseListener.mousePressed(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_RELEASED:
                            o_MouseListener.mouseReleased(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_ENTERED:
                            o_MouseListener.mouseEntered(o_MouseEvent);
                            break;
                        case MouseEvent.MOUSE_EXITED:
                            o_MouseListener.mouseExited(o_MouseEvent);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public String getRemark() {
        return super.getRemark();
    }

    @Override
    public DMXControlDisplayLabel getDisplayLabel() {
        return dMXControlDisplayLabel1;
    }

    /**
     * Returns the same copy on every call after the first; the refresh is posted rather than run
     * directly so the new copy is painted on the event queue with the current value.
     */
    @Override
    public DMXControlDisplayLabel getDisplayLabelCopy() {
        if (m_DMXControlDisplayLabel_Copy == null) {
            m_DMXControlDisplayLabel_Copy = new DMXControlDisplayLabel();
            m_DMXControlDisplayLabel_Copy.setDMXControlComponent(this);
            m_DMXControlDisplayLabel_Copy.setBackground(new Color(255, 255, 255));
            m_DMXControlDisplayLabel_Copy.setBorder(DMXControlComponent.s_DisplayLabelBorderNormal);
            m_DMXControlDisplayLabel_Copy.setBackgroundStyle(2);
            m_DMXControlDisplayLabel_Copy.addMouseListener(new java.awt.event.MouseAdapter() {
                @Override
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    showValueSelection(jControlSlider,
                            evt.getXOnScreen(), evt.getYOnScreen());
                }
            });
            EventQueueHandler.invokeLater(m_RunnableRefreshDisplay);
        }
        return m_DMXControlDisplayLabel_Copy;
    }

    /**
     * Repaints right after a visibility change, since refreshDisplay paints the main label only
     * while m_IsVisible is set.
     */
    @Override
    public void setVisible(boolean p_IsVisible) {
        super.setVisible(p_IsVisible);
        refreshDisplay();
    }

    /**
     * A non-master panel opens the shared DMXValueSelection dialog for this component; a master
     * lets the switch show its own selection. Both get the single switch dimension.
     */
    @Override
    public void showValueSelection(ValueSelectionInterface p_ValueSelectionInterface,
            int p_XOnScreen, int p_YOnScreen) {

        if (isMaster() == false) {
            DMXValueSelection.show(this, p_ValueSelectionInterface, m_ControlDimensions, p_XOnScreen, p_YOnScreen);
        } else {
            jControlSlider.showValueSelection(p_ValueSelectionInterface, m_ControlDimensions, p_XOnScreen, p_YOnScreen);
        }
    }

    @Override
    public javax.swing.JLabel getNameLabel() {
        return jLabel_Name;
    }

    /**
     * The settings button is shown or hidden to match the flag passed to the base class.
     */
    @Override
    public void setEnableSettings(boolean p_Enabled) {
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

// Events
    private void jButton_SettingsActionPerformed(java.awt.event.ActionEvent evt) {
        showSettings();
    }

// Overwritten Methods
    @Override
    public void changedDMXControlLinks() {
    }

    @Override
    public void refreshDisplay_HardwareValueChanged() {
    }

    /**
     * Ignores calls without a control object. The switch value is truncated to an int and compared
     * with the stored Double, which is unboxed for a numeric compare. A stored 0.0 with a switch
     * at 0.7 gives 0 and returns early; a switch at 32768.4 stores 32768.0, records the control
     * object and posts a repaint. The value always comes from jControlSlider, whatever
     * p_ControlObject is.
     */
    @Override
    public final void refreshDisplay_ControlValueChanged(final DMXControlComponent p_DMXControlComponent,
            final ControlObject p_ControlObject, final ControlObject.ControlDimension p_ControlDimension,
            final String p_PropertyChangeCause) {

        if (p_ControlObject == null) {
            return;
        }
        if (m_DisplayValues.get(0) == (int) jControlSlider.getValue()) {
            return;
        }
        m_DisplayValues.set(0, (double) ((int) jControlSlider.getValue()));
        m_ControlObjectValueChanged = p_ControlObject;
        EventQueueHandler.invokeLater(m_RunnableRefreshDisplay);
    }

    /**
     * Any value above 0 counts as on, so a value of 100 reports on even though the label model
     * shows it as Off.
     */
    @Override
    public boolean getIsOn() {

        boolean boolIsOn = false;
        if (jControlSlider.getValue() > 0) {
            boolIsOn = true;
        }
        return boolIsOn;
    }

    /**
     * Each device link's value is snapped to the minimum or the maximum around the midpoint. With
     * min 0 and max 65535 the threshold is 32767.5, so 32767 becomes 0 and 32768 becomes 65535.
     * Edit mode switches both the getter and the setter to their _EditMode variants; an empty link
     * list changes nothing.
     */
    @Override
    public void validateValuesDevice(boolean p_IsScene, boolean p_EditMode) {

        long longValue = 0;
        double doubleValueMinimum = getValueMinimum(CONTROLINDEX_SWITCH, 0);
        double doubleValueMaximum = getValueMaximum(CONTROLINDEX_SWITCH, 0);
        double doubleValueThreshold = doubleValueMinimum + (doubleValueMaximum - doubleValueMinimum) / 2;
        // check all register values
        ArrayList<DeviceControlLink> o_DeviceControlLinks = getDMXControlType().getDeviceControlLinks();
        for (int intLink = 0; intLink < o_DeviceControlLinks.size(); intLink++) {
            DeviceControlLink o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
            if (p_EditMode == false) {
                longValue = o_DeviceControlLink.getValueInternalChannels();
            } else {
                longValue = o_DeviceControlLink.getValueInternalChannels_EditMode();
            }
            if (longValue <= doubleValueThreshold) {
                longValue = (long) doubleValueMinimum;
            } else {
                longValue = (long) doubleValueMaximum;
            }
            if (p_EditMode == false) {
                o_DeviceControlLink.setValueInternalChannels_Validated(longValue);
            } else {
                o_DeviceControlLink.setValueInternalChannels_Validated_EditMode(longValue);
            }
        }
    }

    /**
     * Looks up the label for the current switch value. With no match the surface is drawn without
     * a description or image; otherwise the description and its big image are used. The main label
     * is painted only while m_IsVisible is set, the copy whenever it exists, and the result is
     * always true.
     */
    @Override
    public boolean refreshDisplay() {
        boolean boolIsOn = false;
        boolIsOn = getIsOn();
        ControlObject.ControlLabels.ControlLabel o_ControlLabel
                = jControlSlider.getControlDimension(CONTROLINDEX_SWITCH).findLabel(jControlSlider.getValue());
        ControlLabelModel.ControlLabelList o_ControlLabelList
                = jControlSlider.getControlDimension(CONTROLINDEX_SWITCH).getControlLabelModel().getSelectedControlLabelList();
        if (o_ControlLabel == null) {
            if (m_IsVisible) {
                dMXControlDisplayLabel1.setSurface(o_ControlLabelList, null, java.awt.Color.BLACK,
                        null,
                        m_ControlDimensions, m_DisplayValues, boolIsOn);
            }
            if (m_DMXControlDisplayLabel_Copy != null) {
                m_DMXControlDisplayLabel_Copy.setSurface(o_ControlLabelList, null, java.awt.Color.BLACK,
                        null,
                        m_ControlDimensions, m_DisplayValues, boolIsOn);
            }
        } else {
            if (m_IsVisible) {
                dMXControlDisplayLabel1.setSurface(o_ControlLabelList, o_ControlLabel.getControlLabelDescription(), java.awt.Color.BLACK,
                        o_ControlLabel.getControlLabelDescription().getLabelImageBig(),
                        m_ControlDimensions, m_DisplayValues, boolIsOn);
            }
            if (m_DMXControlDisplayLabel_Copy != null) {
                m_DMXControlDisplayLabel_Copy.setSurface(o_ControlLabelList, o_ControlLabel.getControlLabelDescription(), java.awt.Color.BLACK,
                        o_ControlLabel.getControlLabelDescription().getLabelImageBig(),
                        m_ControlDimensions, m_DisplayValues, boolIsOn);
            }
        }
        return true;
    }

    /**
     * Paints a label owned by someone else from a scene: the scene's value for this control type
     * at index 0 is truncated to an int, put in the scratch list, and handed to the four-argument
     * overload with the label list found for the device and scene.
     */
    @Override
    public void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel,
            DMXDevice p_DMXDevice, DMXScene p_DMXScene) {
        p_DMXControlDisplayLabel.setBackgroundStyle(2);
        m_DisplayValuesTemp.set(CONTROLINDEX_SWITCH, (double) ((int) p_DMXScene.getValue(
                p_DMXDevice, m_DMXControlType, CONTROLINDEX_SWITCH, 0)));
        refreshDisplay_Foreign(p_DMXControlDisplayLabel,
                findControlLabelList(p_DMXDevice, p_DMXScene), m_DisplayValuesTemp, CONTROLINDEX_SWITCH);
    }

    /**
     * Same as the four-argument overload with the switch index as the changed index.
     */
    @Override
    public void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel,
            ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values) {
        refreshDisplay_Foreign(p_DMXControlDisplayLabel,
                p_ControlLabelList, p_Values, CONTROLINDEX_SWITCH);
    }

    /**
     * The first value is truncated to an int before use, so 32767.9 becomes 32767 and resolves to
     * Off. With a null label list, or no description matching the value, the surface is drawn
     * without description or image. The on flag uses the same greater-than-zero rule as getIsOn.
     */
    @Override
    public void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel,
            ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values, int p_ChangedIndex) {
        p_DMXControlDisplayLabel.setBackgroundStyle(2);
        m_DisplayValuesTemp.set(CONTROLINDEX_SWITCH, (double) (p_Values.get(CONTROLINDEX_SWITCH).intValue()));
        boolean boolIsOn = false;
        if (m_DisplayValuesTemp.get(CONTROLINDEX_SWITCH) > 0) {
            boolIsOn = true;
        }
        ControlLabelModel.ControlLabelDescription o_ControlLabelDescription = null;
        if (p_ControlLabelList != null) {
            o_ControlLabelDescription
                    = p_ControlLabelList.getControlLabelDescriptionFromValue(m_DisplayValuesTemp.get(CONTROLINDEX_SWITCH));
        }
        if (o_ControlLabelDescription == null) {
            p_DMXControlDisplayLabel.setSurface(
                    p_ControlLabelList, null, java.awt.Color.BLACK, null,
                    m_ControlDimensions, m_DisplayValuesTemp, boolIsOn);
        } else {
            p_DMXControlDisplayLabel.setSurface(
                    p_ControlLabelList, o_ControlLabelDescription, java.awt.Color.BLACK,
                    o_ControlLabelDescription.getLabelImageBig(),
                    m_ControlDimensions, m_DisplayValuesTemp, boolIsOn);
        }
    }

    @Override
    public void changedParentHeight(int p_ParentHeight) {
    }

    /**
     * Returns the static description shared by all instances, which is null until the first
     * constructor has run.
     */
    @Override
    public DMXFadeDescription.DMXControlTypeFadeDescription getDefaultDMXFadeDescription() {
        return s_DMXControlTypeFadeDescription;
    }

    /**
     * Enables the shared description and gives indexes 0 and 1 the same fade arguments; it
     * dereferences the static field, so it needs that description to exist already.
     */
    @Override
    public void setDefaultDMXFadeDescriptionMembers() {
        s_DMXControlTypeFadeDescription.setDisabled(false);
        s_DMXControlTypeFadeDescription.setFade(CONTROLINDEX_SWITCH, 0, 0.0f, 1.0f);
        s_DMXControlTypeFadeDescription.setFade(1, 0, 0.0f, 1.0f);
    }

    @Override
    public void createAutomaticFunctions() {
    }

    // Settings
    @Override
    public void setDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, DeviceSettingsPanel p_DeviceSettingsPanel) {
    }

    /**
     * No per-device settings panel exists for this control; callers get null even when p_Create is
     * true.
     */
    @Override
    public DeviceSettingsPanel getDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, boolean p_Create) {
        return null;
    }

// Events
    @Override
    public void eventDMXControlSpecialSettings(DMXControlSpecialSettings p_DMXControlSpecialSettings) {
        refreshDisplay();
    }

    /**
     * Copies the list count and selected list index from the switch's label model into the display
     * label. The trailing value-change call only posts a refresh when the switch's integer value
     * differs from the stored one.
     */
    @Override
    public void eventLabelList() {
        ControlLabelModel o_ControlLabelModel = jControlSlider.getControlLabelModel();
        if (o_ControlLabelModel == null) {
            return;
        }
        dMXControlDisplayLabel1.setListCount(o_ControlLabelModel.getControlLabelListSize());
        dMXControlDisplayLabel1.setListIndex(o_ControlLabelModel.getSelectedControlLabelListIndex());
        refreshDisplay_ControlValueChanged(this, jControlSlider, jControlSlider.getControlDimension(), "");
    }

// Member Declaration
    private LiveShowControls.JControlMeter jControlMeter;
    /**
     * Despite its name this field holds the switch widget; its value, label model and control
     * dimension feed every display and validation path above.
     */
    private LiveShowControls.JControlSwitch jControlSlider;
    private javax.swing.JLabel jLabel_Name;
    private DMXControlValuesPanel dMXControlValuesPanel1;
    private DMXControlDisplayLabel dMXControlDisplayLabel1;
    private javax.swing.JButton jButton_Settings;
    private javax.swing.JPanel jPanel_SliderDimmer;
}
