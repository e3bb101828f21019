package PrivoVik;

import JalviDex.DMXDevice;
import JalviDex.DMXDeviceType;

import QuameZa.DMXControlComponent.ControlDimensionType;
import QuameZa.DMXControlComponent.ControlType;
import QuameZa.DMXControlComponent.DMXControlType;
import QuameZa.DMXControlDescription;
import QuameZa.DMXControl_Dimmer;
import QuameZa.DMXControl_FreeFader;
import QuameZa.DMXControl_GridPanTilt;
import QuameZa.DMXControl_RGB;

import LiveShowControlModels.ControlBlockModel;
import LiveShowControlModels.ControlFunctionModel;
import LiveShowControlModels.ControlLabelModel;

import StartPackage.LiveShowDMXSystem;

import java.awt.Color;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
*  Imports a GDTF file (General Device Type Format, DIN SPEC 15800), a zip holding description.xml:
*  every DMX mode of the fixture type becomes a DMXDeviceType, saved into the device type library.
*  The controls are linked to the channels through the test device of the device type editor, as the editor does.
*/
public class GDTF_Parser
{
	public static final String DESCRIPTION_FILENAME = "description.xml";

	//  value range of the control dimensions: the controls of the program work with 16 bit values
	private static final int VALUEMAXIMUM = 65535;

	/**
	 * These kinds are keys of the control type map. createKnownDMXControlType treats any value
	 * other than dimmer or RGB as pan/tilt.
	 */
	private static final int KIND_DIMMER = 0;
	private static final int KIND_RGB = 1;
	private static final int KIND_PANTILT = 2;

	//  GDTF attributes the program has a control for, and their target: control kind, control index, dimension index
	private static final String[] s_KnownAttributes = {"Dimmer", "Pan", "Tilt", "ColorAdd_R", "ColorAdd_G", "ColorAdd_B", "ColorSub_C", "ColorSub_M", "ColorSub_Y"};
	/**
	 * This array runs parallel to s_KnownAttributes. Entry i is the target of attribute i, so both
	 * must keep the same length and order.
	 */
	private static final int[][] s_KnownTargets = {{KIND_DIMMER, 0, 0}, {KIND_PANTILT, 0, 0}, {KIND_PANTILT, 0, 1},
		{KIND_RGB, DMXControl_RGB.CONTROLINDEX_RED, 0}, {KIND_RGB, DMXControl_RGB.CONTROLINDEX_GREEN, 0}, {KIND_RGB, DMXControl_RGB.CONTROLINDEX_BLUE, 0},
		{KIND_RGB, DMXControl_RGB.CONTROLINDEX_CYAN, 0}, {KIND_RGB, DMXControl_RGB.CONTROLINDEX_MAGENTA, 0}, {KIND_RGB, DMXControl_RGB.CONTROLINDEX_YELLOW, 0}};

	//  GDTF attributes of other channels, which get a free fader, and the description of that fader
	private static final String[][] s_FaderDescriptions = {{"Shutter1", DMXControlDescription.ID_SHUTTER}, {"Color1", DMXControlDescription.ID_COLOR1},
		{"Color2", DMXControlDescription.ID_COLOR2}, {"Gobo1", DMXControlDescription.ID_GOBO1}, {"Gobo2", DMXControlDescription.ID_GOBO2},
		{"Zoom", DMXControlDescription.ID_ZOOM}, {"Focus1", DMXControlDescription.ID_FOCUS}, {"Iris", DMXControlDescription.ID_IRIS},
		{"Frost1", DMXControlDescription.ID_FROST}, {"Prism1", DMXControlDescription.ID_PRISMA}, {"ColorAdd_W", DMXControlDescription.ID_EXTRACOLOR_WHITE},
		{"ColorAdd_WW", DMXControlDescription.ID_EXTRACOLOR_WHITE_WARM}, {"ColorAdd_CW", DMXControlDescription.ID_EXTRACOLOR_WHITE_COLD},
		{"ColorAdd_RY", DMXControlDescription.ID_EXTRACOLOR_AMBER}, {"ColorAdd_GY", DMXControlDescription.ID_EXTRACOLOR_LIME},
		{"ColorAdd_UV", DMXControlDescription.ID_EXTRACOLOR_UV}, {"CTO", DMXControlDescription.ID_COLORTEMPERATURE},
		{"CTC", DMXControlDescription.ID_COLORTEMPERATURE}, {"CTB", DMXControlDescription.ID_COLORTEMPERATURE},
		{"Shutter1Strobe", DMXControlDescription.ID_STROBE}, {"StrobeFrequency", DMXControlDescription.ID_STROBE}};

