package NorneVia;

import DMX512.DMXUniverse;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceFilter;
import JalviDex.DMXDeviceView;

import StartPackage.LiveShowDMXSystem;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

public class LiveShowDMXStageViewTest
{
	/**
	 * JUnit gives each test a fresh folder; the export is written there.
	 */
	@TempDir
	Path m_TempDir;

	//  ##########################################################################
	/**
	*  devices added show on the stage side by side, the find field selects one by its name, one is placed on the grid, zoomed, deleted,
	*  and the HTML export lists the others
	*  @param  void
	*  @return void
	*/
	@Test
	public void addPlaceDeleteAndExport() throws Exception
	{
		File o_File = m_TempDir.resolve("devices.html").toFile();
		// The strings are built on the event thread and checked after it returns, once the file
		// has been written.
		String[] arrayExpected = new String[3];
		LiveShowDMXStageSetup.runInEventThread(() ->
		{
			// The view count is compared relative to this start value, since it is counted across
			// the whole JVM.
			int intViewCount = LiveShowDMXStageView.getDMXDeviceViewCount();
			DMXUniverse o_DMXUniverse = LiveShowDMXStageSetup.createShow();
			ArrayList<DMXDevice> o_Dimmers = LiveShowDMXStageSetup.addDMXDevices("Generic_Dimmer_1ch", 2, o_DMXUniverse);
			DMXDevice o_Par = LiveShowDMXStageSetup.addDMXDevices("Generic_RGB Par_4ch", 1, o_DMXUniverse).get(0);
			LiveShowDMXStageView o_StageView = LiveShowDMXSystem.getLiveShowDMXStageView();
			assertEquals(intViewCount + 3, LiveShowDMXStageView.getDMXDeviceViewCount());
			// Two one-channel dimmers were added before the par in this universe, so it follows at
			// 2.
			assertEquals(2, o_Par.getDMXStartAddress(0));
			assertTrue(o_Par.getValidAddress());
			DMXDeviceView o_View0 = LiveShowDMXStageView.findDMXDeviceView(o_Dimmers.get(0));
			DMXDeviceView o_View1 = LiveShowDMXStageView.findDMXDeviceView(o_Dimmers.get(1));
			assertSame(o_StageView.getDeviceViewComponent(), o_View1.getParent());
			// Side by side: the second view starts at or right of the end of the first.
			assertTrue(o_View1.getNormPositionX() >= o_View0.getNormPositionX() + o_View0.getNormWidth());

			//  the name of a single device typed into the find field selects its filter, an empty field the filter "All"
			JTextField o_FindField = LiveShowDMXStageSetup.findComponent(o_StageView, JTextField.class, o_Found -> "insert search-string of an device filter and press return".equals(o_Found.getToolTipText()));
			JComboBox<?> o_FilterBox = LiveShowDMXStageSetup.findComponent(o_StageView, JComboBox.class, o_Found -> o_Found.getRenderer() == DMXDeviceFilter.getListCellRenderer());
			// Setting the text alone selects the filter; return is not pressed.
			o_FindField.setText(o_Par.getName());
			assertSame(DMXDeviceFilter.getDMXDeviceFilter(o_Par), o_FilterBox.getSelectedItem());
			o_FindField.setText("");
			assertSame(DMXDeviceFilter.s_DMXDeviceFilterAll, o_FilterBox.getSelectedItem());

			//  drag the selected device: it snaps to the next grid lines
			Point o_Start = new Point(o_View1.getNormPositionX(), o_View1.getNormPositionY());
			LiveShowDMXStageView.clearSelectedDMXDevices();
			o_StageView.addSelectedDMXDevice(o_Dimmers.get(1));
			assertTrue(o_View1.getSelected());
			// A move of 12 by 7 from the start is expected to land exactly one grid width right
			// and down.
			o_StageView.movePosition_DMXDeviceViews(o_View1, true, o_Start, 12, 7);
			Point o_Placed = new Point(o_Start.x + LiveShowDMXStageView.s_GridWidth, o_Start.y + LiveShowDMXStageView.s_GridWidth);
			assertEquals(o_Placed, o_Dimmers.get(1).getStageViewPosition());
			o_StageView.setZoom(2.0, 0, 0, null);
			// Layout runs again so the view's pixel position reflects the zoom; at zoom 2.0, x is
			// twice the normalised position.
			o_StageView.getDeviceViewComponent().doLayout();
			assertEquals(2 * o_Placed.x, o_View1.getX());

			// Only the second dimmer is selected, so only it is deleted.
			o_StageView.deleteSelectedDMXDevices();
			assertEquals(intViewCount + 2, LiveShowDMXStageView.getDMXDeviceViewCount());
			assertNull(LiveShowDMXStageView.findDMXDeviceView(o_Dimmers.get(1)));
			assertNull(DMXDevice.getDMXDevice(o_Dimmers.get(1).getID()));

			arrayExpected[0] = ">" + o_Dimmers.get(0).getName() + "</td>";
			arrayExpected[1] = o_Dimmers.get(1).getName();
			// The 3 is the par's visible start address, one above the stored 2 asserted above.
			arrayExpected[2] = ">" + o_Par.getName() + "</td><td class=\"f0\">" + o_DMXUniverse.getName() + "</td><td class=\"f2\">3</td><td class=\"f2\">4</td>";
			//  the file chooser that opens is answered with the file
			LiveShowDMXStageSetup.answerFileChooser(o_File);
			o_StageView.exportHTML();
		});
		// The file is read after the event-thread work has returned.
		String stringHTML = Files.readString(o_File.toPath());
		assertTrue(stringHTML.contains(arrayExpected[0]), stringHTML);
		assertFalse(stringHTML.contains(arrayExpected[1]), stringHTML);
		assertTrue(stringHTML.contains(arrayExpected[2]), stringHTML);
	}

