package MiveTor;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;

import QuameZa.DMXControlComponent;
import ElreBex.LiveShowDMXObject;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.SinglePropertyChangeSupport;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import SwingModelPackage.TableAndListModel;

import Text.NameExtension;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import javax.swing.ImageIcon;

public class DMXScene implements Externalizable, DMXDeviceFilter.FilterInterface
{

      public static final int SOFTWAREVERSION = 1;
      public static final String FILESUFFIX = ".lss";
      @LiveLanguageString
      public static String DEFAULT_DMXSCENENAME = "Ambiance";

      public static final int COPYFLAG_NONE = 0;
      public static final int COPYFLAG_OK = 1;
      public static final int COPYFLAG_UNCERTAIN = 2;
      public static final int COPYFLAG_FAILURE = 3;

      public static final String PROP_DMXSCENE_NAME = "dmxsceneName";
      public static final String PROP_DMXSCENE_REMARK = "dmxsceneRemark";
      public static final String PROP_DMXSCENE_CHANGED = "dmxsceneChanged";

      public static final int FLAG_MIXINMAIN_NOTDEFINED = -1;
      public static final int FLAG_MIXINMAIN_TIMELINE = 0;
      public static final int FLAG_MIXINMAIN_MIXER = 1;
      public static final int FLAG_MIXINMAIN_JINGLE = 2;
      public static final int FLAG_MIXINMAIN_LINE = 9;
      public static final int FLAG_EDITMODE = 10;

      protected static DMXSceneTableModel s_DMXSceneTableModel = new DMXSceneTableModel();
      protected static DMXSceneListModel s_DMXSceneListModel = new DMXSceneListModel();
      protected static TableAndListModel.ListRenderer s_DMXSceneListRenderer = new TableAndListModel.ListRenderer();

      protected String m_ID;
      protected String m_Name;
      protected String m_Remark;

      protected StringBuffer m_StringBuilderToolTip;

      protected DMXSceneValueContainer m_DMXSceneValueContainer;
      protected SinglePropertyChangeSupport m_PropertyChangeSupport;
      protected ArrayList<LiveShowDMXObject> m_LiveShowDMXObjects;

      /**
       * Import Parameter for the LiveShow
       */
      protected LiveShow_ImportDescription m_LiveShow_ImportDescription;

      //######################################################################
      // shared value containers of the DMXScenes
      //######################################################################
      public static DMXSceneValueContainer s_DMXSceneValueContainer_EditMode;

      public static DMXSceneValueContainer s_DMXSceneValueContainer_Main;
      public static DMXSceneValueContainer s_DMXSceneValueContainer_Mixer;
      public static DMXSceneValueContainer s_DMXSceneValueContainer_Timeline;
      public static DMXSceneValueContainer s_DMXSceneValueContainer_TimelineDiff;

      public static ArrayList<DMXSceneValueContainer> s_List_Jingles_ValueContainer;
      public static DMXSceneValueContainer s_DMXSceneValueContainer_Jingle;
      public static DMXSceneValueContainer s_DMXSceneValueContainer_JingleSum;
      public static DMXSceneValueContainer s_DMXSceneValueContainer_JingleDiff;
      public static DMXSceneValueContainer s_DMXSceneValueContainer_JingleStart;

      private static boolean s_JingleActive = false;
      private static boolean s_JingleActive_Changed = false;

      public static boolean s_JingleFadeInBlackout = true;

      static
      {
            s_DMXSceneValueContainer_EditMode = new DMXSceneValueContainer(null, FLAG_EDITMODE);

            s_DMXSceneValueContainer_Main = new DMXSceneValueContainer(null, FLAG_MIXINMAIN_LINE);
            s_DMXSceneValueContainer_Mixer = new DMXSceneValueContainer(null, FLAG_MIXINMAIN_MIXER);
            s_DMXSceneValueContainer_Timeline = new DMXSceneValueContainer(null, FLAG_MIXINMAIN_TIMELINE);
            s_DMXSceneValueContainer_TimelineDiff = new DMXSceneValueContainer(null);

            s_List_Jingles_ValueContainer = new ArrayList<DMXSceneValueContainer>(3);

            s_DMXSceneValueContainer_Jingle = new DMXSceneValueContainer(null, FLAG_MIXINMAIN_JINGLE);
            s_DMXSceneValueContainer_JingleSum = new DMXSceneValueContainer(null, FLAG_MIXINMAIN_JINGLE);
            s_DMXSceneValueContainer_JingleDiff = new DMXSceneValueContainer(null);
            s_DMXSceneValueContainer_JingleStart = new DMXSceneValueContainer(null);
      }