	//  ##########################################################################
	/**
	*  converts a CIE xyY color to sRGB (D65): xyY to XYZ, the sRGB matrix, the sRGB gamma
	*  @param  p_x chromaticity x
	*  @param  p_y chromaticity y
	*  @param  p_Y luminance 0..100
	*  @return Color the sRGB color, each component clamped to 0..255
	*/
	public static Color convertCIE_To_sRGB(double p_x, double p_y, double p_Y)
	{
		// Y is divided by y below, so y of 0 or less would divide by zero. Such a color is black.
		if (p_y <= 0)
		{
			return new Color(0, 0, 0);
		}
		// Y comes as 0..100 and the matrix works on 0..1. The D65 white point x 0.3127, y 0.3290,
		// Y 100 gives X 0.9505, Y 1, Z 1.089, which maps to about 1, 1, 1 and so to 255, 255, 255.
		double doubleY = p_Y / 100.0;
		double doubleX = p_x * doubleY / p_y;
		double doubleZ = (1.0 - p_x - p_y) * doubleY / p_y;

		double doubleRed = 3.2404542 * doubleX - 1.5371385 * doubleY - 0.4985314 * doubleZ;
		double doubleGreen = -0.9692660 * doubleX + 1.8760108 * doubleY + 0.0415560 * doubleZ;
		double doubleBlue = 0.0556434 * doubleX - 0.2040259 * doubleY + 1.0572252 * doubleZ;

		return new Color(convertLinearToByte(doubleRed), convertLinearToByte(doubleGreen), convertLinearToByte(doubleBlue));
	}

	//  ##########################################################################
	/**
	*  applies the sRGB gamma to a linear component and scales it to a byte
	*  @param  p_Linear linear component
	*  @return int component 0..255
	*/
	private static int convertLinearToByte(double p_Linear)
	{
		double doubleValue = p_Linear <= 0.0031308 ? 12.92 * p_Linear : 1.055 * Math.pow(p_Linear, 1.0 / 2.4) - 0.055;
		// Components outside the sRGB gamut are clamped, so a negative one becomes 0 and one above
		// 1 becomes 255.
		return (int)Math.round(Math.max(0.0, Math.min(1.0, doubleValue)) * 255.0);
	}

	//  ##########################################################################
	/**
	*  reads a GDTF file and saves one DMXDeviceType per DMX mode into the device type library
	*  @param  p_File the GDTF file
	*/
	public void interpreteGDTFFile(File p_File)
	{
		Element o_FixtureType = readFixtureType(p_File);
		if (o_FixtureType == null)
		{
			return;
		}
		HashMap<String, NodeList> o_Wheels = new HashMap<>();
		NodeList o_WheelList = o_FixtureType.getElementsByTagName("Wheel");
		for (int intWheel = 0; intWheel < o_WheelList.getLength(); intWheel++)
		{
			Element o_Wheel = (Element)o_WheelList.item(intWheel);
			// With two wheels of the same name, the last one wins.
			o_Wheels.put(o_Wheel.getAttribute("Name"), o_Wheel.getElementsByTagName("Slot"));
		}
		// The directory must exist before the first device type is saved.
		LiveShowDMXSystem.getDirDeviceTypes().mkdirs();
		DMXDevice o_DMXDeviceTest = DMXDevice.getDMXDevice("TEST");

		NodeList o_DMXModes = o_FixtureType.getElementsByTagName("DMXMode");
		// Without a DMX mode, nothing is saved.
		if (o_DMXModes.getLength() <= 0)
		{
			System.err.println("GDTF: " + p_File + " holds no DMX mode");
		}
		for (int intMode = 0; intMode < o_DMXModes.getLength(); intMode++)
		{
			Element o_DMXMode = (Element)o_DMXModes.item(intMode);
			DMXDeviceType o_DMXDeviceType;
			try
			{
				// A value that is no number throws a NumberFormatException from parseInt,
				// parseLong or parseDouble. This includes a slot Color such as "a,b,c", and it
				// drops the whole mode.
				o_DMXDeviceType = createDMXDeviceType(o_FixtureType, o_DMXMode, o_Wheels, o_DMXDeviceTest);
			}
			catch (RuntimeException ex)
			{
				//  a mode with values that are no numbers: the other modes are still imported
				System.err.println("GDTF: DMX mode " + o_DMXMode.getAttribute("Name") + " of " + p_File + " is not readable: " + ex);
				// The test device is shared by all modes. It is cleared after every mode, a failed
				// one too, so it is never left holding a device type of this import.
				o_DMXDeviceTest.setDMXDeviceType(null);
				continue;
			}
			String stringFileName = DMXDeviceType.calculateDeviceTypeFileName(o_DMXDeviceType);
			if (DMXDeviceType.save(o_DMXDeviceType, stringFileName))
			{
				System.out.println("GDTF: saved " + LiveShowDMXSystem.getPathDeviceTypes() + "/" + stringFileName);
			}
			else
			{
				System.err.println("GDTF: could not save " + LiveShowDMXSystem.getPathDeviceTypes() + "/" + stringFileName);
			}
			o_DMXDeviceTest.setDMXDeviceType(null);
		}
	}