	//  ##########################################################################
	/**
	*  a device added over another one's channels is flagged on both, and both are clear once it is set to a free address
	*  @param  void
	*  @return void
	*/
	@Test
	public void addressConflictIsFlagged() throws Exception
	{
		LiveShowDMXStageSetup.runInEventThread(() ->
		{
			DMXUniverse o_DMXUniverse = LiveShowDMXStageSetup.createShow();
			DMXDevice o_Par = LiveShowDMXStageSetup.addDMXDevices("Generic_RGB Par_4ch", 1, o_DMXUniverse).get(0);
			//  the type stays selected, so the start address set in the dialog's address setting holds for the next device
			LiveShowDMXAddressSetting o_AddressSetting = LiveShowDMXStageSetup.findComponent(LiveShowDMXSystem.getDMXDeviceTypeSelection(), LiveShowDMXAddressSetting.class, o_Found -> true);
			// A visible 3 is stored as 2, as asserted below. That falls on the par's channels, so
			// the setting reports it as not valid.
			o_AddressSetting.setDMXStartAddressVisible(3);
			assertFalse(o_AddressSetting.checkAddressValid(o_Par.getDMXDeviceType()));
			DMXDevice o_Overlapping = LiveShowDMXStageSetup.addDMXDevices("Generic_RGB Par_4ch", 1, o_DMXUniverse).get(0);
			assertEquals(2, o_Overlapping.getDMXStartAddress(0));
			assertFalse(o_Par.getValidAddress());
			assertFalse(o_Overlapping.getValidAddress());

			//  the address setting of the device settings dialog moves it to a free address
			o_AddressSetting = new LiveShowDMXAddressSetting();
			o_AddressSetting.setDMXAddressSectors(o_Overlapping);
			// A visible 5 is stored as 4, clear of the par's channels, so both flags clear.
			o_AddressSetting.setDMXStartAddressVisible(5);
			o_AddressSetting.setDMXDeviceToDMXAddress(o_Overlapping);
			assertEquals(4, o_Overlapping.getDMXStartAddress(0));
			assertTrue(o_Par.getValidAddress());
			assertTrue(o_Overlapping.getValidAddress());
		});
	}
}
