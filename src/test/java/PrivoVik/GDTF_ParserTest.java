/*
 * Tests the GDTF import end to end. Each test starts the program's main class in a separate JVM,
 * with a GDTF file as argument and a per-test temp folder as user home, then checks the exit code,
 * the captured output and the device type files the child wrote. runMain launches the child and
 * waits for it, and listDeviceTypeFiles collects the saved file names. load reads the saved files
 * back through the program's own loader by briefly pointing the shared static device type folder
 * at the child's config folder. The assert helpers then compare channel names, control types and
 * channel links of the loaded types.
 */
package PrivoVik;

import JalviDex.DMXDeviceType;

import LiveShowControlModels.ControlLabelModel;

import QuameZa.DMXControlComponent.ControlDimensionType;
import QuameZa.DMXControlComponent.DMXControlType;
import QuameZa.DMXControlComponent.DeviceControlLink;
import QuameZa.DMXControlDescription;
import QuameZa.DMXControl_Dimmer;
import QuameZa.DMXControl_FreeFader;
import QuameZa.DMXControl_GridPanTilt;
import QuameZa.DMXControl_RGB;

import StartPackage.LiveShowDMXSystem;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/**
*  The GDTF import as a user runs it: StartPackage.Main with the file as argument, in a child JVM (Main exits)
*  whose config folder is a temp folder; the device types it saved are read back with DMXDeviceType.load.
*/
public class GDTF_ParserTest
{
	/**
	 * JUnit gives each test a fresh folder, so files saved by one test never show up in another.
	 * It is the child's home, holds the output files and the working folder, and takes the GDTF
	 * files a test builds itself.
	 */
	@TempDir
	Path m_Home;

	//  the result of one run of Main
	private static class Run
	{
		/**
		 * The child's exit status; the two strings are the whole of its standard output and error,
		 * read after it ended.
		 */
		int m_ExitCode;
		String m_Out;
		String m_Err;
	}

	/**
	 * Starts the child with the test JVM's own java binary and classpath, so it runs the same
	 * compiled program, and returns once the child has exited. A child still alive after 120 s is
	 * killed and fails the test with its error text.
	 */
	private Run runMain(String p_GDTFFile) throws Exception
	{
		// Both streams go to files in the temp folder and are read only after the child has ended.
		File o_Out = m_Home.resolve("out.txt").toFile();
		File o_Err = m_Home.resolve("err.txt").toFile();
		//  run in an empty folder: the program copies the library DMXDevices of the folder it runs in to the config folder,
		//  here only what the import saves is to land there
		File o_WorkingDirectory = m_Home.resolve("work").toFile();
		o_WorkingDirectory.mkdirs();
		// Setting user.home to the temp folder makes the child's config folder land under m_Home,
		// where getConfigDeviceTypes looks. The GDTF path is made absolute because the child runs
		// in the work folder, where a relative path would not resolve.
		ProcessBuilder o_ProcessBuilder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-Duser.home=" + m_Home, "-cp", System.getProperty("java.class.path"), "StartPackage.Main", new File(p_GDTFFile).getAbsolutePath());
		o_ProcessBuilder.directory(o_WorkingDirectory);
		// Input comes from /dev/null, so any read by the child meets end of input at once instead
		// of waiting.
		o_ProcessBuilder.redirectOutput(o_Out).redirectError(o_Err).redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
		Process o_Process = o_ProcessBuilder.start();
		// waitFor returns false only when the timeout ran out before the child exited.
		if (!o_Process.waitFor(120, TimeUnit.SECONDS))
		{
			o_Process.destroyForcibly();
			fail("Main " + p_GDTFFile + " did not exit: " + Files.readString(o_Err.toPath()));
		}
		Run o_Run = new Run();
		// exitValue is safe to call here because waitFor confirmed the exit.
		o_Run.m_ExitCode = o_Process.exitValue();
		o_Run.m_Out = Files.readString(o_Out.toPath());
		o_Run.m_Err = Files.readString(o_Err.toPath());
		return o_Run;
	}