	//  ##########################################################################
	/**
	*  opens the GDTF archive and parses its description.xml
	*  @param  p_File the GDTF file
	*  @return Element the FixtureType element, null (reported on System.err) if the file is no GDTF file
	*/
	private Element readFixtureType(File p_File)
	{
		try (ZipFile o_ZipFile = new ZipFile(p_File))
		{
			ZipEntry o_ZipEntry = o_ZipFile.getEntry(DESCRIPTION_FILENAME);
			if (o_ZipEntry == null)
			{
				System.err.println("GDTF: " + p_File + " holds no " + DESCRIPTION_FILENAME);
				return null;
			}
			try (InputStream o_InputStream = o_ZipFile.getInputStream(o_ZipEntry))
			{
				DocumentBuilderFactory o_DocumentBuilderFactory = DocumentBuilderFactory.newInstance();
				// External DTDs and entities are not loaded, so only the content of the zip entry
				// is parsed. A parser without these features throws, and the catch below then
				// reports the file as no GDTF file.
				o_DocumentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				o_DocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				o_DocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				o_DocumentBuilderFactory.setXIncludeAware(false);
				o_DocumentBuilderFactory.setExpandEntityReferences(false);
				NodeList o_FixtureTypes = o_DocumentBuilderFactory.newDocumentBuilder().parse(o_InputStream).getElementsByTagName("FixtureType");
				if (o_FixtureTypes.getLength() <= 0)
				{
					System.err.println("GDTF: " + DESCRIPTION_FILENAME + " of " + p_File + " holds no FixtureType");
					return null;
				}
				// Only the first FixtureType is imported. The DOM stays usable after the zip is
				// closed.
				return (Element)o_FixtureTypes.item(0);
			}
		}
		catch (Exception ex)
		{
			System.err.println("GDTF: " + p_File + " is no GDTF file: " + ex);
			return null;
		}
	}

