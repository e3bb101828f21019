package MiveTor;

import DMX512.DMXUniverse;

import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXObjectDescription;
import ElreBex.LiveShowDMXVIP;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import LiveShowControlObjects.ControlObject;

import NorneVia.LiveShowDMXDeviceTypeSelection;
import NorneVia.LiveShowDMXSceneView;

import StartPackage.LiveShowDMXSystem;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import static org.junit.jupiter.api.Assertions.*;

public class DMXSceneTest
{
	public static DMXUniverse s_DMXUniverse;

	//  ##########################################################################
	/**
	*  the timeline and a universe, chosen in the address setting of the device type selection
	*/
	@BeforeAll
	public static void setUp() throws Throwable
	{
		onEDT(() ->
		{
			if (s_DMXUniverse != null) return;
			LiveShowDMXSystem.setLiveShowDMXVIP(new LiveShowDMXVIP(true));
			s_DMXUniverse = new DMXUniverse(null);
			LiveShowDMXSystem.addDMXUniverse(s_DMXUniverse);
			Object o_AddressSetting = getField(LiveShowDMXSystem.getDMXDeviceTypeSelection(), "liveShowDMXAddressSetting1");
			((JComboBox<?>)getField(o_AddressSetting, "jComboBox_DMXUniverse")).setSelectedItem(s_DMXUniverse);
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
			DMXDevice o_Dimmer = addDMXDevices("Generic_Dimmer_1ch", 1);
			DMXDevice o_Par = addDMXDevices("Generic_RGB Par_4ch", 1);
			setPercent(o_Dimmer, 0, 0, 80);
			setPercent(o_Par, 0, 0, 60);
			setPercent(o_Par, 1, 0, 50);
			click(o_View, "jButton_NewScene");
			DMXScene o_DMXScene = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
			assertEquals(204.0, getSceneValue(o_DMXScene, o_Dimmer, 0));
			setPercent(o_Dimmer, 0, 0, 20);
			setPercent(o_Par, 0, 0, 30);
			setPercent(o_Par, 1, 0, 10);
			assertEquals(51, o_Dimmer.getInternalChannel(0, 0).getValue());

			click(o_View, "jButton_SceneToLight");
			assertEquals(204, o_Dimmer.getInternalChannel(0, 0).getValue());
			assertEquals(153, o_Par.getInternalChannel(0, 0).getValue());
			assertEquals(127, o_Par.getInternalChannel(0, 1).getValue());
			assertEquals(204, s_DMXUniverse.getDMXChannel(o_Dimmer.getDMXStartAddress(0)).getValueNew());

			click(o_View, "jButton_CopyDMXScene");
			DMXScene o_Copy = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
			assertNotSame(o_DMXScene, o_Copy);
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
			DMXDevice o_ParOn = addDMXDevices("Generic_RGB Par_4ch", 1);
			DMXDevice o_ParOff = addDMXDevices("Generic_RGB Par_4ch", 1);
			setPercent(o_ParOn, 0, 0, 60);
			setPercent(o_ParOn, 1, 0, 50);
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
			LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject)o_LiveShowDMXVIP.createLiveShowObject(o_LiveShowDMXObjectDescription);
			o_LiveShowDMXVIP.getLiveShowVIPTrack(0).addLiveShowObjectInterface(o_LiveShowDMXObject, 0);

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

			DMXScene.clearUnusedDMXScenes();
			assertEquals(1, DMXScene.getDMXSceneCount());
			assertSame(o_Used, DMXScene.getDMXScene(0));
		});
	}

	//  ##########################################################################
	/**
	*  adds devices of a library type the way the device type selection does (type chosen in its tree, count, apply)
	*  @param  p_TypeName device type name, manufacturer_type_mode
	*  @param  p_Count count of devices
	*  @return DMXDevice the first new device
	*/
	public static DMXDevice addDMXDevices(String p_TypeName, int p_Count) throws Exception
	{
		LiveShowDMXDeviceTypeSelection o_Selection = LiveShowDMXSystem.getDMXDeviceTypeSelection();
		JTree o_JTree = (JTree)getField(o_Selection, "jTree_DeviceTypes");
		TreeModel o_TreeModel = o_JTree.getModel();
		Object o_Root = o_TreeModel.getRoot();
		o_JTree.clearSelection();
		for (int intManufacturer = 0; intManufacturer < o_TreeModel.getChildCount(o_Root); intManufacturer++)
		{
			Object o_Manufacturer = o_TreeModel.getChild(o_Root, intManufacturer);
			for (int intType = 0; intType < o_TreeModel.getChildCount(o_Manufacturer); intType++)
			{
				DMXDeviceType.DMXDeviceTypeTreeNode<?> o_Node = (DMXDeviceType.DMXDeviceTypeTreeNode<?>)o_TreeModel.getChild(o_Manufacturer, intType);
				if (p_TypeName.equals(DMXDeviceType.calculateDeviceTypeName((DMXDeviceType)o_Node.getSourceObject())))
				{
					o_JTree.setSelectionPath(new TreePath(new Object[] {o_Root, o_Manufacturer, o_Node}));
				}
			}
		}
		assertNotNull(o_Selection.getSelectedDMXDeviceType(), p_TypeName);
		((JTextField)getField(o_Selection, "jTextField_DeviceCount")).setText(String.valueOf(p_Count));
		int intCount = DMXDevice.getDMXDeviceCount();
		click(o_Selection, "jButton_Apply");
		assertEquals(intCount + p_Count, DMXDevice.getDMXDeviceCount());
		return DMXDevice.getDMXDevice(intCount);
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
		if (o_Failure[0] != null) throw o_Failure[0];
	}
}
