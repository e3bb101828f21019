/*
 * Provides a Swing panel that edits one colour through two trios of sliders, red/green/blue and
 * cyan/magenta/yellow, whose paired sliders hold complementary values against a shared maximum. A
 * slider change enters refreshDisplay_ControlValueChanged, which copies the changed trio into
 * m_DisplayValues. checkOppositeSliders then writes the mirrored values into the other trio, and
 * refreshDisplay is queued to paint the mixed colour into the display label and its lazily made
 * copy. Only one trio is shown at a time, but all six sliders stay registered as control objects 0
 * to 5. changedDMXControlLinks picks the driving side and the mirroring maximum from device links,
 * and the refreshDisplay_Foreign methods apply the same arithmetic to scene values.
 */
package QuameZa;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import MiveTor.DMXScene;

import ElreBex.DMXFadeDescription;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.ControlFunctionModel;
import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlGroup;
import LiveShowControlObjects.ControlObject;
import LiveShowControlObjects.ValueSelectionInterface;

import StartPackage.LiveShowDMXSystem;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.GraphicsTools;
import ToolsGraphics.ImagesTools;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.ArrayList;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Diese DMXControl verwaltet eine Liste mit Controls.
 * Die Control repräsentieren die Farbe (Rotanteil, Grünanteil, Blauanteil) oder (Cyananteil, Magentaanteil, Gelbanteil).
 */
public class DMXControl_RGB extends DMXControlComponent implements ValueSelectionInterface
{
    /**
     * Display name of this control kind; its value, together with CONTROLDESCRIPTION, is passed
     * into s_DMXControlType when the class is initialised, so that object holds the text these
     * fields had at that moment.
     */
    @LiveLanguageString
    public static String CONTROLNAME = "RGB-CMY";
    @LiveLanguageString
    public static String CONTROLDESCRIPTION = "RGB Control uses 3 Faders (Red, Green, Blue) to mix RGB-Color";
    /**
     * The six dimension names are used twice in initComponentsFurther: as the name of each
     * slider's first ControlDimension and as the slider component's own name.
     */
    @LiveLanguageString
    public static String DIMENSIONNAME_0_RED = "Red";
    @LiveLanguageString
    public static String DIMENSIONNAME_0_GREEN = "Green";
    @LiveLanguageString
    public static String DIMENSIONNAME_0_BLUE = "Blue";
    /**
     * Indices 0 to 2 address the RGB trio. They are at once the control slots passed to
     * setControlObject and the positions in m_DisplayValues, m_DisplayValuesTemp,
     * m_ControlDimensions and every six-entry value list this class reads or writes.
     */
    public static final int CONTROLINDEX_RED = 0;
    public static final int CONTROLINDEX_GREEN = 1;
    public static final int CONTROLINDEX_BLUE = 2;
    @LiveLanguageString
    public static String DIMENSIONNAME_0_CYAN = "Cyan";
    @LiveLanguageString
    public static String DIMENSIONNAME_0_MAGENTA = "Magenta";
    @LiveLanguageString
    public static String DIMENSIONNAME_0_YELLOW = "Yellow";
    /**
     * The CMY indices follow the RGB ones, so entry k+3 mirrors entry k (cyan–red, magenta–green,
     * yellow–blue). This matches the partner links set in the constructor and in
     * initComponentsFurther, and the index arithmetic in refreshDisplay_Foreign.
     */
    public static final int CONTROLINDEX_CYAN = 3;
    public static final int CONTROLINDEX_MAGENTA = 4;
    public static final int CONTROLINDEX_YELLOW = 5;

    /**
     * Created once at class initialisation and shared by all instances; initMembers later attaches
     * the "rgbcmy" control description to the instance's own m_DMXControlType.
     */
    public static DMXControlComponent.DMXControlType s_DMXControlType = new DMXControlComponent.DMXControlType(DMXControl_RGB.class.getName(), CONTROLNAME, CONTROLDESCRIPTION);
    
    /**
     * Diese DMXControlTypeFadeDescription ist eine Stellvertreter-Variable und wird im Konstuktor der Klasse gesetzt.
     * Sie enthält die Standard-Fade-Einstellungen dieser DMXControl.
     */
    private static DMXFadeDescription.DMXControlTypeFadeDescription s_DMXControlTypeFadeDescription = null;
    /**
     * Sind die einzelnen Slider in RGB oder CMY sichtbar.
     */
    private boolean m_ControlsVisible_RGB;
    /**
     * Kopie des DMXControlDisplayLabel, wird bei Bedarf in getDisplayLabelCopy erzeugt.
     */
    private DMXControlDisplayLabel m_DMXControlDisplayLabel_Copy;
    /**
     * Farbe der Anzeige in DMXControlDisplayLabel.
     */
    private Color m_DisplayColor;
    /**
     * Bild der Anzeige in DMXControlDisplayLabel.
     */
    private Image m_DisplayImage;
    /**
     * Beschreibt die Dimensionen des Controls.
     * Enthält alle ControlObject.ControlDimension in der Reihenfolge wie m_DisplayValues.
     * Wird beim DMXValueSelection.show benötigt.
     */
    private ArrayList<ControlObject.ControlDimension> m_ControlDimensions;
    /**
     * enthält die Werte aller Komponenten (also aus allen DimensionsTypes) und wird für die Darstellung im DMXControlDisplayLabel genutzt.
     * Wird benötigt, wenn m_DisplayChangedByRGB auf false gesetzt ist, um RGB-Slider zu füllen.
     */
    private ArrayList<Double> m_DisplayValues;
    /**
     * Scratch list with the same six-entry layout as m_DisplayValues, filled by the
     * refreshDisplay_Foreign methods so that showing another device's or scene's values never
     * disturbs this component's own m_DisplayValues. It is reused on every foreign refresh, so its
     * contents hold only until the next such call.
     */
    private ArrayList<Double> m_DisplayValuesTemp;
    /**
     * falls false, werden CMY-Slider gefüllt und RGB-Slider neu gesetzt.
     * falls true, werden RGB-Slider gefüllt und CMY-Slider neu gesetzt.
     */
    private boolean m_DisplayChangedByRGB;
    /**
     * True when the RGB trio is treated as the driving side; set only in changedDMXControlLinks
     * and read through isRGBControlled by getIsOn(ArrayList) and the foreign refreshes.
     */
    private boolean m_IsRGBControlled;
    /**
     * Maximalwert für die Umrechnung zwischen RGB und CMY.
     * Ohne verlinkte Controls wird 65535 gesetzt, sonst der Maximalwert der verlinkten Controls.
     */
    private int m_ValueMaximumLinked;
    /**
     * Farbauswahl, die bei Master-Controls angezeigt wird.
     */
    private JColorChooser m_ColorChooser;
    /**
     * Dialog around m_ColorChooser, built on the first selectColor call and afterwards only moved
     * and shown again; its focus listener hides it as soon as it loses focus.
     */
    private JDialog m_JDialog;
    /**
     * Wird beim setValuesSelected verwendet.
     */
    private ValueSelectionInterface m_LastValueSelectionInterface;
    /**
     * Wraps refreshDisplay so it can be queued through EventQueueHandler after a value change,
     * instead of painting inside the change notification itself.
     */
    private Runnable m_RunnableRefreshDisplay;
    /**
     * Lets the anonymous listeners pass this component as the ValueSelectionInterface or event
     * source, where a bare this would refer to the listener object.
     */
    private DMXControl_RGB m_SelfReference;
    
    /**
     * Delegates with a null control type; whatever the superclass does with null decides the type
     * this instance uses.
     */
    public DMXControl_RGB()
    {
        this(null);
    }
    
    /**
     * The order of steps matters: initMembers needs m_DMXControlType from the superclass,
     * initComponents creates the widgets, m_DisplayColor must be set before initComponentsFurther
     * converts it to CMY, and the control types read below only exist after initComponentsFurther
     * has registered the sliders.
     */
    public DMXControl_RGB(DMXControlComponent.DMXControlType p_DMXControlType)
    {
        super(p_DMXControlType);
        initMembers();
        initComponents();
        // Must precede initComponentsFurther, which passes m_DisplayColor to
        // translateColor_RGBToCMY to preset the CMY sliders; it is still null at that point
        // otherwise.
        m_DisplayColor = Color.BLACK;
        initComponentsFurther();
        setEditable(false);
        
        initDMXControlComponentFinal();

        // The fade description is static, so only the first instance creates it and fills its
        // defaults; later instances share the same object through getDefaultDMXFadeDescription.
        if (s_DMXControlTypeFadeDescription == null)
        {
            s_DMXControlTypeFadeDescription = new DMXFadeDescription.DMXControlTypeFadeDescription(null, s_DMXControlType);
            setDefaultDMXFadeDescriptionMembers();
        }
        
        // Binds each values panel to the first dimension type of the control slot with the same
        // index, in CONTROLINDEX order 0 to 5.
        dMXControlValuesPanel_Red.setControlDimensionType(getControlType(0).getControlDimensionType(0), null);
        dMXControlValuesPanel_Green.setControlDimensionType(getControlType(1).getControlDimensionType(0), null);
        dMXControlValuesPanel_Blue.setControlDimensionType(getControlType(2).getControlDimensionType(0), null);
        dMXControlValuesPanel_Cyan.setControlDimensionType(getControlType(3).getControlDimensionType(0), null);
        dMXControlValuesPanel_Magenta.setControlDimensionType(getControlType(4).getControlDimensionType(0), null);
        dMXControlValuesPanel_Yellow.setControlDimensionType(getControlType(5).getControlDimensionType(0), null);

        // Links the dimension types in both directions as complementary pairs: red–cyan,
        // green–magenta, blue–yellow. The same pairing is made for the slider dimensions in
        // initComponentsFurther.
        getControlType(0).getControlDimensionType(0).setPartnerControlDimensionType(getControlType(3).getControlDimensionType(0));
        getControlType(1).getControlDimensionType(0).setPartnerControlDimensionType(getControlType(4).getControlDimensionType(0));
        getControlType(2).getControlDimensionType(0).setPartnerControlDimensionType(getControlType(5).getControlDimensionType(0));
        getControlType(3).getControlDimensionType(0).setPartnerControlDimensionType(getControlType(0).getControlDimensionType(0));
        getControlType(4).getControlDimensionType(0).setPartnerControlDimensionType(getControlType(1).getControlDimensionType(0));
        getControlType(5).getControlDimensionType(0).setPartnerControlDimensionType(getControlType(2).getControlDimensionType(0));

        LiveLanguage.addLanguageListener(this, null);
        // Starts with the RGB trio visible and the CMY trio hidden; the RGB/CMY icon click toggles
        // this afterwards.
        setControlsVisible_RGB(true);
        eventLabelList();
        refreshToolTipText_PartDMXControl();
        
        // m_DisplayChangedByRGB is still true here, so the CMY sliders are derived from the RGB
        // display values: with red 0 and maximum 65535, cyan becomes (int)(65535 - 0 + 0.5) =
        // 65535. The empty cause keeps setValueManuallyIsReady from being called.
        checkOppositeSliders("");
        
        refreshDisplay();
    }
    
    private void initMembers()
    {
        m_SelfReference = this;
        m_ControlsVisible_RGB = true;
        m_DisplayChangedByRGB = true;
        m_IsRGBControlled = false;
        // Same default that changedDMXControlLinks restores when neither trio is linked; every
        // mirror and colour calculation divides by or subtracts from this value.
        m_ValueMaximumLinked = 65535;
        m_RunnableRefreshDisplay = new Runnable()
        {
            @Override
            public void run()
            {
                DMXControl_RGB.this.refreshDisplay();
            }
        };
        
        // Attaches the "rgbcmy" description to this instance's control type before any sliders are
        // registered.
        m_DMXControlType.setDMXControlDescription(DMXControlDescription.getDMXControlDescription("rgbcmy"));

        // Initial state is black: RGB entries 0 and CMY entries 65535, which already satisfies the
        // mirror rule CMY = maximum − RGB for the default maximum.
        m_DisplayValues = new ArrayList<Double>(6);
        m_DisplayValues.add(0.0);
        m_DisplayValues.add(0.0);
        m_DisplayValues.add(0.0);
        m_DisplayValues.add(65535.0);
        m_DisplayValues.add(65535.0);
        m_DisplayValues.add(65535.0);
        m_DisplayImage = null;
        
        // Starts with the same black layout as m_DisplayValues; each foreign refresh overwrites
        // all six entries before reading them.
        m_DisplayValuesTemp = new ArrayList<Double>(6);
        m_DisplayValuesTemp.add(0.0);
        m_DisplayValuesTemp.add(0.0);
        m_DisplayValuesTemp.add(0.0);
        m_DisplayValuesTemp.add(65535.0);
        m_DisplayValuesTemp.add(65535.0);
        m_DisplayValuesTemp.add(65535.0);
    }
    