	//  ##########################################################################
	/**
	*  makes the DMXDeviceType of one DMX mode: a sector per DMX break, the channels, and a control per channel linked to it
	*  @param  p_FixtureType FixtureType element
	*  @param  p_DMXMode DMXMode element
	*  @param  p_Wheels slots of the wheels by wheel name
	*  @param  p_DMXDeviceTest test device of the device type editor, used to link the controls to the channels
	*  @return DMXDeviceType the device type
	*/
	private DMXDeviceType createDMXDeviceType(Element p_FixtureType, Element p_DMXMode, HashMap<String, NodeList> p_Wheels, DMXDevice p_DMXDeviceTest)
	{
		NodeList o_DMXChannels = p_DMXMode.getElementsByTagName("DMXChannel");
		ArrayList<Integer> o_ChannelCounts = new ArrayList<>();
		for (int intChannel = 0; intChannel < o_DMXChannels.getLength(); intChannel++)
		{
			Element o_DMXChannel = (Element)o_DMXChannels.item(intChannel);
			int[] intOffsets = getOffsets(o_DMXChannel);
			if (intOffsets == null)
			{
				continue;
			}
			int intSector = getSectorIndex(o_DMXChannel);
			// Breaks with no channel are filled with a count of 0, so the list index stays the
			// sector index. A mode using only break 3 gets sectors 0 and 1 with 0 channels.
			while (o_ChannelCounts.size() <= intSector)
			{
				o_ChannelCounts.add(0);
			}
			for (int intOffset : intOffsets)
			{
				// The channel count of a sector is the highest offset used in it. For example,
				// offsets "5,6" in break 1 give sector 0 at least 6 channels.
				o_ChannelCounts.set(intSector, Math.max(o_ChannelCounts.get(intSector), intOffset));
			}
		}

		DMXDeviceType o_DMXDeviceType = new DMXDeviceType();
		o_DMXDeviceType.setManufacturerName(p_FixtureType.getAttribute("Manufacturer"));
		o_DMXDeviceType.setTypeName(p_FixtureType.getAttribute("Name"));
		o_DMXDeviceType.setDMXModeName(p_DMXMode.getAttribute("Name"));
		o_DMXDeviceType.setRemark(p_FixtureType.getAttribute("Description"));
		//  the same fixture type and mode always gets the same IDs: a new import replaces the device type that devices, scenes and projects refer to
		o_DMXDeviceType.setID(createID(getFixtureKey(p_FixtureType) + "/" + p_DMXMode.getAttribute("Name")));
		// A mode without channels still gets one sector.
		o_DMXDeviceType.setDMXDeviceSectorCount(Math.max(1, o_ChannelCounts.size()));
		for (int intSector = 0; intSector < o_ChannelCounts.size(); intSector++)
		{
			o_DMXDeviceType.setChannelCount(intSector, o_ChannelCounts.get(intSector));
		}
		p_DMXDeviceTest.setDMXDeviceType(o_DMXDeviceType);

		HashMap<Integer, DMXControlType> o_KnownDMXControlTypes = new HashMap<>();
		for (int intChannel = 0; intChannel < o_DMXChannels.getLength(); intChannel++)
		{
			Element o_DMXChannel = (Element)o_DMXChannels.item(intChannel);
			int[] intOffsets = getOffsets(o_DMXChannel);
			// Only the first LogicalChannel of a channel decides its attribute, labels, default
			// and range.
			NodeList o_LogicalChannels = o_DMXChannel.getElementsByTagName("LogicalChannel");
			if (intOffsets == null || o_LogicalChannels.getLength() <= 0)
			{
				continue;
			}
			Element o_LogicalChannel = (Element)o_LogicalChannels.item(0);
			String stringAttribute = o_LogicalChannel.getAttribute("Attribute");

			ControlDimensionType o_ControlDimensionType = null;
			for (int intKnown = 0; intKnown < s_KnownAttributes.length; intKnown++)
			{
				if (!s_KnownAttributes[intKnown].equals(stringAttribute))
				{
					continue;
				}
				int[] intTarget = s_KnownTargets[intKnown];
				// Each mode gets at most one dimmer, one RGB and one pan/tilt control type. The
				// red, green and blue channels of a mode share one RGB control type, each linking
				// its own control.
				DMXControlType o_DMXControlType = o_KnownDMXControlTypes.get(intTarget[0]);
				if (o_DMXControlType == null)
				{
					o_DMXControlType = createKnownDMXControlType(intTarget[0]);
					// The count before adding is the position of the new control type. Its ID only
					// stays the same across imports while the channels keep their order.
					o_DMXControlType.setID(createID(o_DMXDeviceType.getID() + "/" + o_DMXDeviceType.getDMXControlTypeCount()));
					o_DMXDeviceType.addDMXControlType(o_DMXControlType);
					o_KnownDMXControlTypes.put(intTarget[0], o_DMXControlType);
				}
				o_ControlDimensionType = o_DMXControlType.getControlType(intTarget[1]).getControlDimensionType(intTarget[2]);
				if (o_ControlDimensionType.getDeviceControlLinkCount() > 0)
				{
					//  a second channel of the same attribute gets a free fader
					o_ControlDimensionType = null;
				}
				break;
			}
			if (o_ControlDimensionType == null)
			{
				String stringDescriptionID = null;
				for (String[] stringFaderDescription : s_FaderDescriptions)
				{
					if (stringFaderDescription[0].equals(stringAttribute))
					{
						stringDescriptionID = stringFaderDescription[1];
						break;
					}
				}
				String stringFader = DMXControl_FreeFader.DIMENSIONNAME_0_FREEFADER;
				// The free fader is named after the GDTF attribute. An attribute not in
				// s_FaderDescriptions gets no description.
				DMXControlType o_DMXControlType = createDMXControlType(DMXControl_FreeFader.s_DMXControlType, stringAttribute, stringDescriptionID, new String[][] {{stringFader, stringFader}});
				o_ControlDimensionType = o_DMXControlType.getControlType(0).getControlDimensionType(0);
				// Only free faders get labels. Dimmer, RGB and pan/tilt dimensions keep none.
				addChannelSetLabels(o_ControlDimensionType.getControlLabelModel(), o_LogicalChannel, p_Wheels);
				o_DMXControlType.setID(createID(o_DMXDeviceType.getID() + "/" + o_DMXDeviceType.getDMXControlTypeCount()));
				o_DMXDeviceType.addDMXControlType(o_DMXControlType);
			}
			// For a dimension shared by a known control, this sets a default only for this
			// channel's own dimension.
			o_ControlDimensionType.setDefaultValue(getDefaultValue(o_DMXChannel, o_LogicalChannel));
			if ("Pan".equals(stringAttribute))
			{
				o_DMXDeviceType.setPanMaxGrad(getPhysicalRange(o_LogicalChannel));
			}
			else if ("Tilt".equals(stringAttribute))
			{
				o_DMXDeviceType.setTiltMaxGrad(getPhysicalRange(o_LogicalChannel));
			}

			//  first offset: high byte, second offset: low byte
			int intSector = getSectorIndex(o_DMXChannel);
			for (int intByte = 0; intByte < Math.min(2, intOffsets.length); intByte++)
			{
				// GDTF offsets are 1 based and the link takes a 0 based channel, so offset 1
				// becomes channel 0. Link byte 0 takes the high byte and byte 1 the low byte. An 8
				// bit channel gets only byte 0, and a third offset of a 24 bit channel is never
				// linked.
				o_ControlDimensionType.addDeviceControlLink(p_DMXDeviceTest, intSector, intByte, intOffsets[intByte] - 1);
			}
		}
		return o_DMXDeviceType;
	}

