package StartPackage;

import ElreBex.LiveShowDMXVIP;

import JalviDex.DMXDeviceGroup;
import JalviDex.DMXDeviceGroupPanel;
import JalviDex.DMXPresets;
import JalviDex.DMXPresetsPanel;

import NorneVia.LiveShowDMXInputSettings;
import NorneVia.LiveShowQuameZaMainView;

import LiveShowControlObjects.ControlGroup;

import LiveShowNotificationPackage.LiveShowNotification;

import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import OS.OSChecker;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

public class LiveShowDMXMainFrame extends JFrame
{
    //  the project used until one is saved or opened
    private static final String DEFAULT_PROJECTNAME = "Untitled";

    //  the DMX timeline
    private LiveShowDMXVIP m_LiveShowDMXVIP;

    //  the main mixer
    private LiveShowQuameZaMainView m_LiveShowQuameZaMainView;

    private JTabbedPane jTabbedPane_Views;

    //  ##########################################################################
    /**
    *  constructor: the timeline, a project, a tab for each view and the project menu
    *  @param  void
    *  @return void
    */
    public LiveShowDMXMainFrame()
    {
        super("LiveShow DMX");

        // The timeline is registered with LiveShowDMXSystem both as the timeline and as the jingle
        // container; closeProject makes the same two calls for every new timeline.
        m_LiveShowDMXVIP = new LiveShowDMXVIP(true);
        LiveShowDMXSystem.setLiveShowDMXVIP(m_LiveShowDMXVIP);
        LiveShowDMXSystem.setJingleContainer(m_LiveShowDMXVIP);
        LiveShowDMXSystem.setLiveShowProjectDescription(new LiveShowProjectDescription(getDefaultProjectFolder()));
        //  the group that a double click on a control adds the control to
        LiveShowDMXSystem.setControlGroupActive(new ControlGroup(0));

        m_LiveShowQuameZaMainView = new LiveShowQuameZaMainView();

        jTabbedPane_Views = new JTabbedPane();
        jTabbedPane_Views.addTab("Stage", LiveShowDMXSystem.getLiveShowDMXStageView());
        jTabbedPane_Views.addTab("Mixers", LiveShowDMXSystem.getLiveShowQuameZaView());
        jTabbedPane_Views.addTab("Main Mixer", m_LiveShowQuameZaMainView);
        jTabbedPane_Views.addTab("Scenes", LiveShowDMXSystem.getLiveShowDMXSceneView());
        jTabbedPane_Views.addTab("Effects", LiveShowDMXSystem.getLiveShowDMXEffectsView());
        jTabbedPane_Views.addTab("Timeline", m_LiveShowDMXVIP.getLiveShowVIPPanel());
        jTabbedPane_Views.addTab("Hardware", LiveShowDMXSystem.getLiveShowDMXHardwareSettings());
        setContentPane(jTabbedPane_Views);
        //  a drag held over a tab shows that tab, so a scene can be dragged from the scenes onto the timeline
        new DropTarget(jTabbedPane_Views, DnDConstants.ACTION_COPY_OR_MOVE, new DropTargetAdapter()
        {
            //  ##########################################################################
            /**
            *  drag over: select the tab under the mouse
            *  @param  p_DropTargetDragEvent drag event
            *  @return void
            */
            @Override
            public void dragOver(DropTargetDragEvent p_DropTargetDragEvent)
            {
                // indexAtLocation gives -1 when the mouse is not over a tab, so the selection only
                // changes over a tab.
                int intTab = jTabbedPane_Views.indexAtLocation(p_DropTargetDragEvent.getLocation().x, p_DropTargetDragEvent.getLocation().y);
                if (intTab >= 0)
                {
                    jTabbedPane_Views.setSelectedIndex(intTab);
                }
                // The tab pane itself never accepts the drag; it only switches the shown tab.
                p_DropTargetDragEvent.rejectDrag();
            }

            //  ##########################################################################
            /**
            *  drop: nothing is dropped onto the tabs
            *  @param  p_DropTargetDropEvent drop event
            *  @return void
            */
            @Override
            public void drop(DropTargetDropEvent p_DropTargetDropEvent)
            {
                p_DropTargetDropEvent.rejectDrop();
            }
        }, true);

        //  the DMX input settings open in a frame of their own from the hardware settings
        JFrame o_JFrame_InputSettings = new JFrame("DMX Input");
        // The same input settings panel is shown in this frame, and its resize label resizes this
        // frame.
        o_JFrame_InputSettings.setContentPane(LiveShowDMXSystem.getLiveShowDMXInputSettings());
        LiveShowDMXSystem.getLiveShowDMXInputSettings().getLabel_ResizeFrame().setContainer(o_JFrame_InputSettings);
        o_JFrame_InputSettings.pack();
        // The frame is built once and reused: a JFrame hides on close by default, so each later
        // call shows the same frame again and brings it to the front.
        LiveShowDMXInputSettings.setFrameParent(() ->
        {
            o_JFrame_InputSettings.setVisible(true);
            o_JFrame_InputSettings.toFront();
        });

        //  the device groups and a tab for each kind of presets open in a frame of their own from the stage view
        JFrame o_JFrame_DeviceGroups = new JFrame("Device Groups");
        JTabbedPane o_JTabbedPane_DeviceGroups = new JTabbedPane();
        DMXDeviceGroupPanel o_DMXDeviceGroupPanel = new DMXDeviceGroupPanel();
        o_JTabbedPane_DeviceGroups.addTab("Device Groups", o_DMXDeviceGroupPanel);
        // One tab per preset kind, titled with that preset's own name.
        for (DMXPresets o_DMXPresets : new DMXPresets[] {DMXPresets.s_Presets_Dimmer, DMXPresets.s_Presets_Color, DMXPresets.s_Presets_Position})
        {
            o_JTabbedPane_DeviceGroups.addTab(o_DMXPresets.getName(), new DMXPresetsPanel(o_DMXPresets));
        }
        o_JFrame_DeviceGroups.setContentPane(o_JTabbedPane_DeviceGroups);
        o_DMXDeviceGroupPanel.getLabel_ResizeFrame().setContainer(o_JFrame_DeviceGroups);
        o_JFrame_DeviceGroups.pack();
        DMXDeviceGroupPanel.setFrameParent(() ->
        {
            o_JFrame_DeviceGroups.setVisible(true);
            o_JFrame_DeviceGroups.toFront();
        });

        setJMenuBar(createMenuBar());
        // Closing the main frame ends the program, and with it the input and device group frames.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(1280, 800);
    }