	private Path getConfigDeviceTypes()
	{
		// The same folder the child builds from its user.home: the config folder named here plus
		// the program's device type subfolder.
		return m_Home.resolve(".LiveShowDMX").resolve(LiveShowDMXSystem.FOLDER_DMXDEVICES);
	}

	private List<String> listDeviceTypeFiles() throws Exception
	{
		// Returns an empty list when the home folder is missing.
		if (!Files.isDirectory(m_Home))
		{
			return new ArrayList<>();
		}
		// Walks the whole temp tree, not just the config folder, so a type file saved anywhere
		// under home counts. Bare names are sorted, so assertions compare in alphabetical order
		// whatever the walk order; try-with-resources closes the directory stream.
		try (Stream<Path> o_Paths = Files.walk(m_Home))
		{
			return o_Paths.map(Path::getFileName).map(Path::toString).filter(s -> s.endsWith(DMXDeviceType.FILESUFFIX)).sorted().toList();
		}
	}

	//  loads the device types with the program's own load, from the child's config folder
	private List<DMXDeviceType> load(String... p_FileNames) throws Exception
	{
		ArrayList<DMXDeviceType> o_DMXDeviceTypes = new ArrayList<>();
		// Runs on the Swing event thread, the thread the loader is called on in the program
		// itself.
		SwingUtilities.invokeAndWait(() ->
		{
			// s_DirDeviceTypes is shared static state. The library folder is swapped out only for
			// these loads, and finally restores it even if a load throws, so the rest of this JVM
			// keeps the library folder.
			File o_Library = LiveShowDMXSystem.s_DirDeviceTypes;
			LiveShowDMXSystem.s_DirDeviceTypes = getConfigDeviceTypes().toFile();
			try
			{
				for (String stringFileName : p_FileNames)
				{
					o_DMXDeviceTypes.add(DMXDeviceType.load(stringFileName));
				}
			}
			finally
			{
				LiveShowDMXSystem.s_DirDeviceTypes = o_Library;
			}
		});
		// The null checks run back on the test thread, after invokeAndWait, so a failing load is
		// reported with its file name. The list keeps the argument order.
		for (int intType = 0; intType < p_FileNames.length; intType++)
		{
			assertNotNull(o_DMXDeviceTypes.get(intType), "DMXDeviceType.load " + p_FileNames[intType]);
		}
		return o_DMXDeviceTypes;
	}

	private static List<String> getChannelNames(DMXDeviceType p_DMXDeviceType)
	{
		ArrayList<String> o_Names = new ArrayList<>();
		// Only sector 0 is read; every tested type has one sector.
		for (int intChannel = 0; intChannel < p_DMXDeviceType.getChannelCount(0); intChannel++)
		{
			o_Names.add(p_DMXDeviceType.getChannelName(0, intChannel));
		}
		return o_Names;
	}

	private static DMXControlType findControlType(DMXDeviceType p_DMXDeviceType, String p_ClassName, String p_DescriptionID)
	{
		// Returns the first control type whose class name and description ID both match; types
		// with no description are skipped.
		for (int intControl = 0; intControl < p_DMXDeviceType.getDMXControlTypeCount(); intControl++)
		{
			DMXControlType o_DMXControlType = p_DMXDeviceType.getDMXControlType(intControl);
			if (o_DMXControlType.getClassName().equals(p_ClassName) && o_DMXControlType.getDMXControlDescription() != null
				&& o_DMXControlType.getDMXControlDescription().getID().equals(p_DescriptionID))
			{
				return o_DMXControlType;
			}
		}
		fail("no control " + p_ClassName + " " + p_DescriptionID);
		// fail throws, so this return is reached by no test run.
		return null;
	}

