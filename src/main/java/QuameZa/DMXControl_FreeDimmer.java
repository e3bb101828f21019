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

import LiveShowControls.JControlMeter;
import LiveShowControls.JControlSlider;

import StartPackage.LiveShowDMXSystem;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.GraphicsTools;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DMXControl_FreeDimmer extends DMXControlComponent
{

   //---------------------------------------------------------------------------
   //!!!!!!!!!!!!!!!!!!!!!!Insert Control data here!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
   //----------------------------Control Type data------------------------------
   @LiveLanguageString
   public static String CONTROLNAME = "Free Dimmer";
   @LiveLanguageString
   public static String CONTROLDESCRIPTION = "User defined Fader can be used for dimmable channels other than normal dimmer or shutter, like LED colors,..";
   @LiveLanguageString
   public static String DIMENSIONNAME_0_FREEDIMMER = "Free Dimmer";

   //----------------------------Other language strings-------------------------
   //!!!!!!Here you can add Language strings for the Dimensions and so on
   @LiveLanguageString
   public static String METERDESCRIPTION = " Values from Hardware";

   //----------------------------DimensionIndices-------------------------------
   //!!!!!!Here you can add Dimension indices
   public final static int CONTROLINDEX_FREEDIMMER = 0;

   //---------------------------------------------------------------------------
   //----------------------ControlType------------------------------------------
   public static DMXControlType s_DMXControlType = new DMXControlType(
         DMXControl_FreeDimmer.class.getName(),
         CONTROLNAME,
         CONTROLDESCRIPTION);

   private static DMXFadeDescription.DMXControlTypeFadeDescription s_DMXControlTypeFadeDescription = null;

   //---------------------------------------------------------------------------
   //----------------------Members----------------------------------------------
   private DMXControlDisplayLabel m_DMXControlDisplayLabel_Copy;
   private Color m_DisplayColor;
   private Image m_DisplayImage;

   private ArrayList<ControlObject.ControlDimension> m_ControlDimensions;

   private ArrayList<Double> m_DisplayValues;
   private ArrayList<Double> m_DisplayValuesTemp;

   private Runnable m_RunnableRefreshDisplay;

   private DMXControl_Dimmer_DeviceSettings m_DMXControl_Dimmer_DeviceSettings;

   private MouseAdapter_Delayed m_MouseAdapter_Delayed;

   private DMXControl_FreeDimmer m_SelfReference = this;

   //-------------------------Constructor---------------------------------------
   public DMXControl_FreeDimmer()
   {
      this(null);
   }

   //===========================================================================
   //-------------------------Constructor---------------------------------------
   public DMXControl_FreeDimmer(DMXControlType p_DMXControlType)
   {
      super(p_DMXControlType);

      initMembers();

      initComponents();

      m_DisplayColor = Color.BLACK;

      initComponentsFurther();

      //--------------Special settings Color, if not set-----------------------
      DMXControlSpecialSettings o_DMXControlSpecialSettings = getDMXControlType().getDMXControlSpecialSettings();
      if ( o_DMXControlSpecialSettings == null )
      {
         o_DMXControlSpecialSettings = new DMXControlSpecialSettings_Color();
         getDMXControlType().setDMXControlSpecialSettings(o_DMXControlSpecialSettings);
      }

      setDMXControlSpecialSettings(o_DMXControlSpecialSettings);

      //-------do not edit Title-------------------------------------------------
      setEditable(false);

      //----Refresh after special settings------------------------------------
      refreshDisplay_ControlValueChanged(this, jControlSlider_Dimmer, jControlSlider_Dimmer.getControlDimension(), "");

      //------one time exec and check-----------------------------------------

      initDMXControlComponentFinal();

      //-------------------Fade description--------------------------------------
      if ( s_DMXControlTypeFadeDescription == null )
      {
         s_DMXControlTypeFadeDescription = new DMXFadeDescription.DMXControlTypeFadeDescription(null, s_DMXControlType);
         setDefaultDMXFadeDescriptionMembers();
      } // if( s_DMXControlTypeFadeDescription == null )

      //Set control dimensions after initializing Language
      dMXControlValuesPanel1.setControlDimensionType(getControlType(0).getControlDimensionType(0), null);

      LiveLanguage.addLanguageListener(this, null);

      eventLabelList();

      refreshToolTipText_PartDMXControl();

      refreshDisplay();

   }

   //===========================================================================
   //-------------------------initMembers----------------------------------------
   private void initMembers()
   {

      m_RunnableRefreshDisplay = new Runnable()
      {
         public void run()
         {
            refreshDisplay();
         }
      };

      m_DisplayValues = new ArrayList<>(1);
      m_DisplayValues.add(0.0);

      m_DisplayImage = null;

      m_DisplayValuesTemp = new ArrayList<>(1);
      m_DisplayValuesTemp.add(0.0);

   }

   //===========================================================================
   //-------------------------initComponents-------------------------------------
   private void initComponents()
   {
      jPanel_SliderDimmer = new javax.swing.JPanel();
      jControlSlider_Dimmer = new LiveShowControls.JControlSlider();
      jControlMeter_Dimmer = new LiveShowControls.JControlMeter();
      jButton_Settings = new javax.swing.JButton();
      jLabel_Name = new javax.swing.JLabel();
      dMXControlValuesPanel1 = new DMXControlValuesPanel();
      dMXControlDisplayLabel1 = new DMXControlDisplayLabel();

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

      jControlSlider_Dimmer.setToolTipText("");
      jControlSlider_Dimmer.setBlocksBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.white));
      jControlSlider_Dimmer.setLabelsBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.black, java.awt.Color.lightGray));
      jControlSlider_Dimmer.setMaximumSize(new java.awt.Dimension(30, Integer.MAX_VALUE));
      jControlSlider_Dimmer.setMinimumSize(new java.awt.Dimension(40, 170));
      jControlSlider_Dimmer.setPreferredSize(new java.awt.Dimension(40, 170));
      jControlSlider_Dimmer.setSnapDistanceTransformed(1.0);
      jControlSlider_Dimmer.setTrackInsets(new java.awt.Insets(0, 12, 0, 12));
      jControlSlider_Dimmer.setValueMaximum(65535.0);
      GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      jPanel_SliderDimmer.add(jControlSlider_Dimmer, gridBagConstraints);

      jControlMeter_Dimmer.setLabelsVisible(false);
      jControlMeter_Dimmer.setMaximumSize(new java.awt.Dimension(10, Integer.MAX_VALUE));
      jControlMeter_Dimmer.setMeterBarInsets(new java.awt.Insets(20, 0, 20, 0));
      jControlMeter_Dimmer.setMeterBarWidth(3);
      jControlMeter_Dimmer.setMinimumSize(new java.awt.Dimension(10, 170));
      jControlMeter_Dimmer.setPreferredSize(new java.awt.Dimension(10, 170));
      jControlMeter_Dimmer.setTicksVisible(false);
      jControlMeter_Dimmer.setValueMaximum(65535.0);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints.weighty = 1.0;
      jPanel_SliderDimmer.add(jControlMeter_Dimmer, gridBagConstraints);

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 0.33333;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
      add(jPanel_SliderDimmer, gridBagConstraints);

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

   //===========================================================================
   //-------------------------initComponentsFurther------------------------------
   private void initComponentsFurther()
   {

      createMouseAdapter_Delayed();

      dMXControlDisplayLabel1.setDMXControlComponent(this);
      dMXControlDisplayLabel1.setBackgroundStyle(0);

      dMXControlDisplayLabel1.addMouseListener(new MouseAdapter()
      {
         @Override
         public void mouseClicked(MouseEvent evt)
         {
            showValueSelection(jControlSlider_Dimmer, evt.getXOnScreen(), evt.getYOnScreen());
         }

      });

      dMXControlDisplayLabel1.addMouseListener_List(new MouseAdapter()
      {
         @Override
         public void mouseClicked(java.awt.event.MouseEvent evt)
         {
            ControlLabelModel o_ControlLabelModel = jControlSlider_Dimmer.getControlDimension().getControlLabelModel();
            if ( o_ControlLabelModel == null )
            {
               return;
            }
            o_ControlLabelModel.showControlLabelListSelection(evt.getXOnScreen(), evt.getYOnScreen());
         }
      });

      ControlLabelModel o_ControlLabelModel = jControlSlider_Dimmer.getControlLabelModel();
      o_ControlLabelModel.clearControlLabelDescriptions();
      o_ControlLabelModel.createControlLabelDescription(0.0, 0.0, 0.0, "0%", null, Color.BLACK);
      o_ControlLabelModel.createControlLabelDescription(16384.0, 16384.0, 16384.0, "25%", null, new Color(64, 64, 64));
      o_ControlLabelModel.createControlLabelDescription(32768.0, 32768.0, 32768.0, "50%", null, new Color(128, 128, 128));
      o_ControlLabelModel.createControlLabelDescription(49152.0, 49152.0, 49152.0, "75%", null, new Color(192, 192, 192));
      o_ControlLabelModel.createControlLabelDescription(65535.0, 65535.0, 65535.0, "100%", null, Color.WHITE);
      o_ControlLabelModel.addPropertyChangeListener(this);

      //--------------name of dimension dependent of Language------------------------------
      jControlSlider_Dimmer.getControlDimension(CONTROLINDEX_FREEDIMMER).setDimensionName(DIMENSIONNAME_0_FREEDIMMER);

      jControlSlider_Dimmer.setName(DIMENSIONNAME_0_FREEDIMMER);

      setControlObject(jControlSlider_Dimmer,
            CONTROLINDEX_FREEDIMMER);
      setControlMeter(jControlMeter_Dimmer, CONTROLINDEX_FREEDIMMER, 0);

      jControlMeter_Dimmer.addDimensionPropertyChangeListener("value", jControlSlider_Dimmer.getControlDimension(), 0);
      jControlMeter_Dimmer.setName(METERDESCRIPTION);

      jControlSlider_Dimmer.setSnapDistance(1.0);

      m_ControlDimensions = new ArrayList<>(1);
      m_ControlDimensions.add(jControlSlider_Dimmer.getControlDimension());

      jButton_Settings.setComponentPopupMenu(PopUpToolTip.getSelfReference());

      dMXControlDisplayLabel1.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));

      jControlSlider_Dimmer.addMouseListener(m_MouseAdapter_Delayed);

   }

   ////////////////////////////////////////////////////////////////////////////////
   @Override
   public void close()
   {
      jButton_Settings.setComponentPopupMenu(null);

      dMXControlValuesPanel1.close();

      if ( m_DMXControl_Dimmer_DeviceSettings != null )
      {
         m_DMXControl_Dimmer_DeviceSettings.close();
      }

      super.close();

      LiveLanguage.removeLanguageListener(this);

   }

   //===========================================================================
   //-------------------------createMouseAdapter_Delayed--------------------------
   private void createMouseAdapter_Delayed()
   {
      m_MouseAdapter_Delayed = new MouseAdapter_Delayed()
      {
         @Override
         public void mouseClicked_Delayed(MouseEvent evt)
         {

            ControlGroup o_ControlGroup = LiveShowDMXSystem.getControlGroupActive();
            if ( o_ControlGroup == null )
            {
               return;
            }

            if ( evt.getClickCount() != 1 )
            {
               if ( evt.getClickCount() == 2 )
               {
                  if ( evt.isShiftDown() || evt.isControlDown() )
                  {
                     o_ControlGroup.clearControlObjects();
                  }
                  else
                  {
                     if ( o_ControlGroup.contains(jControlSlider_Dimmer) )
                     {
                        o_ControlGroup.removeControlObject(jControlSlider_Dimmer);
                     }
                     else
                     {
                        o_ControlGroup.addControlObject(jControlSlider_Dimmer);
                     }
                  }
               }
               else
               {
                  o_ControlGroup.clearControlObjects();
               }
            }

            fireMouseListenerEvent(m_SelfReference, evt);

         } // mouseClicked_Delayed
      };
   }

   //===========================================================================
   //-------------------------fireMouseListenerEvent-----------------------------
   public void fireMouseListenerEvent(JComponent p_JComponent, java.awt.event.MouseEvent p_MouseEvent)
   {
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

      int intMouseEvent = p_MouseEvent.getID();
      MouseListener o_MouseListener;
      MouseAdapter_Delayed o_MouseAdapter_Delayed;
      for ( int intListener = 0; intListener < this.getMouseListeners().length; intListener++ )
      {
         o_MouseListener = this.getMouseListeners()[ intListener ];
         if ( o_MouseListener != null )
         {
            if ( o_MouseListener instanceof MouseAdapter_Delayed )
            {
               o_MouseAdapter_Delayed = (MouseAdapter_Delayed)o_MouseListener;
               switch ( intMouseEvent )
               {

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

               }
            }
            else
            {
               switch ( intMouseEvent )
               {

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

               }
            }
         }
      }

   }

   //###########################################################################
   //-------------------------DMXControlComponent_Interface----------------------
   ////////////////////////////////////////////////////////////////////////////////

   //===========================================================================
   //-------------------------getName--------------------------------------------
   @Override
   public String getName()
   {
      return super.getName();
   }

   //===========================================================================
   //-------------------------getRemark-----------------------------------------
   @Override
   public String getRemark()
   {
      return super.getRemark();

   }

   //===========================================================================
   //-------------------------getDisplayLabel------------------------------------
   @Override
   public DMXControlDisplayLabel getDisplayLabel()
   {
      return dMXControlDisplayLabel1;
   }

   //===========================================================================
   //-------------------------getDisplayLabelCopy--------------------------------
   @Override
   public DMXControlDisplayLabel getDisplayLabelCopy()
   {
      if ( m_DMXControlDisplayLabel_Copy == null )
      {
         m_DMXControlDisplayLabel_Copy = new DMXControlDisplayLabel();
         m_DMXControlDisplayLabel_Copy.setDMXControlComponent(this);
         m_DMXControlDisplayLabel_Copy.setBorder(s_DisplayLabelBorderNormal);
         m_DMXControlDisplayLabel_Copy.setBackgroundStyle(0);

         m_DMXControlDisplayLabel_Copy.addMouseListener(new MouseAdapter()
         {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
               showValueSelection(jControlSlider_Dimmer, evt.getXOnScreen(), evt.getYOnScreen());
            }
         });

         refreshDisplay();

      }
      return m_DMXControlDisplayLabel_Copy;
   }

   //===========================================================================
   //-------------------------setVisible-----------------------------------------
   @Override
   public void setVisible(boolean p_IsVisible)
   {
      super.setVisible(p_IsVisible);

      refreshDisplay();
   }

   //===========================================================================
   //------------------------------showValueSelection----------------------------------
   @Override
   public void showValueSelection(ValueSelectionInterface p_ValueSelectionInterface, int p_XOnScreen, int p_YOnScreen)
   {
      if ( !isMaster() )
      {
         DMXValueSelection.show(this, p_ValueSelectionInterface, m_ControlDimensions, p_XOnScreen, p_YOnScreen);
      }
      else
      {
         jControlSlider_Dimmer.showValueSelection(p_ValueSelectionInterface, m_ControlDimensions, p_XOnScreen, p_YOnScreen);
      }
   }

   //===========================================================================
   //------------------------------getNameLabel----------------------------------------
   @Override
   public JLabel getNameLabel()
   {
      return jLabel_Name;
   }

   //===========================================================================
   //------------------------------setEnableSettings-----------------------------------
   @Override
   public void setEnableSettings(boolean p_Enabled)
   {
      super.setEnableSettings(p_Enabled);

      if ( p_Enabled )
      {
         jButton_Settings.setVisible(true);
      }
      else
      {
         jButton_Settings.setVisible(false);
      }
   }

   //===========================================================================
   //------------------------------getEnableSettings-----------------------------------
   @Override
   public boolean getEnableSettings()
   {
      return super.getEnableSettings();
   }

   //###########################################################################
   //-------------------------Internal Events------------------------------------
   //---------------------------------------------------------------------------
   private void jButton_SettingsActionPerformed(java.awt.event.ActionEvent evt)
   {
      //----------!!!!!!!!!!!!!!!Change here if more devices!!!!!!!!-------------
      showSettings();
   }

   //###########################################################################
   //-------------------------Other Interface------------------------------------
   //===========================================================================
   //------------------------------refreshDisplay_HardwareValueChanged-----------
   @Override
   public void refreshDisplay_HardwareValueChanged()
   {
   }

   //===========================================================================
   //------------------------------refreshDisplay_ControlValueChanged------------
   @Override
   public final void refreshDisplay_ControlValueChanged(DMXControlComponent p_DMXControlComponent, ControlObject p_ControlObject, ControlObject.ControlDimension p_ControlDimension, String p_PropertyChangeCause)
   {

      if ( p_ControlObject == null )
      {
         return;
      }

      if ( m_DisplayValues.get(0) == (int)jControlSlider_Dimmer.getValue() )
      {
         return;
      }

      //--------------Values for display------------------------------------------
      m_DisplayValues.set(0, (double)(int)jControlSlider_Dimmer.getValue());

      //==========================================================================
      m_ControlObjectValueChanged = p_ControlObject;

      //==========================================================================
      EventQueueHandler.invokeLater(m_RunnableRefreshDisplay);

   }

   //===========================================================================
   //-------------------------getIsOn--------------------------------------------
   @Override
   public boolean getIsOn()
   {
      boolean boolIsOn = false;

      //---------------!!!!!!!!!!!!!!!Change group control if neccessary!!!!-------
      if ( jControlSlider_Dimmer.getValue() > 0 )
      {
         boolIsOn = true;
      }
      return boolIsOn;
   }

   //===========================================================================
   //-------------------------validateValuesDevice-------------------------------
   @Override
   public void validateValuesDevice(boolean p_IsScene, boolean p_EditMode)
   {
   }

   ////////////////////////////////////////////////////////////////////////////////
   @Override
   public boolean refreshDisplay()
   {

      double doubleFactor = jControlSlider_Dimmer.getValue() / jControlSlider_Dimmer.getValueMaximum();

      //--------------Display color scaled by the dimmer value-------------------
      DMXControlSpecialSettings_Color o_DMXControlSpecialSettings_Color = (DMXControlSpecialSettings_Color)m_DMXControlSpecialSettings;
      Color o_Color = o_DMXControlSpecialSettings_Color.getColor();
      m_DisplayColor = GraphicsTools.newColorSafe((int)(o_Color.getRed() * doubleFactor + 0.5), (int)(o_Color.getGreen() * doubleFactor + 0.5), (int)(o_Color.getBlue() * doubleFactor + 0.5), o_Color.getAlpha());

      boolean boolIsOn = false;
      boolIsOn = getIsOn();

      ControlLabelModel.ControlLabelList o_ControlLabelList = jControlSlider_Dimmer.getControlDimension(CONTROLINDEX_FREEDIMMER).getControlLabelModel().getSelectedControlLabelList();

      if ( m_IsVisible )
      {
         dMXControlDisplayLabel1.setSurface(
               o_ControlLabelList,
               null,
               m_DisplayColor,
               m_DisplayImage,
               m_ControlDimensions,
               m_DisplayValues,
               boolIsOn);
      }

      //--------copy display------------------------------------------
      if ( m_DMXControlDisplayLabel_Copy != null )
      {
         m_DMXControlDisplayLabel_Copy.setSurface(
               o_ControlLabelList,
               null,
               m_DisplayColor,
               m_DisplayImage,
               m_ControlDimensions,
               m_DisplayValues,
               boolIsOn);
      }

      return true;
   }

   ////////////////////////////////////////////////////////////////////////////////
   @Override
   public void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, DMXDevice p_DMXDevice, DMXScene p_DMXScene)
   {

      //--------------look for correct dimension description depending of scene--
      p_DMXControlDisplayLabel.setBackgroundStyle(0);

      m_DisplayValuesTemp.set(0, (double)(int)p_DMXScene.getValue(p_DMXDevice, m_DMXControlType, CONTROLINDEX_FREEDIMMER, 0));

      //--------------Call refreshdisplay--------------------------------------------
      refreshDisplay_Foreign(p_DMXControlDisplayLabel,
            findControlLabelList(p_DMXDevice, p_DMXScene),
            m_DisplayValuesTemp,
            CONTROLINDEX_FREEDIMMER);
   }

   ////////////////////////////////////////////////////////////////////////////////
   @Override
   public void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values)
   {
      refreshDisplay_Foreign(
            p_DMXControlDisplayLabel,
            p_ControlLabelList,
            p_Values,
            CONTROLINDEX_FREEDIMMER);
   }

   ////////////////////////////////////////////////////////////////////////////////
   @Override
   public void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values, int p_ChangedIndex)
   {

      p_DMXControlDisplayLabel.setBackgroundStyle(0);

      m_DisplayValuesTemp.set(0, (double)p_Values.get(0).intValue());
      double doubleFactor = m_DisplayValuesTemp.get(0) / jControlSlider_Dimmer.getValueMaximum();

      //--------------Display color scaled by the dimmer value-------------------
      DMXControlSpecialSettings_Color o_DMXControlSpecialSettings_Color = (DMXControlSpecialSettings_Color)m_DMXControlSpecialSettings;
      Color o_Color = o_DMXControlSpecialSettings_Color.getColor();
      Color o_DisplayColor = GraphicsTools.newColorSafe((int)(o_Color.getRed() * doubleFactor + 0.5), (int)(o_Color.getGreen() * doubleFactor + 0.5), (int)(o_Color.getBlue() * doubleFactor + 0.5), o_Color.getAlpha());

      //--------------set boolIsOn---------------------------------------------------------
      boolean boolIsOn = false;
      if ( m_DisplayValuesTemp.get(0) > 0 )
      {
         boolIsOn = true;
      }

      p_DMXControlDisplayLabel.setSurface(
            p_ControlLabelList,
            null,
            o_DisplayColor,
            m_DisplayImage,
            m_ControlDimensions,
            m_DisplayValuesTemp,
            boolIsOn);

   }

   ////////////////////////////////////////////////////////////////////////////////
   @Override
   public void changedParentHeight(int p_ParentHeight)
   {
      // not required for this control
   }

   ////////////////////////////////////////////////////////////////////////////////
   @Override
   public void changedDMXControlLinks()
   {
   }

   //===========================================================================
   //-------------------------getDefaultDMXFadeDescription-----------------------
   @Override
   public DMXFadeDescription.DMXControlTypeFadeDescription getDefaultDMXFadeDescription()
   {
      return s_DMXControlTypeFadeDescription;
   }

   //===========================================================================
   //-------------------------setDefaultDMXFadeDescriptionMembers----------------
   @Override
   public void setDefaultDMXFadeDescriptionMembers()
   {
      s_DMXControlTypeFadeDescription.setDisabled(false);

      //-------------Fade in--------------------------------------------------
      s_DMXControlTypeFadeDescription.setFade(
            0,
            0,
            0.0f,
            1.0f);

      //-------------Fade out--------------------------------------------------
      s_DMXControlTypeFadeDescription.setFade(
            1,
            0,
            0.0f,
            1.0f);

   }

   //===========================================================================
   //-------------------------createAutomaticFunctions----------------------------
   @Override
   public void createAutomaticFunctions()
   {
   }

   //###########################################################################
   //-------------------------Special Interface----------------------------------
   //////////////////////////////////////////////////////////////////////
   @Override
   //device specific
   public void setDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, DMXControlComponent.DeviceSettingsPanel p_DeviceSettingsPanel)
   {

      if ( (p_DeviceSettingsPanel != null) && !(p_DeviceSettingsPanel instanceof DMXControl_Dimmer_DeviceSettings) )
      {
         return;
      }

      if ( m_DMXControl_Dimmer_DeviceSettings != null )
      {
         m_DMXControl_Dimmer_DeviceSettings.close();
      }

      if ( p_DeviceSettingsPanel == null )
      {
         m_DMXControl_Dimmer_DeviceSettings = null;
      }
      else
      {
         m_DMXControl_Dimmer_DeviceSettings = (DMXControl_Dimmer_DeviceSettings)p_DeviceSettingsPanel;
         m_DMXControl_Dimmer_DeviceSettings.setDMXControlComponent(this);
         m_DMXControl_Dimmer_DeviceSettings.setDMXDevice(p_DMXDevice);
      }

   }

   //////////////////////////////////////////////////////////////////////
   @Override
   //device specific
   public DMXControlComponent.DeviceSettingsPanel getDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, boolean p_Create)
   {

      if ( m_DMXControl_Dimmer_DeviceSettings == null )
      {
         if ( !p_Create )
         {
            return null;
         }
         else
         {
            m_DMXControl_Dimmer_DeviceSettings = new DMXControl_Dimmer_DeviceSettings(p_DMXDevice, this);
         }
      }
      ///////////////////////////////////////////////////////////////////////////
      if ( p_Create )
      {
         m_DMXControl_Dimmer_DeviceSettings.setDMXDevice(p_DMXDevice);
      }
      ///////////////////////////////////////////////////////////////////////////
      return m_DMXControl_Dimmer_DeviceSettings;
   }

   //////////////////////////////////////////////////////////////////////
   @Override
   public void eventDMXControlSpecialSettings(DMXControlSpecialSettings p_DMXControlSpecialSettings)
   {

      refreshDisplay();

   }

   //////////////////////////////////////////////////////////////////////
   @Override
   public void eventLabelList()
   {

      ControlLabelModel o_ControlLabelModel = jControlSlider_Dimmer.getControlLabelModel();

      if ( o_ControlLabelModel == null )
      {
         return;
      }

      dMXControlDisplayLabel1.setListCount(o_ControlLabelModel.getControlLabelListSize());
      dMXControlDisplayLabel1.setListIndex(o_ControlLabelModel.getSelectedControlLabelListIndex());

   }


   ////////////////////////////////////////////////////////////////////////////
   //---------------------------------------------------------------------------
   // Variables declaration - do not modify
   private DMXControlDisplayLabel dMXControlDisplayLabel1;
   private DMXControlValuesPanel dMXControlValuesPanel1;
   private javax.swing.JButton jButton_Settings;
   private LiveShowControls.JControlMeter jControlMeter_Dimmer;
   private LiveShowControls.JControlSlider jControlSlider_Dimmer;
   private javax.swing.JLabel jLabel_Name;
   private javax.swing.JPanel jPanel_SliderDimmer;
   // End of variables declaration
}