    //  ##########################################################################
    /**
    *  the project menu and the mixer units menu
    *  @param  void
    *  @return JMenuBar menu bar
    */
    private JMenuBar createMenuBar()
    {
        JMenu o_JMenuProject = new JMenu("Project");
        addMenuItem(o_JMenuProject, "New", () -> newProject());
        addMenuItem(o_JMenuProject, "Open...", () -> chooseProject(true, false));
        // Saves to the actual project's folder, which is the default folder until a project is
        // opened or saved elsewhere.
        addMenuItem(o_JMenuProject, "Save", () -> saveProject(LiveShowDMXSystem.getLiveShowProjectDescription()));
        addMenuItem(o_JMenuProject, "Save As...", () -> chooseProject(false, false));
        addMenuItem(o_JMenuProject, "Import...", () -> chooseProject(true, true));

        JMenu o_JMenuMixer = new JMenu("Mixer units");
        JCheckBoxMenuItem o_JMenuItemPercent = new JCheckBoxMenuItem("Percent", LiveShowDMXSystem.getShowUnitMixer_Percent());
        // The check state is read from LiveShowDMXSystem only once, when the menu is built; each
        // click writes the new state back.
        o_JMenuItemPercent.addActionListener(p_ActionEvent -> LiveShowDMXSystem.setUnitMixer_Percent(o_JMenuItemPercent.isSelected()));
        o_JMenuMixer.add(o_JMenuItemPercent);
        JCheckBoxMenuItem o_JMenuItemByteValues = new JCheckBoxMenuItem("Byte values", LiveShowDMXSystem.getShowUnitMixer_ByteValues());
        o_JMenuItemByteValues.addActionListener(p_ActionEvent -> LiveShowDMXSystem.setUnitMixer_ByteValues(o_JMenuItemByteValues.isSelected()));
        o_JMenuMixer.add(o_JMenuItemByteValues);

        JMenuBar o_JMenuBar = new JMenuBar();
        o_JMenuBar.add(o_JMenuProject);
        o_JMenuBar.add(o_JMenuMixer);
        return o_JMenuBar;
    }

    //  ##########################################################################
    /**
    *  add a menu item that runs an action
    *  @param  p_JMenu menu
    *  @param  p_Text text of the item
    *  @param  p_Action action
    *  @return void
    */
    private void addMenuItem(JMenu p_JMenu, String p_Text, Runnable p_Action)
    {
        JMenuItem o_JMenuItem = new JMenuItem(p_Text);
        o_JMenuItem.addActionListener(p_ActionEvent -> p_Action.run());
        p_JMenu.add(o_JMenuItem);
    }

    //  ##########################################################################
    /**
    *  the folder of the project used until one is saved or opened
    *  @param  void
    *  @return File folder
    */
    private static File getDefaultProjectFolder()
    {
        // Both startup and New use this folder, so saving an untitled project writes under the
        // user config directory.
        return new File(OSChecker.getUserHomeConfigDirectory(), DEFAULT_PROJECTNAME);
    }

