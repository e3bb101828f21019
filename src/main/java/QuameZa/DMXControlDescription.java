/*
 * Defines the kinds of DMX control a channel can have, each an ID, a display name, a
 * dimmable-by-main flag and a fixed flag, and keeps them in one static registry. The registry,
 * DMXControlDescriptions, builds the built-in set while this class loads, then adds extra kinds
 * read from an ini file in the user's config directory. It serves the non-fixed kinds as a Swing
 * combo box model, while fixed kinds can be reached only by ID. Descriptions built with the full
 * constructor after class load, or read from a stream, register themselves there and replace any
 * entry with the same ID. A shared cell renderer shows each name in bold, a list model holds a
 * separately editable subset, and a wrapper lets several combo boxes share the registry's entries
 * while each keeps its own selection.
 */
package QuameZa;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import OS.OSChecker;

import SwingModelPackage.TableAndListModel;

import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.Externalizable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Equality is identity, since equals is not overridden, so the registry's contains and indexOf
 * checks compare instances, not IDs.
 */
public class DMXControlDescription implements Externalizable
{
	/**
	 * Written as the first int of each serialized description; readExternal reads and discards it,
	 * so the stream layout is this int, then ID, name, dimmable flag and fixed flag.
	 */
	public static final int SOFTWAREVERSION = 1;	
	/**
	 * Copies the nested registry's non-final field once, when this class is initialised, so a
	 * later change to that field is not seen here.
	 */
	public static final String ID_UNDEFINED 					= DMXControlDescriptions.ID_UNDEFINED;
	/**
	 * These IDs match the ones declared in DMXControlDescriptions; registry lookups compare them
	 * with equals, so they are case-sensitive.
	 */
	public static final String ID_DIMMER 								= "dimmer";
	public static final String ID_SWITCH 								= "switch";
	public static final String ID_RGBCMY 								= "rgbcmy";
	public static final String ID_EXTRACOLOR_CYAN 				= "colorcyan";
	public static final String ID_EXTRACOLOR_MAGENTA 			= "colormagenta";
	public static final String ID_EXTRACOLOR_YELLOW 			= "coloryellow";
	public static final String ID_EXTRACOLOR_WHITE 				= "colorwhite";
	public static final String ID_EXTRACOLOR_WHITE_COLD 			= "colorwhitecold";
	public static final String ID_EXTRACOLOR_WHITE_WARM 			= "colorwhitewarm";
	public static final String ID_EXTRACOLOR_LIME 				= "colorlime";
	public static final String ID_EXTRACOLOR_AMBER 				= "coloramber";
	public static final String ID_EXTRACOLOR_UV 					= "coloruv";
	public static final String ID_EXTRACOLOR_LIGHTBLUE			= "colorlightblue";
	public static final String ID_EXTRACOLOR_PINK 				= "colorpink";
	public static final String ID_EXTRACOLOR_PURPLE 				= "colorpurple";
	public static final String ID_COLOR1 									= "color1";
	public static final String ID_COLOR2 									= "color2";
	public static final String ID_COLORTEMPERATURE 			= "colortemperature";
	public static final String ID_PANTILT 								= "pantilt";
	public static final String ID_DURATION 								= "duration";
	public static final String ID_GOBO1 									= "gobo1";
	public static final String ID_GOBO2 									= "gobo2";
	public static final String ID_INTENSITY 					= "intensity";
	public static final String ID_DEFLECTION 					= "deflection";
	public static final String ID_SHUTTER 									= "shutter";
	public static final String ID_IRIS 									= "iris";
	public static final String ID_ZOOM 									= "zoom";
	public static final String ID_FOCUS 									= "focus";
	public static final String ID_FROST 									= "frost";
	public static final String ID_PRISMA 									= "prisma";
	public static final String ID_FRAME 									= "frame";
	public static final String ID_FRAMEANGLE 								= "frameangle";
	public static final String ID_FRAMEHEADER 						= "frameheader";
	public static final String ID_STROBE 									= "strobe";
	public static final String ID_PROGRAMS 							= "programs";
	
	/**
	 * Holds the pan/tilt, both colour wheel and both gobo wheel IDs; it is a public mutable list,
	 * so any change made through it is seen by every caller.
	 */
	public static ArrayList<String> MOVABLECONTROLS_IDS = new ArrayList<String>(Arrays.asList(new String[]{ID_PANTILT,ID_COLOR1,ID_COLOR2,ID_GOBO1,ID_GOBO2}));
	/**
	 * Built during class initialisation: while its constructor runs this field is still null, so
	 * the built-in descriptions it creates do not add themselves and are added explicitly instead.
	 * After that, every description made with the full constructor adds itself here.
	 */
	public static DMXControlDescriptions s_DMXControlDescriptions 										= new DMXControlDescriptions();
	/**
	 * One label-based renderer shared by every list or combo box that asks for it; getRenderer and
	 * getDMXControlDescriptionCellRenderer both return it.
	 */
	public static DMXControlDescriptionCellRenderer s_DMXControlDescriptionCellRenderer 	= new DMXControlDescriptionCellRenderer();
	