      //<editor-fold defaultstate="collapsed" desc="Icons">
      public static ImageIcon s_Icon = new ImageIcon(DMXScene.class.getResource("/IconsPackage/DMXScene_20.png"));
      //</editor-fold>

      private final static Object m_SyncMixObject = new Object();

      //#######################################################################
      // class methods
      //#######################################################################
      /**
       * Construct a DMXScene with a default name
       */
      public DMXScene()
      {
            this("");
      }

      /**
       * Construct a DMXScene with given name
       * @param p_Name
       */
      public DMXScene(String p_Name)
      {
            super();
            initMembers();
            m_Name = createName(p_Name);
            refreshToolTipText();
      }

      private void initMembers()
      {
            m_ID = LiveGUID.getUID();
            m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
            m_LiveShowDMXObjects = new ArrayList<LiveShowDMXObject>();
            m_StringBuilderToolTip = new StringBuffer();

            LiveLanguage.addLanguageListener(this, null);
            m_Remark = "";
            m_DMXSceneValueContainer = new DMXSceneValueContainer(this, FLAG_MIXINMAIN_TIMELINE);
            DMXDeviceFilter.createDMXDeviceFilter(this);

            m_LiveShow_ImportDescription = null;
      }

      public void close()
      {
            DMXDeviceFilter.removeDMXDeviceFilter(this);
            if (m_PropertyChangeSupport != null)
            {
                  m_PropertyChangeSupport.firePropertyChange("liveShowObject_SourceClose", this, null);
                  m_PropertyChangeSupport.clear();
            }
            if (m_DMXSceneValueContainer != null)
            {
                  m_DMXSceneValueContainer.close();
                  m_DMXSceneValueContainer = null;
            }
            LiveLanguage.removeLanguageListener(this);
      }

      @Override
      public void finalize() throws Throwable
      {
            super.finalize();
            m_PropertyChangeSupport = null;
      }

      @Override
      public void writeExternal(ObjectOutput out) throws IOException
      {
            out.writeInt(SOFTWAREVERSION);
            out.writeUTF(m_ID);
            out.writeUTF(m_Name);
            out.writeUTF(m_Remark);
            m_DMXSceneValueContainer.writeExternal(out);
      }

      @Override
      public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
      {
            // software version
            in.readInt();

            String oldValue = m_Name;
            m_ID = in.readUTF();
            m_Name = in.readUTF();
            m_Remark = in.readUTF();
            m_DMXSceneValueContainer.readExternal(in);

            refreshToolTipText();
            if (m_PropertyChangeSupport != null)
            {
                  m_PropertyChangeSupport.firePropertyChange(PROP_DMXSCENE_NAME, oldValue, m_Name);
            }
      }

      public DMXScene clone(DMXScene p_DMXScene)
      {
            if (p_DMXScene == null)
            {
                  p_DMXScene = new DMXScene();
            }

            m_DMXSceneValueContainer.clone(p_DMXScene.getDMXSceneValueContainer());

            return p_DMXScene;
      }

      public void setLiveShow_ImportDescription(LiveShow_ImportDescription p_LiveShow_ImportDescription)
      {
            m_LiveShow_ImportDescription = p_LiveShow_ImportDescription;
      }

      public LiveShow_ImportDescription getLiveShow_ImportDescription()
      {
            return m_LiveShow_ImportDescription;
      }

      public long getDiskSpaceEstimated()
      {
            long longBytesCount = 0;

            longBytesCount += 4 + 32;
            longBytesCount += m_Name.length() * 2;
            longBytesCount += m_Remark.length() * 2;
            longBytesCount += m_DMXSceneValueContainer.getDiskSpaceEstimated();

            return longBytesCount;
      }

      public String getID()
      {
            return m_ID;
      }

