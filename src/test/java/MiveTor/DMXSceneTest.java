package MiveTor;

import DMX512.DMXUniverse;

import ElreBex.LiveShowDMXObjectDescription;
import ElreBex.LiveShowDMXVIP;

import JalviDex.DMXDevice;

import LiveShowControlObjects.ControlObject;

import NorneVia.LiveShowDMXSceneView;
import NorneVia.LiveShowDMXStageSetup;

import StartPackage.LiveShowDMXSystem;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import static org.junit.jupiter.api.Assertions.*;

public class DMXSceneTest
{
	/**
	 * Shared with other test classes, which add their devices to it.
	 */
	public static DMXUniverse s_DMXUniverse;

	//  ##########################################################################
	/**
	*  the timeline and a universe for the devices added
	*/
	@BeforeAll
	public static void setUp() throws Throwable
	{
		onEDT(() ->
		{
			// setUp runs from @BeforeAll and is also called directly by other test classes. The
			// guard makes it set up the timeline and universe once per JVM.
			if (s_DMXUniverse != null) return;
			LiveShowDMXSystem.setLiveShowDMXVIP(new LiveShowDMXVIP(true));
			s_DMXUniverse = new DMXUniverse(null);
			LiveShowDMXSystem.addDMXUniverse(s_DMXUniverse);
		});
	}

	//  ##########################################################################
	/**
	*  light to scene, the lights changed, scene to light restores them; copy gives an equal scene under a new name
	*/
	@Test
	public void testLightToSceneAndBackAndCopy() throws Throwable
	{
		onEDT(() ->
		{
			LiveShowDMXSceneView o_View = LiveShowDMXSystem.getLiveShowDMXSceneView();
			DMXDevice o_Dimmer = LiveShowDMXStageSetup.addDMXDevices("Generic_Dimmer_1ch", 1, s_DMXUniverse).get(0);
			DMXDevice o_Par = LiveShowDMXStageSetup.addDMXDevices("Generic_RGB Par_4ch", 1, s_DMXUniverse).get(0);
			// Percent of 255, cut down: 80 gives 204, 60 gives 153, 50 gives 127 (127.5), 20 gives
			// 51.
			setPercent(o_Dimmer, 0, 0, 80);
			setPercent(o_Par, 0, 0, 60);
			setPercent(o_Par, 1, 0, 50);
			click(o_View, "jButton_NewScene");
			DMXScene o_DMXScene = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
			assertEquals(204.0, getSceneValue(o_DMXScene, o_Dimmer, 0));
			setPercent(o_Dimmer, 0, 0, 20);
			setPercent(o_Par, 0, 0, 30);
			setPercent(o_Par, 1, 0, 10);
			// The live value follows the new percent, 20 % giving 51, so restoring to 204 below
			// comes from the scene.
			assertEquals(51, o_Dimmer.getInternalChannel(0, 0).getValue());

			click(o_View, "jButton_SceneToLight");
			assertEquals(204, o_Dimmer.getInternalChannel(0, 0).getValue());
			assertEquals(153, o_Par.getInternalChannel(0, 0).getValue());
			assertEquals(127, o_Par.getInternalChannel(0, 1).getValue());
			// Scene to light reaches the universe channel at the dimmer's start address too.
			assertEquals(204, s_DMXUniverse.getDMXChannel(o_Dimmer.getDMXStartAddress(0)).getValueNew());

			click(o_View, "jButton_CopyDMXScene");
			DMXScene o_Copy = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
			assertNotSame(o_DMXScene, o_Copy);
			// The copy gets a new name but equal values for every device.
			assertNotEquals(o_DMXScene.getName(), o_Copy.getName());
			for (DMXDevice o_DMXDevice : new DMXDevice[] {o_Dimmer, o_Par})
			{
				assertEquals(getSceneValues(o_DMXScene, o_DMXDevice), getSceneValues(o_Copy, o_DMXDevice));
			}
		});
	}

	//  ##########################################################################
	/**
	*  clean up clears the values of the devices whose dimmer is off in the scene and keeps the others
	*/
	@Test
	public void testCleanUpClearsOnlyDevicesOff() throws Throwable
	{
		onEDT(() ->
		{
			LiveShowDMXSceneView o_View = LiveShowDMXSystem.getLiveShowDMXSceneView();
			DMXDevice o_ParOn = LiveShowDMXStageSetup.addDMXDevices("Generic_RGB Par_4ch", 1, s_DMXUniverse).get(0);
			DMXDevice o_ParOff = LiveShowDMXStageSetup.addDMXDevices("Generic_RGB Par_4ch", 1, s_DMXUniverse).get(0);
			setPercent(o_ParOn, 0, 0, 60);
			setPercent(o_ParOn, 1, 0, 50);
			// ParOff's control 0 stays at 0, so clean up clears its other values. ParOn keeps its
			// values.
			setPercent(o_ParOff, 1, 0, 50);
			o_View.newDMXScene();
			DMXScene o_DMXScene = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
			assertEquals(127.0, getSceneValue(o_DMXScene, o_ParOff, 1));

			click(o_View, "jButton_CleanUpScene");
			assertEquals(0.0, getSceneValue(o_DMXScene, o_ParOff, 1));
			assertEquals(127.0, getSceneValue(o_DMXScene, o_ParOn, 1));
			assertEquals(153.0, getSceneValue(o_DMXScene, o_ParOn, 0));
		});
	}

