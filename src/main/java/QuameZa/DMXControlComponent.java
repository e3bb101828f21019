package QuameZa;

import PrivoVik.LiveShowDMXDeviceEditor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import MiveTor.DMXScene;

import ElreBex.DMXFadeDescription;

import LiveShowControlModels.ControlBlockModel;
import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlObject;
import LiveShowControlObjects.ValueSelectionInterface;

import LiveShowVirtualPackage.LiveShowVIP;

import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;

import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITRemotePackage.SPITRemote;

import StartPackage.LiveShowDMXSystem;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class DMXControlComponent
    extends JPanel
    implements PropertyChangeListener, SPIT_Action_Interface
{

/* constants **********************************************************/

  // listeners

  public static interface ManuallyChangeListener
  {
    public void eventManuallyChanged(DMXControlComponent p_DMXControlComponent);
  }

/* members ************************************************************/

  protected DMXControlType m_DMXControlType;

  protected ArrayList<ControlObject> m_ControlObjects;

  protected DMXControlSettings m_DMXControlSettings;
  protected JDialog m_JDialog;

  protected DMXDeviceType m_DMXDeviceType;

  protected HashMap<DMXDevice,DMXControlComponent.DeviceSettingsPanel> m_LinkedDeviceSettingsPanels;

  protected DMXDevice.TreeModel_Device_Channels m_DMXDeviceTreeModel_Channel;

  // Listener

    // listeners for manually change

    protected ArrayList<DMXControlComponent.ManuallyChangeListener> m_ManuallyChangeListeners;
    private final Object m_SyncListeners = new Object();

  // SPIT - members

  protected double m_ValueSPITInput_Old;

/* functions **********************************************************/

   // find control label list

  public ControlLabelModel.ControlLabelList findControlLabelList(DMXDevice p_DMXDevice, DMXScene p_DMXScene)
  {
    if (p_DMXDevice == null)
       return null;
    if (p_DMXScene == null)
      return null;

    // get label model

    if (m_ControlObjects == null)
      return null;
    if (m_ControlObjects.size() <= 0 || m_ControlObjects.size() > 1)  // only a single control object is supported
      return null;

    ControlObject o_ControlObject = m_ControlObjects.get(0);
    if (o_ControlObject.getControlDimensionCount() <= 0 || o_ControlObject.getControlDimensionCount() > 1) // only a single dimension is supported
      return null;

    ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(0);
    ControlLabelModel o_ControlLabelModel = o_ControlDimension.getControlLabelModel();
    if (o_ControlLabelModel == null)
      return null;

    int intListCount = o_ControlLabelModel.getControlLabelListSize();
    switch (intListCount)
    {
      case 0:
        return null;

      case 1:
        return o_ControlLabelModel.getControlLabelList(0);

      default:

        for (int intList=0;intList < intListCount;intList++)
        {
          ControlLabelModel.ControlLabelList o_ControlLabelList = o_ControlLabelModel.getControlLabelList(intList);
          for (int intCondition=0;intCondition < o_ControlLabelList.getLabelListConditionSize();intCondition++)
          {
            ControlLabelModel.LabelListCondition o_LabelListCondition = o_ControlLabelList.getLabelListCondition(intCondition);
            if (o_LabelListCondition == null)
              continue;

            // remote control component

              // get remote control component

              DMXControlComponent o_DMXControlComponent_Remote = p_DMXDevice.getDMXControlComponentByID(o_LabelListCondition.getRemoteID());
              if (o_DMXControlComponent_Remote == null)
                continue;

              // get remote indexes

              int intControlIndex_Remote = o_LabelListCondition.getRemoteControlIndex();
              int intDimensionIndex_Remote = o_LabelListCondition.getRemoteDimensionIndex();

            // get actual value of the remotecontrol component

              double doubleValueRemote = p_DMXScene.getValue(p_DMXDevice,o_DMXControlComponent_Remote.getDMXControlType(),intControlIndex_Remote,intDimensionIndex_Remote);
              if (doubleValueRemote < o_LabelListCondition.getRemoteValueStart())
                continue;
              if (doubleValueRemote > o_LabelListCondition.getRemoteValueEnd())
                continue;

              // list found

              return o_ControlLabelList;
          } // for intConditions
        } // for intList

        return null;
    } // switch

  } // findControlLabelList

  public DeviceSettingsPanel getDeviceSettingsPanel(int p_Index)
    {
      if (p_Index < 0 || p_Index >= m_LinkedDeviceSettingsPanels.size())
        return null;

      DMXDevice o_DMXDevice = null;
      Iterator<DMXDevice> o_Iterator = m_LinkedDeviceSettingsPanels.keySet().iterator();
      for (int intDevice=0;intDevice <= p_Index;intDevice++)
      {
        try
        {
          o_DMXDevice = (DMXDevice)o_Iterator.next();
        }
        catch (Exception error)
        {
          o_DMXDevice = null;
          break;
        }
      }
      if (o_DMXDevice == null)
        return null;

      return m_LinkedDeviceSettingsPanels.get(o_DMXDevice);

    } // getDeviceSettingsPanel

  public void refreshValuesControlDimensions_Manually()
  {
    // after manual changes, transfer the values to the hardware devices

    if (!LiveShowVIP.EDITMODEON)
    {
      // normal mode: mix main scene

      DMXScene.mixMain(DMXScene.s_DMXSceneValueContainer_Mixer);

      // publish mixer values to hardware

      DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues = LiveShowDMXDeviceEditor.s_SelfReference.getDMXSceneDeviceValues();

      o_DMXSceneDeviceValues.writeDMXSceneToChannels(true,true);
    }
    else
    {
      // edit mode

      DMXScene.s_DMXSceneValueContainer_EditMode.writeDMXSceneToChannels_EditMode();
    }


  } // refreshValuesControlDimensions_Manually

 public void refreshValueFactors()
  {
    // refresh value factors of all linked devices


    Iterator<DMXDevice> o_Iterator = m_LinkedDeviceSettingsPanels.keySet().iterator();
    while (o_Iterator.hasNext())
    {
      DMXDevice o_DMXDevice = o_Iterator.next();
      o_DMXDevice.refreshValueFactors();
    }

  } // refreshValueFactors

  protected void showSettings()
  {
    // show settings window

    if (m_DMXControlType == null)
      return;

    // create frame if needed

    if (m_JDialog == null)
    {
      m_JDialog = new JDialog((Window)null);
      m_JDialog.setIconImage(new ImageIcon(DMXControlComponent.class.getResource("/IconsPackage/Slider_DeviceDefaultValues.png")).getImage());
      m_JDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
      m_JDialog.setAlwaysOnTop(true);
      m_JDialog.addWindowFocusListener(LiveShowDMXSystem.getHelpFocusListener());
    }

    // create settings panel if needed

    if (m_DMXControlSettings == null)
    {
      m_DMXControlSettings = new DMXControlSettings(m_JDialog,this,m_DMXDeviceTreeModel_Channel,m_DMXDeviceType);
      m_JDialog.setContentPane(m_DMXControlSettings);
      m_DMXControlSettings.getLabel_ResizeFrame().setContainer(m_JDialog);
    }

    // display action frame

    m_JDialog.pack();
    m_JDialog.setVisible(true);

  } // showSettings

  public abstract void showValueSelection(ValueSelectionInterface p_Provider, int p_ControlIndex, int p_DimensionIndex);

  // listener for adaptions

  public void addManuallyChangeListener(DMXControlComponent.ManuallyChangeListener p_ManuallyChangeListener)
  {
    if (p_ManuallyChangeListener == null)
      return;

    synchronized (m_SyncListeners)
    {
      if (m_ManuallyChangeListeners.contains(p_ManuallyChangeListener))
        return;
      m_ManuallyChangeListeners.add(p_ManuallyChangeListener);
    }

  } // addManuallyChangeListener

  public void removeManuallyChangeListener(DMXControlComponent.ManuallyChangeListener p_ManuallyChangeListener)
  {
    if (p_ManuallyChangeListener == null)
      return;

    synchronized (m_SyncListeners)
    {
      m_ManuallyChangeListeners.remove(p_ManuallyChangeListener);
    }

  } // removeManuallyChangeListener

  private void eventControlObjectManuallyChanged()
    {
      // called whenever a control object was changed manually

      // event
      synchronized (m_SyncListeners)
      {
        for (int intListener=0;intListener < m_ManuallyChangeListeners.size();intListener++)
        {
          ManuallyChangeListener o_ManuallyChangeListener = m_ManuallyChangeListeners.get(intListener);
          if (o_ManuallyChangeListener == null)
            continue;
          o_ManuallyChangeListener.eventManuallyChanged(this);
        }
      }

    } // eventControlObjectManuallyChanged


  // PropertyChangeListener

    public void propertyChange(PropertyChangeEvent evt)
    {
      if (evt.getSource() instanceof ControlObject)
      {
      // control object events

        // changed manually
        if ("valueChangedManually".equals(evt.getPropertyName()))
        {
          eventControlObjectManuallyChanged();
        }

        return;
      } // if ControlObject

      if (evt.getSource() instanceof ControlLabelModel)
      {
        // label list events

        if ("listAdded".equals(evt.getPropertyName()))
        {
          eventLabelList();
        }
        else if ("listRemoved".equals(evt.getPropertyName()))
        {
          eventLabelList();
        }
        else if ("listSelected".equals(evt.getPropertyName()))
        {
          // refresh tooltip text of control component

          refreshToolTipText_PartDMXControl();

          eventLabelList();

        } // if events

        return;
      } // if ControlLabelModel

      if (evt.getSource() instanceof ControlObject.ControlDimension)
      {
        // control dimension events

        if ("valueFactor".equals(evt.getPropertyName()) || "value".equals(evt.getPropertyName()))
        {
          // (value or value factor of the dimension changed)

          ControlObject.ControlDimension o_ControlDimension = (ControlObject.ControlDimension)evt.getSource();

          // get related SPIT object interface and check for existing

          SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_ObjectByActionObject(o_ControlDimension);
          if (o_SPIT_Object_Interface == null)
            return;

          // set new play value to action remote spit object interface

          if (o_ControlDimension != o_SPIT_Object_Interface.getSPIT_Action_Object())
            return;
          o_ControlDimension = (ControlObject.ControlDimension)o_SPIT_Object_Interface.getSPIT_Action_Object();

          double doublePlayValue = o_ControlDimension.getValue() / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
          o_SPIT_Object_Interface.setPlayValue((int)(doublePlayValue * 1000000.0));
        } // value or valueFactor

        return;
      } // if ControlObject.Dimension

    } // propertyChange

  // SPIT


    public void createSPITRemote(String p_ID, String p_GroupName, String p_TypeName, ArrayList<SPIT_Object_Interface> p_SPIT_Object_Interfaces)
    {
      // create server spit objects, or link the provided spit objects to the control dimensions

      int intSPITIndex = 0;

      for (int intControl=0;intControl < this.getControlObjectCount();intControl++)
      {
        // control object

        ControlObject o_ControlObject = this.getControlObject(intControl);
        if (o_ControlObject == null)
          continue;

        for (int intDimension=0;intDimension < o_ControlObject.getControlDimensionCount();intDimension++)
        {
          // create spit dimension object

          ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
          if (o_ControlDimension == null)
            continue;

          // create  type

          String stringSPITID = p_ID + String.valueOf(intControl) + String.valueOf(intDimension);
          intSPITIndex = intControl * o_ControlObject.getControlDimensionCount() + intDimension;

          SPIT_Object_Interface o_SPIT_Object_Interface;

          if (p_SPIT_Object_Interfaces == null)
          {
            SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.createServerRemoteSPIT_Type(stringSPITID,p_GroupName,p_TypeName,true);
            SPITRemote.addRemoteSPIT_Type(o_SPIT_Type_Interface);

            // create object

              o_SPIT_Object_Interface = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type_Interface,stringSPITID,o_ControlObject.getName(),(byte)1);
              o_SPIT_Object_Interface.setSPIT_Action_Interface(this,o_ControlDimension);

              o_ControlDimension.addPropertyChangeListener(this);

              SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
          }
          else
          {
            // use provided SPIT objects

            if (intSPITIndex >= p_SPIT_Object_Interfaces.size())
              return;

            o_SPIT_Object_Interface = p_SPIT_Object_Interfaces.get(intSPITIndex);
            if (o_SPIT_Object_Interface == null)
              continue;

            SPIT_Type_Interface o_SPIT_Type_Interface = o_SPIT_Object_Interface.getSPIT_Type();
            if (o_SPIT_Type_Interface == null)
              continue;

            o_SPIT_Type_Interface.setGroupName(p_GroupName);
            o_SPIT_Object_Interface.setName(o_ControlObject.getName());
            o_SPIT_Object_Interface.setSPIT_Action_Interface(this,o_ControlDimension);
            o_ControlDimension.addPropertyChangeListener(this);
          }

          // write actual play value to spit

          double doublePlayValue = o_ControlDimension.getValue() / (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum());
          o_SPIT_Object_Interface.setPlayValue((int)(doublePlayValue * 1000000.0));


        } // for intDimension

      } // for intControlObject

    } // createSPITRemote

    @Override
    public void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object)
    {
    } // playStarted

    @Override
    public void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object)
    {
      // no actions
    }

    @Override
    public void play(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object)
    {
      // set received spit value to control dimension

      if (p_SPIT_Object_Interface == null)
        return;
      if (p_SPIT_ActionStatus == null)
        return;
      ControlObject.ControlDimension o_ControlDimension = null;
      if (p_SPIT_Action_Object == null)
        return;
      if (p_SPIT_Action_Object instanceof ControlObject.ControlDimension)
      {
        o_ControlDimension = (ControlObject.ControlDimension)p_SPIT_Action_Object;
      }
      if (o_ControlDimension == null)
        return;

      ControlObject o_ControlObject = o_ControlDimension.getControlObject();
      if (o_ControlObject == null)
        return;

      double doubleValue_Input;

      if (p_SPIT_Object_Interface.getID().contains("mainmixerDMX_Dimmer") || p_SPIT_Object_Interface.getID().contains("mainmixerDMX_RGB"))
      {
        // take over the spit input only when it catches the actual value: moving in the direction of the actual value
        // and the previous input was within 1% of the value range to the actual value

        boolean boolValueCaught = false;

        doubleValue_Input = (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) * ((double)p_SPIT_ActionStatus.getPlayValue() / 1000000.0);
        double doubleValue_Actual = o_ControlDimension.getValue();

        if (doubleValue_Input > m_ValueSPITInput_Old)
        {
          if (doubleValue_Input >= doubleValue_Actual)
          {
            // increasing spit input reached the actual value
            if (Math.abs(m_ValueSPITInput_Old - doubleValue_Actual) < (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) / 100.0)
              boolValueCaught = true;
          }
        }
        else
        {
          if (doubleValue_Input <= doubleValue_Actual)
          {
            // decreasing spit input reached the actual value
            if (Math.abs(m_ValueSPITInput_Old - doubleValue_Actual) < (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) / 100.0)
              boolValueCaught = true;
          }
        }
        if (boolValueCaught)
        {
          o_ControlDimension.setValue(doubleValue_Input);
          o_ControlObject.setValueManuallyIsReady();
        }

      }
      else
      {
        // normal spit handling

        doubleValue_Input = (o_ControlDimension.getValueMaximum() - o_ControlDimension.getValueMinimum()) * ((double)p_SPIT_ActionStatus.getPlayValue() / 1000000.0);
        o_ControlDimension.setValue(doubleValue_Input);
        o_ControlObject.setValueManuallyIsReady();
      }
      m_ValueSPITInput_Old = doubleValue_Input;

    } // play

  // block lists

    public void setSelectedBlockList(int p_Index)
    {
      // (select the block list at the specified index in all control dimensions)

      for (int intControl=0;intControl < m_ControlObjects.size();intControl++)
      {
        // control object

        ControlObject o_ControlObject = m_ControlObjects.get(intControl);

        for (int intDimension=0;intDimension < o_ControlObject.getControlDimensionCount();intDimension++)
        {
          // control dimension

          ControlObject.ControlDimension o_ControlDimension = o_ControlObject.getControlDimension(intDimension);
          ControlBlockModel o_ControlBlockModel = o_ControlDimension.getControlBlockModel();
          if (o_ControlBlockModel == null)
            continue;
          o_ControlBlockModel.setSelectedBlockList(p_Index);
        }

      } // for intControl

    } // setSelectedBlockList

  // overrides

    // refresh display
    //
    // Return true, if the display was completely refreshed.

    public abstract boolean refreshDisplay();

    // refresh display after a control value changed

    public abstract void refreshDisplay_ControlValueChanged(DMXControlComponent p_DMXControlComponent, ControlObject p_ControlObject, ControlObject.ControlDimension p_ControlDimension, String p_Text);

    public abstract void refreshDisplay_HardwareValueChanged();

    public abstract void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, DMXDevice p_DMXDevice, DMXScene p_DMXScene);

    public abstract void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values, int p_Index);

    public abstract void refreshDisplay_Foreign(DMXControlDisplayLabel p_DMXControlDisplayLabel, ControlLabelModel.ControlLabelList p_ControlLabelList, ArrayList<Double> p_Values);

    // get display label

    public abstract DMXControlDisplayLabel getDisplayLabel();

    public abstract DMXControlDisplayLabel getDisplayLabelCopy();

    // get name label

    public abstract JLabel getNameLabel();

    // get default fade description

    public abstract DMXFadeDescription.DMXControlTypeFadeDescription getDefaultDMXFadeDescription();

    // set members to default fade description

    public abstract void setDefaultDMXFadeDescriptionMembers();

    // set device settings panel ref

    public abstract void setDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, DMXControlComponent.DeviceSettingsPanel p_DeviceSettingsPanel);

    // get device settings panel

    public abstract DeviceSettingsPanel getDMXDeviceSettingsPanel(DMXDevice p_DMXDevice, boolean p_Create);

    // called when labellist changes

    public abstract void eventLabelList();

    // determine if control is on

    public abstract boolean getIsOn();

    public boolean getIsOn(ArrayList<Double> p_Values)
    {
      // same as above but for the provided values: on if any value > 0

      if (p_Values == null)
        return false;
      if (m_DMXControlType == null)
        return false;

      int intControlsCount = m_DMXControlType.getControlTypeCount();
      if (intControlsCount <= 0)
        return false;

      DMXControlComponent.ControlType o_ControlType = m_DMXControlType.getControlType(0);
      if (o_ControlType == null)
        return false;
      int intDimensionCount = o_ControlType.getControlDimensionTypeCount();

      // validate provided values count

      if (p_Values.size() != intControlsCount * intDimensionCount)
        return false;

      // test values > 0

      for (int intValue=0;intValue < p_Values.size();intValue++)
      {
        if (p_Values.get(intValue) > 0)
          return true;
      }

      return false;

    } // getIsOn

  // read accessors

    public String getDMXControlTypeID()
    {
      if (m_DMXControlType == null)
        return null;
      return m_DMXControlType.getID();
    }

    public DMXControlDescription getDMXControlDescription()
    {
      if (m_DMXControlType == null)
        return null;

      DMXControlDescription o_DMXControlDescription = m_DMXControlType.getDMXControlDescription();

      return o_DMXControlDescription;

    } // getDMXControlDescription

  /** @return ID of the related DMXControlDescription, or null if there is none. **/

  public String getDMXControlDescriptionID()
    {
      if (m_DMXControlType == null)
        return null;

      DMXControlDescription o_DMXControlDescription = m_DMXControlType.getDMXControlDescription();
      if (o_DMXControlDescription == null)
        return null;
      return o_DMXControlDescription.getID();

    } // getDMXControlDescriptionID

  /** @return A reference to the DMXControlType, created if needed.  **/

  public DMXControlType getDMXControlType()
  {
    if (m_DMXControlType == null)
    {
      m_DMXControlType = new DMXControlType(getClassName(),getName(),getRemark());
    }
    return m_DMXControlType;
  }

  /** @return Count of ControlTypes, if DMXControlType is empty the function returns 0. **/

  public int getControlTypeCount()
  {
    if (m_DMXControlType == null)
      return 0;
    return m_DMXControlType.getControlTypeCount();
  }

  /** @return ControlType of the specified ControlObject, if no ControlType could be found the function returns NULL. **/

  public ControlType getControlType(ControlObject p_ControlObject)
  {
    if (m_DMXControlType == null)
      return null;
    return m_DMXControlType.getControlType(p_ControlObject);
  }

  /** @return ControlType of the specified index, if no ControlType could be found the function returns NULL. **/

  public ControlType getControlType(int p_Index)
  {
    if (m_DMXControlType == null)
      return null;
    return m_DMXControlType.getControlType(p_Index);
  }

  /** @return Type of the specified control dimension, or null if no ControlType for its control object exists. **/

  public ControlDimensionType getControlDimensionType(ControlObject.ControlDimension p_ControlDimension)
  {
    ControlType o_ControlType = getControlType(p_ControlDimension.getControlObject());
    if (o_ControlType == null)
      return null;

    ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(p_ControlDimension);

    return o_ControlDimensionType;

  } // getControlDimensionType

  /** @return Byte resolution of the linked device, if found otherwise 0. **/

  public int getByteResolution_Linked(ControlObject.ControlDimension p_ControlDimension)
  {
    ControlDimensionType o_ControlDimensionType = getControlDimensionType(p_ControlDimension);
    if (o_ControlDimensionType == null)
      return 0;
    return o_ControlDimensionType.getByteResolution_Linked();

  } // getByteResolution_Linked

  /** @return Maximum value of the linked device, if found otherwise 0. **/

  public int getValueMaximum_Linked(ControlObject.ControlDimension p_ControlDimension)
  {
    ControlDimensionType o_ControlDimensionType = getControlDimensionType(p_ControlDimension);
    if (o_ControlDimensionType == null)
      return 0;
    return o_ControlDimensionType.getValueMaximum_Linked();

  } // getValueMaximum_Linked

  /** @return A reference to DeviceControlLink of the linked device. **/

  public DeviceControlLink findDeviceControlLink(DMXDevice p_DMXDevice, ControlObject.ControlDimension p_ControlDimension)
  {
    ControlDimensionType o_ControlDimensionType = getControlDimensionType(p_ControlDimension);
    if (o_ControlDimensionType == null)
      return null;
    return o_ControlDimensionType.findDeviceControlLink(p_DMXDevice);

  } // findDeviceControlLink

} // DMXControlComponent