    /**
     * Builds the grid rows: 0 holds the name label, 1 the icon and display panel, 2 the value
     * panels, 3 the slider panels and 4 the settings button. Each CMY widget occupies the same
     * cell as its RGB partner, and only one trio is visible at a time.
     */
    private void initComponents()
    {
        jPanel_SliderRed = new javax.swing.JPanel();
        jControlSlider_Red = new LiveShowControls.JControlSlider();
        jControlMeter_Red = new LiveShowControls.JControlMeter();
        jPanel_SliderGreen = new javax.swing.JPanel();
        jControlSlider_Green = new LiveShowControls.JControlSlider();
        jControlMeter_Green = new LiveShowControls.JControlMeter();
        jPanel_SliderBlue = new javax.swing.JPanel();
        jControlMeter_Blue = new LiveShowControls.JControlMeter();
        jControlSlider_Blue = new LiveShowControls.JControlSlider();
        jButton_Settings = new javax.swing.JButton();
        jLabel_Name = new javax.swing.JLabel();
        jPanel_SliderCyan = new javax.swing.JPanel();
        jControlSlider_Cyan = new LiveShowControls.JControlSlider();
        jControlMeter_Cyan = new LiveShowControls.JControlMeter();
        jPanel_SliderMagenta = new javax.swing.JPanel();
        jControlSlider_Magenta = new LiveShowControls.JControlSlider();
        jControlMeter_Magenta = new LiveShowControls.JControlMeter();
        jPanel_SliderYellow = new javax.swing.JPanel();
        jControlMeter_Yellow = new LiveShowControls.JControlMeter();
        jControlSlider_Yellow = new LiveShowControls.JControlSlider();
        jPanel1 = new javax.swing.JPanel();
        jLabel_RGB_CMY = new javax.swing.JLabel();
        dMXControlDisplayLabel1 = new DMXControlDisplayLabel();
        dMXControlValuesPanel_Red = new DMXControlValuesPanel();
        dMXControlValuesPanel_Green = new DMXControlValuesPanel();
        dMXControlValuesPanel_Blue = new DMXControlValuesPanel();
        dMXControlValuesPanel_Cyan = new DMXControlValuesPanel();
        dMXControlValuesPanel_Magenta = new DMXControlValuesPanel();
        dMXControlValuesPanel_Yellow = new DMXControlValuesPanel();

        setBackground(new java.awt.Color(153, 153, 153));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        setFocusable(false);
        setMinimumSize(new java.awt.Dimension(195, 50));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(195, 50));
        setLayout(new java.awt.GridBagLayout());

        jPanel_SliderRed.setMinimumSize(new java.awt.Dimension(10, 20));
        jPanel_SliderRed.setOpaque(false);
        jPanel_SliderRed.setPreferredSize(new java.awt.Dimension(0, 0));
        jPanel_SliderRed.setLayout(new java.awt.GridBagLayout());

        jControlSlider_Red.setBlocksBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
        jControlSlider_Red.setLabelsBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
        // Sliders are fixed at 30 px wide but may grow without limit in height, so the panel's
        // vertical weight goes to the track.
        jControlSlider_Red.setMaximumSize(new java.awt.Dimension(30, Integer.MAX_VALUE));
        jControlSlider_Red.setMinimumSize(new java.awt.Dimension(30, 170));
        jControlSlider_Red.setPreferredSize(new java.awt.Dimension(30, 170));
        jControlSlider_Red.setSnapDistanceTransformed(1.0);
        jControlSlider_Red.setTrackInsets(new java.awt.Insets(0, 12, 0, 12));
        // Sets the slider range to 0..65535. setColor and the foreign refreshes read this maximum
        // back through getValueMaximum to scale 0..255 colour components.
        jControlSlider_Red.setValueMaximum(65535.0);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderRed.add(jControlSlider_Red, gridBagConstraints);

