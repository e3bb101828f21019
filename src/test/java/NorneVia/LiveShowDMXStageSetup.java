package NorneVia;

import DMX512.DMXUniverse;

import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXObjectDescription;
import ElreBex.LiveShowDMXVIP;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import LiveShowObjectPackage.LiveShowUndo;

import LiveShowVirtualPackage.LiveShowVIP;

import MiveTor.DMXScene;

import StartPackage.LiveShowDMXSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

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
		/**
		 * Unlike Runnable, the work may throw checked exceptions.
		 */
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
		// The failure is caught inside the lambda and kept here, so the caller gets the original
		// throwable rather than invokeAndWait's InvocationTargetException.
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
		// Errors, which include failed JUnit assertions, are checked first: the Exception cast
		// below would throw ClassCastException on them.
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
	*  add devices of a library type to the stage through the device type selection dialog, as a user does: the type's node
	*  selected in its tree, the universe chosen in its address setting, the count typed into its field, its add button pressed;
	*  the same type and universe again keep the start address the dialog shows
	*  @param  p_TypeName the type as named in the library, e.g. "Generic_Dimmer_1ch"
	*  @param  p_Count the number of devices
	*  @param  p_DMXUniverse the universe
	*  @return ArrayList the new devices
	*/
	public static ArrayList<DMXDevice> addDMXDevices(String p_TypeName, int p_Count, DMXUniverse p_DMXUniverse)
	{
		LiveShowDMXDeviceTypeSelection o_Selection = LiveShowDMXSystem.getDMXDeviceTypeSelection();
		JTree o_JTree = findComponent(o_Selection, JTree.class, o_Found -> true);
		TreeModel o_TreeModel = o_JTree.getModel();
		Object o_Root = o_TreeModel.getRoot();
		// Only two levels are walked: manufacturers under the root, then types under each. If
		// nothing matches, the selection stays as it was and the add below uses that type. If
		// names repeat, the last match wins.
		for (int intManufacturer = 0; intManufacturer < o_TreeModel.getChildCount(o_Root); intManufacturer++)
		{
			Object o_Manufacturer = o_TreeModel.getChild(o_Root, intManufacturer);
			for (int intType = 0; intType < o_TreeModel.getChildCount(o_Manufacturer); intType++)
			{
				DMXDeviceType.DMXDeviceTypeTreeNode<?> o_Node = (DMXDeviceType.DMXDeviceTypeTreeNode<?>) o_TreeModel.getChild(o_Manufacturer, intType);
				if (p_TypeName.equals(DMXDeviceType.calculateDeviceTypeName((DMXDeviceType) o_Node.getSourceObject())))
				{
					o_JTree.setSelectionPath(new TreePath(new Object[] {o_Root, o_Manufacturer, o_Node}));
				}
			}
		}
		// The universe box is the one whose renderer is the universe cell renderer.
		findComponent(o_Selection, JComboBox.class, o_Found -> o_Found.getRenderer() == DMXUniverse.getCellRenderer()).setSelectedItem(p_DMXUniverse);
		// The count field is taken as the component right after this label in its parent's
		// z-order, so this depends on the dialog's layout order.
		JLabel o_CountLabel = findComponent(o_Selection, JLabel.class, o_Found -> "Device Count:".equals(o_Found.getText()));
		((JTextField) o_CountLabel.getParent().getComponent(o_CountLabel.getParent().getComponentZOrder(o_CountLabel) + 1)).setText(String.valueOf(p_Count));
		// New devices are those listed from this count on after the click. The result is empty if
		// the click added none.
		int intDeviceCount = DMXDevice.getDMXDeviceCount();
		// The add button is found by the file name of its icon.
		findComponent(o_Selection, JButton.class, o_Found -> String.valueOf(o_Found.getIcon()).endsWith("/Edit_Plus.png")).doClick();
		ArrayList<DMXDevice> o_DMXDevices = new ArrayList<DMXDevice>();
		for (int intDevice = intDeviceCount; intDevice < DMXDevice.getDMXDeviceCount(); intDevice++)
		{
			o_DMXDevices.add(DMXDevice.getDMXDevice(intDevice));
		}
		return o_DMXDevices;
	}

	//  ##########################################################################
	/**
	*  drop a scene onto track 0 of a timeline at frame 0: the description the scene view drags, and what the timeline's drop does with it
	*  @param  p_LiveShowDMXVIP the timeline
	*  @param  p_DMXScene the scene
	*  @return LiveShowDMXObject the new object
	*/
	public static LiveShowDMXObject dropDMXScene(LiveShowDMXVIP p_LiveShowDMXVIP, DMXScene p_DMXScene)
	{
		// The description comes from a pool and is given back by close at the end, after the
		// object has been made from it.
		LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(true);
		// The same 11 is passed to startUndoAction and endUndoAction below.
		o_LiveShowDMXObjectDescription.setObjectType(11);
		o_LiveShowDMXObjectDescription.setSourceName(p_DMXScene.getName());
		o_LiveShowDMXObjectDescription.setSourceString(p_DMXScene.getID());
		o_LiveShowDMXObjectDescription.setFrameLength(LiveShowDMXObjectDescription.DEFAULTFRAMELENGTH);
		o_LiveShowDMXObjectDescription.setName("");

		LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject) p_LiveShowDMXVIP.createLiveShowObject(o_LiveShowDMXObjectDescription);
		LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
		// The add is bracketed by one undo action whose status lists the new object's description.
		p_LiveShowDMXVIP.startUndoAction(11, LiveShowUndo.ACTION_ADD_STRING, null);
		p_LiveShowDMXVIP.getLiveShowVIPTrack(0).addLiveShowObjectInterface(o_LiveShowDMXObject, 0);
		o_LiveShowVIPStatus.addLiveShowObjectDescription_ForAction(o_LiveShowDMXObject.getDescription());
		p_LiveShowDMXVIP.endUndoAction(11, true, o_LiveShowVIPStatus);
		o_LiveShowDMXObjectDescription.close(true);
		return o_LiveShowDMXObject;
	}

	//  ##########################################################################
	/**
	*  answer the next file chooser that opens with a file, as a user picks it and presses its approve button
	*  @param  p_File the file
	*  @return void
	*/
	public static void answerFileChooser(File p_File)
	{
		// The timer starts before the chooser opens, because a modal chooser blocks the caller. It
		// checks every 100 ms on the event thread and keeps running until a showing chooser is
		// found.
		new Timer(100, o_ActionEvent ->
		{
			for (Window o_Window : Window.getWindows())
			{
				JFileChooser o_JFileChooser = o_Window.isShowing() ? findComponent(o_Window, JFileChooser.class, o_Found -> true) : null;
				// The timer is stopped before answering, so a later tick cannot answer again.
				if (o_JFileChooser != null)
				{
					((Timer) o_ActionEvent.getSource()).stop();
					o_JFileChooser.setSelectedFile(p_File);
					o_JFileChooser.approveSelection();
				}
			}
		}).start();
	}

	//  ##########################################################################
	/**
	*  the first component of a class that passes a test, in a window or panel and all it contains
	*  @param  p_Component where to look
	*  @param  p_Class the class
	*  @param  p_Predicate the test
	*  @return T the component, null if none
	*/
	public static <T extends Component> T findComponent(Component p_Component, Class<T> p_Class, Predicate<T> p_Predicate)
	{
		// The search is depth-first: the component itself is tested before its children. The
		// predicate runs only on instances of the class.
		if (p_Class.isInstance(p_Component) && p_Predicate.test(p_Class.cast(p_Component)))
		{
			return p_Class.cast(p_Component);
		}
		// Components that are not containers have no children to search.
		Component[] arrayComponents = (p_Component instanceof Container) ? ((Container) p_Component).getComponents() : new Component[0];
		for (Component o_Component : arrayComponents)
		{
			T o_Found = findComponent(o_Component, p_Class, p_Predicate);
			if (o_Found != null)
			{
				return o_Found;
			}
		}
		return null;
	}
}
