/*
 * Builds a Swing frame with two tabs: devices against scenes, and devices against objects. Each
 * tab is a vertical split pane with a cross table above an edit panel. Selection and copy
 * callbacks from each table are forwarded to the matching edit panel. Open frames are kept in a
 * static list. Static fields hold the last window bounds and divider locations, which are updated
 * on resize and move, so a new frame opens with the layout the previous one left. The constructor
 * registers the frame, builds the components and applies the saved layout; close, run from the
 * window-closing event, undoes those registrations.
 */
package NorneVia;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObject;

import StartPackage.LiveShowDMXSystem;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.border.Border;

public class LiveShowDMXDeviceTracking extends javax.swing.JFrame implements ComponentListener, LiveShowDMXCrossTable_DMXDeviceDMXScene.SelectionListenerDMXDeviceDMXScene, LiveShowDMXCrossTable_DMXDeviceDMXObject.SelectionListenerDMXDeviceDMXObject {
    /**
     * Frames registered by their constructor and removed again in close;
     * addLiveShowDMXDeviceTracking refuses null and an instance already present.
     */
    public static ArrayList<LiveShowDMXDeviceTracking> s_DMXDeviceTrackings = new ArrayList();
    
    /**
     * Only hides each registered frame: setVisible(false) raises no windowClosing event, so close
     * is not run and the frames stay in the list.
     */
    public static void closeAll() {
        // Walks from the last index down to 0; with an empty list the body never runs.
        for (int intDialog = s_DMXDeviceTrackings.size() - 1; intDialog >= 0; intDialog--) {
            LiveShowDMXDeviceTracking o_LiveShowDMXDeviceTracking = s_DMXDeviceTrackings.get(intDialog);
            
            if(o_LiveShowDMXDeviceTracking != null) {
                o_LiveShowDMXDeviceTracking.setVisible(false);
            }
        }
    }    
    
    public static void addLiveShowDMXDeviceTracking(LiveShowDMXDeviceTracking p_LiveShowDMXDeviceTracking) {
        if (p_LiveShowDMXDeviceTracking == null) {
            return;
        }
        
        if(s_DMXDeviceTrackings.contains(p_LiveShowDMXDeviceTracking)) {
            return;
        }
        
        s_DMXDeviceTrackings.add(p_LiveShowDMXDeviceTracking);
    }

    /**
     * The contains check makes removing an unregistered or already removed frame a no-op.
     */
    public static void removeLiveShowDMXDeviceTracking(LiveShowDMXDeviceTracking p_LiveShowDMXDeviceTracking) {
        if (p_LiveShowDMXDeviceTracking == null) {
            return;
        }
        
        if(!s_DMXDeviceTrackings.contains(p_LiveShowDMXDeviceTracking)) {
            return;
        }
        
        s_DMXDeviceTrackings.remove(p_LiveShowDMXDeviceTracking);
    }
    
    /**
     * These strings are non-final and are read once per frame: the title in the constructor and
     * the tab headers in initComponentsFurther, so later changes only reach frames built
     * afterwards.
     */
    @LiveLanguageString 
    public static String WINDOWTITLE = "Devicetracking";
    @LiveLanguageString 
    public static String TAB_SCENES_HEADER = "Scenes";
    @LiveLanguageString 
    public static String TAB_OBJECTS_HEADER = "Objects";

    /**
     * Stays null until the first frame is built, then is one shared Rectangle updated in place by
     * componentResized and componentMoved; setBounds copies its values into each new frame.
     */
    public static Rectangle s_LastBounds = null;
    public static int s_LastDividerLocation_DMXDeviceDMXScene;
    public static int s_LastDividerLocation_DMXDeviceDMXObject;
    /**
     * Last width and height recorded by componentResized; it starts at 0x0, so the first resize to
     * a real size always counts as a change.
     */
    private Dimension m_OldSize;
    
