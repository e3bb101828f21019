package StartPackage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DMX512.DMXUniverse;

import ElreBex.LiveShowDMXObjectDescription;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;
import JalviDex.DMXDeviceType;

import LiveShowControlObjects.ControlObject;

import LiveShowControls.JControlSlider;

import LiveShowObjectPackage.LiveShowProjectDescription;

import MiveTor.DMXScene;
import MiveTor.DMXSceneFilter;
import MiveTor.DMXSceneTest;

import NorneVia.LiveShowDMXSceneView;
import NorneVia.LiveShowDMXStageSetup;
import NorneVia.LiveShowDMXStageView;
import NorneVia.LiveShowQuameZaMainView;

import QuameZa.DMXControlComponent;
import QuameZa.DMXControlDescription;
import QuameZa.QuameZaPanel;

import RalvaVex.DMXPowerSource;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//  the main window under Xvfb: its views, and a project saved and opened again through its own methods, its universes imported again
public class LiveShowDMXMainFrameTest
{
    /**
     * one window for all tests; each test that changes the project starts with newProject.
     */
    private static LiveShowDMXMainFrame s_LiveShowDMXMainFrame;

    /**
     * unlike Runnable, the call may throw checked exceptions and return a value.
     */
    private interface EventThreadCall<T>
    {
        T call() throws Exception;
    }

    //  run on the event thread and hand back the result
    private static <T> T onEventThread(EventThreadCall<T> p_Call) throws Exception
    {
        // arrays as holders, as the lambda cannot assign local variables.
        Object[] o_Result = new Object[1];
        Exception[] o_Exception = new Exception[1];
        EventQueue.invokeAndWait(() ->
        {
            try
            {
                o_Result[0] = p_Call.call();
            }
            catch (Exception e_Exception)
            {
                o_Exception[0] = e_Exception;
            }
        });
        // a checked exception is thrown again on the calling thread, so the test fails there.
        if (o_Exception[0] != null) throw o_Exception[0];
        // the cast is unchecked: a wrong T shows up as a ClassCastException at the caller.
        @SuppressWarnings("unchecked")
        T o_T = (T) o_Result[0];
        return o_T;
    }

    @BeforeAll
    static void showMainFrame() throws Exception
    {
        s_LiveShowDMXMainFrame = onEventThread(() ->
        {
            LiveShowDMXMainFrame o_LiveShowDMXMainFrame = new LiveShowDMXMainFrame();
            o_LiveShowDMXMainFrame.setVisible(true);
            return o_LiveShowDMXMainFrame;
        });
    }

    @AfterAll
    static void closeMainFrame() throws Exception
    {
        onEventThread(() ->
        {
            s_LiveShowDMXMainFrame.dispose();
            return null;
        });
    }

    @Test
    void windowShowsEveryView() throws Exception
    {
        onEventThread(() ->
        {
            assertTrue(s_LiveShowDMXMainFrame.isShowing());
            assertNotNull(s_LiveShowDMXMainFrame.getJMenuBar());
            assertEquals("Project", s_LiveShowDMXMainFrame.getJMenuBar().getMenu(0).getText());

            JTabbedPane o_JTabbedPane = (JTabbedPane) s_LiveShowDMXMainFrame.getContentPane();
            String[] o_Titles = {"Stage", "Mixers", "Main Mixer", "Scenes", "Effects", "Timeline", "Hardware"};
            assertEquals(o_Titles.length, o_JTabbedPane.getTabCount());
            for (int intTab = 0; intTab < o_Titles.length; intTab++)
            {
                assertEquals(o_Titles[intTab], o_JTabbedPane.getTitleAt(intTab));
            }
            assertSame(LiveShowDMXSystem.getLiveShowDMXStageView(), o_JTabbedPane.getComponentAt(0));
            assertSame(LiveShowDMXSystem.getLiveShowQuameZaView(), o_JTabbedPane.getComponentAt(1));
            assertSame(LiveShowDMXSystem.getLiveShowDMXSceneView(), o_JTabbedPane.getComponentAt(3));
            assertSame(LiveShowDMXSystem.getLiveShowDMXEffectsView(), o_JTabbedPane.getComponentAt(4));
            assertNotNull(LiveShowDMXSystem.getLiveShowDMXVIP());
            assertSame(LiveShowDMXSystem.getLiveShowDMXVIP().getLiveShowVIPPanel(), o_JTabbedPane.getComponentAt(5));
            assertSame(LiveShowDMXSystem.getLiveShowDMXHardwareSettings(), o_JTabbedPane.getComponentAt(6));

            //  each tab shows its view
            for (int intTab = 0; intTab < o_JTabbedPane.getTabCount(); intTab++)
            {
                // each tab is selected and laid out before isShowing is checked; isShowing holds
                // only while the frame is visible.
                o_JTabbedPane.setSelectedIndex(intTab);
                o_JTabbedPane.validate();
                assertTrue(o_JTabbedPane.getComponentAt(intTab).isShowing(), o_Titles[intTab]);
            }
            return null;
        });
    }