	/**
	 * Key for lookup and for replacement in the registry; null after the no-argument constructor
	 * until setID or readExternal sets it.
	 */
	private String m_ID;
	private String m_Name;
	/**
	 * Chooses the registry list: a true value keeps the description out of the combo box entries
	 * and reachable only by ID.
	 */
	private boolean m_Fixed;
	private boolean m_IsDimmableByMain;
	
	
	public static DMXControlDescriptionCellRenderer getRenderer()
	{
		return s_DMXControlDescriptionCellRenderer;
	}
	
	/**
	 * Searches the static registry, non-fixed entries first and fixed ones second; null when no
	 * entry has the ID.
	 */
	public static DMXControlDescription getDMXControlDescription(String p_ID)
	{
		return s_DMXControlDescriptions.getDMXControlDescription(p_ID);
	}
	
	
	/**
	 * Externalizable creates objects through a public no-argument constructor before calling
	 * readExternal; ID and name stay null here.
	 */
	public DMXControlDescription()
	{
		initMembers();
	}
	
	/**
	 * Argument order is ID, name, dimmable, fixed, with dimmable before fixed, so (id, name, true,
	 * false) gives a dimmable, non-fixed control.
	 */
	public DMXControlDescription(String p_ID,String p_Name,boolean p_IsDimmableByMain,boolean p_Fixed)
	{
		initMembers();
		m_ID = p_ID;
		m_Name = p_Name;
		m_IsDimmableByMain = p_IsDimmableByMain;
		m_Fixed = p_Fixed;
		// Null only while the registry itself is being built at class load, when the caller adds
		// the description itself. Afterwards, registering here replaces any same-ID entry in place
		// and sends listeners a contents-changed event.
		if(s_DMXControlDescriptions != null)
		{
			s_DMXControlDescriptions.addDMXControlDescription(this);
		}
	}
	
	private void initMembers()
	{
		m_Fixed 				= false;
		m_IsDimmableByMain 	= false;
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// ObjectOutput.writeUTF rejects null strings, so ID and name must be set before a
		// description is written.
		out.writeInt(SOFTWAREVERSION);
		out.writeUTF(m_ID);
		out.writeUTF(m_Name);
		out.writeBoolean(m_IsDimmableByMain);
		out.writeBoolean(m_Fixed);
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// The version is read only to move past it in the stream; nothing depends on its value.
		in.readInt();
		m_ID 						= in.readUTF();
		m_Name 					= in.readUTF();
		m_IsDimmableByMain 		= in.readBoolean();
		m_Fixed 					= in.readBoolean();
		// Registers the object just read, so a deserialized description whose ID already exists
		// takes that entry's place in the registry.
		s_DMXControlDescriptions.addDMXControlDescription(this);
	}
	
	public String getID()
	{
		return m_ID;
	}
	
	/**
	 * Changing the ID after registration does not move the entry; later lookups find it under the
	 * new ID, and a replacement made by the old ID no longer reaches it.
	 */
	public void setID(String p_ID)
	{
		m_ID = p_ID;
	}
	
	public String getName()
	{
		return m_Name;
	}
	
	public boolean getFixed()
	{
		return m_Fixed;
	}
	
	public boolean getIsDimmableByMain()
	{
		return m_IsDimmableByMain;
	}
	
	
	/**
	 * Keeps two lists: fixed descriptions, found only by ID, and the rest, which make up the combo
	 * box contents in insertion order. Listeners and the current selection belong to each
	 * instance.
	 */
	public static class DMXControlDescriptions implements ComboBoxModel<DMXControlDescription>
	{
		/**
		 * The path is built once, when the class loads, from the user's config directory.
		 */
		public static final String INIFILE_NAME = OSChecker.getPathUserHomeConfigDirectory() + "/DMXControlDescriptions.ini";
		public static final String INIFILE_FIELDSEPERATOR = ";";
		public static final String INIFILE_FIELDVALUEPAIRSEPERATOR = "=";
		/**
		 * A trimmed line whose first two characters are these is treated as a remark and skipped.
		 */
		public static final String INIFILE_REMARK = "//";
		
		private ArrayList<DMXControlDescription> m_FixedControlDescriptions;
		/**
		 * Backs getSize and getElementAt; in the instance built at class load, index 0 holds the
		 * undefined entry because it is added first.
		 */
		private ArrayList<DMXControlDescription> m_DMXControlDescriptions;
		private ArrayList<ListDataListener> m_ArrayListListDataListeners;
		private DMXControlDescription m_SelectedDescription;
		