        // Meters sit as a narrow 10 px column left of their slider, with labels and ticks hidden
        // so only the 3 px bar shows the value.
        jControlMeter_Red.setLabelsVisible(false);
        jControlMeter_Red.setMaximumSize(new java.awt.Dimension(10, Integer.MAX_VALUE));
        jControlMeter_Red.setMeterBarInsets(new java.awt.Insets(20, 0, 20, 0));
        jControlMeter_Red.setMeterBarWidth(3);
        jControlMeter_Red.setMinimumSize(new java.awt.Dimension(10, 170));
        jControlMeter_Red.setPreferredSize(new java.awt.Dimension(10, 170));
        jControlMeter_Red.setTicksVisible(false);
        jControlMeter_Red.setValueMaximum(65535.0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderRed.add(jControlMeter_Red, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        // Red takes cell (0,3); jPanel_SliderCyan is later placed in the same cell, which works
        // only because setControlsVisible_RGB hides one of the two.
        add(jPanel_SliderRed, gridBagConstraints);

        jPanel_SliderGreen.setMinimumSize(new java.awt.Dimension(10, 20));
        jPanel_SliderGreen.setOpaque(false);
        jPanel_SliderGreen.setPreferredSize(new java.awt.Dimension(0, 0));
        jPanel_SliderGreen.setLayout(new java.awt.GridBagLayout());

        jControlSlider_Green.setBlocksBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
        jControlSlider_Green.setLabelsBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
        jControlSlider_Green.setMaximumSize(new java.awt.Dimension(30, Integer.MAX_VALUE));
        jControlSlider_Green.setMinimumSize(new java.awt.Dimension(30, 170));
        jControlSlider_Green.setPreferredSize(new java.awt.Dimension(30, 170));
        jControlSlider_Green.setSnapDistanceTransformed(1.0);
        jControlSlider_Green.setTrackInsets(new java.awt.Insets(0, 12, 0, 12));
        jControlSlider_Green.setValueMaximum(65535.0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderGreen.add(jControlSlider_Green, gridBagConstraints);

        jControlMeter_Green.setLabelsVisible(false);
        jControlMeter_Green.setMaximumSize(new java.awt.Dimension(10, Integer.MAX_VALUE));
        jControlMeter_Green.setMeterBarInsets(new java.awt.Insets(20, 0, 20, 0));
        jControlMeter_Green.setMeterBarWidth(3);
        jControlMeter_Green.setMinimumSize(new java.awt.Dimension(10, 170));
        jControlMeter_Green.setPreferredSize(new java.awt.Dimension(10, 170));
        jControlMeter_Green.setTicksVisible(false);
        jControlMeter_Green.setValueMaximum(65535.0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderGreen.add(jControlMeter_Green, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_SliderGreen, gridBagConstraints);

        jPanel_SliderBlue.setMinimumSize(new java.awt.Dimension(10, 20));
        jPanel_SliderBlue.setOpaque(false);
        jPanel_SliderBlue.setPreferredSize(new java.awt.Dimension(0, 0));
        jPanel_SliderBlue.setLayout(new java.awt.GridBagLayout());

        jControlMeter_Blue.setLabelsVisible(false);
        jControlMeter_Blue.setMaximumSize(new java.awt.Dimension(10, Integer.MAX_VALUE));
        jControlMeter_Blue.setMeterBarInsets(new java.awt.Insets(20, 0, 20, 0));
        jControlMeter_Blue.setMeterBarWidth(3);
        jControlMeter_Blue.setMinimumSize(new java.awt.Dimension(10, 170));
        jControlMeter_Blue.setPreferredSize(new java.awt.Dimension(10, 170));
        jControlMeter_Blue.setTicksVisible(false);
        jControlMeter_Blue.setValueMaximum(65535.0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderBlue.add(jControlMeter_Blue, gridBagConstraints);

        jControlSlider_Blue.setBlocksBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
        jControlSlider_Blue.setLabelsBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
        jControlSlider_Blue.setMaximumSize(new java.awt.Dimension(30, Integer.MAX_VALUE));
        jControlSlider_Blue.setMinimumSize(new java.awt.Dimension(30, 170));
        jControlSlider_Blue.setPreferredSize(new java.awt.Dimension(30, 170));
        jControlSlider_Blue.setSnapDistanceTransformed(1.0);
        jControlSlider_Blue.setTrackInsets(new java.awt.Insets(0, 12, 0, 12));
        jControlSlider_Blue.setValueMaximum(65535.0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderBlue.add(jControlSlider_Blue, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_SliderBlue, gridBagConstraints);

        // The settings button spans all three columns in row 4; setEnableSettings shows or hides
        // it.
        jButton_Settings.setText("...");
        jButton_Settings.setMaximumSize(new java.awt.Dimension(45, 16));
        jButton_Settings.setMinimumSize(new java.awt.Dimension(45, 16));
        jButton_Settings.setPreferredSize(new java.awt.Dimension(16, 16));
        jButton_Settings.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton_SettingsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jButton_Settings, gridBagConstraints);

        // The name label spans row 0 with a dark background; its text is replaced by the
        // superclass through getNameLabel.
        jLabel_Name.setBackground(new java.awt.Color(0, 0, 50));
        jLabel_Name.setForeground(new java.awt.Color(200, 200, 200));
        jLabel_Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Name.setText("jLabel1");
        jLabel_Name.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(jLabel_Name, gridBagConstraints);

        jPanel_SliderCyan.setMinimumSize(new java.awt.Dimension(10, 20));
        jPanel_SliderCyan.setOpaque(false);
        jPanel_SliderCyan.setPreferredSize(new java.awt.Dimension(0, 0));
        jPanel_SliderCyan.setLayout(new java.awt.GridBagLayout());

        jControlSlider_Cyan.setBlocksBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
        jControlSlider_Cyan.setLabelsBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
        jControlSlider_Cyan.setMaximumSize(new java.awt.Dimension(30, Integer.MAX_VALUE));
        jControlSlider_Cyan.setMinimumSize(new java.awt.Dimension(30, 170));
        jControlSlider_Cyan.setPreferredSize(new java.awt.Dimension(30, 170));
        jControlSlider_Cyan.setSnapDistanceTransformed(1.0);
        jControlSlider_Cyan.setTrackInsets(new java.awt.Insets(0, 12, 0, 12));
        jControlSlider_Cyan.setValueMaximum(65535.0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderCyan.add(jControlSlider_Cyan, gridBagConstraints);

        jControlMeter_Cyan.setLabelsVisible(false);
        jControlMeter_Cyan.setMaximumSize(new java.awt.Dimension(10, Integer.MAX_VALUE));
        jControlMeter_Cyan.setMeterBarInsets(new java.awt.Insets(12, 0, 12, 0));
        jControlMeter_Cyan.setMeterBarWidth(3);
        jControlMeter_Cyan.setMinimumSize(new java.awt.Dimension(10, 170));
        jControlMeter_Cyan.setPreferredSize(new java.awt.Dimension(10, 170));
        jControlMeter_Cyan.setTicksVisible(false);
        jControlMeter_Cyan.setValueMaximum(65535.0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderCyan.add(jControlMeter_Cyan, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        // Same cell (0,3) as jPanel_SliderRed; magenta and yellow likewise share the green and
        // blue cells.
        add(jPanel_SliderCyan, gridBagConstraints);

        jPanel_SliderMagenta.setMinimumSize(new java.awt.Dimension(10, 20));
        jPanel_SliderMagenta.setOpaque(false);
        jPanel_SliderMagenta.setPreferredSize(new java.awt.Dimension(0, 0));
        jPanel_SliderMagenta.setLayout(new java.awt.GridBagLayout());

        jControlSlider_Magenta.setBlocksBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
        jControlSlider_Magenta.setLabelsBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
        jControlSlider_Magenta.setMaximumSize(new java.awt.Dimension(30, Integer.MAX_VALUE));
        jControlSlider_Magenta.setMinimumSize(new java.awt.Dimension(30, 170));
        jControlSlider_Magenta.setPreferredSize(new java.awt.Dimension(30, 170));
        jControlSlider_Magenta.setSnapDistanceTransformed(1.0);
        jControlSlider_Magenta.setTrackInsets(new java.awt.Insets(0, 12, 0, 12));
        jControlSlider_Magenta.setValueMaximum(65535.0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderMagenta.add(jControlSlider_Magenta, gridBagConstraints);

        jControlMeter_Magenta.setLabelsVisible(false);
        jControlMeter_Magenta.setMaximumSize(new java.awt.Dimension(10, Integer.MAX_VALUE));
        jControlMeter_Magenta.setMeterBarInsets(new java.awt.Insets(12, 0, 12, 0));
        jControlMeter_Magenta.setMeterBarWidth(3);
        jControlMeter_Magenta.setMinimumSize(new java.awt.Dimension(10, 170));
        jControlMeter_Magenta.setPreferredSize(new java.awt.Dimension(10, 170));
        jControlMeter_Magenta.setTicksVisible(false);
        jControlMeter_Magenta.setValueMaximum(65535.0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderMagenta.add(jControlMeter_Magenta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_SliderMagenta, gridBagConstraints);

        jPanel_SliderYellow.setMinimumSize(new java.awt.Dimension(10, 20));
        jPanel_SliderYellow.setOpaque(false);
        jPanel_SliderYellow.setPreferredSize(new java.awt.Dimension(0, 0));
        jPanel_SliderYellow.setLayout(new java.awt.GridBagLayout());

        jControlMeter_Yellow.setLabelsVisible(false);
        jControlMeter_Yellow.setMaximumSize(new java.awt.Dimension(10, Integer.MAX_VALUE));
        jControlMeter_Yellow.setMeterBarInsets(new java.awt.Insets(12, 0, 12, 0));
        jControlMeter_Yellow.setMeterBarWidth(3);
        jControlMeter_Yellow.setMinimumSize(new java.awt.Dimension(10, 170));
        jControlMeter_Yellow.setPreferredSize(new java.awt.Dimension(10, 170));
        jControlMeter_Yellow.setTicksVisible(false);
        jControlMeter_Yellow.setValueMaximum(65535.0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderYellow.add(jControlMeter_Yellow, gridBagConstraints);

        jControlSlider_Yellow.setBlocksBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
        jControlSlider_Yellow.setLabelsBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
        jControlSlider_Yellow.setMaximumSize(new java.awt.Dimension(30, Integer.MAX_VALUE));
        jControlSlider_Yellow.setMinimumSize(new java.awt.Dimension(30, 170));
        jControlSlider_Yellow.setPreferredSize(new java.awt.Dimension(30, 170));
        jControlSlider_Yellow.setSnapDistanceTransformed(1.0);
        jControlSlider_Yellow.setTrackInsets(new java.awt.Insets(0, 12, 0, 12));
        jControlSlider_Yellow.setValueMaximum(65535.0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_SliderYellow.add(jControlSlider_Yellow, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_SliderYellow, gridBagConstraints);

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new java.awt.GridBagLayout());

        // Clicking this icon toggles between the RGB and CMY trios through
        // jLabel_RGB_CMYMouseClicked.
        jLabel_RGB_CMY.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Color_RGB_CMY.png"))); // NOI18N
        jLabel_RGB_CMY.setToolTipText("RGB <-> CMY");
        jLabel_RGB_CMY.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                jLabel_RGB_CMYMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(jLabel_RGB_CMY, gridBagConstraints);

        // Shares jPanel1's cell (0,0) with the icon label; the icon is anchored east while this
        // 34×34 label takes the horizontal weight and stays centred.
        dMXControlDisplayLabel1.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.gray));
        dMXControlDisplayLabel1.setMinimumSize(new java.awt.Dimension(34, 34));
        dMXControlDisplayLabel1.setPreferredSize(new java.awt.Dimension(34, 34));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(dMXControlDisplayLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(jPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        // Value panels in row 2, one per column; the CMY value panels are added to the same three
        // cells below.
        add(dMXControlValuesPanel_Red, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(dMXControlValuesPanel_Green, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(dMXControlValuesPanel_Blue, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(dMXControlValuesPanel_Cyan, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(dMXControlValuesPanel_Magenta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        add(dMXControlValuesPanel_Yellow, gridBagConstraints);
    }
    
    /**
     * Wires the widgets after creation: display click handling, percentage label scales,
     * click-to-group handlers for the six sliders, slot registration, meter binding, CMY presets,
     * partner links and the m_ControlDimensions list.
     */
    private void initComponentsFurther()
    {
        dMXControlDisplayLabel1.setDMXControlComponent(this);
        dMXControlDisplayLabel1.setBackgroundStyle(0);
        // A click on the display passes this component as the ValueSelectionInterface, so the
        // chosen values come back through setValuesSelected or setColor.
        dMXControlDisplayLabel1.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                showValueSelection(m_SelfReference, evt.getXOnScreen(), evt.getYOnScreen());
            }
        });
        
        ControlLabelModel o_ControlLabelModel;
        
        // Label scale ticks at 0, 16384, 32768, 49152 and 65535 read 0% to 100%, each drawn in a
        // proportionally brighter shade: for example 32768 is about half of 65535, shown as 50% in
        // colour (128,0,0).
        o_ControlLabelModel = jControlSlider_Red.getControlLabelModel();
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.createControlLabelDescription(0.0, 0.0, 0.0, "0%", null, Color.BLACK);
        o_ControlLabelModel.createControlLabelDescription(16384.0, 16384.0, 16384.0, "25%", null, new Color(64, 0, 0));
        o_ControlLabelModel.createControlLabelDescription(32768.0, 32768.0, 32768.0, "50%", null, new Color(128, 0, 0));
        o_ControlLabelModel.createControlLabelDescription(49152.0, 49152.0, 49152.0, "75%", null, new Color(192, 0, 0));
        o_ControlLabelModel.createControlLabelDescription(65535.0, 65535.0, 65535.0, "100%", null, Color.RED);
        o_ControlLabelModel = jControlSlider_Green.getControlLabelModel();
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.createControlLabelDescription(0.0, 0.0, 0.0, "0%", null, Color.BLACK);
        o_ControlLabelModel.createControlLabelDescription(16384.0, 16384.0, 16384.0, "25%", null, new Color(0, 64, 0));
        o_ControlLabelModel.createControlLabelDescription(32768.0, 32768.0, 32768.0, "50%", null, new Color(0, 128, 0));
        o_ControlLabelModel.createControlLabelDescription(49152.0, 49152.0, 49152.0, "75%", null, new Color(0, 192, 0));
        o_ControlLabelModel.createControlLabelDescription(65535.0, 65535.0, 65535.0, "100%", null, Color.GREEN);
        o_ControlLabelModel = jControlSlider_Blue.getControlLabelModel();
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.createControlLabelDescription(0.0, 0.0, 0.0, "0%", null, Color.BLACK);
        o_ControlLabelModel.createControlLabelDescription(16384.0, 16384.0, 16384.0, "25%", null, new Color(0, 0, 64));
        o_ControlLabelModel.createControlLabelDescription(32768.0, 32768.0, 32768.0, "50%", null, new Color(0, 0, 128));
        o_ControlLabelModel.createControlLabelDescription(49152.0, 49152.0, 49152.0, "75%", null, new Color(0, 0, 192));
        o_ControlLabelModel.createControlLabelDescription(65535.0, 65535.0, 65535.0, "100%", null, Color.BLUE);

        // Group editing on the red slider: a single click leaves the active group untouched, a
        // plain double click adds or removes the slider, and a double click with Shift or Ctrl, or
        // any click count above two, empties the group.
        jControlSlider_Red.addMouseListener(new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent evt)
            {
                ControlGroup o_ControlGroup;
                o_ControlGroup = LiveShowDMXSystem.getControlGroupActive();
                // Without an active group the click is dropped entirely, so it is also not
                // forwarded to this component's own mouse listeners.
                if (o_ControlGroup == null) return;
                if (evt.getClickCount() != 1)
                {
                    if (evt.getClickCount() == 2)
                    {
                        if ((!evt.isShiftDown()) && (!evt.isControlDown()))
                        {
                            if (o_ControlGroup.contains(jControlSlider_Red))
                            {
                                o_ControlGroup.removeControlObject(jControlSlider_Red);
                            }
                            else
                            {
                                o_ControlGroup.addControlObject(jControlSlider_Red);
                            }
                        }
                        else
                        {
                            o_ControlGroup.clearControlObjects();
                        }
                    }
                    else
                    {
                        o_ControlGroup.clearControlObjects();
                    }
                }
                // Re-dispatches the click to the listeners registered on this whole component, so
                // outside code can react to clicks on any inner slider.
                fireMouseListenerEvent(m_SelfReference, evt);
            }
        });
        
        // Same click handling as the red slider, with the green slider as the group member.
        jControlSlider_Green.addMouseListener(new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent evt)
            {
                ControlGroup o_ControlGroup;
                o_ControlGroup = LiveShowDMXSystem.getControlGroupActive();
                if (o_ControlGroup == null) return;
                if (evt.getClickCount() != 1)
                {
                    if (evt.getClickCount() == 2)
                    {
                        if ((!evt.isShiftDown()) && (!evt.isControlDown()))
                        {
                            if (o_ControlGroup.contains(jControlSlider_Green))
                            {
                                o_ControlGroup.removeControlObject(jControlSlider_Green);
                            }
                            else
                            {
                                o_ControlGroup.addControlObject(jControlSlider_Green);
                            }
                        }
                        else
                        {
                            o_ControlGroup.clearControlObjects();
                        }
                    }
                    else
                    {
                        o_ControlGroup.clearControlObjects();
                    }
                }
                fireMouseListenerEvent(m_SelfReference, evt);
            }
        });
        
        // Same click handling as the red slider, with the blue slider as the group member.
        jControlSlider_Blue.addMouseListener(new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent evt)
            {
                ControlGroup o_ControlGroup;
                o_ControlGroup = LiveShowDMXSystem.getControlGroupActive();
                if (o_ControlGroup == null) return;
                if (evt.getClickCount() != 1)
                {
                    if (evt.getClickCount() == 2)
                    {
                        if ((!evt.isShiftDown()) && (!evt.isControlDown()))
                        {
                            if (o_ControlGroup.contains(jControlSlider_Blue))
                            {
                                o_ControlGroup.removeControlObject(jControlSlider_Blue);
                            }
                            else
                            {
                                o_ControlGroup.addControlObject(jControlSlider_Blue);
                            }
                        }
                        else
                        {
                            o_ControlGroup.clearControlObjects();
                        }
                    }
                    else
                    {
                        o_ControlGroup.clearControlObjects();
                    }
                }
                fireMouseListenerEvent(m_SelfReference, evt);
            }
        });
        
        // Same click handling as the red slider, with the cyan slider as the group member.
        jControlSlider_Cyan.addMouseListener(new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent evt)
            {
                ControlGroup o_ControlGroup;
                o_ControlGroup = LiveShowDMXSystem.getControlGroupActive();
                if (o_ControlGroup == null) return;
                if (evt.getClickCount() != 1)
                {
                    if (evt.getClickCount() == 2)
                    {
                        if ((!evt.isShiftDown()) && (!evt.isControlDown()))
                        {
                            if (o_ControlGroup.contains(jControlSlider_Cyan))
                            {
                                o_ControlGroup.removeControlObject(jControlSlider_Cyan);
                            }
                            else
                            {
                                o_ControlGroup.addControlObject(jControlSlider_Cyan);
                            }
                        }
                        else
                        {
                            o_ControlGroup.clearControlObjects();
                        }
                    }
                    else
                    {
                        o_ControlGroup.clearControlObjects();
                    }
                }
                fireMouseListenerEvent(m_SelfReference, evt);
            }
        });
        
        // Same click handling as the red slider, with the magenta slider as the group member.
        jControlSlider_Magenta.addMouseListener(new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent evt)
            {
                ControlGroup o_ControlGroup;
                o_ControlGroup = LiveShowDMXSystem.getControlGroupActive();
                if (o_ControlGroup == null) return;
                if (evt.getClickCount() != 1)
                {
                    if (evt.getClickCount() == 2)
                    {
                        if ((!evt.isShiftDown()) && (!evt.isControlDown()))
                        {
                            if (o_ControlGroup.contains(jControlSlider_Magenta))
                            {
                                o_ControlGroup.removeControlObject(jControlSlider_Magenta);
                            }
                            else
                            {
                                o_ControlGroup.addControlObject(jControlSlider_Magenta);
                            }
                        }
                        else
                        {
                            o_ControlGroup.clearControlObjects();
                        }
                    }
                    else
                    {
                        o_ControlGroup.clearControlObjects();
                    }
                }
                fireMouseListenerEvent(m_SelfReference, evt);
            }
        });
        
        // Same click handling as the red slider, with the yellow slider as the group member.
        jControlSlider_Yellow.addMouseListener(new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent evt)
            {
                ControlGroup o_ControlGroup;
                o_ControlGroup = LiveShowDMXSystem.getControlGroupActive();
                if (o_ControlGroup == null) return;
                if (evt.getClickCount() != 1)
                {
                    if (evt.getClickCount() == 2)
                    {
                        if ((!evt.isShiftDown()) && (!evt.isControlDown()))
                        {
                            if (o_ControlGroup.contains(jControlSlider_Yellow))
                            {
                                o_ControlGroup.removeControlObject(jControlSlider_Yellow);
                            }
                            else
                            {
                                o_ControlGroup.addControlObject(jControlSlider_Yellow);
                            }
                        }
                        else
                        {
                            o_ControlGroup.clearControlObjects();
                        }
                    }
                    else
                    {
                        o_ControlGroup.clearControlObjects();
                    }
                }
                fireMouseListenerEvent(m_SelfReference, evt);
            }
        });

        // Each slider is named and then registered in the slot matching its CONTROLINDEX, which is
        // what getControlType(0..2) in the constructor relies on.
        jControlSlider_Red.getControlDimension(0).setDimensionName(DIMENSIONNAME_0_RED);
        jControlSlider_Red.setName(DIMENSIONNAME_0_RED);
        setControlObject(jControlSlider_Red, CONTROLINDEX_RED);
        jControlSlider_Green.getControlDimension(0).setDimensionName(DIMENSIONNAME_0_GREEN);
        jControlSlider_Green.setName(DIMENSIONNAME_0_GREEN);
        setControlObject(jControlSlider_Green, CONTROLINDEX_GREEN);
        jControlSlider_Blue.getControlDimension(0).setDimensionName(DIMENSIONNAME_0_BLUE);
        jControlSlider_Blue.setName(DIMENSIONNAME_0_BLUE);
        setControlObject(jControlSlider_Blue, CONTROLINDEX_BLUE);

        // Registers each meter for dimension 0 of the same slot as its slider.
        setControlMeter(jControlMeter_Red, CONTROLINDEX_RED, 0);
        setControlMeter(jControlMeter_Green, CONTROLINDEX_GREEN, 0);
        setControlMeter(jControlMeter_Blue, CONTROLINDEX_BLUE, 0);

        // Der Meter folgt dem Wert des Sliders
        jControlMeter_Red.addDimensionPropertyChangeListener("value", jControlSlider_Red.getControlDimension(), 0);
        jControlMeter_Green.addDimensionPropertyChangeListener("value", jControlSlider_Green.getControlDimension(), 0);
        jControlMeter_Blue.addDimensionPropertyChangeListener("value", jControlSlider_Blue.getControlDimension(), 0);


        // CMY scales use the same tick values as RGB, shaded from black towards full cyan, magenta
        // and yellow.
        o_ControlLabelModel = jControlSlider_Cyan.getControlLabelModel();
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.createControlLabelDescription(0.0, 0.0, 0.0, "0%", null, Color.BLACK);
        o_ControlLabelModel.createControlLabelDescription(16384.0, 16384.0, 16384.0, "25%", null, new Color(0, 64, 64));
        o_ControlLabelModel.createControlLabelDescription(32768.0, 32768.0, 32768.0, "50%", null, new Color(0, 128, 128));
        o_ControlLabelModel.createControlLabelDescription(49152.0, 49152.0, 49152.0, "75%", null, new Color(0, 192, 192));
        o_ControlLabelModel.createControlLabelDescription(65535.0, 65535.0, 65535.0, "100%", null, Color.CYAN);
        o_ControlLabelModel = jControlSlider_Magenta.getControlLabelModel();
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.createControlLabelDescription(0.0, 0.0, 0.0, "0%", null, Color.BLACK);
        o_ControlLabelModel.createControlLabelDescription(16384.0, 16384.0, 16384.0, "25%", null, new Color(64, 0, 64));
        o_ControlLabelModel.createControlLabelDescription(32768.0, 32768.0, 32768.0, "50%", null, new Color(128, 0, 128));
        o_ControlLabelModel.createControlLabelDescription(49152.0, 49152.0, 49152.0, "75%", null, new Color(192, 0, 192));
        o_ControlLabelModel.createControlLabelDescription(65535.0, 65535.0, 65535.0, "100%", null, Color.MAGENTA);
        o_ControlLabelModel = jControlSlider_Yellow.getControlLabelModel();
        o_ControlLabelModel.clearControlLabelDescriptions();
        o_ControlLabelModel.createControlLabelDescription(0.0, 0.0, 0.0, "0%", null, Color.BLACK);
        o_ControlLabelModel.createControlLabelDescription(16384.0, 16384.0, 16384.0, "25%", null, new Color(64, 64, 0));
        o_ControlLabelModel.createControlLabelDescription(32768.0, 32768.0, 32768.0, "50%", null, new Color(128, 128, 0));
        o_ControlLabelModel.createControlLabelDescription(49152.0, 49152.0, 49152.0, "75%", null, new Color(192, 192, 0));
        o_ControlLabelModel.createControlLabelDescription(65535.0, 65535.0, 65535.0, "100%", null, Color.YELLOW);
        
        // Registers the CMY sliders in slots 3 to 5, completing the six-slot layout that the
        // constructor and createAutomaticFunctions index into.
        jControlSlider_Cyan.getControlDimension(0).setDimensionName(DIMENSIONNAME_0_CYAN);
        jControlSlider_Cyan.setName(DIMENSIONNAME_0_CYAN);
        jControlSlider_Cyan.setInvertedSecondary(true);
        setControlObject(jControlSlider_Cyan, CONTROLINDEX_CYAN);
        jControlSlider_Magenta.getControlDimension(0).setDimensionName(DIMENSIONNAME_0_MAGENTA);
        jControlSlider_Magenta.setName(DIMENSIONNAME_0_MAGENTA);
        jControlSlider_Magenta.setInvertedSecondary(true);
        setControlObject(jControlSlider_Magenta, CONTROLINDEX_MAGENTA);
        jControlSlider_Yellow.getControlDimension(0).setDimensionName(DIMENSIONNAME_0_YELLOW);
        jControlSlider_Yellow.setName(DIMENSIONNAME_0_YELLOW);
        jControlSlider_Yellow.setInvertedSecondary(true);
        setControlObject(jControlSlider_Yellow, CONTROLINDEX_YELLOW);

        // Registers each CMY meter for dimension 0 of its slider's slot, as was done for the RGB
        // meters.
        setControlMeter(jControlMeter_Cyan, CONTROLINDEX_CYAN, 0);
        setControlMeter(jControlMeter_Magenta, CONTROLINDEX_MAGENTA, 0);
        setControlMeter(jControlMeter_Yellow, CONTROLINDEX_YELLOW, 0);

        // Der Meter folgt dem Wert des Sliders
        jControlMeter_Cyan.addDimensionPropertyChangeListener("value", jControlSlider_Cyan.getControlDimension(), 0);
        jControlMeter_Magenta.addDimensionPropertyChangeListener("value", jControlSlider_Magenta.getControlDimension(), 0);
        jControlMeter_Yellow.addDimensionPropertyChangeListener("value", jControlSlider_Yellow.getControlDimension(), 0);

        // Presets the CMY sliders from m_DisplayColor: a component c in 0..255 becomes (int)(c /
        // 255.0 × 65535 + 0.5). For example c = 255 gives 65535, and c = 128 gives 128 × 257 =
        // 32896.
        int[] CMY = ImagesTools.translateColor_RGBToCMY(m_DisplayColor);
        jControlSlider_Cyan.setValue((int) ((CMY[0] / 255.0) * jControlMeter_Cyan.getValueMaximum() + 0.5));
        jControlSlider_Magenta.setValue((int) ((CMY[1] / 255.0) * jControlMeter_Magenta.getValueMaximum() + 0.5));
        jControlSlider_Yellow.setValue((int) ((CMY[2] / 255.0) * jControlMeter_Yellow.getValueMaximum() + 0.5));
        
        // Pairs each slider dimension with its complement in both directions, mirroring the
        // dimension-type partners set in the constructor.
        jControlSlider_Red.getControlDimension(0).setPartnerControlDimension(jControlSlider_Cyan.getControlDimension(0));
        jControlSlider_Cyan.getControlDimension(0).setPartnerControlDimension(jControlSlider_Red.getControlDimension(0));
        jControlSlider_Green.getControlDimension(0).setPartnerControlDimension(jControlSlider_Magenta.getControlDimension(0));
        jControlSlider_Magenta.getControlDimension(0).setPartnerControlDimension(jControlSlider_Green.getControlDimension(0));
        jControlSlider_Blue.getControlDimension(0).setPartnerControlDimension(jControlSlider_Yellow.getControlDimension(0));
        jControlSlider_Yellow.getControlDimension(0).setPartnerControlDimension(jControlSlider_Blue.getControlDimension(0));

        // Snap distance 1.0 on all six sliders, alongside the transformed snap distance already
        // set in initComponents.
        jControlSlider_Red.setSnapDistance(1.0);
        jControlSlider_Green.setSnapDistance(1.0);
        jControlSlider_Blue.setSnapDistance(1.0);
        jControlSlider_Cyan.setSnapDistance(1.0);
        jControlSlider_Magenta.setSnapDistance(1.0);
        jControlSlider_Yellow.setSnapDistance(1.0);

        // Starts the display black, in line with the initial RGB values of 0.
        dMXControlDisplayLabel1.setColor(Color.BLACK);
        // Same order as m_DisplayValues and the CONTROLINDEX constants; DMXValueSelection,
        // setColor and setSurface pair these dimensions with value lists by position.
        m_ControlDimensions = new ArrayList<ControlObject.ControlDimension>(6);
        m_ControlDimensions.add(jControlSlider_Red.getControlDimension());
        m_ControlDimensions.add(jControlSlider_Green.getControlDimension());
        m_ControlDimensions.add(jControlSlider_Blue.getControlDimension());
        m_ControlDimensions.add(jControlSlider_Cyan.getControlDimension());
        m_ControlDimensions.add(jControlSlider_Magenta.getControlDimension());
        m_ControlDimensions.add(jControlSlider_Yellow.getControlDimension());
        
        // Both the settings button and the icon share the PopUpToolTip popup; close detaches them
        // again.
        jButton_Settings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jLabel_RGB_CMY.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        jLabel_RGB_CMY.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        dMXControlDisplayLabel1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Shutdown releases in order: popup menus first, then the six value panels, then the
     * superclass, and finally the language listener added in the constructor.
     */
    @Override
    public void close()
    {
        jButton_Settings.setComponentPopupMenu(null);
        jLabel_RGB_CMY.setComponentPopupMenu(null);
        dMXControlValuesPanel_Red.close();
        dMXControlValuesPanel_Green.close();
        dMXControlValuesPanel_Blue.close();
        dMXControlValuesPanel_Cyan.close();
        dMXControlValuesPanel_Magenta.close();
        dMXControlValuesPanel_Yellow.close();
        super.close();
        LiveLanguage.removeLanguageListener(this);
    }
    
    /**
     * Forwards a slider's mouse event to the listeners of this component. Each receives a fresh
     * copy built from the original fields, with the slider kept as the event's component. Delayed
     * adapters are called through their *_Delayed methods and ordinary listeners through the
     * standard methods.
     */
    public void fireMouseListenerEvent(JComponent p_JComponent, MouseEvent p_MouseEvent)
    {
        MouseEvent o_MouseEvent;
        
        o_MouseEvent = MouseAdapter_Delayed.createMouseEvent(p_MouseEvent.getComponent(),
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
        
        MouseListener o_MouseListener;
        int intMouseEvent = p_MouseEvent.getID();
        MouseAdapter_Delayed o_MouseAdapter_Delayed;

        // getMouseListeners is called on this component, not on the slider, so only listeners
        // attached to the RGB control as a whole are reached.
        for (int intListener = 0; intListener < getMouseListeners().length; intListener++)
        {
            o_MouseListener = getMouseListeners()[intListener];
            if (o_MouseListener != null)
            {
                if (o_MouseListener instanceof MouseAdapter_Delayed)
                {
                    o_MouseAdapter_Delayed = (MouseAdapter_Delayed)o_MouseListener;
                    // Only clicked, pressed, released, entered and exited are dispatched; any
                    // other event id, such as moved or dragged, reaches no listener.
                    switch (intMouseEvent)
                    {
                        case MouseEvent.MOUSE_CLICKED: o_MouseAdapter_Delayed.mouseClicked_Delayed(o_MouseEvent); break;
                        case MouseEvent.MOUSE_PRESSED: o_MouseAdapter_Delayed.mousePressed_Delayed(o_MouseEvent); break;
                        case MouseEvent.MOUSE_RELEASED: o_MouseAdapter_Delayed.mouseReleased_Delayed(o_MouseEvent); break;
                        case MouseEvent.MOUSE_ENTERED: o_MouseAdapter_Delayed.mouseEntered_Delayed(o_MouseEvent); break;
                        case MouseEvent.MOUSE_EXITED: o_MouseAdapter_Delayed.mouseExited_Delayed(o_MouseEvent); break;
                    }
                }
                else
                {
                    switch (intMouseEvent)
                    {
                        case MouseEvent.MOUSE_CLICKED: o_MouseListener.mouseClicked(o_MouseEvent); break;
                        case MouseEvent.MOUSE_PRESSED: o_MouseListener.mousePressed(o_MouseEvent); break;
                        case MouseEvent.MOUSE_RELEASED: o_MouseListener.mouseReleased(o_MouseEvent); break;
                        case MouseEvent.MOUSE_ENTERED: o_MouseListener.mouseEntered(o_MouseEvent); break;
                        case MouseEvent.MOUSE_EXITED: o_MouseListener.mouseExited(o_MouseEvent); break;
                    }
                }
            }
        }
    }

    @Override
    public String getName()
    {
        return super.getName();
    }

    @Override
    public String getRemark()
    {
        return super.getRemark();
    }

    /**
     * The main display label is the one the superclass and the refresh methods paint into;
     * getDisplayLabelCopy provides a second one.
     */
    @Override
    public DMXControlDisplayLabel getDisplayLabel()
    {
        return dMXControlDisplayLabel1;
    }
    
    @Override
    public JLabel getNameLabel()
    {
        return jLabel_Name;
    }

    /**
     * Anzeige einer Farbauswahl.
     */
    private void selectColor(ValueSelectionInterface p_ValueSelectionInterface, int p_XOnScreen, int p_YOnScreen)
    {
        m_LastValueSelectionInterface = p_ValueSelectionInterface;
        
        // The chooser and dialog are built only once per component and reused for every later
        // selection.
        if (m_ColorChooser == null)
        {
            m_ColorChooser = new JColorChooser(getColor(m_LastValueSelectionInterface));
            ActionListener o_ActionListenerOK = new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent actionEvent)
                {
                    // OK writes the chosen colour back through setColor, which converts it to six
                    // slider values for the remembered interface.
                    DMXControl_RGB.this.setColor(m_LastValueSelectionInterface, m_ColorChooser.getColor());
                }
            };

            // Cancel does nothing, so the slider values stay as they were before the dialog
            // opened.
            ActionListener o_ActionListenerCancel = new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent actionEvent)
                {
                }
            };