    @Test
    void projectSavedWithUniverseDeviceAndSceneOpensAgain(@TempDir Path p_TempDir) throws Exception
    {
        File o_ProjectFolder = p_TempDir.resolve("Show").toFile();

        //  what was saved: universe ID, device ID, device type ID, scene ID, device name
        String[] o_Saved = onEventThread(() ->
        {
            // clears what earlier tests left in the shared window.
            s_LiveShowDMXMainFrame.newProject();

            //  a universe, as the hardware settings' "add universe" button adds it
            DMXUniverse o_DMXUniverse = new DMXUniverse(null);
            LiveShowDMXSystem.addDMXUniverse(o_DMXUniverse);
            o_DMXUniverse.setName("Front");

            //  a device of a chosen type, as the device type selection adds it: type, universe and start address, then on the stage
            DMXDeviceType o_DMXDeviceType = DMXDeviceType.getDMXDeviceTypeByName("Generic", "Dimmer");
            assertNotNull(o_DMXDeviceType, "device type Generic Dimmer in the library");
            LiveShowDMXObjectDescription.poolClear();
            DMXDevice o_DMXDevice = new DMXDevice("Dimmer Left");
            o_DMXDevice.setDMXDeviceType(o_DMXDeviceType);
            // sector 0 at address 9, checked again after the project is opened.
            o_DMXDevice.setDMXAddress(0, o_DMXUniverse, 9);
            assertTrue(LiveShowDMXSystem.getLiveShowDMXStageView().addDMXDevice(o_DMXDevice, 0));

            //  a power source, as the hardware settings' "add power source" button adds it, named and fused otherwise than by default
            DMXPowerSource o_DMXPowerSource = new DMXPowerSource();
            DMXPowerSource.addDMXPowerSource(o_DMXPowerSource);
            o_DMXPowerSource.setName("Stage right");
            // fuse 32 is listed after opening as 7360 W, that is 32 × 230.
            o_DMXPowerSource.setFuse(32);

            //  a mixer panel, as the mixer view's "new mixer panel" makes it
            LiveShowDMXSystem.getLiveShowQuameZaView().newQuameZaPanel();

            //  a scene, as the scene view's "new scene" makes it: the light of every device stored in it
            LiveShowDMXSystem.getLiveShowDMXSceneView().newDMXScene();
            // index 0 is the new scene, as newProject left none.
            DMXScene o_DMXScene = DMXScene.getDMXScene(0);
            o_DMXScene.setName("Opening");

            s_LiveShowDMXMainFrame.saveProject(new LiveShowProjectDescription(o_ProjectFolder));
            // the values to compare with what the opened project reads.
            return new String[] {o_DMXUniverse.getID(), o_DMXDevice.getID(), o_DMXDeviceType.getID(), o_DMXScene.getID(), o_DMXDevice.getName()};
        });

        onEventThread(() ->
        {
            s_LiveShowDMXMainFrame.newProject();
            // the universe count after New is 1, so the saved universe is index 1 after opening.
            assertEquals(1, DMXUniverse.getDMXUniverseCount(), "only the hidden universe after New");
            assertEquals(0, DMXDevice.getDMXDeviceCount(), "no device after New");
            assertEquals(0, DMXScene.getDMXSceneCount(), "no scene after New");
            assertEquals(0, QuameZaPanel.getQuameZaPanelCount(), "no mixer panel after New");
            return null;
        });

        onEventThread(() ->
        {
            // the project name is the folder name, "Show".
            s_LiveShowDMXMainFrame.openProject(new LiveShowProjectDescription(o_ProjectFolder), false);
            assertEquals(o_ProjectFolder.getName(), LiveShowDMXSystem.getLiveShowProjectDescription().getProjectName());

            assertEquals(2, DMXUniverse.getDMXUniverseCount());
            DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(1);
            assertEquals(o_Saved[0], o_DMXUniverse.getID());
            assertEquals("Front", o_DMXUniverse.getName());

            assertEquals(1, DMXDevice.getDMXDeviceCount());
            DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(0);
            assertEquals(o_Saved[1], o_DMXDevice.getID());
            assertEquals(o_Saved[4], o_DMXDevice.getName());
            assertEquals(o_Saved[2], o_DMXDevice.getDMXDeviceType().getID());
            assertSame(o_DMXUniverse, o_DMXDevice.getDMXUniverse(0));
            assertEquals(9, o_DMXDevice.getDMXStartAddress(0));

            assertEquals(1, QuameZaPanel.getQuameZaPanelCount(), "the mixer panel, loaded once");

            //  the power source is listed with its own name and wattage, not the defaults it was created with
            assertEquals("Stage right (7360 / 7360 W)", DMXPowerSource.getDMXPowerSource(DMXPowerSource.getDMXPowerSourceCount() - 1).getNamePlusWattage());

            assertEquals(1, DMXScene.getDMXSceneCount());
            DMXScene o_DMXScene = DMXScene.getDMXScene(0);
            assertEquals(o_Saved[3], o_DMXScene.getID());
            assertEquals("Opening", o_DMXScene.getName());
            assertEquals(1, o_DMXScene.getDMXSceneValueContainer().getDeviceCount());
            assertSame(o_DMXDevice, o_DMXScene.getDMXSceneValueContainer().getDMXSceneDeviceValues(o_DMXDevice.getID()).getDMXDevice());

            //  the stage's "scene filter" of the selected device shows the Scenes tab, "filter devices" of the selected scene the Stage tab
            LiveShowDMXSystem.getLiveShowDMXStageView().addSelectedDMXDevice(o_DMXDevice);
            return null;
        });

        // a separate invokeAndWait, so events queued by the previous block run first.
        onEventThread(() ->
        {
            JTabbedPane o_JTabbedPane = (JTabbedPane) s_LiveShowDMXMainFrame.getContentPane();
            LiveShowDMXSceneView o_LiveShowDMXSceneView = LiveShowDMXSystem.getLiveShowDMXSceneView();
            LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
            DMXSceneTest.click(o_LiveShowDMXStageView, "jButton_DMXSceneFilter");
            assertSame(o_LiveShowDMXSceneView, o_JTabbedPane.getSelectedComponent());
            // all scenes shown, so row 0 is the saved scene.
            o_LiveShowDMXSceneView.filterDMXScenes(DMXSceneFilter.s_DMXSceneFilterAll);
            ((JTable) DMXSceneTest.getField(o_LiveShowDMXSceneView, "jTable_DMXScenes")).setRowSelectionInterval(0, 0);
            DMXSceneTest.click(o_LiveShowDMXSceneView, "jButton_FilterDevices");
            assertSame(o_LiveShowDMXStageView, o_JTabbedPane.getSelectedComponent());
            return null;
        });

        //  the device deleted from the stage, then the project's universes file imported in the hardware settings: the device is back
        onEventThread(() ->
        {
            LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
            // the device filter is set to all, so the device can be selected and deleted.
            LiveShowDMXStageSetup.findComponent(o_LiveShowDMXStageView, JComboBox.class, o_Found -> o_Found.getRenderer() == DMXDeviceFilter.getListCellRenderer()).setSelectedItem(DMXDeviceFilter.s_DMXDeviceFilterAll);
            LiveShowDMXStageView.clearSelectedDMXDevices();
            o_LiveShowDMXStageView.addSelectedDMXDevice(DMXDevice.getDMXDevice(o_Saved[1]));
            o_LiveShowDMXStageView.deleteSelectedDMXDevices();
            assertEquals(0, DMXDevice.getDMXDeviceCount());
            // the answer is set before the import button opens the file chooser.
            LiveShowDMXStageSetup.answerFileChooser(new File(new LiveShowProjectDescription(o_ProjectFolder).getProjectPathName() + DMXUniverse.FILESUFFIX));
            LiveShowDMXStageSetup.findComponent(LiveShowDMXSystem.getLiveShowDMXHardwareSettings(), JButton.class, o_Found -> "Import Universes".equals(o_Found.getToolTipText())).doClick();
            // the import leaves the count at 2: the hidden universe and Front.
            assertEquals(2, DMXUniverse.getDMXUniverseCount());
            assertNotNull(DMXDevice.getDMXDevice(o_Saved[1]), "the device imported again");
            return null;
        });
    }