    /**
     * Creates new form LiveShowDMXDeviceTracking
     */
    public LiveShowDMXDeviceTracking() {
        super.setAlwaysOnTop(false);
        // m_OldSize must exist before componentResized can run, which is why this comes first.
        initMembers();
        addLiveShowDMXDeviceTracking(this);
        initComponents();
        // Registered before initComponentsFurther applies the translatable title strings to the
        // tabs.
        LiveLanguage.addLanguageListener(this, null);
        initComponentsFurther();
        super.setTitle(WINDOWTITLE);
        addWindowFocusListener(LiveShowDMXSystem.getHelpFocusListener());
    }

    private void initMembers() {
        m_OldSize = new Dimension(0, 0);
    }
        
    private void initComponentsFurther() {
        getContentPane().setBackground(new Color(0x33, 0x33, 0x33));
        ImageIcon o_ImageIcon = new ImageIcon(getClass().getResource("/IconsPackage/Device_Tracking.png"));
        setIconImage(o_ImageIcon.getImage()); 
        jLabel_ResizeFrame1.setContainer(this);
        liveShowDMXCrossTable_DMXDeviceDMXScene1.addSelectionListener(this);
        // Puts the divider so the edit panel gets its preferred height: for example, with a split
        // pane preferred height of 600, a panel of 200 and divider size 16, the divider sits at
        // 600 - 200 - 16 = 384.
        jSplitPane_DMXDeviceDMXScene.setDividerLocation(jSplitPane_DMXDeviceDMXScene.getPreferredSize().height - dMXTrackingSceneEditPanel1.getPreferredSize().height - jSplitPane_DMXDeviceDMXScene.getDividerSize());
        liveShowDMXCrossTable_DMXDeviceDMXObject1.addSelectionListener(this);
        jSplitPane_DMXDeviceDMXObject.setDividerLocation(jSplitPane_DMXDeviceDMXObject.getPreferredSize().height - dMXTrackingObjectEditPanel1.getPreferredSize().height - jSplitPane_DMXDeviceDMXObject.getDividerSize());
        if(s_LastBounds == null) {
            Dimension o_Size = getPreferredSize();
            s_LastBounds = new Rectangle(0, 0, o_Size.width, o_Size.height);
            s_LastDividerLocation_DMXDeviceDMXScene = jSplitPane_DMXDeviceDMXScene.getDividerLocation();
            s_LastDividerLocation_DMXDeviceDMXObject = jSplitPane_DMXDeviceDMXObject.getDividerLocation();
        }
        setBounds(s_LastBounds);
        jSplitPane_DMXDeviceDMXScene.setDividerLocation(s_LastDividerLocation_DMXDeviceDMXScene);
        jSplitPane_DMXDeviceDMXObject.setDividerLocation(s_LastDividerLocation_DMXDeviceDMXObject);
        // Overwrites the literal titles set in initComponents; index 0 is the scenes tab and 1 the
        // objects tab, matching the addTab order.
        jTabbedPane1.setTitleAt(0, TAB_SCENES_HEADER);
        jTabbedPane1.setTitleAt(1, TAB_OBJECTS_HEADER);
        // Under the basic split pane UI, the divider is a child component of the split pane, so it
        // is restyled by searching the children; if no child is a BasicSplitPaneDivider, nothing
        // changes.
        for(int intCopmponent = 0; intCopmponent < jSplitPane_DMXDeviceDMXScene.getComponentCount(); intCopmponent++) {
            Component o_Component = jSplitPane_DMXDeviceDMXScene.getComponent(intCopmponent);
            if(o_Component instanceof javax.swing.plaf.basic.BasicSplitPaneDivider) {
                javax.swing.plaf.basic.BasicSplitPaneDivider o_BasicSplitPaneDivider = (javax.swing.plaf.basic.BasicSplitPaneDivider) o_Component;
                o_BasicSplitPaneDivider.setForeground(Color.WHITE);
                o_BasicSplitPaneDivider.setBackground(Color.BLACK);
                o_BasicSplitPaneDivider.setBorder(new DividerBorder());
            }
        }
        for(int intCopmponent = 0; intCopmponent < jSplitPane_DMXDeviceDMXObject.getComponentCount(); intCopmponent++) {
            Component o_Component = jSplitPane_DMXDeviceDMXObject.getComponent(intCopmponent);
            if(o_Component instanceof javax.swing.plaf.basic.BasicSplitPaneDivider) {
                javax.swing.plaf.basic.BasicSplitPaneDivider o_BasicSplitPaneDivider = (javax.swing.plaf.basic.BasicSplitPaneDivider) o_Component;
                o_BasicSplitPaneDivider.setForeground(Color.WHITE);
                o_BasicSplitPaneDivider.setBackground(Color.BLACK);
                o_BasicSplitPaneDivider.setBorder(new DividerBorder());
            }
        }
        // Each edit panel is tied to the table of its own tab as its selection source.
        dMXTrackingSceneEditPanel1.addSelectionSourceInterface(liveShowDMXCrossTable_DMXDeviceDMXScene1);
        dMXTrackingObjectEditPanel1.addSelectionSourceInterface(liveShowDMXCrossTable_DMXDeviceDMXObject1);
        // Added last, after bounds and dividers have been set from the saved values.
        addComponentListener(this);
    }
    
