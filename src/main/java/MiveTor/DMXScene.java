/*
 * Holds light scenes as per-device DMX values and merges them into one shared output mix. Each
 * DMXScene owns a DMXSceneValueContainer that maps device IDs to DMXSceneDeviceValues, and each of
 * those keeps one DMXSceneDeviceSectorValues per internal device sector with the channel values,
 * manual flags and fade values. Static containers hold the timeline, mixer, jingle and main mixes:
 * the fillPlayObject methods write faded scene values into a container, mixJingles sums the active
 * jingles, and mixMain merges timeline, mixer corrections and jingle sum into the main container
 * before writeMainMixToChannels sends it to the devices. Static copy helpers move values between
 * devices and scenes through a DMXSceneCopyInterface. A static table model, list model and cross
 * table form the registry of loaded scenes, and the whole registry is saved to and loaded from one
 * file per project.
 */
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
import QuameZa.DMXControlDescription;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings;
import LiveShowControlModels.ControlLabelModel;
import LiveShowControlObjects.ControlObject;
import LiveShowPlayPackage.Playable;
import WelvoLor.PlayDMX;
import javax.swing.Icon;
import QuameZa.DMXControl_GridPanTilt;
import QuameZa.DMXControl_RGB;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Iterator;
import DMX512.DMXUniverse;
import ElreBex.DMXFadeDescription;
import ElreBex.LiveShowDMXSceneBridge;
import ElreBex.LiveShowDMXVIP;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowVirtualPackage.LiveShowVIP;
import JalviDex.DMXDeviceType;
import java.beans.PropertyChangeEvent;
import QuameZa.DMXControlComponent.ControlDimensionType;
import QuameZa.DMXControlComponent.ControlType;
import QuameZa.DMXControlComponent.DMXControlType;
import QuameZa.DMXControlComponent.DeviceControlLink;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings.VirtualPoint;
import QuameZa.DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice;
import NorneVia.LiveShowDMXCrossTable_DMXDeviceDMXScene;
import ElreBex.LiveShowDMXVIPAdjustment;
import StartPackage.LiveShowDMXSystem;
import LiveShowObjectPackage.LiveShowProjectDescription;
import SwingToolTipPackage.PopUpToolTip;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Comparator;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * A named light scene with a unique ID, a remark and its own value container. It is Externalizable
 * for the project file, and as a DMXDeviceFilter.FilterInterface it accepts a device when
 * isDimmerOn reports it on, so every non-dimmable device passes the filter.
 */
public class DMXScene implements Externalizable, DMXDeviceFilter.FilterInterface
{

      /**
       * Written first by writeExternal; readExternal reads the number back but does not branch on
       * it.
       */
      public static final int SOFTWAREVERSION = 1;
      /**
       * The same suffix that saveDMXScenes, deleteDMXScenes and loadDMXScenes append as a literal
       * to the project path name.
       */
      public static final String FILESUFFIX = ".lss";
      /**
       * Prefix that createName uses when the constructor gets a null or empty name.
       */
      @LiveLanguageString
      public static String DEFAULT_DMXSCENENAME = "Ambiance";

      /**
       * The copy methods below return the bare numbers 1, 2 and 3, which equal COPYFLAG_OK,
       * COPYFLAG_UNCERTAIN and COPYFLAG_FAILURE; 2 is returned when values had to be estimated or
       * converted between different devices.
       */
      public static final int COPYFLAG_NONE = 0;
      public static final int COPYFLAG_OK = 1;
      public static final int COPYFLAG_UNCERTAIN = 2;
      public static final int COPYFLAG_FAILURE = 3;

      /**
       * Property names fired by setName, setRemark, saveDMXSceneLight and externalChanged; the
       * table and list models compare against the same literal strings in their propertyChange
       * methods.
       */
      public static final String PROP_DMXSCENE_NAME = "dmxsceneName";
      public static final String PROP_DMXSCENE_REMARK = "dmxsceneRemark";
      public static final String PROP_DMXSCENE_CHANGED = "dmxsceneChanged";

      /**
       * Mix source flags stored in a DMXSceneValueContainer. mixMain treats 0 as timeline, 1 as
       * mixer and 2 as jingle input; 9 marks the main container, 10 the edit mode container, and
       * -1 is what the container constructors leave when no flag is given.
       */
      public static final int FLAG_MIXINMAIN_NOTDEFINED = -1;
      public static final int FLAG_MIXINMAIN_TIMELINE = 0;
      public static final int FLAG_MIXINMAIN_MIXER = 1;
      public static final int FLAG_MIXINMAIN_JINGLE = 2;
      public static final int FLAG_MIXINMAIN_LINE = 9;
      public static final int FLAG_EDITMODE = 10;

      /**
       * Static registry of all loaded scenes. The table model is the master list:
       * getDMXSceneCount, getDMXScene and createName read it, while addDMXScene and removeDMXScene
       * keep the list model and the cross table in step with it.
       */
      protected static DMXSceneTableModel s_DMXSceneTableModel = new DMXSceneTableModel();
      protected static DMXSceneListModel s_DMXSceneListModel = new DMXSceneListModel();
      protected static TableAndListModel.ListRenderer s_DMXSceneListRenderer = new TableAndListModel.ListRenderer();

      /**
       * Created by LiveGUID in initMembers and replaced by readExternal, so a loaded scene keeps
       * the ID it was saved with; loadDMXScenes uses it to drop scenes already registered.
       */
      protected String m_ID;
      protected String m_Name;
      protected String m_Remark;

      /**
       * HTML tool tip text, rebuilt in place by refreshToolTipText under m_SyncStringBuilder and
       * read as a string copy by getToolTipText.
       */
      protected StringBuffer m_StringBuilderToolTip;

      /**
       * The scene's own per-device values. close sets it to null, which is why most accessors test
       * it and then return 0.0, false or the Integer.MIN_VALUE sentinel.
       */
      protected DMXSceneValueContainer m_DMXSceneValueContainer;
      /**
       * Listener list for this scene's property events; finalize sets it to null, and every fire
       * or add call checks for that.
       */
      protected SinglePropertyChangeSupport m_PropertyChangeSupport;
      /**
       * Objects registered as using this scene; getDMXScenesUsed, getDMXScenesUnused and
       * getUnusedDMXScenesCount only look at its size.
       */
      protected ArrayList<LiveShowDMXObject> m_LiveShowDMXObjects;

      /**
       * Import Parameter for the LiveShow
       */
      protected LiveShow_ImportDescription m_LiveShow_ImportDescription;

      //######################################################################
      // shared value containers of the DMXScenes
      //######################################################################
      public static DMXSceneValueContainer s_DMXSceneValueContainer_EditMode;

      /**
       * Result of the main mix: DMXSceneDeviceValues.mixMain writes each merged link value here
       * and writeMainMixToChannels sends this container to the devices.
       */
      public static DMXSceneValueContainer s_DMXSceneValueContainer_Main;
      /**
       * Holds the latest mixer control values and their set-manually flags, copied in by mixMain
       * when the mix source is 1.
       */
      public static DMXSceneValueContainer s_DMXSceneValueContainer_Mixer;
      /**
       * Timeline holds the latest timeline values copied in by mixMain for source 0; TimelineDiff
       * holds per-link corrections equal to mixer value minus timeline value, added back on top of
       * the timeline in every later mix.
       */
      public static DMXSceneValueContainer s_DMXSceneValueContainer_Timeline;
      public static DMXSceneValueContainer s_DMXSceneValueContainer_TimelineDiff;

      /**
       * Containers of the jingles currently playing, in mixing order, guarded by m_SyncMixObject.
       * Whether the list is empty decides s_JingleActive.
       */
      public static ArrayList<DMXSceneValueContainer> s_List_Jingles_ValueContainer;
      /**
       * Single jingle container flagged as jingle input; the mixing code shown here reads
       * JingleSum rather than this one.
       */
      public static DMXSceneValueContainer s_DMXSceneValueContainer_Jingle;
      /**
       * JingleSum receives the result of mixJingles and is what mixMain reads as the jingle layer.
       */
      public static DMXSceneValueContainer s_DMXSceneValueContainer_JingleSum;
      /**
       * JingleDiff holds mixer-minus-jingle corrections while a jingle is active; mixMain zeroes
       * them when jingle mode changes.
       */
      public static DMXSceneValueContainer s_DMXSceneValueContainer_JingleDiff;
      /**
       * JingleStart holds the mixer values copied at the moment jingle mode turns on, used when a
       * link has a jingle value but no timeline value.
       */
      public static DMXSceneValueContainer s_DMXSceneValueContainer_JingleStart;

      /**
       * s_JingleActive is true while the jingle list is not empty. s_JingleActive_Changed is set
       * at each on/off transition and cleared at the end of the static mixMain, so one main mix
       * sees each transition.
       */
      private static boolean s_JingleActive = false;
      /**
       * Cleared only by the static mixMain, after the pass that used it to take the JingleStart
       * snapshot and zero JingleDiff.
       */
      private static boolean s_JingleActive_Changed = false;

      /**
       * Global starting value for fade-in from blackout; DMXSceneDeviceValues.mixInJingle starts
       * from it and may clear it per device.
       */
      public static boolean s_JingleFadeInBlackout = true;

      /**
       * The shared containers are created once with a null scene, so none of them is bound to a
       * DMXScene; the three built with the one-argument constructor keep the mix source flag -1
       * that initMembers sets.
       */
      static
      {
            // Edit mode container, flag 10.
            s_DMXSceneValueContainer_EditMode = new DMXSceneValueContainer(null, FLAG_EDITMODE);

            s_DMXSceneValueContainer_Main = new DMXSceneValueContainer(null, FLAG_MIXINMAIN_LINE);
            s_DMXSceneValueContainer_Mixer = new DMXSceneValueContainer(null, FLAG_MIXINMAIN_MIXER);
            s_DMXSceneValueContainer_Timeline = new DMXSceneValueContainer(null, FLAG_MIXINMAIN_TIMELINE);
            // Timeline correction container; its links start at whatever value the device values
            // create and are set by mixMain.
            s_DMXSceneValueContainer_TimelineDiff = new DMXSceneValueContainer(null);

            // The capacity of 3 is only an initial sizing hint for the ArrayList.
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
            // An empty name makes createName fall back to DEFAULT_DMXSCENENAME.
            this("");
      }

      /**
       * Construct a DMXScene with given name
       * @param p_Name
       */
      public DMXScene(String p_Name)
      {
            // Order matters: initMembers creates the tool tip buffer and value container that
            // refreshToolTipText reads, so it must run first.
            super();
            // Builds ID, listeners, object list, tool tip buffer, value container and filter
            // registration.
            initMembers();
            // createName picks the next free numeric postfix among the registered scenes for the
            // prefix of p_Name.
            m_Name = createName(p_Name);
            // Builds the first tool tip now that the name is set.
            refreshToolTipText();
      }

      private void initMembers()
      {
            // A fresh unique ID per instance; loadDMXScenes creates scenes with this constructor
            // and readExternal then replaces it.
            m_ID = LiveGUID.getUID();
            // Property support bound to this scene as event source.
            m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
            m_LiveShowDMXObjects = new ArrayList<LiveShowDMXObject>();
            m_StringBuilderToolTip = new StringBuffer();

            // Registers for language changes; close removes the registration.
            LiveLanguage.addLanguageListener(this, null);
            // Remark starts empty rather than null, so getRemark, the tool tip and
            // getDiskSpaceEstimated can use it directly.
            m_Remark = "";
            // The scene's container is bound to this scene and flagged as timeline input, so
            // writeDMXSceneLight mixes it as timeline values, and mixMain skips types disabled in
            // functions for it because its scene is not null.
            m_DMXSceneValueContainer = new DMXSceneValueContainer(this, FLAG_MIXINMAIN_TIMELINE);
            // Registers the scene as a device filter; close removes it.
            DMXDeviceFilter.createDMXDeviceFilter(this);

            // No import description by default; loadDMXScenes sets one before readExternal so
            // unknown device IDs can be replaced.
            m_LiveShow_ImportDescription = null;
      }

      /**
       * Releases the scene: filter registration removed, listeners told with
       * "liveShowObject_SourceClose" and then dropped, container closed and set to null, language
       * listener removed. After this the value getters return their empty results.
       */
      public void close()
      {
            // Removing the filter first stops the filter list from asking this scene while it is
            // being torn down.
            DMXDeviceFilter.removeDMXDeviceFilter(this);
            if (m_PropertyChangeSupport != null)
            {
                  // Fired before clear so current listeners still get it; the table model's
                  // propertyChange removes the scene from the registry on this name.
                  m_PropertyChangeSupport.firePropertyChange("liveShowObject_SourceClose", this, null);
                  m_PropertyChangeSupport.clear();
            }
            if (m_DMXSceneValueContainer != null)
            {
                  // Closing the container removes its device listeners and closes every device
                  // entry.
                  m_DMXSceneValueContainer.close();
                  m_DMXSceneValueContainer = null;
            }
            LiveLanguage.removeLanguageListener(this);
      }

      /**
       * Drops the property support reference after the superclass finalizer has run.
       */
      @Override
      public void finalize() throws Throwable
      {
            super.finalize();
            m_PropertyChangeSupport = null;
      }

      @Override
      public void writeExternal(ObjectOutput out) throws IOException
      {
            // File layout per scene: version int, ID, name, remark, then the container;
            // readExternal reads in exactly this order.
            out.writeInt(SOFTWAREVERSION);
            out.writeUTF(m_ID);
            out.writeUTF(m_Name);
            out.writeUTF(m_Remark);
            // Throws NullPointerException after close, because the container is then null.
            m_DMXSceneValueContainer.writeExternal(out);
      }

      @Override
      public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
      {
            // software version
            in.readInt();

            // Old name kept so the change event can report it after the fields are replaced.
            String oldValue = m_Name;
            // The stored ID replaces the one generated in the constructor.
            m_ID = in.readUTF();
            m_Name = in.readUTF();
            m_Remark = in.readUTF();
            // Reads into the container built by the constructor; device entries read from the
            // stream replace the constructor's entries for the same device.
            m_DMXSceneValueContainer.readExternal(in);

            // Rebuilds the tool tip from the loaded name, remark and values.
            refreshToolTipText();
            if (m_PropertyChangeSupport != null)
            {
                  // Name event lets table and list refresh the row; the remark has no event here
                  // even though it changed.
                  m_PropertyChangeSupport.firePropertyChange(PROP_DMXSCENE_NAME, oldValue, m_Name);
            }
      }

      /**
       * Copies only the device values of this scene into p_DMXScene and returns it; a null target
       * becomes a new scene with its own ID and a generated name. ID, name and remark are never
       * copied.
       */
      public DMXScene clone(DMXScene p_DMXScene)
      {
            if (p_DMXScene == null)
            {
                  p_DMXScene = new DMXScene();
            }

            // Only devices present in both containers receive values.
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

      /**
       * Rough file size of the scene: 4 bytes for the version int and 32 for the ID, then two
       * bytes per character of name and remark, plus the container estimate. Example: name
       * "Ambiance" and empty remark add 16 bytes, giving 52 plus the container.
       */
      public long getDiskSpaceEstimated()
      {
            long longBytesCount = 0;

            // 4 bytes for the version int plus 32 for the ID string.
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
            // Builds the name from a prefix and the highest numeric postfix in use plus one.
            // Example with prefix Ambiance: registered names "Ambiance" (no postfix, counted as 1)
            // and one with postfix 3 give a maximum of 3, so createName is called with 4 and the
            // pattern "000".
            int intPostfix;
            int intPrefixCount = 0;
            int intMaxPostfix = 0;
            String stringPrefix = "";

            // A non-empty name is reduced to its prefix by NameExtension.getPrefix, so a given
            // postfix is dropped and the name is renumbered against the registry.
            if (p_Name != null && p_Name.length() > 0)
            {
                  stringPrefix = NameExtension.getPrefix(p_Name);
            }
            else
            {
                  stringPrefix = DEFAULT_DMXSCENENAME;
            }

            // Scans every registered scene; this scene is not registered yet while the constructor
            // runs.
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
                        // -2 means another prefix, so that scene does not influence the number.
                        continue;
                  }

                  // -1: the name has the prefix but no postfix
                  if (intPostfix == -1)
                  {
                        // Each unnumbered match counts as the next number, so two bare "Ambiance"
                        // names give 1 and 2 and the new scene gets at least 3.
                        intPostfix = ++intPrefixCount;
                  }
                  if (intPostfix > intMaxPostfix)
                  {
                        intMaxPostfix = intPostfix;
                  }
            }

