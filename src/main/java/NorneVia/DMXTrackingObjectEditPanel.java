/*
 * Edits the scene values and fade settings of one live-show object on one DMX device, with one
 * ValuesPanel per control component of that device. setSelected binds the object, its DMX scene
 * and the device, and registers this panel as a listener on each of them. refresh then binds
 * ValuesPanel i to control component i and hides any panels left over. Each ValuesPanel keeps its
 * own working values and reports edits through refreshButtonSaveCancel; Save writes them into the
 * scene and the object, and Cancel reloads them. Copy mode is sent to the registered
 * SelectionSourceInterfaces, and copyFrom hands this panel to the static copy routines as their
 * copy target. m_SyncObject guards the panel and source lists and the selection fields.
 */
package NorneVia;

import JalviDex.DMXDevice;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlDescription;
import QuameZa.DMXControlDisplayLabel;
import QuameZa.DMXControl_GridPanTilt;

import MiveTor.DMXScene;
import MiveTor.DMXSceneCopyInterface;

import ElreBex.DMXFadeDescription;
import ElreBex.DMXFadeDescriptionPanel;
import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXObjectCopyInterface;
import ElreBex.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlModels.ControlLabelModel;
import LiveShowControlModels.JTextFieldBytePanel;

import LiveShowControlObjects.ControlObject;
import LiveShowControlObjects.ValueSelectionInterface;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowVirtualPackage.LiveShowVIP;