		/**
		 * Guards only the listener list; the two description lists are not locked.
		 */
		private final Object m_SyncListeners 	= new Object();
		
		
		/**
		 * The only ID here that is not final, so it can be reassigned at run time.
		 */
		public static String ID_UNDEFINED = "-";
		/**
		 * Display names are copied into each description when it is built; reassigning a NAME
		 * field later does not rename descriptions that already exist, since each keeps its own
		 * string reference.
		 */
		@LiveLanguageString
		public static String NAME_UNDEFINED = "-";
		public static final String ID_DIMMER 										= "dimmer";
		@LiveLanguageString
		public static String NAME_DIMMER 											= "Dimmer";
		public static final String ID_SWITCH 										= "switch";
		@LiveLanguageString
		public static String NAME_SWITCH 											= "Switch";
		public static final String ID_RGBCMY 										= "rgbcmy";
		@LiveLanguageString
		public static String NAME_RGBCMY 											= "RGB/CMY";
		public static final String ID_EXTRACOLOR_WHITE 						= "colorwhite";
		@LiveLanguageString
		public static String NAME_EXTRACOLOR_WHITE 							= "Extra Color White";
		public static final String ID_EXTRACOLOR_WHITE_COLD 						= "colorwhitecold";
		@LiveLanguageString
		public static String NAME_EXTRACOLOR_WHITE_COLD 							= "Extra Color Cold White";
		public static final String ID_EXTRACOLOR_WHITE_WARM 						= "colorwhitewarm";
		@LiveLanguageString
		public static String NAME_EXTRACOLOR_WHITE_WARM 							= "Extra Color Warm White";
		public static final String ID_EXTRACOLOR_LIME 						= "colorlime";
		@LiveLanguageString
		public static String NAME_EXTRACOLOR_LIME 							= "Extra Color Lime";
		public static final String ID_EXTRACOLOR_LIGHTBLUE 						= "colorlightblue";
		@LiveLanguageString
		public static String NAME_EXTRACOLOR_LIGHTBLUS 							= "Extra Color LightBlue";
		public static final String ID_EXTRACOLOR_PINK 						= "colorpink";
		@LiveLanguageString
		public static String NAME_EXTRACOLOR_PINK 							= "Extra Color Pink";
		public static final String ID_EXTRACOLOR_PURPLE 						= "colorpurple";
		@LiveLanguageString
		public static String NAME_EXTRACOLOR_PURPLE 							= "Extra Color Purple";
		public static final String ID_EXTRACOLOR_CYAN 						= "colorcyan";
		@LiveLanguageString
		public static String NAME_EXTRACOLOR_CYAN 							= "Extra Color Cyan";
		public static final String ID_EXTRACOLOR_MAGENTA 						= "colormagenta";
		@LiveLanguageString
		public static String NAME_EXTRACOLOR_MAGENTA 							= "Extra Color Magenta";
		public static final String ID_EXTRACOLOR_YELLOW 						= "coloryellow";
		@LiveLanguageString
		public static String NAME_EXTRACOLOR_YELLOW 							= "Extra Color Yellow";
		public static final String ID_EXTRACOLOR_AMBER 						= "coloramber";
		@LiveLanguageString
		public static String NAME_EXTRACOLOR_AMBER 							= "Extra Color Amber";
		public static final String ID_EXTRACOLOR_UV 							= "coloruv";
		@LiveLanguageString
		public static String NAME_EXTRACOLOR_UV 								= "Extra Color UV";
		public static final String ID_COLOR1 												= "color1";
		@LiveLanguageString
		public static String NAME_COLOR1 											= "ColorWheel";
		public static final String ID_COLOR2 												= "color2";
		@LiveLanguageString
		public static String NAME_COLOR2 											= "ColorWheel 2";
		public static final String ID_PANTILT 												= "pantilt";
		@LiveLanguageString
		public static String NAME_PANTILT 											= "Pan/Tilt";
		public static final String ID_DURATION 												= "duration";
		@LiveLanguageString
		public static String NAME_DURATION 											= "Duration";
		public static final String ID_DEFLECTION 									= "deflection";
		@LiveLanguageString
		public static String NAME_DEFLECTION 							= "Deflection/Angle";
		public static final String ID_PROGRAMS 									= "programs";
		@LiveLanguageString
		public static String NAME_PROGRAMS 								= "Programs/Macros";
		public static final String ID_INTENSITY 										= "intensity";
		@LiveLanguageString
		public static String NAME_INTENSITY 										= "Intensity";
		public static final String ID_GOBO1 												= "gobo1";
		@LiveLanguageString
		public static String NAME_GOBO1 											= "GoboWheel 1";
		public static final String ID_GOBO2 												= "gobo2";
		@LiveLanguageString
		public static String NAME_GOBO2 											= "GoboWheel 2";
		public static final String ID_COLORTEMPERATURE 										= "colortemperature";
		@LiveLanguageString
		public static String NAME_COLORTEMPERATURE 								= "ColorTemperature";
		public static final String ID_SHUTTER 													= "shutter";
		@LiveLanguageString
		public static String NAME_SHUTTER 												= "Shutter";
		public static final String ID_ZOOM 													= "zoom";
		@LiveLanguageString
		public static String NAME_ZOOM 													= "Zoom";
		public static final String ID_FOCUS 													= "focus";
		@LiveLanguageString
		public static String NAME_FOCUS 													= "Focus";
		public static final String ID_IRIS 													= "iris";
		@LiveLanguageString
		public static String NAME_IRIS 													= "Iris";
		public static final String ID_FROST 													= "frost";
		@LiveLanguageString
		public static String NAME_FROST 													= "Frost";
		public static final String ID_PRISMA 													= "prisma";
		@LiveLanguageString
		public static String NAME_PRISMA 													= "Prisma";
		@LiveLanguageString
		public static String NAME_FRAME 													= "Frame";
		public static final String ID_FRAME 													= "frame";
		@LiveLanguageString
		public static String NAME_FRAMEANGLE 													= "Frameangle";
		public static final String ID_FRAMEANGLE 													= "frameangle";
		@LiveLanguageString
		public static String NAME_FRAMEHEADER 													= "Frameheader";
		public static final String ID_FRAMEHEADER 													= "frameheader";
		