            // Non-modal dialog with no owner window, kept on top so it stays above the show window
            // while open.
            m_JDialog = JColorChooser.createDialog(null, "", false, m_ColorChooser, o_ActionListenerOK, o_ActionListenerCancel);
            m_JDialog.setAlwaysOnTop(true);
            m_JDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
            // Losing focus hides the dialog as if it were cancelled; no value is written in that
            // case.
            m_JDialog.addWindowFocusListener(new WindowFocusListener()
            {

                @Override
                public void windowGainedFocus(WindowEvent e)
                {
                }

                @Override
                public void windowLostFocus(WindowEvent e)
                {
                    m_JDialog.setVisible(false);
                }
            });
        }
        // Refreshes the chooser from the requester's current values on every call, since the
        // chooser object is kept between openings.
        m_ColorChooser.setColor(getColor(p_ValueSelectionInterface));
        Dimension o_Dimension = m_JDialog.getPreferredSize();
        int intX = p_XOnScreen;
        int intY = p_YOnScreen;
        
        // Uses the screen under the click, falling back to screen 0; if neither is found the
        // dialog is placed at the click point unclamped.
        GraphicsDeviceTools.GraphicsDeviceDescription o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(p_XOnScreen, p_YOnScreen);
        if (o_GraphicsDeviceDescription == null)
        {
            o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(0);
        }

        if (o_GraphicsDeviceDescription != null)
        {
            if (intX < o_GraphicsDeviceDescription.getX())
            {
                intX = o_GraphicsDeviceDescription.getX();
            }
            // Keeps the dialog inside that screen. For example, on a screen at x 0 with width
            // 1920, a 600 px wide dialog clicked at x 1700 would end at 2300, so x becomes 1920 −
            // 600 = 1320.
            if (intX + o_Dimension.width > o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth())
            {
                intX = o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth() - o_Dimension.width;
            }
            if (intY < o_GraphicsDeviceDescription.getY())
            {
                intY = o_GraphicsDeviceDescription.getY();
            }
            if (intY + o_Dimension.height > o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight())
            {
                intY = o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight() - o_Dimension.height;
            }
        }
        m_JDialog.setLocation(intX, intY);
        m_JDialog.setVisible(true);
    }

    /**
     * Builds the second display label on first request and returns the same object afterwards; it
     * returns null only while the main label does not exist yet.
     */
    @Override
    public DMXControlDisplayLabel getDisplayLabelCopy()
    {
        if (m_DMXControlDisplayLabel_Copy == null)
        {
            if (dMXControlDisplayLabel1 == null) return null;
            m_DMXControlDisplayLabel_Copy = new DMXControlDisplayLabel();
            m_DMXControlDisplayLabel_Copy.setDMXControlComponent(this);
            m_DMXControlDisplayLabel_Copy.setBackground(new Color(0, 0, 0));
            m_DMXControlDisplayLabel_Copy.setBorder(DMXControlComponent.s_DisplayLabelBorderNormal);
            m_DMXControlDisplayLabel_Copy.setBackgroundStyle(0);
            m_DMXControlDisplayLabel_Copy.setMinimumSize(new java.awt.Dimension(32, 32));
            m_DMXControlDisplayLabel_Copy.setPreferredSize(new java.awt.Dimension(32, 32));
            m_DMXControlDisplayLabel_Copy.addMouseListener(new MouseAdapter()
            {
                @Override
                public void mouseClicked(MouseEvent evt)
                {
                    showValueSelection(m_SelfReference, evt.getXOnScreen(), evt.getYOnScreen());
                }
            });
            // Takes the main label's colour once at creation; after that refreshDisplay keeps the
            // copy up to date together with the main label.
            m_DMXControlDisplayLabel_Copy.setColor(dMXControlDisplayLabel1.getColor());
        }
        return m_DMXControlDisplayLabel_Copy;
    }

    /**
     * Repaints after a visibility change, because refreshDisplay skips the main label while
     * m_IsVisible is false.
     */
    @Override
    public void setVisible(boolean p_IsVisible)
    {
        super.setVisible(p_IsVisible);
        refreshDisplay();
    }
    
    @Override
    public void showValueSelection(ValueSelectionInterface p_ValueSelectionInterface, int p_XOnScreen, int p_YOnScreen)
    {
        // Non-master controls open the shared multi-dimension value selection built from
        // m_ControlDimensions; master controls open the colour chooser instead.
        if (!isMaster())
        {
            DMXValueSelection.show(this, p_ValueSelectionInterface, m_ControlDimensions, p_XOnScreen, p_YOnScreen);
        }
        else
        {
            selectColor(p_ValueSelectionInterface, p_XOnScreen, p_YOnScreen);
        }
    }
    
    /**
     * Writes each value to the dimension at the same position, with mode argument 2; p_Values must
     * hold at least as many entries as p_ControlDimensions. setValueManuallyIsReady is then called
     * on the RGB sliders once, after all dimensions are written.
     */
    @Override
    public void setValuesSelected(ArrayList<Double> p_Values, ArrayList<ControlObject.ControlDimension> p_ControlDimensions)
    {
        ControlObject.ControlDimension o_ControlDimension;
        double doubleValue;
        
        for (int intDimension = 0; intDimension < p_ControlDimensions.size(); intDimension++)
        {
            o_ControlDimension = p_ControlDimensions.get(intDimension);
            doubleValue = p_Values.get(intDimension).doubleValue();
            o_ControlDimension.setValue(doubleValue, 2);
        }
        
        jControlSlider_Red.setValueManuallyIsReady();
        jControlSlider_Green.setValueManuallyIsReady();
        jControlSlider_Blue.setValueManuallyIsReady();
    }
    
    /**
     * Returns the m_DisplayValues field itself, not a copy, so callers see later changes and any
     * change they make affects this component's display state.
     */
    @Override
    public ArrayList<Double> getValues()
    {
        return m_DisplayValues;
    }
    
    /**
     * This control has no selected label list to offer, so value selections for it get no label
     * list.
     */
    @Override
    public ControlLabelModel.ControlLabelList getControlLabelListSelected(ControlObject.ControlDimension p_ControlDimension)
    {
        return null;
    }
    
    /**
     * Besides the superclass setting, only the visibility of the settings button follows the flag.
     */
    @Override
    public void setEnableSettings(boolean p_Enabled)
    {
        super.setEnableSettings(p_Enabled);
        if (p_Enabled)
        {
            jButton_Settings.setVisible(true);
        }
        else
        {
            jButton_Settings.setVisible(false);
        }
    }

    @Override
    public boolean getEnableSettings()
    {
        return super.getEnableSettings();
    }

    private void jButton_SettingsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton_SettingsActionPerformed
    {//GEN-HEADEREND:event_jButton_SettingsActionPerformed
        showSettings();
    }//GEN-LAST:event_jButton_SettingsActionPerformed

    /**
     * Flips between the RGB and CMY trio on each click of the icon.
     */
    private void jLabel_RGB_CMYMouseClicked(MouseEvent evt)//GEN-FIRST:event_jLabel_RGB_CMYMouseClicked
    {//GEN-HEADEREND:event_jLabel_RGB_CMYMouseClicked
        if (m_ControlsVisible_RGB)
        {
            setControlsVisible_RGB(false);
        }
        else
        {
            setControlsVisible_RGB(true);
        }
    }//GEN-LAST:event_jLabel_RGB_CMYMouseClicked

    /**
     * Shows exactly one trio, with its slider panels and value panels, and hides the other.
     * Because partners share grid cells, this is what keeps the layout consistent.
     */
    private void setControlsVisible_RGB(boolean p_IsRGB)
    {
        try
        {
            m_ControlsVisible_RGB = p_IsRGB;
            if (!m_ControlsVisible_RGB)
            {
                jPanel_SliderRed.setVisible(false);
                jPanel_SliderGreen.setVisible(false);
                jPanel_SliderBlue.setVisible(false);
                dMXControlValuesPanel_Red.setVisible(false);
                dMXControlValuesPanel_Green.setVisible(false);
                dMXControlValuesPanel_Blue.setVisible(false);
                jPanel_SliderCyan.setVisible(true);
                jPanel_SliderMagenta.setVisible(true);
                jPanel_SliderYellow.setVisible(true);
                dMXControlValuesPanel_Cyan.setVisible(true);
                dMXControlValuesPanel_Magenta.setVisible(true);
                dMXControlValuesPanel_Yellow.setVisible(true);
            }
            else
            {
                jPanel_SliderCyan.setVisible(false);
                jPanel_SliderMagenta.setVisible(false);
                jPanel_SliderYellow.setVisible(false);
                dMXControlValuesPanel_Cyan.setVisible(false);
                dMXControlValuesPanel_Magenta.setVisible(false);
                dMXControlValuesPanel_Yellow.setVisible(false);
                jPanel_SliderRed.setVisible(true);
                jPanel_SliderGreen.setVisible(true);
                jPanel_SliderBlue.setVisible(true);
                dMXControlValuesPanel_Red.setVisible(true);
                dMXControlValuesPanel_Green.setVisible(true);
                dMXControlValuesPanel_Blue.setVisible(true);
            }
        }
        catch (Exception e)
        {
            System.out.println("Error DMXControl_RGB setControlsVisible_RGB " + e.getMessage());
        }
        // Runs outside the try block, so the layout is refreshed even if a visibility change
        // threw.
        revalidate();
    }
    
    /**
     * Treats the control as on when any RGB slider is above 0, regardless of which trio is visible
     * or driving.
     */
    @Override
    public boolean getIsOn()
    {
        boolean boolIsOn = false;
        if ((jControlSlider_Red.getValue() > 0) ||
                (jControlSlider_Green.getValue() > 0) ||
                (jControlSlider_Blue.getValue() > 0)) boolIsOn = true;
        
        return boolIsOn;
    }

    /**
     * Decides on/off for an external value list. The list's size must equal the number of control
     * types times the dimension count of the first type, for example 6 × 1 = 6, or the answer is
     * false.
     */
    @Override
    public boolean getIsOn(ArrayList<Double> p_Values)
    {
        if (p_Values == null) return false;
        if (m_DMXControlType == null) return false;
        int intControlsCount = m_DMXControlType.getControlTypeCount();
        if (intControlsCount <= 0)
        {
            return false;
        }
        DMXControlComponent.ControlType o_ControlType = m_DMXControlType.getControlType(0);
        if (o_ControlType == null) return false;
        int intDimensionCount = o_ControlType.getControlDimensionTypeCount();
        if (p_Values.size() != intControlsCount * intDimensionCount) return false;
        
        double doubleValue;
        // The driving side decides the test. RGB is on when any of entries 0 to 2 is above 0. CMY
        // is on when any of entries 3 to 5 is below m_ValueMaximumLinked: with maximum 65535, the
        // values 65535, 65535, 65535 mean off, and 60000 in any entry means on.
        if ((isRGBControlled()))
        {
            for (int intValue = 0; intValue < 3; intValue++)
            {
                doubleValue = p_Values.get(intValue);
                if (doubleValue > 0)
                {
                    return true;
                }
            }
        }
        else
        {
            for (int intValue = 3; intValue < 6; intValue++)
            {
                doubleValue = p_Values.get(intValue);
                if (doubleValue < m_ValueMaximumLinked)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Left empty; this control does not validate device values.
     */
    @Override
    public void validateValuesDevice(boolean p_IsScene, boolean p_EditMode)
    {
    }

    /**
     * Left empty; hardware value changes cause no display update here.
     */
    @Override
    public void refreshDisplay_HardwareValueChanged()
    {
    }

    private final Object m_SyncObject = new Object();

    /**
     * Mirrors one trio onto the other from m_DisplayValues. m_DisplayChangedByRGB chooses the
     * direction, and each partner becomes (int)(maximum − source + 0.5), clamped at 0. A slider
     * and its display entry are written only when the computed value differs from the slider's
     * current integer value.
     */
    private void checkOppositeSliders(String p_PropertyChangeCause)
    {
        isRGBControlled();
        // Uses the linked maximum, not the slider maximum, so linked devices with a smaller range
        // mirror within that range: with maximum 255 and red 55, cyan becomes 200.
        int intValueMaximum = m_ValueMaximumLinked;
        int intValue_Old;
        int intValue_New;
        
        boolean boolChanged = false;
        
        if (m_DisplayChangedByRGB)
        {
            // Beim RGB-Fader wurde etwas geändert. Also folgen die CMY-Fader
            
            intValue_Old = (int)jControlSlider_Cyan.getValue();
            // Example with maximum 65535: red 16384 gives 65535 − 16384 + 0.5 = 49151.5, truncated
            // to 49151 for cyan.
            intValue_New = (int)(intValueMaximum - m_DisplayValues.get(CONTROLINDEX_RED) + 0.5);
            // A source value above the linked maximum would give a negative complement, so it is
            // clamped to 0.
            if (intValue_New < 0) intValue_New = 0;
            if (intValue_Old != intValue_New)
            {
                m_DisplayValues.set(CONTROLINDEX_CYAN, (double)intValue_New);
                jControlSlider_Cyan.setValue(intValue_New);
                boolChanged = true;
            }

            intValue_Old = (int)jControlSlider_Magenta.getValue();
            intValue_New = (int)(intValueMaximum - m_DisplayValues.get(CONTROLINDEX_GREEN) + 0.5);
            if (intValue_New < 0) intValue_New = 0;
            if (intValue_Old != intValue_New)
            {
                m_DisplayValues.set(CONTROLINDEX_MAGENTA, (double)intValue_New);
                jControlSlider_Magenta.setValue(intValue_New);
                boolChanged = true;
            }
            
            intValue_Old = (int)jControlSlider_Yellow.getValue();
            intValue_New = (int)(intValueMaximum - m_DisplayValues.get(CONTROLINDEX_BLUE) + 0.5);
            if (intValue_New < 0) intValue_New = 0;
            if (intValue_Old != intValue_New)
            {
                m_DisplayValues.set(CONTROLINDEX_YELLOW, (double)intValue_New);
                jControlSlider_Yellow.setValue(intValue_New);
                boolChanged = true;
            }
            // Only for a manual change, and only when at least one mirrored slider actually moved,
            // are the three mirrored sliders told via setValueManuallyIsReady.
            if ((boolChanged) && ("valueChangedManually".equals(p_PropertyChangeCause)))
            {
                jControlSlider_Cyan.setValueManuallyIsReady();
                jControlSlider_Magenta.setValueManuallyIsReady();
                jControlSlider_Yellow.setValueManuallyIsReady();
            }
        }
        else
        {
            // Reverse direction: the CMY trio was changed, so the RGB sliders get maximum minus
            // the CMY display values, with the same rounding, clamping and change check.
            intValue_Old = (int)jControlSlider_Red.getValue();
            intValue_New = (int)(intValueMaximum - m_DisplayValues.get(CONTROLINDEX_CYAN) + 0.5);
            if (intValue_New < 0) intValue_New = 0;
            if (intValue_Old != intValue_New)
            {
                m_DisplayValues.set(CONTROLINDEX_RED, (double)intValue_New);
                jControlSlider_Red.setValue(intValue_New);
                boolChanged = true;
            }
            
            intValue_Old = (int)jControlSlider_Green.getValue();
            intValue_New = (int)(intValueMaximum - m_DisplayValues.get(CONTROLINDEX_MAGENTA) + 0.5);
            if (intValue_New < 0) intValue_New = 0;
            if (intValue_Old != intValue_New)
            {
                m_DisplayValues.set(CONTROLINDEX_GREEN, (double)intValue_New);
                jControlSlider_Green.setValue(intValue_New);
                boolChanged = true;
            }
            
            intValue_Old = (int)jControlSlider_Blue.getValue();
            intValue_New = (int)(intValueMaximum - m_DisplayValues.get(CONTROLINDEX_YELLOW) + 0.5);
            if (intValue_New < 0) intValue_New = 0;
            if (intValue_Old != intValue_New)
            {
                m_DisplayValues.set(CONTROLINDEX_BLUE, (double)intValue_New);
                jControlSlider_Blue.setValue(intValue_New);
                boolChanged = true;
            }
            if ((boolChanged) && ("valueChangedManually".equals(p_PropertyChangeCause)))
            {
                jControlSlider_Red.setValueManuallyIsReady();
                jControlSlider_Green.setValueManuallyIsReady();
                jControlSlider_Blue.setValueManuallyIsReady();
            }
        }
    }
        
    /**
     * Entry point for slider changes. The sender picks the direction, the changed trio is copied
     * into m_DisplayValues as integers, the other trio is mirrored, and a repaint is queued. The
     * display values are only written here and in checkOppositeSliders.
     */
    @Override
    public void refreshDisplay_ControlValueChanged(DMXControlComponent p_DMXControlComponent,
                                                ControlObject p_ControlObject,
                                                ControlObject.ControlDimension p_ControlDimension,
                                                String p_PropertyChangeCause)
    {
        // Without a sender the direction cannot be chosen, so nothing is updated.
        if (p_ControlObject == null) return;
        
        boolean boolChanged = false;
        // Any CMY sender switches the direction to CMY→RGB; every other sender, including the RGB
        // sliders, selects RGB→CMY.
        if ((p_ControlObject == jControlSlider_Cyan) ||
                (p_ControlObject == jControlSlider_Magenta) ||
                (p_ControlObject == jControlSlider_Yellow))
        {
            m_DisplayChangedByRGB = false;
        }
        else
        {
            m_DisplayChangedByRGB = true;
        }
        
        if (m_DisplayChangedByRGB)
        {
            // Compares the stored value with the slider and stores the slider value truncated to
            // an integer, so 1234.7 is kept as 1234.0.
            if (m_DisplayValues.get(CONTROLINDEX_RED) != jControlSlider_Red.getValue())
            {
                boolChanged = true;
                m_DisplayValues.set(CONTROLINDEX_RED, (double) (int) jControlSlider_Red.getValue());
                // Records the sender in the superclass field m_ControlObjectValueChanged, but only
                // when a stored value actually changed.
                m_ControlObjectValueChanged = p_ControlObject;
            }
            if (m_DisplayValues.get(CONTROLINDEX_GREEN) != jControlSlider_Green.getValue())
            {
                boolChanged = true;
                m_DisplayValues.set(CONTROLINDEX_GREEN, (double) (int) jControlSlider_Green.getValue());
                m_ControlObjectValueChanged = p_ControlObject;
            }
            if (m_DisplayValues.get(CONTROLINDEX_BLUE) != jControlSlider_Blue.getValue())
            {
                boolChanged = true;
                m_DisplayValues.set(CONTROLINDEX_BLUE, (double) (int) jControlSlider_Blue.getValue());
                m_ControlObjectValueChanged = p_ControlObject;
            }
        }
        else
        {
            if (m_DisplayValues.get(CONTROLINDEX_CYAN) != jControlSlider_Cyan.getValue())
            {
                boolChanged = true;
                m_DisplayValues.set(CONTROLINDEX_CYAN, (double) (int) jControlSlider_Cyan.getValue());
                m_ControlObjectValueChanged = p_ControlObject;
            }
            if (m_DisplayValues.get(CONTROLINDEX_MAGENTA) != jControlSlider_Magenta.getValue())
            {
                boolChanged = true;
                m_DisplayValues.set(CONTROLINDEX_MAGENTA, (double) (int) jControlSlider_Magenta.getValue());
                m_ControlObjectValueChanged = p_ControlObject;
            }
            if (m_DisplayValues.get(CONTROLINDEX_YELLOW) != jControlSlider_Yellow.getValue())
            {
                boolChanged = true;
                m_DisplayValues.set(CONTROLINDEX_YELLOW, (double) (int) jControlSlider_Yellow.getValue());
                m_ControlObjectValueChanged = p_ControlObject;
            }
        }
        
        // Once both trios agree, a further call, such as one caused by the mirrored sliders
        // moving, finds no difference here and stops without mirroring or repainting again.
        if (!boolChanged) return;
        checkOppositeSliders(p_PropertyChangeCause);
        // Mirroring happens immediately, but the repaint is deferred through EventQueueHandler.
        EventQueueHandler.invokeLater(m_RunnableRefreshDisplay);
    }
    
    /**
     * Repaints from the RGB sliders, whichever trio is visible: the colour is each RGB value
     * scaled from the linked maximum to 0..255, and "on" means any RGB value is above 0.
     */
    @Override
    public boolean refreshDisplay()
    {
        isRGBControlled();
        boolean boolIsOn = false;
        boolean boolChanged = false;
        
        double doubleValue_Red = jControlSlider_Red.getValue();
        double doubleValue_Green = jControlSlider_Green.getValue();
        double doubleValue_Blue = jControlSlider_Blue.getValue();
        if (doubleValue_Red > 0)
        {
            boolIsOn = true;
        }
        if (doubleValue_Green > 0)
        {
            boolIsOn = true;
        }
        if (doubleValue_Blue > 0)
        {
            boolIsOn = true;
        }
        int intValueMaximum = m_ValueMaximumLinked;

        // Example with maximum 65535: red 32896 gives 32896 / 65535 × 255 + 0.5 = 128.5, truncated
        // to 128.
        Color o_Color = GraphicsTools.newColorSafe((int) ((double) doubleValue_Red / intValueMaximum * 255 + 0.5),
                (int) ((double) doubleValue_Green / intValueMaximum * 255 + 0.5),
                (int) ((double) doubleValue_Blue / intValueMaximum * 255 + 0.5));
        boolChanged = true;
        m_DisplayColor = o_Color;
        
        // The main label is painted only while this component counts as visible; setVisible calls
        // back here so it catches up when shown.
        if (m_IsVisible)
        {
            dMXControlDisplayLabel1.setSurface(null,
                    null,
                    m_DisplayColor,
                    m_DisplayImage,
                    m_ControlDimensions,
                    m_DisplayValues,
                    boolIsOn);
        }
        
        // The copy, once created, is painted regardless of visibility so it can be shown
        // elsewhere.
        if (m_DMXControlDisplayLabel_Copy != null)
        {
            m_DMXControlDisplayLabel_Copy.setSurface(null,
                    null,
                    m_DisplayColor,
                    m_DisplayImage,
                    m_ControlDimensions,
                    m_DisplayValues,
                    boolIsOn);
        }
        
        // Always reports a change, because the colour is recomputed and reassigned on every call.
        return boolChanged;
    }
    
    /**
     * Paints another device's scene state into a foreign label. Only the driving trio is read from
     * the scene into m_DisplayValuesTemp, and the four-argument overload derives the other trio
     * from it.
     */
    @Override
    public void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, DMXDevice p_DMXDevice, DMXScene p_DMXScene)
    {
        boolean boolIsOn = false;
        p_DMXControlDisplayLabel.setBackgroundStyle(0);
        
        // Passing CONTROLINDEX_RED or CONTROLINDEX_CYAN as the changed index tells the
        // four-argument overload which half of the list is the source.
        if (isRGBControlled())
        {
            m_DisplayValuesTemp.set(0, (double)(int) p_DMXScene.getValue(p_DMXDevice, m_DMXControlType, CONTROLINDEX_RED, 0));
            m_DisplayValuesTemp.set(1, (double)(int) p_DMXScene.getValue(p_DMXDevice, m_DMXControlType, CONTROLINDEX_GREEN, 0));
            m_DisplayValuesTemp.set(2, (double)(int) p_DMXScene.getValue(p_DMXDevice, m_DMXControlType, CONTROLINDEX_BLUE, 0));

            refreshDisplay_Foreign(p_DMXControlDisplayLabel, findControlLabelList(p_DMXDevice, p_DMXScene), m_DisplayValuesTemp, CONTROLINDEX_RED);
        }
        else
        {
            m_DisplayValuesTemp.set(3, (double)(int) p_DMXScene.getValue(p_DMXDevice, m_DMXControlType, CONTROLINDEX_CYAN, 0));
            m_DisplayValuesTemp.set(4, (double)(int) p_DMXScene.getValue(p_DMXDevice, m_DMXControlType, CONTROLINDEX_MAGENTA, 0));
            m_DisplayValuesTemp.set(5, (double)(int) p_DMXScene.getValue(p_DMXDevice, m_DMXControlType, CONTROLINDEX_YELLOW, 0));

            refreshDisplay_Foreign(p_DMXControlDisplayLabel, findControlLabelList(p_DMXDevice, p_DMXScene), m_DisplayValuesTemp, CONTROLINDEX_CYAN);
        }
    }
    
    /**
     * Same choice of source half as the scene variant, for a value list the caller already holds.
     */
    @Override
    public void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values)
    {
        if (isRGBControlled())
        {
            refreshDisplay_Foreign(p_DMXControlDisplayLabel, p_ControlLabelList, p_Values, CONTROLINDEX_RED);
        }
        else
        {
            refreshDisplay_Foreign(p_DMXControlDisplayLabel, p_ControlLabelList, p_Values, CONTROLINDEX_CYAN);
        }
    }

    /**
     * Fills m_DisplayValuesTemp from p_Values. The source half is copied as integers and the other
     * half becomes linked maximum minus source, clamped at 0. The label is then painted with that
     * list, the given label list and the colour from entries 0 to 2.
     */
    @Override
    public void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values, int p_ChangedIndex)
    {
        boolean boolIsOn = false;
        isRGBControlled();
        int intValueMaximum = m_ValueMaximumLinked;
        double doubleValueNew;
        
        // Any RGB index selects RGB as the source; any other index, CMY or not, takes the CMY
        // branch.
        if ((p_ChangedIndex == CONTROLINDEX_RED) ||
            (p_ChangedIndex == CONTROLINDEX_GREEN) ||
            (p_ChangedIndex == CONTROLINDEX_BLUE))
        {
            // Beim RGB-Fader wurde etwas geändert. Also folgen die CMY-Fader
            m_DisplayValuesTemp.set(0, (double) p_Values.get(0).intValue());
            m_DisplayValuesTemp.set(1, (double) p_Values.get(1).intValue());
            m_DisplayValuesTemp.set(2, (double) p_Values.get(2).intValue());
            
            // Example with linked maximum 255: red 200 gives (int)(255 − 200 + 0.5) = 55 for cyan.
            doubleValueNew = (int) (intValueMaximum - p_Values.get(CONTROLINDEX_RED) + 0.5);
            if (doubleValueNew < 0) doubleValueNew = 0;
            m_DisplayValuesTemp.set(3, doubleValueNew);
            
            doubleValueNew = (int) (intValueMaximum - p_Values.get(CONTROLINDEX_GREEN) + 0.5);
            if (doubleValueNew < 0) doubleValueNew = 0;
            m_DisplayValuesTemp.set(4, doubleValueNew);
            
            doubleValueNew = (int) (intValueMaximum - p_Values.get(CONTROLINDEX_BLUE) + 0.5);
            if (doubleValueNew < 0) doubleValueNew = 0;
            m_DisplayValuesTemp.set(5, doubleValueNew);
            
        }
        else
        {
            // Beim CMY-Fader wurde etwas geändert. Also folgen die RGB-Fader
            
            m_DisplayValuesTemp.set(3, (double) p_Values.get(3).intValue());
            m_DisplayValuesTemp.set(4, (double) p_Values.get(4).intValue());
            m_DisplayValuesTemp.set(5, (double) p_Values.get(5).intValue());
            
            doubleValueNew = (int) (intValueMaximum - p_Values.get(3) + 0.5);
            if (doubleValueNew < 0) doubleValueNew = 0;
            m_DisplayValuesTemp.set(0, doubleValueNew);
            
            doubleValueNew = (int) (intValueMaximum - p_Values.get(4) + 0.5);
            if (doubleValueNew < 0) doubleValueNew = 0;
            m_DisplayValuesTemp.set(1, doubleValueNew);
            
            doubleValueNew = (int) (intValueMaximum - p_Values.get(5) + 0.5);
            if (doubleValueNew < 0) doubleValueNew = 0;
            m_DisplayValuesTemp.set(2, doubleValueNew);
        }
        // On when any derived or copied RGB entry is above 0, the same rule as refreshDisplay.
        if (m_DisplayValuesTemp.get(0) > 0 || m_DisplayValuesTemp.get(1) > 0 || m_DisplayValuesTemp.get(2) > 0)
        {
            boolIsOn = true;
        }
        // The colour here is scaled by each RGB slider's own maximum, 65535 as set in
        // initComponents, not by m_ValueMaximumLinked as in refreshDisplay.
        Color o_DisplayColor = GraphicsTools.newColorSafe((int) (m_DisplayValuesTemp.get(0) / jControlSlider_Red.getValueMaximum() * 255 + 0.5),
                (int) (m_DisplayValuesTemp.get(1) / jControlSlider_Green.getValueMaximum() * 255 + 0.5),
                (int) (m_DisplayValuesTemp.get(2) / jControlSlider_Blue.getValueMaximum() * 255 + 0.5));
        p_DMXControlDisplayLabel.setSurface(p_ControlLabelList, null, o_DisplayColor, null, m_ControlDimensions, m_DisplayValuesTemp, boolIsOn);
    }
    
    /**
     * Chooses the driving side from device links. Any linked RGB dimension makes RGB drive, with
     * its maximum taken from the red dimension. Otherwise any linked CMY dimension makes CMY
     * drive, with its maximum taken from the cyan dimension. With no links at all, RGB drives with
     * 65535.
     */
    @Override
    public void changedDMXControlLinks()
    {
        DMXControlType o_DMXControlType = getDMXControlType();
        ControlType o_ControlType_Red = o_DMXControlType.getControlType(jControlSlider_Red);
        ControlType o_ControlType_Green = o_DMXControlType.getControlType(jControlSlider_Green);
        ControlType o_ControlType_Blue = o_DMXControlType.getControlType(jControlSlider_Blue);
        
        if (getIsLinked(o_ControlType_Red.getControlDimensionType(0)) ||
            getIsLinked(o_ControlType_Green.getControlDimensionType(0)) ||
            getIsLinked(o_ControlType_Blue.getControlDimensionType(0)))
        {
            m_IsRGBControlled = true;
            // Only the red slider's dimension supplies the maximum, even when green or blue caused
            // the RGB link.
            m_ValueMaximumLinked = getValueMaximum_Linked(jControlSlider_Red.getControlDimension());
        }
        else
        {
            ControlType o_ControlType_Cyan;
            ControlType o_ControlType_Magenta;
            ControlType o_ControlType_Yellow;
            o_ControlType_Cyan = o_DMXControlType.getControlType(jControlSlider_Cyan);
            o_ControlType_Magenta = o_DMXControlType.getControlType(jControlSlider_Magenta);
            o_ControlType_Yellow = o_DMXControlType.getControlType(jControlSlider_Yellow);
            if (getIsLinked(o_ControlType_Cyan.getControlDimensionType(0)) ||
                getIsLinked(o_ControlType_Magenta.getControlDimensionType(0)) ||
                getIsLinked(o_ControlType_Yellow.getControlDimensionType(0)))
            {
                m_IsRGBControlled = false;
                // Only the cyan slider's dimension supplies the maximum for the CMY side.
                m_ValueMaximumLinked = getValueMaximum_Linked(jControlSlider_Cyan.getControlDimension());
            }
            else
            {
                m_ValueMaximumLinked = 65535;
                m_IsRGBControlled = true;
            }
        }
    }
    
    public boolean isRGBControlled()
    {
        return m_IsRGBControlled;
    }

    @Override
    public void changedParentHeight(int p_ParentHeight)
    {
        // wird nicht benötigt
    }
    
    /**
     * Returns the static description created by the first instance, shared by all RGB-CMY
     * controls.
     */
    @Override
    public DMXFadeDescription.DMXControlTypeFadeDescription getDefaultDMXFadeDescription()
    {
        return s_DMXControlTypeFadeDescription;
    }
    
    /**
     * Enables fading and sets two fade entries on the shared description; called once, when the
     * first instance creates it.
     */
    @Override
    public void setDefaultDMXFadeDescriptionMembers()
    {
        s_DMXControlTypeFadeDescription.setDisabled(false);
        s_DMXControlTypeFadeDescription.setFade(0, 0, 0.0F, 1.0F);
        s_DMXControlTypeFadeDescription.setFade(1, 0, 0.0F, 1.0F);
    }

    /**
     * Converts a colour into a full six-entry value list and hands it to the interface. The
     * interface's current list is only checked for presence and a size of at least six; the values
     * sent are built fresh.
     */
    public void setColor(ValueSelectionInterface p_ValueSelectionInterface, Color p_Color)
    {
        if (p_Color == null) return;
        ArrayList<Double> o_Values = p_ValueSelectionInterface.getValues();
        if (o_Values == null)
        {
            return;
        }
        if (o_Values.size() < 6)
        {
            return;
        }
        // A new zero-filled list of exactly six entries, in CONTROLINDEX order.
        o_Values = new ArrayList<Double>();
        for (int intControl = 0; intControl < 6; intControl++)
        {
            o_Values.add(0.0);
        }

        // RGB from 0..255 with rounding: green 128 becomes (int)(128 / 255 × 65535 + 0.5) = 32896.
        o_Values.set(CONTROLINDEX_RED, (double) (int) ((double) p_Color.getRed() / 255 * jControlSlider_Red.getValueMaximum() + 0.5));
        o_Values.set(CONTROLINDEX_GREEN, (double) (int) ((double) p_Color.getGreen() / 255 * jControlSlider_Green.getValueMaximum() + 0.5));
        o_Values.set(CONTROLINDEX_BLUE, (double) (int) ((double) p_Color.getBlue() / 255 * jControlSlider_Blue.getValueMaximum() + 0.5));
        // CMY uses the slider maximum minus the RGB value, which is already a whole number, so
        // there is no rounding: 65535 − 32896 = 32639.
        o_Values.set(CONTROLINDEX_CYAN, (double) (int) (jControlSlider_Cyan.getValueMaximum() - o_Values.get(CONTROLINDEX_RED)));
        o_Values.set(CONTROLINDEX_MAGENTA, (double) (int) (jControlSlider_Magenta.getValueMaximum() - o_Values.get(CONTROLINDEX_GREEN)));
        o_Values.set(CONTROLINDEX_YELLOW, (double) (int) (jControlSlider_Yellow.getValueMaximum() - o_Values.get(CONTROLINDEX_BLUE)));

        // Passes m_ControlDimensions so each of the six values lands on the dimension with the
        // same index.
        p_ValueSelectionInterface.setValuesSelected(o_Values, m_ControlDimensions);
    }

    /**
     * Builds a colour from entries 0 to 2 of the interface's values, scaled by
     * m_ValueMaximumLinked. A null interface, a null list or fewer than three values give black.
     */
    public Color getColor(ValueSelectionInterface p_ValueSelectionInterface)
    {
        if (p_ValueSelectionInterface == null)
        {
            return Color.BLACK;
        }
        ArrayList<Double> o_Values = p_ValueSelectionInterface.getValues();
        if (o_Values == null)
        {
            return Color.BLACK;
        }
        if (o_Values.size() < 3)
        {
            return Color.BLACK;
        }
        // Example with maximum 65535: values 65535, 32896 and 0 give (255, 128, 0).
        int intValueMaximum = m_ValueMaximumLinked;
        Color o_Color = GraphicsTools.newColorSafe((int) (((double) o_Values.get(0).doubleValue() / intValueMaximum) * 255 + 0.5),
                (int) (((double) o_Values.get(1).doubleValue() / intValueMaximum) * 255 + 0.5),
                (int) (((double) o_Values.get(2).doubleValue() / intValueMaximum) * 255 + 0.5));
        return o_Color;
    }
    
    /**
     * Resets a value list to black: RGB 0, CMY 65535. The list's length must be the control count
     * times the first control's dimension count; a supplied list of another size gives null.
     */
    @Override
    public ArrayList<Double> getInitValues(final ArrayList<Double> p_Values)
    {
        int intControlCount = getControlObjectCount();
        
        ControlObject o_ControlObject = getControlObject(0);
        if (o_ControlObject == null) return null;
        int intDimensionCount = o_ControlObject.getControlDimensionCount();
        
        ArrayList<Double> o_Values;
        int intValue;
        
        if (p_Values == null)
        {
            // A new list is pre-filled with −1 so it has its full size before the first entries
            // are overwritten.
            o_Values = new ArrayList<Double>(intControlCount * intDimensionCount);
            
            for (intValue = 0; intValue < intControlCount * intDimensionCount; intValue++)
            {
                o_Values.add(-1.0);
            }
        }
        else
        {
            if (p_Values.size() != intControlCount * intDimensionCount) return null;
            
            // A supplied list is changed in place and returned, so the caller's list itself
            // becomes the reset list.
            o_Values = p_Values;
        }
        intValue = 0;
        
        // Writes only the first six entries; the list must hold at least six.
        o_Values.set(intValue++, 0.0);
        o_Values.set(intValue++, 0.0);
        o_Values.set(intValue++, 0.0);
        o_Values.set(intValue++, 65535.0);
        o_Values.set(intValue++, 65535.0);
        o_Values.set(intValue++, 65535.0);
        
        return o_Values;
    }
    
    /**
     * Applies an effect's values to the RGB trio only. The list's CMY entries are ignored, and the
     * CMY sliders follow through the normal change path.
     */
    @Override
    public boolean setValuesByDMXEffect(ArrayList<Double> p_Values)
    {
        if (p_Values == null) return false;
        int intControlCount = getControlObjectCount();
        
        ControlObject o_ControlObject = getControlObject(0);
        if (o_ControlObject == null) return false;
        int intDimensionCount = o_ControlObject.getControlDimensionCount();
        int intSize;
        
        intSize = intControlCount * intDimensionCount;
        if (p_Values == null)
        {
            p_Values = new ArrayList<Double>(intSize);
            for (int intValue = 0; intValue < intSize; intValue++)
            {
                p_Values.add(0.0);
            }
        }
        if (p_Values.size() != intSize) return false;
        
        double doubleValue;
        int intStartControlIndex;

        // Effekte werden immer über die RGB-Controls gesetzt
        intControlCount = 3;
        intStartControlIndex = 0;
        // Marks RGB as the source so the mirroring in checkOppositeSliders runs from RGB to CMY.
        m_DisplayChangedByRGB = true;
        for (int intControl = intStartControlIndex; intControl < intStartControlIndex + intControlCount; intControl++)
        {
            o_ControlObject = getControlObject(intControl);
            for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
            {
                // Entries are laid out control by control, so with one dimension per control the
                // index is simply the control number 0, 1 or 2.
                doubleValue = (double)p_Values.get(intControl * intDimensionCount + intDimension);
                
                setValue(doubleValue, intControl, intDimension);
            }
        }
        return true;
    }
    
    /**
     * Adds default colour functions to each slot's first dimension type, skipping any slot that
     * already has descriptions. RGB slots state the value that each colour function needs; CMY
     * slots do the same for cyan, magenta and yellow.
     */
    @Override
    public void createAutomaticFunctions()
    {
        if (getDMXControlType() == null) return;
        
        ControlType o_ControlType;
        ControlDimensionType o_ControlDimensionType;
        ControlFunctionModel o_ControlFunctionModel;
        ControlFunctionModel.ControlFunctionDescription o_ControlFunctionDescription;
        
        for (int intControl = 0; intControl < getControlObjectCount(); intControl++)
        {
            o_ControlType = getControlType(intControl);
            if (o_ControlType == null) continue;
            o_ControlDimensionType = o_ControlType.getControlDimensionType(0);
            o_ControlFunctionModel = o_ControlDimensionType.getControlFunctionModel();
            
            // Existing descriptions are never overwritten or extended.
            if (o_ControlFunctionModel.getControlFunctionDescriptionSize() != 0) continue;

            switch(intControl)
            {
                case CONTROLINDEX_RED:
                    // Red dimension: at its maximum for white and red, 0 for black, green and
                    // blue; green and blue follow the same pattern below with their own colour at
                    // maximum.
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorWhite, o_ControlDimensionType.getValueMaximum());
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorBlack, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorRed, o_ControlDimensionType.getValueMaximum());
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorGreen, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorBlue, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    break;
                case CONTROLINDEX_GREEN:
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorWhite, o_ControlDimensionType.getValueMaximum());
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorBlack, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorRed, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorGreen, o_ControlDimensionType.getValueMaximum());
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorBlue, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    break;
                case CONTROLINDEX_BLUE:
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorWhite, o_ControlDimensionType.getValueMaximum());
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorBlack, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorRed, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorGreen, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorBlue, o_ControlDimensionType.getValueMaximum());
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    break;
                case CONTROLINDEX_CYAN:
                    // Cyan dimension: at its maximum for the cyan function and 0 for magenta and
                    // yellow; the other CMY slots set their own colour to maximum.
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorCyan, o_ControlDimensionType.getValueMaximum());
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorMagenta, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorYellow, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    break;
                case CONTROLINDEX_MAGENTA:
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorCyan, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorMagenta, o_ControlDimensionType.getValueMaximum());
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorYellow, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    break;
                case CONTROLINDEX_YELLOW:
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorCyan, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorMagenta, 0);
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    o_ControlFunctionDescription = new ControlFunctionModel.ControlFunctionDescription(DMXDeviceType.s_FunctionColorYellow, o_ControlDimensionType.getValueMaximum());
                    o_ControlFunctionModel.addControlFunctionDescription(o_ControlFunctionDescription);
                    break;
            }
        }
    }

    /**
     * Left empty; this control has no device settings panel, and the getter below returns null.
     */
    @Override
    public void setDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, DeviceSettingsPanel p_DeviceSettingsPanel)
    {
    }

    @Override
    public DeviceSettingsPanel getDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, boolean p_Create)
    {
        return null;
    }

    @Override
    public void eventDMXControlSpecialSettings(DMXControlSpecialSettings p_DMXControlSpecialSettings)
    {
    }

    /**
     * Called from the constructor but left empty; this control does nothing when the label list
     * changes.
     */
    @Override
    public void eventLabelList()
    {
    }



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private DMXControlDisplayLabel dMXControlDisplayLabel1;
    /**
     * Value panels, one per colour; each CMY panel shares its grid cell with its RGB partner, and
     * close releases all six.
     */
    private DMXControlValuesPanel dMXControlValuesPanel_Blue;
    private DMXControlValuesPanel dMXControlValuesPanel_Cyan;
    private DMXControlValuesPanel dMXControlValuesPanel_Green;
    private DMXControlValuesPanel dMXControlValuesPanel_Magenta;
    private DMXControlValuesPanel dMXControlValuesPanel_Red;
    private DMXControlValuesPanel dMXControlValuesPanel_Yellow;
    private javax.swing.JButton jButton_Settings;
    /**
     * Meters beside each slider, bound to the slider's dimension 0 so they show its value.
     */
    private LiveShowControls.JControlMeter jControlMeter_Blue;
    private LiveShowControls.JControlMeter jControlMeter_Cyan;
    private LiveShowControls.JControlMeter jControlMeter_Green;
    private LiveShowControls.JControlMeter jControlMeter_Magenta;
    private LiveShowControls.JControlMeter jControlMeter_Red;
    private LiveShowControls.JControlMeter jControlMeter_Yellow;
    /**
     * The six sliders registered as control objects 0 to 5; their values are the source of
     * m_DisplayValues.
     */
    private LiveShowControls.JControlSlider jControlSlider_Blue;
    private LiveShowControls.JControlSlider jControlSlider_Cyan;
    private LiveShowControls.JControlSlider jControlSlider_Green;
    private LiveShowControls.JControlSlider jControlSlider_Magenta;
    private LiveShowControls.JControlSlider jControlSlider_Red;
    private LiveShowControls.JControlSlider jControlSlider_Yellow;
    private javax.swing.JLabel jLabel_Name;
    private javax.swing.JLabel jLabel_RGB_CMY;
    private javax.swing.JPanel jPanel1;
    /**
     * Slider containers whose visibility setControlsVisible_RGB switches, RGB against CMY.
     */
    private javax.swing.JPanel jPanel_SliderBlue;
    private javax.swing.JPanel jPanel_SliderCyan;
    private javax.swing.JPanel jPanel_SliderGreen;
    private javax.swing.JPanel jPanel_SliderMagenta;
    private javax.swing.JPanel jPanel_SliderRed;
    private javax.swing.JPanel jPanel_SliderYellow;
    // End of variables declaration//GEN-END:variables

   
}