    //  ##########################################################################
    /**
    *  an RGB par whose colour control stands in for the dimmer becomes a moving head: the main mixer's dimmer fader pulled down
    *  darkens the moving head's dimmer channel and leaves its pan and tilt channels where they are
    *  @param  void
    *  @return void
    */
    @Test
    void mainDimmerFollowsOnlyTheDimmerAfterTypeChange() throws Exception
    {
        onEventThread(() ->
        {
            s_LiveShowDMXMainFrame.newProject();
            DMXUniverse o_DMXUniverse = new DMXUniverse(null);
            LiveShowDMXSystem.addDMXUniverse(o_DMXUniverse);
            // the first RGBCMY control type of the RGB par.
            DMXControlComponent.DMXControlType o_RGB = DMXDeviceType.getDMXDeviceTypeByName("Generic", "RGB Par", "4ch").getDMXControlTypes(DMXControlDescription.ID_RGBCMY).get(0);
            ControlObject o_MainFader = LiveShowDMXStageSetup.findComponent(LiveShowDMXStageSetup.findComponent(s_LiveShowDMXMainFrame, LiveShowQuameZaMainView.class, o_Found -> true).getDMXControlDimmer(), JControlSlider.class, o_Found -> true);
            ControlObject.ControlDimension o_MainDimension = o_MainFader.getControlDimension();
            // the control type and the main fader outlive this test, so finally resets the flag
            // and sets the fader back to its maximum.
            try
            {
                //  the type's colour control used as alternative dimmer, as the settings' box "Use as alternative Dimmer" sets it; the par added,
                //  then given another type as the library does when it replaces a type; pan, tilt and dimmer of the moving head at full
                o_RGB.setIsDimmerSubstitute(true);
                // one device added to the new universe.
                DMXDevice o_DMXDevice = LiveShowDMXStageSetup.addDMXDevices("Generic_RGB Par_4ch", 1, o_DMXUniverse).get(0);
                o_DMXDevice.setDMXDeviceType(DMXDeviceType.getDMXDeviceTypeByName("Generic", "Moving Head", "Standard"));
                o_DMXDevice.getDMXControlComponent(0).getControlObject(0).getControlDimension(1).setValuePercent(100, 2);
                DMXSceneTest.setPercent(o_DMXDevice, 0, 0, 100);
                DMXSceneTest.setPercent(o_DMXDevice, 1, 0, 100);

                //  the main dimmer fader dragged down to zero: pan and tilt (channels 1 to 4) stay, the dimmer (channel 5) goes dark
                o_MainDimension.setValue(0, -o_MainDimension.getValue(), ControlObject.CHANGESOURCE_MOUSE);
                o_MainFader.setValueManuallyIsReady();
                // five channels from the start address: pan and tilt at 1 to 4, the dimmer at 5.
                int[] arrayValues = new int[5];
                for (int intChannel = 0; intChannel < arrayValues.length; intChannel++)
                {
                    arrayValues[intChannel] = o_DMXUniverse.getDMXChannel(o_DMXDevice.getDMXStartAddress(0) + intChannel).getValueRevised();
                }
                assertArrayEquals(new int[] {255, 255, 255, 255, 0}, arrayValues);
            }
            finally
            {
                o_RGB.setIsDimmerSubstitute(false);
                // the change is the maximum minus the current value, so the fader goes back to
                // full.
                o_MainDimension.setValue(o_MainDimension.getValueMaximum(), o_MainDimension.getValueMaximum() - o_MainDimension.getValue(), ControlObject.CHANGESOURCE_MOUSE);
                o_MainFader.setValueManuallyIsReady();
            }
            return null;
        });
    }
}