	//  the one link of a dimension: sector 0, its channels (0 based) high byte first; -1 for a byte not linked
	private static void assertLink(ControlDimensionType p_ControlDimensionType, int p_HighChannel, int p_LowChannel)
	{
		assertEquals(1, p_ControlDimensionType.getDeviceControlLinkCount(), p_ControlDimensionType.getName() + " links");
		DeviceControlLink o_DeviceControlLink = p_ControlDimensionType.getDeviceControlLink(0);
		assertEquals(0, o_DeviceControlLink.getDMXDeviceSectorIndex());
		assertEquals(p_HighChannel, o_DeviceControlLink.getDeviceInternalChannel(0), p_ControlDimensionType.getName() + " high byte");
		assertEquals(p_LowChannel, o_DeviceControlLink.getDeviceInternalChannel(1), p_ControlDimensionType.getName() + " low byte");
		// The flag depends on whether a low byte is given. assertLink(pan, 0, 1) expects channels
		// 0 and 1 and FLAG_LINKED_BOTH, while assertLink(dimmer, 4, -1) expects channel 4, no low
		// channel and FLAG_LINKED_HIGH.
		assertEquals(p_LowChannel >= 0 ? DeviceControlLink.FLAG_LINKED_BOTH : DeviceControlLink.FLAG_LINKED_HIGH, o_DeviceControlLink.getByteResolution_Linked());
	}