    /**
     * Paints the divider as a dark gray horizontal line through its vertical middle, shortened by
     * m_ReduceLine at each end. For a 300x16 divider the line runs from (20,8) to (280,8). Zero
     * insets mean the border takes no space, and the x and y arguments are not used.
     */
    public static class DividerBorder implements Border {
        private Insets m_Insets;
        private int m_ReduceLine;
        
        public DividerBorder() {
            initMembers();
        }
                
        private void initMembers() {
            m_Insets = new Insets(0, 0, 0, 0);
            m_ReduceLine = 20;
        }
        
        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            Color o_ColorOld = g.getColor();
            g.setColor(Color.DARK_GRAY);
            g.drawLine(m_ReduceLine, height/2, width - m_ReduceLine, height/2);
            // Restores the caller's colour so later painting on the same Graphics is unaffected.
            g.setColor(o_ColorOld);
        }
        
        @Override
        public Insets getBorderInsets(Component c) {
            return m_Insets;
        }
        
        @Override
        public boolean isBorderOpaque() {
            return true;
        }        
    }
    
    /**
     * Runs from windowClosing. It detaches the frame from the help focus and language listeners,
     * closes both tables and both edit panels, and drops the frame from s_DMXDeviceTrackings. The
     * DISPOSE_ON_CLOSE setting then disposes the window.
     */
    public void close() {
        removeWindowFocusListener(LiveShowDMXSystem.getHelpFocusListener());
        LiveLanguage.removeLanguageListener(this);
        liveShowDMXCrossTable_DMXDeviceDMXScene1.removeSelectionListener(this);
        dMXTrackingSceneEditPanel1.removeSelectionSourceInterface(liveShowDMXCrossTable_DMXDeviceDMXScene1);
        liveShowDMXCrossTable_DMXDeviceDMXScene1.close();
        dMXTrackingSceneEditPanel1.close();
        liveShowDMXCrossTable_DMXDeviceDMXObject1.close();
        dMXTrackingObjectEditPanel1.close();
        removeLiveShowDMXDeviceTracking(this);
        removeComponentListener(this);
        LiveLanguage.removeLanguageListener(this);
    }
    
    /**
     * Forwarded to both tables so the two tabs list the same devices.
     */
    public void addDMXDevice(DMXDevice p_DMXDevice) {
        liveShowDMXCrossTable_DMXDeviceDMXScene1.addDMXDevice(p_DMXDevice);
        liveShowDMXCrossTable_DMXDeviceDMXObject1.addDMXDevice(p_DMXDevice);
    }
    
    public void removeDMXDevice(DMXDevice p_DMXDevice) {
        liveShowDMXCrossTable_DMXDeviceDMXScene1.removeDMXDevice(p_DMXDevice);
        liveShowDMXCrossTable_DMXDeviceDMXObject1.removeDMXDevice(p_DMXDevice);
    }
        
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel_CrossDMXDeviceDMXScene = new javax.swing.JPanel();
        jSplitPane_DMXDeviceDMXScene = new javax.swing.JSplitPane();
        liveShowDMXCrossTable_DMXDeviceDMXScene1 = new LiveShowDMXCrossTable_DMXDeviceDMXScene();
        dMXTrackingSceneEditPanel1 = new DMXTrackingSceneEditPanel();
        jPanel_CrossDMXDeviceDMXObject = new javax.swing.JPanel();
        jSplitPane_DMXDeviceDMXObject = new javax.swing.JSplitPane();
        liveShowDMXCrossTable_DMXDeviceDMXObject1 = new LiveShowDMXCrossTable_DMXDeviceDMXObject();
        dMXTrackingObjectEditPanel1 = new DMXTrackingObjectEditPanel();

        // Closing the window first fires windowClosing (close), then disposes the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("DeviceTracking");
        // This size becomes the default s_LastBounds for the first frame through getPreferredSize.
        setPreferredSize(new java.awt.Dimension(459, 700));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jLabel_ResizeFrame1.setName(""); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The resize label and the tabbed pane share cell 0,0. The label keeps its own size in the
        // bottom-right corner, while the tabbed pane fills the cell.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        getContentPane().add(jLabel_ResizeFrame1, gridBagConstraints);

        jPanel_CrossDMXDeviceDMXScene.setLayout(new java.awt.GridBagLayout());

        jSplitPane_DMXDeviceDMXScene.setDividerSize(16);
        jSplitPane_DMXDeviceDMXScene.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane_DMXDeviceDMXScene.setLeftComponent(liveShowDMXCrossTable_DMXDeviceDMXScene1);

        // The minimum height limits how far the divider can be dragged down. The preferred height
        // feeds the default divider calculation in initComponentsFurther.
        dMXTrackingSceneEditPanel1.setMinimumSize(new java.awt.Dimension(100, 100));
        dMXTrackingSceneEditPanel1.setPreferredSize(new java.awt.Dimension(100, 200));
        jSplitPane_DMXDeviceDMXScene.setRightComponent(dMXTrackingSceneEditPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_CrossDMXDeviceDMXScene.add(jSplitPane_DMXDeviceDMXScene, gridBagConstraints);

        jTabbedPane1.addTab("Scenes", jPanel_CrossDMXDeviceDMXScene);

        jPanel_CrossDMXDeviceDMXObject.setLayout(new java.awt.GridBagLayout());

        jSplitPane_DMXDeviceDMXObject.setDividerSize(16);
        jSplitPane_DMXDeviceDMXObject.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jSplitPane_DMXDeviceDMXObject.setLeftComponent(liveShowDMXCrossTable_DMXDeviceDMXObject1);

        dMXTrackingObjectEditPanel1.setMinimumSize(new java.awt.Dimension(100, 100));
        // A taller preferred height than the scene panel's 200 gives the object tab a higher
        // default divider gap: 330 plus the 16-pixel divider.
        dMXTrackingObjectEditPanel1.setPreferredSize(new java.awt.Dimension(100, 330));
        jSplitPane_DMXDeviceDMXObject.setRightComponent(dMXTrackingObjectEditPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_CrossDMXDeviceDMXObject.add(jSplitPane_DMXDeviceDMXObject, gridBagConstraints);

        jTabbedPane1.addTab("Objects", jPanel_CrossDMXDeviceDMXObject);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jTabbedPane1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        close();
    }//GEN-LAST:event_formWindowClosing

    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // The tables receive their data source when the window opens, not in the constructor, so
        // they are only filled once the frame is shown.
        liveShowDMXCrossTable_DMXDeviceDMXScene1.setLiveShowDMXVIP(LiveShowDMXSystem.getLiveShowDMXVIP());
        liveShowDMXCrossTable_DMXDeviceDMXObject1.setLiveShowDMXVIP(LiveShowDMXSystem.getLiveShowDMXVIP());
    }//GEN-LAST:event_formWindowOpened
    
    /**
     * A selection in the scene table shows that scene and device pair in the scene edit panel.
     */
    @Override
    public void valueChanged(javax.swing.JTable p_JTable, DMXScene p_DMXScene, DMXDevice p_DMXDevice) {
        dMXTrackingSceneEditPanel1.setSelected(p_DMXScene, p_DMXDevice);
    }
    
    @Override
    public void valueCopy(javax.swing.JTable p_JTable, DMXScene p_DMXScene, DMXDevice p_DMXDevice) {
        dMXTrackingSceneEditPanel1.copyFrom(p_DMXDevice, p_DMXScene);
        dMXTrackingSceneEditPanel1.setCopyModeOn(null, false);
    }
    
    @Override
    public void valueChanged(javax.swing.JTable p_JTable, LiveShowObject p_DMXObject, DMXDevice p_DMXDevice) {
        dMXTrackingObjectEditPanel1.setSelected(p_DMXObject, p_DMXDevice);
    }
    
    @Override
    public void valueCopy(javax.swing.JTable p_JTable, LiveShowObject p_DMXObject, DMXDevice p_DMXDevice) {
        dMXTrackingObjectEditPanel1.copyFrom(p_DMXObject, p_DMXDevice);
        dMXTrackingObjectEditPanel1.setCopyModeOn(null, false);
    }
    
    @Override
    public void componentResized(ComponentEvent e) {
        // Guards against running before the first frame has created the shared Rectangle.
        if(s_LastBounds == null) {
            return;
        }

        if(getWidth() == m_OldSize.width && getHeight() == m_OldSize.height) {
            return;
        }
        m_OldSize.setSize(getWidth(), getHeight());
        Rectangle o_Bounds = getBounds();
        s_LastBounds.setBounds(o_Bounds.x, o_Bounds.y, o_Bounds.width, o_Bounds.height);
        s_LastDividerLocation_DMXDeviceDMXScene = jSplitPane_DMXDeviceDMXScene.getDividerLocation();
        s_LastDividerLocation_DMXDeviceDMXObject = jSplitPane_DMXDeviceDMXObject.getDividerLocation();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        if(s_LastBounds == null) {
            return;
        }
        Rectangle o_Bounds = getBounds();
        s_LastBounds.setBounds(o_Bounds.x, o_Bounds.y, o_Bounds.width, o_Bounds.height);
        s_LastDividerLocation_DMXDeviceDMXScene = jSplitPane_DMXDeviceDMXScene.getDividerLocation();
        s_LastDividerLocation_DMXDeviceDMXObject = jSplitPane_DMXDeviceDMXObject.getDividerLocation();
    }

    @Override
    public void componentShown(ComponentEvent e) {

    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private DMXTrackingObjectEditPanel dMXTrackingObjectEditPanel1;
    private DMXTrackingSceneEditPanel dMXTrackingSceneEditPanel1;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private javax.swing.JPanel jPanel_CrossDMXDeviceDMXObject;
    private javax.swing.JPanel jPanel_CrossDMXDeviceDMXScene;
    private javax.swing.JSplitPane jSplitPane_DMXDeviceDMXObject;
    private javax.swing.JSplitPane jSplitPane_DMXDeviceDMXScene;
    private javax.swing.JTabbedPane jTabbedPane1;
    private LiveShowDMXCrossTable_DMXDeviceDMXObject liveShowDMXCrossTable_DMXDeviceDMXObject1;
    private LiveShowDMXCrossTable_DMXDeviceDMXScene liveShowDMXCrossTable_DMXDeviceDMXScene1;
    // End of variables declaration//GEN-END:variables
}