	//  ##########################################################################
	/**
	*  a scene used by a timeline object: the used filter and show in timeline find it, remove unused keeps only it
	*/
	@Test
	public void testRemoveUnusedKeepsUsedScenes() throws Throwable
	{
		onEDT(() ->
		{
			LiveShowDMXSceneView o_View = LiveShowDMXSystem.getLiveShowDMXSceneView();
			LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
			o_View.newDMXScene();
			DMXScene o_Used = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
			o_View.newDMXScene();
			LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(true);
			o_LiveShowDMXObjectDescription.setObjectType(11);
			o_LiveShowDMXObjectDescription.setSourceName(o_Used.getName());
			o_LiveShowDMXObjectDescription.setSourceString(o_Used.getID());
			o_LiveShowDMXObjectDescription.setFrameLength(LiveShowDMXObjectDescription.DEFAULTFRAMELENGTH);
			// Placed on track 0, this object makes o_Used a used scene. The second scene made
			// stays unused.
			o_LiveShowDMXVIP.getLiveShowVIPTrack(0).addLiveShowObjectInterface(o_LiveShowDMXVIP.createLiveShowObject(o_LiveShowDMXObjectDescription), 0);

			JTable o_JTable = (JTable)getField(o_View, "jTable_DMXScenes");
			o_View.filterDMXScenes(DMXSceneFilter.s_DMXSceneFilterUsed);
			assertEquals(1, o_JTable.getRowCount());
			((JTextField)getField(o_View, "jTextField_FilterDMXScene")).setText(o_Used.getName());
			assertEquals(1, o_JTable.getRowCount());
			((JTextField)getField(o_View, "jTextField_FilterDMXScene")).setText("");
			assertEquals(DMXScene.getDMXSceneCount(), o_JTable.getRowCount());

			o_View.setSelectedDMXScene(o_Used);
			click(o_View, "jButton_ShowInTimeline");
			assertEquals(1, o_LiveShowDMXVIP.getSelectedObjectsCount());

			// Every unused scene goes, including those left by earlier tests in the same JVM. Only
			// o_Used is left, at index 0.
			DMXScene.clearUnusedDMXScenes();
			assertEquals(1, DMXScene.getDMXSceneCount());
			assertSame(o_Used, DMXScene.getDMXScene(0));
		});
	}

	//  ##########################################################################
	/**
	*  sets a dimension of a device's control in percent, as the device settings do
	*  @param  p_DMXDevice device
	*  @param  p_Control index of the control component
	*  @param  p_ControlObject index of the control object
	*  @param  p_Percent value in percent
	*/
	public static void setPercent(DMXDevice p_DMXDevice, int p_Control, int p_ControlObject, int p_Percent)
	{
		ControlObject o_ControlObject = p_DMXDevice.getDMXControlComponent(p_Control).getControlObject(p_ControlObject);
		o_ControlObject.getControlDimension(0).setValuePercent(p_Percent, 2);
		o_ControlObject.setValueManuallyIsReady();
	}

	//  ##########################################################################
	/**
	*  @param  p_DMXScene scene
	*  @param  p_DMXDevice device
	*  @return ArrayList the values of the device's first sector in the scene
	*/
	public static ArrayList<Double> getSceneValues(DMXScene p_DMXScene, DMXDevice p_DMXDevice)
	{
		// Only sector 0 is read. The values are copied into a new list, so comparisons hold a
		// snapshot.
		return new ArrayList<Double>(p_DMXScene.getDMXSceneValueContainer().getDMXSceneDeviceValues(p_DMXDevice.getID()).getDMXSceneDeviceSectorValues(0).getDeviceValues());
	}

	//  ##########################################################################
	/**
	*  @param  p_DMXScene scene
	*  @param  p_DMXDevice device
	*  @param  p_Channel internal channel of the first sector
	*  @return double the value of the channel in the scene
	*/
	public static double getSceneValue(DMXScene p_DMXScene, DMXDevice p_DMXDevice, int p_Channel)
	{
		return getSceneValues(p_DMXScene, p_DMXDevice).get(p_Channel);
	}

	//  ##########################################################################
	/**
	*  clicks a button of a view
	*  @param  p_Object the view
	*  @param  p_Name field name of the button
	*/
	public static void click(Object p_Object, String p_Name) throws Exception
	{
		AbstractButton o_Button = (AbstractButton)getField(p_Object, p_Name);
		// A disabled button fails the test with its field name, where doClick would do nothing.
		assertTrue(o_Button.isEnabled(), p_Name);
		o_Button.doClick();
	}

	//  ##########################################################################
	/**
	*  @param  p_Object the object
	*  @param  p_Name name of a field declared in its class
	*  @return Object the value of the field
	*/
	public static Object getField(Object p_Object, String p_Name) throws Exception
	{
		// getDeclaredField looks only at the object's own class, not its superclasses, and throws
		// NoSuchFieldException otherwise.
		Field o_Field = p_Object.getClass().getDeclaredField(p_Name);
		o_Field.setAccessible(true);
		return o_Field.get(p_Object);
	}

	//  ##########################################################################
	/**
	*  runs a test body in the event dispatch thread, passing on its failure
	*  @param  p_Executable the test body
	*/
	public static void onEDT(Executable p_Executable) throws Throwable
	{
		Throwable[] o_Failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() ->
		{
			try
			{
				p_Executable.execute();
			}
			catch (Throwable o_Throwable)
			{
				o_Failure[0] = o_Throwable;
			}
		});
		// The failure is rethrown as it is, so assertion errors keep their messages.
		if (o_Failure[0] != null) throw o_Failure[0];
	}
}
