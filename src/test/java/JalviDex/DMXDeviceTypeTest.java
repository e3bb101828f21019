/*
 * Covers how device types reach the program: the library folder copied into the user config folder
 * at start and listed in the selection tree, devices added through the type selection at
 * consecutive addresses, single type files and project type lists imported, and a type saved after
 * its sector count is cut. Each test body runs on the Swing event thread through onEDT, which
 * rethrows what the body threw so failed assertions fail the test. getTreeDeviceTypes walks the
 * two-level selection tree for comparison with lookups by ID. createOtherDeviceType derives a type
 * found in no library from the library dimmer. Types added by a test are removed again and files
 * saved into the library deleted.
 */
package JalviDex;

import DMX512.DMXUniverse;

import LiveShowObjectPackage.LiveShowProjectDescription;

import NorneVia.LiveShowDMXStageSetup;

import QuameZa.DMXControlComponent.ControlDimensionType;

import StartPackage.LiveShowDMXSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/**
*  Device types as the program uses them: the library DMXDevices loads at start (copied to the config folder),
*  the device type selection adds devices of a chosen type, device types are imported.
*/
public class DMXDeviceTypeTest
{
	/**
	 * JUnit creates this directory for each test; the import file and the project are written
	 * there.
	 */
	@TempDir
	Path m_Temp;

	/**
	 * Like Runnable but allowed to throw checked exceptions, so test bodies can call methods that
	 * declare Exception.
	 */
	private interface EDTAction
	{
		void run() throws Exception;
	}