      //#########################################################################
      // manage DMXSceneName
      //#########################################################################
      private String createName(String p_Name)
      {
            int intPostfix;
            int intPrefixCount = 0;
            int intMaxPostfix = 0;
            String stringPrefix = "";

            if (p_Name != null && p_Name.length() > 0)
            {
                  stringPrefix = NameExtension.getPrefix(p_Name);
            }
            else
            {
                  stringPrefix = DEFAULT_DMXSCENENAME;
            }

            for (int intScene = 0; intScene < getDMXSceneCount(); intScene++)
            {
                  DMXScene o_DMXScene = getDMXScene(intScene);
                  if (o_DMXScene == null)
                  {
                        continue;
                  }

                  intPostfix = NameExtension.getPostfix_Int(o_DMXScene.getName(), stringPrefix);
                  // -2: the name has another prefix
                  if (intPostfix == -2)
                  {
                        continue;
                  }

                  // -1: the name has the prefix but no postfix
                  if (intPostfix == -1)
                  {
                        intPostfix = ++intPrefixCount;
                  }
                  if (intPostfix > intMaxPostfix)
                  {
                        intMaxPostfix = intPostfix;
                  }
            }

            return NameExtension.createName(stringPrefix, ++intMaxPostfix, "000", true);
      }

      public void setName(String p_Name)
      {
            if (p_Name == null)
            {
                  return;
            }

            String oldValue = m_Name;

            m_Name = p_Name;
            refreshToolTipText();
            if (m_PropertyChangeSupport != null)
            {
                  m_PropertyChangeSupport.firePropertyChange(PROP_DMXSCENE_NAME, oldValue, m_Name);
            }
      }

      @Override
      public String getName()
      {
            return m_Name;
      }

      public void setRemark(String p_Remark)
      {
            if (p_Remark == null)
            {
                  return;
            }
            String oldValue = m_Remark;
            m_Remark = p_Remark;
            refreshToolTipText();
            if (m_PropertyChangeSupport != null)
            {
                  m_PropertyChangeSupport.firePropertyChange(PROP_DMXSCENE_REMARK, oldValue, m_Remark);
            }
      }

      @Override
      public String getRemark()
      {
            return m_Remark;
      }

      public String getToolTipText()
      {
            return m_StringBuilderToolTip.toString();
      }
      private final Object m_SyncStringBuilder = new Object();

      public static int DMXDEVICES_PER_COLUMN = 25;

      public void refreshToolTipText()
      {
            int intDMXDevice;
            int intDMXDevicesInColumn = 0;

            synchronized (m_SyncStringBuilder)
            {
                  m_StringBuilderToolTip.delete(0, m_StringBuilderToolTip.length());

                  m_StringBuilderToolTip.append("<html><center>");

                  // N A M E
                  m_StringBuilderToolTip.append("<b>");
                  m_StringBuilderToolTip.append(getName());
                  m_StringBuilderToolTip.append("</b><br>");
                  m_StringBuilderToolTip.append(getRemark());
                  m_StringBuilderToolTip.append("</center>");

                  m_StringBuilderToolTip.append("<table align=center>");
                  m_StringBuilderToolTip.append("<tr>");
                  m_StringBuilderToolTip.append("<td align=center>");
                  m_StringBuilderToolTip.append("<table align=top>");

                  // D E V I C E S
                  for (intDMXDevice = 0; intDMXDevice < DMXDevice.getDMXDeviceCount(); intDMXDevice++)
                  {
                        DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
                        if (o_DMXDevice == null)
                        {
                              continue;
                        }

                        if (!o_DMXDevice.getIsDimmable())
                        {
                              if (isSomethingOn(o_DMXDevice))
                              {
                                    if (intDMXDevicesInColumn >= DMXDEVICES_PER_COLUMN)
                                    {
                                          intDMXDevicesInColumn = 0;
                                          m_StringBuilderToolTip.append("</table>");
                                          m_StringBuilderToolTip.append("</td>");
                                          m_StringBuilderToolTip.append("<td align=center>");
                                          m_StringBuilderToolTip.append("<table align=top>");
                                    }
                                    m_StringBuilderToolTip.append("<p>");
                                    m_StringBuilderToolTip.append("<tr>");
                                    m_StringBuilderToolTip.append("<td align=right>");
                                    m_StringBuilderToolTip.append(o_DMXDevice.getName());
                                    m_StringBuilderToolTip.append("</td>");
                                    m_StringBuilderToolTip.append("<td align=right>");
                                    m_StringBuilderToolTip.append("?");
                                    m_StringBuilderToolTip.append("</td>");
                                    m_StringBuilderToolTip.append("</tr>");
                                    m_StringBuilderToolTip.append("</p");
                                    intDMXDevicesInColumn++;
                              }
                        }
                        else
                        {
                              double doubleValueMax = getDimmerValue(o_DMXDevice);
                              if (doubleValueMax > 0)
                              {
                                    if (intDMXDevicesInColumn >= DMXDEVICES_PER_COLUMN)
                                    {
                                          intDMXDevicesInColumn = 0;
                                          m_StringBuilderToolTip.append("</table>");
                                          m_StringBuilderToolTip.append("</td>");
                                          m_StringBuilderToolTip.append("<td align=center>");
                                          m_StringBuilderToolTip.append("<table align=top>");
                                    }
                                    m_StringBuilderToolTip.append("<p>");
                                    m_StringBuilderToolTip.append("<tr>");
                                    m_StringBuilderToolTip.append("<td align=right>");
                                    m_StringBuilderToolTip.append(o_DMXDevice.getName());
                                    m_StringBuilderToolTip.append("</td>");
                                    m_StringBuilderToolTip.append("<td align=right style=\"color:rgb(0,255,0)\">");
                                    // dimmer value in percent of the maximum DMX value
                                    m_StringBuilderToolTip.append((int) ((doubleValueMax / 65535.0 * 100.0) + 0.5));
                                    m_StringBuilderToolTip.append("</td>");
                                    m_StringBuilderToolTip.append("</tr>");
                                    m_StringBuilderToolTip.append("</p");
                                    intDMXDevicesInColumn++;
                              }
                        }
                  }
                  m_StringBuilderToolTip.append("</table>");
                  m_StringBuilderToolTip.append("</td>");
                  m_StringBuilderToolTip.append("</table>");
                  m_StringBuilderToolTip.append("</html>");

            }
      }