	@Test
	public void movingHeadThroughMain() throws Exception
	{
		// The relative path is resolved against the test JVM's working directory before the child
		// starts.
		Run o_Run = runMain("GDTF/MovingHead.gdtf");
		assertEquals(0, o_Run.m_ExitCode, o_Run.m_Err);
		// Exactly one file, named from manufacturer, type and mode joined by underscores.
		assertEquals(List.of("Generic_Moving Head_Standard.dvd"), listDeviceTypeFiles(), o_Run.m_Out + o_Run.m_Err);
		assertTrue(o_Run.m_Out.contains("GDTF: saved"), o_Run.m_Out);

		DMXDeviceType o_DMXDeviceType = load("Generic_Moving Head_Standard.dvd").get(0);
		assertEquals("Generic", o_DMXDeviceType.getManufactureerName());
		assertEquals("Moving Head", o_DMXDeviceType.getTypeName());
		assertEquals("Standard", o_DMXDeviceType.getDMXModeName());
		assertEquals("Moving head spot with 16 bit pan/tilt, colour wheel and shutter", o_DMXDeviceType.getRemark());
		assertEquals(1, o_DMXDeviceType.getDMXDeviceSectorCount());
		assertEquals(7, o_DMXDeviceType.getChannelCountAll());
		// Seven channels: pan and tilt take two each (high, low), while dimmer, colour and shutter
		// take one each: 4 + 3 = 7.
		assertEquals(List.of("PanTilt Pan HighByte", "PanTilt Pan LowByte", "PanTilt Tilt HighByte", "PanTilt Tilt LowByte", "Dimmer HighByte", "Color1 HighByte", "Shutter1 HighByte"),
			getChannelNames(o_DMXDeviceType));
		assertEquals(540.0, o_DMXDeviceType.getPanMaxGrad(), 1e-9);
		assertEquals(270.0, o_DMXDeviceType.getTiltMaxGrad(), 1e-9);
		assertEquals(4, o_DMXDeviceType.getDMXControlTypeCount());

		//  pan and tilt: 16 bit, high and low byte on consecutive channels, centred
		DMXControlType o_PanTilt = findControlType(o_DMXDeviceType, DMXControl_GridPanTilt.class.getName(), DMXControlDescription.ID_PANTILT);
		assertEquals(1, o_PanTilt.getControlTypeCount());
		ControlDimensionType o_Pan = o_PanTilt.getControlType(0).getControlDimensionType(0);
		ControlDimensionType o_Tilt = o_PanTilt.getControlType(0).getControlDimensionType(1);
		assertEquals(DMXControl_GridPanTilt.DIMENSIONNAME_0_PAN, o_Pan.getName());
		assertEquals(DMXControl_GridPanTilt.DIMENSIONNAME_1_TILT, o_Tilt.getName());
		assertLink(o_Pan, 0, 1);
		assertLink(o_Tilt, 2, 3);
		// 32768 is half of the 65536 steps of a 16 bit value, so pan and tilt start centred.
		assertEquals(32768, o_Pan.getDefaultValue());
		assertEquals(32768, o_Tilt.getDefaultValue());

		//  dimmer: 8 bit, on the high byte of the 16 bit dimension
		DMXControlType o_Dimmer = findControlType(o_DMXDeviceType, DMXControl_Dimmer.class.getName(), DMXControlDescription.ID_DIMMER);
		assertLink(o_Dimmer.getControlType(0).getControlDimensionType(0), 4, -1);

		//  colour wheel: a free fader with a label per slot in the slot's colour, and the spin range
		DMXControlType o_Color = findControlType(o_DMXDeviceType, DMXControl_FreeFader.class.getName(), DMXControlDescription.ID_COLOR1);
		assertEquals("Color1", o_Color.getName());
		ControlDimensionType o_ColorFader = o_Color.getControlType(0).getControlDimensionType(0);
		assertLink(o_ColorFader, 5, -1);
		ControlLabelModel.ControlLabelList o_Labels = o_ColorFader.getControlLabelModel().getControlLabelList(0);
		ArrayList<String> o_LabelTexts = new ArrayList<>();
		for (int intLabel = 0; intLabel < o_Labels.getSize(); intLabel++)
		{
			o_LabelTexts.add(o_Labels.getElementAt(intLabel).getText());
		}
		assertEquals(List.of("Open", "Red", "Green", "Blue", "Yellow", "Spin"), o_LabelTexts);
		ControlLabelModel.ControlLabelDescription o_Red = o_Labels.getElementAt(1);
		// Label bounds are on the 16 bit scale, a DMX byte v becoming v << 8. Red therefore covers
		// 25 << 8 = 6400 up to (50 << 8) - 1 = 12799, just below where the next slot starts.
		assertEquals(25 << 8, o_Red.getValueStart(), 0);
		assertEquals((50 << 8) - 1, o_Red.getValueEnd(), 0);
		assertEquals(new Color(255, 0, 0), o_Red.getColor());
		assertEquals(new Color(255, 255, 255), o_Labels.getElementAt(0).getColor());
		assertEquals(new Color(0, 0, 255), o_Labels.getElementAt(3).getColor());

		//  shutter: a free fader that starts open (its initial function)
		DMXControlType o_Shutter = findControlType(o_DMXDeviceType, DMXControl_FreeFader.class.getName(), DMXControlDescription.ID_SHUTTER);
		ControlDimensionType o_ShutterFader = o_Shutter.getControlType(0).getControlDimensionType(0);
		assertLink(o_ShutterFader, 6, -1);
		// The shutter default is DMX 32 on the 16 bit scale, 32 << 8 = 8192.
		assertEquals(32 << 8, o_ShutterFader.getDefaultValue());
	}

