package NorneVia;

import DMX512.DMXUniverse;

import ElreBex.LiveShowDMXVIP;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import StartPackage.LiveShowDMXSystem;

import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

/**
*  Test setup of a show: the timeline, a universe and devices added as the device type selection dialog adds them.
*/
public class LiveShowDMXStageSetup
{
	//  ##########################################################################
	/**
	*  work done in the Swing event thread
	*/
	public interface EventThreadAction
	{
		public void run() throws Exception;
	}

	//  ##########################################################################
	/**
	*  run in the Swing event thread and rethrow what fails there
	*  @param  p_EventThreadAction the work
	*  @return void
	*/
	public static void runInEventThread(EventThreadAction p_EventThreadAction) throws Exception
	{
		Throwable[] o_Failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() ->
		{
			try
			{
				p_EventThreadAction.run();
			}
			catch (Throwable o_Throwable)
			{
				o_Failure[0] = o_Throwable;
			}
		});
		if (o_Failure[0] instanceof Error)
		{
			throw (Error) o_Failure[0];
		}
		if (o_Failure[0] != null)
		{
			throw (Exception) o_Failure[0];
		}
	}

	//  ##########################################################################
	/**
	*  set a timeline as the main window does and add a universe
	*  @param  void
	*  @return DMXUniverse the universe
	*/
	public static DMXUniverse createShow()
	{
		DMXUniverse o_DMXUniverse = new DMXUniverse(null);
		LiveShowDMXSystem.setLiveShowDMXVIP(new LiveShowDMXVIP(true));
		LiveShowDMXSystem.addDMXUniverse(o_DMXUniverse);
		return o_DMXUniverse;
	}

	//  ##########################################################################
	/**
	*  add devices of a library type to the stage as the device type selection dialog does, at the next free addresses
	*  @param  p_TypeName the type as named in the library, e.g. "Generic_Dimmer_1ch"
	*  @param  p_Count the number of devices
	*  @param  p_DMXUniverse the universe
	*  @return ArrayList the new devices
	*/
	public static ArrayList<DMXDevice> addDMXDevices(String p_TypeName, int p_Count, DMXUniverse p_DMXUniverse)
	{
		LiveShowDMXDeviceTypeSelection o_Selection = LiveShowDMXSystem.getDMXDeviceTypeSelection();
		TreeModel o_TreeModel = DMXDeviceType.getTreeModel();
		Object o_Root = o_TreeModel.getRoot();
		for (int intManufacturer = 0; intManufacturer < o_TreeModel.getChildCount(o_Root); intManufacturer++)
		{
			Object o_Manufacturer = o_TreeModel.getChild(o_Root, intManufacturer);
			for (int intType = 0; intType < o_TreeModel.getChildCount(o_Manufacturer); intType++)
			{
				DMXDeviceType o_DMXDeviceType = (DMXDeviceType) ((DMXDeviceType.DMXDeviceTypeTreeNode<?>) o_TreeModel.getChild(o_Manufacturer, intType)).getSourceObject();
				if (p_TypeName.equals(DMXDeviceType.calculateDeviceTypeName(o_DMXDeviceType)))
				{
					o_Selection.selectDMXDeviceType(o_DMXDeviceType);
				}
			}
		}
		o_Selection.getAddressSetting().setSelectedDMXUniverse(p_DMXUniverse);
		o_Selection.setDeviceCount(p_Count);
		return o_Selection.addDMXDevices();
	}
}