      //#########################################################################
      // scene value container
      //#########################################################################
      public DMXSceneValueContainer getDMXSceneValueContainer()
      {
            return m_DMXSceneValueContainer;
      }

      public void saveDMXSceneLight()
      {
            if (m_DMXSceneValueContainer != null)
            {
                  m_DMXSceneValueContainer.saveDMXSceneLight();
                  if (m_PropertyChangeSupport != null)
                  {
                        m_PropertyChangeSupport.firePropertyChange(PROP_DMXSCENE_CHANGED, null, this);
                  }
            }

            refreshToolTipText();
      }

      public void writeDMXSceneLight()
      {
            if (m_DMXSceneValueContainer != null)
            {
                  m_DMXSceneValueContainer.writeDMXSceneLight();
            }
      }

      public void cleanUpDMXSceneLight()
      {
            if (m_DMXSceneValueContainer != null)
            {
                  m_DMXSceneValueContainer.cleanUpDMXSceneLight();
            }
      }

      public void externalChanged()
      {
            if (m_PropertyChangeSupport != null)
            {
                  m_PropertyChangeSupport.firePropertyChange(PROP_DMXSCENE_CHANGED, null, this);
            }
      }

      
      //#########################################################################
      // property change listener
      //#########################################################################
      /**
       * add a PropertyChangeListener for the DMXScene
       * @param p_PropertyChangeListener
       */
      public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
      {
            if (p_PropertyChangeListener == null)
            {
                  return;
            }

            if (m_PropertyChangeSupport != null)
            {
                  m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
            }
      }

      /*
       * remove a PropertyChangeListener for the DMXScene
       */
      public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
      {
            if (m_PropertyChangeSupport != null)
            {
                  m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
            }
      }

      //#########################################################################
      // BASE
      // infos about devices and the values of the devices in the scene
      //#########################################################################
      /**
       * is the DMXDevice on or off in the scene
       * @param p_DMXDevice
       * @return
       */
      public boolean isSomethingOn(DMXDevice p_DMXDevice)
      {
            if (p_DMXDevice == null)
            {
                  return false;
            }

            DMXSceneValueContainer o_DMXSceneValueContainer = getDMXSceneValueContainer();
            if (o_DMXSceneValueContainer == null)
            {
                  return false;
            }
            DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
            if (o_DMXSceneDeviceValues == null)
            {
                  return false;
            }

            return o_DMXSceneDeviceValues.calculateSomethingOn();
      }