    //  ##########################################################################
    /**
    *  ask for a project folder, then open, import or save the project there
    *  @param  p_Open true = open or import, false = save as
    *  @param  p_Import true = import into the actual project
    *  @return void
    */
    private void chooseProject(boolean p_Open, boolean p_Import)
    {
        JFileChooser o_JFileChooser = new JFileChooser(OSChecker.getUserHomeConfigDirectory());
        // A project is a folder, so only directories can be chosen.
        o_JFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int intResult = p_Open ? o_JFileChooser.showOpenDialog(this) : o_JFileChooser.showSaveDialog(this);
        // Cancel or a chooser error leaves the actual project unchanged.
        if (intResult != JFileChooser.APPROVE_OPTION) return;

        // For Save As, the chosen folder becomes the actual project only once saveProject has
        // finished.
        LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription(o_JFileChooser.getSelectedFile());
        if (p_Open)
        {
            openProject(o_LiveShowProjectDescription, p_Import);
        }
        else
        {
            saveProject(o_LiveShowProjectDescription);
        }
    }

    //  ##########################################################################
    /**
    *  close every part of the actual project and start the default project
    *  @param  void
    *  @return void
    */
    public void newProject()
    {
        // Everything is closed before the default description is set, so no part of the old
        // project is left behind under the new description.
        closeProject();
        LiveShowDMXSystem.setLiveShowProjectDescription(new LiveShowProjectDescription(getDefaultProjectFolder()));
    }

    //  ##########################################################################
    /**
    *  close every part: the timeline, then the parts LiveShowDMXSystem holds
    *  @param  void
    *  @return void
    */
    private void closeProject()
    {
        // The old timeline is taken out of LiveShowDMXSystem before it is closed, and only then
        // are the system's parts and the groups cleared.
        LiveShowDMXSystem.removeLiveShowDMXVIP(m_LiveShowDMXVIP);
        m_LiveShowDMXVIP.close();
        LiveShowDMXSystem.closeProject();
        DMXDeviceGroup.clear();

        // The tab index must be read while the old panel is still a tab. indexOfComponent gives -1
        // otherwise, and setComponentAt then throws. Swapping the panel keeps the tab's position
        // and title.
        int intTimeline = jTabbedPane_Views.indexOfComponent(m_LiveShowDMXVIP.getLiveShowVIPPanel());
        m_LiveShowDMXVIP = new LiveShowDMXVIP(true);
        LiveShowDMXSystem.setLiveShowDMXVIP(m_LiveShowDMXVIP);
        LiveShowDMXSystem.setJingleContainer(m_LiveShowDMXVIP);
        jTabbedPane_Views.setComponentAt(intTimeline, m_LiveShowDMXVIP.getLiveShowVIPPanel());
    }

    //  ##########################################################################
    /**
    *  save the project: the timeline saves every part with it (hardware, universes with device types, devices and presets, power sources, mixers, scenes, effects), then the groups; old files of the parts are deleted first
    *  @param  p_LiveShowProjectDescription project
    *  @return void
    */
    public void saveProject(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        // All deletes run before any save, so none of them can remove a file this save has just
        // written.
        LiveShowDMXVIP.deleteDMXVIP(m_LiveShowDMXVIP, p_LiveShowProjectDescription);
        LiveShowDMXSystem.deleteDMXEffects(p_LiveShowProjectDescription);
        DMXDeviceGroup.deleteGroups(p_LiveShowProjectDescription);

        LiveShowDMXVIP.saveDMXVIP(m_LiveShowDMXVIP, p_LiveShowProjectDescription, new LiveShow_ExportDescription(true, false));
        // The cast picks the ArrayList overload for the null argument.
        DMXDeviceGroup.saveGroups(p_LiveShowProjectDescription, (ArrayList<DMXDeviceGroup>) null);

        // The description is set only after saving, so Save As switches the actual project to the
        // new folder.
        LiveShowDMXSystem.setLiveShowProjectDescription(p_LiveShowProjectDescription);
    }

    //  ##########################################################################
    /**
    *  open a project, or import it into the actual one: the timeline loads every part before itself, each after what it needs
    *  (hardware, universes with device types and devices, power sources, mixers, scenes, effects), then the groups, which need the devices
    *  @param  p_LiveShowProjectDescription project
    *  @param  p_Import true = import into the actual project, false = close the actual project and open this one
    *  @return void
    */
    public void openProject(LiveShowProjectDescription p_LiveShowProjectDescription, boolean p_Import)
    {
        // The import description gets the inverse of p_Import.
        LiveShow_ImportDescription o_LiveShow_ImportDescription = new LiveShow_ImportDescription(!p_Import);
        if (!p_Import)
        {
            // Only opening closes and replaces the actual project. An import keeps the actual
            // description, so a later Save writes to the actual project's folder.
            closeProject();
            LiveShowDMXSystem.setLiveShowProjectDescription(p_LiveShowProjectDescription);
        }

        LiveShowNotification o_LiveShowNotification = new LiveShowNotification(p_LiveShowProjectDescription.getProjectName(), 0, 0, true);
        LiveShowDMXVIP.loadDMXVIP(m_LiveShowDMXVIP, p_LiveShowProjectDescription, o_LiveShow_ImportDescription, o_LiveShowNotification);
        // Must stay after loadDMXVIP, since the groups are loaded only after the timeline has
        // loaded the devices.
        DMXDeviceGroup.loadGroups(p_LiveShowProjectDescription, o_LiveShow_ImportDescription);
        o_LiveShowNotification.close();
    }
}