            // Pre-increment: with no matching scene the maximum is 0 and the first name gets
            // postfix 1.
            return NameExtension.createName(stringPrefix, ++intMaxPostfix, "000", true);
      }

      /**
       * Replaces the name; null is ignored but an empty string is stored. The tool tip is rebuilt
       * and PROP_DMXSCENE_NAME fires so the table and list refresh the row.
       */
      public void setName(String p_Name)
      {
            if (p_Name == null)
            {
                  return;
            }

            // Kept for the old value of the event.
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

      /**
       * Same contract as setName for the remark: null ignored, tool tip rebuilt,
       * PROP_DMXSCENE_REMARK fired.
       */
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

      /**
       * Returns a string copy of the buffer, so later rebuilds do not change a value already
       * handed out.
       */
      public String getToolTipText()
      {
            return m_StringBuilderToolTip.toString();
      }
      /**
       * Lock for the tool tip buffer only; it does not guard the scene values.
       */
      private final Object m_SyncStringBuilder = new Object();

      /**
       * Public and not final: rows per tool tip column before a new column starts.
       */
      public static int DMXDEVICES_PER_COLUMN = 25;

      /**
       * Builds the HTML tool tip: bold name, remark, then a table whose cells each hold up to
       * DMXDEVICES_PER_COLUMN device rows. Non-dimmable devices are listed with "?" when any of
       * their values is positive; dimmable ones are listed with their dimmer percent when it is
       * above zero.
       */
      public void refreshToolTipText()
      {
            int intDMXDevice;
            int intDMXDevicesInColumn = 0;

            // Holds the lock for the whole rebuild so a concurrent getToolTipText never sees a
            // half-written buffer.
            synchronized (m_SyncStringBuilder)
            {
                  // The buffer is reused, so it is emptied first.
                  m_StringBuilderToolTip.delete(0, m_StringBuilderToolTip.length());

                  // The name block is centered; the device table follows.
                  m_StringBuilderToolTip.append("<html><center>");

                  // N A M E
                  m_StringBuilderToolTip.append("<b>");
                  m_StringBuilderToolTip.append(getName());
                  m_StringBuilderToolTip.append("</b><br>");
                  m_StringBuilderToolTip.append(getRemark());
                  m_StringBuilderToolTip.append("</center>");

                  // Outer table with one cell per column of device rows.
                  m_StringBuilderToolTip.append("<table align=center>");
                  m_StringBuilderToolTip.append("<tr>");
                  m_StringBuilderToolTip.append("<td align=center>");
                  m_StringBuilderToolTip.append("<table align=top>");

                  // D E V I C E S
                  for (intDMXDevice = 0; intDMXDevice < DMXDevice.getDMXDeviceCount(); intDMXDevice++)
                  {
                        // Devices are iterated from the global device list, not from the
                        // container, so devices without scene entries are simply reported off.
                        DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
                        if (o_DMXDevice == null)
                        {
                              continue;
                        }

                        // Non-dimmable devices have no dimmer percent, so any positive control
                        // value shows a "?".
                        if (!o_DMXDevice.getIsDimmable())
                        {
                              if (isSomethingOn(o_DMXDevice))
                              {
                                    // Column break: when 25 rows are filled, the current inner
                                    // table and cell are closed and a new pair opened. Example: 60
                                    // listed devices give columns of 25, 25 and 10.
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
                              // Dimmable devices: a missing value comes back as 0.0 or the
                              // negative sentinel, so only real positive dimmer values are listed.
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
                                    // Green percentage cell. Example: 32768 gives 32768 / 65535 *
                                    // 100 = 50.0008, plus 0.5 truncates to 50; 65535 gives exactly
                                    // 100.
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
                  // Closes the last inner table and its cell, then the outer table and the HTML.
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
            // May be null after close.
            return m_DMXSceneValueContainer;
      }

      /**
       * Captures the devices' current channel values into the container (edit mode values while
       * edit mode is on), which then writes them out again, fires PROP_DMXSCENE_CHANGED and
       * rebuilds the tool tip.
       */
      public void saveDMXSceneLight()
      {
            if (m_DMXSceneValueContainer != null)
            {
                  // The container's saveDMXSceneLight ends by calling its writeDMXSceneLight, so
                  // the stored values are also sent to the mix.
                  m_DMXSceneValueContainer.saveDMXSceneLight();
                  if (m_PropertyChangeSupport != null)
                  {
                        m_PropertyChangeSupport.firePropertyChange(PROP_DMXSCENE_CHANGED, null, this);
                  }
            }

            // Runs even without a container, so the tool tip then lists no devices.
            refreshToolTipText();
      }

      /**
       * Sends the scene values either through mixMain or, in edit mode, directly to the channels.
       */
      public void writeDMXSceneLight()
      {
            if (m_DMXSceneValueContainer != null)
            {
                  m_DMXSceneValueContainer.writeDMXSceneLight();
            }
      }

      /**
       * Sets channel values to zero for each device whose dimmer is off in this scene.
       */
      public void cleanUpDMXSceneLight()
      {
            if (m_DMXSceneValueContainer != null)
            {
                  m_DMXSceneValueContainer.cleanUpDMXSceneLight();
            }
      }

      /**
       * Lets other code mark the scene changed; the container's removeDMXDevice uses it after a
       * device disappears.
       */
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
            // Null listeners are ignored; after finalize there is no support object and the call
            // does nothing.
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
            // A listener that was never added is left to the support object to ignore.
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
            // Returns false for a null device, a closed scene or a device without entry; otherwise
            // true when any control of the device has a positive scene value.
            if (p_DMXDevice == null)
            {
                  return false;
            }

            DMXSceneValueContainer o_DMXSceneValueContainer = getDMXSceneValueContainer();
            if (o_DMXSceneValueContainer == null)
            {
                  return false;
            }
            // getDMXSceneDeviceValues creates a missing entry for a known device, so the null case
            // only means an unknown device ID.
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
            // Non-dimmable devices count as on even with no scene values; dimmable ones are on
            // when the dimmer value is not exactly 0.0.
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
            // The entry supplies the dimmer value, which may also be the negative no-value
            // sentinel; that is not 0.0 and so counts as on.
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
            // Returns 0.0 when device, container or entry is missing; otherwise the dimmer value
            // or, for substitute dimmers without any value, a negative sentinel.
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
            // Adds the object once; null and objects already in the list (by equals) are ignored.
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
            // Null and unknown objects are ignored, so removal is safe to repeat.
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
            // Zero means the scene is unused, which clearUnusedDMXScenes uses to delete it.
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
            // Smallest non-negative value of all control types of the device type that belong to
            // the description ID, read at the same control and dimension index. Example: values
            // 120, no value (-2147483648) and 80 give 80. Any failure returns Integer.MIN_VALUE.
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
            // getDMXControlTypes lists the types of this device type that carry the description
            // ID.
            ArrayList<DMXControlComponent.DMXControlType> o_DMXControlTypes = p_DMXDevice.getDMXDeviceType().getDMXControlTypes(p_DMXControlDescription_ID);
            if (o_DMXControlTypes == null)
            {
                  return Integer.MIN_VALUE;
            }
            for (int intDMXControlType = 0; intDMXControlType < o_DMXControlTypes.size(); intDMXControlType++)
            {
                  DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControlTypes.get(intDMXControlType);
                  double doubleValue = getValue(p_DMXDevice, o_DMXControlType, p_ControlIndex, p_DimensionIndex);
                  // Negative results are the no-value sentinel and are skipped.
                  if (doubleValue < 0.0)
                  {
                        continue;
                  }
                  if (doubleValue < doubleMinValue)
                  {
                        doubleMinValue = doubleValue;
                  }
            }

            // Still Integer.MAX_VALUE means no control type had a value; it is turned into the
            // same sentinel as the other failures so callers test one value.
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
            // Largest non-negative value over the control types of the description, same lookup as
            // getMinValue; returns Integer.MIN_VALUE when nothing qualifies.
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
            // Starting at the sentinel makes the no-value case return it without an extra check.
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
            // Resolves device entry, control type by index and dimension by index, then returns
            // the scene value of that dimension; every missing step returns Integer.MIN_VALUE.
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

            // The device values return the sentinel when the dimension has no link or more than
            // one link.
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
            // Same lookup as getValue; writes p_Value and returns the value read back, so the
            // caller sees what the link stored rather than what was passed.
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

            // Only dimensions with exactly one device control link are written.
            o_DMXSceneDeviceValues.setValueDMXDevice(p_Value, o_ControlDimensionType);

            double doubleValue = o_DMXSceneDeviceValues.getValueDMXDevice(o_ControlDimensionType);

            return doubleValue;
      }
	

	/**
	 * Recomputes the stored pan/tilt virtual point of the device from its pan and tilt values in
	 * the given scene; null scene, device, container or entry makes it do nothing.
	 */
	public static void setPanTilt_VirtualPointFromAngles(DMXScene p_DMXScene, DMXDevice p_DMXDevice)
	{
		if (p_DMXScene == null) return;
		if (p_DMXDevice == null) return;
		DMXSceneValueContainer o_DMXSceneValueContainer = p_DMXScene.getDMXSceneValueContainer();
		if (o_DMXSceneValueContainer != null)
		{
			DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if (o_DMXSceneDeviceValues != null)
			{
				o_DMXSceneDeviceValues.setPanTilt_VirtualPointFromAngles();
			}
		}
	}
	/**
	 * Writes pan and tilt values of the device in the given scene from the virtual point; any null
	 * argument makes it do nothing.
	 */
	public static void setPanTilt_AnglesFromVirtualPoint(DMXScene p_DMXScene, DMXDevice p_DMXDevice, DMXControl_GridPanTilt_DeviceSettings.VirtualPoint p_VirtualPoint)
	{
		if (p_DMXScene == null) return;
		if (p_DMXDevice == null) return;
		if (p_VirtualPoint == null) return;
		DMXSceneValueContainer o_DMXSceneValueContainer = p_DMXScene.getDMXSceneValueContainer();
		if (o_DMXSceneValueContainer != null)
		{
			DMXSceneDeviceValues o_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if (o_DMXSceneDeviceValues != null)
			{
				o_DMXSceneDeviceValues.setPanTilt_AnglesFromVirtualPoint(p_VirtualPoint);
			}
		}
	}


	/**
	 * Appends the container at the end of the jingle list.
	 */
	public static void addJingleDMXSceneValueContainer(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		addJingleDMXSceneValueContainer(-1, p_DMXSceneValueContainer);
	}
	/**
	 * Inserts at p_Index, or appends when p_Index is negative; a non-negative index must not
	 * exceed the list size, as ArrayList.add requires. Null and duplicate containers are ignored.
	 */
	public static void addJingleDMXSceneValueContainer(int p_Index, DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		if (p_DMXSceneValueContainer == null) return;
		// m_SyncMixObject serialises list changes with mixJingles and mixMain.
		synchronized(m_SyncMixObject)
		{
			// Mark jingle mode as becoming active before the first jingle is added
			if ((s_List_Jingles_ValueContainer.size() == 0) && (s_JingleActive == false))
			{
				s_JingleActive = true;
				s_JingleActive_Changed = true;
			}

			// A duplicate returns here; the list is not empty then, so the flags above were not
			// touched for it.
			if (s_List_Jingles_ValueContainer.contains(p_DMXSceneValueContainer)) return;
			if (p_Index < 0)
			{
				s_List_Jingles_ValueContainer.add(p_DMXSceneValueContainer);
			}
			else
			{
				s_List_Jingles_ValueContainer.add(p_Index, p_DMXSceneValueContainer);
			}
		}
	}
	/**
	 * Removes the container; when the list becomes empty, jingle mode turns off and the transition
	 * flag is set for the next mixMain.
	 */
	public static void removeJingleDMXSceneValueContainer(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		if (p_DMXSceneValueContainer == null) return;
		synchronized(m_SyncMixObject)
		{
			s_List_Jingles_ValueContainer.remove(p_DMXSceneValueContainer);
			if ((s_List_Jingles_ValueContainer.size() == 0) && (s_JingleActive == true))
			{
				s_JingleActive = false;
				s_JingleActive_Changed = true;
			}
		}
	}
	/**
	 * Applies a playback change: removals first, then additions, each added container moved to the
	 * position equal to its index in p_Added. Example: list [A,B] with added [C,A] becomes
	 * [C,A,B]. Both lists must hold PlayDMX.DMXPlayObject entries, since each element is cast to
	 * it.
	 */
	public static void changedJingleDMXSceneValueContainer(ArrayList<Playable.PlayObject> p_Added, ArrayList<Playable.PlayObject> p_Removed)
	{
		synchronized(m_SyncMixObject)
		{
			if (p_Removed != null)
			{
				for (int intJingle=0; intJingle<p_Removed.size(); intJingle++)
				{
					PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject)p_Removed.get(intJingle);
					if (o_DMXPlayObject != null)
					{
						DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
						if (o_DMXSceneValueContainer != null)
						{
							// Removing the last jingle turns jingle mode off.
							s_List_Jingles_ValueContainer.remove(o_DMXPlayObject.getDMXSceneValueContainer());
							if ((s_List_Jingles_ValueContainer.size() == 0) && (s_JingleActive == true))
							{
								s_JingleActive = false;
								s_JingleActive_Changed = true;
							}
						}
					}
				}
			}
			if (p_Added != null)
			{
				for (int intJingle=0; intJingle<p_Added.size(); intJingle++)
				{
					PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject)p_Added.get(intJingle);
					if (o_DMXPlayObject != null)
					{
						DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
						if (o_DMXSceneValueContainer != null)
						{
							// Mark jingle mode as becoming active before the first jingle is added
							if ((s_List_Jingles_ValueContainer.size() == 0) && (s_JingleActive == false))
							{
								s_JingleActive = true;
								s_JingleActive_Changed = true;
							}

							// Remove then insert moves an already present container instead of
							// duplicating it.
							s_List_Jingles_ValueContainer.remove(o_DMXSceneValueContainer);
							s_List_Jingles_ValueContainer.add(intJingle, o_DMXSceneValueContainer);
						}
					}
				}
			}
		}
	}

	/**
	 * The argument is only null-checked; all listed jingles are mixed.
	 */
	public static void mixJingles(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		if (p_DMXSceneValueContainer == null) return;
		mixJingles();
	}
	/**
	 * Sums all listed jingles into JingleSum: its fade progresses are reset to 0, each jingle is
	 * mixed in order with the first one discarding the previous sum, and the fade in and out
	 * progress is taken from a jingle whose progress exceeds the sum's.
	 */
	public static void mixJingles()
	{
		boolean				o_JingleFirst = true;

		synchronized(m_SyncMixObject)
		{
			s_DMXSceneValueContainer_JingleSum.setFadeProgress(0.0);
			s_DMXSceneValueContainer_JingleSum.setFadeInProgress(0.0);
			s_DMXSceneValueContainer_JingleSum.setFadeOutProgress(0.0);
			for (int intJingle=0; intJingle<s_List_Jingles_ValueContainer.size(); intJingle++)
			{
				DMXSceneValueContainer o_DMXSceneValueContainer_Jingle = s_List_Jingles_ValueContainer.get(intJingle);
				// o_JingleFirst makes the first mix reset the sum, so values of jingles that
				// stopped are not carried over.
				s_DMXSceneValueContainer_JingleSum.mixInJingle(o_DMXSceneValueContainer_Jingle, o_JingleFirst);
				o_JingleFirst = false;
				if (o_DMXSceneValueContainer_Jingle.getFadeProgress() > s_DMXSceneValueContainer_JingleSum.getFadeProgress())
				{
					// take the fade in/out progress from the jingle scene with the greater fade progress
					s_DMXSceneValueContainer_JingleSum.setFadeInProgress(o_DMXSceneValueContainer_Jingle.getFadeInProgress());
					s_DMXSceneValueContainer_JingleSum.setFadeOutProgress(o_DMXSceneValueContainer_Jingle.getFadeOutProgress());
				}
			}
		}
	}
	/**
	 * Merges one input container into the main mix for every device, then writes the main
	 * container to the channels when any main value changed. Jingle input is first re-summed and
	 * replaced by JingleSum.
	 */
	public static void mixMain(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		DMXSceneDeviceValues	o_DMXSceneDeviceValues;
		boolean					o_MixedAnything = false;

		if (p_DMXSceneValueContainer == null) return;
		synchronized(m_SyncMixObject)
		{
			// Device count read once under the lock; devices added meanwhile wait for the next
			// call.
			int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();

			// 2 is FLAG_MIXINMAIN_JINGLE: the single jingle is not used directly, the freshly
			// mixed sum replaces it.
			if (2 == p_DMXSceneValueContainer.getFlagMixSource())
			{
				// the jingle mix is executed, but should be not used, the sum of all jingles are used instead
				mixJingles(p_DMXSceneValueContainer);
				p_DMXSceneValueContainer = s_DMXSceneValueContainer_JingleSum;
			}

			for (int intDMXDevice=0; intDMXDevice<intDMXDeviceCount; intDMXDevice++)
			{
				DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
				if (o_DMXDevice != null)
				{
					// Devices without an entry in the input are skipped.
					o_DMXSceneDeviceValues = p_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
					if (o_DMXSceneDeviceValues != null)
					{
						if (DMXSceneDeviceValues.mixMain(o_DMXDevice, o_DMXSceneDeviceValues)) o_MixedAnything = true;
					}
				}
			}

			// The transition has been applied for every device in this pass, so the flag is
			// cleared; the timeline's overwrite request is also reset.
			s_JingleActive_Changed = false;
			s_DMXSceneValueContainer_Timeline.setOverwriteManualValues(false);
		}

		// Writing happens outside the lock and only when some main value changed.
		if (o_MixedAnything)
		{
			boolean o_ManuallySet;
			// 1 is FLAG_MIXINMAIN_MIXER: values coming from the mixer are passed on as manually
			// set. After a jingle substitution the flag is 2 and they are not.
			if (1 == p_DMXSceneValueContainer.getFlagMixSource())
			{
				o_ManuallySet = true;
			}
			else
			{
				o_ManuallySet = false;
			}
			writeMainMixToChannels(o_ManuallySet);
		}
	}

	/**
	 * Sends the main container to the devices without flushing universes per device, then clears
	 * the timeline overwrite request.
	 */
	public static void writeMainMixToChannels(boolean p_NanuallySet)
	{
		s_DMXSceneValueContainer_Main.writeDMXSceneToChannels(p_NanuallySet);
		s_DMXSceneValueContainer_Timeline.setOverwriteManualValues(false);
	}

	@Override
	public Icon getIcon()
	{
		// Shared icon for every scene.
		return s_Icon;
	}
	@Override
	public boolean useDMXDevice(DMXDevice p_DMXDevice)
	{
		// Filter rule: the scene uses a device when isDimmerOn is true, which includes every
		// non-dimmable device.
		if (isDimmerOn(p_DMXDevice)) return true;
		return false;
	}


	
	/**
	 * Copies all control values of the source device in the source scene onto the destination
	 * device in the destination scene, using the distinct control descriptions of the
	 * destination's components as the list of what to copy.
	 */
	public static void copyFrom(DMXSceneCopyInterface p_CopyInterface_Dest, DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest, DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source)
	{
		if (p_CopyInterface_Dest == null) return;
		if ((p_DMXDevice_Source == null) || (p_DMXScene_Source == null)) return;
		if ((p_DMXDevice_Dest == null) || (p_DMXScene_Dest == null)) return;
		// Copying a device onto itself within one scene has nothing to do.
		if ((p_DMXDevice_Dest == p_DMXDevice_Source) && (p_DMXScene_Dest == p_DMXScene_Source)) return;

		ArrayList<DMXControlDescription> o_DMXControlDescriptions_Dest = new ArrayList<DMXControlDescription>();
		for (int intDMXControl=0; intDMXControl<p_DMXDevice_Dest.getDMXControlComponentCount(); intDMXControl++)
		{
			DMXControlComponent o_DMXControlComponent_Dest = p_DMXDevice_Dest.getDMXControlComponent(intDMXControl);
			DMXControlDescription o_DMXControlDescription_Dest = o_DMXControlComponent_Dest.getDMXControlType().getDMXControlDescription();
			// Each description goes into the list once, even when several components share it.
			if (!o_DMXControlDescriptions_Dest.contains(o_DMXControlDescription_Dest))
			{
				o_DMXControlDescriptions_Dest.add(o_DMXControlDescription_Dest);
			}
		}

		copyFrom(p_CopyInterface_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXDevice_Source, p_DMXScene_Source, o_DMXControlDescriptions_Dest);
	}
	/**
	 * Copies the described controls from source to destination: dimmer, color and pan/tilt through
	 * their special methods, then the rest either by component index for equal device types or by
	 * description matching for different types.
	 */
	public static void copyFrom(DMXSceneCopyInterface p_CopyInterface_Dest, DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest, DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source, ArrayList<DMXControlDescription> p_DMXControlDescriptions_Dest)
	{
		if (p_CopyInterface_Dest == null) return;
		if ((p_DMXDevice_Dest == null) || (p_DMXDevice_Source == null)) return;
		if ((p_DMXScene_Dest == null) || (p_DMXScene_Source == null)) return;

		// An empty or null description list has nothing to copy.
		if ((p_DMXControlDescriptions_Dest == null) || (p_DMXControlDescriptions_Dest.size()<1)) return;

		if ((p_DMXDevice_Dest == p_DMXDevice_Source) && (p_DMXScene_Dest == p_DMXScene_Source)) return;

		DMXControlDescription	o_DMXControlDescription;
		DMXControlComponent		o_DMXControlComponent_Source;
		DMXControlComponent		o_DMXControlComponent_Dest;
		int						intCopyEstimated = 1;

		// The three special descriptions are handled by their own methods and removed from
		// p_DMXControlDescriptions_Dest, so the passed list is modified and the generic loops
		// below do not copy them a second time.
		o_DMXControlDescription = DMXControlDescription.getDMXControlDescription("dimmer");
		if (p_DMXControlDescriptions_Dest.contains(o_DMXControlDescription))
		{
			p_DMXControlDescriptions_Dest.remove(o_DMXControlDescription);
			copyFromDimmer(p_CopyInterface_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXDevice_Source, p_DMXScene_Source);
		}
		o_DMXControlDescription = DMXControlDescription.getDMXControlDescription("rgbcmy");
		if (p_DMXControlDescriptions_Dest.contains(o_DMXControlDescription))
		{
			p_DMXControlDescriptions_Dest.remove(o_DMXControlDescription);
			copyFromRGB(p_CopyInterface_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXDevice_Source, p_DMXScene_Source);
		}
		o_DMXControlDescription = DMXControlDescription.getDMXControlDescription("pantilt");
		if (p_DMXControlDescriptions_Dest.contains(o_DMXControlDescription))
		{
			p_DMXControlDescriptions_Dest.remove(o_DMXControlDescription);
			copyFromPanTilt(p_CopyInterface_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXDevice_Source, p_DMXScene_Source);
		}


		// Equal device type IDs mean identical component layouts, so components are paired by
		// index.
		if (p_DMXDevice_Source.getDMXDeviceType().getID().equals(p_DMXDevice_Dest.getDMXDeviceType().getID()))
		{
			// same dmx device type for source and dest, copy all parameters which are not in the previous act copied parameters

			for (int intDMXControlComponent=0; intDMXControlComponent<p_DMXDevice_Source.getDMXControlComponentCount(); intDMXControlComponent++)
			{
				intCopyEstimated = 1;
				o_DMXControlComponent_Dest = p_DMXDevice_Dest.getDMXControlComponent(intDMXControlComponent);
				// Skips components whose description was not requested or was already handled
				// above.
				if (!p_DMXControlDescriptions_Dest.contains(o_DMXControlComponent_Dest.getDMXControlType().getDMXControlDescription())) continue;

				o_DMXControlComponent_Source = p_DMXDevice_Source.getDMXControlComponent(intDMXControlComponent);

				// The result code of each component copy is not used here.
				copyFromControl(p_CopyInterface_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlComponent_Dest, p_DMXDevice_Source, p_DMXScene_Source, o_DMXControlComponent_Source);
			}
		}
		else
		{
			// other dmx device types for source and dest, copy compatible parameteres
			
			ArrayList<DMXControlComponent> o_DMXControlComponents_Source = new ArrayList<DMXControlComponent>();
			ArrayList<DMXControlComponent> o_DMXControlComponents_Dest = new ArrayList<DMXControlComponent>();

			// check each remaining control description of the destination
			for (int intDescription=0; intDescription<p_DMXControlDescriptions_Dest.size(); intDescription++)
			{
				intCopyEstimated = 1;
				o_DMXControlDescription = p_DMXControlDescriptions_Dest.get(intDescription);
				// Undefined descriptions are never matched between devices.
				if ((o_DMXControlDescription == null) || (o_DMXControlDescription.getID().equals(DMXControlDescription.ID_UNDEFINED))) continue;
				o_DMXControlComponents_Source.clear();
				o_DMXControlComponents_Dest.clear();

				// The cleared lists are passed as buffers to fill; the returned list is used from
				// here on.
				o_DMXControlComponents_Source = p_DMXDevice_Source.getDMXControlComponentsByDescription(o_DMXControlDescription, o_DMXControlComponents_Source);
				o_DMXControlComponents_Dest = p_DMXDevice_Dest.getDMXControlComponentsByDescription(o_DMXControlDescription, o_DMXControlComponents_Dest);
				// Rules for different device types: the destination must have such components, the
				// source must have some, and the source may not have more. Equal counts copy one
				// to one; a single source component is copied to every destination component; any
				// other unequal count (for example 2 source to 3 destination) is skipped.
				if (o_DMXControlComponents_Dest.size() <= 0) continue;					// this is not a target...
				if (o_DMXControlComponents_Source.size() <= 0) continue;					// there is nothing to copy
				if (o_DMXControlComponents_Source.size() > o_DMXControlComponents_Dest.size()) continue;				// non compatible number of controls, more source than target
				if ((o_DMXControlComponents_Source.size()<o_DMXControlComponents_Dest.size())		// 1 to n copy
						&& (o_DMXControlComponents_Source.size()>1)) continue;

				for (int intDMXControl=0; intDMXControl<o_DMXControlComponents_Dest.size(); intDMXControl++)
				{
					o_DMXControlComponent_Dest = o_DMXControlComponents_Dest.get(intDMXControl);
					// In the one-to-many case the last, and only, source component feeds every
					// further destination component.
					if (intDMXControl >= o_DMXControlComponents_Source.size())
					{
						o_DMXControlComponent_Source = o_DMXControlComponents_Source.get(o_DMXControlComponents_Source.size()-1);
					}
					else
					{
						o_DMXControlComponent_Source = o_DMXControlComponents_Source.get(intDMXControl);
					}

					copyFromControl(p_CopyInterface_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlComponent_Dest, p_DMXDevice_Source, p_DMXScene_Source, o_DMXControlComponent_Source);
				}
			}
		}
	}
	/**
	 * Copies each linked dimension of one source component onto the matching dimension of one
	 * destination component, writing only values that differ. Returns 3 on null input or when
	 * description or control object count differ, 2 when the device types differ and a linked
	 * dimension was reached, otherwise 1.
	 */
	public static int copyFromControl(	DMXSceneCopyInterface	p_CopyInterface_Dest	// Call-Back object for getting and setting the Values
										, DMXDevice				p_DMXDevice_Dest		// DMX Device instance to copy values to
										, DMXScene				p_DMXScene_Dest			// DMX Scene instance to copy values to
										, DMXControlComponent	p_DMXControlComponent_Dest
										, DMXDevice				p_DMXDevice_Source
										, DMXScene				p_DMXScene_Source
										, DMXControlComponent	p_DMXControlComponent_Source)
	{
		if (p_DMXDevice_Dest == null) return 3;
		if (p_DMXScene_Dest == null) return 3;
		if (p_DMXControlComponent_Dest == null) return 3;
		if (p_DMXDevice_Source == null) return 3;
		if (p_DMXScene_Source == null) return 3;
		if (p_DMXControlComponent_Source == null) return 3;
		// Descriptions are compared by identity.
		if (p_DMXControlComponent_Dest.getDMXControlDescription() != p_DMXControlComponent_Source.getDMXControlDescription()) return 3;
		// Control objects are paired by index, so both components must have the same number of
		// them.
		if (p_DMXControlComponent_Dest.getControlObjectCount() != p_DMXControlComponent_Source.getControlObjectCount()) return 3;

		boolean							o_SomethingCopied = false;
		boolean							o_DeviceTypesEquals;
		ControlObject					o_ControlObject_Dest;
		ControlObject					o_ControlObject_Source;
		ControlObject.ControlDimension	o_ControlDimension_Dest;
		ControlObject.ControlDimension	o_ControlDimension_Source; 
		int								intCopyEstimated = 1;

		// Equal device type IDs allow a direct copy; otherwise each dimension's label model is
		// checked first.
		if (p_DMXDevice_Dest.getDMXDeviceType().getID().equals(p_DMXDevice_Source.getDMXDeviceType().getID()))
		{
			o_DeviceTypesEquals = true;
		}
		else
		{
			o_DeviceTypesEquals = false;
		}

		for (int intControlObject=0; intControlObject<p_DMXControlComponent_Dest.getControlObjectCount(); intControlObject++)
		{
			o_ControlObject_Dest = p_DMXControlComponent_Dest.getControlObject(intControlObject);
			o_ControlObject_Source = p_DMXControlComponent_Source.getControlObject(intControlObject);

			// Control objects with different dimension counts are skipped rather than failing the
			// whole copy.
			if (o_ControlObject_Dest.getControlDimensionCount() != o_ControlObject_Source.getControlDimensionCount()) continue;

			for (int intDimension=0; intDimension<o_ControlObject_Dest.getControlDimensionCount(); intDimension++)
			{
				// Only dimensions that are linked to device channels on both sides are copied.
				if (	!p_DMXControlComponent_Dest.getIsLinked(o_ControlObject_Dest.getControlDimension(intDimension))
						|| !p_DMXControlComponent_Source.getIsLinked(o_ControlObject_Source.getControlDimension(intDimension))) continue;

				if (!o_DeviceTypesEquals)
				{
					ControlLabelModel	o_ControlLabelModel_Dest;
					ControlLabelModel	o_ControlLabelModel_Source;

					intCopyEstimated = 2;

					o_ControlDimension_Dest = o_ControlObject_Dest.getControlDimension(intDimension);
					o_ControlDimension_Source = o_ControlObject_Source.getControlDimension(intDimension);

					o_ControlLabelModel_Dest = o_ControlDimension_Dest.getControlLabelModel();
					o_ControlLabelModel_Source = o_ControlDimension_Source.getControlLabelModel();

					// Identical label models copy directly; same structure with different labels
					// copies too, except for the description IDs listed below.
					if (!o_ControlLabelModel_Dest.isSameAs(o_ControlLabelModel_Source))
					{
						if (!o_ControlLabelModel_Dest.isSameStructure(o_ControlLabelModel_Source)) continue;

						// A continue inside this switch continues the dimension loop, so programs,
						// shutter and strobe values are not copied between differently labelled
						// devices.
						switch (p_DMXControlComponent_Dest.getDMXControlDescription().getID())
						{
							case "programs":
								continue;
							case "shutter":
								continue;
							case "strobe":
								continue;
						}
					}
				}

				// The destination value comes through the copy interface, so a panel or a
				// container can supply its own current value.
				double doubleValue_Dest = p_CopyInterface_Dest.getValueCopyDMXScene(p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXControlComponent_Dest.getDMXControlType(), intControlObject, intDimension);
				double doubleValue_Source = p_DMXScene_Source.getValue(p_DMXDevice_Source, p_DMXControlComponent_Source.getDMXControlType(), intControlObject, intDimension);

				// Writing only real differences keeps unchanged values untouched and decides
				// whether the done callback fires.
				if (doubleValue_Source != doubleValue_Dest)
				{
					// value changed, set value
					p_CopyInterface_Dest.setValueCopyDMXScene(doubleValue_Source, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXControlComponent_Dest.getDMXControlType(), intControlObject, intDimension);
					o_SomethingCopied = true;
				}
			}
		}
		// The done callback runs once per component and only when at least one value was written.
		if (o_SomethingCopied) p_CopyInterface_Dest.setCopyDMXSceneDone(intCopyEstimated, p_DMXDevice_Dest, p_DMXScene_Dest, p_DMXControlComponent_Dest);

		return intCopyEstimated;
	}

    /**
     * Method to fill a dimmer with another Dimmer Value or RGB/RGBW-Values of another device scene
     *
     * @param p_CopyInterface_Dest Class to set the V-Value (DMXControlComponentPanel or DMXSceneValueContainer)
     * @param p_DMXDevice_Dest     Target DMXDevice
     * @param p_DMXScene_Dest      DMXScene of the target DMXDevice 
     * @param p_DMXDevice_Source   Source DMXDevice
     * @param p_DMXScene_Source    DMXScene of the source DMXDevice
     * @return 3 if something went wrong, 1 if normal, 2 if values calculated
     */
    public static int copyFromDimmer(DMXSceneCopyInterface p_CopyInterface_Dest,
            DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest,
            DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source) {
        if (p_CopyInterface_Dest == null) {
            return 3;
        }
        if (p_DMXDevice_Dest == null) {
            return 3;
        }
        if (p_DMXScene_Dest == null) {
            return 3;
        }
        if (p_DMXDevice_Source == null) {
            return 3;
        }
        if (p_DMXScene_Source == null) {
            return 3;
        }

        int intValueCounter = 0;
        int intCopyEstimation = 1;

        DMXControlComponent o_DMXControlComponent_Source;
        // Without a destination dimmer there is nothing to fill, so the result is 3.
        DMXControlComponent o_DMXControlComponent_Dest = p_DMXDevice_Dest.getDMXControlComponent_Dimmer();
        if (o_DMXControlComponent_Dest == null) {
            return 3;
        }
        ControlObject o_ControlObject;
        double doubleDimmerValue;
        //Code to copy the scene from another DMXDevice
        o_DMXControlComponent_Source = p_DMXDevice_Source.getDMXControlComponent_Dimmer();
        if (o_DMXControlComponent_Source != null) {
            // A source dimmer is copied directly from control 0, dimension 0, and the result stays
            // 1.
            doubleDimmerValue = p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlComponent_Source.getDMXControlType(), 0, 0);
        } else {//If there is no actual dimmer value, we calculate something for the destination device, some tries...
            // From here the value is estimated, so the result is 2.
            intCopyEstimation = 2;
            if (((p_DMXDevice_Dest.getDMXControlComponentCountByDescription("rgbcmy") > 0) && (p_DMXDevice_Source.getDMXControlComponentCountByDescription("rgbcmy") > 0)) //If both RGB available, we take full power
                    || (p_DMXDevice_Dest.getDMXControlComponentCountByDescription("coloramber") > 0) //If the destination has an Amber-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("colorlime") > 0) //If the source has an LIME-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("coloruv") > 0) //If the source has an UV-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("colorcyan") > 0) //If the source has an Cyan-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("colormagenta") > 0) //If the source has an Magenta-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("coloryellow") > 0) //If the source has an Yellow-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("colorwhite") > 0) //If the source has an White-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("colorwhitecold") > 0) //If the source has an White-Cold-Slider we take full power
                    || (p_DMXDevice_Source.getDMXControlComponentCountByDescription("colorwhitewarm") > 0)) //If the source has an White-Warm-Slider we take full power
            {
                // Full power means the destination dimmer's maximum for control 0, dimension 0.
                doubleDimmerValue = o_DMXControlComponent_Dest.getValueMaximum(0, 0);
            } else if (p_DMXDevice_Source.getDMXControlComponent_Dimmer_Substitutes_Count() > 0) {
                // Average of all non-negative dimension values of the source's dimmer substitutes.
                // Example: values 100, 200 and a no-value -2147483648 give 300 / 2 = 150.
                doubleDimmerValue = 0.0;
                for (int intDMXControl = 0; intDMXControl < p_DMXDevice_Source.getDMXControlComponent_Dimmer_Substitutes_Count(); intDMXControl++) {
                    o_DMXControlComponent_Source = p_DMXDevice_Source.getDMXControlComponent_Dimmer_Substitute(intDMXControl);
                    if (o_DMXControlComponent_Source != null) {
                        for (int intControlObject = 0; intControlObject < o_DMXControlComponent_Source.getControlObjectCount(); intControlObject++) {
                            o_ControlObject = o_DMXControlComponent_Source.getControlObject(intControlObject);
                            for (int intControlDimension = 0; intControlDimension < o_ControlObject.getControlDimensionCount(); intControlDimension++) {
                                double doubleValue = p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlComponent_Source.getDMXControlType(), intControlObject, intControlDimension);
                                //Ignore negative values
                                if (doubleValue >= 0) {
                                    doubleDimmerValue += doubleValue;
                                    intValueCounter++;
                                }
                            }
                        }
                    }
                }
                // No usable substitute value gives 0 instead of dividing by zero.
                if (intValueCounter > 0) {
                    doubleDimmerValue = doubleDimmerValue / intValueCounter;
                } else {
                    doubleDimmerValue = 0;
                }
            } else {
                // Nothing to estimate from: the destination dimmer is set to 0.
                doubleDimmerValue = 0.0;
            }
        }

        // The dimmer is written at control 0, dimension 0 even when the result is 0, and the done
        // callback always follows.
        p_CopyInterface_Dest.setValueCopyDMXScene(doubleDimmerValue, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlComponent_Dest.getDMXControlType(), 0, 0);
        p_CopyInterface_Dest.setCopyDMXSceneDone(intCopyEstimation, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlComponent_Dest);

        return intCopyEstimation;
    }//public static int copyFromDimmer(DMXSceneCopyInterface p_CopyInterface_Dest, DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest, DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source)

    /**
     * Method to fill RGB/CMY color values using the RGB/CMY color values of another device scene
     *
     * @param p_CopyInterface_Dest      Class to set the V-Value (DMXControlComponentPanel or DMXSceneValueContainer)
     * @param p_DMXDevice_Dest          Target DMXDevice
     * @param p_DMXScene_Dest           DMXScene of the target DMXDevice
     * @param p_DMXDevice_Source        Source DMXDevice
     * @param p_DMXScene_Source         DMXScene of the source DMXDevice
     * @return 3 if something went wrong, 1 if normal, 2 if values calculated
     */
    public static int copyFromRGB(DMXSceneCopyInterface p_CopyInterface_Dest,
            DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest,
            DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source) {

        if (p_CopyInterface_Dest == null) {
            return 3;
        }
        if (p_DMXDevice_Dest == null) {
            return 3;
        }
        if (p_DMXScene_Dest == null) {
            return 3;
        }
        if (p_DMXDevice_Source == null) {
            return 3;
        }
        if (p_DMXScene_Source == null) {
            return 3;
        }

        DMXControl_RGB o_DMXControlRGB_Source;
        DMXControl_RGB o_DMXControlRGB_Dest;
        ArrayList<DMXControlComponent> o_DMXControlComponents_Source = null; //DMXSource RGB
        ArrayList<DMXControlComponent> o_DMXControlComponents_Dest = null; //DMXDest RGB
        ControlObject o_ControlObject_Source;
        ControlObject o_ControlObject_Dest;
        double doubleMaxValue = 0;
        int intValueCounter = 0;
        boolean boolSourceIsRGBLinked = false;
        ArrayList<Double> doubleColorValues;

        int intCopyEstimation = 1;

        // The list argument is null, so the call provides the list; null or empty means the device
        // has no color component.
        o_DMXControlComponents_Dest = p_DMXDevice_Dest.getDMXControlComponentsByDescription("rgbcmy", o_DMXControlComponents_Dest);
        if (o_DMXControlComponents_Dest != null) {
            if (o_DMXControlComponents_Dest.size() <= 0) {
                return 3;
            }
        } else {
            return 3;
        }
        o_DMXControlComponents_Source = p_DMXDevice_Source.getDMXControlComponentsByDescription("rgbcmy", o_DMXControlComponents_Source);
        if (o_DMXControlComponents_Source != null) {
            if (o_DMXControlComponents_Source.size() <= 0) {
                return 3;
            }
        } else {
            return 3;
        }

        // Six slots by control object index: 0 to 2 hold the RGB values and 3 to 5 the CMY values,
        // matching the i and i + 3 pairing used in the conversion below.
        doubleColorValues = new ArrayList<>(6);
        int intColor;
        double doubleValue;
        //Init
        for (intColor = 0; intColor < 6; intColor++) {
            doubleColorValues.add(0.0);
        }
        // Different component counts: source colors are averaged per slot over all source
        // components and then written to every destination component, with result 2.
        if (o_DMXControlComponents_Dest.size() != o_DMXControlComponents_Source.size()) { //In case the device really has different numbers of RGB components
            intCopyEstimation = 2;
            //Collect all values or set them to default if it is not linked and finish
            intValueCounter = 0;
            boolSourceIsRGBLinked = true;
            for (int intDMXControl = 0; intDMXControl < o_DMXControlComponents_Source.size(); intDMXControl++) {
                o_DMXControlRGB_Source = (DMXControl_RGB) o_DMXControlComponents_Source.get(intDMXControl);
                if (o_DMXControlRGB_Source != null) {
                    for (int intControlObject = 0; intControlObject < o_DMXControlRGB_Source.getControlObjectCount(); intControlObject++) {
                        o_ControlObject_Source = o_DMXControlRGB_Source.getControlObject(intControlObject);
                        if (o_ControlObject_Source != null) { //We check for linked, because otherwise we summ()es nonlinked Colors as well
                            // Only linked colors are summed, judged by dimension 0 of each control
                            // object.
                            if (o_DMXControlRGB_Source.getIsLinked(o_DMXControlRGB_Source.getControlType(intControlObject).getControlDimensionType(0))) {
                                // A linked object at index 3 or above means the source drives CMY
                                // or extra channels itself, so the conversion below goes from CMY
                                // to RGB.
                                if (intControlObject >= 3) {
                                    boolSourceIsRGBLinked = false; //Self-controlled RGBW or CMY detected!
                                }
                                // The maximum of the last linked object is kept and later used for
                                // the RGB/CMY inversion.
                                doubleMaxValue = o_DMXControlRGB_Source.getValueMaximum(intControlObject, 0); //Max value to increase or decrease RGB values when converting RGB->CMY or CMY->RGB
                                doubleValue = p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlRGB_Source.getDMXControlType(), intControlObject, 0);
                                //Ignore negative values
                                if (doubleValue >= 0) {
                                    doubleValue += ((Double) doubleColorValues.get(intControlObject));
                                    doubleColorValues.set(intControlObject, doubleValue);
                                }
                            }
                        }
                    }
                    // The counter counts components, not values: two components with red 100 and
                    // 200 give a red average of 300 / 2 = 150.
                    intValueCounter++;
                }
            }

            //Divide Values by valuecounter
            for (intColor = 0; intColor < 6; intColor++) {
                if (intValueCounter <= 0) {
                    doubleColorValues.set(intColor, 0.0);
                } else {
                    doubleColorValues.set(intColor, ((Double) doubleColorValues.get(intColor)) / intValueCounter);
                }
            }

            //Convert between RGB and CMY
            if ((intValueCounter > 0) && (doubleMaxValue != 0)) { //First we have to check if we really have gotten values, if not than intValueCounter is 0 (or we devide by 0, which is also not good)
                // max * ((max - v) / max) reduces to max - v; with max 255, red 55 becomes cyan
                // 200. The side the source did not drive is filled from the side it did.
                for (intColor = 0; intColor < 3; intColor++) {
                    if (boolSourceIsRGBLinked) {
                        doubleValue = (Double) doubleColorValues.get(intColor);
                        doubleValue = doubleMaxValue * ((doubleMaxValue - doubleValue) / doubleMaxValue); //RGB->CMY
                        doubleColorValues.set(intColor + 3, doubleValue);
                    } else {
                        doubleValue = (Double) doubleColorValues.get(intColor + 3);
                        doubleValue = doubleMaxValue * ((doubleMaxValue - doubleValue) / doubleMaxValue); //CMY->RGB
                        doubleColorValues.set(intColor, doubleValue);
                    }
                }
            }

            //Now we write or doubleColorValues in our target device
            for (int intDMXControl = 0; intDMXControl < o_DMXControlComponents_Dest.size(); intDMXControl++) {
                // Each linked destination object receives the slot with its own index; the done
                // callback runs per component with result 2.
                o_DMXControlRGB_Dest = (DMXControl_RGB) o_DMXControlComponents_Dest.get(intDMXControl);
                if (o_DMXControlRGB_Dest != null) {
                    for (int intControlObject = 0; intControlObject < o_DMXControlRGB_Dest.getControlObjectCount(); intControlObject++) {
                        o_ControlObject_Dest = o_DMXControlRGB_Dest.getControlObject(intControlObject);
                        if (o_ControlObject_Dest != null) { //We check for linked and do not write in Nonlinked Controls
                            if (o_DMXControlRGB_Dest.getIsLinked(o_DMXControlRGB_Dest.getControlType(intControlObject).getControlDimensionType(0))) {
                                doubleValue = (Double) doubleColorValues.get(intControlObject);
                                p_CopyInterface_Dest.setValueCopyDMXScene(doubleValue, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlRGB_Dest.getDMXControlType(), intControlObject, 0);
                            }
                        }
                    }
                    p_CopyInterface_Dest.setCopyDMXSceneDone(intCopyEstimation, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlRGB_Dest);
                }
            }

            return intCopyEstimation;
        } else { //In case the device has the same RGB Components
            // Same component counts: components are paired by index and three color values are
            // copied per pair.
            intCopyEstimation = 1;
            //Just Copy
            for (int intDMXControl = 0; intDMXControl < o_DMXControlComponents_Dest.size(); intDMXControl++) {
                o_DMXControlRGB_Dest = (DMXControl_RGB) o_DMXControlComponents_Dest.get(intDMXControl);
                o_DMXControlRGB_Source = (DMXControl_RGB) o_DMXControlComponents_Source.get(intDMXControl);
                if (o_DMXControlRGB_Dest != null) {
                    if (o_DMXControlRGB_Source != null) {
                        int intIndexStartDest;
                        // isRGBControlled chooses which block of three control objects is used: 0
                        // for RGB, 3 for CMY.
                        if (o_DMXControlRGB_Dest.isRGBControlled()) { //Destination RGB, write values in the first 3 control properties
                            intIndexStartDest = 0;
                        } else { //CMY
                            intIndexStartDest = 3;
                        }
                        int intIndexstartSource;
                        if (o_DMXControlRGB_Source.isRGBControlled()) { //Source RGB, read values from the first 3 control properties
                            intIndexstartSource = 0;
                        } else {
                            intIndexstartSource = 3; //CMY, readvalues from the last 3 control properties
                        }
                        for (int intControlObject = 0; intControlObject < 3; intControlObject++) {
                            o_ControlObject_Dest = o_DMXControlRGB_Dest.getControlObject(intIndexStartDest + intControlObject);
                            if (o_ControlObject_Dest != null) {
                                o_ControlObject_Source = o_DMXControlRGB_Source.getControlObject(intIndexstartSource + intControlObject);
                                if (o_ControlObject_Source != null) {
                                    doubleValue = p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlRGB_Source.getDMXControlType(), intIndexstartSource + intControlObject, 0);
                                    // When source and destination blocks differ, the value is
                                    // inverted to max - value; with max 255 a source red of 255
                                    // becomes cyan 0.
                                    doubleMaxValue = o_DMXControlRGB_Source.getValueMaximum(intIndexstartSource + intControlObject, 0);
                                    //Checking for differences between source and destination RGB or CMY
                                    if (intIndexStartDest != intIndexstartSource) { //In case the device has differences between different RGB or CMY numbers
                                        //Convert between RGB and CMY
                                        doubleValue = doubleMaxValue * ((doubleMaxValue - doubleValue) / doubleMaxValue); //RGB<->CMY (inverse)
                                    }

                                    p_CopyInterface_Dest.setValueCopyDMXScene(doubleValue, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlRGB_Dest.getDMXControlType(), intIndexStartDest + intControlObject, 0);
                                }
                            }
                        }
                        // The done callback runs once per copied component with result 1.
                        p_CopyInterface_Dest.setCopyDMXSceneDone(intCopyEstimation, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlRGB_Dest);
                    }
                }
            }

            return intCopyEstimation;
        }
    }//public static int copyFromRGB(DMXSceneCopyInterface p_CopyInterface_Dest, DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest, DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source)

    /**
     * Method to fill PanTilt-position values using another device scene
     *
     * @param p_CopyInterface_Dest  Class to set the V-Value (DMXControlComponentPanel or DMXSceneValueContainer)
     * @param p_DMXDevice_Dest      Target DMXDevice
     * @param p_DMXScene_Dest       DMXScene of the target DMXDevice
     * @param p_DMXDevice_Source    Source DMXDevice
     * @param p_DMXScene_Source     DMXScene of the source DMXDevice
     * @return 3 if something went wrong, 1 if normal, 2 if values calculated
     */
    public static int copyFromPanTilt(DMXSceneCopyInterface p_CopyInterface_Dest,
            DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest,
            DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source) {

        if (p_CopyInterface_Dest == null) {
            return 3;
        }
        if (p_DMXDevice_Dest == null) {
            return 3;
        }
        if (p_DMXScene_Dest == null) {
            return 3;
        }
        if (p_DMXDevice_Source == null) {
            return 3;
        }
        if (p_DMXScene_Source == null) {
            return 3;
        }

        DMXControl_GridPanTilt o_DMXControlPanTilt_Source;
        DMXControl_GridPanTilt o_DMXControlPanTilt_Dest;
        ArrayList<DMXControlComponent> o_DMXControlComponents_Source = null; //DMXSource PanTilt
        ArrayList<DMXControlComponent> o_DMXControlComponents_Dest = null;   //DMXDest PanTilt

        double doubleValueX_Source;
        double doubleValueY_Source;
        double doubleValueX_Dest;
        double doubleValueY_Dest;

        int intCopyEstimation = 1;

        // Both devices need at least one pan/tilt component, otherwise the result is 3.
        o_DMXControlComponents_Dest = p_DMXDevice_Dest.getDMXControlComponentsByDescription("pantilt", o_DMXControlComponents_Dest);
        if (o_DMXControlComponents_Dest != null) {
            if (o_DMXControlComponents_Dest.size() <= 0) {
                return 3;
            }
        } else {
            return 3;
        }
        o_DMXControlComponents_Source = p_DMXDevice_Source.getDMXControlComponentsByDescription("pantilt", o_DMXControlComponents_Source);
        if (o_DMXControlComponents_Source != null) {
            if (o_DMXControlComponents_Source.size() <= 0) {
                return 3;
            }
        } else {
            return 3;
        }

        // Pan/tilt components are paired by index, so different counts are not copied at all.
        if (o_DMXControlComponents_Dest.size() != o_DMXControlComponents_Source.size()) { //In case the device has a different numbers of PanTilt Components
            return 3;
        }

        for (int intDMXControl = 0; intDMXControl < o_DMXControlComponents_Dest.size(); intDMXControl++) {
            o_DMXControlPanTilt_Dest = (DMXControl_GridPanTilt) o_DMXControlComponents_Dest.get(intDMXControl);
            o_DMXControlPanTilt_Source = (DMXControl_GridPanTilt) o_DMXControlComponents_Source.get(intDMXControl);
            if (o_DMXControlPanTilt_Dest != null) {
                if (o_DMXControlPanTilt_Source != null) {
                    //This is the point where we have to calculate a conversion if settings are different
                    Point2D o_Point2D_Dest = null;
                    // Pan and tilt are read from control 0 at the pan and tilt dimension indexes.
                    doubleValueX_Source = p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlPanTilt_Source.getDMXControlType(), 0, DMXControl_GridPanTilt.DIMENSIONINDEX_PAN);
                    doubleValueY_Source = p_DMXScene_Source.getValue(p_DMXDevice_Source, o_DMXControlPanTilt_Source.getDMXControlType(), 0, DMXControl_GridPanTilt.DIMENSIONINDEX_TILT);
                    // Different devices may point differently for the same angles, so the source
                    // angles become a virtual point with the source settings and that point is
                    // turned back into angles with the destination settings.
                    if (p_DMXDevice_Dest != p_DMXDevice_Source) { //We recalculate if we have different devices
                        //Calculate virtual point
                        DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirtualPoint = null;
                        o_VirtualPoint = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(o_VirtualPoint, p_DMXDevice_Source, doubleValueX_Source, doubleValueY_Source, false);
                        if (o_VirtualPoint != null) {
                            o_Point2D_Dest = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(o_VirtualPoint.getVirtualPoint2D(), p_DMXDevice_Dest, o_VirtualPoint);
                        }
                        if (o_Point2D_Dest != null) { //We are done if we have a correct point
                            doubleValueX_Dest = o_Point2D_Dest.getX();
                            doubleValueY_Dest = o_Point2D_Dest.getY();
                        } else { //The problem is when we are already missing a virtual point
                            // No conversion possible: the raw angles are copied and the result
                            // becomes 2.
                            intCopyEstimation = 2;
                            doubleValueX_Dest = doubleValueX_Source;
                            doubleValueY_Dest = doubleValueY_Source;
                        }
                    } else { //If we are on the same device we just keep as it is
                        // The same device in another scene keeps the raw angles.
                        doubleValueX_Dest = doubleValueX_Source;
                        doubleValueY_Dest = doubleValueY_Source;
                    }

                    // Pan and tilt are written separately, then one done callback per component.
                    p_CopyInterface_Dest.setValueCopyDMXScene(doubleValueX_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlPanTilt_Dest.getDMXControlType(), 0, DMXControl_GridPanTilt.DIMENSIONINDEX_PAN);
                    p_CopyInterface_Dest.setValueCopyDMXScene(doubleValueY_Dest, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlPanTilt_Dest.getDMXControlType(), 0, DMXControl_GridPanTilt.DIMENSIONINDEX_TILT);
                    p_CopyInterface_Dest.setCopyDMXSceneDone(intCopyEstimation, p_DMXDevice_Dest, p_DMXScene_Dest, o_DMXControlPanTilt_Dest);
                }
            }
        }

        return intCopyEstimation;
    }//public static int copyFromPanTilt(DMXSceneCopyInterface p_CopyInterface_Dest, DMXDevice p_DMXDevice_Dest, DMXScene p_DMXScene_Dest, DMXDevice p_DMXDevice_Source, DMXScene p_DMXScene_Source)

    /**
    * This class holds scenewide values for every device
    */
    public static class DMXSceneValueContainer implements Externalizable, PropertyChangeListener {

        /**
         * Written before the device entries by writeExternal.
         */
        public static final int SOFTWAREVERSION = 1;

        //SingleValues
        protected double m_FadeProgress;
        /**
         * Fade progresses of the container; DMXSceneDeviceValues.getFadeProgress and
         * setFadeProgress read and write these, so all devices of one container share one
         * progress.
         */
        protected double m_FadeInProgress;
        protected double m_FadeOutProgress;

        /**
         * One entry per device ID; addDMXSceneDeviceValues keeps the first entry for an ID and
         * refuses others.
         */
        protected HashMap<String, DMXSceneDeviceValues> m_DMXSceneDeviceHashMap;
        /**
         * Owning scene, or null for the static shared containers.
         */
        protected DMXScene m_DMXScene;

        /**
         * Mix source flag; the device entries read it through their own getters, so changing it
         * here changes what mixMain does with every entry.
         */
        protected int m_FlagMixSource;
      protected boolean m_OverwriteManualValues; // During Manual Setting, all mixed values can overwrite the manual set value.

        /**
         * Without a flag argument the container keeps -1 from initMembers.
         */
        public DMXSceneValueContainer(DMXScene p_DMXScene) {
            m_DMXScene = p_DMXScene;
            initMembers();
        }

        /**
         * The flag is assigned after initMembers because initMembers itself sets it to -1.
         */
        public DMXSceneValueContainer(DMXScene p_DMXScene, int p_FlagMixSource) {
            m_DMXScene = p_DMXScene;
            initMembers();
            m_FlagMixSource = p_FlagMixSource;
        }

        /**
         * Creates one entry per currently known device and listens to the device tree model for
         * device additions and removals; close removes that listener.
         */
        private void initMembers() {
            m_FadeProgress = 0;
            m_FadeInProgress = 0;
            m_FadeOutProgress = 0;

            //Generate all DMXSceneDeviceValues for all available DMXDevices.
            //The actual control values will be filled later by another class and some methods;
            m_DMXSceneDeviceHashMap = new HashMap<>();
            for (int intDMXDevice = 0; intDMXDevice < JalviDex.DMXDevice.getDMXDeviceCount(); intDMXDevice++) {
                DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
                addDMXDevice(o_DMXDevice);
            }
            // Tree events arrive in propertyChange and call addDMXDevice or removeDMXDevice.
            DMXDevice.getTreeModel_Device_Channels().addPropertyChangeListener(this);

            m_FlagMixSource = -1;
            m_OverwriteManualValues = false;
        }

        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            //First we write the software version for a secure load
            out.writeInt(SOFTWAREVERSION);

            // Entries are written in HashMap order; each entry writes its own device ID, so
            // readExternal does not depend on the order.
            Object[] o_HashMapValues = m_DMXSceneDeviceHashMap.values().toArray();
            int intDMXSceneValuesCount = o_HashMapValues.length;
            out.writeInt(intDMXSceneValuesCount);
            for (int intSceneValues = 0; intSceneValues < intDMXSceneValuesCount; intSceneValues++) {
                DMXSceneDeviceValues o_DMXSceneDeviceValues = (DMXSceneDeviceValues) o_HashMapValues[intSceneValues];
                o_DMXSceneDeviceValues.writeExternal(out);
            }
        }//public void writeExternal(ObjectOutput out) throws IOException

        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            //First we read the software version
            in.readInt();

            // Entries whose device cannot be found are closed; the rest replace the map entry for
            // their device.
            int intDMXSceneValuesCount = in.readInt();
            for (int intSceneValues = 0; intSceneValues < intDMXSceneValuesCount; intSceneValues++) {
                // The new entry is bound to this container so readExternal can reach the scene's
                // import description for replacement device IDs.
                DMXSceneDeviceValues o_DMXSceneDeviceValues = new DMXSceneDeviceValues(this);
                o_DMXSceneDeviceValues.readExternal(in);
                //Check for correct DMXDevice, kill if it is not available!
                DMXDevice o_DMXDevice = o_DMXSceneDeviceValues.getDMXDevice();
                if (o_DMXDevice == null) {
                    o_DMXSceneDeviceValues.close();
                } else {
                    m_DMXSceneDeviceHashMap.put(o_DMXDevice.getID(), o_DMXSceneDeviceValues);
                }
            }
        }//public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException

        /**
         * Copies values of each own entry into the target's entry for the same device ID; the
         * target lookup may create an entry for a known device.
         */
        public void clone(DMXSceneValueContainer p_DMXSceneValueContainer) {
            Iterator<String> o_Iterator = m_DMXSceneDeviceHashMap.keySet().iterator();
            while (o_Iterator.hasNext()) {
                String stringDMXDeviceID = o_Iterator.next();
                DMXSceneDeviceValues o_DMXSceneDeviceValues = getDMXSceneDeviceValues(stringDMXDeviceID);
                DMXSceneDeviceValues o_DestDMXSceneDeviceValues = p_DMXSceneValueContainer.getDMXSceneDeviceValues(stringDMXDeviceID);
                if ((o_DMXSceneDeviceValues != null) && (o_DestDMXSceneDeviceValues != null)) {
                    o_DMXSceneDeviceValues.clone(o_DestDMXSceneDeviceValues);
                }
            }
        }


      /**
       * Estimate of the bytes writeExternal produces: 4 for the count and 4 for the version, plus
       * each entry's estimate.
       */
      public long getDiskSpaceEstimated()
      {
         long longBytesCount = 0;
         DMXSceneDeviceValues o_DMXSceneDeviceValues;
         Object[] o_HashMapValues = m_DMXSceneDeviceHashMap.values().toArray();

         int intDMXSceneValuesCount = o_HashMapValues.length;

         longBytesCount += 4; // write list count
         longBytesCount += 4; // write bool Version
         for (int intSceneValues = 0; intSceneValues < intDMXSceneValuesCount; intSceneValues++)
         {
            o_DMXSceneDeviceValues = (DMXSceneDeviceValues) o_HashMapValues[intSceneValues];
            longBytesCount += o_DMXSceneDeviceValues.getDiskSpaceEstimated();
         }

         return longBytesCount;
      }


      /**
       * Detaches the container: stops listening to the device tree and removes every entry, which
       * also unregisters the device type listener and closes the entry.
       */
      public void close()
      {
         DMXSceneDeviceValues o_DMXSceneDeviceValues;
         DMXDevice.getTreeModel_Device_Channels().removePropertyChangeListener(this);

         if (m_DMXSceneDeviceHashMap != null)
         {
            // Iterates a copied array because each removal changes the map.
            Object[] o_HashMapValues = m_DMXSceneDeviceHashMap.values().toArray();
            int intDMXSceneValuesCount = o_HashMapValues.length;

            for (int intSceneValues = intDMXSceneValuesCount - 1; intSceneValues >= 0; intSceneValues--)
            {
               o_DMXSceneDeviceValues = (DMXSceneDeviceValues) o_HashMapValues[intSceneValues];
               removeDMXSceneDeviceValues(o_DMXSceneDeviceValues);
            }
         }
      }


      public DMXScene getDMXScene()
      {
         return m_DMXScene;
      }

      public int getFlagMixSource()
      {
         return m_FlagMixSource;
      }

      public void setFlagMixSource(int p_FlagMixSource)
      {
         m_FlagMixSource = p_FlagMixSource;
      }

      public void setFadeProgress(double p_FadeProgress)
      {
         m_FadeProgress = p_FadeProgress;
      }

      public double getFadeProgress()
      {
         return m_FadeProgress;
      }

      public void setFadeInProgress(double p_FadeProgress)
      {
         m_FadeInProgress = p_FadeProgress;
      }

      public double getFadeInProgress()
      {
         return m_FadeInProgress;
      }

      public void setFadeOutProgress(double p_FadeProgress)
      {
         m_FadeOutProgress = p_FadeProgress;
      }

      public double getFadeOutProgress()
      {
         return m_FadeOutProgress;
      }

      /**
       * writeDMXSceneLight sets this to true around its mixMain call; the static mixMain and
       * writeMainMixToChannels reset it on the timeline container.
       */
      public void setOverwriteManualValues(boolean p_Overwrite)
      {
         m_OverwriteManualValues = p_Overwrite;
      }

      public boolean getOverwriteManualValues()
      {
         return m_OverwriteManualValues;
      }

      /**
       * Number of device entries, not the number of known devices.
       */
      public int getDeviceCount()
      {
         return m_DMXSceneDeviceHashMap.size();
      }

      /**
       * Registers an entry under its device's ID and listens to that device's type changes;
       * entries without a device are ignored, and an existing entry for the device stays in place.
       */
      public void addDMXSceneDeviceValues(DMXSceneDeviceValues p_DMXSceneDeviceValues)
      {
         if (p_DMXSceneDeviceValues == null)
            return;

         DMXDevice o_DMXDevice;

         o_DMXDevice = p_DMXSceneDeviceValues.getDMXDevice();
         if (o_DMXDevice == null)
            return;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(o_DMXDevice.getID());
         if (o_DMXSceneDeviceValues != null)
         {
            if (o_DMXSceneDeviceValues == p_DMXSceneDeviceValues)
            {
               return;
            }
            else
            {
               // another entry for this device already exists, keep it
               return;
            }
         }

         m_DMXSceneDeviceHashMap.put(o_DMXDevice.getID(), p_DMXSceneDeviceValues);

         o_DMXDevice.addPropertyChangeListener("dmxdeviceDMXDeviceType", this);
      }

      /**
       * Removes and closes an entry, but only when it is the one registered for its device;
       * otherwise nothing changes.
       */
      public void removeDMXSceneDeviceValues(DMXSceneDeviceValues p_DMXSceneDeviceValues)
      {
         if (p_DMXSceneDeviceValues == null)
            return;

         DMXDevice o_DMXDevice;

         o_DMXDevice = p_DMXSceneDeviceValues.getDMXDevice();
         if (o_DMXDevice == null)
            return;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(o_DMXDevice.getID());
         if (o_DMXSceneDeviceValues != p_DMXSceneDeviceValues)
         {
            // not the registered entry for this device
            return;
         }

         // Listener removed before the entry is closed, since close clears the entry's device.
         o_DMXDevice.removePropertyChangeListener("dmxdeviceDMXDeviceType", this);
         m_DMXSceneDeviceHashMap.remove(o_DMXDevice.getID());
         o_DMXSceneDeviceValues.close();
      }

      /**
       * Returns the entry for the device, creating and registering one when missing; an existing
       * entry is re-synced through setDMXDevice, which resizes its sectors to the device type.
       */
      public DMXSceneDeviceValues addDMXDevice(DMXDevice p_DMXDevice)
      {
         if (p_DMXDevice == null)
            return null;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues != null)
         {
            o_DMXSceneDeviceValues.setDMXDevice(p_DMXDevice); // Set the same DMX Device again.
         }
         else
         {
            o_DMXSceneDeviceValues = new DMXSceneDeviceValues(this);
            o_DMXSceneDeviceValues.setDMXDevice(p_DMXDevice);
            addDMXSceneDeviceValues(o_DMXSceneDeviceValues);
         }

         return o_DMXSceneDeviceValues;
      }

      /**
       * Removes the device's entry and marks the owning scene changed, also when there was no
       * entry.
       */
      public DMXSceneDeviceValues removeDMXDevice(DMXDevice p_DMXDevice)
      {
         if (p_DMXDevice == null)
            return null;

         DMXScene o_DMXScene = m_DMXScene;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues != null)
         {
            removeDMXSceneDeviceValues(o_DMXSceneDeviceValues);
         }

         if (o_DMXScene != null)
            o_DMXScene.externalChanged(); // mark the scene as changed

         return o_DMXSceneDeviceValues;
      }

      /**
       * Called after a device type change: the entry re-syncs its sectors; unknown devices are
       * ignored.
       */
      public DMXSceneDeviceValues refreshDMXDevice(DMXDevice p_DMXDevice)
      {
         if (p_DMXDevice == null)
            return null;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues != null)
            o_DMXSceneDeviceValues.setDMXDevice(p_DMXDevice);

         return o_DMXSceneDeviceValues;
      }

      /**
       * Writes the source container's values into this container for every known device, using the
       * fade description of the given object; this container is the target.
       */
      public void fillPlayObject_DMXObject(LiveShowDMXObject p_LiveShowDMXObject, DMXSceneValueContainer p_DMXSceneValueContainer, float p_VolumeFactor, double p_FadeProgress,
         boolean p_FadeIn, boolean p_FadeOut)
      {
         DMXFadeDescription o_DMXFadeDescription;
         DMXDevice o_DMXDevice = null;
         o_DMXFadeDescription = p_LiveShowDMXObject.getDMXFadeDescription();

         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
               fillPlayObject(o_DMXDevice, p_DMXSceneValueContainer, p_VolumeFactor, p_LiveShowDMXObject,
                  o_DMXFadeDescription, p_FadeProgress, p_FadeIn, p_FadeOut);
            }
         }
      }

      /**
       * Like fillPlayObject_DMXObject for a scene bridge, but the fade description is chosen per
       * device from the last-read objects.
       */
      public void fillPlayObject_DMXSceneBridgePre(LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, ArrayList<LiveShowDMXObject> p_LiveShowDMXObjectsLastRead, DMXSceneValueContainer p_DMXSceneValueContainer, float p_VolumeFactor, double p_FadeProgress,
         boolean p_FadeIn, boolean p_FadeOut)
      {
         DMXFadeDescription o_DMXFadeDescription;
         DMXDevice o_DMXDevice = null;
         LiveShowDMXObject o_LiveShowDMXObject;
         DMXScene o_DMXScene;

         o_DMXFadeDescription = p_LiveShowDMXSceneBridge.getDMXFadeDescription();

         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
               // Reset per device so a match found for one device does not carry over to the next.
               o_DMXFadeDescription = p_LiveShowDMXSceneBridge.getDMXFadeDescription();

               // use the fade of the first last-read object whose scene has this device's dimmer on
               for (int intDMXObject = 0; intDMXObject < p_LiveShowDMXObjectsLastRead.size(); intDMXObject++)
               {
                  o_LiveShowDMXObject = p_LiveShowDMXObjectsLastRead.get(intDMXObject);

                  o_DMXScene = o_LiveShowDMXObject.getDMXScene();
                  if (o_DMXScene != null &&
                     o_DMXScene.isDimmerOn(o_DMXDevice))
                  {
                     // The first last-read object whose scene has the device's dimmer on decides
                     // the fade; without such an object the bridge's own description is used.
                     o_DMXFadeDescription = o_LiveShowDMXObject.getDMXFadeDescription();
                     break;
                  }
               }

               fillPlayObject(o_DMXDevice, p_DMXSceneValueContainer, p_VolumeFactor, p_LiveShowDMXSceneBridge,
                  o_DMXFadeDescription, p_FadeProgress, p_FadeIn, p_FadeOut);
            }
         }
      }


      /**
       * Mixes one device's source values into this container's entry; returns false when either
       * side lacks an entry, true after filling.
       */
      public boolean fillPlayObject(DMXDevice p_DMXDevice, DMXSceneValueContainer p_DMXSceneValueContainer, float p_VolumeFactor, LiveShowObject p_LiveShowObject, DMXFadeDescription p_DMXFadeDescription, double p_FadeProgress,
         boolean p_FadeIn, boolean p_FadeOut)
      {
         if (p_DMXDevice == null)
            return false;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = getDMXSceneDeviceValues(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues == null)
            return false;

         DMXSceneDeviceValues o_DMXSceneDeviceValuesFrom = p_DMXSceneValueContainer.getDMXSceneDeviceValues(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValuesFrom == null)
            return false;

         // true means mix-in: new values are added onto what is already stored.
         o_DMXSceneDeviceValues.fillPlayObject(true, o_DMXSceneDeviceValuesFrom, p_LiveShowObject, p_VolumeFactor, p_DMXFadeDescription, p_FadeProgress, p_FadeIn, p_FadeOut);

         return true;
      }


      /**
       * Recomputes the virtual point for every known device.
       */
      public void setPanTilt_VirtualPointFromAngles()
      {
         DMXDevice o_DMXDevice = null;

         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
               setPanTilt_VirtualPointFromAngles(o_DMXDevice);
         }
      }

      /**
       * p_DMXDevice must not be null; its ID is read without a check.
       */
      public void setPanTilt_VirtualPointFromAngles(DMXDevice p_DMXDevice)
      {
         DMXSceneDeviceValues o_DMXSceneDeviceValues = getDMXSceneDeviceValues(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues == null)
            return;

         o_DMXSceneDeviceValues.setPanTilt_VirtualPointFromAngles();
      }


      /**
       * Resets every known device's values via DMXSceneDeviceValues.clear, creating entries where
       * missing; the playable decides which control types count as disabled.
       */
      public void clearDMXSceneLight(Playable p_Playable)
      {
         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         DMXDevice o_DMXDevice;

         for (int intDMXDevice = 0; intDMXDevice <  intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
               clearDMXSceneLight(o_DMXDevice, p_Playable);
         }
      }

      /**
       * Null devices are ignored; a missing entry is created first so the reset always has a
       * target.
       */
      public void clearDMXSceneLight(DMXDevice p_DMXDevice, Playable p_Playable)
      {
         if (p_DMXDevice == null)
            return;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues == null)
         {
            o_DMXSceneDeviceValues = addDMXDevice(p_DMXDevice);
            if (o_DMXSceneDeviceValues == null)
               return;
         }

         o_DMXSceneDeviceValues.clear(p_Playable);
      }


      /**
       * Captures the current channel values of every known device, then sends the container out
       * through writeDMXSceneLight.
       */
      public void saveDMXSceneLight()
      {
         DMXDevice o_DMXDevice;

         for (int intDMXDevice = 0; intDMXDevice < DMXDevice.getDMXDeviceCount(); intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
               saveDMXSceneLight(o_DMXDevice);
         }

         writeDMXSceneLight();
      }

      public void saveDMXSceneLight(DMXDevice p_DMXDevice)
      {
         if (p_DMXDevice == null)
            return;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues == null)
         {
            o_DMXSceneDeviceValues = addDMXDevice(p_DMXDevice);
            if (o_DMXSceneDeviceValues == null)
               return;
         }

         // In edit mode the edit-mode channel values are stored instead of the normal ones.
         if (!LiveShowDMXVIP.EDITMODEON)
            o_DMXSceneDeviceValues.saveDMXDeviceValues(p_DMXDevice);
         else
            o_DMXSceneDeviceValues.saveDMXDeviceValues_EditMode(p_DMXDevice);

      }


      /**
       * Zeroes the stored channel values of each device whose dimmer is off; devices that are on
       * keep their values.
       */
      public void cleanUpDMXSceneLight()
      {
         DMXDevice o_DMXDevice;

         for (int intDMXDevice = 0; intDMXDevice < DMXDevice.getDMXDeviceCount(); intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
               cleanUpDMXSceneLight(o_DMXDevice);
         }
      }

      public void cleanUpDMXSceneLight(DMXDevice p_DMXDevice)
      {
         if (p_DMXDevice == null)
            return;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues == null)
         {
            o_DMXSceneDeviceValues = addDMXDevice(p_DMXDevice);
            if (o_DMXSceneDeviceValues == null)
               return;
         }

         // A device that is still on keeps its values.
         if (o_DMXSceneDeviceValues.isDimmerOn())
            return;

         o_DMXSceneDeviceValues.cleanUpDMXDeviceValues(p_DMXDevice);

         if (!LiveShowDMXVIP.EDITMODEON)
            ;
      }


      /**
       * Outside edit mode the container goes through the main mix with permission to overwrite
       * manual values, then the main container is written; in edit mode it is written to the
       * channels directly.
       */
      public void writeDMXSceneLight()
      {
         if (!LiveShowVIP.EDITMODEON)
         {
            boolean boolOldOverwrite = getOverwriteManualValues();

            setOverwriteManualValues(true);  // let the values of this container overwrite manually set values while mixing
            mixMain(this);
            setOverwriteManualValues(boolOldOverwrite);  //  reset m_OverwriteManualValues to the previous status

            // Written without the manual flag, since the values came from a stored scene.
            writeMainMixToChannels(false);
         }
         else
            writeDMXSceneToChannels_EditMode();
      }

      /**
       * Writes every device's stored values straight to its channels, bypassing the mix; missing
       * entries are created first.
       */
      public void writeDMXSceneToChannels_EditMode()
      {
         DMXDevice o_DMXDevice;
         DMXSceneDeviceValues o_DMXSceneDeviceValues;
         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();

         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
               o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(o_DMXDevice.getID());
               if (o_DMXSceneDeviceValues == null)
               {
                  o_DMXSceneDeviceValues = addDMXDevice(o_DMXDevice);
                  if (o_DMXSceneDeviceValues == null)
                     return;
               }

               o_DMXSceneDeviceValues.writeDMXSceneToChannels_EditMode();
            }
         }
      }

      /**
       * Writes every device's stored values to its channels without flushing per device, then asks
       * each universe to send its channels once.
       */
      public void writeDMXSceneToChannels(boolean p_ManuallySet)
      {
         DMXDevice o_DMXDevice;
         DMXSceneDeviceValues o_DMXSceneDeviceValues;
         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         DMXUniverse o_DMXUniverse;

         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
               o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(o_DMXDevice.getID());
               if (o_DMXSceneDeviceValues == null)
               {
                  o_DMXSceneDeviceValues = addDMXDevice(o_DMXDevice);
                  if (o_DMXSceneDeviceValues == null)
                     return;
               }

               // false: per-device universe output is skipped here because the loop below flushes
               // universes once.
               o_DMXSceneDeviceValues.writeDMXSceneToChannels(false, p_ManuallySet);
            }
         }

         // Universe output starts at index 1; index 0 is not called here.
         for (int intUniverse = 1; intUniverse < DMXUniverse.getDMXUniverseCount(); intUniverse++)
         {
            o_DMXUniverse = DMXUniverse.getDMXUniverse(intUniverse);
            if (o_DMXUniverse != null)
               o_DMXUniverse.callDMXOutput_WriteChannels();
         }
      }



      /**
       * Adds the given container's values into this container device by device; devices missing on
       * either side are skipped.
       */
      public void mixDMXSceneBridgePlayObjects(DMXSceneValueContainer p_DMXSceneValueContainer, double p_FadeOutProgress)
      {
         DMXSceneDeviceValues o_DMXSceneDeviceValues_Line;
         DMXSceneDeviceValues o_DMXSceneDeviceValues;

         if (p_DMXSceneValueContainer == null)
            return;

         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         DMXDevice o_DMXDevice;

         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
               o_DMXSceneDeviceValues_Line = getDMXSceneDeviceValues(o_DMXDevice.getID());
               if (o_DMXSceneDeviceValues_Line != null)
               {
                  o_DMXSceneDeviceValues = p_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
                  if (o_DMXSceneDeviceValues != null)
                     o_DMXSceneDeviceValues_Line.mixDMXSceneBridgePlayObjects(o_DMXSceneDeviceValues, p_FadeOutProgress);
               }
            }
         }
      }

      /**
       * Mixes one jingle container into this one, used on JingleSum; p_Reset on the first jingle
       * discards the previous sum.
       */
      public void mixInJingle(DMXSceneValueContainer p_DMXSceneValueContainer, boolean p_Reset)
      {
         DMXSceneDeviceValues o_DMXSceneDeviceValues_JingleSum;
         DMXSceneDeviceValues o_DMXSceneDeviceValues;

         if (p_DMXSceneValueContainer == null)
            return;

         int intDMXDeviceCount = DMXDevice.getDMXDeviceCount();
         DMXDevice o_DMXDevice;

         for (int intDMXDevice = 0; intDMXDevice < intDMXDeviceCount; intDMXDevice++)
         {
            o_DMXDevice = DMXDevice.getDMXDevice(intDMXDevice);
            if (o_DMXDevice != null)
            {
               o_DMXSceneDeviceValues_JingleSum = getDMXSceneDeviceValues(o_DMXDevice.getID());
               if (o_DMXSceneDeviceValues_JingleSum != null)
               {
                  o_DMXSceneDeviceValues = p_DMXSceneValueContainer.getDMXSceneDeviceValues(o_DMXDevice.getID());
                  if (o_DMXSceneDeviceValues != null)
                     o_DMXSceneDeviceValues_JingleSum.mixInJingle(o_DMXSceneDeviceValues, p_Reset);
               }
            }
         }
      }


      /**
       * Returns the entry for a device ID, creating one when the ID names a known device; unknown
       * IDs return null.
       */
      public DMXSceneDeviceValues getDMXSceneDeviceValues(String p_DeviceID)
      {
         DMXSceneDeviceValues o_DMXSceneDeviceValues = m_DMXSceneDeviceHashMap.get(p_DeviceID);
         if (o_DMXSceneDeviceValues == null)
         {
            DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(p_DeviceID);
            if (o_DMXDevice == null)
               return null;

            addDMXDevice(o_DMXDevice);
         }

         // Read again because addDMXDevice keeps an existing entry and may not register the new
         // one.
         return m_DMXSceneDeviceHashMap.get(p_DeviceID); // read again, addDMXDevice may have added the entry
      }

      /**
       * Package-private accessor for the stored pan/tilt virtual point of one device.
       */
      DMXControl_GridPanTilt_DeviceSettings.VirtualPoint getVirtualPoint_PanTilt(DMXDevice p_DMXDevice)
      {
         if (p_DMXDevice == null)
            return null;

         DMXSceneDeviceValues o_DMXSceneDeviceValues = getDMXSceneDeviceValues(p_DMXDevice.getID());
         if (o_DMXSceneDeviceValues == null)
            return null;

         return o_DMXSceneDeviceValues.getVirtualPoint_PanTilt();
      }
		/**
		 * Device type change re-syncs that device's entry; tree removal and addition remove or
		 * create entries.
		 */
		public void propertyChange(PropertyChangeEvent evt)
		{
			if (evt.getSource() instanceof DMXDevice)
			{
				if ("dmxdeviceDMXDeviceType".equals(evt.getPropertyName()))
				{
					DMXDevice o_DMXDevice = (DMXDevice)evt.getSource();
					refreshDMXDevice(o_DMXDevice);
				}
			}
			else if (evt.getSource() instanceof DMXDevice.TreeModel_Device_Channels)
			{
				if ("dmxdevicetreemodelDMXDeviceRemoved".equals(evt.getPropertyName()))
				{
					DMXDevice o_DMXDevice = (DMXDevice)evt.getOldValue();
					removeDMXDevice(o_DMXDevice);
				}
				else if ("dmxdevicetreemodelDMXDeviceAdded".equals(evt.getPropertyName()))
				{
					DMXDevice o_DMXDevice = (DMXDevice)evt.getNewValue();
					addDMXDevice(o_DMXDevice);
				}
			}
		}
    }//public static class DMXSceneValueContainer implements Externalizable, PropertyChangeListener

	/**
	 * Scene values of one device: a list of sector value objects with the channel values, the
	 * pan/tilt virtual point, a virtual point path on shared containers, fade flags, and
	 * per-object dimmer-off and deactivation-cancelled markers. Mix source, fade progress and
	 * overwrite flags are read through the owning container when there is one.
	 */
	public static class DMXSceneDeviceValues implements java.io.Externalizable
	{
		/**
		 * Version 2 adds the trailing pan/tilt section; readExternal uses the version to decide
		 * whether to read it.
		 */
		public static final int SOFTWAREVERSION = 2;
		// Device
		private DMXDevice m_DMXDevice;
		private DMXSceneValueContainer m_DMXSceneValueContainer;
		/**
		 * One entry per device sector in sector index order, guarded by m_SyncObject.
		 */
		private ArrayList<DMXSceneDeviceSectorValues> m_DMXSceneDeviceSectorValueses;

		// Pan Tilt
		private DMXControl_GridPanTilt_DeviceSettings.VirtualPoint m_VirtualPoint_PanTilt;

		// Virtual Point Path
		private DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice m_VirtualPoint_Path_DMXDevice;
		/**
		 * Reused result of calculateVirtualPointPath; the returned Point2D is this object and is
		 * overwritten by the next calculation.
		 */
		private Point2D m_Point2D_Angles_Filled;
		/**
		 * Fallback copies; the getters overwrite them from the container when one exists.
		 */
		private int m_FlagMixSource;
		private boolean m_OverwriteManualValues;
		private double m_FadeProgress;

		// Fade options of scene
		private boolean m_FadeIn;
		/**
		 * Fade direction flags set by fillPlayObject and mixInJingle; mixMain reads them on
		 * JingleSum for the blackout and pan/tilt path rules.
		 */
		private boolean m_FadeOut;
		/**set by mixInJingle: false, if the mixed jingle values of this device can't fade in from blackout*/
		private boolean m_FadeInBlackout=false;
		/**
		 * Objects whose dimmer-off adjustment is set; presence of a key means on.
		 */
		private HashMap<LiveShowDMXObject, Boolean> m_DimmerOff_Objects;
        /**
         * Presence of a key means the object's deactivation is cancelled for this device, as
         * computed by calculateDeactivationCancelled.
         */
        private HashMap<LiveShowDMXObject, Boolean> m_DisabledCancelled_Objects; // existiert für Live Show Objekte, deren Deaktivierung hier nicht ausgeführt wird

		/**overwrite flags per DMXControlType; a missing entry means false*/
		private HashMap<DMXControlComponent.DMXControlType,Boolean> m_OverwriteManualDMXEffect=null;
		/**
		 * Guards the sector list and sector iteration.
		 */
		private final Object m_SyncObject = new Object();

		/**
		 * The entry starts with its container's current mix source flag.
		 */
		public DMXSceneDeviceValues(DMXSceneValueContainer p_DMXSceneValueContainer)
		{
			m_DMXSceneValueContainer = p_DMXSceneValueContainer;
			initMembers();
			if (m_DMXSceneValueContainer != null)
				m_FlagMixSource = m_DMXSceneValueContainer.getFlagMixSource();
		}

		private void initMembers()
		{
			m_DMXDevice = null;
			m_DMXSceneDeviceSectorValueses = new ArrayList<DMXSceneDeviceSectorValues>();
			m_FlagMixSource = -1;
			// Overwriting manual values is allowed by default.
			m_OverwriteManualValues = true;
			m_FadeProgress = 0.0;
			m_DimmerOff_Objects = new HashMap<LiveShowDMXObject, Boolean>();
			m_DisabledCancelled_Objects = new HashMap<LiveShowDMXObject, Boolean>();
			m_OverwriteManualDMXEffect = new HashMap<DMXControlComponent.DMXControlType, Boolean>();
			m_VirtualPoint_PanTilt = null;
			m_Point2D_Angles_Filled = new Point2D.Double();
			m_FadeIn = false;
			m_FadeOut = false;
			m_FadeInBlackout = false;
		}

		/**
		 * Layout: version, device ID or "null", sector count and sectors, then the count of
		 * additional sections and, for a pan/tilt device, "pantilt" with the point or the
		 * undefined marker.
		 */
		public void writeExternal(ObjectOutput out) throws IOException
		{
			out.writeInt(SOFTWAREVERSION);
			if (m_DMXDevice == null)
			{
				// Without a device only the marker is written; readExternal stops after reading
				// it.
				out.writeUTF("null");
				return;
			}
			else out.writeUTF(m_DMXDevice.getID());
			synchronized(m_SyncObject)
			{
				int intSectorCount = m_DMXSceneDeviceSectorValueses.size();
				out.writeInt(intSectorCount);
				for (int intSector = 0; intSector < intSectorCount; intSector++)
				{
					DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
					o_DMXSceneDeviceSectorValues.writeExternal(out);
				}
			}
			int intAdditionalCount = 0;
			// One additional section when the device has a pan/tilt component; the first such
			// component is cast to DMXControl_GridPanTilt.
			DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt)m_DMXDevice.getDMXControlComponentByDescriptionFirst("pantilt");
			if (o_DMXControl_GridPanTilt != null)
				intAdditionalCount++;
			out.writeInt(intAdditionalCount);
			if (o_DMXControl_GridPanTilt != null)
			{
				// With no stored point only the undefined marker is written, which readExternal
				// skips without reading a point.
				if (m_VirtualPoint_PanTilt == null)
					out.writeUTF(DMXControlDescription.ID_UNDEFINED);
				else
				{
					out.writeUTF("pantilt");
					m_VirtualPoint_PanTilt.writeExternal(out);
				}
			}
		}
		public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
		{
			// The version is kept to decide below whether the additional section exists.
			int intSoftwareVersion = in.readInt();
			String stringDMXDeviceID = in.readUTF();
			if ("null".equals(stringDMXDeviceID))
				return;
			DMXDevice o_DMXDevice = null;
			// This literal ID leaves the device unset, so the entry is dropped by the container
			// after reading.
			if ("TEST".equals(stringDMXDeviceID))
			{
				o_DMXDevice = null;
			}
			else
			{
				o_DMXDevice = DMXDevice.getDMXDevice(stringDMXDeviceID);
				// Unknown device: the scene's import description may map the stored ID to a device
				// of the current project.
				if ((o_DMXDevice == null) && (m_DMXSceneValueContainer != null))
				{
					DMXScene o_DMXScene = m_DMXSceneValueContainer.getDMXScene();
					if (o_DMXScene != null)
					{
						LiveShow_ImportDescription o_LiveShow_ImportDescription = o_DMXScene.getLiveShow_ImportDescription();
						if (o_LiveShow_ImportDescription != null)
						{
							stringDMXDeviceID = o_LiveShow_ImportDescription.getDMXDeviceIDReplacement(stringDMXDeviceID);
							o_DMXDevice = DMXDevice.getDMXDevice(stringDMXDeviceID);
						}
					}
				}
			}
			if (o_DMXDevice != null)
				setDMXDevice(o_DMXDevice);
			// Sectors are read even without a device; their values then fall outside the empty
			// lists and are dropped, which keeps the stream in step.
			int intSectorCount = in.readInt();
			for (int intSector = 0; intSector < intSectorCount; intSector++)
			{
				// Reuses sectors that setDMXDevice created and appends new ones for extra stored
				// sectors.
				DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = getDMXSceneDeviceSectorValues(intSector);
				if (o_DMXSceneDeviceSectorValues == null)
				{
					o_DMXSceneDeviceSectorValues = new DMXSceneDeviceSectorValues(this);
					m_DMXSceneDeviceSectorValueses.add(o_DMXSceneDeviceSectorValues);
				}
				o_DMXSceneDeviceSectorValues.readExternal(in);
			}
			int intAdditionalCount = 0;
			// The point is cleared before reading so a missing section leaves none.
			m_VirtualPoint_PanTilt = null;
			// Version 1 files have no additional section, so the point is derived from the loaded
			// pan and tilt values.
			if (intSoftwareVersion < 2)
			{
				setPanTilt_VirtualPointFromAngles();
			}
			if (intSoftwareVersion >= 2)
			{
				intAdditionalCount = in.readInt();
			}
			for (int intAddition = 0; intAddition < intAdditionalCount; intAddition++)
			{
				String stringAddtionalID = in.readUTF();
				if ("pantilt".equals(stringAddtionalID))
				{
					m_VirtualPoint_PanTilt = new DMXControl_GridPanTilt_DeviceSettings.VirtualPoint();
					m_VirtualPoint_PanTilt.readExternal(in);
					// The stored point wins: pan and tilt are rewritten from it.
					setPanTilt_AnglesFromVirtualPoint(m_VirtualPoint_PanTilt);
				}
			}
		}
		/**
		 * Copies sector values, the virtual point and the fade flags into the target; sectors are
		 * paired by index and sectors missing on either side are skipped.
		 */
		public void clone(DMXSceneDeviceValues p_DMXSceneDeviceValues)
		{
			if (p_DMXSceneDeviceValues == null) return;
			synchronized(m_SyncObject)
			{
				int intSectorCount = m_DMXSceneDeviceSectorValueses.size();
				for (int intSector = 0; intSector < intSectorCount; intSector++)
				{
					DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = getDMXSceneDeviceSectorValues(intSector);
					DMXSceneDeviceSectorValues o_DestDMXSceneDeviceSectorValues = p_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues(intSector);
					if ((o_DMXSceneDeviceSectorValues != null) && (o_DestDMXSceneDeviceSectorValues != null))
						o_DMXSceneDeviceSectorValues.clone(o_DestDMXSceneDeviceSectorValues);
				}
				DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirtualPoint = p_DMXSceneDeviceValues.getVirtualPoint_PanTilt();
				// Only a stored point is copied; the target gets a new point object when it has
				// none.
				if (m_VirtualPoint_PanTilt != null)
				{
					if (o_VirtualPoint == null)
					{
						o_VirtualPoint = new DMXControl_GridPanTilt_DeviceSettings.VirtualPoint();
						p_DMXSceneDeviceValues.setVirtualPoint_PanTilt(o_VirtualPoint);// VirtualPoint gibt es erst, wenn man einmal eingestellt hat
					}
					m_VirtualPoint_PanTilt.clone(o_VirtualPoint);
				}
				// Fade flags are copied directly, even when no point exists.
				p_DMXSceneDeviceValues.m_FadeIn = m_FadeIn;
				p_DMXSceneDeviceValues.m_FadeOut = m_FadeOut;
			}
		}
		/**
		 * Estimated write size: 4 for the version, 36 for the device ID, 4 for the sector count,
		 * plus each sector's estimate.
		 */
		public long getDiskSpaceEstimated()
		{
			long longExportBytesCount = 0;
			synchronized(m_SyncObject)
			{
				int intSectorCount = m_DMXSceneDeviceSectorValueses.size();
				longExportBytesCount += 4;// int for SOFTWAREVERSION
				longExportBytesCount += 36;
				longExportBytesCount += 4;
				for (int intSector = 0; intSector < intSectorCount; intSector++)
				{
					DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
					longExportBytesCount += o_DMXSceneDeviceSectorValues.getDiskSpaceEstimated();
				}
			}
			return longExportBytesCount;
		}

		/**
		 * Clears the object markers, closes every sector and the path object, and drops the
		 * device.
		 */
		public void close()
		{
			m_DimmerOff_Objects.clear();
			m_DisabledCancelled_Objects.clear();
			synchronized(m_SyncObject)
			{
				if (m_DMXSceneDeviceSectorValueses != null)
				{
					// Backwards because each sector's close removes it from this list.
					for (int intSector = m_DMXSceneDeviceSectorValueses.size() - 1; intSector >= 0; intSector--)
					{
						DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
						if (o_DMXSceneDeviceSectorValues != null)
							o_DMXSceneDeviceSectorValues.close();
					}
				}
				if (m_VirtualPoint_Path_DMXDevice != null)
				{
					m_VirtualPoint_Path_DMXDevice.close();
					m_VirtualPoint_Path_DMXDevice = null;
				}
			}
			if (m_DMXDevice != null)
			{
				m_DMXDevice = null;
			}
			m_OverwriteManualDMXEffect.clear();
		}

		public DMXSceneValueContainer getDMXSceneValueContainer()
		{
			return m_DMXSceneValueContainer;
		}

		/**
		 * Binds the entry to a device. The same device again resizes the sector list to the device
		 * type's sector count; a different device discards all sectors first, then new sectors are
		 * built for each internal sector, and shared containers may get a virtual point path.
		 */
		public void setDMXDevice(DMXDevice p_DMXDevice)
		{
			if (p_DMXDevice == null) return;
			else if (m_DMXDevice == p_DMXDevice)
			{
				// Same device: example, 2 sectors and a type with 3 add one empty sector; 3
				// sectors and a type with 1 close the last two.
				DMXDeviceType o_DMXDeviceType = m_DMXDevice.getDMXDeviceType();
				if (o_DMXDeviceType == null) return;
				synchronized(m_SyncObject)
				{
					if (m_DMXSceneDeviceSectorValueses.size() > o_DMXDeviceType.getDMXDeviceSectorCount())
					{
						for (int intSector = m_DMXSceneDeviceSectorValueses.size() - 1; intSector >= o_DMXDeviceType.getDMXDeviceSectorCount(); intSector--)
						{
							DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
							if (o_DMXSceneDeviceSectorValues != null)
							{
								o_DMXSceneDeviceSectorValues.close();
								removeDMXSceneDeviceSectorValues(o_DMXSceneDeviceSectorValues);
							}
						}
					}
					else if (m_DMXSceneDeviceSectorValueses.size() < o_DMXDeviceType.getDMXDeviceSectorCount())
					{
						for (int intSector = m_DMXSceneDeviceSectorValueses.size(); intSector < o_DMXDeviceType.getDMXDeviceSectorCount(); intSector++)
						{
							DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = new DMXSceneDeviceSectorValues(this);
							addDMXSceneDeviceSectorValues(o_DMXSceneDeviceSectorValues);
						}
					}
					// Every sector gets the device's current internal sector, which resizes its
					// channel lists to that sector's channel count.
					for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++)
					{
						DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
						if (o_DMXSceneDeviceSectorValues != null)
							o_DMXSceneDeviceSectorValues.setDMXDeviceInternalSector(m_DMXDevice.getInternalSector(intSector));
					}
				}
				return;
			}
			else if (m_DMXDevice != null)
			{
				// A new device invalidates all existing sectors, so they are closed and removed.
				synchronized(m_SyncObject)
				{
					for (int intSector = m_DMXSceneDeviceSectorValueses.size() - 1; intSector >= 0; intSector--)
					{
						DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
						if (o_DMXSceneDeviceSectorValues != null)
						{
							o_DMXSceneDeviceSectorValues.close();
							removeDMXSceneDeviceSectorValues(o_DMXSceneDeviceSectorValues);
						}
					}
				}
			}
			m_DMXDevice = p_DMXDevice;
			if (m_DMXDevice == null) return;
			if (m_DMXSceneValueContainer != null)
			{
				// A virtual point path is created only for containers without a scene whose flag
				// is neither 1 nor -1, and only for devices with a pan/tilt component.
				if ((m_DMXSceneValueContainer.getFlagMixSource() != 1) && (m_DMXSceneValueContainer.getFlagMixSource() != -1))
				{
					DMXScene o_DMXScene = m_DMXSceneValueContainer.getDMXScene();
					if (o_DMXScene == null)
					{
						DMXControlComponent o_DMXControlComponent = m_DMXDevice.getDMXControlComponentByDescriptionFirst("pantilt");
						if (o_DMXControlComponent != null)
						{
							m_VirtualPoint_Path_DMXDevice = new DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice(m_DMXDevice);
						}
					}
				}
			}
			// New sectors are created after the old ones were cleared, one per internal sector of
			// the device.
			int intSectorCount = m_DMXDevice.getInternalSectorCount();
			for (int intSector = 0; intSector < intSectorCount; intSector++)
			{
				DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = new DMXSceneDeviceSectorValues(this);
				addDMXSceneDeviceSectorValues(o_DMXSceneDeviceSectorValues);
				o_DMXSceneDeviceSectorValues.setDMXDeviceInternalSector(m_DMXDevice.getInternalSector(intSector));
			}
		}
		public DMXDevice getDMXDevice()
		{
			return m_DMXDevice;
		}
		public boolean isDimmerOn()
		{
			// The device must be set; non-dimmable devices count as on.
			DMXDevice o_DMXDevice = m_DMXDevice;
			if (!o_DMXDevice.getIsDimmable()) return true;
			double doubleDimmerValue = calculateDimmerValue();
			// Only exactly 0.0 counts as off, so a negative no-value result counts as on.
			if (doubleDimmerValue == 0.0)
				return false;
			else return true;
		}
		public double calculateDimmerValue()
		{
			// With a real dimmer its value at control 0, dimension 0 is returned; otherwise the
			// substitutes are averaged, first over each substitute's dimensions and then over the
			// number of substitutes.
			DMXDevice o_DMXDevice = m_DMXDevice;
			if (o_DMXDevice == null) return 0.0;
			double doubleValueDMXControl = 0.0;
			int intDimensionCount;
			double doubleValueResult = Integer.MIN_VALUE;
			intDimensionCount = 0;
			DMXControlComponent o_DMXControlComponent = o_DMXDevice.getDMXControlComponent_Dimmer();
			if (o_DMXControlComponent != null)
				doubleValueResult = getValueDMXDevice(o_DMXControlComponent.getDMXControlType(), 0, 0);
			else
			{
				for (int intComponent = 0; intComponent < o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count(); intComponent++)
				{
					o_DMXControlComponent = o_DMXDevice.getDMXControlComponent_Dimmer_Substitute(intComponent);
					if (o_DMXControlComponent == null) continue;
					intDimensionCount = 0;
					doubleValueDMXControl = Integer.MIN_VALUE;
					DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControlComponent.getDMXControlType();
					if (o_DMXControlType == null) continue;
					for (int intControlIndex = 0; intControlIndex < o_DMXControlType.getControlTypeCount(); intControlIndex++)
					{
						DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlIndex);
						if (o_ControlType == null) continue;
						for (int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++)
						{
							// An RGB substitute always divides by 3, however many dimensions it
							// has.
							if (o_DMXControlComponent instanceof DMXControl_RGB)// RGB counts as three dimensions
								intDimensionCount = 3;
							else
								intDimensionCount++;
							double doubleValue = getValueDMXDevice(o_DMXControlType, intControlIndex, intDimension);
							if (doubleValue < 0)
							{

							}
							else
							{
								if (doubleValueDMXControl < 0.0)
									doubleValueDMXControl = doubleValue;
								else doubleValueDMXControl += doubleValue;
							}
						}
					}
					// Per-substitute average, added to the running total; substitutes without any
					// value are left out of the sum.
					if ((intDimensionCount > 0) && (doubleValueDMXControl >= 0.0))
					{
						doubleValueDMXControl /= (double)intDimensionCount;
						if (doubleValueResult < 0.0)
							doubleValueResult = doubleValueDMXControl;
						else doubleValueResult += doubleValueDMXControl;
					}
				}
				// No substitute produced a value: the negative sentinel is returned.
				if (doubleValueResult < 0.0)
					return doubleValueResult;// Keine der Ersatzkomponenten lieferte einen Wert
				// Divides by the number of substitutes, including those without values. Example:
				// an RGB substitute with 255, 0, 0 gives 85 and a second with 100 gives (85 + 100)
				// / 2 = 92.5.
				if (o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count() > 0)
					doubleValueResult /= (double)o_DMXDevice.getDMXControlComponent_Dimmer_Substitutes_Count();
				else
				{
					doubleValueResult = 0.0;
				}
			}
			return doubleValueResult;
		}

		public void setAdjustmentDimmerOff(boolean p_DimmerOff, LiveShowDMXObject p_LiveShowDMXObject)
		{
			// Marks or clears the dimmer-off adjustment of one object; null objects are ignored.
			if (p_LiveShowDMXObject == null) return;
			if (!p_DimmerOff)
				m_DimmerOff_Objects.remove(p_LiveShowDMXObject);
			else m_DimmerOff_Objects.put(p_LiveShowDMXObject, Boolean.TRUE);
		}
		public boolean getAdjustmentDimmerOff(LiveShowDMXObject p_LiveShowDMXObject)
		{
			// Null objects count as not switched off.
			if (p_LiveShowDMXObject == null) return false;
			if (m_DimmerOff_Objects.get(p_LiveShowDMXObject) == null)
				return false;
			else return true;
		}

		public boolean calculateSomethingOn()
		{
			// True when any component's summed non-negative values of one control type are above
			// 0; false without a device.
			DMXDevice o_DMXDevice = m_DMXDevice;
			if (o_DMXDevice == null) return false;
			double doubleValueDMXControl = 0.0;
			for (int intComponent = 0; intComponent < o_DMXDevice.getDMXControlComponentCount(); intComponent++)
			{
				DMXControlComponent o_DMXControlComponent = o_DMXDevice.getDMXControlComponent(intComponent);
				if (o_DMXControlComponent == null) continue;
				// The sum restarts per component with the sentinel, and negative values are
				// skipped.
				doubleValueDMXControl = Integer.MIN_VALUE;
				DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControlComponent.getDMXControlType();
				if (o_DMXControlType == null) continue;
				for (int intControlIndex = 0; intControlIndex < o_DMXControlType.getControlTypeCount(); intControlIndex++)
				{
					DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlIndex);
					if (o_ControlType == null) continue;
					for (int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++)
					{
						double doubleValue = getValueDMXDevice(o_DMXControlType, intControlIndex, intDimension);
						if (doubleValue < 0)
						{

						}
						else
						{
							if (doubleValueDMXControl < 0.0)
								doubleValueDMXControl = doubleValue;
							else doubleValueDMXControl += doubleValue;
						}
					}
					// Checked after each control type, so one positive value returns true at once;
					// e.g. a shutter at 10 with everything else 0 is enough.
					if (doubleValueDMXControl > 0.0) return true;
				}
			}
			return false;
		}

        // A deactivation is cancelled when the device's default disables a control type that the object enables
        public void calculateDeactivationCancelled(LiveShowDMXObject p_LiveShowDMXObject) {
            if (p_LiveShowDMXObject == null) {
                return;
            }
            boolean boolDisabledCancelled = false;
            DMXDevice o_DMXDevice = m_DMXDevice;
            if (o_DMXDevice == null) {
                return;
            }
            DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
            if (o_DMXDeviceType == null) {
                return;
            }
            DMXFadeDescription o_DMXFadeDescription = p_LiveShowDMXObject.getDMXFadeDescription();
            if (o_DMXFadeDescription == null) {
                return;
            }
            DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription_Object = p_LiveShowDMXObject.getDMXFadeDescription()
                    .getDMXDeviceFadeDescription(o_DMXDevice.getID());
            DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription_Device = o_DMXDeviceType.getDefaultDMXDeviceFadeDescription();
            // Both the object's description for this device and the type's default are needed;
            // otherwise the marker is cleared.
            if (o_DMXDeviceFadeDescription_Object != null && o_DMXDeviceFadeDescription_Device != null) {
                for (int intDMXControlType = 0; intDMXControlType < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++) {
                    DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
                    if (o_DMXControlType != null) {
                        DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlFadeDescription_Device = o_DMXDeviceFadeDescription_Device.getDMXControlTypeFadeDescription(o_DMXControlType.getID());
                        DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlFadeDescription_Object = o_DMXDeviceFadeDescription_Object.getDMXControlTypeFadeDescription(o_DMXControlType.getID());
                        // Cancelled when a control type is disabled by the device default but
                        // enabled in the object.
                        if (o_DMXControlFadeDescription_Device != null && o_DMXControlFadeDescription_Object != null
                                && o_DMXControlFadeDescription_Device.getDisabled()
                                && !o_DMXControlFadeDescription_Object.getDisabled()) {
                            boolDisabledCancelled = true;
                            break;
                        }
                    }
                }
                setDisabledCancelled(boolDisabledCancelled, p_LiveShowDMXObject);
                return;
            }
            setDisabledCancelled(false, p_LiveShowDMXObject);
        }

        /**
         * Sets or clears the marker for one object; null objects are ignored.
         */
        public void setDisabledCancelled(boolean p_DeactivationCancelled, LiveShowDMXObject p_LiveShowDMXObject) {
            if (p_LiveShowDMXObject == null) {
                return;
            }
            if (!p_DeactivationCancelled) {
                m_DisabledCancelled_Objects.remove(p_LiveShowDMXObject);
            } else {
                m_DisabledCancelled_Objects.put(p_LiveShowDMXObject, true);
            }
        }

        public boolean getDisabledCancelled(LiveShowDMXObject p_LiveShowDMXObject) {
            if (m_DisabledCancelled_Objects.get(p_LiveShowDMXObject) == null) {
                return false;
            }
            return true;
        }

        /**
         * Adds a sector once; null and duplicates are ignored.
         */
        public void addDMXSceneDeviceSectorValues(DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues) {
            if (p_DMXSceneDeviceSectorValues == null) {
                return;
            }
            synchronized (m_SyncObject) {
                if (m_DMXSceneDeviceSectorValueses.contains(p_DMXSceneDeviceSectorValues)) {
                    return;
                }
                m_DMXSceneDeviceSectorValueses.add(p_DMXSceneDeviceSectorValues);
            }
        }

        /**
         * Removes a sector if present; sector close calls this, so a repeated removal does
         * nothing.
         */
        public void removeDMXSceneDeviceSectorValues(DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues) {
            if (p_DMXSceneDeviceSectorValues == null) {
                return;
            }
            synchronized (m_SyncObject) {
                if (!m_DMXSceneDeviceSectorValueses.contains(p_DMXSceneDeviceSectorValues)) {
                    return;
                }
                m_DMXSceneDeviceSectorValueses.remove(p_DMXSceneDeviceSectorValues);
            }
        }

        public int getDMXSceneDeviceSectorValuesCount() {
            return m_DMXSceneDeviceSectorValueses.size();
        }

        /**
         * Out-of-range indexes return null instead of throwing.
         */
        public DMXSceneDeviceSectorValues getDMXSceneDeviceSectorValues(int p_Sector) {
            synchronized (m_SyncObject) {
                if (p_Sector < 0 || p_Sector >= m_DMXSceneDeviceSectorValueses.size()) {
                    return null;
                }
                return m_DMXSceneDeviceSectorValueses.get(p_Sector);
            }
        }

        /**
         * Resets all scene values of the device: links of disabled control types get the
         * Integer.MIN_VALUE no-value marker, the others 0. The path's read points and calculation
         * count are cleared first.
         */
        public void clear(Playable p_Playable) {
            if (m_DMXDevice == null) {
                return;
            }
            boolean boolDisabled = false;
            DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice = m_VirtualPoint_Path_DMXDevice;
            if (o_VirtualPoint_Path_DMXDevice != null) {
                o_VirtualPoint_Path_DMXDevice.clearVirtualPoints_Read();
                o_VirtualPoint_Path_DMXDevice.setCalculationCount(0);
            }
            DMXDeviceType o_DMXDeviceType = m_DMXDevice.getDMXDeviceType();
            if (o_DMXDeviceType == null) {
                return;
            }
            for (int intDMXControlType = 0; intDMXControlType < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++) {
                DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
                DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = o_DMXDeviceType.getDefaultDMXControlTypeFadeDescription(o_DMXControlType);
                if (o_DMXControlTypeFadeDescription != null) {
                    boolDisabled = o_DMXControlTypeFadeDescription.getDisabled();
                    // A LiveShowDMXObject's own fade description overrides the device default for
                    // each control type it defines.
                    if (p_Playable != null && p_Playable instanceof LiveShowDMXObject) {
                        DMXFadeDescription o_DMXFadeDescription = ((LiveShowDMXObject) p_Playable)
                                .getDMXFadeDescription();
                        if (o_DMXFadeDescription != null) {
                            o_DMXControlTypeFadeDescription = o_DMXFadeDescription.getDMXControlTypeFadeDescription(m_DMXDevice.getID(),
                                    o_DMXControlType.getID());
                            if (o_DMXControlTypeFadeDescription != null) {
                                boolDisabled = o_DMXControlTypeFadeDescription.getDisabled();
                            }
                        }
                    }
                    DMXSceneDeviceValues o_DMXSceneDeviceValues = this;
                    for (int intControlType = 0; intControlType < o_DMXControlType.getControlTypeCount(); intControlType++) {
                        DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlType);
                        if (o_ControlType != null) {
                            for (int intDimensionType = 0; intDimensionType
                                    < o_ControlType.getControlDimensionTypeCount(); intDimensionType++) {
                                DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimensionType);
                                if (o_ControlDimensionType != null) {
                                    for (int intLink = 0; intLink < o_ControlDimensionType.getDeviceControlLinkCount(); intLink++) {
                                        DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intLink);
                                        if (o_DeviceControlLink != null) {
                                            // Disabled control types are reset to the undefined value, the others to 0
                                            long longValueNew;
                                            if (boolDisabled) {
                                                // -2147483648 is Integer.MIN_VALUE, the value the
                                                // getters treat as not set.
                                                longValueNew = -2147483648L;
                                            } else {
                                                longValueNew = 0L;
                                            }
                                            o_DeviceControlLink.setValueScene(longValueNew, o_DMXSceneDeviceValues);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Re-syncs the device, copies the edit-mode channel values into every sector and
         * recomputes the virtual point.
         */
        public void saveDMXDeviceValues_EditMode(DMXDevice p_DMXDevice) {
            setDMXDevice(p_DMXDevice);
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    m_DMXSceneDeviceSectorValueses.get(intSector).saveDMXDeviceValues_EditMode(p_DMXDevice);
                }
                setPanTilt_VirtualPointFromAngles();
            }
        }

        /**
         * Same as the edit-mode variant but with the normal channel values.
         */
        public void saveDMXDeviceValues(DMXDevice p_DMXDevice) {
            setDMXDevice(p_DMXDevice);
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    m_DMXSceneDeviceSectorValueses.get(intSector).saveDMXDeviceValues(p_DMXDevice);
                }
                setPanTilt_VirtualPointFromAngles();
            }
        }

        /**
         * Zeroes the sector values when the dimmer is off; devices that are on are left unchanged.
         */
        public void cleanUpDMXDeviceValues(DMXDevice p_DMXDevice) {
            if (isDimmerOn()) {
                return;
            }
            setDMXDevice(p_DMXDevice);
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    m_DMXSceneDeviceSectorValueses.get(intSector).cleanUpDMXDeviceValues(p_DMXDevice);
                }
                setPanTilt_VirtualPointFromAngles();
            }
        }

        /**
         * Sets every link of every sector to its dimension's default value and marks it as
         * manually set.
         */
        public void saveDMXDeviceDefaultValues(DMXDevice p_DMXDevice) {
            setDMXDevice(p_DMXDevice);
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    m_DMXSceneDeviceSectorValueses.get(intSector).saveDMXDeviceDefaultValues(p_DMXDevice);
                }
            }
        }

        /**
         * Derives the virtual point from the stored pan and tilt values; the point is cleared when
         * there is no device, no pan/tilt component or fewer than two links.
         */
        public void setPanTilt_VirtualPointFromAngles() {
            DMXDevice o_DMXDevice = m_DMXDevice;
            if (o_DMXDevice == null) {
                m_VirtualPoint_PanTilt = null;
                return;
            }
            DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) o_DMXDevice.getDMXControlComponentByDescriptionFirst("pantilt");
            if (o_DMXControl_GridPanTilt == null) {
                m_VirtualPoint_PanTilt = null;
                return;
            }
            double doubleValueSceneX = 0.0;
            double doubleValueSceneY = 0.0;
            ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = o_DMXControl_GridPanTilt.getDMXControlType()
                    .getDeviceControlLinks();
            if (o_DeviceControlLinks.size() < 2) {
                m_VirtualPoint_PanTilt = null;
                return;
            }
            // Dimension 0 holds pan (X), dimension 1 holds tilt (Y)
            for (int intLink = 0; intLink < o_DeviceControlLinks.size(); intLink++) {
                DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
                if (o_DeviceControlLink.getControlDimensionTypeIndex() == 1) {
                    doubleValueSceneY = o_DeviceControlLink.getValueScene(this);
                }
                if (o_DeviceControlLink.getControlDimensionTypeIndex() == 0) {
                    doubleValueSceneX = o_DeviceControlLink.getValueScene(this);
                }
            }
            // The existing point object is passed in so the calculation can reuse it.
            m_VirtualPoint_PanTilt = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(m_VirtualPoint_PanTilt,
                    o_DMXDevice, doubleValueSceneX, doubleValueSceneY, false);
        }

        /**
         * Rewrites the stored pan and tilt values from a virtual point; without device, component,
         * links or result nothing changes.
         */
        public void setPanTilt_AnglesFromVirtualPoint(DMXControl_GridPanTilt_DeviceSettings.VirtualPoint p_VirtualPoint) {
            DMXDevice o_DMXDevice = m_DMXDevice;
            if (o_DMXDevice == null) {
                return;
            }
            // This call checks the preconditions; the angles are then computed again directly
            // below.
            Point2D o_Point2D = calculatePanTilt_AnglesFromVirtualPoint(null, o_DMXDevice, p_VirtualPoint);
            if (o_Point2D == null) {
                return;
            }
            DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) o_DMXDevice.getDMXControlComponentByDescriptionFirst("pantilt");
            if (o_DMXControl_GridPanTilt == null) {
                return;
            }
            ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = o_DMXControl_GridPanTilt.getDMXControlType()
                    .getDeviceControlLinks();
            if (o_DeviceControlLinks.size() < 2) {
                return;
            }
            o_Point2D = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(null, o_DMXDevice,
                    p_VirtualPoint);
            if (o_Point2D == null) {
                return;
            }
            for (int intLink = 0; intLink < o_DeviceControlLinks.size(); intLink++) {
                DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_DeviceControlLinks.get(intLink);
                // Y goes to tilt links, X to pan links.
                if (o_DeviceControlLink.getControlDimensionTypeIndex() == 1) {
                    o_DeviceControlLink.setValueScene(o_Point2D.getY(), this);
                }
                if (o_DeviceControlLink.getControlDimensionTypeIndex() == 0) {
                    o_DeviceControlLink.setValueScene(o_Point2D.getX(), this);
                }
            }
        }

        /**
         * Returns the angles for a virtual point, or null when device, point, pan/tilt component
         * or two links are missing.
         */
        public Point2D calculatePanTilt_AnglesFromVirtualPoint(Point2D p_Point2D, DMXDevice p_DMXDevice,
                DMXControl_GridPanTilt_DeviceSettings.VirtualPoint p_VirtualPoint) {
            if (p_DMXDevice == null) {
                return null;
            }
            if (p_VirtualPoint == null) {
                return null;
            }
            DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) p_DMXDevice.getDMXControlComponentByDescriptionFirst("pantilt");
            if (o_DMXControl_GridPanTilt == null) {
                return null;
            }
            ArrayList<DMXControlComponent.DeviceControlLink> o_DeviceControlLinks = o_DMXControl_GridPanTilt.getDMXControlType()
                    .getDeviceControlLinks();
            if (o_DeviceControlLinks.size() < 2) {
                return null;
            }
            Point2D o_Point2D = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(p_Point2D,
                    p_DMXDevice, p_VirtualPoint);
            return o_Point2D;
        }

        public DMXControl_GridPanTilt_DeviceSettings.VirtualPoint getVirtualPoint_PanTilt() {
            return m_VirtualPoint_PanTilt;
        }

        public void setVirtualPoint_PanTilt(DMXControl_GridPanTilt_DeviceSettings.VirtualPoint p_VirtualPoint) {
            m_VirtualPoint_PanTilt = p_VirtualPoint;
        }

        /**
         * Largest value over all dimensions of the control type; stays at the no-value sentinel
         * when none has a value.
         */
        public double getValueDMXDevice_Max(DMXControlComponent.DMXControlType p_DMXControlType) {
            if (p_DMXControlType == null) {
                return -2.147483648E09;
            }
            double doubleValueMax = -2.147483648E09;
            for (int intControlType = 0; intControlType < p_DMXControlType.getControlTypeCount(); intControlType++) {
                DMXControlComponent.ControlType o_ControlType = p_DMXControlType.getControlType(intControlType);
                if (o_ControlType != null) {
                    for (int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++) {
                        double doubleValue = getValueDMXDevice(p_DMXControlType, intControlType, intDimension);
                        if (doubleValue > doubleValueMax) {
                            doubleValueMax = doubleValue;
                        }
                    }
                }
            }
            return doubleValueMax;
        }

        /**
         * Resolves control type and dimension by index; missing steps return the sentinel.
         */
        public double getValueDMXDevice(DMXControlComponent.DMXControlType p_DMXControlType, int p_ControlIndex,
                int p_DimensionIndex) {
            if (p_DMXControlType == null) {
                return -2.147483648E09;
            }
            DMXControlComponent.ControlType o_ControlType = p_DMXControlType.getControlType(p_ControlIndex);
            if (o_ControlType == null) {
                return -2.147483648E09;
            }
            DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(p_DimensionIndex);
            if (o_ControlDimensionType == null) {
                return -2.147483648E09;
            }
            return getValueDMXDevice(o_ControlDimensionType);
        }

        /**
         * Writes through the dimension and returns the value read back.
         */
        public double setValueDMXDevice(double p_Value, DMXControlComponent.DMXControlType p_DMXControlType,
                int p_ControlIndex, int p_DimensionIndex) {
            if (p_DMXControlType == null) {
                return -2.147483648E09;
            }
            DMXControlComponent.ControlType o_ControlType = p_DMXControlType.getControlType(p_ControlIndex);
            if (o_ControlType == null) {
                return -2.147483648E09;
            }
            DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(p_DimensionIndex);
            if (o_ControlDimensionType == null) {
                return -2.147483648E09;
            }
            setValueDMXDevice(p_Value, o_ControlDimensionType);
            return getValueDMXDevice(o_ControlDimensionType);
        }

        // Only dimensions with exactly one device control link have a defined value
        public double getValueDMXDevice(DMXControlComponent.ControlDimensionType p_ControlDimensionType) {
            if (p_ControlDimensionType == null) {
                return -2.147483648E09;
            }
            // 0 links or more than one link have no single value.
            int intDeviceControlLinkCount = p_ControlDimensionType.getDeviceControlLinkCount();
            switch (intDeviceControlLinkCount) {
                case 0:
                    return -2.147483648E09;
                case 1:
                    {
                        DMXControlComponent.DeviceControlLink o_DeviceControlLink = p_ControlDimensionType.getDeviceControlLink(0);
                        return o_DeviceControlLink.getValueScene(this);
                    }
                default:
                    return -2.147483648E09;
            }
        }

        /**
         * Only single-link dimensions are written; the stored value is returned.
         */
        public double setValueDMXDevice(double p_Value, DMXControlComponent.ControlDimensionType p_ControlDimensionType) {
            if (p_ControlDimensionType == null) {
                return -2.147483648E09;
            }
            int intDeviceControlLinkCount = p_ControlDimensionType.getDeviceControlLinkCount();
            switch (intDeviceControlLinkCount) {
                case 0:
                    return -2.147483648E09;
                case 1:
                    {
                        DMXControlComponent.DeviceControlLink o_DeviceControlLink = p_ControlDimensionType.getDeviceControlLink(0);
                        o_DeviceControlLink.setValueScene(p_Value, this);
                        return o_DeviceControlLink.getValueScene(this);
                    }
                default:
                    return -2.147483648E09;
            }
        }

        /**
         * Sends every sector's values to the device in edit mode.
         */
        public void writeDMXSceneToChannels_EditMode() {
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    m_DMXSceneDeviceSectorValueses.get(intSector).writeDMXSceneToChannels_EditMode(m_DMXDevice);
                }
            }
        }

        /**
         * Sends every sector's values to the device; with p_SendToDMXUniverses each of the
         * device's sector universes is flushed afterwards.
         */
        public void writeDMXSceneToChannels(boolean p_SendToDMXUniverses, boolean p_ManuallySet) {
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    m_DMXSceneDeviceSectorValueses.get(intSector).writeDMXSceneToChannels(m_DMXDevice, p_ManuallySet);
                }
            }
            if (p_SendToDMXUniverses && m_DMXDevice != null) {
                for (int intSector = 0; intSector < m_DMXDevice.getInternalSectorCount(); intSector++) {
                    DMXUniverse o_DMXUniverse = m_DMXDevice.getDMXUniverse(intSector);
                    if (o_DMXUniverse != null) {
                        o_DMXUniverse.callDMXOutput_WriteChannels();
                    }
                }
            }
        }

        /**
         * Refreshes every sector's stored values from the device's current channel values.
         */
        public void copyValuesNewFromChannels() {
            synchronized (m_SyncObject) {
                for (int intSector = 0; intSector < m_DMXSceneDeviceSectorValueses.size(); intSector++) {
                    DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = m_DMXSceneDeviceSectorValueses.get(intSector);
                    o_DMXSceneDeviceSectorValues.copyValuesNewFromChannels();
                }
            }
        }

		// Copy the values of all sectors from another device values object
		public void copyValuesFrom(DMXSceneDeviceValues p_DMXSceneDeviceValues)
		{
			// all sectors
			for(int intSector=0; intSector<p_DMXSceneDeviceValues.getDMXSceneDeviceSectorValuesCount(); intSector++)
			{
				// Sectors are paired by index over the source's count; sectors missing here are
				// skipped.
				DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues = this.getDMXSceneDeviceSectorValues(intSector);

				if(o_DMXSceneDeviceSectorValues != null)
				{
					DMXSceneDeviceSectorValues o_DMXSceneDeviceSectorValues_From = p_DMXSceneDeviceValues.getDMXSceneDeviceSectorValues(intSector);

					if(o_DMXSceneDeviceSectorValues_From != null)
					{
						o_DMXSceneDeviceSectorValues.copyValuesFrom(o_DMXSceneDeviceSectorValues_From);
					}

				}

			}

		}


		// Prepare values from another scene (Write values)
			public void fillPlayObject(
					boolean p_MixIn,
					DMXSceneDeviceValues p_DMXSceneDeviceValues_From,
					LiveShowObject p_LiveShowObject,
					float p_VolumeFactor,
					DMXFadeDescription p_DMXFadeDescription,
					double p_FadeProgress,
					boolean p_FadeIn,
					boolean p_FadeOut
			)
			{

				// Applies source scene values to this entry for every control type of the device,
				// with fade factor, volume factor and disabled rules. In mix-in mode the result is
				// added onto the existing value; otherwise it replaces it or marks it as not set.
				if(m_DMXDevice == null) { return; }
				if(p_DMXSceneDeviceValues_From == null) { return; }
				if(p_DMXFadeDescription == null) { return; }

				boolean boolFillOnlyDisabled = false;

				if(p_LiveShowObject instanceof LiveShowDMXObject)
				{

					// Dimmer switched off for this object: nothing is filled, unless the
					// deactivation is cancelled, in which case only control types disabled by
					// default are filled.
					if(p_DMXSceneDeviceValues_From.getAdjustmentDimmerOff((LiveShowDMXObject) p_LiveShowObject))
					{
						if(p_DMXSceneDeviceValues_From.getDisabledCancelled((LiveShowDMXObject) p_LiveShowObject))
						{
							boolFillOnlyDisabled = true;
						}
						else
						{
							return;
						}

					}

				}

				boolean boolDisabled = false;

				DMXDevice o_DMXDevice = m_DMXDevice;
				if(o_DMXDevice == null) { return; }

				// DMX Device Type
				DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
				if(o_DMXDeviceType == null) { return; }

				// DMXDeviceFadeDescription
				DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription = p_DMXFadeDescription.getDMXDeviceFadeDescription(o_DMXDevice.getID());
				if(o_DMXDeviceFadeDescription == null) { return; }

				// Fade direction is stored for mixInJingle and mixMain.
				this.m_FadeIn = p_FadeIn;
				this.m_FadeOut = p_FadeOut;

				// all DMX Control types
				for(int intDMXControlType=0; intDMXControlType<o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++)				
				{
					DMXControlComponent.DMXControlType o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
					if(o_DMXControlType == null) { continue; }

					// fade description
					DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = o_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(o_DMXControlType.getID());
					// Control types without a fade description in the object are skipped.
					if(o_DMXControlTypeFadeDescription == null) { continue; }

					DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription_Default = o_DMXDeviceType.getDefaultDMXControlTypeFadeDescription(o_DMXControlType);

					if(o_DMXControlTypeFadeDescription_Default != null)
					{

						// In the cancelled case only default-disabled types pass this test.
						if((boolFillOnlyDisabled == false) || (o_DMXControlTypeFadeDescription_Default.getDisabled() == true))
						{

							// Disabled
							if((p_LiveShowObject == null) || (p_LiveShowObject instanceof LiveShowDMXSceneBridge))
							{
								// A bridge or no object uses the device default's disabled state;
								// a scene object uses its own.
								boolDisabled = o_DMXControlTypeFadeDescription_Default.getDisabled();
							}
							else
							{
								boolDisabled = o_DMXControlTypeFadeDescription.getDisabled();
							}

							double doubleFadeFactor = 0.0;

							// Disabled types do not use the factor; 1.0 only stands for a finished
							// fade.
							if(boolDisabled)
							{
								doubleFadeFactor = 1.0;
							}
							else
							{
								doubleFadeFactor = this.calculateFadeFactor(o_DMXControlTypeFadeDescription, p_FadeProgress, p_FadeIn, p_FadeOut);
							}

							// Save Virtual Point
							// Replay/Mix
							if(
								p_MixIn
								&& (boolDisabled == false)
								&&
									(
										// PanTilt
										("pantilt".equals(o_DMXControlType.getDMXControlDescription().getID()))
									)
								)
							{
								// Pan/tilt in mix-in mode also takes the source's virtual point
								// and adds it to this entry's path with the current fade progress.
								DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirutalPoint_Filled = p_DMXSceneDeviceValues_From.getVirtualPoint_PanTilt();

								if(o_VirutalPoint_Filled != null)
								{
									this.m_VirtualPoint_PanTilt = o_VirutalPoint_Filled;

									DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice = this.m_VirtualPoint_Path_DMXDevice;
									if(o_VirtualPoint_Path_DMXDevice != null)
									{
										o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirutalPoint_Filled, p_FadeProgress, -1);
									}

								}

							}

							// all control types
							for(int intControlType=0; intControlType<o_DMXControlType.getControlTypeCount(); intControlType++)
							{
								DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlType);
								if(o_ControlType == null) { continue; }

								// all dimensions
								for(int intDimensionType=0; intDimensionType<o_ControlType.getControlDimensionTypeCount(); intDimensionType++)
								{
									DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimensionType);
									if(o_ControlDimensionType == null) { continue; }

									// all features / all links
									for(int intDeviceControlLinks=0; intDeviceControlLinks<o_ControlDimensionType.getDeviceControlLinkCount(); intDeviceControlLinks++)
									{
										DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intDeviceControlLinks);
										// DeviceControlLink
										if(o_DeviceControlLink == null) { continue; }

										double doubleValueScene = 0.0;
										double doubleValueNew = 0.0;
										double doubleValueOld = 0.0;

										// Mix-in adds onto the existing value: old 100 plus new 50
										// gives 150; a negative old value is ignored and only the
										// new value is kept.
										if(p_MixIn == true)
										{
											doubleValueOld = o_DeviceControlLink.getValueScene(this);

											if(boolDisabled)
											{
												doubleValueNew = doubleValueOld;
											}
											else
											{
												// Get Values
												doubleValueScene = o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues_From);

												// calculate new value
												doubleValueNew = this.calculateNewValue(
														o_DeviceControlLink,
														doubleValueScene,
														p_VolumeFactor,
														o_DMXControlTypeFadeDescription,
														doubleFadeFactor,
														p_FadeIn,
														p_FadeOut
												);

												// Add old value if it is not negative
												if(doubleValueOld >= 0.0)
												{
													doubleValueNew += doubleValueOld;
												}

											}

										}
										else
										{
											// Without mix-in a disabled type is marked as not set.
											if(boolDisabled)
											{
												// Mark value as not set
												doubleValueNew = -2.147483648E09;
											}
											else
											{
												// Get Values
												doubleValueScene = o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues_From);

												// calculate new value
												doubleValueNew = this.calculateNewValue(
														o_DeviceControlLink,
														doubleValueScene,
														p_VolumeFactor,
														o_DMXControlTypeFadeDescription,
														doubleFadeFactor,
														p_FadeIn,
														p_FadeOut
												);

											}

										}

										// Write Value
										o_DeviceControlLink.setValueScene(doubleValueNew, this);


									}

								}

							}


						}

					}

				}

			}
		/**
		 * Fade direction flags as last set by a fill or jingle mix.
		 */
		public void setFadeIn(boolean p_FadeIn) { this.m_FadeIn = p_FadeIn; }
		public boolean getFadeIn() { return this.m_FadeIn; }
		public void setFadeOut(boolean p_FadeOut) { this.m_FadeOut = p_FadeOut; }
		public boolean getFadeOut() { return this.m_FadeOut; }

		// Prepare values from another scene (Write values)
		public void fillPlayObject(
		DMXControlComponent p_DMXControlComponent,
		boolean p_MixIn,
		DMXSceneDeviceValues p_DMXSceneDeviceValues_From,
		LiveShowObject p_LiveShowObject,
		float p_VolumeFactor,
		DMXFadeDescription p_DMXFadeDescription,
		double p_FadeProgress,
		boolean p_FadeIn,
		boolean p_FadeOut
		)
		{

			// Same as the per-device fillPlayObject but for one component's control type only.
			if(m_DMXDevice == null) { return; }
			if(p_DMXControlComponent == null) { return; }
			if(p_DMXSceneDeviceValues_From == null) { return; }
			if(p_DMXFadeDescription == null) { return; }

			// p_LiveShowObject is cast to LiveShowDMXObject here, so only such objects or null can
			// be passed.
			if(p_DMXSceneDeviceValues_From.getAdjustmentDimmerOff((LiveShowDMXObject) p_LiveShowObject))
			{
				return;
			}

			boolean boolDisabled = false;

			DMXDevice o_DMXDevice = m_DMXDevice;
			if(o_DMXDevice == null) { return; }

			// DMX Device Type
			DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
			if(o_DMXDeviceType == null) { return; }

			// DMXDeviceFadeDescription
			DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription = p_DMXFadeDescription.getDMXDeviceFadeDescription(o_DMXDevice.getID());
			if(o_DMXDeviceFadeDescription == null) { return; }

			// DMX Control Type
			DMXControlComponent.DMXControlType o_DMXControlType = p_DMXControlComponent.getDMXControlType();
			if(o_DMXControlType == null) { return; }

			// fade description
			DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription = o_DMXDeviceFadeDescription.getDMXControlTypeFadeDescription(o_DMXControlType.getID());
			if(o_DMXControlTypeFadeDescription == null) { return; }

			this.m_FadeIn = p_FadeIn;
			this.m_FadeOut = p_FadeOut;

			DMXFadeDescription.DMXControlTypeFadeDescription o_DMXControlTypeFadeDescription_Default = o_DMXDeviceType.getDefaultDMXControlTypeFadeDescription(o_DMXControlType);

			// Disabled
			if((p_LiveShowObject == null) || (p_LiveShowObject instanceof LiveShowDMXSceneBridge))
			{
				// Without a default the type counts as disabled.
				if(o_DMXControlTypeFadeDescription_Default != null)
				{
					boolDisabled = o_DMXControlTypeFadeDescription_Default.getDisabled();
				}
				else
				{
					boolDisabled = true;
				}

			}
			else
			{
				boolDisabled = o_DMXControlTypeFadeDescription.getDisabled();
			}

			// Save Virtual Point
			// Replay/Mix
			if(
				p_MixIn 
				&& (boolDisabled == false)
				&&
					(
						// PanTilt
						("pantilt".equals(o_DMXControlType.getDMXControlDescription().getID()))
					)
			)
			{
				DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirutalPoint_Filled = p_DMXSceneDeviceValues_From.getVirtualPoint_PanTilt();

				if(o_VirutalPoint_Filled != null)
				{
					DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice = this.m_VirtualPoint_Path_DMXDevice;
					if(o_VirtualPoint_Path_DMXDevice != null)
					{
						o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirutalPoint_Filled, p_FadeProgress, -1);
					}

				}

			}

			double doubleFadeFactor = 0.0;

			if(boolDisabled)
			{
				doubleFadeFactor = 1.0;
			}
			else
			{
				doubleFadeFactor = this.calculateFadeFactor(o_DMXControlTypeFadeDescription, p_FadeProgress, p_FadeIn, p_FadeOut);
			}

			// all control types
			for(int intControlType=0; intControlType<o_DMXControlType.getControlTypeCount(); intControlType++)
			{
				DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlType);
				if(o_ControlType == null) { continue; }

				// all dimensions
				for(int intDimensionType=0; intDimensionType<o_ControlType.getControlDimensionTypeCount(); intDimensionType++)
				{
					DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimensionType);
					if(o_ControlDimensionType == null) { continue; }

					// all features / all links
					for(int intDeviceControlLinks=0; intDeviceControlLinks<o_ControlDimensionType.getDeviceControlLinkCount(); intDeviceControlLinks++)
					{
						DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intDeviceControlLinks);
						// DeviceControlLink
						if(o_DeviceControlLink == null) { continue; }

						double doubleValueScene = 0.0;
						double doubleValueNew = 0.0;

						if(p_MixIn == true)
						{
							double doubleValueOld = o_DeviceControlLink.getValueScene(this);

							if(boolDisabled)
							{
								doubleValueNew = doubleValueOld;
							}
							else
							{
								// Get Values
								doubleValueScene = o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues_From);

								// calculate new value
								doubleValueNew = this.calculateNewValue(
										o_DeviceControlLink,
										doubleValueScene,
										p_VolumeFactor,
										o_DMXControlTypeFadeDescription,
										doubleFadeFactor,
										p_FadeIn,
										p_FadeOut
								);

								// Add old value if it is not negative
								if(doubleValueOld >= 0.0)
								{
									doubleValueNew += doubleValueOld;
								}

							}

						}
						else
						{
							if(boolDisabled)
							{
								// Mark value as not set
								doubleValueNew = -2.147483648E09;
							}
							else
							{
								// Get Values
								doubleValueScene = o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues_From);

								// calculate new value
								doubleValueNew = this.calculateNewValue(
										o_DeviceControlLink,
										doubleValueScene,
										p_VolumeFactor,
										o_DMXControlTypeFadeDescription,
										doubleFadeFactor,
										p_FadeIn,
										p_FadeOut
								);

							}

						}

						// Write Values
						o_DeviceControlLink.setValueScene(doubleValueNew, this);

					}

				}

			}

		}

		// Virtual Point Path (Device)
		public DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice getVirtualPoint_Path_DMXDevice()
		{
			return this.m_VirtualPoint_Path_DMXDevice;
		}

		// Virtual Point Path, if pantilt is filled
		public Point2D calculateVirtualPointPath(boolean p_WriteValues)
		{
			// Calculates angles from this entry's virtual point path into the reused
			// m_Point2D_Angles_Filled; with p_WriteValues the pan and tilt links are also set.
			// Returns null without a path, result, device, component or control type.
			DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice = this.m_VirtualPoint_Path_DMXDevice;

			if(o_VirtualPoint_Path_DMXDevice != null)
			{

				// Calculate Device Angles
				if(o_VirtualPoint_Path_DMXDevice.calculate_VirtualPointPath(this.m_Point2D_Angles_Filled) == null)
				{
					return null;
				}

				DMXDevice o_DMXDevice = this.m_DMXDevice;
				if(o_DMXDevice == null) { return null; }

				// DMX Control Component
				DMXControl_GridPanTilt o_DMXControl_GridPanTilt = (DMXControl_GridPanTilt) o_DMXDevice.getDMXControlComponentByDescriptionFirst("pantilt");

				if(o_DMXControl_GridPanTilt == null)
				{
					return null;
				}

				// DMX Control Type
				DMXControlComponent.DMXControlType o_DMXControlType = o_DMXControl_GridPanTilt.getDMXControlType();
				if(o_DMXControlType == null)
				{
					return null;
				}

				// Angles only, without changing scene values.
				if(p_WriteValues == false)
				{
					// return angles only
					return this.m_Point2D_Angles_Filled;
				}
				else
				{
					// all control types
					for(int intControlType=0; intControlType<o_DMXControlType.getControlTypeCount(); intControlType++)
					{
						DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControlType);
						if(o_ControlType == null) { continue; }

						// all dimensions
						for(int intDimensionType=0; intDimensionType<o_ControlType.getControlDimensionTypeCount(); intDimensionType++)
						{
							DMXControlComponent.ControlDimensionType o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimensionType);
							if(o_ControlDimensionType == null) { continue; }

							// all features / all links
							for(int intDeviceControlLinks=0; intDeviceControlLinks<o_ControlDimensionType.getDeviceControlLinkCount(); intDeviceControlLinks++)
							{
								DMXControlComponent.DeviceControlLink o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intDeviceControlLinks);
								// DeviceControlLink
								if(o_DeviceControlLink == null) { continue; }

								// Pan
								if(intDimensionType == 0)
								{
									o_DeviceControlLink.setValueScene(this.m_Point2D_Angles_Filled.getX(), this);
								}

								// Tilt
								if(intDimensionType == 1)
								{
									o_DeviceControlLink.setValueScene(this.m_Point2D_Angles_Filled.getY(), this);
								}

							}

						}

					}


					// return written angles
					return this.m_Point2D_Angles_Filled;
				}

			}
			else
			{
				return null;
			}

		}

		// calculate current fade factor
		public double calculateFadeFactor(
				DMXFadeDescription.DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription,
				double p_FadeProgress, // 0-1
				boolean p_FadeIn,
				boolean p_FadeOut
		)
		{
			// Maps a fade progress from 0 to 1 onto a factor from 0 to 1 within the fade window;
			// fade-out windows are taken from the end. Example: fade-out start 0.1 and end 0.3
			// give a window from 0.7 to 0.9, and progress 0.8 gives factor 0.5.
			double doubleFadeFactor = 1.0;

			double doubleFadeProgress_Start = 0f;
			double doubleFadeProgress_End = 1f;
			double doubleFadeLength = 0f;

			if(p_FadeIn)
			{
				doubleFadeProgress_Start = p_DMXControlTypeFadeDescription.getFadeIn_Start();
				doubleFadeProgress_End = p_DMXControlTypeFadeDescription.getFadeIn_End();
			}
			else if(p_FadeOut)
			{
				doubleFadeProgress_Start = 1f - p_DMXControlTypeFadeDescription.getFadeOut_End(); // from end - 1-2-3 > 98-99-100
				doubleFadeProgress_End = 1f - p_DMXControlTypeFadeDescription.getFadeOut_Start(); // from start - 1-2-3 > 0-1-2
			}

			// A zero-length window switches hard: 0 before, 1 after; exactly at the point fade-in
			// gives 0 and otherwise 1.
			if(doubleFadeProgress_Start == doubleFadeProgress_End)
			{
				// no fade length
				if(p_FadeProgress == doubleFadeProgress_Start)
				{
					// scene start: unsteady
					if(p_FadeIn)
					{
						// stay 0
						doubleFadeFactor = 0.0;
					}
					else
					{
						// stay 100
						doubleFadeFactor = 1.0;
					}

				}
				else if(p_FadeProgress < doubleFadeProgress_Start)
				{
					// less than start: scene not begun yet, stay 0
					doubleFadeFactor = 0.0;
				}
				else // more than start, end: total scene overlapped by a preceeding and following scene
				{
					// stay 100
					doubleFadeFactor = 1.0;
				}

			}
			else // fade values not equal
			{
				// Example: fade-in window 0.2 to 0.6 at progress 0.4 gives (0.4 - 0.2) / 0.4 =
				// 0.5.
				doubleFadeLength = doubleFadeProgress_End - doubleFadeProgress_Start;

				if(p_FadeProgress <= doubleFadeProgress_Start)
				{
					doubleFadeFactor = 0.0;
				}
				else if(p_FadeProgress >= doubleFadeProgress_End)
				{
					doubleFadeFactor = 1.0;
				}
				else
				{
					// in fadelength
					doubleFadeFactor = (p_FadeProgress - doubleFadeProgress_Start) / doubleFadeLength;
				}

			}

			return doubleFadeFactor;
		}

		// calculate value
		public double calculateNewValue(
				DMXControlComponent.DeviceControlLink p_DeviceControlLink,
				double p_ValueScene,
				double p_VolumeFactor, // 1 for none
				DMXFadeDescription.DMXControlTypeFadeDescription p_DMXControlTypeFadeDescription,
				double p_FadeFactor, // 0-1
				boolean p_FadeIn,
				boolean p_FadeOut
		)
		{
			// Computes the value of one link at the given fade factor: interpolates between the
			// fade start and end values, both capped at the scene value, and multiplies by the
			// volume factor for dimmer and dimmer substitute types only.
			double doubleVolumeFactor = 1.0;

			double doubleFadeValue = 0.0;
			double doubleFadeValue_Start = 0.0;
			double doubleFadeValue_End = 0.0;

			// get volume, if dimmer
			DMXControlComponent.DMXControlType o_DMXControlType = p_DMXControlTypeFadeDescription.getDMXControlType();

			if(
				o_DMXControlType.getIsDimmer() == true
				|| o_DMXControlType.getIsDimmerSubstitute() == true
			)
			{
				doubleVolumeFactor = p_VolumeFactor;
			}

			// Volume 0 on a dimmer type gives 0 at once.
			if(doubleVolumeFactor == 0.0)
			{
				return 0.0;
			}

			if(p_FadeFactor == 0.0)
			{
				return 0.0;
			}

			if(p_FadeFactor == 1.0)
			{
				// A finished fade returns the scene value times volume, truncated by the long
				// cast: 150 * 0.333 = 49.95 gives 49.
				return (long) (p_ValueScene * doubleVolumeFactor);
			}

			int intControlIndex = p_DeviceControlLink.getControlTypeIndex();
			int intDimensionIndex = p_DeviceControlLink.getControlDimensionTypeIndex();

			// fade index: 0 = fade in, 1 = fade out; value index: 0 = start, 1 = end
			if(p_FadeIn)
			{
				doubleFadeValue_Start = p_DMXControlTypeFadeDescription.getFadeValue(0, 0, intControlIndex, intDimensionIndex);
				doubleFadeValue_End = p_DMXControlTypeFadeDescription.getFadeValue(0, 1, intControlIndex, intDimensionIndex);
			}
			else
			{
				doubleFadeValue_Start = p_DMXControlTypeFadeDescription.getFadeValue(1, 0, intControlIndex, intDimensionIndex);
				doubleFadeValue_End = p_DMXControlTypeFadeDescription.getFadeValue(1, 1, intControlIndex, intDimensionIndex);
			}

			if(p_FadeIn)
			{
				// do not go higher than scene value
				if(doubleFadeValue_End > p_ValueScene)
				{
					// Fade-in example: start 0, end 200, scene 150 caps the end at 150; factor 0.5
					// gives 75, and volume 0.8 on a dimmer gives 60.
					doubleFadeValue_End = p_ValueScene;
				}

				if(doubleFadeValue_Start > p_ValueScene)
				{
					doubleFadeValue_Start = p_ValueScene;
				}

				doubleFadeValue = doubleFadeValue_Start + ((doubleFadeValue_End - doubleFadeValue_Start) * p_FadeFactor);
			}
			else
			{
				// do not start higher than scene value
				if(doubleFadeValue_Start > p_ValueScene)
				{
					doubleFadeValue_Start = p_ValueScene;
				}

				if(doubleFadeValue_End > p_ValueScene)
				{
					doubleFadeValue_End = p_ValueScene;
				}

				// Fade-out example: start 40, end 100 capped to scene 80; factor 0.25 becomes
				// 0.75, giving 40 + 40 * 0.75 = 70.
				p_FadeFactor = 1.0 - p_FadeFactor; // fade out should go from high to low value

				doubleFadeValue = doubleFadeValue_Start + ((doubleFadeValue_End - doubleFadeValue_Start) * p_FadeFactor);
			}

			return (doubleFadeValue * doubleVolumeFactor);

		}

		/**
		 * Adds another entry's values into this one link by link, treating negative values as
		 * missing: both missing stays missing, one missing takes the other, both present are
		 * summed. The other entry's virtual point is added to this path.
		 */
		public void mixDMXSceneBridgePlayObjects(DMXSceneDeviceValues p_DMXSceneDeviceValues,double p_FadeOutProgress)
			{
			if (m_DMXDevice==null) return;
			DMXDeviceType o_DMXDeviceType=m_DMXDevice.getDMXDeviceType();
			if (o_DMXDeviceType==null) return;
			// The point is added with the fade-out progress and the index 0.
			VirtualPoint o_VirtualPoint=p_DMXSceneDeviceValues.getVirtualPoint_PanTilt();
			double doubleValueOutside,doubleValueSelf,doubleValueNew;
			if (o_VirtualPoint!=null)
				{
				VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice=m_VirtualPoint_Path_DMXDevice;
				if (o_VirtualPoint_Path_DMXDevice!=null)
					o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirtualPoint,p_FadeOutProgress,0);
				}
			for (int intDMXControlType=0;intDMXControlType<o_DMXDeviceType.getDMXControlTypeCount();intDMXControlType++)
				{
				DMXControlType o_DMXControlType=o_DMXDeviceType.getDMXControlType(intDMXControlType);
				if (o_DMXDeviceType==null) continue;
				for (int intControlType=0;intControlType<o_DMXControlType.getControlTypeCount();intControlType++)
					{
					ControlType o_ControlType=o_DMXControlType.getControlType(intControlType);
					if (o_ControlType==null) continue;
					for (int intDimensionType=0;intDimensionType<o_ControlType.getControlDimensionTypeCount();intDimensionType++)
						{
						ControlDimensionType o_ControlDimensionType=o_ControlType.getControlDimensionType(intDimensionType);
						if (o_ControlDimensionType==null) continue;
						for (int intLink=0;intLink<o_ControlDimensionType.getDeviceControlLinkCount();intLink++)
							{
							DeviceControlLink o_DeviceControlLink=o_ControlDimensionType.getDeviceControlLink(intLink);
							if (o_DeviceControlLink==null) continue;
							doubleValueOutside=o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues);
							doubleValueSelf=o_DeviceControlLink.getValueScene(this);
							// Example: this -2147483648 and other 50 give 50; 30 and 50 give 80.
							if (doubleValueSelf<0 && doubleValueOutside<0) doubleValueNew=-2147483648.0;//no value
							else if (doubleValueSelf<0) doubleValueNew=doubleValueOutside;//take valueOutside
							else if (doubleValueOutside<0) doubleValueNew=doubleValueSelf;//take valueInside
							else doubleValueNew=doubleValueOutside+doubleValueSelf;//mix values
							o_DeviceControlLink.setValueScene(doubleValueNew,this);
							}//for links
						}//for dimensiontype
					}//for controltype
				}//for controltypes
			}//public void mixDMXSceneBridgePlayObjects(DMXSceneDeviceValues p_DMXSceneDeviceValues,double p_FadeOutProgress)

		/**
		 * Set by mixInJingle per device.
		 */
		public void setFadeInBlackout(boolean p_FadeInBlackot)
			{
			m_FadeInBlackout=p_FadeInBlackot;
			}

		public boolean getFadeInBlackout()
			{
			return m_FadeInBlackout;
			}

		/**
		 * Mixes one jingle's values into this sum entry link by link and tracks fade factors, fade
		 * flags, the pan/tilt path and whether fading in from blackout is still allowed. p_Reset
		 * discards the previous sum for the first jingle.
		 */
		public void mixInJingle(DMXSceneDeviceValues p_DMXSceneDeviceValues,boolean p_Reset)
			{
			if (m_DMXDevice==null) return;
			if (p_DMXSceneDeviceValues==null) return;
			double doubleValueOutside,doubleValueSelf;
			double doubleValueNew;
			double doubleFadeFactorOutside,doubleFadeFactorSelf,doubleFadeFactorNew;
			boolean boolFadeInBlackout;
			boolean boolDMXDeviceIsOn;
			boolean boolDimmerDeactivated,boolMovableControlsDeactivated;//if these are true after the mixing, fading in jingle from blackout can't work!
			boolean boolPanTiltIsDeactivated=false;
			double doubleFadeFactorPanTilt=0;
			DMXDeviceType o_DMXDeviceType=m_DMXDevice.getDMXDeviceType();
			if (o_DMXDeviceType==null) return;
			VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice=m_VirtualPoint_Path_DMXDevice;
			// Reset clears the path's read points, temporary point and count, and the fade flags.
			if (p_Reset)
				{
				if (o_VirtualPoint_Path_DMXDevice!=null)
					{
					o_VirtualPoint_Path_DMXDevice.clearVirtualPoints_Read();
					o_VirtualPoint_Path_DMXDevice.clearVirtualPoint_Calculated_Temp();
					o_VirtualPoint_Path_DMXDevice.setCalculationCount(0);
					}//if (o_VirtualPoint_Path_DMXDevice!=null)
				m_FadeIn=false;
				m_FadeOut=false;
				}//if (p_Reset)
			// A jingle device whose dimmer is off contributes only dimmer values.
			boolDMXDeviceIsOn=p_DMXSceneDeviceValues.isDimmerOn();
			doubleFadeFactorOutside=p_DMXSceneDeviceValues.getFadeProgress();
			// Fade flags are only ever turned on here; the reset above is what clears them.
			if (p_DMXSceneDeviceValues.getFadeIn()) m_FadeIn=p_DMXSceneDeviceValues.getFadeIn();
			if (p_DMXSceneDeviceValues.getFadeOut()) m_FadeOut=p_DMXSceneDeviceValues.getFadeOut();
			//fading in from blackout stays allowed only if the jingle mixes in a dimmer and a movable control of this device
			boolFadeInBlackout=s_JingleFadeInBlackout;
			// Both start as deactivated and are cleared when a dimmer or a movable control value
			// of the jingle is mixed in.
			boolDimmerDeactivated=true;
			boolMovableControlsDeactivated=true;
			boolPanTiltIsDeactivated=false;
			for (int intDMXControlType=0;intDMXControlType<o_DMXDeviceType.getDMXControlTypeCount();intDMXControlType++)
				{
				DMXControlType o_DMXControlType=o_DMXDeviceType.getDMXControlType(intDMXControlType);
				if (o_DMXDeviceType==null) continue;
				DMXControlDescription o_DMXControlDescription;
				for (int intControlType=0;intControlType<o_DMXControlType.getControlTypeCount();intControlType++)
					{
					ControlType o_ControlType=o_DMXControlType.getControlType(intControlType);
					if (o_ControlType==null) continue;
					for (int intDimensionType=0;intDimensionType<o_ControlType.getControlDimensionTypeCount();intDimensionType++)
						{
						ControlDimensionType o_ControlDimensionType=o_ControlType.getControlDimensionType(intDimensionType);
						if (o_ControlDimensionType==null) continue;
						for (int intLink=0;intLink<o_ControlDimensionType.getDeviceControlLinkCount();intLink++)
							{
							DeviceControlLink o_DeviceControlLink=o_ControlDimensionType.getDeviceControlLink(intLink);
							if (o_DeviceControlLink==null) continue;
							doubleValueOutside=o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues);
							// On reset the previous sum counts as missing with fade 0.
							if (p_Reset)
								{
								doubleValueSelf=-2147483648.0;
								doubleFadeFactorSelf=0;
								}
							else
								{
								doubleValueSelf=o_DeviceControlLink.getValueScene(this);
								doubleFadeFactorSelf=o_DeviceControlLink.getFadeValue(this);
								}
							// Device off: non-dimmer values of the jingle are dropped and fading
							// in from blackout is no longer allowed.
							if (!boolDMXDeviceIsOn)
								{
								if (!o_DMXControlType.getIsDimmer() && !o_DMXControlType.getIsDimmerSubstitute()) doubleValueOutside=-2147483648.0;
								boolPanTiltIsDeactivated=true;
								boolFadeInBlackout=false;//the jingle's device is off
								}
							// Neither side has a value: link stays unset; for pan/tilt the path
							// uses the sum's fade.
							if (doubleValueSelf<0 && doubleValueOutside<0)
								{
								doubleValueNew=-2147483648.0;//no value
								doubleFadeFactorNew=0;
								o_DMXControlDescription=o_DMXControlType.getDMXControlDescription();
								if ("pantilt".equals(o_DMXControlDescription.getID())) {doubleFadeFactorPanTilt=doubleFadeFactorSelf;boolPanTiltIsDeactivated=true;}
								}
							else
								{
								// Only the jingle has a value: it is taken with the jingle's fade,
								// and the progress is copied to the sum container.
								if (doubleValueSelf<0)
									{
									doubleValueNew=doubleValueOutside;//take valueOutside
									doubleFadeFactorNew=doubleFadeFactorOutside;//take mixFactorOutside
									setFadeProgress(doubleFadeFactorOutside);
									if (boolMovableControlsDeactivated && DMXControlDescription.MOVABLECONTROLS_IDS.contains(o_DMXControlType.getDMXControlDescription().getID()))
										boolMovableControlsDeactivated=false;
									if (boolDimmerDeactivated && (o_DMXControlType.getIsDimmer() || o_DMXControlType.getIsDimmerSubstitute()))
										boolDimmerDeactivated=false;
									}
								else if (doubleValueOutside<0)
									{
									doubleValueNew=doubleValueSelf;//take valueSelf
									doubleFadeFactorNew=doubleFadeFactorSelf;
									o_DMXControlDescription=o_DMXControlType.getDMXControlDescription();
									if ("pantilt".equals(o_DMXControlDescription.getID())) {doubleFadeFactorPanTilt=doubleFadeFactorSelf;boolPanTiltIsDeactivated=true;}
									}
								else //both values available
									{
									// Both present: the sum fades out as the jingle fades in.
									// Example: sum 200, jingle 100, jingle fade 0.25 give 200 *
									// 0.75 + 100 = 250; the larger fade is kept.
									doubleValueNew=doubleValueSelf*(1-doubleFadeFactorOutside)+doubleValueOutside;//mix values
									doubleFadeFactorPanTilt=doubleFadeFactorSelf;
									if (doubleFadeFactorOutside>doubleFadeFactorSelf) doubleFadeFactorNew=doubleFadeFactorOutside;
									else doubleFadeFactorNew=doubleFadeFactorSelf;
									setFadeProgress(doubleFadeFactorOutside);
									if (boolMovableControlsDeactivated && DMXControlDescription.MOVABLECONTROLS_IDS.contains(o_DMXControlType.getDMXControlDescription().getID()))
										boolMovableControlsDeactivated=false;
									if (boolDimmerDeactivated && (o_DMXControlType.getIsDimmer() || o_DMXControlType.getIsDimmerSubstitute()))
										boolDimmerDeactivated=false;
									}
								}
							// Value and fade factor are stored per link for mixMain.
							o_DeviceControlLink.setValueScene(doubleValueNew,this);
							o_DeviceControlLink.setFadeValue(doubleFadeFactorNew,this);
							}//for links
						}//for dimensiontype
					}//for controltype
				// Pan/tilt driven by this jingle: the path restarts from the last calculated point
				// and the jingle's calculated point, weighted by the jingle fade.
				if (!boolPanTiltIsDeactivated && doubleFadeFactorOutside>0 &&"pantilt".equals(o_DMXControlType.getDMXControlDescription().getID())) //pan/tilt of this jingle will be used instead of scene values
					{
					p_DMXSceneDeviceValues.calculateVirtualPointPath(false);
					VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice_Outside=p_DMXSceneDeviceValues.getVirtualPoint_Path_DMXDevice();
					if (o_VirtualPoint_Path_DMXDevice_Outside!=null)//replace the read points by the last calculated point and the jingle's calculated point
						{
						VirtualPoint o_VirtualPoint=o_VirtualPoint_Path_DMXDevice_Outside.getVirtualPoint_Calculated();
						if (o_VirtualPoint_Path_DMXDevice!=null)
							{
							if (o_VirtualPoint_Path_DMXDevice.getVirtualPoint_ReadCount()>0)
								o_VirtualPoint_Path_DMXDevice.clearVirtualPoints_Read();
							// The previous result becomes the first read point, so movement
							// continues from where it was.
							o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirtualPoint_Path_DMXDevice.getVirtualPoint_Calculated_Temp(),doubleFadeFactorPanTilt,-1);
							o_VirtualPoint_Path_DMXDevice.addVirtualPoint_Read(o_VirtualPoint,doubleFadeFactorOutside,-1);
							o_VirtualPoint_Path_DMXDevice.setFadeProgress_Read(0,1-doubleFadeFactorOutside);
							Point2D o_Point2D=calculateVirtualPointPath(true);
							// The calculated point is kept as the starting point of the next run.
							o_VirtualPoint_Path_DMXDevice.setVirtualPoint_Calculated_Temp(o_VirtualPoint_Path_DMXDevice.getVirtualPoint_Calculated());//at next run, consider the calculated point as first virtualpoint!
							// No result after more than one calculation clears the read points.
							if (o_Point2D==null && o_VirtualPoint_Path_DMXDevice.getCalculationCount()>1)//no point calculated after more than one calculation: reset the read points
								o_VirtualPoint_Path_DMXDevice.clearVirtualPoints_Read();
							}//if (o_VirtualPoint_Path_DMXDevice!=null)
						}//if (o_VirtualPoint_Path_DMXDevice_Outside!=null)
					}//if (!boolPanTiltIsDeactivated)
				}//for jingledevice controltypes
			// Fading from blackout needs both a dimmer and a movable control from the jingle.
			if (boolDimmerDeactivated) boolFadeInBlackout=false;//no dimmer value of the jingle was mixed in
			if (boolMovableControlsDeactivated) boolFadeInBlackout=false;//no movable control value of the jingle was mixed in
			setFadeInBlackout(boolFadeInBlackout);
			}//public void mixInJingle(DMXSceneDeviceValues p_DMXSceneDeviceValues,boolean p_Reset)

		/**
		 * Writes both copies, so every entry of the container sees the new progress.
		 */
		public void setFadeProgress(double p_FadeProgress)
			{
			m_FadeProgress=p_FadeProgress;
			if (m_DMXSceneValueContainer!=null)
				m_DMXSceneValueContainer.setFadeProgress(p_FadeProgress);
			}//public void setFadeProgress(double p_FadeProgress)

		/**
		 * The container's value wins when there is one.
		 */
		public double getFadeProgress()
			{
			if (m_DMXSceneValueContainer!=null)
				m_FadeProgress=m_DMXSceneValueContainer.getFadeProgress();
			return m_FadeProgress;
			}//public double getFadeProgress()

		public void setOverwriteManualValues(boolean p_Overwrite)
			{
			m_OverwriteManualValues=p_Overwrite;
			if (m_DMXSceneValueContainer!=null)
				m_DMXSceneValueContainer.setOverwriteManualValues(p_Overwrite);
			}

		public boolean getOverwriteManualValues()
			{
			if (m_DMXSceneValueContainer!=null)
				m_OverwriteManualValues=m_DMXSceneValueContainer.getOverwriteManualValues();
			return m_OverwriteManualValues;
			}

		/**
		 * Stores an overwrite flag per control type; a true value creates an entry and a false
		 * value only changes an existing entry, so false never adds a key.
		 */
		public void setOverwriteManualDMXEffect(boolean p_Overwrite,DMXControlType p_DMXControlType)
			{
			Boolean o_Overwrite=m_OverwriteManualDMXEffect.get(p_DMXControlType);
			if (o_Overwrite!=null) m_OverwriteManualDMXEffect.put(p_DMXControlType,p_Overwrite);
			else if (p_Overwrite) m_OverwriteManualDMXEffect.put(p_DMXControlType,p_Overwrite);
			}

		public boolean getOverwriteManualDMXEffect(DMXControlType p_DMXControlType)
			{
			// Missing entries count as false.
			Boolean o_Overwrite=m_OverwriteManualDMXEffect.get(p_DMXControlType);
			if (o_Overwrite!=null) return o_Overwrite.booleanValue();
			return false;
			}

		/**
		 * Sets the flag on the container too, which changes it for all its entries.
		 */
		public void setFlagMixSource(int p_FlagMixSource)
			{
			m_FlagMixSource=p_FlagMixSource;
			if (m_DMXSceneValueContainer!=null) m_DMXSceneValueContainer.setFlagMixSource(p_FlagMixSource);
			}

		public int getFlagMixSource()
			{
			if (m_DMXSceneValueContainer!=null) m_FlagMixSource=m_DMXSceneValueContainer.getFlagMixSource();
			return m_FlagMixSource;
			}
		// variables
		private static DMXControl_GridPanTilt_DeviceSettings.VirtualPoint s_VirtualPoint_Timeline = new DMXControl_GridPanTilt_DeviceSettings.VirtualPoint(); // virtual Point
		/**
		 * Static points reused as targets of the bilinear calculation in mixMain, shared by all
		 * devices and calls.
		 */
		private static DMXControl_GridPanTilt_DeviceSettings.VirtualPoint s_VirtualPoint_Jingle = new DMXControl_GridPanTilt_DeviceSettings.VirtualPoint(); // virtual Point

		/**
		 * Merges one device's input into the main container link by link and returns whether any
		 * main value changed. Input flag 0 updates the timeline, 1 the mixer, 2 uses the jingle
		 * sum; any other flag returns false at the first link. Main value: timeline plus its
		 * correction, blended with the jingle as it fades in, or the mixer value when neither has
		 * one.
		 */
		public static boolean mixMain(DMXDevice p_DMXDevice, DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues)
		{
			// data
			DMXControlComponent.DMXControlType o_DMXControlType = null;
			DMXControlComponent.ControlType o_ControlType = null;
			DMXControlComponent.ControlDimensionType o_ControlDimensionType = null;
			DMXControlComponent.DeviceControlLink o_DeviceControlLink = null;
			DMXSceneValueContainer o_DMXSceneValueContainer = null;
			int intDMXControlType = -1;
			int intControlType = -1;
			int intDimensionType = -1;
			int intLink = -1;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_Main = null;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_Timeline = null;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_TimelineDiff = null;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_JingleSum = null;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_JingleDiff = null;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_JingleStart = null;
			DMXSceneDeviceValues o_DMXSceneDeviceValues_MixerControls = null;
			DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirtualPoint = null;
			DMXControl_GridPanTilt_DeviceSettings.VirtualPoint o_VirtualPoint_Calculated = null;
			DMXControl_GridPanTilt_DeviceSettings.VirtualPoint_Path_DMXDevice o_VirtualPoint_Path_DMXDevice_Main = null;
			boolean boolValuesChanged = false;
			boolean boolTimelineOverwriteManual = false;

			boolean boolTimelineValuesChangeByMixer = false;
			boolean boolJingleValuesChangeByMixer = false;
			double doubleValue = 0.0;
			double doubleValueX = 0.0;
			double doubleValueY = 0.0;
			Point2D o_Point2D_Angles = null;

			// init
			if(p_DMXDevice == null)
			{
				return false;
			}
			if(p_DMXSceneDeviceValues == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_Main = s_DMXSceneValueContainer_Main.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_Main == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_Timeline = s_DMXSceneValueContainer_Timeline.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_Timeline == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_TimelineDiff = s_DMXSceneValueContainer_TimelineDiff.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_TimelineDiff == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_JingleSum = s_DMXSceneValueContainer_JingleSum.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_JingleSum == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_JingleDiff = s_DMXSceneValueContainer_JingleDiff.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_JingleDiff == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_JingleStart = s_DMXSceneValueContainer_JingleStart.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_JingleStart == null)
			{
				return false;
			}

			// init
			o_DMXSceneDeviceValues_MixerControls = s_DMXSceneValueContainer_Mixer.getDMXSceneDeviceValues(p_DMXDevice.getID());
			if(o_DMXSceneDeviceValues_MixerControls == null)
			{
				return false;
			}

			// init
			o_VirtualPoint_Path_DMXDevice_Main = o_DMXSceneDeviceValues_Main.getVirtualPoint_Path_DMXDevice();

			// check mix source
			switch(p_DMXSceneDeviceValues.getFlagMixSource())
			{
				default:
					break;

				// Timeline input: the timeline takes over the input's overwrite flag and fade
				// progress, and its virtual point from the input's calculated path.
				case 0:
				{
					// set changed values
					o_DMXSceneDeviceValues_Timeline.setOverwriteManualValues(p_DMXSceneDeviceValues.getOverwriteManualValues());
					o_DMXSceneValueContainer = o_DMXSceneDeviceValues_Timeline.getDMXSceneValueContainer();
					if(o_DMXSceneValueContainer != null)
					{
						o_DMXSceneValueContainer.setFadeProgress(p_DMXSceneDeviceValues.getDMXSceneValueContainer().getFadeProgress());
					}

					// set changed virtual point read path
					p_DMXSceneDeviceValues.calculateVirtualPointPath(true);
					// Both entries need paths for the point to be copied.
					if(	(o_DMXSceneDeviceValues_Timeline.getVirtualPoint_Path_DMXDevice() != null) &&
						(p_DMXSceneDeviceValues.getVirtualPoint_Path_DMXDevice() != null))
					{
						o_VirtualPoint_Calculated = p_DMXSceneDeviceValues.getVirtualPoint_Path_DMXDevice().getVirtualPoint_Calculated();
						o_DMXSceneDeviceValues_Timeline.setVirtualPoint_PanTilt(o_VirtualPoint_Calculated);
					}

					break;
				}
			}

			// check jingle values
			if(s_JingleActive &&
				(o_DMXSceneDeviceValues_JingleSum.getVirtualPoint_Path_DMXDevice() != null))
			{
				// set changed virtual point read path
				o_VirtualPoint_Calculated = o_DMXSceneDeviceValues_JingleSum.getVirtualPoint_Path_DMXDevice().getVirtualPoint_Calculated();
				// While jingles play, the jingle sum's point is updated from its path.
				o_DMXSceneDeviceValues_JingleSum.setVirtualPoint_PanTilt(o_VirtualPoint_Calculated);
			}

			// check timeline
			boolTimelineOverwriteManual = o_DMXSceneDeviceValues_Timeline.getOverwriteManualValues();

			// get DeviceType
			DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
			if(o_DMXDeviceType == null)
			{
				return false;
			}

			// loop through the dmx effects
			for(intDMXControlType = 0; intDMXControlType < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControlType++)
			{
				// get DMXControlType
				o_DMXControlType = o_DMXDeviceType.getDMXControlType(intDMXControlType);
				if(o_DMXControlType != null)
				{
					// skip dmx effects disabled in functions when the values belong to a scene
					if(o_DMXControlType.getIsDisabledInFunctions())
					{
						// Control types disabled in functions are skipped for scene containers
						// only; the shared containers still mix them.
						o_DMXSceneValueContainer = p_DMXSceneDeviceValues.getDMXSceneValueContainer();
						if(	(o_DMXSceneValueContainer != null) &&
							(o_DMXSceneValueContainer.getDMXScene() != null))
						{
							continue;
						}
					}

					// init
					boolean boolDisabledInJingle = false;
					// Reset per control type.
					boolean boolDisabledInTimeline = false;
					double doubleValueMainOld = 0.0;
					double doubleValueMainNew = 0.0;
					double doubleValueTimeline = 0.0;
					double doubleValueTimelineDiff = 0.0;
					double doubleValueJingle = 0.0;
					double doubleJingleProgress = 0.0;
					double doubleJingleProgress_PanTilt = 0.0;
					double doubleValueJingleStart = 0.0;
					double doubleValueJingleDiff = 0.0;
					boolean booleanValueChangedManually = false;
					double doubleValueMixer = 0.0;

					// Set when any link of the type got a correction, used below for the pan/tilt
					// path.
					boolTimelineValuesChangeByMixer = false;
					boolJingleValuesChangeByMixer = false;

					for(intControlType = 0; intControlType < o_DMXControlType.getControlTypeCount(); intControlType++)
					{
						// data
						o_ControlType = o_DMXControlType.getControlType(intControlType);
						if(o_ControlType == null)
						{
							continue;
						}

						for(intDimensionType = 0; intDimensionType < o_ControlType.getControlDimensionTypeCount(); intDimensionType++)
						{
							o_ControlDimensionType = o_ControlType.getControlDimensionType(intDimensionType);
							if(o_ControlDimensionType == null)
							{
								continue;
							}

							for(intLink = 0; intLink < o_ControlDimensionType.getDeviceControlLinkCount(); intLink++)
							{
								o_DeviceControlLink = o_ControlDimensionType.getDeviceControlLink(intLink);
								if(o_DeviceControlLink != null)
								{
									// get current main value
									doubleValueMainOld = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_Main);

									// check mix source
									switch(p_DMXSceneDeviceValues.getFlagMixSource())
									{
										// Flags other than 0, 1 and 2 end the whole mix with
										// false.
										default:
										{
											return false;
										}

										// Timeline input replaces the stored timeline value.
										case 0:
										{
											// get changed timeline value
											doubleValue = o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues);

											// set changed timeline value
											o_DeviceControlLink.setValueScene(doubleValue,
																			o_DMXSceneDeviceValues_Timeline);

											break;
										}

										// Mixer input replaces the stored mixer value.
										case 1:
										{
											// get changed mixer value
											doubleValue = o_DeviceControlLink.getValueScene(p_DMXSceneDeviceValues);

											// set changed mixer value
											o_DeviceControlLink.setValueScene(doubleValue,
																			o_DMXSceneDeviceValues_MixerControls);

											break;
										}

										// Jingle input: values are already in JingleSum. After
										// this switch, on the pass where jingle mode turns on,
										// each mixer value is copied into JingleStart.
										case 2:
										{
											break;
										}
									}

									// set jingle start value only for reset the difference
									if(	s_JingleActive_Changed &&
										s_JingleActive)
									{
										// get mixer value
										doubleValue = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_MixerControls);
										// set changed mixer value
										o_DeviceControlLink.setValueScene(doubleValue,
																		o_DMXSceneDeviceValues_JingleStart);
									}

									// set new main value
									doubleValueMainNew = doubleValueMainOld;

									// get timeline value
									doubleValueTimeline = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_Timeline);

									// get jingle value
									doubleValueJingle = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_JingleSum);

									// get mixer value
									doubleValueMixer = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_MixerControls);
									// The set-manually flag of the mixer link decides below
									// whether a new correction is recorded.
									booleanValueChangedManually = o_DeviceControlLink.getValueSetManually(o_DMXSceneDeviceValues_MixerControls);

									// check mix source
									switch(p_DMXSceneDeviceValues.getFlagMixSource())
									{
										default:
										{
											break;
										}

										// A timeline overwrite request, for all types or for this
										// type, zeroes the correction so the timeline value wins.
										case 0:
										{
											if(boolTimelineOverwriteManual)
											{
												// set timeline diff value
												o_DeviceControlLink.setValueScene(0.0,
																				o_DMXSceneDeviceValues_TimelineDiff);
											}
											if(p_DMXSceneDeviceValues.getOverwriteManualDMXEffect(o_DMXControlType))
											{
												// set timeline diff value
												o_DeviceControlLink.setValueScene(0.0,
																				o_DMXSceneDeviceValues_TimelineDiff);
											}

											break;
										}

										// Mixer input records the correction against the layer
										// being shown. Example: timeline 100 and mixer 130 store
										// 30, so a later timeline value 110 shows as 140.
										case 1:
										{
											if(!s_JingleActive)
											{
												// get current difference
												if(	doubleValueTimeline >= 0.0 &&
													booleanValueChangedManually)
												{
													doubleValueTimelineDiff = doubleValueMixer - doubleValueTimeline;
													// set timeline diff value
													o_DeviceControlLink.setValueScene(doubleValueTimelineDiff,
																					o_DMXSceneDeviceValues_TimelineDiff);
												}
											}
											else
											{
												// get current difference
												if(	doubleValueJingle >= 0.0 &&
													booleanValueChangedManually)
												{
													// With jingles active the correction is taken
													// against the jingle value.
													doubleValueJingleDiff = doubleValueMixer - doubleValueJingle;
													// set jingle diff value
													o_DeviceControlLink.setValueScene(doubleValueJingleDiff,
																					o_DMXSceneDeviceValues_JingleDiff);
												}
											}

											// reset control set changed manually
											o_DeviceControlLink.setValueSetManually(o_DMXSceneDeviceValues_MixerControls, false);

											break;
										}
									}

									// Jingle mode changes and jingle overwrite requests zero the
									// jingle correction.
									if(	s_JingleActive_Changed ||
										o_DMXSceneDeviceValues_JingleSum.getOverwriteManualDMXEffect(o_DMXControlType))
									{
										// set difference to zero
										o_DeviceControlLink.setValueScene(0.0, o_DMXSceneDeviceValues_JingleDiff);
									}

									// A timeline value exists: its correction is added.
									if(doubleValueTimeline >= 0.0)
									{
										// get current difference
										doubleValueTimelineDiff = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_TimelineDiff);
										if(doubleValueTimelineDiff != 0.0)
										{
											boolTimelineValuesChangeByMixer = true;
											// add timeline value
											doubleValueTimeline += doubleValueTimelineDiff;
										}
									}
									else
									{
										// No timeline value for this link.
										boolDisabledInTimeline = true;
									}

									if(s_JingleActive)
									{
										if(doubleValueJingle >= 0.0)
										{
											// get current difference
											doubleValueJingleDiff = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_JingleDiff);
											if(doubleValueJingleDiff != 0.0)
											{
												boolJingleValuesChangeByMixer = true;
												// add jingle value
												doubleValueJingle += doubleValueJingleDiff;
											}
										}
										else
										{
											boolDisabledInJingle = true;
										}
									}
									else
									{
										// No jingle: the jingle layer counts as missing.
										doubleValueJingle = 0.0;
										boolDisabledInJingle = true;
									}

									// jingle active ?
									if(s_JingleActive)
									{
										// get jingle progress
										doubleJingleProgress = o_DeviceControlLink.getFadeValue(o_DMXSceneDeviceValues_JingleSum);

										// Timeline and jingle present: timeline fades out as the
										// jingle fades in. Example: timeline 100 plus correction
										// 20, jingle 80, progress 0.5 give 120 * 0.5 + 80 = 140.
										if(	(doubleValueJingle >= 0.0) &&
											(doubleValueTimeline >= 0.0))
										{
											// get result depending on the progress of the jingle
											doubleValueMainNew = doubleValueTimeline * (1.0 - doubleJingleProgress) +
																doubleValueJingle;
										}
										else
										if(doubleValueJingle >= 0.0)
										{
											// get start mixer value
											doubleValueJingleStart = o_DeviceControlLink.getValueScene(o_DMXSceneDeviceValues_JingleStart);

											// get result depending on the progress of the jingle
											doubleValueMainNew = doubleValueJingleStart * (1.0 - doubleJingleProgress) +
																doubleValueJingle;
										}
										else
										if(doubleValueTimeline >= 0.0)
										{
											// Only the timeline has a value.
											doubleValueMainNew = doubleValueTimeline;
										}
										else
										{
											// Neither layer has a value: the mixer value is shown.
											doubleValueMainNew = doubleValueMixer;
										}

										// at fadein/fadeout is a blackout ?
										if(	(o_DMXControlType.getIsDimmer() || o_DMXControlType.getIsDimmerSubstitute()) &&
											o_DMXSceneDeviceValues_JingleSum.getFadeInBlackout())
										{
											// Dimmer during a jingle fade from blackout: strictly
											// between progress 0 and 1 the dimmer is held at 0.
											if(o_DMXSceneDeviceValues_JingleSum.getFadeIn() ||
												o_DMXSceneDeviceValues_JingleSum.getFadeOut())
											{
												if(	o_DMXSceneDeviceValues_JingleSum.getFadeProgress() != 0.0 &&
													o_DMXSceneDeviceValues_JingleSum.getFadeProgress() != 1.0)
												{
													doubleValueMainNew = 0.0;
												}
											}
										}

										// write pan tilt values
										if(!boolDisabledInJingle &&
											("pantilt".equals(o_DMXControlType.getDMXControlDescription().getID())))
										{
											// The progress is kept for the pan/tilt path below.
											doubleJingleProgress_PanTilt = doubleJingleProgress;
										}
									}
									else
									{
										// Without jingles: timeline with correction, or the mixer
										// value; only changed values are written to main.
										if(doubleValueTimeline >= 0.0)
										{
											doubleValueMainNew = doubleValueTimeline;
										}
										else
										{
											doubleValueMainNew = doubleValueMixer;
										}
									}

									// changed value ?
									if(doubleValueMainOld != doubleValueMainNew)
									{
										// set main value
										o_DeviceControlLink.setValueScene(doubleValueMainNew, o_DMXSceneDeviceValues_Main);

										// dmx device has changed
										boolValuesChanged = true;
									}
								} // o_DeviceControlLink != null
							} // for each DeviceControlLink
						} // for each ControlDimensionType
					} // for each ControlType

					// Pan/tilt with both layers present during jingles: the main path is rebuilt
					// from the timeline point and the jingle point, weighted by jingle progress.
					if(	!boolDisabledInJingle &&
						!boolDisabledInTimeline &&
						("pantilt".equals(o_DMXControlType.getDMXControlDescription().getID())) &&
						s_JingleActive)
					{
						// reset path
						if(o_VirtualPoint_Path_DMXDevice_Main != null)
						{
							// The main path restarts each mix.
							o_VirtualPoint_Path_DMXDevice_Main.clearVirtualPoints_Read();
							o_VirtualPoint_Path_DMXDevice_Main.setCalculationCount(0);
						}

						if((o_VirtualPoint_Path_DMXDevice_Main != null) && (o_DMXSceneDeviceValues_JingleSum.getFadeIn() ||
							o_DMXSceneDeviceValues_JingleSum.getFadeOut()))
						{
							o_VirtualPoint = o_DMXSceneDeviceValues_Timeline.getVirtualPoint_PanTilt();
							o_VirtualPoint_Calculated = o_DMXSceneDeviceValues_JingleSum.getVirtualPoint_PanTilt();

							// A timeline correction turns the timeline point into angles, adds the
							// pan and tilt corrections and turns the result back into a point.
							if(	(boolTimelineValuesChangeByMixer) &&
								(o_VirtualPoint != null))
							{
								// get angles from virtual point
								o_Point2D_Angles = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(o_Point2D_Angles,
																														p_DMXDevice,
																														o_VirtualPoint);
								if(o_Point2D_Angles != null)
								{
									o_ControlType = o_DMXControlType.getControlType(0);
									o_ControlDimensionType = o_ControlType.getControlDimensionType(0);
									// Control 0, dimensions 0 and 1 are pan and tilt.
									doubleValueX = o_Point2D_Angles.getX() + o_DMXSceneDeviceValues_TimelineDiff.getValueDMXDevice(o_ControlDimensionType);
									o_ControlDimensionType = o_ControlType.getControlDimensionType(1);
									doubleValueY = o_Point2D_Angles.getY() + o_DMXSceneDeviceValues_TimelineDiff.getValueDMXDevice(o_ControlDimensionType);

									// get virtual point from angles
									o_VirtualPoint = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(s_VirtualPoint_Timeline,
																																	p_DMXDevice,
																																	doubleValueX,
																																	doubleValueY,
																																	false);
								}
								else
								{
									o_VirtualPoint = null;
								}
							}
							// Same correction for the jingle point using the jingle corrections.
							if(	(boolJingleValuesChangeByMixer) &&
								(o_VirtualPoint_Calculated != null))
							{
								// get angles from virtual point
								o_Point2D_Angles = DMXControl_GridPanTilt_DeviceSettings.calculateAnglesFromVirtualPoint(o_Point2D_Angles,
																														p_DMXDevice,
																														o_VirtualPoint_Calculated);
								if(o_Point2D_Angles != null)
								{
									o_ControlType = o_DMXControlType.getControlType(0);
									o_ControlDimensionType = o_ControlType.getControlDimensionType(0);
									doubleValueX = o_Point2D_Angles.getX() + o_DMXSceneDeviceValues_JingleDiff.getValueDMXDevice(o_ControlDimensionType);
									o_ControlDimensionType = o_ControlType.getControlDimensionType(1);
									doubleValueY = o_Point2D_Angles.getY() + o_DMXSceneDeviceValues_JingleDiff.getValueDMXDevice(o_ControlDimensionType);

									// get virtual point from angles
									o_VirtualPoint_Calculated = DMXControl_GridPanTilt_DeviceSettings.calculateVirtualPointFromAnglesBilinear(s_VirtualPoint_Jingle,
																																				p_DMXDevice,
																																				doubleValueX,
																																				doubleValueY,
																																				false);
								}
								else
								{
									o_VirtualPoint_Calculated = null;
								}
							}
							// Fade-in and fade-out add the same two weighted points, then write
							// the calculated angles into main.
							if(o_DMXSceneDeviceValues_JingleSum.getFadeIn())
							{
								o_VirtualPoint_Path_DMXDevice_Main.addVirtualPoint_Read(o_VirtualPoint, 1.0 - doubleJingleProgress_PanTilt, -1);
								o_VirtualPoint_Path_DMXDevice_Main.addVirtualPoint_Read(o_VirtualPoint_Calculated, doubleJingleProgress_PanTilt, -1);

								o_DMXSceneDeviceValues_Main.calculateVirtualPointPath(true);

								// dmx device has changed
								boolValuesChanged = true;
							}
							else
							if(o_DMXSceneDeviceValues_JingleSum.getFadeOut())
							{
								o_VirtualPoint_Path_DMXDevice_Main.addVirtualPoint_Read(o_VirtualPoint, 1.0 - doubleJingleProgress_PanTilt, -1);
								o_VirtualPoint_Path_DMXDevice_Main.addVirtualPoint_Read(o_VirtualPoint_Calculated, doubleJingleProgress_PanTilt, -1);

								o_DMXSceneDeviceValues_Main.calculateVirtualPointPath(true);

								// dmx device has changed
								boolValuesChanged = true;
							}
						}
					}

					// check mix source
					if(	(p_DMXSceneDeviceValues.getFlagMixSource() == 0) ||
						(p_DMXSceneDeviceValues.getFlagMixSource() == 2))
					{
						// reset changed manual effects
						p_DMXSceneDeviceValues.setOverwriteManualDMXEffect(false, o_DMXControlType);
					}
				} // o_DMXControlType != null
			} // for each DMXControlType

			// return that there are values changed
			return boolValuesChanged;
		}
	}

  /**
   * Channel values of one device sector in one scene: four parallel lists indexed by internal
   * channel, holding value, set-manually flag, fade value and channel index.
   * setDMXDeviceInternalSector sizes them, the owning device values entry reads and writes them.
   */
  public static class DMXSceneDeviceSectorValues
    implements Externalizable
  {
    public static final int SOFTWAREVERSION = 1;
    /**
     * Sector of the device these values belong to; null until set, and then the write and save
     * methods do nothing.
     */
    private DMXDevice.InternalSector m_DMXDeviceInternalSector;

    /**
     * The four lists always grow and shrink together, so one index is valid in all of them.
     */
    private ArrayList<Double> m_SectorValues;
    private ArrayList<Boolean> m_SectorValueManuallySet;
    private ArrayList<Double> m_SectorFadeValues;
    /**
     * Channel index for each position; setValues receives it together with the values.
     */
    private ArrayList<Integer> m_DeviceInternalChannels;
    private DMXScene.DMXSceneDeviceValues m_DMXSceneDeviceValues;

    /**
     * Guards the four lists.
     */
    private final Object m_SyncObject = new Object();

    public DMXSceneDeviceSectorValues(DMXScene.DMXSceneDeviceValues p_DMXSceneDeviceValues) {
      this.m_DMXSceneDeviceValues = p_DMXSceneDeviceValues;
      initMembers();
    }

    private void initMembers() {
      this.m_DMXDeviceInternalSector = null;
      this.m_SectorValues = new ArrayList<>();
      this.m_SectorValueManuallySet = new ArrayList<>();
      this.m_SectorFadeValues = new ArrayList<>();
      this.m_DeviceInternalChannels = new ArrayList<>();
    }

    /**
     * Detaches the sector from its owner; calling it again does nothing.
     */
    public void close() {
      if (this.m_DMXDeviceInternalSector != null)
        this.m_DMXDeviceInternalSector = null;
      if (this.m_DMXSceneDeviceValues != null) {
        this.m_DMXSceneDeviceValues.removeDMXSceneDeviceSectorValues(this);
        this.m_DMXSceneDeviceValues = null;
      }
    }

    /**
     * Layout: version, sector index or -1 without a sector, value count, values.
     */
    public void writeExternal(ObjectOutput out)
      throws IOException
    {
      out.writeInt(1); // version

      if (this.m_DMXDeviceInternalSector == null) {
        out.writeInt(-1);
        return;
      }

      // The sector index is written, but readExternal does not use it to place the values.
      out.writeInt(this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex());
      synchronized (this.m_SyncObject) {
        int intValuesCount = this.m_SectorValues.size();
        out.writeInt(intValuesCount);
        // values are stored rounded to whole numbers
        for (int intValue = 0; intValue < intValuesCount; intValue++)
          out.writeInt((int)(this.m_SectorValues.get(intValue)
            .doubleValue() + 0.5D));
      }
    }

    /**
     * Values beyond the current list size are read and dropped, and fade values are reset to 0.
     */
    public void readExternal(ObjectInput in)
      throws IOException, ClassNotFoundException
    {
      in.readInt(); // version

      int intSectorIndex = in.readInt();
      if (intSectorIndex < 0) {
        return;
      }

      int intValuesCount = in.readInt();
      for (int intChannel = 0; intChannel < intValuesCount; intChannel++) {
        int intValue = in.readInt();
        synchronized (this.m_SyncObject) {
          // Only existing channels receive stored values, so a sector that shrank keeps its size.
          if (intChannel < this.m_SectorValues.size()) {
            this.m_SectorValues.set(intChannel, Double.valueOf(intValue));
            this.m_SectorFadeValues.set(intChannel, Double.valueOf(0.0D));
          }
        }
      }
    }

    /**
     * Copies value and fade for each channel of this sector into the target; channels beyond the
     * target's size are refused by its setters.
     */
    public void clone(DMXScene.DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues) {
      synchronized (this.m_SyncObject) {
        int intValuesCount = this.m_SectorValues.size();
        for (int intValue = 0; intValue < intValuesCount; intValue++) {
          p_DMXSceneDeviceSectorValues.setDeviceValue(intValue, 
            this.m_SectorValues.get(intValue).doubleValue());
          p_DMXSceneDeviceSectorValues.setFadeValue(intValue, 
            this.m_SectorFadeValues.get(intValue).doubleValue());
        }
      }
    }

    /**
     * Estimated write size: 12 bytes for version, sector index and count, plus 4 per value.
     * Example: 16 channels give 12 + 64 = 76.
     */
    public long getDiskSpaceEstimated() {
      long longBytesCount = 0L;

      longBytesCount += 4L;
      longBytesCount += 4L;
      longBytesCount += 4L;

      int intValuesCount = this.m_SectorValues.size();
      longBytesCount += intValuesCount * 4; // intensity values

      return longBytesCount;
    }

    /**
     * Binds the sector. When both old and new are set, the lists are resized to the new channel
     * count and existing values are kept; otherwise they are cleared and rebuilt with zero values.
     * Example: 8 channels growing to 12 keep values 0 to 7 and add 8 to 11 at 0.
     */
    public void setDMXDeviceInternalSector(DMXDevice.InternalSector p_DMXDeviceInternalSector)
    {
      synchronized (this.m_SyncObject) {
        if ((this.m_DMXDeviceInternalSector != null) && (p_DMXDeviceInternalSector != null)) {
          this.m_DMXDeviceInternalSector = p_DMXDeviceInternalSector;
          if (this.m_SectorValues.size() > this.m_DMXDeviceInternalSector.getInternalChannelCount()) {
            for (int intChannel = this.m_SectorValues.size() - 1; 
              intChannel >= this.m_DMXDeviceInternalSector.getInternalChannelCount(); intChannel--) {
              this.m_SectorValues.remove(intChannel);
              this.m_SectorValueManuallySet.remove(intChannel);
              this.m_SectorFadeValues.remove(intChannel);
              this.m_DeviceInternalChannels.remove(intChannel);
            }
          }
          else if (this.m_SectorValues.size() < this.m_DMXDeviceInternalSector.getInternalChannelCount()) {
            for (int intChannel = this.m_SectorValues.size(); 
              intChannel < this.m_DMXDeviceInternalSector.getInternalChannelCount(); intChannel++) {
              this.m_SectorValues.add(Double.valueOf(0.0D));
              this.m_SectorValueManuallySet.add(Boolean.valueOf(false));
              this.m_SectorFadeValues.add(Double.valueOf(0.0D));
              this.m_DeviceInternalChannels.add(Integer.valueOf(intChannel));
            }
          }

          return;
        }

        // A previous sector is replaced by a null or first sector: its lists are emptied before
        // refilling.
        if (this.m_DMXDeviceInternalSector != null) {
          this.m_SectorValues.clear();
          this.m_SectorValueManuallySet.clear();
          this.m_SectorFadeValues.clear();
          this.m_DeviceInternalChannels.clear();
        }
        this.m_DMXDeviceInternalSector = p_DMXDeviceInternalSector;
        if (this.m_DMXDeviceInternalSector != null) {
          int intChannelCount = this.m_DMXDeviceInternalSector.getInternalChannelCount();
          for (int intChannel = 0; intChannel < intChannelCount; intChannel++) {
            this.m_DeviceInternalChannels.add(Integer.valueOf(intChannel));
            this.m_SectorValues.add(Double.valueOf(0.0D));
            this.m_SectorValueManuallySet.add(Boolean.valueOf(false));
            this.m_SectorFadeValues.add(Double.valueOf(0.0D));
          }
        }
      }
    }

    public DMXScene.DMXSceneDeviceValues getDMXSceneDeviceValues() {
      return this.m_DMXSceneDeviceValues;
    }

    /**
     * -1 when the sector is detached.
     */
    public int getFlagMixSource()
    {
      DMXScene.DMXSceneDeviceValues o_DMXSceneDeviceValues = this.m_DMXSceneDeviceValues;
      if (o_DMXSceneDeviceValues == null) {
        return -1;
      }
      return o_DMXSceneDeviceValues.getFlagMixSource();
    }

    public DMXDevice.InternalSector getDMXDeviceInternalSector() {
      return this.m_DMXDeviceInternalSector;
    }

    public ArrayList<Integer> getDeviceInternalChannels() {
      return this.m_DeviceInternalChannels;
    }

    /**
     * Sets each link of this sector to its dimension's default value and marks it manually set;
     * links of other sectors are skipped.
     */
    public void saveDMXDeviceDefaultValues(DMXDevice p_DMXDevice)
    {
      if (p_DMXDevice == null)
        return;
      if (this.m_DMXDeviceInternalSector == null) {
        return;
      }

      int intInternalSectorIndex = this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex();
      p_DMXDevice.getInternalSector(intInternalSectorIndex);

      DMXDeviceType o_DMXDeviceType = p_DMXDevice.getDMXDeviceType();
      if (o_DMXDeviceType == null) {
        return;
      }
      synchronized (this.m_SyncObject) {
        for (int intDMXControl = 0; intDMXControl < o_DMXDeviceType.getDMXControlTypeCount(); intDMXControl++) {
          DMXControlComponent.DMXControlType o_DMXControlType = 
            o_DMXDeviceType.getDMXControlType(intDMXControl);
          if (o_DMXControlType != null)
          {
            for (int intControl = 0; intControl < o_DMXControlType.getControlTypeCount(); intControl++) {
              DMXControlComponent.ControlType o_ControlType = o_DMXControlType.getControlType(intControl);
              if (o_ControlType != null)
              {
                for (int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++) {
                  DMXControlComponent.ControlDimensionType o_ControlDimensionType = 
                    o_ControlType.getControlDimensionType(intDimension);
                  if (o_ControlDimensionType != null)
                  {
                    int intDefaultValue = o_ControlDimensionType.getDefaultValue();
                    for (int intLink = 0; intLink < o_ControlDimensionType.getDeviceControlLinkCount(); intLink++) {
                      DMXControlComponent.DeviceControlLink o_DeviceControlLink = 
                        o_ControlDimensionType.getDeviceControlLink(intLink);
                      if ((o_DeviceControlLink != null) && (o_DeviceControlLink.getDMXDeviceSectorIndex() == intInternalSectorIndex)) {
                        o_DeviceControlLink.setValueScene(intDefaultValue, this);
                        o_DeviceControlLink.setValueSetManually(this, true);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    /**
     * Copies the edit-mode value of each channel of the device's matching sector into this sector.
     */
    public void saveDMXDeviceValues_EditMode(DMXDevice p_DMXDevice)
    {
      if (this.m_DMXDeviceInternalSector == null) {
        return;
      }
      synchronized (this.m_SyncObject) {
        int intDeviceSectorIndex = this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex();
        DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intDeviceSectorIndex);
        int intChannelCount = o_InternalSector.getInternalChannelCount();
        for (int intChannel = 0; intChannel < intChannelCount; intChannel++) {
          DMXDevice.InternalChannel o_InternalChannel = o_InternalSector.getInternalChannel(intChannel);

          int intValue = 0;
          if (o_InternalChannel != null)
            intValue = o_InternalChannel.getValue_EditMode();
          this.m_SectorValues.set(intChannel, Double.valueOf(intValue));
        }
      }
    }

    /**
     * Copies each channel's current value; missing channels give 0 and out-of-range indexes are
     * skipped.
     */
    public void saveDMXDeviceValues(DMXDevice p_DMXDevice)
    {
      if (this.m_DMXDeviceInternalSector == null) {
        return;
      }
      int intDeviceSectorIndex = this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex();
      DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intDeviceSectorIndex);
      int intChannelCount = o_InternalSector.getInternalChannelCount();
      synchronized (this.m_SyncObject) {
        for (int intChannel = 0; intChannel < intChannelCount; intChannel++) {
          DMXDevice.InternalChannel o_InternalChannel = o_InternalSector.getInternalChannel(intChannel);

          int intValue = 0;
          if (o_InternalChannel != null)
            intValue = o_InternalChannel.getValue();
          if ((intChannel >= 0) && (intChannel < this.m_SectorValues.size()))
            this.m_SectorValues.set(intChannel, Double.valueOf(intValue));
        }
      }
    }

    /**
     * Sets each channel value within the device sector's channel count to 0.
     */
    public void cleanUpDMXDeviceValues(DMXDevice p_DMXDevice)
    {
      if (this.m_DMXDeviceInternalSector == null) {
        return;
      }
      int intDeviceSectorIndex = this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex();
      DMXDevice.InternalSector o_InternalSector = p_DMXDevice.getInternalSector(intDeviceSectorIndex);
      int intChannelCount = o_InternalSector.getInternalChannelCount();
      synchronized (this.m_SyncObject) {
        for (int intChannel = 0; intChannel < intChannelCount; intChannel++) {
          o_InternalSector.getInternalChannel(intChannel);

          int intValue = 0;
          if ((intChannel >= 0) && (intChannel < this.m_SectorValues.size()))
            this.m_SectorValues.set(intChannel, Double.valueOf(intValue));
        }
      }
    }

    public int getDeviceValuesCount()
    {
      return this.m_SectorValues.size();
    }

    public ArrayList<Double> getDeviceValues()
    {
      return this.m_SectorValues;
    }

    /**
     * Negative index returns null; an index beyond the list returns 0.0.
     */
    public Double getDeviceValue(int p_InternalChannelIndex)
    {
      if (p_InternalChannelIndex < 0) {
        return null;
      }
      synchronized (this.m_SyncObject) {
        if (p_InternalChannelIndex >= this.m_SectorValues.size())
          return Double.valueOf(0.0D);
        return this.m_SectorValues.get(p_InternalChannelIndex);
      }
    }

    /**
     * Writes a value; out-of-range indexes return false.
     */
    public boolean setDeviceValue(int p_InternalChannelIndex, double p_Value)
    {
      if (p_InternalChannelIndex < 0) {
        return false;
      }
      synchronized (this.m_SyncObject) {
        if (p_InternalChannelIndex >= this.m_SectorValues.size())
          return false;
        this.m_SectorValues.set(p_InternalChannelIndex, Double.valueOf(p_Value));
      }
      return true;
    }

    public boolean setDeviceValueSetManually(int p_InternalChannelIndex, boolean p_SetManually)
    {
      if (p_InternalChannelIndex < 0) {
        return false;
      }
      synchronized (this.m_SyncObject) {
        if (p_InternalChannelIndex >= this.m_SectorValueManuallySet.size()) {
          return false;
        }
        this.m_SectorValueManuallySet.set(p_InternalChannelIndex, Boolean.valueOf(p_SetManually));
        return true;
      }
    }

    /**
     * Indexes beyond the list read as not set.
     */
    public boolean getDeviceValueSetManually(int p_InternalChannelIndex)
    {
      if (p_InternalChannelIndex < 0) {
        return false;
      }
      synchronized (this.m_SyncObject) {
        if (p_InternalChannelIndex >= this.m_SectorValues.size())
          return false;
        return this.m_SectorValueManuallySet.get(p_InternalChannelIndex).booleanValue();
      }
    }

    public ArrayList<Double> getFadeValues()
    {
      return this.m_SectorFadeValues;
    }

    /**
     * Negative index returns null; beyond the list returns 0.0.
     */
    public Double getFadeValue(int p_InternalChannelIndex)
    {
      if (p_InternalChannelIndex < 0) {
        return null;
      }
      synchronized (this.m_SyncObject) {
        if (p_InternalChannelIndex >= this.m_SectorFadeValues.size())
          return Double.valueOf(0.0D);
        return this.m_SectorFadeValues.get(p_InternalChannelIndex);
      }
    }

    public boolean setFadeValue(int p_InternalChannelIndex, double p_Value)
    {
      if (p_InternalChannelIndex < 0) {
        return false;
      }
      synchronized (this.m_SyncObject) {
        if (p_InternalChannelIndex >= this.m_SectorFadeValues.size())
          return false;
        this.m_SectorFadeValues.set(p_InternalChannelIndex, Double.valueOf(p_Value));
      }
      return true;
    }

    /**
     * Copies the current value of each mapped channel from the sector; channels the sector cannot
     * return are left unchanged.
     */
    public void copyValuesNewFromChannels()
    {
      if (this.m_DMXDeviceInternalSector == null) {
        return;
      }
      for (int intInternalChannel = 0; intInternalChannel < this.m_DeviceInternalChannels.size(); intInternalChannel++) {
        DMXDevice.InternalChannel o_InternalChannel = this.m_DMXDeviceInternalSector.getInternalChannel(this.m_DeviceInternalChannels.get(intInternalChannel).intValue());
        if (o_InternalChannel != null)
          synchronized (this.m_SyncObject) {
            if ((intInternalChannel >= 0) && (intInternalChannel < this.m_SectorValues.size()))
              this.m_SectorValues.set(intInternalChannel, Double.valueOf(o_InternalChannel.getValue()));
          }
      }
    }

    /**
     * Sets every value to 0.0, not to null.
     */
    public void setValuesToNull()
    {
      synchronized (this.m_SyncObject) {
        for (int intInternalChannel = 0; intInternalChannel < this.m_SectorValues.size(); intInternalChannel++)
          this.m_SectorValues.set(intInternalChannel, Double.valueOf(0.0D));
      }
    }

    /**
     * Copies values up to the shorter of the two sectors.
     */
    public void copyValuesFrom(DMXScene.DMXSceneDeviceSectorValues p_DMXSceneDeviceSectorValues)
    {
      if (p_DMXSceneDeviceSectorValues == null) {
        return;
      }
      synchronized (this.m_SyncObject) {
        for (int intInternalChannel = 0; 
          (intInternalChannel < this.m_SectorValues.size()) && (intInternalChannel < p_DMXSceneDeviceSectorValues.getDeviceValuesCount()); intInternalChannel++)
          this.m_SectorValues.set(intInternalChannel, p_DMXSceneDeviceSectorValues.getDeviceValue(intInternalChannel));
      }
    }

    /**
     * Hands all channel values of the sector to the device in edit mode.
     */
    public void writeDMXSceneToChannels_EditMode(DMXDevice p_DMXDevice)
    {
      if (p_DMXDevice == null)
        return;
      synchronized (this.m_SyncObject) {
        if (this.m_DMXDeviceInternalSector == null) {
          return;
        }
        p_DMXDevice.setValues(this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), this.m_DeviceInternalChannels, this.m_SectorValues, false, true, true);
      }
    }

    /**
     * Hands all channel values of the sector to the device, with the manual flag passed on.
     */
    public void writeDMXSceneToChannels(DMXDevice p_DMXDevice, boolean p_ManuallySet)
    {
      if (p_DMXDevice == null)
        return;
      synchronized (this.m_SyncObject) {
        if (this.m_DMXDeviceInternalSector == null) {
          return;
        }
        p_DMXDevice.setValues(this.m_DMXDeviceInternalSector.getDMXDeviceSectorIndex(), this.m_DeviceInternalChannels, this.m_SectorValues, false, p_ManuallySet, 
          false);
      }
    }
  }

  public static DMXSceneTableModel getDMXSceneTableModel()
  {
    // The master registry model, also the one used for tables.
    return s_DMXSceneTableModel;
  }

  public static void addDMXScene(DMXScene p_DMXScene)
  {
    // Registers the scene with the table, list and cross table; the table model then listens to
    // the scene.
    if (p_DMXScene == null) {
      return;
    }
    s_DMXSceneTableModel.addDMXScene(p_DMXScene);
    s_DMXSceneListModel.addDMXScene(p_DMXScene);
    LiveShowDMXCrossTable_DMXDeviceDMXScene.addDMXScene(p_DMXScene);
  }

  public static void removeDMXScene(DMXScene p_DMXScene, boolean p_ProjectClosed)
  {
    // Unregisters the scene everywhere and closes it; adjustments are recalculated unless the
    // whole project is closing.
    if (p_DMXScene == null) {
      return;
    }
    s_DMXSceneTableModel.removeDMXScene(p_DMXScene);
    s_DMXSceneListModel.removeDMXScene(p_DMXScene);
    LiveShowDMXCrossTable_DMXDeviceDMXScene.removeDMXScene(p_DMXScene);
    p_DMXScene.close();
    // adjustments are only recalculated while the project stays open
    if (!p_ProjectClosed) {
      LiveShowDMXVIPAdjustment.calculateAdjustmentAll();
    }
  }

  public static ArrayList<DMXScene> getDMXScenes()
  {
    // The table model provides the list copy.
    ArrayList<DMXScene> o_DMXScenes = s_DMXSceneTableModel.getElementArrayList_Safe();
    return o_DMXScenes;
  }

  public static int getDMXSceneCount()
  {
    return s_DMXSceneTableModel.size();
  }

  /**
   * Negative indexes return null.
   */
  public static DMXScene getDMXScene(int p_Index)
  {
    if (p_Index < 0) {
      return null;
    }
    return s_DMXSceneTableModel.getDMXScene(p_Index);
  }

  public static boolean contains(String p_ID)
  {
    // Matches by scene ID.
    return s_DMXSceneTableModel.contains(p_ID);
  }

  public static DMXScene getDMXScene(String p_ID)
  {
    // Null IDs return null.
    if (p_ID == null) {
      return null;
    }
    DMXScene o_DMXScene = null;
    return s_DMXSceneTableModel.getDMXScene(p_ID);
  }

  /**
   * Returns the first scene whose name equals p_Name exactly, case-sensitive, or null.
   */
  public static DMXScene getDMXSceneByName(String p_Name)
  {
    if (p_Name == null) {
      return null;
    }
    DMXScene o_DMXScene = null;
    int intDMXSceneCount = getDMXSceneCount();
    for (int intDMXScene = 0; intDMXScene < intDMXSceneCount; intDMXScene++) {
      o_DMXScene = s_DMXSceneTableModel.getDMXScene(intDMXScene);
      if (o_DMXScene != null) {
        if (p_Name.equals(o_DMXScene.getName())) {
          return o_DMXScene;
        }
        o_DMXScene = null;
      }
    }
    return o_DMXScene;
  }

  public static int indexOf(DMXScene p_DMXScene)
  {
    // -1 for null.
    if (p_DMXScene == null) {
      return -1;
    }
    return s_DMXSceneTableModel.indexOf(p_DMXScene);
  }

  /**
   * Scenes with at least one registered object; empty list when the system has no DMX VIP.
   */
  public static ArrayList<DMXScene> getDMXScenesUsed()
  {
    ArrayList<DMXScene> o_DMXScenes = new ArrayList<>();
    LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
    if (o_LiveShowDMXVIP == null) {
      return o_DMXScenes;
    }
    o_LiveShowDMXVIP.getLiveShowObjectInterfaces();
    for (int intSceneRow = 0; intSceneRow < s_DMXSceneTableModel.size(); intSceneRow++) {
      DMXScene o_DMXScene = s_DMXSceneTableModel.getDMXScene(intSceneRow);
      if ((o_DMXScene != null) && (o_DMXScene.getLiveShowDMXObjectCount() > 0)) {
        o_DMXScenes.add(o_DMXScene);
      }
    }
    return o_DMXScenes;
  }

  /**
   * Scenes with no registered object; empty list when the system has no DMX VIP.
   */
  public static ArrayList<DMXScene> getDMXScenesUnused()
  {
    ArrayList<DMXScene> o_DMXScenes = new ArrayList<>();
    LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
    if (o_LiveShowDMXVIP == null) {
      return o_DMXScenes;
    }
    for (int intSceneRow = 0; intSceneRow < s_DMXSceneTableModel.size(); intSceneRow++) {
      DMXScene o_DMXScene = s_DMXSceneTableModel.getDMXScene(intSceneRow);
      if ((o_DMXScene != null) && (o_DMXScene.getLiveShowDMXObjectCount() <= 0)) {
        o_DMXScenes.add(o_DMXScene);
      }
    }
    return o_DMXScenes;
  }

  /**
   * Removes all scenes from the end as a project close, so no adjustment recalculation happens.
   */
  public static void clear()
  {
    int intDMXSceneCount = getDMXSceneCount();
    for (int intDMXScene = intDMXSceneCount - 1; intDMXScene >= 0; intDMXScene--) {
      DMXScene o_DMXScene = s_DMXSceneTableModel.getDMXScene(intDMXScene);
      removeDMXScene(o_DMXScene, true);
    }
  }

  /**
   * Removes each unused scene and recalculates adjustments after each removal.
   */
  public static void clearUnusedDMXScenes()
  {
    ArrayList<DMXScene> o_DMXScenes = getDMXScenesUnused();
    for (int intScene = o_DMXScenes.size() - 1; intScene >= 0; intScene--) {
      DMXScene o_DMXScene = o_DMXScenes.get(intScene);
      removeDMXScene(o_DMXScene, false);
    }
  }
	
	/**
	 * Counts scenes with no registered object; 0 without a DMX VIP.
	 */
	public static int getUnusedDMXScenesCount(){
		int intUnusedCount = 0;
		LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
		if (o_LiveShowDMXVIP == null){
			return 0;
		}
		for (int intSceneRow = 0; intSceneRow < s_DMXSceneTableModel.size();intSceneRow++){
			DMXScene o_DMXScene = (DMXScene)s_DMXSceneTableModel.getDMXScene(intSceneRow);
			if (o_DMXScene != null){
				if (o_DMXScene.getLiveShowDMXObjectCount() <= 0){
					intUnusedCount++;
				}
			}
		}
		return intUnusedCount;
	}
	
	/**
	 * Writes version 1, a scene count and each scene to the project path plus ".lss", replacing an
	 * existing file; a null list saves the whole registry. Any exception returns false.
	 */
	public static boolean saveDMXScenes(LiveShowProjectDescription p_LiveShowProjectDescription, ArrayList<DMXScene> p_DMXScenes){
		if (p_LiveShowProjectDescription == null){
			return false;
		}
		// The file name is the project path with the suffix appended.
		String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + ".lss";
		try{
			File o_File = new File(stringFileName);
			if (o_File.exists()){
				try{
					o_File.delete();
				}
				catch(Exception ex)
				{
				  // Nothing to do
				}
			 }				
			 o_File.createNewFile();	  				 
			 FileOutputStream o_FileOutputStream = new FileOutputStream(o_File);
			 ObjectOutput o_ObjectOutput = new ObjectOutputStream(o_FileOutputStream);
			 //Erst die Version, danach die Anzahl an DMX-Szenen
			 o_ObjectOutput.writeInt(1);
			 // Null list: the whole registry is saved.
			 if (p_DMXScenes == null){
				 int intDMXScenesCount = DMXScene.getDMXSceneCount();
				 o_ObjectOutput.writeInt(intDMXScenesCount);
				 for (int intScene = 0; intScene < intDMXScenesCount;intScene++){
					 DMXScene o_DMXScene = DMXScene.getDMXScene(intScene);
					 if (o_DMXScene != null){
						 o_DMXScene.writeExternal(o_ObjectOutput);
					 }
				 }				 
			 }
			 else{
				 int intDMXScenesCount = p_DMXScenes.size();
				 o_ObjectOutput.writeInt(intDMXScenesCount);
				 for (int intScene = 0; intScene < intDMXScenesCount;intScene++){
					 DMXScene o_DMXScene = p_DMXScenes.get(intScene);
					 if (o_DMXScene != null){
						 o_DMXScene.writeExternal(o_ObjectOutput);					 
					 }
				 }				 
			 }
			 // Streams are closed only on success.
			 o_ObjectOutput.close();
			 o_FileOutputStream.close();					 			 
		}
		catch(Exception ex){
			return false;
		}
		return true;
	}
	
	/**
	 * Deletes the project's scene file; returns false when it is missing or could not be deleted.
	 */
	public static boolean deleteDMXScenes(LiveShowProjectDescription p_LiveShowProjectDescription){
		if (p_LiveShowProjectDescription == null){
			return false;
		}
		boolean boolSuccess = false;
		String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + ".lss";
		File o_File;
		o_File = new File(stringFileName);
		if (o_File.exists()){
			try{
				boolSuccess = o_File.delete();
			}
			catch(Exception ex)
			{
			  // Nothing to do
			}
		}				
		return boolSuccess;
	}	
	
	/**
	 * Reads every scene from the project's ".lss" file and registers it; scenes whose ID is
	 * already registered are closed. For imports into an open project the names are passed through
	 * createImportedName. Returns false on any exception, after closing the streams.
	 */
	public static boolean loadDMXScenes(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription){
		if (p_LiveShowProjectDescription == null){
			return false;
		}
		FileInputStream o_FileInputStream = null;
		ObjectInputStream o_ObjectInput = null;
		String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + ".lss";
		try{
			File o_File;
			o_File = new File(stringFileName);      
			o_FileInputStream = new FileInputStream(o_File);
			o_ObjectInput = new ObjectInputStream(o_FileInputStream);
			//Erst die Versionsnummer, danach die Anzahl an DMX-Szenen
			o_ObjectInput.readInt();
			int intDMXScenesCount = o_ObjectInput.readInt();
			for (int intScene = 0; intScene < intDMXScenesCount;intScene++){
				// The new scene gets a temporary ID and name, both replaced by readExternal.
				DMXScene o_DMXScene = new DMXScene();
				//Importbeschreibung vor dem Lesen übergeben
				o_DMXScene.setLiveShow_ImportDescription(p_LiveShow_ImportDescription);
				// The import description is set first so device IDs can be mapped while reading.
				o_DMXScene.readExternal(o_ObjectInput);
				// An already registered ID means the scene is closed and skipped.
				if (DMXScene.contains(o_DMXScene.getID()) == true){
					//Wenn diese DMX-Scene schon vorhanden ist, müssen wir den Speicher freimachen und die nächste lesen
					o_DMXScene.close();
				}
				else{
					// No import description, or loading a new project, keeps the stored name.
					if ((p_LiveShow_ImportDescription == null) || (p_LiveShow_ImportDescription.getLoadNewProject() == true)){
						addDMXScene(o_DMXScene);
					}
					else{
						String stringDMXSceneName = o_DMXScene.getName();
						stringDMXSceneName = LiveShow_ImportDescription.createImportedName(stringDMXSceneName);
						o_DMXScene.setName(stringDMXSceneName);
						addDMXScene(o_DMXScene);
					}
				}
			}
			o_ObjectInput.close();
			o_FileInputStream.close();
		}
		catch(Exception ex)
		{
		  // On failure the streams are closed; scenes added before the failure stay registered.
		  try{
		    //Sicherstellen, dass im Fehlerfall alle offenen Ressourcen freigelegt werden.
		    if (o_ObjectInput != null){
		    	o_ObjectInput.close();
		    }
		    if (o_FileInputStream != null){
		    	o_FileInputStream.close();
		    }
		  }
		  catch(Exception ex2){
			//Nothing to do
		  }		  
		  return false;
		}		
		return true;
	}	
	

	/**
	 * List model of the scenes, sorted by scene name; it refreshes on name and remark events and
	 * removes a scene on its close event.
	 */
	public static class DMXSceneListModel extends TableAndListModel.ListModel<DMXScene> implements PropertyChangeListener{

		public DMXSceneListModel() {
			super(false, true);
			// Sort string taken from DMXScene.getName.
			super.setGetSortStringMethod(DMXScene.class, "getName", true);
		}

		public void addDMXScene(DMXScene p_DMXScene){
			if (p_DMXScene == null){
				return;
			}
			add(p_DMXScene);
		}
		
		public void removeDMXScene(DMXScene p_DMXScene){
			if (p_DMXScene == null){
				return;
			}
			remove(p_DMXScene);
		}		
		
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getSource() instanceof DMXScene){
				DMXScene o_DMXScene = (DMXScene)evt.getSource();
				if ("dmxsceneName".equals(evt.getPropertyName())){
					changedElement(o_DMXScene);
				}
				else if ("dmxsceneRemark".equals(evt.getPropertyName())){
					changedElement(o_DMXScene);
				}
				else if ("liveShowObject_SourceClose".equals(evt.getPropertyName())){
					removeDMXScene(o_DMXScene);
				}
			}			
		}
	}	
	
	public static DMXSceneListModel getDMXSceneListModel(){
		return s_DMXSceneListModel;
	}
	
	public static TableAndListModel.ListRenderer getDMXSceneListRenderer(){
		return s_DMXSceneListRenderer;
	}
	
    /**
     * Two-column table model of the scenes: name and remark, both editable. It is the master
     * registry and listens to each added scene, removing it when the scene fires its close event.
     */
    public static class DMXSceneTableModel extends TableAndListModel<DMXScene> implements PropertyChangeListener{
    	
    	public static final int COLUMNCOUNT = 2;
    	public static final int COLUMNINDEX_SCENENAME = 0;
    	public static final int COLUMNINDEX_SCENEDESCRIPTION = 1;
    	
    	
    	/**
    	 * Column titles, annotated for the language tools.
    	 */
    	@LiveLanguageString
    	public static String COLUMN_SCENENAME = "Name";
    	@LiveLanguageString
    	public static String COLUMN_SCENEDESCRIPTION = "Description";
    	
    	/**
    	 * Guards ID lookup and cell reads.
    	 */
    	private final Object m_SyncObject = new Object();
    	
    	public DMXSceneTableModel(){
    		super(false);
    		initMembers();
			// Listens for language changes.
			LiveLanguage.addLanguageListener(this, null);
		}
		
		private void initMembers(){			
		}
		

		/**
		 * Sets up sorting, filtering, cell editors and renderers for the two columns and the popup
		 * menu of a table showing this model.
		 */
		public void finishJTable(JTable p_JTable){
			if (p_JTable == null){
				return;
			}
			TableRowSorter o_TableRowSorter = new TableRowSorter(this);
			// Both columns sort with the model's normal string comparator.
			o_TableRowSorter.setComparator(COLUMNINDEX_SCENENAME, getStringComparator_Normal());
			o_TableRowSorter.setComparator(COLUMNINDEX_SCENEDESCRIPTION, getStringComparator_Normal());
			// Row filter built on the static registry model.
			RowFilter o_TableRowFilter = new DMXSceneFilter.DMXSceneRowFilter(s_DMXSceneTableModel);			
			super.finishJTable(p_JTable, o_TableRowSorter, o_TableRowFilter);
			
			TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();	
			TableColumn o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_SCENENAME);
			if (o_TableColumn != null){
				TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
				// The name column shows the scene icon.
				o_TableCellEditorRenderer_String.setIcon(s_Icon);
				o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
				o_TableCellEditorRenderer_String.setToolTipText_Automatic(2);
				o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
				o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
				o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);														
			}	
			o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_SCENEDESCRIPTION);
			if (o_TableColumn != null){
				TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
				o_TableCellEditorRenderer_String.setToolTipText_Automatic(2);
				o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
				o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
				o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
				o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);														
			}
			// The table uses the shared popup tool tip as its context menu.
			p_JTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		}	    
		
		/**
		 * Null IDs and unknown IDs return false.
		 */
		public boolean contains(String p_ID){
			if (p_ID == null){
				return false;
			}
			DMXScene o_DMXScene = getDMXScene(p_ID);
			if (o_DMXScene == null){
				return false;
			}
			return true;
		}				
		
		/**
		 * Linear search by ID; p_ID must not be null, as callers check.
		 */
		public DMXScene getDMXScene(String p_ID){
			synchronized(m_SyncObject){			
				for (int intDMXScene = 0; intDMXScene < size();intDMXScene++){
					DMXScene o_DMXScene = (DMXScene)get(intDMXScene);
					if (o_DMXScene != null){
						if (p_ID.equals(o_DMXScene.getID())){	    
							return o_DMXScene;
						}
					}
				}			
			return null;
			}
		} 			
		
		/**
		 * The scene is listened to only when add succeeded, so a second add does not register
		 * twice.
		 */
		public void addDMXScene(DMXScene p_DMXScene){
			if (p_DMXScene == null){
				return;
			}
			if (add(p_DMXScene) == true){
				p_DMXScene.addPropertyChangeListener(this);
			}
		}
		
		/**
		 * Listener removed only when the scene was in the list.
		 */
		public void removeDMXScene(DMXScene p_DMXScene){
			if (p_DMXScene == null){
				return;
			}
			if (remove(p_DMXScene) == true){
				p_DMXScene.removePropertyChangeListener(this);
			}			
		}
		
		public void addSelectedDMXScene(JTable p_JTable, DMXScene p_DMXScene){
			if (p_JTable == null){
				return;
			}
			if (p_DMXScene == null){
				return;
			}
			super.addSelectedElement(p_JTable, p_DMXScene);
		}		

		public void removeSelectedDMXScene(JTable p_JTable, DMXScene p_DMXScene){
			if (p_JTable == null){
				return;
			}
			if (p_DMXScene == null){
				return;
			}
			super.removeSelectedElement(p_JTable, p_DMXScene);			
		}
		
		/**
		 * Negative indexes return null.
		 */
		public DMXScene getDMXScene(int p_Index){
			if (p_Index < 0){
				return null;
			}
			return (DMXScene) super.get(p_Index);
		}		
			
		@Override
		public int getColumnCount() {
			return COLUMNCOUNT;
		}

		@Override
		public String getColumnName(int col) {
			switch(col){
			case COLUMNINDEX_SCENENAME:
				return COLUMN_SCENENAME;
			case COLUMNINDEX_SCENEDESCRIPTION:
				return  COLUMN_SCENEDESCRIPTION;
			}		
			return "";
		}

		/**
		 * Name for column 0, remark for column 1, empty string for null scenes and other columns.
		 */
		@Override
		public Object getValue(DMXScene p_DMXScene, int columnIndex) {
			String stringValue = "";
			synchronized(m_SyncObject){
				if (p_DMXScene == null){
					return stringValue;
				}
				switch(columnIndex){
				case COLUMNINDEX_SCENENAME:
					stringValue = p_DMXScene.getName();
					break;
				case COLUMNINDEX_SCENEDESCRIPTION:
					stringValue = p_DMXScene.getRemark();
					break;
				}
				return stringValue;
			}
		}

		/**
		 * Name and remark columns are editable.
		 */
		@Override
		public boolean isCellEditable(int row, int col) {
			switch(col){
			case COLUMNINDEX_SCENENAME:
				return true;
			case COLUMNINDEX_SCENEDESCRIPTION:
				return true;							
			}
			return false;								
		}

		/**
		 * Edited text goes through setName and setRemark, so null is ignored and events fire.
		 */
		@Override
		public void setValue(DMXScene p_DMXScene, Object value, int col) {
			synchronized(m_SyncObject){
				if (p_DMXScene == null){
					return;
				}
			}
			switch(col){
			case COLUMNINDEX_SCENENAME:
				String stringValue = (String)value;
				p_DMXScene.setName(stringValue);
				break;
			case COLUMNINDEX_SCENEDESCRIPTION:
				stringValue = (String)value;
				p_DMXScene.setRemark(stringValue);
				break;
			}
		}

		/**
		 * Name and remark events refresh the row; the close event removes the scene.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getSource() instanceof DMXScene){
				DMXScene o_DMXScene = (DMXScene)evt.getSource();
				if ("dmxsceneName".equals(evt.getPropertyName())){
					changedElement(o_DMXScene);
				}
				else if ("dmxsceneRemark".equals(evt.getPropertyName())){
					changedElement(o_DMXScene);
				}
				else if ("liveShowObject_SourceClose".equals(evt.getPropertyName())){
					removeDMXScene(o_DMXScene);
				}
			}
		}		
    }
    
    /**
     * Shared comparator instance.
     */
    public static DMXScene_Comparator s_DMXScene_Comparator = new DMXScene_Comparator();
    
    //Sortierung nach Name ohne Beachtung der Groß-/Kleinschreibung
    public static class DMXScene_Comparator implements Comparator<DMXScene> {

		/**
		 * Orders scenes by name ignoring case; a null scene compares as equal to anything.
		 */
		@Override
		public int compare(DMXScene o1, DMXScene o2) {
			if ((o1 == null) || (o2 == null)){
				return 0;
			}
			return o1.getName().compareToIgnoreCase(o2.getName());
		}
		
	}	
}
