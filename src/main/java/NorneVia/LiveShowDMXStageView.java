package NorneVia;

import DMX512.DMXUniverse;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;
import JalviDex.DMXDeviceFunctionPanel;
import JalviDex.DMXDeviceGroup;
import JalviDex.DMXDeviceGroupPanel;
import JalviDex.DMXDeviceView;

import ObdeDor.DMXEffect;

import RalvaVex.DMXPowerSource;

import QuameZa.DMXControlComponent;
import QuameZa.QuameZaPanel;

import MiveTor.DMXScene;
import MiveTor.DMXSceneFilter;

import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXObjectDescription;
import ElreBex.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.PlaySceneBridgePanel;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import StartPackage.LiveShowDMXSystem;

import SwingFramePackage.JOptionDialog;

import SwingModelPackage.TableAndListModel;

import SwingTextPackage.DocumentFilter_Integer;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import Text.Export_HTML;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import org.netbeans.lib.awtextra.AbsoluteLayout;

/******************************************************************
 *
 *  JPanel with different Devices (DMXDevicePanels) to set all
 *  DmxDevices of the Stage simultaniously
 *
 ******************************************************************/

public class LiveShowDMXStageView extends javax.swing.JPanel implements LiveShowVIPListener,ListSelectionListener,PropertyChangeListener
  { //Begin of class LiveShowDMXStageView

    /******************************************************************
     *
     *  MEMBERS
     *
     ******************************************************************/
    public static final double s_ZoomChangeFactor=1.2;
    @LiveLanguageString
    public static String TOOLTIP_TAB_DEVICES="Device View";
    @LiveLanguageString
    public static String TOOLTIP_TAB_TABLE0="Table View";
    @LiveLanguageString
    public static String DELETE_SELECTEDDEVICES="<html>Deleting of devices cannot be reversed.<br>Do you really want to delete the selected devices?</html>";
    @LiveLanguageString
    public static String DELETESELECTEDDEVICSES_TITEL="Delete selected devices";
    /**
     * Column headers of the extra export columns in exportHTML.
     */
    @LiveLanguageString
    public static String XLS_COLUMNNAME_DMXCONTROL="DMXControl";
    @LiveLanguageString
    public static String XLS_COLUMNNAME_CONTROL="Control";
    @LiveLanguageString
    public static String XLS_COLUMNNAME_DIMENSION="Dimension";
    @LiveLanguageString
    public static String XLS_COLUMNNAME_CONSUMPTIONDURATION="Consumption/Duration";
    /**
     * Device views are static, shared by every instance and guarded by s_SyncDMXDeviceViews.
     * Several methods that read them are static for that reason.
     */
    private static ArrayList<DMXDeviceView> s_DMXDeviceViews=new ArrayList<DMXDeviceView>();
    private static final Object s_SyncDMXDeviceViews=new Object();
    public static Border s_BorderButtonNormal=new EmptyBorder(1,1,1,1);
    /**
     * Green frames the filter controls while a normal filter is active, red while it is inverted.
     * See refreshUI.
     */
    public static Border s_BorderFilterActive=new LineBorder(Color.GREEN,1);
    public static Border s_BorderFilterActiveInverted=new LineBorder(Color.RED,1);
    /**
     * Upper bound for the grid width in pixels. It is also shown as the allowed range next to the
     * grid width field.
     */
    public static int GRID_MAXWIDTH=100;
    public static int s_GridWidth=5;
    public static boolean s_GridEnabled=true;
    private LiveShowDMXVIP m_LiveShowDMXVIP;
    private ArrayList<DMXDevice> m_SelectedDMXDevices; //all selected DMXDevices
    /**
     * A static lock guarding the per-instance list m_SelectedDMXDevices.
     */
    private static final Object s_SyncSelectedDMXDevices=new Object();
    private TableAndListModel.ListModelWrapper<DMXDeviceFilter> m_DMXDeviceFilterListModelWrapper;
    private DMXDeviceFilter m_SelectedDMXDeviceFilter;
    private ListSelectionModel m_SelectionModel;
    /**
     * 1.0 means norm coordinates. View pixels are norm units × m_Zoom, and device views store
     * their positions in norm units.
     */
    private double m_Zoom; //begin without Zoom
    //Member for automatic selection view by moving mouse over the devices
    private static ArrayList<DMXDeviceView> s_ExternalMouseDeviceViews=new ArrayList<DMXDeviceView>();
    private static Object s_ExternalMouseFirstView=null;
    private static boolean s_ExternalMouseFirstWasSelected=false;
    /**
     * The last mouse point of the current drag on the stage. Null outside a drag.
     */
    private Integer m_ExternalMouseLastX;
    private Integer m_ExternalMouseLastY;
    /**
     * One reusable Runnable, so refreshUI can queue a repaint from a thread other than the
     * dispatch thread.
     */
    private Runnable m_RunnableRepaint=new Runnable() {
      public void run()
        {
          repaint();
        } //End of run
      }; //end new Runnable
    private static ArrayList<LiveShowDMXStageViewListener> s_StageViewListeners;
    public static final Object s_SyncStageViewListener=new Object();
    /**
     * Set by each constructor, so the latest instance wins. The static methods setGridEnabled,
     * setGridWidth, toFront and clearSelectedDMXDevices act on that instance.
     */
    public static LiveShowDMXStageView s_SelfReference;
    private boolean m_ListValueChangedIsAdjusting;
    private DMXDeviceFunctionPanel dMXDeviceFunctionPanel1;
    private QuameZaPanel quameZaPanel_Stage;
    private JButton jButton_AddDevice;
    private JButton jButton_DMXSceneFilter;
    private JButton jButton_DeleteDevice;
    private JButton jButton_DeviceSettings;
    private JButton jButton_DeviceTracking;
    private JButton jButton_Export;
    private JButton jButton_InvertDMXDeviceFilter;
    private JButton jButton_ShowDMXDeviceGroups;
    private JButton jButton_ShowInTimeline;
    private JButton jButton_ZoomMinus;
    private JButton jButton_ZoomNull;
    private JButton jButton_ZoomPlus;
    private JCheckBox jCheckBox_EnableGrid;
    private JComboBox jComboBox_DMXDeviceFilter;
    private JLabel jLabel1;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private JPanel jPanelGrid;
    private JPanel jPanel_DeviceControlView;
    private JPanel jPanel_DeviceTableParent;
    private JPanel jPanel_Devices;
    private JPanel jPanel_StageView;
    private JPanel jPanel_StageViewParent;
    private JPanel jPanel_Zoom;
    private JScrollPane jScrollPane_DeviceTable;
    private JScrollPane jScrollPane_StageView;
    private JSplitPane jSplitPane_StageView;
    private JTabbedPane jTabbedPane1;
    private JTable jTable_Device;
    private JTextField jTextField_FindFilter;
    private JTextField jTextField_GridWidth;
    private PlaySceneBridgePanel playSceneBridgePanel1;

    /******************************************************************
     *
     *  CONSTRUCTORS
     *
     ******************************************************************/
    public LiveShowDMXStageView()
      {
        // Order matters. initMembers creates the filter list wrapper that initComponentsFurther
        // installs, and initComponents creates every component before it is configured.
        initMembers();
        initComponents();
        initComponentsFurther();
//Language-Initialisation
        LiveLanguage.addLanguageListener(this,null);
        // Index 0 is the stage tab and index 1 is the table tab, in the order initComponents adds
        // them.
        jTabbedPane1.setToolTipTextAt(0,TOOLTIP_TAB_DEVICES);
        jTabbedPane1.setToolTipTextAt(1,TOOLTIP_TAB_TABLE0);
      } // End of Constructor

    /******************************************************************
     *
     *  METHODS
     *
     ******************************************************************/
    private void initMembers()
      {
//setting of self reference
        s_SelfReference=this;
//Initialize of Zoom
        m_Zoom=1;
//Initialize Selection of DMX Devices
        m_DMXDeviceFilterListModelWrapper=DMXDeviceFilter.getListModel().createListModelWrapper();
        m_SelectedDMXDevices=new ArrayList<DMXDevice>();
  //The current selected filter on the combo box of the devices
        m_SelectedDMXDeviceFilter=null;
        m_ListValueChangedIsAdjusting=false;
//Initialize members of mouse control for external table view
        m_ExternalMouseLastX=null;
        m_ExternalMouseLastY=null;
//Creating list which all stage view listener
        s_StageViewListeners=new ArrayList<LiveShowDMXStageViewListener>();
      } // End of initMembers

    /******************************************************************
     *
     *  ATTACHING AND DETACHING LiveShowDMXVIP
     *
     ******************************************************************/
    public void setLiveShowDMXVip(LiveShowDMXVIP p_LiveShowDMXVIP)
      {
        // Passing the same VIP again returns at once, so the listener is never registered twice. A
        // previous VIP is detached before the new one is attached.
        if (m_LiveShowDMXVIP==p_LiveShowDMXVIP)
          return;
        if (m_LiveShowDMXVIP!=null)
          m_LiveShowDMXVIP.removeLiveShowVIPListener(this);
        m_LiveShowDMXVIP=p_LiveShowDMXVIP;
        if (m_LiveShowDMXVIP!=null)
          {
            m_LiveShowDMXVIP.addLiveShowVIPListener(this);
            if (!m_LiveShowDMXVIP.getEditModeOn())
              {
              }
          } // end if VIP
        // The scene bridge panel is updated even when the VIP is null.
        playSceneBridgePanel1.setLiveShowVIP(p_LiveShowDMXVIP);
      } // End of setLiveShowDMXVip()

    public JLabel_ResizeFrame getLabel_ResizeFrame()
      {
        return jLabel_ResizeFrame1;
      } // End of getLabel_ResizeFrame()
    
    /******************************************************************
     *
     *  INSERTING AND REMOVING OF DMXDEVICES
     *
     ******************************************************************/
  //insert DMXDevice
    public boolean addDMXDevice(DMXDevice p_DMXDevice)
      {
        if (p_DMXDevice==null)
          return(false);
        boolean boolAdded=false;
  //Create Device View
        DMXDeviceView o_DMXDeviceView=new DMXDeviceView(this);
        o_DMXDeviceView.setDMXDevice(p_DMXDevice);
        synchronized(s_SyncDMXDeviceViews)
          {
            s_DMXDeviceViews.add(o_DMXDeviceView);
          } // end sync Device Views    
        // Listeners are told while the view is already in the shared list.
        notifyDMXDeviceViewAdded(o_DMXDeviceView);
        boolAdded=DMXDevice.addDMXDevice(p_DMXDevice);
        dMXDeviceFunctionPanel1.addDMXDevice(p_DMXDevice);
  //Begin to listen the change of the devices universe
        p_DMXDevice.addPropertyChangeListener("dmxdeviceUniverse",this);
        filterDMXDevices();
        return(boolAdded);
      } // End of addDMXDevice() 

  //insert DMXDevice
    public boolean addDMXDevice(DMXDevice p_DMXDevice, int p_Index)
      {
        if (p_DMXDevice==null)
          return(false);
        boolean boolAdded=false;
  //Create Device View
        DMXDeviceView o_DMXDeviceView=new DMXDeviceView(this);
        o_DMXDeviceView.setDMXDevice(p_DMXDevice);
        synchronized(s_SyncDMXDeviceViews)
          {
            s_DMXDeviceViews.add(o_DMXDeviceView);
          } // end sync Device Views    
        notifyDMXDeviceViewAdded(o_DMXDeviceView);
        boolAdded=DMXDevice.addDMXDevice(p_DMXDevice);
        dMXDeviceFunctionPanel1.addDMXDevice(p_DMXDevice);
        //Begin to listen the change of the devices universe
        p_DMXDevice.addPropertyChangeListener("dmxdeviceUniverse",this);
        filterDMXDevices();
        int intScrollX=jScrollPane_StageView.getHorizontalScrollBar().getValue();
        int intScrollY=jScrollPane_StageView.getVerticalScrollBar().getValue();
  //Set the Position: Point of View + Index
        int intWidth;
        if (s_GridEnabled && s_GridWidth>0)
            intWidth=(o_DMXDeviceView.getNormWidth()/s_GridWidth+1)*s_GridWidth;
          else
            intWidth=o_DMXDeviceView.getNormWidth()+1;
        // jPanel_StageView.getX() is negative when scrolled, so -getX()/m_Zoom is the norm x of
        // the viewport's left edge. Example: scrolled 200 px at zoom 2 gives norm 100, and p_Index
        // 3 with step 50 places the view at x=250.
        o_DMXDeviceView.setNormPosition((int)(-jPanel_StageView.getX()/m_Zoom+p_Index*intWidth),(int)(-jPanel_StageView.getY()/m_Zoom));
        return(boolAdded);
      } // End of addDMXDevice() 

  //remove DMXDevice
    public boolean removeDMXDevice(DMXDevice p_DMXDevice)
      {
        if (p_DMXDevice==null)
          return(false);
        boolean boolRemoved=false;
  //Stop listing of change this Device
        p_DMXDevice.removePropertyChangeListener("dmxdeviceUniverse",this);
        dMXDeviceFunctionPanel1.removeDMXDevice(p_DMXDevice);
  //Search for the view of the DMX Device
        DMXDeviceView o_DMXDeviceView=findDMXDeviceView(p_DMXDevice);
        if (o_DMXDeviceView==null)
          return(boolRemoved);
        removeSelectedDMXDevice(p_DMXDevice);
        boolRemoved=removeDMXDeviceView(o_DMXDeviceView);
        // The filter is reapplied, so an automatic single-device selection reflects the remaining
        // devices.
        filterDMXDevices();
        return(boolRemoved);
      } // End of removeDMXDevice()

    /******************************************************************
     *
     *  USE AND REFRESH OF GRID
     *
     ******************************************************************/
    public static void setGridEnabled(boolean p_Enabled)
      {
        // Grid settings are static. A change refreshes only the latest instance, and an unchanged
        // value does nothing.
        if (s_GridEnabled==p_Enabled)
          return;
        s_GridEnabled=p_Enabled;
        if (s_SelfReference!=null)
          s_SelfReference.refreshUI();
      } // end of setGridEnabled()

    public static void setGridWidth(int p_GridWidth)
      {
        // Negative widths are ignored. 0 becomes 1 and anything above GRID_MAXWIDTH becomes
        // GRID_MAXWIDTH. Example: 150 is stored as 100.
        if (p_GridWidth<0)
          return;
        if (s_GridWidth==p_GridWidth)
          return;
        s_GridWidth=p_GridWidth;
        if (s_GridWidth<1)
          s_GridWidth=1;
        if (s_GridWidth>GRID_MAXWIDTH)
          s_GridWidth=GRID_MAXWIDTH;
        if (s_SelfReference!=null)
          s_SelfReference.refreshUI();
      } // end setGridWidth()

    /******************************************************************
     *
     *  MOVING OF DEVIESVIEWS ON STAGE VIEW
     *
     ******************************************************************/
    public Point movePosition_DMXDeviceViews(DMXDeviceView p_Actor,boolean p_AllSelected,Point p_NormPosition_DragStart,int p_DiffX,int p_DiffY)
      { //begin move DMXDeviceView's at STageView
        Point o_Point_Diff=new Point(0,0);
        if (p_Actor==null)
          return(o_Point_Diff);
        // The drag start minus the current position is the distance already moved in this drag,
        // negated. Adding the total mouse distance converted to norm units gives only the part
        // still to move. Example: zoom 2, start x 100, current x 104, p_DiffX 20. Then
        // 20/2+(100-104)=6, and the target is 110.
        int intOldNormPosX=p_NormPosition_DragStart.x-p_Actor.getNormPositionX();
        int intOldNormPosY=p_NormPosition_DragStart.y-p_Actor.getNormPositionY();
        // p_DiffX and p_DiffY are in view pixels, so they are divided by the zoom to get norm
        // units.
        double doubleNormDiffX=p_DiffX/m_Zoom+intOldNormPosX;
        double doubleNormDiffY=p_DiffY/m_Zoom+intOldNormPosY;
        // The s_GridWidth>0 test keeps the divisions below from dividing by zero. setGridWidth
        // never stores less than 1.
        if (s_GridEnabled && s_GridWidth>0)
          { //begin use grid
            // Snaps only once a grid step is passed. The nearest grid line to the current position
            // is found first. The move is then either held at 0 or cut to land exactly one step
            // further. Example with grid 5 and x=12: the nearest line is (int)(2.4+0.5)*5=10. A
            // wanted diff of +2 reaches 14, which is not past 15, so the diff becomes 0. A wanted
            // diff of +4 reaches 16, so the diff becomes 15-12=3.
            int intActualGrid=(int)(p_Actor.getNormPositionX()/(double)s_GridWidth+0.5f)*s_GridWidth;
            if (doubleNormDiffX>0)
              {
                if (p_Actor.getNormPositionX()+doubleNormDiffX>intActualGrid+s_GridWidth)
                  {
                    doubleNormDiffX=intActualGrid+s_GridWidth-p_Actor.getNormPositionX();
                  } // end if
                else
                  {
                    doubleNormDiffX=0;
                  } // end else
              } // end if
            else
              {
                if (p_Actor.getNormPositionX()+doubleNormDiffX<intActualGrid-s_GridWidth)
                  {
                    doubleNormDiffX=intActualGrid-s_GridWidth-p_Actor.getNormPositionX();
                  } // end if
                else
                  {
                    doubleNormDiffX=0;
                  } // end else
              } // end else
            // Same snapping rule as for X, applied separately to Y with its own nearest grid line.
            intActualGrid=(int)(p_Actor.getNormPositionY()/(double)s_GridWidth+0.5f)*s_GridWidth;
            if (doubleNormDiffY>0)
              {
                if (p_Actor.getNormPositionY()+doubleNormDiffY>intActualGrid+s_GridWidth)
                  {
                    doubleNormDiffY=intActualGrid+s_GridWidth-p_Actor.getNormPositionY();
                  } // end if
                else
                  {
                    doubleNormDiffY=0;
                  } // end else
              } // end if
            else
              {
                if (p_Actor.getNormPositionY()+doubleNormDiffY<intActualGrid-s_GridWidth)
                  {
                    doubleNormDiffY=intActualGrid-s_GridWidth-p_Actor.getNormPositionY();
                  } // end if
                else
                  {
                    doubleNormDiffY=0;
                  } // end else
              } // end else
          } // end use grid
        synchronized(s_SyncDMXDeviceViews)
          { //begin sync DMXDeviceView's
            if (p_AllSelected)
              { //begin modify all selected actors position
  //Search for minimal Possible move, maybe less than wanted, if there would otherwise be
  //too much on left or up
                for (int intDMXDeviceView=0;intDMXDeviceView<s_DMXDeviceViews.size();intDMXDeviceView++)
                  { //begin loop for all Views
                    DMXDeviceView o_DMXDeviceView=(DMXDeviceView)s_DMXDeviceViews.get(intDMXDeviceView);
                    if (o_DMXDeviceView.getSelected())
                      { //DMXDeviceView is selected
                        if (o_DMXDeviceView.getNormPositionX()+doubleNormDiffX<0)
                          doubleNormDiffX=-o_DMXDeviceView.getNormPositionX();
                        if (o_DMXDeviceView.getNormPositionY()+doubleNormDiffY<0)
                          doubleNormDiffY=-o_DMXDeviceView.getNormPositionY();
                      } //end DMXDeviceView is selected
                  } //end loop for all Views
                // Second pass applies the one clamped diff to every selected view. Each view is
                // cast to int on its own, so fractional diffs are truncated per view.
                for (int intDMXDeviceView=0;intDMXDeviceView<s_DMXDeviceViews.size();intDMXDeviceView++)
                  { //begin loop for all Views
                    DMXDeviceView o_DMXDeviceView=(DMXDeviceView)s_DMXDeviceViews.get(intDMXDeviceView);
                    if (o_DMXDeviceView.getSelected())
                      { //DMXDeviceView is selected
                        o_DMXDeviceView.setNormPosition((int)(o_DMXDeviceView.getNormPositionX()+doubleNormDiffX),(int)(o_DMXDeviceView.getNormPositionY()+doubleNormDiffY));
                      } //end DMXDeviceView is selected
                  } //end loop for all Views
              } //end modify all selected actors position
              else
              { //begin move only one device
//Move the actual actor
                p_Actor.setNormPosition((int)(p_Actor.getNormPositionX()+doubleNormDiffX),(int)(p_Actor.getNormPositionY()+doubleNormDiffY));
              } //end move only one device
//Calculate the differenz between old and new position of the actor
            o_Point_Diff.setLocation(p_Actor.getNormPositionX()-intOldNormPosX,
            p_Actor.getNormPositionY()-intOldNormPosY);
//MAKE THE VISIBLE, IF NECESSARY
            EventQueueHandler.invokeLater(new Runnable()
              { //Begin des Threads
                public void run()
                  { //Begin von run
                    if (p_Actor.getNormPositionX()*m_Zoom<jScrollPane_StageView.getHorizontalScrollBar().getValue())
                      jScrollPane_StageView.getHorizontalScrollBar().setValue((int)(p_Actor.getNormPositionX()*m_Zoom));
                      if ((p_Actor.getNormPositionX()+p_Actor.getNormWidth())*m_Zoom>jScrollPane_StageView.getHorizontalScrollBar().getValue()+jScrollPane_StageView.getWidth())
                        jScrollPane_StageView.getHorizontalScrollBar().setValue((int)((p_Actor.getNormPositionX()+p_Actor.getNormWidth())*m_Zoom-jScrollPane_StageView.getWidth()));
                      if (p_Actor.getNormPositionY()*m_Zoom<jScrollPane_StageView.getVerticalScrollBar().getValue())
                        jScrollPane_StageView.getVerticalScrollBar().setValue((int)(p_Actor.getNormPositionY()*m_Zoom));
                      if ((p_Actor.getNormPositionY()+p_Actor.getNormHeight())*m_Zoom>jScrollPane_StageView.getVerticalScrollBar().getValue()+jScrollPane_StageView.getHeight())
                        jScrollPane_StageView.getVerticalScrollBar().setValue((int)((p_Actor.getNormPositionY()+p_Actor.getNormHeight())*m_Zoom-jScrollPane_StageView.getHeight()));
                    } //Ende von run
                  }  //End of Runnable
                ); //End eventQueueHandler.invokeLater()
          } //end sync DMXDeviceView's
        return(o_Point_Diff);
      } // end movePosition_DMXDeviceViews()
    
    /******************************************************************
     *
     *  ACTUALISING OF DEVICEVIEWS
     *
     ******************************************************************/
    public void changedDMXDevice(DMXDevice p_DMXDevice)
      {
        if (p_DMXDevice==null)
          return;
        dMXDeviceFunctionPanel1.changeDMXDevice(p_DMXDevice);
      } // end of changedDMXDevice()

    /******************************************************************
     *
     *  CALCULATION AND SETTING OF ZOOM
     *
     ******************************************************************/
    public JComponent getDeviceViewComponent()
      {
        return(jPanel_StageView);
      } // end of getDeviceViewComponent()

    public double getZoom()
      { //Beginn von getZoom
        return(m_Zoom);
      } //Ende von getZoom()

    public void setZoom(double p_Zoom, int p_MouseViewX, int p_MouseViewY,final Point p_MousePositionScrollPane)
      { //Beginn von setZoom()
        // A negative zoom becomes 1.0. A zoom outside 0.25..8 is ignored, not clamped, so stepping
        // by 1.2 stops at the last step inside the range. From 1.0 the steps run up to
        // 1.2^11≈7.43, because 1.2^12≈8.92 is rejected. They run down to 1/1.2^7≈0.279, because
        // 1/1.2^8≈0.233 is rejected.
        if (p_Zoom<0)
          p_Zoom=1.0;
        if (p_Zoom<0.25)
          return;
        if (p_Zoom>8)
          return;
        // An exact double match skips all view refreshes and scrolling.
        if (p_Zoom==m_Zoom)
          return;
//Calculate MouseViewpoint on Normal Scale
        double intNormMouseX=(p_MouseViewX/m_Zoom);
        double intNormMouseY=(p_MouseViewY/m_Zoom);
//refresh Zoom-Value
        m_Zoom=p_Zoom;
//Refresh all images of DeviceViews
        synchronized(s_SyncDMXDeviceViews)
          { //begin sync DMXDeviceViews
//Refresh DMXDevicePanel to achieve a smooth Zoom
            for (int intView=0;intView<s_DMXDeviceViews.size();intView++)
              {
                DMXDeviceView o_DMXDeviceView=(DMXDeviceView)s_DMXDeviceViews.get(intView);
                o_DMXDeviceView.refresh();
                o_DMXDeviceView.refreshPosition();
              } //end loop for all device views
          } //end sync DMXDeviceViews
        final int intNewX=(int)(intNormMouseX*m_Zoom);
        final int intNewY=(int)(intNormMouseY*m_Zoom);
//Set Scrollbars to move
        EventQueueHandler.invokeLater(new Runnable()
          { //Begin des Threads
            public void run()
              { //Begin von run
                // With a mouse position, the zoomed point stays under the pointer. Without one,
                // the point is centred in the viewport. The scroll bar model clamps the value to
                // its range, so negative results become 0.
                if (p_MousePositionScrollPane!=null)
                  { //Position ON THE ScrollPane possible
                    jScrollPane_StageView.getHorizontalScrollBar().setValue(intNewX-p_MousePositionScrollPane.x);
                    jScrollPane_StageView.getVerticalScrollBar().setValue(intNewY-p_MousePositionScrollPane.y);
                  } //end Position ON THE ScrollPane possible
                else
                  { //Position Center of ScrollPane
                    jScrollPane_StageView.getHorizontalScrollBar().setValue(intNewX-jScrollPane_StageView.getWidth()/2);
                    jScrollPane_StageView.getVerticalScrollBar().setValue(intNewY-jScrollPane_StageView.getHeight()/2);
                  } //end Position Center of ScrollPane
                } //Ende von run
              }  //End of Runnable
            ); //End eventQueueHandler.invokeLater()
          } //end setZoom()
    
    /******************************************************************
     *
     *  BRING THE DMX STAGE TO FRONT
     *
     ******************************************************************/
    public static void toFront()
      { //begin show on front
        Container o_Container=(Container)s_SelfReference;
        try
          {
          // Walks up the parent chain. Each JTabbedPane on the way selects the tab holding the
          // child, so nested tabs all show this view. A JFrame is de-iconified, shown and raised,
          // and the walk stops there.
          do
            {
              Container o_Child=o_Container;
              o_Container=o_Container.getParent();
              // A chain with no frame at all ends quietly.
              if (o_Container==null)
                return;
              if (o_Container instanceof JTabbedPane) //in a tabbed window the front is the stage's tab
                ((JTabbedPane)o_Container).setSelectedComponent(o_Child);
              if (o_Container instanceof JFrame)
                { //New Window is JFrame
                  JFrame o_JFrame=(JFrame)o_Container;
                  o_JFrame.setVisible(true);
                  int intExtendedState=o_JFrame.getExtendedState();
                  if (intExtendedState==JFrame.ICONIFIED)
                    o_JFrame.setExtendedState(JFrame.NORMAL);
                    o_JFrame.setVisible(true);
                    o_JFrame.toFront();
                    return;
                } //End of NewWindow is JFrame
              } //end go into next JPanel, MenuComponent,...
            while (o_Container instanceof JInternalFrame==false);
              { //New Window is InternalFrame
                JInternalFrame o_JInternalFrame=(JInternalFrame)o_Container;
                if (o_JInternalFrame.isIcon())
                  o_JInternalFrame.setIcon(false);
                o_JInternalFrame.setVisible(true);
                // setSelected can throw PropertyVetoException. That, and a null s_SelfReference
                // failing on getParent, both end in the empty catch.
                o_JInternalFrame.setSelected(true);
                o_JInternalFrame.moveToFront();
              } //end New Window is InternalFrame
          }
        catch (Exception error)
          { //error while bringing the window to front
          } //end error while bringing the window to front
      } // end show on front()

    /******************************************************************
     *
     *  REFRESHING OF UI
     *
     * Refreshing of all UI - Elements of this View
     *
     ******************************************************************/
    public void refreshUI()
      {
        // A filter counts as active only when one is chosen and it is not the ALL filter. Only
        // then can it be inverted.
        boolean boolFilterActive=true;
        if (m_SelectedDMXDeviceFilter==null)
          boolFilterActive=false;
        if (m_SelectedDMXDeviceFilter instanceof DMXDeviceFilter.DMXDeviceFilterAll)
          boolFilterActive=false;
        if (boolFilterActive==false)
          { //No Device Filter Active
            jButton_InvertDMXDeviceFilter.setEnabled(false);
            jButton_InvertDMXDeviceFilter.setBorder(s_BorderButtonNormal);
            jButton_InvertDMXDeviceFilter.setBorderPainted(false);
            jComboBox_DMXDeviceFilter.setBorder(s_BorderButtonNormal);
            jTextField_FindFilter.setBorder(s_BorderButtonNormal);
          } //end No Device Filter active
          else
          { //Device Filter active
            jButton_InvertDMXDeviceFilter.setEnabled(true);
              if (DMXDeviceFilter.getInvertFilter())
                { //inverted filter active
                  jButton_InvertDMXDeviceFilter.setBorder(s_BorderFilterActiveInverted);
                  jButton_InvertDMXDeviceFilter.setBorderPainted(true);
                  jComboBox_DMXDeviceFilter.setBorder(s_BorderFilterActiveInverted);
                  jTextField_FindFilter.setBorder(s_BorderFilterActiveInverted);
                } //end inverted filter active
                else
                { //normal filter active
                  jButton_InvertDMXDeviceFilter.setBorder(s_BorderFilterActive);
                  jButton_InvertDMXDeviceFilter.setBorderPainted(true);
                  jComboBox_DMXDeviceFilter.setBorder(s_BorderFilterActive);
                  jTextField_FindFilter.setBorder(s_BorderFilterActive);
                } //end normal filter active
          } //end device filter active
        // Delete, tracking, timeline and scene filter need at least one selected device. Settings
        // need exactly one.
        if (m_SelectedDMXDevices.size()<=0)
          { //No Device selected
            jButton_DeleteDevice.setEnabled(false);
            jButton_DeviceSettings.setEnabled(false);
            jButton_DeviceTracking.setEnabled(false);
            jButton_ShowInTimeline.setEnabled(false);
            jButton_DMXSceneFilter.setEnabled(false);
          } //end No Device selected
          else
          { //at least one device selected
            if (m_SelectedDMXDevices.size()>1)
              jButton_DeviceSettings.setEnabled(false);
              else 
                jButton_DeviceSettings.setEnabled(true);
            jButton_DeleteDevice.setEnabled(true);
            jButton_DeviceTracking.setEnabled(true);
            jButton_ShowInTimeline.setEnabled(true);
            jButton_DMXSceneFilter.setEnabled(true);
          } //end at least one device selected
//Checkboxen für Zeichnen des Rasters als Hintergrundpaper aktualisieren
      if (s_GridEnabled)
        jCheckBox_EnableGrid.setSelected(true);
        else
        jCheckBox_EnableGrid.setSelected(false);
//Eingabefeld aktualisieren
      jTextField_GridWidth.setText(String.valueOf(s_GridWidth));
      // Replaces the design-time "px" text with the allowed range.
      jLabel1.setText("(1.."+String.valueOf(GRID_MAXWIDTH)+") px");
      // Component properties are set on the calling thread. Only the repaint is moved onto the
      // dispatch thread.
      if (!SwingUtilities.isEventDispatchThread())
        { //begin isn't event thread dispatch
//Use EventQueueHandler to repaint in the dispatch thread
          EventQueueHandler.invokeLater(m_RunnableRepaint);
        } //end isn't event thread dispatch
        else
        repaint();
      } // end of refreshUI()

    /******************************************************************
     *
     *  METHODS FOR HANDLING DMX DEVICE VIEWS
     *
     ******************************************************************/
    public static DMXDeviceView findDMXDeviceView(DMXDevice p_DMXDevice)
      {
        if (p_DMXDevice==null)
          return(null);
//search for old device view
        synchronized(s_SyncDMXDeviceViews)
          { //begin sync deviceviews
            for (int intDMXDeviceView=0;intDMXDeviceView<s_DMXDeviceViews.size();intDMXDeviceView++)
              { //begin loop for all actors
                DMXDeviceView o_DMXDeviceView=(DMXDeviceView)s_DMXDeviceViews.get(intDMXDeviceView);
                if (o_DMXDeviceView!=null && o_DMXDeviceView.getDMXDevice()==p_DMXDevice)
                  return(o_DMXDeviceView);
              } //end loop for all actors
            return(null);
          } //end sync deviceviews
      } // end findDMXDeviceView()

  //Remove DMXDevice View from StageView  
    public boolean removeDMXDeviceView(DMXDeviceView p_DMXDeviceView)
      {
        if (p_DMXDeviceView==null)
          return(false);
        boolean boolRemoved=false;
//At first remove the device from the selected Device List
        removeSelectedDMXDevice(p_DMXDeviceView.getDMXDevice());
//Message, that DMX device view is removed
        notifyDMXDeviceViewRemoved(p_DMXDeviceView);
//Deaktivate remove
        p_DMXDeviceView.setVisible(false);
        synchronized(s_SyncDMXDeviceViews)
          { //begin sync DMXDeviceView's
            // False when the view was not in the shared list. The view is still closed.
            boolRemoved=s_DMXDeviceViews.remove(p_DMXDeviceView);
          } //end sync DMXDeviceView's
          p_DMXDeviceView.close();
        quameZaPanel_Stage.refreshControlComponents();
        return(boolRemoved);
      } // end removeDMXDevice()
    
    /******************************************************************
     *
     *  METHODS FOR HANDLING SELECTION OF DMXDEVICEVIEWS
     *
     ******************************************************************/
  // add device to select devices. So a dmx device can be added from the outside to selected devices
  //Attention, if you change by addition or removment of device view also the
  // DMXDevice.TableModelSelection is changed !
    public void addSelectedDMXDevice(DMXDevice p_DMXDevice)
      {
        if (p_DMXDevice==null)
          return;
        DMXDevice.DMXDeviceTableModel o_DMXDeviceTableModel=DMXDevice.getTableModel();
        o_DMXDeviceTableModel.addSelectedDMXDevice(jTable_Device, p_DMXDevice);
      } // end addSelectedDMXDevice()

    public void removeSelectedDMXDevice(DMXDevice p_DMXDevice)
      {
        if (p_DMXDevice==null)
          return;
    // Found Device is not in table model
        if (DMXDevice.getTableModel().contains(p_DMXDevice.getInternalSector(0))==false)
          { //begin shows device isn't in table
            synchronized(s_SyncSelectedDMXDevices)
              { //begin sync for device views
                m_SelectedDMXDevices.remove(p_DMXDevice);
    //maybe the device is in the control Panel
                quameZaPanel_Stage.removeDMXDevice(p_DMXDevice);
              } //end sync for device views
            return;
          } //end shows device isn't in table
  // Obviously Device exists, so remove it from table model
        DMXDevice.getTableModel().removeSelectedDMXDevice(jTable_Device, p_DMXDevice);
      } // end removeSelectedDMXDevice()

  //Get the selected devices count.
    public int getSelectedDMXDeviceCount()
      { //begin return Count
        return(m_SelectedDMXDevices.size());
      } //end return Count

  //Get a list of all or only selected dmx devices
    public static ArrayList<DMXDevice> getDMXDevices(boolean p_AllDevices,ArrayList<DMXDevice> p_DMXDevices)
      { //begin get DMXDevices
        if (p_DMXDevices==null)
          p_DMXDevices=new ArrayList<DMXDevice>();
        p_DMXDevices.clear();
        synchronized(s_SyncDMXDeviceViews)
          { //begin sync Selected DMXDevices
            // getDMXDeviceView takes the same monitor again. That is allowed because Java monitors
            // are re-entrant.
            for (int intDMXDeviceView=0;intDMXDeviceView<getDMXDeviceViewCount();intDMXDeviceView++)
              { //begin loop for all DMX device views
                DMXDeviceView o_DMXDeviceView=getDMXDeviceView(intDMXDeviceView);
                if (o_DMXDeviceView==null)
                  continue;
                if (p_AllDevices==false)
                  { //begin only selected
                    if (o_DMXDeviceView.getSelected())
                      { //begin selected Device view
                        DMXDevice o_DMXDevice=o_DMXDeviceView.getDMXDevice();
                        if (o_DMXDevice!=null)
                          p_DMXDevices.add(o_DMXDevice);
                      } //end selected Device view
                  } //end only selected
                  else
                  { //begin all devices
                    DMXDevice o_DMXDevice=o_DMXDeviceView.getDMXDevice();
                    if (o_DMXDevice!=null)
                      p_DMXDevices.add(o_DMXDevice);
                  } //end all devices
              } //end loop for all DMX device views
          } //end sync Selected DMXDevices()
        return(p_DMXDevices);
      } //end get DMXDevices

  // get a list of all selected devices
    public ArrayList<DMXDevice> getSelectedDMXDevices(ArrayList<DMXDevice> p_SelectedDMXDevices)      {
        if (p_SelectedDMXDevices==null)
          p_SelectedDMXDevices=new ArrayList<DMXDevice>(m_SelectedDMXDevices.size());
        p_SelectedDMXDevices.clear();
        synchronized(s_SyncSelectedDMXDevices)
          { //begin sync Selected DMXDevices
            p_SelectedDMXDevices.addAll(m_SelectedDMXDevices);
          } //end sync Selected DMXDevices()
        return(p_SelectedDMXDevices);
      } // end getSelectedDMXDevices()

  // get selected DMXDevice by index
    public DMXDevice getSelectedDMXDevice(int p_Index)
      { // begin getSelectedDMXDevice
        // Out-of-range indexes return null instead of throwing.
        if (p_Index<0)
          return(null);
        try
          { //begin try get action
            synchronized(s_SyncSelectedDMXDevices)
              { //begin sync for device views
                if (p_Index>=m_SelectedDMXDevices.size())
                  return(null);
                return(m_SelectedDMXDevices.get(p_Index));
              } //end sync for device views
          } //end try get action
        catch (Exception error)
          { //begin exception occured
          } //end exception occured
        return(null);
      } // end  getSelectedDMXDevice()

  // Delete all Selections
    public static void clearSelectedDMXDevices()
      {
  //Attention, because of selection of table it's necessary to call this method from dispatch thread
        s_SelfReference.m_SelectionModel.clearSelection();
      } // end clearSelectedDMXDevices()

  //delete selected dmx devices
    public void deleteSelectedDMXDevices()
      {
	ArrayList<DMXDevice> o_SelectedDMXDevices;
	synchronized(s_SyncSelectedDMXDevices)
	  { //begin sync Selected DMXDevices
            // Work on a copy, because each removal also takes the device out of
            // m_SelectedDMXDevices.
            o_SelectedDMXDevices=new ArrayList<DMXDevice>(m_SelectedDMXDevices);
          } //end sync Selected DMXDevices
        for (int intDevice=o_SelectedDMXDevices.size()-1;intDevice>=0;intDevice--)
          { //begin loop for all devices
            DMXDevice o_DMXDevice=o_SelectedDMXDevices.get(intDevice);
            removeDMXDevice(o_DMXDevice);
          } //end loop for all devices
        // The description pool is cleared once, after all removals.
        LiveShowDMXObjectDescription.poolClear();
      } // end deleteSelectedDMXDevices()

    /******************************************************************
     *
     * METHODS FOR ACCESSING DMX DEVICE VIEWS
     *
     ******************************************************************/
  // get the actual DMXDeviceViews Count
    public static int getDMXDeviceViewCount()
      {
        // Reads the size without the lock. Inside a loop the count can change between calls, and
        // getDMXDeviceView then returns null for an index that has gone.
        return(s_DMXDeviceViews.size());
      } // end of getDMXDeviceViewCount()
  // get the index (0..count-1) DMXDeviceView
    public static DMXDeviceView getDMXDeviceView(int p_Index)
      {
        synchronized(s_SyncDMXDeviceViews)
          { //begin sync deviceviews
            if (p_Index<0 || p_Index>=s_DMXDeviceViews.size())
              return(null);
            return(s_DMXDeviceViews.get(p_Index));
          } //end sync deviceviews
      } // end of getDMXDeviceView()

  // get  DMXDeviceView by ID of the device
    public static DMXDeviceView getDMXDeviceView(String p_ID)
      {
        if (p_ID==null)
          return(null);
  //search for old device view
        synchronized(s_SyncDMXDeviceViews)
          { //begin sync deviceviews
            for (int intDevice=0;intDevice<s_DMXDeviceViews.size();intDevice++)
              { //begin loop for all actors
                DMXDeviceView o_DMXDeviceView=(DMXDeviceView)s_DMXDeviceViews.get(intDevice);
                if (o_DMXDeviceView!=null)
                  { //check DMX Device
                    DMXDevice o_DMXDevice=o_DMXDeviceView.getDMXDevice();
                    if (o_DMXDevice!=null && p_ID.equals(o_DMXDevice.getID()))
                      return(o_DMXDeviceView);
                  } //end check DMX Device
              } //end loop for all actors
            return(null);
          } //end sync deviceviews
      } // end of getDMXDeviceView()

    /******************************************************************
     *
     *  MANUFACTURED CODE
     *
     ******************************************************************/
    private void initComponents()
      { //begin initComponents
        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
        jSplitPane_StageView = new JSplitPane();
        jPanel_DeviceControlView = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanel_StageViewParent = new JPanel();
        jScrollPane_StageView = new JScrollPane();
        jPanel_StageView = new JPanel();
        jPanel_Zoom = new JPanel();
        jButton_ZoomMinus = new JButton();
        jButton_ZoomPlus = new JButton();
        jButton_ZoomNull = new JButton();
        jPanelGrid = new JPanel();
        jCheckBox_EnableGrid = new JCheckBox();
        jTextField_GridWidth = new JTextField();
        jLabel1 = new JLabel();
        jPanel_DeviceTableParent = new JPanel();
        jScrollPane_DeviceTable = new JScrollPane();
        jTable_Device = new JTable();
        jButton_Export = new JButton();
        playSceneBridgePanel1 = new PlaySceneBridgePanel();
        jPanel_Devices = new JPanel();
        jButton_DeviceSettings = new JButton();
        jButton_AddDevice = new JButton();
        jButton_DeleteDevice = new JButton();
        jComboBox_DMXDeviceFilter = new JComboBox<>();
        jTextField_FindFilter = new JTextField();
        jButton_DeviceTracking = new JButton();
        jButton_ShowInTimeline = new JButton();
        jButton_InvertDMXDeviceFilter = new JButton();
        jButton_ShowDMXDeviceGroups = new JButton();
        jButton_DMXSceneFilter = new JButton();
        quameZaPanel_Stage = new QuameZaPanel();
        dMXDeviceFunctionPanel1 = new DMXDeviceFunctionPanel();

        //======== this ========
        setFocusable(false);
        setPreferredSize(new Dimension(800, 575));
        setLayout(new GridBagLayout());

        //---- jLabel_ResizeFrame1 ----
        jLabel_ResizeFrame1.setToolTipText("");
        jLabel_ResizeFrame1.setFocusable(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        add(jLabel_ResizeFrame1, gridBagConstraints);

        //======== jSplitPane_StageView ========
        {
          jSplitPane_StageView.setBorder(null);
          jSplitPane_StageView.setDividerLocation(400);
          jSplitPane_StageView.setDividerSize(16);

          //======== jPanel_DeviceControlView ========
          {
            jPanel_DeviceControlView.setFocusCycleRoot(true);
            jPanel_DeviceControlView.setFocusable(false);
            jPanel_DeviceControlView.setMinimumSize(new Dimension(200, 150));
            jPanel_DeviceControlView.setLayout(new GridBagLayout());

            //======== jTabbedPane1 ========
            {
              jTabbedPane1.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
              jTabbedPane1.setToolTipText("");
              jTabbedPane1.setFocusable(false);

              //======== jPanel_StageViewParent ========
              {
                jPanel_StageViewParent.setFocusable(false);
                jPanel_StageViewParent.setLayout(new GridBagLayout());

                //======== jScrollPane_StageView ========
                {
                  jScrollPane_StageView.setBorder(null);

                  //======== jPanel_StageView ========
                  {
                    jPanel_StageView.setBackground(new Color(48, 48, 48));
                    jPanel_StageView.setLayout(new AbsoluteLayout());
                  }
                  jScrollPane_StageView.setViewportView(jPanel_StageView);
                }
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.fill = GridBagConstraints.BOTH;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.weighty = 1.0;
                jPanel_StageViewParent.add(jScrollPane_StageView, gridBagConstraints);

                //======== jPanel_Zoom ========
                {
                  jPanel_Zoom.setOpaque(false);
                  jPanel_Zoom.setLayout(new GridBagLayout());

                  //---- jButton_ZoomMinus ----
                  jButton_ZoomMinus.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_ZoomMinus.png")));
                  jButton_ZoomMinus.setToolTipText("Zoom Minus");
                  jButton_ZoomMinus.setContentAreaFilled(false);
                  jButton_ZoomMinus.setMargin(new Insets(0, 0, 0, 0));
                  jButton_ZoomMinus.setMaximumSize(new Dimension(24, 24));
                  jButton_ZoomMinus.setMinimumSize(new Dimension(24, 24));
                  jButton_ZoomMinus.setPreferredSize(new Dimension(24, 24));
                  jButton_ZoomMinus.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                      jButton_ZoomMinusActionPerformed(evt);
                    }
                  });
                  gridBagConstraints = new GridBagConstraints();
                  gridBagConstraints.gridx = 0;
                  gridBagConstraints.gridy = 0;
                  gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
                  gridBagConstraints.insets = new Insets(3, 3, 3, 3);
                  jPanel_Zoom.add(jButton_ZoomMinus, gridBagConstraints);

                  //---- jButton_ZoomPlus ----
                  jButton_ZoomPlus.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_ZoomPlus.png")));
                  jButton_ZoomPlus.setToolTipText("Zoom Plus");
                  jButton_ZoomPlus.setContentAreaFilled(false);
                  jButton_ZoomPlus.setMargin(new Insets(0, 0, 0, 0));
                  jButton_ZoomPlus.setMaximumSize(new Dimension(24, 24));
                  jButton_ZoomPlus.setMinimumSize(new Dimension(24, 24));
                  jButton_ZoomPlus.setPreferredSize(new Dimension(24, 24));
                  jButton_ZoomPlus.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                      jButton_ZoomPlusActionPerformed(evt);
                    }
                  });
                  gridBagConstraints = new GridBagConstraints();
                  gridBagConstraints.gridx = 2;
                  gridBagConstraints.gridy = 0;
                  gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
                  gridBagConstraints.insets = new Insets(3, 3, 3, 3);
                  jPanel_Zoom.add(jButton_ZoomPlus, gridBagConstraints);

                  //---- jButton_ZoomNull ----
                  jButton_ZoomNull.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_ZoomAll.png")));
                  jButton_ZoomNull.setToolTipText("No Zoom");
                  jButton_ZoomNull.setContentAreaFilled(false);
                  jButton_ZoomNull.setMargin(new Insets(0, 0, 0, 0));
                  jButton_ZoomNull.setMaximumSize(new Dimension(24, 24));
                  jButton_ZoomNull.setMinimumSize(new Dimension(24, 24));
                  jButton_ZoomNull.setName("");
                  jButton_ZoomNull.setPreferredSize(new Dimension(24, 24));
                  jButton_ZoomNull.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                      jButton_ZoomNullActionPerformed(evt);
                    }
                  });
                  gridBagConstraints = new GridBagConstraints();
                  gridBagConstraints.gridx = 1;
                  gridBagConstraints.gridy = 0;
                  gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
                  gridBagConstraints.insets = new Insets(3, 3, 3, 3);
                  jPanel_Zoom.add(jButton_ZoomNull, gridBagConstraints);
                }
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
                jPanel_StageViewParent.add(jPanel_Zoom, gridBagConstraints);

                //======== jPanelGrid ========
                {
                  jPanelGrid.setLayout(new GridBagLayout());

                  //---- jCheckBox_EnableGrid ----
                  jCheckBox_EnableGrid.setText("Use Grid");
                  jCheckBox_EnableGrid.setToolTipText("");
                  jCheckBox_EnableGrid.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                      jCheckBox_EnableGridActionPerformed(evt);
                    }
                  });
                  gridBagConstraints = new GridBagConstraints();
                  gridBagConstraints.gridx = 0;
                  gridBagConstraints.gridy = 0;
                  gridBagConstraints.insets = new Insets(3, 3, 3, 3);
                  jPanelGrid.add(jCheckBox_EnableGrid, gridBagConstraints);

                  //---- jTextField_GridWidth ----
                  jTextField_GridWidth.setHorizontalAlignment(SwingConstants.CENTER);
                  // The design-time value. refreshUI overwrites it with s_GridWidth.
                  jTextField_GridWidth.setText("100");
                  jTextField_GridWidth.setToolTipText("");
                  jTextField_GridWidth.setMinimumSize(new Dimension(30, 24));
                  jTextField_GridWidth.setPreferredSize(new Dimension(30, 24));
                  jTextField_GridWidth.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusLost(FocusEvent evt) {
                      jTextField_GridWidthFocusLost(evt);
                    }
                  });
                  jTextField_GridWidth.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyPressed(KeyEvent evt) {
                      jTextField_GridWidthKeyPressed(evt);
                    }
                  });
                  gridBagConstraints = new GridBagConstraints();
                  gridBagConstraints.gridx = 1;
                  gridBagConstraints.gridy = 0;
                  gridBagConstraints.insets = new Insets(3, 3, 3, 3);
                  jPanelGrid.add(jTextField_GridWidth, gridBagConstraints);

                  //---- jLabel1 ----
                  jLabel1.setText("px");
                  jLabel1.setToolTipText("");
                  gridBagConstraints = new GridBagConstraints();
                  gridBagConstraints.gridx = 2;
                  gridBagConstraints.gridy = 0;
                  gridBagConstraints.insets = new Insets(3, 3, 3, 3);
                  jPanelGrid.add(jLabel1, gridBagConstraints);
                }
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 1;
                jPanel_StageViewParent.add(jPanelGrid, gridBagConstraints);
              }
              // Tab titles are cleared and replaced by icons in initComponentsFurther.
              jTabbedPane1.addTab("tab1", jPanel_StageViewParent);

              //======== jPanel_DeviceTableParent ========
              {
                jPanel_DeviceTableParent.setFocusable(false);
                jPanel_DeviceTableParent.setLayout(new GridBagLayout());

                //======== jScrollPane_DeviceTable ========
                {
                  jScrollPane_DeviceTable.setBorder(null);

                  //---- jTable_Device ----
                  jTable_Device.setFont(new Font("Tahoma", Font.PLAIN, 14));
                  // A placeholder model. initComponentsFurther replaces it with the shared device
                  // table model.
                  jTable_Device.setModel(new DefaultTableModel(
                    new Object[][] {
                      {null, null, null, null},
                      {null, null, null, null},
                      {null, null, null, null},
                      {null, null, null, null},
                    },
                    new String[] {
                      "Title 1", "Title 2", "Title 3", "Title 4"
                    }
                  ));
                  jTable_Device.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                  jTable_Device.setMaximumSize(new Dimension(2147483647, 2147483647));
                  jTable_Device.setRowHeight(18);
                  jTable_Device.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
                  jScrollPane_DeviceTable.setViewportView(jTable_Device);
                }
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.fill = GridBagConstraints.BOTH;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.weighty = 1.0;
                gridBagConstraints.insets = new Insets(3, 3, 3, 3);
                jPanel_DeviceTableParent.add(jScrollPane_DeviceTable, gridBagConstraints);

                //---- jButton_Export ----
                jButton_Export.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Export_html.png")));
                jButton_Export.setToolTipText("Export the scenebook as excel list (xls)");
                jButton_Export.setContentAreaFilled(false);
                jButton_Export.setFocusable(false);
                jButton_Export.setHorizontalTextPosition(SwingConstants.CENTER);
                jButton_Export.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
                jButton_Export.setVerticalTextPosition(SwingConstants.BOTTOM);
                jButton_Export.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent evt) {
                    jButton_ExportActionPerformed(evt);
                  }
                });
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                gridBagConstraints.insets = new Insets(3, 3, 3, 3);
                jPanel_DeviceTableParent.add(jButton_Export, gridBagConstraints);
              }
              jTabbedPane1.addTab("tab2", jPanel_DeviceTableParent);
            }
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            jPanel_DeviceControlView.add(jTabbedPane1, gridBagConstraints);
            jTabbedPane1.getAccessibleContext().setAccessibleName("");

            //---- playSceneBridgePanel1 ----
            playSceneBridgePanel1.setMinimumSize(new Dimension(24, 20));
            playSceneBridgePanel1.setPreferredSize(new Dimension(24, 20));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(3, 3, 3, 3);
            jPanel_DeviceControlView.add(playSceneBridgePanel1, gridBagConstraints);

            //======== jPanel_Devices ========
            {
              jPanel_Devices.setLayout(new GridBagLayout());

              //---- jButton_DeviceSettings ----
              jButton_DeviceSettings.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit.png")));
              jButton_DeviceSettings.setToolTipText("Show Device Settings");
              jButton_DeviceSettings.setContentAreaFilled(false);
              jButton_DeviceSettings.setMargin(new Insets(0, 0, 0, 0));
              jButton_DeviceSettings.setMaximumSize(new Dimension(32, 32));
              jButton_DeviceSettings.setMinimumSize(new Dimension(32, 32));
              jButton_DeviceSettings.setPreferredSize(new Dimension(32, 32));
              jButton_DeviceSettings.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
              jButton_DeviceSettings.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                  jButton_DeviceSettingsActionPerformed(evt);
                }
              });
              gridBagConstraints = new GridBagConstraints();
              gridBagConstraints.gridx = 0;
              gridBagConstraints.gridy = 0;
              gridBagConstraints.anchor = GridBagConstraints.WEST;
              gridBagConstraints.insets = new Insets(3, 3, 3, 3);
              jPanel_Devices.add(jButton_DeviceSettings, gridBagConstraints);

              //---- jButton_AddDevice ----
              jButton_AddDevice.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png")));
              jButton_AddDevice.setToolTipText("add Device");
              jButton_AddDevice.setContentAreaFilled(false);
              jButton_AddDevice.setMargin(new Insets(0, 0, 0, 0));
              jButton_AddDevice.setMaximumSize(new Dimension(32, 32));
              jButton_AddDevice.setMinimumSize(new Dimension(32, 32));
              jButton_AddDevice.setPreferredSize(new Dimension(32, 32));
              jButton_AddDevice.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
              jButton_AddDevice.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                  jButton_AddDeviceActionPerformed(evt);
                }
              });
              gridBagConstraints = new GridBagConstraints();
              gridBagConstraints.gridx = 1;
              gridBagConstraints.gridy = 0;
              gridBagConstraints.insets = new Insets(3, 3, 3, 3);
              jPanel_Devices.add(jButton_AddDevice, gridBagConstraints);

              //---- jButton_DeleteDevice ----
              jButton_DeleteDevice.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png")));
              jButton_DeleteDevice.setToolTipText("delete Device");
              jButton_DeleteDevice.setContentAreaFilled(false);
              jButton_DeleteDevice.setMargin(new Insets(0, 0, 0, 0));
              jButton_DeleteDevice.setMaximumSize(new Dimension(32, 32));
              jButton_DeleteDevice.setMinimumSize(new Dimension(32, 32));
              jButton_DeleteDevice.setName("");
              jButton_DeleteDevice.setPreferredSize(new Dimension(32, 32));
              jButton_DeleteDevice.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
              jButton_DeleteDevice.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                  jButton_DeleteDeviceActionPerformed(evt);
                }
              });
              gridBagConstraints = new GridBagConstraints();
              gridBagConstraints.gridx = 9;
              gridBagConstraints.gridy = 0;
              gridBagConstraints.anchor = GridBagConstraints.EAST;
              gridBagConstraints.insets = new Insets(3, 3, 3, 3);
              jPanel_Devices.add(jButton_DeleteDevice, gridBagConstraints);

              //---- jComboBox_DMXDeviceFilter ----
              jComboBox_DMXDeviceFilter.setFont(new Font("Tahoma", Font.PLAIN, 12));
              jComboBox_DMXDeviceFilter.setPreferredSize(new Dimension(56, 24));
              jComboBox_DMXDeviceFilter.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent evt) {
                  jComboBox_DMXDeviceFilterItemStateChanged(evt);
                }
              });
              jComboBox_DMXDeviceFilter.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                  jComboBox_DMXDeviceFilterActionPerformed(evt);
                }
              });
              jComboBox_DMXDeviceFilter.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                  jComboBox_DMXDeviceFilterKeyPressed(evt);
                }
                @Override
                public void keyTyped(KeyEvent evt) {
                  jComboBox_DMXDeviceFilterKeyTyped(evt);
                }
              });
              gridBagConstraints = new GridBagConstraints();
              gridBagConstraints.gridx = 7;
              gridBagConstraints.gridy = 0;
              gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
              gridBagConstraints.weightx = 1.0;
              gridBagConstraints.insets = new Insets(3, 3, 3, 3);
              jPanel_Devices.add(jComboBox_DMXDeviceFilter, gridBagConstraints);

              //---- jTextField_FindFilter ----
              jTextField_FindFilter.setFont(new Font("Tahoma", Font.PLAIN, 14));
              jTextField_FindFilter.setToolTipText("insert search-string of an device filter and press return");
              jTextField_FindFilter.setMinimumSize(new Dimension(60, 23));
              jTextField_FindFilter.setPreferredSize(new Dimension(60, 24));
              jTextField_FindFilter.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent evt) {
                  jTextField_FindFilterMouseClicked(evt);
                }
              });
              jTextField_FindFilter.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                  jTextField_FindFilterKeyPressed(evt);
                }
              });
              gridBagConstraints = new GridBagConstraints();
              gridBagConstraints.gridx = 8;
              gridBagConstraints.gridy = 0;
              gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
              gridBagConstraints.weightx = 0.3;
              gridBagConstraints.insets = new Insets(3, 3, 3, 3);
              jPanel_Devices.add(jTextField_FindFilter, gridBagConstraints);

              //---- jButton_DeviceTracking ----
              jButton_DeviceTracking.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Tracking.png")));
              jButton_DeviceTracking.setToolTipText("Device Tracking");
              jButton_DeviceTracking.setContentAreaFilled(false);
              jButton_DeviceTracking.setMargin(new Insets(0, 0, 0, 0));
              jButton_DeviceTracking.setMaximumSize(new Dimension(32, 32));
              jButton_DeviceTracking.setMinimumSize(new Dimension(32, 32));
              jButton_DeviceTracking.setPreferredSize(new Dimension(32, 32));
              jButton_DeviceTracking.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
              jButton_DeviceTracking.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                  jButton_DeviceTrackingActionPerformed(evt);
                }
              });
              gridBagConstraints = new GridBagConstraints();
              gridBagConstraints.gridx = 2;
              gridBagConstraints.gridy = 0;
              gridBagConstraints.anchor = GridBagConstraints.WEST;
              gridBagConstraints.insets = new Insets(3, 3, 3, 3);
              jPanel_Devices.add(jButton_DeviceTracking, gridBagConstraints);

              //---- jButton_ShowInTimeline ----
              jButton_ShowInTimeline.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Timeline_Selection.png")));
              jButton_ShowInTimeline.setToolTipText("Selects all objects in timeline using this devices (dimmer > 0).");
              jButton_ShowInTimeline.setContentAreaFilled(false);
              jButton_ShowInTimeline.setFocusable(false);
              jButton_ShowInTimeline.setHorizontalTextPosition(SwingConstants.CENTER);
              jButton_ShowInTimeline.setIconTextGap(0);
              jButton_ShowInTimeline.setMargin(new Insets(0, 0, 0, 0));
              jButton_ShowInTimeline.setMaximumSize(new Dimension(32, 32));
              jButton_ShowInTimeline.setMinimumSize(new Dimension(32, 32));
              jButton_ShowInTimeline.setPreferredSize(new Dimension(32, 32));
              jButton_ShowInTimeline.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
              jButton_ShowInTimeline.setVerticalTextPosition(SwingConstants.BOTTOM);
              jButton_ShowInTimeline.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                  jButton_ShowInTimelineActionPerformed(evt);
                }
              });
              gridBagConstraints = new GridBagConstraints();
              gridBagConstraints.gridx = 3;
              gridBagConstraints.gridy = 0;
              jPanel_Devices.add(jButton_ShowInTimeline, gridBagConstraints);

              //---- jButton_InvertDMXDeviceFilter ----
              jButton_InvertDMXDeviceFilter.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Filter_24.png")));
              jButton_InvertDMXDeviceFilter.setToolTipText("inverts the selected device filter");
              jButton_InvertDMXDeviceFilter.setContentAreaFilled(false);
              jButton_InvertDMXDeviceFilter.setFocusable(false);
              jButton_InvertDMXDeviceFilter.setHorizontalTextPosition(SwingConstants.CENTER);
              jButton_InvertDMXDeviceFilter.setIconTextGap(0);
              jButton_InvertDMXDeviceFilter.setMargin(new Insets(0, 0, 0, 0));
              jButton_InvertDMXDeviceFilter.setMaximumSize(new Dimension(32, 32));
              jButton_InvertDMXDeviceFilter.setMinimumSize(new Dimension(32, 32));
              jButton_InvertDMXDeviceFilter.setPreferredSize(new Dimension(32, 32));
              jButton_InvertDMXDeviceFilter.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
              jButton_InvertDMXDeviceFilter.setVerticalTextPosition(SwingConstants.BOTTOM);
              jButton_InvertDMXDeviceFilter.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                  jButton_InvertDMXDeviceFilterActionPerformed(evt);
                }
              });
              gridBagConstraints = new GridBagConstraints();
              gridBagConstraints.gridx = 6;
              gridBagConstraints.gridy = 0;
              jPanel_Devices.add(jButton_InvertDMXDeviceFilter, gridBagConstraints);

              //---- jButton_ShowDMXDeviceGroups ----
              jButton_ShowDMXDeviceGroups.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/DeviceGroupView.png")));
              jButton_ShowDMXDeviceGroups.setToolTipText("Selects all objects in timeline using this devices (dimmer > 0).");
              jButton_ShowDMXDeviceGroups.setContentAreaFilled(false);
              jButton_ShowDMXDeviceGroups.setFocusable(false);
              jButton_ShowDMXDeviceGroups.setHorizontalTextPosition(SwingConstants.CENTER);
              jButton_ShowDMXDeviceGroups.setIconTextGap(0);
              jButton_ShowDMXDeviceGroups.setMargin(new Insets(0, 0, 0, 0));
              jButton_ShowDMXDeviceGroups.setMaximumSize(new Dimension(32, 32));
              jButton_ShowDMXDeviceGroups.setMinimumSize(new Dimension(32, 32));
              jButton_ShowDMXDeviceGroups.setPreferredSize(new Dimension(32, 32));
              jButton_ShowDMXDeviceGroups.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
              jButton_ShowDMXDeviceGroups.setVerticalTextPosition(SwingConstants.BOTTOM);
              jButton_ShowDMXDeviceGroups.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                  jButton_ShowDMXDeviceGroupsActionPerformed(evt);
                }
              });
              gridBagConstraints = new GridBagConstraints();
              gridBagConstraints.gridx = 5;
              gridBagConstraints.gridy = 0;
              jPanel_Devices.add(jButton_ShowDMXDeviceGroups, gridBagConstraints);

              //---- jButton_DMXSceneFilter ----
              jButton_DMXSceneFilter.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/DMXScene_Filter.png")));
              jButton_DMXSceneFilter.setToolTipText("Selects all objects in timeline using this devices (dimmer > 0).");
              jButton_DMXSceneFilter.setContentAreaFilled(false);
              jButton_DMXSceneFilter.setFocusable(false);
              jButton_DMXSceneFilter.setHorizontalTextPosition(SwingConstants.CENTER);
              jButton_DMXSceneFilter.setIconTextGap(0);
              jButton_DMXSceneFilter.setMargin(new Insets(0, 0, 0, 0));
              jButton_DMXSceneFilter.setMaximumSize(new Dimension(32, 32));
              jButton_DMXSceneFilter.setMinimumSize(new Dimension(32, 32));
              jButton_DMXSceneFilter.setPreferredSize(new Dimension(32, 32));
              jButton_DMXSceneFilter.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
              jButton_DMXSceneFilter.setVerticalTextPosition(SwingConstants.BOTTOM);
              jButton_DMXSceneFilter.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                  jButton_DMXSceneFilterActionPerformed(evt);
                }
              });
              gridBagConstraints = new GridBagConstraints();
              gridBagConstraints.gridx = 4;
              gridBagConstraints.gridy = 0;
              jPanel_Devices.add(jButton_DMXSceneFilter, gridBagConstraints);
            }
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            jPanel_DeviceControlView.add(jPanel_Devices, gridBagConstraints);
          }
          jSplitPane_StageView.setLeftComponent(jPanel_DeviceControlView);
          jSplitPane_StageView.setRightComponent(quameZaPanel_Stage);
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jSplitPane_StageView, gridBagConstraints);

        //---- dMXDeviceFunctionPanel1 ----
        dMXDeviceFunctionPanel1.setFocusable(false);
        dMXDeviceFunctionPanel1.setMinimumSize(new Dimension(0, 34));
        dMXDeviceFunctionPanel1.setPreferredSize(new Dimension(100, 34));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 30);
        add(dMXDeviceFunctionPanel1, gridBagConstraints);
      } // End of initComponents()

    private void initComponentsFurther()
      {
        // The wrapper was built in initMembers. Its list is the one the search field filters by
        // name.
        jComboBox_DMXDeviceFilter.setModel(m_DMXDeviceFilterListModelWrapper);
        jComboBox_DMXDeviceFilter.setRenderer(DMXDeviceFilter.getListCellRenderer());
//New Control Panel for Selected Devices on Stage
 //Setting of Owner (Stage) for Control Panel
        quameZaPanel_Stage.setOwner(0);
        quameZaPanel_Stage.setName("---");
        quameZaPanel_Stage.setBorder(null);
//Background of the device table at the left side of the Stage View
        jScrollPane_DeviceTable.getViewport().setBackground(Color.BLACK);
        // filterDMXDevices returns early unless the table has a TableRowSorter whose row filter is
        // a DMXDeviceRowFilter. This class installs neither itself.
        jTable_Device.setModel(DMXDevice.getTableModel());
        DMXDevice.getTableModel().finishJTable(jTable_Device);
//Attach the table to any changing of the selection
        jTable_Device.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Kept so clearSelectedDMXDevices and this listener work on the table's own selection
        // model.
        m_SelectionModel=jTable_Device.getSelectionModel();
        m_SelectionModel.addListSelectionListener(this);
//setting of table heigth
        jTable_Device.setRowHeight(22);
// *** TABBED PANEL ***
        jTabbedPane1.setTitleAt(0,"");
        jTabbedPane1.setForegroundAt(0,Color.WHITE);
        jTabbedPane1.setBackgroundAt(0,Color.BLACK);
        jTabbedPane1.setIconAt(0,new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DMX_16.png")));
        jTabbedPane1.setTitleAt(1,"");
        jTabbedPane1.setForegroundAt(1,Color.WHITE);
        jTabbedPane1.setBackgroundAt(1,Color.BLACK);
        jTabbedPane1.setIconAt(1,new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Table_16.png")));
//Show listening Control Components on Control Panel
        quameZaPanel_Stage.setControlFunctionsVisible(true);
  //Initial refresh of UI
        refreshUI();
  //perfone initial setting of devicepanels and table
  //Set 50% View-Area for the devices, 50% for the mixer panel
        jSplitPane_StageView.setDividerLocation(0.5);
        // Selects the first entry, so the combo box listeners set m_SelectedDMXDeviceFilter and
        // apply the initial filter.
        jComboBox_DMXDeviceFilter.setSelectedIndex(0);
// Repaint
        revalidate();
//**************************************************************************
//MOUSE LISTENER TO REFRESH ALL VISIBLE UI-Elements of DMX STAGE VIEW
// Setting of anonymous Mouse Listener for stageview
        MouseAdapter o_MouseAdapter=new MouseAdapter()
          { //begin mouse adapter
            public void mouseDragged(MouseEvent e)
              { //begin mouseDragged
  //Find Device Views under the mouse to change selection
                s_ExternalMouseDeviceViews.clear();
                // Drag selection on the stage background. A null last point means a drag has just
                // started, so the first test uses the same point for start and end.
                if (m_ExternalMouseLastX==null)
                  { //Mausposition noch nicht belegt
                    m_ExternalMouseLastX=e.getX();
                    m_ExternalMouseLastY=e.getY();
                  } //end Mausposition noch nicht belegt
                synchronized(s_SyncDMXDeviceViews)
                  { //begin sync DMXDeviceView's
                    for (int intDMXDeviceView=0;intDMXDeviceView<s_DMXDeviceViews.size();intDMXDeviceView++)
                      { //begin loop for all DMXDeviceView's
                        DMXDeviceView o_DMXDeviceView=(DMXDeviceView)s_DMXDeviceViews.get(intDMXDeviceView);
                        if (o_DMXDeviceView.isEnabled()==false)
                          continue;
  //Search for Device under Point
                        if (o_DMXDeviceView.externalMouseEnter(m_ExternalMouseLastX,m_ExternalMouseLastY,e.getX(),e.getY()))
                          { //begin mous found  Device
                            // The first view hit in a drag fixes the mode for the rest of it. If
                            // that view was unselected, the drag selects. If it was selected, the
                            // drag deselects.
                            if (s_ExternalMouseFirstView==null)
                              { //begin first found Device
                                s_ExternalMouseFirstView=o_DMXDeviceView;
                                s_ExternalMouseFirstWasSelected=o_DMXDeviceView.getSelected();
                              } //end first found Device
                            s_ExternalMouseDeviceViews.add(o_DMXDeviceView);
                          } //end mous found Device
                      } //end loop for all DMXDeviceView's
                    // Until some view has been hit, the stored point is not updated. Each test
                    // then covers the whole line from the drag start to the current point.
                    if (s_ExternalMouseFirstView==null)
                      return;
                  } //end sync DMXDeviceView's
//Change selection of found actors refering to first actor
                for (int intView=0;intView<s_ExternalMouseDeviceViews.size();intView++)
                  { //begin loop for found clips
                    DMXDeviceView o_DMXDeviceView=(DMXDeviceView)s_ExternalMouseDeviceViews.get(intView);
                    // A view disabled by the filter is always dropped from the selection. Other
                    // views follow the mode fixed by the first view.
                    if (o_DMXDeviceView.isEnabled()==false)
                      removeSelectedDMXDevice(o_DMXDeviceView.getDMXDevice());
                      else if (s_ExternalMouseFirstWasSelected==false)
                        addSelectedDMXDevice(o_DMXDeviceView.getDMXDevice());
                        else
                        removeSelectedDMXDevice(o_DMXDeviceView.getDMXDevice());
                  } //end loop for found clips
                m_ExternalMouseLastX=e.getX();
                m_ExternalMouseLastY=e.getY();
                } //end mouseDragged
            public void mouseReleased(MouseEvent e)
              {
                // Release ends the drag-selection mode. Every view gets the release, not only the
                // ones crossed.
                s_ExternalMouseFirstView=null;
                m_ExternalMouseLastX=null;
                m_ExternalMouseLastY=null;
                synchronized(s_SyncDMXDeviceViews)
                  { //begin sync DMXDeviceView's
                    for (int intDMXDeviceView=0;intDMXDeviceView<s_DMXDeviceViews.size();intDMXDeviceView++)
                      { //begin loop for all DMXDeviceView's
                        DMXDeviceView o_DMXDeviceView=(DMXDeviceView)s_DMXDeviceViews.get(intDMXDeviceView);
                        o_DMXDeviceView.externalMouseReleased(e.getX(),e.getY());
                      } //end loop forDMXDeviceView's
                  } //end sync DMXDeviceView's
              } //Ende von mouseReleased
            }; //end mouse adapter
//Add a mouse wheel listener for zooming
        MouseWheelListener o_MouseWheelListener=new MouseWheelListener()
          { //begin mouse wheel listener
            public void mouseWheelMoved(MouseWheelEvent e)
              { //begin mouseWheelMoved
                // Null when the pointer is not over the scroll pane. setZoom then centres instead
                // of keeping the point under the mouse.
                Point positionScrollPane=jScrollPane_StageView.getMousePosition();
                // A negative rotation zooms in and a positive one zooms out. A rotation of 0 does
                // nothing. e.getX() is in stage panel coordinates, which is what setZoom expects.
                if (e.getWheelRotation()<0)
                  { //Begin Zoom vergrößern
    //Zoom Upwards
                    setZoom(m_Zoom*s_ZoomChangeFactor,e.getX(),e.getY(),positionScrollPane);
                } //Ende Zoom Vergrößern
              else if (e.getWheelRotation()>0)
              { //Begin Zoom Verringern
                    setZoom(m_Zoom/s_ZoomChangeFactor,e.getX(),e.getY(),positionScrollPane);
                  } //Ende Zoom Verringern
                } //end mouseWheelMoved
              }; //end mouse wheel listener
//Set new MouseListener to JPanel Stage View
        jPanel_StageView.addMouseListener(o_MouseAdapter);
        jPanel_StageView.addMouseMotionListener(o_MouseAdapter);
        jPanel_StageView.addMouseWheelListener(o_MouseWheelListener);
//Add listener to the filter
     // Obtain the Document
        jTextField_FindFilter.getDocument().addDocumentListener(new DocumentListener()
          {
            public void insertUpdate(DocumentEvent e)
              { // begin insertUpdate()
                jTextField_FindFilter_DocumentChanged();
              } // end insertUpdate()

            public void removeUpdate(DocumentEvent e)
              { // begin removeUpdate()
                jTextField_FindFilter_DocumentChanged();
              } // end removeUpdate()

            public void changedUpdate(DocumentEvent e)
              { // begin changedUpdate()
                jTextField_FindFilter_DocumentChanged();
              } // end changedUpdate()
          });
        // Backspace, Delete and Enter re-run the same evaluation as a document change.
        jTextField_FindFilter.addKeyListener(new KeyListener()
          { //begin key Listener
            public void keyTyped(KeyEvent e)
              { //begin keyTyped
              } //end keyTyped

            public void keyPressed(KeyEvent e)
              { //begin keyPressed
                if (e.getKeyCode()==KeyEvent.VK_BACK_SPACE ||
                  e.getKeyCode()==KeyEvent.VK_DELETE ||
                  e.getKeyCode()==KeyEvent.VK_ENTER)
                  jTextField_FindFilter_DocumentChanged();
              } //end keyPressed
            public void keyReleased(KeyEvent e)
              { //begin keyReleased
              } //end keyReleased
          }); //End key listener
  //Makes the textbox for the grid width accept only positive numbers
        DocumentFilter_Integer o_DocumentFilter_Integer=new DocumentFilter_Integer(jTextField_GridWidth);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
//Setting Popup Menu to all components of translation-relevance
        jTable_Device.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddDevice.setComponentPopupMenu(PopUpToolTip.getSelfReference());
          jButton_DMXSceneFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jComboBox_DMXDeviceFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_FindFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DeleteDevice.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DeviceSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DeviceTracking.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ShowInTimeline.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_InvertDMXDeviceFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Export.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ShowDMXDeviceGroups.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomMinus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomNull.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ZoomPlus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jCheckBox_EnableGrid.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_GridWidth.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    //begin search for the split pane divider to exchange the border
        for (int intCopmponent=0;intCopmponent<jSplitPane_StageView.getComponentCount();intCopmponent++)
          { //begin loop for all component
            java.awt.Component o_Component=jSplitPane_StageView.getComponent(intCopmponent);
            if (o_Component instanceof BasicSplitPaneDivider)
              { //begin divider found
                BasicSplitPaneDivider o_BasicSplitPaneDivider=(BasicSplitPaneDivider)o_Component;
                o_BasicSplitPaneDivider.setBorder(new DividerBorder());
                o_BasicSplitPaneDivider.setBackground(Color.BLACK);
                if (o_BasicSplitPaneDivider.getComponentCount()>0)
                  o_BasicSplitPaneDivider.remove(0);
              } // end divider found
          } // end loop for all component
      } // end initComponentsFurther()

    /**
     * Callbacks for stage view changes. This class fires only the device view, control component
     * and control group type events. No group or universe event is fired here.
     */
    public interface LiveShowDMXStageViewListener
      { //begin  interface LiveShowDMXStageViewListener
  // send event if a DMXDeviceGroup added
        public void eventDMXDeviceGroupAdded(DMXDeviceGroup p_DMXDeviceGroup);
  // send event if a DMXDeviceGroup removed
        public void eventDMXDeviceGroupRemoved(DMXDeviceGroup p_DMXDeviceGroup);
  // send event if a DMXDeviceGroup changed
        public void eventDMXDeviceGroupChanged(DMXDeviceGroup p_DMXDeviceGroup);
  // send event if a DMXUniverse added
        public void eventDMXUniverseAdded(DMXUniverse p_DMXUniverse);
  // send event if a DMXUniverse removed
        public void eventDMXUniverseRemoved(DMXUniverse p_DMXUniverse);
  // send event if a DMXUniverse changed
        public void eventDMXUniverseChanged(DMXUniverse p_DMXUniverse);
  // send event if a DMXDeviceView added
        public void eventDMXDeviceViewAdded(DMXDeviceView p_DMXDeviceView);
  // send event if a DMXDeviceView removed
        public void eventDMXDeviceViewRemoved(DMXDeviceView p_DMXDeviceView);
  // send event if a DMXDeviceView changed
        public void eventDMXDeviceViewChanged(DMXDeviceView p_DMXDeviceView);
  // send event if a DMXDeviceView selected
        public void eventDMXDeviceViewSelected(DMXDeviceView p_DMXDeviceView, boolean p_Selected);
  // send event if a DMXControlComponent added
        public void eventDMXControlComponentAdded(DMXControlComponent p_DMXControlComponent,int p_Index);
  // send event if a DMXControlComponent removed
        public void eventDMXControlComponentRemoved(DMXControlComponent p_DMXControlComponent,int p_Index);
  // send event if a DMXControlComponent visible
        public void eventDMXControlComponentVisible(DMXControlComponent p_DMXControlComponent,int p_Index, boolean p_Visible);
  //send event if a dmx control group has changed its type
        public void eventControlGroupsChangeType(int p_ControlGroupsChangeType);
      } //end  interface LiveShowDMXStageViewListener

    /**
     * A divider border that takes no space and draws a single dark grey vertical line through the
     * divider's centre.
     */
    public static class DividerBorder implements Border
      { //begin divider border
        private Insets m_Insets;
        private int    m_ReduceLine; //number of px to remove from line on top ond bottom

        public DividerBorder()
          { //begin constructor
            initMembers();
          } //end constructor
    
        private void initMembers()
          { //begin initMembers
            m_Insets=new Insets(0,0,0,0);
            // Example: a divider 16 wide and 500 high gets a line at x=8 from y=20 to y=480.
            m_ReduceLine=20;
          } //end initMembers
    
        public void  paintBorder(Component c,Graphics g,int x,int y,int width,int height)
          { //begin paintBorder
            Color o_ColorOld=g.getColor();
            g.setColor(Color.DARK_GRAY);
            // Draws relative to the component, ignoring the x and y arguments.
            g.drawLine(width/2,m_ReduceLine,width/2,height-m_ReduceLine);
            g.setColor(o_ColorOld);
          } //end paintBorder
    
        public Insets getBorderInsets(Component c)
          {
            return(m_Insets);
          } //end getBorderInsets
    
        public boolean isBorderOpaque()
          {
            return(true);
          } //end isBorderOpaque
      } //end divider border   
 
    //get the mixer panel of the stageview
    public QuameZaPanel getQuameZaPanel()
      { //begin get the dmx mixer
        return(quameZaPanel_Stage);
      } // end get the dmx mixer

    public void setEditModeOn(boolean p_EditMode)
      {
      } // end setEditModeOn()

    /**
     * Reuses the one settings window from LiveShowDMXSystem and points it at the device.
     */
    public void showDMXDeviceSettings(DMXDevice p_DMXDevice)
      { //begin showDMXDeviceSettings
        if (p_DMXDevice==null)
          return;
        LiveShowDMXDeviceSettings o_LiveShowDMXDeviceSettings=LiveShowDMXSystem.getLiveShowDMXDeviceSettings();
        o_LiveShowDMXDeviceSettings.setDMXDevice(p_DMXDevice);
        o_LiveShowDMXDeviceSettings.setVisible(true);
      } //end showDMXDeviceSettings

    /** Event handler for table selection.
     *  This is one of the most important events to coordinate changes on table with changes on form.
     */
    public void valueChanged(ListSelectionEvent e)
      { //begin change selection of table
        // Only the final event of a mouse drag on the table is handled, not each intermediate
        // step.
        if (e.getValueIsAdjusting())
          return;
        // Re-entry guard. The table model calls below take jTable_Device and change its selection,
        // which would otherwise re-enter this handler while m_SelectedDMXDevices is being rebuilt.
        if (m_ListValueChangedIsAdjusting)
          return;
        m_ListValueChangedIsAdjusting=true;
        DMXDevice o_DMXDevice=null;
  // *** SEARCH FOR SELECTED PROJECT OBJECTS ***
    // collect all selected objects from jtable
        ArrayList<Integer> o_SelectedRows=new ArrayList<Integer>();
        // Work on a copy of the selected view rows. Rows of devices being dropped are taken out of
        // this copy, so the add loop below does not select them again.
        int [] arraySelectedRows=jTable_Device.getSelectedRows();
        for (int intRow=0;intRow<arraySelectedRows.length;intRow++)
          { //begin loop for selected rows
    // attach the project object of the selected rows to the selected project objects
            o_SelectedRows.add(Integer.valueOf(arraySelectedRows[intRow]));
          } //end loop for selected rows
  // *** REMOVE THE OUTDATED OBJECTS FROM THE ARRAY TO RESTORE A STABILE DATA ***
    // Remove all Devices from Selection whom Sectors aren't already selected
        for (int intDMXDevice=m_SelectedDMXDevices.size()-1;intDMXDevice>=0;intDMXDevice--)
          { //begin loop foro all DMX devices
            boolean boolIsSelected=true;
            o_DMXDevice=m_SelectedDMXDevices.get(intDMXDevice);
            synchronized(s_SyncSelectedDMXDevices)
              { //begin sync Device Views
                // One device can fill several table rows, one per internal sector. Example: a
                // device with 2 sectors whose rows are 4 and 5 stays selected only if both 4 and 5
                // are selected.
                for (int intSector=0;intSector<o_DMXDevice.getInternalSectorCount();intSector++)
                  { //begin loop for all Sectors
                    int intModelRow=DMXDevice.getTableModel().getRowOfDMXDevice(o_DMXDevice.getInternalSector(intSector));
                    if (intModelRow>=0)
                      { //Sector is in model
                        int intViewRow=jTable_Device.convertRowIndexToView(intModelRow);
                        if (o_SelectedRows.contains(Integer.valueOf(intViewRow))==false)
                          { //Sector ist not Selected
                            boolIsSelected=false;
                            break;
                          } //end Sector not selected
                      } //end Sector is in model
                  } //end loop for all Sectros
              } //end sync Device Views

        if (boolIsSelected==false)
          { //begin Device is not selected
//Unselect Sectors from RowSelection
                for (int intSector=0;intSector<o_DMXDevice.getInternalSectorCount();intSector++)
                  { //begin loop for all Sectors
                    int intModelRow=DMXDevice.getTableModel().getRowOfDMXDevice(o_DMXDevice.getInternalSector(intSector));
                    int intViewRow=(intModelRow>=0)?jTable_Device.convertRowIndexToView(intModelRow):-1;
                    if (intViewRow>=0)
                      o_SelectedRows.remove(Integer.valueOf(intViewRow));
                  } //end loop for all Sectros
                DMXDeviceView o_DMXDeviceView=findDMXDeviceView(o_DMXDevice);
                if (o_DMXDeviceView!=null)
                  {
                    o_DMXDeviceView.setSelected(false);
                  }
                // The mixer panel is cleared for the device before the list removal, whether or
                // not it was still in m_SelectedDMXDevices.
                quameZaPanel_Stage.removeDMXDevice(o_DMXDevice);
            if (m_SelectedDMXDevices.remove(o_DMXDevice))
              { //begin successfully removed
                DMXDevice.getTableModel().removeSelectedDMXDevice(jTable_Device, o_DMXDevice);
                notifyDMXDeviceViewSelected(o_DMXDeviceView,false);
              } //end successfully removed
      
          } //end Sector is not selected
      } //end loop for all dmx devices
    // *** CHANGE THE SELECTION ***
        for (int intRow=0;intRow<o_SelectedRows.size();intRow++)
          { //begin loop for selected rows
            try {
            int intModelRow=jTable_Device.convertRowIndexToModel(o_SelectedRows.get(intRow).intValue());
            DMXDevice.InternalSector o_InternalSector=DMXDevice.getTableModel().getDMXDeviceInternalSector(intModelRow);
            o_DMXDevice=o_InternalSector.getDMXDevice();
            }
            catch (Exception error)
              {
                continue;
              }
            if (m_SelectedDMXDevices.contains(o_DMXDevice)==false)
              { //begin object is not in selected project objects
                m_SelectedDMXDevices.add(o_DMXDevice);
                DMXDeviceView o_DMXDeviceView=findDMXDeviceView(o_DMXDevice);
                if (o_DMXDeviceView!=null)
                  { //begin set view to selected
                    o_DMXDeviceView.setSelected(true);
    //Show Device on first plane
                    jPanel_StageView.setComponentZOrder(o_DMXDeviceView,0);
                  } //end set view to selected
                quameZaPanel_Stage.addDMXDevice(o_DMXDevice);
                // Selecting one sector row makes the table model select the device as a whole. The
                // re-entry guard keeps the resulting selection events out.
                DMXDevice.getTableModel().addSelectedDMXDevice(jTable_Device, o_DMXDevice);
                notifyDMXDeviceViewSelected(o_DMXDeviceView,true);
              } //end Device is not selected
          } //end loop for selected rows
          // The guard is cleared before refreshUI, so the buttons reflect the final selection.
          m_ListValueChangedIsAdjusting=false;
        this.refreshUI();
      } //Ende von valueChanged()


    private void correctSelection(DMXDevice p_DMXDevice, int p_Sector,boolean p_Selected)
      {
    //search for all internal sectors 
        if (p_DMXDevice==null)
          return;
        for (int intSector=0;intSector<p_DMXDevice.getInternalSectorCount();intSector++)
          { //begin search for all sectors
            int intIndex=DMXDevice.getTableModel().getRowOfDMXDevice(p_DMXDevice.getInternalSector(intSector));
            if (intIndex<0)
                return;
            intIndex=jTable_Device.convertRowIndexToView(intIndex);
            if (p_Selected)
                m_SelectionModel.addSelectionInterval(intIndex,intIndex);
            else
              m_SelectionModel.removeSelectionInterval(intIndex,intIndex);
          } //end search for all sectors
      } //end correction

    /******************************************************************
     *
     *  PRINT THE DEVICE TABLE
     *
     * p_LiveShowProjectDescription - for header of table
     *
     ******************************************************************/
    public void printDeviceTable(LiveShowProjectDescription p_LiveShowProjectDescription)
      {
        MessageFormat o_MessageFormatHeader=null;
        MessageFormat o_MessageFormatFooter=null;
        PrintRequestAttributeSet o_PrintRequestAttributeSet=null;
        PrintService o_PrintService=null;

          // JTable.print puts the page number in for {0}. Without a project description there is
          // no header.
          o_MessageFormatFooter=new MessageFormat("{0,number,integer}");
        if (p_LiveShowProjectDescription!=null)
          o_MessageFormatHeader=new MessageFormat(p_LiveShowProjectDescription.getProjectName());
        try
          { //begin table print
            // This shows the print dialog and waits until printing is done. A cancel or print
            // error ends in the empty catch.
            jTable_Device.print(JTable.PrintMode.FIT_WIDTH,o_MessageFormatHeader,o_MessageFormatFooter,true,o_PrintRequestAttributeSet,false,o_PrintService);
          } //end table print
          catch(Exception error)
          {
          }
      } // end printDeviceTable()
    
    /******************************************************************
     *
     *  VIP EVENT LISTENER
     *
     ******************************************************************/
    public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active)
      {
      }

    public void eventVIPToFront(LiveShowVIP p_LiveShowVIP)
      {
      }

    public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack)
      {
      }

    public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack)
      {
      }

    public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects)
      {
      }

    public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax)
      {
      }

    public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime)
      {
      }

    public void eventVIPClosing(LiveShowVIP p_LiveShowVIP)
      {
      }

    public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
      {
      }

    public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
      {
      }

    public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges)
      {
      }

    public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP,boolean p_ActualPlaying, boolean p_ActualStopAtStart)
      {
      }

    public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP)
      { //begin EditCursor in DMX Scene
        if (p_LiveShowVIP.getEditModeOn()==false)
          return;
      } //end EditCursor in DMX Scene

    public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay)
      {
      }

    public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
      {
      }

    public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
      {
      }

    public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
      {
      }

    public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
      {
      }

    public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP,
        LiveShowObjectInterface p_LiveShowObjectInterface)
      {

      }

    public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
      {
      }

    public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success,
        int p_Action)
      {
      } //end eventVIPEndOfAction

    public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn)
      {
      } //end eventVIPEditModeOn

    public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_EditMode)
      {
      } //end eventVIPCursorMode

    
    private void jComboBox_DMXDeviceFilterItemStateChanged(ItemEvent evt) {
        // Only the SELECTED half of a change is handled. The DESELECTED event for the old item is
        // ignored.
        if (evt.getStateChange()==ItemEvent.SELECTED)
          {
            m_SelectedDMXDeviceFilter=(DMXDeviceFilter)jComboBox_DMXDeviceFilter.getSelectedItem();
            filterDMXDevices();
            this.refreshUI();
          }
    }

    public void filterDMXDevices(DMXDeviceFilter p_DMXDeviceFilter)
      {
        if (p_DMXDeviceFilter==null)
          return;
        // Clearing the text first matters. An emptied search field makes the document listener
        // select the ALL filter, and the next line then overrides that with the wanted filter.
        jTextField_FindFilter.setText("");
        // Setting the combo item fires its listeners, which store m_SelectedDMXDeviceFilter and
        // run the no-argument filterDMXDevices.
        jComboBox_DMXDeviceFilter.setSelectedItem(p_DMXDeviceFilter);
    // Obviously its necessary to call the filterDMXDevices by EventQueueHandler in the dispatch thread
        if (!SwingUtilities.isEventDispatchThread())
          { //begin not from EventQueueThread
            System.out.println("LiveSHowDMXStageView filterDMXDevices not called from DispatchThread");
          } //end not from EventQueueThread
        jComboBox_DMXDeviceFilter.repaint();
      } // end filterDMXDevices()


    public void filterDMXDevices()
      {
    // Deaktivate the INVERT-Property
    //---If ALL is selected, no invertion is possible.
    // -- If NULL is selected, no filter is active, no filter no Invert
        if (m_SelectedDMXDeviceFilter==null)
          { //begin no filter is active, no filter no invertion
            if (DMXDeviceFilter.getInvertFilter())
              { //Filter is inverted
                DMXDeviceFilter.setInvertFilter(false);
                this.refreshUI();
              } //end Filter is original
          } //end no filter is active, no filter no invertion
        else if (m_SelectedDMXDeviceFilter instanceof DMXDeviceFilter.DMXDeviceFilterAll && DMXDeviceFilter.getInvertFilter())
          { //begin ALL automatic set to invert
            DMXDeviceFilter.setInvertFilter(false);
            this.refreshUI();
          } //end ALL automatic set to invert
    // only devices from the table model can filter
        TableRowSorter o_TableRowSorter=(TableRowSorter)jTable_Device.getRowSorter();
        // Without a TableRowSorter carrying a DMXDeviceRowFilter, this method returns here. It
        // then changes neither the selection nor the enabled state of the views. This class
        // installs neither itself.
        if (o_TableRowSorter==null)
          return;
        DMXDeviceFilter.DMXDeviceRowFilter o_DMXDeviceRowFilter=(DMXDeviceFilter.DMXDeviceRowFilter)o_TableRowSorter.getRowFilter();
        if (o_DMXDeviceRowFilter==null)
          return;
    // the selected devices are refreshed by the filter
        clearSelectedDMXDevices();
        o_DMXDeviceRowFilter.setDMXDeviceFilter(m_SelectedDMXDeviceFilter);
    //descide which Devices should enabled (supported from filter) and should disabled
    // if there is exaset one device enabled this device is automatically selected
        int intCountEnabledDevices=0;
        DMXDevice o_LastEnabledDMXDevice=null;
        for (int intDeviceView=0;intDeviceView<this.getDMXDeviceViewCount();intDeviceView++)
          { //begin loop for all devices
            DMXDeviceView o_DMXDeviceView=this.getDMXDeviceView(intDeviceView);
            DMXDevice o_DMXDevice=o_DMXDeviceView.getDMXDevice();
            if (m_SelectedDMXDeviceFilter==null)
              { //begin all devices are allowed
                o_DMXDeviceView.setEnabled(true);
                intCountEnabledDevices++;
                o_LastEnabledDMXDevice=o_DMXDevice;
              } //end all devices are allowed
            else if ((DMXDeviceFilter.getInvertFilter()==false && m_SelectedDMXDeviceFilter.containsDMXDevice(o_DMXDevice)) ||
              (DMXDeviceFilter.getInvertFilter() && m_SelectedDMXDeviceFilter.containsDMXDevice(o_DMXDevice)==false))
              { //begin Device in Filter
                o_DMXDeviceView.setEnabled(true);
                    // A filter based on a device group, or on the selected device groups, also
                    // selects every enabled member, not just shows it.
                    if (m_SelectedDMXDeviceFilter.getFilterInterface() instanceof DMXDeviceGroup ||
                      m_SelectedDMXDeviceFilter instanceof DMXDeviceFilter.DMXDeviceFilterSelectedDMXDeviceGroups)
                      { //begin select accurate device groups
                        addSelectedDMXDevice(o_DMXDevice);
                      } //end select accurate device groups
                intCountEnabledDevices++;
                o_LastEnabledDMXDevice=o_DMXDevice;
              } //end Device in Filter
              else
              { //begin Device not in Filter
                o_DMXDeviceView.setEnabled(false);
              } //end Device not in Filter
          } //end loop for all devices
    //if exactly one device is enabled and the filter is not ALL, select it
        if (intCountEnabledDevices==1 && m_SelectedDMXDeviceFilter!=null && 
          (m_SelectedDMXDeviceFilter instanceof DMXDeviceFilter.DMXDeviceFilterAll)==false)
          addSelectedDMXDevice(o_LastEnabledDMXDevice);
      } // end filterDMXDevices()


    private void jButton_DeviceSettingsActionPerformed(ActionEvent evt)
      {
        // Settings open only for exactly one selected device.
        if (m_SelectedDMXDevices.size()!=1)
          return;
        showDMXDeviceSettings(m_SelectedDMXDevices.get(0));
      }


    private void jButton_AddDeviceActionPerformed(ActionEvent evt)
      {
        LiveShowDMXDeviceTypeSelection o_DMXDeviceTypeSelection=LiveShowDMXSystem.getDMXDeviceTypeSelection();
        if (o_DMXDeviceTypeSelection!=null)
          o_DMXDeviceTypeSelection.setVisible(true);
      }

    private void jButton_DeleteDeviceActionPerformed(ActionEvent evt)
      {
        // The dialog returns YES_OPTION only on an explicit yes. Any other answer or closing the
        // dialog keeps the devices.
        int intOptionAnswer=JOptionDialog.showConfirmDialog(null,DELETE_SELECTEDDEVICES, DELETESELECTEDDEVICSES_TITEL, JOptionPane.YES_NO_OPTION,Integer.valueOf(1));
        if (intOptionAnswer==JOptionPane.YES_OPTION)
          deleteSelectedDMXDevices();
      }

    
    private void jComboBox_DMXDeviceFilterActionPerformed(ActionEvent evt)
      {
        // JComboBox also fires this on a selection change, so filterDMXDevices runs for the same
        // filter from both listeners and must give the same result twice.
        m_SelectedDMXDeviceFilter=(DMXDeviceFilter)jComboBox_DMXDeviceFilter.getSelectedItem();
        filterDMXDevices();
        this.refreshUI();
      }


    private void jComboBox_DMXDeviceFilterKeyPressed(KeyEvent evt)
      {

      } // end jComboBox_DMXDeviceFilterKeyPressed()

    private void jComboBox_DMXDeviceFilterKeyTyped(KeyEvent evt)
      { //begin key search device filter
        char o_TypedKey=evt.getKeyChar();
        // Non-character keys are ignored. A typed character looks up a filter by that single
        // character as its name.
        if (o_TypedKey==KeyEvent.CHAR_UNDEFINED)
          return;
        DMXDeviceFilter o_DMXDeviceFilter=(DMXDeviceFilter)DMXDeviceFilter.getListModel().findByName(String.valueOf(o_TypedKey));
        if (o_DMXDeviceFilter!=null)
          { //begin device filter found
    // Obviously its necessary to call the filterDMXDevices by EventQueueHandler in the dispatch thread
            jComboBox_DMXDeviceFilter.setSelectedItem(o_DMXDeviceFilter);
            if (!SwingUtilities.isEventDispatchThread())
              { //begin not from EventQueueThread
                System.out.println("LiveSHowDMXStageView jComboBox_DMXDeviceFilterKeyTyped not called from DispatchThread");
              } //end not from EventQueueThread
            jComboBox_DMXDeviceFilter.repaint();
          } //end device filter found
      } // end jComboBox_DMXDeviceFilterKeyTyped()

    private void jTextField_FindFilterKeyPressed(KeyEvent evt)
      { //begin Event pressed
        // Enter narrows the shared filter list by the text. Empty text selects the ALL filter. A
        // name with no match leaves the combo box as it is.
        if (evt.getKeyCode()==KeyEvent.VK_ENTER)
          { //begin enter pressed
            String stringFilterSubString=jTextField_FindFilter.getText();
            DMXDeviceFilter.getListModel().filterByName(stringFilterSubString);
            DMXDeviceFilter o_DMXDeviceFilter=null;
            if (stringFilterSubString!=null && stringFilterSubString.length()>0)
              o_DMXDeviceFilter=(DMXDeviceFilter)DMXDeviceFilter.getListModel().findByName(stringFilterSubString);
              else
                o_DMXDeviceFilter=DMXDeviceFilter.s_DMXDeviceFilterAll;
//Refresh selection of filter
            if (o_DMXDeviceFilter!=null)
                { //begin device filter found
                  jComboBox_DMXDeviceFilter.setSelectedItem(o_DMXDeviceFilter);
                  jComboBox_DMXDeviceFilter.repaint();
                } //end device filter found
          } //end enter pressed
      } // end Event pressed


    private void jButton_DeviceTrackingActionPerformed(ActionEvent evt)
      { // begin Device Tracking 
    // there must any object is selected
        if (m_SelectedDMXDevices.size()<=0)
          return;
    // call the device tracking
        LiveShowDMXDeviceTracking o_LiveShowDMXDeviceTracking=new LiveShowDMXDeviceTracking();
        for (int intDMXDevice=0;intDMXDevice<m_SelectedDMXDevices.size();intDMXDevice++)
          { // begin loop for all device
            DMXDevice o_DMXDevice=m_SelectedDMXDevices.get(intDMXDevice);
            o_LiveShowDMXDeviceTracking.addDMXDevice(o_DMXDevice);
          } // end loop for all device
        o_LiveShowDMXDeviceTracking.setVisible(true);
      } // end of for Device Tracking()

    private void jButton_ShowInTimelineActionPerformed(ActionEvent evt)
      { // begin showInTimeline
    // there must any object is selected
        if (m_SelectedDMXDevices.size()<=0)
          return;
    // get the vip
        LiveShowDMXVIP o_LiveShowDMXVIP=LiveShowDMXSystem.getLiveShowDMXVIP();
        if (o_LiveShowDMXVIP==null)
          return;
    // deselect the current objects
        o_LiveShowDMXVIP.clearSelectedObjects(true);
    // search for all objects in liveshow
        for (int intObject=0;intObject<o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount();intObject++)
        { // begin loop for all objects
          LiveShowObjectInterface o_LiveShowObjectInterface=o_LiveShowDMXVIP.getLiveShowObjectInterface(intObject);
          // Scene bridges are skipped. Every other timeline object is treated as a
          // LiveShowDMXObject.
          if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
                continue;
              LiveShowDMXObject o_LiveShowDMXObject=(LiveShowDMXObject) o_LiveShowObjectInterface;
              DMXScene o_DMXScene=o_LiveShowDMXObject.getDMXScene();
              DMXEffect o_DMXEffect=o_LiveShowDMXObject.getDMXEffect();
              if (o_DMXScene==null && o_DMXEffect==null)
                continue;
              // An object is selected once, as soon as any selected device has its dimmer on in
              // its scene or is used by its effect.
              for (int intDMXDevice=0;intDMXDevice<m_SelectedDMXDevices.size();intDMXDevice++)
                { // begin loop for selected devices
                  DMXDevice o_DMXDevice=m_SelectedDMXDevices.get(intDMXDevice);
                  if (o_DMXScene!=null)
                    { // begin is scene
                      if (o_DMXScene.isDimmerOn(o_DMXDevice))
                        { // begin o_DMXDevice
                          o_LiveShowDMXVIP.addSelectedObject(o_LiveShowDMXObject);
                          break;
                        }// end o_DMXDevice
                      } // end is scene
                  if (o_DMXEffect!=null)
                    { // begin is effect
                      if (o_DMXEffect.useDMXDevice(o_DMXDevice))
                        { // begin o_DMXDevice
                          o_LiveShowDMXVIP.addSelectedObject(o_LiveShowDMXObject);
                          break;
                        }// end o_DMXDevice
                      } // end is effect
                } // end loop for selected devices
        } // end loop for all objects
    // if an object is selected, than call the vip to front
        if (o_LiveShowDMXVIP.getSelectedObjectsCount()>0)
          o_LiveShowDMXVIP.toFront();
      } // end showInTimeline
    
    private void jButton_ZoomMinusActionPerformed(ActionEvent evt)
      { //begin Verkleinerung des Zoom
    //Zoom Downwards
        setZoom(m_Zoom/s_ZoomChangeFactor,-jPanel_StageView.getX()+jScrollPane_StageView.getWidth()/2,
    -jPanel_StageView.getY()+jScrollPane_StageView.getHeight()/2,null);
      } //End Verkleinerung des Zoom

    private void jButton_ZoomPlusActionPerformed(ActionEvent evt)
      { //begin Vergrößerung des Zoom
    //Zoom Upwards
        setZoom(m_Zoom*s_ZoomChangeFactor,-jPanel_StageView.getX()+jScrollPane_StageView.getWidth()/2,
    -jPanel_StageView.getY()+jScrollPane_StageView.getHeight()/2,null);
      } //Ende Vergrößerung des Zoom

    private void jButton_ZoomNullActionPerformed(ActionEvent evt)
      { //begin Full-Zoom
    //Reset the Zoom
        setZoom(1,0,0,null);
      } //Ende Full-Zoom
    
    private void jTextField_FindFilterMouseClicked(MouseEvent evt) {
        // Selecting all text on click lets new typing replace the old search.
        jTextField_FindFilter.selectAll();
    }


    private void jButton_ExportActionPerformed(ActionEvent evt)
      { //begin Export of Table (as html method to use following html text styles)
        exportHTML();
      } // end Export (as html)

    public void exportHTML()
      {
        // Only rows the table shows are exported, in view order, so the row filter and the sorting
        // apply.
        int intRowCount=jTable_Device.getRowCount();
        if (intRowCount<=0)
          return;
    // start the html export
        if (Export_HTML.export_Start(LiveShowDMXSystem.getLiveShowProjectDescription(), "DMX")==false)
           return;
        // Fixed column positions of the export. Labels and format codes are filled per index, so
        // the indexes must stay in 0..intLabelCount-1 and unique.
        int intLabelCount=12;
        int intIndexName=0;
        int intIndexDMXUniverse=1;
        int intIndexDMXStartAddress=2;
        int intIndexDMXDeviceSectorChannelCount=3;
        int intIndexDMXDeviceManufacturer=4;
        int intIndexDMXDeviceType=5;
        int intIndexPowerSource=6;
        int intIndexWattage=7;
        int intIndexDMXControl=8;
        int intIndexControl=9;
        int intIndexDimension=10;
        int intIndexDuration=11;
        ArrayList<Object> o_ArrayListLabels=new ArrayList<Object>(intLabelCount);
        ArrayList<Integer> o_ArrayListColumnFormats = new ArrayList<Integer>(intLabelCount);
        for (int intLabel=0;intLabel<intLabelCount;intLabel++)
          {
          o_ArrayListLabels.add(null);
          o_ArrayListColumnFormats.add(null);
          }
        o_ArrayListLabels.set(intIndexName,DMXDevice.DMXDeviceTableModel.COLUMN_DEVICENAME);
        o_ArrayListColumnFormats.set(intIndexName,0);
        o_ArrayListLabels.set(intIndexDMXDeviceManufacturer,DMXDevice.DMXDeviceTableModel.COLUMN_DEVICEMANUFACTURER);
        o_ArrayListColumnFormats.set(intIndexDMXDeviceManufacturer,0);
        o_ArrayListLabels.set(intIndexDMXDeviceType,DMXDevice.DMXDeviceTableModel.COLUMN_DEVICETYPE);
        o_ArrayListColumnFormats.set(intIndexDMXDeviceType,0);
        o_ArrayListLabels.set(intIndexDMXDeviceSectorChannelCount,DMXDevice.DMXDeviceTableModel.COLUMN_DEVICECHANNELS);
        o_ArrayListColumnFormats.set(intIndexDMXDeviceSectorChannelCount,2);
        o_ArrayListLabels.set(intIndexDMXUniverse,DMXDevice.DMXDeviceTableModel.COLUMN_DEVICEUNIVERSE);
        o_ArrayListColumnFormats.set(intIndexDMXUniverse,0);
        o_ArrayListLabels.set(intIndexDMXStartAddress,DMXDevice.DMXDeviceTableModel.COLUMN_DEVICEADDRESS);
        o_ArrayListColumnFormats.set(intIndexDMXStartAddress,2);
        o_ArrayListLabels.set(intIndexPowerSource,DMXDevice.DMXDeviceTableModel.COLUMN_DEVICEPOWERSOURCE);
        o_ArrayListColumnFormats.set(intIndexPowerSource,0);
        o_ArrayListLabels.set(intIndexWattage,DMXDevice.DMXDeviceTableModel.COLUMN_DEVICEWATTAGE);
        o_ArrayListColumnFormats.set(intIndexWattage,2);
        o_ArrayListLabels.set(intIndexDMXControl,XLS_COLUMNNAME_DMXCONTROL);
        o_ArrayListColumnFormats.set(intIndexDMXControl,4);
        o_ArrayListLabels.set(intIndexControl,XLS_COLUMNNAME_CONTROL);
        o_ArrayListColumnFormats.set(intIndexControl,4);
        o_ArrayListLabels.set(intIndexDimension,XLS_COLUMNNAME_DIMENSION);
        o_ArrayListColumnFormats.set(intIndexDimension,4);
        o_ArrayListLabels.set(intIndexDuration,XLS_COLUMNNAME_CONSUMPTIONDURATION);
        o_ArrayListColumnFormats.set(intIndexDuration,4);
    // start creation of table by the column descriptions
        Export_HTML.export_TableStart(o_ArrayListLabels,o_ArrayListColumnFormats);
        ArrayList<ArrayList<Object>> o_ArrayList_DeviceElements=new ArrayList<ArrayList<Object>>();
    // export all visible project objects
        for (int intRow=0;intRow<intRowCount;intRow++)
          { //begin loop for all rows
            DMXDevice o_DMXDevice;
            DMXDevice.InternalSector o_DMXDeviceInternalSector;
            try
              { //begin try extract DMXDevices
                // The view row is converted to a model row. A row that cannot be resolved to a
                // sector and device is skipped.
                int intModelRow=jTable_Device.convertRowIndexToModel(intRow);
                o_DMXDeviceInternalSector=DMXDevice.getTableModel().getDMXDeviceInternalSector(intModelRow);
                o_DMXDevice=o_DMXDeviceInternalSector.getDMXDevice();
              } //end try extract DMXDevices
            catch(Exception error)
              { //begin DMXDevicedon't extract able
                continue;
              } //end DMXDevicedon't extract able
            o_ArrayList_DeviceElements.clear();
            o_ArrayListLabels=new ArrayList<Object>(intLabelCount);
            for (int intLabel=0;intLabel<intLabelCount;intLabel++)
              o_ArrayListLabels.add(null);
            long longFrameDurationSum=0;
            // A device with several internal sectors fills one row per sector. The control and
            // duration details below are computed per device, so they repeat for each of its
            // sector rows.
            int intInternalSectorCount=o_DMXDevice.getInternalSectorCount();
            String stringDeviceName;
      // *** COLUMN ***  NAME OF DEVICE ***
            if (intInternalSectorCount>1)
              stringDeviceName=o_DMXDevice.getName()+" (DMX "+(o_DMXDeviceInternalSector.getDMXDeviceSectorIndex()+1)+")";
              else
              stringDeviceName=o_DMXDevice.getName();
      // set names to labels
            o_ArrayListLabels.set(intIndexName,stringDeviceName);
            o_ArrayListLabels.set(intIndexDMXDeviceManufacturer,o_DMXDevice.getManufactureerName());
            o_ArrayListLabels.set(intIndexDMXDeviceType,o_DMXDevice.getDeviceTypeName());
            o_ArrayListLabels.set(intIndexDMXDeviceSectorChannelCount,String.valueOf(o_DMXDeviceInternalSector.getInternalChannelCount()));
            DMXUniverse o_DMXUniverse=o_DMXDeviceInternalSector.getDMXUniverse();
            // Without a universe, both universe and start address stay empty.
            if (o_DMXUniverse==null)
              { //begin no universe is set
                o_ArrayListLabels.set(intIndexDMXUniverse,null);
                o_ArrayListLabels.set(intIndexDMXStartAddress,null);
              } //end no universe is set
              else
              { //begin universe is set
                o_ArrayListLabels.set(intIndexDMXUniverse,o_DMXUniverse.getName());
                // The start address is stored 0-based and exported 1-based. Example: 0 is shown as
                // "1".
                o_ArrayListLabels.set(intIndexDMXStartAddress,String.valueOf(o_DMXDeviceInternalSector.getDMXStartAddress()+1));
              } //end universe is set
            DMXPowerSource o_DMXPowerSource=o_DMXDeviceInternalSector.getDMXPowerSource();
            if (o_DMXPowerSource==null)
              o_ArrayListLabels.set(intIndexPowerSource,null);
              else
              o_ArrayListLabels.set(intIndexPowerSource,o_DMXPowerSource.getName());
            o_ArrayListLabels.set(intIndexWattage,String.valueOf(o_DMXDeviceInternalSector.getWattage()));
            o_ArrayListLabels.set(intIndexDMXControl,null);
            o_ArrayListLabels.set(intIndexControl,null);
            o_ArrayListLabels.set(intIndexDimension,null);
            o_ArrayListLabels.set(intIndexDuration,null);
            o_ArrayList_DeviceElements.add(o_ArrayListLabels);
      // *** DEVICE CONTROLS ***
            LiveShowDMXVIP o_LiveShowDMXVIP=LiveShowDMXSystem.getLiveShowDMXVIP();
            // Without a VIP no timeline objects are scanned, so all durations stay 0 and only
            // summary rows are written.
            int intDMXInterfacesCount=(o_LiveShowDMXVIP==null)?0:o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount();
            o_DMXDevice.getDMXDeviceType();
    // Search for all control components of the device
            for (int intDMXControl=0;intDMXControl<o_DMXDevice.getDMXControlComponentCount();intDMXControl++)
              { //begin loop for all DMX globalControlGroupsComponents
                DMXControlComponent o_DMXControlComponent=o_DMXDevice.getDMXControlComponent(intDMXControl);
                // Only dimmer components and their substitutes are counted for durations.
                if (o_DMXControlComponent==null ||
                    (    o_DMXControlComponent.getIsDimmer()==false
                      && o_DMXControlComponent.getIsDimmerSubstitute()==false))
                  continue;
      // *** DMX CONTROLS OF DEVICE ***
                for (int intControl=0;intControl<o_DMXControlComponent.getControlTypeCount();intControl++)
                  { //begin examine all control types of control component
                    DMXControlComponent.ControlType o_ControlType=o_DMXControlComponent.getControlType(intControl);
                    if (o_ControlType==null)
                      { //begin control is unknown
                        continue;
                      } //end control is unknown
      // *** CONTROL OBJECTS ***
                      for (int intDimension=0;intDimension<o_ControlType.getControlDimensionTypeCount();intDimension++)
                        { //begin examine all channels of that controls
                          DMXControlComponent.ControlDimensionType o_ControlDimensionType=o_ControlType.getControlDimensionType(intDimension);
                          if (o_ControlDimensionType==null)
                            { //begin ControlChannel is unknown
                              continue;
                            } //end ControlChannel is unknown
      // *** CHANNELS ***
      // Now search for all project objects of any scene vip in the livshow
                          long longFrameDuration=0;
                          for (int intLiveShowInterface=0;intLiveShowInterface<intDMXInterfacesCount;intLiveShowInterface++)
                            { //begin loop for all interfaces of timeline
                              LiveShowObjectInterface o_LiveShowObjectInterface=o_LiveShowDMXVIP.getLiveShowObjectInterface(intLiveShowInterface);
      // projectobject != null?
                              if (o_LiveShowObjectInterface==null)
                                { // begin unknown project object
                                  continue;
                                } // end unknown project object
                              if (o_LiveShowObjectInterface instanceof LiveShowDMXObject)
                                { //begin scene
                                  LiveShowDMXObject o_LiveShowDMXObject=(LiveShowDMXObject)o_LiveShowObjectInterface;
                                  longFrameDuration+=o_LiveShowDMXObject.getFrameDuration_consumption(o_DMXDevice, o_DMXControlComponent, intControl, intDimension);
                                } // end scene
                            }//end loop for all interfaces of timeline
      //if Frameduration is not 0, than output of this control into table
                          if (longFrameDuration>0)
                            { //Only export of something is used 
      
      // ** COLUMN * EXPORT DETAILINFORMATION
        // ** COLUMN * CONTROL COMPONENT
                              o_ArrayListLabels=new ArrayList<Object>(intLabelCount);
                              for (int intLabel=0;intLabel<intLabelCount;intLabel++)
                                o_ArrayListLabels.add(null);
                              o_ArrayListLabels.set(intIndexDMXControl,o_DMXControlComponent.getName());
        // ** COLUMN * CONTROL TYPE
                              if (o_DMXControlComponent.getControlObjectCount()>1)
                                o_ArrayListLabels.set(intIndexControl,o_ControlType.getName());
        // ** COLUMN * DIMENSION
                              if (o_ControlType.getControlDimensionTypeCount()>1)
                                o_ArrayListLabels.set(intIndexDimension,o_ControlDimensionType.getName());
      // createString for representation of runtime or time code
                              o_ArrayListLabels.set(intIndexDuration,LiveShowObject.getTimeStringFromMillis((long)(longFrameDuration*LiveShowVIP.getFRAMETIME())));
                              longFrameDurationSum+=longFrameDuration;
      // export detail information about duration of controls in vip
                              o_ArrayList_DeviceElements.add(o_ArrayListLabels);
                          } // end Only export of something is used 
                        } //end examine all channels of that controls
                  } //end examine all control types of control component
              } //end loop for all DMX globalControlGroupsComponents
            // Entry 0 is always the summary row, added above before any detail row. Its duration
            // becomes the device total when that is above 0.
            o_ArrayListLabels=o_ArrayList_DeviceElements.get(0);
      // Insert the total runtime of the device if it is on
            if (longFrameDurationSum>0)
              o_ArrayListLabels.set(intIndexDuration,LiveShowObject.getTimeStringFromMillis((long)(longFrameDurationSum*LiveShowVIP.getFRAMETIME())));
            Export_HTML.export_TableAddRow(o_ArrayListLabels);
      // Export deviceElements
            if (o_ArrayList_DeviceElements.size()>2)
              { //begin detailinformation of device found
                for (int intElement=1;intElement<o_ArrayList_DeviceElements.size();intElement++)
                  { //begin loop for all detail information
                    o_ArrayListLabels=o_ArrayList_DeviceElements.get(intElement);
                    Export_HTML.export_TableAddRow(o_ArrayListLabels);
                  } //end loop for all detail information
              } //end detailinformation of device found
          } //end  export alll DMXDevice
        Export_HTML.export_End();
      } // end Export_HTML()


    private void jButton_InvertDMXDeviceFilterActionPerformed(ActionEvent evt)
      {
        // Toggles the static invert flag shared by all filters and reapplies the current filter.
        if (DMXDeviceFilter.getInvertFilter()==false)
          DMXDeviceFilter.setInvertFilter(true);
          else
          DMXDeviceFilter.setInvertFilter(false);
        filterDMXDevices();
        this.refreshUI();
      }


    private void jButton_ShowDMXDeviceGroupsActionPerformed(ActionEvent evt)
      { //begin show DMXDeviceGroupPanel
        DMXDeviceGroupPanel.showFrame();
      } // end show DMXDeviceGroupPanel

    private void jButton_DMXSceneFilterActionPerformed(ActionEvent evt)
      { // begin Filter Scenebook of same DMXDevice
        // Needs a scene view instance, because it goes through
        // LiveShowDMXSceneView.s_SelfReference.
        LiveShowDMXSceneView o_LiveShowDMXSceneView=LiveShowDMXSceneView.s_SelfReference;
        o_LiveShowDMXSceneView.filterDMXScenes(DMXSceneFilter.s_DMXSceneFilterDevice);
        LiveShowDMXSceneView.toFront();
      } // end Filter Scenebook of same DMXDevice

    private void jCheckBox_EnableGridActionPerformed(ActionEvent evt)
      { //begin grid new status
        setGridEnabled(jCheckBox_EnableGrid.isSelected());
      } // end grid new status

    private void jTextField_GridWidthFocusLost(FocusEvent evt)
      { //begin grid new width
//a new grid with is set
    // parse the string of input field to integer
        try
          { // begin parse number
            // An empty or unparsable field throws, and refreshUI writes the current width back
            // into the field.
            int intGridWidth=Integer.decode(jTextField_GridWidth.getText());
            setGridWidth(intGridWidth);
          } // end parse number
        catch (Exception error)
          {
            this.refreshUI();
          }
      } // end grid new width
    
    private void jTextField_GridWidthKeyPressed(KeyEvent evt)
      {
        if (evt.getKeyCode()==KeyEvent.VK_ENTER)
          {
//a new grid with is set
    // parse the string of input field to integer
        try
          { // begin parse number
            // The same parsing as on focus loss, triggered by Enter.
            int intGridWidth=Integer.decode(jTextField_GridWidth.getText());
            setGridWidth(intGridWidth);
          } // end parse number
        catch (Exception error)
          {
            this.refreshUI();
          }
          }
      } // end of jTextField_GridWidthKeyPressed
    
    private void jTextField_FindFilter_DocumentChanged()
      { // begin jTextField_FindFilter_DocumentChanged()
    // get the part filter text 
        String stringFilter=jTextField_FindFilter.getText();
    // execute the file on the model of the list
        TableAndListModel.ListModel o_LiveShowListModel_DMXDeviceFilter=m_DMXDeviceFilterListModelWrapper.getListModel();
    // call the list object, that filtering is active
        o_LiveShowListModel_DMXDeviceFilter.filterByName(stringFilter);
        DMXDeviceFilter o_DMXDeviceFilter;
    // only one element?
        if (o_LiveShowListModel_DMXDeviceFilter.size()==2)
          { // begin only element found
            o_DMXDeviceFilter=(DMXDeviceFilter)o_LiveShowListModel_DMXDeviceFilter.get(1);
          } // end only element found
          else if (stringFilter.length()<=0)
            { // begin don't text filter
              o_DMXDeviceFilter=DMXDeviceFilter.s_DMXDeviceFilterAll;
            } // end don't text filter
        else
          { // begin find single filter only to the device
            o_DMXDeviceFilter=getSingleDMXDeviceFilter_DMXDevice();
          } // end find single filter only to the device
    //select the single object
        if (o_DMXDeviceFilter!=null)
          { //begin device filter found
            jComboBox_DMXDeviceFilter.setSelectedItem(o_DMXDeviceFilter);
            jComboBox_DMXDeviceFilter.repaint();
          } //end device filter found
      } // jTextField_FindFilter_DocumentChanged()

    /**
     * Returns the only filter among the current name matches whose filter interface is a
     * DMXDevice. Zero or two or more such matches give null. Index 0 is skipped as in the size==2
     * check.
     */
    public DMXDeviceFilter getSingleDMXDeviceFilter_DMXDevice()
      { // begin getSingleDMXDeviceFilter_DMXDevice
        DMXDeviceFilter o_DMXDeviceFilter=null;
        DMXDeviceFilter o_DMXDeviceFilterFound=null;
    // search for all fitted filters before object only with one
        TableAndListModel.ListModel o_LiveShowListModel_DMXDeviceFilter=m_DMXDeviceFilterListModelWrapper.getListModel();
        if (o_LiveShowListModel_DMXDeviceFilter.size()<=1)
          return(null);
        for (int intFilter=1;intFilter<o_LiveShowListModel_DMXDeviceFilter.size();intFilter++)
          { // begin loop for all filters
            o_DMXDeviceFilter=(DMXDeviceFilter)o_LiveShowListModel_DMXDeviceFilter.get(intFilter);
            if (o_DMXDeviceFilter.getFilterInterface() instanceof DMXDevice)
              { // begin filter object
                if (o_DMXDeviceFilterFound!=null)
                  { // begin two filters found
                    return(null);
                  } // end two filters found
                o_DMXDeviceFilterFound=o_DMXDeviceFilter;
              } // end filter object
          } // end loop for all filters
        return(o_DMXDeviceFilterFound);
      } // end getSingleDMXDeviceFilter_DMXDevice()

    /******************************************************************
     *
     *  change the listening property of the dmx devices on its
     *  universes
     *
     ******************************************************************/
    public void propertyChange(PropertyChangeEvent evt)
      { //begin property change
        // Only universe changes from devices are matched, the property this view registers for in
        // addDMXDevice.
        if ( (evt.getSource() instanceof DMXDevice) && "dmxdeviceUniverse".equals(evt.getPropertyName()))
          { // begin Universes changed
          } // end Universes changed
      } //end property change

    /*****************************************************************************
     *
     * register an external listener to listen the change of stage view values
     *
     * @param p_LiveShowDMXStageViewListener - the external listener
     *****************************************************************************/
    public static void addLiveShowStageViewListener(LiveShowDMXStageViewListener p_LiveShowDMXStageViewListener)
        { //begin addStageViewListener
            if (p_LiveShowDMXStageViewListener==null)
                return;
            synchronized(s_SyncStageViewListener)
              { //begin sync stageviewlistener
                // A listener already registered is not added twice, so each one gets one event per
                // notify call.
                if (s_StageViewListeners.contains(p_LiveShowDMXStageViewListener))
                    return;
                s_StageViewListeners.add(p_LiveShowDMXStageViewListener);
              } //end sync stageviewlistener
        } //end addLiveShowStageViewListener()
    /*****************************************************************************
     *
     * unregister an external listener of the change of stageview values
     *
     * @param p_LiveShowDMXStageViewListener - the listener
     *****************************************************************************/
    public static void removeLiveShowStageViewListener(LiveShowDMXStageViewListener p_LiveShowDMXStageViewListener)
        { //begin removeStageViewListener
            if (p_LiveShowDMXStageViewListener==null)
                return;
            synchronized(s_SyncStageViewListener)
              { //begin sync stageviewlistener
                s_StageViewListeners.remove(p_LiveShowDMXStageViewListener);
              } //end sync stageviewlistener
        } //end removeLiveShowStageViewListener()
    /*****************************************************************************
     *
     * send an event to all listeners, that a DMXDeviceView has added
     *
     * @param p_DMXDeviceView - the added view
     *****************************************************************************/
    public static void notifyDMXDeviceViewAdded(DMXDeviceView p_DMXDeviceView)
        { //begin notifyDMXDeviceAdded
            if (p_DMXDeviceView==null)
                return;
            ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;
            // The listener list is copied under the lock and the listeners are called outside it.
            // A listener can then add or remove listeners during its callback without a concurrent
            // modification, and no lock is held while foreign code runs. An empty list returns
            // early, and null entries are skipped. The other notify methods below follow the same
            // pattern.
            synchronized(s_SyncStageViewListener)
                { //begin sync listener
                    if (s_StageViewListeners.size()<=0)
                        return;
                    o_StageViewListeners=new ArrayList<LiveShowDMXStageViewListener>(s_StageViewListeners.size());
                    o_StageViewListeners.addAll(s_StageViewListeners);
                } //end sync listener
            for (int intListener=0;intListener<o_StageViewListeners.size();intListener++)
                { //begin inform all listener
                    LiveShowDMXStageViewListener o_StageViewListener=o_StageViewListeners.get(intListener);
                    if (o_StageViewListener==null)
                        continue;
                    o_StageViewListener.eventDMXDeviceViewAdded(p_DMXDeviceView);
                } //end inform all listener
        } //end notifyDMXDeviceViewAdded()
    /*****************************************************************************
     *
     * send an event to all listeners, that a DMXDeviceView has removed
     *
     * @param p_DMXDeviceView - the removed view
     *****************************************************************************/
    public static void notifyDMXDeviceViewRemoved(DMXDeviceView p_DMXDeviceView)
        { //begin notifyDMXDeviceViewRemoved
            if (p_DMXDeviceView==null)
                return;
            ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;
            synchronized(s_SyncStageViewListener)
                { //begin sync listener
                    if (s_StageViewListeners.size()<=0)
                        return;
                    o_StageViewListeners=new ArrayList<LiveShowDMXStageViewListener>(s_StageViewListeners.size());
                    o_StageViewListeners.addAll(s_StageViewListeners);
                } //end sync listener
            for (int intListener=0;intListener<o_StageViewListeners.size();intListener++)
                { //begin inform all listener
                    LiveShowDMXStageViewListener o_StageViewListener=o_StageViewListeners.get(intListener);
                    if (o_StageViewListener==null)
                        continue;
                    o_StageViewListener.eventDMXDeviceViewRemoved(p_DMXDeviceView);
                } //end inform all listener
        } //end notifyDMXDeviceViewRemoved()
    /*****************************************************************************
     *
     * send an event to all listeners, that a DMXDeviceView selection is changed
     *
     * @param p_DMXDeviceView - the changed view
     * @param p_Selected - if a selection is made
     *****************************************************************************/
    public static void notifyDMXDeviceViewSelected(DMXDeviceView p_DMXDeviceView, boolean p_Selected)
        { //begin notifyDMXDeviceViewSelected
            if (p_DMXDeviceView==null)
                return;
            ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;
            synchronized(s_SyncStageViewListener)
                { //begin sync listener
                    if (s_StageViewListeners.size()<=0)
                        return;
                    o_StageViewListeners=new ArrayList<LiveShowDMXStageViewListener>(s_StageViewListeners.size());
                    o_StageViewListeners.addAll(s_StageViewListeners);
                } //end sync listener
            for (int intListener=0;intListener<o_StageViewListeners.size();intListener++)
                { //begin inform all listener
                    LiveShowDMXStageViewListener o_StageViewListener=o_StageViewListeners.get(intListener);
                    if (o_StageViewListener==null)
                        continue;
                    o_StageViewListener.eventDMXDeviceViewSelected(p_DMXDeviceView, p_Selected);
                } //end inform all listener
        } //end notifyDMXDeviceViewSelected()
    /*****************************************************************************
     *
     * send an event to all listeners, that a DMXDeviceView values are changed
     *
     * @param p_DMXDeviceView - the changed view
     *****************************************************************************/
    public static void notifyDMXDeviceViewChanged(DMXDeviceView p_DMXDeviceView)
        { //begin notifyDMXDeviceViewChanged
            if (p_DMXDeviceView==null)
                return;
            ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;
            synchronized(s_SyncStageViewListener)
                { //begin sync listener
                    if (s_StageViewListeners.size()<=0)
                        return;
                    o_StageViewListeners=new ArrayList<LiveShowDMXStageViewListener>(s_StageViewListeners.size());
                    o_StageViewListeners.addAll(s_StageViewListeners);
                } //end sync listener
            for (int intListener=0;intListener<o_StageViewListeners.size();intListener++)
                { //begin inform all listener
                    LiveShowDMXStageViewListener o_StageViewListener=o_StageViewListeners.get(intListener);
                    if (o_StageViewListener==null)
                        continue;
                    o_StageViewListener.eventDMXDeviceViewChanged(p_DMXDeviceView);
                } //end inform all listener
        } //end notifyDMXDeviceViewChanged()

    /*****************************************************************************
     *
     * send an event to all listeners, thata DMXControlComponent added
     *
     * @param p_DMXControlComponent - the control component
     * @param p_Index - the index where and when the component is added 
     *****************************************************************************/
    public static void notifyDMXControlComponentAdded(DMXControlComponent p_DMXControlComponent,int p_Index)
        { //begin notifyDMXControlComponentAdded
            if (p_DMXControlComponent==null)
                return;
            ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;
            synchronized(s_SyncStageViewListener)
                { //begin sync listener
                    if (s_StageViewListeners.size()<=0)
                        return;
                    o_StageViewListeners=new ArrayList<LiveShowDMXStageViewListener>(s_StageViewListeners.size());
                    o_StageViewListeners.addAll(s_StageViewListeners);
                } //end sync listener
            for (int intListener=0;intListener<o_StageViewListeners.size();intListener++)
                { //begin inform all listener
                    LiveShowDMXStageViewListener o_StageViewListener=o_StageViewListeners.get(intListener);
                    if (o_StageViewListener==null)
                        continue;
                    o_StageViewListener.eventDMXControlComponentAdded(p_DMXControlComponent,p_Index);
                } //end inform all listener
        } //end notifyDMXControlComponentAdded()

    /*****************************************************************************
     *
     * send an event to all listeners, that a DMXControlComponent removed
     *
     * @param p_DMXControlComponent - the control component
     * @param p_Index - the index where and when the component is removed 
     *****************************************************************************/
    public static void notifyDMXControlComponentRemoved(DMXControlComponent p_DMXControlComponent,int p_Index)
        { //begin notifyDMXControlComponentRemoved
            if (p_DMXControlComponent==null)
                return;
            ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;
            synchronized(s_SyncStageViewListener)
                { //begin sync listener
                    if (s_StageViewListeners.size()<=0)
                        return;
                    o_StageViewListeners=new ArrayList<LiveShowDMXStageViewListener>(s_StageViewListeners.size());
                    o_StageViewListeners.addAll(s_StageViewListeners);
                } //end sync listener
            for (int intListener=0;intListener<o_StageViewListeners.size();intListener++)
                { //begin inform all listener
                    LiveShowDMXStageViewListener o_StageViewListener=o_StageViewListeners.get(intListener);
                    if (o_StageViewListener==null)
                        continue;
                    o_StageViewListener.eventDMXControlComponentRemoved(p_DMXControlComponent,p_Index);
                } //end inform all listener
        } //end notifyDMXControlComponentRemoved()

    /*****************************************************************************
     *
     * send an event to all listeners, that a DMXControlComponent visibility changed
     *
     * @param p_DMXControlComponent - the control component
     * @param p_Index - the index of the component
     * @param p_Visible - if visible
     *****************************************************************************/
    public static void notifyDMXControlComponentVisible(DMXControlComponent p_DMXControlComponent,int p_Index, boolean p_Visible)
        { //begin notifyDMXControlComponentVisible
            if (p_DMXControlComponent==null)
                return;
            ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;
            synchronized(s_SyncStageViewListener)
                { //begin sync listener
                    if (s_StageViewListeners.size()<=0)
                        return;
                    o_StageViewListeners=new ArrayList<LiveShowDMXStageViewListener>(s_StageViewListeners.size());
                    o_StageViewListeners.addAll(s_StageViewListeners);
                } //end sync listener
            for (int intListener=0;intListener<o_StageViewListeners.size();intListener++)
                { //begin inform all listener
                    LiveShowDMXStageViewListener o_StageViewListener=o_StageViewListeners.get(intListener);
                    if (o_StageViewListener==null)
                        continue;
                    o_StageViewListener.eventDMXControlComponentVisible(p_DMXControlComponent,p_Index,p_Visible);
                } //end inform all listener
        } //end notifyDMXControlComponentVisible()

    /**
     * send an event to all listeners, that the type of the control groups has changed
     */
    public static void notifyControlGroupsChangeType(int p_ControlGroupsChangeType)
      {
            ArrayList<LiveShowDMXStageViewListener> o_StageViewListeners;
            synchronized(s_SyncStageViewListener)
                { //begin sync listener
                    if (s_StageViewListeners.size()<=0)
                        return;
                    o_StageViewListeners=new ArrayList<LiveShowDMXStageViewListener>(s_StageViewListeners.size());
                    o_StageViewListeners.addAll(s_StageViewListeners);
                } //end sync listener
            for (int intListener=0;intListener<o_StageViewListeners.size();intListener++)
                { //begin inform all listener
                    LiveShowDMXStageViewListener o_StageViewListener=o_StageViewListeners.get(intListener);
                    if (o_StageViewListener==null)
                        continue;
                    o_StageViewListener.eventControlGroupsChangeType(p_ControlGroupsChangeType);
                } //end inform all listener
      } // end notifyControlGroupsChangeType()
} //end of class LiveShowDMXStageView