	@Test
	public void everyModeOfRGBParAndDimmerThroughMain() throws Exception
	{
		Run o_Run = runMain("GDTF/RGBPar.gdtf");
		assertEquals(0, o_Run.m_ExitCode, o_Run.m_Err);
		Run o_RunDimmer = runMain("GDTF/Dimmer.gdtf");
		assertEquals(0, o_RunDimmer.m_ExitCode, o_RunDimmer.m_Err);
		// Both runs share this test's home, so the sorted list holds the two modes of the par file
		// and the dimmer file: one type file per DMX mode.
		assertEquals(List.of("Generic_Dimmer_1ch.dvd", "Generic_RGB Par_3ch.dvd", "Generic_RGB Par_4ch.dvd"), listDeviceTypeFiles());

		List<DMXDeviceType> o_DMXDeviceTypes = load("Generic_RGB Par_4ch.dvd", "Generic_RGB Par_3ch.dvd", "Generic_Dimmer_1ch.dvd");
		DMXDeviceType o_Par4 = o_DMXDeviceTypes.get(0);
		DMXDeviceType o_Par3 = o_DMXDeviceTypes.get(1);
		DMXDeviceType o_Dimmer = o_DMXDeviceTypes.get(2);

		assertEquals(Arrays.asList("Generic", "RGB Par", "4ch"), Arrays.asList(o_Par4.getManufactureerName(), o_Par4.getTypeName(), o_Par4.getDMXModeName()));
		assertEquals(Arrays.asList("Generic", "RGB Par", "3ch"), Arrays.asList(o_Par3.getManufactureerName(), o_Par3.getTypeName(), o_Par3.getDMXModeName()));
		// Each mode becomes its own device type with its own ID.
		assertNotEquals(o_Par4.getID(), o_Par3.getID());
		assertEquals(List.of("Dimmer HighByte", "RGB-CMY Red HighByte", "RGB-CMY Green HighByte", "RGB-CMY Blue HighByte"), getChannelNames(o_Par4));
		assertEquals(List.of("RGB-CMY Red HighByte", "RGB-CMY Green HighByte", "RGB-CMY Blue HighByte"), getChannelNames(o_Par3));

		DMXControlType o_RGB = findControlType(o_Par4, DMXControl_RGB.class.getName(), DMXControlDescription.ID_RGBCMY);
		// In the 4ch mode the dimmer takes channel 0, so red, green and blue sit on channels 1 to
		// 3. In the 3ch mode red is on channel 0.
		assertLink(o_RGB.getControlType(DMXControl_RGB.CONTROLINDEX_RED).getControlDimensionType(0), 1, -1);
		assertLink(o_RGB.getControlType(DMXControl_RGB.CONTROLINDEX_GREEN).getControlDimensionType(0), 2, -1);
		assertLink(o_RGB.getControlType(DMXControl_RGB.CONTROLINDEX_BLUE).getControlDimensionType(0), 3, -1);
		// The RGB control also holds a cyan dimension, left without any channel link.
		assertEquals(0, o_RGB.getControlType(DMXControl_RGB.CONTROLINDEX_CYAN).getControlDimensionType(0).getDeviceControlLinkCount());
		assertLink(findControlType(o_Par4, DMXControl_Dimmer.class.getName(), DMXControlDescription.ID_DIMMER).getControlType(0).getControlDimensionType(0), 0, -1);
		assertLink(findControlType(o_Par3, DMXControl_RGB.class.getName(), DMXControlDescription.ID_RGBCMY).getControlType(DMXControl_RGB.CONTROLINDEX_RED).getControlDimensionType(0), 0, -1);

		assertEquals(Arrays.asList("Generic", "Dimmer", "1ch"), Arrays.asList(o_Dimmer.getManufactureerName(), o_Dimmer.getTypeName(), o_Dimmer.getDMXModeName()));
		assertEquals(List.of("Dimmer HighByte"), getChannelNames(o_Dimmer));
		assertEquals(1, o_Dimmer.getDMXControlTypeCount());

		//  a second import of the same file gives the same device type (same ID), so devices and projects keep theirs
		runMain("GDTF/RGBPar.gdtf");
		// The third run rewrites the saved file, and the reloaded type keeps the first run's ID.
		assertEquals(o_Par4.getID(), load("Generic_RGB Par_4ch.dvd").get(0).getID());
	}