	//  ##########################################################################
	/**
	*  makes the control type of a dimmer, an RGB-CMY control or a pan/tilt grid, built like the control component does
	*  @param  p_Kind KIND_DIMMER, KIND_RGB or KIND_PANTILT
	*  @return DMXControlType the control type
	*/
	private DMXControlType createKnownDMXControlType(int p_Kind)
	{
		if (p_Kind == KIND_DIMMER)
		{
			String stringDimmer = DMXControl_Dimmer.DIMENSIONNAME_0_DIMMER;
			return createDMXControlType(DMXControl_Dimmer.s_DMXControlType, DMXControl_Dimmer.s_DMXControlType.getName(), DMXControlDescription.ID_DIMMER, new String[][] {{stringDimmer, stringDimmer}});
		}
		if (p_Kind == KIND_RGB)
		{
			String[] stringColors = {DMXControl_RGB.DIMENSIONNAME_0_RED, DMXControl_RGB.DIMENSIONNAME_0_GREEN, DMXControl_RGB.DIMENSIONNAME_0_BLUE,
				DMXControl_RGB.DIMENSIONNAME_0_CYAN, DMXControl_RGB.DIMENSIONNAME_0_MAGENTA, DMXControl_RGB.DIMENSIONNAME_0_YELLOW};
			String[][] stringNames = new String[stringColors.length][];
			for (int intColor = 0; intColor < stringColors.length; intColor++)
			{
				// The controls are added in the order red, green, blue, cyan, magenta, yellow. The
				// CONTROLINDEX_* values used in s_KnownTargets pick controls by this position, so
				// both must stay in the same order.
				stringNames[intColor] = new String[] {stringColors[intColor], stringColors[intColor]};
			}
			return createDMXControlType(DMXControl_RGB.s_DMXControlType, DMXControl_RGB.s_DMXControlType.getName(), DMXControlDescription.ID_RGBCMY, stringNames);
		}
		return createDMXControlType(DMXControl_GridPanTilt.s_DMXControlType, DMXControl_GridPanTilt.s_DMXControlType.getName(), DMXControlDescription.ID_PANTILT,
			new String[][] {{DMXControl_GridPanTilt.CONTROLNAME, DMXControl_GridPanTilt.DIMENSIONNAME_0_PAN, DMXControl_GridPanTilt.DIMENSIONNAME_1_TILT}});
	}

	//  ##########################################################################
	/**
	*  makes a control type of a control component class with its controls and their 16 bit dimensions
	*  @param  p_DMXControlTypeClass control type of the control component class (its s_DMXControlType)
	*  @param  p_Name name of the control type
	*  @param  p_DescriptionID ID of the DMXControlDescription, null for none
	*  @param  p_Names per control: its name followed by the names of its dimensions
	*  @return DMXControlType the control type
	*/
	private DMXControlType createDMXControlType(DMXControlType p_DMXControlTypeClass, String p_Name, String p_DescriptionID, String[][] p_Names)
	{
		DMXControlType o_DMXControlType = new DMXControlType(p_DMXControlTypeClass.getClassName(), p_Name, p_DMXControlTypeClass.getRemark());
		if (p_DescriptionID != null)
		{
			o_DMXControlType.setDMXControlDescription(DMXControlDescription.getDMXControlDescription(p_DescriptionID));
		}
		for (int intControl = 0; intControl < p_Names.length; intControl++)
		{
			ControlType o_ControlType = new ControlType(o_DMXControlType, intControl);
			// Index 0 of each row is the control name, so dimension i comes from entry i + 1. For
			// example, {control, pan, tilt} gives two dimensions.
			for (int intDimension = 1; intDimension < p_Names[intControl].length; intDimension++)
			{
				ControlDimensionType o_ControlDimensionType = new ControlDimensionType(o_ControlType, intDimension - 1);
				o_ControlDimensionType.setName(p_Names[intControl][intDimension]);
				o_ControlDimensionType.setValueMaximum(VALUEMAXIMUM);
				o_ControlDimensionType.setControlLabelModel(new ControlLabelModel(p_Names[intControl][intDimension], 0, VALUEMAXIMUM));
				o_ControlDimensionType.getControlLabelModel().setOnlyIntegerValues(true);
				o_ControlDimensionType.setControlBlockModel(new ControlBlockModel(0, VALUEMAXIMUM));
				o_ControlDimensionType.getControlBlockModel().setOnlyIntegerValues(true);
				o_ControlDimensionType.setControlFunctionModel(new ControlFunctionModel(0, VALUEMAXIMUM));
				o_ControlDimensionType.getControlFunctionModel().setOnlyIntegerValues(true);
				o_ControlType.addControlDimensionType(o_ControlDimensionType);
			}
			o_ControlType.setName(p_Names[intControl][0]);
			o_DMXControlType.addControlType(o_ControlType);
		}
		return o_DMXControlType;
	}