	//  runs on the event dispatch thread, where the program runs, and hands failures back
	private static void onEDT(EDTAction p_Action) throws Exception
	{
		// The lambda passed to invokeAndWait cannot throw checked exceptions, so the failure is
		// kept here and rethrown on the calling thread once the event thread has finished.
		Throwable[] o_Failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() ->
		{
			try
			{
				p_Action.run();
			}
			catch (Throwable ex)
			{
				o_Failure[0] = ex;
			}
		});
		// Exceptions are rethrown as they are; any other caught throwable is rethrown as an Error,
		// which covers the AssertionError of a failed assertion.
		if (o_Failure[0] instanceof Exception)
		{
			throw (Exception)o_Failure[0];
		}
		if (o_Failure[0] != null)
		{
			throw (Error)o_Failure[0];
		}
	}

	//  every device type in the tree of the library
	private static List<DMXDeviceType> getTreeDeviceTypes()
	{
		ArrayList<DMXDeviceType> o_DMXDeviceTypes = new ArrayList<>();
		// Only two levels are read: the root's children are manufacturers, their children are
		// types, and each type node carries its DMXDeviceType as source object.
		DMXDeviceType.DMXDeviceTypeTreeNode<?> o_Root = (DMXDeviceType.DMXDeviceTypeTreeNode<?>)DMXDeviceType.getTreeModel().getRoot();
		for (int intManufacturer = 0; intManufacturer < o_Root.getChildCount(); intManufacturer++)
		{
			DMXDeviceType.DMXDeviceTypeTreeNode<?> o_ManufacturerNode = o_Root.getChildAt(intManufacturer);
			for (int intType = 0; intType < o_ManufacturerNode.getChildCount(); intType++)
			{
				o_DMXDeviceTypes.add((DMXDeviceType)o_ManufacturerNode.getChildAt(intType).getSourceObject());
			}
		}
		return o_DMXDeviceTypes;
	}

	private static DMXDeviceType getLibraryType(String p_TypeName, String p_DMXModeName)
	{
		DMXDeviceType o_DMXDeviceType = DMXDeviceType.getDMXDeviceTypeByName("Generic", p_TypeName, p_DMXModeName);
		assertNotNull(o_DMXDeviceType, "library type " + p_TypeName + " " + p_DMXModeName);
		return o_DMXDeviceType;
	}

	//  a device type that is in no library: a copy of the library's dimmer under another ID, name and mode
	private static DMXDeviceType createOtherDeviceType(String p_TypeName, String p_DMXModeName)
	{
		// Loaded from the dimmer's file instead of taken from the registry; with a fresh ID, the
		// registry does not find it until it is imported, as the project test checks before its
		// import.
		DMXDeviceType o_DMXDeviceType = DMXDeviceType.load(getLibraryType("Dimmer", "1ch").getFileName());
		assertNotNull(o_DMXDeviceType);
		o_DMXDeviceType.setID(GUID.LiveGUID.getUID());
		o_DMXDeviceType.setTypeName(p_TypeName);
		o_DMXDeviceType.setDMXModeName(p_DMXModeName);
		return o_DMXDeviceType;
	}

	@Test
	public void libraryLoadsAtStart() throws Exception
	{
		// The library folder is read relative to the working directory; the filter keeps only
		// device type files, and at least four are needed since four library types are checked
		// below.
		File[] o_LibraryFiles = new File(LiveShowDMXSystem.FOLDER_DMXDEVICES).listFiles((p_Dir, p_Name) -> p_Name.endsWith(DMXDeviceType.FILESUFFIX));
		assertNotNull(o_LibraryFiles);
		assertTrue(o_LibraryFiles.length >= 4, "library DMXDevices");
		onEDT(() ->
		{
			//  the start: LiveShowDMXSystem and its views
			assertNotNull(LiveShowDMXSystem.getDMXDeviceTypeSelection());

			// The config copy lives under the user's home in .LiveShowDMX. Each library file must
			// be there by name, load, give its own file name back from its contents, and be the
			// type found in the tree under its ID.
			File o_ConfigFolder = new File(new File(System.getProperty("user.home"), ".LiveShowDMX"), LiveShowDMXSystem.FOLDER_DMXDEVICES);
			assertEquals(o_ConfigFolder.getAbsolutePath(), LiveShowDMXSystem.getPathDeviceTypes());
			List<DMXDeviceType> o_TreeTypes = getTreeDeviceTypes();
			for (File o_LibraryFile : o_LibraryFiles)
			{
				assertTrue(new File(o_ConfigFolder, o_LibraryFile.getName()).isFile(), "copied to the config folder: " + o_LibraryFile.getName());
				DMXDeviceType o_DMXDeviceType = DMXDeviceType.load(o_LibraryFile.getName());
				assertNotNull(o_DMXDeviceType, o_LibraryFile.getName());
				assertEquals(o_LibraryFile.getName(), DMXDeviceType.calculateDeviceTypeFileName(o_DMXDeviceType));
				DMXDeviceType o_TreeType = DMXDeviceType.getDMXDeviceTypeByID(o_DMXDeviceType.getID());
				assertNotNull(o_TreeType, "in the tree of the device type selection: " + o_LibraryFile.getName());
				assertTrue(o_TreeTypes.contains(o_TreeType));
			}
			// Expected counts: 4 control types for the moving head, 4 channels for the 4ch par, 3
			// for the 3ch par, 1 for the dimmer.
			assertEquals(4, getLibraryType("Moving Head", "Standard").getDMXControlTypeCount());
			assertEquals(4, getLibraryType("RGB Par", "4ch").getChannelCountAll());
			assertEquals(3, getLibraryType("RGB Par", "3ch").getChannelCountAll());
			assertEquals(1, getLibraryType("Dimmer", "1ch").getChannelCountAll());
		});
	}

	@Test
	public void selectionAddsNDevicesAtConsecutiveAddresses() throws Exception
	{
		onEDT(() ->
		{
			DMXUniverse o_DMXUniverse = new DMXUniverse(null);
			LiveShowDMXSystem.addDMXUniverse(o_DMXUniverse);
			DMXDeviceType o_Par = getLibraryType("RGB Par", "4ch");
			// Counted before adding, so the +3 and +5 checks hold whatever devices earlier tests
			// left.
			int intDeviceCount = DMXDevice.getDMXDeviceCount();

			ArrayList<DMXDevice> o_Pars = LiveShowDMXStageSetup.addDMXDevices("Generic_RGB Par_4ch", 3, o_DMXUniverse);
			assertSame(o_Par, LiveShowDMXSystem.getDMXDeviceTypeSelection().getSelectedDMXDeviceType());
			assertEquals(3, o_Pars.size());
			assertEquals(intDeviceCount + 3, DMXDevice.getDMXDeviceCount());
			int intFirstAddress = o_Pars.get(0).getInternalSector(0).getDMXStartAddress();
			for (int intDevice = 0; intDevice < o_Pars.size(); intDevice++)
			{
				DMXDevice o_DMXDevice = o_Pars.get(intDevice);
				assertSame(o_Par, o_DMXDevice.getDMXDeviceType());
				assertEquals(1, o_DMXDevice.getInternalSectorCount());
				assertEquals(4, o_DMXDevice.getInternalSector(0).getInternalChannelCount());
				assertSame(o_DMXUniverse, o_DMXDevice.getInternalSector(0).getDMXUniverse());
				// Consecutive placement: with the first par at address a and 4 channels each, par
				// n starts at a + 4n, so a, a + 4, a + 8.
				assertEquals(intFirstAddress + 4 * intDevice, o_DMXDevice.getInternalSector(0).getDMXStartAddress(), "address of device " + intDevice);
			}
			//  the new devices are selected on the stage
			assertEquals(o_Pars, LiveShowDMXSystem.getLiveShowDMXStageView().getSelectedDMXDevices(null));

			//  then 2 moving heads of 7 channels: after the pars, one after the other
			DMXDeviceType o_MovingHead = getLibraryType("Moving Head", "Standard");
			ArrayList<DMXDevice> o_MovingHeads = LiveShowDMXStageSetup.addDMXDevices("Generic_Moving Head_Standard", 2, o_DMXUniverse);
			assertEquals(2, o_MovingHeads.size());
			int intHeadAddress = o_MovingHeads.get(0).getInternalSector(0).getDMXStartAddress();
			// The first head is only required not to start before a + 12, the end of the three
			// pars; the second must follow it by exactly its 7 channels.
			assertTrue(intHeadAddress >= intFirstAddress + 3 * 4, "moving heads after the pars: " + intHeadAddress);
			assertEquals(intHeadAddress + 7, o_MovingHeads.get(1).getInternalSector(0).getDMXStartAddress());
			assertSame(o_MovingHead, o_MovingHeads.get(1).getDMXDeviceType());
			assertEquals(7, o_MovingHeads.get(1).getInternalSector(0).getInternalChannelCount());
			assertEquals(intDeviceCount + 5, DMXDevice.getDMXDeviceCount());
		});
	}

	/**
	 * SEPARATE_THREAD lets JUnit give up after 60 s even when the body never returns, since onEDT
	 * blocks until the event thread is done.
	 */
	@Test
	@Timeout(value = 60, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	public void importDeviceTypeFile() throws Exception
	{
		onEDT(() ->
		{
			//  another mode of a fixture in the library is another device type: imported beside it, saved into the library
			DMXDeviceType o_Par4 = getLibraryType("RGB Par", "4ch");
			DMXDeviceType o_Par3 = getLibraryType("RGB Par", "3ch");
			DMXDeviceType o_New = createOtherDeviceType("RGB Par", "Import 1ch");
			File o_File = m_Temp.resolve("import" + DMXDeviceType.FILESUFFIX).toFile();
			// Written with the type's own writeExternal into an object stream, the file form
			// importDMXDeviceTypes reads here.
			try (ObjectOutputStream o_ObjectOutputStream = new ObjectOutputStream(new FileOutputStream(o_File)))
			{
				o_New.writeExternal(o_ObjectOutputStream);
			}
			// The new ID puts the imported type beside the 4ch and 3ch pars of the same type name;
			// both stay the very objects registered under their IDs.
			assertTrue(DMXDeviceType.importDMXDeviceTypes(o_File.getPath(), true));

			DMXDeviceType o_Imported = DMXDeviceType.getDMXDeviceTypeByID(o_New.getID());
			assertNotNull(o_Imported);
			assertTrue(getTreeDeviceTypes().contains(o_Imported));
			assertSame(o_Par4, DMXDeviceType.getDMXDeviceTypeByID(o_Par4.getID()));
			assertSame(o_Par3, DMXDeviceType.getDMXDeviceTypeByID(o_Par3.getID()));
			// The library file name joins manufacturer, type name and mode name with underscores
			// plus FILESUFFIX: Generic, RGB Par, Import 1ch.
			String stringFileName = "Generic_RGB Par_Import 1ch" + DMXDeviceType.FILESUFFIX;
			assertEquals(stringFileName, o_Imported.getFileName());
			DMXDeviceType o_Saved = DMXDeviceType.load(stringFileName);
			assertNotNull(o_Saved);
			assertEquals(o_New.getID(), o_Saved.getID());
			assertEquals("Import 1ch", o_Saved.getDMXModeName());
			// The single channel keeps the name it had in the library dimmer the type was copied
			// from.
			assertEquals(List.of("Dimmer HighByte"), List.of(o_Saved.getChannelName(0, 0)));

			//  the same file again: the type is there already
			assertFalse(DMXDeviceType.importDMXDeviceTypes(o_File.getPath(), false));
			// Importing the same file a second time returns false and leaves the registered object
			// in place.
			assertSame(o_Imported, DMXDeviceType.getDMXDeviceTypeByID(o_New.getID()));

			// Cleanup removes both the registry entry and the library file, as the two checks
			// after it confirm.
			DMXDeviceType.removeDeviceType(o_Imported);
			DMXDeviceType.deleteFile(stringFileName);
			assertNull(DMXDeviceType.getDMXDeviceTypeByID(o_New.getID()));
			assertFalse(new File(LiveShowDMXSystem.getPathDeviceTypes(), stringFileName).exists());

			//  not a device type file
			assertFalse(DMXDeviceType.importDMXDeviceTypes(m_Temp.resolve("missing" + DMXDeviceType.FILESUFFIX).toString(), false));
			// A file that does not exist and one without the type suffix both give false.
			assertFalse(DMXDeviceType.importDMXDeviceTypes(m_Temp.resolve("other.txt").toString(), false));
		});
	}

	@Test
	public void importDeviceTypesOfAProject() throws Exception
	{
		onEDT(() ->
		{
			//  a project saves the types of its devices beside its project file; opening the project imports them
			DMXDeviceType o_New = createOtherDeviceType("Project Dimmer", "1ch");
			// The device using the new type is what makes saveProjectDMXDeviceTypes write it; the
			// list lands at the project path name plus LIST_FILESUFFIX.
			DMXDevice o_DMXDevice = new DMXDevice("project device");
			o_DMXDevice.setDMXDeviceType(o_New);
			LiveShowProjectDescription o_Project = new LiveShowProjectDescription(m_Temp.resolve("Show").toFile());
			ArrayList<DMXDevice> o_DMXDevices = new ArrayList<>();
			o_DMXDevices.add(o_DMXDevice);
			assertTrue(DMXDeviceType.saveProjectDMXDeviceTypes(o_Project, o_DMXDevices));
			// Before import the type is absent from the registry, since it was only created, never
			// imported.
			o_DMXDevice.close();
			assertTrue(Files.isRegularFile(Path.of(o_Project.getProjectPathName() + DMXDeviceType.LIST_FILESUFFIX)));
			assertNull(DMXDeviceType.getDMXDeviceTypeByID(o_New.getID()));

			// The project file name with .lsp is enough: the list is found beside it through the
			// project path name.
			assertTrue(DMXDeviceType.importDMXDeviceTypes(o_Project.getProjectPathName() + ".lsp", false));
			DMXDeviceType o_Imported = DMXDeviceType.getDMXDeviceTypeByID(o_New.getID());
			assertNotNull(o_Imported, "imported through the project file name");
			assertEquals("Project Dimmer", o_Imported.getTypeName());
			assertEquals(1, o_Imported.getChannelCountAll());
			assertTrue(getTreeDeviceTypes().contains(o_Imported));
			//  not saved into the library
			assertFalse(new File(LiveShowDMXSystem.getPathDeviceTypes(), DMXDeviceType.calculateDeviceTypeFileName(o_Imported)).exists());

			DMXDeviceType.removeDeviceType(o_Imported);
			// After removal the same list loads again through loadProjectDMXDeviceTypes; the final
			// remove leaves the registry as it was before the test.
			assertTrue(DMXDeviceType.loadProjectDMXDeviceTypes(o_Project));
			assertNotNull(DMXDeviceType.getDMXDeviceTypeByID(o_New.getID()));
			DMXDeviceType.removeDeviceType(DMXDeviceType.getDMXDeviceTypeByID(o_New.getID()));
		});
	}

	//  ##########################################################################
	/**
	*  a type of two sectors whose dimmer also drives the channel of the second sector, cut back to one sector:
	*  the type is saved into the library like the GDTF import saves it, and loads again with one sector
	*  @param  void
	*  @return void
	*/
	@Test
	public void saveAfterTheSectorCountIsReduced() throws Exception
	{
		onEDT(() ->
		{
			//  the test device of the device type editor links the controls to the channels
			DMXDevice o_DMXDeviceTest = DMXDevice.getDMXDevice("TEST");
			// Two sectors with one channel in the second; the dimmer dimension is linked through
			// the TEST device so that channel 0 of sector 1 carries it, as the check after removal
			// shows.
			DMXDeviceType o_DMXDeviceType = createOtherDeviceType("Two Sector Dimmer", "2ch");
			o_DMXDeviceType.setDMXDeviceSectorCount(2);
			o_DMXDeviceType.setChannelCount(1, 1);
			o_DMXDeviceTest.setDMXDeviceType(o_DMXDeviceType);
			ControlDimensionType o_Dimmer = o_DMXDeviceType.getDMXControlType(0).getControlType(0).getControlDimensionType(0);
			assertNotNull(o_Dimmer.addDeviceControlLink(o_DMXDeviceTest, 1, 0, 0));
			// Taking the type off the test device again leaves the link stored in the type's
			// channel.
			o_DMXDeviceTest.setDMXDeviceType(null);
			assertNotNull(o_DMXDeviceType.getDMXDeviceSector(1).getDMXDeviceChannelType(0).getControlDimensionType(), "channel of the second sector linked");

			// The sector is cut while the dimmer still links to its channel; the file name is
			// computed after the cut.
			o_DMXDeviceType.setDMXDeviceSectorCount(1);
			String stringFileName = DMXDeviceType.calculateDeviceTypeFileName(o_DMXDeviceType);
			try
			{
				assertTrue(DMXDeviceType.save(o_DMXDeviceType, stringFileName));
				DMXDeviceType o_Saved = DMXDeviceType.load(stringFileName);
				assertNotNull(o_Saved);
				assertEquals(1, o_Saved.getDMXDeviceSectorCount());
			}
			finally
			{
				// finally deletes the file even when an assertion fails, so no test type stays in
				// the library folder.
				DMXDeviceType.deleteFile(stringFileName);
			}
			assertFalse(new File(LiveShowDMXSystem.getPathDeviceTypes(), stringFileName).exists());
		});
	}
}