	@Test
	public void fileThatIsNoGDTFArchive() throws Exception
	{
		Path o_Text = m_Home.resolve("text.gdtf");
		Files.writeString(o_Text, "this is no zip archive", StandardCharsets.UTF_8);
		Run o_Run = runMain(o_Text.toString());
		// A file that can't be read still ends the child with exit code 0; the failure shows only
		// on standard error.
		assertEquals(0, o_Run.m_ExitCode);
		assertTrue(o_Run.m_Err.contains("GDTF: " + o_Text + " is no GDTF file"), o_Run.m_Err);
		assertFalse(o_Run.m_Out.contains("GDTF: saved"), o_Run.m_Out);

		//  a zip archive without description.xml
		Path o_Zip = m_Home.resolve("empty.gdtf");
		// A valid zip archive whose only entry is a text file, so the archive opens but lacks the
		// description.
		try (ZipOutputStream o_ZipOutputStream = new ZipOutputStream(new FileOutputStream(o_Zip.toFile())))
		{
			o_ZipOutputStream.putNextEntry(new ZipEntry("readme.txt"));
			o_ZipOutputStream.write("no description".getBytes(StandardCharsets.UTF_8));
			o_ZipOutputStream.closeEntry();
		}
		o_Run = runMain(o_Zip.toString());
		assertEquals(0, o_Run.m_ExitCode);
		assertTrue(o_Run.m_Err.contains("holds no " + GDTF_Parser.DESCRIPTION_FILENAME), o_Run.m_Err);

		// Neither run saved any device type.
		assertEquals(List.of(), listDeviceTypeFiles());
	}

	@Test
	public void modeWithValuesThatAreNoNumbersIsSkipped() throws Exception
	{
		// A one-channel template; %s fills the Offset attribute. The Broken mode gets a word
		// instead of a number, the Good mode gets 1.
		String stringChannel = "<DMXChannel DMXBreak=\"1\" Offset=\"%s\"><LogicalChannel Attribute=\"Dimmer\">"
			+ "<ChannelFunction Name=\"Dimmer\" DMXFrom=\"0/1\" Default=\"255/1\"/></LogicalChannel></DMXChannel>";
		String stringDescription = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><GDTF DataVersion=\"1.1\">"
			+ "<FixtureType Name=\"Spot\" Manufacturer=\"Maker\" FixtureTypeID=\"0A0B0C0D-0000-0000-0000-000000000001\"><DMXModes>"
			+ "<DMXMode Name=\"Broken\"><DMXChannels>" + String.format(stringChannel, "one") + "</DMXChannels></DMXMode>"
			+ "<DMXMode Name=\"Good\"><DMXChannels>" + String.format(stringChannel, "1") + "</DMXChannels></DMXMode>"
			+ "</DMXModes></FixtureType></GDTF>";
		Path o_GDTF = m_Home.resolve("spot.gdtf");
		try (ZipOutputStream o_ZipOutputStream = new ZipOutputStream(new FileOutputStream(o_GDTF.toFile())))
		{
			o_ZipOutputStream.putNextEntry(new ZipEntry(GDTF_Parser.DESCRIPTION_FILENAME));
			o_ZipOutputStream.write(stringDescription.getBytes(StandardCharsets.UTF_8));
			o_ZipOutputStream.closeEntry();
		}
		Run o_Run = runMain(o_GDTF.toString());
		assertEquals(0, o_Run.m_ExitCode);
		// An unreadable mode is reported and skipped, and the remaining modes are still imported.
		assertTrue(o_Run.m_Err.contains("GDTF: DMX mode Broken of " + o_GDTF + " is not readable"), o_Run.m_Err);
		assertEquals(List.of("Maker_Spot_Good.dvd"), listDeviceTypeFiles());
		DMXDeviceType o_DMXDeviceType = load("Maker_Spot_Good.dvd").get(0);
		assertEquals(List.of("Dimmer HighByte"), getChannelNames(o_DMXDeviceType));
		// The channel default 255/1 is stored on the 16 bit scale: 255 << 8 = 65280.
		assertEquals(255 << 8, o_DMXDeviceType.getDMXControlType(0).getControlType(0).getControlDimensionType(0).getDefaultValue());
	}
}