	//  ##########################################################################
	/**
	*  adds a label per value range of the channel: one per channel set (a wheel slot gets the slot color, and its name
	*  if the set has none), and one per channel function without channel sets if the channel has more than one function;
	*  a range ends where the next one starts
	*  @param  p_ControlLabelModel label model of the dimension
	*  @param  p_LogicalChannel LogicalChannel element
	*  @param  p_Wheels slots of the wheels by wheel name
	*/
	private void addChannelSetLabels(ControlLabelModel p_ControlLabelModel, Element p_LogicalChannel, HashMap<String, NodeList> p_Wheels)
	{
		ArrayList<Integer> o_Starts = new ArrayList<>();
		ArrayList<String> o_Names = new ArrayList<>();
		ArrayList<Color> o_Colors = new ArrayList<>();
		NodeList o_ChannelFunctions = p_LogicalChannel.getElementsByTagName("ChannelFunction");
		for (int intFunction = 0; intFunction < o_ChannelFunctions.getLength(); intFunction++)
		{
			Element o_ChannelFunction = (Element)o_ChannelFunctions.item(intFunction);
			NodeList o_ChannelSets = o_ChannelFunction.getElementsByTagName("ChannelSet");
			if (o_ChannelSets.getLength() <= 0)
			{
				// A channel with a single function and no channel sets gets no labels at all.
				// Several such functions each get one label at their DMXFrom.
				if (o_ChannelFunctions.getLength() > 1)
				{
					addLabelRange(o_Starts, o_Names, o_Colors, getDMXValue(o_ChannelFunction.getAttribute("DMXFrom")), o_ChannelFunction.getAttribute("Name"), null);
				}
				continue;
			}
			// If the Wheel attribute is empty or names no known wheel, this is null, and the sets
			// then get no slot name or color.
			NodeList o_Slots = p_Wheels.get(o_ChannelFunction.getAttribute("Wheel"));
			for (int intSet = 0; intSet < o_ChannelSets.getLength(); intSet++)
			{
				Element o_ChannelSet = (Element)o_ChannelSets.item(intSet);
				String stringName = o_ChannelSet.getAttribute("Name");
				Color o_Color = null;
				Element o_Slot = getWheelSlot(o_Slots, o_ChannelSet.getAttribute("WheelSlotIndex"));
				if (o_Slot != null)
				{
					if (stringName.isEmpty())
					{
						stringName = o_Slot.getAttribute("Name");
					}
					String[] stringColor = o_Slot.getAttribute("Color").split(",");
					// A slot color is "x,y,Y" in CIE xyY. Any other number of parts leaves the
					// label without a color.
					if (stringColor.length == 3)
					{
						o_Color = convertCIE_To_sRGB(Double.parseDouble(stringColor[0].trim()), Double.parseDouble(stringColor[1].trim()), Double.parseDouble(stringColor[2].trim()));
					}
				}
				if (stringName.isEmpty())
				{
					stringName = o_ChannelFunction.getAttribute("Name");
				}
				String stringFrom = o_ChannelSet.getAttribute("DMXFrom");
				// A channel set without DMXFrom starts where its channel function starts.
				addLabelRange(o_Starts, o_Names, o_Colors, getDMXValue(stringFrom.isEmpty() ? o_ChannelFunction.getAttribute("DMXFrom") : stringFrom), stringName, o_Color);
			}
		}
		for (int intRange = 0; intRange < o_Starts.size(); intRange++)
		{
			int intValueStart = o_Starts.get(intRange);
			// A range ends just before the next start, and the last range runs to 65535. Starts 0,
			// 2560 and 5120 give 0..2559, 2560..5119 and 5120..65535.
			int intValueEnd = intRange + 1 < o_Starts.size() ? o_Starts.get(intRange + 1) - 1 : VALUEMAXIMUM;
			p_ControlLabelModel.createControlLabelDescription(intValueStart, intValueEnd, intValueStart, o_Names.get(intRange), null, o_Colors.get(intRange));
		}
	}