import StartPackage.LiveShowDMXSystem;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class DMXTrackingObjectEditPanel
    extends JPanel
    implements LiveShowDMXObjectCopyInterface, DMXSceneCopyInterface, PropertyChangeListener, LiveShowObjectListener
{

  /**
   * Icons that ValuesPanel.setCopyFlag shows for flag 1 and flag 2.
   */
  public static final Icon s_IconCopyOk = new ImageIcon(DMXTrackingObjectEditPanel.class.getResource("/IconsPackage/Edit_OK.png"));
  public static final Icon s_IconCopyUncertain = new ImageIcon(DMXTrackingObjectEditPanel.class.getResource("/IconsPackage/Question.png"));

  public static ImageIcon s_IconCheckBox_Unselected = new ImageIcon(DMXTrackingObjectEditPanel.class.getResource("/IconsPackage/CheckBox_Black_Unselected.png"));
  public static ImageIcon s_IconCheckBox_Selected = new ImageIcon(DMXTrackingObjectEditPanel.class.getResource("/IconsPackage/CheckBox_Black_Selected.png"));

  /**
   * Default text, marked with LiveLanguageString. The constructor registers this class with
   * LiveLanguage.
   */
  @LiveLanguageString
  private static String s_CopyButtonToolTip = "Copy values from another scene/device";

  /**
   * Shared highlight border. It marks the copy button while whole-device copy mode is on, and the
   * details button while details are shown.
   */
  private static final Border s_CopyBorder = new LineBorder(Color.BLUE, 2);
  /**
   * Static, so the value carries over to every panel created later. initComponentsFurther reads it
   * into m_ShowDetails.
   */
  public static boolean s_LastShowDetails = false;
  /**
   * Written by the copy-object-settings checkbox handler and read back when the next panel is
   * created.
   */
  public static boolean s_LastCopyObjectSettings = true;
  /**
   * Written by the copy-scene-values checkbox handler and read back when the next panel is
   * created.
   */
  public static boolean s_LastCopySceneValues = true;

  /**
   * The currently selected object. When it is a LiveShowDMXObject, its scene becomes m_DMXScene.
   */
  private LiveShowObject m_LiveShowObject;
  private DMXScene m_DMXScene;
  private DMXDevice m_DMXDevice;
  /**
   * Private working fade description, created in initMembers. setSelected keeps one device entry
   * in it for the current device.
   */
  private DMXFadeDescription m_DMXFadeDescription;
  /**
   * The entry for the current device inside m_DMXFadeDescription. Each ValuesPanel reads it
   * through getDMXDeviceFadeDescription to find its own control-type entry.
   */
  private DMXFadeDescription.DMXDeviceFadeDescription m_DMXDeviceFadeDescription;

  /**
   * Indexed by control component index. Panels are created on demand in refresh and are never
   * removed; panels beyond the device's component count are detached and hidden.
   */
  private ArrayList<ValuesPanel> m_ValuesPanels;
  /**
   * Receivers of the copy-mode and selection broadcasts. null entries and duplicates are rejected
   * on add.
   */
  private ArrayList<SelectionSourceInterface> m_SelectionSourceInterfaces;
  /**
   * Set by setCopyModeOn. It decides whether refreshButtonCopyMode highlights anything.
   */
  private boolean m_CopyModeOn;
  /**
   * Toggled by the details button. Each ValuesPanel reads it through getShowDetails to choose
   * between showing its fade panel and showing its deactivate checkbox.
   */
  private boolean m_ShowDetails;
  /**
   * null means copying into the whole device. Otherwise it names the single destination component,
   * whose ValuesPanel is found by its control type ID.
   */
  private DMXControlComponent m_CopyDestination;

  /**
   * Lock for the panel list, the source list and the selection fields. Listener callbacks and
   * Swing handlers both take it.
   */
  private final Object m_SyncObject;

  public DMXTrackingObjectEditPanel()
  {
    // The lock is created first because initComponentsFurther ends in refresh, and refresh
    // synchronizes on it.
    m_SyncObject = new Object();
    initMembers();
    // initComponents must run before initComponentsFurther, because the latter configures the
    // components the former creates.
    initComponents();
    LiveLanguage.addLanguageListener(this, null);
    initComponentsFurther();
  }

  private void initMembers()
  {
    m_DMXScene = null;
    m_DMXDevice = null;
    m_ValuesPanels = new ArrayList<ValuesPanel>();
    m_SelectionSourceInterfaces = new ArrayList<SelectionSourceInterface>();
    m_CopyModeOn = false;
    // The constructor argument is passed through as it stands. Device entries are added and
    // removed in setSelected.
    m_DMXFadeDescription = new DMXFadeDescription(true);
  }

  private void initComponentsFurther()
  {
    jScrollPane1.getViewport().setBackground(Color.BLACK);
    jLabel_DMXDeviceIcon.setText("");
    jLabel_DMXDeviceIcon.setBackgroundStyle(3);

    // Every button and checkbox shares one popup reference. close detaches it again.
    jButton_Save.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_Cancel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_Copy.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_ShowObjectSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_ShowObjectDetails.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jCheckBox_CopySceneValues.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jCheckBox_CopyObjectSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());

    // Restores the last copy choices and the details setting from the static fields.
    jCheckBox_CopySceneValues.setSelected(s_LastCopySceneValues);
    jCheckBox_CopyObjectSettings.setSelected(s_LastCopyObjectSettings);
    m_ShowDetails = s_LastShowDetails;

    // Nothing is selected yet, so refresh takes its else branch and disables Save, Cancel, Copy
    // and both copy checkboxes.
    refresh();
  }

  /**
   * Undoes what setSelected and initComponentsFurther registered: the object, scene and device
   * listeners and the popups. It then closes every ValuesPanel. The panels stay in the layout.
   */
  public void close()
  {
    LiveLanguage.removeLanguageListener(this);

    synchronized (m_SyncObject)
    {

      if (m_LiveShowObject != null)
      {
        m_LiveShowObject.removeLiveShowObjectListener(this);
      }

      if (m_DMXScene != null)
      {
        m_DMXScene.removePropertyChangeListener(this);
      }

      if (m_DMXDevice != null)
      {
        m_DMXDevice.removePropertyChangeListener(this);
      }

      jButton_Save.setComponentPopupMenu(null);
      jButton_Cancel.setComponentPopupMenu(null);
      jButton_Copy.setComponentPopupMenu(null);
      jButton_ShowObjectSettings.setComponentPopupMenu(null);
      jButton_ShowObjectDetails.setComponentPopupMenu(null);
      jCheckBox_CopySceneValues.setComponentPopupMenu(null);
      jCheckBox_CopyObjectSettings.setComponentPopupMenu(null);

      // Clearing the sources means later setCopyModeOn or setSelection calls reach no one.
      m_SelectionSourceInterfaces.clear();

      ValuesPanel o_ValuesPanel;

      // Each ValuesPanel drops its fade-description listener and its text fields in close.
      for (int intPanel = 0; intPanel < m_ValuesPanels.size(); intPanel++)
      {
        o_ValuesPanel = m_ValuesPanels.get(intPanel);
        o_ValuesPanel.close();
      }

    }

    LiveLanguage.removeLanguageListener(this);

  }

  /**
   * Rebuilds the labels and rebinds every ValuesPanel from the current selection. Because
   * setDMXControlComponent reloads each panel from the scene and device, any call here discards
   * unsaved edits and clears the changed flags.
   */
  public void refresh()
  {

    // Local copies give one consistent snapshot, so fields nulled by propertyChange or
    // eventObjectClosed during the run cannot make a later check disagree with an earlier one.
    LiveShowObject o_LiveShowObject = m_LiveShowObject;
    DMXScene o_DMXScene = m_DMXScene;
    DMXDevice o_DMXDevice = m_DMXDevice;

    // label with name
    if (o_LiveShowObject != null)
    {
      jLabel_Object.setText(o_LiveShowObject.getName());

      jButton_ShowObjectSettings.setEnabled(true);
      jButton_ShowInTimeline.setEnabled(true);
    } else
    {
      jButton_ShowObjectSettings.setEnabled(false);
      jButton_ShowInTimeline.setEnabled(false);
    }

    // The same border that marks copy mode marks the details button while details are on.
    if (m_ShowDetails)
    {
      jButton_ShowObjectDetails.setBorder(s_CopyBorder);
    } else
    {
      jButton_ShowObjectDetails.setBorder(null);
    }

    // label with device icon and name    
    if (o_DMXDevice != null)
    {
      jLabel_DMXDeviceIcon.setBackgroundImage(o_DMXDevice.getDeviceImage());
      jLabel_DMXDeviceIcon.setBackgroundOpaque(true);
      jLabel_DMXDeviceName.setText(o_DMXDevice.getName());

      jLabel_DMXDeviceIcon.setVisible(true);
      jLabel_DMXDeviceName.setVisible(true);
    } else
    {
      jLabel_DMXDeviceIcon.setBackgroundImage(null);
      jLabel_DMXDeviceIcon.setBackgroundOpaque(false);

      jLabel_DMXDeviceName.setText("");
    }

    // label with name DMX Scene    
    if (o_DMXScene != null)
    {
      jLabel_DMXScene.setIcon(DMXScene.s_Icon);
      jLabel_DMXScene.setText(o_DMXScene.getName());
      jLabel_DMXScene.setVisible(true);
    } else
    {
      jLabel_DMXScene.setIcon(null);
      jLabel_DMXScene.setText("");
    }

    // Panels are bound only when both a scene and a device are present. In this branch Save and
    // Cancel are left alone; their state comes from refreshButtonSaveCancel.
    if ((o_DMXScene != null) && (o_DMXDevice != null))
    {

      if ((o_DMXScene != null) && (o_DMXDevice != null))
      {
        jButton_Copy.setEnabled(true);
        jCheckBox_CopySceneValues.setEnabled(true);
        jCheckBox_CopyObjectSettings.setEnabled(true);
      }

      synchronized (m_SyncObject)
      {

        // loop through all dmx control components
        // and display values in value panels...
        int intDMXControl;

        // Maps component index to panel index. For example, after a five-component device, a
        // three-component device rebinds panels 0 to 2, and the loop below detaches panels 3 and
        // 4.
        for (intDMXControl = 0; intDMXControl < o_DMXDevice.getDMXControlComponentCount(); intDMXControl++)
        {

          DMXControlComponent o_DMXControlComponent = o_DMXDevice.getDMXControlComponent(intDMXControl);

          // A new panel goes into grid column intDMXControl, so the panels sit side by side in
          // component order inside the scroll pane.
          if (intDMXControl >= m_ValuesPanels.size())
          {
            ValuesPanel o_ValuesPanel = new ValuesPanel(this);
            m_ValuesPanels.add(o_ValuesPanel);

            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = intDMXControl;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.weighty = 1.0;
            o_GridBagConstraints.fill = GridBagConstraints.VERTICAL;

            jPanel_SceneDeviceValues.add(o_ValuesPanel, o_GridBagConstraints);
          }

          ValuesPanel o_ValuesPanel = m_ValuesPanels.get(intDMXControl);
          // The object may be null here after eventObjectClosed. The panel then stores no
          // LiveShowDMXObject, and its refreshGUI hides it.
          o_ValuesPanel.setDMXControlComponent(o_LiveShowObject, o_DMXScene, o_DMXDevice, o_DMXControlComponent);

          o_ValuesPanel.setVisible(true);
          o_ValuesPanel.refreshGUI();
        }

        // intDMXControl now equals the component count, so this loop covers exactly the surplus
        // panels.
        for (int intValuesPanel = intDMXControl; intValuesPanel < m_ValuesPanels.size(); intValuesPanel++)
        {
          ValuesPanel o_ValuesPanel = m_ValuesPanels.get(intValuesPanel);
          o_ValuesPanel.setDMXControlComponent(null, null, null, null);
          o_ValuesPanel.setVisible(false);
        }
      }
    } else
    {
      // Each panel hides itself, because refreshGUI takes its hidden branch once the component is
      // null.
      clearAllValuesPanels();
      jButton_Save.setEnabled(false);
      jButton_Cancel.setEnabled(false);
      jButton_Copy.setEnabled(false);
      jCheckBox_CopySceneValues.setEnabled(false);
      jCheckBox_CopyObjectSettings.setEnabled(false);
    }
  }

  public void setButtonsSaveCancelEnabled(boolean p_Enabled)
  {
    jButton_Save.setEnabled(p_Enabled);
    jButton_Cancel.setEnabled(p_Enabled);
  }

  /**
   * Clears copy mode on every panel first, so at most one marker remains. That marker is either
   * the border on the copy button for whole-device copy, or the copy flag on the destination's
   * panel.
   */
  public void refreshButtonCopyMode()
  {

    ValuesPanel o_ValuesPanel = null;
    for (int intValuesPanel = 0; intValuesPanel < m_ValuesPanels.size(); intValuesPanel++)
    {
      o_ValuesPanel = m_ValuesPanels.get(intValuesPanel);
      o_ValuesPanel.setCopyModeOn(false);
    }

    jButton_Copy.setBorder(null);
    jButton_Copy.setBorderPainted(false);

    if (m_CopyModeOn)
    {
      if (m_CopyDestination == null)
      {

        jButton_Copy.setBorder(s_CopyBorder);
        jButton_Copy.setBorderPainted(true);

      } else
      {
        // The destination panel is looked up by control type ID. If no bound panel has that ID,
        // nothing is marked.
        o_ValuesPanel = getValuesPanel(m_CopyDestination.getDMXControlType().getID());
        if (o_ValuesPanel != null)
        {
          o_ValuesPanel.setCopyModeOn(true);
        }
      }
    }
  }

  /**
   * Registers a receiver for copy-mode and selection broadcasts. null is ignored, and a source
   * already in the list is not added twice.
   */
  public void addSelectionSourceInterface(SelectionSourceInterface p_SelectionSourceInterface)
  {
    if (p_SelectionSourceInterface == null)
    {
      return;
    }

    synchronized (m_SyncObject)
    {
      if (m_SelectionSourceInterfaces.contains(p_SelectionSourceInterface))
      {
        return;
      }

      m_SelectionSourceInterfaces.add(p_SelectionSourceInterface);
    }
  }

  /**
   * null and sources that are not registered are ignored.
   */
  public void removeSelectionSourceInterface(SelectionSourceInterface p_SelectionSourceInterface)
  {
    if (p_SelectionSourceInterface == null)
    {
      return;
    }

    synchronized (m_SyncObject)
    {
      if (!m_SelectionSourceInterfaces.contains(p_SelectionSourceInterface))
      {
        return;
      }

      m_SelectionSourceInterfaces.remove(p_SelectionSourceInterface);
    }
  }

  /**
   * Stores the mode and the destination, sends both to every registered source, and then updates
   * this panel's own markers. Passing a null destination with true means whole-device copy.
   */
  public void setCopyModeOn(DMXControlComponent p_DMXControlComponent_Dest, boolean p_CopyModeOn)
  {
    // Written before the lock is taken, so refreshButtonCopyMode below sees the new values.
    m_CopyModeOn = p_CopyModeOn;
    m_CopyDestination = p_DMXControlComponent_Dest;

    synchronized (m_SyncObject)
    {
      SelectionSourceInterface o_SelectionSourceInterface;
      for (int intInterface = 0; intInterface < m_SelectionSourceInterfaces.size(); intInterface++)
      {
        o_SelectionSourceInterface = m_SelectionSourceInterfaces.get(intInterface);
        o_SelectionSourceInterface.setCopyModeOn(p_DMXControlComponent_Dest, m_CopyModeOn);
      }
    }

    refreshButtonCopyMode();
  }

  /**
   * Only forwards the pair to the registered sources; this panel's own binding is changed through
   * setSelected. Save calls it with the saved object and device.
   */
  public void setSelection(LiveShowObject p_LiveShowObject, DMXDevice p_DMXDevice)
  {
    synchronized (m_SyncObject)
    {
      SelectionSourceInterface o_SelectionSourceInterface;
      for (int intInterface = 0; intInterface < m_SelectionSourceInterfaces.size(); intInterface++)
      {
        o_SelectionSourceInterface = m_SelectionSourceInterfaces.get(intInterface);
        o_SelectionSourceInterface.setSelection(p_LiveShowObject, p_DMXDevice);
      }
    }
  }

  /**
   * Linear search among bound panels for the first one whose control type ID equals p_ID. Hidden
   * panels have no component and are skipped. If two components share a type ID, only the lower
   * index is ever returned.
   */
  public ValuesPanel getValuesPanel(String p_ID)
  {
    if (p_ID == null)
    {
      return null;
    }

    synchronized (m_SyncObject)
    {
      ValuesPanel o_ValuesPanel;

      for (int intPanel = 0; intPanel < m_ValuesPanels.size(); intPanel++)
      {
        o_ValuesPanel = m_ValuesPanels.get(intPanel);
        DMXControlComponent o_DMXControlComponent = o_ValuesPanel.getDMXControlComponent();
        // unused panels have no control component
        if ((o_DMXControlComponent != null) && p_ID.equals(o_DMXControlComponent.getDMXControlType().getID()))
        {
          return o_ValuesPanel;
        }
      }

      return null;
    }
  }

  /**
   * Returns null outside 0 to size-1. A returned panel may be a hidden, unbound one.
   */
  public ValuesPanel getValuesPanel(int p_Index)
  {
    synchronized (m_SyncObject)
    {
      if ((p_Index < 0) || (p_Index >= m_ValuesPanels.size()))
      {
        return null;
      }

      return m_ValuesPanels.get(p_Index);
    }
  }

  /**
   * Chooses which label list applies to a dimension. With no model or no lists it returns null,
   * and with exactly one list it returns that list without checking anything. With several lists
   * it returns the first list that has any condition whose remote panel value lies within the
   * inclusive start-to-end range.
   */
  public ControlLabelModel.ControlLabelList findControlLabelList(ControlObject.ControlDimension p_ControlDimension)
  {

    if (p_ControlDimension == null)
    {
      return null;
    }

    ControlLabelModel o_ControlLabelModel = p_ControlDimension.getControlLabelModel();
    if (o_ControlLabelModel == null)
    {
      return null;
    }

    ControlLabelModel.ControlLabelList o_ControlLabelList;
    int intListCount = o_ControlLabelModel.getControlLabelListSize();
    switch (intListCount)
    {
      case 0:
        return null;

      case 1:
        return o_ControlLabelModel.getControlLabelList(0);

      default:
        // search matching ControlLabelList according to conds:	  

        ControlLabelModel.LabelListCondition o_LabelListCondition;
        // A list without conditions never matches in this branch. If no list matches, the result
        // is null rather than a default list.
        for (int intList = 0; intList < intListCount; intList++)
        {
          o_ControlLabelList = o_ControlLabelModel.getControlLabelList(intList);

          // check conditions...
          for (int intCondition = 0; intCondition < o_ControlLabelList.getLabelListConditionSize(); intCondition++)
          {
            o_LabelListCondition = o_ControlLabelList.getLabelListCondition(intCondition);
            if (o_LabelListCondition != null)
            { // search ControlDimension to ID
              // The condition refers to another component by type ID, so its value is read from
              // that component's panel in this editor. If no panel has that ID, the condition is
              // skipped.
              ValuesPanel o_RemoteValuesPanel = getValuesPanel(o_LabelListCondition.getRemoteID());
              if (o_RemoteValuesPanel != null)
              {
                ControlObject.ControlDimension o_ConditionRemoteControlDimension = o_LabelListCondition.getRemoteControlDimension();
                // getValue returns 0 when the dimension is not on the remote panel. A range
                // starting at 0 therefore matches in that case. Example: a range of 0 to 127 with
                // a remote value of 64 selects this list, while a value of 200 moves on to the
                // next condition or list.
                double doubleRemoteValue = o_RemoteValuesPanel.getValue(o_ConditionRemoteControlDimension);

                // check if value in range...
                if ((doubleRemoteValue >= o_LabelListCondition.getRemoteValueStart())
                        && (doubleRemoteValue <= o_LabelListCondition.getRemoteValueEnd()))
                {
                  // values are in range...
                  return o_ControlLabelList;
                }
              }
            }
          }
        }

        // no accurate list found (with given conditions)...
        return null;
    }
  }

  /**
   * Sets object and device to panel. Iterates through dmx-control components
   * and creates value panels to show all dimension and settings. If
   * m_LiveShowObject == p_LiveShowObject && m_DMXDevice == p_DMXDevice do
   * nothing (but listen to property changes of <code>LiveShowObject</code> and
   * <code>DMXDevice</code>).
   *
   *
   * @param p_LiveShowObject
   * @param p_DMXDevice
   */
  public void setSelected(LiveShowObject p_LiveShowObject, DMXDevice p_DMXDevice)
  {

    // boolChanged collects changes to the object, the scene or the device. refresh runs only if at
    // least one of them changed, and it runs outside the lock.
    boolean boolChanged = false;
    DMXScene o_DMXScene = null;

    synchronized (m_SyncObject)
    {
      // Objects are compared by identity. The listener moves from the old object to the new one,
      // so only the bound object notifies this panel.
      if (m_LiveShowObject != p_LiveShowObject)
      {
        // live show object changed...
        boolChanged = true;

        if (m_LiveShowObject != null)
        {
          m_LiveShowObject.removeLiveShowObjectListener(this);
        }

        m_LiveShowObject = p_LiveShowObject;

        if (m_LiveShowObject != null)
        {
          m_LiveShowObject.addLiveShowObjectListener(this);
        }
      }

      // get dmx scene from live show object (if scene-object)
      if (m_LiveShowObject != null)
      {
        // Only a LiveShowDMXObject carries a scene. Any other object, or no object, leaves the
        // scene null, and refresh then clears all value panels.
        if (m_LiveShowObject instanceof LiveShowDMXObject)
        {
          o_DMXScene = ((LiveShowDMXObject) p_LiveShowObject).getDMXScene();
        } else
        {
          // do nothing - leave o_DMXScene empty
          o_DMXScene = null;
        }
      }

      // This is checked even when the object is unchanged, so a DMX object whose scene was
      // replaced is rebound to the new scene.
      if (m_DMXScene != o_DMXScene)
      {
        // dmx scene changed...
        if (m_DMXScene != null)
        {
          m_DMXScene.removePropertyChangeListener(this);
        }

        m_DMXScene = o_DMXScene;
        if (m_DMXScene != null)
        {
          m_DMXScene.addPropertyChangeListener(this);
        }

        boolChanged = true;
      }

      // On a device change, the old device's entry leaves the working fade description and an
      // entry keyed by the new device's ID is added and cached. The cached entry must be set
      // before refresh, because ValuesPanels read it while binding.
      if (m_DMXDevice != p_DMXDevice)
      {
        // dmx device changed...

        if (m_DMXDevice != null)
        {
          m_DMXDevice.removePropertyChangeListener(this);
          m_DMXFadeDescription.removeDMXDeviceFadeDescription(m_DMXDeviceFadeDescription);
        }

        m_DMXDevice = p_DMXDevice;

        if (m_DMXDevice != null)
        {
          m_DMXDevice.addPropertyChangeListener(this);
          m_DMXFadeDescription.addDMXDeviceFadeDescription(m_DMXDevice.getID());
          m_DMXDeviceFadeDescription = m_DMXFadeDescription.getDMXDeviceFadeDescription(m_DMXDevice.getID());
        }

        boolChanged = true;
      }
    }

    if (boolChanged)
    {
      refresh();
    }
  }

  public DMXFadeDescription.DMXDeviceFadeDescription getDMXDeviceFadeDescription()
  {
    return m_DMXDeviceFadeDescription;
  }

  /**
   * JCheckBox.setSelected fires no ActionEvent, so these setters do not update the static
   * last-choice fields.
   */
  public void setCopySceneValues(boolean p_CopySceneValues)
  {
    jCheckBox_CopySceneValues.setSelected(p_CopySceneValues);
  }

  public boolean getCopySceneValues()
  {
    return jCheckBox_CopySceneValues.isSelected();
  }

  public void setCopyObjectSettings(boolean p_CopyObjectSettings)
  {
    jCheckBox_CopyObjectSettings.setSelected(p_CopyObjectSettings);
  }

  public boolean getCopyObjectSettings()
  {
    return jCheckBox_CopyObjectSettings.isSelected();
  }

  /**
   * Copies from a source object and device into the current selection. The source must be a
   * LiveShowDMXObject with a scene, a scene and a device must be bound here, and the source must
   * differ from the current pair. Each copy checkbox independently enables the scene-value copy
   * and the object-settings copy.
   */
  public void copyFrom(LiveShowObject p_LiveShowObject_Source, DMXDevice p_DMXDevice_Source)
  {
    if ((p_DMXDevice_Source == null) || (p_LiveShowObject_Source == null))
    {
      return;
    }

    if (!(p_LiveShowObject_Source instanceof LiveShowDMXObject))
    {
      return;
    }

    DMXScene o_DMXScene_Source = ((LiveShowDMXObject) p_LiveShowObject_Source).getDMXScene();
    if (o_DMXScene_Source == null)
    {
      return;
    }

    synchronized (m_SyncObject)
    {
      if ((m_DMXDevice == null) || (m_DMXScene == null))
      {
        return;
      }

      // Copying a pair onto itself is skipped. The pair counts as the same only if both the device
      // and the scene are identical.
      if ((m_DMXDevice == p_DMXDevice_Source) && (m_DMXScene == o_DMXScene_Source))
      {
        return;
      }

      // With no destination component, both copies cover the whole device, through the overloads
      // without a destination.
      if (m_CopyDestination == null)
      {

        if (jCheckBox_CopySceneValues.isSelected())
        {
          // copy all scene values
          DMXScene.copyFrom(this, m_DMXDevice, m_DMXScene, p_DMXDevice_Source, o_DMXScene_Source);
        }

        if (jCheckBox_CopyObjectSettings.isSelected())
        {
          // copy all object values
          LiveShowDMXObject.copyFrom(this, m_LiveShowObject, m_DMXDevice,
                  p_LiveShowObject_Source, p_DMXDevice_Source);
        }
      } else
      {
        // copy all scene values
        if (jCheckBox_CopySceneValues.isSelected())
        {

          // collect the control descriptions of all destination controls
          ArrayList<DMXControlDescription> o_DMXControlDescriptions = new ArrayList<>();
          DMXControlComponent o_DMXControlComponent_Dest;
          DMXControlDescription o_DMXControlDescription;
          // With a destination component, the scene copy is still limited to a list built from all
          // of this device's components, not only the destination. Each distinct control
          // description is added once, with duplicates detected by contains.
          for (int intDMXControl = 0; intDMXControl < m_DMXDevice.getDMXControlComponentCount(); intDMXControl++)
          {
            o_DMXControlComponent_Dest = m_DMXDevice.getDMXControlComponent(intDMXControl);
            o_DMXControlDescription = o_DMXControlComponent_Dest.getDMXControlType().getDMXControlDescription();

            if (!o_DMXControlDescriptions.contains(o_DMXControlDescription))
            {
              o_DMXControlDescriptions.add(o_DMXControlDescription);
            }
          }

          DMXScene.copyFrom(this, m_DMXDevice, m_DMXScene, p_DMXDevice_Source, o_DMXScene_Source, o_DMXControlDescriptions);
        }

        // Only the object-settings copy receives m_CopyDestination and both scenes.
        if (jCheckBox_CopyObjectSettings.isSelected())
        {
          // copy all object values
          LiveShowDMXObject.copyFrom(this, m_CopyDestination,
                  m_LiveShowObject, m_DMXDevice, m_DMXScene,
                  p_LiveShowObject_Source, p_DMXDevice_Source, o_DMXScene_Source);
        }
      }
    }
  }

  /**
   * Detaches every panel. Each one then rebuilds its values as an empty list and hides itself
   * through refreshGUI.
   */
  public void clearAllValuesPanels()
  {
    synchronized (m_SyncObject)
    {

      ValuesPanel o_ValuesPanel;
      for (int intPanel = 0; intPanel < m_ValuesPanels.size(); intPanel++)
      {
        o_ValuesPanel = m_ValuesPanels.get(intPanel);
        o_ValuesPanel.setDMXControlComponent(null, null, null, null);
      }
    }
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Generated form setup. Columns 0 and 1 stack the object name, the device icon, the device
    // name, the scene, the timeline button, the copy button, the two copy checkboxes, the settings
    // button, the details button, and Save and Cancel in rows 0 to 10. Column 2 holds the scroll
    // pane.
    jLabel_DMXScene = new javax.swing.JLabel();
    jLabel_DMXDeviceName = new javax.swing.JLabel();
    jScrollPane1 = new javax.swing.JScrollPane();
    jPanel_SceneDeviceValues = new javax.swing.JPanel();
    jLabel_DMXDeviceIcon = new JLabelBackground();
    jButton_Save = new javax.swing.JButton();
    jButton_Cancel = new javax.swing.JButton();
    jButton_Copy = new javax.swing.JButton();
    jLabel_Object = new javax.swing.JLabel();
    jButton_ShowObjectSettings = new javax.swing.JButton();
    jCheckBox_CopySceneValues = new javax.swing.JCheckBox();
    jCheckBox_CopyObjectSettings = new javax.swing.JCheckBox();
    jButton_ShowObjectDetails = new javax.swing.JButton();
    jButton_ShowInTimeline = new javax.swing.JButton();

    setForeground(new java.awt.Color(51, 51, 51));
    setToolTipText("");
    setMinimumSize(new java.awt.Dimension(99, 100));
    setPreferredSize(new java.awt.Dimension(78, 150));
    setLayout(new java.awt.GridBagLayout());

    jLabel_DMXScene.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_DMXScene.setText("Scene");
    jLabel_DMXScene.setToolTipText("");
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jLabel_DMXScene, gridBagConstraints);

    jLabel_DMXDeviceName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_DMXDeviceName.setText("DeviceName");
    jLabel_DMXDeviceName.setToolTipText("");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new java.awt.Insets(1, 3, 3, 3);
    add(jLabel_DMXDeviceName, gridBagConstraints);

    jScrollPane1.setBorder(null);

    jPanel_SceneDeviceValues.setToolTipText("");
    jPanel_SceneDeviceValues.setLayout(new java.awt.GridBagLayout());
    // The value panels that refresh creates are added in grid columns of this inner panel, so they
    // scroll together.
    jScrollPane1.setViewportView(jPanel_SceneDeviceValues);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridheight = 10;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    // The scroll pane spans ten rows and takes all the extra width and height.
    add(jScrollPane1, gridBagConstraints);

    jLabel_DMXDeviceIcon.setText("jLabelBackground1");
    jLabel_DMXDeviceIcon.setMaximumSize(new java.awt.Dimension(100, 100));
    jLabel_DMXDeviceIcon.setMinimumSize(new java.awt.Dimension(32, 32));
    jLabel_DMXDeviceIcon.setPreferredSize(new java.awt.Dimension(32, 32));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 1, 3);
    add(jLabel_DMXDeviceIcon, gridBagConstraints);

    jButton_Save.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_OK.png"))); // NOI18N
    jButton_Save.setToolTipText("Save the device type");
    jButton_Save.setContentAreaFilled(false);
    jButton_Save.setMargin(new java.awt.Insets(-1, -1, -1, -1));
    jButton_Save.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_Save.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_Save.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_Save.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_Save.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_SaveActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jButton_Save, gridBagConstraints);

    jButton_Cancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Cancel.png"))); // NOI18N
    jButton_Cancel.setToolTipText("Cancel");
    jButton_Cancel.setContentAreaFilled(false);
    jButton_Cancel.setMargin(new java.awt.Insets(-1, -1, -1, -1));
    jButton_Cancel.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_Cancel.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_Cancel.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_Cancel.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_Cancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_CancelActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jButton_Cancel, gridBagConstraints);

    jButton_Copy.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Copy.png"))); // NOI18N
    jButton_Copy.setToolTipText("copy all values from another scene/device");
    jButton_Copy.setBorderPainted(false);
    jButton_Copy.setContentAreaFilled(false);
    jButton_Copy.setMargin(new java.awt.Insets(-1, -1, -1, -1));
    jButton_Copy.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_Copy.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_Copy.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_Copy.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_Copy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_CopyActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 2;
    add(jButton_Copy, gridBagConstraints);

    jLabel_Object.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
    jLabel_Object.setForeground(new java.awt.Color(255, 255, 255));
    jLabel_Object.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel_Object.setText("ObjectName");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jLabel_Object, gridBagConstraints);

    jButton_ShowObjectSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit.png"))); // NOI18N
    jButton_ShowObjectSettings.setToolTipText("show object settings");
    jButton_ShowObjectSettings.setContentAreaFilled(false);
    jButton_ShowObjectSettings.setMargin(new java.awt.Insets(-1, -1, -1, -1));
    jButton_ShowObjectSettings.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_ShowObjectSettings.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_ShowObjectSettings.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_ShowObjectSettings.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_ShowObjectSettings.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_ShowObjectSettingsActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jButton_ShowObjectSettings, gridBagConstraints);

    jCheckBox_CopySceneValues.setText("Copy scene values");
    jCheckBox_CopySceneValues.setToolTipText("when selected - the scene-values will be copied");
    jCheckBox_CopySceneValues.setOpaque(false);
    jCheckBox_CopySceneValues.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBox_CopySceneValuesActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 1, 3);
    add(jCheckBox_CopySceneValues, gridBagConstraints);

    jCheckBox_CopyObjectSettings.setText("copy object settings");
    jCheckBox_CopyObjectSettings.setToolTipText("when selected - the object's settings will be copied");
    jCheckBox_CopyObjectSettings.setOpaque(false);
    jCheckBox_CopyObjectSettings.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jCheckBox_CopyObjectSettingsActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(1, 3, 3, 3);
    add(jCheckBox_CopyObjectSettings, gridBagConstraints);

    jButton_ShowObjectDetails.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Object_Details.png"))); // NOI18N
    jButton_ShowObjectDetails.setToolTipText("copy all values from another scene/device");
    jButton_ShowObjectDetails.setContentAreaFilled(false);
    jButton_ShowObjectDetails.setMargin(new java.awt.Insets(-1, -1, -1, -1));
    jButton_ShowObjectDetails.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_ShowObjectDetails.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_ShowObjectDetails.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_ShowObjectDetails.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_ShowObjectDetails.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_ShowObjectDetailsActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jButton_ShowObjectDetails, gridBagConstraints);

    jButton_ShowInTimeline.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Timeline_Selection.png"))); // NOI18N
    jButton_ShowInTimeline.setToolTipText("Selects the object in timeline");
    jButton_ShowInTimeline.setContentAreaFilled(false);
    jButton_ShowInTimeline.setFocusable(false);
    jButton_ShowInTimeline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    jButton_ShowInTimeline.setIconTextGap(0);
    jButton_ShowInTimeline.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jButton_ShowInTimeline.setMaximumSize(new java.awt.Dimension(32, 32));
    jButton_ShowInTimeline.setMinimumSize(new java.awt.Dimension(32, 32));
    jButton_ShowInTimeline.setPreferredSize(new java.awt.Dimension(32, 32));
    jButton_ShowInTimeline.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
    jButton_ShowInTimeline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    jButton_ShowInTimeline.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton_ShowInTimelineActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    add(jButton_ShowInTimeline, gridBagConstraints);
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Save and Cancel are enabled if at least one panel has unsaved changes.
   * ValuesPanel.setValuesChanged calls this on every change of its flag, so the buttons follow the
   * flags.
   */
  public void refreshButtonSaveCancel()
  {
    boolean boolValuesChanged = false;

    synchronized (m_SyncObject)
    {
      ValuesPanel o_ValuesPanel;
      for (int intValuesPanel = 0; intValuesPanel < m_ValuesPanels.size(); intValuesPanel++)
      {
        o_ValuesPanel = m_ValuesPanels.get(intValuesPanel);
        if (o_ValuesPanel.getValuesChanged())
        {
          boolValuesChanged = true;
          break;
        }
      }
    }

    if (boolValuesChanged)
    {
      setButtonsSaveCancelEnabled(true);
    } else
    {
      setButtonsSaveCancelEnabled(false);
    }
  }

  /**
   * Follows the object to its VIP and then to the undo manager, and silently does nothing if any
   * link is null. A new action is started only when checkStartAction accepts p_Action. The status
   * passed along is built from the object through addLiveShowObject_Cloned.
   */
  public void startUndoAction(int p_Action, String p_ActionString)
  {
    LiveShowUndo o_LiveShowUndo = null;
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObject;
    if (o_LiveShowObjectInterface == null)
    {
      return;
    }

    LiveShowVIP o_LiveShowVIP = o_LiveShowObjectInterface.getLiveShowVIP();
    if (o_LiveShowVIP == null)
    {
      return;
    }

    o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
    if (o_LiveShowUndo == null)
    {
      return;
    }

    if (o_LiveShowUndo.checkStartAction(p_Action))
    {
      // start action        
      LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
      o_LiveShowVIPStatus.addLiveShowObject_Cloned(o_LiveShowObjectInterface);
      o_LiveShowUndo.startAction(p_Action, p_ActionString, o_LiveShowVIP, o_LiveShowVIPStatus);
    }
  }

  /**
   * Mirrors startUndoAction. It must be called with the same action value so that checkEndAction
   * pairs it with the start.
   */
  public void endUndoAction(int p_Action, boolean p_Success)
  {
    LiveShowUndo o_LiveShowUndo = null;
    LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObject;
    if (o_LiveShowObjectInterface == null)
    {
      return;
    }

    LiveShowVIP o_LiveShowVIP = o_LiveShowObjectInterface.getLiveShowVIP();
    if (o_LiveShowVIP == null)
    {
      return;
    }

    o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
    if (o_LiveShowUndo == null)
    {
      return;
    }

    if (o_LiveShowUndo.checkEndAction(p_Action))
    {
      // end action        
      LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
      o_LiveShowVIPStatus.addLiveShowObject_Cloned(o_LiveShowObjectInterface);
      o_LiveShowUndo.endAction(p_Success, p_Action, o_LiveShowVIP, o_LiveShowVIPStatus);
    }
  }

  /**
   * Writes every bound panel's values into the scene and its fade settings into the object, inside
   * one undo action. Without a VIP, device or object, or when the object is not a
   * LiveShowDMXObject, it only re-evaluates the buttons.
   */
  private void jButton_SaveActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_SaveActionPerformed
  {
    if ((LiveShowDMXSystem.getLiveShowDMXVIP() == null) || (m_DMXDevice == null)
            || (m_LiveShowObject == null))
    {
      refreshButtonSaveCancel();
      return;
    }

    if (!(m_LiveShowObject instanceof LiveShowDMXObject))
    {
      refreshButtonSaveCancel();
      return;
    }

    LiveShowDMXObject o_LiveShowDMXObject_Selected = (LiveShowDMXObject) m_LiveShowObject;
    if (o_LiveShowDMXObject_Selected == null)
    {
      return;
    }

    DMXScene o_DMXScene = m_DMXScene;
    DMXDevice o_DMXDevice_Selected = m_DMXDevice;
    // The same value goes to startUndoAction and endUndoAction so that they form one pair.
    int intAction = 121;
    String stringAction = LiveShowUndo.ACTION_FADESETTINGS_STRING;

    // undo, before saving dmx device        
    startUndoAction(intAction, stringAction);

    // The undo start comes before any write, so the undo state is taken before the panels' values
    // reach the object and scene.
    synchronized (m_SyncObject)
    {
      // save all value-panels

      int intDMXControl;
      ValuesPanel o_ValuesPanel;

      // Panel i belongs to component i, as set up in refresh. The loop stops at whichever runs out
      // first, the components or the panels.
      for (intDMXControl = 0; intDMXControl < o_DMXDevice_Selected.getDMXControlComponentCount(); intDMXControl++)
      {
        if (intDMXControl >= m_ValuesPanels.size())
        {
          break;
        }

        o_ValuesPanel = m_ValuesPanels.get(intDMXControl);
        if (o_ValuesPanel != null)
        {
          // Each panel reloads itself after writing, which clears its changed flag. That flag is
          // what refreshButtonSaveCancel below relies on to disable the buttons.
          o_ValuesPanel.save();
        }
      }
    }

    // check if object has modified settings or equals the default settings...
    o_LiveShowDMXObject_Selected.checkEqualsFadeSettingsToDefault();
    // invoke parameter changed
    o_LiveShowDMXObject_Selected.notifyObjectListeners_ObjectParameterChanged(o_LiveShowDMXObject_Selected.getDescription());

    // The undo end follows the fade-settings check and the listener notification, so it records
    // the object as modified.
    endUndoAction(intAction, true);

    // refresh
    setSelection(o_LiveShowDMXObject_Selected, o_DMXDevice_Selected);
    refreshButtonSaveCancel();

    // Uses the scene captured before saving, in case listener callbacks replaced the field during
    // the save.
    if (o_DMXScene != null)
    {
      o_DMXScene.externalChanged();
    }
  }//GEN-LAST:event_jButton_SaveActionPerformed

  /**
   * Discards edits. Each panel reloads its values from the scene and device and its fade settings
   * from the object, then clears its flags.
   */
  private void jButton_CancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_CancelActionPerformed
  {
    synchronized (m_SyncObject)
    {

      ValuesPanel o_ValuesPanel;
      for (int intPanel = 0; intPanel < m_ValuesPanels.size(); intPanel++)
      {
        o_ValuesPanel = m_ValuesPanels.get(intPanel);
        o_ValuesPanel.refreshDMXSceneDMXDevice();
      }

    }

    refreshButtonSaveCancel();
  }//GEN-LAST:event_jButton_CancelActionPerformed

  /**
   * If a single-component destination is active, the click switches to whole-device copy mode.
   * Otherwise it toggles copy mode. The destination is reset to null in every case.
   */
  private void jButton_CopyActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_CopyActionPerformed
  {
    if (m_CopyDestination != null)
    {
      setCopyModeOn(null, true);
    } else
    {
      if (!m_CopyModeOn)
      {
        setCopyModeOn(null, true);
      } else
      {
        setCopyModeOn(null, false);
      }
    }
  }//GEN-LAST:event_jButton_CopyActionPerformed

  private void jButton_ShowObjectSettingsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_ShowObjectSettingsActionPerformed
  {
    LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
    if ((o_LiveShowDMXVIP == null) || (m_LiveShowObject == null))
    {
      return;
    }

    // Asks the VIP's listeners to show the object's settings; this panel opens nothing itself.
    o_LiveShowDMXVIP.notifyLiveShowVIPListeners_ShowObjectSettings(m_LiveShowObject);
  }//GEN-LAST:event_jButton_ShowObjectSettingsActionPerformed

  private void jCheckBox_CopySceneValuesActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBox_CopySceneValuesActionPerformed
  {//GEN-HEADEREND:event_jCheckBox_CopySceneValuesActionPerformed
    // Remembered statically, so the next panel starts with this choice.
    s_LastCopySceneValues = jCheckBox_CopySceneValues.isSelected();
  }//GEN-LAST:event_jCheckBox_CopySceneValuesActionPerformed

  private void jCheckBox_CopyObjectSettingsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCheckBox_CopyObjectSettingsActionPerformed
  {//GEN-HEADEREND:event_jCheckBox_CopyObjectSettingsActionPerformed
    s_LastCopyObjectSettings = jCheckBox_CopyObjectSettings.isSelected();
  }//GEN-LAST:event_jCheckBox_CopyObjectSettingsActionPerformed

  /**
   * Read by every ValuesPanel in refreshGUI.
   */
  public boolean getShowDetails()
  {
    return m_ShowDetails;
  }

  /**
   * Toggles the details flag. refresh then rebinds the panels, which reloads their values and
   * makes each refreshGUI swap between the fade panel and the deactivate checkbox. The new state
   * is not stored in s_LastShowDetails.
   */
  private void jButton_ShowObjectDetailsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_ShowObjectDetailsActionPerformed
  {//GEN-HEADEREND:event_jButton_ShowObjectDetailsActionPerformed
    if (!m_ShowDetails)
    {
      m_ShowDetails = true;
    } else
    {
      m_ShowDetails = false;
    }

    refresh();
  }//GEN-LAST:event_jButton_ShowObjectDetailsActionPerformed

  /**
   * Replaces the VIP's selection with the bound object, and brings the VIP window to the front
   * only if the selection is non-empty afterwards.
   */
  private void jButton_ShowInTimelineActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_ShowInTimelineActionPerformed
  {//GEN-HEADEREND:event_jButton_ShowInTimelineActionPerformed
    LiveShowObject o_LiveShowObject = m_LiveShowObject;
    if (o_LiveShowObject == null)
    {
      return;
    }

    LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
    if (o_LiveShowDMXVIP == null)
    {
      return;
    }

    // clear old selection
    o_LiveShowDMXVIP.clearSelectedObjects(true);
    // add selection
    o_LiveShowDMXVIP.addSelectedObject(o_LiveShowObject);

    // bring editor to front
    if (o_LiveShowDMXVIP.getSelectedObjectsCount() > 0)
    {
      o_LiveShowDMXVIP.toFront();
    }
  }//GEN-LAST:event_jButton_ShowInTimelineActionPerformed

  /**
   * Scene events always lead to refresh. Device events lead to refresh except for the two ignored
   * property names. Because refresh rebinds every panel, these events discard unsaved edits.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (evt.getSource() instanceof DMXScene)
    {
      // Drops both the object and the scene. refresh then finds no scene and clears all value
      // panels.
      if ("liveShowObject_SourceClose".equals(evt.getPropertyName()))
      {
        // source containing dmx scene has been closed
        synchronized (m_SyncObject)
        {
          m_LiveShowObject = null;
          m_DMXScene = null;
        }
      }

      refresh();
    }

    if (evt.getSource() instanceof DMXDevice)
    {
      // Changes to the adjusted scene bridge do not change what this panel shows, so the reload is
      // skipped.
      if ("dmxdeviceAdjustedSceneBridge".equals(evt.getPropertyName()))
      {

        // settings of panel were changed (adjusted scene bridge - for next calculation)
        return;
      }

      if ("dmxdeviceDimmerValue".equals(evt.getPropertyName()))
      {

        // dimmer value has changed but won't affect anything in this panel...    
        return;
      }

      refresh();
    }
  }

  /**
   * Any parameter change of the bound object rebinds and reloads all panels.
   */
  @Override
  public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface,
          LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    refresh();
  }

  @Override
  public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume)
  {
  }

  @Override
  public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface,
          LiveShowObjectDescription p_LiveShowObjectDescription)
  {
  }

  /**
   * Only the object is dropped; the scene and device stay bound. refresh then gives every panel a
   * null object, so the panels hide.
   */
  @Override
  public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if (m_LiveShowObject == p_LiveShowObjectInterface)
    {
      m_LiveShowObject = null;
    }

    refresh();
  }

  @Override
  public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface,
          boolean p_IsSelected, boolean p_Added)
  {
  }

  /**
   * Copy-interface read of a component's fade settings. Only the control type's ID is used, to
   * find the matching panel. Returns null when no bound panel has that ID.
   */
  @Override
  public DMXFadeDescription.DMXControlTypeFadeDescription getValue(LiveShowObject p_LiveShowObject,
          DMXDevice p_DMXDevice, DMXScene p_DMXScene, DMXControlComponent.DMXControlType p_DMXControlType,
          int p_ControlIndex, int p_DimensionIndex)
  {

    ValuesPanel o_ValuesPanel = getValuesPanel(p_DMXControlType.getID());
    if (o_ValuesPanel == null)
    {
      return null;
    }

    return o_ValuesPanel.getValueFadeDescription();
  }

  /**
   * Copies p_Value into the matching panel's working fade description and returns that panel's
   * description, not p_Value. Returns null when no bound panel has the type ID.
   */
  @Override
  public DMXFadeDescription.DMXControlTypeFadeDescription setValue(DMXFadeDescription.DMXControlTypeFadeDescription p_Value,
          LiveShowObject p_LiveShowObject, DMXDevice p_DMXDevice, DMXScene p_DMXScene,
          DMXControlComponent.DMXControlType p_DMXControlType)
  {

    // find value panel with control type    
    ValuesPanel o_ValuesPanel = getValuesPanel(p_DMXControlType.getID());
    if (o_ValuesPanel == null)
    {
      return null;
    }

    o_ValuesPanel.setValueFadeDescription(p_Value);
    return o_ValuesPanel.getValueFadeDescription();
  }

  /**
   * Shows the copy result icon on the component's panel: 0 for none, 1 for ok, 2 for uncertain. It
   * then re-renders the panel's values and updates Save and Cancel. It assumes a bound panel
   * exists for the component's type ID.
   */
  @Override
  public void setCopyDone(int p_CopyFlag, DMXDevice p_DMXDevice, DMXScene p_DMXScene, DMXControlComponent p_DMXControlComponent)
  {

    ValuesPanel o_ValuesPanel = getValuesPanel(p_DMXControlComponent.getDMXControlType().getID());
    o_ValuesPanel.setCopyFlag(p_CopyFlag);
    o_ValuesPanel.refreshValuesSet();
    refreshButtonSaveCancel();
  }

  @Override
  public void setCopyDMXSceneDone(int p_CopyFlag, DMXDevice p_DMXDevice, DMXScene p_DMXScene, DMXControlComponent p_DMXControlComponent)
  {
    ValuesPanel o_ValuesPanel = getValuesPanel(p_DMXControlComponent.getDMXControlType().getID());
    o_ValuesPanel.setCopyFlag(p_CopyFlag);
    o_ValuesPanel.refreshValuesSet();
    refreshButtonSaveCancel();
  }

  /**
   * Integer.MIN_VALUE signals that there is no control type or no bound panel. Otherwise it reads
   * the value of the dimension found by control index and then dimension index in the type's
   * definition.
   */
  @Override
  public double getValueCopyDMXScene(DMXDevice p_DMXDevice, DMXScene p_DMXScene,
          DMXControlComponent.DMXControlType p_DMXControlType, int p_ControlIndex, int p_DimensionIndex)
  {

    if (p_DMXControlType == null)
    {
      return Integer.MIN_VALUE;
    }

    ValuesPanel o_ValuesPanel = getValuesPanel(p_DMXControlType.getID());
    if (o_ValuesPanel == null)
    {
      return Integer.MIN_VALUE;
    }

    return o_ValuesPanel.getValue(p_DMXControlType.getControlType(p_ControlIndex).getControlDimensionType(p_DimensionIndex).getControlDimension());
  }

  /**
   * Writes, then reads back. A value that setValue rejects, such as a negative one or one above
   * the dimension maximum, leaves the panel unchanged, so the return shows the existing value.
   * Example: with a maximum of 255, 300 is refused and the old value is returned.
   */
  @Override
  public double setValueCopyDMXScene(double p_Value,
          DMXDevice p_DMXDevice, DMXScene p_DMXScene,
          DMXControlComponent.DMXControlType p_DMXControlType, int p_ControlIndex, int p_DimensionIndex)
  {

    if (p_DMXControlType == null)
    {
      return Integer.MIN_VALUE;
    }

    ValuesPanel o_ValuesPanel = getValuesPanel(p_DMXControlType.getID());
    if (o_ValuesPanel == null)
    {
      return Integer.MIN_VALUE;
    }

    o_ValuesPanel.setValue(p_DMXControlType.getControlType(p_ControlIndex).getControlDimensionType(p_DimensionIndex).getControlDimension(), p_Value);
    return o_ValuesPanel.getValue(p_DMXControlType.getControlType(p_ControlIndex).getControlDimensionType(p_DimensionIndex).getControlDimension());
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton jButton_Cancel;
  private javax.swing.JButton jButton_Copy;
  private javax.swing.JButton jButton_Save;
  private javax.swing.JButton jButton_ShowInTimeline;
  private javax.swing.JButton jButton_ShowObjectDetails;
  private javax.swing.JButton jButton_ShowObjectSettings;
  private javax.swing.JCheckBox jCheckBox_CopyObjectSettings;
  private javax.swing.JCheckBox jCheckBox_CopySceneValues;
  private JLabelBackground jLabel_DMXDeviceIcon;
  private javax.swing.JLabel jLabel_DMXDeviceName;
  private javax.swing.JLabel jLabel_DMXScene;
  private javax.swing.JLabel jLabel_Object;
  private javax.swing.JPanel jPanel_SceneDeviceValues;
  private javax.swing.JScrollPane jScrollPane1;
  // End of variables declaration//GEN-END:variables

  // Inner class copy-mode
  public static interface SelectionSourceInterface
  {

    /**
     * p_DMXControlComponent_Dest is null for whole-device copy and names one component otherwise,
     * as in the owner's setCopyModeOn.
     */
    public void setCopyModeOn(DMXControlComponent p_DMXControlComponent_Dest, boolean p_CopyModeOn);

    /**
     * Receives the selection that the owner forwards after a save.
     */
    public void setSelection(LiveShowObject p_LiveShowObject, DMXDevice p_DMXDevice);

  }

  // Inner class ValuesPanel
  public static class ValuesPanel
          extends JPanel
          implements ValueSelectionInterface, PropertyChangeListener
  {

    /**
     * Preferred size of every panel's display label.
     */
    public static Dimension s_DisplayLabelDimension = new Dimension(32, 32);
    /**
     * Thin black frame around each panel.
     */
    public static Border s_Border = new LineBorder(Color.BLACK, 1);

    /**
     * Owner used for Save and Cancel updates, the details flag, label-list lookup and the device
     * fade entry.
     */
    private DMXTrackingObjectEditPanel m_DMXTrackingObjectEditPanel;
    /**
     * null while the panel is unbound and hidden; getValuesPanel by ID skips such panels.
     */
    private DMXControlComponent m_DMXControlComponent;
    /**
     * Defines the dimension order. Index i in m_Values, m_JTextFieldBytePanels and
     * m_JTextFieldLabels belongs to the label's dimension i.
     */
    private DMXControlDisplayLabel m_DMXControlDisplayLabel;
    /**
     * Shows the copy-result icon set by setCopyFlag.
     */
    private JLabel m_CopyLabel;
    private JCheckBox m_CheckBox_Deactivated;
    private JLabel m_JLabel_DMXControlName;
    private JPanel m_JPanel_TextFields;
    /**
     * Parallel lists: labels and fields are created together in refreshGUI, grow as dimensions
     * appear, and are only emptied by close.
     */
    private ArrayList<JLabel> m_JTextFieldLabels;
    private ArrayList<JTextFieldBytePanel> m_JTextFieldBytePanels;
    /**
     * Working values, one per control dimension. They are rebuilt in setDMXControlComponent,
     * filled from the scene in refreshDMXSceneDMXDevice, and changed by edits.
     */
    private ArrayList<Double> m_Values;
    private DMXFadeDescriptionPanel m_DMXFadeDescriptionPanel;
    /**
     * null when the bound object is not a LiveShowDMXObject. refreshGUI then hides the panel.
     */
    private LiveShowDMXObject m_LiveShowDMXObject;
    /**
     * Set by setValue with a dimension, and used by refreshValuesSet to tell the component which
     * value changed.
     */
    private ControlObject.ControlDimension m_LastSetControlDimension;
    private DMXScene m_DMXScene;
    private DMXDevice m_DMXDevice;
    /**
     * This control type's entry in the owner's working fade description, not the object's own
     * description. save copies it into the object, and refreshDMXSceneDMXDevice copies the
     * object's entry back into it.
     */
    private DMXFadeDescription.DMXControlTypeFadeDescription m_DMXControlTypeFadeDescription;
    /**
     * True once values or fade settings differ from what was last loaded. setValuesChanged passes
     * each change on to the owner.
     */
    private boolean m_ValuesChanged;
    /**
     * Stored only; nothing in this panel reads it.
     */
    private boolean m_CopyModeOn;

    // use a sync object instead of this instance
    private final Object m_SyncObject;

    public ValuesPanel(DMXTrackingObjectEditPanel p_DMXTrackingObjectEditPanel)
    {
      m_SyncObject = new Object();
      initMembers();
      // Assigned before initComponentsFurther, whose click handler depends on the panel being
      // fully built.
      m_DMXTrackingObjectEditPanel = p_DMXTrackingObjectEditPanel;
      initComponents();
      initComponentsFurther();
    }

    private void initMembers()
    {
      m_JTextFieldLabels = new ArrayList<JLabel>();
      m_JTextFieldBytePanels = new ArrayList<JTextFieldBytePanel>();
      m_Values = new ArrayList<Double>();
      m_ValuesChanged = false;
      m_CopyModeOn = false;
    }

    private void initComponents()
    {
      setBackground(Color.BLACK);
      setLayout(new GridBagLayout());
      setBorder(s_Border);

      // add display label
      GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
      // Rows: display label with the copy label at its right in row 0, the component name in row
      // 1, the deactivate checkbox in row 2, the text fields in row 3 and the fade panel in row 4.
      o_GridBagConstraints.gridx = 0;
      o_GridBagConstraints.gridy = 0;
      o_GridBagConstraints.gridwidth = 2;
      o_GridBagConstraints.anchor = GridBagConstraints.NORTH;

      m_DMXControlDisplayLabel = new DMXControlDisplayLabel();
      m_DMXControlDisplayLabel.setBorder(new LineBorder(Color.GRAY, 1));
      m_DMXControlDisplayLabel.setDMXControlComponent(m_DMXControlComponent);
      m_DMXControlDisplayLabel.setPreferredSize(s_DisplayLabelDimension);
      add(m_DMXControlDisplayLabel, o_GridBagConstraints);

      // add dmxcontrol name label
      o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.gridx = 0;
      o_GridBagConstraints.gridy = 1;
      o_GridBagConstraints.gridwidth = 2;

      m_JLabel_DMXControlName = new JLabel();
      m_JLabel_DMXControlName.setForeground(Color.WHITE);
      add(m_JLabel_DMXControlName, o_GridBagConstraints);

      // add checkbox to deactivate the dmx control         
      o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.gridx = 0;
      o_GridBagConstraints.gridy = 2;
      o_GridBagConstraints.weightx = 1.0;
      o_GridBagConstraints.anchor = GridBagConstraints.CENTER;

      m_CheckBox_Deactivated = new JCheckBox();
      m_CheckBox_Deactivated.setForeground(Color.WHITE);
      m_CheckBox_Deactivated.setBackground(Color.BLACK);
      m_CheckBox_Deactivated.setText(LiveShowDMXCrossTable_DMXDeviceDMXObject.STRING_DEACTIVATED);
      m_CheckBox_Deactivated.setSelected(false);
      add(m_CheckBox_Deactivated, o_GridBagConstraints);
      // Clicking the checkbox writes its state into the fade description through checkDeactivated.
      m_CheckBox_Deactivated.addActionListener(new ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent evt)
        {
          checkDeactivated();
        }
      });

      // add copy label
      o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.gridx = 1;
      o_GridBagConstraints.gridy = 0;
      o_GridBagConstraints.anchor = GridBagConstraints.EAST;

      m_CopyLabel = new JLabel();
      m_CopyLabel.setMaximumSize(new Dimension(32, 32));
      m_CopyLabel.setMinimumSize(new Dimension(32, 32));
      m_CopyLabel.setPreferredSize(new Dimension(32, 32));
      add(m_CopyLabel, o_GridBagConstraints);
      // Hidden until setCopyFlag sets 1 or 2.
      m_CopyLabel.setVisible(false);

      // add textfields with labels
      o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.gridx = 0;
      o_GridBagConstraints.gridy = 3;
      o_GridBagConstraints.gridwidth = 2;
      o_GridBagConstraints.weighty = 1.0;
      o_GridBagConstraints.fill = GridBagConstraints.VERTICAL;

      // Filled lazily by refreshGUI with one label and field pair per dimension.
      m_JPanel_TextFields = new JPanel();
      m_JPanel_TextFields.setLayout(new GridBagLayout());
      add(m_JPanel_TextFields, o_GridBagConstraints);

      // add fade-description
      o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.gridx = 0;
      o_GridBagConstraints.gridy = 4;
      o_GridBagConstraints.gridwidth = 2;
      o_GridBagConstraints.weightx = 1.0;
      o_GridBagConstraints.weighty = 1.0;
      o_GridBagConstraints.fill = GridBagConstraints.BOTH;

      // Shown only in details mode, as decided in refreshGUI.
      m_DMXFadeDescriptionPanel = new DMXFadeDescriptionPanel();
      m_DMXFadeDescriptionPanel.setMinimumSize(new Dimension(300, 450));
      add(m_DMXFadeDescriptionPanel, o_GridBagConstraints);

    }

    private void initComponentsFurther()
    {
      // A click on the display label opens the component's value selection at the click's screen
      // position, with this panel as the receiver.
      m_DMXControlDisplayLabel.addMouseListener(new MouseAdapter()
      {
        @Override
        public void mouseClicked(MouseEvent e)
        {
          showValueSelection(e.getXOnScreen(), e.getYOnScreen());
        }
      });
    }

    /**
     * Releases the display label and the fade-description listener, then unregisters and forgets
     * every text field. Calling it again finds empty lists and does no more per-field work.
     */
    public void close()
    {
      if (m_DMXControlDisplayLabel != null)
      {
        m_DMXControlDisplayLabel.close();
      }

      if (m_DMXControlTypeFadeDescription != null)
      {
        m_DMXControlTypeFadeDescription.removePropertyChangeListener(this);
      }

      synchronized (m_SyncObject)
      {
        JTextFieldBytePanel o_JTextFieldBytePanel;
        JLabel o_JLabel;
        for (int intTextField = m_JTextFieldBytePanels.size() - 1; intTextField >= 0; intTextField--)
        {
          o_JTextFieldBytePanel = m_JTextFieldBytePanels.get(intTextField);
          o_JLabel = m_JTextFieldLabels.get(intTextField);
          remove(o_JTextFieldBytePanel);
          remove(o_JLabel);
          o_JTextFieldBytePanel.removePropertyChangeListener(this);
        }

        m_JTextFieldBytePanels.clear();
        m_JTextFieldLabels.clear();
      }
    }

    /**
     * Writes this panel's state. The working fade settings go into the object's fade description,
     * and each dimension's text field bytes go into the scene. All of the object, scene, device,
     * component and the system VIP must be present, or nothing is written. The panel then reloads,
     * which clears its changed flag.
     */
    public void save()
    {
      if (m_LiveShowDMXObject == null)
      {
        return;
      }

      if (m_DMXScene == null)
      {
        return;
      }

      if (m_DMXDevice == null)
      {
        return;
      }

      if (m_DMXControlComponent == null)
      {
        return;
      }

      if (LiveShowDMXSystem.getLiveShowDMXVIP() == null)
      {
        return;
      }

      // copy settings for fading...
      DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription_Self = m_DMXControlTypeFadeDescription;
      if (o_DMXControlTypeFadeDescription_Self != null)
      {

        DMXFadeDescription o_DMXFadeDescription = m_LiveShowDMXObject.getDMXFadeDescription();
        if (o_DMXFadeDescription != null)
        {
          // The target entry is keyed by device ID and control type ID inside the object's own
          // fade description.
          DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription
                  = o_DMXFadeDescription.getDMXControlTypeFadeDescription(m_DMXDevice.getID(), m_DMXControlComponent.getDMXControlType().getID());
          o_DMXControlTypeFadeDescription_Self.copyTo(o_DMXControlTypeFadeDescription);
        }
      }

      // copy settings for scene bridge...
      // save all values set to scene-bridge...            
      for (int intDimension = 0; intDimension < m_DMXControlDisplayLabel.getControlDimensionsCount(); intDimension++)
      {
        // The text fields are read rather than m_Values, so they must show m_Values; refreshGUI
        // ensures that.
        ControlObject.ControlDimension o_ControlDimension = m_DMXControlDisplayLabel.getControlDimension(intDimension);
        if (o_ControlDimension != null)
        {

          // The link says which device sector and which internal channels carry this dimension.
          // Dimensions without a link are not written.
          DMXControlComponent.DeviceControlLink o_DeviceControlLink = m_DMXControlComponent.findDeviceControlLink(m_DMXDevice, o_ControlDimension);
          if (o_DeviceControlLink != null)
          {
            DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = m_DMXScene.getDMXSceneValueContainer();
            if (o_DMXSceneValueContainer != null)
            {
              DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(m_DMXDevice.getID());

              if (o_DMXSceneDeviceValues != null)
              {
                DMXScene.DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = o_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues(o_DeviceControlLink.getDMXDeviceSectorIndex());
                if (o_DMXSceneDeviceSectorValues != null)
                {

                  JTextFieldBytePanel o_JTextFieldBytePanel = getJTextFieldBytePanel(intDimension);
                  if (o_JTextFieldBytePanel != null)
                  {

                    // One channel is written per byte of resolution. Example: a dimension with a
                    // byte resolution of 2 writes two internal channels, taking getValue(0) and
                    // getValue(1) from the field.
                    for (int intByte = 0; intByte < o_DeviceControlLink.getByteResolution(); intByte++)
                    {

                      // set values to scene bridge
                      o_DMXSceneDeviceSectorValues.setDeviceValue(
                              o_DeviceControlLink.getDeviceInternalChannel(intByte),
                              o_JTextFieldBytePanel.getValue(intByte));
                    }

                    // pan/tilt grid: set virtual point from the angles
                    if (m_DMXControlComponent instanceof DMXControl_GridPanTilt)
                    {
                      // For a pan/tilt grid component, the device values recompute their virtual
                      // point after the angle channels are written. This happens for every linked
                      // dimension.
                      o_DMXSceneDeviceValues.setPanTilt_VirtualPointFromAngles();
                    }

                  }
                }
              }
            }
          }
        }
      }

      // refresh...
      refreshDMXSceneDMXDevice();
    }

    /**
     * Loads the panel from its sources. The component draws the current device and scene state
     * into the display label, m_Values is filled from the label, and the object's stored fade
     * settings are copied into the working entry. Afterwards the copy flag and changed flag are
     * cleared. This is the shared reload used by binding, Save and Cancel.
     */
    private void refreshDMXSceneDMXDevice()
    {

      LiveShowDMXObject o_LiveShowDMXObject = m_LiveShowDMXObject;
      DMXScene o_DMXScene = m_DMXScene;
      DMXDevice o_DMXDevice = m_DMXDevice;
      DMXControlComponent o_DMXControlComponent = m_DMXControlComponent;
      DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescription;
      DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DMXControlDisplayLabel;

      synchronized (m_SyncObject)
      {

        // If anything is missing, m_Values keeps the zeros that setDMXControlComponent placed
        // there.
        if ((o_LiveShowDMXObject != null)
                && (o_DMXScene != null)
                && (o_DMXDevice != null)
                && (o_DMXControlComponent != null)
                && (o_DMXControlDisplayLabel != null))
        {
          o_DMXControlComponent.refreshDisplay_Foreign(o_DMXControlDisplayLabel, o_DMXDevice, o_DMXScene);

          // set new (un-edit) values...
          for (int intDimension = 0; (intDimension < o_DMXControlDisplayLabel.getControlDimensionsCount()) && (intDimension < m_Values.size()); intDimension++)
          {
            // The loop is bounded by both sizes, so a label with more or fewer dimensions than
            // m_Values cannot go out of range.
            m_Values.set(intDimension, o_DMXControlDisplayLabel.getValue(intDimension));
          }

          if (o_DMXControlTypeFadeDescription != null)
          {
            DMXFadeDescription o_DMXFadeDescription_Copy = o_LiveShowDMXObject.getDMXFadeDescription();
            if (o_DMXFadeDescription_Copy != null)
            {
              DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription_Copy
                      = o_DMXFadeDescription_Copy.getDMXControlTypeFadeDescription(o_DMXDevice.getID(), o_DMXControlComponent.getDMXControlType().getID());
              if (o_DMXControlTypeFadeDescription_Copy != null)
              {
                // This copies from the object into the working entry, the opposite direction to
                // save, so Cancel also drops unsaved fade edits.
                o_DMXControlTypeFadeDescription_Copy.copyTo(o_DMXControlTypeFadeDescription);
              }
            }

            // The display label and the checkbox both follow the disabled flag of the freshly
            // loaded entry.
            if (o_DMXControlTypeFadeDescription.getDisabled())
            {
              // disable display label
              o_DMXControlDisplayLabel.setDeactivated(true);
              m_CheckBox_Deactivated.setSelected(true);
            } else
            {
              o_DMXControlDisplayLabel.setDeactivated(false);
              m_CheckBox_Deactivated.setSelected(false);
            }
          }

        }
      }

      // reset values changed flag
      setCopyFlag(0);
      // Clearing the flag notifies the owner only if it was set before.
      setValuesChanged(false);
      refreshGUI();
    }

    private void refreshValuesSet()
    {
      // If no dimension has been set through setValue, the index passed on is -1.
      refreshValuesSet(indexOf(m_LastSetControlDimension));
    }

    /**
     * Recomputes the display after one value changed. p_ChangedIndex tells the component which
     * entry of m_Values was edited, for example 1 after the second field was typed into.
     */
    private void refreshValuesSet(int p_ChangedIndex)
    {

      DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DMXControlDisplayLabel;
      DMXControlComponent o_DMXControlComponent = m_DMXControlComponent;

      if ((o_DMXControlDisplayLabel == null) || (o_DMXControlComponent == null))
      {
        refreshGUI();
        return;
      }

      // The label list depends on the first dimension and may depend on other panels' current
      // values, through the owner's findControlLabelList.
      ControlLabelModel.ControlLabelList o_ControlLabelList = getControlLabelListSelected(
              o_DMXControlDisplayLabel.getControlDimension(0));

      synchronized (m_SyncObject)
      {

        m_DMXControlComponent.refreshDisplay_Foreign(o_DMXControlDisplayLabel,
                o_ControlLabelList, m_Values, p_ChangedIndex);

        // get values of changed parameters...                
        for (int intDimension = 0; (intDimension < o_DMXControlDisplayLabel.getControlDimensionsCount()) && (intDimension < m_Values.size()); intDimension++)
        {
          // Reads back from the label, so m_Values holds whatever the component displays after it
          // has processed the change.
          m_Values.set(intDimension, o_DMXControlDisplayLabel.getValue(intDimension));
        }

      }

      refreshGUI();
    }

    /**
     * Shows or hides the panel's controls from the current binding. A panel with both a DMX object
     * and a component is shown, with one visible label and field per dimension. Otherwise every
     * field is reset to 0 and the whole panel is hidden.
     */
    private void refreshGUI()
    {
      // checking for null...
      // better to use local members here...
      LiveShowDMXObject o_LiveShowDMXObject = m_LiveShowDMXObject;
      // Local snapshots mirror the fields, so a concurrent rebinding cannot switch objects part
      // way through.
      DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DMXControlDisplayLabel;
      DMXControlComponent o_DMXControlComponent = m_DMXControlComponent;
      DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescription;
      DMXFadeDescriptionPanel o_DMXFadeDescriptionPanel = m_DMXFadeDescriptionPanel;

      if ((m_LiveShowDMXObject != null) && (m_DMXControlComponent != null))
      {

        synchronized (m_SyncObject)
        {

          if (o_DMXControlComponent != null)
          {
            m_JLabel_DMXControlName.setText(o_DMXControlComponent.getName());
          } else
          {
            m_JLabel_DMXControlName.setText("");
          }

          if (o_DMXControlDisplayLabel != null)
          {

            JTextFieldBytePanel o_JTextFieldBytePanel;
            ControlObject.ControlDimension o_ControlDimension;
            JLabel o_JTextFieldLabel;
            int intGridX;
            int intGridY;

            // Runs over the larger of the value count and the field count. Fields at an index
            // without a value get no dimension and are hidden, so a switch from a five-dimension
            // to a three-dimension component hides fields 3 and 4.
            for (int intDimension = 0; intDimension < Math.max(m_Values.size(), m_JTextFieldBytePanels.size()); intDimension++)
            {

              // try to find control dimension; text fields beyond the current dimension count are hidden
              o_ControlDimension = (intDimension < m_Values.size()) ? o_DMXControlDisplayLabel.getControlDimension(intDimension) : null;

              // check if textfield for dimension exists...
              if (intDimension >= m_JTextFieldBytePanels.size())
              {

                // calculate position in panel where to place
                if (intDimension >= 3)
                {
                  // Layout: dimensions 0 to 2 go in columns 0 and 1, rows 0 to 2, and later ones
                  // in columns 2 and 3 from row 0. Example: dimension 4 lands in column 2, row 1.
                  intGridX = 2;
                  intGridY = intDimension - 3;
                } else
                {
                  intGridX = 0;
                  intGridY = intDimension;
                }

                // generate text field and label which contains dimension name
                o_JTextFieldBytePanel = new JTextFieldBytePanel();
                // The field and its label are appended to their lists at the same index, which
                // keeps them parallel with the dimension order.
                m_JTextFieldBytePanels.add(o_JTextFieldBytePanel);

                o_JTextFieldLabel = new JLabel();
                o_JTextFieldLabel.setForeground(Color.WHITE);
                m_JTextFieldLabels.add(o_JTextFieldLabel);

                // add label
                GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
                o_GridBagConstraints.gridx = intGridX;
                o_GridBagConstraints.gridy = intGridY;
                o_GridBagConstraints.weightx = 0;
                o_GridBagConstraints.anchor = GridBagConstraints.EAST;
                o_GridBagConstraints.insets = new Insets(0, 3, 0, 3);

                m_JPanel_TextFields.add(o_JTextFieldLabel, o_GridBagConstraints);

                // add text field
                o_GridBagConstraints = new GridBagConstraints();
                o_GridBagConstraints.gridx = intGridX + 1;
                o_GridBagConstraints.gridy = intGridY;
                o_GridBagConstraints.weightx = 1.0;
                o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

                m_JPanel_TextFields.add(o_JTextFieldBytePanel, o_GridBagConstraints);

                // add value listener...
                o_JTextFieldBytePanel.addPropertyChangeListener(this);
              }

              // show/hide label and textfield...            
              o_JTextFieldBytePanel = m_JTextFieldBytePanels.get(intDimension);
              o_JTextFieldLabel = m_JTextFieldLabels.get(intDimension);

              // check if exists
              if (o_ControlDimension != null)
              {
                // set text for label
                o_JTextFieldLabel.setText(o_ControlDimension.getDimensionName());
                o_JTextFieldLabel.setVisible(true);

                // The dimension becomes the field's source object. propertyChange uses it to
                // recognize value edits.
                o_JTextFieldBytePanel.setValueSourceObject(o_ControlDimension);
                o_JTextFieldBytePanel.setLabelString(null);
                o_JTextFieldBytePanel.setOnlyIntegerValues(true);
                // Integer entry only, limited to the dimension's minimum and maximum.
                o_JTextFieldBytePanel.setValueRange(o_ControlDimension.getValueMinimum(), o_ControlDimension.getValueMaximum());
                o_JTextFieldBytePanel.setVisible(true);
                o_JTextFieldBytePanel.setValue(m_Values.get(intDimension));

              } // hide if not exists
              else
              {
                o_JTextFieldLabel.setText("");
                o_JTextFieldLabel.setVisible(false);

                o_JTextFieldBytePanel.setValueSourceObject(null);
                o_JTextFieldBytePanel.setLabelString(null);
                // Hidden fields are zeroed and lose their source object, so propertyChange ignores
                // them.
                o_JTextFieldBytePanel.setValue(0.0);
                o_JTextFieldBytePanel.setVisible(false);
              }
            }
          }

        }

        if (o_DMXControlTypeFadeDescription != null)
        {
          // The checkbox follows the fade description's disabled flag on every refresh.
          m_CheckBox_Deactivated.setSelected(o_DMXControlTypeFadeDescription.getDisabled());
        }

        if (o_DMXControlDisplayLabel != null)
        {
          o_DMXControlDisplayLabel.setVisible(true);
        }

        m_JLabel_DMXControlName.setVisible(true);
        m_CheckBox_Deactivated.setVisible(true);
        
        if (o_DMXFadeDescriptionPanel != null)
        {
          o_DMXFadeDescriptionPanel.setVisible(true);
          o_DMXFadeDescriptionPanel.refresh();

          // In details mode the fade panel replaces the deactivate checkbox; otherwise the
          // checkbox is shown and the fade panel hidden.
          if (m_DMXTrackingObjectEditPanel.getShowDetails())
          {
            o_DMXFadeDescriptionPanel.setVisible(true);
            m_CheckBox_Deactivated.setVisible(false);
          } else
          {
            o_DMXFadeDescriptionPanel.setVisible(false);
            m_CheckBox_Deactivated.setVisible(true);
          }

        }

        setVisible(true);

      } else
      {
        synchronized (m_SyncObject)
        {

          // reset and hide text fields...
          JTextFieldBytePanel o_JTextFieldBytePanel;
          // Field labels are left as they were; only the byte fields are reset here, and the whole
          // panel is hidden below.
          for (int intTextField = 0; intTextField < m_JTextFieldBytePanels.size(); intTextField++)
          {
            o_JTextFieldBytePanel = m_JTextFieldBytePanels.get(intTextField);
            o_JTextFieldBytePanel.setValue(0.0);
            o_JTextFieldBytePanel.setVisible(false);
          }

        }
        

        if (o_DMXControlDisplayLabel != null)
        {
          o_DMXControlDisplayLabel.setVisible(false);
        }

        m_JLabel_DMXControlName.setVisible(false);
        m_CheckBox_Deactivated.setVisible(false);

        if (o_DMXFadeDescriptionPanel != null)
        {
          o_DMXFadeDescriptionPanel.setVisible(false);
        }

        setVisible(false);

      }
    }

    /**
     * Only records the flag; it changes nothing visible.
     */
    public void setCopyModeOn(boolean p_CopyModeOn)
    {
      m_CopyModeOn = p_CopyModeOn;

      if (m_CopyModeOn)
      {
      }
    }

    /**
     * Returns null for any index outside the created fields.
     */
    public JTextFieldBytePanel getJTextFieldBytePanel(int p_Index)
    {
      if (p_Index < 0)
      {
        return null;
      }

      synchronized (m_SyncObject)
      {
        if (p_Index >= m_JTextFieldBytePanels.size())
        {
          return null;
        }

        return m_JTextFieldBytePanels.get(p_Index);
      }
    }

    /**
     * Binds this panel to a component, or detaches it when the component is null. A non-DMX object
     * is stored as null. The fade description listener moves to the component's entry in the
     * owner's device entry. m_Values is rebuilt with one zero per dimension. Then everything
     * reloads from the scene.
     */
    public void setDMXControlComponent(LiveShowObject p_LiveShowObject,
            DMXScene p_DMXScene,
            DMXDevice p_DMXDevice,
            DMXControlComponent p_DMXControlComponent)
    {
      synchronized (m_SyncObject)
      {

        if (p_LiveShowObject instanceof LiveShowDMXObject)
        {
          m_LiveShowDMXObject = (LiveShowDMXObject) p_LiveShowObject;
        } else
        {
          m_LiveShowDMXObject = null;
        }

        m_DMXScene = p_DMXScene;
        m_DMXDevice = p_DMXDevice;
        m_DMXControlComponent = p_DMXControlComponent;

        // get fade description for data...
        if (m_DMXControlTypeFadeDescription != null)
        {
          m_DMXControlTypeFadeDescription.removePropertyChangeListener(this);
        }

        m_DMXFadeDescriptionPanel.clearDMXControlTypeFadeDescriptions();

        // The owner must already hold the device's entry, which setSelected sets up before it
        // calls refresh.
        DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription = m_DMXTrackingObjectEditPanel.getDMXDeviceFadeDescription();
        if ((o_DMXDeviceFadeDescription == null) || (m_DMXControlComponent == null))
        {
          m_DMXControlTypeFadeDescription = null;

        } else
        {
          // The entry is looked up by control type ID. If no device entry exists or no component
          // is bound, the panel has no fade settings.
          m_DMXControlTypeFadeDescription = o_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(m_DMXControlComponent.getDMXControlType().getID());
          m_DMXFadeDescriptionPanel.addDMXControlTypeFadeDescription(m_DMXControlTypeFadeDescription);
          if (m_DMXControlTypeFadeDescription != null)
          {
            m_DMXControlTypeFadeDescription.addPropertyChangeListener(this);
          }
        }

        // refresh values
        if (m_DMXControlComponent == null)
        {
          m_Values.clear();

        } else
        {
          // one value per control dimension, rebuilt on every call
          m_Values.clear();
          // Example: a component with two control objects of two and one dimensions gets three
          // zeros, filled by refreshDMXSceneDMXDevice below.
          for (int intControl = 0; intControl < m_DMXControlComponent.getControlObjectCount(); intControl++)
          {
            ControlObject o_ControlObject = m_DMXControlComponent.getControlObject(intControl);
            for (int intDimension = 0; intDimension < o_ControlObject.getControlDimensionCount(); intDimension++)
            {
              // add new value...
              m_Values.add(0.);
            }
          }
        }
      }

      // Called outside the lock. The reload also clears the changed and copy flags.
      refreshDMXSceneDMXDevice();
    }

    public DMXControlComponent getDMXControlComponent()
    {
      return m_DMXControlComponent;
    }

    /**
     * Returns -1 for null or for a field that is not in the list.
     */
    public int indexOf(JTextFieldBytePanel p_JTextFieldBytePanel)
    {
      if (p_JTextFieldBytePanel == null)
      {
        return -1;
      }

      return m_JTextFieldBytePanels.indexOf(p_JTextFieldBytePanel);
    }

    /**
     * Handles two sources. A field edit updates the value at the field's index, clears the copy
     * icon and re-renders. A fade parameter change marks the panel as changed and refreshes Save
     * and Cancel.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      if (evt.getSource() instanceof JTextFieldBytePanel)
      {
        JTextFieldBytePanel o_JTextFieldBytePanel = (JTextFieldBytePanel) evt.getSource();
        if ("valueChanged".equals(evt.getPropertyName()))
        {

          if (o_JTextFieldBytePanel.getValueSourceObject() instanceof ControlObject.ControlDimension)
          {
            ControlObject.ControlDimension o_ControlDimension = (ControlObject.ControlDimension) o_JTextFieldBytePanel.getValueSourceObject();

            // The field index is also the dimension index, because refreshGUI creates fields in
            // dimension order.
            int intIndex = indexOf(o_JTextFieldBytePanel);
            if ((intIndex < 0) || (intIndex >= m_Values.size()))
            {
              // index out of bounds...
              return;
            }

            // change value on panel
            setValue(intIndex, o_JTextFieldBytePanel.getValue());

            // reset copy flag
            setCopyFlag(0);

            // refresh values (send information)
            refreshValuesSet(intIndex);
          }
        }
      }

      // The fade description is only listened to while it is bound, as set in
      // setDMXControlComponent.
      if (evt.getSource() instanceof DMXFadeDescription.DMXControlTypeFadeDescription)
      {

        if ("paramsChanged".equals(evt.getPropertyName()))
        {
          // fading description has changed...
          setValuesChanged(true);
          // setValuesChanged notifies the owner only on a change of the flag; this call
          // re-evaluates the owner's buttons every time.
          m_DMXTrackingObjectEditPanel.refreshButtonSaveCancel();
          refreshGUI();
        }
      }

    }

    // ValueSelectionInterface (for display label)
    @Override
    public void setValuesSelected(ArrayList<Double> p_Values, ArrayList<ControlObject.ControlDimension> p_ControlDimensions)
    {

      // Receives the values chosen in the component's value selection. They are applied by
      // position, and the dimension list is ignored. Anything beyond the label's dimension count
      // is dropped.
      if (p_Values == null)
      {
        return;
      }

      synchronized (m_SyncObject)
      {

        // ignore parameter ControlDimension
        // change values in order as passed...
        for (int intValue = 0; (intValue < p_Values.size()) && (intValue < m_DMXControlDisplayLabel.getControlDimensionsCount()); intValue++)
        {
          setValue(intValue, p_Values.get(intValue));
        }

      }

      setValuesChanged(true);
      setCopyFlag(0);
      // Index 0 is passed as the changed index whatever entries actually changed.
      refreshValuesSet(0);
    }

    /**
     * Pushes the checkbox state into the fade description, and writes only when the two differ.
     */
    private void checkDeactivated()
    {

      synchronized (m_SyncObject)
      {

        if (m_DMXControlTypeFadeDescription == null)
        {
          return;
        }

        boolean boolIsDeactivated = m_DMXControlTypeFadeDescription.getDisabled();
        if (m_CheckBox_Deactivated.isSelected() != boolIsDeactivated)
        {
          // change enabled parameter on fade description...
          m_DMXControlTypeFadeDescription.setDisabled(m_CheckBox_Deactivated.isSelected());
        }

      }
    }

    public DMXFadeDescription.DMXControlTypeFadeDescription getValueFadeDescription()
    {
      return m_DMXControlTypeFadeDescription;
    }

    /**
     * Takes fade settings from outside, used by the copy interface. They are copied into the
     * working entry, and the fade panel and checkbox are updated. If no entry is bound, nothing
     * happens.
     */
    public void setValueFadeDescription(DMXFadeDescription.DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription)
    {
      DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = m_DMXControlTypeFadeDescription;
      if (o_DMXControlTypeFadeDescription == null)
      {
        // do nothing...
        return;
      }

      p_DMXControlTypeFadeDescription.copyTo(o_DMXControlTypeFadeDescription);
      
      // now values of fade description can be copied to 
      // the panel where all settings are displayed...
      m_DMXFadeDescriptionPanel.refresh();
      
      // The checkbox now agrees with the description, so checkDeactivated below finds no
      // difference and writes nothing.
      m_CheckBox_Deactivated.setSelected(o_DMXControlTypeFadeDescription.getDisabled());
      
      // to refresh enabling...
      checkDeactivated();
    }

    /**
     * Returns the live list itself, so callers see and can change the panel's working values.
     */
    @Override
    public ArrayList<Double> getValues()
    {
      return m_Values;
    }

    /**
     * Returns 0 when there is no label, or when the dimension is not one of the label's
     * dimensions.
     */
    public double getValue(ControlObject.ControlDimension p_ControlDimension)
    {

      // search in local value set...
      DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DMXControlDisplayLabel;
      if (o_DMXControlDisplayLabel == null)
      {
        return 0;
      }

      synchronized (m_SyncObject)
      {
        int intIndex = o_DMXControlDisplayLabel.getIndexOf(p_ControlDimension);

        if ((intIndex < 0) || (intIndex >= m_Values.size()))
        {
          // index out of bounds...
          return 0.;
        }

        return m_Values.get(intIndex);
      }
    }

    /**
     * Sets a value by dimension. Values below 0 or above the dimension's maximum are refused with
     * false. Example: with a maximum of 255, 300 is refused and nothing is stored. The dimension
     * is recorded as the last one set even when the value is equal, and only a real change sets
     * the changed flag.
     */
    public boolean setValue(ControlObject.ControlDimension p_ControlDimension, double p_Value)
    {

      DMXControlDisplayLabel o_DMXControlDisplayLabel = m_DMXControlDisplayLabel;

      if (o_DMXControlDisplayLabel == null)
      {
        return false;
      }

      // minimum always 0.0
      if (p_Value < 0.0)
      {
        return false;
      }

      // check maximum according to control dimension (can be controller dependent)
      if (p_Value > p_ControlDimension.getValueMaximum())
      {
        return false;
      }

      int intIndex = o_DMXControlDisplayLabel.getIndexOf(p_ControlDimension);

      synchronized (m_SyncObject)
      {

        if ((intIndex < 0) || (intIndex >= m_Values.size()))
        {
          // index out of bounds...
          return false;
        }

        m_LastSetControlDimension = p_ControlDimension;

        // set value        
        if (m_Values.get(intIndex).doubleValue() != p_Value)
        {
          m_Values.set(intIndex, p_Value);
          setValuesChanged(true);
        }

        return true;
      }
    }

    /**
     * Sets a value by index. Unlike the dimension overload it checks no value range and does not
     * update m_LastSetControlDimension.
     */
    public boolean setValue(int p_Index, double p_Value)
    {

      synchronized (m_SyncObject)
      {
        if ((p_Index < 0) || (p_Index >= m_Values.size()))
        {
          return false;
        }

        // set value        
        if (m_Values.get(p_Index).doubleValue() != p_Value)
        {
          m_Values.set(p_Index, p_Value);
          setValuesChanged(true);
        }

        return true;
      }
    }

    /**
     * 0 hides the copy label, 1 shows the ok icon and 2 shows the uncertain icon. Any other value
     * leaves the label unchanged.
     */
    public void setCopyFlag(int p_CopyFlag)
    {

      switch (p_CopyFlag)
      {

        case 0:
          m_CopyLabel.setIcon(null);
          m_CopyLabel.setVisible(false);
          break;

        case 1:
          m_CopyLabel.setIcon(DMXTrackingObjectEditPanel.s_IconCopyOk);
          m_CopyLabel.setVisible(true);
          break;

        case 2:
          m_CopyLabel.setIcon(DMXTrackingObjectEditPanel.s_IconCopyUncertain);
          m_CopyLabel.setVisible(true);
          break;

      }
    }

    /**
     * Returns -1 while no display label exists.
     */
    public int indexOf(ControlObject.ControlDimension p_ControlDimension)
    {
      synchronized (m_SyncObject)
      {
        if (m_DMXControlDisplayLabel == null)
        {
          return -1;
        }

        return m_DMXControlDisplayLabel.getIndexOf(p_ControlDimension);
      }
    }

    /**
     * Acts only on an actual change of the flag, so the owner re-evaluates Save and Cancel once
     * per transition.
     */
    private void setValuesChanged(boolean p_ValuesChanged)
    {
      if (m_ValuesChanged == p_ValuesChanged)
      {
        return;
      }

      m_ValuesChanged = p_ValuesChanged;

      m_DMXTrackingObjectEditPanel.refreshButtonSaveCancel();
    }

    public boolean getValuesChanged()
    {
      return m_ValuesChanged;
    }

    /**
     * Delegates to the owner, because a label-list condition may refer to a value held in another
     * component's panel.
     */
    @Override
    public ControlLabelModel.ControlLabelList getControlLabelListSelected(ControlObject.ControlDimension p_ControlDimension)
    {
      return m_DMXTrackingObjectEditPanel.findControlLabelList(p_ControlDimension);
    }

    /**
     * Does nothing while the panel has no component. The component receives this panel, and
     * through it can reach setValuesSelected.
     */
    public void showValueSelection(int p_XOnScreen, int p_YOnScreen)
    {
      synchronized (m_SyncObject)
      {
        if (m_DMXControlComponent != null)
        {
          m_DMXControlComponent.showValueSelection(this, p_XOnScreen, p_YOnScreen);
        }
      }
    }

  }

}