		public static final String ID_STROBE 													= "strobe";
		@LiveLanguageString
		public static String NAME_STROBE 												= "Strobe";
		
		/**
		 * Order matters: the built-ins are added before the ini file is read, so a file line whose
		 * ID is already taken is ignored and cannot change a built-in.
		 */
		public DMXControlDescriptions()
		{
			initMembers();
			
			// Registration happens before the NAME fields are read by the built-in construction
			// below.
			LiveLanguage.addLanguageListener(this, null);
			constructStandardDMXControlDescriptions();
			readIni();
		}
		
		/**
		 * Selection starts empty, so getSelectedItem returns null until setSelectedItem is called.
		 */
		private void initMembers()
		{
			m_FixedControlDescriptions = new ArrayList<DMXControlDescription>();
			m_DMXControlDescriptions = new ArrayList<DMXControlDescription>();
			m_ArrayListListDataListeners = new ArrayList<ListDataListener>();
			m_SelectedDescription = null;
		}
		
		/**
		 * Only dimmer, RGB/CMY and pan/tilt are fixed, so they stay out of the combo box; the
		 * extra colours are the only non-fixed kinds marked dimmable. The explicit add after each
		 * construction is what registers them during class load. In any later instance, the
		 * constructor also puts each one into the static registry.
		 */
		private void constructStandardDMXControlDescriptions()
		{
			DMXControlDescription o_DMXControlDescription 	= new DMXControlDescription(ID_UNDEFINED, 		NAME_UNDEFINED, false, false);						addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 							= new DMXControlDescription(ID_DIMMER, 			NAME_DIMMER, true, true) ; 							addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 							= new DMXControlDescription(ID_RGBCMY, 			NAME_RGBCMY, true, true);  							addDMXControlDescription(o_DMXControlDescription);
			// Pan/tilt is fixed but not dimmable by main, unlike dimmer and RGB/CMY.
			o_DMXControlDescription 				= new DMXControlDescription(ID_PANTILT, 			NAME_PANTILT, 			false, true); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_SWITCH, 			NAME_SWITCH, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 		= new DMXControlDescription(ID_EXTRACOLOR_WHITE, 		NAME_EXTRACOLOR_WHITE, 			true, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 		= new DMXControlDescription(ID_EXTRACOLOR_WHITE_COLD, 		NAME_EXTRACOLOR_WHITE_COLD, 			true, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 		= new DMXControlDescription(ID_EXTRACOLOR_WHITE_WARM, 		NAME_EXTRACOLOR_WHITE_WARM, 			true, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 		= new DMXControlDescription(ID_EXTRACOLOR_AMBER, 		NAME_EXTRACOLOR_AMBER, 			true, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 		= new DMXControlDescription(ID_EXTRACOLOR_UV, 		NAME_EXTRACOLOR_UV, 			true, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 		= new DMXControlDescription(ID_EXTRACOLOR_LIME, 		NAME_EXTRACOLOR_LIME, 			true, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 		= new DMXControlDescription(ID_EXTRACOLOR_LIGHTBLUE, 		NAME_EXTRACOLOR_LIGHTBLUS, 			true, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 		= new DMXControlDescription(ID_EXTRACOLOR_PINK, 		NAME_EXTRACOLOR_PINK, 			true, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 		= new DMXControlDescription(ID_EXTRACOLOR_PURPLE, 		NAME_EXTRACOLOR_PURPLE, 			true, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 		= new DMXControlDescription(ID_EXTRACOLOR_CYAN, 		NAME_EXTRACOLOR_CYAN, 			true, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 		= new DMXControlDescription(ID_EXTRACOLOR_MAGENTA, 		NAME_EXTRACOLOR_MAGENTA, 			true, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 		= new DMXControlDescription(ID_EXTRACOLOR_YELLOW, 		NAME_EXTRACOLOR_YELLOW, 			true, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_COLORTEMPERATURE, NAME_COLORTEMPERATURE, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_COLOR1, NAME_COLOR1, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_COLOR2, NAME_COLOR2, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_DURATION, NAME_DURATION, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_INTENSITY, NAME_INTENSITY, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_DEFLECTION, NAME_DEFLECTION, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_PROGRAMS, NAME_PROGRAMS, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_GOBO1, NAME_GOBO1, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_GOBO2, NAME_GOBO2, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_SHUTTER, NAME_SHUTTER, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_STROBE, NAME_STROBE, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_ZOOM, NAME_ZOOM, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_FOCUS, NAME_FOCUS, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_IRIS, NAME_IRIS, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_FROST, NAME_FROST, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_PRISMA, NAME_PRISMA, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_FRAME, NAME_FRAME, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_FRAMEANGLE, NAME_FRAMEANGLE, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
			o_DMXControlDescription 				= new DMXControlDescription(ID_FRAMEHEADER, NAME_FRAMEHEADER, 			false, false); 			addDMXControlDescription(o_DMXControlDescription);
		}
		
		
		/**
		 * Each usable line holds ';'-separated key=value fields with the keys ID, Name,
		 * IsDimmableByMain and Fixed, matched ignoring case; ID and Name are required. For
		 * example, 'ID=haze;Name=Haze;Fixed=true' yields a fixed, non-dimmable description with ID
		 * haze named Haze, unless the language lookup supplies another name. Returns false when
		 * the file does not exist.
		 */
		public boolean readIni()
		{
			File o_FileIni = new File(INIFILE_NAME);
			if (!o_FileIni.exists()) return false;
			boolean boolIni = false;
			
			FileReader o_FileReaderIni = null;
			BufferedReader o_BufferedReader = null;
			try 
			{
				String stringLine = null;
				o_FileReaderIni = new FileReader(o_FileIni);
				o_BufferedReader = new BufferedReader(o_FileReaderIni);
				stringLine = o_BufferedReader.readLine();
				
				String stringValues[] 		= null;
				String stringValuePair[] 	= null;
				String stringDimmable		= null;
				String stringID = null;
				String stringName = null;
				String stringFixed = null;
				boolean boolFixed = false;
				boolean boolDimmable = false;
				String stringLanguageName = null;
				
				while(stringLine != null)
				{
					// Lines shorter than two characters after trimming can hold neither the remark
					// marker nor a key=value pair, so they are skipped.
					if(stringLine.trim().length() < 2) 						{stringLine = o_BufferedReader.readLine(); continue;}
					if(stringLine.trim().substring(0,2).equals(INIFILE_REMARK))	{stringLine = o_BufferedReader.readLine(); continue;}
					// split takes a regular expression, but ';' and '=' have no special meaning
					// there, so both split literally.
					stringValues = stringLine.split(INIFILE_FIELDSEPERATOR);
					if(stringValues == null) 					{stringLine = o_BufferedReader.readLine(); continue;}
					// Fewer than two fields cannot supply both ID and Name, so such a line is
					// dropped before parsing.
					if(stringValues.length < 2) 					{stringLine = o_BufferedReader.readLine(); continue;}
					
					// Reset for each line so that values from the previous line never carry over.
					stringID 		= null;
					stringDimmable 	= null;
					stringName 		= null;
					stringFixed		= null;
					boolFixed 		= false;
					boolDimmable 	= false;
					
					for(int intValue = 0;intValue < stringValues.length; intValue++)
					{
						// 'key=' splits into one element because split drops trailing empty
						// strings, so the break below stops reading the rest of the line; with
						// 'key=a=b' only 'a' is used as the value.
						stringValuePair = stringValues[intValue].split(INIFILE_FIELDVALUEPAIRSEPERATOR);
						if(stringValuePair == null) 				break;
						if(stringValuePair.length < 2) 			break;
						// A value made only of blanks, as in 'Name= ', is ignored without stopping
						// the line.
						if(stringValuePair[1].trim().length() > 0)
						{
							String stringPropertyName = stringValuePair[0].trim();
							String stringPropertyValue = stringValuePair[1].trim();
							
							// Unknown keys fall through every branch and are ignored; if a key
							// repeats, its last value wins.
							if(stringPropertyName.trim().toLowerCase().equals("ID".toLowerCase()))
							{
								stringID = stringPropertyValue.trim();
							}
							else
							if(stringPropertyName.trim().toLowerCase().equals("Name".toLowerCase()))
							{
								stringName = stringPropertyValue.trim();
							}
							else
							if(stringPropertyName.trim().toLowerCase().equals("IsDimmableByMain".toLowerCase()))
							{
								stringDimmable = stringPropertyValue.trim();
							}
							else
							if(stringPropertyName.trim().toLowerCase().equals("Fixed".toLowerCase()))
							{
								stringFixed = stringPropertyValue.trim();
							}
						}
					}
					
					// A line without both ID and Name produces no description.
					if(stringID == null) 				{stringLine = o_BufferedReader.readLine(); continue;}
					if(stringName == null) 				{stringLine = o_BufferedReader.readLine(); continue;}
					
					// Only the text true, in any case, sets a flag; any other text, or a missing
					// key, leaves it false.
					if(stringFixed != null)
					{
						if(stringFixed.toLowerCase().equals("true"))
						{
							boolFixed = true;
						}
						else
						{
							boolFixed = false;
						}
					}
					
					if(stringDimmable != null)
					{
						if(stringDimmable.toLowerCase().equals("true"))
						{
							boolDimmable = true;
						}
						else
						{
							boolDimmable = false;
						}
					}
					
					// Searches both lists; if the ID already exists the line is ignored, so the
					// file can add kinds but never replace a built-in or an earlier line.
					DMXControlDescription o_DMXControlDescription = getDMXControlDescription(stringID);
					if(o_DMXControlDescription == null)
					{
						// A non-null language string for the ID takes precedence over the Name
						// given in the file.
						stringLanguageName = LiveLanguage.loadLanguageString(this, stringID);
						if(stringLanguageName!= null)
						{
							stringName = stringLanguageName;
						}
							
						// During class load this constructor does not add the description itself,
						// so the explicit add below is what stores it.
						o_DMXControlDescription = new DMXControlDescription(stringID, 
																			stringName,
																			boolDimmable,
																			boolFixed);
						addDMXControlDescription(o_DMXControlDescription);
					}
					
					stringLine = o_BufferedReader.readLine();
				}
			}
			catch(IOException exception)
			{
			}
			
			// A read error ends parsing silently, and descriptions added before the failing line
			// stay registered; the readers are closed here in either case.
			try 
			{
				if(o_BufferedReader != null)
				{
					o_BufferedReader.close();
				}
				if(o_FileReaderIni != null) 
				{
					o_FileReaderIni.close();
				}
			}
			catch(IOException exception)
			{
			}
			
			return boolIni;
		}
		
		/**
		 * Puts the description in the fixed or non-fixed list according to its flag. The same
		 * instance already present gives false; otherwise an entry with the same ID in that list
		 * is replaced in place with a contents-changed event, or the description is appended with
		 * an added event. Example: a new non-fixed 'zoom' replaces the built-in at index 25, and
		 * listeners get CONTENTS_CHANGED for 25 to 25.
		 */
		public boolean addDMXControlDescription(DMXControlDescription p_DMXControlDescription)
		{
			if(p_DMXControlDescription == null) return false;
			
			if(p_DMXControlDescription.getFixed())
			{
				if(m_FixedControlDescriptions.contains(p_DMXControlDescription))
				{
					return false;
				}
				int intIndex = getIndexOfFixedDMXControlDescription(p_DMXControlDescription.getID());
				if (intIndex >= 0)
				{
					m_FixedControlDescriptions.set(intIndex,p_DMXControlDescription);
					fireDMXControlDescriptionChanged(p_DMXControlDescription);
				}
				else
				{
					m_FixedControlDescriptions.add(p_DMXControlDescription);
					fireDMXControlDescriptionAdded(p_DMXControlDescription);
				}
			}
			else
			{
				if(m_DMXControlDescriptions.contains(p_DMXControlDescription))
				{
					return false;
				}
				// The ID is resolved through both lists. If the match is fixed, its index in this
				// list is -1, so the new non-fixed entry is appended, and lookups by that ID then
				// find the non-fixed one first.
				int intIndex = getIndexOfDMXControlDescription(p_DMXControlDescription.getID());
				if (intIndex >= 0)
				{
					m_DMXControlDescriptions.set(intIndex,p_DMXControlDescription);
					fireDMXControlDescriptionChanged(p_DMXControlDescription);
				}
				else
				{
					m_DMXControlDescriptions.add(p_DMXControlDescription);
					fireDMXControlDescriptionAdded(p_DMXControlDescription);
				}
			}			
			
			return true;
		}
		
		/**
		 * Matches by identity, since equals is not overridden; -1 for null or an absent instance.
		 */
		public int getIndexOfDMXControlDescription(DMXControlDescription p_DMXControlDescription)
		{
			if(p_DMXControlDescription == null) return -1;
			
			return m_DMXControlDescriptions.indexOf(p_DMXControlDescription);
		}
		
		/**
		 * Looks up by ID across both lists first, so an ID that only a fixed description has gives
		 * -1 here.
		 */
		public int getIndexOfDMXControlDescription(String p_ID)
		{
			if(p_ID == null) return -1;
			
			DMXControlDescription o_DMXControlDescription = getDMXControlDescription(p_ID);
			return getIndexOfDMXControlDescription(o_DMXControlDescription);
		}
		
		/**
		 * Linear search in insertion order, so the first match wins; it falls back to the fixed
		 * list and returns null only when neither list holds the ID.
		 */
		public DMXControlDescription getDMXControlDescription(String p_ID)
		{
			DMXControlDescription o_DMXControlDescription = null;
			for(int intDescfription = 0; intDescfription < m_DMXControlDescriptions.size(); intDescfription++)
			{
				o_DMXControlDescription = m_DMXControlDescriptions.get(intDescfription);
				
				if(o_DMXControlDescription.getID().equals(p_ID))
				{
					return o_DMXControlDescription;
				}
			}
			return getFixedDMXControlDescription(p_ID);
		}
		
		/**
		 * Identity match in the fixed list; -1 for null or an absent instance.
		 */
		public int getIndexOfFixedDMXControlDescription(DMXControlDescription p_DMXControlDescription)
		{
			if(p_DMXControlDescription == null) return -1;
			
			return m_FixedControlDescriptions.indexOf(p_DMXControlDescription);
		}
		
		public int getIndexOfFixedDMXControlDescription(String p_ID)
		{
			if(p_ID == null) return -1;
			
			DMXControlDescription o_DMXControlDescription = getFixedDMXControlDescription(p_ID);
			return getIndexOfFixedDMXControlDescription(o_DMXControlDescription);
		}
		
		/**
		 * Fixed list only; null when no fixed description has the ID.
		 */
		public DMXControlDescription getFixedDMXControlDescription(String p_ID)
		{
			for(int intDescription = 0; intDescription < m_FixedControlDescriptions.size(); intDescription++)
			{
				DMXControlDescription o_DMXControlDescription = m_FixedControlDescriptions.get(intDescription);
				
				if(o_DMXControlDescription.getID().equals(p_ID))
				{
					return o_DMXControlDescription;
				}
			}
			return null;
		}

		/**
		 * The cast means anything other than a description or null throws ClassCastException; no
		 * listener event is sent for a selection change.
		 */
		@Override
		public void setSelectedItem(Object anItem)
		{
			m_SelectedDescription = (DMXControlDescription)anItem;
		}

		@Override
		public Object getSelectedItem()
		{
			return m_SelectedDescription;
		}

		/**
		 * Counts only non-fixed descriptions, so fixed ones never appear in a combo box that uses
		 * this model.
		 */
		@Override
		public int getSize()
		{
			return m_DMXControlDescriptions.size();
		}

		/**
		 * An index out of range gives null instead of throwing.
		 */
		@Override
		public DMXControlDescription getElementAt(int p_Index)
		{
			if(p_Index < 0 || p_Index >= m_DMXControlDescriptions.size())
			{
				return null;
			}
			return m_DMXControlDescriptions.get(p_Index);
		}

		/**
		 * A listener that is already registered is not added twice, so each fired event reaches it
		 * once.
		 */
		@Override
		public void addListDataListener(ListDataListener p_ListDataListener)
		{
			if(p_ListDataListener == null) return;

			synchronized(m_SyncListeners)
			{
				if (m_ArrayListListDataListeners == null) return;
				if ( m_ArrayListListDataListeners.contains(p_ListDataListener)) return;
			    m_ArrayListListDataListeners.add(p_ListDataListener);
			}
		}
		
		@Override
		public void removeListDataListener(ListDataListener p_ListDataListener)
		{
			if(p_ListDataListener == null) return;

			synchronized(m_SyncListeners)
			{
				if (m_ArrayListListDataListeners == null) return;
				m_ArrayListListDataListeners.remove(p_ListDataListener);
			}
		}
		
		/**
		 * Copies the listener list under the lock and calls the listeners outside it, so a
		 * listener may add or remove listeners during the callback without concurrent
		 * modification. It returns at once when nobody is listening, as during construction; the
		 * event covers the one index the description now has in the non-fixed list.
		 */
		public void fireDMXControlDescriptionAdded(DMXControlDescription p_DMXControlDescription)
		{
			if(p_DMXControlDescription == null) return;
			
			int intIndex = 0;
			ArrayList<ListDataListener> o_Listeners = null;
			synchronized(m_SyncListeners)
			{
				if (m_ArrayListListDataListeners == null) return;
				if (m_ArrayListListDataListeners.size() <= 0) return;
				
				intIndex = m_DMXControlDescriptions.indexOf(p_DMXControlDescription);
				o_Listeners = new ArrayList<ListDataListener>(m_ArrayListListDataListeners);
			}
			ListDataEvent o_ListDataEvent = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, intIndex, intIndex);
			
			for(int intListener = 0; intListener < o_Listeners.size(); intListener++)
			{
				ListDataListener o_ListDataListener = o_Listeners.get(intListener);
				
				o_ListDataListener.intervalAdded(o_ListDataEvent);
			}
		}
		
		/**
		 * Takes an index rather than a description because a removed item can no longer be looked
		 * up; negative indexes are ignored.
		 */
		public void fireDMXControlDescriptionRemoved(int p_Index)
		{
			if(p_Index < 0) return;
			
			ArrayList<ListDataListener> o_Listeners = null;
			synchronized(m_SyncListeners)
			{
				if (m_ArrayListListDataListeners == null) return;
				if (m_ArrayListListDataListeners.size() <= 0) return;
				o_Listeners = new ArrayList<ListDataListener>(m_ArrayListListDataListeners);
			}
			
			ListDataEvent o_ListDataEvent = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, p_Index, p_Index);
			
			for(int intListener = 0; intListener < o_Listeners.size(); intListener++)
			{
				ListDataListener o_ListDataListener = o_Listeners.get(intListener);
				
				o_ListDataListener.intervalRemoved(o_ListDataEvent);
			}
		}
		
		/**
		 * Same copy-then-notify pattern as the added event, sending CONTENTS_CHANGED for the
		 * description's current index.
		 */
		public void fireDMXControlDescriptionChanged(DMXControlDescription p_DMXControlDescription)
		{
			if(p_DMXControlDescription == null) return;
			
			int intIndex = 0;
			ArrayList<ListDataListener> o_Listeners = null;
			synchronized(m_SyncListeners)
			{
				if (m_ArrayListListDataListeners == null) return;
				if (m_ArrayListListDataListeners.size() <= 0) return;
				
				intIndex = m_DMXControlDescriptions.indexOf(p_DMXControlDescription);
				o_Listeners = new ArrayList<ListDataListener>(m_ArrayListListDataListeners);
			}
			ListDataEvent o_ListDataEvent = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, intIndex, intIndex);
			
			for(int intListener = 0; intListener < o_Listeners.size(); intListener++)
			{
				ListDataListener o_ListDataListener = o_Listeners.get(intListener);
				
				o_ListDataListener.contentsChanged(o_ListDataEvent);
			}
		}
	}
	
	/**
	 * Extends JLabel but hands out the separate m_JLabel, a JLabelBackground, for every cell, so
	 * one label object is reused for all cells.
	 */
	public static class DMXControlDescriptionCellRenderer extends JLabel implements ListCellRenderer
	{
		private StringBuilder m_StringBuilder;
		protected JLabel m_JLabel;
		
		public DMXControlDescriptionCellRenderer()
		{
			initMembers();
		}
		
		private void initMembers()
		{
			m_StringBuilder = new StringBuilder();
			m_JLabel = new JLabelBackground();
		}
		
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			DMXControlDescription o_DMXControlDescription = null;
			Color o_Background = null;
			Color o_Foreground = null;
			
			
			o_Background = list.getBackground();
			o_Foreground = list.getForeground(); 

			if (isSelected) 
			{
				if(list.hasFocus())
				{
		        	o_Background = UIManager.getColor("List.selectionBackground");
		        	o_Foreground = UIManager.getColor("List.selectionForeground");
				}
				else
				{
		        	o_Background = UIManager.getColor("List.selectionInactiveBackground");
		        	o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
				}
			}
	        
	        m_JLabel.setForeground(o_Foreground);
	        m_JLabel.setBackground(o_Background);
	        
			// The builder is reused across calls and emptied here, so calls must not overlap.
			m_StringBuilder.delete(0, m_StringBuilder.length());
			m_JLabel.setHorizontalAlignment(JLabel.CENTER);
			
			if (value instanceof DMXControlDescription)
			{
				m_JLabel.setPreferredSize(new Dimension(100,20));
				o_DMXControlDescription = (DMXControlDescription)value;
				m_StringBuilder.append("<html>");
				if(o_DMXControlDescription.getName() != null)
				{
					m_StringBuilder.append("<b>"); 
					m_StringBuilder.append(o_DMXControlDescription.getName());
					m_StringBuilder.append("</b>");
				}
				m_StringBuilder.append("</html>");
				m_JLabel.setText(m_StringBuilder.toString());
			}
			return m_JLabel;
		}
	}
	
	public static DMXControlDescriptionCellRenderer getDMXControlDescriptionCellRenderer()
	{
		return s_DMXControlDescriptionCellRenderer;
	}
	
	/**
	 * A separately editable list of descriptions built on TableAndListModel.ListModel; nothing
	 * here touches the static registry.
	 */
	public static class DMXControlDescriptionListModel extends TableAndListModel.ListModel<DMXControlDescription>
	{
		private final Object m_SyncDescriptions 	= new Object();
		private final Object m_SyncListeners 	= new Object();
		
		public DMXControlDescriptionListModel()
		{
			super(false);
			initMembers();
		}
		
		private void initMembers()
		{
		}
		
		/**
		 * Null is refused here; otherwise the base class's add decides the result.
		 */
		public boolean addDMXControlDescription(DMXControlDescription p_DMXControlDescription)
		{
			if(p_DMXControlDescription == null) return false;
			
			return add(p_DMXControlDescription);			
		}
		
		public boolean removeDMXControlDescription(DMXControlDescription p_DMXControlDescription)
		{
			if(p_DMXControlDescription == null) return false;
			
			return remove(p_DMXControlDescription);
		}
		
		/**
		 * Finds the first entry whose ID equals the given one while holding m_SyncDescriptions,
		 * then removes that instance outside the lock through the instance overload. Returns false
		 * when no entry matches.
		 */
		public boolean removeDMXControlDescription(String p_DMXControlDescriptionID)
		{
			if(p_DMXControlDescriptionID == null) return false;
			
			DMXControlDescription o_DMXControlDescription = null;
			
			synchronized(m_SyncDescriptions)
			{
				for(int intDescription = 0; intDescription < size(); intDescription++)
				{
					o_DMXControlDescription = get(intDescription);
					if(p_DMXControlDescriptionID.equals(o_DMXControlDescription.getID()))
					{
						break;
					}
					// Cleared after each miss, so after the loop it is non-null only if the break
					// was reached.
					o_DMXControlDescription = null;
				}
			}
			
			if(o_DMXControlDescription != null)
			{
				return removeDMXControlDescription(o_DMXControlDescription);
			}
			
			return false;
		}
	}
	
	/**
	 * Gives a combo box its own selection while sharing contents and listeners with one
	 * DMXControlDescriptions, so several boxes can show the same entries and each pick a different
	 * one.
	 */
	public static class DMXControlDescriptionsWrapper implements ComboBoxModel<DMXControlDescription>
	{
		private DMXControlDescription m_SelectedDescription = null;
		private DMXControlDescriptions m_DMXControlDescriptionList = null;
		
		public DMXControlDescriptionsWrapper(DMXControlDescriptions p_DMXControlDescriptionList)
		{
			m_DMXControlDescriptionList = p_DMXControlDescriptionList;
		}
		
		
		@Override
		public void setSelectedItem(Object p_Object)
		{
			// The selection lives in the wrapper, so setting it leaves the wrapped registry's own
			// selection unchanged.
			m_SelectedDescription = (DMXControlDescription)p_Object;
		}

		@Override
		public Object getSelectedItem()
		{
			return m_SelectedDescription;
		}
		
		/**
		 * Adds to the shared registry, so every model built over it sees the change through that
		 * registry's listeners.
		 */
		public void addDMXControlDescription(DMXControlDescription p_DMXControlDescription)
		{
			m_DMXControlDescriptionList.addDMXControlDescription(p_DMXControlDescription);
		}

		@Override
		public int getSize()
		{
			return m_DMXControlDescriptionList.getSize();
		}

		@Override
		public DMXControlDescription getElementAt(int index)
		{
			return m_DMXControlDescriptionList.getElementAt(index);
		}

		@Override
		public void addListDataListener(ListDataListener l)
		{
			m_DMXControlDescriptionList.addListDataListener(l);
		}

		@Override
		public void removeListDataListener(ListDataListener l)
		{
			m_DMXControlDescriptionList.removeListDataListener(l);
		}
		
	}
}