	//  ##########################################################################
	/**
	*  inserts a value range into the ranges sorted by their start; a range with the start of one already there is dropped
	*/
	private void addLabelRange(ArrayList<Integer> p_Starts, ArrayList<String> p_Names, ArrayList<Color> p_Colors, int p_Start, String p_Name, Color p_Color)
	{
		int intIndex = 0;
		while (intIndex < p_Starts.size() && p_Starts.get(intIndex) < p_Start)
		{
			intIndex++;
		}
		// With equal starts, the range added first is kept, so a channel set wins over a later
		// function or set at the same value.
		if (intIndex < p_Starts.size() && p_Starts.get(intIndex) == p_Start)
		{
			return;
		}
		p_Starts.add(intIndex, p_Start);
		p_Names.add(intIndex, p_Name);
		p_Colors.add(intIndex, p_Color);
	}

	//  ##########################################################################
	/**
	*  gets the wheel slot a channel set selects
	*  @param  p_Slots slots of the wheel of the channel function, null for none
	*  @param  p_SlotIndex WheelSlotIndex of the channel set (1 based)
	*  @return Element the Slot element, null if the set selects none
	*/
	private Element getWheelSlot(NodeList p_Slots, String p_SlotIndex)
	{
		String stringSlotIndex = p_SlotIndex.trim();
		if (p_Slots == null || !stringSlotIndex.matches("\\d+"))
		{
			return null;
		}
		// WheelSlotIndex is 1 based. The value 0, or one past the last slot, selects no slot.
		int intSlot = Integer.parseInt(stringSlotIndex) - 1;
		if (intSlot < 0 || intSlot >= p_Slots.getLength())
		{
			return null;
		}
		return (Element)p_Slots.item(intSlot);
	}

	//  ##########################################################################
	/**
	*  gets the default value of a channel: the Default of the DMXChannel (GDTF 1.0), else that of its initial channel function
	*  (GDTF 1.1: the function named by the last part of InitialFunction, else the first function)
	*  @param  p_DMXChannel DMXChannel element
	*  @param  p_LogicalChannel its (first) LogicalChannel element
	*  @return int default value 0..65535
	*/
	private int getDefaultValue(Element p_DMXChannel, Element p_LogicalChannel)
	{
		if (!p_DMXChannel.getAttribute("Default").trim().isEmpty())
		{
			// Default is a GDTF DMX value such as "0/1", converted like every other value.
			return getDMXValue(p_DMXChannel.getAttribute("Default"));
		}
		NodeList o_ChannelFunctions = p_LogicalChannel.getElementsByTagName("ChannelFunction");
		if (o_ChannelFunctions.getLength() <= 0)
		{
			return 0;
		}
		Element o_InitialFunction = (Element)o_ChannelFunctions.item(0);
		String stringInitialFunction = p_DMXChannel.getAttribute("InitialFunction");
		// Without a dot, the whole attribute is the function name. If no function matches, the
		// first function stays the initial one.
		String stringFunctionName = stringInitialFunction.substring(stringInitialFunction.lastIndexOf('.') + 1);
		for (int intFunction = 0; intFunction < o_ChannelFunctions.getLength(); intFunction++)
		{
			Element o_ChannelFunction = (Element)o_ChannelFunctions.item(intFunction);
			if (o_ChannelFunction.getAttribute("Name").equals(stringFunctionName))
			{
				o_InitialFunction = o_ChannelFunction;
				break;
			}
		}
		return getDMXValue(o_InitialFunction.getAttribute("Default"));
	}

	//  ##########################################################################
	/**
	*  gets the physical range of a channel (for pan and tilt: degrees), from the lowest PhysicalFrom/PhysicalTo of its functions to the highest
	*  @param  p_LogicalChannel LogicalChannel element
	*  @return double the range, 0 if none is given
	*/
	private double getPhysicalRange(Element p_LogicalChannel)
	{
		double doubleMinimum = Double.MAX_VALUE;
		double doubleMaximum = -Double.MAX_VALUE;
		NodeList o_ChannelFunctions = p_LogicalChannel.getElementsByTagName("ChannelFunction");
		for (int intFunction = 0; intFunction < o_ChannelFunctions.getLength(); intFunction++)
		{
			Element o_ChannelFunction = (Element)o_ChannelFunctions.item(intFunction);
			for (String stringAttribute : new String[] {"PhysicalFrom", "PhysicalTo"})
			{
				try
				{
					double doubleValue = Double.parseDouble(o_ChannelFunction.getAttribute(stringAttribute).trim());
					doubleMinimum = Math.min(doubleMinimum, doubleValue);
					doubleMaximum = Math.max(doubleMaximum, doubleValue);
				}
				catch (NumberFormatException ex)
				{
				}
			}
		}
		// With no readable PhysicalFrom or PhysicalTo, the minimum stays above the maximum and the
		// range is 0. For example, -270 to 270 gives 540.
		return doubleMaximum >= doubleMinimum ? doubleMaximum - doubleMinimum : 0;
	}