      /**
       * on if the DMXDevice is not dimmable
       * otherwise on if the dimmer is not zero
       * @param p_DMXDevice
       * @return
       */
      public boolean isDimmerOn(DMXDevice p_DMXDevice)
      {
            if (p_DMXDevice == null)
            {
                  return false;
            }

            if (!p_DMXDevice.getIsDimmable())
            {
                  return true;
            }

            DMXSceneValueContainer o_DMXSceneValueContainer = getDMXSceneValueContainer();
            if (o_DMXSceneValueContainer == null)
            {
                  return false;
            }
            DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
            if (o_DMXSceneDeviceValues == null)
            {
                  return false;
            }

            return o_DMXSceneDeviceValues.isDimmerOn();
      }

      /**
       * return the dimmer value of a DMXDevice in the scene
       * @param p_DMXDevice
       * @return
       */
      public double getDimmerValue(DMXDevice p_DMXDevice)
      {
            if (p_DMXDevice == null)
            {
                  return 0.0;
            }

            DMXSceneValueContainer o_DMXSceneValueContainer = getDMXSceneValueContainer();
            if (o_DMXSceneValueContainer == null)
            {
                  return 0.0;
            }
            DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
            if (o_DMXSceneDeviceValues == null)
            {
                  return 0.0;
            }

            return o_DMXSceneDeviceValues.calculateDimmerValue();
      }

      //#########################################################################
      // LiveShowDMXObjects
      //#########################################################################
      public void addLiveShowDMXObject(LiveShowDMXObject p_LiveShowDMXObject)
      {
            if (p_LiveShowDMXObject == null)
            {
                  return;
            }
            if (m_LiveShowDMXObjects.contains(p_LiveShowDMXObject))
            {
                  return;
            }
            m_LiveShowDMXObjects.add(p_LiveShowDMXObject);
      }

      public void removeLiveShowDMXObject(LiveShowDMXObject p_LiveShowDMXObject)
      {
            if (p_LiveShowDMXObject == null)
            {
                  return;
            }
            if (!m_LiveShowDMXObjects.contains(p_LiveShowDMXObject))
            {
                  return;
            }
            m_LiveShowDMXObjects.remove(p_LiveShowDMXObject);
      }

      public int getLiveShowDMXObjectCount()
      {
            return m_LiveShowDMXObjects.size();
      }

      //#########################################################################
      // get values of the DMXControlType in the scene
      //#########################################################################
      /**
       * returns the minimum value of a DMXControlDescription in the scene
       * the throw value 'CAN NOT COPY'
       * @param p_DMXDevice
       * @param p_DMXControlDescription_ID
       * @param p_ControlIndex
       * @param p_DimensionIndex
       * @return minimum value or the throw value 'CAN NOT COPY'
       */
      public double getMinValue(DMXDevice p_DMXDevice, String p_DMXControlDescription_ID, int p_ControlIndex, int p_DimensionIndex)
      {
            if (p_DMXDevice == null)
            {
                  return Integer.MIN_VALUE;
            }
            if (p_DMXControlDescription_ID == null)
            {
                  return Integer.MIN_VALUE;
            }

            // calculate minimum
            double doubleMinValue = Integer.MAX_VALUE;
            ArrayList<DMXControlComponent.DMXControlType> o_DMXControlTypes = p_DMXDevice.getDMXDeviceType().getDMXControlTypes(p_DMXControlDescription_ID);
            if (o_DMXControlTypes == null)
            {
                  return Integer.MIN_VALUE;
            }
            for (int intDMXControlType = 0; intDMXControlType < o_DMXControlTypes.size(); intDMXControlType++)
            {
                  DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControlTypes.get(intDMXControlType);
                  double doubleValue = getValue(p_DMXDevice, o_DMXControlType, p_ControlIndex, p_DimensionIndex);
                  if (doubleValue < 0.0)
                  {
                        continue;
                  }
                  if (doubleValue < doubleMinValue)
                  {
                        doubleMinValue = doubleValue;
                  }
            }

            if (doubleMinValue == Integer.MAX_VALUE)
            {
                  doubleMinValue = Integer.MIN_VALUE;
            }

            return doubleMinValue;
      }

