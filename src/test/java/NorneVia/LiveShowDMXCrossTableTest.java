/*
 * Builds a show with two dimmers, sets only the first and records a scene, then opens the device
 * tracking window on both devices and checks its devices-by-scenes table. Setup and every table
 * check run through runInEventThread because they touch Swing components. Only the polling loop
 * waits on the test thread. The scene is edited through the tracking window's values panel and
 * then read back from the scene itself.
 */
package NorneVia;

import DMX512.DMXUniverse;

import JalviDex.DMXDevice;

import LiveShowControlObjects.ControlObject;

import MiveTor.DMXScene;

import StartPackage.LiveShowDMXSystem;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class LiveShowDMXCrossTableTest
{
	//  ##########################################################################
	/**
	*  the device tracking window's table of devices by scenes shows the scene's values only under the device it uses;
	*  editing that cell changes the scene's value
	*  @param  void
	*  @return void
	*/
	@Test
	public void devicesByScenes() throws Exception
	{
		// Single-element arrays and a list carry the objects made inside the event-thread lambdas
		// out to the rest of the test, since lambdas can only capture effectively final locals.
		ArrayList<DMXDevice> o_Dimmers = new ArrayList<DMXDevice>();
		DMXScene[] arrayScene = new DMXScene[1];
		LiveShowDMXDeviceTracking[] arrayTracking = new LiveShowDMXDeviceTracking[1];
		LiveShowDMXStageSetup.runInEventThread(() ->
		{
			DMXUniverse o_DMXUniverse = LiveShowDMXStageSetup.createShow();
			o_Dimmers.addAll(LiveShowDMXStageSetup.addDMXDevices("Generic_Dimmer_1ch", 2, o_DMXUniverse));
			ControlObject o_ControlObject = o_Dimmers.get(0).getDMXControlComponent_Dimmer().getControlObject(0);
			// 200 * 256 = 51200 is the value the values panel must later report for the scene's
			// cell.
			o_ControlObject.getControlDimension(0).setValue(200 * 256);
			o_ControlObject.setValueManuallyIsReady();
			// The scene is created after the dimmer value is set, so it holds 51200 for the first
			// dimmer.
			LiveShowDMXSystem.getLiveShowDMXSceneView().newDMXScene();
			arrayScene[0] = DMXScene.getDMXScene(DMXScene.getDMXSceneCount() - 1);
			arrayTracking[0] = new LiveShowDMXDeviceTracking();
			arrayTracking[0].addDMXDevice(o_Dimmers.get(0));
			arrayTracking[0].addDMXDevice(o_Dimmers.get(1));
			arrayTracking[0].setVisible(true);
		});
		JTable o_JTable = LiveShowDMXStageSetup.findComponent(LiveShowDMXStageSetup.findComponent(arrayTracking[0], LiveShowDMXCrossTable_DMXDeviceDMXScene.class, o_Found -> true), JTable.class, o_Found -> true);
		// Polls for up to 5000 ms until the table has a row and three columns. Each sleep is
		// queued on the event thread, so each poll returns only after event-thread work queued
		// before it has run. If the deadline passes, the size assertion below fails.
		long longEnd = System.currentTimeMillis() + 5000;
		while ((o_JTable.getRowCount() < 1 || o_JTable.getColumnCount() < 3) && System.currentTimeMillis() < longEnd)
		{
			LiveShowDMXStageSetup.runInEventThread(() -> Thread.sleep(20));
		}
		LiveShowDMXStageSetup.runInEventThread(() ->
		{
			assertEquals(List.of(1, 3), List.of(o_JTable.getRowCount(), o_JTable.getColumnCount()));
			assertSame(arrayScene[0], o_JTable.getValueAt(0, 1));
			assertEquals(o_Dimmers.get(1).getName(), o_JTable.getColumnName(2));
			assertTrue(cell(o_JTable, 1).getComponentCount() > 0);
			assertEquals(0, cell(o_JTable, 2).getComponentCount());

			//  select the used cell and set another value in its editor
			o_JTable.changeSelection(0, 1, false, false);
			DMXTrackingSceneEditPanel.ValuesPanel o_ValuesPanel = LiveShowDMXStageSetup.findComponent(arrayTracking[0], DMXTrackingSceneEditPanel.class, o_Found -> true).getValuesPanel(0);
			assertEquals(List.of(200.0 * 256), o_ValuesPanel.getValues());
			o_ValuesPanel.setValuesSelected(new ArrayList<Double>(List.of(50.0 * 256)), null);
			o_ValuesPanel.save();
			arrayScene[0].externalChanged();
			assertEquals(50.0 * 256, arrayScene[0].getDimmerValue(o_Dimmers.get(0)));
			arrayTracking[0].dispose();
		});
	}

	//  ##########################################################################
	/**
	*  the rendered cell of the first row
	*  @param  p_JTable the table
	*  @param  p_Column the column
	*  @return Container the renderer
	*/
	private static Container cell(JTable p_JTable, int p_Column)
	{
		// prepareRenderer applies the column's renderer to row 0, and the cast lets callers count
		// the rendered children.
		return (Container) p_JTable.prepareRenderer(p_JTable.getCellRenderer(0, p_Column), 0, p_Column);
	}

}