	//  ##########################################################################
	/**
	*  gets what tells a fixture type apart: its FixtureTypeID, else manufacturer and name
	*  @param  p_FixtureType FixtureType element
	*  @return String the key
	*/
	private String getFixtureKey(Element p_FixtureType)
	{
		String stringFixtureTypeID = p_FixtureType.getAttribute("FixtureTypeID").trim();
		if (!stringFixtureTypeID.isEmpty())
		{
			// The ID is upper-cased so that a fixture type ID written in lower or upper case gives
			// the same key.
			return stringFixtureTypeID.toUpperCase();
		}
		return p_FixtureType.getAttribute("Manufacturer") + "/" + p_FixtureType.getAttribute("Name");
	}

	//  ##########################################################################
	/**
	*  makes an ID in the compact form of LiveGUID (a UUID without dashes) that is always the same for the same key
	*  @param  p_Key the key
	*  @return String the ID
	*/
	private static String createID(String p_Key)
	{
		// nameUUIDFromBytes hashes the key, so the same key always gives the same 32 hex digit ID.
		// The "GDTF:" prefix keeps these keys apart from keys hashed without it.
		return UUID.nameUUIDFromBytes(("GDTF:" + p_Key).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString().replace("-", "");
	}

	//  ##########################################################################
	/**
	*  converts a GDTF DMX value ("value/bytes", e.g. "128/1") to the 16 bit value of a dimension
	*  @param  p_DMXValue the GDTF DMX value
	*  @return int value 0..65535
	*/
	private int getDMXValue(String p_DMXValue)
	{
		String[] stringParts = p_DMXValue.split("/");
		// An empty attribute splits into one empty part and gives 0.
		if (stringParts[0].trim().isEmpty())
		{
			return 0;
		}
		long longValue = Long.parseLong(stringParts[0].trim());
		int intBytes = stringParts.length > 1 ? Integer.parseInt(stringParts[1].trim()) : 1;
		if (intBytes == 1)
		{
			// A 1 byte value is moved into the high byte of the 16 bit range. "128/1" gives 32768,
			// and "255/1" gives 65280, not 65535.
			return (int)(longValue << 8);
		}
		// Values of more than 2 bytes lose their low bytes. "32768/2" stays 32768, "8388608/3"
		// gives 32768, and "x/4" is shifted by 16.
		return (int)(longValue >> (8 * (intBytes - 2)));
	}

	//  ##########################################################################
	/**
	*  gets the channel offsets of a DMXChannel, most significant byte first
	*  @param  p_DMXChannel DMXChannel element
	*  @return int[] offsets (1 based), null for a virtual channel without offset
	*/
	private int[] getOffsets(Element p_DMXChannel)
	{
		String stringOffset = p_DMXChannel.getAttribute("Offset").trim();
		// A virtual channel without an offset is skipped in both passes over the channels, so it
		// gets no channel and no control.
		if (stringOffset.isEmpty() || "None".equals(stringOffset))
		{
			return null;
		}
		String[] stringOffsets = stringOffset.split(",");
		int[] intOffsets = new int[stringOffsets.length];
		for (int intOffset = 0; intOffset < stringOffsets.length; intOffset++)
		{
			intOffsets[intOffset] = Integer.parseInt(stringOffsets[intOffset].trim());
		}
		return intOffsets;
	}

	//  ##########################################################################
	/**
	*  gets the sector of a DMXChannel: DMX break 1 is sector 0
	*  @param  p_DMXChannel DMXChannel element
	*  @return int sector index
	*/
	private int getSectorIndex(Element p_DMXChannel)
	{
		String stringBreak = p_DMXChannel.getAttribute("DMXBreak").trim();
		// A missing or non-numeric DMXBreak, as well as break 0, maps to sector 0.
		if (!stringBreak.matches("\\d+"))
		{
			return 0;
		}
		return Math.max(0, Integer.parseInt(stringBreak) - 1);
	}
}