      /**
       * returns the maximum value of a DMXControlDescription in the scene
       * the throw value 'CAN NOT COPY'
       * @param p_DMXDevice
       * @param p_DMXControlDescription_ID
       * @param p_ControlIndex
       * @param p_DimensionIndex
       * @return maximum value or the throw value 'CAN NOT COPY'
       */
      public double getMaxValue(DMXDevice p_DMXDevice, String p_DMXControlDescription_ID, int p_ControlIndex, int p_DimensionIndex)
      {
            if (p_DMXDevice == null)
            {
                  return Integer.MIN_VALUE;
            }
            if (p_DMXControlDescription_ID == null)
            {
                  return Integer.MIN_VALUE;
            }

            // calculate maximum
            double doubleMaxValue = Integer.MIN_VALUE;
            ArrayList<DMXControlComponent.DMXControlType> o_DMXControlTypes = p_DMXDevice.getDMXDeviceType().getDMXControlTypes(p_DMXControlDescription_ID);
            if (o_DMXControlTypes == null)
            {
                  return Integer.MIN_VALUE;
            }
            for (int intDMXControlType = 0; intDMXControlType < o_DMXControlTypes.size(); intDMXControlType++)
            {
                  DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControlTypes.get(intDMXControlType);
                  double doubleValue = getValue(p_DMXDevice, o_DMXControlType, p_ControlIndex, p_DimensionIndex);
                  if (doubleValue < 0.0)
                  {
                        continue;
                  }
                  if (doubleValue > doubleMaxValue)
                  {
                        doubleMaxValue = doubleValue;
                  }
            }

            return doubleMaxValue;
      }

      /**
       * returns a value of a ControlDimensionType in the scene
       * the throw value 'CAN NOT COPY'
       * @param p_DMXDevice
       * @param p_DMXControlType
       * @param p_ControlIndex
       * @param p_DimensionIndex
       * @return a value or the throw value 'CAN NOT COPY'
       */
      public double getValue(DMXDevice p_DMXDevice, DMXControlComponent.DMXControlType p_DMXControlType, int p_ControlIndex, int p_DimensionIndex)
      {
            if (p_DMXDevice == null)
            {
                  return Integer.MIN_VALUE;
            }
            if (p_DMXControlType == null)
            {
                  return Integer.MIN_VALUE;
            }
            if (m_DMXSceneValueContainer == null)
            {
                  return Integer.MIN_VALUE;
            }
            DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
            if (o_DMXSceneDeviceValues == null)
            {
                  return Integer.MIN_VALUE;
            }
            DMXControlComponent.ControlType o_ControlType = p_DMXControlType.getControlType(p_ControlIndex);
            if (o_ControlType == null)
            {
                  return Integer.MIN_VALUE;
            }
            DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(p_DimensionIndex);
            if (o_ControlDimensionType == null)
            {
                  return Integer.MIN_VALUE;
            }

            double doubleValue = o_DMXSceneDeviceValues.getValueDMXDevice(o_ControlDimensionType);

            return doubleValue;
      }

      /**
       * set a new value for ControlDimensionType in the scene
       * the throw value 'CAN NOT COPY'
       * @param p_Value
       * @param p_DMXDevice
       * @param p_DMXControlType
       * @param p_ControlIndex
       * @param p_DimensionIndex
       * @return the new value or the throw value 'CAN NOT COPY'
       */
      public double setValue(double p_Value, DMXDevice p_DMXDevice, DMXControlComponent.DMXControlType p_DMXControlType, int p_ControlIndex, int p_DimensionIndex)
      {
            if (p_DMXDevice == null)
            {
                  return Integer.MIN_VALUE;
            }
            if (p_DMXControlType == null)
            {
                  return Integer.MIN_VALUE;
            }
            if (m_DMXSceneValueContainer == null)
            {
                  return Integer.MIN_VALUE;
            }
            DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
            if (o_DMXSceneDeviceValues == null)
            {
                  return Integer.MIN_VALUE;
            }
            DMXControlComponent.ControlType o_ControlType = p_DMXControlType.getControlType(p_ControlIndex);
            if (o_ControlType == null)
            {
                  return Integer.MIN_VALUE;
            }
            DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(p_DimensionIndex);
            if (o_ControlDimensionType == null)
            {
                  return Integer.MIN_VALUE;
            }

            o_DMXSceneDeviceValues.setValueDMXDevice(p_Value, o_ControlDimensionType);

            double doubleValue = o_DMXSceneDeviceValues.getValueDMXDevice(o_ControlDimensionType);

            return doubleValue;
      }
}
